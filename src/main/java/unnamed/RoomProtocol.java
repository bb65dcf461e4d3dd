/*
 * Defines a set of protocol buffer messages for rooms, members, calls, notices and contacts, each
 * carrying its own protobuf nano encode and decode code. Every class follows one pattern: the
 * constructor runs clear() to set defaults, writeTo() and computeSerializedSize() visit the same
 * fields in field-number order and skip any field still at its default, and readFields() loops
 * over wire tags until the input ends. Parsing enters through parseFrom(), which passes a new
 * instance to MessageNano.mergeFrom, which in turn calls mergeFrom() and so readFields(). Messages
 * nest: RoomEvent holds CallRecord, RoomInfo and Notice; RoomInfo and RoomMembers hold MemberInfo
 * arrays; RoomStatus holds RoomDetail; ContactSync holds RawPayload. Sizes are cached in
 * cachedSize, and a nested message's length prefix is written from that cache, so the size pass
 * must run before writing, as MessageNano.toByteArray does.
 */
package unnamed;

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
 * Classes nested in an interface are implicitly public and static, so each message is used as
 * RoomProtocol.RawPayload and so on, and no instance of RoomProtocol is ever needed.
 */
public interface  RoomProtocol {
    /**
     * Two opaque byte fields: key at field 1 and value at field 2. It is the nested payload at
     * field 10 of ContactSync.
     */
    final class RawPayload extends ExtendableMessageNano<RawPayload> {

        /**
         * Field 1. A zero-length array counts as unset and is not written, so an empty key and an
         * absent key parse back the same way.
         */
        public byte[] keyBytes;
        public byte[] valueBytes;

