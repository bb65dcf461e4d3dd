package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ColleagueBbsProtocol {

    /**
     * Both lists are repeated message fields, numbered 1 and 2 with tags 10 and 18 (wire type 2,
     * length-delimited).
     */
    final class GetPostInfoRsp extends ExtendableMessageNano<GetPostInfoRsp>
    {
        private static volatile GetPostInfoRsp[] _emptyArray;

        // repeated PostCompleteInfo postInfoList = 1;
        public PostCompleteInfo[] postInfoList;

        // repeated PostMetaInfo postMetaList = 2;
        public PostMetaInfo[] postMetaList;

        /**
         * Returns one zero-length array shared by all callers, so a repeated field of this type
         * can be reset without allocating. Double-checked locking on the volatile field creates it
         * only once, even across threads.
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
         * Resets every field to its default. The constructor calls this, so a new instance has
         * empty arrays, never null ones.
         */
        public GetPostInfoRsp clear()
        {
            postInfoList = PostCompleteInfo.emptyArray();
            postMetaList = PostMetaInfo.emptyArray();
            // Dropping unknownFieldData means fields kept from an earlier parse are not written
            // again.
            unknownFieldData = null;
            // -1 marks the cached size as not computed, so the next getSerializedSize recomputes
            // it from the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // Null slots are skipped here and in computeSerializedSize alike. Both methods must
            // include the same elements, or the length prefix written for an enclosing message
            // will not match the bytes that follow.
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
            // Unknown fields kept from parsing are written last, after all known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Starts from the size of the kept unknown fields. Each message element adds its tag,
            // a varint length and its body. For field 1 the tag 10 takes one byte, so an element
            // with a 5-byte body adds 1 + 1 + 5 = 7.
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

        /**
         * Reads fields until the input ends and merges them into this instance. Scalar fields are
         * overwritten by the last value seen, and repeated fields are appended to.
         */
        @Override
        public GetPostInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or of the current length-limited
                    // message, so parsing stops here.
                    case 0:
                        return this;
                    default:
                        {
                            // Unknown tags are kept in unknownFieldData so that super.writeTo
                            // emits them again on re-serialization. storeUnknownField returns
                            // false for an end-group tag, which ends this message.
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        }
                        break;
                    case 10:
                        {
                            // Counts how many consecutive tag 10 entries follow, starting with the
                            // current one, without moving the input position. The array then grows
                            // once per run instead of once per element. The count is at least 1
                            // here, because the current tag already matched.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            // Merging appends: entries already in postInfoList are kept and the
                            // new ones go after them. Example: 2 existing entries and a run of 3
                            // give an array of 5, and the reads fill indexes 2, 3 and 4.
                            int i = postInfoList == null ? 0 : postInfoList.length;
                            PostCompleteInfo[] newArray = new PostCompleteInfo[i + arrayLength];
                            if (i != 0)
                            {
                                System.arraycopy(postInfoList, 0, newArray, 0, i);
                            }
                            // The count from getRepeatedFieldArrayLength includes the element
                            // whose tag was just read. Each element except the last is followed by
                            // a readTag that consumes the tag 10 of the next one. The last element
                            // is read outside the loop, so the tag after the run stays unread for
                            // the readTag at the top of the while loop.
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
         * Parses into a fresh instance, so absent fields keep their clear() defaults. Malformed or
         * truncated data raises InvalidProtocolBufferNanoException.
         */
        public static GetPostInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new GetPostInfoRsp(), data);
        }

        /**
         * Reads until readTag returns 0, so the input must be limited to this one message.
         */
        public static GetPostInfoRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new GetPostInfoRsp().mergeFrom(input);
        }
    }

    /**
     * postIdList may be empty, and null entries in it are skipped when writing.
     */
    final class GetPostInfoReq extends ExtendableMessageNano<GetPostInfoReq>
    {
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
        public static final int COMPLETE = 0;
        public static final int META = 1;

        // optional bool getUserInfo = 3;
        public boolean getUserInfo;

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
            // 0 is COMPLETE, the default, so a request for complete info carries no type field at
            // all. Parsing into a fresh instance then gives COMPLETE again.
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
                            // Only COMPLETE and META are accepted. An unrecognized value is
                            // consumed from the input and ignored, and type keeps its previous
                            // value.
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
        private static volatile GetPostCompleteListRsp[] _emptyArray;

        // repeated PostCompleteInfo postCompleteList = 1;
        public PostCompleteInfo[] postCompleteList;

        // optional bool isGetHot = 11;
        public boolean isGetHot;

        // optional bool isEnd = 12;
        public boolean isEnd;

        // optional uint64 orderData = 13;
        public long orderData;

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
            if (isGetHot != false)
            {
                output.writeBool(11, isGetHot);
            }
            if (isEnd != false)
            {
                output.writeBool(12, isEnd);
            }
            // orderData is a uint64 in a long. 0 is the default and is left off the wire, so a
            // reader cannot tell 0 from absent.
            if (orderData != 0L)
            {
                output.writeUInt64(13, orderData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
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
                    // Tags 88, 96 and 104 are fields 11, 12 and 13 with wire type 0, for example
                    // 11 << 3 = 88.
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

    /**
     * Same shape as GetPostCompleteListRsp, but the flags are numbered 501 to 503 instead of 11 to
     * 13. Bytes of one parsed as the other put those flags into unknownFieldData.
     */
    final class GetPostListRsp extends ExtendableMessageNano<GetPostListRsp>
    {
        private static volatile GetPostListRsp[] _emptyArray;

        // repeated PostMetaInfo postMetaList = 1;
        public PostMetaInfo[] postMetaList;

        // optional bool isGetHot = 501;
        public boolean isGetHot;

        // optional bool isEnd = 502;
        public boolean isEnd;

        // optional uint64 orderData = 503;
        public long orderData;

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
                    // Tag 4008 is field 501 shifted left by 3 with wire type 0 (varint); 4016 and
                    // 4024 are fields 502 and 503 built the same way. These tags need two varint
                    // bytes, so a true flag costs 3 bytes here instead of 2 for fields 11 and 12
                    // in GetPostCompleteListRsp.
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

    /**
     * orderType is the only field here whose default is not zero; every other field is left off
     * the wire when zero or false.
     */
    final class GetPostListReq extends ExtendableMessageNano<GetPostListReq>
    {
        private static volatile GetPostListReq[] _emptyArray;

        // optional uint32 lastUpdateTime = 1;
        public int lastUpdateTime;

        // optional uint32 limit = 2;
        public int limit;

        // optional uint64 corpId = 3;
        public long corpId;

        /**
         * Field 504 on the wire (tag 4032), a uint64 kept in a signed long, so values above
         * Long.MAX_VALUE show up negative in Java.
         */
        public long orderData;
        /**
         * Field 503 (tag 4024), int32. Defaults to 1 in clear(), and mergeFrom accepts only 1, 2
         * or 3.
         */
        public int orderType;

        /**
         * Field 505 (tag 4040), uint64; written only when nonzero.
         */
        public long tagId;

        /**
         * Field 506 (tag 4048), bool; written only when true.
         */
        public boolean isGetHot;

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
            // lastUpdateTime and limit are uint32 kept in an int. Values above Integer.MAX_VALUE
            // appear negative in Java but are written with their unsigned bit pattern.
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
            // orderType defaults to 1, not 0, so 1 is the value left off the wire and any other
            // value is written. Parsing into a fresh instance restores 1 when field 503 is absent.
            if (orderType != 1) {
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
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint).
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
                    // Tag 4024 is field 503 (503 << 3, varint). Only 1, 2 and 3 are accepted. Any
                    // other value is read and dropped, and orderType keeps what it held before,
                    // which is 1 after clear().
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
                    case 4032: {
                        orderData = input.readUInt64();
                        }
                        break;
                    case 4040: {
                        tagId = input.readUInt64();
                    }
                    break;
                    case 4048: {
                        isGetHot = input.readBool();
                    }
                    break;
                }
            }
        }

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
}
