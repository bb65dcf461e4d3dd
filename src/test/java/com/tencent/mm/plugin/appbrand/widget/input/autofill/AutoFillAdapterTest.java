package com.tencent.mm.plugin.appbrand.widget.input.autofill;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.luggage.wxa.input_ext.R;
import com.tencent.mm.plugin.appbrand.widget.input.params.AutoFill;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An input's auto-fill list: deleting an option removes it, picking one reports it, leaving reports cancel. */
@RunWith(RobolectricTestRunner.class)
public class AutoFillAdapterTest {

    @Test
    public void deleteSelectAndCancelAreReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        activity.setContentView(input);
        List<AutoFill.AutoFillOptionItem> items = new ArrayList<>();
        items.add(new AutoFill.AutoFillOptionItem("1", "Home", "1 Main St"));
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

        FrameLayout parent = new FrameLayout(activity);
        View first = adapter.getView(0, null, parent);
        assertEquals("Home", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.content).getVisibility());

        first.findViewById(R.id.close).performClick();
        assertEquals(1, adapter.getCount());
        View work = adapter.getView(0, null, parent);
        work.performClick();
        assertEquals("[DELETE:1, SELECT:2]", heard.toString());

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
        second.clearInputFocus();
        assertEquals("CANCEL:", heard.get(heard.size() - 1));
    }
}
