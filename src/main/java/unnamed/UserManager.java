/*
 * Fetches user records through the current profile's department service and tracks each user's PC
 * online and break-time status. The static request methods check the main thread and login state
 * and filter the ids before picking a service call from a scene type, a scene string or a
 * conversation. Rejected arguments usually answer the callback with error code 1 and an empty
 * array. Service callbacks are wrapped so that exceptions thrown by the caller's callback are
 * logged instead of rising out of the service. The singleton keeps an online-status cache by user
 * id: watchOnlineStatus and fetchUserOnlineStatus seed empty entries, refreshOnlineStatusCache
 * fills them from the service, and getUserOnlineInfo reads them when asked to use cached values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** 主要管理用户状态{在线\离线}, 联系人的人员数据处理统一 */
public class UserManager {
  /**
   * Gates openContactDetail: if tryAcquire(0) fails, the call returns without starting an
   * activity.
   */
  private static RateLimiter rateLimiter = new RateLimiter(1200);
  /**
   * Time of the last SyncDepartment call made by syncDepartmentIfStale, in currentTimeMillis
   * milliseconds; it starts at 0, so the first call after login syncs.
   */
  private static long sLastSyncTime;

  private UserManager() {
  }

  public static UserManager getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Holder idiom: the JVM initialises this class, and so creates the single instance, on the first
   * getInstance call, and class initialisation runs only once.
   */
  static class InstanceHolder {
    private static UserManager instance = new UserManager();
  }

  /**
   * The users worth watching (online and holiday status): each user with info once, in list
   * order.
   */
  public static Collection<User> getVisibleUsers(List<User> users) {
    // The LinkedHashMap keeps first-insertion order, and the containsKey check keeps the first
    // user seen for each remote id; for ids 5, 7, 5 the result is the first 5 and then 7. The
    // returned collection is the map's values view.
    java.util.LinkedHashMap<Long, User> visible = new java.util.LinkedHashMap<>();
    if (users != null) {
      for (User user : users) {
        if (user != null && user.getInfo() != null && !visible.containsKey(user.getRemoteId())) {
          visible.put(user.getRemoteId(), user);
        }
      }
    }
    return visible.values();
  }

  /**
   * The service is looked up again from the application singleton on every call rather than
   * cached.
   */
  private static DepartmentService getDepartmentService() {
    final Application app = Application.getInstance();
    return app.GetProfileManager().GetCurrentProfile().getServiceManager()
      .GetDepartmentService();
  }

  /**
   * Builds a pipe-separated diagnostic string, or an empty one for a null user or a user with no
   * issue found. The id prefix is inserted at the front only when the id is below 1 or another
   * issue was already appended; corpId 0 with a blank name gives the prefix followed by
   * "|getCorpId|0|getDisplayName empty".
   */
  public static String describeUserIssues(final User user) {
    final StringBuilder sb = new StringBuilder();
    if (user != null) {
      if (user.getCorpId() < 1) {
        sb.append("|getCorpId|").append(user.getCorpId());
      }
      if (TextUtils.isEmpty(user.getDisplayName())) {
        sb.append("|getDisplayName empty");
      }
      if (TextUtils.isEmpty(user.getHeadUrl())) {
        sb.append("|no photo");
      }
      if (user.getRemoteId() < 1 || !TextUtils.isEmpty(sb)) {
        sb.insert(0, StringUtils2.toPipeString("getUserId", user.getRemoteId()));
      }
    }
    return sb.toString();
  }

  public static boolean isValidUserId(final long userId) {
    // False for ids of 0 or less and for ids whose decimal text starts with either fixed prefix;
    // 1688812345 gives false, and 42 gives true.
    return userId > 0 && !String.valueOf(userId).startsWith("16888") && !String.valueOf(userId).startsWith("5629");
  }

  /**
   * Drops ids below 1 and keeps every other id. Ids that pass isValidUserId are logged with a
   * stack trace, while ids rejected only by prefix are kept without a log.
   */
  private static long[] filterValidUserIds(final long[] sourceUserIds) {
    final Collection<Long> longs = AppUtils.toLongList(sourceUserIds);
    for (final Iterator<Long> it = longs.iterator(); it.hasNext(); ) {
      final long originUserId = it.next();
      if (originUserId < 1) {
        it.remove();
      } else if (isValidUserId(originUserId)) {
        LogUtil.warn("UserManager", "trimUserIds", "potentialInvalidUserId", originUserId);
        LogUtil.warnStackTrace("UserManager", "potentialInvalidUserId");
      }
    }
    return AppUtils.toLongArray(longs);
  }

