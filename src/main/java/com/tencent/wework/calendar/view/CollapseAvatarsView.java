/*
 * Draws a row of circular avatars loaded from URLs inside a single View, placed from the right
 * edge leftwards, either tiled with spacing, fully stacked at half-avatar steps, or as a short
 * stack followed by tiled avatars. setAvatars moves the current drawables into a reuse pool, takes
 * the last URLs of the list and starts an asynchronous bitmap load for each, redrawing when a
 * bitmap arrives unless its drawable was recycled first. During measure, calcLayout decides
 * drawCount, collapsedCount and overflow, then calcWidthForCount turns them into the view width,
 * and the listener hears of any change in drawCount. onDraw only reads those fields, so it relies
 * on a measure pass after the avatars or the strategy change.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zhengwu.wuhan.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import unnamed.RequestHandle;
import unnamed.DensityUtil;
import unnamed.AvatarDrawable;
import unnamed.ImageEngineHolder;
import unnamed.ColorCompat;

public class CollapseAvatarsView extends View {

    /**
     * Set once in init and read only when createDrawable builds a new AvatarDrawable.
     */
    private int borderType;
    private int borderColor;
    private int avatarSize;
    private int borderWidth;
    /**
     * Colour of the ring that onDraw paints behind each overlapped avatar.
     */
    private int paintColor;
    private Paint paint;

    /**
     * Kept in URL order; onDraw shows only the last drawCount entries.
     */
    private List<Drawable> drawables = new ArrayList<>();
    /**
     * Filled by recycle and drained by obtainDrawable; add puts at the tail and pop takes the
     * head, so drawables are reused first-in first-out.
     */
    private ArrayDeque<AvatarDrawable> recycledDrawables = new ArrayDeque<>();

    // 排列策略：0 部分重叠，1 全部重叠，2 平铺并截断
    private int strategy = 1;
    /**
     * spacing is a working value: calcLayout may overwrite it, and calcWidthForCount resets it to
     * defaultSpacing.
     */
    private int defaultSpacing;
    private int spacing;
    /**
     * avatar的重叠偏移量
     */
    private int overlapStep;
    private int mMaxWidth = Integer.MAX_VALUE;
    /**
     * True when calcLayout chose a tiled layout (all avatars fit, or strategy 2); onDraw then
     * tiles with spacing whatever the strategy.
     */
    private boolean overflow = false;
    /**
     * drawCount before the current measure pass, so notifyDrawCountChanged fires only on a real
     * change.
     */
    private int lastDrawCount = 0;
    private int drawCount = 0;
    /**
     * Stacked avatars beyond the first in strategy 0; only the strategy 0 branch of calcLayout
     * writes it.
     */
    private int collapsedCount = 0;

    /**
     * With strategy 1 this forces the stacked layout even when every avatar would fit tiled.
     */
    private boolean collapseAlways = true;

    private DrawCountListener listener;

    /**
     * Layout is requested because drawCount and the measured width both depend on the strategy.
     */
    public void setStrategy(int strategy) {
        this.strategy = strategy;
        requestLayout();
        invalidate();
    }

    public void setCollapseAlways(boolean collapseAlways) {
        // Only redraws; drawCount and overflow change at the next measure pass.
        this.collapseAlways = collapseAlways;
        invalidate();
    }

    private boolean shouldCollapse() {
        return collapseAlways && strategy == 1;
    }

    public void setAvatarSize(int avatarSize) {
        // Also only redraws, so the measured width keeps the old size until something requests
        // layout.
        this.avatarSize = avatarSize;
        this.overlapStep = this.avatarSize / 2 - borderWidth;
        invalidate();
    }

    public void setMaxWidth(int maxWidth) {
        // Triggers no relayout; the new cap applies at the next measure.
        if (maxWidth != mMaxWidth) {
            mMaxWidth = maxWidth;
        }
    }

    public void setDrawCountChangeListener(DrawCountListener listener) {
        this.listener = listener;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public CollapseAvatarsView(Context context) {
        super(context);
        init(context, null);
    }

    public CollapseAvatarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Styled attribute 0 is the avatar size, 1 the spacing (default 5 dp) and 2 the ring colour;
     * overlapStep is computed after the attribute is read so it matches the final avatarSize.
     */
    private void init(Context context, AttributeSet attrs) {
        avatarSize = getResources().getDimensionPixelSize(R.dimen.avatar_size_mini);
        borderWidth = DensityUtil.dp2px(context, 1); // 描边宽度
        borderType = 1;
        borderColor = ColorCompat.getColor(getContext(), R.color.avatar_stroke_color);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CollapseAvatarsView);
        avatarSize = typedArray.getDimensionPixelSize(0, avatarSize);
        paintColor = typedArray.getInteger(2, -1);
        spacing = defaultSpacing = typedArray.getDimensionPixelSize(1, DensityUtil.dp2px(context, 5));
        overlapStep = avatarSize / 2 - borderWidth;
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(paintColor);

        mMaxWidth = DensityUtil.getScreenWidth(getContext());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View's default measure takes the size from an EXACTLY or AT_MOST spec, so the rewritten
        // specs fix the final size.
        super.onMeasure(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int parentSize = MeasureSpec.getSize(widthMeasureSpec);

        int childWidth = 0;

        int hPadding = getPaddingLeft() + getPaddingRight();

        // calcLayout does not run on this path, so the strategy 0 and 1 widths use drawCount and
        // collapsedCount from the previous pass; AT_MOST makes the default measure keep
        // childWidth.
        if (parentSize == 0 && modeWidth == MeasureSpec.UNSPECIFIED) {
            childWidth = calcWidthForCount(mMaxWidth) + hPadding;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);


        } else {
            lastDrawCount = drawCount;

            if (parentSize < avatarSize) {
                // 放不下一个头像时不绘制，测量规格保持不变
                drawCount = 0;
                notifyDrawCountChanged();
            } else if (drawables == null || drawables.isEmpty()) {
                drawCount = 0;
                notifyDrawCountChanged();

                // No avatars: the view measures zero wide.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            } else {
                // calcLayout must come first, since calcWidthForCount's strategy 0 and 1 widths
                // read the drawCount and collapsedCount it sets.
                calcLayout(Math.min(parentSize, mMaxWidth));
                childWidth = calcWidthForCount(Math.min(parentSize, mMaxWidth));
                childWidth = childWidth + hPadding;

                notifyDrawCountChanged();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            }
        }
        return widthMeasureSpec;
    }

    private void notifyDrawCountChanged() {
        if (listener != null) {
            if (drawCount != lastDrawCount) {
                listener.onDrawCountChanged(drawCount);
            }
        }
    }

    /**
     * Returns the content width without padding, resetting spacing to defaultSpacing first.
     */
    private int calcWidthForCount(int measureWidth) {
        int childWidth;
        spacing = defaultSpacing;
        int drawablesCount = drawables.size();
        // n avatars need n*a + (n-1)*s pixels, hence n <= (W+s)/(a+s): W=200, a=40, s=5 gives
        // 205/45 = 4, using 175 px.
        int maxDrawables = (spacing + measureWidth) / (avatarSize + spacing); // 最多能摆放的avatar数量
        if (drawablesCount <= maxDrawables && !shouldCollapse()) {
            // all shown
            childWidth = avatarSize * drawablesCount + (drawablesCount - 1) * spacing;
        } else {
            if (strategy == 2) {
                childWidth = avatarSize * maxDrawables + spacing * (maxDrawables - 1);
            } else if (strategy == 1) {
                // Three stacked 40 px avatars at stride 20 need 40 + 2*20 = 80 px.
                childWidth = avatarSize + (drawCount - 1) * (overlapStep + borderWidth);
            } else if (strategy == 0) {
                int displayCount = drawCount - collapsedCount;
                // drawCount 5, collapsedCount 2, a=40, stride 20, s=5: 2*20 + 3*40 + 2*5 = 170.
                childWidth = (overlapStep + borderWidth) * collapsedCount + avatarSize * displayCount + spacing * (displayCount - 1);
            } else {
                childWidth = measureWidth;
            }
        }
        return childWidth;
    }

    /**
     * Sets drawCount and overflow for the given width, and collapsedCount for strategy 0.
     */
    private void calcLayout(int measureWidth) {
        int drawablesCount = drawables.size();
        int maxDrawables = (defaultSpacing + measureWidth) / (avatarSize + defaultSpacing);
        if (drawablesCount <= maxDrawables && !shouldCollapse()) {
            // all shown
            overflow = true;
            drawCount = drawablesCount;
            if (drawCount > 1) {
                // Spreads the free width over the gaps: W=200, a=40, three avatars gives
                // (200-120)/2 = 40.
                spacing = (measureWidth - avatarSize * drawCount) / (drawCount - 1);
            }
        } else {


            if (strategy == 2) {
                overflow = true;
                drawCount = maxDrawables;
                if (drawCount > 1) {
                    spacing = (measureWidth - avatarSize * drawCount) / (drawCount - 1);
                }
            } else {
                overflow = false;
                // W=100, a=40, stride 20: (100-40)/20 + 1 = 4 avatars, capped by the list size.
                if (strategy == 1) {
                    // 除了第一个avatar，其余avatar可重叠
                    drawCount = Math.min(drawablesCount, (measureWidth - avatarSize) / (overlapStep + borderWidth) + 1);
                } else if (strategy == 0) {
                    // Collapses at most two avatars into the stack. It stops early once the
                    // remaining ones fit at a full avatar width each. Each collapsed avatar takes
                    // overlapStep + borderWidth off the width.
                    int collapse = 0;
                    // W=200, a=40, stride 20, six avatars: the first pass leaves 180 and 5
                    // (180/40=4, not > 5), the second 160 and 4 (4, not > 4), so the loop ends
                    // with two collapsed.
                    while (collapse < 2) {
                        collapse++;
                        measureWidth -= overlapStep + borderWidth;
                        drawablesCount--;
                        if ((measureWidth / avatarSize) > drawablesCount) {
                            break;
                        }
                    }

                    collapsedCount = collapse;
                    // spacing still equals defaultSpacing here, as calcWidthForCount reset it
                    // after the last calcLayout; with 160 px left, (5+160)/45 gives 3.
                    maxDrawables = (spacing + measureWidth) / (avatarSize + defaultSpacing);
                    drawablesCount = Math.min(maxDrawables, drawablesCount);
                    if (drawablesCount > 1) {
                        spacing = (measureWidth - avatarSize * drawablesCount) / (drawablesCount - 1);
                    }

                    // Continuing the example: 3 tiled plus 2 collapsed gives drawCount 5.
                    drawCount = drawablesCount + collapse;
                }
            }
        }
    }

    /**
     * A non-exact height becomes exactly one avatar plus vertical padding; an exact height passes
     * through.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int modeHeight = MeasureSpec.getMode(measureSpec);
        if (modeHeight != MeasureSpec.EXACTLY) {
            result = getPaddingTop() + getPaddingBottom() + avatarSize;
            measureSpec = MeasureSpec.makeMeasureSpec(result, MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }

    public void setAvatars(List<String> urls, int count) {
        recycle();
        if (urls == null || urls.size() == 0) {
            return;
        }
        int size = urls.size();


        count = Math.min(count, size);

        if (count > 0) {
            // Takes the last count URLs: five URLs with count 3 load indexes 2, 3 and 4; count <=
            // 0 adds nothing.
            for (int i = size - count; i < size; ++i) {
                String url = urls.get(i);
                final AvatarDrawable avatar = obtainDrawable(null);
                avatar.setPlaceholder(ColorCompat.getDrawable(getContext(), R.drawable.icon_avatar_circle_default));
                // recycle cancels this handle, so a late bitmap skips the drawable once it is reused.
                final boolean[] cancelled = new boolean[1];
                // A one-element array lets the lambda and the listener, which capture only final
                // locals, share one writable flag.
                avatar.setTag((RequestHandle) () -> cancelled[0] = true);

                ImageEngineHolder.getEngine().loadBitmap(getContext(), url, -1, false, new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Nothing is set on the drawable; returning false lets Glide continue its
                        // own failure handling.
                        return false;
                    }

                    // Helper called only from onResourceReady; the cast expects the engine to
                    // deliver a Bitmap.
                    public boolean onBitmapReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (cancelled[0]) {
                            return false;
                        }
                        avatar.setBitmap(result);
                        // postInvalidate works from any thread, whichever thread the callback
                        // arrives on.
                        CollapseAvatarsView.this.postInvalidate();
                        return false;
                    }
                });
                // Added before its bitmap loads, so the next measure already counts it.
                drawables.add(avatar);
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * 回收所有头像 Drawable，放入复用队列
     */
    public void recycle() {
        // Neither relayouts nor redraws; drawCount keeps its old value, and onDraw's guard skips
        // drawing while it exceeds the emptied list.
        if (!drawables.isEmpty()) {
            for (Drawable drawable : drawables) {
                if (drawable instanceof AvatarDrawable) {
                    AvatarDrawable avatarDrawable = (AvatarDrawable) drawable;
                    avatarDrawable.recycle();
                    if (avatarDrawable.getTag() instanceof RequestHandle) {
                        ((RequestHandle) avatarDrawable.getTag()).cancel();
                        avatarDrawable.setTag(null);
                    }
                    recycledDrawables.add(avatarDrawable);
                }
            }
            drawables.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The view has no children, so layout only logs the bounds.
        Log.d("CollapseAvatarsView", "onLayout: left: " + left + "; top: " + top + "; right: " + right + "; bottom: " + bottom);
    }

    /**
     * Reused drawables get the given bitmap, null from setAvatars, replacing the one from their
     * last use.
     */
    private AvatarDrawable obtainDrawable(Bitmap bitmap) {
        if (recycledDrawables.isEmpty()) {
            return createDrawable(bitmap);
        } else {
            AvatarDrawable pop = recycledDrawables.pop();
            pop.setBitmap(bitmap);
            return pop;
        }
    }

    private AvatarDrawable createDrawable(Bitmap bitmap) {
        return new AvatarDrawable(bitmap, borderType, borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int drawCount = this.drawCount;
        // Also covers the gap after recycle or setAvatars and before the next measure.
        if (drawCount == 0 || drawCount > drawables.size()) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        Log.d("CollapseAvatarsView", "width: " + width + " ; height: " + height);

        int count = 0;
        // The oldest shown entry lands at the right edge at count 0; each later one moves left and
        // is painted over its right neighbour.
        int index = drawCount;
        int startX = 0;
        int startY = (height - avatarSize) / 2;
        // Stacked content is measured from the right end of its own width: four avatars of 40 at
        // stride 20 give width 100 and x positions 60, 40, 20, 0.
        if (strategy == 1 && !overflow) {
            // 重叠排列时以实际内容宽度为准，从右向左绘制
            width = avatarSize + (overlapStep + borderWidth) * (drawCount - 1);
        }
        while (index > 0) {
            Drawable drawable = drawables.get(drawables.size() - index);
            index--;
            if (strategy == 2 || overflow) {
                // Position k sits k*(a+s) in from the right: width 175, a=40, s=5 gives 135, 90,
                // 45, 0.
                startX = width - (avatarSize + spacing) * (count) - avatarSize;
            } else if (strategy == 1) {
                startX = width - (overlapStep + borderWidth) * count - avatarSize;
                if (count > 0) {
                    // The ring, one border width larger than the avatar, is painted before the
                    // avatar so it separates it from the one beneath.
                    canvas.drawCircle(startX + avatarSize / 2, startY + avatarSize / 2, avatarSize / 2 + borderWidth, paint);
                }
            } else if (strategy == 0) {
                // count runs from 0 to collapsedCount inclusive, so collapsedCount + 1 avatars
                // form the stack.
                if (count <= collapsedCount) {
                    startX = width - (overlapStep + borderWidth) * count - avatarSize;
                    if (count > 0) {
                        canvas.drawCircle(startX + avatarSize / 2, startY + avatarSize / 2, avatarSize / 2 + borderWidth, paint);
                    }
                } else {
                    // With width 170, a=40, stride 20, s=5 and two collapsed, the stack sits at
                    // 130, 110 and 90, and the tiled avatars at 45 and 0.
                    startX = width - (collapsedCount * (borderWidth + overlapStep) + avatarSize + spacing) - (count - collapsedCount - 1) * (avatarSize + spacing) - avatarSize;
                }
            }
            drawable.setBounds(startX, startY, startX + avatarSize, startY + avatarSize);
            drawable.draw(canvas);
            count++;
        }
    }

    /**
     * Called from measure with the new drawCount whenever it differs from the count before that
     * pass.
     */
    public interface DrawCountListener {
        void onDrawCountChanged(int count);
    }
}
