/*
 * Maps a call's situation to a button visibility state. Callers register states with setUIState
 * under bit-mask keys. resolveUIState encodes the live call (source kind, single or group talk,
 * multi-talk, and the ready flag or current screen) into the same bit layout and looks it up.
 */
package com.tencent.wework.multitalk.viewmodel;

import android.util.SparseArray;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipInCallFragment;
import com.tencent.wework.multitalk.controller.VoipOutCallFragment;
import com.tencent.wework.multitalk.controller.VoipShareDocFragment;

import unnamed.ConvStateModel;
import unnamed.VoipCallController;
import unnamed.VoipSdkStub;

public class VoipButtonConstraints {
    /**
     * Keys are bit masks in the layout built by resolveUIState; SparseArray keeps them sorted in
     * ascending order.
     */
    private SparseArray<UIState> uiStates = new SparseArray<>();

    public void setUIState(int flag, UIState state) {
        uiStates.put(flag, state);
    }

    // Builds a bit mask from the talk source, talk type and current screen,
    // then looks it up exactly, falling back to the first overlapping mask.
    public UIState resolveUIState(ConvStateModel memberSource) {
        int flag = 0;
        if (memberSource instanceof VoipSdkStub)
            flag |= 1 << 25;
        else if (memberSource instanceof VoipCallController)
            flag |= 1 << 24;
        // Bit 16 is set only for a single or group talk, so a talk that is neither and not
        // multi-talk sets neither bit 16 nor bit 17.
        boolean knownType = true;
        if (memberSource.isSingleTalkType()) {
            flag |= 1 << 20;
        } else if (memberSource.isGroupTalkType()) {
            flag |= 1 << 21;
        } else {
            knownType = false;
        }
        if (memberSource.isMultiTalk())
            flag |= 1 << 17;
        else if (knownType)
            flag |= 1 << 16;
        Class cls = VoipCallActivity.resolveFragmentClass();
        // A ready state wins over the screen checks, so at most one of bits 0 to 3 is set.
        // Example: a ready, non-multi single talk from a VoipSdkStub gives
        // (1<<25)|(1<<20)|(1<<16)|(1<<2) = 34668548.
        if (memberSource.getStateHolder().isReady()) {
            flag |= 1 << 2;
        } else if (cls == VoipOutCallFragment.class) {
            flag |= 1 << 0;
        } else if (cls == VoipInCallFragment.class) {
            flag |= 1 << 1;
        } else if (cls == VoipShareDocFragment.class) {
            flag |= 1 << 3;
        }
        UIState state = uiStates.get(flag);
        if (state == null) {
            // Keys are visited in ascending order, so the fallback is the smallest registered key
            // that shares any bit with flag. An empty table, or a flag of 0, yields UNKNOWN.
            for (int i = 0; i < uiStates.size(); i++) {
                if ((uiStates.keyAt(i) & flag) != 0) {
                    state = uiStates.valueAt(i);
                    break;
                }
            }
            if (state == null)
                state = UIState.UNKNOWN;
        }
        return state;
    }

    public enum UIState {
        OK,
        DISABLE,
        GONE,
        UNKNOWN
    }
}
