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
 * Message classes for the colleague BBS protocol, plus its constants and its extensions on
 * PostCompleteInfo and PostCommentInfo. Each class writes a field only when it differs from its
 * default, so a field set to its default and a field left absent look the same to a reader.
 */
public interface ColleagueBbsProtocol {
    /**
     * The repeated post list uses field 1, while the scalar fields use numbers 501 to 503, so
     * their tags take two-byte varints.
     */
    public final static class SearchPostRsp extends ExtendableMessageNano<SearchPostRsp> {
        /**
         * Shared zero-length array, created lazily under the library lock. The field is volatile
         * so that the double-checked read sees a fully built array.
         */
        private static volatile SearchPostRsp[] _emptyArray;
        public boolean isEnd;
        public boolean isGetHot;
        public long orderData;
        public PostMetaInfo[] postMetaList;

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

        public SearchPostRsp() {
            clear();
        }

        /**
         * Resets every field to its default. cachedSize -1 marks the serialized size as not yet
         * computed, so the next size query recomputes it.
         */
        public SearchPostRsp clear() {
            postMetaList = PostMetaInfo.emptyArray();
            isGetHot = false;
            isEnd = false;
            orderData = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (postMetaList != null && postMetaList.length > 0) {
                for (int i = 0; i < postMetaList.length; ++i) {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (isGetHot) {
                output.writeBool(501, isGetHot);
            }
            if (isEnd) {
                output.writeBool(502, isEnd);
            }
            // orderData is an unsigned 64-bit field held in a signed long. Values above
            // Long.MAX_VALUE therefore appear as negative longs.
            if (orderData != 0L) {
                output.writeUInt64(503, orderData);
            }
            // Extensions and unknown fields kept from parsing are written after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (postMetaList != null && postMetaList.length > 0) {
                for (int i = 0; i < postMetaList.length; ++i) {
                    PostMetaInfo element = postMetaList[i];
                    if (element != null) {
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
            if (orderData != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(503, orderData);
            }
            return size;
        }

        @Override
        public SearchPostRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until end of input (tag 0), or until storeUnknownField declines a tag
            // such as an end-group marker. Unknown fields are kept so they survive a re-serialize.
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
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). getRepeatedFieldArrayLength
                    // counts the consecutive tag-10 entries that follow without consuming them.
                    // New elements are appended after any already present, so merging twice
                    // concatenates the lists.
                    case 10:
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = postMetaList == null ? 0 : postMetaList.length;
                        PostMetaInfo[] newArray = new PostMetaInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(postMetaList, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag, which steps over
                        // the next repeated tag. The last one is not, because the outer loop's
                        // readTag must see the tag after the run. Example: three posts in a row
                        // give arrayLength 3, so there are two passes here and then the final read
                        // below.
                        while (i < newArray.length - 1) {
                            newArray[i] = new PostMetaInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new PostMetaInfo();
                        input.readMessage(newArray[i]);
                        postMetaList = newArray;
                        break;
                    // 501 << 3 | 0 = 4008 for a varint. In the same way, 502 gives 4016 and 503
                    // gives 4024.
                    case 4008:
                        isGetHot = input.readBool();
                        break;
                    case 4016:
                        isEnd = input.readBool();
                        break;
                    case 4024:
                        orderData = input.readUInt64();
                        break;
                }
            }
        }

        public static SearchPostRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchPostRsp(), data);
        }

