import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InfoTest {
    @Test
    public void helpScreenShowsTheTextAndReturns() throws Exception {
        Phone.start("en");
        Phone.select("Info");
        final HelpCanvas help = (HelpCanvas) Phone.current();
        Image.createImage("/icon.png"); // the icon it draws
        Phone.until("the text", () -> help.lineIndex > 0);
        assertEquals(10, help.lineIndex);
        Phone.press(Phone.DOWN); // the ten lines fit the screen: nothing to scroll
        assertEquals(0, help.scrollOffset);
        Phone.select("Ok");
        assertTrue(Phone.current() instanceof DisplayCanvas);
        assertEquals(1, Calculator.angleMode);

        // Lines break at "&n" even where the text fits, and a long word breaks within the width.
        assertEquals(Arrays.asList("a ", "b"), wrap("a &nb", 100));
        for (Object line : wrap("abcdefghijklmnopqrstuvwxyz", 50)) {
            assertTrue(Font.getDefaultFont().stringWidth(line.toString()) < 50);
        }
    }

    /** Wraps on the event thread, where screens paint with the same shared lines. */
    static Vector<Object> wrap(final String text, final int width) {
        final Vector<Object> lines = new Vector<Object>();
        Phone.run(() -> {
            TextWrapper.wrapText(text, Font.getDefaultFont(), width);
            lines.addAll(TextWrapper.items);
        });
        return lines;
    }
}
