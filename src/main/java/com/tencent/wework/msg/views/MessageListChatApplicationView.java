/*
 * Shows one chat-application message as a card and lets the user open the applicant's profile,
 * forward the message, or approve the application and then open a chat with that user.
 * setChatApplicationMsg stores the message, decodes its content with parseContentText and starts
 * an asynchronous user lookup that fills the views later. onClick reads the state stored there:
 * contactUser for profile and chat, msgItem for forwarding, and vid, content, ctime and msgId for
 * the approve request. The approved flag joins the message's special flag to decide whether the
 * operate button approves or opens the chat.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.SelectFactory;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * Card for a chat application: avatar, title, content, a forward button and an approve or open
 * button. vid, content, ctime and msgId are filled when the message is set, and they feed the
 * approve request.
 */
public class MessageListChatApplicationView extends BaseLinearLayout implements View.OnClickListener {

    @BindView(R.id.item_avatar)
    PhotoImageView avatarView;

    @BindView(com.tencent.R.id.item_title)
    TextView titleView;

    @BindView(R.id.item_content)
    TextView contentView;

    @BindView(R.id.item_forward)
    TextView forwardView;

    @BindView(R.id.item_operate)
    TextView operateView;

    /**
     * Set on every bind. The lookup callback compares against it to tell whether the view still
     * shows the same message.
     */
    private MessageItem2 msgItem;
    /**
     * Stays null until a lookup returns a user, so avatar and chat actions run with null before
     * then.
     */
    private User contactUser;

    public long vid;
    public String content;
    public int ctime;
    public long msgId;
    /**
     * True only after a successful approve from this view. It lets the operate button switch to
     * opening the chat without a message reload.
     */
    public boolean approved;

    /**
     * Read once when the view is built. It is used only to mark the applicant as a favorite
     * contact after approval.
     */
    ProfileSettings profileSettings = Application.getInstance().GetProfileManager()
                                                 .GetCurrentProfile()
                                                 .getSettings();

    public MessageListChatApplicationView(Context context) {
        super(context);
    }

