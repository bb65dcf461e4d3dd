package com.tencent.mm.plugin.appbrand.widget.input.autofill;

/**
 * Stand-in for the mini-program runtime host: the list of an auto-fill drop-down, told when the
 * drop-down takes it and lets it go.
 */
interface IAutoFillAdapter {
    void onAttached(AutoFillDropDownController controller);

    void onDetached(AutoFillDropDownController controller);
}
