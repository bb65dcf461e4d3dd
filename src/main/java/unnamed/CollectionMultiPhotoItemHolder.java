/*
 * Builds a detail row with avatar, sender name and send time for one forwarded message. bindData
 * resolves the display name and the avatar through chains of fallbacks. These run from
 * ConversationEngine lookups to fields carried on the message. When no URL is found first, inline
 * avatar bytes are written to a temp file. The divider views are looked up on first use and
 * cached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

public class CollectionMultiPhotoItemHolder extends CollectionViewHolderBase {

    public MultiPhotoImageView photoView = null;
    public TextView senderNameView = null;
    public TextView sendTimeView = null;
    private View dividerLeftView = null;
    private View dividerRightView = null;

    public CollectionMultiPhotoItemHolder(Context context) {
        super(context);
        initViews();
    }

    private View getDividerLeft() {
        // The view is looked up once and cached; a null result is looked up again on the next
        // call.
        if (dividerLeftView == null) {
            dividerLeftView = ViewUtil.findViewByIdSafe(mRootView, R.id.divider_left);
        }
        return dividerLeftView;
    }

    private View getDividerRight() {
        if (dividerRightView == null) {
            dividerRightView = ViewUtil.findViewByIdSafe(mRootView, R.id.divider_right);
        }
        return dividerRightView;
    }

    @Override
    public void initViews() {
        LayoutInflater lif = LayoutInflater.from(mContext);

        // Inflated without a parent, so the caller must attach mRootView.
        mRootView = lif.inflate(R.layout.sdk_collection_favorite_detail_list_item_base_layout, null);
        photoView = (MultiPhotoImageView) mRootView.findViewById(R.id.photo_view);
        senderNameView = (TextView) mRootView.findViewById(R.id.sender_name);
        sendTimeView = (TextView) mRootView.findViewById(R.id.send_time);
        childrenView = (RelativeLayout) mRootView.findViewById(R.id.children_view);
    }

    @Override
    public void bindData(Object extra, int index, UserSceneType scenType, int from) {
        // A null extra leaves the row unchanged; any type other than ForwardMessage throws
        // ClassCastException.
        if (extra == null) {
            return;
        }
        WwRichmessage.ForwardMessage message = (WwRichmessage.ForwardMessage) extra;
        String photoUrl = "";
        String name = "";
        // The avatar is first looked up by sender uin and the given scene type. item is found by
        // treating the message's conversation id as a remote id, and it may be null.
        photoUrl = ConversationEngine.getInstance().getPhotoUrlByUser(message.uin, scenType);
        ConversationItem item = ConversationEngine.getInstance().findItemByRemoteId(message.conversationId);
        ConversationItem.ConversationID conversationID;
        if (7 == from) {
            conversationID = new ConversationItem.ConversationID(0L);
        } else {
            conversationID = new ConversationItem.ConversationID(0L);
        }
        // For the uins matched here, the name comes from getDisplayName2; all others use
        // getNameForConversation with the corp name.
        if (User.isWeixinXidUser(message.uin) || message.uin == 1688852792312821L) {
            name = ConversationEngine.getInstance().getDisplayName2(message.uin, conversationID.getConversationLocalId(), true);
        } else {
            name = ConversationEngine.getInstance().getNameForConversation(message.uin, conversationID, message.corpName);
        }
        // Each fallback applies only while name is still empty: first the message name, then the
        // conversation's name, then senderName.
        if (TextUtils.isEmpty(name)) {
            name = message.name;
        }
        if (TextUtils.isEmpty(name) && item != null) {
            name = item.getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = message.senderName;
        }
        // Avatar fallbacks in order are avatarUrl, then inline avatarData, then an engine lookup
        // by conversation id, then senderAvatarUrl.
        if (TextUtils.isEmpty(photoUrl)) {
            photoUrl = message.avatarUrl;
        }
        // The temp path is keyed by message.time, so messages with equal times map to one file and
        // the later write replaces the earlier bytes.
        if (TextUtils.isEmpty(photoUrl) && null != message.avatarData && 0 < message.avatarData.length) {
            // cache the inline avatar bytes in a temp file
            photoUrl = FileDownloadEngine.getTempFilePath(message.time + "");
            FileUtil.writeFileBytes(photoUrl, message.avatarData);
        }
        if (TextUtils.isEmpty(photoUrl)) {
            photoUrl = ConversationEngine.getInstance().getNameByConversationId(message.conversationId, true);
        }
        if (TextUtils.isEmpty(photoUrl)) {
            photoUrl = message.senderAvatarUrl;
        }

        if (photoView != null) {
            // The default avatar comes from the conversation and is set only when one was found.
            if (item != null) {
                photoView.setDefaultAvataRes(item.getDefaultAvatarRes());
            }

            //set photoUrl after default
            photoView.setPhotoUrl2(photoUrl);
        }

        if (senderNameView != null) {
            senderNameView.setText(name);
        }

        if (sendTimeView != null) {
            // time is in seconds and is scaled to milliseconds before formatting.
            String sendTime = TimeFormatUtil.formatTime(message.time * 1000L, true, false, false, false, 2);
            sendTimeView.setText(sendTime);
        }

        if (mRootView != null) {
        }
    }

    @Override
    public void setDividerVisible(boolean left, boolean right) {
        // Each divider is toggled by its own flag.
        ViewUtil.setVisible(getDividerLeft(), left);
        ViewUtil.setVisible(getDividerRight(), right);
    }

    @Override
    public void setEditMode(boolean edit) {
        super.setEditMode(edit);
        // The photo is visible only in edit mode; otherwise it is INVISIBLE, so it still keeps its
        // layout space.
        ViewUtil.setVisibilityAndCheck(photoView, edit ? View.VISIBLE : View.INVISIBLE);
    }
}
