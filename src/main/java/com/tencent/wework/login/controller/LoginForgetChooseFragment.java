/*
 * Base class for the pages that let the user pick a recovery channel. Subclasses build their
 * content once in createContentView and report user actions through one ChooseListener. The host
 * asks them for getType and switches their state with setRequesting.
 */
package com.tencent.wework.login.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;

public abstract class LoginForgetChooseFragment extends SuperFragment
{
    /**
     * Callback to the hosting screen. onChosen passes the reporting fragment and two strings;
     * onTypeSelected passes the type code to switch to.
     */
    public static interface ChooseListener
    {
        void onChosen(LoginForgetChooseFragment loginforgetchoosefragment, String s, String s1);

        void onTypeSelected(int i);
    }

    private ChooseListener listener;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The view is built once and reused on later onCreateView calls.
        if (mRootView == null)
        {
            mRootView = createContentView();
        }
        // A view can have only one parent, so a reused view is detached from its old container
        // before it is returned.
        if (mRootView.getParent() != null)
        {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public void addCallbackListener(ChooseListener chooselistener)
    {
        // Only one listener is kept; a later call replaces the earlier one.
        listener = chooselistener;
    }

    protected void notifyTypeSelected(int i)
    {
        // With no listener set, notifications are dropped.
        if (listener != null)
        {
            listener.onTypeSelected(i);
        }
    }

    protected void notifyChosen(String s, String s1)
    {
        if (listener != null)
        {
            listener.onChosen(this, s, s1);
        }
    }

    public abstract int getType();

    public abstract void setRequesting(boolean flag);

    protected abstract View createContentView();
}
