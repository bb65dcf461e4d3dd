package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.CloudDiskHandler;
import unnamed.CloudDiskLoadProgressProto;
import unnamed.CommentItem;
import unnamed.DriveProtos;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

/**
 * The cloud disk as the rest of the app uses it: saving a message's file to the disk, forwarding
 * and favouriting disk files, and the comments on a file.
 */
public class CloudDiskEngine {

    private static final String TAG = "CloudDiskEngine";

    /** Told when a comment of a file was added or deleted. */
    public interface CommentChangeListener {
        void onCommentAdded(boolean isSuccess, CommentItem item);

        void onCommentDeleted(boolean isSuccess, CommentItem item);
    }

    public interface LoadCommentsCallback {
        void onLoaded(boolean isSuccess, List<CommentItem> items, boolean canLoadMore);
    }

    private static final CloudDiskEngine INSTANCE = new CloudDiskEngine();

    private final List<CommentChangeListener> commentListeners = new ArrayList<CommentChangeListener>();
    /** The comments of each file (by object id) that this run has loaded or added, newest first. */
    private final Map<String, List<CommentItem>> comments = new HashMap<String, List<CommentItem>>();
    private DriveProtos.FileNode forwardItem;

    public static CloudDiskEngine getInstance() {
        return INSTANCE;
    }

    public static CloudDiskEngine getEngine() {
        return INSTANCE;
    }

    // ---------------------------------------- files ----------------------------------------

    /** The handler of a tap on a cloud disk helper message row. */
    public static CloudDiskHandler createHandler(Context context, WwRichmessage.CloudDiskHelperAppMsg message) {
        return new CloudDiskHandler(context, message);
    }

    /** Files, pictures and videos (content types 7, 8, 14, 15, 5, 22, 23) can go to the disk. */
    public boolean canSaveContentType(int contentType) {
        return contentType == 7 || contentType == 8 || contentType == 14 || contentType == 15
                || contentType == 5 || contentType == 22 || contentType == 23;
    }

    public boolean isSupportedContentType(int contentType) {
        return canSaveContentType(contentType);
    }

    public boolean isSupportedType(int contentType) {
        return canSaveContentType(contentType);
    }

    /** Feature 15 is saving mail attachments; the others follow the disk itself. */
    public boolean isFeatureEnabled(int feature) {
        return CloudDiskService.getService() != null;
    }

    /** The callers (the file lists, a mail) hand on the message's remote id: the core picks the message by it. */
    public void saveMessageFile(final Activity activity, long conversationId, long messageId) {
        MessageManager.pickMessage(conversationId, messageId, new IPickMessageCallback() {
            @Override
            public void onResult(int errorCode, Message message) {
                save(activity, message);
            }
        });
    }

    /**
     * Opens the disk to pick the folder (scene 1) that the message's file is saved into; the
     * folder's Finish uploads it by the message and tells the user how it went.
     */
    public void saveToCloudDisk(Activity activity, MessageItem2 message) {
        save(activity, message == null ? null : message.getNativeMessage());
    }

    private static void save(Activity activity, Message nativeMessage) {
        if (nativeMessage == null) {
            ToastUtil.showRes(R.string.cloud_disk_upload_fail, 0);
            return;
        }
        activity.startActivity(CloudDiskFragmentActivity.createIntent(MessageNano.toByteArray(nativeMessage.getInfo())));
    }

    public void forwardToCloudDisk(Activity activity, MessageItem2 message) {
        saveToCloudDisk(activity, message);
    }

    /** A message holding the disk file, as a file message of the chat (content type 8). */
    private static MessageItem2 toMessage(DriveProtos.FileNode node) {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = node.name;
        file.size = node.size;
        file.fileId = node.fileid != null && node.fileid.length > 0 ? node.fileid : StringUtils2.stringToBytesUtf8(node.objectid);
        return MessageItem2.createFromNano(8, file);
    }

    public void setForwardItem(DriveProtos.FileNode node) {
        forwardItem = node;
    }

    public DriveProtos.FileNode getForwardItem() {
        return forwardItem;
    }

    /** Sends the disk file to the conversations the selector returned. */
    public boolean forwardTo(Activity activity, Intent data, DriveProtos.FileNode node) {
        if (node == null || data == null) {
            return false;
        }
        return MessageManager.forwardItemFromIntent(activity, data, toMessage(node));
    }

    public boolean handleForwardResult(Activity activity, Intent data, DriveProtos.FileNode node) {
        return forwardTo(activity, data, node);
    }

    public void addFavorite(DriveProtos.FileNode node) {
        if (node != null) {
            FavoriteManager.getInstance().addFavorite(toMessage(node), null);
        }
    }

    public void addToFavorites(DriveProtos.FileNode node) {
        addFavorite(node);
    }

    public void favoriteObject(DriveProtos.FileNode node) {
        addFavorite(node);
    }

