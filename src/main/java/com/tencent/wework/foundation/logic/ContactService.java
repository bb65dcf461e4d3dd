/*
 * Wraps a native contact service reached through a long handle. Most public methods pass
 * mNativeHandle and their arguments to a matching private native method. Results come back as
 * return values (User arrays, booleans, serialized byte arrays) or through the callback object the
 * caller supplies. Native events reach Java through one internal observer, created lazily and
 * registered once with the native side. That observer passes each event by name to the Java
 * observers in mContactObserverList. removeInernalObserver and finalize release that observer, and
 * finalize also zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetContactNodeCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpListAndUserListCallback;
import com.tencent.wework.foundation.callback.IGetGongAnAppNodeCallback;
import com.tencent.wework.foundation.callback.IGetOpenCorpInfo;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.observer.IContactServiceObserver;

/**
 * Instances hold a nonzero native handle set once in the constructor, and callers normally reach
 * the current one through getService.
 */
public class ContactService extends NativeHandleHolder {
	@SuppressWarnings("unused")
	private static final String TAG = "ContactService";

	/**
	 * Contact-type codes as plain ints: negative, small positive and large positive values sit
	 * side by side, with gaps such as 6 and 8, so they cannot serve as array indexes or a
	 * contiguous range.
	 */
	public static final int CONTACT_TYPE_RCT_PHONE_OR_EMAIL = -1;
	public static final int CONTACT_TYPE_RCT_ALL = -2;
	public static final int CONTACT_TYPE_RCT_GROUP_CORP = -8;
	public static final int CONTACT_TYPE_RCT_WX = 1;
	public static final int CONTACT_TYPE_RCT_PHONE = 2;
	public static final int CONTACT_TYPE_RCT_EMAIL = 3;
	public static final int CONTACT_TYPE_RCT_FRIEND = 4;
	public static final int CONTACT_TYPE_RCT_APPLY = 5;
	public static final int CONTACT_TYPE_RCT_WORKMATE = 7;
	public static final int CONTACT_TYPE_RCT_ALL_WX = 9;
	public static final int CONTACT_TYPE_RCT_FAVORITE = 100;
	public static final int CONTACT_TYPE_RCT_GROUP_CONVERSATION = 101;
	public static final int CONTACT_TYPE_RCT_OTHER = 1000;

	protected ContactService(long handle) {
		// The assert runs only when Java assertions are enabled; otherwise a zero handle is stored
		// without complaint.
		assert handle != 0;
		mNativeHandle = handle;
	}

	/**
	 * Walks application, profile manager, current profile and service manager in turn; unlike
	 * CorpGroupService.getService nothing is caught here, so a null link throws
	 * NullPointerException to the caller.
	 */
	public static ContactService getService() {
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager().GetContactService();
	}

	@Override
	protected void finalize() {
		// The internal observer is released only while the handle is still nonzero and an observer
		// exists, so an instance whose observer was already removed skips this block.
		if (mNativeHandle != 0 && this.mContactObserver != null) {
			// Any Throwable from Free is swallowed so finalization always reaches the handle reset
			// below.
			try {
				// Same Free argument as in removeInernalObserver.
				this.mContactObserver.Free(52);
				this.mContactObserver = null;
			} catch (Throwable localThrowable) {
			}
		}
		// The handle is zeroed whether or not an observer was released, so a second finalize finds
		// nothing to free.
		mNativeHandle = 0L;
	}

	/**
	 * The single bridge between native events and Java observers; null before the first
	 * addContactServiceObserver and again after removeInernalObserver.
	 */
	private ContactServiceObserverInternal mContactObserver = null;
	/**
	 * Java-side observers; each bridge callback calls Notify with the event name and its
	 * arguments.
	 */
	WeakObserverList<IContactServiceObserver> mContactObserverList = new WeakObserverList<IContactServiceObserver>();

