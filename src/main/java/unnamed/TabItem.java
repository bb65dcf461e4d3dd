package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.TopTitleTabView;

/**
 * A plain tab of a SwitchTab: a title over the selection line.
 */
public class TabItem extends TopTitleTabView {

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
