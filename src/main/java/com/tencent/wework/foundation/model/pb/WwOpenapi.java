/*
 * Protobuf nano messages for the open-platform calls: app details, JS API checks, SDK rights,
 * media transfer, event reports and two-way id mapping. Every type follows one cycle: clear() sets
 * defaults, writeTo emits non-default fields in field-number order and appends kept unknown
 * fields, computeSerializedSize adds up exactly those bytes, and mergeFrom reads tags until the
 * input ends. Some types embed others. WSNewCorpAppDetail holds a CorpAppWxaInfo, which holds a
 * list of its nested ChatShortcutItem. ReportAppEventReq holds one of each event payload, and the
 * two id-mapping responses hold lists of the pair types. Repeated fields are plain arrays: parsing
 * appends to them, and clear() swaps them back to shared empty arrays.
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
 * Messages of the open platform: enterprise apps and mini programs, JS API checks and media, id
 * mapping and app events.
 */
public interface WwOpenapi {

    /** The mini program behind an enterprise app, with its chat shortcuts. */
    public static final class CorpAppWxaInfo extends ExtendableMessageNano<CorpAppWxaInfo> {
        /**
         * Shared empty array, also usable as a default by any message that holds a list of this
         * type.
         */
        private static volatile CorpAppWxaInfo[] _emptyArray;
        /**
         * Field 1. Wire numbers follow clear(): appid 1, userName 2, enterPath 3, version 4,
         * versionType 5, shortcutItems 6.
         */
        public byte[] appid;
        public byte[] enterPath;
        /**
         * Repeated field 6. A null array or null entries are tolerated on output and simply
         * skipped.
         */
        public ChatShortcutItem[] shortcutItems;
        public byte[] userName;
        /**
         * Fields 4 and 5 are int32 varints, omitted when 0.
         */
        public int version;
        public int versionType;

        /**
         * Double-checked lazy init on the library's shared lock.
         */
        public static CorpAppWxaInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpAppWxaInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with empty byte fields, zero ints and an empty shortcut list.
         */
        public CorpAppWxaInfo() {
            clear();
        }

