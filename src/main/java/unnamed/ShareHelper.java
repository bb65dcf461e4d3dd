package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares a screen as one image: createBitmap draws the view into a PNG file and hands its path to
 * the callback. Also asks the user to confirm a share into a conversation.
 */
public class ShareHelper {

    private ShareHelperCallback callback;

    public void setCallback(ShareHelperCallback callback) {
        this.callback = callback;
    }

    /**
     * Draws view at its laid out size into a PNG under the cache directory. The callback gets the
     * file's path, or null when the view has no size or the file cannot be written.
     */
    public void createBitmap(View view) {
        ShareHelperCallback cb = callback;
        if (cb != null) {
            cb.onPrepareShare();
        }
        String path = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File(AppUtils.appContext.getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    path = file.getPath();
                }
            } catch (IOException e) {
                LogUtil.warn("ShareHelper", "createBitmap", e);
            } finally {
                bitmap.recycle();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        if (cb != null) {
            cb.onBitmapCreated(path);
            cb.onShareDone();
        }
    }

    /** Asks to share shareItem into the conversation localId; the answer goes to callback. */
    public static boolean showShareConfirm(Activity activity, long localId, ContactItem[] contacts,
            AppInteractHelper.ShareItem shareItem, final SendCallback callback) {
        return CollectionSendDialogUtil.showSendConfirmForConversations(activity, localId, contacts, shareItem,
                new CollectionSendDialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean isYes) {
                        if (callback != null) {
                            callback.onSendResult(isYes);
                        }
                    }
                });
    }

    /** The title when asked for, then one "sender: summary" line per forwarded message. */
    public static CharSequence[] buildSummaryLines(WwRichmessage.ForwardMessage[] messages, CharSequence title, boolean withTitle) {
        List<CharSequence> lines = new ArrayList<>();
        if (withTitle) {
            lines.add(title);
        }
        if (messages != null) {
            for (WwRichmessage.ForwardMessage message : messages) {
                lines.add(MessageItem2.getForwardSummary(message.conversationId, message, true));
            }
        }
        return lines.toArray(new CharSequence[0]);
    }

    public interface ShareHelperCallback {
        void onPrepareShare();

        void onBitmapCreated(String bitmapPath);

        void onShareDone();

        void onFirstShow();

        void onLoadStateChanged(boolean enable, int mode);
    }

    public interface SendCallback {
        void onSendResult(boolean confirmed);
    }

    public interface DialogCallback {
        void onDialogResult(boolean confirmed, CommonDialogUtil.DialogResult result);
    }
}
