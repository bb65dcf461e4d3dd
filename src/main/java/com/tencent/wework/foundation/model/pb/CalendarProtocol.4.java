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
 * Protobuf-nano message types of the calendar protocol.
 */
public interface CalendarProtocol {

    /**
     * Response wrapper: result is field 1 and data is field 2. Either may be absent on the wire,
     * and an absent field stays null after parsing.
     */
    final class SyncGetFollowingCalendarResponse extends
            ExtendableMessageNano<SyncGetFollowingCalendarResponse>
    {
        /**
         * Volatile so that the double-checked creation in emptyArray hands other threads a fully
         * built array.
         */
        private static volatile SyncGetFollowingCalendarResponse[] _emptyArray;

        /**
         * Returns one shared zero-length array. It is created once, lazily, under the library-wide
         * lock, and never replaced afterwards.
         */
        public static SyncGetFollowingCalendarResponse[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    // Checked again inside the lock because another thread may have created the
                    // array while this one waited.
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetFollowingCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>optional SyncGetFollowingCalendarRsp data = 2;</code>
         */
        public SyncGetFollowingCalendarRsp data;
        /**
         * <code>optional Result result = 1;</code>
         */
        public Result result;

        public SyncGetFollowingCalendarResponse()
        {
            clear();
        }

        /**
         * Resets every field to its unset state. A cachedSize of -1 tells the library the
         * serialized size must be recomputed before it is used.
         */
        public SyncGetFollowingCalendarResponse clear()
        {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Fields are written in field-number order, result (1) before data (2), whatever the
            // declaration order. A null field writes nothing.
            if (this.result != null)
            {
                output.writeMessage(1, this.result);
            }
            if (this.data != null)
            {
                output.writeMessage(2, this.data);
            }
            // Unknown fields kept from parsing are written last, so data this class does not
            // understand survives a read-write round trip.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Must count exactly the bytes writeTo emits. A field added to one method must be
            // added to the other with the same null check.
            int size = super.computeSerializedSize();
            if (this.result != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        /**
         * Reads tags until end of input or an end-group tag. Merges into current content rather
         * than replacing it: a message field already set is merged into, and repeated fields are
         * appended to.
         */
        @Override
        public SyncGetFollowingCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default:
                    {
                        // An unrecognised tag is kept in unknownFieldData. false means an
                        // end-group tag was read, which ends this message.
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                    case 10:
                    {
                        // A second occurrence of field 1 merges into the existing Result instead
                        // of replacing it, as protobuf requires for singular message fields.
                        if (this.result == null)
                        {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2: (2 << 3) | 2.
                    case 18:
                    {
                        if (this.data == null)
                        {
                            this.data = new SyncGetFollowingCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete buffer into a fresh instance. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static SyncGetFollowingCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetFollowingCalendarResponse(), data);
        }

        /**
         * Parses from the current position until end of input or an end-group tag, into a fresh
         * instance.
         */
        public static SyncGetFollowingCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetFollowingCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Sync payload: updateList holds the entries added or updated, and deleteList holds the uint64
     * values of deleted entries. Both are empty arrays, never null, after clear.
     */
    final class SyncGetFollowingCalendarRsp extends
            ExtendableMessageNano<SyncGetFollowingCalendarRsp>
    {
        private static volatile SyncGetFollowingCalendarRsp[] _emptyArray;

        public static SyncGetFollowingCalendarRsp[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetFollowingCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 新增更新
         * </pre>
         *
         * <code>repeated CalendarInfo update_list = 1;</code>
         */
        public CalendarInfo[] updateList;
        /**
         * <pre>
         * 删除
         * </pre>
         *
         * <code>repeated uint64 delete_list = 2;</code>
         */
        public long[] deleteList;

        public SyncGetFollowingCalendarRsp()
        {
            clear();
        }

        public SyncGetFollowingCalendarRsp clear()
        {
            // Empty arrays rather than null, so callers can iterate without checks. writeTo and
            // computeSerializedSize still tolerate null.
            this.updateList = CalendarInfo.emptyArray();
            this.deleteList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Null entries are skipped, so fewer elements can reach the wire than the array
            // length.
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            // deleteList is written unpacked, with one tag per value. The reader also accepts the
            // packed form under tag 18.
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                for (int i = 0; i < this.deleteList.length; i++) {
                    // Values are Java longs. A value above Long.MAX_VALUE is held as a negative
                    // long and still encodes as an unsigned varint of up to 10 bytes.
                    output.writeUInt64(2, this.deleteList[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                // Total is the varint bytes of all values plus one tag byte per value. Example:
                // {1, 300} gives 1 + 2 = 3 data bytes and 2 tag bytes, 5 in all.
                int dataSize = 0;
                for (int i = 0; i < this.deleteList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.deleteList[i]);
                }
                size += dataSize;
                // The 1 is the encoded size of tag 16. It holds only while the tag fits in a
                // single varint byte.
                size += 1 * this.deleteList.length;
            }
            return size;
        }

        @Override
        public SyncGetFollowingCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // Counts the consecutive entries with tag 10, starting with the current
                        // one. The array then grows once per run instead of once per element.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New entries go after the existing ones, so repeated fields accumulate
                        // across merges.
                        int i = this.updateList == null ? 0 : this.updateList.length;
                        CalendarInfo[] newArray = new CalendarInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.updateList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by reading its next tag, which
                        // the count has shown is tag 10 again. The tag after the last element is
                        // left for readTag at the top of the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // arrayLength is at least 1 because the current tag is counted, so slot i
                        // always exists here.
                        newArray[i] = new CalendarInfo();
                        input.readMessage(newArray[i]);
                        this.updateList = newArray;
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, varint: the unpacked form, one value per
                    // tag. Same run-counting as tag 10.
                    case 16:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.deleteList = newArray;
                        break;
                    }
                    // Tag 18 is field 2 as a packed block: one length prefix, then varints without
                    // tags. Field 2 therefore has two valid tags, and both append to deleteList.
                    case 18:
                    {
                        // Two passes over the block. The first only counts varints so the array
                        // can be allocated once at its exact size.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Counting stops at the pushed limit and never reads past the end of the
                        // block.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Back to the start of the block to read the same values again, this time
                        // keeping them.
                        input.rewindToPosition(startPos);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        // No readTag between values, because packed values are contiguous. This
                        // loop also fills the last slot, unlike the unpacked loops.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.deleteList = newArray;
                        // Restores the outer limit. It must come after the reads, or the rest of
                        // the message would stay bounded by this block.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static SyncGetFollowingCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetFollowingCalendarRsp(), data);
        }

        public static SyncGetFollowingCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetFollowingCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Request message holding CalendarSyncInfo entries as repeated field 1, its only known field.
     */
    final class SyncGetFollowingCalendarReq extends
            ExtendableMessageNano<SyncGetFollowingCalendarReq>
    {
        private static volatile SyncGetFollowingCalendarReq[] _emptyArray;

        public static SyncGetFollowingCalendarReq[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetFollowingCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>repeated CalendarSyncInfo sync_info = 1;</code>
         */
        public CalendarSyncInfo[] syncInfo;

        public SyncGetFollowingCalendarReq()
        {
            clear();
        }

        public SyncGetFollowingCalendarReq clear()
        {
            // Empty array, never null, after clear.
            this.syncInfo = CalendarSyncInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Null entries are skipped on write, and computeSerializedSize skips them the same
            // way.
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same tag handling as the response types. Field 1 entries are appended to syncInfo; other
         * tags go to unknownFieldData.
         */
        @Override
        public SyncGetFollowingCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.syncInfo == null ? 0 : this.syncInfo.length;
                        CalendarSyncInfo[] newArray = new CalendarSyncInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.syncInfo, 0, newArray, 0, i);
                        }
                        // Reads the tag between elements, but not after the last one, as in the
                        // other repeated message fields.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarSyncInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarSyncInfo();
                        input.readMessage(newArray[i]);
                        this.syncInfo = newArray;
                        break;
                    }
                }
            }
        }

        public static SyncGetFollowingCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetFollowingCalendarReq(), data);
        }

        public static SyncGetFollowingCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetFollowingCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Same layout as SyncGetFollowingCalendarResponse: result is field 1 and data, a
     * SyncGetMyCalendarRsp, is field 2.
     */
    final class SyncGetMyCalendarResponse extends
            ExtendableMessageNano<SyncGetMyCalendarResponse>
    {
        private static volatile SyncGetMyCalendarResponse[] _emptyArray;

        public static SyncGetMyCalendarResponse[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetMyCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>optional SyncGetMyCalendarRsp data = 2;</code>
         */
        public SyncGetMyCalendarRsp data;
        /**
         * <code>optional Result result = 1;</code>
         */
        public Result result;

        public SyncGetMyCalendarResponse()
        {
            clear();
        }

        public SyncGetMyCalendarResponse clear()
        {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 then field 2, each only when non-null, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (this.result != null)
            {
                output.writeMessage(1, this.result);
            }
            if (this.data != null)
            {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.result != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public SyncGetMyCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. A repeated occurrence merges into the
                    // existing Result.
                    case 10:
                    {
                        if (this.result == null)
                        {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited, merged into data when it is already
                    // set.
                    case 18:
                    {
                        if (this.data == null)
                        {
                            this.data = new SyncGetMyCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                }
            }
        }

        public static SyncGetMyCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetMyCalendarResponse(), data);
        }

        public static SyncGetMyCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetMyCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Same fields and parsing rules as SyncGetFollowingCalendarRsp: updateList is field 1, and
     * deleteList is field 2 in packed or unpacked form.
     */
    final class SyncGetMyCalendarRsp extends ExtendableMessageNano<SyncGetMyCalendarRsp>
    {
        private static volatile SyncGetMyCalendarRsp[] _emptyArray;

        public static SyncGetMyCalendarRsp[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetMyCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 新增更新
         * </pre>
         *
         * <code>repeated CalendarInfo update_list = 1;</code>
         */
        public CalendarInfo[] updateList;
        /**
         * <pre>
         * 删除
         * </pre>
         *
         * <code>repeated uint64 delete_list = 2;</code>
         */
        public long[] deleteList;

        public SyncGetMyCalendarRsp()
        {
            clear();
        }

        public SyncGetMyCalendarRsp clear()
        {
            this.updateList = CalendarInfo.emptyArray();
            this.deleteList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unpacked on write, one tag per value, although tag 18 packed input is accepted on
            // read.
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                for (int i = 0; i < this.deleteList.length; i++) {
                    output.writeUInt64(2, this.deleteList[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                int dataSize = 0;
                for (int i = 0; i < this.deleteList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.deleteList[i]);
                }
                size += dataSize;
                // One byte per value for tag 16, plus each value's varint length. Example: {5}
                // gives 1 + 1 = 2 bytes.
                size += 1 * this.deleteList.length;
            }
            return size;
        }

        @Override
        public SyncGetMyCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.updateList == null ? 0 : this.updateList.length;
                        CalendarInfo[] newArray = new CalendarInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.updateList, 0, newArray, 0, i);
                        }
                        // All but the last element read the following tag, which the count has
                        // shown repeats tag 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarInfo();
                        input.readMessage(newArray[i]);
                        this.updateList = newArray;
                        break;
                    }
                    case 16:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.deleteList = newArray;
                        break;
                    }
                    // Packed delete values: counted in a first pass, rewound, then read into an
                    // array sized exactly.
                    case 18:
                    {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.deleteList = newArray;
                        // Restores the outer limit only after the block has been fully consumed.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static SyncGetMyCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetMyCalendarRsp(), data);
        }

        public static SyncGetMyCalendarRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new SyncGetMyCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Same layout as SyncGetFollowingCalendarReq: repeated CalendarSyncInfo as field 1.
     */
    final class SyncGetMyCalendarReq extends ExtendableMessageNano<SyncGetMyCalendarReq>
    {
        private static volatile SyncGetMyCalendarReq[] _emptyArray;

        public static SyncGetMyCalendarReq[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetMyCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>repeated CalendarSyncInfo sync_info = 1;</code>
         */
        public CalendarSyncInfo[] syncInfo;

        public SyncGetMyCalendarReq()
        {
            clear();
        }

        public SyncGetMyCalendarReq clear()
        {
            this.syncInfo = CalendarSyncInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SyncGetMyCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. The run of consecutive entries is
                    // appended to syncInfo in one allocation.
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.syncInfo == null ? 0 : this.syncInfo.length;
                        CalendarSyncInfo[] newArray = new CalendarSyncInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.syncInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarSyncInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarSyncInfo();
                        input.readMessage(newArray[i]);
                        this.syncInfo = newArray;
                        break;
                    }
                }
            }
        }

        public static SyncGetMyCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetMyCalendarReq(), data);
        }

        public static SyncGetMyCalendarReq parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new SyncGetMyCalendarReq().mergeFrom(input);
        }
    }
}