    public MessageListChatApplicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // With this as the root, the layout's children are attached to this view, and the returned
        // view is this view itself.
        View view = inflater.inflate(R.layout.chat_application_log_item_view, this);
        setOrientation(LinearLayout.VERTICAL);
        return view;
    }

    @Override
    public void bindView() {
        // Fills the @BindView fields from the inflated children, so it must run before the
        // listeners below or the fields are still null.
        ButterKnife.bind(this);

        avatarView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
        operateView.setOnClickListener(this);
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }

    /**
     * msgItem and the approve fields are stored at once, but contactUser and the texts change only
     * when the lookup for this message returns a non-null user. On a null user, the views keep
     * what they showed before.
     */
    public void setChatApplicationMsg(MessageItem2 msgItem, final long msgId) {
        this.msgItem = msgItem;
        // Cleared on every bind, so a reused view doesn't keep the approval state of the message
        // it showed before.
        approved = false;
        final WwRichmessage.ChatApplicationMsg applicationMsg = msgItem.getChatApplicationMsg();
        vid = applicationMsg.vid;
        // Holds only the text of the first rich-message entry, or "" when there is none. The same
        // string is sent back in the approve request.
        content = parseContentText(applicationMsg.content).toString();
        ctime = applicationMsg.ctime;
        this.msgId = msgId;
        UserManager.getUserWithScene(applicationMsg.vid, 4, 0L, new IGetUserCallback() {

            @Override
            public void onResult(int errCode, User user) {
                // The lookup can finish after the view has been given another message. Comparing
                // the captured item with the current field drops such stale results.
                if (user != null && MessageListChatApplicationView.this.msgItem == msgItem) {

                    contactUser = user;

                    avatarView.setContact(user.getHeadUrl());
                    String title = String.format(AppUtils.getString(R.string.apply_chat_with_you), user.getDisplayName());
                    titleView.setText(title);
                    contentView.setText(content);

                    forwardView.setText(R.string.forward);
                    // A message that carries the special flag already counts as approved, so it
                    // gets the approved label instead of the approve action.
                    operateView.setText(msgItem.hasSpecialFlag() ? R.string.apply_chat_with_you_approved
                                                                 : R.string.apply_chat_with_you_approve);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_avatar:
                ContactDetailActivity.launch(getContext(), contactUser);
                break;
            case R.id.item_forward:
                Intent extra = new Intent();
                Bundle bundle = new Bundle();
                // The select screen receives a sub index of -1 inside a nested bundle.
                bundle.putLong("select_extra_key_select_sub_index", -1L);
                extra.putExtra("select_extra_key_key_saved_data", bundle);
                SelectFactory.startMsgForwardSelect((Activity) getContext(),
                                                    102,
                                                    1,
                                                    msgItem.getConversationLocalId2(),
                                                    msgItem.getId(),
                                                    String.valueOf(msgItem.getSubId()),
                                                    "",
                                                    "",
                                                    extra);
                StatisticsUtil.reportAction(78502618, "forward_press", 1);
                break;
            case R.id.item_operate:
                // Either an approval made here or the message's own flag means the button opens
                // the chat instead of sending another approve request.
                if (approved || msgItem.hasSpecialFlag()) {
                    MessageListActivity.startActivityByUser(contactUser, new MessageListActivity.OnResultCallback() {

                        @Override
                        public void onResult(int resultCode, String conversationContext) {
                            // The result code and conversation context of the chat launch go to
                            // the engine's error check, along with the applicant.
                            ConversationEngine.checkConversationErrorCode(AppUtils.appContext, resultCode, conversationContext, false, new User[]{contactUser});
                        }
                    }, true,
                                                            1,
                                                            !msgItem.hasSpecialFlag());
                } else {
                    // The button is disabled while the request is in flight, so repeated taps
                    // can't send duplicate approvals. The callback re-enables it whatever the
                    // result.
                    operateView.setEnabled(false);
                    ConversationService.getService().approveChatApplication(vid, content, ctime, msgId, new ISuccessCallback() {

                        @Override
                        public void onResult(int errCode) {
                            operateView.setEnabled(true);
                            // On a non-zero errCode, only the button is re-enabled. The label and
                            // approved stay as they were, so the user can tap again.
                            if (errCode == 0) {
                                ToastUtil.showToast(R.string.apply_chat_with_you_approve_toast, 0);
                                // Successful approval also marks the applicant's vid as a favorite
                                // contact.
                                profileSettings.setContactFavorite(vid);
                                operateView.setText(R.string.apply_chat_with_you_approved);
                                approved = true;
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns the text of the first entry in a serialized RichMessage. Null content, bytes that
     * don't parse, no entry, or a first entry that isn't a TextMessage all give "".
     */
    public static CharSequence parseContentText(byte[] content) {
        CharSequence msgText = "";
        if (content == null) {
            return msgText;
        }
        WwRichmessage.RichMessage richMessage = null;
        try {
            // Any Throwable from parsing is caught and printed, which leaves richMessage null so
            // the check below returns "".
            richMessage = WwRichmessage.RichMessage.parseFrom(content);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (richMessage == null || richMessage.messages.length == 0) {
            return msgText;
        }
        // Only the first entry is read.
        WwRichmessage.Message message = richMessage.messages[0];
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // msgText refers to the builder from here on, so text appended later is what gets
        // returned.
        msgText = sb;
        WwRichmessage.TextMessage tex = null;
        try {
            // A failure to parse the entry as a TextMessage is swallowed silently and leaves tex
            // null.
            tex = WwRichmessage.TextMessage.parseFrom(message.data);
        } catch (Exception e) {
        }
        if (tex == null) {
            return "";
        } else {
            // For example, if the first entry's TextMessage holds the bytes of "hi", the result is
            // "hi". Any later entries are never examined.
            sb.append(StringUtils2.bytesToString(tex.content, false));
        }
        return msgText;
    }
}
