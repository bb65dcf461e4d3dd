/*
 * Holds one picture cell for PictureGridAdapter, with the item view itself serving as the
 * PhotoImageView. Click and long click are reported to the given listener along with the holder's
 * current adapter position. bindPicture loads a sized version of the picture's URL into the view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

class PictureViewHolder extends RecyclerView.ViewHolder {
    PhotoImageView imageView;
    PictureGridAdapter adapter;

    public PictureViewHolder(View itemView, final PictureGridAdapter.PictureItemListener listener) {
        super(itemView);
        imageView = (PhotoImageView) itemView;

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it follows item moves; during layout
                    // changes it can be RecyclerView.NO_POSITION.
                    listener.onItemClick(PictureViewHolder.this.itemView, getAdapterPosition());
                }
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(PictureViewHolder.this.itemView, getAdapterPosition());
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
    }

    public void bindPicture(ColleagueBbsProtocol.BBSPictureInfo picInfo) {
        // Size code 5 is used both to build the sized URL and to load it.
        String imageUrl = ImageUrlUtils.getSizedUrl(picInfo.picUrl, 5, false);
        ImageEngineHolder.getEngine().loadWithSize(AppUtils.appContext, imageUrl, -1, 5, imageView, null);
    }
}
