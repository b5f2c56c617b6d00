/*
 * Drives the Angle form: choosing Deg sets Calculator.angleMode to 2 so sin and asin work in
 * degrees, and choosing Rad sets it to 1 so cos(PI) gives -1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class AngleTest {
    /**
     * Key code of the select key, which picks the focused choice on the form.
     */
    static final int FIRE = -5;

    @Test
    public void degreesAndRadians() {
        Phone.start("en");
        Phone.select("Angle");
        assertTrue(Phone.current() instanceof Form);
        Phone.press(Phone.DOWN, FIRE); // Deg
        Phone.select("Ok");
        assertEquals(2, Calculator.angleMode); // the badge reads Deg
        assertEquals("1", Phone.evaluate("**190")); // sin(90 (keypad page 2)
        assertEquals("90", Phone.evaluate("*41")); // asin(1

        Phone.select("Angle");
        Phone.press(Phone.UP, FIRE); // Rad
        Phone.select("Ok");
        assertEquals(1, Calculator.angleMode);
        assertEquals("-1", Phone.evaluate("*2**0")); // cos(PI
    }
}
