package unnamed;

import android.content.Context;

import com.tencent.wework.common.views.TopTitleTabView;

/**
 * A plain tab of a SwitchTab: a title over the selection line.
 */
public class TabItem extends TopTitleTabView {

    public TabItem(Context context) {
        super(context);
    }
}
