/*
 * Holds protobuf nano message classes for a card record and a request/response pair around it.
 * NameCard gathers byte-string fields, numeric codes and two nested lists (CommInfo key/value
 * pairs and NameCardField entries), NameCardWall lists cards, NameCardParseReq carries a type code
 * with photo bytes, and NameCardParseRsp wraps one card. Every class follows the same cycle:
 * clear() sets defaults, writeTo emits only non-default fields in field-number order,
 * computeSerializedSize selects exactly the same fields, and mergeFrom reads tags until 0 and
 * dispatches on them. parseFrom builds a fresh instance and merges into it. The only state shared
 * across instances is each class's lazily created zero-length array, which other classes use as
 * the default for their repeated fields.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

/**
 * Fields declared in an interface are implicitly public static final, and nested classes are
 * implicitly public static. The message classes store their codes as raw ints, so nothing here
 * rejects a value outside these groups.
 */
public interface WwVcardrecognize {

    /**
     * Each group starts with a 0 member, which matches the 0 that clear() assigns and that writeTo
     * leaves off the wire, so a field set to a *None code and an unset field read back the same.
     */
    int CoordTypeNone = 0;
    int CoordTypeLeftBottom = 1;
    int CoordTypeLeftTop = 2;
    int AngleTypeNone = 0;
    int AngleTypeBeforeRotate = 1;
    int AngleTypeAfterRotate = 2;
    int PhotoParseTypeNone = 0;
    int PhotoParseTypeTeg = 1;
    int PhotoParseTypeYoutu = 2;
    int PhotoParseTypeHW = 3;
    int PhotoParseTypeQNW = 4;
    int ErrCodeNone = 0;
    int ErrCodeApi = 1;
    int ErrCodeTimeOut = 2;

