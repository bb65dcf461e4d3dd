/*
 * RecyclerView adapter that shows a post's pictures as square cells sized by PhotoGridAdapter's
 * shared dimensions. Every holder receives the single forwarding listener built in the
 * constructor, which passes clicks to whatever outer listener is currently set. Because of that,
 * setListener can change or clear the listener without rebinding any holder. setPictures replaces
 * the whole list and refreshes every item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.LinkedList;

public class PictureGridAdapter
        extends RecyclerView.Adapter<PictureViewHolder> {

    public interface PictureItemListener {

        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    /**
     * Created once and shared by all holders; it reads the current listener on each click, so a
     * null listener simply drops the event.
     */
    private PictureItemListener itemListener;
    private PictureItemListener listener;
    /**
     * Keeps the order of the array given to setPictures; adapter positions index straight into it.
     */
    private LinkedList<ColleagueBbsProtocol.BBSPictureInfo> pictures;

    public PictureGridAdapter() {
        pictures = new LinkedList<>();
        itemListener = new PictureItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (listener != null) {
                    listener.onItemClick(itemView, position);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
                if (listener != null) {
                    listener.onItemLongClick(itemView, position);
                }
            }
        };
    }

    public void setListener(PictureItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null array leaves the list empty; a full data-set change is always signalled, even when
     * nothing changed.
     */
    public void setPictures(ColleagueBbsProtocol.BBSPictureInfo[] newPictures) {
        pictures.clear();
        if (newPictures != null) {
            pictures.addAll(Arrays.asList(newPictures));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Width, height and right margin come from PhotoGridAdapter's static values, so these
        // cells match that grid's size.
        PhotoImageView view = new PhotoImageView(parent.getContext(), null);
        view.setBackgroundResource(R.color.common_gray_bg_color);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                (PhotoGridAdapter.itemLength, PhotoGridAdapter.itemLength);
        params.rightMargin = PhotoGridAdapter.itemMargin;
        view.setLayoutParams(params);
        return new PictureViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount; LinkedList.get walks
        // the list to reach it.
        ColleagueBbsProtocol.BBSPictureInfo info = pictures.get(position);
        holder.adapter = this;
        holder.imageView.setDefaultClickedMask(true);
        DebugLog.debug("PostBodyView", "onBindViewHolder, pos: " + position +
                ", " + holder.imageView + ", " + info.picUrl);
        holder.bindPicture(info);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }
}
