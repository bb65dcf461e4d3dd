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

/**
 * Nested protobuf message types of the colleague BBS protocol: post shares,
 * post comments, notices, max sequences and user post metadata.
 */
public interface ColleagueBbsProtocol {

    /**
     * Share preview of a post: url, image url, title and description. All four are raw bytes with
     * no charset applied here.
     */
    final class BBSPostShareInfo extends ExtendableMessageNano<BBSPostShareInfo> {

        private static volatile BBSPostShareInfo[] _emptyArray;

        /**
         * Double-checked locking: the volatile field lets callers skip the lock once the shared
         * zero-length array exists.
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

        /**
         * Starts from the cleared defaults, so a new message serializes to zero bytes.
         */
        public BBSPostShareInfo() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent. Bytes fields get the shared
         * EMPTY_BYTES, not null.
         */
        public BBSPostShareInfo clear() {
            url = WireFormatNano.EMPTY_BYTES;
            imageUrl = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            description = WireFormatNano.EMPTY_BYTES;
            // Dropping unknownFieldData means fields kept from an earlier parse are not written
            // again.
            unknownFieldData = null;
            // -1 marks the cached size as stale, so the next getSerializedSize recomputes it.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields equal to their defaults are skipped, so the reader cannot tell an empty array
         * from a value never set. Any change to these conditions must be mirrored in
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each bytes field must be non-null here, because Arrays.equals(null, EMPTY_BYTES) is
            // false and null would go on to writeBytes. clear() starts them as EMPTY_BYTES.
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

        /**
         * This must skip exactly the fields writeTo skips. The size is used as the length prefix
         * when this message is nested, so a mismatch corrupts the enclosing message.
         */
        @Override
        protected int computeSerializedSize() {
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
                    // readTag returns 0 at the end of the input, which ends parsing normally.
                    case 0:
                        return this;
                    // storeUnknownField returns false only on an end-group tag, which ends this
                    // message. Other unrecognised fields go into unknownFieldData and are written
                    // again by super.writeTo after the known fields.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is (field number << 3) | wire type. 10 is field 1 with wire type 2
                    // (length-delimited); 18, 26 and 34 are fields 2, 3 and 4 the same way.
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
         * Parses the whole array into a fresh message. Malformed input fails with
         * InvalidProtocolBufferNanoException.
         */
        public static BBSPostShareInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSPostShareInfo(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag. The fresh instance keeps earlier
         * values from being merged in.
         */
        public static BBSPostShareInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BBSPostShareInfo().mergeFrom(input);
        }
    }

    /**
     * Pairs a PostMetaInfo with a uint32 link_time. info stays null until set or parsed and is
     * then written as a nested message.
     */
    final class UserPostMetaInfo extends ExtendableMessageNano<UserPostMetaInfo> {

        private static volatile UserPostMetaInfo[] _emptyArray;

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
            if (info != null) {
                output.writeMessage(1, info);
            }
            // uint32 is held in a Java int, so values above 2147483647 appear negative. For
            // example, 4294967295 reads back as -1 and is written back as the same five-byte
            // varint.
            if (linkTime != 0) {
                output.writeUInt32(2, linkTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
                    case 10: {
                        // An existing instance is reused, so a repeated field 1 merges into the
                        // earlier value instead of replacing it. Scalar and bytes fields keep only
                        // the last occurrence.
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

        public static UserPostMetaInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserPostMetaInfo(), data);
        }

        public static UserPostMetaInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new UserPostMetaInfo().mergeFrom(input);
        }
    }

    /**
     * Identifies a comment by a post id plus two uint64 ids. Any of the three may be absent, since
     * null and zero are not written.
     */
    final class PostCommentId extends ExtendableMessageNano<PostCommentId> {

        private static volatile PostCommentId[] _emptyArray;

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
            if (postId != null) {
                output.writeMessage(1, postId);
            }
            // uint64 is held in a long, so values of 2^63 and above appear negative but round-trip
            // unchanged.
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

        public static PostCommentId parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentId(), data);
        }

        public static PostCommentId parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PostCommentId().mergeFrom(input);
        }
    }

    /**
     * One comment with its author, flags and an optional host comment. The host comment can carry
     * a full nested PostCommentInfo of its own.
     */
    final class PostCommentInfo extends ExtendableMessageNano<PostCommentInfo> {

        private static volatile PostCommentInfo[] _emptyArray;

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
            if (id != null) {
                output.writeMessage(1, id);
            }
            // content must be non-null, since equals is called on it. clear() starts it as "".
            if (!content.equals("")) {
                output.writeString(2, content);
            }
            if (createTime != 0) {
                output.writeUInt32(3, createTime);
            }
            if (userInfo != null) {
                output.writeMessage(4, userInfo);
            }
            // Only true is written; false is the default and is left out.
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
            if (hostCommentInfo != null) {
                output.writeMessage(10, hostCommentInfo);
            }
            if (status != 0) {
                output.writeUInt32(510, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
                    // Tag 58 is field 7, length-delimited; extra_info is kept as raw bytes.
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
                    case 82: {
                        // The nested value is the same message type. Each level goes through
                        // readMessage, which counts against the input's recursion limit.
                        if (hostCommentInfo == null) {
                            hostCommentInfo = new PostCommentInfo();
                        }
                        input.readMessage(hostCommentInfo);
                        break;
                    }
                    // Tag 4080 is field 510 with wire type 0 (510 << 3 | 0 = 4080). Unlike fields
                    // 1 to 10 here, it needs a two-byte varint tag.
                    case 4080: {
                        status = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static PostCommentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostCommentInfo(), data);
        }

        public static PostCommentInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PostCommentInfo().mergeFrom(input);
        }
    }

    /**
     * Notice record whose type holds one of the constants below. type is a plain int field, not an
     * enum type.
     */
    final class BBSNoticeRecord extends ExtendableMessageNano<BBSNoticeRecord> {

        private static volatile BBSNoticeRecord[] _emptyArray;
        /**
         * These are the only values mergeFrom accepts for type. Adding a kind needs a matching
         * case in the switch there as well.
         */
        public static final int UNKNOWN_TYPE = 0;
        public static final int POST_COMMENT = 1;
        public static final int FOLLOWED_COMMENT = 2;
        public static final int NEW_POST = 3;
        public static final int REPLY_COMMENT = 4;
        public static final int FOLLOWED_COMMENT_EX_REPLY = 5;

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
            if (comment != null) {
                output.writeMessage(1, comment);
            }
            if (post != null) {
                output.writeMessage(2, post);
            }
            if (seq != 0L) {
                output.writeUInt64(3, seq);
            }
            // Any int is written here, even one that mergeFrom on the reading side would drop. A
            // negative value takes ten bytes under int32 encoding.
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
                        // A value outside 0 to 5 leaves the earlier type in place. It is also not
                        // stored among the unknown fields, so it is lost when this record is
                        // written back out.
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

        public static BBSNoticeRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSNoticeRecord(), data);
        }

        public static BBSNoticeRecord parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BBSNoticeRecord().mergeFrom(input);
        }
    }

    /**
     * Two uint64 sequence maxima. Zero counts as unset and is not written.
     */
    final class BBSPostMaxSeq extends ExtendableMessageNano<BBSPostMaxSeq> {

        private static volatile BBSPostMaxSeq[] _emptyArray;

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
                    // Tag 8 is field 1 as a varint; tag 16 below is field 2.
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

        public static BBSPostMaxSeq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSPostMaxSeq(), data);
        }

        public static BBSPostMaxSeq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BBSPostMaxSeq().mergeFrom(input);
        }
    }
}