        public static SearchPostRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchPostRsp().mergeFrom(input);
        }
    }

    /**
     * orderType is the only field with a non-zero default: clear() sets it to 1. It is compared
     * against 1, not 0, when deciding whether to write it.
     */
    public final static class SearchPostReq extends ExtendableMessageNano<SearchPostReq> {
        private static volatile SearchPostReq[] _emptyArray;
        public long corpId;
        public boolean isGetHot;
        public byte[] keyWord;
        public int limit;
        public long orderData;
        public int orderType;
        public long tagId;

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
            if (corpId != 0) {
                output.writeUInt64(1, corpId);
            }
            if (limit != 0) {
                output.writeUInt32(2, limit);
            }
            // Omitted when equal to 1, because a freshly built instance already holds 1 after
            // clear(). A missing field 3 therefore reads back as 1.
            if (orderType != 1) {
                output.writeInt32(3, orderType);
            }
            if (orderData != 0L) {
                output.writeUInt64(4, orderData);
            }
            if (tagId != 0L) {
                output.writeUInt64(5, tagId);
            }
            // Compared by content, so any zero-length array counts as unset, not only the
            // EMPTY_BYTES instance.
            if (!Arrays.equals(keyWord, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, keyWord);
            }
            if (isGetHot) {
                output.writeBool(7, isGetHot);
            }
            super.writeTo(output);
        }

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
            if (!Arrays.equals(keyWord, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(6, keyWord);
            }
            if (isGetHot) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, isGetHot);
            }
            return size;
        }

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
                        // Only 1, 2 and 3 are stored; these are the POST_ORDER_* values. Any other
                        // number, 0 included, is consumed and dropped: orderType keeps its
                        // previous value and the number is not kept as an unknown field.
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
                    // Tag 50 is field 6, length-delimited: 6 << 3 | 2.
                    case 50:
                        keyWord = input.readBytes();
                        break;
                    case 56:
                        isGetHot = input.readBool();
                        break;
                }
            }
        }

        public static SearchPostReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchPostReq(), data);
        }

        public static SearchPostReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchPostReq().mergeFrom(input);
        }
    }

    public final static class BBSShowParty extends ExtendableMessageNano<BBSShowParty> {
        private static volatile BBSShowParty[] _emptyArray;
        public boolean isShow;
        public int showLevel;
        public int type;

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

        public static BBSShowParty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSShowParty(), data);
        }

        public static BBSShowParty parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BBSShowParty().mergeFrom(input);
        }
    }

    public final static class BBSTagInfo extends ExtendableMessageNano<BBSTagInfo> {
        private static volatile BBSTagInfo[] _emptyArray;
        public int status;
        public long tagId;
        public byte[] tagName;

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

        public static BBSTagInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSTagInfo(), data);
        }

        public static BBSTagInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BBSTagInfo().mergeFrom(input);
        }
    }

    public final static class GetBBSconfigRsp extends ExtendableMessageNano<GetBBSconfigRsp> {
        private static volatile GetBBSconfigRsp[] _emptyArray;
        public BBSShowParty showParty;
        public BBSTagInfo[] tagList;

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
            tagList = BBSTagInfo.emptyArray();
            showParty = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (tagList != null && tagList.length > 0) {
                for (int i = 0; i < tagList.length; ++i) {
                    BBSTagInfo element = tagList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (showParty != null) {
                output.writeMessage(2, showParty);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
                    // Same append pattern as postMetaList in SearchPostRsp. All elements except
                    // the last consume the tag that follows them, and existing entries are kept
                    // ahead of the new ones.
                    case 10:
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = tagList == null ? 0 : tagList.length;
                        BBSTagInfo[] newArray = new BBSTagInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tagList, 0, newArray, 0, i);
                        }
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
                    // Tag 18 is field 2, length-delimited. When field 2 appears again, it merges
                    // into the existing showParty instead of replacing it, as protobuf does for
                    // singular message fields.
                    case 18:
                        if (showParty == null) {
                            showParty = new BBSShowParty();
                        }
                        input.readMessage(showParty);
                        break;
                }
            }
        }

        public static GetBBSconfigRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSconfigRsp(), data);
        }

        public static GetBBSconfigRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetBBSconfigRsp().mergeFrom(input);
        }
    }

    public final static class GetBBSconfigReq extends ExtendableMessageNano<GetBBSconfigReq> {
        private static volatile GetBBSconfigReq[] _emptyArray;
        public long corpId;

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

        public GetBBSconfigReq clear() {
            corpId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (corpId != 0L) {
                output.writeUInt64(1, corpId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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

        public static GetBBSconfigReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSconfigReq(), data);
        }

        public static GetBBSconfigReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetBBSconfigReq().mergeFrom(input);
        }
    }

    int BBS_STATUS_SENDING = 1;
    int BBS_STATUS_SEND_FAIL = 2;
    int BBS_STATUS_SEND_SUCCESS = 0;
    /**
     * The COLLEAGUE_BBS_COMMENT_* values are distinct bits (1, 2, 4). Several can be combined with
     * | in one int and tested with &.
     */
    int COLLEAGUE_BBS_COMMENT_ANONYMOUS = 1;
    int COLLEAGUE_BBS_COMMENT_COMMENT = 4;
    int COLLEAGUE_BBS_COMMENT_MASTER = 2;
    /**
     * The COLLEAGUE_BBS_POST_* flags are distinct bits from 1 to 64. For example, ANONYMOUS | TOP
     * is 1 | 8 = 9.
     */
    int COLLEAGUE_BBS_POST_ANONYMOUS = 1;
    int COLLEAGUE_BBS_POST_BOTTOW = 16;
    int COLLEAGUE_BBS_POST_CLOSE_COMMENT = 64;
    int COLLEAGUE_BBS_POST_DELETED = 2;
    int COLLEAGUE_BBS_POST_HOT = 32;
    int COLLEAGUE_BBS_POST_SPAM = 4;
    int COLLEAGUE_BBS_POST_TOP = 8;
    /**
     * The TOP_TYPE values are consecutive small numbers, not bits, so only one of them applies at
     * a time.
     */
    int COLLEAGUE_BBS_POST_TOP_TYPE_NEW_POST = 0;
    int COLLEAGUE_BBS_POST_TOP_TYPE_NEW_REPLY = 1;
    int COLLEAGUE_BBS_POST_TOP_TYPE_NEW_REPLYS_REPLY = 2;
    /**
     * These three values are the only orderType values that SearchPostReq.mergeFrom accepts.
     * Changing them requires changing that switch.
     */
    int POST_ORDER_COMMENT_TIME = 2;
    int POST_ORDER_CREATE_TIME = 1;
    int POST_ORDER_HOT_PRIORITY = 3;
    int POST_TYPE_DELETE = 3;
    int POST_TYPE_NORMAL = 0;
    int POST_TYPE_REJECT = 2;
    int POST_TYPE_REVIEW = 1;
    /**
     * The last argument is the full tag, not the bare field number: 8008 = 1001 << 3 | 0, a
     * varint. The first argument is the descriptor field type: 8 bool, 13 uint32, 14 enum, 11
     * message. The following extensions step by 8, giving fields 1002, 1003 and so on.
     */
    Extension<PostCompleteInfo, Boolean> sETTOPSTRONG = Extension.createPrimitiveTyped(8, Boolean.class, 8008L);
    Extension<PostCompleteInfo, Integer> lINKTIME = Extension.createPrimitiveTyped(13, Integer.class, 8016L);
    Extension<PostCompleteInfo, Integer> uNREADCOUNT = Extension.createPrimitiveTyped(13, Integer.class, 8024L);
    Extension<PostCompleteInfo, Integer> lASTREAD = Extension.createPrimitiveTyped(13, Integer.class, 8032L);
    Extension<PostCompleteInfo, Integer> pOSTSENDSTATUS = Extension.createPrimitiveTyped(14, Integer.class, 8040L);
    /**
     * 8050 = 1006 << 3 | 2, since a message extension is length-delimited rather than a varint.
     */
    Extension<PostCompleteInfo, PostCommentInfo> lASTCOMMENTINFO = Extension.createMessageTyped(11,
            PostCommentInfo.class, 8050L);
    Extension<PostCompleteInfo, Boolean> sETTOPWEAK = Extension.createPrimitiveTyped(8, Boolean.class, 8056L);
    Extension<PostCompleteInfo, Boolean> uNREADCONTAINREPLYME = Extension.createPrimitiveTyped(8, Boolean.class, 8064L);
    Extension<PostCompleteInfo, Boolean> sHOWBLUEBAR = Extension.createPrimitiveTyped(8, Boolean.class, 8072L);
    /**
     * This one extends PostCommentInfo instead of PostCompleteInfo: 80008 = 10001 << 3 | 0.
     */
    Extension<PostCommentInfo, Integer> cOMMENTSENDSTATUS = Extension.createPrimitiveTyped(14, Integer.class, 80008L);
}
