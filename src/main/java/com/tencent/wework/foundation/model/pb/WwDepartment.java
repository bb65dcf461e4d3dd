/*
 * Protocol-buffer nano message types describing departments: Department, which can carry a nested
 * DepartmentExtras, plus GroupCorpId, DepartmentKey and the list wrapper DepartmentKeys. Every
 * type follows the same cycle: clear() sets every field to its default, writeTo emits the fields
 * that differ from their default in field-number order, and computeSerializedSize must count
 * exactly the bytes writeTo produces. mergeFrom reads tags in a loop until end of input, and the
 * static parseFrom methods call it on a fresh instance. Each class lazily creates one shared
 * zero-length array, and cachedSize and unknownFieldData come from ExtendableMessageNano.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface WwDepartment {

    /**
     * Flat department record. Its field numbers are not contiguous: 1 to 12, then 15, 19, 99, 100
     * and 101. Every field with a zero, empty, false or null value is left off the wire entirely,
     * so a default instance serialises to zero bytes plus any stored unknown fields.
     */
    public final static class Department extends ExtendableMessageNano<Department> {

        /**
         * Volatile so that the double-checked creation in emptyArray publishes the fully built
         * array to other threads.
         */
        private static volatile Department[] _emptyArray;

        public long remoteId;
        public String name;
        public long parentDepartmentRemoteId;
        public boolean hasSon;
        public int userCount;
        public int dispOrder;
        public int modifyTime;
        public long hashCode;
        public long prevParty;
        public String fullPath;
        public String openapiPartyid;
        public long seq;
        public DepartmentExtras extras;
        public boolean isVirtualGroupDepartment;
        public boolean isSpecialIdDepartment;
        public boolean isUnit;
        public boolean isGroupForbidAccess;

        /**
         * Returns one shared zero-length array, created on first use under the library-wide
         * lazy-init lock. A zero-length array has no elements to modify, so it can be shared by
         * every caller.
         */
        public static Department[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Department[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Routes through clear() so a new instance and a cleared instance start from identical
         * defaults.
         */
        public Department() {
            clear();
        }

        /**
         * Resets to proto defaults and returns this for chaining. Strings become "" rather than
         * null, which writeTo and computeSerializedSize depend on because they call equals on
         * these three fields. extras becomes null, meaning absent.
         */
        public Department clear() {
            remoteId = 0L;
            name = "";
            parentDepartmentRemoteId = 0L;
            hasSon = false;
            userCount = 0;
            dispOrder = 0;
            modifyTime = 0;
            hashCode = 0L;
            prevParty = 0L;
            fullPath = "";
            openapiPartyid = "";
            seq = 0L;
            extras = null;
            isVirtualGroupDepartment = false;
            isSpecialIdDepartment = false;
            isUnit = false;
            isGroupForbidAccess = false;
            unknownFieldData = null;
            // -1 marks the cached size as not yet computed, so the next size request recomputes it
            // instead of reusing a value that is stale after the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits each non-default field with its field number, then hands over to the base class.
         * The conditions here must stay identical to those in computeSerializedSize. When this
         * message is nested, its length prefix is taken from that count before these bytes are
         * written, so any mismatch corrupts the enclosing message.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            // A null name would throw here, so the field has to hold a string, at minimum "",
            // before serialising.
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                output.writeUInt64(3, this.parentDepartmentRemoteId);
            }
            if (this.hasSon != false) {
                output.writeBool(4, this.hasSon);
            }
            // userCount uses signed int32 encoding. Under standard protobuf varint rules a
            // negative value is sign-extended and takes 10 bytes, for example -1 writes tag byte
            // 40 followed by ten value bytes.
            if (this.userCount != 0) {
                output.writeInt32(5, this.userCount);
            }
            if (this.dispOrder != 0) {
                output.writeUInt32(6, this.dispOrder);
            }
            if (this.modifyTime != 0) {
                output.writeUInt32(7, this.modifyTime);
            }
            if (this.hashCode != 0L) {
                output.writeUInt64(8, this.hashCode);
            }
            if (this.prevParty != 0L) {
                output.writeUInt64(9, this.prevParty);
            }
            if (!this.fullPath.equals("")) {
                output.writeString(10, this.fullPath);
            }
            if (!this.openapiPartyid.equals("")) {
                output.writeString(11, this.openapiPartyid);
            }
            if (this.seq != 0L) {
                output.writeUInt64(12, this.seq);
            }
            // Presence is decided by null alone. A non-null but empty DepartmentExtras is still
            // written as field 15 with a zero length, which costs 2 bytes: tag 122 and length 0.
            if (this.extras != null) {
                output.writeMessage(15, this.extras);
            }
            if (this.isVirtualGroupDepartment != false) {
                output.writeBool(19, this.isVirtualGroupDepartment);
            }
            if (this.isSpecialIdDepartment != false) {
                // Field 99 has tag 99<<3 = 792, which needs a two-byte varint. Writing true
                // therefore costs 3 bytes, against 2 bytes for a low-numbered bool such as hasSon.
                output.writeBool(99, this.isSpecialIdDepartment);
            }
            if (this.isUnit != false) {
                output.writeBool(100, this.isUnit);
            }
            if (this.isGroupForbidAccess != false) {
                output.writeBool(101, this.isGroupForbidAccess);
            }
            // Writes unknown fields kept from an earlier mergeFrom, so data this class has no
            // field for survives a parse-and-reserialise round trip.
            super.writeTo(output);
        }

        /**
         * Sums tag plus value size for the same fields and conditions as writeTo. For example,
         * remoteId = 300 alone gives 1 tag byte plus 2 varint bytes, so 3 bytes in total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.parentDepartmentRemoteId);
            }
            if (this.hasSon != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasSon);
            }
            if (this.userCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.userCount);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.dispOrder);
            }
            if (this.modifyTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.modifyTime);
            }
            if (this.hashCode != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.hashCode);
            }
            if (this.prevParty != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.prevParty);
            }
            if (!this.fullPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.fullPath);
            }
            if (!this.openapiPartyid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.openapiPartyid);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, this.seq);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.extras);
            }
            if (this.isVirtualGroupDepartment != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.isVirtualGroupDepartment);
            }
            if (this.isSpecialIdDepartment != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(99, this.isSpecialIdDepartment);
            }
            if (this.isUnit != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(100, this.isUnit);
            }
            if (this.isGroupForbidAccess != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, this.isGroupForbidAccess);
            }
            return size;
        }

        /**
         * Reads tag by tag, where each tag is the field number shifted left by 3 ORed with the
         * wire type. Scalars are overwritten, so the last occurrence wins. Fields absent from the
         * input keep their current values, which makes this a merge into existing state, not a
         * reset.
         */
        @Override
        public Department mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which ends a top-level parse.
                    case 0:
                        return this;
                    // 8 = (1<<3)|0, meaning field 1 as a varint. String and message tags carry
                    // wire type 2, for example 18 = (2<<3)|2 for name.
                    case 8:
                        this.remoteId = input.readUInt64();
                        continue;
                    case 18:
                        this.name = input.readString();
                        continue;
                    case 24:
                        this.parentDepartmentRemoteId = input.readUInt64();
                        continue;
                    case 32:
                        this.hasSon = input.readBool();
                        continue;
                    case 40:
                        this.userCount = input.readInt32();
                        continue;
                    case 48:
                        this.dispOrder = input.readUInt32();
                        continue;
                    case 56:
                        this.modifyTime = input.readUInt32();
                        continue;
                    case 64:
                        this.hashCode = input.readUInt64();
                        continue;
                    case 72:
                        this.prevParty = input.readUInt64();
                        continue;
                    case 82:
                        this.fullPath = input.readString();
                        continue;
                    case 90:
                        this.openapiPartyid = input.readString();
                        continue;
                    case 96:
                        this.seq = input.readUInt64();
                        continue;
                    // 122 = (15<<3)|2. An existing extras object is reused rather than replaced,
                    // so a second occurrence of field 15 merges its fields into the first instead
                    // of discarding it.
                    case 122:
                        if (this.extras == null) {
                            this.extras = new DepartmentExtras();
                        }
                        input.readMessage(this.extras);
                        continue;
                    case 152:
                        this.isVirtualGroupDepartment = input.readBool();
                        continue;
                    // 792, 800 and 808 are fields 99, 100 and 101 with varint wire type, that is
                    // the field number times 8.
                    case 792:
                        this.isSpecialIdDepartment = input.readBool();
                        continue;
                    case 800:
                        this.isUnit = input.readBool();
                        continue;
                    case 808:
                        this.isGroupForbidAccess = input.readBool();
                        continue;
                    // Unrecognised tags are skipped and recorded by the base class. It returns
                    // false for an end-group tag, which ends this message's parse.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static Department parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Department(), data);
        }

        /**
         * Reads from the stream's current position until it reports end of input, so the caller
         * must bound the stream to this message's bytes.
         */
        public static Department parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Department().mergeFrom(input);
        }
    }
    /**
     * Optional extra attributes nested in Department as field 15. All five fields are
     * varint-encoded and omitted from the output when they are zero.
     */
    public final static class DepartmentExtras extends ExtendableMessageNano<DepartmentExtras> {

        private static volatile DepartmentExtras[] _emptyArray;

        public long dualId;
        public int level;
        public long redlistUserCount;
        public long groupId;
        public long corpId;
        /**
         * Named values for level. Neither mergeFrom nor writeTo checks level against them, so any
         * uint32 value round-trips unchanged.
         */
        public static final int LEVEL_DEPAT = 1;
        public static final int LEVEL_GROUP = 2;
        public static final int LEVEL_SYSTEM = 6;
        public static final int LEVEL_CENTER = 7;
        public static final int LEVEL_LINE = 8;

        public static DepartmentExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentExtras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentExtras() {
            clear();
        }

        public DepartmentExtras clear() {
            dualId = 0L;
            level = 0;
            redlistUserCount = 0L;
            groupId = 0L;
            corpId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.dualId != 0L) {
                output.writeUInt64(1, this.dualId);
            }
            // level is carried in a Java int but encoded as uint32. A value of 6 is written as tag
            // byte 16 followed by one byte.
            if (this.level != 0) {
                output.writeUInt32(2, this.level);
            }
            if (this.redlistUserCount != 0L) {
                output.writeUInt64(3, this.redlistUserCount);
            }
            if (this.groupId != 0L) {
                output.writeUInt64(4, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(5, this.corpId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.dualId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.dualId);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.level);
            }
            if (this.redlistUserCount != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.redlistUserCount);
            }
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.corpId);
            }
            return size;
        }

        /**
         * Same loop as Department.mergeFrom. Tags 8 to 40 step by 8 because fields 1 to 5 are all
         * varints.
         */
        @Override
        public DepartmentExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.dualId = input.readUInt64();
                        continue;
                    case 16:
                        this.level = input.readUInt32();
                        continue;
                    case 24:
                        this.redlistUserCount = input.readUInt64();
                        continue;
                    case 32:
                        this.groupId = input.readUInt64();
                        continue;
                    case 40:
                        this.corpId = input.readUInt64();
                        continue;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static DepartmentExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentExtras(), data);
        }

        public static DepartmentExtras parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentExtras().mergeFrom(input);
        }
    }
    /**
     * Pairs a groupId with a corpId. Both are omitted from the output when zero, so an all-default
     * instance serialises to nothing.
     */
    public final static class GroupCorpId extends ExtendableMessageNano<GroupCorpId> {

        private static volatile GroupCorpId[] _emptyArray;

        public long groupId;
        public long corpId;

        public static GroupCorpId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCorpId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupCorpId() {
            clear();
        }

        public GroupCorpId clear() {
            groupId = 0L;
            corpId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.groupId != 0L) {
                output.writeUInt64(1, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(2, this.corpId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
            }
            return size;
        }

        @Override
        public GroupCorpId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.groupId = input.readUInt64();
                        continue;
                    // 16 = (2<<3)|0, which is corpId. An input carrying only this tag leaves
                    // groupId at its current value.
                    case 16:
                        this.corpId = input.readUInt64();
                        continue;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static GroupCorpId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupCorpId(), data);
        }

        public static GroupCorpId parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupCorpId().mergeFrom(input);
        }
    }
    /**
     * Identifies a department by partyId, with groupId and corpId as optional qualifiers.
     * DepartmentKeys wraps a list of these.
     */
    public final static class DepartmentKey extends ExtendableMessageNano<DepartmentKey> {

        private static volatile DepartmentKey[] _emptyArray;

        public long partyId;
        public long groupId;
        public long corpId;

        public static DepartmentKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentKey() {
            clear();
        }

        public DepartmentKey clear() {
            partyId = 0L;
            groupId = 0L;
            corpId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // partyId, unlike every other scalar in this document, is written unconditionally, so
            // a zero partyId still appears on the wire as 2 bytes: tag 8 and value 0.
            output.writeUInt64(1, this.partyId);
            if (this.groupId != 0L) {
                output.writeUInt64(2, this.groupId);
            }
            if (this.corpId != 0L) {
                output.writeUInt64(3, this.corpId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counted without a condition to match the unconditional write of field 1. A default
            // DepartmentKey therefore has size 2, not 0.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyId);
            if (this.groupId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.groupId);
            }
            if (this.corpId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.corpId);
            }
            return size;
        }

        @Override
        public DepartmentKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.partyId = input.readUInt64();
                        continue;
                    case 16:
                        this.groupId = input.readUInt64();
                        continue;
                    case 24:
                        this.corpId = input.readUInt64();
                        continue;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static DepartmentKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentKey(), data);
        }

        public static DepartmentKey parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentKey().mergeFrom(input);
        }
    }
    /**
     * Repeated DepartmentKey as field 1. Each element is written as its own length-delimited
     * entry.
     */
    public final static class DepartmentKeys extends ExtendableMessageNano<DepartmentKeys> {

        private static volatile DepartmentKeys[] _emptyArray;

        public DepartmentKey[] keys;

        public static DepartmentKeys[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartmentKeys[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartmentKeys() {
            clear();
        }

        public DepartmentKeys clear() {
            // Uses the shared empty array instead of null, so the array is never null after
            // clear() and an empty list writes nothing.
            keys = DepartmentKey.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are skipped both here and in the size count, so the array may contain
            // holes without breaking serialisation.
            if (this.keys != null && this.keys.length > 0) {
                for (int i = 0; i < this.keys.length; i++) {
                    DepartmentKey element = this.keys[i];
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
            // Each element costs 1 tag byte plus its length varint plus its own size, so a key
            // holding only partyId 1 adds 1 + 1 + 2 = 4 bytes.
            if (this.keys != null && this.keys.length > 0) {
                for (int i = 0; i < this.keys.length; i++) {
                    DepartmentKey element = this.keys[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DepartmentKeys mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many consecutive field-1 entries start at the current tag,
                        // then reads them all into one new array instead of growing the array once
                        // per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New elements are appended after those already present, so merging twice
                        // accumulates keys rather than replacing them. With 2 existing keys and 3
                        // incoming entries, the new array has 5 slots and reading starts at index
                        // 2.
                        int i = this.keys == null ? 0 : this.keys.length;
                        DepartmentKey[] newArray = new DepartmentKey[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.keys, 0, newArray, 0, i);
                        }
                        // Fills every slot except the last, consuming the tag of the next entry
                        // after each message. The counted run guarantees that this tag is another
                        // 10.
                        while (i < newArray.length - 1) {
                            newArray[i] = new DepartmentKey();
                            input.readMessage(newArray[i]);
                            // Its return value is discarded because it is known to be tag 10.
                            // Skipping this call would leave the tag in the stream and misalign
                            // the next read.
                            input.readTag();
                            i++;
                        }
                        // The last entry is read without consuming a following tag, so the outer
                        // loop's readTag sees whatever comes after the run.
                        newArray[i] = new DepartmentKey();
                        input.readMessage(newArray[i]);
                        // Swapped in only after every read succeeded. If a read throws, keys still
                        // refers to the previous array.
                        this.keys = newArray;
                        continue;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        /**
         * Same entry points as the other types. An input with no field-1 entries yields the shared
         * empty keys array.
         */
        public static DepartmentKeys parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartmentKeys(), data);
        }

        public static DepartmentKeys parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartmentKeys().mergeFrom(input);
        }
    }
}
