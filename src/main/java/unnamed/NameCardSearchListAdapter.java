/*
 * Binds a search result list in which each row is either a business card or a header, chosen by
 * the item's view type: 0 for a card, 1 for a header. createCardHolder inflates the layout that
 * matches the type, and the holder registers the views for that type. bindItem fills those views
 * from the item. A card's image may come back at once from the image cache or later through a
 * callback. The callback applies the bitmap only if the holder still shows the same card at the
 * same position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.zhengwu.wuhan.R;

import java.util.List;

public class NameCardSearchListAdapter extends BaseCardAdapter {
    /**
     * Stays null until setData is called; getItemCount reports 0 for null.
     */
    private List<BaseCardAdapter.BaseListItem> mData = null;

    /**
     * Card row item; the constructor fixes its view type at 0 so createCardHolder inflates the
     * card layout for it.
     */
    public static class NameCardSearchItem extends BaseCardAdapter.BaseListItem {
        private BusinessCard businessCard = null;

        public NameCardSearchItem(BusinessCard businessCard) {
            this.businessCard = businessCard;
            setViewType(0);
        }

        public BusinessCard getBusinessCard() {
            return this.businessCard;
        }

        /**
         * Asks the image cache for the card's image URL and passes a callback for a later load. If
         * the cache already holds a drawable, its bitmap is rotated and returned at once. Returns
         * null when callback is null, since no load is started then, and also when nothing is
         * cached yet.
         */
        public Bitmap loadImage(final Callback<Bitmap> callback) {
            Bitmap bitmap = null;
            if (callback != null) {
                BitmapDrawable drawableFromData = ImageCacheEngine.getInstance().getDrawableFromData(StringUtils2.bytesToStringSafe(this.businessCard.getImageInfo().imageUrl), 0L, null, 0, null, null, null, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(Object obj, int i, BitmapDrawable bitmapDrawable) {
                        if (bitmapDrawable == null) {
                            Logger.e("NameCardSearchListAdapter", "inflateImage,loadImage bitmapDrawable == null");
                            return;
                        }
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap == null) {
                            Logger.e("NameCardSearchListAdapter", "inflateImage,loadImage bitmap == null");
                            return;
                        }
                        // A late result is rotated by the card's stored angle, the same as the
                        // immediate path, before it reaches the caller.
                        callback.call(ImageUtils.rotateBitmap((int) NameCardSearchItem.this.businessCard.getImageInfo().imageAngle, bitmap));
                    }
                });
                if (drawableFromData != null) {
                    Bitmap bitmap2 = drawableFromData.getBitmap();
                    if (bitmap2 != null) {
                        bitmap = ImageUtils.rotateBitmap((int) this.businessCard.getImageInfo().imageAngle, bitmap2);
                    }
                }
            }
            return bitmap;
        }
    }

    public static class NameCardSearchViewHolder extends BaseCardHolder {
        BaseCardAdapter.BaseListItem item = null;

        @Override
        protected BaseCardAdapter.BaseListItem getItem() {
            return this.item;
        }

        /**
         * Type 0 registers the four card views and type 1 registers the two header views. Any
         * other type registers nothing, so bindItem would find no views for it.
         */
        public NameCardSearchViewHolder(View view, int i, BaseCardAdapter.ItemActionListener itemActionListener) {
            super(view, i, itemActionListener);
            if (i != 0) {
                if (i == 1) {
                    registerView(R.id.header_text);
                    registerView(R.id.header_button);
                    return;
                }
                return;
            }
            registerView(R.id.card_image);
            registerView(R.id.name);
            registerView(R.id.position);
            registerView(R.id.corp_name);
            ((PhotoImageView) findView(R.id.card_image)).setCircularMode(false);
        }

        /**
         * Rebinding a recycled holder first resets the image to the placeholder and stores the new
         * item. A late bitmap from the previous card then fails the item check in applyBitmap.
         */
        public void bindItem(BaseCardAdapter.BaseListItem baseListItem) {
            this.item = baseListItem;
            if (baseListItem instanceof NameCardSearchItem) {
                final NameCardSearchItem nameCardSearchItem = (NameCardSearchItem) baseListItem;
                final PhotoImageView photoImageView = (PhotoImageView) findView(R.id.card_image);
                photoImageView.setImageResource(R.drawable.nc_card_image_default);
                // The tag records the position this load was started for. The callback applies the
                // bitmap only if the holder still sits at that position and still holds this card.
                photoImageView.setTag(Integer.valueOf(getAdapterPosition()));
                Bitmap loadImage = nameCardSearchItem.loadImage(new Callback<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        applyBitmap(bitmap);
                    }

                    // Only apply the image if the holder has not been rebound to another position or card meanwhile
                    public void applyBitmap(Bitmap bitmap) {
                        if (((Integer) photoImageView.getTag()).intValue() == NameCardSearchViewHolder.this.getAdapterPosition()
                                && NameCardSearchViewHolder.this.item == nameCardSearchItem) {
                            photoImageView.setImageBitmap(bitmap);
                        }
                    }
                });
                // A bitmap that was cached and returned synchronously is shown right away, without
                // waiting for the callback.
                if (loadImage != null) {
                    photoImageView.setImageBitmap(loadImage);
                }
                TextView textView = (TextView) findView(R.id.name);
                List<WwBusinesscard.FieldInfo> fieldList = nameCardSearchItem.getBusinessCard().getFieldList(1);
                // A card with no entries of a field type shows an empty text, so a recycled holder
                // never keeps the previous card's text. Only the first entry of each type is
                // shown.
                if (fieldList == null || fieldList.size() == 0) {
                    textView.setText("");
                } else {
                    // new String(byte[]) decodes with the platform default charset.
                    textView.setText(new String(fieldList.get(0).fieldValue));
                }
                TextView positionText = (TextView) findView(R.id.position);
                List<WwBusinesscard.FieldInfo> positionFields = nameCardSearchItem.getBusinessCard().getFieldList(3);
                if (positionFields == null || positionFields.size() == 0) {
                    positionText.setText("");
                } else {
                    positionText.setText(new String(positionFields.get(0).fieldValue));
                }
                TextView corpNameText = (TextView) findView(R.id.corp_name);
                List<WwBusinesscard.FieldInfo> corpNameFields = nameCardSearchItem.getBusinessCard().getFieldList(2);
                if (corpNameFields == null || corpNameFields.size() == 0) {
                    corpNameText.setText("");
                } else {
                    corpNameText.setText(new String(corpNameFields.get(0).fieldValue));
                }
            } else if (baseListItem instanceof NameCardSearchHeaderItem) {
                // showButton picks View.VISIBLE (0) or View.GONE (8) for the header button.
                NameCardSearchHeaderItem nameCardSearchHeaderItem = (NameCardSearchHeaderItem) baseListItem;
                ((TextView) findView(R.id.header_text)).setText(nameCardSearchHeaderItem.headerText);
                ((TextView) findView(R.id.header_button)).setVisibility(nameCardSearchHeaderItem.showButton ? 0 : 8);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindCardHolder((BaseCardHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCardHolder(viewGroup, i);
    }

    /**
     * The cast holds because createCardHolder only ever builds NameCardSearchViewHolder.
     */
    public void bindCardHolder(BaseCardHolder baseCardHolder, int i) {
        ((NameCardSearchViewHolder) baseCardHolder).bindItem(this.mData.get(i));
    }

    public BaseCardHolder createCardHolder(ViewGroup viewGroup, int i) {
        View view = null;
        switch (i) {
            case 0:
                // The view is inflated without a parent, so layout params from the list's
                // container are not applied to it.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.name_card_search_item_view, (ViewGroup) null);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.name_card_search_header_item_view, (ViewGroup) null);
                break;
        }
        return new NameCardSearchViewHolder(view, i, getActionListener());
    }

    @Override
    public int getItemViewType(int i) {
        // RecyclerView only asks for positions below getItemCount, so this never runs while mData
        // is null.
        return this.mData.get(i).getViewType();
    }

    @Override
    public int getItemCount() {
        if (this.mData == null) {
            return 0;
        }
        return this.mData.size();
    }

    /**
     * Only swaps the list reference and makes no notify call, so the caller must refresh the
     * adapter after calling it.
     */
    public void setData(List<BaseCardAdapter.BaseListItem> list) {
        this.mData = list;
    }

    /**
     * Header row; view type 1 makes createCardHolder inflate the header layout. showButton decides
     * whether the header button is shown.
     */
    public static class NameCardSearchHeaderItem extends BaseCardAdapter.BaseListItem {
        public boolean showButton = false;
        public String headerText = "";

        public NameCardSearchHeaderItem(String str, boolean z) {
            this.headerText = str;
            this.showButton = z;
            setViewType(1);
        }
    }
}
