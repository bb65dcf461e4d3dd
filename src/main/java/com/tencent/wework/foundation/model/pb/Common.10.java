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

public interface Common {
    final class CliInfo extends ExtendableMessageNano<CliInfo> {
        public static final int DEVTYPE_ANDROID = 131073;
        public static final int DEVTYPE_INVALID = 0;
        public static final int DEVTYPE_IOS = 131074;
        public static final int DEVTYPE_IOS_EXT = 262145;
        public static final int DEVTYPE_IPAD = 131075;
        public static final int DEVTYPE_LINUX = 65540;
        public static final int DEVTYPE_MAC = 65538;
        public static final int DEVTYPE_PC = 65537;
        private static volatile CliInfo[] _emptyArray;
        public byte[] appId;
        public byte[] cliIp;
        public byte[] cliVer;
        public byte[] devAlias;
        public byte[] devId;
        public byte[] devName;
        public int devType;
        public byte[] osVer;
        public long vid;

        public static CliInfo[] emptyArray() {
            // Double-checked locking. The volatile field makes the array created under the lock
            // visible to threads that skip the lock, and every call returns the same zero-length
            // array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliInfo() {
            clear();
        }

        /**
         * Resets every field to its default and drops unknown fields, so a reused instance carries
         * nothing from an earlier parse.
         */
        public CliInfo clear() {
            this.appId = WireFormatNano.EMPTY_BYTES;
            this.vid = 0L;
            this.cliIp = WireFormatNano.EMPTY_BYTES;
            this.devId = WireFormatNano.EMPTY_BYTES;
            this.devType = 0;
            this.cliVer = WireFormatNano.EMPTY_BYTES;
            this.devName = WireFormatNano.EMPTY_BYTES;
            this.osVer = WireFormatNano.EMPTY_BYTES;
            this.devAlias = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size query recomputes it
            // after the reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their default are not written, so an explicitly set zero or empty
            // array cannot be told from an unset one after a round trip. Arrays.equals compares
            // contents, so any zero-length array is skipped, not only the shared EMPTY_BYTES.
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appId);
            }
            if (this.vid != 0) {
                output.writeUInt64(2, this.vid);
            }
            if (!Arrays.equals(this.cliIp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.cliIp);
            }
            if (!Arrays.equals(this.devId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.devId);
            }
            if (this.devType != 0) {
                // writeInt32 encodes a negative value as a 10-byte varint. All DEVTYPE constants
                // are positive, so each takes at most 3 bytes.
                output.writeInt32(5, this.devType);
            }
            if (!Arrays.equals(this.cliVer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.cliVer);
            }
            if (!Arrays.equals(this.devName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.devName);
            }
            if (!Arrays.equals(this.osVer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1008, this.osVer);
            }
            if (!Arrays.equals(this.devAlias, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1009, this.devAlias);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Every condition here must match writeTo exactly. The result is cached in cachedSize
            // and becomes the length prefix when this message is nested with writeMessage, so a
            // mismatch corrupts the enclosing message.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appId);
            }
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (!Arrays.equals(this.cliIp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.cliIp);
            }
            if (!Arrays.equals(this.devId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.devId);
            }
            if (this.devType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.devType);
            }
            if (!Arrays.equals(this.cliVer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.cliVer);
            }
            if (!Arrays.equals(this.devName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.devName);
            }
            if (!Arrays.equals(this.osVer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1008, this.osVer);
            }
            if (Arrays.equals(this.devAlias, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(1009, this.devAlias);
        }

        @Override
        public CliInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field << 3) | wire type. So 10 is field 1 length-delimited, 16 is
                // field 2 varint and 40 is field 5 varint.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input. Breaking out of the switch reaches the
                    // return below.
                    case 0:
                        break;
                    case 10:
                        this.appId = input.readBytes();
                        continue;
                    case 16:
                        this.vid = input.readUInt64();
                        continue;
                    case 26:
                        this.cliIp = input.readBytes();
                        continue;
                    case 34:
                        this.devId = input.readBytes();
                        continue;
                    case 40:
                        // The position before the value is saved so an unlisted value can be read
                        // again by storeUnknownField. In that case devType keeps whatever it held
                        // before.
                        int position = input.getPosition();
                        int value = input.readInt32();
                        // This list must match the DEVTYPE constants. A constant added without a
                        // case here is parsed into unknown fields instead of devType.
                        switch (value) {
                            case 0:
                            case 65537:
                            case DEVTYPE_MAC /*65538*/:
                            case DEVTYPE_LINUX /*65540*/:
                            case 131073:
                            case 131074:
                            case 131075:
                            case 262145:
                                this.devType = value;
                                continue;
                            default:
                                // unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                continue;
                        }
                    case 50:
                        this.cliVer = input.readBytes();
                        continue;
                    case 58:
                        this.devName = input.readBytes();
                        continue;
                    // 8066 is field 1008 with wire type 2, since (1008 << 3) | 2 = 8066. A field
                    // number this high needs a two-byte tag, while fields 1 to 7 fit in one byte.
                    case 8066:
                        this.osVer = input.readBytes();
                        continue;
                    // Field 1009 with wire type 2 gives (1009 << 3) | 2 = 8074.
                    case 8074:
                        this.devAlias = input.readBytes();
                        continue;
                    default:
                        // storeUnknownField returns false for an end-group tag, which ends this
                        // message. Any other unrecognised field is kept in unknownFieldData and
                        // written back by super.writeTo after the known fields.
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static CliInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CliInfo(), data);
        }

        /**
         * Reads until end of input or an end-group tag, starting from a cleared message.
         */
        public static CliInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CliInfo().mergeFrom(input);
        }
    }

    final class CliInfoExtend extends ExtendableMessageNano<CliInfoExtend> {
        private static volatile CliInfoExtend[] _emptyArray;
        public CliInfo cliInfo;
        public int devStatus;
        public int devVer;
        public int lastLogintime;

        public static CliInfoExtend[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliInfoExtend[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliInfoExtend() {
            clear();
        }

        /**
         * cliInfo returns to null rather than an empty message, so nothing is written for field 1
         * until it is set again.
         */
        public CliInfoExtend clear() {
            this.cliInfo = null;
            this.lastLogintime = 0;
            this.devStatus = 0;
            this.devVer = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cliInfo != null) {
                output.writeMessage(1, this.cliInfo);
            }
            if (this.lastLogintime != 0) {
                // Written as unsigned, so a negative int takes 5 bytes and is read back by
                // readUInt32 as the same int.
                output.writeUInt32(2, this.lastLogintime);
            }
            if (this.devStatus != 0) {
                output.writeUInt32(3, this.devStatus);
            }
            if (this.devVer != 0) {
                output.writeUInt32(4, this.devVer);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must mirror the null check in writeTo. A null cliInfo contributes nothing.
            if (this.cliInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.cliInfo);
            }
            if (this.lastLogintime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.lastLogintime);
            }
            if (this.devStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.devStatus);
            }
            if (this.devVer != 0) {
                // Must mirror the conditions in writeTo, field by field.
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.devVer);
            }
            return size;
        }

        @Override
        public CliInfoExtend mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // An existing cliInfo is reused, so a second field-1 entry merges into the
                        // earlier message instead of replacing it.
                        if (this.cliInfo == null) {
                            this.cliInfo = new CliInfo();
                        }
                        input.readMessage(this.cliInfo);
                        continue;
                    case 16:
                        this.lastLogintime = input.readUInt32();
                        continue;
                    case 24:
                        this.devStatus = input.readUInt32();
                        continue;
                    case 32:
                        this.devVer = input.readUInt32();
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static CliInfoExtend parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CliInfoExtend(), data);
        }

        public static CliInfoExtend parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CliInfoExtend().mergeFrom(input);
        }
    }

    final class CliInfos extends ExtendableMessageNano<CliInfos> {
        private static volatile CliInfos[] _emptyArray;
        public CliInfo[] devList;

        public static CliInfos[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliInfos[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliInfos() {
            clear();
        }

        public CliInfos clear() {
            // Starts as the shared empty array rather than null, so a cleared message writes no
            // entries and merging starts from length 0.
            this.devList = CliInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // devList may hold nulls or be null. Both cases write nothing for field 1.
            if (this.devList != null && this.devList.length > 0) {
                for (CliInfo element : this.devList) {
                    // Null entries are skipped both here and in the size count, so they disappear
                    // after a round trip.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.devList != null && this.devList.length > 0) {
                for (CliInfo element : this.devList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CliInfos mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // Counts the run of back-to-back tag-10 entries, starting with the one
                        // just read, so the array is resized once per run rather than once per
                        // element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.devList == null ? 0 : this.devList.length;
                        // Entries are appended to whatever devList already holds, so merging twice
                        // accumulates them. For example, 2 existing entries plus a run of 3 gives
                        // a 5-slot array.
                        CliInfo[] newArray = new CliInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.devList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // tag-10 counted for the next element. The last is read without it, so the
                        // outer readTag sees whatever follows the run.
                        while (i < newArray.length - 1) {
                            newArray[i] = new CliInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CliInfo();
                        input.readMessage(newArray[i]);
                        this.devList = newArray;
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static CliInfos parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CliInfos(), data);
        }

        public static CliInfos parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CliInfos().mergeFrom(input);
        }
    }

    final class OnlineInfo extends ExtendableMessageNano<OnlineInfo> {
        private static volatile OnlineInfo[] _emptyArray;
        public int devType;
        public boolean online;
        public int onlineStat;

        public static OnlineInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OnlineInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OnlineInfo() {
            clear();
        }

        public OnlineInfo clear() {
            this.online = false;
            this.devType = 0;
            this.onlineStat = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // false is the default and is never written, so a parsed false and an absent field
            // look the same.
            if (this.online) {
                output.writeBool(1, this.online);
            }
            if (this.devType != 0) {
                output.writeInt32(2, this.devType);
            }
            if (this.onlineStat != 0) {
                output.writeUInt32(3, this.onlineStat);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.online) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.online);
            }
            if (this.devType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.devType);
            }
            if (this.onlineStat != 0) {
                // Must mirror the conditions in writeTo, field by field.
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.onlineStat);
            }
            return size;
        }

        @Override
        public OnlineInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.online = input.readBool();
                        continue;
                    case 16:
                        int position = input.getPosition();
                        int value = input.readInt32();
                        // Same value list as CliInfo.mergeFrom. Keep both in step with the DEVTYPE
                        // constants.
                        switch (value) {
                            case 0:
                            case 65537:
                            case CliInfo.DEVTYPE_MAC /*65538*/:
                            case CliInfo.DEVTYPE_LINUX /*65540*/:
                            case 131073:
                            case 131074:
                            case 131075:
                            case 262145:
                                this.devType = value;
                                continue;
                            default:
                                // unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                continue;
                        }
                    case 24:
                        this.onlineStat = input.readUInt32();
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static OnlineInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OnlineInfo(), data);
        }

        public static OnlineInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OnlineInfo().mergeFrom(input);
        }
    }

    final class QrCodeInfo extends ExtendableMessageNano<QrCodeInfo> {
        private static volatile QrCodeInfo[] _emptyArray;
        public int devType;
        public byte[] qrcode;

        public static QrCodeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QrCodeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QrCodeInfo() {
            clear();
        }

        public QrCodeInfo clear() {
            this.qrcode = WireFormatNano.EMPTY_BYTES;
            this.devType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty qrcode is not written and reads back as EMPTY_BYTES.
            if (!Arrays.equals(this.qrcode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.qrcode);
            }
            if (this.devType != 0) {
                output.writeInt32(2, this.devType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.qrcode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.qrcode);
            }
            if (this.devType != 0) {
                // Must mirror the conditions in writeTo, field by field.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.devType);
            }
            return size;
        }

        @Override
        public QrCodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        this.qrcode = input.readBytes();
                        continue;
                    case 16:
                        int position = input.getPosition();
                        int value = input.readInt32();
                        // Same value list as CliInfo.mergeFrom. Keep both in step with the DEVTYPE
                        // constants.
                        switch (value) {
                            case 0:
                            case 65537:
                            case CliInfo.DEVTYPE_MAC /*65538*/:
                            case CliInfo.DEVTYPE_LINUX /*65540*/:
                            case 131073:
                            case 131074:
                            case 131075:
                            case 262145:
                                this.devType = value;
                                continue;
                            default:
                                // unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                continue;
                        }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         */
        public static QrCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QrCodeInfo(), data);
        }

        public static QrCodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QrCodeInfo().mergeFrom(input);
        }
    }
}
