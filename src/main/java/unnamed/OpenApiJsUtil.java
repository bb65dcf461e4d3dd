/*
 * Turns caller-supplied user id strings into internal vids, then uses them to open a chat, forward
 * a link into a new conversation, or show one contact's profile. createChat and forwardMessage run
 * the same pipeline. They split semicolon-separated ids, check the counts and translate them with
 * OpenApiEngine.transferQyhArchNodesToApp. They sort the returned vids into lists, reject
 * combinations that are not allowed, and load User objects in up to two lookups whose results meet
 * in a shared two-slot array before any UI opens. Outcomes go to ChatUiCallback or
 * ChatDoneFailCallback, and showForwardDialog supplies the confirmation dialog that forwardMessage
 * uses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DeferredObject;

/**
 * Static helpers only; the class holds no fields, so each call's state lives in locals captured by
 * its callbacks.
 */
public class OpenApiJsUtil {

    /**
     * Opens a chat with the given members. nameOfDepartmentId is used as the chat name, and only
     * when more than one member is requested. Every outcome is reported through uiCallback, either
     * synchronously or from the asynchronous id-translation and user-lookup callbacks.
     */
    public static void createChat(final Context context, int appId, final String nameOfDepartmentId, final String userIds, final String externalUserIds, OpenApiEngine.AppKey appKey, final ChatUiCallback uiCallback) {
        try {
            // Counted before any validation, so rejected requests are counted too.
            StatisticsUtil.reportCount(78502730, "jsapi_createChat", 1);

            // A null or empty string gives a null array. Otherwise split keeps empty middle
            // entries and drops trailing ones, so "a;;b" counts 3 and "a;b;" counts 2.
            String[] userIdsArray = TextUtils.isEmpty(userIds) ? null : userIds.split(";");
            String[] externalUserIdsArray = TextUtils.isEmpty(externalUserIds) ? null : externalUserIds.split(";");
            // The length is 0 for a null or empty string.
            int externalUserIdsLength = (!TextUtils.isEmpty(externalUserIds) && externalUserIdsArray != null ? externalUserIdsArray.length : 0);
            // External ids are refused before any network call when external contacts are switched
            // off.
            if (externalUserIdsLength > 0 && !EnterpriseManager.isExternalContactOpen()) {
                uiCallback.onError(-100, "not allowed");
                ToastUtil.showRes(R.string.js_chat_no_outfriends, Toast.LENGTH_SHORT);
                return;
            }

            int userIdsLength = (!TextUtils.isEmpty(userIds) && userIdsArray != null ? userIdsArray.length : 0);
            int memberCount = externalUserIdsLength + userIdsLength;
            // Internal and external ids share the limit. For example, 400 userIds plus 700
            // externalUserIds gives 1100 and is rejected, and so is an input with no ids at all.
            if (memberCount <= 0 || memberCount > 1000) {
                uiCallback.onError(-100, "userIds required, and max length of userIds is 1000");
                return;
            }

            // A holder is used because the name is reassigned later from inside the Runnable,
            // which can only capture effectively final locals.
            final ValueHolder<String> nameHolder = new ValueHolder<>();
            // A single requested member gets an empty name, so the passed name is ignored.
            if (memberCount == 1) {
                nameHolder.value = "";
            } else {
                nameHolder.value = nameOfDepartmentId;
            }
            // The result is judged by parsing extraResult; errCode is only logged. A payload that
            // fails to parse leaves every list empty and ends at the "invalid ids" check below.
            OpenApiEngine.transferQyhArchNodesToApp(appId, userIdsArray, externalUserIdsArray, null, appKey, new ICommonCallback() {
                @Override
                public void call(int errCode, long seq, long type, byte[] extraResult) {
                    LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes", errCode);
                    // qyVidList is filled by collectVidsFromUserId2VidRsp. Each openid vid goes to
                    // scVidList when User.isWeixinXidUser is true and to wxVidList otherwise.
                    // unFriendedVidList additionally collects any openid vid not yet added as a
                    // contact, so it overlaps the other two lists.
                    final ArrayList<Long> qyVidList = new ArrayList<>();
                    final ArrayList<Long> wxVidList = new ArrayList<>();
                    final ArrayList<Long> scVidList = new ArrayList<>();
                    final ArrayList<Long> unFriendedVidList = new ArrayList<>();
                    try {
                        WwOpenapi.UserId2VidRsp rsp =
                                WwOpenapi.UserId2VidRsp.parseFrom(extraResult);
                        //先获取企业微信好友
                        OpenApiEngine.collectVidsFromUserId2VidRsp(rsp, qyVidList);
                        if (null != rsp.openidList) {
                            for (WwOpenapi.Vid2OpenIdPair pair : rsp.openidList) {
                                // Null pairs and vids of zero or below are skipped.
                                if (null != pair && pair.vid > 0) {
                                    if (!ContactService.getService().IsContactAdded(pair.vid)) {
                                        unFriendedVidList.add(pair.vid);
                                    }

                                    if (User.isWeixinXidUser(pair.vid)) {
                                        scVidList.add(pair.vid);
                                    } else {
                                        wxVidList.add(pair.vid);
                                    }
                                }
                            }
                        }
                    } catch (Throwable tr) {
                        LogUtil.warn("OpenApiJsUtil", tr);
                    }
                    LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes sizes", unFriendedVidList, qyVidList.size(), wxVidList.size(), scVidList.size());
                    // Nothing resolved to a usable vid, so no chat can be opened.
                    if (0 >= qyVidList.size() && 0 >= wxVidList.size() && 0 >= scVidList.size()) {
                        uiCallback.onError(-100, "invalid ids");
                        LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes empty");
                        return;
                    }

                    //加wx人数限制
                    if (scVidList.size() > 0) {
                        // Any scVidList entry requires canShowWechatContact to be true.
                        if (!EnterpriseManager.canShowWechatContact()) {
                            uiCallback.onError(-100, "invalid ids");
                            ToastUtil.showRes(R.string.js_chat_no_outfriends, Toast.LENGTH_SHORT);
                            LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes canShowWechatContact");
                            return;
                        }
                    }
                    if (scVidList.size() > 0) {
                        // Every list counts toward the limit. For example, 1 scVid plus 2 qyVids
                        // gives 3; with the feature off this is rejected because it exceeds 1.
                        // With the feature on, getWxGroupLimitTip decides, and a non-empty tip
                        // rejects the request and is shown as the toast.
                        int wxInvolvedMemberCount = scVidList.size() + qyVidList.size() + wxVidList.size();
                        if (WeixinFeatureUtil.isWxGroupFeatureOn()) {
                            //如果是新功能，则检查人数
                            String errorTipRes = WeixinFeatureUtil.getWxGroupLimitTip(null, wxInvolvedMemberCount);
                            if (!TextUtils.isEmpty(errorTipRes)) {
                                uiCallback.onError(-100, "invalid ids");
                                ToastUtil.showText(errorTipRes, Toast.LENGTH_SHORT);
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes wx group overrun");
                                return;
                            }
                        } else {
                            //如果不是新功能，不让开无邀请的wx群聊
                            if (wxInvolvedMemberCount > 1) {
                                uiCallback.onError(-100, "invalid ids");
                                ToastUtil.showRes(R.string.js_chat_no_wxgroup, Toast.LENGTH_SHORT);
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes no wx group");
                                return;
                            }
                        }
                    }
                    //判断是否为单聊好友已被删除
                    if (scVidList.size() == 1 && unFriendedVidList.size() == 1 && scVidList.get(0).equals(unFriendedVidList.get(0))) {
                        uiCallback.onError(-100, "invalid ids");
                        ToastUtil.showRes(R.string.js_chat_no_unfriends, Toast.LENGTH_SHORT);
                        LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 1");
                        return;
                    }

                    // In createChat any non-contact vid blocks the whole request. forwardMessage
                    // instead drops such vids and continues.
                    if (unFriendedVidList.size() > 0) {//非法,所有非好友的都不能开
                        uiCallback.onError(-100, "invalid ids");
                        ToastUtil.showRes(R.string.js_chat_no_unfriends, Toast.LENGTH_SHORT);
                        LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 2");
                        return;
                    } else {//打点
                        // The single-member counters fire only when exactly one vid exists across
                        // all three lists.
                        if (scVidList.size() == 1 && qyVidList.size() <= 0 && wxVidList.size() <= 0) {
                            StatisticsUtil.reportCount(78502730, "jsapi_creatchat_single_wx", 1);
                        }
                        if (wxVidList.size() == 1 && qyVidList.size() <= 0 && scVidList.size() <= 0) {
                            StatisticsUtil.reportCount(78502730, "jsapi_creatchat_single_ww", 1);
                        }
                    }
                    // After this merge wxVidList holds both kinds and is loaded with one lookup.
                    // For example, wx 1, sc 1, qy 0 gives a total of 2, which reports both the
                    // group counter and the group_ww counter.
                    wxVidList.addAll(scVidList);

                    if (wxVidList.size() + qyVidList.size() > 1) {
                        StatisticsUtil.reportCount(78502730, "jsapi_creatchat_group", 1);
                        if (wxVidList.size() > 0) {
                            StatisticsUtil.reportCount(78502730, "jsapi_creatchat_group_ww", 1);
                        }
                    }

                    if (wxVidList.size() + qyVidList.size() == 1) {
                        //只包含一个单聊人
                        StatisticsUtil.reportCount(78502730, "jsapi_creatchat_single", 1);
                    }

                    // Slot 0 receives the users for wxVidList and slot 1 those for qyVidList. null
                    // means the lookup is still pending; an empty array means there was nothing to
                    // load or nothing came back.
                    final User[][] usersByGroup = new User[][]{null, null};
                    // Invoked from each lookup callback and once more at the end. It continues
                    // only when both slots are filled, then clears them, so a later invocation
                    // returns early instead of opening a second chat.
                    final Runnable loadAndOpenRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (null == usersByGroup[0] || null == usersByGroup[1]) {
                                return;
                            }

                            // Counts the users actually returned, which can be fewer than the vids
                            // requested.
                            final int size = usersByGroup[0].length + usersByGroup[1].length;
                            if (size <= 0) {
                                uiCallback.onError(-100, "invalid ids");
                                return;
                            }

                            // If only one user came back, the name is blanked even when several
                            // ids were requested.
                            if (size == 1) {
                                nameHolder.value = "";
                            }

                            final User[] targets = new User[size];

                            // Users from slot 0 come first, followed by those from slot 1.
                            System.arraycopy(usersByGroup[0], 0, targets, 0, usersByGroup[0].length);
                            System.arraycopy(usersByGroup[1], 0, targets, usersByGroup[0].length, usersByGroup[1].length);
                            usersByGroup[0] = null;
                            usersByGroup[1] = null;
                            // A false result from the external-member check stops the open with
                            // "invalid ids".
                            if (!ConversationEngine.checkExternalMembers(context, ContactManager.toContactItems(Arrays.asList(targets)))) {
                                uiCallback.onError(-100, "invalid ids");
                                return;
                            }
                            // onStartUI fires before the activity starts; onCompleteUI fires when
                            // its result comes back.
                            uiCallback.onStartUI();
                            MessageListActivity.startActivityByUsers(nameHolder.value, targets, 0L, new MessageListActivity.OnResultCallback() {
                                @Override
                                public void onResult(int errCode, String extra) {
                                    LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "startActivityByUser", errCode, extra);
                                    uiCallback.onCompleteUI();
                                    // errCode 0 or 6 counts as success. onDone always receives 0L
                                    // here because no conversation id is available.
                                    // checkConversationErrorCode then runs for every code,
                                    // successful or not.
                                    if ((0 == errCode || 6 == errCode)) {
                                        uiCallback.onDone(0L);
                                    } else {
                                        uiCallback.onError(errCode, "open fail");
                                    }
                                    ConversationEngine.checkConversationErrorCode(context, errCode, extra, true);
                                }
                            }, 1);
                        }
                    };

                    if (wxVidList.size() > 0) {
                        // wxVidList users load with scene 3 and qyVidList users with scene 4. A
                        // null or empty result still fills the slot with an empty array, so the
                        // runnable can continue.
                        UserManager.getUsersByIdWithScene(Longs.toArray(wxVidList), 3, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] users) {
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", errCode);
                                if (null != users && users.length > 0) {
                                    usersByGroup[0] = users;
                                } else {
                                    usersByGroup[0] = new User[0];
                                }
                                loadAndOpenRunnable.run();
                            }
                        });
                    } else {
                        usersByGroup[0] = new User[0];
                    }

                    if (qyVidList.size() > 0) {
                        UserManager.getUsersByIdWithScene(Longs.toArray(qyVidList), 4, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] users) {
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", errCode);
                                if (null != users && users.length > 0) {
                                    usersByGroup[1] = users;
                                } else {
                                    usersByGroup[1] = new User[0];
                                }
                                loadAndOpenRunnable.run();
                            }
                        });
                    } else {
                        usersByGroup[1] = new User[0];
                    }

                    // Covers a lookup whose callback already ran before the other slot was filled.
                    // That early run returned, and this one finds both slots set.
                    loadAndOpenRunnable.run();
                }
            });
        } catch (Exception e) {
            LogUtil.warn("OpenApiJsUtil", "openEnterpriseChat", e);
            uiCallback.onError(-2, e.getMessage());
        }
    }

    /**
     * Receives results from createChat and forwardMessage. Codes seen here are -100 for rejected
     * input, -2 for exceptions, 12121 when forwardMessage resolves no ids, -101 with a null
     * message when the forward dialog is declined, or the engine's own errCode. onDone carries the
     * conversation id, which is 0L from createChat.
     */
    public interface ChatUiCallback {
        void onStartUI();
        void onCompleteUI();
        void onError(final int errCode, final String errMsg);
        void onDone(final long cid);
    }

    /**
     * appPermission 1 sends appUserId as an internal user id and 2 as an external one; any other
     * value fails at once. After the id resolves, the user is loaded, checked for visibility and
     * shown in ContactDetailActivity.
     */
    public static void openUserProfile(final Context context, int appId, final int appPermission, final String appUserId, OpenApiEngine.AppKey appKey, final ChatDoneFailCallback callback) {
        if (appPermission != 1 && appPermission != 2) {
            callback.onFail(-100, "invalid args, bad type");
            return;
        }
        ICommonCallback iCommonCallback = new ICommonCallback() {
            @Override
            public void call(int errCode, long time, long type, byte[] extraResult) {
                LogUtil.debug("OpenApiJsUtil", "call", errCode, time, type);
                // 0 means no match. -1 means parseVid already called onFail, so this callback
                // returns without reporting a second failure.
                long vid = 0;
                try {
                    WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(extraResult);
                    vid = parseVid(rsp, appUserId, callback);
                } catch (Throwable tr) {
                    LogUtil.warn("OpenApiJsUtil", tr);
                }
                if (-1 == vid) {
                    return;
                }
                // Also reached when parsing throws, because vid keeps its initial 0.
                if (0 == vid) {
                    callback.onFail(-100, "invalid args, bad userid");
                    ToastUtil.showRes(R.string.js_contact_notfound, Toast.LENGTH_SHORT);
                    return;
                }
                //打点
                if (appPermission == 1) {
                    StatisticsUtil.reportCount(78502730, "api_openUserProfile_colleague", 1);
                } else {//appPermission == 2
                    if (User.isWeixinXidUser(vid)) {
                        StatisticsUtil.reportCount(78502730, "api_openUserProfile _wx", 1);
                    } else {
                        StatisticsUtil.reportCount(78502730, "api_openUserProfile_ww", 1);
                    }
                }
                // The same scene drives both the user lookup and the UserSceneType handed to the
                // profile screen.
                final int scene = (appPermission == 1 ? 4 : 23);
                // The account is checked only after the id has been resolved, just before the user
                // lookup.
                if (!AccountManager.isAccountReady()) {
                    callback.onFail(-100, "local account not init");
                    return;
                }
                //获取好友信息
                final long finalVid = vid;
                // finalVid exists because vid is reassigned above and so cannot be captured by the
                // inner classes.
                UserManager.getUserWithScene(vid, scene, 0L, new IGetUserCallback() {
                    @Override
                    public void onResult(int i, User user) {
                        // Any non-zero lookup result is reported with the raw code appended to the
                        // message.
                        if (0 != i) {
                            callback.onFail(-100, "server error, unknown " + i);
                            return;
                        }
                        if (null == user || null == user.getInfo()) {
                            ToastUtil.showRes(R.string.js_contact_notfound, Toast.LENGTH_SHORT);
                            callback.onFail(-100, "server error, user not found");
                            return;
                        }
                        // A user that exists but is flagged not valid is treated like a missing
                        // one.
                        if (!user.getInfo().isValid) {
                            ToastUtil.showRes(R.string.js_contact_notfound, Toast.LENGTH_SHORT);
                            callback.onFail(-100, "server error, user invalid");
                            return;
                        }

                        final UserSceneType userSceneType = new UserSceneType(scene, 0L);
                        // UserInfo.load can return the info directly or deliver it later through
                        // its callback. The deferred takes whichever arrives first, and the
                        // isPending checks stop a second resolve.
                        final Deferred deferred = new DeferredObject<UserInfo, Void, Void>();
                        UserInfo userInfo = UserInfo.load(user, new UserInfo.UserInfoCallback() {
                            @Override
                            public void onUserInfoReady(User user, UserInfo userInfo) {
                                if (deferred.isPending()) {
                                    deferred.resolve(userInfo);
                                }
                            }
                        }, userSceneType);
                        // Covers the synchronous return from load. If the callback already
                        // resolved the deferred, this is skipped.
                        if (null != userInfo && deferred.isPending()) {
                            deferred.resolve(userInfo);
                        }
                        // A jdeferred done callback added after resolution runs immediately, so
                        // the profile opens in either order.
                        deferred.done(new DoneCallback() {
                            @Override
                            public void onDone(Object param) {
                                showUserProfile((UserInfo) param);
                            }

                            private void showUserProfile(UserInfo userInfo) {
                                // The visibility check runs on the loaded UserInfo, right before
                                // the screen would open.
                                if (isUserInfoHidden(finalVid, userInfo)) {
                                    callback.onFail(-100, "user info disallowed, no permission");
                                    return;
                                }
                                ContactDetailActivity.Params params = new ContactDetailActivity.Params();
                                // Builds the intent from the user returned by getUserWithScene,
                                // together with the same scene type used to load it.
                                Intent intent = ContactDetailActivity.buildIntent(context, user, params, userSceneType, new FriendsAddManager.FriendAddType(107), null, false);
                                AppUtils.startActivitySafely(context, intent);
                                // onDone follows the start attempt; startActivitySafely reports
                                // nothing back here.
                                callback.onDone();
                            }
                        });
                    }
                });
            }
        };

        // Exactly one of the two branches runs, because appPermission was already limited to 1 or
        // 2.
        if (appPermission == 1) {
            OpenApiEngine.transferQyhArchNodesToApp(appId, new String[]{appUserId}, null, null, appKey, iCommonCallback);
        }

        if (appPermission == 2) {
            OpenApiEngine.transferQyhArchNodesToApp(appId, null, new String[]{appUserId}, null, appKey, iCommonCallback);
        }
    }

    /**
     * Returns -1 after reporting failure through callback, 0 when appUserId matches no entry, and
     * otherwise the matched vid. A match in secretUseridList overrides one from openidList.
     * useridList is searched only while vid is still 0. For example, an id present in both
     * openidList and secretUseridList returns the secret list's vid.
     */
    private static long parseVid(WwOpenapi.UserId2VidRsp rsp, String appUserId, ChatDoneFailCallback callback) {
        long vid = 0;
        try {
            if (null == rsp) {
                LogUtil.info("OpenApiJsUtil", "parseVid resp is null ");
                callback.onFail(-100, "parse_vid_failed");
                return -1;
            }
            // Entries are compared by their openid bytes as UTF-8; within a list, the last
            // matching pair wins.
            for (WwOpenapi.Vid2OpenIdPair pair : rsp.openidList) {
                if (null != pair && appUserId.equals(StringUtils.toUtf8String(pair.openid))) {
                    vid = pair.vid;
                }
            }
            // Skipped when AppUtils.isEmpty3 reports the list empty.
            if (!AppUtils.isEmpty3(rsp.secretUseridList)) {
                for (WwOpenapi.Vid2OpenIdPair pair : rsp.secretUseridList) {
                    if (null != pair && appUserId.equals(StringUtils.toUtf8String(pair.openid))) {
                        vid = pair.vid;
                    }
                }
            }
            // Used only as a fallback, matched on the userid field instead of openid.
            if (vid == 0 && null != rsp.useridList) {
                for (WwOpenapi.Vid2UserIdPair pair : rsp.useridList) {
                    if (null != pair && appUserId.equals(StringUtils.toUtf8String(pair.userid))) {
                        vid = pair.vid;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("OpenApiJsUtil", e);
            callback.onFail(-100, "parse_vid_exception");
            return -1;
        }
        return vid;
    }

    /**
     * A null userInfo, or a user from another corp, is never hidden. For the current corp,
     * department info is refreshed first, then the user counts as hidden when the org-wide display
     * limit is on or the user is hidden in the org structure.
     */
    private static boolean isUserInfoHidden(long vid, UserInfo userInfo) {
        boolean isUserInLimitedDepartment = false;
        // 只有本企业才有受限
        if (null != userInfo && EnterpriseManager.getInstance().isCurrentCorp(userInfo.getCorpId())) {
            // 获取最新部门
            userInfo.updateDeptInfos();
            // 可见性受限配置或用户在架构中被隐藏
            if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization()
                    || DepartmentService.getDepartmentService().IsUserHiddenInArch(userInfo.mUser)) {
                isUserInLimitedDepartment = true;
            }
        }
        LogUtil.debug("OpenApiJsUtil", "isUserInfoHidden vid, ret= ", vid, isUserInLimitedDepartment);
        return isUserInLimitedDepartment;
    }

    /**
     * Used by openUserProfile. onFail carries -100 and a message; onDone carries nothing.
     */
    public interface ChatDoneFailCallback {
        void onDone();
        void onFail(final int errCode, final String errMsg);
    }

    /**
     * Same pipeline as createChat, with these differences: nameOfDepartmentId is passed as the app
     * id for translation, and the trimmed nameOfUserKey names the conversation. Up to 2000 members
     * are allowed, and non-contacts are dropped rather than rejected. The current account is
     * removed from groups, and a confirmation dialog is shown before a conversation is created.
     */
    public static void forwardMessage(final Context context, long nameOfDepartmentId, final String nameOfUserKey, final String userIds, final String externalUserIds, OpenApiEngine.AppKey appKey, final WwRichmessage.LinkMessage linkMessage, final ChatUiCallback uiCallback) {
        try {
            String[] userIdsArray = TextUtils.isEmpty(userIds) ? null : userIds.split(";");
            String[] externalUserIdsArray = TextUtils.isEmpty(externalUserIds) ? null : externalUserIds.split(";");
            int externalUserIdsLength = (!TextUtils.isEmpty(externalUserIds) && externalUserIdsArray != null ? externalUserIdsArray.length : 0);
            if (externalUserIdsLength > 0 && !EnterpriseManager.isExternalContactOpen()) {
                uiCallback.onError(-100, "not allowed");
                ToastUtil.showRes(R.string.js_chat_no_outfriends, Toast.LENGTH_SHORT);
                return;
            }

            int userIdsLength = (!TextUtils.isEmpty(userIds) && userIdsArray != null ? userIdsArray.length : 0);
            int memberCount = externalUserIdsLength + userIdsLength;
            // For example, 1500 userIds plus 600 externalUserIds gives 2100 and is rejected.
            if (memberCount <= 0 || memberCount > 2000) {
                uiCallback.onError(-100, "invalid size of userIds and externalUserIds");
                return;
            }

            // A null name stays null. The trimmed value is what createConversationFor receives as
            // the conversation name.
            final String name = null == nameOfUserKey ? null : nameOfUserKey.trim();
            final ValueHolder<String> nameHolder = new ValueHolder<>();
            if (memberCount == 1) {
                nameHolder.value = "";
            } else {
                nameHolder.value = name;
            }

            OpenApiEngine.transferQyhArchNodesToApp(nameOfDepartmentId, userIdsArray, externalUserIdsArray, null, appKey, new ICommonCallback() {
                @Override
                public void call(int errCode, long seq, long type, byte[] extraResult) {
                    LogUtil.info("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes", errCode);
                    final ArrayList<Long> qyVidList = new ArrayList<>();
                    final ArrayList<Long> wxVidList = new ArrayList<>();
                    final ArrayList<Long> scVidList = new ArrayList<>();
                    final ArrayList<Long> unFriendedVidList = new ArrayList<>();
                    try {
                        WwOpenapi.UserId2VidRsp rsp = WwOpenapi.UserId2VidRsp.parseFrom(extraResult);
                        //先获取企业微信好友
                        if (null != rsp.useridList) {
                            // Unlike createChat, qyVidList is read directly from useridList,
                            // keeping only non-null pairs with vid > 0.
                            for (WwOpenapi.Vid2UserIdPair pair : rsp.useridList) {
                                if (null != pair && pair.vid > 0) {
                                    qyVidList.add(pair.vid);
                                }
                            }
                        }
                        //open id 是微信好友和单聊的ID，
                        if (null != rsp.openidList) {
                            for (WwOpenapi.Vid2OpenIdPair pair : rsp.openidList) {
                                if (null != pair && pair.vid > 0) {
                                    if (!ContactService.getService().IsContactAdded(pair.vid)) {
                                        unFriendedVidList.add(pair.vid);
                                    }
                                    if (User.isWeixinXidUser(pair.vid)) {
                                        scVidList.add(pair.vid);
                                    } else {
                                        wxVidList.add(pair.vid);
                                    }
                                }
                            }
                        }
                    } catch (Throwable tr) {
                        LogUtil.warn("OpenApiJsUtil", tr);
                    }
                    LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes sizes", unFriendedVidList, qyVidList.size(), wxVidList.size(), scVidList.size());
                    if (0 >= qyVidList.size() && 0 >= wxVidList.size() && 0 >= scVidList.size()) {
                        // Unlike createChat, this case uses code 12121 and a not-found toast.
                        uiCallback.onError(12121, "invalid ids");
                        ToastUtil.showRes(R.string.js_contact_notfound2, Toast.LENGTH_SHORT);
                        LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes empty");
                        return;
                    }

                    //加wx人数限制
                    if (scVidList.size() > 0) {
                        if (!EnterpriseManager.canShowWechatContact()) {
                            uiCallback.onError(-100, "invalid ids");
                            ToastUtil.showRes(R.string.js_chat_no_outfriends, Toast.LENGTH_SHORT);
                            LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes canShowWechatContact");
                            return;
                        }
                    }
                    if (scVidList.size() > 0) {
                        int wxInvolvedMemberCount = scVidList.size() + qyVidList.size() + wxVidList.size();
                        if (WeixinFeatureUtil.isWxGroupFeatureOn()) {
                            //如果是新功能，则检查人数
                            String errorTipRes = WeixinFeatureUtil.getWxGroupLimitTip(null, wxInvolvedMemberCount);
                            if (!TextUtils.isEmpty(errorTipRes)) {
                                uiCallback.onError(-100, "invalid ids");
                                ToastUtil.showText(errorTipRes, Toast.LENGTH_SHORT);
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes wx group overrun");
                                return;
                            }
                        } else {
                            //如果不是新功能，不让开无邀请的wx群聊
                            if (wxInvolvedMemberCount > 1) {
                                uiCallback.onError(-100, "invalid ids");
                                ToastUtil.showRes(R.string.js_chat_no_wxgroup, Toast.LENGTH_SHORT);
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes no wx group");
                                return;
                            }
                        }
                    }
                    //判断是否为单聊好友已被删除
                    if (scVidList.size() == 1 && unFriendedVidList.size() == 1 && scVidList.get(0).equals(unFriendedVidList.get(0))) {
                        uiCallback.onError(-100, "invalid ids");
                        ToastUtil.showRes(R.string.js_chat_no_unfriends, Toast.LENGTH_SHORT);
                        LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 1");
                        return;
                    }

                    //去掉非好友,剩下无人时不能开
                    wxVidList.removeAll(unFriendedVidList);
                    scVidList.removeAll(unFriendedVidList);
                    if (unFriendedVidList.size() > 0 && wxVidList.size() + qyVidList.size() + scVidList.size() < 1) {
                        uiCallback.onError(-100, "invalid ids");
                        ToastUtil.showRes(R.string.js_chat_no_unfriends, Toast.LENGTH_SHORT);
                        LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "TransferQYHArchNodes2AppArchNodes not friend 2");
                        return;
                    }
                    // After the merge, all remaining openid vids load with scene 3 in one lookup.
                    wxVidList.addAll(scVidList);

                    // Same two-slot rendezvous as in createChat: slot 0 holds wxVidList users,
                    // slot 1 qyVidList users, and null marks a pending lookup.
                    final User[][] usersByGroup = new User[][]{null, null};
                    final Runnable loadAndOpenRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (null == usersByGroup[0] || null == usersByGroup[1]) {
                                return;
                            }

                            final int size = usersByGroup[0].length + usersByGroup[1].length;
                            if (size <= 0) {
                                uiCallback.onError(-100, "invalid ids");
                                return;
                            }

                            if (size == 1) {
                                nameHolder.value = "";
                            }

                            final User[] targets = new User[size];

                            System.arraycopy(usersByGroup[0], 0, targets, 0, usersByGroup[0].length);
                            System.arraycopy(usersByGroup[1], 0, targets, usersByGroup[0].length, usersByGroup[1].length);
                            usersByGroup[0] = null;
                            usersByGroup[1] = null;

                            // With more than one target, the current account's own user is left
                            // out. A single target is always kept. If every target was the current
                            // account, the first target is restored so the array is never empty.
                            // For example, [self, A] becomes [A], while [self] stays [self].
                            List<User> tempList = new ArrayList<User>();
                            for (User addUser : targets) {
                                //删除自己
                                if (targets.length > 1 && AccountManager.getCurrentVid() == addUser.getRemoteId()) {
                                } else {
                                    tempList.add(addUser);
                                }
                            }
                            if (0 >= tempList.size()) {
                                tempList.add(targets[0]);
                            }
                            final User[] result = new User[tempList.size()];
                            tempList.toArray(result);

                            // This overload receives a Runnable that reports "invalid ids". When
                            // the check returns false, this method just stops and leaves the error
                            // report to that Runnable.
                            if (!ConversationEngine.checkExternalMembers(context, ContactManager.toContactItems(Arrays.asList(result)), new Runnable() {

                                @Override
                                public void run() {
                                    uiCallback.onError(-100, "invalid ids");
                                }
                            })) {
                                return;
                            }

                            final Runnable openRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // One recipient shows the "entering conversation" text and
                                    // more show the "creating" text. The dialog is dismissed after
                                    // 1000 ms whatever the outcome.
                                    final Dialog progDlg = DialogUtil.showCustomProgress(context, result.length <= 1 ? AppUtils.getString(R.string.js_chat_enter_conv) : AppUtils.getString(R.string.js_chat_creat_conv));
                                    progDlg.show();
                                    TaskExecutor.postDelayed(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     progDlg.dismiss();
                                                                 }
                                                             }
                                            , 1000L);
                                    ConversationEngine.getInstance().createConversationFor(name, result, 0L, new ICommonConversationOperateCallback() {
                                        @Override
                                        public void onResult(final int errCode, final Conversation conversation, final String extra) {
                                            LogUtil.debug("OpenApiJsUtil", "forwardMessage", errCode, "member count", ConversationItem.getMemberCount2(conversation), "errMsg", extra);
                                            uiCallback.onCompleteUI();

                                            // Success needs errCode 0 or 6 plus a non-null
                                            // conversation with info. The conversation is then
                                            // pushed into the cache as a one-element array.
                                            if ((0 == errCode || 6 == errCode) && null != conversation && null != conversation.getInfo()) {
                                                Conversation[] cons = new Conversation[1];
                                                cons[0] = conversation;
                                                ConversationEngine.getInstance().updateConversationCache(cons);

                                                final long cid = ConversationItem.getConversationId(conversation);
                                                // The message list opens only when there is no link
                                                // to forward. onDone receives the conversation id
                                                // 1500 ms later in both cases.
                                                if (null == linkMessage) {
                                                    TaskExecutor.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            MessageListActivity.startActivityByConversation(cid, 6, false);
                                                        }
                                                    }, 1500L);
                                                }

                                                TaskExecutor.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        uiCallback.onDone(cid);
                                                    }
                                                }, 1500L);
                                            } else if (ConversationEngine.checkConversationErrorCode(context, errCode, extra, true, result)) {
                                                ToastUtil.showTip(R.string.common_create_failed);
                                                uiCallback.onError(errCode, "open fail");
                                            }
                                        }
                                    });
                                }
                            };

                            // A plain open with one recipient skips the dialog. A link, or more
                            // than one recipient, needs confirmation, and declining reports -101.
                            if (null == linkMessage && result.length <= 1) {
                                uiCallback.onStartUI();
                                openRunnable.run();
                            } else {
                                showForwardDialog(context, result, linkMessage, new CollectionSendDialogUtil.DialogResultListener() {
                                    @Override
                                    public void onResult(boolean positiveOrNot, CommonDialogUtil.DialogResult itemBlockResp) {
                                        if (positiveOrNot) {
                                            uiCallback.onStartUI();
                                            openRunnable.run();
                                        } else {
                                            uiCallback.onError(-101, null);
                                        }
                                    }
                                });
                            }
                        }
                    };

                    // Same lookup pattern as in createChat: each callback fills its slot with the
                    // users or an empty array, then tries the runnable.
                    if (wxVidList.size() > 0) {
                        UserManager.getUsersByIdWithScene(Longs.toArray(wxVidList), 3, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] users) {
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", errCode);
                                if (null != users && users.length > 0) {
                                    usersByGroup[0] = users;
                                } else {
                                    usersByGroup[0] = new User[0];
                                }
                                loadAndOpenRunnable.run();
                            }
                        });
                    } else {
                        usersByGroup[0] = new User[0];
                    }

                    if (qyVidList.size() > 0) {
                        UserManager.getUsersByIdWithScene(Longs.toArray(qyVidList), 4, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] users) {
                                LogUtil.debug("OpenApiJsUtil", "openEnterpriseChat", "getUserByIdWithScene", errCode);
                                if (null != users && users.length > 0) {
                                    usersByGroup[1] = users;
                                } else {
                                    usersByGroup[1] = new User[0];
                                }
                                loadAndOpenRunnable.run();
                            }
                        });
                    } else {
                        usersByGroup[1] = new User[0];
                    }

                    // Runs the rendezvous in case a lookup completed before the other slot was
                    // set.
                    loadAndOpenRunnable.run();
                }
            });
        } catch (Exception e) {
            LogUtil.warn("OpenApiJsUtil", "openEnterpriseChat", e);
            uiCallback.onError(-2, e.getMessage());
        }

    }


    /**
     * Shows a confirmation dialog listing up to five recipients and, when a link is given, its
     * title. The positive button calls l with true, and any other button, or a failure to show,
     * calls it with false. Any previous dialog is dismissed first, and the new one is kept in
     * CollectionSendDialogUtil.confirmDialogRef. The method returns true on every path.
     */
    public static boolean showForwardDialog(final Context ctx, final User[] users, final WwRichmessage.LinkMessage link, final CollectionSendDialogUtil.DialogResultListener l) {

        final String OK = AppUtils.getString(R.string.common_ok);
        final String cancel = AppUtils.getString(R.string.collection_send_cancel);


        final DialogInterface.OnClickListener dlgBtnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                // Any button other than positive, including the negative one, counts as a decline.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    if (l != null) {
                        l.onResult(true, new CommonDialogUtil.DialogResult());
                    }
                } else {
                    if (l != null) {
                        l.onResult(false, new CommonDialogUtil.DialogResult());
                    }
                }
            }
        };

        // Only one such dialog is kept at a time, since the new one replaces the stored reference
        // below.
        CollectionSendDialogUtil.dismissExistingDialog();

        final ShareDialog shareDialog = new ShareDialog(ctx) {
            @Override
            protected void bindTypedContent() {

                // The header shows only for more than one recipient.
                contentLayout.findViewById(R.id.header).setVisibility(users.length > 1 ? View.VISIBLE : View.GONE);

                if (link != null) {
                    String title = StringUtils.toUtf8String(link.title);
                    // The title is not shown when link.cmd is 414141. Otherwise a title that
                    // already starts with the link prefix is shown as is, and any other title gets
                    // the prefix added in front.
                    if (link.cmd != 414141) {
                        String prefix = AppUtils.getString(R.string.conversation_summary_link);
                        String showTitle = (title != null && title.startsWith(prefix)) ? title : prefix + title;
                        contentLayout.findViewById(R.id.send_favorite_pop_text).setVisibility(View.VISIBLE);
                        ((TextView) contentLayout.findViewById(R.id.send_favorite_pop_text)).setText(showTitle);

                    }
                }

                //data build
                contentLayout.findViewById(R.id.forward_dialog_head_more).setVisibility(users.length > 5 ? View.VISIBLE : View.GONE);

                // The "more" marker set just above shows when there are over five users, matching
                // the five-item cap in getItemCount.
                RecyclerView recyclerView = (RecyclerView) contentLayout.findViewById(R.id.forward_dialog_head_image_list);
                // Five columns, so the capped list fills at most one row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 5);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A single recipient spans all five columns; otherwise each avatar takes
                        // one.
                        return users.length < 2 ? 5 : 1;
                    }
                });
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                        View view;
                        // Inflated without a parent view.
                        view = LayoutInflater.from(ctx).inflate(R.layout.open_fk_chat_dlg_item_layout, null);

                        return new RecyclerView.ViewHolder(view) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                        TextView tvName = (TextView) holder.itemView.findViewById(R.id.dialog_multi_photo_image_view_description_view);
                        MultiPhotoImageView iv_head = (MultiPhotoImageView) holder.itemView.findViewById(R.id.dialog_multi_photo_image_view);
                        // The name label shows only when there is a single item.
                        tvName.setVisibility(getItemCount() < 2 ? View.VISIBLE : View.GONE);
                        tvName.setText(users[position].getDisplayName());
                        iv_head.setPhotoUrl2(users[position].getHeadUrl());

                    }

                    @Override
                    public int getItemCount() {
                        // For example, 8 users give 5 items; the rest are signalled only by the
                        // "more" marker.
                        return users.length <= 5 ? users.length : 5;
                    }
                });
            }
        };

        //set res and listener


        shareDialog.setLayoutRes(R.layout.open_fk_chat_dlg_layout);
        // Both buttons share one listener, which tells them apart by the button code.
        shareDialog.setPositiveButton(OK, dlgBtnClickListener);
        shareDialog.setNegativeButton(cancel, dlgBtnClickListener);
        // Touching outside does not close the dialog, so the user has to pick a button.
        shareDialog.setCanceledOnTouchOutside(false);
        //set title
        if (link == null) {
            // Without a link the multi-recipient title is share_title_multi3, and with a link it
            // is share_title_multi2; a single recipient uses wwapi_share_title in both cases.
            shareDialog.setTitleText(AppUtils.getString(
                    users.length > 1 ? R.string.share_title_multi3 : R.string.wwapi_share_title
            ));
        } else {
            shareDialog.setTitleText(AppUtils.getString(
                    users.length > 1 ? R.string.share_title_multi2 : R.string.wwapi_share_title
            ));
        }

        // Held as a SoftReference so that dismissExistingDialog can close this dialog before the
        // next one appears.
        CollectionSendDialogUtil.confirmDialogRef = new SoftReference<>(shareDialog);

        try {
            // If show throws, the listener is told the dialog was declined, so the caller still
            // gets an answer.
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.warn("OpenApiJsUtil", "showForwardDialog", e);
            if (l != null) {
                l.onResult(false, new CommonDialogUtil.DialogResult());
            }
        }
        return true;
    }

    /**
     * Passes every argument straight to JsFuncSelectEnterpriseContact.selectEnterpriseContact.
     */
    public static void openWithHelper(Activity activity, JsFuncSelectEnterpriseContact.SelectOptions options, OpenApiEngine.AppKey appKey, JsFuncSelectEnterpriseContact.SelectCallback callback) {
        JsFuncSelectEnterpriseContact.selectEnterpriseContact(activity, options, appKey, callback);
    }

}
