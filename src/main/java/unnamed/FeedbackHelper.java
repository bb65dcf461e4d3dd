/*
 * Gathers diagnostic logs into a zip file and hands that file to a mail client, the in-app mail
 * composer, a chat conversation or a share picker. All public entry points go through
 * getZipObservable, so concurrent requests reuse one zip run and each caller adds its own doOnNext
 * step that receives the zip path. The zip run first writes profile and debug info on the Android
 * main thread, then fetches the zip path on another scheduler and fails with an error if the file
 * is missing. The device-info and subject helpers fill the mail body and subject, and
 * readRecentLogLines separately returns the tail of a log file as Base64.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.impl.WeworkServiceImpl;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.controller.MessageListActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeedbackHelper {
    /**
     * Lock for the check-and-set of zipObservable; it also guards the reset in doOnTerminate so a
     * clear cannot interleave with a build.
     */
    private static volatile Object zipLock = new Object();
    private static volatile Observable<String> zipObservable;

    /**
     * Double-checked creation: the volatile field makes one built observable visible to all
     * threads. It is cleared when the zip work terminates, so callers during one run share the same
     * zip observable and later calls build a fresh one.
     */
    private static Observable<String> getZipObservable() {
        if (zipObservable == null) {
            synchronized (zipLock) {
                if (zipObservable == null) {
                    // cache() replays the single zip path or error to every subscriber, so the zip
                    // work runs once per cycle however many callers subscribe before it
                    // terminates.
                    zipObservable = createZipObservable().doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            synchronized (zipLock) {
                                zipObservable = null;
                            }
                        }
                    }).cache();
                }
            }
        }
        return zipObservable;
    }

    /**
     * Nothing runs until a subscriber subscribes; the mail client opens only once the zip path is
     * emitted.
     */
    public static Observable<String> getLogEmailObservable() {
        return composeLogEmail();
    }

    private static Observable<String> composeLogEmail() {
        return getZipObservable().doOnNext(new Action1<String>() {
            @Override
            public void call(String zipFile) {
                launchMailClient(zipFile);
            }
        });
    }

    /**
     * Tries two explicit compose activities of one mail app in order, returning on the first that
     * starts; if the app is missing or both fail, a chooser over all matching clients is shown.
     */
    private static void launchMailClient(String zipFilePath) {
        Intent intent = buildMailIntent(new File(zipFilePath));
        // prefer QQ Mail's compose entry points, then fall back to any mail client
        if (AppUtils.isPackageInstalled("com.tencent.androidqqmail")) {
            intent.setComponent(new ComponentName("com.tencent.androidqqmail",
                    "com.tencent.qqmail.launcher.third.LaunchComposeMail"));
            if (!AppUtils.startActivitySafely(AppUtils.appContext, intent)) {
                intent.setComponent(new ComponentName("com.tencent.androidqqmail",
                        "com.tencent.qqmail.LaunchComposeMail"));
            } else {
                return;
            }
            if (!AppUtils.startActivitySafely(AppUtils.appContext, intent)) {
                // Clearing the component turns the intent back into an implicit one so the chooser
                // lists every client instead of the component that just failed.
                intent.setComponent(null);
            } else {
                return;
            }
        }
        AppUtils.startActivitySafely(AppUtils.appContext, Intent.createChooser(intent, "请选择邮件客户端"));
    }

    // share to chat
    public static Observable<String> shareLogToChat(final long conversationId) {
        // Opens the conversation only when canShareFile accepts the zip; otherwise the path is
        // still emitted but nothing is launched.
        return getZipObservable().doOnNext(new Action1<String>() {
            @Override
            public void call(String zipFile) {
                sendLogToConversation(zipFile, conversationId);
            }
        });
    }

    public static Observable<String> shareLogFromActivity(final Activity activity) {
        return getZipObservable().doOnNext(new Action1<String>() {
            @Override
            public void call(String zipFile) {
                File zipLogFile = new File(zipFile);
                if (canShareFile(zipLogFile)) {
                    // The zip is checked with canShareFile but not passed here; 102 is the request
                    // code used for this selection screen.
                    SelectFactory.startEmailShareSelect(activity, null, 102);
                }
            }
        });
    }

    private static void sendLogToConversation(String zipFilePath, long conversationId) {
        File zipFile = new File(zipFilePath);
        if (canShareFile(zipFile)) {
            MessageListActivity.startActivityByConversation(conversationId, 2, true);
        }
    }

    /**
     * Builds a share intent for the file and lets AppInteractHelper prepare it for this app's own
     * package; the returned flag gates whether chat or share screens are opened.
     */
    public static boolean canShareFile(File file) {
        Intent shareIntent = buildShareIntent(file);
        return AppInteractHelper.getInstance().prepareShareIntent(shareIntent, AppUtils.appContext.getPackageName());
    }

    private static Intent buildShareIntent(File zipFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(zipFile.getPath()));
        // share_from_id is read by whatever receives this intent, not in this class.
        intent.putExtra("share_from_id", 1);
        intent.setType("text/plain");
        return intent;
    }

    public static Observable<String> sendFeedbackMail() {
        // The compose step is moved onto the main thread because it starts an activity, while the
        // zip itself is produced on another scheduler.
        return getZipObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<String>() {
            @Override
            public void call(String zipFile) {
                Mail mail = Application.getInstance().GetProfileManager()
                        .GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();
                WwMail.Mail info = mail.getInfo();

                WwMail.MailAddress to = new WwMail.MailAddress();
                // Mail fields are byte arrays, so strings are stored through getBytes() with the
                // platform default charset.
                info.subject = getFeedbackSubject().getBytes();
                to.address = "feedback@mail.example".getBytes();
                info.toList = new WwMail.MailAddress[]{to};
                info.content = getDeviceInfo(true).getBytes();
                // The array is sized before the try block, so if building the attachment throws,
                // slot 0 stays null and the draft still opens without it.
                info.attachList = new WwMail.MailAttachment[1];
                try {
                    WwMail.MailAttachment attach = new WwMail.MailAttachment();
                    attach.type = 0;
                    attach.name = "log".getBytes();
                    attach.url = zipFile.getBytes();
                    info.attachList[0] = attach;
                } catch (Throwable t) {
                    LogUtil.error("FeedbackHelper", t.toString());
                }

                // The edited info is written back to the compose mail before it is opened as a
                // draft.
                mail.setInfo(info);
                ComposeMailActivity.startWithType(AppUtils.appContext, mail, ComposeMailActivity.ComposeType.DRAFT);
            }
        });
    }

    /**
     * Steps run in a fixed order: info files are written on the main thread, then the zip path is
     * fetched on ThreadPools.mainScheduler(), then any error is logged before reaching callers.
     */
    private static Observable<String> createZipObservable() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> rxSubscriber) {
                LogUploadUtil.writeProfileInfo();
                LogUploadUtil.writeDebugInfo();
                rxSubscriber.onNext(null);
                rxSubscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(ThreadPools.mainScheduler())
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void nothing) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // The zip directory is deleted right after the path is read, and
                                // the result is reported by whether the path still exists
                                // afterwards.
                                final String resultFilePath = WeworkServiceImpl.getInstance().getZipFileContent();
                                FileUtil.deleteFolder(PathProvider.getZipDirPath());
                                if (FileUtil.isFileExist(resultFilePath)) {
                                    subscriber.onNext(resultFilePath);
                                } else {
                                    // A missing file becomes an error, so no caller's doOnNext
                                    // runs and doOnError below logs it.
                                    subscriber.onError(new IllegalStateException("Zip file doesn't exist."));
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logWithThrowable(Log.WARN, "FeedbackHelper", "sendFeedback", throwable);
                    }
                });
    }

    /**
     * The recipient, subject, device-info body and zip attachment are all set here;
     * launchMailClient decides which app receives the intent.
     */
    private static Intent buildMailIntent(File zipFile) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        it.putExtra(Intent.EXTRA_SUBJECT, getFeedbackSubject());
        it.putExtra(Intent.EXTRA_TEXT, getDeviceInfo(false));
        it.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(zipFile.getPath()));
        it.setType("application/zip");
        it.setType("message/rfc822");
        Intent.createChooser(it, "请选择邮件客户端");
        return it;
    }

    private static String getFeedbackSubject() {
        return AppUtils.userName + "Android版反馈v" + AppUtils.getVersionName();
    }

    /**
     * With true the lines are joined by HTML breaks for the in-app composer body; with false by
     * plain newlines for external mail intents.
     */
    public static String getDeviceInfo(boolean append_br_flag) {
        StringBuilder sb = new StringBuilder();
        DeviceInfo info = DeviceUtil.getDeviceInfo();
        String manufacturer = info.MANUFACTURER != null ? info.MANUFACTURER : "";
        String model = info.MODEL != null ? info.MODEL : "";
        // The manufacturer is prefixed only when the model does not already start with it,
        // case-insensitively. Example: manufacturer "Acme" with model "X1" gives "Acme X1", while
        // model "acme X1" stays unchanged; an empty manufacturer never adds a prefix.
        if (!model.toLowerCase(Locale.getDefault()).startsWith(manufacturer.toLowerCase(Locale.getDefault()))) {
            model = manufacturer + " " + model;
        }

        String newLine = append_br_flag ? "<br/>" : "\n";
        String androidVersion = info.releaseVersion;
        sb.append("型号: ").append(model).append(newLine)
                .append("vid:").append(AppUtils.lastStartTime).append(newLine)
                .append("Android 版本: ").append(androidVersion).append(newLine)
                .append("运行环境: ").append(DeviceUtil.isART() ? "ART" : "Dalvik");
        if(DeviceUtil.isCompatMode()) {
            sb.append("(兼容模式)");
        }
        return sb.toString();
    }

    /**
     * Returns null when no log file exists, an empty list on an IO error, and otherwise a list
     * holding one Base64 string; allLogs is not read.
     */
    public static List<String> readRecentLogLines(boolean allLogs, int count) {
        int start = 0;
        RandomAccessFile raf = null;
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(new Date());
            List<PathProvider.LogFile> logFiles = PathProvider.getLogFiles(calendar, null);
            if (logFiles.size() == 0) {
                return null;
            }
            String filePath = logFiles.get(0).path;
            raf = new RandomAccessFile(filePath, "r");
            // len starts at the last byte index and moves toward 0; an empty file gives -1, so
            // nothing is read and an empty byte array is encoded.
            long len = raf.length() - 1;

            // read the newest log file backwards until count CRLF line ends were passed
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b = 0;
            int lastByte;
            while (len >= 0 && start < count) {
                raf.seek(len);
                lastByte = b;
                b = raf.read();
                bos.write(b);
                // Reading backwards, a CRLF line end appears as LF followed by CR. The loop stops
                // right after the count-th CR, and that CR is kept. Example: for "a\r\nb\r\nc\r\n"
                // and count 2, the bytes after reversal are "\r\nc\r\n".
                if (b == 13 && lastByte == 10) {
                    start++;
                }
                len--;
            }

            byte[] bytes = bos.toByteArray();
            // Swaps from both ends toward the middle so the collected bytes return to file order.
            for (int i = bytes.length - 1, j = 0; i > j; i--, j++) {
                byte temp = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = temp;
            }

            String encoded = Base64Utils.encodeToString(bytes, 2);
            return Arrays.asList(encoded);
        } catch (IOException e) {
            return Collections.emptyList();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public FeedbackHelper() {
    }
}
