/*
 * Plots sin(X), traces it and leaves: tracing shows X and Y at the cursor, RIGHT moves it one
 * pixel column, and each Back goes up one level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TraceTest {
    @Test
    public void cursorFollowsTheCurve() {
        Phone.start("en");
        final GraphPlotCanvas graph = Phone.plot("**1*9"); // sin(X

        Phone.select("Trace");
        Phone.until("the cursor", () -> !GraphPlotCanvas.refreshNeeded);
        assertTrue(GraphPlotCanvas.inspecting);
        // Tracing starts at the left edge of the default range -2..2.
        assertEquals("-2", GraphPlotCanvas.currentX.toFixedString(3)); // X=
        assertEquals("-0.9093", graph.result.toFixedString(3)); // Y=
        Phone.press(Phone.RIGHT);
        Phone.until("the cursor", () -> !GraphPlotCanvas.refreshNeeded);
        // One step is 4/176 of a unit, 0.022727, so X goes from -2 to -1.9773.
        assertEquals("-1.9773", GraphPlotCanvas.currentX.toFixedString(3));
        assertEquals("-0.91852", graph.result.toFixedString(3));

        Phone.select("Back");
        assertFalse(GraphPlotCanvas.inspecting);
        assertTrue(Phone.commands().contains("Trace"));
        Phone.select("Back");
        assertTrue(Phone.current() instanceof DisplayCanvas);
    }
}
