/*
 * Row holder for files. createView inflates the file layout, keeps its child views, and hands the
 * layout and three lists to ViewUtil.collectViewsByVisibility; resetVisibilities later uses those
 * lists to set each listed view back to VISIBLE, INVISIBLE or GONE. bindData then shows either the
 * transfer progress or the file details of the bound entry. A disabled flag set by setEnabled
 * survives rebinding, so the mask stays in step when the row is reused for another entry. Taps and
 * long presses go to the base class notify methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.ListItemRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskFileViewHolder extends CloudDiskBaseViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    public PhotoImageView photoView;
    public TextView titleView;

    public View detailLayout;
    public TextView authorView;
    public TextView sizeView;
    public TextView commentCountView;
    public TextView dateView;
    public View rightArrow;

    public View progressLayout;
    public DownloadProgressBar progressBar;
    public TextView progressText;

    public View disableMask;

    /**
     * Kept apart from the view so that bindData can reapply the mask after resetVisibilities.
     */
    private boolean disabled;

    private ListItemRelativeLayout itemLayout;

    private List<View> visibleViews;
    private List<View> invisibleViews;
    private List<View> goneViews;

    @Override
    public void bind(Object object) {
        bindItem((CloudDiskEntry) object);
    }

    public CloudDiskFileViewHolder() {
        super(CloudDiskViewTypes.FILE);

        visibleViews = new ArrayList<View>();
        invisibleViews = new ArrayList<View>();
        goneViews = new ArrayList<View>();

        disabled = false;
    }

    @Override
    protected View createView(final ViewGroup parent) {
        this.itemLayout =
                (ListItemRelativeLayout) LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.cloud_disk_file_view_layout, null);

        this.photoView = (PhotoImageView) this.itemLayout.findViewById(R.id.PhotoView);
        this.titleView = (TextView) this.itemLayout.findViewById(R.id.tv_main);

        this.detailLayout = this.itemLayout.findViewById(com.tencent.R.id.detail_layout);
        this.authorView = (TextView) this.itemLayout.findViewById(R.id.tv_author);
        this.sizeView = (TextView) this.itemLayout.findViewById(R.id.tv_file_size);
        this.commentCountView = (TextView) this.itemLayout.findViewById(R.id.tv_comment_count);
        this.dateView = (TextView) this.itemLayout.findViewById(R.id.tv_right_date);

        this.rightArrow = this.itemLayout.findViewById(com.tencent.R.id.right_arrow);

        this.progressLayout = this.itemLayout.findViewById(R.id.progress_bar_layout);
        this.progressBar = (DownloadProgressBar) this.itemLayout.findViewById(R.id.progress_bar);
        this.progressText = (TextView) this.itemLayout.findViewById(R.id.progress_text);

        this.disableMask = this.itemLayout.findViewById(R.id.disable_mode_mask);

        ViewUtil.collectViewsByVisibility(this.itemLayout, this.visibleViews, this.invisibleViews,
                this.goneViews);
        // Dropping the root from visibleViews means resetVisibilities never changes the row root
        // itself.
        this.visibleViews.remove(this.itemLayout);
        return this.itemLayout;
    }

    /**
     * Runs first in every bindData, so a row reused after showing progress returns to the listed
     * visibilities before the new entry's branch hides or shows parts of it.
     */
    private void resetVisibilities() {
        for (final View view : this.visibleViews) {
            view.setVisibility(View.VISIBLE);
        }

        for (final View view : this.invisibleViews) {
            view.setVisibility(View.INVISIBLE);
        }

        for (final View view : this.goneViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the detail line for the progress line in normal colours and clears any end icon left
     * by showFailedProgress.
     */
    private void showNormalProgress() {
        this.detailLayout.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);

        this.progressBar.setProgressBarColor(R.drawable.download_progress_bar_layerlist);
        this.progressBar.setStopButtonVisible(false);

        this.progressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.progressText.setTextColor(AppUtils.getColor(R.color.cs_auto_reply_text_color));
    }

    /**
     * Same layout swap as showNormalProgress, but with the failure bar style, a failure icon at
     * the text's end, and red text.
     */
    private void showFailedProgress() {
        this.detailLayout.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);

        this.progressBar.setProgressBarColor(R.drawable.download_fail_progress_bar_layarlist);
        this.progressBar.setStopButtonVisible(false);

        this.progressText.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.filecloud_upload_fail,
                0);
        this.progressText.setTextColor(AppUtils.getColor(R.color.cloud_progress_red));
    }

    @Override
    public void bindListeners() {
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);

        // Clears any listener on the progress bar; both progress styles hide its stop button.
        this.progressBar.setProgressBarListener(null);
    }

    @Override
    public void bindData(final CloudDiskEntry entry) {
        resetVisibilities();

        this.photoView.setImageResource(entry.getIconResId());
        this.titleView.setText(entry.getTitle());

        // A failed upload also takes the progress branch. If it failed, the fail style and message
        // are shown; otherwise the text is built from the transferred and total sizes by
        // CloudDiskEntry.formatProgress.
        if (entry.isTransferring() || entry.isUploadFailed()) {
            final boolean failed = entry.isUploadFailed();

            if (failed) {
                showFailedProgress();
            } else {
                showNormalProgress();
            }
            this.progressBar.setProgress(entry.progress);

            if (failed) {
                this.progressText.setText(AppUtils.getString(R.string.cloud_disk_upload_fail));
            } else {
                this.progressText.setText(CloudDiskEntry.formatProgress(entry.transferredSize, entry.totalSize));
            }
        } else {
            // The author view is filled only when loadAuthorName calls back, and the result must
            // be a String or the cast fails.
            entry.loadAuthorName(new Callback() {
                @Override
                public void call(Object result) {
                    setAuthor((String) result);
                }

                public void setAuthor(String authorName) {
                    CloudDiskFileViewHolder.this.authorView.setText(authorName);
                }
            });

            this.sizeView.setText(entry.getFileSizeText());

            // A comment count that CloudDiskEngine holds for this object id takes precedence over
            // the count stored on the entry.
            this.commentCountView.setText(
                    AppUtils.getString(R.string.cloud_disk_comment_count,
                            CloudDiskEngine.getEngine().hasCommentCount(entry.fileInfo.objectid) ? CloudDiskEngine.getEngine().getCommentCount(entry.fileInfo.objectid) : entry.getCommentCount()));
            this.dateView.setText(entry.getDateText());
        }

        // Reapplied on every bind because resetVisibilities may have reset the mask to its listed
        // visibility.
        this.disableMask.setVisibility(this.disabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Needs itemView, so inflate2 must have run first. The flag is stored so that later binds
        // keep the mask in step.
        this.itemView.setEnabled(enabled);

        this.disabled = !enabled;

        if (enabled) {
            this.disableMask.setVisibility(View.GONE);
        } else {
            this.disableMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        notifyClick();
    }

    @Override
    public boolean onLongClick(View v) {
        notifyLongClick();
        // Returning true consumes the long press, so Android does not also deliver a click.
        return true;
    }

    @Override
    public void bindItem(CloudDiskEntry data) {
        // Calls the layout's suppressPressState before binding. itemLayout exists only after
        // createView, so bindItem needs inflate2 to have run first.
        this.itemLayout.suppressPressState();
        super.bindItem(data);
    }
}
