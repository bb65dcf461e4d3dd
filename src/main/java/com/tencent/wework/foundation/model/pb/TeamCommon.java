/*
 * Defines two protobuf nano messages and the int codes their fields take. CorpAdminInfo holds a
 * repeated list of ApplicationRecord entries as field 1, and each ApplicationRecord carries ids,
 * times, a status, contact strings and byte blobs under fields 1 to 23 and 999. Each constructor
 * calls clear(), so a new instance never starts with null arrays or strings. Encoding goes through
 * writeTo, which emits only non-default fields, and computeSerializedSize, which must count
 * exactly the same fields because the library uses that total to size nested messages. Decoding
 * runs mergeFrom's tag loop until tag 0 or an end-group tag, keeping unrecognised fields so they
 * are written back later.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Acts only as a namespace: the two message classes and the shared int codes are nested here, so
 * callers refer to them as TeamCommon.CorpAdminInfo, TeamCommon.APPSTAT_ACCEPTED and so on.
 */
public interface TeamCommon {

    /**
     * Wraps the list of application records; it has no scalar fields, so its entire encoding is
     * the repeated field 1 plus any stored unknown fields.
     */
    public final static class CorpAdminInfo extends
            ExtendableMessageNano<CorpAdminInfo> {

        /**
         * Shared zero-length array handed out by emptyArray(); volatile so the double-checked lazy
         * init below publishes a fully built array to other threads.
         */
        private static volatile CorpAdminInfo[] _emptyArray;

        /**
         * Double-checked locking on the library's common lock: the unlocked first check keeps
         * later calls lock-free, and the second check inside the lock stops two threads that both
         * saw null from creating two arrays.
         */
        public static CorpAdminInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpAdminInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty array rather than null; mergeFrom appends to whatever is
         * here, and writeTo treats a null array like an empty one.
         */
        public ApplicationRecord[] applications;

        public CorpAdminInfo() {
            clear();
        }

        /**
         * Resets the message for reuse; cachedSize goes back to -1 so a size computed before the
         * fields changed is not taken as current.
         */
        public CorpAdminInfo clear() {
            applications = ApplicationRecord.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null element is written as its own length-delimited field 1 entry, the
            // usual encoding of a repeated message; null slots are skipped, so writing [a, null,
            // b] and reading it back yields two records.
            if ((this.applications != null) && (this.applications.length > 0)) {
                for (int i = 0; i < this.applications.length; i++) {
                    ApplicationRecord element = this.applications[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields retained by mergeFrom are appended after the known ones, so they
            // survive a decode and re-encode.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the size of the stored unknown fields, then adds the same elements
            // writeTo emits; the null check must match writeTo or the length prefix of this
            // message will disagree with its bytes.
            int size = super.computeSerializedSize();
            if ((this.applications != null) && (this.applications.length > 0)) {
                for (int i = 0; i < this.applications.length; i++) {
                    ApplicationRecord element = this.applications[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public CorpAdminInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag is the field number shifted left by three plus the wire type, so field 1
                // as a length-delimited message (type 2) arrives as 1*8+2 = 10; 0 means the input
                // is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField skips and keeps any other field, and returns false at
                        // an end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts how many tag-10 entries follow back to back from here, without
                        // consuming them, so the array is grown once per run rather than once per
                        // element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        // New records are appended after any already present, matching protobuf
                        // merge rules for repeated fields; for example 2 existing plus a run of 3
                        // gives a 5-slot array whose slots 2 to 4 are freshly read.
                        int i =
                                this.applications == null ? 0 : this.applications.length;
                        ApplicationRecord[] newArray = new ApplicationRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.applications, 0, newArray, 0, i);
                        }
                        // The current tag was already read, so each message but the last is
                        // followed by readTag to step over the next 10; the last is left for the
                        // outer loop, which reads the tag after the run. In the example above
                        // slots 2 and 3 are read here and slot 4 below.
                        for (; i < (newArray.length - 1); i++) {
                            newArray[i] = new ApplicationRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ApplicationRecord();
                        input.readMessage(newArray[i]);
                        // If the input ends or is malformed partway, readMessage throws before
                        // this assignment, so the field keeps its prior array.
                        this.applications = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a whole byte array into a fresh instance; MessageNano.mergeFrom reports
         * malformed or truncated data as InvalidProtocolBufferNanoException.
         */
        public static CorpAdminInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpAdminInfo(), data);
        }

        /**
         * Reads until tag 0 or an end group, so the caller must bound the stream to this one
         * message.
         */
        public static CorpAdminInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CorpAdminInfo().mergeFrom(input);
        }
    }

    /**
     * One application entry; every field has a default that writeTo omits, so the wire form of a
     * freshly cleared record is empty apart from any unknown fields.
     */
    public final static class ApplicationRecord extends
            ExtendableMessageNano<ApplicationRecord> {

        private static volatile ApplicationRecord[] _emptyArray;

        public static ApplicationRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplicationRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long key;
        /**
         * Holds one of the AKTYPE_ codes; mergeFrom only accepts 1 to 3.
         */
        public int keyType;
        public long gid;
        /**
         * Holds one of the APPSTAT_ codes, 1 to 6; the default is APPSTAT_APPLYING, not 0.
         */
        public int status;
        /**
         * The three times and attemptCount are Java ints but travel as uint32, so values at or
         * above 2^31 read back as negative numbers.
         */
        public int createTime;
        public int applyTime;
        public int decisionTime;
        public long managerGid;
        public int attemptCount;
        public long vid;
        public String name;
        public String mobile;
        public long lastModTime;
        public String avatarUrl;
        public String email;
        public String internationCode;
        public String manageName;
        /**
         * Raw bytes rather than strings; both default to WireFormatNano.EMPTY_BYTES, and writeTo
         * compares by content, so any zero-length array counts as unset.
         */
        public byte[] userid;
        public byte[] passwd;
        public long inviterVid;
        public boolean hasRead;

        public ApplicationRecord() {
            clear();
        }

        /**
         * Restores every field to the value writeTo treats as absent; keyType and status reset to
         * code 1, so a record that never carried fields 2 or 4 reads as a GID key in the applying
         * state.
         */
        public ApplicationRecord clear() {
            key = 0L;
            keyType = AKTYPE_GID;
            gid = 0L;
            status = APPSTAT_APPLYING;
            createTime = 0;
            applyTime = 0;
            decisionTime = 0;
            managerGid = 0L;
            attemptCount = 0;
            vid = 0L;
            name = "";
            mobile = "";
            lastModTime = 0L;
            avatarUrl = "";
            email = "";
            internationCode = "";
            manageName = "";
            userid = WireFormatNano.EMPTY_BYTES;
            passwd = WireFormatNano.EMPTY_BYTES;
            inviterVid = 0L;
            hasRead = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each field is written only when it differs from its clear() default, so setting a
            // field back to its default drops it from the output and the reader sees it as never
            // sent.
            if (this.key != 0L) {
                output.writeUInt64(1, this.key);
            }
            // keyType and status use signed int32 encoding, so a negative code takes ten bytes;
            // because their defaults are 1, a value of 0 is written out.
            if (this.keyType != AKTYPE_GID) {
                output.writeInt32(2, this.keyType);
            }
            if (this.gid != 0L) {
                output.writeUInt64(3, this.gid);
            }
            if (this.status != APPSTAT_APPLYING) {
                output.writeInt32(4, this.status);
            }
            if (this.createTime != 0) {
                output.writeUInt32(5, this.createTime);
            }
            if (this.applyTime != 0) {
                output.writeUInt32(6, this.applyTime);
            }
            if (this.decisionTime != 0) {
                output.writeUInt32(7, this.decisionTime);
            }
            if (this.managerGid != 0L) {
                output.writeUInt64(8, this.managerGid);
            }
            if (this.attemptCount != 0) {
                output.writeUInt32(9, this.attemptCount);
            }
            if (this.vid != 0L) {
                output.writeUInt64(10, this.vid);
            }
            // The string fields must be non-null here since equals is called on each; clear() and
            // readString leave them as strings, never null.
            if (!this.name.equals("")) {
                output.writeString(11, this.name);
            }
            if (!this.mobile.equals("")) {
                output.writeString(12, this.mobile);
            }
            if (this.lastModTime != 0L) {
                output.writeUInt64(13, this.lastModTime);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(14, this.avatarUrl);
            }
            if (!this.email.equals("")) {
                output.writeString(18, this.email);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(19, this.internationCode);
            }
            if (!this.manageName.equals("")) {
                output.writeString(20, this.manageName);
            }
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(21, this.userid);
            }
            if (!Arrays.equals(this.passwd, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.passwd);
            }
            if (this.inviterVid != 0L) {
                output.writeUInt64(23, this.inviterVid);
            }
            // Field 999 gives tag 999*8 = 7992, which needs a two-byte varint, so this field costs
            // three bytes with its one-byte bool value.
            if (this.hasRead != false) {
                output.writeBool(999, this.hasRead);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must list the same fields, conditions and encodings as writeTo, since the library
            // uses this total as the length prefix when the record is nested in CorpAdminInfo; a
            // change to either method needs the matching change in the other.
            int size = super.computeSerializedSize();
            if (this.key != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.key);
            }
            if (this.keyType != AKTYPE_GID) {
                size += CodedOutputByteBufferNano.computeInt32Size(2,
                        this.keyType);
            }
            if (this.gid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.gid);
            }
            if (this.status != APPSTAT_APPLYING) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.status);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.createTime);
            }
            if (this.applyTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6,
                        this.applyTime);
            }
            if (this.decisionTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7,
                        this.decisionTime);
            }
            if (this.managerGid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8,
                        this.managerGid);
            }
            if (this.attemptCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9,
                        this.attemptCount);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10,
                        this.vid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11,
                        this.name);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12,
                        this.mobile);
            }
            if (this.lastModTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13,
                        this.lastModTime);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14,
                        this.avatarUrl);
            }
            if (!this.email.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18,
                        this.email);
            }
            if (!this.internationCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19,
                        this.internationCode);
            }
            if (!this.manageName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20,
                        this.manageName);
            }
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(21,
                        this.userid);
            }
            if (!Arrays.equals(this.passwd, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22,
                        this.passwd);
            }
            if (this.inviterVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(23,
                        this.inviterVid);
            }
            if (this.hasRead != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(999,
                        this.hasRead);
            }
            return size;
        }

        @Override
        public ApplicationRecord mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A later occurrence of any scalar, string or bytes field overwrites the
                    // earlier one, so the last value in the input wins.
                    case 8: {
                        this.key = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // Unrecognised key-type codes are read and then dropped, leaving keyType
                        // at its previous value rather than storing the unknown number; for
                        // example a 7 here after clear() leaves AKTYPE_GID.
                        int value = input.readInt32();
                        switch (value) {
                            case AKTYPE_GID:
                            case AKTYPE_MOBILE:
                            case AKTYPE_EMAIL:
                                this.keyType = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        this.gid = input.readUInt64();
                        break;
                    }
                    case 32: {
                        // Same filter for status: only codes 1 to 6 replace the current value, and
                        // any other number is consumed and discarded.
                        int value = input.readInt32();
                        switch (value) {
                            case APPSTAT_APPLYING:
                            case APPSTAT_ACCEPTED:
                            case APPSTAT_REJECTED:
                            case APPSTAT_CANCELED:
                            case APPSTAT_INVALID:
                            case APPSTAT_AUTO_ACCEPTED:
                                this.status = value;
                                break;
                        }
                        break;
                    }
                    case 40: {
                        this.createTime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.applyTime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.decisionTime = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.managerGid = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.attemptCount = input.readUInt32();
                        break;
                    }
                    case 80: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    // String and bytes fields use wire type 2, so field 11 arrives as 11*8+2 = 90;
                    // scalar fields use type 0, as field 10 did at 80.
                    case 90: {
                        this.name = input.readString();
                        break;
                    }
                    case 98: {
                        this.mobile = input.readString();
                        break;
                    }
                    case 104: {
                        this.lastModTime = input.readUInt64();
                        break;
                    }
                    case 114: {
                        this.avatarUrl = input.readString();
                        break;
                    }
                    // The same arithmetic covers the higher fields, from 18*8+2 = 146 for email up
                    // to 23*8 = 184 for inviterVid.
                    case 146: {
                        this.email = input.readString();
                        break;
                    }
                    case 154: {
                        this.internationCode = input.readString();
                        break;
                    }
                    case 162: {
                        this.manageName = input.readString();
                        break;
                    }
                    case 170: {
                        this.userid = input.readBytes();
                        break;
                    }
                    case 178: {
                        this.passwd = input.readBytes();
                        break;
                    }
                    case 184: {
                        this.inviterVid = input.readUInt64();
                        break;
                    }
                    case 7992: {
                        this.hasRead = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Same entry points as CorpAdminInfo.parseFrom, for a record sent on its own rather than
         * nested in a list.
         */
        public static ApplicationRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplicationRecord(), data);
        }

        public static ApplicationRecord parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ApplicationRecord().mergeFrom(input);
        }
    }

    public final static int INVITE_SOURCE_DEFAULT = 0;
    public final static int INVITE_SOURCE_MANAGER = 1;
    public final static int INVITE_SOURCE_ARCH = 2;
    public final static int INVITE_SOURCE_MEMBER = 3;
    public final static int INVITE_SOURCE_CORP_ROOM = 4;
    public final static int INVITE_SOURCE_FRIEND_INVITE = 5;
    public final static int INVITE_SOURCE_FRIEND_RECOMMEND = 6;
    public final static int INVITE_SOURCE_VISITING_CARD = 7;
    public final static int INVITE_SOURCE_VIRTUAL_CORP = 8;
    public final static int INVITE_SOURCE_INVITE_USE = 10;
    public final static int INVITE_SOURCE_WX_ROOM_INVITE = 1000;
    /**
     * Status codes accepted by ApplicationRecord.mergeFrom; 1 is also the default that writeTo
     * omits.
     */
    public final static int APPSTAT_APPLYING = 1;
    public final static int APPSTAT_ACCEPTED = 2;
    public final static int APPSTAT_REJECTED = 3;
    public final static int APPSTAT_CANCELED = 4;
    public final static int APPSTAT_INVALID = 5;
    public final static int APPSTAT_AUTO_ACCEPTED = 6;
    public final static int AOTYPE_REFUSE = 2;
    public final static int AOType_ACCEPT = 1;
    /**
     * Key-type codes accepted by mergeFrom; AKTYPE_GID is the default and so is never written.
     */
    public final static int AKTYPE_GID = 1;
    public final static int AKTYPE_MOBILE = 2;
    public final static int AKTYPE_EMAIL = 3;
}
