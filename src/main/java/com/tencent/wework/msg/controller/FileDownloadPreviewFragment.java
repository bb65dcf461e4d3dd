/*
 * Shows one file from a chat message, a mail attachment or a cloud-disk object, downloads it, and
 * then opens, forwards, favorites, saves or shares it. Arguments read in initData fix the source,
 * and most branches test three things: whether mail is set, whether mObjectId is non-empty (cloud
 * disk), and fromType. Every download path feeds its progress and completion into
 * callbackDownloadProgress/callbackCompletion or the mail observer. All of these end in
 * updateViewState, which renders the four file states 256 to 259. Follow-up work (open, share,
 * state refresh, simulated polling) is queued on mHandler, whose handleMessage dispatches on the
 * same small set of message codes.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRef;
import unnamed.TypedCallback;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.DriveProtos;
import unnamed.AppConfig;
import unnamed.FileDownloadEngine;
import unnamed.FileTransferEngine;
import unnamed.DialogUtil;
import unnamed.MailUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.DropdownPopup;
import unnamed.CompleteCallback;
import unnamed.PickerDispatcher;
import unnamed.CloudSavePicker;
import unnamed.FileForwardPicker;
import unnamed.FavoritePicker;
import unnamed.SelectFactory;
import unnamed.EnterpriseManager;
import unnamed.MessageSaver;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import rx.functions.Action1;

public class FileDownloadPreviewFragment extends SuperFragment implements Handler.Callback, View.OnClickListener, DownloadProgressBar.OnStopClickListener, TopBarView.OnButtonClickedListener {
    /**
     * Both topics are subscribed in initData and unsubscribed in onDestroyView; onTPFEvent reacts
     * to a forward result on the first and to a message-list refresh on the second.
     */
    private static final String[] TOPICS = {"topic_message_list_message_forward", "topic_message_list_update"};
    private TopBarView mTopBarView = null;
    private ImageView typeIv = null;
    private TextView nameTv = null;
    private TextView sizeTv = null;
    private TextView seeCommentTv = null;
    private TextView tipTv = null;
    private View operationView = null;
    private TextView downloadBtn = null;
    private TextView wordingTv = null;
    private TextView wordingSuffixTv = null;
    private TextView fileStateTipsTv = null;
    private DropdownPopup dropdownPopup = null;
    /**
     * The conversation, message and sub-id triple is the key passed to MessageManager.getMessage
     * by isP2PNow, isDownloadLimited, updateWording, the cloud-save picker and
     * pollDownloadProgress.
     */
    private long conversationId = 0;
    private long messageId = 0;
    private long messageRemoteId = 0;
    private long messageSubId = 0;
    private long senderId = 0;
    private long mFileSize = 0;
    private long encryptSize = 0;
    private String sizeText = null;
    private String fileName = null;
    private int fileTypeRes = 0;
    /**
     * Download callbacks are accepted only when their key equals this value, so replacing it in
     * pollDownloadProgress or onTPFEvent redirects which callbacks are honoured.
     */
    private String fileId = null;
    private String fileUrl = null;
    private String fileUrlReferer = null;
    /**
     * These keys come straight from the arguments and are passed to the download engine unchanged;
     * aesKey and fileId may later be replaced from the stored message during polling.
     */
    private byte[] aesKey = null;
    private byte[] encryptKey = null;
    private byte[] randomKey = null;
    private byte[] sessionId = null;
    private int msgType = 0;
    private DownloadProgressBar progressBar = null;
    private Handler mHandler = null;
    /**
     * Set from FileDownloadEngine.getFileOpenType in updateOpenType; only 1 and 2 are treated as
     * openable in-app, which controls the open-button wording, the tip and whether
     * initStateAndRefresh auto-downloads.
     */
    private int openType = 3;
    /**
     * When true, openFile ignores queued auto-open requests and only opens when a caller passes
     * needOpen, as the button and menu paths do.
     */
    private boolean disallowAutoPreview = false;
    /**
     * While true, previews are launched for a result with request code 260, and onActivityResult
     * finishes this fragment when that result returns; openFile and onClick reset it.
     */
    private boolean forResult = false;
    /**
     * Chooses what a successful download triggers: false queues message 256 (open), true queues
     * message 258 (share via shareToWx).
     */
    private boolean openAfterDownload = false;
    private boolean openWaterMask;
    /**
     * Values come from updateNetworkType: 0 offline, 1 Wi-Fi, 2 any other connection.
     */
    private int networkType = 0;
    /**
     * Computed by updateSizeLevel from the whole-megabyte count of mFileSize; mail attachments are
     * pinned to 3 so they are never auto-downloaded.
     */
    private int sizeLevel = 3;
    /**
     * A non-null mail switches nearly every operation to the mail-attachment path, with
     * attachmentIndex selecting the attachment.
     */
    private Mail mail = null;
    private int attachmentIndex = 0;
    private IMailObserver mailObserver = null;
    /**
     * Caller context from the arguments; it selects menu items, forward request codes and favorite
     * behaviour, and 12 routes initStateAndRefresh to autoOpenDownloaded.
     */
    private int fromType = 1;
    private String mObjectId = null;
    private int commentCount = 0;
    private DriveProtos.FileNode fileNode = null;
    /**
     * Server-side file state from the arguments, checked through MessageItem2 helpers;
     * updateViewState changes the UI only while it counts as normal.
     */
    private int idcFileState;
    private String fileTips = "";
    private boolean isFavorite = false;
    private int senderDevType;
    private boolean isSecretFile;

    /**
     * Button slots used here are 1 (back), 2 (title showing the file name) and 8 (the more menu,
     * handled in onTopBarViewButtonClicked).
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, (String) null);
        this.mTopBarView.setButton(2, 0, this.fileName);
        this.mTopBarView.setButtonMiddleEllipsize(2);
        this.mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
        // The more menu starts disabled for message type 34 or a file that cannot be operated on;
        // updateShareButton can re-enable it later except for type 34.
        if (isSpecialMsgType() || !MessageItem2.canOperate(this.idcFileState)) {
            this.mTopBarView.setButtonEnabled(8, false);
        }
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void bindClickListeners() {
        this.downloadBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Leaving before the file reaches state 257 stops the transfer, and for mail also detaches
        // the observer, so no callback reaches the destroyed views.
        if (getFileState() != 257) {
            onDownloadInterrupt();
        }
        // The mail observer must be detached, and the topic subscription from initData released,
        // before the views are torn down.
        if (!(this.mailObserver == null || this.mail == null)) {
            this.mail.RemoveObserver(this.mailObserver);
            this.mailObserver = null;
        }
        AppUtils.getTopicCenter().unsubscribe(TOPICS, this);
        super.onDestroyView();
    }

    /**
     * Maps the current source to one of the states 256 to 259, so every caller can branch the same
     * way. Mail attachments are judged from their downloadState, but only once a saved file exists
     * on disk. Cloud and chat files ask FileDownloadEngine, keyed by mObjectId or fileId
     * respectively.
     */
    private int getFileState() {
        int fileState;
        if (this.mail != null) {
            WwMail.MailAttachment[] attachList = this.mail.getInfo().attachList;
            WwMail.MailAttachment attach = null;
            if (!(attachList == null || attachList.length <= this.attachmentIndex)) {
                attach = attachList[this.attachmentIndex];
            }
            String attachmentSavePath = getMailService().GetMailAttachmentSavePath(attach);
            // With no saved file the attachment is reported as 256 whatever its downloadState;
            // with a file present, downloadState 1 maps to 259, 4 to 257, and 0, 3 or anything
            // else to 256.
            if (TextUtils.isEmpty(attachmentSavePath) || !FileUtil.isFileExist(attachmentSavePath)) {
                fileState = 256;
            } else {
                switch (attach.downloadState) {
                    case 0:
                    case 3:
                        fileState = 256;
                        break;
                    case 1:
                        fileState = 259;
                        break;
                    case 4:
                        fileState = 257;
                        break;
                    default:
                        fileState = 256;
                        break;
                }
            }
        } else if (isCloudDisk()) {
            fileState = FileDownloadEngine.getInstance().getFileState(this.mObjectId, this.fileName, this.mFileSize, this.aesKey);
        } else {
            fileState = FileDownloadEngine.getInstance().getFileState(this.fileId, this.fileName, this.mFileSize, this.aesKey);
        }
        return fileState;
    }

    /**
     * When the enterprise mobile-file limit is off, downloads are never limited. Otherwise the
     * file is limited when either low bit of senderDevType (argument value first, then the stored
     * message's FileMessage) is set; a missing message means not limited.
     */
    private boolean isDownloadLimited() {
        boolean limited = true;
        if (!EnterpriseManager.isMobileFileLimitEnabled()) {
            return false;
        }
        // Masking with 3 tests the two low bits only, so a value such as 4 passes this check and
        // falls through to the stored message.
        if ((senderDevType & 3) > 0) {
            return limited;
        }
        MessageItem2 msgItem = MessageManager.getInstance().getMessage(conversationId, messageId, (int) messageSubId);
        if (msgItem != null) {
            WwRichmessage.FileMessage message = msgItem.getFileMessage();
            if (message == null || (message.senderDevType & 3) <= 0) {
                limited = false;
            }
            return limited;
        }
        return false;
    }

    /**
     * The items are rebuilt on every open, so the menu reflects the current download, favorite and
     * config state.
     */
    private void showMoreMenu(View anchor) {
        buildMenuItems();
        this.dropdownPopup.showBelow(anchor);
    }

    /**
     * Fills the popup with items whose ids (256 forward, 257 jump to conversation, 258 favorite,
     * 259 open, 260 share) are decoded by the click listener. Picker items from PickerDispatcher
     * carry their own callbacks instead.
     */
    private void buildMenuItems() {
        this.dropdownPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LogUtil.info("FilePreviewFragment", "onItemClick", Integer.valueOf(position));
                // Dispatch uses the item id, not the list position, because which items are
                // present changes from call to call.
                switch ((int) id) {
                    case 256:
                        FileDownloadPreviewFragment.this.goForward();
                        return;
                    case 257:
                        FileDownloadPreviewFragment.this.jumpToConversation();
                        return;
                    case 258:
                        FileDownloadPreviewFragment.this.onFavoriteAction();
                        return;
                    case 259:
                        if (MessageItem2.isFileUnavailable(FileDownloadPreviewFragment.this.idcFileState)) {
                            ToastUtil.showToast(R.string.file_preview_download_unable_open_file, 1);
                            return;
                        } else {
                            FileDownloadPreviewFragment.this.handleOpenFile();
                            return;
                        }
                    case 260:
                        if (MessageItem2.isFileUnavailable(FileDownloadPreviewFragment.this.idcFileState)) {
                            ToastUtil.showToast(R.string.file_preview_download_unable_share_wx, 1);
                            return;
                        } else {
                            FileDownloadPreviewFragment.this.showShareDialog();
                            return;
                        }
                    default:
                        return;
                }
            }
        });
        List<DropdownPopup.DropdownItem> actionItems = new ArrayList<>();
        // For mail, forward is offered only after the attachment is fully downloaded (state 257);
        // fromType 6 never gets a forward item.
        if (this.mail != null && getFileState() == 257) {
            actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding, AppUtils.getString(R.string.file_preview_forward), 256));
        } else if (this.mail == null && this.fromType != 6) {
            // fromType 11 forwards through the picker, which receives the local file path and
            // request code 257 and reports a missing file as result code 404.
            if (this.fromType == 11) {
                actionItems.add(PickerDispatcher.createItem(PickerDispatcher.FILE_FORWARD, new TypedCallback<FileForwardPicker.Params>() {
                    @Override
                    public void onPrepare(FileForwardPicker.Params params) {
                        params.setCallback(new CompleteCallback<Void>() {
                            @Override
                            public void onError(int resultCode, Throwable throwable) {
                                if (404 == resultCode) {
                                    ToastUtil.showIconToast(AppUtils.getString(R.string.file_preview_forward_file_not_found), R.drawable.icon_fail);
                                }
                            }
                        });
                        params.superActivityRef = new ActivityRef<>((SuperActivity) FileDownloadPreviewFragment.this.getActivity());
                        params.requestCode = 257;
                        params.path = FileDownloadPreviewFragment.this.getLocalFilePath(FileDownloadPreviewFragment.this.fileId, FileDownloadPreviewFragment.this.fileName, FileDownloadPreviewFragment.this.mFileSize);
                        params.sendToTarget();
                    }
                }));
            } else {
                actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding, AppUtils.getString(R.string.file_preview_forward), 256));
            }
        }
        boolean isNeedFavorite = true;
        // The favorite item is suppressed only for a mail attachment whose type is 2; every
        // non-mail source keeps it.
        if (this.mail != null && (this.mail == null || this.mail.getInfo().attachList[this.attachmentIndex].type == 2)) {
            isNeedFavorite = false;
        }
        // fromType 4 gets no favorite item; fromType 3 with an existing favorite shows cancel;
        // fromType 6 gets none; fromType 11 uses the favorite picker, which wraps the operation in
        // a progress dialog.
        if (isNeedFavorite && this.fromType != 4) {
            if (this.fromType == 3 && this.isFavorite) {
                actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.cancel_favorite), 258));
            } else if (this.fromType != 6) {
                if (this.fromType == 11) {
                    actionItems.add(PickerDispatcher.createItem(PickerDispatcher.FAVORITE, new TypedCallback<FavoritePicker.Params>() {
                        @Override
                        public void onPrepare(FavoritePicker.Params params) {
                            params.setCallback(new CompleteCallback<MessageItem2>() {
                                @Override
                                public void onStart() {
                                    FileDownloadPreviewFragment.this.showProgressDialog((String) null);
                                }

                                @Override
                                public void onComplete(MessageItem2 favoriteItem) {
                                    FileDownloadPreviewFragment.this.dismissProgressDialog();
                                    ToastUtil.showIconToast(AppUtils.getString(R.string.favorite_suc), com.tencent.R.drawable.icon_success);
                                }

                                @Override
                                public void onError(int resultCode, Throwable throwable) {
                                    FileDownloadPreviewFragment.this.dismissProgressDialog();
                                    if (404 == resultCode) {
                                        ToastUtil.showIconToast(AppUtils.getString(R.string.favorite_fail_web_file_not_found, new Object[0]), R.drawable.icon_fail);
                                    } else {
                                        ToastUtil.showIconToast(AppUtils.getString(R.string.favorite_fail_comm, new Object[0]), R.drawable.icon_fail);
                                    }
                                }
                            });
                            params.activityRef = new WeakReference<>(FileDownloadPreviewFragment.this.getActivity());
                            params.path = FileDownloadPreviewFragment.this.getLocalFilePath(FileDownloadPreviewFragment.this.fileId, FileDownloadPreviewFragment.this.fileName, FileDownloadPreviewFragment.this.mFileSize);
                            params.sendToTarget();
                        }
                    }));
                } else {
                    actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppUtils.getString(R.string.make_favorite), 258));
                }
            }
        }
        // Saving to the cloud disk is offered only for non-cloud files opened from fromType 1 or
        // 2, and only when the cloud disk is enabled in AppConfig.
        if (AppConfig.cloudDiskEnabled && !isCloudDisk() && (this.fromType == 2 || this.fromType == 1)) {
            actionItems.add(PickerDispatcher.createItem(PickerDispatcher.CLOUD_SAVE, new TypedCallback<CloudSavePicker.Params>() {
                @Override
                public void onPrepare(CloudSavePicker.Params params) {
                    params.activityRef = new WeakReference<>(FileDownloadPreviewFragment.this.getActivity());
                    params.messageItem = MessageManager.getInstance().getMessage(FileDownloadPreviewFragment.this.conversationId, FileDownloadPreviewFragment.this.messageId, (int) FileDownloadPreviewFragment.this.messageSubId);
                    params.sendToTarget();
                }
            }));
        }
        if (WXSDKEngine.getInstance().isWXAppInstalled() && EnterpriseManager.isShareToWxEnabled()) {
            actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_wechat_item, AppUtils.getString(R.string.common_share_to_wx), 260));
        }
        // The open item is always added; its handler checks the server-side state before acting.
        actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_save, AppUtils.getString(R.string.file_preview_open_file), 259));
        if (this.fromType == 2) {
            actionItems.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_send_message_item, AppUtils.getString(R.string.jump_to_conversation), 257));
        }
        this.dropdownPopup.setData(actionItems);
    }

    /**
     * Refreshes openType, networkType and sizeLevel first, because the auto-download decisions
     * read all three. Only files that open in-app (openType 1 or 2) are considered for automatic
     * handling.
     */
    private void initStateAndRefresh() {
        updateOpenType();
        updateNetworkType();
        updateSizeLevel();
        // Example: a 1.5 MB file on Wi-Fi with openType 1 has sizeLevel 1, so
        // autoDownloadByNetwork starts the download without a tap.
        switch (this.openType) {
            case 1:
            case 2:
                if (this.fromType == 12) {
                    autoOpenDownloaded();
                    break;
                } else {
                    autoDownloadByNetwork(this.networkType);
                    break;
                }
        }
        // When an automatic download or open has set forResult, the refresh is skipped; the
        // download path already pushed state 258 through updateViewState.
        if (!this.forResult) {
            refreshView();
        }
    }

    /**
     * Wi-Fi (1) auto-downloads sizeLevel 1 and 2, that is under 10 MB; another connection (2) only
     * sizeLevel 1, under 2 MB; offline never. forResult is set first so the later open returns
     * here via request 260.
     */
    private void autoDownloadByNetwork(int netType) {
        boolean autoPreview = true;
        switch (netType) {
            case 1:
                switch (this.sizeLevel) {
                    case 1:
                    case 2:
                        if (this.disallowAutoPreview) {
                            autoPreview = false;
                        }
                        // forResult is true unless auto preview is disallowed, so an automatically
                        // opened preview closes this screen when it returns.
                        this.forResult = autoPreview;
                        // A limited download resets forResult and returns silently instead of
                        // calling onDownloadClick, which would show an alert the user never asked
                        // for.
                        if (isDownloadLimited()) {
                            this.forResult = false;
                            return;
                        } else {
                            onDownloadClick(false);
                            return;
                        }
                    default:
                        return;
                }
            case 2:
                switch (this.sizeLevel) {
                    case 1:
                        if (this.disallowAutoPreview) {
                            autoPreview = false;
                        }
                        this.forResult = autoPreview;
                        if (isDownloadLimited()) {
                            this.forResult = false;
                            return;
                        } else {
                            onDownloadClick(false);
                            return;
                        }
                    default:
                        return;
                }
            default:
                return;
        }
    }

    private void updateOpenType() {
        this.openType = FileDownloadEngine.getInstance().getFileOpenType(this.fileName);
    }

    /**
     * Wi-Fi is checked only after connectivity, so a disconnected device is always 0.
     */
    private void updateNetworkType() {
        if (NetworkUtil.isNetworkConnected()) {
            if (NetworkUtil.isWifiConnected()) {
                this.networkType = 1;
            } else {
                this.networkType = 2;
            }
        } else {
            this.networkType = 0;
        }
    }

    private void updateSizeLevel() {
        if (this.mail != null) {
            this.sizeLevel = 3;
            return;
        }
        // Integer division by 1048576 rounds down to whole mebibytes. Example: 5,242,880 bytes
        // gives 5, so level 2; 1,500,000 gives 1, so level 1; exactly 10,485,760 gives 10, so
        // level 3.
        int levelByFileSize = (int) (this.mFileSize / 1048576);
        if (levelByFileSize < 2) {
            this.sizeLevel = 1;
        } else if (levelByFileSize >= 2 && levelByFileSize < 10) {
            this.sizeLevel = 2;
        } else {
            this.sizeLevel = 3;
        }
    }

    /**
     * Keeps the more button disabled only while downloading (258); 256, 257 and 259 enable it.
     */
    private void updateShareButton(int fileState) {
        switch (fileState) {
            case 256:
            case 257:
                this.mTopBarView.setButtonEnabled(8, true);
                break;
            case 258:
                this.mTopBarView.setButtonEnabled(8, false);
                break;
            case 259:
                this.mTopBarView.setButtonEnabled(8, true);
                break;
        }
        // Type 34 overrides whatever the switch just set.
        if (isSpecialMsgType()) {
            this.mTopBarView.setButtonEnabled(8, false);
        }
    }

    /**
     * The tip is hidden for a downloaded file or one with openType 1 or 2, and shown for any other
     * open type.
     */
    private void updateTipVisibility(int fileState, int fileOpenType) {
        if (fileState == 257) {
            ViewUtil.hideView(this.tipTv);
            return;
        }
        switch (fileOpenType) {
            case 1:
            case 2:
                ViewUtil.hideView(this.tipTv);
                return;
            default:
                ViewUtil.showView(this.tipTv);
                return;
        }
    }

    /**
     * Starts a transfer by whichever backend matches the source. Branch order matters: mail first,
     * then URL-based FTN when fileId is unusable, then simulated P2P polling, then cloud, then the
     * plain file download. Progress and completion all funnel into the shared callback methods.
     */
    private void downloadFile() {
        Log.v("FilePreviewFragment", "downloadFile");
        // The limit check repeats here because the share dialog and polling reach downloadFile
        // without passing through onDownloadClick.
        if (isDownloadLimited()) {
            DialogUtil.showAlert(getContext(), (String) null, AppUtils.getString(R.string.notice_mobile_file_dl_limit), AppUtils.getString(R.string.common_ok), (DialogInterface.OnClickListener) null);
            return;
        }
        // The observer is attached before loading so state changes from LoadMailAttachment are not
        // missed; onDownloadInterrupt and onDestroyView detach it.
        if (this.mail != null) {
            this.mail.AddObserver(this.mailObserver);
            getMailService().LoadMailAttachment(this.attachmentIndex, this.mail);
        } else if (!TextUtils.isEmpty(this.fileUrl) && !isValidFileId()) {
            FileDownloadEngine.getInstance().downloadFtnFile(this.fileId, this.fileName, this.fileUrl, (String) null, this.fileUrlReferer, this.encryptSize, this.encryptKey, this.randomKey, this.sessionId, new IFtnDownloadCallback() {
                @Override
                public void onResult(int result, String fileId) {
                    FileDownloadPreviewFragment.this.callbackCompletion(fileId, result);
                }
            }, new IFtnProgressCallback() {
                @Override
                public void onProgress(String fileId, int now, int total) {
                    FileDownloadPreviewFragment.this.callbackDownloadProgress(fileId, now, total);
                }
            });
        } else if (isP2PNow()) {
            // No real transfer starts for type 34; the counter restarts and pollDownloadProgress
            // runs every intervalMs until the message gains a downloadable type.
            this.mProgress = 0;
            this.mHandler.sendEmptyMessageDelayed(259, (long) this.intervalMs);
        } else if (isCloudDisk()) {
            FileDownloadEngine.getInstance().downloadFileToPath(this.fileId, this.mObjectId, this.fileName, FileTransferEngine.getFileTypeByContentType(this.msgType), this.encryptSize, this.aesKey, this.encryptKey, this.randomKey, this.sessionId, new FileTransferEngine.DownloadCallback() {
                @Override
                public void onProgressChanged(String key, int current, int total) {
                    FileDownloadPreviewFragment.this.callbackDownloadProgress(key, current, total);
                }

                @Override
                public void onDownloadCompleted(String key, int errCode) {
                    FileDownloadPreviewFragment.this.callbackCompletion(key, errCode);
                    // Failures for fromType 3 and 4 are also logged with their key; the UI is
                    // already handled by callbackCompletion.
                    if (errCode != 0 && (FileDownloadPreviewFragment.this.fromType == 3 || FileDownloadPreviewFragment.this.fromType == 4)) {
                        LogUtil.e("FilePreviewFragment", "FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key", key);
                    }
                }
            });
        } else {
            FileDownloadEngine.getInstance().downloadFile(this.fileId, this.fileName, FileTransferEngine.getFileTypeByContentType(this.msgType), this.encryptSize, this.aesKey, this.encryptKey, this.randomKey, this.sessionId, new FileTransferEngine.DownloadCallback() {
                @Override
                public void onProgressChanged(String key, int current, int total) {
                    FileDownloadPreviewFragment.this.callbackDownloadProgress(key, current, total);
                }

                @Override
                public void onDownloadCompleted(String key, int errCode) {
                    FileDownloadPreviewFragment.this.callbackCompletion(key, errCode);
                    if (errCode != 0 && (FileDownloadPreviewFragment.this.fromType == 3 || FileDownloadPreviewFragment.this.fromType == 4)) {
                        LogUtil.e("FilePreviewFragment", "FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key", key);
                    }
                }
            });
        }
        // Switches the UI to the downloading state at once, seeded with any progress the engine
        // already reports, for example after a resumed transfer.
        updateViewState(258, getDownloadProgress());
    }

    /**
     * Returns true only for a non-empty id that StringUtils2 does not flag as invalid.
     */
    private boolean isValidFileId() {
        return (TextUtils.isEmpty(this.fileId) || StringUtils2.isInvalidFileId(this.fileId)) ? false : true;
    }

    /**
     * Copies every argument into fields before any view work, since bindView and initView rely on
     * these values. An empty bundle leaves the field defaults, yet the handler, popup and topic
     * subscription are still created.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.conversationId = bundle.getLong("extra_key_conversation_id", 0);
            this.messageId = bundle.getLong("extra_key_message_id", 0);
            this.messageRemoteId = bundle.getLong("extra_key_message_remote_id", 0);
            this.messageSubId = bundle.getLong("extra_key_message_sub_id", 0);
            this.senderId = bundle.getLong("extra_key_message_sender_id", 0);
            this.fileName = bundle.getString("extra_key_file_name");
            this.mFileSize = bundle.getLong("extra_key_file_size", 0);
            this.encryptSize = bundle.getLong("extra_key_encrypt_file_size", 0);
            this.fileTypeRes = bundle.getInt("extra_key_file_type_resource", 0);
            this.fileId = bundle.getString("extra_key_file_id");
            this.fromType = bundle.getInt("image_message_from_type", 1);
            this.fileUrl = bundle.getString("extra_key_file_url", (String) null);
            this.fileUrlReferer = bundle.getString("extra_key_file_url_referer", (String) null);
            this.aesKey = bundle.getByteArray("extra_key_file_aeskey");
            this.encryptKey = bundle.getByteArray("extra_key_file_encryptkey");
            this.randomKey = bundle.getByteArray("extra_key_file_random");
            this.sessionId = bundle.getByteArray("extra_key_file_sessionid");
            this.msgType = bundle.getInt("extra_key_msg_type", 0);
            this.disallowAutoPreview = bundle.getBoolean("extra_key_disallow_auto_preview", this.disallowAutoPreview);
            this.mObjectId = bundle.getString("extra_key_object_id");
            this.commentCount = bundle.getInt("extra_key_comment_count", 0);
            this.idcFileState = bundle.getInt("extra_key_file_state", 0);
            this.fileTips = bundle.getString("extra_key_file_tips");
            this.openWaterMask = bundle.getBoolean("open_water_mask",false);
            this.isSecretFile = bundle.getBoolean("is_secret_file", false);
            this.senderDevType = bundle.getInt("extra_key_sender_dev_type", 0);
            // A parse failure is only logged, leaving fileNode null for the cloud favorite,
            // forward and image-viewer paths.
            if (bundle.containsKey("extra_key_file_entry")) {
                try {
                    this.fileNode = DriveProtos.FileNode.parseFrom(bundle.getByteArray("extra_key_file_entry"));
                } catch (Exception e) {
                    LogUtil.e("FilePreviewFragment", "get CloudObjectEntry error");
                }
            }
            this.mail = (Mail) bundle.getParcelable("extra_key_mail");
            this.attachmentIndex = bundle.getInt("extra_key_attachment_index");
            // Each link is checked before the attachment is indexed, so a missing or too-short
            // list keeps the name and size taken from the arguments.
            if (!(this.mail == null || this.mail.getInfo() == null || this.mail.getInfo().attachList == null || this.mail.getInfo().attachList.length <= this.attachmentIndex)) {
                WwMail.MailAttachment mailAttachment = this.mail.getInfo().attachList[this.attachmentIndex];
                if (mailAttachment != null) {
                    this.fileName = StringUtils2.toDisplayString(mailAttachment.name);
                    // A non-positive attachSize keeps the server's display string in sizeText,
                    // which initView and shareToWx show in place of a formatted byte count.
                    if (mailAttachment.attachSize > 0) {
                        this.mFileSize = mailAttachment.attachSize;
                    } else {
                        this.sizeText = StringUtils2.toDisplayString(mailAttachment.size);
                    }
                    ensureMailObserver();
                }
            }
            // Only chat sources (fromType 1 and 2) register the message id with the base class.
            if (1 == this.fromType || 2 == this.fromType) {
                setRelativeMessageID(this.messageId, (int) this.messageSubId);
            }
            this.openAfterDownload = false;
            LogUtil.log(Log.DEBUG, "FilePreviewFragment", "FilePreviewFragmentinitData, mConversationId: " + this.conversationId + ", mMessageRemoteId: " + this.messageRemoteId + ", mFileId: " + this.fileId + ", " + this.msgType + ", " + this.mFileSize + ", " + this.encryptSize + ", " + this.fromType + ", " + this.fileUrl + ", " + this.fileName + ", " + this.conversationId + ", " + this.idcFileState);
        }
        // The handler runs on the main looper, so queued opens, shares and state refreshes run on
        // the UI thread whatever thread posted them.
        this.isFavorite = FavoriteManager.getInstance().isFavorite(this.messageId);
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.forResult = false;
        // The popup width is 195 dp converted to pixels.
        this.dropdownPopup = new DropdownPopup(getActivity(), AppUtils.dip2px(195.0f));
        AppUtils.getTopicCenter().subscribe(this, TOPICS);
    }

    /**
     * Creates the observer once; later calls reuse it, which is what lets onDestroyView and
     * onDownloadInterrupt remove the same instance they added.
     */
    private void ensureMailObserver() {
        if (this.mailObserver == null) {
            this.mailObserver = new IMailObserver() {
                @Override
                public void onSendMailStateChanged(Mail mail, String state, String errorString) {
                }

                @Override
                public void onAttachmentDownloadStateChanged(Mail mail, int index) {
                    // Events for other attachments of the same mail are ignored.
                    if (index == FileDownloadPreviewFragment.this.attachmentIndex) {
                        WwMail.MailAttachment attach = mail.getInfo().attachList[index];
                        LogUtil.e("DEBUGTEST", "onAttachmentDownloadStateChanged, state = " + attach.downloadState);
                        // downloadState 0 is treated as in progress: the bar moves to now/total
                        // and state 258 is confirmed 500 ms later.
                        if (attach.downloadState == 0) {
                            FileDownloadPreviewFragment.this.updateViewState(258, ((float) attach.now) / ((float) attach.total));
                            FileDownloadPreviewFragment.this.sendStateDelayed(500, 258);
                        } else if (attach.downloadState == 4) {
                            if (FileDownloadPreviewFragment.this.openAfterDownload) {
                                FileDownloadPreviewFragment.this.sendProgressDelayed(true);
                            } else {
                                FileDownloadPreviewFragment.this.sendRefreshDelayed(true);
                            }
                            FileDownloadPreviewFragment.this.progressBar.setProgress(1.0f);
                            FileDownloadPreviewFragment.this.sendStateDelayed(500, 257);
                        } else if (attach.downloadState == 3) {
                            ToastUtil.showToast(R.string.file_preview_download_fail, 1);
                            FileDownloadPreviewFragment.this.refreshState(259);
                        }
                    }
                }

                @Override
                public void onAttacheDownloadProgressChanged(Mail mail, int index) {
                    if (index == FileDownloadPreviewFragment.this.attachmentIndex) {
                        WwMail.MailAttachment attach = mail.getInfo().attachList[index];
                        FileDownloadPreviewFragment.this.updateViewState(258, ((float) attach.now) / ((float) attach.total));
                    }
                }

                @Override
                public void onSendMailProgressChanged(Mail mail) {
                }
            };
        }
    }

    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * A progress of -1 falls outside the range updateViewState accepts for the bar, so only text
     * and visibility change.
     */
    private void refreshState(int fileState) {
        updateViewState(fileState, -1.0f);
    }

    /**
     * Renders one file state. 256 offers download, 257 offers open, 258 shows a bar with a
     * downloaded-of-total size, and 259 offers continue. A limited download overrides all of this
     * with a notice; a file that is not normal server-side leaves the views untouched.
     */
    private void updateViewState(int fileState, float progress) {
        int buttonText = R.string.file_preview_start_download;
        Log.v("FilePreviewFragment", "refreshView fileState: " + fileState + " progress: " + progress + " mProgress/mTotalProgress: " + (((float) this.mProgress) / ((float) this.progressTotal)) + " isP2PNow: " + isP2PNow() + ", mIDCFileState: " + this.idcFileState);
        // In the limited layout only the name, size and a notice remain, and the notice gets an 8
        // dp top margin.
        if (isDownloadLimited()) {
            this.sizeTv.setText(FileUtil.formatSize(this.mFileSize));
            ViewUtil.hideView(this.downloadBtn);
            ViewUtil.hideView(this.progressBar);
            ViewUtil.hideView(this.wordingTv);
            ViewUtil.hideView(this.wordingSuffixTv);
            ViewUtil.hideView(this.operationView);
            ViewUtil.showView(this.tipTv);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) this.tipTv.getLayoutParams();
            layoutParam.setMargins(layoutParam.leftMargin, AppUtils.dip2px(8.0f), layoutParam.rightMargin, layoutParam.bottomMargin);
            this.tipTv.setLayoutParams(layoutParam);
            this.tipTv.setText(R.string.notice_mobile_file_dl_limit);
            return;
        }
        // The tip is hidden first; updateTipVisibility may show it again in the normal branch.
        ViewUtil.hideView(this.tipTv);
        if (MessageItem2.isFileNormal(this.idcFileState)) {
            updateShareButton(fileState);
            updateTipVisibility(fileState, this.openType);
            switch (fileState) {
                case 256:
                    this.sizeTv.setText(FileUtil.formatSize(this.mFileSize));
                    this.downloadBtn.setText(R.string.file_preview_start_download);
                    ViewUtil.showView(this.downloadBtn);
                    ViewUtil.hideView(this.progressBar);
                    return;
                case 257:
                    this.sizeTv.setText(FileUtil.formatSize(this.mFileSize));
                    switch (this.openType) {
                        case 1:
                        case 2:
                            this.downloadBtn.setText(R.string.file_preview_open_file);
                            break;
                        default:
                            this.downloadBtn.setText(R.string.file_preview_open_unsupport_file);
                            break;
                    }
                    ViewUtil.showView(this.downloadBtn);
                    ViewUtil.hideView(this.progressBar);
                    return;
                case 258:
                    // Example: a 4 MB file at progress 0.25 shows 1 MB of 4 MB, formatted by
                    // FileUtil.formatSize.
                    this.sizeTv.setText(AppUtils.getString(R.string.file_preview_downloading, FileUtil.formatSize(((float) this.mFileSize) * progress), FileUtil.formatSize(this.mFileSize)));
                    ViewUtil.hideView(this.downloadBtn);
                    ViewUtil.showView(this.progressBar);
                    // Progress must lie in [0,1) and must not move the bar backwards unless the
                    // file is P2P, whose simulated counter may restart. 1.0 is set directly by the
                    // completion handlers.
                    if (progress >= 0.0f && progress < 1.0f && (isP2PNow() || progress >= this.progressBar.getProgress())) {
                        this.progressBar.setProgress(progress);
                        return;
                    }
                    return;
                case 259:
                    this.sizeTv.setText(FileUtil.formatSize(this.mFileSize));
                    // Resetting the counter makes the next P2P attempt start its simulated
                    // progress from zero.
                    this.mProgress = 0;
                    TextView textView = this.downloadBtn;
                    // P2P files keep the start-download text because nothing partial can be
                    // resumed; other files say continue.
                    if (!isP2PNow()) {
                        buttonText = R.string.file_preview_download_continue;
                    }
                    textView.setText(buttonText);
                    ViewUtil.showView(this.downloadBtn);
                    ViewUtil.hideView(this.progressBar);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Message 256 with arg1 1 runs openFile with isRefresh true after no delay; arg1 0 waits 500
     * ms.
     */
    private void sendRefreshDelayed(boolean immediately) {
        Message message = this.mHandler.obtainMessage();
        message.what = 256;
        message.arg1 = immediately ? 1 : 0;
        // Removing pending messages of the same code first keeps at most one queued, so repeated
        // callbacks trigger a single open.
        this.mHandler.removeMessages(message.what);
        this.mHandler.sendMessageDelayed(message, immediately ? 0 : 500);
    }

    /**
     * Message 258 makes handleMessage call shareToWx; it uses the same coalescing and delay rule
     * as sendRefreshDelayed.
     */
    private void sendProgressDelayed(boolean immediately) {
        Message message = this.mHandler.obtainMessage();
        message.what = 258;
        message.arg1 = immediately ? 1 : 0;
        this.mHandler.removeMessages(message.what);
        this.mHandler.sendMessageDelayed(message, immediately ? 0 : 500);
    }

    /**
     * Message 257 carries the target state in arg1; the 500 ms delay lets the full bar show before
     * state 257 replaces it.
     */
    private void sendStateDelayed(long delay, int fileState) {
        Message message = this.mHandler.obtainMessage();
        message.what = 257;
        message.arg1 = fileState;
        this.mHandler.removeMessages(message.what);
        this.mHandler.sendMessageDelayed(message, delay);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.file_preview_layout, null);
    }

    /**
     * Looks up every view from the inflated layout; initView and updateViewState use these fields,
     * so this must run first.
     */
    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.top_bar_view);
        this.typeIv = (ImageView) this.mRootView.findViewById(R.id.file_preview_type_iv);
        this.nameTv = (TextView) this.mRootView.findViewById(R.id.file_preview_name_tv);
        this.sizeTv = (TextView) this.mRootView.findViewById(R.id.file_preview_size_tv);
        this.seeCommentTv = (TextView) this.mRootView.findViewById(R.id.file_preview_see_comment);
        this.tipTv = (TextView) this.mRootView.findViewById(R.id.file_preview_tip_tv);
        this.operationView = this.mRootView.findViewById(R.id.operation_view);
        this.downloadBtn = (TextView) this.mRootView.findViewById(R.id.file_preview_download_btn);
        this.progressBar = (DownloadProgressBar) this.mRootView.findViewById(R.id.file_preview_download_progress_bar);
        this.wordingTv = (TextView) this.mRootView.findViewById(R.id.file_preview_wording);
        this.wordingSuffixTv = (TextView) this.mRootView.findViewById(R.id.file_preview_wording_suffix);
        this.fileStateTipsTv = (TextView) this.mRootView.findViewById(R.id.file_state_tips);
    }

    /**
     * Compares the msgType passed in the arguments, while isP2PNow checks the same value on the
     * stored message.
     */
    private boolean isSpecialMsgType() {
        return this.msgType == 34;
    }

    /**
     * A missing message yields type -1 and so false.
     */
    private boolean isP2PNow() {
        int type;
        MessageItem2 messageItem = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        if (messageItem != null) {
            type = messageItem.getContentType();
        } else {
            type = -1;
        }
        Log.d("FilePreviewFragment", "isP2PNow type: " + type);
        if (type == 34) {
            return true;
        }
        return false;
    }

    /**
     * A non-empty mObjectId is the only test for a cloud-disk source.
     */
    private boolean isCloudDisk() {
        return !StringUtils2.isNullOrEmpty(this.mObjectId);
    }

    /**
     * For a non-complex message of type 34, replaces the operation area with send or receive
     * wording chosen by isSendByMe.
     */
    private void updateWording() {
        MessageItem2 messageItem = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        if (isSpecialMsgType() && (messageItem != null && !messageItem.isComplex())) {
            if (messageItem.isSendByMe()) {
                this.wordingTv.setText(AppUtils.getString(R.string.file_preview_wording_send));
                this.wordingSuffixTv.setText(AppUtils.getString(R.string.file_preview_wording_send_suffix));
            } else {
                this.wordingTv.setText(AppUtils.getString(R.string.file_preview_wording_receive));
                this.wordingSuffixTv.setText(AppUtils.getString(R.string.file_preview_wording_receive_suffix));
            }
            ViewUtil.showView(this.wordingTv);
            ViewUtil.showView(this.wordingSuffixTv);
            ViewUtil.hideView(this.operationView);
            ViewUtil.hideView(this.tipTv);
        }
    }

    /**
     * Order matters: refreshView draws the current state, updateTipsAndState may start an
     * automatic download and refresh again, and updateWording last hides the operation area for
     * type 34.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        bindClickListeners();
        this.nameTv.setText(this.fileName);
        this.sizeTv.setText(this.sizeText != null ? this.sizeText : FileUtil.formatSize(this.mFileSize));
        updateCommentCount();
        this.typeIv.setImageResource(this.fileTypeRes);
        this.progressBar.setProgressBarListener(this);
        refreshView();
        updateTipsAndState();
        updateWording();
    }

    /**
     * Auto-download and state refresh run only for a normal server-side state; otherwise the
     * download button is hidden and the status tip shown.
     */
    private void updateTipsAndState() {
        if (MessageItem2.isFileNormal(this.idcFileState)) {
            ViewUtil.setVisibility(this.fileStateTipsTv, View.INVISIBLE);
            initStateAndRefresh();
        } else {
            ViewUtil.setVisibility(this.downloadBtn, View.INVISIBLE);
            ViewUtil.setVisibility(this.fileStateTipsTv, View.VISIBLE);
        }
        // Transmitting, failed and custom tips are checked in that order, and only the first match
        // sets the text; the failed and custom tips are shown in red.
        if (MessageItem2.isTransmitting(this.idcFileState)) {
            this.fileStateTipsTv.setText(getString(R.string.file_preview_in_transmitting));
        } else if (MessageItem2.isTransmitFailed(this.idcFileState)) {
            this.fileStateTipsTv.setText(getString(R.string.file_preview_transmitting_error));
            this.fileStateTipsTv.setTextColor(AppUtils.getColor(R.color.common_warning_red_color));
        } else if (!TextUtils.isEmpty(this.fileTips)) {
            this.fileStateTipsTv.setText(this.fileTips);
            this.fileStateTipsTv.setTextColor(AppUtils.getColor(R.color.common_warning_red_color));
        }
    }

    /**
     * isAdded guards calls from topic events or lifecycle paths that arrive after the fragment is
     * detached.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (isAdded()) {
            updateViewState(getFileState(), getDownloadProgress());
        }
    }

    /**
     * Shown only for cloud files with the cloud disk enabled. Called again from onResume and after
     * the comment page returns, so the count stays current.
     */
    private void updateCommentCount() {
        if (isCloudDisk() && AppConfig.cloudDiskEnabled) {
            this.seeCommentTv.setVisibility(View.VISIBLE);
            long displayCount = this.commentCount;
            // A count cached by CloudDiskEngine takes precedence over the count from the
            // arguments.
            if (CloudDiskEngine.getInstance().hasCommentCount(this.mObjectId)) {
                displayCount = CloudDiskEngine.getInstance().getCommentCount(this.mObjectId);
            }
            this.seeCommentTv.setText(String.format(AppUtils.getString(R.string.cloud_disk_file_list_comment_count), new Object[]{Long.valueOf(displayCount)}));
            this.seeCommentTv.setOnClickListener(this);
        }
    }

    /**
     * Mail progress is now/total with a zero-total guard; other sources ask FileDownloadEngine
     * with the same key getFileState uses.
     */
    private float getDownloadProgress() {
        float progress;
        if (this.mail != null) {
            WwMail.MailAttachment attach = this.mail.getInfo().attachList[this.attachmentIndex];
            if (attach.total > 0) {
                progress = ((float) attach.now) / ((float) attach.total);
            } else {
                progress = 0.0f;
            }
        } else if (isCloudDisk()) {
            progress = FileDownloadEngine.getInstance().getDownloadProgress(this.mObjectId, this.fileName, this.mFileSize);
        } else {
            progress = FileDownloadEngine.getInstance().getDownloadProgress(this.fileId, this.fileName, this.mFileSize);
        }
        return progress;
    }

    /**
     * Stops the transfer and shows 259 so the user can resume.
     */
    private void onDownloadInterrupt() {
        LogUtil.d("FilePreviewFragment", "onDownloadInterupt onBackClick");
        if (this.mail != null) {
            this.mail.RemoveObserver(this.mailObserver);
            getMailService().StopDownloadingAttachment(this.attachmentIndex, this.mail, null);
            refreshState(259);
            return;
        }
        // Removing message 259 stops the simulated P2P polling before the engine download is
        // suspended.
        this.mHandler.removeMessages(259);
        FileDownloadEngine.getInstance().suspendDownload(this.fileId, FileTransferEngine.getFileTypeByContentType(this.msgType), this.aesKey);
        refreshState(259);
    }

    /**
     * Download, open or nothing, chosen by the current state; 258 falls to the default, so tapping
     * while downloading does not start a second transfer.
     */
    private void onDownloadClick(boolean openAfterComplete) {
        if (isDownloadLimited()) {
            DialogUtil.showAlert(getContext(), (String) null, AppUtils.getString(R.string.notice_mobile_file_dl_limit), AppUtils.getString(R.string.common_ok), (DialogInterface.OnClickListener) null);
            return;
        }
        switch (getFileState()) {
            case 256:
            case 259:
                // Connectivity is read fresh because networkType may be stale since
                // initStateAndRefresh.
                updateNetworkType();
                if (this.networkType != 0) {
                    downloadFile();
                    return;
                } else {
                    ToastUtil.showToast(R.string.file_preview_not_connected, 1);
                    return;
                }
            // openAfterComplete is true from the button, which opens now regardless of
            // disallowAutoPreview; the automatic path queues message 256 instead, which does
            // honour it.
            case 257:
                if (openAfterComplete) {
                    openFile(true, true);
                    return;
                } else {
                    sendRefreshDelayed(true);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Each source uses its own request code (262 mail, 261 fromType 3, 258 fromType 2, 259
     * fromType 4, 257 otherwise), and onActivityResult dispatches results on the same codes.
     */
    private void goForward() {
        CharSequence messageSummary = getMessageSummary();
        if (this.mail != null) {
            SelectFactory.selectContactToSend(getActivity(), 262, this.conversationId, this.messageId, String.valueOf(this.messageSubId));
        } else if (this.fromType == 3) {
            SelectFactory.selectConversationToForward(getActivity(), 261, 1, 0L, this.messageId, null, "", messageSummary, null);
        } else if (this.fromType == 2) {
            SelectFactory.selectConversationToForward(getActivity(), 258, 1, 0L, this.messageId, null, "", messageSummary, null);
        } else if (this.fromType == 4) {
            SelectFactory.selectConversationToForward(getActivity(), 259, 1, 0L, this.messageId, null, "", messageSummary, null);
        } else {
            SelectFactory.selectConversationToForward(getActivity(), 257, 1, this.conversationId, this.messageId, String.valueOf(this.messageSubId), "", messageSummary, null);
        }
    }

    /**
     * Builds the forward summary from the stored message.
     */
    private CharSequence getMessageSummary() {
        return MessageItem2.forwardSummary(this.conversationId, MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSubId));
    }

    /**
     * Mail, fromType 3, cloud and chat messages each use their own favorite mechanism.
     */
    private void onFavoriteAction() {
        if (this.mail != null) {
            MailUtil.collectAttachment(getActivity(), this.mail, this.attachmentIndex);
        } else if (this.fromType == 3) {
            CollectionEntity favContent = FavoriteManager.getInstance().getCurrentEntity();
            if (favContent == null) {
                LogUtil.w("FilePreviewFragment", "invalid entity!");
            } else if (this.isFavorite) {
                FavoriteManager.getInstance().cancelFavorite(favContent.localId);
                if (this.fromType == 3) {
                    getActivity().finish();
                }
            } else {
                FavoriteManager.getInstance().addFavorite(favContent, 1, getActivity());
            }
        } else if (isCloudDisk()) {
            CloudDiskEngine.getInstance().addFavorite(this.fileNode);
        } else {
            FavoriteManager.getInstance().favoriteMessage(this.conversationId, this.messageId, (int) this.messageSubId, null);
        }
    }

    private void jumpToConversation() {
        MessageListActivity.startActivityByMessage(this.conversationId, this.messageId, this.messageRemoteId, false);
    }

    /**
     * Share checks run in order: download limit, size over 10,485,760 bytes (10 × 1048576, the 10
     * in the message), not yet downloaded, then share.
     */
    private void showShareDialog() {
        if (isDownloadLimited()) {
            DialogUtil.showAlert(getContext(), (String) null, AppUtils.getString(R.string.file_preview_file_not_exists_cannt_share), AppUtils.getString(R.string.common_cancel), (DialogInterface.OnClickListener) null);
        } else if (this.mFileSize > 10485760) {
            DialogUtil.showDialog(getActivity(), AppUtils.getString(R.string.file_preview_download_share_oversize, 10L), null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (i) {
                    }
                }
            });
        } else if (getFileState() != 257) {
            // Confirming downloads first and marks openAfterDownload, so the success path shares
            // instead of opening.
            DialogUtil.showDialog(getActivity(), AppUtils.getString(R.string.file_preview_download_share_after_download), (String) null, AppUtils.getString(R.string.file_preview_download_share_download), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // openAfterDownload is read only when the completion callback arrives,
                        // which then shares instead of opening.
                        case DialogInterface.BUTTON_POSITIVE:
                            FileDownloadPreviewFragment.this.updateNetworkType();
                            if (FileDownloadPreviewFragment.this.networkType != 0) {
                                FileDownloadPreviewFragment.this.downloadFile();
                                FileDownloadPreviewFragment.this.openAfterDownload = true;
                                return;
                            }
                            ToastUtil.showToast(R.string.file_preview_not_connected, 1);
                            return;
                        default:
                            return;
                    }
                }
            });
        } else {
            shareToWx();
        }
    }

    /**
     * A mail attachment is copied to a temp file, and its size is read from that copy unless
     * sizeText is set. Other files share their local path, keyed by mObjectId for cloud files.
     */
    private void shareToWx() {
        boolean success;
        if (this.mail != null) {
            String tempFullName = FileDownloadEngine.copyDataFileToTemp(FileDownloadEngine.getMailAttachmentPath(this.mail, this.attachmentIndex));
            success = WXSDKEngine.getInstance().shareFile(tempFullName, this.fileName, this.sizeText != null ? this.sizeText : FileUtil.formatSize(FileUtil.getFileSize(tempFullName)), mapFileIconType(this.fileTypeRes), false);
        } else {
            StatisticsUtil.report(78502564, "share_file_wx");
            success = WXSDKEngine.getInstance().shareFile(FileUtil.getShareFilePath(getLocalFilePath(isCloudDisk() ? this.mObjectId : this.fileId, this.fileName, this.mFileSize)), this.fileName, this.sizeText != null ? this.sizeText : FileUtil.formatSize(this.mFileSize), mapFileIconType(this.fileTypeRes), false);
        }
        // The share is reported only when the share call returns success.
        if (success) {
            MessageSaver.reportShareToWx(this.fileName, this.messageRemoteId);
        }
    }

    /**
     * Only states 256 and 259 start a download; 257 opens at once, and 258 does nothing.
     */
    private void handleOpenFile() {
        if (isDownloadLimited()) {
            DialogUtil.showAlert(getContext(), (String) null, AppUtils.getString(R.string.notice_mobile_file_dl_limit), AppUtils.getString(R.string.common_ok), (DialogInterface.OnClickListener) null);
            return;
        }
        switch (getFileState()) {
            case 256:
            case 259:
                downloadFile();
                return;
            case 257:
                openFile(true, true);
                return;
            default:
                return;
        }
    }

    /**
     * Request 263 makes onActivityResult refresh the comment count.
     */
    private void openCommentPage() {
        Intent intent = CloudDiskCommentActivity.newIntent(getActivity(), this.mObjectId);
        AppUtils.startActivityForResult(getActivity(), 263, intent);
    }

    /**
     * Closes after the base handling without comparing mid to this message.
     */
    @Override
    public void doWhenMessageRevoked(long mid) {
        super.doWhenMessageRevoked(mid);
        finish();
    }

    /**
     * Slot 1 is back and slot 8 the more menu, matching initTopBar.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int topRegionType) {
        switch (topRegionType) {
            case 1:
                finish();
                return;
            case 8:
                showMoreMenu(view);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.file_preview_download_btn:
                // A manual tap clears any automatic intent, so the preview is not opened for a
                // result and success opens the file instead of sharing.
                this.forResult = false;
                this.openAfterDownload = false;
                onDownloadClick(true);
                return;
            case R.id.file_preview_see_comment:
                openCommentPage();
                return;
            default:
                return;
        }
    }

    /**
     * The progress bar's stop button takes the same path as leaving the screen.
     */
    @Override
    public void onStopClick() {
        onDownloadInterrupt();
    }

    /**
     * Handles the end of a non-mail download. Success opens or shares immediately, fills the bar,
     * reports the download and settles on 257 after 500 ms. Failures return to 259.
     */
    private void callbackCompletion(String downloadId, int errCode) {
        LogUtil.d("FilePreviewFragment", "callbackCompletion fileId", downloadId, " errorCode: ", Integer.valueOf(errCode));
        // Callbacks whose key differs from fileId are dropped, since one engine can serve several
        // downloads.
        if (!TextUtils.equals(downloadId, this.fileId)) {
            return;
        }
        if (errCode == 0) {
            if (this.openAfterDownload) {
                sendProgressDelayed(true);
            } else {
                sendRefreshDelayed(true);
            }
            this.progressBar.setProgress(1.0f);
            sendStateDelayed(500, 257);
            MessageSaver.reportDownloaded(this.fileName, this.senderId, this.messageRemoteId);
        } else if (errCode == -5103059 || 3000 == errCode) {
            ToastUtil.showToast(R.string.file_preview_download_file_exprired, 1);
            refreshState(259);
        } else {
            // For other errors, the failure toast appears only when the device is offline.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(R.string.file_preview_download_fail, 1);
            }
            refreshState(259);
        }
    }

    /**
     * Converts now/total to a fraction for state 258. Example: the P2P poll passes 30 of 600,
     * giving 0.05.
     */
    private void callbackDownloadProgress(String downloadId, int now, int total) {
        if (TextUtils.equals(downloadId, this.fileId)) {
            Log.v("FilePreviewFragment", "callbackDownloadProgress fileId: " + downloadId + " progress: " + now + " total: " + total);
            updateViewState(258, ((float) now) / ((float) total));
        }
    }

    /**
     * Maps a large preview icon resource to its small message icon for the share card; unmatched
     * resources get the others icon.
     */
    private static int mapFileIconType(int type) {
        switch (type) {
            case R.drawable.preview_file_audio:
                return R.drawable.message_file_type_audio;
            case R.drawable.preview_file_compress:
                return R.drawable.message_file_type_compress;
            case R.drawable.preview_file_email:
                return R.drawable.message_file_type_email;
            case R.drawable.preview_file_excel:
                return R.drawable.message_file_type_excel;
            case R.drawable.preview_file_flash:
                return R.drawable.message_file_type_flash;
            case R.drawable.preview_file_html:
                return R.drawable.message_file_type_html;
            case R.drawable.preview_file_image:
                return R.drawable.message_file_type_image;
            case R.drawable.preview_file_keynote:
                return R.drawable.message_file_type_keynote;
            case R.drawable.preview_file_numbers:
                return R.drawable.message_file_type_numbers;
            case R.drawable.preview_file_pages:
                return R.drawable.message_file_type_pages;
            case R.drawable.preview_file_pdf:
                return R.drawable.message_file_type_pdf;
            case R.drawable.preview_file_ppt:
                return R.drawable.message_file_type_ppt;
            case R.drawable.preview_file_psd:
                return R.drawable.message_file_type_psd;
            case R.drawable.preview_file_txt:
                return R.drawable.message_file_type_txt;
            case R.drawable.preview_file_video:
                return R.drawable.message_file_type_video;
            case R.drawable.preview_file_word:
                return R.drawable.message_file_type_word;
            default:
                return R.drawable.message_file_type_others;
        }
    }

    /**
     * Prefers the file name built by buildSizedFileName and falls back to the plain name when that
     * file does not exist.
     */
    private String getLocalFilePath(String id, String name, long fileSize) {
        String filePath = FileDownloadEngine.getDownloadFilePath(id, FileDownloadEngine.buildSizedFileName(name, fileSize), true);
        if (!FileUtil.isFileExist(filePath)) {
            return FileDownloadEngine.getDownloadFilePath(id, name, true);
        }
        return filePath;
    }

    /**
     * Simulated P2P progress: mProgress counts polls and progressTotal is the denominator.
     */
    int mProgress = 0;
    int maxWaitMs = 60000;
    int intervalMs = 1000;
    /**
     * Instance initializers run in declaration order, so maxWaitMs and intervalMs are set here:
     * (60000 / 1000) × 10 = 600.
     */
    int progressTotal = (this.maxWaitMs / this.intervalMs) * 10;
    /**
     * 600 / 10 = 60, so simulated progress stops at 60 of 600, 10%, reached after 60 polls of 1000
     * ms, about a minute.
     */
    int progressCap = (this.progressTotal / 10);

    /**
     * Message codes: 256 opens the file (arg1 > 0 means immediate), 257 applies the state in arg1,
     * 258 shares, 259 polls P2P progress.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean immediately = true;
        switch (msg.what) {
            case 256:
                if (msg.arg1 <= 0) {
                    immediately = false;
                }
                openFile(immediately, false);
                return true;
            case 257:
                refreshState(msg.arg1);
                return true;
            case 258:
                shareToWx();
                return true;
            case 259:
                pollDownloadProgress();
                return true;
            default:
                return false;
        }
    }

    /**
     * Opens the downloaded file by its kind. isRefresh allows a system-app fallback with a toast
     * on failure. needOpen bypasses disallowAutoPreview.
     */
    private void openFile(boolean isRefresh, boolean needOpen) {
        if (!this.disallowAutoPreview || needOpen) {
            final String filePath = getLocalFilePath(this.fileId, this.fileName, this.mFileSize);
            String ext = FileUtil.getExtension(filePath);
            boolean openSuccess = false;
            // The eml test looks up a path by mObjectId and comes before the mail branch, so an
            // eml attachment opens through openMailAttachment.
            if (isEmlByPath()) {
                openSuccess = openMailAttachment(this.mail, this.attachmentIndex);
            } else if (this.mail != null) {
                openSuccess = FileDownloadEngine.previewMailOrFile(getActivity(), this.mail, this.attachmentIndex, "", EnterpriseManager.isMailWatermarking());
            } else if (isCloudDisk()) {
                openSuccess = openCloudFile();
            } else if (FileDownloadEngine.isTiffExtension(ext)) {
                // TIFF files are converted to PDF asynchronously and previewed when the conversion
                // emits; openSuccess is set true at once, so the fallback below never runs for
                // them.
                FileDownloadEngine.convertTiffToPdf(getActivity(), filePath).subscribe(new Action1() {
                    @Override
                    public void call(Object file) {
                        FileDownloadPreviewFragment.this.previewFile((String) file, filePath);
                    }
                });
                openSuccess = true;
            } else if (FileDownloadEngine.isWpsExtension(ext)) {
                openSuccess = previewFile(FileDownloadEngine.convertWpsFile(filePath, ext), filePath);
            } else {
                openSuccess = openWithDefault(filePath);
            }
            // forResult is cleared after the open is attempted, so previewFile above still saw the
            // value set by the automatic path.
            this.forResult = false;
            if (!openSuccess && isRefresh) {
                // The system fallback runs only when the extension has a known MIME type;
                // otherwise it goes straight to the unsupported toast.
                if (FileDownloadEngine.getMimeType(FileUtil.getExtension(filePath)) != null) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !FileDownloadEngine.openFileWithSystem(activity, filePath, 0, 0, 0)) {
                        ToastUtil.showToast(R.string.file_preview_none_support_toast, 1);
                        return;
                    }
                    return;
                }
                ToastUtil.showToast(R.string.file_preview_none_support_toast, 1);
            }
        }
    }

    /**
     * Picks the attachment's save path when there is no fileId, otherwise the existing download
     * path. Known types open in the in-app previewer (for a result when forResult is set); others
     * go to openWithDefault.
     */
    private boolean openMailAttachment(Mail targetMail, int index) {
        String url;
        MailService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        if (StringUtils2.isNullOrEmpty(this.fileId) && index >= 0) {
            url = service.GetMailAttachmentSavePath(targetMail.getInfo().attachList[index]);
        } else {
            url = FileDownloadEngine.getExistingDownloadFilePath(this.fileId, this.fileName, this.mFileSize);
        }
        // No resolvable path counts as failure, letting openFile show its fallback or toast.
        if (StringUtils2.isNullOrEmpty(url)) {
            return false;
        }
        if (FileDownloadEngine.isKnownFile(FileUtil.getExtension(url), url)) {
            if (this.forResult) {
                return FileDownloadEngine.previewKnownFileForResultWithType(getActivity(), 260, url, url, this.conversationId, this.messageId, 0L, 0L, this.fromType, openWaterMask, this.isSecretFile);
            }
            return FileDownloadEngine.previewKnownFile(getActivity(), url, url, this.conversationId, this.messageId, 0L, 0L, this.fromType, openWaterMask, this.isSecretFile);
        }
        return openWithDefault(url);
    }

    private boolean isEmlByPath() {
        return FileDownloadEngine.isEmlExtension(FileUtil.getExtension(FileDownloadEngine.getExistingDownloadFilePath(this.mObjectId, this.fileName, this.mFileSize)));
    }

    /**
     * Runs every intervalMs for a P2P transfer. Once the stored message has type 8, 15, 20 or 49,
     * its file id, key and type are copied and a real download starts. Until then the simulated
     * counter advances.
     */
    private void pollDownloadProgress() {
        MessageItem2 item = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        if (item == null || (item.getContentType() != 8 && item.getContentType() != 15 && item.getContentType() != 20 && item.getContentType() != 49)) {
            // Going offline ends the polling with the failure toast and state 259, and no further
            // poll is queued.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(R.string.file_preview_download_fail, 1);
                refreshState(259);
                return;
            }
            // Clamped at progressCap, so the bar stalls at 10% until the message changes type.
            this.mProgress++;
            if (this.mProgress >= this.progressCap) {
                this.mProgress = this.progressCap;
            }
            callbackDownloadProgress(this.fileId, this.mProgress, this.progressTotal);
            this.mHandler.sendEmptyMessageDelayed(259, (long) this.intervalMs);
            return;
        }
        // The new fileId must be set before downloadFile, because callbacks are matched against
        // it.
        this.fileId = item.getFileId();
        this.aesKey = item.getAesKey();
        this.msgType = item.getContentType();
        LogUtil.d("FilePreviewFragment", "refreashP2Pprogress mMsgType:", Integer.valueOf(this.msgType), " mFileId: ", this.fileId);
        downloadFile();
    }

    /**
     * Refreshes the comment count when returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCommentCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 260 is the for-result preview; returning from it closes this screen whatever the
        // result code.
        if (requestCode == 260) {
            LogUtil.d("FilePreviewFragment", "onActivityResult from previewKnownFileForResult");
            finish();
        }
        // The remaining codes are those from goForward (257 to 262, 257 also from the forward
        // picker) and the comment page (263), handled only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 257:
                    if (isCloudDisk()) {
                        CloudDiskEngine.getInstance().handleForwardResult(getActivity(), data, this.fileNode);
                        break;
                    } else {
                        int fromSelectType = SelectFactory.getForwardOpType(data);
                        MessageManager.handleForwardResult(getActivity(), data, (MessageItem2) null, false, fromSelectType);
                        break;
                    }
                case 258:
                    if (data != null) {
                        FavoriteManager.getInstance().handleForwardResult(data, true);
                        break;
                    }
                    break;
                case 259:
                    if (data != null) {
                        FavoriteManager.getInstance().handleForwardResult(data, true);
                        break;
                    }
                    break;
                case 261:
                    if (data != null) {
                        FavoriteManager.getInstance().handleMultiChoiceResult(data);
                        break;
                    }
                    break;
                case 262:
                    ContactItem[] items = SelectFactory.getSelectedContacts(data);
                    if (items != null && items.length > 0) {
                        // Sends the saved attachment to the first selected contact only; any
                        // further selections are ignored.
                        MessageManager.getInstance().sendFileMessage(items[0].getItemId(), getMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.attachmentIndex]), false);
                        ToastUtil.showToast(R.string.has_sent, 1);
                    }
                    break;
                case 263:
                    if (data != null) {
                        updateCommentCount();
                        break;
                    }
                    break;
            }
            // The base class sees the result only on RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Without an extension the file is not opened. Images go to the image viewer, for a result
     * when forResult is set, and other files go to the default previewer.
     */
    private boolean openCloudFile() {
        String path = getLocalFilePath(this.mObjectId, this.fileName, this.mFileSize);
        String ext = FileUtil.getExtension(path);
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        if (!FileDownloadEngine.isImageFile(ext)) {
            return openWithDefault(path);
        }
        Intent intent = ShowImageController.obtainIntentByObject(getActivity(), this.fileId, path, this.mObjectId, this.fileNode);
        if (this.forResult) {
            return AppUtils.startActivityForResult(getActivity(), 260, intent);
        }
        return AppUtils.startActivity(getActivity(), intent);
    }

    /**
     * An empty unzip path is passed for files that were not converted.
     */
    private boolean openWithDefault(String localPath) {
        return previewFile(localPath, "");
    }

    /**
     * Launches the known-file previewer with the message ids, source, watermark and secret flags,
     * using request 260 when forResult is set.
     */
    private boolean previewFile(String filePath, String unzipPath) {
        if (this.forResult) {
            return FileDownloadEngine.previewKnownFileForResultWithType(getActivity(), 260, filePath, unzipPath, this.conversationId, this.messageId, this.messageRemoteId, this.messageSubId, this.fromType, openWaterMask,this.isSecretFile);
        }
        return FileDownloadEngine.previewKnownFile(getActivity(), filePath, unzipPath, this.conversationId, this.messageId, this.messageRemoteId, this.messageSubId, this.fromType, openWaterMask,this.isSecretFile);
    }

    /**
     * Used for fromType 12: opens only a file already in state 257 and never starts a download.
     */
    private void autoOpenDownloaded() {
        if (getFileState() == 257) {
            boolean autoPreview = true;
            if (this.disallowAutoPreview) {
                autoPreview = false;
            }
            this.forResult = autoPreview;
            sendRefreshDelayed(true);
        }
    }

    /**
     * Forward result 107 with arg1 0 shows the sent tip. A message-list update rechecks this
     * message's file state.
     */
    @Override
    public void onTPFEvent(String topic, int type, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, type, arg1, arg2, obj);
        if (TextUtils.equals(topic, "topic_message_list_message_forward")) {
            switch (type) {
                case 107:
                    switch (arg1) {
                        case 0:
                            ToastUtil.showTip(R.string.has_sent);
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        } else if (TextUtils.equals(topic, "topic_message_list_update")) {
            switch (type) {
                case 100:
                    long eventConversationId = 0;
                    if (obj instanceof Long) {
                        eventConversationId = ((Long) obj).longValue();
                    }
                    // A missing or non-positive conversation id in obj is treated as applying to
                    // every conversation.
                    if (eventConversationId <= 0 || eventConversationId == this.conversationId) {
                        List<MessageItem2> messageList = MessageManager.getInstance().getMessageList(this.conversationId);
                        for (MessageItem2 item : messageList) {
                            // The message is matched by remote id. Only when both its server state
                            // and its file id have changed are they adopted, and the view and tips
                            // redrawn.
                            if (item.getRemoteId() == this.messageRemoteId && item.getFileState() != this.idcFileState && !item.getFileId().equals(this.fileId)) {
                                this.idcFileState = item.getFileState();
                                this.fileId = item.getFileId();
                                LogUtil.log(Log.INFO, "FilePreviewFragment", "update message file state: " + this.idcFileState + ", " + this.fileId);
                                refreshView();
                                updateTipsAndState();
                            }
                        }
                        return;
                    }
                    LogUtil.d("FilePreviewFragment", "onTPFEvent", "Not current conversation");
                    return;
                default:
                    return;
            }
        }
    }
}
