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

// Nested protobuf nano message classes, each with its empty-array cache, field reset,
// serialization, size computation, merge-from-stream and parse helpers.
public interface Common {
    /**
     * Holds an optional Result as field 1 and a byte payload as field 2. A null result and an
     * empty payload are both left off the wire.
     */
    public final static class WeworkResp extends
            ExtendableMessageNano<WeworkResp> {
        
        private static volatile WeworkResp[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use. The volatile field plus the
         * second null check under the lock mean only one instance is ever published. Sharing it is
         * harmless because a zero-length array holds nothing to modify.
         */
        public static WeworkResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeworkResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional Result result = 1;
        public Result result;

        // optional bytes data = 2;
        public byte[] data;

        public WeworkResp() {
            clear();
        }
        
        /**
         * Resets every field to its default and drops stored unknown fields. A cachedSize of -1
         * marks the serialized size as stale, so it is recomputed on next use. The constructor
         * relies on this to set initial values.
         */
        public WeworkResp clear() {
            result = null;
            data = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        /**
         * 结果
         */
        public final static class Result extends
                ExtendableMessageNano<Result> {

            
            private static volatile Result[] _emptyArray;

            /**
             * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
             */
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

            // optional int32 errcode = 1;
            public int errcode;

            // optional string message = 2;
            public String message;

            public Result() {
                clear();
            }
      
            public Result clear() {
                errcode = 0;
                message = "";
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Fields equal to their default (0 or the empty string) are omitted.
                // computeSerializedSize must apply the same tests or the size will not match the
                // written bytes.
                if (this.errcode != 0) {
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
                if (this.errcode != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1,
                            this.errcode);
                }
                if (!this.message.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2,
                            this.message);
                }
                return size;
            }

            @Override
            public Result mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Tag 8 is field 1 as a varint (1 << 3 | 0).
                        case 8: {
                            this.errcode = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2), and a later occurrence
                        // replaces message.
                        case 18: {
                            this.message = input.readString();
                            break;
                        }
                        default: {
                            if (super.storeUnknownField(input, tag)) {
                                break;
                            }
                            return this;
                        }
                    }
                }
            }

