package com.tencent.mm.plugin.appbrand.ui.recents;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the mini-program runtime host: the recycler view of the launcher's recent list. A
 * row that moves across the others is lifted above them while it moves.
 */
public class RecentsRecyclerView extends RecyclerView {
    private static final float LIFTED_Z = 8f;

    public RecentsRecyclerView(Context context) {
        super(context);
    }

    public void bringUpLayer(View child) {
        ViewCompat.setTranslationZ(child, LIFTED_Z);
    }

    public void bringDownLayer(View child) {
        ViewCompat.setTranslationZ(child, 0f);
    }
}
