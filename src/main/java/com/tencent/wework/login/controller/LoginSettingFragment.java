/*
 * Base class for the login setting fragments. It builds its view once through createView and
 * forwards switch, finish, progress and scan requests to a single SettingFragmentListener, doing
 * nothing when no listener is set. The config field carries scanned settings from the activity to
 * the fragment.
 */
package com.tencent.wework.login.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;

import unnamed.FiveStringBean;

public abstract class LoginSettingFragment extends SuperFragment {

    protected SettingFragmentListener listener;

    private View mRootView;
    private FiveStringBean config;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The root view is built once and reused. It is detached from any old parent first,
        // because adding a view that already has a parent throws.
        if (mRootView == null) {
            mRootView = this.createView();
        }

        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    protected abstract View createView();

    public abstract int getType();

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addCallbackListener(SettingFragmentListener listener) {
        this.listener = listener;
    }

    protected void requestFragment(int whichOne) {
        if (listener != null)
            listener.onSwitchFragment(whichOne);
    }

    protected void notifyFinished() {
        if (listener != null) {
            listener.onFragmentFinished(this);
        }
    }

    @Override
    public void showProgressDialog(String title) {
        if (listener != null) {
            listener.onShowProgress(title);
        }
    }

    protected void dismissProgress() {
        if (listener != null) {
            listener.dismissProgress();
        }
    }

    public FiveStringBean getConfig() {
        return config;
    }

    public void setConfig(FiveStringBean config) {
        this.config = config;
    }

    /**
     * LoginSettingActivity implements this interface. The whichOne values are fragment types as
     * returned by getType.
     */
    public interface SettingFragmentListener {
        void onSwitchFragment(int whichOne);

        void onFragmentFinished(LoginSettingFragment fragment);

        void onShowProgress(String p);

        void dismissProgress();

        void onScanRequest(int whichOne);
    }
}
