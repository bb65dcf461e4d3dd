/*
 * Resolves a colleague-circle user id to a display name and to one department label, caching both
 * in LRU caches and answering through callbacks. requestDepartmentName checks the show-party
 * setting and the department cache first. It then takes the User from userCache or fetches it
 * through requestUserName. loadDepartment loads the user's info, buildPathList splits the first
 * department into levels, and pickDisplayName chooses one level according to showParty. Department
 * requests for the same id are merged while a load is running, and setShowParty must supply a
 * visible setting before any department is returned.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.LruCache;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 同事圈中的「用户名字」和「用户部门」的一些便捷处理
 */
public class ColleagueBbsUserHelper {
    /**
     * Holds up to 400 fetched User objects; besides serving names, this is how a finished name
     * request hands the User on to the department lookup.
     */
    private LruCache<Long, User> userCache;
    /**
     * Up to 200 computed department labels, including the empty string when a user has none; each
     * label depends on showParty, which is why setShowParty can evict them all.
     */
    private LruCache<Long, String> departmentCache;
    private byte[] cacheLock = new byte[0];
    /**
     * Guards departmentCallbacks only; notifyCallbacks invokes the callbacks after leaving it.
     */
    private byte[] callbackLock = new byte[0];
    private LongSparseArray<List<UserNameCallback>> userCallbacks;
    /**
     * An entry for an id means a department load for that id is in flight; callbacks are held
     * weakly so this map does not keep callers alive.
     */
    private LongSparseArray<List<WeakReference<DepartmentPathCallback>>> departmentCallbacks;
    /**
     * Stays null until setShowParty is called, and while null or not shown every department
     * request answers null.
     */
    private ColleagueBbsProtocol.BBSShowParty showParty;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * helper.
     */
    private static volatile ColleagueBbsUserHelper instance;

    public interface UserNameCallback {
        void onUserName(long userId, String name);
    }

    public interface DepartmentPathCallback {
        void onDepartmentPath(long userId, String path);
    }

    private ColleagueBbsUserHelper() {
        userCache = new LruCache<>(400);
        departmentCache = new LruCache<>(200);
        userCallbacks = new LongSparseArray<>();
        departmentCallbacks = new LongSparseArray<>();
        showParty = null;
    }

