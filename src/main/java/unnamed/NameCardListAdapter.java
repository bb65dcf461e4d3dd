/*
 * Shows a mixed list of folder rows (view type 0) and business-card rows (view type 1) on top of
 * BaseCardAdapter. Each CardListItem wraps either one card or one folder, and its constructor
 * fixes the view type. Binding hands CardHolder.bindItem the previous, current and next items. The
 * neighbours decide the folder header style and whether each row's bottom shadow shows. setData
 * stores the list without notifying RecyclerView, so the caller must trigger a redraw.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.namecard.controller.NameCardImageCacheEngine;
import com.tencent.wework.namecard.view.NameCardFolderView;
import com.zhengwu.wuhan.R;

import java.util.List;
import java.util.Locale;

public class NameCardListAdapter extends BaseCardAdapter {
    private String LOG_TAG = "NameCardListAdapter";

    private String mTag = "";
    private int mType = 1;

    /**
     * Null until setData runs; getItemCount then reports 0, so no rows bind.
     */
    private List<CardListItem> mData = null;

    public static class CardListItem extends BaseListItem {
        private BusinessCard mCard = null;
        private CardFolder mFolder = null;

        public BusinessCard getCard() {
            return mCard;
        }

        public CardFolder getFolder() {
            return mFolder;
        }

        // view type 1: card
        public CardListItem(BusinessCard card) {
            // A card item is always view type 1 and leaves mFolder null.
            setViewType(1);
            mCard = card;
        }

        // view type 0: folder
        public CardListItem(CardFolder folder) {
            // A folder item is always view type 0 and leaves mCard null.
            setViewType(0);
            mFolder = folder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int idx) {
        bindCardViewHolder((BaseCardHolder) viewHolder, idx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCardViewHolder(viewGroup, viewType);
    }

    public NameCardListAdapter(String tag, int type){
        super();
        mTag = tag;
        // Suffixes the log tag with the given tag, for example "all" gives
        // "NameCardListAdapter:all", and every holder created here logs under it.
        LOG_TAG += ":" + tag;
        mType = type;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever items move.
        return position;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setData(List<CardListItem> data) { mData = data; }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    public CardHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Card rows are inflated from XML with no parent, while folder rows are built in code as
        // NameCardFolderView.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_card_item_view, null);
                break;
            case 0:
                view = new NameCardFolderView(parent.getContext());
                break;
            default:
                break;
        }

        return new CardHolder(view, viewType, getItemActionListener(), LOG_TAG);
    }

    /**
     * The first row gets a null previous item and the last row gets a null next item. Example: for
     * [folder, card, card], position 1 gets the folder and the second card.
     */
    public void bindCardViewHolder(BaseCardHolder vh, int position) {
        ((CardHolder) vh).bindItem(position == 0 ? null: mData.get(position -  1),
                mData.get(position),
                position == (mData.size() - 1) ? null : mData.get(position + 1));
    }

    public static class CardHolder extends BaseCardHolder {
        private int mViewType = 0;
        private CardListItem mItem = null;
        private String LOG_TAG = "";

        @Override
        protected BaseListItem getItem() { return mItem; }

        public CardHolder(View itemView, int viewType, ItemActionListener listener, String tag) {
            super(itemView, viewType, listener);
            LOG_TAG = tag;
            // The holder itself handles taps on the whole row.
            itemView.setOnClickListener(this);
            mViewType = viewType;
            switch (mViewType) {
                case 1:
                    // Only card rows register the image and shadow ids, and bindItem looks them up
                    // only in the card branch.
                    registerView(R.id.name_card_image);
                    registerView(R.id.bottom_shadow);
                    ((PhotoImageView) findView(R.id.name_card_image)).setCircularMode(false);
                    break;
                default:
                    break;
            }
        }

        public void bindItem(CardListItem prevItem, CardListItem item, CardListItem nextItem) {
            LogUtil.v(LOG_TAG, "BaseMapViewHolder.setData " + getAdapterPosition());

            // Stored so that getItem returns the item currently bound to this holder.
            mItem = item;

            switch (item.getViewType()) {
                case 1:
                    PhotoImageView photoImageView = (PhotoImageView) findView(R.id.name_card_image);
                    // The card's image URL is copied into a new String and mapped, together with
                    // the card id, to a cached file path.
                    String imageUrl = new String(item.getCard().getImageInfo().imageUrl);
                    photoImageView.setImage(NameCardImageCacheEngine.INSTANCE.getPathByFileId(item.getCard().requestBusinessCardInfo().cardId.id, imageUrl));
                    // The shadow shows only when a non-card row (such as a folder) follows; it is
                    // hidden before another card or on the last row. Example: a card followed by a
                    // folder shows its shadow.
                    switch (nextItem == null ? -1 : nextItem.getViewType()) {
                        case -1:
                            findView(R.id.bottom_shadow).setVisibility(View.GONE);
                            break;
                        case 1:
                            findView(R.id.bottom_shadow).setVisibility(View.GONE);
                            break;
                        default:
                            findView(R.id.bottom_shadow).setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case 0:
                    NameCardFolderView namecardFolderView = (NameCardFolderView) itemView;
                    namecardFolderView.setFolderName(item.getFolder().getName());
                    namecardFolderView.setCount(item.getFolder().getCards().size());
                    // Only the first row in the list gets the header style.
                    if (prevItem == null) {
                        namecardFolderView.setHeaderStyle(true);
                    } else {
                        namecardFolderView.setHeaderStyle(false);
                    }
                    // The folder's bottom shadow shows when another folder follows and is hidden
                    // before a card or at the end; any other next type leaves it unchanged.
                    if (nextItem != null) {
                        switch (nextItem.getViewType()) {
                            case 0:
                                LogUtil.v(LOG_TAG, String.format(Locale.CHINA,
                                        "BaseMapViewHolder.setData folder: %s next is folder visible",
                                        item.getFolder().getName()));
                                namecardFolderView.setBottomShadowShow(true);
                                break;
                            case 1:
                                LogUtil.v(LOG_TAG, String.format(Locale.CHINA,
                                        "BaseMapViewHolder.setData folder: %s next is card gone",
                                        item.getFolder().getName()));
                                namecardFolderView.setBottomShadowShow(false);
                                break;
                            default:
                                break;

                        }
                    } else {
                        LogUtil.v(LOG_TAG, String.format(Locale.CHINA,
                                "BaseMapViewHolder.setData folder: %s next is null gone",
                                item.getFolder().getName()));
                        namecardFolderView.setBottomShadowShow(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
