package com.tencent.mm.ui;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The layout inflater of the mini program views: the context's own.
 */
public class MMLayoutInflater {

    public static LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
