/*
 * Defines the protobuf nano message classes of a colleague bulletin-board protocol: requests,
 * responses and shared records such as post ids, post metadata, comments, users and pictures, plus
 * int code constants and extension descriptors. Each nested class follows one cycle: the
 * constructor calls clear() to set defaults, writeTo emits only the fields that differ from those
 * defaults, computeSerializedSize counts exactly the same bytes, and mergeFrom reads tagged fields
 * until tag 0 and keeps tags it does not recognise as unknown fields. Messages build on each other
 * by nesting. A response envelope holds a Cgi.Result beside a payload message, and list messages
 * append repeated entries to arrays. The only shared mutable state is the lazily created empty
 * array of each class.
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
 * The interface serves as a namespace. Its int fields are implicitly public static final, and its
 * nested classes are implicitly static, so the classes declared below with only "final class" need
 * no enclosing instance. Code elsewhere refers to them as ColleagueBbsProtocol.Name.
 */
public interface ColleagueBbsProtocol {
    /**
     * Search result page: a list of PostMetaInfo records in field 1, followed by isGetHot, isEnd
     * and orderData at fields 501 to 503 rather than 2 to 4. Its field numbers and types match
     * GetPostListRsp exactly, so the bytes of one parse as the other.
     */
    public final static class SearchPostRsp extends ExtendableMessageNano<SearchPostRsp> {
        /**
         * Holds the shared zero-length array. It is volatile so that a thread that sees it
         * non-null also sees the array fully published by the thread that created it under the
         * lock.
         */
        private static volatile SearchPostRsp[] _emptyArray;
        public boolean isEnd;
        public boolean isGetHot;
        public long orderData;
        public PostMetaInfo[] postMetaList;

        /**
         * Double-checked lazy creation. The unsynchronized first check keeps the common path free
         * of locking, and the second check inside InternalNano.LAZY_INIT_LOCK stops two racing
         * threads from each building an array. A zero-length array has no elements to change, so
         * one instance can be handed to every caller.
         */
        public static SearchPostRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchPostRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from clear(), so every field holds the value writeTo treats as absent. A freshly
         * built instance therefore serializes to zero bytes until something is set.
         */
        public SearchPostRsp() {
            clear();
        }

        /**
         * Resets to defaults and returns this so calls can be chained. Setting unknownFieldData to
         * null discards fields kept from earlier parses. Setting cachedSize to -1 marks the size
         * as not yet computed, so the next size query recomputes it instead of reusing a stale
         * value.
         */
        public SearchPostRsp clear() {
            // The list starts as the shared empty PostMetaInfo array rather than null, so callers
            // can read its length directly. writeTo and mergeFrom still test for null in case a
            // caller assigns one.
            postMetaList = PostMetaInfo.emptyArray();
            isGetHot = false;
            isEnd = false;
            orderData = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order and skips any value equal to its clear() default, so
         * a reader that finds a field missing gets that same default back. super.writeTo comes
         * last and appends unknown fields and extensions stored on the message, which keeps
         * unrecognised data when re-serializing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is written as its own length-delimited field 1. Null slots are
            // skipped, so the number of entries on the wire can be smaller than the array length.
            if (postMetaList != null && postMetaList.length > 0) {
                for (int i = 0; i < postMetaList.length; ++i) {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Booleans are sent only when true. A false flag and a missing flag read back
            // identically.
            if (isGetHot) {
                // Field 501 needs a two-byte tag: 501 << 3 = 4008, which is above the 127 that
                // fits in one varint byte. The flag costs three bytes in all.
                output.writeBool(501, isGetHot);
            }
            if (isEnd) {
                output.writeBool(502, isEnd);
            }
            // orderData is a Java long carrying an unsigned 64-bit value. A value with the top bit
            // set is stored as a negative long and written as a 10-byte varint.
            if (orderData != 0L) {
                output.writeUInt64(503, orderData);
            }
            // The base class writes whatever storeUnknownField collected during parsing, plus any
            // set extensions, after the known fields.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, using the same default checks. Nano uses
         * this size as the length prefix when the message is nested inside another, so a mismatch
         * would corrupt the enclosing message. The base call covers unknown fields and extensions.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (postMetaList != null && postMetaList.length > 0) {
                for (int i = 0; i < postMetaList.length; ++i) {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null) {
                        // computeMessageSize adds the tag, the length varint and the nested size.
                        // For example, a 5-byte entry under field 1 costs 1 + 1 + 5 = 7 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (isGetHot) {
                size += CodedOutputByteBufferNano.computeBoolSize(501, isGetHot);
            }
            if (isEnd) {
                size += CodedOutputByteBufferNano.computeBoolSize(502, isEnd);
            }
            // Example: orderData = 300 costs 2 tag bytes (4024) plus 2 value bytes, 4 bytes in
            // total.
            if (orderData != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(503, orderData);
            }
            return size;
        }

        /**
         * Reads one tag at a time and switches on the whole tag value, field number << 3 | wire
         * type. A known field number sent with an unexpected wire type therefore lands in default
         * and is kept as unknown. Scalar fields overwrite earlier values; repeated fields append.
         */
        @Override
        public SearchPostRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at the end of the buffer or of a pushed limit.
                    // It is how a nested message read through readMessage stops at its own
                    // boundary.
                    case 0:
                        return this;
                    default:
                        // storeUnknownField keeps the raw bytes of the field so they survive a
                        // round trip through writeTo. It returns false only for an end-group tag,
                        // which ends this message.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Field 1, length-delimited: (1 << 3) | 2 = 10.
                    case 10:
                        // Counts how many field-1 entries follow back to back, then rewinds
                        // without consuming them, so the array can be sized once instead of being
                        // grown for each entry.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after any entries already present, so merging
                        // twice concatenates the lists. Example: 2 existing entries and 3 incoming
                        // ones give a 5-slot array, with i starting at 2.
                        int i = postMetaList == null ? 0 : postMetaList.length;
                        PostMetaInfo[] newArray = new PostMetaInfo[i + arrayLength];
                        if (i != 0) {
                            // Existing entries are copied by reference into the larger array. The
                            // old PostMetaInfo objects stay in the list rather than being
                            // re-parsed.
                            System.arraycopy(postMetaList, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by readTag, which consumes the
                        // repeated tag in front of the next entry. The last entry skips this, so
                        // the outer loop reads the tag of whatever field follows. With i = 2 and
                        // length 5, indices 2 and 3 are read here and index 4 after the loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new PostMetaInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The final entry is read without a trailing readTag. The next loop
                        // iteration sees the following field's tag, or 0 at the end.
                        newArray[i] = new PostMetaInfo();
                        input.readMessage(newArray[i]);
                        postMetaList = newArray;
                        break;
                    // Field 501 as a varint: 501 << 3 = 4008. The tags 4016 and 4024 below are
                    // fields 502 and 503.
                    case 4008:
                        isGetHot = input.readBool();
                        break;
                    case 4016:
                        isEnd = input.readBool();
                        break;
                    // A repeated orderData overwrites the earlier one, so the last value in the
                    // stream wins.
                    case 4024:
                        orderData = input.readUInt64();
                        break;
                }
            }
        }

        /**
         * Parses a whole buffer into a new message. MessageNano.mergeFrom also requires the parse
         * to end on tag 0, so a stray end-group tag or truncated bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static SearchPostRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchPostRsp(), data);
        }

        /**
         * Parses from an existing stream into a new instance. Reading stops at tag 0, the end of
         * the data or of a limit the caller pushed, so the caller controls how much is consumed.
         */
        public static SearchPostRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchPostRsp().mergeFrom(input);
        }
    }

    /**
     * Search request with seven optional fields, 1 to 7. orderType defaults to 1, not 0, which
     * changes both the skip test in writeTo and the values mergeFrom accepts. GetPostListReq
     * carries similar values at different field numbers.
     */
    public final static class SearchPostReq extends ExtendableMessageNano<SearchPostReq> {
        private static volatile SearchPostReq[] _emptyArray;
        public long corpId;
        public boolean isGetHot;
        /**
         * The search keyword is held as raw bytes, not a String. No character decoding happens
         * here, so the encoding is whatever the sender used.
         */
        public byte[] keyWord;
        public int limit;
        public long orderData;
        public int orderType;
        public long tagId;

        /**
         * Same double-checked lazy creation as the other message classes; one empty SearchPostReq
         * array is shared by all callers.
         */
        public static SearchPostReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchPostReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchPostReq() {
            clear();
        }

