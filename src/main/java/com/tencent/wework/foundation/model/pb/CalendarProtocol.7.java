package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Each nested class is a message codec for the calendar protocol. A field is written to the wire
 * only when it differs from its default (0, "" or null). A field explicitly set to zero or empty
 * therefore reads back the same as an absent one.
 */
public interface CalendarProtocol {

    /**
     * Envelope for the create-calendar reply. It pairs the common Result (field 1) with the
     * payload (field 2). Either can be null after parsing if the sender left it out.
     */
    final class CreateCalendarResponse extends ExtendableMessageNano<CreateCalendarResponse> {

        /**
         * .CreateCalendarRsp data = 2;
         */
        public CreateCalendarRsp data;

        /**
         * .Result result = 1;
         */
        public Result result;

        /**
         * Volatile so that the double-checked initialisation below publishes a fully built array
         * to other threads.
         */
        private static volatile CreateCalendarResponse[] _emptyArray;

        public static CreateCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The shared lock guarantees only one zero-length array is ever stored. Racing
                // callers all get the same instance.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCalendarResponse() {
            clear();
        }

        /**
         * Resets every field to its default and drops unknown fields. It leaves the object as if
         * freshly constructed, so it can be reused before a new mergeFrom.
         */
        public CreateCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of returning a value from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are emitted in ascending field-number order. This must match
            // computeSerializedSize field for field, or the written length and the bytes will
            // disagree.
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
            // Starts from the size of any preserved unknown fields, so those still count when the
            // message is re-serialized.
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
        public CreateCalendarResponse mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag is (field number << 3) | wire type. For example, 10 = (1 << 3) | 2 is
                // field 1 as a length-delimited message.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, so parsing ends normally here.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are kept in unknownFieldData and written back out by
                        // super.writeTo. A false return ends parsing at a group-end tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // (1 << 3) | 2, the length-delimited Result for field 1.
                    case 10: {
                        // An existing Result is reused, not replaced. A second occurrence of field
                        // 1, or a mergeFrom onto a populated object, merges into it field by
                        // field.
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }

                    // 18 = (2 << 3) | 2, the nested CreateCalendarRsp for field 2. It merges into
                    // any existing instance, as with field 1.
                    case 18: {
                        if (this.data == null) {
                            this.data = new CreateCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh message and fills it from the whole array. Malformed or truncated bytes
         * surface as InvalidProtocolBufferNanoException.
         */
        public static CreateCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCalendarResponse(), data);
        }

        public static CreateCalendarResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CreateCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Payload of the create reply: just the new calendar's id.
     */
    final class CreateCalendarRsp extends ExtendableMessageNano<CreateCalendarRsp> {

        /**
         * uint64 calendar_id = 1;
         */
        public long calendarId;

        private static volatile CreateCalendarRsp[] _emptyArray;

        public static CreateCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCalendarRsp() {
            clear();
        }

        public CreateCalendarRsp clear() {
            this.calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A calendarId of 0 is never written, so a receiver cannot tell an id of 0 from a
            // missing one.
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            return size;
        }

        @Override
        public CreateCalendarRsp mergeFrom(CodedInputByteBufferNano input)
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
                    // 8 = (1 << 3) | 0, a varint. The unsigned 64-bit value is held in a signed
                    // long, so ids at or above 2^63 appear negative but round-trip unchanged.
                    case 8: {
                        this.calendarId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static CreateCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCalendarRsp(), data);
        }

        public static CreateCalendarRsp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CreateCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Request carrying the calendar to create. A null calendar is sent as an empty message.
     */
    final class CreateCalendarReq extends ExtendableMessageNano<CreateCalendarReq> {

        /**
         * .CalendarInfo calendar = 1;
         */
        public CalendarInfo calendar;

        private static volatile CreateCalendarReq[] _emptyArray;

        public static CreateCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCalendarReq() {
            clear();
        }

