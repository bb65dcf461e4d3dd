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
 * Message classes for following calendars: adding, cancelling and listing followed calendars, and
 * setting which ones are selected.
 */
public interface CalendarProtocol {

	/**
	 * Response envelope. It pairs an optional Result with the GetCalendarFollowingRsp payload.
	 * Either field may be null after parsing.
	 */
	public static final class GetCalendarFollowingResponse extends ExtendableMessageNano<GetCalendarFollowingResponse> {
		private static volatile GetCalendarFollowingResponse[] _emptyArray;

		/**
		 * Returns a zero-length array shared by all callers. The volatile field and the second
		 * null check under the library-wide lock mean every thread sees one fully built instance.
		 */
		public static GetCalendarFollowingResponse[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCalendarFollowingResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional .Result result = 1;
		public Result result;

		// optional .GetCalendarFollowingRsp data = 2;
		public GetCalendarFollowingRsp data;

		public GetCalendarFollowingResponse() {
			clear();
		}

		/**
		 * Resets every field to its default. A cachedSize of -1 marks the serialized size as not
		 * yet computed, so it is worked out again before the next write.
		 */
		public GetCalendarFollowingResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null)
				output.writeMessage(1, result);
			if (data != null)
				output.writeMessage(2, data);
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Starts from the superclass size so that stored unknown fields are counted. This must
			// match what writeTo emits byte for byte.
			int size = super.computeSerializedSize();
			if (result != null)
				size += CodedOutputByteBufferNano.computeMessageSize(1, result);
			if (data != null)
				size += CodedOutputByteBufferNano.computeMessageSize(2, data);
			return size;
		}

