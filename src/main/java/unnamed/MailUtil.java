/*
 * Gathers static helpers for the mail feature: parsing and classifying addresses, checking the
 * current account's protocol and identity, downloading and favoriting attachments, opening
 * contacts, and serving body images to a web view. Most helpers reach services through
 * Application.getInstance() and the current profile, so a profile must already be loaded.
 * Attachment work is asynchronous: an observer is registered on a Mail, kept in the static
 * observers set, and removed once the download reaches state 4, 3 or 1. Results come back through
 * CommonCallback as 1 or 0 in its first argument. The two image loaders return WebResourceResponse
 * objects, start downloads on the main thread and may block the calling thread for up to 30
 * seconds, sharing the caller's loading set and path map across calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.MailContactDetailActivity;
import com.tencent.wework.foundation.callback.GetQQMailAliasesCallback;
import com.tencent.wework.foundation.callback.ICheckAttachmentDownloadUrlCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISearchMailContactCallback;
import com.tencent.wework.foundation.callback.ITransferAttachmentCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.zhengwu.wuhan.R;

import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;

import unnamed.CommonCallbacks.CommonCallback;

/**
 * 邮件辅助类
 */
public class MailUtil {
    /**
     * Greedy match between the first and the last double quote, so text with two quoted parts
     * yields everything from the first quote to the last one, inner quotes included.
     */
    private final static Pattern quotedStringPattern = Pattern.compile("\".+\"");

    /**
     * 获取 email 正则表达式
     */
    private final static Pattern strictEmailPattern = Pattern
            .compile(
                    "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$",
                    Pattern.CASE_INSENSITIVE);

    /**
     * Same address pattern as strictEmailPattern but without the ^ and $ anchors or
     * CASE_INSENSITIVE, so find() can locate an address inside a longer display string. Case makes
     * no difference here because every letter class already lists both cases.
     */
    private final static Pattern emailPattern = Pattern.compile(
            // email address
            "([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)");

    public static final Pattern localImagePattern = Pattern
            .compile("<img(\\s.*?)src=\"(file://localhost)(.+?)(\")");

    /**
     * Group 1 captures the cid: reference inside a double-quoted src. It needs whitespace after
     * img and does not match single-quoted or unquoted src values.
     */
    private final static Pattern cidImagePattern = Pattern
            .compile("<img\\s.*?src\\s*=\\s*\"(cid:.+?)\".*?");

