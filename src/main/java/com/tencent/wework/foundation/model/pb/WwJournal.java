/*
 * Defines the messages of a journal feature as protobuf nano classes nested in one interface,
 * together with plain integer constants. Every message follows the same cycle: the constructor
 * calls clear() to set defaults, writeTo() emits only fields that differ from those defaults,
 * computeSerializedSize() adds up exactly the bytes writeTo() emits, and mergeFrom() reads tags
 * until the input ends, appending to repeated fields and keeping unrecognised fields so they are
 * written back later. Messages named ...Req carry ids, times and payload bytes. Messages named
 * ...Resp nest JournalEntry, JournalSummary and GetJournalReportVidResp. Each class's static
 * emptyArray() supplies the shared zero-length default for repeated fields of that type.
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
import java.util.Arrays;

/**
 * The interface holds only int constants and nested message classes. Values repeat across name
 * prefixes: ADD_JOURNAL, ALL_JOURNAL, DAILY_JOURNAL, JournalList_Up and several others all equal
 * 1. A number on its own therefore does not say which group it came from, so callers must compare
 * it only against the group that matches the field they read.
 */
public interface WwJournal {
    int ADD_JOURNAL = 1;
    int ALL_JOURNAL = 1;
    int AttachTypeImageUrl = 1;
    int AttachTypeMessage = 2;
    int DAILY_JOURNAL = 1;
    int DEFAULT_SUMMARY = 1;
    /**
     * ADD_JOURNAL, MOD_JOURNAL and DEL_JOURNAL take 1, 2 and 3 with no zero member. A uint32 field
     * left at its default 0 is never written and matches none of them.
     */
    int DEL_JOURNAL = 3;
    int Entry_ContentType_Text = 1;
    int JournalChangeNotify = 1;
    int JournalDeleteChange = 2;
    int JournalEntryDelete = 2;
    int JournalEntryNormal = 1;
    /**
     * These two constants are negative, so they cannot equal any of the positive values declared
     * alongside them.
     */
    int JournalErrorCodeHasDeleted = -120000001;
    int JournalErrorCodeInvalidParam = -2003;
    /**
     * The list constants are 1 and 2. The direction field of GetJournalListReq defaults to 0,
     * which matches neither, and a 0 direction is left off the wire entirely.
     */
    int JournalList_Down = 2;
    int JournalList_Up = 1;
    int JournalModifyChange = 1;
    int MOD_JOURNAL = 2;
    int MONTHLY_JOURNAL = 3;
    int MY_JOURNAL = 3;
    int OTHER_JOURNAL = 2;
    int SUM_NOTIFY_CONTENT = 1;
    int WEEKLY_JOURNAL = 2;

    /**
     * Holds a repeated list of JournalEntry messages under field 1 and an unsigned endflag under
     * field 2. Because mergeFrom appends entries, parsing twice into the same instance without
     * clear() accumulates both lists.
     */
    public static final class GetJournalListResp extends ExtendableMessageNano<GetJournalListResp> {
        /**
         * Declared volatile so that the double-checked initialisation in emptyArray publishes the
         * array to other threads only after it is fully built.
         */
        private static volatile GetJournalListResp[] _emptyArray;
        public int endflag;
        public JournalEntry[] entrys;

