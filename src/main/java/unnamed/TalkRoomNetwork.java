package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's own call state while the call engines run, so that a call keeps off the
 * speaker while the phone is in a cellular call.
 */
public class TalkRoomNetwork {
    private static final TalkRoomNetwork instance = new TalkRoomNetwork();
    private int callState = TelephonyManager.CALL_STATE_IDLE;
    private PhoneStateListener listener;

    public static TalkRoomNetwork getInstance() {
        return instance;
    }

    public static TalkRoomNetwork getNetwork() {
        return instance;
    }

    public synchronized void start() {
        if (listener != null) {
            return;
        }
        try {
            listener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    callState = state;
                }
            };
            telephony().listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Throwable t) {
            Logger.w("TalkRoomNetwork", "start ", t);
            listener = null;
        }
    }

    public synchronized void stop() {
        if (listener == null) {
            return;
        }
        try {
            telephony().listen(listener, PhoneStateListener.LISTEN_NONE);
        } catch (Throwable t) {
            Logger.w("TalkRoomNetwork", "stop ", t);
        }
        listener = null;
        callState = TelephonyManager.CALL_STATE_IDLE;
    }

    public void startListening() {
        start();
    }

    public void stopListening() {
        stop();
    }

    /** Whether the phone is ringing or in a cellular call. */
    public boolean isCallingMode() {
        return callState != TelephonyManager.CALL_STATE_IDLE;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