    /**
     * The pattern is anchored with ^ and $ and has no MULTILINE flag, so find() succeeds only when
     * the whole string is one address. The domain is either bracketed numeric octets or
     * dot-separated labels ending in two or more letters. email must not be null, since
     * Pattern.matcher rejects null.
     */
    public static boolean isValidEmail(String email) {
        if (strictEmailPattern.matcher(email).find()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text between the outermost quotes when a quoted part exists, otherwise the input
     * unchanged. For example, "Sales Team" followed by an address in angle brackets gives Sales
     * Team.
     */
    public static String stripQuotes(String str) {
        Matcher matcher = quotedStringPattern.matcher(str);

        if (matcher.find()) {
            str = matcher.group(0);
            return str.substring(1, str.length() - 1);
        }

        return str;
    }

    /**
     * Returns the first substring that looks like an address. For a display name followed by an
     * address in angle brackets, only the address part is returned. If nothing matches, the input
     * comes back unchanged rather than null.
     */
    public static String extractEmailAddress(String str) {
        Matcher matcher = emailPattern.matcher(str);

        if (matcher.find()) {
            return matcher.group(0);
        }

        return str;
    }

    /**
     * True when the department service's cached type for the address is 4, or when the address
     * ends with the listed domain. The suffix test is case-sensitive.
     */
    public static boolean isGmailAddress(String email) {
        int eType = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager()
                .GetDepartmentService().getCachedEmailType(email);
        return (eType == 4)
                || email != null && email.endsWith("@gmail.com");
    }

    /**
     * The AppConfig.qqMailDisabled flag short-circuits before any service lookup, so no domain or
     * cached type is consulted when it is set.
     */
    public static boolean isQqMailAddress(String email) {
        if (AppConfig.qqMailDisabled) {
            return false;
        }
        int eType = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager()
                .GetDepartmentService().getCachedEmailType(email);

        // Either the cached type equals 2 or the address ends with one of the four listed
        // suffixes. Like the Gmail check, the comparison is case-sensitive.
        return (eType == 2)
                || (email != null && (email.endsWith("@qq.com")
                        || email.endsWith("@org-mail.example")
                        || email.endsWith("@vip.qq.com") || email
                            .endsWith("@foxmail.com")));
    }

    /**
     * The answer comes only from the current profile's MailService protocol type being 4, read
     * fresh on every call.
     */
    public static boolean isExchangeProtocol(String email) {
        MailService mailService = Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService();
        return (4 == mailService
                .GetProtocolType());
    }

    /**
     * Reads the protocol type from the current profile's MailService on every call and compares it
     * with 1.
     */
    public static boolean isImapProtocol() {
        MailService mailService = Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService();
        return (1 == mailService
                .GetProtocolType());
    }

    /**
     * Same lookup as isImapProtocol, compared against 3.
     */
    public static boolean isPop3Protocol() {
        MailService mailService = Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService();
        return (3 == mailService
                .GetProtocolType());
    }

    /**
     * 是否用其他邮箱登录
     *
     * @param callback2 非空时结果通过回调通知，1 表示登录了其他邮箱
     */
    public static boolean isDifferentEmail(final String email,
            final CommonCallback callback2) {
        // Synchronous default: the address counts as different unless it matches both the login
        // email and the protocol email. The callback path below only clears this flag when the
        // login-email comparison succeeds synchronously.
        boolean isDiff = true; // 是否登录了其他邮箱
        String emailTemp;
        try {
            MailService mailService = Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getServiceManager()
                    .GetMailService();
            // emailAddress of the current protocol info. Any failure along the service chain falls
            // back to an empty string, which isSameMail always treats as not matching.
            emailTemp = mailService.GetProtocolInfo().emailAddress;
        } catch (Throwable e) {
            e.printStackTrace();
            emailTemp = "";
        }

        final String protoEmail = emailTemp;

        // With a callback, two comparisons are chained asynchronously: first against the login
        // email, then, only if that matched, against the protocol email. callback2 receives 1 for
        // different and 0 for same.
        if (callback2 != null) {
            final CommonCallback callback3 = new CommonCallback() {
                @Override
                public void onResult(final int errorCode, final int result,
                        final int param1, final String caller, final Object data) {
                    // isSameMail reports sameness in the first argument, so errorCode 0 here means
                    // the address differs from the login email and is reported as 1 (different).
                    boolean isDiff = (errorCode == 0) ? true : false; // 是否登录了其他邮箱

                    if (errorCode == 0) {
                        callback2.onResult(isDiff ? 1 : 0, 0, 0, null, null);
                    } else {
                        // The address matched the login email, so the protocol email decides. For
                        // example, if the protocol email is an unrelated address, isSameMail
                        // reports 0 and callback2 receives 1.
                        CommonCallback callbackWorker = new CommonCallback() {
                            @Override
                            public void onResult(int errorCode, int result, int param1,
                                    String caller, Object data) {
                                callback2.onResult(errorCode == 0 ? 1 : 0, 0, 0, null,
                                        null);
                            }
                        };

                        isSameMail(email, protoEmail, callbackWorker);
                    }
                }
            };

            // The return value reflects only the synchronous part of the login-email check. When
            // isSameMail has to fetch aliases asynchronously it returns false, so this method
            // returns true even if callback2 later reports 0.
            if (isSameMail(email, AccountManager
                    .getLoginUserInfo(null).email, callback3)) {
                isDiff = false;
            }
        } else if (!isSameMail(email,
                AccountManager.getLoginUserInfo(null).email, null)) {
            // Without a callback the login email is checked first; a mismatch is logged and isDiff
            // stays true.
            Logger.v("MailUtil", "isDifferntEmail",
                    email + ", LoginUserInfo email: "
                            + AccountManager.getLoginUserInfo(null).email);
        } else if (!isSameMail(email, protoEmail, null)) {
            // The login email matched but the protocol email did not; this is also reported as
            // different.
            Logger.v("MailUtil", "isDifferntEmail",
                    email + ", proto: " + protoEmail);
        } else {
            // Only when both comparisons succeed does the method report the same mailbox.
            isDiff = false;
        }

        return isDiff;
    }

    /**
     * 两个邮箱地址是否一致。email1 是 email2 关联的 QQ 邮箱别名时也视为一致
     *
     * @param callback 结果为 1 表示一致，0 表示不一致；缓存中没有匹配的别名时会异步拉取别名后再回调
     */
    private static boolean isSameMail(final String email1, final String email2,
            final CommonCallback callback) {
        // Contract: the callback's first argument is 1 for same and 0 for different. It is called
        // at most once per call, either synchronously or from the alias fetch.
        Logger.d("MailUtil", "isSameMail", email1, email2, callback);

        boolean isSame = false;
        // An empty or null address on either side never matches; the callback still receives 0 in
        // that case.
        if (!TextUtils.isEmpty(email1) && !TextUtils.isEmpty(email2)) {
            if (TextUtils.equals(email1, email2)) {
                isSame = true;
                if (callback != null) {
                    callback.onResult(1, 0, 0, null, null);
                }
            } else {
                // The uin whose alias list is consulted. It comes from the profile when email2 is
                // the login email of a QQ-mail login; otherwise it is looked up by email2 through
                // the login helper.
                long qmUin = 0;
                try {
                    // Both sources sit inside the try, so any exception just leaves qmUin at 0 and
                    // the code falls through to the plain comparison below.
                    if (TextUtils.equals(email2,
                            AccountManager.getLoginUserInfo(null).email)
                            && AccountManager.isQqMailLogin()) {
                        qmUin = Application.getInstance().GetProfileManager()
                                .GetCurrentProfile().getUserInfo().qqmailUin;
                    }

                    // The login-helper lookup runs only when the profile gave no positive uin, and
                    // it fills info in place.
                    if (qmUin <= 0) {
                        WloginSimpleInfo info = new WloginSimpleInfo();
                        Application
                                .getInstance()
                                .GetWtloginHelper()
                                .GetBasicUserInfo(email2, info);
                        if (info != null) {
                            qmUin = info._uin;
                        }
                    }
                } catch (Throwable e) {
                    Logger.w("MailUtil", "isSameMail", email1, email2, e);
                }

                // Without a uin there are no aliases to check, so the result is plain string
                // equality, which is false here because the equal case was already handled above.
                if (qmUin <= 0) {
                    isSame = false;
                    if (TextUtils.equals(email1, email2)) {
                        isSame = true;
                    }
                    if (callback != null) {
                        callback.onResult(isSame ? 1 : 0, 0, 0, null, null);
                    }
                    return isSame;
                }

                // Only the cached alias list is read here. A network fetch happens only below,
                // when the cache is non-empty yet has no hit and a callback exists.
                String[] aliases = Application.getInstance().GetProfileManager()
                        .GetCurrentProfile().getServiceManager()
                        .GetDepartmentService().GetCachedQQMailAliases(qmUin);

                // A cached alias equal to email1 counts as the same mailbox. For example, email2
                // is the login address and email1 is one of its aliases, so the callback receives
                // 1 and true is returned.
                if (aliases != null && aliases.length > 0) {
                    for (String alias : aliases) {
                        if (TextUtils.equals(alias, email1)) {
                            isSame = true;
                            if (callback != null) {
                                callback.onResult(1, 0, 0, null, null);
                            }
                            return isSame;
                        }
                    }

                    // No cached hit: the aliases are fetched again and the callback is answered
                    // from the fresh list. The method itself has already returned false by the
                    // time this result arrives.
                    if (callback != null) {
                        Application.getInstance().GetProfileManager()
                                .GetCurrentProfile().getServiceManager()
                                .GetDepartmentService().GetQQMailAliases(qmUin,
                                new GetQQMailAliasesCallback() {

                                    @Override
                                    public void onResult(int code,
                                            String[] aliases) {
                                        boolean isSame = false;

                                        if (aliases != null) {
                                            for (String alias : aliases) {
                                                if (TextUtils.equals(alias,
                                                        email1)) {
                                                    isSame = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // A null alias list from the fetch is reported as 0,
                                        // whatever the code value.
                                        callback.onResult(isSame ? 1 : 0, 0, 0,
                                                null, null);
                                    }
                                });
                    }
                } else {
                    isSame = false;
                    if (TextUtils.equals(email1, email2)) {
                        isSame = true;
                    }
                    if (callback != null) {
                        callback.onResult(isSame ? 1 : 0, 0, 0, null, null);
                    }
                }
            }
        } else {
            // The empty-input case also answers through the callback, so callers relying on it are
            // always notified.
            if (callback != null) {
                callback.onResult(0, 0, 0, null, null);
            }
        }

        return isSame;
    }

    /**
     * 收集邮件附件
     */
    public static void collectAttachment(final Activity activity,
            final Mail mail, final int attachIndex) {
        // QQ-mail or mail logins favorite the attachment by its server attachId, transferring it
        // first if it has none. Other logins upload the downloaded file instead.
        if (AccountManager.isQqMailLogin() || AccountManager.isMailLogin()) {
            final WwMail.MailAttachment attach = mail.getInfo().attachList[attachIndex];

            // An attachment that already has an attachId can be favorited at once, with no server
            // round trip.
            if (attach.attachId != null && attach.attachId.length > 0) {
                final String filePath = Application.getInstance()
                        .GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetMailService().GetMailAttachmentSavePath(attach);
                favoriteAttachment(activity, attach, filePath);
            } else {
                // The progress dialog is dismissed in the transfer callback, whatever the outcome.
                DialogUtil
                        .showProgress(
                                activity,
                                AppUtils.getString(R.string.mail_transfer_attachment));

                // attachIndex must be a valid index into attachList, both here and when the info
                // is read again after the transfer.
                Application
                        .getInstance()
                        .GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetMailService()
                        .TransferAttachment(
                                2,
                                mail,
                                attachIndex, new ITransferAttachmentCallback() {

                                    @Override
                                    public void onResult(
                                            int spaceRestLimitSize,
                                            String fid, String name) {
                                        DialogUtil
                                                .dismissProgress3(activity);

                                        // A non-zero spaceRestLimitSize or an empty fid is treated
                                        // as failure and only a toast is shown.
                                        if ((spaceRestLimitSize != 0)
                                                || (StringUtils2
                                                        .isEmpty(fid))) {
                                            String str = AppUtils
                                                    .getString(R.string.mail_transfer_attachment_failed);
                                            ToastUtil.showIconToast(str,
                                                    R.drawable.icon_fail);
                                        } else {
                                            // The attachment is read again through requestInfo()
                                            // after the transfer, since the copy read before the
                                            // transfer had no attachId. favoriteAttachment does
                                            // nothing unless the new copy has one.
                                            WwMail.MailAttachment newAttach = mail
                                                    .requestInfo().attachList[attachIndex];
                                            String newFilePath = Application
                                                    .getInstance()
                                                    .GetProfileManager()
                                                    .GetCurrentProfile()
                                                    .getServiceManager()
                                                    .GetMailService()
                                                    .GetMailAttachmentSavePath(newAttach);
                                            favoriteAttachment(activity,
                                                    newAttach, newFilePath);
                                        }
                                    }
                                });
            }
        } else {
            // This path needs the attachment already saved locally; uploadAttachmentToFtn only
            // shows a failure toast otherwise.
            uploadAttachmentToFtn(activity, mail, attachIndex);
        }
    }

    /**
     * 下载邮件附件
     *
     * @param activity 开始时有用户反馈 下载完毕时只有失败才有用户反馈
     */
    public static void downloadAttachment(final Activity activity,
            final Mail mail, final int attachIndex, final CommonCallback callback) {
        // Callback contract: 1 when the file is present and the download state is 4; 0 after a
        // failed state once the user cancels the retry dialog, or at once when activity is null.
        WwMail.MailAttachment attachment = mail.getInfo().attachList[attachIndex];

        String savePath = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetMailService()
                .GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex]);

        Logger.d("MailUtil", "downloadMailAttach", attachIndex,
                attachment.downloadState, savePath);

        // Fast path: an attachment already in state 4 whose file exists is reported without any
        // dialog or download.
        if (attachment.downloadState == 4
                && FileUtil.isFileExist(savePath)) {
            if (callback != null) {
                callback.onResult(1, 0, 0, null, null);
            }

            return;
        } else {
            // Cancel asks the mail service to stop this download. The callback is only called
            // later, if the observer then receives state 3, 4 or 1.
            final Dialog dialog = showCustomDialog(activity,
                    AppUtils.getString(R.string.mail_attanch_downloading),
                    null, AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Application
                                    .getInstance()
                                    .GetProfileManager().GetCurrentProfile().getServiceManager()
                                    .GetMailService()
                                    .StopDownloadingAttachment(attachIndex,
                                            mail, null);
                        }
                    });

            // The one-element array gives the anonymous observer a reference to itself for the
            // RemoveObserver and observers.remove calls.
            IMailObserver[] holder = new IMailObserver[] {
                null
            };
            holder[0] = new IMailObserver() {
                @Override
                public void onAttacheDownloadProgressChanged(Mail mailSender,
                        int index) {
                }

                @Override
                public void onAttachmentDownloadStateChanged(Mail mail,
                        int index) {
                    // Events for other attachments of the same mail are ignored, so the observer
                    // stays registered until its own index reaches a final state.
                    if (attachIndex == index) {
                        int state = mail.getInfo().attachList[attachIndex].downloadState;
                        final String fileSavePath = Application.getInstance()
                                .GetProfileManager().GetCurrentProfile().getServiceManager()
                                .GetMailService()
                                .GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex]);

                        Logger.d("MailUtil", "downloadMailAttach done",
                                attachIndex, attachment.downloadState,
                                fileSavePath);

                        // Success needs both state 4 and an existing file at the save path. The
                        // observer unregisters itself so later events are not handled twice.
                        if (state == 4
                                && FileUtil.isFileExist(fileSavePath)) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            if (callback != null) {
                                callback.onResult(1, 0, 0, null, null);
                            }

                            mail.RemoveObserver(holder[0]);
                            observers.remove(holder[0]);
                            return;
                        }

                        // States 3 and 1, or state 4 with the file missing, end the attempt as a
                        // failure. Any other state leaves the dialog open and the observer
                        // registered.
                        if (state == 4
                                || state == 3
                                || state == 1) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            mail.RemoveObserver(holder[0]);
                            observers.remove(holder[0]);


                        	// Without an activity no retry dialog can be shown, so the caller gets
                        	// 0 directly.
                        	if (activity == null) {
                            	if (callback != null) {
		                            callback.onResult(0, 0, 0, null, null);
		                         }
                            	return;
                            }

                            // The retry dialog asks the user whether to try again.
                            DialogUtil.showSimpleDialog(
                                    activity,
                                    null,
                                    AppUtils.getString(R.string.mail_attanch_download_fail),
                                    AppUtils.getString(R.string.mail_retry),
                                    AppUtils.getString(R.string.common_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE: {
                                                    // Retry calls this method again, which repeats the
                                                    // fast-path check and registers a new observer; this
                                                    // one was already removed above.
                                                    downloadAttachment(activity,mail, attachIndex, callback);
                                                    break;
                                                }
                                                default: {
                                                    if (callback != null) {
                                                        callback.onResult(0, 0, 0, null, null);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onSendMailProgressChanged(Mail mail) {
                }

                @Override
                public void onSendMailStateChanged(Mail mail, String msg,
                        String sendId) {
                }
            };
            // The observer is registered before LoadMailAttachment is called, so a state change
            // reported during or after that call can reach it.
            mail.AddObserver(holder[0]);
            observers.add(holder[0]);

            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetMailService()
                    .LoadMailAttachment(attachIndex, mail);
        }
    }

    /**
     * Holds a reference to every observer this class registers on a Mail until the observer's
     * final state removes it from both the mail and this set. It is not synchronized, so it is
     * only touched where observers are added and removed.
     */
    private static HashSet<IMailObserver> observers = new HashSet<IMailObserver>();

    /**
     * Uploads the locally saved attachment file and favorites the result as a file message with
     * content type 20. The upload's UUID, key bytes and MD5 fill the message in place of the
     * server attachId.
     */
    private static void uploadAttachmentToFtn(final Activity activity,
            final Mail mail, final int attachIndex) {
        final com.tencent.wework.foundation.model.pb.WwMail.MailAttachment attachment = mail.getInfo().attachList[attachIndex];

        String filePath = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetMailService()
                .GetMailAttachmentSavePath(attachment);

        Logger.d("MailUtil", "collectMailAttachByFtn", attachIndex,
                attachment.downloadState, filePath);

        // Nothing is uploaded when the file is not on disk; only the failure toast is shown.
        if (!FileUtil.isFileExist(filePath)) {
            String str = AppUtils
                    .getString(R.string.mail_transfer_attachment_failed);
            ToastUtil.showIconToast(str, R.drawable.icon_fail);
        } else {
            // Set by the cancel button so that the error which follows from FtnStopUploadFile does
            // not also show a failure toast.
            final boolean[] isCancelled = new boolean[] { false };
            final String filePathCopy = filePath;

            // showCustomDialog returns null when activity is null, so a null activity makes
            // dialog.dismiss() throw in the callback, and the surrounding try swallows that.
            final Dialog dialog = showCustomDialog(activity,
                    AppUtils.getString(R.string.mail_attanch_collecting), null,
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            isCancelled[0] = true;
                            Application
                                    .getInstance()
                                    .GetProfileManager().GetCurrentProfile().getServiceManager()
                                    .GetConversationService()
                                    .FtnStopUploadFile(filePathCopy);
                        }
                    });

            // The upload is keyed by the file path; the cancel handler stops it through the same
            // path.
            Application
                    .getInstance()
                    .GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService()
                    .FtnUploadFileOnPath(true, filePath,
                            new IFtnUploadCallback() {
                                @Override
                                public void onResult(int err_code, String strUUID,
                                        byte[] data, String strMd5) {
                                    Logger.d(
                                            "MailUtil",
                                            "collectMailAttachByFtn onResult",
                                            attachIndex,
                                            err_code,
                                            strUUID,
                                            (data != null) ? data.length : 0,
                                            strMd5);

                                    // Dismissal may fail if the dialog is already gone, for
                                    // example after cancel; the error is ignored.
                                    try {
                                        dialog.dismiss();
                                    } catch (Throwable e) {
                                    }

                                    // A cancelled upload ends silently; any other error shows the
                                    // failure toast.
                                    if (err_code != 0) {
                                        if (!isCancelled[0]) {
                                            String str = AppUtils
                                                    .getString(R.string.mail_transfer_attachment_failed);
                                            ToastUtil.showIconToast(str,
                                                    R.drawable.icon_fail);
                                        }
                                    } else {
                                        // Send time is in whole seconds, cast to int.
                                        MessageItem2 msg = new MessageItem2<>();
                                        msg.setSenderId(AccountManager.getCurrentUserId());
                                        msg.setSendTime(
                                                (int) (System.currentTimeMillis()/ 1000));
                                        msg.setContentType(20);

                                        com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage file = new com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage();
                                        // url, fileId and md5 are stored with the platform default
                                        // charset of String.getBytes().
                                        file.url = filePathCopy.getBytes();
                                        file.fileName = attachment.name;
                                        file.fileId = strUUID.getBytes();
                                        file.aesKey = data;
                                        file.size = FileUtil
                                                .getFileSize(filePathCopy);
                                        file.md5 = strMd5.getBytes();
                                        msg.setFileMessage(file);

                                        FavoriteManager.getInstance().addFavorite(
                                                msg, activity);
                                        ToastUtil
                                                .showToast(R.string.favorite_suc,
                                                        3);
                                    }
                                }
                            }, null);
        }
    }

    /**
     * 显示一个自定义的dialog
     */
    public static Dialog showCustomDialog(final Context context,
            final String message, final String positiveText,
            final String negativeText,
            final DialogInterface.OnClickListener listener) {
        // Returns null and shows nothing when context is null; otherwise the returned dialog has
        // already had show() attempted.
        Dialog dialog = null;
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewLayout = inflater.inflate(
                    R.layout.custom_progress_dialog_layout, null);
            ((TextView) viewLayout.findViewById(R.id.custom_dialog_msg))
                    .setText(message);
            // An empty or null label hides the button; a click listener is still attached to it
            // below.
            if (!TextUtils.isEmpty(positiveText)) {
                ((TextView) viewLayout.findViewById(R.id.custom_dialog_postive_btn))
                        .setText(positiveText);
            } else {
                viewLayout.findViewById(R.id.custom_dialog_postive_btn)
                        .setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(negativeText)) {
                ((TextView) viewLayout.findViewById(R.id.custom_dialog_negative_btn))
                        .setText(negativeText);
            } else {
                viewLayout.findViewById(R.id.custom_dialog_negative_btn)
                        .setVisibility(View.GONE);
            }
            // Touching outside does not close the dialog, so the buttons or the back key are the
            // ways out.
            dialog = new Dialog(context, R.style.AppTheme_Dialog);
            dialog.setCanceledOnTouchOutside(false);

            // Without a listener the buttons have no click handler and do not dismiss the dialog.
            // With one, the listener runs first and the dialog is dismissed afterwards.
            if (listener != null) {
                final Dialog dialogTemp = dialog;
                viewLayout.findViewById(R.id.custom_dialog_postive_btn)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                listener.onClick(dialogTemp,
                                        DialogInterface.BUTTON_POSITIVE);
                                try {
                                    dialogTemp.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                viewLayout.findViewById(R.id.custom_dialog_negative_btn)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                listener.onClick(dialogTemp,
                                        DialogInterface.BUTTON_NEGATIVE);
                                // Unlike the positive button, this dismissal is not wrapped in a
                                // try.
                                dialogTemp.dismiss();
                            }
                        });
            }

            // Callers get the dialog even when show() throws, for example if the window is no
            // longer valid.
            dialog.setContentView(viewLayout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            try {
                dialog.show();
            } catch (Exception ex) {
            }
        }
        return dialog;
    }

