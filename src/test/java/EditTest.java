/*
 * Edits the input line with keys and commands: "|" in history[0] marks the cursor, the CLEAR key
 * and the Clear command delete next to it, and Clear replaces Exit while the line holds anything.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.device.impl.ui.CommandManager;

public class EditTest {
    @Test
    public void digitsPointCursorAndDeletion() {
        Phone.start("en");
        Phone.type("12");
        Phone.press(Phone.LEFT);
        Phone.type("3#");
        // LEFT put the cursor between 1 and 2, so 3 and the point from # go in before the 2.
        assertEquals(Arrays.asList("1", "3", ".", "|", "2"), Calculator.history[0]);
        assertTrue(Phone.commands().contains("Clear"));
        assertFalse(Phone.commands().contains("Exit"));

        Phone.press(Phone.CLEAR);
        assertEquals(Arrays.asList("1", "3", "|", "2"), Calculator.history[0]);
        Phone.press(Phone.RIGHT);
        // With the cursor at the end its marker is left out, and Clear removes the last element,
        // the 2.
        Phone.select("Clear");
        assertEquals(Arrays.asList("1", "3"), Calculator.history[0]);

        Phone.press(Phone.LEFT, Phone.LEFT, Phone.CLEAR); // at the start: the element after the cursor
        assertEquals(Arrays.asList("|", "3"), Calculator.history[0]);
        Phone.press(Phone.RIGHT);
        Phone.select("Clear");
        assertTrue(Calculator.history[0].isEmpty());
        // An empty line brings Exit back in place of Clear.
        assertEquals(Arrays.asList("Angle", "Equals", "Exit", "Info"), Phone.commands());

        // In the phone window, Clear is in the Menu soft key's list, whose Select runs it while the
        // list is still the current screen.
        Phone.type("12");
        // Opens the Menu soft key's list the way the emulator does.
        Phone.run(() -> CommandManager.getInstance().commandAction(CommandManager.CMD_MENU));
        List menu = (List) Phone.current();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getString(i).equals("Clear")) {
                menu.setSelectedIndex(i, true);
            }
        }
        Phone.select("Select");
        assertEquals(Arrays.asList("1"), Calculator.history[0]);
    }
}
