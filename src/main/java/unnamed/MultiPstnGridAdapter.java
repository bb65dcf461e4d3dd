/*
 * Shows each participant of a multi-party phone room as a photo tile in an Android grid. Members
 * are kept twice: in an ordered list that backs the adapter positions, and in a map by key that is
 * used to spot repeats, so adding a member again updates it in place. getView binds each tile
 * through bindMember. bindMember picks one look in the order hidden, disabled, calling, ringing,
 * speaking, default, and clears every other look with applyStateMask. The frozen, hidden,
 * waiting-for-host and disabled flags and the room's host state are shared by all tiles. Tapping a
 * ringing tile invites that member again, and the tile reverts to ringing if the invite fails.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.pb.pstn.controller.MultiPstnMemberPhotoView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多方通话网格适配器
 */
public class MultiPstnGridAdapter extends BaseAdapter {

    /**
     * Holds the same instances as members. A key that is already present makes addMembers update
     * that contact instead of adding a second entry.
     */
    private Map<String ,RemoteContact> membersByKey = new HashMap<String ,RemoteContact>();
    /**
     * Adapter positions index this list directly. A member for whom isSelf() is true is inserted
     * at index 0.
     */
    private ArrayList<RemoteContact> members = new ArrayList<RemoteContact>();

    /**
     * Stays null until updateRoom receives a non-null room. isCalling, isHiddenFor and
     * refreshHostState read the host member from it.
     */
    private MultiPstnRoom room;

    private boolean mDisabled = false;          //是否禁用
    /**
     * While set, isHiddenFor returns true for every member and isCalling returns false for every
     * member.
     */
    private boolean frozen = false;             //是否冻结界面
    private boolean waitingForHost = false;     //头像是否等待主持人
    private boolean hidden = false;             //是否隐藏成员头像

    private final Context mContext;

    /**
     * Each flag is a single bit. Passing the complement of one flag, for example ~2, sets every
     * bit except 2, so applyStateMask clears speaking (1) and ringing (4) but keeps calling.
     * STATE_ALL (-1) has every bit set and clears all three.
     */
    private static int FLAG_SPEAKING = 1;
    private static int FLAG_CALLING = 2;
    private static int FLAG_RINGING = 4;
    private static int STATE_ALL = -1;

    public MultiPstnGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updateRoom(MultiPstnRoom room) {
        Logger.d("MultiPstnGridAdapter",  "updateRoom: ", room);
        if(room != null){
            this.room = room;
            // Merges rather than replaces, so members already shown but missing from the new room
            // stay in the grid.
            addMembers(this.room.getMembers());
            refreshHostState();
        }
    }

    /**
     * 成员全部禁用
     * @param disabled 是否禁用
     */
    public void setDisabled(boolean disabled) {
        this.mDisabled = disabled;
    }

    /**
     * 冻结会议
     * @param frozen 是否冻结
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        // Only a true value changes the host. Unfreezing leaves the host's state as it is.
        refreshHostState();
    }

    public boolean isFrozen(){
        return frozen;
    }

    /**
     * 是否等待主持人
     * @param waiting 是否等待
     */
    public void setWaitingForHost(boolean waiting){
        this.waitingForHost = waiting;
    }

    /**
     * 隐藏成员头像
     */
    public void setHidden(boolean hidden){
        this.hidden = hidden;
    }

    /** 冻结时重置主持人状态 **/
    private void refreshHostState() {
        if(frozen && room != null){
            RemoteContact host = room.getHostMember();
            if(host != null)
                host.setState(1);
        }
    }

