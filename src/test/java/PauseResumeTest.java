/*
 * Pauses and resumes the MIDlet mid-edit, then checks that the evaluation count, the keypad, the
 * Angle form and the commands still behave.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseResumeTest {
    @Test
    public void everythingWorksAfterPauseAndResume() throws Exception {
        Phone.start("en");
        Phone.type("1");
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Phone.sync();
        // Pausing and resuming uses none of the ten evaluations.
        assertEquals(10, Calculator.storedCount);

        Phone.type("*");
        assertTrue(Phone.current() instanceof KeypadCanvas);
        Phone.select("Back");
        Phone.select("Angle");
        assertTrue(Phone.current() instanceof Form);
        Phone.select("Ok");
        // Clear instead of Exit shows that the 1 typed before the pause is still on the line.
        assertEquals(Arrays.asList("Angle", "Clear", "Equals", "Info"), Phone.commands());
    }
}
