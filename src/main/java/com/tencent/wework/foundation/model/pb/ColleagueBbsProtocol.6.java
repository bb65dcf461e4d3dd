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

public interface ColleagueBbsProtocol {

	/**
	 * 获取评论
	 */
	final class GetPostCommentInfoReq extends ExtendableMessageNano<GetPostCommentInfoReq> {

		private static volatile GetPostCommentInfoReq[] _emptyArray;
		/**
		 * 开始评论id
		 */
		public PostCommentId startId;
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

		public static GetPostCommentInfoReq[] emptyArray() {
			// Double-checked lazy init. The volatile field makes the shared zero-length array
			// visible to other threads once set.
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
			// Defaults come from clear(): null for message fields, shared empty instances for
			// bytes and repeated fields.
			clear();
		}

		public GetPostCommentInfoReq clear() {
			startId = null;
			forwardLimit = 0;
			backwardLimit = 0;
			getUserInfo = false;
			isNewClient = false;
			unknownFieldData = null;
			// -1 marks the cached size as stale, so the next size query recomputes it.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Fields equal to their clear() defaults are not written. A reader gets the same
			// defaults back, so zero or false cannot be told apart from absent.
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
				output.writeBool(505, isNewClient);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Must count exactly the fields writeTo emits under the same conditions. super adds
			// the unknown-field bytes.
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
					// readTag returns 0 at end of input.
					case 0:
						return this;
					// Unrecognised tags are kept in unknownFieldData and written back by
					// super.writeTo. storeUnknownField returns false on an end-group tag, which
					// ends this message.
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Tags are field << 3 | wire type: 10 is field 1 length-delimited, and 16, 24
					// and 32 are fields 2 to 4 as varints.
					case 10: {
						// An existing startId is merged into rather than replaced, so repeated
						// occurrences of field 1 combine.
						if (startId == null) {
							startId = new PostCommentId();
						}
						input.readMessage(startId);
						break;
					}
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
						// 505 << 3 | 0 = 4040, a tag needing two varint bytes.
						isNewClient = input.readBool();
						break;
					}
				}
			}
		}

		public static GetPostCommentInfoReq parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Reads the whole array as one message into a fresh instance, so nothing is merged
			// into earlier state.
			return MessageNano.mergeFrom(new GetPostCommentInfoReq(), data);
		}

		public static GetPostCommentInfoReq parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			// Reads until end of input or an end-group tag.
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

		private static volatile OperatePostReq[] _emptyArray;

		/**
		 * 操作类型
		 */
		public int type;
		public byte[] optInfo;
		public boolean getUserInfo;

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
			type = UNKNOWN;
			optInfo = WireFormatNano.EMPTY_BYTES;
			getUserInfo = false;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (type != UNKNOWN) {
				output.writeInt32(1, type);
			}
			// Arrays.equals compares contents, so any zero-length optInfo is omitted, not only the
			// shared EMPTY_BYTES instance.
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
						int value = input.readInt32();
						// Values outside UNKNOWN..REPORT_ALL_POST_READ are read and dropped,
						// leaving type as it was (UNKNOWN after clear).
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

		private static volatile OperatePostInfo[] _emptyArray;
		public BBSPostId postId;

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

		public OperatePostInfo clear() {
			postId = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (postId != null) {
				output.writeMessage(1, postId);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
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

		private static volatile OperatePostRsp[] _emptyArray;
		public PostCompleteInfo createPost;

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

		public OperatePostRsp clear() {
			createPost = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (createPost != null) {
				output.writeMessage(1, createPost);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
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

		private static volatile PostContent[] _emptyArray;
		/**
		 * 标题
		 */
		public String title;
		/**
		 * 内容
		 */
		public String content;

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

		public PostContent clear() {
			title = "";
			content = "";
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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

		private static volatile CreatePostInfo[] _emptyArray;
		/**
		 * 动态内容
		 */
		public byte[] content;
		/**
		 * 图片列表
		 */
		public BBSPictureInfo[] pictureList;
		public int flag;
		public byte[] extraInfo;
		/**
		 * 客户端本地id
		 */
		public long localId;
		public BBSUserInfo anonyInfo;
		public long corpId;
		/**
		 * 动态标签id
		 */
		public long[] tagIds;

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
			if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, content);
			}
			// Null entries are skipped both here and in computeSerializedSize. The two must skip
			// the same elements or the computed size will not match the bytes written.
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
			// localId and corpId are sent as uint64 in a signed long; wire values above
			// Long.MAX_VALUE read back as negative numbers.
			if (localId != 0L) {
				output.writeUInt64(5, localId);
			}
			if (anonyInfo != null) {
				output.writeMessage(6, anonyInfo);
			}
			if (corpId != 0L) {
				output.writeUInt64(7, corpId);
			}
			// Written unpacked, one tag per value, which is what the two-bytes-per-element count
			// in computeSerializedSize assumes.
			if (tagIds != null && tagIds.length > 0) {
				for (int i = 0; i < tagIds.length; i++) {
					output.writeUInt64(508, tagIds[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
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
			// Tag 4064 is above 127 and below 16384, so its varint takes two bytes.
			if (tagIds != null && tagIds.length > 0) {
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
						// Same run-of-tags scheme as tagIds: pictures are appended to any existing
						// pictureList, one new BBSPictureInfo per element.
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
					// 508 << 3 | 0 = 4064 is the unpacked varint tag. 4066 below is the same field
					// with wire type 2. Both forms are accepted, though writeTo only emits the
					// unpacked one.
					case 4064: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 4064);
						// New values are appended to whatever tagIds already holds, so merging
						// twice concatenates rather than replaces.
						int i = tagIds == null ? 0 : tagIds.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(tagIds, 0, newArray, 0, i);
						}
						// getRepeatedFieldArrayLength counted this run of identical tags. Each
						// readTag here consumes the next element's tag. The last value is read
						// without one, so the outer loop sees the following tag.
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
						// Packed form of tagIds is a length prefix followed by back-to-back
						// varints. The values are first counted up to the pushed limit, then the
						// stream is rewound and read again, so the array is sized once. popLimit
						// then restores the enclosing message's limit.
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i = tagIds == null ? 0 : tagIds.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(tagIds, 0, newArray, 0, i);
						}
						for (; i < newArray.length; i++) {
							newArray[i] = input.readUInt64();
						}
						tagIds = newArray;
						input.popLimit(limit);
						break;
					}
				}
			}
		}

		public static CreatePostInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CreatePostInfo(), data);
		}

		public static CreatePostInfo parseFrom(
				CodedInputByteBufferNano input) throws IOException {
			return new CreatePostInfo().mergeFrom(input);
		}
	}
}
