import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class KeypadTest {
    @Test
    public void keypadInsertsLabelsOnTwoPages() {
        Phone.start("en");
        Phone.type("12*");
        assertTrue(Phone.current() instanceof KeypadCanvas);
        Phone.type("1");
        assertTrue(Phone.current() instanceof DisplayCanvas);
        Phone.type("3");
        assertEquals(Arrays.asList("1", "2", "+", "3"), Calculator.history[0]);

        Phone.select("Equals");
        Phone.type("*1"); // + on the empty line after a result
        Phone.type("**"); // star on the keypad switches to page 2 and stays
        assertTrue(Phone.current() instanceof KeypadCanvas);
        Phone.type("1");
        Phone.type("*9"); // the page stays as it was left
        Phone.type("*");
        Phone.select("Back");
        assertTrue(Phone.current() instanceof DisplayCanvas);
        assertEquals(Arrays.asList("ANS", "+", "sin(", "X"), Calculator.history[0]);
    }
}
