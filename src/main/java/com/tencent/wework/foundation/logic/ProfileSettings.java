/*
 * Wraps a settings store held in native code and reached through the handle in mNativeHandle;
 * public methods reach private native methods with that handle, either directly or through other
 * members. Settings are read and written in two styles. One uses string keys through
 * getBool/setBool and the other typed methods, and contains first turns some keys into numeric
 * command ids through the static map. The other uses protobuf nano extensions of
 * Common.GlobalItem, whose field number is the command id and whose messages travel to
 * nativeGet/nativeSet as bytes. The string-key setters and setRemindSetting call UploadToServer
 * after every write; the other setters do not.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.callback.IGetSelfSignCertsCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Crtxcgi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.LogUtil;

public class ProfileSettings extends NativeHandleHolder {
	private static final String TAG = "ProfileSettings";
	/**
	 * Key strings are passed unchanged to the native string-key methods, so the constant's value,
	 * not its name, is what identifies the stored entry.
	 */
	public static final String KEY_STOP_APP_PUSH = "KEY_STOP_APP_PUSH";
	public static final String KEY_AUTO_PUSH = "KEY_AUTO_PUSH";
	public static final String KEY_NO_PUSH_AT_NIGHT = "KEY_NO_PUSH_AT_NIGHT";
	public static final String KEY_ONLY_STAR_CONTACT_ALERT = "KEY_ONLY_STAR_CONTACT_ALERT";
	public static final String KEY_ALLOW_STAR_CONTACT_NOTIFY = "KEY_ALLOW_STAR_CONTACT_NOTIFY";
	public static final String KEY_REST_CONFIG_CANCEL_AUTO_PUSH_DATA = "KEY_REST_CONFIG_CANCEL_AUTO_PUSH_DATA";
	public static final String KEY_REST_CONFIG_TIME_ZONE = "KEY_REST_CONFIG_TIME_ZONE";
	public static final String KEY_REST_TIME = "KEY_REST_TIME";
	public static final String KEY_REST_TIME_OUT = "KEY_REST_TIME_OUT";
	public static final String KEY_RECV_MAIL_TIPS = "KEY_RECV_MAIL_TIPS";
	public static final String KEY_BOOL_OUT_CONTACT = "KEY_BOOL_OUT_CONTACT";
	public final static String KEY_BOOL_RECOMMEND_FRIEND = "KEY_BOOL_RECOMMEND_FRIEND";
	public final static String KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE = "KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE";
	public static final String KEY_BOOL_VISITTINGCARD_MOBILE = "KEY_BOOL_VISITTINGCARD_MOBILE";
	public static final String KEY_BOOL_VISITTINGCARD_TELEPHONE = "KEY_BOOL_VISITTINGCARD_TELEPHONE";
	public static final String KEY_BOOL_VISITTINGCARD_MAIL = "KEY_BOOL_VISITTINGCARD_MAIL";
	/**
	 * The stored key ends in POST although the constant's name ends in JOB; any data persisted
	 * under this key uses the POST string.
	 */
	public static final String KEY_BOOL_VISITTINGCARD_JOB = "KEY_BOOL_VISITTINGCARD_POST";
	public static final String KEY_BOOL_APPLY_BANNER_HAS_CLICK = "KEY_BOOL_APPLY_BANNER_HAS_CLICK";
	public static final String KEY_BOOL_APPLY_BANNER_HAS_SHOW = "KEY_BOOL_APPLY_BANNER_HAS_SHOW";
	public static final String KEY_BOOL_ATTENDANCE_BANNER_HAS_CLICK = "KEY_BOOL_ATTENDANCE_BANNER_HAS_CLICK";
	public static final String KEY_BOOL_ATTENDANCE_BANNER_HAS_SHOW = "KEY_BOOL_ATTENDANCE_BANNER_HAS_SHOW";
	public static final String KEY_BOOL_WORKLOG_BANNER_HAS_CLICK = "KEY_BOOL_WORKLOG_BANNER_HAS_CLICK";
	public static final String KEY_BOOL_WORKLOG_BANNER_HAS_SHOW = "KEY_BOOL_WORKLOG_BANNER_HAS_SHOW";

	public static final String KEY_SHOW_MESSAGE_DETAIL = "KEY_SHOW_MESSAGE_DETAIL";

	/**
	 * 1018 休假设置
	 * 1011 勿扰时间设置
	 * {@link ProfileSettings#setString(String, String)}
	 * {@link ProfileSettings#setBool(String, boolean) }中的key也同样支持cmdid
	 */
	public static final String KEY_REST_CONFIG_SHORT_TIME_SEC = "KEY_REST_CONFIG_SHORT_TIME_SEC"; // 提醒时间：整数，单位秒
	public static final String KEY_REST_CONFIG_LONG_TIME_SEC = "KEY_REST_CONFIG_LONG_TIME_SEC"; // 勿扰持续时间：整数，单位秒
	public static final String KEY_REST_CONFIG_WORK_TIME_SEC = "KEY_REST_CONFIG_WORK_TIME_SEC"; // 当前时间：整数，单位秒
	public static final String KEY_REST_CONFIG_WORK_OFF_TIME_SEC = "KEY_REST_CONFIG_WORK_OFF_TIME_SEC"; // 设置休假到期时间：整数，单位秒
	public static final String KEY_REST_CONFIG_WORK_DAY_DATA = "KEY_REST_CONFIG_WORK_DAY_DATA"; // 排班设置：bool[]，0：不上班，1：上班，从周日开始
	public static final String KEY_OPEN_WORK_OFF_NO_DISTURB_MODE = "KEY_OPEN_WORK_OFF_NO_DISTURB_MODE"; // 1018 休假设置

	public static final String KEY_BOOL_ALLOW_INVITE = "KEY_BOOL_ALLOW_INVITE";
	public static final String KEY_BOOL_SYNC_SYS_CALENDAR = "KEY_BOOL_SYNC_SYS_CALENDAR";

	/**
	 * Maps some string keys to a command id written as a decimal string. Three keys share "1011"
	 * and three share "1018", so contains returns the same answer for every key in a group. Only
	 * contains consults this map; the getters and setters pass their key through unchanged.
	 */
	private static final Map<String, String> sStr2IntKeyMap;

	static {
		sStr2IntKeyMap = new HashMap<String, String>();
		sStr2IntKeyMap.put(KEY_REST_CONFIG_SHORT_TIME_SEC, "1011");
		sStr2IntKeyMap.put(KEY_REST_CONFIG_LONG_TIME_SEC, "1011");
		sStr2IntKeyMap.put(KEY_REST_CONFIG_WORK_TIME_SEC, "1011");
		sStr2IntKeyMap.put(KEY_REST_CONFIG_WORK_OFF_TIME_SEC, "1018");
		sStr2IntKeyMap.put(KEY_ALLOW_STAR_CONTACT_NOTIFY, "1018");
		sStr2IntKeyMap.put(KEY_OPEN_WORK_OFF_NO_DISTURB_MODE, "1018");
	}

	/**
	 * The assert only runs when assertions are enabled; otherwise a zero handle is stored as
	 * given.
	 */
	protected ProfileSettings(long nativeHandle) {
		assert nativeHandle != 0;

		mNativeHandle = nativeHandle;
	}

	/**
	 * 支持cmd或者key调用
	 *
	 * @param key
	 * @return
	 */
	public boolean contains(String key) {
		String keyTmp = key;
		// Example: contains(KEY_REST_CONFIG_LONG_TIME_SEC) queries "1011", while an unmapped key
		// such as KEY_AUTO_PUSH is queried as itself.
		if (sStr2IntKeyMap.containsKey(key)) {
			keyTmp = sStr2IntKeyMap.get(key);
		}
		return nativeContainsKey(mNativeHandle, keyTmp);
	}

	public boolean getBool(String key) {
		return nativeGetBool(mNativeHandle, key);
	}

	/**
	 * 支持cmd或者key调用
	 *
	 * @param key
	 * @param value
	 */
	public void setBool(String key, boolean value) {
		// The local write comes first, so the following upload includes the new value; each call
		// uploads once, so N consecutive sets trigger N uploads.
		nativeSetBool(mNativeHandle, key, value);
		UploadToServer();
	}

	public int getInt(String key) {
		return nativeGetInt(mNativeHandle, key);
	}

	/**
	 * 支持cmd或者key调用
	 *
	 * @param key
	 * @param value
	 */
	public void setInt(String key, int value) {
		nativeSetInt(mNativeHandle, key, value);
		UploadToServer();
	}

	public String getString(String key) {
		return nativeGetString(mNativeHandle, key);
	}

	/**
	 * 支持cmd或者key调用
	 *
	 * @param key
	 * @param value
	 */
	public void setString(String key, String value) {
		nativeSetString(mNativeHandle, key, value);
		UploadToServer();
	}

	/**
	 * Like the string-key setters, this pushes to the server right after the local write.
	 */
	public void setRemindSetting(RemindSetting setting) {
		nativeSetRemindSetting(mNativeHandle, setting);
		UploadToServer();
	}

	public Common.GlobalEmotionList getEmotionListSetting() {
		byte[] result = nativeGetEmotionListSetting(mNativeHandle);
		// A null from native and a failed parse both give null to the caller; both cases are
		// logged as warnings.
		if (result == null) {
			LogUtil.warn(TAG, "getEmotionListSetting null");
			return null;
		}
		Common.GlobalEmotionList resultValue = null;
		try {
			resultValue = Common.GlobalEmotionList.parseFrom(result);
		} catch (InvalidProtocolBufferNanoException e) {
			LogUtil.warn(TAG, "GlobalEmotionList parse err", e.getMessage());
		}

		return resultValue;
	}

	public RemindSetting getRemindSetting() {
		return nativeGetRemindSetting(mNativeHandle);
	}

	/**
	 * Called after each string-key write and after setRemindSetting; the star, favorite, gesture,
	 * second-auth and extension-based setters do not call it.
	 */
	public void UploadToServer() {
		nativeUploadToServer(mNativeHandle);
	}

	public void UpdateFromServer() {
		nativeUpdateFromServer(mNativeHandle);
	}

	public void GetContactWhiteList() {
		nativeGetContactWhiteList(mNativeHandle);
	}

	public boolean IsChatApplyLimitVid(long vid) {
		return nativeIsChatApplyLimitVid(mNativeHandle, vid);
	}

	public boolean IsChatApplyFreeVid(long vid) {
		return nativeIsChatApplyFreeVid(mNativeHandle, vid);
	}

	public long[] getContactStarList() {
		return nativeGetStarContacts(mNativeHandle);
	}

	/**
	 * Unlike isContactStar, the setters apply no check on vid, so zero or negative ids reach
	 * native code.
	 */
	public void setContactStar(long vid) {
		nativeStarContact(mNativeHandle, vid);
	}

	public void setContactStars(long[] vids) {
		nativeStarContacts(mNativeHandle, vids);
	}

	public void setContactUnStar(long vid) {
		nativeUnStarContact(mNativeHandle, vid);
	}

	public boolean isContactStar(long vid) {
		// Ids of zero or below return false without a native call; the favorite, department and
		// approved-chat checks below follow the same rule.
		if (vid <= 0) {
			return false;
		}

		return nativeIsStarContact(mNativeHandle, vid);
	}

	/**
	 * Returns a boxed Boolean; for ids of zero or below it is Boolean.FALSE. Other ids take the
	 * result of isContactStar, which repeats the same id check before calling native code.
	 */
	public Boolean isContactStarNew(long vid) {
		if (vid <= 0) {
			return false;
		}
		return isContactStar(vid);
	}

	public void setContactStarNew(long vid) {
		setContactStar(vid);
	}

	public void setContactUnStarNew(long vid) {
		setContactUnStar(vid);
	}

	public long[] getFavoriteCollectList() {
		return nativeGetFavoriteContacts(mNativeHandle);
	}

	public void setContactFavorite(long vid) {
		nativeFavoriteContact(mNativeHandle, vid);
	}

	public void setContactsFavorite(long[] vids) {
		nativeFavoriteContacts(mNativeHandle, vids);
	}

	public void setContactUnFavorite(long vid) {
		nativeUnFavoriteContact(mNativeHandle, vid);
	}

	public boolean isContactFavorite(long vid) {
		if (vid <= 0) {
			return false;
		}

		return nativeIsFavoriteContact(mNativeHandle, vid);
	}

	public long[] getFavoriteDepartments() {
		return nativeGetFavoriteDepartments(mNativeHandle);
	}

	public boolean isDepartmentFavorite(long departmentId) {
		if (departmentId <= 0) {
			return false;
		}
		return nativeIsFavoriteDepartment(mNativeHandle, departmentId);
	}

	public void setDepartmentFavorite(long departmentId) {
		nativeFavoriteDepartment(mNativeHandle, departmentId);
	}

	public void setDepartmentUnFavorite(long departmentId) {
		nativeUnFavoriteDepartment(mNativeHandle, departmentId);
	}

	public long[] getApprovedChatContactList() {
		return nativeGetApprovedChatContacts(mNativeHandle);
	}

	public boolean isApprovedChatContact(long vid) {
		if (vid <= 0) {
			return false;
		}

		return nativeIsApprovedChatContact(mNativeHandle, vid);
	}

	public boolean isRelaxTime() {
		return nativeIsRelaxTime(mNativeHandle);
	}

	public int getRelaxEndTime() {
		return nativeGetRelaxEndTime(mNativeHandle);
	}

	public Common.GlobalGesturePassword GetGesturePwd() {
		byte[] b = nativeGetGesturePwd(mNativeHandle);
		// Returns null when native gives no bytes or when parsing throws; the exception is dropped
		// without logging, unlike in GetAppSecondAuth.
		if (b != null) {
			try {
				return Common.GlobalGesturePassword
						.parseFrom(b);
			} catch (Exception e) {

			}
		}
		return null;
	}

	public void SetGestureEnable(boolean b) {
		nativeSetGestureEnable(mNativeHandle, b);
	}

	public void SetGesturePwd(int k) {
		// Read-modify-write: the stored message is reused so its other fields keep their values,
		// and only gesture is replaced. A fresh message is used when nothing is stored or it fails
		// to parse. No upload follows.
		Common.GlobalGesturePassword v = GetGesturePwd();
		if (v == null) {
			v = new Common.GlobalGesturePassword();
		}
		v.gesture = k;
		nativeSetGesturePwd(mNativeHandle,
				Common.GlobalGesturePassword.toByteArray(v));

	}

	public Common.GlobalAppSecondAuth GetAppSecondAuth() {
		byte[] b = nativeGetAppSecondAuth(mNativeHandle);
		if (b != null) {
			try {
				return Common.GlobalAppSecondAuth.parseFrom(b);
			} catch (Exception e) {
				LogUtil.warn(TAG, "GlobalAppSecondAuth parse err", e.getMessage());
			}
		}
		return null;
	}

	public void SetAppSecondAuth(long[] appidlist) {
		// Builds a new message rather than reading the stored one, so the whole appidlist is
		// replaced and any other stored fields are not carried over.
		Common.GlobalAppSecondAuth v = new Common.GlobalAppSecondAuth();
		v.appidlist = appidlist;
		nativeSetAppSecondAuth(mNativeHandle,
				Common.GlobalAppSecondAuth.toByteArray(v));
	}

	public void GetSelfSignCertsFromCache(
			final IGetSelfSignCertsCallback callback) {
		nativeGetSelfSignCertsFromCache(mNativeHandle, callback);
	}

	public void SetOtherCorpMsgNotifyType(int type) {
		nativeSetOtherCorpMsgNotifyType(mNativeHandle, type);
	}

	public int GetOtherCorpMsgNotifyType() {
		return nativeGetOtherCorpMsgNotifyType(mNativeHandle);
	}

	// 获取单元信息的回调接口
	public interface GetUnitInfoCallback {
		public void onGetUnitInfo(int errCode,
                                  List<Crtxcgi.SimpleUnitInfo> infos);
	}

	/**
	 * Parses each byte array into a SimpleUnitInfo in order. On the first failure it logs and
	 * returns the entries parsed so far. Example: with three arrays where the second is malformed,
	 * the list holds one entry.
	 */
	private static List<Crtxcgi.SimpleUnitInfo> transformData(byte[][] dataBytes) {
		final int dataCount = AppUtils.getArrayLength(dataBytes);
		List<Crtxcgi.SimpleUnitInfo> data = new ArrayList<Crtxcgi.SimpleUnitInfo>(dataCount);

		try {
			for (int i = 0; i < dataCount; ++i) {
				Crtxcgi.SimpleUnitInfo unit = Crtxcgi.SimpleUnitInfo.parseFrom(dataBytes[i]);
				data.add(unit);
			}
		} catch (Throwable e) {
			LogUtil.error(TAG, "transformData", "onResult", e);
			return data;
		}

		return data;
	}

	public void RefreshSelfSignCerts() {
		nativeRefreshSelfSignCerts(mNativeHandle);
	}

	/**
	 * getValue throws NativeGetException with ERROR_NOT_FOUND or ERROR_CMD_CONFLICTED;
	 * getValueNoThrow passes ERROR_UNKOWN for any other exception, such as a parse failure.
	 */
	public interface IExceptionHandler {
		public static final int ERROR_UNKOWN = 0;

		public static final int ERROR_NOT_FOUND = 1000;
		public static final int ERROR_CMD_CONFLICTED = 1001;

		public void handleException(int errCode, Exception e);
	}

	/**
	 * errorCode is package-private and read by getValueNoThrow to tell the handler which failure
	 * occurred.
	 */
	public static class NativeGetException extends IllegalArgumentException {
		int errorCode = 0;

		public NativeGetException(int errorCode, String string) {
			super(string);
			this.errorCode = errorCode;
		}
	}

	public boolean contains(Extension<Common.GlobalItem, Common.GlobalBool> in) {
		// The command id is the extension's field number, turned into a decimal string, the same
		// form as the values in sStr2IntKeyMap.
		int cmd = WireFormatNano.getTagFieldNumber(in.tag);
		return nativeContainsKey(mNativeHandle, String.valueOf(cmd));
	}

	public boolean getValueBool(
			Extension<Common.GlobalItem, Common.GlobalBool> in,
			boolean default_value) {
		// Any exception from getValue, including not-found, cmd mismatch or a parse error, yields
		// default_value, so callers cannot tell a stored false from a failure.
		try {
			return getValue(in).value;
		} catch (Exception e) {
			return default_value;
		}
	}

	public int getValueInt(Extension<Common.GlobalItem, Common.GlobalInt> in,
			int default_value) {
		try {
			return getValue(in).ivalue;
		} catch (Exception e) {
			return default_value;
		}
	}

	/**
	 * 业务调用该接口，不会抛异常出来
	 *
	 * @param in
	 * @param handler
	 * @return
	 */
	public <T> T getValueNoThrow(Extension<Common.GlobalItem, T> in,
			IExceptionHandler handler) {
		// t stays null on failure, so a null result means the read failed; the handler is optional
		// and is skipped when null.
		T t = null;
		try {
			t = getValue(in);
		} catch (Exception e) {
			LogUtil.error(TAG, "getValueNoThrow err: ", e.getMessage());
			int errorCode = 0;
			if (e instanceof NativeGetException) {
				errorCode = ((NativeGetException) e).errorCode;
			}
			if (handler != null) {
				handler.handleException(errorCode, e);
			}
		}
		return t;
	}

	/**
	 * 业务默认调用，有异常会throw出来
	 *
	 * @param in
	 * @return
	 * @throws Exception
	 */
	public <T> T getValue(Extension<Common.GlobalItem, T> in) throws Exception {

		// A protobuf tag packs (field number << 3) | wire type, so the field number is the tag
		// shifted right by three. Example: tag 8090 gives 8090 >> 3 = 1011.
		int cmd = WireFormatNano.getTagFieldNumber(in.tag);
		byte[] outBytes = nativeGet(mNativeHandle, cmd);

		// Null and zero-length results are treated the same, as a missing entry with code 1000.
		if (null == outBytes || outBytes.length == 0) {
			throw new NativeGetException(
					IExceptionHandler.ERROR_NOT_FOUND,
					"nativeGet cmd=" + cmd + " not found");
		} else {
			Common.GlobalItem nativeItem = Common.GlobalItem
					.parseFrom(outBytes);
			// The parsed item carries its own cmd; if it differs from the requested one, code 1001
			// is thrown instead of reading an extension from the wrong item.
			if (nativeItem.cmd != cmd) {
				throw new NativeGetException(
						IExceptionHandler.ERROR_CMD_CONFLICTED,
						"nativeGet Common.GlobalItem.cmd=" + nativeItem.cmd
								+ "diff from in.cmd=" + cmd);
			}
			return nativeItem.getExtension(in);
		}
	}

	public boolean setValueBool(
			Extension<Common.GlobalItem, Common.GlobalBool> in, boolean value) {
		// Returns true only when setValue finishes; exceptions are dropped without logging, unlike
		// in setValueNoThrow.
		boolean ret = false;
		try {
			Common.GlobalBool b = new Common.GlobalBool();
			b.value = value;
			setValue(in, b);
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	public boolean setValueInt(
			Extension<Common.GlobalItem, Common.GlobalInt> in, int value) {
		boolean ret = false;
		try {
			Common.GlobalInt i = new Common.GlobalInt();
			i.ivalue = value;
			setValue(in, i);
			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * 业务默认调用，不会抛异常
	 *
	 * @param in
	 * @param value
	 */
	public <T extends MessageNano> boolean setValueNoThrow(
			Extension<Common.GlobalItem, T> in, T value) {
		// Same write as setValue, but any exception is logged and reported as false.
		try {
			setValue(in, value);
			return true;
		} catch (Exception e) {
			LogUtil.error(TAG, "setValueNoThrow err: ", e);
			return false;
		}
	}

	/**
	 * 底层调用，会抛异常
	 *
	 * @param in
	 * @param value
	 */
	public <T extends MessageNano> void setValue(
			Extension<Common.GlobalItem, T> in, T value) throws Exception {
		// The value message is serialized on its own, not wrapped in a GlobalItem, and passed with
		// the command id; getValue, by contrast, expects GlobalItem bytes back from nativeGet. No
		// server upload follows this write.
		int cmd = WireFormatNano.getTagFieldNumber(in.tag);
		nativeSet(mNativeHandle, cmd, MessageNano.toByteArray(value));
		LogUtil.debug(TAG, "setValue cmd: ", cmd, " value: ", value);
	}

	/**
	 * Every native method takes the handle as its first argument, and each is called only through
	 * the wrappers above.
	 */
	private native boolean nativeContainsKey(long handle, String key);

	private native byte[] nativeGet(long handle, int cmd);

	private native void nativeSet(long handle, int cmd, byte[] value);

	private native boolean nativeGetBool(long handle, String key);

	private native void nativeSetBool(long handle, String key, boolean value);

	private native int nativeGetInt(long handle, String key);

	private native void nativeSetInt(long handle, String key, int value);

	private native String nativeGetString(long handle, String key);

	private native void nativeSetString(long handle, String key, String value);

	private native byte[] nativeGetEmotionListSetting(long handle);

	private native void nativeSetRemindSetting(long handle,
			RemindSetting setting);

	private native RemindSetting nativeGetRemindSetting(long handle);

	private native void nativeUploadToServer(long handle);

	private native void nativeUpdateFromServer(long handle);

	private native void nativeGetContactWhiteList(long handle);

	private native boolean nativeIsChatApplyLimitVid(long handle, long vid);

	private native boolean nativeIsChatApplyFreeVid(long handle, long vid);

	private native long[] nativeGetStarContacts(long handle);

	private native void nativeStarContact(long handle, long vid);

	private native void nativeStarContacts(long handle, long[] vids);

	private native void nativeUnStarContact(long handle, long vid);

	private native boolean nativeIsStarContact(long handle, long vid);

	private native long[] nativeGetFavoriteContacts(long handle);

	private native void nativeFavoriteContact(long handle, long vid);

	private native void nativeFavoriteContacts(long handle, long[] vids);

	private native void nativeUnFavoriteContact(long handle, long vid);

	private native boolean nativeIsFavoriteContact(long handle, long vid);

	private native long[] nativeGetFavoriteDepartments(long handle);

	private native boolean nativeIsFavoriteDepartment(long handle,
			long department_id);

	private native void nativeFavoriteDepartment(long handle, long department_id);

	private native void nativeUnFavoriteDepartment(long handle,
			long department_id);

	private native long[] nativeGetApprovedChatContacts(long handle);

	private native boolean nativeIsApprovedChatContact(long handle, long vid);

	private native boolean nativeIsRelaxTime(long handle);

	private native int nativeGetRelaxEndTime(long handle);

	private native byte[] nativeGetGesturePwd(long handle);

	private native void nativeSetGestureEnable(long handle, boolean enable);

	private native void nativeSetGesturePwd(long handle, byte[] value);

	private native byte[] nativeGetAppSecondAuth(long handle);

	private native void nativeSetAppSecondAuth(long handle, byte[] value);

	private native void nativeGetSelfSignCertsFromCache(long handle,
			IGetSelfSignCertsCallback callback);

	private native void nativeSetOtherCorpMsgNotifyType(long handle,
			int notify_type);

	private native int nativeGetOtherCorpMsgNotifyType(long handle);

	private native void nativeRefreshSelfSignCerts(long handle);

	private native void nativeSetEmotionListSetting(long handle, byte[] value);

}
