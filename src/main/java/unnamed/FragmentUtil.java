package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.ui.widget.SwipeBackLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The views that swipe back keeps for fragments: the layout each fragment's view was wrapped in,
 * and the fragments of a manager in the order they were added.
 */
public class FragmentUtil {

    private static final WeakHashMap<Fragment, SwipeBackLayout> swipeLayouts = new WeakHashMap<>();

    public static void setSwipeLayout(Fragment fragment, SwipeBackLayout layout) {
        swipeLayouts.put(fragment, layout);
    }

    /** The group the fragment's view stands in: its swipe layout, else the view's parent. */
    public static ViewGroup getContainerGroup(Fragment fragment) {
        SwipeBackLayout layout = swipeLayouts.get(fragment);
        if (layout != null) {
            return layout;
        }
        View view = fragment.getView();
        return view != null && view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
    }

    public static List<Fragment> getBackStackFragments(FragmentManager manager) {
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }
}
