public final class Decimal {
	/**
	 * This is a sentinel. isNaN matches both fields, so only this exact pair reads as NaN.
	 */
	private static final Decimal NAN = new Decimal(Long.MAX_VALUE, Long.MAX_VALUE); //NaN.
	public static final Decimal SQRT3 = new Decimal(1732050807568877294L, -18); //Square root of 3.
	public static final Decimal PI = new Decimal(3141592653589793238L, -18); //Pi.
	public static final Decimal ZERO = new Decimal(); //0.0
	public static final Decimal ONE = new Decimal(1); //1.0
/*
   Euler's number.
*/
	public static final Decimal E = new Decimal(271828182845904512L, -17);
/*
   Natural log of 10.
*/
	public static final Decimal LN10 = new Decimal(2302585092994045684L, -18);
/*
   Member variables.
*/
	public long mantissa; //value = mantissa * 10 ^ exponent
	public long exponent;
	/**
	 * This is Long.MAX_VALUE / 100, so a mantissa below it can be multiplied by 10 without
	 * overflowing.
	 */
	private long threshold = 92233720368547758L; //Limit to prevent overflows when scaling
/*
   Constructors.
   Default
*/
	public Decimal() {
		exponent = 0; mantissa = 0;
	}
/*
   Constructors.
   Integer
*/
	public Decimal(long l) {
		   mantissa = l; exponent = 0;
	}
/*
   Constructors.
*/
	public Decimal(String s) {
		Decimal d = parse(s, 10);
		mantissa = d.mantissa;
		if (mantissa == 0) exponent = 0;
		else exponent = d.exponent;
	}
/*
   Constructors.
*/
	public Decimal(long m, long e) {
		mantissa = m;
		// A zero mantissa always gets exponent 0, so every zero has the same fields.
		if (mantissa == 0) exponent = 0;
		else exponent = e;
	}
/*
   Constructors.
*/
	public Decimal(Decimal d) {
		mantissa = d.mantissa;
		if (mantissa == 0) exponent = 0;
		else exponent = d.exponent;
	}
/*
   Converts a Decimal to an integer value by ignoring the fractional part.
*/
	public final long toLong() {
		// Truncates toward zero: 275E-2 becomes 27 and then 2, and -275E-2 becomes -2.
		long e=exponent;
		long m=mantissa;
		while(e != 0) {
			if (e < 0) {m /= 10; e++;}
			else {m *= 10; e--;}
		}
		return(m);
	}
/*
   Converts a Decimal to a string of x number of Digits after the decimal.
*/
	public final String toFixedString(int digits) {
		if (isNaN()) return("NaN");
		// A negative value shows the digits of its positive value behind the minus sign.
		if (mantissa < 0) return("-" + negate().toFixedString(digits));
		String c;
		if (((c=toString()).indexOf('E')!=-1)||(c.indexOf('.')!=-1)||(c.indexOf('e')!=-1)) {
			long savedMantissa=mantissa;
			long savedExponent=exponent;
			int length=Long.toString(mantissa).length();
			String precision;
			// Keeps digits + 2 mantissa digits of the positive value, rounding half up on the
			// dropped digit: with digits 2, 314159E-5 becomes 31415E-4, then 3142E-3, printed as
			// 3.142.
			while(length>digits+2) {
				// A mantissa of exactly digits + 3 digits goes straight to the rounding below.
				if (length>digits+3) {
					mantissa/=10;
					exponent++;
					length=Long.toString(mantissa).length();
				}
				//IF rounding is needed
				if (length==digits+3) {
				  precision=Long.toString(mantissa).substring(length-1, length);
				  mantissa/=10;
				  exponent++;
				  if (Integer.parseInt(precision)>=5) mantissa++;
				  // Setting length to 1 ends the loop for any digits of 0 or more.
				  length=precision.length(); //Rounding ends the loop
				}
			}
			Decimal newVal=new Decimal(mantissa, exponent);
			// The fields were changed while trimming and are put back here, so this object keeps
			// its value.
			mantissa=savedMantissa;
			exponent=savedExponent;
			return(newVal.toString());
		} else return(c);
	}
/*
   Checks to see if a Decimal holds the NaN value.
*/
	private boolean isNaN() {
		if ((mantissa == NAN.mantissa) && (exponent == NAN.exponent)) return(true);
		else return(false);
	}
/*
   Converts a Decimal to a String.
*/
	public final String toString() {
		if (isNaN()) return("NaN");
		// normalize changes this object's own fields by dropping trailing zeros.
		normalize(); //Tidy up the Decimal before string conversions.
		int length = Long.toString(mantissa).length();
		boolean negative = false;
		String value = Long.toString(mantissa);
		if (mantissa < 0) {
			negative = true;
			value = value.substring(1, length);
			length--;
		}
		StringBuffer s = new StringBuffer();
		if (exponent < 0) {
			int neg = (int)java.lang.Math.abs(exponent);
			if (neg < length) {
				s.append(value.substring(0, length-neg));
				s.append(".");
				s.append(value.substring(length-neg));
			} else {
				s.append(value);
				// More than one zero between the point and the digits switches to exponent form:
				// 5E-3 prints as 5E-3, while 5E-2 prints as 0.05.
				if ((neg-length) > 1) {
					s.append(new StringBuffer().append("E").append((length-1)+exponent).toString());
					if (value.length() > 1) s.insert(1, ".");
				} else {
					for (int i = 0; i < (neg-length); i++) s.insert(0, "0");
					s.insert(0, "0.");
				}
			}
		} else {
			// Past six integer digits the value prints in exponent form, so 1234567 becomes
			// 1.234567E6.
			if (length + exponent> 6) {
				s.append(value.charAt(0));
				if (value.length() > 1) {
					s.append(".");
					s.append(value.substring(1));
				} else s.append(".0");
				s.append(new StringBuffer().append("E").append((length-1)+exponent).toString());
			} else {
				s.append(value);
				for (int i = 0; i < exponent; i++) s.append("0");
			}
		}
		String f = s.toString();
		if (negative == true) f = new StringBuffer().append("-").append(f).toString();
		return(f);
	}
/*
   Adds a Decimal to a Decimal.
*/
	public final Decimal add(Decimal value) {
		if (value.isEqual(ZERO)) return(new Decimal(this));
		// NaN stays NaN: its exponent is too far from any other for the alignment below.
		if (isNaN() || value.isNaN()) return(new Decimal(NAN));
		long currentexponent = exponent;
		long valueexponent = value.exponent;
		long currentmantissa = this.mantissa;
		long valuemantissa = value.mantissa;
		// Aligns exponents by growing the mantissa with the larger exponent while it stays below
		// threshold, and otherwise by truncating the other mantissa.
		while (currentexponent != valueexponent) {
			if (currentexponent > valueexponent) {
				if (java.lang.Math.abs(currentmantissa) < threshold) {
					currentmantissa *= 10;
					currentexponent--;
				} else {
					valuemantissa /= 10;
					valueexponent++;
				}
			} else if (currentexponent < valueexponent) {
				if (java.lang.Math.abs(valuemantissa) < threshold) {
					valuemantissa *= 10;
					valueexponent--;
				} else {
					currentmantissa /= 10;
					currentexponent++;
				}
			}
		}
		// Mixed signs cannot overflow. For equal signs, dropping one digit from both mantissas
		// usually makes room, and if the sum still does not fit the result is NaN.
		if (((currentmantissa > 0) && (valuemantissa > Long.MAX_VALUE - currentmantissa)) ||
		    ((currentmantissa < 0) && (valuemantissa < Long.MIN_VALUE - currentmantissa))) {
			currentmantissa /= 10;
			currentexponent++;
			valuemantissa /= 10;
		}
		if ((currentmantissa > 0) && (valuemantissa > Long.MAX_VALUE - currentmantissa)) return(new Decimal(NAN));
		if ((currentmantissa < 0) && (valuemantissa < Long.MIN_VALUE - currentmantissa)) return(new Decimal(NAN));
		return(new Decimal(currentmantissa + valuemantissa, currentexponent));
	}
/*
   Subtracts a Decimal from a Decimal.
*/
	public final Decimal subtract(Decimal value) {
		if (value.isEqual(ZERO)) return(new Decimal(mantissa, exponent));
		// Negating NaN would lose its mark.
		if (value.isNaN()) return(new Decimal(NAN));
		return(add(new Decimal(-value.mantissa, value.exponent)));
	}
/*
   Multiplies a Decimal by an Integer.
*/
	public final Decimal multiplyLong(long l) {
		return(multiply(new Decimal(l, 0)));
	}
/*
   Multiplies a Decimal with a Decimal.
*/
	public final Decimal multiply(Decimal value) {
		if (value.isEqual(ZERO) || isEqual(ZERO)) return(new Decimal(ZERO));
		if (value.isEqual(ONE)) return(new Decimal(this));
		// The steps below change the fields, so value is copied and this object's fields are put
		// back at the end: neither operand loses digits.
		value = new Decimal(value);
		long savedMantissa=mantissa;
		long savedExponent=exponent;
		boolean negativec = false;
		boolean negativev = false;
		// Signs are stripped so that the Long.MAX_VALUE / x checks work on positive values. The
		// larger mantissa is divided by 10 until the product fits. Neither mantissa is zero here,
		// because zeros returned above.
		if (mantissa < 0) {negativec = true; mantissa = -mantissa;}
		if (value.mantissa < 0) {negativev = true; value.mantissa = -value.mantissa;}
		while (true) {
			if (value.mantissa > mantissa) {
				if (Long.MAX_VALUE / mantissa < value.mantissa) {
					value.mantissa /= 10;
					value.exponent++;
				} else break;
			} else {
				if (Long.MAX_VALUE / value.mantissa < mantissa) {
					mantissa /= 10;
					exponent++;
				} else break;
			}
		}
		if (negativec) mantissa = -mantissa;
		if (negativev) value.mantissa = -value.mantissa;
		long newexponent = exponent + value.exponent;
		long newmantissa = mantissa * value.mantissa;
		Decimal newdecimal = new Decimal(newmantissa, newexponent);
		mantissa=savedMantissa;
		exponent=savedExponent;
		return(newdecimal);
	}
/*
   Divides a Decimal by an Integer.
*/
	public final Decimal divideLong(long l) {
		return(divide(new Decimal(l, 0)));
	}
/*
   Divides a Decimal with a Decimal.
*/
	public final Decimal divide(Decimal value) {
		if (value.isEqual(ONE)) return(new Decimal(this));
		if (isNaN() || value.isNaN()) return(new Decimal(NAN));
		long currentexponent = exponent;
		long valueexponent = value.exponent;
		long valuemantissa = value.mantissa;
		if (valuemantissa == 0) return(new Decimal(NAN));
		long currentmantissa = this.mantissa;
		if (currentmantissa == 0) return(new Decimal(ZERO));
		long remainder = 0;
		long higher = 0;
		while (true) {
			// Long division, one decimal digit per pass: the remainder is scaled by 10 and the
			// running quotient is shifted one place left. For 1/4 the quotient goes 0, 2, 25 while
			// the exponent falls to -2, giving 25E-2, which is 0.25.
			higher = remainder + (currentmantissa / valuemantissa);
			currentmantissa %= valuemantissa;
			// Stops on an exact result, or once the quotient passes Long.MAX_VALUE / 10, because
			// the next higher * 10 would overflow.
			if ((currentmantissa == 0) || (java.lang.Math.abs(higher) > 922337203685477580L)) {
				Decimal returnvalue = new Decimal(higher, currentexponent - valueexponent);
				    returnvalue.normalize();
				return(returnvalue);
			}
			// If the remainder cannot take another factor of 10, the divisor loses a digit
			// instead, which costs precision but keeps the exponents balanced.
			if (java.lang.Math.abs(currentmantissa) > 922337203685477580L) {
				valuemantissa /= 10;
				valueexponent++;
			} else {
				currentmantissa *= 10;
				currentexponent--;
			}
			remainder = higher * 10;
		}
	}
/*
   Normalize a decmial by removing extra zeros at the end.
*/
	private void normalize() {
		// Zero must return early: 0 % 10 == 0, so the loop below would never end.
		if (mantissa == 0) return;
		while ((mantissa % 10) == 0) {
			mantissa /= 10;
			exponent++;
		}
	}
/*
   Checks to see if a Decimal is Greater than a Decimal.
*/
	public final boolean isGreater(Decimal value) {
		// Nothing is greater or less than NaN, and its exponent is too far off to align.
		if (isNaN() || value.isNaN()) return(false);
		long currentexponent = exponent;
		long valueexponent = value.exponent;
		long currentmantissa = mantissa;
		long valuemantissa = value.mantissa;
		while (currentexponent != valueexponent) {
			if (currentexponent > valueexponent) {
				if (java.lang.Math.abs(currentmantissa) < threshold) {
					currentmantissa *= 10;
					currentexponent--;
				} else {
					valuemantissa /= 10;
					valueexponent++;
				}
			} else if (currentexponent < valueexponent) {
				if (java.lang.Math.abs(valuemantissa) < threshold) {
					valuemantissa *= 10;
					valueexponent--;
				} else {
					currentmantissa /= 10;
					currentexponent++;
				}
			}
		}
		if (currentmantissa > valuemantissa) return(true);
		else return(false);
	}
/*
   Checks to see if a Decimal is Less than an Integer.
*/
	private boolean isLessThanLong(long l) {
		return(isLess(new Decimal(l, 0)));
	}
/*
   Checks to see if a Decimal is Less than a value.
*/
	public final boolean isLess(Decimal value) {
		if (isNaN() || value.isNaN()) return(false);
		long currentexponent = exponent;
		long valueexponent = value.exponent;
		long currentmantissa = mantissa;
		long valuemantissa = value.mantissa;
		while (currentexponent != valueexponent) {
			if (currentexponent > valueexponent) {
				if (java.lang.Math.abs(currentmantissa) < threshold) {
					currentmantissa *= 10;
					currentexponent--;
				} else {
					valuemantissa /= 10;
					valueexponent++;
				}
			} else if (currentexponent < valueexponent) {
				if (java.lang.Math.abs(valuemantissa) < threshold) {
					valuemantissa *= 10;
					valueexponent--;
				} else {
					currentmantissa /= 10;
					currentexponent++;
				}
			}
		}
		if (currentmantissa < valuemantissa) return(true);
		else return(false);
	}
/*
   Checks to see if a Decimal is Equal to another Decimal.
*/
	private boolean isEqual(Decimal value) {
		long currentexponent = exponent;
		long valueexponent = value.exponent;
		long currentmantissa = mantissa;
		long valuemantissa = value.mantissa;
		if (((currentmantissa == 0)&&(valuemantissa == 0)) || ((currentmantissa==valuemantissa)&&(currentexponent==valueexponent))) return(true);
		long difference = currentexponent - valueexponent;
		// Exponents more than 20 apart are taken as unequal without any scaling.
		if ((difference < -20)|| difference > 20) return(false);
		while (currentexponent != valueexponent) {
			if (currentexponent > valueexponent) {
				if (java.lang.Math.abs(currentmantissa) < threshold) {
					currentmantissa *= 10;
					currentexponent--;
				} else {
					valuemantissa /= 10;
					valueexponent++;
				}
			} else if (currentexponent < valueexponent) {
				if (java.lang.Math.abs(valuemantissa) < threshold) {
					valuemantissa *= 10;
					valueexponent--;
				} else {
					currentmantissa /= 10;
					currentexponent++;
				}
			}
		}
		if (currentmantissa == valuemantissa) return(true);
		else return(false);
	}
/*
   Returns the Decimal with its sign flipped.
*/
	public final Decimal negate() {
		return(new Decimal(-mantissa, exponent));
	}
/*
   Calculate the sin of a Decimal.
*/
	public static Decimal sin(Decimal value) {
		// The angle is brought into [-PI, PI] before the series.
		Decimal twoPi = PI.multiplyLong(2L);
		while (value.isGreater(PI)) value=value.subtract(twoPi);
		while (value.isLess(PI.negate())) value=value.add(twoPi);
		// This is the Taylor series up to x^21. Each power is built from the previous one times x
		// twice.
		Decimal degree3 = value.multiply(value.multiply(value)); //Degree 3
		Decimal value3 = degree3.divide(new Decimal(6, 0));
		Decimal degree5 = value.multiply(value.multiply(degree3));
		Decimal value5 = degree5.divide(new Decimal(120, 0));
		Decimal degree7 = value.multiply(value.multiply(degree5));
		Decimal value7 = degree7.divide(new Decimal(5040, 0));
		Decimal degree9 = value.multiply(value.multiply(degree7));
		Decimal value9 = degree9.divide(new Decimal(362880, 0));
		Decimal degree11 = value.multiply(value.multiply(degree9));
		Decimal value11 = degree11.divide(new Decimal(39916800, 0));
		Decimal degree13 = value.multiply(value.multiply(degree11));
		Decimal value13 = degree13.divide(new Decimal(6227020800L, 0));
		Decimal degree15 = value.multiply(value.multiply(degree13));
		Decimal value15 = degree15.divide(new Decimal(1307674368000L, 0));
		Decimal degree17 = value.multiply(value.multiply(degree15));
		// 17! and above are written as a mantissa and a power of ten. 19! and 21! are rounded to
		// 12 digits, and 21! would not fit in a long.
		Decimal value17 = degree17.divide(new Decimal(355687428096L, 3));
		Decimal degree19 = value.multiply(value.multiply(degree17));
		Decimal value19 = degree19.divide(new Decimal(121645100409L, 6));
		Decimal degree21 = value.multiply(value.multiply(degree19));
		Decimal value21 = degree21.divide(new Decimal(510909421717L, 8));
		value = value.subtract(value3).add(value5).subtract(value7).add(value9).subtract(value11).add(value13).subtract(value15).add(value17).subtract(value19).add(value21);
		// Results within 0.000001 of 1 or -1 snap to 1 or -1, and results within 0.0005 of zero
		// snap to 0.
		if (value.isLess(new Decimal(-999999L, -6))) return(new Decimal(-1L));
		else if (value.isGreater(new Decimal(999999L, -6))) return(new Decimal(1L));
		else if ((value.isGreater(new Decimal(-5L, -4))) && (value.isLess(new Decimal(5L, -4)))) return(new Decimal(0L));
		else return(value);
	}
/*
   Calculate the cos of a Decimal.
*/
	public static Decimal cos(Decimal value) {
		Decimal twoPi = PI.multiplyLong(2L);
		while (value.isGreater(PI)) value=value.subtract(twoPi);
		while (value.isLess(PI.negate())) value=value.add(twoPi);
		Decimal degree2 = value.multiply(value); //Degree 2
		// Each term is x^n / n!.
		Decimal value2 = degree2.divideLong(2L);
		Decimal degree4 = degree2.multiply(degree2);
		Decimal value4 = degree4.divideLong(24L);
		Decimal degree6 = degree2.multiply(degree4);
		Decimal value6 = degree6.divideLong(720L);
		Decimal degree8 = degree4.multiply(degree4);
		Decimal value8 = degree8.divideLong(40320L);
		Decimal degree10 = degree8.multiply(degree2);
		Decimal value10 = degree10.divideLong(3628800L);
		Decimal degree12 = degree6.multiply(degree6);
		Decimal value12 = degree12.divideLong(479001600L);
		Decimal degree14 = degree8.multiply(degree6);
		Decimal value14 = degree14.divideLong(87178291200L);
		Decimal degree16 = degree14.multiply(degree2);
		Decimal value16 = degree16.divideLong(20922789888000L);
		value = ONE.subtract(value2).add(value4).subtract(value6).add(value8).subtract(value10).add(value12).subtract(value14).add(value16);
		if (value.isLess(new Decimal(-999999L, -6))) return(ONE.negate());
		else if (value.isGreater(new Decimal(999999L, -6))) return(new Decimal(ONE));
		else if ((value.isGreater(new Decimal(-5L, -4)))&& (value.isLess(new Decimal(5L, -4)))) return(new Decimal(ZERO));
		else return(value);
	}
/*
   Calculate the tangent of a Decimal.
*/
	public static Decimal tan(Decimal value) {
		Decimal _cos = cos(value);
		// cos snaps values within 0.0005 of zero to 0, so angles that close to an odd multiple of
		// PI / 2 give NaN.
		if (_cos.isEqual(ZERO)) return(new Decimal(NAN));
		Decimal _sin = sin(value);
		return(_sin.divide(_cos));
	}
/*
   Calculate the square root of a Decimal.
*/
	public static Decimal sqrt(Decimal value) {
		if (value.isLess(ZERO) || value.isNaN()) return(new Decimal(NAN));
		if (value.isEqual(ZERO)) return(new Decimal(ZERO));
		if (value.isEqual(ONE)) return(new Decimal(ONE));
		boolean wasLess=false;
		// Values below 1 are inverted, rooted and inverted back, so the steps below only work on
		// the inverted value.
		if (value.isLess(ONE)) {
			value = ONE.divide(value);
			wasLess=true;
		}
		// Half of the exponent is taken out here and added back at the end. For example, 4E2 roots
		// as 2 with exponent +1, giving 20.
		long newExp = value.exponent/2;
		int reduction =0;
		Decimal newValue=new Decimal(value.mantissa, value.exponent-(newExp*2));
		// Each pass divides by 16, and a factor of 4 is multiplied back for each pass.
		while (newValue.isGreater(new Decimal(16))){
			newValue=newValue.divideLong(16);
			reduction++;
		}
		Decimal temp1=new Decimal(2);
		// Five Newton steps, temp = (temp + n / temp) / 2, starting from 2.
		for (int i=5; i>0; i--){
			temp1=temp1.add(newValue.divide(temp1));
			temp1=temp1.divideLong(2);
		}
		while (reduction>0){
			reduction--;
			temp1=temp1.multiplyLong(4);
		}
		temp1.exponent+=newExp;
		if (wasLess) temp1=ONE.divide(temp1);
    return(temp1);
	}
/*
   Calculate the arc cosine of a Decimal.
   NOTE: acos uses asin().
*/
	public static Decimal acos(Decimal value) {
		Decimal halfPi = PI.divideLong(2L);
		Decimal a = asin(value);
		if (a.isNaN()) return(a);
		else return(halfPi.subtract(a));
	}
/*
   Calculate the arc sin of a Decimal (as opposed to cosecant).
*/
	public static Decimal asin(Decimal value) {
		Decimal halfPi = PI.divideLong(2L);
		if (value.isLess(ONE.negate()) || value.isGreater(ONE)) return(new Decimal(NAN));
		// The values 1 and -1 are handled here because sqrt(1 - x^2) would be zero and divide
		// would return NaN.
		if (value.isEqual(ONE.negate())) return(halfPi.negate());
		if (value.isEqual(ONE)) return(halfPi);
		return(atan(value.divide(sqrt(ONE.subtract(value.multiply(value))))));
	}
/*
   Calculate the arc tangent of a Decimal.
*/
	public static Decimal atan(Decimal value) {
		Decimal halfPi = PI.divideLong(2L);
		boolean wasNegative=false;
		boolean wasMoreThanOne=false;
		int stepped=0;
		// Uses atan(-x) = -atan(x) and atan(x) = PI / 2 - atan(1 / x) to bring the argument into
		// [0, 1].
		if (value.isLess(ZERO)) {
			wasNegative=true;
			value=value.negate();
		}
		if (value.isGreater(ONE)) {
			wasMoreThanOne=true;
			value=ONE.divide(value);
		}
		// Values above PI / 12 are reduced, and each reduction pass is undone later by adding PI / 6.
		Decimal piOver12=PI.divideLong(12L);
		Decimal scaled;
		Decimal denominator;
		//Reduce using atan(x) = pi/6 + atan((x*sqrt3 - 1) / (x + sqrt3))
		while (value.isGreater(piOver12)) {
			stepped++;
			denominator=value.add(SQRT3);
			Decimal reciprocal=ONE.divide(denominator);
			scaled=value.multiply(SQRT3);
			Decimal numerator=scaled.subtract(ONE);
			value=numerator.multiply(reciprocal);
		}
		//Rational approximation on the reduced range
		Decimal value2=value.multiply(value);
		Decimal value3=value2.add(new Decimal(14087812L,-7));
		Decimal value4=new Decimal(55913709L,-8).divide(value3);
		Decimal value5=value4.add(new Decimal(60310579L,-8));
		Decimal value6=value5.subtract(value2.multiply(new Decimal(5160454L,-8)));
		Decimal value7=value6.multiply(value);
		Decimal piOver6 = PI.divideLong(6L);
		while (stepped>0) {
			stepped--;
			value7=value7.add(piOver6);
		}
		if (wasMoreThanOne) value7=halfPi.subtract(value7);
		if (wasNegative) value7=value7.negate();
		return(value7);
	}
/*
   Private utility function to calculate e to the power of the Decimal number
*/
	private static Decimal exp(Decimal value) {
		if (value.isEqual(ZERO)) return(new Decimal(ONE));
		Decimal v = new Decimal(ONE);
		Decimal u = null;
		boolean neg = false;
		if (value.isLess(ZERO)) {neg = true; value = value.negate();}
		// u holds the next term x^k / k!, and terms up to x^48 / 48! are added.
		u = new Decimal(value).divideLong(1);
		for (long l=2; l<50; l++) {
			v = v.add(u);
			u = u.multiply(value).divideLong(l);
		}
		// Negative arguments are computed as 1 / e^|x|.
		if (neg) v = ONE.divide(v);
		return(v);
	}
/*
   Private utility function to calculate the natural log of a Decimal number.
*/
	private static Decimal ln(Decimal value) {
		if (!value.isGreater(ZERO)) return(new Decimal(NAN));
		Decimal sum = new Decimal(ZERO);
		// Uses the series ln(x) = 2 * sum of y^k / k over odd k up to 49, with y = (x - 1) / (x +
		// 1). multiplyLong(2) doubles the sum.
		Decimal setup = value.subtract(ONE).divide(value.add(ONE));
		Decimal newsetup = new Decimal(setup);
		Decimal x2 = newsetup.multiply(setup);
		for (long l=1; l<50; l+=2) {
			sum = sum.add(newsetup.divideLong(l));
			newsetup = newsetup.multiply(x2);
		}
		return(sum.multiplyLong(2));
	}
/*
   Calculates the natural log of a Decimal.
*/
	public static Decimal log(Decimal value) {
		if (!value.isGreater(ZERO)) return(new Decimal(NAN));
		boolean neg = false;
		Decimal half = new Decimal(5, -1);
		Decimal h = ln(half);
		if (value.mantissa < 0) {neg = true; value.mantissa *= -1;}
		int l = 0;
		// value is halved until it is at most 1, and a value below 0.5 is doubled until it is at
		// least 0.5, where the series converges.
		// Each halving is undone by subtracting ln(0.5), each doubling by adding it.
		while (value.isGreater(ONE)) {
			value = value.divideLong(2);
			l++;
		}
		while (value.isLess(half)) {
			value = value.multiplyLong(2);
			l--;
		}
		Decimal ah = ln(value);
			for (int i=0; i<l; i++) ah = ah.subtract(h);
			for (int i=0; i>l; i--) ah = ah.add(h);
		if (neg) return(ONE.divide(ah));
		return(ah);
	}
/*
   Calculates the base 10 log of a Decimal.
*/
	public static Decimal log10(Decimal value) {
		if (!value.isGreater(ZERO)) return(new Decimal(NAN));
		boolean neg = false;
		if (value.mantissa < 0) {neg = true; value.mantissa *= -1;}
		int l = 0;
		// Scales by powers of 10 to about 1 and counts them. For example, 250 becomes 0.25 with l
		// = 3, so the result is 3 + log(0.25) / LN10, about 2.398.
		if (value.isGreater(ONE)) {
			while (value.isGreater(ONE)) {
				value = value.divideLong(10);
				l++;
			}
		} else {
			while (value.isLess(ONE)) {
				value = value.multiplyLong(10);
				l--;
			}
		}
		Decimal result = new Decimal(l);
		if (!value.isEqual(ONE)) result = result.add(log(value).divide(LN10));
		if (neg) return(ONE.divide(result));
		return(result);
	}
/*
   Parses a String holding a number in the given radix into a Decimal.
*/
	public static Decimal parse(String s, int radix) {
		boolean negative = false;
		// s must be non-empty, because charAt(0) throws on an empty string.
		if (s.charAt(0) == '-') {
			s = s.substring(1);
			negative = true;
		}
		int point = s.indexOf(".");
		long exponent = 0;
		int e;
		if ((e = s.indexOf('E')) == -1) e = s.indexOf('e');
		if (e != -1) {
			// The text after E or e must parse as a long, or Long.parseLong throws.
			exponent = Long.parseLong(s.substring(e+1));
			s = s.substring(0, e);
		}
		if (point != -1) {
			// Strings with a point are cut to 19 characters, at most 18 digits, which always fit a
			// long, but never before the point. Only then are the fraction digits counted, and each
			// one lowers the exponent by one.
			if (s.length() > 19) s = s.substring(0, java.lang.Math.max(19, point + 1));
			for (int i = point+1; (i < s.length()) && Character.isDigit(s.charAt(i)); i++) exponent--;
			//Remove the point and any leading zeros
			for (s = new StringBuffer().append(s.substring(0, point)).append(s.substring(point+1)).toString(); (s.length() > 1) && (s.charAt(0) == '0') && (s.charAt(1) != '.'); s = s.substring(1)) {}
		}
		int length = s.length();
		StringBuffer buffer = new StringBuffer(s);
		// Trailing digits are dropped until Long.parseLong accepts the string, so long inputs lose
		// digits instead of failing.
		while (true) {
			if (length > 20) {
				buffer = buffer.deleteCharAt(length-1);
				if ((length <= point) || (point == -1)) exponent++;
				length--;
				continue;
			}
			long m;
			try {
				m = Long.parseLong(buffer.toString(), radix);
				if (negative) m = -m;
			} catch (Exception ex) {
				//Drop the last digit until the number fits
				buffer = buffer.deleteCharAt(length-1);
				if ((length <= point) || (point == -1)) exponent++;
				length--;
				continue;
			}
			Decimal d = new Decimal(m, exponent);
			d.normalize();
			return(d);
		}
	}
/*
   Public function to calculate one number raised to the power of another number.
*/
	public static Decimal pow(Decimal value1, Decimal value2) {
		// 0^0 gives NaN, while 0 to any other power gives 0 below.
		if (value1.isEqual(ZERO) && value2.isEqual(ZERO)) return(new Decimal(NAN));
		if (value1.isEqual(ZERO)) return(new Decimal(ZERO));
		if (value1.isEqual(ONE)) return(new Decimal(ONE));
		if (value2.isEqual(ZERO)) return(new Decimal(ONE));
		if (value2.isEqual(ONE)) return(new Decimal(value1));
		long l2 = value2.toLong();
		// toLong truncates, so 2.5 gives 2 and is not treated as an integer.
		boolean integer = value2.isEqual(new Decimal(l2));
		if (integer) {
			boolean neg2 = false;
			if (value2.isLessThanLong(0)) neg2 = true;
			Decimal value3 = new Decimal(value1);
			// Integer powers multiply |value2| - 1 times, and negative powers invert the result.
			for (long l=1; l<(neg2?-l2:l2); l++) value3 = value3.multiply(value1);
			if (neg2) return(ONE.divide(value3));
			return(value3);
		} else {
			// Non-integer powers use exp(value2 * log(value1)) and need a positive base.
			if (value1.isGreater(ZERO)) {
				return(exp(value2.multiply(log(value1))));
			} else return(new Decimal(NAN));
		}
	}
}