            public static Result parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                // Parses the whole array into a new message. Malformed input surfaces as
                // InvalidProtocolBufferNanoException.
                return MessageNano.mergeFrom(new Result(), data);
            }

            public static Result parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                // Reads from the stream's current position until readTag returns 0 or a tag is not
                // stored.
                return new Result().mergeFrom(input);
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }
            // The comparison is by content, so any zero-length array counts as unset and is not
            // written.
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            // Unknown fields kept by mergeFrom are written after the known ones.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                // The message size includes the nested message's length prefix as well as the tag.
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            return size;
        }

        @Override
        public WeworkResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends this message.
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. An existing result is reused, so a
                    // second occurrence merges its fields into the first instead of replacing it.
                    case 10: {
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }
                    // Tag 18 is field 2, and a later occurrence replaces data.
                    case 18: {
                        this.data = input.readBytes();
                        break;
                    }
                    // Unrecognized tags are kept as unknown field data and written back by
                    // super.writeTo. When storeUnknownField returns false, parsing of this message
                    // stops there.
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static WeworkResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeworkResp(), data);
        }

        public static WeworkResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WeworkResp().mergeFrom(input);
        }
    }
    
    public static final class GlobalItem extends
            ExtendableMessageNano<GlobalItem> {

        
        private static volatile GlobalItem[] _emptyArray;

        /**
         * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
         */
        public static GlobalItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 cmd = 1;
        public int cmd;

        public GlobalItem() {
            clear();
        }
    
        public GlobalItem clear() {
            cmd = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Zero is the default and is not written, so a cmd of 0 and an absent cmd parse the
            // same.
            if (this.cmd != 0) {
                output.writeUInt32(1, this.cmd);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.cmd);
            }
            return size;
        }

        @Override
        public GlobalItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. A uint32 is held in a Java int, so values
                    // above 2^31 − 1 read back as negative numbers with the same bits.
                    case 8: {
                        this.cmd = input.readUInt32();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GlobalItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalItem(), data);
        }

        public static GlobalItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Reads from the stream's current position until readTag returns 0 or a tag is not
            // stored.
            return new GlobalItem()
                    .mergeFrom(input);
        }
    }
    
    public static final class GlobalStarSound extends
            ExtendableMessageNano<GlobalStarSound> {

        
        private static volatile GlobalStarSound[] _emptyArray;

        /**
         * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
         */
        public static GlobalStarSound[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalStarSound[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional bytes alertSound = 1;
        public byte[] alertSound;

        public GlobalStarSound() {
            clear();
        }
        
        public GlobalStarSound clear() {
            alertSound = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero-length alertSound is treated as unset and not written.
            if (!Arrays.equals(this.alertSound, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.alertSound);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.alertSound, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.alertSound);
            }
            return size;
        }

        @Override
        public GlobalStarSound mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited, and a later occurrence replaces
                    // alertSound.
                    case 10: {
                        this.alertSound = input.readBytes();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GlobalStarSound parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalStarSound(), data);
        }

        public static GlobalStarSound parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalStarSound()
                    .mergeFrom(input);
        }
    }
    
    public static final class BlackMailAddr extends
            ExtendableMessageNano<BlackMailAddr> {

        
        private static volatile BlackMailAddr[] _emptyArray;

        /**
         * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
         */
        public static BlackMailAddr[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlackMailAddr[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional bytes keymailaddr = 1;
        public byte[] keymailaddr;

        // repeated bytes blackMailaddr = 2;
        public byte[][] blackMailaddr;
        
        public BlackMailAddr() {
            clear();
        }
    
        public BlackMailAddr clear() {
            keymailaddr = WireFormatNano.EMPTY_BYTES;
            blackMailaddr = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.keymailaddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.keymailaddr);
            }
            // Null entries are skipped, so they never reach the wire and are absent after a round
            // trip.
            if (this.blackMailaddr != null && this.blackMailaddr.length > 0) {
                for (int i = 0; i < this.blackMailaddr.length; i++) {
                    byte[] element = this.blackMailaddr[i];
                    if (element != null) {
                        output.writeBytes(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.keymailaddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.keymailaddr);
            }
            
            // Null elements are skipped here exactly as in writeTo, so the computed size matches
            // the bytes written.
            if (this.blackMailaddr != null && this.blackMailaddr.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.blackMailaddr.length; i++) {
                    byte[] element = this.blackMailaddr[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 (field 2, length-delimited, 2 << 3 | 2) fits in one varint byte, so each
                // non-null element adds one tag byte on top of its length prefix and payload. For
                // three 4-byte entries, dataSize is 3 × (1 + 4) = 15, and the tag bytes make the
                // total 18.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public BlackMailAddr mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.keymailaddr = input.readBytes();
                        break;
                    }
                    case 18: {
                        // Counts how many field-2 entries sit back to back in the stream, then
                        // rewinds so that one allocation covers the whole run. The tag 18 that
                        // started the run has already been consumed by the outer readTag.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Merging appends rather than replaces, and entries already present stay
                        // in front. With 2 existing entries and a run of 3, the new array has
                        // length 5 and slots 2 to 4 are read here.
                        int i = this.blackMailaddr == null ? 0
                                : this.blackMailaddr.length;
                        byte[][] newArray = new byte[i
                                + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.blackMailaddr, 0, newArray,
                                    0, i);
                        }
                        // Each element except the last is followed by a readTag that consumes the
                        // next 18, which the count above guarantees is there. The last element
                        // leaves the following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readBytes();
                        // The field is assigned only after the whole run is read, so a read that
                        // throws leaves the previous array in place.
                        this.blackMailaddr = newArray;
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static BlackMailAddr parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlackMailAddr(), data);
        }

        public static BlackMailAddr parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BlackMailAddr()
                    .mergeFrom(input);
        }
    }
    
    public static final class GlobalMailSetting extends
            ExtendableMessageNano<GlobalMailSetting> {

        
        private static volatile GlobalMailSetting[] _emptyArray;

        /**
         * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
         */
        public static GlobalMailSetting[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalMailSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        // repeated BlackMailAddr blackmailaddrlist = 1;
        public BlackMailAddr[] blackmailaddrlist;

        public GlobalMailSetting() {
            clear();
        }
      
        public GlobalMailSetting clear() {
            // Starts from the shared zero-length array, so mergeFrom sees length 0 and allocates a
            // new array instead of writing into the shared one.
            blackmailaddrlist = BlackMailAddr
                    .emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null entries are skipped, so they never reach the wire and are absent after a round
            // trip.
            if (this.blackmailaddrlist != null
                    && this.blackmailaddrlist.length > 0) {
                for (int i = 0; i < this.blackmailaddrlist.length; i++) {
                    BlackMailAddr element = this.blackmailaddrlist[i];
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
            if (this.blackmailaddrlist != null
                    && this.blackmailaddrlist.length > 0) {
                for (int i = 0; i < this.blackmailaddrlist.length; i++) {
                    BlackMailAddr element = this.blackmailaddrlist[i];
                    if (element != null) {
                        // Each element adds its own tag plus length-prefixed message, matching one
                        // writeMessage call per non-null entry in writeTo.
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalMailSetting mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Uses the same run-length read as blackMailaddr. Tag 10 is field 1,
                        // length-delimited, and each entry is parsed into a fresh BlackMailAddr
                        // appended after the existing ones.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.blackmailaddrlist == null ? 0
                                : this.blackmailaddrlist.length;
                        BlackMailAddr[] newArray = new BlackMailAddr[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.blackmailaddrlist, 0, newArray,
                                    0, i);
                        }
                        // Every element but the last consumes the following tag, which is known to
                        // be 10. The final element leaves the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BlackMailAddr();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new BlackMailAddr();
                        input.readMessage(newArray[i]);
                        this.blackmailaddrlist = newArray;
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GlobalMailSetting parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses the whole array into a new message. Malformed input surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano
                    .mergeFrom(new GlobalMailSetting(), data);
        }

        public static GlobalMailSetting parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalMailSetting()
                    .mergeFrom(input);
        }
    }
    
    public static final class GlobalQYHTips extends
            ExtendableMessageNano<GlobalQYHTips> {

        /**
         * These are the tipstype values mergeFrom accepts. Any other number read from the stream
         * is kept as unknown field data instead.
         */
        public static final int NOT_SET = 0;
        
        public static final int ONLY_TIPS_WX = 1;
        
        public static final int ONLY_TIPS_WW = 2;
        
        public static final int BOTH_TIPS = 3;
        
        private static volatile GlobalQYHTips[] _emptyArray;

        /**
         * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
         */
        public static GlobalQYHTips[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalQYHTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 tipstype = 1;
        public int tipstype;

        // optional bool isbombox = 2;
        public boolean isbombox;

        // optional bytes boxContent = 3;
        public byte[] boxContent;

        public GlobalQYHTips() {
            clear();
        }

        public GlobalQYHTips clear() {
            tipstype = 0;
            isbombox = false;
            boxContent = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A tipstype of 0 (NOT_SET) is the default and is not written.
            if (this.tipstype != 0) {
                output.writeInt32(1, this.tipstype);
            }
            // Only true is written, since false is the default.
            if (this.isbombox) {
                output.writeBool(2, this.isbombox);
            }
            if (!Arrays.equals(this.boxContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.boxContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tipstype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.tipstype);
            }
            if (this.isbombox) {
                size += CodedOutputByteBufferNano.computeBoolSize(2,
                        this.isbombox);
            }
            if (!Arrays.equals(this.boxContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.boxContent);
            }
            return size;
        }

        @Override
        public GlobalQYHTips mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Records where the varint starts so that an unrecognized value can be
                        // read again in full.
                        int position = input.getPosition();
                        int value = input.readInt32();
                        // Only 0 to 3, matching NOT_SET through BOTH_TIPS, are stored in tipstype.
                        // Any other value leaves tipstype as it was.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.tipstype = value;
                                break;
                            default:
                                // Unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                // storeUnknownField reads the varint itself, so the rewind above
                                // must come first. The stored bytes are written out again through
                                // super.writeTo.
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    // Tag 16 is field 2 as a varint.
                    case 16: {
                        this.isbombox = input.readBool();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3 << 3 | 2), and a later occurrence
                    // replaces boxContent.
                    case 26: {
                        this.boxContent = input.readBytes();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GlobalQYHTips parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GlobalQYHTips(), data);
        }

        public static GlobalQYHTips parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalQYHTips()
                    .mergeFrom(input);
        }
    }
    
    public static final class AppHideIdItem extends
            ExtendableMessageNano<AppHideIdItem> {

        private static volatile AppHideIdItem[] _emptyArray;
        
        /**
         * Uses the same shared zero-length array pattern as WeworkResp.emptyArray.
         */
        public static AppHideIdItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppHideIdItem[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        /**
         * This is field 1, written as uint64, so a negative long is sent as its unsigned bit
         * pattern in a 10-byte varint.
         */
        public long appid;
        
        /**
         * This is field 2, and only true is written.
         */
        public boolean ishide;
        
        public AppHideIdItem() {
            clear();
        }
        
        public AppHideIdItem clear() {
            appid = 0L;
            ishide = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.appid != 0) {
                output.writeUInt64(1, this.appid);
            }
            if (this.ishide) {
                output.writeBool(2, this.ishide);
            }
            super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            
            if (this.ishide) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, ishide);
            }
            return size;
        }

        
        @Override
        public AppHideIdItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint.
                case 8: {
                    this.appid = input.readUInt64();
                    break;
                }
                // Tag 16 is field 2 as a varint.
                case 16: {
                    this.ishide = input.readBool();
                    break;
                }
                // Unrecognized tags are kept as unknown field data. A false return from
                // storeUnknownField ends parsing of this message.
                default: {
                    if (super.storeUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                    }
                }
            }
        }
        
        public static AppHideIdItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppHideIdItem(), data);
        }

        public static AppHideIdItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new AppHideIdItem().mergeFrom(input);
        }
    }
    
}
