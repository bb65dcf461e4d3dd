/*
 * Exercises the related-search strip inside a real activity. The view is attached to a parent that
 * has been laid out. Data goes in through configRelevantDatas, and then the inner RecyclerView is
 * measured and laid out by hand so its rows exist as child views. The boolean from
 * configRelevantDatas tells whether any word was usable. The adapter counts only non-empty words,
 * so row positions shift past a skipped item.
 */
package com.tencent.mm.plugin.fts.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.protocal.protobuf.RelevantSearchResult;
import com.tencent.mm.protocal.protobuf.ResultItem;
import com.tencent.wework.setting.MeTab;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search page lists the related words of a search, leaving out empty ones, and a tap reports the word. */
@RunWith(RobolectricTestRunner.class)
public class FTSLocalPageRelevantViewTest {

    /**
     * Builds a result item that carries only a word; every other field keeps its default.
     */
    private static ResultItem item(String word) {
        ResultItem item = new ResultItem();
        item.Word = word;
        return item;
    }

    @Test
    public void relatedWordsAreListedAndATapReportsTheWord() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        FTSLocalPageRelevantView view = new FTSLocalPageRelevantView(activity);
        root.addView(view, new LinearLayout.LayoutParams(100, 100));
        // Runs the attach and layout work posted to the main looper before the view gets any data.
        shadowOf(Looper.getMainLooper()).idle();

        RelevantSearchResult empty = new RelevantSearchResult();
        empty.Items = new LinkedList<>();
        empty.Items.add(item(""));
        // A result whose only word is empty leaves nothing to show, so configuration reports
        // false.
        assertFalse(view.configRelevantDatas(empty, "s0", "q"));

        RelevantSearchResult data = new RelevantSearchResult();
        data.Items = new LinkedList<>();
        data.Items.add(item("weather"));
        data.Items.add(item(""));
        data.Items.add(item("news"));
        // The anonymous listener can only capture an effectively final local, so this two-slot
        // array is how it hands back the word and the search id.
        final Object[] clicked = new Object[2];
        view.setOnRelevantClickListener(new FTSLocalPageRelevantView.OnRelevantClickListener() {
            @Override
            public void onClick(ResultItem item, String searchId, int position) {
                clicked[0] = item.Word;
                clicked[1] = searchId;
            }
        });
        assertTrue(view.configRelevantDatas(data, "s1", "q"));
        // the search page shows the words it has configured
        view.setVisibility(View.VISIBLE);

        RecyclerView list = (RecyclerView) view.getChildAt(0);
        // Plain ints carry no MeasureSpec mode bits, so they measure as unspecified. The explicit
        // layout then gives the list room for both rows, which RecyclerView only creates as child
        // views during layout.
        list.measure(100, 1000);
        list.layout(0, 0, 100, 1000);
        // Of the three items, the empty middle one is dropped, leaving two rows, so row 1 holds
        // "news" and not the empty word.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = (TextView) list.getChildAt(1).findViewById(com.tencent.mm.plugin.fts.ui.R.id.content);
        assertEquals("news", second.getText().toString());
        MeTab.press(list.getChildAt(1));
        // The press reports the tapped row's word and the search id from the latest configuration,
        // "s1" rather than "s0".
        assertEquals("news", clicked[0]);
        assertEquals("s1", clicked[1]);
    }
}
