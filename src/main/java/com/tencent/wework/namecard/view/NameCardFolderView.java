/*
 * A folder row view that inflates its layout once and caches its four child views by id in a
 * SparseArray. The setters for name, count, header background and shadow then reuse those cached
 * views instead of calling findViewById again.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class NameCardFolderView extends FrameLayout {

    /**
     * Filled only in init, after inflation; for an id not cached there, getCachedView returns
     * null.
     */
    private SparseArray<View> viewCache;

    public NameCardFolderView(Context context) {
        super(context);

        viewCache = new SparseArray<>();
        init(context);
    }

    public NameCardFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewCache = new SparseArray<>();
        init(context);
    }

    public NameCardFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewCache = new SparseArray<>();
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.name_card_folder_item_view, this);

        cacheView(R.id.header);
        cacheView(R.id.folder_name);
        cacheView(R.id.count);
        cacheView(R.id.bottom_shadow);
    }

    public void setFolderName(String folderName) {
        TextView textView = getCachedView(R.id.folder_name);
        textView.setText(folderName);
    }

    public void setCount(int count) {
        TextView textView = getCachedView(R.id.count);
        // The count is shown as its plain decimal string; for example, 12 becomes "12".
        textView.setText(count + "");
    }

    public void setHeaderStyle(boolean isFolderFirst) {
        View headerView = getCachedView(R.id.header);

        if (isFolderFirst) {
            headerView.setBackgroundResource(R.drawable.namecard_folder_header_first);
        } else {
            headerView.setBackgroundResource(R.drawable.namecard_folder_header);
        }
    }

    public void setBottomShadowShow(boolean show) {
        View shadowView = getCachedView(R.id.bottom_shadow);
        // INVISIBLE rather than GONE keeps the shadow's space in the layout, so hiding it does not
        // shift the row.
        shadowView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    private void cacheView(int viewId) {
        viewCache.put(viewId, findViewById(viewId));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getCachedView(int viewId) {
        return (T) viewCache.get(viewId);
    }
}
