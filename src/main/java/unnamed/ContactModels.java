/*
 * Defines two callback interfaces and ContactItem2, a MemberItem view of a User. setUser copies
 * remote id, names, avatar URL, attribute bits and corp id out of user.getInfo() into fields,
 * which the getters and flag tests then read; display-name methods ask the stored User instead.
 * Static helpers answer the same questions straight from a User or WwUser.User, giving 0, "" or
 * false for null input. ContactItem2.of reuses one shared instance, clearing it first, so each
 * call overwrites the object returned by the previous one.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

public abstract interface ContactModels {

	public static abstract interface OnResultListener {
		public abstract void onResult(int errorCode, long result);
	}

	public static abstract interface OnLoadedListener {
		public abstract void onLoaded();
	}

	public class ContactItem2 implements MemberItem {

		/**
		 * Shared by every of call without synchronization; a caller that keeps the returned item
		 * sees its fields change on the next of call.
		 */
		private static ContactItem2 sharedInstance = new ContactItem2();

		private long userId = 0;
		private long corpId = 0;
		private String mName = null;
		private String mNickName = null;
		private String photoUrl = null;
		private User mUser = null;
		private long userAttr = -1;

		/**
		 * With a null user the item stays in its cleared state: ids 0, names "", userAttr -1 and
		 * mUser null.
		 */
		public static ContactItem2 of(User user) {

			sharedInstance.clear();
			sharedInstance.setUser(user);
			return sharedInstance;
		}

		/**
		 * userAttr -1 stands for no attributes: every flag test below first requires attr >= 0, so
		 * after clear they all return false.
		 */
		public void clear() {

			userId = 0;
			mName = "";
			mNickName = "";
			photoUrl = null;
			mUser = null;
			userAttr = -1;
			corpId = 0;
		}

		public static boolean isSpecialRemoteId(long remoteId) {
			// isAnonymous and applyName both rely on this single fixed id.
			return 1688850203269313L == remoteId;
		}

		public static boolean isAnonymousUserInfo(WwUser.User userInfo) {
			return userInfo != null ? isSpecialRemoteId(userInfo.remoteId)
					: false;
		}

		public static boolean isSelfUserId(long userId) {
			return AccountManager.getCurrentUserId() == userId;
		}

		public static boolean isSelfUser(User user) {
			return isSelfUserId(getRemoteId(user));
		}

		public static boolean isSelfCorpId(long corpId) {
			return AccountManager.getCorpId() == corpId;
		}

		public static boolean isSelfCorp(User user) {
			return isSelfCorpId(getCorpIdOf(user));
		}

		public static String avatarUrlFromInfo(WwUser.User userInfo) {
			return userInfo != null ? userInfo.avatorUrl : "";
		}

		public static String getAvatarUrl(User user) {
			return user != null ? avatarUrlFromInfo(user.getInfo()) : "";
		}

		public static long getCorpIdOf(User user) {
			return user != null ? corpIdFromInfo(user.getInfo()) : 0;
		}

		public static long corpIdFromInfo(WwUser.User userInfo) {
			return userInfo != null ? userInfo.corpid : 0;
		}

		/**
		 * True only when corp id, attributes, nickname, name and photo URL are all unset; userId
		 * is not checked, and userAttr of either -1 or 0 passes.
		 */
		public boolean isEmptyInfo() {
			return (getCorpId() <= 0) && (getUserAttr() <= 0)
					&& TextUtils.isEmpty(getNickName())
					&& TextUtils.isEmpty(getName())
					&& TextUtils.isEmpty(getPhotoUrl());
		}

		@Override
		public boolean isExternal() {
			// External status comes from the corp id through EnterpriseManager, not from attribute
			// bit 4 tested by isFlagSet4.
			return isExternalCorp(corpId);
		}

		@Override
		public boolean isSelf() {
			return isSelfUserId(userId);
		}

		/** The user the anonymous posts and red envelopes go out as. */
		public boolean isAnonymous() {
			return mUser != null && isAnonymousUserInfo(mUser.getInfo());
		}

		/** Anyone but oneself goes through the call's member filter. */
		public boolean shouldFilter() {
			return !isSelf();
		}

		@Override
		public long getUserId() {
			return userId;
		}

		public String getName() {

			final String name = StringUtils2.toStringSafe(mName).toString();

			return name;
		}

		public String getNickName() {

			final String nickName = StringUtils2.toStringSafe(mNickName)
					.toString();

			return nickName;
		}

		@Override
		public String getDisplayName() {

			return getDisplayName(false);
		}

		@Override
		public String getDisplayName(boolean withAlias) {

			// Delegates to mUser with an empty nickname; without a user it returns "".
			return mUser != null ? mUser.getDisplayName("", withAlias,
					R.string.contact_concate_name) : "";
		}

		@Override
		public String getDisplayNameInConversation(
				ConversationItem.ConversationID conversationID, boolean showAlias) {
			return mUser != null ? mUser.getDisplayName(
							ConversationEngine.getInstance()
											.getNickName2(getUserId(),
															conversationID),
							showAlias, R.string.contact_concate_name) : "";
		}

		public String getDisplayName(String nickName, boolean showAlias,
				int concateResId, boolean showRealName) {

			return mUser != null ? mUser.getDisplayName(nickName, showAlias,
					concateResId, showRealName) : "";
		}

		public String getNameWithCorpIfNeeded(
				ConversationItem.ConversationID conversationID,
				String cachedCorpName) {
			// External members get the conversation name without alias plus "@" and the corp name,
			// taken from cachedCorpName or else looked up by corp id; for example the corp "X"
			// gives name + "@X". If no corp name is found, the method returns "". Members who are
			// not external get the conversation name with alias.
			if (isExternal()) {
				if (TextUtils.isEmpty(cachedCorpName)) {
					GrandLogin.CorpBriefInfo corpBriefInfo = EnterpriseManager
							.getInstance().getCorpBriefInfo(getCorpId());

					if (corpBriefInfo != null) {
						cachedCorpName = corpBriefInfo.corpName;
					}
				} else {
					LogUtil.logFormatted(Log.DEBUG, "ConversationEngineDefine",
							"getNameWithCorpIfNeeded",
							new Object[] { "defaultCorpName", cachedCorpName });
				}

				if (!TextUtils.isEmpty(cachedCorpName)) {
					CharSequence corpNameText = StringUtils2
							.applyTextAppearance("@" + cachedCorpName,
									R.style.outer_corp_suffix);

					return getDisplayNameInConversation(
							conversationID, false)
							.concat(corpNameText.toString());
				}
				return "";
			}
			return this.getDisplayNameInConversation(conversationID, true);
		}

		@Override
		public String getPhotoUrl() {

			final String photoUrlStr = StringUtils2.toStringSafe(photoUrl)
					.toString();

			return photoUrlStr;
		}

		public long getUserAttr() {
			return userAttr;
		}

		@Override
		public boolean isFlagSet4() {
			return (getUserAttr() >= 0) && AppUtils.hasAnyFlag(getUserAttr(), 4L);
		}

		public static boolean isExternalAttr(long attr) {
			return (attr >= 0) && AppUtils.hasAnyFlag(attr, 4L);
		}

		public static boolean isExternalCorp(long corpId) {
			// A corp id of 0 or below is never external and is not passed to EnterpriseManager.
			return (corpId > 0) && EnterpriseManager.isExternalCorpId(corpId);
		}

		public static boolean isExternalUserInfo(WwUser.User userInfo) {
			return userInfo != null ? isExternalCorp(userInfo.corpid) : false;
		}

		public static boolean isExternalUser(User user) {
			return user != null ? isExternalUserInfo(user.getInfo()) : false;
		}

		/**
		 * Either bit alone is enough, and bit 65536 is ignored here, unlike isFlagSet1024 and
		 * isFlagSet2048. For attr = 1024 | 65536 = 66560, this returns true while isFlagSet1024
		 * returns false.
		 */
		public boolean isFlagSet1024Or2048() {

			if (getUserAttr() >= 0) {

				if (AppUtils.hasAnyFlag(getUserAttr(), 2048L)) {
					return true;
				}

				if (AppUtils.hasAnyFlag(getUserAttr(), 1024L)) {
					return true;
				}
			}

			return false;
		}

		public boolean isFlagSet1024() {
			return (getUserAttr() >= 0)
					&& AppUtils.hasAnyFlag(getUserAttr(), 1024L)
					&& !AppUtils.hasAnyFlag(getUserAttr(), 65536L);
		}

		public boolean isFlagSet2048() {
			return (getUserAttr() >= 0)
					&& AppUtils.hasAnyFlag(getUserAttr(), 2048L)
					&& !AppUtils.hasAnyFlag(getUserAttr(), 65536L);
		}

		/** The user hid the number themselves (PhoneCallHelper.ATTR_PHONE_HIDDEN). */
		public boolean isPrivacyHidden() {
			return isFlagSet262144();
		}

		/** An administrator hid the mobile number (PhoneCallHelper.ATTR_MOBILE_HIDDEN). */
		public boolean isAdminHidden() {
			return isFlagSet1024();
		}

		/** The corp keeps its members' numbers from other members. */
		public boolean isCorpHidden() {
			return isFlagSet2048();
		}

		public boolean isFlagSet4096() {
			return (getUserAttr() >= 0)
					&& AppUtils.hasAnyFlag(getUserAttr(), 4096L);
		}

		public static boolean isNickNameBlankAttr(long attr) {
			return (attr >= 0) && AppUtils.hasAnyFlag(attr, 16384L);
		}

		public boolean isNickNameBlank() {
			return isNickNameBlankAttr(getUserAttr());
		}

		public static boolean isAttrFlagSet(long attr) {
			return (attr >= 0) && AppUtils.hasAnyFlag(attr, 32768L);
		}

		public boolean isFlagSet32768() {
			return isAttrFlagSet(getUserAttr());
		}

		public boolean isFlagSet262144() {
			return (getUserAttr() >= 0)
					&& AppUtils.hasAnyFlag(getUserAttr(), 262144L);
		}

		public boolean isFlagSet524288() {
			return (getUserAttr() >= 0)
					&& AppUtils.hasAnyFlag(getUserAttr(), 524288L);
		}

		public boolean isFlagSet1048576() {
			return (getUserAttr() >= 0)
					&& AppUtils.hasAnyFlag(getUserAttr(), 1048576L);
		}

		public void setUser(User user) {

			// A null user is ignored, so the item keeps whatever it held before.
			if (user != null) {

				applyUserInfo(user);
				mUser = user;
			}
		}

		private void applyUserInfo(User user) {

			// A user whose info is null leaves ids, names and URL untouched and only resets
			// userAttr to -1, yet setUser still stores the user in mUser.
			if ((user != null) && (user.getInfo() != null)) {

				applyRemoteIdInfo(user.getInfo());
				applyName(user);
				applyAvatarUrlInfo(user.getInfo());
				applyNickName(user);
				applyAttrInfo(user.getInfo());
				applyCorpIdInfo(user.getInfo());
			} else {

				userAttr = -1;
			}
		}

		@Override
		public User getUser() {
			return mUser;
		}

		private void applyRemoteIdInfo(WwUser.User userInfo) {
			if (userInfo != null)
				userId = userInfo.remoteId;
		}

		private void applyName(User user) {
			// An anonymous user gets the localized anonymous title as both name and nickname;
			// otherwise name and nickname come from getZhName and getEnglishName.
			if (user != null)
				if (isAnonymousUserInfo(user.getInfo()))
					mName = AppUtils
							.getString(R.string.message_list_anonymous_message_title);
				else
					mName = user.getZhName();
		}

		private void applyAvatarUrlInfo(WwUser.User userInfo) {
			if (userInfo != null)
				photoUrl = userInfo.avatorUrl;
		}

		private void applyNickName(User user) {
			if (user != null)
				if (isAnonymousUserInfo(user.getInfo()))
					mNickName = AppUtils
							.getString(R.string.message_list_anonymous_message_title);
				else
					mNickName = user.getEnglishName();
		}

		private void applyAttrInfo(WwUser.User userInfo) {
			if (userInfo == null)
				userAttr = -1;
			else
				userAttr = userInfo.attr;
		}

		private void applyCorpIdInfo(WwUser.User userInfo) {
			if (userInfo != null)
				corpId = userInfo.corpid;
		}

		public static long getRemoteId(User user) {
			// Gives 0 when either the user or its info is null, which isSelfUser then compares
			// with the current user id.
			return user != null && user.getInfo() != null ? user.getInfo().remoteId
					: 0;
		}

		@Override
		public long getCorpId() {
			return corpId;
		}

		public static String getJobOf(User user) {
			return user != null ? user.getJob() : "";
		}

		public String getJob() {
			return getJobOf(this.mUser);
		}

		@Override
		public String toString() {
			return StringUtils2.toPipeString("mUserId", Long.valueOf(userId),
					"mCorpId", Long.valueOf(corpId), "mName", mName,
					"mNickName", mNickName, "mUserAttr",
					Long.toHexString(userAttr), "mPhotoUrl", photoUrl);
		}

		@Override
		public boolean equals(Object o) {
			// Any MemberItem with the same user id is equal, matching hashCode, which also uses
			// only the id; objects that are not MemberItems fall back to identity.
			return o instanceof MemberItem ? getUserId() == ((MemberItem) o)
					.getUserId() : super.equals(o);
		}

		@Override
		public int hashCode() {
			return Long.valueOf(getUserId()).hashCode();
		}

		@Override
		public boolean isInvalid() {
			return isInvalidUser(mUser);
		}

		public static boolean isInvalidUser(User user) {
			// A null user also counts as invalid, because getCorpIdOf returns 0 for it.
			return (getCorpIdOf(user) < 1);
		}

		@Override
		public boolean isWechatXid() {
			return getUser() != null ? getUser().isWeixinXidUser() : false;
		}

		// suffix shown after the name: WeChat or the external corp's name
		@Override
		public CharSequence getCorpSuffixText() {
			String outerCorpName = "";

			// An isWechatXid user takes precedence over the external check. For external members
			// the user's own corp name is tried first, then EnterpriseManager's name for the corp
			// id; all other members get "".
			if (isWechatXid()) {
				outerCorpName = AppUtils.getString(R.string.common_wechat);
			} else if (isExternal()) {
				if (getUser() != null) {
					outerCorpName = getUser().getCorpName();
				}

				if (TextUtils.isEmpty(outerCorpName)) {
					outerCorpName = EnterpriseManager.getCorpName(getCorpId());
				}
			}

			return outerCorpName;
		}

		@Override
		public int getCorpSuffixColor() {
			// The color follows the same isWechatXid choice as getCorpSuffixText, so suffix text
			// and color match.
			return isWechatXid() ? R.color.wechat_green_text_color
					: R.color.outer_name_suffix;
		}
	}
}
