/*
 * Builds the displayed app list for three modes by overriding mergeAppLists. Each merge walks
 * local, common and open-API apps in that order, drops equal duplicates, and splits the apps by
 * OpenApiEngine.isAppHidden. Mode 0 shows visible apps grouped, followed by marker entries. Mode 1
 * shows visible apps grouped, then the hidden ones. Mode 2 shows only hidden apps. Each pass
 * recomputes editable, sortable and specialAppFound, so their getters describe the last rebuild.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseAppSortHelper extends EnterpriseAppBaseHelper {
    /**
     * When true, buildGroupedList omits the very first header if it is the unnamed type 3 kind; a
     * named first header is still added.
     */
    private boolean hideFirstHeader;
    private int mMode;

    public EnterpriseAppSortHelper(EnterpriseAppBaseHelper.AppDataListener appDataListener) {
        super(appDataListener);
        mMode = 0;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean isSpecialAppFound() {
        return specialAppFound;
    }

    public void setHideFirstHeader(boolean hide) {
        hideFirstHeader = hide;
    }

    /**
     * Rebuilds straight away from the cached lists through refreshData, so the listener is told
     * with firstLoad false and nothing is fetched.
     */
    public void setMode(final int mode) {
        mMode = mode;
        refreshData();
    }

    /**
     * Groups by groupOrder when the last fetch had any positive grouporder, otherwise by
     * groupIndex; a null on either side never matches.
     */
    private boolean isSameGroup(AppInfo appInfo, AppInfo other) {
        boolean isSameGroup = false;
        if (appInfo != null && other != null) {
            if (hasGroupOrder) {
                isSameGroup = appInfo.getGroupOrder() == other.getGroupOrder();
            } else {
                isSameGroup = appInfo.getGroupIndex() == other.getGroupIndex();
            }
        }
        return isSameGroup;
    }

    /**
     * Starts a new group whenever an item differs from the previous one, so only adjacent items
     * share a group; nothing is sorted here. Each group gets a header: an unnamed type 3 entry, or
     * a type 5 entry named after the group. Its first and last items are flagged. Example: a(g1),
     * b(g1), c(g2) gives [header g1, a first, b last, header g2, c first and last].
     */
    private List<AppInfo> buildGroupedList(List<AppInfo> appItems) {
        List<AppInfo> result = new ArrayList<>();
        AppInfo prev = null;
        for (AppInfo appItem : appItems) {
            appItem.setFirstItem(false);
            appItem.setLastItem(false);
            if (prev == null || !isSameGroup(appItem, prev)) {
                AppInfo headerInfo;
                String groupName = StringUtils2.toStringSafe(appItem.getGroupName());
                if (TextUtils.isEmpty(groupName)) {
                    headerInfo = new AppInfo(3);
                } else {
                    headerInfo = new AppInfo(5);
                    headerInfo.appName = groupName;
                }

                // result is empty only before the first header is placed, so this check affects
                // that header alone.
                if (hideFirstHeader && result.size() == 0) {
                    if (3 != headerInfo.itemType) {
                        result.add(headerInfo);
                    }
                } else {
                    result.add(headerInfo);
                }

                // Starting a new group closes the previous one.
                if (prev != null) {
                    prev.setLastItem(true);
                }

                appItem.setFirstItem(true);
            }

            result.add(appItem);
            prev = appItem;
        }

        // Flags the end of the final group; an empty input yields an empty list.
        if (prev != null) {
            prev.setLastItem(true);
        }

        return result;
    }

    /**
     * Only sets flags; callers clear older flags beforehand, and a single element gets both.
     */
    private List<AppInfo> markEdges(List<AppInfo> appInfoList) {
        if (!AppUtils.isEmpty(appInfoList)) {
            AppInfo firstApp = AppUtils.getFirst(appInfoList);
            firstApp.setFirstItem(true);
            AppInfo lastApp = AppUtils.getLast(appInfoList);
            lastApp.setLastItem(true);
        }
        return appInfoList;
    }

    /**
     * These are reset at the start of each mergeAppLists and set only by the branch for the
     * current mode.
     */
    private boolean editable;
    private boolean sortable;
    private boolean specialAppFound;

    @Override
    protected List<AppInfo> mergeAppLists(List<AppInfo> localList, List<AppInfo> commonList, List<AppInfo> openApiList) {
        List<AppInfo> results = new ArrayList<AppInfo>();
        editable = false;
        sortable = false;
        specialAppFound = false;
        boolean hasOthers;
        // Any mode other than 0, 1 or 2 returns an empty list.
        switch (mMode) {
            case 0:
                // True when the common or open-API list holds anything, hidden or not.
                hasOthers = AppUtils.isEmpty(commonList) && AppUtils.isEmpty(openApiList) ? false : true;
                for (AppInfo appInfo : localList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        specialAppFound = true;
                    } else {
                        // Removing and then adding keeps one copy of an equal app, at the position
                        // of its last occurrence across the three lists.
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                for (AppInfo appInfo : commonList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        specialAppFound = true;
                    } else {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                for (AppInfo appInfo : openApiList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (!OpenApiEngine.isAppHidden(appInfo)) {
                        results.remove(appInfo);
                        results.add(appInfo);
                    } else {
                        specialAppFound = true;
                    }
                }

                results = buildGroupedList(results);
                boolean hasHideAppConfig = OpenApiEngine.hasHideAppConfig();
                EnterpriseAppBaseHelper.isCorpVerified();
                boolean shouldShowMoreBar = EnterpriseAppBaseHelper.shouldShowMoreBar();
                // Editing is offered when there is hide-app config, any hidden app, or any common
                // or open-API app.
                if (hasHideAppConfig || specialAppFound || hasOthers) {
                    editable = true;
                }

                // A hidden app or the more bar adds a type 3 entry followed by an open type 4
                // entry.
                if (specialAppFound || shouldShowMoreBar) {
                    results.add(new AppInfo(3));
                    AppInfo appInfo = new AppInfo(4);
                    appInfo.isOpen = true;
                    results.add(appInfo);
                }

                // A type 7 entry ends any non-empty list; an empty list falls through and is
                // returned empty.
                if (results.size() > 0) {
                    results.add(new AppInfo(7));
                    return results;
                }
                break;
            case 1:
                List<AppInfo> hiddenApps = new ArrayList<AppInfo>();
                for (AppInfo appInfo : localList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        hiddenApps.remove(appInfo);
                        hiddenApps.add(appInfo);
                    } else {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                for (AppInfo appInfo : commonList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        hiddenApps.remove(appInfo);
                        hiddenApps.add(appInfo);
                    } else {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                for (AppInfo appInfo : openApiList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        hiddenApps.remove(appInfo);
                        hiddenApps.add(appInfo);
                    } else {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                results = buildGroupedList(results);

                // The type 3 entry separates the hidden apps only when there are any.
                if (!AppUtils.isEmpty(hiddenApps)) {
                    results.add(new AppInfo(3));
                }

                results.addAll(markEdges(hiddenApps));
                // The type 8 entry is appended in mode 1 even when there are no apps at all.
                results.add(new AppInfo(8));
                sortable = true;
                break;
            case 2:
                for (AppInfo appInfo : localList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                for (AppInfo appInfo : commonList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                for (AppInfo appInfo : openApiList) {
                    appInfo.setFirstItem(false);
                    appInfo.setLastItem(false);
                    if (OpenApiEngine.isAppHidden(appInfo)) {
                        results.remove(appInfo);
                        results.add(appInfo);
                    }
                }
                // Hidden apps only, ungrouped, with the first and last flagged.
                results = markEdges(results);
                break;
        }
        return results;
    }
}
