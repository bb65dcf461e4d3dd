/*
 * Checks, under Robolectric, that a card row holder reports taps to its ItemActionListener. A
 * small Row subclass supplies a fixed item, and a child button is registered by its generated id.
 * The test presses the button and then the row itself. It then asserts that the listener saw both
 * views in that order, with the row's view type and the row's own item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A name card row reports a tap on itself or on a registered child with its view type and item. */
@RunWith(RobolectricTestRunner.class)
public class BaseCardHolderTest {

    /**
     * Smallest concrete holder. BaseCardHolder asks getItem for the item it passes to the
     * listener, so returning one known instance lets the last assert compare by identity.
     */
    static class Row extends BaseCardHolder {
        final BaseCardAdapter.BaseListItem item = new BaseCardAdapter.BaseListItem();

        Row(View itemView, int viewType, BaseCardAdapter.ItemActionListener listener) {
            super(itemView, viewType, listener);
        }

        @Override
        protected BaseCardAdapter.BaseListItem getItem() {
            return item;
        }
    }

    @Test
    public void theRowAndItsRegisteredChildReportTheViewTapped() {
        // the row on a screen, its button with its word
        Activity screen = Robolectric.setupActivity(Activity.class);
        FrameLayout rowView = new FrameLayout(screen);
        TextView button = new TextView(screen);
        button.setId(View.generateViewId());
        button.setText("Share");
        rowView.addView(button);
        screen.setContentView(rowView);

        final List<View> tapped = new ArrayList<>();
        final List<Object> items = new ArrayList<>();
        Row row = new Row(rowView, 1, new BaseCardAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, BaseCardAdapter.BaseListItem item) {
                // Every tap carries the view type given to the constructor, which is 1 here.
                assertEquals(1, viewType);
                tapped.add(view);
                items.add(item);
            }
        });
        // Only a registered child reports its own taps, so the button's generated id is registered
        // here, before it is pressed.
        row.registerView(button.getId());

        // Order matters for the asserts below: the button's tap is recorded first and the row's
        // second.
        MeTab.press(button);
        MeTab.press(rowView);

        assertSame(button, tapped.get(0));
        assertSame(rowView, tapped.get(1));
        assertSame(button, row.findView(button.getId()));
        assertSame(row.item, items.get(0));
    }
}
