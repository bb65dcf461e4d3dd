package com.tencent.wework.setting.views.fingerprint;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.TopBarView;

/**
 * The base page of a screen built in code: the top bar above the content that the screen adds.
 */
public class QMBaseView extends LinearLayout {

    private final TopBarView topBarView;

    public QMBaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        topBarView = new TopBarView(context, null);
        addView(topBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TopBarView getTopBarView() {
        return topBarView;
    }
}
