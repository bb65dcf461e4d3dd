package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The group conversations saved to contacts, one row each with the group's photos and name,
 * ordered by name. A row's id is its conversation's local id.
 */
public class GroupSavedAdapter extends BaseAdapter {

    /**
     * Orders conversation items by name, in pinyin order. setItemCount tells how many items the
     * sort holds: past MAX_PINYIN_ITEMS names compare as plain text, so a long result list still
     * sorts at once.
     */
    public static class ContactComparator implements Comparator<ContactItem> {
        private static final int MAX_PINYIN_ITEMS = 200;
        private final FriendDataHelper.ContactNameComparator names = new FriendDataHelper.ContactNameComparator();
        private int itemCount = 0;

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public int compare(ContactItem a, ContactItem b) {
            String nameA = nameOf(a);
            String nameB = nameOf(b);
            return itemCount > MAX_PINYIN_ITEMS ? nameA.compareTo(nameB) : names.compare(nameA, nameB);
        }

        private static String nameOf(ContactItem item) {
            String name = item.mConversationItem != null ? item.mConversationItem.getName() : item.getBestName();
            return StringUtils2.nullToEmpty(name);
        }
    }

    private final Context context;
    private final List<ContactItem> items = new ArrayList<ContactItem>();

    public GroupSavedAdapter(Context context) {
        this.context = context;
    }

    /** Reads the saved groups again from the conversation store. */
    public void reloadData() {
        List<ContactItem> saved = ConversationEngine.getInstance().getCollectionContacts();
        ContactComparator comparator = new ContactComparator();
        comparator.setItemCount(saved.size());
        Collections.sort(saved, comparator);
        items.clear();
        items.addAll(saved);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListItemView view = convertView instanceof CommonListItemView
                ? (CommonListItemView) convertView : new CommonListItemView(context);
        ContactItem item = items.get(position);
        int defaultIcon = item.mConversationItem != null ? item.mConversationItem.getDefaultAvatarRes() : 0;
        view.setPhotoList(item.getHeadUrls(), defaultIcon, false, 0);
        view.setMainInfo(ContactComparator.nameOf(item), null, 0, 0);
        return view;
    }
}
