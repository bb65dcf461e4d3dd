/*
 * A zero-size, non-drawing placeholder that replaces itself in its parent with one of several
 * empty-state layouts when it is first made visible or inflated. Before inflation, text, image and
 * click settings addressed by child id are queued in pendingUpdates and pendingClickListeners.
 * inflate() indexes the new layout's children by id in viewCache, then replays both queues through
 * the same setters. Afterwards the stub holds the inflated view only weakly and forwards
 * visibility calls to it. Settings with no queue, such as text color and per-id visibility, only
 * take effect after inflation.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.support.view.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.LogUtil;
import unnamed.PendingViewUpdate;
import unnamed.ViewType;
import unnamed.ViewUtil;

public class EmptyViewStub extends View {
    public static final int normalLayout = R.layout.empty_view_normal_layout;
    public static final int mainButtonLayout = R.layout.empty_view_main_button_layout;
    public static final int conversationGuideLayout = R.layout.conversation_list_empty_guide_replacement_layout;
    public static final int twoLineNormalLayout = R.layout.empty_view_two_line_normal_layout;
    public static final int webErrorLayout = R.layout.empty_view_weberr_layout;
    public static final int twoLineCccLayout = R.layout.empty_view_two_line_ccc_layout;
    public static final int mainSubNormalLayout = R.layout.empty_view_main_sub_normal_layout;
    /**
     * Indexed by the stubLayoutStyle attribute: style 0 selects normalLayout and style 6 selects
     * mainSubNormalLayout.
     */
    private static final int[] layoutResources = {normalLayout, mainButtonLayout, conversationGuideLayout, twoLineNormalLayout, webErrorLayout, twoLineCccLayout, mainSubNormalLayout};
    public static final int iconId = R.id.empty_view_icon;
    public static final int descId = R.id.empty_view_desc;
    public static final int mainButtonId = R.id.empty_view_main_button;
    public static final int subLinkId = R.id.empty_view_sub_link;
    public static final int mainTipsId = R.id.empty_view_main_tips;
    public static final int subTipsId = R.id.empty_view_sub_tips;
    /** The same layout and ids under the names other screens use. */
    public static final int LAYOUT_DEFAULT = normalLayout;
    public static final int EMPTY_TYPE_DEFAULT = normalLayout;
    public static final int ID_TEXT = descId;
    public static final int ID_IMAGE = iconId;
    public static final int VIEW_EMPTY_TEXT = descId;
    public static final int VIEW_EMPTY_IMAGE = iconId;
    /**
     * -1 means the inflated layout keeps its own root id.
     */
    private int mInflatedId = -1;
    /**
     * Null until inflate() succeeds; from then on it decides whether visibility calls are
     * forwarded.
     */
    private WeakReference<View> mInflatedViewRef;
    private LayoutInflater mInflater;
    private int mLayoutResource;
    /**
     * Filled only by collectViews during inflate, so getViewById returns null before that and the
     * setters fall back to queueing.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    private LinkedHashSet<PendingViewUpdate> pendingUpdates = new LinkedHashSet<>();
    private SparseArray<View.OnClickListener> pendingClickListeners = new SparseArray<>();

    public EmptyViewStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mLayoutResource = normalLayout;
        readAttributes(attrs);
    }

    public EmptyViewStub(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.mLayoutResource = normalLayout;
        readAttributes(attrs);
    }

    public EmptyViewStub(Context context) {
        this(context, 0);
    }

    /**
     * Goes through the attribute constructor with null attributes, which sets normalLayout and
     * hides the stub, and only then overrides the layout. The one-argument constructor passes 0,
     * so its inflate() logs a warning and returns null until a layout is set.
     */
    public EmptyViewStub(Context context, int resId) {
        this(context, null);
        this.mLayoutResource = resId;
    }

    public EmptyViewStub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute icons and texts are only queued here, because no child views exist yet. The final
     * setVisibility(GONE) runs even without attributes and does not inflate, since only VISIBLE
     * and INVISIBLE trigger inflation.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyViewStub, 0, 0);
            this.mInflatedId = a.getResourceId(R.styleable.EmptyViewStub_stubInflatedId, -1);
            // An out-of-range style leaves the layout that the constructor set just before.
            this.mLayoutResource = layoutForStyle(a.getInt(R.styleable.EmptyViewStub_stubLayoutStyle, 0));
            readAttribute(a, R.styleable.EmptyViewStub_empty_icon, ViewType.DRAWABLE, iconId);
            readAttribute(a, R.styleable.EmptyViewStub_empty_desc, ViewType.STRING, descId);
            readAttribute(a, R.styleable.EmptyViewStub_mainButton, ViewType.STRING, mainButtonId);
            readAttribute(a, R.styleable.EmptyViewStub_mainTips, ViewType.STRING, mainTipsId);
            readAttribute(a, R.styleable.EmptyViewStub_subTips, ViewType.STRING, subTipsId);
            readAttribute(a, R.styleable.EmptyViewStub_sublink, ViewType.STRING, subLinkId);
            setId(a.getResourceId(R.styleable.EmptyViewStub_android_id, -1));
            a.recycle();
        }
        setVisibility(View.GONE);
        setWillNotDraw(true);
    }

    private void readAttribute(TypedArray a, int index, int type, int id) {
        int resId = a.getResourceId(index, 0);
        if (resId != 0) {
            addPendingResource(type, resId, id);
        }
    }

    // Only queues a resource whose type bits match the requested type
    private void addPendingResource(int type, int resId, int id) {
        if (resId == 0 || (0xff0000 & resId) == type) {
            this.pendingUpdates.add(new PendingViewUpdate(id, type, resId));
        }
    }

    /**
     * A null value is always queued. A CharSequence is queued only as STRING and a Drawable only
     * as DRAWABLE, while any other object passes the check for either type.
     */
    private void addPendingValue(int type, Object value, int id) {
        if (value == null || ((!(value instanceof CharSequence) || type == ViewType.STRING) && (!(value instanceof Drawable) || type == ViewType.DRAWABLE))) {
            this.pendingUpdates.add(new PendingViewUpdate(id, type, value));
        }
    }

    private int layoutForStyle(int styleId) {
        // An index outside layoutResources throws, and the catch falls back to the current
        // mLayoutResource.
        try {
            return layoutResources[styleId];
        } catch (Exception e) {
            return this.mLayoutResource;
        }
    }

    /**
     * Succeeds only while the stub is attached and not yet inflated. The argument is stored
     * directly as the layout resource and is not looked up in layoutResources.
     */
    public boolean trySetLayoutResource(int styleId) {
        boolean done = false;
        if (getParent() != null && (this.mInflatedViewRef == null || this.mInflatedViewRef.get() == null)) {
            this.mLayoutResource = styleId;
            done = true;
        }
        return done;
    }

    public int getInflatedId() {
        return this.mInflatedId;
    }

    public void setInflatedId(int inflatedId) {
        this.mInflatedId = inflatedId;
    }

    public int getLayoutResource() {
        return this.mLayoutResource;
    }

    public void setLayoutResource(int layoutResource) {
        this.mLayoutResource = layoutResource;
    }

    public void setLayoutInflater(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    public LayoutInflater getLayoutInflater() {
        return this.mInflater;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring as 0x0, together with the empty draw methods, keeps the placeholder from
        // taking space or painting until it is replaced.
        setMeasuredDimension(0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
    }

    /**
     * super.setVisibility runs first in every case. Once inflated, the call goes to the inflated
     * view, and if that view has been garbage collected the stub throws IllegalStateException.
     * Before inflation, VISIBLE (0) and INVISIBLE (4) call inflate(), while GONE only hides the
     * stub.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.mInflatedViewRef != null) {
            View view = this.mInflatedViewRef.get();
            if (view != null) {
                view.setVisibility(visibility);
            } else {
                throw new IllegalStateException("setVisibility called on un-referenced view");
            }
        } else if (visibility == 0 || visibility == 4) {
            inflate();
        }
    }

    /**
     * Reports the inflated view's visibility while it is still reachable, otherwise the stub's
     * own.
     */
    @Override
    public int getVisibility() {
        if (this.mInflatedViewRef != null) {
            View view = this.mInflatedViewRef.get();
            if (view != null) {
                return view.getVisibility();
            }
        }
        return super.getVisibility();
    }

    public boolean isInstalled() {
        return this.mInflatedViewRef != null && this.mInflatedViewRef.get() != null;
    }

    public EmptyViewStub inflateAndApplyDefault() {
        return inflateAndApply(true);
    }

    /**
     * consumeTouch gets whatever inflate() returned, which is null when inflation was not
     * possible.
     */
    public EmptyViewStub inflateAndApply(boolean consumeTouch) {
        View view = inflate();
        if (consumeTouch) {
            ViewUtil.consumeTouch(view);
        }
        return this;
    }

    /**
     * The new view is added at the stub's child index with the stub's layout params, so it takes
     * the stub's place. After that the stub has no parent, so a second call logs the parent
     * warning and returns null.
     */
    public View inflate() {
        View view = null;
        ViewParent viewParent = getParent();
        if (viewParent != null && (viewParent instanceof ViewGroup)) {
            if (this.mLayoutResource != 0) {
                ViewGroup parent = (ViewGroup) viewParent;
                LayoutInflater factory = this.mInflater != null ? this.mInflater : LayoutInflater.from(getContext());
                View view2 = factory.inflate(this.mLayoutResource, parent, false);
                if (this.mInflatedId != -1) {
                    view2.setId(this.mInflatedId);
                }
                int index = parent.indexOfChild(this);
                parent.removeViewInLayout(this);
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams != null) {
                    parent.addView(view2, index, layoutParams);
                } else {
                    parent.addView(view2, index);
                }
                // The reference and viewCache must be set before the queues are replayed, so the
                // setters below find their views instead of queueing again.
                this.mInflatedViewRef = new WeakReference<>(view2);
                collectViews(view2);
                // Iterates a copy because a setter whose id is missing from the layout queues the
                // update again, which would change the set mid-loop. Such re-queued entries are
                // then dropped by the clear below.
                ArrayList<PendingViewUpdate> updateses = new ArrayList<>(this.pendingUpdates);
                for (PendingViewUpdate update : updateses) {
                    if (update.type == ViewType.DRAWABLE) {
                        if (update.value == null) {
                            setImageResource(update.viewid, update.resId);
                        } else {
                            setImage(update.viewid, (Drawable) update.value());
                        }
                    } else if (update.type == ViewType.STRING) {
                        // A STRING update with neither a value nor a resource id sets null text. A
                        // DRAWABLE update with a null value is always replayed from its resource
                        // id.
                        if (update.value == null && update.resId != 0) {
                            setTextResource(update.viewid, update.resId);
                        } else {
                            setText(update.viewid, (CharSequence) update.value());
                        }
                    }
                }
                this.pendingUpdates.clear();
                // Cloned for the same reason as the updates: setOnClick queues the listener again
                // when its id has no view.
                SparseArray<View.OnClickListener> clickListenersClone = this.pendingClickListeners.clone();
                int size = clickListenersClone.size();
                for (int i = 0; i < size; i++) {
                    setOnClick(clickListenersClone.keyAt(i), clickListenersClone.valueAt(i));
                }
                this.pendingClickListeners.clear();
                view = view2;
            } else {
                LogUtil.warn("EmptyViewStub", "EmptyViewStub must have a valid layoutResource");
            }
        } else {
            LogUtil.warn("EmptyViewStub", "EmptyViewStub must have a non-null ViewGroup viewParent");
        }
        return view;
    }

    /**
     * This and the setters below apply the change directly when the view is cached and otherwise
     * queue it for inflate(). The cast expects the id to belong to a TextView.
     */
    public EmptyViewStub setTextResource(int id, int resid) {
        TextView textView = (TextView) getViewById(id);
        if (textView != null) {
            textView.setText(resid);
        } else {
            addPendingResource(ViewType.STRING, resid, id);
        }
        return this;
    }

    public EmptyViewStub setText(int id, CharSequence text) {
        TextView textView = (TextView) getViewById(id);
        if (textView != null) {
            textView.setText(text);
        } else {
            addPendingValue(ViewType.STRING, text, id);
        }
        return this;
    }

    /**
     * There is no queue here, so a color set before inflation is lost.
     */
    public void setTextColor(int id, int color) {
        View res = getViewById(id);
        if (res != null && (res instanceof TextView)) {
            ((TextView) res).setTextColor(color);
        }
    }

    public EmptyViewStub setImageResource(int id, int resid) {
        ImageView imageView = (ImageView) getViewById(id);
        if (imageView != null) {
            imageView.setImageResource(resid);
        } else {
            addPendingResource(ViewType.DRAWABLE, resid, id);
        }
        return this;
    }

    public EmptyViewStub setImageResourceAt(int id, int resid) {
        return setImageResource(id, resid);
    }

    public EmptyViewStub setImage(int id, Drawable drawable) {
        ImageView imageView = (ImageView) getViewById(id);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        } else {
            addPendingValue(ViewType.DRAWABLE, drawable, id);
        }
        return this;
    }

    public EmptyViewStub setOnClick(int id, View.OnClickListener listener) {
        View view = getViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        } else {
            this.pendingClickListeners.put(id, listener);
        }
        return this;
    }

    /**
     * Does nothing before inflation or for an unknown id. Here false means INVISIBLE; in
     * setGoneById it means GONE.
     */
    public EmptyViewStub setInvisibleById(int id, boolean visible) {
        View view = getViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    public EmptyViewStub setGoneById(int id, boolean visible) {
        View view = getViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public <T extends View> T getViewById(int id) {
        T t = null;
        try {
            t = (T) this.viewCache.get(id);
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * Walks the tree depth-first and skips views without an id (-1). A later view with a repeated
     * id replaces the earlier one in the cache.
     */
    private void collectViews(View view) {
        if (view != null) {
            if (-1 != view.getId()) {
                this.viewCache.put(view.getId(), view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    collectViews(group.getChildAt(i));
                }
            }
        }
    }
}
