/*
 * Builds and launches Android intents that open the contact and conversation picker screens. Each
 * use case is written as string-keyed extras: scene number, title, single or multi select,
 * selection limit, fixed ids, tips and forward options. Most starters target CommonSelectActivity;
 * some use AddMemberSelectActivity, DepartmentSelectActivity or MultiPstnSelectActivity. Results
 * come back in one of two ways: through onActivityResult, where getSelectedContactItems,
 * getForwardOpType and isConversationSelected read the returned extras, or through a callback
 * wrapped by CallbackWrapper and stored under "select_extra_key_on_select_result". The nested
 * callback classes and listener interfaces turn the untyped onCallback(Activity, Object...) into
 * typed results. Shared state is read or written at launch time: ConversationEngine2 group limits
 * and the static Department cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.contact.controller.AddMemberSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.controller.DepartmentSelectActivity;
import com.tencent.wework.contact.controller.MultiPstnSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import com.tencent.wework.foundation.model.User;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static; the nested SelectParams and callback types only carry data into, or
 * results out of, the intents built here.
 */
public final class SelectFactory {

    /**
     * 从Intent获取选择的联系人
     */
    public static ContactItem[] getSelectedContactItems(Intent intent) {
        // Stays null only when the intent itself is null; any non-null intent yields an array,
        // possibly of length zero.
        ContactItem[] contactItems = null;
        if (intent != null) {
            List<ContactItem> items = new ArrayList<ContactItem>(1);
            Parcelable[] ps = null;
            try {
                // A failure while unparceling the result array is logged and treated like a
                // missing extra, so the caller gets an empty array instead of an exception.
                ps = intent.getParcelableArrayExtra("extra_key_select_result");
            } catch (Exception e) {
                LogUtil.warn("SelectFactory", "getSelectResultErro:", e);
            }
            if (ps != null) {
                for (Parcelable p : ps) {
                    // Entries of any other Parcelable type are skipped silently, so the returned
                    // array can be shorter than the extra.
                    if (p instanceof ContactItem) {
                        items.add((ContactItem) p);
                    }
                }
            }
            // Example: an extra holding [ContactItem A, some other Parcelable, ContactItem B]
            // yields [A, B]; a missing extra yields a zero-length array.
            contactItems = items.toArray(new ContactItem[items.size()]);
        }
        return contactItems;
    }

    /**
     * 若使用CommonSelectActivity转发消息时, 获取转发方式
     *
     * @return 若intent为空时返回0
     */
    public static int getForwardOpType(Intent intent) {
        // 0 is both the default for a missing extra and the result for a null intent, so callers
        // cannot tell "no op type sent" from an explicit 0.
        return intent != null ? intent.getIntExtra("select_extra_key_forward_op_type", 0) : 0;
    }

