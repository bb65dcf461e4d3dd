/*
 * Serves one item view per entry of contents, with each row's position used as its item id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.MessageListReferenceContentListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a reference message's content list: one MessageListReferenceContentListItemView a
 * line, reused as the list scrolls.
 */
public class ReferenceContentAdapter extends BaseAdapter {
    private final Context context;
    private final List<CharSequence> contents = new ArrayList<>();

    public ReferenceContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public CharSequence getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of the right class is reused and only its content is replaced; any other
        // convertView, null included, gets a new item view built with the adapter's context.
        MessageListReferenceContentListItemView itemView = convertView instanceof MessageListReferenceContentListItemView
                ? (MessageListReferenceContentListItemView) convertView : new MessageListReferenceContentListItemView(context);
        itemView.setContent(getItem(position));
        return itemView;
    }
}
