/*
 * Displays a wall of business cards from one flat list of items, where each item's view type picks
 * its row. Type 1 is a text header, type 3 is a horizontally scrolling strip of cards with its own
 * nested adapter, type 4 is an empty section row, and any other type is a full card row.
 * NameCardWallItem wraps a BusinessCard, registers itself as that card's observer and keeps
 * protobuf snapshots that are refreshed on each update. The binding code reads text fields, the
 * image URL, the angle and the set-top flag from those snapshots. The sharer's name and the card
 * image arrive through callbacks, and each callback checks a position tag and the item's identity
 * before it touches a view that may have been recycled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IBusinessCardObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NameCardWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by reference in bindData; getItemCount still copes if it is set to null.
     */
    private List<BaseCardAdapter.BaseListItem> mArray = new ArrayList();
    private ItemClickListener clickListener = null;
    /**
     * Handed to every horizontal strip, which uses it for its nested inflater and layout manager.
     */
    private Context mContext;
    private final LayoutInflater mLayoutInflater;

    public interface ItemClickListener {
        /**
         * Receives the position read from the holder at click time together with the item at that
         * position. For strip clicks the position is within the strip, not within this list.
         */
        void onItemClick(int i, NameCardWallItem nameCardWallItem);
    }

    public NameCardWallAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row. Later changes to
     * that list need another notify call.
     */
    public void bindData(List<BaseCardAdapter.BaseListItem> list) {
        this.mArray = list;
        notifyDataSetChanged();
    }

    /**
     * Compares case-insensitively and checks only type-0 rows, which must be NameCardWallItem for
     * the cast to hold. A null key or no match returns 0, the same as a hit on the first row. For
     * example, with rows [header, card "a", card "B"], the key "b" returns 2.
     */
    public int findPositionByKey(String key) {
        if (key == null) {
            return 0;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (this.mArray.get(i).getViewType() == 0 && key.equalsIgnoreCase(((NameCardWallItem) this.mArray.get(i)).key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Scans type-0 rows by card id and returns the first match, or 0 when none matches. Cards
     * without a cardId report id 0, so a search for 0 finds the first of them.
     */
    public int findPositionById(long cardId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (this.mArray.get(i).getViewType() == 0 && ((NameCardWallItem) this.mArray.get(i)).getCardId() == cardId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Holds only the root layout; onBindViewHolder binds nothing for this row.
     */
    static class NameCardWallSectionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;

        public NameCardWallSectionViewHolder(View view) {
            super(view);
            this.rootLayout = (LinearLayout) view.findViewById(moai.ocr.R.id.root);
        }
    }

    static class NameCardWallHeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        TextView headerText;

        public NameCardWallHeaderViewHolder(View view) {
            super(view);
            this.rootView = (RelativeLayout) view.findViewById(moai.ocr.R.id.root);
            this.headerText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.header_text);
        }
    }

    static class NameCardWallCardViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardContainer;
        TextView corpText;
        View divider;
        TextView nameTv;
        TextView positionText;
        PhotoImageView photoImage;
        RelativeLayout rootView;
        TextView shareText;
        View blankView;

        public NameCardWallCardViewHolder(View view) {
            super(view);
            this.rootView = (RelativeLayout) view.findViewById(moai.ocr.R.id.root);
            this.cardContainer = (RelativeLayout) view.findViewById(com.zhengwu.wuhan.R.id.card_container);
            this.corpText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.corp);
            this.nameTv = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.name);
            this.positionText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.position);
            this.shareText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.share);
            this.photoImage = (PhotoImageView) view.findViewById(com.tencent.R.id.image);
            this.divider = view.findViewById(com.tencent.R.id.divider);
            this.blankView = view.findViewById(com.zhengwu.wuhan.R.id.blank);
        }
    }

    /**
     * Sets no view type itself. Rows built from it must carry type 1 to get the header holder, and
     * onBindViewHolder casts to this class for that holder.
     */
    public static class NameCardWallHeaderItem extends BaseCardAdapter.BaseListItem {
        String headerText;
    }

    /**
     * Groups several cards into one row. For the strip holder to be created, the row's type must
     * be 3, and the list is handed whole to the nested adapter on bind.
     */
    static class CardGroupItem extends BaseCardAdapter.BaseListItem {
        List<NameCardWallItem> mDataList;

        CardGroupItem() {
        }
    }

    /**
     * Hosts a nested horizontal RecyclerView whose adapter is created once per holder. Rebinding
     * this holder only swaps the strip's card list and click listener.
     */
    static class HorizontalCardsViewHolder extends RecyclerView.ViewHolder {
        HorizontalCardsAdapter adapter = null;
        Context mContext;
        LinearLayout rootLayout;
        RecyclerView recyclerView;

        /**
         * Inner class, not static, so each instance belongs to one strip holder.
         */
        class HorizontalCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            private ItemClickListener clickListener;
            private List<NameCardWallItem> mArray = null;
            private final LayoutInflater mLayoutInflater;

            public HorizontalCardsAdapter(Context context) {
                this.mLayoutInflater = LayoutInflater.from(context);
            }

            public void bindData(List<NameCardWallItem> list) {
                this.mArray = list;
                notifyDataSetChanged();
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Uses the same card layout as the full card rows. The parent is passed with
                // attachToRoot false, so the parent's layout params shape the item without
                // attaching it twice.
                return new HorizontalCardViewHolder(this.mLayoutInflater.inflate(com.zhengwu.wuhan.R.layout.name_card_wall_default_item_v2, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                if (viewHolder instanceof HorizontalCardViewHolder) {
                    final HorizontalCardViewHolder horizontalCardViewHolder = (HorizontalCardViewHolder) viewHolder;
                    // The flag is true when the strip holds two or more cards. bindCard then gives
                    // each card a fixed width instead of the layout default.
                    horizontalCardViewHolder.bindCard(this.mArray.get(i), i, this.mArray.size() > 1);
                    horizontalCardViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (HorizontalCardsAdapter.this.clickListener != null) {
                                // Reads the position when the click happens instead of capturing
                                // i, so the reported card stays correct after items move.
                                HorizontalCardsAdapter.this.clickListener.onItemClick(horizontalCardViewHolder.getAdapterPosition(), HorizontalCardsAdapter.this.mArray.get(horizontalCardViewHolder.getAdapterPosition()));
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                if (this.mArray == null) {
                    return 0;
                }
                return this.mArray.size();
            }
        }

        static class HorizontalCardViewHolder extends RecyclerView.ViewHolder {
            NameCardWallItem card = null;
            RelativeLayout cardContainer;
            TextView corpText;
            TextView nameTv;
            TextView positionText;
            TextView shareText;
            PhotoImageView photoImage;
            RelativeLayout rootView;
            /**
             * The width from the inflated layout is captured once, so a strip that shrinks back to
             * one card can restore it.
             */
            private final int defaultWidth;

            public HorizontalCardViewHolder(View view) {
                super(view);
                this.rootView = (RelativeLayout) view.findViewById(moai.ocr.R.id.root);
                this.cardContainer = (RelativeLayout) view.findViewById(com.zhengwu.wuhan.R.id.card_container);
                this.corpText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.corp);
                this.nameTv = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.name);
                this.positionText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.position);
                this.shareText = (TextView) view.findViewById(com.zhengwu.wuhan.R.id.share);
                this.photoImage = (PhotoImageView) view.findViewById(com.tencent.R.id.image);
                this.defaultWidth = this.rootView.getLayoutParams().width;
            }

            public void setItemWidth(int i) {
                // The argument is in dp and is converted to pixels; a value of 300 gives 300 dp.
                this.rootView.getLayoutParams().width = AppUtils.dip2px(i);
            }

            public void bindCard(NameCardWallItem nameCardWallItem, int i, boolean z) {
                this.card = nameCardWallItem;
                if (nameCardWallItem != null) {
                    this.corpText.setText(nameCardWallItem.getValue(2));
                    this.nameTv.setText(nameCardWallItem.getValue(1));
                    this.positionText.setText(nameCardWallItem.getValue(3));
                    // The tag records the position this share-text request was started for.
                    // applyShareText drops any result that comes back after the holder moved or
                    // was given another card.
                    this.shareText.setTag(Integer.valueOf(i));
                    nameCardWallItem.loadShareText(new Callback<String>() {
                        @Override
                        public void call(String str) {
                            applyShareText(str);
                        }

                        public void applyShareText(String str) {
                            if (((Integer) HorizontalCardViewHolder.this.shareText.getTag()).intValue() == HorizontalCardViewHolder.this.getAdapterPosition()
                                    && HorizontalCardViewHolder.this.card == nameCardWallItem) {
                                HorizontalCardViewHolder.this.shareText.setText(AppUtils.getString(com.zhengwu.wuhan.R.string.nc_share_from, str));
                            }
                        }
                    });
                    this.photoImage.setTag(Integer.valueOf(i));
                    // The placeholder goes in the background and the foreground drawable is
                    // cleared. A recycled holder then shows no old bitmap while the new image
                    // loads.
                    this.photoImage.setBackgroundResource(com.zhengwu.wuhan.R.drawable.nc_card_image_default);
                    this.photoImage.setImageDrawable(null);
                    Bitmap loadImage = nameCardWallItem.loadImage(new Callback<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            applyBitmap(bitmap);
                        }

                        public void applyBitmap(Bitmap bitmap) {
                            if (((Integer) HorizontalCardViewHolder.this.photoImage.getTag()).intValue() == HorizontalCardViewHolder.this.getAdapterPosition()
                                    && HorizontalCardViewHolder.this.card == nameCardWallItem) {
                                HorizontalCardViewHolder.this.photoImage.setImageBitmap(bitmap);
                            }
                        }
                    });
                    if (loadImage != null) {
                        this.photoImage.setImageBitmap(loadImage);
                    }
                    // With more than one card the items get a fixed width so the next one peeks in
                    if (z) {
                        setItemWidth(300);
                    } else {
                        // With a single card the original layout width is restored, undoing any
                        // fixed width left from an earlier bind.
                        this.rootView.getLayoutParams().width = this.defaultWidth;
                    }
                }
            }
        }

        public HorizontalCardsViewHolder(View view, Context context) {
            super(view);
            this.mContext = context;
            this.rootLayout = (LinearLayout) view.findViewById(moai.ocr.R.id.root);
            this.recyclerView = (RecyclerView) view.findViewById(com.zhengwu.wuhan.R.id.recycler_view);
            this.adapter = new HorizontalCardsAdapter(this.mContext);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means the order is not
            // reversed.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, 0, false));
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        public void updateData(List<NameCardWallItem> list) {
            this.adapter.bindData(list);
        }

        /**
         * The same listener the main list uses is forwarded to the nested adapter. Clicks from a
         * strip therefore report the card's position inside that strip.
         */
        public void setClickListener(ItemClickListener itemClickListener) {
            this.adapter.setClickListener(itemClickListener);
        }
    }

    public static class NameCardWallItem extends BaseCardAdapter.BaseListItem implements IBusinessCardObserver {
        /**
         * A weak reference, so the item does not keep the context alive. It is set only when a
         * card is passed to the constructor.
         */
        WeakReference<Context> contextRef = null;
        String[] cachedValues;
        public BusinessCard businessCard = null;
        public String key = null;
        /**
         * The constructor overwrites this starting value with 0 through setBackgroundPosition.
         */
        int backgroundPosition = 2;
        /**
         * Snapshot read by getValue, getImageUrl, getImageAngle and getCardId. It is taken at
         * construction and replaced in OnUpdate.
         */
        WwBusinesscard.BusinessCard mBusinessCard = null;
        WwBusinesscard.SharedBusinessCard mSharedBusinessCard = null;
        /**
         * Caches the sharer's display name after the first successful lookup. Failed or skipped
         * lookups cache nothing, so a later bind asks again.
         */
        String shareText;

        public NameCardWallItem(BusinessCard businessCard, Context context) {
            setViewType(0);
            setBackgroundPosition(0);
            if (businessCard != null) {
                setBusinessCard(businessCard);
                this.mBusinessCard = businessCard.requestBusinessCardInfo();
                this.mSharedBusinessCard = businessCard.requestSharedBusinessCardInfo();
                this.contextRef = new WeakReference<>(context);
            }
        }

        public void setBusinessCard(BusinessCard businessCard) {
            this.businessCard = businessCard;
            // Registering as observer makes later changes to the card arrive in OnUpdate.
            this.businessCard.AddObserver(this);
        }

        // Clamped to 0..3: default, top, middle and bottom background
        public void setBackgroundPosition(int position) {
            // Worked values: -2 becomes 0, 7 becomes 3, and 2 stays 2.
            int clamped = 0;
            if (position >= 0) {
                clamped = 3;
                if (position <= 3) {
                    clamped = position;
                }
            }
            this.backgroundPosition = clamped;
        }

        public boolean isSetTop() {
            Boolean extension;
            // Missing shared info or a missing extension both count as not set on top.
            if (this.mSharedBusinessCard == null || (extension = this.mSharedBusinessCard.getExtension(WwBusinesscard.sETTOP)) == null) {
                return false;
            }
            return extension.booleanValue();
        }

        /**
         * Returns the first field whose type matches, decoded with bytesToStringSafe. A null field
         * list or no match gives "". It relies on mBusinessCard being non-null.
         */
        public String getValue(int fieldType) {
            if (this.mBusinessCard.fieldList != null) {
                for (WwBusinesscard.FieldInfo fieldInfo : this.mBusinessCard.fieldList) {
                    if (fieldInfo.type == fieldType) {
                        return StringUtils2.bytesToStringSafe(fieldInfo.fieldValue);
                    }
                }
            }
            return "";
        }

        public String getImageUrl() {
            if (this.mBusinessCard.image != null) {
                return StringUtils2.bytesToStringSafe(this.mBusinessCard.image.imageUrl);
            }
            return "";
        }

        public int getImageAngle() {
            if (this.mBusinessCard.image != null) {
                return (int) this.mBusinessCard.image.imageAngle;
            }
            return 0;
        }

        /**
         * 0 stands for a card without an id, which is also what findPositionById scans for in that
         * case.
         */
        public long getCardId() {
            if (this.mBusinessCard.cardId != null) {
                return this.mBusinessCard.cardId.id;
            }
            return 0;
        }

        /**
         * Checks its sources in order. A cached name is returned at once; missing shared info
         * gives ""; a logged-in account triggers an asynchronous user lookup; otherwise the result
         * is "". The callback may therefore run before this method returns or later on.
         */
        public void loadShareText(final Callback<String> callback) {
            if (callback != null) {
                if (this.shareText != null) {
                    callback.call(this.shareText);
                } else if (this.mSharedBusinessCard == null) {
                    Logger.d("NameCardWallAdapter", "infalteShare", "mSharedBusinessCard == null");
                    callback.call("");
                } else if (AccountManager.isLogin()) {
                    UserManager.getUsersByIdWithScene(new long[]{this.mSharedBusinessCard.userinfo.vid}, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int i, User[] userArr) {
                            if (i != 0 || userArr == null) {
                                Logger.d("NameCardWallAdapter", "infalteShare", "errorCode != 0 || users == null");
                                callback.call("");
                                return;
                            }
                            // Only the first returned user is used, and its display name is cached
                            // before the callback runs.
                            NameCardWallItem.this.shareText = userArr[0].getDisplayName();
                            callback.call(NameCardWallItem.this.shareText);
                        }
                    });
                } else {
                    callback.call("");
                }
            }
        }

        // Loads asynchronously and reports through the callback; always returns null
        public Bitmap loadImage(final Callback<Bitmap> callback) {
            Context context;
            if (callback != null && (context = this.contextRef.get()) != null) {
                // The load is keyed by the snapshot's image URL, which is "" when the card has no
                // image.
                GlideLib.loadWithContact(context, new ContactInfo(getImageUrl()), -1, new ImageLoadListener() {
                    @Override
                    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
                        return handleResource((Bitmap) obj, obj2, target, dataSource, z);
                    }

                    public boolean handleResource(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
                        if (bitmap == null) {
                            Logger.e("NameCardWallAdapter", "inflateImage,loadImage bitmap == null");
                        } else {
                            // Rotation by the snapshot's angle is applied before the callback, so
                            // every consumer receives an upright bitmap.
                            callback.call(ImageUtils.rotateBitmap(NameCardWallItem.this.getImageAngle(), bitmap));
                        }
                        return false;
                    }
                }).submit();
                return null;
            }
            return null;
        }

        @Override
        public void OnUpdate(BusinessCard businessCard) {
            if (businessCard != null) {
                this.mBusinessCard = businessCard.requestBusinessCardInfo();
                this.mSharedBusinessCard = businessCard.requestSharedBusinessCardInfo();
                this.cachedValues = null;
            }
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Each row's holder type comes from its item, and onCreateViewHolder maps that value to a
        // layout.
        return this.mArray.get(i).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Unknown types fall through to the full card row, so onBindViewHolder will cast that
        // row's item to NameCardWallItem.
        switch (i) {
            case 1:
                return new NameCardWallHeaderViewHolder(this.mLayoutInflater.inflate(com.zhengwu.wuhan.R.layout.name_card_wall_header_item, viewGroup, false));
            case 3:
                return new HorizontalCardsViewHolder(this.mLayoutInflater.inflate(com.zhengwu.wuhan.R.layout.name_card_wall_new_item, viewGroup, false), this.mContext);
            case 4:
                return new NameCardWallSectionViewHolder(this.mLayoutInflater.inflate(com.zhengwu.wuhan.R.layout.name_card_wall_section_item, viewGroup, false));
            default:
                return new NameCardWallCardViewHolder(this.mLayoutInflater.inflate(com.zhengwu.wuhan.R.layout.name_card_wall_default_item_v2, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof NameCardWallCardViewHolder) {
            final NameCardWallCardViewHolder nameCardWallCardViewHolder = (NameCardWallCardViewHolder) viewHolder;
            final NameCardWallItem nameCardWallItem = (NameCardWallItem) this.mArray.get(i);
            // The company text prefers field 8 and falls back to field 2 when field 8 is blank or
            // null. A card with field 8 empty and field 2 set therefore shows field 2.
            String value = nameCardWallItem.getValue(8);
            if (StringUtils2.isBlankOrNull(value)) {
                value = nameCardWallItem.getValue(2);
            }
            nameCardWallCardViewHolder.corpText.setText(value);
            nameCardWallCardViewHolder.nameTv.setText(nameCardWallItem.getValue(1));
            nameCardWallCardViewHolder.positionText.setText(nameCardWallItem.getValue(3));
            // The listener is recreated on every bind. It reads the position and the list at click
            // time, so it reflects moves made after binding.
            nameCardWallCardViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NameCardWallAdapter.this.clickListener != null) {
                        NameCardWallAdapter.this.clickListener.onItemClick(nameCardWallCardViewHolder.getAdapterPosition(), (NameCardWallItem) NameCardWallAdapter.this.mArray.get(nameCardWallCardViewHolder.getAdapterPosition()));
                    }
                }
            });
            // The tag records the position this bind requested. applyShareText compares it with
            // the current position and also checks that the list still holds the same item there.
            nameCardWallCardViewHolder.shareText.setTag(Integer.valueOf(i));
            ((NameCardWallItem) this.mArray.get(i)).loadShareText(new Callback<String>() {
                @Override
                public void call(String str) {
                    applyShareText(str);
                }

                public void applyShareText(String str) {
                    if (((Integer) nameCardWallCardViewHolder.shareText.getTag()).intValue() == nameCardWallCardViewHolder.getAdapterPosition()
                            && NameCardWallAdapter.this.mArray.get(nameCardWallCardViewHolder.getAdapterPosition()) == nameCardWallItem) {
                        nameCardWallCardViewHolder.shareText.setText(AppUtils.getString(com.zhengwu.wuhan.R.string.nc_share_from, str));
                    }
                }
            });
            nameCardWallCardViewHolder.photoImage.setTag(Integer.valueOf(i));
            // The placeholder is shown first, so a recycled row does not keep the previous card's
            // image while loading.
            nameCardWallCardViewHolder.photoImage.setImageResource(com.zhengwu.wuhan.R.drawable.nc_card_image_default);
            Bitmap loadImage = ((NameCardWallItem) this.mArray.get(i)).loadImage(new Callback<Bitmap>() {
                @Override
                public void call(Bitmap bitmap) {
                    applyBitmap(bitmap);
                }

                public void applyBitmap(Bitmap bitmap) {
                    if (((Integer) nameCardWallCardViewHolder.photoImage.getTag()).intValue() == nameCardWallCardViewHolder.getAdapterPosition()
                            && NameCardWallAdapter.this.mArray.get(nameCardWallCardViewHolder.getAdapterPosition()) == nameCardWallItem) {
                        nameCardWallCardViewHolder.photoImage.setImageBitmap(bitmap);
                    }
                }
            });
            if (loadImage != null) {
                nameCardWallCardViewHolder.photoImage.setImageBitmap(loadImage);
            }
            // The position value picks the top, middle, bottom or default background. Only the
            // bottom drops the divider, which closes off a group of rows.
            switch (nameCardWallItem.backgroundPosition) {
                case 0:
                    nameCardWallCardViewHolder.cardContainer.setBackgroundDrawable(AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.nc_wall_item_default_bg));
                    nameCardWallCardViewHolder.divider.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    nameCardWallCardViewHolder.cardContainer.setBackgroundDrawable(AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.nc_wall_item_top_bg));
                    nameCardWallCardViewHolder.divider.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    nameCardWallCardViewHolder.cardContainer.setBackgroundDrawable(AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.nc_wall_item_middle_bg));
                    nameCardWallCardViewHolder.divider.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    nameCardWallCardViewHolder.cardContainer.setBackgroundDrawable(AppUtils.getDrawable(com.zhengwu.wuhan.R.drawable.nc_wall_item_bottom_bg));
                    nameCardWallCardViewHolder.divider.setVisibility(View.GONE);
                    break;
            }
            // The icon is set or cleared explicitly on every bind, because recycled holders would
            // otherwise keep the previous card's icon.
            if (nameCardWallItem.isSetTop()) {
                nameCardWallCardViewHolder.shareText.setCompoundDrawablesWithIntrinsicBounds(com.zhengwu.wuhan.R.drawable.nc_new_upload, 0, 0, 0);
            } else {
                nameCardWallCardViewHolder.shareText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Only the last row shows the blank spacer; with 5 rows, that is position 4.
            if (i == this.mArray.size() - 1) {
                nameCardWallCardViewHolder.blankView.setVisibility(View.VISIBLE);
            } else {
                nameCardWallCardViewHolder.blankView.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof NameCardWallHeaderViewHolder) {
            ((NameCardWallHeaderViewHolder) viewHolder).headerText.setText(((NameCardWallHeaderItem) this.mArray.get(i)).headerText);
        } else if (viewHolder instanceof HorizontalCardsViewHolder) {
            HorizontalCardsViewHolder horizontalCardsViewHolder = (HorizontalCardsViewHolder) viewHolder;
            // Passes the group's card list to the nested adapter, which redraws the whole strip.
            horizontalCardsViewHolder.updateData(((CardGroupItem) this.mArray.get(i)).mDataList);
            horizontalCardsViewHolder.setClickListener(this.clickListener);
        } else if (viewHolder instanceof NameCardWallSectionViewHolder) {
            // Section rows carry no data to bind
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        if (this.mArray == null) {
            return 0;
        }
        return this.mArray.size();
    }
}