        /**
         * Resets every field. The list goes back to the shared empty array, not null.
         */
        public CorpAppWxaInfo clear() {
            this.appid = WireFormatNano.EMPTY_BYTES;
            this.userName = WireFormatNano.EMPTY_BYTES;
            this.enterPath = WireFormatNano.EMPTY_BYTES;
            this.version = 0;
            this.versionType = 0;
            // The shared zero-length array is used so clear() allocates nothing. It is never
            // written into, because parsing always builds a new array.
            this.shortcutItems = ChatShortcutItem.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in number order, then any kept unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appid);
            }
            if (!Arrays.equals(this.userName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.userName);
            }
            if (!Arrays.equals(this.enterPath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.enterPath);
            }
            if (this.version != 0) {
                output.writeInt32(4, this.version);
            }
            if (this.versionType != 0) {
                output.writeInt32(5, this.versionType);
            }
            // Each non-null entry becomes its own field-6 record, with a tag, a length prefix and
            // the entry's encoding. An empty or null list writes nothing.
            if (this.shortcutItems != null && this.shortcutItems.length > 0) {
                for (int i = 0; i < this.shortcutItems.length; i++) {
                    ChatShortcutItem element = this.shortcutItems[i];
                    // Null entries are skipped on output, so the count on the wire can be lower
                    // than the array length.
                    if (element != null) {
                        // writeMessage writes the entry's size before its bytes. That size comes
                        // from the entry's own computeSerializedSize, so that method must match
                        // its writeTo.
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Follows writeTo exactly, including skipping null entries, so the total matches the
         * emitted bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
            }
            if (!Arrays.equals(this.userName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.userName);
            }
            if (!Arrays.equals(this.enterPath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.enterPath);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.version);
            }
            if (this.versionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.versionType);
            }
            // Adds tag, length prefix and body for each entry. For example, an entry whose body is
            // 5 bytes costs 1 + 1 + 5 = 7.
            if (this.shortcutItems != null && this.shortcutItems.length > 0) {
                for (int i = 0; i < this.shortcutItems.length; i++) {
                    ChatShortcutItem element = this.shortcutItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads fields until tag 0. A run of field-6 records is read as one batch and appended to
         * the current list.
         */
        public CorpAppWxaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2.
                    this.appid = input.readBytes();
                } else if (tag == 18) {
                    this.userName = input.readBytes();
                } else if (tag == 26) {
                    this.enterPath = input.readBytes();
                } else if (tag == 32) {
                    // Tag 32 = 4 << 3 | 0, the varint version.
                    this.version = input.readInt32();
                } else if (tag == 40) {
                    // Tag 40 = 5 << 3 | 0.
                    this.versionType = input.readInt32();
                } else if (tag == 50) {
                    // Tag 50 = 6 << 3 | 2. The helper counts this record plus every directly
                    // following record with the same tag, then rewinds, so the new array can be
                    // sized once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // Existing entries are kept, so merging twice appends rather than replaces.
                    // Example: 2 kept entries and a run of 3 give a 5-slot array with i starting
                    // at 2.
                    int i = this.shortcutItems == null ? 0 : this.shortcutItems.length;
                    // The new array holds old entries followed by the run just counted.
                    ChatShortcutItem[] newArray = new ChatShortcutItem[i + arrayLength];
                    if (i != 0) {
                        // Copies the earlier entries into the front of the new array.
                        System.arraycopy(this.shortcutItems, 0, newArray, 0, i);
                    }
                    // Fills every slot but the last, reading each entry and then consuming the
                    // next tag, which the count proved is another 50. In the example, slots 2 and
                    // 3 are filled here.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ChatShortcutItem();
                        input.readMessage(newArray[i]);
                        // The tag is read and dropped on purpose: it only advances past the known
                        // repeat so readMessage starts on the next body.
                        input.readTag();
                        i++;
                    }
                    // The last entry is read without consuming a tag, so the outer loop's readTag
                    // sees whatever follows the run.
                    newArray[i] = new ChatShortcutItem();
                    input.readMessage(newArray[i]);
                    // The field is swapped only after the whole run is read. If a read throws, the
                    // old array stays in place.
                    this.shortcutItems = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    // An end-group tag ends parsing here with the fields read so far.
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static CorpAppWxaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpAppWxaInfo(), data);
        }

        /**
         * Stream parse with no last-tag check.
         */
        public static CorpAppWxaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpAppWxaInfo().mergeFrom(input);
        }
    

        /** A shortcut of a mini program in the chat panel. */
        public static final class ChatShortcutItem extends ExtendableMessageNano<ChatShortcutItem> {
            /**
             * Shared empty array. CorpAppWxaInfo.clear() uses it as the default shortcut list.
             */
            private static volatile ChatShortcutItem[] _emptyArray;
            /**
             * Field 3, an unsigned 32-bit varint stored in an int. Values above Integer.MAX_VALUE
             * show up here as negative ints.
             */
            public int createTime;
            /**
             * Field 2, a String. It must stay non-null because writeTo calls equals on it.
             */
            public String path;
            /**
             * Field 1, a String with the same non-null rule.
             */
            public String title;

            /**
             * Double-checked lazy init on the library's shared lock.
             */
            public static ChatShortcutItem[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ChatShortcutItem[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * A fresh shortcut has empty title and path and createTime 0, so it encodes to zero
             * bytes.
             */
            public ChatShortcutItem() {
                clear();
            }

            /**
             * Resets the three fields, drops kept unknown data and marks the size stale.
             */
            public ChatShortcutItem clear() {
                this.title = "";
                this.path = "";
                this.createTime = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // An empty title is omitted. Decoding then leaves the reader's title as the empty
                // string from clear().
                if (!this.title.equals("")) {
                    output.writeString(1, this.title);
                }
                if (!this.path.equals("")) {
                    output.writeString(2, this.path);
                }
                // 0 is treated as absent.
                if (this.createTime != 0) {
                    // As uint32, a negative int is written unsigned in 5 bytes, with no sign
                    // extension to 10 bytes as int32 would do.
                    output.writeUInt32(3, this.createTime);
                }
                super.writeTo(output);
            }

            /**
             * Matches writeTo. For example, title "go" and createTime 1 give (1 + 1 + 2) + (1 + 1)
             * = 6 bytes.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.title.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
                }
                if (!this.path.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.path);
                }
                if (this.createTime != 0) {
                    // The uint32 size is taken on the unsigned value, at most 5 bytes plus 1 tag
                    // byte.
                    size += CodedOutputByteBufferNano.computeUInt32Size(3, this.createTime);
                }
                return size;
            }

            /**
             * Tags 10 and 18 are the two strings and 24 the uint32. Anything else is kept as
             * unknown.
             */
            public ChatShortcutItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        // Tag 10 = 1 << 3 | 2.
                        this.title = input.readString();
                    } else if (tag == 18) {
                        this.path = input.readString();
                    } else if (tag == 24) {
                        // Tag 24 = 3 << 3 | 0. readUInt32 returns the raw 32 bits in an int.
                        this.createTime = input.readUInt32();
                    } else if (!super.storeUnknownField(input, tag)) {
                        // Stops early on an end-group tag.
                        return this;
                    }
                }
            }

            /**
             * Full-array parse with the library's last-tag check.
             */
            public static ChatShortcutItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ChatShortcutItem(), data);
            }

            /**
             * Stream parse without the last-tag check.
             */
            public static ChatShortcutItem parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ChatShortcutItem().mergeFrom(input);
            }
        }
    }

    /** An enterprise app as search shows it. */
    public static final class WSCorpAppDetail extends ExtendableMessageNano<WSCorpAppDetail> {
        /**
         * Shared empty array for this type.
         */
        private static volatile WSCorpAppDetail[] _emptyArray;
        /**
         * Field 1, written as an unsigned 64-bit varint, so negative longs take 10 bytes.
         */
        public long appId;
        /**
         * Field 2, with the same uint64 encoding as appId.
         */
        public long corpId;
        /**
         * Field 5, raw bytes. Wire order is appId 1, corpId 2, name 3, imgid 4, homeInfo 5.
         */
        public byte[] homeInfo;
        public byte[] imgid;
        public byte[] name;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static WSCorpAppDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WSCorpAppDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All-zero, all-empty start state that encodes to nothing.
         */
        public WSCorpAppDetail() {
            clear();
        }

        /**
         * Resets two ids and three byte fields and clears parse leftovers.
         */
        public WSCorpAppDetail clear() {
            this.appId = 0L;
            this.corpId = 0L;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.imgid = WireFormatNano.EMPTY_BYTES;
            this.homeInfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order, each only when it differs from its default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A long compared with int 0 is widened first, so any non-zero id, including a
            // negative one, is written.
            if (this.appId != 0) {
                // uint64 keeps all 64 bits. For example, -1L is written as 2^64 - 1 in 10 varint
                // bytes.
                output.writeUInt64(1, this.appId);
            }
            if (this.corpId != 0) {
                output.writeUInt64(2, this.corpId);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imgid);
            }
            if (!Arrays.equals(this.homeInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.homeInfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. For example, appId 300 costs 1 tag byte plus 2 varint bytes, so 3.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appId);
            }
            if (this.corpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
            }
            if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.imgid);
            }
            if (!Arrays.equals(this.homeInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.homeInfo);
            }
            return size;
        }

        /**
         * Maps tags 8, 16, 26, 34 and 42 to fields 1 to 5.
         */
        public WSCorpAppDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0. readUInt64 returns the raw bits in a long.
                    this.appId = input.readUInt64();
                } else if (tag == 16) {
                    // Tag 16 = 2 << 3 | 0.
                    this.corpId = input.readUInt64();
                } else if (tag == 26) {
                    // Tag 26 = 3 << 3 | 2, the start of the three byte fields.
                    this.name = input.readBytes();
                } else if (tag == 34) {
                    this.imgid = input.readBytes();
                } else if (tag == 42) {
                    this.homeInfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static WSCorpAppDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WSCorpAppDetail(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static WSCorpAppDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WSCorpAppDetail().mergeFrom(input);
        }
    }

    /** An enterprise app with its state, group and entry points. */
    public static final class WSNewCorpAppDetail extends ExtendableMessageNano<WSNewCorpAppDetail> {
        /**
         * Shared empty array for this type.
         */
        private static volatile WSNewCorpAppDetail[] _emptyArray;
        /**
         * Field 10, uint64.
         */
        public long appFlag;
        /**
         * Field 2, uint64. Wire numbers run id 1, appId 2, corpId 3, name 4, imgid 5, desc 6,
         * homeInfo 7, urlMobile 8, stat 9, appFlag 10, appOpen 11, appOpenId 12, groupid 13,
         * groupname 14, grouporder 15, openSendAuth 16, reportLocFlag 17, wxaInfo 18.
         */
        public long appId;
        /**
         * Field 11, sent only when true.
         */
        public boolean appOpen;
        public long appOpenId;
        public long corpId;
        public byte[] desc;
        public long groupid;
        /**
         * Field 14, the one String among these fields. It must stay non-null because writeTo calls
         * equals on it.
         */
        public String groupname;
        public int grouporder;
        public byte[] homeInfo;
        public long id;
        public byte[] imgid;
        public byte[] name;
        /**
         * Field 16, sent only when true.
         */
        public boolean openSendAuth;
        public int reportLocFlag;
        public int stat;
        public byte[] urlMobile;
        /**
         * Field 18, an embedded message. null means absent, and a fresh instance is created only
         * when the field appears in the input.
         */
        public CorpAppWxaInfo wxaInfo;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static WSNewCorpAppDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WSNewCorpAppDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All defaults, with no embedded wxaInfo.
         */
        public WSNewCorpAppDetail() {
            clear();
        }

        /**
         * Resets every field in wire-number order. wxaInfo is dropped entirely rather than cleared
         * in place.
         */
        public WSNewCorpAppDetail clear() {
            this.id = 0L;
            this.appId = 0L;
            this.corpId = 0L;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.imgid = WireFormatNano.EMPTY_BYTES;
            this.desc = WireFormatNano.EMPTY_BYTES;
            this.homeInfo = WireFormatNano.EMPTY_BYTES;
            this.urlMobile = WireFormatNano.EMPTY_BYTES;
            this.stat = 0;
            this.appFlag = 0L;
            this.appOpen = false;
            this.appOpenId = 0L;
            this.groupid = 0L;
            this.groupname = "";
            this.grouporder = 0;
            this.openSendAuth = false;
            this.reportLocFlag = 0;
            // Setting null, rather than clearing the old object, detaches any CorpAppWxaInfo
            // another holder may still reference.
            this.wxaInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 18 in number order, skipping defaults, then appends kept unknown
         * fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uint64 ids are written whenever non-zero, including negative longs, which take 10
            // bytes.
            if (this.id != 0) {
                output.writeUInt64(1, this.id);
            }
            if (this.appId != 0) {
                output.writeUInt64(2, this.appId);
            }
            if (this.corpId != 0) {
                output.writeUInt64(3, this.corpId);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.name);
            }
            if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.imgid);
            }
            if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.desc);
            }
            if (!Arrays.equals(this.homeInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.homeInfo);
            }
            if (!Arrays.equals(this.urlMobile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.urlMobile);
            }
            // stat is int32, so a negative value is sign-extended to 10 bytes.
            if (this.stat != 0) {
                output.writeInt32(9, this.stat);
            }
            if (this.appFlag != 0) {
                output.writeUInt64(10, this.appFlag);
            }
            // Booleans go out only when true, one value byte each.
            if (this.appOpen) {
                output.writeBool(11, this.appOpen);
            }
            if (this.appOpenId != 0) {
                output.writeUInt64(12, this.appOpenId);
            }
            if (this.groupid != 0) {
                output.writeUInt64(13, this.groupid);
            }
            // An empty group name is left off.
            if (!this.groupname.equals("")) {
                output.writeString(14, this.groupname);
            }
            if (this.grouporder != 0) {
                output.writeInt32(15, this.grouporder);
            }
            if (this.openSendAuth) {
                output.writeBool(16, this.openSendAuth);
            }
            if (this.reportLocFlag != 0) {
                output.writeInt32(17, this.reportLocFlag);
            }
            // Writes wxaInfo with a length prefix taken from its own serialized size.
            if (this.wxaInfo != null) {
                output.writeMessage(18, this.wxaInfo);
            }
            super.writeTo(output);
        }

        /**
         * Must match writeTo field for field. This size becomes the length prefix whenever this
         * message is itself embedded.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.appId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.appId);
            }
            if (this.corpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.corpId);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
            }
            if (!Arrays.equals(this.imgid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.imgid);
            }
            if (!Arrays.equals(this.desc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.desc);
            }
            if (!Arrays.equals(this.homeInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.homeInfo);
            }
            if (!Arrays.equals(this.urlMobile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.urlMobile);
            }
            if (this.stat != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.stat);
            }
            if (this.appFlag != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.appFlag);
            }
            if (this.appOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.appOpen);
            }
            if (this.appOpenId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, this.appOpenId);
            }
            if (this.groupid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.groupid);
            }
            if (!this.groupname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.groupname);
            }
            if (this.grouporder != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.grouporder);
            }
            if (this.openSendAuth) {
                // Field 16 needs a two-byte tag, so a true openSendAuth adds 3 bytes, not 2.
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.openSendAuth);
            }
            if (this.reportLocFlag != 0) {
                // Field 17 also has a two-byte tag, so reportLocFlag 1 costs 3 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.reportLocFlag);
            }
            if (this.wxaInfo != null) {
                // Counts wxaInfo's tag, length prefix and body. For example, a 7-byte body with
                // its 2-byte tag and 1-byte length gives 10.
                size += CodedOutputByteBufferNano.computeMessageSize(18, this.wxaInfo);
            }
            return size;
        }

        /**
         * Reads fields until tag 0. Fields 16 and above use two-byte tags, but readTag returns
         * them as plain ints.
         */
        public WSNewCorpAppDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0.
                    this.id = input.readUInt64();
                } else if (tag == 16) {
                    this.appId = input.readUInt64();
                } else if (tag == 24) {
                    this.corpId = input.readUInt64();
                } else if (tag == 34) {
                    // Tag 34 = 4 << 3 | 2, the first of five byte fields (34 to 66).
                    this.name = input.readBytes();
                } else if (tag == 42) {
                    this.imgid = input.readBytes();
                } else if (tag == 50) {
                    this.desc = input.readBytes();
                } else if (tag == 58) {
                    this.homeInfo = input.readBytes();
                } else if (tag == 66) {
                    this.urlMobile = input.readBytes();
                } else if (tag == 72) {
                    // Tag 72 = 9 << 3 | 0.
                    this.stat = input.readInt32();
                } else if (tag == 80) {
                    this.appFlag = input.readUInt64();
                } else if (tag == 88) {
                    // Tag 88 = 11 << 3 | 0. A non-zero varint reads as true.
                    this.appOpen = input.readBool();
                } else if (tag == 96) {
                    this.appOpenId = input.readUInt64();
                } else if (tag == 104) {
                    this.groupid = input.readUInt64();
                } else if (tag == 114) {
                    // Tag 114 = 14 << 3 | 2, read as a UTF-8 String.
                    this.groupname = input.readString();
                } else if (tag == 120) {
                    // Tag 120 = 15 << 3 | 0.
                    this.grouporder = input.readInt32();
                } else if (tag == 128) {
                    // Tag 128 = 16 << 3 | 0. It is the first tag here above 127, so it takes two
                    // bytes on the wire.
                    this.openSendAuth = input.readBool();
                } else if (tag == 136) {
                    // Tag 136 = 17 << 3 | 0.
                    this.reportLocFlag = input.readInt32();
                } else if (tag == 146) {
                    // Tag 146 = 18 << 3 | 2. An existing wxaInfo is kept, so a second occurrence
                    // merges into it instead of replacing it.
                    if (this.wxaInfo == null) {
                        this.wxaInfo = new CorpAppWxaInfo();
                    }
                    // readMessage limits reading to the length prefix, so the embedded parse
                    // cannot run into this message's later fields.
                    input.readMessage(this.wxaInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    // Stops early on an end-group tag.
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static WSNewCorpAppDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WSNewCorpAppDetail(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static WSNewCorpAppDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WSNewCorpAppDetail().mergeFrom(input);
        }
    }

    /** Asks whether a page may use the JS APIs it lists. */
    public static final class CheckJsAPIReq extends ExtendableMessageNano<CheckJsAPIReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile CheckJsAPIReq[] _emptyArray;
        /**
         * Field 1. Wire order: appid 1, timestamp 2, noncestr 3, signature 4, url 5, jsapilist 6.
         */
        public byte[] appid;
        /**
         * Repeated field 6, one byte array per entry. null entries are skipped on output.
         */
        public byte[][] jsapilist;
        public byte[] noncestr;
        public byte[] signature;
        /**
         * Field 2, raw bytes like the other scalars here, not a number.
         */
        public byte[] timestamp;
        public byte[] url;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static CheckJsAPIReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with five empty byte fields and an empty list.
         */
        public CheckJsAPIReq() {
            clear();
        }

        /**
         * Resets all six fields. The list returns to the library's shared empty array of byte
         * arrays.
         */
        public CheckJsAPIReq clear() {
            this.appid = WireFormatNano.EMPTY_BYTES;
            this.timestamp = WireFormatNano.EMPTY_BYTES;
            this.noncestr = WireFormatNano.EMPTY_BYTES;
            this.signature = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            // EMPTY_BYTES_ARRAY has length 0, so writeTo's length check skips it.
            this.jsapilist = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5, then one field-6 record per list entry.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appid);
            }
            if (!Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.timestamp);
            }
            if (!Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.noncestr);
            }
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.signature);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.url);
            }
            // A null or empty list writes nothing.
            if (this.jsapilist != null && this.jsapilist.length > 0) {
                for (int i = 0; i < this.jsapilist.length; i++) {
                    byte[] element = this.jsapilist[i];
                    // Only null entries are skipped. An empty byte array is still written as a
                    // 2-byte record (tag and zero length), unlike the scalar byte fields.
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, including the empty-entry case. For example, entries of 3 and 0 bytes
         * add (1 + 1 + 3) + (1 + 1) = 7.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
            }
            if (!Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.timestamp);
            }
            if (!Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.noncestr);
            }
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.signature);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.url);
            }
            if (this.jsapilist != null && this.jsapilist.length > 0) {
                for (int i = 0; i < this.jsapilist.length; i++) {
                    byte[] element = this.jsapilist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(6, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 10 to 42 map to fields 1 to 5. A run of tag 50 is gathered into the list.
         */
        public CheckJsAPIReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2.
                    this.appid = input.readBytes();
                } else if (tag == 18) {
                    this.timestamp = input.readBytes();
                } else if (tag == 26) {
                    this.noncestr = input.readBytes();
                } else if (tag == 34) {
                    this.signature = input.readBytes();
                } else if (tag == 42) {
                    // Tag 42 = 5 << 3 | 2.
                    this.url = input.readBytes();
                } else if (tag == 50) {
                    // Tag 50 = 6 << 3 | 2. The helper counts this and the following same-tag
                    // records, then rewinds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    // Existing entries stay in front, so a second run of tag 50 later in the input
                    // appends to the first.
                    int i = this.jsapilist == null ? 0 : this.jsapilist.length;
                    // Sized for old plus new entries. For example, 1 old and 2 new give 3 slots,
                    // with i starting at 1.
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        // Copies earlier entries into the front.
                        System.arraycopy(this.jsapilist, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        // Each entry is its own length-delimited byte array.
                        newArray[i] = input.readBytes();
                        // Consumes the next tag, already known to be 50, so the next readBytes
                        // starts at its length.
                        input.readTag();
                        i++;
                    }
                    // The last entry leaves the following tag for the outer loop.
                    newArray[i] = input.readBytes();
                    // Replaces the field only after the whole run has been read.
                    this.jsapilist = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    // Stops early on an end-group tag.
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static CheckJsAPIReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static CheckJsAPIReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckJsAPIReq().mergeFrom(input);
        }
    }

    /** Asks whether a page may use an enterprise app's JS APIs. */
    public static final class CheckJsAPIAppConfReq extends ExtendableMessageNano<CheckJsAPIAppConfReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile CheckJsAPIAppConfReq[] _emptyArray;
        /**
         * Field 2. Wire order: corpid 1, agentid 2, timestamp 3, noncestr 4, signature 5, url 6.
         * Every field is raw bytes.
         */
        public byte[] agentid;
        public byte[] corpid;
        public byte[] noncestr;
        public byte[] signature;
        public byte[] timestamp;
        public byte[] url;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static CheckJsAPIAppConfReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIAppConfReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Six empty byte fields that encode to nothing.
         */
        public CheckJsAPIAppConfReq() {
            clear();
        }

        /**
         * Resets all six fields to the shared empty array and clears parse leftovers.
         */
        public CheckJsAPIAppConfReq clear() {
            this.corpid = WireFormatNano.EMPTY_BYTES;
            this.agentid = WireFormatNano.EMPTY_BYTES;
            this.timestamp = WireFormatNano.EMPTY_BYTES;
            this.noncestr = WireFormatNano.EMPTY_BYTES;
            this.signature = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits each non-empty field with its length prefix, in number order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.corpid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.corpid);
            }
            if (!Arrays.equals(this.agentid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.agentid);
            }
            if (!Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.timestamp);
            }
            if (!Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.noncestr);
            }
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.signature);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.url);
            }
            super.writeTo(output);
        }

        /**
         * Adds 1 tag byte, the length varint and the data for each non-empty field.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.corpid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.corpid);
            }
            if (!Arrays.equals(this.agentid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.agentid);
            }
            if (!Arrays.equals(this.timestamp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.timestamp);
            }
            if (!Arrays.equals(this.noncestr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.noncestr);
            }
            if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.signature);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.url);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26, 34, 42 and 50 map to fields 1 to 6. Anything else is kept as unknown.
         */
        public CheckJsAPIAppConfReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2.
                    this.corpid = input.readBytes();
                } else if (tag == 18) {
                    this.agentid = input.readBytes();
                } else if (tag == 26) {
                    this.timestamp = input.readBytes();
                } else if (tag == 34) {
                    this.noncestr = input.readBytes();
                } else if (tag == 42) {
                    this.signature = input.readBytes();
                } else if (tag == 50) {
                    // Tag 50 = 6 << 3 | 2. Here it is a single byte field, not a list, so a repeat
                    // overwrites.
                    this.url = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static CheckJsAPIAppConfReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIAppConfReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static CheckJsAPIAppConfReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckJsAPIAppConfReq().mergeFrom(input);
        }
    }

    /** Asks whether a JS API call is within its rate. */
    public static final class CheckJsAPIFreqReq extends ExtendableMessageNano<CheckJsAPIFreqReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile CheckJsAPIFreqReq[] _emptyArray;
        /**
         * Field 1. jsapi is field 2 and url field 3, all raw bytes.
         */
        public byte[] appid;
        public byte[] jsapi;
        public byte[] url;

        public static CheckJsAPIFreqReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIFreqReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with three empty byte fields.
         */
        public CheckJsAPIFreqReq() {
            clear();
        }

        /**
         * Resets the three fields and clears parse leftovers.
         */
        public CheckJsAPIFreqReq clear() {
            this.appid = WireFormatNano.EMPTY_BYTES;
            this.jsapi = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits the non-empty fields 1 to 3 in order, then any unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appid);
            }
            if (!Arrays.equals(this.jsapi, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.jsapi);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.url);
            }
            super.writeTo(output);
        }

        /**
         * Example: appid of 4 bytes alone gives 1 + 1 + 4 = 6.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.appid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appid);
            }
            if (!Arrays.equals(this.jsapi, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.jsapi);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 map to fields 1 to 3.
         */
        public CheckJsAPIFreqReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.appid = input.readBytes();
                } else if (tag == 18) {
                    this.jsapi = input.readBytes();
                } else if (tag == 26) {
                    this.url = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static CheckJsAPIFreqReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIFreqReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static CheckJsAPIFreqReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckJsAPIFreqReq().mergeFrom(input);
        }
    }

    /** The answer to a rate check; an error code says the rate is exceeded. */
    public static final class CheckJsAPIFreqRsp extends ExtendableMessageNano<CheckJsAPIFreqRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile CheckJsAPIFreqRsp[] _emptyArray;

        public static CheckJsAPIFreqRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckJsAPIFreqRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Has no fields of its own, so an instance encodes to nothing until it holds unknown data
         * from a parse.
         */
        public CheckJsAPIFreqRsp() {
            clear();
        }

        /**
         * Only parse leftovers and the cached size need resetting.
         */
        public CheckJsAPIFreqRsp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes back exactly the unknown fields kept from parsing, in the order they were read.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        /**
         * The size is just that of the kept unknown data.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag other than 0 goes to unknown storage, so any content survives a round trip.
         */
        public CheckJsAPIFreqRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    // An end-group tag stops the loop.
                    return this;
                }
            }
        }

        /**
         * Full-array parse. An empty array yields an empty instance.
         */
        public static CheckJsAPIFreqRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckJsAPIFreqRsp(), data);
        }

        /**
         * Stream parse without the last-tag check.
         */
        public static CheckJsAPIFreqRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckJsAPIFreqRsp().mergeFrom(input);
        }
    }

    /** Where an OAuth check sends the page. */
    public static final class CheckOAuthRsp extends ExtendableMessageNano<CheckOAuthRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile CheckOAuthRsp[] _emptyArray;
        /**
         * Field 3, a String. It must stay non-null because writeTo calls equals on it.
         */
        public String bannerMsg;
        /**
         * Field 2, an int32 varint omitted at 0.
         */
        public int filterType;
        /**
         * Field 1, raw bytes.
         */
        public byte[] redirecturl;

        public static CheckOAuthRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckOAuthRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with empty bytes, 0 and an empty string.
         */
        public CheckOAuthRsp() {
            clear();
        }

        /**
         * Resets the three fields and clears parse leftovers.
         */
        public CheckOAuthRsp clear() {
            this.redirecturl = WireFormatNano.EMPTY_BYTES;
            this.filterType = 0;
            this.bannerMsg = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 3 in order, skipping defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.redirecturl);
            }
            if (this.filterType != 0) {
                output.writeInt32(2, this.filterType);
            }
            // An empty banner is left off, so the reader sees the empty default.
            if (!this.bannerMsg.equals("")) {
                output.writeString(3, this.bannerMsg);
            }
            super.writeTo(output);
        }

        /**
         * Example: filterType 2 and bannerMsg "ok" give (1 + 1) + (1 + 1 + 2) = 6.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.redirecturl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.redirecturl);
            }
            if (this.filterType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.filterType);
            }
            if (!this.bannerMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.bannerMsg);
            }
            return size;
        }

        /**
         * Mixed field kinds: tags 10 and 26 are length-delimited, tag 16 is a varint.
         */
        public CheckOAuthRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2.
                    this.redirecturl = input.readBytes();
                } else if (tag == 16) {
                    // Tag 16 = 2 << 3 | 0.
                    this.filterType = input.readInt32();
                } else if (tag == 26) {
                    // Tag 26 = 3 << 3 | 2, decoded as UTF-8.
                    this.bannerMsg = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static CheckOAuthRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckOAuthRsp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static CheckOAuthRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckOAuthRsp().mergeFrom(input);
        }
    }

    /** Asks for the SDK rights of a third-party app. */
    public static final class GetSdkAuthReq extends ExtendableMessageNano<GetSdkAuthReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile GetSdkAuthReq[] _emptyArray;
        /**
         * Field 2. Wire order: appid 1, agentid 2, packagename 3, signatureAndroid 4. All four are
         * Strings that must stay non-null for writeTo's equals checks.
         */
        public String agentid;
        public String appid;
        public String packagename;
        public String signatureAndroid;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static GetSdkAuthReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSdkAuthReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Four empty strings, which encode to zero bytes.
         */
        public GetSdkAuthReq() {
            clear();
        }

        /**
         * Resets the strings to empty and clears parse leftovers.
         */
        public GetSdkAuthReq clear() {
            this.appid = "";
            this.agentid = "";
            this.packagename = "";
            this.signatureAndroid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-empty string with its tag and UTF-8 length prefix.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appid.equals("")) {
                output.writeString(1, this.appid);
            }
            if (!this.agentid.equals("")) {
                output.writeString(2, this.agentid);
            }
            if (!this.packagename.equals("")) {
                output.writeString(3, this.packagename);
            }
            if (!this.signatureAndroid.equals("")) {
                output.writeString(4, this.signatureAndroid);
            }
            super.writeTo(output);
        }

        /**
         * Sizes each string by its UTF-8 byte count, not its char count. A string of one two-byte
         * character costs 1 + 1 + 2 = 4.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
            }
            if (!this.agentid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.agentid);
            }
            if (!this.packagename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.packagename);
            }
            if (!this.signatureAndroid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.signatureAndroid);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 map to fields 1 to 4.
         */
        public GetSdkAuthReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.appid = input.readString();
                } else if (tag == 18) {
                    this.agentid = input.readString();
                } else if (tag == 26) {
                    this.packagename = input.readString();
                } else if (tag == 34) {
                    this.signatureAndroid = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static GetSdkAuthReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSdkAuthReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static GetSdkAuthReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetSdkAuthReq().mergeFrom(input);
        }
    }

    /** The SDK rights of a third-party app. */
    public static final class GetSdkAuthRsp extends ExtendableMessageNano<GetSdkAuthRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile GetSdkAuthRsp[] _emptyArray;
        /**
         * Field 2, a String kept non-null.
         */
        public String icon;
        public String name;
        /**
         * Repeated field 3, one String per entry. null entries are skipped on output.
         */
        public String[] sdkfunc;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static GetSdkAuthRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSdkAuthRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Empty name and icon and an empty list.
         */
        public GetSdkAuthRsp() {
            clear();
        }

        /**
         * Resets name and icon, and points the list back at the library's shared empty String
         * array.
         */
        public GetSdkAuthRsp clear() {
            this.name = "";
            this.icon = "";
            // The shared empty array has length 0, so writeTo writes no field-3 records for it.
            this.sdkfunc = WireFormatNano.EMPTY_STRING_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 and 2, then one field-3 record per non-null list entry.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.icon.equals("")) {
                output.writeString(2, this.icon);
            }
            // A null or empty list writes nothing.
            if (this.sdkfunc != null && this.sdkfunc.length > 0) {
                for (int i = 0; i < this.sdkfunc.length; i++) {
                    String element = this.sdkfunc[i];
                    // Only null is skipped. An empty string entry is still written, as tag plus
                    // zero length.
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Matches writeTo, including empty-string entries at 2 bytes each.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.icon);
            }
            if (this.sdkfunc != null && this.sdkfunc.length > 0) {
                for (int i = 0; i < this.sdkfunc.length; i++) {
                    String element = this.sdkfunc[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 10 and 18 are the two strings. A run of tag 26 fills the list.
         */
        public GetSdkAuthRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2.
                    this.name = input.readString();
                } else if (tag == 18) {
                    this.icon = input.readString();
                } else if (tag == 26) {
                    // Tag 26 = 3 << 3 | 2. The helper counts this and the directly following
                    // same-tag records, then rewinds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // Earlier entries are kept, so a later run appends.
                    int i = this.sdkfunc == null ? 0 : this.sdkfunc.length;
                    // Sized for old plus new entries.
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.sdkfunc, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        // Reads one string, then consumes the next tag, which the count showed is
                        // 26.
                        newArray[i] = input.readString();
                        // The dropped tag is the known repeat, read only to advance the input.
                        input.readTag();
                        i++;
                    }
                    // The last entry leaves the following tag for the outer loop's readTag.
                    newArray[i] = input.readString();
                    // Replaces the list only after the full run is read.
                    this.sdkfunc = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static GetSdkAuthRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSdkAuthRsp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static GetSdkAuthRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetSdkAuthRsp().mergeFrom(input);
        }
    }

    /** What to do with a scanned url. */
    public static final class GetUrlActionCodeResp extends ExtendableMessageNano<GetUrlActionCodeResp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile GetUrlActionCodeResp[] _emptyArray;
        /**
         * Field 1, an int32 varint omitted at 0.
         */
        public int action;
        /**
         * Field 2, a String kept non-null.
         */
        public String url;

        public static GetUrlActionCodeResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUrlActionCodeResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with action 0 and an empty url, which encode to nothing.
         */
        public GetUrlActionCodeResp() {
            clear();
        }

        /**
         * Resets both fields and clears parse leftovers.
         */
        public GetUrlActionCodeResp clear() {
            this.action = 0;
            this.url = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 if non-zero, then field 2 if non-empty.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.action != 0) {
                output.writeInt32(1, this.action);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            super.writeTo(output);
        }

        /**
         * Example: action 3 and url "a" give (1 + 1) + (1 + 1 + 1) = 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            return size;
        }

        /**
         * Tag 8 is the varint action and tag 18 the url string.
         */
        public GetUrlActionCodeResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0.
                    this.action = input.readInt32();
                } else if (tag == 18) {
                    this.url = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static GetUrlActionCodeResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUrlActionCodeResp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static GetUrlActionCodeResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetUrlActionCodeResp().mergeFrom(input);
        }
    }

    /** Asks for the enterprise bound to a mini program. */
    public static final class GetXCXSessionInfoReq extends ExtendableMessageNano<GetXCXSessionInfoReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile GetXCXSessionInfoReq[] _emptyArray;
        /**
         * Field 2, a String.
         */
        public String jsapi;
        /**
         * Field 1, a String. Both must stay non-null for writeTo's equals checks.
         */
        public String xcxAppid;

        public static GetXCXSessionInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetXCXSessionInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Two empty strings.
         */
        public GetXCXSessionInfoReq() {
            clear();
        }

        /**
         * Resets both strings and clears parse leftovers.
         */
        public GetXCXSessionInfoReq clear() {
            this.xcxAppid = "";
            this.jsapi = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes xcxAppid as field 1 and jsapi as field 2, each only when non-empty.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.xcxAppid.equals("")) {
                output.writeString(1, this.xcxAppid);
            }
            if (!this.jsapi.equals("")) {
                output.writeString(2, this.jsapi);
            }
            super.writeTo(output);
        }

        /**
         * Each non-empty string adds 1 tag byte, its length varint and its UTF-8 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.xcxAppid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.xcxAppid);
            }
            if (!this.jsapi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.jsapi);
            }
            return size;
        }

        /**
         * Tags 10 and 18 map to fields 1 and 2.
         */
        public GetXCXSessionInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.xcxAppid = input.readString();
                } else if (tag == 18) {
                    this.jsapi = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static GetXCXSessionInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetXCXSessionInfoReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static GetXCXSessionInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetXCXSessionInfoReq().mergeFrom(input);
        }
    }

    /** The enterprise and app bound to a mini program. */
    public static final class GetXCXSessionInfoRsp extends ExtendableMessageNano<GetXCXSessionInfoRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile GetXCXSessionInfoRsp[] _emptyArray;
        /**
         * Field 3, uint64.
         */
        public long bindCorpid;
        /**
         * Field 4, uint64.
         */
        public long corpappid;
        /**
         * Field 1, int32. A negative code is written sign-extended in 10 bytes.
         */
        public int errcode;
        /**
         * Field 2, a String kept non-null.
         */
        public String errmsg;

        public static GetXCXSessionInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetXCXSessionInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with code 0, an empty message and zero ids.
         */
        public GetXCXSessionInfoRsp() {
            clear();
        }

        /**
         * Resets all four fields and clears parse leftovers.
         */
        public GetXCXSessionInfoRsp clear() {
            this.errcode = 0;
            this.errmsg = "";
            this.bindCorpid = 0L;
            this.corpappid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in order, skipping defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.errcode != 0) {
                output.writeInt32(1, this.errcode);
            }
            if (!this.errmsg.equals("")) {
                output.writeString(2, this.errmsg);
            }
            // Any non-zero long is written, a negative one as a 10-byte unsigned varint.
            if (this.bindCorpid != 0) {
                output.writeUInt64(3, this.bindCorpid);
            }
            if (this.corpappid != 0) {
                output.writeUInt64(4, this.corpappid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. For example, errcode -1 alone costs 1 + 10 = 11 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.errcode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.errcode);
            }
            if (!this.errmsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.errmsg);
            }
            if (this.bindCorpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.bindCorpid);
            }
            if (this.corpappid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.corpappid);
            }
            return size;
        }

        /**
         * Tags 8, 18, 24 and 32 map to fields 1 to 4.
         */
        public GetXCXSessionInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0.
                    this.errcode = input.readInt32();
                } else if (tag == 18) {
                    this.errmsg = input.readString();
                } else if (tag == 24) {
                    // Tag 24 = 3 << 3 | 0. The long holds the raw 64 bits.
                    this.bindCorpid = input.readUInt64();
                } else if (tag == 32) {
                    // Tag 32 = 4 << 3 | 0.
                    this.corpappid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static GetXCXSessionInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetXCXSessionInfoRsp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static GetXCXSessionInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetXCXSessionInfoRsp().mergeFrom(input);
        }
    }

    /** Asks for a media file by its id. */
    public static final class JsApiDownloadMediaReq extends ExtendableMessageNano<JsApiDownloadMediaReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile JsApiDownloadMediaReq[] _emptyArray;
        /**
         * Field 1, the only field, raw bytes.
         */
        public byte[] imageId;

        public static JsApiDownloadMediaReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiDownloadMediaReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with an empty id, which encodes to zero bytes.
         */
        public JsApiDownloadMediaReq() {
            clear();
        }

        /**
         * Resets the id and clears parse leftovers.
         */
        public JsApiDownloadMediaReq clear() {
            this.imageId = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the id only when it holds at least one byte.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.imageId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.imageId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.imageId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.imageId);
            }
            return size;
        }

        /**
         * Tag 10 = 1 << 3 | 2 holds the id. Any other tag is kept as unknown.
         */
        public JsApiDownloadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.imageId = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static JsApiDownloadMediaReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiDownloadMediaReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static JsApiDownloadMediaReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JsApiDownloadMediaReq().mergeFrom(input);
        }
    }

    /** A downloaded media file. */
    public static final class JsApiDownloadImageRsp extends ExtendableMessageNano<JsApiDownloadImageRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile JsApiDownloadImageRsp[] _emptyArray;
        /**
         * Field 2, raw bytes. Its length prefix lets it hold any binary content.
         */
        public byte[] mediaData;
        /**
         * Field 1, raw bytes.
         */
        public byte[] mediaName;

        public static JsApiDownloadImageRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiDownloadImageRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with two empty payloads.
         */
        public JsApiDownloadImageRsp() {
            clear();
        }

        /**
         * Resets both byte fields and clears parse leftovers.
         */
        public JsApiDownloadImageRsp clear() {
            this.mediaName = WireFormatNano.EMPTY_BYTES;
            this.mediaData = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the name as field 1, then the data as field 2, each only when non-empty.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mediaName);
            }
            if (!Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.mediaData);
            }
            super.writeTo(output);
        }

        /**
         * For large data the length varint grows. A 200-byte body costs 1 tag byte, 2 length bytes
         * and 200 data bytes, so 203.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mediaName);
            }
            if (!Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.mediaData);
            }
            return size;
        }

        /**
         * Tag 10 is the name and tag 18 the data.
         */
        public JsApiDownloadImageRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.mediaName = input.readBytes();
                } else if (tag == 18) {
                    this.mediaData = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static JsApiDownloadImageRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiDownloadImageRsp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static JsApiDownloadImageRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JsApiDownloadImageRsp().mergeFrom(input);
        }
    }

    /** A media file to upload. */
    public static final class JsApiUploadMediaReq extends ExtendableMessageNano<JsApiUploadMediaReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile JsApiUploadMediaReq[] _emptyArray;
        /**
         * Field 4, raw bytes. Wire order: mediaName 1, mediaType 2, mediaSize 3, mediaData 4.
         */
        public byte[] mediaData;
        public byte[] mediaName;
        /**
         * Field 3, int32. Nothing ties it to mediaData's actual length; the two are encoded
         * independently.
         */
        public int mediaSize;
        public byte[] mediaType;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static JsApiUploadMediaReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JsApiUploadMediaReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with empty bytes and size 0.
         */
        public JsApiUploadMediaReq() {
            clear();
        }

        /**
         * Resets all four fields and clears parse leftovers.
         */
        public JsApiUploadMediaReq clear() {
            this.mediaName = WireFormatNano.EMPTY_BYTES;
            this.mediaType = WireFormatNano.EMPTY_BYTES;
            this.mediaSize = 0;
            this.mediaData = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in number order, skipping defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.mediaName);
            }
            if (!Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.mediaType);
            }
            // A size of 0 is omitted, even when mediaData is non-empty.
            if (this.mediaSize != 0) {
                output.writeInt32(3, this.mediaSize);
            }
            if (!Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.mediaData);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. For example, mediaSize 100 costs 1 + 1 = 2 bytes, and 1000 costs 1 + 2
         * = 3.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.mediaName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.mediaName);
            }
            if (!Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.mediaType);
            }
            if (this.mediaSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mediaSize);
            }
            if (!Arrays.equals(this.mediaData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.mediaData);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 34 are byte fields. Tag 24 is the varint size.
         */
        public JsApiUploadMediaReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.mediaName = input.readBytes();
                } else if (tag == 18) {
                    this.mediaType = input.readBytes();
                } else if (tag == 24) {
                    // Tag 24 = 3 << 3 | 0.
                    this.mediaSize = input.readInt32();
                } else if (tag == 34) {
                    // Tag 34 = 4 << 3 | 2.
                    this.mediaData = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static JsApiUploadMediaReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JsApiUploadMediaReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static JsApiUploadMediaReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JsApiUploadMediaReq().mergeFrom(input);
        }
    }

    /** A location reported to an app. */
    public static final class LocationItem extends ExtendableMessageNano<LocationItem> {
        /**
         * Shared empty array for this type.
         */
        private static volatile LocationItem[] _emptyArray;
        /**
         * Field 1, a 64-bit fixed-width double.
         */
        public double lat;
        /**
         * Field 2, a 64-bit fixed-width double.
         */
        public double lng;
        public byte[] locDetail;
        public byte[] locTitle;
        /**
         * Field 3, int32.
         */
        public int scale;

        public static LocationItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts at 0.0, 0.0 with zero scale and empty text.
         */
        public LocationItem() {
            clear();
        }

        /**
         * Resets all five fields and clears parse leftovers.
         */
        public LocationItem clear() {
            this.lat = 0.0d;
            this.lng = 0.0d;
            this.scale = 0;
            this.locTitle = WireFormatNano.EMPTY_BYTES;
            this.locDetail = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compares bit patterns, not values. Positive zero is skipped, but -0.0 has different
            // bits and is written; NaN is written too.
            if (Double.doubleToLongBits(this.lat) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(1, this.lat);
            }
            // Same bit-pattern test for lng.
            if (Double.doubleToLongBits(this.lng) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(2, this.lng);
            }
            // Scale 0 is omitted.
            if (this.scale != 0) {
                output.writeInt32(3, this.scale);
            }
            if (!Arrays.equals(this.locTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.locTitle);
            }
            if (!Arrays.equals(this.locDetail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.locDetail);
            }
            super.writeTo(output);
        }

        /**
         * Each written double costs a fixed 9 bytes: 1 tag byte and 8 value bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same bit-pattern test as writeTo, so -0.0 is counted exactly when it is
            // written.
            if (Double.doubleToLongBits(this.lat) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.lat);
            }
            if (Double.doubleToLongBits(this.lng) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.lng);
            }
            if (this.scale != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.scale);
            }
            if (!Arrays.equals(this.locTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.locTitle);
            }
            if (!Arrays.equals(this.locDetail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.locDetail);
            }
            return size;
        }

        /**
         * Tags 9 and 17 use wire type 1 (fixed 64-bit). The rest are varint or length-delimited.
         */
        public LocationItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 9) {
                    // Tag 9 = 1 << 3 | 1. readDouble takes the next 8 bytes as a little-endian
                    // double.
                    this.lat = input.readDouble();
                } else if (tag == 17) {
                    // Tag 17 = 2 << 3 | 1.
                    this.lng = input.readDouble();
                } else if (tag == 24) {
                    // Tag 24 = 3 << 3 | 0.
                    this.scale = input.readInt32();
                } else if (tag == 34) {
                    // Tag 34 = 4 << 3 | 2.
                    this.locTitle = input.readBytes();
                } else if (tag == 42) {
                    this.locDetail = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static LocationItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationItem(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static LocationItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocationItem().mergeFrom(input);
        }
    }

    /** A scanned code reported to an app. */
    public static final class ScanCodeInfo extends ExtendableMessageNano<ScanCodeInfo> {
        /**
         * Shared empty array for this type.
         */
        private static volatile ScanCodeInfo[] _emptyArray;

        public static ScanCodeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScanCodeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Has no fields, so a new instance encodes to zero bytes.
         */
        public ScanCodeInfo() {
            clear();
        }

        /**
         * Only parse leftovers and the cached size are reset.
         */
        public ScanCodeInfo clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes back only the unknown fields kept from parsing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        /**
         * The size is that of the kept unknown data alone, 0 for a fresh instance.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag except 0 is kept as unknown data, so content survives a round trip.
         */
        public ScanCodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse. An empty array gives an empty instance.
         */
        public static ScanCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ScanCodeInfo(), data);
        }

        /**
         * Stream parse without the last-tag check.
         */
        public static ScanCodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ScanCodeInfo().mergeFrom(input);
        }
    }

    /** Pictures reported to an app. */
    public static final class SendPicsInfo extends ExtendableMessageNano<SendPicsInfo> {
        /**
         * Shared empty array for this type.
         */
        private static volatile SendPicsInfo[] _emptyArray;

        public static SendPicsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SendPicsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Has no fields; it encodes to zero bytes until it holds unknown data.
         */
        public SendPicsInfo() {
            clear();
        }

        /**
         * Resets parse leftovers and the cached size.
         */
        public SendPicsInfo clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits only the kept unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        /**
         * Counts only the kept unknown data.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Stores every non-zero tag as unknown and stops on an end-group tag.
         */
        public SendPicsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static SendPicsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendPicsInfo(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static SendPicsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SendPicsInfo().mergeFrom(input);
        }
    }

    /** A click on a task card button. */
    public static final class EventClickTask extends ExtendableMessageNano<EventClickTask> {
        /**
         * Shared empty array for this type.
         */
        private static volatile EventClickTask[] _emptyArray;
        /**
         * Field 2, a String kept non-null.
         */
        public String cardid;
        /**
         * Field 3, int32.
         */
        public int clickBtnId;
        /**
         * Field 1, uint64.
         */
        public long msgid;

        public static EventClickTask[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EventClickTask[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with zero id, empty card and zero button.
         */
        public EventClickTask() {
            clear();
        }

        /**
         * Resets all three fields and clears parse leftovers.
         */
        public EventClickTask clear() {
            this.msgid = 0L;
            this.cardid = "";
            this.clickBtnId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 3 in order, skipping defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative long is still non-zero and goes out as a 10-byte unsigned varint.
            if (this.msgid != 0) {
                output.writeUInt64(1, this.msgid);
            }
            if (!this.cardid.equals("")) {
                output.writeString(2, this.cardid);
            }
            if (this.clickBtnId != 0) {
                output.writeInt32(3, this.clickBtnId);
            }
            super.writeTo(output);
        }

        /**
         * Example: msgid 1, cardid "x" and clickBtnId 2 give 2 + 3 + 2 = 7 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }
            if (!this.cardid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.cardid);
            }
            if (this.clickBtnId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.clickBtnId);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 24 map to fields 1 to 3.
         */
        public EventClickTask mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0.
                    this.msgid = input.readUInt64();
                } else if (tag == 18) {
                    this.cardid = input.readString();
                } else if (tag == 24) {
                    // Tag 24 = 3 << 3 | 0.
                    this.clickBtnId = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static EventClickTask parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EventClickTask(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static EventClickTask parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EventClickTask().mergeFrom(input);
        }
    }

    /** An event reported to an enterprise app. */
    public static final class ReportAppEventReq extends ExtendableMessageNano<ReportAppEventReq> {
        /**
         * Shared empty array for this type.
         */
        private static volatile ReportAppEventReq[] _emptyArray;
        /**
         * Field 1, uint64. Wire order: appid 1, businessid 2, type 3, btnKey 4, location 5,
         * picsinfo 6, codeinfo 7, taskinfo 8.
         */
        public long appid;
        public byte[] btnKey;
        public long businessid;
        /**
         * Field 7, an embedded ScanCodeInfo. null means absent.
         */
        public ScanCodeInfo codeinfo;
        /**
         * Field 5, an embedded LocationItem. null means absent.
         */
        public LocationItem location;
        /**
         * Field 6, an embedded SendPicsInfo. null means absent.
         */
        public SendPicsInfo picsinfo;
        /**
         * Field 8, an embedded EventClickTask. null means absent.
         */
        public EventClickTask taskinfo;
        /**
         * Field 3, int32. Nothing in this class ties type to which embedded message is set; any
         * mix may be present.
         */
        public int type;

        /**
         * Double-checked lazy init on the shared lock.
         */
        public static ReportAppEventReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ReportAppEventReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with zero ids, empty btnKey and all four embedded messages null.
         */
        public ReportAppEventReq() {
            clear();
        }

        /**
         * Resets the scalars and drops all four embedded messages by setting them null.
         */
        public ReportAppEventReq clear() {
            this.appid = 0L;
            this.businessid = 0L;
            this.type = 0;
            this.btnKey = WireFormatNano.EMPTY_BYTES;
            // Setting null, rather than clearing in place, leaves any other holder of the old
            // object untouched.
            this.location = null;
            this.picsinfo = null;
            this.codeinfo = null;
            this.taskinfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 in order, skipping defaults and null messages.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.appid != 0) {
                output.writeUInt64(1, this.appid);
            }
            if (this.businessid != 0) {
                output.writeUInt64(2, this.businessid);
            }
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (!Arrays.equals(this.btnKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.btnKey);
            }
            // An embedded message is written whenever non-null, even if empty. An empty
            // LocationItem still costs 2 bytes (tag and zero length).
            if (this.location != null) {
                output.writeMessage(5, this.location);
            }
            if (this.picsinfo != null) {
                output.writeMessage(6, this.picsinfo);
            }
            if (this.codeinfo != null) {
                output.writeMessage(7, this.codeinfo);
            }
            if (this.taskinfo != null) {
                output.writeMessage(8, this.taskinfo);
            }
            // Kept unknown fields go out after field 8.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, including the 2-byte cost of an empty but non-null embedded message.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            if (this.businessid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.businessid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (!Arrays.equals(this.btnKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.btnKey);
            }
            if (this.location != null) {
                // Adds tag, length prefix and body. For example, a LocationItem with only lat set
                // has a 9-byte body, so it costs 1 + 1 + 9 = 11.
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.location);
            }
            if (this.picsinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.picsinfo);
            }
            if (this.codeinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.codeinfo);
            }
            if (this.taskinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.taskinfo);
            }
            return size;
        }

        /**
         * Scalars are read directly. Each embedded message is created on first sight, then merged
         * into on repeats.
         */
        public ReportAppEventReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0.
                    this.appid = input.readUInt64();
                } else if (tag == 16) {
                    this.businessid = input.readUInt64();
                } else if (tag == 24) {
                    this.type = input.readInt32();
                } else if (tag == 34) {
                    // Tag 34 = 4 << 3 | 2.
                    this.btnKey = input.readBytes();
                } else if (tag == 42) {
                    // Tag 42 = 5 << 3 | 2. A location that already exists is reused, so fields
                    // from a second occurrence merge into the first.
                    if (this.location == null) {
                        this.location = new LocationItem();
                    }
                    // readMessage bounds the embedded parse by its length prefix and then returns
                    // here.
                    input.readMessage(this.location);
                } else if (tag == 50) {
                    // Tag 50 = 6 << 3 | 2.
                    if (this.picsinfo == null) {
                        this.picsinfo = new SendPicsInfo();
                    }
                    input.readMessage(this.picsinfo);
                } else if (tag == 58) {
                    // Tag 58 = 7 << 3 | 2.
                    if (this.codeinfo == null) {
                        this.codeinfo = new ScanCodeInfo();
                    }
                    input.readMessage(this.codeinfo);
                } else if (tag == 66) {
                    // Tag 66 = 8 << 3 | 2.
                    if (this.taskinfo == null) {
                        this.taskinfo = new EventClickTask();
                    }
                    input.readMessage(this.taskinfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    // Stops early on an end-group tag.
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static ReportAppEventReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportAppEventReq(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static ReportAppEventReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportAppEventReq().mergeFrom(input);
        }
    }

    /** A member and the user id an app knows them by. */
    public static final class Vid2UserIdPair extends ExtendableMessageNano<Vid2UserIdPair> {
        /**
         * Shared empty array. Both id-mapping responses use it as the default for their field-1
         * list.
         */
        private static volatile Vid2UserIdPair[] _emptyArray;
        /**
         * Field 2, raw bytes.
         */
        public byte[] userid;
        /**
         * Field 1, uint64.
         */
        public long vid;

        public static Vid2UserIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2UserIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with a zero id and empty bytes.
         */
        public Vid2UserIdPair() {
            clear();
        }

        /**
         * Resets both fields and clears parse leftovers.
         */
        public Vid2UserIdPair clear() {
            this.vid = 0L;
            this.userid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the id, then the bytes, each only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.userid);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 1 and a 3-byte userid give 2 + 5 = 7 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.userid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.userid);
            }
            return size;
        }

        /**
         * Tag 8 is the uint64 id and tag 18 the byte value.
         */
        public Vid2UserIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    this.userid = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static Vid2UserIdPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2UserIdPair(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static Vid2UserIdPair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Vid2UserIdPair().mergeFrom(input);
        }
    }

    /** A member and the open id an app knows them by. */
    public static final class Vid2OpenIdPair extends ExtendableMessageNano<Vid2OpenIdPair> {
        /**
         * Shared empty array. The id-mapping responses use it for both their field-2 and field-3
         * lists.
         */
        private static volatile Vid2OpenIdPair[] _emptyArray;
        /**
         * Field 2, raw bytes.
         */
        public byte[] openid;
        /**
         * Field 1, uint64.
         */
        public long vid;

        public static Vid2OpenIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2OpenIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with a zero id and empty bytes.
         */
        public Vid2OpenIdPair() {
            clear();
        }

        /**
         * Resets both fields and clears parse leftovers.
         */
        public Vid2OpenIdPair clear() {
            this.vid = 0L;
            this.openid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Same layout as Vid2UserIdPair: uint64 field 1, bytes field 2.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.openid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.openid);
            }
            return size;
        }

        /**
         * Tags 8 and 18 map to fields 1 and 2.
         */
        public Vid2OpenIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    this.openid = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static Vid2OpenIdPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2OpenIdPair(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static Vid2OpenIdPair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Vid2OpenIdPair().mergeFrom(input);
        }
    }

    /** A department and the id an app knows it by. */
    public static final class PartyId2OpenPartyIdPair extends ExtendableMessageNano<PartyId2OpenPartyIdPair> {
        /**
         * Shared empty array, used as the default for the field-4 list of the id-mapping
         * responses.
         */
        private static volatile PartyId2OpenPartyIdPair[] _emptyArray;
        /**
         * Field 2, raw bytes.
         */
        public byte[] openPartyid;
        /**
         * Field 1, uint64.
         */
        public long partyid;

        public static PartyId2OpenPartyIdPair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PartyId2OpenPartyIdPair[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with a zero id and empty bytes.
         */
        public PartyId2OpenPartyIdPair() {
            clear();
        }

        /**
         * Resets both fields and clears parse leftovers.
         */
        public PartyId2OpenPartyIdPair clear() {
            this.partyid = 0L;
            this.openPartyid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Same encoding as the other pair types: uint64 field 1, bytes field 2.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0) {
                output.writeUInt64(1, this.partyid);
            }
            if (!Arrays.equals(this.openPartyid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.openPartyid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.partyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!Arrays.equals(this.openPartyid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.openPartyid);
            }
            return size;
        }

        /**
         * Tags 8 and 18 map to fields 1 and 2.
         */
        public PartyId2OpenPartyIdPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.partyid = input.readUInt64();
                } else if (tag == 18) {
                    this.openPartyid = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static PartyId2OpenPartyIdPair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PartyId2OpenPartyIdPair(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static PartyId2OpenPartyIdPair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PartyId2OpenPartyIdPair().mergeFrom(input);
        }
    }

    /** Ids an app knows for members and departments. */
    public static final class Vid2UserIdRsp extends ExtendableMessageNano<Vid2UserIdRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile Vid2UserIdRsp[] _emptyArray;
        /**
         * Repeated field 2.
         */
        public Vid2OpenIdPair[] openidList;
        /**
         * Repeated field 4.
         */
        public PartyId2OpenPartyIdPair[] partyidList;
        /**
         * Repeated field 3. It uses the same pair type as openidList, so the two lists differ only
         * by field number.
         */
        public Vid2OpenIdPair[] secretUseridList;
        /**
         * Repeated field 1.
         */
        public Vid2UserIdPair[] useridList;

        public static Vid2UserIdRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Vid2UserIdRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with four empty lists, which encode to zero bytes.
         */
        public Vid2UserIdRsp() {
            clear();
        }

        /**
         * Points each list back at its element type's shared empty array, so clear() allocates
         * nothing.
         */
        public Vid2UserIdRsp clear() {
            this.useridList = Vid2UserIdPair.emptyArray();
            this.openidList = Vid2OpenIdPair.emptyArray();
            // Field 3 shares Vid2OpenIdPair's empty array with field 2, which is safe because
            // parsing always builds new arrays.
            this.secretUseridList = Vid2OpenIdPair.emptyArray();
            this.partyidList = PartyId2OpenPartyIdPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes each list in field order: every entry of field 1, then of field 2, and so on.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty list writes nothing. Null entries inside a list are skipped.
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Entries of the third list go out under field 3, although they are the same type as
            // the field-2 entries.
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Kept unknown fields go out last.
            super.writeTo(output);
        }

        /**
         * Adds tag, length prefix and body per non-null entry, matching writeTo. For example, two
         * entries with 7-byte bodies add 2 × 9 = 18.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads runs of tags 10, 18, 26 and 34 into lists 1 to 4, appending to whatever each list
         * already holds.
         */
        public Vid2UserIdRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2. The helper counts this record and the directly
                    // following tag-10 records, then rewinds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Existing entries are kept. A second run of tag 10 after other fields appends
                    // instead of replacing.
                    int i = this.useridList == null ? 0 : this.useridList.length;
                    Vid2UserIdPair[] newArray = new Vid2UserIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.useridList, 0, newArray, 0, i);
                    }
                    // Reads all but the last entry, consuming the known repeated tag after each.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Vid2UserIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last entry leaves the next tag for the outer loop.
                    newArray[i] = new Vid2UserIdPair();
                    input.readMessage(newArray[i]);
                    // The list is replaced only after the whole run is read.
                    this.useridList = newArray;
                } else if (tag == 18) {
                    // Tag 18 = 2 << 3 | 2, the open-id list, read the same way as the first list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.openidList == null ? 0 : this.openidList.length;
                    Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.openidList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Vid2OpenIdPair();
                    input.readMessage(newArray[i]);
                    this.openidList = newArray;
                } else if (tag == 26) {
                    // Tag 26 = 3 << 3 | 2. It is read into Vid2OpenIdPair objects like tag 18 but
                    // kept in its own list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    // Example: 1 kept entry and a run of 2 give 3 slots, filled at indexes 1 and
                    // 2.
                    int i = this.secretUseridList == null ? 0 : this.secretUseridList.length;
                    Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.secretUseridList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Vid2OpenIdPair();
                    input.readMessage(newArray[i]);
                    this.secretUseridList = newArray;
                } else if (tag == 34) {
                    // Tag 34 = 4 << 3 | 2, read into PartyId2OpenPartyIdPair objects.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.partyidList == null ? 0 : this.partyidList.length;
                    PartyId2OpenPartyIdPair[] newArray = new PartyId2OpenPartyIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.partyidList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new PartyId2OpenPartyIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new PartyId2OpenPartyIdPair();
                    input.readMessage(newArray[i]);
                    // Replaces the department list once its run is fully read.
                    this.partyidList = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    // Stops early on an end-group tag.
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static Vid2UserIdRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Vid2UserIdRsp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static Vid2UserIdRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Vid2UserIdRsp().mergeFrom(input);
        }
    }

    /** Members and departments for the ids an app knows. */
    public static final class UserId2VidRsp extends ExtendableMessageNano<UserId2VidRsp> {
        /**
         * Shared empty array for this type.
         */
        private static volatile UserId2VidRsp[] _emptyArray;
        /**
         * Repeated field 2. The four lists carry the same field numbers and types as in
         * Vid2UserIdRsp, so the two types have identical encodings.
         */
        public Vid2OpenIdPair[] openidList;
        public PartyId2OpenPartyIdPair[] partyidList;
        /**
         * Repeated field 3, typed like field 2.
         */
        public Vid2OpenIdPair[] secretUseridList;
        /**
         * Repeated field 1.
         */
        public Vid2UserIdPair[] useridList;

        public static UserId2VidRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserId2VidRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts with four empty lists.
         */
        public UserId2VidRsp() {
            clear();
        }

        /**
         * Resets each list to its element type's shared empty array and clears parse leftovers.
         */
        public UserId2VidRsp clear() {
            this.useridList = Vid2UserIdPair.emptyArray();
            this.openidList = Vid2OpenIdPair.emptyArray();
            this.secretUseridList = Vid2OpenIdPair.emptyArray();
            this.partyidList = PartyId2OpenPartyIdPair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes lists 1 to 4 in order, skipping null arrays and null entries.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must match writeTo entry for entry. The same bytes serve as the length prefix when this
         * message is embedded.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.useridList != null && this.useridList.length > 0) {
                for (int i = 0; i < this.useridList.length; i++) {
                    Vid2UserIdPair element = this.useridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.openidList != null && this.openidList.length > 0) {
                for (int i = 0; i < this.openidList.length; i++) {
                    Vid2OpenIdPair element = this.openidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.secretUseridList != null && this.secretUseridList.length > 0) {
                for (int i = 0; i < this.secretUseridList.length; i++) {
                    Vid2OpenIdPair element = this.secretUseridList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.partyidList != null && this.partyidList.length > 0) {
                for (int i = 0; i < this.partyidList.length; i++) {
                    PartyId2OpenPartyIdPair element = this.partyidList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same run-based list reading as Vid2UserIdRsp.mergeFrom.
         */
        public UserId2VidRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 = 1 << 3 | 2. The helper counts the run of tag-10 records and
                    // rewinds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.useridList == null ? 0 : this.useridList.length;
                    Vid2UserIdPair[] newArray = new Vid2UserIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.useridList, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by reading the next tag, which the
                    // count guarantees is another 10.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Vid2UserIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The final entry leaves the following tag unread for the outer loop.
                    newArray[i] = new Vid2UserIdPair();
                    input.readMessage(newArray[i]);
                    this.useridList = newArray;
                } else if (tag == 18) {
                    // Tag 18 = 2 << 3 | 2.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.openidList == null ? 0 : this.openidList.length;
                    Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.openidList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Vid2OpenIdPair();
                    input.readMessage(newArray[i]);
                    this.openidList = newArray;
                } else if (tag == 26) {
                    // Tag 26 = 3 << 3 | 2. It appends to any entries already read for this field.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.secretUseridList == null ? 0 : this.secretUseridList.length;
                    Vid2OpenIdPair[] newArray = new Vid2OpenIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.secretUseridList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Vid2OpenIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Vid2OpenIdPair();
                    input.readMessage(newArray[i]);
                    this.secretUseridList = newArray;
                } else if (tag == 34) {
                    // Tag 34 = 4 << 3 | 2.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.partyidList == null ? 0 : this.partyidList.length;
                    PartyId2OpenPartyIdPair[] newArray = new PartyId2OpenPartyIdPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.partyidList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new PartyId2OpenPartyIdPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new PartyId2OpenPartyIdPair();
                    input.readMessage(newArray[i]);
                    this.partyidList = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    // Stops early on an end-group tag.
                    return this;
                }
            }
        }

        /**
         * Full-array parse with the library's last-tag check.
         */
        public static UserId2VidRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserId2VidRsp(), data);
        }

        /**
         * Stream parse without that check.
         */
        public static UserId2VidRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserId2VidRsp().mergeFrom(input);
        }
    }
}
