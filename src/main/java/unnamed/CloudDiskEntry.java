package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.controller.CloudDiskFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.List;

/**
 * A row of the cloud disk: a folder or a file, as its FileNode (fileInfo) says, with the state of
 * an upload or download going on. The node's type tells folders (TYPE_DIRECTORY) from files, its
 * status the upload state, and its permission the user's level on it (as a member's level: 1 can
 * view, 2 can edit, 3 manages the folder, 0 none).
 */
public class CloudDiskEntry {

    public static final int TYPE_DIRECTORY = 1;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_UPLOAD_WAITING = 1;
    public static final int STATUS_UPLOADING = 2;
    public static final int STATUS_UPLOAD_FAILED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    /** Status of a folder the user was removed from, or that was deleted. */
    public static final int STATUS_UNAVAILABLE = 5;

    public static final int PERM_NONE = 0;
    public static final int PERM_READ = 1;
    public static final int PERM_WRITE = 2;
    public static final int PERM_ADMIN = 3;

    /** Attribute bit of a folder whose content is restricted to its members. */
    public static final int ATTR_RESTRICTED = 1;
    /** Attribute bit of a folder that can't be changed. */
    public static final int ATTR_LOCKED = 2;

    /**
     * The tag a folder row shows beside its name, and the icon that replaces the folder's.
     */
    public static class ItemTagInfo {
        public int iconResId = 0;
        public String tagText = "";
        public int backgroundColorRes = 0;
        public int textColorRes = 0;
    }

    public DriveProtos.FileNode fileInfo;
    /** Percent of the transfer going on. */
    public int progress = 0;
    public long transferredSize = 0;
    public long totalSize = 0;
    private int depth = 0;
    private String localPath = null;
    private String authorName = null;

    public CloudDiskEntry(DriveProtos.FileNode fileInfo) {
        this.fileInfo = fileInfo != null ? fileInfo : new DriveProtos.FileNode();
    }

    public static CloudDiskEntry from(DriveProtos.FileNode node) {
        return new CloudDiskEntry(node);
    }

    /**
     * "1.2 MB/3.0 MB".
     */
    public static String formatProgress(long transferredSize, long totalSize) {
        return FileUtil.formatFileSize(transferredSize) + "/" + FileUtil.formatFileSize(totalSize);
    }

    public boolean isDirectory() {
        return fileInfo.type == TYPE_DIRECTORY;
    }

    public String getName() {
        return StringUtils2.bytesToStringSafe(fileInfo.name);
    }

