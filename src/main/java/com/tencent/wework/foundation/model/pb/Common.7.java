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

public interface Common {

    /**
     * A type flag plus a repeated list of ProfileItem entries, stored as field 2.
     */
    public final static class ProfileList extends
            ExtendableMessageNano<ProfileList> {

        /**
         * Values accepted for type when parsing. Any other number read from the wire ends up among
         * the unknown fields.
         */
        public static final int VID_LIST = 0;

        public static final int PROFILE_LIST = 1;

        private static volatile ProfileList[] _emptyArray;

        public int type;

        public ProfileItem[] profiles;

        public static ProfileList[] emptyArray() {

            // Double-checked lazy initialisation. The field is volatile so that a thread skipping
            // the lock still sees the fully built array. The array has length 0, so sharing it is
            // harmless.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileList() {
            super();
            clear();
        }

        public ProfileList clear() {

            type = 0;
            // A shared zero-length array is used instead of null, so readers can take length
            // without a null check.
            profiles = ProfileItem.emptyArray();

            unknownFieldData = null;
            // -1 marks the serialized size as not yet computed, so a stale size is not reused
            // after the fields are reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            // Zero is the proto3 default and is never written. So a type of VID_LIST is
            // indistinguishable on the wire from an unset type.
            if (type != 0) {
                output.writeInt32(1, type);
            }

            if (profiles != null && profiles.length > 0) {
                for (int i = 0; i < profiles.length; i++) {
                    ProfileItem element = profiles[i];
                    // Null slots are skipped both here and in the size computation, so they vanish
                    // after a round trip instead of failing.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            // Unknown fields collected during parsing are emitted last, after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must add exactly the bytes writeTo emits, under the same conditions. Otherwise
            // the cached size used for length prefixes would not match the bytes actually written.
            int size = super.computeSerializedSize();

            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }

            if (profiles != null && profiles.length > 0) {
                for (int i = 0; i < profiles.length; i++) {
                    ProfileItem element = profiles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                // Tag 0 means the input is exhausted. A valid tag is never 0 because field numbers
                // start at 1.
                case 0:
                    return this;

                // A tag is (field number << 3) | wire type. 8 is field 1 as a varint, 18 is field
                // 2 length-delimited, 10 is field 1 length-delimited.
                case 8: {
                    int value = input.getPosition();
                    int readValue = input.readInt32();
                    switch (readValue) {
                    case 0:
                    case 1:
                        this.type = readValue;
                        break;
                    default:
                        // Values outside 0 and 1 are not put into type. The input is rewound so
                        // the raw varint is kept as an unknown field and written back out by
                        // super.writeTo. type keeps its previous value.
                        input.rewindToPosition(value);
                        storeUnknownField(input, tag);
                        break;
                    }
                    break;
                }
                case 18: {
                    // Counts how many consecutive field-2 entries start at the current position
                    // and leaves the input where it was. The result is at least 1, because this
                    // tag was just read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    int i = this.profiles == null ? 0 : this.profiles.length;
                    // New entries are appended after any already present, so merging twice
                    // concatenates lists instead of replacing them. A run split by other fields
                    // grows the array once per run.
                    ProfileItem[] newArray = new ProfileItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.profiles, 0, newArray, 0, i);
                    }

                    // All entries but the last are read here, each followed by readTag to consume
                    // the next entry's tag. getRepeatedFieldArrayLength counted only consecutive
                    // entries with this same tag, so each tag read here is known to be 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ProfileItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }

                    // The last entry is read without consuming the following tag, so the outer
                    // loop's readTag sees the next field. For example, with 2 existing profiles
                    // and 3 new consecutive entries, indices 2 and 3 are filled in the loop and
                    // index 4 here.
                    newArray[i] = new ProfileItem();
                    input.readMessage(newArray[i]);
                    this.profiles = newArray;
                    break;
                }
                default: {
                    // storeUnknownField returns false for an end-group tag, which ends this
                    // message. Other unknown fields are kept or skipped and parsing goes on.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Malformed or truncated data raises InvalidProtocolBufferNanoException instead of
         * returning a partial message.
         */
        public static ProfileList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileList(), data);
        }

        public static ProfileList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until end of input or an end-group tag, so the caller must bound the input to
            // this message's bytes.
            return new ProfileList().mergeFrom(input);
        }
    }

