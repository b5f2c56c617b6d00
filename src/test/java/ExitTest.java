/*
 * Checks that Exit, after one evaluation from a fresh ten, writes the remaining count 9 to the
 * record store and ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitSavesTheCountAndEnds() throws Exception {
        Phone.start("en");
        Phone.evaluate("1");
        Phone.select("Exit");
        assertEquals(9, RecordStoreUtil.loadInt(null));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Calculator);
    }
}
