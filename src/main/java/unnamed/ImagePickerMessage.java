/*
 * The caller fills the Builder's fields, then calls sendToTarget. It registers a one-time result
 * callback on the activity and opens the album for a result under REQUEST_CODE. When the result
 * arrives, the callback unregisters itself and passes the chosen paths as an array, or null when
 * the album was cancelled or returned no paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;

import java.util.List;

/**
 * Picks up to maxCount images from the album and reports their paths.
 */
public class ImagePickerMessage {
    static final int REQUEST_CODE = 0x5a01;

    public static class Builder {
        public ActivityRef<? extends Activity> activityRef;
        public boolean showCamera = true;
        public int maxCount = 9;
        private CompleteCallback<String[]> completeCallback;

        public Builder setCompleteCallback(CompleteCallback<String[]> callback) {
            this.completeCallback = callback;
            return this;
        }

        /**
         * Opens the album for a result on the referenced activity; the chosen paths reach the
         * complete callback when the album returns.
         */
        public void sendToTarget() {
            final Activity activity = activityRef == null ? null : activityRef.get();
            // A released reference, an activity that is not a SuperActivity, or a maxCount of zero
            // or less returns at once, and the complete callback is never called.
            if (!(activity instanceof SuperActivity) || maxCount <= 0) {
                return;
            }
            final SuperActivity superActivity = (SuperActivity) activity;
            superActivity.addActivityCallbacks(new ActivityCallbacks() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != REQUEST_CODE) {
                        // Results of other requests return false so other registered callbacks can
                        // handle them.
                        return false;
                    }
                    // The callback removes itself first, so a later result with the same request
                    // code is not handled twice.
                    superActivity.removeActivityCallbacks(this);
                    if (completeCallback != null) {
                        List<String> paths = resultCode == Activity.RESULT_OK
                                ? CustomAlbumActivity.getSelectedImagePaths(data) : null;
                        completeCallback.onComplete(paths == null ? null : paths.toArray(new String[0]));
                    }
                    return true;
                }
            });
            // The callback is registered before the album starts, so the result always finds it in
            // place.
            superActivity.startActivityForResult(
                    CustomAlbumActivity.buildPathIntent(activity, null, null, maxCount, false, 0), REQUEST_CODE);
        }
    }
}