	// 实现联系人观察者监听器
	abstract class ContactServiceObserverInternal extends NativeHandleHolder
			implements IContactServiceObserver {
		/**
		 * Private constructor, so the only instances are the anonymous subclasses built inside
		 * this class.
		 */
		private ContactServiceObserverInternal() {
		}
	}

	// 添加观察者监听器
	public void addContactServiceObserver(IContactServiceObserver observer) {
		// The bridge and its native registration are made once; later calls only add to the list.
		if (this.mContactObserver == null) {
			this.mContactObserver = new ContactServiceObserverInternal() {
				@Override
				public void OnApplyUnReadCountChanged(int i) {
					// Forwards the event name and the single int unchanged.
					ContactService.this.mContactObserverList.Notify(
							"OnApplyUnReadCountChanged", i);
				}

				@Override
				public void OnSyncContactFinish(int i, boolean bool) {
					ContactService.this.mContactObserverList.Notify(
							"OnSyncContactFinish", i, bool);
				}

				@Override
				public void OnContactListUnradCountChanged(int recommendType,
						int newUnreadNum, int totalUnreadNum) {
					// The three ints are passed in the same order the native side delivered them.
					ContactService.this.mContactObserverList.Notify(
							"OnContactListUnradCountChanged", recommendType,
							newUnreadNum, totalUnreadNum);
				}
			};
			// 1 = 注册观察者
			nativeSetContactServiceObserver(this.mNativeHandle, 1,
					this.mContactObserver);
		}
		// Runs on every call, including the first, after the bridge is in place.
		this.mContactObserverList.addObserver(observer);
	}

	// 移除观察者监听器
	public void removeContactServiceObserver(IContactServiceObserver observer) {
		// Only the Java list changes; the bridge stays registered with the native side until
		// removeInernalObserver.
		this.mContactObserverList.removeObserver(observer);
	}

	// 移除内部监听器
	public void removeInernalObserver() {
		// mContactObserver is cleared after unregistering, so a later addContactServiceObserver
		// creates a new one and registers it with the native side again.
		if (this.mContactObserver != null) {
			// 0 = 注销观察者
			nativeSetContactServiceObserver(this.mNativeHandle,
					0, this.mContactObserver);
			// Free follows unregistration; clearing the field then stops finalize from freeing the
			// same observer again and lets the next add register a new one.
			this.mContactObserver.Free(52);
			this.mContactObserver = null;
		}
	}

	// 搜索所有联系人
	public void SearchContact(String paramString,
			IGetUserByIdCallback getUserByIdCallback) {
		// Returns at once; matches arrive through the callback.
		nativeSearchContact(this.mNativeHandle, paramString,
				getUserByIdCallback);
	}

	// 根据搜索条件搜索所有通讯录
	public void SearchAllGongAnAppNodeContact(String paramString, int paramInt,
			IGetUserByIdCallback getUserByIdCallback) {
		// The string and int go to native as given, results arrive through the callback.
		nativeSearchAllGongAnAppNodeContact(this.mNativeHandle, paramString,
				paramInt, getUserByIdCallback);
	}

	// 得到所有通讯录
	public void GetGongAnAppNode(IGetGongAnAppNodeCallback getGongAnAppNodeCallback) {
		nativeGetGongAnAppNode(this.mNativeHandle,
				getGongAnAppNodeCallback);
	}

	// 得到所部门列表框
	public void GetContactNode(IGetContactNodeCallback getContactNodeCallback) {
		nativeGetContactNode(this.mNativeHandle, getContactNodeCallback);
	}

	// 得到通讯录
	public byte[] GetCachedContactNodes() {
		// Returns serialized node data as raw bytes; decoding is left to the caller.
		return nativeGetCachedContactNodes(this.mNativeHandle);
	}

	// 本地搜索联系人
	public void SearchLocalContact(int paramInt, String paramString,
			IGetUserByIdCallback getUserByIdCallback) {
		// Note the int comes before the search string here, unlike SearchAllGongAnAppNodeContact.
		nativeSearchLocalContact(this.mNativeHandle, paramInt, paramString,
				getUserByIdCallback);
	}

