/*
 * updateData copies the given keys into the adapter's own list and redraws every row. Each row is
 * a PhotoImageView built in code at the detail avatar size. Binding hands the view its key's first
 * URL together with the default picture. A null list empties the adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The head images of a forward's receivers: one picture each, a person's or a group's first
 * member's, or the receiver's default picture when it has none.
 */
public class ForwardHeadImageAdapter extends RecyclerView.Adapter<ForwardHeadImageAdapter.HeadHolder> {

    private final Context context;
    /**
     * An owned copy: later changes to the caller's list do not show until updateData is called
     * again.
     */
    private final List<CommonDialogUtil.Param.PhotoImageKeys> keys = new ArrayList<>();

    static class HeadHolder extends RecyclerView.ViewHolder {
        final PhotoImageView photoView;

        HeadHolder(PhotoImageView photoView) {
            super(photoView);
            this.photoView = photoView;
        }
    }

    public ForwardHeadImageAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<CommonDialogUtil.Param.PhotoImageKeys> data) {
        keys.clear();
        if (data != null) {
            keys.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView photoView = new PhotoImageView(context);
        int size = AppUtils.getDimensionPixelSize2(R.dimen.detail_avatar_size);
        photoView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new HeadHolder(photoView);
    }

    @Override
    public void onBindViewHolder(HeadHolder holder, int position) {
        CommonDialogUtil.Param.PhotoImageKeys key = keys.get(position);
        List<String> urls = key.getUrls();
        // Only index 0 is used, and any further URLs of a key are ignored; a null or empty list
        // becomes an empty string.
        String url = urls == null || urls.isEmpty() ? "" : urls.get(0);
        holder.photoView.setContact(url, key.getDefaultRes());
        // The description that accessibility services read comes from the key's text.
        holder.photoView.setContentDescription(key.getDesc());
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
}
