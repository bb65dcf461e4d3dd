/*
 * Defines protocol-buffer message classes on the nano runtime for a conversation record and its
 * parts: members, extra per-conversation state, message sequence ranges, drafts and id lists.
 * Every class follows the same cycle. clear() sets every field to its default.
 * computeSerializedSize() adds up the encoded length of each non-default field. writeTo() emits
 * those same fields in ascending field-number order. mergeFrom() reads tags until the input ends,
 * overwriting scalars, appending to repeated fields and merging into nested messages it already
 * holds. The size pass and the write pass must skip exactly the same fields, because a nested
 * message is written behind a length prefix taken from its cached size. Tags a class does not
 * recognise are kept as unknown fields and written back after the known ones.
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
 * The interface declares no methods of its own; it only groups the message classes, so they are
 * referred to as WwConversation.Conversation, WwConversation.Extras and so on.
 */
public interface WwConversation {
    /**
     * Top-level conversation message: scalar fields, a repeated Member list under field 5, and
     * three optional nested messages (lastMessage under 10, msgSects under 11, extras under 15).
     * Its field numbers reach 1001, so some of its tags take two bytes on the wire.
     */
    public static final class Conversation extends ExtendableMessageNano<Conversation> {
        /**
         * Named ban-type values. Member.mergeFrom stores whatever unsigned number it reads into
         * banType without checking it against these three, so a banType outside 0, 1 and 2 can
         * reach callers.
         */
        public static final int BAN_TYPE_DEFAULT = 0;
        public static final int BAN_TYPE_PASS = 2;
        public static final int BAN_TYPE_STOP = 1;
        /**
         * Each FLAG_MASK value is a single distinct power of two, so masks combine with | and are
         * tested with &. For example FLAG_MASK_CORP_ROOM | FLAG_MASK_DISMISS is 2 | 4 = 6, and (6
         * & FLAG_MASK_FEEDBACK) is 0, so the feedback bit reads as clear.
         */
        public static final int FLAG_MASK_ALLBAN = 512;
        public static final int FLAG_MASK_CONFIRM_ADD_MEMBER = 32768;
        public static final int FLAG_MASK_CORP_CLOSE = 16;
        public static final int FLAG_MASK_CORP_ROOM = 2;
        public static final int FLAG_MASK_DISMISS = 4;
        public static final int FLAG_MASK_FEEDBACK = 8;
        public static final int FLAG_MASK_ISDEPARTMENT = 32;
        public static final int FLAG_MASK_ISDISMISS_GENERAL = 1024;
        public static final int FLAG_MASK_IS_OUT_CONTACT = 128;
        public static final int FLAG_MASK_IS_PARTYROOM_CLOSE = 33554432;
        public static final int FLAG_MASK_IS_PUSH_FULL = 64;
        public static final int FLAG_MASK_MASTER_CONTROL = 256;
        public static final int FLAG_MASK_OLD_EXTERNAL_ROOM_LARGE = 524288;
        public static final int FLAG_MASK_OPEN_NICKNAME = 268435456;
        public static final int FLAG_MASK_VALUABLE = 1;
        public static final int FLAG_MASK_WECHAT_EXTERNAL_ROOM = 262144;
        public static final int None = 0;
        /**
         * orderType is only written when nonzero, so ORDER_TYPE_DEFAULT never appears on the wire
         * and comes back as 0 from clear() after a round trip. ORDER_TYPE_MANUAL goes out as field
         * 1000.
         */
        public static final int ORDER_TYPE_DEFAULT = 0;
        public static final int ORDER_TYPE_MANUAL = 1;
        public static final int Text = 1;
        public static final int Voice = 2;
        /**
         * Holds one shared zero-length array, created on first use by emptyArray(). The field is
         * volatile so that the reference published inside the lock is seen by threads that read it
         * outside the lock.
         */
        private static volatile Conversation[] _emptyArray;
        public boolean autoMarkRead;
        public long createTime;
        public long creatorId;
        public boolean exited;
        /**
         * Null means absent. writeTo omits field 15 while it is null, and mergeFrom creates an
         * Extras instance the first time field 15 arrives.
         */
        public Extras extras;
        /**
         * Defaults to the library's shared empty byte array. writeTo skips the field whenever the
         * array has zero length, comparing contents rather than identity.
         */
        public byte[] forwardLeaveMsg;
        public String gonganRoomid;
        public boolean hidden;
        public long id;
        public boolean isStickied;
        public WwMessage.Message lastMessage;
        /**
         * After clear() this is the shared empty Member array, never null. mergeFrom always
         * replaces it with a new, longer array and never writes into the old one. That matters
         * because the empty array is shared by every instance.
         */
        public Member[] memberList;
        public long modifyTime;
        public MsgSects msgSects;
        public String name;
        public boolean notified;
        /**
         * Written as uint32 under field 1000. Its two-byte tag (8000) means a nonzero value costs
         * at least three bytes.
         */
        public int orderType;
        public long remoteId;
        public long searchTime;
        /**
         * mergeFrom accepts only 0–7, 9 and 10 for this field. writeTo emits whatever int the
         * caller stored, so a value set locally outside that set will not survive a round trip.
         */
        public int type;
        public boolean updateMember;

        /**
         * One conversation member as stored inside Conversation.memberList (field 5). Field
         * numbers 1–5, 7, 100 and 1000 are used. A field-6 value arriving here is not read into
         * any member and is kept as unknown data.
         */
        public static final class Member extends ExtendableMessageNano<Member> {
            private static volatile Member[] _emptyArray;
            public int banType;
            public long dispOrder;
            public boolean invited;
            public long joinTime;
            public byte[] nickName;
            public long operatorRemoteId;
            public byte[] searchExtra;
            public long userRemoteId;

