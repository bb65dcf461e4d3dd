package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CalendarProtocol {
	public static final class SetCalendarOpenResponse extends ExtendableMessageNano<SetCalendarOpenResponse>
	{
		/**
		 * Shared zero-length array, created once under the library lock. The volatile field lets
		 * the unlocked first check see a fully published array.
		 */
		public static SetCalendarOpenResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SetCalendarOpenResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile SetCalendarOpenResponse[] _emptyArray;
		public Result result;
		public SetCalendarOpenRsp data;

		public SetCalendarOpenResponse() {
			clear();
		}

		/**
		 * Resets to the state of a fresh message. cachedSize -1 marks the serialized size as not
		 * yet computed.
		 */
		public SetCalendarOpenResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// A null field is omitted from the output; a reader then leaves it null.
			if (result != null) {
				output.writeMessage(1, result);
			}
			if (data != null) {
				output.writeMessage(2, data);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, result);
			}
			if (data != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, data);
			}
			return size;
		}

		/**
		 * Reads until tag 0 (end of input) or until storeUnknownField declines a tag, such as an
		 * end-group tag. Tags 10 and 18 are fields 1 and 2, both length-delimited. Other fields
		 * are kept as unknown data and written back by super.writeTo.
		 */
		@Override
		public SetCalendarOpenResponse mergeFrom(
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
						// An existing result is merged into, not replaced, so a repeated field 1
						// combines with what was read before.
						if (result == null) {
							result = new Result();
						}
						input.readMessage(result);
						break;
					}
					case 18: {
						if (data == null) {
							data = new SetCalendarOpenRsp();
						}
						input.readMessage(data);
						break;
					}
				}
			}
		}

		/**
		 * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
		 * filled object.
		 */
		public static SetCalendarOpenResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			SetCalendarOpenResponse obj = new SetCalendarOpenResponse();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		/**
		 * Reads until the end of input or an end-group tag; a caller that needs a fixed length
		 * must push a limit first.
		 */
		public static SetCalendarOpenResponse parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new SetCalendarOpenResponse()
					.mergeFrom(input);
		}
	}

	/**
	 * Has no fields of its own. Only unknown fields kept by mergeFrom are written back, through
	 * the inherited writeTo and size computation.
	 */
	public static final class SetCalendarOpenRsp extends ExtendableMessageNano<SetCalendarOpenRsp>
	{
		public static SetCalendarOpenRsp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SetCalendarOpenRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile SetCalendarOpenRsp[] _emptyArray;

		public SetCalendarOpenRsp() {
			clear();
		}

		public SetCalendarOpenRsp clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public SetCalendarOpenRsp mergeFrom(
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
				}
			}
		}

		public static SetCalendarOpenRsp parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			SetCalendarOpenRsp obj = new SetCalendarOpenRsp();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static SetCalendarOpenRsp parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new SetCalendarOpenRsp()
					.mergeFrom(input);
		}

	}
	/**
	 * isOpenToAll is field 1 (tag 8). openVidlist is field 2, a repeated uint64 that is accepted
	 * packed or unpacked but written unpacked.
	 */
	public static final class SetCalendarOpenReq extends ExtendableMessageNano<SetCalendarOpenReq>
	{
		public static SetCalendarOpenReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SetCalendarOpenReq[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile SetCalendarOpenReq[] _emptyArray;
		public boolean isOpenToAll;
		public long[] openVidlist;

		public SetCalendarOpenReq() {
			clear();
		}

		public SetCalendarOpenReq clear() {
			isOpenToAll = false;
			// Starts as the shared empty array rather than null. The null checks in writeTo,
			// computeSerializedSize and mergeFrom still cope with a caller setting it to null.
			openVidlist = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// false is the default and is left off the wire; a reader that does not see field 1
			// keeps the false set by clear().
			if (isOpenToAll != false) {
				output.writeBool(1, isOpenToAll);
			}
			// Always written unpacked, one tag per element, which matches the per-element tag
			// bytes counted in computeSerializedSize. An empty or null array writes nothing.
			if (openVidlist != null && openVidlist.length > 0) {
				for (int i = 0; i < openVidlist.length; i++) {
					output.writeUInt64(2, openVidlist[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (isOpenToAll != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(1, isOpenToAll);
			}
			if (openVidlist != null && openVidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < openVidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(openVidlist[i]);
				}
				size += dataSize;
				// One tag byte per element, since tag 16 fits in a single varint byte. Example:
				// {1, 300} gives 1 + 2 data bytes plus 2 tag bytes = 5. A negative long counts as
				// unsigned, so it takes 10 data bytes.
				size += 1 * openVidlist.length;
			}
			return size;
		}

		@Override
		public SetCalendarOpenReq mergeFrom(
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
						isOpenToAll = input.readBool();
						break;
					}
					// Field 2 arrives unpacked here, with its own tag 16 (field 2, varint) on
					// every element. getRepeatedFieldArrayLength counts this run of consecutive 16
					// tags and leaves the input where it was, so the array is sized once and new
					// values are appended after any already held.
					case 16: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 16);
						// A null array is treated as empty, so parsing appends from index 0.
						int i = openVidlist == null
								? 0 : openVidlist.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						// Every element but the last is followed by another 16 tag, which is
						// consumed here. The tag after the last element belongs to whatever comes
						// next and is left for the outer readTag.
						for (; i < newArray.length - 1; ++i) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[i] = input.readUInt64();
						openVidlist = newArray;
						break;
					}
					// Field 2 may also arrive packed as tag 18 (field 2, length-delimited): a byte
					// length, then bare varints. The pushed limit keeps the reads inside that
					// length.
					case 18: {
						int limit = input.pushLimit(input
								.readRawVarint32());
						int arrayLength = 0;
						int startPos = input.getPosition();
						// The first pass only counts varints so the array can be allocated at its
						// final size. The rewind makes the second pass read the same bytes again.
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i = openVidlist == null
								? 0 : openVidlist.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						for (; i < newArray.length; ++i) {
							newArray[i] = input.readUInt64();
						}
						openVidlist = newArray;
						// Restores the enclosing limit. Without this, reading would stop at the
						// end of the packed field instead of the end of the message.
						input.popLimit(limit);
						break;
					}
				}
			}
		}

		public static SetCalendarOpenReq parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			SetCalendarOpenReq obj = new SetCalendarOpenReq();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static SetCalendarOpenReq parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new SetCalendarOpenReq()
					.mergeFrom(input);
		}

	}
	/**
	 * Same layout as SetCalendarOpenResponse: field 1 is result, field 2 is data, and both stay
	 * null when absent.
	 */
	public static final class GetCalendarOpenResponse extends ExtendableMessageNano<GetCalendarOpenResponse>
	{
		public static GetCalendarOpenResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCalendarOpenResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile GetCalendarOpenResponse[] _emptyArray;
		public Result result;
		public GetCalendarOpenRsp data;

		public GetCalendarOpenResponse() {
			clear();
		}

		public GetCalendarOpenResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null) {
				output.writeMessage(1, result);
			}
			if (data != null) {
				output.writeMessage(2, data);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, result);
			}
			if (data != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, data);
			}
			return size;
		}

		@Override
		public GetCalendarOpenResponse mergeFrom(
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
						if (result == null) {
							result = new Result();
						}
						input.readMessage(result);
						break;
					}
					// As with result, an existing data object is merged into rather than replaced.
					case 18: {
						if (data == null) {
							data = new GetCalendarOpenRsp();
						}
						input.readMessage(data);
						break;
					}
				}
			}
		}

		public static GetCalendarOpenResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			GetCalendarOpenResponse obj = new GetCalendarOpenResponse();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static GetCalendarOpenResponse parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new GetCalendarOpenResponse()
					.mergeFrom(input);
		}
	}

	/**
	 * Same wire layout and parsing rules as SetCalendarOpenReq: field 1 is a bool, field 2 a
	 * repeated uint64 read packed or unpacked.
	 */
	public static final class GetCalendarOpenRsp extends ExtendableMessageNano<GetCalendarOpenRsp>
	{
		public static GetCalendarOpenRsp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCalendarOpenRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile GetCalendarOpenRsp[] _emptyArray;
		public boolean isOpenToAll;
		public long[] openVidlist;

		public GetCalendarOpenRsp() {
			clear();
		}

		public GetCalendarOpenRsp clear() {
			isOpenToAll = false;
			openVidlist = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (isOpenToAll != false) {
				output.writeBool(1, isOpenToAll);
			}
			if (openVidlist != null && openVidlist.length > 0) {
				for (int i = 0; i < openVidlist.length; i++) {
					output.writeUInt64(2, openVidlist[i]);
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (isOpenToAll != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(1, isOpenToAll);
			}
			if (openVidlist != null && openVidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < openVidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(openVidlist[i]);
				}
				size += dataSize;
				// One byte for tag 16 per element; for example, a single value 5 costs 1 data byte
				// plus 1 tag byte = 2.
				size += 1 * openVidlist.length;
			}
			return size;
		}

		@Override
		public GetCalendarOpenRsp mergeFrom(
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
						isOpenToAll = input.readBool();
						break;
					}
					// Unpacked form; the loop below consumes each following 16 tag except the one
					// after the last element.
					case 16: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 16);
						int i = openVidlist == null
								? 0 : openVidlist.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; ++i) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[i] = input.readUInt64();
						openVidlist = newArray;
						break;
					}
					// Packed form: the values are counted first, then the input is rewound and
					// they are read into an array sized once.
					case 18: {
						int limit = input.pushLimit(input
								.readRawVarint32());
						int arrayLength = 0;
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						input.rewindToPosition(startPos);
						int i = openVidlist == null
								? 0 : openVidlist.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						for (; i < newArray.length; ++i) {
							newArray[i] = input.readUInt64();
						}
						openVidlist = newArray;
						// Must run after the values are read, or the rest of the message would be
						// cut off at the packed field's end.
						input.popLimit(limit);
						break;
					}
				}
			}
		}

		public static GetCalendarOpenRsp parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			GetCalendarOpenRsp obj = new GetCalendarOpenRsp();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static GetCalendarOpenRsp parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new GetCalendarOpenRsp()
					.mergeFrom(input);
		}

	}

	/**
	 * Has no fields of its own. Anything it parses is kept only as unknown data and written back
	 * unchanged.
	 */
	public static final class GetCalendarOpenReq extends ExtendableMessageNano<GetCalendarOpenReq>
	{
		public static GetCalendarOpenReq[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCalendarOpenReq[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile GetCalendarOpenReq[] _emptyArray;

		public GetCalendarOpenReq() {
			clear();
		}

		public GetCalendarOpenReq clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public GetCalendarOpenReq mergeFrom(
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
				}
			}
		}

		public static GetCalendarOpenReq parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			GetCalendarOpenReq obj = new GetCalendarOpenReq();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static GetCalendarOpenReq parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new GetCalendarOpenReq()
					.mergeFrom(input);
		}
	}

	/**
	 * Same layout as the other response wrappers: field 1 is result, field 2 is data, and both are
	 * optional.
	 */
	public static final class SetCalFollowingSelectedResponse extends ExtendableMessageNano<SetCalFollowingSelectedResponse>
	{
		public static SetCalFollowingSelectedResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SetCalFollowingSelectedResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile SetCalFollowingSelectedResponse[] _emptyArray;
		public Result result;
		public SetCalFollowingSelectedRsp data;

		public SetCalFollowingSelectedResponse() {
			clear();
		}

		public SetCalFollowingSelectedResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null) {
				output.writeMessage(1, result);
			}
			if (data != null) {
				output.writeMessage(2, data);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, result);
			}
			if (data != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, data);
			}
			return size;
		}

		@Override
		public SetCalFollowingSelectedResponse mergeFrom(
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
						if (result == null) {
							result = new Result();
						}
						input.readMessage(result);
						break;
					}
					case 18: {
						if (data == null) {
							data = new SetCalFollowingSelectedRsp();
						}
						input.readMessage(data);
						break;
					}
				}
			}
		}

		public static SetCalFollowingSelectedResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			SetCalFollowingSelectedResponse obj = new SetCalFollowingSelectedResponse();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static SetCalFollowingSelectedResponse parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new SetCalFollowingSelectedResponse()
					.mergeFrom(input);
		}
	}

	/**
	 * Has no fields of its own. Only unknown fields round-trip through it.
	 */
	public static final class SetCalFollowingSelectedRsp extends ExtendableMessageNano<SetCalFollowingSelectedRsp>
	{
		public static SetCalFollowingSelectedRsp[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SetCalFollowingSelectedRsp[0];
					}
				}
			}
			return _emptyArray;
		}

		private static volatile SetCalFollowingSelectedRsp[] _emptyArray;

		public SetCalFollowingSelectedRsp() {
			clear();
		}

		public SetCalFollowingSelectedRsp clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public SetCalFollowingSelectedRsp mergeFrom(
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
				}
			}
		}

		public static SetCalFollowingSelectedRsp parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			SetCalFollowingSelectedRsp obj = new SetCalFollowingSelectedRsp();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		public static SetCalFollowingSelectedRsp parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new SetCalFollowingSelectedRsp()
					.mergeFrom(input);
		}
	}
}
