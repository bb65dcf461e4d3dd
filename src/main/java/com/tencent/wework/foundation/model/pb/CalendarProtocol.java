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
	/**
	 * Outer reply for the open-setting call: field 1 carries the shared Result status and field 2
	 * the SetCalendarOpenRsp body. Both are optional embedded messages. A null field is left off
	 * the wire entirely, and mergeFrom creates the object the first time its tag is seen.
	 */
	public static final class SetCalendarOpenResponse extends ExtendableMessageNano<SetCalendarOpenResponse>
	{
		/**
		 * Returns one shared zero-length array per class and builds it at most once. The first
		 * null check lets later calls skip the lock. The second check, inside the library-wide
		 * LAZY_INIT_LOCK, stops two threads that both saw null from each installing their own
		 * array.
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

		/**
		 * volatile lets a thread that skips the lock see the array fully published by the thread
		 * that built it.
		 */
		private static volatile SetCalendarOpenResponse[] _emptyArray;
		/**
		 * Status block, field 1. Null means absent, and nothing is written for it.
		 */
		public Result result;
		/**
		 * Reply body, field 2. It is null when the sender included none.
		 */
		public SetCalendarOpenRsp data;

		public SetCalendarOpenResponse() {
			clear();
		}

		/**
		 * Resets every field to its default so the instance can be reused. The constructor relies
		 * on it for initial values. It returns this so calls can be chained.
		 */
		public SetCalendarOpenResponse clear() {
			result = null;
			data = null;
			// Dropping unknownFieldData discards unrecognised fields kept from an earlier merge,
			// so writeTo will not emit them again after a reset.
			unknownFieldData = null;
			// A value of -1 marks the cached size stale. The next getSerializedSize call then
			// recomputes it instead of returning a size from before the reset.
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes each present sub-message under its field number, then lets the base class append
		 * stored unknown fields. writeMessage puts a length prefix in front of each body, and that
		 * prefix comes from the cached size, which is why computeSerializedSize must match the
		 * bytes written exactly.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null) {
				output.writeMessage(1, result);
			}
			if (data != null) {
				output.writeMessage(2, data);
			}
			// The base call comes last, so known fields appear first on the wire and any kept
			// unknown fields after them.
			super.writeTo(output);
		}

		/**
		 * Starts from the size of stored unknown fields and adds a tag, a length prefix and the
		 * body for each present message. For example, a Result whose body is 5 bytes adds 1 tag
		 * byte, 1 length byte and 5 body bytes, 7 in all.
		 */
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
		 * Reads tag after tag until the input ends or a group end appears. A tag is (field << 3) |
		 * wireType. So 10 is field 1 with wire type 2 (length-delimited), and 18 is field 2 with
		 * the same wire type.
		 */
		@Override
		public SetCalendarOpenResponse mergeFrom(
				CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// readTag returns 0 at the end of the buffer or of the current pushed limit,
					// which ends this message.
					case 0:
						return this;
					// Unrecognised tags are skipped and their bytes kept in unknownFieldData.
					// storeUnknownField returns false for an end-group tag, which also ends this
					// message.
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					// Merges into an existing Result rather than replacing it. A second field-1
					// entry on the wire therefore combines with the first, as protobuf merge rules
					// require for embedded messages.
					case 10: {
						if (result == null) {
							result = new Result();
						}
						input.readMessage(result);
						break;
					}
					// The body follows the same merge-in-place rule. readMessage reads the length
					// prefix and confines parsing to that many bytes before returning here.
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
		 * Creates a fresh instance and merges the whole array into it. A truncated or malformed
		 * array is reported as InvalidProtocolBufferNanoException rather than returning a partial
		 * object.
		 */
		public static SetCalendarOpenResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			SetCalendarOpenResponse obj = new SetCalendarOpenResponse();
			MessageNano.mergeFrom(obj, data);
			return obj;
		}

		/**
		 * Parses from an already positioned stream up to its end or current limit. A caller whose
		 * stream holds more data after this message must push a limit first.
		 */
		public static SetCalendarOpenResponse parseFrom(
				CodedInputByteBufferNano input)
						throws IOException {
			return new SetCalendarOpenResponse()
					.mergeFrom(input);
		}
	}

	/**
	 * Reply body with no declared fields. Whatever the sender includes is kept as unknown fields,
	 * and the inherited writeTo and size methods emit it again.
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

		/**
		 * There are no declared fields, so only the unknown-field store and the cached size need
		 * resetting.
		 */
		public SetCalendarOpenRsp clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Every non-zero tag reaches the default branch, so all incoming content ends up as
		 * unknown-field data.
		 */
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
	 * Request with two fields. Field 1 is a bool that opens the calendar to everyone, and field 2
	 * is a repeated uint64 list of the ids it is open to. Decoding accepts the id list in both the
	 * unpacked and the packed encoding.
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
		/**
		 * Field 1. false is the default and is not written.
		 */
		public boolean isOpenToAll;
		/**
		 * Field 2 ids held as Java longs. uint64 values above Long.MAX_VALUE show up as negative
		 * numbers here.
		 */
		public long[] openVidlist;

		public SetCalendarOpenReq() {
			clear();
		}

		public SetCalendarOpenReq clear() {
			isOpenToAll = false;
			// Starts as the library's shared zero-length long array, so a cleared request writes
			// no ids.
			openVidlist = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Only true is written. A false value and a missing value therefore decode to the same
			// state.
			if (isOpenToAll != false) {
				output.writeBool(1, isOpenToAll);
			}
			// Writes each id as its own tag-plus-varint entry (the unpacked form). mergeFrom also
			// understands the packed form sent by other encoders.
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
			// Unpacked size is the sum of the varint lengths plus one tag byte per element, since
			// tag 16 fits in one byte. For ids {1, 300}, the data bytes are 1 + 2 and the tag
			// bytes 2, giving 5.
			if (openVidlist != null && openVidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < openVidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(openVidlist[i]);
				}
				size += dataSize;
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
					// Tag 8 is field 1 as a varint. A later occurrence overwrites an earlier one.
					case 8: {
						isOpenToAll = input.readBool();
						break;
					}
					// Tag 16 is field 2 in unpacked form. getRepeatedFieldArrayLength counts how
					// many consecutive tag-16 entries start at this position, including the
					// current one, then rewinds. That lets the array be sized once instead of
					// grown per element.
					case 16: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 16);
						int i = openVidlist == null
								? 0 : openVidlist.length;
						// New ids go after those already held, so merging twice accumulates. With
						// 2 ids held and a run of 3 on the wire, the array gets 5 slots and
						// filling starts at index 2.
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						// Each element except the last is followed by readTag, which consumes the
						// next tag-16 header inside the counted run. The last element skips it so
						// the outer loop reads whatever tag comes next.
						for (; i < newArray.length - 1; ++i) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[i] = input.readUInt64();
						openVidlist = newArray;
						break;
					}
					// Tag 18 is field 2 in packed form: one length-delimited blob of back-to-back
					// varints. pushLimit makes reads stop at the end of the blob and returns the
					// previous limit so it can be restored.
					case 18: {
						int limit = input.pushLimit(input
								.readRawVarint32());
						int arrayLength = 0;
						int startPos = input.getPosition();
						// Counts the varints by reading and discarding them. Their byte lengths
						// vary, so the count cannot be derived from the blob length. A 3-byte blob
						// holding 1 and 300 gives a count of 2.
						while (input.getBytesUntilLimit() > 0) {
							input.readUInt64();
							arrayLength++;
						}
						// Goes back to the blob start so the second pass can store the values it
						// just counted.
						input.rewindToPosition(startPos);
						int i = openVidlist == null
								? 0 : openVidlist.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						// Fills every slot from the first new index to the end; the packed form
						// has no tags between values.
						for (; i < newArray.length; ++i) {
							newArray[i] = input.readUInt64();
						}
						openVidlist = newArray;
						// Restores the outer limit. Without this, the rest of the enclosing
						// message would look as if it ended at the blob boundary.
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
	 * Outer reply to the open-state query. It is laid out like SetCalendarOpenResponse: Result in
	 * field 1 and GetCalendarOpenRsp in field 2, each written only when non-null.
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
		/**
		 * Status block, field 1. Its errcode and message come from the Result class further down.
		 */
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

		/**
		 * Same order as the other responses: status first, body second, unknown fields last.
		 */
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
					// Tag 10 merges into any existing Result.
					case 10: {
						if (result == null) {
							result = new Result();
						}
						input.readMessage(result);
						break;
					}
					// Tag 18 creates the GetCalendarOpenRsp body on first sight and merges into it
					// afterwards.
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
	 * Body of the open-state query reply. It has the same two fields and wire layout as
	 * SetCalendarOpenReq: field 1 is the open-to-all flag and field 2 the repeated id list,
	 * accepted in either encoding.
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
			// The cleared list is zero-length rather than null, so callers can read .length
			// without a null check straight after construction.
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
			// The null check guards against a caller assigning null directly to the public field.
			// Such a list is treated as empty.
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
			// One tag byte per id plus each id's varint length. The id 0 still costs 2 bytes: a
			// tag and a one-byte zero varint.
			if (openVidlist != null && openVidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < openVidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(openVidlist[i]);
				}
				size += dataSize;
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
					// Unpacked run of tag 16. The run length counted here, plus the ids already
					// held, sets the new array size.
					case 16: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 16);
						int i = openVidlist == null
								? 0 : openVidlist.length;
						long[] newArray = new long[i + arrayLength];
						if (i != 0) {
							System.arraycopy(openVidlist, 0, newArray, 0, i);
						}
						// Interleaved readTag calls advance past the headers between elements of
						// the counted run.
						for (; i < newArray.length - 1; ++i) {
							newArray[i] = input.readUInt64();
							input.readTag();
						}
						newArray[i] = input.readUInt64();
						openVidlist = newArray;
						break;
					}
					// Packed ids under tag 18. The blob is read twice: once to count and once to
					// store.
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
						// Puts back the limit saved by pushLimit so the outer loop sees the
						// remaining fields of this message.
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
	 * Query with no declared fields. An instance with no kept unknown fields serializes to zero
	 * bytes.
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

		/**
		 * Only resets the unknown-field store and the cached size.
		 */
		public GetCalendarOpenReq clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Every tag other than 0 is stored as unknown. An end-group tag stops the loop.
		 */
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

		/**
		 * An empty byte array parses successfully to a default instance, because the first readTag
		 * returns 0.
		 */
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
	 * Outer reply for the selected-state update. Result is in field 1 and
	 * SetCalFollowingSelectedRsp in field 2.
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

		/**
		 * Writes the status and then the body when present. Unknown fields kept from parsing
		 * follow them.
		 */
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
					// Tag 10, field 1: Result created on demand and merged in place.
					case 10: {
						if (result == null) {
							result = new Result();
						}
						input.readMessage(result);
						break;
					}
					// Tag 18, field 2: the body message, merged the same way.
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
	 * Empty reply body for the selected-state update. It keeps any sender fields as unknown data
	 * so they survive a reserialize.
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

		/**
		 * Reads until the end of input, sending each tag to the unknown-field store.
		 */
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


	/**
	 * Outer reply to the following-list query: Result in field 1, GetCalendarFollowingRsp in field
	 * 2.
	 */
	public static final class GetCalendarFollowingResponse extends ExtendableMessageNano<GetCalendarFollowingResponse> {
		private static volatile GetCalendarFollowingResponse[] _emptyArray;

		/**
		 * Same double-checked lazy creation as the other emptyArray methods, guarded by the shared
		 * library lock.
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

		public GetCalendarFollowingResponse clear() {
			result = null;
			data = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * A null field is skipped. A non-null but default-valued body is still written as a tag
		 * with a zero-length prefix (2 bytes).
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null)
				output.writeMessage(1, result);
			if (data != null)
				output.writeMessage(2, data);
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo field by field, so the length prefix used for this message when it is
		 * nested elsewhere matches its actual bytes.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (result != null)
				size += CodedOutputByteBufferNano.computeMessageSize(1, result);
			if (data != null)
				size += CodedOutputByteBufferNano.computeMessageSize(2, data);
			return size;
		}

		/**
		 * Dispatch loop. Tag 10 is the status message and tag 18 the body message; anything else
		 * is kept as unknown.
		 */
		@Override
		public GetCalendarFollowingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// If the unknown field was stored, the break after the block returns to the
					// loop for the next tag.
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
						data = new GetCalendarFollowingRsp();
					input.readMessage(data);
					break;
				}
			}
		}

		/**
		 * MessageNano.mergeFrom returns the instance it filled, so the new object is returned
		 * directly.
		 */
		public static GetCalendarFollowingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetCalendarFollowingResponse(), data);
		}

		public static GetCalendarFollowingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new GetCalendarFollowingResponse().mergeFrom(input);
		}
	}

	/**
	 * Request carrying ids to follow, as field 1 repeated uint64. Because this is field 1, the
	 * unpacked tag is 8 and the packed tag is 10. Here tag 10 is an id blob, not an embedded
	 * message as it is in the response classes.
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
			// Zero-length default, so an unfilled request serializes to nothing.
			vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Unpacked output: every id gets its own tag 8.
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
			// For ids {5, 128, 70000}, the varint lengths are 1, 2 and 3 and there are 3 tag
			// bytes, 9 in total.
			if (vidlist != null && vidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < vidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidlist[i]);
				}
				size += dataSize;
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
				// Tag 8 run. The counted length includes the current entry, so the array always
				// grows by at least one.
				case 8: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
					int i = vidlist == null ? 0 : vidlist.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vidlist, 0, newArray, 0, i);
					}
					// Elements before the last each consume the following tag-8 header with
					// readTag.
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					vidlist = newArray;
					break;
				}
				// Tag 10 is the packed form. The length prefix is read here and turned into a
				// temporary read limit.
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
					// Rewinds to the blob start after counting, so the same bytes are read again
					// as values.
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
					// Restores the enclosing limit once the blob is used up.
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
	 * Empty reply body for the follow call. Its content, if any, is carried as unknown fields.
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

		/**
		 * Only the unknown store and the cached size exist to reset.
		 */
		public AddCalendarFollowingRsp clear() {
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		/**
		 * Unknown-only parsing. A zero tag or an end-group tag ends it.
		 */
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
	 * Outer reply for the follow call: Result in field 1 and AddCalendarFollowingRsp in field 2.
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

		/**
		 * Emits status then body, skipping either one when null.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (result != null)
				output.writeMessage(1, result);
			if (data != null)
				output.writeMessage(2, data);
			super.writeTo(output);
		}

		/**
		 * Each present message adds one tag byte, a varint length prefix and its own computed
		 * size.
		 */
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
				// Tag 10: status merged into any existing Result.
				case 10:
					if (result == null)
						result = new Result();
					input.readMessage(result);
					break;
				// Tag 18: body created when first seen.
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
	 * Request carrying ids to stop following. It has the same wire layout as
	 * AddCalendarFollowingReq: field 1 repeated uint64, with tag 8 unpacked and tag 10 packed.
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
		 * Ids to stop following. clear resets this to a zero-length array, never null.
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
			// Ids are written unpacked, one tag 8 per id, in array order.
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
			// Size is the varint bytes plus one tag byte per id. An empty or null list adds
			// nothing.
			if (vidlist != null && vidlist.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < vidlist.length; i++) {
					dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vidlist[i]);
				}
				size += dataSize;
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
				// Unpacked run: sized once from the count of consecutive tag-8 entries, appended
				// after existing ids.
				case 8: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
					int i = vidlist == null ? 0 : vidlist.length;
					long[] newArray = new long[i + arrayLength];
					if (i != 0) {
						System.arraycopy(vidlist, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = input.readUInt64();
						input.readTag();
					}
					newArray[i] = input.readUInt64();
					vidlist = newArray;
					break;
				}
				// Packed blob under tag 10: counted, rewound, then read into the enlarged array.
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
					// Pops the limit pushed for the blob so later fields of this message can be
					// read.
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
	 * Reply body with no declared fields for the unfollow call.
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

		/**
		 * Reads tags until 0 or a group end, storing each as unknown.
		 */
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
	 * Outer reply for the unfollow call: Result in field 1 and CancelCalendarFollowingRsp in field
	 * 2.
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

		/**
		 * Writes present messages by field number, then unknown data.
		 */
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
				// Tag 10: Result merge.
				case 10:
					if (result == null)
						result = new Result();
					input.readMessage(result);
					break;
				// Tag 18: body merge into an existing or new CancelCalendarFollowingRsp.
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
	 * Request that sends CalFollowing entries (an id plus a selected flag) as repeated embedded
	 * messages in field 1, tag 10.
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
			// Uses CalFollowing's shared empty array, so a cleared request writes no entries.
			checkStatus = CalFollowing.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (checkStatus != null && checkStatus.length > 0) {
				for (int i = 0; i < checkStatus.length; i++) {
					CalFollowing element = checkStatus[i];
					// Null slots are skipped both here and in computeSerializedSize, keeping
					// written bytes and computed size in step.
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
				// Each non-null entry costs one tag byte, a length prefix and the entry's own
				// size. An entry with vid 3 and selected true is 4 bytes, so it adds 6.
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
				// Tag 10 is a run of embedded CalFollowing messages. The run is counted first,
				// then each entry is read into a fresh instance appended after the existing
				// entries.
				case 10:
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = checkStatus == null ? 0 : checkStatus.length;
					CalFollowing[] newArray = new CalFollowing[i + arrayLength];
					if (i != 0)
						System.arraycopy(checkStatus, 0, newArray, 0, i);
					for (; i < newArray.length - 1; ++i) {
						newArray[i] = new CalFollowing();
						input.readMessage(newArray[i]);
						// Consumes the tag-10 header of the next element in the run. This is not
						// done after the final element.
						input.readTag();
					}
					// The last element is read outside the loop, leaving the next unrelated tag
					// for the outer readTag.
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
    /*
     * Nested protobuf message types for calendar following and calendar label requests and
     * responses, each with serialization, size computation, merging and parsing helpers.
     */

    public final class GetCalendarLabelReq extends ExtendableMessageNano<GetCalendarLabelReq>
    {
        /**
         * Label query request with one uint64 id in field 1, tag 8. Classes declared inside an
         * interface are implicitly public and static, so it is created without an outer instance.
         */
        private static volatile GetCalendarLabelReq[] _emptyArray;
        /**
         * Field 1 id as a Java long. 0 is the default and is not written.
         */
        public long corpid;

        public static GetCalendarLabelReq[] emptyArray() {
            // Double-checked lazy creation, written with the qualified static name. The effect is
            // the same as in the other classes.
            if (CalendarProtocol.GetCalendarLabelReq._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarLabelReq._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarLabelReq._emptyArray = new GetCalendarLabelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarLabelReq()
        {
            clear();
        }

        public GetCalendarLabelReq clear() {
            this.corpid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when non-zero, so a request with id 0 serializes to zero bytes.
            if (this.corpid != 0L) {
                output.writeUInt64(1, this.corpid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpid != 0L) {
                // computeUInt64Size covers the tag and varint together. For example, id 300 costs
                // 1 tag byte plus 2 varint bytes, so 3.
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            return size;
        }
        @Override
        public GetCalendarLabelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // Tag 8 is the varint form of field 1. A repeated occurrence overwrites the
                    // earlier value.
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                }
            }
        }
        /**
         * An empty or all-unknown array yields an instance with id 0.
         */
        public static GetCalendarLabelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarLabelReq(), data);
        }

        public static GetCalendarLabelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarLabelReq().mergeFrom(input);
        }
    }

    public final class GetCalendarLabelRsp extends ExtendableMessageNano<GetCalendarLabelRsp>
    {
        /**
         * Reply body for the label query: a repeated CalendarLabel list in field 1, tag 10.
         */
        private static volatile GetCalendarLabelRsp[] _emptyArray;
        /**
         * Labels in wire order. clear sets a zero-length array.
         */
        public CalendarProtocol.CalendarLabel[] labelList;

        public static GetCalendarLabelRsp[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarLabelRsp._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarLabelRsp._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarLabelRsp._emptyArray = new GetCalendarLabelRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarLabelRsp() {
            clear();
        }

        public GetCalendarLabelRsp clear() {
            // Starts from CalendarLabel's shared empty array.
            this.labelList = CalendarProtocol.CalendarLabel.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    // Null entries are skipped, so a list with gaps writes only its filled slots.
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
            // Per label: one tag byte, the length prefix and the label's own size.
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }
        @Override
        public GetCalendarLabelRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag)  {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // Counts the run of consecutive tag-10 labels first so the array grows once,
                    // appending after any labels already held.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);

                        int i = this.labelList == null ? 0 : this.labelList.length;
                        CalendarProtocol.CalendarLabel[] newArray = new CalendarProtocol.CalendarLabel[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.labelList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CalendarProtocol.CalendarLabel();
                            input.readMessage(newArray[i]);
                            // Reads the next label's header inside the counted run; the final
                            // label is read after the loop without it.
                            input.readTag();
                        }

                        newArray[i] = new CalendarProtocol.CalendarLabel();
                        input.readMessage(newArray[i]);
                        this.labelList = newArray;
                        break;
                    }
                }
            }
        }

        public static GetCalendarLabelRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarLabelRsp(), data);
        }

        public static GetCalendarLabelRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarLabelRsp().mergeFrom(input);
        }
    }
    public final class GetCalendarLabelResponse extends ExtendableMessageNano<GetCalendarLabelResponse>
    {
        /**
         * Outer reply for the label query: Result in field 1 and GetCalendarLabelRsp in field 2.
         */
        private static volatile GetCalendarLabelResponse[] _emptyArray;
        public CalendarProtocol.Result result;
        public CalendarProtocol.GetCalendarLabelRsp data;

        public static GetCalendarLabelResponse[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarLabelResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarLabelResponse._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarLabelResponse._emptyArray = new GetCalendarLabelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarLabelResponse() {
            clear();
        }

        public GetCalendarLabelResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Status first, then the label list wrapper, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public GetCalendarLabelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // Tag 10: Result, merged into an existing one if present.
                    case 10:
                        if (this.result == null) {
                            this.result = new CalendarProtocol.Result();
                        }
                        input.readMessage(this.result);
                        break;
                    // Tag 18: the body, created on first sight.
                    case 18:
                        if (this.data == null) {
                            this.data = new CalendarProtocol.GetCalendarLabelRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static GetCalendarLabelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarLabelResponse(), data);
        }

        public static GetCalendarLabelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarLabelResponse().mergeFrom(input);
        }
    }

    public final class SetCalendarLabelReq extends ExtendableMessageNano<SetCalendarLabelReq>
    {
        /**
         * Label update request. Field 1 is a uint64 id (tag 8) and field 2 a repeated
         * CalendarLabel list (tag 18).
         */
        private static volatile SetCalendarLabelReq[] _emptyArray;
        public long corpid;
        /**
         * Labels to store, written in array order as field 2.
         */
        public CalendarProtocol.CalendarLabel[] labelList;

        public static SetCalendarLabelReq[] emptyArray()
        {
            if (CalendarProtocol.SetCalendarLabelReq._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.SetCalendarLabelReq._emptyArray == null)
                    {
                        CalendarProtocol.SetCalendarLabelReq._emptyArray = new SetCalendarLabelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCalendarLabelReq() {
            clear();
        }

        public SetCalendarLabelReq clear() {
            this.corpid = 0L;
            this.labelList = CalendarProtocol.CalendarLabel.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The id goes first because it has the lower field number.
            if (this.corpid != 0L) {
                output.writeUInt64(1, this.corpid);
            }
            // Each non-null label is written as an embedded message under field 2.
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            // Mirrors writeTo: the id when non-zero, then one tag byte, prefix and body per
            // non-null label.
            if ((this.labelList != null) && (this.labelList.length > 0)) {
                for (int i = 0; i < this.labelList.length; ++i) {
                    CalendarProtocol.CalendarLabel element = this.labelList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }
        @Override
        public SetCalendarLabelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag)  {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    // Tag 18 here is a run of embedded labels for field 2, counted and appended as
                    // in the other repeated-message fields.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

                        int i = this.labelList == null ? 0 : this.labelList.length;
                        CalendarProtocol.CalendarLabel[] newArray = new CalendarProtocol.CalendarLabel[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.labelList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CalendarProtocol.CalendarLabel();
                            input.readMessage(newArray[i]);
                            // Moves past the header of the next label in the run.
                            input.readTag();
                        }

                        newArray[i] = new CalendarProtocol.CalendarLabel();
                        input.readMessage(newArray[i]);
                        this.labelList = newArray;
                        break;
                    }
                }
            }
        }

        public static SetCalendarLabelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetCalendarLabelReq(), data);
        }

        public static SetCalendarLabelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCalendarLabelReq().mergeFrom(input);
        }
    }

    public final class SetCalendarLabelRsp extends ExtendableMessageNano<SetCalendarLabelRsp>
    {
        /**
         * Reply body with no declared fields for the label update.
         */
        private static volatile SetCalendarLabelRsp[] _emptyArray;

        public static SetCalendarLabelRsp[] emptyArray()
        {
            if (CalendarProtocol.SetCalendarLabelRsp._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.SetCalendarLabelRsp._emptyArray == null)
                    {
                        CalendarProtocol.SetCalendarLabelRsp._emptyArray = new SetCalendarLabelRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCalendarLabelRsp() {
            clear();
        }

        public SetCalendarLabelRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Reads until the end of input, keeping everything as unknown fields.
         */
        @Override
        public SetCalendarLabelRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        public static SetCalendarLabelRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetCalendarLabelRsp(), data);
        }

        public static SetCalendarLabelRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCalendarLabelRsp().mergeFrom(input);
        }
    }

    public final class SetCalendarLabelResponse extends ExtendableMessageNano<SetCalendarLabelResponse>
    {
        /**
         * Outer reply for the label update: Result in field 1 and SetCalendarLabelRsp in field 2.
         */
        private static volatile SetCalendarLabelResponse[] _emptyArray;
        public CalendarProtocol.Result result;
        public CalendarProtocol.SetCalendarLabelRsp data;

        public static SetCalendarLabelResponse[] emptyArray()
        {
            if (CalendarProtocol.SetCalendarLabelResponse._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.SetCalendarLabelResponse._emptyArray == null)
                    {
                        CalendarProtocol.SetCalendarLabelResponse._emptyArray = new SetCalendarLabelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SetCalendarLabelResponse() {
            clear();
        }

        public SetCalendarLabelResponse clear() {
            this.result = null;
            this.data = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes status and body when non-null; the empty body still costs a tag and a zero
         * length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public SetCalendarLabelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // Tag 10: Result merge.
                    case 10:
                        if (this.result == null) {
                            this.result = new CalendarProtocol.Result();
                        }
                        input.readMessage(this.result);
                        break;
                    // Tag 18: body merge.
                    case 18:
                        if (this.data == null) {
                            this.data = new CalendarProtocol.SetCalendarLabelRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static SetCalendarLabelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetCalendarLabelResponse(), data);
        }

        public static SetCalendarLabelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetCalendarLabelResponse().mergeFrom(input);
        }
    }

    public final class GetCalendarFollowingReq extends ExtendableMessageNano<GetCalendarFollowingReq>
    {
        /**
         * Request for the following list with no declared fields.
         */
        private static volatile GetCalendarFollowingReq[] _emptyArray;

        public static GetCalendarFollowingReq[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarFollowingReq._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarFollowingReq._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarFollowingReq._emptyArray = new GetCalendarFollowingReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarFollowingReq() {
            clear();
        }

        public GetCalendarFollowingReq clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-zero tag is kept as unknown data.
         */
        @Override
        public GetCalendarFollowingReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                }
            }
        }

        public static GetCalendarFollowingReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarFollowingReq(), data);
        }

        public static GetCalendarFollowingReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarFollowingReq().mergeFrom(input);
        }
    }

    public final class GetCalendarFollowingRsp extends ExtendableMessageNano<GetCalendarFollowingRsp>
    {
        /**
         * Reply body listing CalFollowing entries as repeated field 1, tag 10.
         */
        private static volatile GetCalendarFollowingRsp[] _emptyArray;
        /**
         * Following entries in wire order. A cleared instance holds zero-length CalFollowing's
         * empty array.
         */
        public CalendarProtocol.CalFollowing[] following;

        public static GetCalendarFollowingRsp[] emptyArray()
        {
            if (CalendarProtocol.GetCalendarFollowingRsp._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.GetCalendarFollowingRsp._emptyArray == null)
                    {
                        CalendarProtocol.GetCalendarFollowingRsp._emptyArray = new GetCalendarFollowingRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarFollowingRsp() {
            clear();
        }

        public GetCalendarFollowingRsp clear() {
            this.following = CalendarProtocol.CalFollowing.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips null slots and writes each entry as an embedded message.
            if ((this.following != null) && (this.following.length > 0)) {
                for (int i = 0; i < this.following.length; ++i) {
                    CalendarProtocol.CalFollowing element = this.following[i];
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
            if ((this.following != null) && (this.following.length > 0)) {
                for (int i = 0; i < this.following.length; ++i) {
                    CalendarProtocol.CalFollowing element = this.following[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }
        @Override
        public GetCalendarFollowingRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag)  {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // Run-counted read of tag-10 entries, appended after any already held.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);

                        int i = this.following == null ? 0 : this.following.length;
                        CalendarProtocol.CalFollowing[] newArray = new CalendarProtocol.CalFollowing[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.following, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CalendarProtocol.CalFollowing();
                            input.readMessage(newArray[i]);
                            // Consumes the next element's header within the counted run.
                            input.readTag();
                        }

                        newArray[i] = new CalendarProtocol.CalFollowing();
                        input.readMessage(newArray[i]);
                        this.following = newArray;
                        break;
                    }
                }
            }
        }

        public static GetCalendarFollowingRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarFollowingRsp(), data);
        }

        public static GetCalendarFollowingRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarFollowingRsp().mergeFrom(input);
        }
    }

    public final class CalFollowing extends ExtendableMessageNano<CalFollowing>
    {
        /**
         * One following entry: a uint64 id in field 1 (tag 8) and a selected flag in field 2 (tag
         * 16).
         */
        private static volatile CalFollowing[] _emptyArray;
        /**
         * Field 1 id. 0 is omitted on write.
         */
        public long vid;
        /**
         * Field 2 flag. Only true is written, so an entry with vid 0 and selected false is 0
         * bytes.
         */
        public boolean selected;

        public static CalFollowing[] emptyArray()
        {
            if (CalendarProtocol.CalFollowing._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CalendarProtocol.CalFollowing._emptyArray == null)
                    {
                        CalendarProtocol.CalFollowing._emptyArray = new CalFollowing[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalFollowing() {
            clear();
        }

        public CalFollowing clear() {
            this.vid = 0L;
            this.selected = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            // With vid 7 and selected true, the bytes are tag 8, 7, tag 16, 1: 4 in total.
            if (this.selected) {
                output.writeBool(2, this.selected);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.selected) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.selected);
            }
            return size;
        }
        @Override
        public CalFollowing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag))
                            return this;
                        break;
                    // Tag 8 overwrites vid.
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    // Tag 16 overwrites selected. readBool treats any non-zero varint as true.
                    case 16:
                        this.selected = input.readBool();
                        break;
                }
            }
        }

        public static CalFollowing parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalFollowing(), data);
        }

        public static CalFollowing parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CalFollowing().mergeFrom(input);
        }
    }

    /*
     * Protobuf-nano message types of the calendar protocol.
     */

    final class SyncGetFollowingCalendarResponse extends
            ExtendableMessageNano<SyncGetFollowingCalendarResponse>
    {
        /**
         * Outer reply for syncing followed calendars: Result in field 1 and
         * SyncGetFollowingCalendarRsp in field 2.
         */
        private static volatile SyncGetFollowingCalendarResponse[] _emptyArray;

        public static SyncGetFollowingCalendarResponse[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetFollowingCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>optional SyncGetFollowingCalendarRsp data = 2;</code>
         */
        public SyncGetFollowingCalendarRsp data;
        /**
         * <code>optional Result result = 1;</code>
         */
        public Result result;

        /**
         * The constructor goes through clear, so both fields start null.
         */
        public SyncGetFollowingCalendarResponse()
        {
            clear();
        }

        public SyncGetFollowingCalendarResponse clear()
        {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * data is declared before result, but result is written first. Wire order follows field
         * numbers, not declaration order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (this.result != null)
            {
                output.writeMessage(1, this.result);
            }
            if (this.data != null)
            {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        /**
         * Adds tag, length prefix and body size for each present message.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.result != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public SyncGetFollowingCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10: field 1, Result, merged in place.
                    case 10:
                    {
                        if (this.result == null)
                        {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }
                    // Tag 18: field 2, the sync body, merged in place.
                    case 18:
                    {
                        if (this.data == null)
                        {
                            this.data = new SyncGetFollowingCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                }
            }
        }

        public static SyncGetFollowingCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetFollowingCalendarResponse(), data);
        }

        public static SyncGetFollowingCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetFollowingCalendarResponse().mergeFrom(input);
        }
    }

    final class SyncGetFollowingCalendarRsp extends
            ExtendableMessageNano<SyncGetFollowingCalendarRsp>
    {
        /**
         * Sync body for followed calendars. Field 1 is repeated embedded CalendarInfo (tag 10).
         * Field 2 is repeated uint64 ids (tag 16 unpacked, tag 18 packed).
         */
        private static volatile SyncGetFollowingCalendarRsp[] _emptyArray;

        public static SyncGetFollowingCalendarRsp[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetFollowingCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 新增更新
         * </pre>
         *
         * <code>repeated CalendarInfo update_list = 1;</code>
         */
        public CalendarInfo[] updateList;
        /**
         * <pre>
         * 删除
         * </pre>
         *
         * <code>repeated uint64 delete_list = 2;</code>
         */
        public long[] deleteList;

        public SyncGetFollowingCalendarRsp()
        {
            clear();
        }

        public SyncGetFollowingCalendarRsp clear()
        {
            // Both lists start as zero-length shared arrays, never null.
            this.updateList = CalendarInfo.emptyArray();
            this.deleteList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Writes updated entries first, since field 1 precedes field 2.
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Ids are written unpacked, each with its own tag 16.
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                for (int i = 0; i < this.deleteList.length; i++) {
                    output.writeUInt64(2, this.deleteList[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            // For ids {2, 1000}, there are 1 + 2 varint bytes plus 2 tag bytes, 5 in total.
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                int dataSize = 0;
                for (int i = 0; i < this.deleteList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.deleteList[i]);
                }
                size += dataSize;
                size += 1 * this.deleteList.length;
            }
            return size;
        }

        @Override
        public SyncGetFollowingCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10: count the run of embedded CalendarInfo messages, then read each into
                    // a new instance appended after existing entries.
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.updateList == null ? 0 : this.updateList.length;
                        CalendarInfo[] newArray = new CalendarInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.updateList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarInfo();
                        input.readMessage(newArray[i]);
                        this.updateList = newArray;
                        break;
                    }
                    // Tag 16: unpacked ids, counted and appended.
                    case 16:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.deleteList = newArray;
                        break;
                    }
                    // Here tag 18 is the packed form of field 2's ids, not an embedded message.
                    // Packed data is length-delimited, so it uses wire type 2.
                    case 18:
                    {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds after counting so the values can be read on the second pass.
                        input.rewindToPosition(startPos);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.deleteList = newArray;
                        // Releases the blob limit and returns to the enclosing one.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static SyncGetFollowingCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetFollowingCalendarRsp(), data);
        }

        public static SyncGetFollowingCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetFollowingCalendarRsp().mergeFrom(input);
        }
    }

    final class SyncGetFollowingCalendarReq extends
            ExtendableMessageNano<SyncGetFollowingCalendarReq>
    {
        /**
         * Sync request sending CalendarSyncInfo entries (a calendar id plus a version) as repeated
         * field 1, tag 10.
         */
        private static volatile SyncGetFollowingCalendarReq[] _emptyArray;

        public static SyncGetFollowingCalendarReq[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetFollowingCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>repeated CalendarSyncInfo sync_info = 1;</code>
         */
        public CalendarSyncInfo[] syncInfo;

        public SyncGetFollowingCalendarReq()
        {
            clear();
        }

        public SyncGetFollowingCalendarReq clear()
        {
            // Starts from CalendarSyncInfo's shared empty array.
            this.syncInfo = CalendarSyncInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Null slots are skipped on write and in the size count.
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SyncGetFollowingCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Counted read of embedded sync entries, appended after existing ones.
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.syncInfo == null ? 0 : this.syncInfo.length;
                        CalendarSyncInfo[] newArray = new CalendarSyncInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.syncInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarSyncInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the next entry in the run.
                            input.readTag();
                        }
                        newArray[i] = new CalendarSyncInfo();
                        input.readMessage(newArray[i]);
                        this.syncInfo = newArray;
                        break;
                    }
                }
            }
        }

        public static SyncGetFollowingCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetFollowingCalendarReq(), data);
        }

        public static SyncGetFollowingCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetFollowingCalendarReq().mergeFrom(input);
        }
    }

    final class SyncGetMyCalendarResponse extends
            ExtendableMessageNano<SyncGetMyCalendarResponse>
    {
        /**
         * Outer reply for syncing your own calendars: Result in field 1 and SyncGetMyCalendarRsp
         * in field 2.
         */
        private static volatile SyncGetMyCalendarResponse[] _emptyArray;

        public static SyncGetMyCalendarResponse[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetMyCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>optional SyncGetMyCalendarRsp data = 2;</code>
         */
        public SyncGetMyCalendarRsp data;
        /**
         * <code>optional Result result = 1;</code>
         */
        public Result result;

        public SyncGetMyCalendarResponse()
        {
            clear();
        }

        public SyncGetMyCalendarResponse clear()
        {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Same emit order as the followed-calendar reply: status, body, unknown data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            if (this.result != null)
            {
                output.writeMessage(1, this.result);
            }
            if (this.data != null)
            {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.result != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public SyncGetMyCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10: status merged into the existing Result.
                    case 10:
                    {
                        if (this.result == null)
                        {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }
                    // Tag 18: body merged into the existing or new SyncGetMyCalendarRsp.
                    case 18:
                    {
                        if (this.data == null)
                        {
                            this.data = new SyncGetMyCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                }
            }
        }

        public static SyncGetMyCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetMyCalendarResponse(), data);
        }

        public static SyncGetMyCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            return new SyncGetMyCalendarResponse().mergeFrom(input);
        }
    }

    final class SyncGetMyCalendarRsp extends ExtendableMessageNano<SyncGetMyCalendarRsp>
    {
        /**
         * Sync body for your own calendars. It has the same layout as SyncGetFollowingCalendarRsp:
         * updated CalendarInfo entries in field 1, ids in field 2.
         */
        private static volatile SyncGetMyCalendarRsp[] _emptyArray;

        public static SyncGetMyCalendarRsp[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetMyCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 新增更新
         * </pre>
         *
         * <code>repeated CalendarInfo update_list = 1;</code>
         */
        public CalendarInfo[] updateList;
        /**
         * <pre>
         * 删除
         * </pre>
         *
         * <code>repeated uint64 delete_list = 2;</code>
         */
        public long[] deleteList;

        public SyncGetMyCalendarRsp()
        {
            clear();
        }

        public SyncGetMyCalendarRsp clear()
        {
            this.updateList = CalendarInfo.emptyArray();
            this.deleteList = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Updated entries come first because of their lower field number.
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Ids are written one tag 16 each.
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                for (int i = 0; i < this.deleteList.length; i++) {
                    output.writeUInt64(2, this.deleteList[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.updateList != null && this.updateList.length > 0)
            {
                for (int i = 0; i < this.updateList.length; i++) {
                    CalendarInfo element = this.updateList[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            // Tag bytes: one per id, because tag 16 fits in a single byte.
            if (this.deleteList != null && this.deleteList.length > 0)
            {
                int dataSize = 0;
                for (int i = 0; i < this.deleteList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.deleteList[i]);
                }
                size += dataSize;
                size += 1 * this.deleteList.length;
            }
            return size;
        }

        @Override
        public SyncGetMyCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Embedded CalendarInfo run, sized once from the counted length.
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.updateList == null ? 0 : this.updateList.length;
                        CalendarInfo[] newArray = new CalendarInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.updateList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarInfo();
                        input.readMessage(newArray[i]);
                        this.updateList = newArray;
                        break;
                    }
                    // Unpacked id run for field 2.
                    case 16:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.deleteList = newArray;
                        break;
                    }
                    // Packed id blob for field 2: limit, count, rewind, read, restore.
                    case 18:
                    {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.deleteList == null ? 0 : this.deleteList.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.deleteList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.deleteList = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static SyncGetMyCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetMyCalendarRsp(), data);
        }

        public static SyncGetMyCalendarRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new SyncGetMyCalendarRsp().mergeFrom(input);
        }
    }

    final class SyncGetMyCalendarReq extends ExtendableMessageNano<SyncGetMyCalendarReq>
    {
        /**
         * Sync request for your own calendars. It has the same layout as
         * SyncGetFollowingCalendarReq: repeated CalendarSyncInfo in field 1.
         */
        private static volatile SyncGetMyCalendarReq[] _emptyArray;

        public static SyncGetMyCalendarReq[] emptyArray()
        {
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new SyncGetMyCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <code>repeated CalendarSyncInfo sync_info = 1;</code>
         */
        public CalendarSyncInfo[] syncInfo;

        public SyncGetMyCalendarReq()
        {
            clear();
        }

        public SyncGetMyCalendarReq clear()
        {
            this.syncInfo = CalendarSyncInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException
        {
            // Each non-null entry is written as an embedded message under field 1.
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.syncInfo != null && this.syncInfo.length > 0)
            {
                for (int i = 0; i < this.syncInfo.length; i++) {
                    CalendarSyncInfo element = this.syncInfo[i];
                    if (element != null)
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SyncGetMyCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!super.storeUnknownField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    // Run-counted read of tag-10 entries.
                    case 10:
                    {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.syncInfo == null ? 0 : this.syncInfo.length;
                        CalendarSyncInfo[] newArray = new CalendarSyncInfo[i + arrayLength];
                        if (i != 0)
                        {
                            System.arraycopy(this.syncInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CalendarSyncInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CalendarSyncInfo();
                        input.readMessage(newArray[i]);
                        this.syncInfo = newArray;
                        break;
                    }
                }
            }
        }

        public static SyncGetMyCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new SyncGetMyCalendarReq(), data);
        }

        public static SyncGetMyCalendarReq parseFrom(CodedInputByteBufferNano input)
                throws IOException
        {
            return new SyncGetMyCalendarReq().mergeFrom(input);
        }
    }


    /**
     * Pair of uint64 values, calendarId in field 1 (tag 8) and version in field 2 (tag 16), used
     * as the entries of the sync requests.
     */
    public static final class CalendarSyncInfo extends ExtendableMessageNano<CalendarSyncInfo> {
        private static volatile CalendarSyncInfo[] _emptyArray;
        /**
         * Field 1. Zero is omitted.
         */
        public long calendarId;
        /**
         * Field 2. Zero is omitted.
         */
        public long version;

        public static CalendarSyncInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarSyncInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarSyncInfo() {
            clear();
        }

        public CalendarSyncInfo clear() {
            calendarId = 0L;
            version = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A default pair writes nothing. With calendarId 1 and version 2 the bytes are 8, 1,
            // 16, 2.
            if (calendarId != 0L) {
                output.writeUInt64(1, calendarId);
            }
            if (version != 0L) {
                output.writeUInt64(2, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, calendarId);
            }
            if (version != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, version);
            }
            return size;
        }

        /**
         * An if-chain instead of a switch, with the same behaviour: 0 ends, 8 and 16 set fields,
         * anything else goes to the unknown store.
         */
        @Override
        public CalendarSyncInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    calendarId = input.readUInt64();
                } else if (tag == 16) {
                    version = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CalendarSyncInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarSyncInfo(), data);
        }

        public static CalendarSyncInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CalendarSyncInfo().mergeFrom(input);
        }
    }

    /**
     * Outer reply for the range lookup: Result in field 1 and GetRangeCalendarRsp in field 2.
     */
    public static final class GetRangeCalendarResponse extends ExtendableMessageNano<GetRangeCalendarResponse> {
        private static volatile GetRangeCalendarResponse[] _emptyArray;
        /**
         * Field 2. It is declared before result but written after it.
         */
        public GetRangeCalendarRsp data;
        public Result result;

        public static GetRangeCalendarResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRangeCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRangeCalendarResponse() {
            clear();
        }

        public GetRangeCalendarResponse clear() {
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, data);
            }
            return size;
        }

        /**
         * The loop exits by break on a zero tag or an end-group tag, then returns this, which is
         * equivalent to the switch-based returns elsewhere.
         */
        @Override
        public GetRangeCalendarResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 10 merges into the existing Result.
                    if (tag == 10) {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                    } else if (tag == 18) {
                        if (data == null) {
                            data = new GetRangeCalendarRsp();
                        }
                        input.readMessage(data);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetRangeCalendarResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRangeCalendarResponse(), data);
        }

        public static GetRangeCalendarResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRangeCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Range lookup body: repeated CalendarInfo in field 1, tag 10.
     */
    public static final class GetRangeCalendarRsp extends ExtendableMessageNano<GetRangeCalendarRsp> {
        private static volatile GetRangeCalendarRsp[] _emptyArray;
        /**
         * Calendars in wire order. clear sets a zero-length array.
         */
        public CalendarInfo[] calendarList;

        public static GetRangeCalendarRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRangeCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRangeCalendarRsp() {
            clear();
        }

        public GetRangeCalendarRsp clear() {
            calendarList = CalendarInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips null entries so written bytes match the size count.
            if (calendarList != null && calendarList.length > 0) {
                for (int i = 0; i < calendarList.length; i++) {
                    CalendarInfo element = calendarList[i];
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
            if (calendarList != null && calendarList.length > 0) {
                for (int i = 0; i < calendarList.length; i++) {
                    CalendarInfo element = calendarList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRangeCalendarRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = 0;
                        // The new array holds the counted run plus any entries already present. A
                        // null list counts as 0.
                        CalendarInfo[] newArray = new CalendarInfo[(arrayLength + (calendarList == null ? 0 : calendarList.length))];
                        if (calendarList != null) {
                            System.arraycopy(calendarList, 0, newArray, 0, calendarList.length);
                            i = calendarList.length;
                        }
                        // Every element before the last is followed by readTag, which eats the
                        // next tag-10 header in the run.
                        while (i < newArray.length - 1) {
                            CalendarInfo calendarInfo = new CalendarInfo();
                            newArray[i] = calendarInfo;
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The final element is read without a trailing readTag.
                        CalendarInfo calendarInfo2 = new CalendarInfo();
                        newArray[i] = calendarInfo2;
                        input.readMessage(newArray[i]);
                        calendarList = newArray;
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetRangeCalendarRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRangeCalendarRsp(), data);
        }

        public static GetRangeCalendarRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRangeCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Range lookup request. Field 1 is repeated uint64 ids (tag 8 unpacked, tag 10 packed), and
     * fields 2 and 3 are uint64 bounds (tags 16 and 24).
     */
    public static final class GetRangeCalendarReq extends ExtendableMessageNano<GetRangeCalendarReq> {
        private static volatile GetRangeCalendarReq[] _emptyArray;
        public long fromTime;
        /**
         * Field 3 bound. 0 means unset and is not written.
         */
        public long toTime;
        /**
         * Field 1 ids. Written before the bounds because of field-number order.
         */
        public long[] vidlist;

        public static GetRangeCalendarReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRangeCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRangeCalendarReq() {
            clear();
        }

        public GetRangeCalendarReq clear() {
            // Order of resets does not matter; every field is independent.
            vidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            fromTime = 0L;
            toTime = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Ids are written unpacked, tag 8 each.
            if (vidlist != null && vidlist.length > 0) {
                for (int i = 0; i < vidlist.length; i++) {
                    output.writeUInt64(1, vidlist[i]);
                }
            }
            if (fromTime != 0L) {
                output.writeUInt64(2, fromTime);
            }
            if (toTime != 0L) {
                output.writeUInt64(3, toTime);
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
                // For 2 ids of 1 byte each, this adds 2 data bytes plus 2 tag bytes, 4.
                size = size + dataSize + (vidlist.length * 1);
            }
            if (fromTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, fromTime);
            }
            if (toTime != 0) {
                // Returns early with the field-3 cost added. The result equals adding and falling
                // through.
                return size + CodedOutputByteBufferNano.computeUInt64Size(3, toTime);
            }
            return size;
        }

        @Override
        public GetRangeCalendarReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        // Unpacked id run for field 1, appended after existing ids.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = 0;
                        long[] newArray = new long[(arrayLength + (vidlist == null ? 0 : vidlist.length))];
                        if (vidlist != null) {
                            System.arraycopy(vidlist, 0, newArray, 0, vidlist.length);
                            i = vidlist.length;
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        vidlist = newArray;
                    } else if (tag == 10) {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        // Rewinds so the counted varints can be read into the new slots.
                        input.rewindToPosition(startPos);
                        int i2 = 0;
                        long[] newArray2 = new long[(arrayLength2 + (vidlist == null ? 0 : vidlist.length))];
                        if (vidlist != null) {
                            System.arraycopy(vidlist, 0, newArray2, 0, vidlist.length);
                            i2 = vidlist.length;
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt64();
                            i2++;
                        }
                        vidlist = newArray2;
                        input.popLimit(limit);
                    } else if (tag == 16) {
                        fromTime = input.readUInt64();
                    } else if (tag == 24) {
                        toTime = input.readUInt64();
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetRangeCalendarReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRangeCalendarReq(), data);
        }

        public static GetRangeCalendarReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetRangeCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Outer reply for the single lookup: Result in field 1 and GetCalendarRsp in field 2.
     */
    public static final class GetCalendarResponse extends ExtendableMessageNano<GetCalendarResponse> {
        private static volatile GetCalendarResponse[] _emptyArray;
        public GetCalendarRsp data;
        public Result result;

        public static GetCalendarResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarResponse() {
            clear();
        }

        public GetCalendarResponse clear() {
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, data);
            }
            return size;
        }

        /**
         * Loops until a zero or end-group tag, merging the two known messages and keeping the rest
         * as unknown.
         */
        @Override
        public GetCalendarResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                    } else if (tag == 18) {
                        if (data == null) {
                            data = new GetCalendarRsp();
                        }
                        input.readMessage(data);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetCalendarResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarResponse(), data);
        }

        public static GetCalendarResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Single lookup body holding one embedded CalendarInfo in field 1, tag 10.
     */
    public static final class GetCalendarRsp extends ExtendableMessageNano<GetCalendarRsp> {
        private static volatile GetCalendarRsp[] _emptyArray;
        public CalendarInfo calendar;

        public static GetCalendarRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarRsp() {
            clear();
        }

        public GetCalendarRsp clear() {
            calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (calendar != null) {
                output.writeMessage(1, calendar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (calendar != null) {
                // Returns early with the message cost. That cost is 1 tag byte, the length prefix
                // and the CalendarInfo size.
                return size + CodedOutputByteBufferNano.computeMessageSize(1, calendar);
            }
            return size;
        }

        @Override
        public GetCalendarRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // Creates the CalendarInfo the first time, then merges later copies into
                        // it.
                        if (calendar == null) {
                            calendar = new CalendarInfo();
                        }
                        input.readMessage(calendar);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetCalendarRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarRsp(), data);
        }

        public static GetCalendarRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Single lookup request carrying one uint64 calendarId in field 1, tag 8.
     */
    public static final class GetCalendarReq extends ExtendableMessageNano<GetCalendarReq> {
        private static volatile GetCalendarReq[] _emptyArray;
        public long calendarId;

        public static GetCalendarReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCalendarReq() {
            clear();
        }

        public GetCalendarReq clear() {
            calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (calendarId != 0L) {
                output.writeUInt64(1, calendarId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (calendarId != 0L) {
                // Id 1 costs 2 bytes (tag and varint). Id 0 costs nothing because it is not
                // written.
                return size + CodedOutputByteBufferNano.computeUInt64Size(1, calendarId);
            }
            return size;
        }

        @Override
        public GetCalendarReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 8 sets calendarId, the last occurrence winning.
                    if (tag == 8) {
                        calendarId = input.readUInt64();
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static GetCalendarReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCalendarReq(), data);
        }

        public static GetCalendarReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Outer reply for the reject call: Result in field 1 and RejectCalendarRsp in field 2.
     */
    public static final class RejectCalendarResponse extends ExtendableMessageNano<RejectCalendarResponse> {
        private static volatile RejectCalendarResponse[] _emptyArray;
        public RejectCalendarRsp data;
        public Result result;

        public static RejectCalendarResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RejectCalendarResponse() {
            clear();
        }

        public RejectCalendarResponse clear() {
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, data);
            }
            return size;
        }

        /**
         * Merges status and body in place; unknown tags are stored.
         */
        @Override
        public RejectCalendarResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                    } else if (tag == 18) {
                        if (data == null) {
                            data = new RejectCalendarRsp();
                        }
                        input.readMessage(data);
                    } else if (!super.storeUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return this;
        }

        public static RejectCalendarResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectCalendarResponse(), data);
        }

        public static RejectCalendarResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RejectCalendarResponse().mergeFrom(input);
        }
    }


    // 拒绝日程
    final class RejectCalendarReq extends ExtendableMessageNano<RejectCalendarReq> {

        /**
         * Reject request with two uint64 fields: calendarId in field 1 (tag 8) and fromvid in
         * field 2 (tag 16).
         */
        private static volatile RejectCalendarReq[] _emptyArray;

        public static RejectCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程id
        public long calendarId;
        // 邀请人VId
        public long fromvid;

        public RejectCalendarReq() {
            clear();
        }

        public RejectCalendarReq clear() {
            calendarId = 0L;
            fromvid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each id is written only when non-zero.
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            if (this.fromvid != 0L) {
                output.writeUInt64(2, this.fromvid);
            }
            super.writeTo(output);
        }

        /**
         * Sums the tag-plus-varint size of each non-zero id.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            if (this.fromvid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.fromvid);
            }
            return size;
        }

        @Override
        public RejectCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 overwrites calendarId.
                    case 8:
                        this.calendarId = input.readUInt64();
                        break;
                    // Tag 16 overwrites fromvid.
                    case 16:
                        this.fromvid = input.readUInt64();
                        break;
                }
            }
        }

        public static RejectCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectCalendarReq(), data);
        }

        public static RejectCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new RejectCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Empty reply body for the reject call.
     */
    final class RejectCalendarRsp extends ExtendableMessageNano<RejectCalendarRsp> {

        private static volatile RejectCalendarRsp[] _emptyArray;

        public static RejectCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RejectCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RejectCalendarRsp() {
            clear();
        }

        public RejectCalendarRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Reads tags into the unknown-field store until the end.
         */
        @Override
        public RejectCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }

        public static RejectCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RejectCalendarRsp(), data);
        }

        public static RejectCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new RejectCalendarRsp().mergeFrom(input);
        }
    }

    // Join日程
    final class JoinCalendarReq extends ExtendableMessageNano<JoinCalendarReq> {

        /**
         * Join request carrying one uint64 calendarId in field 1, tag 8.
         */
        private static volatile JoinCalendarReq[] _emptyArray;

        public static JoinCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程id
        public long calendarId;

        public JoinCalendarReq() {
            clear();
        }

        public JoinCalendarReq clear() {
            calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero id produces an empty message.
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            return size;
        }

        @Override
        public JoinCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 sets the id.
                    case 8:
                        this.calendarId = input.readUInt64();
                        break;
                }
            }
        }

        public static JoinCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoinCalendarReq(), data);
        }

        public static JoinCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoinCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Empty reply body for the join call.
     */
    final class JoinCalendarRsp extends ExtendableMessageNano<JoinCalendarRsp> {

        private static volatile JoinCalendarRsp[] _emptyArray;

        public static JoinCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoinCalendarRsp() {
            clear();
        }

        public JoinCalendarRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Unknown-only parsing loop.
         */
        @Override
        public JoinCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }

        public static JoinCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoinCalendarRsp(), data);
        }

        public static JoinCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoinCalendarRsp().mergeFrom(input);
        }
    }

    // 删除日程
    final class DeleteCalendarReq extends ExtendableMessageNano<DeleteCalendarReq> {

        /**
         * Delete request carrying one uint64 calendarId in field 1, tag 8.
         */
        private static volatile DeleteCalendarReq[] _emptyArray;

        public static DeleteCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程id
        public long calendarId;

        public DeleteCalendarReq() {
            clear();
        }

        public DeleteCalendarReq clear() {
            calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written only when non-zero.
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            return size;
        }

        @Override
        public DeleteCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 overwrites the id.
                    case 8:
                        this.calendarId = input.readUInt64();
                        break;
                }
            }
        }

        public static DeleteCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteCalendarReq(), data);
        }

        public static DeleteCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DeleteCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Empty reply body for the delete call.
     */
    final class DeleteCalendarRsp extends ExtendableMessageNano<DeleteCalendarRsp> {

        private static volatile DeleteCalendarRsp[] _emptyArray;

        public static DeleteCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteCalendarRsp() {
            clear();
        }

        public DeleteCalendarRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Everything non-zero is kept as unknown.
         */
        @Override
        public DeleteCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }

        public static DeleteCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteCalendarRsp(), data);
        }

        public static DeleteCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DeleteCalendarRsp().mergeFrom(input);
        }
    }

    // 修改日程
    final class ModifyCalendarReq extends ExtendableMessageNano<ModifyCalendarReq> {

        /**
         * Modify request holding the full CalendarInfo to apply as embedded field 1, tag 10.
         */
        private static volatile ModifyCalendarReq[] _emptyArray;

        public static ModifyCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 日程信息
        public CalendarInfo calendar;

        public ModifyCalendarReq() {
            clear();
        }

        public ModifyCalendarReq clear() {
            calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A null calendar produces an empty request.
            if (this.calendar != null) {
                output.writeMessage(1, this.calendar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            return size;
        }

        @Override
        public ModifyCalendarReq mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 merges into the existing CalendarInfo. Scalar fields from the wire
                    // overwrite, while its repeated lists append.
                    case 10:
                        if (this.calendar == null) {
                            this.calendar = new CalendarInfo();
                        }
                        input.readMessage(this.calendar);
                        break;
                }
            }
        }

        public static ModifyCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyCalendarReq(), data);
        }

        public static ModifyCalendarReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModifyCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Modify reply body holding a uint32 version in field 1, tag 8.
     */
    final class ModifyCalendarRsp extends ExtendableMessageNano<ModifyCalendarRsp> {

        private static volatile ModifyCalendarRsp[] _emptyArray;

        public static ModifyCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // version
        public int version;

        public ModifyCalendarRsp() {
            clear();
        }

        public ModifyCalendarRsp clear() {
            version = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.version != 0) {
                // Written only when non-zero. computeUInt32Size gives the matching varint length.
                output.writeUInt32(1, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
            }
            return size;
        }

        @Override
        public ModifyCalendarRsp mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 overwrites version.
                    case 8:
                        this.version = input.readUInt32();
                        break;
                }
            }
        }

        public static ModifyCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyCalendarRsp(), data);
        }

        public static ModifyCalendarRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModifyCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Outer reply for the delete call: Result in field 1 and DeleteCalendarRsp in field 2.
     */
    final class DeleteCalendarResponse extends ExtendableMessageNano<DeleteCalendarResponse> {

        private static volatile DeleteCalendarResponse[] _emptyArray;

        public static DeleteCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 结果
        public Result result;
        // data
        public DeleteCalendarRsp data;

        public DeleteCalendarResponse() {
            clear();
        }

        public DeleteCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits status and body in field order when present, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public DeleteCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10: status merged into the existing or new Result.
                    case 10:
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    // Tag 18: body merged into the existing or new DeleteCalendarRsp.
                    case 18:
                        if (this.data == null) {
                            this.data = new DeleteCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static DeleteCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteCalendarResponse(), data);
        }

        public static DeleteCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DeleteCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Outer reply for the modify call: Result in field 1 and ModifyCalendarRsp (with the new
     * version) in field 2.
     */
    final class ModifyCalendarResponse extends ExtendableMessageNano<ModifyCalendarResponse> {

        private static volatile ModifyCalendarResponse[] _emptyArray;

        public static ModifyCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 错误信息
        public Result result;
        // data
        public ModifyCalendarRsp data;

        public ModifyCalendarResponse() {
            clear();
        }

        public ModifyCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }
            if (this.data != null) {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        /**
         * Size of present status and body, each with tag and length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public ModifyCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10: Result merge.
                    case 10:
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    // Tag 18: ModifyCalendarRsp merge. Its version field is overwritten by later
                    // copies.
                    case 18:
                        if (this.data == null) {
                            this.data = new ModifyCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static ModifyCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyCalendarResponse(), data);
        }

        public static ModifyCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModifyCalendarResponse().mergeFrom(input);
        }
    }

    // join日程
    final class JoinCalendarResponse extends ExtendableMessageNano<JoinCalendarResponse> {

        /**
         * Outer reply for the join call: Result in field 1 and JoinCalendarRsp in field 2.
         */
        private static volatile JoinCalendarResponse[] _emptyArray;

        public static JoinCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 结果
        public Result result;
        // data
        public JoinCalendarRsp data;

        public JoinCalendarResponse() {
            clear();
        }

        public JoinCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        /**
         * Merges the two known messages and stores anything else.
         */
        @Override
        public JoinCalendarResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    case 18:
                        if (this.data == null) {
                            this.data = new JoinCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                }
            }
        }

        public static JoinCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JoinCalendarResponse(), data);
        }

        public static JoinCalendarResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JoinCalendarResponse().mergeFrom(input);
        }
    }


    /**
     * Outer reply for the create call: Result in field 1 and CreateCalendarRsp, carrying the new
     * id, in field 2.
     */
    final class CreateCalendarResponse extends ExtendableMessageNano<CreateCalendarResponse> {

        /**
         * .CreateCalendarRsp data = 2;
         */
        public CreateCalendarRsp data;

        /**
         * .Result result = 1;
         */
        public Result result;

        private static volatile CreateCalendarResponse[] _emptyArray;

        public static CreateCalendarResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCalendarResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCalendarResponse() {
            clear();
        }

        public CreateCalendarResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Status first, then body, then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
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
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.result);
            }
            if (this.data != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public CreateCalendarResponse mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Tag 10: status merge.
                    case 10: {
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }

                    // Tag 18: body merge.
                    case 18: {
                        if (this.data == null) {
                            this.data = new CreateCalendarRsp();
                        }
                        input.readMessage(this.data);
                        break;
                    }
                }
            }
        }

        public static CreateCalendarResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCalendarResponse(), data);
        }

        public static CreateCalendarResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CreateCalendarResponse().mergeFrom(input);
        }
    }

    /**
     * Create reply body holding the new calendarId as uint64 field 1, tag 8.
     */
    final class CreateCalendarRsp extends ExtendableMessageNano<CreateCalendarRsp> {

        /**
         * uint64 calendar_id = 1;
         */
        public long calendarId;

        private static volatile CreateCalendarRsp[] _emptyArray;

        public static CreateCalendarRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCalendarRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCalendarRsp() {
            clear();
        }

        public CreateCalendarRsp clear() {
            this.calendarId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Omitted when zero, so an id of 0 cannot be told apart from no id.
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            return size;
        }

        @Override
        public CreateCalendarRsp mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Tag 8 overwrites the id.
                    case 8: {
                        this.calendarId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static CreateCalendarRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCalendarRsp(), data);
        }

        public static CreateCalendarRsp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CreateCalendarRsp().mergeFrom(input);
        }
    }

    /**
     * Create request holding the CalendarInfo to create as embedded field 1, tag 10.
     */
    final class CreateCalendarReq extends ExtendableMessageNano<CreateCalendarReq> {

        /**
         * .CalendarInfo calendar = 1;
         */
        public CalendarInfo calendar;

        private static volatile CreateCalendarReq[] _emptyArray;

        public static CreateCalendarReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateCalendarReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateCalendarReq() {
            clear();
        }

        public CreateCalendarReq clear() {
            this.calendar = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // A null calendar yields an empty request.
            if (this.calendar != null) {
                output.writeMessage(1, this.calendar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            return size;
        }

        @Override
        public CreateCalendarReq mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Creates the CalendarInfo on first sight and merges any later copies into it.
                    case 10: {
                        if (this.calendar == null) {
                            this.calendar = new CalendarInfo();
                        }
                        input.readMessage(this.calendar);
                        break;
                    }
                }
            }
        }

        public static CreateCalendarReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateCalendarReq(), data);
        }

        public static CreateCalendarReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CreateCalendarReq().mergeFrom(input);
        }
    }

    /**
     * Label with a string name in field 1 (tag 10) and a uint32 color in field 2 (tag 16).
     */
    final class CalendarLabel extends ExtendableMessageNano<CalendarLabel> {

        /**
         * uint32 label_color = 2;
         */
        public int labelColor;

        /**
         * string label_name = 1;
         */
        public String labelName;

        /**
         * Lazily created shared empty array, used by clear in the label list holders.
         */
        private static volatile CalendarLabel[] _emptyArray;

        public static CalendarLabel[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarLabel() {
            clear();
        }

        /**
         * Gives labelName a non-null default. writeTo and computeSerializedSize call equals on it
         * and need a non-null value.
         */
        public CalendarLabel clear() {
            this.labelName = "";
            this.labelColor = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // The name is written only when it differs from the cleared default.
            if (!this.labelName.equals("")) {
                output.writeString(1, this.labelName);
            }
            if (this.labelColor != 0) {
                output.writeUInt32(2, this.labelColor);
            }
            super.writeTo(output);
        }

        /**
         * computeStringSize counts the tag, the length prefix and the UTF-8 bytes of the name.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.labelName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.labelName);
            }
            if (this.labelColor != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.labelColor);
            }
            return size;
        }

        @Override
        public CalendarLabel mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Tag 10 reads a length-prefixed UTF-8 string, replacing the previous name.
                    case 10: {
                        this.labelName = input.readString();
                        break;
                    }
                    // Tag 16 reads the color as a varint into a Java int.
                    case 16: {
                        this.labelColor = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static CalendarLabel parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarLabel(), data);
        }

        public static CalendarLabel parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CalendarLabel().mergeFrom(input);
        }
    }

    /**
     * Full calendar entry with 13 fields, numbered 1 to 13. It is embedded by the create, modify,
     * single, range and sync messages. Participant (field 9) and rejecter (field 13) are repeated
     * uint64 lists accepted unpacked or packed, and privacy (field 8) only takes the two constants
     * below.
     */
    final class CalendarInfo extends ExtendableMessageNano<CalendarInfo> {

        /**
         * Privacy value accepted in field 8.
         */
        public static final int CALENDAR_PRIVATE = 1;

        /**
         * Privacy value accepted in field 8; also the default after clear.
         */
        public static final int CALENDAR_PUBLIC = 0;

        /**
         * uint64 calendar_id = 1;
         */
        public long calendarId;

        /**
         * uint64 corpid = 11;
         */
        public long corpid;

        /**
         * uint64 creator = 2;
         */
        public long creator;

        /**
         * uint32 end_time = 6;
         */
        public int endTime;

        /**
         * .CalendarLabel label = 4;
         */
        public CalendarLabel label;

        /**
         * repeated uint64 participant = 9;
         */
        public long[] participant;

        /**
         * int32 privacy = 8; CALENDAR_PUBLIC or CALENDAR_PRIVATE
         */
        public int privacy;

        /**
         * repeated uint64 rejecter = 13;
         */
        public long[] rejecter;

        /**
         * string remark = 10;
         */
        public String remark;

        /**
         * uint32 remind_time = 7;
         */
        public int remindTime;

        /**
         * uint32 start_time = 5;
         */
        public int startTime;

        /**
         * string topic = 3;
         */
        public String topic;

        /**
         * uint32 version = 12;
         */
        public int version;

        private static volatile CalendarInfo[] _emptyArray;

        public static CalendarInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarInfo() {
            clear();
        }

        /**
         * Sets every scalar to zero, strings to non-null defaults, label to null and both id lists
         * to zero-length arrays.
         */
        public CalendarInfo clear() {
            this.calendarId = 0L;
            this.creator = 0L;
            this.topic = "";
            this.label = null;
            this.startTime = 0;
            this.endTime = 0;
            this.remindTime = 0;
            this.privacy = 0;
            this.participant = WireFormatNano.EMPTY_LONG_ARRAY;
            this.remark = "";
            this.corpid = 0L;
            this.version = 0;
            this.rejecter = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.calendarId != 0L) {
                output.writeUInt64(1, this.calendarId);
            }
            if (this.creator != 0L) {
                output.writeUInt64(2, this.creator);
            }
            // The topic is written only when it differs from the cleared default.
            if (!this.topic.equals("")) {
                output.writeString(3, this.topic);
            }
            // The label is written as an embedded message when non-null.
            if (this.label != null) {
                output.writeMessage(4, this.label);
            }
            if (this.startTime != 0) {
                output.writeUInt32(5, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeUInt32(6, this.endTime);
            }
            if (this.remindTime != 0) {
                output.writeUInt32(7, this.remindTime);
            }
            // Written with writeInt32. A negative value would take the 10-byte sign-extended
            // varint form.
            if (this.privacy != 0) {
                output.writeInt32(8, this.privacy);
            }
            // Participants are written unpacked. Tag 72 fits in one byte.
            if (this.participant != null && this.participant.length > 0) {
                for (int i = 0; i < this.participant.length; i++) {
                    output.writeUInt64(9, this.participant[i]);
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(10, this.remark);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(11, this.corpid);
            }
            if (this.version != 0) {
                output.writeUInt32(12, this.version);
            }
            // Rejecters are written unpacked under tag 104, which also fits in one byte.
            if (this.rejecter != null && this.rejecter.length > 0) {
                for (int i = 0; i < this.rejecter.length; i++) {
                    output.writeUInt64(13, this.rejecter[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendarId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.calendarId);
            }
            if (this.creator != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.creator);
            }
            if (!this.topic.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.topic);
            }
            if (this.label != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.label);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.endTime);
            }
            if (this.remindTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.remindTime);
            }
            if (this.privacy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.privacy);
            }
            // For participants {1, 200}, there are 1 + 2 varint bytes plus 2 tag bytes, 5 in
            // total.
            if (this.participant != null && this.participant.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.participant.length; i++) {
                    dataSize +=
                            CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.participant[i]);
                }
                size += dataSize;
                size += 1 * this.participant.length;
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.remark);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.corpid);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.version);
            }
            // Same sum for rejecters. Each tag 104 costs one byte because it is below 128.
            if (this.rejecter != null && this.rejecter.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.rejecter.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.rejecter[i]);
                }
                size += dataSize;
                size += 1 * this.rejecter.length;
            }
            return size;
        }

        @Override
        public CalendarInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are stored so fields this class does not declare survive a
                    // reserialize.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.calendarId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.creator = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.topic = input.readString();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited. The label is merged into any existing
                    // one.
                    case 34: {
                        if (this.label == null) {
                            this.label = new CalendarLabel();
                        }
                        input.readMessage(this.label);
                        break;
                    }
                    case 40: {
                        this.startTime = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.endTime = input.readUInt32();
                        break;
                    }
                    case 56: {
                        this.remindTime = input.readUInt32();
                        break;
                    }
                    // Tag 64 is field 8 as a varint. Only CALENDAR_PUBLIC (0) or CALENDAR_PRIVATE
                    // (1) is stored. Any other value, such as 5, is read and dropped, leaving
                    // privacy unchanged.
                    case 64: {
                        int value = input.readInt32();
                        switch (value) {
                            case CALENDAR_PUBLIC:
                            case CALENDAR_PRIVATE:
                                this.privacy = value;
                                break;
                        }
                        break;
                    }
                    // Tag 72 is field 9 unpacked. The run is counted and appended after existing
                    // participants.
                    case 72: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i = this.participant == null ? 0 : this.participant.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.participant, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.participant = newArray;
                        break;
                    }
                    // Tag 74 is field 9 packed: limit, count, rewind, read, restore.
                    case 74: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.participant == null ? 0 : this.participant.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.participant, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        this.participant = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 82 is field 10, a string that replaces the remark.
                    case 82: {
                        this.remark = input.readString();
                        break;
                    }
                    // Tag 88 is field 11 as a varint.
                    case 88: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    // Tag 96 is field 12, read into a Java int.
                    case 96: {
                        this.version = input.readUInt32();
                        break;
                    }
                    // Tag 104 is field 13 unpacked, appended to the rejecter list.
                    case 104: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                        int i = this.rejecter == null ? 0 : this.rejecter.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.rejecter, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.rejecter = newArray;
                        break;
                    }
                    // Tag 106 is field 13 packed. Values are counted, then read after rewinding.
                    case 106: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.rejecter == null ? 0 : this.rejecter.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.rejecter, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        this.rejecter = newArray;
                        // Restores the enclosing limit so later CalendarInfo fields can be read.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        public static CalendarInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarInfo(), data);
        }

        public static CalendarInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CalendarInfo().mergeFrom(input);
        }
    }

    /**
     * 通用Result定义
     */
    final class Result extends ExtendableMessageNano<Result> {

        /**
         * int32 errcode = 1;
         */
        public int errcode;

        /**
         * string message = 2;
         */
        public String message;

        /**
         * Status block shared by every outer response: an int32 errcode in field 1 (tag 8) and a
         * string message in field 2 (tag 18).
         */
        private static volatile Result[] _emptyArray;

        public static Result[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Result[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Result() {
            clear();
        }

        /**
         * errcode 0 and the default message; neither is written.
         */
        public Result clear() {
            this.errcode = 0;
            this.message = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.errcode != 0) {
                // A negative errcode is written as a 10-byte varint, the protobuf rule for
                // negative int32.
                output.writeInt32(1, this.errcode);
            }
            if (!this.message.equals("")) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo. For errcode 3 this adds 2 bytes: a tag and a one-byte varint.
            if (this.errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.errcode);
            }
            if (!this.message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        @Override
        public Result mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Tag 8 overwrites errcode.
                    case 8: {
                        this.errcode = input.readInt32();
                        break;
                    }
                    // Tag 18 replaces message with the decoded UTF-8 string.
                    case 18: {
                        this.message = input.readString();
                        break;
                    }
                }
            }
        }

        public static Result parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Result(), data);
        }

        public static Result parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new Result().mergeFrom(input);
        }
    }
}
