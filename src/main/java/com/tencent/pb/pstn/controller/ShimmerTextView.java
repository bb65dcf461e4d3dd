package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of the phone call screen that a light runs across while the call is placed.
 */
public class ShimmerTextView extends TextView {
    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
