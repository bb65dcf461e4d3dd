/*
 * Shows one dynamic-expression thumbnail with a checkbox, a lazily inflated selected mask and a
 * progress bar. The image comes from a bitmap, a drawable, a URL, or a URL/file-id pair. For the
 * URL paths, prepareLoading first stores a fallback drawable. When this view is the load listener,
 * a failed load shows that fallback. In setImageByFileId, a URL that fails with error code 3000 or
 * 3002 is recorded in a static set, and the image is fetched by file id instead, both right away
 * and on every later call with that URL.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ViewUtil;

public class CustomDynamicExpressionDisplayItemView extends RelativeLayout implements PhotoImageView.UrlLoadListener {
    private final static String TAG = CustomDynamicExpressionDisplayItemView.class.getSimpleName();

    private CommonListCheckBox checkBox;
    private PhotoImageView photoImageView;
    private ProgressBar mProgressBar;
    private View selectedMaskView;

    private int defaultResId;
    /**
     * Static, so it is shared by every instance; entries are only added, never removed, for as
     * long as the class stays loaded.
     */
    private static Set<String> failedUrls = new HashSet<String>();

    /**
     * Layout must be inflated before bindView looks up the child views, and bindView must run
     * before initView uses photoImageView.
     */
    public CustomDynamicExpressionDisplayItemView(Context context) {
        super(context);
        CustomDynamicExpressionDisplayItemView.this.initData(context, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomDynamicExpressionDisplayItemView.this.initLayout(inflater);
        CustomDynamicExpressionDisplayItemView.this.bindView();
        CustomDynamicExpressionDisplayItemView.this.initView();
    }

    /**
     * Turns the progress bar off and shows the image view before drawing the bitmap.
     */
    public void setImageBitmap(Bitmap bitmap) {
        setLoading(false);
        photoImageView.setImageBitmapForOriginalSize(bitmap);
    }

    /**
     * Switches the image view to local mode, which prepareLoading turns back off for the URL
     * paths.
     */
    public void setImageResource(int drawableId) {
        setLoading(false);
        photoImageView.setLocalImageMode(true);
        photoImageView.setImageResource(drawableId, false);
    }

    /**
     * resId goes to the image view, while defaultResId is kept for the failure path in
     * onUrlLoadFinished.
     */
    public void setUrl(String url, int resId, int defaultResId) {
        prepareLoading(defaultResId);
        photoImageView.setImage(url, resId);
    }

    /**
     * Stores the fallback drawable, registers this view for load results and leaves local image
     * mode so the next load is treated as remote.
     */
    private void prepareLoading(final int defaultResId) {
        setLoading(false);
        this.defaultResId = defaultResId;
        photoImageView.setOnUrlLoadListener(this);
        photoImageView.setLocalImageMode(false);
    }

    /**
     * Registers its own load listener right after prepareLoading registers this view. It then
     * loads by URL, unless that URL is already in failedUrls, in which case it loads by fileId.
     */
    public void setImageByFileId(final String url, final String fileId, final byte[] data, final int resId, final int defaultResId) {
        prepareLoading(defaultResId);
        photoImageView.setOnUrlLoadListener(new PhotoImageView.UrlLoadListener() {
            @Override
            public void onUrlLoadStart() {

            }

            @Override
            public void onUrlLoadFinished(boolean isSuccess, int errorCode) {
                // on these error codes, remember the url and load by file id instead
                if (errorCode == 3002 || errorCode == 3000) {
                    failedUrls.add(url);
                    // The retry by fileId is posted through ThreadUtil rather than run inside the
                    // load callback.
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            photoImageView.setImageByFileId(resId, fileId, 0L, data, 0, null, null ,null);
                        }
                    });
                }
            }
        });
        if (failedUrls.contains(url)) {
            photoImageView.setImageByFileId(resId, fileId, 0L, data, 0, null, null ,null);

        } else {
            photoImageView.setImageByFileId(resId, url, 0L, data, 0, null, null, null);

        }
    }

    /**
     * Making the view selectable also checks it, and turning selection off unchecks it and hides
     * the checkbox.
     */
    public void setSelectable(boolean selectable) {
        setChecked(selectable);
        ViewUtil.setVisible(checkBox, selectable);
    }

    /**
     * The mask follows the checkbox's state as read back after setting it.
     */
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
        ViewUtil.setVisible(getSelectedMask(checkBox.isChecked()), checkBox.isChecked());
    }

    public void setLoading(boolean isLoading) {
        ViewUtil.setVisible(mProgressBar, isLoading);
        ViewUtil.setVisible(photoImageView, !isLoading);
    }

    /**
     * The mask is inflated from its ViewStub only the first time the view is checked; until then
     * this returns null.
     */
    private View getSelectedMask(boolean isChecked) {
        if (selectedMaskView == null && isChecked) {
            selectedMaskView = ViewUtil.findStubbedView(CustomDynamicExpressionDisplayItemView.this, R.id.vs_custom_dynamic_expression_display_view_selected_mask, R.id.custom_dynamic_expression_display_view_selected_mask);
        }
        return selectedMaskView;
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.custom_dynamic_expression_display_item_view_layout, this);
    }

    public void bindView() {
        photoImageView = (PhotoImageView) findViewById(R.id.custom_dynamic_expression_display_image_view);
        checkBox = (CommonListCheckBox) findViewById(R.id.custom_dynamic_expression_display_view_checkbox);
        mProgressBar = (ProgressBar) findViewById(R.id.custom_dynamic_expression_display_progress_bar);
    }

    public void initView() {
        photoImageView.setMaskType(3);
    }

    @Override
    public void onUrlLoadStart() {

    }

    /**
     * Any failed load replaces the image with the defaultResId stored by the last prepareLoading;
     * a success changes nothing here.
     */
    @Override
    public void onUrlLoadFinished(boolean isSuccess, int errorCode) {
        Logger.d(TAG, "onUrlLoadEnd", "isSuccess", isSuccess);
        if (!isSuccess) {
            setImageResource(defaultResId);
        }
    }
}
