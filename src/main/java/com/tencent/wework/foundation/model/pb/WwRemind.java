/*
 * Holds two protobuf nano message types for reminders: Remind, which is set on a message, and
 * Alert, which is raised when one comes due. Each keeps plain public fields, and the constructor
 * calls clear() to set the protobuf defaults. writeTo and computeSerializedSize emit only fields
 * that differ from their defaults, and both must test the same conditions. mergeFrom reads tags
 * until the input or its enclosing limit ends, and hands tags it does not know to the base class.
 * The library's serializer computes the size before it calls writeTo, and each static parseFrom
 * builds a fresh instance and merges into it. Both types number seven fields 1 to 7, with content
 * at 3 and conversationid at 4, but fields 5 to 7 differ between them.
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

/** Reminders the member sets on messages, and their alerts. */
public interface WwRemind {

    /** A reminder on a message. */
    public static final class Remind extends ExtendableMessageNano<Remind> {
        /**
         * One zero-length array per class. It is created on the first call to emptyArray() and
         * then reused. The field is volatile so that the double-checked locking there publishes
         * the finished array to other threads.
         */
        private static volatile Remind[] _emptyArray;
        public byte[] content;
        /**
         * conversationid and messageid are uint64 fields 4 and 5 stored in signed longs. A value
         * at or above 2^63 shows as negative here but still encodes as the same ten-byte varint.
         */
        public long conversationid;
        /**
         * convtype is an int32 field 6. A negative value is legal, but it is sign-extended and
         * costs a ten-byte varint on the wire.
         */
        public int convtype;
        public boolean hasConfirm;
        public long messageid;
        /**
         * remindId is uint64 field 1 and remindStamp is int32 field 2. Each is left off the wire
         * when it is 0, so a zero cannot be told apart from an unset value after a round trip.
         */
        public long remindId;
        public int remindStamp;

        /**
         * The lock is taken only while the array is still null, and the second check under the
         * lock stops racing callers from each making one. InternalNano.LAZY_INIT_LOCK is a single
         * lock shared by every nano message class.
         */
        public static Remind[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Remind[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Remind() {
            clear();
        }

        /**
         * Returns this so calls can be chained. Setting unknownFieldData to null discards
         * unrecognised fields kept by an earlier parse. cachedSize = -1 forces the next size query
         * to recompute instead of reusing a stale value.
         */
        public Remind clear() {
            this.remindId = 0L;
            this.remindStamp = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.conversationid = 0L;
            this.messageid = 0L;
            this.convtype = 0;
            this.hasConfirm = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 7, and a field equal to its default is skipped. A
         * freshly cleared Remind therefore writes no bytes at all.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.remindId != 0) {
                output.writeUInt64(1, this.remindId);
            }
            if (this.remindStamp != 0) {
                output.writeInt32(2, this.remindStamp);
            }
            // Arrays.equals compares content, so any zero-length content is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.content);
            }
            if (this.conversationid != 0) {
                output.writeUInt64(4, this.conversationid);
            }
            if (this.messageid != 0) {
                output.writeUInt64(5, this.messageid);
            }
            if (this.convtype != 0) {
                output.writeInt32(6, this.convtype);
            }
            if (this.hasConfirm) {
                output.writeBool(7, this.hasConfirm);
            }
            // Unknown fields kept by mergeFrom are written after the known ones, so they survive a
            // parse followed by a reserialize.
            super.writeTo(output);
        }