	// 在搜索公安号下搜索联系人
	public void SearchGongAnAppNodeContact(String paramString1,
			String paramString2,int paramInt, IGetUserByIdCallback getUserByIdCallback) {
		nativeSearchGongAnAppNodeContact(this.mNativeHandle, paramString1,
				paramString2,paramInt, getUserByIdCallback);
	}

	/**
	 * Same shape as SearchGongAnAppNodeContact without the int argument.
	 */
	public void SearchNodeContact(String paramString1,
			String paramString2, IGetUserByIdCallback getUserByIdCallback) {
		nativeSearchNodeContact(this.mNativeHandle, paramString1,
				paramString2, getUserByIdCallback);
	}
	
	// 清除搜索缓存
	public void ClearSearchResultCache() {
		nativeClearSearchResultCache(this.mNativeHandle);
	}

	public void GetMatchedContactList(int paramInt,
			IGetUserByIdCallback getUserByIdCallback) {
		nativeGetMatchedContactList(this.mNativeHandle, paramInt,
				getUserByIdCallback);
	}

	// 添加联系人信息
	public void SyncPhoneContact(String[] paramArrayOfString1,
			String[] paramArrayOfString2) {
		// The two arrays are passed through as they are; no length or null check is done in Java.
		nativeSyncPhoneContact(this.mNativeHandle, paramArrayOfString1,
				paramArrayOfString2);
	}

	/**
	 * Shortest form: OperateContact(OPERATE_TYPE_ADD, s, u, cb) becomes OperateContact(1, s, u, 0,
	 * cb), which reaches native as (handle, 1, s, u, 0, false, true, cb).
	 */
	public void OperateContact(int paramInt, String paramString,
			User paramUser, ICommonStringCallback commonStringCallback) {
		OperateContact(paramInt, paramString, paramUser, 0,
				commonStringCallback);
	}

	public void OperateContact(int paramInt1, String paramString,
			User paramUser, int paramInt2,
			ICommonStringCallback commonStringCallback) {
		// Fixes the two flags to false and true for callers that do not pass them.
		nativeOperateContact(this.mNativeHandle, paramInt1, paramString,
				paramUser, paramInt2, false, true, commonStringCallback);
	}

	/**
	 * Caller chooses both flags while the second int is fixed at 0.
	 */
	public void OperateContact(int paramInt, String paramString,
			User paramUser, boolean paramBoolean1, boolean paramBoolean2,
			ICommonStringCallback commonStringCallback) {
		nativeOperateContact(this.mNativeHandle, paramInt, paramString,
				paramUser, 0, paramBoolean1, paramBoolean2,
				commonStringCallback);
	}

	/**
	 * Full form; every other overload ends in the same native call with some arguments fixed.
	 */
	public void OperateContact(int paramInt1, String paramString,
			User paramUser, int paramInt2, boolean paramBoolean1,
			boolean paramBoolean2,
			ICommonStringCallback commonStringCallback) {
		nativeOperateContact(this.mNativeHandle, paramInt1, paramString,
				paramUser, paramInt2, paramBoolean1, paramBoolean2,
				commonStringCallback);
	}

	public void GetMyQRCodeImage(
			IGetCorpAdminInfoCallback getCorpAdminInfoCallback) {
		nativeGetMyQRCodeImage(this.mNativeHandle,
				getCorpAdminInfoCallback);
	}

	// 通过二维码添加联系人
	public void GetContactByCode(int paramInt, String paramString,
			IGetUserByIdCallback getUserByIdCallback) {
		nativeGetContactByCode(this.mNativeHandle, paramInt, paramString,
				getUserByIdCallback);
	}

