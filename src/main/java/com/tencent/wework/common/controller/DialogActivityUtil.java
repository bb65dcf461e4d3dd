/*
 * Shows a caller-supplied dialog from any context by hosting it in a short-lived activity with no
 * transition animation. showDialog parks the callback in a static field and starts the activity.
 * onCreate takes the callback and clears the field, onStart runs it once, and the activity
 * finishes when its window regains focus after the dialog was shown.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.ui.base.ActivityAttribute;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

@ActivityAttribute(1)
public class DialogActivityUtil extends SuperActivity {
    /**
     * Holds only one callback: a second showDialog before onCreate runs replaces the first.
     */
    private static DialogShowCallback pendingDialog;
    private DialogShowCallback dialog;
    private boolean dialogShown = false;

    public interface DialogShowCallback {
        void onDialogShow(SuperActivity superActivity);
    }

    public static void showDialog(DialogShowCallback dialog) {
        showDialog(null, dialog);
    }

    public static void showDialog(Context context, DialogShowCallback dialog) {
        if (context == null) {
            context = AppUtils.appContext;
        }
        Intent intent = new Intent(context, DialogActivityUtil.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingDialog = dialog;
        AppUtils.startActivitySafely(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dialog = pendingDialog;
        pendingDialog = null;
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        adjustSystemStatusBar(Boolean.valueOf(false), Integer.valueOf(0));
    }

    protected void onStart() {
        super.onStart();
        // onStart runs again after returning from the background, and this flag stops the dialog
        // from being shown twice. With no callback, the activity closes at once.
        if (this.dialogShown) {
            return;
        }
        if (this.dialog != null) {
            this.dialog.onDialogShow(this);
            this.dialogShown = true;
            return;
        }
        finish();
    }

    /**
     * Focus coming back after the dialog was shown means the dialog has gone, so the host closes
     * without animation.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.dialogShown && hasFocus) {
            finish();
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
    }
}
