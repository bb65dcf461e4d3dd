package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.SuperListView;

/**
 * The receivers of a red envelope, under the detail or statistics header, with the over-scroll
 * report of SuperListView that loads the next page.
 */
public class RedEnvelopReceiverListView extends SuperListView {

    public RedEnvelopReceiverListView(Context context) {
        super(context);
    }

    public RedEnvelopReceiverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
