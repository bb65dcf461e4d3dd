/*
 * Takes the base group-manager intent and points it at the department group manager screen,
 * passing a null intent straight back.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

public class DepartmentGroupSettingActivity extends GroupSettingActivity {

    @Override
    protected Intent createGroupManagerIntent() {
        Intent intent = super.createGroupManagerIntent();
        if (intent == null) {
            return null;
        }
        intent.setClass(DepartmentGroupSettingActivity.this,
                DepartmentGroupManagerActivity.class);
        return intent;
    }
}
