/*
 * Wraps a face-recognition run of IdentityRecognitionManager in a jdeferred promise. request
 * registers this object as the manager's state callback, sets a starting state and starts
 * recognition; onStateChanged then turns later states into resolving or rejecting the shared
 * deferred field.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import org.jdeferred.Promise;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

public class PermissionRequester implements IdentityRecognitionManager.StateCallback {

    private Activity activity;
    private Deferred<Void, Void, Void> deferred;

    /**
     * Settles only while a deferred is still held; any exception from resolve is ignored.
     */
    private void onSuccess() {
        try {
            if (deferred != null) {
                deferred.resolve(null);
            }
        } catch (Exception e) {

        }
    }

    private void onFail() {
        try {
            if (deferred != null) {
                deferred.reject(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Drops the deferred without rejecting it, so promises already handed out stay pending and
     * later state changes settle nothing.
     */
    public void cancel(){
        this.deferred = null;
    }

    public Promise<Void, Void, Void> request(Activity activity) {
        // A repeat call during a pending run returns the same promise and starts nothing, so its
        // activity argument is ignored.
        if (this.deferred != null && this.deferred.isPending()) {
            return this.deferred.promise();
        }

        this.deferred = new DeferredObject<>();
        this.activity = activity;

        IdentityRecognitionManager.getInstance().setStateCallback(this);
        IdentityRecognitionManager.getInstance().setState(4096, 0);
        IdentityRecognitionManager.getInstance().startFaceRecognition();

        return this.deferred.promise();
    }

    @Override
    public void onStateChanged(int state) {
        // Flags are tested in order and the first set one wins; state itself only picks the error
        // message.
        if (IdentityRecognitionManager.getInstance().isStateSet(8192)) {
            IdentityRecognitionManager.getInstance().prepareFaceRecognition();
        } else if (IdentityRecognitionManager.getInstance().isStateSet(12288) ||
                IdentityRecognitionManager.getInstance().isStateSet(20480)) {
            // With a dialog shown, rejection waits until the user clicks it.
            if (this.activity != null && !this.activity.isFinishing() && IdentityRecognitionManager.getInstance().getParams().showDialog) {
                IdentityRecognitionManager.showDialog(this.activity, IdentityRecognitionManager.getErrorMessage(state, true),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionRequester.this.onFail();
                            }
                        });
                return;
            }

            this.onFail();
        } else if (IdentityRecognitionManager.getInstance().isStateSet(16384)) {
            this.onSuccess();
        }
    }
}
