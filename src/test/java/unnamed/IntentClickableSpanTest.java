/*
 * Checks that tapping an IntentClickableSpan offers its intent and link name to the IntentChecker.
 * When handleIntent returns true, the span starts no activity itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A tapped intent link in a message text goes to its view's intent handler, with the link's name. */
@RunWith(RobolectricTestRunner.class)
public class IntentClickableSpanTest {

    @Test
    public void aHandledIntentTapReachesTheCheckerWithTheLinkNameAndStartsNothing() {
        final List<String> names = new ArrayList<>();
        Intent intent = new Intent("com.tencent.wework.showImage");
        IntentClickableSpan span = new IntentClickableSpan(intent, "company info", null, null, new IntentChecker() {
            @Override
            public boolean shouldHandle(String url) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent tapped, String spanName) {
                names.add(tapped.getAction() + "|" + spanName);
                // Returning true marks the tap as handled, which is why the check below finds no
                // started activity.
                return true;
            }
        });

        span.onClick(new View(RuntimeEnvironment.getApplication()));

        assertEquals("[com.tencent.wework.showImage|company info]", names.toString());
        // Robolectric records activities started from the application, so null here means the span
        // did not fall back to starting one.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
