/*
 * Renders one folder row of a cloud-disk list. createView inflates the layout and keeps its child
 * views, and bindData fills the icon, title and an optional colored tag from an entry. Clicks and
 * long clicks on the row and on the radio button go to the base class's notify methods. The radio
 * button shows only in directory-selection mode. createView must run first, since every other
 * method uses the views it stores.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.clouddisk.model.CloudDiskAdapter;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class CloudDiskFolderViewHolder extends CloudDiskBaseViewHolder implements
        View.OnClickListener, View.OnLongClickListener {

    public PhotoImageView photoView;
    public TextView titleView;
    public View radioButton;

    private TextView tagView;

    public CloudDiskFolderViewHolder() {
        super(CloudDiskViewTypes.FOLDER);
    }

    @Override
    protected View createView(final ViewGroup parent) {
        final View itemLayout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cloud_disk_folder_view_layout, null);

        this.radioButton = itemLayout.findViewById(R.id.left_radio_button);
        this.photoView = (PhotoImageView) itemLayout.findViewById(R.id.PhotoView);
        this.titleView = (TextView) itemLayout.findViewById(R.id.tv_main);

        this.tagView = (TextView) itemLayout.findViewById(R.id.tv_tag);

        return itemLayout;
    }

    @Override
    public void bindListeners() {
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);

        this.radioButton.setOnClickListener(this);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.radioButton.setEnabled(enabled);
    }

    @Override
    public void setSelected(final boolean isSelected) {
        this.radioButton.setSelected(isSelected);
    }

    @Override
    public void bindData(final CloudDiskEntry entry) {
        // The entry's own icon is set first, so a tag with a non-zero icon can replace it below.
        this.photoView.setImageResource(entry.getIconResId());
        this.titleView.setText(entry.getTitle());

        final CloudDiskEntry.ItemTagInfo tagInfo = entry.getTagInfo();
        if (tagInfo != null) {
            if (tagInfo.iconResId != 0) {
                this.photoView.setImageResource(tagInfo.iconResId);
            }
            // The tag is shown only when its text is non-empty. Both colors are resource ids that
            // AppUtils.getColor resolves.
            setTag(!StringUtil3.isEmpty(tagInfo.tagText), tagInfo.backgroundColorRes, tagInfo.textColorRes, tagInfo.tagText);
        } else {
            // With no tag info, the tag view is hidden, so a reused row keeps no tag from an
            // earlier entry.
            setTag(false, 0, 0, "");
        }
    }

    @Override
    public void setListMode(final CloudDiskAdapter.EmListAdapterMode mode) {
        if (CloudDiskAdapter.EmListAdapterMode.SELECT_DIR == mode) {
            this.radioButton.setVisibility(View.VISIBLE);
        } else {
            this.radioButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        // The holder listens on both the row and the radio button, so the view is compared by
        // identity to tell them apart.
        if (this.radioButton == v) {
            notifyRadioClick();
        } else {
            notifyClick();
        }
    }

    @Override
    public boolean onLongClick(final View v) {
        notifyLongClick();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void setTag(boolean value, int backgroundColorRes, int textColorRes, CharSequence text) {
        if (!value) {
            this.tagView.setVisibility(View.GONE);
        } else {
            this.tagView.setVisibility(View.VISIBLE);

            // mutate gives this tag its own drawable, so recoloring it leaves other views that
            // share the background unchanged. A background that is not a GradientDrawable throws
            // here, and the color stays as it was.
            try {
                ((GradientDrawable) this.tagView.getBackground().mutate()).setColor(AppUtils
                        .getColor(backgroundColorRes));
            } catch (final Exception e) {
                ;
            }
            this.tagView.setTextColor(AppUtils.getColor(textColorRes));
            this.tagView.setText(text);
        }
    }
}