	/**
	 * Same argument and callback types as GetContactByWXCode, but a different native entry point.
	 */
	public void ScanContactByWXCode(String paramString,
			IGetUserOrWeixinCallback getUserOrWeixinCallback) {
		nativeScanContactByWXCode(this.mNativeHandle, paramString,
				getUserOrWeixinCallback);
	}

	// 通过微信二维码添加联系人
	public void GetContactByWXCode(String paramString,
			IGetUserOrWeixinCallback getUserOrWeixinCallback) {
		nativeGetContactByWXCode(this.mNativeHandle, paramString,
				getUserOrWeixinCallback);
	}

	public User[] GetCachedContactList(long paramLong) {
		return nativeGetCachedContactList(paramLong);
	}

	public void GetCorpBriefInfoList(long[] paramArrayOfLong,
			IGetCorpInfoListCallback getCorpInfoListCallback) {
		nativeGetCorpBriefInfoList(this.mNativeHandle, paramArrayOfLong,
				getCorpInfoListCallback);
	}

	/**
	 * Same arguments as GetCorpBriefInfoList, sent to the refresh entry point instead.
	 */
	public void RefreshCorpBriefInfoList(long[] corpids,
			IGetCorpInfoListCallback callback) {
		nativeRefreshCorpBriefInfoList(this.mNativeHandle, corpids, callback);
	}

	public GrandLogin.CorpBriefInfo getCachedCorpBreifInfo(long paramLong) {
		// Native returns the cached entry serialized, or null when there is none.
		byte arrayOfByte[] = nativeGetCachedBreifInfo(mNativeHandle, paramLong);
		if (arrayOfByte != null) {
			try {
				// Parsing the bytes into a GrandLogin.CorpBriefInfo protobuf message.
				return GrandLogin.CorpBriefInfo.parseFrom(arrayOfByte);
			} catch (Throwable t) {
				// A parse failure gives null, the same as a missing cache entry, so callers cannot
				// tell the two apart.
				return null;
			}
		}
		return null;
	}

	public boolean IsContactAdded(long paramLong) {
		return nativeIsContactAdded(this.mNativeHandle, paramLong);
	}

	public boolean IsWechatFriend(long paramLong) {
		return nativeIsWechatFriend(this.mNativeHandle, paramLong);
	}

	public boolean IsContactApplying(long paramLong) {
		return nativeIsContactApplying(this.mNativeHandle, paramLong);
	}

	public int getNewRecommendNum(int paramInt) {
		// The recommend count is read from the apply-list unread counter for the given type.
		return nativeGetApplyListUnReadNum(this.mNativeHandle, paramInt);
	}

	public void clearNewRecommendNum(int paramInt) {
		// Clearing the count marks the apply list read for that type.
		nativeMarkApplyListRead(this.mNativeHandle, paramInt);
	}

	public boolean isRecommendCalculating(int paramInt) {
		return nativeIsRecommendCalculating(this.mNativeHandle, paramInt);
	}

	public void getOpenCorpInfo(IGetOpenCorpInfo paramIGetOpenCorpInfo) {
		nativeGetOpenCorpInfo(this.mNativeHandle, paramIGetOpenCorpInfo);
	}

	public void syncRecommendList(int paramInt) {
		nativeSyncRecommendList(this.mNativeHandle, paramInt);
	}

	public boolean HasContactList(int contactType) {
		return nativeHasContactList(this.mNativeHandle, contactType);
	}

	public int getBindWxStatus() {
		return nativeGetBindWxStatus(this.mNativeHandle);
	}

	public boolean SyncContactList(int contactListType) {
		// Returns the native result directly rather than reporting it through a callback.
		return nativeSyncContactList(this.mNativeHandle, contactListType);
	}

	public void SaveExternalUsersAZOrderType(int orderType) {
		nativeSaveExternalUsersAZOrderType(this.mNativeHandle, orderType);
	}

	public int GetExternalUsersAZOrderType() {
		return nativeGetExteranlUsersAZOrderType(this.mNativeHandle);
	}

