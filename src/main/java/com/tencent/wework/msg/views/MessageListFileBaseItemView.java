/*
 * Shows a file message inside the message list and acts on it. onBindItem copies the file's fields
 * from a MessageItem2 into this view, fills the shared MessageListFileView (icon, title, size),
 * and records whether the preview should start automatically. Taps and long presses reach the
 * content view only after getFileContentItemView has run once, because that call is what installs
 * the listeners. A tap reports a preview event and then opens FileDownloadPreviewActivity with the
 * stored fields. A long press builds an action menu whose entries depend on permissions,
 * restriction and debug settings.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.ReportBuilder;
import unnamed.AppConfig;
import unnamed.FileDownloadEngine;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.SettingItem;
import unnamed.AppUtils;
import unnamed.ClipboardHelper;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;

/**
 * Base for file message items. onBindItem copies the file fields, a click opens the preview, and a
 * long click shows the action menu.
 */
public abstract class MessageListFileBaseItemView extends MessageListCommonItemView implements
        View.OnLongClickListener {

    /**
     * Must be non-null once set, since setFileContent logs its fileState and onBindItem reads its
     * senderDevType.
     */
    protected WwRichmessage.FileMessage fileMessage;
    protected int fileType = 0;

    protected String fileName = null;
    protected long mFileSize = 0;
    protected long fileSeq = 0;
    protected String fileId = null;
    protected byte[] fileContentKey = null;
    /**
     * reportFilePreview compares this value with 34 to choose the event name.
     */
    protected int contentType = 0;
    public int senderDevType = 0;
    public byte[] fileKeyA;
    public byte[] fileKeyC;
    public byte[] fileKeyB;

    public MessageListFileBaseItemView(Context context) {
        super(context);
    }

    /**
     * Stays false until the first onBindItem, so a click before binding previews without it.
     */
    private boolean autoPreview;

    /**
     * Sends nothing for a plain message whose contentType is not 34.
     */
    protected void reportFilePreview() {
        ReportBuilder builder = new ReportBuilder();
        builder
                .setFileId(fileId)
                .setFileSize(mFileSize);

        // Looks the message up again by its ids, so a message the manager cannot find counts as
        // not complex. For example, a complex message with contentType 5 reports
        // complex_offline_filemsg_preview, and a non-complex one reports nothing.
        MessageItem2 messageItem = MessageManager.getInstance().findMessageItem(conversationLocalId, mRemoteId, localId, subId);
        if (messageItem != null && messageItem.isComplex()) {
            if (contentType == 34) {
                builder.setEventName("complex_ptop_filemsg_preview").report();
            } else {
                builder.setEventName("complex_offline_filemsg_preview").report();
            }
        } else {
            if (contentType == 34) {
                builder.setEventName("ptop_filemsg_preview").report();
            }
        }
    }
    /**
     * Reports before opening, so the event is sent even if the preview screen fails to show.
     */
    protected void previewFile(boolean autoPreview) {
        // 打开文件预览
        reportFilePreview();
        // Every stored field and key goes through as it is. The preview screen works only from
        // these values, not from the message item.
        FileDownloadPreviewActivity.openPreview(getActivity(), conversationLocalId,localId,0L,subId, fileType, fileName, mFileSize,
                fileSeq, fileId, 1, fileContentKey, contentType, fileKeyA, fileKeyC, fileKeyB, fileMessage,senderDevType, autoPreview);
    }

    private MessageListFileView fileContentItemView = null;

    /**
     * Finds the view lazily and wires the click and long-click listeners only on that first call.
     * Later calls return the cached view without touching the listeners.
     */
    protected final MessageListFileView getFileContentItemView() {
        if (fileContentItemView == null) {
            fileContentItemView = (MessageListFileView) findViewById(R.id.message_list_file_item);
            getContentView().setOnLongClickListener(this);
            getContentView().setOnClickListener(this);
        }

        return fileContentItemView;
    }

    public void setFileContent(int fileType, String name, long fileSize, long fileSeq, String fileId,
                               byte[] fileContentKey, int contentType, byte[] fileKeyA,
                               byte[] fileKeyC, byte[] fileKeyB, WwRichmessage.FileMessage fileMessage, int fromDevType) {
        // Overwrites every field on each bind, so a recycled view keeps none of the previous
        // message's values.
        this.fileType = fileType;
        this.fileName = name;
        this.mFileSize = fileSize;
        this.fileSeq = fileSeq;
        this.fileId = fileId;
        this.fileContentKey = fileContentKey;
        this.contentType = contentType;
        this.fileKeyA = fileKeyA;
        this.fileKeyC = fileKeyC;
        this.fileKeyB = fileKeyB;
        this.fileMessage = fileMessage;
        this.senderDevType = fromDevType;

        Log.d("MsgListFileBaseItemView", "setFileContent, " + this.fileMessage.fileState);

        // Each call goes through the lazy getter, so the first of these also attaches the content
        // view's listeners.
        getFileContentItemView().setFileTypeImage(fileType);
        getFileContentItemView().setFileTitle(name);
        // The size shown is the plain fileSize passed in, formatted by FileUtil.
        getFileContentItemView().setFileDetail(FileUtil.formatSizeAuto(fileSize));
    }

    @Override
    protected void onCopyMenuClicked() {
        super.onCopyMenuClicked();

        // Runs after the base copy handling and passes false with the bound message item.
        ClipboardHelper.getInstance().copyMediaData(false, getMessageItem());
    }

    /** A restricted (all-banned) conversation keeps its files from being forwarded or saved. */
    private boolean isRestricted() {
        return ConversationEngine.getInstance().isRestricted(conversationLocalId);
    }

    @Override
    protected void showLongClickMenu() {
        // Nothing happens unless canShowContextMenu(). The order of the add calls fixes the index
        // that the dialog later hands to runAction.
        if (canShowContextMenu()) {
            super.showLongClickMenu();

            // Entries appear in the order they are added. For example, with only forward and
            // delete allowed and no debug entries, the keys are forward, more, delete, so the item
            // at index 1 runs showMoreActions.
            final DialogUtil.ActionList actionList = new DialogUtil.ActionList();

            // Forward, favorite and cloud disk are withheld when isRestricted(). The revoke
            // entry is not.
            if (canForward() && !isRestricted()) {
                actionList.add(AppUtils.getString(R.string.common_forward), new Runnable() {
                    @Override
                    public void run() {
                        forwardMessage();
                    }
                });
            }

            if (canFavorite() && !isRestricted()) {
                actionList.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
                    @Override
                    public void run() {
                        favoriteMessage();
                    }
                });
            }

            // Unlike the two entries above, this one depends on CloudDiskEngine supporting the
            // content type, not on a canX check.
            if (CloudDiskEngine.getInstance().isSupportedType(getContentTypeSafely()) && !isRestricted()) {
                actionList.add(AppUtils.getString(R.string.cloud_disk_forward), new Runnable() {
                    @Override
                    public void run() {
                        CloudDiskEngine.getInstance().forwardToCloudDisk((Activity) getContext(), getMessageItem());
                    }
                });
            }

            if (canRevoke()) {
                actionList.add(AppUtils.getString(R.string.revoke), new Runnable() {
                    @Override
                    public void run() {
                        revokeMessageWithTip();
                    }
                });
            }

            // A test entry, added only when AppConfig.groupSendTest is set. It copies the
            // downloaded file to a fixed temporary path and sends that copy to the current
            // conversation 100 times.
            if(AppConfig.groupSendTest){
                actionList.add("群发测试", new Runnable() {
                    @Override
                    public void run() {
                        MessageItem2 messageItem1 = getMessageItem();
                        ConversationItem conversationItem = MessageListFileBaseItemView.this.getConversationItem();
                        if(messageItem1 != null && conversationItem != null){
                            // The source path is built from the message's file id and its content,
                            // the same content that onBindItem uses as the file name.
                            String downloadFilePath = FileDownloadEngine.getDefaultDownloadFilePath(messageItem1.getFileId(), StringUtils2.toStringSafe(messageItem1.getContent()));
                            String targetPath = FileUtil.getFileBasePath()+ "temp_file_for_tester";
                            FileUtil.copyFile(downloadFilePath,targetPath);
                            for(int count = 0; count < 100; count++){
                                MessageManager.getInstance().sendFileMessageByPath(conversationItem.getId(),targetPath,false);
                                // Shows a toast at counts 0, 20, 40, 60 and 80.
                                if(count % 20 == 0){
                                    ToastUtil.show("Send file：" + count);
                                }
                            }
                        }
                    }
                });
            }
            // Always added, so the menu is never empty once it is shown.
            actionList.add(AppUtils.getString(R.string.more), new Runnable() {
                @Override
                public void run() {
                    MessageListFileBaseItemView.this.showMoreActions(true);
                }
            });

            if (canDelete()) {
                actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
                    @Override
                    public void run() {
                        deleteItem();
                    }
                });
            }

            // Shown in debug builds, or when the debug-mode setting is on.
            if (AppUtils.isDebugBuild || SettingItem.debugMode.get().booleanValue()) {
                actionList.add(AppUtils.getString(R.string.debug_info), new Runnable() {
                    @Override
                    public void run() {
                        showDebugInfo();
                    }
                });
            }

            DialogUtil.showItemList(getContext(), null,
                    actionList.getKeys(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The index maps back to an entry through the add order above.
                            actionList.runAction(which);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // super handles the click first. Only the content view then opens the preview, using the
        // autoPreview flag captured in onBindItem.
        super.onClick(v);

        // Any other view id does nothing here beyond the super call.
        switch (v.getId()) {
            case R.id.message_list_content_view:
                previewFile(autoPreview);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;

        // Only the content view's long press is handled here. Every other view goes to super,
        // whose result is returned.
        switch (v.getId()) {
            case R.id.message_list_content_view:
                showLongClickMenu();
                result = true;
                break;
        }

        if (result) {
            return true;
        } else {
            return super.onLongClick(v);
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem,messageItem);
        // Parameters are filled positionally. The one named fileSeq receives getEncryptFileSize(),
        // the three key arrays receive getEncryptKey(), getRandomKey() and getSessionId(), and the
        // display type becomes fileType.
        setFileContent(messageItem.getDisplayType(), messageItem.getContent().toString(),
                messageItem.getFileSize(), messageItem.getEncryptFileSize(), messageItem.getFileId(),
                messageItem.getAesKey(), messageItem.getContentType(),
                messageItem.getEncryptKey(), messageItem.getRandomKey(), messageItem.getSessionId(),
                messageItem.getFileMessage(), messageItem.getFileMessage().senderDevType);
        // Set after setFileContent, from the secret flag in the message proto. onClick later
        // passes it on to the preview.
        autoPreview = MessageItem2.hasSecretFlag(messageItem.getMessageProto());
    }
}
