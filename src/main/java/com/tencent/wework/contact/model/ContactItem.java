/*
 * Models one row of the contact, conversation and search lists. mType chooses which payload
 * counts: a user, department, conversation, phone contact, collection, message item or plain
 * string. Header rows carry only a negative id and a view type. Identity runs from getItemKind and
 * getItemId into equals, hashCode, compareWith and the static list helpers, which can also match
 * two contacts by normalized phone number. Display methods turn the payload into titles,
 * subtitles, avatars and highlighted search text; the search variants dispatch on the inherited
 * type and args. Two lookups run asynchronously through the department service, store their result
 * and post mRefreshTask; parcelling writes a fixed subset of fields that the Parcel constructor
 * reads back in the same order.
 */
package com.tencent.wework.contact.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.tencent.wework.contact.controller.GlobalSearchFragment;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig2;
import unnamed.AppContext;
import unnamed.BuildConfig;
import unnamed.ContactModels;
import unnamed.UserInfo;
import unnamed.ContactInfo2;
import unnamed.ContactListAdapter;
import unnamed.ContactSelectHelper;
import unnamed.ConversationEngine;
import unnamed.ConversationParams;
import unnamed.CollectionEntity;
import unnamed.ContactData;
import unnamed.LoginState;
import unnamed.Logger2;
import unnamed.MainThreadHelper;
import unnamed.MessageItem;
import unnamed.MessageItem2;
import unnamed.PhoneNumberNormalizer;
import unnamed.PhoneUtils;
import unnamed.SearchManager;
import unnamed.StringConstants;
import unnamed.StringUtils;
import unnamed.MailUtil;
import unnamed.TextEllipsizer;
import unnamed.WxGroupLimit;

/**
 * Natural ordering delegates to compareWith, so sorted lists put higher type codes first and,
 * within one type, higher item ids first.
 */
public class ContactItem extends ConversationParams implements Parcelable, Comparable<ContactItem>{
	@Override
	public int compareTo(ContactItem another) {
		return compareWith(another);
	}

	/**
	 * Sorts negative row ids into three separate inclusive bands. For example, -200001 is a system
	 * id, -1110 a header id and -10006 a footer id, while -1, the mItemId default, falls in none
	 * of them.
	 */
	public static class IdRanges {

		public static boolean isSystemId(long item_id) {
			return (-202000L <= item_id) && (item_id <= -200000L);
		}

		public static boolean isHeaderId(long item_id) {
			return (-1999L <= item_id) && (item_id <= -1000L);
		}

		public static boolean isFooterId(long item_id) {
			return (-19999L <= item_id) && (item_id <= -10000L);
		}
	}

	/**
	 * Posted on the main thread after an async department lookup has stored its result. It runs
	 * the primary task before the secondary one and skips either that is null. The fields are read
	 * when it runs, so the tasks in place at that moment are the ones that execute.
	 */
	private Runnable mRefreshTask = new Runnable() {

		@Override
		public void run() {
			if (mPrimaryTask != null) {
				mPrimaryTask.run();
			}

			if (mSecondaryTask != null) {
				mSecondaryTask.run();
			}
		}
	};

	private String mTitle;
	/**
	 * The primary task is set through setPrimaryTask and the secondary one comes from the
	 * five-argument constructor; mRefreshTask is the only code that runs either of them.
	 */
	private Runnable mPrimaryTask;
	private Runnable mSecondaryTask;

	private int mSortIndex;

	public boolean mChecked = false;

	// The one-character sort key that FriendsAddManager stores before sorting applications.
	public String extraValue;

	/**
	 * Values for mType. The same codes are compared against the inherited search type in
	 * getSubtitle, getHighlightText and getSearchResultDetail, and getItemKind can report a phone
	 * contact as ItemTypeUser.
	 */
	public static final int ItemTypeUser = 1;
	public static final int ItemTypeDepartment = 2;
	public static final int ItemTypeConversation = 3;
	public static final int ItemTypeHeader = 4;
	public static final int ItemTypePhoneContact = 5;
	public static final int ItemTypeCollection = 6;
	public static final int ItemTypeMessageItem = 7;

	public static final int ItemTypeStringId = 9;

	/**
	 * Stays -1 until a constructor sets it; both header constructors set ItemTypeHeader.
	 */
	public int mType = -1;

	/**
	 * Read by getDisplayText, where 1 marks a robot user, and by getAvatarResByType, where 10
	 * gives a department the inter-enterprise icon. setExtra also copies it into the inherited
	 * search type.
	 */
	public int mSubType = 0;
	public int mFlag;

	/**
	 * Which payload field holds data depends on mType, and several getters below dereference the
	 * payload for their type without a null check.
	 */
	public User mUser = null;
	public Department mDepartment = null;
	/**
	 * Consulted only through isVirtualGroup, which getAvatarResByType uses when asked for type 4.
	 */
	private Department mGroupDepartment = null;
	public ConversationItem mConversationItem = null;

	public ContactInfo2 mPhoneContact = null;
	public CollectionEntity mCollectionItem = null;
	public MessageItem mMessageItem = null;

	public String mStringValue = null;
	public String mExtraValue = null;

	public boolean mIsSearchResult = false;

	/**
	 * Row id for headers, conversations and the other types without an id-bearing payload. For
	 * user, department, phone contact and string id rows, getItemId derives the id from the
	 * payload and ignores this field.
	 */
	private long mItemId = -1;

	private int mIconRes = 0;
	private String mCustomName = null;
	private String mDisplayTag = null;
	/**
	 * The default avatar; setAvatarRes can replace it.
	 */
	private int mAvatarRes = R.drawable.contact_avatar_default;
	/**
	 * Defaults to 1. A value of 6 marks a placeholder divider, and the values 0 and 2 are tested
	 * together with the header type in isViewTypeZero and isViewTypeTwo.
	 */
	private int mViewType = 1;

	/**
	 * Filled by setSubTitle and returned by getEmptyString, which falls back to an empty string
	 * while this is null.
	 */
	private String mExtraText = null;

	private boolean mVisible = true;
	private boolean mEnabled = true;
	
	/**
	 * A reused buffer for getHeadUrls. Every constructor creates it, and each call clears it
	 * before refilling it.
	 */
	List<String> mHeadUrls;
	
	public String mLabel = "";
	
	/**
	 * When true, getDetailText shows the fetched full job name instead of the plain job, and
	 * fetchUserJobFullName skips its cache shortcut and always queries the department service.
	 */
	private boolean mShowFullJob = false;
	
	/**
	 * Stores obj in the payload field that matches type through an unchecked cast, so obj must be
	 * of the matching class or a ClassCastException follows. Unknown types keep only the flags. A
	 * conversation row copies its id and takes the whole-staff icon when hasFlag2Self holds. A
	 * user search result starts the async full job name lookup at once.
	 */
	public ContactItem(int type, Object obj, boolean isSearchResult) {
		mHeadUrls = new ArrayList<>();
		mType = type;
		mIsSearchResult = isSearchResult;
		if (mType == ItemTypeUser) {
			mUser = (User) obj;
			if(isSearchResult){
				fetchUserJobFullName();
			}
		} else if (mType == ItemTypeDepartment) {
			mDepartment = (Department) obj;
		} else if (mType == ItemTypeConversation) {
			mConversationItem = (ConversationItem) obj;
			mItemId = mConversationItem.getId();
			mIconRes = mConversationItem.hasFlag2Self() ? R.drawable.conversation_list_whole_staff: 0;
		} else if (mType == ItemTypePhoneContact) {
			mPhoneContact = (ContactInfo2) obj;
		} else if (mType == ItemTypeCollection) {
			mCollectionItem = (CollectionEntity) obj;
		} else if (mType == ItemTypeMessageItem) {
			mMessageItem = (MessageItem)obj;
		} else if (mType == ItemTypeStringId) {
			mStringValue = (String)obj;
		}
	}
	
	/**
	 * When isSearchResult and isShowFullJob are both true for a user, fetchUserJobFullName runs
	 * twice: once inside the delegated constructor, before mShowFullJob is set, and once here with
	 * the cache shortcut turned off.
	 */
	public ContactItem(int type, Object obj, boolean isSearchResult, boolean isShowFullJob, Runnable secondaryTask) {
		this(type, obj, isSearchResult);
		mShowFullJob = isShowFullJob;
		mSecondaryTask = secondaryTask;
		
		if(isShowFullJob){
			fetchUserJobFullName();
		}
	}

	public ContactItem(int type, Object obj, boolean isSearchResult, boolean bVisible) {
		this(type, obj, isSearchResult);
		mVisible = bVisible;
	}