	public void GetCorpInfoListAndUserList(
			IGetCorpListAndUserListCallback callback) {
		nativeGetCorpInfoListAndUserList(this.mNativeHandle, callback);
	}

	/* 分组相关 */
	// 通过分组过滤用户列表
	public User[] FilterContactByGroupInfo(User[] paramArrayOfUser, long paramLong) {
		// Returns the array native produces for the given group id; the input array is passed
		// through unchanged in Java.
		return nativeFilterContactByGroupInfo(this.mNativeHandle, paramArrayOfUser, paramLong);
	}
	
	// 是否有分组开关
	public boolean IsSupportGroupFtFlag(){
		return nativeIsSupportGroupFtFlag(this.mNativeHandle);
	}
	
	public byte[] GetOneCacheContactGroupInfo(long groupId) {
		// Raw serialized group data for one id; parsing is left to the caller.
		return nativeGetOneCacheContactGroupInfo(mNativeHandle, groupId);
	}
	
	// 刷新用户额外信息
	public User RefreshExtraUserInfo(User paramUser) {
		// Returns whatever User the native side produces for the given one.
		return nativeRefreshExtraUserInfo(this.mNativeHandle, paramUser);
	}
	
	// 得到所有分组信息缓存
	public byte[] GetCacheContactGroupInfoList() {
		return nativeGetCacheContactGroupInfoList(this.mNativeHandle);
	}
	
	// 得到某个分组用户
	public void GetOneContactGroupInfoUsers(long paramLong,
			IGetUserByIdCallback getUserByIdCallback) {
		nativeGetOneContactGroupInfoUsers(this.mNativeHandle, paramLong,
				getUserByIdCallback);
	}
	
	// 得到某组通讯录缓存用户
	public User[] GetCacheOneContactGroupInfoUsers(long paramLong) {
		return nativeGetCacheOneContactGroupInfoUsers(this.mNativeHandle,
				paramLong);
	}
	
	// 修改分组信息
	public void ModifyGroupInfo(int paramInt, long paramLong,
			String paramString,
			ICommonResultDataCallback commonResultDataCallback) {
		nativeModifyGroupInfo(this.mNativeHandle, paramInt, paramLong,
				paramString, commonResultDataCallback);
	}
	
	// 更新联系人分组
	public void UpdateContactGroups(Contactgroup.ModContactGroupPersonReq modContactGroupPersonReq,
			ICommonResultCallback commonResultCallback) {
		// The request is serialized in Java and only its bytes cross to native.
		byte[] arrayOfByte = Contactgroup.ModContactGroupPersonReq.toByteArray(modContactGroupPersonReq);
		// When serialization yields null no native call is made, so the callback is never invoked.
		if (arrayOfByte != null)
			nativeUpdateContactGroups(this.mNativeHandle, arrayOfByte,
					commonResultCallback);
	}
	
	// 获得用户通讯录缓存信息
	public byte[] GetUserCacheContactGroupInfo(long paramLong) {
		return nativeGetUserCacheContactGroupInfo(this.mNativeHandle, paramLong);
	}
	
	// 搜索联系人
	public User[] AppendSearchLocalContactByGroupInfo(User[] paramArrayOfUser, String paramString) {
		// Native receives the existing array and the search text and returns the resulting array.
		return nativeAppendSearchLocalContactByGroupInfo(this.mNativeHandle,
				paramArrayOfUser, paramString);
	}
	
	// 修改标签、备注
	public void updateColleagueRemarkItems(User currentContact,
			String remarkAlias, String realRemark,
			ICommonStringCallback callback) {
		// Alias and real remark are sent together in one call with the contact.
		nativeUpdateColleagueRemarkItems(mNativeHandle,
				currentContact, remarkAlias, realRemark, callback);
	}
	
	public boolean IsAllowRadicalMode() {
		return nativeIsAllowRadicalMode(mNativeHandle);
	}
	
	/**
	 * Static and handle-free, so it can be called without a service instance.
	 */
	public static native boolean IsWechatGroupConfigEnabled();

