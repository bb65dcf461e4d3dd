/*
 * Provides a do-nothing ICloudDiskService for code paths that need the interface without a working
 * cloud disk. Every void method has an empty body, so none of the supplied callbacks is ever
 * invoked and callers that wait for a result receive nothing. The two abortUploadTasks overloads
 * always return false. No state is kept, so observers passed to addObserver are not stored and
 * removeObserver has nothing to remove.
 */
package com.tencent.wework.foundation.logic.mock;

import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.api.ICloudDiskCallback;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import unnamed.CloudDiskLoadProgressProto;
import unnamed.DriveProtos;

public class CloudDiskServiceMock implements ICloudDiskService {
    @Override
    public void releaseMemeryCache() {
    }

    @Override
    public void addObserver(ICloudDiskLogicServiceObserver observer) {
    }

    @Override
    public void removeObserver(ICloudDiskLogicServiceObserver observer) {
    }

    @Override
    public void removeInternalObserver() {
    }

    @Override
    public void autoStartUpload() {
    }

    @Override
    public void syncAllObjects() {
    }

    @Override
    public void syncTopObject(String objectId) {
    }

    /**
     * needCallBack is ignored too: cb is not called whether it is true or false.
     */
    @Override
    public void syncGetObjectInfoByObjectId(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, boolean needCallBack, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    @Override
    public void getObjectsFromDbByObjectIds(String ownerId, String[] objectIds, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    @Override
    public void getCloudDiskFolderObjectsByFolderId(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, boolean isGetPreView, int top, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    @Override
    public void createCloudDiskFolder(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, String name, DriveProtos.ListResult listResult, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    @Override
    public void modifyCloudDiskFolder(CloudDiskLoadProgressProto.ChangeListRequest request, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    /**
     * No upload is queued, so a later abortUploadTasks call has nothing to cancel and reports
     * false.
     */
    @Override
    public void uploadFileToFolder(DriveProtos.FileNode fileNode, String ownerId, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    @Override
    public void reuploadFileToFolder(DriveProtos.FileNode srcFileNode, DriveProtos.FileNode dstFileNode, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    @Override
    public void uploadFileToFolderByMsg(DriveProtos.FileNode fileNode, byte[] msgId, CloudDiskService.IOnOpCloudObjectEntryListCallback cb) {
    }

    /**
     * Returns false unconditionally, so callers that branch on the result always take the false
     * path.
     */
    @Override
    public boolean abortUploadTasks(DriveProtos.FileNode fileNode) {
        return false;
    }

    @Override
    public boolean abortUploadTasks(CloudDiskLoadProgressProto.ChangeListResult changeListResult) {
        return false;
    }

    /**
     * The String callback is never completed, so any code that continues only inside cb never
     * runs.
     */
    @Override
    public void downloadFile(DriveProtos.FileNode fileNode, ICloudDiskCallback<String> cb) {
    }

    @Override
    public void addCommentToCloudDiskObject(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, DriveProtos.SyncBlock syncBlock, CloudDiskService.IOnOpCloudCommentCallback cb) {
    }

    @Override
    public void deleteCommentOfDiskFileObject(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, long msgId, CloudDiskService.IOnOpCloudCommentCallback cb) {
    }

    @Override
    public void getCommentsOfDiskFileObject(CloudDiskLoadProgressProto.CloudDiskRequest cloudDiskRequest, long startId, int offset, int count, CloudDiskService.IOnOpCloudCommentCallback cb) {
    }

    /**
     * Search produces no callback at all, not an empty result list.
     */
    @Override
    public void searchByKeyWord(CloudDiskLoadProgressProto.CloudDiskRequest request, String keyword, CloudDiskService.IOnSearchCallback cb) {
    }

    @Override
    public void objectIdToFileId(CloudDiskLoadProgressProto.ChangeListResult listReq, CloudDiskService.IOnOpCloudDiksObjectIdToFileIdCallback cb) {
    }
}
