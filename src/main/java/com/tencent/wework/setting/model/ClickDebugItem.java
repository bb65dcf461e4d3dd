package com.tencent.wework.setting.model;

import android.app.Activity;

/**
 * A debug row that runs its action when tapped.
 */
public abstract class ClickDebugItem extends DebugItem {

    public ClickDebugItem(String name) {
        super(name, TYPE_CLICK);
    }

    public abstract void onClick(Activity activity);
}
