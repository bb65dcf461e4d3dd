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
 * Each nested class is a protobuf nano message. Absent fields hold the proto default, and writeTo
 * emits only fields that differ from it. mergeFrom keeps tags it does not recognise as unknown
 * field data, which super.writeTo writes back out.
 */
public interface ColleagueBbsProtocol {
    public static final class GetSelfRelatedPostListReq extends ExtendableMessageNano<GetSelfRelatedPostListReq> {
        public static final int FETCH_FOLLOWED = 1;
        public static final int FETCH_CREATED = 2;

        private static volatile GetSelfRelatedPostListReq[] _emptyArray;
        public int type;
        public int limit;
        public int lastUpdateTime;
        public long corpId;

        /**
         * Shared zero-length array, created once under the library's lazy-init lock. The volatile
         * field and the second null check inside the lock make every caller get the same instance.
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

        public GetSelfRelatedPostListReq clear() {
            // type defaults to 1 (FETCH_FOLLOWED), not 0, and writeTo and computeSerializedSize
            // both treat 1 as absent. Changing this default means changing both checks too.
            type = 1;
            limit = 0;
            lastUpdateTime = 0;
            corpId = 0L;
            unknownFieldData = null;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Fields are written in field-number order (limit, lastUpdateTime, type, corpId), not
            // declaration order.
            if (limit != 0) {
                output.writeUInt32(
                        1, limit);
            }
            if (lastUpdateTime != 0) {
                output.writeUInt32(
                        2, lastUpdateTime);
            }
            // FETCH_FOLLOWED is never put on the wire; a reader that also defaults type to 1 gets
            // it back unchanged.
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
            // Every condition here must match writeTo exactly. Otherwise the length prefix written
            // for this message as a nested field disagrees with the bytes actually written.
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
            // A tag is (field number << 3) | wire type. Here 8, 16, 24 and 32 are fields 1 to 4 as
            // varints.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps the field for later re-serialisation. It returns
                        // false on an end-group tag, which ends this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // uint32 is held in a Java int, so values from 2^31 up read back as
                        // negative.
                        limit = input.readUInt32();
                        break;
                    }
                    case 16: {
                        lastUpdateTime = input.readUInt32();
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Values other than the two known constants are dropped. type then keeps
                        // its previous value (1 after clear) and nothing is stored as an unknown
                        // field.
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
         * Throws InvalidProtocolBufferNanoException on malformed input; the whole array is parsed
         * as one message.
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

    /**
     * Response to a comment operation; createComment stays null when field 1 is absent.
     */
    public static final class OperateCommentRsp extends ExtendableMessageNano<OperateCommentRsp> {
        private static volatile OperateCommentRsp[] _emptyArray;
        public PostCommentInfo createComment;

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

        public OperateCommentRsp clear() {
            createComment = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A null nested message is omitted. An empty but non-null one is still written, as a
            // tag with length 0.
            if (createComment != null) {
                output.writeMessage(
                        1, createComment);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
                    case 10: {
                        // If field 1 appears more than once, later occurrences merge into the same
                        // PostCommentInfo instead of replacing it.
                        if (createComment == null) {
                            createComment = new PostCommentInfo();
                        }
                        input.readMessage(createComment);
                        break;
                    }
                }
            }
        }

