/*
 * Holds what a save needs; sendToTarget asks the cloud disk engine to save the message item from
 * the referenced activity.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;

import java.lang.ref.WeakReference;

/**
 * Saves a message's file to the cloud disk.
 */
public class CloudSavePicker {

    public static class Params {
        public WeakReference<? extends Activity> activityRef;
        public MessageItem2 messageItem;

        public void sendToTarget() {
            // If the reference is unset or its activity was collected, nothing is saved.
            Activity activity = activityRef == null ? null : activityRef.get();
            if (activity != null) {
                CloudDiskEngine.getInstance().saveToCloudDisk(activity, messageItem);
            }
        }
    }
}
