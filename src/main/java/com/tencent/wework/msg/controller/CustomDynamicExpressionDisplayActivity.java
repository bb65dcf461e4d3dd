/*
 * Hosts a CustomDynamicExpressionDisplayFragment in a generic fragment container and pairs it with
 * a CommonCallbacks controller. The static start opens the screen for a result under the caller's
 * request code. initData creates both objects, and initView then shows the fragment with this
 * activity's intent and binds the controller to it. A back press is forwarded to the controller as
 * message 100.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.CommonCallbacks;

public class CustomDynamicExpressionDisplayActivity extends SuperActivity {
    private static final String TAG = CustomDynamicExpressionDisplayActivity.class.getSimpleName();

    private CustomDynamicExpressionDisplayFragment displayFragment = null;
    private CommonCallbacks expressionController = null;

    public static void start(Activity activity, int requestCode) {
        // A null activity is logged and ignored instead of throwing.
        if (null == activity) {
            Logger.d(TAG, "start", "null == activity");
            return;
        }

        Intent intent = new Intent(activity, CustomDynamicExpressionDisplayActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Both objects must exist before initView, which uses them.
        displayFragment = new CustomDynamicExpressionDisplayFragment();
        expressionController = new CommonCallbacks();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fragment_container);
        return null;
    }

    @Override
    public void initView() {
        // The fragment is shown before the controller is bound to it.
        changeToFragment(displayFragment, getIntent());
        expressionController.bindFragment(displayFragment);
    }

    @Override
    public void onBackClick() {
        // super is not called, so what back does depends on how the controller handles message
        // 100.
        expressionController.dispatchMessage(100, 0, 0, null, null);
    }
}
