/*
 * Shows TimePickerDialog in a Robolectric activity, then checks what its listener receives and
 * whether PopupFrame reports a shown popup. The first test builds the dialog with an
 * OnDatePickedListener and confirms through the OK button found in the content view. The second
 * builds it with an OnPickListener and closes it with the back key. Each test builds its own
 * dialog on the activity held in the field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The time picker that the work time, reminder and web date pickers show, on the calendar views. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmHandsThePickedTimeToTheListenerAndCloses() {
        final List<Calendar> picked = new ArrayList<>();
        TimePickerDialog dialog = new TimePickerDialog(activity, new DatePickerViewGroup.OnDatePickedListener() {
            @Override
            public void onDatePicked(Calendar calendar) {
                picked.add(calendar);
            }

            @Override
            public void onDateChanged(Calendar calendar) {
            }
        });
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 35);
        // The picker starts at 9:35 today. Confirming without changes must hand back that same
        // hour and minute.
        dialog.showPicker(DatePickerViewGroup.TYPE_TIME, start.getTimeInMillis(), 5, false);
        assertTrue(PopupFrame.isShown(activity));

        // The button is located by the platform's OK string, searching down from the content root.
        MeTab.press(findButton(activity.findViewById(android.R.id.content), activity.getString(android.R.string.ok)));

        // One press must give exactly one onDatePicked call and must also close the popup.
        assertEquals(1, picked.size());
        assertEquals(9, picked.get(0).get(Calendar.HOUR_OF_DAY));
        assertEquals(35, picked.get(0).get(Calendar.MINUTE));
        assertFalse(PopupFrame.isShown(activity));
    }

    @Test
    public void backKeyClosesTheShownPickerOnly() {
        TimePickerDialog dialog = new TimePickerDialog(activity, new DatePickerViewGroup.OnPickListener() {
            @Override
            public void onPickCancel(Calendar calendar) {
            }

            @Override
            public void onPickConfirm(Calendar calendar) {
            }
        });
        // With nothing shown, the back key is not consumed. Once the date picker is shown, one
        // press is consumed and leaves nothing shown.
        assertFalse(PopupFrame.handleBackKey(activity));
        dialog.show(DatePickerViewGroup.TYPE_DATE, System.currentTimeMillis(), 0, false);
        assertTrue(PopupFrame.handleBackKey(activity));
        assertFalse(PopupFrame.isShown(activity));
    }

    /**
     * Depth-first search for a Button whose text equals the given text and that MeTab.seen
     * accepts. Children are visited in index order, so the first match wins. Returns null when no
     * view matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText()) && MeTab.seen(view)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
