package com.tencent.wework.voip.model;

import android.content.Context;
import android.media.AudioManager;

import unnamed.AppUtils;

/**
 * Whether a wired headset is plugged in, so that playback keeps off the speaker while one is.
 */
public class HeadsetPlugReceiver {

    public static boolean isHeadsetOn() {
        AudioManager audioManager = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }
}
