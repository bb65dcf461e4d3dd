/*
 * Builds an activity whose page holds one input field and anchors an AutoFillDropDownController on
 * it. It gives the controller an AutoFillAdapter with two options, then checks the drop-down rows
 * and the operations the adapter reports. Both listeners add each report as "TYPE:id" to the one
 * shared list, so the asserted string shows the order of the presses. A second controller on the
 * same field, with an empty adapter, checks that clearing input focus reports CANCEL with an empty
 * id.
 */
package com.tencent.mm.plugin.appbrand.widget.input.autofill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.luggage.wxa.input_ext.R;
import com.tencent.mm.plugin.appbrand.widget.input.params.AutoFill;
import com.tencent.wework.setting.MeTab;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

/** An input's auto-fill list: deleting an option removes it, picking one reports it, leaving reports cancel. */
@RunWith(RobolectricTestRunner.class)
public class AutoFillAdapterTest {

    @Test
    public void deleteSelectAndCancelAreReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the page's input field, at its top
        EditText input = new EditText(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(input);
        activity.setContentView(page);
        List<AutoFill.AutoFillOptionItem> items = new ArrayList<>();
        items.add(new AutoFill.AutoFillOptionItem("1", "Home", "1 Main St"));
        // The second option has empty content, and its row's content view is expected to be GONE.
        items.add(new AutoFill.AutoFillOptionItem("2", "Work", ""));
        AutoFillAdapter adapter = new AutoFillAdapter(activity, items);
        final List<String> heard = new ArrayList<>();
        adapter.setOnOperateListener(new OnOptionOperateListener() {
            @Override
            public void onOperate(String id, OperateType type) {
                heard.add(type + ":" + id);
            }
        });
        AutoFillDropDownController controller = new AutoFillDropDownController(input);
        controller.setAdapter(adapter);

        // the field shows, and its list drops down under it
        shadowOf(Looper.getMainLooper()).idle();
        controller.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the list from the latest popup Robolectric created, which is the controller's
        // drop-down after show.
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        View first = rows.getChildAt(0);
        assertEquals("Home", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.content).getVisibility());

        // Closing the first row deletes "Home" (id 1), which leaves one item. Row 0 is then
        // "Work", so the next press reports SELECT:2.
        MeTab.press(first.findViewById(R.id.close));
        assertEquals(1, adapter.getCount());
        MeTab.press(rows.getChildAt(0));
        assertEquals("[DELETE:1, SELECT:2]", heard.toString());

        // This adapter has no options, so the only report expected from it is the cancel.
        AutoFillAdapter other = new AutoFillAdapter(activity, new ArrayList<AutoFill.AutoFillOptionItem>());
        other.setOnOperateListener(new OnOptionOperateListener() {
            @Override
            public void onOperate(String id, OperateType type) {
                heard.add(type + ":" + id);
            }
        });
        AutoFillDropDownController second = new AutoFillDropDownController(input);
        second.setAdapter(other);
        second.show();
        // Checks only the last entry, because DELETE:1 and SELECT:2 are still at the head of the
        // list.
        second.clearInputFocus();
        assertEquals("CANCEL:", heard.get(heard.size() - 1));
    }
}
