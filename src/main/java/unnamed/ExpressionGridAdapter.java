/*
 * Supplies the cells of one grid page in the expression panel. Count and items are delegated to
 * the panel's page adapter, and each cell is an ImageView sized for its group. A cell shows a
 * delete icon, an emoji bitmap or a resource smiley, with a matching content description for
 * accessibility. Until a page adapter is set, the page shows no cells.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.wework.msg.views.HScrollExpressionPanel;
import com.zhengwu.wuhan.R;

/**
 * One page of the expression panel's grid. The items come from the page adapter the panel sets;
 * pages of the default group show small smileys, pages of the other groups larger cells.
 */
public class ExpressionGridAdapter extends BaseAdapter {

    private final Context context;
    private final int pageIndex;
    private final boolean extraGroup;
    /**
     * Set after construction; while null, getCount gives 0 and getItem gives null.
     */
    private HScrollExpressionPanel.PageAdapter pageAdapter;

    public ExpressionGridAdapter(Context context, int pageIndex, boolean extraGroup) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.extraGroup = extraGroup;
    }

    public void setPageAdapter(HScrollExpressionPanel.PageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getCount() {
        return pageAdapter == null ? 0 : pageAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return pageAdapter == null ? null : pageAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they only identify an item within this page's current order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is an ImageView; any other view is replaced by a
        // new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cell height is converted from dp to pixels: 64 dp for the larger cells of the other
        // groups and 36 dp for default smileys. The width fills the column.
        int size = AppUtils.dip2px(extraGroup ? 64.0f : 36.0f);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Object item = getItem(position);
        if (item instanceof ExpressionManager.ExpressionItem) {
            ExpressionManager.ExpressionItem expression = (ExpressionManager.ExpressionItem) item;
            // Checked before the emoji and resource cases, so a blank item never tries to draw its
            // own image.
            if (expression.isBlank()) {
                // the blank closing each page deletes the last input
                view.setImageResource(R.drawable.expression_del);
                view.setContentDescription(AppUtils.getString(R.string.expression_delete));
            } else if (expression.isEmoji()) {
                view.setImageBitmap(expression.loadBitmap(null));
                view.setContentDescription(expression.getDesc());
            } else {
                view.setImageResource(expression.mResId);
                view.setContentDescription(expression.name);
            }
        } else {
            // A non-expression item clears the image, so a recycled cell does not keep the picture
            // of an earlier item.
            view.setImageDrawable(null);
        }
        return view;
    }
}
