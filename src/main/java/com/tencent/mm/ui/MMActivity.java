package com.tencent.mm.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The activity that hosts the mini program pages: it shows and hides the soft keyboard for them,
 * and hands an activity result to the one task that asked for it.
 */
public class MMActivity extends FragmentActivity {

    /**
     * Takes the result of a screen started for a mini program API.
     */
    public interface IMMOnActivityResult {
        void mmOnActivityResult(int requestCode, int resultCode, Intent data);
    }

    private IMMOnActivityResult activityResultCallback;

    /**
     * The callback gets the next activity result, and is then dropped.
     */
    public void mmSetOnActivityResultCallback(IMMOnActivityResult callback) {
        this.activityResultCallback = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IMMOnActivityResult callback = activityResultCallback;
        activityResultCallback = null;
        if (callback != null) {
            callback.mmOnActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideVKB() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showVKB() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
