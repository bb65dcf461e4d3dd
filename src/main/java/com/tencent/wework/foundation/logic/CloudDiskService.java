/*
 * Wraps a native cloud-disk engine, reached through the handle held in mNativeHandle, behind the
 * ICloudDiskService interface. Most operations follow the same path: enforce the main thread,
 * return early when a required input is missing, serialize the request objects to byte arrays, and
 * call a native method with an ICommonCallback. That callback later parses the returned bytes into
 * the matching result type and forwards it to the caller's typed callback, passing null data when
 * parsing throws. Change events take a separate path: one internal observer is registered natively
 * on the first addObserver call and fans each event out to a weakly held observer list. create
 * returns a no-op mock instead of this class when the handle is zero.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.api.ICloudDiskCallback;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.logic.mock.CloudDiskServiceMock;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import java.nio.charset.Charset;

import unnamed.StringUtil3;
import unnamed.CloudDiskLoadProgressProto.ChangeListRequest;
import unnamed.CloudDiskLoadProgressProto.ChangeListResult;
import unnamed.CloudDiskLoadProgressProto.CloudDiskRequest;
import unnamed.CloudDiskLoadProgressProto.CommentResult;
import unnamed.CloudDiskLoadProgressProto.EntryBatch;
import unnamed.CloudDiskLoadProgressProto.SearchResult;
import unnamed.DriveProtos.FileNode;
import unnamed.DriveProtos.ListResult;
import unnamed.DriveProtos.SyncBlock;

/**
 * Instances can only be made through create, because the constructor is private. Every native call
 * below receives the handle that the constructor stores.
 */
public class CloudDiskService extends NativeHandleHolder implements ICloudDiskService {
    static final String TAG = "CloudDiskService";

    ///////////////////////////////////////////////
    // Observers
    ///////////////////////////////////////////////
    private CloudDiskLogicServiceObserverInternal mObserverInternal = null;
    /**
     * Holds the Java observers that the single internal observer fans events out to. Each event is
     * passed to Notify as its method name string, followed by the event arguments unchanged.
     */
    private WeakObserverList<ICloudDiskLogicServiceObserver> mObserverList =
            new WeakObserverList<ICloudDiskLogicServiceObserver>();

