/*
 * Wraps a native contacts and organization engine, reached through the handle in mNativeHandle,
 * behind a Java API for departments, users, search, profile edits, email binding, identity checks
 * and upgrade checks. Nearly every public method checks that it runs on the main thread and then
 * passes the handle and its arguments to a matching private native method. Most results come back
 * later through the callback object supplied. A few wrappers parse protobuf-nano bytes into typed
 * messages first. Change events reach outside observers through a single internal observer that is
 * registered with native code and fans out to a weak observer list.
 */
package com.tencent.wework.foundation.logic;

import android.util.Log;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ChangeEmailVerifyCodeCallback;
import com.tencent.wework.foundation.callback.CheckEmailExistCallback;
import com.tencent.wework.foundation.callback.GetEmailTypeCallback;
import com.tencent.wework.foundation.callback.GetQQMailAliasesCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUserIDMapCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IGetRecentSelectedUsersCallback;
import com.tencent.wework.foundation.callback.IGetUpgradeInfoCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.IHasAvailbleHongbaoCallBack;
import com.tencent.wework.foundation.callback.IKickPcOutCallback;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.callback.IQueryPcOnlineStateCallback;
import com.tencent.wework.foundation.callback.IQueryPcStateCallback;
import com.tencent.wework.foundation.callback.IReportUsageCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentChainCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.ISyncDepartmentCallback;
import com.tencent.wework.foundation.callback.IUpgradeCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.callback.VerifyBizmailCodePasswordCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Upgrade;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;

import unnamed.LogUtil;

/**
 * Instances are built only with a handle from native code, through the protected constructor;
 * callers normally obtain the current one from getDepartmentService(). The handle must stay valid
 * until finalize() clears it, because every native call passes it as its first argument.
 */
public class DepartmentService extends NativeHandleHolder
{
	final private static String TAG = "DepartmentService";
	
	private static long sLastSyncTime = 0;

	/**
	 * Bridge type that native code holds and calls back for sync and user-property events. The
	 * private constructor means only code in this class can create one, and newInternalObserver()
	 * does it with an anonymous subclass. As a non-static inner class, each instance keeps a
	 * reference to the DepartmentService that made it. As a NativeHandleHolder, it can be freed in
	 * finalize().
	 */
	abstract class DepartmentServiceObserverInternal extends NativeHandleHolder implements IDepartmentServiceObserver {
		private DepartmentServiceObserverInternal() {}
	}
	
	/**
	 * The assert runs only when assertions are enabled; otherwise a zero handle is stored and goes
	 * to every native call.
	 */
	protected DepartmentService(long nativeHandle) {
		assert(0 != nativeHandle);
		mNativeHandle = nativeHandle;
	}

	private native void test(byte[][] aa);
	
	/**
	 * Operation codes for managerMember's type argument. Note that Delete is 2 and Modify is 3
	 * here, the reverse of PartyOperType.
	 */
	public static class MemberOperType
	{
		/**
		 * 创建成员
		 */
		public static final int MemberOper_Create = 1;

		/**
		 * 删除成员
		 */
		public static final int MemberOper_Delete = 2;

		/**
		 * 编辑成员
		 */
		public static final int MemberOper_Modify = 3;
	}
	
	/**
	 * Operation codes for managerDepartment's type argument: Modify is 2 and Delete is 3, so a
	 * MemberOperType value must not be passed here.
	 */
	public static class PartyOperType
	{
		/**
		 * 创建部门
		 */
		public static final int PartyOper_Create = 1;

		/**
		 * 修改部门信息
		 */
		public static final int PartyOper_Modify = 2;

		/**
		 * 删除部门
		 */
		public static final int PartyOper_Delete = 3;
	}
	
	/**
	 * Resolves the service for whichever profile is current at the time of the call, so a profile
	 * switch changes which instance is returned; the result should not be cached across profiles.
	 */
	public static DepartmentService getDepartmentService()
	{
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
	}
	
	/**
	 * Both overloads pass a null callback, so the sync outcome is reported only through observers
	 * such as OnSyncStateChanged. With bIsFull false, the no-argument overload below asks for the
	 * non-full sync.
	 */
	public void SyncDepartment(boolean bIsFull) {
		Check.ensureInMainThread();
		nativeSyncDepartment(mNativeHandle, null, bIsFull);
	}

	public void SyncDepartment() {
		Check.ensureInMainThread();
		nativeSyncDepartment(mNativeHandle, null, false);
	}

	public void GetParentDepartment(Department department, IGetParentDepartmentCallback callback) {
		Check.ensureInMainThread();
		nativeGetParentDepartment(mNativeHandle, department, callback);
	}

