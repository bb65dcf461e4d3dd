package com.tencent.wework.setting.model;

import android.app.Activity;

/**
 * A debug row with a switch; mInitValue is the state shown when the page opens.
 */
public abstract class SwitchDebugItem extends DebugItem {

    public final boolean mInitValue;

    public SwitchDebugItem(String name, boolean initValue) {
        super(name, TYPE_SWITCH);
        mInitValue = initValue;
    }

    public abstract void onSwitchChange(Activity hostActivity, boolean isChecked);
}
