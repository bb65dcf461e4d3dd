/*
 * Defines protocol buffer nano messages for cloud disk requests and replies, each a nested class
 * that encodes and decodes the wire format directly. Every class follows the same cycle: the
 * constructor calls clear to set defaults, writeTo emits only non-default fields in field-number
 * order and then extension and unknown data, and computeSerializedSize counts exactly those bytes.
 * mergeFrom dispatches on each wire tag: it overwrites scalars, appends repeated elements and
 * keeps unrecognized tags through storeUnknownField. FileNode, FileResponse, OperationRequest and
 * SyncBlock from DriveProtos are embedded as length-delimited messages.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Acts only as a container for the message classes and one constant, searchExtension. That
 * constant attaches a SearchOptions message to a DriveProtos.FileNode under wire tag 8002, which
 * under the standard tag layout (field number shifted left three bits, or'd with wire type) is
 * field 1000 with wire type 2, length-delimited.
 */
public interface CloudDiskLoadProgressProto {
	// 11 is the message field type
	public static final Extension<DriveProtos.FileNode, CloudDiskLoadProgressProto.SearchOptions> searchExtension = Extension.createMessageTyped(11, CloudDiskLoadProgressProto.SearchOptions.class, 8002);

	/**
	 * Carries a string in field 1 and a run of FileNode messages in field 2.
	 */
	public static final class ChangeListResult extends ExtendableMessageNano<CloudDiskLoadProgressProto.ChangeListResult> {
		/**
		 * Must stay non-null, because writeTo and computeSerializedSize call equals on it; clear
		 * sets it to the empty string.
		 */
		public String parentobjectid;
		/**
		 * A null or empty array writes nothing, so a decoded copy always comes back as an empty
		 * array rather than null.
		 */
		public DriveProtos.FileNode[] files;

		public ChangeListResult() {
			// Puts every field at its default, so a new instance encodes none of its own fields.
			this.clear();
		}

		/**
		 * Returns this so calls can be chained; cachedSize of -1 marks the size as not yet
		 * computed, so the next size query recomputes it.
		 */
		public CloudDiskLoadProgressProto.ChangeListResult clear() {
			this.parentobjectid = "";
			this.files = DriveProtos.FileNode.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// The empty string is the default and is left off the wire; a reader gets "" back from
			// clear, so an empty value and an absent one cannot be told apart.
			if(!this.parentobjectid.equals("")) {
				output.writeString(1, this.parentobjectid);
			}

			// Each non-null element becomes its own field-2 record in array order; null slots are
			// skipped, so an array of 3 with one null decodes as 2 files.
			if(this.files != null && this.files.length > 0) {
				for(int i = 0; i < this.files.length; ++i) {
					DriveProtos.FileNode file = this.files[i];
					if(file != null) {
						output.writeMessage(2, file);
					}
				}
			}
			// Writes extension values and kept unknown fields after the known ones, so fields this
			// class does not model survive a read-then-write.
			super.writeTo(output);
		}