    /**
     * Walks from the application to the current profile's service manager on every call, so the
     * result follows whichever profile is current at that moment. It may be the mock if that
     * profile was created with a zero handle.
     */
    public static ICloudDiskService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCloudDiskService();
    }

    /**
     * The assert only fires when assertions are enabled, so a zero handle is normally kept out by
     * create rather than by this check.
     */
    private CloudDiskService(long handle) {
        assert handle != 0;

        mNativeHandle = handle;

        // Must run after mNativeHandle is assigned, because it passes that field to native code.
        nativeInit(mNativeHandle);
    }
    
    /** The no-op mock stands in only where there is no native service to bind to. */
    public static ICloudDiskService create(long handle) {
        // With this zero check in place, the constructor's assert can never see a zero handle
        // through this path.
        return handle == 0 ? new CloudDiskServiceMock() : new CloudDiskService(handle);
    }

    private native void nativeInit(long handle);

    /**
     * 释放内存缓存
     */
    @Override
    public void releaseMemeryCache() {
        // Forwards straight to native code, with no thread check and no arguments beyond the
        // handle.
        nativeReleaseMemeryCache(mNativeHandle);
    }

    private native void nativeReleaseMemeryCache(long handle);

    @Override
    public void addObserver(ICloudDiskLogicServiceObserver o) {
        // mObserverInternal and mObserverList are read and written without locking, so the
        // main-thread check is what keeps concurrent add and remove calls from interleaving.
        Check.ensureInMainThread();

        // A null observer is ignored, so it never enters the list and never triggers native
        // registration.
        if (o == null) {
            return;
        }
        // The internal observer is created and registered natively only once. Later calls just
        // append to the list, and removing every Java observer does not unregister it; only
        // removeInternalObserver does that.
        if (mObserverInternal == null) {
            mObserverInternal = new CloudDiskLogicServiceObserverInternal() {

                @Override
                public void onLoadStart(FileNode fn, long size, boolean isUpload) {
                    // Each internal callback re-dispatches its arguments, in the same order, to
                    // every observer currently in the list.
                    mObserverList.Notify("onLoadStart", fn, size, isUpload);
                }

                @Override
                public void onLoadProgress(String clientData, String objectId, float rate,
                        long totalSize, long completedSize, boolean isUpload) {
                    mObserverList.Notify("onLoadProgress", clientData, objectId, rate, totalSize,
                            completedSize, isUpload);
                }

                @Override
                public void onLoadEnd(FileNode obj, boolean isCompleted, FileNode oldFn,
                        boolean isUpload) {
                    mObserverList.Notify("onLoadEnd", obj, isCompleted, oldFn, isUpload);
                }

                @Override
                public void onDelete() {
                    mObserverList.Notify("onDelete");
                }

                @Override
                public void onChange(String objectId) {
                    mObserverList.Notify("onChange", objectId);
                }

            };

            // Registration happens right after creation and before the first Java observer is
            // added, so native events may arrive while the list is still empty.
            nativeAddObserver(mNativeHandle, mObserverInternal);
        }

        // Runs whether or not the internal observer was just created, so the first and later
        // observers are added the same way.
        mObserverList.addObserver(o);

    }

    private native void nativeAddObserver(long handle, CloudDiskLogicServiceObserverInternal o);

    @Override
    public void removeObserver(ICloudDiskLogicServiceObserver o) {
        Check.ensureInMainThread();

        if (o == null) {
            return;
        }

        // Only changes the Java list. The native registration of the internal observer stays in
        // place even when the list becomes empty.
        mObserverList.removeObserver(o);
    }

    @Override
    public void removeInternalObserver() {
        Check.ensureInMainThread();

        // Unregisters from native code first and then clears the field, so the next addObserver
        // builds and registers a fresh internal observer. Java observers still in the list start
        // receiving events again once that happens.
        if (mObserverInternal != null) {
            nativeRemoveObserver(mNativeHandle, mObserverInternal);
            mObserverInternal = null;
        }
    }

    private native void nativeRemoveObserver(long handle, CloudDiskLogicServiceObserverInternal o);

    @Override
    public void autoStartUpload() {
        Check.ensureInMainThread();
        // A thin pass-through that requires the main thread but takes no inputs to validate.
        nativeAutoStartUpload(mNativeHandle);
    }

    private native void nativeAutoStartUpload(long handle);

    @Override
    public void syncAllObjects() {
        Check.ensureInMainThread();
        // Like autoStartUpload, this only forwards the handle to native code on the main thread.
        nativeSyncAllObjects(mNativeHandle);
    }

    private native void nativeSyncAllObjects(long handle);

    @Override
    public void syncTopObject(String request) {
        Check.ensureInMainThread();
        // The request string goes to native code as given; null is not filtered here.
        nativeSyncTopObject(mNativeHandle, request);
    }

    private native void nativeSyncTopObject(long handle, String request);

    @Override
    public void syncGetObjectInfoByObjectId(final CloudDiskRequest request,
            final boolean needNetwork, final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        if (request == null) {
            return;
        }

        // needNetwork picks the source. When true, the serialized request goes to a native network
        // call. When false, the lookup is done locally through getObjectsFromDbByObjectIds with a
        // one-element array holding request.objectid under request.topobjectid.
        if (needNetwork) {
            nativeSyncGetObjectInfoByObjectId(mNativeHandle, CloudDiskRequest.toByteArray(request),
                    new ICommonCallback() {

                        @Override
                        public void call(int result, long callId, long value2, byte[] pbData) {
                            // If parsing the returned bytes throws, the callback still fires with
                            // the native result code, but with null data.
                            try {
                                cb.onOpCloudObjectEntryList(result,
                                        ChangeListResult.parseFrom(pbData));
                            } catch (Exception e) {
                                cb.onOpCloudObjectEntryList(result, null);
                            }
                        }
                    });
        } else {
            // If request.topobjectid is empty, the method called here returns early, so cb is
            // never invoked on this local path.
            getObjectsFromDbByObjectIds(request.topobjectid, new String[] {
                request.objectid
            }, cb);
        }
    }

    private native void nativeSyncGetObjectInfoByObjectId(long handle, byte[] request,
            ICommonCallback cb);

    @Override
    public void getObjectsFromDbByObjectIds(final String topObjectid, final String[] objectids,
            final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        // Any of these cases returns without calling cb, so the caller gets no response at all.
        // For example, topObjectid "x" with an empty id array skips the native call entirely.
        if (StringUtil3.isEmpty(topObjectid) || objectids == null || objectids.length <= 0) {
            return;
        }

        nativeGetObjectsFromDbByObjectIds(mNativeHandle, topObjectid, objectids, new ICommonCallback() {

            @Override
            public void call(int result, long callId, long value2, byte[] pbData) {
                try {
                    // Parsing and fallback work as in syncGetObjectInfoByObjectId: the result code
                    // is always passed on, and data is null when parsing throws.
                    cb.onOpCloudObjectEntryList(result, ChangeListResult.parseFrom(pbData));
                } catch (Exception e) {
                    cb.onOpCloudObjectEntryList(result, null);
                }
            }
        });
    }

    private native void nativeGetObjectsFromDbByObjectIds(long handle, String topObjectid,
            String[] objectids, ICommonCallback cb);

    @Override
    public void getCloudDiskFolderObjectsByFolderId(final CloudDiskRequest request,
            final boolean isNetwork, final int page, final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        // Unlike the create and modify calls, a missing callback aborts the request here before
        // native code is reached.
        if (request == null || cb == null) {
            return;
        }
        // The boolean is sent as the int 1 or 0, and page is forwarded unchecked.
        nativeGetCloudDiskFolderObjectsByFolderId(mNativeHandle,
                CloudDiskRequest.toByteArray(request), isNetwork ? 1 : 0, page,
                new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        try {
                            cb.onOpCloudObjectEntryList(result, ChangeListResult.parseFrom(pbData));
                        } catch (Exception e) {
                            cb.onOpCloudObjectEntryList(result, null);
                        }
                    }
                });
    }

    private native void nativeGetCloudDiskFolderObjectsByFolderId(long handle, byte[] request,
            int isNetwork, int page, ICommonCallback cb);

    @Override
    public void createCloudDiskFolder(CloudDiskRequest request, String folderName,
            ListResult distPath, final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        // isBlank also rejects a folder name made only of whitespace. Any rejection returns
        // without calling cb.
        if (request == null || distPath == null || StringUtil3.isBlank(folderName)) {
            return;
        }

        nativeCreateCloudDiskFolder(mNativeHandle, CloudDiskRequest.toByteArray(request),
                folderName, ListResult.toByteArray(distPath), new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        // cb is optional for this call. It is checked only when the native result
                        // arrives, so a null callback still lets the folder creation run.
                        if (cb != null) {
                            try {
                                cb.onOpCloudObjectEntryList(result,
                                        ChangeListResult.parseFrom(pbData));
                            } catch (Exception e) {
                                cb.onOpCloudObjectEntryList(result, null);
                            }
                        }
                    }
                });
    }

    private native void nativeCreateCloudDiskFolder(long handle, byte[] request, String folderName,
            byte[] distPath, ICommonCallback cb);

    @Override
    public void modifyCloudDiskFolder(ChangeListRequest request,
            final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        if (request == null) {
            return;
        }

        // Calls the general native modify-object entry with the serialized ChangeListRequest. As
        // with folder creation, the callback is optional.
        nativeModifyCloudDiskObject(mNativeHandle, ChangeListRequest.toByteArray(request),
                new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        if (cb != null) {
                            try {
                                cb.onOpCloudObjectEntryList(result,
                                        ChangeListResult.parseFrom(pbData));
                            } catch (Exception e) {
                                cb.onOpCloudObjectEntryList(result, null);
                            }
                        }

                    }
                });
    }

    private native void nativeModifyCloudDiskObject(long handle, byte[] request, ICommonCallback cb);

    @Override
    public void uploadFileToFolder(FileNode fnode, String path,
            final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        // All three inputs are required. A blank destination path, or a missing node or callback,
        // drops the upload silently.
        if (fnode == null || cb == null || StringUtil3.isBlank(path)) {
            return;
        }

        nativeUploadFileToFolder(mNativeHandle, FileNode.toByteArray(fnode), path,
                new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        try {
                            cb.onOpCloudObjectEntryList(result, ChangeListResult.parseFrom(pbData));
                        } catch (Exception e) {
                            cb.onOpCloudObjectEntryList(result, null);
                        }
                    }
                });
    }

    private native void nativeUploadFileToFolder(long handle, byte[] fnode, String path,
            ICommonCallback cb);

    @Override
    public void reuploadFileToFolder(FileNode fnode, FileNode oldNode,
            final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        // The new and the previous node are both serialized and sent together, so native code gets
        // both versions of the file.
        if (fnode == null || oldNode == null || cb == null) {
            return;
        }

        nativeReuploadFileToFolder(mNativeHandle, FileNode.toByteArray(fnode),
                FileNode.toByteArray(oldNode), new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        try {
                            cb.onOpCloudObjectEntryList(result, ChangeListResult.parseFrom(pbData));
                        } catch (Exception e) {
                            cb.onOpCloudObjectEntryList(result, null);
                        }
                    }
                });
    }

    private native void nativeReuploadFileToFolder(long handle, byte[] fnode, byte[] oldNode,
            ICommonCallback cb);

    @Override
    public void uploadFileToFolderByMsg(FileNode fnode, byte[] content,
            final IOnOpCloudObjectEntryListCallback cb) {
        Check.ensureInMainThread();

        // An empty content array is rejected the same way as null, so a zero-length message
        // payload never reaches native code.
        if (fnode == null || content == null || content.length == 0 || cb == null) {
            return;
        }

        nativeUploadFileToFolderByMsg(mNativeHandle, FileNode.toByteArray(fnode), content,
                new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        try {
                            cb.onOpCloudObjectEntryList(result, ChangeListResult.parseFrom(pbData));
                        } catch (Exception e) {
                            cb.onOpCloudObjectEntryList(result, null);
                        }
                    }
                });
    }

    private native void nativeUploadFileToFolderByMsg(long handle, byte[] fnode, byte[] content,
            ICommonCallback cb);

    @Override
    public boolean abortUploadTasks(FileNode fnode) {
        Check.ensureInMainThread();

        // A null node counts as nothing to abort and reports true without calling native code.
        if (fnode == null) {
            return true;
        }

        // Wraps the single node in a one-file ChangeListResult and copies its parent id, so the
        // same native abort entry used by the batch overload handles it. For example, node F under
        // parent P becomes a batch {parentobjectid = P, files = [F]}.
        ChangeListResult resultBatch = new ChangeListResult();
        resultBatch.parentobjectid = fnode.parentobjectid;
        resultBatch.files = new FileNode[1];
        resultBatch.files[0] = fnode;

        return nativeAbortUploadTasks(mNativeHandle, ChangeListResult.toByteArray(resultBatch));
    }

    @Override
    public boolean abortUploadTasks(ChangeListResult resultBatch) {
        Check.ensureInMainThread();

        // A null batch, a batch with null files, or one with no files reports true without calling
        // native code.
        if (resultBatch == null || resultBatch.files == null || resultBatch.files.length == 0) {
            return true;
        }

        return nativeAbortUploadTasks(mNativeHandle, ChangeListResult.toByteArray(resultBatch));
    }

    private native boolean nativeAbortUploadTasks(long nativeHandle, byte[] bytes);

    @Override
    public void downloadFile(FileNode fnode, final ICloudDiskCallback<String> cb) {
        Check.ensureInMainThread();

        if (fnode == null || cb == null) {
            return;
        }

        // The node is serialized and native code reports back once through the ICommonCallback.
        nativeDownloadFile(mNativeHandle, FileNode.toByteArray(fnode), new ICommonCallback() {

            @Override
            public void call(int result, long callId, long value2, byte[] pbData) {
                // Success needs both result 0 and non-null bytes, which are then turned into a
                // String. Any other case gives cb an empty string rather than null.
                if (result == 0 && pbData != null) {
                    cb.call(StringUtil3.bytesToString(pbData));
                } else {
                    cb.call("");
                }
            }
        });

    }

    private native void nativeDownloadFile(long handle, byte[] fnode, ICommonCallback cb);

    /**
     * 批注
     */
    @Override
    public void addCommentToCloudDiskObject(CloudDiskRequest cdreq,
            SyncBlock annotationContentEntity, final IOnOpCloudCommentCallback cb) {
        Check.ensureInMainThread();

        if (cdreq == null || annotationContentEntity == null || cb == null) {
            return;
        }

        // Both the request and the comment block are serialized. The native callId is passed
        // through to cb on both the success and the parse-failure path.
        nativeAddCommentToCloudDiskObject(mNativeHandle, CloudDiskRequest.toByteArray(cdreq),
                SyncBlock.toByteArray(annotationContentEntity), new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        try {
                            cb.onOpCloudCommentCallback(result, CommentResult.parseFrom(pbData),
                                    callId);
                        } catch (Exception e) {
                            cb.onOpCloudCommentCallback(result, null, callId);
                        }
                    }
                });
    }

    private native void nativeAddCommentToCloudDiskObject(long handle, byte[] cdreq,
            byte[] annotationContentEntity, ICommonCallback cb);

    /**
     * 删除批注
     */
    @Override
    public void deleteCommentOfDiskFileObject(CloudDiskRequest cdreq, long commitId,
            final IOnOpCloudCommentCallback cb) {
        Check.ensureInMainThread();

        if (cdreq == null || cb == null) {
            return;
        }

        // commitId is forwarded as is to pick the comment to delete. The callback handling is the
        // same as for adding a comment.
        nativeDeleteCommentOfDiskFileObject(mNativeHandle, CloudDiskRequest.toByteArray(cdreq),
                commitId, new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {

                        try {
                            cb.onOpCloudCommentCallback(result, CommentResult.parseFrom(pbData),
                                    callId);
                        } catch (Exception e) {
                            cb.onOpCloudCommentCallback(result, null, callId);
                        }

                    }
                });
    }

    private native void nativeDeleteCommentOfDiskFileObject(long handle, byte[] cdreq,
            long commitId, ICommonCallback cb);

    /**
     * 拿批注信息
     */
    @Override
    public void getCommentsOfDiskFileObject(CloudDiskRequest cdreq, long blockId, int offset,
            int limit, final IOnOpCloudCommentCallback cb) {
        Check.ensureInMainThread();

        if (cdreq == null || cb == null) {
            return;
        }

        // blockId, offset and limit go to native code unchecked, so paging bounds are left to the
        // native side.
        nativeGetCommentsOfDiskFileObject(mNativeHandle, CloudDiskRequest.toByteArray(cdreq),
                blockId, offset, limit, new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        try {
                            cb.onOpCloudCommentCallback(result, CommentResult.parseFrom(pbData),
                                    callId);
                        } catch (Exception e) {
                            cb.onOpCloudCommentCallback(result, null, callId);
                        }

                    }
                });
    }

    private native void nativeGetCommentsOfDiskFileObject(long handle, byte[] cdreq, long blobkId,
            int offset, int limit, ICommonCallback cb);

    @Override
    public void searchByKeyWord(final CloudDiskRequest objectInfo, final String keyWords, final IOnSearchCallback cb) {
        Check.ensureInMainThread();

        if (objectInfo == null || cb == null) {
            return;
        }

        // Blank keywords never reach native code. cb is called at once, on the calling thread,
        // with errorCode 0 and null files, echoing the request's objectid and the keywords as
        // given.
        if (StringUtil3.isBlank(keyWords)) {
            cb.onSearchResult(objectInfo.objectid, keyWords, 0, null);
            return;
        }

        // The keywords are sent as UTF-8 bytes, and the search offset is always 0 from this
        // method.
        nativeSearchByKeyWord(mNativeHandle, CloudDiskRequest.toByteArray(objectInfo),
                keyWords.getBytes(Charset.forName("UTF-8")), 0, new ICommonCallback() {
                    @Override
                    public void call(int errorCode, long callId, long value2, byte[] result) {
                        try {
                            SearchResult searchResult = SearchResult.parseFrom(result);
                            // The objectid and keyword come from the parsed result; the keyword
                            // bytes are converted back to a String. The caller can use these to
                            // match a response with the search that produced it.
                            cb.onSearchResult(searchResult.objectid, StringUtil3.bytesToString(searchResult.keyword), errorCode, searchResult.files);
                        } catch (Exception e) {
                            // On a parse failure the request's own objectid and keywords are
                            // echoed back, and errorCode becomes -1 in place of whatever native
                            // code reported.
                            cb.onSearchResult(objectInfo.objectid, keyWords, -1, null);
                        }
                    }
                });
    }

    private native void nativeSearchByKeyWord(long handle, byte[] objectInfo, byte[] keyword, int offset,
                                              ICommonCallback cb);

    @Override
    public void objectIdToFileId(ChangeListResult request,
            final IOnOpCloudDiksObjectIdToFileIdCallback cb) {
        Check.ensureInMainThread();

        // Only a null request is rejected up front. cb is optional and is checked when the result
        // arrives.
        if (request == null) {
            return;
        }

        nativeObjectIdToFileId(mNativeHandle, ChangeListResult.toByteArray(request),
                new ICommonCallback() {

                    @Override
                    public void call(int result, long callId, long value2, byte[] pbData) {
                        if (cb != null) {
                            try {
                                cb.onOpCloudObjectIdToFileIdCallback(result,
                                        EntryBatch.parseFrom(pbData));
                            } catch (Exception e) {
                                cb.onOpCloudObjectIdToFileIdCallback(result, null);
                            }
                        }
                    }
                });
    }

    private native void nativeObjectIdToFileId(long handle, byte[] request, ICommonCallback cb);

    /**
     * data is null when the native bytes fail to parse. result always carries the native code.
     */
    public static interface IOnOpCloudObjectEntryListCallback {
        public abstract void onOpCloudObjectEntryList(int result, ChangeListResult data);
    }

    /**
     * commentResult is null when parsing failed. callId is the native call id.
     */
    public static interface IOnOpCloudCommentCallback {
        public abstract void onOpCloudCommentCallback(int result, CommentResult commentResult, long callId);
    }

    public static interface IOnOpCloudDiksObjectIdToFileIdCallback {
        /**
         * data is null when the returned bytes fail to parse as an EntryBatch.
         */
        public abstract void onOpCloudObjectIdToFileIdCallback(int result, EntryBatch data);
    }

    public static interface IOnSearchCallback {
        /**
         * errorCode is 0 with null data when the keywords were blank, and -1 when the native
         * result could not be parsed. Otherwise it is the native error code.
         */
        public abstract void onSearchResult(String objectId, String keywords , int errorCode, FileNode[] data);
    }

}
