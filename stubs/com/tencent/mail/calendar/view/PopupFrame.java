package com.tencent.mail.calendar.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

/**
 * Stand-in for the mail calendar library's popup frame (no registry serves it): shows a content
 * view at the bottom of an activity's root over a dimmed backdrop; a tap on the backdrop or the
 * back key closes it. One frame is shown per activity.
 */
public class PopupFrame extends FrameLayout {

    /** Told which of the popup's buttons was clicked. */
    public interface OnButtonClickListener {
        void onPopupButtonClick(int id);
    }

    private static final WeakHashMap<Activity, PopupFrame> shownFrames = new WeakHashMap<>();

    private final Activity activity;
    private final ViewGroup root;
    private final View contentView;

    public PopupFrame(Activity activity, ViewGroup root, View contentView) {
        super(activity);
        this.activity = activity;
        this.root = root;
        this.contentView = contentView;
        setBackgroundColor(0x80000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps on the content stay there and do not reach the backdrop.
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        if (getParent() == null) {
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        bringToFront();
        shownFrames.put(activity, this);
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (shownFrames.get(activity) == this) {
            shownFrames.remove(activity);
        }
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == VISIBLE;
    }

    public void onBackPressed() {
        dismiss();
    }

    /** Whether the activity shows a popup frame. */
    public static boolean isShown(Activity activity) {
        PopupFrame frame = shownFrames.get(activity);
        return frame != null && frame.isShowing();
    }

    /** The frame the activity shows, or null. */
    public static PopupFrame getPopupFrame(Activity activity) {
        return shownFrames.get(activity);
    }

    /** Closes the activity's popup frame, if one shows; returns whether the back key was used so. */
    public static boolean handleBackKey(Activity activity) {
        if (!isShown(activity)) {
            return false;
        }
        getPopupFrame(activity).dismiss();
        return true;
    }
}
