package com.tencent.mm.plugin.appbrand.widget.recyclerview;

import android.view.View;

/**
 * A long click on an item of the wrapped adapter; true when it was consumed.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(View v, int rawPosition, long id);
}
