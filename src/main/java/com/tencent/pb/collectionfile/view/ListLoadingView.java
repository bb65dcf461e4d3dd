package com.tencent.pb.collectionfile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What a file list shows while it is empty: a spinner while loading, and a line of text.
 */
public class ListLoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView descText;

    public ListLoadingView(Context context) {
        this(context, null);
    }

    public ListLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        descText = new TextView(context);
        descText.setGravity(Gravity.CENTER);
        addView(progressBar);
        addView(descText);
    }

    /**
     * @param show     whether the spinner shows
     * @param progress the part done, 0 to 100 (0 spins without an end)
     */
    public void setProgress(boolean show, int progress) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.setIndeterminate(progress <= 0);
        progressBar.setProgress(progress);
    }

    /** 0 hides the text. */
    public void setDescText(int textResId) {
        if (textResId == 0) {
            descText.setText("");
            descText.setVisibility(View.GONE);
        } else {
            descText.setText(textResId);
            descText.setVisibility(View.VISIBLE);
        }
    }

    public void setDescTextColor(int color) {
        descText.setTextColor(color);
    }
}
