import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    }
}