        /**
         * Returns one shared zero-length array, created on first use under the library's global
         * lazy-init lock. The second null check inside the lock stops two racing threads from each
         * allocating their own copy.
         */
        public static GetJournalListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Construction goes through clear() so that a new instance and a cleared one start from
         * identical defaults.
         */
        public GetJournalListResp() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent. It also sets cachedSize
         * to -1 so the next size query recomputes the size instead of reusing a stale count, and
         * it returns this so calls can be chained.
         */
        public GetJournalListResp clear() {
            // Uses a shared empty array rather than null, so loops over entrys run zero times
            // without needing a null check.
            entrys = JournalEntry.emptyArray();
            endflag = 0;
            // Discards unknown fields kept from earlier parsing so they are not echoed on the next
            // write.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order. Null slots in entrys and a zero endflag
         * are skipped, and then the superclass appends any preserved unknown fields and
         * extensions.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            JournalEntry element;
            if (this.entrys != null && this.entrys.length > 0) {
                i = 0;
                while (i < this.entrys.length) {
                    element = this.entrys[i];
                    if (element != null) {
                        // Each entry is its own length-delimited record with field number 1. The
                        // list is not packed into a single record.
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            // Zero is the default and is never written, so a reader cannot tell an explicit 0 from
            // an absent field.
            if (this.endflag != 0) {
                output.writeUInt32(2, this.endflag);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits, skipping the same null slots and zero endflag.
         * Otherwise the length prefix that an enclosing message writes for this one would disagree
         * with the actual bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.entrys != null && this.entrys.length > 0) {
                for (int i = 0; i < this.entrys.length; i++) {
                    JournalEntry element = this.entrys[i];
                    if (element != null) {
                        // computeMessageSize covers the tag, the length varint and the nested
                        // message's own serialized size.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.endflag != 0) {
                // Returning here instead of adding is equivalent, because endflag is the last
                // field counted.
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.endflag);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input or at the current limit. A tag is
         * the field number shifted left three bits, ORed with the wire type. So 10 is field 1
         * length-delimited and 16 is field 2 varint.
         */
        public GetJournalListResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JournalEntry[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many consecutive field-1 records lie ahead, starting with the
                        // one whose tag was just read. It then rewinds so those records can be
                        // read here in one batch.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing entries are kept and the new ones are appended after them,
                        // which follows protobuf merge rules for repeated fields.
                        i = this.entrys == null ? 0 : this.entrys.length;
                        newArray = new JournalEntry[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.entrys, 0, newArray, 0, i);
                        }
                        // Every record except the last is followed by readTag, which consumes the
                        // next identical tag. Example: with 2 existing entries and 3 on the wire,
                        // the new array has length 5; indexes 2 and 3 are read in this loop with a
                        // trailing readTag, and index 4 is read below without one.
                        while (i < newArray.length - 1) {
                            newArray[i] = new JournalEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last record is read outside the loop so that the tag after it is
                        // left for the outer loop to dispatch.
                        newArray[i] = new JournalEntry();
                        input.readMessage(newArray[i]);
                        this.entrys = newArray;
                        break;
                    case 16:
                        // readUInt32 yields a Java int, so a wire value above 2147483647 appears
                        // here as a negative number.
                        this.endflag = input.readUInt32();
                        break;
                    default:
                        // Unrecognised tags are stored so they survive a later writeTo. If
                        // storeUnknownField returns false, parsing stops and the partly filled
                        // message is returned.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Builds a fresh message and fills it from the whole byte array. Malformed input surfaces
         * as InvalidProtocolBufferNanoException.
         */
        public static GetJournalListResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalListResp(), data);
        }

        /**
         * Expects a stream already positioned at this message's fields, for example inside a limit
         * pushed by an enclosing message.
         */
        public static GetJournalListResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalListResp().mergeFrom(input);
        }
    }

    /**
     * Four scalar fields: direction (1), lastjournalId (2, uint64), limit (3) and basetime (4).
     * All default to 0, and zero values are omitted on write.
     */
    public static final class GetJournalListReq extends ExtendableMessageNano<GetJournalListReq> {
        private static volatile GetJournalListReq[] _emptyArray;
        public int basetime;
        public int direction;
        /**
         * Held in a signed long although it is read and written as uint64, so ids with the top bit
         * set appear negative in Java.
         */
        public long lastjournalId;
        public int limit;

        public static GetJournalListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalListReq() {
            clear();
        }

        /**
         * There are no arrays to reset here; all four scalars return to 0, which is also the value
         * writeTo skips.
         */
        public GetJournalListReq clear() {
            this.direction = 0;
            this.lastjournalId = 0;
            this.limit = 0;
            this.basetime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: direction 1 and limit 20, with the other fields zero, produce tag 8 then 1,
         * followed by tag 24 then 20. That is four bytes before any unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.direction != 0) {
                output.writeUInt32(1, this.direction);
            }
            if (this.lastjournalId != 0) {
                output.writeUInt64(2, this.lastjournalId);
            }
            if (this.limit != 0) {
                output.writeUInt32(3, this.limit);
            }
            if (this.basetime != 0) {
                output.writeUInt32(4, this.basetime);
            }
            super.writeTo(output);
        }

        /**
         * For the writeTo example, each computeUInt32Size call returns 2 (one tag byte and one
         * value byte), giving 4.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.direction != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.direction);
            }
            if (this.lastjournalId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.lastjournalId);
            }
            if (this.limit != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.limit);
            }
            if (this.basetime != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.basetime);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are the varint forms of fields 1 to 4. When a field appears twice,
         * the last value read wins.
         */
        public GetJournalListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.direction = input.readUInt32();
                        break;
                    case 16:
                        this.lastjournalId = input.readUInt64();
                        break;
                    case 24:
                        this.limit = input.readUInt32();
                        break;
                    case 32:
                        this.basetime = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetJournalListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalListReq(), data);
        }

        public static GetJournalListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalListReq().mergeFrom(input);
        }
    }

    /**
     * Pairs a subtype (field 1) with an optional nested JournalChangeNotifyData (field 2). The
     * nested message stays null until it is assigned or parsed.
     */
    public static final class JournalNotifyContent extends ExtendableMessageNano<JournalNotifyContent> {
        private static volatile JournalNotifyContent[] _emptyArray;
        public JournalChangeNotifyData changenotify;
        public int subtype;

        public static JournalNotifyContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalNotifyContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalNotifyContent() {
            clear();
        }

