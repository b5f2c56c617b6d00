import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TrialTest {
    @Test
    public void tenEvaluationsKeptInTheRecordStore() throws Exception {
        Phone.start("en");
        for (int left = 9; left >= 0; left--) {
            Phone.evaluate("1");
            assertEquals(left, Calculator.storedCount);
            assertEquals(left, RecordStoreUtil.loadInt(null)); // what the next start reads
        }
        assertEquals(Arrays.asList("Exit"), Phone.commands()); // "Demo version expired" covers the screen
    }
}
