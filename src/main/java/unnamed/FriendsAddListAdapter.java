/*
 * Shows a list of contact items that can be added as friends. Rows come in two view types: items
 * of view type 2 that are search or app nodes get a footer view, and every other item gets an
 * inflated cell whose FriendsAddViewHolder is stored as the view's tag. updateData stores the
 * list, records whether any entry is unread, and triggers a refresh; binding then resets the
 * holder and runs a chain of helpers keyed mostly on each item's sort type and extras attribute.
 * searchMode, hasNewItem, enterType and mobileContactMap are read during every bind, so they take
 * effect on the next refresh. Right-button taps reach OnAddClickListener with the row position, an
 * action code and the item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.zhengwu.wuhan.R;

import java.util.List;
import java.util.Map;

public class FriendsAddListAdapter extends BaseListAdapter {

	private int mCount = 0;
	private List<ContactItem> contactList = null;
	/**
	 * Read only by bindMainText, which passes it to getRemarkName for sort type 2 items outside
	 * the user's corp.
	 */
	private Map<String, ContactData> mobileContactMap = null;
	Map<Long, GrandLogin.CorpBriefInfo> corpBriefInfoMap = null;
	/**
	 * Set by updateData when any item is unread, and cleared at the start of each update.
	 * While true, bindDivider never uses the sectioned layout.
	 */
	private boolean hasNewItem = false;
	/**
	 * May stay null; every click handler checks it before calling, so taps do nothing until a
	 * listener is set.
	 */
	private OnAddClickListener onAddClickListener = null;
	/**
	 * When true, bindRightButton hides the button on every row and bindDivider uses per-item
	 * titles instead of section headers; setting it does not refresh rows by itself.
	 */
	private boolean searchMode = false;
	/**
	 * Read by updateRootBackground: with enter type 2, sort type 1 rows also get the read/unread
	 * background.
	 */
	private int enterType = 0;

	public FriendsAddListAdapter(Context context) {
		super(context);
	}

	public void setMobileContactMap(Map<String, ContactData> mobileData) {
		this.mobileContactMap = mobileData;
	}

	public void updateSearchMode(boolean flag) {
		this.searchMode = flag;
	}

	/**
	 * Accepts a null or empty list; getCount then returns 0 and no row is bound.
	 */
	public void updateData(List<ContactItem> list) {

		Logger.d("FriendsAddListAdapter", "updateData", "contactList",
				AppUtils.getSize(list));

		this.contactList = list;
		// Cleared before the scan so a flag from the previous list cannot survive into a list with
		// no unread items.
		hasNewItem = false;

		if (!AppUtils.isEmpty(this.contactList)) {

			// Collects the kind and id of each unread item, only for the debug log below.
			StringBuffer sb = new StringBuffer();

			for (ContactItem item : contactList) {

				// Null entries are skipped, so they neither set the flag nor reach the log.
				if (item != null && !item.isApplyRead()) {

					hasNewItem = true;

					sb.append(" getItemRawType:").append(item.getItemKind())
							.append(" getItemId:").append(item.getItemId());
				}
			}

			Logger.d("FriendsAddListAdapter", "updateData", sb);
		}

		// Asks the list view to rebind every visible row, which is how the new list and hasNewItem
		// reach bindDivider.
		notifyDataSetChanged();
	}

	public void setOnAddClickListener(OnAddClickListener listener) {
		this.onAddClickListener = listener;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values getItemViewType returns, 0 for cells and 1 for footers.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A null item, or any item outside the node cases, falls through to the cell type 0.
		final ContactItem item = getContactItem(position);
		if (item != null && item.getViewType() == 2) {
			if (item.isGongAnAppSearchNode() || item.isGongAnAppNode()) {
				return 1;
			}
		}

		return 0;
	}

	@Override
	protected View newView(int position, ViewGroup parent, int viewType) {
		View view = null;

		if (viewType == 1) {
			view = new CommonListFooterItemView(mContext);
		} else {
			// Inflated without a parent, so layout params come from the list when the row is
			// attached.
			view = LayoutInflater.from(mContext).inflate(
					R.layout.friends_add_cell, null);
			// bindView casts this tag back for every cell row; footer rows get no holder.
			view.setTag(new FriendsAddViewHolder(view));
		}

		return view;
	}

	@Override
	protected void bindView(View view, int position, int viewType) {

		Object tag = view.getTag();

		// A wrong tag is only logged; the footer branch below never uses the tag, while cell rows
		// cast it at the next step.
		if (!(tag instanceof FriendsAddViewHolder)) {
			Logger.w("FriendsAddListAdapter", "bindView", "invalid view Tag");

		}

		ContactItem item = getContactItem(position);

		if (item == null) {
			return;
		}

		if (viewType == 1) {

			CommonListFooterItemView footerView = (CommonListFooterItemView) view;
			// The item's node name is formatted into the footer string resource.
			footerView.setMoreText(AppUtils.getString(
					R.string.contact_list_footer_search_gong_an_app_node,
					item.getNodeName()));
			footerView.setBottomDividerVisible(true);

			return;
		}

		FriendsAddViewHolder holder = (FriendsAddViewHolder) view.getTag();

		// Clears text, avatar, background, button and listener so a recycled row keeps nothing
		// from the item it showed before.
		holder.reset();

		// The helpers' return values are used only for the log line at the end.
		String sectionTitle = bindDivider(item, position, holder);
		String avatar = bindAvatar(item, holder);
		String mainTextValue = bindMainText(item, holder);
		String detailTextValue = bindDetailText(item, holder);
		String detailDescValue = bindDescription(item, holder);
		// bind root view background
		updateRootBackground(item, holder);
		// bind row button
		bindRightButton(item, position, holder);
		// bind item detail icon
		updateDetailIcon(item, position, holder);

		Logger.d("FriendsAddListAdapter", "bindView item data ",
				item.getSortType(), searchMode, getCount(),
				item.getExtrasAttribute(), sectionTitle, mainTextValue,
				detailTextValue, detailDescValue, avatar);
	}

	private void updateDetailIcon(ContactItem item, int position,
			FriendsAddViewHolder holder) {
		// The detail icon appears only on the special item of type 4 with id -200011L; reset has
		// already hidden it, and this sets it explicitly either way.
		if (item.mType == 4
				&& item.getItemId() == -200011L) {
			holder.setDetailIconVisible(true);
		} else {
			holder.setDetailIconVisible(false);
		}
	}

	/**
	 * Picks label, style and click action in priority order: search mode or sort type 7 hides the
	 * button; then extras attribute 1 (add, action 1), 2 (invite, action 2), 100 (agree, action
	 * 100), 3 with sort type 5 (outlined add, action 1), 101 (waiting text, no click); then
	 * same-corp users read as added, excluded users get no button, and anything else gets add with
	 * action 1, outlined for sort type 5. Contact-add mode may then override the result.
	 */
	private void bindRightButton(ContactItem item, int position,
			FriendsAddViewHolder holder) {
		if (searchMode || item.getSortType() == 7) {
			holder.setRightText("");
			holder.rightButton.setOnClickListener(null);
		} else {
			if (1 == item
					.getExtrasAttribute()) {
				holder.setRightText(AppUtils
						.getString(R.string.friends_attribute_add));

				holder.styleRightButtonAdd();

				// The handler captures this bind's position and item; since each bind replaces the
				// listener, a recycled row reports the item it currently shows.
				holder.rightButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onAddClickListener != null) {
							onAddClickListener.onItemAction(position,
									1,
									item);
						}
					}
				});

			} else if (2 == item
					.getExtrasAttribute()) {
				holder.setRightText(AppUtils
						.getString(R.string.friends_attribute_invite));

				holder.styleRightButtonAdd();

				holder.rightButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onAddClickListener != null) {
							onAddClickListener.onItemAction(position,
									2,
									item);
						}
					}
				});

			} else if (100 == item
					.getExtrasAttribute()) {
				// 同意
				holder.setRightText(AppUtils
						.getString(R.string.friends_attribute_agree));

				holder.styleRightButtonAdd();

				holder.rightButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onAddClickListener != null) {
							onAddClickListener.onItemAction(position,
									100,
									item);
						}
					}
				});

			} else if (3 == item
					.getExtrasAttribute() && item.getSortType() == 5) {
				holder.setRightText(AppUtils
						.getString(R.string.friends_attribute_add));
				holder.styleRightButtonOutline();
				holder.rightButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onAddClickListener != null) {
							onAddClickListener
									.onItemAction(
											position,
											1,
											item);
						}
					}
				});
			} else if (101 == item
					.getExtrasAttribute()) {

				// 待验证
				holder.setRightText(AppUtils
						.getString(R.string.friends_attribute_wait_confirm));
				// Turns the button into plain red status text on a transparent background, and the
				// listener is cleared so tapping does nothing.
				holder.styleRightTextRed();
				holder.rightButton.setOnClickListener(null);

			} else if (FriendsAddManager.isUserInSameCorp(item.mUser)) {
				// 已添加
				holder.setRightText(AppUtils
						.getString(R.string.friends_attribute_added));
				holder.styleRightTextRed();
				holder.rightButton.setOnClickListener(null);
			} else if (item.getSortType() == 7){
				holder.setRightText("");
				holder.rightButton.setOnClickListener(null);
			} else if (FriendsAddManager.isExcludedUser(item.mUser)) {
				holder.setRightText("");
				holder.rightButton.setOnClickListener(null);
			} else {

				// Reached when no known extras attribute matched; the row still gets an add button
				// with action 1.
				Logger.e("FriendsAddListAdapter", "user attr ",
						item.getExtrasAttribute());
				if (item.getSortType() == 5) {
					holder.setRightText(AppUtils
							.getString(R.string.friends_attribute_add));
					holder.styleRightButtonOutline();
					holder.rightButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (onAddClickListener != null) {
								onAddClickListener
										.onItemAction(
												position,
												1,
												item);
							}
						}
					});
				} else {
					holder.setRightText(AppUtils
							.getString(R.string.friends_attribute_add));
					holder.styleRightButtonAdd();
					holder.rightButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (onAddClickListener != null) {
								onAddClickListener
										.onItemAction(
												position,
												1,
												item);
							}
						}
					});
				}
			}

			// Runs after the choice above and can replace it: contacts the contact service already
			// reports as added show the added label with no click, the special -200011L item loses
			// its label, and sort types 1 to 3 without attribute 101 get a filled add button.
			if (AccountManager.isContactAddMode()) {
				if (ContactService.getService().IsContactAdded(item.getItemId())) {
					holder.setRightText(AppUtils
							.getString(R.string.friends_attribute_added));
					holder.styleRightTextRed();
					holder.rightButton.setOnClickListener(null);
				} else if(item.mType == 4
						&& item.getItemId() == -200011L){
					holder.setRightText("");
				} else if ((item.getSortType() == 1
						|| item.getSortType() == 2
						|| item.getSortType() == 3)
						&& 101 != item.getExtrasAttribute()) {
					holder.setRightText(AppUtils
							.getString(R.string.friends_attribute_add));
					holder.styleRightButtonAdd();
					holder.rightButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (onAddClickListener != null) {
										onAddClickListener
												.onItemAction(
														position,
														1,
														item);
									}
								}
							});
				}
			}
		}
	}

	public void setEnterType(int enterType) {
		// Read on each bind by updateRootBackground; rows already on screen keep their background
		// until they are bound again.
		this.enterType = enterType;
	}

	public int getEnterType() {
		return this.enterType;
	}

	private void updateRootBackground(ContactItem item,
			FriendsAddViewHolder holder) {
		// Only sort types 5 and 7, or sort type 1 when the enter type is 2, get a read or unread
		// background; all other rows keep the white set by reset.
		if (item.getSortType() == 5
				|| item.getSortType() == 7
				|| (item.getSortType() == 1 &&
				getEnterType() == 2)) {
			Logger.d("FriendsAddListAdapter", "updateRootView", "getFriendType", item.getSortType(), "getEnterType", getEnterType());

			if (!item.isApplyRead()) {
				// 未读
				holder.rootView
						.setBackgroundResource(R.drawable.common_item_background_unread_color);
			} else {
				// 已读
				holder.rootView
						.setBackgroundResource(R.drawable.common_item_background_color);
			}
		}
	}

	private String bindDescription(ContactItem item, FriendsAddViewHolder holder) {
		String detailDescValue = "";
		
		// Only sort type 5 shows the apply content; every other row passes an empty value, which
		// hides the description.
		if (item.getSortType() == 5) {
			detailDescValue = item.getNewContactApplyContent();
		}
		
		// setDetailDesc also recolours the detail text: black when a description is shown, gray
		// otherwise.
		holder.setDetailDesc(detailDescValue);
		
		holder.detailDescView.setVisibility(StringUtils2.isBlankOrNull(detailDescValue)? View.GONE: View.VISIBLE);
		return detailDescValue;
	}

	private String bindDetailText(ContactItem item, FriendsAddViewHolder holder) {

		String detailTextValue = "";
		// Clears any right-hand icon left by a recycled row before deciding whether this row needs
		// one.
		holder.detailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Sort types 1 and 2 show no detail text; 3 shows the real name; 5 shows the masked corp
		// name, falling back to the short name, filtered through pickAttributeText.
		if (item.getSortType() != 1
				&& item.getSortType() != 2) {
			if (item.getSortType() == 3) {
				detailTextValue = item.getRealName();
			} else if (item.getSortType() == 5) {
				String corpName = EnterpriseManager.getMaskedCorpName(item.mUser);
				if(StringUtils2.isBlankOrNull(corpName)){
					corpName = EnterpriseManager.getMaskedShortCorpName(item.mUser);
				}
				detailTextValue = pickAttributeText(item, corpName);

				// The question icon is added only when corp text is actually shown and the corp is
				// not licence-authenticated.
				if (!StringUtils2.isBlankOrNull(detailTextValue) && !EnterpriseManager.isCorpAuthedLicence(item.getCorpId2())){
					holder.detailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.enterprise_qus_icon,0);
				} else {
					holder.detailTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
				}
			}
		}
		
		if (item.mType == 4
				&& item.getItemId() == -200008L) {
			holder.detailTextView.setVisibility(View.GONE);
		} else {
			holder.detailTextView.setText(detailTextValue);
		}

		// Visibility is finally decided by whether the chosen text is blank, so it takes
		// precedence over the branch above.
		holder.detailTextView.setVisibility(StringUtils2.isBlankOrNull(detailTextValue) ? View.GONE: View.VISIBLE);

		return detailTextValue;
	}

	private boolean isWeixinUser(ContactItem item) {

		// Null item or user counts as not such a user, so no suffix label is added.
		if (item == null || item.getUser() == null) {
			return false;
		}

		return item.getUser().isWeixinXidUser();
	}

	private String bindMainText(ContactItem item, FriendsAddViewHolder holder) {

		String mainTextValue = "";

		// Name choice per sort type; for example sort type 5 with recommend source 1 and a user
		// outside the corp shows the recommended nickname, otherwise the real name.
		if (item.getSortType() == 1) {

			if (FriendsAddManager.isUserInSameCorp(item.mUser)) {
				mainTextValue = item.getRealName();
			} else {
				mainTextValue = item.getRecommendNickName();
			}

		} else if (item.getSortType() == 2) {

			if (FriendsAddManager.isUserInSameCorp(item.mUser)) {
				mainTextValue = item.getRealName();
			} else {
				mainTextValue = item.getRemarkName(mobileContactMap);
			}

		} else if (item.getSortType() == 3) {

			mainTextValue = item.getBestName();

		} else if (item.getSortType() == 5) {

			if ((!FriendsAddManager.isUserInSameCorp(item.mUser))
					&& (item.getRecommendSource() == 1)) {
				mainTextValue = item.getRecommendNickName();
			} else {
				mainTextValue = item.getRealName();
			}

		} else if (item.getSortType() == 7){
			mainTextValue = item.getRealName();
		}
		
		// Falls back to the recommended nickname when the chosen name is empty or when the sort
		// type matched no branch.
		if (TextUtils.isEmpty(mainTextValue)) {
			mainTextValue = item.getRecommendNickName();
		}

		// The two special items of type 4 show their default display name without any suffix
		// label.
		if (item.mType == 4
				&& (item.getItemId() == -200008L || item.getItemId() == -200011L)) {
			mainTextValue = item.getDefaultDisplayName().toString();
			holder.mainTextView.setText(mainTextValue);
		} else {
			CharSequence suffixIcon = "";
			if (isWeixinUser(item)) {
				suffixIcon = ContactManager.wechatLabel;
			}
			holder.mainTextView.setText(mainTextValue, suffixIcon, false);
			
			// The right-text colour is applied even when the suffix is empty.
			holder.mainTextView.setRightTextColor(AppUtils.getColor(R.color.wechat_green_text_color));
		}
		
		
		return mainTextValue;
	}

	private String bindAvatar(ContactItem item, FriendsAddViewHolder holder) {

		String avatarValues = null;

		// Special items draw a bundled avatar resource and return null; all others load the avatar
		// URL, which is returned only for logging.
		if (item.mType == 4
		&& (item.getItemId() == -200008L || item.getItemId() == -200011L)) {
			holder.avatarView.setImage(null, item.getDefaultAvatarRes());
		} else {
			avatarValues = item.getAvatarUrl();
			holder.avatarView.setContact(avatarValues);
		}

		return avatarValues;
	}

	/**
	 * Two layouts: sectioned when not searching, sort type is not 5, no item is unread and there
	 * are more than 19 rows; otherwise each row shows its own title. For example 19 rows always
	 * use titles, while 20 read rows use section headers.
	 */
	private String bindDivider(ContactItem item, int position,
			FriendsAddViewHolder holder) {

		ContactItem prev = null;
		ContactItem next = null;

		// 取前一项失败时不再取后一项
		try {
			// On the last row, get(position + 1) is out of range; the exception is swallowed so
			// next stays null, which isSameSection treats as a section end and hides the bottom
			// divider.
			if (position > 0) {
				prev = getContactItem(position - 1);
			}
			int idx = position + 1;
			next = getContactItem(idx);
		} catch (Exception e) {
		}

		String title = null;

		if ((!searchMode)
				&& (item.getSortType() != 5)
				&& hasNewItem == false && getCount() > 19) {

			// The bottom divider shows only when the next row shares this row's section, and the
			// header appears only on the first row of a section.
			holder.setDividerVisible(isSameSection(item, next));

			if (isNewSection(prev, item)) {
				title = item.sectionName;
			}

		} else {

			// The special -200011L item gets no title, so its header stays hidden, and its divider
			// is left untouched.
			if (item.mType != 4
					|| item.getItemId() != -200011L) {

				holder.setDividerVisible(true);

				title = item.getTitle();

				if (!searchMode) {

					if (position == 0
							&& (item.getSortType() != 5)) {
						// A single space is not empty for setHeaderText, so row 0 still shows the
						// header view and top divider without visible text.
						title = " ";
					}
				}

			}
		}

		holder.setHeaderText(title);

		return title;
	}

	// 按推荐来源和附加属性决定是否显示企业名
	private String pickAttributeText(ContactItem item, String corpName) {

		String detailValue = "";

		// Recommend source 0 shows the corp name only when the extras attribute is 100; source 4
		// always shows it; any other source shows nothing. For example source 0 with attribute 1
		// yields an empty string.
		if(item.getRecommendSource() == 0){

			detailValue = corpName;

			if(item.getExtrasAttribute() != 100){
				detailValue = "";
			}

		}else if (item.getRecommendSource() == 4){

			detailValue = corpName;

		}

		return detailValue;
	}

	@Override
	public int getCount() {
		return this.contactList == null ? 0 : this.contactList.size();
	}

	public ContactItem getContactItem(int position) {
		// No range check: an out-of-range index throws from List.get, which bindDivider catches
		// for the row after the last.
		return this.contactList == null ? null : this.contactList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getContactItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	static boolean isNewSection(ContactItem pre, ContactItem current) {
		// No current item means no new section; a missing previous item or one without a section
		// name always starts one, and otherwise section names are compared, e.g. "A" then "B"
		// gives true.
		if (current == null)
			return false;

		if (pre == null || pre.sectionName == null)
			return true;

		return !pre.sectionName.equals(current.sectionName);
	}

	static boolean isSameSection(ContactItem pre, ContactItem next) {

		// bindDivider passes the current item as the first argument; with no next item, or one
		// without a section name, the divider is hidden.
		if (pre == null)
			return true;

		if (next == null || next.sectionName == null)
			return false;

		return next.sectionName.equals(pre.sectionName);
	}

	/**
	 * Receives the action code set by bindRightButton: 1 for add, 2 for invite or 100 for agree,
	 * with the bound row's position and item.
	 */
	public interface OnAddClickListener {
		public void onItemAction(int postion, int action, ContactItem contact);
	}

	/**
	 * Holds a cell's subviews, looked up once when the cell is inflated and reused on every bind;
	 * the bind helpers set text, visibility and style through it, and its setters pair related
	 * views, such as the header with its top divider and the description with the detail text
	 * colour.
	 */
	class FriendsAddViewHolder {

		public RelativeLayout rootView = null;
		public PhotoImageView avatarView = null;
		public CommonExternalContactDisplayView mainTextView = null;
		public ConfigurableTextView detailTextView = null;
		public ConfigurableTextView detailDescView = null;
		public TextView rightButton = null;
		public ConfigurableTextView headerView = null;
		public View dividerTopView = null;
		public View mDivider = null;
		private View detailIconView = null;

		public FriendsAddViewHolder(View v) {
			rootView = (RelativeLayout) v.findViewById(R.id.root_view);
			avatarView = (PhotoImageView) v.findViewById(R.id.PhotoView);
			mainTextView = (CommonExternalContactDisplayView) v
					.findViewById(R.id.tv_main);
			detailTextView = (ConfigurableTextView) v
					.findViewById(R.id.tv_detail);
			detailDescView = (ConfigurableTextView) v.findViewById(R.id.tv_detail_desc);
			rightButton = (TextView) v.findViewById(R.id.info_add);
			headerView = (ConfigurableTextView) v
					.findViewById(R.id.item_header);
			mDivider = v.findViewById(com.tencent.R.id.divider);
			dividerTopView = v.findViewById(R.id.divider_top);
			detailIconView = v.findViewById(R.id.item_detail_icon);
		}

		/**
		 * Header, dividers and detail text colour are not reset here; bindDivider and
		 * setDetailDesc set them on every cell bind.
		 */
		public void reset() {

			rootView.setBackgroundColor(AppUtils
					.getColor(com.tencent.R.color.white));
			
			avatarView.setContact(null);
			mainTextView.setText(null);
			detailTextView.setText(null);
			detailDescView.setText(null);

			rightButton.setText(null);
			rightButton.setVisibility(View.GONE);
			rightButton.setOnClickListener(null);
			detailIconView.setVisibility(View.GONE);
		}

		public void setRightText(String value) {
			// Blank or null input hides the button but keeps its previous text; callers pass an
			// empty string to hide it.
			if (!StringUtils2.isBlankOrNull(value)) {
				rightButton.setText(value);
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}

		public void styleRightTextRed() {
			rightButton.setTextColor(AppUtils
					.getColor(R.color.red_envelope_hint_wish_text_color));
			rightButton.setBackgroundDrawable(AppUtils
					.getDrawable(R.drawable.transparent));
			rightButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
		
		public void styleRightButtonAdd() {
			rightButton.setBackgroundDrawable(AppUtils
					.getDrawable(R.drawable.friends_add_btn_bg));
			rightButton.setTextColor(AppUtils
					.getColor(R.color.friens_add_text_color));
			rightButton.setGravity(Gravity.CENTER);
		}

		public void styleRightButtonOutline() {
			rightButton.setBackgroundDrawable(AppUtils
					.getDrawable(R.drawable.common_white_stoke_btn));
			rightButton.setTextColor(AppUtils
					.getColor(R.color.friends_add_text_blackcolor));
			rightButton.setGravity(Gravity.CENTER);
		}

		public void setHeaderText(String header) {
			// Checks for null or empty rather than blank, so a single space still makes the header
			// and top divider visible.
			if (!StringUtils2.isNullOrEmpty(header)) {

				headerView.setText(header);
				headerView.setVisibility(View.VISIBLE);
				setDividerTopVisible(true);

			} else {
				setDividerTopVisible(false);
				headerView.setVisibility(View.GONE);
			}
		}

		public void setDividerTopVisible(boolean flag) {
			if (flag) {
				dividerTopView.setVisibility(View.VISIBLE);
			} else {
				dividerTopView.setVisibility(View.GONE);
			}
		}

		public void setDividerVisible(boolean flag) {
			if (flag) {
				mDivider.setVisibility(View.VISIBLE);
			} else {
				mDivider.setVisibility(View.GONE);
			}
		}
		
		public void setDetailDesc(String text){
			// Besides showing the description, switches the detail text to black when one is
			// present and back to gray when it is not.
			if(!StringUtils2.isBlankOrNull(text)){
				detailDescView.setVisibility(View.VISIBLE);
				detailDescView.setText(text);
				detailTextView.setTextColor(AppUtils
						.getColor(com.tencent.R.color.black));
			}else{
				detailDescView.setVisibility(View.GONE);
				detailTextView.setTextColor(AppUtils
						.getColor(R.color.common_gray_text_color));
			}
		}

		public void setDetailIconVisible(boolean detailIconVisible) {
			detailIconView.setVisibility(detailIconVisible? View.VISIBLE: View.GONE);
		}
	}
}