        /**
         * Must test exactly what writeTo tests, because an enclosing message writes this message's
         * length from this value. Example: remindId 1, a 4-byte content and hasConfirm true give 2
         * + 6 + 2 = 10 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.remindId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remindId);
            }
            if (this.remindStamp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.remindStamp);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
            }
            if (this.conversationid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.conversationid);
            }
            if (this.messageid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.messageid);
            }
            if (this.convtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.convtype);
            }
            if (this.hasConfirm) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.hasConfirm);
            }
            return size;
        }

        /**
         * A tag is field number × 8 + wire type. Tags 8 and 16 are fields 1 and 2 as varints, 26
         * is field 3 as length-delimited, and so on up to 56 for field 7. A field seen twice keeps
         * its last value. readTag returns 0 at the end of the input or of the enclosing limit,
         * which ends the loop.
         */
        public Remind mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.remindId = input.readUInt64();
                } else if (tag == 16) {
                    this.remindStamp = input.readInt32();
                } else if (tag == 26) {
                    this.content = input.readBytes();
                } else if (tag == 32) {
                    this.conversationid = input.readUInt64();
                } else if (tag == 40) {
                    this.messageid = input.readUInt64();
                } else if (tag == 48) {
                    this.convtype = input.readInt32();
                } else if (tag == 56) {
                    this.hasConfirm = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Merges a whole buffer into a new Remind. Malformed input, or input that stops at an
         * end-group tag instead of its end, throws InvalidProtocolBufferNanoException.
         */
        public static Remind parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Remind(), data);
        }

        /**
         * Reads from a stream that is already positioned, until its end or its current limit. It
         * does not check how parsing stopped.
         */
        public static Remind parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Remind().mergeFrom(input);
        }
    }

    /** A reminder that comes due on a message. */
    public static final class Alert extends ExtendableMessageNano<Alert> {
        private static volatile Alert[] _emptyArray;
        /**
         * alertStamp is an int32 field 2, the same number that Remind uses for remindStamp.
         */
        public int alertStamp;
        public byte[] content;
        public long conversationid;
        /**
         * convtype is field 5 here, where Remind has messageid. conversationid keeps field 4 as in
         * Remind, so the two layouts match only up to field 4.
         */
        public int convtype;
        /**
         * hasReached and isEditable are bool fields 6 and 7, written only when true.
         */
        public boolean hasReached;
        public boolean isEditable;
        /**
         * msgId is uint64 field 1, held in a signed long.
         */
        public long msgId;

        public static Alert[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Alert[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Alert() {
            clear();
        }

        /**
         * Resets all seven fields and drops stored unknown data. cachedSize -1 marks the size as
         * stale.
         */
        public Alert clear() {
            this.msgId = 0L;
            this.alertStamp = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.conversationid = 0L;
            this.convtype = 0;
            this.hasReached = false;
            this.isEditable = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 7 in order. A cleared Alert writes no bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgId != 0) {
                output.writeUInt64(1, this.msgId);
            }
            if (this.alertStamp != 0) {
                output.writeInt32(2, this.alertStamp);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.content);
            }
            if (this.conversationid != 0) {
                output.writeUInt64(4, this.conversationid);
            }
            if (this.convtype != 0) {
                output.writeInt32(5, this.convtype);
            }
            if (this.hasReached) {
                output.writeBool(6, this.hasReached);
            }
            if (this.isEditable) {
                output.writeBool(7, this.isEditable);
            }
            super.writeTo(output);
        }

        /**
         * Example: msgId 300 needs a two-byte varint and isEditable true adds a tag and one byte,
         * so the size is 3 + 2 = 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgId);
            }
            if (this.alertStamp != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.alertStamp);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
            }
            if (this.conversationid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.conversationid);
            }
            if (this.convtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.convtype);
            }
            if (this.hasReached) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.hasReached);
            }
            if (this.isEditable) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.isEditable);
            }
            return size;
        }

        /**
         * Tag 40 is field 5 as a varint and is read into convtype; 48 and 56 are the two bools.
         * The same tags in Remind fill different fields.
         */
        public Alert mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.msgId = input.readUInt64();
                } else if (tag == 16) {
                    this.alertStamp = input.readInt32();
                } else if (tag == 26) {
                    this.content = input.readBytes();
                } else if (tag == 32) {
                    this.conversationid = input.readUInt64();
                } else if (tag == 40) {
                    this.convtype = input.readInt32();
                } else if (tag == 48) {
                    this.hasReached = input.readBool();
                } else if (tag == 56) {
                    this.isEditable = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes, or when the buffer stops
         * at an end-group tag.
         */
        public static Alert parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Alert(), data);
        }

        public static Alert parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Alert().mergeFrom(input);
        }
    }
}
