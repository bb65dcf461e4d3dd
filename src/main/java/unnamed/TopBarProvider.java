package unnamed;

import com.tencent.wework.common.views.TopBarView;

/**
 * A screen or fragment built on the base layout: its top bar, and the layout that fills the
 * content stub below it.
 */
public interface TopBarProvider {

    TopBarView getTopBar();

    int getLayoutId();
}
