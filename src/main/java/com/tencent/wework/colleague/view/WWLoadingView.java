/*
 * Draws a square loading indicator in which four colored drops move along a ring of four points
 * set at the midpoints of the view's edges. Each drop is drawn as a large head circle and a small
 * tail circle joined by a tapered, slightly waisted band. As a pull-refresh header, L maps the
 * pull distance to a shared progress value while no animation runs. adR starts an endless 600 ms
 * cycle that drives the same progress, and each repeat moves every drop on to its next ring point.
 * stop, detaching from the window and restarting all cancel the animator.
 */
package com.tencent.wework.colleague.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.zhengwu.wuhan.R;

import unnamed.DensityUtil;

public class WWLoadingView extends View implements QMUIPullRefreshLayout.a {

    /**
     * One drop per ring point; all share the single progress value, so they move in lockstep.
     */
    private Drop[] drops = new Drop[4];
    private ValueAnimator mAnimator;  //动画
    /**
     * Shared phase of the current leg, read by startAnimator to choose where a new cycle begins.
     */
    private float progress = 0f;
    /**
     * Inset of every ring point from the edge, equal to the head radius, so a head circle sitting
     * on a point just touches the border (density 2: margin 7 px, radius 7 px, circle spans 0 to
     * 14).
     */
    private float margin;
    /**
     * Side length in pixels used both for the ring layout and by onMeasure; init must run after it
     * is set.
     */
    private int mSize;

    public WWLoadingView(Context context, int size) {
        super(context);
        mSize = size;
        init(context);
    }

