/*
 * Checks ImageLoadState's rule that a page counts as failed only when every tier it requested has
 * reported a failure. It also checks how load errors map to codes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Test;

public class ImageLoadStateTest {

    @Test
    public void pageFailsOnlyOnceEveryRequestedTierFailed() {
        ImageLoadState state = new ImageLoadState();
        state.reset();
        // The mid tier is not requested when it is the original itself.
        state.setRequested(true, false, true);
        state.setThumbLoaded(false);
        // With mid not requested, one failed tier leaves the page undecided; the second failure
        // completes the requested set.
        assertFalse(state.isAllFailed());
        state.setSrcLoaded(false);
        assertTrue(state.isAllFailed());

        state.reset();
        state.setRequested(true, true, true);
        state.setSrcLoaded(false);
        state.setThumbLoaded(false);
        // One loaded tier keeps the page from failing, even after two failures.
        state.setMidLoaded(true);
        assertFalse(state.isAllFailed());
    }

    @Test
    public void missingFileIsTheStillFetchingCode() {
        ImageLoadState state = new ImageLoadState();
        assertEquals(3002, state.resolveErrorCode(new FileNotFoundException("a.jpg")));
        // A null error still maps to a code rather than throwing.
        assertEquals(3000, state.resolveErrorCode(null));
    }
}
