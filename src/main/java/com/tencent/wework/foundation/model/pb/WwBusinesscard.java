/*
 * Serializes and parses a family of protobuf nano messages, each a nested class of mutable public
 * fields with clear(), writeTo(), computeSerializedSize(), mergeFrom() and two parseFrom() entry
 * points. clear() puts every field at its default. Both writers walk the fields in field-number
 * order and leave out any singular field still at that default, so the size pass and the write
 * pass must test exactly the same conditions. mergeFrom() loops over tags until the input ends: it
 * fills known fields, appends to repeated ones and hands anything else to the base class, which
 * keeps it as unknown data. Small messages such as BusinessCardId, SharedCardCommentId,
 * SharedUserInfo, ImageInfo and FieldCoordinate are reused as sub-messages, so reading or writing
 * an outer message recurses into them through readMessage and writeMessage. Three extensions on
 * SharedBusinessCard and a set of plain int constants close the interface.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves as a namespace. Everything nested in an interface is implicitly public and static, so
 * each message class is reached as WwBusinesscard.Name, and the trailing fields are static final
 * values shared by all callers.
 */
public interface WwBusinesscard {

    /**
     * Wraps a list of SharedCardComment messages under field 1 and nothing else, so an empty list
     * serializes to no bytes apart from any unknown fields kept from an earlier parse.
     */
    public static final class SharedCardCommentList extends
            ExtendableMessageNano<SharedCardCommentList> {

        /**
         * Holds the single zero-length array handed out by emptyArray(). It is volatile so that a
         * thread reading it outside the lock sees a fully constructed array.
         */
        private static volatile SharedCardCommentList[] _emptyArray;

        /**
         * Uses double-checked lazy initialisation. The first null test avoids taking
         * InternalNano.LAZY_INIT_LOCK once the array exists, and the second test under the lock
         * stops two racing threads from each creating one. Sharing one empty instance is harmless
         * because a zero-length array has no slots to change.
         */
        public static SharedCardCommentList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SharedCardCommentList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty array from SharedCardComment.emptyArray() rather than null.
         * mergeFrom replaces it with a longer copy and never writes into it, so the shared
         * instance stays empty.
         */
        public WwBusinesscard.SharedCardComment[] comment;

        /**
         * Delegates to clear(), so a fresh message and a cleared one are in the same state.
         */
        public SharedCardCommentList() {
            clear();
        }

        /**
         * Resets every field and returns this for chaining. Setting unknownFieldData to null drops
         * unknown fields and extension values from a previous parse, and setting cachedSize to -1
         * forces the next size query to recompute instead of trusting a stale figure.
         */
        public SharedCardCommentList clear() {
            comment = SharedCardComment.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one tag-10 record per non-null element, in array order. A null slot is
            // skipped here and in computeSerializedSize alike, so the computed size still matches
            // the bytes.
            if ((comment != null) && (comment.length > 0)) {
                for (int i = 0; i < comment.length; i++) {
                    final WwBusinesscard.SharedCardComment element = comment[i];
                    if (element != null) {
                        // writeMessage emits tag 10, then the element's cached size as a length
                        // varint, then the element's fields. That cached size is refreshed by the
                        // size pass, so changing an element between sizing and writing would leave
                        // its length prefix out of date.
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields and extension values are written last, after all known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base size covers kept unknown fields and extensions, which matches the
            // super.writeTo call at the end of writeTo.
            int size = super.computeSerializedSize();
            if ((comment != null) && (comment.length > 0)) {
                for (int i = 0; i < comment.length; i++) {
                    final WwBusinesscard.SharedCardComment element = comment[i];
                    if (element != null) {
                        // Each element costs a tag byte, a length varint and its body. A 20-byte
                        // comment adds 1 + 1 + 20 = 22, while a 200-byte one adds 1 + 2 + 200 =
                        // 203, because a length over 127 needs a second varint byte.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SharedCardCommentList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the input runs out or an end-group tag appears. Tags may arrive in any
            // order and a field may repeat.
            while (true) {
                // readTag returns 0 at the end of input, which case 0 turns into a normal return.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    default:
                        // Unrecognised tags are skipped and their bytes kept so that writeTo can
                        // pass them on. storeUnknownField returns false only for an end-group tag,
                        // and that ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;

                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form
                    // used for sub-messages.
                    case 10:
                        // Looks ahead to count how many tag-10 records run back to back, including
                        // the one just read, then rewinds. For example, three adjacent comments
                        // give 3, so the array grows once for the whole run instead of once per
                        // element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing elements are kept, so merging further input appends to the list
                        // rather than replacing it.
                        int i = comment == null ? 0 : comment.length;
                        final WwBusinesscard.SharedCardComment[] newArray = new WwBusinesscard.SharedCardComment[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(comment, 0, newArray, 0, i);
                        }
                        // Reads every new element except the last, consuming the following tag 10
                        // after each one. The last element is read outside the loop so that the
                        // tag after it is left for the next readTag. With 2 old elements and a run
                        // of 3, slots 2 and 3 are filled here and slot 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwBusinesscard.SharedCardComment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwBusinesscard.SharedCardComment();
                        input.readMessage(newArray[i]);
                        // The array is assigned only after every element has been read, so an
                        // IOException part way through leaves the previous array untouched.
                        comment = newArray;
                        break;
                }
            }
        }

        /**
         * Builds a new message and merges the whole byte array into it. Malformed bytes raise
         * InvalidProtocolBufferNanoException, and no message is returned.
         */
        public static SharedCardCommentList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SharedCardCommentList(), data);
        }

        /**
         * Reads from the input's current position until readTag returns 0 or an end-group tag
         * appears. The input's own limit decides where that happens.
         */
        public static SharedCardCommentList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SharedCardCommentList().mergeFrom(input);
        }
    }

    /**
     * Holds three scalar fields: a bool at field 1 and two uint32 counts at fields 2 and 3, with
     * no nested messages.
     */
    public static final class SyncData extends ExtendableMessageNano<SyncData> {

        private static volatile SyncData[] _emptyArray;

        public static SyncData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Sent only when true, so false and absent read back the same.
         */
        public boolean hasFirstSharedSync;

        /**
         * A uint32 kept in a Java int. Wire values above 2147483647 read back as negative numbers,
         * and a negative int is written as the same 32 unsigned bits, so the value still
         * round-trips.
         */
        public int cardTotalCount;

        /**
         * Uses the same uint32 handling as cardTotalCount, at field 3.
         */
        public int cardNewCount;

        public SyncData() {
            clear();
        }

        /**
         * Zeroes the three scalars and drops any kept unknown fields.
         */
        public SyncData clear() {
            hasFirstSharedSync = false;
            cardTotalCount = 0;
            cardNewCount = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only non-default values are written, so an instance with all three fields at their
            // defaults writes no bytes of its own.
            if (hasFirstSharedSync != false) {
                output.writeBool(1, hasFirstSharedSync);
            }
            if (cardTotalCount != 0) {
                // writeUInt32 emits tag 16 and a varint. A count of 5 takes 2 bytes and a count of
                // 300 takes 3.
                output.writeUInt32(2, cardTotalCount);
            }
            if (cardNewCount != 0) {
                output.writeUInt32(3, cardNewCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. A true bool always costs 2 bytes: the tag plus one
            // varint byte.
            int size = super.computeSerializedSize();
            if (hasFirstSharedSync != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, hasFirstSharedSync);
            }
            if (cardTotalCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, cardTotalCount);
            }
            if (cardNewCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, cardNewCount);
            }
            return size;
        }

        @Override
        public SyncData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 8 is field 1 as a varint. readBool gives true for any non-zero varint,
                    // not just 1.
                    case 8:
                        hasFirstSharedSync = input.readBool();
                        break;

                    // Tag 16 is field 2 as a varint. If the field appears twice, the later value
                    // replaces the earlier one.
                    case 16:
                        cardTotalCount = input.readUInt32();
                        break;

                    // Tag 24 is field 3 as a varint.
                    case 24:
                        cardNewCount = input.readUInt32();
                        break;
                }
            }
        }

        /**
         * Parses a complete serialized SyncData in one call.
         */
        public static SyncData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncData(), data);
        }

        public static SyncData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncData().mergeFrom(input);
        }
    }

    /**
     * Holds a uint64 startSeq at field 1 and a uint32 limit at field 2. SyncSharedCardInfo and
     * SyncBusinessCardInfo below use the same layout and tags, so the bytes of one parse as either
     * of the others.
     */
    public static final class SyncByCorpIdInfo extends
            ExtendableMessageNano<SyncByCorpIdInfo> {

        private static volatile SyncByCorpIdInfo[] _emptyArray;

        public static SyncByCorpIdInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncByCorpIdInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A uint64 held in a signed long. Values from 2^63 upward appear negative in Java but are
         * written back with the same 64 bits.
         */
        public long startSeq;

        /**
         * A uint32 held in an int. 0 is the default and is not sent.
         */
        public int limit;

        public SyncByCorpIdInfo() {
            clear();
        }

        public SyncByCorpIdInfo clear() {
            startSeq = 0L;
            limit = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero startSeq is omitted entirely, so a receiver sees 0 whether it was set to 0 or
            // never set.
            if (startSeq != 0L) {
                output.writeUInt64(1, startSeq);
            }
            if (limit != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Costs a tag byte plus 1 to 10 varint bytes. A startSeq of 1000 costs 1 + 2 = 3, and
            // a value with the top bit set costs the full 1 + 10 = 11.
            if (startSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, startSeq);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        @Override
        public SyncByCorpIdInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Tag 8 is field 1 and tag 16 is field 2; both are varints.
                        startSeq = input.readUInt64();
                        break;

                    case 16:
                        limit = input.readUInt32();
                        break;
                }
            }
        }

        public static SyncByCorpIdInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncByCorpIdInfo(), data);
        }

        public static SyncByCorpIdInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncByCorpIdInfo().mergeFrom(input);
        }
    }

    /**
     * Carries the same startSeq and limit as SyncByCorpIdInfo but moved to fields 2 and 3, with a
     * BusinessCardId sub-message at field 1. The tags therefore differ from that class: startSeq
     * is tag 16 here and tag 8 there.
     */
    public static final class SyncByCardIdInfo extends
            ExtendableMessageNano<SyncByCardIdInfo> {

        private static volatile SyncByCardIdInfo[] _emptyArray;

        public static SyncByCardIdInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncByCardIdInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent. Any non-null instance is written, even one whose own fields are all
         * zero.
         */
        public WwBusinesscard.BusinessCardId cardId;

        public long startSeq;

        public int limit;

        public SyncByCardIdInfo() {
            clear();
        }

        public SyncByCardIdInfo clear() {
            cardId = null;
            startSeq = 0L;
            limit = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An all-zero cardId still costs 2 bytes: tag 10 and a zero length.
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            if (startSeq != 0L) {
                output.writeUInt64(2, startSeq);
            }
            if (limit != 0) {
                output.writeUInt32(3, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // computeMessageSize asks cardId for its own size and adds the tag and the length
            // varint. For gid 1 and id 2 the inner size is 4 and the total is 6.
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            if (startSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, startSeq);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, limit);
            }
            return size;
        }

        @Override
        public SyncByCardIdInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // The sub-message is created only the first time tag 10 is seen. A
                        // repeated tag-10 record merges into the same object, so its later
                        // non-zero fields override earlier ones and its other fields stay.
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        // readMessage reads the length, limits the input to it, runs
                        // cardId.mergeFrom and then restores the limit, so the nested parse cannot
                        // read past its own bytes.
                        input.readMessage(cardId);
                        break;

                    case 16:
                        // Tag 16 is field 2 here, not field 1 as in SyncByCorpIdInfo.
                        startSeq = input.readUInt64();
                        break;

                    case 24:
                        // Tag 24 is field 3 as a varint.
                        limit = input.readUInt32();
                        break;
                }
            }
        }

        public static SyncByCardIdInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncByCardIdInfo(), data);
        }

        public static SyncByCardIdInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncByCardIdInfo().mergeFrom(input);
        }
    }

    /**
     * Pairs a SharedCardCommentId at field 1 with a BusinessCardId at field 2. Either may be null,
     * and a null one is left out of the bytes.
     */
    public static final class DeleteSharedCardCommentInfo extends
            ExtendableMessageNano<DeleteSharedCardCommentInfo> {

        private static volatile DeleteSharedCardCommentInfo[] _emptyArray;

        public static DeleteSharedCardCommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteSharedCardCommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.SharedCardCommentId commentId;

        public WwBusinesscard.BusinessCardId cardId;

        public DeleteSharedCardCommentInfo() {
            clear();
        }

        public DeleteSharedCardCommentInfo clear() {
            commentId = null;
            cardId = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in number order, comment id before card id, but mergeFrom accepts
            // them in any order.
            if (commentId != null) {
                output.writeMessage(1, commentId);
            }
            if (cardId != null) {
                output.writeMessage(2, cardId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (commentId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, commentId);
            }
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, cardId);
            }
            return size;
        }

        @Override
        public DeleteSharedCardCommentInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

                    // Tag 10 is field 1 and tag 18 (2 << 3 | 2) is field 2; both are
                    // length-delimited sub-messages.
                    case 10:
                        if (commentId == null) {
                            commentId = new WwBusinesscard.SharedCardCommentId();
                        }
                        input.readMessage(commentId);
                        break;

                    case 18:
                        // Allocated lazily, like commentId. If the same field appears twice, the
                        // two records are combined into one object.
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;
                }
            }
        }

        public static DeleteSharedCardCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteSharedCardCommentInfo(), data);
        }

        public static DeleteSharedCardCommentInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeleteSharedCardCommentInfo().mergeFrom(input);
        }
    }

    /**
     * Wraps a single SharedCardComment at field 1. The whole comment, with its own nested ids and
     * user info, travels inside this one record.
     */
    public static final class CreateSharedCardCommentInfo extends
            ExtendableMessageNano<CreateSharedCardCommentInfo> {

        private static volatile CreateSharedCardCommentInfo[] _emptyArray;

        public static CreateSharedCardCommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateSharedCardCommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.SharedCardComment comment;

        public CreateSharedCardCommentInfo() {
            clear();
        }

        public CreateSharedCardCommentInfo clear() {
            comment = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null comment writes nothing, leaving only any kept unknown fields.
            if (comment != null) {
                output.writeMessage(1, comment);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Calling computeMessageSize here also computes and caches the nested comment's size,
            // which writeMessage then uses as the length prefix.
            if (comment != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, comment);
            }
            return size;
        }

        @Override
        public CreateSharedCardCommentInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

                    case 10:
                        // Created on the first tag-10 record; further records merge into it.
                        if (comment == null) {
                            comment = new WwBusinesscard.SharedCardComment();
                        }
                        input.readMessage(comment);
                        break;
                }
            }
        }

        public static CreateSharedCardCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateSharedCardCommentInfo(), data);
        }

        public static CreateSharedCardCommentInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CreateSharedCardCommentInfo().mergeFrom(input);
        }
    }

    /**
     * Holds eleven fields: sub-messages at fields 1, 2, 4, 5 and 6, raw bytes content at field 3,
     * and numbers at fields 7 to 11. The numbers are a uint32 flag followed by uint32 times paired
     * with uint64 sequences.
     */
    public static final class SharedCardComment extends
            ExtendableMessageNano<SharedCardComment> {

        private static volatile SharedCardComment[] _emptyArray;

        /**
         * Supplies the shared empty default for SharedCardCommentList.comment.
         */
        public static SharedCardComment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SharedCardComment[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Has the same type as replyId at field 5, but each is allocated separately when parsed.
         */
        public WwBusinesscard.SharedCardCommentId commentId;

        public WwBusinesscard.SharedUserInfo userinfo;

        /**
         * Raw bytes with no charset applied; decoding is left to callers. Keep it non-null:
         * writeTo skips only a zero-length array, so a null would be passed on to writeBytes.
         */
        public byte[] content;

        public WwBusinesscard.BusinessCardId cardId;

        public WwBusinesscard.SharedCardCommentId replyId;

        public WwBusinesscard.SharedUserInfo replyUser;

        /**
         * A plain uint32. This class attaches no meaning to its bits and sends it only when
         * non-zero.
         */
        public int flag;

        /**
         * A uint32 time value in an int, sent only when non-zero.
         */
        public int createTime;

        /**
         * A uint64 sequence in a long. The same pairing of a 32-bit time with a 64-bit sequence is
         * repeated by updateTime and updateSeq.
         */
        public long createSeq;

        public int updateTime;

        public long updateSeq;

        public SharedCardComment() {
            clear();
        }

        /**
         * Sub-messages reset to null and byte fields to the shared EMPTY_BYTES, which is the value
         * writeTo compares against.
         */
        public SharedCardComment clear() {
            commentId = null;
            userinfo = null;
            content = WireFormatNano.EMPTY_BYTES;
            cardId = null;
            replyId = null;
            replyUser = null;
            flag = 0;
            createTime = 0;
            createSeq = 0L;
            updateTime = 0;
            updateSeq = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (commentId != null) {
                output.writeMessage(1, commentId);
            }
            if (userinfo != null) {
                output.writeMessage(2, userinfo);
            }
            // Arrays.equals compares contents, so any zero-length array counts as empty, not only
            // the shared constant.
            if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, content);
            }
            if (cardId != null) {
                output.writeMessage(4, cardId);
            }
            if (replyId != null) {
                output.writeMessage(5, replyId);
            }
            if (replyUser != null) {
                output.writeMessage(6, replyUser);
            }
            // Fields 7 to 11 are varints, and each is skipped when zero.
            if (flag != 0) {
                output.writeUInt32(7, flag);
            }
            if (createTime != 0) {
                output.writeUInt32(8, createTime);
            }
            if (createSeq != 0L) {
                output.writeUInt64(9, createSeq);
            }
            if (updateTime != 0) {
                output.writeUInt32(10, updateTime);
            }
            if (updateSeq != 0L) {
                output.writeUInt64(11, updateSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (commentId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, commentId);
            }
            if (userinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userinfo);
            }
            // computeBytesSize adds the tag, the length varint and the bytes, so a 10-byte content
            // costs 1 + 1 + 10 = 12.
            if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, content);
            }
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, cardId);
            }
            if (replyId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, replyId);
            }
            if (replyUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, replyUser);
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, flag);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, createTime);
            }
            if (createSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, createSeq);
            }
            if (updateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, updateTime);
            }
            if (updateSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, updateSeq);
            }
            return size;
        }

        @Override
        public SharedCardComment mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tags here follow field << 3 | wire type. Tags 10, 18, 26, 34, 42 and 50 are
                    // fields 1 to 6 as length-delimited values, and tags 56, 64, 72, 80 and 88 are
                    // fields 7 to 11 as varints.
                    case 10:
                        if (commentId == null) {
                            commentId = new WwBusinesscard.SharedCardCommentId();
                        }
                        input.readMessage(commentId);
                        break;

                    case 18:
                        if (userinfo == null) {
                            userinfo = new WwBusinesscard.SharedUserInfo();
                        }
                        input.readMessage(userinfo);
                        break;

                    case 26:
                        // A later content record replaces the earlier bytes rather than appending
                        // to them, as with every singular bytes field.
                        content = input.readBytes();
                        break;

                    case 34:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;

                    case 42:
                        // replyId and commentId are separate objects even though they share a
                        // type.
                        if (replyId == null) {
                            replyId = new WwBusinesscard.SharedCardCommentId();
                        }
                        input.readMessage(replyId);
                        break;

                    case 50:
                        if (replyUser == null) {
                            replyUser = new WwBusinesscard.SharedUserInfo();
                        }
                        input.readMessage(replyUser);
                        break;

                    case 56:
                        // A uint32 above 2147483647 reads back as a negative int here.
                        flag = input.readUInt32();
                        break;

                    case 64:
                        createTime = input.readUInt32();
                        break;

                    case 72:
                        createSeq = input.readUInt64();
                        break;

                    case 80:
                        updateTime = input.readUInt32();
                        break;

                    case 88:
                        updateSeq = input.readUInt64();
                        break;
                }
            }
        }

        public static SharedCardComment parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SharedCardComment(), data);
        }

        public static SharedCardComment parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SharedCardComment().mergeFrom(input);
        }
    }

    /**
     * Holds two uint64 values, corpId at field 1 and id at field 2. An all-zero instance
     * serializes to no bytes of its own.
     */
    public static final class SharedCardCommentId extends
            ExtendableMessageNano<SharedCardCommentId> {

        private static volatile SharedCardCommentId[] _emptyArray;

        public static SharedCardCommentId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SharedCardCommentId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long corpId;

        public long id;

        public SharedCardCommentId() {
            clear();
        }

        public SharedCardCommentId clear() {
            corpId = 0L;
            id = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each part is sent only when non-zero, so a receiver cannot tell 0 from unset.
            if (corpId != 0L) {
                output.writeUInt64(1, corpId);
            }
            if (id != 0L) {
                output.writeUInt64(2, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A small value such as 5 costs 2 bytes (tag 8 plus one varint byte); the largest
            // costs 11.
            if (corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
            }
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, id);
            }
            return size;
        }

        @Override
        public SharedCardCommentId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 8 is field 1 and tag 16 is field 2, both varints. If either repeats, the
                    // last value is kept.
                    case 8:
                        corpId = input.readUInt64();
                        break;

                    case 16:
                        id = input.readUInt64();
                        break;
                }
            }
        }

        public static SharedCardCommentId parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SharedCardCommentId(), data);
        }

        public static SharedCardCommentId parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SharedCardCommentId().mergeFrom(input);
        }
    }

    /**
     * Holds a BusinessCardId at field 1 plus opaque bytes at field 2. The class itself never
     * inspects those bytes.
     */
    public static final class GetOrSetExtraInfo extends
            ExtendableMessageNano<GetOrSetExtraInfo> {

        private static volatile GetOrSetExtraInfo[] _emptyArray;

        public static GetOrSetExtraInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOrSetExtraInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.BusinessCardId cardId;

        /**
         * Raw bytes. An empty array means absent and is not written.
         */
        public byte[] extraInfo;

        public GetOrSetExtraInfo() {
            clear();
        }

        public GetOrSetExtraInfo clear() {
            cardId = null;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            // A one-byte extraInfo costs 3 bytes: tag 18, a length of 1, and the byte itself.
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, extraInfo);
            }
            return size;
        }

        @Override
        public GetOrSetExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;

                    // Tag 18 is field 2, length-delimited. readBytes consumes its own length
                    // prefix.
                    case 18:
                        extraInfo = input.readBytes();
                        break;
                }
            }
        }

        public static GetOrSetExtraInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetOrSetExtraInfo(), data);
        }

        public static GetOrSetExtraInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetOrSetExtraInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a list of BusinessCardId at field 1 and nothing else. Each id is its own tag-10
     * record.
     */
    public static final class GetSharedCardInfo extends
            ExtendableMessageNano<GetSharedCardInfo> {

        private static volatile GetSharedCardInfo[] _emptyArray;

        public static GetSharedCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSharedCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared empty array from BusinessCardId.emptyArray(). mergeFrom builds a
         * new array and never writes into the shared one.
         */
        public WwBusinesscard.BusinessCardId[] cardList;

        public GetSharedCardInfo() {
            clear();
        }

        public GetSharedCardInfo clear() {
            cardList = BusinessCardId.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((cardList != null) && (cardList.length > 0)) {
                for (int i = 0; i < cardList.length; i++) {
                    final WwBusinesscard.BusinessCardId element = cardList[i];
                    // Null elements are skipped, so a list containing nulls serializes like the
                    // same list without them.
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
            if ((cardList != null) && (cardList.length > 0)) {
                for (int i = 0; i < cardList.length; i++) {
                    final WwBusinesscard.BusinessCardId element = cardList[i];
                    if (element != null) {
                        // Each element costs a tag, a length varint and the id's own size. An id
                        // with gid 1 and id 2 costs 1 + 1 + 4 = 6.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetSharedCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // Counts the run of adjacent tag-10 records to size the new array. Records
                        // for this field that are separated by other fields form separate runs,
                        // and each run copies the earlier elements again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = cardList == null ? 0 : cardList.length;
                        final WwBusinesscard.BusinessCardId[] newArray = new WwBusinesscard.BusinessCardId[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cardList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwBusinesscard.BusinessCardId();
                            input.readMessage(newArray[i]);
                            // Consumes the tag 10 that getRepeatedFieldArrayLength already
                            // counted, before the next element is read.
                            input.readTag();
                        }
                        newArray[i] = new WwBusinesscard.BusinessCardId();
                        input.readMessage(newArray[i]);
                        cardList = newArray;
                        break;
                }
            }
        }

        public static GetSharedCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSharedCardInfo(), data);
        }

        public static GetSharedCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetSharedCardInfo().mergeFrom(input);
        }
    }

    /**
     * Uses the same startSeq (field 1, uint64) and limit (field 2, uint32) as SyncByCorpIdInfo,
     * with identical tags.
     */
    public static final class SyncSharedCardInfo extends
            ExtendableMessageNano<SyncSharedCardInfo> {

        private static volatile SyncSharedCardInfo[] _emptyArray;

        public static SyncSharedCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncSharedCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long startSeq;

        public int limit;

        public SyncSharedCardInfo() {
            clear();
        }

        public SyncSharedCardInfo clear() {
            startSeq = 0L;
            limit = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields still at their zero defaults are left out.
            if (startSeq != 0L) {
                output.writeUInt64(1, startSeq);
            }
            if (limit != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (startSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, startSeq);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        @Override
        public SyncSharedCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 8 is field 1. readUInt64 reads up to 10 varint bytes into the long.
                    case 8:
                        startSeq = input.readUInt64();
                        break;

                    case 16:
                        limit = input.readUInt32();
                        break;
                }
            }
        }

        public static SyncSharedCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncSharedCardInfo(), data);
        }

        public static SyncSharedCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncSharedCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated bytes field at field 1 and a BusinessCardId at field 2. The list comes
     * first on the wire.
     */
    public static final class AddOrDelTagInfo extends
            ExtendableMessageNano<AddOrDelTagInfo> {

        private static volatile AddOrDelTagInfo[] _emptyArray;

        public static AddOrDelTagInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddOrDelTagInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * An array of byte arrays. Each non-null element becomes its own tag-10 record, and the
         * default is WireFormatNano.EMPTY_BYTES_ARRAY.
         */
        public byte[][] tagList;

        public WwBusinesscard.BusinessCardId cardId;

        public AddOrDelTagInfo() {
            clear();
        }

        public AddOrDelTagInfo clear() {
            tagList = WireFormatNano.EMPTY_BYTES_ARRAY;
            cardId = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Elements are written in order, and a zero-length element is still sent, unlike a
            // singular bytes field. Only null elements are dropped.
            if ((tagList != null) && (tagList.length > 0)) {
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            if (cardId != null) {
                output.writeMessage(2, cardId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((tagList != null) && (tagList.length > 0)) {
                // Counts non-null elements separately because each one adds a tag byte that
                // computeBytesSizeNoTag leaves out.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 1's tag fits in one byte, so each counted element adds one byte. Elements
                // of 3 and 5 bytes give (1 + 3) + (1 + 5) + 2 = 12.
                size += 1 * dataCount;
            }
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, cardId);
            }
            return size;
        }

        @Override
        public AddOrDelTagInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // Sizes the new array to the run of adjacent tag-10 records. An old list
                        // of 1 and a run of 2 give a new array of 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = tagList == null ? 0 : tagList.length;
                        final byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // readBytes consumes the length and the content, and the readTag after
                            // it skips the next counted tag 10.
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // The last element of the run is read without consuming a tag, which
                        // leaves the next tag for the main loop.
                        newArray[i] = input.readBytes();
                        tagList = newArray;
                        break;

                    // Tag 18 is field 2, the card id.
                    case 18:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;
                }
            }
        }

        public static AddOrDelTagInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddOrDelTagInfo(), data);
        }

        public static AddOrDelTagInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AddOrDelTagInfo().mergeFrom(input);
        }
    }

    /**
     * Holds only a BusinessCardId at field 1. NonShareCardInfo below has the same layout, so the
     * bytes of one parse as the other.
     */
    public static final class AddOrDelFollowInfo extends
            ExtendableMessageNano<AddOrDelFollowInfo> {

        private static volatile AddOrDelFollowInfo[] _emptyArray;

        public static AddOrDelFollowInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddOrDelFollowInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.BusinessCardId cardId;

        public AddOrDelFollowInfo() {
            clear();
        }

        public AddOrDelFollowInfo clear() {
            cardId = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With cardId null, the message writes only kept unknown fields, which may mean
            // nothing at all.
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            return size;
        }

        @Override
        public AddOrDelFollowInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        // mergeFrom does not call clear(), so a cardId the caller set before
                        // parsing is merged into rather than replaced.
                        input.readMessage(cardId);
                        break;
                }
            }
        }

        public static AddOrDelFollowInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AddOrDelFollowInfo(), data);
        }

        public static AddOrDelFollowInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AddOrDelFollowInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a single BusinessCardId at field 1, the same layout byte for byte as
     * AddOrDelFollowInfo.
     */
    public static final class NonShareCardInfo extends
            ExtendableMessageNano<NonShareCardInfo> {

        private static volatile NonShareCardInfo[] _emptyArray;

        public static NonShareCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NonShareCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.BusinessCardId cardId;

        public NonShareCardInfo() {
            clear();
        }

        public NonShareCardInfo clear() {
            cardId = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            return size;
        }

        @Override
        public NonShareCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // Allocated lazily on the first tag-10 record.
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;
                }
            }
        }

        public static NonShareCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NonShareCardInfo(), data);
        }

        public static NonShareCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new NonShareCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a BusinessCardId at field 1 followed by repeated bytes at field 2. This is the reverse
     * of AddOrDelTagInfo, whose list sits at field 1.
     */
    public static final class ShareCardInfo extends
            ExtendableMessageNano<ShareCardInfo> {

        private static volatile ShareCardInfo[] _emptyArray;

        public static ShareCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShareCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.BusinessCardId cardId;

        /**
         * A list of byte arrays at field 2 (tag 18); null elements are dropped on write.
         */
        public byte[][] tagList;

        public ShareCardInfo() {
            clear();
        }

        public ShareCardInfo clear() {
            cardId = null;
            tagList = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            // Written after cardId because field 2 follows field 1.
            if ((tagList != null) && (tagList.length > 0)) {
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        output.writeBytes(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            if ((tagList != null) && (tagList.length > 0)) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 also fits in one byte, so each non-null element adds one extra byte.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public ShareCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;

                    // Tag 18 is field 2. The run length is counted for tag 18, and each readTag
                    // inside the loop consumes another 18.
                    case 18:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = tagList == null ? 0 : tagList.length;
                        final byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        tagList = newArray;
                        break;
                }
            }
        }

        public static ShareCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareCardInfo(), data);
        }

        public static ShareCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ShareCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a list of TagItem sub-messages at field 1.
     */
    public static final class SharedCardExtra extends
            ExtendableMessageNano<SharedCardExtra> {

        private static volatile SharedCardExtra[] _emptyArray;

        public static SharedCardExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SharedCardExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to TagItem.emptyArray().
         */
        public TagItem[] tagList;

        public SharedCardExtra() {
            clear();
        }

        public SharedCardExtra clear() {
            tagList = TagItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((tagList != null) && (tagList.length > 0)) {
                for (int i = 0; i < tagList.length; i++) {
                    final TagItem element = tagList[i];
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
            if ((tagList != null) && (tagList.length > 0)) {
                for (int i = 0; i < tagList.length; i++) {
                    final TagItem element = tagList[i];
                    if (element != null) {
                        // Each TagItem's size, including its vids and nested commentId, is
                        // computed and cached here before writeTo uses it as the length prefix.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SharedCardExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // A run of adjacent tag-10 records grows the array once, as with the other
                        // repeated message fields.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = tagList == null ? 0 : tagList.length;
                        final TagItem[] newArray = new TagItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Every new slot gets a fresh TagItem. Existing elements are copied by
                            // reference, not re-read.
                            newArray[i] = new TagItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new TagItem();
                        input.readMessage(newArray[i]);
                        tagList = newArray;
                        break;
                }
            }
        }

        public static SharedCardExtra parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SharedCardExtra(), data);
        }

        public static SharedCardExtra parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SharedCardExtra().mergeFrom(input);
        }
    }

    /**
     * Holds bytes name at field 1, a uint32 count at field 2, a repeated uint64 vids at field 3
     * and a SharedCardCommentId at field 4. vids is written unpacked, but mergeFrom reads both the
     * unpacked and the packed encoding.
     */
    public static final class TagItem extends ExtendableMessageNano<TagItem> {

        private static volatile TagItem[] _emptyArray;

        /**
         * Supplies the shared empty default for SharedCardExtra.tagList.
         */
        public static TagItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Raw bytes; an empty array means absent.
         */
        public byte[] name;

        /**
         * A uint32 stored exactly as received; nothing in this class ties it to vids.length.
         */
        public int count;

        /**
         * Defaults to WireFormatNano.EMPTY_LONG_ARRAY. Zeros inside the array are kept and
         * written, unlike a singular zero.
         */
        public long[] vids;

        public WwBusinesscard.SharedCardCommentId commentId;

        public TagItem() {
            clear();
        }

        public TagItem clear() {
            name = WireFormatNano.EMPTY_BYTES;
            count = 0;
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            commentId = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, name);
            }
            if (count != 0) {
                output.writeUInt32(2, count);
            }
            // Unpacked encoding: one tag 24 and one varint per element. For example, {1, 300}
            // writes five bytes in all.
            if ((vids != null) && (vids.length > 0)) {
                for (int i = 0; i < vids.length; i++) {
                    output.writeUInt64(3, vids[i]);
                }
            }
            if (commentId != null) {
                output.writeMessage(4, commentId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, name);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
            }
            if ((vids != null) && (vids.length > 0)) {
                int dataSize = 0;
                for (int i = 0; i < vids.length; i++) {
                    // Gives each value's varint length without the tag: 1 byte up to 127, 2 bytes
                    // up to 16383, and up to 10 bytes for the largest values.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[i]);
                }
                size += dataSize;
                // Adds one tag byte per element, so {1, 300} sizes to (1 + 2) + 2 = 5.
                size += 1 * vids.length;
            }
            if (commentId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, commentId);
            }
            return size;
        }

        @Override
        public TagItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        name = input.readBytes();
                        break;

                    case 16:
                        count = input.readUInt32();
                        break;

                    // Tag 24 is field 3 as a varint, the unpacked encoding with one record per
                    // value.
                    case 24:
                        // Counts adjacent tag-24 records; for example, three in a row give an
                        // arrayLength of 3 and a single growth of the array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = vids == null ? 0 : vids.length;
                        final long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(vids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        vids = newArray;
                        break;

                    // Tag 26 is field 3 as a length-delimited record, the packed encoding with
                    // back-to-back varints in one record. Both branches append to vids, so a
                    // stream mixing the two forms yields all values in arrival order.
                    case 26:
                        // This is the byte length of the packed block, not a count of values.
                        int length = input.readRawVarint32();
                        // Caps reads at the end of the block. The old limit is saved here and put
                        // back by popLimit once the values are stored.
                        final int oldLimit = input.pushLimit(length);
                        // Saves the start of the block for the rewind. The same variable is reused
                        // below as the old array length.
                        int arrayLimit = input.getPosition();
                        // Reuses i, which was declared in the tag-24 branch of the same switch.
                        i = 0;
                        // This first pass only counts varints, so the array can be sized exactly.
                        // A 4-byte block holding 1, 2 and 300 gives i = 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            i++;
                        }
                        // The second pass starts again at the block start and stores the values.
                        input.rewindToPosition(arrayLimit);
                        arrayLimit = vids == null ? 0 : vids.length;
                        final long[] newArray2 = new long[i + arrayLimit];
                        if (arrayLimit != 0) {
                            System.arraycopy(vids, 0, newArray2, 0, arrayLimit);
                        }
                        // arrayLimit now runs from the old length to the new length, so only the
                        // appended slots are filled.
                        for (; arrayLimit < newArray2.length; arrayLimit++) {
                            newArray2[arrayLimit] = input.readUInt64();
                        }
                        vids = newArray2;
                        input.popLimit(oldLimit);
                        break;

                    // Tag 34 is field 4, the comment id sub-message.
                    case 34:
                        if (commentId == null) {
                            commentId = new WwBusinesscard.SharedCardCommentId();
                        }
                        input.readMessage(commentId);
                        break;
                }
            }
        }

        public static TagItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagItem(), data);
        }

        public static TagItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TagItem().mergeFrom(input);
        }
    }

    /**
     * A card record with eleven fields: sub-messages at fields 1 and 2, a uint32 flag at 3,
     * repeated bytes at 4, repeated uint64 at 5, time and sequence pairs at 6 to 9, a uint32 count
     * at 10 and opaque bytes at 11. The three extensions declared at the end of the file extend
     * this class. Their values arrive through the default branch of mergeFrom, which keeps unknown
     * tags, and super.writeTo writes them back.
     */
    public static final class SharedBusinessCard extends
            ExtendableMessageNano<SharedBusinessCard> {

        private static volatile SharedBusinessCard[] _emptyArray;

        public static SharedBusinessCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SharedBusinessCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.BusinessCardId cardId;

        public WwBusinesscard.SharedUserInfo userinfo;

        public int flag;

        /**
         * Repeated bytes at field 4; each non-null element is its own tag-34 record.
         */
        public byte[][] tagList;

        /**
         * Repeated uint64 at field 5, written unpacked and read in both encodings.
         */
        public long[] followList;

        public int createTime;

        public long createSeq;

        public int updateTime;

        public long updateSeq;

        /**
         * A uint32 counter stored as received; the class does not compare it with any list length.
         */
        public int commentCount;

        /**
         * Raw bytes at field 11; an empty array means absent.
         */
        public byte[] extraInfo;

        public SharedBusinessCard() {
            clear();
        }

        /**
         * Repeated fields reset to shared empty arrays and bytes to EMPTY_BYTES rather than to
         * null.
         */
        public SharedBusinessCard clear() {
            cardId = null;
            userinfo = null;
            flag = 0;
            tagList = WireFormatNano.EMPTY_BYTES_ARRAY;
            followList = WireFormatNano.EMPTY_LONG_ARRAY;
            createTime = 0;
            createSeq = 0L;
            updateTime = 0;
            updateSeq = 0L;
            commentCount = 0;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            if (userinfo != null) {
                output.writeMessage(2, userinfo);
            }
            if (flag != 0) {
                output.writeUInt32(3, flag);
            }
            // Writes the field-4 list as one tag-34 record per non-null element, zero-length
            // elements included.
            if ((tagList != null) && (tagList.length > 0)) {
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        output.writeBytes(4, element);
                    }
                }
            }
            // Writes field 5 unpacked: one tag-40 varint per element, zeros included.
            if ((followList != null) && (followList.length > 0)) {
                for (int i = 0; i < followList.length; i++) {
                    output.writeUInt64(5, followList[i]);
                }
            }
            if (createTime != 0) {
                output.writeUInt32(6, createTime);
            }
            if (createSeq != 0L) {
                output.writeUInt64(7, createSeq);
            }
            if (updateTime != 0) {
                output.writeUInt32(8, updateTime);
            }
            if (updateSeq != 0L) {
                output.writeUInt64(9, updateSeq);
            }
            if (commentCount != 0) {
                output.writeUInt32(10, commentCount);
            }
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            if (userinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userinfo);
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, flag);
            }
            if ((tagList != null) && (tagList.length > 0)) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Adds one tag byte per non-null element, since tag 34 fits in one byte.
                size += 1 * dataCount;
            }
            if ((followList != null) && (followList.length > 0)) {
                int dataSize = 0;
                for (int i = 0; i < followList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(followList[i]);
                }
                size += dataSize;
                // Adds one tag byte per follow entry, so followList {7, 8} sizes to 1 + 1 + 2 = 4.
                size += 1 * followList.length;
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, createTime);
            }
            if (createSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, createSeq);
            }
            if (updateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, updateTime);
            }
            if (updateSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, updateSeq);
            }
            if (commentCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, commentCount);
            }
            // Field 11's tag is 90, which is still a single byte.
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, extraInfo);
            }
            return size;
        }

        @Override
        public SharedBusinessCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;

                    case 18:
                        if (userinfo == null) {
                            userinfo = new WwBusinesscard.SharedUserInfo();
                        }
                        input.readMessage(userinfo);
                        break;

                    // Tag 24 is field 3, the flag.
                    case 24:
                        flag = input.readUInt32();
                        break;

                    // Tag 34 is field 4 as length-delimited bytes. Adjacent records are grouped
                    // into one growth of the array.
                    case 34:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = tagList == null ? 0 : tagList.length;
                        final byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        tagList = newArray;
                        break;

                    // Tag 40 is field 5 unpacked; each value is one varint record.
                    case 40:
                        // Counts adjacent tag-40 records, then rewinds so they can be read.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i2 = followList == null ? 0 : followList.length;
                        final long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(followList, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = input.readUInt64();
                            input.readTag();
                        }
                        newArray2[i2] = input.readUInt64();
                        followList = newArray2;
                        break;

                    // Tag 42 is field 5 packed: one length-delimited block of varints, appended
                    // after any values already in followList.
                    case 42:
                        final int length = input.readRawVarint32();
                        final int oldLimit = input.pushLimit(length);
                        int arrayLimit = input.getPosition();
                        i2 = 0;
                        // This pass only counts the values in the block. A block holding 7 and 8
                        // gives i2 = 2 before the rewind.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            i2++;
                        }
                        // Goes back to the block start for the storing pass. arrayLimit is then
                        // reused as the old list length.
                        input.rewindToPosition(arrayLimit);
                        arrayLimit = followList == null ? 0 : followList.length;
                        final long[] newArray3 = new long[i2 + arrayLimit];
                        if (arrayLimit != 0) {
                            System.arraycopy(followList, 0, newArray3, 0, arrayLimit);
                        }
                        for (; arrayLimit < newArray3.length; arrayLimit++) {
                            newArray3[arrayLimit] = input.readUInt64();
                        }
                        followList = newArray3;
                        // Restores the outer limit so the main loop can read past the block.
                        input.popLimit(oldLimit);
                        break;

                    case 48:
                        createTime = input.readUInt32();
                        break;

                    case 56:
                        createSeq = input.readUInt64();
                        break;

                    case 64:
                        updateTime = input.readUInt32();
                        break;

                    case 72:
                        updateSeq = input.readUInt64();
                        break;

                    case 80:
                        commentCount = input.readUInt32();
                        break;

                    // Tag 90 is field 11, length-delimited bytes.
                    case 90:
                        extraInfo = input.readBytes();
                        break;
                }
            }
        }

        public static SharedBusinessCard parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SharedBusinessCard(), data);
        }

        public static SharedBusinessCard parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SharedBusinessCard().mergeFrom(input);
        }
    }

    /**
     * Holds a uint64 vid at field 1 and two raw byte fields, name and image, at fields 2 and 3.
     * SharedCardComment and SharedBusinessCard both nest it as a sub-message.
     */
    public static final class SharedUserInfo extends
            ExtendableMessageNano<SharedUserInfo> {

        private static volatile SharedUserInfo[] _emptyArray;

        public static SharedUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SharedUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public byte[] name;

        /**
         * Raw bytes, not an ImageInfo message; only a zero-length array is treated as absent.
         */
        public byte[] image;

        public SharedUserInfo() {
            clear();
        }

        public SharedUserInfo clear() {
            vid = 0L;
            name = WireFormatNano.EMPTY_BYTES;
            image = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (vid != 0L) {
                output.writeUInt64(1, vid);
            }
            // name and image are each skipped only when empty, so both must hold non-null arrays.
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, name);
            }
            if (!Arrays.equals(image, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, image);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, name);
            }
            if (!Arrays.equals(image, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, image);
            }
            return size;
        }

        @Override
        public SharedUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 8 is field 1 as a varint, followed by tags 18 and 26 for the two byte
                    // fields.
                    case 8:
                        vid = input.readUInt64();
                        break;

                    case 18:
                        name = input.readBytes();
                        break;

                    case 26:
                        image = input.readBytes();
                        break;
                }
            }
        }

        public static SharedUserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SharedUserInfo(), data);
        }

        public static SharedUserInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SharedUserInfo().mergeFrom(input);
        }
    }

    /**
     * Holds three byte fields at fields 1 to 3 and an ImageInfo sub-message at field 4.
     */
    public static final class BusinessCardSharedInfo extends
            ExtendableMessageNano<BusinessCardSharedInfo> {

        private static volatile BusinessCardSharedInfo[] _emptyArray;

        public static BusinessCardSharedInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessCardSharedInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Raw bytes; this class applies no text decoding.
         */
        public byte[] title;

        public byte[] description;

        public byte[] url;

        public WwBusinesscard.ImageInfo image;

        public BusinessCardSharedInfo() {
            clear();
        }

        public BusinessCardSharedInfo clear() {
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            image = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Byte fields are written only when non-empty. A 4-byte title costs 1 + 1 + 4 = 6.
            if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, title);
            }
            if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, description);
            }
            if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, url);
            }
            if (image != null) {
                output.writeMessage(4, image);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, title);
            }
            if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, description);
            }
            if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, url);
            }
            if (image != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, image);
            }
            return size;
        }

        @Override
        public BusinessCardSharedInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

                    case 10:
                        title = input.readBytes();
                        break;

                    case 18:
                        description = input.readBytes();
                        break;

                    case 26:
                        url = input.readBytes();
                        break;

                    // Tag 34 is field 4. ImageInfo is allocated the first time it is seen, and
                    // later records merge into it.
                    case 34:
                        if (image == null) {
                            image = new WwBusinesscard.ImageInfo();
                        }
                        input.readMessage(image);
                        break;
                }
            }
        }

        public static BusinessCardSharedInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BusinessCardSharedInfo(), data);
        }

        public static BusinessCardSharedInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BusinessCardSharedInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a list of BusinessCardId at field 1, the same layout as GetSharedCardInfo and
     * DeleteBusinessCardInfo, so the bytes of any one parse as the others.
     */
    public static final class GetBusinessCardInfo extends
            ExtendableMessageNano<GetBusinessCardInfo> {

        private static volatile GetBusinessCardInfo[] _emptyArray;

        public static GetBusinessCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBusinessCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the shared BusinessCardId.emptyArray(); writeTo and computeSerializedSize
         * also accept a null here.
         */
        public BusinessCardId[] idList;

        public GetBusinessCardInfo() {
            clear();
        }

        public GetBusinessCardInfo clear() {
            idList = BusinessCardId.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((idList != null) && (idList.length > 0)) {
                for (int i = 0; i < idList.length; i++) {
                    final WwBusinesscard.BusinessCardId element = idList[i];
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
            if ((idList != null) && (idList.length > 0)) {
                for (int i = 0; i < idList.length; i++) {
                    final WwBusinesscard.BusinessCardId element = idList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetBusinessCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // Sizes the growth to the run of adjacent tag-10 ids. An empty list and a
                        // run of 4 give a 4-slot array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = idList == null ? 0 : idList.length;
                        final WwBusinesscard.BusinessCardId[] newArray = new WwBusinesscard.BusinessCardId[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(idList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwBusinesscard.BusinessCardId();
                            input.readMessage(newArray[i]);
                            // Consumes the next counted tag 10 before the following id is read.
                            input.readTag();
                        }
                        newArray[i] = new WwBusinesscard.BusinessCardId();
                        input.readMessage(newArray[i]);
                        idList = newArray;
                        break;
                }
            }
        }

        public static GetBusinessCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBusinessCardInfo(), data);
        }

        public static GetBusinessCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetBusinessCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds startSeq at field 1 and limit at field 2, with the same tags as SyncByCorpIdInfo and
     * SyncSharedCardInfo.
     */
    public static final class SyncBusinessCardInfo extends
            ExtendableMessageNano<SyncBusinessCardInfo> {

        private static volatile SyncBusinessCardInfo[] _emptyArray;

        public static SyncBusinessCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncBusinessCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long startSeq;

        public int limit;

        public SyncBusinessCardInfo() {
            clear();
        }

        public SyncBusinessCardInfo clear() {
            startSeq = 0L;
            limit = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Defaults are not written, so a cleared instance writes only kept unknown fields.
            if (startSeq != 0L) {
                output.writeUInt64(1, startSeq);
            }
            if (limit != 0) {
                output.writeUInt32(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (startSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, startSeq);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
            }
            return size;
        }

        @Override
        public SyncBusinessCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // If tag 8 repeats, the last occurrence wins.
                        startSeq = input.readUInt64();
                        break;

                    case 16:
                        limit = input.readUInt32();
                        break;
                }
            }
        }

        public static SyncBusinessCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncBusinessCardInfo(), data);
        }

        public static SyncBusinessCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SyncBusinessCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a BusinessCardId list at field 1, compatible byte for byte with GetBusinessCardInfo.
     */
    public static final class DeleteBusinessCardInfo extends
            ExtendableMessageNano<DeleteBusinessCardInfo> {

        private static volatile DeleteBusinessCardInfo[] _emptyArray;

        public static DeleteBusinessCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteBusinessCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BusinessCardId[] idList;

        public DeleteBusinessCardInfo() {
            clear();
        }

        public DeleteBusinessCardInfo clear() {
            idList = BusinessCardId.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((idList != null) && (idList.length > 0)) {
                for (int i = 0; i < idList.length; i++) {
                    final WwBusinesscard.BusinessCardId element = idList[i];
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
            if ((idList != null) && (idList.length > 0)) {
                for (int i = 0; i < idList.length; i++) {
                    final WwBusinesscard.BusinessCardId element = idList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DeleteBusinessCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // Each run of tag-10 ids grows the array once; separate runs each copy the
                        // earlier elements again.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = idList == null ? 0 : idList.length;
                        final WwBusinesscard.BusinessCardId[] newArray = new WwBusinesscard.BusinessCardId[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(idList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new WwBusinesscard.BusinessCardId();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwBusinesscard.BusinessCardId();
                        input.readMessage(newArray[i]);
                        idList = newArray;
                        break;
                }
            }
        }

        public static DeleteBusinessCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteBusinessCardInfo(), data);
        }

        public static DeleteBusinessCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeleteBusinessCardInfo().mergeFrom(input);
        }
    }

    /**
     * Wraps one BusinessCard at field 1; CreateBusinessCardInfo has the same layout.
     */
    public static final class UpdateBusinessCardInfo extends
            ExtendableMessageNano<UpdateBusinessCardInfo> {

        private static volatile UpdateBusinessCardInfo[] _emptyArray;

        public static UpdateBusinessCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateBusinessCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent. When set, the whole card, with its field list and image, is nested
         * inside this record.
         */
        public BusinessCard cardInfo;

        public UpdateBusinessCardInfo() {
            clear();
        }

        public UpdateBusinessCardInfo clear() {
            cardInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cardInfo != null) {
                output.writeMessage(1, cardInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardInfo != null) {
                // The card's size includes its repeated fieldList and vidList, all computed and
                // cached here.
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            return size;
        }

        @Override
        public UpdateBusinessCardInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

                    case 10:
                        // Created the first time it is seen. A second tag-10 record merges into
                        // the same card and appends to its repeated fields.
                        if (cardInfo == null) {
                            cardInfo = new BusinessCard();
                        }
                        input.readMessage(cardInfo);
                        break;
                }
            }
        }

        public static UpdateBusinessCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpdateBusinessCardInfo(), data);
        }

        public static UpdateBusinessCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UpdateBusinessCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds the same single BusinessCard at field 1 as UpdateBusinessCardInfo, so the two are
     * interchangeable on the wire.
     */
    public static final class CreateBusinessCardInfo extends
            ExtendableMessageNano<CreateBusinessCardInfo> {

        private static volatile CreateBusinessCardInfo[] _emptyArray;

        public static CreateBusinessCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateBusinessCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BusinessCard cardInfo;

        public CreateBusinessCardInfo() {
            clear();
        }

        public CreateBusinessCardInfo clear() {
            cardInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Sends nothing for a null card.
            if (cardInfo != null) {
                output.writeMessage(1, cardInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            return size;
        }

        @Override
        public CreateBusinessCardInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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

                    case 10:
                        // Merges into an existing card if the caller filled one in before parsing.
                        if (cardInfo == null) {
                            cardInfo = new BusinessCard();
                        }
                        input.readMessage(cardInfo);
                        break;
                }
            }
        }

        public static CreateBusinessCardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateBusinessCardInfo(), data);
        }

        public static CreateBusinessCardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CreateBusinessCardInfo().mergeFrom(input);
        }
    }

    /**
     * Holds two uint64 values, vid at field 1 and corpid at field 2, and raw bytes version at
     * field 3.
     */
    public static final class UserInfo extends ExtendableMessageNano<UserInfo> {

        private static volatile UserInfo[] _emptyArray;

        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public long corpid;

        /**
         * Raw bytes at field 3; an empty array means absent.
         */
        public byte[] version;

        public UserInfo() {
            clear();
        }

        public UserInfo clear() {
            vid = 0L;
            corpid = 0L;
            version = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (vid != 0L) {
                output.writeUInt64(1, vid);
            }
            if (corpid != 0L) {
                output.writeUInt64(2, corpid);
            }
            // version is written only when non-empty; a 3-byte value costs 5 bytes.
            if (!Arrays.equals(version, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
            }
            if (!Arrays.equals(version, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, version);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        vid = input.readUInt64();
                        break;

                    case 16:
                        corpid = input.readUInt64();
                        break;

                    // Tag 26 is field 3, length-delimited. There is no tag 24 because field 3 is
                    // bytes, not a varint.
                    case 26:
                        version = input.readBytes();
                        break;
                }
            }
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a list of full BusinessCard messages at field 1.
     */
    public static final class BusinessCardList extends
            ExtendableMessageNano<BusinessCardList> {

        private static volatile BusinessCardList[] _emptyArray;

        public static BusinessCardList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessCardList[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to BusinessCard.emptyArray().
         */
        public WwBusinesscard.BusinessCard[] card;

        public BusinessCardList() {
            clear();
        }

        public BusinessCardList clear() {
            card = BusinessCard.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((card != null) && (card.length > 0)) {
                for (int i = 0; i < card.length; i++) {
                    final WwBusinesscard.BusinessCard element = card[i];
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
            if ((card != null) && (card.length > 0)) {
                for (int i = 0; i < card.length; i++) {
                    final WwBusinesscard.BusinessCard element = card[i];
                    if (element != null) {
                        // Each card's nested size is computed and cached here, and writeTo then
                        // uses it as that card's length prefix.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BusinessCardList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = card == null ? 0 : card.length;
                        final WwBusinesscard.BusinessCard[] newArray = new WwBusinesscard.BusinessCard[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(card, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // A fresh BusinessCard goes into each new slot; old cards are copied
                            // by reference.
                            newArray[i] = new WwBusinesscard.BusinessCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new WwBusinesscard.BusinessCard();
                        input.readMessage(newArray[i]);
                        card = newArray;
                        break;
                }
            }
        }

        public static BusinessCardList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BusinessCardList(), data);
        }

        public static BusinessCardList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BusinessCardList().mergeFrom(input);
        }
    }

    /**
     * Holds only a repeated bytes list at field 1, encoded the same way as AddOrDelTagInfo's list.
     */
    public static final class CardExtra extends ExtendableMessageNano<CardExtra> {

        private static volatile CardExtra[] _emptyArray;

        public static CardExtra[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardExtra[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null elements are skipped by both writers.
         */
        public byte[][] tagList;

        public CardExtra() {
            clear();
        }

        public CardExtra clear() {
            tagList = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((tagList != null) && (tagList.length > 0)) {
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((tagList != null) && (tagList.length > 0)) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tagList.length; i++) {
                    final byte[] element = tagList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Adds one tag byte per non-null element, so a single 2-byte element sizes to 1 +
                // 1 + 2 = 4.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public CardExtra mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        // A run of adjacent tag-10 records is read as a single growth of the
                        // array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = tagList == null ? 0 : tagList.length;
                        final byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        newArray[i] = input.readBytes();
                        tagList = newArray;
                        break;
                }
            }
        }

        public static CardExtra parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardExtra(), data);
        }

        public static CardExtra parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CardExtra().mergeFrom(input);
        }
    }

    /**
     * The card record: BusinessCardId at field 1, a FieldInfo list at 2, a uint32 flag and time at
     * 3 and 4, two uint64 sequences at 5 and 6, a repeated uint64 vidList at 7, an ImageInfo at 8,
     * a bool at 9, a uint64 at 10 and raw bytes at 11. vidList is written unpacked and read in
     * both encodings.
     */
    public static final class BusinessCard extends
            ExtendableMessageNano<BusinessCard> {

        private static volatile BusinessCard[] _emptyArray;

        /**
         * Supplies the shared empty default for BusinessCardList.card.
         */
        public static BusinessCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WwBusinesscard.BusinessCardId cardId;

        /**
         * Defaults to FieldInfo.emptyArray(); each entry is its own tag-18 record.
         */
        public FieldInfo[] fieldList;

        public int flag;

        /**
         * A uint32 time, unlike the two uint64 sequence fields that follow.
         */
        public int createTime;

        public long createSeq;

        public long updateSeq;

        /**
         * Repeated uint64. Zeros in the array are written, since repeated elements are not checked
         * against a default.
         */
        public long[] vidList;

        public WwBusinesscard.ImageInfo image;

        /**
         * Sent only when true.
         */
        public boolean isManual;

        public long createrVid;

        /**
         * Raw bytes at field 11, with the same tag 90 as extraInfo in SharedBusinessCard.
         */
        public byte[] extraInfo;

        public BusinessCard() {
            clear();
        }

        public BusinessCard clear() {
            cardId = null;
            fieldList = FieldInfo.emptyArray();
            flag = 0;
            createTime = 0;
            createSeq = 0L;
            updateSeq = 0L;
            vidList = WireFormatNano.EMPTY_LONG_ARRAY;
            image = null;
            isManual = false;
            createrVid = 0L;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cardId != null) {
                output.writeMessage(1, cardId);
            }
            // FieldInfo entries are written in array order, with null slots dropped.
            if ((fieldList != null) && (fieldList.length > 0)) {
                for (int i = 0; i < fieldList.length; i++) {
                    final FieldInfo element = fieldList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (flag != 0) {
                output.writeUInt32(3, flag);
            }
            if (createTime != 0) {
                output.writeUInt32(4, createTime);
            }
            if (createSeq != 0L) {
                output.writeUInt64(5, createSeq);
            }
            if (updateSeq != 0L) {
                output.writeUInt64(6, updateSeq);
            }
            // Unpacked encoding: tag 56 plus one varint per element.
            if ((vidList != null) && (vidList.length > 0)) {
                for (int i = 0; i < vidList.length; i++) {
                    output.writeUInt64(7, vidList[i]);
                }
            }
            if (image != null) {
                output.writeMessage(8, image);
            }
            // A true bool costs 2 bytes: tag 72 and a 1.
            if (isManual != false) {
                output.writeBool(9, isManual);
            }
            if (createrVid != 0L) {
                output.writeUInt64(10, createrVid);
            }
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, extraInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (cardId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardId);
            }
            if ((fieldList != null) && (fieldList.length > 0)) {
                for (int i = 0; i < fieldList.length; i++) {
                    final FieldInfo element = fieldList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, flag);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, createTime);
            }
            if (createSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, createSeq);
            }
            if (updateSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, updateSeq);
            }
            if ((vidList != null) && (vidList.length > 0)) {
                int dataSize = 0;
                for (int i = 0; i < vidList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidList[i]);
                }
                size += dataSize;
                // Adds one tag byte per vid, so vidList {1, 2, 3} sizes to 3 + 3 = 6.
                size += 1 * vidList.length;
            }
            if (image != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, image);
            }
            if (isManual != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, isManual);
            }
            if (createrVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, createrVid);
            }
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, extraInfo);
            }
            return size;
        }

        @Override
        public BusinessCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        if (cardId == null) {
                            cardId = new WwBusinesscard.BusinessCardId();
                        }
                        input.readMessage(cardId);
                        break;

                    // Tag 18 is field 2, the FieldInfo entries; the array grows once per run of
                    // adjacent records.
                    case 18:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = fieldList == null ? 0 : fieldList.length;
                        final FieldInfo[] newArray = new FieldInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(fieldList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FieldInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FieldInfo();
                        input.readMessage(newArray[i]);
                        fieldList = newArray;
                        break;

                    case 24:
                        flag = input.readUInt32();
                        break;

                    case 32:
                        createTime = input.readUInt32();
                        break;

                    case 40:
                        createSeq = input.readUInt64();
                        break;

                    case 48:
                        updateSeq = input.readUInt64();
                        break;

                    case 56:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        // Tag 56 is field 7 unpacked. This line reuses i from the tag-18 branch.
                        i = vidList == null ? 0 : vidList.length;
                        final long[] newArray2 = new long[i + arrayLength2];
                        if (i != 0) {
                            System.arraycopy(vidList, 0, newArray2, 0, i);
                        }
                        for (; i < newArray2.length - 1; i++) {
                            newArray2[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray2[i] = input.readUInt64();
                        vidList = newArray2;
                        break;

                    // Tag 58 is field 7 packed: the code counts the varints in the block, rewinds,
                    // then appends them after the existing vids.
                    case 58:
                        final int length = input.readRawVarint32();
                        final int oldLimit = input.pushLimit(length);
                        int arrayLimit = input.getPosition();
                        i = 0;
                        // This pass only counts; a 3-byte block holding 1, 2 and 3 gives i = 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            i++;
                        }
                        input.rewindToPosition(arrayLimit);
                        arrayLimit = vidList == null ? 0 : vidList.length;
                        final long[] newArray3 = new long[i + arrayLimit];
                        if (arrayLimit != 0) {
                            System.arraycopy(vidList, 0, newArray3, 0, arrayLimit);
                        }
                        for (; arrayLimit < newArray3.length; arrayLimit++) {
                            newArray3[arrayLimit] = input.readUInt64();
                        }
                        vidList = newArray3;
                        // Restores the enclosing limit that pushLimit saved.
                        input.popLimit(oldLimit);
                        break;

                    // Tag 66 is field 8, the ImageInfo sub-message.
                    case 66:
                        if (image == null) {
                            image = new WwBusinesscard.ImageInfo();
                        }
                        input.readMessage(image);
                        break;

                    // Tag 72 is field 9; any non-zero varint reads as true.
                    case 72:
                        isManual = input.readBool();
                        break;

                    case 80:
                        createrVid = input.readUInt64();
                        break;

                    // Tag 90 is field 11.
                    case 90:
                        extraInfo = input.readBytes();
                        break;
                }
            }
        }

        public static BusinessCard parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BusinessCard(), data);
        }

        public static BusinessCard parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BusinessCard().mergeFrom(input);
        }
    }

    /**
     * Holds two uint64 values, gid at field 1 and id at field 2. Many of the other messages in
     * this file nest it as a sub-message.
     */
    public static final class BusinessCardId extends
            ExtendableMessageNano<BusinessCardId> {

        private static volatile BusinessCardId[] _emptyArray;

        /**
         * Supplies the shared empty default for the BusinessCardId lists in GetSharedCardInfo,
         * GetBusinessCardInfo and DeleteBusinessCardInfo.
         */
        public static BusinessCardId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessCardId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long gid;

        public long id;

        public BusinessCardId() {
            clear();
        }

        public BusinessCardId clear() {
            gid = 0L;
            id = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero parts are skipped, so gid 0 with id 9 writes only tag 16 and the value 9, two
            // bytes in all.
            if (gid != 0L) {
                output.writeUInt64(1, gid);
            }
            if (id != 0L) {
                output.writeUInt64(2, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, gid);
            }
            if (id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, id);
            }
            return size;
        }

        @Override
        public BusinessCardId mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 8 is field 1 and tag 16 is field 2.
                    case 8:
                        gid = input.readUInt64();
                        break;

                    case 16:
                        id = input.readUInt64();
                        break;
                }
            }
        }

        public static BusinessCardId parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BusinessCardId(), data);
        }

        public static BusinessCardId parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BusinessCardId().mergeFrom(input);
        }
    }

    /**
     * Holds raw bytes imageUrl at field 1, three doubles at fields 2 to 4 sent as fixed 8-byte
     * values, and two uint32 fields at 5 and 6.
     */
    public static final class ImageInfo extends ExtendableMessageNano<ImageInfo> {

        private static volatile ImageInfo[] _emptyArray;

        public static ImageInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImageInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] imageUrl;

        /**
         * A double where zero means absent, compared by bit pattern.
         */
        public double imageWidth;

        public double imageHeight;

        public double imageAngle;

        public int imageCoordtype;

        public int imageAnglePosType;

        public ImageInfo() {
            clear();
        }

        /**
         * Doubles reset to 0, that is +0.0, which is the value the writers skip.
         */
        public ImageInfo clear() {
            imageUrl = WireFormatNano.EMPTY_BYTES;
            imageWidth = 0;
            imageHeight = 0;
            imageAngle = 0;
            imageCoordtype = 0;
            imageAnglePosType = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, imageUrl);
            }
            // Compares bit patterns, not values. +0.0 is skipped, while -0.0 (sign bit set) and
            // NaN differ from it and are written.
            if (Double.doubleToLongBits(imageWidth) != Double.doubleToLongBits(0D)) {
                output.writeDouble(2, imageWidth);
            }
            if (Double.doubleToLongBits(imageHeight) != Double.doubleToLongBits(0D)) {
                output.writeDouble(3, imageHeight);
            }
            if (Double.doubleToLongBits(imageAngle) != Double.doubleToLongBits(0D)) {
                output.writeDouble(4, imageAngle);
            }
            if (imageCoordtype != 0) {
                output.writeUInt32(5, imageCoordtype);
            }
            if (imageAnglePosType != 0) {
                output.writeUInt32(6, imageAnglePosType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(imageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, imageUrl);
            }
            if (Double.doubleToLongBits(imageWidth) != Double.doubleToLongBits(0D)) {
                // A set double always costs 9 bytes: one tag byte and 8 fixed bytes.
                size += CodedOutputByteBufferNano.computeDoubleSize(2, imageWidth);
            }
            if (Double.doubleToLongBits(imageHeight) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, imageHeight);
            }
            if (Double.doubleToLongBits(imageAngle) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, imageAngle);
            }
            if (imageCoordtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, imageCoordtype);
            }
            if (imageAnglePosType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, imageAnglePosType);
            }
            return size;
        }

        @Override
        public ImageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 10 is field 1, length-delimited bytes.
                    case 10:
                        imageUrl = input.readBytes();
                        break;

                    // Tag 17 is field 2 with wire type 1, fixed 64-bit (2 << 3 | 1). Tags 25 and
                    // 33 are fields 3 and 4 in the same way.
                    case 17:
                        imageWidth = input.readDouble();
                        break;

                    case 25:
                        imageHeight = input.readDouble();
                        break;

                    case 33:
                        imageAngle = input.readDouble();
                        break;

                    // Tag 40 is field 5 and tag 48 is field 6, both varints.
                    case 40:
                        imageCoordtype = input.readUInt32();
                        break;

                    case 48:
                        imageAnglePosType = input.readUInt32();
                        break;
                }
            }
        }

        public static ImageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImageInfo(), data);
        }

        public static ImageInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ImageInfo().mergeFrom(input);
        }
    }

    /**
     * Holds raw bytes fieldName and fieldValue at fields 1 and 2, a FieldCoordinate at field 3 and
     * a uint32 type at field 4, together with int constants grouped by value.
     */
    public static final class FieldInfo extends ExtendableMessageNano<FieldInfo> {

        /**
         * A base value of 1000, with seven constants from 1001 to 1007 above it.
         */
        public static final int KEYBOARD_TYPE_BEGIN = 1000;

        public static final int DEFAULT_PAD = 1001;

        public static final int ASCII_PAD = 1002;

        public static final int NUMBER_PAD = 1003;

        public static final int PHONE_PAD = 1004;

        public static final int URL_PAD = 1005;

        public static final int EMAIL_PAD = 1006;

        public static final int DECIMAL_PAD = 1007;

        public static final int NAME = 1;

        public static final int CORPNAME = 2;

        public static final int POSITION = 3;

        public static final int PHONE = 4;

        public static final int LANDLINE = 5;

        public static final int EMAIL = 6;

        public static final int CUSTOM = 7;

        public static final int CARD_SHORT_CORPNAME = 8;

        /**
         * A base value of 100, with three constants from 101 to 103 above it.
         */
        public static final int EXTENSION_FIELD_BEGIN = 100;

        public static final int ADDRESS = 101;

        public static final int COMMENT = 102;

        public static final int WEBSITE = 103;

        private static volatile FieldInfo[] _emptyArray;

        /**
         * Supplies the shared empty default for BusinessCard.fieldList.
         */
        public static FieldInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FieldInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] fieldName;

        public byte[] fieldValue;

        public FieldCoordinate location;

        /**
         * A uint32 stored as received; mergeFrom does not check it against the constants above.
         */
        public int type;

        public FieldInfo() {
            clear();
        }

        public FieldInfo clear() {
            fieldName = WireFormatNano.EMPTY_BYTES;
            fieldValue = WireFormatNano.EMPTY_BYTES;
            location = null;
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-empty; a 5-byte name costs 7 bytes.
            if (!Arrays.equals(fieldName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, fieldName);
            }
            if (!Arrays.equals(fieldValue, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, fieldValue);
            }
            // The nested FieldCoordinate at field 3 is sent whenever it is non-null.
            if (location != null) {
                output.writeMessage(3, location);
            }
            if (type != 0) {
                output.writeUInt32(4, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(fieldName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, fieldName);
            }
            if (!Arrays.equals(fieldValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, fieldValue);
            }
            if (location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, location);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, type);
            }
            return size;
        }

        @Override
        public FieldInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    case 10:
                        fieldName = input.readBytes();
                        break;

                    case 18:
                        fieldValue = input.readBytes();
                        break;

                    // Tag 26 is field 3. The coordinate is created the first time it is seen, and
                    // later records merge into it.
                    case 26:
                        if (location == null) {
                            location = new FieldCoordinate();
                        }
                        input.readMessage(location);
                        break;

                    // Tag 32 is field 4 as a varint.
                    case 32:
                        type = input.readUInt32();
                        break;
                }
            }
        }

        public static FieldInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FieldInfo(), data);
        }

        public static FieldInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FieldInfo().mergeFrom(input);
        }
    }

    /**
     * Holds four doubles at fields 1 to 4, each a fixed 8-byte value, so a fully set instance is
     * 36 bytes.
     */
    public static final class FieldCoordinate extends
            ExtendableMessageNano<FieldCoordinate> {

        private static volatile FieldCoordinate[] _emptyArray;

        public static FieldCoordinate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FieldCoordinate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public double xAxis;

        public double yAxis;

        public double width;

        public double height;

        public FieldCoordinate() {
            clear();
        }

        public FieldCoordinate clear() {
            xAxis = 0;
            yAxis = 0;
            width = 0;
            height = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each value is skipped only at +0.0, judged by bit pattern, so -0.0 is written.
            if (Double.doubleToLongBits(xAxis) != Double.doubleToLongBits(0D)) {
                output.writeDouble(1, xAxis);
            }
            if (Double.doubleToLongBits(yAxis) != Double.doubleToLongBits(0D)) {
                output.writeDouble(2, yAxis);
            }
            if (Double.doubleToLongBits(width) != Double.doubleToLongBits(0D)) {
                output.writeDouble(3, width);
            }
            if (Double.doubleToLongBits(height) != Double.doubleToLongBits(0D)) {
                output.writeDouble(4, height);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-zero double adds 9 bytes.
            if (Double.doubleToLongBits(xAxis) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, xAxis);
            }
            if (Double.doubleToLongBits(yAxis) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, yAxis);
            }
            if (Double.doubleToLongBits(width) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, width);
            }
            if (Double.doubleToLongBits(height) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, height);
            }
            return size;
        }

        @Override
        public FieldCoordinate mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

                    // Tag 9 is field 1, fixed 64-bit (1 << 3 | 1). The tags run 9, 17, 25, 33 in
                    // steps of 8.
                    case 9:
                        xAxis = input.readDouble();
                        break;

                    case 17:
                        yAxis = input.readDouble();
                        break;

                    case 25:
                        width = input.readDouble();
                        break;

                    case 33:
                        height = input.readDouble();
                        break;
                }
            }
        }

        public static FieldCoordinate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FieldCoordinate(), data);
        }

        public static FieldCoordinate parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FieldCoordinate().mergeFrom(input);
        }
    }

    /**
     * An extension on SharedBusinessCard that carries one SharedCardComment. Type 11 is the
     * message field type, and 810 is the wire tag: field 101 with wire type 2 (101 << 3 | 2). Its
     * value stays in the unknown fields kept by mergeFrom until it is read through getExtension.
     */
    public static final Extension<SharedBusinessCard, SharedCardComment> lASTCOMMMENT = Extension
            .createMessageTyped(11, SharedCardComment.class, 810L);

    /**
     * The repeated form, with tag 818, which is field 102 (102 << 3 | 2). Each comment is a
     * separate record under that tag.
     */
    public static final Extension<SharedBusinessCard, SharedCardComment[]> lASTCOMMMENTS =
            Extension.createRepeatedMessageTyped(11, SharedCardComment[].class, 818L);

    /**
     * A bool extension: type 8 is bool, and tag 824 is field 103 with wire type 0, a varint.
     */
    public static final Extension<SharedBusinessCard, Boolean> sETTOP = Extension
            .createPrimitiveTyped(8, Boolean.class, 824L);

    public static final int BUSINESS_CARD_MYSELF = 2;

    public static final int BUSINESS_CARD_DELETE = 1;

    public static final int SHARED_CARD_DELETE = 1;

    public static final int CARD_COMMENT_DELETE = 1;

    public static final int CoordTypeNone = 0;

    public static final int CoordTypeLeftBottomAbsolute = 1;

    public static final int CoordTypeLeftTopAbsolute = 2;

    public static final int PosAngleTypeNone = 0;

    public static final int PosAngleTypeBeforeRotate = 1;

    public static final int PosAngleTypeAfterRotate = 2;
}
