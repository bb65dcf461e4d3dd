/*
 * Renders a list of ContactItem entries in a RecyclerView as one of four view kinds, chosen by
 * each item's view type: a gray header (4), an editable remark field (5), a centered text line
 * (2), or an inflated contact row for every other type. setDataList copies the caller's items into
 * mDataList. getItemViewType, onCreateViewHolder and onBindViewHolder then read that list by
 * position, and binding also looks at the neighbouring items to choose row dividers. Every item
 * view uses the adapter itself as its click and long-click listener, and the adapter forwards the
 * view type, position and item to the registered ItemEventListener. One shared RemarkTextWatcher
 * writes remark edits back into the bound item's title and passes them on to an optional outside
 * TextWatcher.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListHeaderGrayView;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter3 extends RecyclerView.Adapter implements View.OnClickListener,View.OnLongClickListener {
    /**
     * The adapter passes the same clicked item view as both View arguments of each callback.
     */
    public interface ItemEventListener {
        public void onItemClick(int viewType, int position,View v, View view, ContactItem data);

        /**
         * onLongClick ignores the returned value and always consumes the long press.
         */
        public boolean onItemLongClick(int viewType, final int position, View view, View view2,ContactItem data);
    }

    protected final LayoutInflater mLayoutInflater;

    protected Context mContext;

    /**
     * The adapter owns this list: setDataList clears and refills it, so later structural changes
     * to the caller's list are not seen. The items themselves are shared, and the remark watcher
     * changes their titles in place.
     */
    protected List<ContactItem> mDataList = new ArrayList<ContactItem>(1);


    /**
     * Read only through isTranslucentBackground, which subclasses can override to turn on the
     * translucent row background.
     */
    private boolean translucentBackground = false;

    protected ItemEventListener itemListener = null;

    /**
     * Optional outside watcher. Of its three callbacks, only afterTextChanged is forwarded to it,
     * by RemarkTextWatcher.
     */
    private TextWatcher textWatcher = null;

    /**
     * Read once when the adapter is created. When the value is 2, type-1 contact rows show the
     * corp name from FriendDataHelper with the display name as detail.
     */
    private int listMode = FriendDataHelper.getExternalUsersAZOrderType();



    /**
     * One instance serves every remark row. bindViewHolder detaches it before setting text from
     * code, so a bind neither writes the text back nor notifies the outside watcher, and then
     * reattaches it.
     */
    private RemarkTextWatcher remarkTextWatcher = new RemarkTextWatcher();

    class RemarkTextWatcher implements TextWatcher {

        /**
         * The item whose title takes the edits. It is replaced each time a type-5 row is bound, so
         * edits land on the item bound most recently.
         */
        private ContactItem contactItem;

        public void setContactItem(ContactItem contactItem) {
            this.contactItem = contactItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Before any remark row is bound this is null, and edits only reach the outside
            // watcher.
            if (contactItem != null) {
                contactItem.setTitle(s.toString());
            }

            if (textWatcher != null) {
                textWatcher.afterTextChanged(s);
            }
        }
    }

    public ContactListAdapter3(Context context) {
        mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setItemListener(ItemEventListener listener) {
        itemListener = listener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    /**
     * A null dataList leaves the adapter empty. With changed set to false the contents are
     * replaced without notifying RecyclerView, so the caller must send a notification before the
     * next layout, or positions may be read against the old count.
     */
    public void setDataList(List<ContactItem> dataList, boolean changed) {
        if (null == mDataList) {
            mDataList = new ArrayList<ContactItem>();
        }
        mDataList.clear();
        if (null != dataList) {
            mDataList.addAll(dataList);
            int count  = dataList.size();
            long[] remoteIds = new long[count];

            for (int r = 0; r < count; r++) {
                final ContactItem contactItem = dataList.get(r);
                if (contactItem != null && contactItem.mUser != null) {
                    remoteIds[r] = contactItem.mUser.getInfo().remoteId;
                }
            }

        }
        if(changed)
            notifyDataSetChanged();
    }

    protected boolean isTranslucentBackground() {
        return translucentBackground;
    }

    /**
     * Checks only that both items exist, so a header's divider shows whenever another item follows
     * it and is hidden only on a header that ends the list.
     */
    static boolean hasTitleContent(ContactItem current, ContactItem next) {
        if ((current == null) || (next == null)) {
            return false;
        }

        return true;
    }

    // True when a group entry from the fixed id set is followed by an item outside that set.
    static boolean isGroupBoundary(ContactItem current, ContactItem next) {
        if ((next == null) || (current == null)) {
            return false;
        }

        // Two type-4 entries in a row are never a boundary, even when only the first one is in the
        // id set.
        if ((4 == current.mType) && (4 == next.mType)) {
            return false;
        }

        if (4 == current.mType) {
            if ((-200006L == current.getItemId())
                    || (-1110L == current.getItemId())
                    || (-1113L == current.getItemId())
                    || (-1114L == current.getItemId())
                    || (-200007L == current.getItemId())
                    || (-200009L == current.getItemId())) {
                // Example: current is type 4 with id -1110 and next has id -200024, so this
                // returns true. If next had id -1113 instead, it would return false.
                if ((-200006L != next.getItemId())
                        && (-1110L != next.getItemId())
                        && (-1113L != next.getItemId())
                        && (-1114L != next.getItemId())
                        && (-200007L != next.getItemId())
                        && (-200009L != next.getItemId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Hook called for every contact row during binding. The base version always returns a
     * transparent drawable.
     */
    protected int getItemBackgroundRes(ContactItem data) {
        return R.drawable.transparent;
    }

    /**
     * Returns the title of the first type-5 item. RemarkTextWatcher keeps that title in step with
     * the field, so this gives the text as currently edited, or "" when there is no remark item.
     */
    public String getRemarkTitle() {
        if (mDataList != null) {
            for (ContactItem item : mDataList) {
                if (item.getViewType() == 5) {
                    return item.getTitle();
                }
            }
        }
        return "";
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns only ContactViewHolder instances.
        bindViewHolder((ContactListAdapter.ContactViewHolder)holder,position);
    }
    public ContactListAdapter.ContactViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView;
        // These branches must match the getViewType branches in bindViewHolder, which casts
        // itemView to the view class created here; a mismatch would throw ClassCastException.
        if (viewType == 4) {
            CommonListHeaderGrayView commonListHeaderView = new CommonListHeaderGrayView(mContext);

            itemView = commonListHeaderView;


        } else  if (viewType == 5) {
            CommonEditTextItemView commonEditTextItemView = new CommonEditTextItemView(mContext);
            commonEditTextItemView.setId(R.id.edit_text);
            itemView = commonEditTextItemView;


        } else  if (viewType == 2) {
            ConfigurableTextView letterTextView = new ConfigurableTextView(mContext);
            letterTextView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            letterTextView.setGravity(Gravity.CENTER);
            // Padding of 15 dip above and below, converted to pixels. The text size is given in
            // COMPLEX_UNIT_PX, so the dimension value has to be in pixels.
            letterTextView.setPadding(0, AppUtils.dip2px(15.0f), 0, AppUtils.dip2px(15.0f));
            letterTextView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
            letterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize2(R.dimen.contact_list_detail_text_size));

            itemView = letterTextView;
        } else {
            // Inflated against the parent without attaching, so the layout root's params are applied.
            itemView = mLayoutInflater.inflate(R.layout.contact_list_item_layout, parent, false);
            // Only view type 1 gets the translucent background; other inflated types keep the
            // background from the layout.
            if (isTranslucentBackground()){
                switch (viewType) {
                    case 1:
                        itemView.setBackgroundResource(R.drawable.common_item_translucent_background_color);
                        break;

                }
            }

        }

        // The tag stores the holder so that onClick and onLongClick can get back from the view to
        // its adapter position.
        final ContactListAdapter.ContactViewHolder vh = new ContactListAdapter.ContactViewHolder(itemView);
        itemView.setTag(vh);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);


        return vh;
    }


    /**
     * Binds the item at position and reads its neighbours. The next item decides which dividers
     * appear under both header and contact rows.
     */
    public void bindViewHolder(final ContactListAdapter.ContactViewHolder holder, int position) {
        if (null == mDataList) {
            return;
        }
        final ContactItem data = mDataList.get(position);
        ContactItem next = null;
        ContactItem prev = null;
        // At position 0, get(-1) throws IndexOutOfBoundsException, which is caught and leaves prev
        // null. On the last row the same happens for next.
        try {
            prev = mDataList.get(position - 1);
        } catch (Exception ex) {
        }
        try {
            next = mDataList.get(position + 1);
        } catch (Exception ex) {
        }

        if (data.getViewType() == 4) {

            final CommonListHeaderGrayView commonListHeaderView = (CommonListHeaderGrayView) holder.itemView;


            commonListHeaderView.setTitle(data.getDefaultDisplayName());

            // Given hasTitleContent, the header divider is hidden only when this header is the
            // last item.
            commonListHeaderView.setTitleDividerVisible(hasTitleContent(data, next));

            commonListHeaderView.setTitleTopDividerVisible(false);

            commonListHeaderView.setBackgroundColor(AppUtils.getColor(R.color.common_background_color));

        } else if (data.getViewType() == 5) {
            final CommonEditTextItemView remarkEditView = (CommonEditTextItemView) holder.itemView;

            remarkEditView.setLabelShow(false);

            remarkTextWatcher.setContactItem(data);

            remarkEditView.setContentEditTextHint(AppUtils.getString(R.string.contact_list_remark_name_edit_hint));

            remarkEditView.setTopDividerVisible(true);
            // A new filter array replaces any filters already on the field, capping input at 32
            // characters on every bind.
            remarkEditView.getContentEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            remarkEditView.updateDividerVisibility(true, true);

            // Removing the listener before setContentEditText stops the text set from code from
            // counting as an edit. It is added again once the cursor has been placed.
            remarkEditView.getContentEditTextView().removeTextChangedListener(remarkTextWatcher);

            remarkEditView.setContentEditText(data.getTitle());

            // Puts the cursor after the last character of the restored title.
            remarkEditView.getContentEditTextView().setSelection(Math.max(remarkEditView.getContentEditText().length(), 0));
            remarkEditView.getContentEditTextView().addTextChangedListener(remarkTextWatcher);

        } else if (data.getViewType() == 2) {

            ((ConfigurableTextView) holder.itemView).setText(data.getDefaultDisplayName());

        } else {
            // Search results use the highlighted title and detail as plain strings, so their spans
            // are dropped, and they skip the avatar, name and detail logic below.
            if (data.mIsSearchResult) {
                final Spannable titleText = data.getHighlightText(null, false);
                final Spannable detailText = data.getSearchResultDetail();

                String titleStr = titleText != null ? titleText.toString() : null;
                String detailStr = detailText != null ? detailText.toString() : null;

                holder.setName(titleStr, data.getSubtitle(), data.getNameColorRes());
                holder.setDetail(detailStr);

            }else {
                { // icon
                    // The image status and alpha are reset first because holders are recycled.
                    // Without this, a row would keep the dimming set for an earlier type-1 user.
                    holder.setExtraValue(data.mExtraValue);

                    holder.avatarView.setImageStatus(-1);
                    holder.avatarView.setContact(data.getAvatarUrl(), data.getDefaultAvatarRes());

                    holder.avatarView.setCustomAlpha(1.0f);

                    if (data.mType == 1) {
                        final UserInfo info = UserInfo.load(data.mUser,null);

                        if (info.isFlag64Set()) {
                            holder.avatarView.setImageStatus(-1);
                        } else {
                            holder.avatarView.setImageStatus(-1);
                        }

                        int onlineStatus = data.mUser.getInfo().onlineStatus;
                        // Online status 2, 102 or 3 dims the avatar to 40% opacity; any other
                        // value keeps it fully opaque.
                        if ((onlineStatus == 2)
                                || (onlineStatus == 102)
                                || (onlineStatus == 3)) {
                            holder.avatarView.setCustomAlpha(0.4f);
                        } else {
                            holder.avatarView.setCustomAlpha(1.0f);
                        }
                    }
                }

                {
                    // Clears drawables that a recycled name view may still carry.
                    holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (data.mType == 1) {
                        // In list mode 2, users for which isWeixinXidUser is true keep their
                        // flagged display text. Other users show the corp name with no subtitle
                        // and colour 0.
                        if (listMode == 2) {
                            if (data.getUser() != null) {
                                if (data.getUser().isWeixinXidUser()) {
                                    holder.setName(data.getDisplayTextWithFlag(false),data.getSubtitle(),data.getNameColorRes());
                                } else {
                                    holder.setName(FriendDataHelper.getCorpName(data.getUser()),null,0);
                                }
                            }
                        } else {
                            holder.setName(data.getDisplayTextWithFlag(false),data.getSubtitle(),data.getNameColorRes());

                        }
                    } else {
                        holder.setName(data.getDisplayTextWithFlag(false),data.getSubtitle(),data.getNameColorRes());
                    }

                    // Ids -200024 and -200026 use the link colour. Every other row resets to the
                    // dark text colour so a recycled view doesn't stay blue.
                    if (data.getItemId() == -200024L) {
                        holder.nameView.setLeftTextColor(AppUtils.getColor(R.color.common_blue_link_color));
                    } else if (
                            data.getItemId() == -200026L) {
                        holder.nameView.setLeftTextColor(AppUtils.getColor(R.color.common_blue_link_color));
                    } else {
                        holder.nameView.setLeftTextColor(AppUtils.getColor(R.color.common_text_color_with_white_background_dark));
                    }

                    // Detail rules: in mode 2, isWeixinXidUser users show their description and
                    // other users show their display name. In other modes, only isWeixinXidUser or
                    // isOutFriend users show their description. An empty description clears the
                    // detail.
                    if (data.mType == 1) {
                        if (listMode == 2) {
                            if (data.getUser() != null) {
                                if (data.getUser().isWeixinXidUser()) {
                                    if (data.getUser().getDescription().length() != 0) {
                                        holder.setDetail(data.getUser().getDescription());
                                    } else {
                                        holder.setDetail(null);
                                    }
                                } else {
                                    holder.setDetail(data.getUser().getDisplayName());
                                }
                            }
                        } else {
                            if ((data.getUser() != null) && data.getUser().isWeixinXidUser()) {
                                String desc = data.getUser().getDescription();
                                if (desc.length() != 0) {
                                    holder.setDetail(desc);
                                } else {
                                    holder.setDetail(null);
                                }
                            } else if (data.getUser() != null && data.getUser().isOutFriend()) {
                                String desc = data.getUser().getDescription();

                                if (desc.length() != 0) {
                                    holder.setDetail(desc);
                                } else {
                                    holder.setDetail(null);
                                }
                            } else {
                                holder.setDetail(null);
                            }
                        }
                    } else {
                        holder.setDetail(null);
                    }

                    // Runs after the rules above, so for id -200025 it overrides whatever detail
                    // they set and cuts long text at the end.
                    if (data.getItemId() == -200025L) {
                        holder.setDetail(data.getEmptyString());
                        holder.setDetailEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }

            // -200007 keeps the badge it already shows
            if (data.getItemId() == -200006L) {
                // Badge counts are read from FriendDataHelper on every bind, so a badge changes
                // only when the row is bound again.
                holder.setBadgeCount(FriendDataHelper.getNewRecommendNum(5));
            } else if (data.getItemId() == -200012L) {
                holder.setBadgeCount(FriendDataHelper.getNewRecommendNum(1));
            } else if (data.getItemId() == -200009L) {
                holder.setBadgeCount(FriendDataHelper.getNewWorkmateNum());
            } else if (data.getItemId() != -200007L) {
                holder.setBadgeCount(0);
            }

            if (data.mType == 1) {
                if ((data.getUser() != null) && data.getUser().isWeixinXidUser()) {
                    holder.setNameIcon(0);
                    holder.setTagIcon(0);
                } else {


                    holder.setNameIcon(0);


                    // Contacts whose isFlagSet4 is true get the common_list_desert_icon tag; all
                    // others have their tag cleared.
                    if (ContactModels.ContactItem2.of(data.mUser).isFlagSet4()) {
                        holder.setTagIcon(R.drawable.common_list_desert_icon);
                    } else {
                        holder.setTagIcon(0);
                    }
                }
            } else {
                holder.setNameIcon(0);
                holder.setTagIcon(0);
            }

            // For type-4 items with id -1110 or -1113, the accessory view is hidden when the
            // holder has one.
            if (data.mType == 4) {
                if (((data.getItemId() == -1110L) || (data.getItemId() == -1113L))) {
                    if (null != holder.accessoryView) {
                        holder.accessoryView.setVisibility(View.GONE);
                    }
                }
            }

            holder.setBackgroundRes(getItemBackgroundRes(data));

            holder.setTopDividerVisible(false);

            // If next has a non-blank mExtraValue, or this row is a group boundary, a full-width
            // divider is shown. Otherwise an indented one is shown. The last row shows neither.
            if (null != next) {
                if (!StringUtils2.isBlankOrNull(next.mExtraValue)) {
                    holder.setFullDividerVisible(true);
                    holder.setIndentDividerVisible(false);
                } else {
                    if (isGroupBoundary(data, next)) {
                        holder.setFullDividerVisible(true);
                        holder.setIndentDividerVisible(false);
                    } else {
                        holder.setFullDividerVisible(false);
                        holder.setIndentDividerVisible(true);
                    }
                }
            } else {
                holder.setFullDividerVisible(false);
                holder.setIndentDividerVisible(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
     // The type comes from the item itself, so creation and binding agree on which view class each
     // position uses.
     return (mDataList == null) ? 8:mDataList.get(position).getViewType();
    }

    @Override
    public void onClick(View view) {
        final Object holder = view.getTag();
        if (holder instanceof ContactListAdapter.ContactViewHolder) {
            final ContactListAdapter.ContactViewHolder vh = (ContactListAdapter.ContactViewHolder) holder;
            // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or its
            // position is pending, and the check below drops clicks in that state.
            int pos = vh.getAdapterPosition();

            if (( itemListener != null) && (pos >= 0)) {
                itemListener.onItemClick(mDataList.get(pos).getViewType(),pos,view,view, mDataList.get(pos));
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        final Object holder = view.getTag();
        if (holder instanceof ContactListAdapter.ContactViewHolder) {
            final ContactListAdapter.ContactViewHolder vh = (ContactListAdapter.ContactViewHolder) holder;
            int pos = vh.getAdapterPosition();

            if ((itemListener != null) && (pos >= 0)) {
                itemListener.onItemLongClick(mDataList.get(pos).getViewType(),pos,view,view, mDataList.get(pos));
            }
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    /**
     * Returns the index of the first item whose mExtraValue matches data, ignoring case. It
     * returns 0 when data is null or nothing matches.
     */
    public int findPosition(String data) {
        int position = 0;
        if (data != null) {
            for (int i = 0; i < getItemCount(); i++) {
                ContactItem item = mDataList.get(i);
                if (item != null) {
                    if (data.equalsIgnoreCase(item.mExtraValue)) {
                        return i;
                    }
                }
            }
        }

        return position;
    }
}
