/*
 * Adapts raw native cloud-disk load callbacks into typed observer calls. Each final method decodes
 * protobuf bytes into DriveProtos or CloudDiskLoadProgressProto messages and turns int flags into
 * booleans by comparing them with 1. It then calls the matching overload from
 * ICloudDiskLogicServiceObserver, which concrete subclasses implement.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;

import java.util.Arrays;

import unnamed.StringUtil3;
import unnamed.CloudDiskLoadProgressProto;
import unnamed.DriveProtos;
import unnamed.LogUtil;

abstract class CloudDiskLogicServiceObserverInternal extends NativeHandleHolder
        implements ICloudDiskLogicServiceObserver{

    final void onLoadStart(byte[] pNewFileObjectData, long lTaskID, int bAllInOneTimeline) {
        DriveProtos.FileNode fileNode = null;
        try{
            // If parsing fails, the overload below still runs, with a null node.
            fileNode = DriveProtos.FileNode.parseFrom(pNewFileObjectData);
        }catch (InvalidProtocolBufferNanoException e){
            // 解析失败时以null通知
        }
        onLoadStart(fileNode,lTaskID,bAllInOneTimeline == 1);
    }

    final void onLoadProgress(byte[] pFileObjectData, long lFileLoadedSize, long lFileTotalSize, int errorCode) {
        // Null bytes or a parse failure drop the event, so no progress call is made. The 1.0f
        // factor forces float division: 512 of 2048 bytes gives 0.25.
        if(pFileObjectData != null) {
            CloudDiskLoadProgressProto.CloudDiskRequest request;
            try {
                request = CloudDiskLoadProgressProto.CloudDiskRequest.parseFrom(pFileObjectData);
            }catch (InvalidProtocolBufferNanoException e){
                return;
            }

            onLoadProgress(request.objectid,request.parentobjectid,1.0f * lFileLoadedSize / lFileTotalSize,
                    lFileLoadedSize,lFileTotalSize,errorCode == 1);
        }
    }

    final void onLoadEnd(byte[] pNewFileObjectData, int bSuccess, byte[] pParentDirNodeData, int bAllInOneTimeline) {
        try{
            // Both nodes must parse. If either fails, observers get null nodes and success false,
            // even when bSuccess was 1.
            onLoadEnd(DriveProtos.FileNode.parseFrom(pNewFileObjectData), bSuccess == 1,
                    DriveProtos.FileNode.parseFrom(pParentDirNodeData), bAllInOneTimeline == 1);
        }catch (InvalidProtocolBufferNanoException e){
            // 任一节点解析失败时按失败通知
            onLoadEnd(null, false, null, bAllInOneTimeline == 1);
        }
    }

    final void onDelete(String[] strObjectID) {
        // The object ids are only logged; the observer's onDelete receives no arguments.
        LogUtil.w("CloudDiskService","onDelete objectIds=",Arrays.toString(strObjectID));
        onDelete();
    }

    final void onChange(byte[] data) {
        // Null data is dropped; otherwise the bytes are turned into a string by
        // StringUtil3.fromBytes.
        if(data != null) {
            onChange(StringUtil3.fromBytes(data));
        }
    }

}