	public ContactItem(int type, Object obj, boolean isSearchResult, boolean bVisible,  boolean enabled) {
		this(type, obj, isSearchResult);
		mVisible = bVisible;
		mEnabled = enabled;
	}
	
	/**
	 * Creates a header row. Its id picks the title and icons in getHeaderTitle, getAvatarResByType
	 * and getSelectIconRes, and customTitle is used where the id has no fixed title or allows an
	 * override.
	 */
	public ContactItem(int id, int viewType, String customTitle) {
		mHeadUrls = new ArrayList<>();
		mType = ItemTypeHeader;
		mItemId = id;

		mViewType = viewType;
		mCustomName = customTitle;
	}

	public ContactItem(int id, int viewType) {
		mHeadUrls = new ArrayList<>();
		mType = ItemTypeHeader;
		mItemId = id;
		mViewType = viewType;
	}

	/**
	 * Reads the values in exactly the order writeToParcel writes them. Any exception is logged and
	 * stops the reads, so later fields keep their defaults. mStringValue receives the phone string
	 * that writeToParcel puts in that slot.
	 */
	public ContactItem(Parcel in) {
		mHeadUrls = new ArrayList<>();
		try {
			mType = in.readInt();
			mUser = in.readParcelable(User.class.getClassLoader());
			mIsSearchResult = in.readByte() == 0 ? false : true;
			mItemId = in.readLong();
			mDepartment = in.readParcelable(Department.class.getClassLoader());
			mStringValue = in.readString();
			mPhoneContact = (PhoneContactParcel) in.readParcelable(PhoneContactParcel.class.getClassLoader());
		} catch (Exception e) {
			Logger2.warn("ContactItem", e.getMessage());
		}
	}

	public void setPrimaryTask(Runnable r) {
		mPrimaryTask = r;
	}

	public CharSequence getNameWithCount(ConversationItem.ConversationID conversationId, int unreadSession, boolean appendTag){
		// The name is built without the corp tag here; the appendTag argument only controls the
		// recent tag added below.
		CharSequence itemName = getDisplayText(conversationId, false);

		// The row with id -200001 shows a count instead of the recent tag, one less than
		// unreadSession. For example, unreadSession 5 turns "Name" into "Name(4)". A null name on
		// that row stays null.
		if((getItemId() != -200001L)){
			itemName = ContactListAdapter.appendRecentTag(itemName, appendTag);
		}else if(itemName != null){
			StringBuilder sb = new StringBuilder(itemName);
			sb.append("(").append(unreadSession - 1).append(")");
			itemName = sb.toString();
		}

		return itemName;
	}

	public boolean isMaskedUser(){
		// An item without a user reads as attribute 0, so both flag checks below are false for it.
		long serverAttribute = mUser != null ? mUser.getInfo().attr: 0L;

		// True when attr has the 1024 bit and lacks the 65536 bit. For example, attr 1024 gives
		// true, and attr 66560 (65536 plus 1024) gives false.
		return !AppContext.hasAnyFlags(serverAttribute, 65536L) && AppContext.hasAnyFlags(serverAttribute, 1024L);
	}

	public boolean hasExtraFlagGroup(){
		long serverAttribute = mUser != null ? mUser.getInfo().attr: 0L;

		// True when attr has 2048 without 65536, or when it has 4096 regardless of 65536.
		return(!AppContext.hasAnyFlags(serverAttribute, 65536L) && 
			AppContext.hasAnyFlags(serverAttribute, 2048L))
				|| AppContext.hasAnyFlags(serverAttribute, 4096L);
	}

	public boolean hasExtraFlag4(){
		// Null-safe on both the user and its info, unlike the two checks above, which read
		// getInfo() without a null check.
		boolean hasFlag = mUser != null && mUser.getInfo() != null && AppContext.hasAnyFlags(mUser.getInfo().attr, 4L);

		return hasFlag;
	}

	/**
	 * With checkAdmin, a needle that is neither flagged nor masked is first matched against each
	 * entry through isSameContact, which can match by phone. Otherwise, or when that scan finds
	 * nothing, List.contains is used, which relies on equals. A null list or needle gives false.
	 */
	public static boolean containsItem(List<ContactItem> itemsHay, ContactItem itemNeedle, boolean checkAdmin){
		if(itemsHay == null || itemNeedle == null){
			return false;
		}

		if(checkAdmin && !itemNeedle.hasExtraFlagGroup() && !itemNeedle.isMaskedUser()){
			for(ContactItem itemLeft: itemsHay){
				if(itemNeedle.isSameContact(itemLeft)){
					return true;
				}
			}
		}

		// Fallback to plain equality through equals.
		return itemsHay.contains(itemNeedle);
	}

	/**
	 * Works like containsItem, but removes the first entry that isSameContact matches. If none
	 * matches, or the scan does not apply, it removes by equals. The result is whatever
	 * List.remove reports.
	 */
	public static boolean removeItem(List<ContactItem> itemsHay, ContactItem itemNeedle, boolean checkAdmin){
		if(itemsHay == null || itemNeedle == null){
			return false;
		}

		if(checkAdmin && !itemNeedle.hasExtraFlagGroup() && !itemNeedle.isMaskedUser()){
			for(ContactItem itemLeft: itemsHay){
				if(itemNeedle.isSameContact(itemLeft)){
					return itemsHay.remove(itemLeft);
				}
			}
		}

		return itemsHay.remove(itemNeedle);
	}

	/**
	 * Identical references, including two nulls, count as the same, and a single null does not.
	 * When item2 is a department, only equals is used, whatever checkAdmin says. Otherwise
	 * checkAdmin chooses the looser isSameContact match.
	 */
	public static boolean isSameItem(ContactItem item1, ContactItem item2, boolean checkAdmin){
		boolean isSameItem;

		if(item1 == item2){
			isSameItem = true;
		}else if(item1 == null || item2 == null){
			isSameItem = false;
		}else if(item2.mType == ItemTypeDepartment){
			isSameItem = item1.equals(item2);
		}else{
			if(!checkAdmin){
				isSameItem = item1.equals(item2);
			}else{
				isSameItem = item1.isSameContact(item2);
			}
		}

		return isSameItem;
	}

	/**
	 * Two phone contacts match when their display names are equal. Non-phone items never match
	 * unless they are the same reference.
	 */
	public static boolean isSamePhoneContact(ContactItem item1, ContactItem item2){
		boolean isSameItem = false;

		if(item1 == item2){
			isSameItem = true;
		}else if(item1 == null || item2 == null){
			isSameItem = false;
		}else if(!item1.isPhoneContact() || !item2.isPhoneContact()){
			isSameItem = false;
		}else{
			try{
				// Any exception, such as a null display name on item1, is swallowed and leaves the
				// result false.
				isSameItem = item1.mPhoneContact.getDisplayName().equals(item2.mPhoneContact.getDisplayName());
			}catch(Exception e){}
		}

		return isSameItem;
	}

	@Override
	public String toString() {
		return "ContactItem [mType=" + mType + ", mUser=" + mUser
				+ ", mDepartment=" + mDepartment + ", mConvsationItem="
				+ mConversationItem + ", mIsSearchResult=" + mIsSearchResult
				+ ", mItemId=" + mItemId + "]";
	}

	public void setTitle(String title){
		mTitle = title;
	}

	public String getTitle(){
		return mTitle;
	}

	public void setSortIndex(int index){
		mSortIndex = index;
	}

	public int getSortIndex(){
		return mSortIndex;
	}

	public void setDisplayTag(String t){
		mDisplayTag = t;
	}