            /**
             * Returns the single shared zero-length Member array, creating it at most once via
             * double-checked locking on the library's lazy-init lock. A zero-length array has no
             * slots to change, so one instance serves every caller.
             */
            public static Member[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Member[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Member() {
                clear();
            }

            /**
             * Resets every field to its protobuf default and drops unknown-field data. Setting
             * cachedSize to -1 marks the size as not yet computed, so the next size query
             * recounts. Returns this so calls can be chained, as the constructor does.
             */
            public Member clear() {
                this.userRemoteId = 0;
                this.joinTime = 0;
                this.operatorRemoteId = 0;
                this.invited = false;
                this.banType = 0;
                this.nickName = WireFormatNano.EMPTY_BYTES;
                this.searchExtra = WireFormatNano.EMPTY_BYTES;
                this.dispOrder = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Emits only fields whose value differs from the default set in clear(). After
             * parsing, a missing field therefore reads back as that default, and a field
             * explicitly set to 0 or false is indistinguishable from one never set.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.userRemoteId != 0) {
                    output.writeUInt64(1, this.userRemoteId);
                }
                if (this.joinTime != 0) {
                    output.writeUInt64(2, this.joinTime);
                }
                if (this.operatorRemoteId != 0) {
                    output.writeUInt64(3, this.operatorRemoteId);
                }
                if (this.invited) {
                    output.writeBool(4, this.invited);
                }
                if (this.banType != 0) {
                    output.writeUInt32(5, this.banType);
                }
                // Arrays.equals compares contents, so any zero-length nickName is treated as empty
                // and skipped, not only the shared EMPTY_BYTES instance.
                if (!Arrays.equals(this.nickName, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(7, this.nickName);
                }
                if (!Arrays.equals(this.searchExtra, WireFormatNano.EMPTY_BYTES)) {
                    // Field 100 with wire type 2 gives tag 100 << 3 | 2 = 802, which needs two
                    // varint bytes, so this field costs two tag bytes plus the length prefix plus
                    // the payload.
                    output.writeBytes(100, this.searchExtra);
                }
                if (this.dispOrder != 0) {
                    // Field 1000 as a varint gives tag 8000; 8000 is under 16384, so the tag fits
                    // in two bytes.
                    output.writeUInt64(1000, this.dispOrder);
                }
                // Appends any unknown fields kept by mergeFrom after the known ones. Data this
                // class does not understand is therefore passed through on re-serialisation
                // instead of being lost.
                super.writeTo(output);
            }

            /**
             * Must test the same conditions as writeTo, field for field. If a field were counted
             * here but skipped there, or the reverse, the length prefix written for this member
             * inside a Conversation would not match the bytes that follow it.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.userRemoteId != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userRemoteId);
                }
                if (this.joinTime != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(2, this.joinTime);
                }
                if (this.operatorRemoteId != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(3, this.operatorRemoteId);
                }
                if (this.invited) {
                    size += CodedOutputByteBufferNano.computeBoolSize(4, this.invited);
                }
                if (this.banType != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5, this.banType);
                }
                if (!Arrays.equals(this.nickName, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(7, this.nickName);
                }
                if (!Arrays.equals(this.searchExtra, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(100, this.searchExtra);
                }
                if (this.dispOrder != 0) {
                    // Returning early here gives the same total as adding and falling through; it
                    // only saves the final return.
                    return size + CodedOutputByteBufferNano.computeUInt64Size(1000, this.dispOrder);
                }
                return size;
            }

            public Member mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 when no bytes remain before the current limit, which
                        // ends a nested member cleanly at its length boundary.
                        case 0:
                            return this;
                        // A tag is the field number shifted left three bits OR'ed with the wire
                        // type: 8 = 1 << 3 | 0, a varint for field 1.
                        case 8:
                            this.userRemoteId = input.readUInt64();
                            break;
                        case 16:
                            this.joinTime = input.readUInt64();
                            break;
                        case 24:
                            this.operatorRemoteId = input.readUInt64();
                            break;
                        case 32:
                            this.invited = input.readBool();
                            break;
                        case 40:
                            this.banType = input.readUInt32();
                            break;
                        // 58 = 7 << 3 | 2, field 7 as length-delimited bytes. The raw bytes are
                        // kept as-is; no character decoding happens here.
                        case 58:
                            this.nickName = input.readBytes();
                            break;
                        // 802 = 100 << 3 | 2, field 100 as length-delimited bytes.
                        case 802:
                            this.searchExtra = input.readBytes();
                            break;
                        // 8000 = 1000 << 3 | 0, field 1000 as a varint.
                        case 8000:
                            this.dispOrder = input.readUInt64();
                            break;
                        // Any other tag goes to storeUnknownField. When it returns false, parsing
                        // stops and the member is returned with whatever was read so far.
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Parses a complete byte array into a new member. Malformed or truncated input
             * surfaces as InvalidProtocolBufferNanoException rather than a partly filled object.
             */
            public static Member parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Member(), data);
            }

            /**
             * Reads from an existing stream up to its current limit, so when used for a nested
             * message the caller must have pushed that message's length limit first.
             */
            public static Member parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Member().mergeFrom(input);
            }
        }

        /**
         * Same double-checked lazy creation as Member.emptyArray, for a shared zero-length
         * Conversation array.
         */
        public static Conversation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Conversation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Conversation() {
            clear();
        }

