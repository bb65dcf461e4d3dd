package com.tencent.mm.plugin.appbrand.widget.input.panel;

import com.tencent.mm.smiley.MergerSmileyManager;

/**
 * Stand-in for the mini-program runtime host: the smiley panel of a mini program's input field
 * takes its items from the storage that the app's manager gives.
 */
public abstract class AppBrandSmileyPanelManager {

    protected abstract MergerSmileyManager getSmileyStorage();
}
