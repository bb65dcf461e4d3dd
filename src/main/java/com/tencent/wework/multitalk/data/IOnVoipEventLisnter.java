package com.tencent.wework.multitalk.data;

/**
 * Receives the events of the current call.
 */
public interface IOnVoipEventLisnter {
    void onVoipEvent(VoipEvent event);
}
