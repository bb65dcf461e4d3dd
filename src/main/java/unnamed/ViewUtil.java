/*
 * Static helpers for Android views, covering several areas. They resolve android.resource URIs to
 * drawables, walk view trees to sort views by visibility, disable leaves or send show and hide
 * callbacks, and change visibility, enabled state, layout size and margins only when the value
 * actually differs. They also set fullscreen and system UI flags, inflate ViewStubs on demand, and
 * attach touch, press and size listeners. Status bar and navigation bar heights are read through
 * AppUtils.appContext and cached in static fields that every caller shares. Several public methods
 * are plain aliases that forward to show, hide, setVisibilityAndCheck, findOrInflateView,
 * setSystemUiShown or getStatusBarHeight.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * View 相关操作的集合
 */

public class ViewUtil {
    public static String TAG = "ViewUtil";

    /**
     * 获取图片uri
     * @param resources
     * @param drawableId
     * @return
     */
    public static String getResourceUri(Resources resources, int drawableId)
    {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(drawableId)
                + '/' + resources.getResourceTypeName(drawableId) + '/' + resources.getResourceEntryName(drawableId)).toString();
    }

    /**
     * 加载图片。如：android.resource://包名/drawable/xx
     *
     * @param resources
     * @param drawableUri
     * @return
     */
    public static Drawable loadDrawable(Resources resources,
                                        String drawableUri) {
        // getResourceId returns 0 when the URI cannot be resolved, and that case returns null
        // instead of asking Resources for id 0.
        int iResId = getResourceId(resources, drawableUri);
        if (iResId != 0) {
            return resources.getDrawable(iResId);
        }
        return null;
    }

    /**
     * 获取图片resourceId
     * @param resources
     * @param drawableUri
     * @return
     */
    public static int getResourceId(Resources resources, String drawableUri){
        int iResId = 0;
        // A null string, or one that does not start with "android.resource", stays at 0.
        if (drawableUri != null && drawableUri.startsWith("android.resource")) {
            Uri uri = Uri.parse(drawableUri);
            List<String> paths = uri.getPathSegments();
            if (paths.size() == 2) {
                iResId = resources.getIdentifier(paths.get(1),
                        paths.get(0), AppUtils.PACKAGE_NAME);
            }
        }
        return iResId;
    }

    /**
     * 根据可见性收集当前 View 及所有的下级 View
     *
     * @param view        要收集的根 View
     * @param visibleList 可见项集合
     * @param invisibleList 不可见项集合
     * @param goneList 消失项集合
     */
    public static void collectViewsByVisibility(View view,
                                                List<View> visibleList, List<View> invisibleList, List<View> goneList) {
        // A null view does nothing. A null list only skips that category, and the walk still
        // continues into children.
        if (null != view) {
            switch (view.getVisibility()) {
                case View.VISIBLE:
                    if (null != visibleList) {
                        visibleList.add(view);
                    }
                    break;
                case View.INVISIBLE:
                    if (null != invisibleList) {
                        invisibleList.add(view);
                    }
                    break;
                case View.GONE:
                    if (null != goneList) {
                        goneList.add(view);
                    }
                    break;
            }

            // The walk visits a parent before its children and also enters GONE or INVISIBLE
            // groups. Each child is sorted by its own flag, so a VISIBLE TextView inside a GONE
            // layout still lands in visibleList.
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int childrenCount = vg.getChildCount();
                for (int i = 0; i < childrenCount; i++) {
                    View childView = vg.getChildAt(i);
                    collectViewsByVisibility(childView, visibleList, invisibleList, goneList);
                }
            }
        }
    }

    /**
     * Appends the filter after the existing ones instead of replacing them, unlike setInputFilter.
     */
    public static void addInputFilter(TextView textView, InputFilter inputFilter) {
        if (null != textView && null != inputFilter) {
            // InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS 是顶部拼音集合等建议区域不要出来
            textView.setInputType(textView.getInputType() | 0x00080000);

            InputFilter[] old = textView.getFilters();
            // inputFilter is already non-null inside this branch, so oldCount is old.length.
            final int oldCount = (null == inputFilter) ? 0 : old.length;

            // setFilters takes a whole array, so appending means copying into one slot more. With
            // two existing filters, the new array has length 3 and the new filter goes at index 2.
            final InputFilter[] newFilters = new InputFilter[oldCount + 1];
            for (int i = 0; i < oldCount; i++) {
                newFilters[i] = old[i];
            }

            newFilters[oldCount] = inputFilter;
            textView.setFilters(newFilters);
        }// End if() {...}
    }
    
    /**
     * Replaces every existing filter, such as a length limit set in XML, with this single filter,
     * and also adds the same no-suggestions input type flag as addInputFilter.
     */
    public static void setInputFilter(TextView textView, InputFilter inputFilter) {
        if (null != textView && null != inputFilter) {
            textView.setInputType(textView.getInputType() | 0x00080000);
            textView.setFilters(new InputFilter[]{inputFilter});
        }
    }

    /**
     * 消耗触摸事件，即只在侦听到触摸信息使返回true而已
     *
     * @param view
     */
    public static void consumeTouch(View view) {
        // Returning true from the touch listener marks each event as handled. The view's own
        // onTouchEvent, and with it clicks and long presses, does not run, and the event is not
        // passed on as unhandled.
        if (null != view) {
            view.setOnTouchListener(consumeTouchListener);
        }
    }

    /**
     * One shared, stateless listener instance serves every view passed to consumeTouch.
     */
    private static View.OnTouchListener consumeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };
    
    /**
     * 0 means not yet looked up or not found; while it stays 0, every call repeats the lookup.
     */
    private static int statusBarHeight = 0;
    
    private static int navigationBarHeight = 0;

    /**
     * 获取状态栏高度
     *
     * @param defaultHeight
     *            默认高度
     * @return
     */
    public static int getStatusBarHeight(int defaultHeight) {
        // AppUtils.appContext must be set before the first call. When the dimen is missing, 0 is
        // stored and defaultHeight is returned, and the next call tries again.
        if (statusBarHeight <= 0) {
            statusBarHeight = getSystemDimenPixelSize(AppUtils.appContext,
                    "status_bar_height");
        }
        return statusBarHeight > 0 ? statusBarHeight : defaultHeight;
    }
    
    /**
     * 获取底部导航条高度
     *
     * @param defaultHeight
     *            默认高度
     * @return
     */
    public static int getNavigationBarHeight(int defaultHeight) {
        // Cached the same way as the status bar height; a height of 0 falls back to defaultHeight.
        if (navigationBarHeight <= 0) {
            navigationBarHeight = getSystemDimenPixelSize(AppUtils.appContext,
                    "navigation_bar_height");
        }
        return navigationBarHeight > 0 ? navigationBarHeight : defaultHeight;
    }

    /**
     * 取系统中定义的尺寸值，单位像素
     *
     * @param context
     * @param name
     * @return 单位像素
     */
    private static int getSystemDimenPixelSize(Context context, String name) {
        // Looks up a dimen of the framework "android" package by name; getDimensionPixelSize
        // converts it to whole pixels for the current density.
        Resources resources = context.getResources();
        // Returns 0 when the framework has no dimen of that name.
        int resourceId = resources.getIdentifier(name, "dimen",
                "android");
        if (resourceId == 0) {
            return 0;
        } else {
            return resources.getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Changes the alpha of the whole window and adds FLAG_DIM_BEHIND so content behind it is
     * dimmed. The flag is added on every call and never cleared here.
     */
    public static void setWindowAlpha(Activity act, float alpha) {
        WindowManager.LayoutParams params = act.getWindow().getAttributes();
        params.alpha = alpha;
        act.getWindow().setAttributes(params);
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 显示/隐藏指定的 View 及状态栏
     *
     * @param act
     *            Activity
     * @param isFullscreenMode
     *            为 true 时显示 toggleViews 和状态栏，否则隐藏它们
     * @param toggleViews
     *            要设置隐藏/显示的 View
     */
    public static void setFullscreenMode(Activity act, boolean isFullscreenMode, View... toggleViews) {
        // Nothing happens without at least one view, and each element of toggleViews must be
        // non-null.
        if (null != act && null != toggleViews && toggleViews.length != 0) {
            // 根据标示显示或隐藏 toggleViews
            for (View view : toggleViews) {
                view.setVisibility(isFullscreenMode ? View.VISIBLE : View.GONE);
            }// End for() {...}

            // 为 true 时显示状态栏，否则隐藏状态栏
            if (isFullscreenMode) {
                // Before Jelly Bean the window's FLAG_FULLSCREEN toggles the status bar. From
                // Jelly Bean on, decor view system UI flags are used instead, with LAYOUT_STABLE
                // and LAYOUT_FULLSCREEN in both states so content stays laid out under the bar and
                // does not jump when it toggles. setSystemUiVisibility replaces all flags, so any
                // other system UI flags on the decor view are dropped.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    act.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    // Only SYSTEM_UI_FLAG_FULLSCREEN differs from the shown state.
                    act.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    );
                }// End if() {...} else {...}
            }// End if() {...} else {...}
        }// End if() {...}
    }

    public static void setSystemUiShown(Activity act, boolean isShow) {
        if (act != null) {
            // A null activity does nothing; otherwise its window is passed on.
            setSystemUiShown(act.getWindow(), isShow);
        }
    }

    /**
     * Unlike setFullscreenMode, this sets or clears FLAG_FULLSCREEN on every API level. It also
     * edits the system UI flags bit by bit, keeping unrelated bits. When showing, the layout flags
     * are removed too, so content no longer lays out under the status bar. window must be
     * non-null.
     */
    public static void setSystemUiShown(Window window, boolean isShow) {
        if (isShow) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN));
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 递归调用，并对判断是否是显示状态，发出相关通告
     * @param view
     * @param isShow
     * @param isVisibilityChanged
     */
    public static void notifyShowHide(View view, boolean isShow, boolean isVisibilityChanged) {
        // onShow runs on every show. onHide runs only when isVisibilityChanged is true, so a hide
        // call with false notifies no one but still walks the tree.
        if (view instanceof ShowHideListener) {
            if (isShow) {
                ((ShowHideListener) view).onShow();
            } else if (isVisibilityChanged) {
                ((ShowHideListener) view).onHide();
            }
        }

        // Recurses into the whole subtree regardless of each child's own visibility, handling the
        // parent first.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childrenCount = vg.getChildCount();
            for (int i = 0; i != childrenCount; ++i) {
                notifyShowHide(vg.getChildAt(i), isShow, isVisibilityChanged);
            }
        }
    }

    public static interface ShowHideListener {
        void onShow();

        void onHide();
    }

    /**
     * Called by the layout listener that addSizeChangeListener installs.
     */
    public static interface SizeChangeListener {
        void onSizeChanged2(int width, int height);
    }

    /**
     * 添加 View 的尺寸变化监听
     * @param view      View
     * @param listener  回调
     */
    public static void addSizeChangeListener(View view, SizeChangeListener listener) {
        // Notifies only when the width changes.
        addSizeChangeListener(view, true, listener);
    }

    /**
     * 添加 View 的尺寸变化监听
     * @param view              View
     * @param isSizeChangedOnly 是否只有宽度变化才通知
     * @param listener          回调
     */
    public static void addSizeChangeListener(View view, final boolean isSizeChangedOnly, final SizeChangeListener listener) {
        // Each call adds a new layout listener, and nothing here removes it.
        if (null != view && null != listener) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight,
                                           int oldBottom) {
                    // 宽度为 0 时不通知
                    int oldWidth = v.getWidth();
                    // Inside onLayoutChange the view already has its new bounds, so v.getWidth()
                    // is the new width despite the variable name.
                    if (oldWidth == 0) {
                        return;
                    }

                    // width is the previous width from the old bounds. With old bounds 0..300 and
                    // a new width of 320, the listener is called. A height change from 200 to 400
                    // at a steady width of 300 is not reported in this mode.
                    int width = oldRight - oldLeft;
                    if (isSizeChangedOnly) {
                        if (oldWidth != width) {
                            listener.onSizeChanged2(v.getWidth(), v.getHeight());
                        }// End if() {...}
                    } else {
                        // Without the width check, every layout pass with a nonzero width reports,
                        // even when nothing moved.
                        listener.onSizeChanged2(v.getWidth(), v.getHeight());
                    }// End if() {...} else {...}
                }
            });
        }
    }

    /**
     * 将 View 绘制到 Bitmap 上
     *
     * @param view   View，不允许为 null
     * @param bitmap Bitmap
     * @return Bitmap 新建或原始的bitmap
     */
    public static Bitmap drawViewToBitmap(View view, Bitmap bitmap) {
        // The passed bitmap is reused only if it is present, not recycled, mutable and exactly the
        // view's measured size. Otherwise a new RGB_565 bitmap is made; it has no alpha channel.
        // The view must be measured first, because createBitmap throws IllegalArgumentException
        // for a zero width or height.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || bitmap.getWidth() != view.getMeasuredWidth()
                || bitmap.getHeight() != view.getMeasuredHeight()) {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        }

        // A reused bitmap is not cleared first, so its old pixels remain wherever the view draws
        // nothing.
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 使某个 view 树禁用
     *
     * @param view
     */
    public static void disableViewTree(View view) {
        // Only leaf views are disabled; ViewGroups keep their own enabled state. A LinearLayout
        // holding a Button and a TextView ends with both children disabled and the layout still
        // enabled.
        if (null != view) {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                final int childrenCount = vg.getChildCount();

                for (int i = 0; i != childrenCount; ++i) {
                    disableViewTree(vg.getChildAt(i));
                }// End for() {...}
            } else {
                view.setEnabled(false);
            }
        }// End if() {...}
    }
    
    /**
     * 设置点击事件
     * @param topView
     * @param onClickListener
     * @param viewIds
     */
    public static void setClickListenerByIds(View topView, View.OnClickListener onClickListener, int... viewIds){
        // findViewById also checks topView itself. Ids that are not found are skipped silently,
        // and all matched views share one listener, which can tell them apart by v.getId().
        if(null != topView && null != onClickListener && null != viewIds){
            for(int i=0; i!=viewIds.length; ++i){
                View vSub = topView.findViewById(viewIds[i] );
                if(null != vSub ){
                    vSub.setOnClickListener(onClickListener);
                }
            }// End for() {...}
        }
    }

    /**
     * Same lookup rules as setClickListenerByIds. A view found here loses any touch listener set
     * earlier, such as the one from consumeTouch or setPressListener.
     */
    public static void setTouchListenerByIds(View topView, View.OnTouchListener onTouchListener, int... viewIds) {
        if (null != topView && null != onTouchListener && null != viewIds) {
            for (int i = 0; i != viewIds.length; ++i) {
                View vSub = topView.findViewById(viewIds[i]);
                if (null != vSub) {
                    vSub.setOnTouchListener(onTouchListener);
                }
            }
        }
    }
    
    /**
     * 当前 View 是否可见
     * @param v
     * @return
     */
    public static boolean isVisible(View v){
        // null, INVISIBLE and GONE all give false.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * 根据 isVisible 设置 v
     *
     * @param v         View
     * @param isVisible 是否可见
     * @return  最终值
     */
    public static boolean setVisible(View v, boolean isVisible){
        // false maps to GONE, not INVISIBLE. The return value reads the final state, so a null
        // view gives false even when isVisible is true.
        if(isVisible){
            show(v);
        }else{
            hide(v);
        }

        return isVisible(v);
    }

    public static boolean setVisibilityAndCheck(View v, int visibility) {
        // setVisibility is skipped when the value is unchanged. The result is true only when the
        // final state is VISIBLE, so setting INVISIBLE returns false.
        if (null == v || v.getVisibility() == visibility) {
            return isVisible(v);
        } else {
            v.setVisibility(visibility);
            return isVisible(v);
        }
    }

    /**
     * 将view设置为可见
     * @param v
     */
    public static void show(View v){
        if(null != v
                && v.getVisibility() != View.VISIBLE){
            v.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 将 view 隐藏，但占位
     * @param v
     */
    public static void makeInvisible(View v){
        // Only a VISIBLE view becomes INVISIBLE; a GONE view stays GONE and keeps taking no space.
        if( isVisible(v) ){
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 将自己设置为不可见
     */
    public static void hide(View v){
        if(null != v
                && View.GONE != v.getVisibility() ){
            v.setVisibility(View.GONE);
        }
    }
    
    public static void setViewEnabled(View v, boolean isEnabled) {
        // A null view does nothing, and setEnabled is called only when the state actually changes.
        if (null != v
            && v.isEnabled() != isEnabled ) {
            v.setEnabled(isEnabled);
        }
    }
    
    /**
     * null gives false.
     */
    public static boolean isViewEnabled(View v) {

        return null != v
                ? v.isEnabled()
                : false;
    }
    
    /**
     * AbsListView.LayoutParams extends ViewGroup.LayoutParams, so both branches read the same
     * field. The result is the requested width, which may be MATCH_PARENT (-1) or WRAP_CONTENT
     * (-2) rather than measured pixels. A null view or missing params give 0.
     */
    public static int getLayoutWidth(View v){
        if(null != v){
            LayoutParams layoutParams = v.getLayoutParams();
            if( layoutParams instanceof AbsListView.LayoutParams ){
                return ((AbsListView.LayoutParams) layoutParams).width;
            }else if( layoutParams instanceof LayoutParams ){
                return layoutParams.width;
            }
        }
        return 0;
    }
    
    /**
     * orientation 0, 1, 2 and 3 pick the left, top, right and bottom margin. Any other value, or
     * params without margins, give 0, which cannot be told apart from a real zero margin.
     */
    public static int getMargin(View v, int orientation) {
        if(null != v){
            LayoutParams layoutParams = v.getLayoutParams();

            if( layoutParams instanceof MarginLayoutParams ){
                final MarginLayoutParams marginLP = (MarginLayoutParams) layoutParams;

                if( 0 == orientation ) return marginLP.leftMargin;
                if( 1 == orientation ) return marginLP.topMargin;
                if( 2 == orientation ) return marginLP.rightMargin;
                if( 3 == orientation ) return marginLP.bottomMargin;
            }
        }
        return 0;
    }

    /**
     * Same rules as getLayoutWidth: the requested height, possibly negative, or 0 when there are
     * no params.
     */
    public static int getLayoutHeight(View v){
        if(null != v){
            LayoutParams layoutParams = v.getLayoutParams();
            if( layoutParams instanceof AbsListView.LayoutParams ){
                return ((AbsListView.LayoutParams) layoutParams).height;
            } else if( layoutParams instanceof ViewGroup.LayoutParams ){
                return layoutParams.height;
            }
        }
        return 0;
    }

    /**
     * 设置高度
     *
     * @param v         View
     * @param height    高度
     */
    public static void setLayoutHeight(View v, int height){
        // Integer.MIN_VALUE as the width leaves the width untouched.
        applyLayoutSize(null, v, Integer.MIN_VALUE, height);
    }

    /**
     * 设置长宽
     *
     * @param v         View
     * @param width     宽度
     * @param height    高度
     */
    public static void setLayoutSize(View v, int width, int height){
        applyLayoutSize(null, v, width, height);
    }

    /**
     * 应用 View 的大小
     *
     * 如果 container、View 的父控件为 AbsListView 或当前 LayoutParams 为 AbsListView.LayoutParams，
     * 则使用 AbsListView.LayoutParams；反之使用 ViewGroup.MarginLayoutParams，如果需要，则创建后赋予 View
     *
     * @param containerIsNullable   容器，可为 null
     * @param view                  view
     * @param width                 宽，Integer.MIN_VALUE 表示不修改
     * @param height                高，Integer.MIN_VALUE 表示不修改
     */
    public static void applyLayoutSize(ViewGroup containerIsNullable, View view, int width, int height) {
        if (null != view) {
            LayoutParams layoutBase = view.getLayoutParams();
            // Children of an AbsListView need AbsListView.LayoutParams. The container argument
            // lets this branch be chosen before the view has a parent.
            if ( layoutBase instanceof AbsListView.LayoutParams
                    || containerIsNullable instanceof AbsListView
                    || ( view.getParent() instanceof AbsListView ) ) {
                boolean doSetLayoutOnce = false;
                if (null == layoutBase) {
                    doSetLayoutOnce = true;
                    // For a dimension passed as MIN_VALUE, new params default to MATCH_PARENT
                    // width in the list branch and WRAP_CONTENT elsewhere. For example,
                    // setLayoutHeight on a detached view with no params gives a list row of
                    // (MATCH_PARENT, 100), or MarginLayoutParams of (WRAP_CONTENT, 100).
                    layoutBase = new AbsListView.LayoutParams(
                            Integer.MIN_VALUE != width ? width : LayoutParams.MATCH_PARENT,
                            Integer.MIN_VALUE != height ? height : LayoutParams.WRAP_CONTENT);
                }

                AbsListView.LayoutParams lp = (AbsListView.LayoutParams) layoutBase;

                // setLayoutParams triggers requestLayout, so it is called only when params were
                // created or a value changed.
                boolean doSetLayout = doSetLayoutOnce;
                if (Integer.MIN_VALUE != width && lp.width != width ) {
                    lp.width = width;
                    doSetLayout = true;
                }

                if (Integer.MIN_VALUE != height && lp.height != height ) {
                    lp.height = height;
                    doSetLayout = true;
                }

                if ( doSetLayout ) {
                    view.setLayoutParams(lp);
                }
            } else {
                boolean doSetLayoutOnce = false;
                if (null == layoutBase) {
                    doSetLayoutOnce = true;
                    layoutBase = new MarginLayoutParams(
                            Integer.MIN_VALUE != width ? width : LayoutParams.WRAP_CONTENT,
                            Integer.MIN_VALUE != height ? height : LayoutParams.WRAP_CONTENT);
                }

                boolean doSetLayout = doSetLayoutOnce;
                // Existing params of any subclass are edited in place; only width and height
                // change, and margins and other fields are kept.
                LayoutParams lp = layoutBase;
                if (Integer.MIN_VALUE != width && lp.width != width) {
                    lp.width = width;
                    doSetLayout = true;
                }

                if (Integer.MIN_VALUE != height && lp.height != height) {
                    lp.height = height;
                    doSetLayout = true;
                }// End if() {...}

                if (doSetLayout) {
                    view.setLayoutParams(lp);
                }// End if() {...}
            }// End if() {...} else {...}
        }
    }

    public static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (null != view) {
            LayoutParams layoutParams = view.getLayoutParams();

            // 判断父容器类型
            if (layoutParams instanceof MarginLayoutParams) {
                // Params without margins are left alone, and no new params are created for them.
                final MarginLayoutParams lp = (MarginLayoutParams)layoutParams;
                boolean doSet = false;

                // 小于 0 的值表示不修改
                if (leftMargin > -1 && lp.leftMargin != leftMargin) {
                    lp.leftMargin = leftMargin;
                    doSet = true;
                }

                if (topMargin > -1 && lp.topMargin != topMargin) {
                    lp.topMargin = topMargin;
                    doSet = true;
                }

                if (rightMargin > -1 && lp.rightMargin != rightMargin) {
                    lp.rightMargin = rightMargin;
                    doSet = true;
                }

                if (bottomMargin > -1 && lp.bottomMargin != bottomMargin) {
                    lp.bottomMargin = bottomMargin;
                    doSet = true;
                }// End if() {...}

                if (doSet) {
                    view.setLayoutParams(lp);
                }// End if() {...}
            }
        }
    }

    public static View findStubbedView(View parent, final int viewStubId, final int realViewId) {
        // Passing 0 as the layout id keeps whatever layout the stub declares.
        return ViewUtil.findOrInflateView(parent, viewStubId, realViewId, 0);
    }

    public static View findViewByIdSafe(final View parent, final int id) {
        View child = null;

        if (null != parent) {
            // A null parent gives null instead of throwing.
            child = parent.findViewById(id);
        }// End if() {...}

        return child;
    }

    public static View findLastChildByClass(View topView, Class<?> clsz) {
        View lastView = null;
        // Follows only the chain of last children, and matches the exact class name, so subclasses
        // do not count. For a FrameLayout whose last child is a LinearLayout ending in an
        // ImageView, asking for ImageView.class returns that ImageView. The result is null when
        // the chain ends at a leaf or an empty group without a match.
        if (topView instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) topView;
            final int count = vg.getChildCount();
            final int index = count - 1;
            if (index >= 0 && clsz != null) {
                lastView = vg.getChildAt(index);
                if (!TextUtils.equals(lastView.getClass().getName(), clsz.getName())) {
                    lastView = findLastChildByClass(lastView, clsz);
                }
            }
        }
        return lastView;
    }

    public static View inflateViewStub(View container, int stubId, int realViewId, int resLayoutId) {
        return findOrInflateView(container, stubId, realViewId, resLayoutId);
    }

    /**
     * 通过 stub id 来找实际 id，找不到则实例化它，然后找到实际 id
     *
     * @param container         View 容器
     * @param stubId            stub id
     * @param realViewId        实际 id
     * @param resLayoutId        加载的 layout id
     * @return 找到的 View
     */
    public static View findOrInflateView(final View container, final int stubId, final int realViewId, final int resLayoutId) {
        View view = null;

        if ( null == container ) {
            return view;
        }

        // An existing real view that is not a stub is returned without inflating.
        view = container.findViewById(realViewId);
        if (null == view || isViewStub(view)) {
            // stubId must name a ViewStub. After inflate the stub is removed from the tree, so a
            // later call finds the real view directly and does not inflate again, or gets null
            // here if the real view is missing.
            ViewStub vs = (ViewStub) container.findViewById(stubId);
            if (null == vs) {
                return null;
            }

            // ViewStub 未指定布局时设置，然后实例化它
            if (vs.getLayoutResource() < 1 && resLayoutId > 0) {
                vs.setLayoutResource(resLayoutId);
            }

            view = vs.inflate();
            if (null != view) {
                // inflate returns the inflated root. realViewId may be that root's id or a
                // descendant's, and the result is null if the layout does not contain it.
                view = view.findViewById(realViewId);
            }// End if() {...}
        }// End if() {...}

        return view;
    }
    
    private static boolean isViewStub(View view) {
        boolean isViewStub = view instanceof ViewStub;
        
        return isViewStub;
    }
    
    /**
     * From Honeycomb on, View.setAlpha is used. Before that, an ImageView takes an int from 0 to
     * 255, so 0.5 becomes 127 because the cast truncates 127.5. Other views go to ViewAlphaHelper.
     * Any exception is logged and swallowed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setAlphaCompat(View v, float value) {
        if (null != v) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    v.setAlpha(value);
                } else if (v instanceof ImageView) {
                    ((ImageView) v).setAlpha((int) (255 * value));
                } else {
                    ViewAlphaHelper.setAlpha(v, value);
                }// End if() {...} else {...} else {...}
            } catch (Exception e) {
                LogUtil.warn("yhh", "setAlphaCompt v: ", v.getClass(), " err: ", e);
            }
        }// End if() {...}
    }

    public static void startAnimationSafely(View v, Animation animation) {
        if (null != v && null != animation) {
            // An animation that has started and not yet ended is left running, so repeated calls
            // do not restart it.
            if (animation.hasEnded() ||! animation.hasStarted()) {
                v.startAnimation(animation);
            }
        }
    }

    /**
     * 停止Animation
     * @param v
     */
    public static void cancelAnimation(View v) {
        // cancel ends the animation, and clearAnimation then detaches it from the view.
        if ((null != v) && (null != v.getAnimation())) {
            v.getAnimation().cancel();
            v.clearAnimation();
        }
    }

    public static Rect getGlobalVisibleRect(View v) {
        // Never returns null; a null view gives an empty Rect in root coordinates.
        Rect rect = new Rect();
        if (null != v) {
            v.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    /**
     * x and y must be in the same root coordinates as getGlobalVisibleRect. They are rounded and
     * checked against each attached child in order, and the first hit wins. Rect.contains includes
     * the left and top edges and excludes the right and bottom ones. The result is null when no
     * child contains the point.
     */
    public static View findChildAt(AdapterView listView, float x, float y) {
        View result = null;
        Rect rect = new Rect();
        int count = listView.getChildCount();
        boolean contain = false;
        for (int i = 0; i < count; i++) {
            View v = listView.getChildAt(i);
            rect.set(getGlobalVisibleRect(v));

            contain = rect.contains(Math.round(x), Math.round(y));
            if (contain) {
                result = v;
                break;
            }
        }
        return result;
    }

    public static void setTextSizeScaled(TextView tv, final int dimensionResId) {
        if (null != tv) {
            // The size is applied in pixels, so the TextView does not apply its own sp scaling on
            // top of the value from AppUtils.getDimensionPixelSize2.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize2(dimensionResId));
        }
    }

    /**
     * Only the last line is checked. Before the first layout pass getLayout is null, so the result
     * is false.
     */
    public static boolean isEllipsized(final TextView tv) {
        if (null != tv) {
            final Layout layout = tv.getLayout();
            if (null != layout) {
                final int lineCount = layout.getLineCount();
                if (lineCount > 0) {
                    if (layout.getEllipsisCount(lineCount - 1) > 0) {
                        return true;
                    }// End if() {...}
                }// End if() {...}
            }// End if() {...}
        }// End if() {...}

        return false;
    }

    public static interface PressListener {
        void onPressed(View v);
        void onReleased(View v);
    }

    /**
     * Replaces any existing touch listener and returns false, so the view's normal handling such
     * as clicks and pressed state still runs. The view should handle touches itself, for example
     * by being clickable; otherwise the events after ACTION_DOWN are not delivered and onReleased
     * never fires.
     */
    public static void setPressListener(View v, final PressListener listener) {
        if (null != v && null != listener) {
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // ACTION_MASK strips the pointer index, and secondary pointer down and up
                    // events fall through unhandled.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            listener.onPressed(view);
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            listener.onReleased(view);
                            break;
                    }// End switch(){...}

                    return false;
                }
            });
        }
    }

    /**
     * Both values are drawable resource ids. The released background is set only on up or cancel,
     * not when the listener is installed.
     */
    public static void setPressBackground(View v, final int releasedBackground, final int pressedBackground) {
        setPressListener(v, new PressListener() {
            @Override
            public void onPressed(View v) {
                v.setBackgroundResource(pressedBackground);
            }

            @Override
            public void onReleased(View v) {
                v.setBackgroundResource(releasedBackground);
            }
        });
    }

    /**
     * 判断 View 是否有尺寸，包括 LayoutParams 和真正的尺寸
     *
     * @param v
     * @return
     */
    public static boolean hasSize(final View v) {
        // True for a visible view whose requested width or height is positive, or whose actual
        // size is positive. MATCH_PARENT and WRAP_CONTENT are negative, so a WRAP_CONTENT view
        // that has not been laid out yet gives false.
        if (isVisible(v)) {
            final LayoutParams params = v.getLayoutParams();
            if (null != params) {
                if (params.width > 0 || params.height > 0 || 0 < v.getWidth() || 0 < v.getHeight()) {
                    return true;
                }// End if() {...}
            }// End if() {...}
        }// End if() {...}

        return false;
    }

    public static void removeFromParent(View v) {
        if (null != v) {
            ViewParent parent = v.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(v);
            }// End if() {...}
        }
    }

    public static View inflateStub(View container, int stubId, int realViewId, int resLayoutId) {
        return findOrInflateView(container, stubId, realViewId, resLayoutId);
    }

    public static void showView(View v) {
        show(v);
    }

    public static void hideView(View v) {
        hide(v);
    }

    /**
     * Same as hide: the view becomes GONE.
     */
    public static void setGone(View v) {
        hide(v);
    }

    public static void setVisibility(View v, int visibility) {
        // The boolean result of setVisibilityAndCheck is discarded.
        setVisibilityAndCheck(v, visibility);
    }

    /** The top margin that keeps a bar below the status bar; defaultHeight where none is known. */
    public static int fitStatusBarMargin(int defaultHeight) {
        return getStatusBarHeight(defaultHeight);
    }

    public static int adjustForStatusBar(int defaultHeight) {
        // Same result as fitStatusBarMargin.
        return getStatusBarHeight(defaultHeight);
    }

    public static void setStatusBarVisible(Activity act, boolean isShow) {
        setSystemUiShown(act, isShow);
    }

    /**
     * Shows or hides a full-screen viewer's chrome together: the status bar, the top bar and its
     * page indicator.
     */
    public static void setTopBarVisible(Activity act, boolean isShow, View topBar, View pageDisplay) {
        // The status bar changes through setSystemUiShown, which keeps unrelated system UI bits.
        // The top bar and indicator become GONE when hidden, and either view may be null.
        setSystemUiShown(act, isShow);
        setVisible(topBar, isShow);
        setVisible(pageDisplay, isShow);
    }

    /**
     * View.setBackground needs API 16 or later. Passing a null drawable removes the background.
     */
    public static void setBackground(View v, android.graphics.drawable.Drawable background) {
        if (v != null) {
            v.setBackground(background);
        }
    }
}
