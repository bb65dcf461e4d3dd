package com.tencent.mm.plugin.appbrand.widget.input;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the mini-program runtime host: the layer over a page that holds its native input
 * fields. A touch duplicated to it goes to those fields, and it says whether one took it.
 */
public class AppBrandInputContainer extends FrameLayout {

    public final DuplicateDispatch duplicateDispatch = new DuplicateDispatch();

    public AppBrandInputContainer(Context context) {
        super(context);
    }

    public final class DuplicateDispatch {

        /** Hands a copy of the event to the container's fields; true when one of them took it. */
        public boolean processTouchEvent(MotionEvent ev) {
            MotionEvent copy = MotionEvent.obtain(ev);
            try {
                return dispatchTouchEvent(copy);
            } finally {
                copy.recycle();
            }
        }
    }
}
