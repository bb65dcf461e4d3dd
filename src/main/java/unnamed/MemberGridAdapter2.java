/*
 * Shows conversation members in a grid, followed by an add entry and, for conversation type 1 with
 * at least one member, a delete entry. updateData turns ConversationMember objects into MemberItem
 * rows whose display name takes the member's group nickname into account, then swaps them in and
 * notifies the grid. newView fixes per-type setup and click handlers when a cell is created, and
 * bindView fills in member data. Clicks show a toast and are forwarded by cell type to the
 * registered MemberGridListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.CommonMemberGridItemView;

import java.util.ArrayList;
import java.util.List;

public class MemberGridAdapter2 extends BaseListAdapter {

    /**
     * Callbacks for taps on a member, on its delete button, on the add entry and on the delete
     * entry.
     */
    public interface MemberGridListener {

        void onItemClick(View view, int pos, long memberId);

        void onDeleteClick(View deleteBtn, long memberId);

        void onAddClick(View addBtn, int pos, long memberId);

        void onDelClick(View delBtn, int pos, long memberId);

    }

    static class MemberItem {
        /**
         * Types are 0 member, 1 add entry and 2 delete entry; getItemViewType maps any type at or
         * above this to 0.
         */
        public static int VIEW_TYPE_COUNT = 3;

        public String avatarUrl = null;
        public String name = null;
        public Long memberId = null;
        public int mType = 0;

        /**
         * Member rows keep type 0.
         */
        public MemberItem(Long memberId, String avatar, String name) {
            this.memberId = memberId;
            this.avatarUrl = avatar;
            this.name = name;
        }

        /**
         * Entry rows carry a type and no member id.
         */
        public MemberItem(String avatar, String name, int type) {
            this.avatarUrl = avatar;
            this.name = name;
            mType = type;

            memberId = null;
        }
    }

    private MemberGridListener gridClickListener = null;
    private int mCount = 0;
    private boolean editable = false;
    private List<MemberItem> members = new ArrayList<MemberItem>(4);

    /**
     * 构造函数
     */
    public MemberGridAdapter2(Context context) {
        super(context);
    }

    /**
     * 注册Grid内点击事件
     */
    public void setOnGridItemClickListener(MemberGridListener gridListener) {
        gridClickListener = gridListener;
    }

    /**
     * 更新数据
     */
    public void updateData(List<ConversationMember> members) {
        List<MemberItem> memberItems = new ArrayList<MemberItem>();

        // A null list is treated as empty, which still yields the add entry.
        if(members==null){
            members=new ArrayList<>();
        }

        for(ConversationMember m: members){
            long id=m.getUser().getInfo().remoteId;
            String avatar=m.getUser().getInfo().avatorUrl;
            // Resolves the member's nickname in the current conversation; the display name is then
            // built from the user and that nickname.
            String groupNickName=ConversationEngine.getInstance().getNickName2(
                    m.getUser().getInfo().remoteId,
                    new ConversationItem.ConversationID(ConversationEngine2.getInstance().getCurrentConversationId()));

            String name=UserInfo.fromUser(m.getUser()).getDisplayNameWith(groupNickName,false);

            memberItems.add(new MemberItem(id,avatar,name));
        }

        // add member entry
        memberItems.add(new MemberItem(null, null, 1));

        // Three members give five rows: members at 0 to 2, add at 3 and delete at 4. With no
        // members only the add row appears, since the size is 1 at this check.
        if (ConversationEngine2.getInstance().getConversationType() == 1
                && memberItems.size() != 1) {
            // delete member entry
            memberItems.add(new MemberItem(null, null, 2));
        }

        // Empties the old list before swapping in the new one, then mCount follows the new size.
        this.members.clear();
        this.members = memberItems;
        mCount = memberItems.size();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        MemberItem item = members.get(position);

        // Clamps the type into 0 to 2.
        return item.mType >= MemberItem.VIEW_TYPE_COUNT ? 0 : item.mType;
    }

    @Override
    public int getViewTypeCount() {
        return MemberItem.VIEW_TYPE_COUNT;
    }

    @Override
    protected View newView(int position, ViewGroup parent, int type) {
        // Per-type setup happens only when a cell is created; this relies on the grid reusing a
        // cell only for rows of the same view type.
        MemberItem item = members.get(position);

        CommonMemberGridItemView view = new CommonMemberGridItemView(mContext);

        switch (item.mType) {
            case 1:
                view.setAddMemberItem();
                break;

            case 2:
                view.setDelMemberItem();
                break;

            case 0:
                // Member cells get a delete-button handler that forwards the tapped ImageView's
                // tag, cast to Long, as the member id.
                view.setDeleteButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(gridClickListener != null) {
                        if (view instanceof ImageView) {
                            gridClickListener.onDeleteClick(view, (Long) view.getTag());
                           }
                        }
                    }
                });
                break;

                default:
                    break;
        }

        /**
         * 点击事件
         */
        view.setItemViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads the type that bindView stored on the cell, not a position, so
                // a recycled cell reports the row it now shows.
                if (!(view instanceof CommonMemberGridItemView)) {
                    return;
                }

                CommonMemberGridItemView memberView = (CommonMemberGridItemView) view;
                int type = memberView.getType();

                switch (type) {
                    case 0:
                        ToastUtil.show("member" + memberView.getMemberID(), 1);

                        if (gridClickListener != null) {
                            // The cell type, not the row position, is passed as the pos argument.
                            gridClickListener.onItemClick(view, type, memberView.getMemberID());
                        }
                        break;
                    case 1:
                        ToastUtil.show("ADD", 1);
                        if (gridClickListener != null) {
                            gridClickListener.onAddClick(view, type, memberView.getMemberID());
                        }
                        break;
                    case 2:
                        ToastUtil.show("DEL", 1);
                        if (gridClickListener != null) {
                            gridClickListener.onDelClick(view, type, memberView.getMemberID());
                        }
                        break;

                    default:
                        break;
                }
            }
        });


        return view;
    }

    @Override
    protected void bindView(View view, int position, int type) {
        if (!(view instanceof CommonMemberGridItemView)) {
            return;
        }

        MemberItem item = members.get(position);
        CommonMemberGridItemView memberView = (CommonMemberGridItemView) view;

        switch (item.mType) {
            // Member rows set name, avatar, id, tag and type; entry rows set only their type,
            // since their look was fixed in newView.
            case 0:
                memberView.setMemberName(item.name);
                memberView.setMemberAvatar(item.avatarUrl);
                memberView.setMemberID(item.memberId);
                // The member id is also kept as the cell's tag.
                memberView.setTag(item.memberId);
                memberView.setType(0);

                break;

            case 1:
                memberView.setType(1);

                break;

            case 2:
                memberView.setType(2);

                break;

                default:
                    break;
        }
    }
}
