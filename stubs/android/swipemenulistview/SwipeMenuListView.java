package android.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.SwipeMenu;

/**
 * Stand-in for the swipe-menu list library that the app ships without: a list whose rows offer a
 * menu of actions (see IndexableStickyListView, which shows the menu on a long press).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
