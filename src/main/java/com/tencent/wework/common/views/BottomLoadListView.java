package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for its next page when the user reaches its end, showing a loading footer
 * while more data may come. In trigger mode 1 it asks once the scroll has stopped at the end; in
 * mode 0 as soon as the last row shows.
 */
public class BottomLoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnTriggerLoadListener {
        void onTriggerLoad();
    }

    private OnTriggerLoadListener listener;
    private View loadingView;
    private boolean footerAdded = false;
    private boolean hasMoreData = true;
    private int triggerMode = 0;
    private boolean atEnd = false;

    public BottomLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setListener(OnTriggerLoadListener listener) {
        this.listener = listener;
    }

    public void setTriggerMode(int mode) {
        this.triggerMode = mode;
    }

    public void setBottomLoadingView(View view) {
        hideLoadMoreFooter();
        loadingView = view;
        showLoadMoreFooter();
    }

    public void showLoadMoreFooter() {
        if (loadingView != null && !footerAdded) {
            addFooterView(loadingView, null, false);
            footerAdded = true;
        }
    }

    public void hideLoadMoreFooter() {
        if (loadingView != null && footerAdded) {
            removeFooterView(loadingView);
            footerAdded = false;
        }
    }

    public void setNoMoreData() {
        hasMoreData = false;
        hideLoadMoreFooter();
    }

    public void setHasMoreData() {
        hasMoreData = true;
        showLoadMoreFooter();
    }

    private void trigger() {
        if (hasMoreData && listener != null) {
            listener.onTriggerLoad();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (triggerMode == 1 && scrollState == SCROLL_STATE_IDLE && atEnd) {
            trigger();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean end = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (triggerMode == 0 && end && !atEnd) {
            trigger();
        }
        atEnd = end;
    }
}
