/*
 * Declares the cloud-disk operations the app calls: observer registration, syncing, folder listing
 * and editing, file upload, abort and download, comments, keyword search, and object-to-file id
 * mapping. Most operations return nothing and deliver their results through a callback argument.
 * Only the two abortUploadTasks overloads report a result directly, as a boolean.
 */
package com.tencent.wework.foundation.logic.api;

import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import unnamed.CloudDiskLoadProgressProto;
import unnamed.DriveProtos;

public interface ICloudDiskService {
    void addObserver(ICloudDiskLogicServiceObserver observer);

    void autoStartUpload();

    void removeObserver(ICloudDiskLogicServiceObserver observer);

    void removeInternalObserver();

    void releaseMemeryCache();

    void syncAllObjects();

    void syncTopObject(String objectId);

    void syncGetObjectInfoByObjectId(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, boolean needCallBack, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void getObjectsFromDbByObjectIds(String ownerId, String[] objectIds, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void getCloudDiskFolderObjectsByFolderId(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, boolean isGetPreView, int top, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void createCloudDiskFolder(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, String name, DriveProtos.ListResult listResult, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void modifyCloudDiskFolder(CloudDiskLoadProgressProto.ChangeListRequest changeListRequest, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void uploadFileToFolder(DriveProtos.FileNode fileNode, String ownerId, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void reuploadFileToFolder(DriveProtos.FileNode fileNode, DriveProtos.FileNode fileNode2, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    void uploadFileToFolderByMsg(DriveProtos.FileNode fileNode, byte[] msgId, CloudDiskService.IOnOpCloudObjectEntryListCallback cb);

    /**
     * Two overloads pick the uploads to abort, either by a change-list result or by a single file
     * node, and both answer with a boolean instead of a callback.
     */
    boolean abortUploadTasks(CloudDiskLoadProgressProto.ChangeListResult changeListResult);

    boolean abortUploadTasks(DriveProtos.FileNode fileNode);

    /**
     * downloadFile is the only operation whose callback is the generic ICloudDiskCallback, typed
     * to String, rather than one of the CloudDiskService callback interfaces.
     */
    void downloadFile(DriveProtos.FileNode fileNode, ICloudDiskCallback<String> cb);

    void addCommentToCloudDiskObject(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, DriveProtos.SyncBlock syncBlock, CloudDiskService.IOnOpCloudCommentCallback cb);

    void deleteCommentOfDiskFileObject(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, long msgId, CloudDiskService.IOnOpCloudCommentCallback cb);

    /**
     * Comments are paged by startId together with offset and count. deleteCommentOfDiskFileObject
     * names a comment by a long msgId, while uploadFileToFolderByMsg takes its message id as a
     * byte array.
     */
    void getCommentsOfDiskFileObject(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, long startId, int offset, int count, CloudDiskService.IOnOpCloudCommentCallback cb);

    void searchByKeyWord(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, String keyword, CloudDiskService.IOnSearchCallback cb);

    void objectIdToFileId(CloudDiskLoadProgressProto.ChangeListResult changeListResult, CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback cb);
}
