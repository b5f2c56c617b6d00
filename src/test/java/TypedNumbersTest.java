/*
 * Evaluates numbers and signs typed on the phone, checking where a typed minus attaches and how
 * long digit runs are read.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Results of numbers and signs typed on the phone (keypad page 1: *1 +, *2 -, *3 *, *4 /). */
public class TypedNumbersTest {
    @BeforeClass
    public static void start() {
        Phone.start("en");
    }

    @Test
    public void negativeResultShowsTheDigitsOfItsPositiveValue() {
        Phone.type("2*43");
        // Puts the cursor before the 2, so the minus from *2 goes in front of the whole line.
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT);
        assertEquals("-0.66666667", Phone.evaluate("*2")); // -2/3
    }

    @Test
    public void signAfterDivisionBelongsToTheDivisor() {
        assertEquals("-4", Phone.evaluate("8*4*22")); // 8/-2
        // The minus binds only to 3: 6/(-3)*2 is -4.
        assertEquals("-4", Phone.evaluate("6*4*23*32")); // 6/-3*2
    }

    @Test
    public void eachNumberCountsItsOwnDigits() {
        // 123456789012*0+123456789012*0+1.5
        assertEquals("1.5", Phone.evaluate("123456789012*30*1123456789012*30*11#5"));
    }

    @Test
    public void longFractionKeepsItsMagnitude() {
        // Seventeen fraction digits are read, and the result rounds to eight significant digits.
        assertEquals("95.123457", Phone.evaluate("95#12345678901234567"));
    }
}
