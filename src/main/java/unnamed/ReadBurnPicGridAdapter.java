package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.ReadBurnPicGridItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a read-burn message being written, in a grid, followed by an add tile while
 * fewer than the maximum are picked. Each cell reports its taps to the item click listener.
 */
public class ReadBurnPicGridAdapter extends BaseAdapter {

    /** One cell: type 0 a picked picture at photoUrl, type 1 the add tile. */
    public static class PicItem {
        public final int type;
        public String photoUrl = null;

        public PicItem(int type) {
            this.type = type;
        }
    }

    private final Context context;
    private final List<PicItem> items = new ArrayList<PicItem>();
    private ReadBurnPicGridItemView.OnAlbumItemViewClickListener itemClickListener = null;

    public ReadBurnPicGridAdapter(Context context) {
        this.context = context;
    }

    public void setOnAlbumItemViewClickListener(ReadBurnPicGridItemView.OnAlbumItemViewClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows pictures, with the add tile after them while there are fewer than maxCount. */
    public void updateItems(List<PicItem> pictures, int maxCount) {
        items.clear();
        items.addAll(pictures);
        if (pictures.size() < maxCount) {
            items.add(new PicItem(1));
        }
        notifyDataSetChanged();
    }

    /** The picked pictures' paths, in grid order. */
    public ArrayList<String> getPhotoUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        for (PicItem item : items) {
            if (item.type == 0) {
                urls.add(item.photoUrl);
            }
        }
        return urls;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PicItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadBurnPicGridItemView view = convertView instanceof ReadBurnPicGridItemView
                ? (ReadBurnPicGridItemView) convertView : new ReadBurnPicGridItemView(context);
        PicItem item = items.get(position);
        view.setType(item.type);
        view.setPosition(position);
        if (item.type == 0) {
            view.setPhotoImage(item.photoUrl);
        }
        view.setOnAlbumItemViewClickListener(itemClickListener);
        return view;
    }
}
