/*
 * Wraps a PhotoImageView as the item view and forwards each tap, with the current adapter
 * position, to the clickListener the adapter set at bind time; taps are ignored while no listener
 * is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoImageView photoView;
    public PhotoGridAdapter.OnItemClickListener clickListener;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        photoView = (PhotoImageView) itemView;
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(getAdapterPosition());
            }
        });
    }
}