        public CreateCalendarReq clear() {
            this.calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.calendar != null) {
                output.writeMessage(1, this.calendar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            return size;
        }

        @Override
        public CreateCalendarReq mergeFrom(CodedInputByteBufferNano input)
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
                    case 10: {
                        if (this.calendar == null) {
                            this.calendar = new CalendarInfo();
                        }
                        input.readMessage(this.calendar);
                        break;
                    }
                }
            }
        }

        public static CreateCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCalendarReq(), data);
        }

        public static CreateCalendarReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CreateCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Label shown on a calendar entry: a name and a colour value.
     */
    final class CalendarLabel extends ExtendableMessageNano<CalendarLabel> {

        /**
         * uint32 label_color = 2;
         */
        public int labelColor;

        /**
         * string label_name = 1;
         */
        public String labelName;

        private static volatile CalendarLabel[] _emptyArray;

        public static CalendarLabel[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarLabel() {
            clear();
        }

        public CalendarLabel clear() {
            // Strings default to "" and must not be set to null. writeTo and computeSerializedSize
            // call equals on them and would throw.
            this.labelName = "";
            this.labelColor = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.labelName.equals("")) {
                output.writeString(1, this.labelName);
            }
            if (this.labelColor != 0) {
                output.writeUInt32(2, this.labelColor);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.labelName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.labelName);
            }
            if (this.labelColor != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.labelColor);
            }
            return size;
        }

        @Override
        public CalendarLabel mergeFrom(CodedInputByteBufferNano input)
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
                    case 10: {
                        this.labelName = input.readString();
                        break;
                    }
                    // 16 = (2 << 3) | 0. The uint32 is kept in an int, so values at or above 2^31
                    // read as negative. They are still written back as the same 32-bit varint.
                    case 16: {
                        this.labelColor = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static CalendarLabel parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarLabel(), data);
        }

        public static CalendarLabel parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CalendarLabel().mergeFrom(input);
        }
    }

    /**
     * Full calendar record. The repeated id lists (participant, rejecter) are written one tag per
     * element but accepted on input in either unpacked or packed form.
     */
    final class CalendarInfo extends ExtendableMessageNano<CalendarInfo> {

        /**
         * The only privacy values mergeFrom accepts. Any other value read for field 8 is dropped.
         */
        public static final int CALENDAR_PRIVATE = 1;

        public static final int CALENDAR_PUBLIC = 0;

        /**
         * uint64 calendar_id = 1;
         */
        public long calendarId;

        /**
         * uint64 corpid = 11;
         */
        public long corpid;

        /**
         * uint64 creator = 2;
         */
        public long creator;

        /**
         * uint32 end_time = 6;
         */
        public int endTime;

        /**
         * .CalendarLabel label = 4;
         */
        public CalendarLabel label;

        /**
         * repeated uint64 participant = 9;
         */
        public long[] participant;

        /**
         * int32 privacy = 8; CALENDAR_PUBLIC or CALENDAR_PRIVATE
         */
        public int privacy;

        /**
         * repeated uint64 rejecter = 13;
         */
        public long[] rejecter;

        /**
         * string remark = 10;
         */
        public String remark;

        /**
         * uint32 remind_time = 7;
         */
        public int remindTime;

        /**
         * uint32 start_time = 5;
         */
        public int startTime;

        /**
         * string topic = 3;
         */
        public String topic;

        /**
         * uint32 version = 12;
         */
        public int version;

        private static volatile CalendarInfo[] _emptyArray;

        public static CalendarInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarInfo() {
            clear();
        }

        /**
         * The arrays reset to the shared empty array rather than null, so a cleared record
         * serializes with no participant or rejecter entries.
         */
        public CalendarInfo clear() {
            this.calendarId = 0L;
            this.creator = 0L;
            this.topic = "";
            this.label = null;
            this.startTime = 0;
            this.endTime = 0;
            this.remindTime = 0;
            this.privacy = 0;
            this.participant = WireFormatNano.EMPTY_LONG_ARRAY;
            this.remark = "";
            this.corpid = 0L;
            this.version = 0;
            this.rejecter = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            if (this.creator != 0L) {
                output.writeUInt64(2, this.creator);
            }
            if (!this.topic.equals("")) {
                output.writeString(3, this.topic);
            }
            if (this.label != null) {
                output.writeMessage(4, this.label);
            }
            if (this.startTime != 0) {
                output.writeUInt32(5, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeUInt32(6, this.endTime);
            }
            if (this.remindTime != 0) {
                output.writeUInt32(7, this.remindTime);
            }
            if (this.privacy != 0) {
                output.writeInt32(8, this.privacy);
            }
            // Written unpacked: one field-9 tag before every element. Readers must handle tag 72,
            // not only the packed tag 74.
            if (this.participant != null && this.participant.length > 0) {
                for (int i = 0; i < this.participant.length; i++) {
                    output.writeUInt64(9, this.participant[i]);
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(10, this.remark);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(11, this.corpid);
            }
            if (this.version != 0) {
                output.writeUInt32(12, this.version);
            }
            if (this.rejecter != null && this.rejecter.length > 0) {
                for (int i = 0; i < this.rejecter.length; i++) {
                    output.writeUInt64(13, this.rejecter[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            if (this.creator != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.creator);
            }
            if (!this.topic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.topic);
            }
            if (this.label != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.label);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.endTime);
            }
            if (this.remindTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.remindTime);
            }
            if (this.privacy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.privacy);
            }
            // Size of the unpacked list is the sum of each element's varint length plus one tag
            // byte per element.
            if (this.participant != null && this.participant.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.participant.length; i++) {
                    dataSize +=
                            CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.participant[i]);
                }
                size += dataSize;
                // Tag 72 is below 128, so its varint is exactly one byte. For participant {5,
                // 300}: 1 + 2 data bytes + 2 tag bytes = 5. A field number above 15 would need a
                // two-byte tag and break this constant.
                size += 1 * this.participant.length;
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.remark);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.corpid);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.version);
            }
            if (this.rejecter != null && this.rejecter.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.rejecter.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.rejecter[i]);
                }
                size += dataSize;
                // Tag 104 also fits in one byte, hence the factor of 1, as for participant.
                size += 1 * this.rejecter.length;
            }
            return size;
        }

        @Override
        public CalendarInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 8: {
                        this.calendarId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.creator = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.topic = input.readString();
                        break;
                    }
                    case 34: {
                        if (this.label == null) {
                            this.label = new CalendarLabel();
                        }
                        input.readMessage(this.label);
                        break;
                    }
                    case 40: {
                        this.startTime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.endTime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.remindTime = input.readUInt32();
                        break;
                    }
                    // 64 = (8 << 3) | 0. An out-of-range value leaves privacy at its previous
                    // value. Unlike unknown tags, it is not kept in unknownFieldData, so it is
                    // lost on re-serialization.
                    case 64: {
                        int value = input.readInt32();
                        switch (value) {
                            case CALENDAR_PUBLIC:
                            case CALENDAR_PRIVATE:
                                this.privacy = value;
                                break;
                        }
                        break;
                    }
                    // 72 = (9 << 3) | 0: one or more unpacked participant ids in a row.
                    case 72: {
                        // Counts how many consecutive tag-72 entries follow, including the one
                        // just read, then rewinds. The result is at least 1, which the last read
                        // below relies on.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i = this.participant == null ? 0 : this.participant.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.participant, 0, newArray, 0, i);
                        }
                        // Appends after any existing ids, so merging twice accumulates entries and
                        // does not replace them. Each pass reads a value, then consumes the next
                        // repeated tag.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        // The final element is read without consuming a tag, leaving the following
                        // tag for the outer loop's readTag.
                        newArray[i] = input.readUInt64();
                        this.participant = newArray;
                        break;
                    }
                    // 74 = (9 << 3) | 2: participant ids packed into one length-delimited block.
                    case 74: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // First pass only counts varints up to the block's limit, so the array can
                        // be sized exactly. An empty block yields zero new elements.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds to the start of the block so the second pass re-reads the same
                        // values into the array.
                        input.rewindToPosition(startPos);
                        int i = this.participant == null ? 0 : this.participant.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.participant, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        this.participant = newArray;
                        // Restores the outer limit. It must come after every element is read, or
                        // reads could run past the block into the next field.
                        input.popLimit(limit);
                        break;
                    }
                    case 82: {
                        this.remark = input.readString();
                        break;
                    }
                    case 88: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 96: {
                        this.version = input.readUInt32();
                        break;
                    }
                    // 104 = (13 << 3) | 0: unpacked rejecter ids. Same count, append and
                    // final-read rules as field 9.
                    case 104: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                        int i = this.rejecter == null ? 0 : this.rejecter.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.rejecter, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.rejecter = newArray;
                        break;
                    }
                    // 106 = (13 << 3) | 2: packed rejecter ids. Counted, rewound and appended as
                    // for field 9.
                    case 106: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.rejecter == null ? 0 : this.rejecter.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.rejecter, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        this.rejecter = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh CalendarInfo from the whole array. Repeated fields start empty here, so
         * nothing accumulates from earlier data.
         */
        public static CalendarInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarInfo(), data);
        }

        public static CalendarInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CalendarInfo().mergeFrom(input);
        }
    }

    /**
     * 通用Result定义
     */
    final class Result extends ExtendableMessageNano<Result> {

        /**
         * int32 errcode = 1;
         */
        public int errcode;

        /**
         * string message = 2;
         */
        public String message;

        /**
         * Shared empty array for Result, lazily created under the same lock as the other messages.
         */
        private static volatile Result[] _emptyArray;

        public static Result[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result() {
            clear();
        }

        public Result clear() {
            this.errcode = 0;
            this.message = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // An errcode of 0 is never written, so a Result carrying 0 and an empty message
            // serializes to no bytes at all.
            if (this.errcode != 0) {
                output.writeInt32(1, this.errcode);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.errcode);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public Result mergeFrom(CodedInputByteBufferNano input)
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
                    case 8: {
                        this.errcode = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                }
            }
        }

        public static Result parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Result(), data);
        }

        public static Result parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new Result().mergeFrom(input);
        }
    }
}
