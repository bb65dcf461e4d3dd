/*
 * Pull-to-refresh layout whose adO override supplies a WWLoadingView sized from the loading_size
 * dimension resource in pixels, so the four-drop indicator is what the layout shows.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.zhengwu.wuhan.R;

public class WWPullRefreshLayout extends QMUIPullRefreshLayout {
    public WWPullRefreshLayout(Context context) {
        super(context);
    }

    public WWPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View adO() {
        return new WWLoadingView(getContext(), getResources().getDimensionPixelSize(R.dimen.loading_size));
    }
}
