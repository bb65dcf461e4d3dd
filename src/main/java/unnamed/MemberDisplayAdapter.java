/*
 * Adapts a copied list of conversation members to grid cells, reusing a recycled cell when it has
 * the right type. The member list and the optional style values are set through setters, and each
 * setter calls notifyDataSetChanged so visible cells are bound again with the new values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.CommonMemberDisplayCellView;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a conversation's member grid: each member's photo and the name shown for them in
 * the conversation, in the text colour and size and photo width the grid sets.
 */
public class MemberDisplayAdapter extends BaseAdapter {

    private final Context context;
    private final List<ConversationItem.ConversationMemberItem> members = new ArrayList<ConversationItem.ConversationMemberItem>();
    private ConversationItem conversation;
    /**
     * Null until setTextColor is called; while it is null, cells keep their own colour.
     */
    private Integer textColor;
    /**
     * Zero means unset; only positive size and width values are applied to a cell.
     */
    private int textSize = 0;
    private int photoWidth = 0;

    public MemberDisplayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list into the adapter's own list, and a null list gives an empty grid. A null
     * conversation makes each cell show the member's plain display name.
     */
    public void setMembers(List<ConversationItem.ConversationMemberItem> list, ConversationItem conversation) {
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        this.conversation = conversation;
        notifyDataSetChanged();
    }

    public void setTextColor(int color) {
        textColor = color;
        notifyDataSetChanged();
    }

    public void setTextSize(int size) {
        textSize = size;
        notifyDataSetChanged();
    }

    public void setPhotoWidth(int width) {
        photoWidth = width;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with a member when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of view is dropped, and a new cell is built.
        CommonMemberDisplayCellView cell = convertView instanceof CommonMemberDisplayCellView
                ? (CommonMemberDisplayCellView) convertView : new CommonMemberDisplayCellView(context);
        ConversationItem.ConversationMemberItem member = members.get(position);
        // Inside a conversation the name is looked up for that conversation's id, with the alias
        // flag set to true.
        cell.setName(conversation == null ? member.getDisplayName()
                : member.getDisplayNameInConversation(conversation.getConversationID(), true));
        cell.setPhotoUrl(member.getPhotoUrl());
        if (textColor != null) {
            cell.setTextColor(textColor);
        }
        if (textSize > 0) {
            cell.setTextSize(textSize);
        }
        if (photoWidth > 0) {
            cell.setPhotoWidth(photoWidth);
        }
        return cell;
    }
}
