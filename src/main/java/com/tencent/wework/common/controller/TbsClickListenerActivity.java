/*
 * Handles a menu action chosen for a previewed file, given as a "menuId" extra. The action shares
 * the file, opens it in another app, saves it as a mail draft attachment or forwards it to chats.
 * onCreate picks the file path, runs one action and finishes at once, except for forwarding, which
 * starts a contact picker and waits. onActivityResult with an OK result for request code 0 builds
 * a file message, sends it to the chosen users and conversations, and then finishes; any other
 * result code only finishes.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.ToastUtil;

public class TbsClickListenerActivity extends Activity {

    /**
     * Values compared against the "menuId" extra in onCreate.
     */
    public static int MENU_PREVIEW_SHARE = 0;
    public static int MENU_OPEN_WITH_OTHER = 1;
    public static int MENU_SEND_TO_CONVERSATION = 2;
    public static int MENU_SAVE_MAIL_DRAFT = 3;

    /**
     * The path every action works on, chosen in onCreate.
     */
    String filePath = "";
    String originalPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "thirdCtx" extra is JSON. Its "originalPath" is used when that file exists;
        // otherwise the plain "filePath" extra is used.
        JSONObject jsonObject = JSONObject.parseObject(getIntent().getStringExtra("thirdCtx"));
        if (jsonObject != null) {
            originalPath = jsonObject.getString("originalPath");
        }
        if (FileUtil.isFileExist(originalPath)) {
            filePath = originalPath;
        } else {
            filePath = getIntent().getStringExtra("filePath");
        }

        // Defaults to -1 when the extra is absent. That value matches no constant, so no action
        // runs and the activity is not finished here.
        int menuId = getIntent().getIntExtra("menuId", -1);
        if (menuId == MENU_PREVIEW_SHARE) {
            shareToWeixin();
            finish();
        } else if (menuId == MENU_OPEN_WITH_OTHER) {
            openWithOtherApp();
            finish();
        } else if (menuId == MENU_SEND_TO_CONVERSATION) {
            // No finish here, because the activity must stay to receive the picker's result in
            // onActivityResult.
            sendToConversation();
        } else if (menuId == MENU_SAVE_MAIL_DRAFT) {
            saveAsMailDraft();
            finish();
        }
    }

    private void saveAsMailDraft() {
        // Takes the profile's compose mail and replaces its attachment list with one entry for the
        // file. The subject comes from the file name without its extension. Name, url and subject
        // are stored as bytes from getBytes(), which uses the platform's default charset.
        Mail mail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetComposeMail();
        WwMail.Mail mailInfo = mail.getInfo();
        // This new one-element array drops any attachments already on the compose mail.
        mailInfo.attachList = new WwMail.MailAttachment[1];
        new WwMail.MailAddress();
        WwMail.MailAttachment attachment = new WwMail.MailAttachment();
        attachment.type = 0;
        attachment.name = FileUtil.getFileName(filePath).getBytes();// bytes 文件名称
        attachment.url = filePath.getBytes();// bytes 文件URL链接
        mailInfo.attachList[0] = attachment;
        mailInfo.subject = FileUtil.getFileNameWithoutExtension(filePath).getBytes();

        mail.setInfo(mailInfo);
        // Started with the application context rather than this activity, which finishes right
        // after this returns.
        ComposeMailActivity.startWithType(AppUtils.appContext, mail, ComposeMailActivity.ComposeType.DRAFT);
    }

    private void shareToWeixin() {
        // The limit is 10 * 1024 * 1024 = 10485760 bytes. A 12 MB file, for example, shows the
        // oversize dialog on another tracked activity instead of being shared, since this activity
        // finishes at once.
        long fileSize = FileUtil.getFileSize(filePath);
        final Activity activity = ActivityTracker.getInstance().getOtherActivity(this);
        if (fileSize > 10 * 1024 * 1024 && activity != null) {
            DialogUtil.showSimpleDialog(activity,
                    AppUtils.getString(R.string.file_preview_download_share_oversize, 10L), null,
                    AppUtils.getString(R.string.common_ok),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Every button only dismisses the dialog.
                            switch (which) {
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            String path = FileUtil.toExternalPath(filePath);
            WXSDKEngine.getInstance().shareFile(path, FileUtil.getFileName(filePath), null, R.drawable.app_launcher, false);
        }
    }

    private void openWithOtherApp() {
        AppUtils.startActivitySafely(buildOpenFileIntent(filePath));
    }

    public static Intent buildOpenFileIntent(String filePath) {
        // Builds an explicit VIEW intent for the class named by EnterpriseManager, with the
        // caller's package in a "ThirdPackage" extra. FLAG_ACTIVITY_NEW_TASK lets it be started
        // from a context that is not an activity.
        Intent openFileIntent = new Intent();
        Bundle openFileBundle = new Bundle();
        openFileBundle.putString("ThirdPackage", AppUtils.appContext
                .getPackageName());
        openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openFileIntent.setAction(Intent.ACTION_VIEW);
        openFileIntent.setClassName(
                EnterpriseManager.getOpenAppPackageName(),
                EnterpriseManager.getOpenAppClassName());
        String path = FileUtil.toExternalPath(filePath);
        // If the file is missing, a toast is shown and null is returned, so callers must handle a
        // null intent.
        if (!new File(path).exists()) {
            ToastUtil.showText("打开失败，文件不存在！",
                    Toast.LENGTH_SHORT);
            openFileIntent = null;
        } else {
            openFileIntent.setData(FileUtil.getFileUri(path));
            openFileIntent.putExtras(openFileBundle);
        }
        return openFileIntent;
    }


    private void sendToConversation() {
        // Opens the forward picker; its result arrives in onActivityResult under request code 0.
        SelectFactory.startMsgForwardSelectNoOp(this, 0, 1,
                0L, 0L, "", "", AppUtils.getString(R.string.conversation_summary_default_file) + FileUtil.getFileName(filePath), null);
    }

    private void sendFileToContacts(Intent data) {
        // Null data sends nothing.
        if (data != null) {
            WwRichmessage.FileMessage organizationMessage = MessageManager.buildFileMessageDefault(filePath, 0, 0, 0);
            ContactItem[] userList = SelectFactory.getSelectedContactItems(data);
            int fromType = SelectFactory.getForwardOpType(data);

            MessageItem2<WwRichmessage.FileMessage> messageItem = new MessageItem2<>();
            // Content type 8, with the file message built from filePath as the payload.
            messageItem.setContentType(8);
            messageItem.setFileMessage(organizationMessage);

            MessageManager.SendOptions sendOpts = null;
            WwRichmessage.RichMessage richMessage = MessageManager.extractRichMessage(data);
            // When the picker returns a rich message, it goes into the send options with serial
            // sending turned on.
            if (richMessage != null) {
                sendOpts = new MessageManager.SendOptions();
                sendOpts.setRichMessage(richMessage);
                sendOpts.setSerialSend(true);
            }

            List<User> chatterList = new ArrayList<>();
            boolean sendResult = false;
            for (ContactItem item : userList) {
                // Type 1 items are users gathered for sending after the loop. Type 3 items are
                // conversations, each sent by its id. All other types are skipped.
                switch (item.mType) {
                    case 1:
                        chatterList.add(item.mUser);
                        break;
                    case 3:
                        // When checkCanSendMessage returns true, the method returns at once. The
                        // remaining items, the user sends and the toast are all skipped.
                        if (!MessageManager.checkCanSendMessage(this,
                                item.getItemId())) {
                            boolean temSendResult = MessageManager.getInstance()
                                    .sendMessage(this, item.getItemId(), messageItem,
                                            sendOpts);
                            // temSendResult只有true或者false二种情况，
                            // 所以发送结果只界定true与false二态，
                            // 并且发送true时，让本发送状态一直为true.
                            sendResult = sendResult ? sendResult : temSendResult;
                        } else {
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
            if (!AppUtils.isEmpty(chatterList)) {
                // A fromType other than 0 or -1 sends to each user separately and keeps any
                // success. With 0 or -1, one batch is sent and counted as sent without checking
                // the result.
                if (fromType != 0 && fromType != -1) {
                    for (User user : chatterList) {
                        User[] chatter = new User[1];
                        chatter[0] = user;
                        boolean temSendResult = MessageManager.getInstance().sendMessageToUsers(this,
                                chatter, messageItem);
                        sendResult = sendResult ? sendResult : temSendResult;
                    }
                } else {
                    User[] chatterListArray = new User[chatterList.size()];
                    chatterListArray = chatterList.toArray(chatterListArray);
                    MessageManager.getInstance().sendMessageToUsers(this, chatterListArray,
                            messageItem);
                    sendResult = true;
                }
                // Shows one toast if any send reported success.
                if (sendResult) {
                    ToastUtil.showTextRes(
                            R.string.has_sent, Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK closes the activity without sending.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            switch (requestCode) {
                case 0:
                    // Finishes once sending to the picked contacts has run.
                    sendFileToContacts(data);
                    finish();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