  /**
   * Only scene type 1 keeps its sceneId; any other value becomes type 11 with id 0.
   */
  public static UserSceneType buildUserSceneType(final int sceneType, final long sceneId) {
    switch (sceneType) {
    case 1:
      return new UserSceneType(1, sceneId);
    default:
      return new UserSceneType(11, 0);
    }
  }

  /**
   * The checks run in order and the first match wins: self user gives 7, own corp gives 4, same
   * corp by FriendsAddManager gives 3, and anything else, including null, gives 11.
   */
  public static UserSceneType getUserSceneType(final User user) {
    UserSceneType sceneType = new UserSceneType(11, 0);
    if (user != null) {
      if (ContactModels.ContactItem2.isSelfUser(user)) {
        sceneType = new UserSceneType(7, 0);
      } else if (ContactModels.ContactItem2.isSelfCorp(user)) {
        sceneType = new UserSceneType(4, 0);
      } else if (FriendsAddManager.isUserInSameCorp(user)) {
        sceneType = new UserSceneType(3, 0);
      }
    }
    return sceneType;
  }

  public static void getUsersByIdWithScene(final long[] userIds, final int sceneType,
                                           final long sceneId, final IGetUserByIdCallback callback) {
    Check.ensureInMainThread();
    // When logged out this returns before the callback is ever invoked.
    if (!AccountManager.isLoggedIn()) {
      return;
    }

    final long[] validIds = filterValidUserIds(userIds);
    // Scene type 0 counts as invalid. The rejection is answered synchronously with code 1 and an
    // empty array before returning.
    if (AppUtils.isEmpty5(validIds) || sceneType == 0) {
      LogUtil.warn("UserManager", "getUserByIdWithScene", "sceneType", sceneType, "sceneId", sceneId, "userIds", AppUtils.toLongList(validIds));
      LogUtil.warnStackTrace("UserManager", "getUserByIdWithScene");
      if (callback != null) {
        try {
          callback.onResult(1, new User[0]);
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
        }
      }
      return;
    }
    // The scene string is left empty because this variant identifies the scene by id; the wrapper
    // logs any Throwable from the caller's callback.
    getDepartmentService().GetUserByIdWithScene(validIds, sceneType, sceneId, "", new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        if (callback != null) {
          try {
            callback.onResult(errCode, users);
          } catch (final Throwable throwable) {
            LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
          }
        }
      }
    });
  }

  public static void getUserWithScene(final long id, final int sceneType, final long sceneId, final IGetUserCallback callback) {
    // Single-id form: the callback gets the first element of the result array taken by
    // AppUtils.getFirst, along with the error code.
    getUsersByIdWithScene(new long[]{id}, sceneType, sceneId, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        if (callback != null) {
          try {
            callback.onResult(errCode, AppUtils.getFirst(users));
          } catch (final Throwable throwable) {
            LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
          }
        }
      }
    });
  }

  /**
   * Same flow as getUsersByIdWithScene, but the scene is named by a string and the scene id is
   * sent as 0.
   */
  public static void getUsersByIdWithSceneString(final long[] userIds, final int sceneType,
                                                 final String sceneString, final IGetUserByIdCallback callback) {
    Check.ensureInMainThread();
    if (!AccountManager.isLoggedIn()) {
      return;
    }

    final long[] validIds = filterValidUserIds(userIds);
    if (AppUtils.isEmpty5(validIds) || sceneType == 0) {
      LogUtil.warn("UserManager", "getUserByIdWithScene", "sceneType", sceneType, "sceneString", sceneString, "userIds", AppUtils.toLongList(validIds));
      LogUtil.warnStackTrace("UserManager", "getUserByIdWithScene");
      if (callback != null) {
        try {
          callback.onResult(1, new User[0]);
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
        }
      }
      return;
    }
    getDepartmentService().GetUserByIdWithScene(validIds, sceneType, 0L, sceneString, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        try {
          if (callback != null) {
            callback.onResult(errCode, users);
          }
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
        }
      }
    });
  }

  public static void getUsersByIdWithTwoScenes(final long[] userIds, final int sceneType,
                                               final long sceneId1, final long sceneId2,
                                               final IGetUserByIdCallback callback) {
    Check.ensureInMainThread();
    if (!AccountManager.isLoggedIn()) {
      return;
    }

    final long[] validIds = filterValidUserIds(userIds);
    // Rejected only when both scene ids are below 1, so one positive id is enough.
    if (AppUtils.isEmpty5(validIds)
      || sceneType == 0
      || (sceneId1 < 1 && sceneId2 < 1)) {
      LogUtil.warn("UserManager", "getUserByIdWithScene invalid args", "sceneType", sceneType,
        "sceneId1", sceneId1, "sceneId2", sceneId2, "userIds", AppUtils.toLongList(validIds));
      LogUtil.warnStackTrace("UserManager", "getUserByIdWithScene");
      if (callback != null) {
        try {
          callback.onResult(1, new User[0]);
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
        }
      }
      return;
    }
    getDepartmentService().GetUserByIdWithScene(validIds, sceneType, sceneId1, sceneId2, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        try {
          if (callback != null) {
            callback.onResult(errCode, users);
          }
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
        }
      }
    });
  }


  /**
   * Unlike the scene variants, a rejection here writes no log before answering code 1 with an
   * empty array.
   */
  public static void getUsersByIdWithConversation(final long[] userIds, final int conversationType,
                                                  final long conversationRemoteId,
                                                  final IGetUserByIdCallback callback) {
    Check.ensureInMainThread();
    if (!AccountManager.isLoggedIn()) {
      return;
    }

    final long[] validIds = filterValidUserIds(userIds);
    // Rejects a negative type, a remote id below 1, or a type that is not group, single or formal.
    if (AppUtils.isEmpty5(validIds) || conversationType < 0 || conversationRemoteId < 1 || !isConversationType(conversationType)) {
        if (callback != null) {
          try {
            callback.onResult(1, new User[0]);
          } catch (final Throwable throwable) {
            LogUtil.warn("UserManager", "getUserByIdWithConversation", throwable);
          }
        }
        return;
    }
    getDepartmentService().GetUserByIdWithConversation(validIds, conversationType, conversationRemoteId, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        try {
          if (callback != null) {
            callback.onResult(errCode, users);
          }
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithConversation", throwable);
        }
      }
    });
  }

  /**
   * True when any of the three ConversationItem type checks holds.
   */
  private static boolean isConversationType(final int conversationType) {
    return ConversationItem.isGroupType(conversationType)
      || ConversationItem.isSingleType(conversationType)
      || ConversationItem.isFormalType(conversationType);
  }

  public static void getUsersByIdWithSceneType(final long[] userIds, UserSceneType userSceneType,
                                               final IGetUserByIdCallback callback) {
    Check.ensureInMainThread();
    // The login check runs after filtering here. In both rejection cases the callback is not
    // invoked, unlike the inner variants, which answer code 1.
    final long[] validIds = filterValidUserIds(userIds);
    if (AppUtils.isEmpty5(validIds) || !AccountManager.isLoggedIn()) {
      LogUtil.warn("UserManager", "getUserByIdWithScene", "userSceneType", userSceneType, "userIds", AppUtils.toLongList(validIds));
      return;
    }
    // Only logs a null or empty scene; the request still proceeds.
    logInvalidScene(validIds, userSceneType);
    if (userSceneType == null) {
      // A null scene falls back to type 11 with id 0.
      userSceneType = new UserSceneType(11, 0);
      LogUtil.warn("UserManager", "getUserByIdWithScene", "use default UserSceneType", userSceneType);
    }

    final IGetUserByIdCallback innerCallback = new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        try {
          if (callback != null) {
            callback.onResult(errCode, users);
          }
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "getUserByIdWithScene", throwable);
        }
      }
    };

    // Scene types dispatch by their ids: both positive goes to the two-scene call, only the first
    // positive goes to the id call, and otherwise the scene-string call is used, which still
    // answers code 1 when the type is 0. Other types treat getId as a local conversation id.
    if (userSceneType.isSceneType()) {
      if (userSceneType.getId() > 0 && userSceneType.getId2() > 0) {
        getUsersByIdWithTwoScenes(validIds, userSceneType.getSceneType(),
          userSceneType.getId(), userSceneType.getId2(), innerCallback);
      } else if (userSceneType.getId() > 0) {
        getUsersByIdWithScene(validIds, userSceneType.getSceneType(), userSceneType.getId(), innerCallback);
      } else {
        getUsersByIdWithSceneString(validIds, userSceneType.getSceneType(),
          userSceneType.getSceneString(), innerCallback);
      }
    } else {
      final ConversationItem conv = ConversationEngine.getInstance().findItemById(userSceneType.getId());
      if (conv != null) {
        getUsersByIdWithConversation(validIds, conv.getConversationType(), conv.getRemoteId(), innerCallback);
      } else {
        // No local conversation matches the id, so the wrapped callback gets code 1 directly.
        innerCallback.onResult(1, new User[0]);
      }
    }
  }

  public static void refreshUserByIdWithScene(final User user, final UserSceneType userSceneType,
                                              final IGetUserByIdCallback callback) {
    Check.ensureInMainThread();
    if (!AccountManager.isLoggedIn()) {
      return;
    }
    // External users who are neither in the same corp nor group-corp friends are not requested.
    // The callback gets code 0 and the user passed in, and this callback call is not wrapped in
    // try.
    if (ContactModels.ContactItem2.isExternalUser(user) && !FriendsAddManager.isUserInSameCorp(user)
      && !user.isGroupCorpFriend()) {
      LogUtil.warn("UserManager", "refreshUserByIdWithScene", "external user", UserInfo.buildFromUser(user));
      if (callback != null) {
        callback.onResult(0, new User[]{user});
      }
      return;
    }

    final long[] validIds = filterValidUserIds(new long[]{UserInfo.getRemoteIdOf(user)});
    // With no usable id or a null scene, the passed user is echoed back with code 0; both the log
    // and the answer happen only when a callback exists.
    if (AppUtils.isEmpty5(validIds) || userSceneType == null) {
      if (callback != null) {
        LogUtil.warn("UserManager", "refreshUserByIdWithScene", "userIds", AppUtils.toLongList(validIds), "userSceneType", userSceneType);
        callback.onResult(0, new User[]{user});
      }
      return;
    }

    // Logs using the unfiltered id.
    logInvalidScene(new long[]{UserInfo.getRemoteIdOf(user)}, userSceneType);
    final IGetUserByIdCallback innerCallback = new IGetUserByIdCallback() {
      @Override
      public void onResult(int errCode, User[] users) {
        try {
          if (callback != null) {
            callback.onResult(errCode, users);
          }
        } catch (final Throwable throwable) {
          LogUtil.warn("UserManager", "refreshUserByIdWithScene", throwable);
        }
      }
    };

    // Refreshing the logged-in user always uses scene 7 with id 0, whatever scene was passed,
    // which is the same value getUserSceneType gives a self user.
    if (1 == AppUtils.getLongArrayLength(validIds) && AccountManager.getLoginUserId() == validIds[0]) {
      getDepartmentService().nativeRefreshUserByIdWithScene(validIds, new User[]{user},
        7, 0, "", innerCallback);
      return;
    }

    if (userSceneType.isSceneType()) {
      // When both scene ids are positive, nothing is requested and the callback is not invoked.
      if (userSceneType.getId() > 0 && userSceneType.getId2() > 0) {
        // Abandon.
      } else {
        // An empty scene string sends the first id; otherwise the string is sent with id 0.
        if (TextUtils.isEmpty(userSceneType.getSceneString())) {
          getDepartmentService().nativeRefreshUserByIdWithScene(validIds, new User[]{user},
            userSceneType.getSceneType(), userSceneType.getId(), "", innerCallback);
        } else {
          getDepartmentService().nativeRefreshUserByIdWithScene(validIds, new User[]{user},
            userSceneType.getSceneType(), 0, userSceneType.getSceneString(), innerCallback);
        }
      }
      return;
    }

    final ConversationItem conv = ConversationEngine.getInstance().findItemById(userSceneType.getId());
    // A missing conversation returns without invoking the callback.
    if (conv == null) {
      return;
    }
    // Special conversations refresh under scene 11; group conversations use scene 1 with the
    // conversation's remote id, the same pair buildUserSceneType keeps for type 1.
    if (conv.isSpecialType()) {
      getDepartmentService().nativeRefreshUserByIdWithScene(validIds, new User[]{user},
        11, 0, "", innerCallback);
      return;
    }
    if (conv.isGroup()) {
      getDepartmentService().nativeRefreshUserByIdWithScene(validIds, new User[]{user},
        1, conv.getRemoteId(), "", innerCallback);
    } else {
      // Abandon.
      innerCallback.onResult(1, new User[0]);
    }
  }

  public static void getUserBySceneId(long userId, long sceneId, IGetUserByIdCallback callback) {
    // Wraps sceneId in a UserSceneType and leaves the choice of request to
    // getUsersByIdWithSceneType.
    getUsersByIdWithSceneType(new long[]{userId}, new UserSceneType(sceneId), callback);
  }

  public static void getUserFieldByField(long userId, int field, int version, final IGetUserByIdCallback2 callback) {
    Check.ensureInMainThread();
    if (!AccountManager.isLoggedIn()) {
      return;
    }
    // userId 0 passes; only negative ids are rejected, and version must be at least 1. A rejection
    // answers code 1, an empty string and an empty array.
    if (userId < 0 || field < 0 || version < 1) {
      if (callback != null) {
        try {
          callback.onResult(1, "", new User[0]);
        } catch (Throwable t) {
          LogUtil.warn("UserManager", "getUserFieldByField", t);
        }
      }
      return;
    }

    getDepartmentService().GetUserFieldInfoByField(new long[]{userId}, field, version, new IGetUserByIdCallback2() {
      @Override
      public void onResult(int i, String s, User[] users) {
        try {
          if (callback != null) {
            callback.onResult(i, s, users);
          }
        } catch (Throwable t) {
          LogUtil.warn("UserManager", "getUserFieldByField", t);
        }
      }
    });
  }

  /**
   * Diagnostics only: logs with a stack trace for a null or empty scene and never changes the
   * request.
   */
  private static void logInvalidScene(final long[] userIds, final UserSceneType userSceneType) {
    if (userSceneType == null) {
      LogUtil.warn("UserManager", "logInvalidScene null", "userIds", AppUtils.toLongList(userIds));
      LogUtil.warnStackTrace("UserManager", "logInvalidScene");
    } else if (userSceneType.isEmpty()) {
      LogUtil.warn("UserManager", "logInvalidScene is empty", "userId", AppUtils.toLongList(userIds));
      LogUtil.warnStackTrace("UserManager", "logInvalidScene");
    }
  }

  public static void syncDepartmentIfStale() {
    final long now = System.currentTimeMillis();
    if (!AccountManager.isLoggedIn()) {
      return;
    }
    // Syncs only when more than 60000 ms have passed; with the last sync at 100000, now=150000
    // skips and now=170001 syncs. Math.abs also lets a clock moved back by more than a minute
    // trigger a sync.
    if (!(Math.abs(now - sLastSyncTime) > 60000)) {
      return;
    }
    LogUtil.debug("UserManager", "syncDepartment");
    getDepartmentService().SyncDepartment();
    // Recorded after SyncDepartment returns, so a throwing sync leaves the old time in place.
    sLastSyncTime = now;
  }

  public static long[] toUserIdArray(final User[] users) {
    final List<Long> userIds = new ArrayList<>();
    // The array itself must not be null, or the for-each throws; null elements are skipped.
    for (final User user : users) {
      if (user == null) {
        continue;
      }
      userIds.add(user.getRemoteId());
    }
    return AppUtils.toLongArray(userIds);
  }

  public static Collection<User> getUsersFromContacts(final Collection<ContactItem> contactItems) {
    // The HashSet removes users that are equal by User's equals and hashCode, and the input order
    // is lost.
    final Set<User> users = new HashSet<>();
    if (contactItems != null) {
      for (final ContactItem contactItem : contactItems) {
        if (contactItem == null) {
          continue;
        }
        if (contactItem.getUser() == null) {
          continue;
        }
        users.add(contactItem.getUser());
      }
    }
    return users;
  }

  public static Collection<Long> getUserIds(Collection<User> users) {
    // Keeps input order and duplicate ids; only null users are skipped.
    Collection<Long> userIds = new ArrayList<>();
    if (users != null) {
      for (User user : users) {
        if (user == null) {
          continue;
        }
        userIds.add(user.getRemoteId());
      }
    }
    return userIds;
  }

  public static void openContactDetail(final Context context, final User user) {
    if (context == null) {
      return;
    }
    if (user == null) {
      return;
    }
    // Calls the limiter rejects are dropped silently.
    if (!rateLimiter.tryAcquire(0)) {
      return;
    }
    // The scene comes from getUserSceneType, so self, own-corp and same-corp users open under
    // different scene types.
    final Intent intent = ContactDetailActivity.createIntent(context, user, -1, false, getUserSceneType(user));
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }

  /**
   * Attached to each non-null user in watchOnlineStatus. Property changes are ignored, and every
   * online-status change posts the user-status event with code 101.
   */
  private IUserObserver userObserver = new IUserObserver() {
    @Override
    public void onPropertyChanged(User user) {
    }

    @Override
    public void onOnlineStatusChange(User user, int status) {
      EventCenter.getInstance().post("event_topic_user_status_changed",
        101, 0, 0, null);
    }
  };

  // 以用户 ID 为键缓存 {PC 在线状态, 是否休息时间}
  private LongSparseArray<MutablePair<Integer, Boolean>> onlineStatusCache = new LongSparseArray<>();

  private void fetchOnlineStatusById(final long id, final IFetchOnlineStatusCallback callback) {
    if (!AccountManager.isLoggedIn()) {
      return;
    }
    // Seeds an empty cache entry, or leaves an existing one untouched, so refreshOnlineStatusCache
    // will visit this id.
    updateOnlineStatusCache(id, null, null);
    DepartmentService.getDepartmentService().FetchOnlineStatus(id, new IFetchOnlineStatusCallback() {
      @Override
      public void onResult(int errorCode, long userId, int status) {
        if (callback != null) {
          // The result is forwarded without a try wrapper, unlike the static request methods.
          callback.onResult(errorCode, userId, status);
        }
      }
    });
  }

  public void fetchUserOnlineStatus(final User user, final IFetchOnlineStatusCallback callback) {
    if (!isOnlineEnabled())
      return;

    final long userId = user == null ? 0 : user.getRemoteId();
    // Users outside the own corp, including null, are not fetched. After a delay of 1, the
    // callback gets code 0 and the PC status the service reports now, so callback must be
    // non-null.
    if (AppUtils.isEmpty5(collectUserIdsToFetch(AppUtils.singletonList(user)))) {
      TaskExecutor.postDelayed(new Runnable() {
        @Override
        public void run() {
          callback.onResult(0, userId, getPcOnlineStatus(userId));
        }
      },  1);
      return;
    }
    // Seeding with nulls adds nothing when an entry exists; fetchOnlineStatusById repeats the same
    // seeding.
    updateOnlineStatusCache(userId, null, null);
    fetchOnlineStatusById(userId, callback);
  }

  private void fetchOnlineStatusByIds(final long[] ids) {
    if (AppUtils.isEmpty5(ids)) {
      return;
    }
    // The bulk fetch takes no callback, so nothing is delivered from here.
    DepartmentService.getDepartmentService().FetchOnlineStatus(ids);
  }

  public static boolean isWithinOnlineQueryLimit(int userCount) {
    // The limit comes from roomOnlineQueryLimit and falls back to 2000 when no config is read;
    // with the fallback, 2000 users pass and 2001 are refused.
    WwAllconfig.systemconfig systemConfig = Application.getInstance().GetSettingManager().readSystemInfo();
    if (systemConfig != null) {
      return userCount <= systemConfig.roomOnlineQueryLimit;
    }
    return userCount <= 2000;
  }

  /**
   * 监听非空用户的状态变化，并请求同企业用户的在线状态
   */
  public void watchOnlineStatus(final Collection<User> entities) {
    if (!isOnlineEnabled())
      return;

    // The count includes null entries, so the limit is checked against the raw size.
    final int userCount = AppUtils.getSize(entities);
    if (!isWithinOnlineQueryLimit(userCount)) {
      return;
    }

    final List<User> logicUsers = new ArrayList<>();
    for (final User user : entities) {
      if (user == null) {
        continue;
      }
      logicUsers.add(user);
      // Each non-null user gets the observer, including users from other corps whose status is not
      // fetched.
      user.AddObserver(userObserver);
    }
    // Only own-corp ids are fetched; seeding their cache entries first lets a later
    // refreshOnlineStatusCache fill them.
    final long[] toFetchIds = collectUserIdsToFetch(entities);
    if (AppUtils.isEmpty5(toFetchIds)) {
      return;
    }
    for (final long userId : toFetchIds) {
      updateOnlineStatusCache(userId, null, null);
    }
    fetchOnlineStatusByIds(toFetchIds);
  }

  /**
   * Fill-only update: each half of the pair is written only while it is null, so stored values are
   * never replaced. The method returns true if any empty slot became non-null: (null,false) with 1
   * and true becomes (1,false) and returns true, and (null,null) with nulls returns false. An
   * entry is always stored.
   */
  private boolean updateOnlineStatusCache(final long userId, final Integer result,
                                          final Boolean breakTime) {
    MutablePair<Integer, Boolean> cachedStatus = onlineStatusCache.get(userId);
    if (cachedStatus == null) {
      cachedStatus = new MutablePair<>(null, null);
    }
    boolean hasUpdates = false;
    if (cachedStatus.first == null) {
      cachedStatus.first = result;
      hasUpdates = hasUpdates || cachedStatus.first != null;
    }
    if (cachedStatus.second == null) {
      cachedStatus.second = breakTime;
      hasUpdates = hasUpdates || cachedStatus.second != null;
    }
    onlineStatusCache.put(userId, cachedStatus);
    return hasUpdates;
  }

  public final boolean refreshOnlineStatusCache() {
    final int count = onlineStatusCache.size();
    boolean hasUpdates = false;
    for (int i = 0; i < count; ++i) {
      final long userId = onlineStatusCache.keyAt(i);
      // The update call is placed before the || so it is not short-circuited once hasUpdates is
      // true. Because updates only fill empty slots, changed statuses appear only after
      // invalidateOnlineStatusCache.
      hasUpdates = updateOnlineStatusCache(userId,
        getPcOnlineStatus(userId), getDepartmentService().isBreakTime(userId))
          || hasUpdates;
    }
    return hasUpdates;
  }

  /**
   * Keeps the keys but sets each value to null, so the next update builds a fresh pair and fills
   * both halves; getCachedOnlineStatus returns null until then.
   */
  public void invalidateOnlineStatusCache(){
    for (int i = 0; i < this.onlineStatusCache.size(); i++) {
      onlineStatusCache.put(onlineStatusCache.keyAt(i),null);
    }
  }
  public void clearOnlineStatusCache() {
    // Removes the keys as well, so refreshOnlineStatusCache no longer visits those users.
    onlineStatusCache.clear();
  }

  private static boolean isOnlineEnabled() {
    return isOnlineFeatureOn();
  }

  private static int getPcOnlineStatus(final long userId) {
    // Gives 0 when the feature is off or no service is available.
    return isOnlineEnabled() && getDepartmentService() != null ?
      getDepartmentService().GetPCOnlineStatus(userId) : 0;
  }

  /**
   * Collects own-corp ids only, with a set to drop duplicates; null or empty input gives an empty
   * array.
   */
  private long[] collectUserIdsToFetch(final Collection<User> entities) {
    long[] userIds = new long[0];
    if (!AppUtils.isEmpty(entities)) {
      Collection<Long> collected = new HashSet<>();
      for (final User entity : entities) {
        if (entity != null && ContactModels.ContactItem2.isSelfCorp(entity)) {
          collected.add(entity.getRemoteId());
        }
      }
      userIds = AppUtils.toLongArray(collected);
    }
    return userIds;
  }

  private static int mapOnlineStatus(final long userId) {
    // Maps the raw PC status: 1 becomes 1, 3 becomes 2, and any other value becomes 0.
    switch (getPcOnlineStatus(userId)) {
    case 1:
      return 1;
    case 3:
      return 2;
    }
    return 0;
  }

  private static boolean isOnlineOnPc(final long userId) {
    return 1 == getPcOnlineStatus(userId);
  }

  public static boolean isOnlineQueryAllowed(final int userCount) {
    // Requires both the unsupported status-icon mode and a count within the query limit.
    return ListStatusIconHelper.isUnsupported() && isWithinOnlineQueryLimit(userCount);
  }

  public MutablePair<Integer, Boolean> getCachedOnlineStatus(final long userId) {
    return onlineStatusCache.get(userId);
  }

  /**
   * 返回的 first 为状态值
   * @param useCachedOnlineStatus 基本上为了判断用户是否在线
   */
  public static MutablePair<Integer, String> getUserOnlineInfo(final User user, final boolean useCachedOnlineStatus) {
    final long userId = UserInfo.getRemoteIdOf(user);

    // The string half stays empty on every path here, so callers read only first. Null and
    // other-corp users get (0, "").
    MutablePair<Integer, String> result = new MutablePair<>(0, "");
    if (user == null || !ContactModels.ContactItem2.isSelfCorp(user)) {
      return result;
    }

    final boolean breakTime;
    User statusUser;
    // For the logged-in user, holiday status comes from the login user object and break time from
    // the HolidayStatusObserver flag; other users use the service's isBreakTime.
    if (ContactModels.ContactItem2.isSelfUser(user)) {
      statusUser = AccountManager.getLoginUser();
      breakTime = HolidayStatusObserver.isFeatureEnabled();
    } else {
      statusUser = user;
      breakTime = DepartmentService.getDepartmentService().isBreakTime(userId);
    }

    final DepartmentService departmentService = DepartmentService.getDepartmentService();
    // Checked after the break-time lookup, so that lookup runs even for ids that then return 0.
    if (userId < 1 || departmentService == null) {
      return result;
    }

    if (breakTime) {
      // Holiday status 1, 2 or 3 becomes 4, 5 or 6; any other status falls back to the mapped PC
      // status when the feature is on.
      switch (HolidayStatusObserver.getUserHolidayStatus(statusUser)) {
      case 1:
        result.first = 4;
        break;
      case 2:
        result.first = 5;
        break;
      case 3:
        result.first = 6;
        break;
      default:
        if (isOnlineEnabled()) {
          result.first = mapOnlineStatus(userId);
        }
        break;
      }
    } else if (ListStatusIconHelper.isUnsupported()) {
      // Without break time in the unsupported icon mode: self during relax time gives 3. The
      // cached path reads the singleton cache; the live path asks isBreakTime and then the PC
      // status. A break gives 3 and PC online gives 1.
      if (DepartmentService.getDepartmentService() != null) {
        if (ListStatusIconHelper.isUnsupported()) {
          if (ContactModels.ContactItem2.isSelfUserId(userId) && SettingEngine.isRelaxTime2()) {
            result.first = 3;
          } else if (useCachedOnlineStatus) {
            final MutablePair<Integer, Boolean> cachedOnlineStatus = UserManager.getInstance().getCachedOnlineStatus(userId);

            // No cache entry leaves 0. Cached (1,null) gives 1, (1,true) gives 3 because a break
            // takes precedence, and (null,false) gives 0.
            if (null != cachedOnlineStatus) {
              if (null != cachedOnlineStatus.second && cachedOnlineStatus.second) {
                result.first = 3;
              }
              if (3 != result.first) {
                if (null != cachedOnlineStatus.first && 1 == cachedOnlineStatus.first) {
                  result.first = 1;
                }
              }
            }
          } else if (DepartmentService.getDepartmentService().isBreakTime(userId)) {
            result.first = 3;
          } else if (isOnlineOnPc(userId)) {
            result.first = 1;
          }
        } else if (isOnlineOnPc(userId)) {
          result.first = 1;
        }
      }
    } else if (isOnlineEnabled()) {
      // Any remaining case uses the mapped PC status when the feature is on; otherwise the result
      // stays 0.
      result.first = mapOnlineStatus(userId);
    }
    return result;
  }

  public static MutablePair<Integer, String> getDefaultUserOnlineInfo(final User user) {
    // Always asks the service for live break and PC status and never reads the cache.
    return getUserOnlineInfo(user, false);
  }

  /**
   * 判断电脑在线功能是否开启
   */
  public static boolean isOnlineFeatureOn() {
    // The switch is read from EnterpriseManager's setting on each call.
    return EnterpriseManager.isWw170PcOnline();
  }

}
