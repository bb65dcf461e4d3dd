/*
 * Drives the share-document button of a call screen. A click runs a chain of checks (network, a
 * share already running, message encryption, member flags) and either shows an error dialog or
 * lets the user pick a conversation file or a favourite; both pickers are started with the
 * callback topic TOPIC_SHARE_DOC_SELECT. A share-document callback is registered with VoipManager
 * in the constructor and unregistered on room exit. It turns failed send and notify results into
 * error dialogs and resets share state when sharing stops. Share-scene changes dismiss whichever
 * dialog no longer fits and redraw the button.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipButtonConstraints;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class VoipShareDocViewModel extends VoipButtonViewModel<TextView> implements CustomListDialog.ItemSelectionListener {
    /**
     * Holds the last error dialog that was kept, so it can be closed when the share scene ends
     * without a rejection flag; the no-network, encryption and member-flag dialogs are not stored
     * here.
     */
    private CustomDialog errorDialog;
    private VoipCallActivity activity;
    /**
     * Holds the file-source chooser so it can be closed once a share becomes active.
     */
    private CustomListDialog listDialog;
    private final VoipButtonConstraints buttonConstraints;

    public VoipShareDocViewModel(VoipCallActivity activity, ConvStateModel callState) {
        super(callState);
        this.activity = activity;
        // The callback stays registered for the life of the room; onVoipEvent unregisters the same
        // instance on STATE_EXIT_ROOM, so both calls must use this one field.
        VoipManager.getInstance().onShareStart(shareDocCallback);
        buttonConstraints = new VoipButtonConstraints();
        buttonConstraints.setUIState(16777216, VoipButtonConstraints.UIState.DISABLE);
        buttonConstraints.setUIState(4, VoipButtonConstraints.UIState.GONE);
    }

    @Override
    protected void onClick(ConvStateModel callState) {
        // The click is counted before any check, so attempts that end in an error dialog are
        // reported too.
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SHARE_CLICK, 1);
        if (!NetworkUtil.isNetworkConnected()) {

            // This dialog is not kept in a field, so scene changes never dismiss it.
            DialogUtil.showPersistentDialog(activity, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        // The order of checks decides which single error the user sees: an active share wins over
        // encryption, and encryption wins over the member-flag case.
        if (callState.isShareActive()) {
            // This dialog is stored so that a later inactive share scene can close it, and its OK
            // button goes through dismissClickListener.
            errorDialog = DialogUtil.showPersistentDialog(activity, null,
                    AppUtils.getString(R.string.voip_share_doc_err_other_fmt, this.callState.getShareUrl2()),
                    AppUtils.getString(R.string.common_ok), null, dismissClickListener);
        } else if (MessageEncryptUtil.IsEncryptEnable()) {
            DialogUtil.showPersistentDialog(activity, null,
                    AppUtils.getString(R.string.voip_share_doc_err_file_unsupported_encrypt),
                    AppUtils.getString(R.string.common_ok), null, null);
        } else if (this.callState.hasNoneOfFlags(48)) {
            // Reached when every other member has bit 16 (on the phone) or bit 32 (48).
            DialogUtil.showPersistentDialog(activity, null,
                    AppUtils.getString(R.string.voip_share_doc_err_other_all_pstn),
                    AppUtils.getString(R.string.common_ok), null, null);
        } else {
            // The value from getElapsedTime is used as the remote conversation id here, in
            // openCommonFileList and in openFavoriteList.
            long convId = callState.getElapsedTime();
            ConversationItem convItem = ConversationEngine.getInstance().findItemByRemoteId(convId);
            // When no conversation matches, the chooser is skipped and favourites open directly.
            if (convItem == null) {
                LogUtil.warn("VoipShareDocViewModel", "openCommonFileListActivity invalid convId: ", convId, callState.isMultiTalk());
                openFavoriteList();
            } else {
                // convItem is non-null in this branch, so single depends only on isSingleChat,
                // which picks the one-to-one or the group wording for the first item.
                boolean single = convItem == null || convItem.isSingleChat();
                List<MenuItem2> items = new ArrayList<MenuItem2>();
                // Item ids 1 and 2 are the cases onItemSelected switches on; this object is passed
                // as the selection listener.
                items.add(new MenuItem2(AppUtils.getString(single ? R.string.voip_share_doc_choose_comm_file : R.string.voip_share_doc_choose_comm_file_multi), 1));
                items.add(new MenuItem2(AppUtils.getString(R.string.voip_share_doc_choose_favor_file), 2));
                this.listDialog = DialogUtil.showItemListWithCancel(activity, null, items, this, null);
            }
        }
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        // Returning false leaves refreshing to onVoipEvent, which calls updateView itself for
        // member and share-scene changes.
        return false;
    }

    @Override
    protected boolean isEnabled() {
        // The button is enabled only when VoipManager is not disabled, call flag 8 is set, call
        // flag 32 is clear and hasAllFlags(8) is false; then the base check decides. For example,
        // flags 8 defer to the base result and flags 40 give false.
        boolean onClick = !VoipManager.isDisabled() && CallStateFlags.hasAnyFlag(callState.getCallFlags(), 8)
                && !CallStateFlags.hasAnyFlag(callState.getCallFlags(), 32)
                && !callState.hasAllFlags(8);
        return onClick ? super.isEnabled() : false;
    }


    @Override
    protected int getVisibility() {
        // Call type 3 hides the button outright; otherwise only a GONE result from the constraint
        // table hides it, so a DISABLE result still counts as visible here.
        return (callState.getType() != 3) && buttonConstraints.resolveUIState(callState) != VoipButtonConstraints.UIState.GONE
                ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        // Base handling runs first; on room exit the share callback is unregistered before any of
        // the redraws below.
        super.onVoipEvent(event);
        if (VoipEvent.STATE_EXIT_ROOM == event) {
            VoipManager.getInstance().onShareStop(shareDocCallback);
        }
        if (VoipEvent.STATE_MEMBER_CHANGE == event) {
            updateView();
        } else if (VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC == event) {
            boolean active = callState.isShareActive();
            int flags = callState.getCallFlags();
            // reject is true when either bit of 192 is set in the call flags; it keeps the error
            // dialog open when the share scene goes inactive.
            boolean reject = CallStateFlags.hasAnyFlag(flags, 192);
            // Once a share is active the file-source chooser is closed; dismiss errors are only
            // logged, so updateView below still runs.
            if (active) {
                try {
                    if (listDialog != null && listDialog.isShowing()) {
                        listDialog.dismiss();
                        listDialog = null;
                    }
                } catch (Exception e) {
                    LogUtil.warn("VoipShareDocViewModel", "onVoipEvent mListDialog.dismiss err: ", e);
                }
            } else {
                try {
                    // active is already false in this branch, so only reject and the dialog's
                    // state decide; nulling the field prevents a second dismiss.
                    if (!reject && !active && errorDialog != null && errorDialog.isShowing()) {
                        errorDialog.dismiss();
                        errorDialog = null;
                    }
                } catch (Exception e) {
                    LogUtil.warn("VoipShareDocViewModel", "onVoipEvent mErrorDialog.dismiss err: ", e);
                }
            }
            // The redraw runs on every share-scene change, whichever dialog branch ran.
            updateView();

        }
    }

    @Override
    public void onItemSelected(MenuItem2 item) {
        switch (item.itemId) {
            case 1:
                // isUsingFile only picks which statistics item is counted; it does not change
                // which list opens.
                StatisticsUtil.reportCount(isUsingFile() ? StatisticsUtil.EmCountReportItem.SHARE_USING_FILE_CLICK : StatisticsUtil.EmCountReportItem.SHARE_FILE_CLICK, 1);
                openCommonFileList();
                return;
            case 2:
                StatisticsUtil.reportCount(isUsingFile() ? StatisticsUtil.EmCountReportItem.SHARE_USING_FAV_CLICK : StatisticsUtil.EmCountReportItem.SHARE_FAV_CLICK, 1);
                openFavoriteList();
                return;
            case 3:
                callState.isShareLocked();
                return;
            default:
                return;
        }
    }


    /**
     * Reports whether PhoneCallHelper sees a phone call for the activity; used only to choose
     * report items.
     */
    private boolean isUsingFile() {
        return PhoneCallHelper.isPhoneCall(this.activity);
    }

    /**
     * Looks the conversation up again instead of reusing the click-time lookup; with no match it
     * logs and opens nothing.
     */
    private void openCommonFileList() {
        final boolean multiTalk = callState.isMultiTalk();
        final long convId = callState.getElapsedTime();
        ConversationItem convItem = ConversationEngine.getInstance().findItemByRemoteId(convId);
        if (convItem == null) {
            LogUtil.warn("VoipShareDocViewModel", "openCommonFileListActivity invalid convId: ", convId, multiTalk ? false : true);
        } else {
            LogUtil.warn("VoipShareDocViewModel", "openCommonFileListActivity single conv:", convItem.isSingleChat(), convItem.isSingleSelfOnly(), " voip:", !multiTalk);
            Intent intent = new Intent(activity, CommonFileListActivity.class);
            // The extras pass the item's own remote id, the file-type filter and the callback
            // topic; startActivity is used rather than startActivityForResult, so nothing returns
            // to this activity directly.
            intent.putExtra("collection_file_conversation_id", convItem.getRemoteId());
            intent.putExtra("search_data_type", 102);
            CommonFileListActivity.UIConf conf = new CommonFileListActivity.UIConf();
            // The title follows single versus group chat, matching the wording of the first
            // chooser item.
            conf.title = AppUtils.getString(convItem.isSingleChat() ? R.string.voip_share_doc_wording_conf_file_title : R.string.voip_share_doc_wording_conf_file_title_multi);
            conf.fileTabTitle = AppUtils.getString(R.string.voip_share_doc_wording_conf_file_subtitle);
            conf.emptyText = AppUtils.getString(R.string.voip_share_doc_wording_conf_file_empty);
            conf.visible = false;
            intent.putExtra("collection_file_ui_conf", conf);
            // These are the same extension list and callback topic as in openFavoriteList; change
            // both together so the two pickers offer the same files.
            intent.putExtra("extra_filter_type_list", "doc/docx/xls/xlsx/ppt/pptx/png/jpg/jpeg/bmp/pdf/txt");
            intent.putExtra("extra_callback_event_topic", "TOPIC_SHARE_DOC_SELECT");
            intent.putExtra("allow_request_back_stack_clear", true);
            activity.startActivity(intent);
        }
    }

    private void openFavoriteList() {
        MyFavoriteActivity.FavoriteParams params = new MyFavoriteActivity.FavoriteParams();
        params.filterTypes = "doc/docx/xls/xlsx/ppt/pptx/png/jpg/jpeg/bmp/pdf/txt";
        params.callbackTopic = "TOPIC_SHARE_DOC_SELECT";
        params.emptyMessage = AppUtils.getString(R.string.voip_share_doc_wording_conf_favorite_empty);
        params.title = AppUtils.getString(R.string.voip_share_doc_wording_conf_favor_title);
        Intent intent = MyFavoriteActivity.createIntentWithParams(activity, false, callState.getElapsedTime(), params);
        intent.putExtra("allow_request_back_stack_clear", true);

        activity.startActivity(intent);
    }

    /**
     * The shared OK handler for the active-share dialog and the share error dialogs, except
     * generic error dialogs raised while sending, which pass null instead.
     */
    private DialogInterface.OnClickListener dismissClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            callState.onShareToggled(true);
        }
    };

    /**
     * Only failures reach showErrorTips; successful send and notify results cause no action here.
     */
    private ShareDocCallback shareDocCallback = new VoipSdkStub.ShareDocCallbackAdapter() {
        @Override
        public void onNotifyShareDocMsg(GroupMessages.ResultStatus sendShareDocResultStatus, GroupMessages.FileInfo localFileInfo, GroupMessages.Envelope envelope, int operCode) {
            boolean success = VoipSdkStub.ShareDocCallbackAdapter.checkNotifyShareDocResult("VoipShareDocViewModel", sendShareDocResultStatus);
            if (!success) {
                // operCode > 0 marks the notify as part of sending, which drops the OK handler
                // from the generic error dialog.
                showErrorTips(0, sendShareDocResultStatus, operCode > 0);
            }
        }

        @Override
        public void onNotifyShareDocStopMsg(int bizId, int result, int timeout) {
            // When sharing stops, the dialog open through DialogUtil is dismissed and the call
            // state is told the share is off.
            DialogUtil.dismiss();
            callState.onShareToggled(false);
        }

        @Override
        public void onSendShareDocCallback(int result, GroupMessages.ResultStatus status, GroupMessages.FileInfo fileInfo) {
            boolean success = VoipSdkStub.ShareDocCallbackAdapter.checkSendShareDocResult("VoipShareDocViewModel", result, status);
            if (!success) {
                showErrorTips(result, status, false);
            }
        }

        private void showErrorTips(int result, GroupMessages.ResultStatus status, boolean sending) {
            // A null status counts as code 0, so with a null status a listed code can only match
            // through result.
            final int statusCode = status != null ? status.retCode : 0;
            // The status code is recorded in slot 4 of the primary stats before any dialog is
            // shown.
            ReportStats.primaryStats.set(4, statusCode);
            LogUtil.warn("VoipShareDocViewModel", "dialogShowErrorTips errCode:", result, statusCode, status, sending);
            ShareDocNotifier.getInstance().clearNotify();
            // Priority order: a message carried in the status, then the network text for result -1
            // with no status, then a text chosen by code.
            if (status != null && !StringUtil3.isEmpty(status.errMsg)) {
                errorDialog = DialogUtil.showPersistentDialog(activity, null, status.errMsg, AppUtils.getString(R.string.common_ok), null, dismissClickListener);
            } else if (result == -1 && status == null) {
                DialogUtil.showPersistentDialog(activity, null, AppUtils.getString(R.string.voip_share_doc_err_network), AppUtils.getString(R.string.common_ok), null, dismissClickListener);
            } else {
                String errMsg = AppUtils.getString(R.string.voip_share_doc_err_comm);
                // In each pair, either result or statusCode matching picks the text, while 1002 is
                // tested on result only. For example, result 0 with statusCode 35202 shows the
                // size-too-large text; any unlisted code keeps the generic text.
                if (result == 35211 || statusCode == 35211) {
                    errMsg = AppUtils.getString(R.string.voip_share_doc_err_other);
                } else if (result == 35201 || statusCode == 35201) {
                    errMsg = AppUtils.getString(R.string.voip_share_doc_err_type_unsupported);
                } else if (result == 35202 || statusCode == 35202) {
                    errMsg = AppUtils.getString(R.string.voip_share_doc_err_size_too_large);
                } else if (result == 35251 || statusCode == 35251) {
                    errMsg = AppUtils.getString(R.string.voip_share_doc_err_file_id_invalid);
                } else if (result == 35281 || statusCode == 35281) {
                    errMsg = AppUtils.getString(R.string.voip_share_doc_err_timeout);
                } else if (result == 1002) {
                    errMsg = AppUtils.getString(R.string.voip_share_doc_err_file_unsupported_encrypt);
                }
                errorDialog = DialogUtil.showPersistentDialog(activity, null, errMsg, AppUtils.getString(R.string.common_ok), null, sending ? null : dismissClickListener);
            }
        }
    };
}
