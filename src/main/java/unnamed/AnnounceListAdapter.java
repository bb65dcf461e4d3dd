/*
 * Adapts a list of IAnnounceItem to AnnouncementListItemView rows. setData stores the given list
 * reference without copying it and triggers a redraw. getView reuses the recycled row when it is
 * of the right type, otherwise it builds a new row. It then fills the row from the item at that
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.setting.model.IAnnounceItem;
import com.tencent.wework.setting.views.AnnouncementListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an announcement list: title, time, abstract, sender and picture of each.
 */
public class AnnounceListAdapter extends BaseAdapter {
    private final Context context;
    private List<IAnnounceItem> data = new ArrayList<IAnnounceItem>();

    public AnnounceListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IAnnounceItem> data) {
        // Null becomes an empty list, so getCount and getView never see null.
        this.data = data == null ? new ArrayList<IAnnounceItem>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list gives null rather than an exception.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnouncementListItemView view = convertView instanceof AnnouncementListItemView
                ? (AnnouncementListItemView) convertView : new AnnouncementListItemView(context);
        IAnnounceItem item = data.get(position);
        String time = "";
        String sender = "";
        // Only AnnouncementHelper.AnnounceItem supplies a time and a sender; any other item shows
        // empty strings for both.
        if (item instanceof AnnouncementHelper.AnnounceItem) {
            time = ((AnnouncementHelper.AnnounceItem) item).getTimeText();
            sender = ((AnnouncementHelper.AnnounceItem) item).getSenderName();
        }
        view.setAnnouncementItem(String.valueOf(item.getMainTitle()), time, String.valueOf(item.getSubTitle()),
                sender, item.getPicUrl());
        return view;
    }
}