    /**
     * Favorites an attachment that already has a server attachId as a file message with content
     * type 8, with the size taken from the attachment rather than the file on disk. Attachments
     * without an attachId are skipped silently.
     */
    private static void favoriteAttachment(Activity activity,
            WwMail.MailAttachment attach, String filePath) {
        if (attach.attachId != null && attach.attachId.length > 0) {
            MessageItem2 msg = new MessageItem2<>();
            msg.setSenderId(AccountManager.getCurrentUserId());
            msg.setSendTime((int) (System.currentTimeMillis() / 1000));
            msg.setContentType(8);

            com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage file = new com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage();
            file.url = filePath.getBytes();
            file.fileName = attach.name;
            file.fileId = attach.attachId;
            file.size = attach.attachSize;
            msg.setFileMessage(file);

            FavoriteManager.getInstance().addFavorite(msg, activity);
            ToastUtil.showToast(R.string.favorite_suc, 3);
        }
    }

    /**
     * Lookup order: a directory user found by the address opens the contact detail screen;
     * otherwise the mail contacts are searched; if that also finds nothing, a contact is built
     * from the given name and address.
     */
    public static void openMailContact(final Context context, final ContactEmail contact) {
        Application
                .getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetDepartmentService()
                .SearchUserByMailAddress(contact.email, 1,
                        new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int result_code, User[] users) {
                                // Only the first user found is shown; the result code is not
                                // checked.
                                if (users != null && users.length > 0) {
                                    ContactDetailActivity.start(context,
                                            users[0]);
                                } else {
                                    Application
                                            .getInstance()
                                            .GetProfileManager()
                                            .GetCurrentProfile().getServiceManager()
                                            .GetMailService()
                                            .SearchContactsByEmail(contact.email,
                                                    new ISearchMailContactCallback() {
                                                        @Override
                                                        public void onResult(int errorCode,
                                                                WwMail.Contact[] contacts) {
                                                            WwMail.Contact newContact;

                                                            // Only the first matching mail contact is used.
                                                            if (contacts != null && contacts.length > 0) {
                                                                newContact = contacts[0];
                                                            } else {
                                                                // The synthesized contact holds just a nick and a
                                                                // single address, both as default-charset bytes.
                                                                newContact = new WwMail.Contact();
                                                                newContact.nick = contact.name
                                                                        .getBytes();
                                                                newContact.emails = new byte[1][];
                                                                newContact.emails[0] = contact.email
                                                                        .getBytes();
                                                            }

                                                            MailContactDetailActivity.start(context,
                                                                    newContact);
                                                        }
                                                    });
                                }
                            }
                        });
    }

    /**
     * Return the number of attachment type is not inner.（附件不包括内嵌图。）
     */
    public static int countNormalAttachments(
            WwMail.MailAttachment[] attachments) {
        // Counts non-null entries whose type is not 1. For example, types 1, 0, null and 2 give 2;
        // a null or empty array gives 0.
        int nRet = 0;
        if (attachments != null && attachments.length > 0) {
            for (WwMail.MailAttachment attach : attachments) {
                if (attach != null) {
                    if (attach.type != 1) {
                        nRet++;
                    }
                }
            }
        }
        return nRet;
    }

    public static class CidImageMatch {
        public String url;

        public String localUrl;

        public int start;

        public int end;
    }

    /**
     * 到了可以直接显示的程度。
     * 如果说已经load，则该函数会立即返回，否则会阻塞住（最多 30 秒），直到文件可以使用
     */
    public static WebResourceResponse loadBodyImage(final String url, Map<String, String> requestHeaders, final Mail mail,
            final Runnable onLoadCallback,
            final HashSet<String> loadingImages,
            final HashMap<String, String> localImages) {
        // Lookup order: the caller's localImages map by URL, then loadInlineImage for anything
        // that is not a cid: reference, then the mail's inline attachments. loadingImages is keyed
        // by cid while localImages is keyed by the full URL.
        WebResourceResponse result = null;
        Logger.d("MailUtil", "loadBodyImage", url);

        if (url == null) {
            return result;
        }

        // A cached path is streamed directly; a file that can no longer be opened gives null.
        String localUrl = localImages.get(url);
        if (localUrl != null) {
            try {
                result = new WebResourceResponse(
                        "image/png",
                        "UTF-8",
                        new FileInputStream(localUrl));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A URL of exactly "cid:" also goes to loadInlineImage, since it has no cid after the
            // prefix.
            if (!url.startsWith("cid:") || url.length() < 5) {
                return loadInlineImage(url, requestHeaders, onLoadCallback,
                        loadingImages, localImages);
            }

            if (mail != null && mail.getLastInfo() != null
                    && mail.getLastInfo().attachList != null
                    && mail.getLastInfo().attachList.length > 0) {
                // The text after "cid:" is compared byte for byte with each attachment's cid,
                // using the default charset. attachIndex2 counts the entries passed, so it ends at
                // the matching index.
                final String cid = url.substring(4);
                final WwMail.MailAttachment[] attachListTemp = new WwMail.MailAttachment[] { null };
                final int[] attachIndex2 = new int[] { 0 };
                // Searches getLastInfo(), while the download code below reads getInfo() and
                // requestInfo(); the index found here is used on those lists as well.
                for (WwMail.MailAttachment attach : mail.getLastInfo().attachList) {
                    if (Arrays.equals(attach.cid, cid.getBytes())) {
                        attachListTemp[0] = attach;
                        break;
                    }

                    attachIndex2[0]++;
                }

                // A cid with no matching attachment yields null.
                if (attachListTemp[0] == null) {
                    return result;
                }

                Logger.d("MailUtil", "loadBodyImage2", cid);

                // The lock, condition and signaled flag let a caller off the main thread wait
                // until the main-thread runnable has finished its checks.
                final Lock lock = new ReentrantLock();
                final Condition cond = lock
                        .newCondition();
                // Set under the lock before signalling, so a caller that takes the lock after the
                // signal sees true and does not wait.
                final boolean[] signaled = new boolean[] { false };

                // Runs on the main thread. It either records an already downloaded file in
                // localImages or starts one download per cid, then always signals. The signal
                // comes when this check ends, not when the download finishes.
                final Runnable removeLoadingObserver = new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes the mail info so the download state read below is current.
                        mail.requestInfo();

                        final String savePath = Application
                                .getInstance()
                                .GetProfileManager().GetCurrentProfile()
                                .getServiceManager().GetMailService()
                                .GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex2[0]]);

                        // State 4 with an existing file: the path is recorded under the URL and
                        // the cid leaves the loading set, with no download.
                        if (mail.getInfo().attachList[attachIndex2[0]].downloadState == 4
                                && FileUtil.isFileExist(savePath)) {
                            Logger.d("MailUtil", "loadBodyImage file exist");

                            try {
                                localImages.put(url, savePath);
                                loadingImages.remove(cid);
                            } catch (Throwable e) {
                            }
                        } else if (!loadingImages.contains(cid)) {
                            // Marking the cid as loading before starting keeps a second request
                            // for the same cid from adding another observer.
                            loadingImages.add(cid);

                            // The holder lets the observer unregister itself.
                            IMailObserver[] holder = new IMailObserver[] { null };
                            holder[0] = new IMailObserver() {
                                @Override
                                public void onAttacheDownloadProgressChanged(Mail mailSender,
                                        int attachIndex) {
                                    // The "ssstoppp" entry in the loading set makes the observer
                                    // unregister and stop the download of the index it was
                                    // notified about.
                                    if (loadingImages.contains("ssstoppp")) {
                                        mail.RemoveObserver(holder[0]);
                                        observers.remove(holder[0]);
                                        Application
                                                .getInstance()
                                                .GetProfileManager().GetCurrentProfile().getServiceManager()
                                                .GetMailService()
                                                .StopDownloadingAttachment(attachIndex, mail, null);

                                        Logger.d("MailUtil",
                                                "loadBodyImage ssstoppp onAttacheDownloadProgressChanged");
                                    }
                                }

                                @Override
                                public void onAttachmentDownloadStateChanged(Mail mailSender,
                                        int attachIndex) {
                                    Logger.d("MailUtil",
                                            "loadBodyImage onAttachmentDownloadStateChanged",
                                            attachIndex);

                                    // Same stop check as above, applied on state changes as well.
                                    if (loadingImages.contains("ssstoppp")) {
                                        mail.RemoveObserver(holder[0]);
                                        observers.remove(holder[0]);
                                        Application
                                                .getInstance()
                                                .GetProfileManager().GetCurrentProfile().getServiceManager()
                                                .GetMailService()
                                                .StopDownloadingAttachment(attachIndex, mail, null);

                                        Logger.d("MailUtil",
                                                "loadBodyImage ssstoppp onAttachmentDownloadStateChanged");
                                    } else if (attachIndex == attachIndex2[0]) {
                                        final int state = mailSender.getInfo().attachList[attachIndex].downloadState;

                                        Logger.d("MailUtil",
                                                "loadBodyImage onAttachmentDownloadStateChanged ",
                                                attachIndex, state);

                                        String savePath2 = Application
                                                .getInstance()
                                                .GetProfileManager().GetCurrentProfile().getServiceManager()
                                                .GetMailService()
                                                .GetMailAttachmentSavePath(mailSender.getInfo().attachList[attachIndex]);

                                        // A finished file is recorded under the URL, and
                                        // onLoadCallback runs on the thread delivering the event
                                        // so the caller can request the image again.
                                        if (state == 4
                                                && FileUtil.isFileExist(savePath2)) {
                                            try {
                                                localImages.put(url, savePath2);
                                                Logger.d("MailUtil",
                                                        "loadBodyImage onAttachmentDownloadStateChanged sucess");

                                                if (onLoadCallback != null) {
                                                    onLoadCallback.run();
                                                }

                                                loadingImages.remove(cid);
                                            } catch (Throwable e) {
                                            }
                                        }

                                        // Final states end observation for this cid even without a
                                        // file, so a later request can start a new download.
                                        if (state == 3
                                                || state == 4
                                                || state == 1) {
                                            mail.RemoveObserver(holder[0]);
                                            observers.remove(holder[0]);
                                            loadingImages.remove(cid);
                                        }
                                    }
                                }

                                @Override
                                public void onSendMailProgressChanged(Mail mail) {
                                }

                                @Override
                                public void onSendMailStateChanged(Mail mail, String msg,
                                        String sendId) {
                                }
                            };
                            // Registered before LoadMailAttachment is called, so a state change
                            // reported during or after that call can reach it.
                            observers.add(holder[0]);
                            mail.AddObserver(holder[0]);

                            Application
                                    .getInstance()
                                    .GetProfileManager().GetCurrentProfile().getServiceManager()
                                    .GetMailService()
                                    .LoadMailAttachment(attachIndex2[0], mail);
                        }

                        // Reached on every path through the runnable, so a waiting caller is
                        // always released.
                        lock.lock();
                        signaled[0] = true;
                        cond.signalAll();
                        lock.unlock();
                    }
                };

                // On the main thread the runnable runs inline, because waiting there would block
                // the thread that must run it.
                if (ThreadUtil.isOnMainThread()) {
                    removeLoadingObserver.run();
                } else {
                    // Off the main thread the runnable is posted and the caller waits at most 30
                    // seconds for its signal.
                    ThreadUtil.runOnMainThread(removeLoadingObserver);

                    // The flag is checked under the lock, so a signal sent before the lock is
                    // taken is not waited for.
                    lock.lock();
                    try {
                        if (!signaled[0]) {
                            cond.await(30, TimeUnit.SECONDS);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    lock.unlock();
                }

                Logger.d("MailUtil", "loadBodyImage3", url);

                // If localImages has no entry for the URL yet, for example because the download
                // has only just started, the FileInputStream constructor throws, the exception is
                // printed, and null is returned.
                try {
                    result = new WebResourceResponse(
                            "image/png",
                            "UTF-8",
                            new FileInputStream(localImages.get(url)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Fetches redirectUrl with the given headers and, on HTTP 200 with a non-empty body, stores
     * the bytes in the image disk cache under the key resolved from inUrl. Later lookups by the
     * original URL then find the file.
     */
    private static void downloadImage(String inUrl, String redirectUrl, Map<String, String> header) {
        byte[] respData = null;
        HttpConnection conn = null;
        String serverUrl = "";
        int respCode = -1;

        try {
            // A null connection ends the call after a warning; the finally block still passes it
            // to release.
            conn = HttpClientManager.getInstance().acquire(redirectUrl);
            if (conn == null)
            {
                Logger.w(
                        "MailUtil", "downloadImage httpUtil is null url: ",
                        redirectUrl);
                return;
            }

            // Issues the request with the caller's headers.
            conn.execute(null, header, 0, 0, true);

            respCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == respCode)
            {
                respData = conn.getResponseData();
                if (respData != null && respData.length > 0) {
                    LogUtil.d("NETFLOW", "NETFLOW MailUtil download length :", respData.length);

                    // The cache key comes from inUrl, not redirectUrl, so callers can look the
                    // image up by the address they started with.
                    serverUrl = ImageCacheEngine.getInstance().resolveKey(inUrl, 3, false);
                    String localUrl = ImageCacheEngine.getInstance()
                            .getDiskCache().getFilePath(serverUrl);

                    // cacheImageFile runs only when the first write succeeded.
                    if (FileUtil.writeFile(localUrl, respData)) {
                        ImageCacheEngine.getInstance().cacheImageFile(localUrl, inUrl, false);
                        FileUtil.writeFile(localUrl, respData);
                    }
                }

            }

            // Logs the body size, or 0 when nothing was read, together with the response code on
            // every completed request.
            try {
                Logger.w(
                        "MailUtil",
                        "ImageCache Http DownloadPhoto flow:",
                        respData == null ? 0 : respData.length,
                        " respCode: ", respCode);
            }
            catch (Exception e) {
            }

        } catch (Throwable e) {
            Logger.w("MailUtil", "ImageCache Http DownloadPhoto: ", e);
        }
        finally {
            // Runs on every path so the connection goes back to the manager.
            HttpClientManager.getInstance().release(conn);
        }
    }

    /**
     * 可直接呈现的图片。
     * @return null 表示不用拦截，多数是这种情况，已经下好的地址则返回网页专用的WebResourceResponse
     */
    public static WebResourceResponse loadInlineImage(final String url, final Map<String, String> headers,
            final Runnable onLoadCallback,
            final HashSet<String> loadingUrls,
            final HashMap<String, String> cache) {
        // Lookup order: the caller's cache map, then a non-http URL opened as a local file path,
        // then the image disk cache, then a download. The caller's thread may wait up to 30
        // seconds for the download.
        WebResourceResponse result = null;

        Logger.d("MailUtil", "loadInlineImage", url);

        if (TextUtils.isEmpty(url)) {
            return result;
        }

        // cache maps URL to local file path and is filled by the download runnables below.
        String localUrl = cache.get(url);
        if (localUrl != null) {
            try {
                result = new WebResourceResponse(
                        "image/png",
                        "UTF-8",
                        new FileInputStream(localUrl));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Any URL not starting with http is opened directly as a file path; a failure only
            // logs and gives null.
            if (!url.startsWith("http")) {
                try {
                    result = new WebResourceResponse(
                            "image/png",
                            "UTF-8",
                            new FileInputStream(url));
                }
                catch (Throwable e){
                    Logger.d("MailUtil", "loadInlineImage", e);
                }

                return result;
            }


            // A file already in the image disk cache for this URL is served without a download.
            String savePath = ImageCacheEngine.getInstance().getImagePathByUrl(url, false);

            //缓存已经存在，把本地URL直接交给WebResourceResponse，然后返回。
            if (!TextUtils.isEmpty(savePath)) {
                try {
                    result = new WebResourceResponse(
                            "image/png",
                            "UTF-8",
                            new FileInputStream(
                                    savePath));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                // A URL already being downloaded by an earlier call returns null at once instead
                // of waiting again, and that earlier download's onLoadCallback reports the result.
                if (loadingUrls.contains(url)) {
                    return result;
                }

                // Added before the main-thread work starts, which is also what the wait below
                // checks.
                loadingUrls.add(url);

                // Released by whichever runnable finishes or sees the stop marker.
                final Lock lock = new ReentrantLock();
                final Condition cond = lock
                        .newCondition();

                // Header preparation and the download-URL check run on the main thread; the
                // download itself runs in the background.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The "ssstoppp" entry makes every stage signal and return without
                        // downloading. The URL is left in the loading set, and the waiting caller
                        // is released.
                        if (loadingUrls.contains("ssstoppp")) {
                            Logger.d("MailUtil", "loadInlineImage ssstoppp run");
                            lock.lock();
                            cond.signalAll();
                            lock.unlock();
                            return;
                        }
                        Common.UserInfo userInfo = Application.getInstance().GetProfileManager()
                                .GetCurrentProfile().getUserInfo();
                        // The caller's headers map is modified in place. For example, a bizuin of
                        // 0 and a qqmailUin of 123 give the cookie curuin=123.
                        if (userInfo != null) {
                            // 添加邮件qq帐号相关的参数
                            headers.put("QQMAIL-VID", String.valueOf(userInfo.uin));

                            // A positive bizuin takes priority over qqmailUin.
                            long qqmailUin = userInfo.bizuin > 0 ? userInfo.bizuin : userInfo.qqmailUin;
                            headers.put("Cookie", "curuin=" + qqmailUin);
                        }

                        // The callback path downloads from the redirect URL it receives. A true
                        // return value also starts a direct download of the original URL, further
                        // down.
                        boolean isSync = Application
                                .getInstance()
                                .GetProfileManager().GetCurrentProfile().getServiceManager()
                                .GetMailService()
                                .CheckAttachmentDownloadUrl(
                                        url,
                                        new ICheckAttachmentDownloadUrlCallback() {
                                            @Override
                                            public void onResult(String redirectUrl) {
                                                Logger.d(
                                                        "MailUtil", "loadInlineImage onResult",
                                                        redirectUrl);

                                                // The stop marker is checked again because the
                                                // result can arrive after a stop was requested.
                                                if (loadingUrls.contains("ssstoppp"))
                                                {
                                                    Logger.d("MailUtil", "loadInlineImage ssstoppp onResult");
                                                    lock.lock();
                                                    cond.signalAll();
                                                    lock.unlock();
                                                    return;
                                                }
                                                // The network download runs in the background, off
                                                // the thread that delivered the result.
                                                ThreadUtil.runInBackground(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (loadingUrls.contains("ssstoppp"))
                                                        {
                                                            Logger.d("MailUtil", "loadInlineImage ssstoppp run2");
                                                            lock.lock();
                                                            cond.signalAll();
                                                            lock.unlock();
                                                            return;
                                                        }

                                                        // The image is fetched from redirectUrl but cached
                                                        // under url, so the lookup right after finds it.
                                                        downloadImage(url, redirectUrl, headers);

                                                        String savePath = ImageCacheEngine.getInstance().getImagePathByUrl(url, false);
                                                        if(FileUtil.isFileExist(savePath))
                                                        {
                                                            try {
                                                                cache.put(url, savePath);

                                                                if (onLoadCallback != null)
                                                                ThreadUtil.runOnMainThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        onLoadCallback.run();
                                                                    }
                                                                });

                                                                loadingUrls.remove(url);
                                                            } catch (Throwable e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        // The URL leaves the loading set whether or not a
                                                        // file was produced, so a failed image can be
                                                        // requested again.
                                                        loadingUrls.remove(url);
                                                        lock.lock();
                                                        cond.signalAll();
                                                        lock.unlock();

                                                    }
                                                    });
                                            }
                                        });

                        // Direct download of the original URL, with the same cache, callback and
                        // signal steps as the redirect path.
                        if (isSync) {
                            ThreadUtil.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingUrls.contains("ssstoppp"))
                                    {
                                        Logger.d("MailUtil", "loadInlineImage ssstoppp run3");
                                        lock.lock();
                                        cond.signalAll();
                                        lock.unlock();
                                        return;
                                    }
                                    downloadImage(url, url, headers);

                                    String savePath = ImageCacheEngine.getInstance().getImagePathByUrl(url, false);
                                    if(FileUtil.isFileExist(savePath))
                                    {
                                        try {
                                            cache.put(url, savePath);

                                            if (onLoadCallback != null)
                                                ThreadUtil.runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        onLoadCallback.run();
                                                    }
                                                });

                                            loadingUrls.remove(url);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    loadingUrls.remove(url);
                                    lock.lock();
                                    cond.signalAll();
                                    lock.unlock();
                                }
                            });
                        }
                    }
                });

                // If no stage signals, the wait still ends after 30 seconds.
                lock.lock();
                try {
                    // Each signal comes after the url left the loading set or the stop marker
                    // was seen, so a signal sent before this point is not waited for.
                    if (loadingUrls.contains(url) && !loadingUrls.contains("ssstoppp")) {
                        cond.await(30, TimeUnit.SECONDS);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                lock.unlock();

                // A failed or stopped download leaves no cache entry, so the constructor throws
                // and null is returned.
                try {
                    result = new WebResourceResponse(
                            "image/png",
                            "UTF-8",
                            new FileInputStream(cache.get(url)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Replace cid images with local url.
     *
     * @param mapAttachId2PathRef Local path mapped to the email server attachId.
     */
    public static String replaceCidImages(String bodyHtml, WwMail.MailAttachment[] attachList,
            HashMap<String, String> mapAttachId2PathRef) {
        // A null or empty body, or an empty attachment list, is returned unchanged.
        if (!TextUtils.isEmpty(bodyHtml)) {
            if (attachList != null && attachList.length > 0) {
                MailService mailService = Application.getInstance()
                        .GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetMailService();

                // Keys are "cid:" plus the attachment cid, so they compare directly with group 1
                // of cidImagePattern.
                HashMap<String, String> mapCidAttachPath = new HashMap<String, String>();
                for (WwMail.MailAttachment attach : attachList) {
                    // Only attachments of type 1 in state 4 are considered.
                    if (attach != null && attach.type == 1
                            && attach.downloadState == 4) {

                        String cid = StringUtils2.bytesToStringSafe(attach.cid);
                        if (!TextUtils.isEmpty(cid)) {
                            String localUrl = mailService.GetMailAttachmentSavePath(attach);
                            if (FileUtil.isFileExist(localUrl)) {
                                // The mapping is only added when the file exists, so references to
                                // missing files stay as they are.
                                mapCidAttachPath.put("cid:" + cid, localUrl);
                            }

                            // The path is mapped to the attachment's attachId even when the file
                            // is missing, as long as the cid is non-empty.
                            if (mapAttachId2PathRef != null) {
                                mapAttachId2PathRef.put(localUrl, StringUtils2.bytesToStringSafe(attach.attachId));
                            }
                        }
                    }
                }

                // Without any usable mapping the regex scan is skipped.
                if (mapCidAttachPath.size() > 0) {
                    // Matches whose reference has no local file are dropped.
                    Matcher matcher = cidImagePattern.matcher(bodyHtml);

                    List<CidImageMatch> listAll = new ArrayList<CidImageMatch>();
                    while (matcher.find()) {
                        String localUrl = mapCidAttachPath
                                .get(matcher.group(1));
                        if (!TextUtils.isEmpty(localUrl)) {
                            CidImageMatch item = new CidImageMatch();
                            item.url = matcher.group(1);
                            item.localUrl = "file://localhost" + localUrl;
                            // Offsets of group 1 alone, so only the text inside the quotes is
                            // replaced.
                            item.start = matcher.start(1);
                            item.end = matcher.end(1);

                            listAll.add(item);
                        }
                    }

                    if (listAll.size() > 0) {
                        StringBuilder sb = new StringBuilder(bodyHtml);
                        // Replacing from the last match backwards keeps the stored offsets of
                        // earlier matches valid while the replacements change the body length.
                        for (int i = listAll.size() - 1; i >= 0; i--) {
                            sb.replace(listAll.get(i).start, listAll.get(i).end,
                                    listAll.get(i).localUrl);
                        }
                        bodyHtml = sb.toString();
                    }
                }
            }
        }

        return bodyHtml;
    }

    /**
     * For a URL containing the given host path and ".js", returns a fixed script URL passed
     * through AppUtils.resolveUrl and opened as text/javascript. It returns the smtt
     * WebResourceResponse type, not the android.webkit one.
     */
    public static com.tencent.smtt.export.external.interfaces.WebResourceResponse loadWeixinJsResponse(String url) {
        com.tencent.smtt.export.external.interfaces.WebResourceResponse response = null;
        if (!TextUtils.isEmpty(url)) {
            // Any other URL, or an empty one, gives null so the request is not intercepted.
            if (url.contains("://res.wx.qq.com/open/js/jweixin") && url.contains(".js")) {
                try {
                    // Every matching URL maps to this one script, whatever version it asked for; a
                    // failure to open it gives null.
                    url = "https://jsapi.example/wework_admin/static/js/wwopen/jsapi/jweixin-1.0.0.js";
                    url = AppUtils.resolveUrl(url);
                    URLConnection connection = new URL(url).openConnection();
                    response = new com.tencent.smtt.export.external.interfaces.WebResourceResponse("text/javascript", "UTF-8", connection.getInputStream());
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        return response;
    }

    /**
     * Any failure, including a null mail, gives an empty string instead of an exception.
     */
    public static CharSequence getSenderName(WwMail.NewMailTips mail) {
        String str = "";
        try {
            str = StringUtils2.bytesToStringSafe(mail.senderName);
        } catch (Throwable e) {
        }
        return str;
    }

    public static CharSequence getSubject(WwMail.NewMailTips mail) {
        String str = "";
        try {
            str = StringUtils2.bytesToStringSafe(mail.subject);
        } catch (Throwable e) {
        }
        return str;
    }

    /**
     * If the decoded sender text holds no address, the whole text is returned; any exception gives
     * an empty string.
     */
    public static String getFromAddress(WwMail.NewMailTips mail) {
        String str = "";
        try {
            str = MailUtil.extractEmailAddress(StringUtils2.bytesToStringSafe(mail.fromAddr));
        } catch (Throwable e) {
        }
        return str;
    }

    /**
     * Only a null calendar, or one whose start and end times are both 0, is invalid. For example,
     * a start of 0 and an end of 3600 passes.
     */
    public static boolean isCalendarValid(WwMail.Calendar calendar) {
        boolean ret = false;
        if (calendar == null) {
            Logger.d("MailUtil", "isCalenderValid null");
        } else if (calendar.startTime == 0 && calendar.endTime == 0) {
            Logger.d("MailUtil", "isCalenderValid invalid");
        } else {
            ret = true;
        }

        return ret;
    }

}