		/**
		 * Must follow the same skip rules as writeTo, since the encoded buffer is sized from this
		 * count and a mismatch leaves it too short or too long.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(!this.parentobjectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.parentobjectid);
			}

			if(this.files != null && this.files.length > 0) {
				for(int i = 0; i < this.files.length; ++i) {
					DriveProtos.FileNode file = this.files[i];
					if(file != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2, file);
					}
				}
			}
			return size;
		}

		/**
		 * Reads tags until end of input (tag 0) or an end-group tag. Calling it on a message that
		 * already has files appends to them rather than replacing them, while the string field is
		 * overwritten.
		 */
		public CloudDiskLoadProgressProto.ChangeListResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				// Tag 10 is field 1 with wire type 2: (1 << 3) | 2.
				case 10:
					this.parentobjectid = input.readString();
					break;
				case 18:
					// Counts how many consecutive field-2 records follow, starting with the one
					// whose tag was just read, then rewinds, so the array grows once for the whole
					// run.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int count = this.files == null?0:this.files.length;
					// With 2 files already held and a run of 3, newFiles has 5 slots; slots 0 and
					// 1 are copied and slots 2 to 4 are read below.
					DriveProtos.FileNode[] newFiles = new DriveProtos.FileNode[count + arrayLength];
					if(count != 0) {
						System.arraycopy(this.files, 0, newFiles, 0, count);
					}
					// Every element but the last is followed by reading the next tag, which the
					// counted run guarantees is 18; the last element's trailing tag is left for
					// the outer loop.
					for(int i = count; i < newFiles.length - 1; ++i) {
						newFiles[i] = new DriveProtos.FileNode();
						input.readMessage(newFiles[i]);
						input.readTag();
					}
					newFiles[newFiles.length - 1] = new DriveProtos.FileNode();
					input.readMessage(newFiles[newFiles.length - 1]);
					// The new array replaces files only after every element parsed, so a read that
					// throws leaves the old array in place.
					this.files = newFiles;
					break;
				default:
					// Any other tag is kept in unknownFieldData for super.writeTo to emit;
					// storeUnknownField returns false on an end-group tag, which ends this
					// message.
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		/**
		 * Merges all of data into a fresh instance; malformed or truncated bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static CloudDiskLoadProgressProto.ChangeListResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.ChangeListResult(), data);
		}
	}

	/**
	 * Holds only a run of FileResponse messages in field 1.
	 */
	public static final class FileResponseList extends ExtendableMessageNano<CloudDiskLoadProgressProto.FileResponseList> {
		public DriveProtos.FileResponse[] responses;

		public FileResponseList() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.FileResponseList clear() {
			this.responses = DriveProtos.FileResponse.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Null elements are skipped, so the count written can be less than responses.length.
			if(this.responses != null && this.responses.length > 0) {
				for(int i = 0; i < this.responses.length; ++i) {
					DriveProtos.FileResponse response = this.responses[i];
					if(response != null) {
						output.writeMessage(1, response);
					}
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(this.responses != null && this.responses.length > 0) {
				for(int i = 0; i < this.responses.length; ++i) {
					DriveProtos.FileResponse response = this.responses[i];
					if(response != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, response);
					}
				}
			}
			return size;
		}

		public CloudDiskLoadProgressProto.FileResponseList mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					// Here tag 10 is the repeated message field; tag values only have meaning
					// within the class that reads them.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int count = this.responses == null?0:this.responses.length;
					// With 0 responses held and a run of 4, the array has 4 slots and all are read
					// fresh, skipping the copy.
					DriveProtos.FileResponse[] newResponses = new DriveProtos.FileResponse[count + arrayLength];
					if(count != 0) {
						System.arraycopy(this.responses, 0, newResponses, 0, count);
					}
					// Reads the next tag after each element but the last, so the outer loop sees
					// the tag that follows the run.
					for(int i = count; i < newResponses.length - 1; ++i) {
						newResponses[i] = new DriveProtos.FileResponse();
						input.readMessage(newResponses[i]);
						input.readTag();
					}
					newResponses[newResponses.length - 1] = new DriveProtos.FileResponse();
					input.readMessage(newResponses[newResponses.length - 1]);
					this.responses = newResponses;
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		public static CloudDiskLoadProgressProto.FileResponseList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.FileResponseList(), data);
		}
	}

	/**
	 * Carries an id string (field 1), raw bytes (field 2), an int32 (field 3) and a run of
	 * FileNode messages (field 4).
	 */
	public static final class SearchRequest extends ExtendableMessageNano<CloudDiskLoadProgressProto.SearchRequest> {
		public String objectid;
		public byte[] extraData;
		public int searchType;
		public DriveProtos.FileNode[] files;

		public SearchRequest() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.SearchRequest clear() {
			this.objectid = "";
			// Compared by content in writeTo, so any zero-length array assigned here is also
			// treated as unset.
			this.extraData = WireFormatNano.EMPTY_BYTES;
			this.searchType = 0;
			this.files = DriveProtos.FileNode.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(!this.objectid.equals("")) {
				output.writeString(1, this.objectid);
			}

			// Arrays.equals compares contents, so a new byte[0] is omitted just like the shared
			// empty constant.
			if(!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.extraData);
			}

