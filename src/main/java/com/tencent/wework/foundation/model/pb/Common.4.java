package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {

    /**
     * Message with one repeated uint64 field, number 1. It accepts both packed and unpacked
     * encodings on read and always writes unpacked.
     */
    final class GlobalStarContacts extends ExtendableMessageNano<GlobalStarContacts> {

        /**
         * Volatile is required for the double-checked lazy init in emptyArray. Without it, another
         * thread could see a non-null reference before the array is fully published.
         */
        private static volatile GlobalStarContacts[] _emptyArray;

        /**
         * Shared zero-length array, created once, so callers can use it as an empty value without
         * allocating.
         */
        public static GlobalStarContacts[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalStarContacts[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] vids;

        public GlobalStarContacts() {
            clear();
        }


        public GlobalStarContacts clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it instead of using a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element is written unpacked under its own field-1 tag, even when the data was
            // read in packed form, so the output can differ in bytes from the input it came from.
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    output.writeUInt64(1, this.vids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null && this.vids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vids.length; i++) {
                    long element = this.vids[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                // Tag 8 (field 1, varint) fits in one byte, so each element costs exactly one tag
                // byte. For example, vids {1, 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in
                // all. This must stay in step with the per-element tag that writeTo emits.
                size += 1 * this.vids.length;
            }
            return size;
        }

        @Override
        public GlobalStarContacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which is the normal way out of
                    // the loop.
                    case 0:
                        return this;
                    case 8: {
                        // Unpacked form, where each element carries its own tag 8. This counts how
                        // many tag-8 entries follow back to back, then rewinds, so the array is
                        // sized once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // Existing elements are kept and new ones are appended. Merging twice, or
                        // reading the field in several runs, concatenates the runs. A null array
                        // is treated as empty.
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by its repeated tag 8, which is
                        // consumed here. The tag after the last element belongs to whatever
                        // follows and is left for the outer loop's readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vids = newArray;
                        break;
                    }
                    // Packed form: tag 10 is field 1 with wire type 2, that is, one length prefix
                    // followed by bare varints. The same field may arrive in either form and both
                    // append to the same array.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // The first pass only counts the varints inside the limit; the position is
                        // then rewound and the values are read for real. A varint running past the
                        // limit fails here, before any array is replaced.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vids = newArray;
                        // The limit is popped only after the last element is read. Popping earlier
                        // would let the reads run into bytes outside this field.
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // A false return means an end-group tag was reached, which ends this
                        // message. Other unknown fields are kept and written back out by
                        // super.writeTo after the known fields.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed or truncated data, so a partly
         * filled message is never returned.
         */
        public static GlobalStarContacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalStarContacts(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag, whichever comes first.
         */
        public static GlobalStarContacts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalStarContacts().mergeFrom(input);
        }
    }


    /**
     * Message holding the relax settings. Fields equal to their clear() defaults are omitted when
     * written.
     */
    final class GlobalRelaxSetting extends ExtendableMessageNano<GlobalRelaxSetting> {

        private static volatile GlobalRelaxSetting[] _emptyArray;

        public static GlobalRelaxSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalRelaxSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Day flags are single bits so they can be OR-ed into workDays. For example,
         * MONDAY|WEDNESDAY|FRIDAY = 1+4+16 = 21.
         */
        public static final int MONDAY = 1;
        public static final int TUESDAY = 2;
        public static final int WEDNESDAY = 4;
        public static final int THURSDAY = 8;
        public static final int FRIDAY = 16;
        public static final int SATURDAY = 32;
        public static final int SUNDAY = 64;

        public int endWorkSec;

        public boolean allowStarContactPush;

        public boolean autoOpenGohomeShield;

        public int cancelAutoPushDate;

        public int workDays;

        public GlobalRelaxSetting() {
            clear();
        }

        public GlobalRelaxSetting clear() {
            endWorkSec = 0;
            // These defaults must match the checks in writeTo and computeSerializedSize. A field
            // equal to its default is never written, and a reader that finds it absent falls back
            // to the same default here. If the two drift apart, a value is lost in a round trip.
            allowStarContactPush = true;
            autoOpenGohomeShield = false;
            cancelAutoPushDate = 0;
            // 31 = MONDAY through FRIDAY (1+2+4+8+16). Adding the weekend gives 31+32+64 = 127.
            workDays = 31;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.endWorkSec != 0) {
                output.writeUInt32(1, this.endWorkSec);
            }
            // allowStarContactPush defaults to true, so only false is ever written.
            if (!this.allowStarContactPush) {
                output.writeBool(2, this.allowStarContactPush);
            }
            if (this.autoOpenGohomeShield) {
                output.writeBool(3, this.autoOpenGohomeShield);
            }
            if (this.cancelAutoPushDate != 0) {
                output.writeUInt32(4, this.cancelAutoPushDate);
            }
            // The default here is 31, not 0. A workDays of 0 (no days) is still written, because
            // only 31 is skipped.
            if (this.workDays != 31) {
                output.writeUInt32(5, this.workDays);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.endWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.endWorkSec);
            }
            if (!this.allowStarContactPush) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.allowStarContactPush);
            }
            if (this.autoOpenGohomeShield) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.autoOpenGohomeShield);
            }
            if (this.cancelAutoPushDate != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.cancelAutoPushDate);
            }
            if (this.workDays != 31) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.workDays);
            }
            return size;
        }

        @Override
        public GlobalRelaxSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Scalar fields are overwritten, so when a field appears more than once
                        // the last value wins. The continue simply returns to reading the next
                        // tag.
                        this.endWorkSec = input.readUInt32();
                        continue;
                    }
                    case 16: {
                        this.allowStarContactPush = input.readBool();
                        continue;
                    }
                    case 24: {
                        this.autoOpenGohomeShield = input.readBool();
                        continue;
                    }
                    case 32: {
                        this.cancelAutoPushDate = input.readUInt32();
                        continue;
                    }
                    case 40: {
                        this.workDays = input.readUInt32();
                        continue;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        public static GlobalRelaxSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalRelaxSetting(), data);
        }

        public static GlobalRelaxSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalRelaxSetting().mergeFrom(input);
        }
    }

    /**
     * Message with two int32 fields, numbers 1 and 2. Zero values are left out of the encoding.
     */
    final class GlobalBreak extends ExtendableMessageNano<GlobalBreak> {

        private static volatile GlobalBreak[] _emptyArray;

        public static GlobalBreak[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalBreak[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int secLitteBreak;

        public int secTomorrow;

        public GlobalBreak() {
            clear();
        }


        public GlobalBreak clear() {
            secLitteBreak = 0;
            secTomorrow = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.secLitteBreak != 0) {
                // Written as int32, so a negative value is sign-extended and takes 10 bytes on the
                // wire. The same applies to secTomorrow.
                output.writeInt32(1, this.secLitteBreak);
            }
            if (this.secTomorrow != 0) {
                output.writeInt32(2, this.secTomorrow);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.secLitteBreak != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.secLitteBreak);
            }
            // Must test the same condition as writeTo. Otherwise the cached size and the bytes
            // actually written disagree.
            if (this.secTomorrow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.secTomorrow);
            }
            return size;
        }

        @Override
        public GlobalBreak mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.secLitteBreak = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.secTomorrow = input.readInt32();
                        continue;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        public static GlobalBreak parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalBreak(), data);
        }

        public static GlobalBreak parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalBreak().mergeFrom(input);
        }
    }

    /**
     * Message with a single int32 field, number 1. A zero value produces an empty encoding.
     */
    final class GlobalTimeZone extends ExtendableMessageNano<GlobalTimeZone> {

        private static volatile GlobalTimeZone[] _emptyArray;

        public static GlobalTimeZone[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalTimeZone[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int timezone;

        public GlobalTimeZone() {
            clear();
        }

        public GlobalTimeZone clear() {
            timezone = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timezone != 0) {
                // Signed int32: a negative timezone is encoded in 10 bytes, a non-negative one in
                // 1 to 5. Zero is the default and is not written.
                output.writeInt32(1, this.timezone);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timezone != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.timezone);
            }
            return size;
        }

        @Override
        public GlobalTimeZone mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timezone = input.readInt32();
                        continue;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        public static GlobalTimeZone parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalTimeZone(), data);
        }

        public static GlobalTimeZone parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalTimeZone().mergeFrom(input);
        }
    }

    /**
     * Same layout as GlobalStarContacts: one repeated uint64 field, number 1, read in packed or
     * unpacked form and written unpacked.
     */
    final class GlobalApprovedChatContacts extends ExtendableMessageNano<GlobalApprovedChatContacts> {

        private static volatile GlobalApprovedChatContacts[] _emptyArray;

        public static GlobalApprovedChatContacts[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalApprovedChatContacts[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] vid;

        public GlobalApprovedChatContacts() {
            clear();
        }

        public GlobalApprovedChatContacts clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    long element = this.vid[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * this.vid.length;
            }
            return size;
        }

        @Override
        public GlobalApprovedChatContacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vid = newArray;
                        break;
                    }
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GlobalApprovedChatContacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalApprovedChatContacts(), data);
        }

        public static GlobalApprovedChatContacts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalApprovedChatContacts().mergeFrom(input);
        }
    }

    /**
     * Two repeated uint64 fields, vid as number 1 and partyid as number 2. Each may be read packed
     * or unpacked and both are written unpacked, vid first.
     */
    final class GlobalFavoriteContacts extends ExtendableMessageNano<GlobalFavoriteContacts> {


        private static volatile GlobalFavoriteContacts[] _emptyArray;


        public static GlobalFavoriteContacts[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalFavoriteContacts[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] vid;

        public long[] partyid;

        public GlobalFavoriteContacts() {
            clear();
        }


        public GlobalFavoriteContacts clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            partyid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }
            // Field 2's tag (16) also fits in one byte, which is why computeSerializedSize counts
            // one tag byte per partyid element.
            if (this.partyid != null && this.partyid.length > 0) {
                for (int i = 0; i < this.partyid.length; i++) {
                    output.writeUInt64(2, this.partyid[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    long element = this.vid[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * this.vid.length;
            }
            if (this.partyid != null && this.partyid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyid.length; i++) {
                    long element = this.partyid[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * this.partyid.length;
            }
            return size;
        }

        @Override
        public GlobalFavoriteContacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vid = newArray;
                        break;
                    }
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2, unpacked; tag 18 below is field 2, packed. Both append to
                    // partyid exactly as tags 8 and 10 do for vid.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.partyid == null ? 0 : this.partyid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.partyid = newArray;
                        break;
                    }
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.partyid == null ? 0 : this.partyid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.partyid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GlobalFavoriteContacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalFavoriteContacts(), data);
        }

        public static GlobalFavoriteContacts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalFavoriteContacts().mergeFrom(input);
        }
    }
}
