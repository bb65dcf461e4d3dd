/*
 * Scrolls a single wide TextView child horizontally in an endless loop. On the first changed
 * layout, the child is moved into a new ScrollView. If its text is at least as wide as
 * AppUtils.getScreenWidth() reports, a TextWatcher repeats the text with a spacer until it is
 * wider than twice this view. Setting that repeated text fires the watcher again, which resets
 * running animations, builds two chained TranslateAnimations, widens the TextView and posts
 * startScroll. Each cycle waits startDelay and runs the first animation, then the second; the
 * second's end schedules the next cycle.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.AppUtils;

/**
 * 跑马灯文本滚动
 */
public class MarqueeView extends LinearLayout {
    private final static String TAG = MarqueeView.class.getSimpleName();

    /**
     * The TextView child that initView moves into mScrollView; all animations run on it.
     */
    private TextView marqueeText;
    /**
     * Stays null until the first changed layout; onLayout checks it to tell whether initView has
     * already run.
     */
    private ScrollView mScrollView;
    private Paint mPaint; // Used to measure text width
    private Runnable scrollRunnable;
    /**
     * Width of repeatedText, updated inside the watcher's loop and read by updateTextWidth.
     */
    private float textWidth;

    /**
     * Both built by setupAnimations; the first's end starts the second, and the second's end
     * schedules a new first.
     */
    private Animation firstAnimation = null;
    private Animation secondAnimation = null;

    /**
     * Milliseconds of animation per pixel travelled.
     */
    private int scrollSpeed = 15;
    /**
     * Delay in ms before each cycle's first animation, also used as the second animation's start
     * offset.
     */
    private int startDelay = 0;
    private Interpolator mInterpolator = new LinearInterpolator();

    /**
     * Appended after the text to form repeatUnit, separating the repeated copies.
     */
    private String spacer = "          ";
    private String repeatUnit = "";
    /**
     * Measured width of repeatUnit, used as the modulus for each animation's start offset.
     */
    private float unitWidth = 0;
    /**
     * Last built string; afterTextChanged compares against it to tell its own setText apart from
     * any other text.
     */
    private String repeatedText = "";

    private float firstStartX = 0;
    private float firstEndX = 0;
    private float secondStartX = 0;
    private float secondEndX = 0;

    public MarqueeView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mInterpolator = new LinearInterpolator();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Make sure there is only one child element
        if (getChildCount() == 0 || getChildCount() > 1) {
            throw new RuntimeException("MarqueeView must have exactly one child element.");
        }