		@Override
		public GetCalendarFollowingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted.
				case 0:
					return this;
				default: {
					// Any tag not matched below is kept as an unknown field. A false return, as
					// for an end-group tag, ends this message.
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				// Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
				case 10:
					// If the field already holds a message, the new bytes are merged into it
					// rather than replacing it.
					if (result == null)
						result = new Result();
					input.readMessage(result);
					break;
				// Tag 18 is field 2, length-delimited: (2 << 3) | 2.
				case 18:
					if (data == null)
						data = new GetCalendarFollowingRsp();
					input.readMessage(data);
					break;
				}
			}
		}

		/**
		 * Builds a fresh message, so nothing is merged from earlier state.
		 */
		public static GetCalendarFollowingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetCalendarFollowingResponse(), data);
		}

		public static GetCalendarFollowingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new GetCalendarFollowingResponse().mergeFrom(input);
		}
	}

	/**
	 * Request carrying a list of uint64 ids.
	 */
	public static final class AddCalendarFollowingReq extends ExtendableMessageNano<AddCalendarFollowingReq> {
		private static volatile AddCalendarFollowingReq[] _emptyArray;

		public static AddCalendarFollowingReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new AddCalendarFollowingReq[0];
					}
				}
			}
			return _emptyArray;
		}

		// repeated uint64 vidlist = 1;
		public long[] vidlist;

		public AddCalendarFollowingReq() {
			clear();
		}

		public AddCalendarFollowingReq clear() {
			// Defaults to the shared empty array rather than null. The other methods still accept
			// null.
			vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Each id is written unpacked, with its own tag, even though mergeFrom also accepts
			// the packed form.
			if (vidlist != null && vidlist.length > 0) {
				for (int i = 0; i < vidlist.length; i++) {
					output.writeUInt64(1, vidlist[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (vidlist != null && vidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < vidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidlist[i]);
				}
				size += dataSize;
				// Tag 8 fits in one byte, so each element adds exactly one tag byte. For ids {1,
				// 300}: the values take 1 + 2 bytes, the tags 2 bytes, 5 in total.
				size += 1 * vidlist.length;
			}
			return size;
		}

		@Override
		public AddCalendarFollowingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				// Unpacked element: field 1 with the varint wire type, (1 << 3) | 0.
				case 8: {
					// Counts the run of consecutive tag-8 entries starting at the current one,
					// then rewinds. The count is at least 1.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
					// New values are appended after any already present, so merging twice
					// concatenates the lists.
					int i = vidlist == null ? 0 : vidlist.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vidlist, 0, newArray, 0, i);
					}
					// Between elements the next tag is consumed here. The final element is read
					// without its following tag, so the outer loop still dispatches that tag.
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					vidlist = newArray;
					break;
				}
				// Packed form of the same field: one length prefix followed by back-to-back
				// varints.
				case 10: {
					int length = input.readRawVarint32();
					// Confines reads to the packed payload. The previous limit is returned so
					// popLimit can restore it.
					int limit = input.pushLimit(length);
					// Count the packed varints first, then rewind and read them
					int startPos = input.getPosition();
					int arrayLength = 0;
					// Varints vary in width, so the elements must be decoded once just to count
					// them. For example, bytes 01 AC 02 hold two values, 1 and 300.
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = vidlist == null ? 0 : vidlist.length;
					long[] newArray = new long[arrayLength + i];
					if (i != 0) {
						System.arraycopy(vidlist, 0, newArray, 0, i);
					}
					for (; i < newArray.length; ++i) {
						newArray[i] = input.readUInt64();
					}
					vidlist = newArray;
					// Restores the enclosing limit only after exactly the payload bytes have been
					// consumed.
					input.popLimit(limit);
					break;
				}
				}
			}
		}

		public static AddCalendarFollowingReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new AddCalendarFollowingReq(), data);
		}

		public static AddCalendarFollowingReq parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new AddCalendarFollowingReq().mergeFrom(input);
		}
	}

	/**
	 * Has no fields. Whatever arrives is kept as unknown fields and written back out unchanged.
	 */
	public static final class AddCalendarFollowingRsp extends ExtendableMessageNano<AddCalendarFollowingRsp> {
		private static volatile AddCalendarFollowingRsp[] _emptyArray;

		public static AddCalendarFollowingRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new AddCalendarFollowingRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public AddCalendarFollowingRsp() {
			clear();
		}

		public AddCalendarFollowingRsp clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public AddCalendarFollowingRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				}
			}
		}

		public static AddCalendarFollowingRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new AddCalendarFollowingRsp(), data);
		}

		public static AddCalendarFollowingRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new AddCalendarFollowingRsp().mergeFrom(input);
		}
	}

	/**
	 * Response envelope pairing an optional Result with the AddCalendarFollowingRsp payload.
	 */
	public static final class AddCalendarFollowingResponse extends ExtendableMessageNano<AddCalendarFollowingResponse> {
		private static volatile AddCalendarFollowingResponse[] _emptyArray;

		public static AddCalendarFollowingResponse[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new AddCalendarFollowingResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional .Result result = 1;
		public Result result;

		// optional .AddCalendarFollowingRsp data = 2;
		public AddCalendarFollowingRsp data;

		public AddCalendarFollowingResponse() {
			clear();
		}

		public AddCalendarFollowingResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null)
				output.writeMessage(1, result);
			if (data != null)
				output.writeMessage(2, data);
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != null)
				size += CodedOutputByteBufferNano.computeMessageSize(1, result);
			if (data != null)
				size += CodedOutputByteBufferNano.computeMessageSize(2, data);
			return size;
		}

		@Override
		public AddCalendarFollowingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				case 10:
					if (result == null)
						result = new Result();
					input.readMessage(result);
					break;
				case 18:
					if (data == null)
						data = new AddCalendarFollowingRsp();
					input.readMessage(data);
					break;
				}
			}
		}

		public static AddCalendarFollowingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new AddCalendarFollowingResponse(), data);
		}

		public static AddCalendarFollowingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new AddCalendarFollowingResponse().mergeFrom(input);
		}
	}

	/**
	 * Same layout and parsing as AddCalendarFollowingReq. Field 1 is a repeated uint64 id list,
	 * read packed or unpacked.
	 */
	public static final class CancelCalendarFollowingReq extends ExtendableMessageNano<CancelCalendarFollowingReq> {
		private static volatile CancelCalendarFollowingReq[] _emptyArray;

		public static CancelCalendarFollowingReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CancelCalendarFollowingReq[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Repeated uint64 field 1. It never becomes null through clear or mergeFrom.
		 */
		public long[] vidlist;

		public CancelCalendarFollowingReq() {
			clear();
		}

		public CancelCalendarFollowingReq clear() {
			vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (vidlist != null && vidlist.length > 0) {
				for (int i = 0; i < vidlist.length; i++) {
					output.writeUInt64(1, vidlist[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (vidlist != null && vidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < vidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidlist[i]);
				}
				size += dataSize;
				// One tag byte per element, as tag 8 fits in a single byte.
				size += 1 * vidlist.length;
			}
			return size;
		}

		@Override
		public CancelCalendarFollowingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				case 8: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
					int i = vidlist == null ? 0 : vidlist.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vidlist, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = input.readUInt64();
						// Consumes the tag between elements. The last element's trailing tag is
						// left for the outer loop.
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					vidlist = newArray;
					break;
				}
				case 10: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					// Count the packed varints first, then rewind and read them
					int startPos = input.getPosition();
					int arrayLength = 0;
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = vidlist == null ? 0 : vidlist.length;
					long[] newArray = new long[arrayLength + i];
					if (i != 0) {
						System.arraycopy(vidlist, 0, newArray, 0, i);
					}
					for (; i < newArray.length; ++i) {
						newArray[i] = input.readUInt64();
					}
					vidlist = newArray;
					input.popLimit(limit);
					break;
				}
				}
			}
		}

		public static CancelCalendarFollowingReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CancelCalendarFollowingReq(), data);
		}

		public static CancelCalendarFollowingReq parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new CancelCalendarFollowingReq().mergeFrom(input);
		}
	}

	/**
	 * Has no fields. All received data is preserved as unknown fields.
	 */
	public static final class CancelCalendarFollowingRsp extends ExtendableMessageNano<CancelCalendarFollowingRsp> {
		private static volatile CancelCalendarFollowingRsp[] _emptyArray;

		public static CancelCalendarFollowingRsp[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CancelCalendarFollowingRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		public CancelCalendarFollowingRsp() {
			clear();
		}

		public CancelCalendarFollowingRsp clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public CancelCalendarFollowingRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				}
			}
		}

		public static CancelCalendarFollowingRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CancelCalendarFollowingRsp(), data);
		}

		public static CancelCalendarFollowingRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new CancelCalendarFollowingRsp().mergeFrom(input);
		}
	}

	/**
	 * Response envelope pairing an optional Result with the CancelCalendarFollowingRsp payload.
	 */
	public static final class CancelCalendarFollowingResponse extends ExtendableMessageNano<CancelCalendarFollowingResponse> {
		private static volatile CancelCalendarFollowingResponse[] _emptyArray;

		public static CancelCalendarFollowingResponse[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CancelCalendarFollowingResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional .Result result = 1;
		public Result result;

		// optional .CancelCalendarFollowingRsp data = 2;
		public CancelCalendarFollowingRsp data;

		public CancelCalendarFollowingResponse() {
			clear();
		}

		public CancelCalendarFollowingResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null)
				output.writeMessage(1, result);
			if (data != null)
				output.writeMessage(2, data);
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != null)
				size += CodedOutputByteBufferNano.computeMessageSize(1, result);
			if (data != null)
				size += CodedOutputByteBufferNano.computeMessageSize(2, data);
			return size;
		}

		@Override
		public CancelCalendarFollowingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				case 10:
					if (result == null)
						result = new Result();
					input.readMessage(result);
					break;
				case 18:
					if (data == null)
						data = new CancelCalendarFollowingRsp();
					input.readMessage(data);
					break;
				}
			}
		}

		public static CancelCalendarFollowingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CancelCalendarFollowingResponse(), data);
		}

		public static CancelCalendarFollowingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new CancelCalendarFollowingResponse().mergeFrom(input);
		}
	}

	/**
	 * Request listing CalFollowing entries to be marked as selected.
	 */
	public static final class SetCalFollowingSelectedReq extends ExtendableMessageNano<SetCalFollowingSelectedReq> {
		private static volatile SetCalFollowingSelectedReq[] _emptyArray;

		public static SetCalFollowingSelectedReq[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SetCalFollowingSelectedReq[0];
					}
				}
			}
			return _emptyArray;
		}

		// repeated .CalFollowing checkStatus = 1;
		public CalFollowing[] checkStatus;

		public SetCalFollowingSelectedReq() {
			clear();
		}

		public SetCalFollowingSelectedReq clear() {
			checkStatus = CalFollowing.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Null array slots are skipped here, and computeSerializedSize skips the same ones, so
			// the computed size and the written bytes agree.
			if (checkStatus != null && checkStatus.length > 0) {
				for (int i = 0; i < checkStatus.length; i++) {
					CalFollowing element = checkStatus[i];
					if (element != null)
						output.writeMessage(1, element);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (checkStatus != null && checkStatus.length > 0) {
				for (int i = 0; i < checkStatus.length; i++) {
					CalFollowing element = checkStatus[i];
					if (element != null)
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
				}
			}
			return size;
		}

		@Override
		public SetCalFollowingSelectedReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!super.storeUnknownField(input, tag))
						return this;
				}
					break;
				case 10:
					// Here tag 10 is a repeated message field, not packed data. Each element is
					// its own length-delimited entry carrying tag 10.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = checkStatus == null ? 0 : checkStatus.length;
					// Existing entries are kept and the parsed ones are appended after them.
					CalFollowing[] newArray = new CalFollowing[i + arrayLength];
					if (i != 0)
						System.arraycopy(checkStatus, 0, newArray, 0, i);
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = new CalFollowing();
						input.readMessage(newArray[i]);
						// Reads the tag that separates elements. The tag after the last element is
						// left for the outer loop.
						input.readTag();
					}
					newArray[i] = new CalFollowing();
					input.readMessage(newArray[i]);
					checkStatus = newArray;
					break;
				}
			}
		}

		public static SetCalFollowingSelectedReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SetCalFollowingSelectedReq(), data);
		}

		public static SetCalFollowingSelectedReq parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new SetCalFollowingSelectedReq().mergeFrom(input);
		}
	}
}
