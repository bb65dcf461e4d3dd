package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CloudDiskEntry;
import unnamed.CloudDiskLoadProgressProto.ChangeListRequest;
import unnamed.CloudDiskLoadProgressProto.ChangeListResult;
import unnamed.CloudDiskLoadProgressProto.CloudDiskRequest;
import unnamed.CloudDiskLoadProgressProto.CommentResult;
import unnamed.CloudDiskLoadProgressProto.SearchResult;
import unnamed.DriveProtos.DirEntry;
import unnamed.DriveProtos.FileNode;
import unnamed.DriveProtos.ListResult;
import unnamed.DriveProtos.OperationRequest;
import unnamed.DriveProtos.SyncBlock;

/**
 * Stand-in for the native cloud disk service and the disk server behind it: it keeps the folders
 * that are created (name, parent, member list, each member named as the directory names them), the
 * files uploaded or saved from a chat into them (their bytes on the file server, under the node's file id) and the comments added to an object, answers a folder's listing and
 * a search of a folder by name from them, and refuses a comment or deletion on an object it doesn't know,
 * and a file put into a folder where the user, by their own level or their department's, may only view.
 */
@Implements(value = CloudDiskService.class, isInAndroidSdk = false)
public class ShadowCloudDiskService {

    /** The id of the disk's root, which holds the spaces. */
    private static final String ROOT = "corp_dir";
    /** Every folder made and file uploaded, by object id, in the order they were made. */
    private static final Map<String, FileNode> folders = new HashMap<String, FileNode>();
    private static final List<String> order = new ArrayList<String>();
    /** The comment ids of each object. */
    private static final Map<String, List<Long>> comments = new HashMap<String, List<Long>>();

    @RealObject
    private CloudDiskService mRealService;

    @Implementation
    protected void nativeCreateCloudDiskFolder(long handle, byte[] request, String folderName, byte[] distPath,
            final ICommonCallback cb) {
        FileNode node = new FileNode();
        try {
            CloudDiskRequest parent = CloudDiskRequest.parseFrom(request);
            node.parentobjectid = parent.objectid;
            node.topobjectid = parent.topobjectid;
            node.children = named(MessageNano.mergeFrom(new ListResult(), distPath));
        } catch (Exception e) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        node.objectid = String.valueOf(NativeCore.get().newRemoteId());
        // A folder made on the disk's root is a new space: the top of its own permission group,
        // where the caller has the level the member list gives it; a folder inside keeps the
        // level its parent gives.
        FileNode parentNode = folders.get(node.parentobjectid);
        if (ROOT.equals(node.parentobjectid)) {
            node.topobjectid = node.objectid;
            node.permission = levelOf(node.children, NativeCore.get().selfRemoteId());
        } else if (parentNode != null) {
            node.permission = parentNode.permission;
        }
        node.name = NativeCore.bytes(folderName);
        node.type = CloudDiskEntry.TYPE_DIRECTORY;
        node.ctime = NativeCore.nowSeconds();
        keep(node, cb);
    }

    /**
     * A local file uploaded into a folder the disk holds: the new file node (the file's name and
     * size, the folder's level) comes back and is listed in the folder. An unknown folder, one
     * where the user may only view, or a missing file is refused.
     */
    @Implementation
    protected void nativeUploadFileToFolder(long handle, byte[] fnode, String path, ICommonCallback cb) {
        FileNode folder;
        try {
            folder = folders.get(FileNode.parseFrom(fnode).objectid);
        } catch (Exception e) {
            folder = null;
        }
        java.io.File file = new java.io.File(path);
        if (folder == null || folder.permission < CloudDiskEntry.PERM_WRITE || !file.isFile()) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        keep(fileIn(folder, NativeCore.bytes(file.getName()), file.length(), FileServer.get().upload(path)), cb);
    }

    /**
     * A chat message's file saved into a folder the disk holds: the server finds the file that the
     * message (its bytes) names on the file server, and it is kept in the folder as an upload is.
     * An unknown folder, one where the user may only view, or a message naming no file the server
     * holds, is refused.
     */
    @Implementation
    protected void nativeUploadFileToFolderByMsg(long handle, byte[] fnode, byte[] content, ICommonCallback cb) {
        FileNode folder;
        WwRichmessage.FileMessage file;
        try {
            folder = folders.get(FileNode.parseFrom(fnode).objectid);
            file = WwRichmessage.FileMessage.parseFrom(WwMessage.Message.parseFrom(content).content);
        } catch (Exception e) {
            folder = null;
            file = null;
        }
        String fileId = file == null ? null : NativeCore.text(file.fileId);
        if (folder == null || folder.permission < CloudDiskEntry.PERM_WRITE || FileServer.get().size(fileId) == 0) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        keep(fileIn(folder, file.fileName, FileServer.get().size(fileId), fileId), cb);
    }