    /**
     * 添加/更新部分成员
     */
    public void addMembers(List<RemoteContact> members){

        Logger.d("MultiPstnGridAdapter",  "updateMember: ", members);
        // Null or empty input returns without notifying the grid.
        if(members == null || members.size() < 1)
            return;

        //新成员加入列表(自己置顶),已有成员则更新
        for(RemoteContact member : members){
            if(member != null){
                // A key repeated within the same input list is added once, and each later copy
                // updates that entry through update().
                RemoteContact existing = membersByKey.get(member.getKey());
                if(existing == null) {
                    membersByKey.put(member.getKey(), member);

                    if(member.isSelf()){
                        // If several members are self, each one pushes the earlier ones down, so
                        // the newest self member ends up first.
                        this.members.add(0,member);
                    }else{
                        this.members.add(member);
                    }
                } else
                    existing.update(member);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 删除制定成员
     *
     * @param numbers 成员号码
     */
    public void removeMembersByNumber(List<String> numbers){

        if(numbers == null)
            return;

        for(String number : numbers){
            if(number != null){
                Logger.d("MultiPstnGridAdapter",  "removeAll number: ",number);
                // Matches are collected first and removed after the loop, because removing while
                // iterating this.members would throw ConcurrentModificationException. Every member
                // whose phone matches is removed, not just the first.
                List<RemoteContact> removed = new ArrayList<RemoteContact>();
                for(RemoteContact member : this.members){
                    if(StringUtil3.isSamePhone(number,member.getPhone())){
                        removed.add(member);
                        membersByKey.remove(member.getKey());
                    }
                }
                this.members.removeAll(removed);
            }
        }

        // Notifies even when nothing matched or the list was empty.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move after a removal.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = new MultiPstnMemberPhotoView(mContext);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder.photoView = (MultiPstnMemberPhotoView) view;
            // The tag is the holder. The click listener reads it later to find which member the
            // tapped view shows.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rebinding on every call keeps a recycled view's holder pointing at the member now at
        // this position, which is the one a later click acts on.
        holder.member = (RemoteContact) getItem(i);
        bindMember(holder.photoView,holder.member);

        return view;
    }

    private void bindMember(MultiPstnMemberPhotoView photoView,RemoteContact member) {

        if(photoView == null ||member == null)
            return ;

        if(member.isSelf())
            photoView.setName(this.mContext.getResources().getString(R.string.getMe));
        else
            photoView.setName(member.getDisplayName());

        // Both values are worked out before the priority chain. The hidden branch turns the mask
        // off again.
        boolean isCalling = isCalling(member);
        boolean isRinging = isRinging(member);
        if (isCalling || isRinging)
            photoView.setMaskVisible(true);
        else
            photoView.setMaskVisible(false);
        //设置头像
        photoView.setPhotoUrl(member.getHeadUrl());

        //根据属性,设置界面
        //优先级 : HIDE > DISABLE > CALLING > RINGING > SPEAKING > DEFAULT
        if(isHiddenFor(member)) {
            // Hidden tiles drop every animation, the redial button and the click listener.
            photoView.setMaskVisible(false);
            applyStateMask(photoView, STATE_ALL);
        } else if(isDisabledFor(member)) {
            //禁用时保持当前界面
        } else if(isCalling){
            //设置呼叫状态
            applyStateMask(photoView,(~FLAG_CALLING));
            photoView.showAccessAnim();
        } else if (isRinging) {
            applyStateMask(photoView,(~FLAG_RINGING));
            photoView.setRedialVisible(true);
            // Only ringing tiles get the listener. The other branches that clear states remove it
            // again.
            photoView.setOnClickListener(clickListener);
        } else if(isSpeaking(member)) {
            applyStateMask(photoView,(~FLAG_SPEAKING));
            photoView.setPhotoBackAnimating(true);
        } else {
            applyStateMask(photoView,STATE_ALL);
        }
    }

    /**
     * Setting state 1 and rebinding makes isCalling true unless the adapter is frozen, so the tile
     * switches to calling before the request is sent.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view != null && view.getTag() != null) {
                final MultiPstnMemberPhotoView photoView = (MultiPstnMemberPhotoView) view;
                final ViewHolder holder = (ViewHolder) view.getTag();
                holder.member.setState(1);
                bindMember(photoView,holder.member);
                PstnCallManager.getInstance().addRoomMember(new RemoteContact[]{holder.member},
                        new PstnCallManager.PstnRoomCallback() {
                            @Override
                            public void onRoomResult(String[] phones, int errorCode) {
                                if (errorCode != 0) {
                                    // Only the first returned phone is compared. Any exception
                                    // thrown while rebinding to state 20 is swallowed.
                                    if (phones != null && phones.length > 0
                                            && StringUtil3.isSamePhone(holder.member.getPhone(), phones[0])) {
                                        try {
                                            // 成员邀请加入多方通话失败
                                            holder.member.setState(20);
                                            bindMember(photoView, holder.member);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    };

    /**
     * 辅助类
     */
    static class ViewHolder {
        MultiPstnMemberPhotoView photoView;
        RemoteContact member;
    }

    /*************************Member State******************************/
    private boolean isSpeaking(RemoteContact member) {
        return member == null ? false : member.isSpeakingFlag();
    }

    /**
     * Self members and frozen adapters never count as calling. With no room, or a room that is not
     * valid, every other member counts. If a host exists with a state other than 10, every other
     * member counts too. Otherwise only members in state 1 count. For example, with the host at 10
     * and the member at 20 the result is false, so the ringing branch can match.
     */
    private boolean isCalling(RemoteContact member) {
        if(member == null || member.isSelf() || frozen)
            return false;

        if(room == null || !room.isValid())
            return true;

        RemoteContact hostMember = room.getHostMember();
        return (hostMember != null && 10 != hostMember.getState()) ? true : 1 == member.getState();
    }

    private boolean isRinging(RemoteContact member) {
        return (member != null && !member.isSelf() && 20 == member.getState());
    }

    /**
     * Ignores the member, so a single flag covers the whole grid.
     */
    private boolean isDisabledFor(RemoteContact member) {
        return mDisabled;
    }

    private boolean isHiddenFor(RemoteContact member) {

        // While waiting, all tiles hide if there is no valid room or the host's state is not 10.
        // Otherwise the result falls through to frozen or hidden.
        if(waitingForHost){
            if(room == null||!room.isValid())
                return true;
            RemoteContact hostMember = room.getHostMember();
            if(hostMember != null && 10 != hostMember.getState())
                return true;
        }

        return frozen || hidden;
    }

    /**
     * Clears the look for each flag whose bit is set in state, so a complement mask clears every
     * look except one.
     */
    private void applyStateMask(
            MultiPstnMemberPhotoView photoView,
            int state) {
        if (photoView != null) {
            if(hasFlag(state, FLAG_SPEAKING)){
                photoView.setPhotoBackAnimating(false);
            }
            if(hasFlag(state, FLAG_CALLING)){
                photoView.hideAccessAnim();
            }
            if(hasFlag(state, FLAG_RINGING)){
                photoView.setRedialVisible(false);
                photoView.setOnClickListener(null);
            }
        }
    }

    static boolean hasFlag(int state, int flag) {
        // Every bit of flag must be set in state. For the single-bit flags used here this is a
        // plain bit test.
        return ((state & flag) == flag);
    }
}
