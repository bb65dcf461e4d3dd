/*
 * Shows a thread of mails inside a chat conversation. The list holds one row per mail, and a
 * single shared ReadMailView is opened inside whichever row was tapped. The screen also offers
 * reply, reply-all, forward, delete, mark-unread, share-as-image and sender blacklist actions.
 * setMailMessage must run before the fragment is set up; initData, initLayout and initView then
 * build the handler, adapter and views and call loadMail. loadMail reads the static cache or asks
 * MailService, and onResult stores the mail, feeds the view, builds HTML and refreshes button
 * state. A main-looper Handler runs the delayed hide-load-more, clear-unread and scroll messages.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.view.ReadMailListItemView;
import com.tencent.wework.enterprise.mail.view.ReadMailView;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.launch.AppSchemeLaunchActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListLoadMoreView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CommonCallbacks;
import unnamed.MainThreadHelper;
import unnamed.DialogUtil;
import unnamed.MailUtil;
import unnamed.StringUtils;
import unnamed.ResourceLoader;
import unnamed.ToastUtil;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.BottomSheetDialog;
import unnamed.CustomDialog;
import unnamed.KeyedTaskList;
import unnamed.MailMessageListAdapter;
import unnamed.MailBlackListUtil;
import unnamed.LoginState;
import unnamed.LoginAccountManager;
import unnamed.ConversationEngine;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.MailAppUtil;

public class ReadMailListFragment extends SuperFragment implements Handler.Callback,
        AdapterView.OnItemClickListener, SuperListView.OverScrolledListener,
        TopBarView.OnButtonClickedListener, IReadMailCallback {

    private static final String TAG = "ReadMailList";

    /**
     * Tip given to setMailMessage. Several methods read it without a null check: refreshButtons,
     * cleanQuotedContent, onDelete, the fill methods and onResult. updateConversationAttachments
     * also rewrites its attachments and serializes it back into the chat message.
     */
    private WwMail.NewMailTips newMailTips = null;

    /**
     * Subscribed in initData and unsubscribed in onDestroy. Only the first topic with subtopic 100
     * triggers any work in onTPFEvent.
     */
    private static final String[] TOPICS = new String[] { "topic_message_list_update", "event_topic_conversation_updata" };
    private TopBarView mTopBarView = null;
    private View progressBarView;
    private View operateBar = null;
    /**
     * Mail currently shown in mailView. It stays null until the first onResult, and refreshButtons
     * keeps every action disabled while it is null or has no sender.
     */
    private Mail mail = null;
    /**
     * Set in onDetach so that a ReadMail callback arriving after the fragment is gone returns
     * before touching any view.
     */
    private boolean detached = false;
    /**
     * Static, so it is shared by every instance and outlives the fragment. onResult stores entries
     * under the remote id string, and loadMail looks them up by conversationInfo.mailid, so a hit
     * needs those two strings to be equal. No entries are removed here.
     */
    private static Map<String, Mail> mailCache = new HashMap<String, Mail>();
    /**
     * One view reused for every row. expandMailIntoItem removes it from one row and adds it to
     * another, so it has at most one parent at a time.
     */
    private ReadMailView mailView;

    private boolean unusedFlag = false;
    private String htmlContent;

    private SuperListView mailListView;
    private MailMessageListAdapter listAdapter;
    private MessageListLoadMoreView loadMoreView;
    private View footerView;
    private long conversationId = -1;
    /**
     * Built on the main looper with this fragment as callback. Message 16 hides the load-more
     * header, 17 clears the conversation's unread counts and 18 scrolls to the bottom.
     */
    private Handler mHandler = null;
    private boolean canLoadMore = false;
    private SwitchTab switchTab = null;
    /**
     * Starts true and is cleared the first time the list leaves the idle scroll state. From then
     * on, loadMoreAndScroll keeps the user's place instead of jumping to the bottom.
     */
    private boolean autoScrollTop = true;

    /**
     * Plain pass-through to getActivity, which returns null once the fragment is no longer
     * attached, for example inside late callbacks.
     */
    public Activity getActivity2() {
        return getActivity();
    }

    /**
     * Listeners are attached only when the bar is visible at inflation time; a hidden bar gets no
     * click handling at all. Both bottom sheets pass the same string as label and tag, and
     * dispatch by comparing that text, so the three labels in each sheet must stay distinct.
     */
    private void initOperateBar() {
        operateBar = mRootView.findViewById(R.id.operate_bar);
        if (operateBar.getVisibility() ==View.VISIBLE) {
            operateBar.findViewById(R.id.reply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts To plus Cc entries, with a null list counting as zero. For example,
                    // one To and one Cc gives 2, so reply-all is offered; a single To gives 1, and
                    // only reply and forward appear.
                    int ccCount = 0;
                    int toCount = 0;
                    if (mail.getInfo().ccList != null) {
                        ccCount = mail.getInfo().ccList.length;
                    }
                    if (mail.getInfo().toList != null) {
                        toCount = mail.getInfo().toList.length;
                    }
                    int size = ccCount + toCount;
                    BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(getActivity2());
                        builder.addItem(R.drawable.icon_bottom_sheet_reply, AppContext.getString(R.string.mail_reply), AppContext.getString(R.string.mail_reply));
                        if (size > 1) {
                            builder.addItem(R.drawable.icon_bottom_sheet_replyall, AppContext.getString(R.string.mail_reply_all), AppContext.getString(R.string.mail_reply_all));
                        }
                        builder.addItem(R.drawable.icon_bottom_sheet_forward, AppContext.getString(R.string.mail_forward), AppContext.getString(R.string.mail_forward));

                        builder.setItemClickListener(new BottomSheetDialog.Builder.ItemClickListener() {
                            @Override
                            public void onClick(BottomSheetDialog dialog, View itemView, int which, String text) {
                                if (text.equals(AppContext.getString(R.string.mail_reply))) {
                                    replyMail();
                                } else if (text.equals(AppContext.getString(R.string.mail_reply_all))) {
                                    replyAllMail();
                                } else if (text.equals(AppContext.getString(R.string.mail_forward))) {
                                    forwardMail();
                                }
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();

                }
            });
            // The bar's forward button shares the mail as an image into chat. Email forwarding is
            // reached through the reply sheet instead.
            operateBar.findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToMsg();
                }
            });
            operateBar.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete();
                }
            });
            operateBar.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(getActivity2());
                    builder.addItem(R.drawable.icon_bottom_sheet_mark_unread, AppContext.getString(R.string.mail_mark_unread), AppContext.getString(R.string.mail_mark_unread));
                    // Checked each time the sheet opens, so the second item toggles between add
                    // and remove depending on whether the sender's address is blacklisted at that
                    // moment.
                    if (MailBlackListUtil.isBlackListed(StringUtils.bytesToStringSafe(mail.getInfo().from.address))) {
                        builder.addItem(R.drawable.icon_bottom_sheet_remove_to_blacklist, AppContext.getString(R.string.mail_remove_to_blacklist), AppContext.getString(R.string.mail_remove_to_blacklist));
                    } else {
                        builder.addItem(R.drawable.icon_bottom_sheet_add_to_blacklist, AppContext.getString(R.string.mail_add_to_blacklist), AppContext.getString(R.string.mail_add_to_blacklist));
                    }
                    builder.setItemClickListener(new BottomSheetDialog.Builder.ItemClickListener() {
                        @Override
                        public void onClick(BottomSheetDialog dialog, View itemView, int which, String text) {
                            if (text.equals(AppContext.getString(R.string.mail_mark_unread))) {
                                markUnread();
                            } else if (text.equals(AppContext.getString(R.string.mail_add_to_blacklist))) {
                                onAddToBlacklist();
                            } else if (text.equals(AppContext.getString(R.string.mail_remove_to_blacklist))) {
                                onRemoveFromBlacklist();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }

    /**
     * The adapter receives messageId here, so setMailMessage must already have run. The
     * list-changed callback may arrive off the main thread, so it posts the jump to the first row
     * onto the main thread.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mHandler = new Handler(Looper.getMainLooper(), this);
        listAdapter = new MailMessageListAdapter(context, messageId, new MailMessageListAdapter.OnListChangedListener() {
            @Override
            public void onListChanged() {
                MainThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        mailListView.setSelection(0);
                        mailListView.smoothScrollToPosition(0);
                    }
                });
            }
        });
        listAdapter.setReadMailView(mailView);
        // Registers for TOPICS; the matching unsubscribe is in onDestroy, and events arrive in
        // onTPFEvent.
        AppContext.getInstance().subscribe(this, TOPICS);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout params come from the fragment
        // container later.
        mRootView = inflater.inflate(R.layout.read_maillist_fragment_layout, null);

        mTopBarView = ((TopBarView) mRootView.findViewById(R.id.top_bar_view));
        progressBarView = mRootView.findViewById(R.id.progress_bar_view);
        operateBar = mRootView.findViewById(R.id.operate_bar);
        mailListView = (SuperListView) mRootView.findViewById(R.id.mail_list);

        // The load-more view becomes the list header and is sized MATCH_PARENT by WRAP_CONTENT
        // (-1, -2). The empty footer starts at height 0 and is resized in onItemClick to give the
        // list room to scroll an expanded row up to the top.
        loadMoreView = new MessageListLoadMoreView(getActivity());
        footerView = new View(getActivity());
        LayoutUtil.applyLayoutSize(mailListView, loadMoreView, -1, -2);
        LayoutUtil.applyLayoutSize(mailListView, footerView, -1, 0);

        initOperateBar();

        mailView = new ReadMailView(getActivity());
        // Tapping the title of the open mail acts like tapping its row at expandedPosition.
        // Because mailView's parent is then that row, onItemClick takes the collapse path.
        mailView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(mailListView, (View)mailView.getParent(), expandedPosition, expandedPosition);
            }
        });

        // A one-slot array lets the anonymous listener refer to itself, so it can remove itself
        // from both views.
        final View.OnLayoutChangeListener[] layoutListenerHolder = { null };
        layoutListenerHolder[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs only while mailView sits in a row. minExpandHeight is the space between the
                // top bar and the operate bar: for example, root 1920, top bar 144 and bar 120
                // give 1656. Removal is posted 500 ms later, so every layout in that window reruns
                // this sizing and scrolls back to the top.
                if (mailView.getParent() != null) {
                    minExpandHeight = (mRootView.getHeight() - mTopBarView.getHeight() - operateBar.getHeight());
                    mailView.setMinH(minExpandHeight);
                    mailListView.setSelection(0);
                    mailListView.smoothScrollToPosition(0);
                    MainThreadHelper.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mailListView.removeOnLayoutChangeListener(layoutListenerHolder[0]);
                            mailView.removeOnLayoutChangeListener(layoutListenerHolder[0]);
                        }
                    }, 500L);
                }
            }
        };

        mailListView.addOnLayoutChangeListener(layoutListenerHolder[0]);
        mailView.addOnLayoutChangeListener(layoutListenerHolder[0]);

        return mRootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * The order matters: the top bar and its buttons exist before refreshButtons runs, and
     * initListView sets expandedPosition and posts message 17 before loadMail starts the first
     * read.
     */
    @Override
    public void initView() {
        super.initView();

        initTopBar();

        initListView();

        loadMail();
    }

    @Override
    public void updateData() {
        Logger2.d(TAG, this.getClass().getSimpleName(), "updateView");

        // Reloads the adapter's mail list whenever the base fragment asks for a data refresh.
        listAdapter.refreshMailList();
    }

    private void initTopBar() {
        mTopBarView.setOnButtonClickedListener(this);
        // Button 1 is the back button handled in onTopBarViewButtonClicked. Button 2 is set with
        // -1 for both values. refreshButtons then sets the enabled state of button 8.
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2,
                -1, -1);
        refreshButtons();
    }

    /**
     * Everything is enabled only once a mail with info and a sender is loaded. The more button
     * also requires the shown mail's id to equal the tip's mail id. So mark-unread and the
     * blacklist actions are offered only for the mail the tip was about, not for other mails of
     * the thread.
     */
    private void refreshButtons() {
        boolean enable = mail != null &&  mail.getInfo() != null && mail.getInfo().from != null;
        boolean canMore = enable
                && conversationInfo != null
                && TextUtils.equals(conversationInfo.mailid, StringUtils.bytesToStringSafe(newMailTips.mailid));
        mTopBarView.getButton(8).setEnabled(enable);
        operateBar.findViewById(R.id.reply).setEnabled(enable);
        operateBar.findViewById(R.id.forward).setEnabled(enable);
        operateBar.findViewById(R.id.delete).setEnabled(enable);
        operateBar.findViewById(R.id.more).setEnabled(canMore);

    }

    /**
     * Button 1 closes the screen. Button 8 rebuilds the action list on every click, dismissing any
     * earlier dialog first, so at most one list is open.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            finish();
        }
        else if (buttonId == 8) {
            if (actionDialog != null) {
                actionDialog.dismiss();
                actionDialog = null;
            }
            KeyedTaskList taskList = new KeyedTaskList();
            taskList.addItem(AppContext.getString(R.string.mail_reply), new Runnable() {
                @Override
                public void run() {
                    replyMail();
                }
            });

            // Reply-all visibility here comes from hasMultipleRecipients, while the operate bar
            // uses a plain To plus Cc count, so the two menus can differ for the same mail.
            if (hasMultipleRecipients()) {
                taskList.addItem(AppContext.getString(R.string.mail_reply_all), new Runnable() {
                    @Override
                    public void run() {
                        replyAllMail();
                    }
                });
            }

            taskList.addItem(AppContext.getString(R.string.mail_forward), new Runnable() {
                @Override
                public void run() {
                    forwardMail();
                }
            });

            taskList.addItem(AppContext.getString(R.string.mail_mark_unread), new Runnable() {
                @Override
                public void run() {
                    markUnread();
                }
            });

            taskList.addItem(AppContext.getString(R.string.mail_shareto_msg), new Runnable() {
                @Override
                public void run() {
                    shareToMsg();
                }
            });

            taskList.addItem(AppContext.getString(R.string.mail_delete), new Runnable() {
                @Override
                public void run() {
                    onDelete();
                }
            });

            actionDialog = DialogUtil.showProvidedList(getActivity2(), null, taskList);
        }
    }

    /**
     * Asks for confirmation, then adds the sender's address to the blacklist of the current
     * account. On success it leaves the screen and calls the CallbackAdapter stored in the
     * launching intent with name and address. A missing or wrong callback is swallowed. Any other
     * failure, such as a null sender, is caught by the outer handler and only logged.
     */
    private void onAddToBlacklist() {
        StatisticsUtil.report(78502205,"mail_sender_to_black_list", 1);
        try {
            final String fromName = StringUtils.bytesToStringSafe(mail.getInfo().from.name);
            final String fromEmail = StringUtils.bytesToStringSafe(mail.getInfo().from.address);
            Logger2.w(TAG, "onBlackList", fromEmail);

             String msg = AppContext.getString(R.string.mail_balck_list_add_tip, fromName, fromEmail);
             DialogUtil.showPersistentDialog(getActivity2(), null, msg,
                     AppContext.getString(R.string.mail_balck_list_add_confirm), AppContext.getString(R.string.common_cancel),
                     new DialogInterface.OnClickListener() {

                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             switch (which) {
                                 case DialogInterface.BUTTON_POSITIVE:
                                     Logger2.w(TAG, "onDeleteEmailAddr:", fromEmail);
                                     if (MailBlackListUtil.addMailBlackListItem(MailBlackListUtil.getCurrentMailAddress(), fromEmail)) {
                                         onBackClick();
                                         try {
                                             ((ReadMailActivity.CallbackAdapter) PendingMethod.getFromIntent(getActivity2()
                                                     .getIntent(), "extra_calling_activity")).onCallback(getActivity(), new Object[]{fromName, fromEmail});
                                         } catch (Exception e) {
                                         }
                                     }
                             }

                         }
                     });
        } catch (Throwable tr) {
            Logger2.w(TAG, "onBlackList", tr);
        }
    }

    /**
     * Same flow as adding, but with no confirmation dialog: the address is removed at once, and on
     * success the screen closes and the calling activity's callback gets name and address.
     */
    private void onRemoveFromBlacklist() {
        try {
            final String fromName = StringUtils.bytesToStringSafe(mail.getInfo().from.name);
            final String fromEmail = StringUtils.bytesToStringSafe(mail.getInfo().from.address);
            Logger2.w(TAG, "onUnBlackList", fromEmail);

            if (MailBlackListUtil.removeMailBlackListItem(MailBlackListUtil.getCurrentMailAddress(), fromEmail)) {
                onBackClick();
                try {
                    ((ReadMailActivity.CallbackAdapter) PendingMethod.getFromIntent(getActivity().getIntent(),
                            "extra_calling_activity")).onCallback(getActivity(), new Object[]{fromName, fromEmail});
                } catch (Exception e) {

                }
            }

        } catch (Throwable tr) {
            Logger2.w(TAG, "onUnBlackList", tr);
        }
    }


    /**
     * Two texts: one when the login has no email at all, and one naming the current user's email
     * when it exists but is not yet bound. On confirm, the verify or guide screen opens with
     * requestCode. onActivityResult maps codes 1, 4 and 5 back to reply, reply-all and forward
     * once the result is RESULT_OK.
     */
    private void showBindTip(int requestCode) {
        String msg;
        String action;
        if (!LoginState.hasEmail()) {
            msg = AppContext.getString(R.string.mail_info_deleted_tip);
            action = AppContext.getString(R.string.mail_info_deleted_act);
        } else {
            msg = AppContext.getString(R.string.mail_info_notbonded_tip, LoginState.getCurrentUser(null).email);
            action = AppContext.getString(R.string.mail_info_notbonded_act);
        }

        DialogUtil.showSimpleDialog(getActivity2(),
                AppContext.getString(R.string.mail_info_please_bond),
                msg,
                action,
                AppContext.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                MailAppUtil.showMailVerifyOrGuide(getActivity2(), true, requestCode);

                                break;
                        }
                    }
                });
    }

    /**
     * Looks up an existing draft replying to this mail. With no draft, fillReplyMail starts from a
     * fresh compose mail and the type is REPLY. With a draft, its body is kept and the type is
     * REPLY_DRAFT.
     */
    private void replyMail() {
        if (LoginState.canUseEmail()) {
            MailService mailService = getMailService();
            mailService.GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail draftMail) {
                    Mail composeMail = fillReplyMail(draftMail);
                    ComposeMailActivity.startWithType(getActivity2(), composeMail,
                            (draftMail == null) ? ComposeMailActivity.ComposeType.REPLY : ComposeMailActivity.ComposeType.REPLY_DRAFT);
                }
            });
        } else {
            showBindTip(1);
        }
    }

    /**
     * Same draft lookup as replyMail, with fillReplyAllMail building the recipient lists. A new
     * mail opens as REPLY and a found draft as REPLY_DRAFT.
     */
    private void replyAllMail() {
        if (LoginState.canUseEmail()) {
            MailService mailService = getMailService();
            mailService.GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail draftMail) {
                    Mail composeMail = fillReplyAllMail(draftMail);
                    ComposeMailActivity.startWithType(getActivity2(), composeMail,
                            (draftMail == null) ? ComposeMailActivity.ComposeType.REPLY : ComposeMailActivity.ComposeType.REPLY_DRAFT);
                }
            });
        } else {
            showBindTip(4);
        }
    }

    /**
     * Before forwarding, checks what is missing locally. noFullContent starts from the body's
     * downloaded flag. The attachment scan runs only under the login-state condition. Each
     * non-null attachment whose state is not 4 sets noFullContent when its type is 1 and
     * noAttachments otherwise. For example, a downloaded body with one type-0 attachment in state
     * 2 yields only the attachment tip.
     */
    private void forwardMail() {
        if (LoginState.canUseEmail()) {
            boolean noFullContent = !mail.getInfo().downloaded;
            boolean noAttachments = false;
            if (!LoginState.isPstnOrNotBonded() && !LoginState.isSomeOtherState() && mail.getInfo().attachList != null) {
                for (WwMail.MailAttachment attachment:
                        mail.getInfo().attachList) {
                    if (attachment != null && attachment.downloadState != 4) {
                        if (attachment.type != 1) {
                            noAttachments = true;
                        } else {
                            noFullContent = true;
                        }
                    }
                }
            }
            Logger2.d(TAG, "onForward NotDown", noFullContent, noAttachments);

            // An empty message means nothing is missing, so forwarding goes straight to the draft
            // lookup and opens as FORWARD or FORWARD_DRAFT.
            String incompleteMessage = "";
            if (noFullContent && noAttachments)  {
                incompleteMessage = AppContext.getString(R.string.mail_forward_all_notdownloaded_tip);
            } else if (noFullContent) {
                incompleteMessage = AppContext.getString(R.string.mail_forward_notdownloaded_tip);
            } else if (noAttachments) {
                incompleteMessage = AppContext.getString(R.string.mail_forward_att_notdownloaded_tip);
            }

            if (!TextUtils.isEmpty(incompleteMessage)) {
                handleForwardIncomplete(incompleteMessage);
            } else {
                MailService mailService = getMailService();
                mailService.GetDraftMail(mail, new IGetDraftMailCallback() {
                                @Override
                                public void onResult(Mail draftMail) {
                                    Mail composeMail = fillForwardMail(draftMail);
                                    ComposeMailActivity.startWithType(getActivity2(), composeMail,
                                            (draftMail == null) ? ComposeMailActivity.ComposeType.FORWARD : ComposeMailActivity.ComposeType.FORWARD_DRAFT);
                                }
                            });
            }
        } else {
            showBindTip(5);
        }
    }

    /**
     * The dialog has three choices. Positive downloads everything and then forwards; negative
     * forwards at once with what is present, and fillForwardMail may then drop undownloaded
     * attachments; the left button cancels. fullDownload is captured before any download starts
     * and picks between the attachments-only and whole-mail progress and failure texts.
     */
    private void handleForwardIncomplete(String message) {
        final boolean fullDownload = mail.getInfo().downloaded;
        Logger2.d(TAG, "handleForwardInComplete", fullDownload, message);

        CustomDialog dlg = new CustomDialog(getActivity2());
        dlg.setTitleText(null);
        dlg.setMessage(message);
        dlg.setPositiveButton(AppContext.getString(R.string.mail_forward_full), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Dialog progressDialog = MailUtil.showCustomDialog(getActivity2(),
                        AppContext.getString(fullDownload ? R.string.mail_attanch_downloading : R.string.mail_downloading),
                        null,
                        AppContext.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling stops every attachment whose type is not 1 and whose
                                // state is not 4. index advances for every array entry, including
                                // nulls, so it always equals the attachment's position in
                                // attachList.
                                Logger2.d(TAG, "handleForwardInComplete canceled");

                                int index = 0;
                                for (WwMail.MailAttachment attachment:
                                        mail.getInfo().attachList) {
                                    if (attachment != null && attachment.type != 1 && attachment.downloadState != 4) {
                                        getMailService().StopDownloadingAttachment(index, mail, null);
                                    }
                                    index++;
                                }
                            }
                        });
                // The holder lets the callback hand itself to checkAndDownloadMail again when the
                // user picks retry.
                final CommonCallbacks.CommonCallback[] listenerHolder = { null };
               listenerHolder [0] = new CommonCallbacks.CommonCallback () {
                    @Override
                    public void onEvent(int type, int subtype, int index, String description, Object extra) {
                        Logger2.d(TAG, "handleForwardInComplete commonCallback", type);

                        // The progress dialog closes on any event. Type 1 means all downloads
                        // finished and continues to compose; any other type offers a retry that
                        // reruns the whole check with the same callback.
                        progressDialog.dismiss();
                        if (type == 1) {    //success
                            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                                @Override
                                public void onResult(Mail draftMail) {
                                    Mail composeMail = fillForwardMail(draftMail);
                                    ComposeMailActivity.startWithType(getActivity2(), composeMail,
                                            (draftMail == null) ? (ComposeMailActivity.ComposeType.FORWARD) : ComposeMailActivity.ComposeType.FORWARD_DRAFT);
                                }
                            });
                        } else{
                            DialogUtil.showSimpleDialog(getActivity2(), null,
                                    AppContext.getString(fullDownload ? R.string.mail_attanch_download_fail : R.string.mail_download_fail),
                                    AppContext.getString(R.string.mail_retry),
                                    AppContext.getString(R.string.common_cancel),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndDownloadMail(getActivity2(), mail, listenerHolder[0]);
                                                    break;

                                            }
                                        }
                                    });
                        }
                    }
                };
                checkAndDownloadMail(getActivity2(), mail, listenerHolder[0]);
            }
        });

        dlg.setNegativeButton(AppContext.getString(R.string.mail_forward_no_full), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                    @Override
                    public void onResult(Mail draftMail) {
                        Mail composeMail = fillForwardMail(draftMail);
                        ComposeMailActivity.startWithType(getActivity2(), composeMail,
                                (draftMail == null) ? (ComposeMailActivity.ComposeType.FORWARD) : ComposeMailActivity.ComposeType.FORWARD_DRAFT);
                    }
                });
            }
        });
        dlg.setLeftButton(AppContext.getString(R.string.common_cancel), null);
        dlg.setDialogSize(200, 100);

        dlg.setCanceledOnTouchOutside(true);
        dlg.setMaxLines(10);
        // Any exception thrown by show is swallowed, so in that case the dialog simply does not
        // appear.
        try {
            dlg.show();
        } catch (Exception e) {

        }
    }

    /**
     * Reports a single outcome through callback: 1 when body and attachments are all local, 0 on
     * the first failure. It collects the array positions of non-null attachments not in state 4.
     * If the body is missing, it downloads the body first and then reruns itself with the returned
     * mail.
     */
    private void checkAndDownloadMail(final Activity activity, final Mail readMail, final CommonCallbacks.CommonCallback callback) {
        final List<Integer> pendingList = new ArrayList<Integer>();
        if (readMail.getInfo().attachList != null) {
            int i = 0;
            for (WwMail.MailAttachment attachment :
                    readMail.getInfo().attachList) {
                if (attachment != null && attachment.downloadState != 4) {
                    pendingList.add(Integer.valueOf(i));
                }
                i++;
            }
        }
        Logger2.d(TAG, "checkAndDownlaodMail", pendingList.size(), readMail.getInfo().downloaded);

        // With the body present and nothing pending, success is reported at once. Otherwise
        // attachments download one at a time from the front of pendingList. For example, pending
        // [0, 2] downloads 0, then on success 2, then reports 1 when the list is empty.
        if (readMail.getInfo().downloaded) {
            if (pendingList.size() <= 0) {
                if (callback != null) {
                    callback.onEvent(1, 0, 0, null, null);
                }
            } else {
                // downloads the pending attachments one after another
                final CommonCallbacks.CommonCallback[] listenerHolder = { null };
                listenerHolder[0] = new CommonCallbacks.CommonCallback() {
                    @Override
                    public void onEvent(int type, int subtype, int index, String description, Object extra) {
                        Logger2.d(TAG, "checkAndDownlaodMail commonCallback", type);
                        // An event of type 0 ends the chain with a failure; later pending indices
                        // are not attempted.
                        if (type == 0) {
                            if (callback != null) {
                                callback.onEvent(0, 0, 0, null, null);
                            }
                        } else {
                            if (pendingList.size() <= 0) {
                                if (callback != null) {
                                    callback.onEvent(1, 0, 0, null, null);
                                }
                            } else {
                                MailUtil.downloadAttachment(null, readMail, pendingList.remove(0).intValue(), listenerHolder[0]);
                            }
                        }
                    }
                };
                MailUtil.downloadAttachment(null, readMail, pendingList.remove(0).intValue(), listenerHolder[0]);
            }
        } else {
                // On success, the downloaded mail also goes through this fragment's onResult, so
                // the cache and view are updated before the attachment check is repeated against
                // it. A non-zero code or a null mail reports failure.
                getMailService().DownloadMail(readMail, new IReadMailCallback() {
                    @Override
                    public void onResult(int resultCode, Mail mail) {
                        Logger2.d(TAG, "checkAndDownlaodMail onResult", resultCode,mail);
                        if(resultCode == 0 && mail!=null){
                            ReadMailListFragment.this.onResult(resultCode,mail);
                            checkAndDownloadMail(activity, mail, callback);
                        }else{
                            if (callback != null) {
                                callback.onEvent(0, 0, 0, null, null);
                            }
                        }

                    }

                });
        }
    }

    /**
     * Sends only the shown mail with flag 0 to MarkMails, and shows a success toast for result 0
     * and a failure toast for any other code.
     */
    private void markUnread() {

        if (!LoginState.canUseEmail()) {
            showBindTip(0);
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                    .MarkMails(new Mail[]{mail}, 0, new IMarkMailsCallback() {

                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        ToastUtil.showToast(AppContext.getString(R.string.mail_mark_unread_success), com.tencent.R.drawable.icon_success);
                    } else {
                        ToastUtil.showToast(AppContext.getString(R.string.mail_mark_unread_fail), R.drawable.icon_fail);
                    }
                }
            });
        }
    }

    /**
     * Reuses the draft when there is one, otherwise asks MailService for a fresh compose mail. The
     * subject is always rebuilt as prefix plus original subject; the quoted body is written only
     * for a fresh mail, so a draft keeps what the user typed. The conversation id falls back to
     * the tip's mail id only when empty. To becomes just the original sender, and Cc is cleared.
     */
    private Mail fillReplyMail(Mail draftMail) {
        Mail composeMail;
        if (draftMail == null) {
            composeMail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetMailService().GetComposeMail();
        } else {
            composeMail = draftMail;
        }

        WwMail.Mail mailInfo = composeMail.getInfo();
        mailInfo.subject = buildReplySubject(mail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
        if (draftMail == null) {
            mailInfo.content = buildQuotedBody(mail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
        }
        if (AppContext.isEmpty6(mailInfo.convId)) {
            mailInfo.convId = newMailTips.mailid;
        }
        mailInfo.replyMailId = mail.getInfo().remoteId;
        mailInfo.toList = new WwMail.MailAddress[] { mail.getInfo().from };
        mailInfo.ccList = null;
        composeMail.setInfo(mailInfo);
        return composeMail;
    }

    /**
     * To becomes the original To minus the user's own address, plus the sender; Cc becomes the
     * original Cc minus the own address. For example, from a and To [me, b] give To [b, a]. The
     * sender is appended without a duplicate check.
     */
    private Mail fillReplyAllMail(Mail draftMail) {
        Mail composeMail;
        if (draftMail == null) {
            composeMail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetMailService().GetComposeMail();
        } else {
            composeMail = draftMail;
        }

        WwMail.Mail mailInfo = composeMail.getInfo();
        mailInfo.subject = buildReplySubject(mail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
        if (draftMail == null) {
            mailInfo.content = buildQuotedBody(mail.getInfo(), AppContext.getString(R.string.mail_reply_title)).getBytes();
        }
        mailInfo.replyMailId = mail.getInfo().remoteId;
        if (AppContext.isEmpty6(mailInfo.convId)) {
            mailInfo.convId = newMailTips.mailid;
        }

        //To: original To without own address, plus From; Cc: original Cc without own address

        try {
            // Own address is compared byte by byte against the email string's bytes. If the To
            // loop throws, for example on a null toList, neither list is replaced. If only the Cc
            // loop throws, To is set and Cc keeps the draft's or compose mail's value.
            byte[] myAddress = LoginState.getCurrentUser((unnamed.UserInfo.UserInfoCallback) null).email.getBytes();
            List<WwMail.MailAddress> addresses = new ArrayList<WwMail.MailAddress>();
            for (WwMail.MailAddress mailAddress:
                    mail.getInfo().toList) {
                if (!Arrays.equals(myAddress, mailAddress.address)) {
                    addresses.add(mailAddress);
                }
            }
            addresses.add(mail.getInfo().from);
            WwMail.MailAddress[] addressArr = new WwMail.MailAddress[addresses.size()];
            addresses.toArray(addressArr);
            addresses.clear();
            mailInfo.toList = addressArr;

            for (WwMail.MailAddress mailAddress:
                    mail.getInfo().ccList) {
                if (!Arrays.equals(myAddress, mailAddress.address)) {
                    addresses.add(mailAddress);
                }
            }
            addressArr = new WwMail.MailAddress[addresses.size()];
            addresses.toArray(addressArr);
            mailInfo.ccList = addressArr;
        } catch (Throwable tr) {

        }
        composeMail.setInfo(mailInfo);
        return composeMail;
    }

    /**
     * Subject and body are built like a reply but with the forward prefix, and both recipient
     * lists are cleared. Attachments are copied only when the compose mail's forwardMailId differs
     * from this mail's remote id, so a draft that already forwards this mail keeps its own
     * attachment list.
     */
    private Mail fillForwardMail(Mail draftMail) {
        Mail composeMail;
        if (draftMail == null) {
            composeMail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetMailService().GetComposeMail();
        } else {
           composeMail = draftMail;
        }

        WwMail.Mail mailInfo = composeMail.getInfo();
        mailInfo.subject = buildReplySubject(mail.getInfo(), AppContext.getString(R.string.mail_forward_title)).getBytes();
        if (draftMail == null) {
            mailInfo.content = buildQuotedBody(mail.getInfo(), AppContext.getString(R.string.mail_forward_title)).getBytes();
        }

        // Same login-state condition that forwardMail uses before scanning attachments. When true,
        // incomplete attachments are filtered out below; when false, every attachment is copied as
        // is.
        boolean leftNotDownloaded = (!LoginState.isSomeOtherState() && !LoginState.isPstnOrNotBonded());

        if (!Arrays.equals(mailInfo.forwardMailId, mail.getInfo().remoteId)) {
            if (mail.getInfo().attachList != null && mail.getInfo().attachList.length > 0) {
                List<WwMail.MailAttachment> attachList = new ArrayList<WwMail.MailAttachment>();
                for (WwMail.MailAttachment att:
                        mail.getInfo().attachList) {
                    try {
                        // Each attachment is deep-copied by serializing and reparsing it, so
                        // setting localId and url changes the forwarded copy, not the shown mail.
                        // Attachments of any type other than 1 get a new unique local id, and
                        // downloaded ones point url at their local save path.
                        WwMail.MailAttachment attachment = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(att));
                        if (attachment.type != 1) {
                            attachment.localId = Util.GenerateUniqueId();
                            if (leftNotDownloaded) {
                                if (attachment.downloadState == 4) {
                                    attachment.url = getMailService().GetMailAttachmentSavePath(att).getBytes();
                                }
                            }
                        }
                        // An attachment is kept when filtering is off, when its state is 4, or
                        // when its type is 1. One that fails to copy is logged and skipped, so the
                        // forward carries fewer attachments rather than failing.
                        if (!leftNotDownloaded || attachment.downloadState == 4 || attachment.type == 1) {
                            attachList.add(attachment);
                        }
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                        continue;
                    }
                }
                mailInfo.attachList = attachList.toArray(new WwMail.MailAttachment[0]);
            }
        }
        mailInfo.forwardMailId = mail.getInfo().remoteId;
        mailInfo.toList = null;
        mailInfo.ccList = null;
        composeMail.setInfo(mailInfo);

        return composeMail;
    }

    /**
     * Prepends opTitle whenever it is non-empty, with no check for an existing prefix. So replying
     * to a subject that already carries the prefix adds it again.
     */
    private String buildReplySubject(WwMail.Mail mailInfo, String opTitle) {
        String subj = StringUtils.bytesToStringSafe(mailInfo.subject);
        if (opTitle != null && opTitle.length() > 0) {
            subj = opTitle + subj;
        }

        return subj;
    }

    /**
     * The quoted header is followed by the cleaned body, built from the mail content as the page
     * is in buildHtmlContent.
     */
    private String buildQuotedBody(WwMail.Mail mailInfo, String opTitle) {
        String sub = buildQuoteHtml(mailInfo, StringUtils.bytesToStringSafe(mailInfo.subject));
        // The header is HTML with every field encoded, while the cleaned original content is
        // appended as HTML unchanged.
        return sub + cleanQuotedContent(mailInfo.content);
    }

    /**
     * The charset depends on the tip. Bytes go through bytesToStringSafe when recvAddrs has
     * entries and through gbkBytesToString otherwise. Tables are wrapped before refresh tags are
     * stripped.
     */
    private String cleanQuotedContent(byte[] contentBytes) {
        String text;
        if (newMailTips.recvAddrs != null && newMailTips.recvAddrs.length > 0) {
            text = StringUtils.bytesToStringSafe(contentBytes);
        } else {
            text = StringUtils.gbkBytesToString(contentBytes);
        }
        // Tables are wrapped first and meta refresh tags are removed from the wrapped result.
        return ReadMailView.removeMetaRefresh(wrapTables(text));
    }

    /**
     * Builds a grey quote box below two line breaks and a separator line. It holds sender name,
     * send time, To, Cc and subject lines, and each line is omitted when its field is absent, zero
     * or empty. Every name, address and the subject pass through htmlEncode before insertion.
     */
    private String buildQuoteHtml(WwMail.Mail mailInfo, String subject) {
        StringBuilder builder = new StringBuilder();

        builder.append("<br/><br/>" +
                        "<div style=\"font-size:70%%;padding:2px 0;\">" +
                        "---------------原始邮件---------------" +
                        "</div>" +
                "<div style=\"font-size:70%%;background:#f0f0f0;color:#212121;padding:8px;border-radius:4px\">");
        if (mailInfo.from != null) {
            builder.append("<div>")
                    .append("发件人: ")
                    .append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.from.name)))
                    .append("</div>");
        }

        if (mailInfo.date != 0) {
            // date is in seconds since the epoch and is multiplied by 1000 for Date, so 1000
            // seconds becomes 1,000,000 ms. It is formatted in the device's default time zone with
            // a fixed pattern.
            Date date = new Date(mailInfo.date * 1000L);
            SimpleDateFormat formater = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            builder.append("<div>")
                    .append("发送时间: ")
                    .append(formater.format(date))
                    .append("</div>");
        }
        if (mailInfo.toList != null && mailInfo.toList.length > 0) {
            StringBuilder toListBuilder = new StringBuilder();

            // Entries are joined with a full-width comma. An entry with a name is written as the
            // name followed by the address in escaped angle brackets; one without a name is the
            // bare address. For example, name A with address x plus a nameless y gives
            // "A&lt;x&gt;，y".
            for (int i = 0; i < mailInfo.toList.length; i++) {
                if (i > 0) {
                    toListBuilder.append("，");
                }
                if (mailInfo.toList[i].name != null && mailInfo.toList[i].name.length > 0) {
                    toListBuilder.append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.toList[i].name)))
                    .append("&lt;")
                    .append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.toList[i].address)))
                    .append("&gt;");
                } else {
                    toListBuilder.append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.toList[i].address)));
                }
            }

            builder.append("<div>")
                    .append("收件人: ")
                    .append(toListBuilder.toString())
                    .append("</div>");
        }

        if (mailInfo.ccList != null && mailInfo.ccList.length > 0) {
            StringBuilder ccListBuilder = new StringBuilder();

            for (int i = 0; i < mailInfo.ccList.length; i++) {
                if (i > 0) {
                    ccListBuilder.append("，");
                }
                if (mailInfo.ccList[i].name != null && mailInfo.ccList[i].name.length > 0) {
                    ccListBuilder.append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.ccList[i].name)))
                            .append("&lt;")
                            .append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.ccList[i].address)))
                            .append("&gt;");
                } else {
                    ccListBuilder.append(TextUtils.htmlEncode(StringUtils.bytesToStringSafe(mailInfo.ccList[i].address)));
                }
            }

            builder.append("<div>")
                    .append("抄送人: ")
                    .append(ccListBuilder.toString())
                    .append("</div>");
        }

       // The condition tests the raw subject bytes, but the text written is the subject string
       // passed in by the caller.
       if (mailInfo.subject != null && mailInfo.subject.length > 0) {
           builder.append("<div>")
                   .append("主题: ")
                   .append(TextUtils.htmlEncode(subject))
                   .append("</div>");
       }

        builder.append("</div>");
        return builder.toString();
    }

   /**
    * When the shown mail is the tip's own mail, it first deletes the carrying chat message from
    * the conversation with remote id 10004 and finishes the screen. Then, whenever the account can
    * use email, the mail itself is deleted by remote id, and the row is removed from the adapter
    * on any result code.
    */
   private void onDelete() {
        Logger2.d(TAG, "onDelete ", conversationInfo.mailid, messageId);
        boolean newMail = Arrays.equals(mail.getInfo().remoteId, newMailTips.mailid);

       if (newMail) {
           Logger2.d(TAG, "onDelete 2", conversationInfo.mailid, messageId);
           ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(10004L );
           if (conversationItem != null) {
               Conversation conversation = conversationItem.getConversation();
               MessageItem messageItem = MessageManager.getInstance().getMessageItemByLocalId(conversationItem.getId(), messageId);
               if (messageItem != null) {
                   Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                           .GetConversationService().DeleteMsg(conversation, messageItem.getRawMessage());
                   finish();
               } else {
                   Logger2.e(TAG, "删除邮件失败。messageitem = null。message id = " + messageId);
               }
           } else {
               Logger2.e(TAG, "删除邮件失败。conversationItem = null。");
           }
       }

        StatisticsUtil.report(78502205,"DeleteMail", 1);
        if (LoginState.canUseEmail()) {
        final String mailRemoteId = StringUtils.bytesToStringSafe(mail.getInfo().remoteId);
            getMailService().DeleteMails(new String[]{mailRemoteId}, new IDeleteMailsCallback() {
                @Override
                public void onResult(int resultCode) {
                    Logger2.d(TAG, "删除邮件 onResult", resultCode);
                    listAdapter.removeMail(mailRemoteId);
                }
            });
       }
    }

    /**
     * Kept so that a second click on top-bar button 8 dismisses the earlier action list before
     * building a new one.
     */
    private Dialog actionDialog = null;

    /**
     * Blocks a second share while one is running. It is set before the capture and cleared on the
     * main thread when the intent is sent, or in the catch when capture or scheduling throws.
     */
    private boolean sharing = false;
    private void shareToMsg() {
        Logger2.d(TAG, "onShareToMsg", sharing);
        if (!sharing) {
            sharing = true;
            dismissProgressDialog();
            showProgressDialog(AppContext.getString(R.string.login_waiting));

            StatisticsUtil.report(78502205,"mail_to_im_click", 1);
            try {
                // The bitmap is captured on the main thread from the visible mail view. Writing
                // the file and recycling the bitmap happen on a background thread, and the share
                // intent is built back on the main thread.
                final Bitmap bmp = mailView.captureBitmap();
                MainThreadHelper.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        final String savedPath = saveBitmapToFile(bmp);
                        try {
                            if (bmp != null) {
                                bmp.recycle();
                            }
                        } catch (Throwable tr) {

                        }
                        MainThreadHelper.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                sharing = false;
                                dismissProgressDialog();
                                try {
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setClass(getActivity2(), AppSchemeLaunchActivity.class);
                                    // savedPath is an empty string when no mail is loaded, since
                                    // saveBitmapToFile returns "" then.
                                    intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(savedPath));
                                    intent.putExtra("select_extra_key_emails", collectShareEmails());
                                    intent.putExtra("share_from_id", 1);
                                    String title = mailView.getTitle();
                                    // The share name is cut to at most 50 characters: an
                                    // 80-character title sends only its first 50.
                                    intent.putExtra("share_name", title.length() > 50 ? title.substring(0, 50) : title);
                                    intent.setType("image/jpg");
                                    AppContext.startActivitySafely(intent);
                                } catch (Throwable tr) {
                                    Logger2.w(TAG, "onShareToMsg 2", tr);
                                }
                            }
                        });
                    }
                });
            } catch (Throwable tr) {
                Logger2.w(TAG, "onShareToMsg", tr);
                dismissProgressDialog();
                sharing = false;

                ToastUtil.showToastById(R.string.mail_sendmsg_fail, 0);
            }
        }
    }

    /**
     * Gathers sender, To, Cc and Bcc addresses into a HashSet, so duplicates collapse and the
     * array order is not the mail's order. Null entries and empty addresses are skipped, and a
     * missing mail gives an empty array.
     */
    private String[] collectShareEmails() {
        HashSet<String> emailsSet = new HashSet<String>();
        String[] emails;
        if (mail == null || mail.getInfo() == null) {
            emails =  emailsSet.toArray(new String[0]);
        } else {
            if (mail.getInfo().from != null) {
                String fromEmail = StringUtils.bytesToStringSafe(mail.getInfo().from.address);
                if (!TextUtils.isEmpty(fromEmail)) {
                    emailsSet.add(fromEmail);
                }
            }
            if (mail.getInfo().toList != null && mail.getInfo().toList.length > 0) {
                for (WwMail.MailAddress mailAddress:
                     mail.getInfo().toList) {
                    if (mailAddress != null) {
                        String email = StringUtils.bytesToStringSafe(mailAddress.address);
                        if (!TextUtils.isEmpty(email)) {
                            emailsSet.add(email);
                        }
                    }
                }
            }
            if (mail.getInfo().ccList != null  && mail.getInfo().ccList.length > 0) {
                for (WwMail.MailAddress mailAddress:
                        mail.getInfo().ccList) {
                    if (mailAddress != null) {
                        String email = StringUtils.bytesToStringSafe(mailAddress.address);
                        if (!TextUtils.isEmpty(email)) {
                            emailsSet.add(email);
                        }
                    }
                }
            }
            if (mail.getInfo().bccList != null  && mail.getInfo().bccList.length > 0) {
                for (WwMail.MailAddress mailAddress:
                        mail.getInfo().bccList) {
                    if (mailAddress != null) {
                        String email = StringUtils.bytesToStringSafe(mailAddress.address);
                        if (!TextUtils.isEmpty(email)) {
                            emailsSet.add(email);
                        }
                    }
                }
            }
            emails = emailsSet.toArray(new String[0]);
        }
        return emails;
    }

    /**
     * Returns true as soon as an address repeats and is not one of the user's aliases; otherwise
     * true when more than two distinct addresses appear among sender, To and Cc. For example, from
     * a with To [me] gives 2 and false; from a with To [b, c] gives 3 and true; from a with To [a]
     * repeats a and gives true.
     */
    private boolean hasMultipleRecipients() {
        Set<String> usedAddresses = new HashSet<String>();
        final Set<String> usedSelfAddresses = new HashSet<String>();
        // Aliases are added from the GetComposeData callback, so the checks below see only the
        // aliases present in the set by the time they run.
        getMailService().GetComposeData(new IGetComposeMailDataCallback() {
            @Override
            public void onResult(int resultCode, WwMail.ComposeData composeData) {
                if (composeData != null && composeData.aliasList.length > 0) {
                    for (WwMail.Alias alias:
                            composeData.aliasList) {
                        usedSelfAddresses.add(StringUtils.bytesToStringSafe(alias.alias));
                    }
                }
            }
        });
        if (mail.getInfo().from != null) {
            usedAddresses.add(StringUtils.bytesToStringSafe(mail.getInfo().from.address));
        }
        if (mail.getInfo().toList != null) {
            for (WwMail.MailAddress mailAddress: mail.getInfo().toList) {
                String address = StringUtils.bytesToStringSafe(mailAddress.address);
                if (!usedSelfAddresses.contains(address) && usedAddresses.contains(address)) {
                    return true;
                }
                usedAddresses.add(address);
            }
        }

        if (mail.getInfo().ccList != null) {
            for (WwMail.MailAddress mailAddress: mail.getInfo().ccList) {
                String address = StringUtils.bytesToStringSafe(mailAddress.address);
                if (!usedSelfAddresses.contains(address) && usedAddresses.contains(address)) {
                    return true;
                }
                usedAddresses.add(address);
            }
        }
        return  usedAddresses.size() > 2;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
        Logger2.d(TAG, "finish ssstoppp");
    }

    /**
     * Local id of the chat message that carries the tip. It is used to build the adapter, to
     * back-fill msgId on a read mail, and to find the message on delete and when attachments are
     * synced.
     */
    private long messageId = 0;
    /**
     * Height of a closed row: the item margin plus 59 dp. Expanding grows mailView from this
     * height and collapsing shrinks it back to it.
     */
    int expandedHeight = AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin) + AppContext.dip2px(59.0F);
    /**
     * Space left between the top bar and the operate bar, measured on layout and again on each
     * tap. It stays -1 until measured.
     */
    int minExpandHeight = -1;
    /**
     * List position, counting the header, of the row that holds mailView. initListView sets it to
     * the last mail's row.
     */
    int expandedPosition = -1;
    /**
     * Describes the mail mailView should show. It starts from the tip and is replaced by the
     * tapped row's info when expanding loads a different mail.
     */
    private WwMail.NewMailConversationInfo conversationInfo = null;

    /**
     * Call before the fragment is attached: initData hands messageId to the list adapter, and
     * initView opens the mail of the tip.
     */
    public void setMailMessage(long messageId, WwMail.NewMailTips newMailTips) {
        this.messageId = messageId;
        this.newMailTips = newMailTips;
        // This converted info is the first mail loadMail opens and the one refreshButtons compares
        // against the tip.
        conversationInfo = MailAppUtil.toNewMailConversationInfo(newMailTips);
    }

    /**
     * Looks the mail up in the static cache first, then gives mailView a tip for the shown mail.
     * If that mail is the original tip's mail, the original tip is passed unchanged; otherwise the
     * converted tip gets the original sender as its only receive address. On a cache miss,
     * ReadMail reports back to onResult; on a hit, onResult is called directly, before this method
     * returns.
     */
    private void loadMail() {
        mail = mailCache.get(conversationInfo.mailid);

        WwMail.NewMailTips newMailTips1 = MailAppUtil.toNewMailTips(conversationInfo);
        if (newMailTips1 != null) {
            if (Arrays.equals(newMailTips1.mailid, newMailTips.mailid)) {
                newMailTips1 = newMailTips;
            } else {
                newMailTips1.recvAddrs = new byte[][] { newMailTips.fromAddr };
            }
        }
        mailView.setMailMessage(messageId, newMailTips1);
        showLoading(true);
        if (mail == null) {
            MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService();
            mailService.ReadMail(conversationInfo.mailid,this);
        } else {
            onResult(0, mail);
        }
    }

    /**
     * Dropped once detached. A non-null mail replaces the shown one and is cached; a zero msgId is
     * filled with messageId and persisted through UpdateMail. The view receives every result, even
     * on error. Code 0 builds HTML and syncs attachments, code 501 disables actions, and every
     * code ends in onLoadFinished.
     */
    @Override
    public void onResult(int errorCode, Mail resultMail) {
           Logger2.d(TAG, "readmail onResult", errorCode, detached);
        if (detached) {
            return;
        }
        if (resultMail != null) {
            this.mail = resultMail;
            mailCache.put(StringUtils.bytesToStringSafe(resultMail.getInfo().remoteId), resultMail);
            if (resultMail.getInfo().msgId == 0) {
                resultMail.getInfo().msgId = messageId;
                resultMail.setInfo(resultMail.getInfo());
                getMailService().UpdateMail(resultMail);
            }
        }
        mailView.onResult(errorCode, resultMail);

        if (errorCode == 0) {
            // Asserts that a zero result code came with a mail before HTML is built from it.
            Check.checkTrue(mail != null, "read mail is null");
            buildHtmlContent();
            updateConversationAttachments();
                onLoadFinished(errorCode);
            } else if (errorCode == 501){
                mTopBarView.getButton(8).setEnabled(false);
                operateBar.setEnabled(false);
                try {
                    // The thrown exception is only a jump: when the tip's toUin equals the current
                    // profile's bizuin, or the profile lookup throws, loading ends with 501;
                    // otherwise it ends with -1.
                    if (newMailTips.toUin == Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bizuin) {
                        throw new Exception();
                    } else {
                        onLoadFinished(-1);
                    }
                } catch (Exception e) {
                    onLoadFinished(501);
                }
        }else {
                onLoadFinished(errorCode);
            }

    }

    /**
     * Copies the shown mail's attachment list into the tip, serializes the tip back into the raw
     * chat message's content and notifies the message of the update. It does nothing unless the
     * email feature is on and both the conversation with remote id 10004 and the message exist.
     */
    private void updateConversationAttachments() {
        if (mail != null && LoginState.isEmailFeatureOn()) {
            ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(10004L );
            if (conversationItem != null) {
                MessageItem messageItem = MessageManager.getInstance().getMessageItemByLocalId(conversationItem.getId(), messageId);
                if (messageItem != null) {
                    newMailTips.attachments = mail.getInfo().attachList;
                    WwMessage.Message rawMessageInfo = messageItem.getRawMessage().getInfo();
                    rawMessageInfo.content = MessageNano.toByteArray(newMailTips);
                    messageItem.getRawMessage().setInfo(rawMessageInfo);
                    messageItem.getRawMessage().notifyUpdated();
                }
            }
        }
    }

    /**
     * Wraps each table in a div of class qmTableArea. The opening pattern matches "<table"
     * followed by '>' or a space in any case, and $0 puts the matched text back, so "<TABLE
     * border=1>" becomes "<div class='qmTableArea'><TABLE border=1>". Every closing tag becomes
     * lowercase "</table></div>", and null input gives an empty string.
     */
    public String wrapTables(String text) {
        if (text == null) {
            return "";
        }
        return text
                .replaceAll("(?i)<table([> ])", "<div class='qmTableArea'>$0")
                .replaceAll("(?i)<\\/table>", "</table></div>");
    }

    /**
     * The page text is built off the main thread from the bytes captured here. htmlContent is
     * written from that background thread.
     */
    private void buildHtmlContent() {
        if (mail != null) {
            final byte[] contentBytes = mail.getInfo().content;
            MainThreadHelper.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    StringBuilder builder = new StringBuilder();
                    // The page is the head template, the cleaned mail body, then the tail
                    // template, read through getActivity2 while on the background thread.
                    builder.append(ResourceLoader.readTemplate(getActivity2(), ResourceLoader.TEMPLATE_SOURCE, "main_head"));
                    builder.append(cleanQuotedContent(contentBytes));
                    builder.append(ResourceLoader.readTemplate(getActivity2(), ResourceLoader.TEMPLATE_SOURCE, "main_tail"));
                    htmlContent = builder.toString();
                }
            });
        }
    }


    /**
     * Passing false does not hide the progress bar; only onLoadFinished hides it. Buttons are
     * refreshed in both cases.
     */
    private void showLoading(boolean show) {
        if (show) {
            progressBarView.setVisibility(View.VISIBLE);
        }
        refreshButtons();
    }

    /**
     * Both branches hide the progress bar; success also calls scrollToTop. Buttons are refreshed
     * afterwards, so they become usable once a mail is set.
     */
    private void onLoadFinished(int errorCode) {
        if (errorCode != 0) {
            progressBarView.setVisibility(View.GONE);
        } else {
            progressBarView.setVisibility(View.GONE);
            scrollToTop();
        }
        refreshButtons();
    }

    private void scrollToTop() {
    }

    /**
     * Fetched from the current profile on every call rather than kept in a field.
     */
    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are acted on. Codes 1, 4 and 5 retry reply, reply-all and forward
        // after binding; 6 reloads the mail; 2 opens a new compose screen; and 3 opens the mail
        // account screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                replyMail();
            }
            if (requestCode == 4) {
                replyAllMail();
            }
            if (requestCode == 5) {
                forwardMail();
            }
            if (requestCode == 6) {
                loadMail();
            }
            if (requestCode == 2 && resultCode == Activity.RESULT_OK ) {

                ComposeMailActivity.start(getActivity(), null);
            }
            if (requestCode == 3 && resultCode == Activity.RESULT_OK ) {

                MailAccountActivity.start(getActivity());
            }
        }
    }

    /**
     * Writes the bitmap as PNG to Pictures/paintpad/<hex remote id>/<name>.png and returns that
     * path, even when writing failed and the error was only logged. A missing mail returns an
     * empty string. For PNG, the quality value 100 is ignored by Bitmap.compress.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        if (mail != null) {
            FileOutputStream fOut = null;
            File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File path = new File(sdCardDir + File.separator + "paintpad" + File.separator + StringUtils.bytesToHexString(mail.getInfo().remoteId));

            try {
                if (!path.exists()) {
                    path.mkdirs();
                }
            } catch (Exception e) {
                Logger2.w(TAG, "saveToSdcard", e);
            }
            String name = mailView.getTitle();
            // The name is the mail title. An empty title uses the current time in a dotted pattern
            // instead; otherwise every Unicode punctuation mark and each listed symbol becomes an
            // underscore, so "Re: Q&A" gives "Re_ Q_A".
            if (TextUtils.isEmpty(name)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
                String formatDate = format.format(Calendar.getInstance().getTime());
                name = formatDate;
            } else {
                name = name.replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "_");
            }
            String filename = path.getAbsolutePath() + File.separator + name + ".png";
            try {
                fOut = new FileOutputStream(filename);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } catch (Exception err) {
                Logger2.w(TAG, "saveToSdcard", err);
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return filename;
        } else {
            return "";
        }
    }

    /**
     * The header is the hidden, zero-height load-more view and the footer is the resizable spacer.
     * When scrolling stops at the top with data present and canLoadMore set, more mails are
     * requested. Any non-idle scroll state clears autoScrollTop for good.
     */
    public void initListView() {
        loadMoreView.setMinimumHeight(0);
        loadMoreView.setVisible(false);
        mailListView.addHeaderView(loadMoreView);
        mailListView.addFooterView(footerView);
        mailListView.setAdapter(listAdapter);
        mailListView.setOnItemClickListener(this);
        mailListView.setOnOverScrolledListener(this);
        mailListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
               if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getCount() > 0 && view.getFirstVisiblePosition() == 0 && canLoadMore) {
                        tryLoadMore();
                    }
                } else {
                    autoScrollTop = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Position of the last mail counting the header: three mails with one header give 3 - 1 +
        // 1 = 3.
        expandedPosition = listAdapter.getCount() - 1 + mailListView.getHeaderViewsCount();
        // Unread and mention counts for the conversation are cleared one second after the list is
        // set up.
        mHandler.sendEmptyMessageDelayed(17, 1000);
        scrollToBottom();

        // While mailView is inside a row, every touch is first offered to it, and its return value
        // decides whether the list filters the event.
        mailListView.setOnListViewDispatchTouchEventListener(new SuperListView.TouchEventFilter() {
            @Override
            public boolean filterTouchEvent(MotionEvent ev) {
                return mailView.getParent() != null ? mailView.dispatchTouch(ev) : false;
            }
        });
    }

    /**
     * Handles three cases. With nothing open, it expands the tapped row and scrolls to it. When
     * the tapped row already holds the view, it collapses it. For any other row, it scrolls there,
     * moves the view and scrolls again. While animating, the footer is as tall as minExpandHeight
     * so even the last rows can reach the top.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        minExpandHeight = (mRootView.getHeight() - mTopBarView.getHeight() - operateBar.getHeight());
        // The minimum height is dropped and the adapter forgets the view so the row heights can
        // animate freely during the move.
        mailView.setMinH(-1);
        listAdapter.setReadMailView((ReadMailView)null);
        if (mailView.getParent() == null) {
            LayoutUtil.applyLayoutSize(mailListView, footerView, -1, minExpandHeight);
            expandMailIntoItem(view, position, new Runnable() {
                @Override
                public void run() {
                    smoothScrollToView(view, position, new Runnable() {
                        @Override
                        public void run() {
                            // After the move the footer shrinks to the item margin, or to 0 when
                            // the opened row is the last mail.
                            LayoutUtil.applyLayoutSize(mailListView, footerView, -1,
                                    (position != listAdapter.getCount() - 1 + mailListView.getHeaderViewsCount())
                                            ? AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin) : 0);
                            // When the opened row is the first mail, the list scrolls back up by
                            // one margin and the row's top padding is removed; collapsing that row
                            // later puts the padding back.
                            if (mailListView.getHeaderViewsCount() == position) {
                                mailListView.smoothScrollBy(-AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin), 0);
                                view.setPadding(0, 0, 0, 0);
                            }

                            expandedPosition = position;
                        }
                    });
                }
            });
        } else {
            if (mailView.getParent() == view) {
                LayoutUtil.applyLayoutSize(mailListView, footerView, -1, minExpandHeight);
                expandMailIntoItem(view, position, new Runnable() {
                    @Override
                    public void run() {
                        LayoutUtil.applyLayoutSize(mailListView, footerView, -1, AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin));
                        expandedPosition = position;
                    }
                });
            } else {
                LayoutUtil.applyLayoutSize(mailListView, footerView, -1, minExpandHeight);
                smoothScrollToView(view, position, new Runnable() {
                    @Override
                    public void run() {
                       expandMailIntoItem(view, position, new Runnable() {
                           @Override
                           public void run() {
                               smoothScrollToView(view, position, new Runnable() {
                                   @Override
                                   public void run() {
                                       LayoutUtil.applyLayoutSize(mailListView, footerView, -1,
                                               (position != listAdapter.getCount() - 1 + mailListView.getHeaderViewsCount())
                                                       ? AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin) : 0);
                                       if (mailListView.getHeaderViewsCount() == position) {
                                           mailListView.smoothScrollBy(-AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin), 0);
                                           view.setPadding(0, 0, 0, 0);
                                       }
                                       expandedPosition = position;
                                   }
                               });
                           }
                       });
                    }
                });
            }
        }
    }

    /**
     * Scrolls by the row's on-screen top plus the item margin minus the list's on-screen top. For
     * example, a row at 900, a list at 200 and a margin of 24 scroll 724 px over 300 ms. afterRun
     * is posted for 500 ms later, after that scroll has ended.
     */
    private void smoothScrollToView(View view, int position, Runnable afterRun) {
        int[] viewLocation = { 0, 0 };
        view.getLocationOnScreen(viewLocation);
        int[] listLocation = { 0, 0 };
        mailListView.getLocationOnScreen(listLocation);
        int delta = viewLocation[1] + AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin) - listLocation[1];
        mailListView.smoothScrollBy(delta, 300);
        if (afterRun != null) {
            MainThreadHelper.runOnMainDelayed(afterRun, 500L);
        }
    }

    /**
     * Maps the list position to an adapter index by subtracting header rows. If mailView is in a
     * row, it first shrinks to expandedHeight over 300 ms and is removed; tapping that same row
     * stops there, which is the collapse. Otherwise, 100 ms later, the view is added to the tapped
     * row, loads the row's mail when the id differs, and grows to minExpandHeight.
     */
    private void expandMailIntoItem(final View view, final int position, Runnable afterRun) {
        int adjustedPosition = position - mailListView.getHeaderViewsCount();
        final WwMail.NewMailConversationInfo itemInfo = listAdapter.getMailItem(adjustedPosition);
        final ReadMailListItemView itemView = (ReadMailListItemView)mailView.getParent();
        if (itemView != null) {
            animateHeight(mailView, itemView.getHeight(), expandedHeight, 300L, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    itemView.removeView(mailView);
                    if (mailListView.getHeaderViewsCount() == expandedPosition) {
                        itemView.setPadding(0, AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin), 0, 0);
                    }
                    if (itemView == view) { //expand and shrink
                        if (afterRun != null) {
                            afterRun.run();
                        }
                        return;
                    }
                    // A null item for the adapter index leaves mailView detached and skips
                    // afterRun.
                    if (mailView == null || itemInfo == null) {
                        return;
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, expandedHeight);
                            ReadMailListItemView itemView = (ReadMailListItemView) view;
                            if (mailView.getParent() == null) {
                                itemView.addView(mailView, params);
                            }
                            if (!TextUtils.equals(mailView.getMailId(), itemInfo.mailid)) {
                                conversationInfo = itemInfo;
                                loadMail();
                            }

                            animateHeight(mailView, expandedHeight, minExpandHeight, 300L, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    listAdapter.setReadMailView(mailView);
                                    ViewGroup.LayoutParams params = mailView.getLayoutParams();
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    // After growing, the height becomes WRAP_CONTENT with a
                                    // minimum. The last row gets the full minExpandHeight; any
                                    // other row gets it minus one closed row and margin, for
                                    // example 1656 - (150 + 24) = 1482.
                                    mailView.setMinH(minExpandHeight -
                                                    (position == listAdapter.getCount() - 1 + mailListView.getHeaderViewsCount()
                                                            ? 0
                                                            : expandedHeight + AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin)
                                                    )
                                    );
                                    mailView.setLayoutParams(params);
                                    mailView.requestLayout();
                                    if (afterRun != null) {
                                        afterRun.run();
                                    }
                                }
                            });
                        }
                    }, 100);
                }
            });
        } else {
            // Nothing is open yet, so there is no shrink step: after 100 ms the view is added to
            // the tapped row and grown exactly as in the move case.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, expandedHeight);
                    ReadMailListItemView itemView = (ReadMailListItemView) view;
                    if (mailView.getParent() == null) {
                        itemView.addView(mailView, params);
                    }
                    if (!TextUtils.equals(mailView.getMailId(), itemInfo.mailid)) {
                        conversationInfo = itemInfo;
                        loadMail();
                    }

                    animateHeight(mailView, expandedHeight, minExpandHeight, 300L, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            listAdapter.setReadMailView(mailView);
                            ViewGroup.LayoutParams params = mailView.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mailView.setLayoutParams(params);
                            mailView.setMinH(minExpandHeight -
                                    (position == listAdapter.getCount() - 1 + mailListView.getHeaderViewsCount()
                                            ? 0
                                            : expandedHeight + AppContext.getDimensionPixelSize2(R.dimen.read_list_item_margin)
                                    )
                            );
                            mailView.requestLayout();
                            if (afterRun != null) {
                                afterRun.run();
                            }
                        }
                    });
                }
            }, 100);
        }
    }
    /**
     * Each frame writes the animated value into the single LayoutParams object read before the
     * start and requests layout, so v must already have layout params. The caller's listener
     * receives the start and end events.
     */
    private void animateHeight(final View v, int start, int end, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
                v.requestLayout();
            }
        });
        animator.addListener(listener);
        animator.setDuration(duration);
        animator.start();
    }
    private void scrollToBottom() {
        // Integer.MAX_VALUE is clamped by scrollToPosition to the last row.
        scrollToPosition(Integer.MAX_VALUE);
    }

    /**
     * Cancels any pending message 18, then clamps the target to the last row counting headers,
     * with a floor of 0. With three mails and one header, MAX_VALUE becomes 3 and a request of 1
     * stays 1. A result of 0 is not scrolled to.
     */
    @SuppressLint("NewApi")
    private void scrollToPosition(int position) {
        if (mailListView != null && mailListView.getAdapter() != null) {
            mHandler.removeMessages(18);
            int pos = Math.min(position, Math.max(listAdapter.getCount() - 1 + mailListView.getHeaderViewsCount(), 0));
            if (pos > 0) {
                Logger2.u(TAG, "doScrolTo", pos);
                mailListView.setSelectionFromTop(pos, 0);
            }
        } else {
            Logger2.w(TAG, "doScrolTo", mailListView, mailListView.getAdapter());
        }
    }

    /**
     * Clears the mention, receipt, incentive and starred-contact unread counts of conversationId
     * and marks its messages read. This runs through handler message 17.
     */
    private void clearConversationData() {
        ConversationEngine.getInstance().clearAtMeCount(conversationId);
        ConversationEngine.getInstance().clearReceiptCount(conversationId);
        ConversationEngine.getInstance().clearIncentiveCount(conversationId);
        ConversationEngine.getInstance().clearStarContactUnread(conversationId);
        MessageManager.getInstance().markRead(conversationId);

    }

    /**
     * After a page loads, it cancels the 5 s timeout and hides the header. Until the user has
     * scrolled it jumps to the bottom; afterwards it keeps the view by moving the first visible
     * position by the number of rows added, so first visible 1 with a count going from 5 to 12
     * lands on 8. It loads again while more exist and fewer than 20 are shown.
     */
    private void loadMoreAndScroll() {
        final int oldCount = listAdapter.getCount();

        listAdapter.loadMore(new MailMessageListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mHandler.removeMessages(16);
                hideLoadMore();

                if (autoScrollTop) {
                    scrollToBottom();
                } else {
                    int position = mailListView.getFirstVisiblePosition();
                    scrollToPosition(position + (listAdapter.getCount() - oldCount));
                }
                if (listAdapter.hasMoreMails() && listAdapter.getCount() < 20) {
                    loadMoreAndScroll();
                }
            }
        });
    }

    /**
     * Shows progress and schedules message 16 for five seconds later, so the header is hidden even
     * if the load callback never arrives.
     */
    private void tryLoadMore() {
        if (listAdapter.hasMoreMails()) {
            loadMoreView.setProgress(true);
            mHandler.removeMessages(16);
            mHandler.sendEmptyMessageDelayed(16, 5000);
            loadMoreAndScroll();
        }
    }

    /**
     * Any overscroll shows the load-more header only when the adapter reports more mails.
     */
    @Override
    public void onOverScrolled(int scroll_delta_x, int scroll_delta_y, boolean isTouchEvent, boolean isEnd) {
        loadMoreView.setVisible(listAdapter.hasMoreMails());
    }

    /**
     * Returning false lets the Handler also run its own handleMessage after this callback, as the
     * Handler.Callback contract defines.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                hideLoadMore();
                break;
            case 17:
                clearConversationData();
                break;
            case 18:
                scrollToBottom();
            default:
                break;
        }
        return false;
    }

    private void hideLoadMore() {
        loadMoreView.setVisible(false);
    }

    /**
     * Only subtopic 100 of the list-update topic triggers work: the adapter reloads, and the
     * unread counts are cleared one second later.
     */
    @Override
    public void onTPFEvent(String topic, int subTopic, int arg1, int arg2, Object object) {
        super.onTPFEvent(topic, subTopic, arg1, arg2, object);
        Logger2.d(TAG, "onTPFEvent", topic, subTopic);
        if (TextUtils.equals(topic, "topic_message_list_update")) {
            if (subTopic == 100) {
                mHandler.sendEmptyMessageDelayed(17, 1000);

                listAdapter.refreshMailList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe call in initData.
        AppContext.getInstance().unsubscribe(TOPICS, this);
    }
}
