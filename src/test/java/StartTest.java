/*
 * A fresh start shows the input screen with ten evaluations left and the four commands of an empty
 * line, then evaluates a sum.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsTheInputScreenAndEvaluates() {
        Phone.start("en");
        assertTrue(Phone.current() instanceof DisplayCanvas);
        assertEquals(10, Calculator.storedCount);
        assertEquals(Arrays.asList("Angle", "Equals", "Exit", "Info"), Phone.commands());

        // On the keypad *1 inserts +, so this types 12+3.
        Phone.type("12*13");
        Phone.select("Equals");
        assertEquals("15", Calculator.results[0]);
    }
}
