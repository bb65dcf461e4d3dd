package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace for the nested message classes below; it declares no methods of its
 * own.
 */
public interface CalendarProtocol {

    /**
     * Message with two uint64 fields: calendarId as field 1 and version as field 2. Both are held
     * in a signed long, so values at or above 2^63 show up as negative here but still round-trip
     * unchanged on the wire.
     */
    public static final class CalendarSyncInfo extends ExtendableMessageNano<CalendarSyncInfo> {
        private static volatile CalendarSyncInfo[] _emptyArray;
        public long calendarId;
        public long version;

        /**
         * Hands out one shared zero-length array, built at most once. The volatile field plus the
         * second null check inside the lock keeps concurrent first callers from seeing a
         * half-published array. Sharing it is harmless because a zero-length array has nothing to
         * mutate.
         */
        public static CalendarSyncInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarSyncInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarSyncInfo() {
            clear();
        }

        /**
         * Resets every field to its wire default. Setting cachedSize to -1 marks the size as
         * unknown, so the next size query recomputes it instead of using a stale value.
         */
        public CalendarSyncInfo clear() {
            calendarId = 0L;
            version = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero value is not written at all. A reader that finds the field absent keeps its
            // default of 0, so the round trip gives the same value, but an explicit 0 cannot be
            // told apart from an unset field.
            if (calendarId != 0L) {
                output.writeUInt64(1, calendarId);
            }
            if (version != 0L) {
                output.writeUInt64(2, version);
            }
            // Unknown fields kept from parsing are written after the known ones, so data from
            // newer senders survives a read-modify-write.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition here must match the one in writeTo. Otherwise the size used for
            // length prefixes would disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, calendarId);
            }
            if (version != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, version);
            }
            return size;
        }

        @Override
        public CalendarSyncInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags are (field number << 3) | wire type. So 8 is field 1 as a varint and 16 is
            // field 2 as a varint. A tag of 0 means the input or the current limit is exhausted.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    calendarId = input.readUInt64();
                } else if (tag == 16) {
                    version = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * The byte-array form parses the whole array into a fresh instance. The stream form reads
         * until the end of input or the current limit.
         */
        public static CalendarSyncInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarSyncInfo(), data);
        }

        public static CalendarSyncInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CalendarSyncInfo().mergeFrom(input);
        }
    }

    /**
     * Response envelope: result is field 1 and data is field 2. Both are embedded messages, and
     * either may stay null when absent.
     */
    public static final class GetRangeCalendarResponse extends ExtendableMessageNano<GetRangeCalendarResponse> {
        private static volatile GetRangeCalendarResponse[] _emptyArray;
        public GetRangeCalendarRsp data;
        public Result result;

        public static GetRangeCalendarResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRangeCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRangeCalendarResponse() {
            clear();
        }

        public GetRangeCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }
            if (data != null) {
                output.writeMessage(2, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, data);
            }
            return size;
        }

        @Override
        public GetRangeCalendarResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 10 is field 1, length-delimited, and 18 is field 2. A second occurrence
                    // of either merges into the existing object instead of replacing it, following
                    // protobuf merge rules for message fields.
                    if (tag == 10) {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                    } else if (tag == 18) {
                        if (data == null) {
                            data = new GetRangeCalendarRsp();
                        }
                        input.readMessage(data);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetRangeCalendarResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRangeCalendarResponse(), data);
        }

        public static GetRangeCalendarResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRangeCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Holds the repeated field 1 of CalendarInfo messages.
     */
    public static final class GetRangeCalendarRsp extends ExtendableMessageNano<GetRangeCalendarRsp> {
        private static volatile GetRangeCalendarRsp[] _emptyArray;
        public CalendarInfo[] calendarList;

        public static GetRangeCalendarRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRangeCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRangeCalendarRsp() {
            clear();
        }

        public GetRangeCalendarRsp clear() {
            // Starts from the shared empty array rather than null. Code that reads calendarList
            // after clear can then take its length without a null check.
            calendarList = CalendarInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are skipped both here and in computeSerializedSize. The two loops must
            // keep the same filter or the computed size goes wrong.
            if (calendarList != null && calendarList.length > 0) {
                for (int i = 0; i < calendarList.length; i++) {
                    CalendarInfo element = calendarList[i];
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
            if (calendarList != null && calendarList.length > 0) {
                for (int i = 0; i < calendarList.length; i++) {
                    CalendarInfo element = calendarList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRangeCalendarRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // Counts how many consecutive field-1 entries follow, starting with the
                        // one whose tag was just read, and then rewinds. This lets the array be
                        // sized once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = 0;
                        // Parsed elements are appended after any already present, so merging twice
                        // concatenates the lists. For example, 2 existing plus a run of 3 gives a
                        // 5-slot array.
                        CalendarInfo[] newArray = new CalendarInfo[(arrayLength + (calendarList == null ? 0 : calendarList.length))];
                        if (calendarList != null) {
                            System.arraycopy(calendarList, 0, newArray, 0, calendarList.length);
                            i = calendarList.length;
                        }
                        // All but the last element consume the following tag as well. The count
                        // above guarantees that this tag is another field-1 tag.
                        while (i < newArray.length - 1) {
                            CalendarInfo calendarInfo = new CalendarInfo();
                            newArray[i] = calendarInfo;
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element of the run is read without taking the next tag, so the
                        // outer loop reads and dispatches whatever field follows.
                        CalendarInfo calendarInfo2 = new CalendarInfo();
                        newArray[i] = calendarInfo2;
                        input.readMessage(newArray[i]);
                        calendarList = newArray;
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetRangeCalendarRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRangeCalendarRsp(), data);
        }

        public static GetRangeCalendarRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRangeCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Request with repeated uint64 vidlist as field 1, fromTime as field 2 and toTime as field 3.
     */
    public static final class GetRangeCalendarReq extends ExtendableMessageNano<GetRangeCalendarReq> {
        private static volatile GetRangeCalendarReq[] _emptyArray;
        public long fromTime;
        public long toTime;
        public long[] vidlist;

        public static GetRangeCalendarReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRangeCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRangeCalendarReq() {
            clear();
        }

        public GetRangeCalendarReq clear() {
            vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            fromTime = 0L;
            toTime = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Entries are written unpacked, one tag per value. The parser accepts both this form
            // and the packed form.
            if (vidlist != null && vidlist.length > 0) {
                for (int i = 0; i < vidlist.length; i++) {
                    output.writeUInt64(1, vidlist[i]);
                }
            }
            if (fromTime != 0L) {
                output.writeUInt64(2, fromTime);
            }
            if (toTime != 0L) {
                output.writeUInt64(3, toTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (vidlist != null && vidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < vidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidlist[i]);
                }
                // Each unpacked entry adds a one-byte tag, because tag 8 fits in a single varint
                // byte. For example, vidlist {1, 300} gives 1 + 2 data bytes plus 2 tag bytes,
                // which is 5.
                size = size + dataSize + (vidlist.length * 1);
            }
            if (fromTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, fromTime);
            }
            if (toTime != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(3, toTime);
            }
            return size;
        }

        @Override
        public GetRangeCalendarReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        // Unpacked run: the same count, append and read-next-tag scheme as
                        // calendarList, but with varint values instead of messages.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = 0;
                        long[] newArray = new long[(arrayLength + (vidlist == null ? 0 : vidlist.length))];
                        if (vidlist != null) {
                            System.arraycopy(vidlist, 0, newArray, 0, vidlist.length);
                            i = vidlist.length;
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        vidlist = newArray;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 in packed form: a length, then varints back to back.
                        // pushLimit stops reads at the end of that block.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int startPos = input.getPosition();
                        // First pass only counts the values so the array can be sized exactly. An
                        // empty block adds no elements.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        // Rewinds to the start of the block so the second pass reads the same
                        // values into the array.
                        input.rewindToPosition(startPos);
                        int i2 = 0;
                        long[] newArray2 = new long[(arrayLength2 + (vidlist == null ? 0 : vidlist.length))];
                        if (vidlist != null) {
                            System.arraycopy(vidlist, 0, newArray2, 0, vidlist.length);
                            i2 = vidlist.length;
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt64();
                            i2++;
                        }
                        vidlist = newArray2;
                        // Restores the outer limit so parsing continues with the bytes after the
                        // packed block.
                        input.popLimit(limit);
                    } else if (tag == 16) {
                        fromTime = input.readUInt64();
                    } else if (tag == 24) {
                        toTime = input.readUInt64();
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetRangeCalendarReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRangeCalendarReq(), data);
        }

        public static GetRangeCalendarReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRangeCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Response envelope for a single-calendar fetch: result is field 1 and data is field 2, both
     * merged in place on repeat.
     */
    public static final class GetCalendarResponse extends ExtendableMessageNano<GetCalendarResponse> {
        private static volatile GetCalendarResponse[] _emptyArray;
        public GetCalendarRsp data;
        public Result result;

        public static GetCalendarResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarResponse() {
            clear();
        }

        public GetCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }
            if (data != null) {
                output.writeMessage(2, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, data);
            }
            return size;
        }

        @Override
        public GetCalendarResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                    } else if (tag == 18) {
                        if (data == null) {
                            data = new GetCalendarRsp();
                        }
                        input.readMessage(data);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetCalendarResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarResponse(), data);
        }

        public static GetCalendarResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Holds one CalendarInfo as field 1. It stays null when the field is absent.
     */
    public static final class GetCalendarRsp extends ExtendableMessageNano<GetCalendarRsp> {
        private static volatile GetCalendarRsp[] _emptyArray;
        public CalendarInfo calendar;

        public static GetCalendarRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarRsp() {
            clear();
        }

        public GetCalendarRsp clear() {
            calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (calendar != null) {
                output.writeMessage(1, calendar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (calendar != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(1, calendar);
            }
            return size;
        }

        @Override
        public GetCalendarRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (calendar == null) {
                            calendar = new CalendarInfo();
                        }
                        input.readMessage(calendar);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetCalendarRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarRsp(), data);
        }

        public static GetCalendarRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Request carrying only calendarId as uint64 field 1. A zero id is never written.
     */
    public static final class GetCalendarReq extends ExtendableMessageNano<GetCalendarReq> {
        private static volatile GetCalendarReq[] _emptyArray;
        public long calendarId;

        public static GetCalendarReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarReq() {
            clear();
        }

        public GetCalendarReq clear() {
            calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (calendarId != 0L) {
                output.writeUInt64(1, calendarId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (calendarId != 0L) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(1, calendarId);
            }
            return size;
        }

        @Override
        public GetCalendarReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        calendarId = input.readUInt64();
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetCalendarReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarReq(), data);
        }

        public static GetCalendarReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Response envelope for rejecting a calendar: result is field 1 and data is field 2, with the
     * same null-when-absent and merge-on-repeat rules as the other envelopes.
     */
    public static final class RejectCalendarResponse extends ExtendableMessageNano<RejectCalendarResponse> {
        private static volatile RejectCalendarResponse[] _emptyArray;
        public RejectCalendarRsp data;
        public Result result;

        public static RejectCalendarResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RejectCalendarResponse() {
            clear();
        }

        public RejectCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (result != null) {
                output.writeMessage(1, result);
            }
            if (data != null) {
                output.writeMessage(2, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, data);
            }
            return size;
        }

        @Override
        public RejectCalendarResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                    } else if (tag == 18) {
                        if (data == null) {
                            data = new RejectCalendarRsp();
                        }
                        input.readMessage(data);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static RejectCalendarResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectCalendarResponse(), data);
        }

        public static RejectCalendarResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RejectCalendarResponse().mergeFrom(input);
        }
    }
}
