package com.tencent.wework.setting.views.fingerprint;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * The gesture password pad: a tip line, a small preview of the first gesture while it is set up,
 * the grid, and the buttons each page type offers (forget and fingerprint when verifying, another
 * way to verify in the OAuth page). The screens reach its parts through the *_ID constants.
 */
public class QMGesturePasswordView extends LinearLayout {

    public static final int PAGE_TYPE_SETUP = 0;
    public static final int PAGE_TYPE_VERIFY = 1;
    public static final int PAGE_TYPE_MODIFY = 2;

    public static final int HINT_VIEW_ID = 0x00ec0001;
    public static final int GESTURE_VIEW_ID = 0x00ec0002;
    public static final int FORGET_BUTTON_ID = 0x00ec0003;
    public static final int FINGERPRINT_BUTTON_ID = 0x00ec0004;
    public static final int ALTERNATE_VERIFY_ID = 0x00ec0005;

    private static final int COLOR_TIP = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_ERROR = Color.rgb(0xE6, 0x4B, 0x40);

    private final TextView hintView;
    private final QMGesture previewView;
    private final QMGesture gestureView;
    private final TextView forgetButton;
    private final TextView fingerprintButton;
    private final TextView alternateVerifyButton;

    public QMGesturePasswordView(Context context) {
        this(context, null);
    }

    public QMGesturePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;

        hintView = new TextView(context);
        hintView.setId(HINT_VIEW_ID);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(COLOR_TIP);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        previewView = new QMGesture(context);
        previewView.setEnabled(false);
        previewView.setFinishReset(false);
        addView(previewView, new LayoutParams((int) (40 * density + 0.5f), (int) (40 * density + 0.5f)));

        gestureView = new QMGesture(context);
        gestureView.setId(GESTURE_VIEW_ID);
        // 300dp wide, the pad takes the height the screen leaves it and draws its dots in a square
        addView(gestureView, new LayoutParams((int) (300 * density + 0.5f), 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        forgetButton = addButton(buttons, FORGET_BUTTON_ID, R.string.setting_gestures_forget);
        fingerprintButton = addButton(buttons, FINGERPRINT_BUTTON_ID, R.string.setting_gestures_fingerprint);
        alternateVerifyButton = addButton(buttons, ALTERNATE_VERIFY_ID, R.string.setting_gestures_alternate_verify);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setPageType(PAGE_TYPE_SETUP);
    }

    private TextView addButton(LinearLayout parent, int id, int textId) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(textId);
        button.setTextColor(Color.rgb(0x3D, 0x7B, 0xE0));
        button.setPadding(24, 24, 24, 24);
        button.setGravity(Gravity.CENTER);
        // the shown buttons share the row's width
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Setup shows the preview and no buttons; verify offers forget, fingerprint and the other
     * way to verify; modify offers none.
     */
    public void setPageType(int pageType) {
        previewView.setVisibility(pageType == PAGE_TYPE_SETUP ? View.VISIBLE : View.GONE);
        int verifyVisibility = pageType == PAGE_TYPE_VERIFY ? View.VISIBLE : View.GONE;
        forgetButton.setVisibility(verifyVisibility);
        fingerprintButton.setVisibility(verifyVisibility);
        alternateVerifyButton.setVisibility(verifyVisibility);
    }

    public void setTipText(int resId) {
        hintView.setTextColor(COLOR_TIP);
        hintView.setText(resId);
    }

    public void setTips(int resId) {
        setTipText(resId);
    }

    public void setErrorText(int resId) {
        showError(getResources().getString(resId));
    }

    public void showError(String error) {
        hintView.setTextColor(COLOR_ERROR);
        hintView.setText(error);
    }

    /**
     * Shows the given gesture in the preview; an empty one clears it.
     */
    public void setInputText(String gesturePwd) {
        previewView.setPswFail(false, gesturePwd);
        previewView.invalidate();
    }

    /**
     * While the fingerprint dialog is up the grid is hidden.
     */
    public void setFingerprintMode(boolean fingerprintMode) {
        gestureView.setVisibility(fingerprintMode ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A locked pad takes no gesture.
     */
    public void setLocked(boolean locked) {
        gestureView.setEnabled(!locked);
    }
}
