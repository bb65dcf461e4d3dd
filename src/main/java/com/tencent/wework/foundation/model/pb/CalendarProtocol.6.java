package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Each message here reads and writes the protobuf wire format. Numeric fields left at zero and
 * message fields left null are omitted, and readers see them as defaults.
 */
public interface CalendarProtocol {

    // 拒绝日程
    final class RejectCalendarReq extends ExtendableMessageNano<RejectCalendarReq> {

        /**
         * volatile lets the unsynchronized first null check see a fully built array.
         */
        private static volatile RejectCalendarReq[] _emptyArray;

        public static RejectCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is shared by every message type. The second null check stops two
                // threads from each creating and publishing an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程id
        public long calendarId;
        // 邀请人VId
        public long fromvid;

        public RejectCalendarReq() {
            // Starting from clear leaves every field at its default, so a fresh request with
            // nothing set encodes to zero bytes.
            clear();
        }

        public RejectCalendarReq clear() {
            calendarId = 0L;
            fromvid = 0L;
            unknownFieldData = null;
            // -1 marks the serialized size as not yet computed, so a size cached before clear is
            // not reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero ID is never written, so a receiver cannot tell calendarId 0 from an absent
            // field.
            if (this.calendarId != 0L) {
                // A negative long is written as a ten-byte unsigned varint, and readUInt64 returns
                // the same negative long. IDs above Long.MAX_VALUE therefore round-trip but must
                // be compared as unsigned.
                output.writeUInt64(1, this.calendarId);
            }
            if (this.fromvid != 0L) {
                output.writeUInt64(2, this.fromvid);
            }
            // Unknown fields are appended after the known ones. A message passed through unchanged
            // keeps them, possibly in a different position than received.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must test the same conditions as writeTo. When the message is nested, this size
            // becomes its length prefix, so any mismatch corrupts the enclosing message. Example:
            // calendarId 300 costs one tag byte plus two varint bytes, 3 in all.
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            if (this.fromvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.fromvid);
            }
            return size;
        }

