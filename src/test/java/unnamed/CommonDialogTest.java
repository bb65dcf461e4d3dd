/*
 * Checks that a message dialog's action buttons report their own index and the dialog they belong
 * to. Two actions share one listener, the second button is pressed, and the listener must see
 * index 1 and the same dialog that show returned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.LinearLayout;

import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void eachActionButtonReportsItsDialogAndIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Single-element arrays let the anonymous listener store results for the asserts, since
        // captured locals must be effectively final.
        final int[] clicked = {-1};
        final CommonDialog[] from = {null};
        QMUIDialogAction.ActionListener listener = new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(CommonDialog dialog, int index) {
                clicked[0] = index;
                from[0] = dialog;
            }
        };
        CommonDialog dialog = new CommonDialog.MessageBuilder(activity, "Delete?")
                .addAction("Cancel", listener)
                .addAction("Delete", listener)
                .show();

        // Relies on the action bar being the last child of the dialog's content, with one child
        // per action in addAction order, so child 1 is "Delete".
        LinearLayout bar = (LinearLayout) dialog.content.getChildAt(dialog.content.getChildCount() - 1);
        MeTab.press(bar.getChildAt(1));

        assertEquals(1, clicked[0]);
        assertSame(dialog, from[0]);
    }
}
