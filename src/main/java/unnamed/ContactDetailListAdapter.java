/*
 * Builds the list rows for one contact's detail screen and renders each row with a view chosen by
 * its type. updateData clears the row list, records the contact id and, only when its third
 * argument is true, runs buildItems. buildItems first derives a ContactDisplayFlags from the user
 * data, login state and corp settings, then appends sections in a fixed order: remark or
 * description, a subclass hook, mobile, telephone, email, custom attributes, departments and self
 * attributes. Each DetailItem's mViewType picks the factory in createItemView and the binder in
 * bindView. The longTitle and veryLongTitle flags are set while attribute rows are added and are
 * read later at bind time to size the title column.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ContactDetailListAdapter extends BaseListAdapter {
    /**
     * Stays -1 until updateData runs; bindStarItem looks up the star setting only when the id is
     * positive, but its click handler uses the id as it stands.
     */
    private long contactId = -1;
    protected String keyword;
    /**
     * Backs getCount and getItem, so list order is the on-screen order; each updateData call
     * clears it and refills it.
     */
    protected ArrayList<DetailItem> items = new ArrayList(4);
    /**
     * Read only while department rows are built, so a change through setCollapsed shows up only
     * after the next updateData.
     */
    private boolean collapsed = true;
    /**
     * Written by setFilterType; computeFlags reads this field rather than its own friendsCome
     * parameter, and values 1, 2 and 3 take the recommendation branch when it decides canStar.
     */
    private int mFriendTypeCome = -1;
    private int mSearchType = 0;
    /**
     * These two are only ever set to true in this class, from attribute names longer than 2 or 3
     * characters; the binders read them to choose among the short, middle and full title widths.
     */
    private boolean longTitle = false;
    private boolean veryLongTitle = false;
    /**
     * Chooses the translucent or the normal background in the default and wrap row factories, and
     * is passed on to CommonListItemView for department rows.
     */
    private boolean translucent = false;
    /**
     * With corp filter mode on, an internal contact outside any group gets a tap-to-see
     * placeholder instead of the number while security is enabled and not yet passed.
     */
    private boolean securityEnabled = false;
    private boolean securityPassed = false;

    /**
     * One list row. mViewType picks the view factory and binder, and rowCode marks what the row
     * holds: in this class 256 goes to mobile, telephone and phone-like attribute rows, 258 to
     * email rows, 257 to departments and 259 to the department "more" row.
     */
    public static class DetailItem {
        public boolean bottomDivider = true;
        /**
         * When true, bindTextItem sets the content and then clears it, so only the hint or title
         * is visible.
         */
        public boolean clearContent = false;
        public boolean clickable = false;
        public String content = null;
        /**
         * Passed to setContentHint on every bind.
         */
        public String contentHint = null;
        public boolean contentSelectable = false;
        public boolean emphasized = false;
        public boolean enterpriseAuth = false;
        public String detailInfo = null;
        public String mTitle = null;
        public boolean hideAccessory = false;
        public boolean isFirstDepartment = false;
        public boolean linkStyle = true;
        public boolean lastInGroup = false;
        /**
         * Zero leaves the view's line limit untouched; only positive values are applied.
         */
        public int maxLines = 0;
        public int rowCode = 0;
        /**
         * Holds the full mobile number when content shows the masked form, and null otherwise.
         */
        public String rawContent = null;
        public boolean titleHidden = false;
        public boolean wideTitle = false;
        public boolean mShowDivider = true;
        public Common.AttrInfo attrInfo = null;
        public Department mDepartment = null;
        /**
         * The default 3 maps to the fixed-height CommonItemView and bindTextItem.
         */
        public int mViewType = 3;

        /**
         * infoEnabled is stored as emphasized; linkStyle is reset to true even though that is
         * already its default.
         */
        public DetailItem(String name, String value, boolean titleHidden, boolean infoEnabled) {
            mTitle = name;
            content = value;
            this.titleHidden = titleHidden;
            emphasized = infoEnabled;
            linkStyle = true;
        }
    }

    /**
     * Built once per buildItems call by computeFlags and then only read by the row builders.
     * Fields start false, and computeFlags sets only some of them, so the rest stay false unless a
     * subclass override sets them.
     */
    public static class ContactDisplayFlags {
        boolean canStar = false;
        boolean isAddable = false;
        boolean isContactAdded = false;
        boolean isExternal = false;
        boolean isInGroup = false;
        boolean showAttrs = false;
        boolean showDepartments = false;
        boolean showEmail = false;
        boolean showExtra = false;
        boolean showHeader = false;
        boolean showHidden = false;
        boolean showMobile = false;
        boolean showReserved = false;
        boolean showSelfAttrs = false;
        boolean showSpare = false;
        boolean showTail = false;
        boolean showTelephone = false;

        protected ContactDisplayFlags() {
        }
    }

    /**
     * translucent is fixed for the adapter's lifetime because the row factories read it each time
     * they create a view.
     */
    public ContactDetailListAdapter(Context context, boolean translucent) {
        super(context);
        this.translucent = translucent;
    }

    /**
     * Takes effect only when rows are next rebuilt through updateData.
     */
    public void setCollapsed(boolean shouldCollapse) {
        collapsed = shouldCollapse;
    }

    /**
     * filterType drives the canStar choice in computeFlags.
     */
    public void setFilterType(int filterType, int searchType) {
        mFriendTypeCome = filterType;
        mSearchType = searchType;
    }

    public void setKeyword(String value) { keyword = StringUtils2.toStringSafe(value); }

    /**
     * Receives the live items list rather than a copy, so a subclass may add, remove or reorder
     * rows before the list is redrawn.
     */
    protected void onItemsReady(List<DetailItem> detailItems){}

    /**
     * A null user still clears the rows and notifies, so the list shows empty rather than the
     * previous contact's rows. When includeContactsGroup is false, the list is also left empty,
     * apart from contactId being updated.
     */
    public void updateData(UserInfo userInfo, boolean includeOrganizations, boolean includeContactsGroup) {
        if (userInfo == null) {
            LogUtil.warn("ContactDetailListAdapter", "updateData", "data is null");
            items.clear();
            notifyDataSetChanged();
            return;
        }
        items.clear();
        contactId = userInfo.mId;
        if (includeContactsGroup) {
            buildItems(userInfo, includeOrganizations, includeContactsGroup);
        }
        notifyDataSetChanged();
    }

    /**
     * The section order matters: each section sets its lastInGroup from the flags of sections
     * added after it, and the blank spacer from the description row must sit between the remark
     * and the contact fields. withExtended reaches computeFlags as its forceRefresh argument.
     */
    protected void buildItems(UserInfo userInfo, boolean withExtended, boolean forceRefresh) {
        ContactDisplayFlags displayFlags = computeFlags(userInfo, mFriendTypeCome, withExtended);
        addDescriptionRow(displayFlags, userInfo);

        prepareRows(displayFlags, userInfo);

        addMobileRow(displayFlags, userInfo);
        addTelephoneRow(displayFlags, userInfo);
        addEmailRows(displayFlags, userInfo);
        addAttrRows(displayFlags, userInfo);
        addDepartmentRows(displayFlags, userInfo);
        addSelfAttrRows(displayFlags, userInfo);

        onItemsReady(items);
    }

    // Replaces the middle digits of a long number with '*'.
    private String maskDigits(String input) {
        if (!TextUtils.isEmpty(input) && input.length() >= 8) {
            StringBuilder chars = new StringBuilder(input);
            // Always masks five characters, from len-8 to len-4, so the last three stay visible;
            // for example "13812345678" becomes "138*****678", and an 8-character input becomes
            // "*****678". Inputs that are empty or shorter than 8 are returned unchanged.
            int index = input.length() - 4;
            while (index >= input.length() - 8) {
                chars.setCharAt(index, '*');
                index -= 1;
            }
            input = chars.toString();
        }
        return input;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int index) {
        return 0;
    }

    /**
     * ListView needs every value from getItemViewType to lie in [0, count), so 10 covers the
     * largest mViewType used here, which is 8.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    @Override
    public int getItemViewType(int index) {
        return ((DetailItem) getItem(index)).mViewType;
    }

    /**
     * Switches on the row's own mViewType rather than the viewType argument. Type 4, the star row,
     * falls to the default and gets a CommonItemView, which bindStarItem needs for its cast.
     */
    @Override
    protected View createItemView(int index, ViewGroup parent, int viewType) {
        switch (((DetailItem) getItem(index)).mViewType) {
            case 1:
                return createFooterView();
            case 5:
                return createSettingView();
            case 0:
                return createMoreView();
            case 8:
                return createBlankView();
            case 3:
                return createDefaultItemView();
            case 2:
                return createContactItemView();
            case 6:
                return createWrapItemView();
            default:
                return createDefaultItemView();
        }
    }

    /**
     * Builds a new view when nothing can be recycled or when the row's type differs from the type
     * passed in, so a view is never rebound to a row of another kind.
     */
    @Override
    protected boolean shouldCreateView(int index, View convertView, int viewType) {
        return ((DetailItem)getItem(index)).mViewType != viewType || convertView == null;
    }

    @SuppressLint("NewApi")
    private View createMoreView() {
        // Inflated without a parent, so the list view supplies layout params when it attaches the
        // row.
        return LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_more_layout, null);
    }

    private View createSettingView() {
        CommonItemView itemView = new CommonItemView(mContext);
        // Fixed height taken from the setting-row dimension.
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_setting_height)));
        return itemView;
    }

    private View createContactItemView() {
        return new CommonListItemView(mContext, null, translucent);
    }

    /**
     * A footer with only its bottom-side divider shown and no "more" text.
     */
    private View createFooterView() {
        CommonListFooterItemView itemView = new CommonListFooterItemView(mContext);
        itemView.setFooterVisible(true);
        itemView.setDividersVisible(false, true);
        itemView.setBottomDividerVisible(false);
        itemView.setMoreText(null);
        return itemView;
    }

    private View createDefaultItemView() {
        CommonItemView itemView = new CommonItemView(mContext);
        // Fixed row height; rows that need several lines use createWrapItemView instead.
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height)));
        if (translucent) {
            itemView.setBackgroundResource(R.drawable.common_item_translucent_background_color);
        } else {
            itemView.setBackgroundResource(R.drawable.common_item_background_color);
        }
        return itemView;
    }

    /**
     * Height wraps its content with a floor of the standard row height, and content may run to
     * several lines, so long attribute values and remarks grow the row instead of being cut.
     */
    private View createWrapItemView() {
        CommonItemView itemView = new CommonItemView(mContext);
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        if (translucent) {
            itemView.setBackgroundResource(R.drawable.common_item_translucent_background_color);
        } else {
            itemView.setBackgroundResource(R.drawable.common_item_background_color);
        }
        itemView.setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height));
        itemView.setContentInfoSingleLine(false);
        return itemView;
    }

    private View createBlankView() {
        View parent = LayoutInflater.from(mContext).inflate(R.layout.contact_list_blank_fill_item_view, null);
        View result = parent;
        // A 16 dp spacer used between sections; parent and result are the same view.
        parent.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dip2px(16.0f)));
        return result;
    }

    /**
     * Types 1 and 8 fall to the default and get no binding because their views hold nothing per
     * row. Types 3 and 6 share bindTextItem and differ only in the view they are bound to.
     */
    @Override
    protected void bindView(View view, int index, int viewType) {
        DetailItem item = (DetailItem) getItem(index);
        switch (item.mViewType) {
            case 0:
                bindMoreView(view, item);
                return;
            case 3:
                bindTextItem(view, item, index);
                return;
            case 5:
                bindInfoItem(view, item);
                return;
            case 2:
                bindDepartmentItem(view, item);
                return;
            case 4:
                bindStarItem(view, item);
                return;
            case 6:
                bindTextItem(view, item, index);
                return;
            default:
                return;
        }
    }

    /**
     * Nothing per row: the inflated "more" layout is static.
     */
    private void bindMoreView(View view, DetailItem item) {
    }

    /**
     * Shows only the content in gray on the info background, falling back to the "none" string
     * when content is null, and gives the content view a left margin.
     */
    private void bindInfoItem(View view, DetailItem item) {
        CommonItemView itemView = (CommonItemView) view;
        itemView.setTitleVisible(false);
        itemView.setContentTextColor(AppUtils.getColor(R.color.common_gray_text_color));
        itemView.setContentInfo(item.content != null ? item.content : AppUtils.getString(R.string.contact_detail_profile_value_none));
        itemView.setBackgroundColor(AppUtils.getColor(R.color.common_infotext_bg_color));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.setMargins(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left), 0, 0, 0);
        itemView.getContentInfoTv().setLayoutParams(layoutParams2);
    }

    private void bindDepartmentItem(View view, DetailItem item) {
        CommonListItemView itemView = (CommonListItemView) view;
        // Only the first department row shows the department label; the later rows get the blank
        // label so the rows read as one group.
        itemView.setMainInfoOrEmpty(item.isFirstDepartment ? AppUtils.getString(R.string.contact_detail_department) : AppUtils.getString(R.string.contact_detail_blank), "");
        itemView.setContentInfo(item.content);
        itemView.setDetailInfo(item.detailInfo);
        // The indicator-only style is on only when DepartmentService says organization display is
        // not limited.
        itemView.setItemIndicatorOnly(!DepartmentService.getDepartmentService().IsLimitDisplayOrganization());
        itemView.setHeadContainerVisibility(8);
        itemView.setBodyDividerVisible(true);
        // true ^ x is !x, so a row with bottomDivider false gets a full-width bottom divider and
        // the others keep the indented one.
        itemView.setBottomDividerNoMargin(true ^ item.bottomDivider);
        if (longTitle) {
            itemView.setMainInfoWidth(AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width));
        } else {
            itemView.setMainInfoWidth(AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width_short));
        }
        // This second pass overwrites the width set just above, so the final width is the
        // dimension scaled by the font scale; for example a 100 px middle width at scale 1.15
        // becomes 115 px.
        float fontZoomScale = FontConfigManager.getInstance().getFontScale();
        if (longTitle) {
            if (veryLongTitle) {
                itemView.setMainInfoWidth((int) (fontZoomScale * ((float) AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width))));
            } else {
                itemView.setMainInfoWidth((int) (fontZoomScale * ((float) AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width_middle))));
            }
        } else {
            itemView.setMainInfoWidth((int) (fontZoomScale * ((float) AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width_short))));
        }
    }

    private void bindStarItem(View view, DetailItem item) {
        // Reads the star setting of the current profile when binding; contacts without a positive
        // id show as unstarred.
        boolean contactStarFlag = contactId > 0 ? Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(contactId) : false;
        CommonItemView itemView = (CommonItemView) view;
        itemView.setTitleColor(mContext.getResources().getColor(com.tencent.R.color.black));
        itemView.setTitle(item.mTitle);
        itemView.setTitleVisible(!item.titleHidden);
        final Context context = mContext;
        itemView.setAccessoryChecked(contactStarFlag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isStart = false;
                SettingEngine.getInstance().checkImportantContactSetup(context);
                isStart = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                        .isContactStar(ContactDetailListAdapter.this.contactId);
                if (isStart) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                            .setContactUnStar(ContactDetailListAdapter.this.contactId);
                } else {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                            .setContactStar(ContactDetailListAdapter.this.contactId);
                }
                itemView.setChecked(!isStart);
                ContactDetailListAdapter.this.notifyContactChanged();
            }
        });
    }

    /**
     * Broadcasts "event_data_changed" with code 1 through AppUtils so other screens can refresh
     * after a star change.
     */
    private void notifyContactChanged() {
        AppUtils.getInstance().sendEvent("event_data_changed", 1, 0, 0, null);
    }

    /**
     * Empty hook for subclasses; it runs after the description row and before the mobile row, so
     * any rows it adds appear between them.
     */
    protected void prepareRows(ContactDetailListAdapter.ContactDisplayFlags displayFlags, UserInfo userInfo) {
    }

    private void bindTextItem(View view, ContactDetailListAdapter.DetailItem item, int index) {
        String value;
        float fontZoomScale;
        CommonItemView itemView = (CommonItemView) view;

        itemView.setTitleColor(mContext.getResources().getColor(com.tencent.R.color.black));
        itemView.setTitle(item.mTitle);
        itemView.setTitleVisible(!item.titleHidden);
        // A null content shows the "none" string; an empty string is shown as it is.
        if (item.content != null) {
            value = item.content;
        } else {
            value = AppUtils.getString(R.string.contact_detail_profile_value_none);
        }
        int i = item.linkStyle ? AppUtils.getColor(R.color.common_text_link_color) : AppUtils.getColor(R.color.common_gray_text_color);
        // The right padding leaves room for the right icon, so long text does not run under it.
        itemView.getContentInfoTv().setPadding(0, 0, AppUtils.dip2px(30.0f), 0);
        itemView.setContentInfo(value);
        if (item.maxLines > 0 ) {
            itemView.setContentInfoMaxLine(item.maxLines);
        }

        // Runs after setContentInfo so that the row's text is cleared again, leaving the hint and
        // title as the only text.
        if (item.clearContent) {
            itemView.setContentInfo(null);
        }
        itemView.setContentHint(item.contentHint);
        itemView.setRightIconShown(item.emphasized);
        itemView.setContentTextColor(i);
        if (item.bottomDivider) {
            itemView.setBottomDividerIndented(false);
        }
        // lastInGroup goes to the view with the divider flag so the last row of a section can draw
        // its divider differently.
        itemView.setBottomDividerVisible(item.mShowDivider, item.lastInGroup);
        // This second setRightIconShown call overrides the one above, so the right icon follows
        // contentSelectable rather than emphasized.
        itemView.setRightIconShown(item.contentSelectable);
        fontZoomScale = FontConfigManager.getInstance().getFontScale();
        // Title width goes by longTitle and veryLongTitle, scaled by the font scale, unless the
        // row asks for a wide title, which gets four times the full width unscaled. For example,
        // longTitle true and veryLongTitle false gives the middle width times the scale.
        if (!item.wideTitle) {
            if (longTitle) {
                if (veryLongTitle) {
                    itemView.setTitleWidth((int) (fontZoomScale * ((float) AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width))));
                } else {
                    itemView.setTitleWidth((int) (fontZoomScale * ((float) AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width_middle))));
                }
            } else {
                itemView.setTitleWidth((int) (fontZoomScale * ((float) AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width_short))));
            }
        } else {
            itemView.setTitleWidth(AppUtils.getDimensionPixelSize2(R.dimen.contact_detail_item_title_width) * 4);
        }
        // Set both ways on every bind because views are recycled: only the row at position 0 draws
        // a top divider.
        if (index == 0) {
            itemView.setTopDividerVisible(true);
        } else {
            itemView.setTopDividerVisible(false);
        }
        // The badge text is cleared when it is not needed, so a recycled view does not keep the
        // badge from an earlier row.
        if (item.enterpriseAuth) {
            itemView.getRightTextView().setTextSize(11.0f);
            itemView.setButtonTwoBackgroundResource(R.drawable.corp_auth_stat_view_border);
            itemView.setButtonTwoTextColor(mContext.getResources().getColor(R.color.enterprise_auth_text_color));
            itemView.setButtonTwo(AppUtils.getString(R.string.enterprise_auth_str));
        } else {
            itemView.setButtonTwo("");
        }
        if (item.hideAccessory) {
            itemView.setTopDividerIndented(false);
        }
        // rowCode 119 rows, the remark rows, may wrap up to 6 lines with extra vertical padding;
        // rowCode 262, free-text attributes, may wrap without a limit; every other row is single
        // line, which resets recycled views.
        if (item.rowCode == 119) {
            itemView.setContentInfoSingleLine(false);
            itemView.getContentInfoTv().setMaxLines(6);
            itemView.setMinimumHeight(AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_height));
            itemView.getContentInfoTv().setPadding(itemView.getContentInfoTv().getPaddingLeft(), AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_right), itemView.getContentInfoTv().getPaddingRight(), AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_right));
        } else if (item.rowCode == 262) {
            itemView.setContentInfoSingleLine(false);
        } else {
            itemView.setContentInfoSingleLine(true);
        }
    }

    /**
     * Returns all-false flags for a null user. External, added, addable and self-attribute flags
     * are worked out only while logged in with a current profile; otherwise isExternal stays false
     * and the contact is treated as internal. Group membership needs only the login.
     */
    protected ContactDetailListAdapter.ContactDisplayFlags computeFlags(UserInfo userInfo, int friendsCome, boolean forceRefresh) {
        boolean isInGroup = false;
        ContactDetailListAdapter.ContactDisplayFlags displayFlags = new ContactDisplayFlags();
        if (userInfo != null) {
            if (AccountManager.isLoggedIn()) {
                if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
                    if (userInfo.mUser == null) {
                        LogUtil.warn("ContactDetailListAdapter", "updateData userInfo.mUser == null");
                    }
                    // A contact is external when there is no user, no user info, or the info's
                    // corpid is not the current corp.
                    displayFlags.isExternal = userInfo.mUser == null
                            || userInfo.mUser.getInfo() == null
                            || !EnterpriseManager.isCurrentCorp(userInfo.mUser.getInfo().corpid);
                    if (displayFlags.isExternal && userInfo.mUser != null) {
                        displayFlags.isContactAdded = ContactService.getService().IsContactAdded(userInfo.mUser.getRemoteId());
                        displayFlags.isAddable = FriendsAddManager.isExcludedUser(userInfo.mUser);
                        // Self attributes are shown for added external contacts, or when the
                        // remote id equals the logged-in user's id.
                        displayFlags.showSelfAttrs = (displayFlags.isExternal && displayFlags.isContactAdded) || (userInfo.mUser.getRemoteId() == AccountManager.getLoginUserId());
                    }
                }
                isInGroup = CorpGroupService.getService().IsExistInGroup(userInfo.mUser);
                displayFlags.isInGroup = isInGroup;
            }
            if (userInfo.getRecommendAttribute() == 100) {
            }
            // Go by the called methods: contactFlag1048576 holds isFlagSet262144,
            // contactFlag524288 holds isFlagSet1048576, and the isFlagSet524288 result is dropped.
            // These two locals gate mobile and email for external and excluded users.
            ContactModels.ContactItem2 contactItem = ContactModels.ContactItem2.of(userInfo.mUser);
            boolean contactFlag1048576 = contactItem.isFlagSet262144();
            contactItem.isFlagSet524288();
            boolean contactFlag524288 = contactItem.isFlagSet1048576();

            displayFlags.showMobile = (!displayFlags.isExternal && !contactItem.isFlagSet32768()) || (displayFlags.isExternal && displayFlags.isContactAdded && !contactFlag1048576) || (FriendsAddManager.isExcludedUser(userInfo.mUser) && !contactFlag1048576);
            // Outside corp filter mode, or for group or external contacts, group membership alone
            // can enable the mobile row, but a user, a visible info item and a non-empty mobile
            // are still required. In filter mode an internal contact outside any group needs only
            // attr 65536 to be absent, so the number may be empty, and addMobileRow then shows
            // "none" or the security placeholder.
            if (!isCorpFilterMode2() || displayFlags.isInGroup || displayFlags.isExternal) {
                displayFlags.showMobile = displayFlags.showMobile || isInGroup;
                displayFlags.showMobile = displayFlags.showMobile && userInfo.mUser != null && !userInfo.mUser.isInfoItemHide(4194304) && userInfo.mobile != null && !userInfo.mobile.equals("");
            } else {
                displayFlags.showMobile = displayFlags.showMobile && userInfo.mUser != null && !userInfo.mUser.hasAttr(65536);
            }
            displayFlags.showTelephone = !displayFlags.isExternal || isInGroup;
            // The telephone row therefore always has a non-blank phone when it is shown.
            displayFlags.showTelephone = displayFlags.showTelephone && !contactItem.isFlagSet4096() && userInfo.mUser != null && !userInfo.mUser.isInfoItemHide(4194304) && !StringUtils2.isBlankOrNull(userInfo.phone);
            displayFlags.showEmail = (!displayFlags.isExternal && !userInfo.mUser.hasExtraAttr2(8)) || (displayFlags.isExternal && displayFlags.isContactAdded && !contactFlag524288) || (FriendsAddManager.isExcludedUser(userInfo.mUser) && !contactFlag524288) || isInGroup;
            // Email is shown only when either the corp address in extraTag or the personal email
            // is non-blank.
            displayFlags.showEmail = displayFlags.showEmail && userInfo.mUser != null && !userInfo.mUser.isInfoItemHide(4194304) && (!StringUtils2.isBlankOrNull(userInfo.extraTag) || !StringUtils2.isBlankOrNull(userInfo.email));
            displayFlags.showAttrs = !displayFlags.isExternal || isInGroup;
            displayFlags.showAttrs = displayFlags.showAttrs && userInfo.customInfo != null && userInfo.customInfo.attrs != null;
            // Group membership shows departments even without department data; addDepartmentRows
            // treats a null list as zero rows.
            displayFlags.showDepartments = (!displayFlags.isExternal && userInfo.deptInfos != null && userInfo.deptInfos.size() > 0) || isInGroup;
            // Outside modes 1 to 3, addable contacts can always be starred and others only when
            // forceRefresh is false. In those modes starring depends on recommend attribute 100,
            // an already-added contact or contact source 3, and is otherwise off.
            if (mFriendTypeCome != 2 && mFriendTypeCome != 3 && mFriendTypeCome != 1) {
                if (displayFlags.isAddable) {
                    displayFlags.canStar = true;
                } else {
                    displayFlags.canStar = !forceRefresh;
                }
            } else if (userInfo.getRecommendAttribute() == 100 || (userInfo.mUser != null && ContactService.getService().IsContactAdded(userInfo.mUser.getRemoteId()))) {
                displayFlags.canStar = !forceRefresh;
            } else if (userInfo.getRecommendContactSource() == 3) {
                displayFlags.canStar = !forceRefresh;
            } else if (userInfo.getRecommendContactSource() == 3) {
                displayFlags.canStar = !forceRefresh;
            } else {
                displayFlags.canStar = false;
            }
        }
        return displayFlags;
    }

    private void addMobileRow(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        String rightValue;
        boolean lastInGroup = false;
        String mobileNotExistStr = AppUtils.getString(R.string.common_none);
        if (contactDisplayFlags.showMobile) {
            DetailItem mobile = new DetailItem(AppUtils.getString(R.string.contact_detail_mobile_phone), null, false, false);
            // A blank mobile shows the "none" string in plain style instead of a link.
            if (StringUtils2.isBlankOrNull(userInfo.mobile)) {
                rightValue = mobileNotExistStr;
            } else {
                rightValue = userInfo.mobile;
            }
            mobile.linkStyle = !StringUtils2.isBlankOrNull(userInfo.mobile);
            LogUtil.debug("ContactDetailListAdapter", "isCorpFilterMode(): ", Boolean.valueOf(isCorpFilterMode2()));
            // The number is withheld only when filter mode is on, the contact is internal and
            // outside any group, and security is enabled but not yet passed.
            if (!isCorpFilterMode2() || contactDisplayFlags.isExternal || contactDisplayFlags.isInGroup || !this.securityEnabled || this.securityPassed) {
                // The prefix is added for any code other than empty or "86"; for example code
                // "852" with mobile "91234567" gives "+852 91234567".
                if (!(userInfo.internationCode == null || userInfo.internationCode.equals("") || userInfo.internationCode.equals("86"))) {
                    rightValue = "+" + userInfo.internationCode + " " + rightValue;
                }
                mobile.content = rightValue;
                mobile.rowCode = 256;
                // When the viewer may not see this number, the masked form of the bare mobile,
                // without any international prefix, is shown and the full mobile is kept in
                // rawContent; the "none" placeholder is never masked.
                if (!UserInfo.isMobileVisibleTo(userInfo.mId) && !rightValue.equals(mobileNotExistStr)) {
                    mobile.content = maskDigits(userInfo.mobile);
                    mobile.rawContent = userInfo.mobile;
                } else {
                    mobile.rawContent = null;
                }
            } else {
                mobile.content = AppUtils.getString(R.string.mobile_security_click_see);
                mobile.rowCode = 115;
                mobile.linkStyle = true;
            }
            // The row closes its section only when none of telephone, email, attributes or
            // departments follows; self-attribute rows are not counted here.
            if (contactDisplayFlags.showTelephone || contactDisplayFlags.showEmail || contactDisplayFlags.showAttrs || contactDisplayFlags.showDepartments) {
                lastInGroup = false;
            } else {
                lastInGroup = true;
            }
            mobile.lastInGroup = lastInGroup;
            mobile.clickable = true;
            items.add(mobile);
        }
    }

    /**
     * False when there is no current profile or it has no corp info.
     */
    private boolean isCorpFilterMode2() {
        Corpinfo.CorpConfig corpConfig;
        boolean isFilterMode = false;
        Profile indentity = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (!(indentity == null || (corpConfig = indentity.getCorpInfo()) == null)) {
            isFilterMode = corpConfig.isCorpFiltermode;
        }
        return isFilterMode;
    }

    /**
     * Plain style is used only when the phone is blank; the lastInGroup rule is the same as for
     * mobile, with telephone left out of the later-section check.
     */
    private void addTelephoneRow(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        String telephoneNotExistStr = AppUtils.getString(R.string.common_none);
        if (contactDisplayFlags.showTelephone) {
            String phone = !StringUtils2.isBlankOrNull(userInfo.phone) ? userInfo.phone : telephoneNotExistStr;
            DetailItem telephone = new DetailItem(AppUtils.getString(R.string.contact_detail_telephone), phone, false, false);
            telephone.lastInGroup = !contactDisplayFlags.showEmail && !contactDisplayFlags.showAttrs && !contactDisplayFlags.showDepartments;
            telephone.rowCode = 256;
            telephone.linkStyle = !StringUtils2.isBlankOrNull(userInfo.phone);
            items.add(telephone);
        }
    }

    /**
     * With a corp address there are one or two rows, corp then personal when present, both in link
     * style; without one there is a single email row that falls back to the "none" string.
     * Whichever row is added last closes the section unless attributes or departments follow.
     */
    private void addEmailRows(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        String emailNotExistStr = AppUtils.getString(R.string.common_none);
        if (contactDisplayFlags.showEmail) {
            DetailItem personalEmail;
            if (!StringUtils2.isBlankOrNull(userInfo.extraTag)) {
                DetailItem corpEmail = new DetailItem(AppUtils.getString(R.string.contact_detail_corp_email), userInfo.extraTag, false, false);
                corpEmail.rowCode = 258;
                corpEmail.mShowDivider = true;
                items.add(corpEmail);
                // With no personal email the corp row is the last email row, so it takes the
                // group-closing flag and the method returns early.
                if (StringUtils2.isBlankOrNull(userInfo.email)) {
                    boolean last;
                    if (contactDisplayFlags.showAttrs || contactDisplayFlags.showDepartments) {
                        last = false;
                    } else {
                        last = true;
                    }
                    corpEmail.lastInGroup = last;
                    return;
                }
                personalEmail = new DetailItem(AppUtils.getString(R.string.contact_detail_personal_email), userInfo.email, false, false);
                personalEmail.rowCode = 258;
                personalEmail.lastInGroup = (contactDisplayFlags.showAttrs || contactDisplayFlags.showDepartments) ? false : true;
                personalEmail.mShowDivider = true;
                items.add(personalEmail);
                return;
            }
            String email = userInfo.email;
            if (StringUtils2.isBlankOrNull(email)) {
                LogUtil.debug("ContactDetailListAdapter", "email is null or empty");
                email = emailNotExistStr;
            }
            personalEmail = new DetailItem(AppUtils.getString(R.string.contact_detail_email), email, false, false);
            personalEmail.rowCode = 258;
            personalEmail.mShowDivider = true;
            personalEmail.lastInGroup = !contactDisplayFlags.showAttrs && !contactDisplayFlags.showDepartments;
            personalEmail.linkStyle = StringUtils2.isBlankOrNull(userInfo.email) ? false : true;
            items.add(personalEmail);
        }
    }

    /**
     * Empty values are skipped. A 3-character name sets only longTitle, while 4 or more also sets
     * veryLongTitle. Values are sorted into phone-like (256), email (258) or free text (262, plain
     * style, multi-line). Only the row at the last index closes the section, and only when no
     * department rows follow.
     */
    private void addAttrRows(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        if (contactDisplayFlags.showAttrs) {
            int count = userInfo.customInfo.attrs.length;
            for (int index = 0; index < count; index++) {
                String name = StringUtils2.bytesToStringSafe(userInfo.customInfo.attrs[index].fieldName);
                String value = StringUtils2.bytesToStringSafe(userInfo.customInfo.attrs[index].fieldValue);
                if (!TextUtils.isEmpty(value)) {
                    DetailItem item = new DetailItem(name, value, false, false);
                    if (!StringUtils2.isBlankOrNull(name)) {
                        if (name.length() > 2) {
                            longTitle = true;
                        }
                        if (name.length() > 3) {
                            veryLongTitle = true;
                        }
                    }
                    if (isPhoneNumber(value)) {
                        item.rowCode = 256;
                        item.linkStyle = true;
                    } else if (StringUtils2.isEmail(value)) {
                        item.rowCode = 258;
                        item.linkStyle = true;
                    } else {
                        item.rowCode = 262;
                        item.linkStyle = false;
                    }
                    item.mShowDivider = true;
                    item.lastInGroup = (index != count + -1 || contactDisplayFlags.showDepartments) ? false : true;
                    item.mViewType = 6;
                    items.add(item);
                }
            }
        }
    }

    /**
     * Accepts 5 to 13 ASCII digits and nothing else, so "0123456" matches while "+8613800000000"
     * or "12-34" does not.
     */
    private boolean isPhoneNumber(String phoneNumber) {
        return TextUtils.isEmpty(phoneNumber) ? false : Pattern.compile("^[0-9]{5,13}$").matcher(phoneNumber).matches();
    }

    /**
     * Each department row shows the name, with the full name as detail; the title appears only on
     * index 0. emphasized is set on every row.
     */
    private void addDepartmentRows(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        if (contactDisplayFlags.showDepartments) {
            int dpCount = userInfo.deptInfos == null ? 0 : userInfo.deptInfos.size();
            LogUtil.debug("ContactDetailListAdapter", "updateData", userInfo.deptInfos);
            for (int index = 0; index < dpCount; index++) {
                // When collapsed, only the first department is listed, followed by a "more" row.
                if (collapsed && index > 0) {
                    DetailItem more = new DetailItem(null, null, true, false);
                    more.mViewType = 0;
                    more.rowCode = 259;
                    items.add(more);
                    return;
                }
                UserInfo.Displayable dpInfo = userInfo.deptInfos.get(index);
                DetailItem row = new DetailItem(AppUtils.getString(R.string.contact_detail_department), dpInfo.getName(), index > 0, true);
                row.detailInfo = dpInfo.getFullName();
                // Every row but the last gets the indented bottom divider; for example with 3
                // departments indices 0 and 1 get true and index 2 false, and a single department
                // gets false.
                row.bottomDivider = dpCount > 1 && dpCount - 1 != index;
                row.mDepartment = userInfo.deptInfos.get(index).getDepartment();
                row.rowCode = 257;
                row.mViewType = 2;
                row.isFirstDepartment = index == 0;
                items.add(row);
            }
        }
    }

    /**
     * Needs a non-null mUser. Contacts in a group or external ones, other than circle or group
     * corp friends, get a rowCode 263 row. External non-self users and group corp friends get a
     * rowCode 119 row, which wraps up to 6 lines, and only when remarks are enabled. Either way an
     * empty remark gives a wide-title prompt with its content cleared, a set remark gives a
     * two-line description, and a spacer may follow.
     */
    protected void addDescriptionRow(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        if (!userInfo.mUser.isCircleCorpFriend()
                && !userInfo.mUser.isGroupCorpFriend()
                && (contactDisplayFlags.isInGroup || contactDisplayFlags.isExternal)) {
            String remark = UserInfo.getRemarks(userInfo.mUser);
            DetailItem desp;
            // This branch tests only for zero length, so a remark made of spaces is shown as a
            // description here, while the other branch's blank check would treat it as missing.
            if (remark.length() == 0) {
                desp = new DetailItem(AppUtils.getString(R.string.common_add_remark_and_desp), null, false, true);
                desp.wideTitle = true;
                desp.clearContent = true;
                desp.contentSelectable = true;
                desp.mViewType = 6;
                desp.rowCode = 263;
                desp.bottomDivider = false;
                items.add(desp);
                addBlankRow(contactDisplayFlags, userInfo);
            } else if (remark.length() != 0) {
                desp = new DetailItem(AppUtils.getString(R.string.common_description), remark, false, true);
                desp.wideTitle = false;
                desp.clearContent = false;
                desp.contentSelectable = true;
                desp.maxLines = 2;
                desp.mViewType = 6;
                desp.rowCode = 263;
                desp.bottomDivider = false;
                desp.linkStyle = false;
                items.add(desp);
                addBlankRow(contactDisplayFlags, userInfo);
            }
        } else if ((ContactModels.ContactItem2.isExternalUser(userInfo.mUser)
                && !userInfo.isSelf()
                || userInfo.mUser.isGroupCorpFriend()) && AppFeatureConfig.isRemarkEnabled()) {
            String remark = UserInfo.getRemarks(userInfo.mUser);
            DetailItem desp;
            if (StringUtils2.isBlankOrNull(remark)) {
                desp = new DetailItem(AppUtils.getString(R.string.common_remark_and_desp), null, false, true);
                desp.wideTitle = true;
                desp.clearContent = true;
                desp.contentSelectable = true;
                desp.mViewType = 6;
                desp.rowCode = 119;
                desp.bottomDivider = false;
                items.add(desp);
            } else {
                desp = new DetailItem(AppUtils.getString(R.string.common_description), remark, false, true);
                desp.wideTitle = false;
                desp.clearContent = false;
                desp.contentSelectable = true;
                desp.maxLines = 2;
                desp.mViewType = 6;
                desp.rowCode = 119;
                desp.bottomDivider = false;
                desp.linkStyle = false;
                items.add(desp);
            }
            addBlankRow(contactDisplayFlags, userInfo);
        }
    }

    /**
     * The spacer is added only when a mobile, department or email section with an actual address
     * will follow; for example a contact with only a telephone row gets no spacer.
     */
    protected void addBlankRow(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        if (contactDisplayFlags.showMobile || contactDisplayFlags.showDepartments || (contactDisplayFlags.showEmail && (!StringUtils2.isBlankOrNull(userInfo.extraTag) || !StringUtils2.isBlankOrNull(userInfo.email)))) {
            DetailItem item = new DetailItem(null, null, false, false);
            item.mViewType = 8;
            items.add(item);
        }
    }

    /**
     * Self-attribute rows are collected apart from items and appended at the very end, after the
     * departments.
     */
    private void addSelfAttrRows(ContactDisplayFlags contactDisplayFlags, UserInfo userInfo) {
        if (contactDisplayFlags.showSelfAttrs) {
            ArrayList<DetailItem> selfAttrRows = new ArrayList();
            Common.SelfAttrInfo selfAttrInfo = userInfo.mUser.getSelfAttrInfo();
            if (selfAttrInfo != null) {
                Common.AttrInfo[] attrInfos = selfAttrInfo.attrs;
                if (attrInfos != null && attrInfos.length > 0) {
                    int index = 0;
                    int count = attrInfos.length;
                    DetailItem preRow = null;
                    for (Common.AttrInfo attrInfo : attrInfos) {
                        int index2 = index + 1;
                        // Skips attributes with nothing to show: URL types (1) need a non-empty
                        // name and url, app types (2) need a non-empty username and appId, and all
                        // others need a non-empty value.
                        if (!(attrInfo.fieldType == 1 ? attrInfo.urlInfo == null || attrInfo.urlInfo.name == null || attrInfo.urlInfo.name.length == 0 || attrInfo.urlInfo.url == null || attrInfo.urlInfo.url.length == 0 : attrInfo.fieldType == 2 ? attrInfo.appInfo == null || attrInfo.appInfo.username == null || attrInfo.appInfo.username.length == 0 || attrInfo.appInfo.appId == null || attrInfo.appInfo.appId.length == 0 : attrInfo.fieldValue == null || attrInfo.fieldValue.length == 0)) {
                            String name = StringUtils2.bytesToStringSafe(attrInfo.fieldName);
                            DetailItem row = new DetailItem(name, "", false, true);
                            if (!StringUtils2.isBlankOrNull(name)) {
                                if (name.length() > 2) {
                                    this.longTitle = true;
                                }
                                if (name.length() > 3) {
                                    this.veryLongTitle = true;
                                }
                            }
                            row.rowCode = 0;
                            // URL rows show the link name and app rows show the app name, both
                            // selectable, with rowCode 113 or 114; plain rows show their value
                            // with rowCode 0. attrInfo keeps the source for click handling.
                            if (attrInfo.fieldType == 1) {
                                row.contentSelectable = true;
                                if (attrInfo.urlInfo != null) {
                                    row.content = StringUtils2.bytesToStringSafe(attrInfo.urlInfo.name);
                                    row.rowCode = 113;
                                }
                            } else if (attrInfo.fieldType == 2) {
                                row.contentSelectable = true;
                                if (attrInfo.appInfo != null) {
                                    row.content = StringUtils2.bytesToStringSafe(attrInfo.appInfo.name);
                                    row.rowCode = 114;
                                }
                            } else {
                                row.contentSelectable = false;
                                row.content = StringUtils2.bytesToStringSafe(attrInfo.fieldValue);
                            }
                            row.mViewType = 6;
                            row.lastInGroup = index2 == count;
                            row.linkStyle = false;
                            row.attrInfo = attrInfo;
                            selfAttrRows.add(row);
                            preRow = row;
                        } else if (index2 == count && preRow != null) {
                            // The last attribute is skipped, so the previous row closes the group.
                            preRow.lastInGroup = true;
                        }
                        index = index2;
                    }
                }
            }
            // When self attributes are the only section, a spacer is put before them so they do
            // not start right under the header.
            if (selfAttrRows.size() > 0 && !contactDisplayFlags.showDepartments && !contactDisplayFlags.showMobile && !contactDisplayFlags.showTelephone && !contactDisplayFlags.showEmail && !contactDisplayFlags.showHeader && !contactDisplayFlags.showTail && !contactDisplayFlags.showAttrs) {
                DetailItem empty = new DetailItem(null, null, false, false);
                empty.mViewType = 8;
                selfAttrRows.add(0, empty);
            }
            items.addAll(selfAttrRows);
        }
    }

    /**
     * Read only by addMobileRow during a build, so call this before updateData for the mobile row
     * to reflect it.
     */
    public void setSecurityState(boolean enabled, boolean passed) {
        securityEnabled = enabled;
        securityPassed = passed;
    }
}