    /**
     * One profile keyed by vid, with the profile carried as opaque bytes.
     */
    public final static class ProfileItem extends
            ExtendableMessageNano<ProfileItem> {

        private static volatile ProfileItem[] _emptyArray;

        public long vid;

        public byte[] profile;

        public static ProfileItem[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileItem() {
            super();
            clear();
        }

        public ProfileItem clear() {

            vid = 0L;
            profile = WireFormatNano.EMPTY_BYTES;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (vid != 0L) {
                // Written as unsigned 64-bit, so a negative vid takes the full 10 varint bytes.
                // vid 1 costs 2 bytes: one for the tag and one for the value.
                output.writeUInt64(1, vid);
            }

            // Compares contents, not identity, so any zero-length array counts as empty and is not
            // written.
            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.profile);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }

            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.profile);
            }
            return size;
        }

        @Override
        public ProfileItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 8:
                    // A repeated field 1 simply overwrites: the last value on the wire wins.
                    this.vid = input.readUInt64();
                    break;

                case 18:
                    // Replaces the whole array. Byte fields are not concatenated across repeats.
                    this.profile = input.readBytes();
                    break;

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static ProfileItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileItem(), data);
        }

        public static ProfileItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ProfileItem().mergeFrom(input);
        }
    }

    /**
     * A repeated list of AttrInfo in field 1. It has the same layout as CustomAttrInfo, so the
     * bytes of one parse as the other.
     */
    public final static class SelfAttrInfo extends
            ExtendableMessageNano<SelfAttrInfo> {

        private static volatile SelfAttrInfo[] _emptyArray;

        public AttrInfo[] attrs;

        public static SelfAttrInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SelfAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SelfAttrInfo() {
            super();
            clear();
        }

        public SelfAttrInfo clear() {

            attrs = AttrInfo.emptyArray();

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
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

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public SelfAttrInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.attrs == null ? 0 : this.attrs.length;
                    AttrInfo[] newArray = new AttrInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.attrs, 0, newArray, 0, i);
                    }

                    while (i < newArray.length - 1) {
                        newArray[i] = new AttrInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }

                    newArray[i] = new AttrInfo();
                    input.readMessage(newArray[i]);
                    this.attrs = newArray;
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static SelfAttrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SelfAttrInfo(), data);
        }

        public static SelfAttrInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SelfAttrInfo().mergeFrom(input);
        }
    }

    public final static class CustomAttrInfo extends
            ExtendableMessageNano<CustomAttrInfo> {

        private static volatile CustomAttrInfo[] _emptyArray;

        public AttrInfo[] attrs;

        public static CustomAttrInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CustomAttrInfo() {
            super();
            clear();
        }

        public CustomAttrInfo clear() {

            attrs = AttrInfo.emptyArray();

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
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

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public CustomAttrInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.attrs == null ? 0 : this.attrs.length;
                    AttrInfo[] newArray = new AttrInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.attrs, 0, newArray, 0, i);
                    }

                    while (i < newArray.length - 1) {
                        newArray[i] = new AttrInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }

                    newArray[i] = new AttrInfo();
                    input.readMessage(newArray[i]);
                    this.attrs = newArray;
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static CustomAttrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomAttrInfo(), data);
        }

        public static CustomAttrInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CustomAttrInfo().mergeFrom(input);
        }
    }

    /**
     * Attribute fields are raw bytes and are not decoded here. fieldType is limited to 0 through 2
     * when parsing, and the link and applet parts are optional nested messages that stay null when
     * absent.
     */
    public final static class AttrInfo extends ExtendableMessageNano<AttrInfo> {

        private static volatile AttrInfo[] _emptyArray;

        public byte[] fieldName;

        public byte[] fieldValue;

        public byte[] fieldId;

        public int fieldType;

        public UrlInfo urlInfo;

        public AppletInfo appInfo;

        public static AttrInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttrInfo() {
            super();
            clear();
        }

        public AttrInfo clear() {

            fieldName = WireFormatNano.EMPTY_BYTES;
            fieldValue = WireFormatNano.EMPTY_BYTES;
            fieldId = WireFormatNano.EMPTY_BYTES;
            fieldType = 0;
            urlInfo = null;
            appInfo = null;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fieldName);
            }

            if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fieldValue);
            }

            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fieldId);
            }

            if (this.fieldType != 0) {
                output.writeInt32(4, this.fieldType);
            }

            if (this.urlInfo != null) {
                output.writeMessage(5, this.urlInfo);
            }

            if (this.appInfo != null) {
                output.writeMessage(6, this.appInfo);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.fieldName);
            }

            if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.fieldValue);
            }

            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.fieldId);
            }

            if (this.fieldType != 0) {
                // int32 values are sign-extended, so a negative fieldType would take 10 varint
                // bytes plus the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.fieldType);
            }

            if (this.urlInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5,
                        this.urlInfo);
            }

            if (this.appInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6,
                        this.appInfo);
            }
            return size;
        }

        @Override
        public AttrInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10:
                    this.fieldName = input.readBytes();
                    break;

                case 18:
                    this.fieldValue = input.readBytes();
                    break;

                case 26:
                    this.fieldId = input.readBytes();
                    break;

                // 26 is field 3 length-delimited, 32 is field 4 varint, and 42 and 50 are fields 5
                // and 6 as embedded messages.
                case 32: {
                    int value = input.getPosition();
                    int readValue = input.readInt32();
                    switch (readValue) {
                    case 0:
                    case 1:
                    case 2:
                        this.fieldType = readValue;
                        break;
                    default:
                        // Same rule as for type: a fieldType other than 0, 1 or 2 goes to the
                        // unknown fields so it survives a round trip, and fieldType is left
                        // unchanged.
                        input.rewindToPosition(value);
                        storeUnknownField(input, tag);
                        break;
                    }
                    break;
                }
                case 42: {
                    // A repeated field 5 merges into the existing UrlInfo instead of replacing it.
                    // Later values for its scalar fields overwrite earlier ones.
                    if (this.urlInfo == null) {
                        this.urlInfo = new UrlInfo();
                    }
                    input.readMessage(this.urlInfo);
                    break;
                }
                case 50: {
                    // Merges into any existing AppletInfo, like urlInfo above.
                    if (this.appInfo == null) {
                        this.appInfo = new AppletInfo();
                    }
                    input.readMessage(this.appInfo);
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static AttrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttrInfo(), data);
        }

        public static AttrInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AttrInfo().mergeFrom(input);
        }
    }

    /**
     * A name and url pair, both kept as raw bytes.
     */
    public final static class UrlInfo extends ExtendableMessageNano<UrlInfo> {

        private static volatile UrlInfo[] _emptyArray;

        public byte[] name;

        public byte[] url;

        public static UrlInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UrlInfo() {
            super();
            clear();
        }

        public UrlInfo clear() {

            name = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }

            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.url);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // A 5-byte name costs 7 bytes: 1 tag byte, 1 length byte and 5 data bytes.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }

            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
            }
            return size;
        }

        @Override
        public UrlInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10:
                    this.name = input.readBytes();
                    break;

                case 18:
                    this.url = input.readBytes();
                    break;

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static UrlInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UrlInfo(), data);
        }

        public static UrlInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UrlInfo().mergeFrom(input);
        }
    }

}
