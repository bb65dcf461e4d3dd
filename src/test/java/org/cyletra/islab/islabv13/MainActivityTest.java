package org.cyletra.islab.islabv13;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The security lab screen: its P2P round trip on an account that has not registered. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void p2pTestWithoutAnAccountShowsTheMessageUnencrypted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etP2PMsg)).setText("hello lab");
        activity.findViewById(R.id.btnP2PTest).performClick();
        EditText decrypted = activity.findViewById(R.id.etP2PDecryptMsg);
        for (int i = 0; i < 500 && decrypted.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // no registered account: the SDK answers status 4 and hands the message back as it was
        assertEquals(Base64.encodeToString("hello lab".getBytes(), Base64.NO_WRAP),
                ((EditText) activity.findViewById(R.id.etP2PCipher)).getText().toString());
        assertEquals("hello lab", decrypted.getText().toString());
    }
}