    /** A new file node in the folder, at the folder's level, made by the user now. */
    private static FileNode fileIn(FileNode folder, byte[] name, long size, String fileId) {
        FileNode node = new FileNode();
        node.objectid = String.valueOf(NativeCore.get().newRemoteId());
        node.parentobjectid = folder.objectid;
        node.topobjectid = folder.topobjectid;
        node.permission = folder.permission;
        node.name = name;
        node.size = size;
        node.fileid = NativeCore.bytes(fileId);
        node.ctime = NativeCore.nowSeconds();
        node.createvid = NativeCore.get().selfRemoteId();
        return node;
    }

    /** Keeps a new node in its folder's listing and answers it as the folder's change. */
    private static void keep(FileNode node, ICommonCallback cb) {
        folders.put(node.objectid, node);
        order.add(node.objectid);
        ChangeListResult result = new ChangeListResult();
        result.parentobjectid = node.parentobjectid;
        result.files = new FileNode[] { node };
        answer(cb, NativeCore.ERR_NONE, ChangeListResult.toByteArray(result));
    }

    @Implementation
    protected void nativeGetCloudDiskFolderObjectsByFolderId(long handle, byte[] request, int isNetwork, int page,
            ICommonCallback cb) {
        final String parentId;
        try {
            parentId = CloudDiskRequest.parseFrom(request).objectid;
        } catch (Exception e) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        List<FileNode> children = new ArrayList<FileNode>();
        for (String id : order) {
            FileNode node = folders.get(id);
            if (parentId != null && parentId.equals(node.parentobjectid)) {
                children.add(node);
            }
        }
        ChangeListResult result = new ChangeListResult();
        result.parentobjectid = parentId;
        result.files = children.toArray(new FileNode[children.size()]);
        answer(cb, NativeCore.ERR_NONE, ChangeListResult.toByteArray(result));
        if (isNetwork != 0) {
            // the listing fetched from the server, the service's observers hear that the folder changed
            final Object bridge = NativeCore.bridgeOf(mRealService, "mObserverInternal");
            if (bridge != null && parentId != null) {
                NativeCore.get().post(new Runnable() {
                    @Override
                    public void run() {
                        ReflectionHelpers.callInstanceMethod(bridge, "onChange",
                                ReflectionHelpers.ClassParameter.from(byte[].class, NativeCore.bytes(parentId)));
                    }
                });
            }
        }
    }

    /**
     * A search of a folder: the objects below it, at any depth, whose names hold the keyword,
     * ignoring case; the answer names the folder and the keyword it is for. An unreadable request
     * is refused.
     */
    @Implementation
    protected void nativeSearchByKeyWord(long handle, byte[] objectInfo, byte[] keyword, int offset, ICommonCallback cb) {
        String folderId = objectIdOf(objectInfo);
        if (folderId == null) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        String words = NativeCore.text(keyword).toLowerCase(Locale.ROOT);
        List<FileNode> found = new ArrayList<FileNode>();
        for (String id : order) {
            FileNode node = folders.get(id);
            if (below(node, folderId) && NativeCore.text(node.name).toLowerCase(Locale.ROOT).contains(words)) {
                found.add(node);
            }
        }
        SearchResult result = new SearchResult();
        result.objectid = folderId;
        result.keyword = keyword;
        result.files = found.toArray(new FileNode[found.size()]);
        answer(cb, NativeCore.ERR_NONE, SearchResult.toByteArray(result));
    }

