package com.tencent.mm.plugin.appbrand.widget.input.autofill;

/**
 * Stand-in for the mini-program runtime host: hears what the user did with the auto-fill list:
 * picked an option, deleted one, or left the list.
 */
public interface OnOptionOperateListener {
    enum OperateType {
        SELECT, DELETE, CANCEL
    }

    void onOperate(String id, OperateType type);
}
