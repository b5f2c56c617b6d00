import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphTest {
    /** The first row of the plot's colour in one pixel column of the graph. */
    static int plotRow(GraphPlotCanvas graph, int column) {
        int[] pixels = new int[graph.getHeight()];
        graph.frontImage.getRGB(pixels, 0, 1, column, 0, 1, pixels.length);
        for (int row = 0; row < pixels.length; row++) {
            if ((pixels[row] & 0xffffff) == 0x1e1eff) {
                return row;
            }
        }
        return -1;
    }

    static String range() {
        return Calculator.xMin.toFixedString(6) + ".." + Calculator.xMax.toFixedString(6) + " "
                + Calculator.yMin.toFixedString(6) + ".." + Calculator.yMax.toFixedString(6);
    }

    @Test
    public void plotPanAndZoom() {
        Phone.start("en");
        final GraphPlotCanvas graph = Phone.plot("**1*9"); // sin(X
        // 176 pixels square, 44 a unit from the centre: sin(-2) = -0.91 in column 0, sin(-1) = -0.84
        // in column 44, sin(0) = 0 in column 88
        assertEquals(128, plotRow(graph, 0), 1);
        assertEquals(125, plotRow(graph, 44), 1);
        assertEquals(88, plotRow(graph, 88), 1);

        Phone.type("5"); // leaves the plot as it is
        assertTrue(graph.pixelX > graph.getWidth());
        Phone.press(Phone.RIGHT);
        assertEquals("-1.7727273..2.2272727 -2..2", range());
        Phone.type("1");
        assertEquals("-0.77272727..1.2272727 -2..2", range());
        Phone.type("7");
        Phone.type("3");
        assertEquals("-1.7727273..2.2272727 -1..1", range());
        Phone.type("9");
        Phone.press(Phone.UP);
        assertEquals("-1.7727273..2.2272727 -2.2272727..1.7727273", range());

        Phone.until("the plot", () -> graph.pixelX > graph.getWidth());
        Phone.display().keyRepeated(Phone.LEFT); // a held key pans on and plots again
        Phone.sync();
        Phone.until("the new plot", () -> graph.pixelX > graph.getWidth());
        assertEquals("-2..2 -2.2272727..1.7727273", range());
        assertEquals(98, plotRow(graph, 88), 1); // sin(0) on the axis, 98 rows down
    }
}