    /**
     * Multi-select picker with scene 115, launched for a result from an activity; the result
     * arrives in onActivityResult and, when a callback is given, also through the wrapped
     * callback.
     */
    public static void startMultiSelect(Activity activity, int requestCode, long[] fixedIds, ActivityCallback callback) {
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 115);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        // Fixed ids are only attached when there is at least one, so a null or empty array leaves
        // the extra absent instead of storing an empty array.
        if (fixedIds != null && fixedIds.length > 0) {
            intent.putExtra("select_extra_key_fixed_item_ids", fixedIds);
        }
        if (callback != null) {
            // The callback travels inside the intent as a wrapped object, so it must be something
            // CallbackWrapper can wrap; without a callback only the activity result reports the
            // pick.
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callback));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment counterpart of startMultiSelect; it also turns on the upstream/downstream company
     * folder, and a null fragment makes the call do nothing.
     */
    public static void startMultiSelectForFragment(Fragment fragment, int requestCode, long[] fixedIds, ActivityCallback callback) {
        if (fragment != null) {
            // The fragment's context builds the intent, while fragment.startActivityForResult
            // routes the result back to this fragment's onActivityResult.
            final Intent intent = new Intent(fragment.getContext(), CommonSelectActivity.class);
            intent.putExtra("extra_key_multi_select", true);
            intent.putExtra("extra_key_select_sense", 115);
            intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
            intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
            if (fixedIds != null && fixedIds.length > 0) {
                intent.putExtra("select_extra_key_fixed_item_ids", fixedIds);
            }
            if (callback != null) {
                intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callback));
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 群设置选人
     *
     * @param conversationId 会话id
     * @param canAddOutFriend 为false时对外联系人文件夹显示警告文案
     * @param showCircleCorpFolder 是否显示上下游企业文件夹
     */
    public static void startGroupSettingSelect(Activity activity, int requestCode, long conversationId, boolean canAddOutFriend, boolean showCircleCorpFolder) {
        LogUtil.debug("SelectFactory", "openGroupSettingSelect", "conversationId", conversationId);

        // The intent starts out aimed at CommonSelectActivity, but the setClass call near the end
        // replaces the component; the extras added here are read by AddMemberSelectActivity.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", showCircleCorpFolder);
        // The warning text is only added when outside contacts may not be added; otherwise the
        // extra is absent.
        if (!canAddOutFriend) {
            intent.putExtra("select_extra_key_out_friend_folder_warning_text", AppUtils.getString(R.string.group_app_conversation_add_out_friend_warning));
        }

        // 有群成员上限配置时使用该上限, 否则默认为2000
        if (ConversationEngine2.getInstance().getGroupMemberMaxCount() > 0) {
            // Example: if ConversationEngine2 reports a max count of 500, both the limit and the
            // formatted message use 500, with the admin or member wording chosen by
            // isGroupMemberLimitByAdmin; a count of 0 or less falls back to 2000 with the generic
            // message.
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                AppUtils.getString(ConversationEngine2.getInstance().isGroupMemberLimitByAdmin()
                        ? R.string.group_mgr_group_member_max_limit_by_admin
                        : R.string.group_mgr_group_member_max_limit_by_member,
                    ConversationEngine2.getInstance().getGroupMemberMaxCount()));
            intent.putExtra("select_extra_key_max_select_count", ConversationEngine2.getInstance().getGroupMemberMaxCount());
        } else {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    AppUtils.getString(R.string.new_conversation_contact_select_exceed_limit, 2000));
            intent.putExtra("select_extra_key_max_select_count", 2000);
        }
        // A value of 1 is passed for the folder-hiding option; the same key and value appear in
        // the mail, new-conversation and message-forward intents.
        intent.putExtra("extra_key_folder_not_show", 1);
        // Must come after the extras are filled; it only swaps the target class, keeping every
        // extra already put.
        intent.setClass(activity, AddMemberSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 删除群成员选择
     *
     * @param activity
     * @param conversationId
     */
    public static void startDeleteMemberSelect(Activity activity, int requestCode, long conversationId) {
        // Multi-select picker with scene 116 whose members are read through the conversation id;
        // the title comes from the delete-member string.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 116);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.group_setting_delete_member));
        // set conversationId
        intent.putExtra("extra_key_select_conver_id", conversationId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 多选选人, 沿用调用页的提示信息, 显示上下游企业文件夹
     */
    public static void startSelectKeepingTips(Activity activity, int requestCode) {
        // Same as startSelectWithTipsFromIntent with the upstream/downstream company folder shown.
        startSelectWithTipsFromIntent(activity, requestCode, true);
    }

    /**
     * Opens a multi-select picker (scene 100) that carries over the tips and confirm type of the
     * activity that calls it, so a chain of picker pages keeps the same header text.
     */
    public static void startSelectWithTipsFromIntent(Activity activity, int requestCode, boolean showCircleCorpFolder) {
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        /*---------------------------- 保留上次选择 -------------------------------- */
        if (activity.getIntent() != null) {
            Intent fIntent = activity.getIntent();
            String tipsTitle = fIntent.getStringExtra("extra_key_select_tips_title");
            String tips = fIntent.getStringExtra("extra_key_select_tips");
            int confirmType = fIntent.getIntExtra(
                    "extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                intent.putExtra("extra_key_select_tips_title", tipsTitle);
            }
            if (tips != null) {
                intent.putExtra("extra_key_select_tips", tips);
            }
            intent.putExtra("extra_key_select_confirm_type", confirmType);
        }
        /*---------------------------------------------------------------------------*/

        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", showCircleCorpFolder);

        // When the caller is itself a picker page, its PendingMethod result callback is handed to
        // the new page, so the original requester still receives the final selection.
        if (activity instanceof CommonSelectActivity) {
            // 沿用当前选人页的结果回调, 并在当前页转发消息
            intent.putExtra("select_extra_key_on_select_result",
                    (PendingMethod) activity.getIntent().getParcelableExtra("select_extra_key_on_select_result"));
            intent.putExtra("extra_key_forward_message_on_current_page", true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 小程序消息转发选人
     */
    public static void startWxaMsgForwardSelect(Activity activity, int requestCode, int confirmType,
                                                long extraLong1, long extraLong2, String extraStr,
                                                CharSequence tipsTitle, CharSequence tips, String wxaTitle,
                                                String wxaThumbUrl, Intent intent, int forwardOp) {
        // Logs the request and then launches a single-select wxa forward picker with scene 102 and
        // the default title; no result callback is attached, so the pick comes back through
        // onActivityResult.
        LogUtil.debug("SelectFactory", "openSelectForWxaMsgForward", requestCode, extraLong1, extraLong2, extraStr,
                tipsTitle, tips);
        activity.startActivityForResult(buildWxaMsgForwardIntent(activity, confirmType, 102,
                AppUtils.getString(R.string.contact_select), extraLong1, extraLong2, extraStr, tipsTitle, tips,
                wxaTitle, wxaThumbUrl, intent, forwardOp, null), requestCode);
    }

    /**
     * Builds the wxa forward picker intent. Scene, title and callback are parameters, so callers
     * can reuse it for other scenes.
     */
    public static Intent buildWxaMsgForwardIntent(Activity activity, int confirmType, int selectSense,
                                                  String selectTitle, long extraLong1, long extraLong2,
                                                  String extraStr, CharSequence tipsTitle, CharSequence tips,
                                                  String wxaTitle, String wxaThumbUrl, Intent intent, int forwardOp,
                                                  CommonSelectActivity.SelectResultCallback onSelectContactResult) {
        // A caller-supplied intent is reused, so extras the caller already put stay in place
        // unless a key below overwrites them.
        if (intent == null) {
            intent = new Intent();
        }
        // setClass replaces any component the caller's intent already named, so the picker always
        // opens.
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        // Forwarding picks a single target, so multi-select is forced off whatever the caller's
        // intent held.
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", confirmType);
        intent.putExtra("extra_key_select_sense", selectSense);
        intent.putExtra("extra_key_select_title", selectTitle);
        intent.putExtra("extra_key_extra_data_str", extraStr);
        intent.putExtra("extra_key_extra_data_long1", extraLong1);
        intent.putExtra("extra_key_extra_data_long2", extraLong2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", forwardOp);
        intent.putExtra("select_extra_key_forward_is_wxa", true);
        intent.putExtra("select_extra_key_forward_wxa_title", wxaTitle);
        intent.putExtra("select_extra_key_forward_wxa_thumb_url", wxaThumbUrl);
        // The callback is wrapped even when it is null, as in the call from
        // startWxaMsgForwardSelect.
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectContactResult));
        return intent;
    }

    /**
     * 消息转发选人, 使用默认确认方式且无提示文案
     */
    public static void startMsgForwardSelectDefault(Activity activity, int requestCode, long extraLong1,
                                                    long extraLong2, String extraStr) {
        // Chain: startMsgForwardSelectSimple with confirm type 1 and empty tips, then
        // startMsgForwardSelect with a null intent, then startMsgForwardSelectWithOp with
        // forwardOp -1, and finally buildMsgForwardIntentWithSense with scene 102.
        startMsgForwardSelectSimple(activity, requestCode, 1, extraLong1, extraLong2, extraStr, "", "");
    }

    /**
     * 转发选人, 带提示文案
     * <p/>
     * 调用方在{@link android.app.Activity#onActivityResult}中获取选择结果
     *
     * @param intent 丰富intent内容
     */
    public static void startForwardSelectWithTips(Activity activity, int requestCode, CharSequence tipsTitle,
                                                  CharSequence tips, Intent intent) {
        // Confirm type 1, zero extra longs and a null extra string; only the tips and the caller's
        // intent vary.
        startMsgForwardSelect(activity, requestCode, 1, 0, 0, null,
                tipsTitle, tips, intent);
    }

    /**
     * 多选转发选人intent
     */
    public static Intent buildMultiForwardIntent(Context context, CommonSelectFragment.SelectParams params,
                                                 ActivityCallback callback, Intent intent) {
        // A given intent keeps its own component and extras; only a null intent gets a fresh one
        // aimed at CommonSelectActivity.
        if (intent == null) {
            intent = new Intent(context, CommonSelectActivity.class);
        }
        intent.putExtra("extra_key_select_title", params.title);
        intent.putExtra("extra_key_select_tips_title", params.tipsTitle);
        intent.putExtra("extra_key_select_tips", params.tip);
        intent.putExtra("extra_key_select_confirm_type", params.confirmType);
        intent.putExtra("popupAnimation", params.showPopupAnimation);
        intent.putExtra("extra_key_multi_select", params.multiSelect);
        intent.putExtra("extra_key_select_sense", params.scene);
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", params.showCircleCorpFolder);
        // A filter type of 0 means no filter, and the key is left out so the picker uses its own
        // default.
        if (params.filterType != 0) {
            intent.putExtra("extra_key_item_filter_type", params.filterType);
        }
        intent.putExtra("select_extra_key_max_select_count", params.limitCount);
        if (params.limitMessage != null) {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text", params.limitMessage);
        }
        intent.putExtra("extra_key_select_init_data", params.initData);
        intent.putExtra("select_extra_key_fixed_item_ids", params.fixedItemIds);
        intent.putExtra("select_extra_key_is_for_attendance", params.forAttendance);
        if (params.savedData != null) {
            intent.putExtra("select_extra_key_key_saved_data", params.savedData);
        }
        intent.putExtra("select_extra_key_forward_op_type", params.forwardOpType);
        intent.putExtra("select_extra_key_select_init_ids", params.initSelectIds);
        intent.putExtra("select_extra_forward_op_can_change", params.forwardOpCanChange);
        intent.putExtra("select_extra_key_forward_op_hidden", params.forwardOpHidden);
        if (callback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callback));
        }
        // The flags are logged before they are changed, so the log shows what the caller's intent
        // carried.
        LogUtil.warn("SelectFactory", "obtainSelectForMsgMultiForward", Integer.toHexString(intent.getFlags()));
        // 去掉新任务标记, 旧系统上直接清空标记
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Drops FLAG_ACTIVITY_NEW_TASK so the picker opens in the caller's task;
            // Intent.removeFlags exists only from API 26.
            intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Before API 26 every flag is cleared, not only NEW_TASK, so any other flag the caller
            // set is lost on those releases.
            intent.setFlags(0);
        }
        return intent;
    }

    /**
     * 构建分享消息intent
     */
    public static Intent buildForwardIntent(Activity activity, CharSequence tipsTitle,
                                            CharSequence tips, Intent intent) {
        // Same setup as the message-forward chain: confirm type 1, extra longs 0, an empty extra
        // string and forwardOp -1, returned instead of launched.
        return buildMsgForwardIntent(activity, 1, 0, 0, "", tipsTitle, tips,
                intent, -1);
    }

    /**
     * 分享内容选人
     * <p/>
     * 调用方在{@link android.app.Activity#onActivityResult}中获取选择结果
     *
     * @param confirmType 标题选择模式
     * @param intent 丰富intent内容
     * @see #startForwardSelectWithTips(Activity, int, CharSequence, CharSequence, Intent)
     */
    public static void startMsgForwardSelect(Activity activity, int requestCode, int confirmType,
                                             long extraLong1, long extraLong2, String extraStr,
                                             CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // The call is logged here, and startMsgForwardSelectWithOp logs it again.
        LogUtil.debug("SelectFactory", "openSelectForMsgForward", requestCode, extraLong1, extraLong2, extraStr, tipsTitle,
                tips);
        // -1 is passed as the forward op; the extra is still written, so isForwardToOldChat
        // reports true for this intent.
        startMsgForwardSelectWithOp(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr, tipsTitle,
                tips, intent, -1);
    }

    /**
     * 转发方式由调用方指定
     *
     * @see #startMsgForwardSelect(Activity, int, int, long, long, String, CharSequence, CharSequence, Intent)
     */
    public static void startMsgForwardSelectWithOp(Activity activity, int requestCode, int confirmType,
                                                   long extraLong1, long extraLong2, String extraStr,
                                                   CharSequence tipsTitle, CharSequence tips, Intent intent, int forwardOp) {
        LogUtil.debug("SelectFactory", "openSelectForMsgForward", requestCode, extraLong1, extraLong2, extraStr, tipsTitle,
                tips);
        // The intent is fully built before launch, so a caller who needs it without launching can
        // use buildMsgForwardIntent directly.
        activity.startActivityForResult(buildMsgForwardIntent(activity, confirmType, extraLong1,
                extraLong2, extraStr, tipsTitle, tips, intent, forwardOp)
                , requestCode);
    }

    public static Intent buildMsgForwardIntent(Activity activity, int confirmType,
                                               long extraLong1, long extraLong2, String extraStr,
                                               CharSequence tipsTitle, CharSequence tips, Intent intent, int forwardOp) {
        // Fixes the scene to 102 and the title to the generic contact-select string; everything
        // else passes through.
        return buildMsgForwardIntentWithSense(activity, confirmType, 102,
                AppUtils.getString(R.string.contact_select), extraLong1, extraLong2, extraStr, tipsTitle, tips,
                intent, forwardOp);
    }

    /**
     * End of the message-forward chain: it single-selects, writes the caller's extra data and tips
     * unchanged, and always writes the forward op type, even -1.
     */
    public static Intent buildMsgForwardIntentWithSense(Activity activity, int confirmType,
                                                        int selectSense, String selectTitle, long extraLong1, long extraLong2, String extraStr,
                                                        CharSequence tipsTitle, CharSequence tips, Intent intent, int forwardOp) {
        // As in buildWxaMsgForwardIntent, a caller intent is enriched in place, so its own extras
        // reach the picker too.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", confirmType);
        intent.putExtra("extra_key_select_sense", selectSense);
        intent.putExtra("extra_key_select_title", selectTitle);
        intent.putExtra("extra_key_extra_data_str", extraStr);
        intent.putExtra("extra_key_extra_data_long1", extraLong1);
        intent.putExtra("extra_key_extra_data_long2", extraLong2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", forwardOp);
        // Unlike the wxa builder, this one also sets the folder-hiding option to 1 and adds no
        // callback.
        intent.putExtra("extra_key_folder_not_show", 1);
        return intent;
    }


    /**
     * 消息转发选人, 结果回调到onSelectContactResult中
     *
     * @param activity 用于启动选人页
     * @param onSelectContactResult 不能为空
     * @return 未设置回调时返回false
     */
    public static boolean startMsgForwardFromContext(Context activity, int confirmType,
                                                     long extraLong1, long extraLong2, String extraStr,
                                                     CharSequence tipsTitle, CharSequence tips, CommonSelectActivity.SelectResultCallback onSelectContactResult, int forwardOp) {
        // No picker opens without a callback, because this path starts the activity without a
        // request code; a result is only ever delivered through the callback.
        if (onSelectContactResult == null) {
            LogUtil.warn("SelectFactory", "openSelectForMsgForward(...IOnSelectContactResult) MUST set callback");
            return false;
        }
        LogUtil.debug("SelectFactory", "openSelectForMsgForward", extraLong1, extraLong2, extraStr,
                tipsTitle, tips);
        final Intent intent = new Intent();
        // The callback is stored before the other extras; order does not matter for extras, but it
        // keeps the required part first.
        intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(onSelectContactResult));
        intent.setClass(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_confirm_type", confirmType);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("extra_key_extra_data_str", extraStr);
        intent.putExtra("extra_key_extra_data_long1", extraLong1);
        intent.putExtra("extra_key_extra_data_long2", extraLong2);
        intent.putExtra("extra_key_select_tips_title", tipsTitle);
        intent.putExtra("extra_key_select_tips", tips);
        intent.putExtra("select_extra_key_forward_op_type", forwardOp);

        // Plain startActivity, so onActivityResult is never involved; the wrapped callback is the
        // only result channel.
        activity.startActivity(intent);
        return true;
    }

    /**
     * 转发方式固定为0
     *
     * @see #startMsgForwardSelectWithOp(Activity, int, int, long, long, String, CharSequence, CharSequence, Intent, int)
     */
    public static void startMsgForwardSelectNoOp(Activity activity, int requestCode, int confirmType,
                                                 long extraLong1, long extraLong2, String extraStr,
                                                 CharSequence tipsTitle, CharSequence tips, Intent intent) {
        LogUtil.debug("SelectFactory", "openSelectForMsgForward", requestCode, extraLong1, extraLong2, extraStr, tipsTitle,
                tips);
        // Same as startMsgForwardSelect but with forward op 0 instead of -1.
        startMsgForwardSelectWithOp(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr, tipsTitle,
                tips, intent, 0);
    }

    public static void startMsgForwardSelectSimple(Activity activity, int requestCode, int confirmType,
                                                   long extraLong1, long extraLong2, String extraStr,
                                                   CharSequence tipsTitle, CharSequence tips) {
        // Passes a null intent, so buildMsgForwardIntentWithSense creates a fresh one.
        startMsgForwardSelect(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr,
                tipsTitle, tips, null);
    }

    /**
     * 提醒选人, 单选
     */
    public static void startRemainderSelect(Fragment fragment, int requestCode, long conversationId) {
        // Single-select picker with scene 103 bound to a conversation; getActivity() supplies the
        // context while the fragment receives the result.
        final Intent intent = new Intent(fragment.getActivity(), CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 103);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_remainder_select));
        // set conversationId
        intent.putExtra("extra_key_select_conver_id", conversationId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 邮件选人
     */
    public static void startMailSelect(Activity activity, int requestCode, ContactItem[] cis) {
        // Multi-select picker with scene 100, pre-filled with the given contacts, a limit of 2000
        // and filter type 1.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        intent.putExtra("extra_key_select_init_data", cis);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));

        intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                AppUtils.getString(R.string.new_conversation_contact_select_exceed_limit, 2000));
        intent.putExtra("select_extra_key_max_select_count", 2000);

        // Filter type 1 is also used by startLimitedConversationSelect; its meaning lives in the
        // picker.
        intent.putExtra("extra_key_item_filter_type", 1);

        // 列表为空时显示的图片和文案
        intent.putExtra("select_extra_key_empty_drawable_res", R.drawable.mail_icon_hide);
        intent.putExtra("select_extra_key_empty_desc_text", AppUtils.getString(R.string.contact_list_send_mail_empty));

        // Sets the folder-hiding option to 1, the same value used for the group-setting and
        // new-conversation pickers.
        intent.putExtra("extra_key_folder_not_show", 1);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 多选选人, 最多2000人, 过滤类型为1
     */
    public static void startLimitedConversationSelect(Activity activity, int requestCode, long conversationId) {
        // Unlike the group-setting and new-conversation starters, the 2000 limit here is fixed and
        // does not read ConversationEngine2.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));

        // The limit message is formatted with the same 2000 used as the count, so both stay in
        // sync only if they are changed together.
        intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                AppUtils.getString(R.string.new_conversation_contact_select_exceed_limit, 2000));
        intent.putExtra("select_extra_key_max_select_count", 2000);

        intent.putExtra("extra_key_item_filter_type", 1);
        intent.putExtra("extra_key_select_conver_id", conversationId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Multi-select picker with scene 109, pre-filled and tied to a conversation; it sets no
     * popup-animation extra, unlike most starters.
     */
    public static void startRedEnvelopeSelect(Activity activity, int requestCode, long conversationId, ContactItem[] cis) {
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_init_data", cis);
        intent.putExtra("extra_key_select_sense", 109);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_red_envelope_select));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 消息过滤选人, 多选
     */
    public static void startChatFilterSelect(Activity activity, int requestCode, long conversationId) {
        // Multi-select picker with scene 105 and filter type 129 for a conversation; the fragment
        // variant below differs only in where the result is delivered.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 105);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        intent.putExtra("extra_key_item_filter_type", 129);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startChatFilterSelect; the result goes to the fragment's onActivityResult.
     */
    public static void startChatFilterSelectForFragment(Fragment fragment, int requestCode, long conversationId) {
        final Intent intent = new Intent(fragment.getActivity(), CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 105);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        intent.putExtra("extra_key_item_filter_type", 129);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Limit handling matches startGroupSettingSelect: the configured group maximum if positive,
     * otherwise 2000.
     */
    public static void startNewConversationSelectForActivity(Activity activity, int requestCode, boolean showInviteWechat) {
        LogUtil.debug("SelectFactory", "openNewConversationSelectForActivity", "requestCode", requestCode, "showInviteWx", showInviteWechat);
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        // ConversationEngine2 is queried up to three times in this branch; if its value changed
        // between calls, the count and the message could differ.
        if (ConversationEngine2.getInstance().getGroupMemberMaxCount() > 0) {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    AppUtils.getString(ConversationEngine2.getInstance().isGroupMemberLimitByAdmin()
                                    ? R.string.group_mgr_group_member_max_limit_by_admin
                                    : R.string.group_mgr_group_member_max_limit_by_member,
                            ConversationEngine2.getInstance().getGroupMemberMaxCount()));
            intent.putExtra("select_extra_key_max_select_count", ConversationEngine2.getInstance().getGroupMemberMaxCount());
        } else {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    AppUtils.getString(R.string.new_conversation_contact_select_exceed_limit, 2000));
            intent.putExtra("select_extra_key_max_select_count", 2000);
        }

        // 是否显示邀请微信用户入口
        intent.putExtra("select_extra_key_show_invite_wechat", showInviteWechat);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Compared with startNewConversationSelectForActivity, this version also shows the
     * upstream/downstream company folder and sets the folder-hiding option to 1.
     */
    public static void startNewConversationSelectForFragment(Fragment fragment, int requestCode, boolean showInviteWechat) {
        LogUtil.debug("SelectFactory", "openNewConversationSelect", "requestCode", requestCode, "showInviteWx", showInviteWechat);
        final Intent intent = new Intent(fragment.getActivity(), CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("select_extra_key_is_show_circle_corp_folder", true);
        if (ConversationEngine2.getInstance().getGroupMemberMaxCount() > 0) {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    AppUtils.getString(ConversationEngine2.getInstance().isGroupMemberLimitByAdmin()
                                    ? R.string.group_mgr_group_member_max_limit_by_admin
                                    : R.string.group_mgr_group_member_max_limit_by_member,
                            ConversationEngine2.getInstance().getGroupMemberMaxCount()));
            intent.putExtra("select_extra_key_max_select_count", ConversationEngine2.getInstance().getGroupMemberMaxCount());
        } else {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    AppUtils.getString(R.string.new_conversation_contact_select_exceed_limit, 2000));
            intent.putExtra("select_extra_key_max_select_count", 2000);
        }

        // 是否显示邀请微信用户入口
        intent.putExtra("select_extra_key_show_invite_wechat", showInviteWechat);
        intent.putExtra("extra_key_folder_not_show", 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 单选选人
     */
    public static void startSingleSelect(Activity activity, int requestCode) {
        // Single-select picker with scene 104.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 104);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        // requestCode为0时不需要结果
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens MultiPstnSelectActivity instead of the common picker, with the multi-select banner,
     * scene 104 and the given items fixed.
     */
    public static void startMultiPstnSelect(Activity activity, int requestCode, boolean breakAuth, ContactItem[] fixedItems) {

        final Intent intent = new Intent(activity, MultiPstnSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 104);
        // breakAuth is passed through unchanged under the interrupt-multi-pstn key.
        intent.putExtra("select_extra_key_interrupt_multi_pstn", breakAuth);
        intent.putExtra("select_extra_key_fixed_items", fixedItems);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        // requestCode为0时不需要结果
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 通讯录联系人多选--带 多选banner进行多选
     */
    public static void startMultiSelectWithBanner(Activity activity, int requestCode) {
        // Multi-select version of startSingleSelect with the selection banner; it uses the same
        // scene 104 and the same rule for requestCode 0.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 104);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        // requestCode为0时不需要结果
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 视频通话选择多人
     */
    public static void startVideoTalkSelect(Activity activity, int requestCode,
                                            long conversationId, boolean isMoreThanTwoPerson) {
        // Multi-select picker with scene 110 for a conversation.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 110);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        intent.putExtra("extra_key_select_conver_id", conversationId);
        // The flag does not get its own key; it goes inside a Bundle under the saved-data key,
        // whose "videoTalk" entry must be read from there.
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoTalk", isMoreThanTwoPerson);
        intent.putExtra("select_extra_key_key_saved_data", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 构建多人语音通话选人intent
     * <p/>
     * 会话id有效且会话可用时从会话中选人, 否则按参数选人
     *
     * @param callBack 选择结果回调
     * @param specialListener 特殊项点击回调
     * @return
     */
    public static Intent buildVoipCallSelectIntent(Activity activity,
                                                   long[] curItems, long conversationId, SimpleSelectCallback callBack, ItemClickCallback specialListener) {
        // The scene starts at 112 and is switched to 111 only for a found conversation that is not
        // a single chat.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);
        int selectSence = 112;
        ConversationItem item = null;
        // A conversation id of 99 skips the lookup entirely, so it always leads to scene 112.
        if (99L != conversationId) {
            item = ConversationEngine.getInstance().findItemByRemoteId(conversationId);
        }
        // Example: a remote id that resolves to a group gets scene 111, and the local id from
        // item.getId() is sent, not the remote id passed in; a single chat or an unknown id keeps
        // scene 112 with no conversation extra.
        if (item != null && !ConversationEngine.getInstance().isSingleChat(item.getId())) {
            selectSence = 111;
            intent.putExtra("extra_key_select_conver_id", item.getId());
        }
        LogUtil.debug("SelectFactory", "obtainVoipCallSelectForMulti():", conversationId, selectSence);
        // The limit comes from PhoneCallHelper and feeds both the count and the formatted exceed
        // message.
        final int maxSelectCount = PhoneCallHelper.getMaxMultiCallCount();

        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_show_multi_select_banner", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", selectSence);
        // The current call members are sent as fixed ids even when curItems is null.
        intent.putExtra("select_extra_key_fixed_item_ids", curItems);
        intent.putExtra("select_extra_key_max_select_count", maxSelectCount);
        intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                AppUtils.getString(R.string.pstn_contact_select_exceed_limit, maxSelectCount));
        intent.putExtra("extra_key_select_title",
                AppUtils.getString(R.string.contact_select));
        if (callBack != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callBack));
        }
        // The special-item listener is wrapped the same way as the result callback;
        // ItemClickCallback receives its clicks through onItemClick.
        if (specialListener != null) {
            intent.putExtra("select_extra_key_on_special_item_click_listener", CallbackWrapper.wrap(specialListener));
        }
        return intent;
    }


    /**
     * 选择部门
     *
     * @param activity
     * @param fixedDeptIds 固定选中部门
     */
    public static void startDepartmentSelect(Activity activity, int requestCode, long[] fixedDeptIds, List<ContactItem> initItems) {
        // Opens DepartmentSelectActivity with scene 113 and filter type 8, carrying over the
        // caller's tips as startSelectWithTipsFromIntent does.
        final Intent intent = new Intent(activity, DepartmentSelectActivity.class);
        /*---------------------------- 保留上次选择 -------------------------------- */
        if (activity.getIntent() != null) {
            Intent fIntent = activity.getIntent();
            String tipsTitle = fIntent.getStringExtra("extra_key_select_tips_title");
            String tips = fIntent.getStringExtra("extra_key_select_tips");
            // The confirm type defaults to -1 and is always written, whether or not the tips were
            // present.
            int confirmType = fIntent.getIntExtra(
                    "extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                intent.putExtra("extra_key_select_tips_title", tipsTitle);
            }
            if (tips != null) {
                intent.putExtra("extra_key_select_tips", tips);
            }
            intent.putExtra("extra_key_select_confirm_type", confirmType);
        }
        /*---------------------------------------------------------------------------*/

        intent.putExtra("select_extra_key_fixed_item_ids", fixedDeptIds);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 113);
        // 过滤掉其他数据 只返回部门数据
        intent.putExtra("extra_key_item_filter_type", 8);
        // A null list is replaced by an empty one, so the init-data extra is always an array,
        // never absent or null.
        if (initItems == null) {
            initItems = new ArrayList<ContactItem>(0);
        }
        // The array is sized to the list, and toArray fills it in place. Example: three items give
        // a three-slot array filled in list order; an empty list gives a zero-length array.
        ContactItem[] contactItems = new ContactItem[initItems.size()];
        if (initItems != null && initItems.size() > 0) {
            initItems.toArray(contactItems);
        }
        intent.putExtra("extra_key_select_init_data", contactItems);

        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.select_dept_str));

        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Identical to startDepartmentSelect except for scene 114 instead of 113.
     */
    public static void startDepartmentSelectAlt(Activity activity, int requestCode, long[] fixedDeptIds, List<ContactItem> initItems) {
        final Intent intent = new Intent(activity, DepartmentSelectActivity.class);
        /*---------------------------- 保留上次选择 -------------------------------- */
        if (activity.getIntent() != null) {
            Intent fIntent = activity.getIntent();
            String tipsTitle = fIntent.getStringExtra("extra_key_select_tips_title");
            String tips = fIntent.getStringExtra("extra_key_select_tips");
            int confirmType = fIntent.getIntExtra(
                    "extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                intent.putExtra("extra_key_select_tips_title", tipsTitle);
            }
            if (tips != null) {
                intent.putExtra("extra_key_select_tips", tips);
            }
            intent.putExtra("extra_key_select_confirm_type", confirmType);
        }
        /*---------------------------------------------------------------------------*/

        intent.putExtra("select_extra_key_fixed_item_ids", fixedDeptIds);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 114);
        // 过滤掉其他数据 只返回部门数据
        intent.putExtra("extra_key_item_filter_type", 8);
        if (initItems == null) {
            initItems = new ArrayList<ContactItem>(0);
        }
        ContactItem[] contactItems = new ContactItem[initItems.size()];
        if (initItems != null && initItems.size() > 0) {
            initItems.toArray(contactItems);
        }
        intent.putExtra("extra_key_select_init_data", contactItems);

        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.select_dept_str));

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Generic multi-select picker where the caller picks scene and title; titleId must be a string
     * resource id.
     */
    public static void startSelectWithSenseAndTitle(Activity activity, int sense,
                                                    long[] fixedItemIds, long backup0, int titleId, int requestCode) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", sense);
        intent.putExtra("extra_key_select_title", AppUtils.getString(titleId));
        intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        // backup0 goes under the conversation-id key, so the picker reads it as a conversation id.
        intent.putExtra("extra_key_select_conver_id", backup0);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 非成员选人,支持多选
     */
    public static void startOutFriendSelect(Activity activity, int requestCode, long[] fixedItemIds, boolean canSortByCorp, ActivityCallback callback) {
        // Multi-select picker with scene 121 for non-members.
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 121);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_out_friend_select));
        if (fixedItemIds != null && fixedItemIds.length > 0) {
            intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
        }
        intent.putExtra("select_extra_key_is_out_can_sort_by_crop", canSortByCorp);
        // WeChat-user filtering is explicitly turned off here, not left to the picker's default.
        intent.putExtra("select_extra_key_is_filter_wechat_user", false);
        if (callback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callback));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 判断选择结果中是否为会话
     *
     * @param intent
     * @return 第一个会话项前遇到类型1或2的项时返回false, 无法判断时返回null
     */
    public static Boolean isConversationSelected(Intent intent) {
        // A null intent, a missing or unreadable extra, or a list with no decisive item all lead
        // to the null at the end.
        if (intent != null) {
            Parcelable[] ps = null;
            try {
                ps = intent.getParcelableArrayExtra("extra_key_select_result");
            } catch (Exception e) {
                LogUtil.warn("SelectFactory", "isConversationSelected", e);
            }
            if (ps != null) {
                for (Parcelable p : ps) {
                    if (p instanceof ContactItem) {
                        ContactItem ci = (ContactItem) p;
                        // Items are checked in order and the first decisive one wins. Example:
                        // types [5, 3, 1] give true, [2, 3] give false, and [5] gives null.
                        if (3 == ci.mType) {
                            return true;
                        }
                        if ((1 == ci.mType) || (2 == ci.mType)) {
                            return false;
                        }
                    }
                }
            }
        }
        // Callers must handle a null Boolean; unboxing it straight to boolean throws
        // NullPointerException.
        return null;
    }

    /**
     * 判断是否从消息列表触发
     *
     * @param intent
     * @return
     */
    public static boolean isFromMessageList(Intent intent) {
        // Missing extra or null intent both count as not from the message list.
        return intent != null ?
                intent.getBooleanExtra("select_extra_key_is_from_message_list", false) : false;
    }

    /**
     * 把转发摘要对应的ResourceKey放入intent
     *
     * @param intent 页面启动意图, 为空时新建
     * @param key    转发摘要的key
     * @return intent
     */
    public static Intent putForwardSummary(Intent intent, ResourceKey key) {
        // A null intent is replaced by a new empty one, so the returned intent is never null and
        // can be passed on to a select starter.
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("select_extra_key_forward_summary", key);
        return intent;
    }

    /**
     * Splits items by mType into department ids (2) and user ids (1); other types are ignored, and
     * a null set skips that kind.
     */
    public static void collectItemIds(ContactItem[] inItem, Set<Long> outDepartmentIds,
                                      Set<Long> outUserIds) {
        if (inItem != null) {
            for (ContactItem i : inItem) {
                // Sets drop duplicates. Example: items of types [2 id 5, 1 id 8, 1 id 8, 3 id 9]
                // add {5} to the departments and {8} to the users.
                if (2 == i.mType) {
                    if (outDepartmentIds != null) {
                        outDepartmentIds.add(i.getItemId());
                    }
                } else if (1 == i.mType) {
                    if (outUserIds != null) {
                        outUserIds.add(i.getItemId());
                    }
                }
            }
        }
    }

    /**
     * outId[0]为类型2的id, outId[1]为普通联系人id, outId[2]为对外联系人id
     */
    public static void collectItemsByType(ContactItem[] inItems, Map<Long, ContactItem> outDepartments,
                                          Map<Long, ContactItem> outUsers, long[][] outId) {
        // Each list is only filled when its map is given, so a null map also leaves the matching
        // outId slots empty.
        if (inItems != null) {
            List<Long> normalPsnl = new ArrayList<Long>();
            List<Long> deps = new ArrayList<Long>();
            List<Long> outFriendPsnl = new ArrayList<Long>();
            // Maps keep one entry per id, with the last item winning, while the id lists keep
            // repeats in input order.
            for (ContactItem i : inItems) {
                if (2 == i.mType) {
                    if (outDepartments != null) {
                        outDepartments.put(i.getItemId(), i);
                        deps.add(i.getItemId());
                    }
                } else if (1 == i.mType) {
                    if (outUsers != null) {
                        outUsers.put(i.getItemId(), i);
                        if (i.isOutFriend()) {
                            outFriendPsnl.add(i.getItemId());
                        } else {
                            normalPsnl.add(i.getItemId());
                        }
                    }
                }
            }
            // Only slots that exist are written. Example: for items [dept 7, outside user 9, user
            // 4] and outId of length 3, the result is {7}, {4}, {9}; an outId of length 1 receives
            // only {7}.
            if (outId != null && outId.length > 0) {
                outId[0] = Longs.toArray(deps);
            }
            if (outId != null && outId.length > 1) {
                outId[1] = Longs.toArray(normalPsnl);
            }
            if (outId != null && outId.length > 2) {
                outId[2] = Longs.toArray(outFriendPsnl);
            }

        }
    }

    /**
     * 云盘选人, 最多300人
     */
    public static void startCloudDiskSelect(Activity activity, long[] fixedDeptIds, long[] fixedItemIds,
                                            SimpleSelectCallback callBack, Class<? extends CommonSelectActivity> clazz) {
        // Nothing opens without a callback; the result is only delivered through it, since
        // startActivity is used without a request code.
        if (callBack != null) {
            // The caller chooses the concrete picker class, which must extend
            // CommonSelectActivity.
            Intent intent = new Intent(activity, clazz);
            intent.putExtra("extra_key_select_sense", 117);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_multi_select", true);
            intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.cloud_disk_select_title));
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    AppUtils.getString(R.string.cloud_disk_select_limit, 300)
            );
            intent.putExtra("select_extra_key_max_select_count", 300);
            // Fixed departments and fixed items are sent separately, unlike most starters, which
            // only send item ids.
            intent.putExtra("select_extra_key_fixed_dept_ids", fixedDeptIds);
            intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callBack));
            intent.putExtra("extra_key_item_filter_type", 64);
            activity.startActivity(intent);
        }
    }

    /**
     * 部门下选人, 固定选项
     */
    public static void startDepartmentMultiSelect(Activity activity, Department dept, boolean muti,
                                                  int itemFilter, long[] fixedDeptIds, long[] fixedItemIds, int folderNotShow,
                                                  SimpleSelectCallback callBack) {
        // As with startCloudDiskSelect, a null callback means no picker, and results arrive only
        // through the callback.
        if (callBack != null) {
            Intent intent = new Intent(activity, CommonSelectActivity.class);
            intent.putExtra("extra_key_select_sense", 126);
            intent.putExtra("popupAnimation", true);
            //需要显示选中选人Banner
            intent.putExtra("extra_key_show_multi_select_banner", true);
            //显示选项为单选或多选
            intent.putExtra("extra_key_multi_select", muti);
            intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
            // The department goes into a static cache before launch, so the picker can read it
            // from there instead of from the intent; a later call that sets the cache replaces it.
            Department.setCacheDepartment(dept);
            //当前选人页固定选择结果
            intent.putExtra("select_extra_key_fixed_dept_ids", fixedDeptIds);
            intent.putExtra("select_extra_key_fixed_item_ids", fixedItemIds);
            //onSelectResult回调
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(callBack));
            intent.putExtra("extra_key_item_filter_type", itemFilter);
            intent.putExtra("extra_key_folder_not_show", folderNotShow);
            intent.putExtra("extra_key_enable_weixin_user", true);
            activity.startActivity(intent);
        }
    }

    /**
     * 选人页参数
     */
    public static final class SelectParams {

        /**
         * The defaults describe a multi-select picker with scene 100, confirm type -1, the generic
         * title and popup animation; callers override only what differs.
         */
        public int scene = 100;
        public int confirmType = -1;
        /**
         * Resolved once per instance, when SelectParams is constructed.
         */
        public String title = AppUtils.getString(R.string.contact_select);

        //标题注释提示
        public String tipsTitle = "";
        public String tip = "";

        public boolean showPopupAnimation = true;
        public boolean multiSelect = true;
        public boolean confirmBarAlwaysVisible = false;

        public boolean forAttendance = false;
        public ContactItem[] initData = null;

        public long[] fixedItemIds = null;//固定选项id合集

        /**
         * Always passed to Department.setCacheDepartment by fillSelectParams, null included.
         */
        public Department cacheDepartment = null;
        public Bundle savedData = null;

        public int filterType = 0;

        /**
         * Null leaves the exceed-message extra out, so the picker uses its own text.
         */
        public String exceedLimitText = null;
        /**
         * Always written, so without a change every SelectParams picker is capped at 400.
         */
        public int maxSelectCount = 400;

        // 列表为空时使用的图片和文案
        public int emptyDrawableRes = 0;
        /**
         * The empty-list image id 0 and empty text are written as they are; fillSelectParams does
         * not skip defaults for these.
         */
        public String emptyDescText = "";

        //是否需要对外联系人文件夹及其警告文案
        public boolean needFriendFolderWarning;
        public String outFriendFolderWarningText = "";
    }

    /**
     * 打开选择Activity
     * 填充Activity基本信息
     *
     * @param params
     * @return
     */
    public static Intent buildSelectIntent(Context context, SelectParams params) {
        // Same as buildSelectIntentWithCallback with no callback, so results come back only
        // through onActivityResult.
        return buildSelectIntentWithCallback(context, params, null);
    }

    /**
     * 填充Activity基本信息
     *
     * @param context
     * @param params
     * @param selectCallback
     * @return
     */
    public static Intent buildSelectIntentWithCallback(Context context, SelectParams params,
                                                       SimpleSelectCallback selectCallback) {
        // The intent always targets CommonSelectActivity; the contents of SelectParams decide how
        // the page behaves.
        final Intent intent = new Intent(context, CommonSelectActivity.class);

        fillSelectParams(params, selectCallback, intent);

        return intent;
    }

    /**
     * Copies SelectParams into the intent. Optional fields (filter 0, null exceed text, init data,
     * fixed ids, saved data, callback) are left out when unset; the rest are always written.
     */
    private static void fillSelectParams(SelectParams params, SimpleSelectCallback selectCallback,
                                         Intent intent) {
        intent.putExtra("extra_key_select_title", params.title);
        intent.putExtra("extra_key_select_tips_title", params.tipsTitle);
        intent.putExtra("extra_key_select_tips", params.tip);
        intent.putExtra("extra_key_select_confirm_type", params.confirmType);
        intent.putExtra("popupAnimation", params.showPopupAnimation);
        intent.putExtra("extra_key_multi_select", params.multiSelect);
        intent.putExtra("extra_key_select_sense", params.scene);
        // As in buildMultiForwardIntent, filter type 0 means no filter key.
        if (params.filterType != 0) {
            intent.putExtra("extra_key_item_filter_type", params.filterType);
        }

        intent.putExtra("select_extra_key_max_select_count", params.maxSelectCount);

        if (params.exceedLimitText != null) {
            intent.putExtra("select_extra_key_max_select_exceed_limit_text",
                    params.exceedLimitText);
        }

        if (params.initData != null) {
            intent.putExtra("extra_key_select_init_data", params.initData);
        }

        if (params.fixedItemIds != null) {
            intent.putExtra("select_extra_key_fixed_item_ids", params.fixedItemIds);
        }

        intent.putExtra("select_extra_key_is_for_attendance", params.forAttendance);

        intent.putExtra("select_extra_key_is_confirm_bar_always_visible", params.confirmBarAlwaysVisible);

        if (selectCallback != null) {
            intent.putExtra("select_extra_key_on_select_result", CallbackWrapper.wrap(selectCallback));
        }

        // Writes shared static state, not the intent; building two intents in a row leaves the
        // second one's department in the cache for both.
        Department.setCacheDepartment(params.cacheDepartment);

        if (params.savedData != null) {
            intent.putExtra("select_extra_key_key_saved_data", params.savedData);
        }
        intent.putExtra("select_extra_key_empty_drawable_res", params.emptyDrawableRes);
        intent.putExtra("select_extra_key_empty_desc_text", params.emptyDescText);

        // needFriendFolderWarning and its text are always written, even when false and empty.
        intent.putExtra("select_extra_key_is_need_out_friend_folder", params.needFriendFolderWarning);
        intent.putExtra("select_extra_key_out_friend_folder_warning_text", params.outFriendFolderWarningText);
    }

    /**
     * 邮箱附件分享选人页
     */
    public static void startEmailSelect(Activity activity, String[] emails, int requestCode) {

        // Multi-select picker with scene 100 that passes the email addresses through and carries
        // over the caller's tips and confirm type.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);

        /*---------------------------- 保留上次选择 -------------------------------- */
        if (activity.getIntent() != null) {
            Intent fIntent = activity.getIntent();
            String tipsTitle = fIntent.getStringExtra("extra_key_select_tips_title");
            String tips = fIntent.getStringExtra("extra_key_select_tips");
            int confirmType = fIntent.getIntExtra(
                    "extra_key_select_confirm_type", -1);
            if (tipsTitle != null) {
                intent.putExtra("extra_key_select_tips_title", tipsTitle);
            }
            if (tips != null) {
                intent.putExtra("extra_key_select_tips", tips);
            }
            intent.putExtra("extra_key_select_confirm_type", confirmType);
        }
        /*---------------------------------------------------------------------------*/

        intent.putExtra("select_extra_key_emails", emails);
        // The email array is stored even when it is null or empty.
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", true);
        intent.putExtra("extra_key_select_sense", 100);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 使用应用Context启动单选转发选人页
     */
    public static void startSelectFromAppContext(int requestCode) {
        // Uses the application context, so there is no activity to receive a result; the request
        // code parameter is not put into the intent or used for launching.
        final Intent intent = new Intent(AppUtils.appContext, CommonSelectActivity.class);

        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 102);
        intent.putExtra("extra_key_select_title", AppUtils.getString(R.string.contact_select));
        // Confirm type 3 is also used by startEmailShareSelect.
        intent.putExtra("extra_key_select_confirm_type", 3);

        AppUtils.startActivitySafely(intent);
    }

    /**
     * 邮箱分享选人页
     */
    public static void startEmailShareSelect(Activity activity, String[] emails, int requestCode) {

        // Single-select forward picker with scene 102, confirm type 3 and forward op 0.
        final Intent intent = new Intent(activity, CommonSelectActivity.class);

        intent.putExtra("select_extra_key_emails", emails);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_multi_select", false);
        intent.putExtra("extra_key_select_sense", 102);
        // Example: a null or zero-length email array shows the generic select title; one or more
        // addresses show the mail share-to title.
        intent.putExtra("extra_key_select_title", (emails == null || emails.length <= 0) ?
                AppUtils.getString(R.string.contact_select) : AppUtils.getString(R.string.mail_shareto_msg));
        intent.putExtra("extra_key_select_confirm_type", 3);
        // Since the forward op key is set, isForwardToOldChat reports true for this page's intent.
        intent.putExtra("select_extra_key_forward_op_type", 0);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带Activity的选择结果回调, 无结果时isEmpty为true
     */
    public abstract static class ActivitySelectCallback implements ActivityCallback {
        /**
         * final, so subclasses cannot change the dispatch; they only implement onSelectTempResult.
         */
        @Override
        public final void onCallback(Activity activity, Object... args) {
            try {
                if (args != null && args.length != 0) {
                    // Tests the varargs array itself: a ContactItem[] passed directly as the
                    // varargs has that runtime type and is delivered as the items, while an
                    // Object[] that merely contains a ContactItem[] is reported as empty.
                    if (!(args instanceof ContactItem[])) {
                        onSelectTempResult(activity, true, null);
                    } else {
                        onSelectTempResult(activity, false, (ContactItem[]) args);
                    }
                } else {
                    onSelectTempResult(activity, true, null);
                }
            } catch (Exception e) {
                // An exception from the subclass's onSelectTempResult is logged and swallowed, so
                // it never reaches the picker.
                LogUtil.warn("SelectFactory", "onCallback onSelectTempReulst err: ", e);
            }
        }

        public abstract void onSelectTempResult(Activity activity, boolean isEmpty, ContactItem[] items);
    }

    /**
     * Unlike the other abstract callbacks, onCallback is not implemented here, so concrete
     * subclasses must implement both it and onSelectResult.
     */
    public abstract static class SelectResultWithTypeCallback implements ActivityCallback {
        public abstract void onSelectResult(Activity activity, boolean isEmpty, int type, ContactItem[] items);
    }

    /**
     * 选人页特殊项点击回调
     */
    public abstract static class ItemClickCallback implements ActivityCallback {
        /**
         * final and deprecated: the generic entry point only logs a warning, and click handling
         * has to go through onItemClick.
         */
        @Override
        @Deprecated
        public final void onCallback(Activity activity, Object... args) {
            LogUtil.warn("SelectFactory", "IOnItemClick use onItemClick instead");
        }

        /**
         * The boolean result goes back to whatever invokes the listener; this class does not read
         * it.
         */
        public abstract boolean onItemClick(Activity activity, long itemId);
    }

    /**
     * 选择结果回调, 无结果时isEmpty为true
     */
    public abstract static class SimpleSelectCallback implements ActivityCallback {
        /**
         * Same dispatch as ActivitySelectCallback but without the activity; the runtime type of
         * the args array decides between empty and non-empty.
         */
        @Override
        public final void onCallback(Activity activity, Object... args) {
            try {
                if (args != null && args.length != 0) {
                    if (!(args instanceof ContactItem[])) {
                        onSelectResult(true, null);
                    } else {
                        onSelectResult(false, (ContactItem[]) args);
                    }
                } else {
                    onSelectResult(true, null);
                }
            } catch (Exception e) {
                // Exceptions thrown by onSelectResult are logged and swallowed.
                LogUtil.warn("SelectFactory", "onCallback onSelectReulst err: ", e);
            }
        }

        public abstract void onSelectResult(boolean isEmpty, ContactItem[] items);
    }

    // ------------------------------- names callers use ---------------------------------------

    public static ContactItem[] getSelectedContacts(Intent intent) {
        // Alias of getSelectedContactItems, with the same null and empty-array rules.
        return getSelectedContactItems(intent);
    }

    /**
     * Second alias of getSelectedContactItems.
     */
    public static ContactItem[] getSelectResult(Intent intent) {
        return getSelectedContactItems(intent);
    }

    /** The forward mode the user chose (one by one, merged). */
    public static int getSelectMode(Intent intent) {
        // Delegates to getForwardOpType, so null intents and missing extras give 0.
        return getForwardOpType(intent);
    }

    /**
     * Same chain as startMsgForwardSelectDefault: confirm type 1, empty tips, forward op -1.
     */
    public static void startForwardSelect(Activity activity, int requestCode, long extraLong1, long extraLong2, String extraStr) {
        startMsgForwardSelectDefault(activity, requestCode, extraLong1, extraLong2, extraStr);
    }

    public static void startForwardSelect(Activity activity, int requestCode, int confirmType, long extraLong1, long extraLong2,
                                          String extraStr, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // Direct alias of startMsgForwardSelect.
        startMsgForwardSelect(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr, tipsTitle, tips, intent);
    }

    public static void selectConversationToForward(Activity activity, int requestCode, int confirmType, long extraLong1, long extraLong2,
                                                   String extraStr, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // Another alias of startMsgForwardSelect; the only difference from the two overloads above
        // is the name.
        startMsgForwardSelect(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr, tipsTitle, tips, intent);
    }

    /** Picks members of a conversation under a sense and title. */
    public static void startMemberSelect(Activity activity, int sense, long[] fixedItemIds, long conversationId, int titleId, int requestCode) {
        // Passes conversationId as the backup0 argument, which ends up under the conversation-id
        // key.
        startSelectWithSenseAndTitle(activity, sense, fixedItemIds, conversationId, titleId, requestCode);
    }

    /** Whether the picked chat takes a forwarded message: the page was opened to forward. */
    public static boolean isForwardToOldChat(Intent intent) {
        // Tests only that the key exists, so -1 from buildMsgForwardIntentWithSense and 0 from
        // startEmailShareSelect both count.
        return intent != null && intent.hasExtra("select_extra_key_forward_op_type");
    }

    /** Hears the pick as a whole: cancelled, or the items chosen. */
    public interface OnSelectListener extends ActivityCallback {
        void onSelect(boolean cancelled, ContactItem[] selected);

        @Override
        default void onCallback(Activity activity, Object... args) {
            // Unlike SimpleSelectCallback, this reads a ContactItem[] from args[0], not from the
            // varargs array itself.
            ContactItem[] selected = firstItems(args);
            // cancelled is true only when no array was found; an empty ContactItem[] in args[0] is
            // reported as not cancelled with zero items.
            onSelect(selected == null, selected);
        }
    }

    /** Hears a forward's pick with the forward's op type. */
    public interface OnForwardSelectListener extends ActivityCallback {
        void onSelect(Activity activity, boolean cancelled, int forwardOpType, ContactItem[] selected);

        @Override
        default void onCallback(Activity activity, Object... args) {
            ContactItem[] selected = firstItems(args);
            // The default path always reports forward op type 0; an implementer that needs the
            // real type must override onCallback.
            onSelect(activity, selected == null, 0, selected);
        }
    }

    /** Hears the whole selection after each change (forward op type 1), through onCallback. */
    public interface OnEachSelectListener extends ActivityCallback {
    }

    /** Hears the pick of a select page opened from another one. */
    public static abstract class TempSelectCallback implements ActivityCallback {
        public abstract void onSelectResult(Activity activity, boolean isCreateSelectFromSysContact, ContactItem[] selectedItems);

        @Override
        public void onCallback(Activity activity, Object... args) {
            // True only when args holds at least two entries and args[1] is Boolean.TRUE; a
            // missing or non-Boolean second entry reads as false.
            boolean fromSysContact = args != null && args.length > 1 && Boolean.TRUE.equals(args[1]);
            // The items may be null when args[0] is not a ContactItem[], and the callee receives
            // that null as is.
            onSelectResult(activity, fromSysContact, firstItems(args));
        }
    }

    static ContactItem[] firstItems(Object[] args) {
        // Shared by the listener interfaces and TempSelectCallback. Example: args [ContactItem[2],
        // TRUE] give the two-item array, while args [null] or an empty args array give null.
        return args != null && args.length > 0 && args[0] instanceof ContactItem[] ? (ContactItem[]) args[0] : null;
    }

    //----------------------------- the names other screens open these by -----------------------------

    /** Where to forward a message (conversation, message id, sub id). */
    public static void startConversationForwardSelect(Activity activity, int requestCode, long conversationId, long messageId, String subId) {
        // Passes conversation id, message id and sub id through as extraLong1, extraLong2 and
        // extraStr of the default forward chain.
        startForwardSelect(activity, requestCode, conversationId, messageId, subId);
    }

    /** Whom to send a mail attachment's file to. */
    public static void selectContactToSend(Activity activity, int requestCode, long conversationId, long messageId, String subId) {
        // Same mapping and chain as startConversationForwardSelect.
        startForwardSelect(activity, requestCode, conversationId, messageId, subId);
    }

    public static void startSelectActivity(Activity activity, int requestCode, int confirmType, long extraLong1, long extraLong2,
                                           String extraStr, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // Direct alias of startMsgForwardSelect.
        startMsgForwardSelect(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr, tipsTitle, tips, intent);
    }

    public static void startSelect(Activity activity, int requestCode, int confirmType, long extraLong1, long extraLong2,
                                   String extraStr, CharSequence tipsTitle, CharSequence tips, Intent intent) {
        // Direct alias of startMsgForwardSelect; the Context overload below uses the callback path
        // instead.
        startMsgForwardSelect(activity, requestCode, confirmType, extraLong1, extraLong2, extraStr, tipsTitle, tips, intent);
    }

    /** The selection comes back to the callback instead of an activity result. */
    public static boolean startSelect(Context context, int confirmType, long extraLong1, long extraLong2, String extraStr,
                                      CharSequence tipsTitle, CharSequence tips, CommonSelectActivity.SelectResultCallback callback, int forwardOp) {
        // Returns false without opening anything when the callback is null, as
        // startMsgForwardFromContext does.
        return startMsgForwardFromContext(context, confirmType, extraLong1, extraLong2, extraStr, tipsTitle, tips, callback, forwardOp);
    }

    /** Members of the conversation to write a mail to. */
    public static void startMsgForwardSelectWithOp(Activity activity, int requestCode, long conversationId) {
        // Delegates to startLimitedConversationSelect, so the picker is multi-select with scene
        // 100, filter type 1 and the fixed 2000 limit.
        startLimitedConversationSelect(activity, requestCode, conversationId);
    }

    /**
     * People to add to the target group of ConversationEngine2, whose members these are; the
     * selection reads them through the conversation's id.
     */
    public static void startMultiSelectWithOptions(Activity activity, int requestCode, List<User> members,
                                                   boolean canAddOutFriend, boolean showCircleCorpFolder) {
        // The conversation id is read from ConversationEngine2 at call time, so the engine must
        // already point at the intended group.
        startGroupSettingSelect(activity, requestCode, ConversationEngine2.getInstance().getConversationId(), canAddOutFriend, showCircleCorpFolder);
    }

    /** Members of the target group of ConversationEngine2 to remove. */
    public static void startMultiSelectBasic(Activity activity, int requestCode, List<User> members) {
        // Like startMultiSelectWithOptions, this reads the conversation id from
        // ConversationEngine2 and then opens the delete-member picker.
        startDeleteMemberSelect(activity, requestCode, ConversationEngine2.getInstance().getConversationId());
    }
}
