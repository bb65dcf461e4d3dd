/*
 * Params is filled in by the caller, and sendToTarget runs the whole add in one call. It checks
 * that the file exists, calls onStart, then makes a synchronous add whose boolean result picks
 * onComplete or onError. The callback is optional and each step checks it for null. A missing file
 * reports onError without any onStart.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;

import java.lang.ref.WeakReference;

/**
 * Adds a local file to the favourites, as a file message. A file that is not there fails with
 * 404; a favourite the store refuses fails with -1.
 */
public class FavoritePicker {

    public static class Params {
        public WeakReference<? extends Activity> activityRef;
        public String path;
        private CompleteCallback<MessageItem2> callback;

        public void setCallback(CompleteCallback<MessageItem2> callback) {
            this.callback = callback;
        }

        public void sendToTarget() {
            if (!FileUtil.isFileExist(path)) {
                if (callback != null) {
                    callback.onError(404, null);
                }
                return;
            }
            if (callback != null) {
                callback.onStart();
            }
            // A missing or cleared reference passes a null activity to the store; it does not stop
            // the add.
            Activity activity = activityRef == null ? null : activityRef.get();
            MessageItem2 item = MessageItem2.fromFile(MessageManager.buildFileMessageDefault(path, 0, 0, 0), 8);
            boolean added = FavoriteManager.getInstance().addFavoriteMessage(item, activity);
            if (callback != null) {
                if (added) {
                    callback.onComplete(item);
                } else {
                    callback.onError(-1, null);
                }
            }
        }
    }
}