	/**
	 * Each private native below takes a long first; the wrappers above fill it with mNativeHandle
	 * in most cases.
	 */
	private native void nativeClearSearchResultCache(long paramLong);

	private native User nativeGetCachedContact(long paramLong1, long paramLong2);

	private native void nativeGetContactByCode(long paramLong, int paramInt,
			String paramString, IGetUserByIdCallback getUserByIdCallback);

	private native void nativeGetContactByWXCode(long paramLong, String paramString,
			IGetUserOrWeixinCallback getUserOrWeixinCallback);

	private native void nativeGetContactNode(long paramLong,
			IGetContactNodeCallback getContactNodeCallback);

	private native void nativeGetCorpBriefInfoList(long paramLong, long[] paramArrayOfLong,
			IGetCorpInfoListCallback getCorpInfoListCallback);

	private native void nativeGetGongAnAppNode(long paramLong,
			IGetGongAnAppNodeCallback getGongAnAppNodeCallback);

	private native void nativeGetMatchedContactList(long paramLong, int paramInt,
			IGetUserByIdCallback getUserByIdCallback);

	private native void nativeGetMyQRCodeImage(long paramLong,
			IGetCorpAdminInfoCallback getCorpAdminInfoCallback);

	private native void nativeGetOpenCorpInfo(long paramLong,
			IGetOpenCorpInfo paramIGetOpenCorpInfo);

	private native void nativeModifyGroupInfo(long paramLong1, int paramInt,
			long paramLong2, String paramString,
			ICommonResultDataCallback commonResultDataCallback);

	/**
	 * Single native entry for all OperateContact overloads: operation int, string, user, second
	 * int, two flags, callback.
	 */
	private native void nativeOperateContact(long paramLong, int paramInt1,
			String paramString, User paramUser, int paramInt2,
			boolean paramBoolean1, boolean paramBoolean2,
			ICommonStringCallback commonStringCallback);

	private native void nativeRefreshContactList(long paramLong,
			IGetUserByIdCallback getUserByIdCallback);

	private native void nativeRefreshCorpBriefInfoList(long paramLong, long[] paramArrayOfLong,
			IGetCorpInfoListCallback getCorpInfoListCallback);

	private native void nativeScanContactByWXCode(long paramLong, String paramString,
			IGetUserOrWeixinCallback getUserOrWeixinCallback);

	private native void nativeSearchAllGongAnAppNodeContact(long paramLong,
			String paramString, int paramInt,
			IGetUserByIdCallback getUserByIdCallback);

	private native void nativeSearchContact(long paramLong, String paramString,
			IGetUserByIdCallback getUserByIdCallback);

	private native void nativeSearchGongAnAppNodeContact(long paramLong,
			String paramString1, String paramString2,int paramInt,
			IGetUserByIdCallback getUserByIdCallback);

	private native void nativeSearchLocalContact(long paramLong, int paramInt,
			String paramString, IGetUserByIdCallback getUserByIdCallback);
	
	private native void nativeSearchNodeContact(long paramLong, String paramString1,
			String paramString2, IGetUserByIdCallback getUserByIdCallback);

	/**
	 * Called with 1 from addContactServiceObserver and 0 from removeInernalObserver, each time
	 * with the current bridge.
	 */
	private native void nativeSetContactServiceObserver(long paramLong, int paramInt,
			ContactServiceObserverInternal contactServiceObserver);

	private native void nativeSyncPhoneContact(long paramLong, String[] paramArrayOfString1,
			String[] paramArrayOfString2);

	/**
	 * Receives the serialized request built in UpdateContactGroups.
	 */
	private native void nativeUpdateContactGroups(long paramLong, byte[] paramArrayOfByte,
			ICommonResultCallback commonResultCallback);
	
	private native boolean nativeIsAllowRadicalMode(long paramLong);