	public void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback) {
		Check.ensureInMainThread();
		nativeGetParentDepartmentsChain(mNativeHandle, department, callback);
	}
	
	/**
	 * Overload taking an array of departments; it reports through the string-based chain callback
	 * rather than the Department-chain callback of the single-department form.
	 */
	public void GetParentDepartmentsChain(Department[] departments, IGetParentDepartmentsChainStringCallback callback) {
		Check.ensureInMainThread();
		nativeGetParentDepartmentsChain(mNativeHandle, departments, callback);
	}

	/**
	 * Takes raw department ids instead of Department objects and calls the native variant whose
	 * name says it uses the cache.
	 */
	public void GetParentDepartmentsChainUseCache(long[] departments,
			IGetParentDepartmentsChainStringCallback callback) {
		Check.ensureInMainThread();
		nativeGetParentDepartmentsChainUseCache(mNativeHandle, departments, callback);
	}

	public void GetChildDepartments(Department department, IGetChildDepartmentsCallback callback) {
		Check.ensureInMainThread();
		nativeGetChildDepartments(mNativeHandle, department, callback);
	}

	/**
	 * forceRemote is passed to native code as bForceAsyncRemote; the two-argument overload below
	 * always passes false.
	 */
	public void GetChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback callback,
			boolean forceRemote) {
		Check.ensureInMainThread();
		nativeGetChildDepartmentsAndUsers(mNativeHandle, department, callback, forceRemote);
	}

	/**
	 * 获取子部门
	 * @param department
	 * @param callback
	 * @param lastPageToken
	 * @param pageSize
	 * @param forceRemote
	 */
	public void GetChildDepartmentsAndUsersSub(Department department, IGetChildDepartmentsAndUsersCallback callback,
													 long lastPageToken, int pageSize, boolean forceRemote) {
		// Paged form: lastPageToken and pageSize go straight through to native code unchanged, so
		// callers must pass back the token their previous page produced.
		Check.ensureInMainThread();
		nativeGetChildDepartmentsAndUsersSub(mNativeHandle, department, callback,lastPageToken,pageSize,forceRemote);
	}

	public void GetChildDepartmentsAndUsers(Department department, IGetChildDepartmentsAndUsersCallback callback) {
		Check.ensureInMainThread();
		nativeGetChildDepartmentsAndUsers(mNativeHandle, department, callback, false);
	}

	public void GetUserDepartments(User user, IGetUserDepartmentsCallback callback) {
		Check.ensureInMainThread();
		nativeGetUserDepartments(mNativeHandle, user, callback);
	}

	/**
	 * Calls the native highlight-contacts search, not nativeSearchUsers, so results come back in
	 * the form that call produces through ISearchUserCallback.
	 */
	public void SearchUsers(String keywords, ISearchUserCallback callback) {
		Check.ensureInMainThread();
		nativeSearchHighlightContacts(mNativeHandle, keywords, callback);
	}

	public void SearchExternalContacts(String keywords, IGetUserByIdCallback callback) {
		Check.ensureInMainThread();
		nativeSearchExternalContacts(mNativeHandle, keywords, callback);
	}

	public void SearchUserByMobileNumber(String phoneStr,int sceneID, IGetUserByIdCallback callback) {
		Check.ensureInMainThread();
		nativeSearchUserByMobileNumber(mNativeHandle, phoneStr, sceneID, callback);
	}
	
	/**
	 * One keyword search feeds two callbacks: user matches arrive on callback and department
	 * matches on departmentCallback.
	 */
	public void SearchUserAndDepartment(String keywords, ISearchUserCallback2 callback, ISearchDepartmentCallback departmentCallback) {
		Check.ensureInMainThread();
		nativeSearchDepartmentAndHighlightContacts(mNativeHandle, keywords, callback, departmentCallback);
	}

	public void SearchUserAndDepartmentChain(String keywords, ISearchUserCallback callback2, ISearchDepartmentChainCallback departmentCallback) {
		Check.ensureInMainThread();
		nativeSearchDepartmentChainAndHighlightContacts(mNativeHandle, keywords, callback2, departmentCallback);
	}

	/**
	 * The two GetUserByIdWithScene overloads differ only in the type of sceneValue, String here
	 * and long below. That type picks the native entry point: Scene1 for String, Scene2 for long.
	 */
	public void GetUserByIdWithScene(long[] userIdList, int scene, long sceneType, String sceneValue, IGetUserByIdCallback callback) {
		Check.ensureInMainThread();
		nativeGetUserByIdWithScene1(mNativeHandle, userIdList,scene, sceneType, sceneValue, callback);
	}

	public void GetUserByIdWithScene(long[] userIdList, int scene, long sceneType, long sceneValue, IGetUserByIdCallback callback){
		Check.ensureInMainThread();
		nativeGetUserByIdWithScene2(mNativeHandle, userIdList,scene, sceneType, sceneValue, callback);
	}

	public void GetUserByIdWithConversation(long[] userIdList, int scene, long conversationId, IGetUserByIdCallback callback){
		Check.ensureInMainThread();
		nativeGetUserByIdWithConversation(mNativeHandle, userIdList, scene, conversationId, callback);
	}

	/**
	 * Public despite its name; it checks the thread and then calls the private native method of
	 * the same name, with the handle added as the first argument.
	 */
	public void nativeRefreshUserByIdWithScene(long[] ids,User[] users,int scene,long sceneType,String sceneValue,IGetUserByIdCallback callback){
		Check.ensureInMainThread();
		nativeRefreshUserByIdWithScene(mNativeHandle, ids, users, scene, sceneType, sceneValue, callback);
	}

	/**
	 * Synchronous: the native call returns the User directly instead of through a callback.
	 */
	public User LoginUser() {
		Check.ensureInMainThread();
		return nativeLoginUser(mNativeHandle);
	}

	/**
	 * 获取在线状态
	 * @param vid
	 */
	public void FetchOnlineStatus(long vid,IFetchOnlineStatusCallback callback){
		Check.ensureInMainThread();
		nativeFetchOnlineStatus(mNativeHandle, vid,callback);
	}

	/**
	 * Batch overload with no callback, unlike the single-id form above; any results must come
	 * through some other channel.
	 */
	public void FetchOnlineStatus(long[] vids){
		Check.ensureInMainThread();
		nativeBatchFetchOnlineStatus(mNativeHandle, vids);
	}

	public boolean isBreakTime(long vid) {
		return false;
	}

	/**
	 * Synchronous read with no main-thread check, unlike most methods here.
	 */
	public int GetPCOnlineStatus(long vid) {
		return nativeGetPCOnlineStatus(mNativeHandle, vid);
	}

	/**
	 * WUDepartmentService Observer Functions
	 */
	private WeakObserverList<IDepartmentServiceObserver> mOutObservers = new WeakObserverList<IDepartmentServiceObserver>();
	/**
	 * Adds the observer to the weak list and then, while still holding the list lock, makes sure
	 * the internal bridge observer is registered. The list is weak, so callers must keep their own
	 * strong reference or the observer may drop out.
	 */
	public void AddObserver(IDepartmentServiceObserver observer)
	{
		Check.ensureInMainThread();

		synchronized (mOutObservers) {
			mOutObservers.addObserver(observer);
			updateInternalObserver();
		}
	}
	/**
	 * Removing even the last observer leaves the internal bridge registered with native code,
	 * because updateInternalObserver() only ever registers and never unregisters.
	 */
	public void RemoveObserver(IDepartmentServiceObserver observer)
	{
		Check.ensureInMainThread();

		synchronized (mOutObservers) {
			mOutObservers.removeObserver(observer);
			updateInternalObserver();
		}
	}

	public void GetRecentSelectedUsers(IGetRecentSelectedUsersCallback callback) {
		Check.ensureInMainThread();
		nativeGetRecentSelectedUsers(mNativeHandle, callback);
	}

	/**
	 * Synchronous int read of the native sync state.
	 */
	public int GetSyncState(){
		Check.ensureInMainThread();
		return nativeGetSyncState(mNativeHandle);
	}

	public void FetchAllUserToMemory(){
		Check.ensureInMainThread();
		nativeFetchAllUserToMemory(mNativeHandle);
	}

	public void ClearAllUserMemory(){
		Check.ensureInMainThread();
		nativeClearAllUserMemory(mNativeHandle);
	}

	//是否以汉字排序
	public void SetChineseMode(boolean isEnabled){
		Check.ensureInMainThread();
		nativeSetChineseMode(mNativeHandle, isEnabled);
	}

	public void KickPCOut(int nType, IKickPcOutCallback callback){
		Check.ensureInMainThread();
		nativeKickPCOut(mNativeHandle, nType, callback);
	}

	public void QueryPCState(IQueryPcStateCallback callback){
		Check.ensureInMainThread();
		nativeQueryPCState(mNativeHandle, callback);
	}

	/**
	 * Null mobileNum or customAttrInfo is replaced by a fresh default message, so
	 * MessageNano.toByteArray always receives an object and the native side always gets a byte
	 * array for both fields.
	 */
	public void ModifyUserInfo(String nickname, Common.PhoneItem mobileNum, String aliasName, int gender, String wechatAccount, String signature,
			Common.CustomAttrInfo customAttrInfo, int scene, ICommonResultWithMessageCallback callback){
		Check.ensureInMainThread();
		if(mobileNum == null){
			mobileNum = new Common.PhoneItem();
		}

		if(customAttrInfo == null){
			customAttrInfo = new Common.CustomAttrInfo();
		}

		nativeModifyUserInfoWithField(mNativeHandle, nickname, MessageNano.toByteArray(mobileNum), aliasName,
				gender, wechatAccount, signature, MessageNano.toByteArray(customAttrInfo), scene, callback);
	}

	public void ModifyUserAvatar(String filePath, IModifyAvatarCallback callback){
		Check.ensureInMainThread();
		nativeModifyUserAvatar(mNativeHandle, filePath, callback);
	}

	public void ReportWakeUp(){
		Check.ensureInMainThread();
		nativeReportWakeUp(mNativeHandle);
	}

	public void UpdateDeviceToken(String token){
		Check.ensureInMainThread();
		nativeUpdateDeviceToken(mNativeHandle, token);
	}

	public void GetMainDepartmentWithUser(User user, IGetMainDepartmentWithUserCallback callback){
		Check.ensureInMainThread();
		nativeGetMainDepartmentWithUser(mNativeHandle, user, callback);
	}
	
	public void SearchEmailNick(String address, ISearchUserCallback callback1){
		Check.ensureInMainThread();
		nativeSearchEmailNick(mNativeHandle, address, callback1);
	}
	
	public void ReportUsage(long eventId, long eventCnt, IReportUsageCallback callback){
		Check.ensureInMainThread();
		nativeReportUsage(mNativeHandle, eventId, eventCnt, callback);
	}

	/**
	 * Unlike ModifyUserInfo, item gets no null substitution, so callers must pass a non-null
	 * PhoneItem to be serialized.
	 */
	public void GetVerifyCode(Common.PhoneItem item, ICommonResultWithMessageCallback callback){
		Check.ensureInMainThread();
		nativeGetVerifyCode(mNativeHandle, MessageNano.toByteArray(item), callback);
	}

	/**
	 * Two-step form: the PhoneItem and the code the user entered go together, with the result on
	 * IModifyMobileNumberCallback. The overload below sends only the item, calls a different
	 * native method and reports through ICommonResultWithMessageCallback.
	 */
	public void ModifyMobileNumber(Common.PhoneItem item, String code, IModifyMobileNumberCallback callback){
		Check.ensureInMainThread();
		nativeModifyMobileNumber(mNativeHandle, MessageNano.toByteArray(item), code, callback);
	}

	public void ModifyMobileNumber(Common.PhoneItem item, ICommonResultWithMessageCallback callback){
		Check.ensureInMainThread();
		nativeModifyMobile(mNativeHandle, MessageNano.toByteArray(item), callback);
	}

	public void SearchUserByMailAddress(String mailAddress, int scene, IGetUserByIdCallback callback){
		Check.ensureInMainThread();
		nativeSearchUserByMailAddress(mNativeHandle, mailAddress, scene, callback);
	}

	public void GetDepartmentUserMap(long[] Ids, IGetUserByIdCallback callback){
		Check.ensureInMainThread();
		nativeGetDepartmentUserMap(mNativeHandle, Ids, callback);
	}

	public void GetSubDepartmentUsers(Department department, IGetDepartmentUsersCallback callback, long lastPageToken, int pageSize){
		Check.ensureInMainThread();
		nativeGetSubDepartmentUsers(mNativeHandle, department, callback, lastPageToken, pageSize);
	}

	public void GetDepartmentFramework(long departId, IGetDepartmentUserIDMapCallback callback){
		Check.ensureInMainThread();
		nativeGetDepartmentFramework(mNativeHandle, departId, callback);
	}

	public void GetEmailType(String mailAddress, GetEmailTypeCallback callback1){
		Check.ensureInMainThread();
		nativeGetEmailType(mNativeHandle, mailAddress, callback1);
	}

	public void CheckEmailExist(String mailAddress, CheckEmailExistCallback callback){
		Check.ensureInMainThread();
		nativeCheckEmailExist(mNativeHandle, mailAddress, callback);
	}

	/**
	 * Synchronous int read; GetEmailType above is the asynchronous lookup that reports through a
	 * callback.
	 */
	public int getCachedEmailType(String mailAddress){
		Check.ensureInMainThread();
		return nativegetCachedEmailType(mNativeHandle, mailAddress);
	}

	public void SetUserEmail(String mailAddress, boolean is_auto, int custom_type, SetUserEmailCallback callback){
		Check.ensureInMainThread();
		nativeSetUserEmail(mNativeHandle, mailAddress, is_auto, custom_type, callback);
	}

	public void VerifyBizmailPassword(String mailAddress, String code, String password, VerifyBizmailCodePasswordCallback callback){
		Check.ensureInMainThread();
		nativeVerifyBizmailPassword(mNativeHandle, mailAddress, code, password, callback);
	}

	/**
	 * Java overload resolution on the ChangeEmailVerifyCodeCallback argument picks the
	 * three-argument nativeVerifyBizmailPassword declared with that callback type, not the
	 * four-argument password form used above.
	 */
	public void ChangeEmailVerifyCode(String mailAddress, String email, ChangeEmailVerifyCodeCallback callback){
		Check.ensureInMainThread();
		nativeVerifyBizmailPassword(mNativeHandle, mailAddress, email, callback);
	}

	public void VerifyCorpDefaultMail(String mailAddress, SetUserEmailCallback callback){
		Check.ensureInMainThread();
		nativeVerifyCorpDefaultMail(mNativeHandle, mailAddress, callback);
	}

	public void GetQQMailAliases(long vid, GetQQMailAliasesCallback callback){
		Check.ensureInMainThread();
		nativeGetQQMailAliases(mNativeHandle, vid, callback);
	}

	/**
	 * Synchronous counterpart of GetQQMailAliases, returning the array that native code has at the
	 * time of the call.
	 */
	public String[] GetCachedQQMailAliases(long vid){
		Check.ensureInMainThread();
		return nativeGetCachedQQMailAliases(mNativeHandle, vid);
	}

	public void SetExchangeMailBind(String mailAddress, boolean is_Exchange, SetUserEmailCallback callback){
		Check.ensureInMainThread();
		nativeSetExchangeMailBind(mNativeHandle, mailAddress, is_Exchange, callback);
	}

	public void SetEmailBind(String mailAddress, int custom_type, boolean alreadySavePwd,boolean isAuto, SetUserEmailCallback callback){
		Check.ensureInMainThread();
		nativeSetEmailBind(mNativeHandle, mailAddress, custom_type, alreadySavePwd, isAuto, callback);
	}

	public void SetEmailUnBind(String mailAddress, ISuccessCallback callback){
		Check.ensureInMainThread();
		nativeSetEmailUnBind(mNativeHandle, mailAddress, callback);
	}

	/**
	 * The user message is serialized with MessageNanoWrapper rather than MessageNano directly, and
	 * the bytes go to native code together with the type code from MemberOperType.
	 */
	public void managerMember(int type, WwUser.User user, boolean isMoveUser, ICommonResultWithMessageCallback callback){
		Check.ensureInMainThread();
		byte[] userData = MessageNanoWrapper.toByteArray(user);
		nativeManagerMember(mNativeHandle, type, userData, isMoveUser, callback);
	}

	/**
	 * 部门操作
	 * @param type      {@link PartyOperType}
	 * @param partyId   部门id
	 * @param name      部门名称
	 * @param order
	 */
	public void managerDepartment(int type, long partyId, String name, long order,
								  IDepartmentManagerCallback callback){
		// type should be one of the PartyOperType codes, for example PartyOper_Delete, which is 3.
		Check.ensureInMainThread();
		nativeManagerDepartment(mNativeHandle, type, partyId, name, order, callback);
	}

	/**
	 * 移动成员
	 */
	public void batchMoveMember(long[] vids, long[] toPartys,
								IDepartmentManagerCallback callback){
		// vids and toPartys go to native code as two separate arrays.
		Check.ensureInMainThread();
		nativeBatchMoveMember(mNativeHandle, vids, toPartys, callback);
	}

	/**
	 * 获取部门详情
	 */
	public void getDepartmentsByIds(long[] ids, IGetChildDepartmentsCallback callback){
		// Makes no main-thread check, and department details return through the same callback type
		// used for child departments.
		nativeDepartmentsByIds(mNativeHandle, ids, callback);
	}


	public void GetUserByMailAddress(String[] mailAddresses, IGetUserByIdCallback callback){
		Check.ensureInMainThread();
		nativeGetUserByMailAddress(mNativeHandle, mailAddresses, callback);
	}

	public void ModifyUserJob(String job, ICommonResultWithMessageCallback callback){
		nativeModifyUserJob(mNativeHandle, job, callback);
	}

	public void FetchExternJobEnable(ICommonResultCallback callback){
	}

	public void ModifyUserExternJob(String job, ICommonResultCallback callback){
	}

	public void CheckUserRealName(String name, String number, String issuer, String extra,
			ICommonResultCallback callback){
		nativeCheckUserRealName(mNativeHandle, name, number, issuer, extra, callback);
	}

	/**
	 * Synchronous boolean read straight from native code.
	 */
	public boolean IsLimitDisplayOrganization()
	{
		return nativeIsLimitDisplayOrganization(mNativeHandle);
	}

	public void GetIDCardInfo(IGetIDCardInfoCallback callback){
		// Wraps the caller's typed callback in a raw-bytes callback. Only result 0 leads to
		// parsing. Any other result gives a null IDCardInfo with that result code passed through,
		// and a parse failure also gives null but keeps result 0.
		nativeGetIDCardInfo(mNativeHandle, new ICommonResultDataCallback() {
			@Override
			public void onResult(int result, byte[] data) {
				Common.IDCardInfo idCardInfo = null;
				if(result == 0){
					try {
						idCardInfo = Common.IDCardInfo.parseFrom(data);
					} catch (InvalidProtocolBufferNanoException e) {
						LogUtil.warn(TAG, "GetIDCardInfo Exception. ", e);
					}
				}

				// The caller's callback may be null; the native result is then consumed without
				// any notification.
				if(callback != null){
					callback.onResult(result, idCardInfo);
				}
			}
		});
	}

	public void RevokeIDCardInfo(ICommonResultCallback callback){
		nativeRevokeIDCardInfo(mNativeHandle, callback);
	}

	public void UploadIdCardImage(String imagePath, IUploadImageCallback callback){
		nativeUploadIdCardImage(mNativeHandle, imagePath, callback);
	}

	public void uploadImage(String filePath, IUploadImageCallback callback){
		nativeUploadImage(mNativeHandle, filePath, callback);
	}

	public void GetMediaImage(String mediaId, ICommonResultDataCallback callback){
		nativeGetMediaImage(mNativeHandle, mediaId, callback);
	}

	/**
	 * 获取是否有可用红包
	 * @param back
	 */
	public void HasAvailbleHongbao(IHasAvailbleHongbaoCallBack back){
		Check.ensureInMainThread();
		nativeHasAvailbleHongbao(mNativeHandle, back);
	}

	/**
	 * 解绑微信
	 */
	public void SetUnBindWx(ICommonResultWithMessageCallback callback) {
		Check.ensureInMainThread();
		nativeSetUnBindWx(mNativeHandle, callback);
	}


	/**
	 * Each call creates a new bridge whose remembered states start at -1, so the first sync event
	 * it sees is always forwarded as a real change.
	 */
	private DepartmentServiceObserverInternal newInternalObserver()
	{
		return new DepartmentServiceObserverInternal() {
			private int mLastOldState = -1;
			private int mLastNewState = -1;
			@Override
			public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
				mOutObservers.Notify("OnSyncStateTempChanged", oldState, newState);
				if (mLastOldState != oldState.state || mLastNewState != newState.state) {
					mLastOldState = oldState.state;
					mLastNewState = newState.state;
					mOutObservers.Notify("OnSyncStateChanged", oldState, newState);
				}
			}
			// Left empty because OnSyncStateChanged above already turns every native event into a
			// temp notification; a native temp event itself is not forwarded.
			@Override
			public void OnSyncStateTempChanged(SyncDepartmentState oldDepartmentState, SyncDepartmentState newDepartmentState) {
			}
			@Override
			public void OnUserPropertyChanged(long vid) {
				mOutObservers.Notify("OnUserPropertyChanged", vid);
			}
		};
	}
	/**
	 * At most one bridge exists per service. It is created lazily, and once non-null it is reused
	 * both by reinstallObserver and by the null check in updateInternalObserver.
	 */
	private DepartmentServiceObserverInternal mInternalObserver = null;
	/**
	 * Registers the bridge only when there is at least one outside observer and no bridge yet, so
	 * repeated AddObserver calls register with native code just once.
	 */
	private void updateInternalObserver()
	{
		if (!mOutObservers.isEmpty() && mInternalObserver == null) {
			mInternalObserver = newInternalObserver();
			nativeAddObserver(mNativeHandle, mInternalObserver);
		}
	}

	/**
	 * Unlike updateInternalObserver, this always calls nativeAddObserver, even when a bridge
	 * already exists or the outside list is empty, so it can register the existing bridge again
	 * with native code.
	 */
	protected void reinstallObserver() {
		if (mInternalObserver == null) {
			mInternalObserver = newInternalObserver();
		}
		nativeAddObserver(mNativeHandle, mInternalObserver);
	}
	
	public int getCorpMembersCount(){
		Check.ensureInMainThread();
		return nativeGetCorpMembersCount(mNativeHandle);
	}
	
	/**
	 * Unregisters from native code but keeps the reference. After this, AddObserver will not
	 * register again, since mInternalObserver is non-null, and only reinstallObserver can.
	 */
	public void removeInernalObserver(){
		if (mInternalObserver != null) {
			nativeRemoveObserver(mNativeHandle, mInternalObserver);
		}
	}

	public void GetUserFieldInfoByField(long[] vids, int field, int contactScene,IGetUserByIdCallback2 callback)
	{
		nativeGetUserFieldInfoByField(mNativeHandle,vids,field,contactScene,callback);
	}

	/**
	 * cloudCheckVersion uses only two codes: 0 with a parsed response, or 1 with null for every
	 * kind of failure.
	 */
	public interface ICloudCheckVersionCallback{
		public void onCloudCheckVersion(int nErrCode, Upgrade.CheckMinVersionRsp cloudCheckVersionResp);
	}

	/**
	 * 版本更新
	 */
	public void getUpgradeInfo(String version, String language, long versionCode, long cdnCheckInterval, IUpgradeCallback callback) {
		// Native code returns the response as raw bytes. A nonzero result or null data gives
		// onUpgrade(null) without parsing, and the log line records the data length, or -1 when
		// data is null.
		nativeGetUpgradeInfo(mNativeHandle, version, language, versionCode, cdnCheckInterval, new IGetUpgradeInfoCallback() {
			@Override
			public void onResult(int result, byte[] data) {
				LogUtil.log(Log.INFO, TAG, "getUpgradeInfo onResult, errorCode: " + result
						+ ", resp: " + (data == null ? -1 : data.length));

				Upgrade.UpGradeInfoRsp upgradeInfoRsp = null;
				if(result != 0 || data == null) {
					if(callback != null) {
						callback.onUpgrade(null);
					}
					return;
				} else {
					// The catch takes any Throwable, so a failure while parsing or while building
					// the log line below also ends in onUpgrade(null) rather than propagating.
					try {
						upgradeInfoRsp = Upgrade.UpGradeInfoRsp.parseFrom(data);

						// The byte fields are turned into text with new String(byte[]), which uses
						// the platform default charset.
						LogUtil.log(Log.INFO, TAG, "getUpgradeInfo, appVersion: " + new String(upgradeInfoRsp.appversion)
								+ ", upgradeType: " + upgradeInfoRsp.upgradetype + ", upgradeUrl: " + new String(upgradeInfoRsp.upgradeUrl)
								+ ", upgradeTips: " + new String(upgradeInfoRsp.upgradeTips) + ", upgradeTitle: " + new String(upgradeInfoRsp.upgradeTitle)
								+ ", upgradeTimes: " + upgradeInfoRsp.upgradeTimes + ", upgradeInterval: " + upgradeInfoRsp.upgradeInterval
								+ ", checkUpgradeTips: " + new String(upgradeInfoRsp.checkUpgradeTips) + ", checkUpgradeTitle: "  + new String(upgradeInfoRsp.checkUpgradeTitle)
								+ ", silentUpgradeTitle: " + new String(upgradeInfoRsp.silentUpgradeTitle) + ", silentUpgradeDescription: " + new String(upgradeInfoRsp.silentUpgradeDescription)
								+ ", silentUpgradeUrl: " + new String(upgradeInfoRsp.silentUpgradeUrl) + ", isResPoint: " + upgradeInfoRsp.isRedPoint);

						if(callback != null) {
							callback.onUpgrade(upgradeInfoRsp);
						}
					} catch (Throwable tr) {
						LogUtil.logWithThrowable(Log.WARN, TAG, "parse UpGradeInfoRsp failed!", tr);
						if (callback != null) {
							callback.onUpgrade(null);
						}
					}
				}
			}
		});

	}

	/**
	 * 云部署检查版本
	 */
	public void cloudCheckVersion(String version, String language, ICloudCheckVersionCallback callback){
		// The callback is used without a null check on every path, so callers must supply one.
		final ICloudCheckVersionCallback checkVersionCallback = callback;
		nativeCloudCheckVersion(mNativeHandle, version, language, new ICommonResultDataCallback() {
			@Override
			public void onResult(int result, byte[] data) {
				LogUtil.info(TAG, "cloudCheckVersion code:", result);
				// A nonzero native result is folded into error code 1, so the original value
				// reaches only the log line above.
				if (result == 0){
					if (data != null) {
						try {
							Upgrade.CheckMinVersionRsp resp = Upgrade.CheckMinVersionRsp.parseFrom(data);
							checkVersionCallback.onCloudCheckVersion(0,resp);
						}catch(Throwable tr){
							LogUtil.logWithThrowable(Log.WARN, TAG, "parse CheckMinVersionRsp failed!", tr);
							checkVersionCallback.onCloudCheckVersion(1,null);
						}
					} else {
						LogUtil.info(TAG, "cloudCheckVersion data is null");
						checkVersionCallback.onCloudCheckVersion(1,null);
					}
				} else {
					checkVersionCallback.onCloudCheckVersion(1,null);
				}
			}
		});
	}

	public boolean IsUserHiddenInArch(User user){
		return  nativIsUserHiddenInArch(mNativeHandle,user);
	}
	
	/**
	 * Runs on the finalizer thread when this object is collected. It frees the bridge observer,
	 * drops it, and zeroes the handle so the body runs at most once. The argument 15 to Free is
	 * passed as is. The assert fires only with assertions enabled.
	 */
	@Override
	protected void finalize()
	{
		assert(mNativeHandle != 0);
		if (mNativeHandle != 0) {
			if (mInternalObserver != null) {
				mInternalObserver.Free(15);
				mInternalObserver = null;
			}
			mNativeHandle = 0;
		}
	}
	
	/**
	 * Every native declaration below takes the handle from mNativeHandle as its first argument,
	 * named ptr, nNativeHandle or nativeHandle.
	 */
	private native void nativeSyncDepartment(long ptr, ISyncDepartmentCallback callback,boolean isFull);
	private native void nativeRefreshUserByIds(long ptr, long[] vids, IGetUserByIdCallback callback);
	private native void nativeRefreshUserByIdWithScene(long ptr, long[] vids, User[] departmentArray, int sceneId, long sceneType, String sceneContent, IGetUserByIdCallback callback);
	private native void nativeGetUserFieldInfoByField(long ptr, long[] vids, int field, int sceneId, IGetUserByIdCallback2 callback2);
	private native void nativeGetParentDepartment(long ptr, Department department, IGetParentDepartmentCallback callback);
	private native void nativeGetParentDepartmentsChain(long ptr, Department department, IGetParentDepartmentsChainCallback callback);
	/**
	 * Overloaded by argument type: a single Department pairs with the chain callback, and an array
	 * pairs with the string chain callback.
	 */
	private native void nativeGetParentDepartmentsChain(long ptr, Department[] departmentArray, IGetParentDepartmentsChainStringCallback callback);

	private native void nativeGetParentDepartmentsChainUseCache(long ptr, long[] did, IGetParentDepartmentsChainStringCallback callback);
	private native void nativeGetChildDepartments(long ptr, Department department, IGetChildDepartmentsCallback callback);

	private native void nativeGetChildDepartmentsAndUsers(long ptr, Department department, IGetChildDepartmentsAndUsersCallback callback, boolean bForceAsyncRemote);

	private native void nativeGetChildDepartmentsAndUsersSub(long ptr, Department department,
			IGetChildDepartmentsAndUsersCallback callback, long pageToken, int pageSize, boolean bForceAsyncRemote);

	private native void nativeGetUserDepartments(long ptr, User user, IGetUserDepartmentsCallback callback);
	private native void nativeGetSubUserDepartments(long ptr, Department department, IGetUserDepartmentsCallback callback,
			long pageToken, int pageSize, boolean bForceAsyncRemote);
	private native void nativeGetDepartmentUsers(long ptr, Department department, IGetDepartmentUsersCallback callback);
	private native void nativeSearchHighlightContacts(long ptr, String keyword, ISearchUserCallback callback);

	private native void nativeSearchExternalContacts(long ptr, String keyword, IGetUserByIdCallback callback);


	private native void nativeSearchUsers(long ptr, String keyword, ISearchUserCallback callback);
	private native void nativeSearchDepartmentAndHighlightContacts(long ptr, String keywords, ISearchUserCallback2 returnToClientCallback, ISearchDepartmentCallback returnToClientCallback0);
	private native void nativeSearchDepartmentChainAndHighlightContacts(long ptr, String keywords, ISearchUserCallback callback1, ISearchDepartmentChainCallback callback2);

	private native User nativeLoginUser(long ptr);
	
	/**
	 * Registration and removal use the DepartmentServiceObserverInternal bridge, not the outside
	 * observers, which only ever live in the Java weak list.
	 */
	private native void nativeAddObserver(long ptr, DepartmentServiceObserverInternal observer);
	private native void nativeRemoveObserver(long ptr, DepartmentServiceObserverInternal observer);

    private native void nativeFetchOnlineStatus(long ptr, long vid, IFetchOnlineStatusCallback callback);
	private native void nativeBatchFetchOnlineStatus(long ptr, long[] vids);
	private native int nativeGetPCOnlineStatus(long ptr, long vid);
	private native void nativeGetRecentSelectedUsers(long ptr, IGetRecentSelectedUsersCallback callback);
	private native int  nativeGetSyncState(long ptr);
	private native void nativeFetchAllUserToMemory(long ptr);
	private native void nativeClearAllUserMemory(long ptr);
	private native void nativeSetChineseMode(long ptr, boolean isEnabled);
	private native void nativeKickPCOut(long ptr, int invokeType, IKickPcOutCallback callback);
	private native void nativeQueryPCState(long ptr, IQueryPcStateCallback callback);

	private native void nativeQueryPCOnlineState(long ptr, boolean bForce, IQueryPcOnlineStateCallback callback);	// 请求pc在线状态
	private native void nativeModifyUserInfoWithField(long ptr, String nickname, byte[] mobileNum, String aliasName,
			int gender, String wechatAccount, String signature, byte[] customAttrInfo, int scene, ICommonResultWithMessageCallback callback);
	private native void nativeModifyUserAvatar(long ptr, String filePath, IModifyAvatarCallback callback);
	private native void nativeReportWakeUp(long ptr);
	private native void nativeUpdateDeviceToken(long ptr, String token);
	private native void nativeGetMainDepartmentWithUser(long ptr, User user, IGetMainDepartmentWithUserCallback callback);
	private native void nativeSearchEmailNick(long ptr, String address, ISearchUserCallback callback1);
	private native void nativeReportUsage(long ptr, long eventId, long eventCnt, IReportUsageCallback callback);
	private native void nativeGetVerifyCode(long ptr, byte[] item, ICommonResultWithMessageCallback callback);
	private native void nativeModifyMobileNumber(long ptr, byte[] item, String code, IModifyMobileNumberCallback callback);
	private native void nativeModifyMobile(long ptr, byte[] item, ICommonResultWithMessageCallback callback);
	private native void nativeSearchUserByMobileNumber(long ptr, String phoneStr, int sceneID, IGetUserByIdCallback callback);
	private native void nativeSearchUserByMailAddress(long ptr, String mailAddress, int sceneID, IGetUserByIdCallback callback);

	private native int  nativeGetCorpMembersCount(long ptr);
	private native void nativeGetDepartmentUserMap(long ptr, long[] Ids, IGetUserByIdCallback callback);
	private native void nativeGetSubDepartmentUsers(long ptr, Department department, IGetDepartmentUsersCallback callback, long lastPageToken, int pageSize);
	private native void nativeGetDepartmentFramework(long ptr, long departId, IGetDepartmentUserIDMapCallback callback);
	private native void nativeGetEmailType(long ptr, String mailAddress, GetEmailTypeCallback callback1);
	private native void nativeCheckEmailExist(long ptr, String mailAddress, CheckEmailExistCallback callback);
	private native int nativegetCachedEmailType(long ptr, String mailAddress);
	private native void nativeSetUserEmail(long ptr, String mailAddress, boolean is_auto, int custom_type, SetUserEmailCallback callback);
	/**
	 * The two nativeVerifyBizmailPassword overloads differ in arity and callback type, which
	 * decides whether ChangeEmailVerifyCode or VerifyBizmailPassword reaches native code.
	 */
	private native void nativeVerifyBizmailPassword(long ptr, String mailAddress, String code, ChangeEmailVerifyCodeCallback callback);
	private native void nativeVerifyBizmailPassword(long ptr, String mailAddress, String code, String password, VerifyBizmailCodePasswordCallback callback);
	private native void nativeVerifyCorpDefaultMail(long ptr, String mailAddress, SetUserEmailCallback callback);
	private native void nativeGetQQMailAliases(long ptr, long vid, GetQQMailAliasesCallback callback);
	private native String[] nativeGetCachedQQMailAliases(long ptr, long vid);
	private native void nativeSetExchangeMailBind(long ptr, String mailAddress, boolean is_Exchange, SetUserEmailCallback callback);
	private native void nativeSetEmailBind(long ptr, String mailAddress, int custom_type, boolean alreadySavePwd,boolean isAuto, SetUserEmailCallback callback);
	private native void nativeSetEmailUnBind(long ptr, String mailAddress, ISuccessCallback callback);

	private native void nativeManagerMember(long ptr, int type, byte[] user, boolean isMoveUser, ICommonResultWithMessageCallback callback);
	private native void nativeManagerDepartment(long ptr, int type, long id, String name, long parentId,
												IDepartmentManagerCallback callback);
	private native void nativeBatchMoveMember(long ptr, long[] vids, long[] toPartys,
											  IDepartmentManagerCallback callback);

	private native void nativeDepartmentsByIds(long ptr, long[] ids, IGetChildDepartmentsCallback callback);

	/**
	 * Scene1 and Scene2 differ only in whether sceneValue is a String or a long, matching the two
	 * GetUserByIdWithScene overloads.
	 */
	private native void nativeGetUserByIdWithScene1(long nNativeHandle, long[] vids, int field, long type,  String sceneValue, IGetUserByIdCallback callback);
	private native void nativeGetUserByIdWithScene2(long nNativeHandle, long[] vids, int field, long type,  long sceneValue, IGetUserByIdCallback callback);
	private native void nativeGetUserByIdWithConversation(long nNativeHandle, long[] vids, int field, long conversationId, IGetUserByIdCallback callback);

	private native void nativeGetUserByMailAddress(long nNativeHandle, String[] mailAddress,
			IGetUserByIdCallback callback);

	private native void nativeModifyUserJob(long nNativeHandle, String jobName,
			ICommonResultWithMessageCallback callback);

	private native void nativeCheckUserRealName(long nNativeHandle, String name, String number,
			String issuer, String extra, ICommonResultCallback callback);

	/**
	 * Reports raw bytes; GetIDCardInfo parses them into Common.IDCardInfo before the caller sees
	 * them.
	 */
	private native void nativeGetIDCardInfo(long nNativeHandle, ICommonResultDataCallback callback);

	private native void nativeRevokeIDCardInfo(long nNativeHandle, ICommonResultCallback callback);

	private native void nativeUploadIdCardImage(long nNativeHandle, String imagePath, IUploadImageCallback callback);

	private native void nativeUploadImage(long nNativeHandle, String filePath, IUploadImageCallback callback);

	private native void nativeGetMediaImage(long nNativeHandle, String arg1, ICommonResultDataCallback callback);

	private native boolean nativeIsLimitDisplayOrganization(long nNativeHandle);
	private native void nativeHasAvailbleHongbao(long nNativeHandle, IHasAvailbleHongbaoCallBack back);
	private native void nativeSetUnBindWx(long nNativeHandle, ICommonResultWithMessageCallback back);

	/**
	 * Like nativeGetIDCardInfo, this returns raw bytes, and cloudCheckVersion parses them as
	 * Upgrade.CheckMinVersionRsp.
	 */
	private native void nativeCloudCheckVersion(long nativeHandle, String version, String language, ICommonResultDataCallback callback);

	private native boolean nativIsUserHiddenInArch(long nativeHandle,User user);

	/**
	 * Reports raw bytes through IGetUpgradeInfoCallback, and getUpgradeInfo parses them as
	 * Upgrade.UpGradeInfoRsp.
	 */
	private native void nativeGetUpgradeInfo(long nNativeHandler, String version, String language, long versionCode, long cdnCheckInterval, IGetUpgradeInfoCallback callback);

	
}
