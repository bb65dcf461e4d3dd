/*
 * Static helpers for views. The visibility and enabled setters touch a view only when its state
 * differs, and ignore a null view. The size and margin helpers change the view's layout params and
 * set them again so the view is laid out anew. Other helpers attach click listeners, inflate
 * stubs, append input filters and change an activity's window attributes.
 */
package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 视图显示、尺寸和边距的小工具。
 */
public class LayoutUtil {

    public static void show(View view) {
        setVisibilityAndCheck(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibilityAndCheck(view, View.GONE);
    }

    public static void makeInvisible(View view) {
        setVisibilityAndCheck(view, View.INVISIBLE);
    }

    /** Shows or hides the view; true when it is shown afterwards. */
    public static boolean setVisible(View view, boolean visible) {
        // With a null view nothing is set and the result is false.
        setVisibilityAndCheck(view, visible ? View.VISIBLE : View.GONE);
        return isVisible(view);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** 只在可见性变化时才设置，view 为 null 时不做事。 */
    public static void setVisibilityAndCheck(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
    }

    /** 给列表的头尾视图设置列表用的布局参数。 */
    public static void applyLayoutSize(AbsListView list, View child, int width, int height) {
        child.setLayoutParams(new AbsListView.LayoutParams(width, height));
    }

    public static void setLayoutParams(AbsListView list, View child, int width, int height) {
        applyLayoutSize(list, child, width, height);
    }

    public static void setLayoutSize(View view, int width, int height) {
        // A view that has no params yet gets plain ViewGroup.LayoutParams, which carry no margins,
        // so a later setMargins call on it does nothing.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** 取值为 -1 的边保持原来的边距。 */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Params without margins, such as plain ViewGroup.LayoutParams, leave the view unchanged.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Example: setMargins(v, -1, 10, -1, -1) with margins 4,0,4,0 gives 4,10,4,0. This means
        // no margin can be set to -1.
        params.setMargins(left == -1 ? params.leftMargin : left, top == -1 ? params.topMargin : top,
                right == -1 ? params.rightMargin : right, bottom == -1 ? params.bottomMargin : bottom);
        // Setting the params again asks for a new layout; changing their fields alone would not.
        view.setLayoutParams(params);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByIdSafe(View root, int id) {
        // The cast is unchecked, so a wrong T gives a ClassCastException where the caller assigns
        // the result.
        return root == null ? null : (T) root.findViewById(id);
    }

    /** ViewStub 还在时先展开它，之后按展开后的 id 找。 */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findStubbedView(View root, int stubId, int inflatedId) {
        View stub = root.findViewById(stubId);
        if (stub instanceof ViewStub) {
            // Inflating replaces the stub in the hierarchy, so later calls no longer find stubId
            // and fall through to inflatedId. If neither id is found, the result is null.
            return (T) ((ViewStub) stub).inflate();
        }
        return (T) root.findViewById(inflatedId);
    }

    public static void setClickListenerByIds(View root, View.OnClickListener listener, int... ids) {
        // Ids that are not found under root are skipped without error.
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void addInputFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // The array is grown by one, so the filters already set keep their order and the new one
        // runs last.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        // Changed attributes take effect only once they are set back on the window. Alpha runs
        // from 0 (clear) to 1 (opaque).
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void setSystemUiShown(Activity activity, boolean shown) {
        // Showing clears FLAG_FULLSCREEN and hiding adds it; flags other than this one are left as
        // they are.
        if (shown) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
