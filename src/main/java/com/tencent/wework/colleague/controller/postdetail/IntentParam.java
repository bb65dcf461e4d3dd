/*
 * Carries the arguments for opening the post detail page (a scene number, a protobuf post id and
 * extra text) through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order. The post id goes through writeNano and readNano as a
 * length-prefixed serialized byte array.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/**
 * Post Detail Page : the activity jump intent parameter
 */
public class IntentParam implements Parcelable {
    public int fromScene = 0;
    public ColleagueBbsProtocol.BBSPostId postId = new ColleagueBbsProtocol.BBSPostId();
    public String extraText = "";

    public IntentParam() {
    }

    protected IntentParam(final Parcel in) {
        fromScene = in.readInt();
        postId = readNano(in, new ColleagueBbsProtocol.BBSPostId());
        extraText = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(fromScene);
        writeNano(parcel, postId);
        // A null extraText is written as "", so the receiver gets an empty string.
        parcel.writeString(extraText == null ? "" : extraText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntentParam> CREATOR = new Creator<IntentParam>() {
        @Override
        public IntentParam createFromParcel(final Parcel in) {
            return new IntentParam(in);
        }

        @Override
        public IntentParam[] newArray(final int size) {
            return new IntentParam[size];
        }
    };

    static void writeNano(final Parcel parcel, final MessageNano data) {
        final byte[] dataBytes = MessageNano.toByteArray(data);

        // The explicit length lets readNano allocate an array of exactly this size, which
        // readByteArray requires.
        parcel.writeInt(dataBytes.length);
        parcel.writeByteArray(dataBytes);
    }

    static <T extends MessageNano> T readNano(final Parcel in, final T obj) {
        final byte[] dataBytes;

        dataBytes = new byte[in.readInt()];
        in.readByteArray(dataBytes);

        try {
            return MessageNano.mergeFrom(obj, dataBytes);
        } catch (InvalidProtocolBufferNanoException e) {
            // A malformed buffer yields null, so postId can be null after unparceling.
            return null;
        }
    }
}
