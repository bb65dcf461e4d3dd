package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * The no-argument constructor exists for framework recreation. The lint suppression covers the
 * extra constructor.
 */
@SuppressLint({"ValidFragment"})
public class PersonalCardSelectFragment extends CommonSelectFragment {
    public PersonalCardSelectFragment() {
    }

    public PersonalCardSelectFragment(SuperActivity activity, CommonSelectFragment.SelectParams params) {
        super(activity, params);
    }

    @Override
    protected CommonSelectFragment createFragment() {
        return new PersonalCardSelectFragment(this.activity, this.selectParams);
    }
}
