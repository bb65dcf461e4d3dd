package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/*
 * Nested protobuf message types for calendar following and calendar label requests and
 * responses, each with serialization, size computation, merging and parsing helpers.
 */
public interface CalendarProtocol {
    /**
     * Request carrying only corpid, as uint64 field 1.
     */
    public final class GetCalendarLabelReq extends ExtendableMessageNano<GetCalendarLabelReq>
    {
        /**
         * Shared zero-length array, built once on first use; having no elements, one instance
         * serves every caller.
         */
        private static volatile GetCalendarLabelReq[] _emptyArray;
        public long corpid;

        public static GetCalendarLabelReq[] emptyArray() {
            // Double-checked lazy initialisation under the library-wide lock. The field is
            // volatile, so a thread that skips the lock still sees a fully built array.
            if (CalendarProtocol.GetCalendarLabelReq._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarLabelReq._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarLabelReq._emptyArray = new GetCalendarLabelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields start at their defaults through clear(), the same state a parse begins from.
         */
        public GetCalendarLabelReq()
        {
            clear();
        }

        public GetCalendarLabelReq clear() {
            this.corpid = 0L;
            // Clearing also drops any unknown fields kept from an earlier parse.
            this.unknownFieldData = null;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero is the default and is left off the wire, so a zero corpid and an absent one
            // parse back the same.
            if (this.corpid != 0L) {
                output.writeUInt64(1, this.corpid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the size of the kept unknown fields, so the total matches what writeTo
            // emits, including super.writeTo.
            int size = super.computeSerializedSize();
            if (this.corpid != 0L) {
                // One tag byte plus the varint: corpid 1 costs 2 bytes and corpid 300 costs 3. The
                // value is treated as unsigned, so a negative long takes the full 10-byte varint
                // plus the tag.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            return size;
        }
        @Override
        public GetCalendarLabelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag yields (field number << 3) | wire type, so 8 is field 1 as a varint. It
                // returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Fields this message does not know are kept by the base class and written
                        // back out by super.writeTo. A false result means an end-group tag, which
                        // closes this message.
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 8:
                        // The uint64 is stored in a signed long, so values above Long.MAX_VALUE
                        // appear negative here.
                        this.corpid = input.readUInt64();
                        break;
                }
            }
        }
        /**
         * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
         * Otherwise the result starts from cleared defaults and takes every field found.
         */
        public static GetCalendarLabelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarLabelReq(), data);
        }

