import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RangeTest {
    static void okKeepsTheEditor() {
        Phone.select("Ok");
        assertTrue(Phone.current() instanceof FieldEditorCanvas);
    }

    @Test
    public void okAppliesOnlyAValidRange() {
        Phone.start("en");
        Phone.plot("**9"); // X
        Phone.select("Set Area");
        assertEquals(Arrays.asList("2", "-2", "2", "-2"), Arrays.asList(FieldEditorCanvas.values));

        Phone.press(Phone.LEFT);
        okKeepsTheEditor(); // X Max is empty
        Phone.type("4");
        Phone.press(Phone.DOWN, Phone.CLEAR);
        Phone.select("Clear");
        Phone.type("*");
        okKeepsTheEditor(); // X Min is "-"
        Phone.type("1*");
        okKeepsTheEditor(); // X Min is "-1E"
        Phone.press(Phone.CLEAR, Phone.CLEAR, Phone.CLEAR);
        Phone.type("5");
        okKeepsTheEditor(); // X Min 5 is above X Max 4
        Phone.press(Phone.CLEAR);
        Phone.type("4");
        okKeepsTheEditor(); // X Min 4 is X Max
        Phone.press(Phone.CLEAR);
        Phone.type("*1");
        Phone.press(Phone.DOWN, Phone.CLEAR);
        Phone.type("*2");
        okKeepsTheEditor(); // the y fields are equal too
        Phone.press(Phone.CLEAR, Phone.CLEAR);
        Phone.type("2");
        Phone.press(Phone.UP);
        assertEquals(Arrays.asList("4", "-1", "2", "-2"), Arrays.asList(FieldEditorCanvas.values));

        Phone.select("Ok");
        assertTrue(Phone.current() instanceof GraphPlotCanvas);
        assertEquals("-1..4", Calculator.xMin + ".." + Calculator.xMax);
        Phone.until("the new plot", () -> Phone.command("Trace") != null);

        // Ok while tracing ends the tracing and plots the new range too.
        Phone.select("Trace");
        Phone.select("Set Area");
        Phone.press(Phone.UP, Phone.LEFT); // the editor keeps X Min selected
        Phone.type("3");
        Phone.select("Ok");
        assertEquals("-1..3", Calculator.xMin + ".." + Calculator.xMax);
        Phone.until("the plot over -1..3", () -> Phone.command("Trace") != null);
    }
}
