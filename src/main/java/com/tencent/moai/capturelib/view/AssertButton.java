/*
 * Draggable floating button in its own window: a short tap reports a mode change to the listener,
 * a drag beyond the touch slop moves the window under the finger, and key events it receives go on
 * to the top activity while selected key releases are recorded as KeyCaptureAction through
 * ViewInjector.
 */
package com.tencent.moai.capturelib.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.moai.capturelib.R;
import com.tencent.moai.capturelib.inject.ViewInjector;

import unnamed.ActivityTracker;
import unnamed.KeyCaptureAction;

public class AssertButton extends AssertView {

    public AssertButton(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.assert_button, this, true);
        button = findViewById(R.id.assert_btn);
        // Making the inner button non-clickable lets its touches fall through to this view's
        // onTouchEvent.
        button.setClickable(false);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            moved = false;

        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves smaller than the touch slop on both axes still count as a tap, not a drag.
            if (Math.abs(downX - event.getRawX()) < mTouchSlop
                    && Math.abs(downY - event.getRawY()) < mTouchSlop) {

            } else {
                moved = true;
                // Assumes the view was added through WindowManager, so its params are
                // WindowManager.LayoutParams.
                WindowManager.LayoutParams param = (WindowManager.LayoutParams) getLayoutParams();

                // Centres the button on the finger: raw (300, 800), a 100x80 button and a 60px
                // status bar give x = 250 and y = 800 - 60 - 40 = 700.
                param.x =  (int)(event.getRawX() - button.getWidth()/2);
                param.y =  (int)(event.getRawY()  - mStatusBarHeight - button.getHeight()/2);
                WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                manager.updateViewLayout(this, param);

            }

        }else if (action == MotionEvent.ACTION_UP) {
            // Once moved is set during a gesture, lifting the finger does not count as a click.
            if (!moved) {
                performBtnClick();
            }
        }
        return true;
    }

    private void performBtnClick() {
        Log.d("ActionMask", "performBtnClick");
        if (modeChangedListener != null) {
            modeChangedListener.onModeChanged();
        }
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("ActionMask", "dispatchKeyEvent keyCode:" + event.getKeyCode() + ",action:" + event.getAction());
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        // With no tracked top activity the key is neither forwarded nor recorded.
        if (activity == null) {
            return false;
        }

        // 事件传递到activity
        boolean handled = ((ViewGroup)(activity.getWindow().getDecorView())).dispatchKeyEvent(event);

        int code = event.getKeyCode();
        // Recording happens on ACTION_UP only, so each press is captured once, and the activity's
        // handled result is returned either way.
        if (event.getAction() == KeyEvent.ACTION_UP) {

            // 只处理如下按键
            if (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_VOLUME_DOWN
                    || code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_ENTER) {
                KeyCaptureAction action = new KeyCaptureAction();
                action.setKeyCode(code);
                ViewInjector.getInstance().dispatch(action);
            }
        }
        return handled;

    }


    private float downX;
    private float downY;
    private final float mTouchSlop;
    private boolean moved;
    private final View button;


}