        /**
         * Reads until the input ends or an end-group tag appears, so the input must be limited to
         * this one message.
         */
        public static GetCalendarLabelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarLabelReq().mergeFrom(input);
        }
    }

    /**
     * Response holding the repeated label list as field 1.
     */
    public final class GetCalendarLabelRsp extends ExtendableMessageNano<GetCalendarLabelRsp>
    {
        private static volatile GetCalendarLabelRsp[] _emptyArray;
        public CalendarProtocol.CalendarLabel[] labelList;

        public static GetCalendarLabelRsp[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarLabelRsp._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarLabelRsp._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarLabelRsp._emptyArray = new GetCalendarLabelRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarLabelRsp() {
            clear();
        }

        public GetCalendarLabelRsp clear() {
            // Starts as the shared empty array rather than null. writeTo still checks for null
            // because the field is public and may be set to null.
            this.labelList = CalendarProtocol.CalendarLabel.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    // Null entries are skipped here and in computeSerializedSize alike, so the
                    // computed size keeps matching the bytes written.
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
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    if (element != null) {
                        // Each element costs its tag, a length varint and its own serialized size.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }
        @Override
        public GetCalendarLabelRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag)  {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 10: {
                        // Counts how many field-1 entries follow back to back, including the one
                        // whose tag was just read, then leaves the input where it was. This lets
                        // the whole run go into one array allocation; three labels in a row give
                        // arrayLength 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);

                        // New entries are appended after any labels already held, so merging twice
                        // joins the lists instead of replacing them. With 2 labels held and a run
                        // of 3, newArray has 5 slots and reading starts at index 2.
                        int i = this.labelList == null ? 0 : this.labelList.length;
                        CalendarProtocol.CalendarLabel[] newArray = new CalendarProtocol.CalendarLabel[i + arrayLength];
                        if (i != 0) {
                            // Only references are copied; the new array holds the same element
                            // objects as the old one.
                            System.arraycopy(this.labelList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // next identical tag of the run. The last element is read after the loop
                        // without it, so the tag that follows the run is left for the outer loop.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CalendarProtocol.CalendarLabel();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new CalendarProtocol.CalendarLabel();
                        input.readMessage(newArray[i]);
                        this.labelList = newArray;
                        break;
                    }
                }
            }
        }

        public static GetCalendarLabelRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarLabelRsp(), data);
        }

        public static GetCalendarLabelRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarLabelRsp().mergeFrom(input);
        }
    }
    /**
     * Wraps a Result (field 1) and the GetCalendarLabelRsp payload (field 2). Either stays null
     * when absent from the input.
     */
    public final class GetCalendarLabelResponse extends ExtendableMessageNano<GetCalendarLabelResponse>
    {
        private static volatile GetCalendarLabelResponse[] _emptyArray;
        public CalendarProtocol.Result result;
        public CalendarProtocol.GetCalendarLabelRsp data;

        public static GetCalendarLabelResponse[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarLabelResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarLabelResponse._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarLabelResponse._emptyArray = new GetCalendarLabelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarLabelResponse() {
            clear();
        }

        public GetCalendarLabelResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != null) {
                // Nested messages are written only when set, each as tag, length and body.
                output.writeMessage(1, this.result);
            }
            if (this.data != null) {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public GetCalendarLabelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // 10 and 18 are fields 1 and 2 with the length-delimited wire type.
                    case 10:
                        // A repeated occurrence of field 1 merges into the existing Result instead
                        // of replacing it.
                        if (this.result == null) {
                            this.result = new CalendarProtocol.Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        // Likewise, a second field-2 payload merges into the existing one, so its
                        // label lists are concatenated.
                        if (this.data == null) {
                            this.data = new CalendarProtocol.GetCalendarLabelRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static GetCalendarLabelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarLabelResponse(), data);
        }

        public static GetCalendarLabelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarLabelResponse().mergeFrom(input);
        }
    }

    /**
     * Request with corpid (field 1) and the labels to set (field 2, repeated).
     */
    public final class SetCalendarLabelReq extends ExtendableMessageNano<SetCalendarLabelReq>
    {
        private static volatile SetCalendarLabelReq[] _emptyArray;
        public long corpid;
        public CalendarProtocol.CalendarLabel[] labelList;

        public static SetCalendarLabelReq[] emptyArray()
        {
            if (CalendarProtocol.SetCalendarLabelReq._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.SetCalendarLabelReq._emptyArray == null)
                    {
                        CalendarProtocol.SetCalendarLabelReq._emptyArray = new SetCalendarLabelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCalendarLabelReq() {
            clear();
        }

        public SetCalendarLabelReq clear() {
            this.corpid = 0L;
            // Same empty-array default as GetCalendarLabelRsp; an empty list writes nothing for
            // field 2.
            this.labelList = CalendarProtocol.CalendarLabel.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpid != 0L) {
                output.writeUInt64(1, this.corpid);
            }
            // Labels go out as field 2 after corpid, one length-delimited entry per non-null
            // element.
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }
        @Override
        public SetCalendarLabelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag)  {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    case 18: {
                        // Same run counting as the label lists elsewhere, here for field 2 (tag
                        // 18); new labels are appended after those already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

                        int i = this.labelList == null ? 0 : this.labelList.length;
                        CalendarProtocol.CalendarLabel[] newArray = new CalendarProtocol.CalendarLabel[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.labelList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CalendarProtocol.CalendarLabel();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new CalendarProtocol.CalendarLabel();
                        input.readMessage(newArray[i]);
                        this.labelList = newArray;
                        break;
                    }
                }
            }
        }

        public static SetCalendarLabelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetCalendarLabelReq(), data);
        }

        public static SetCalendarLabelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCalendarLabelReq().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own. Everything parsed is kept as unknown data, and writeTo and the
     * size come from the base class.
     */
    public final class SetCalendarLabelRsp extends ExtendableMessageNano<SetCalendarLabelRsp>
    {
        private static volatile SetCalendarLabelRsp[] _emptyArray;

        public static SetCalendarLabelRsp[] emptyArray()
        {
            if (CalendarProtocol.SetCalendarLabelRsp._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.SetCalendarLabelRsp._emptyArray == null)
                    {
                        CalendarProtocol.SetCalendarLabelRsp._emptyArray = new SetCalendarLabelRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCalendarLabelRsp() {
            clear();
        }

        public SetCalendarLabelRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public SetCalendarLabelRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        public static SetCalendarLabelRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetCalendarLabelRsp(), data);
        }

        public static SetCalendarLabelRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCalendarLabelRsp().mergeFrom(input);
        }
    }

    /**
     * Wraps a Result (field 1) and an empty SetCalendarLabelRsp payload (field 2). Either stays
     * null when absent.
     */
    public final class SetCalendarLabelResponse extends ExtendableMessageNano<SetCalendarLabelResponse>
    {
        private static volatile SetCalendarLabelResponse[] _emptyArray;
        public CalendarProtocol.Result result;
        public CalendarProtocol.SetCalendarLabelRsp data;

        public static SetCalendarLabelResponse[] emptyArray()
        {
            if (CalendarProtocol.SetCalendarLabelResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.SetCalendarLabelResponse._emptyArray == null)
                    {
                        CalendarProtocol.SetCalendarLabelResponse._emptyArray = new SetCalendarLabelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCalendarLabelResponse() {
            clear();
        }

        public SetCalendarLabelResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }
            if (this.data != null) {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public SetCalendarLabelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 10:
                        if (this.result == null) {
                            this.result = new CalendarProtocol.Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        if (this.data == null) {
                            this.data = new CalendarProtocol.SetCalendarLabelRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static SetCalendarLabelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetCalendarLabelResponse(), data);
        }

        public static SetCalendarLabelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCalendarLabelResponse().mergeFrom(input);
        }
    }

    /**
     * Has no fields. An empty instance serializes to zero bytes unless unknown fields were kept
     * from a parse.
     */
    public final class GetCalendarFollowingReq extends ExtendableMessageNano<GetCalendarFollowingReq>
    {
        private static volatile GetCalendarFollowingReq[] _emptyArray;

        public static GetCalendarFollowingReq[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarFollowingReq._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarFollowingReq._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarFollowingReq._emptyArray = new GetCalendarFollowingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarFollowingReq() {
            clear();
        }

        public GetCalendarFollowingReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetCalendarFollowingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        public static GetCalendarFollowingReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarFollowingReq(), data);
        }

        public static GetCalendarFollowingReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarFollowingReq().mergeFrom(input);
        }
    }

    /**
     * Response with the repeated following list as field 1.
     */
    public final class GetCalendarFollowingRsp extends ExtendableMessageNano<GetCalendarFollowingRsp>
    {
        private static volatile GetCalendarFollowingRsp[] _emptyArray;
        public CalendarProtocol.CalFollowing[] following;

        public static GetCalendarFollowingRsp[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarFollowingRsp._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarFollowingRsp._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarFollowingRsp._emptyArray = new GetCalendarFollowingRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarFollowingRsp() {
            clear();
        }

        public GetCalendarFollowingRsp clear() {
            // Starts as the shared empty array; an empty list writes nothing.
            this.following = CalendarProtocol.CalFollowing.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.following != null) && (this.following.length > 0)) {
                for (int i = 0; i < this.following.length; ++i) {
                    CalendarProtocol.CalFollowing element = this.following[i];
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
            if ((this.following != null) && (this.following.length > 0)) {
                for (int i = 0; i < this.following.length; ++i) {
                    CalendarProtocol.CalFollowing element = this.following[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }
        @Override
        public GetCalendarFollowingRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag)  {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 10: {
                        // Same run counting for field 1 of the following list; entries read here
                        // are appended after those already held.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);

                        int i = this.following == null ? 0 : this.following.length;
                        CalendarProtocol.CalFollowing[] newArray = new CalendarProtocol.CalFollowing[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.following, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CalendarProtocol.CalFollowing();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new CalendarProtocol.CalFollowing();
                        input.readMessage(newArray[i]);
                        this.following = newArray;
                        break;
                    }
                }
            }
        }

        public static GetCalendarFollowingRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarFollowingRsp(), data);
        }

        public static GetCalendarFollowingRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarFollowingRsp().mergeFrom(input);
        }
    }

    /**
     * Pairs a uint64 vid (field 1) with a selected flag (field 2). Zero and false are never
     * written, so they are indistinguishable from absent.
     */
    public final class CalFollowing extends ExtendableMessageNano<CalFollowing>
    {
        private static volatile CalFollowing[] _emptyArray;
        public long vid;
        public boolean selected;

        public static CalFollowing[] emptyArray()
        {
            if (CalendarProtocol.CalFollowing._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.CalFollowing._emptyArray == null)
                    {
                        CalendarProtocol.CalFollowing._emptyArray = new CalFollowing[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalFollowing() {
            clear();
        }

        public CalFollowing clear() {
            this.vid = 0L;
            this.selected = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            // false is the default and is not written, so only true costs bytes: one tag byte and
            // one value byte.
            if (this.selected) {
                output.writeBool(2, this.selected);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.selected) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.selected);
            }
            return size;
        }
        @Override
        public CalFollowing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    // 16 is field 2 as a varint; readBool treats any nonzero value as true.
                    case 16:
                        this.selected = input.readBool();
                        break;
                }
            }
        }

        public static CalFollowing parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalFollowing(), data);
        }

        public static CalFollowing parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CalFollowing().mergeFrom(input);
        }
    }
}
