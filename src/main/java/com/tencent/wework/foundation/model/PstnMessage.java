/*
 * Holds a native handle whose kind is tracked by the integer mType, which is fixed at construction
 * and passed to Free when the object is finalized. The public constructor picks the kind from the
 * class of the protobuf it is given and hands the protobuf's bytes to nativeNewInfo. copyOfRoom
 * wraps a native copy of an existing handle.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.RoomProtocol;

public class PstnMessage extends NativeHandleHolder {

    private int mType = 23;

    private PstnMessage(long handle) {
        init( handle );
    }

    private PstnMessage(long handle, int type) {
        init(handle);
        mType = type;
    }

    /**
     * A message that is neither RoomMembers nor MemberInfo keeps the default type 23.
     */
    public PstnMessage(MessageNano msgNano) {
        if( msgNano instanceof RoomProtocol.RoomMembers )
            mType = 35;
        else if(msgNano instanceof RoomProtocol.MemberInfo)
            mType = 36;
        nativeNewInfo(MessageNano.toByteArray(msgNano));
    }

    public static PstnMessage copyOfRoom(long handle) {
        return new PstnMessage( nativeCopy(handle, 35), 35 );
    }

    private void init( long handle ) {
        assert (handle != 0);
        mNativeHandle = handle;
    }

    public int getType() {
        return mType;
    }

    // Known message types are only written when they match this object's type; other types are written as they are
    public void setInfo(MessageNano msgNano) {
        // Example: for an object whose mType is 35, a MemberInfo fails the second clause and
        // nothing is written, while a RoomMembers passes both clauses.
        if( (!(msgNano instanceof RoomProtocol.RoomMembers) || mType == 35)
                && (!(msgNano instanceof RoomProtocol.MemberInfo) || mType == 36) )
            nativeSetInfo(MessageNano.toByteArray(msgNano));
    }

    @Override
    protected void finalize() {
        assert (mNativeHandle != 0);
        if (mNativeHandle != 0) {
            // Frees with the type recorded at construction, so the release matches the kind of
            // native object this wrapper holds.
            Free(mType);
            mNativeHandle = 0;
        }
    }

    private native void nativeNewInfo(byte[] buffer);
    private native void nativeSetInfo(byte[] buffer);
    private static native long nativeCopy(long handle , int type);
    public native byte[] nativeGetInfo();
}
