/*
 * Extends GridView to report, through an AdapterViewStateListener, once when a scroll callback
 * first finds items laid out and once when the view first gets a non-zero size. It also reports a
 * scroll-stopped event each time scroll callbacks pause. The constructor runs initData before
 * initView because the scroll listener set in initView uses the handler that initData creates.
 * Scroll-stop events travel through that main-thread handler, with this view as its callback.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import unnamed.AdapterViewStateListener;
import unnamed.LogUtil;

public class SuperGridView extends GridView implements Handler.Callback, AbsListView.OnScrollListener {

    private static final String TAG = SuperGridView.class.getSimpleName();

    private AdapterViewStateListener initializedListener;

    /**
     * Each flag is set on its first event even when no listener is attached, so events that happen
     * before setInitializedListener are never sent later.
     */
    private boolean adapterInitNotified = false;
    private boolean sizeNotified = false;

    public SuperGridView(Context context, AttributeSet set) {
        super(context, set);
        initData(context, set);
        initView();
    }

    public SuperGridView(Context context) {
        this(context, null);
    }

    public void setInitializedListener(AdapterViewStateListener initializedListener) {
        this.initializedListener = initializedListener;
    }

    public void initData(Context context, AttributeSet set) {
        // Messages posted here are handled on the main thread by handleMessage in this class.
        this.mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public void initView() {
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtil.verbose(TAG, "onScroll",
                firstVisibleItem, getLastVisiblePosition(), visibleItemCount, totalItemCount);
        // The last visible position is at least the first only once some item has been laid out,
        // so this fires on the first callback with at least one item shown.
        if (!adapterInitNotified
                && getLastVisiblePosition() >= firstVisibleItem) {
            adapterInitNotified = true;
            if (initializedListener != null) {
                initializedListener.onAdapterViewInitialized();
            }
        }

        // notify scroll stop once no scroll event arrives for 400 ms
        mHandler.removeMessages(MSG_SCROLL_STOP);
        // Removing first keeps just one pending message, so callbacks arriving every 100 ms keep
        // pushing it back, and onScrollStopped arrives 400 ms after the last one.
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL_STOP, 400);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w * h is positive only when both sides are non-zero, so a layout with zero width or zero
        // height does not count.
        if (!sizeNotified && (w * h) > 0) {
            sizeNotified = true;
            if (initializedListener != null) {
                initializedListener.onSizeInitialized();
            }
        }
    }

    /**************
     * 异步处理
     **************/
    private Handler mHandler;

    private static final int MSG_SCROLL_STOP = 100;

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for any other what lets the Handler pass the message on to its own
        // handleMessage.
        boolean ret = true;
        switch (msg.what) {
            case MSG_SCROLL_STOP:
                if (initializedListener != null) {
                    initializedListener.onScrollStopped();
                }
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

}
