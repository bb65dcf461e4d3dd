package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that loads more when its end is reached: its footer is the loading view, shown while
 * there is more to load. In trigger mode 1 scrolling to the end asks the listener for more; in
 * mode 0 a tap on the loading view does.
 */
public class BottomLoadListView extends ListView implements AbsListView.OnScrollListener
{
    public interface OnTriggerLoadListener
    {
        void onTriggerLoad();
    }

    public static final int TRIGGER_MODE_CLICK = 0;
    public static final int TRIGGER_MODE_SCROLL = 1;

    private View bottomLoadingView = null;
    private OnTriggerLoadListener listener = null;
    private int triggerMode = TRIGGER_MODE_CLICK;
    private boolean hasMoreData = true;

    public BottomLoadListView(Context context)
    {
        this(context, null);
    }

    public BottomLoadListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * Must come before setAdapter: the view is added as the list's footer.
     */
    public void setBottomLoadingView(View view)
    {
        if (bottomLoadingView != null)
        {
            removeFooterView(bottomLoadingView);
        }
        bottomLoadingView = view;
        if (view != null)
        {
            addFooterView(view, null, false);
            view.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (triggerMode == TRIGGER_MODE_CLICK)
                    {
                        triggerLoad();
                    }
                }
            });
            view.setVisibility(hasMoreData ? View.VISIBLE : View.GONE);
        }
    }

    public void setTriggerMode(int mode)
    {
        triggerMode = mode;
    }

    public void setListener(OnTriggerLoadListener listener)
    {
        this.listener = listener;
    }

    public void setNoMoreData()
    {
        hasMoreData = false;
        if (bottomLoadingView != null)
        {
            bottomLoadingView.setVisibility(View.GONE);
        }
    }

    public void setHasMoreData()
    {
        hasMoreData = true;
        if (bottomLoadingView != null)
        {
            bottomLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void triggerLoad()
    {
        if (hasMoreData && listener != null)
        {
            listener.onTriggerLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Asks once the scroll comes to rest with the last row in sight.
        if (triggerMode == TRIGGER_MODE_SCROLL && scrollState == SCROLL_STATE_IDLE
                && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1)
        {
            triggerLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
}
