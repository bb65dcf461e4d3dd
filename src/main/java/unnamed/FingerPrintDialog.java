/*
 * Shows a small prompt with a text and a cancel button, and runs the platform fingerprint check
 * while the dialog is resumed. onResume starts authenticate with a fresh CancellationSignal and
 * onPause cancels it, so a check is live only between those two calls. A match or an error reaches
 * the dismiss listener before the dialog dismisses itself, while a mismatch only counts a retry
 * and changes the text. The retry count and the unlock and fail times go to GesturePrefs, and a
 * dismissal of any kind, the cancel button included, ends in onDismiss, which tells the
 * fingerprint listener.
 */
package unnamed;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.Log;

import com.zhengwu.wuhan.R;

/**
 * Asks for a fingerprint. A match reaches the dismiss listener's onAuthenticated, a failure
 * its onError; the fingerprint listener hears when the dialog goes away either way.
 */
public class FingerPrintDialog extends DialogFragment {

    private static final String TAG = "FingerPrintDialog";

    public interface FingerPrintListener {
        void onDismiss();
    }

    public interface FingerPrintDismissListener {
        /**
         * The fingerprint matched. By default this is the same as onAuthSuccess.
         */
        default void onAuthenticated() {
            onAuthSuccess();
        }

        default void onAuthSuccess() {
        }

        void onError();
    }

    /**
     * Hears onDismiss for every dismissal, whether after a match, an error or the cancel button;
     * when null, no one is told.
     */
    private FingerPrintListener fingerPrintListener;
    private FingerPrintDismissListener dismissListener;
    /**
     * Custom prompt text; when null or empty, onCreateView falls back to the fingerprint string
     * resource. It is read only when the view is built, so set it before the dialog shows.
     */
    private String authContent;
    /**
     * Signal of the check that is running; null before onResume, when no hardware is found, and
     * after onPause.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Created in onCreateView; the failure callback checks it for null before changing the text.
     */
    private TextView tipsView;

    /**
     * The dialog opens by itself on the gesture page when the user turned fingerprint unlock on.
     */
    public static boolean isAutoShow() {
        return GesturePrefs.isFingerprintOpen();
    }

    public void setFingerPrintListener(FingerPrintListener listener) {
        this.fingerPrintListener = listener;
    }

    /**
     * Same as setFingerPrintListener; both fill the one field, so the last call wins.
     */
    public void setOnDismissListener(FingerPrintListener listener) {
        setFingerPrintListener(listener);
    }

    public void setFingerPrintDismissListener(FingerPrintDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setDismissListener(FingerPrintDismissListener listener) {
        setFingerPrintDismissListener(listener);
    }

    /**
     * setDismissListener and setCallback both fill dismissListener, so whichever is called last is
     * the one told.
     */
    public void setCallback(FingerPrintDismissListener listener) {
        setFingerPrintDismissListener(listener);
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // These padding values are raw pixels, so the margins look smaller on denser screens.
        layout.setPadding(48, 48, 48, 24);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        tipsView.setText(TextUtils.isEmpty(authContent) ? context.getString(R.string.setting_gestures_fingerprint) : authContent);
        layout.addView(tipsView);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.common_cancel);
        cancel.setTextColor(Color.rgb(0x3D, 0x7B, 0xE0));
        cancel.setPadding(24, 48, 24, 24);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs onDismiss below, and the running check is stopped by onPause;
                // the state-loss variant does not throw once the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        layout.addView(cancel);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // Without hardware the dialog stays up with only its text and cancel button, and
        // cancellationSignal stays null.
        if (manager == null || !manager.isHardwareDetected()) {
            LogUtil.log(Log.WARN, TAG, "no fingerprint hardware");
            return;
        }
        // A new signal on each resume, kept in a final local so the callbacks test the signal of
        // their own check and not a later one stored in the field.
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        // A null crypto object asks only for a match and unlocks no key; flags are 0.
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // A match clears the failure count, so the retry count holds only mismatches since
                // the last success.
                GesturePrefs.setFingerprintRetry(0);
                GesturePrefs.setFingerprintUnlockMill(System.currentTimeMillis());
                if (dismissListener != null) {
                    dismissListener.onAuthenticated();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onAuthenticationFailed() {
                // On a mismatch the dialog stays open and the check goes on, so the user can try
                // again.
                GesturePrefs.setFingerprintRetry(GesturePrefs.getFingerprintRetry() + 1);
                GesturePrefs.setFingerprintLastFailMill(System.currentTimeMillis());
                if (tipsView != null) {
                    tipsView.setText(R.string.setting_fingerprint_not_match);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                LogUtil.log(Log.WARN, TAG, "onAuthenticationError " + errorCode + " " + errString);
                // The cancel in onPause makes the system report an error too; that error is
                // dropped here so pausing neither calls onError nor dismisses the dialog.
                if (signal.isCanceled()) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.onError();
                }
                dismissAllowingStateLoss();
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the current check; the next onResume starts a fresh one with a new signal.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (fingerPrintListener != null) {
            fingerPrintListener.onDismiss();
        }
    }
}