	/**
	 * Returns 0 for the ids -200001 and 200003 and null for every other id; getItemId is not
	 * consulted.
	 */
	public Integer getSpecialIndex(){
		return (-200001L == mItemId || 200003L == mItemId) ? 0: null;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public boolean isGroupConversation() {
		return (mConversationItem == null) ? false : mConversationItem
				.isGroup();
	}

	/**
	 * Returns null for non-user rows even when mUser has been set, for example on an unparcelled
	 * item.
	 */
	public User getUser() {
		return (mType == ItemTypeUser) ? mUser : null;
	}

	public Department getDepartment() {
		return (mType == ItemTypeDepartment) ? mDepartment : null;
	}

	public void setGroupDepartment(Department dept){
		mGroupDepartment = dept;
	}

	public int getIconRes() {
		return mIconRes;
	}

	public void setIconRes(int res) {
		mIconRes = res;
	}

	/** The index letter set with setDisplayTag, or null. */
	public String getIndexTag() {
		return mDisplayTag;
	}

	/** The section (index letter) a friend list row belongs to. */
	public String sectionName = null;

	/**
	 * Defaults to 0 until setSortType is called.
	 */
	private int mSortType = 0;

	/** Which friend list the item was loaded for (FriendDataHelper's sort type). */
	public Integer getSortType() {
		return mSortType;
	}

	public void setSortType(int sortType) {
		mSortType = sortType;
	}

	/**
	 * Sets the sub type and the extra value together. The sub type is also the search type that
	 * the row's texts dispatch on (6 for a favourite found by a search).
	 */
	public void setExtra(int subType, String extraValue) {
		mSubType = subType;
		type = subType;
		mExtraValue = extraValue;
	}

	/** A line of text under the title, e.g. the members of a group row. */
	public void setSubTitle(String subTitle) {
		mExtraText = subTitle;
	}

	private boolean mGroupEntry = false;

	/** The row opens a contact group. */
	public void setGroupEntry(boolean groupEntry) {
		mGroupEntry = groupEntry;
	}

	/** A divider row (view type 6) holds no contact. */
	public boolean isPlaceholderItem() {
		return mViewType == 6;
	}

	public void setAvatarRes(int res){
		mAvatarRes = res;
	}

	public void setCustomName(String name){
		mCustomName = name;
	}

	/**
	 * The key is "<itemKind>_<itemId>", and a single conversation uses the user kind with its
	 * remote id. For example, type 1 with id 42 hashes the string "1_42".
	 */
	@Override
	public int hashCode() {
		int kind = getItemKind();
		long id = getItemId();
		// This mapping puts a single conversation in the same hash bucket as the user row for its
		// peer, matching the cross-type case that equals accepts through isSameConversation.
		if (mType == ItemTypeConversation && mConversationItem != null && mConversationItem.isSingleConversation()) {
			kind = ItemTypeUser;
			id = mConversationItem.getRemoteId();
		}
		return (String.valueOf(kind) + "_" + String.valueOf(id))
				.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ContactItem)) {
			return false;
		} else if (this == o) {
			return true;
		}

		ContactItem item = (ContactItem) o;
		// Items first match on kind and id. If that succeeds and this item has a custom name, the
		// other item's custom name must also match, ignoring case. For example, header -1108 named
		// "A" equals header -1108 named "a" but not one named "B". In every other case, a
		// same-conversation match is accepted as well.
		boolean isSameItem = (item.getItemKind() == getItemKind()) && (item.getItemId() == getItemId());

		if (isSameItem && mCustomName != null) {
			isSameItem = mCustomName.equalsIgnoreCase(item.mCustomName);
		}else{
			isSameItem = isSameConversation(this, item) || isSameItem;
		}