    /** Whether the node is in the folder or in a folder below it. */
    private static boolean below(FileNode node, String folderId) {
        for (FileNode at = node; at != null; at = folders.get(at.parentobjectid)) {
            if (folderId.equals(at.parentobjectid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A change list: each operation renames (2), deletes (3) or sets the member list of (5) an
     * object the disk holds; the changed objects come back. An unknown object refuses the list.
     */
    @Implementation
    protected void nativeModifyCloudDiskObject(long handle, byte[] request, ICommonCallback cb) {
        List<FileNode> changed = new ArrayList<FileNode>();
        try {
            for (OperationRequest operation : ChangeListRequest.parseFrom(request).operations) {
                FileNode node = folders.get(operation.objectid);
                if (node == null) {
                    answer(cb, NativeCore.ERR_FAILED, null);
                    return;
                }
                if (operation.optype == 2) {
                    node.name = operation.payload;
                } else if (operation.optype == 3) {
                    folders.remove(node.objectid);
                    order.remove(node.objectid);
                } else if (operation.optype == 5) {
                    node.children = named(operation.listing);
                    node.children.version = node.children.version + 1;
                    if (node.objectid.equals(node.topobjectid)) {
                        node.permission = levelOf(node.children, NativeCore.get().selfRemoteId());
                    }
                }
                changed.add(node);
            }
        } catch (Exception e) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        ChangeListResult result = new ChangeListResult();
        result.files = changed.toArray(new FileNode[changed.size()]);
        answer(cb, NativeCore.ERR_NONE, ChangeListResult.toByteArray(result));
    }

    /** The comment's id comes back as the call id; an object without id is refused. */
    @Implementation
    protected void nativeAddCommentToCloudDiskObject(long handle, byte[] cdreq, byte[] annotationContentEntity,
            final ICommonCallback cb) {
        String objectId = objectIdOf(cdreq);
        try {
            MessageNano.mergeFrom(new SyncBlock(), annotationContentEntity);
        } catch (Exception e) {
            objectId = null;
        }
        if (objectId == null || objectId.isEmpty()) {
            answer(cb, NativeCore.ERR_FAILED, null);
            return;
        }
        final long commentId = NativeCore.get().newRemoteId();
        commentsOf(objectId).add(commentId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                cb.call(NativeCore.ERR_NONE, commentId, 0, CommentResult.toByteArray(new CommentResult()));
            }
        });
    }

    @Implementation
    protected void nativeDeleteCommentOfDiskFileObject(long handle, byte[] cdreq, long commitId, ICommonCallback cb) {
        String objectId = objectIdOf(cdreq);
        boolean removed = objectId != null && commentsOf(objectId).remove(Long.valueOf(commitId));
        answer(cb, removed ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED,
                removed ? CommentResult.toByteArray(new CommentResult()) : null);
    }

    /** A page of an object's comments: the server lists them; an object without id is refused. */
    @Implementation
    protected void nativeGetCommentsOfDiskFileObject(long handle, byte[] cdreq, long blobkId, int offset, int limit,
            ICommonCallback cb) {
        String objectId = objectIdOf(cdreq);
        boolean known = objectId != null && !objectId.isEmpty();
        answer(cb, known ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED,
                known ? CommentResult.toByteArray(new CommentResult()) : null);
    }

    /** The ids of the comments an object holds now (what the server would list). */
    public static List<Long> commentIds(String objectId) {
        return new ArrayList<Long>(commentsOf(objectId));
    }

    /** The folders made and the files uploaded so far, oldest first. */
    public static List<FileNode> createdFolders() {
        List<FileNode> list = new ArrayList<FileNode>();
        for (String id : order) {
            list.add(folders.get(id));
        }
        return list;
    }

    /** The member list with each member's name, a colleague's (type 1) or a department's (type 3), as the directory has it. */
    private static ListResult named(ListResult members) {
        for (int i = 0; members != null && members.entries != null && i < members.entries.length; i++) {
            DirEntry entry = members.entries[i];
            if (entry == null) {
                continue;
            }
            User[] user = entry.type == 1 ? NativeCore.get().usersById(new long[] { entry.id }) : new User[0];
            Department department = entry.type == 3 ? NativeCore.get().departmentById(entry.id) : null;
            if (user.length > 0) {
                entry.ownerName = NativeCore.get().userInfo(user[0]).name;
            } else if (department != null) {
                entry.ownerName = NativeCore.get().departmentInfo(department).name;
            }
        }
        return members;
    }

    /**
     * The level a member list gives a user: their own entry's (type 1), else the highest of the
     * departments (type 3) that hold them, directly or above one of theirs; none when the list
     * names neither.
     */
    private static int levelOf(ListResult members, long userId) {
        int level = CloudDiskEntry.PERM_NONE;
        if (members != null && members.entries != null) {
            for (DirEntry entry : members.entries) {
                if (entry != null && entry.type == 1 && entry.id == userId) {
                    return entry.flags;
                }
                if (entry != null && entry.type == 3 && holds(entry.id, userId)) {
                    level = Math.max(level, entry.flags);
                }
            }
        }
        return level;
    }

    /** Whether the user is in the department or in a department below it. */
    private static boolean holds(long departmentId, long userId) {
        User[] user = NativeCore.get().usersById(new long[] { userId });
        for (Department department : user.length == 0 ? new Department[0] : NativeCore.get().userDepartments(user[0])) {
            if (NativeCore.get().departmentInfo(department).remoteId == departmentId) {
                return true;
            }
            for (Department parent : NativeCore.get().departmentChain(department)) {
                if (NativeCore.get().departmentInfo(parent).remoteId == departmentId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<Long> commentsOf(String objectId) {
        List<Long> list = comments.get(objectId);
        if (list == null) {
            list = new ArrayList<Long>();
            comments.put(objectId, list);
        }
        return list;
    }

    private static String objectIdOf(byte[] cdreq) {
        try {
            return CloudDiskRequest.parseFrom(cdreq).objectid;
        } catch (Exception e) {
            return null;
        }
    }

    private static void answer(final ICommonCallback cb, final int result, final byte[] data) {
        if (cb == null) {
            return;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                cb.call(result, 0, 0, data);
            }
        });
    }

    @Resetter
    public static void reset() {
        folders.clear();
        order.clear();
        comments.clear();
    }
}
