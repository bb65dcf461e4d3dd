/*
 * Shows colleague rows in a RecyclerView. Two arrays are kept in step: memberIds decides the row
 * count and the ids, and contactItems holds the names when they are known. setData fills both from
 * given items. updateData fills the ids from the cached calendar remark, clears the names, then
 * loads users asynchronously and refills the names in the callback. Until the names arrive, each
 * row shows its raw id, and taps do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of colleagues of a schedule: its members (setData), or those allowed to see the user's
 * calendar (updateData, from the calendar store). A tap opens a member; a long press offers to
 * remove one.
 */
public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ContactItem item, int position);
    }

    public interface MemberClickListener {
        void onMemberRemoveClicked(long memberItemId);
    }

    /** Lists longer than this show the letter index. */
    private static final int INDEX_MIN_COUNT = 10;

    private final Context context;
    private final List<ContactItem> contactItems = new ArrayList<ContactItem>();
    private long[] memberIds = new long[0];
    private OnItemClickListener itemClickListener;
    private MemberClickListener memberClickListener;

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMemberClickListener(MemberClickListener listener) {
        this.memberClickListener = listener;
    }

    /**
     * A null list empties the adapter. Each id comes from the item's getItemId, in list order.
     */
    public void setData(List<ContactItem> items) {
        contactItems.clear();
        if (items != null) {
            contactItems.addAll(items);
        }
        memberIds = new long[contactItems.size()];
        for (int i = 0; i < memberIds.length; i++) {
            memberIds[i] = contactItems.get(i).getItemId();
        }
        notifyDataSetChanged();
    }

    public List<ContactItem> getContactItems() {
        // Returns the adapter's own list, not a copy, so outside changes reach the rows without a
        // notify.
        return contactItems;
    }

    /** Reloads the colleagues allowed to see the user's calendar; their names follow when known. */
    public void updateData() {
        // The remark is read as comma-separated ids. For "12, 34,,56" the empty piece is skipped
        // and the others are trimmed, giving 12, 34 and 56.
        String remark = CalendarInfoCache.getInstance().getCalendarRemark();
        List<Long> ids = new ArrayList<Long>();
        if (!TextUtils.isEmpty(remark)) {
            for (String id : remark.split(",")) {
                if (!TextUtils.isEmpty(id)) {
                    // An entry that is not a number throws NumberFormatException out of
                    // updateData.
                    ids.add(Long.parseLong(id.trim()));
                }
            }
        }
        memberIds = new long[ids.size()];
        for (int i = 0; i < memberIds.length; i++) {
            memberIds[i] = ids.get(i);
        }
        contactItems.clear();
        // Rows are redrawn at once with ids only, before any names load.
        notifyDataSetChanged();
        if (memberIds.length > 0) {
            UserManager.getUsersByIdWithScene(memberIds, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    // On an error or null result the rows keep showing ids.
                    if (errorCode != 0 || users == null) {
                        return;
                    }
                    contactItems.clear();
                    // Users are stored in the order returned, and onBindViewHolder pairs them with
                    // memberIds by position.
                    for (User user : users) {
                        contactItems.add(new ContactItem(1, user, false));
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the ids, not the names, so rows exist before names load.
        return memberIds.length;
    }

    @Override
    public long getItemId(int position) {
        // The member id is the row id.
        return memberIds[position];
    }

    public boolean shouldShowIndex() {
        return contactItems.size() > INDEX_MIN_COUNT;
    }

    /** The first member whose name starts with the letter ("#" for other names), or -1. */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < contactItems.size(); i++) {
            // The comparison ignores case, so "a" finds the same row as "A".
            if (letterOf(contactItems.get(i)).equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    private static String letterOf(ContactItem item) {
        String title = item.getDefaultDisplayName().toString();
        // An empty name, or one starting with anything but a Latin letter, files under "#".
        // "alice" gives "A" and a Chinese name gives "#".
        char first = TextUtils.isEmpty(title) ? '#' : Character.toUpperCase(title.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = AppUtils.dip2px(16);
        // 16dp on the sides and half of that, 8dp, above and below.
        row.setPadding(padding, padding / 2, padding, padding / 2);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView row = (TextView) holder.itemView;
        // Null while the names have not loaded, or when fewer users came back than there are ids.
        final ContactItem item = position < contactItems.size() ? contactItems.get(position) : null;
        final long memberId = memberIds[position];
        row.setText(item != null ? item.getDefaultDisplayName() : String.valueOf(memberId));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until this row's name has loaded.
                if (itemClickListener != null && item != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false with no listener lets the long press fall through to the view's
                // default handling.
                if (memberClickListener == null) {
                    return false;
                }
                // Passes the member id, not the position, so the id names the same member even
                // after rows change.
                memberClickListener.onMemberRemoveClicked(memberId);
                return true;
            }
        });
    }
}