        /**
         * Besides zeroing the numbers, orderType returns to 1 and keyWord to the shared empty byte
         * array. These are exactly the values writeTo treats as absent.
         */
        public SearchPostReq clear() {
            corpId = 0L;
            limit = 0;
            orderType = 1;
            orderData = 0L;
            tagId = 0L;
            keyWord = WireFormatNano.EMPTY_BYTES;
            isGetHot = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The int literal 0 is widened to long for the comparison. Any non-zero id is written
            // as an unsigned 64-bit varint.
            if (corpId != 0) {
                output.writeUInt64(1, corpId);
            }
            if (limit != 0) {
                output.writeUInt32(2, limit);
            }
            // Only values other than the default 1 are sent. A reader that sees no field 3 falls
            // back to 1 through clear().
            if (orderType != 1) {
                output.writeInt32(3, orderType);
            }
            if (orderData != 0L) {
                output.writeUInt64(4, orderData);
            }
            if (tagId != 0L) {
                output.writeUInt64(5, tagId);
            }
            // Arrays.equals compares contents, so any zero-length keyword counts as absent, not
            // only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(keyWord, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, keyWord);
            }
            if (isGetHot) {
                output.writeBool(7, isGetHot);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field. When a field is added to one method it must be added to
         * the other with the same condition.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpId != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, corpId);
            }
            if (limit != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, limit);
            }
            // orderType is sized as int32. The accepted range 1 to 3 costs one value byte plus the
            // one-byte tag, 2 bytes in total.
            if (orderType != 1) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, orderType);
            }
            if (orderData != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(4, orderData);
            }
            if (tagId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(5, tagId);
            }
            // computeBytesSize counts tag, length prefix and content. For example, a 4-byte
            // keyword under field 6 costs 1 + 1 + 4 = 6 bytes.
            if (!Arrays.equals(keyWord, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(6, keyWord);
            }
            if (isGetHot) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, isGetHot);
            }
            return size;
        }

        /**
         * Same tag loop as the other messages. Numeric fields use wire type 0 (tags 8, 16, 24, 32,
         * 40, 56) and keyWord uses wire type 2 (6 << 3 | 2 = 50).
         */
        @Override
        public SearchPostReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    case 8:
                        corpId = input.readUInt64();
                        break;
                    case 16:
                        limit = input.readUInt32();
                        break;
                    case 24:
                        // Only 1, 2 and 3 are taken. Any other value is dropped and orderType
                        // keeps its current value, the default 1 on a fresh message. These are the
                        // same numbers as the POST_ORDER_ constants declared further down.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                orderType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 32:
                        orderData = input.readUInt64();
                        break;
                    case 40:
                        tagId = input.readUInt64();
                        break;
                    case 50:
                        // A later field-6 occurrence replaces the earlier keyword; bytes fields do
                        // not concatenate.
                        keyWord = input.readBytes();
                        break;
                    case 56:
                        isGetHot = input.readBool();
                        break;
                }
            }
        }

        /**
         * Builds a new request and fills it from the full buffer; an end-group tag or malformed
         * bytes raise InvalidProtocolBufferNanoException.
         */
        public static SearchPostReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchPostReq(), data);
        }

        public static SearchPostReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchPostReq().mergeFrom(input);
        }
    }

    /**
     * Three scalars in fields 1 to 3, all defaulting to false or 0. GetBBSconfigRsp nests one of
     * these as its field 2.
     */
    public final static class BBSShowParty extends ExtendableMessageNano<BBSShowParty> {
        private static volatile BBSShowParty[] _emptyArray;
        public boolean isShow;
        public int showLevel;
        public int type;

        /**
         * Lazily creates and shares one empty BBSShowParty array, using the double-checked pattern
         * and the library-wide lock.
         */
        public static BBSShowParty[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSShowParty[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSShowParty() {
            clear();
        }

        /**
         * All three fields return to false or 0, which makes the message serialize to nothing
         * until a field is set.
         */
        public BBSShowParty clear() {
            isShow = false;
            showLevel = 0;
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (isShow) {
                output.writeBool(1, isShow);
            }
            // showLevel and type are Java ints written as uint32. A negative value is sent as its
            // unsigned 32-bit pattern in 5 bytes and comes back unchanged through readUInt32.
            if (showLevel != 0) {
                output.writeUInt32(2, showLevel);
            }
            if (type != 0) {
                output.writeUInt32(3, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each field adds one tag byte plus its varint length; isShow = true with showLevel =
            // 3 gives 2 + 2 = 4 bytes.
            int size = super.computeSerializedSize();
            if (isShow) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, isShow);
            }
            if (showLevel != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, showLevel);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, type);
            }
            return size;
        }

        @Override
        public BBSShowParty mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    case 8:
                        isShow = input.readBool();
                        break;
                    case 16:
                        showLevel = input.readUInt32();
                        break;
                    case 24:
                        type = input.readUInt32();
                        break;
                }
            }
        }

        /**
         * Builds a fresh BBSShowParty from a complete buffer; trailing bytes that do not form a
         * full field raise InvalidProtocolBufferNanoException.
         */
        public static BBSShowParty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSShowParty(), data);
        }

        public static BBSShowParty parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BBSShowParty().mergeFrom(input);
        }
    }

    /**
     * A tag record with a numeric id (field 1), name bytes (field 2) and a status number (field
     * 3). GetBBSconfigRsp carries a repeated list of them.
     */
    public final static class BBSTagInfo extends ExtendableMessageNano<BBSTagInfo> {
        private static volatile BBSTagInfo[] _emptyArray;
        public int status;
        public long tagId;
        public byte[] tagName;

        /**
         * Lazily builds the shared empty BBSTagInfo array. GetBBSconfigRsp.clear() uses it as the
         * starting value of tagList.
         */
        public static BBSTagInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSTagInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSTagInfo() {
            clear();
        }

        /**
         * tagName resets to the shared empty byte array, so an unnamed tag writes no field 2.
         */
        public BBSTagInfo clear() {
            tagId = 0L;
            tagName = WireFormatNano.EMPTY_BYTES;
            status = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (tagId != 0) {
                output.writeUInt64(1, tagId);
            }
            // Only non-empty name bytes are written. In mergeFrom the same field appears as tag (2
            // << 3) | 2 = 18.
            if (!Arrays.equals(tagName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, tagName);
            }
            if (status != 0) {
                output.writeUInt32(3, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // tagId = 1, a 3-byte name and status 0 give 2 + 5 + 0 = 7 bytes.
            int size = super.computeSerializedSize();
            if (tagId != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, tagId);
            }
            if (!Arrays.equals(tagName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, tagName);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, status);
            }
            return size;
        }

        @Override
        public BBSTagInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    case 8:
                        tagId = input.readUInt64();
                        break;
                    case 18:
                        tagName = input.readBytes();
                        break;
                    case 24:
                        status = input.readUInt32();
                        break;
                }
            }
        }

        /**
         * Parses one tag record from a full buffer into a new instance.
         */
        public static BBSTagInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSTagInfo(), data);
        }

        public static BBSTagInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BBSTagInfo().mergeFrom(input);
        }
    }

    /**
     * Config response combining a repeated BBSTagInfo list (field 1) with one optional
     * BBSShowParty (field 2).
     */
    public final static class GetBBSconfigRsp extends ExtendableMessageNano<GetBBSconfigRsp> {
        private static volatile GetBBSconfigRsp[] _emptyArray;
        public BBSShowParty showParty;
        public BBSTagInfo[] tagList;

        /**
         * Lazily creates the shared empty GetBBSconfigRsp array, like every other class in this
         * interface.
         */
        public static GetBBSconfigRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSconfigRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetBBSconfigRsp() {
            clear();
        }

        public GetBBSconfigRsp clear() {
            // tagList starts as the shared empty BBSTagInfo array. showParty starts null, meaning
            // absent: writeTo sends it only when set, and mergeFrom creates it the first time it
            // is seen.
            tagList = BBSTagInfo.emptyArray();
            showParty = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null tag entry becomes its own field-1 record; null slots are skipped.
            if (tagList != null && tagList.length > 0) {
                for (int i = 0; i < tagList.length; ++i) {
                    BBSTagInfo element = tagList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // showParty is written whole as field 2 only when a caller assigned one.
            if (showParty != null) {
                output.writeMessage(2, showParty);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sums the framed size of every non-null tag entry, then of showParty, matching the
            // order and conditions of writeTo.
            int size = super.computeSerializedSize();
            if (tagList != null && tagList.length > 0) {
                for (int i = 0; i < tagList.length; ++i) {
                    BBSTagInfo element = tagList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (showParty != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, showParty);
            }
            return size;
        }

        @Override
        public GetBBSconfigRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    case 10:
                        // Sizes the new array from the count of consecutive field-1 entries, so a
                        // list split across the stream by other fields is appended in several
                        // passes.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = tagList == null ? 0 : tagList.length;
                        BBSTagInfo[] newArray = new BBSTagInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
                        // All entries except the last consume the following repeated tag with
                        // readTag; the last leaves the next tag for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new BBSTagInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new BBSTagInfo();
                        input.readMessage(newArray[i]);
                        tagList = newArray;
                        break;
                    case 18:
                        // A second field-2 occurrence merges into the existing BBSShowParty
                        // instead of replacing it, which is how protobuf combines an embedded
                        // message split into pieces.
                        if (showParty == null) {
                            showParty = new BBSShowParty();
                        }
                        input.readMessage(showParty);
                        break;
                }
            }
        }

        /**
         * Parses a complete config response from bytes; the checked exception reports malformed
         * input.
         */
        public static GetBBSconfigRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSconfigRsp(), data);
        }

        public static GetBBSconfigRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetBBSconfigRsp().mergeFrom(input);
        }
    }

    /**
     * Single-field request holding corpId in field 1 as an unsigned 64-bit varint.
     */
    public final static class GetBBSconfigReq extends ExtendableMessageNano<GetBBSconfigReq> {
        private static volatile GetBBSconfigReq[] _emptyArray;
        public long corpId;

        /**
         * Lazily creates the shared empty GetBBSconfigReq array.
         */
        public static GetBBSconfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSconfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetBBSconfigReq() {
            clear();
        }

        /**
         * corpId 0 is the default and also the value that produces an empty serialization.
         */
        public GetBBSconfigReq clear() {
            corpId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero corpId is not written, so the receiver cannot tell an explicit 0 from a
            // missing id.
            if (corpId != 0L) {
                output.writeUInt64(1, corpId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: corpId = 1 costs 1 tag byte plus 1 value byte, 2 bytes in total.
            int size = super.computeSerializedSize();
            if (corpId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1, corpId);
            }
            return size;
        }

        @Override
        public GetBBSconfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    case 8:
                        corpId = input.readUInt64();
                        break;
                }
            }
        }

        /**
         * Builds a request from a full byte array.
         */
        public static GetBBSconfigReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSconfigReq(), data);
        }

        public static GetBBSconfigReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetBBSconfigReq().mergeFrom(input);
        }
    }

    /**
     * The three send-state codes take the values 0, 1 and 2, with SEND_SUCCESS on 0.
     */
    int BBS_STATUS_SENDING = 1;
    int BBS_STATUS_SEND_FAIL = 2;
    int BBS_STATUS_SEND_SUCCESS = 0;
    /**
     * The COMMENT_ codes are 1, 2 and 4, each a separate bit, so several can be combined with |
     * and tested with &.
     */
    int COLLEAGUE_BBS_COMMENT_ANONYMOUS = 1;
    int COLLEAGUE_BBS_COMMENT_COMMENT = 4;
    int COLLEAGUE_BBS_COMMENT_MASTER = 2;
    /**
     * The POST_ codes 1 to 64 each occupy one bit. For example, 1 | 8 = 9 holds both ANONYMOUS and
     * TOP, and 9 & 8 != 0 tests for TOP.
     */
    int COLLEAGUE_BBS_POST_ANONYMOUS = 1;
    int COLLEAGUE_BBS_POST_BOTTOW = 16;
    int COLLEAGUE_BBS_POST_CLOSE_COMMENT = 64;
    int COLLEAGUE_BBS_POST_DELETED = 2;
    int COLLEAGUE_BBS_POST_HOT = 32;
    int COLLEAGUE_BBS_POST_SPAM = 4;
    int COLLEAGUE_BBS_POST_TOP = 8;
    /**
     * The top-type codes run 0 to 2. They are plain enumeration values, not bits, so they are
     * compared with == rather than masked.
     */
    int COLLEAGUE_BBS_POST_TOP_TYPE_NEW_POST = 0;
    int COLLEAGUE_BBS_POST_TOP_TYPE_NEW_REPLY = 1;
    int COLLEAGUE_BBS_POST_TOP_TYPE_NEW_REPLYS_REPLY = 2;
    /**
     * The order codes 1 to 3 are exactly the orderType values SearchPostReq and GetPostListReq
     * keep when parsing, and 1 is also their orderType default.
     */
    int POST_ORDER_COMMENT_TIME = 2;
    int POST_ORDER_CREATE_TIME = 1;
    int POST_ORDER_HOT_PRIORITY = 3;
    /**
     * The POST_TYPE_ codes run 0 to 3 as plain enumeration values.
     */
    int POST_TYPE_DELETE = 3;
    int POST_TYPE_NORMAL = 0;
    int POST_TYPE_REJECT = 2;
    int POST_TYPE_REVIEW = 1;
    /**
     * Extensions attached to PostCompleteInfo. Tag 8008 is field 1001 with varint wire type (1001
     * << 3 = 8008). PostCompleteInfo.mergeFrom has no case for it, so storeUnknownField keeps it,
     * and getExtension and setExtension read and write it there. The first argument is the
     * protobuf descriptor type code, 8 for bool.
     */
    Extension<PostCompleteInfo, Boolean> sETTOPSTRONG = Extension.createPrimitiveTyped(8, Boolean.class, 8008L);
    /**
     * Type code 13 is uint32. Tags 8016, 8024 and 8032 are fields 1002, 1003 and 1004, each a
     * varint.
     */
    Extension<PostCompleteInfo, Integer> lINKTIME = Extension.createPrimitiveTyped(13, Integer.class, 8016L);
    Extension<PostCompleteInfo, Integer> uNREADCOUNT = Extension.createPrimitiveTyped(13, Integer.class, 8024L);
    Extension<PostCompleteInfo, Integer> lASTREAD = Extension.createPrimitiveTyped(13, Integer.class, 8032L);
    /**
     * Type code 14 is enum, carried as an Integer, at field 1005 (8040 = 1005 << 3).
     */
    Extension<PostCompleteInfo, Integer> pOSTSENDSTATUS = Extension.createPrimitiveTyped(14, Integer.class, 8040L);
    /**
     * A message-typed extension, type code 11, whose value is a whole PostCommentInfo. Its tag is
     * 8050 = (1006 << 3) | 2, the length-delimited wire type that embedded messages need.
     */
    Extension<PostCompleteInfo, PostCommentInfo> lASTCOMMENTINFO = Extension.createMessageTyped(11,
            PostCommentInfo.class, 8050L);
    /**
     * Three more bool extensions at fields 1007, 1008 and 1009 (tags 8056, 8064 and 8072).
     */
    Extension<PostCompleteInfo, Boolean> sETTOPWEAK = Extension.createPrimitiveTyped(8, Boolean.class, 8056L);
    Extension<PostCompleteInfo, Boolean> uNREADCONTAINREPLYME = Extension.createPrimitiveTyped(8, Boolean.class, 8064L);
    Extension<PostCompleteInfo, Boolean> sHOWBLUEBAR = Extension.createPrimitiveTyped(8, Boolean.class, 8072L);
    /**
     * The only extension declared on PostCommentInfo: enum-typed at field 10001, since 10001 << 3
     * = 80008. Its tag needs three varint bytes.
     */
    Extension<PostCommentInfo, Integer> cOMMENTSENDSTATUS = Extension.createPrimitiveTyped(14, Integer.class, 80008L);

    /*
     * Nested protobuf message types for BBS colleague operations: their empty-array
     * accessors, constructors, serialization, parsing and field merging.
     */

    public static final class GetBBSColleagueReq extends
            ExtendableMessageNano<GetBBSColleagueReq> {

        /**
         * Request with a single bbsId in field 1. It starts a group of colleague-list messages
         * that share the same clear, write, size and merge cycle.
         */
        private static volatile GetBBSColleagueReq[] _emptyArray;

        /**
         * Every class takes the library-wide InternalNano.LAZY_INIT_LOCK, so first-time creation
         * of any empty array is serialized on one monitor; after that no locking happens.
         */
        public static GetBBSColleagueReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSColleagueReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long bbsId;

        /**
         * Runs clear() so bbsId starts at 0 and the message serializes to nothing.
         */
        public GetBBSColleagueReq() {
            clear();
        }

        /**
         * Zeroes bbsId, drops kept unknown fields and invalidates the cached size.
         */
        public GetBBSColleagueReq clear() {
            bbsId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A bbsId of 0 is treated as absent. A reader of an empty message gets 0 back from
            // clear().
            if (this.bbsId != 0) {
                output.writeUInt64(1, this.bbsId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // One tag byte plus the varint length of bbsId when it is non-zero; for example, bbsId
            // = 200 costs 1 + 2 = 3 bytes.
            int size = super.computeSerializedSize();
            if (this.bbsId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.bbsId);
            }
            return size;
        }

        @Override
        public GetBBSColleagueReq mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.bbsId = input.readUInt64();
                    break;
                }
            }
        }

        /**
         * Parses a full buffer into a new GetBBSColleagueReq.
         */
        public static GetBBSColleagueReq parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSColleagueReq(), data);
        }

        public static GetBBSColleagueReq parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetBBSColleagueReq().mergeFrom(input);
        }
    }

    public static final class BBSColleagueInfo extends
            ExtendableMessageNano<BBSColleagueInfo> {

        /**
         * List entry with a vid number (field 1) and two booleans (fields 2 and 3). Both
         * GetBBSColleagueRsp and ColleagueList carry repeated lists of it.
         */
        private static volatile BBSColleagueInfo[] _emptyArray;

        /**
         * Lazily builds the shared empty BBSColleagueInfo array that both list messages start
         * from.
         */
        public static BBSColleagueInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSColleagueInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public boolean signedOut;

        public boolean signedByMost;

        public BBSColleagueInfo() {
            clear();
        }

        /**
         * Both booleans return to false, which writeTo treats as absent.
         */
        public BBSColleagueInfo clear() {
            vid = 0L;
            signedOut = false;
            signedByMost = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A vid of 0 is skipped, so the receiver sees 0 either way.
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            // Booleans are written only when true, at one tag byte plus one value byte each.
            if (this.signedOut != false) {
                output.writeBool(2, this.signedOut);
            }
            if (this.signedByMost != false) {
                output.writeBool(3, this.signedByMost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Worst case with all three fields set: the vid varint plus 1 tag byte, then 2 + 2 for
            // the flags.
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.vid);
            }
            if (this.signedOut != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2,
                        this.signedOut);
            }
            if (this.signedByMost != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.signedByMost);
            }
            return size;
        }

        @Override
        public BBSColleagueInfo mergeFrom(final CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8, 16 and 24 are fields 1 to 3; a repeated field overwrites the earlier value.
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.vid = input.readUInt64();
                    break;
                case 16:
                    this.signedOut = input.readBool();
                    break;
                case 24:
                    this.signedByMost = input.readBool();
                    break;
                }
            }
        }

        /**
         * Parses one colleague entry from a full buffer.
         */
        public static BBSColleagueInfo parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSColleagueInfo(), data);
        }

        public static BBSColleagueInfo parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new BBSColleagueInfo().mergeFrom(input);
        }
    }

    public static final class GetBBSColleagueRsp extends
            ExtendableMessageNano<GetBBSColleagueRsp> {

        /**
         * Response holding a repeated BBSColleagueInfo list in field 1. It is also the payload
         * nested inside GetBBSColleagueResponse.
         */
        private static volatile GetBBSColleagueRsp[] _emptyArray;

        /**
         * Shares one lazily created empty GetBBSColleagueRsp array.
         */
        public static GetBBSColleagueRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSColleagueRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSColleagueInfo[] colleagueList;

        public GetBBSColleagueRsp() {
            clear();
        }

        public GetBBSColleagueRsp clear() {
            // Starts with the shared empty BBSColleagueInfo array rather than null.
            colleagueList = BBSColleagueInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Null slots are skipped both here and in computeSerializedSize, so the two stay in
            // step.
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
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
            // Adds the framed size of each non-null entry; three 3-byte entries cost 3 × (1 + 1 +
            // 3) = 15 bytes.
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetBBSColleagueRsp mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            // Only tag 10, the repeated list, is recognised.
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // Counts the back-to-back field-1 entries so the array is allocated once. For
                    // example, 0 existing and 4 incoming entries give 4 slots: indices 0 to 2 are
                    // read in the loop and index 3 after it.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.colleagueList == null ? 0
                            : this.colleagueList.length;
                    final BBSColleagueInfo[] newArray = new BBSColleagueInfo[i
                            + arrayLength];
                    // Earlier entries are carried over in front of the new ones, so repeated
                    // merges accumulate.
                    if (i != 0) {
                        System.arraycopy(this.colleagueList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BBSColleagueInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new BBSColleagueInfo();
                    input.readMessage(newArray[i]);
                    this.colleagueList = newArray;
                    break;
                }
            }
        }

        /**
         * Parses a colleague list response from a full buffer.
         */
        public static GetBBSColleagueRsp parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSColleagueRsp(), data);
        }

        public static GetBBSColleagueRsp parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetBBSColleagueRsp().mergeFrom(input);
        }
    }

    public static final class ColleagueList extends
            ExtendableMessageNano<ColleagueList> {

        /**
         * Same shape and field number as GetBBSColleagueRsp, a repeated BBSColleagueInfo in field
         * 1, so bytes written by one parse as the other.
         */
        private static volatile ColleagueList[] _emptyArray;

        /**
         * Shares one lazily created empty ColleagueList array.
         */
        public static ColleagueList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ColleagueList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSColleagueInfo[] colleagueList;

        public ColleagueList() {
            clear();
        }

        public ColleagueList clear() {
            // Begins with the shared empty entry array; callers replace it to send entries.
            colleagueList = BBSColleagueInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Writes each non-null entry as a field-1 record; an empty or null list adds nothing.
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Matches writeTo: only non-null entries are counted.
            int size = super.computeSerializedSize();
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public ColleagueList mergeFrom(final CodedInputByteBufferNano input)
                throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    // Appends to the current list; i is the first free slot after the copied
                    // entries.
                    int i = this.colleagueList == null ? 0
                            : this.colleagueList.length;
                    final BBSColleagueInfo[] newArray = new BBSColleagueInfo[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.colleagueList, 0, newArray, 0, i);
                    }
                    // The loop stops one short of the end so the final entry can be read without
                    // consuming the next tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BBSColleagueInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new BBSColleagueInfo();
                    input.readMessage(newArray[i]);
                    this.colleagueList = newArray;
                    break;
                }
            }
        }

        /**
         * Parses a colleague list from a full buffer.
         */
        public static ColleagueList parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ColleagueList(), data);
        }

        public static ColleagueList parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new ColleagueList().mergeFrom(input);
        }
    }

    public static final class GetBBSColleagueResponse extends
            ExtendableMessageNano<GetBBSColleagueResponse> {

        /**
         * Envelope pairing a Cgi.Result (field 1) with a GetBBSColleagueRsp payload (field 2).
         * Both start null and are written only when set.
         */
        private static volatile GetBBSColleagueResponse[] _emptyArray;

        /**
         * Shares one lazily created empty GetBBSColleagueResponse array.
         */
        public static GetBBSColleagueResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSColleagueResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public GetBBSColleagueRsp data;

        public GetBBSColleagueResponse() {
            clear();
        }

        /**
         * Both nested parts return to null, so an empty envelope writes no bytes.
         */
        public GetBBSColleagueResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // result is written first, then data, in field-number order.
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
            // Each part costs its tag byte, a length varint and its own size, which comes from the
            // nested message's cached size.
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.data);
            }
            return size;
        }

        @Override
        public GetBBSColleagueResponse mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 10 is field 1, length-delimited. The Cgi.Result is created lazily and merged
                // into if the field appears again.
                case 10:
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                // Tag 18 is field 2, length-delimited. Repeated occurrences merge into one
                // GetBBSColleagueRsp, so their colleague lists concatenate.
                case 18:
                    if (this.data == null) {
                        this.data = new GetBBSColleagueRsp();
                    }
                    input.readMessage(this.data);
                    break;
                }
            }
        }

        /**
         * Parses a whole response envelope from bytes.
         */
        public static GetBBSColleagueResponse parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSColleagueResponse(), data);
        }

        public static GetBBSColleagueResponse parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetBBSColleagueResponse().mergeFrom(input);
        }
    }

    public static final class OperateBBSColleagueReq extends
            ExtendableMessageNano<OperateBBSColleagueReq> {

        /**
         * Three uint64 values, objVid, type and bbsId, in fields 1 to 3. Unlike the int-typed code
         * fields elsewhere, type is a long with no accepted-value check, so any number read is
         * kept.
         */
        private static volatile OperateBBSColleagueReq[] _emptyArray;

        /**
         * Shares one lazily created empty OperateBBSColleagueReq array.
         */
        public static OperateBBSColleagueReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateBBSColleagueReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long objVid;

        public long type;

        public long bbsId;

        public OperateBBSColleagueReq() {
            clear();
        }

        /**
         * All three ids return to 0, the value that writeTo omits.
         */
        public OperateBBSColleagueReq clear() {
            objVid = 0L;
            type = 0L;
            bbsId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-zero value is written as an unsigned varint under its own one-byte tag.
            if (this.objVid != 0) {
                output.writeUInt64(1, this.objVid);
            }
            if (this.type != 0) {
                output.writeUInt64(2, this.type);
            }
            if (this.bbsId != 0) {
                output.writeUInt64(3, this.bbsId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: objVid = 5, type = 1 and bbsId = 0 give 2 + 2 + 0 = 4 bytes.
            int size = super.computeSerializedSize();
            if (this.objVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.objVid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.type);
            }
            if (this.bbsId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        this.bbsId);
            }
            return size;
        }

        @Override
        public OperateBBSColleagueReq mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            // Tags 8, 16 and 24 map to objVid, type and bbsId in that order.
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.objVid = input.readUInt64();
                    break;
                case 16:
                    this.type = input.readUInt64();
                    break;
                case 24:
                    this.bbsId = input.readUInt64();
                    break;
                }
            }
        }

        /**
         * Parses an operation request from a full buffer.
         */
        public static OperateBBSColleagueReq parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateBBSColleagueReq(), data);
        }

        public static OperateBBSColleagueReq parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new OperateBBSColleagueReq().mergeFrom(input);
        }
    }

    public static final class OperateBBSColleagueRsp extends
            ExtendableMessageNano<OperateBBSColleagueRsp> {

        /**
         * Declares no fields. writeTo and computeSerializedSize are inherited and emit only
         * unknown fields kept from parsing.
         */
        private static volatile OperateBBSColleagueRsp[] _emptyArray;

        /**
         * Shares one lazily created empty OperateBBSColleagueRsp array.
         */
        public static OperateBBSColleagueRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateBBSColleagueRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateBBSColleagueRsp() {
            clear();
        }

        /**
         * With no fields of its own, clearing only drops kept unknown fields and resets the cached
         * size.
         */
        public OperateBBSColleagueRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag other than 0 goes to storeUnknownField, so any content is kept byte for byte
         * and written back out unchanged.
         */
        @Override
        public OperateBBSColleagueRsp mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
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

        /**
         * Parses the empty response type; any bytes present end up as unknown fields.
         */
        public static OperateBBSColleagueRsp parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateBBSColleagueRsp(), data);
        }

        public static OperateBBSColleagueRsp parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new OperateBBSColleagueRsp().mergeFrom(input);
        }
    }

    public static final class OperateBBSColleagueResponse extends
            ExtendableMessageNano<OperateBBSColleagueResponse> {

        /**
         * Envelope with a Cgi.Result (field 1) and an OperateBBSColleagueRsp payload (field 2),
         * both optional.
         */
        private static volatile OperateBBSColleagueResponse[] _emptyArray;

        /**
         * Shares one lazily created empty OperateBBSColleagueResponse array.
         */
        public static OperateBBSColleagueResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateBBSColleagueResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public OperateBBSColleagueRsp data;

        public OperateBBSColleagueResponse() {
            clear();
        }

        /**
         * Nulls both nested parts so nothing is written until they are set.
         */
        public OperateBBSColleagueResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A set but empty data payload still costs 2 bytes: its tag and a zero length.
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
            // Sums the framed sizes of result and data when present.
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.data);
            }
            return size;
        }

        @Override
        public OperateBBSColleagueResponse mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            // Tag 10 fills result and tag 18 fills data, each created on first sight and merged
            // into afterwards.
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                case 18:
                    if (this.data == null) {
                        this.data = new OperateBBSColleagueRsp();
                    }
                    input.readMessage(this.data);
                    break;
                }
            }
        }

        /**
         * Parses the whole envelope from a byte array.
         */
        public static OperateBBSColleagueResponse parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateBBSColleagueResponse(),
                    data);
        }

        public static OperateBBSColleagueResponse parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new OperateBBSColleagueResponse().mergeFrom(input);
        }
    }

    /*
     * Protobuf nano messages of the colleague BBS protocol.
     */

    public static final class GetBBSInfoReq extends
            ExtendableMessageNano<GetBBSInfoReq> {

        /**
         * Request with no fields. It overrides neither writeTo nor computeSerializedSize, so a
         * fresh instance serializes to zero bytes and any parsed content is kept as unknown
         * fields.
         */
        private static volatile GetBBSInfoReq[] _emptyArray;

        /**
         * Shares one lazily created empty GetBBSInfoReq array.
         */
        public static GetBBSInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetBBSInfoReq() {
            clear();
        }

        /**
         * Only resets unknown-field storage and the cached size, since there are no fields to
         * reset.
         */
        public GetBBSInfoReq clear() {

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetBBSInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            // Loops until tag 0; every other tag is stored as unknown.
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

                }
            }
        }

        /**
         * Parses the field-less request from bytes.
         */
        public static GetBBSInfoReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetBBSInfoReq(), data);
        }

        public static GetBBSInfoReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetBBSInfoReq().mergeFrom(input);
        }
    }

    public static final class GetBBSInfoRsp extends
            ExtendableMessageNano<GetBBSInfoRsp> {

        /**
         * bbsId (field 1) plus a type code (field 2) whose default and accepted values are the
         * REAL_CORP and INDIVIDUAL_VIRTUAL constants, 1 and 2.
         */
        private static volatile GetBBSInfoRsp[] _emptyArray;

        /**
         * Shares one lazily created empty GetBBSInfoRsp array.
         */
        public static GetBBSInfoRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long bbsId;

        public int type;

        public GetBBSInfoRsp() {
            clear();
        }

        public GetBBSInfoRsp clear() {
            this.bbsId = 0L;
            // type resets to 1 (REAL_CORP), so REAL_CORP is never written. Only
            // INDIVIDUAL_VIRTUAL, or another value a caller sets directly, produces field 2.
            this.type = 1;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // bbsId 0 is omitted like every other zero default.
            if (this.bbsId != 0) {
                output.writeUInt64(1, this.bbsId);
            }
            // The skip test is against 1, not 0, which mirrors the default chosen in clear().
            if (this.type != 1) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            // For example, bbsId = 7 with type = 2 costs 2 + 2 = 4 bytes.
            int sizeOfSerializedSize = super.computeSerializedSize();
            if (this.bbsId != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.bbsId);
            }
            if (this.type != 1) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.type);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public GetBBSInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            // Tag 8 is bbsId; tag 16 is type, checked against the accepted values below.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.bbsId = input.readUInt64();
                    break;
                }
                case 16: {
                    // Values other than 1 and 2 are skipped, and type keeps its current value,
                    // which is 1 on a fresh message.
                    int value = input.readInt32();
                    switch (value) {
                    case 1:
                    case 2:
                        this.type = value;
                        break;
                    }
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

        /**
         * Parses the info response from a full buffer.
         */
        public static GetBBSInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetBBSInfoRsp(), data);
        }

        public static GetBBSInfoRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetBBSInfoRsp().mergeFrom(input);
        }

        /**
         * The two accepted type values. REAL_CORP is also the default, so it never appears on the
         * wire.
         */
        public static final int REAL_CORP = 1;

        public static final int INDIVIDUAL_VIRTUAL = 2;
    }

    public static final class GetBBSInfoResponse extends
            ExtendableMessageNano<GetBBSInfoResponse> {

        /**
         * Envelope with a Cgi.Result (field 1) and a GetBBSInfoRsp payload (field 2).
         */
        private static volatile GetBBSInfoResponse[] _emptyArray;

        /**
         * Shares one lazily created empty GetBBSInfoResponse array.
         */
        public static GetBBSInfoResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public GetBBSInfoRsp data;

        public GetBBSInfoResponse() {
            clear();
        }

        /**
         * Both parts return to null; the envelope then writes nothing.
         */
        public GetBBSInfoResponse clear() {

            this.result = null;

            this.data = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // The result goes first as field 1, followed by data as field 2.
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
            // Counts each present part with its tag and length prefix.
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }

            if (this.data != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public GetBBSInfoResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Field 1, length-delimited, is tag 10; a repeated occurrence merges into the same
                // Cgi.Result.
                case 10: {
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                }

                // Field 2, length-delimited, is tag 18; the payload is created the first time it
                // is seen.
                case 18: {
                    if (this.data == null) {
                        this.data = new GetBBSInfoRsp();
                    }
                    input.readMessage(this.data);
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

        /**
         * Parses the whole envelope from bytes.
         */
        public static GetBBSInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetBBSInfoResponse(), data);
        }

        public static GetBBSInfoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetBBSInfoResponse().mergeFrom(input);
        }
    }

    public static final class NoticeUnReadDigest extends
            ExtendableMessageNano<NoticeUnReadDigest> {

        /**
         * Five counters in fields 1 to 5. The first two are Java ints written as uint32; the other
         * three are longs written as uint64.
         */
        private static volatile NoticeUnReadDigest[] _emptyArray;

        /**
         * Shares one lazily created empty NoticeUnReadDigest array.
         */
        public static NoticeUnReadDigest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NoticeUnReadDigest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int commentMeCount;

        public int postFollowedCount;

        public long postNewCount;

        public long replyMeCount;

        public long postFollowedAndCommentedCount;

        public NoticeUnReadDigest() {
            clear();
        }

        /**
         * Every counter returns to 0, which writeTo omits, so a digest with nothing unread
         * serializes to zero bytes.
         */
        public NoticeUnReadDigest clear() {
            this.commentMeCount = 0;
            this.postFollowedCount = 0;
            this.postNewCount = 0L;
            this.replyMeCount = 0L;
            this.postFollowedAndCommentedCount = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // Each non-zero counter costs one tag byte plus its varint length.
            if (this.commentMeCount != 0) {
                output.writeUInt32(1, this.commentMeCount);
            }
            if (this.postFollowedCount != 0) {
                output.writeUInt32(2, this.postFollowedCount);
            }
            if (this.postNewCount != 0) {
                output.writeUInt64(3, this.postNewCount);
            }
            if (this.replyMeCount != 0) {
                output.writeUInt64(4, this.replyMeCount);
            }
            if (this.postFollowedAndCommentedCount != 0) {
                output.writeUInt64(5, this.postFollowedAndCommentedCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            // Example: commentMeCount = 3 and replyMeCount = 130 give 2 + 3 = 5 bytes.
            int sizeOfSerializedSize = super.computeSerializedSize();
            if (this.commentMeCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.commentMeCount);
            }
            if (this.postFollowedCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.postFollowedCount);
            }
            if (this.postNewCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(3, this.postNewCount);
            }
            if (this.replyMeCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.replyMeCount);
            }
            if (this.postFollowedAndCommentedCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(5,
                                this.postFollowedAndCommentedCount);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public NoticeUnReadDigest mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // readUInt32 returns a Java int, so a count above 2147483647 reads back as a
                    // negative number.
                    this.commentMeCount = input.readUInt32();
                    break;
                }
                case 16: {
                    this.postFollowedCount = input.readUInt32();
                    break;
                }
                case 24: {
                    // The 64-bit counters use readUInt64 and land in long fields, which covers any
                    // value a uint32 field could carry.
                    this.postNewCount = input.readUInt64();
                    break;
                }
                case 32: {
                    this.replyMeCount = input.readUInt64();
                    break;
                }
                case 40: {
                    this.postFollowedAndCommentedCount = input.readUInt64();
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

        /**
         * Parses the digest from a full buffer.
         */
        public static NoticeUnReadDigest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new NoticeUnReadDigest(), data);
        }

        public static NoticeUnReadDigest parseFrom(
                CodedInputByteBufferNano input) throws IOException {

            return new NoticeUnReadDigest().mergeFrom(input);
        }
    }

    public static final class GetOwnBBSReq extends
            ExtendableMessageNano<GetOwnBBSReq> {

        /**
         * latitude and longitude are signed int64 values in fields 1 and 2; ipAddress is raw bytes
         * in field 3.
         */
        private static volatile GetOwnBBSReq[] _emptyArray;

        /**
         * Shares one lazily created empty GetOwnBBSReq array.
         */
        public static GetOwnBBSReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOwnBBSReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long latitude;

        public long longitude;

        public byte[] ipAddress;

        public GetOwnBBSReq() {
            clear();
        }

        /**
         * The coordinates return to 0 and ipAddress to the shared empty byte array.
         */
        public GetOwnBBSReq clear() {
            this.latitude = 0L;
            this.longitude = 0L;
            this.ipAddress = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // int64 varint encoding: a value of -1 takes 10 bytes, because the sign extends across
            // all 64 bits, while small positive values take one or two.
            if (this.latitude != 0) {
                output.writeInt64(1, this.latitude);
            }
            if (this.longitude != 0) {
                output.writeInt64(2, this.longitude);
            }
            // Any zero-length address is treated as absent, by content rather than by identity.
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.ipAddress);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            // Mirrors writeTo; computeInt64Size also charges 10 bytes for any negative value.
            int sizeOfSerializedSize = super.computeSerializedSize();
            if (this.latitude != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.latitude);
            }
            if (this.longitude != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.longitude);
            }
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeBytesSize(3, this.ipAddress);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public GetOwnBBSReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            // Tags 8 and 16 are the two coordinates; tag 26 = (3 << 3) | 2 is the address bytes.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.latitude = input.readInt64();
                    break;
                }
                case 16: {
                    this.longitude = input.readInt64();
                    break;
                }
                case 26: {
                    this.ipAddress = input.readBytes();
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

        /**
         * Parses the request from a full buffer.
         */
        public static GetOwnBBSReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetOwnBBSReq(), data);
        }

        public static GetOwnBBSReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetOwnBBSReq().mergeFrom(input);
        }
    }

    public static final class GetOwnBBSRsp extends
            ExtendableMessageNano<GetOwnBBSRsp> {

        /**
         * bbsId (field 1) and bbsName as raw bytes (field 2).
         */
        private static volatile GetOwnBBSRsp[] _emptyArray;

        /**
         * Shares one lazily created empty GetOwnBBSRsp array.
         */
        public static GetOwnBBSRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOwnBBSRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long bbsId;

        public byte[] bbsName;

        public GetOwnBBSRsp() {
            clear();
        }

        /**
         * bbsName returns to the shared empty byte array, so an unnamed result writes only the id.
         */
        public GetOwnBBSRsp clear() {
            this.bbsId = 0L;
            this.bbsName = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // Zero ids and empty names are omitted.
            if (this.bbsId != 0) {
                output.writeUInt64(1, this.bbsId);
            }
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.bbsName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            // Example: bbsId = 1 and a 6-byte name give 2 + 8 = 10 bytes.
            int sizeOfSerializedSize = super.computeSerializedSize();
            if (this.bbsId != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.bbsId);
            }
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.bbsName);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public GetOwnBBSRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            // Tag 8 is bbsId and tag 18 is bbsName; a repeated name replaces the earlier one.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.bbsId = input.readUInt64();
                    break;
                }
                case 18: {
                    this.bbsName = input.readBytes();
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

        /**
         * Parses the result from a full buffer.
         */
        public static GetOwnBBSRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetOwnBBSRsp(), data);
        }

        public static GetOwnBBSRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetOwnBBSRsp().mergeFrom(input);
        }
    }

    public static final class GetOwnBBSRspResponse extends
            ExtendableMessageNano<GetOwnBBSRspResponse> {

        /**
         * Envelope with a Cgi.Result (field 1) and a GetOwnBBSRsp payload (field 2).
         */
        private static volatile GetOwnBBSRspResponse[] _emptyArray;

        /**
         * Shares one lazily created empty GetOwnBBSRspResponse array.
         */
        public static GetOwnBBSRspResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOwnBBSRspResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public GetOwnBBSRsp data;

        public GetOwnBBSRspResponse() {
            clear();
        }

        /**
         * Both parts return to null and nothing is written until one is set.
         */
        public GetOwnBBSRspResponse clear() {

            this.result = null;

            this.data = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // Writes the present parts in field order.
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
            // Counts each present part with its tag and length varint.
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }

            if (this.data != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public GetOwnBBSRspResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates or merges the Cgi.Result.
                case 10: {
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                }

                // Tag 18 creates or merges the GetOwnBBSRsp payload.
                case 18: {
                    if (this.data == null) {
                        this.data = new GetOwnBBSRsp();
                    }
                    input.readMessage(this.data);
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

        /**
         * Parses the whole envelope from bytes.
         */
        public static GetOwnBBSRspResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetOwnBBSRspResponse(), data);
        }

        public static GetOwnBBSRspResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetOwnBBSRspResponse().mergeFrom(input);
        }
    }

    public static final class GetAnonyInfoReq extends
            ExtendableMessageNano<GetAnonyInfoReq> {

        /**
         * Holds one BBSPostId in field 1 and nothing else.
         */
        private static volatile GetAnonyInfoReq[] _emptyArray;

        /**
         * Shares one lazily created empty GetAnonyInfoReq array.
         */
        public static GetAnonyInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAnonyInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSPostId postId;

        public GetAnonyInfoReq() {
            clear();
        }

        /**
         * postId returns to null, meaning no post is named.
         */
        public GetAnonyInfoReq clear() {

            this.postId = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // A present but all-zero BBSPostId still costs 2 bytes: its tag and a zero length.
            if (this.postId != null) {
                output.writeMessage(1, this.postId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The nested BBSPostId's size plus one tag byte and its length varint.
            int size = super.computeSerializedSize();
            if (this.postId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.postId);
            }
            return size;
        }

        @Override
        public GetAnonyInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 creates the BBSPostId on first sight and merges later occurrences into
                // it.
                case 10: {
                    if (this.postId == null) {
                        this.postId = new BBSPostId();
                    }
                    input.readMessage(this.postId);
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

        /**
         * Parses the request from a full buffer.
         */
        public static GetAnonyInfoReq parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetAnonyInfoReq(),
                    data);
        }

        public static GetAnonyInfoReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {

            return new GetAnonyInfoReq().mergeFrom(input);
        }
    }

    public static final class GetAnonyInfoRsp extends
            ExtendableMessageNano<GetAnonyInfoRsp> {

        /**
         * Holds one BBSUserInfo in field 1.
         */
        private static volatile GetAnonyInfoRsp[] _emptyArray;

        /**
         * Shares one lazily created empty GetAnonyInfoRsp array.
         */
        public static GetAnonyInfoRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAnonyInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSUserInfo info;

        public GetAnonyInfoRsp() {
            clear();
        }

        /**
         * info returns to null, which writeTo omits.
         */
        public GetAnonyInfoRsp clear() {

            this.info = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // The user record is framed as a length-delimited field 1.
            if (this.info != null) {
                output.writeMessage(1, this.info);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the framed size of the user record when present.
            int size = super.computeSerializedSize();
            if (this.info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.info);
            }
            return size;
        }

        @Override
        public GetAnonyInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 fills or merges the BBSUserInfo.
                case 10: {
                    if (this.info == null) {
                        this.info = new BBSUserInfo();
                    }
                    input.readMessage(this.info);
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

        /**
         * Parses the response from a full buffer.
         */
        public static GetAnonyInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetAnonyInfoRsp(),
                    data);
        }

        public static GetAnonyInfoRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {

            return new GetAnonyInfoRsp().mergeFrom(input);
        }
    }

  public static final class GetPostUrlInfo extends ExtendableMessageNano<GetPostUrlInfo> {

    /**
     * postId and corpId in fields 1 and 2. It is nested both in BBSPostShareReq and in
     * BBSPostShareRsp.
     */
    private static volatile GetPostUrlInfo[] _emptyArray;
    /**
     * Shares one lazily created empty GetPostUrlInfo array.
     */
    public static GetPostUrlInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostUrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public long postId;
    public long corpId;

    public GetPostUrlInfo() {
      clear();
    }

    /**
     * Both ids return to 0, so a fresh instance writes nothing.
     */
    public GetPostUrlInfo clear() {
      postId = 0L;
      corpId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // postId is written before corpId, following field order.
      if (postId != 0L) {
        output.writeUInt64(1, postId);
      }
      if (corpId != 0L) {
        output.writeUInt64(2, corpId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each non-zero id costs one tag byte plus its varint length.
      int size = super.computeSerializedSize();
      if (postId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, postId);
      }
      if (corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, corpId);
      }
      return size;
    }

    @Override
    public GetPostUrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags 8 and 16 map to postId and corpId.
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
            postId = input.readUInt64();
            break;
          }
          case 16: {
            corpId = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses the id pair from a full buffer.
     */
    public static GetPostUrlInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostUrlInfo(), data);
    }

    public static GetPostUrlInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostUrlInfo().mergeFrom(input);
    }
  }

  public static final class BBSPostShareReq extends ExtendableMessageNano<BBSPostShareReq> {

    /**
     * GET_URL and GET_INFO are the only type values mergeFrom accepts. GET_URL (1) is also the
     * default, so it is never written.
     */
    public static final int GET_URL = 1;
    public static final int GET_INFO = 2;
    private static volatile BBSPostShareReq[] _emptyArray;
    /**
     * Shares one lazily created empty BBSPostShareReq array.
     */
    public static BBSPostShareReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostShareReq[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * The post ids (field 1), the requested type (field 2) and a code as raw bytes (field 3).
     */
    public GetPostUrlInfo info;
    public int type;
    public byte[] code;

    public BBSPostShareReq() {
      clear();
    }

    /**
     * type resets to GET_URL (1) and code to the shared empty byte array.
     */
    public BBSPostShareReq clear() {
      info = null;
      type = 1;
      code = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // info is written only when set; a null info leaves field 1 off.
      if (info != null) {
        output.writeMessage(1, info);
      }
      // Skips the default 1 as the other enum-like fields do.
      if (type != 1) {
        output.writeInt32(2, type);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, code);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: info of 4 bytes, type = 2 and no code give 6 + 2 = 8 bytes.
      int size = super.computeSerializedSize();
      if (info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, info);
      }
      if (type != 1) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, type);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, code);
      }
      return size;
    }

    @Override
    public BBSPostShareReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 creates or merges the GetPostUrlInfo.
          case 10: {
            if (info == null) {
              info = new GetPostUrlInfo();
            }
            input.readMessage(info);
            break;
          }
          case 16: {
            // Only 1 and 2 are kept; other values leave type unchanged.
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
                type = value;
                break;
            }
            break;
          }
          // Tag 26 = (3 << 3) | 2 is the code bytes; a later occurrence replaces the earlier one.
          case 26: {
            code = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses the share request from a full buffer.
     */
    public static BBSPostShareReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostShareReq(), data);
    }

    public static BBSPostShareReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPostShareReq().mergeFrom(input);
    }
  }

  public static final class BBSPostShareRsp extends ExtendableMessageNano<BBSPostShareRsp> {

    /**
     * Optional card (BBSPostShareInfo, field 1) and info (GetPostUrlInfo, field 2).
     */
    private static volatile BBSPostShareRsp[] _emptyArray;
    /**
     * Shares one lazily created empty BBSPostShareRsp array.
     */
    public static BBSPostShareRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostShareRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSPostShareInfo card;
    public GetPostUrlInfo info;

    public BBSPostShareRsp() {
      clear();
    }

    /**
     * Both nested parts return to null.
     */
    public BBSPostShareRsp clear() {
      card = null;
      info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // card is written before info.
      if (card != null) {
        output.writeMessage(1, card);
      }
      if (info != null) {
        output.writeMessage(2, info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Counts both nested parts with their framing when present.
      int size = super.computeSerializedSize();
      if (card != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, card);
      }
      if (info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, info);
      }
      return size;
    }

    @Override
    public BBSPostShareRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 fills card; tag 18 below fills info.
          case 10: {
            if (card == null) {
              card = new BBSPostShareInfo();
            }
            input.readMessage(card);
            break;
          }
          case 18: {
            if (info == null) {
              info = new GetPostUrlInfo();
            }
            input.readMessage(info);
            break;
          }
        }
      }
    }

    /**
     * Parses the share response from a full buffer.
     */
    public static BBSPostShareRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostShareRsp(), data);
    }

    public static BBSPostShareRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPostShareRsp().mergeFrom(input);
    }
  }

  public static final class GetPostsMaxSeqReq extends ExtendableMessageNano<GetPostsMaxSeqReq> {

    /**
     * Single-field request with corpId in field 1.
     */
    private static volatile GetPostsMaxSeqReq[] _emptyArray;
    /**
     * Shares one lazily created empty GetPostsMaxSeqReq array.
     */
    public static GetPostsMaxSeqReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostsMaxSeqReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public long corpId;

    public GetPostsMaxSeqReq() {
      clear();
    }

    /**
     * corpId returns to 0, the omitted default.
     */
    public GetPostsMaxSeqReq clear() {
      corpId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A zero corpId is not written.
      if (corpId != 0L) {
        output.writeUInt64(1, corpId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Two bytes for corpId = 1: a one-byte tag and a one-byte value.
      int size = super.computeSerializedSize();
      if (corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
      }
      return size;
    }

    @Override
    public GetPostsMaxSeqReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Only tag 8 is recognised.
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
            corpId = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses the request from a full buffer.
     */
    public static GetPostsMaxSeqReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostsMaxSeqReq(), data);
    }

    public static GetPostsMaxSeqReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostsMaxSeqReq().mergeFrom(input);
    }
  }

  public static final class GetPostsMaxSeqRsp extends ExtendableMessageNano<GetPostsMaxSeqRsp> {

    /**
     * maxRedPointSeq and maxChangeSeq as uint64 in fields 1 and 2. These are the same numbers and
     * types as BBSPostMaxSeq, so the bytes are interchangeable.
     */
    private static volatile GetPostsMaxSeqRsp[] _emptyArray;
    /**
     * Shares one lazily created empty GetPostsMaxSeqRsp array.
     */
    public static GetPostsMaxSeqRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostsMaxSeqRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public long maxRedPointSeq;
    public long maxChangeSeq;

    public GetPostsMaxSeqRsp() {
      clear();
    }

    /**
     * Both sequence numbers return to 0.
     */
    public GetPostsMaxSeqRsp clear() {
      maxRedPointSeq = 0L;
      maxChangeSeq = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each non-zero sequence number is written as an unsigned varint.
      if (maxRedPointSeq != 0L) {
        output.writeUInt64(1, maxRedPointSeq);
      }
      if (maxChangeSeq != 0L) {
        output.writeUInt64(2, maxChangeSeq);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Large sequence numbers cost more: a value of 2^35 takes 6 varint bytes plus the tag.
      int size = super.computeSerializedSize();
      if (maxRedPointSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, maxRedPointSeq);
      }
      if (maxChangeSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, maxChangeSeq);
      }
      return size;
    }

    @Override
    public GetPostsMaxSeqRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags 8 and 16 map to the two sequence numbers.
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
            maxRedPointSeq = input.readUInt64();
            break;
          }
          case 16: {
            maxChangeSeq = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses the response from a full buffer.
     */
    public static GetPostsMaxSeqRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostsMaxSeqRsp(), data);
    }

    public static GetPostsMaxSeqRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostsMaxSeqRsp().mergeFrom(input);
    }
  }

  public static final class SyncBBSNoticeReq extends ExtendableMessageNano<SyncBBSNoticeReq> {

    /**
     * SYNC_MAX_SEQ and SYNC_LIST are the accepted type values. SYNC_MAX_SEQ (1) is the default and
     * is never written.
     */
    public static final int SYNC_MAX_SEQ = 1;
    public static final int SYNC_LIST = 2;
    private static volatile SyncBBSNoticeReq[] _emptyArray;
    /**
     * Shares one lazily created empty SyncBBSNoticeReq array.
     */
    public static SyncBBSNoticeReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncBBSNoticeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * A starting sequence (field 1), a limit (field 2) and the type code (field 3).
     */
    public long startSeq;
    public int limit;
    public int type;

    public SyncBBSNoticeReq() {
      clear();
    }

    /**
     * type resets to 1 while startSeq and limit return to 0.
     */
    public SyncBBSNoticeReq clear() {
      startSeq = 0L;
      limit = 0;
      type = 1;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each value is written only when it differs from its clear() default.
      if (startSeq != 0L) {
        output.writeUInt64(1, startSeq);
      }
      if (limit != 0) {
        output.writeUInt32(2, limit);
      }
      if (type != 1) {
        output.writeInt32(3, type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: startSeq = 100, limit = 20 and type = 2 give 2 + 2 + 2 = 6 bytes.
      int size = super.computeSerializedSize();
      if (startSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, startSeq);
      }
      if (limit != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
      }
      if (type != 1) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      }
      return size;
    }

    @Override
    public SyncBBSNoticeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            startSeq = input.readUInt64();
            break;
          }
          case 16: {
            limit = input.readUInt32();
            break;
          }
          case 24: {
            // Values other than 1 and 2 are dropped and type keeps its current value.
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
                type = value;
                break;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses the sync request from a full buffer.
     */
    public static SyncBBSNoticeReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncBBSNoticeReq(), data);
    }

    public static SyncBBSNoticeReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SyncBBSNoticeReq().mergeFrom(input);
    }
  }

  public static final class SyncBBSNoticeRsp extends ExtendableMessageNano<SyncBBSNoticeRsp> {

    /**
     * maxSeq in field 1 and a repeated BBSNoticeRecord list in field 2.
     */
    private static volatile SyncBBSNoticeRsp[] _emptyArray;
    /**
     * Shares one lazily created empty SyncBBSNoticeRsp array.
     */
    public static SyncBBSNoticeRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncBBSNoticeRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public long maxSeq;
    public BBSNoticeRecord[] noticeList;

    public SyncBBSNoticeRsp() {
      clear();
    }

    /**
     * The notice list starts as the shared empty BBSNoticeRecord array.
     */
    public SyncBBSNoticeRsp clear() {
      maxSeq = 0L;
      noticeList = BBSNoticeRecord.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // maxSeq is written before the list, following field order.
      if (maxSeq != 0L) {
        output.writeUInt64(1, maxSeq);
      }
      // Each non-null notice becomes its own field-2 record.
      if (noticeList != null && noticeList.length > 0) {
        for (int i = 0; i < noticeList.length; i++) {
          BBSNoticeRecord element = noticeList[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Sums maxSeq and every non-null notice with its framing.
      int size = super.computeSerializedSize();
      if (maxSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, maxSeq);
      }
      if (noticeList != null && noticeList.length > 0) {
        for (int i = 0; i < noticeList.length; i++) {
          BBSNoticeRecord element = noticeList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public SyncBBSNoticeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            maxSeq = input.readUInt64();
            break;
          }
          case 18: {
            // The list lives in field 2, so the repeated tag passed here is 18, (2 << 3) | 2, not
            // 10.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = noticeList == null ? 0 : noticeList.length;
            BBSNoticeRecord[] newArray =
                new BBSNoticeRecord[i + arrayLength];
            if (i != 0) {
              System.arraycopy(noticeList, 0, newArray, 0, i);
            }
            // Reads every notice except the last, consuming the following tag 18 after each one.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new BBSNoticeRecord();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new BBSNoticeRecord();
            input.readMessage(newArray[i]);
            noticeList = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses the sync response from a full buffer.
     */
    public static SyncBBSNoticeRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncBBSNoticeRsp(), data);
    }

    public static SyncBBSNoticeRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SyncBBSNoticeRsp().mergeFrom(input);
    }
  }

  public static final class GetSelfRelatedPostListRsp extends ExtendableMessageNano<GetSelfRelatedPostListRsp> {

    /**
     * A repeated UserPostMetaInfo list in field 1.
     */
    private static volatile GetSelfRelatedPostListRsp[] _emptyArray;
    /**
     * Shares one lazily created empty GetSelfRelatedPostListRsp array.
     */
    public static GetSelfRelatedPostListRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSelfRelatedPostListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserPostMetaInfo[] postList;

    public GetSelfRelatedPostListRsp() {
      clear();
    }

    /**
     * The list starts as the shared empty UserPostMetaInfo array.
     */
    public GetSelfRelatedPostListRsp clear() {
      postList = UserPostMetaInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null entries are skipped, so they neither count nor take up bytes.
      if (postList != null && postList.length > 0) {
        for (int i = 0; i < postList.length; i++) {
          UserPostMetaInfo element = postList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Counts each non-null entry with its tag and length prefix.
      int size = super.computeSerializedSize();
      if (postList != null && postList.length > 0) {
        for (int i = 0; i < postList.length; i++) {
          UserPostMetaInfo element = postList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetSelfRelatedPostListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Counts the consecutive field-1 entries, then appends after any existing ones.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = postList == null ? 0 : postList.length;
            UserPostMetaInfo[] newArray =
                new UserPostMetaInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(postList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UserPostMetaInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new UserPostMetaInfo();
            input.readMessage(newArray[i]);
            postList = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses the list response from a full buffer.
     */
    public static GetSelfRelatedPostListRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSelfRelatedPostListRsp(), data);
    }

    public static GetSelfRelatedPostListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSelfRelatedPostListRsp().mergeFrom(input);
    }
  }

    public static final class GetSelfRelatedPostListReq extends ExtendableMessageNano<GetSelfRelatedPostListReq> {
        /**
         * FETCH_FOLLOWED and FETCH_CREATED are the only type values mergeFrom keeps.
         * FETCH_FOLLOWED (1) doubles as the default and is never written.
         */
        public static final int FETCH_FOLLOWED = 1;
        public static final int FETCH_CREATED = 2;

        private static volatile GetSelfRelatedPostListReq[] _emptyArray;
        /**
         * type, limit, lastUpdateTime and corpId travel as fields 3, 1, 2 and 4 respectively.
         */
        public int type;
        public int limit;
        public int lastUpdateTime;
        public long corpId;

        /**
         * Shares one lazily created empty GetSelfRelatedPostListReq array.
         */
        public static GetSelfRelatedPostListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSelfRelatedPostListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSelfRelatedPostListReq() {
            clear();
        }

        /**
         * type returns to FETCH_FOLLOWED and the rest to 0.
         */
        public GetSelfRelatedPostListReq clear() {
            type = 1;
            limit = 0;
            lastUpdateTime = 0;
            corpId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Written in field order 1 to 4, which is limit, lastUpdateTime, type, corpId, not the
            // order the fields are declared in.
            if (limit != 0) {
                output.writeUInt32(
                        1, limit);
            }
            if (lastUpdateTime != 0) {
                output.writeUInt32(
                        2, lastUpdateTime);
            }
            if (type != 1) {
                output.writeInt32(
                        3, type);
            }
            if (corpId != 0L) {
                output.writeUInt64(
                        4, corpId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: limit = 20 and corpId = 1 give 2 + 2 = 4 bytes, with type left at its
            // default.
            int size = super.computeSerializedSize();
            if (limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, limit);
            }
            if (lastUpdateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, lastUpdateTime);
            }
            if (type != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, corpId);
            }
            return size;
        }

        @Override
        public GetSelfRelatedPostListReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        limit = input.readUInt32();
                        break;
                    }
                    case 16: {
                        lastUpdateTime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        // Accepts only the two FETCH_ constants; any other value leaves type as it
                        // was.
                        int value = input.readInt32();
                        switch (value) {
                            case GetSelfRelatedPostListReq.FETCH_FOLLOWED:
                            case GetSelfRelatedPostListReq.FETCH_CREATED:
                                type = value;
                                break;
                        }
                        break;
                    }
                    case 32: {
                        corpId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the request from a full buffer.
         */
        public static GetSelfRelatedPostListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSelfRelatedPostListReq(), data);
        }

        public static GetSelfRelatedPostListReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetSelfRelatedPostListReq().mergeFrom(input);
        }
    }

    public static final class OperateCommentRsp extends ExtendableMessageNano<OperateCommentRsp> {
        /**
         * Holds one PostCommentInfo, createComment, in field 1.
         */
        private static volatile OperateCommentRsp[] _emptyArray;
        public PostCommentInfo createComment;

        /**
         * Shares one lazily created empty OperateCommentRsp array.
         */
        public static OperateCommentRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateCommentRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateCommentRsp() {
            clear();
        }

        /**
         * createComment returns to null, the omitted state.
         */
        public OperateCommentRsp clear() {
            createComment = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The comment is written as a length-delimited field 1 when present.
            if (createComment != null) {
                output.writeMessage(
                        1, createComment);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the comment's framed size when present.
            int size = super.computeSerializedSize();
            if (createComment != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        1, createComment);
            }
            return size;
        }

        @Override
        public OperateCommentRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 creates the PostCommentInfo on first sight and merges any later
                    // occurrences into it.
                    case 10: {
                        if (createComment == null) {
                            createComment = new PostCommentInfo();
                        }
                        input.readMessage(createComment);
                        break;
                    }
                }
            }
        }

        /**
         * Parses the response from a full buffer.
         */
        public static OperateCommentRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateCommentRsp(), data);
        }

        public static OperateCommentRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperateCommentRsp().mergeFrom(input);
        }
    }

    public static final class OperateCommentReq extends ExtendableMessageNano<OperateCommentReq> {
        /**
         * UNKNOWN, CREATE_COMMENT and DELETE_COMMENT (0 to 2) are the type values mergeFrom
         * accepts. UNKNOWN is the default and is never written.
         */
        public static final int UNKNOWN = 0;
        public static final int CREATE_COMMENT = 1;
        public static final int DELETE_COMMENT = 2;

        private static volatile OperateCommentReq[] _emptyArray;
        /**
         * optInfo is raw bytes in field 1; type is field 2. The bytes are passed through unchanged
         * and never decoded here.
         */
        public byte[] optInfo;
        public int type;

        /**
         * Shares one lazily created empty OperateCommentReq array.
         */
        public static OperateCommentReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateCommentReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateCommentReq() {
            clear();
        }

        /**
         * optInfo returns to the shared empty byte array and type to UNKNOWN.
         */
        public OperateCommentReq clear() {
            optInfo = WireFormatNano.EMPTY_BYTES;
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Empty optInfo is omitted by content comparison.
            if (!java.util.Arrays.equals(optInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(
                        1, optInfo);
            }
            // type 0 is omitted, so a receiver reading no field 2 gets UNKNOWN.
            if (type != 0) {
                output.writeInt32(
                        2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: 10 bytes of optInfo and type = 1 give 12 + 2 = 14 bytes.
            int size = super.computeSerializedSize();
            if (!java.util.Arrays.equals(optInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, optInfo);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public OperateCommentReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        optInfo = input.readBytes();
                        break;
                    }
                    case 16: {
                        // Values outside 0 to 2 are dropped and type keeps its current value.
                        int value = input.readInt32();
                        switch (value) {
                            case OperateCommentReq.UNKNOWN:
                            case OperateCommentReq.CREATE_COMMENT:
                            case OperateCommentReq.DELETE_COMMENT:
                                type = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses the request from a full buffer.
         */
        public static OperateCommentReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateCommentReq(), data);
        }

        public static OperateCommentReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OperateCommentReq().mergeFrom(input);
        }
    }

    public static final class OperateCommentInfo extends ExtendableMessageNano<OperateCommentInfo> {
        /**
         * Holds one PostCommentId in field 1.
         */
        private static volatile OperateCommentInfo[] _emptyArray;
        public PostCommentId id;

        /**
         * Shares one lazily created empty OperateCommentInfo array.
         */
        public static OperateCommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateCommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateCommentInfo() {
            clear();
        }

        /**
         * id returns to null.
         */
        public OperateCommentInfo clear() {
            id = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The comment id is written only when set.
            if (id != null) {
                output.writeMessage(
                        1, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the id's framed size when present.
            int size = super.computeSerializedSize();
            if (id != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(
                        1, id);
            }
            return size;
        }

        @Override
        public OperateCommentInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 creates or merges the PostCommentId.
                    case 10: {
                        if (id == null) {
                            id = new PostCommentId();
                        }
                        input.readMessage(id);
                        break;
                    }
                }
            }
        }

        /**
         * Parses the operation info from a full buffer.
         */
        public static OperateCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateCommentInfo(), data);
        }

        public static OperateCommentInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperateCommentInfo().mergeFrom(input);
        }
    }

    public static final class CreateCommentInfo extends ExtendableMessageNano<CreateCommentInfo> {
        /**
         * Seven optional fields. content is a String written as UTF-8; the others are a post id, a
         * flag, raw extra bytes, a local id, a comment id and a user record.
         */
        private static volatile CreateCommentInfo[] _emptyArray;
        public BBSPostId postId;
        public byte[] extraInfo;
        public String content;
        public int flag;
        public long localId;
        public PostCommentId commentId;
        public BBSUserInfo anonyInfo;

        /**
         * Shares one lazily created empty CreateCommentInfo array.
         */
        public static CreateCommentInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCommentInfo() {
            clear();
        }

        /**
         * content returns to the empty string, the three nested messages to null, and extraInfo to
         * the shared empty byte array.
         */
        public CreateCommentInfo clear() {
            content = "";
            postId = null;
            flag = 0;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            localId = 0L;
            commentId = null;
            anonyInfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Strings are compared with equals, so only the exact empty string is skipped; a
            // string of spaces is still written.
            if (!this.content.equals("")) {
                output.writeString(
                        1, this.content);
            }
            if (postId != null) {
                output.writeMessage(
                        2, postId);
            }
            if (this.flag != 0) {
                output.writeUInt32(
                        3, this.flag);
            }
            // Empty extraInfo is omitted by content comparison.
            if (!java.util.Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(
                        4, extraInfo);
            }
            if (this.localId != 0L) {
                output.writeUInt64(
                        5, this.localId);
            }
            if (commentId != null) {
                output.writeMessage(
                        6, commentId);
            }
            if (anonyInfo != null) {
                output.writeMessage(
                        7, anonyInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: content "hi" (4 bytes framed), flag = 1 (2 bytes) and localId = 9 (2 bytes)
            // total 8 bytes.
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (postId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, postId);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.flag);
            }
            if (!java.util.Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.extraInfo);
            }
            if (this.localId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.localId);
            }
            if (this.commentId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, commentId);
            }
            if (anonyInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, anonyInfo);
            }
            return size;
        }

        @Override
        public CreateCommentInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // readString decodes the field bytes as UTF-8. A repeated field 1 replaces
                        // the earlier text.
                        this.content = input.readString();
                        break;
                    }
                    case 18: {
                        if (this.postId == null) {
                            this.postId = new BBSPostId();
                        }
                        input.readMessage(this.postId);
                        break;
                    }
                    case 24: {
                        this.flag = input.readUInt32();
                        break;
                    }
                    // Tag 34 = (4 << 3) | 2 is extraInfo.
                    case 34: {
                        this.extraInfo = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.localId = input.readUInt64();
                        break;
                    }
                    // Tag 50 = (6 << 3) | 2 creates or merges the PostCommentId.
                    case 50: {
                        if (this.commentId == null) {
                            this.commentId = new PostCommentId();
                        }
                        input.readMessage(this.commentId);
                        break;
                    }
                    // Tag 58 = (7 << 3) | 2 creates or merges the BBSUserInfo.
                    case 58: {
                        if (this.anonyInfo == null) {
                            this.anonyInfo = new BBSUserInfo();
                        }
                        input.readMessage(this.anonyInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Parses the comment draft from a full buffer.
         */
        public static CreateCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCommentInfo(), data);
        }

        public static CreateCommentInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CreateCommentInfo().mergeFrom(input);
        }
    }

    public static final class GetPostCommentInfoRsp extends ExtendableMessageNano<GetPostCommentInfoRsp> {
        /**
         * Two separate comment lists, forward in field 1 and backward in field 2, each parsed and
         * appended on its own.
         */
        private static volatile GetPostCommentInfoRsp[] _emptyArray;
        public PostCommentInfo[] forwardCommentList;
        public PostCommentInfo[] backwardCommentList;

        /**
         * Shares one lazily created empty GetPostCommentInfoRsp array.
         */
        public static GetPostCommentInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPostCommentInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetPostCommentInfoRsp() {
            clear();
        }

        /**
         * Both lists start as the shared empty PostCommentInfo array.
         */
        public GetPostCommentInfoRsp clear() {
            forwardCommentList = PostCommentInfo.emptyArray();
            backwardCommentList = PostCommentInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The forward list is written entirely before the backward one, so the order on the
            // wire follows field order, not interleaving.
            if (forwardCommentList != null && forwardCommentList.length > 0) {
                for (int i = 0; i < forwardCommentList.length; i++) {
                    PostCommentInfo element = forwardCommentList[i];
                    if (element != null) {
                        output.writeMessage(
                                1, element);
                    }
                }
            }
            if (backwardCommentList != null && backwardCommentList.length > 0) {
                for (int i = 0; i < backwardCommentList.length; i++) {
                    PostCommentInfo element = backwardCommentList[i];
                    if (element != null) {
                        output.writeMessage(
                                2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts both lists' non-null entries with their framing.
            int size = super.computeSerializedSize();
            if (forwardCommentList != null && forwardCommentList.length > 0) {
                for (int i = 0; i < forwardCommentList.length; i++) {
                    PostCommentInfo element = forwardCommentList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (backwardCommentList != null && backwardCommentList.length > 0) {
                for (int i = 0; i < backwardCommentList.length; i++) {
                    PostCommentInfo element = backwardCommentList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetPostCommentInfoRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Counts the consecutive field-1 entries and appends them after the
                        // current forward list.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = forwardCommentList == null ? 0 : forwardCommentList.length;
                        PostCommentInfo[] newArray =
                                new PostCommentInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(forwardCommentList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PostCommentInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PostCommentInfo();
                        input.readMessage(newArray[i]);
                        forwardCommentList = newArray;
                        break;
                    }
                    // Same append logic as field 1, but over backwardCommentList with tag 18; the
                    // two lists never share slots.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = backwardCommentList == null ? 0 : backwardCommentList.length;
                        PostCommentInfo[] newArray =
                                new PostCommentInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(backwardCommentList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PostCommentInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PostCommentInfo();
                        input.readMessage(newArray[i]);
                        backwardCommentList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses the comment page from a full buffer.
         */
        public static GetPostCommentInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetPostCommentInfoRsp(), data);
        }

        public static GetPostCommentInfoRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetPostCommentInfoRsp().mergeFrom(input);
        }
    }

	/**
	 * 获取评论
	 */
	final class GetPostCommentInfoReq extends ExtendableMessageNano<GetPostCommentInfoReq> {

		/**
		 * Request with a start comment id, forward and backward limits, a user-info flag, and
		 * isNewClient placed far away at field 505.
		 */
		private static volatile GetPostCommentInfoReq[] _emptyArray;
		/**
		 * 开始评论id
		 */
		public PostCommentId startId;
		/**
		 * The limits are ints written as uint32. A limit of 0 is omitted, and that 0 is what a
		 * receiver sees for a missing limit.
		 */
		public int forwardLimit;
		public int backwardLimit;
		/**
		 * 是否返回用户信息
		 */
		public boolean getUserInfo;
		/**
		 * 是否是新版的客户端
		 */
		public boolean isNewClient;

		/**
		 * Shares one lazily created empty GetPostCommentInfoReq array.
		 */
		public static GetPostCommentInfoReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetPostCommentInfoReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public GetPostCommentInfoReq() {
			clear();
		}

		/**
		 * startId returns to null and every other field to 0 or false.
		 */
		public GetPostCommentInfoReq clear() {
			startId = null;
			forwardLimit = 0;
			backwardLimit = 0;
			getUserInfo = false;
			isNewClient = false;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// The start id is framed as field 1 when present.
			if (startId != null) {
				output.writeMessage(1, startId);
			}
			if (forwardLimit != 0) {
				output.writeUInt32(2, forwardLimit);
			}
			if (backwardLimit != 0) {
				output.writeUInt32(3, backwardLimit);
			}
			if (getUserInfo != false) {
				output.writeBool(4, getUserInfo);
			}
			if (isNewClient != false) {
				// Field 505 costs a two-byte tag plus one value byte, 3 bytes when true.
				output.writeBool(505, isNewClient);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Example: a 4-byte startId, forwardLimit = 10 and isNewClient = true give 6 + 2 + 3 =
			// 11 bytes.
			int size = super.computeSerializedSize();
			if (startId != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, startId);
			}
			if (forwardLimit != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(2, forwardLimit);
			}
			if (backwardLimit != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(3, backwardLimit);
			}
			if (getUserInfo != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(4, getUserInfo);
			}
			if (isNewClient != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(505, isNewClient);
			}
			return size;
		}

		@Override
		public GetPostCommentInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					// Tag 10 creates or merges the start PostCommentId.
					case 10: {
						if (startId == null) {
							startId = new PostCommentId();
						}
						input.readMessage(startId);
						break;
					}
					// Tags 16 and 24 carry the forward and backward limits.
					case 16: {
						forwardLimit = input.readUInt32();
						break;
					}
					case 24: {
						backwardLimit = input.readUInt32();
						break;
					}
					case 32: {
						getUserInfo = input.readBool();
						break;
					}
					// field 505, varint
					case 4040: {
						isNewClient = input.readBool();
						break;
					}
				}
			}
		}

		/**
		 * Parses the request from a full buffer.
		 */
		public static GetPostCommentInfoReq parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetPostCommentInfoReq(), data);
		}

		public static GetPostCommentInfoReq parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new GetPostCommentInfoReq().mergeFrom(input);
		}
	}

	/**
	 * 操作动态
	 */
	final class OperatePostReq extends ExtendableMessageNano<OperatePostReq> {

		/**
		 * 未知
		 */
		public static final int UNKNOWN = 0;
		/**
		 * 创建动态
		 */
		public static final int CREATE_POST = 1;
		/**
		 * 删除动态
		 */
		public static final int DELETE_POST = 2;
		/**
		 * 关注动态
		 */
		public static final int FOLLOW_POST = 3;
		/**
		 * 标记已读
		 */
		public static final int REPORT_READ = 4;
		/**
		 * 取消关注动态
		 */
		public static final int UNFOLLOW_POST = 5;
		/**
		 * 将所有动态标记为已读
		 */
		public static final int REPORT_ALL_POST_READ = 6;

		/**
		 * Operation request: type selects one of the seven constants above (0 to 6), optInfo
		 * carries raw bytes for the operation, and getUserInfo is a flag. They are fields 1, 2 and
		 * 3.
		 */
		private static volatile OperatePostReq[] _emptyArray;

		/**
		 * 操作类型
		 */
		public int type;
		/**
		 * optInfo is passed through unchanged and never decoded in this class.
		 */
		public byte[] optInfo;
		public boolean getUserInfo;

		/**
		 * Shares one lazily created empty OperatePostReq array.
		 */
		public static OperatePostReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OperatePostReq[0];
					}
				}
			}
			return _emptyArray;
		}

		public OperatePostReq() {
			clear();
		}

		public OperatePostReq clear() {
			// type returns to UNKNOWN, which writeTo never sends.
			type = UNKNOWN;
			optInfo = WireFormatNano.EMPTY_BYTES;
			getUserInfo = false;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Sent as int32 only when not UNKNOWN.
			if (type != UNKNOWN) {
				output.writeInt32(1, type);
			}
			if (!Arrays.equals(optInfo, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, optInfo);
			}
			if (getUserInfo != false) {
				output.writeBool(3, getUserInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Example: type = 3 with 8 bytes of optInfo gives 2 + 10 = 12 bytes.
			int size = super.computeSerializedSize();
			if (type != UNKNOWN) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(1, type);
			}
			if (!Arrays.equals(optInfo, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano
						.computeBytesSize(2, optInfo);
			}
			if (getUserInfo != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(3, getUserInfo);
			}
			return size;
		}

		@Override
		public OperatePostReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
						// All seven constants 0 to 6 are accepted; anything else is dropped and
						// type keeps its current value.
						int value = input.readInt32();
						switch (value) {
							case UNKNOWN:
							case CREATE_POST:
							case DELETE_POST:
							case FOLLOW_POST:
							case REPORT_READ:
							case UNFOLLOW_POST:
							case REPORT_ALL_POST_READ:
								type = value;
								break;
						}
						break;
					}
					// Tag 18 is optInfo; a later occurrence replaces the earlier bytes.
					case 18: {
						optInfo = input.readBytes();
						break;
					}
					case 24: {
						getUserInfo = input.readBool();
						break;
					}
				}
			}
		}

		/**
		 * Parses the operation request from a full buffer.
		 */
		public static OperatePostReq parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OperatePostReq(), data);
		}

		public static OperatePostReq parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new OperatePostReq().mergeFrom(input);
		}
	}

	/**
	 * 操作信息
	 */
	final class OperatePostInfo extends ExtendableMessageNano<OperatePostInfo> {

		/**
		 * Holds one BBSPostId in field 1.
		 */
		private static volatile OperatePostInfo[] _emptyArray;
		public BBSPostId postId;

		/**
		 * Shares one lazily created empty OperatePostInfo array.
		 */
		public static OperatePostInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OperatePostInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public OperatePostInfo() {
			clear();
		}

		/**
		 * postId returns to null.
		 */
		public OperatePostInfo clear() {
			postId = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// The post id is written only when set.
			if (postId != null) {
				output.writeMessage(1, postId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Adds the id's framed size when present.
			int size = super.computeSerializedSize();
			if (postId != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, postId);
			}
			return size;
		}

		@Override
		public OperatePostInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					// Tag 10 creates or merges the BBSPostId.
					case 10: {
						if (postId == null) {
							postId = new BBSPostId();
						}
						input.readMessage(postId);
						break;
					}
				}
			}
		}

		/**
		 * Parses the operation info from a full buffer.
		 */
		public static OperatePostInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OperatePostInfo(), data);
		}

		public static OperatePostInfo parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new OperatePostInfo().mergeFrom(input);
		}
	}

	/**
	 * 操作动态回包
	 */
	final class OperatePostRsp extends ExtendableMessageNano<OperatePostRsp> {

		/**
		 * Holds one PostCompleteInfo, createPost, in field 1.
		 */
		private static volatile OperatePostRsp[] _emptyArray;
		public PostCompleteInfo createPost;

		/**
		 * Shares one lazily created empty OperatePostRsp array.
		 */
		public static OperatePostRsp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new OperatePostRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public OperatePostRsp() {
			clear();
		}

		/**
		 * createPost returns to null.
		 */
		public OperatePostRsp clear() {
			createPost = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// The post record is framed as field 1 when present.
			if (createPost != null) {
				output.writeMessage(1, createPost);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Adds the post record's framed size, which includes any extensions stored on it.
			int size = super.computeSerializedSize();
			if (createPost != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, createPost);
			}
			return size;
		}

		@Override
		public OperatePostRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					// Tag 10 creates or merges the PostCompleteInfo, so its extension fields are
					// kept as unknown data.
					case 10: {
						if (createPost == null) {
							createPost = new PostCompleteInfo();
						}
						input.readMessage(createPost);
						break;
					}
				}
			}
		}

		/**
		 * Parses the response from a full buffer.
		 */
		public static OperatePostRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new OperatePostRsp(), data);
		}

		public static OperatePostRsp parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new OperatePostRsp().mergeFrom(input);
		}
	}

	/**
	 * 同事圈动态内容
	 */
	final class PostContent extends ExtendableMessageNano<PostContent> {

		/**
		 * Two Strings, title in field 1 and content in field 2, both written as UTF-8.
		 */
		private static volatile PostContent[] _emptyArray;
		/**
		 * 标题
		 */
		public String title;
		/**
		 * 内容
		 */
		public String content;

		/**
		 * Shares one lazily created empty PostContent array.
		 */
		public static PostContent[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new PostContent[0];
					}
				}
			}
			return _emptyArray;
		}

		public PostContent() {
			clear();
		}

		/**
		 * Both strings return to the empty string, which writeTo omits.
		 */
		public PostContent clear() {
			title = "";
			content = "";
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Each string is written only when not exactly empty.
			if (!title.equals("")) {
				output.writeString(1, title);
			}
			if (!content.equals("")) {
				output.writeString(2, content);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Example: title "ab" and content "xyz" cost (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes.
			int size = super.computeSerializedSize();
			if (!title.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, title);
			}
			if (!content.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(2, content);
			}
			return size;
		}

		@Override
		public PostContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
					// Tag 10 is title and tag 18 is content; repeats replace the earlier text.
					case 10: {
						title = input.readString();
						break;
					}
					case 18: {
						content = input.readString();
						break;
					}
				}
			}
		}

		/**
		 * Parses the content pair from a full buffer.
		 */
		public static PostContent parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new PostContent(), data);
		}

		public static PostContent parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new PostContent().mergeFrom(input);
		}
	}

	/**
	 * 创建动态信息对象
	 */
	final class CreatePostInfo extends ExtendableMessageNano<CreatePostInfo> {

		/**
		 * Post draft: content bytes, a picture list in field 2, scalars in fields 3 to 7, and tag
		 * ids in field 508. mergeFrom accepts the tag ids both unpacked and packed, while writeTo
		 * always sends them unpacked.
		 */
		private static volatile CreatePostInfo[] _emptyArray;
		/**
		 * 动态内容
		 */
		public byte[] content;
		/**
		 * 图片列表
		 */
		public BBSPictureInfo[] pictureList;
		/**
		 * flag is an int written as uint32; extraInfo is raw bytes.
		 */
		public int flag;
		public byte[] extraInfo;
		/**
		 * 客户端本地id
		 */
		public long localId;
		/**
		 * anonyInfo is an optional BBSUserInfo (field 6); corpId is field 7.
		 */
		public BBSUserInfo anonyInfo;
		public long corpId;
		/**
		 * 动态标签id
		 */
		public long[] tagIds;

		/**
		 * Shares one lazily created empty CreatePostInfo array.
		 */
		public static CreatePostInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CreatePostInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public CreatePostInfo() {
			clear();
		}

		/**
		 * content and extraInfo return to the shared empty byte array, pictureList to the shared
		 * empty picture array, tagIds to the library's empty long array, and anonyInfo to null.
		 */
		public CreatePostInfo clear() {
			content = WireFormatNano.EMPTY_BYTES;
			pictureList = BBSPictureInfo.emptyArray();
			flag = 0;
			extraInfo = WireFormatNano.EMPTY_BYTES;
			localId = 0L;
			anonyInfo = null;
			corpId = 0L;
			tagIds = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Empty content is omitted by content comparison.
			if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, content);
			}
			// Each non-null picture becomes its own field-2 record.
			if (pictureList != null && pictureList.length > 0) {
				for (int i = 0; i < pictureList.length; i++) {
					BBSPictureInfo element = pictureList[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (flag != 0) {
				output.writeUInt32(3, flag);
			}
			if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, extraInfo);
			}
			if (localId != 0L) {
				output.writeUInt64(5, localId);
			}
			if (anonyInfo != null) {
				output.writeMessage(6, anonyInfo);
			}
			if (corpId != 0L) {
				output.writeUInt64(7, corpId);
			}
			if (tagIds != null && tagIds.length > 0) {
				for (int i = 0; i < tagIds.length; i++) {
					// Each id gets its own field-508 tag, which is the unpacked encoding.
					output.writeUInt64(508, tagIds[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Mirrors writeTo, including the unpacked layout of tagIds.
			int size = super.computeSerializedSize();
			if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano
						.computeBytesSize(1, content);
			}
			if (pictureList != null && pictureList.length > 0) {
				for (int i = 0; i < pictureList.length; i++) {
					BBSPictureInfo element = pictureList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			if (flag != 0) {
				size += CodedOutputByteBufferNano
						.computeUInt32Size(3, flag);
			}
			if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano
						.computeBytesSize(4, extraInfo);
			}
			if (localId != 0L) {
				size += CodedOutputByteBufferNano
						.computeUInt64Size(5, localId);
			}
			if (anonyInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(6, anonyInfo);
			}
			if (corpId != 0L) {
				size += CodedOutputByteBufferNano
						.computeUInt64Size(7, corpId);
			}
			if (tagIds != null && tagIds.length > 0) {
				// Sums the varint length of each id without its tag. For example, ids 5 and 300
				// give 1 + 2 = 3 data bytes; adding two tag bytes per id gives 7 in total.
				int dataSize = 0;
				for (int i = 0; i < tagIds.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(tagIds[i]);
				}
				size += dataSize;
				// two tag bytes per element for field 508
				size += 2 * tagIds.length;
			}
			return size;
		}

		@Override
		public CreatePostInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
						content = input.readBytes();
						break;
					}
					case 18: {
						// Counts consecutive field-2 pictures before allocating the grown array.
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 18);
						int i = pictureList == null ? 0 : pictureList.length;
						BBSPictureInfo[] newArray = new BBSPictureInfo[i
								+ arrayLength];
						if (i != 0) {
							System.arraycopy(pictureList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new BBSPictureInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new BBSPictureInfo();
						input.readMessage(newArray[i]);
						pictureList = newArray;
						break;
					}
					case 24: {
						flag = input.readUInt32();
						break;
					}
					case 34: {
						extraInfo = input.readBytes();
						break;
					}
					case 40: {
						localId = input.readUInt64();
						break;
					}
					case 50: {
						if (anonyInfo == null) {
							anonyInfo = new BBSUserInfo();
						}
						input.readMessage(anonyInfo);
						break;
					}
					case 56: {
						corpId = input.readUInt64();
						break;
					}
					// Unpacked form: 508 << 3 | 0 = 4064. Like the message lists it appends,
					// reading every value except the last with a following readTag.
					case 4064: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 4064);
						int i = tagIds == null ? 0 : tagIds.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(tagIds, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readUInt64();
						tagIds = newArray;
						break;
					}
					// packed encoding of field 508
					case 4066: {
						// Reads the byte length of the packed block and limits the stream to it,
						// so the counting loop below stops at the end of the block.
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						// Remembers where the block starts so the values can be read a second time
						// after counting. For example, a 3-byte block holding 5 and 300 counts 2
						// values, then rewinds and reads them into 2 new slots.
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						// Packed values append after any ids already present, exactly as the
						// unpacked form does.
						int i = tagIds == null ? 0 : tagIds.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(tagIds, 0, newArray, 0, i);
						}
						for (; i < newArray.length; i++) {
							newArray[i] = input.readUInt64();
						}
						tagIds = newArray;
						// popLimit restores the outer limit saved by pushLimit. It must come after
						// the reads so the rest of the message is parsed within the right bound.
						input.popLimit(limit);
						break;
					}
				}
			}
		}

		/**
		 * Parses the post draft from a full buffer.
		 */
		public static CreatePostInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CreatePostInfo(), data);
		}

		public static CreatePostInfo parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new CreatePostInfo().mergeFrom(input);
		}
	}

    final class GetPostInfoRsp extends ExtendableMessageNano<GetPostInfoRsp>
    {
        /**
         * Two lists: full PostCompleteInfo records in field 1 and PostMetaInfo records in field 2.
         */
        private static volatile GetPostInfoRsp[] _emptyArray;

        // repeated PostCompleteInfo postInfoList = 1;
        public PostCompleteInfo[] postInfoList;

        // repeated PostMetaInfo postMetaList = 2;
        public PostMetaInfo[] postMetaList;

        /**
         * Shares one lazily created empty GetPostInfoRsp array.
         */
        public static GetPostInfoRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPostInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetPostInfoRsp()
        {
            clear();
        }

        /**
         * Both lists start as their shared empty arrays.
         */
        public GetPostInfoRsp clear()
        {
            postInfoList = PostCompleteInfo.emptyArray();
            postMetaList = PostMetaInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // Full records are written first as field 1, then metadata records as field 2.
            if (postInfoList != null && postInfoList.length > 0)
            {
                for (int i = 0; i < postInfoList.length; i++)
                {
                    PostCompleteInfo element = postInfoList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (postMetaList != null && postMetaList.length > 0)
            {
                for (int i = 0; i < postMetaList.length; i++)
                {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null)
                    {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Counts every non-null entry of both lists with its framing.
            int size = super.computeSerializedSize();
            if (postInfoList != null && postInfoList.length > 0)
            {
                for (int i = 0; i < postInfoList.length; i++)
                {
                    PostCompleteInfo element = postInfoList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (postMetaList != null && postMetaList.length > 0)
            {
                for (int i = 0; i < postMetaList.length; i++)
                {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetPostInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        }
                        break;
                    case 10:
                        {
                            // Counts the consecutive field-1 records and appends them to
                            // postInfoList.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = postInfoList == null ? 0 : postInfoList.length;
                            PostCompleteInfo[] newArray = new PostCompleteInfo[i + arrayLength];
                            if (i != 0)
                            {
                                System.arraycopy(postInfoList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++)
                            {
                                newArray[i] = new PostCompleteInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new PostCompleteInfo();
                            input.readMessage(newArray[i]);
                            postInfoList = newArray;
                        }
                        break;
                    case 18:
                        {
                            // Tag 18 feeds the metadata list, using the same append steps.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int i = postMetaList == null ? 0 : postMetaList.length;
                            PostMetaInfo[] newArray = new PostMetaInfo[i + arrayLength];
                            if (i != 0)
                            {
                                System.arraycopy(postMetaList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++)
                            {
                                newArray[i] = new PostMetaInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new PostMetaInfo();
                            input.readMessage(newArray[i]);
                            postMetaList = newArray;
                        }
                        break;
                }
            }
        }

        /**
         * Parses the response from a full buffer.
         */
        public static GetPostInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetPostInfoRsp(), data);
        }

        public static GetPostInfoRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetPostInfoRsp().mergeFrom(input);
        }
    }

    final class GetPostInfoReq extends ExtendableMessageNano<GetPostInfoReq>
    {
        /**
         * Lists post ids (field 1), asks for COMPLETE or META records through type (field 2), and
         * carries getUserInfo (field 3).
         */
        private static volatile GetPostInfoReq[] _emptyArray;

        // repeated BBSPostId postIdList = 1;
        public BBSPostId[] postIdList;

        /**
         * <pre>
         * 获取帖子的完整信息还是metaInfo,默认获取完整信息
         * </pre>
         *
         * <code>optional int32 type = 2 [default = 0];</code>
         */
        public int type;
        /**
         * COMPLETE (0) is the default, so only META is ever written for type.
         */
        public static final int COMPLETE = 0;
        public static final int META = 1;

        // optional bool getUserInfo = 3;
        public boolean getUserInfo;

        /**
         * Shares one lazily created empty GetPostInfoReq array.
         */
        public static GetPostInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPostInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetPostInfoReq()
        {
            clear();
        }

        /**
         * The id list returns to the shared empty BBSPostId array and type to COMPLETE.
         */
        public GetPostInfoReq clear()
        {
            postIdList = BBSPostId.emptyArray();
            type = COMPLETE;
            getUserInfo = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // Each non-null post id becomes its own field-1 record.
            if (postIdList != null && postIdList.length > 0)
            {
                for (int i = 0; i < postIdList.length; i++)
                {
                    BBSPostId element = postIdList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (type != 0)
            {
                output.writeInt32(2, type);
            }
            if (getUserInfo != false)
            {
                output.writeBool(3, getUserInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Example: two 4-byte ids and type = META give 2 × 6 + 2 = 14 bytes.
            int size = super.computeSerializedSize();
            if (postIdList != null && postIdList.length > 0)
            {
                for (int i = 0; i < postIdList.length; i++)
                {
                    BBSPostId element = postIdList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (type != 0)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (getUserInfo != false)
            {
                size += CodedOutputByteBufferNano.computeBoolSize(3, getUserInfo);
            }
            return size;
        }

        @Override
        public GetPostInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        }
                        break;
                    case 10:
                        {
                            // Counts the consecutive ids and appends them after the current list.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = postIdList == null ? 0 : postIdList.length;
                            BBSPostId[] newArray = new BBSPostId[i + arrayLength];
                            if (i != 0)
                            {
                                System.arraycopy(postIdList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++)
                            {
                                newArray[i] = new BBSPostId();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new BBSPostId();
                            input.readMessage(newArray[i]);
                            postIdList = newArray;
                        }
                        break;
                    case 16:
                        {
                            // Only COMPLETE and META are kept; the empty default branch leaves
                            // type unchanged for any other value.
                            int value = input.readInt32();
                            switch (value) {
                                case COMPLETE:
                                case META:
                                    type = value;
                                    break;
                                default:
                            }
                        }
                        break;
                    case 24:
                        {
                            getUserInfo = input.readBool();
                        }
                        break;
                }
            }
        }

        /**
         * Parses the request from a full buffer.
         */
        public static GetPostInfoReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetPostInfoReq(), data);
        }

        public static GetPostInfoReq parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetPostInfoReq().mergeFrom(input);
        }
    }

    final class GetPostCompleteListRsp extends ExtendableMessageNano<GetPostCompleteListRsp>
    {
        /**
         * Like GetPostListRsp, but with full PostCompleteInfo records, and its flags use fields 11
         * to 13 (tags 88, 96 and 104) rather than 501 to 503.
         */
        private static volatile GetPostCompleteListRsp[] _emptyArray;

        // repeated PostCompleteInfo postCompleteList = 1;
        public PostCompleteInfo[] postCompleteList;

        // optional bool isGetHot = 11;
        public boolean isGetHot;

        // optional bool isEnd = 12;
        public boolean isEnd;

        // optional uint64 orderData = 13;
        public long orderData;

        /**
         * Shares one lazily created empty GetPostCompleteListRsp array.
         */
        public static GetPostCompleteListRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPostCompleteListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetPostCompleteListRsp()
        {
            clear();
        }

        /**
         * The list starts as the shared empty PostCompleteInfo array and the flags as false and 0.
         */
        public GetPostCompleteListRsp clear()
        {
            postCompleteList = PostCompleteInfo.emptyArray();
            isGetHot = false;
            isEnd = false;
            orderData = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            if (postCompleteList != null && postCompleteList.length > 0)
            {
                for (int i = 0; i < postCompleteList.length; i++)
                {
                    PostCompleteInfo element = postCompleteList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Fields 11 to 13 fit one-byte tags, so each flag costs 2 bytes when true.
            if (isGetHot != false)
            {
                output.writeBool(11, isGetHot);
            }
            if (isEnd != false)
            {
                output.writeBool(12, isEnd);
            }
            if (orderData != 0L)
            {
                output.writeUInt64(13, orderData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Counts the list entries first, then the three trailing values.
            int size = super.computeSerializedSize();
            if (postCompleteList != null && postCompleteList.length > 0)
            {
                for (int i = 0; i < postCompleteList.length; i++)
                {
                    PostCompleteInfo element = postCompleteList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (isGetHot != false)
            {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(11, isGetHot);
            }
            if (isEnd != false)
            {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(12, isEnd);
            }
            if (orderData != 0L)
            {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(13, orderData);
            }
            return size;
        }

        @Override
        public GetPostCompleteListRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        }
                        break;
                    case 10:
                        {
                            // Counts the consecutive full records and appends them.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = postCompleteList == null ? 0 : postCompleteList.length;
                            PostCompleteInfo[] newArray = new PostCompleteInfo[i + arrayLength];
                            if (i != 0)
                            {
                                System.arraycopy(postCompleteList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++)
                            {
                                newArray[i] = new PostCompleteInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new PostCompleteInfo();
                            input.readMessage(newArray[i]);
                            postCompleteList = newArray;
                        }
                        break;
                    // 88 = 11 << 3; 96 and 104 are fields 12 and 13.
                    case 88: {
                            isGetHot = input.readBool();
                        }
                        break;
                    case 96: {
                        isEnd = input.readBool();
                    }
                    break;
                    case 104: {
                        orderData = input.readUInt64();
                    }
                    break;
                }
            }
        }

        /**
         * Parses the list response from a full buffer.
         */
        public static GetPostCompleteListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetPostCompleteListRsp(), data);
        }

        public static GetPostCompleteListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetPostCompleteListRsp().mergeFrom(input);
        }
    }

    final class GetPostListRsp extends ExtendableMessageNano<GetPostListRsp>
    {
        /**
         * Same field numbers and types as SearchPostRsp, a list at 1 and flags at 501 to 503, so
         * the bytes of one parse as the other.
         */
        private static volatile GetPostListRsp[] _emptyArray;

        // repeated PostMetaInfo postMetaList = 1;
        public PostMetaInfo[] postMetaList;

        // optional bool isGetHot = 501;
        public boolean isGetHot;

        // optional bool isEnd = 502;
        public boolean isEnd;

        // optional uint64 orderData = 503;
        public long orderData;

        /**
         * Shares one lazily created empty GetPostListRsp array.
         */
        public static GetPostListRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPostListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetPostListRsp()
        {
            clear();
        }

        /**
         * The list starts as the shared empty PostMetaInfo array.
         */
        public GetPostListRsp clear()
        {
            postMetaList = PostMetaInfo.emptyArray();
            isGetHot = false;
            isEnd = false;
            orderData = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            if (postMetaList != null && postMetaList.length > 0)
            {
                for (int i = 0; i < postMetaList.length; i++)
                {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Each flag at 501 or 502 costs a two-byte tag plus one value byte.
            if (isGetHot != false)
            {
                output.writeBool(501, isGetHot);
            }
            if (isEnd != false)
            {
                output.writeBool(502, isEnd);
            }
            if (orderData != 0L)
            {
                output.writeUInt64(503, orderData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Mirrors writeTo, including the two-byte tags of fields 501 to 503.
            int size = super.computeSerializedSize();
            if (postMetaList != null && postMetaList.length > 0)
            {
                for (int i = 0; i < postMetaList.length; i++)
                {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (isGetHot != false)
            {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(501, isGetHot);
            }
            if (isEnd != false)
            {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(502, isEnd);
            }
            if (orderData != 0L)
            {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(503, orderData);
            }
            return size;
        }

        @Override
        public GetPostListRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        }
                        break;
                    case 10:
                        {
                            // Counts the consecutive metadata records and appends them.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = postMetaList == null ? 0 : postMetaList.length;
                            PostMetaInfo[] newArray = new PostMetaInfo[i + arrayLength];
                            if (i != 0)
                            {
                                System.arraycopy(postMetaList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++)
                            {
                                newArray[i] = new PostMetaInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new PostMetaInfo();
                            input.readMessage(newArray[i]);
                            postMetaList = newArray;
                        }
                        break;
                    // 4008, 4016 and 4024 are fields 501, 502 and 503 as varints.
                    case 4008: {
                        isGetHot = input.readBool();
                        }
                        break;
                    case 4016: {
                        isEnd = input.readBool();
                        }
                        break;
                    case 4024: {
                        orderData = input.readUInt64();
                        }
                        break;
                }
            }
        }

        /**
         * Parses the list response from a full buffer.
         */
        public static GetPostListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetPostListRsp(), data);
        }

        public static GetPostListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetPostListRsp().mergeFrom(input);
        }
    }

    final class GetPostListReq extends ExtendableMessageNano<GetPostListReq>
    {
        /**
         * Fields 1 to 3 carry lastUpdateTime, limit and corpId. The order and filter values sit at
         * fields 503 to 506, each with a two-byte tag.
         */
        private static volatile GetPostListReq[] _emptyArray;

        // optional uint32 lastUpdateTime = 1;
        public int lastUpdateTime;

        // optional uint32 limit = 2;
        public int limit;

        // optional uint64 corpId = 3;
        public long corpId;

        /**
         * orderData, orderType, tagId and isGetHot correspond to SearchPostReq's fields 4, 3, 5
         * and 7, but here they use 504, 503, 505 and 506.
         */
        public long orderData;
        public int orderType;

        public long tagId;

        public boolean isGetHot;

        /**
         * Shares one lazily created empty GetPostListReq array.
         */
        public static GetPostListReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPostListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetPostListReq()
        {
            clear();
        }

        public GetPostListReq clear()
        {
            lastUpdateTime = 0;
            limit = 0;
            corpId = 0L;
            // orderType defaults to 1, as in SearchPostReq; the 0l literals are long zeros.
            orderType = 1;
            orderData = 0l;
            tagId = 0l;
            isGetHot = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // lastUpdateTime is an int written as uint32 and omitted when 0.
            if (lastUpdateTime != 0)
            {
                output.writeUInt32(1, lastUpdateTime);
            }
            if (limit != 0)
            {
                output.writeUInt32(2, limit);
            }
            if (corpId != 0L)
            {
                output.writeUInt64(3, corpId);
            }
            if (orderType != 1) {
                // Field 503 here, against field 3 in SearchPostReq, so the two requests are not
                // interchangeable on the wire for these values.
                output.writeInt32(503, orderType);
            }
            if (orderData != 0) {
                output.writeUInt64(504, orderData);
            }
            if (tagId != 0) {
                output.writeUInt64(505, tagId);
            }
            if (isGetHot) {
                output.writeBool(506, isGetHot);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Example: limit = 20, orderType = 2 and isGetHot = true give 2 + 3 + 3 = 8 bytes.
            int size = super.computeSerializedSize();
            if (lastUpdateTime != 0)
            {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, lastUpdateTime);
            }
            if (limit != 0)
            {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, limit);
            }
            if (corpId != 0L)
            {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(3, corpId);
            }
            if (orderType != 1){
                size += CodedOutputByteBufferNano
                        .computeInt32Size(503, orderType);
            }
            if (orderData != 0){
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(504, orderData);
            }

            if (tagId != 0){
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(505, tagId);
            }
            if (isGetHot) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(506, isGetHot);
            }
            return size;
        }

        @Override
        public GetPostListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        }
                        break;
                    case 8:
                        {
                            lastUpdateTime = input.readUInt32();
                        }
                        break;
                    case 16:
                        {
                            limit = input.readUInt32();
                        }
                        break;
                    case 24:
                        {
                            corpId = input.readUInt64();
                        }
                        break;
                    // 4024 = 503 << 3. Only 1, 2 and 3 are kept for orderType.
                    case 4024: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.orderType = value;
                                break;
                            default:
                                break;
                        }
                        }
                    break;
                    // 4032 = 504 << 3, the orderData field.
                    case 4032: {
                        orderData = input.readUInt64();
                        }
                        break;
                    // 4040 = 505 << 3, the tagId field.
                    case 4040: {
                        tagId = input.readUInt64();
                    }
                    break;
                    // 4048 = 506 << 3, the isGetHot field.
                    case 4048: {
                        isGetHot = input.readBool();
                    }
                    break;
                }
            }
        }

        /**
         * Parses the list request from a full buffer.
         */
        public static GetPostListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetPostListReq(), data);
        }

        public static GetPostListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetPostListReq().mergeFrom(input);
        }
    }

    /*
     * Nested protobuf message types of the colleague BBS protocol: post shares,
     * post comments, notices, max sequences and user post metadata.
     */

    final class BBSPostShareInfo extends ExtendableMessageNano<BBSPostShareInfo> {

        /**
         * Four byte-array fields, url, imageUrl, title and description, in fields 1 to 4. They
         * stay raw bytes, so the caller chooses any character encoding.
         */
        private static volatile BBSPostShareInfo[] _emptyArray;

        /**
         * Shares one lazily created empty BBSPostShareInfo array.
         */
        public static BBSPostShareInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSPostShareInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional bytes url = 1;
        public byte[] url;

        // optional bytes image_url = 2;
        public byte[] imageUrl;

        // optional bytes title = 3;
        public byte[] title;

        // optional bytes description = 4;
        public byte[] description;

        public BBSPostShareInfo() {
            clear();
        }

        /**
         * All four return to the shared empty byte array, which writeTo omits.
         */
        public BBSPostShareInfo clear() {
            url = WireFormatNano.EMPTY_BYTES;
            imageUrl = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each array is written only when it has content.
            if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, url);
            }
            if (!Arrays.equals(imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, imageUrl);
            }
            if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, title);
            }
            if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, description);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a 20-byte url and a 5-byte title cost 22 + 7 = 29 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, url);
            }
            if (!Arrays.equals(imageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, imageUrl);
            }
            if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, title);
            }
            if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, description);
            }
            return size;
        }

        @Override
        public BBSPostShareInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited data.
                    case 10: {
                        url = input.readBytes();
                        break;
                    }
                    case 18: {
                        imageUrl = input.readBytes();
                        break;
                    }
                    case 26: {
                        title = input.readBytes();
                        break;
                    }
                    case 34: {
                        description = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the share card from a full buffer.
         */
        public static BBSPostShareInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSPostShareInfo(), data);
        }

        public static BBSPostShareInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BBSPostShareInfo().mergeFrom(input);
        }
    }

    final class UserPostMetaInfo extends ExtendableMessageNano<UserPostMetaInfo> {

        /**
         * A PostMetaInfo (field 1) paired with a linkTime number (field 2).
         */
        private static volatile UserPostMetaInfo[] _emptyArray;

        /**
         * Shares one lazily created empty UserPostMetaInfo array.
         */
        public static UserPostMetaInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserPostMetaInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .PostMetaInfo info = 1;
        public PostMetaInfo info;

        // optional uint32 link_time = 2;
        public int linkTime;

        public UserPostMetaInfo() {
            clear();
        }

        /**
         * info returns to null and linkTime to 0.
         */
        public UserPostMetaInfo clear() {
            info = null;
            linkTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The nested metadata is written only when set.
            if (info != null) {
                output.writeMessage(1, info);
            }
            if (linkTime != 0) {
                output.writeUInt32(2, linkTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the metadata's framed size and the linkTime varint when non-zero.
            int size = super.computeSerializedSize();
            if (info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, info);
            }
            if (linkTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, linkTime);
            }
            return size;
        }

        @Override
        public UserPostMetaInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 creates or merges the PostMetaInfo.
                    case 10: {
                        if (info == null) {
                            info = new PostMetaInfo();
                        }
                        input.readMessage(info);
                        break;
                    }
                    case 16: {
                        linkTime = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the entry from a full buffer.
         */
        public static UserPostMetaInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserPostMetaInfo(), data);
        }

        public static UserPostMetaInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new UserPostMetaInfo().mergeFrom(input);
        }
    }

    final class PostCommentId extends ExtendableMessageNano<PostCommentId> {

        /**
         * Identifies a comment by a nested BBSPostId plus commentId and localId, fields 1 to 3.
         */
        private static volatile PostCommentId[] _emptyArray;

        /**
         * Shares one lazily created empty PostCommentId array.
         */
        public static PostCommentId[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostCommentId[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .BBSPostId post_id = 1;
        public BBSPostId postId;

        // optional uint64 comment_id = 2;
        public long commentId;

        // optional uint64 local_id = 3;
        public long localId;

        public PostCommentId() {
            clear();
        }

        /**
         * postId returns to null and both numbers to 0.
         */
        public PostCommentId clear() {
            postId = null;
            commentId = 0L;
            localId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The post id is framed as field 1 when present.
            if (postId != null) {
                output.writeMessage(1, postId);
            }
            if (commentId != 0L) {
                output.writeUInt64(2, commentId);
            }
            if (localId != 0L) {
                output.writeUInt64(3, localId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a 4-byte post id and commentId = 300 give 6 + 3 = 9 bytes.
            int size = super.computeSerializedSize();
            if (postId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, postId);
            }
            if (commentId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, commentId);
            }
            if (localId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, localId);
            }
            return size;
        }

        @Override
        public PostCommentId mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 creates or merges the BBSPostId; tags 16 and 24 are the two ids.
                    case 10: {
                        if (postId == null) {
                            postId = new BBSPostId();
                        }
                        input.readMessage(postId);
                        break;
                    }
                    case 16: {
                        commentId = input.readUInt64();
                        break;
                    }
                    case 24: {
                        localId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the comment id from a full buffer.
         */
        public static PostCommentId parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentId(), data);
        }

        public static PostCommentId parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PostCommentId().mergeFrom(input);
        }
    }

    final class PostCommentInfo extends ExtendableMessageNano<PostCommentInfo> {

        /**
         * Comment record with eleven fields. Field 10 can nest another PostCommentInfo, so a chain
         * of host comments is parsed recursively, one level per nested message.
         */
        private static volatile PostCommentInfo[] _emptyArray;

        /**
         * Shares one lazily created empty PostCommentInfo array, the default for comment lists
         * elsewhere.
         */
        public static PostCommentInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostCommentInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .PostCommentId id = 1;
        public PostCommentId id;

        // optional string content = 2;
        public String content;

        // optional uint32 create_time = 3;
        public int createTime;

        // optional .BBSUserInfo user_info = 4;
        public BBSUserInfo userInfo;

        // optional bool is_comment_creater = 5;
        public boolean isCommentCreater;

        // optional uint32 flag = 6;
        public int flag;

        // optional bytes extra_info = 7;
        public byte[] extraInfo;

        // optional .PostCommentId host_comment = 8;
        public PostCommentId hostComment;

        // optional .BBSUserInfo host_user = 9;
        public BBSUserInfo hostUser;

        // optional .PostCommentInfo host_comment_info = 10;
        public PostCommentInfo hostCommentInfo;

        // optional uint32 status = 510;
        public int status;

        public PostCommentInfo() {
            clear();
        }

        /**
         * Nested parts return to null, content to the empty string, extraInfo to the shared empty
         * bytes, and numbers and flags to 0 or false.
         */
        public PostCommentInfo clear() {
            id = null;
            content = "";
            createTime = 0;
            userInfo = null;
            isCommentCreater = false;
            flag = 0;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            hostComment = null;
            hostUser = null;
            hostCommentInfo = null;
            status = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields 1 to 10 are written in order and status follows at 510.
            if (id != null) {
                output.writeMessage(1, id);
            }
            if (!content.equals("")) {
                output.writeString(2, content);
            }
            if (createTime != 0) {
                output.writeUInt32(3, createTime);
            }
            if (userInfo != null) {
                output.writeMessage(4, userInfo);
            }
            if (isCommentCreater != false) {
                output.writeBool(5, isCommentCreater);
            }
            if (flag != 0) {
                output.writeUInt32(6, flag);
            }
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, extraInfo);
            }
            if (hostComment != null) {
                output.writeMessage(8, hostComment);
            }
            if (hostUser != null) {
                output.writeMessage(9, hostUser);
            }
            // The nested host comment is serialized through its own writeTo, which recurses as
            // deep as the chain goes.
            if (hostCommentInfo != null) {
                output.writeMessage(10, hostCommentInfo);
            }
            // Field 510 needs a two-byte tag, 510 << 3 = 4080.
            if (status != 0) {
                output.writeUInt32(510, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; the nested host comment's size is computed recursively too.
            int size = super.computeSerializedSize();
            if (id != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, id);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, content);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, createTime);
            }
            if (userInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, userInfo);
            }
            if (isCommentCreater != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, isCommentCreater);
            }
            if (flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, flag);
            }
            if (!Arrays.equals(extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, extraInfo);
            }
            if (hostComment != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, hostComment);
            }
            if (hostUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, hostUser);
            }
            if (hostCommentInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, hostCommentInfo);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(510, status);
            }
            return size;
        }

        @Override
        public PostCommentInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 creates or merges the comment's own id.
                    case 10: {
                        if (id == null) {
                            id = new PostCommentId();
                        }
                        input.readMessage(id);
                        break;
                    }
                    case 18: {
                        content = input.readString();
                        break;
                    }
                    case 24: {
                        createTime = input.readUInt32();
                        break;
                    }
                    // Tag 34 = (4 << 3) | 2 creates or merges the author record.
                    case 34: {
                        if (userInfo == null) {
                            userInfo = new BBSUserInfo();
                        }
                        input.readMessage(userInfo);
                        break;
                    }
                    case 40: {
                        isCommentCreater = input.readBool();
                        break;
                    }
                    case 48: {
                        flag = input.readUInt32();
                        break;
                    }
                    // Tag 58 = (7 << 3) | 2 is the extra bytes.
                    case 58: {
                        extraInfo = input.readBytes();
                        break;
                    }
                    case 66: {
                        if (hostComment == null) {
                            hostComment = new PostCommentId();
                        }
                        input.readMessage(hostComment);
                        break;
                    }
                    case 74: {
                        if (hostUser == null) {
                            hostUser = new BBSUserInfo();
                        }
                        input.readMessage(hostUser);
                        break;
                    }
                    // readMessage parses the nested bytes with this same mergeFrom, creating the
                    // host comment the first time it is seen.
                    case 82: {
                        if (hostCommentInfo == null) {
                            hostCommentInfo = new PostCommentInfo();
                        }
                        input.readMessage(hostCommentInfo);
                        break;
                    }
                    // 4080 = 510 << 3, the status field.
                    case 4080: {
                        status = input.readUInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one comment from a full buffer.
         */
        public static PostCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentInfo(), data);
        }

        public static PostCommentInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PostCommentInfo().mergeFrom(input);
        }
    }

    final class BBSNoticeRecord extends ExtendableMessageNano<BBSNoticeRecord> {

        /**
         * Notice entry: a comment, a post, a sequence number, a type from the constants below, and
         * a host comment and host user, fields 1 to 6.
         */
        private static volatile BBSNoticeRecord[] _emptyArray;
        /**
         * Type codes 0 to 5, the full set mergeFrom keeps.
         */
        public static final int UNKNOWN_TYPE = 0;
        public static final int POST_COMMENT = 1;
        public static final int FOLLOWED_COMMENT = 2;
        public static final int NEW_POST = 3;
        public static final int REPLY_COMMENT = 4;
        public static final int FOLLOWED_COMMENT_EX_REPLY = 5;

        /**
         * Shares one lazily created empty BBSNoticeRecord array, the default for
         * SyncBBSNoticeRsp's list.
         */
        public static BBSNoticeRecord[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSNoticeRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional .PostCommentInfo comment = 1;
        public PostCommentInfo comment;

        // optional .PostMetaInfo post = 2;
        public PostMetaInfo post;

        // optional uint64 seq = 3;
        public long seq;

        // type = 4, one of the type constants above
        public int type;

        // optional .PostCommentId host_comment = 5;
        public PostCommentId hostComment;

        // optional .BBSUserInfo host_user = 6;
        public BBSUserInfo hostUser;

        public BBSNoticeRecord() {
            clear();
        }

        /**
         * Nested parts return to null and seq and type to 0.
         */
        public BBSNoticeRecord clear() {
            comment = null;
            post = null;
            seq = 0L;
            type = 0;
            hostComment = null;
            hostUser = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each nested part is written only when set, in field order.
            if (comment != null) {
                output.writeMessage(1, comment);
            }
            if (post != null) {
                output.writeMessage(2, post);
            }
            if (seq != 0L) {
                output.writeUInt64(3, seq);
            }
            // type is written as int32 only when non-zero, so UNKNOWN_TYPE never appears on the
            // wire.
            if (type != 0) {
                output.writeInt32(4, type);
            }
            if (hostComment != null) {
                output.writeMessage(5, hostComment);
            }
            if (hostUser != null) {
                output.writeMessage(6, hostUser);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: seq = 1000 and type = 3 give 3 + 2 = 5 bytes before any nested parts.
            int size = super.computeSerializedSize();
            if (comment != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, comment);
            }
            if (post != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, post);
            }
            if (seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, seq);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            }
            if (hostComment != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, hostComment);
            }
            if (hostUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, hostUser);
            }
            return size;
        }

        @Override
        public BBSNoticeRecord mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 creates or merges the comment; tag 18 below does the same for the
                    // post.
                    case 10: {
                        if (comment == null) {
                            comment = new PostCommentInfo();
                        }
                        input.readMessage(comment);
                        break;
                    }
                    case 18: {
                        if (post == null) {
                            post = new PostMetaInfo();
                        }
                        input.readMessage(post);
                        break;
                    }
                    case 24: {
                        seq = input.readUInt64();
                        break;
                    }
                    case 32: {
                        // Unknown type values are ignored
                        int value = input.readInt32();
                        switch (value) {
                            case UNKNOWN_TYPE:
                            case POST_COMMENT:
                            case FOLLOWED_COMMENT:
                            case NEW_POST:
                            case REPLY_COMMENT:
                            case FOLLOWED_COMMENT_EX_REPLY:
                                type = value;
                                break;
                        }
                        break;
                    }
                    // Tags 42 and 50 are fields 5 and 6, length-delimited.
                    case 42: {
                        if (hostComment == null) {
                            hostComment = new PostCommentId();
                        }
                        input.readMessage(hostComment);
                        break;
                    }
                    case 50: {
                        if (hostUser == null) {
                            hostUser = new BBSUserInfo();
                        }
                        input.readMessage(hostUser);
                        break;
                    }
                }
            }
        }

        /**
         * Parses one notice from a full buffer.
         */
        public static BBSNoticeRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSNoticeRecord(), data);
        }

        public static BBSNoticeRecord parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BBSNoticeRecord().mergeFrom(input);
        }
    }

    final class BBSPostMaxSeq extends ExtendableMessageNano<BBSPostMaxSeq> {

        /**
         * Two uint64 sequence numbers in fields 1 and 2.
         */
        private static volatile BBSPostMaxSeq[] _emptyArray;

        /**
         * Shares one lazily created empty BBSPostMaxSeq array.
         */
        public static BBSPostMaxSeq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSPostMaxSeq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint64 max_red_point_seq = 1;
        public long maxRedPointSeq;

        // optional uint64 max_change_seq = 2;
        public long maxChangeSeq;

        public BBSPostMaxSeq() {
            clear();
        }

        /**
         * Both sequence numbers return to 0.
         */
        public BBSPostMaxSeq clear() {
            maxRedPointSeq = 0L;
            maxChangeSeq = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-zero value is written as an unsigned varint.
            if (maxRedPointSeq != 0L) {
                output.writeUInt64(1, maxRedPointSeq);
            }
            if (maxChangeSeq != 0L) {
                output.writeUInt64(2, maxChangeSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each present value adds a one-byte tag and its varint length.
            int size = super.computeSerializedSize();
            if (maxRedPointSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, maxRedPointSeq);
            }
            if (maxChangeSeq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, maxChangeSeq);
            }
            return size;
        }

        @Override
        public BBSPostMaxSeq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 8 and 16 map to the two sequence numbers.
                    case 8: {
                        maxRedPointSeq = input.readUInt64();
                        break;
                    }
                    case 16: {
                        maxChangeSeq = input.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the sequence pair from a full buffer.
         */
        public static BBSPostMaxSeq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSPostMaxSeq(), data);
        }

        public static BBSPostMaxSeq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BBSPostMaxSeq().mergeFrom(input);
        }
    }

  final class PostCompleteInfo extends ExtendableMessageNano<PostCompleteInfo> {

    /**
     * Full post record with nineteen fields: ids and counters, content bytes, pictures, a user,
     * flags, two repeated uint64 lists (delList at 14 and tagIds at 517) that parse from both
     * unpacked and packed form, and totalCommentCount at 518. The extensions declared on the
     * interface attach here.
     */
    private static volatile PostCompleteInfo[] _emptyArray;
    /**
     * Shares one lazily created empty PostCompleteInfo array, the default for the list messages.
     */
    public static PostCompleteInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostCompleteInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field id
    public BBSPostId id;
    // field updateTime
    public int updateTime;
    // field updateSeq
    public long updateSeq;
    // field readCount
    public int readCount;
    // field commentCount
    public int commentCount;
    // field content
    public byte[] content;
    // field pictureList
    public BBSPictureInfo[] pictureList;
    // field userInfo
    public BBSUserInfo userInfo;
    // field isPostCreater
    public boolean isPostCreater;
    // field hasFollowed
    public boolean hasFollowed;
    // field flag
    public int flag;
    // field createTime
    public int createTime;
    // field mainSeq
    public long mainSeq;
    // field delList
    public long[] delList;
    // field extraInfo
    public byte[] extraInfo;
    // field toptype
    public int toptype;
    // field isDeleted
    public boolean isDeleted;
    // field tagIds
    public long[] tagIds;
    // field totalCommentCount
    public int totalCommentCount;

    public PostCompleteInfo() {
      clear();
    }

    /**
     * Every field returns to its omitted default; both long lists return to the library's empty
     * long array.
     */
    public PostCompleteInfo clear() {
      id = null;
      updateTime = 0;
      updateSeq = 0L;
      readCount = 0;
      commentCount = 0;
      content = WireFormatNano.EMPTY_BYTES;
      pictureList = BBSPictureInfo.emptyArray();
      userInfo = null;
      isPostCreater = false;
      hasFollowed = false;
      flag = 0;
      createTime = 0;
      mainSeq = 0L;
      delList = WireFormatNano.EMPTY_LONG_ARRAY;
      extraInfo = WireFormatNano.EMPTY_BYTES;
      toptype = 0;
      isDeleted = false;
      tagIds = WireFormatNano.EMPTY_LONG_ARRAY;
      totalCommentCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 17, then 517 and 518, in ascending order. Both long lists go out
     * unpacked, one tag per value, and stored extensions follow through super.writeTo.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != null) {
        output.writeMessage(1, this.id);
      }
      if (updateTime != 0) {
        output.writeUInt32(2, updateTime);
      }
      if (updateSeq != 0L) {
        output.writeUInt64(3, updateSeq);
      }
      if (readCount != 0) {
        output.writeUInt32(4, readCount);
      }
      if (commentCount != 0) {
        output.writeUInt32(5, commentCount);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.content);
      }
      // Each non-null picture becomes its own field-7 record.
      if (this.pictureList != null && this.pictureList.length > 0) {
        for (int i = 0; i < this.pictureList.length; i++) {
          BBSPictureInfo element = this.pictureList[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (this.userInfo != null) {
        output.writeMessage(8, this.userInfo);
      }
      if (isPostCreater != false) {
        output.writeBool(9, isPostCreater);
      }
      if (hasFollowed != false) {
        output.writeBool(10, hasFollowed);
      }
      if (flag != 0) {
        output.writeUInt32(11, flag);
      }
      if (createTime != 0) {
        output.writeUInt32(12, createTime);
      }
      if (mainSeq != 0L) {
        output.writeUInt64(13, mainSeq);
      }
      // Each deleted id is written under its own tag 14.
      if (this.delList != null && this.delList.length > 0) {
        for (int i = 0; i < this.delList.length; i++) {
          output.writeUInt64(14, this.delList[i]);
        }
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, this.extraInfo);
      }
      if (toptype != 0) {
        output.writeInt32(16, toptype);
      }
      if (isDeleted != false) {
        output.writeBool(17, isDeleted);
      }
      // Each tag id is written under its own field-517 tag.
      if (this.tagIds != null && this.tagIds.length > 0) {
        for (int i = 0; i < this.tagIds.length; i++) {
          output.writeUInt64(517, this.tagIds[i]);
        }
      }
      if (totalCommentCount != 0) {
        output.writeUInt32(518, totalCommentCount);
      }
      super.writeTo(output);
    }

    /**
     * Must match writeTo, including the unpacked layout of both long lists.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      }
      if (updateTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, updateTime);
      }
      if (updateSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, updateSeq);
      }
      if (readCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, readCount);
      }
      if (commentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, commentCount);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.content);
      }
      if (this.pictureList != null && this.pictureList.length > 0) {
        for (int i = 0; i < this.pictureList.length; i++) {
          BBSPictureInfo element = this.pictureList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if (this.userInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.userInfo);
      }
      if (isPostCreater != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, isPostCreater);
      }
      if (hasFollowed != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, hasFollowed);
      }
      if (flag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, flag);
      }
      if (createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, createTime);
      }
      if (mainSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(13, mainSeq);
      }
      // delList costs one tag byte per value because 14 << 3 = 112 fits in one byte. For example,
      // values 1 and 200 add 1 + 2 data bytes plus 2 tag bytes.
      if (this.delList != null && this.delList.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.delList.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.delList[i]);
        }
        size += dataSize;
        size += 1 * this.delList.length;
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, this.extraInfo);
      }
      if (toptype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, toptype);
      }
      if (isDeleted != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(17, isDeleted);
      }
      if (this.tagIds != null && this.tagIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.tagIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.tagIds[i]);
        }
        size += dataSize;
        // tagIds needs two tag bytes per value, since 517 << 3 = 4136.
        size += 2 * this.tagIds.length;
      }
      if (totalCommentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(518, totalCommentCount);
      }
      return size;
    }

    /**
     * Unknown tags, including the extension tags from 8008 upward, are stored so getExtension can
     * read them later.
     */
    public PostCompleteInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            if (this.id == null) {
              this.id = new BBSPostId();
            }
            input.readMessage(this.id);
            break;
          }
          case 16: {
            this.updateTime = input.readUInt32();
            break;
          }
          case 24: {
            this.updateSeq = input.readUInt64();
            break;
          }
          case 32: {
            this.readCount = input.readUInt32();
            break;
          }
          case 40: {
            this.commentCount = input.readUInt32();
            break;
          }
          case 50: {
            this.content = input.readBytes();
            break;
          }
          // Tag 58 is field 7, length-delimited; pictures append like the other message lists.
          case 58: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = this.pictureList == null ? 0 : this.pictureList.length;
            BBSPictureInfo[] newArray = new BBSPictureInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pictureList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new BBSPictureInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new BBSPictureInfo();
            input.readMessage(newArray[i]);
            this.pictureList = newArray;
            break;
          }
          case 66: {
            if (this.userInfo == null) {
              this.userInfo = new BBSUserInfo();
            }
            input.readMessage(this.userInfo);
            break;
          }
          case 72: {
            this.isPostCreater = input.readBool();
            break;
          }
          case 80: {
            this.hasFollowed = input.readBool();
            break;
          }
          case 88: {
            this.flag = input.readUInt32();
            break;
          }
          case 96: {
            this.createTime = input.readUInt32();
            break;
          }
          case 104: {
            this.mainSeq = input.readUInt64();
            break;
          }
          // Unpacked delList: 14 << 3 = 112.
          case 112: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
            int i = this.delList == null ? 0 : this.delList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.delList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.delList = newArray;
            break;
          }
          // 114 = 112 | 2, the same field sent packed.
          case 114: {
            // packed encoding: count the values first, then read them
            int limit = input.pushLimit(input.readRawVarint32());
            int startPos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.delList == null ? 0 : this.delList.length;
            long[] newArray = new long[arrayLength + i];
            if (i != 0) {
              System.arraycopy(this.delList, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.delList = newArray;
            input.popLimit(limit);
            break;
          }
          case 122: {
            this.extraInfo = input.readBytes();
            break;
          }
          case 128: {
            // toptype is read with no accepted-value check, so any int32 is kept.
            this.toptype = input.readInt32();
            break;
          }
          case 136: {
            this.isDeleted = input.readBool();
            break;
          }
          // 4136 = 517 << 3 is the unpacked form; 4138 below is the packed form.
          case 4136: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 4136);
            int i = this.tagIds == null ? 0 : this.tagIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.tagIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.tagIds = newArray;
            break;
          }
          case 4138: {
            // packed encoding: count the values first, then read them
            int limit = input.pushLimit(input.readRawVarint32());
            int startPos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.tagIds == null ? 0 : this.tagIds.length;
            long[] newArray = new long[arrayLength + i];
            if (i != 0) {
              System.arraycopy(this.tagIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.tagIds = newArray;
            input.popLimit(limit);
            break;
          }
          // 4144 = 518 << 3, the totalCommentCount field.
          case 4144: {
            this.totalCommentCount = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a full post record from a buffer.
     */
    public static PostCompleteInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostCompleteInfo(), data);
    }

    public static PostCompleteInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new PostCompleteInfo().mergeFrom(input);
    }
  }

  final class ConvAbstractInfo extends ExtendableMessageNano<ConvAbstractInfo> {

    /**
     * A noticetype number, two optional BBSUserInfo records and two strings, fields 1 to 5.
     */
    private static volatile ConvAbstractInfo[] _emptyArray;
    /**
     * Shares one lazily created empty ConvAbstractInfo array.
     */
    public static ConvAbstractInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConvAbstractInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field noticetype
    public int noticetype;
    // field userInfo
    public BBSUserInfo userInfo;
    // field hostUserInfo
    public BBSUserInfo hostUserInfo;
    // field content
    public String content;
    // field title
    public String title;

    public ConvAbstractInfo() {
      clear();
    }

    /**
     * The user records return to null and the strings to empty.
     */
    public ConvAbstractInfo clear() {
      noticetype = 0;
      userInfo = null;
      hostUserInfo = null;
      content = "";
      title = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the present fields in field order, strings last.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (noticetype != 0) {
        output.writeUInt32(1, noticetype);
      }
      if (this.userInfo != null) {
        output.writeMessage(2, this.userInfo);
      }
      if (this.hostUserInfo != null) {
        output.writeMessage(3, this.hostUserInfo);
      }
      if (!this.content.equals("")) {
        output.writeString(4, this.content);
      }
      if (!this.title.equals("")) {
        output.writeString(5, this.title);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      // Example: noticetype = 2 and title "ok" give 2 + 4 = 6 bytes.
      int size = super.computeSerializedSize();
      if (noticetype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, noticetype);
      }
      if (this.userInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
      }
      if (this.hostUserInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.hostUserInfo);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.content);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
      }
      return size;
    }

    public ConvAbstractInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Tag 8 is noticetype; tags 18 and 26 create or merge the two user records.
          case 8: {
            this.noticetype = input.readUInt32();
            break;
          }
          case 18: {
            if (this.userInfo == null) {
              this.userInfo = new BBSUserInfo();
            }
            input.readMessage(this.userInfo);
            break;
          }
          case 26: {
            if (this.hostUserInfo == null) {
              this.hostUserInfo = new BBSUserInfo();
            }
            input.readMessage(this.hostUserInfo);
            break;
          }
          // Tags 34 and 42 are content and title, decoded as UTF-8.
          case 34: {
            this.content = input.readString();
            break;
          }
          case 42: {
            this.title = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses the abstract from a full buffer.
     */
    public static ConvAbstractInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConvAbstractInfo(), data);
    }

    public static ConvAbstractInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new ConvAbstractInfo().mergeFrom(input);
    }
  }

  final class BBSPostId extends ExtendableMessageNano<BBSPostId> {

    /**
     * Three uint64 ids, corpId, postId and localId, in fields 1 to 3. Many other messages nest it.
     */
    private static volatile BBSPostId[] _emptyArray;
    /**
     * Shares one lazily created empty BBSPostId array, the default for GetPostInfoReq's id list.
     */
    public static BBSPostId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostId[0];
          }
        }
      }
      return _emptyArray;
    }

    // field corpId
    public long corpId;
    // field postId
    public long postId;
    // field localId
    public long localId;

    public BBSPostId() {
      clear();
    }

    /**
     * All three ids return to 0, so an empty id writes no bytes.
     */
    public BBSPostId clear() {
      corpId = 0L;
      postId = 0L;
      localId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes each non-zero id in field order.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (corpId != 0L) {
        output.writeUInt64(1, corpId);
      }
      if (postId != 0L) {
        output.writeUInt64(2, postId);
      }
      if (localId != 0L) {
        output.writeUInt64(3, localId);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      // Example: corpId = 1 and postId = 300 give 2 + 3 = 5 bytes.
      int size = super.computeSerializedSize();
      if (corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
      }
      if (postId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, postId);
      }
      if (localId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, localId);
      }
      return size;
    }

    public BBSPostId mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Tags 8, 16 and 24 map to the three ids.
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
            this.corpId = input.readUInt64();
            break;
          }
          case 16: {
            this.postId = input.readUInt64();
            break;
          }
          case 24: {
            this.localId = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a post id from a full buffer.
     */
    public static BBSPostId parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostId(), data);
    }

    public static BBSPostId parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new BBSPostId().mergeFrom(input);
    }
  }

  final class BBSPictureInfo extends ExtendableMessageNano<BBSPictureInfo> {

    /**
     * picUrl as a String, with width and height as uint32, fields 1 to 3.
     */
    private static volatile BBSPictureInfo[] _emptyArray;
    /**
     * Shares one lazily created empty BBSPictureInfo array, the default for picture lists.
     */
    public static BBSPictureInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPictureInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field picUrl
    public String picUrl;
    // field width
    public int width;
    // field height
    public int height;

    public BBSPictureInfo() {
      clear();
    }

    /**
     * The URL returns to empty and both dimensions to 0.
     */
    public BBSPictureInfo clear() {
      picUrl = "";
      width = 0;
      height = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the URL, then the dimensions, when set.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.picUrl.equals("")) {
        output.writeString(1, this.picUrl);
      }
      if (width != 0) {
        output.writeUInt32(2, width);
      }
      if (height != 0) {
        output.writeUInt32(3, height);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      // Example: width = 640 and height = 480 cost 3 + 3 = 6 bytes.
      int size = super.computeSerializedSize();
      if (!this.picUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.picUrl);
      }
      if (width != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, height);
      }
      return size;
    }

    public BBSPictureInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 is picUrl; tags 16 and 24 are the dimensions.
          case 10: {
            this.picUrl = input.readString();
            break;
          }
          case 16: {
            this.width = input.readUInt32();
            break;
          }
          case 24: {
            this.height = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a picture record from a full buffer.
     */
    public static BBSPictureInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPictureInfo(), data);
    }

    public static BBSPictureInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new BBSPictureInfo().mergeFrom(input);
    }
  }
  /**
   * userId, name, imageUrl and isAnonymous in fields 1 to 4.
   */
  public static final class BBSUserInfo extends ExtendableMessageNano<BBSUserInfo>
  {
    private static volatile BBSUserInfo[] _emptyArray;
    public String imageUrl;
    public boolean isAnonymous;
    public String name;
    public long userId;

    /**
     * Same double-checked creation as elsewhere, written with unbraced ifs.
     */
    public static BBSUserInfo[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BBSUserInfo[0];
        }
      }
      return _emptyArray;
    }

    public BBSUserInfo()
    {
      clear();
    }

    /**
     * The strings return to empty, the id to 0 and the flag to false.
     */
    public BBSUserInfo clear()
    {
      this.userId = 0L;
      this.name = "";
      this.imageUrl = "";
      this.isAnonymous = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Declared before writeTo but mirrors it exactly; the order of the methods in the class does
     * not matter.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.userId != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
      if (!this.name.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      if (!this.imageUrl.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.imageUrl);
      if (this.isAnonymous)
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isAnonymous);
      return size;
    }

    /**
     * The default branch continues the loop when storeUnknownField keeps a field. When it returns
     * false, control falls through into case 0 and returns, the same outcome as the explicit
     * return in other classes.
     */
    public BBSUserInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag))
            continue;
        case 0:
          return this;
        // Tag 8 is userId; tags 18 and 26 are name and imageUrl; tag 32 is the flag.
        case 8:
          this.userId = input.readUInt64();
          break;
        case 18:
          this.name = input.readString();
          break;
        case 26:
          this.imageUrl = input.readString();
          break;
        case 32:
          this.isAnonymous = input.readBool();
          break;
        }
      }
    }

    /**
     * Writes the present fields in field order, then unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.userId != 0L)
        output.writeUInt64(1, this.userId);
      if (!this.name.equals(""))
        output.writeString(2, this.name);
      if (!this.imageUrl.equals(""))
        output.writeString(3, this.imageUrl);
      if (this.isAnonymous)
        output.writeBool(4, this.isAnonymous);
      super.writeTo(output);
    }

    /**
     * Parses a user record from a full buffer.
     */
    public static BBSUserInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new BBSUserInfo(), data);
    }

    public static BBSUserInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BBSUserInfo().mergeFrom(input);
    }
  }

  /**
   * Post metadata: fields 1 to 8, plus flag, createTime and totalCommentCount at 508 to 510. Its
   * numbers differ from PostCompleteInfo's (mainSeq is 6 here and 13 there), so the two records
   * are not interchangeable on the wire.
   */
  public static final class PostMetaInfo extends ExtendableMessageNano<PostMetaInfo>
  {
    private static volatile PostMetaInfo[] _emptyArray;
    public int commentCount;
    public int createTime;
    public int flag;
    public ColleagueBbsProtocol.BBSPostId id;
    public boolean isDeleted;
    public long mainSeq;
    public int readCount;
    public int toptype;
    public int totalCommentCount;
    public long updateSeq;
    public int updateTime;

    /**
     * Shares one lazily created empty PostMetaInfo array, the default for several metadata lists.
     */
    public static PostMetaInfo[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new PostMetaInfo[0];
        }
      }
      return _emptyArray;
    }

    public PostMetaInfo()
    {
      clear();
    }

    /**
     * id returns to null and every number and flag to 0 or false.
     */
    public PostMetaInfo clear()
    {
      this.id = null;
      this.updateTime = 0;
      this.updateSeq = 0L;
      this.readCount = 0;
      this.commentCount = 0;
      this.mainSeq = 0L;
      this.toptype = 0;
      this.isDeleted = false;
      this.flag = 0;
      this.createTime = 0;
      this.totalCommentCount = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Fields 508 to 510 take two-byte tags, so each costs at least 3 bytes when set.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.id != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      if (this.updateTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.updateTime);
      if (this.updateSeq != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.updateSeq);
      if (this.readCount != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.readCount);
      if (this.commentCount != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.commentCount);
      if (this.mainSeq != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.mainSeq);
      if (this.toptype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.toptype);
      if (this.isDeleted)
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.isDeleted);
      if (this.flag != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(508, this.flag);
      if (this.createTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(509, this.createTime);
      if (this.totalCommentCount != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(510, this.totalCommentCount);
      return size;
    }

    /**
     * The same fall-through from default into case 0 as BBSUserInfo ends parsing on an end-group
     * tag.
     */
    public PostMetaInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag))
            continue;
        case 0:
          return this;
        case 10:
          if (this.id == null)
            this.id = new ColleagueBbsProtocol.BBSPostId();
          input.readMessage(this.id);
          break;
        case 16:
          this.updateTime = input.readUInt32();
          break;
        case 24:
          this.updateSeq = input.readUInt64();
          break;
        case 32:
          this.readCount = input.readUInt32();
          break;
        case 40:
          this.commentCount = input.readUInt32();
          break;
        case 48:
          this.mainSeq = input.readUInt64();
          break;
        case 56:
          this.toptype = input.readInt32();
          break;
        case 64:
          this.isDeleted = input.readBool();
          break;
        // 4064 = 508 << 3, the flag field; 4072 and 4080 are fields 509 and 510.
        case 4064:
          this.flag = input.readUInt32();
          break;
        case 4072:
          this.createTime = input.readUInt32();
          break;
        case 4080:
          this.totalCommentCount = input.readUInt32();
          break;
        }
      }
    }

    /**
     * Writes fields 1 to 8 and then 508 to 510, ascending.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.id != null)
        output.writeMessage(1, this.id);
      if (this.updateTime != 0)
        output.writeUInt32(2, this.updateTime);
      if (this.updateSeq != 0L)
        output.writeUInt64(3, this.updateSeq);
      if (this.readCount != 0)
        output.writeUInt32(4, this.readCount);
      if (this.commentCount != 0)
        output.writeUInt32(5, this.commentCount);
      if (this.mainSeq != 0L)
        output.writeUInt64(6, this.mainSeq);
      if (this.toptype != 0)
        output.writeInt32(7, this.toptype);
      if (this.isDeleted)
        output.writeBool(8, this.isDeleted);
      if (this.flag != 0)
        output.writeUInt32(508, this.flag);
      if (this.createTime != 0)
        output.writeUInt32(509, this.createTime);
      if (this.totalCommentCount != 0)
        output.writeUInt32(510, this.totalCommentCount);
      super.writeTo(output);
    }

    /**
     * Parses a metadata record from a full buffer.
     */
    public static PostMetaInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PostMetaInfo(), data);
    }

    public static PostMetaInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PostMetaInfo().mergeFrom(input);
    }
  }
}
