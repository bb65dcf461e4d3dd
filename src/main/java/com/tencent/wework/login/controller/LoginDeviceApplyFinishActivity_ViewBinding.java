/*
 * Connects LoginDeviceApplyFinishActivity to its three views. The constructor looks each view up
 * by id in the root view and stores it in the matching field. unbind nulls those fields and then
 * the target reference.
 */
package com.tencent.wework.login.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.R;

import unnamed.ViewFinder;

public class LoginDeviceApplyFinishActivity_ViewBinding<T extends LoginDeviceApplyFinishActivity>
        implements Unbinder
{

    protected T target;

    public LoginDeviceApplyFinishActivity_ViewBinding(T t, View view)
    {
        target = t;
        t.mIconIv = ViewFinder.findRequiredViewAsType(view, R.id.icon, "field 'mIconIv'", ImageView.class);
        t.mTitleTv = ViewFinder.findRequiredViewAsType(view, R.id.title, "field 'mTitleTv'", TextView.class);
        t.mDescTv = ViewFinder.findRequiredViewAsType(view, R.id.desc, "field 'mDescTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconIv = null;
        target.mTitleTv = null;
        target.mDescTv = null;

        this.target = null;
    }
}
