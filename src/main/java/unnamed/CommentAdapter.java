/*
 * Backs a list view with its own copy of the comments. updateData replaces that copy and notifies
 * the list. getView builds each row in code as a vertical pair of text views, the writer's name
 * above the comment text, and reuses a recycled row when one is passed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a cloud disk file: a row each with the writer's name and the comment.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Holds its own references, so adding to or removing from the caller's list has no effect here
     * until updateData runs again.
     */
    private final List<CommentItem> items = new ArrayList<CommentItem>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<CommentItem> comments) {
        items.clear();
        if (comments != null) {
            items.addAll(comments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The comment's own id serves as the row id.
        return items.get(position).info.commentId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a LinearLayout is reused; its first child shows the name and its second the
        // comment, an order the binding below relies on.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = AppUtils.dip2px(12);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        CommentItem item = getItem(position);
        ((TextView) row.getChildAt(0)).setText(item.getName());
        ((TextView) row.getChildAt(1)).setText(item.info.content);
        return row;
    }
}
