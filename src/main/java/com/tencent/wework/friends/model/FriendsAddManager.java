/*
 * Static helpers for adding friends. The WeChat invite fetches invite content from the team
 * service, then preloads its thumbnail, then shares the page and reports an outcome code. Contact
 * lists are grouped by the first letter of a pinyin sort key and sorted in place. Other helpers
 * show the friend-add dialogs, run the real-name gate and keep star flags in the current profile's
 * settings. The friend-add page opens only after WeChat is bound locally; otherwise a bind flow
 * runs, and on success it reopens the page through the same entry point.
 */
package com.tencent.wework.friends.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseModifyInfoActivity;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.friends.controller.FriendsAddActivity;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.controller.UserRealNameCardIdCheckActivity;
import com.tencent.wework.setting.controller.UserRealNameCheckActivity;
import com.tencent.wework.setting.controller.UserRealNameWaitingApplyActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ContactData;
import unnamed.GlideImageLoader;
import unnamed.ImageLoadListener;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.ConversationEngine;
import unnamed.ContactModels;

public class FriendsAddManager
{
    private static final String TAG = "FriendsAddManager";

    /**
     * Fetches the invite title, description, page URL and thumbnail URL, then shares them as a
     * WeChat web page. Through the callback it reports 0 after the share, 1 if the content fetch
     * failed and 3 if WeChat is missing. With no profile it only logs an error, so the callback is
     * never invoked.
     */
    public static void inviteFromWx(final Context context, final InviteCallback callback) {
        LogUtil.d(TAG, "InviteFriendFromWx():");
        if (!AccountManager.isProfileExist()) {
            LogUtil.e(TAG, "profile isn't exist");
        }else{
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetTeamService().GetInviteContent(3,0, new IGetCorpInviteContentCallback() {
                @Override
                public void onResult(int i, final String title, final String desc, final String url, String s3) {
                    // A non-zero first argument means the content fetch failed. No thumbnail load
                    // or share is attempted then.
                    if(i == 0){
                        // The share happens only after the thumbnail load ends, so the bitmap
                        // from this load is what gets sent with the page; a failed load (no
                        // thumbnail URL) shares the page without one.
                        GlideImageLoader.preloadThumbnail(AppUtils.appContext, s3, new ImageLoadListener() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // The failure path sends a null bitmap through the shared handler,
                                // so the page is still shared, just without a thumbnail.
                                return onBitmapReady(null, model, target, null, isFirstResource);
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                            }

                            // Both Glide outcomes end here, so the install check, the share and
                            // the callback run once per load outcome.
                            public boolean onBitmapReady(Bitmap bmp, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if(WXSDKEngine.getInstance().isWxInstalled()){
                                    WXSDKEngine.getInstance().shareWebPage(title,desc,url,bmp,false,null);

                                    if(callback != null){
                                        callback.onResult2(0,"OK");
                                    }
                                }else{
                                    WXSDKEngine.getInstance().handleWxNotInstalled(context);

                                    if(callback != null) {
                                        callback.onResult2(3, "WX isn't install");
                                    }
                                }

                                // Returning false lets Glide carry on with its normal target
                                // handling instead of treating the event as consumed.
                                return false;
                            }
                        });

                    }else {
                        if(callback != null){
                            callback.onResult2(1, "GetInviteContent error");
                        }
                    }
                }
            });
        }
    }

    /**
     * Tags each non-null contact with a one-character group key in extraValue, then sorts the
     * given list itself in place. Unread applications come first; within the same read state,
     * contacts are ordered by group key. returnSortList receives the keys in the list's original
     * order, truncated to the array's length. A null or empty source returns without touching
     * returnSortList.
     */
    public static void sortAndGroupContacts(List<ContactItem> source, int sortType, Map<String, ContactData> remarkMap, String[] returnSortList) {
        if (source == null || source.size() <= 0) {
            return;
        }
        int size = source.size();
        // This is the caller's list, not a copy, so the sort below reorders the caller's data.
        final List<ContactItem> sorts = source;
        char x;
        String sort = "";
        try {
            List<String> sortArray = new ArrayList<String>();
            List<ContactItem> locals = new ArrayList<ContactItem>();
            for (int i = 0; i < size; i++) {
                ContactItem contact = sorts.get(i);
                if (contact == null) {
                    // A null entry gets no key and adds nothing to sortArray, so later keys shift
                    // down one slot in returnSortList.
                    continue;
                }

                // Contacts of type 2 skip the name lookup and always group under '#'.
                if(contact.mType == 2){
                    x = '#';
                }else{
                    String tmpSort = getSortKey(contact, sortType, remarkMap);

                    if (tmpSort != null && tmpSort.length() > 0) {
                        // Only the first character of the uppercased pinyin decides the group. For
                        // example, a key of "zhang" gives 'Z'.
                        x = tmpSort.toUpperCase().charAt(0);

                        if (x < 'A' || x > 'Z'){
                            // The fallback is the full-width asterisk. Because it sorts above 'Z'
                            // and '#' sorts below 'A', the order within one read state is '#',
                            // then A to Z, then this group.
                            x = '＊';
                        }
                    }else {
                        x = '＊';
                    }
                }

                sort = String.valueOf(x);
                contact.extraValue = sort;
                locals.add(contact);
                if (sort != null) {
                    sortArray.add(sort);
                }
            }
            // Collections.sort is stable, so contacts with the same read state and group key keep
            // their input order.
            Collections.sort(sorts, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ContactItem item1 = (ContactItem)o1;
                    ContactItem item2 = (ContactItem)o2;
                    if (item1 == null || item2 == null) {
                        // A null item sorts after a non-null one, and two nulls compare equal.
                        return item1 == null ? (item2 == null ? 0 : 1) : -1;
                    }
                    if (!item1.isApplyRead() && item2.isApplyRead()) {
                        return -1;
                    } else if (item1.isApplyRead() && !item2.isApplyRead()) {
                        return 1;
                    } else {
                        // extraValue is set for every non-null item in the loop above, so this
                        // comparison relies on that loop having finished first.
                        return item1.extraValue.compareTo(item2.extraValue);
                    }
                }
            });
            String[] strings = new String[sortArray.size()];
            sortArray.toArray(strings);
            if (returnSortList != null) {
                // Copies only as many keys as both arrays hold. Slots beyond the key count keep
                // their previous contents.
                System.arraycopy(strings, 0, returnSortList, 0, Math.min(strings.length, returnSortList.length));
            }
        } catch (Exception e) {
            LogUtil.d("zachary", e);
        }
    }
    
    /**
     * Chooses the name the sort type refers to: 1 recommend nickname, 2 remark name from
     * remarkMap, 3 best name, 7 user title. Any other type keeps the initial value. The chosen
     * text is converted to pinyin, and whatever getPinyin stores in outPinyin is returned. A null
     * or empty result falls into the asterisk group in the caller.
     */
    private static String getSortKey(ContactItem contact, int sortType, Map<String, ContactData> remarkMap) {
        String value = "";
        AtomicReference<String> outPinyin = new AtomicReference<>();
        if(sortType == 1){
            value = contact.getRecommendNickName();
        }else if(sortType == 2){
            value = contact.getRemarkName(remarkMap);
        }else if(sortType == 3){
            value = contact.getBestName();
        }else if(sortType == 7){
            value = contact.getUserTitle(false);
        }

        PinYinMatch.getPinyin(value, outPinyin);
        return outPinyin.get();
    }

    public static void showOkDialog(Context context, String content) {
        DialogUtil.showConfirmDialog(context, null, content, AppUtils.getString(R.string.common_ok), null);
    }

    public static void showNoPermissionDialog(Context context){
        DialogUtil.showConfirmDialog(context,
                null,
                AppUtils.getString(R.string.self_add_friend_no_permission_tips),
                AppUtils.getString(R.string.common_ok),null);
    }

    /**
     * The positive button opens the enterprise info edit page for the enterprise found by the
     * current account's corp id. Cancel only closes the dialog.
     */
    public static void showCorpRejectedDialog(final Context context) {
        DialogUtil.showSimpleDialog(context,
                AppUtils.getString(R.string.unable_add),
                AppUtils.getString(R.string.friend_add_dialog_corpverify_rejected_content),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case  DialogInterface.BUTTON_POSITIVE:
                                VirtualEnterpriseModifyInfoActivity.start(
                                        context,
                                        EnterpriseService.getInstance().getEnterpriseByCorpId(AccountManager.getCorpId()),
                                        0
                                );
                                break;
                        }
                    }
                });
    }

    /**
     * Builds the "has deleted" message from the cached contact. With no cache entry, a generic
     * text without a name is used. External contacts and corp members each get their own text,
     * formatted with the display name.
     */
    public static void showOtherSideRemovedDialog(Context context, long userId) {
        if (context == null) {
            LogUtil.d(TAG, "showOtherSideRemovedDialog", context != null);
            return;
        }

        ContactModels.ContactItem2 contact = ConversationEngine.getInstance().getContactCacheEntryById(userId);
        String tips;
        if (contact == null) {
            tips = AppUtils.getString(R.string.message_list_unknown_external_has_deleted);
        } else if (contact.isExternal()) {
            tips = AppUtils.getString(R.string.message_list_external_has_deleted, contact.getDisplayName());
        } else {
            tips = AppUtils.getString(R.string.message_list_member_has_deleted, contact.getDisplayName());
        }

        // Guards against an empty resource string, so no blank dialog is shown.
        if (!TextUtils.isEmpty(tips)) {
            DialogUtil.showConfirmDialog(context, null, tips, AppUtils.getString(R.string.common_ok), null);
        }
    }

    /**
     * Writes the "new" star marker for the user to the current profile's settings:
     * setContactStarNew when star is true, setContactUnStarNew otherwise.
     */
    public static void setStarNew(long user, boolean star) {
        if(star) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setContactStarNew(user);
        }else{
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setContactUnStarNew(user);
        }
    }
    /**
     * Writes only when the stored "new" flag differs from the requested one. The return value says
     * whether a write happened. For example, stored true and star false calls setContactUnStarNew
     * and returns true; stored true and star true returns false with no write.
     */
    public static boolean updateStarNew(long user, boolean star) {
        boolean is_new = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().isContactStarNew(user);
        boolean modify = false;
        if (is_new != star) {
            modify = true;
        }
        if (modify) {
            setStarNew(user, star);
        }

        return modify;
    }

    public static void setStar(long user, boolean star) {
        if(star) {
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setContactStar(user);
        }else{
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getSettings().setContactUnStar(user);
        }
    }
    /**
     * Same compare-then-write pattern as updateStarNew, applied to the regular star flag.
     */
    public static boolean updateStar(long user, boolean star) {
        boolean is_star = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().isContactStar(user);
        boolean modify = false;
        if (is_star != star) {
            modify = true;
        }
        if (modify) {
            setStar(user, star);
        }

        return modify;
    }

    /**
     * A null context falls back to the application context, so the dialog call always gets a
     * non-null context.
     */
    public static void showNoWechatFriendsPermissionWarning(Context context) {
        if (context == null) {
            context = AppUtils.appContext;
        }
        DialogUtil.showConfirmDialog(context, null,
                AppUtils.getString(R.string.no_wechat_friends_permission_warning),
                AppUtils.getString(R.string.common_ok), null);
    }

    /**
     * Without a current profile, this returns 1 instead of querying the contact service.
     */
    public static int getWxBindStatus() {
        if (AccountManager.isProfileExist()) {
            return ContactService.getService().getBindWxStatus();
        }
        return 1;
    }

    /**
     * Returns false only for a contact that is invalid and not external. In that case it also
     * shows a non-cancelable "member deleted" dialog whose OK button runs onConfirm. The return
     * value comes back at once, before the user presses anything, so work that must wait for
     * confirmation belongs in onConfirm.
     */
    public static boolean checkMemberValid(Context context, User user, Runnable onConfirm) {
        ContactModels.ContactItem2 contact = ContactModels.ContactItem2.of(user);
        if (contact.isInvalid() && !contact.isExternal()) {
            if (user != null) {
                // The null check guards only the log call. ContactItem2.of receives the user even
                // when it is null.
                LogUtil.d(TAG, "checkUserValidity user is deleted", user.getRemoteId());
            }

            DialogUtil.showSimpleDialog(context, null,
                    AppUtils.getString(R.string.message_list_member_has_deleted, contact.getDisplayName()),
                    AppUtils.getString(R.string.common_ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onConfirm != null) {
                                onConfirm.run();
                            }
                        }
                    }).setCancelable(false);
        }

        return !contact.isInvalid() || contact.isExternal();
    }

    /**
     * Mirror of checkMemberValid for external contacts. It returns false, shows the external "has
     * deleted" dialog and defers onConfirm to the OK button only when the contact is both invalid
     * and external.
     */
    public static boolean checkExternalValid(Context context, User user, Runnable onConfirm) {
        ContactModels.ContactItem2 contact = ContactModels.ContactItem2.of(user);
        if (contact.isInvalid() && contact.isExternal()) {
            if (user != null) {
                LogUtil.d(TAG, "checkUserValidity user is deleted", user.getRemoteId());
            }

            DialogUtil.showSimpleDialog(context, null,
                    AppUtils.getString(R.string.message_list_external_has_deleted),
                    AppUtils.getString(R.string.common_ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (onConfirm != null) {
                                onConfirm.run();
                            }
                        }
                    }).setCancelable(false);
        }

        return !contact.isInvalid() || !contact.isExternal();
    }

    /**
     * A null corpBriefInfo logs an error and yields an empty string. Otherwise corpStat 2 or 5
     * picks the "info come finish" text, and any other status picks the "info come check" text.
     */
    public static String getFriendCorpInformationSource(GrandLogin.CorpBriefInfo corpBriefInfo, User user) {
        String source = "";
        if(corpBriefInfo == null) {
            LogUtil.e(TAG, "getFriendCorpInformationSource corpBriefInfo == null");
        } else {
            new EnterpriseEntity(corpBriefInfo);
            if(corpBriefInfo.corpStat == 2 || corpBriefInfo.corpStat == 5) {
                source = AppUtils.getString(R.string.friends_add_enterprise_info_come_finish);
            } else {
                source = AppUtils.getString(R.string.friends_add_enterprise_info_come_check);
            }
        }

        return source;
    }

    /**
     * Null-safe. A missing user or missing info gives false before EnterpriseManager is consulted.
     */
    public static boolean isUserInSameCorp(User user) {
        return user != null && user.getInfo() != null
                && EnterpriseManager.isContactAddedById(user.getInfo().remoteId);
    }

    public static boolean isExcludedUser(User user) {
        return false;
    }

    public static boolean isSceneExcluded(long userId, UserSceneType type) {
        return false;
    }

    /**
     * True only when the contact is in the cache for that user and corp, belongs to a corp other
     * than the current one, and is not already added by id. A cache miss gives false.
     */
    public static boolean isNonCorpContact(long userId, long corpId) {
        ContactModels.ContactItem2 contact = ConversationEngine.getInstance().getContactCacheEntry(userId, corpId);
        return contact != null
                && !EnterpriseManager.isCurrentCorp(contact.getCorpId())
                && !EnterpriseManager.isContactAddedById(userId);
    }

    /**
     * Passes a null user, so the create-source exemption in checkRealNameForUser never applies on
     * this path.
     */
    public static boolean checkRealName(Activity context, UserInfo self, int title, int content, int confirm) {
        return checkRealNameForUser(context, self, null, title, content, confirm);
    }

    /**
     * Returns true (the caller may continue) when self is null, when the target user's create
     * source is 100, or when self's verify status is 1. Any other status returns false at once and
     * shows a dialog built from the given string resources. A title of zero or less means the
     * dialog has no title.
     */
    public static boolean checkRealNameForUser(Activity context, UserInfo self, User user, int title, int content, int confirm) {
        boolean finish = true;

        if (self == null) {
            LogUtil.w(TAG, "realNameCheck self is null");
        } else if (user != null && user.getInfo() != null
                && user.getInfo().createSource == 100) {
            // users with create source 100 skip the real-name check
        } else {
            // Captured as final so the click listener, which runs later, still sees the status
            // that was checked here.
            final int verifyStatus = self.getVerifyStatus();

            LogUtil.d(TAG, "realNameCheck()", verifyStatus);

            if (verifyStatus != 1) {
                finish = false;

                DialogUtil.showSimpleDialog(context, title <= 0 ? null : AppUtils.getString(title),
                        AppUtils.getString(content),
                        AppUtils.getString(confirm),
                        AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // With WeChat login mode supported, status 2 opens the
                                        // waiting-for-approval page and every other unverified
                                        // status opens the real-name check page. Without it, the
                                        // ID-card check page is used instead.
                                        if (LoginModeUtil.getWeixinMode().isSupport()) {
                                            if (verifyStatus == 2) {
                                                context.startActivity(UserRealNameWaitingApplyActivity.createIntent(context, null));
                                            } else {
                                                context.startActivity(UserRealNameCheckActivity.createIntent(context));
                                            }
                                        } else {
                                            UserRealNameCardIdCheckActivity.start(context, null);
                                        }
                                        break;
                                }
                            }
                        });
            }
        }

        return finish;
    }

    /**
     * Maps the result of passing a friend application to user feedback. 0 and 202 show nothing.
     * 203 shows a no-permission dialog, using the server text if present. 204 shows the
     * deleted-contact dialog for the user's remote id. Any other code shows the server text as
     * both a toast and a dialog, or a generic failure toast when that text is blank.
     */
    public static void handlePassApplyException(Context context, int ret, String err, User user){
        LogUtil.d(TAG, "onPassApplyFriendAddException", "errorCode", ret);
        switch (ret){
            case 202:
                break;
            case 203: {
                FriendsAddManager
                        .showOkDialog(context,
                                StringUtils2.isBlankOrNull(err) ? AppUtils.getString(R.string.other_side_add_friend_no_permission_tips) : err);
            }
            break;

            case 204:{
                FriendsAddManager
                        .showOtherSideRemovedDialog(context,
                                ContactModels.ContactItem2.getRemoteId(user));
            }
            break;

            case 0:
                break;

            default:{
                if (!StringUtils2.isBlankOrNull(err)){
                    ToastUtil.showToast(err);
                    DialogUtil.showConfirmDialog(context,
                            null,
                            err,
                            AppUtils.getString(R.string.common_ok),null);
                }else {
                    ToastUtil.showToastRes(R.string.friends_add_pass_apply_fail);
                }
            }
            break;
        }
    }

    /**
     * Reports result 0 to the callback right away on the calling thread. The context and user
     * arguments are not read.
     */
    public static void notifyResultCallback(final Context context, final User user, UserCheckCallback callback) {
        if (callback != null) {
            callback.onCheckFinished(0);
        }
    }

    public interface UserCheckCallback {
        void onCheckFinished(int result);
    }


    /**
     * onResult2 receives a status code and a message object. inviteFromWx sends 0 with "OK" after
     * sharing, 1 when the invite content fetch fails and 3 when WeChat is not installed.
     */
    public interface InviteCallback {
        void onResult2(int result, Object data);
    }

    /**
     * Parcelable pair of a friend-add type and a long extra. The Parcel constructor reads fields
     * in the same order writeToParcel writes them (int, then long), so the two must change
     * together.
     */
    public static class FriendAddType implements Parcelable {

        public static final Creator<FriendAddType> CREATOR = new Creator<FriendAddType>() {
            @Override
            public FriendAddType createFromParcel(Parcel in) {
                return new FriendAddType(in);
            }

            @Override
            public FriendAddType[] newArray(int size) {
                return new FriendAddType[size];
            }
        };

        public int mType;
        
        /**
         * Stays 0 when the one-argument constructor is used.
         */
        public long extraValue;

        public FriendAddType(int type) {
            mType = type;
        }

        public FriendAddType(int type, long extraValue) {
            this(type);
            this.extraValue = extraValue;
        }

        protected FriendAddType(Parcel in) {
            mType = in.readInt();
            extraValue = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mType);
            dest.writeLong(extraValue);
        }
    }

    /**
     * The positive button starts WeChat binding. On success it shows a success toast and calls
     * AccountManager.onWxAuthSuccess; on failure it shows the returned message, or a generic
     * failure toast when the message is blank.
     */
    public static void showBindWxDialog(final Context context) {
        DialogUtil.showSimpleDialog(context,
                AppUtils.getString(R.string.bing_wx_dialog_title),
                AppUtils.getString(R.string.bing_wx_dialog_content),
                AppUtils.getString(R.string.common_auth),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                EnterpriseService.getInstance().bindWechat(context, new ICommonLoginCallback() {
                                    @Override
                                    public void onLogin(int ret, int ticket, int status, String msg) {

                                        if (ret == 0) {
                                            ToastUtil.showToast(AppUtils.getString(R.string.login_tips_wx_auth_succ));
                                            AccountManager.onWxAuthSuccess();
                                        } else {
                                            if (StringUtils2.isBlankOrNull(msg)) {
                                                ToastUtil.showToastRes(R.string.login_tips_wx_auth_fail);
                                            } else {
                                                ToastUtil.showToast(msg);
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    public static void startFriendAddActivity(Context context, int type, boolean newTask, int source) {
        // Unless WeChat is bound locally, the friend-add page is not opened. Instead, a dialog
        // offering binding is shown.
        if (EnterpriseService.getInstance().isLocalBindWx()) {
            // The extras carry source under the enter-type key and type under the friend-type key.
            Intent intent = new Intent(context, FriendsAddActivity.class);
            // A true newTask adds only the single-top flag to the intent.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            intent.putExtra("extra_key_enter_type", source);
            intent.putExtra("extra_key_friend_type", type);
            context.startActivity(intent);
        } else {
            DialogUtil.showSimpleDialog(context, null, AppUtils.getString(R.string.friend_add_after_bind_wx),
                    AppUtils.getString(R.string.bind_wx),
                    AppUtils.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialog, final int btn) {
                            switch (btn) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    // The bind flow reopens this page on success through
                                    // startFriendAddAfterBind.
                                    FriendsAddManager.bindWxAccount(context);
                                }
                                break;
                            }
                        }
                    });
        }
    }

    /**
     * Always opens the page with friend type 1.
     */
    public static void startFriendAddPage(Context context, boolean newTask, int source) {
        FriendsAddManager.startFriendAddActivity(context, 1, newTask, source);
    }

    /**
     * Uses newTask true and source 0, whatever path led to the binding.
     */
    public static void startFriendAddAfterBind(final Context context) {
        startFriendAddPage(context, true, 0);
    }

    /**
     * Starts WeChat binding. A failure shows the returned message, or a generic bind-failure toast
     * when the message is blank.
     */
    public static void bindWxAccount(final Context context) {
        EnterpriseService.getInstance().bindWechat(context, new ICommonLoginCallback() {
            @Override
            public void onLogin(int ret, int ticket, int status, String msg) {

                if (ret == 0) {
                    // This reopens the page through startFriendAddActivity, so it depends on
                    // isLocalBindWx already reporting the new binding. If it does not, the bind
                    // dialog appears again.
                    startFriendAddAfterBind(context);
                    // The success toast is shown after the page start has been requested, so it
                    // appears over the newly opened page.
                    ToastUtil.showToastRes(R.string.bind_success);
                } else {
                    if (StringUtils2.isBlankOrNull(msg)) {
                        ToastUtil.showToastRes(R.string.bind_fail);
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
            }
        });
    }
}
