/*
 * Declares the calls the call screens make on a call: placing, answering and ending it, inviting
 * users, following the screen's resume and pause, mute, camera and speaker state, and listeners
 * for call events.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;

import java.util.List;

/**
 * What the screens of a call ask it to do.
 */
public interface VoipCallControl {
    void startOutCall(Activity activity, long convId, int inviteType, boolean isVideo, List<Long> vids);

    void answerCall2(boolean isVideo);

    void endCallByUser2();

    void inviteUsers(long convId, User... users);

    boolean handleBackPressed();

    void clearNotificationState();

    void onResume();

    void onPause();

    void stopVideoCapture();

    void setLocalVideo(boolean on);

    boolean isMute();

    boolean isCameraOff();

    boolean isSpeakerOn();

    String[] getPermissions(boolean isVideo, boolean isGroup);

    /**
     * Listeners added here are taken out through removeEventListener.
     */
    void addEventListener(IOnVoipEventLisnter listener);

    void removeEventListener(IOnVoipEventLisnter listener);
}
