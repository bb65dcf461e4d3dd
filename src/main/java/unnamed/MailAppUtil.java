package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.mail.controller.MailRecvMsgListActivity;
import com.tencent.wework.enterprise.mail.controller.MailVerifyActivity;
import com.tencent.wework.foundation.callback.IGetUserMailInfoCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail account around the mail pages: binding and verifying it, the auth error message in
 * the mail conversation, the user's mail info, and handing a mail to the phone's mail app.
 */
public class MailAppUtil {

    private static final String TAG = "MailAppUtil";
    public static final String MAIL_APP_PACKAGE = "com.tencent.androidqqmail";
    private static final String KEY_MAIL_ERROR_MESSAGE_INSERTED = "key_mail_error_message_inserted";

    /** Set while the mail message list is the page in front. */
    public static boolean mailFlag = false;

    /** The last mail info the service answered, null until then. */
    private static WwMail.UserMailInfo sUserMailInfo = null;

    /** Asks the mail service for the user's mail info again. */
    public static void refreshMailSettings() {
        MailService service = MailService.getService();
        if (service == null) {
            return;
        }
        service.GetUserMailInfo(new IGetUserMailInfoCallback() {
            @Override
            public void onResult(int errCode, WwMail.UserMailInfo info) {
                LogUtil.info(TAG, "refreshMailSettings", errCode);
                if (errCode == 0) {
                    sUserMailInfo = info;
                }
            }
        });
    }

    public static void addMailAuthErrorMessage() {
        MailService service = MailService.getService();
        if (service != null) {
            service.AddMailAuthErrorMessage();
        }
    }

    /** The auth error message goes into the mail conversation once per install. */
    public static void insertMailErrorMessageOnce() {
        Preferences preferences = AppConfig.getInstance().getPreferences();
        if (preferences.getBoolean(KEY_MAIL_ERROR_MESSAGE_INSERTED, false)) {
            return;
        }
        addMailAuthErrorMessage();
        preferences.setBoolean(KEY_MAIL_ERROR_MESSAGE_INSERTED, true);
    }

    /** A mail profile bound to another address than the user's own is dropped. */
    public static void checkAndClearMailProfile() {
        MailService service = MailService.getService();
        if (service == null) {
            return;
        }
        MailConfig.MailConfigInfo info = service.GetProtocolInfo();
        UserInfo user = AccountManager.getLoginUserInfo(null);
        if (info == null || TextUtils.isEmpty(info.emailAddress) || user == null || TextUtils.isEmpty(user.email)) {
            return;
        }
        if (!info.emailAddress.equalsIgnoreCase(user.email)) {
            LogUtil.info(TAG, "checkAndClearMailProfile", info.emailAddress, user.email);
            service.ResetMailProfile();
        }
    }