        public RawPayload() {
            // Running clear() here means byte fields start as the shared empty array instead of
            // Java's null.
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. Setting cachedSize to
         * -1 marks the serialized size as not yet computed, so the next getSerializedSize()
         * recomputes it. Nulling unknownFieldData drops any unknown fields kept from an earlier
         * parse.
         */
        public RawPayload clear() {
            keyBytes = WireFormatNano.EMPTY_BYTES;
            valueBytes = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.keyBytes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.keyBytes);
            }
            if (!Arrays.equals(this.valueBytes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.valueBytes);
            }
            // Writes back the unknown fields that storeUnknownField kept during parsing, after the
            // known ones, so a parse followed by a re-serialize does not lose them.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the size of the kept unknown fields so the total matches what writeTo
            // emits. Each check below mirrors one in writeTo; if the two ever disagree, a parent
            // writing this message emits a length prefix that does not match the bytes that
            // follow.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.keyBytes, WireFormatNano.EMPTY_BYTES)) {
                // Worked example: a 3-byte key costs one tag byte, one length byte and 3 data
                // bytes, so 5 in all.
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.keyBytes);
            }
            if (!Arrays.equals(this.valueBytes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.valueBytes);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Merges into this instance: fields absent from the input keep their current values.
            // parseFrom avoids leftovers by always starting from a new object.
            return readFields(input);
        }

        public RawPayload readFields(
                CodedInputByteBufferNano input) throws IOException {
            // Reads one tag at a time until the input ends. A tag is the field number shifted left
            // three bits plus the wire type, so 10 is field 1 and 18 is field 2, both
            // length-delimited (wire type 2).
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer, which ends this message.
                    case 0:
                        return this;
                    // Unknown tags are stored in unknownFieldData for re-emission.
                    // storeUnknownField returns false when the field cannot be skipped, such as an
                    // end-group tag, and parsing stops there. A field 1 sent as a varint arrives
                    // as tag 8, not 10, so it lands here too. Placing the default label first does
                    // not change which case matches.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // If field 1 occurs twice in the input, the later value overwrites the
                        // earlier one.
                        this.keyBytes = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.valueBytes = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static RawPayload parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a whole byte array into a new message. Malformed input raises
            // InvalidProtocolBufferNanoException instead of returning a partial object.
            return MessageNano.mergeFrom(new RawPayload(), data);
        }

    }

    /**
     * Carries a contact name and label as raw bytes, a repeated list of strings at field 3 and an
     * int32 at field 4. The same four fields reappear in ContactSync as fields 3 to 6, two numbers
     * higher.
     */
    final class ContactLookup extends ExtendableMessageNano<ContactLookup> {

        public byte[] contactName;
        public byte[] numberLabel;
        /**
         * Repeated field 3. Each non-null entry is written as its own tag-and-string record, and
         * null entries are skipped.
         */
        public String[] numberList;
        /**
         * Encoded as int32, so a negative value takes a ten-byte varint on the wire because the
         * sign is extended to 64 bits.
         */
        public int waitTime;

        public ContactLookup() {
            clear();
        }

        public ContactLookup clear() {
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            // Starts as the library's shared empty string array. readFields never writes into an
            // existing array but builds a new one, so the shared instance stays empty.
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            waitTime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.contactName);
            }
            if (!Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.numberLabel);
            }
            // Null entries are skipped both here and in computeSerializedSize, which keeps the
            // written bytes and the computed size in step.
            if (this.numberList != null && this.numberList.length > 0) {
                for (int i = 0; i < this.numberList.length; i++) {
                    String element = this.numberList[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            // Zero is the default and is omitted. A reader that sees no field 4 leaves waitTime at
            // 0, so zero still round-trips.
            if (this.waitTime != 0) {
                output.writeInt32(4, this.waitTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.contactName);
            }
            if (!Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.numberLabel);
            }
            if (this.numberList != null && this.numberList.length > 0) {
                // Sizes the strings without tags first, then adds one tag byte per non-null
                // element, because tag 26 fits in a single byte. Example: {"123", null, "45"}
                // gives dataSize (1+3)+(1+2)=7 and dataCount 2, so 9 bytes.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.numberList.length; i++) {
                    String element = this.numberList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.waitTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.waitTime);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public ContactLookup readFields(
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
                        this.contactName = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.numberLabel = input.readBytes();
                        break;
                    }
                    case 26: {
                        // getRepeatedFieldArrayLength counts this entry plus any directly
                        // following entries with the same tag, then rewinds the input to just
                        // after the first tag so the loop below reads them. Entries separated by a
                        // different tag are counted in separate passes through this case.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Existing entries are kept and new ones are appended, so merging extends
                        // the list rather than replacing it. Example: a list of 2 followed by
                        // three consecutive tag-26 records gives a new array of 5, with slots 2 to
                        // 4 filled here.
                        int i = this.numberList == null ? 0 : this.numberList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.numberList, 0, newArray, 0, i);
                        }
                        // Every pass except the last reads a string and then consumes the next
                        // tag, which the count above found to be another 26. The last string is
                        // read without a tag, so the outer loop's readTag picks up whatever
                        // follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.numberList = newArray;
                        break;
                    }
                    case 32: {
                        this.waitTime = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static ContactLookup parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // A new instance is used on each call, so nothing carries over between parses. Merging
            // into an existing object goes through mergeFrom instead.
            return MessageNano.mergeFrom(new ContactLookup(), data);
        }

    }

    /**
     * One room member: uint64 vid and inviteVid, uint32 status and reason, an int32 memberId, a
     * phone string, a uint32 role, raw bytes, an area code and an int32 flag. Arrays of it form
     * RoomMembers field 3 and RoomInfo field 4.
     */
    final class MemberInfo extends ExtendableMessageNano<MemberInfo> {
        /**
         * Stored in a signed long but encoded as uint64. Values at or above 2^63 read back as
         * negative longs and are written back with the same bits.
         */
        public long vid;

        public long inviteVid;

        /**
         * A uint32 held in a signed int: wire values above Integer.MAX_VALUE show up negative in
         * Java, and a negative int is written as a five-byte unsigned varint.
         */
        public int status;

        public int reason;

        /**
         * Defaults to -1, not 0, and -1 is the value left off the wire. So 0 is a real value that
         * gets written: memberId 0 gives tag 40 plus one zero byte, 2 bytes, while a message with
         * no field 5 parses back to -1.
         */
        public int memberId;

        public String phone;

        public int role;

        /**
         * Field 8, length-delimited. A zero-length array is treated as unset.
         */
        public byte[] extraBytes;

        public String areacode;

        /**
         * Signed int32, unlike the uint32 fields before it, so a negative flag costs a ten-byte
         * varint rather than five.
         */
        public int extraFlag;

        public MemberInfo() {
            clear();
        }

        public MemberInfo clear() {
            vid = 0L;
            inviteVid = 0L;
            status = 0;
            reason = 0;
            // -1 is the sentinel that writeTo and computeSerializedSize test against. Changing
            // this default means changing both of those checks to match.
            memberId = -1;
            phone = "";
            role = 0;
            extraBytes = WireFormatNano.EMPTY_BYTES;
            areacode = "";
            extraFlag = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.inviteVid != 0L) {
                output.writeUInt64(2, this.inviteVid);
            }
            if (this.status != 0) {
                output.writeUInt32(3, this.status);
            }
            if (this.reason != 0) {
                output.writeUInt32(4, this.reason);
            }
            // The test is against -1 to match clear(). Other negative values are written, each
            // taking 10 bytes plus the tag, because int32 encoding sign-extends them.
            if (this.memberId != -1) {
                output.writeInt32(5, this.memberId);
            }
            // Empty strings are omitted, so after parsing an empty phone and an absent field 6
            // cannot be told apart.
            if (!this.phone.equals("")) {
                output.writeString(6, this.phone);
            }
            if (this.role != 0) {
                output.writeUInt32(7, this.role);
            }
            if (!Arrays.equals(this.extraBytes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.extraBytes);
            }
            if (!this.areacode.equals("")) {
                output.writeString(9, this.areacode);
            }
            if (this.extraFlag != 0) {
                output.writeInt32(10, this.extraFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: vid 300 needs a two-byte varint plus one tag byte, so 3 bytes; vid 0 adds
            // nothing.
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.inviteVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.inviteVid);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.status);
            }
            if (this.reason != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.reason);
            }
            // Uses the same -1 test as writeTo. memberId -2 would add 11 bytes: one tag byte plus
            // a ten-byte sign-extended varint.
            if (this.memberId != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.memberId);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.phone);
            }
            if (this.role != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.role);
            }
            if (!Arrays.equals(this.extraBytes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.extraBytes);
            }
            if (!this.areacode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.areacode);
            }
            if (this.extraFlag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.extraFlag);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public MemberInfo readFields(
                CodedInputByteBufferNano input) throws IOException {
            // Tags 8 to 40 are varint fields 1 to 5. Tag 50 is field 6 length-delimited, 56 is
            // field 7 varint, 66 and 74 are fields 8 and 9 length-delimited, and 80 is field 10
            // varint; each is field number times 8 plus wire type.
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
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.inviteVid = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.status = input.readUInt32();
                        break;
                    }
                    case 32: {
                        this.reason = input.readUInt32();
                        break;
                    }
                    case 40: {
                        // A negative memberId arrives as a ten-byte varint, and readInt32 keeps
                        // the low 32 bits, which restores the original value.
                        this.memberId = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.phone = input.readString();
                        break;
                    }
                    case 56: {
                        this.role = input.readUInt32();
                        break;
                    }
                    case 66: {
                        this.extraBytes = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.areacode = input.readString();
                        break;
                    }
                    case 80: {
                        this.extraFlag = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static MemberInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MemberInfo(), data);
        }

        /**
         * Shared zero-length array handed out by emptyArray() as the default member list in
         * RoomMembers and RoomInfo. volatile makes the instance published under the lock visible
         * to threads that read it without locking.
         */
        private static volatile MemberInfo[] emptyArrayCache;

        /**
         * Creates the shared empty array lazily with double-checked locking on the library's
         * LAZY_INIT_LOCK. The unlocked check skips the lock once the array is set, and the locked
         * check stops two threads from each creating one. Sharing causes no interference because a
         * zero-length array cannot hold elements.
         */
        public static MemberInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new MemberInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }
    }

    /**
     * A member list for a room: a uint32 count, a uint64 roomkey, repeated MemberInfo at field 3,
     * a group id string and a uint64 timestamp. memberCount is its own field and is never checked
     * against members.length in this class.
     */
    final class RoomMembers extends ExtendableMessageNano<RoomMembers> {
        public int memberCount;
        public long roomkey;
        /**
         * Repeated field 3. Starts as the shared array from MemberInfo.emptyArray(); parsing
         * replaces it with a new array rather than filling the shared one.
         */
        public MemberInfo[] members;
        public String groupId;
        public long timestamp;

        public RoomMembers() {
            clear();
        }

        public RoomMembers clear() {
            memberCount = 0;
            roomkey = 0L;
            members = MemberInfo.emptyArray();
            groupId = "";
            timestamp = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.memberCount != 0) {
                output.writeUInt32(1, this.memberCount);
            }
            if (this.roomkey != 0L) {
                output.writeUInt64(2, this.roomkey);
            }
            // Each non-null member is written as its own length-delimited record. writeMessage
            // takes the length prefix from the member's cached size, which the size pass fills in.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    MemberInfo element = this.members[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!this.groupId.equals("")) {
                output.writeString(4, this.groupId);
            }
            if (this.timestamp != 0L) {
                output.writeUInt64(5, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.memberCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.memberCount);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
            }
            // Adds tag, length varint and body size for each member, and computeMessageSize also
            // refreshes each member's cachedSize for writeTo to use later. Example: a member whose
            // body is 5 bytes adds 1 + 1 + 5 = 7.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    MemberInfo element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.groupId);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.timestamp);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomMembers readFields(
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
                        this.memberCount = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2. A run of consecutive member records is
                    // read into one enlarged array, and members parsed earlier into this object
                    // stay ahead of the new ones.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.members == null ? 0 : this.members.length;
                        MemberInfo[] newArray = new MemberInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each slot gets a new MemberInfo, so its defaults (memberId -1 among
                            // them) apply to any field the record leaves out. readMessage reads
                            // the length prefix and limits parsing of that member to that many
                            // bytes.
                            newArray[i] = new MemberInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last record in the run is read without consuming the following tag,
                        // which is left for the outer loop.
                        newArray[i] = new MemberInfo();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    case 34: {
                        this.groupId = input.readString();
                        break;
                    }
                    case 40: {
                        this.timestamp = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static RoomMembers parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomMembers(), data);
        }

    }

    /**
     * Wraps a uint32 subtype with up to three optional nested messages: a CallRecord at field 2, a
     * RoomInfo at field 3 and a Notice at field 4. Nothing here limits how many of them are set at
     * once, and any that are null are left off the wire.
     */
    final class RoomEvent extends ExtendableMessageNano<RoomEvent> {


        public int subtype;
        public CallRecord callRecord;
        public RoomInfo detail;
        public Notice notice;

        public RoomEvent() {
            clear();
        }

        public RoomEvent clear() {
            subtype = 0;
            // Nested messages default to null rather than empty instances, so writeTo can tell
            // absent from present-but-empty. An empty non-null Notice is still written as tag 34
            // followed by length 0, 2 bytes.
            callRecord = null;
            detail = null;
            notice = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.subtype != 0) {
                output.writeUInt32(1, this.subtype);
            }
            if (this.callRecord != null) {
                output.writeMessage(2, this.callRecord);
            }
            if (this.detail != null) {
                output.writeMessage(3, this.detail);
            }
            if (this.notice != null) {
                output.writeMessage(4, this.notice);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.subtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.subtype);
            }
            if (this.callRecord != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.callRecord);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.detail);
            }
            if (this.notice != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, this.notice);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomEvent readFields(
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
                        this.subtype = input.readUInt32();
                        break;
                    }
                    // When field 2 occurs more than once, the existing CallRecord is reused, so
                    // the later record's fields overwrite the earlier values one by one while
                    // fields it leaves out keep what the first record set.
                    case 18: {
                        if (this.callRecord == null) {
                            this.callRecord = new CallRecord();
                        }
                        input.readMessage(this.callRecord);
                        break;
                    }
                    // Merges the same way for RoomInfo: a second field-3 record appends its
                    // members after those read from the first, because RoomInfo's member reader
                    // extends its array.
                    case 26: {
                        if (this.detail == null) {
                            this.detail = new RoomInfo();
                        }
                        input.readMessage(this.detail);
                        break;
                    }
                    case 34: {
                        if (this.notice == null) {
                            this.notice = new Notice();
                        }
                        input.readMessage(this.notice);
                        break;
                    }
                }
            }
        }

        public static RoomEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomEvent(), data);
        }
    }

    /**
     * Three strings and a uint32 level, used as field 4 of RoomEvent. Empty strings and a zero
     * level are all treated as unset.
     */
    final class Notice extends ExtendableMessageNano<Notice> {
        public String title;
        public String description;
        public String footer;
        public int level;

        public Notice() {
            clear();
        }

        public Notice clear() {
            title = "";
            description = "";
            footer = "";
            level = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each string follows the empty-means-absent rule, so the encoding of a Notice with
            // every field empty is zero bytes plus any kept unknown fields.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.description.equals("")) {
                output.writeString(2, this.description);
            }
            if (!this.footer.equals("")) {
                output.writeString(3, this.footer);
            }
            if (this.level != 0) {
                output.writeUInt32(4, this.level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.description);
            }
            if (!this.footer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.footer);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.level);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public Notice readFields(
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
                    // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings; 32 is
                    // field 4 as a varint.
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.description = input.readString();
                        break;
                    }
                    case 26: {
                        this.footer = input.readString();
                        break;
                    }
                    case 32: {
                        this.level = input.readUInt32();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Room details: a group id, a uint32 count, a uint64 roomkey, repeated MemberInfo at field 4,
     * uint64 start and end times, a uint32 calltype, opaque appinfo bytes and a uint64 storeid. It
     * is the field-3 message of RoomEvent.
     */
    final class RoomInfo extends ExtendableMessageNano<RoomInfo> {

        public String groupId;
        public int count;
        public long roomkey;
        public MemberInfo[] members;
        public long startTime;
        public long endTime;
        public int calltype;
        public byte[] appinfo;
        public long storeid;

        public RoomInfo() {
            clear();
        }

        public RoomInfo clear() {
            groupId = "";
            count = 0;
            roomkey = 0L;
            // Uses MemberInfo's cached empty array rather than a new one per instance.
            members = MemberInfo.emptyArray();
            startTime = 0L;
            endTime = 0L;
            calltype = 0;
            appinfo = WireFormatNano.EMPTY_BYTES;
            storeid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.count != 0) {
                output.writeUInt32(2, this.count);
            }
            if (this.roomkey != 0L) {
                output.writeUInt64(3, this.roomkey);
            }
            // Writes each non-null member under field 4; this check and the loop in
            // computeSerializedSize must skip the same entries or the parent's length prefix is
            // wrong.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    MemberInfo element = this.members[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.startTime != 0L) {
                output.writeUInt64(5, this.startTime);
            }
            if (this.endTime != 0L) {
                output.writeUInt64(6, this.endTime);
            }
            if (this.calltype != 0) {
                output.writeUInt32(7, this.calltype);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.appinfo);
            }
            if (this.storeid != 0L) {
                output.writeUInt64(9, this.storeid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomkey);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    MemberInfo element = this.members[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (this.startTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.startTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.endTime);
            }
            if (this.calltype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.calltype);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.appinfo);
            }
            if (this.storeid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.storeid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomInfo readFields(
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
                        this.groupId = input.readString();
                        break;
                    }
                    case 16: {
                        this.count = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited. Works like RoomMembers field 3, but the
                    // tag handed to getRepeatedFieldArrayLength must be 34 to match this case; any
                    // other value would miscount the run.
                    case 34: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = this.members == null ? 0 : this.members.length;
                        MemberInfo[] newArray = new MemberInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        // Example: with no earlier members and a run of 2, the loop reads slot 0
                        // and its following tag, then slot 1 is read below without a tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MemberInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new MemberInfo();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    case 40: {
                        this.startTime = input.readUInt64();
                        break;
                    }
                    case 48: {
                        this.endTime = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.calltype = input.readUInt32();
                        break;
                    }
                    // Tag 66 is field 8 with wire type 2; the bytes are kept as read, with no
                    // further decoding here.
                    case 66: {
                        this.appinfo = input.readBytes();
                        break;
                    }
                    case 72: {
                        this.storeid = input.readUInt64();
                        break;
                    }
                }
            }
        }

    }

    /**
     * A flat call record of thirteen fields: four uint64 values (beginTime, duration, startTime,
     * endTime), a uint32 reason code, four strings, a uint32 count, a uint64 roomkey, opaque
     * appinfo bytes and a uint64 storeid. It is the field-2 message of RoomEvent.
     */
    final class CallRecord extends ExtendableMessageNano<CallRecord> {

        public long beginTime;
        public long duration;
        public long startTime;
        public long endTime;
        public int reasonCode;
        public String nameA;
        public String nameB;
        public String nameC;
        public String nameD;
        public int count;
        public long roomkey;
        public byte[] appinfo;
        public long storeid;

        public CallRecord() {
            clear();
        }

        public CallRecord clear() {
            beginTime = 0L;
            duration = 0L;
            startTime = 0L;
            endTime = 0L;
            reasonCode = 0;
            nameA = "";
            nameB = "";
            nameC = "";
            nameD = "";
            count = 0;
            roomkey = 0L;
            appinfo = WireFormatNano.EMPTY_BYTES;
            storeid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in number order 1 to 13. readFields accepts them in any order because
            // it switches on each tag.
            if (this.beginTime != 0L) {
                output.writeUInt64(1, this.beginTime);
            }
            if (this.duration != 0L) {
                output.writeUInt64(2, this.duration);
            }
            if (this.startTime != 0L) {
                output.writeUInt64(3, this.startTime);
            }
            if (this.endTime != 0L) {
                output.writeUInt64(4, this.endTime);
            }
            if (this.reasonCode != 0) {
                output.writeUInt32(5, this.reasonCode);
            }
            if (!this.nameA.equals("")) {
                output.writeString(6, this.nameA);
            }
            if (!this.nameB.equals("")) {
                output.writeString(7, this.nameB);
            }
            if (!this.nameC.equals("")) {
                output.writeString(8, this.nameC);
            }
            if (!this.nameD.equals("")) {
                output.writeString(9, this.nameD);
            }
            if (this.count != 0) {
                output.writeUInt32(10, this.count);
            }
            if (this.roomkey != 0L) {
                output.writeUInt64(11, this.roomkey);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.appinfo);
            }
            if (this.storeid != 0L) {
                output.writeUInt64(13, this.storeid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a beginTime of 2^35 has 36 significant bits, so it needs a 6-byte varint at
            // 7 bits per byte, plus one tag byte, 7 in total.
            if (this.beginTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.beginTime);
            }
            if (this.duration != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.duration);
            }
            if (this.startTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.startTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.endTime);
            }
            if (this.reasonCode != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.reasonCode);
            }
            if (!this.nameA.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nameA);
            }
            if (!this.nameB.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.nameB);
            }
            if (!this.nameC.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.nameC);
            }
            if (!this.nameD.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.nameD);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.count);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.roomkey);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.appinfo);
            }
            if (this.storeid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.storeid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public CallRecord readFields(
                CodedInputByteBufferNano input) throws IOException {
            // Tags 8 to 40 are varint fields 1 to 5, 50 to 74 are string fields 6 to 9, 80 and 88
            // are varint fields 10 and 11, 98 is field 12 length-delimited and 104 is field 13
            // varint.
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
                        this.beginTime = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.duration = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.startTime = input.readUInt64();
                        break;
                    }
                    case 32: {
                        this.endTime = input.readUInt64();
                        break;
                    }
                    case 40: {
                        this.reasonCode = input.readUInt32();
                        break;
                    }
                    case 50: {
                        this.nameA = input.readString();
                        break;
                    }
                    case 58: {
                        this.nameB = input.readString();
                        break;
                    }
                    case 66: {
                        this.nameC = input.readString();
                        break;
                    }
                    case 74: {
                        this.nameD = input.readString();
                        break;
                    }
                    case 80: {
                        this.count = input.readUInt32();
                        break;
                    }
                    case 88: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    // 98 = 12 * 8 + 2. Field numbers up to 15 keep the tag to one byte, which also
                    // holds for 104 below.
                    case 98: {
                        this.appinfo = input.readBytes();
                        break;
                    }
                    case 104: {
                        this.storeid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static CallRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CallRecord(), data);
        }

    }

    /**
     * Three numbers: a uint32 count, a uint64 roomkey and a signed int64 sequence.
     */
    final class RoomCounter extends ExtendableMessageNano<RoomCounter> {

        public int count;
        public long roomkey;
        /**
         * int64 and uint64 use the same varint bytes, so the signed type only changes how the
         * value reads back; a negative sequence is written as a ten-byte varint.
         */
        public long sequence;

        public RoomCounter() {
            clear();
        }

        public RoomCounter clear() {
            count = 0;
            roomkey = 0L;
            sequence = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.count != 0) {
                output.writeUInt32(1, this.count);
            }
            if (this.roomkey != 0L) {
                output.writeUInt64(2, this.roomkey);
            }
            if (this.sequence != 0L) {
                output.writeInt64(3, this.sequence);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.count);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
            }
            // Example: sequence -1 adds 1 tag byte plus 10 varint bytes, 11 in all.
            if (this.sequence != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sequence);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomCounter readFields(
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
                        this.count = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.sequence = input.readInt64();
                        break;
                    }
                }
            }
        }

    }

    /**
     * A uint32 count, a uint64 roomkey, a signed int32 state and an optional nested RoomDetail at
     * field 4.
     */
    final class RoomStatus extends ExtendableMessageNano<RoomStatus> {

        public int count;

        public long roomkey;

        /**
         * int32, so a negative state costs a ten-byte varint. This differs from count, which is
         * uint32 and tops out at five bytes.
         */
        public int state;

        public RoomDetail detail;

        public RoomStatus() {
            clear();
        }

        public RoomStatus clear() {
            count = 0;
            roomkey = 0L;
            state = 0;
            // null means no field 4 is written; a non-null but empty RoomDetail is still written
            // as tag plus zero length.
            detail = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.count != 0) {
                output.writeUInt32(1, this.count);
            }
            if (this.roomkey != 0L) {
                output.writeUInt64(2, this.roomkey);
            }
            if (this.state != 0) {
                output.writeInt32(3, this.state);
            }
            if (this.detail != null) {
                output.writeMessage(4, this.detail);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.count);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.state);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.detail);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomStatus readFields(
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
                        this.count = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    case 24: {
                        this.state = input.readInt32();
                        break;
                    }
                    // A second field-4 record merges into the existing RoomDetail rather than
                    // replacing it, so strings it leaves out keep their earlier values.
                    case 34: {
                        if (this.detail == null) {
                            this.detail = new RoomDetail();
                        }
                        input.readMessage(this.detail);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Four strings, four uint64 values, a uint32 kind and a string at field 10 named tag. It
     * appears as the nested detail of RoomStatus.
     */
    final class RoomDetail extends ExtendableMessageNano<RoomDetail> {

        public String nameA;
        public String nameB;
        public String nameC;
        public String nameD;
        public long createdAt;
        public long updatedAt;
        public long expiredAt;
        public long lifetime;
        public int kind;
        /**
         * Inside readFields this field is reached only as this.tag, because the local int named
         * tag holding the wire tag shadows it.
         */
        public String tag;

        public RoomDetail() {
            clear();
        }

        public RoomDetail clear() {
            nameA = "";
            nameB = "";
            nameC = "";
            nameD = "";
            createdAt = 0L;
            updatedAt = 0L;
            expiredAt = 0L;
            lifetime = 0L;
            kind = 0;
            tag = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.nameA.equals("")) {
                output.writeString(1, this.nameA);
            }
            if (!this.nameB.equals("")) {
                output.writeString(2, this.nameB);
            }
            if (!this.nameC.equals("")) {
                output.writeString(3, this.nameC);
            }
            if (!this.nameD.equals("")) {
                output.writeString(4, this.nameD);
            }
            if (this.createdAt != 0L) {
                output.writeUInt64(5, this.createdAt);
            }
            if (this.updatedAt != 0L) {
                output.writeUInt64(6, this.updatedAt);
            }
            if (this.expiredAt != 0L) {
                output.writeUInt64(7, this.expiredAt);
            }
            if (this.lifetime != 0L) {
                output.writeUInt64(8, this.lifetime);
            }
            if (this.kind != 0) {
                output.writeUInt32(9, this.kind);
            }
            // Field 10 with wire type 2 encodes as tag 82, still one byte.
            if (!this.tag.equals("")) {
                output.writeString(10, this.tag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nameA.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nameA);
            }
            if (!this.nameB.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nameB);
            }
            if (!this.nameC.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nameC);
            }
            if (!this.nameD.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nameD);
            }
            if (this.createdAt != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.createdAt);
            }
            if (this.updatedAt != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.updatedAt);
            }
            if (this.expiredAt != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.expiredAt);
            }
            if (this.lifetime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.lifetime);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.kind);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.tag);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomDetail readFields(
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
                        this.nameA = input.readString();
                        break;
                    }
                    case 18: {
                        this.nameB = input.readString();
                        break;
                    }
                    case 26: {
                        this.nameC = input.readString();
                        break;
                    }
                    case 34: {
                        this.nameD = input.readString();
                        break;
                    }
                    case 40: {
                        this.createdAt = input.readUInt64();
                        break;
                    }
                    case 48: {
                        this.updatedAt = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.expiredAt = input.readUInt64();
                        break;
                    }
                    // 64 = 8 * 8 + 0, field 8 as a varint.
                    case 64: {
                        this.lifetime = input.readUInt64();
                        break;
                    }
                    case 72: {
                        this.kind = input.readUInt32();
                        break;
                    }
                    case 82: {
                        // this. is required here: the bare name tag means the local int wire tag
                        // in this method.
                        this.tag = input.readString();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Combines a uint32 count and uint64 roomkey with the four contact fields of ContactLookup at
     * fields 3 to 6, then an int64 sequence, a remark string, an int32 flag and a nested
     * RawPayload at field 10.
     */
    final class ContactSync extends ExtendableMessageNano<ContactSync> {
        public int count;
        public long roomkey;

        public byte[] contactName;

        public byte[] numberLabel;
        public String[] numberList;
        public int waitTime;

        public long sequence;
        public String remark;
        public int flag;

        /**
         * Optional nested message; null keeps field 10 off the wire, and parsing creates it on
         * first sight of tag 82.
         */
        public RawPayload payload;

        public ContactSync() {
            clear();
        }

        public ContactSync clear() {
            count = 0;
            roomkey = 0L;
            contactName = WireFormatNano.EMPTY_BYTES;
            numberLabel = WireFormatNano.EMPTY_BYTES;
            numberList = WireFormatNano.EMPTY_STRING_ARRAY;
            waitTime = 0;
            sequence = 0L;
            remark = "";
            flag = 0;
            payload = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.count != 0) {
                output.writeUInt32(1, this.count);
            }
            if (this.roomkey != 0L) {
                output.writeUInt64(2, this.roomkey);
            }
            if (!Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.contactName);
            }
            if (!Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.numberLabel);
            }
            if (this.numberList != null && this.numberList.length > 0) {
                for (int i = 0; i < this.numberList.length; i++) {
                    String element = this.numberList[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                }
            }
            if (this.waitTime != 0) {
                output.writeInt32(6, this.waitTime);
            }
            if (this.sequence != 0L) {
                output.writeInt64(7, this.sequence);
            }
            if (!this.remark.equals("")) {
                output.writeString(8, this.remark);
            }
            if (this.flag != 0) {
                output.writeInt32(9, this.flag);
            }
            if (this.payload != null) {
                output.writeMessage(10, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.count);
            }
            if (this.roomkey != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
            }
            if (!Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.contactName);
            }
            if (!Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.numberLabel);
            }
            // Tag 42 (field 5, wire type 2) is one byte, so each non-null element adds exactly 1
            // for its tag. Example: one element "0123456789" adds 1 tag + 1 length + 10 data = 12.
            if (this.numberList != null && this.numberList.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.numberList.length; i++) {
                    String element = this.numberList[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (this.waitTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.waitTime);
            }
            if (this.sequence != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.sequence);
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.remark);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.flag);
            }
            if (this.payload != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(10, this.payload);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public ContactSync readFields(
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
                        this.count = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.roomkey = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.contactName = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.numberLabel = input.readBytes();
                        break;
                    }
                    // Same run-reading scheme as ContactLookup field 3, with tag 42. With a run of
                    // one and no earlier entries, the new array has length 1, the loop body never
                    // runs, and only the final read below fills slot 0.
                    case 42: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.numberList == null ? 0 : this.numberList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.numberList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.numberList = newArray;
                        break;
                    }
                    case 48: {
                        this.waitTime = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.sequence = input.readInt64();
                        break;
                    }
                    case 66: {
                        this.remark = input.readString();
                        break;
                    }
                    case 72: {
                        this.flag = input.readInt32();
                        break;
                    }
                    // A second tag-82 record merges into the existing RawPayload, so each byte
                    // field it carries overwrites the earlier one.
                    case 82: {
                        if (this.payload == null) {
                            this.payload = new RawPayload();
                        }
                        input.readMessage(this.payload);
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a new ContactSync; the nested RawPayload and the number list come from the
         * same buffer in one pass.
         */
        public static ContactSync parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactSync(), data);
        }

    }

    /**
     * Four strings, an int64 sequence, a uint64 createdAt, a remark string and an int32 flag. Its
     * field numbers from 5 on differ from RoomDetail's, despite some shared names.
     */
    final class RoomSummary extends ExtendableMessageNano<RoomSummary> {
        public String nameA;
        public String nameB;
        public String nameC;
        public String nameD;
        public long sequence;
        public long createdAt;
        public String remark;
        public int flag;

        public RoomSummary() {
            clear();
        }

        public RoomSummary clear() {
            nameA = "";
            nameB = "";
            nameC = "";
            nameD = "";
            sequence = 0L;
            createdAt = 0L;
            remark = "";
            flag = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.nameA.equals("")) {
                output.writeString(1, this.nameA);
            }
            if (!this.nameB.equals("")) {
                output.writeString(2, this.nameB);
            }
            if (!this.nameC.equals("")) {
                output.writeString(3, this.nameC);
            }
            if (!this.nameD.equals("")) {
                output.writeString(4, this.nameD);
            }
            // int64 encoding: a negative sequence is written as a ten-byte varint plus its tag.
            if (this.sequence != 0L) {
                output.writeInt64(5, this.sequence);
            }
            if (this.createdAt != 0L) {
                output.writeUInt64(6, this.createdAt);
            }
            if (!this.remark.equals("")) {
                output.writeString(7, this.remark);
            }
            if (this.flag != 0) {
                output.writeInt32(8, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nameA.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nameA);
            }
            if (!this.nameB.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nameB);
            }
            if (!this.nameC.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nameC);
            }
            if (!this.nameD.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nameD);
            }
            if (this.sequence != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.sequence);
            }
            if (this.createdAt != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.createdAt);
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.remark);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.flag);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public RoomSummary readFields(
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
                        this.nameA = input.readString();
                        break;
                    }
                    case 18: {
                        this.nameB = input.readString();
                        break;
                    }
                    case 26: {
                        this.nameC = input.readString();
                        break;
                    }
                    case 34: {
                        this.nameD = input.readString();
                        break;
                    }
                    case 40: {
                        this.sequence = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.createdAt = input.readUInt64();
                        break;
                    }
                    // 58 = 7 * 8 + 2, field 7 as a length-delimited string.
                    case 58: {
                        this.remark = input.readString();
                        break;
                    }
                    // readInt32 keeps the low 32 bits of the varint, so a flag written as a
                    // negative int32 reads back unchanged.
                    case 64: {
                        this.flag = input.readInt32();
                        break;
                    }
                }
            }
        }

    }


}