        @Override
        public RejectCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Case labels are raw wire tags, the field number shifted left three bits plus the
                // wire type. 8 is field 1 as a varint and 16 is field 2 as a varint. Renumbering a
                // field means changing the tag here and the number passed to writeUInt64 and
                // computeUInt64Size together.
                switch (tag) {
                    // readTag gives 0 once the input is used up, and that is the normal way out of
                    // the loop.
                    case 0:
                        return this;
                    default:
                        // Tags not matched above are kept in unknownFieldData, so super.writeTo
                        // sends them on again. storeUnknownField returns false on an end-group
                        // tag, which ends this message early.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Putting default ahead of the numbered cases does not change matching,
                    // because Java checks every case label before falling to default.
                    case 8:
                        this.calendarId = input.readUInt64();
                        break;
                    case 16:
                        this.fromvid = input.readUInt64();
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on truncated or malformed bytes. Fields absent
         * from the data keep their defaults.
         */
        public static RejectCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectCalendarReq(), data);
        }

        /**
         * Reads until the end of input or an end-group tag. When this message is embedded in other
         * data, the stream must already be limited to this message's bytes.
         */
        public static RejectCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new RejectCalendarReq().mergeFrom(input);
        }
    }

    final class RejectCalendarRsp extends ExtendableMessageNano<RejectCalendarRsp> {

        private static volatile RejectCalendarRsp[] _emptyArray;

        public static RejectCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RejectCalendarRsp() {
            clear();
        }

        /**
         * The only state to reset is what the base class holds.
         */
        public RejectCalendarRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public RejectCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // No fields are declared, so every tag lands in unknownFieldData and the inherited
            // writeTo writes it back.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RejectCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectCalendarRsp(), data);
        }

        public static RejectCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new RejectCalendarRsp().mergeFrom(input);
        }
    }

    // Join日程
    final class JoinCalendarReq extends ExtendableMessageNano<JoinCalendarReq> {

        private static volatile JoinCalendarReq[] _emptyArray;

        public static JoinCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程id
        public long calendarId;

        public JoinCalendarReq() {
            clear();
        }

        public JoinCalendarReq clear() {
            calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // calendarId 0 is not sent. A join request left at its default carries no ID at all.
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
        public JoinCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.calendarId = input.readUInt64();
                        break;
                }
            }
        }

        public static JoinCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoinCalendarReq(), data);
        }

        public static JoinCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoinCalendarReq().mergeFrom(input);
        }
    }

    final class JoinCalendarRsp extends ExtendableMessageNano<JoinCalendarRsp> {

        private static volatile JoinCalendarRsp[] _emptyArray;

        public static JoinCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoinCalendarRsp() {
            clear();
        }

        public JoinCalendarRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public JoinCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static JoinCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoinCalendarRsp(), data);
        }

        public static JoinCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoinCalendarRsp().mergeFrom(input);
        }
    }

    // 删除日程
    final class DeleteCalendarReq extends ExtendableMessageNano<DeleteCalendarReq> {

        private static volatile DeleteCalendarReq[] _emptyArray;

        public static DeleteCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程id
        public long calendarId;

        public DeleteCalendarReq() {
            clear();
        }

        public DeleteCalendarReq clear() {
            calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // As in the other requests, a zero calendarId produces an empty message.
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
        public DeleteCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        this.calendarId = input.readUInt64();
                        break;
                }
            }
        }

        public static DeleteCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteCalendarReq(), data);
        }

        public static DeleteCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DeleteCalendarReq().mergeFrom(input);
        }
    }

    final class DeleteCalendarRsp extends ExtendableMessageNano<DeleteCalendarRsp> {

        private static volatile DeleteCalendarRsp[] _emptyArray;

        public static DeleteCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteCalendarRsp() {
            clear();
        }

        public DeleteCalendarRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public DeleteCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DeleteCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteCalendarRsp(), data);
        }

        public static DeleteCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DeleteCalendarRsp().mergeFrom(input);
        }
    }

    // 修改日程
    final class ModifyCalendarReq extends ExtendableMessageNano<ModifyCalendarReq> {

        private static volatile ModifyCalendarReq[] _emptyArray;

        public static ModifyCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程信息
        public CalendarInfo calendar;

        public ModifyCalendarReq() {
            clear();
        }

        public ModifyCalendarReq clear() {
            calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A null calendar omits field 1 entirely. An empty CalendarInfo is still written as a
            // tag and a zero length, two bytes.
            if (this.calendar != null) {
                output.writeMessage(1, this.calendar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize counts the tag, the length prefix and the nested body, so it must
            // use the same null check as writeTo.
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            return size;
        }

        @Override
        public ModifyCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 10 is field 1 with the length-delimited wire type.
                    case 10:
                        // A repeated field 1 is merged into the existing CalendarInfo rather than
                        // replacing it, following protobuf merge rules.
                        if (this.calendar == null) {
                            this.calendar = new CalendarInfo();
                        }
                        input.readMessage(this.calendar);
                        break;
                }
            }
        }

        public static ModifyCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyCalendarReq(), data);
        }

        public static ModifyCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModifyCalendarReq().mergeFrom(input);
        }
    }

    final class ModifyCalendarRsp extends ExtendableMessageNano<ModifyCalendarRsp> {

        private static volatile ModifyCalendarRsp[] _emptyArray;

        public static ModifyCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // version
        public int version;

        public ModifyCalendarRsp() {
            clear();
        }

        public ModifyCalendarRsp clear() {
            version = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // version 0 is not written, so a reply carrying version 0 cannot be told apart from
            // one with no version.
            if (this.version != 0) {
                // version is sent as uint32. A negative int takes five bytes, and readUInt32
                // returns it as the same negative int, so values from 2^31 up must be treated as
                // unsigned.
                output.writeUInt32(1, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
            }
            return size;
        }

        @Override
        public ModifyCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 8 is field 1 as a varint, matching the number used in writeTo.
                    case 8:
                        this.version = input.readUInt32();
                        break;
                }
            }
        }

        public static ModifyCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyCalendarRsp(), data);
        }

        public static ModifyCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModifyCalendarRsp().mergeFrom(input);
        }
    }

    final class DeleteCalendarResponse extends ExtendableMessageNano<DeleteCalendarResponse> {

        private static volatile DeleteCalendarResponse[] _emptyArray;

        public static DeleteCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 结果
        public Result result;
        // data
        public DeleteCalendarRsp data;

        public DeleteCalendarResponse() {
            clear();
        }

        public DeleteCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // result and data are independent. Either may be null after parsing if the sender left
            // it out, so readers check both before use.
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }
            // data is written after result so that fields go out in ascending field-number order.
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
        public DeleteCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 10 is field 1 and 18 is field 2, both length-delimited.
                    case 10:
                        // A second result field in the input merges into the first instead of
                        // replacing it.
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        // data is created only when field 2 appears. An empty nested message still
                        // yields a non-null DeleteCalendarRsp.
                        if (this.data == null) {
                            this.data = new DeleteCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static DeleteCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteCalendarResponse(), data);
        }

        public static DeleteCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DeleteCalendarResponse().mergeFrom(input);
        }
    }

    final class ModifyCalendarResponse extends ExtendableMessageNano<ModifyCalendarResponse> {

        private static volatile ModifyCalendarResponse[] _emptyArray;

        public static ModifyCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 错误信息
        public Result result;
        // data
        public ModifyCalendarRsp data;

        public ModifyCalendarResponse() {
            clear();
        }

        public ModifyCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // result and data may each be null. An absent field is skipped rather than written
            // empty.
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
        public ModifyCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 10 is field 1 and 18 is field 2, both length-delimited. A repeat merges into
                    // the instance already present.
                    case 10:
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        // data is created only when field 2 appears, so a reply with only result
                        // leaves data null and version unread.
                        if (this.data == null) {
                            this.data = new ModifyCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static ModifyCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyCalendarResponse(), data);
        }

        public static ModifyCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModifyCalendarResponse().mergeFrom(input);
        }
    }

    // join日程
    final class JoinCalendarResponse extends ExtendableMessageNano<JoinCalendarResponse> {

        private static volatile JoinCalendarResponse[] _emptyArray;

        public static JoinCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 结果
        public Result result;
        // data
        public JoinCalendarRsp data;

        public JoinCalendarResponse() {
            clear();
        }

        public JoinCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Either field may be null. Only the ones present are written, field 1 first.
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
        public JoinCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 10 is field 1 and 18 is field 2, both length-delimited. A repeat merges into
                    // the existing instance.
                    case 10:
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        // JoinCalendarRsp declares no fields, so everything inside field 2 is held
                        // as unknown data.
                        if (this.data == null) {
                            this.data = new JoinCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static JoinCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoinCalendarResponse(), data);
        }

        public static JoinCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoinCalendarResponse().mergeFrom(input);
        }
    }
}
