package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;

/**
 * Forwards a local file: the file becomes the shared file message and the conversation picker
 * opens; the activity's result under requestCode forwards it to what was picked. A file that is
 * not there fails with 404.
 */
public class FileForwardPicker {

    public static class Params {
        public ActivityRef<SuperActivity> superActivityRef;
        public int requestCode;
        public String path;
        private CompleteCallback<Void> callback;

        public void setCallback(CompleteCallback<Void> callback) {
            this.callback = callback;
        }

        public void sendToTarget() {
            SuperActivity activity = superActivityRef == null ? null : superActivityRef.get();
            if (!FileUtil.isFileExist(path)) {
                if (callback != null) {
                    callback.onError(404, null);
                }
                return;
            }
            if (activity == null) {
                return;
            }
            if (callback != null) {
                callback.onStart();
            }
            MessageItem2.fromFile(MessageManager.buildFileMessageDefault(path, 0, 0, 0), 8);
            SelectFactory.startForwardSelect(activity, requestCode, 1, 0L, 0L, null, "", FileUtil.getFileName(path), null);
        }
    }
}
