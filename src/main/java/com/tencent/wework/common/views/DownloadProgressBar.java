/*
 * Shows a download progress bar with an optional stop button, both taken from a layout that is
 * inflated into this view. The constructor reads the hasStopBtn attribute and inflates the layout.
 * onFinishInflate then looks up the two children and applies the flag, so the flag is known before
 * initView reads it. Progress is held as a fraction and scaled to the bar's maximum, and taps on
 * the stop button are passed to an optional listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.android.support.view.R;

import unnamed.LogUtil;
import unnamed.ViewUtil;

public class DownloadProgressBar extends RelativeLayout implements View.OnClickListener
{
    public DownloadProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Parsing comes before inflation and onFinishInflate, so initView sees the final value of
        // hasStopBtn.
        initData(getContext(), attrs);

        // 初始化布局
        initLayout(LayoutInflater.from(context));
    }

    public void setProgress(float progress)
    {
        Log.d("DownloadProgressBar", "setProgress: " + progress);
        // Clamps to 0..1 and scales to the bar's maximum: 0.456 with max 100 gives round(45.6) =
        // 46, and 1.7 is stored as 1 and shows 100. This needs mProgressBar, which bindView sets.
        mProgress = Math.max(Math.min(progress, 1f), 0f);
        mProgressBar.setProgress(Math.round(mProgress * mProgressBar.getMax()));
    }

    public float getProgress()
    {
        return this.mProgress;
    }

    public void setProgressBarListener(OnStopClickListener stopListener)
    {
        this.progressBarListener = stopListener;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The children can be found here because the constructor already inflated the layout into
        // this view, and initView needs both references.
        bindView();
        initView();
    }

    public void initData(Context context, AttributeSet attrs)
    {
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs)
    {
        if (attrs == null || context == null)
        {
            return;
        }

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar);

        try
        {
            for (int i = 0; i < a.getIndexCount(); ++i)
            {
                final int attr = a.getIndex(i);
                if (attr == R.styleable.DownloadProgressBar_hasStopBtn)
                {
                    // Only hasStopBtn is read; if the attribute is absent the field keeps its
                    // default of true.
                    this.hasStopBtn = a.getBoolean(attr, true);
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.w(TAG, "initAttributeSet", e);
        }
        // The array is recycled after the try, so it is still returned when a read fails.
        a.recycle();

        LogUtil.u(TAG, "initAttributeSet", hasStopBtn);
    }

    public void initView()
    {
        if (this.hasStopBtn)
        {
            ViewUtil.show(this.stopButton);
        }
        else
        {
            ViewUtil.hide(this.stopButton);
        }

        this.stopButton.setOnClickListener(this);
    }

    public void setProgressBarColor(int res)
    {
        mProgressBar.setProgressDrawable(getResources().getDrawable(res));
    }

    public void setStopButtonVisible(boolean visible)
    {
        hasStopBtn = visible;
        // INVISIBLE rather than GONE, so the button keeps taking its space in the layout.
        stopButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public View initLayout(LayoutInflater inflater)
    {
        View layout = inflater.inflate(R.layout.download_progress_bar_layout, this);
        return layout;
    }

    public void bindView()
    {
        mProgressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
        this.stopButton = (ImageView) findViewById(R.id.download_progress_bar_stop);
    }

    @Override
    public void onClick(View v)
    {
        // Taps are ignored until a listener is set.
        if (v.getId() == R.id.download_progress_bar_stop && this.progressBarListener != null)
        {
            this.progressBarListener.onStopClick();
        }
    }

    // private member------------------------------------------------------------------------------

    private static final String TAG = "DownloadProgressBar";

    // view
    private ProgressBar mProgressBar = null;
    private ImageView stopButton = null;

    // listener
    private OnStopClickListener progressBarListener = null;

    // flag
    private boolean hasStopBtn = true;

    // progress
    float mProgress = 0f;

    public static interface OnStopClickListener
    {
        public abstract void onStopClick();
    }
}
