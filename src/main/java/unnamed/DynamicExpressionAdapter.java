/*
 * Backs a grid with a list of emoji items and a separate list of selected ones, and getView reads
 * both together with the edit flag to set each cell's image, selectability and check state.
 * setEditMode and updateData refresh the grid themselves, while addEmoji, toggleSelection,
 * clearSelection and release change state without notifying, so the grid shows those changes only
 * after notifyDataSetChanged is called. getSelectedCollectionIds turns the selection into ids and
 * md5s for deletion.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.msg.views.CustomDynamicExpressionDisplayItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of the user's own emojis. In edit mode items can be selected for deletion (the add
 * tile never is): each cell shows its check box, and a selected cell its mask.
 */
public class DynamicExpressionAdapter extends BaseAdapter {

    private final Context context;
    private final List<EmojiItem2> items = new ArrayList<EmojiItem2>();
    private final List<EmojiItem2> selectedItems = new ArrayList<EmojiItem2>();
    private boolean editMode = false;

    public DynamicExpressionAdapter(Context context) {
        this.context = context;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void updateData(List<EmojiItem2> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Selections of items missing from the new list are dropped, matched by equals, so the
        // selected count never includes emojis that are no longer shown.
        selectedItems.retainAll(items);
        notifyDataSetChanged();
    }

    public List<EmojiItem2> getItems() {
        // The caller gets a copy, so changing it leaves the adapter's own list untouched.
        return new ArrayList<EmojiItem2>(items);
    }

    /**
     * A new emoji goes before the add tile, which stays last.
     */
    public void addEmoji(EmojiInfo info) {
        EmojiItem2 item = new EmojiItem2(info);
        int last = items.size() - 1;
        // When the list is empty or its last item is not the add tile, the new emoji is simply
        // appended at the end.
        if (last >= 0 && items.get(last).isAddIcon()) {
            items.add(last, item);
        } else {
            items.add(item);
        }
    }

    public EmojiItem2 getEmojiItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void toggleSelection(EmojiItem2 item) {
        // remove returns false when the item was not selected, so a single call either selects or
        // deselects it.
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Fills md5s with the selected emojis' md5s and returns their collection ids.
     */
    public Set<Integer> getSelectedCollectionIds(List<String> md5s) {
        // Ids go into a set, so two emojis of one collection yield a single id, while md5s, a
        // list, still receives both md5s.
        Set<Integer> ids = new HashSet<Integer>();
        for (EmojiItem2 item : selectedItems) {
            EmojiInfo info = item.getEmojiInfo();
            ids.add(info.mCollectionId);
            md5s.add(info.getMd5());
        }
        return ids;
    }

    /**
     * Drops the items and the selection when the screen goes away.
     */
    public void release() {
        items.clear();
        selectedItems.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEmojiItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomDynamicExpressionDisplayItemView view = convertView instanceof CustomDynamicExpressionDisplayItemView
                ? (CustomDynamicExpressionDisplayItemView) convertView : new CustomDynamicExpressionDisplayItemView(context);
        EmojiItem2 item = items.get(position);
        EmojiInfo info = item.getEmojiInfo();
        // The add tile takes its bitmap from the item's EmojiInfo; every other cell decodes its
        // image file each time it is bound, on the calling thread.
        view.setImageBitmap(item.isAddIcon() ? info.getCustomAddIcon() : BitmapFactory.decodeFile(info.getFullFormatedPath()));
        view.setSelectable(editMode && !item.isAddIcon());
        view.setChecked(editMode && selectedItems.contains(item));
        return view;
    }
}
