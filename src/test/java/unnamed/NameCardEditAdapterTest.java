/*
 * Exercises NameCardEditAdapter inside a Robolectric RecyclerView: rows are bound from EditItem
 * lists, the main looper is idled so the views are laid out, and edits are made on the holders'
 * EditText fields. A listener built by listen collects each onFieldChanged call as
 * "position:value", so each test can compare the reported changes and the adapter's items with
 * what it typed or added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;

import com.tencent.wework.foundation.model.pb.WwBusinesscard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The card editor's rows: typing into a field writes it back; a new field goes above the add row. */
@RunWith(RobolectricTestRunner.class)
public class NameCardEditAdapterTest {

    /**
     * AppUtils.appContext is a static shared by every test, so it is set before each one to hold
     * this run's application.
     */
    @Before
    public void setUp() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Two rows: a phone field titled "Mobile" holding "138" at position 0, then the add row at
     * position 1.
     */
    private static List<NameCardEditAdapter.EditItem> rows() {
        List<NameCardEditAdapter.EditItem> items = new ArrayList<>();
        items.add(new NameCardEditAdapter.EditItem(NameCardEditAdapter.EditItem.FIELD_TYPE_PHONE, "Mobile", "138"));
        items.add(new NameCardEditAdapter.EditItem(NameCardEditAdapter.EditItem.VIEW_TYPE_ADD));
        return items;
    }

    /** Records each field change the adapter reports, as position:value. */
    private static List<String> listen(NameCardEditAdapter adapter) {
        // Only onFieldChanged records anything; the two click callbacks stay empty because these
        // tests click nothing.
        final List<String> changes = new ArrayList<>();
        adapter.setListener(new NameCardEditAdapter.FieldListener() {
            @Override
            public void onFieldClick(int type, int pos, WwBusinesscard.FieldInfo info) {
            }

            @Override
            public void onTitleClick(int type, int pos) {
            }

            @Override
            public void onFieldChanged(int type, int pos, WwBusinesscard.FieldInfo info, CharSequence value) {
                changes.add(pos + ":" + value);
            }
        });
        return changes;
    }

    @Test
    public void typingIntoAFieldWritesItBackAndMarksTheCardChanged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NameCardEditAdapter adapter = new NameCardEditAdapter(activity);
        final List<String> changes = listen(adapter);
        adapter.bindData(rows());
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out and bind its rows; before that,
        // findViewHolderForAdapterPosition gives null.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(adapter.isDirty());
        NameCardEditAdapter.ValueHolder holder = (NameCardEditAdapter.ValueHolder) list.findViewHolderForAdapterPosition(0);
        // setText fires the field's text watcher. The test expects the item's mValue to follow,
        // the card to turn dirty and exactly one change to be reported, for position 0.
        holder.mEdit.setText("13800000000");

        assertEquals("13800000000", adapter.getItems().get(0).mValue);
        assertTrue(adapter.isDirty());
        assertEquals("[0:13800000000]", changes.toString());
    }

    @Test
    public void aNewFieldGoesAboveTheAddRowAndUpdatesOutsideTheListAreIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NameCardEditAdapter adapter = new NameCardEditAdapter(activity);
        adapter.bindData(rows());
        // The new field goes in before the add row, giving phone, Email, add. updateItem at
        // position 5, past the three rows, must leave the list unchanged and not throw.
        adapter.addItem("Email", "li@example.com");
        adapter.updateItem(5, NameCardEditAdapter.EditItem.FIELD_TYPE_FAX, "Fax");

        List<NameCardEditAdapter.EditItem> items = adapter.getItems();
        assertEquals(3, items.size());
        assertEquals("Email", items.get(1).mTitle);
        assertEquals(NameCardEditAdapter.EditItem.VIEW_TYPE_ADD, items.get(2).getViewType());
    }

    /**
     * Attaches an adapter that already holds its data and idles the looper so every row is laid
     * out and its holder can be fetched.
     */
    private static RecyclerView show(Activity activity, NameCardEditAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void aRemarkRowShowsTheStoredRemark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NameCardEditAdapter adapter = new NameCardEditAdapter(activity);
        NameCardEditAdapter.EditItem remark = new NameCardEditAdapter.EditItem(NameCardEditAdapter.EditItem.VIEW_TYPE_REMARK);
        remark.mValue = "Met at the fair";
        // The one-row list is copied into an ArrayList so the adapter gets a modifiable list, like
        // the one rows() returns.
        adapter.bindData(new ArrayList<>(Collections.singletonList(remark)));
        RecyclerView list = show(activity, adapter);

        NameCardEditAdapter.RemarkHolder holder = (NameCardEditAdapter.RemarkHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Met at the fair", holder.mEdit.getText().toString());
    }

    @Test
    public void aRowBoundTwiceReportsEachEditOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NameCardEditAdapter adapter = new NameCardEditAdapter(activity);
        final List<String> changes = listen(adapter);
        adapter.bindData(rows());
        RecyclerView list = show(activity, adapter);
        // The same rows are bound again on the same holder, which must not leave a second watcher
        // behind: one setText yields one entry, "[0:139]".
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        ((NameCardEditAdapter.ValueHolder) list.findViewHolderForAdapterPosition(0)).mEdit.setText("139");
        assertEquals("[0:139]", changes.toString());
    }

    @Test
    public void aPhoneRowReboundAsAnAddressTakesTextAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NameCardEditAdapter adapter = new NameCardEditAdapter(activity);
        adapter.bindData(rows());
        RecyclerView list = show(activity, adapter);
        NameCardEditAdapter.ValueHolder holder = (NameCardEditAdapter.ValueHolder) list.findViewHolderForAdapterPosition(0);
        // The input type the field had before the phone row took focus; it is expected back once
        // the row is no longer a phone field.
        int textType = holder.mEdit.getInputType();
        holder.mEdit.requestFocus();
        // Focus on a phone row switches the field to phone input.
        assertEquals(InputType.TYPE_CLASS_PHONE, holder.mEdit.getInputType());

        holder.mEdit.clearFocus();
        // With no item animator, the change from updateItem rebinds the row with no change
        // animation pending, so after idling position 0 gives the rebound holder.
        list.setItemAnimator(null);
        // Turns the row into a field of type 101 titled "Address"; focusing it must now give the
        // earlier input type rather than keep phone input.
        adapter.updateItem(0, 101, "Address");
        shadowOf(Looper.getMainLooper()).idle();
        holder = (NameCardEditAdapter.ValueHolder) list.findViewHolderForAdapterPosition(0);
        holder.mEdit.requestFocus();
        assertEquals(textType, holder.mEdit.getInputType());
    }
}
