package com.tencent.wework.launch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The launch splash over the main screen: shown for a moment when the main screen opens, then it
 * hides itself and tells its listener, which goes on with the checks after login. A tap ends it
 * at once.
 */
public class HongbaoLauncherView extends FrameLayout {

    public interface Listener {
        void onEnd();
    }

    private static final long SHOW_MILLIS = 1500;

    private Listener listener = null;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            end();
        }
    };

    public HongbaoLauncherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) {
            postDelayed(endRunnable, SHOW_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(endRunnable);
        super.onDetachedFromWindow();
    }

    private void end() {
        removeCallbacks(endRunnable);
        if (getVisibility() == View.GONE) {
            return;
        }
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onEnd();
        }
    }
}
