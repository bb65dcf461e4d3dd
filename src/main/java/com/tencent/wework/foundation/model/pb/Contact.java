/*
 * Defines protobuf-nano messages for contact search results: two node types that carry raw id and
 * name bytes, a NodeList grouping repeated nodes of each type, and a record of a WeChat user read
 * from a scanned code. Each message resets to defaults in clear, skips default-valued fields when
 * writing, and keeps computeSerializedSize in step with writeTo. mergeFrom reads fields by wire
 * tag, and the base class keeps unknown fields. Parsing a byte array runs MessageNano.mergeFrom on
 * a fresh instance, while parsing a stream calls mergeFrom directly.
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

/** Contacts found outside the enterprise: public service nodes and scanned WeChat users. */
public interface Contact {

    /** A node of the public service directory. */
    public static final class ContactNode extends ExtendableMessageNano<ContactNode> {
        /**
         * A shared zero-length array, created lazily under the library's init lock; volatile lets
         * the double-checked read see the finished array.
         */
        private static volatile ContactNode[] _emptyArray;
        /**
         * Raw bytes, not text; an empty array means unset and is not written.
         */
        public byte[] nodeId;
        public byte[] nodeName;

        public static ContactNode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // The second null check inside the lock stops two threads from each creating
                    // an array.
                    if (_emptyArray == null) {
                        _emptyArray = new ContactNode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactNode() {
            // clear sets every field to its default, so a new message starts unset.
            clear();
        }

        public ContactNode clear() {
            this.nodeId = WireFormatNano.EMPTY_BYTES;
            this.nodeName = WireFormatNano.EMPTY_BYTES;
            // Dropping unknownFieldData and setting cachedSize to -1 forces the next size query to
            // recompute.
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array counts as unset and is
            // skipped, not only EMPTY_BYTES itself.
            if (!Arrays.equals(this.nodeId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.nodeId);
            }
            if (!Arrays.equals(this.nodeName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.nodeName);
            }
            // super.writeTo appends the preserved unknown fields after the known ones.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Starts from the base class's unknown-field size and adds each field writeTo would
            // write, so the two methods must change together.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.nodeId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.nodeId);
            }
            if (!Arrays.equals(this.nodeName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.nodeName);
            }
            return size;
        }

        public ContactNode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the input is used up.
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A later occurrence of the same field replaces the earlier value.
                    this.nodeId = input.readBytes();
                } else if (tag == 18) {
                    this.nodeName = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ContactNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed data throws InvalidProtocolBufferNanoException instead of returning a
            // partial message.
            return MessageNano.mergeFrom(new ContactNode(), data);
        }

