/*
 * Forum web page built on JsWebFragment that turns JavaScript bridge requests into native UI and
 * sends results back through callback ids. A share request saves its parameters and callback id
 * into the selection intent and starts a forward selector under request code 1000.
 * onActivityResult routes that result to onMemberSelectedResult, which forwards the card message
 * and answers the page. Other requests show an input dialog or a string list, or set the right
 * top-bar button; taps on that button are mapped back to page events using the bundle stored by
 * showRightMenu. Requests to open a URL start a new BbsWebActivity.
 */
package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.model.Department;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.BuildConfig;
import unnamed.ConversationEngine;
import unnamed.CustomInputDialog;
import unnamed.DialogUtil;
import unnamed.JsApiHandler2;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.WebMenuKeys;

/**
 * 论坛Web Fragment
 */
public class BbsWebFragment extends JsWebFragment {
    private static final String TAG = "BbsWebFragment";

    /**
     * Picks the forum address the same way BbsWebActivity does (test resource or resolved fixed
     * address) and matches hosts case-insensitively; a URL with no host gives false.
     */
    private static boolean isBbsHost(String url) {
        String bbsUrl = BuildConfig.isTestEnv
                ? AppUtils.getString(R.string.setting_main_bbs_test_url)
                : AppUtils.resolveUrl("http://bbs.example/admin/bbs_list");
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(bbsUrl).getHost());
    }

    /**
     * Only forum-host URLs get vid and corpid appended; a URL on any other host is returned
     * unchanged.
     */
    private static String formatUrlForBbs(String url) {
        if (!isBbsHost(url)) {
            return url;
        }

        UrlBuilder builder = UrlBuilder.of(url);
        builder.addParam("vid", String.valueOf(AccountManager.getVid()));
        builder.addParam("corpid", String.valueOf(AccountManager.getCorpId()));

        String result = builder.toString();
        LogUtil.verbose(TAG, "formatUrlForBBS", result);

        return result;
    }

    /**
     * Passes icon 0 with the text, while setRightTopBarIcon passes a resource with null text; both
     * target button id 8, the same id matched in onTopBarViewButtonClicked.
     */
    private void setRightTopBarText(String text) {
        mTopBar.setButton(8, 0, text);
    }

    private void setRightTopBarIcon(int resId) {
        mTopBar.setButton(8, resId, null);
    }

    /**
     * The three do* methods do no native work: each sends a menu key together with the menuInfo
     * value that selected it, so the page carries out the action.
     */
    private void doOpenMinePage() {
        LogUtil.debug(TAG, "openMinePage");

        notifyJs(WebMenuKeys.MenuKeys.MENU_HEAD_KEY, toParamMap("menuInfo", "menuHead"));
    }

    private void doPublish() {
        LogUtil.debug(TAG, "doPublish");

        notifyJs(WebMenuKeys.MenuKeys.MENU_TEXT_KEY, toParamMap("menuInfo", "text"));
    }

    private void doMore() {
        LogUtil.debug(TAG, "doMore");

        notifyJs(WebMenuKeys.MenuKeys.MENU_MORE_KEY, toParamMap("menuInfo", "menuMore"));
    }

    /**
     * Handles the result of the forward selector started in onTopicStarted; the saved bundle holds
     * the page's share parameters plus the callback id stored before the selector opened.
     */
    private void onMemberSelectedResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.debug(
                    TAG, "doInvitedMemberSelected",
                    "resultCode", resultCode, "data", data
            );

            return;
        }

        Bundle savedData = data.getBundleExtra("select_extra_key_key_saved_data");

        LogUtil.debug(
                TAG, "doSharingMemberSelected",
                "resultCode", resultCode, "savedData", savedData
        );

        // Without the saved bundle, or with an empty callback id, there is no page request to
        // answer, so nothing is sent or shown.
        if (savedData == null) {
            return;
        }

        String jsResponseCallbackId = savedData.getString("extra_js_callback_id", "");
        String msgTitle = savedData.getString("msgTitle");
        String msgSubject = savedData.getString("msgSubject");
        String msgPicItem = savedData.getString("msgCardInfo");
        // When the page left them out, the card type defaults to 1 and the alert defaults to
        // shown.
        long msgCardType = savedData.getLong("msgCardType", 1L);
        boolean isShowSendSuccAlert = savedData.getBoolean("isShowSendSuccAlert", true);
        String sendSuccAlert = savedData.getString("sendSuccAlert");

        LogUtil.verbose(
                TAG, "doSharingMemberSelected",
                jsResponseCallbackId,
                msgTitle, msgSubject,
                msgPicItem, msgCardType,
                isShowSendSuccAlert, sendSuccAlert
        );

        if (TextUtils.isEmpty(jsResponseCallbackId)) {
            return;
        }

        // The same share fields are echoed back to the page when forwarding succeeds.
        final Map<String, Object> map = toParamMap(
                "msgTitle", msgTitle,
                "msgSubject", msgSubject,
                "msgCardInfo", msgPicItem,
                "msgCardType", msgCardType,
                "isShowSendSuccAlert", isShowSendSuccAlert,
                "sendSuccAlert", sendSuccAlert
        );

        boolean forwardMessage = false;

        // Only RESULT_OK tries to forward; any other result, including cancel, leaves
        // forwardMessage false, and the page then gets code 2 with no data.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle sendingMessageBundle =
                        MessageManager.buildAppCardMessage(
                                (int) msgCardType,
                                msgTitle, msgSubject,
                                "", msgPicItem
                        );

                // The card bundle is wrapped as a message of type 25 and forwarded to the targets
                // chosen in the result intent; the return value of forwardItemFromIntent decides
                // success.
                MessageItem2 messageItem = MessageItem2.createFromMessage(
                        MessageManager.buildMessage(
                                25,
                                sendingMessageBundle
                        )
                );

                forwardMessage = MessageManager.forwardItemFromIntent(getActivity(), data, messageItem);
                break;

            default:
                break;
        }

        LogUtil.debug(
                TAG, "doSharingMemberSelected",
                "forwardMessage", forwardMessage
        );

        if (forwardMessage) {
            jsBridge.doCallback(jsResponseCallbackId, 0, map);
        } else {
            jsBridge.doCallback(jsResponseCallbackId, 2, null);
        }

        // The toast comes after the callback and is skipped when the page set isShowSendSuccAlert
        // to false; a non-empty sendSuccAlert replaces the default sent text.
        if (isShowSendSuccAlert) {
            if (forwardMessage) {
                ToastUtil.showToast(TextUtils.isEmpty(sendSuccAlert) ? AppUtils.getString(R.string.has_sent) : sendSuccAlert);
            } else {
                ToastUtil.showToastResId(R.string.send_failed);
            }
        }
    }

    /**
     * Last menu bundle from showRightMenu, read when the right button is tapped; it stays null
     * until the page sets a menu, so taps before that do nothing.
     */
    private Bundle rightMenuBundle = null;

    @Override
    protected boolean handleBundleAction(Bundle bundle) {
        return false;
    }

    @Override
    protected void onPageReady() {
        super.onPageReady();

        // Clears the right button icon once the page is ready, so a menu appears only after
        // showRightMenu.
        setRightTopBarIcon(0);
    }

    @Override
    protected void onTopicStarted(final JsApiHandler2 jaHandler, final String jsResponseCallbackId, final Bundle params) {
        LogUtil.verbose(TAG, "sendCardMsg", jsResponseCallbackId, params);

        if (params == null) {
            return;
        }

        ConversationEngine.getMainDepartment(new IGetMainDepartmentWithUserCallback() {
            @Override
            public void onResult(int result, Department department) {
                // 复制参数，供成员选择返回后使用
                Bundle savedData = new Bundle();
                savedData.putAll(params);
                //保存jsCallbackId
                savedData.putString("extra_js_callback_id", jsResponseCallbackId);

                Intent intent = new Intent();
                intent.putExtra("select_extra_key_key_saved_data", savedData);

                switch (result) {
                    case 0:
                        String shareTitle = params.getString("msgTitle", "");
                        String shareContent = params.getString("msgSubject", "");
                        SelectFactory.startForwardSelectWithTips(getActivity(), 1000, shareTitle, shareContent, intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onTopicFinished(final JsApiHandler2 jaHandler, final String jsResponseCallbackId, Bundle bundle) {
        LogUtil.verbose(TAG, "showAlertWithInputField", jsResponseCallbackId, bundle);

        if (bundle == null) {
            return;
        }

        final String key = bundle.getString("key", "");
        String placeholder = bundle.getString("placeholder", "");
        int type = bundle.getInt("type", 0);
        String title = bundle.getString("title", "");
        String message = bundle.getString("message", "");
        String[] buttonDescs = bundle.getStringArray("button_descs");
        String positiveText = AppUtils.getArrayLength(buttonDescs) > 0 ? buttonDescs[0] : null;
        String negativeText = AppUtils.getArrayLength(buttonDescs) > 1 ? buttonDescs[1] : null;

        LogUtil.verbose(
                TAG, "showAlertWithInputField",
                key, placeholder, type,
                title, message, buttonDescs == null ? null : Arrays.asList(buttonDescs)
        );

        CustomInputDialog.InputValidator inputValidator = new CustomInputDialog.InputValidator() {
            @Override
            public boolean validate(boolean isConfirm, String inputText) {
                // Both branches answer the page through the same callback id, and validate returns
                // true for either button.
                int onClick = isConfirm ? 1 : 0;
                if (isConfirm) {
                    jsBridge.doCallback(jsResponseCallbackId, 1, null);
                } else {
                    Map<String, Object> map = toParamMap(
                            "key", key,
                            "error_code", 0,
                            "on_click", onClick,
                            "content", inputText
                    );
                    jsBridge.doCallback(jsResponseCallbackId, 0, map);
                }

                return true;
            }
        };

        DialogUtil.showInputDialog(
                mContext, title, message,
                positiveText, negativeText,
                placeholder, InputType.TYPE_CLASS_TEXT,
                inputValidator
        );
    }

    @Override
    protected boolean showRightMenu(Bundle bundle) {
        if (bundle != null) {
            rightMenuBundle = bundle;
            LogUtil.verbose(TAG, "showRightMenu", bundle);

            String menuKey = bundle.getString("menuKey");
            String menuInfo = bundle.getString("menuInfo");

            if (TextUtils.equals(menuKey, "image")) {
                if (TextUtils.equals(menuInfo, "menuHead")) {
                    setRightTopBarIcon(R.drawable.top_bar_right_button_head);
                } else if (TextUtils.equals(menuInfo, "menuMore")) {
                    setRightTopBarIcon(R.drawable.top_bar_more_normal);
                } else {
                    setRightTopBarIcon(0);
                }
            } else if (TextUtils.equals(menuKey, "text")) {
                setRightTopBarText(menuInfo);
            } else {
                setRightTopBarIcon(0);
            }
        }

        return true;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 8:
                if (rightMenuBundle != null) {
                    String menuKey = rightMenuBundle.getString("menuKey");
                    String menuInfo = rightMenuBundle.getString("menuInfo");

                    if (TextUtils.equals(menuKey, "image")) {
                        if (TextUtils.equals(menuInfo, "menuHead")) {
                            doOpenMinePage();
                        } else if (TextUtils.equals(menuInfo, "menuMore")) {
                            doMore();
                        }
                    } else if (TextUtils.equals(menuKey, "text")) {
                        // A text button acts only when its label equals the localized publish
                        // string; any other label is shown but does nothing when tapped.
                        if (TextUtils.equals(menuInfo, AppUtils.getString(R.string.common_publish))) {
                            doPublish();
                        }
                    }
                }
                break;

            default:
                // Other button ids keep the parent's handling.
                super.onTopBarViewButtonClicked(v, buttonId);
                break;
        }
    }

    @Override
    protected boolean handleAction(Bundle bundle) {
        boolean handled = true;

        try {
            String url = bundle.getString("url");

            LogUtil.verbose(TAG, "openWebView", bundle);

            url = url.trim();

            if (!TextUtils.isEmpty(url)) {
                url = formatUrlForBbs(url);
                BbsWebActivity.startBbsWebActivity(url);
            }
        } catch (Exception ex) {
            LogUtil.warn(TAG, "openWebView", ex);

            handled = false;
        }

        return handled;
    }

    @Override
    protected void onTopicReceived(final JsApiHandler2 jaHandler, final String jsResponseCallbackId, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        final String[] items = bundle.getStringArray("items");

        if (AppUtils.isEmpty3(items)) {
            return;
        }

        final DialogUtil.ActionList chooseActions = new DialogUtil.ActionList();

        for (int i = 0; i < items.length; i++) {
            // The loop index is copied into a final local so each Runnable captures its own
            // position.
            final int index = i;

            chooseActions.add(items[i], new Runnable() {
                @Override
                public void run() {
                    jaHandler.doCallback(
                            jsResponseCallbackId,
                            0,
                            toParamMap(
                                    "err_code", String.valueOf(0),
                                    "position_selected", String.valueOf(index)
                            )
                    );
                }
            });
        }

        DialogUtil.showStringListWithCancel(
                mContext, null,
                chooseActions.getKeys(),
                false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs the action registered for the clicked row, matching the order in
                        // which items were added above.
                        chooseActions.runAction(which);
                    }
                },
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        jaHandler.doCallback(
                                jsResponseCallbackId,
                                1,
                                toParamMap(
                                        "err_code", String.valueOf(1),
                                        "position_selected", String.valueOf(0)
                                )
                        );
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees every result first; only request code 1000, the code used in
        // onTopicStarted, reaches the share handling.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000:
                onMemberSelectedResult(resultCode, data);
                break;

            default:
                break;
        }
    }
}
