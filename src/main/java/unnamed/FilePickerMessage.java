package unnamed;

import android.app.Activity;

/**
 * Picks a file message to attach. This build holds no source of file messages to pick from, so
 * the pick completes with nothing.
 */
public class FilePickerMessage {

    public static class Builder {
        public ActivityRef<? extends Activity> activityRef;
        private CompleteCallback<MessageItem2> completeCallback;

        public Builder setCompleteCallback(CompleteCallback<MessageItem2> callback) {
            this.completeCallback = callback;
            return this;
        }

        public void sendToTarget() {
            LogUtil.warn("FilePickerMessage", "no file message source to pick from");
            if (completeCallback != null) {
                completeCallback.onComplete(null);
            }
        }
    }
}