    public static ColleagueBbsUserHelper getInstance() {
        if (instance == null) {
            synchronized (ColleagueBbsUserHelper.class) {
                if (instance == null) {
                    instance = new ColleagueBbsUserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument is ignored and the previous setting kept; the first non-null setting is
     * stored without eviction, and later ones clear cached labels only if isShow, showLevel or
     * type differs.
     */
    public void setShowParty(ColleagueBbsProtocol.BBSShowParty newShowParty) {
        if (newShowParty != null) {
            if (showParty != null && (newShowParty.isShow != showParty.isShow
                    || newShowParty.showLevel != showParty.showLevel
                    || newShowParty.type != showParty.type)) {
                departmentCache.evictAll();
            }
            showParty = newShowParty;
        }
    }

    /**
     * The callback runs at once for a zero id or a cached user, otherwise later from the
     * UserManager result; a failed fetch answers null and caches nothing, so the next request
     * tries again.
     */
    public void requestUserName(final long vid, final UserNameCallback callback) {
        if (callback == null) {
            return;
        }

        if (vid == 0) {
            callback.onUserName(vid, null);
            return;
        }

        final User cache = userCache.get(vid);
        if (cache != null) {
            callback.onUserName(vid, cache.getDisplayName());
        } else {
            LogUtil.d("ColleagueBBSUserHelper", "inflater user start", vid);

            UserManager.getUsersByIdWithScene(new long[]{vid}, 4, 0L, new
                    IGetUserByIdCallback() {
                        @Override
                        public void onResult(int err, User[] users) {
                            LogUtil.d("ColleagueBBSUserHelper", "inflater user end", vid);
                            if (err != 0 || users == null || users.length < 1 || users[0] == null) {
                                callback.onUserName(vid, null);
                                return;
                            }

                            String actualName = users[0].getDisplayName();
                            // The whole User is cached, not just the name, because
                            // requestDepartmentName reads it back from userCache to load the
                            // department.
                            userCache.put(vid, users[0]);
                            callback.onUserName(vid, actualName);
                        }
                    });
        }
    }

    /**
     * Checks run cheapest first: zero id, hidden departments, cached label, cached user, and only
     * then a network fetch of the user.
     */
    public void requestDepartmentName(final long vid, final DepartmentPathCallback callback) {
        if (callback == null) {
            return;
        }

        if (vid == 0) {
            callback.onDepartmentPath(vid, null);
            return;
        }

        if (showParty == null || !showParty.isShow) {
            callback.onDepartmentPath(vid, null);
            return;
        }

        final String cache = departmentCache.get(vid);
        if (cache != null) {
            callback.onDepartmentPath(vid, cache);
            return;
        }

        final User user = userCache.get(vid);
        if (user != null) {
            loadDepartment(vid, user, callback);
        } else {
            // The name itself is ignored; the User is re-read from userCache, which has no entry
            // when the fetch failed, giving a null path.
            requestUserName(vid, new UserNameCallback() {
                @Override
                public void onUserName(long vid, String name) {
                    User theUser = userCache.get(vid);
                    if (theUser == null) {
                        callback.onDepartmentPath(vid, null);
                    } else {
                        loadDepartment(vid, theUser, callback);
                    }

                }
            });
        }
    }

    private void loadDepartment(final long userId, User user, final DepartmentPathCallback callback) {
        if (callback == null) {
            return;
        }

        if (user == null) {
            callback.onDepartmentPath(userId, null);
            return;
        }

        // When another load for this id is already running, this callback is only queued and
        // receives that load's result.
        if (addPendingCallback(userId, callback)) {
            return;
        }

        LogUtil.d("ColleagueBBSUserHelper", "inflater department start", userId);
        UserInfo.load(user, new UserInfo.UserInfoCallback() {
            @Override
            public void onLoaded(User user, UserInfo info) {
                LogUtil.d("ColleagueBBSUserHelper", "inflater department end", userId);
                //目前只取第一个部门
                UserInfo.DeptNode dn = null;
                if (info != null && info.deptInfos != null && info.deptInfos.size() > 0) {
                    dn = info.deptInfos.get(0);
                }
                List<String> pathList = buildPathList(dn);
                String departmentPath = pickDisplayName(pathList);
                // Stored before notifying, so a request arriving from here on is served from the
                // cache instead of joining a list that is about to be drained.
                departmentCache.put(userId, departmentPath);
                notifyCallbacks(userId, departmentPath);
            }
        }, new UserSceneType(4, 0L));
    }

    /**
     * @return true 表示该用户的部门已在加载中
     */
    private boolean addPendingCallback(long userId, DepartmentPathCallback callback) {
        // Stays true unless this call creates the list, so only the first caller for an id starts
        // the load.
        boolean pending = true;
        WeakReference<DepartmentPathCallback> ref = new WeakReference<>(callback);
        synchronized (callbackLock) {
            List<WeakReference<DepartmentPathCallback>> list = departmentCallbacks.get(userId);
            if (list == null) {
                pending = false;
                list = new ArrayList<>();
                departmentCallbacks.put(userId, list);
            }
            list.add(ref);
        }
        return pending;
    }

    /**
     * The list is detached under the lock and iterated outside it; callbacks that were already
     * collected are skipped.
     */
    private void notifyCallbacks(long userId, String departmentPath) {
        List<WeakReference<DepartmentPathCallback>> list;
        synchronized (callbackLock) {
            list = departmentCallbacks.get(userId);
            // 通知后移除，缓存失效后可以重新加载
            departmentCallbacks.remove(userId);
        }
        if (!AppUtils.isEmpty(list)) {
            Iterator<WeakReference<DepartmentPathCallback>> iterator = list.iterator();
            while (iterator.hasNext()) {
                WeakReference<DepartmentPathCallback> ref = iterator.next();
                DepartmentPathCallback callback = ref != null ? ref.get() : null;
                if (callback != null) {
                    callback.onDepartmentPath(userId, departmentPath);
                }
            }
        }
    }

    /**
     * Example with pathList [Company, Sales, East]: type 0 keeps it root first and showLevel 0
     * gives East; a nonzero type reverses it, so showLevel 0 gives Company; showLevel 2 gives
     * Sales either way; a level above 3 or below 0 falls back to the last entry.
     */
    private String pickDisplayName(List<String> pathList) {
        if (AppUtils.isEmpty(pathList)) {
            return "";
        }

        if (showParty == null) {
            return "";
        }

        if (showParty.type != 0) {
            // Reverses in place, which is harmless because buildPathList creates a new list for
            // every load.
            Collections.reverse(pathList);
        }

        String result = "";
        if (showParty.showLevel == 0) {
            result = pathList.get(pathList.size() - 1);
        } else if (showParty.showLevel <= pathList.size() && showParty.showLevel >= 1) {
            result = pathList.get(showParty.showLevel - 1);
        } else {
            result = pathList.get(pathList.size() - 1);
        }

        return result;
    }

    /**
     * 各级部门的列表
     *
     * @param dn 层级最底部的那个部门
     */
    private List<String> buildPathList(UserInfo.DeptNode dn) {
        // Example: fullName "/A/B" and name "C" split to ["", "A", "B"], get "C" appended, and
        // lose the empty segment, giving [A, B, C]; an empty fullName yields an empty list even
        // when name is set.
        List<String> pathList = new ArrayList<>();
        if (dn != null) {
            String fullName = dn.getFullName();
            String name = dn.getName();
            if (!TextUtils.isEmpty(fullName)) {
                pathList = AppUtils.asList(fullName.split("/"));
                if (!TextUtils.isEmpty(name)) {
                    pathList.add(name);
                }
            }
            Iterator<String> iterator = pathList.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                if (TextUtils.isEmpty(path)) {
                    iterator.remove();
                }
            }
        }
        return pathList;
    }
}
