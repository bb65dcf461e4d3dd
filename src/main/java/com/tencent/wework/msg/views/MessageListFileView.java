/*
 * Displays a file card with a type icon, a title, a detail line and a download progress bar. Each
 * setter stores its value and refreshes the matching child only when that child is bound. initView
 * replays all stored values, so values set before binding still appear. The title is split into a
 * head and a tail around the file extension and handed to the title view together with its
 * measured width. A layout listener redoes the split whenever the title's width changes, and
 * download mode swaps the detail line for the progress bar.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageListFileView extends BaseRelativeLayout {

    private ImageView fileImageView;
    private ConfigurableTextView titleView;
    private ConfigurableTextView detailView;
    private DownloadProgressBar progressBar;

    /**
     * The default icon, used until setFileTypeImage is called.
     */
    private int fileTypeImageRes = R.drawable.message_file_type_others;
    private CharSequence fileTitle;
    private CharSequence fileDetail;

    private boolean downloadMode;

    public MessageListFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFileTypeImage(int resId) {
        this.fileTypeImageRes = resId;
        updateFileImage();
    }

    public void setFileTitle(CharSequence text) {
        this.fileTitle = text;
        updateTitleText();
    }

    public void setFileDetail(CharSequence text) {
        this.fileDetail = text;
        updateDetailText();
    }

    private void updateFileImage() {
        if (fileImageView != null) {
            fileImageView.setImageResource(fileTypeImageRes);
        }
    }

    public void setDownloadMode(float progress) {
        // Progress inside 0..1 turns download mode on. Any other value, such as -1, turns it off
        // and hides the bar, so the progress is then not applied.
        setDownloadMode(progress >= 0 && progress <= 1);

        if (ViewUtil.isVisible(progressBar)) {
            progressBar.setProgress(progress);
        }
    }

    public void setDownloadMode(boolean enabled) {
        this.downloadMode = enabled;
        updateDownloadMode();
    }

    public boolean isDownloadMode() {
        return downloadMode;
    }

    private void updateTitleText() {
        // Skipped while unbound; initView and the width listener call this again later.
        if (titleView != null) {
            CharSequence extString = null;

            String titleText = StringUtils2.nullToEmptySequence(fileTitle).toString();
            extString = FileUtil.getFileExtension(titleText);

            // With an extension of length n and a title longer than n + 2 characters, the tail is
            // the title's last n + 2 characters; for example, a 12-character name with n = 3 gives
            // a 5-character tail. A shorter title keeps the bare extension as its tail. Without an
            // extension, the tail is the last character once length2 exceeds 2.
            if (TextUtils.isEmpty(extString)) {
                if (StringUtils2.length2(titleText) > 2) {
                    extString = titleText.subSequence(titleText.length() - 1, titleText.length());
                }
            } else {
                if (titleText.length() > (extString.length() + 2)) {
                    extString = titleText.subSequence(titleText.length() - 2 - extString.length(), titleText.length());
                }
            }

            // An empty tail matches at the title's length, so the head is then the whole title.
            // When the tail is not found, the head is also the whole title.
            int index = titleText.lastIndexOf(StringUtils2.nullToEmptySequence(extString).toString());

            CharSequence suffixesString = null;

            if (index >= 0) {
                suffixesString = TextUtils.concat(titleText.subSequence(0, index));
            } else {
                suffixesString = titleText;
            }

            titleView.setText(suffixesString.toString(), extString, titleView.getMeasuredWidth());
        }
    }

    private void updateDetailText() {
        if (detailView != null) {
            detailView.setText(fileDetail);
        }
    }

    private void updateDownloadMode() {
        if (downloadMode) {
            // INVISIBLE rather than GONE keeps the hidden child's space in the layout, so
            // switching modes does not collapse it.
            ViewUtil.setVisibilityAndCheck(detailView, View.INVISIBLE);
            ViewUtil.show(progressBar);
        } else {
            ViewUtil.show(detailView);
            ViewUtil.setVisibilityAndCheck(progressBar, View.INVISIBLE);
        }
    }

    private void addTitleLayoutListener() {
        titleView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only width changes redo the split, because the measured width passed to the
                // title view affects the result; a change in height alone is ignored.
                if (Math.abs(oldRight - oldLeft) != Math.abs((right - left))) {
                    updateTitle();
                }
            }
        });
    }

    private void updateTitle() {
        updateTitleText();
    }

    @Override
    public View initLayout(LayoutInflater li) {
        li.inflate(R.layout.message_list_file_item_content_layout, this, true);
        return null;
    }

    @Override
    public void bindView() {
        fileImageView = (ImageView) findViewById(R.id.message_item_file_image);
        titleView = (ConfigurableTextView) findViewById(R.id.message_item_file_title);
        detailView = (ConfigurableTextView) findViewById(R.id.message_item_file_detail);
        progressBar = (DownloadProgressBar) findViewById(R.id.message_file_item_download_progress_bar);
    }

    @Override
    public void initView() {
        updateFileImage();
        // The listener is added once, here, and the calls that follow replay values stored by
        // setters called before binding.
        addTitleLayoutListener();
        updateTitleText();
        updateDetailText();
        updateDownloadMode();
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
    }
}