	/**
	 * Bytes decoded by getCachedCorpBreifInfo.
	 */
	private native byte[] nativeGetCachedBreifInfo(long paramLong1, long paramLong2);

	private native byte[] nativeGetCachedContactNodes(long paramLong);

	/**
	 * Backs getNewRecommendNum.
	 */
	private native int nativeGetApplyListUnReadNum(long paramLong, int paramInt);

	private native int nativeGetBindWxStatus(long paramLong);

	private native byte[] nativeGetCacheContactGroupInfoList(long paramLong);

	private native User[] nativeGetCacheOneContactGroupInfoUsers(long paramLong1, long paramLong2);

	private native User[] nativeGetCachedContactList(long paramLong);

	private native int nativeGetExteranlUsersAZOrderType(long paramLong);

	private native byte[] nativeGetOneCacheContactGroupInfo(long paramLong1, long paramLong2);

	private native void nativeGetOneContactGroupInfoUsers(long paramLong1, long paramLong2,
			IGetUserByIdCallback getUserByIdCallback);

	private native byte[] nativeGetUserCacheContactGroupInfo(long paramLong1, long paramLong2);

	private native boolean nativeHasContactList(long paramLong, int paramInt);

	private native boolean nativeIsContactAdded(long paramLong1, long paramLong2);

	private native boolean nativeIsContactApplying(long paramLong1, long paramLong2);

	private native boolean nativeIsRecommendCalculating(long paramLong, int paramInt);

	private native boolean nativeIsWechatFriend(long paramLong1, long paramLong2);

	/**
	 * Backs clearNewRecommendNum.
	 */
	private native void nativeMarkApplyListRead(long paramLong, int paramInt);

	private native void nativeSaveExternalUsersAZOrderType(long paramLong,
			int paramInt);

	private native boolean nativeSyncContactList(long paramLong, int paramInt);

	private native void nativeSyncRecommendList(long paramLong, int paramInt);

	private native User nativeRefreshExtraUserInfo(long handle, User user);

	private native void nativeGetCorpInfoListAndUserList(long handle,
			IGetCorpListAndUserListCallback callback);

	private native User[] nativeAppendSearchLocalContactByGroupInfo(
			long handle, User[] userList, String text);

	private native User[] nativeFilterContactByGroupInfo(long handle,
			User[] userList, long groupId);
	
	private native boolean nativeIsSupportGroupFtFlag(long handle);

	private native void nativeUpdateColleagueRemarkItems(long handle,
			User currentContact, String remarkAlias, String realRemark,
			ICommonStringCallback callback);

	/**
	 * Interface fields are implicitly public static final, giving complaint-source codes 1 to 4.
	 */
	public interface GetComplaintURLSource {
		int GetComplaintURLSource_Apply = 1;
		int GetComplaintURLSource_Profile = 2;
		int GetComplaintURLSource_Chat = 3;
		int GetComplaintURLSource_Group_Chat = 4;
	}
	
	/**
	 * Operation codes for contacts; 3 is not defined among them.
	 */
	public final static int OPERATE_TYPE_ADD = 1;// 添加
	public final static int OPERATE_TYPE_AGREE = 2;// 同意
	public final static int OPERATE_TYPE_DEL_CONTACT = 4;// 删除
	public final static int OPERATE_TYPE_DEL_APPLY = 5;// 删除申请记录
	public final static int OPERATE_TYPE_CHECK_CONTACT = 6;// 判断通讯录好友
	public final static int OPERATE_TYPE_UPDATE_REMARK = 7;//更新备注
	public final static int OPERATE_TYPE_DEL_WORKMATE = 8;//删除同事
	public final static int OPERATE_TYPE_UPDATE_REAL_REMARK = 9;//更新企业真实名字备注
	
	/**
	 * Two lookup modes, 0 and 1.
	 */
	public final static int GETCONTACT_BY_QR_CODE = 0; // 二维码
	public final static int GETCONTACT_BY_V_CODE = 1; // 微信号
	
}