        public JournalNotifyContent clear() {
            this.subtype = 0;
            // Null rather than an empty message, so writeTo can tell that the field is absent and
            // emit nothing for field 2.
            this.changenotify = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.subtype != 0) {
                output.writeUInt32(1, this.subtype);
            }
            // A non-null but empty changenotify is still written, as tag 18 followed by a length
            // byte of 0.
            if (this.changenotify != null) {
                output.writeMessage(2, this.changenotify);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.subtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.subtype);
            }
            // computeMessageSize recurses into the nested message's size. In practice the nested
            // size is computed here first and then reused by writeMessage through the cached size.
            if (this.changenotify != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.changenotify);
            }
            return size;
        }

        public JournalNotifyContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.subtype = input.readUInt32();
                        break;
                    // A repeated field-2 record merges into the existing object instead of
                    // replacing it. Later scalars overwrite earlier ones, and the nested changes
                    // array grows.
                    case 18:
                        if (this.changenotify == null) {
                            this.changenotify = new JournalChangeNotifyData();
                        }
                        input.readMessage(this.changenotify);
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalNotifyContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalNotifyContent(), data);
        }

        public static JournalNotifyContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalNotifyContent().mergeFrom(input);
        }
    }

    /**
     * Wraps one repeated list of JournalChange records under field 1 and has no other fields.
     */
    public static final class JournalChangeNotifyData extends ExtendableMessageNano<JournalChangeNotifyData> {
        private static volatile JournalChangeNotifyData[] _emptyArray;
        public JournalChange[] changes;

        public static JournalChangeNotifyData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalChangeNotifyData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalChangeNotifyData() {
            clear();
        }

        public JournalChangeNotifyData clear() {
            // Defaults to the shared empty JournalChange array, so the write and size paths see
            // length 0 and add nothing.
            this.changes = JournalChange.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            JournalChange element;
            // Skips null slots in the array. Such slots can only come from code that fills the
            // array directly, because mergeFrom always creates an element for each slot.
            if (this.changes != null && this.changes.length > 0) {
                i = 0;
                while (i < this.changes.length) {
                    element = this.changes[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The early return covers both a null array and the shared empty one, so only the
            // superclass size is counted.
            if (this.changes == null || this.changes.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.changes.length; i++) {
                JournalChange element = this.changes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        public JournalChangeNotifyData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JournalChange[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Batches consecutive field-1 records exactly as GetJournalListResp does.
                        // The existing array is left untouched, and a larger copy replaces it.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.changes == null ? 0 : this.changes.length;
                        newArray = new JournalChange[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.changes, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JournalChange();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Example: with changes empty and a single record on the wire, arrayLength
                        // is 1, the loop body never runs, and only this line reads the element.
                        newArray[i] = new JournalChange();
                        input.readMessage(newArray[i]);
                        this.changes = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalChangeNotifyData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalChangeNotifyData(), data);
        }

        public static JournalChangeNotifyData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalChangeNotifyData().mergeFrom(input);
        }
    }

    /**
     * One change record: changetype as uint32 in field 1 and journalid as uint64 in field 2.
     */
    public static final class JournalChange extends ExtendableMessageNano<JournalChange> {
        private static volatile JournalChange[] _emptyArray;
        public int changetype;
        public long journalid;

        public static JournalChange[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalChange[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalChange() {
            clear();
        }

        public JournalChange clear() {
            this.changetype = 0;
            this.journalid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: changetype 2 and journalid 300 write tag 8, the value 2, tag 16, and then 300
         * as the two varint bytes 0xAC 0x02. That is five bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.changetype != 0) {
                output.writeUInt32(1, this.changetype);
            }
            if (this.journalid != 0) {
                output.writeUInt64(2, this.journalid);
            }
            super.writeTo(output);
        }

        /**
         * For the writeTo example this returns 2 + 3 = 5, matching the bytes actually written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.changetype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.changetype);
            }
            if (this.journalid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.journalid);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 and tag 16 is field 2, both varints. Any other tag goes to the
         * unknown-field store.
         */
        public JournalChange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.changetype = input.readUInt32();
                        break;
                    case 16:
                        this.journalid = input.readUInt64();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalChange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalChange(), data);
        }

        public static JournalChange parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalChange().mergeFrom(input);
        }
    }

    /**
     * A typed byte payload: type (field 1) and content (field 2). The content is kept as raw bytes
     * and not interpreted by this class.
     */
    public static final class JournalEntryContent extends ExtendableMessageNano<JournalEntryContent> {
        private static volatile JournalEntryContent[] _emptyArray;
        public byte[] content;
        public int type;

        public static JournalEntryContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalEntryContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalEntryContent() {
            clear();
        }

        public JournalEntryContent clear() {
            this.type = 0;
            // The shared zero-length array is the default. writeTo compares against it with
            // Arrays.equals, so any zero-length array counts as absent, not just this particular
            // instance.
            this.content = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            // Arrays.equals compares contents, so a freshly allocated empty array is skipped just
            // like the default one.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize adds the tag byte, the length varint and the raw length. For
                // example, 3 content bytes cost 1 + 1 + 3 = 5.
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        public JournalEntryContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readUInt32();
                        break;
                    case 18:
                        // A second field-2 record replaces the earlier content instead of
                        // concatenating with it.
                        this.content = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalEntryContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalEntryContent(), data);
        }

        public static JournalEntryContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalEntryContent().mergeFrom(input);
        }
    }

    /**
     * starttime (1), endtime (2), title (3) and desc (4). The two strings travel as UTF-8
     * length-delimited records.
     */
    public static final class JournalSumNotifyContent extends ExtendableMessageNano<JournalSumNotifyContent> {
        private static volatile JournalSumNotifyContent[] _emptyArray;
        public String desc;
        public int endtime;
        public int starttime;
        public String title;

        public static JournalSumNotifyContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalSumNotifyContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalSumNotifyContent() {
            clear();
        }

        public JournalSumNotifyContent clear() {
            this.starttime = 0;
            this.endtime = 0;
            // Strings default to empty. writeTo and computeSerializedSize call equals on title and
            // desc, so both must be non-null whenever the message is written or sized.
            this.title = "";
            this.desc = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.starttime != 0) {
                output.writeUInt32(1, this.starttime);
            }
            if (this.endtime != 0) {
                output.writeUInt32(2, this.endtime);
            }
            // Only a non-empty title is written, so clearing it to the empty string removes field
            // 3 from the output.
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.starttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.starttime);
            }
            if (this.endtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endtime);
            }
            if (!this.title.equals("")) {
                // computeStringSize counts UTF-8 bytes, not chars. For example, the title "ab"
                // costs one tag byte, one length byte and two data bytes, which is 4.
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.desc.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            return size;
        }

        public JournalSumNotifyContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.starttime = input.readUInt32();
                        break;
                    case 16:
                        this.endtime = input.readUInt32();
                        break;
                    // 26 is field 3 and 34 is field 4, both length-delimited. A repeated record
                    // simply overwrites the string.
                    case 26:
                        this.title = input.readString();
                        break;
                    case 34:
                        this.desc = input.readString();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalSumNotifyContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalSumNotifyContent(), data);
        }

        public static JournalSumNotifyContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalSumNotifyContent().mergeFrom(input);
        }
    }

    /**
     * Has the same shape as JournalNotifyContent, but nests a JournalSumNotifyContent under field
     * 2 instead of change data.
     */
    public static final class JournalAppMsgContent extends ExtendableMessageNano<JournalAppMsgContent> {
        private static volatile JournalAppMsgContent[] _emptyArray;
        public JournalSumNotifyContent notify;
        public int subtype;

        public static JournalAppMsgContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalAppMsgContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalAppMsgContent() {
            clear();
        }

        public JournalAppMsgContent clear() {
            this.subtype = 0;
            // Null marks field 2 as absent. An empty non-null notify would still be written as tag
            // 18 with length 0.
            this.notify = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.subtype != 0) {
                output.writeUInt32(1, this.subtype);
            }
            // writeMessage writes the tag, the nested size and then the nested fields. The nested
            // size must therefore be accurate, which is why each class keeps its size and write
            // logic in step.
            if (this.notify != null) {
                output.writeMessage(2, this.notify);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.subtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.subtype);
            }
            if (this.notify != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.notify);
            }
            return size;
        }

        public JournalAppMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.subtype = input.readUInt32();
                        break;
                    // Creates the nested object only on first sight; later records with field 2
                    // merge into the same instance.
                    case 18:
                        if (this.notify == null) {
                            this.notify = new JournalSumNotifyContent();
                        }
                        input.readMessage(this.notify);
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalAppMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalAppMsgContent(), data);
        }

        public static JournalAppMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalAppMsgContent().mergeFrom(input);
        }
    }

    /**
     * A list of JournalEntry under field 1. This is the same layout as GetJournalListResp's entrys
     * field minus endflag, so bytes from either class parse as the other, with endflag left at 0.
     */
    public static final class GetJournalDetailResp extends ExtendableMessageNano<GetJournalDetailResp> {
        private static volatile GetJournalDetailResp[] _emptyArray;
        public JournalEntry[] entrys;

        public static GetJournalDetailResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalDetailResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalDetailResp() {
            clear();
        }

        public GetJournalDetailResp clear() {
            // The shared empty array is the default, so a response with no entries writes nothing
            // but unknown fields.
            this.entrys = JournalEntry.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            JournalEntry element;
            if (this.entrys != null && this.entrys.length > 0) {
                i = 0;
                while (i < this.entrys.length) {
                    element = this.entrys[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Returns the superclass size alone when there is nothing to count.
            if (this.entrys == null || this.entrys.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.entrys.length; i++) {
                JournalEntry element = this.entrys[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        public GetJournalDetailResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JournalEntry[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // The repeated-message batch read used by every list class here. It counts
                        // ahead, copies the existing elements, then reads the new ones.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.entrys == null ? 0 : this.entrys.length;
                        newArray = new JournalEntry[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.entrys, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JournalEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JournalEntry();
                        input.readMessage(newArray[i]);
                        this.entrys = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetJournalDetailResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalDetailResp(), data);
        }

        public static GetJournalDetailResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalDetailResp().mergeFrom(input);
        }
    }

    /**
     * Seven scalar fields numbered 1 to 7. filtertype is the only field in this interface whose
     * default is not zero.
     */
    public static final class GetJournalDetailReq extends ExtendableMessageNano<GetJournalDetailReq> {
        private static volatile GetJournalDetailReq[] _emptyArray;
        /**
         * The three long fields are uint64 on the wire. Values with the top bit set appear
         * negative in Java.
         */
        public long createvid;
        public int endtime;
        public long entrycorpid;
        public int filtertype;
        public long journalid;
        public int journaltype;
        public int starttime;

        public static GetJournalDetailReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalDetailReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalDetailReq() {
            clear();
        }

        public GetJournalDetailReq clear() {
            this.starttime = 0;
            this.endtime = 0;
            this.journalid = 0;
            // The default is 1. writeTo omits field 4 only when filtertype is 1, so setting 0
            // writes tag 32 followed by 0. Parsing a message that lacks field 4 leaves the 1 set
            // by clear().
            this.filtertype = 1;
            this.journaltype = 0;
            this.entrycorpid = 0;
            this.createvid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.starttime != 0) {
                output.writeUInt32(1, this.starttime);
            }
            if (this.endtime != 0) {
                output.writeUInt32(2, this.endtime);
            }
            if (this.journalid != 0) {
                output.writeUInt64(3, this.journalid);
            }
            // Compares against 1 rather than 0 so that writing and parsing round-trip the default.
            // Example: filtertype 3 writes tag 32 and value 3, two bytes.
            if (this.filtertype != 1) {
                output.writeUInt32(4, this.filtertype);
            }
            if (this.journaltype != 0) {
                output.writeUInt32(5, this.journaltype);
            }
            if (this.entrycorpid != 0) {
                output.writeUInt64(6, this.entrycorpid);
            }
            if (this.createvid != 0) {
                output.writeUInt64(7, this.createvid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.starttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.starttime);
            }
            if (this.endtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endtime);
            }
            if (this.journalid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.journalid);
            }
            // Must use the same comparison against 1 as writeTo, or the size and the written bytes
            // would differ by two bytes whenever filtertype is 0 or 1.
            if (this.filtertype != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.filtertype);
            }
            if (this.journaltype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.journaltype);
            }
            if (this.entrycorpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.entrycorpid);
            }
            if (this.createvid != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(7, this.createvid);
            }
            return size;
        }

        /**
         * Varint tags 8 through 56 map to fields 1 to 7 in order, each tag being 8 times the field
         * number.
         */
        public GetJournalDetailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.starttime = input.readUInt32();
                        break;
                    case 16:
                        this.endtime = input.readUInt32();
                        break;
                    case 24:
                        this.journalid = input.readUInt64();
                        break;
                    case 32:
                        // Overwrites the default only when field 4 is present. Otherwise the value
                        // from clear() or an earlier merge remains.
                        this.filtertype = input.readUInt32();
                        break;
                    case 40:
                        this.journaltype = input.readUInt32();
                        break;
                    case 48:
                        this.entrycorpid = input.readUInt64();
                        break;
                    case 56:
                        this.createvid = input.readUInt64();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetJournalDetailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalDetailReq(), data);
        }

        public static GetJournalDetailReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalDetailReq().mergeFrom(input);
        }
    }

    /**
     * Holds JournalSummary records under field 1. This has the same wire layout as
     * JournalSummaryList, so either class can parse the other's bytes.
     */
    public static final class GetJournalSummaryResp extends ExtendableMessageNano<GetJournalSummaryResp> {
        private static volatile GetJournalSummaryResp[] _emptyArray;
        public JournalSummary[] summarylist;

        public static GetJournalSummaryResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalSummaryResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalSummaryResp() {
            clear();
        }

        public GetJournalSummaryResp clear() {
            // Defaults to the shared empty JournalSummary array produced by that class's lazy
            // emptyArray.
            this.summarylist = JournalSummary.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            JournalSummary element;
            if (this.summarylist != null && this.summarylist.length > 0) {
                i = 0;
                while (i < this.summarylist.length) {
                    element = this.summarylist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.summarylist == null || this.summarylist.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.summarylist.length; i++) {
                JournalSummary element = this.summarylist[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        /**
         * Repeated field-1 records are appended in wire order after any summaries already present.
         */
        public GetJournalSummaryResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JournalSummary[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.summarylist == null ? 0 : this.summarylist.length;
                        newArray = new JournalSummary[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.summarylist, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JournalSummary();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JournalSummary();
                        input.readMessage(newArray[i]);
                        this.summarylist = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetJournalSummaryResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalSummaryResp(), data);
        }

        public static GetJournalSummaryResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalSummaryResp().mergeFrom(input);
        }
    }

    /**
     * A second container for JournalSummary under field 1, identical on the wire to
     * GetJournalSummaryResp.
     */
    public static final class JournalSummaryList extends ExtendableMessageNano<JournalSummaryList> {
        private static volatile JournalSummaryList[] _emptyArray;
        public JournalSummary[] summaries;

        public static JournalSummaryList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalSummaryList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalSummaryList() {
            clear();
        }

        public JournalSummaryList clear() {
            this.summaries = JournalSummary.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            JournalSummary element;
            if (this.summaries != null && this.summaries.length > 0) {
                i = 0;
                while (i < this.summaries.length) {
                    element = this.summaries[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A null or empty array contributes nothing beyond unknown fields and extensions.
            if (this.summaries == null || this.summaries.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.summaries.length; i++) {
                JournalSummary element = this.summaries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        public JournalSummaryList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JournalSummary[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Same counting and appending scheme as the other list classes. An empty
                        // wire list leaves the default array in place, because this branch only
                        // runs when a record is present.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.summaries == null ? 0 : this.summaries.length;
                        newArray = new JournalSummary[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.summaries, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JournalSummary();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JournalSummary();
                        input.readMessage(newArray[i]);
                        this.summaries = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalSummaryList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalSummaryList(), data);
        }

        public static JournalSummaryList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalSummaryList().mergeFrom(input);
        }
    }

    /**
     * One summary record: journaltime (field 1) and type (field 2), both uint32.
     */
    public static final class JournalSummary extends ExtendableMessageNano<JournalSummary> {
        private static volatile JournalSummary[] _emptyArray;
        public int journaltime;
        public int type;

        public static JournalSummary[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalSummary[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalSummary() {
            clear();
        }

        public JournalSummary clear() {
            this.journaltime = 0;
            this.type = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: journaltime 0 and type 1 write only tag 16 and the value 1, two bytes, because
         * the zero time is skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.journaltime != 0) {
                output.writeUInt32(1, this.journaltime);
            }
            if (this.type != 0) {
                output.writeUInt32(2, this.type);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.journaltime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.journaltime);
            }
            if (this.type != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            }
            return size;
        }

        /**
         * Tag 8 sets journaltime and tag 16 sets type. Order on the wire does not matter because
         * each field has its own tag.
         */
        public JournalSummary mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.journaltime = input.readUInt32();
                        break;
                    case 16:
                        this.type = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalSummary parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalSummary(), data);
        }

        public static JournalSummary parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalSummary().mergeFrom(input);
        }
    }

    /**
     * Two uint32 bounds, starttime (1) and endtime (2). No check here ties one to the other.
     */
    public static final class GetJournalSummaryReq extends ExtendableMessageNano<GetJournalSummaryReq> {
        private static volatile GetJournalSummaryReq[] _emptyArray;
        public int endtime;
        public int starttime;

        public static GetJournalSummaryReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalSummaryReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalSummaryReq() {
            clear();
        }

        public GetJournalSummaryReq clear() {
            this.starttime = 0;
            this.endtime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Both bounds are optional on the wire; a zero bound is indistinguishable from an absent
         * one.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.starttime != 0) {
                output.writeUInt32(1, this.starttime);
            }
            if (this.endtime != 0) {
                output.writeUInt32(2, this.endtime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.starttime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.starttime);
            }
            if (this.endtime != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.endtime);
            }
            return size;
        }

        public GetJournalSummaryReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.starttime = input.readUInt32();
                        break;
                    case 16:
                        this.endtime = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetJournalSummaryReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalSummaryReq(), data);
        }

        public static GetJournalSummaryReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalSummaryReq().mergeFrom(input);
        }
    }

    /**
     * A repeated uint64 list vids (field 1) and a version (field 2). mergeFrom accepts both the
     * unpacked form (tag 8) and the packed form (tag 10), while writeTo always emits the unpacked
     * form.
     */
    public static final class GetJournalReportVidResp extends ExtendableMessageNano<GetJournalReportVidResp> {
        private static volatile GetJournalReportVidResp[] _emptyArray;
        public int version;
        public long[] vids;

        public static GetJournalReportVidResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalReportVidResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalReportVidResp() {
            clear();
        }

        public GetJournalReportVidResp clear() {
            // The shared empty long array stands for "no ids". writeTo checks the length, so it
            // writes nothing.
            this.vids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.version = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    // One record per id, each preceded by tag 8. A zero id is still written,
                    // because elements of a repeated field are not compared with the default.
                    output.writeUInt64(1, this.vids[i]);
                }
            }
            if (this.version != 0) {
                output.writeUInt32(2, this.version);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null && this.vids.length > 0) {
                int dataSize = 0;
                for (long element : this.vids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                // Example: vids {1, 300} gives dataSize 1 + 2 = 3, plus one tag byte per element,
                // 5 bytes in total. The factor 1 holds because tag 8 fits in one byte.
                size = (size + dataSize) + (this.vids.length * 1);
            }
            if (this.version != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.version);
            }
            return size;
        }

        public GetJournalReportVidResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A zero tag ends parsing before the switch, which has the same effect as case 0
                // in the other classes.
                if (tag == 0) {
                    return this;
                }
                int i;
                int arrayLength;
                long[] newArray;
                switch (tag) {
                    case 8:
                        // The unpacked form: one varint per tag-8 record, gathered as a batch just
                        // like repeated messages.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        i = this.vids == null ? 0 : this.vids.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // readTag between elements consumes the next tag 8. The final element is
                        // read after the loop, leaving the following tag for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vids = newArray;
                        break;
                    case 10:
                        // The packed form: a length prefix followed by back-to-back varints.
                        // pushLimit confines reads to that many bytes and returns the previous
                        // limit so it can be restored.
                        int length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        arrayLength = 0;
                        // A first pass only counts the values, because the byte length does not
                        // reveal how many varints it holds. Example: the payload 01 AC 02 is 3
                        // bytes but contains 2 values, 1 and 300.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds to the start of the payload so the second pass can store the
                        // values in an array of the exact size.
                        input.rewindToPosition(pos);
                        i = this.vids == null ? 0 : this.vids.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // Packed values share one tag, so no readTag is needed between them,
                        // unlike in the unpacked branch.
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vids = newArray;
                        // Restores the enclosing limit so the rest of the message is readable
                        // again.
                        input.popLimit(length);
                        break;
                    case 16:
                        this.version = input.readUInt32();
                        break;
                    default:
                        // The same unknown-field rule as the other classes, written negated. A
                        // false result stops parsing and returns what has been read.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetJournalReportVidResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalReportVidResp(), data);
        }

        public static GetJournalReportVidResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalReportVidResp().mergeFrom(input);
        }
    }

    /**
     * Carries a single uint32 version under field 1.
     */
    public static final class GetJournalReportVidReq extends ExtendableMessageNano<GetJournalReportVidReq> {
        private static volatile GetJournalReportVidReq[] _emptyArray;
        public int version;

        public static GetJournalReportVidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetJournalReportVidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetJournalReportVidReq() {
            clear();
        }

        public GetJournalReportVidReq clear() {
            this.version = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A zero version writes nothing, so a default request serialises to zero bytes apart from
         * unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.version != 0) {
                output.writeUInt32(1, this.version);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
            }
            return size;
        }

        public GetJournalReportVidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.version = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static GetJournalReportVidReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetJournalReportVidReq(), data);
        }

        public static GetJournalReportVidReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetJournalReportVidReq().mergeFrom(input);
        }
    }

    /**
     * Bundles a JournalEntry (field 1) and a GetJournalReportVidResp (field 2). Both stay null
     * until assigned or parsed.
     */
    public static final class SubmitJournalResp extends ExtendableMessageNano<SubmitJournalResp> {
        private static volatile SubmitJournalResp[] _emptyArray;
        public JournalEntry entry;
        public GetJournalReportVidResp resp;

        public static SubmitJournalResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubmitJournalResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubmitJournalResp() {
            clear();
        }

        public SubmitJournalResp clear() {
            this.entry = null;
            this.resp = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null nested message is written length-prefixed. An absent one costs no bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.entry != null) {
                output.writeMessage(1, this.entry);
            }
            if (this.resp != null) {
                output.writeMessage(2, this.resp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.entry != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.entry);
            }
            if (this.resp != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.resp);
            }
            return size;
        }

        public SubmitJournalResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Repeated
                    // records merge into the same nested object, so the vids in resp accumulate
                    // across records.
                    case 10:
                        if (this.entry == null) {
                            this.entry = new JournalEntry();
                        }
                        input.readMessage(this.entry);
                        break;
                    case 18:
                        if (this.resp == null) {
                            this.resp = new GetJournalReportVidResp();
                        }
                        input.readMessage(this.resp);
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static SubmitJournalResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubmitJournalResp(), data);
        }

        public static SubmitJournalResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubmitJournalResp().mergeFrom(input);
        }
    }

    /**
     * Uses field numbers 1, 2 and 4 to 8, skipping 3. A field-3 record read from the wire is kept
     * as an unknown field and written back unchanged.
     */
    public static final class SubmitJournalReq extends ExtendableMessageNano<SubmitJournalReq> {
        private static volatile SubmitJournalReq[] _emptyArray;
        /**
         * Both byte arrays are opaque to this class and travel unchanged as length-delimited
         * records.
         */
        public byte[] clientdata;
        public byte[] content;
        public long journalid;
        public int journaltype;
        public int optype;
        /**
         * Repeated strings under field 5. A null element is skipped on write and in the size
         * count.
         */
        public String[] picurl;
        /**
         * Repeated uint64 under field 6, written unpacked and read in either form.
         */
        public long[] reportvids;

        public static SubmitJournalReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubmitJournalReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubmitJournalReq() {
            clear();
        }

        public SubmitJournalReq clear() {
            this.optype = 0;
            this.journalid = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.picurl = WireFormatNano.EMPTY_STRING_ARRAY;
            this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.journaltype = 0;
            this.clientdata = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in number order: 1, 2, then 4 through 8.
            if (this.optype != 0) {
                output.writeUInt32(1, this.optype);
            }
            if (this.journalid != 0) {
                output.writeUInt64(2, this.journalid);
            }
            // Field 4 uses tag 34, computed as 4 shifted left 3 bits plus wire type 2.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.content);
            }
            if (this.picurl != null && this.picurl.length > 0) {
                for (int i = 0; i < this.picurl.length; i++) {
                    String element = this.picurl[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                }
            }
            // Writes one tag-48 record per id. Unlike picurl, there are no null elements to skip
            // in a primitive array.
            if (this.reportvids != null && this.reportvids.length > 0) {
                for (int i2 = 0; i2 < this.reportvids.length; i2++) {
                    output.writeUInt64(6, this.reportvids[i2]);
                }
            }
            if (this.journaltype != 0) {
                output.writeUInt32(7, this.journaltype);
            }
            if (!Arrays.equals(this.clientdata, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.clientdata);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int dataSize;
            int dataCount;
            int size = super.computeSerializedSize();
            if (this.optype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.optype);
            }
            if (this.journalid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.journalid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.content);
            }
            if (this.picurl != null && this.picurl.length > 0) {
                dataSize = 0;
                dataCount = 0;
                for (String element : this.picurl) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Uses dataCount rather than picurl.length, so that nulls skipped by writeTo are
                // not charged a tag byte. Example: {"a", null, "bc"} gives dataSize (1+1)+(1+2) =
                // 5 and dataCount 2, for a total of 7.
                size = (size + dataSize) + (dataCount * 1);
            }
            if (this.reportvids != null && this.reportvids.length > 0) {
                dataSize = 0;
                for (long element2 : this.reportvids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                // Each id costs its varint size plus one byte for tag 48.
                size = (size + dataSize) + (this.reportvids.length * 1);
            }
            if (this.journaltype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.journaltype);
            }
            if (!Arrays.equals(this.clientdata, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(8, this.clientdata);
            }
            return size;
        }

        public SubmitJournalReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                String[] newArray;
                int length;
                long[] newArray2;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.optype = input.readUInt32();
                        break;
                    case 16:
                        this.journalid = input.readUInt64();
                        break;
                    case 34:
                        this.content = input.readBytes();
                        break;
                    case 42:
                        // 42 is field 5 length-delimited. Consecutive string records are appended
                        // after any existing picurl values.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        i = this.picurl == null ? 0 : this.picurl.length;
                        newArray = new String[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.picurl, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.picurl = newArray;
                        break;
                    case 48:
                        // 48 is the unpacked varint form of field 6, and 50, below, is its packed
                        // length-delimited form.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
                        i = this.reportvids == null ? 0 : this.reportvids.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.reportvids, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length - 1) {
                            newArray2[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray2[i] = input.readUInt64();
                        this.reportvids = newArray2;
                        break;
                    case 50:
                        // Packed ids are counted in a first pass within the pushed limit, then
                        // re-read after rewinding, exactly as in GetJournalReportVidResp.
                        length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        i = this.reportvids == null ? 0 : this.reportvids.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.reportvids, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.reportvids = newArray2;
                        input.popLimit(length);
                        break;
                    case 56:
                        this.journaltype = input.readUInt32();
                        break;
                    // 66 is field 8 length-delimited. A later record replaces clientdata rather
                    // than extending it.
                    case 66:
                        this.clientdata = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static SubmitJournalReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubmitJournalReq(), data);
        }

        public static SubmitJournalReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubmitJournalReq().mergeFrom(input);
        }
    }

    /**
     * Three fields: creatorDisplayName as raw bytes (1), creatorPhotoUrl as a string (2) and
     * attachList as repeated JounalAttach messages (3).
     */
    public static final class JournalEntryClientData extends ExtendableMessageNano<JournalEntryClientData> {
        private static volatile JournalEntryClientData[] _emptyArray;
        public JounalAttach[] attachList;
        /**
         * Kept as bytes rather than a String, so parsing performs no UTF-8 decoding on it.
         */
        public byte[] creatorDisplayName;
        public String creatorPhotoUrl;

        public static JournalEntryClientData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalEntryClientData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalEntryClientData() {
            clear();
        }

        public JournalEntryClientData clear() {
            this.creatorDisplayName = WireFormatNano.EMPTY_BYTES;
            // Must stay non-null, because writeTo and computeSerializedSize call equals on it.
            this.creatorPhotoUrl = "";
            this.attachList = JounalAttach.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.creatorDisplayName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.creatorDisplayName);
            }
            if (!this.creatorPhotoUrl.equals("")) {
                output.writeString(2, this.creatorPhotoUrl);
            }
            // Attachments are written as separate field-3 records, with null slots skipped.
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    JounalAttach element = this.attachList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.creatorDisplayName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.creatorDisplayName);
            }
            if (!this.creatorPhotoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.creatorPhotoUrl);
            }
            // Returning early here is valid because attachList is the last field counted.
            if (this.attachList == null || this.attachList.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.attachList.length; i++) {
                JounalAttach element = this.attachList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
            return size;
        }

        public JournalEntryClientData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JounalAttach[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.creatorDisplayName = input.readBytes();
                        break;
                    case 18:
                        this.creatorPhotoUrl = input.readString();
                        break;
                    case 26:
                        // 26 is field 3 length-delimited. Attachments are appended in wire order
                        // after any already present.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.attachList == null ? 0 : this.attachList.length;
                        newArray = new JounalAttach[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JounalAttach();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JounalAttach();
                        input.readMessage(newArray[i]);
                        this.attachList = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalEntryClientData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalEntryClientData(), data);
        }

        public static JournalEntryClientData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalEntryClientData().mergeFrom(input);
        }
    }

    /**
     * An attachment record: type (field 1) and content bytes (field 2). It has the same layout as
     * JournalEntryContent, so bytes from either class parse as the other.
     */
    public static final class JounalAttach extends ExtendableMessageNano<JounalAttach> {
        private static volatile JounalAttach[] _emptyArray;
        public byte[] content;
        public int type;

        public static JounalAttach[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JounalAttach[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JounalAttach() {
            clear();
        }

        public JounalAttach clear() {
            this.type = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            // Zero-length content is skipped, so an attachment with only a type serialises to two
            // bytes when the type is below 128.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        public JounalAttach mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readUInt32();
                        break;
                    case 18:
                        // A later field-2 record replaces the earlier content.
                        this.content = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JounalAttach parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JounalAttach(), data);
        }

        public static JounalAttach parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JounalAttach().mergeFrom(input);
        }
    }

    /**
     * A plain list of JournalEntry under field 1, with the same wire layout as
     * GetJournalDetailResp.
     */
    public static final class JournalEntryList extends ExtendableMessageNano<JournalEntryList> {
        private static volatile JournalEntryList[] _emptyArray;
        public JournalEntry[] entries;

        public static JournalEntryList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalEntryList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalEntryList() {
            clear();
        }

        public JournalEntryList clear() {
            // Defaults to the shared empty array, which is also what writeTo treats as an empty
            // list.
            this.entries = JournalEntry.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            JournalEntry element;
            if (this.entries != null && this.entries.length > 0) {
                i = 0;
                while (i < this.entries.length) {
                    element = this.entries[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.entries == null || this.entries.length <= 0) {
                return size;
            }
            for (int i = 0; i < this.entries.length; i++) {
                JournalEntry element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        public JournalEntryList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                JournalEntry[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts consecutive field-1 records, then appends them after any existing
                        // entries in a newly allocated array.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.entries == null ? 0 : this.entries.length;
                        newArray = new JournalEntry[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.entries, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new JournalEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new JournalEntry();
                        input.readMessage(newArray[i]);
                        this.entries = newArray;
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static JournalEntryList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalEntryList(), data);
        }

        public static JournalEntryList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalEntryList().mergeFrom(input);
        }
    }

    /**
     * The largest message here, with twelve fields numbered 1 to 12. It is nested inside several
     * list and response classes, so any size error here shifts every enclosing length prefix.
     */
    public static final class JournalEntry extends ExtendableMessageNano<JournalEntry> {
        private static volatile JournalEntry[] _emptyArray;
        /**
         * Opaque bytes, written as field 12 when non-empty.
         */
        public byte[] clientdata;
        public byte[] content;
        public long corpid;
        /**
         * The two int time fields are uint32 on the wire. Values above 2147483647 appear negative
         * here.
         */
        public int createtime;
        public long createvid;
        public long journalid;
        public int journaltype;
        public int modifytime;
        public String[] picurl;
        public long[] reportvids;
        /**
         * Must be non-null when writing or sizing, because both paths call equals on it.
         */
        public String shareurl;
        public int status;

        public static JournalEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JournalEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JournalEntry() {
            clear();
        }

        /**
         * Resets all twelve fields. The three array fields go back to shared empty arrays and the
         * strings to empty.
         */
        public JournalEntry clear() {
            this.journalid = 0;
            this.createtime = 0;
            this.modifytime = 0;
            this.createvid = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.picurl = WireFormatNano.EMPTY_STRING_ARRAY;
            this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.journaltype = 0;
            this.status = 0;
            this.corpid = 0;
            this.shareurl = "";
            this.clientdata = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.journalid != 0) {
                output.writeUInt64(1, this.journalid);
            }
            if (this.createtime != 0) {
                output.writeUInt32(2, this.createtime);
            }
            if (this.modifytime != 0) {
                output.writeUInt32(3, this.modifytime);
            }
            if (this.createvid != 0) {
                output.writeUInt64(4, this.createvid);
            }
            // Field 5 uses tag 42 and field 12 uses tag 98, both length-delimited byte records.
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.content);
            }
            // Picture urls are written one record per non-null element under field 6.
            if (this.picurl != null && this.picurl.length > 0) {
                for (int i = 0; i < this.picurl.length; i++) {
                    String element = this.picurl[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            // Report ids are written unpacked under field 7, one tag byte plus a varint each, even
            // though mergeFrom also accepts the packed form.
            if (this.reportvids != null && this.reportvids.length > 0) {
                for (int i2 = 0; i2 < this.reportvids.length; i2++) {
                    output.writeUInt64(7, this.reportvids[i2]);
                }
            }
            if (this.journaltype != 0) {
                output.writeUInt32(8, this.journaltype);
            }
            if (this.status != 0) {
                output.writeUInt32(9, this.status);
            }
            // corpid is uint64 field 10. Zero means absent and is not written.
            if (this.corpid != 0) {
                output.writeUInt64(10, this.corpid);
            }
            if (!this.shareurl.equals("")) {
                output.writeString(11, this.shareurl);
            }
            if (!Arrays.equals(this.clientdata, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.clientdata);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int dataSize;
            int dataCount;
            int size = super.computeSerializedSize();
            if (this.journalid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.journalid);
            }
            if (this.createtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.createtime);
            }
            if (this.modifytime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.modifytime);
            }
            if (this.createvid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.createvid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.content);
            }
            // As in SubmitJournalReq, only non-null strings are counted, keeping this total equal
            // to what writeTo emits.
            if (this.picurl != null && this.picurl.length > 0) {
                dataSize = 0;
                dataCount = 0;
                for (String element : this.picurl) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size = (size + dataSize) + (dataCount * 1);
            }
            if (this.reportvids != null && this.reportvids.length > 0) {
                dataSize = 0;
                for (long element2 : this.reportvids) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element2);
                }
                // Example: reportvids {5, 128} gives dataSize 1 + 2 = 3, plus 2 tag bytes, 5
                // bytes.
                size = (size + dataSize) + (this.reportvids.length * 1);
            }
            if (this.journaltype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.journaltype);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.status);
            }
            if (this.corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.corpid);
            }
            if (!this.shareurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.shareurl);
            }
            if (!Arrays.equals(this.clientdata, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(12, this.clientdata);
            }
            return size;
        }

        /**
         * The tags map to fields in order: 8, 16, 24 and 32 are varints for fields 1 to 4; 42 and
         * 50 are bytes and strings for fields 5 and 6; 56 and 58 are the two forms of field 7; 64
         * to 80 are varints for fields 8 to 10; 90 and 98 are fields 11 and 12.
         */
        public JournalEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                int arrayLength;
                String[] newArray;
                int length;
                long[] newArray2;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.journalid = input.readUInt64();
                        break;
                    case 16:
                        this.createtime = input.readUInt32();
                        break;
                    case 24:
                        this.modifytime = input.readUInt32();
                        break;
                    case 32:
                        this.createvid = input.readUInt64();
                        break;
                    case 42:
                        this.content = input.readBytes();
                        break;
                    case 50:
                        // Consecutive picurl records are batched and appended, with the last one
                        // read outside the loop.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        i = this.picurl == null ? 0 : this.picurl.length;
                        newArray = new String[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.picurl, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.picurl = newArray;
                        break;
                    case 56:
                        // The unpacked form of reportvids: one varint per tag-56 record.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        i = this.reportvids == null ? 0 : this.reportvids.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.reportvids, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length - 1) {
                            newArray2[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray2[i] = input.readUInt64();
                        this.reportvids = newArray2;
                        break;
                    case 58:
                        // The packed form of reportvids: a counting pass, a rewind, then a filling
                        // pass, all within a pushed limit that popLimit restores afterwards.
                        length = input.pushLimit(input.readRawVarint32());
                        int pos = input.getPosition();
                        arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        i = this.reportvids == null ? 0 : this.reportvids.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.reportvids, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.reportvids = newArray2;
                        input.popLimit(length);
                        break;
                    case 64:
                        this.journaltype = input.readUInt32();
                        break;
                    case 72:
                        this.status = input.readUInt32();
                        break;
                    case 80:
                        this.corpid = input.readUInt64();
                        break;
                    case 90:
                        // A later field-11 record replaces the earlier shareurl.
                        this.shareurl = input.readString();
                        break;
                    case 98:
                        this.clientdata = input.readBytes();
                        break;
                    default:
                        // Fields with unknown numbers, including any above 12, are stored so a
                        // read-then-write round trip keeps them.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a new JournalEntry. Fields absent from the data keep
         * the defaults set by clear().
         */
        public static JournalEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JournalEntry(), data);
        }

        public static JournalEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JournalEntry().mergeFrom(input);
        }
    }
}
