/*
 * Checks that MRecyclerView wraps an adapter with header and footer rows. The empty view shows
 * until data arrives and hides after notifyDataSetChanged. The wrapped count is 3 words plus
 * header plus footer, which is 5. getViewHolderAdapterPosition removes the one-header offset and
 * gives -1 for the footer. The click listener gets the wrapped position and the row's own view.
 */
package com.tencent.mm.plugin.appbrand.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.setting.MeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MRecyclerViewTest {

    /**
     * A small adapter backed by a mutable list, in which each row is a plain TextView showing its
     * word, so a click can be identified by its text.
     */
    private static class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> words = new ArrayList<>();

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
            // TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(words.get(position));
        }

        public int getItemCount() {
            return words.size();
        }
    }

    @Test
    public void itemsSitBetweenHeaderAndFooterAndClicksReportTheRow() {
        Context context = RuntimeEnvironment.getApplication();
        MRecyclerView view = new MRecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        View empty = new View(context);
        view.setEmptyView(empty);
        // No adapter is set yet, so the view counts as empty and shows the empty view.
        assertEquals(View.VISIBLE, empty.getVisibility());

        WordAdapter words = new WordAdapter();
        view.setAdapter(words);
        // The words are added after setAdapter, and the empty view only hides once
        // notifyDataSetChanged reports them.
        words.words.addAll(Arrays.asList("a", "b", "c"));
        words.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        TextView header = new TextView(context);
        view.addHeaderView(header);
        view.addFooterView(new TextView(context));
        // getAdapter returns the wrapping adapter, not words: header, a, b, c and footer give 5.
        assertEquals(5, view.getAdapter().getItemCount());

        final List<Object> clicks = new ArrayList<>();
        view.setOnItemClickListener(new MRecyclerView.OnItemClickListener() {
            public void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) {
                clicks.add(recyclerView);
                clicks.add(((TextView) itemView).getText().toString());
                clicks.add(position);
            }
        });
        // Attaching the view to an activity and idling lays it out, so the holders below exist.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(header, view.findViewHolderForAdapterPosition(0).itemView);
        RecyclerView.ViewHolder second = view.findViewHolderForAdapterPosition(2);
        // Wrapped position 2 is "b" (header 0, a 1, b 2). Removing the one header gives 1, the
        // index of "b" in words.
        assertEquals(1, view.getViewHolderAdapterPosition(second));
        // Wrapped position 4 is the footer, which lies outside the words, so the result is -1.
        assertEquals(-1, view.getViewHolderAdapterPosition(view.findViewHolderForAdapterPosition(4)));
        MeTab.press(second.itemView);
        // The listener gets wrapped position 2, not the words index 1.
        assertEquals(Arrays.<Object>asList(view, "b", 2), clicks);
    }
}