    /** Tells the user why a disk request failed. */
    public void handleError(Object screen, int errorCode, String message, int operation) {
        LogUtil.w(TAG, "handleError", errorCode, message, operation);
        ToastUtil.showRes(R.string.wording_no_network_text, 0);
    }

    public void netErrorResult(Object screen, int errorCode, String message, int operation) {
        handleError(screen, errorCode, message, operation);
    }

    // --------------------------------------- comments ---------------------------------------

    public void addCommentListener(CommentChangeListener listener) {
        if (!commentListeners.contains(listener)) {
            commentListeners.add(listener);
        }
    }

    public void removeCommentListener(CommentChangeListener listener) {
        commentListeners.remove(listener);
    }

    public boolean hasCommentCount(String objectId) {
        return comments.containsKey(objectId);
    }

    public int getCommentCount(String objectId) {
        List<CommentItem> list = comments.get(objectId);
        return list == null ? 0 : list.size();
    }

    public boolean addComment(String objectId, CharSequence text) {
        return replyComment(objectId, 0L, 0L, text);
    }

    /** Sends a comment (an answer when replyToVid is set); the listeners hear how it went. */
    public boolean replyComment(final String objectId, long replyToVid, long replyToCommentId, CharSequence text) {
        if (objectId == null || text == null || text.length() == 0) {
            return false;
        }
        final CommentItem item = new CommentItem(0, AccountManager.getVid(), text.toString());
        item.setName(AccountManager.getUserName());
        item.info.replyToVid = replyToVid;
        item.info.replyToCommentId = replyToCommentId;
        CloudDiskLoadProgressProto.CloudDiskRequest request = new CloudDiskLoadProgressProto.CloudDiskRequest();
        request.objectid = objectId;
        DriveProtos.SyncBlock block = new DriveProtos.SyncBlock();
        block.objectid = objectId;
        block.vid = item.info.vid;
        CloudDiskService.getService().addCommentToCloudDiskObject(request, block, new CloudDiskService.IOnOpCloudCommentCallback() {
            @Override
            public void onOpCloudCommentCallback(int result, CloudDiskLoadProgressProto.CommentResult commentResult, long commentId) {
                boolean ok = result == 0;
                if (ok) {
                    item.info.commentId = commentId;
                    commentsOf(objectId).add(0, item);
                }
                for (CommentChangeListener listener : new ArrayList<CommentChangeListener>(commentListeners)) {
                    listener.onCommentAdded(ok, item);
                }
            }
        });
        return true;
    }

    public void deleteComment(final CommentItem item) {
        final String objectId = objectIdOf(item);
        CloudDiskLoadProgressProto.CloudDiskRequest request = new CloudDiskLoadProgressProto.CloudDiskRequest();
        request.objectid = objectId;
        CloudDiskService.getService().deleteCommentOfDiskFileObject(request, item.info.commentId, new CloudDiskService.IOnOpCloudCommentCallback() {
            @Override
            public void onOpCloudCommentCallback(int result, CloudDiskLoadProgressProto.CommentResult commentResult, long callId) {
                boolean ok = result == 0;
                if (ok && objectId != null) {
                    commentsOf(objectId).remove(item);
                }
                for (CommentChangeListener listener : new ArrayList<CommentChangeListener>(commentListeners)) {
                    listener.onCommentDeleted(ok, item);
                }
            }
        });
    }

    /**
     * A page of the file's comments after those already loaded (null for the first page); more
     * can be loaded while a page comes back full.
     */
    public void queryComments(final String objectId, final List<CommentItem> loaded, final int pageSize, final LoadCommentsCallback callback) {
        CloudDiskLoadProgressProto.CloudDiskRequest request = new CloudDiskLoadProgressProto.CloudDiskRequest();
        request.objectid = objectId;
        CloudDiskService.getService().getCommentsOfDiskFileObject(request, 0L, loaded == null ? 0 : loaded.size(), pageSize, new CloudDiskService.IOnOpCloudCommentCallback() {
            @Override
            public void onOpCloudCommentCallback(int result, CloudDiskLoadProgressProto.CommentResult commentResult, long callId) {
                List<CommentItem> all = commentsOf(objectId);
                int from = loaded == null ? 0 : Math.min(loaded.size(), all.size());
                int to = Math.min(all.size(), from + pageSize);
                if (callback != null) {
                    callback.onLoaded(result == 0, new ArrayList<CommentItem>(all.subList(from, to)), to < all.size());
                }
            }
        });
    }

    private List<CommentItem> commentsOf(String objectId) {
        List<CommentItem> list = comments.get(objectId);
        if (list == null) {
            list = new ArrayList<CommentItem>();
            comments.put(objectId, list);
        }
        return list;
    }

    private String objectIdOf(CommentItem item) {
        for (Map.Entry<String, List<CommentItem>> entry : comments.entrySet()) {
            if (entry.getValue().contains(item)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