		return isSameItem;
	}

	/**
	 * Loosest match. It tries equals first, then compares string values when either side is a
	 * string id row, and finally compares normalized phone numbers.
	 */
	public boolean isSameContact(Object o){
		if (o == null || !(o instanceof ContactItem)) {
			return false;
		}

		ContactItem item = (ContactItem) o;

		boolean isSameItem = equals(item);

		if(!isSameItem){
			if(mType == ItemTypeStringId || item.mType == ItemTypeStringId){
				isSameItem = StringUtils.equals(mStringValue, item.mStringValue);
			}else{
				// The phone comparison applies only when neither item is masked or flag-grouped.
				// Both numbers are filtered to phone characters and then normalized before
				// comparing. Two items whose normalized numbers come out equal, including two
				// empty ones, match.
				if(!item.hasExtraFlagGroup() && !item.isMaskedUser() && !hasExtraFlagGroup() && !isMaskedUser()){
					isSameItem = PhoneNumberNormalizer.normalizeNumber(PhoneNumberNormalizer.filterPhoneChars(item.getPhone())).equals(
						PhoneNumberNormalizer.normalizeNumber(PhoneNumberNormalizer.filterPhoneChars(getPhone())));
				}
			}
		}

		return isSameItem;
	}

	/**
	 * Two conversations match on their conversation ids. A user row matches a single conversation
	 * whose remote id equals the user's id, in either argument order. Every other pairing, and any
	 * null, gives false.
	 */
	public static boolean isSameConversation(ContactItem item1, ContactItem item2) {
		boolean isSameItem;

		if (item1 == null || item2 == null) {
			isSameItem = false;
		}else if (ItemTypeConversation == item1.mType && ItemTypeConversation == item2.mType
				&& item1.mConversationItem != null && item2.mConversationItem != null) {
			isSameItem = item1.mConversationItem.getConversationId().equals(item2.mConversationItem.getConversationId());
		}else if (ItemTypeUser == item1.mType && ItemTypeConversation == item2.mType
				    && item2.mConversationItem != null && item2.mConversationItem.isSingleConversation()) {
			isSameItem = item1.getItemId() == item2.mConversationItem.getRemoteId();
		}else if (ItemTypeConversation == item1.mType && ItemTypeUser == item2.mType
					&& item1.mConversationItem != null && item1.mConversationItem.isSingleConversation()) {
			isSameItem = item1.mConversationItem.getRemoteId() == item2.getItemId();
		} else {
			isSameItem = false;
		}

		return isSameItem;
	}

	/**
	 * With the cache shortcut allowed and the job name already filled, it only logs. Otherwise it
	 * runs two chained async calls: the user's main department, then that department's parent
	 * chain. Each callback does nothing further on a non-zero error or a null main department. The
	 * result is written into the shared User object, and the row is redrawn through mRefreshTask.
	 */
	private void fetchUserJobFullName() {
		if (UserInfo.fillFullJobName(mUser) && !mShowFullJob) {
			Logger2.log(Log.INFO, "ContactItem", "getUserJobFullName use cache, user: " + mUser.getName()
					+ ", fullJobName: " + mUser.mFullJobName);
		} else {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
					.GetMainDepartmentWithUser(mUser, new IGetMainDepartmentWithUserCallback() {

				@Override
				public void onResult(int errorCode, Department mainDepartment) {
					if (mainDepartment != null && errorCode == 0) {
						Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
								.GetDepartmentService()
								.GetParentDepartmentsChain(mainDepartment, new IGetParentDepartmentsChainCallback() {

							@Override
							public void onResult(int chainErrorCode, Department[] parents) {
								if (chainErrorCode == 0) {
									StringBuilder sb = new StringBuilder(32);
									if (parents != null && parents.length > 1) {
										// joins the chain from index length - 2 down to 0, leaving out the last entry
										for (int i = parents.length - 2; i >= 0; i--) {
											if (sb.length() > 0) {
												sb.append("/");
											}
											sb.append(parents[i].getInfo().name);
										}
										if (sb.length() > 0) {
											sb.append("/");
										}
									}
									// The main department's name always ends the path. For
									// example, parents [A, B, C] and main department M give the
									// path "B/A/M", and a job name J makes the full job "B/A/M/J".
									String departmentPath = sb.append(mainDepartment.getInfo().name).toString();
									String jobName = UserInfo.load(mUser, null).getJobByDept(-1L);
									StringBuilder fullJob = new StringBuilder(16);
									if (!TextUtils.isEmpty(departmentPath)) {
										fullJob.append(departmentPath);
									}
									if (!TextUtils.isEmpty(jobName)) {
										if (fullJob.length() > 0) {
											fullJob.append("/");
										}
										fullJob.append(jobName);
									}
									// This writes into the User object itself, so every row
									// sharing that user sees the new value.
									mUser.mFullJobName = fullJob.toString();
									Logger2.log(Log.INFO, "ContactItem", "getUserJobFullName, user: " + mUser.getName()
											+ ", fullJobName: " + mUser.mFullJobName);
									// The department path is cached, and the redraw is posted 100
									// ms later so it runs on the main thread after this callback.
									UserInfo.cacheDepartment(mainDepartment, departmentPath);
									MainThreadHelper.postDelayed(mRefreshTask, 100L);
								} else {
									Logger2.log(Log.WARN, "ContactItem", "GetParentDepartmentsChain in search user failed, errorCode: "
											+ chainErrorCode + ", " + mDepartment);
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * A phone contact whose source is 1 counts as a user kind, so equals and hashCode can match it
	 * with a user row that has the same id. Phone contact rows need a non-null mPhoneContact here.
	 */
	public int getItemKind() {
		int itemKind;

		if (mType == ItemTypePhoneContact) {
			if (1 == mPhoneContact.getSource()) {
				itemKind = ItemTypeUser;
			} else {
				itemKind = mType;
			}
		} else {
			itemKind = mType;
		}

		return itemKind;
	}

	public int getSubType(){
		return mSubType;
	}

	public void setSubType(int subType){
		mSubType = subType;
	}

	/**
	 * User, department and phone contact rows need their payload to be non-null, or this throws.
	 * Other types return mItemId, which is -1 unless a constructor has set it.
	 */
	public long getItemId() {
		long itemId;

		if (mType == ItemTypeUser) {
			itemId = mUser.getInfo().remoteId;
		} else if (mType == ItemTypeDepartment) {
			itemId = mDepartment.getInfo().remoteId;
		} else if (mType == ItemTypePhoneContact) {
			itemId = mPhoneContact.getUniqueId();
		}else if(mType == ItemTypeStringId){
			// A string id row uses the hash code of its string, widened to long, so two different
			// strings with the same hash get the same id.
			itemId = mStringValue.hashCode();
		} else {
			itemId = mItemId;
		}

		return itemId;
	}

	public int getViewType() {
		return mViewType;
	}

	public boolean isViewTypeTwo() {
		return mType == ItemTypeHeader && mViewType == 2;
	}

	public boolean isViewTypeZero() {
		return mType == ItemTypeHeader && mViewType == 0;
	}

	public boolean isPhoneContact(){
		return mType == ContactItem.ItemTypePhoneContact;
	}

	/**
	 * Uses the inherited search params: it returns a message only when the search type is
	 * conversation and the first arg is a SearchedMessage, and null otherwise.
	 */
	public Message getSearchedMessage(){
		return args != null && type == ContactItem.ItemTypeConversation
			&& args[0] instanceof SearchedMessage ? ((SearchedMessage) args[0]).getMessage() : null;
	}

	/**
	 * Converts the searched message to its local id; the result for rows that have no searched
	 * message depends on MessageItem2.
	 */
	public long getMessageId(){
		return MessageItem2.getLocalIdFromMessage(getSearchedMessage());
	}

	/**
	 * Splits a conversation search hit into one row per arg. Each new row shares this row's
	 * conversation and carries a single arg, so three matched messages give three rows. It returns
	 * null when there are no args.
	 */
	public List<ContactItem> splitSearchItems(){
		List<ContactItem> items = null;

		if(args != null){
			int size = args.length;

			items = new ArrayList<>(size);

			for(Object item: args){
				ContactItem contactItem = new ContactItem(ContactItem.ItemTypeConversation, mConversationItem, true);
				contactItem.setParams(ContactItem.ItemTypeConversation, new Object[] { item });

				items.add(contactItem);
			}
		}

		return items;
	}

	/**
	 * User rows get the WeChat suffix or the masked short corp name of another corp, and an empty
	 * string otherwise.
	 */
	public CharSequence getSubtitle(){
		CharSequence subtitle = "";

		if(mType == ItemTypeUser){
			if(mUser != null && mUser.getInfo() != null){
				if(mUser.isWeixinXidUser()){
					subtitle = StringConstants.WECHAT_SUFFIX;
				}else if(!LoginState.isSameCorp(mUser)){
					String corpName = AppConfig2.getMaskedShortCorpName(mUser);

					subtitle = TextUtils.isEmpty(corpName) ? "": corpName;
				}
			}
		}else if(type == ItemTypeDepartment || type == ContactItem.ItemTypeConversation){
			// This branch tests the inherited search type, not mType, so it runs for any row whose
			// search type is department or conversation and reads its conversation.
			subtitle = mConversationItem.isWechatXid() ? StringConstants.WECHAT_SUFFIX: SpannableString.valueOf(mConversationItem.getCorpSuffix(false));
		}else if(mType == ContactItem.ItemTypeConversation && mConversationItem != null && mConversationItem.hasExternalMember()){
			if(mConversationItem.isWechatXid()){
				subtitle = StringConstants.WECHAT_SUFFIX;
			}else if(mConversationItem.isSingleExternal()){
				subtitle = SpannableString.valueOf(mConversationItem.getCorpSuffix(false));
			}else if(mConversationItem.isGroup()){
			}
		}

		return subtitle;
	}

	public int getNameColorRes(){
		int resId;

		// WeChat users and WeChat conversations get the green name color, and everything else gets
		// the outer-name suffix color.
		if((mUser != null && mUser.isWeixinXidUser()) || (mConversationItem != null && mConversationItem.isWechatXid())){
			resId = R.color.wechat_green_text_color;
		}else{
			resId = R.color.outer_name_suffix;
		}

		return resId;
	}

	public int getGroupIconRes(){
		int resId;

		// An external, non-single conversation takes the external group icon first, a department
		// conversation comes next, and 0 means no icon.
		if(mConversationItem != null && mConversationItem.getConversation() != null
				&& mConversationItem.getConversation().getIsOutContact() && !mConversationItem.isSingleExternal()){
			resId = R.drawable.external_group_icon;
		}else if((mConversationItem != null && mConversationItem.getConversation() != null && mConversationItem.hasDepartmentFlag())){
			resId = R.drawable.conversation_list_department_conversation;
		}else{
			resId = 0;
		}

		return resId;
	}

	/**
	 * User rows look up a nickname for the given conversation. Users from another corp are named
	 * through UserInfo. Users from the same corp go through getConversationTitle, and a robot flag
	 * in mSubType is passed to it as its appendTag argument. Types without a case return the
	 * literal "unknown".
	 */
	public CharSequence getDisplayText(ConversationItem.ConversationID conversationId, boolean appendTag) {
		CharSequence name;

		if (mType == ItemTypeUser) {
			String nickName = ConversationEngine.getInstance().getNickName2(UserInfo.getRemoteIdOf(mUser), conversationId);
			boolean isRobot = 1 == mSubType;

			if (!LoginState.isSameCorp(mUser) && mUser != null && mUser.getInfo() != null) {
				UserInfo contact = UserInfo.fromUser(mUser);

				name = contact != null ? contact.getDisplayNameWith(nickName, isRobot): "";
			} else {
				name = getConversationTitle(conversationId, isRobot);
			}
			
			if(appendTag){
				String maskedShortCorpName = AppConfig2.getMaskedShortCorpName(mUser);
				
				if(!TextUtils.isEmpty(maskedShortCorpName)){
					// The corp tag is styled separately. For example, a user Li in corp X becomes
					// "Li @ X", where only "@ X" has the suffix style.
					name = TextUtils.concat(name, " ", StringUtils.applyTextAppearance("@ " + maskedShortCorpName, R.style.outer_corp_suffix));
				}
			}
		} else if (mType == ItemTypeDepartment) {
			name = mDepartment.getInfo().name;
		} else if (mType == ItemTypeHeader) {
			name = getHeaderTitle();
		} else if (mType == ItemTypeConversation) {
			name = mConversationItem.getName();
		} else if (mType == ItemTypePhoneContact) {
			name = mPhoneContact.getDisplayName();
		} else {
			name = "unknown";
		}

		return name;
	}

	public CharSequence getDisplayTextWithFlag(boolean appendTag){
		return getDisplayText(null, appendTag);
	}

	public CharSequence getDefaultDisplayName(){
		return getDisplayText(null, true/*appendTag*/);
	}


	public boolean isConversationItem(){
		return mType == ItemTypeConversation;
	}

	public boolean isConversationFlagged() {
		// Conversation rows need a non-null mConversationItem here, and other types give false.
		return (mType == ItemTypeConversation) ? mConversationItem.isFlagged() : false;
	}

	private Contact.ContactNode mContactNode;

	public void setContactNode(Contact.ContactNode node) {
		mContactNode = node;
	}

	public Contact.ContactNode getContactNode() {
		return mContactNode;
	}

	private Contact.GongAnAppNode mGongAnAppNode;

	public void setGongAnAppNode(Contact.GongAnAppNode node) {
		mGongAnAppNode = node;
	}

	public Contact.GongAnAppNode getGongAnAppNode() {
		return mGongAnAppNode;
	}

	/**
	 * A GongAnAppNode, when set, wins over a ContactNode. Each node's name bytes are converted to
	 * a string, and an item with neither node gives an empty string.
	 */
	public String getNodeName() {
		if (mGongAnAppNode != null) {
			return StringUtils.bytesToNormalizedString(mGongAnAppNode.nodeName);
		} else if (mContactNode != null) {
			return StringUtils.bytesToNormalizedString(mContactNode.nodeName);
		}

		return "";
	}

	public String getNodeId() {
		if (mGongAnAppNode != null) {
			return StringUtils.bytesToNormalizedString(mGongAnAppNode.nodeId);
		} else if (mContactNode != null) {
			return StringUtils.bytesToNormalizedString(mContactNode.nodeId);
		}

		return "";
	}

	public boolean isGongAnAppSearchNode() {
		// Both ids fall in the footer band of IdRanges, and getHeaderTitle formats both with the
		// node name.
		return getItemId() == -10008L;
	}

	public boolean isGongAnAppNode() {
		return getItemId() == -10007L;
	}

	/**
	 * Maps a header id to its title; non-header rows get an empty string. Some ids let a non-blank
	 * custom name override the fixed title, and the default case uses mCustomName, which may be
	 * null.
	 */
	private String getHeaderTitle() {
		if (mType != ContactItem.ItemTypeHeader) {
			return "";
		}

		String headTitle;

		// The cast is lossless because header ids are set from int constructor arguments.
		switch ((int) mItemId) {
		case -200039:
			headTitle = !StringUtils.isBlankOrNull(mCustomName) ? mCustomName
					: AppContext.getString(R.string.contact_list_group_corp_contact);
			break;

		case -200038:
			headTitle = !StringUtils.isBlankOrNull(mCustomName) ? mCustomName
					: AppContext.getString(R.string.contact_list_circle_corp_contact);
			break;

		case -200036:
			headTitle = AppContext.getString(R.string.contact_list_other_corp_sub_title);
			break;

		case -200035:
			headTitle = !StringUtils.isBlankOrNull(mCustomName) ? mCustomName
					: AppContext.getString(R.string.contact_list_group_corp_contact);
			break;

		case -200022:
			headTitle = AppContext.getString(R.string.contact_list_circle_corp_contact);
			break;

		case -200017:
			headTitle = AppContext.getString(R.string.contact_list_item_action_selfrom_sys);
			break;

		case -200015:
			headTitle = AppContext.getString(R.string.contact_list_header_group_chat);
			break;

		case -200014:
			headTitle = AppContext.getString(R.string.multi_pstn_edit_call_number);
			break;

		case -200013:
			headTitle = AppContext.getString(R.string.contact_list_header_name_card_folder);
			break;

		case -200011:
			headTitle = AppContext.getString(R.string.contact_list_header_bind_wechat);
			break;

		case -200010:
			headTitle = AppContext
					.getString(R.string.contact_list_header_invite_by_wechat2);
			break;

		case -200009:
			headTitle = AppContext.getString(R.string.contact_list_header_workmate);
			break;

		case -200007:
			headTitle = AppContext
					.getString(R.string.contact_list_out_friend_contact);
			break;

		case -200006:
			headTitle = AppContext.getString(R.string.contact_list_header_invite_new_friend);
			break;

		case -200005:
			headTitle = AppContext.getString(R.string.contact_list_header_invite_by_wechat);
			break;

		case -200004:
			// The same id shows a different title depending on whether external contact is open.
			if (AppConfig2.isExternalContactOpen()) {
				headTitle = AppContext.getString(R.string.friends_topbar);
			} else {
				headTitle = AppContext.getString(R.string.contact_list_header_invite_member);
			}
			break;

		case -200003:
			headTitle = AppContext.getString(R.string.contact_list_mail_member);
			break;

		case -200002:
			headTitle = AppContext
					.getString(R.string.contact_department);
			break;

		case -200001:
			headTitle = AppContext
					.getString(R.string.contact_list_item_action_select_all);
			break;

		case -200000:
			headTitle = AppContext
					.getString(R.string.contact_list_item_action_new_conversation);
			break;

		case -11004:
			headTitle = "";
			break;

		case -10008:
		case -10007:
			headTitle = AppContext.getString(
					R.string.contact_list_footer_search_gong_an_app_node, getNodeName());
			break;

		case -10006:
			headTitle = AppContext.getString(R.string.contact_list_footer_more_mail);
			break;

		case -10005:
			headTitle = AppContext.getString(R.string.contact_list_footer_more_collection);
			break;

		case -10004:
			headTitle = AppContext.getString(R.string.contact_list_footer_more_application);
			break;

		case -10003:
			headTitle = AppContext.getString(R.string.contact_list_footer_more_conversation);
			break;

		case -10002:
			headTitle = AppContext.getString(R.string.contact_list_footer_new_conversation);
			break;

		case -10001:
			headTitle = AppContext.getString(R.string.contact_list_footer_more_chat_history);
			break;

		case -10000:
			headTitle = AppContext.getString(R.string.contact_list_footer_more_contact);
			break;

		case -1112:
			headTitle = AppContext.getString(R.string.contact_list_favorite_contact_entry);
			break;

		case -1111:
			headTitle = AppContext.getString(R.string.contact_list_header_mail);
			break;

		case -1110:
			headTitle = AppContext.getString(R.string.contact_list_important_contact);
			break;

		case -1109:
			headTitle = AppContext.getString(R.string.contact_group_member);
			break;

		// This id always uses the custom name, which may be null.
		case -1108:
			headTitle = mCustomName;
			break;

		case -1010:
			headTitle = AppContext
					.getString(R.string.contact_list_header_search_recommand);
			break;

		case -1009:
			headTitle = AppContext
					.getString(R.string.contact_list_header_collection);
			break;

		case -1008:
			headTitle = AppContext
					.getString(R.string.contact_list_header_application);
			break;

		case -1007:
			headTitle = AppContext
					.getString(R.string.contact_list_header_phone_contact);
			break;

		case -1005:
			headTitle = AppContext
					.getString(R.string.contact_list_header_department);
			break;

		case -1004:
			headTitle = AppContext.getString(R.string.contact_frequency);
			break;

		case -1003:
			headTitle = AppContext.getString(R.string.contact_list_header_chat_history);
			break;

		case -1002:
			headTitle = AppContext.getString(R.string.contact_list_header_group_chat);
			break;

		case -1001:
			headTitle = AppContext.getString(R.string.contact_list_header_contact);
			break;

		case -1000:
			headTitle = AppContext.getString(R.string.contact_list_header_recent);
			break;

		default:
			headTitle = mCustomName;
			break;
		}

		return headTitle;
	}

	/** What the row shows under its title when it has nothing else: the line set with setSubTitle. */
	public String getEmptyString(){
		int itemId = (int) mItemId;

		return mExtraText != null ? mExtraText : "";
	}
		
	/**
	 * Returns null when the user has no UserInfo. Users from the own corp always get the tagged
	 * display name, and others follow appendTag.
	 */
	public String getConversationTitle(ConversationItem.ConversationID conversationId, boolean appendTag){
		UserInfo info = UserInfo.fromUser(mUser);
		String remark;

		if (info == null) {
			remark = null;
		} else {
			String nick = ConversationEngine.getInstance().getNickName2(info.mId, conversationId);

			remark = ContactModels.ContactItem2.isSelfCorp(mUser) ? info.getDisplayNameWith(nick, true): info.getDisplayNameWith(nick, appendTag);
		}

		return remark;
	}
	
	public String getUserTitle(boolean appendTag){
		return getConversationTitle(null, appendTag);
	}

	public String getRawPhone() {
		// Prefers the user's phone, then the phone contact's number; unlike getPhone, it never
		// falls back to the string value.
		return mUser != null ? getUserPhone()
				: (mPhoneContact != null ? mPhoneContact.getPhone() : "");
	}

	public String getPhone() {
		// The string value is used last, so a string id row can take part in the phone matching
		// that isSameContact does.
		return mUser != null ? getUserPhone()
				: (mPhoneContact != null ? mPhoneContact.getPhone()
						: (mType == ItemTypeStringId ? mStringValue : ""));
	}

	public String getMobile() {
		return mUser != null ? getUserMobile()
				: (mPhoneContact != null ? mPhoneContact.getPhone() : "");
	}

	public String getUserPhone() {
		// Prefers the mobile number and falls back to the phone when the mobile is blank. It
		// returns null only when no UserInfo loads.
		UserInfo info = UserInfo.load(mUser, null);
		return info != null ? !PhoneUtils.isBlank(info.mobile) ? info.mobile
				: info.phone : null;
	}

	public String getUserMobile() {
		// Unlike getUserPhone, a blank mobile gives an empty string rather than the phone field.
		UserInfo info = UserInfo.load(mUser, null);
		return info != null ? !PhoneUtils.isBlank(info.mobile) ? info.mobile
				: "" : null;
	}

	public String getJobTitle() {
		// Throws when the row has no user, because there is no null check.
		return mUser.getInfo().job;
	}

	public CharSequence getSummaryText(float density, boolean showJob){
		CharSequence summary;

		// A same-corp user whose attr flag is not set and for whom showJob is true gets the job.
		// In all other cases a same-corp user gets null, not an empty string.
		if(mType == ItemTypeUser) {
			summary = null;
			if(!LoginState.isSameCorp(mUser)){
				summary = AppConfig2.getMaskedCorpName(mUser);
			}else if(!ContactModels.ContactItem2.isAttrFlagSet(mUser.getInfo().attr) && showJob){
				summary = mUser.getInfo().job;
			}
		} else if (mType == ItemTypeDepartment) {
			summary = "";
		} else if (mType == ItemTypeConversation) {
			summary = mConversationItem.getSummary();
		} else if (mType == ItemTypePhoneContact) {
			summary = getPhoneDisplay(false);
		}else{
			summary = "";
		}

		return summary;
	}

	public boolean hasDepartmentInfo(){
		// && binds tighter than ||, so every non-user row reports true. A user row reports true
		// only when organization display is not limited and the user has at least one department
		// entry.
		return mType != ItemTypeUser
				|| !DepartmentService.getDepartmentService().IsLimitDisplayOrganization()
					&& mUser != null && mUser.getInfo() != null && mUser.getInfo().userDeptInfoList != null
					&& mUser.getInfo().userDeptInfoList.length > 0;
	}

	public CharSequence getDetailText(boolean showJob) {
		CharSequence subTitle;

		if(mType == ItemTypeUser) {
			subTitle = "";
			boolean isSelfCorp = LoginState.isSameCorp(mUser);
			boolean isAttrFlag = ContactModels.ContactItem2.isAttrFlagSet(mUser.getInfo().attr);

			// Another corp's user is shown with the masked corp name in a string resource, falling
			// back to the short name when the full name is blank.
			if(!isSelfCorp){
				String maskedCorpName = AppConfig2.getMaskedCorpName(mUser);

				if(StringUtils.isBlankOrNull(maskedCorpName)){
					maskedCorpName = AppConfig2.getMaskedShortCorpName(mUser);
				}

				subTitle = AppContext.getString(R.string.friend_name_for_wework, maskedCorpName);
			}else{
				// mShowFullJob takes precedence over showJob. Until the async lookup has filled
				// mFullJobName, this may return null.
				if(mShowFullJob){
					subTitle = mUser.mFullJobName;
				}else if(!isAttrFlag && showJob){
					subTitle = mUser.getInfo().job;
				}
			}
		} else if (mType == ItemTypeDepartment) {
			subTitle = "";
		} else if (mType == ItemTypeConversation) {
			subTitle = mConversationItem.getSummary();
		} else if (mType == ItemTypePhoneContact) {
			subTitle = getPhoneDisplay(false);
		} else {
			subTitle = "";
		}

		return subTitle;
	}

	public SpannableStringBuilder getRealNameSpan(){
		SpannableStringBuilder realNameSpan = new SpannableStringBuilder();
		// A blank real name falls back to the user's ordinary name.
		String realName = mUser.getRealName();

		realNameSpan.append(StringUtils.isBlankOrNull(realName) ? mUser.getName(): realName);

		return realNameSpan;
	}
	
	/**
	 * 获取展示用的号码
	 * 
	 * @param needKeyword
	 *            是否在号码后附上匹配的关键字
	 */
	public String getPhoneDisplay(boolean needKeyword) {
		String result = "";
		if (mType == ItemTypePhoneContact) {
			if (mPhoneContact != null && !mPhoneContact.isPhoneBlank()) {
				if (needKeyword) {
					try {
						String matchedKeyword = mPhoneContact.getSearchKey();
						if (matchedKeyword == null) {
							return mPhoneContact.getPhone();
						} else {
							// Gives "<phone> <keyword>" with one space between them. If
							// getSearchKey throws, the plain phone is returned instead.
							return String.format("%1$s %2$s",
									mPhoneContact.getPhone(), matchedKeyword);
						}
					} catch (Exception e) {
					}
				}
				return mPhoneContact.getPhone();
			}
		}

		return result;
	}

	public String getAvatarUrl() {
		// Other types give an empty string, while user and phone contact rows need their payload
		// to be non-null.
		return (mType == ItemTypeUser ? mUser.getInfo().avatorUrl
				: (mType == ItemTypePhoneContact ? mPhoneContact.getHeadUrl()
						: ""));
	}

	public long getCorpId2(){
		return mType == ItemTypeUser ? mUser.getInfo().corpid : 0L;
	}
	
	public boolean isOutFriend(){
		long corpId = getCorpId2();
		
		// Non-user rows report corp id 0, so they never count as outside friends.
		return corpId > 0 && corpId != Application.getInstance().getCorpId();
	}

	public WwUser.UserExtras getUserExtras(){
		return mType == ItemTypeUser ? mUser.getInfo().extras : null;
	}

	public int getExtrasAttribute(){
		// The only null-safe getter of the three user-extras accessors here, returning 0 whenever
		// any link is missing.
		return mType == ItemTypeUser && mUser != null && mUser.getInfo() != null
			&& mUser.getInfo().extras != null ? mUser.getInfo().extras.attribute: 0;
	}

	public int getRecommendSource(){
		return mType == ItemTypeUser ? mUser.getInfo().recommendContactSource: 0;
	}

	public String getNewContactApplyContent(){
		return mType == ItemTypeUser && mUser.getInfo().extras != null?
				mUser.getInfo().extras.newContactApplyContent : "";
	}

	public String getRemarkName(Map<String, ContactData> recommendUserMap) {
		// The recommend nickname comes first. If it is empty, the map is looked up by getMobile().
		// A miss, or a null map, keeps the empty nickname.
		String remarkName = getRecommendNickName();

		if (TextUtils.isEmpty(remarkName)) {
			if (recommendUserMap != null) {
				ContactData localinfo = recommendUserMap.get(getMobile());

				if (localinfo != null) {
					remarkName = localinfo.displayName;
				}
			}
		}

		return remarkName;
	}

	public String getBestName() {
		// Falls back to getNameWithEmail, which starts again from the same, empty, recommend
		// nickname.
		String bestName = getRecommendNickName();

		if (TextUtils.isEmpty(bestName)) {
			bestName = getNameWithEmail();
		}

		return bestName;
	}
	
	public String getNameWithEmail() {
		// The email is preferred over the alias, and the one that is not blank is joined to the
		// nickname through a string resource. If both are blank, only the nickname is returned.
		String nickName = getRecommendNickName();
		
		if(mUser.getInfo() != null){
			String name = mUser.getInfo().emailAddr;
			
			if(StringUtils.isBlankOrNull(name)){
				name = mUser.getInfo().alias;
			}
			
			if(!StringUtils.isBlankOrNull(name)){
				nickName = AppContext.getString(R.string.contact_concate_name, nickName, name);
			}
		}
		
		return nickName;
	}

	public String getRealName() {
		return mUser != null ? mUser.getDisplayName() : "";
	}

	public String getRecommendNickName() {
		return (mUser != null && mUser.getInfo() != null ? mUser.getInfo().recommendNickName : "");
	}
	
	public static String getNickNameOf(User user) {
		// Falls back to UserInfo's display name when the recommend nickname is blank. It stays
		// empty when the user is null or has no info.
		String nickName = (user != null && user.getInfo() != null ? user.getInfo().recommendNickName : "");

		if (StringUtils.isBlankOrNull(nickName)) {
			UserInfo info = UserInfo.fromUser(user);

			if (info != null) {
				nickName = info.getDisplayName(false);
			}
		}

		return nickName;
	}

	/**
	 * 为true 表示此申请已经看过
	 */
	public boolean isApplyRead() {
		return mType == ItemTypeUser ? mUser.getInfo().applyHasRead : true;
	}
	
	public List<String> getHeadUrls () {
		// The shared buffer is cleared on every call, so a list returned earlier changes on the
		// next call. Conversations return their own photo list, and types without a case return
		// null.
		mHeadUrls.clear();

		if (mType == ItemTypeUser) {
			String url = mUser.getInfo().avatorUrl;
			if (url != null) {
				mHeadUrls.add(url);
			}
			return mHeadUrls;
		} else if (mType == ItemTypeConversation) {
			return mConversationItem.getPhotoUrls();
		} else if (mType == ItemTypePhoneContact) {
			if (mPhoneContact.getHeadUrl() != null) {
				mHeadUrls.add(mPhoneContact.getHeadUrl());
			}
			return mHeadUrls;
		}
		
		return null;
	}
	
	public int getSelectIconRes () {
		int iconId;
		
		// The special ids are tested in this order, and the first match wins. The circle-corp icon
		// is shared by four ids, and a row with no special id gets the check box background.
		if(ContactSelectHelper.isSpecialItemWithId(this, -200007)){
			iconId = WxGroupLimit.isWechatOpen() || AppConfig2.isExternalWechatOpen() ? R.drawable.contact_sele_out_with_wechat_icon: R.drawable.contact_sele_out_icon;
		}else if (ContactSelectHelper.isSpecialItemWithId(this, -200010) 
				|| ContactSelectHelper.isSpecialItemWithId(this, -200005)) {
			iconId = R.drawable.contact_sele_wechat_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200002)) {
			iconId = R.drawable.contact_sele_contact_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200009)) {
			iconId = R.drawable.contact_sele_workmate_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200014)) {
			iconId = R.drawable.dial_pstn_input;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -1112)) {
			iconId = R.drawable.contact_sele_favoraite_contact_icon;
		} else if(ContactSelectHelper.isSpecialItemWithId(this, -200015)){
			iconId = R.drawable.contact_sele_group_conversation_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200022)) {
			iconId = R.drawable.contact_select_circle_corp_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200038)) {
			iconId = R.drawable.contact_select_circle_corp_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200035)) {
			iconId = R.drawable.contact_select_circle_corp_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200039)) {
			iconId = R.drawable.contact_select_circle_corp_icon;
		} else if (ContactSelectHelper.isSpecialItemWithId(this, -200036)) {
			iconId = R.drawable.contact_select_list_item_icon_for_other_corp;
		}else{
			iconId = R.drawable.common_circle_check_box_background;
		}
		
		return iconId;
	}
	
	private boolean isVirtualGroup(){
		// True only when a group department has been set and its info marks it as a virtual group
		// department.
		return mGroupDepartment != null && mGroupDepartment.getInfo() != null && mGroupDepartment.getInfo().isVirtualGroupDepartment;  
	}
	
	public int getDefaultAvatarRes () {
		// Type 0 never equals 4, so departments get the default-branch icon, which depends on
		// isWeworkCorp.
		return getAvatarResByType(0);
	}
	
	/**
	 * Users keep the generic avatar. Departments use mSubType and then the requested type.
	 * Conversations ask their conversation, collections pick by content type, and listed header
	 * ids map to fixed icons. Anything else keeps the generic avatar.
	 */
	public int getAvatarResByType(int type){
		int defResId = R.drawable.contact_avatar_default;
		
		if (this.mType == ItemTypeUser) {
			// users keep the default avatar
		} else if (this.mType == ItemTypeDepartment) {
			switch(mSubType){
			case 10:
				defResId = R.drawable.icon_inter_enterprise;
				break;
			default:
				switch(type){
				case 4:
					// Shows the enterprise icon only when this department is not virtual but the
					// group department set on the row is virtual.
					defResId = mDepartment != null && mDepartment.getInfo() != null 
							&& !mDepartment.getInfo().isVirtualGroupDepartment && isVirtualGroup() ? R.drawable.icon_enterprise : R.drawable.contact_group_avatar_default;
					break;
				default:
					defResId = AppConfig2.isWeworkCorp() ? R.drawable.icon_group_fictitious : R.drawable.contact_group_avatar_default;
					break;
				}
				break;
			}
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200002L) {
			defResId = R.drawable.corp_contact_avatar_default;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200001L) {
			defResId = R.drawable.contact_all;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -1110L) {
			defResId = R.drawable.icon_contact_item_avatar_vip;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -1112L) {
			defResId = R.drawable.icon_contact_item_avatar_favorite;
		} else if (this.mType == ItemTypeConversation) {
			defResId = this.mConversationItem.getDefaultIconRes();
		} else if (this.mType == ItemTypeCollection) {
			// Content types 1 and 6 keep the generic avatar, and unlisted content types get the
			// empty-list icon.
			switch (this.mCollectionItem.contentType) {
			case 1:
			case 6:
				break;
			case 2:
				defResId = R.drawable.default_pic;
				break;
			case 3:
				defResId = R.drawable.sdk_collection_favorite_icon_voice;
				break;
			case 4:
				defResId = R.drawable.sdk_collection_favorite_icon_video;
				break;
			case 5:
				// File collections take their icon from the file name through CollectionEntity.
				defResId = CollectionEntity.getMessageFileIconRes(StringUtils.bytesToNormalizedString(this.mCollectionItem.message.getFileContent().fileName));
				break;
			case 7:
				defResId = R.drawable.sdk_collection_favorite_icon_map;
				break;
			case 8:
				defResId = R.drawable.message_file_type_html;
				break;
			default:
				defResId = R.drawable.sdk_collection_favorite_icon_list_empty;
				break;
			}
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200004L) {
			defResId = R.drawable.icon_contact_item_avatar_invite;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200005L) {
			defResId = R.drawable.icon_contact_item_avatar_invite;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200006L) {
			defResId = R.drawable.icon_contact_item_avatar_new_friend;
		} else if (this.mType == ItemTypeHeader
				&& (mItemId == -200007L)) {
			defResId = WxGroupLimit.isWechatOpen() || AppConfig2.isExternalWechatOpen() ? R.drawable.icon_contact_group_external : R.drawable.contact_group_avatar_out_friend;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -1111L) {
			defResId = R.drawable.app_avatar_mail;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200008L) {
			defResId = R.drawable.icon_contact_item_friend_search;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200009L) {
			defResId = R.drawable.icon_contact_item_avatar_workmate;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200011L) {
			defResId = R.drawable.friends_add_wechat;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200013L) {
			defResId = R.drawable.contact_group_avatar_name_card;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200014L) {
			defResId = R.drawable.dial_pstn_input;
		} else if (this.mType == ItemTypeHeader
				&& mItemId == -200015L) {
			defResId = R.drawable.group_conversaton_item_icon;
		}
		
		return defResId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor. Only these seven values cross the parcel,
		// and every other field takes its default on the receiving side.
		dest.writeInt(mType);
		dest.writeParcelable(mUser, flags);
		dest.writeByte((byte) (mIsSearchResult ? 1 : 0));
		dest.writeLong(mItemId);
		dest.writeParcelable(mDepartment, flags);
		// The string slot carries getPhone(), which for a string id row is mStringValue itself.
		dest.writeString(getPhone());
		// A phone contact is wrapped in PhoneContactParcel, which the reading side casts back.
		if (mPhoneContact == null) {
			dest.writeParcelable(null, flags);
		} else {
			Parcelable p = new PhoneContactParcel(mPhoneContact);
			dest.writeParcelable(p, flags);
		}
	}

	public int compareWith(ContactItem target) {
		int order;

		// Orders by descending type, then by descending id. For example, this type 1 against
		// target type 3 gives 1, so this sorts after the conversation. Ids 5 and 9 of the same
		// type give 1 for the row with id 5.
		if (target.mType != mType) {
			order = target.mType > mType ? 1 : -1;
		} else {
			order = target.getItemId() == getItemId() ? 0
					: ((target.getItemId() - getItemId()) > 0 ? 1 : -1);
		}

		return order;
	}

	/**
	 * Needs a SearchedUser as the first arg, or returns an empty builder. A nickname is looked up
	 * only for robot users, marked by bit 4 of searchBidItem, in the inherited conversation. An
	 * empty result appears when there is no UserInfo.
	 */
	private SpannableStringBuilder buildSearchUserSpan() {
		SpannableStringBuilder content = new SpannableStringBuilder();
		if (this.args != null && args[0] instanceof SearchedUser) {
			SearchedUser user = (SearchedUser) args[0];

			UserInfo info = UserInfo.fromUser(user.getUser());
			
			boolean isRobot = false;

			if(info != null && info.mUser != null && info.mUser.getInfo() != null){
				long searchBidItem = info.mUser.getInfo().searchBidItem;

				if(AppContext.hasAnyFlags(searchBidItem, 4L)){
					isRobot = true;
				}
			}

			String nick = isRobot  ? ConversationEngine.getInstance().getNickName2(info.mId, getConversationId()) : "";
			String displayName = info != null ? info.getDisplayNameWith(nick, true) : null;

			if (displayName != null) {
				content.append(displayName);
			}
		}
		return content;
	}

	private Spannable buildSearchMessageSpan() {
		Spannable content;

		if (this.args != null && args[0] instanceof SearchedMessage) {
			SearchedMessage message = (SearchedMessage) args[0];
			// Extracts the message text around the global search keyword. A null extract gives an
			// empty span, and so does a missing SearchedMessage.
			String newMailTips = MessageItem2.extractMatchText(message.getMessage(), GlobalSearchFragment.getKeyword());

			if(newMailTips != null){
				content = new SpannableString(TextEllipsizer.ellipsize(2, GlobalSearchFragment.getKeyword(), newMailTips));

				HighlightInfo[] hlInfos = message.getHighlights();

				if(hlInfos != null && BuildConfig.SHOW_HIGHLIGHT){
					for(HighlightInfo hlInfo: hlInfos){
						// Only ranges whose start and end both lie within the text get the opaque
						// blue span. Others are logged and skipped, and no span is applied unless
						// SHOW_HIGHLIGHT is on.
						if(hlInfo.start <= content.length() && hlInfo.end <= content.length()){
							content.setSpan(new ForegroundColorSpan(0xff0000ff), hlInfo.start,
									hlInfo.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}else{
							Logger2.warn("ContactItem", "invalid hlInfo", hlInfo);
						}
					}
				}
			}else{
				content = new SpannableString("");
			}
		} else {
			content = new SpannableString("");
		}

		return content;
	}

	/**
	 * Colors the conversation name at each HighlightInfo found among the args; args of other
	 * classes are skipped.
	 */
	private Spannable buildSearchConvSpan() {
		Spannable content;

		if (mConversationItem.getName() != null) {
			content = new SpannableString(mConversationItem.getName());

			for (Object arg : this.args) {
				if (!(arg instanceof HighlightInfo)) {
					continue;
				}

				if(BuildConfig.SHOW_HIGHLIGHT){
					HighlightInfo hlInfo = (HighlightInfo) arg;

					if(hlInfo.start <= content.length() && hlInfo.end <= content.length()){
						content.setSpan(new ForegroundColorSpan(0xff0000ff), hlInfo.start,
								hlInfo.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else{
						Logger2.warn("ContactItem", "invalid hlInfo", hlInfo);
					}
				}
			}
		} else {
			content = new SpannableString("");
		}

		return content;
	}

	/**
	 * Dispatches on the inherited search type, not mType. A same-corp user gets the searched-user
	 * span, and a user from another corp gets plain display text.
	 */
	public Spannable getHighlightText(ConversationItem.ConversationID conversationId, boolean appendTag){
		Spannable content;

		if (type == ItemTypeUser) {
			if (LoginState.isSameCorp(mUser)) {
				content = buildSearchUserSpan();
			} else {
				content = new SpannableString(getDisplayText(conversationId, appendTag));
			}
		} else if (type == ItemTypeDepartment || type == ContactItem.ItemTypeConversation) {
			// Department and conversation search types both read mConversationItem, and appendTag
			// adds the corp suffix.
			String name = mConversationItem.getName();

			if(name != null){
				content = new SpannableString(appendTag ? mConversationItem.getNameWithCorpSuffix(false) : name);
			}else{
				content = new SpannableString("");
			}
		} else if (type == ContactItem.ItemTypeHeader) {
			content = buildSearchConvSpan();
		} else if (type == ItemTypePhoneContact) {
			String name = mDepartment.getInfo().name;
			content = name != null ? new SpannableString(name)
					: new SpannableString("");
		} else if (type == ContactItem.ItemTypeCollection) {
			content = new SpannableString(TextEllipsizer.ellipsize(1, GlobalSearchFragment.getKeyword(), mCollectionItem.getDisplayText().toString()));
		} else if (type == ItemTypeMessageItem) {
			content = new SpannableString(MailUtil.getSenderName(mMessageItem.getNewMailTips()));
		}else{
			content = new SpannableString("");
		}

		return content;
	}

	/**
	 * Uses no conversation and appends the corp tag.
	 */
	public Spannable getHighlightText(){
		return getHighlightText(null, true);
	}

	/**
	 * Dispatches on the inherited search type and gives the second line of a search result. The
	 * header type returns null, and callers must handle that.
	 */
	public Spannable getSearchResultDetail() {
		Spannable content;

		switch (type) {
		case ContactItem.ItemTypeUser:
			// A same-corp user with a colleague remark shows the real name behind a "contains
			// name" prefix.
			if(LoginState.isSameCorp(mUser) && !StringUtils.isBlankOrNull(mUser.getColleagueRealRemark())){
				SpannableStringBuilder realNameSpan = getRealNameSpan();

				if (realNameSpan.length() > 0) {
					realNameSpan.insert(0, AppContext
							.getString(R.string.search_item_include_name));
				}
				content = realNameSpan;
			}else if(mUser.getInfo().remoteId == 1688852792312821L || ContactModels.ContactItem2.isAttrFlagSet(
					mUser.getInfo().attr)){
				content = new SpannableString("");
			}else if(LoginState.isSameCorp(mUser) && !FriendsAddManager.isExcludedUser(mUser)){
				String detail = mUser.getInfo().job;

				// A fetched full job name replaces the plain job when it is not blank.
				if(!StringUtils.isBlankOrNull(mUser.mFullJobName)){
					detail = mUser.mFullJobName;
				}

				content = detail != null ? new SpannableString(detail) : new SpannableString("");
			}else{
				content = new SpannableString(getDetailText(hasDepartmentInfo()));
			}

			break;
		case ContactItem.ItemTypeDepartment:
			content = buildSearchUserSpan();
			
			// A department search hit reuses the searched-user span with an "includes" prefix,
			// whenever that span is not empty.
			if (content != null && content.length() > 0) {
				((SpannableStringBuilder) content).insert(0, AppContext
						.getString(R.string.search_item_include));
			}
			break;
		case ContactItem.ItemTypeHeader:
			content = null;
			break;

		case ContactItem.ItemTypeConversation: {
			// A group-type hit shows the number of matched messages, taken from the args count.
			if (isGroupType()) {
				content = new SpannableString(AppContext.getString(
						R.string.search_item_chat_history, args.length));
			} else {
				content = buildSearchMessageSpan();
			}
			break;
		}

		case ContactItem.ItemTypeCollection: {
			content = new SpannableString(mCollectionItem.getFromTitle());
			break;
		}

		case ContactItem.ItemTypePhoneContact:
			// A cached parent chain is used directly. An empty string, stored after a null join,
			// also counts as cached, so the lookup is not repeated.
			if (mDepartment != null && mDepartment.mParentChainName != null) {
				content = new SpannableString(mDepartment.mParentChainName);
			} else if (mDepartment != null) {
				DepartmentService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
				// Starts the async parent chain lookup. On success it stores the joined names on
				// the department and posts mRefreshTask, so the next call takes the cached branch
				// above.
				service.GetParentDepartmentsChain(mDepartment, new IGetParentDepartmentsChainCallback() {

					@Override
					public void onResult(int errorCode, Department[] parents) {
						if (errorCode == 0) {
							mDepartment.mParentChainName = SearchManager.joinDepartmentNames(parents);

							if(mDepartment.mParentChainName == null)
								mDepartment.mParentChainName = "";

							Logger2.log(Log.INFO, "ContactItem", "getSearchResultItemDetailInfo for department, department: " + mDepartment.getInfo().name +
									", parent: " + mDepartment.mParentChainName);
							MainThreadHelper.postDelayed(mRefreshTask, 100L);
						} else {
							Logger2.log(Log.WARN, "ContactItem", "GetParentDepartmentsChain in search department failed, errorCode: " + errorCode + ", " + mDepartment);
						}
					}
				});

				// Usually null on the first call, because the callback has not yet stored the
				// chain; an empty chain also gives null.
				content = !TextUtils.isEmpty(mDepartment.mParentChainName) ? new SpannableString(mDepartment.mParentChainName)
						: null;
			} else {
				content = new SpannableString("");
			}
			break;

		case ItemTypeMessageItem:
			content = new SpannableString(MailUtil.getSubject(mMessageItem.getNewMailTips()));
			break;

		default:  content = new SpannableString(""); break;
		}

		return content;
	}

	/**
	 * A one-way mapping used by the list helpers and the two converters below.
	 */
	public static interface Converter<T, S> {
		T convert(S from);
	}

	/**
	 * Returns null when the list or the converter is null. Otherwise each element is converted in
	 * iteration order, and null results are kept as they are.
	 */
	public static<T, S> ArrayList<T> convertList(Collection<S> list, Converter<T, S> c) {
		ArrayList<T> ret = null;

		if (list != null && c != null) {
			ret = new ArrayList<T>();
			for (S s : list) {
				ret.add(c.convert(s));
			}
		}

		return ret;
	}

	/**
	 * Same as convertList but for arrays, with the same null rules.
	 */
	public static<T, S> ArrayList<T> convertArray(S[] array,  Converter<T, S> c) {
		ArrayList<T> ret = null;

		if (array != null && c != null) {
			ret = new ArrayList<T>();
			for (S s : array) {
				ret.add(c.convert(s));
			}
		}

		return ret;
	}

	/**
	 * Gives null for any non-user row, because getUser checks mType.
	 */
	public static final Converter<User, ContactItem> CONTACT_TO_USER = new Converter<User, ContactItem>() {

		@Override
		public User convert(ContactItem from) {
			return from.getUser();
		}
	};

	/**
	 * Wraps each user as a user row that is not a search result, so no job name lookup starts.
	 */
	public static final Converter<ContactItem, User> USER_TO_CONTACT = new Converter<ContactItem, User>(){

		@Override
		public ContactItem convert(User from) {
			return new ContactItem(ItemTypeUser, from, false);
		}

	};

	/**
	 * Builds rows through the Parcel constructor, so an unparcelled row holds only the fields
	 * writeToParcel wrote.
	 */
	public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {

		@Override
		public ContactItem[] newArray(int size) {
			return new ContactItem[size];
		}

		@Override
		public ContactItem createFromParcel(Parcel parcel) {
			return new ContactItem(parcel);
		}
	};
}
