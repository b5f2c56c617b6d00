/*
 * After two evaluations, UP on the empty line loads the newest expression into history[0], a
 * second UP the older one, and DOWN steps back to the newer.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class HistoryTest {
    @Test
    public void upAndDownBrowseTheExpressions() {
        Phone.start("en");
        Phone.evaluate("7");
        Phone.evaluate("8*19");
        Phone.press(Phone.UP);
        assertEquals(Arrays.asList("8", "+", "9"), Calculator.history[0]);
        Phone.press(Phone.UP);
        assertEquals(Arrays.asList("7"), Calculator.history[0]);
        Phone.press(Phone.DOWN);
        assertEquals(Arrays.asList("8", "+", "9"), Calculator.history[0]);
    }
}