        public static ContactNode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ContactNode().mergeFrom(input);
        }
    }

    /** A node of the public security app directory. */
    public static final class GongAnAppNode extends ExtendableMessageNano<GongAnAppNode> {
        private static volatile GongAnAppNode[] _emptyArray;
        public byte[] nodeId;
        public byte[] nodeName;

        public static GongAnAppNode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GongAnAppNode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GongAnAppNode() {
            clear();
        }

        public GongAnAppNode clear() {
            this.nodeId = WireFormatNano.EMPTY_BYTES;
            this.nodeName = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.nodeId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.nodeId);
            }
            if (!Arrays.equals(this.nodeName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.nodeName);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.nodeId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.nodeId);
            }
            if (!Arrays.equals(this.nodeName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.nodeName);
            }
            return size;
        }

        public GongAnAppNode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Fields 1 and 2 use the same tags as in ContactNode, so the two node types
                    // share a wire layout.
                    this.nodeId = input.readBytes();
                } else if (tag == 18) {
                    this.nodeName = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GongAnAppNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GongAnAppNode(), data);
        }

        public static GongAnAppNode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GongAnAppNode().mergeFrom(input);
        }
    }

    /** The nodes a search found. */
    public static final class NodeList extends ExtendableMessageNano<NodeList> {
        private static volatile NodeList[] _emptyArray;
        /**
         * Repeated field 1, empty by default rather than null.
         */
        public ContactNode[] contatNodes;
        public GongAnAppNode[] gongAnNodes;

        public static NodeList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NodeList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NodeList() {
            clear();
        }

        public NodeList clear() {
            // Both lists start as the shared empty arrays, so a cleared message never holds null
            // lists.
            this.contatNodes = ContactNode.emptyArray();
            this.gongAnNodes = GongAnAppNode.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contatNodes != null && this.contatNodes.length > 0) {
                // Each element is written as its own length-delimited field 1 record in array
                // order; null slots are skipped.
                for (int i = 0; i < this.contatNodes.length; i++) {
                    ContactNode element = this.contatNodes[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.gongAnNodes != null && this.gongAnNodes.length > 0) {
                for (int i = 0; i < this.gongAnNodes.length; i++) {
                    GongAnAppNode element = this.gongAnNodes[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contatNodes != null && this.contatNodes.length > 0) {
                for (int i = 0; i < this.contatNodes.length; i++) {
                    ContactNode element = this.contatNodes[i];
                    if (element != null) {
                        // Each computeMessageSize covers the tag, the length prefix and the
                        // element's own size, matching one writeMessage.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.gongAnNodes != null && this.gongAnNodes.length > 0) {
                for (int i = 0; i < this.gongAnNodes.length; i++) {
                    GongAnAppNode element = this.gongAnNodes[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public NodeList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // getRepeatedFieldArrayLength counts how many field 1 records follow in a row
                    // and rewinds, so the array grows once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New records are appended after those already present, so merging twice
                    // accumulates nodes instead of replacing them.
                    int i = this.contatNodes == null ? 0 : this.contatNodes.length;
                    ContactNode[] newArray = new ContactNode[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.contatNodes, 0, newArray, 0, i);
                    }
                    // All but the last record are read with the following tag consumed between
                    // them, and the last is read without it so the outer loop reads the next tag;
                    // with 2 existing nodes and 3 in the run, the array has 5 slots, slots 2 and 3
                    // are read in the loop and slot 4 after it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ContactNode();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ContactNode();
                    input.readMessage(newArray[i]);
                    this.contatNodes = newArray;
                } else if (tag == 18) {
                    // Field 2 runs are handled the same way, appended to gongAnNodes.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.gongAnNodes == null ? 0 : this.gongAnNodes.length;
                    GongAnAppNode[] newArray = new GongAnAppNode[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.gongAnNodes, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new GongAnAppNode();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new GongAnAppNode();
                    input.readMessage(newArray[i]);
                    this.gongAnNodes = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static NodeList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed data throws rather than yielding a partly filled list.
            return MessageNano.mergeFrom(new NodeList(), data);
        }

        public static NodeList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NodeList().mergeFrom(input);
        }
    }

    /** A WeChat user found by a scanned code. */
    public static final class WeixinInfoByQrcode extends ExtendableMessageNano<WeixinInfoByQrcode> {
        private static volatile WeixinInfoByQrcode[] _emptyArray;
        /**
         * Opaque bytes, kept as received and written back unchanged when non-empty.
         */
        public byte[] addcontactcookie;
        public int gender;
        public String imageUrl;
        public String nickName;
        public String unionid;
        /**
         * Unsigned 64-bit on the wire but held in a signed long, so values above Long.MAX_VALUE
         * appear negative.
         */
        public long xid;

        public static WeixinInfoByQrcode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeixinInfoByQrcode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WeixinInfoByQrcode() {
            clear();
        }

        public WeixinInfoByQrcode clear() {
            this.xid = 0L;
            this.nickName = "";
            this.imageUrl = "";
            this.gender = 0;
            this.unionid = "";
            this.addcontactcookie = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero xid, empty strings, zero gender and an empty cookie are all omitted, so they
            // read back as the same defaults.
            if (this.xid != 0) {
                output.writeUInt64(1, this.xid);
            }
            // equals("") treats only the empty string as unset.
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(3, this.imageUrl);
            }
            if (this.gender != 0) {
                output.writeInt32(4, this.gender);
            }
            if (!this.unionid.equals("")) {
                output.writeString(5, this.unionid);
            }
            if (!Arrays.equals(this.addcontactcookie, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.addcontactcookie);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each size term includes the field's tag as well as its encoded value.
            if (this.xid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imageUrl);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.gender);
            }
            if (!this.unionid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.unionid);
            }
            if (!Arrays.equals(this.addcontactcookie, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.addcontactcookie);
            }
            return size;
        }

        public WeixinInfoByQrcode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.xid = input.readUInt64();
                } else if (tag == 18) {
                    this.nickName = input.readString();
                } else if (tag == 26) {
                    this.imageUrl = input.readString();
                } else if (tag == 32) {
                    // A negative gender arrives as the ten-byte varint that writeInt32 produces
                    // and reads back as the same int.
                    this.gender = input.readInt32();
                } else if (tag == 42) {
                    this.unionid = input.readString();
                } else if (tag == 50) {
                    this.addcontactcookie = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WeixinInfoByQrcode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed data throws InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new WeixinInfoByQrcode(), data);
        }

        public static WeixinInfoByQrcode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WeixinInfoByQrcode().mergeFrom(input);
        }
    }
}