    public WWLoadingView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.WWLoadingView);
        // Reads the first attribute of the styleable as a pixel dimension, defaulting to 0 when
        // absent.
        mSize = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        margin = DensityUtil.getDensity(context) * 3.5f;
        float startRadius = margin;
        float endRadius = DensityUtil.getDensity(context) * 1.5f;
        // The ring runs top middle, left middle, bottom middle, right middle, then back to the
        // top, so each drop travels counterclockwise on screen.
        RingNode node1 = new RingNode(mSize / 2, margin);
        RingNode node2 = new RingNode(margin, mSize / 2);
        RingNode node3 = new RingNode(mSize / 2, mSize - margin);
        RingNode node4 = new RingNode(mSize - margin, mSize / 2);
        node1.setNext(node2);
        node2.setNext(node3);
        node3.setNext(node4);
        node4.setNext(node1);
        // Each drop starts on a different ring point, so the four colors are always a quarter turn
        // apart.
        drops[0] = new Drop(startRadius, endRadius, 0XFF0082EF, node1);
        drops[1] = new Drop(startRadius, endRadius, 0XFF2DBC00, node2);
        drops[2] = new Drop(startRadius, endRadius, 0XFFFFCC00, node3);
        drops[3] = new Drop(startRadius, endRadius, 0XFFFB6500, node4);
    }

    /**
     * One colored drop whose head (mX, mY) and tail (tailX, tailY) move along the segment from its
     * current ring point to the next.
     */
    static class Drop {

        private Paint mPaint;
        private Path mPath;
        private RingNode node;
        private float startRadius;
        private float endRadius;
        private float mX;
        private float mY;
        private float tailX;
        private float tailY;

        public Drop(float startRadius, float endRadius, int color, RingNode node) {
            this.startRadius = startRadius;
            this.endRadius = endRadius;
            // Head and tail start on the node, so until setProgress runs only the two circles are
            // drawn.
            mX = tailX = node.getX();
            mY = tailY = node.getY();

            mPaint = new Paint();
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);

            mPath = new Path();
            this.node = node;
        }

        /**
         * Maps a progress value to head and tail positions on the segment from node to
         * node.getNext(). The head runs 1.3 times faster and stops at the end. The tail moves at
         * 0.3 speed up to 0.5, then at 1.7 speed so it also arrives at 1. At 0.5 the head is at
         * 0.65 and the tail at 0.15. Values above 1 are clamped, not wrapped.
         */
        public void setProgress(float progress) {
            if (progress > 1f) {
                progress = 1f;
            }
            // (1 - 0.15) / 0.5 = 1.7, so the tail goes from 0.15 at progress 0.5 to exactly 1.0 at
            // progress 1.
            float div = (1 - 0.5f * 0.3f) / (1 - 0.5f);
            float endProgress = Math.min(1, progress * 1.3f);
            float startProgress = progress;
            if (progress > 0.5f) {
                startProgress = (progress - 0.5f) * div + 0.5f * 0.3f;
            } else {
                startProgress *= 0.3f;
            }
            float x = node.getX();
            float y = node.getY();
            // 斜率k
            RingNode next = node.getNext();
            final float nextX = next.getX();
            // The segment is parameterized by x, and y follows from this slope. Results are
            // truncated to whole pixels.
            final float K = 1f * (next.getY() - y) / (nextX - x);
            int loc = (int) ((nextX - x) * endProgress + x);
            mX = loc;
            mY = (int) ((loc - x) * K + y);

            loc = (int) ((nextX - x) * startProgress + x);
            tailX = loc;
            tailY = (int) ((loc - x) * K + y);
        }

        /**
         * Called on each animator repeat. Progress then restarts at 0, so head and tail begin on
         * the point where the head just finished.
         */
        public void next() {
            this.node = this.node.getNext();
        }

        public void draw(Canvas canvas) {
            // 画两端的端点
            canvas.drawCircle(mX, mY, startRadius, mPaint);
            canvas.drawCircle(tailX, tailY, endRadius, mPaint);
            // If head and tail coincide, there is no band to draw, only the circles.
            if (tailX == mX && tailY == mY) {
                return;
            }
            //求出斜率
            float left_angle;
            if (tailX == mX) {
                left_angle = (float) Math.asin((startRadius - endRadius) / (mY - tailY));
            } else if (tailY == mY) {
                left_angle = (float) Math.asin((startRadius - endRadius) / (mX - tailX));
            } else {
                left_angle = (float) Math.atan((tailY - mY) / (tailX - mX));
            }
            // The points offset by ±radius·(−sin, cos) from each center give the two long sides of
            // the band between the circles.
            final float SIN = (float) Math.sin(left_angle);
            final float COS = (float) Math.cos(left_angle);
            //求出两个圆对应的矩形的四个点坐标
            float start_left_x = mX - startRadius * SIN;
            float start_left_y = mY + startRadius * COS;
            float start_right_x = mX + startRadius * SIN;
            float start_right_y = mY - startRadius * COS;
            float end_left_x = tailX - endRadius * SIN;
            float end_left_y = tailY + endRadius * COS;
            float end_right_x = tailX + endRadius * SIN;
            float end_right_y = tailY - endRadius * COS;
            //起始圆心与结束圆心的中点坐标
            float center_start_x = (mX + tailX) / 2;
            float center_start_y = (mY + tailY) / 2;
            //求左右两个平行线的中点坐标
            float org_left_x = (start_left_x + end_left_x) / 2;
            float org_left_y = (start_left_y + end_left_y) / 2;
            float org_right_x = (start_right_x + end_right_x) / 2;
            float org_right_y = (start_right_y + end_right_y) / 2;

            //求直线L与平行线的交点坐标
            //左侧交点
            float CONSTANT = 0.08f;
            float flex_left_x = org_left_x + (center_start_x - org_left_x) * CONSTANT;
            float flex_left_y = ((flex_left_x - org_left_x) * ((center_start_y - org_left_y) / (center_start_x - org_left_x))) + org_left_y;
            float flex_right_x = org_right_x + (center_start_x - org_right_x) * CONSTANT;
            float flex_right_y = (flex_right_x - org_right_x) * ((center_start_y - org_right_y) / (center_start_x - org_right_x)) + org_right_y;


            // Reset first, because the same Path object is reused on every draw.
            mPath.reset();
            mPath.moveTo(start_left_x, start_left_y);//开始坐标移动到第一个点
            //绘制左侧溶涨的曲线
            mPath.quadTo(flex_left_x, flex_left_y, end_left_x, end_left_y);
            //绘制端点
            mPath.lineTo(end_right_x, end_right_y);
            //绘制右侧下拉的曲线
            mPath.quadTo(flex_right_x, flex_right_y, start_right_x, start_right_y);
            //回到起点，闭合路径
            mPath.lineTo(start_left_x, start_left_y);

            canvas.drawPath(mPath, mPaint);
        }

    }

    static class RingNode {

        private float mX;
        private float mY;
        private RingNode next;

        public RingNode(float _x, float _y) {
            this.mX = _x;
            this.mY = _y;
        }

        public void setNext(RingNode node) {
            this.next = node;
        }

        public RingNode getNext() {
            return next;
        }

        public float getX() {
            return this.mX;
        }

        public float getY() {
            return this.mY;
        }
    }

    @Override
    public void adR() {
        startAnimator();
    }

    public void setColorSchemeResources(int... resIds) {
        // 本控件的颜色不用改变
    }

    public void setColorSchemeColors(int... resIds) {
        // 本控件的颜色不用改变
    }

    @Override
    public void stop() {
        cancelAnimator();
    }

    /**
     * Ignored while the animator runs, so pulling cannot fight the loop. With finalOffset > 0,
     * headerHeight + finalOffset is used instead of the pull distance. With headerHeight 100 and
     * pullDistance 200, progress is 200 * 0.3 / 100 = 0.6.
     */
    @Override
    public void L(int pullDistance, int headerHeight, int finalOffset) {
        if (mAnimator == null || !mAnimator.isRunning()) {
            int effectDis = finalOffset > 0 ? (headerHeight + finalOffset) : pullDistance;
            progress = effectDis * 0.3f / headerHeight;
            for (int i = 0, N = drops.length; i < N; i++) {
                drops[i].setProgress(progress);
            }
            invalidate();
        }
    }

    /**
     * Replaces any running animator. Seeking to 600 * progress ms starts the first cycle from the
     * time point that matches the pulled progress instead of from 0.
     */
    private void startAnimator() {
        cancelAnimator();
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(600L);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setCurrentPlayTime((long) (600.0f * progress));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                for (int i = 0, N = drops.length; i < N; i++) {
                    drops[i].setProgress(progress);
                }
                invalidate();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each completed cycle hands every drop to its next segment.
                advanceDrops();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        mAnimator.start();
    }

    /**
     * Update listeners are removed before end(), so end() cannot push the final value into
     * progress and the drops. pause() exists only from KitKat. Clearing mAnimator lets L drive
     * progress again.
     */
    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mAnimator.pause();
            }
            mAnimator.end();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void advanceDrops() {
        for (int i = 0, n = drops.length; i < n; i++) {
            drops[i].next();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator so it no longer invalidates a detached view.
        cancelAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0, length = drops.length; i < length; i++) {
            drops[i].draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and is always mSize by mSize.
        setMeasuredDimension(mSize, mSize);
    }
}