			// Zero is the default and is omitted; by protocol buffer rules a negative int32 is
			// sign-extended and takes ten bytes.
			if(this.searchType != 0) {
				output.writeInt32(3, this.searchType);
			}

			if(this.files != null && this.files.length > 0) {
				for(int i = 0; i < this.files.length; ++i) {
					DriveProtos.FileNode file = this.files[i];
					if(file != null) {
						output.writeMessage(4, file);
					}
				}
			}
			// Extensions and unknown fields follow field 4, keeping the field-number order of the
			// known fields.
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo field for field; a new field added to one must be added to the other
		 * with the same condition.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(!this.objectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
			}

			if(!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.extraData);
			}

			if(this.searchType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.searchType);
			}

			if(this.files != null && this.files.length > 0) {
				for(int i = 0; i < this.files.length; ++i) {
					DriveProtos.FileNode file = this.files[i];
					if(file != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(4, file);
					}
				}
			}
			return size;
		}

		public CloudDiskLoadProgressProto.SearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					this.objectid = input.readString();
					break;
				case 18:
					// Replaces extraData with the bytes read, rather than appending, as for every
					// singular field.
					this.extraData = input.readBytes();
					break;
				// Tag 24 is field 3 as a varint: (3 << 3) | 0.
				case 24:
					this.searchType = input.readInt32();
					break;
				case 34:
					// Tag 34 is field 4 length-delimited; the run length is counted against that
					// same tag.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
					int count = this.files == null?0:this.files.length;
					DriveProtos.FileNode[] newFiles = new DriveProtos.FileNode[count + arrayLength];
					if(count != 0) {
						System.arraycopy(this.files, 0, newFiles, 0, count);
					}
					for(int i = count; i < newFiles.length - 1; ++i) {
						newFiles[i] = new DriveProtos.FileNode();
						input.readMessage(newFiles[i]);
						input.readTag();
					}
					newFiles[newFiles.length - 1] = new DriveProtos.FileNode();
					input.readMessage(newFiles[newFiles.length - 1]);
					// Files from earlier merges stay ahead of the new ones, keeping arrival order.
					this.files = newFiles;
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		public static CloudDiskLoadProgressProto.SearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.SearchRequest(), data);
		}
	}

	/**
	 * Holds only a run of OperationRequest messages in field 1, read in counted runs like the
	 * lists above.
	 */
	public static final class OperationBatch extends ExtendableMessageNano<CloudDiskLoadProgressProto.OperationBatch> {
		public DriveProtos.OperationRequest[] operations;

		public OperationBatch() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.OperationBatch clear() {
			this.operations = DriveProtos.OperationRequest.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Null elements are skipped; an empty array writes nothing beyond extension and
			// unknown data.
			if(this.operations != null && this.operations.length > 0) {
				for(int i = 0; i < this.operations.length; ++i) {
					DriveProtos.OperationRequest operation = this.operations[i];
					if(operation != null) {
						output.writeMessage(1, operation);
					}
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(this.operations != null && this.operations.length > 0) {
				for(int i = 0; i < this.operations.length; ++i) {
					DriveProtos.OperationRequest operation = this.operations[i];
					if(operation != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, operation);
					}
				}
			}
			return size;
		}

		/**
		 * Repeated merges append operations, so merging the same bytes twice doubles the array.
		 */
		public CloudDiskLoadProgressProto.OperationBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int count = this.operations == null?0:this.operations.length;
					DriveProtos.OperationRequest[] newOperations = new DriveProtos.OperationRequest[count + arrayLength];
					if(count != 0) {
						System.arraycopy(this.operations, 0, newOperations, 0, count);
					}
					// After each element but the last, the next tag is read; it must be 10 because
					// the run was counted.
					for(int i = count; i < newOperations.length - 1; ++i) {
						newOperations[i] = new DriveProtos.OperationRequest();
						input.readMessage(newOperations[i]);
						input.readTag();
					}
					newOperations[newOperations.length - 1] = new DriveProtos.OperationRequest();
					input.readMessage(newOperations[newOperations.length - 1]);
					this.operations = newOperations;
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}
	}

	/**
	 * Carries four scalar fields and an optional nested MatchOptions message, and is the value
	 * type of searchExtension.
	 */
	public static final class SearchOptions extends ExtendableMessageNano<CloudDiskLoadProgressProto.SearchOptions> {
		public int scope;
		public byte[] extraData;
		public int pageSize;
		public int pageOffset;
		/**
		 * Null means absent; a non-null instance is written even when all its fields are default,
		 * as tag 42 plus a zero length, two bytes.
		 */
		public CloudDiskLoadProgressProto.MatchOptions matchOptions;

		public SearchOptions() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.SearchOptions clear() {
			this.scope = 0;
			this.extraData = WireFormatNano.EMPTY_BYTES;
			this.pageSize = 0;
			this.pageOffset = 0;
			// Set to null rather than a new instance so a cleared message encodes no field 5.
			this.matchOptions = null;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(this.scope != 0) {
				output.writeInt32(1, this.scope);
			}

			// A zero-length array is omitted, so empty extra data is not sent.
			if(!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.extraData);
			}

			if(this.pageSize != 0) {
				output.writeInt32(3, this.pageSize);
			}

			if(this.pageOffset != 0) {
				output.writeInt32(4, this.pageOffset);
			}

			// Nested messages are written with a length prefix taken from their own computed size.
			if(this.matchOptions != null) {
				output.writeMessage(5, this.matchOptions);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(this.scope != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.scope);
			}

			if(!Arrays.equals(this.extraData, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.extraData);
			}

			if(this.pageSize != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.pageSize);
			}

			if(this.pageOffset != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.pageOffset);
			}

			if(this.matchOptions != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(5, this.matchOptions);
			}
			return size;
		}

		/**
		 * Each case overwrites one scalar, except field 5, which merges into the existing nested
		 * message.
		 */
		public CloudDiskLoadProgressProto.SearchOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				// Tag 8 is field 1 as a varint: (1 << 3) | 0.
				case 8:
					this.scope = input.readInt32();
					break;
				case 18:
					this.extraData = input.readBytes();
					break;
				case 24:
					this.pageSize = input.readInt32();
					break;
				case 32:
					this.pageOffset = input.readInt32();
					break;
				case 42:
					// The nested message is created on first sight; a later field-5 record merges
					// into it, so its scalars and pattern bytes are overwritten by the later
					// record.
					if(this.matchOptions == null) {
						this.matchOptions = new CloudDiskLoadProgressProto.MatchOptions();
					}
					input.readMessage(this.matchOptions);
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}
	}

	/**
	 * Carries four int32 values and a byte pattern in field 5; it appears nested in SearchOptions.
	 */
	public static final class MatchOptions extends ExtendableMessageNano<CloudDiskLoadProgressProto.MatchOptions> {
		public int matchType;
		public int fuzzyType;
		public int matchLength;
		public int fuzzyLevel;
		public byte[] pattern;

		public MatchOptions() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.MatchOptions clear() {
			this.matchType = 0;
			this.fuzzyType = 0;
			this.matchLength = 0;
			this.fuzzyLevel = 0;
			// The pattern is bytes, not a string, so no character decoding is done on read or
			// write.
			this.pattern = WireFormatNano.EMPTY_BYTES;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(this.matchType != 0) {
				output.writeInt32(1, this.matchType);
			}

			if(this.fuzzyType != 0) {
				output.writeInt32(2, this.fuzzyType);
			}

			if(this.matchLength != 0) {
				output.writeInt32(3, this.matchLength);
			}

			if(this.fuzzyLevel != 0) {
				output.writeInt32(4, this.fuzzyLevel);
			}

			// An empty pattern is omitted, leaving a receiver with the empty default.
			if(!Arrays.equals(this.pattern, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(5, this.pattern);
			}
			super.writeTo(output);
		}

		/**
		 * Each zero value contributes nothing; a value of 1 in field 1 adds two bytes, one tag
		 * byte and one varint byte.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(this.matchType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.matchType);
			}

			if(this.fuzzyType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.fuzzyType);
			}

			if(this.matchLength != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.matchLength);
			}

			if(this.fuzzyLevel != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.fuzzyLevel);
			}

			if(!Arrays.equals(this.pattern, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(5, this.pattern);
			}
			return size;
		}

		/**
		 * Every field is singular, so a repeated tag simply replaces the earlier value.
		 */
		public CloudDiskLoadProgressProto.MatchOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 8:
					this.matchType = input.readInt32();
					break;
				case 16:
					this.fuzzyType = input.readInt32();
					break;
				case 24:
					this.matchLength = input.readInt32();
					break;
				case 32:
					this.fuzzyLevel = input.readInt32();
					break;
				// Tag 42 is field 5 length-delimited; the bytes read replace the whole pattern.
				case 42:
					this.pattern = input.readBytes();
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}
	}

	/**
	 * Carries three id strings (fields 1, 3, 4) and a type in field 2 encoded as uint32.
	 */
	public static final class CloudDiskRequest extends ExtendableMessageNano<CloudDiskLoadProgressProto.CloudDiskRequest> {
		public String objectid;
		/**
		 * Sent as uint32, so a negative int is written as its unsigned 32-bit value in five bytes
		 * and read back by readUInt32 as the same bit pattern.
		 */
		public int type;
		public String parentobjectid;
		public String topobjectid;

		public CloudDiskRequest() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.CloudDiskRequest clear() {
			this.objectid = "";
			this.type = 0;
			this.parentobjectid = "";
			this.topobjectid = "";
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// None of the three strings may be null, since each is checked with equals before
			// writing.
			if(!this.objectid.equals("")) {
				output.writeString(1, this.objectid);
			}

			if(this.type != 0) {
				// Uses the unsigned encoding, which must match computeUInt32Size below and
				// readUInt32 in mergeFrom.
				output.writeUInt32(2, this.type);
			}

			if(!this.parentobjectid.equals("")) {
				output.writeString(3, this.parentobjectid);
			}

			if(!this.topobjectid.equals("")) {
				output.writeString(4, this.topobjectid);
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(!this.objectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
			}

			if(this.type != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
			}

			if(!this.parentobjectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.parentobjectid);
			}

			if(!this.topobjectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, this.topobjectid);
			}
			return size;
		}

		public CloudDiskLoadProgressProto.CloudDiskRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					this.objectid = input.readString();
					break;
				// Tag 16 is field 2 as a varint: (2 << 3) | 0.
				case 16:
					this.type = input.readUInt32();
					break;
				case 26:
					this.parentobjectid = input.readString();
					break;
				case 34:
					this.topobjectid = input.readString();
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		/**
		 * Decodes all of data into a fresh request; missing fields keep the defaults from clear.
		 */
		public static CloudDiskLoadProgressProto.CloudDiskRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.CloudDiskRequest(), data);
		}
	}

	/**
	 * Carries an id string, two int32 values and a run of SyncBlock messages in field 4.
	 */
	public static final class SyncRequest extends ExtendableMessageNano<CloudDiskLoadProgressProto.SyncRequest> {
		public String objectid;
		public int opType;
		public int limit;
		public DriveProtos.SyncBlock[] blocks;

		public SyncRequest() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.SyncRequest clear() {
			this.objectid = "";
			this.opType = 0;
			this.limit = 0;
			this.blocks = DriveProtos.SyncBlock.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(!this.objectid.equals("")) {
				output.writeString(1, this.objectid);
			}

			if(this.opType != 0) {
				output.writeInt32(2, this.opType);
			}

			if(this.limit != 0) {
				output.writeInt32(3, this.limit);
			}

			// Null blocks are skipped, so the receiver sees only non-null blocks in their original
			// order.
			if(this.blocks != null && this.blocks.length > 0) {
				for(int i = 0; i < this.blocks.length; ++i) {
					DriveProtos.SyncBlock block = this.blocks[i];
					if(block != null) {
						output.writeMessage(4, block);
					}
				}
			}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(!this.objectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
			}

			if(this.opType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(2, this.opType);
			}

			if(this.limit != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
			}

			// Counts the same non-null blocks as writeTo, one message size per block.
			if(this.blocks != null && this.blocks.length > 0) {
				for(int i = 0; i < this.blocks.length; ++i) {
					DriveProtos.SyncBlock block = this.blocks[i];
					if(block != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(4, block);
					}
				}
			}
			return size;
		}

		/**
		 * Scalars overwrite, blocks append; clear must be called first to reuse an instance for a
		 * new message.
		 */
		public CloudDiskLoadProgressProto.SyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					this.objectid = input.readString();
					break;
				case 16:
					this.opType = input.readInt32();
					break;
				case 24:
					this.limit = input.readInt32();
					break;
				case 34:
					// Counts the run of field-4 records so the array grows once; a run of 1 gives
					// a loop that does nothing and a single read after it.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
					int count = this.blocks == null?0:this.blocks.length;
					DriveProtos.SyncBlock[] newBlocks = new DriveProtos.SyncBlock[count + arrayLength];
					if(count != 0) {
						System.arraycopy(this.blocks, 0, newBlocks, 0, count);
					}
					for(int i = count; i < newBlocks.length - 1; ++i) {
						newBlocks[i] = new DriveProtos.SyncBlock();
						input.readMessage(newBlocks[i]);
						input.readTag();
					}
					newBlocks[newBlocks.length - 1] = new DriveProtos.SyncBlock();
					input.readMessage(newBlocks[newBlocks.length - 1]);
					// Blocks are swapped in only after the whole run parsed.
					this.blocks = newBlocks;
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		public static CloudDiskLoadProgressProto.SyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.SyncRequest(), data);
		}
	}

	/**
	 * A change list sent to the cloud disk. Its fields travel as unknown fields, kept as they were read.
	 */
	public static final class ChangeListRequest extends ExtendableMessageNano<CloudDiskLoadProgressProto.ChangeListRequest> {
		/** The changes to make, in order (field 1). */
		public DriveProtos.OperationRequest[] operations;

		public ChangeListRequest() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.ChangeListRequest clear() {
			this.operations = DriveProtos.OperationRequest.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// No length check is needed; an empty array makes the loop do nothing.
			if(this.operations != null) {
				for(DriveProtos.OperationRequest operation : this.operations) {
					if(operation != null) {
						output.writeMessage(1, operation);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Counts only non-null operations, matching writeTo.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(this.operations != null) {
				for(DriveProtos.OperationRequest operation : this.operations) {
					if(operation != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, operation);
					}
				}
			}
			return size;
		}

		/**
		 * Reads each field-1 record on its own instead of counting a run, appending it by copying
		 * the array one slot larger.
		 */
		public CloudDiskLoadProgressProto.ChangeListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					DriveProtos.OperationRequest operation = new DriveProtos.OperationRequest();
					input.readMessage(operation);
					// Needs operations to be non-null, as clear leaves it; with 2 held, copyOf
					// returns 3 slots whose last is null until the next line fills it.
					DriveProtos.OperationRequest[] newOperations = Arrays.copyOf(this.operations, this.operations.length + 1);
					newOperations[this.operations.length] = operation;
					this.operations = newOperations;
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		public static CloudDiskLoadProgressProto.ChangeListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.ChangeListRequest(), data);
		}
	}

	/**
	 * The reply to a comment operation. Its fields travel as unknown fields, kept as they were read.
	 */
	public static final class CommentResult extends ExtendableMessageNano<CloudDiskLoadProgressProto.CommentResult> {

		/**
		 * Has no fields of its own and no writeTo override, so the inherited writeTo writes back
		 * exactly the unknown and extension data it kept.
		 */
		public CommentResult() {
			this.clear();
		}

		/**
		 * Only the kept unknown data and the cached size need resetting.
		 */
		public CloudDiskLoadProgressProto.CommentResult clear() {
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Returns at end of input (tag 0) or when storeUnknownField meets an end-group tag; every
		 * other tag is kept.
		 */
		public CloudDiskLoadProgressProto.CommentResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
				int tag = input.readTag();
				if(tag == 0 || !this.storeUnknownField(input, tag)) {
					return this;
				}
			}
		}

		/**
		 * Any well-formed bytes parse, since every field lands in the unknown data.
		 */
		public static CloudDiskLoadProgressProto.CommentResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.CommentResult(), data);
		}
	}

	/**
	 * The entries that object ids map to. Its fields travel as unknown fields, kept as they were read.
	 */
	public static final class EntryBatch extends ExtendableMessageNano<CloudDiskLoadProgressProto.EntryBatch> {

		/**
		 * Like CommentResult, it declares no fields, and the inherited writeTo re-emits only the
		 * data kept from parsing.
		 */
		public EntryBatch() {
			this.clear();
		}

		/**
		 * Drops kept unknown data and forgets the cached size.
		 */
		public CloudDiskLoadProgressProto.EntryBatch clear() {
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Keeps every tag until end of input or an end-group tag, so re-encoding reproduces the
		 * fields it was given.
		 */
		public CloudDiskLoadProgressProto.EntryBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
			while(true) {
				int tag = input.readTag();
				if(tag == 0 || !this.storeUnknownField(input, tag)) {
					return this;
				}
			}
		}

		/**
		 * Returns a fresh batch holding all fields of data as unknown data.
		 */
		public static CloudDiskLoadProgressProto.EntryBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.EntryBatch(), data);
		}
	}

	/**
	 * The reply to a keyword search: the object searched (field 1), the keyword as UTF-8 bytes
	 * (field 2) and the matching FileNode messages (field 3).
	 */
	public static final class SearchResult extends ExtendableMessageNano<CloudDiskLoadProgressProto.SearchResult> {
		/**
		 * Must stay non-null, since writeTo calls equals on it.
		 */
		public String objectid;
		/**
		 * Kept as raw bytes; no character decoding is done here.
		 */
		public byte[] keyword;
		/**
		 * Grows by one slot per field-3 record during mergeFrom and must be non-null before a
		 * merge.
		 */
		public DriveProtos.FileNode[] files;

		public SearchResult() {
			this.clear();
		}

		public CloudDiskLoadProgressProto.SearchResult clear() {
			this.objectid = "";
			this.keyword = WireFormatNano.EMPTY_BYTES;
			this.files = DriveProtos.FileNode.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if(!this.objectid.equals("")) {
				output.writeString(1, this.objectid);
			}
			// An empty keyword is omitted, content-compared like the other byte fields.
			if(!Arrays.equals(this.keyword, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.keyword);
			}
			// Null elements are skipped, so the receiver gets only the non-null files.
			if(this.files != null) {
				for(DriveProtos.FileNode file : this.files) {
					if(file != null) {
						output.writeMessage(3, file);
					}
				}
			}
			super.writeTo(output);
		}

		/**
		 * Follows the same three conditions as writeTo, so the computed size equals the bytes
		 * written.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if(!this.objectid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.objectid);
			}
			if(!Arrays.equals(this.keyword, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.keyword);
			}
			if(this.files != null) {
				for(DriveProtos.FileNode file : this.files) {
					if(file != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(3, file);
					}
				}
			}
			return size;
		}

		/**
		 * Singular fields 1 and 2 are overwritten; field 3 records are appended one at a time.
		 */
		public CloudDiskLoadProgressProto.SearchResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
			loop:
			while(true) {
				int tag = input.readTag();
				switch(tag) {
				case 0:
					break loop;
				case 10:
					this.objectid = input.readString();
					break;
				case 18:
					this.keyword = input.readBytes();
					break;
				// Tag 26 is field 3 length-delimited: (3 << 3) | 2.
				case 26:
					DriveProtos.FileNode file = new DriveProtos.FileNode();
					input.readMessage(file);
					// With 3 files held, copyOf yields 4 slots and the new file goes to index 3.
					DriveProtos.FileNode[] newFiles = Arrays.copyOf(this.files, this.files.length + 1);
					newFiles[this.files.length] = file;
					this.files = newFiles;
					break;
				default:
					if(!this.storeUnknownField(input, tag)) {
						break loop;
					}
				}
			}
			return this;
		}

		/**
		 * Merges all of data into a fresh result, raising InvalidProtocolBufferNanoException on
		 * malformed input.
		 */
		public static CloudDiskLoadProgressProto.SearchResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CloudDiskLoadProgressProto.SearchResult(), data);
		}
	}
}
