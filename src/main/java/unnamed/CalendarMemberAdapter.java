/*
 * Keeps its own copy of the followed colleagues and adds one position after them for the action
 * row, so positions below members.size() are colleague rows and the last one holds the actions.
 * Rows are built in code, and a colleague row shows the id until the directory lookup returns a
 * display name. Check box changes are written straight into the CalendarMember and reported with
 * its user id, as is a long press, through the MemberAdapterListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The colleagues whose calendars the user follows: a row each with a check box that shows or
 * hides their schedules (long press removes one), then a last row with the buttons to add
 * colleagues and to set who may see the user's calendar.
 */
public class CalendarMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MemberAdapterListener {
        void onAddClicked();

        void onPermissionClicked();

        /**
         * Gets the new checked state and the colleague's user id, named calendarId here.
         */
        void onFollowChanged(boolean isChecked, long calendarId);

        void onRemoveClicked(long calendarId);
    }

    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ACTIONS = 1;

    private final Context context;
    private final List<CalendarMember> members = new ArrayList<CalendarMember>();
    private MemberAdapterListener listener;

    public CalendarMemberAdapter(Context context, List<CalendarMember> members) {
        this.context = context;
        updateData(members);
    }

    public void setListener(MemberAdapterListener listener) {
        this.listener = listener;
    }

    public void updateData(List<CalendarMember> newMembers) {
        members.clear();
        if (newMembers != null) {
            members.addAll(newMembers);
        }
        notifyDataSetChanged();
    }

    /** The colleagues listed and the last row of actions. */
    @Override
    public int getItemCount() {
        return members.size() + 1;
    }

    /**
     * Valid only for colleague positions; the action row's position is past the end of the list.
     */
    public CalendarMember getItem(int position) {
        return members.get(position);
    }

    /**
     * Also true when no colleague is listed.
     */
    public boolean isAllSelected() {
        for (CalendarMember member : members) {
            if (!member.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes the CalendarMember objects without calling the listener. The rebind then removes
     * each check listener before setting the state, so onFollowChanged does not fire.
     */
    public void setAllSelected(boolean selected) {
        for (CalendarMember member : members) {
            member.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    /** The ids of all listed colleagues, or null when none is listed. */
    public long[] getSelectedIds() {
        if (members.isEmpty()) {
            return null;
        }
        long[] ids = new long[members.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = members.get(i).getUserId();
        }
        return ids;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 colleagues, positions 0 to 2 are colleague rows and position 3 is the action row.
        return position < members.size() ? TYPE_MEMBER : TYPE_ACTIONS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = AppUtils.dip2px(16);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        if (viewType == TYPE_ACTIONS) {
            TextView add = new TextView(context);
            add.setText(R.string.calendar_member_add);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClicked();
                    }
                }
            });
            // Width 0 with weight 1 gives the add button the row's free width, which pushes the
            // permission button to the end.
            row.addView(add, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView permission = new TextView(context);
            permission.setText(R.string.calendar_member_permission);
            permission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPermissionClicked();
                    }
                }
            });
            row.addView(permission);
        } else {
            TextView name = new TextView(context);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            CheckBox check = new CheckBox(context);
            row.addView(check);
        }
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the child views are
        // found again by index when binding.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The action row has nothing to bind, because its buttons were wired when it was created.
        if (position >= members.size()) {
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        // Index 0 is the name and 1 the check box, in the order onCreateViewHolder added them.
        final TextView name = (TextView) row.getChildAt(0);
        CheckBox check = (CheckBox) row.getChildAt(1);
        final CalendarMember member = members.get(position);
        name.setText(context.getString(R.string.calendar_member_name, String.valueOf(member.getUserId())));
        // The colleague's name replaces the id once known, unless the row was bound again since.
        name.setTag(member.getUserId());
        // When no user comes back, the row keeps showing the id text.
        UserManager.getUserWithScene(member.getUserId(), 4, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                if (user != null && Long.valueOf(member.getUserId()).equals(name.getTag())) {
                    name.setText(user.getDisplayName());
                }
            }
        });
        // The old listener is cleared first; otherwise a reused box would report the setChecked
        // below as a change made by the user for the previous colleague.
        check.setOnCheckedChangeListener(null);
        check.setChecked(member.isSelected());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                member.setSelected(isChecked);
                if (listener != null) {
                    listener.onFollowChanged(isChecked, member.getUserId());
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onRemoveClicked(member.getUserId());
                }
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
    }
}
