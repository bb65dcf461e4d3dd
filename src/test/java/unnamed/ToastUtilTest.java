/*
 * Checks ToastUtil through Robolectric's ShadowToast, which records the latest toast shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Before
    public void setUp() {
        // This runs before each test, so every test starts with the field set to the Robolectric
        // application.
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void secondArgumentIsADurationOrAnIcon() {
        ToastUtil.showToast("saved", Toast.LENGTH_LONG);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // 3 is neither LENGTH_SHORT (0) nor LENGTH_LONG (1), and the expected result is a short
        // toast.
        ToastUtil.showToast("typed", 3);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        ToastUtil.showWithIcon("sent", android.R.drawable.ic_dialog_info);
        assertNotNull(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void emptyTextShowsNothing() {
        ToastUtil.showText("");
        ToastUtil.show((String) null);
        // Neither the empty text nor null may create a toast, so the shadow holds no latest toast
        // at all.
        assertNull(ShadowToast.getLatestToast());
    }
}
