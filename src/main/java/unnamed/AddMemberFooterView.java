/*
 * Shows and handles a confirm button under a request to add members to a conversation. bind stores
 * the item and calls refreshView, which reads the message's flags to set the button's text and
 * enabled state. A click runs onConfirm and then doConfirm, which gathers the sponsor and the new
 * members from the contact cache and submits AllowAddMembers, behind a progress dialog. The
 * callback refreshes the view on success or shows a toast on failure. Message list update events
 * with code 116 also trigger a refresh. bindView must run before initView or refreshView, and bind
 * before refreshView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.HashSet;
import java.util.Set;

class AddMemberFooterView extends BaseLinearLayout implements View.OnClickListener, TpfEventListener {
    /**
     * Assigned in bindView and null until then, so refreshView or initView called earlier would
     * throw.
     */
    private TextView confirmButton;

    /**
     * Set only by bind; onTPFEvent checks it for null, but refreshView and doConfirm dereference
     * it directly.
     */
    private AddMemberItem item;

    public AddMemberFooterView(Context context) {
        super(context);
    }

    public void bind(AddMemberItem item) {
        this.item = item;
        this.refreshView();
    }

    private void doConfirm() {
        LogUtil.debug("AddMemberConfirmDetailFooterView", "doConfirm");

        MessageItem2 messageItem = MessageManager.getInstance().getMessageItem(this.item.param.messageId);

        // Any other message type, or a null lookup, fails this test, so the click then does
        // nothing.
        if (messageItem instanceof RoomCreatorConfirmItem) {
            RoomCreatorConfirmItem item = (RoomCreatorConfirmItem) AppUtils.cast(messageItem);
            long[] memberVids = item.getNewMembers();
            long sponsorVid = item.getFromVid();

            ContactModels.ContactItem2 sponsorContact = ConversationEngine.getInstance().getContactCacheEntryById(sponsorVid);

            // The set drops duplicate users, and contacts missing from the cache or without a user
            // are skipped; for example, vids [1, 2, 3] with 2 uncached yield two users.
            final Set<User> newMemberUsers = new HashSet<>();
            for (long vid : memberVids) {
                ContactModels.ContactItem2 contactItem = ConversationEngine.getInstance().getContactCacheEntryById(vid);
                if (contactItem != null && contactItem.getUser() != null) {
                    newMemberUsers.add(contactItem.getUser());
                }
            }

            ConversationItem conversationItem = ConversationEngine.getInstance().findItemByConversationId(this.item.param.messageId.getConversationID());

            // If the sponsor, every new member or the conversation cannot be resolved, the method
            // returns with no progress dialog and no toast.
            if (sponsorContact != null && !newMemberUsers.isEmpty() && conversationItem != null) {
                SuperActivity.showProgress(this.getContext(), "");
                ConversationEngine.getConversationService().AllowAddMembers(conversationItem.getConversation(), sponsorContact.getUser(), newMemberUsers.toArray(new User[newMemberUsers.size()]), messageItem.getMessage(), new ICommonConversationOperateCallback() {

                    @Override
                    public void onResult(int errCode, Conversation conv, String errMsg) {
                        // Dismissed first so that the progress dialog opened above closes on every
                        // result path.
                        SuperActivity.dismissProgress(AddMemberFooterView.this.getContext());

                        switch (errCode) {
                            // Success refreshes so that the button reflects the message's updated
                            // flags.
                            case 0:
                                AddMemberFooterView.this.refreshView();
                                break;
                            case 46:
                                ToastUtil.showToastRes(R.string.add_member_confirm_failed1);
                                break;
                            case 10000:
                                // The toast text includes the sponsor's display name, taken from
                                // the contact resolved before the request.
                                ToastUtil.showToast(AppUtils.getString(R.string.add_member_confirm_failed2, sponsorContact.getDisplayName(AddMemberFooterView.this.item.param.messageId.getConversationID(), false)));
                                break;
                            default:
                                // Falls back to a generic failure string when the server message
                                // is null or empty.
                                ToastUtil.showToast(TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.add_member_confirm_failed) : errMsg);
                                break;
                        }
                    }
                });
            }
        }
    }

    private void onConfirm() {
        this.doConfirm();
    }


    @Override
    public void refreshView() {
        super.refreshView();

        MessageItem2 messageItem = MessageManager.getInstance().getMessageItem(this.item.param.messageId);
        // When the flag value 4 is set, the button shows the already-confirmed text and is
        // disabled; otherwise only the label is set.
        if (AppUtils.hasAnyFlag(messageItem.getFlag(), 4L)) {
            this.confirmButton.setText(R.string.common_has_confirm);
            ViewUtil.setViewEnabled(this.confirmButton, false);
        } else {
            this.confirmButton.setText(R.string.add_member_confirm);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Inflates with this view as the root, so the footer layout becomes this view's children.
        return layoutInflater.inflate(R.layout.add_member_confirm_detail_footer_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();

        this.confirmButton = (TextView) findViewById(R.id.add_member_confirm_button);
    }

    @Override
    public void initView() {
        super.initView();

        this.confirmButton.setOnClickListener(this);

        // Subscribes this view to the update topic, which arrives in onTPFEvent.
        AppUtils.getInstance().addObserver(this, new String[]{"topic_message_list_update"});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_member_confirm_button:
                this.onConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTPFEvent(String eventName, int errCode, int param1, int param2, Object param3) {
        if (TextUtils.equals(eventName, "topic_message_list_update")) {
            switch (errCode) {
                case 116:
                    // Skips the refresh when bind has not run yet or the message can no longer be
                    // found, because refreshView would otherwise dereference null.
                    if (this.item != null && MessageManager.getInstance().getMessageItem(this.item.param.messageId) != null) {
                        this.refreshView();
                    }
                    break;
            }
        }
    }
}
