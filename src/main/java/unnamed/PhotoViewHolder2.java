/*
 * Holds one grid cell, an ImageView, and loads its picture: setImage shows a placeholder, then a
 * cached or asynchronously loaded drawable. Clicks go to the itemClickListener the adapter assigns
 * on bind, together with the holder's current adapter position. The add slot uses a touch listener
 * that swaps between pressed and normal images.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zhengwu.wuhan.R;

class PhotoViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public PhotoGridAdapter2.OnItemClickListener itemClickListener;
    PhotoGridAdapter2 adapter;
    /**
     * URL most recently bound to this cell; late image callbacks are matched against it.
     */
    String url = null;

    ImageLoadCallback imageCallback = new ImageLoadCallback() {
        @Override
        public void onImageLoaded(Object object, int type, BitmapDrawable drawable) {
            // A recycled holder may receive a load for a URL it no longer shows, and comparing
            // with the current url drops it. A null url, as for file items, never matches.
            if (object != null && drawable != null && object.equals(url)) {
                imageView.setImageDrawable(drawable);
            }
        }
    };

    public PhotoViewHolder2(ImageView view) {
        super(view);

        imageView = view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, PhotoViewHolder2.this.getAdapterPosition());
                }
            }
        });
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageResource(R.drawable.photo_grid_add_press);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    imageView.setImageResource(R.drawable.photo_grid_add_normal);
                    break;
            }
            // Returns false so the touch is not consumed and the click listener still fires.
            return false;
        }
    };

    public void setImage(String url, int placeholderResId) {
        this.url = url;
        // The placeholder goes up first so a recycled cell does not keep showing its previous
        // image while loading.
        imageView.setImageResource(placeholderResId);

        if (!StringUtil3.isEmpty(url)) {
            BitmapDrawable drawable = ImageCacheEngine.getInstance()
                            .getDrawable(url, 1, imageCallback);

            // A non-null result is a cache hit and is shown at once; otherwise the picture arrives
            // later through imageCallback.
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public void showAddButton() {
        imageView.setImageResource(R.drawable.photo_grid_add_normal);
        imageView.setOnTouchListener(touchListener);
    }

    public void clearTouchListener() {
        imageView.setOnTouchListener(null);
    }

}