    /** Calendar invitations are saved only while the app may write the calendar. */
    public static void checkCalendarAuth() {
        boolean granted = ContextCompat.checkSelfPermission(AppUtils.appContext,
                Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        if (!granted && CalendarSettings.isSaveCalendar()) {
            LogUtil.info(TAG, "checkCalendarAuth", "no calendar permission, saving off");
            CalendarSettings.setSaveCalendar(false);
        }
    }

    /**
     * A bound mailbox opens its mail list. Otherwise, from the mail page (fromMail) it is a verify;
     * elsewhere it binds a new address.
     */
    public static void showMailVerifyOrGuide(Activity activity, boolean fromMail, int requestCode) {
        if (AccountManager.isMailBound()) {
            MailRecvMsgListActivity.startOnNewMail();
            return;
        }
        String corpDefaultMail = MailService.getService() == null ? null : MailService.getService().GetCorpDefaultMail();
        if (!TextUtils.isEmpty(corpDefaultMail)) {
            MailVerifyActivity.startForResult(activity, 5, requestCode);
        } else {
            MailVerifyActivity.startForResult(activity, fromMail ? 2 : 1, requestCode);
        }
    }

    public static void startBindMail(Activity activity, boolean modify, int requestCode) {
        MailVerifyActivity.startForResult(activity, modify ? 2 : 1, requestCode);
    }

    public static WwMail.NewMailTips toNewMailTips(WwMail.NewMailConversationInfo info) {
        if (info == null) {
            return null;
        }
        WwMail.NewMailTips tips = new WwMail.NewMailTips();
        tips.mailid = bytes(info.mailid);
        tips.subject = bytes(info.subject);
        tips.senderName = bytes(info.senderName);
        tips.abstract_ = bytes(info.abstract_);
        tips.attachCount = bytes(String.valueOf(info.attachmentCount));
        tips.recvTime = (int) info.dateTime;
        return tips;
    }

    public static WwMail.NewMailConversationInfo toNewMailConversationInfo(WwMail.NewMailTips tips) {
        if (tips == null) {
            return null;
        }
        WwMail.NewMailConversationInfo info = new WwMail.NewMailConversationInfo();
        info.mailid = text(tips.mailid);
        info.subject = text(tips.subject);
        info.senderName = text(tips.senderName);
        info.abstract_ = text(tips.abstract_);
        try {
            info.attachmentCount = Integer.parseInt(text(tips.attachCount).trim());
        } catch (NumberFormatException e) {
            info.attachmentCount = tips.attachments == null ? 0 : tips.attachments.length;
        }
        info.dateTime = tips.recvTime;
        return info;
    }

    /** A downloaded attachment goes to each chosen colleague and chat as a file message. */
    public static void forwardMailAttachment(Activity activity, WwMail.MailAttachment attachment, ContactItem[] contacts) {
        if (attachment == null || contacts == null || contacts.length == 0) {
            return;
        }
        List<User> users = new ArrayList<>();
        for (ContactItem contact : contacts) {
            User user = ContactItem.CONTACT_TO_USER.convert(contact);
            if (user != null) {
                users.add(user);
            }
        }
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = attachment.name;
        file.size = attachment.attachSize;
        file.md5 = attachment.attachMd5;
        file.fileId = attachment.fid;
        file.url = bytes(MailService.getService().GetMailAttachmentSavePath(attachment));
        MessageManager.sendPersonalMessageWithParams(activity, users.toArray(new User[0]), file, 8, null, null);
        for (ContactItem contact : contacts) {
            if (contact.mConversationItem != null) {
                MessageManager.send(contact.getItemId(), MessageManager.buildMessage(8, file), null, null);
            }
        }
    }

    public static boolean isMailAppInstalled() {
        try {
            AppUtils.appContext.getPackageManager().getPackageInfo(MAIL_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showMailAppNotInstalledDialog(Activity activity) {
        DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.mail_app_not_installed),
                AppUtils.getString(R.string.common_ok), null, null);
    }

    /** Opens the mail app, or says that it is missing. */
    public static void launchMailApplication(Activity activity, boolean compose, int from) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(MAIL_APP_PACKAGE);
        if (intent == null) {
            showMailAppNotInstalledDialog(activity);
            return;
        }
        LogUtil.info(TAG, "launchMailApplication", compose, from);
        AppContext.tryStartActivity(activity, intent);
    }

    /** A new mail to one address, in the mail app if it is there, else in any mail app. */
    public static void composeMailWithQqApp(Context context, String name, String address) {
        List<String> names = new ArrayList<>();
        List<String> emails = new ArrayList<>();
        names.add(name == null ? "" : name);
        emails.add(address);
        sendMail(context, null, null, names, emails, null, null);
    }

    /**
     * A mailto intent with the recipients, subject and body; cc names and addresses are optional.
     * Returns false when no app takes it.
     */
    public static boolean sendMail(Context context, String subject, String body, List<String> names, List<String> emails,
                                   List<String> ccNames, List<String> ccEmails) {
        if (emails == null || emails.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emails.toArray(new String[0]));
        if (ccEmails != null && !ccEmails.isEmpty()) {
            intent.putExtra(Intent.EXTRA_CC, ccEmails.toArray(new String[0]));
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (isMailAppInstalled()) {
            intent.setPackage(MAIL_APP_PACKAGE);
        }
        return AppContext.tryStartActivity(context, intent);
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value);
    }

    private static byte[] bytes(String value) {
        return value == null ? new byte[0] : value.getBytes();
    }
}