    /**
     * Message of four length-delimited byte fields numbered 1 to 4. Values are kept as raw bytes,
     * so any text encoding is left to callers.
     */
    public static final class NameCardField extends
            ExtendableMessageNano<NameCardField> {

        public byte[] name;

        public byte[] value;

        public byte[] type;

        public byte[] pos;

        /**
         * Shared zero-length array created once on first use. It is volatile so a thread that sees
         * it non-null outside the lock also sees the finished array.
         */
        private static volatile NameCardField[] _emptyArray;

        /**
         * Double-checked locking on the library-wide LAZY_INIT_LOCK. The unlocked read skips the
         * lock after the first call, and the second check inside stops two racing threads from
         * each creating an array. Every caller gets the same instance, and a zero-length array has
         * no slots to change.
         */
        public static NameCardField[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameCardField[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts the message at the defaults that clear() defines.
         */
        public NameCardField() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. cachedSize = -1 tells
         * the library the serialized size must be recomputed, and nulling unknownFieldData drops
         * fields kept from an earlier parse.
         */
        public NameCardField clear() {
            name = WireFormatNano.EMPTY_BYTES;
            value = WireFormatNano.EMPTY_BYTES;
            type = WireFormatNano.EMPTY_BYTES;
            pos = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each byte field is skipped while its contents equal the default array. Arrays.equals
            // compares contents, so a separate zero-length array is skipped too.
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, name);
            }
            if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, value);
            }
            if (!Arrays.equals(type, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, type);
            }
            if (!Arrays.equals(pos, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, pos);
            }
            // Re-emits any unknown fields that mergeFrom stored, after the known ones.
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo, because the library uses this figure
         * as the length prefix when the message is nested, and a mismatch corrupts the enclosing
         * message. computeBytesSize counts tag, length varint and payload: a 5-byte name gives 1 +
         * 1 + 5 = 7.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, name);
            }
            if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, value);
            }
            if (!Arrays.equals(type, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, type);
            }
            if (!Arrays.equals(pos, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, pos);
            }
            return size;
        }

        @Override
        public NameCardField mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Reads tags until the input returns 0 at end of data. Each case value is (field
                // number << 3) | wire type, with wire type 2 for bytes: field 1 gives 10, 2 gives
                // 18, 3 gives 26 and 4 gives 34. A second occurrence of a field overwrites the
                // first.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The position of default in the switch does not matter, since it runs only
                    // for tags with no case. storeUnknownField keeps the field for
                    // re-serialization and returns false for an end-group tag, which ends this
                    // message.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                        this.name = input.readBytes();
                        break;
                    case 18:
                        this.value = input.readBytes();
                        break;
                    case 26:
                        this.type = input.readBytes();
                        break;
                    case 34:
                        this.pos = input.readBytes();
                        break;
                }
            }
        }

        /**
         * Parses a whole buffer into a fresh instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static NameCardField parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NameCardField(), data);
        }

        /**
         * Reads from the stream's current position into a fresh instance until tag 0 or an
         * end-group tag.
         */
        public static NameCardField parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NameCardField().mergeFrom(input);
        }
    }

    /**
     * Key/value pair held as raw bytes under field numbers 1 and 2. NameCard keeps a list of
     * these.
     */
    public static final class CommInfo extends ExtendableMessageNano<CommInfo> {

        public byte[] key;

        public byte[] value;

        private static volatile CommInfo[] _emptyArray;

        public static CommInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommInfo() {
            clear();
        }

        /**
         * Same reset as the other classes: defaults, no unknown fields, and size marked stale with
         * -1.
         */
        public CommInfo clear() {
            key = WireFormatNano.EMPTY_BYTES;
            value = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each key or value whose contents are empty is left off the wire, so such a key reads
            // back as the shared default array.
            if (!Arrays.equals(key, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, key);
            }
            if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the unknown-field bytes counted by the superclass, then adds the same
            // two fields that writeTo emits.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(key, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, key);
            }
            if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, value);
            }
            return size;
        }

        @Override
        public CommInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Any other tag is
                // stored as unknown.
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
                    case 10:
                        this.key = input.readBytes();
                        break;
                    case 18:
                        this.value = input.readBytes();
                        break;
                }
            }
        }

        public static CommInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommInfo(), data);
        }

        public static CommInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new CommInfo().mergeFrom(input);
        }
    }

    /**
     * One card record: eight byte fields, an id, two int32 values, two uint32 codes and two
     * repeated nested lists. Numeric fields default to 0 and the lists to the shared empty arrays.
     */
    public static final class NameCard extends ExtendableMessageNano<NameCard> {

        public byte[] name;

        public byte[] phone;

        public byte[] mail;

        public byte[] title;

        public byte[] addr;

        public byte[] company;

        public byte[] tel;

        public byte[] site;

        /**
         * Written as int32, so a negative value is sign-extended and costs 10 varint bytes on the
         * wire.
         */
        public int angle;

        /**
         * Repeated field 10. mergeFrom appends to it rather than replacing it.
         */
        public CommInfo[] comminfo;

        public byte[] id;

        public int errcode;

        /**
         * Repeated field 13, appended to on merge like comminfo.
         */
        public NameCardField[] fieldlist;

        /**
         * Fields 14 and 15 are encoded as uint32, unlike angle and errcode.
         */
        public int coordtype;

        public int angletype;

        private static volatile NameCard[] _emptyArray;

        public static NameCard[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NameCard() {
            clear();
        }

        public NameCard clear() {
            name = WireFormatNano.EMPTY_BYTES;
            phone = WireFormatNano.EMPTY_BYTES;
            mail = WireFormatNano.EMPTY_BYTES;
            title = WireFormatNano.EMPTY_BYTES;
            addr = WireFormatNano.EMPTY_BYTES;
            company = WireFormatNano.EMPTY_BYTES;
            tel = WireFormatNano.EMPTY_BYTES;
            site = WireFormatNano.EMPTY_BYTES;
            angle = 0;
            // Lists default to shared zero-length arrays rather than null, so readers can use
            // .length directly. mergeFrom builds a new array and never writes into the shared one.
            comminfo = CommInfo.emptyArray();
            id = WireFormatNano.EMPTY_BYTES;
            errcode = 0;
            fieldlist = NameCardField.emptyArray();
            coordtype = 0;
            angletype = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, name);
            }
            if (!Arrays.equals(phone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, phone);
            }
            if (!Arrays.equals(mail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, mail);
            }
            if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, title);
            }
            if (!Arrays.equals(addr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, addr);
            }
            if (!Arrays.equals(company, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, company);
            }
            if (!Arrays.equals(tel, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, tel);
            }
            if (!Arrays.equals(site, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, site);
            }
            // Zero ints are omitted just like empty bytes, so an angle of 0 and an unset angle are
            // indistinguishable after a round trip.
            if (this.angle != 0) {
                output.writeInt32(9, this.angle);
            }
            // Each non-null element goes out as its own field-10 record with a length prefix. Null
            // slots are skipped, so after a round trip the list has no nulls and may be shorter.
            if (this.comminfo != null && this.comminfo.length > 0) {
                for (int i = 0; i < this.comminfo.length; i++) {
                    CommInfo element = this.comminfo[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (!Arrays.equals(id, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, id);
            }
            if (this.errcode != 0) {
                output.writeInt32(12, this.errcode);
            }
            if (this.fieldlist != null && this.fieldlist.length > 0) {
                for (int i = 0; i < this.fieldlist.length; i++) {
                    NameCardField element = this.fieldlist[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            // A small value such as 2 costs one byte after the one-byte tag 112 (field 14, wire
            // type 0).
            if (this.coordtype != 0) {
                output.writeUInt32(14, this.coordtype);
            }
            if (this.angletype != 0) {
                output.writeUInt32(15, this.angletype);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo condition for condition, including the null-element skips in both
            // lists. computeMessageSize adds the tag and length-prefix bytes around each element's
            // own size.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, name);
            }
            if (!Arrays.equals(phone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, phone);
            }
            if (!Arrays.equals(mail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, mail);
            }
            if (!Arrays.equals(title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, title);
            }
            if (!Arrays.equals(addr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, addr);
            }
            if (!Arrays.equals(company, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, company);
            }
            if (!Arrays.equals(tel, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, tel);
            }
            if (!Arrays.equals(site, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, site);
            }
            if (this.angle != 0) {
                // A negative angle counts 10 value bytes here, matching what writeInt32 emits.
                size += CodedOutputByteBufferNano.computeInt32Size(9,
                        this.angle);
            }
            if (this.comminfo != null && this.comminfo.length > 0) {
                for (int i = 0; i < this.comminfo.length; i++) {
                    CommInfo element = this.comminfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                10, element);
                    }
                }
            }
            if (!Arrays.equals(id, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, id);
            }
            if (this.errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12,
                        this.errcode);
            }
            if (this.fieldlist != null && this.fieldlist.length > 0) {
                for (int i = 0; i < this.fieldlist.length; i++) {
                    NameCardField element = this.fieldlist[i];
                    if (element != null) {
                        // Each list element adds its own tag and length prefix, so N elements cost
                        // N tags rather than one.
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                13, element);
                    }
                }
            }
            if (this.coordtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14,
                        this.coordtype);
            }
            if (this.angletype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15,
                        this.angletype);
            }
            return size;
        }

        @Override
        public NameCard mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // Byte fields 1 to 8 map to tags 10 through 66 in steps of 8. angle (72), errcode
                // (96), coordtype (112) and angletype (120) are varints. id is tag 90, and the
                // lists are tags 82 and 106.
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
                    case 10:
                        this.name = input.readBytes();
                        break;
                    case 18:
                        this.phone = input.readBytes();
                        break;
                    case 26:
                        this.mail = input.readBytes();
                        break;
                    case 34:
                        this.title = input.readBytes();
                        break;
                    case 42:
                        this.addr = input.readBytes();
                        break;
                    case 50:
                        this.company = input.readBytes();
                        break;
                    case 58:
                        this.tel = input.readBytes();
                        break;
                    case 66:
                        this.site = input.readBytes();
                        break;
                    case 72:
                        this.angle = input.readInt32();
                        break;
                    case 82: {
                        // getRepeatedFieldArrayLength counts how many 82 tags follow in a row,
                        // starting with the one just read, then rewinds. The array therefore grows
                        // once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 82);
                        // New elements are appended after existing ones. For example, 2 existing
                        // elements and a run of 3 give an array of 5, with slots 2 to 4 filled
                        // here.
                        int i = this.comminfo == null ? 0
                                : this.comminfo.length;
                        CommInfo[] newArray = new CommInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.comminfo, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag to consume the next 82
                        // tag of the run. The last skips it, so the outer loop's readTag sees
                        // whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommInfo();
                        input.readMessage(newArray[i]);
                        // The new array is assigned only after all reads succeed. If a read
                        // throws, comminfo still holds the old array.
                        this.comminfo = newArray;
                        break;
                    }
                    case 90:
                        this.id = input.readBytes();
                        break;
                    case 96:
                        this.errcode = input.readInt32();
                        break;
                    case 106: {
                        // Same run-counting append as for comminfo, here for tag 106 (field 13,
                        // wire type 2) and NameCardField elements.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 106);
                        int i = this.fieldlist == null ? 0 : this.fieldlist.length;
                        NameCardField[] newArray = new NameCardField[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fieldlist, 0, newArray, 0, i);
                        }
                        // Consumes the 106 tag between elements, leaving the tag after the run for
                        // the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NameCardField();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NameCardField();
                        input.readMessage(newArray[i]);
                        this.fieldlist = newArray;
                        break;
                    }
                    case 112:
                        // readUInt32 returns the varint as a Java int, so values above
                        // Integer.MAX_VALUE show up negative.
                        this.coordtype = input.readUInt32();
                        break;
                    case 120:
                        this.angletype = input.readUInt32();
                        break;
                }
            }
        }

        /**
         * Parses a complete serialized card, such as one produced by toByteArray on a NameCard.
         */
        public static NameCard parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NameCard(), data);
        }

        public static NameCard parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NameCard().mergeFrom(input);
        }
    }

    /**
     * Holds a list of NameCard records under field 1 and nothing else.
     */
    public static final class NameCardWall extends
            ExtendableMessageNano<NameCardWall> {

        public NameCard[] cards;

        private static volatile NameCardWall[] _emptyArray;

        public static NameCardWall[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameCardWall[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NameCardWall() {
            clear();
        }

        public NameCardWall clear() {
            cards = NameCard.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null card becomes its own field-1 record. An empty or null list writes
            // nothing but unknown fields.
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    NameCard element = this.cards[i];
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
            // Counts exactly the cards that writeTo emits, skipping nulls the same way.
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    NameCard element = this.cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(
                                1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NameCardWall mergeFrom(CodedInputByteBufferNano input)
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
                    case 10: {
                        // Same run-counting append as NameCard's lists. Tag 10 here is field 1
                        // carrying a repeated message, not a bytes field.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        int i = this.cards == null ? 0 : this.cards.length;
                        NameCard[] newArray = new NameCard[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cards, 0, newArray, 0, i);
                        }
                        // With a run of one, this loop does not run and only the final read below
                        // happens.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NameCard();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new NameCard();
                        input.readMessage(newArray[i]);
                        // Assigned after all cards are read, so a failed parse leaves the previous
                        // list in place.
                        this.cards = newArray;
                        break;
                    }
                }
            }
        }

        public static NameCardWall parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NameCardWall(), data);
        }

        public static NameCardWall parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NameCardWall().mergeFrom(input);
        }
    }

    /**
     * Request with an unsigned code in field 1 (varint, tag 8) and a byte payload in field 2 (tag
     * 18).
     */
    public static final class NameCardParseReq extends
            ExtendableMessageNano<NameCardParseReq> {

        /**
         * A raw int with no range check. A value of 0 is not written.
         */
        public int type;

        public byte[] photo;

        private static volatile NameCardParseReq[] _emptyArray;

        public static NameCardParseReq[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameCardParseReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NameCardParseReq() {
            clear();
        }

        public NameCardParseReq clear() {
            type = 0;
            // The payload defaults to the shared empty array, and writeTo skips it while it stays
            // empty.
            photo = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // The code is written before the payload because fields go out in field-number order.
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            if (!Arrays.equals(photo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, photo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A code of 0 adds nothing. Small codes cost one tag byte plus one value byte.
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.type);
            }
            if (!Arrays.equals(photo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, photo);
            }
            return size;
        }

        @Override
        public NameCardParseReq mergeFrom(CodedInputByteBufferNano input)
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
                    case 8:
                        // Tag 8 is (1 << 3) | 0, the varint wire type.
                        this.type = input.readUInt32();
                        break;
                    case 18:
                        this.photo = input.readBytes();
                        break;
                }
            }
        }

        public static NameCardParseReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NameCardParseReq(), data);
        }

        public static NameCardParseReq parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NameCardParseReq().mergeFrom(input);
        }
    }

    /**
     * Response wrapping one optional NameCard under field 1. Unlike the other classes, its default
     * is null rather than an empty value.
     */
    public static final class NameCardParseRsp extends
            ExtendableMessageNano<NameCardParseRsp> {

        public NameCard cardinfo;

        private static volatile NameCardParseRsp[] _emptyArray;

        public static NameCardParseRsp[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameCardParseRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NameCardParseRsp() {
            clear();
        }

        public NameCardParseRsp clear() {
            // null means absent. writeTo and computeSerializedSize both test for it, and readers
            // must do the same before using cardinfo.
            cardinfo = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.cardinfo != null) {
                output.writeMessage(1, this.cardinfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize includes the nested card's full size plus its tag and length
            // prefix, which is why NameCard's size must match its writeTo.
            if (this.cardinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.cardinfo);
            }
            return size;
        }

        @Override
        public NameCardParseRsp mergeFrom(CodedInputByteBufferNano input)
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
                    case 10:
                        // Reuses an existing cardinfo, so repeated field-1 records merge into one
                        // NameCard: later scalars overwrite earlier ones and its lists append.
                        if (this.cardinfo == null) {
                            this.cardinfo = new NameCard();
                        }
                        input.readMessage(this.cardinfo);
                        break;
                }
            }
        }

        public static NameCardParseRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a whole response buffer. cardinfo stays null if the buffer has no field 1.
            return MessageNano.mergeFrom(new NameCardParseRsp(), data);
        }

        public static NameCardParseRsp parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new NameCardParseRsp().mergeFrom(input);
        }
    }

}