        if (changed) {
            // Make sure the child is a TextView we can manipulate
            if (mScrollView == null && !(getChildAt(0) instanceof TextView)) {
                throw new RuntimeException(
                        "The child view of this MarqueeView must be a TextView instance.");
            }
            // Only on the first bounds change is the child checked and moved into the ScrollView
            // by initView.
            if (mScrollView == null) {
                initView(getContext());
            }
            // so that checking / starting animations will be triggered.
            marqueeText.setText(marqueeText.getText());
        }
    }

    public void startScroll() {
        postScrollStart();
    }

    private void postScrollStart() {
        // A new Runnable each cycle, kept in the field so reset removes whichever one is pending.
        scrollRunnable = new Runnable() {
            public void run() {
                marqueeText.startAnimation(firstAnimation);
            }
        };
        postDelayed(scrollRunnable, startDelay);
    }

    public void reset() {
        // If currently scrolling
        if (scrollRunnable != null) {
            // remove the runnable and clear animation
            removeCallbacks(scrollRunnable);
            marqueeText.clearAnimation();
            firstAnimation.reset();
            secondAnimation.reset();
            invalidate();
        }
    }

    private void setupAnimations() {
        /* Measure the width of the text displayed by the TextView.
         * */
        mPaint.setTextSize(marqueeText.getTextSize());
        mPaint.setTypeface(marqueeText.getTypeface());
        // Local width of the full current text, separate from the field of the same name.
        float textWidth = mPaint.measureText(marqueeText.getText().toString());

        /* Create the two halves of the marquee animation */
        float vWidth = getMeasuredWidth();
        // The start offset is the overflow past one view width, modulo one repeat unit. For
        // example, text 1000, view 300 and unit 250 give 700 % 250 = 200, so the text moves from
        // -200 to -700. It ends with its right edge at the view's right edge.
        firstStartX = -((textWidth - vWidth) % unitWidth);
        firstEndX = -textWidth + vWidth;
        secondStartX = -((textWidth - vWidth) % unitWidth);
        secondEndX = -textWidth + vWidth;
        // The cast applies before the multiply, so the distance is truncated to whole pixels; the
        // example's 500 px gives 7500 ms.
        int animationTime = (int) Math.abs(firstStartX - firstEndX) * scrollSpeed;

        firstAnimation = new TranslateAnimation(firstStartX, firstEndX, 0, 0);
        firstAnimation.setDuration(animationTime);
        firstAnimation.setInterpolator(mInterpolator);
        // Keeps the text at its end offset in the gap before the next animation starts.
        firstAnimation.setFillAfter(true);

        secondAnimation = new TranslateAnimation(secondStartX, secondEndX, 0, 0);
        secondAnimation.setDuration(animationTime);
        // With startDelay at 0, the second half follows the first at once.
        secondAnimation.setStartOffset(startDelay);
        secondAnimation.setInterpolator(mInterpolator);
        secondAnimation.setFillAfter(true);

        firstAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                marqueeText.startAnimation(secondAnimation);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        secondAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Loops back through postScrollStart, so cycles repeat with startDelay between
                // them.
                postScrollStart();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void initView(Context context) {
        LinearLayout.LayoutParams svLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mScrollView = new ScrollView(context);
        svLp.gravity = Gravity.CENTER;

        this.marqueeText = (TextView) getChildAt(0);
        // A view can have only one parent, so it must leave this layout before being added to the
        // ScrollView.
        removeView(this.marqueeText);
        mPaint.setTextSize(this.marqueeText.getTextSize());
        mPaint.setTypeface(this.marqueeText.getTypeface());
        float textWidth = mPaint.measureText(this.marqueeText.getText().toString());
        // Text narrower than this gets no watcher, so onLayout's setText never sets up or starts
        // animations for it.
        if (textWidth < AppUtils.getScreenWidth()) {
            this.mScrollView.addView(this.marqueeText, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                    ScrollView.LayoutParams.WRAP_CONTENT));
            addView(mScrollView, svLp);
        } else {
            // Fixed 2000 px width until updateTextWidth replaces it with the repeated text's
            // width.
            this.mScrollView.addView(this.marqueeText, new ScrollView.LayoutParams(2000, ScrollView.LayoutParams.WRAP_CONTENT));
            addView(mScrollView, svLp);
            // Add a watcher so when text changes, it's automatically updated
            this.marqueeText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                /* after the text change use the latest string to update.
                * */
                public void afterTextChanged(Editable s) {
                    // Any other string is rebuilt, including the first layout's re-set text. The
                    // built string, when it comes back through setText, falls to the else branch
                    // and starts scrolling.
                    if (!repeatedText.equals(s.toString())) {
                        String tmpText = s.toString();
                        repeatUnit = tmpText + spacer;
                        unitWidth = mPaint.measureText(repeatUnit);
                        repeatedText = repeatUnit;
                        MarqueeView.this.textWidth = unitWidth;
                        // Appends copies until the text is wider than twice this view; e.g. view
                        // 300 and unit 250 give 250, 500, then 750, so three copies.
                        while (MarqueeView.this.textWidth <= getMeasuredWidth() * 2) {
                            repeatedText += repeatUnit;
                            MarqueeView.this.textWidth = mPaint.measureText(repeatedText);
                        }
                        // Fires this watcher again with repeatedText, which now takes the else
                        // branch.
                        marqueeText.setText(repeatedText);
                    } else {
                        // Cancels any pending cycle before building new animations from the
                        // current text and width.
                        reset();
                        setupAnimations();
                        updateTextWidth();
                        // Posted rather than called directly, so scrolling starts on a later
                        // main-thread turn instead of inside this text-change callback.
                        post(new Runnable() {
                            public void run() {
                                startScroll();
                            }
                        });
                    }
                }
            });
        }
    }

    // textWidth will be changed in afterTextChanged so update the textView
    private void updateTextWidth() {
        ViewGroup.LayoutParams tvLp = marqueeText.getLayoutParams();
        // Sizes the TextView to the repeated text's measured width plus 5 px, replacing the fixed
        // 2000.
        tvLp.width = (int) textWidth + 5;
        marqueeText.setLayoutParams(tvLp);
    }

}