    public String getTitle() {
        return getName();
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * A folder at the top of a tree carries its own member list.
     */
    public boolean isPermGroup() {
        return isDirectory() && StringUtil3.isEqual(fileInfo.objectid, fileInfo.topobjectid);
    }

    public boolean isNoPermission() {
        return fileInfo.permission == PERM_NONE;
    }

    public boolean isUnavailable() {
        return fileInfo.status == STATUS_UNAVAILABLE;
    }

    public boolean isRestricted() {
        return AppUtils.hasAnyFlag(fileInfo.attributes, ATTR_RESTRICTED);
    }

    public boolean isLocked() {
        return AppUtils.hasAnyFlag(fileInfo.attributes, ATTR_LOCKED);
    }

    public boolean canEdit() {
        return fileInfo.permission >= PERM_WRITE;
    }

    public boolean canUpload() {
        return isDirectory() && fileInfo.permission >= PERM_WRITE;
    }

    public boolean canManagePermGroup() {
        return fileInfo.permission == PERM_ADMIN;
    }

    public boolean isUploadWaiting() {
        return fileInfo.status == STATUS_UPLOAD_WAITING;
    }

    public boolean isUploading() {
        return fileInfo.status == STATUS_UPLOADING;
    }

    public boolean isUploadFailed() {
        return fileInfo.status == STATUS_UPLOAD_FAILED;
    }

    public boolean isTransferring() {
        return isUploading() || isUploadWaiting() || fileInfo.status == STATUS_DOWNLOADING;
    }

    /**
     * The server's answer to an upload: a failed one carries its error code in the node's flags.
     */
    public int getErrorCode() {
        return isUploadFailed() ? fileInfo.flags : 0;
    }

    public void setProgress(float percent, long transferredSize, long totalSize) {
        this.progress = Math.round(percent * 100);
        this.transferredSize = transferredSize;
        this.totalSize = totalSize;
    }

    /**
     * The local file of an upload, which becomes the downloaded copy once the upload is done.
     */
    public String getLocalPath() {
        if (localPath == null) {
            localPath = StringUtils2.bytesToStringSafe(fileInfo.extra);
        }
        return localPath;
    }

    public boolean needsDiskCache() {
        return !isDirectory() && FileUtil.isFileExist(getLocalPath());
    }

    public int getFileType() {
        return WeworkUtil.getFileTypeIcon(getName());
    }

    public int getIconResId() {
        return isDirectory() ? R.drawable.filecloud_empty_folder : WeworkUtil.getFileTypeIcon(getName());
    }

    /**
     * Folders the user can't open are tagged, with the no-permission text.
     */
    public ItemTagInfo getTagInfo() {
        if (!isDirectory() || !isNoPermission()) {
            return null;
        }
        ItemTagInfo tagInfo = new ItemTagInfo();
        tagInfo.tagText = AppUtils.getString(R.string.cloud_disk_error_no_perm);
        tagInfo.backgroundColorRes = R.color.common_background_color;
        tagInfo.textColorRes = R.color.cloud_progress_red;
        return tagInfo;
    }

    public String getFileSizeText() {
        return FileUtil.formatFileSize(fileInfo.size);
    }

    public String getDateText() {
        long time = fileInfo.modifyTime != 0 ? fileInfo.modifyTime : fileInfo.ctime;
        return DateUtils2.formatDateTime(time * 1000L);
    }

    public int getCommentCount() {
        return CloudDiskEngine.getEngine().getCommentCount(fileInfo.objectid);
    }

    /**
     * Looks the creator's name up once, then answers from memory.
     */
    public void loadAuthorName(final Callback callback) {
        if (authorName != null) {
            callback.call(authorName);
            return;
        }
        UserManager.getUserWithScene(fileInfo.createvid, 0, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                if (errorCode == 0 && user != null) {
                    authorName = user.getDisplayName();
                    callback.call(authorName);
                }
            }
        });
    }

    public void copyFrom(CloudDiskEntry other) {
        if (other == null) {
            return;
        }
        fileInfo = other.fileInfo;
        progress = other.progress;
        transferredSize = other.transferredSize;
        totalSize = other.totalSize;
        depth = other.depth;
        localPath = other.localPath;
    }

    /**
     * Takes a newer copy of the same object. Returns whether anything the row shows changed.
     */
    public boolean updateFrom(CloudDiskEntry other) {
        if (other == null || !StringUtil3.isEqual(fileInfo.objectid, other.fileInfo.objectid)) {
            return false;
        }
        boolean changed = !Arrays.equals(DriveProtos.FileNode.toByteArray(fileInfo), DriveProtos.FileNode.toByteArray(other.fileInfo))
                || progress != other.progress;
        int keepDepth = depth;
        copyFrom(other);
        depth = keepDepth;
        return changed;
    }

    /**
     * Asks for a new name, then renames the object; the callback hears (this, success).
     */
    public void rename(final Activity activity, final PairPredicate<CloudDiskEntry, Boolean> callback) {
        DialogUtil.showInputDialogFull(activity, AppUtils.getString(R.string.cloud_disk_file_list_rename), null,
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), null, getName(),
                1, 1, 255, false, new CustomInputDialog.InputValidator() {
                    @Override
                    public boolean validate(boolean canceled, String text) {
                        if (canceled) {
                            return true;
                        }
                        if (StringUtils2.isBlank(text)) {
                            return false;
                        }
                        final DriveProtos.FileNode renamed = copyNode();
                        renamed.name = text.trim().getBytes();
                        new CloudDiskChangeListBuilder("rename").addRename(renamed).commit()
                                .submit(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                    @Override
                                    public void onOpCloudObjectEntryList(int errorCode, CloudDiskLoadProgressProto.ChangeListResult result) {
                                        if (errorCode == 0) {
                                            fileInfo = renamed;
                                        }
                                        callback.test(CloudDiskEntry.this, errorCode == 0);
                                    }
                                });
                        return true;
                    }
                });
    }

    private DriveProtos.FileNode copyNode() {
        try {
            return DriveProtos.FileNode.parseFrom(DriveProtos.FileNode.toByteArray(fileInfo));
        } catch (Exception e) {
            return fileInfo;
        }
    }

    /**
     * Asks to confirm, then deletes the object (operation 3 of a change list); the callback hears
     * (this, success).
     */
    public void delete(final CloudDiskFragment fragment, final PairPredicate<CloudDiskEntry, Boolean> callback) {
        DialogUtil.showSimpleDialog(fragment.getActivity(), null, AppUtils.getString(R.string.cloud_disk_file_list_delete) + " " + getName(),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        DriveProtos.OperationRequest request = new DriveProtos.OperationRequest();
                        request.objectid = fileInfo.objectid;
                        request.optype = 3;
                        CloudDiskLoadProgressProto.ChangeListRequest changeRequest = new CloudDiskLoadProgressProto.ChangeListRequest();
                        changeRequest.operations = new DriveProtos.OperationRequest[]{request};
                        CloudDiskService.getService().modifyCloudDiskFolder(changeRequest, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                            @Override
                            public void onOpCloudObjectEntryList(int errorCode, CloudDiskLoadProgressProto.ChangeListResult result) {
                                callback.test(CloudDiskEntry.this, errorCode == 0);
                            }
                        });
                    }
                });
    }

    /**
     * Saves the folder's member list; the callback hears (this, the error code).
     */
    public void savePermList(Activity activity, List<CloudDiskEntry2> members, final PairPredicate callback) {
        DriveProtos.ListResult list = new DriveProtos.ListResult();
        list.entries = new DriveProtos.DirEntry[members.size()];
        for (int i = 0; i < members.size(); i++) {
            list.entries[i] = members.get(i).dirEntry;
        }
        list.version = fileInfo.children != null ? fileInfo.children.version : 0;
        final DriveProtos.ListResult saved = list;
        new CloudDiskChangeListBuilder("perm").addModify(fileInfo, list).commit()
                .submit(new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errorCode, CloudDiskLoadProgressProto.ChangeListResult result) {
                        if (errorCode == 0) {
                            fileInfo.children = saved;
                        }
                        callback.test(CloudDiskEntry.this, errorCode);
                    }
                });
    }

    public String toDebugString() {
        return "CloudDiskEntry{objectid=" + fileInfo.objectid + " top=" + fileInfo.topobjectid + " type=" + fileInfo.type
                + " status=" + fileInfo.status + " perm=" + fileInfo.permission + " depth=" + depth + "}";
    }
}
