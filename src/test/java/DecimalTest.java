/*
 * Checks Decimal against known values: parsing, plain toString, the eight-significant-digit form
 * that toFixedString(6) gives, arithmetic, roots, trigonometry in radians, logarithms and powers,
 * and the NaN returned for each undefined input.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The number type behind every result, against known values, shown as the calculator shows them. */
public class DecimalTest {
    /**
     * Parses in base 10, as every value here is written.
     */
    static Decimal d(String s) {
        return Decimal.parse(s, 10);
    }

    static String shown(Decimal value) {
        return value.toFixedString(6);
    }

    @Test
    public void parseAndToString() {
        assertEquals("12.5", d("12.50").toString());
        assertEquals("-0.05", d("-0.05").toString());
        assertEquals("1500", d("1.5E3").toString());
        assertEquals("123456", d("123456").toString());
        // Seven integer digits switch toString to the exponent form, while six, as in 123456, stay
        // plain.
        assertEquals("1.234567E6", d("1234567").toString());
        // A small fraction can also take the exponent form: 0.005 becomes 5E-3 while -0.05 stays
        // plain.
        assertEquals("5E-3", d("0.005").toString());
        // Digits past the eighth are dropped with rounding: 1.23456789... rounds up at the eighth
        // digit to 1.2345679E23.
        assertEquals("1.2345679E23", shown(d("123456789012345678901234")));
        assertEquals("1.2345679E21", shown(d("1234567890123456789012.5")));
        assertEquals("1.2345679", shown(d("1.23456789"))); // nine digits round too
    }

    @Test
    public void arithmetic() {
        assertEquals("0.3", d("0.1").add(d("0.2")).toString());
        assertEquals("0.1", d("1").subtract(d("0.9")).toString());
        assertEquals("-6", d("1.5").multiply(d("-4")).toString());
        // The exact product, 121932631112635269, needs eighteen digits and is shown rounded to
        // eight.
        assertEquals("1.2193263E17", shown(d("123456789").multiply(d("987654321"))));
        assertEquals("0.25", d("1").divide(d("4")).toString());
        // A quotient that never ends is cut to the eight digits shown.
        assertEquals("0.33333333", shown(d("1").divide(d("3"))));
    }

    @Test
    public void roots() {
        assertEquals("4", shown(Decimal.sqrt(d("16"))));
        assertEquals("1.4142136", shown(Decimal.sqrt(d("2"))));
        assertEquals("0.5", shown(Decimal.sqrt(d("0.25"))));
        assertEquals("31.622777", shown(Decimal.sqrt(d("1000"))));
    }

    @Test
    public void trigonometry() {
        assertEquals("0.84147098", shown(Decimal.sin(d("1"))));
        assertEquals("-0.54402111", shown(Decimal.sin(d("10"))));
        assertEquals("0.54030231", shown(Decimal.cos(d("1"))));
        assertEquals("1.5574077", shown(Decimal.tan(d("1"))));
        assertEquals("0.52359878", shown(Decimal.asin(d("0.5"))));
        assertEquals("-1.5707963", shown(Decimal.asin(d("-1"))));
        assertEquals("1.0471976", shown(Decimal.acos(d("0.5"))));
        assertEquals("1.4711277", shown(Decimal.atan(d("10"))));
        assertEquals("-0.46364761", shown(Decimal.atan(d("-0.5"))));
        // SQRT3 holds nineteen significant digits, more than any shown result.
        assertEquals("1.732050807568877294", Decimal.SQRT3.toString()); // atan leaves it whole
    }

    @Test
    public void logarithms() {
        assertEquals("6.9077553", shown(Decimal.log(d("1000"))));
        assertEquals("-0.69314718", shown(Decimal.log(d("0.5"))));
        assertEquals("-4.6051702", shown(Decimal.log(d("0.01"))));
        assertEquals("2.39794", shown(Decimal.log10(d("250"))));
        assertEquals("-3", shown(Decimal.log10(d("0.001"))));
    }

    @Test
    public void powers() {
        assertEquals("1024", shown(Decimal.pow(d("2"), d("10"))));
        assertEquals("0.25", shown(Decimal.pow(d("2"), d("-2"))));
        assertEquals("1.4142136", shown(Decimal.pow(d("2"), d("0.5"))));
        // A fractional power of a fraction: 0.01 to the 0.5 is its square root, 0.1.
        assertEquals("0.1", shown(Decimal.pow(d("0.01"), d("0.5"))));
    }

    @Test
    public void notANumber() {
        assertEquals("NaN", shown(d("1").divide(d("0"))));
        assertEquals("NaN", shown(Decimal.sqrt(d("-1"))));
        // PI/2 makes tan undefined, and it yields NaN rather than a huge number.
        assertEquals("NaN", shown(Decimal.tan(Decimal.PI.divide(d("2")))));
        assertEquals("NaN", shown(Decimal.asin(d("2"))));
        assertEquals("NaN", shown(Decimal.log(d("0"))));
        // Zero to the zero is treated as undefined.
        assertEquals("NaN", shown(Decimal.pow(d("0"), d("0"))));
        // A negative base with a fractional exponent has no real result.
        assertEquals("NaN", shown(Decimal.pow(d("-8"), d("0.5"))));
    }
}
