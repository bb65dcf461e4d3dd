/*
 * Base for screens that list the corporation's apps. It fetches app details from OpenApiEngine,
 * filters them into openApiApps, and rebuilds displayApps through the subclass's mergeAppLists
 * before telling a weakly held listener. The usual path is onDataChanged, which runs the
 * onLocalDataChanged hook and then refreshRemoteData. The engine then calls back
 * onNewAppDetailList, which refills openApiApps and notifies with firstLoad true. refreshData
 * re-merges the cached lists without a fetch, and static helpers answer visibility and
 * verification questions from the current profile's corp config.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class EnterpriseAppBaseHelper implements OpenApiEngine.NewAppDetailListCallback {
    /**
     * Set in updateOpenApiApps when any fetched detail has a grouporder above zero, even a detail
     * later filtered out; the sort subclass uses it to choose its grouping key.
     */
    protected boolean hasGroupOrder;
    private List<AppInfo> displayApps = new ArrayList<AppInfo>();
    private List<AppInfo> localApps = new ArrayList<AppInfo>();
    private List<AppInfo> commonApps = new ArrayList<AppInfo>();
    private List<AppInfo> openApiApps = new ArrayList<AppInfo>();
    /**
     * Held weakly so the helper does not keep the listener alive; once the listener is collected,
     * notifications are skipped.
     */
    private WeakReference<AppDataListener> listener;

    public interface AppDataListener {
        void onDataRefreshed(boolean firstLoad);
    }

    public EnterpriseAppBaseHelper(AppDataListener listener1) {
        super();
        listener = new WeakReference<AppDataListener>(listener1);
    }

    /**
     * Empty hook run by onDataChanged before the remote refresh; subclasses may override it.
     */
    public void onLocalDataChanged(boolean isFirst) {
    }

    /**
     * Reads the cached config without refreshing it. The first defaultApp entry with a matching
     * businessId decides, returning true only when its appState is not 1 and showState is false. A
     * null config, an empty array or no match gives false.
     */
    public static boolean isAppEnabled(int businessId) {
        Corpinfo.CorpConfig corpConfig = EnterpriseAppBaseHelper.getCorpConfig(false);
        if (corpConfig == null) {
            LogUtil.logFormatted(Log.WARN, "EnterpriseAppBaseHelper", "updateLocalData, corpConfig is null");
        } else {
            Corpinfo.DefaultApplication[] defaultApplications = corpConfig.defaultApp;
            if (defaultApplications != null && defaultApplications.length != 0) {
                for (Corpinfo.DefaultApplication defaultApplication : defaultApplications) {
                    boolean appVisible = defaultApplication.appState == 1 ? true : false;
                    boolean showState = defaultApplication.showState;
                    if(defaultApplication.businessId == businessId){
                        return !appVisible && !showState;
                    }
                }
            } else {
                LogUtil.logFormatted(Log.WARN, "EnterpriseAppBaseHelper", "updateLocalData, defaultApplications is empty");
            }
        }
        return false;
    }

    public void refreshRemoteData() {
        LogUtil.logFormatted(Log.INFO, "EnterpriseAppBaseHelper", "updateRemoteData, isCurrentCorpVerified: " + isCorpVerified());
        // Requests the corp's app groups from OpenApiEngine. Results arrive through
        // onNewAppDetailList.
        OpenApiEngine.getCorpAppGroups(this);
    }

    public void onDataChanged(boolean firstLoad) {
        onLocalDataChanged(firstLoad);
        refreshRemoteData();
    }

    /**
     * Re-merges the cached lists and notifies with firstLoad false; no request is sent to the
     * engine.
     */
    public void refreshData() {
        notifyDataUpdated(false);
    }

    /**
     * Shallow copy: callers may change the list without touching displayApps, but the AppInfo
     * objects are shared.
     */
    public List<AppInfo> getDisplayApps() {
        return new ArrayList<AppInfo>(displayApps);
    }

    /**
     * Receives localApps, commonApps and openApiApps in that order and returns the list to
     * display; it is called on every notification.
     */
    protected abstract List<AppInfo> mergeAppLists(List<AppInfo> appList1, List<AppInfo> appList2, List<AppInfo> appList3);

    /**
     * Does the same profile lookup as getCorpConfig(false). The entry with businessId 10004
     * decides, returning whether its appState equals 1; a missing config, array or entry gives
     * false.
     */
    public static boolean isDefaultAppEnabled() {
        Corpinfo.CorpConfig corpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
        if (corpConfig != null) {
            Corpinfo.DefaultApplication[] defaultApplications = corpConfig.defaultApp;
            if (defaultApplications != null) {
                boolean appState;
                boolean res;
                for (Corpinfo.DefaultApplication defaultApplication : defaultApplications) {
                    appState = defaultApplication.appState == 1 ? true : false;
                    res = defaultApplication.businessId == 10004;
                    if(res){
                        return appState;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isCorpVerified() {
        return EnterpriseManager.isAuthedLicence();
    }

    /**
     * True only when the corp is not verified and its config sets bNeedShowMoreBar; a null config
     * gives false.
     */
    public static boolean shouldShowMoreBar() {
        Corpinfo.CorpConfig config = EnterpriseManager.getCorpConfig();
        boolean isNeedShowMore = config != null ? config.bNeedShowMoreBar : false;
        return !EnterpriseAppBaseHelper.isCorpVerified() && isNeedShowMore;
    }

    public static Corpinfo.CorpConfig getCorpConfig(boolean refresh) {
        return refresh ? Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo() : Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
    }

    protected void rebuildDisplayApps() {
        displayApps.clear();
        displayApps.addAll(mergeAppLists(localApps, commonApps, openApiApps));
    }

    public static boolean canShowApp(boolean bShowButton, Corpinfo.DefaultApplication defaultApplication) {
        return true;
    }

    private void notifyDataUpdated(boolean firstLoad) {
        rebuildDisplayApps();
        AppDataListener dataListener = listener != null ? listener.get() : null;
        if (dataListener != null) {
            dataListener.onDataRefreshed(firstLoad);
        }
    }

    private void updateOpenApiApps(List<WwOpenapi.WSNewCorpAppDetail> appDetails) {
        LogUtil.logFormatted(Log.INFO, "EnterpriseAppBaseHelper", "updateNewOpenApiData, size: " + AppUtils.getSize(appDetails));
        openApiApps.clear();
        // hasGroupOrder is reset together with the list, so it reflects only the latest fetch.
        hasGroupOrder = false;
        if (appDetails != null) {
            for (WwOpenapi.WSNewCorpAppDetail corpAppDetail : appDetails) {
                if (!hasGroupOrder && corpAppDetail.grouporder > 0) {
                    hasGroupOrder = true;
                }
                AppInfo appInfo = OpenApiEngine.buildAppItem(corpAppDetail);
                // An app is kept only when it was built, is open, and lacks the 8192 flag.
                // Removing and then adding leaves one copy of an equal app, at the position of its
                // latest occurrence.
                if (appInfo != null && appInfo.isOpen && !isHiddenApp(appInfo)) {
                    openApiApps.remove(appInfo);
                    openApiApps.add(appInfo);
                    LogUtil.logFormatted(Log.INFO, "EnterpriseAppBaseHelper",
                            "update appitem, name: " + appInfo.appName + ", groupName: " + appInfo.getGroupName()
                                    + ", groupOrder: " + appInfo.getGroupOrder() + ", groupIndex: " + appInfo.getGroupIndex()
                                    + ", itemType: " + appInfo.itemType);
                }
            }
        }
    }

    private boolean isHiddenApp(AppInfo appInfo) {
        return AppUtils.hasAnyFlag(appInfo.getFlag(), 8192L);
    }

    /**
     * A null appDetails just empties openApiApps; the display list is then rebuilt and the
     * listener is told this was a first load.
     */
    @Override
    public void onNewAppDetailList(int errCode, List<WwOpenapi.WSNewCorpAppDetail> appDetails) {
        updateOpenApiApps(appDetails);
        notifyDataUpdated(true);
    }

    /**
     * Filters a copy of displayApps, so the result reflects the last rebuild; only apps with
     * openSendAuth set are kept.
     */
    public List<AppInfo> getSendAuthApps() {
        List<AppInfo> allApps = getDisplayApps();
        List<AppInfo> sendAuthApps = new ArrayList();
        for (AppInfo appInfo : allApps) {
            if (appInfo.openSendAuth) {
                sendAuthApps.add(appInfo);
            }
        }
        return sendAuthApps;
    }
}
