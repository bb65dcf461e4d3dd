package com.tencent.mm.plugin.appbrand.widget.recyclerview;

import android.view.View;

/**
 * A click on an item of the wrapped adapter, with its position in the wrapper and its id.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int rawPosition, long id);
}