        /**
         * Nested messages reset to null rather than to empty instances, so presence of
         * lastMessage, msgSects or extras can be tested with a null check. Strings reset to "" and
         * byte fields to the shared empty array, which the emptiness tests in writeTo and
         * computeSerializedSize depend on.
         */
        public Conversation clear() {
            this.id = 0;
            this.remoteId = 0;
            this.name = "";
            this.creatorId = 0;
            this.memberList = Member.emptyArray();
            this.modifyTime = 0;
            this.createTime = 0;
            this.isStickied = false;
            this.lastMessage = null;
            this.msgSects = null;
            this.type = 0;
            this.exited = false;
            this.hidden = false;
            this.extras = null;
            this.autoMarkRead = false;
            this.searchTime = 0;
            this.notified = false;
            this.forwardLeaveMsg = WireFormatNano.EMPTY_BYTES;
            this.updateMember = false;
            this.orderType = 0;
            this.gonganRoomid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order, skipping defaults; field 9 is not used by this
         * class.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.id != 0) {
                // id and remoteId go out as int64. A negative value is sign-extended to 64 bits
                // and always takes the full ten varint bytes, for example id = -1 costs 1 tag byte
                // + 10 data bytes.
                output.writeInt64(1, this.id);
            }
            if (this.remoteId != 0) {
                output.writeInt64(2, this.remoteId);
            }
            // name must not be null: equals is called on it directly, and clear() sets it to ""
            // for that reason. An empty name is treated as absent and not written.
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.creatorId != 0) {
                output.writeUInt64(4, this.creatorId);
            }
            // Null entries inside memberList are skipped without error. The size loop skips the
            // same entries, so the two passes still agree, but the nulls are dropped once the data
            // is parsed back.
            if (this.memberList != null && this.memberList.length > 0) {
                for (i = 0; i < this.memberList.length; i++) {
                    Member element = this.memberList[i];
                    if (element != null) {
                        // Each member is written as its own length-delimited record under field 5,
                        // one record per element rather than one packed block.
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.modifyTime != 0) {
                output.writeUInt64(6, this.modifyTime);
            }
            if (this.createTime != 0) {
                output.writeUInt64(7, this.createTime);
            }
            if (this.isStickied) {
                output.writeBool(8, this.isStickied);
            }
            // The nested message's length prefix comes from its cached size, so
            // computeSerializedSize must have run over the whole tree beforehand, as
            // MessageNano.toByteArray does, before writeTo is called directly.
            if (this.lastMessage != null) {
                output.writeMessage(10, this.lastMessage);
            }
            if (this.msgSects != null) {
                output.writeMessage(11, this.msgSects);
            }
            // type is written as int32. mergeFrom only keeps 0–7, 9 and 10, so other values
            // written here are dropped when the data is parsed again.
            if (this.type != 0) {
                output.writeInt32(12, this.type);
            }
            if (this.exited) {
                output.writeBool(13, this.exited);
            }
            if (this.hidden) {
                output.writeBool(14, this.hidden);
            }
            if (this.extras != null) {
                output.writeMessage(15, this.extras);
            }
            if (this.autoMarkRead) {
                output.writeBool(16, this.autoMarkRead);
            }
            if (this.searchTime != 0) {
                output.writeUInt64(17, this.searchTime);
            }
            // Fields 101–103 have tags 808, 818 and 824. Each needs two bytes because it exceeds
            // 127.
            if (this.notified) {
                output.writeBool(101, this.notified);
            }
            if (!Arrays.equals(this.forwardLeaveMsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(102, this.forwardLeaveMsg);
            }
            if (this.updateMember) {
                output.writeBool(103, this.updateMember);
            }
            if (this.orderType != 0) {
                output.writeUInt32(1000, this.orderType);
            }
            // gonganRoomid, like name, must be non-null for the equals test. The field number 1001
            // gives tag 8010, again two bytes.
            if (!this.gonganRoomid.equals("")) {
                output.writeString(1001, this.gonganRoomid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition and starts from the unknown-field size reported
         * by the superclass, so kept unknown data is counted too.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                // Example: id = 300 gives a one-byte tag (8) plus a two-byte varint (300 needs 9
                // bits), so this adds 3.
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.remoteId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.remoteId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.creatorId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.creatorId);
            }
            if (this.memberList != null && this.memberList.length > 0) {
                // Adds, for each non-null member, the tag, the varint length and the member's own
                // size. computeMessageSize obtains that size from the member, which also fills
                // each member's cache used later by writeTo.
                for (int i = 0; i < this.memberList.length; i++) {
                    Member element = this.memberList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.modifyTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.modifyTime);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.createTime);
            }
            if (this.isStickied) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isStickied);
            }
            if (this.lastMessage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.lastMessage);
            }
            if (this.msgSects != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.msgSects);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.type);
            }
            if (this.exited) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.exited);
            }
            if (this.hidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.hidden);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.extras);
            }
            if (this.autoMarkRead) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.autoMarkRead);
            }
            if (this.searchTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(17, this.searchTime);
            }
            if (this.notified) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, this.notified);
            }
            if (!Arrays.equals(this.forwardLeaveMsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(102, this.forwardLeaveMsg);
            }
            if (this.updateMember) {
                size += CodedOutputByteBufferNano.computeBoolSize(103, this.updateMember);
            }
            if (this.orderType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1000, this.orderType);
            }
            // Returning size directly when gonganRoomid is empty matches writeTo skipping that
            // field.
            if (this.gonganRoomid.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(1001, this.gonganRoomid);
        }

        /**
         * Repeated members append to the existing list, nested messages merge into objects already
         * present, and scalars are overwritten. Parsing the same bytes into the same object twice
         * therefore doubles memberList but leaves the scalars unchanged.
         */
        public Conversation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 16:
                        this.remoteId = input.readInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 32:
                        this.creatorId = input.readUInt64();
                        break;
                    // 42 = 5 << 3 | 2, one member record. getRepeatedFieldArrayLength counts the
                    // current record plus every immediately following record with the same tag,
                    // then rewinds, so the array can be sized once per run.
                    case 42:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.memberList == null ? 0 : this.memberList.length;
                        // Example: two members already held and a run of three incoming gives
                        // arrayLength 3, i 2 and a new array of length 5. The loop fills indices 2
                        // and 3, and the final read fills index 4.
                        Member[] newArray = new Member[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.memberList, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new Member();
                            input.readMessage(newArray[i]);
                            // Consumes the next tag-42 header, which the count guarantees is
                            // there, so the next readMessage starts at that record's length
                            // prefix.
                            input.readTag();
                            i++;
                        }
                        // The last element is read outside the loop so that no tag past the run is
                        // consumed. The tag that follows is left for the outer switch.
                        newArray[i] = new Member();
                        input.readMessage(newArray[i]);
                        this.memberList = newArray;
                        break;
                    case 48:
                        this.modifyTime = input.readUInt64();
                        break;
                    case 56:
                        this.createTime = input.readUInt64();
                        break;
                    case 64:
                        this.isStickied = input.readBool();
                        break;
                    case 82:
                        // Merges into an existing lastMessage instead of replacing it, so fields
                        // set in an earlier field-10 record and missing from a later one are kept.
                        if (this.lastMessage == null) {
                            this.lastMessage = new WwMessage.Message();
                        }
                        input.readMessage(this.lastMessage);
                        break;
                    case 90:
                        if (this.msgSects == null) {
                            this.msgSects = new MsgSects();
                        }
                        input.readMessage(this.msgSects);
                        break;
                    // Reads the int32 and keeps it only if it is 0–7, 9 or 10. Any other value,
                    // for example 8 or -1, is consumed and discarded without being stored as
                    // unknown data, so type keeps its earlier value.
                    case 96:
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 9:
                            case 10:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 104:
                        this.exited = input.readBool();
                        break;
                    case 112:
                        this.hidden = input.readBool();
                        break;
                    // 122 = 15 << 3 | 2. The Extras object is created only when this tag is first
                    // seen, so extras stays null for input without field 15.
                    case 122:
                        if (this.extras == null) {
                            this.extras = new Extras();
                        }
                        input.readMessage(this.extras);
                        break;
                    // 128 = 16 << 3 | 0. This is the first field in this message whose tag needs
                    // two varint bytes.
                    case 128:
                        this.autoMarkRead = input.readBool();
                        break;
                    case 136:
                        this.searchTime = input.readUInt64();
                        break;
                    // 808 = 101 << 3 | 0.
                    case 808:
                        this.notified = input.readBool();
                        break;
                    case 818:
                        this.forwardLeaveMsg = input.readBytes();
                        break;
                    case 824:
                        this.updateMember = input.readBool();
                        break;
                    // 8000 = 1000 << 3 | 0. This is the same tag value Member uses for dispOrder;
                    // each class interprets it only within its own record.
                    case 8000:
                        this.orderType = input.readUInt32();
                        break;
                    // 8010 = 1001 << 3 | 2, a length-delimited UTF-8 string.
                    case 8010:
                        this.gonganRoomid = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Entry point for a serialised Conversation held in a byte array. Nested members, messages
         * and extras are parsed recursively through readMessage.
         */
        public static Conversation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conversation(), data);
        }

        public static Conversation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Conversation().mergeFrom(input);
        }
    }

    /**
     * Extra per-conversation state carried as field 15 of Conversation: counters, timestamps,
     * strings, four repeated uint64 lists and the nested Draft (field 1) and ConvNotice (field
     * 29). Two boolean fields default to true, which reverses their write rule.
     */
    public static final class Extras extends ExtendableMessageNano<Extras> {
        /**
         * exitType is only accepted as 0 or 1 by mergeFrom, exactly the values of these two
         * constants; other numbers are read and dropped.
         */
        public static final int EXIT_EXIT = 1;
        public static final int EXIT_KICKOUT = 0;
        /**
         * inputType is likewise filtered to 0 or 1 on read, matching INPUT_TEXT and INPUT_VOICE.
         */
        public static final int INPUT_TEXT = 0;
        public static final int INPUT_VOICE = 1;
        private static volatile Extras[] _emptyArray;
        public int atAllCount;
        public int atMeCount;
        public String avatarUrl;
        public String chatWallpaperCurrentUrl;
        /**
         * Like the other long[] lists here, this starts as the library's shared empty long array.
         * It is written one tag per value, but read in both unpacked and packed form.
         */
        public long[] contactLimitVidlist;
        public boolean continousReceipt;
        public int convergeMappingUnreadCount;
        public Draft draft;
        public int exitType;
        public boolean firstEnterConv;
        /**
         * Written as uint32 under field 10; only nonzero values go on the wire.
         */
        public int flag;
        public int flowerHongbaoCount;
        public long fwId;
        public int incentiveHongbaoCount;
        public int inputType;
        public boolean isCollected;
        public boolean isWxContact;
        public long lastCustomerSvrMessageRid;
        public int likeHongbaoCount;
        public int localUnreadCount;
        public ConvNotice notice;
        public long readedAnchor;
        public int receiptCount;
        public long receiptModeCountdown;
        public long receiptModeEndMsgTime;
        public long receiptModeEndTime;
        public long receiptModeStartTime;
        public long receiptModeVid;
        public String roomAvatarUrl;
        public boolean searchable;
        public byte[] sessionId;
        public long shieldEndTime;
        public int starContactsUnreadCount;
        public long[] unconfirmAddMemberMsgs;
        public int unreadCount;
        public long[] unreadReachedAlertMessageId;
        public long[] unreadStarContactsRemoteId;

        /**
         * Notice attached to a conversation: an optional RichMessage body plus two uint64 values.
         * It is nested inside Extras as field 29.
         */
        public static final class ConvNotice extends ExtendableMessageNano<ConvNotice> {
            private static volatile ConvNotice[] _emptyArray;
            public WwRichmessage.RichMessage content;
            public long sendervid;
            public long time;

            public static ConvNotice[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ConvNotice[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ConvNotice() {
                clear();
            }

            /**
             * content resets to null, so an absent notice body is seen as null rather than as an
             * empty RichMessage.
             */
            public ConvNotice clear() {
                this.content = null;
                this.time = 0;
                this.sendervid = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Writes content first as a length-delimited record under field 1, whose prefix comes
             * from the cached size computed in the size pass.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.content != null) {
                    output.writeMessage(1, this.content);
                }
                if (this.time != 0) {
                    output.writeUInt64(2, this.time);
                }
                if (this.sendervid != 0) {
                    output.writeUInt64(3, this.sendervid);
                }
                super.writeTo(output);
            }

            /**
             * Matches writeTo's three conditions; the early return for sendervid gives the same
             * total as falling through.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.content != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, this.content);
                }
                if (this.time != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(2, this.time);
                }
                if (this.sendervid != 0) {
                    return size + CodedOutputByteBufferNano.computeUInt64Size(3, this.sendervid);
                }
                return size;
            }

            /**
             * A second field-1 record merges into the existing content object instead of replacing
             * it.
             */
            public ConvNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // 10 = 1 << 3 | 2, the length-delimited content record.
                        case 10:
                            if (this.content == null) {
                                this.content = new WwRichmessage.RichMessage();
                            }
                            input.readMessage(this.content);
                            break;
                        case 16:
                            this.time = input.readUInt64();
                            break;
                        case 24:
                            this.sendervid = input.readUInt64();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            /**
             * Parses a stand-alone ConvNotice from a byte array, throwing
             * InvalidProtocolBufferNanoException on malformed data.
             */
            public static ConvNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ConvNotice(), data);
            }

            public static ConvNotice parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ConvNotice().mergeFrom(input);
            }
        }

        /**
         * Shared zero-length Extras array, lazily created under the library lock.
         */
        public static Extras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Extras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Extras() {
            clear();
        }

        /**
         * Resets all fields to defaults. Unlike the rest, firstEnterConv and searchable start as
         * true. The repeated long fields reset to the shared empty long array, which is replaced,
         * never written into, on merge.
         */
        public Extras clear() {
            this.draft = null;
            this.readedAnchor = 0;
            this.unreadCount = 0;
            this.atMeCount = 0;
            this.receiptCount = 0;
            this.shieldEndTime = 0;
            this.exitType = 0;
            this.unreadReachedAlertMessageId = WireFormatNano.EMPTY_LONG_ARRAY;
            this.flag = 0;
            this.lastCustomerSvrMessageRid = 0;
            this.incentiveHongbaoCount = 0;
            this.likeHongbaoCount = 0;
            this.flowerHongbaoCount = 0;
            this.inputType = 0;
            this.localUnreadCount = 0;
            this.chatWallpaperCurrentUrl = "";
            this.roomAvatarUrl = "";
            this.starContactsUnreadCount = 0;
            this.unreadStarContactsRemoteId = WireFormatNano.EMPTY_LONG_ARRAY;
            this.avatarUrl = "";
            this.atAllCount = 0;
            // A default of true means writeTo only emits this field when it is false. A parsed
            // object keeps true whenever field 24 is absent.
            this.firstEnterConv = true;
            this.receiptModeEndTime = 0;
            this.receiptModeEndMsgTime = 0;
            this.convergeMappingUnreadCount = 0;
            this.searchable = true;
            this.notice = null;
            this.receiptModeStartTime = 0;
            this.receiptModeVid = 0;
            this.receiptModeCountdown = 0;
            this.continousReceipt = false;
            this.sessionId = WireFormatNano.EMPTY_BYTES;
            this.isCollected = false;
            this.contactLimitVidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.isWxContact = false;
            this.fwId = 0;
            this.unconfirmAddMemberMsgs = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the scalar fields in field-number order, skipping defaults. Each repeated long
         * list goes out unpacked, as one tag and one varint per value, even though mergeFrom also
         * accepts the packed form.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.draft != null) {
                output.writeMessage(1, this.draft);
            }
            if (this.readedAnchor != 0) {
                output.writeUInt64(2, this.readedAnchor);
            }
            if (this.unreadCount != 0) {
                output.writeUInt32(3, this.unreadCount);
            }
            if (this.atMeCount != 0) {
                output.writeUInt32(4, this.atMeCount);
            }
            if (this.receiptCount != 0) {
                output.writeUInt32(5, this.receiptCount);
            }
            if (this.shieldEndTime != 0) {
                // shieldEndTime is written as int64, so a negative value takes ten varint bytes,
                // unlike the uint64 timestamps around it.
                output.writeInt64(7, this.shieldEndTime);
            }
            if (this.exitType != 0) {
                output.writeInt32(8, this.exitType);
            }
            // Example: values {5, 300} are written as tag 72 then 5, and tag 72 then 300 as two
            // bytes, for five bytes in all.
            if (this.unreadReachedAlertMessageId != null && this.unreadReachedAlertMessageId.length > 0) {
                for (i = 0; i < this.unreadReachedAlertMessageId.length; i++) {
                    output.writeUInt64(9, this.unreadReachedAlertMessageId[i]);
                }
            }
            if (this.flag != 0) {
                output.writeUInt32(10, this.flag);
            }
            if (this.lastCustomerSvrMessageRid != 0) {
                output.writeUInt64(11, this.lastCustomerSvrMessageRid);
            }
            if (this.incentiveHongbaoCount != 0) {
                output.writeUInt32(12, this.incentiveHongbaoCount);
            }
            if (this.likeHongbaoCount != 0) {
                output.writeUInt32(13, this.likeHongbaoCount);
            }
            if (this.flowerHongbaoCount != 0) {
                output.writeUInt32(14, this.flowerHongbaoCount);
            }
            if (this.inputType != 0) {
                output.writeInt32(15, this.inputType);
            }
            if (this.localUnreadCount != 0) {
                output.writeUInt32(16, this.localUnreadCount);
            }
            if (!this.chatWallpaperCurrentUrl.equals("")) {
                output.writeString(17, this.chatWallpaperCurrentUrl);
            }
            if (!this.roomAvatarUrl.equals("")) {
                output.writeString(18, this.roomAvatarUrl);
            }
            if (this.starContactsUnreadCount != 0) {
                output.writeUInt32(19, this.starContactsUnreadCount);
            }
            if (this.unreadStarContactsRemoteId != null && this.unreadStarContactsRemoteId.length > 0) {
                for (i = 0; i < this.unreadStarContactsRemoteId.length; i++) {
                    output.writeUInt64(20, this.unreadStarContactsRemoteId[i]);
                }
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(21, this.avatarUrl);
            }
            if (this.atAllCount != 0) {
                output.writeUInt32(22, this.atAllCount);
            }
            // The test is inverted because true is the default. Writing only false keeps output
            // short and still round-trips, since absence parses back as true.
            if (!this.firstEnterConv) {
                output.writeBool(24, this.firstEnterConv);
            }
            if (this.receiptModeEndTime != 0) {
                output.writeUInt64(25, this.receiptModeEndTime);
            }
            if (this.receiptModeEndMsgTime != 0) {
                output.writeUInt64(26, this.receiptModeEndMsgTime);
            }
            if (this.convergeMappingUnreadCount != 0) {
                output.writeUInt32(27, this.convergeMappingUnreadCount);
            }
            // Same inverted rule as firstEnterConv: only searchable = false is emitted.
            if (!this.searchable) {
                output.writeBool(28, this.searchable);
            }
            if (this.notice != null) {
                output.writeMessage(29, this.notice);
            }
            if (this.receiptModeStartTime != 0) {
                output.writeUInt64(30, this.receiptModeStartTime);
            }
            if (this.receiptModeVid != 0) {
                output.writeUInt64(31, this.receiptModeVid);
            }
            if (this.receiptModeCountdown != 0) {
                output.writeUInt64(32, this.receiptModeCountdown);
            }
            if (this.continousReceipt) {
                output.writeBool(33, this.continousReceipt);
            }
            // Any zero-length sessionId counts as empty and is skipped, since Arrays.equals
            // compares contents.
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(34, this.sessionId);
            }
            if (this.isCollected) {
                output.writeBool(35, this.isCollected);
            }
            if (this.contactLimitVidlist != null && this.contactLimitVidlist.length > 0) {
                for (i = 0; i < this.contactLimitVidlist.length; i++) {
                    output.writeUInt64(36, this.contactLimitVidlist[i]);
                }
            }
            if (this.isWxContact) {
                output.writeBool(39, this.isWxContact);
            }
            if (this.fwId != 0) {
                output.writeUInt64(41, this.fwId);
            }
            // Field 45 uses tag 360, so each value here costs two tag bytes plus its varint.
            if (this.unconfirmAddMemberMsgs != null && this.unconfirmAddMemberMsgs.length > 0) {
                for (i = 0; i < this.unconfirmAddMemberMsgs.length; i++) {
                    output.writeUInt64(45, this.unconfirmAddMemberMsgs[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. For each unpacked repeated list it adds the varint sizes of all values
         * plus the tag bytes repeated once per value; the per-value tag cost is a literal that
         * depends on the field number.
         */
        protected int computeSerializedSize() {
            int i;
            int dataSize;
            int size = super.computeSerializedSize();
            if (this.draft != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.draft);
            }
            if (this.readedAnchor != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.readedAnchor);
            }
            if (this.unreadCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.unreadCount);
            }
            if (this.atMeCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.atMeCount);
            }
            if (this.receiptCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.receiptCount);
            }
            if (this.shieldEndTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.shieldEndTime);
            }
            if (this.exitType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.exitType);
            }
            // Example: {1, 300} gives dataSize 1 + 2 = 3 plus 2 × 1 tag bytes, so 5 is added,
            // matching the five bytes writeTo emits for the same list.
            if (this.unreadReachedAlertMessageId != null && this.unreadReachedAlertMessageId.length > 0) {
                dataSize = 0;
                for (i = 0; i < this.unreadReachedAlertMessageId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unreadReachedAlertMessageId[i]);
                }
                // one tag byte per element
                size = (size + dataSize) + (this.unreadReachedAlertMessageId.length * 1);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.flag);
            }
            if (this.lastCustomerSvrMessageRid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.lastCustomerSvrMessageRid);
            }
            if (this.incentiveHongbaoCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.incentiveHongbaoCount);
            }
            if (this.likeHongbaoCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.likeHongbaoCount);
            }
            if (this.flowerHongbaoCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(14, this.flowerHongbaoCount);
            }
            if (this.inputType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.inputType);
            }
            if (this.localUnreadCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(16, this.localUnreadCount);
            }
            if (!this.chatWallpaperCurrentUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.chatWallpaperCurrentUrl);
            }
            if (!this.roomAvatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.roomAvatarUrl);
            }
            if (this.starContactsUnreadCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(19, this.starContactsUnreadCount);
            }
            // Field 20 uses tag 160, which is at least 128, so each value carries a two-byte tag;
            // three values of 1 add 3 + 6 = 9.
            if (this.unreadStarContactsRemoteId != null && this.unreadStarContactsRemoteId.length > 0) {
                dataSize = 0;
                for (i = 0; i < this.unreadStarContactsRemoteId.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unreadStarContactsRemoteId[i]);
                }
                // two tag bytes per element
                size = (size + dataSize) + (this.unreadStarContactsRemoteId.length * 2);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.avatarUrl);
            }
            if (this.atAllCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(22, this.atAllCount);
            }
            // Counted only when false, matching writeTo's inverted test for firstEnterConv.
            if (!this.firstEnterConv) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, this.firstEnterConv);
            }
            if (this.receiptModeEndTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(25, this.receiptModeEndTime);
            }
            if (this.receiptModeEndMsgTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(26, this.receiptModeEndMsgTime);
            }
            if (this.convergeMappingUnreadCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(27, this.convergeMappingUnreadCount);
            }
            if (!this.searchable) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, this.searchable);
            }
            if (this.notice != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(29, this.notice);
            }
            if (this.receiptModeStartTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(30, this.receiptModeStartTime);
            }
            if (this.receiptModeVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(31, this.receiptModeVid);
            }
            if (this.receiptModeCountdown != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(32, this.receiptModeCountdown);
            }
            if (this.continousReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(33, this.continousReceipt);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(34, this.sessionId);
            }
            if (this.isCollected) {
                size += CodedOutputByteBufferNano.computeBoolSize(35, this.isCollected);
            }
            // Field 36 gives tag 288, two bytes per value, hence the factor of 2.
            if (this.contactLimitVidlist != null && this.contactLimitVidlist.length > 0) {
                dataSize = 0;
                for (i = 0; i < this.contactLimitVidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.contactLimitVidlist[i]);
                }
                size = (size + dataSize) + (this.contactLimitVidlist.length * 2);
            }
            if (this.isWxContact) {
                size += CodedOutputByteBufferNano.computeBoolSize(39, this.isWxContact);
            }
            if (this.fwId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(41, this.fwId);
            }
            // When there are no unconfirmAddMemberMsgs the size is returned as is; otherwise the
            // same data-plus-two-tag-bytes rule applies for tag 360.
            if (this.unconfirmAddMemberMsgs == null || this.unconfirmAddMemberMsgs.length <= 0) {
                return size;
            }
            dataSize = 0;
            for (i = 0; i < this.unconfirmAddMemberMsgs.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unconfirmAddMemberMsgs[i]);
            }
            return (size + dataSize) + (this.unconfirmAddMemberMsgs.length * 2);
        }

        /**
         * Each repeated long field has two cases: its varint tag for unpacked values and its
         * wire-type-2 tag for a packed block. For field 9 these are 72 = 9 << 3 | 0 and 74 = 9 <<
         * 3 | 2. Both forms append to whatever the list already holds.
         */
        public Extras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.draft == null) {
                            this.draft = new Draft();
                        }
                        // A repeated field-1 record merges into the existing Draft rather than
                        // replacing it.
                        input.readMessage(this.draft);
                        break;
                    case 16:
                        this.readedAnchor = input.readUInt64();
                        break;
                    case 24:
                        this.unreadCount = input.readUInt32();
                        break;
                    case 32:
                        this.atMeCount = input.readUInt32();
                        break;
                    case 40:
                        this.receiptCount = input.readUInt32();
                        break;
                    case 56:
                        this.shieldEndTime = input.readInt64();
                        break;
                    case 64:
                        // Keeps only 0 or 1; any other int is consumed and dropped, leaving
                        // exitType as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.exitType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 72:
                        // Counts the run of consecutive tag-72 values starting with this one, so
                        // existing entries plus the run fit in a single new array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i = this.unreadReachedAlertMessageId == null ? 0 : this.unreadReachedAlertMessageId.length;
                        long[] newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.unreadReachedAlertMessageId, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            // Consumes the next tag-72 header, which the count guarantees is
                            // there. The last value is read after the loop so that the tag
                            // following the run is left for the outer switch.
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.unreadReachedAlertMessageId = newArray;
                        break;
                    // Example: bytes 74, 3, 5, 172, 2 carry a three-byte packed block holding 5
                    // and 300. The pushed limit stops reading after three bytes, the count reaches
                    // 2, and with no earlier values the new array has length 2.
                    case 74:
                        // packed encoding: count the values first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        int startPos = input.getPosition();
                        // This pass reads and discards each varint only to learn how many values
                        // the block holds, since the block length in bytes does not give the
                        // count.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Returns to the first value so that the second pass reads the same bytes
                        // again, this time storing them.
                        input.rewindToPosition(startPos);
                        i = this.unreadReachedAlertMessageId == null ? 0 : this.unreadReachedAlertMessageId.length;
                        long[] newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.unreadReachedAlertMessageId, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.unreadReachedAlertMessageId = newArray2;
                        // Restores the outer limit only after every value in the block has been
                        // read. Popping earlier would let reads run past the block into the
                        // following fields.
                        input.popLimit(limit);
                        break;
                    case 80:
                        this.flag = input.readUInt32();
                        break;
                    case 88:
                        this.lastCustomerSvrMessageRid = input.readUInt64();
                        break;
                    case 96:
                        this.incentiveHongbaoCount = input.readUInt32();
                        break;
                    case 104:
                        this.likeHongbaoCount = input.readUInt32();
                        break;
                    case 112:
                        this.flowerHongbaoCount = input.readUInt32();
                        break;
                    case 120:
                        // inputType is filtered the same way as exitType: only 0 or 1 are stored.
                        value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.inputType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 128:
                        this.localUnreadCount = input.readUInt32();
                        break;
                    case 138:
                        this.chatWallpaperCurrentUrl = input.readString();
                        break;
                    case 146:
                        this.roomAvatarUrl = input.readString();
                        break;
                    case 152:
                        this.starContactsUnreadCount = input.readUInt32();
                        break;
                    case 160:
                        // Unpacked form of field 20 (160 = 20 << 3 | 0). It uses the same
                        // count-then-fill scheme as field 9.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 160);
                        i = this.unreadStarContactsRemoteId == null ? 0 : this.unreadStarContactsRemoteId.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.unreadStarContactsRemoteId, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.unreadStarContactsRemoteId = newArray;
                        break;
                    // Packed form of field 20 (162 = 20 << 3 | 2). The new values are appended
                    // after any already in unreadStarContactsRemoteId.
                    case 162:
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.unreadStarContactsRemoteId == null ? 0 : this.unreadStarContactsRemoteId.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.unreadStarContactsRemoteId, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.unreadStarContactsRemoteId = newArray2;
                        input.popLimit(limit);
                        break;
                    case 170:
                        this.avatarUrl = input.readString();
                        break;
                    case 176:
                        this.atAllCount = input.readUInt32();
                        break;
                    // 192 = 24 << 3 | 0. A value read here overrides the true default, and this is
                    // the only way firstEnterConv becomes false through parsing.
                    case 192:
                        this.firstEnterConv = input.readBool();
                        break;
                    case 200:
                        this.receiptModeEndTime = input.readUInt64();
                        break;
                    case 208:
                        this.receiptModeEndMsgTime = input.readUInt64();
                        break;
                    case 216:
                        this.convergeMappingUnreadCount = input.readUInt32();
                        break;
                    // 224 = 28 << 3 | 0, the only route by which searchable becomes false through
                    // parsing.
                    case 224:
                        this.searchable = input.readBool();
                        break;
                    // 234 = 29 << 3 | 2. The ConvNotice is created on first sight and merged on
                    // later records.
                    case 234:
                        if (this.notice == null) {
                            this.notice = new ConvNotice();
                        }
                        input.readMessage(this.notice);
                        break;
                    case 240:
                        this.receiptModeStartTime = input.readUInt64();
                        break;
                    case 248:
                        this.receiptModeVid = input.readUInt64();
                        break;
                    case 256:
                        this.receiptModeCountdown = input.readUInt64();
                        break;
                    case 264:
                        this.continousReceipt = input.readBool();
                        break;
                    // 274 = 34 << 3 | 2. The raw bytes replace any earlier sessionId rather than
                    // being appended.
                    case 274:
                        this.sessionId = input.readBytes();
                        break;
                    case 280:
                        this.isCollected = input.readBool();
                        break;
                    case 288:
                        // Unpacked field 36 (288). The values append after the existing
                        // contactLimitVidlist entries.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 288);
                        i = this.contactLimitVidlist == null ? 0 : this.contactLimitVidlist.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.contactLimitVidlist, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.contactLimitVidlist = newArray;
                        break;
                    // Packed field 36 (290). It uses the same count, rewind and fill sequence as
                    // the other packed cases.
                    case 290:
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.contactLimitVidlist == null ? 0 : this.contactLimitVidlist.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.contactLimitVidlist, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.contactLimitVidlist = newArray2;
                        input.popLimit(limit);
                        break;
                    // 312 = 39 << 3 | 0. Field numbers 37, 38 and 40 have no case here, so those
                    // tags fall to the unknown-field path.
                    case 312:
                        this.isWxContact = input.readBool();
                        break;
                    case 328:
                        this.fwId = input.readUInt64();
                        break;
                    case 360:
                        // Unpacked field 45 (360 = 45 << 3 | 0), appended after any existing
                        // unconfirmAddMemberMsgs.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 360);
                        i = this.unconfirmAddMemberMsgs == null ? 0 : this.unconfirmAddMemberMsgs.length;
                        newArray = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.unconfirmAddMemberMsgs, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.unconfirmAddMemberMsgs = newArray;
                        break;
                    // Packed field 45 (362 = 45 << 3 | 2).
                    case 362:
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.unconfirmAddMemberMsgs == null ? 0 : this.unconfirmAddMemberMsgs.length;
                        newArray2 = new long[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.unconfirmAddMemberMsgs, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length) {
                            newArray2[i] = input.readUInt64();
                            i++;
                        }
                        this.unconfirmAddMemberMsgs = newArray2;
                        input.popLimit(limit);
                        break;
                    default:
                        // An unrecognised tag is kept as unknown data. If storeUnknownField
                        // returns false, parsing ends and the partially read object is returned.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a stand-alone Extras from a byte array. Fields missing from the data keep the
         * clear() defaults, including true for firstEnterConv and searchable.
         */
        public static Extras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Extras(), data);
        }

        public static Extras parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Extras().mergeFrom(input);
        }
    }

    /**
     * Holds two uint64 bounds plus two repeated IdSeq lists. Its field numbers start at 2; no
     * field 1 is read or written.
     */
    public static final class MsgSects extends ExtendableMessageNano<MsgSects> {
        private static volatile MsgSects[] _emptyArray;
        public long maxSeq;
        public long minSeq;
        public IdSeq[] referData;
        public IdSeq[] sentData;

        /**
         * A pair of uint64 values, numbered fields 1 and 2, used as the element type of both
         * MsgSects lists.
         */
        public static final class IdSeq extends ExtendableMessageNano<IdSeq> {
            private static volatile IdSeq[] _emptyArray;
            public long remoteid;
            public long seq;

            public static IdSeq[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new IdSeq[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public IdSeq() {
                clear();
            }

            /**
             * Resets both values to 0, which writeTo then omits, so a cleared IdSeq serialises to
             * zero bytes of its own.
             */
            public IdSeq clear() {
                this.remoteid = 0;
                this.seq = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * A pair with both values 0 still takes two bytes inside MsgSects: its tag and a zero
             * length prefix.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.remoteid != 0) {
                    output.writeUInt64(1, this.remoteid);
                }
                if (this.seq != 0) {
                    output.writeUInt64(2, this.seq);
                }
                super.writeTo(output);
            }

            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.remoteid != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteid);
                }
                if (this.seq != 0) {
                    return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.seq);
                }
                return size;
            }

            /**
             * 8 = 1 << 3 | 0 and 16 = 2 << 3 | 0; every other tag is kept as unknown data.
             */
            public IdSeq mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.remoteid = input.readUInt64();
                            break;
                        case 16:
                            this.seq = input.readUInt64();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            public static IdSeq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new IdSeq(), data);
            }

            public static IdSeq parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new IdSeq().mergeFrom(input);
            }
        }

        public static MsgSects[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgSects[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgSects() {
            clear();
        }

        /**
         * Both lists reset to the shared empty IdSeq array, so code reading them never sees null
         * after clear().
         */
        public MsgSects clear() {
            this.minSeq = 0;
            this.maxSeq = 0;
            this.referData = IdSeq.emptyArray();
            this.sentData = IdSeq.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * minSeq and maxSeq go out as fields 2 and 3, then each IdSeq as its own record under
         * field 4 or 5. Null list entries are skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.minSeq != 0) {
                output.writeUInt64(2, this.minSeq);
            }
            if (this.maxSeq != 0) {
                output.writeUInt64(3, this.maxSeq);
            }
            if (this.referData != null && this.referData.length > 0) {
                for (i = 0; i < this.referData.length; i++) {
                    IdSeq element = this.referData[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.sentData != null && this.sentData.length > 0) {
                for (i = 0; i < this.sentData.length; i++) {
                    IdSeq element = this.sentData[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each non-null IdSeq adds its tag, length prefix and body. Computing the body size here
         * fills the cache that writeMessage later uses for the prefix.
         */
        protected int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if (this.minSeq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.minSeq);
            }
            if (this.maxSeq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.maxSeq);
            }
            if (this.referData != null && this.referData.length > 0) {
                for (i = 0; i < this.referData.length; i++) {
                    IdSeq element = this.referData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.sentData != null && this.sentData.length > 0) {
                for (i = 0; i < this.sentData.length; i++) {
                    IdSeq element = this.sentData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        /**
         * 16 and 24 are the varint tags for fields 2 and 3. Both lists append across repeated
         * runs, like the other repeated fields in this file.
         */
        public MsgSects mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 16:
                        this.minSeq = input.readUInt64();
                        break;
                    case 24:
                        this.maxSeq = input.readUInt64();
                        break;
                    case 34:
                        // 34 = 4 << 3 | 2. This counts the run of referData records so the
                        // existing entries and the new ones fit one array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.referData == null ? 0 : this.referData.length;
                        IdSeq[] newArray = new IdSeq[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.referData, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new IdSeq();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new IdSeq();
                        input.readMessage(newArray[i]);
                        this.referData = newArray;
                        break;
                    case 42:
                        // 42 = 5 << 3 | 2, the same count-then-fill scheme for sentData. The last
                        // element is read outside the loop so the following tag stays unread.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        i = this.sentData == null ? 0 : this.sentData.length;
                        newArray = new IdSeq[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.sentData, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new IdSeq();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new IdSeq();
                        input.readMessage(newArray[i]);
                        this.sentData = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a stand-alone MsgSects from a byte array.
         */
        public static MsgSects parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgSects(), data);
        }

        public static MsgSects parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MsgSects().mergeFrom(input);
        }
    }

    /**
     * Member-like record whose field 7 nickName is a string rather than bytes, and which adds a
     * uint32 kfVid under field 6 and userCorpId under field 3. It is used as the element type of
     * ConversationMemberList.
     */
    public static final class ConversationMember extends ExtendableMessageNano<ConversationMember> {
        private static volatile ConversationMember[] _emptyArray;
        public int banType;
        public boolean invited;
        public long joinTime;
        public int kfVid;
        public String nickName;
        public long userCorpId;
        public long userRemoteId;

        public static ConversationMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConversationMember() {
            clear();
        }

        /**
         * nickName resets to "", so it must not be null when writeTo or computeSerializedSize call
         * equals on it.
         */
        public ConversationMember clear() {
            this.userRemoteId = 0;
            this.joinTime = 0;
            this.userCorpId = 0;
            this.invited = false;
            this.banType = 0;
            this.kfVid = 0;
            this.nickName = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1–7 in order, each only when non-default; nickName is written as a UTF-8
         * string.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userRemoteId != 0) {
                output.writeUInt64(1, this.userRemoteId);
            }
            if (this.joinTime != 0) {
                output.writeUInt64(2, this.joinTime);
            }
            if (this.userCorpId != 0) {
                output.writeUInt64(3, this.userCorpId);
            }
            if (this.invited) {
                output.writeBool(4, this.invited);
            }
            if (this.banType != 0) {
                output.writeUInt32(5, this.banType);
            }
            if (this.kfVid != 0) {
                output.writeUInt32(6, this.kfVid);
            }
            if (!this.nickName.equals("")) {
                output.writeString(7, this.nickName);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userRemoteId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userRemoteId);
            }
            if (this.joinTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.joinTime);
            }
            if (this.userCorpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.userCorpId);
            }
            if (this.invited) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.invited);
            }
            if (this.banType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.banType);
            }
            if (this.kfVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.kfVid);
            }
            // An empty nickName adds nothing, matching writeTo's skip.
            if (this.nickName.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(7, this.nickName);
        }

        /**
         * 48 = 6 << 3 | 0 for kfVid and 58 = 7 << 3 | 2 for nickName, here decoded as a string.
         */
        public ConversationMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userRemoteId = input.readUInt64();
                        break;
                    case 16:
                        this.joinTime = input.readUInt64();
                        break;
                    case 24:
                        this.userCorpId = input.readUInt64();
                        break;
                    case 32:
                        this.invited = input.readBool();
                        break;
                    case 40:
                        this.banType = input.readUInt32();
                        break;
                    case 48:
                        this.kfVid = input.readUInt32();
                        break;
                    case 58:
                        this.nickName = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static ConversationMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationMember(), data);
        }

        public static ConversationMember parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConversationMember().mergeFrom(input);
        }
    }

    /**
     * Wraps a repeated ConversationMember list under field 5. The field number and tag match
     * Conversation.memberList, but the element type differs.
     */
    public static final class ConversationMemberList extends ExtendableMessageNano<ConversationMemberList> {
        private static volatile ConversationMemberList[] _emptyArray;
        public ConversationMember[] memberList;

        public static ConversationMemberList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationMemberList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConversationMemberList() {
            clear();
        }

        /**
         * Uses the shared empty ConversationMember array as the starting list.
         */
        public ConversationMemberList clear() {
            this.memberList = ConversationMember.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null member is written as a separate field-5 record. Nulls are skipped by both
         * passes, so the size and the bytes agree.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.memberList != null && this.memberList.length > 0) {
                for (int i = 0; i < this.memberList.length; i++) {
                    ConversationMember element = this.memberList[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.memberList != null && this.memberList.length > 0) {
                for (int i = 0; i < this.memberList.length; i++) {
                    ConversationMember element = this.memberList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        public ConversationMemberList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 42:
                        // Counts the run of tag-42 records, then appends them after any members
                        // already held. The last record is read outside the loop so the next tag
                        // is left for the outer switch.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.memberList == null ? 0 : this.memberList.length;
                        ConversationMember[] newArray = new ConversationMember[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.memberList, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ConversationMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ConversationMember();
                        input.readMessage(newArray[i]);
                        this.memberList = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a stand-alone member list from a byte array.
         */
        public static ConversationMemberList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationMemberList(), data);
        }

        public static ConversationMemberList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConversationMemberList().mergeFrom(input);
        }
    }

    /**
     * Holds an int64 updateTime under field 2 and an optional WwMessage.Message under field 3;
     * field 1 is not used.
     */
    public static final class Draft extends ExtendableMessageNano<Draft> {
        private static volatile Draft[] _emptyArray;
        public WwMessage.Message message;
        public long updateTime;

        public static Draft[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Draft[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Draft() {
            clear();
        }

        /**
         * message resets to null, so an absent draft body reads as null rather than as an empty
         * message.
         */
        public Draft clear() {
            this.updateTime = 0;
            this.message = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * updateTime goes out as int64, so a negative value costs ten varint bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.updateTime != 0) {
                output.writeInt64(2, this.updateTime);
            }
            if (this.message != null) {
                output.writeMessage(3, this.message);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.updateTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.updateTime);
            }
            if (this.message != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.message);
            }
            return size;
        }

        /**
         * 16 = 2 << 3 | 0 and 26 = 3 << 3 | 2. A repeated field-3 record merges into the existing
         * message object.
         */
        public Draft mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 16:
                        this.updateTime = input.readInt64();
                        break;
                    case 26:
                        if (this.message == null) {
                            this.message = new WwMessage.Message();
                        }
                        input.readMessage(this.message);
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static Draft parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Draft(), data);
        }

        public static Draft parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Draft().mergeFrom(input);
        }
    }

    /**
     * Wraps a repeated list of ID records under field 1.
     */
    public static final class MsgLIDList extends ExtendableMessageNano<MsgLIDList> {
        private static volatile MsgLIDList[] _emptyArray;
        public ID[] ids;

        /**
         * A uint64 convId, an int32 convType filtered on read, and a uint64 localId.
         */
        public static final class ID extends ExtendableMessageNano<ID> {
            private static volatile ID[] _emptyArray;
            public long convId;
            public int convType;
            public long localId;

            public static ID[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ID[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public ID() {
                clear();
            }

            /**
             * Resets all three values to 0, so a cleared ID writes none of its own fields.
             */
            public ID clear() {
                this.convId = 0;
                this.convType = 0;
                this.localId = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.convId != 0) {
                    output.writeUInt64(1, this.convId);
                }
                if (this.convType != 0) {
                    output.writeInt32(2, this.convType);
                }
                if (this.localId != 0) {
                    output.writeUInt64(3, this.localId);
                }
                super.writeTo(output);
            }

            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.convId != 0) {
                    size += CodedOutputByteBufferNano.computeUInt64Size(1, this.convId);
                }
                if (this.convType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.convType);
                }
                if (this.localId != 0) {
                    return size + CodedOutputByteBufferNano.computeUInt64Size(3, this.localId);
                }
                return size;
            }

            public ID mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            this.convId = input.readUInt64();
                            break;
                        case 16:
                            // Like Conversation.type, convType keeps only 0–7, 9 and 10. Any other
                            // number is read and dropped, leaving the previous value.
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 9:
                                case 10:
                                    this.convType = value;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 24:
                            this.localId = input.readUInt64();
                            break;
                        default:
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                    }
                }
            }

            public static ID parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ID(), data);
            }

            public static ID parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ID().mergeFrom(input);
            }
        }

        public static MsgLIDList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgLIDList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgLIDList() {
            clear();
        }

        public MsgLIDList clear() {
            this.ids = ID.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    ID element = this.ids[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    ID element = this.ids[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * 10 = 1 << 3 | 2 marks one ID record. Consecutive records are counted and appended after
         * the existing ids.
         */
        public MsgLIDList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.ids == null ? 0 : this.ids.length;
                        ID[] newArray = new ID[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new ID();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ID();
                        input.readMessage(newArray[i]);
                        this.ids = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a stand-alone ID list from a byte array.
         */
        public static MsgLIDList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgLIDList(), data);
        }

        public static MsgLIDList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MsgLIDList().mergeFrom(input);
        }
    }

    /**
     * Member record carrying nickName and searchExtra as raw bytes, like Member, plus kfVid, a
     * receipt-status timestamp and userCorpId under field 99. It has no dispOrder field.
     */
    public static final class ConvMember extends ExtendableMessageNano<ConvMember> {
        private static volatile ConvMember[] _emptyArray;
        public int banType;
        public long changeReceiptStatusTimestamp;
        public boolean invited;
        public long joinTime;
        public int kfVid;
        public byte[] nickName;
        public long operatorRemoteId;
        public byte[] searchExtra;
        public long userCorpId;
        public long userRemoteId;

        public static ConvMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConvMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ConvMember() {
            clear();
        }

        /**
         * Byte fields reset to the shared empty array. Any zero-length array set later is treated
         * the same way and not written.
         */
        public ConvMember clear() {
            this.userRemoteId = 0;
            this.joinTime = 0;
            this.operatorRemoteId = 0;
            this.invited = false;
            this.banType = 0;
            this.kfVid = 0;
            this.nickName = WireFormatNano.EMPTY_BYTES;
            this.changeReceiptStatusTimestamp = 0;
            this.userCorpId = 0;
            this.searchExtra = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1–8, then 99 and 100. Those two take two-byte tags (792 and 802).
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.userRemoteId != 0) {
                output.writeUInt64(1, this.userRemoteId);
            }
            if (this.joinTime != 0) {
                output.writeUInt64(2, this.joinTime);
            }
            if (this.operatorRemoteId != 0) {
                output.writeUInt64(3, this.operatorRemoteId);
            }
            if (this.invited) {
                output.writeBool(4, this.invited);
            }
            if (this.banType != 0) {
                output.writeUInt32(5, this.banType);
            }
            if (this.kfVid != 0) {
                output.writeUInt32(6, this.kfVid);
            }
            if (!Arrays.equals(this.nickName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.nickName);
            }
            if (this.changeReceiptStatusTimestamp != 0) {
                output.writeUInt64(8, this.changeReceiptStatusTimestamp);
            }
            // Field 99 as a varint gives tag 99 << 3 = 792, which needs two bytes.
            if (this.userCorpId != 0) {
                output.writeUInt64(99, this.userCorpId);
            }
            if (!Arrays.equals(this.searchExtra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(100, this.searchExtra);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userRemoteId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userRemoteId);
            }
            if (this.joinTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.joinTime);
            }
            if (this.operatorRemoteId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.operatorRemoteId);
            }
            if (this.invited) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.invited);
            }
            if (this.banType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.banType);
            }
            if (this.kfVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.kfVid);
            }
            if (!Arrays.equals(this.nickName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.nickName);
            }
            if (this.changeReceiptStatusTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.changeReceiptStatusTimestamp);
            }
            if (this.userCorpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(99, this.userCorpId);
            }
            // An empty searchExtra ends the sum, matching writeTo's skip of field 100.
            if (Arrays.equals(this.searchExtra, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(100, this.searchExtra);
        }

        /**
         * Tags 8–64 cover fields 1–8. The two high fields follow as 792 and 802, and all other
         * tags are kept as unknown data.
         */
        public ConvMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.userRemoteId = input.readUInt64();
                        break;
                    case 16:
                        this.joinTime = input.readUInt64();
                        break;
                    case 24:
                        this.operatorRemoteId = input.readUInt64();
                        break;
                    case 32:
                        this.invited = input.readBool();
                        break;
                    case 40:
                        this.banType = input.readUInt32();
                        break;
                    case 48:
                        this.kfVid = input.readUInt32();
                        break;
                    case 58:
                        this.nickName = input.readBytes();
                        break;
                    case 64:
                        this.changeReceiptStatusTimestamp = input.readUInt64();
                        break;
                    // 792 = 99 << 3 | 0, userCorpId as a uint64 varint.
                    case 792:
                        this.userCorpId = input.readUInt64();
                        break;
                    case 802:
                        this.searchExtra = input.readBytes();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a stand-alone ConvMember from a byte array, throwing
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static ConvMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConvMember(), data);
        }

        public static ConvMember parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConvMember().mergeFrom(input);
        }
    }
}
