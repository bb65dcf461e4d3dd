/*
 * Shows a file message that the user sent, with a send-state badge, upload progress and file
 * preview. setStatus maps the send status to a badge and a download-mode progress display. It
 * registers this view on the upload topic only for status 1 and unregisters it for every other
 * status. While registered, onTPFEvent re-reads the upload progress for this conversation.
 * previewFile opens the local file for a pending or failed send and the download preview for
 * anything else, using the Activity from getActivity.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.zhengwu.wuhan.R;

import unnamed.InternationalCodeRequester;
import unnamed.FileDownloadEngine;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.MessageItem2;
import unnamed.MessageManager;

public class MessageListOutgoingFileItemView extends MessageListFileBaseItemView implements InternationalCodeRequester {

    /**
     * Names the same topic in registerObserver, unregisterObserver and the check in onTPFEvent.
     */
    private static String[] TOPICS = {"topic_message_list_file_upload"};

    public MessageListOutgoingFileItemView(Context context) {
        super(context);
    }

    @Override
    public Activity getActivity() {
        Activity a = null;

        try {
            // If the context is not an Activity, the cast throws and the catch swallows it, so
            // null is returned. Callers pass that null on to the preview and open calls.
            a = (Activity) getContext();
        } catch (Throwable e) {
        }

        return a;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_file_item_layout;
    }

    @Override
    public void setStatus(int sendStatus) {
        super.setStatus(sendStatus);

        // Stays INIT for statuses other than 1 and 3, and the badge is hidden for those.
        MessageCommonStateView.CommonState state = MessageCommonStateView.CommonState.COMMON_STATE_INIT;
        switch (this.status) {
            case 1:
                state = MessageCommonStateView.CommonState.COMMON_STATE_SENDING;
                // Progress is read from MessageManager for the whole conversation, not for this
                // one message.
                getFileContentItemView().setDownloadMode(MessageManager.getInstance().getUploadProgress(conversationLocalId));

                AppContext.getInstance().registerObserver(this, TOPICS);
                break;

            case 3:
                state = MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED;
                getFileContentItemView().setDownloadMode(false);
                AppContext.getInstance().unregisterObserver(TOPICS, this);
                break;

            default:
                getFileContentItemView().setDownloadMode(false);
                AppContext.getInstance().unregisterObserver(TOPICS, this);
                break;
        }

        // True only for statuses 1 and 3. The same value sets visibility and is passed to
        // getStateView.
        final boolean showState = MessageCommonStateView.CommonState.COMMON_STATE_INIT != state;

        LayoutUtil.setVisible(getStateView(showState), showState);
        // The listener and state are set only when the badge is visible. This view handles its own
        // taps only in the superclass, so a tap on the badge does nothing extra here.
        if (LayoutUtil.isVisible(getStateView(showState))) {
            getStateView(showState).setOnClickListener(this);
            getStateView(showState).setState(state);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only a default case, so every click is handled by super.onClick.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void previewFile(boolean shouldUpdateCount) {
        Logger2.debug("MessageListOutgoingFileItemView", "previewFile mContentType: ", contentType, " mAesKey: ", fileContentKey);

        // While sending or failed, the file is opened from the local path of the pending item in
        // MessageManager, not from the download preview.
        if (this.status == 1
                || this.status == 3) {

            MessageItem2 mi = MessageManager.getInstance().getMessageItemByLocalId(this.conversationLocalId, localId);
            // Stays empty when the pending item or its file content is missing, which leads to the
            // failure toast below.
            String filePath = "";
            if (mi != null && mi.getFileContent() != null) {
                filePath = StringUtils.bytesToNormalizedString(mi.getFileContent().url);
            }
            Logger2.debug("filepreview", "outgoing file preview file :", filePath);


            if (!StringUtils.isBlankOrNull(filePath)) {
                // If the built-in preview returns false, the file is handed to the system opener,
                // which gets the local, sub and conversation ids as well.
                if (!FileDownloadEngine.previewFile(getActivity(), filePath)) {
                    FileDownloadEngine.openFileWithSystem(getActivity(), filePath, this.localId, this.subId, this.conversationLocalId);
                }
            } else {
                ToastUtil.showText(AppContext.getString(R.string.file_preview_failed), 1);
            }

        } else {
            // The preview is reported before the preview activity opens.
            reportFilePreview();

            // This local zero shadows the field. It is passed as the remote id, which the preview
            // takes from the message that it finds by the local and sub ids.
            final long conversationId = 0L;

            FileDownloadPreviewActivity.openPreview(
                    getActivity(),
                    this.conversationLocalId,
                    localId,
                    conversationId,
                    subId,
                    fileType,
                    fileName,
                    mFileSize,
                    fileSeq,
                    fileId,
                    1,
                    fileContentKey,
                    contentType,
                    fileKeyA,
                    fileKeyC,
                    fileKeyB,
                    fileMessage,
                    senderDevType,
                    shouldUpdateCount
            );
        }
    }

    @Override
    public void onTPFEvent(String topic, int type, int error, int subType, Object arg) {
        // Events on any other topic are dropped.
        if (TextUtils.equals(topic, "topic_message_list_file_upload")) {
            switch (type) {

                case 108:
                    // Events for other conversations are ignored. The progress is re-read from
                    // MessageManager rather than taken from the event.
                    if (arg instanceof MessageManager.Progress) {
                        long conversationId = ((MessageManager.Progress) arg).getConversationId();

                        if (conversationId != this.conversationLocalId) {
                            break;
                        }

                        // Skipped once setStatus has turned download mode off, for example after
                        // status 3. Late events then cannot bring the progress back.
                        if (getFileContentItemView().isDownloadMode()) {
                            getFileContentItemView().setDownloadMode(MessageManager.getInstance().getUploadProgress(this.conversationLocalId));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
