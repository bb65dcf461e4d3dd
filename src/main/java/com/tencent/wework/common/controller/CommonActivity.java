/*
 * Base activity that builds its screen from a shared content layout with a top bar and a content
 * slot filled by getLayoutId(). It carries one Parcelable argument: createIntent stores it under
 * "extra_key_param", initData reads it back, and getExtraParam exposes it. finish() sets a flag so
 * that onDestroy can tell a normal finish from destruction without one and run
 * onDestroyWithoutFinish only in the latter case. The top bar's button 1 goes through onFinish,
 * which subclasses can override.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.TopBarProvider;
import unnamed.ViewUtil;

public abstract class CommonActivity extends SuperActivity implements
        TopBarView.OnButtonClickedListener, TopBarProvider {
    /**
     * Static, so the logTag() assignment in onCreate replaces it for every instance; the most
     * recently created activity's tag is used by all of them.
     */
    protected static String TAG = "CommonActivity";
    /**
     * 提取附加参数，在initData中初始化，保存到本地变量
     */
    private Parcelable extraParam;
    private LinearLayout commonRootView;
    /** top bar **/
    private TopBarView mTopBarView;
    /** 内容View **/
    private View mContentView;
    private boolean finished;

    /**
     * Default back action; override it to change what top bar button 1 does.
     */
    protected void onFinish() {
        finish();
    }

    protected void onDestroyWithoutFinish() {

    }

    protected String logTag() {
        return TAG;
    }

    protected static Intent createIntent(Context context,
            Class<?> classType, Parcelable extraParam) {
        Intent intent = new Intent();
        intent.setClass(context, classType);
        intent.putExtra("extra_key_param", extraParam);
        return intent;
    }

    protected boolean isFinished() {
        return finished;
    }

    protected int getContentLayoutId() {
        return R.layout.base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Replaced before super.onCreate runs, so logging that uses TAG during creation already
        // carries the subclass tag.
        TAG = logTag();
        super.onCreate(savedInstanceState);
    }

    @Override
    public TopBarView getTopBar() {
        if (mTopBarView == null) {
            // Found in the window's decor view on the first call, given the default style and this
            // activity as listener; later calls return the cached bar.
            mTopBarView = (TopBarView) ViewUtil.findViewByIdSafe(getWindow()
                    .getDecorView().getRootView(), R.id.top_bar_view);
            mTopBarView.setDefaultStyle("");
            mTopBarView.setOnButtonClickedListener(this);
        }
        return mTopBarView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        extraParam = intent.getParcelableExtra("extra_key_param");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content layout must be set first, because the lookup below searches the decor view
        // that it fills.
        setContentView(getContentLayoutId());
        mContentView = ViewUtil.findOrInflateView(getWindow().getDecorView()
                .getRootView(), R.id.vs_base_content_layout,
                R.id.base_content_view, getLayoutId());
        commonRootView = (LinearLayout) this.findViewById(R.id.common_root_view);
        return super.initLayout(inflater);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
        case 1:
            onFinish();
            break;

        default:
            break;
        }
    }

    public LinearLayout getCommonRootView() {
        return commonRootView;
    }

    public final Parcelable getExtraParam() {
        return extraParam;
    }

    @Override
    public void finish() {
        super.finish();
        Log.d(TAG, "finish");
        // Set here so that the later onDestroy can skip the without-finish hook.
        finished = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reached only when finish() was never called on this instance, for example when the
        // system destroys the activity.
        if (!finished) {
            Log.d(TAG, "onDestroyWithoutFinish");
            onDestroyWithoutFinish();
        }
    }
}
