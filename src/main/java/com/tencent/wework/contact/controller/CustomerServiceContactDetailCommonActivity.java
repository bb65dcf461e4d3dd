/*
 * Base for contact detail screens that turn the operation area off: isOperationEnabled returns
 * false, and both the init and refresh hooks for that area do nothing.
 */
package com.tencent.wework.contact.controller;

import android.view.View;

public abstract class CustomerServiceContactDetailCommonActivity extends ContactDetailActivity {

    @Override
    protected boolean isOperationEnabled() {
        return false;
    }

    @Override
    protected void initOperationView(View view) {
    }

    @Override
    protected void refreshOperationView() {
    }
}