        public static OperateCommentRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateCommentRsp(), data);
        }

        public static OperateCommentRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperateCommentRsp().mergeFrom(input);
        }
    }

    /**
     * Request for a comment operation; type UNKNOWN (0) is the default and is never written.
     */
    public static final class OperateCommentReq extends ExtendableMessageNano<OperateCommentReq> {
        public static final int UNKNOWN = 0;
        public static final int CREATE_COMMENT = 1;
        public static final int DELETE_COMMENT = 2;

        private static volatile OperateCommentReq[] _emptyArray;
        public byte[] optInfo;
        public int type;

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

        public OperateCommentReq clear() {
            // Zero-length default. writeTo compares by content, so any zero-length array counts as
            // absent.
            optInfo = WireFormatNano.EMPTY_BYTES;
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!java.util.Arrays.equals(optInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(
                        1, optInfo);
            }
            if (type != 0) {
                output.writeInt32(
                        2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
                        // A repeated field 1 replaces the earlier bytes outright, so the last one
                        // wins; nested messages merge instead.
                        optInfo = input.readBytes();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Values other than 0, 1 and 2 are dropped, and type keeps its previous
                        // value.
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

        public static OperateCommentReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateCommentReq(), data);
        }

        public static OperateCommentReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OperateCommentReq().mergeFrom(input);
        }
    }

    /**
     * Wraps a PostCommentId; id stays null when field 1 is absent.
     */
    public static final class OperateCommentInfo extends ExtendableMessageNano<OperateCommentInfo> {
        private static volatile OperateCommentInfo[] _emptyArray;
        public PostCommentId id;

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

        public OperateCommentInfo clear() {
            id = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (id != null) {
                output.writeMessage(
                        1, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
                    case 10: {
                        // A second field 1 merges into the existing id rather than replacing it.
                        if (id == null) {
                            id = new PostCommentId();
                        }
                        input.readMessage(id);
                        break;
                    }
                }
            }
        }

        public static OperateCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateCommentInfo(), data);
        }

        public static OperateCommentInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperateCommentInfo().mergeFrom(input);
        }
    }

    /**
     * Field numbers: 1 content, 2 postId, 3 flag, 4 extraInfo, 5 localId, 6 commentId, 7
     * anonyInfo.
     */
    public static final class CreateCommentInfo extends ExtendableMessageNano<CreateCommentInfo> {
        private static volatile CreateCommentInfo[] _emptyArray;
        public BBSPostId postId;
        public byte[] extraInfo;
        public String content;
        public int flag;
        public long localId;
        public PostCommentId commentId;
        public BBSUserInfo anonyInfo;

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

        public CreateCommentInfo clear() {
            // content has to be non-null before writeTo or computeSerializedSize, since both call
            // content.equals.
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
                        this.content = input.readString();
                        break;
                    }
                    case 18: {
                        // Repeated occurrences of field 2 merge into one BBSPostId; scalar fields
                        // below simply take the last value.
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
                    case 34: {
                        this.extraInfo = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.localId = input.readUInt64();
                        break;
                    }
                    case 50: {
                        if (this.commentId == null) {
                            this.commentId = new PostCommentId();
                        }
                        input.readMessage(this.commentId);
                        break;
                    }
                    // 58 is field 7 with wire type 2 (7 << 3 | 2).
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

        public static CreateCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCommentInfo(), data);
        }

        public static CreateCommentInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CreateCommentInfo().mergeFrom(input);
        }
    }

    /**
     * Two comment lists, fields 1 and 2. Each element is its own tagged entry, so an empty list
     * costs no bytes.
     */
    public static final class GetPostCommentInfoRsp extends ExtendableMessageNano<GetPostCommentInfoRsp> {
        private static volatile GetPostCommentInfoRsp[] _emptyArray;
        public PostCommentInfo[] forwardCommentList;
        public PostCommentInfo[] backwardCommentList;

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

        public GetPostCommentInfoRsp clear() {
            // Both lists start as the shared empty array; mergeFrom allocates a new array rather
            // than writing into it.
            forwardCommentList = PostCommentInfo.emptyArray();
            backwardCommentList = PostCommentInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Null elements are skipped, so a list with nulls reads back shorter than the array
            // that was written.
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
                        // Counts how many consecutive field-1 entries follow, without consuming
                        // them, so the array grows once per run. For example, 2 comments already
                        // held plus a run of 3 gives a 5-element array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Appends to whatever earlier runs or earlier merges left; a later run
                        // never replaces the list.
                        int i = forwardCommentList == null ? 0 : forwardCommentList.length;
                        PostCommentInfo[] newArray =
                                new PostCommentInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(forwardCommentList, 0, newArray, 0, i);
                        }
                        // The switch already consumed the first tag of the run. Each tag between
                        // elements is read and discarded here, and the tag after the final element
                        // is left for the outer loop's readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PostCommentInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element is read outside the loop so no tag beyond the run is
                        // consumed.
                        newArray[i] = new PostCommentInfo();
                        input.readMessage(newArray[i]);
                        forwardCommentList = newArray;
                        break;
                    }
                    case 18: {
                        // Same run-counting and appending as field 1, for tag 18.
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

        public static GetPostCommentInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetPostCommentInfoRsp(), data);
        }

        public static GetPostCommentInfoRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetPostCommentInfoRsp().mergeFrom(input);
        }
    }
}
