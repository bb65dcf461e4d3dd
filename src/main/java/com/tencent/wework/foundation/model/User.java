/*
 * Wraps a native user object, referenced by a long handle, in a Java model that caches the user's
 * protobuf record and derives names, Wechat details and attribute flags from it. getInfo pulls the
 * serialized record from the native layer whenever mInfoChanged is set, and most accessors reach
 * the record through checkUserInfoExist or getInfo. External observers sit in a weak list; the
 * first registration attaches one internal observer to the native user, which marks the cache
 * stale and forwards each event. Parcelling passes a copied native handle rather than the data,
 * and finalize releases the handle, moving to the main thread when an internal observer must be
 * detached first.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;

import unnamed.MainThreadHelper;
import unnamed.StringUtils;
import unnamed.Logger2;
import unnamed.AppContext;

public class User extends NativeHandleHolder implements Parcelable {

    public static final long CORPID_FROM_OTHERS_WECHAT = 1970325098024145L;

    /**
     * mInfoChanged starts true, so the first getInfo call fetches the record from this handle.
     */
    private User(long handle) {
        init(handle);
    }

    /**
     * The long read here is the handle that writeToParcel obtained from nativeCopy, so this
     * instance wraps its own native copy; marking the info changed forces a fresh fetch.
     */
    private User(Parcel source) {
        init(source.readLong());
        mInfoChanged = true;
    }

    @Override
    public String toString() {
        // Prints only the handle, so toString never calls into the native layer or touches the
        // cached record.
        String ret = " handle," + mNativeHandle;
        return ret;
    }

    private void init(long handle) {
        // A zero handle is logged with a stack trace, but init does not throw and stores the
        // handle as given.
        if (handle == 0) {
            Logger2.error("Model", "handle = 0");
            Logger2.warnStackTrace("invalid handle", "");
        }

        mNativeHandle = handle;
    }

    @Override
    protected void finalize() {
        assert (mNativeHandle != 0);

        if (mNativeHandle != 0) {
            // With no internal observer the handle is freed right away on the finalizer thread;
            // otherwise the whole cleanup is posted to the main thread, and the Runnable keeps
            // this object reachable until it runs.
            if (mInternalObserver == null) {
                Free(6);

                mNativeHandle = 0;
            } else {
                MainThreadHelper.post(new Runnable() {

                    @Override
                    public void run() {
                        if (mInternalObserver != null) {
                            // The observer is detached from the native user before its own native
                            // object is freed, and the user handle is freed last.
                            nativeRemoveObserver(mInternalObserver);

                            mInternalObserver.Free(10);

                            mInternalObserver = null;
                        }

                        Free(6);

                        mNativeHandle = 0;
                    }
                });
            }
        }
    }

    /**
     * 信息被标记为已变更时，从原生层重新读取并缓存
     */
    public WwUser.User getInfo() {
        // The unsynchronized check skips the lock once the record is cached; the check inside the
        // lock keeps two threads from both fetching. The flag is cleared before the fetch, so an
        // observer event that arrives during the fetch sets it again and the next call refetches.
        // A null result restores the flag so the next call retries. Any throwable is logged and
        // the last cached value, which may be null, is returned.
        try {
            if (mInfoChanged) {
                synchronized (User.this) {
                    if (mInfoChanged) {
                        mInfoChanged = false;
                        mInfo = requestInfo();
                        if (mInfo == null) {
                            mInfoChanged = true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.warn(TAG, "getInfo t: ", e);
        }

        return mInfo;
    }

    public void setInfo(WwUser.User pbUser) {
        // Uses the same lock as getInfo, so a fetch cannot interleave with this write.
        // mInfoChanged is left as it is, so if it is already set, the next getInfo replaces this
        // value with whatever the native layer returns.
        synchronized (User.this) {
            mInfo = pbUser;
            nativeSetInfo(MessageNano.toByteArray(pbUser));
        }
    }

    private WwUser.User requestInfo() {
        WwUser.User u = null;
        try {
            // Null bytes or a parse failure yields null, and that null also overwrites mInfo, so a
            // failed read clears the cache.
            byte[] data = nativeGetInfo();
            if (data != null) {
                u = WwUser.User.parseFrom(data);
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "requestInfo: ", e);
        }
        mInfo = u;
        return mInfo;
    }

    public void ReplaceObserver(IUserObserver obs) {
        // Keeps one slot for an observer set through this method. The previous occupant is removed
        // before the new one is added, and observers registered with AddObserver are not affected.
        synchronized (mOutObservers) {
            if (mSingleObserver != null) {
                mOutObservers.removeObserver(mSingleObserver);
            }

            mSingleObserver = obs;

            mOutObservers.addObserver(mSingleObserver);

            updateInternalObserver();
        }
    }

    public void AddObserver(IUserObserver obs) {
        synchronized (mOutObservers) {
            mOutObservers.addObserver(obs);

            updateInternalObserver();
        }
    }

    public void RemoveObserver(IUserObserver obs) {
        synchronized (mOutObservers) {
            // Removing the last observer does not detach the internal observer, because
            // updateInternalObserver only creates one. It stays attached until finalize.
            mOutObservers.removeObserver(obs);

            updateInternalObserver();
        }
    }

    private void updateInternalObserver() {
        // Only runs when at least one external observer exists and no internal one does, so the
        // native user gets at most one observer from each User. Each callback sets mInfoChanged
        // before notifying, so a listener that calls getInfo inside its handler gets a refetched
        // record.
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = new UserObserverInternal() {

                @Override
                public void onPropertyChanged(User mUser) {
                    mInfoChanged = true;

                    mOutObservers.Notify("onPropertyChanged", mUser);
                }

                @Override
                public void onOnlineStatusChange(User mUser, int mStatus) {
                    mInfoChanged = true;

                    mOutObservers.Notify("onOnlineStatusChange", mUser, mStatus);
                }

            };

            nativeAddObserver(mInternalObserver);
        }
    }

    /**
     * Unparcelling goes through the private Parcel constructor, which adopts the copied handle.
     */
    public final static Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }

    };

    /**
     * A non-static inner class, so its callbacks write the enclosing User's fields. As a
     * NativeHandleHolder it owns a native object, which finalize frees separately.
     */
    abstract class UserObserverInternal extends NativeHandleHolder implements IUserObserver {
        private UserObserverInternal() {
        }
    }

    private native void nativeTestNotify(long notifyHandle);

    private static native User nativeTestNewUser();

    private native long nativeCopy(long handle);

    private native void nativeSetInfo(byte[] u);

    private native byte[] nativeGetInfo();

    private native long nativeGetRemoteId();

    public long getRemoteId() {
        // Queried from the native layer on every call, not read from the cached record.
        return nativeGetRemoteId();
    }

    private native void nativeAddObserver(UserObserverInternal o);

    private native void nativeRemoveObserver(UserObserverInternal o);

    private native int nativeGetExtraAttr(long userPointer);

    private native int nativePersonConvType();

    public int getPersonConvType() {
        return nativePersonConvType();
    }

    public boolean hasWechatInfo() {
        // True only when a record exists with extras, Wechat contact info and an openid of at
        // least one byte.
        return checkUserInfoExist() && mInfo.extras != null && mInfo.extras.contactInfoWx != null && mInfo.extras.openid != null && mInfo.extras.openid.length > 0;
    }

    public String getWechatOpenId() {
        if (!checkUserInfoExist()) {
            return "";
        }

        if (mInfo.extras == null) {
            return "";
        }
        // The openid is stored as bytes and converted with bytesToStringSafe.
        return StringUtils.bytesToStringSafe(mInfo.extras.openid);
    }

    public WwUser.User getWechatInfo() {
        if (checkUserInfoExist() && mInfo.extras != null && mInfo.extras.contactInfoWx != null) {
            return mInfo.extras.contactInfoWx;
        }
        return null;
    }

    public long getExtraWechatRemoteId() {
        // Returns 0 when the record, its extras or the Wechat contact info is missing.
        if (checkUserInfoExist() && mInfo.extras != null && mInfo.extras.contactInfoWx != null) {
            return mInfo.extras.contactInfoWx.remoteId;
        }
        return 0;
    }

    public String getExtraWechatHeadUrl() {
        if (!checkUserInfoExist()) {
            return "";
        }

        if (mInfo.extras != null && mInfo.extras.contactInfoWx != null) {
            return mInfo.extras.contactInfoWx.avatorUrl;
        }
        return "";
    }

    public String getExtraRecommendNickName() {
        if (!checkUserInfoExist()) {
            return "";
        }

        if (mInfo != null) {
            return mInfo.recommendNickName;
        }
        return "";
    }

    public String getExtraWechatName() {
        if (!checkUserInfoExist()) {
            return "";
        }

        if (mInfo.extras != null && mInfo.extras.contactInfoWx != null) {
            return mInfo.extras.contactInfoWx.name;
        }
        return "";
    }

    public int getExtraWechatAttribute() {
        // Needs the nested extras of the Wechat contact as well; returns 0 when any level is
        // missing.
        if (checkUserInfoExist() && mInfo.extras != null && mInfo.extras.contactInfoWx != null && mInfo.extras.contactInfoWx.extras != null) {
            return mInfo.extras.contactInfoWx.extras.attribute;
        }
        return 0;
    }

    public String getExtraWechatRealRemark() {
        if (!checkUserInfoExist()) {
            return "";
        }

        if (mInfo.extras != null && mInfo.extras.contactInfoWx != null && mInfo.extras.contactInfoWx.extras != null) {
            // The Wechat remark is stored as bytes, one level deeper than the head URL and the
            // name.
            return StringUtils.bytesToStringSafe(mInfo.extras.contactInfoWx.extras.realRemark);
        }
        return "";
    }

    public String getExtraWechatMobile() {
        if (!checkUserInfoExist()) {
            return "";
        }

        if (mInfo.extras != null && mInfo.extras.contactInfoWx != null) {
            return mInfo.extras.contactInfoWx.mobile;
        }
        return "";
    }

    public boolean isConversationApi() {
        // Uses the same test as isFilterUser: the top 16 bits of the remote id equal 20.
        return isAppUser(getRemoteId());
    }

    public boolean isFilterUser() {
        return isAppUser(getRemoteId());
    }

    public boolean isWeixinXidUser() {
        return isWeixinXidUser(getRemoteId());
    }

    public static boolean isWeixinXidUser(long remoteId) {
        // The arithmetic shift keeps the top 16 bits. For example, (30L << 48) | 12345 shifts down
        // to 30. A negative id shifts to a negative value, so it never matches.
        return 30 == (remoteId >> 48);
    }

    public static boolean isAppUser(long remoteId) {
        return 20 == (remoteId >> 48);
    }

    /**
     * Cached record; it is null until the first successful fetch and again after a failed one.
     */
    private WwUser.User mInfo = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only a handle to a native copy, not the record's bytes.
        long userHandle = nativeCopy(mNativeHandle);
        dest.writeLong(userHandle);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        if (o instanceof User) {
            final User rhs = (User) o;

            // Compares the cached records without fetching. The same reference, including both
            // null, counts as equal. Otherwise the users are equal only when both records exist
            // and share a remoteId.
            if (mInfo == rhs.mInfo) {
                return true;
            } else if (mInfo != null && rhs.mInfo != null) {
                ret = mInfo.remoteId == rhs.mInfo.remoteId;
            }
        }

        return ret;
    }

    public String mFullJobName = null;
    public String mSearchedMatchedStr = null;

    /**
     * Set by the constructors and by observer callbacks; getInfo clears it when it refetches.
     */
    private boolean mInfoChanged = true;

    private UserObserverInternal mInternalObserver;

    private WeakObserverList<IUserObserver> mOutObservers = new WeakObserverList<IUserObserver>();

    private IUserObserver mSingleObserver = null;

    private static final String TAG = "User";

    public static User getTemp() {
        return (User) User.NewObject(6);
    }

    /**
     * One-slot static hand-off: getCacheUser returns the stored user and clears the slot, so a
     * second call returns null until another user is set.
     */
    public static void setCacheUser(User user) {
        sCacheUser = user;
    }

    public static User getCacheUser() {
        User u = sCacheUser;
        sCacheUser = null;

        return u;
    }

    private static User sCacheUser = null;

    private boolean checkUserInfoExist() {
        // Fetches only when nothing is cached. A stale non-null record is kept as it is, so
        // accessors that read mInfo directly after this check may see older data than those that
        // call getInfo.
        if (mInfo == null) {
            mInfo = getInfo();
        }
        return mInfo != null;
    }

    public String getUserRealName() {
        String realName = getRealName();
        // Falls back to getName when the real name is null or empty.
        return TextUtils.isEmpty(realName) ? getName() : realName;
    }

    public boolean isHasRealName() {
        if (checkUserInfoExist()) {
            // When the runtime switch is off, any user with a record counts as having a real name.
            if (AppContext.runtimeService.isWw160Showrealname()) {
                return !TextUtils.isEmpty(getRealName());
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是微信好友但未添加为联系人
     */
    public boolean isWechatStranger() {
        return isWechatStranger(getRemoteId());
    }

    public static boolean isWechatStranger(long id) {
        // Returns false when the contact service is unavailable.
        ContactService service = ContactService.getService();
        return service != null && service.IsWechatFriend(id) && !service.IsContactAdded(id);
    }

    public boolean isCircleCorpFriend() {
        return false;
    }

    public boolean isGroupCorpFriend() {
        return CorpGroupService.getService() != null ? CorpGroupService.getService().IsExistInGroup(this) : false;
    }

    public boolean isNeedShowRealName() {
        // Equivalent to isOutFriend, since isOutFriend already returns false without a record.
        return checkUserInfoExist() ? isOutFriend() : false;
    }

    public static String getDisplayName(User user) {
        return user != null ? user.getDisplayName() : "";
    }
 
    /**
     * @return 用户的可用姓名
     */
    public String getDisplayName() {
        // Uses an empty nickName, no English-first format, resource 0, and allows the colleague
        // remark.
        return getDisplayName("", false, 0);
    }

    /**
     * 外部用户显示实名；否则按 preferEnglish 在英文名与名称间选择，取不到时互为备选
     */
    public String getDisplayName(boolean preferEnglish) {
        String displayName = "";
        // Outside users get their real name, falling back to name. For example, with preferEnglish
        // set and an empty English name, getName is used instead.
        if (isNeedShowRealName()) {
            return getUserRealName();
        }

        if (preferEnglish && !isNickNameBlank()) {
            displayName = getEnglishName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = getName();
            }
        } else {
            displayName = getName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = getEnglishName();
            }
        }
        return displayName;
    }

    /**
     * 获取外部显示名称 优先级：好友备注 > 传入名称 > 昵称 > 实名
     */
    public String getExternalDisplayName(String realNamePmsg, boolean hideRemark) {
        String done = "";

        // When hideRemark is true the real remark is tried first; when it is false the remark is
        // skipped. Then the passed name is used, then the English name if isNickAvailable. A
        // Wechat stranger whose extra attribute is not 100 gets an empty string; anyone else gets
        // getUserRealName.
        if (hideRemark) {
            done = getRealRemark();
        }

        if (done.length() == 0) {
            done = StringUtils.toStringSafe(realNamePmsg);
            if (TextUtils.isEmpty(done)) {
                if (isNickAvailable()) {
                    done = getEnglishName();
                } else if (isWechatStranger() && getExtraAttr() != 100) {
                    done = "";
                } else {
                    done = getUserRealName();
                }
            }
        }

        return done;
    }

    public boolean isNickAvailable() {
        // Requires a non-blank English name and flag 512 in extras.attr2.
        return StringUtils.isBlankOrNull(getEnglishName()) ? false : hasExtraAttr2(512);
    }

    /**
     * @return 用户的可用姓名
     */

    public String getDisplayName(String nickName, boolean priorEngName, int resId) {
        return getDisplayName(nickName, priorEngName, resId, true);
    }

    public String getDisplayName(String nickName, boolean priorEngName, int resId, boolean useCircleCorpName) {
        // A non-empty nickName is returned unchanged unless an external name or a colleague remark
        // comes first. For an outside user the nickName is also passed to getExternalDisplayName,
        // which returns it when no remark is found.
        String displayName = nickName;
        // 外部联系人（非群组企业好友）先取外部显示名称

        if (this.isOutFriend() && !isGroupCorpFriend()) {
            String externalName = getExternalDisplayName(nickName, true);
            if (!TextUtils.isEmpty(externalName)) {
                return externalName;
            }
        }

        // 取同事备注
        if (useCircleCorpName) {
            // Reads the same realRemark bytes as getRealRemark.
            String colleagueRemark = getColleagueRealRemark();
            if (!TextUtils.isEmpty(colleagueRemark)) {
                return colleagueRemark;
            }
        }

        if (TextUtils.isEmpty(displayName)) {
            // isCircleCorpFriend and isCircleCorpUserEngNameMode both return false. So an outside
            // user in a group corp never gets English priority, and everyone else follows the
            // current corp's language setting.
            boolean priorEnglishName = this.isOutFriend() && (this.isCircleCorpFriend() || this.isGroupCorpFriend()) ? this.isCircleCorpUserEngNameMode() : isEngNameMode();
            String engName = this.getEnglishName();
            String zhName = this.getName();
            displayName = zhName;
            // Example: English name "Tom", name "Li", priorEngName true and English priority on
            // gives the resource formatted with ("Tom", "Li"); with English priority off, the
            // order is ("Li", "Tom"), used only when isNickNameBlank is false. If either name is
            // blank the formatted form is skipped, and the English name is used only when the name
            // is blank.
            if (priorEngName && !(StringUtils.isBlankOrNull(engName) || StringUtils.isBlankOrNull(zhName))) {
                if (priorEnglishName) {
                    // 英文名(中文名)
                    displayName = AppContext.getString(resId, engName, zhName);
                } else { // 中文名(英文名)
                    if (!isNickNameBlank()) {
                        displayName = AppContext.getString(resId, zhName, engName);
                    }
                }
            } else if (!(StringUtils.isBlankOrNull(engName) || StringUtils.isBlankOrNull(zhName))) {
                if (priorEnglishName && !isNickNameBlank()) {
                    displayName = engName;
                }
            } else if (!StringUtils.isBlankOrNull(engName)) {
                displayName = engName;
            }

            displayName = StringUtils.toStringSafe(displayName);
        }

        return displayName;
    }

    /**
     * @return 是否使用 英文(中文)
     */
    public boolean isCircleCorpUserEngNameMode() {
        return false;
    }

    /**
     * @return 当前企业是否使用英文名模式
     */
    public static boolean isEngNameMode() {
        // False when no current profile exists; otherwise compares the corp's language code with
        // 2.
        return Application.getInstance().GetProfileManager().checkCurrentProfileExist() && Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().language == 2;
    }

    /**
     * @return 手机号
     */
    public String getMobilePhone() {
        String rte = "";
        try {
            // Any throwable, such as a null record, is swallowed and "" is returned.
            rte = getInfo().mobile;
        } catch (Throwable e) {
        }

        return rte;
    }

    public boolean isNickNameBlank() {
        // The attr >= 0 guard treats a negative attr as having no flags; the same guard recurs in
        // the other flag checks.
        return checkUserInfoExist() && getInfo().attr >= 0 && AppContext.hasAnyFlag(getInfo().attr, 16384L);
    }

    public String getHeadUrl() {
        String rte = "";

        if (checkUserInfoExist()) {
            rte = getInfo().avatorUrl;
        }

        return rte;
    }

    public String getName() {
        String rte = "";

        if (checkUserInfoExist()) {
            rte = getInfo().name;
        }

        return rte;
    }

    public long getUserAttr() {
        long result = 0;

        if (checkUserInfoExist()) {
            result = getInfo().attr;
        }

        return result;
    }

    public String getZhName() {
        String rte = "";

        if (checkUserInfoExist()) {
            rte = isNeedShowRealName() ? getUserRealName() : getName();
        }

        return rte;
    }

    public String getEnglishName() {
        String rte = "";

        if (checkUserInfoExist()) {
            rte = getInfo().englishName;
        }

        return rte;
    }

    public boolean isOutFriend() {
        boolean result = false;
        if (checkUserInfoExist()) {
            long corpId = getCorpId();
            // A zero or negative corpid never counts as outside, nor does one equal to the
            // application's own corp id.
            result = (corpId > 0 && corpId != Application.getInstance().getCorpId());
        }

        return result;
    }

    /*
     * 认证用户和实名用户都是true
     */
    public boolean isVerfiedUser() {
        boolean result = false;
        if (checkUserInfoExist()) {
            // A clear 0x40 bit counts as verified. When it is set, the user still counts if the
            // user is in a corp group or has a real name.
            if ((mInfo.attr & 0x40L) != 64L) {
                result = true;
            } else if (isGroupCorpFriend()) {
                result = true;
            } else if (isHasRealName()) {
                result = true;
            }
        }
        return result;
    }

    public int getGender() {
        int result = 0;

        if (checkUserInfoExist()) {
            result = getInfo().gender;
        }

        return result;
    }

    public String getRealName() {
        String result = "";

        if (checkUserInfoExist()) {
            if (mInfo.extras != null) {
                // A null or empty real name is turned into "".
                result = mInfo.extras.realName;
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            result = "";
        }

        return result;
    }

    public int getExtraAttr() {
        // Read from the native layer through the handle, not from the cached record.
        return nativeGetExtraAttr(mNativeHandle);
    }

    public String getUnderVerifyName() {
        String result = "";

        if (checkUserInfoExist()) {
            if (mInfo.extras != null) {
                result = mInfo.extras.underVerifyName;
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            result = "";
        }

        return result;
    }

    public String getApplyContent() {
        String result = "";

        if (checkUserInfoExist()) {
            if (mInfo.extras != null) {
                result = mInfo.extras.newContactApplyContent;
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
            result = "";
        }

        return result;
    }

    public long getCorpId() {
        return checkUserInfoExist() ? getInfo().corpid : 0;
    }

    public boolean isInfoItemHide(int attr) {
        // Since && binds tighter than ||, a missing record counts as hidden. Otherwise the item is
        // hidden when a non-negative attr has any of the given flags.
        return getInfo() == null || getInfo().attr >= 0 && AppContext.hasAnyFlag(getInfo().attr, attr);
    }

    public String getJob() {
        return checkUserInfoExist() ? getInfo().job : "";
    }

    public boolean hasExtraAttr2(int attr) {
        // Each getInfo call here may refetch if the record was marked changed between calls.
        return getInfo() != null && (getInfo().extras != null) && (getInfo().extras.attr2 >= 0) && AppContext.hasAnyFlag(getInfo().extras.attr2, attr);
    }

    public long getExtraAttr2() {
        if (getInfo() != null && (getInfo().extras != null))
            return getInfo().extras.attr2;
        return 0;
    }

    public String getDescription() {
        return getInfo() != null && (getInfo().extras != null) ? StringUtils.toStringSafe(getInfo().extras.remarks) : "";
    }

    public String getRealRemark() {
        return (getInfo() != null) && (getInfo().extras != null) ? StringUtils.bytesToStringSafe(getInfo().extras.realRemark) : "";
    }

    public String getColleagueRealRemark() {
        // Reads the same realRemark field as getRealRemark.
        return (getInfo() != null) && (getInfo().extras != null) ? StringUtils.bytesToStringSafe(getInfo().extras.realRemark) : "";
    }

    public Common.SelfAttrInfo getSelfAttrInfo() {
        return checkUserInfoExist() && getInfo().extras != null ? getInfo().extras.externalCustomInfo : null;
    }

    public String getCorpName() {
        String name = "";
        try {
            // A missing record or extras throws here; the exception is swallowed and the name
            // stays "".
            name = StringUtils.bytesToString(getInfo().extras.corpExternalName);
        } catch (Exception e) {

        }
        return StringUtils.toStringSafe(name);
    }

    public long getMainUnitPartyId() {
        long id = 0;
        try {
            id = getInfo().mainUnitPartyid;
        } catch (Throwable e) {
        }

        return id;
    }

    public boolean isUserMobileFilterModeOn() {
        // Calls getExtraAttr2 twice and tests flag 64; a missing record gives 0, so the result is
        // false.
        return getExtraAttr2() >= 0 && AppContext.hasAnyFlag(getExtraAttr2(), 64L);
    }

    public boolean hasAttr(int attr) {
        // The int argument is widened to long before the flag test.
        return getInfo() != null && getInfo().attr >= 0 && AppContext.hasAnyFlag(getInfo().attr, attr);
    }
}
