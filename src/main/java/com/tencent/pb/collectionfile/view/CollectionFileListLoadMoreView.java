/*
 * Builds a list footer that shows a "load more" text, a spinning progress view and a progress
 * label, and reports taps on the text to a listener. Each constructor runs initLayout, bindView,
 * initData and initView in that order: inflate the layout into this view, look up the children,
 * create the rotate animation, then set the minimum height and attach the animation. setProgress
 * starts or stops the spin and sets the label, setTextContent picks the text's color and
 * clickability, and setVisible shows or hides every part at once.
 */
package com.tencent.pb.collectionfile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ViewUtil;

public class CollectionFileListLoadMoreView extends RelativeLayout {
    private static String TAG = "CollectionFileListLoadMoreView";

    public interface OnLoadMoreClickListener {
        void onLoadMoreClick(View view);
    }

    private TextView loadMoreText = null;
    private View progressView = null;
    private TextView progressText = null;
    private View loadingProgressLayout = null;
    private View loadingContainer = null;
    private RotateAnimation rotateAnimation = null;

    /**
     * Null until setBtnClickListener is called; taps on the text are ignored while it is null.
     */
    private OnLoadMoreClickListener btnClickListener = null;


    public CollectionFileListLoadMoreView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        // Attributes are not passed on, so initData always receives null.
        initData(context, null);
        initView();
    }

    public CollectionFileListLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public CollectionFileListLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void setBtnClickListener(OnLoadMoreClickListener l) {
        btnClickListener = l;
    }

    public void setProgress(boolean show) {
        // Passing 0 as the text id also hides the progress label.
        setProgress(show, 0);
    }

    /**
     * textResId is a string resource id; 0 or less hides the progress text.
     */
    public void setProgress(boolean show, int textResId) {
        LogUtil.debug(TAG, "startAnimation", show);
        if (show) {
            ViewUtil.show(progressView);
            // Showing restarts the rotation from the start each time.
            progressView.startAnimation(rotateAnimation);
        } else {
            // Clears the animation before hiding so the view stops spinning.
            progressView.clearAnimation();
            ViewUtil.hide(progressView);
        }
        if (textResId > 0) {
            progressText.setText(textResId);
            setProgressTxtShow(true);
        } else {
            setProgressTxtShow(false);
        }
    }

    public void setProgressTxtShow(boolean show) {
        if (show) {
            ViewUtil.show(progressText);
        } else {
            ViewUtil.hide(progressText);
        }
    }

    public void setTextVisible(boolean visible) {
        if (visible) {
            ViewUtil.show(loadMoreText);
        } else {
            ViewUtil.hide(loadMoreText);
        }
    }

    /**
     * unit is a TypedValue size unit.
     */
    public void setTextSize(int unit, int size) {
        if (loadMoreText != null) {
            loadMoreText.setTextSize(unit, size);
        }
    }

    /**
     * textResId is a string resource id; 0 or less clears and hides the text. The loading and
     * finished states get a fixed color and are not clickable, so tapping them does not fire
     * onLoadMoreClick. Any other text is clickable.
     */
    public void setTextContent(int textResId) {
        if (textResId <= 0) {
            loadMoreText.setText("");
            setTextVisible(false);
        } else {
            // Only the finished and loading strings get the fixed color and become unclickable;
            // any other id gets the color state list and a clickable text.
            if ((textResId == R.string.collection_load_finish) || (textResId == R.string.collection_loading)) {
                loadMoreText.setTextColor(getResources().getColor(R.color.favorite_loading_text_color));
                loadMoreText.setClickable(false);
            } else {
                loadMoreText.setTextColor(getResources().getColorStateList(R.color.load_blue_s_color));
                loadMoreText.setClickable(true);
            }
            loadMoreText.setText(textResId);
            setTextVisible(true);
        }
    }

    public void setVisible(boolean visible) {
        LogUtil.debug(TAG, "setVisible", visible);
        // Showing makes all four parts visible whatever state they were in before, including the
        // progress label.
        if (visible) {
            ViewUtil.show(loadingProgressLayout);
            ViewUtil.show(progressView);
            ViewUtil.show(loadMoreText);
            ViewUtil.show(progressText);
            setVisibility(View.VISIBLE);
        } else {
            // setProgress(false) stops the spin and hides the progress label before the remaining
            // parts are hidden.
            setProgress(false);
            ViewUtil.hide(loadingProgressLayout);
            ViewUtil.hide(loadMoreText);
            ViewUtil.hide(progressView);
            ViewUtil.hide(progressText);
            setVisibility(View.GONE);
        }
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates with this view as the parent, so the children are attached here and the later
        // findViewById calls find them.
        return inflater.inflate(R.layout.sdk_item_list_load_more_layout, this);
    }

    public void bindView() {
        loadMoreText = (TextView) findViewById(R.id.load_more_view_u);
        progressView = findViewById(R.id.load_progress_view);
        loadingProgressLayout = findViewById(R.id.loading_progress_layout);
        // The listener field is read at tap time, so a listener set after construction still
        // receives clicks.
        loadMoreText.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (btnClickListener != null) {
                    btnClickListener.onLoadMoreClick(view);
                }
            }
        });
        loadingContainer = loadingProgressLayout;
        progressText = (TextView) findViewById(R.id.load_progress_txt);
    }

    public void initData(Context context, AttributeSet attrs) {
        // A full 0 to 360 degree turn pivoting on the view's own center: pivot type 1 is
        // RELATIVE_TO_SELF and 0.5 is half the width and height.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(500L);
        // With 500 ms per turn and a repeat count of -1 (INFINITE), the spin runs until
        // setProgress(false) or setVisible(false) clears it.
        rotateAnimation.setRepeatCount(-1);
    }

    public void initView() {
        setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.collection_favorite_item_children_height));
        // Attaches the shared animation to the spinner; setProgress then starts or clears it.
        progressView.setAnimation(rotateAnimation);
    }
}
