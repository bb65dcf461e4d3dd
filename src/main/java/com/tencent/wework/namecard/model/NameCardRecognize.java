/*
 * Carries a recognized name-card protobuf message and a local image path across Android Parcels.
 * writeToParcel writes the message as a length-prefixed byte array and then the path string, and
 * the Parcel constructor reads them back in that same order, so the two must stay in step.
 */
package com.tencent.wework.namecard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwVcardrecognize;

public class NameCardRecognize implements Parcelable {

    public WwVcardrecognize.NameCard nameCard = new WwVcardrecognize.NameCard();
    public String localImagePath = "";

    public static final Parcelable.Creator<NameCardRecognize> CREATOR = new Parcelable.Creator<NameCardRecognize>() {
        @Override
        public NameCardRecognize createFromParcel(Parcel source) {
            return new NameCardRecognize(source);
        }

        @Override
        public NameCardRecognize[] newArray(int size) {
            return new NameCardRecognize[size];
        }
    };

    public NameCardRecognize() {

    }

    public NameCardRecognize(Parcel parcel) {
        // If the bytes fail to parse, readNano returns null and nameCard becomes null rather than
        // keeping the empty default.
        nameCard = readNano(parcel, new WwVcardrecognize.NameCard());
        localImagePath = parcel.readString();
    }

    // Writes the message as a length-prefixed byte array.
    static void writeNano(Parcel target, MessageNano nano) {
        byte[] end = MessageNano.toByteArray(nano);
        target.writeInt(end.length);
        target.writeByteArray(end);
    }

    // Reads a length-prefixed message; returns null if it cannot be parsed.
    static <T extends MessageNano> T readNano(Parcel source, T classInstance) {
        // The length is the int that writeNano wrote just before the bytes, so the buffer matches
        // the serialized message exactly.
        byte[] end = new byte[source.readInt()];
        source.readByteArray(end);

        T dst = null;
        try {
            dst = MessageNano.mergeFrom(classInstance, end);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }

        return dst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel target, int flag) {
        NameCardRecognize.writeNano(target, nameCard);
        // A null path is written as an empty string, so a round trip turns null into "".
        target.writeString(null == localImagePath ? "" : localImagePath);
    }
}
