/*
 * Answers questions about the logged-in user's corp and about other corps for the rest of the app,
 * and holds a few values for the login session. Most static checks read the current profile's
 * CorpConfig through getCorpConfig, which is null while logged out, so each check picks its own
 * fallback for that case; several are also forced by AppConfig flags or by debug values from the
 * native Application. Facts about other corps come from ContactService's brief-info cache through
 * getCorpBriefInfo, which on a miss starts an asynchronous fetch, returns a blank placeholder at
 * once, and later publishes "event_topic_corp_name_update" and calls the caller's callback. The
 * single instance from getInstance keeps the session fields set by its setters and the department
 * cache, and the short methods near the end only delegate to earlier checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Longs;
import com.tencent.wework.enterprisemgr.controller.CurrentEnterpriseInfoActivity;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.zhengwu.wuhan.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnterpriseManager {

    /**
     * Lazy double-checked singleton; volatile makes the fully built instance visible to threads
     * that skip the lock.
     */
    private static volatile EnterpriseManager instance = null;
    public static boolean featureFlagOne = true;
    public static boolean featureFlagTwo = true;
    /**
     * Set by setPendingTimestamp; hasPendingGuide treats any non-zero value as pending and
     * clearPendingGuide resets it to 0.
     */
    private static long pendingTimestamp = 0L;
    /**
     * The session values below start as null and are only stored and returned by their setters and
     * getters; nothing in this class derives them.
     */
    private ApplicationRecordWrapper currentCorpUser = null;
    private EnterpriseEntity currentEnterprise = null;
    private List<EnterpriseEntity> enterpriseList = null;
    private List<GrandLogin.RecommCorpVidInfo> recommCorpList = null;
    private GrandLogin.VirtualRecommCorpVidInfo virtualRecommCorp = null;
    private Common.IDCardInfo idCardInfo = null;
    /**
     * Filled only when getCorpBriefInfo finds an entry in ContactService's cache, keyed by corp
     * id; emptied by clearCorpBriefInfoCache.
     */
    private HashMap<Long, GrandLogin.CorpBriefInfo> corpBriefInfoCache = new HashMap();
    /**
     * Returned as is by getDepartments, so callers hold the live map and see later changes to it.
     */
    private Map<Long, List<Department>> departmentsCache = new HashMap();
    private Map<Long, Department> departmentById = new HashMap();

    private EnterpriseManager() {
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner one keeps two
     * threads that both saw null from each building an instance.
     */
    public static EnterpriseManager getInstance() {
        if (instance == null) {
            synchronized(FavoriteManager.class) {
                if (instance == null) {
                    instance = new EnterpriseManager();
                }
            }
        }
        return instance;
    }

    public ApplicationRecordWrapper getCurrentCorpUser() {
        return this.currentCorpUser;
    }

    public void setCurrentCorpUser(ApplicationRecordWrapper wrapper) {
        this.currentCorpUser = wrapper;
    }

    public void setCurrentEnterprise(EnterpriseEntity info) {
        this.currentEnterprise = info;
    }

    public EnterpriseEntity getCurrentEnterprise() {
        return this.currentEnterprise;
    }

    public void setEnterpriseList(List<EnterpriseEntity> list) {
        this.enterpriseList = list;
    }

    public List<EnterpriseEntity> getEnterpriseList() {
        return this.enterpriseList;
    }

    public void setRecommCorpList(List<GrandLogin.RecommCorpVidInfo> list) {
        this.recommCorpList = list;
    }

    public List<GrandLogin.RecommCorpVidInfo> getRecommCorpList() {
        return this.recommCorpList;
    }

    public void setVirtualRecommCorp(GrandLogin.VirtualRecommCorpVidInfo corp) {
        this.virtualRecommCorp = corp;
    }

    public GrandLogin.VirtualRecommCorpVidInfo getVirtualRecommCorp() {
        return this.virtualRecommCorp;
    }

    /**
     * Null whenever AccountManager reports no login, so every config-based check below must handle
     * null and falls back on its own default.
     */
    public static Corpinfo.CorpConfig getCorpConfig() {
        if (AccountManager.isLoggedIn()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            return profile.getCorpInfo();
        } else {
            return null;
        }
    }

    public static boolean isRoomOpen() {
        Corpinfo.CorpConfig info = getCorpConfig();
        // False when logged out or when the config carries no adminConfig.
        return null != info && null != info.adminConfig ? info.adminConfig.bRoomOpen : false;
    }

    /** The enterprise-wide voice switch: voice input is on unless the current corp closed chat. */
    public static boolean isVoiceAvailable() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || !info.isCloseChat;
    }

    /**
     * The config's licence flag, or false without a config; AppConfig.forceAuthedLicence turns
     * either result into true.
     */
    public static boolean  isAuthedLicence() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.bAuthedLicence : false;
        if (AppConfig.forceAuthedLicence) {
            result = true;
        }

        return result;
    }

    /**
     * False for a null user, a user without info, or corp id 0. For the logged-in corp it asks
     * isUserCorpAdmin, which reads the brief info's corpStat; for any other corp it uses
     * isCorpAdminOrMember, which accepts corpStat 2 or 5.
     */
    public static boolean isUserInSameCorp(User user) {
        boolean result = false;
        if (user != null && null != user.getInfo()) {
            long corpID = user.getCorpId();
            if (0L != corpID) {
                if (corpID == AccountManager.getCorpId()) {
                    result = isUserCorpAdmin(user);
                } else {
                    result = isCorpAdminOrMember(corpID);
                }
            }
        }

        return result;
    }

    private static boolean isUserCorpAdmin(User user) {
        // Goes through getCorpBriefInfo, so on a cache miss this reads the corpStat of a freshly
        // built placeholder while the fetch is still running.
        return 2 == getInstance().getCorpBriefInfo(user.getInfo().corpid).corpStat;
    }

    public static boolean isCurrentEnterpriseAdmin() {
        // Reads the session entity from EnterpriseService, not the currentEnterprise field kept on
        // this instance.
        EnterpriseEntity entity = EnterpriseService.getInstance().getCurrentEnterpriseEntity();
        return null != entity && entity.isCorpStatActive();
    }

    public static boolean isEnterpriseVerified(EnterpriseEntity entity) {
        if (entity != null && entity.isCorpStatActive()) {
        }

        return false;
    }

    /**
     * Returns "" when there is no session entity; the full-name and logo getters below follow the
     * same pattern.
     */
    public static String getCurrentShortName() {
        String corpName = "";
        EnterpriseEntity info = getInstance().getCurrentEnterpriseSession();
        if (null != info) {
            corpName = info.getCorpShortName();
        }

        return corpName;
    }

    public static String getCurrentFullName() {
        String corpShortName = "";
        EnterpriseEntity info = getInstance().getCurrentEnterpriseSession();
        if (null != info) {
            corpShortName = info.getCorpFullName();
        }

        return corpShortName;
    }

    public static String getCurrentCorpLogo() {
        String corpLogo = "";
        EnterpriseEntity info = getInstance().getCurrentEnterpriseSession();
        if (null != info) {
            corpLogo = info.getCorpLogo();
        }

        return corpLogo;
    }

    /**
     * Decided in order: the config's isCorpVerify flag wins; otherwise, unless AppConfig disables
     * the fallback, both the licence check and the current-admin check must pass. A non-null
     * MessageHandler.BooleanHolder.cachedValue then replaces the computed result, so isCorpVerify
     * true with cachedValue FALSE still gives false.
     */
    public static boolean isCorpVerified() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean res = false;
        if (null != info && info.isCorpVerify) {
            res = true;
        } else if (!AppConfig.isCorpVerifyDisabled()) {
            res = isAuthedLicence() && isCurrentEnterpriseAdmin();
        }

        return MessageHandler.BooleanHolder.cachedValue != null ? MessageHandler.BooleanHolder.cachedValue : res;
    }

    /**
     * Admin means the entity's admin vid equals its own vid; a mismatch is only logged, and a null
     * entity gives false.
     */
    public static boolean isEnterpriseAdmin(EnterpriseEntity info) {
        boolean result = false;
        if (null != info) {
            if (info.getAdminVid() == info.getVid()) {
                result = true;
            } else {
                LogUtil.debug("EnterpriseManagerEngine", "isEnterpriseAdmin():", false);
            }
        }

        return result;
    }

    public static boolean isDemoCorp() {
        Corpinfo.CorpConfig info = getCorpConfig();
        // True only when logged in and the config id is exactly 3.
        return null != info && info.id == 3;
    }

    public static boolean isAnonymousMessageEnabled() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean res = null != info ? info.anonymousmsgOpen : false;
        LogUtil.debug("EnterpriseManagerEngine", "isAnonymousMessageEnabled", res);
        return res;
    }

    public static long getCurrentCorpId() {
        return AccountManager.getCorpId();
    }

    public static boolean hasBbs() {
        Corpinfo.CorpConfig config = getCorpConfig();
        return null != config ? config.hasBbs : false;
    }

    /**
     * True only when the corp is bound and bindType is 1; a missing config, no binding, or any
     * other type gives false. isBoundToWework below is the same test for bindType 2.
     */
    public static boolean isBoundToThirdParty() {
        Corpinfo.CorpConfig config = getCorpConfig();
        boolean result = true;
        if (null != config && config.hasBind) {
            if (config.bindType != 1) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static boolean isBoundToWework() {
        Corpinfo.CorpConfig config = getCorpConfig();
        return null != config && config.hasBind && 2 == config.bindType;
    }

    /**
     * Ids of 0 or below always count as not current, even when AccountManager's corp id holds the
     * same value; the Alt variant is identical.
     */
    public static boolean isNotCurrentCorp(long corpId) {
        return corpId <= 0L || AccountManager.getCorpId() != corpId;
    }

    public static boolean isNotCurrentCorpAlt(long corpId) {
        return corpId <= 0L || AccountManager.getCorpId() != corpId;
    }

    /**
     * False while logged out, without asking ContactService at all.
     */
    public static boolean isContactAddedById(long vid) {
        return AccountManager.isLoggedIn() ? ContactService.getService().IsContactAdded(vid) : false;
    }

    /**
     * Looks the user up by remoteId; a null user or missing info gives false.
     */
    public static boolean isContactAdded(User user) {
        return null != user && null != user.getInfo() ? isContactAddedById(user.getInfo().remoteId) : false;
    }

    public static boolean isCircleCorpFriend(User user) {
        boolean result = false;
        if (null != user) {
            // Login here is tested through AccountInfo rather than AccountManager; logged out
            // gives false and nothing is logged.
            if (AccountInfo.isLoggedIn()) {
                result = CorpGroupService.getService().IsExistInGroup(user);
                LogUtil.debug("EnterpriseManagerEngine", "isCircleCorpFriend()", user.getRemoteId(), result);
            }

        }
        return result;
    }

    /**
     * Default callback: on errorCode 0 with data it publishes the corp-name update event, and a
     * failure while publishing is logged instead of thrown back into the service callback. The
     * returned bytes are not parsed here.
     */
    public static void refreshCorpBriefInfoList(long[] corpIds) {
        refreshCorpBriefInfoList(corpIds, new IGetCorpInfoListCallback() {
            public void onResult(int errorCode, byte[] infoList) {
                LogUtil.debug("EnterpriseManagerEngine", "RefreshCorpBriefInfoList errorCode: ", errorCode, " infoList size: ", infoList == null?0:infoList.length);
                if (0 == errorCode && infoList != null) {
                    try {
                        EventCenter.getInstance().publish("event_topic_corp_name_update", 100, 0, 0, (Object)null);
                    } catch (Throwable e) {
                        LogUtil.warn("EnterpriseManagerEngine", "RefreshCorpBriefInfoList ", e);
                    }
                }

            }
        });
    }

    /**
     * Passes the ids and callback straight to ContactService; no local cache is read or written.
     */
    public static void refreshCorpBriefInfoList(long[] corpIds, IGetCorpInfoListCallback callback) {
        ContactService.getService().RefreshCorpBriefInfoList(corpIds, callback);
    }

    /**
     * False without a config; the result is logged on every call.
     */
    public static boolean isMobileSecurityMode() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean isFilterMode = null != info ? info.isCorpFiltermode : false;
        LogUtil.debug("EnterpriseManagerEngine", "isMobileSecurityMode: ", isFilterMode);
        return isFilterMode;
    }

    /**
     * Variant without a callback, for callers that only want what is available now.
     */
    public GrandLogin.CorpBriefInfo getCorpBriefInfo(long corpID) {
        return this.getCorpBriefInfo(corpID, null);
    }

    /**
     * Never returns null. A ContactService cache hit is copied into corpBriefInfoCache and the
     * callback runs before returning. On a miss a one-id request is started and a new, empty
     * CorpBriefInfo is returned at once; the callback runs later with zero codes whether or not
     * the request succeeded, so callers must ask again to get the real data.
     */
    public GrandLogin.CorpBriefInfo getCorpBriefInfo(long corpID, CommonCallbacks.CommonCallback callback) {
        GrandLogin.CorpBriefInfo out = ContactService.getService().getCachedCorpBreifInfo(corpID);
        if (out != null) {
            // On a hit the object's licence flag is overwritten with AppConfig.forceAuthedLicence,
            // so with that flag false the cached object's own value is replaced by false.
            out.bAuthedLicence = AppConfig.forceAuthedLicence;
            this.corpBriefInfoCache.put(corpID, out);
            if (callback != null) {
                callback.onResult(0, 0, 0, "", (Object)null);
            }
        } else {
            // The response bytes are neither parsed nor stored here; only the update event is
            // published.
            ContactService.getService().GetCorpBriefInfoList(new long[]{corpID}, new IGetCorpInfoListCallback() {
                public void onResult(int errorCode, byte[] infoList) {
                    if (0 == errorCode && infoList != null) {
                        try {
                            EventCenter.getInstance().publish("event_topic_corp_name_update", 100, 0, 0, (Object)null);
                        } catch (Throwable e) {
                            LogUtil.warn("EnterpriseManagerEngine", "GetCorpBriefInfoList ", e);
                        }
                    }

                    if (callback != null) {
                        callback.onResult(0, 0, 0, "", (Object)null);
                    }

                }
            });
            // Placeholder until the requested info arrives
            out = new GrandLogin.CorpBriefInfo();
            if (AppConfig.forceAuthedLicence) {
                out.bAuthedLicence = true;
            }
        }

        return out;
    }

    public void clearCorpBriefInfoCache() {
        this.corpBriefInfoCache.clear();
    }

    /**
     * An empty id array completes the callback at once. Otherwise the HashSet drops duplicates and
     * ids already in ContactService's cache are removed, e.g. {7, 7, 9} with 9 cached requests
     * only {7}. If every id was cached, no request is sent and the callback is not called.
     */
    public void updateBriefCorpInfo(long[] corpIds, CommonCallbacks.CommonCallback callback) {
        if (AppUtils.isEmpty5(corpIds)) {
            if (callback != null) {
                callback.onResult(0, 0, 0, "", (Object)null);
            }

        } else {
            Set<Long> toBeFetchIds = new HashSet(Longs.asList(corpIds));
            Iterator it = toBeFetchIds.iterator();

            while(it.hasNext()) {
                long corpId = ((Long)it.next()).longValue();
                // Only ids missing from the ContactService cache are kept for the batch request
                // below.
                GrandLogin.CorpBriefInfo briefInfo = ContactService.getService().getCachedCorpBreifInfo(corpId);
                if (briefInfo != null) {
                    // Iterator.remove is the only way to drop elements during this loop; removing
                    // from the set directly would throw ConcurrentModificationException.
                    it.remove();
                }
            }

            LogUtil.debug("EnterpriseManagerEngine", "updateBriefCorpInfo", toBeFetchIds);
            if (!toBeFetchIds.isEmpty()) {
                ContactService.getService().GetCorpBriefInfoList(Longs.toArray(toBeFetchIds), new IGetCorpInfoListCallback() {
                    public void onResult(int errorCode, byte[] infoList) {
                        if (0 == errorCode && infoList != null) {
                            try {
                                EventCenter.getInstance().publish("event_topic_corp_name_update", 100, 0, 0, (Object)null);
                            } catch (Throwable e) {
                                LogUtil.warn("EnterpriseManagerEngine", "updateBriefCorpInfo ", e);
                            }
                        }

                        if (callback != null) {
                            callback.onResult(0, 0, 0, "", (Object)null);
                        }

                    }
                });
            }

        }
    }

    /**
     * Returns the corpName of whatever getCorpBriefInfo gives, which on a cache miss is the
     * placeholder's; the callback tells the caller when the fetch has finished.
     */
    public static String getCorpName(long corpId, CommonCallbacks.CommonCallback callback) {
        String res = "";
        GrandLogin.CorpBriefInfo info = getInstance().getCorpBriefInfo(corpId, callback);
        if (null != info) {
            res = info.corpName;
        }

        return res;
    }

    public static String getCorpName(long corpId) {
        return getCorpName(corpId, null);
    }

    /**
     * Ids of 0 or below give false. For the current corp with a session entity, that entity's
     * corpStat alone decides (2 or 5) and brief info is never read; without a session entity, or
     * for another corp, the brief info's corpStat is tested the same way.
     */
    public static boolean isCorpAdminOrMember(long corpID) {
        boolean result = false;
        if (corpID > 0L) {
            if (isCurrentCorp(corpID)) {
                EnterpriseEntity entity = getInstance().getCurrentEnterpriseSession();
                if (entity != null) {
                    if (entity.getCorpStat() == 2 || entity.getCorpStat() == 5) {
                        return true;
                    }

                    return result;
                }
            }

            GrandLogin.CorpBriefInfo info = getInstance().getCorpBriefInfo(corpID, null);
            if (null != info && (2 == info.corpStat || 5 == info.corpStat)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * A null user gives false; otherwise the user's corp id decides.
     */
    public static boolean isCorpAuthedForUser(UserInfo user) {
        boolean result = false;
        if (null == user) {
            return result;
        }

        result = isCorpAuthedLicence(user.getCorpId());
        return result;
    }

    /**
     * The current corp uses the config-based isAuthedLicence with its force flag; other positive
     * ids use the brief info's flag, which getCorpBriefInfo sets from AppConfig.forceAuthedLicence
     * on cache hits.
     */
    public static boolean isCorpAuthedLicence(long corpId) {
        boolean result = false;
        if (corpId > 0L) {
            if (isCurrentCorp(corpId)) {
                result = isAuthedLicence();
            } else {
                GrandLogin.CorpBriefInfo info = getInstance().getCorpBriefInfo(corpId, null);
                if (null != info) {
                    result = info.bAuthedLicence;
                }
            }
        }

        return result;
    }

    /**
     * Full-name variant with no override; returns null rather than "" when the user or its info is
     * missing. The short-name variant below differs only in isFull.
     */
    public static String getMaskedCorpName(User user) {
        String corpName = null;
        if (null != user && null != user.getInfo()) {
            corpName = getMaskedCorpName(user, true, "");
        }

        return corpName;
    }

    public static String getMaskedShortCorpName(User user) {
        String corpName = null;
        if (null != user && null != user.getInfo()) {
            corpName = getMaskedCorpName(user, false, "");
        }

        return corpName;
    }

    /**
     * Matches one fixed corp id only.
     */
    public static boolean isStrangerCorp(long corpId) {
        return 1970325098024145L == corpId;
    }

    /**
     * Checks in order: the fixed stranger corp gets a replacement string resource, users with
     * isWeixinXidUser true get another string, the logged-in user (AccountManager vid equal to
     * remoteId) reads the session entity, and anyone else is wrapped from brief info. A non-empty
     * defaultShortName replaces the short name but never the full name. Returns null for a null
     * user or info, and "" when no entity is found.
     */
    public static String getMaskedCorpName(User user, boolean isFull, String defaultShortName) {
        String corpName = null;
        if (null != user && null != user.getInfo()) {
            if (isStrangerCorp(user.getInfo().corpid)) {
                corpName = AppUtils.getString(R.string.friend_add_wechat_stranger_corp_name_replacement);
            } else if (user.isWeixinXidUser()) {
                corpName = AppUtils.getString(R.string.common_wechat);
            } else {
                EnterpriseEntity entity = null;
                if (AccountManager.getVid() == user.getRemoteId()) {
                    entity = getInstance().getCurrentEnterpriseSession();
                } else {
                    GrandLogin.CorpBriefInfo briefInfo = getInstance().getCorpBriefInfo(user.getInfo().corpid, null);
                    if (null != briefInfo) {
                        entity = new EnterpriseEntity(briefInfo);
                    }
                }

                if (null != entity) {
                    if (isFull) {
                        corpName = entity.getCorpFullName();
                    } else {
                        LogUtil.debug("EnterpriseManagerEngine", "getMaskedCorpName", "defaultShortName", defaultShortName);
                        if (TextUtils.isEmpty(defaultShortName)) {
                            corpName = entity.getCorpShortName();
                        } else {
                            corpName = defaultShortName;
                        }
                    }
                } else {
                    LogUtil.error("EnterpriseManagerEngine", "getMaskedCorpName", "null == corpBriefInfo");
                    corpName = "";
                }
            }
        }

        return corpName;
    }

    /**
     * Unlike the three-argument version this skips the stranger, isWeixinXidUser and self checks
     * and always goes through getCorpBriefInfo, passing the callback on so the caller learns when
     * a missing entry has been fetched.
     */
    public static String getMaskedCorpName(User user, boolean isFull, String defaultShortName, CommonCallbacks.CommonCallback callback) {
        String corpName = null;
        if (null != user && null != user.getInfo()) {
            GrandLogin.CorpBriefInfo briefInfo = getInstance().getCorpBriefInfo(user.getInfo().corpid, callback);
            if (null != briefInfo) {
                EnterpriseEntity entity = new EnterpriseEntity(briefInfo);
                if (isFull) {
                    corpName = entity.getCorpFullName();
                } else if (TextUtils.isEmpty(defaultShortName)) {
                    corpName = entity.getCorpShortName();
                } else {
                    corpName = defaultShortName;
                }

                LogUtil.debug("EnterpriseManagerEngine", "getMaskedCorpName", corpName);
            } else {
                LogUtil.error("EnterpriseManagerEngine", "getMaskedCorpName", "null == corpBriefInfo");
                corpName = "";
            }
        }

        return corpName;
    }

    /**
     * Plain equality, so unlike isNotCurrentCorp a non-positive id matches when AccountManager's
     * corp id has the same value.
     */
    public static boolean isCurrentCorp(long corpId) {
        return AccountManager.getCorpId() == corpId;
    }

    public static void initCorpData() {
    }

    public static void enableOutContact() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_OUT_CONTACT", true);
    }

    /**
     * Needs both a contact list of type 5 in ContactService and the external-contact switch from
     * isExternalContactOpen.
     */
    public static boolean hasExternalContactList() {
        return ContactService.getService().HasContactList(5) && isExternalContactOpen();
    }

    private static boolean isOpenExternalContact() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info ? info.isOpenExternalContact : false;
    }

    public static boolean hasContactList() {
        return ContactService.getService().HasContactList(4);
    }

    /**
     * False while logged out; otherwise the sync result from the profile's ContactService for list
     * type 4, the same type hasContactList checks.
     */
    public boolean syncContactList() {
        return AccountManager.isLoggedIn() ? Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetContactService().SyncContactList(4) : false;
    }

    /**
     * While the useShowOutFriendSetting item is off the corp config decides; while it is on, the
     * showOutFriend setting decides regardless of the corp.
     */
    public static boolean isExternalContactOpen() {
        return !SettingItem.useShowOutFriendSetting.get().booleanValue() ? isOpenExternalContact() : SettingItem.showOutFriend.get().booleanValue();
    }

    public static boolean canShowExternalContact() {
        return isExternalContactOpen() && hasContactList();
    }

    public static boolean isOrganizationDisplayable() {
        // Inverts DepartmentService's limit flag, so a limited organization is not displayable.
        return !DepartmentService.getDepartmentService().IsLimitDisplayOrganization();
    }

    public static boolean isReserved() {
        return false;
    }

    public void setIdCardInfo(Common.IDCardInfo info) {
        this.idCardInfo = info;
    }

    public Common.IDCardInfo getIdCardInfo() {
        return this.idCardInfo;
    }

    /**
     * Reads EnterpriseService on each call; the currentEnterprise field set on this class plays no
     * part.
     */
    public EnterpriseEntity getCurrentEnterpriseSession() {
        return EnterpriseService.getInstance().getCurrentEnterpriseEntity();
    }

    public static boolean isWeworkCorp() {
        // Compares against one fixed corp id and gives false while logged out; isWeworkEnterprise
        // below applies the same id to a given entity.
        return AccountManager.isLoggedIn() && 1970325010981265L == AccountManager.getCorpId();
    }

    public static boolean isWeworkEnterprise(EnterpriseEntity entity) {
        return null != entity && 1970325010981265L == entity.getCorpId();
    }

    /**
     * Scans the config's thirdApp array and returns the first entry whose thirdappid is 1; null
     * when logged out, when the array is null or empty, or when no entry matches.
     */
    public static Corpinfo.ThirdApplication getThirdApplication() {
        if (AccountManager.isLoggedIn()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            Corpinfo.CorpConfig config = profile.getCorpInfo();
            if (config != null && null != config.thirdApp && config.thirdApp.length > 0) {
                Corpinfo.ThirdApplication[] apps = config.thirdApp;
                int count = apps.length;

                for(int index = 0; index < count; ++index) {
                    Corpinfo.ThirdApplication thirdApp = apps[index];
                    if (1 == thirdApp.thirdappid) {
                        return thirdApp;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Each watermark check from here reads its own config flag, false without a config, and
     * AppConfig.forceWatermark forces it true.
     */
    public static boolean isRoomWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isOpenRoomWatermaking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    public static boolean isContactWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isContactWatermaking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    public static boolean isImageWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isImageWatermarking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    public static boolean isFileWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isFileWatermarking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    public static boolean isBbsWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isBbsWatermarking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    public static boolean isCalendarWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isCalendarWatermarking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    public static boolean isMailWatermarking() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.isMailWatermarking : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    /**
     * Forced by the same forceWatermark flag as the watermark checks, so forcing watermarks also
     * forces this download limit.
     */
    public static boolean isMobileFileDownloadLimited() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.mobileFileDlLimit : false;
        if (AppConfig.forceWatermark) {
            result = true;
        }

        return result;
    }

    /**
     * Appends one pipe string per leader item to the prefix, so two leaders give the prefix plus
     * two segments; with no config or an empty list only the prefix comes back.
     */
    public static String getLeaderItemDebugInfo() {
        String res = "leaderItemDebugInfo:";
        Corpinfo.CorpConfig info = getCorpConfig();
        if (null != info) {
            Corpinfo.LeaderItem[] leaderlist = info.leaderlist;
            if (null != leaderlist && leaderlist.length > 0) {
                Corpinfo.LeaderItem[] items = leaderlist;
                int count = leaderlist.length;

                for(int index = 0; index < count; ++index) {
                    Corpinfo.LeaderItem item = items[index];
                    res = res + StringUtils2.toPipeString("leader vid:", item.id, "white vids:", AppUtils.toLongList(item.whitevid), "idtype", item.idtype, "whitedepartid", AppUtils.toLongList(item.whitedepartid));
                }
            }
        }

        return res;
    }

    /**
     * Adds a single segment for the vid and departid lists; with no config or no msgcontrollist
     * only the prefix comes back.
     */
    public static String getMessageControlDebugInfo() {
        String res = "messageControlDebugInfo:";
        Corpinfo.CorpConfig info = getCorpConfig();
        if (null != info) {
            Corpinfo.MsgControlList msgcontrollist = info.msgcontrollist;
            if (null != msgcontrollist) {
                res = res + StringUtils2.toPipeString("vid", AppUtils.toLongList(msgcontrollist.vid), "departid", AppUtils.toLongList(msgcontrollist.departid));
            }
        }

        return res;
    }

    public static void openCurrentEnterpriseInfo(Context context) {
        AppUtils.startActivitySafely(context, CurrentEnterpriseInfoActivity.createIntent(context));
    }

    /**
     * Reads only ContactService's cache and never starts a fetch, so an uncached corp gives "".
     */
    public static String getCorpCardUrl(long corpId) {
        GrandLogin.CorpBriefInfo briefInfo = ContactService.getService().getCachedCorpBreifInfo(corpId);
        return null != briefInfo ? StringUtils2.toStringSafe(briefInfo.corpCardUrl) : "";
    }

    /**
     * 0 when there is no session entity.
     */
    public long getCurrentAdminVid() {
        EnterpriseEntity currentEnterpriseSession = this.getCurrentEnterpriseSession();
        if (currentEnterpriseSession == null) {
            return 0L;
        } else {
            return currentEnterpriseSession.getAdminVid();
        }
    }

    public static boolean alwaysFalse() {
        return false;
    }

    /**
     * A non-zero native debug value overrides the config: 1 forces true and any other non-zero
     * value forces false, so 2 gives false even when the corp turns it on.
     */
    public static boolean isContinuousReceipt() {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.continousReceipt : false;
        // A non-zero debug value overrides the corp setting
        int tmp = Application.getInstance().nativeIsDebugContinusReceipt();
        if (0 != tmp) {
            result = 1 == tmp;
        }

        return result;
    }

    /**
     * A true argument wins over both the config and the debug value; otherwise a non-zero debug
     * value overrides the config as in isContinuousReceipt.
     */
    public static boolean isForceReceipt(boolean isSingleMSgForceReceipt) {
        Corpinfo.CorpConfig info = getCorpConfig();
        boolean result = null != info ? info.forceReceipt : false;
        int tmp = Application.getInstance().nativeIsDebugForceReceipt();
        if (isSingleMSgForceReceipt) {
            result = true;
        } else if (0 != tmp) {
            result = 1 == tmp;
        }

        return result;
    }

    public static boolean isForceReceiptDefault() {
        return isForceReceipt(false);
    }

    /**
     * This and the next two checks default to true when logged out, unlike most checks here.
     */
    public static boolean isAccepted() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info ? info.isAccepted : true;
    }

    public static boolean isJoinNeedVerify() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info ? info.joinNeedVerify : true;
    }

    public static boolean isCreatedFromApp() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info ? info.bCreateFromApp : true;
    }

    public static boolean isSupportHongBao() {
        return AppUtils.isSupportHongBao();
    }

    /**
     * Allowed when there is no config or no secureinfo; otherwise bsave must be exactly 1, so 0 or
     * any other value forbids it. The next four checks follow the same rule for their own fields.
     */
    public static boolean isSaveAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 1 == info.secureinfo.bsave;
    }

    public static boolean isShareToWxAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 1 == info.secureinfo.bsharetowx;
    }

    public static boolean isOtherAgentAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 1 == info.secureinfo.btootheragent;
    }

    public static boolean isAgentToWxAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 1 == info.secureinfo.bagenttowx;
    }

    public static boolean isMailAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 1 == info.secureinfo.bmail;
    }

    /**
     * Here the field is a disable flag: allowed only when bdisablecopy is exactly 0; the
     * screenshot check below works the same way.
     */
    public static boolean isCopyAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 0 == info.secureinfo.bdisablecopy;
    }

    public static boolean isScreenshotAllowed() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null == info || null == info.secureinfo || 0 == info.secureinfo.bandroidscreenshots;
    }

    /**
     * The config's list names hidden fields: a field found in it gives false, while no config, no
     * list, or no match gives true.
     */
    public static boolean isExternalDisplayFieldVisible(int field) {
        Corpinfo.CorpConfig info = getCorpConfig();
        int[] externalDisplayFields = null != info ? info.externalDisplayFields : null;
        if (null != externalDisplayFields) {
            int[] fields = externalDisplayFields;
            int count = externalDisplayFields.length;

            // A listed field is hidden
            for(int index = 0; index < count; ++index) {
                int i = fields[index];
                if (i == field) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isReadBurnOpen() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info ? info.isOpenReadburn : false;
    }

    /**
     * A null pkgName becomes "" through nullToEmpty; the class-name getter below does the same for
     * clsName.
     */
    public static String getOpenAppPackageName() {
        String packageName = "";
        Corpinfo.CorpConfig info = getCorpConfig();
        if (null != info && null != info.openOtherAppInfo) {
            packageName = StringUtils.nullToEmpty(info.openOtherAppInfo.pkgName);
        }

        return packageName;
    }

    public static String getOpenAppClassName() {
        String className = "";
        Corpinfo.CorpConfig info = getCorpConfig();
        if (null != info && null != info.openOtherAppInfo) {
            className = StringUtils.nullToEmpty(info.openOtherAppInfo.clsName);
        }

        return className;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean isActivityBlocked(Activity activity) {
        return false;
    }

    /**
     * 0 while logged out; otherwise the key goes through toStringSafe before the profile lookup.
     */
    public static int getSystemInfoIntValue(String key) {
        int value = 0;
        if (AccountManager.isLoggedIn()) {
            value = Profile.getInstance().GetSystemInfoIntValueByKey(StringUtils2.toStringSafe(key));
        }

        return value;
    }

    /**
     * True only with a config whose connType is 1.
     */
    public static boolean isConnTypeWifi() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info && info.connType == 1;
    }

    /**
     * Reads DomainInfo rather than the corp config; false when it gives null.
     */
    public static boolean isWw170PcOnline() {
        WwLoginKeys.DomainsInfo info = DomainInfo.get();
        return null != info && info.ww170PcOnline;
    }

    /**
     * Stored as given; only zero versus non-zero matters to hasPendingGuide.
     */
    public static void setPendingTimestamp(long timeInSeconds) {
        pendingTimestamp = timeInSeconds;
    }

    /**
     * Reloads when the cache is empty or isForced is true, then returns the cached map itself
     * rather than a copy.
     */
    public Map<Long, List<Department>> getDepartments(boolean isForced) {
        if (this.departmentsCache == null || this.departmentsCache.isEmpty() || isForced) {
            this.loadDepartments();
        }

        return this.departmentsCache;
    }

    public void loadDepartments() {
    }

    /**
     * True only when AccountInfo reports a login and the cached group root list is non-null and
     * non-empty.
     */
    public static boolean hasCorpGroupRoot() {
        return AccountInfo.isLoggedIn() && null != CorpGroupService.getService().GetCachedGroupRootList() && CorpGroupService.getService().GetCachedGroupRootList().length > 0;
    }

    /**
     * Whether the contact list opens external friends in OutFriendListActivity.
     */
    public static boolean useOutFriendListActivity = true;

    /**
     * The methods from here on mostly return another check's result unchanged, so changing a
     * target check changes every method that delegates to it.
     */
    public static boolean isAdmin() {
        return isCurrentEnterpriseAdmin();
    }

    public static boolean isCurrentUserAdmin() {
        return isCurrentEnterpriseAdmin();
    }

    public static boolean isEnterpriseAdmin2(EnterpriseEntity info) {
        return isEnterpriseAdmin(info);
    }

    public static boolean isTencentEnterprise(EnterpriseEntity entity) {
        return isWeworkEnterprise(entity);
    }

    public static boolean isInternalCorp() {
        return isWeworkCorp();
    }

    public static boolean isSameCorp(long corpId) {
        return isCurrentCorp(corpId);
    }

    public static boolean isFriend(long vid) {
        return isContactAddedById(vid);
    }

    public static boolean isExternalCorpId(long corpId) {
        // True only when the id is not the current corp and isCorpAdminOrMember rejects it.
        return !isCurrentCorp(corpId) && !isCorpAdminOrMember(corpId);
    }

    /**
     * Both spellings read only the contact watermark flag, not the room, image or file ones.
     */
    public static boolean isWaterMaskEnabled() {
        return isContactWatermarking();
    }

    public static boolean isWaterMarkEnabled() {
        return isContactWatermarking();
    }

    public static boolean canSaveImage() {
        return isSaveAllowed();
    }

    public static boolean isSaveImageEnabled() {
        return isSaveAllowed();
    }

    public static boolean isImageSaveAllowed() {
        return isSaveAllowed();
    }

    public static boolean isShareToWxEnabled() {
        return isShareToWxAllowed();
    }

    public static boolean canShareToWechat() {
        return isShareToWxAllowed();
    }

    public static boolean isWechatShareEnabled() {
        return isShareToWxAllowed();
    }

    public static boolean isMobileFileLimitEnabled() {
        return isMobileFileDownloadLimited();
    }

    public static boolean canAddOutFriend() {
        return isExternalContactOpen();
    }

    public static boolean hasOutFriendEntry() {
        return hasExternalContactList();
    }

    public static boolean isNewFriendEntryEnabled() {
        return isExternalContactOpen();
    }

    public static boolean isOutFriendVisible() {
        return canShowExternalContact();
    }

    public static boolean isOutFriendSelectable() {
        return isExternalContactOpen();
    }

    public static boolean isOpenContactsEnabled() {
        return isExternalContactOpen();
    }

    /** Calls to external contacts go through the domain's voip service; without it they are refused. */
    public static boolean isExternalVoipDisabled() {
        // Negates AppUtils.isSupportVoip.
        return !AppUtils.isSupportVoip();
    }

    public static boolean hasAddContactPermission() {
        return isExternalContactOpen();
    }

    public static boolean canShowWechatContact() {
        return canShowExternalContact();
    }

    public static boolean isWorkmateEntryEnabled() {
        return isOrganizationDisplayable();
    }

    /**
     * Members are added from the phone only while the corp accepts new members.
     */
    public static boolean isAddMemberEnabled() {
        return isAccepted();
    }

    /**
     * Management from the phone is restricted in the corp's security (filter) mode, where only
     * the admin may still manage.
     */
    public static boolean isManageRestricted() {
        return isMobileSecurityMode();
    }

    public static boolean isManageAllowed() {
        return isCurrentEnterpriseAdmin();
    }

    public static boolean shouldBlockGroupCorpEntry(Activity activity) {
        return isActivityBlocked(activity);
    }

    public static void markAddFriendMenuEntered() {
        // Does nothing while logged out.
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_ADD_FRIEND_MENU_ENTERED", true);
        }
    }

    public static boolean isThirdAppEnabled() {
        return null != getThirdApplication();
    }

    public static boolean hasPendingGuide() {
        return 0 != pendingTimestamp;
    }

    public static void clearPendingGuide() {
        pendingTimestamp = 0;
    }

    /**
     * The short name of the current corp, or its full name when it has none.
     */
    public static String getDisplayCorpName() {
        EnterpriseEntity info = getInstance().getCurrentEnterpriseSession();
        if (null == info) {
            return "";
        }
        String name = info.getCorpShortName();
        // An empty or null short name falls back to the full name.
        return TextUtils.isEmpty(name) ? info.getCorpFullName() : name;
    }

    public static String fetchCorpName(long corpId, CommonCallbacks.CommonCallback callback) {
        // Same as getCorpName, including the placeholder name on a cache miss.
        return getCorpName(corpId, callback);
    }

    public static boolean isGongAnEnabled() {
        Corpinfo.CorpConfig info = getCorpConfig();
        // False without a config.
        return null != info && info.isOpenOutContactForGongan;
    }

    public static boolean isVirtualEnterprise() {
        EnterpriseEntity info = getInstance().getCurrentEnterpriseSession();
        // False when there is no session entity.
        return null != info && info.isVirtual();
    }

    /**
     * No corp state that the app reads hides the exit menu: the corp config's id, which
     * isDemoCorp tests, is the user's role there (Corpinfo.SUPER_ADMIN is 3), and the menu offers
     * that owner "dismiss".
     */
    public static boolean isExitMenuHidden() {
        return false;
    }

    public long getCreatorVid() {
        Corpinfo.CorpConfig info = getCorpConfig();
        // 0 when logged out or when no config is available.
        return null != info ? info.superadminVid : 0L;
    }

    public static boolean isDetailModeEnabled() {
        Corpinfo.CorpConfig info = getCorpConfig();
        return null != info && info.isShowAppmsgDetail;
    }

    public GrandLogin.CorpBriefInfo getCorpInfo(long corpId) {
        // Same as getCorpBriefInfo without a callback, including the placeholder on a miss.
        return getCorpBriefInfo(corpId);
    }

    public static boolean isExternalFieldClosed(int field) {
        // Unlike isExternalDisplayFieldVisible, a missing config gives false here: a field counts
        // as closed only when a config exists and lists it.
        return null != getCorpConfig() && !isExternalDisplayFieldVisible(field);
    }

    public static boolean isMailEditForbidden() {
        return !isMailAllowed();
    }

    /**
     * Id 6 in the corp's nonEditableId list locks the mobile field of the profile.
     */
    public static boolean isProfileEditForbidden() {
        Corpinfo.CorpConfig info = getCorpConfig();
        // AppUtils.contains tests the nonEditableId list for 6; false without a config.
        return null != info && AppUtils.contains(info.nonEditableId, 6);
    }

    /**
     * A corp that logs in through its own authed mail domain verifies the login token.
     */
    public static boolean needTokenVerify(EnterpriseEntity entity) {
        // Needs the entity, its brief info, and a non-empty authedDomain; any one missing gives
        // false.
        return null != entity && null != entity.getCorpBriefInfo()
                && !TextUtils.isEmpty(entity.getCorpBriefInfo().authedDomain);
    }

    public EnterpriseEntity getCurrentEnterpriseEntity2() {
        return getCurrentEnterpriseSession();
    }

    /**
     * Whether joining a conversation first asks for the user's real name.
     */
    public static boolean realNameCheckEnabled = true;

    /**
     * Detail mode is a setting of the current corp; any other corp is not in it.
     */
    public static boolean isDetailModeCorp(long corpId) {
        return isCurrentCorp(corpId) && isDetailModeEnabled();
    }

    public static String getCorpDebugState() {
        // One pipe string with the corp id and three checks, each of which reads getCorpConfig
        // again.
        return StringUtils2.toPipeString("corp", getCurrentCorpId(), "verified", isCorpVerified(),
                "licence", isAuthedLicence(), "admin", isCurrentEnterpriseAdmin());
    }

    public static String getCorpDebugDetail() {
        // Concatenates the two debug strings with no separator between them.
        return getLeaderItemDebugInfo() + getMessageControlDebugInfo();
    }
}
