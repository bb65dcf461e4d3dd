package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface Common {

    /**
     * A flag in field 1 and an int32 in field 2. Each is left off the wire while at its default.
     */
    public static final class GlobalGesturePassword extends
            ExtendableMessageNano<GlobalGesturePassword> {

        /**
         * The volatile field plus the double check under the shared lock give one zero-length
         * array per class, fully visible to other threads.
         */
        private static volatile GlobalGesturePassword[] _emptyArray;

        public static GlobalGesturePassword[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalGesturePassword[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean enable;
        public int gesture;

        public GlobalGesturePassword() {
            clear();
        }

        public GlobalGesturePassword clear() {
            enable = false;
            gesture = 0;
            // Also discards any unrecognised fields kept from earlier parses.
            unknownFieldData = null;
            // Setting -1 marks the size as not yet computed, so it is computed again on next use
            // after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields equal to their default are not written. After a round trip, false and 0
            // cannot be told apart from an absent field.
            if (enable != false) {
                output.writeBool(1, enable);
            }
            if (gesture != 0) {
                // A negative gesture is sign-extended and takes 10 bytes on the wire.
                output.writeInt32(2, gesture);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (enable != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enable);
            }
            if (gesture != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, gesture);
            }
            return size;
        }

        @Override
        public GlobalGesturePassword mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is the field number shifted left three bits, ORed with the wire type: 8 is
                // field 1 varint and 16 is field 2 varint. Tag 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                            enable = input.readBool();
                            break;
                        }
                    case 16: {
                            gesture = input.readInt32();
                            break;
                        }
                    default: {
                            // Unrecognised tags are kept so that super.writeTo can emit them
                            // again. False means an end-group tag was read, which ends this
                            // message.
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                }
            }
        }

        /**
         * Parses a complete buffer; malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static GlobalGesturePassword parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalGesturePassword(), data);
        }

        public static GlobalGesturePassword parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads from the stream's current position until tag 0 or an end-group tag.
            return new GlobalGesturePassword().mergeFrom(input);
        }
    }

    /**
     * A list of uint64 ids in field 1, read in packed or unpacked form and always written
     * unpacked.
     */
    public static final class GlobalAppSecondAuth extends
            ExtendableMessageNano<GlobalAppSecondAuth> {

        private static volatile GlobalAppSecondAuth[] _emptyArray;

        public static GlobalAppSecondAuth[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalAppSecondAuth[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] appidlist;

        public GlobalAppSecondAuth() {
            clear();
        }

        public GlobalAppSecondAuth clear() {
            appidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each id is written with its own tag, never in the packed form that mergeFrom also
            // accepts.
            if (appidlist != null && appidlist.length > 0) {
                for (int i = 0; i < appidlist.length; i++) {
                    output.writeUInt64(1, appidlist[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appidlist != null && appidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < appidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(appidlist[i]);
                }
                size += dataSize;
                // Tag 8 fits in one byte, so each element adds exactly one tag byte. For values 1
                // and 300 the data takes 1 + 2 bytes and the tags take 2, which is 5 in total.
                // This must match writeTo, which writes one tag per value.
                size += 1 * appidlist.length;
            }
            return size;
        }

        @Override
        public GlobalAppSecondAuth mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                            // Counts how many tag-8 entries follow back to back without consuming
                            // them, so the array is resized once per run rather than once per
                            // value. Values are appended to any already held, so merging two
                            // inputs concatenates their lists.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                    8);
                            int i = appidlist == null ? 0 : appidlist.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(appidlist, 0, newArray, 0, i);
                            }
                            // Every value but the last is followed by its own tag 8, which readTag
                            // consumes here. The last value is read without it, so the outer
                            // loop's readTag gets whatever field comes next.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readUInt64();
                                input.readTag();
                            }
                            newArray[i] = input.readUInt64();
                            appidlist = newArray;
                            break;
                        }
                    // Tag 10 is field 1 in packed form: one length prefix, then varints back to
                    // back. Both this and the one-tag-per-value form in case 8 are read, since a
                    // sender may use either for a repeated scalar.
                    case 10: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = input.getPosition();
                            // This pass only counts the values up to the pushed limit. The
                            // position is then rewound and the same bytes are read again into the
                            // sized array. Popping the limit afterwards restores the enclosing
                            // message's bounds.
                            while (input.getBytesUntilLimit() > 0) {
                                input.readUInt64();
                                arrayLength++;
                            }
                            input.rewindToPosition(startPos);
                            int i = appidlist == null ? 0 : appidlist.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(appidlist, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = input.readUInt64();
                            }
                            appidlist = newArray;
                            input.popLimit(limit);
                            break;
                        }
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                }
            }
        }

        public static GlobalAppSecondAuth parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalAppSecondAuth(), data);
        }

        public static GlobalAppSecondAuth parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalAppSecondAuth().mergeFrom(input);
        }
    }

    /**
     * Eight scalar or bytes fields numbered 1 to 8. Tags in mergeFrom are the field number times 8
     * plus the wire type (0 for varint, 2 for bytes), so holidayDesc, field 2, arrives as tag 18.
     */
    public static final class HolidayInfo extends
            ExtendableMessageNano<HolidayInfo> {

        private static volatile HolidayInfo[] _emptyArray;

        public static HolidayInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HolidayInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * These uint32 fields are held in int. Values above Integer.MAX_VALUE read back as
         * negative, and a negative int is encoded as 5 bytes.
         */
        public int holidayStatus;
        public byte[] holidayDesc;
        public int oldHolidayIconIndex;
        public int createTime;

        /**
         * This uint64 is held in a long, so values above Long.MAX_VALUE appear negative.
         */
        public long holidayInfoId;

        public int holidayIconIndex;

        public int holidayGenerateSrc;

        public int holidayStatusNew;

        public HolidayInfo() {
            clear();
        }

        public HolidayInfo clear() {
            holidayStatus = 0;
            holidayDesc = WireFormatNano.EMPTY_BYTES;
            oldHolidayIconIndex = 0;
            createTime = 0;
            holidayInfoId = 0L;
            holidayIconIndex = 0;
            holidayGenerateSrc = 0;
            holidayStatusNew = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (holidayStatus != 0) {
                output.writeUInt32(1, holidayStatus);
            }
            // The comparison is by content, so any zero-length array is left out, not just the
            // shared EMPTY_BYTES instance.
            if (!java.util.Arrays.equals(holidayDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, holidayDesc);
            }
            if (oldHolidayIconIndex != 0) {
                output.writeUInt32(3, oldHolidayIconIndex);
            }
            if (createTime != 0) {
                output.writeUInt32(4, createTime);
            }
            if (holidayInfoId != 0L) {
                output.writeUInt64(5, holidayInfoId);
            }
            if (holidayIconIndex != 0) {
                output.writeUInt32(6, holidayIconIndex);
            }
            if (holidayGenerateSrc != 0) {
                output.writeUInt32(7, holidayGenerateSrc);
            }
            if (holidayStatusNew != 0) {
                output.writeUInt32(8, holidayStatusNew);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (holidayStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, holidayStatus);
            }
            if (!java.util.Arrays.equals(holidayDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, holidayDesc);
            }
            if (oldHolidayIconIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, oldHolidayIconIndex);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, createTime);
            }
            if (holidayInfoId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, holidayInfoId);
            }
            if (holidayIconIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, holidayIconIndex);
            }
            if (holidayGenerateSrc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, holidayGenerateSrc);
            }
            if (holidayStatusNew != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, holidayStatusNew);
            }
            return size;
        }

        @Override
        public HolidayInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                            holidayStatus = input.readUInt32();
                            break;
                        }
                    case 18: {
                            holidayDesc = input.readBytes();
                            break;
                        }
                    case 24: {
                            oldHolidayIconIndex = input.readUInt32();
                            break;
                        }
                    case 32: {
                            createTime = input.readUInt32();
                            break;
                        }
                    case 40: {
                            holidayInfoId = input.readUInt64();
                            break;
                        }
                    case 48: {
                                holidayIconIndex = input.readUInt32();
                            break;
                        }
                    case 56: {
                                holidayGenerateSrc = input.readUInt32();
                            break;
                        }
                    case 64: {
                                holidayStatusNew = input.readUInt32();
                            break;
                        }
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                }
            }
        }

        public static HolidayInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HolidayInfo(), data);
        }

        public static HolidayInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new HolidayInfo().mergeFrom(input);
        }
    }

    /**
     * A list of HolidayInfo sub-messages, each written as its own field-1 entry.
     */
    public static final class GlobalCustomHolidayInfoList extends
            ExtendableMessageNano<GlobalCustomHolidayInfoList> {

        private static volatile GlobalCustomHolidayInfoList[] _emptyArray;

        public static GlobalCustomHolidayInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalCustomHolidayInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HolidayInfo[] holidayinfoList;

        public GlobalCustomHolidayInfoList() {
            clear();
        }

        public GlobalCustomHolidayInfoList clear() {
            // Defaults to the shared empty array rather than null, so a cleared message has zero
            // entries. writeTo still tolerates null.
            holidayinfoList = HolidayInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (holidayinfoList != null && holidayinfoList.length > 0) {
                for (int i = 0; i < holidayinfoList.length; i++) {
                    HolidayInfo element = holidayinfoList[i];
                    // Null slots are skipped here and in computeSerializedSize alike. The two must
                    // agree, or the computed size will not match the bytes written.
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
            if (holidayinfoList != null && holidayinfoList.length > 0) {
                for (int i = 0; i < holidayinfoList.length; i++) {
                    HolidayInfo element = holidayinfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalCustomHolidayInfoList mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = holidayinfoList == null ? 0 : holidayinfoList.length;
                            HolidayInfo[] newArray = new HolidayInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(holidayinfoList, 0, newArray, 0, i);
                            }
                            // Same run-reading pattern as appidlist. Each sub-message is parsed
                            // into a fresh HolidayInfo, and the trailing tag is consumed for all
                            // but the last.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new HolidayInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new HolidayInfo();
                            input.readMessage(newArray[i]);
                            holidayinfoList = newArray;
                            break;
                        }
                    default: {
                                if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                }
            }
        }

        public static GlobalCustomHolidayInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalCustomHolidayInfoList(), data);
        }

        public static GlobalCustomHolidayInfoList parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalCustomHolidayInfoList().mergeFrom(input);
        }
    }

    /**
     * Two HolidayInfo sub-messages in fields 1 and 2. Null means absent and is not written.
     */
    public static final class GlobalHolidayInfo extends
            ExtendableMessageNano<GlobalHolidayInfo> {

        private static volatile GlobalHolidayInfo[] _emptyArray;

        public static GlobalHolidayInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalHolidayInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HolidayInfo holidayinfo;

        public HolidayInfo holidayinfoOffWork;

        public GlobalHolidayInfo() {
            clear();
        }

        public GlobalHolidayInfo clear() {
            holidayinfo = null;
            holidayinfoOffWork = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (holidayinfo != null) {
                output.writeMessage(1, holidayinfo);
            }
            if (holidayinfoOffWork != null) {
                output.writeMessage(2, holidayinfoOffWork);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (holidayinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, holidayinfo);
            }
            if (holidayinfoOffWork != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, holidayinfoOffWork);
            }
            return size;
        }

        @Override
        public GlobalHolidayInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                            // A repeated occurrence of field 1 merges into the existing object
                            // instead of replacing it. To get a fresh value, clear the object or
                            // set it to null before parsing.
                            if (holidayinfo == null) {
                                holidayinfo = new HolidayInfo();
                            }
                            input.readMessage(holidayinfo);
                            break;
                        }
                    case 18: {
                            // Same merge rule as holidayinfo: a second field-2 entry updates the
                            // existing object field by field.
                            if (holidayinfoOffWork == null) {
                                holidayinfoOffWork = new HolidayInfo();
                            }
                            input.readMessage(holidayinfoOffWork);
                            break;
                        }
                    default: {
                                if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                }
            }
        }

        public static GlobalHolidayInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalHolidayInfo(), data);
        }

        public static GlobalHolidayInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalHolidayInfo().mergeFrom(input);
        }
    }

    /**
     * A list of AppHideIdItem sub-messages, each written as its own field-1 entry.
     */
    public static final class GlobalAppHideId extends
            ExtendableMessageNano<GlobalAppHideId> {

        private static volatile GlobalAppHideId[] _emptyArray;

        public static GlobalAppHideId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalAppHideId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppHideIdItem[] item;

        public GlobalAppHideId() {
            clear();
        }

        public GlobalAppHideId clear() {
            // A cleared message starts with the shared empty array, so reading item.length right
            // after clear never fails.
            item = AppHideIdItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    AppHideIdItem element = item[i];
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
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    AppHideIdItem element = item[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalAppHideId mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = item == null ? 0 : item.length;
                            AppHideIdItem[] newArray = new AppHideIdItem[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(item, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new AppHideIdItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new AppHideIdItem();
                            input.readMessage(newArray[i]);
                            item = newArray;
                            break;
                        }
                    default: {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                }
            }
        }

        public static GlobalAppHideId parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalAppHideId(), data);
        }

        public static GlobalAppHideId parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalAppHideId().mergeFrom(input);
        }
    }

}
