/*
 * Protocol buffer messages on the protobuf nano runtime, each with public fields, clear, writeTo,
 * computeSerializedSize and a mergeFrom that loops over tags. Messages nest: ChatMessage carries
 * an Item sender and a GroupIdentity route and travels in ContentWrapper or ItemBatch, while
 * ResponseWrapper bundles a DetailInfo and an ItemInfo that share GroupInfo and refer to Envelope
 * pages and Payload2 operations. ResourceUpdate and ShareDocResponse reuse ResultStatus and
 * FileInfo, and HeaderWrapper and RequestWrapper both wrap a SessionMessage. Writers skip any
 * field that holds its default, so after decoding an unset field reads as zero, an empty string,
 * an empty array or null.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.model.pb.Common;

import java.io.IOException;
import java.util.Arrays;

/**
 * Messages of the voice SDK, the share-doc channel and the push and config links. Each field's
 * number is its place in the class, counted from 1; changing the order breaks the wire format.
 */
public interface GroupMessages {

  /**
   * Activation request of the voice SDK: the corp, the user and the key it was given.
   */
  public static final class AuthRequest extends
      ExtendableMessageNano<AuthRequest> {

    /**
     * A shared zero-length array, made once on first use. The volatile field and the second null
     * check under the runtime's lazy-init lock make every thread see the same fully built array,
     * so a repeated field of this type can default to it without allocating, as the list messages
     * below do with their element types.
     */
    private static volatile AuthRequest[] _emptyArray;
    public static AuthRequest[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AuthRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string appId = 1;
    public String appId;

    // optional string clientId = 2;
    public String clientId;

    // optional string code = 3;
    public String code;

    // optional string sessionId = 4;
    public String sessionId;

    /**
     * The constructor goes through clear, so a new message and a cleared one start from exactly
     * the same defaults.
     */
    public AuthRequest() {
      clear();
    }

    /**
     * Resets every field to its protobuf default (empty strings here) and drops any unknown fields
     * kept from an earlier parse. Setting cachedSize to -1 makes the next size query recompute
     * instead of reusing a stale value. Returns this, so calls can be chained.
     */
    public AuthRequest clear() {
      appId = "";
      clientId = "";
      code = "";
      sessionId = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields are written in ascending number order and only when non-empty, so an empty appId
      // costs nothing and reads back the same as an absent field. The string fields must not be
      // null at this point, because equals is called on them.
      if (!this.appId.equals("")) {
        output.writeString(1, this.appId);
      }
      if (!this.clientId.equals("")) {
        output.writeString(2, this.clientId);
      }
      if (!this.code.equals("")) {
        output.writeString(3, this.code);
      }
      if (!this.sessionId.equals("")) {
        output.writeString(4, this.sessionId);
      }
      // Unknown fields kept by mergeFrom are written last, after the known ones, so data this
      // class does not declare survives a parse followed by a re-encode.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo field by field. Any change to a write condition there must be made here
      // too, or the length prefix an enclosing message writes will not match the bytes that follow
      // it. Example: an appId of "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      int size = super.computeSerializedSize();
      if (!this.appId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.appId);
      }
      if (!this.clientId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.clientId);
      }
      if (!this.code.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.code);
      }
      if (!this.sessionId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(4, this.sessionId);
      }
      return size;
    }

    @Override
    public AuthRequest mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Reads tags until the input ends. Each tag is the field number shifted left three bits plus
      // the wire type: 10 is field 1 with wire type 2, length-delimited (1*8+2), then 18, 26 and
      // 34 are fields 2, 3 and 4.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input, or the length limit of an enclosing field, is used up,
          // which ends the parse normally.
          case 0:
            return this;
          default: {
            // The default branch is listed first, but Java still tries every case label before
            // falling to it. A tag not listed here, including a known field number sent with
            // another wire type, is skipped and kept as unknown data. storeUnknownField returns
            // false only for an end-group tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A field that appears twice keeps the last value read, as protobuf requires for
            // single string and number fields.
            this.appId = input.readString();
            break;
          }
          case 18: {
            this.clientId = input.readString();
            break;
          }
          case 26: {
            this.code = input.readString();
            break;
          }
          case 34: {
            this.sessionId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole buffer into a fresh message. Malformed bytes throw
     * InvalidProtocolBufferNanoException, and the half-filled instance is never returned.
     */
    public static AuthRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AuthRequest(), data);
    }

    /**
     * Reads from a stream the caller has already positioned. The parse stops at tag 0 or at an
     * end-group tag, so a limited stream is left just past this message's data.
     */
    public static AuthRequest parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AuthRequest().mergeFrom(input);
    }
  }

  /**
   * Application state published with a missing-record-permission event; it carries no fields yet.
   */
  public static final class Batch extends
      ExtendableMessageNano<Batch> {

    /**
     * The same lazy, double-checked shared empty array as the other messages, kept here for a
     * repeated field of this type.
     */
    private static volatile Batch[] _emptyArray;
    public static Batch[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Batch[0];
          }
        }
      }
      return _emptyArray;
    }

    public Batch() {
      clear();
    }

    /**
     * With no declared fields, clearing only drops kept unknown fields and marks the size as not
     * yet computed.
     */
    public Batch clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Only the unknown and extension data kept by mergeFrom is written, so a freshly built Batch
      // encodes to zero bytes.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The size is whatever the base class counts for kept unknown data: 0 for a new instance.
      int size = super.computeSerializedSize();
      return size;
    }

    @Override
    public Batch mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Every tag except 0 lands in the default branch here, so each field of the input is stored
      // as unknown data and written back unchanged by writeTo.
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
        }
      }
    }

    /**
     * Even an empty byte array parses without error and yields an empty Batch.
     */
    public static Batch parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Batch(), data);
    }

    public static Batch parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Batch().mergeFrom(input);
    }
  }

  /**
   * One business buffer of an express box; businessid tells how buff is read.
   */
  public static final class BusinessPayload extends
      ExtendableMessageNano<BusinessPayload> {

    private static volatile BusinessPayload[] _emptyArray;
    public static BusinessPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BusinessPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 businessid = 1;
    public int businessid;

    // optional bytes buff = 2;
    public byte[] buff;

    public BusinessPayload() {
      clear();
    }

    /**
     * buff starts as the runtime's shared empty array rather than null, so writeTo's Arrays.equals
     * check finds it equal and leaves it off the wire.
     */
    public BusinessPayload clear() {
      businessid = 0;
      buff = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A businessid of 0 is not written. A negative id is still sent, as a ten-byte varint,
      // because int32 values are sign-extended to 64 bits on the wire.
      if (this.businessid != 0) {
        output.writeInt32(1, this.businessid);
      }
      // Compares contents, not identity: any zero-length array, shared or newly made, is skipped.
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.buff);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.businessid != 0) {
        // Example: a businessid of 300 costs 1 tag byte plus 2 varint bytes, and a 100-byte buff
        // costs 1 tag, 1 length and 100 data bytes, 105 bytes for the message in all.
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.businessid);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(2, this.buff);
      }
      return size;
    }

    @Override
    public BusinessPayload mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 as a varint (1*8+0); tag 18 below is field 2, length-delimited
          // (2*8+2).
          case 8: {
            this.businessid = input.readInt32();
            break;
          }
          case 18: {
            // Replaces any earlier buff with the bytes of this field rather than joining them.
            this.buff = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * A parse that sees no field 2 leaves buff as the shared empty array, never null.
     */
    public static BusinessPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BusinessPayload(), data);
    }

    public static BusinessPayload parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new BusinessPayload().mergeFrom(input);
    }
  }

  /**
   * The server certificate: its public key text, the key's MD5 and its version.
   */
  public static final class CertInfo extends
      ExtendableMessageNano<CertInfo> {

    private static volatile CertInfo[] _emptyArray;
    public static CertInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CertInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string commonName = 1;
    public String commonName;

    // optional string certMd5 = 2;
    public String certMd5;

    // optional int32 certVersion = 3;
    public int certVersion;

    public CertInfo() {
      clear();
    }

    /**
     * All three fields go back to empty or zero, so a reused instance does not send a stale MD5 or
     * version.
     */
    public CertInfo clear() {
      commonName = "";
      certMd5 = "";
      certVersion = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Strings are written as UTF-8 with a length prefix; an empty commonName or certMd5 is left
      // out entirely.
      if (!this.commonName.equals("")) {
        output.writeString(1, this.commonName);
      }
      if (!this.certMd5.equals("")) {
        output.writeString(2, this.certMd5);
      }
      // A certVersion of 0 is not sent, so a reader sees version 0 whether the sender wrote 0 or
      // left the field unset.
      if (this.certVersion != 0) {
        output.writeInt32(3, this.certVersion);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 32-character certMd5 costs 1 tag byte, 1 length byte and 32 data bytes, 34 in
      // all.
      if (!this.commonName.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.commonName);
      }
      if (!this.certMd5.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.certMd5);
      }
      if (this.certVersion != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.certVersion);
      }
      return size;
    }

    @Override
    public CertInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 10 and 18 are fields 1 and 2, length-delimited; tag 24 is field 3 as a varint
          // (3*8+0).
          case 10: {
            this.commonName = input.readString();
            break;
          }
          case 18: {
            this.certMd5 = input.readString();
            break;
          }
          case 24: {
            this.certVersion = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * A buffer holding only unknown fields still parses, and leaves all three known fields at
     * their defaults.
     */
    public static CertInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CertInfo(), data);
    }

    public static CertInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new CertInfo().mergeFrom(input);
    }
  }

  /**
   * One synchronized message: its ids, type, payload, sender and route.
   */
  public static final class ChatMessage extends
      ExtendableMessageNano<ChatMessage> {

    private static volatile ChatMessage[] _emptyArray;
    public static ChatMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int64 msgId = 1;
    public long msgId;

    // optional int32 msgType = 2;
    public int msgType;

    // optional bytes msgData = 3;
    public byte[] msgData;

    // optional int32 seqNo = 4;
    public int seqNo;

    // optional int32 clientSeq = 5;
    public int clientSeq;

    // optional int32 readFlag = 6;
    public int readFlag;

    // optional int32 opType = 7;
    public int opType;

    // optional int32 msgFlag = 8;
    public int msgFlag;

    // optional Item header = 9;
    public GroupMessages.Item header;

    // optional GroupIdentity routeInfo = 10;
    public GroupMessages.GroupIdentity routeInfo;

    // optional int64 createTime = 11;
    public long createTime;

    public ChatMessage() {
      clear();
    }

    /**
     * header and routeInfo go back to null rather than to empty messages; null is what tells
     * writeTo and the size count to leave them out.
     */
    public ChatMessage clear() {
      msgId = 0L;
      msgType = 0;
      // The shared empty array stands for "no payload", so a cleared message writes no field 3.
      msgData = WireFormatNano.EMPTY_BYTES;
      seqNo = 0;
      clientSeq = 0;
      readFlag = 0;
      opType = 0;
      msgFlag = 0;
      header = null;
      routeInfo = null;
      createTime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // msgId and createTime are int64 values written as plain varints. 0 is skipped, and a
      // negative value costs the full ten bytes.
      if (this.msgId != 0) {
        output.writeInt64(1, this.msgId);
      }
      if (this.msgType != 0) {
        output.writeInt32(2, this.msgType);
      }
      // msgData is written only when it has bytes. Its length prefix lets a reader skip it without
      // knowing how to decode it.
      if (!Arrays.equals(this.msgData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.msgData);
      }
      if (this.seqNo != 0) {
        output.writeInt32(4, this.seqNo);
      }
      if (this.clientSeq != 0) {
        output.writeInt32(5, this.clientSeq);
      }
      if (this.readFlag != 0) {
        output.writeInt32(6, this.readFlag);
      }
      if (this.opType != 0) {
        output.writeInt32(7, this.opType);
      }
      if (this.msgFlag != 0) {
        output.writeInt32(8, this.msgFlag);
      }
      // A sub-message is written as tag, then length, then its own fields. An empty but non-null
      // header is still sent, as 2 bytes: tag 74 and a length of 0.
      if (this.header != null) {
        output.writeMessage(9, this.header);
      }
      if (this.routeInfo != null) {
        output.writeMessage(10, this.routeInfo);
      }
      if (this.createTime != 0) {
        output.writeInt64(11, this.createTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each size term matches a write in writeTo. Example: msgId 1, msgType 2 and 10 bytes of
      // msgData cost 2 + 2 + 12 = 16 bytes.
      if (this.msgId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(1, this.msgId);
      }
      if (this.msgType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.msgType);
      }
      if (!Arrays.equals(this.msgData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(3, this.msgData);
      }
      if (this.seqNo != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.seqNo);
      }
      if (this.clientSeq != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.clientSeq);
      }
      if (this.readFlag != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.readFlag);
      }
      if (this.opType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(7, this.opType);
      }
      if (this.msgFlag != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(8, this.msgFlag);
      }
      // computeMessageSize also stores the header's size in its cachedSize, which writeMessage
      // later reuses as the length prefix. header and routeInfo must therefore stay unchanged
      // between sizing this message and writing it.
      if (this.header != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(9, this.header);
      }
      if (this.routeInfo != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(10, this.routeInfo);
      }
      if (this.createTime != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(11, this.createTime);
      }
      return size;
    }

    @Override
    public ChatMessage mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 8 through 64, in steps of 8, are fields 1 to 8 as varints; tag 26 is field 3, the
          // length-delimited payload.
          case 8: {
            this.msgId = input.readInt64();
            break;
          }
          case 16: {
            this.msgType = input.readInt32();
            break;
          }
          // msgData takes the bytes of the last field 3 seen; an earlier payload in the same input
          // is dropped.
          case 26: {
            this.msgData = input.readBytes();
            break;
          }
          case 32: {
            this.seqNo = input.readInt32();
            break;
          }
          case 40: {
            this.clientSeq = input.readInt32();
            break;
          }
          case 48: {
            this.readFlag = input.readInt32();
            break;
          }
          case 56: {
            this.opType = input.readInt32();
            break;
          }
          case 64: {
            this.msgFlag = input.readInt32();
            break;
          }
          // Tag 74 is field 9, length-delimited (9*8+2). When header already exists, the new bytes
          // merge into it field by field instead of replacing it, which is how protobuf combines a
          // sub-message sent more than once.
          case 74: {
            if (this.header == null) {
              this.header = new GroupMessages.Item();
            }
            input.readMessage(this.header);
            break;
          }
          // Tag 82 is field 10 (10*8+2) and follows the same merge rule as header.
          case 82: {
            if (this.routeInfo == null) {
              this.routeInfo = new GroupMessages.GroupIdentity();
            }
            input.readMessage(this.routeInfo);
            break;
          }
          // Tag 88 is field 11 as a varint (11*8+0).
          case 88: {
            this.createTime = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * A parse that sees no field 9 or 10 leaves header or routeInfo null, so callers must check
     * for null before reading them.
     */
    public static ChatMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatMessage(), data);
    }

    public static ChatMessage parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ChatMessage().mergeFrom(input);
    }
  }

  /**
   * A basic sync notify: the kind of data that has changed on the server.
   */
  public static final class Chunk extends
      ExtendableMessageNano<Chunk> {

    private static volatile Chunk[] _emptyArray;
    public static Chunk[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Chunk[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 kind = 1;
    public int kind;

    public Chunk() {
      clear();
    }

    /**
     * kind goes back to 0, which writeTo treats as unset.
     */
    public Chunk clear() {
      kind = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A kind of 0 is never sent, so a Chunk with kind 0 encodes to nothing but its unknown
      // fields.
      if (this.kind != 0) {
        output.writeInt32(1, this.kind);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a kind of 5 costs 1 tag byte plus 1 value byte; values from 128 to 16383 need 2
      // value bytes.
      if (this.kind != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.kind);
      }
      return size;
    }

    @Override
    public Chunk mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 as a varint; the same field sent with another wire type goes to
          // unknown data and kind stays 0.
          case 8: {
            this.kind = input.readInt32();
            break;
          }
        }
      }
    }

    public static Chunk parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Chunk(), data);
    }

    /**
     * Used by readMessage on an enclosing message's input, this stops at that field's length
     * limit.
     */
    public static Chunk parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Chunk().mergeFrom(input);
    }
  }

  /**
   * Quality of the call connection at one moment.
   */
  public static final class ConnectionStats extends
      ExtendableMessageNano<ConnectionStats> {

    private static volatile ConnectionStats[] _emptyArray;
    public static ConnectionStats[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConnectionStats[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 timestamp = 1;
    public int timestamp;

    // optional int32 receivedCount = 2;
    public int receivedCount;

    // optional int32 sentCount = 3;
    public int sentCount;

    // optional int32 rtt = 4;
    public int rtt;

    // optional int32 connType = 5;
    public int connType;

    public ConnectionStats() {
      clear();
    }

    /**
     * All five counters go back to 0, so a reused instance reports nothing until filled again.
     */
    public ConnectionStats clear() {
      timestamp = 0;
      receivedCount = 0;
      sentCount = 0;
      rtt = 0;
      connType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each of the five int32 fields is written only when non-zero, so an all-zero sample encodes
      // to nothing beyond its unknown fields.
      if (this.timestamp != 0) {
        output.writeInt32(1, this.timestamp);
      }
      if (this.receivedCount != 0) {
        output.writeInt32(2, this.receivedCount);
      }
      if (this.sentCount != 0) {
        output.writeInt32(3, this.sentCount);
      }
      if (this.rtt != 0) {
        output.writeInt32(4, this.rtt);
      }
      if (this.connType != 0) {
        output.writeInt32(5, this.connType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.timestamp != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.timestamp);
      }
      if (this.receivedCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.receivedCount);
      }
      if (this.sentCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.sentCount);
      }
      // Example: an rtt of 150 costs 1 tag byte plus 2 varint bytes, because 150 is above 127, the
      // largest one-byte varint.
      if (this.rtt != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.rtt);
      }
      if (this.connType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.connType);
      }
      return size;
    }

    @Override
    public ConnectionStats mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints. A field that repeats keeps its
          // last value.
          case 8: {
            this.timestamp = input.readInt32();
            break;
          }
          case 16: {
            this.receivedCount = input.readInt32();
            break;
          }
          case 24: {
            this.sentCount = input.readInt32();
            break;
          }
          case 32: {
            this.rtt = input.readInt32();
            break;
          }
          // connType is stored as received; mergeFrom does not check it against any list of known
          // types.
          case 40: {
            this.connType = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Malformed input throws rather than returning partial statistics.
     */
    public static ConnectionStats parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConnectionStats(), data);
    }

    public static ConnectionStats parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ConnectionStats().mergeFrom(input);
    }
  }

  /**
   * An urgent notify carrying one message.
   */
  public static final class ContentWrapper extends
      ExtendableMessageNano<ContentWrapper> {

    private static volatile ContentWrapper[] _emptyArray;
    public static ContentWrapper[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContentWrapper[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional ChatMessage content = 1;
    public GroupMessages.ChatMessage content;

    public ContentWrapper() {
      clear();
    }

    /**
     * content goes back to null, meaning "no message", which writeTo leaves off the wire.
     */
    public ContentWrapper clear() {
      content = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The inner ChatMessage is written with its length in front, so a reader can skip it as one
      // unit.
      if (this.content != null) {
        output.writeMessage(1, this.content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The size is 1 tag byte, the varint length and the inner size. Example: an inner message of
      // 20 bytes gives 1 + 1 + 20 = 22.
      if (this.content != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.content);
      }
      return size;
    }

    @Override
    public ContentWrapper mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1, length-delimited. readMessage limits the inner parse to the
          // declared length, so the inner mergeFrom sees tag 0 at the end of its bytes and returns
          // instead of running into the next field.
          case 10: {
            if (this.content == null) {
              this.content = new GroupMessages.ChatMessage();
            }
            // A second field 1 merges into the same ChatMessage rather than replacing it.
            input.readMessage(this.content);
            break;
          }
        }
      }
    }

    /**
     * A buffer without field 1 leaves content null.
     */
    public static ContentWrapper parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContentWrapper(), data);
    }

    public static ContentWrapper parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ContentWrapper().mergeFrom(input);
    }
  }

  /**
   * Start or stop of document sharing by a member of a room.
   */
  public static final class DetailInfo extends
      ExtendableMessageNano<DetailInfo> {

    private static volatile DetailInfo[] _emptyArray;
    public static DetailInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DetailInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional GroupInfo group = 1;
    public GroupMessages.GroupInfo group;

    // optional int32 type = 2;
    public int type;

    // optional int32 memberId = 3;
    public int memberId;

    // optional string topic = 4;
    public String topic;

    // optional Envelope header = 5;
    public GroupMessages.Envelope header;

    public DetailInfo() {
      clear();
    }

    /**
     * group and header go back to null and topic to an empty string, so a reused instance drops
     * the previous sharing state.
     */
    public DetailInfo clear() {
      group = null;
      type = 0;
      memberId = 0;
      topic = "";
      header = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Sub-messages go out first only because field 1 comes first; the order follows field
      // numbers, not importance.
      if (this.group != null) {
        output.writeMessage(1, this.group);
      }
      if (this.type != 0) {
        output.writeInt32(2, this.type);
      }
      if (this.memberId != 0) {
        output.writeInt32(3, this.memberId);
      }
      // An empty topic is not sent and reads back as an empty string.
      if (!this.topic.equals("")) {
        output.writeString(4, this.topic);
      }
      if (this.header != null) {
        output.writeMessage(5, this.header);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.group != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.group);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.type);
      }
      if (this.memberId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.memberId);
      }
      if (!this.topic.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(4, this.topic);
      }
      // Example: a header Envelope whose own size is 30 bytes costs 1 tag byte, 1 length byte and
      // 30 bytes, 32 in all.
      if (this.header != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(5, this.header);
      }
      return size;
    }

    @Override
    public DetailInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1 (group); tag 42 below is field 5 (header), 5*8+2. Each is created on
          // first sight and merged into after that.
          case 10: {
            if (this.group == null) {
              this.group = new GroupMessages.GroupInfo();
            }
            input.readMessage(this.group);
            break;
          }
          case 16: {
            this.type = input.readInt32();
            break;
          }
          case 24: {
            this.memberId = input.readInt32();
            break;
          }
          // Tag 34 is field 4, length-delimited, and its bytes are decoded as UTF-8 text.
          case 34: {
            this.topic = input.readString();
            break;
          }
          // When header already holds pages, the pages of a second field 5 are added after them,
          // because the Envelope's own mergeFrom appends to its entries.
          case 42: {
            if (this.header == null) {
              this.header = new GroupMessages.Envelope();
            }
            input.readMessage(this.header);
            break;
          }
        }
      }
    }

    public static DetailInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DetailInfo(), data);
    }

    public static DetailInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DetailInfo().mergeFrom(input);
    }
  }

  /**
   * A config request: the device and the config keys asked for.
   */
  public static final class DeviceReport extends
      ExtendableMessageNano<DeviceReport> {

    private static volatile DeviceReport[] _emptyArray;
    public static DeviceReport[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DeviceReport[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional Common.DeviceInfo device = 1;
    public Common.DeviceInfo device;

    // repeated int32 counters = 2;
    public int[] counters;

    public DeviceReport() {
      clear();
    }

    /**
     * counters starts as the runtime's shared empty int array, so a new report holds no counters
     * and writes none.
     */
    public DeviceReport clear() {
      device = null;
      counters = WireFormatNano.EMPTY_INT_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // device is a message type from another message set and is written the same way as the local
      // sub-messages: tag, length, body.
      if (this.device != null) {
        output.writeMessage(1, this.device);
      }
      // Counters are written unpacked, one tag and value per element, while mergeFrom below
      // accepts both that form and the packed one. Example: counters {1, 2} go out as tag 16, 1,
      // tag 16, 2, which is 4 bytes.
      if (this.counters != null && this.counters.length > 0) {
        for (int i = 0; i < this.counters.length; i++) {
          output.writeInt32(2, this.counters[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.device != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.device);
      }
      // Each element pays its own tag byte: {1, 300} costs (1+1) + (1+2) = 5 bytes.
      if (this.counters != null && this.counters.length > 0) {
        for (int i = 0; i < this.counters.length; i++) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(2, this.counters[i]);
        }
      }
      return size;
    }

    @Override
    public DeviceReport mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // The DeviceInfo is created once and later field-1 occurrences merge into it.
          case 10: {
            if (this.device == null) {
              this.device = new Common.DeviceInfo();
            }
            input.readMessage(this.device);
            break;
          }
          // Tag 16 is field 2 as a single varint. getRepeatedFieldArrayLength looks ahead, counts
          // how many tag-16 values follow back to back starting with this one, and returns to
          // where it started, so the array grows once for the whole run.
          case 16: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 16);
            // New values go after any counters already parsed, so values split over separate runs,
            // or between packed and unpacked blocks, keep their order on the wire.
            int i = this.counters == null ? 0 : this.counters.length;
            int[] newArray = new int[i + arrayLength];
            // Skipped when nothing was parsed before, since an empty source has nothing to copy.
            if (i != 0) {
              System.arraycopy(this.counters, 0, newArray, 0, i);
            }
            // After every value but the last, readTag consumes the next tag 16 that the look-ahead
            // already counted. Example: a run of three does two turns of the loop and one final
            // read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // The last value is read without taking a tag, so the outer loop's readTag sees
            // whatever field follows the run.
            newArray[i] = input.readInt32();
            this.counters = newArray;
            break;
          }
          // Tag 18 is field 2 length-delimited: the packed form, one length followed by bare
          // varints.
          case 18: {
            int length = input.readRawVarint32();
            // pushLimit makes the input report end of data at the end of the packed block, so the
            // counting loop stops there. The old limit it returns is put back by popLimit once the
            // values are read.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // A first pass only counts the values, because varints vary in width and their number
            // can't be worked out from the byte length. Example: the bytes 01 AC 02 (length 3)
            // hold two values, 1 and 300.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            // Goes back to the start of the block, so the second pass reads the same values into
            // the sized array.
            input.rewindToPosition(startPos);
            int i = this.counters == null ? 0 : this.counters.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.counters, 0, newArray, 0, i);
            }
            // Unlike the unpacked case, no tags sit between the values, so every slot is read the
            // same way.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.counters = newArray;
            // Restores the enclosing limit, so the outer loop reads on past the block instead of
            // stopping at its end.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static DeviceReport parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeviceReport(), data);
    }

    public static DeviceReport parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DeviceReport().mergeFrom(input);
    }
  }

  /**
   * Where and how large the video of a call is drawn.
   */
  public static final class DisplayConfig extends
      ExtendableMessageNano<DisplayConfig> {

    private static volatile DisplayConfig[] _emptyArray;
    public static DisplayConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DisplayConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 orientation = 1;
    public int orientation;

    // optional int32 nWidth = 2;
    public int nWidth;

    // optional int32 nHeight = 3;
    public int nHeight;

    // optional int32 marginLeft = 4;
    public int marginLeft;

    // optional int32 marginTop = 5;
    public int marginTop;

    // optional int32 marginRight = 6;
    public int marginRight;

    // optional int32 marginBottom = 7;
    public int marginBottom;

    // optional int32 paddingLeft = 8;
    public int paddingLeft;

    // optional int32 paddingTop = 9;
    public int paddingTop;

    // optional int32 paddingRight = 10;
    public int paddingRight;

    // optional int32 paddingBottom = 11;
    public int paddingBottom;

    // optional float density = 12;
    public float density;

    public DisplayConfig() {
      clear();
    }

    /**
     * All eleven integers and density go back to zero; none of them is written until set again.
     */
    public DisplayConfig clear() {
      orientation = 0;
      nWidth = 0;
      nHeight = 0;
      marginLeft = 0;
      marginTop = 0;
      marginRight = 0;
      marginBottom = 0;
      paddingLeft = 0;
      paddingTop = 0;
      paddingRight = 0;
      paddingBottom = 0;
      // 0F here is positive zero. It is the only density value that writeTo skips.
      density = 0F;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each int32 field is written only when non-zero. Margins and paddings of 0 therefore cost
      // nothing, and a reader sees them as 0.
      if (this.orientation != 0) {
        output.writeInt32(1, this.orientation);
      }
      if (this.nWidth != 0) {
        output.writeInt32(2, this.nWidth);
      }
      if (this.nHeight != 0) {
        output.writeInt32(3, this.nHeight);
      }
      if (this.marginLeft != 0) {
        output.writeInt32(4, this.marginLeft);
      }
      if (this.marginTop != 0) {
        output.writeInt32(5, this.marginTop);
      }
      if (this.marginRight != 0) {
        output.writeInt32(6, this.marginRight);
      }
      if (this.marginBottom != 0) {
        output.writeInt32(7, this.marginBottom);
      }
      if (this.paddingLeft != 0) {
        output.writeInt32(8, this.paddingLeft);
      }
      if (this.paddingTop != 0) {
        output.writeInt32(9, this.paddingTop);
      }
      if (this.paddingRight != 0) {
        output.writeInt32(10, this.paddingRight);
      }
      if (this.paddingBottom != 0) {
        output.writeInt32(11, this.paddingBottom);
      }
      // Compares bit patterns, not values: +0.0f is skipped, while -0.0f, whose bits differ, is
      // written, and so is NaN, which == would not even match to itself.
      if (Float.floatToIntBits(this.density) != Float.floatToIntBits(0F)) {
        output.writeFloat(12, this.density);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.orientation != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.orientation);
      }
      if (this.nWidth != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.nWidth);
      }
      if (this.nHeight != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.nHeight);
      }
      if (this.marginLeft != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.marginLeft);
      }
      if (this.marginTop != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.marginTop);
      }
      if (this.marginRight != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.marginRight);
      }
      if (this.marginBottom != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(7, this.marginBottom);
      }
      if (this.paddingLeft != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(8, this.paddingLeft);
      }
      if (this.paddingTop != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(9, this.paddingTop);
      }
      if (this.paddingRight != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(10, this.paddingRight);
      }
      if (this.paddingBottom != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(11, this.paddingBottom);
      }
      // A float is fixed32 on the wire, so any density that is written costs 1 tag byte and 4 data
      // bytes, 5 in all, whatever its value.
      if (Float.floatToIntBits(this.density) != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano
            .computeFloatSize(12, this.density);
      }
      return size;
    }

    @Override
    public DisplayConfig mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 8 to 88, in steps of 8, are fields 1 to 11 as varints, matching the field order
          // of the class.
          case 8: {
            this.orientation = input.readInt32();
            break;
          }
          case 16: {
            this.nWidth = input.readInt32();
            break;
          }
          case 24: {
            this.nHeight = input.readInt32();
            break;
          }
          case 32: {
            this.marginLeft = input.readInt32();
            break;
          }
          case 40: {
            this.marginTop = input.readInt32();
            break;
          }
          case 48: {
            this.marginRight = input.readInt32();
            break;
          }
          case 56: {
            this.marginBottom = input.readInt32();
            break;
          }
          case 64: {
            this.paddingLeft = input.readInt32();
            break;
          }
          case 72: {
            this.paddingTop = input.readInt32();
            break;
          }
          case 80: {
            this.paddingRight = input.readInt32();
            break;
          }
          // Tag 88 is field 11 (11*8+0), paddingBottom.
          case 88: {
            this.paddingBottom = input.readInt32();
            break;
          }
          // Tag 101 is field 12 with wire type 5, the 32-bit fixed form (12*8+5). A density sent
          // as a varint would fall into the default branch and be kept as unknown data instead.
          case 101: {
            this.density = input.readFloat();
            break;
          }
        }
      }
    }

    public static DisplayConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DisplayConfig(), data);
    }

    public static DisplayConfig parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new DisplayConfig().mergeFrom(input);
    }
  }

  /**
   * A shared document as pages: category is the page count, each page url follows name.
   */
  public static final class Envelope extends
      ExtendableMessageNano<Envelope> {

    private static volatile Envelope[] _emptyArray;
    public static Envelope[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Envelope[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 category = 1;
    public int category;

    // optional string name = 2;
    public String name;

    // repeated Page entries = 3;
    public GroupMessages.Page[] entries;

    public Envelope() {
      clear();
    }

    /**
     * entries starts as Page's shared empty array, so a new Envelope lists no pages.
     */
    public Envelope clear() {
      category = 0;
      name = "";
      // Using the shared array lets mergeFrom treat "no pages yet" as length 0 and skip the copy.
      entries = GroupMessages.Page.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.category != 0) {
        output.writeInt32(1, this.category);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      // Null slots are skipped, so the count on the wire can be lower than entries.length. Each
      // non-null page goes out as its own field-3 record.
      if (this.entries != null && this.entries.length > 0) {
        for (int i = 0; i < this.entries.length; i++) {
          GroupMessages.Page element = this.entries[i];
          // A null element is left out of the size count below as well, so the size and the bytes
          // written still agree.
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.category != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.category);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.name);
      }
      // Example: two pages whose url is "ab" cost 4 bytes each inside (tag, length, two bytes) and
      // 6 each here with their own tag and length, 12 in all.
      if (this.entries != null && this.entries.length > 0) {
        for (int i = 0; i < this.entries.length; i++) {
          GroupMessages.Page element = this.entries[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public Envelope mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 (category) as a varint; tag 18 is field 2 (name).
          case 8: {
            this.category = input.readInt32();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          // Tag 26 is field 3, length-delimited. The look-ahead counts how many page records
          // follow back to back, so the array is resized once for each such run.
          case 26: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            // Parsed pages go after any the instance already holds, so parsing into an Envelope
            // that was not cleared adds to its list.
            int i = this.entries == null ? 0 : this.entries.length;
            GroupMessages.Page[] newArray =
                new GroupMessages.Page[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.entries, 0, newArray, 0, i);
            }
            // Every page but the last reads its body within its own length, then takes the next
            // tag 26. The last page leaves the following tag for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GroupMessages.Page();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Each slot gets a new Page, because the array copy only moves references to earlier
            // pages and the new slots start out null.
            newArray[i] = new GroupMessages.Page();
            input.readMessage(newArray[i]);
            this.entries = newArray;
            break;
          }
        }
      }
    }

    public static Envelope parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Envelope(), data);
    }

    public static Envelope parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Envelope().mergeFrom(input);
    }
  }

  /**
   * The card a member brings into a call.
   */
  public static final class ExtraInfo extends
      ExtendableMessageNano<ExtraInfo> {

    private static volatile ExtraInfo[] _emptyArray;
    public static ExtraInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExtraInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int64 vid = 1;
    public long vid;

    // optional int32 status = 2;
    public int status;

    // optional string username = 3;
    public String username;

    // optional string headurl = 4;
    public String headurl;

    // optional int64 convid = 5;
    public long convid;

    // optional int32 convtype = 6;
    public int convtype;

    public ExtraInfo() {
      clear();
    }

    /**
     * Clears the ids, names and status back to 0 and empty strings, which writeTo then leaves out.
     */
    public ExtraInfo clear() {
      vid = 0L;
      status = 0;
      username = "";
      headurl = "";
      convid = 0L;
      convtype = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // vid and convid are int64 varints. 0 is skipped, and a value below 2^35 fits in at most 5
      // bytes.
      if (this.vid != 0) {
        output.writeInt64(1, this.vid);
      }
      if (this.status != 0) {
        output.writeInt32(2, this.status);
      }
      // Empty username or headurl strings are not sent; a reader gets empty strings back.
      if (!this.username.equals("")) {
        output.writeString(3, this.username);
      }
      if (!this.headurl.equals("")) {
        output.writeString(4, this.headurl);
      }
      if (this.convid != 0) {
        output.writeInt64(5, this.convid);
      }
      if (this.convtype != 0) {
        output.writeInt32(6, this.convtype);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a vid of 1000000 costs 1 tag byte plus 3 varint bytes, since it is below 2^21.
      if (this.vid != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(1, this.vid);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.status);
      }
      if (!this.username.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.username);
      }
      if (!this.headurl.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(4, this.headurl);
      }
      if (this.convid != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(5, this.convid);
      }
      if (this.convtype != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.convtype);
      }
      return size;
    }

    @Override
    public ExtraInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 8, 16, 40 and 48 are varint fields 1, 2, 5 and 6; tags 26 and 34 are the string
          // fields 3 and 4.
          case 8: {
            this.vid = input.readInt64();
            break;
          }
          case 16: {
            this.status = input.readInt32();
            break;
          }
          case 26: {
            this.username = input.readString();
            break;
          }
          case 34: {
            this.headurl = input.readString();
            break;
          }
          // Tag 40 is field 5 (5*8+0), read as a full 64-bit value.
          case 40: {
            this.convid = input.readInt64();
            break;
          }
          case 48: {
            this.convtype = input.readInt32();
            break;
          }
        }
      }
    }

    public static ExtraInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExtraInfo(), data);
    }

    public static ExtraInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ExtraInfo().mergeFrom(input);
    }
  }

  /**
   * The file being shared.
   */
  public static final class FileInfo extends
      ExtendableMessageNano<FileInfo> {

    private static volatile FileInfo[] _emptyArray;
    public static FileInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FileInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes name = 1;
    public byte[] name;

    public FileInfo() {
      clear();
    }

    public FileInfo clear() {
      // name is raw bytes, not text; the shared empty array marks it as unset.
      name = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Compared by content, so any zero-length name is left out.
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.name);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 10-byte name costs 1 tag byte, 1 length byte and 10 bytes, 12 in all.
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(1, this.name);
      }
      return size;
    }

    @Override
    public FileInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1, length-delimited. The bytes are kept as they are, with no character
          // decoding.
          case 10: {
            this.name = input.readBytes();
            break;
          }
        }
      }
    }

    public static FileInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FileInfo(), data);
    }

    public static FileInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FileInfo().mergeFrom(input);
    }
  }

  /**
   * The group a stored message goes to.
   */
  public static final class GroupIdentity extends
      ExtendableMessageNano<GroupIdentity> {

    private static volatile GroupIdentity[] _emptyArray;
    public static GroupIdentity[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupIdentity[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string groupid = 1;
    public String groupid;

    // optional int32 memberCount = 2;
    public int memberCount;

    public GroupIdentity() {
      clear();
    }

    /**
     * groupid goes back to empty and memberCount to 0, so a reused route names no group.
     */
    public GroupIdentity clear() {
      groupid = "";
      memberCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // An empty groupid is not written, so a route without an id encodes only its member count,
      // if that is non-zero.
      if (!this.groupid.equals("")) {
        output.writeString(1, this.groupid);
      }
      if (this.memberCount != 0) {
        output.writeInt32(2, this.memberCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.groupid.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.groupid);
      }
      // Example: a memberCount of 3 costs 2 bytes, tag 16 and one value byte.
      if (this.memberCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.memberCount);
      }
      return size;
    }

    @Override
    public GroupIdentity mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1 (groupid), decoded as UTF-8.
          case 10: {
            this.groupid = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint.
          case 16: {
            this.memberCount = input.readInt32();
            break;
          }
        }
      }
    }

    public static GroupIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupIdentity(), data);
    }

    public static GroupIdentity parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GroupIdentity().mergeFrom(input);
    }
  }

  /**
   * The room a share-doc message belongs to and the sender's times.
   */
  public static final class GroupInfo extends
      ExtendableMessageNano<GroupInfo> {

    private static volatile GroupInfo[] _emptyArray;
    public static GroupInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string groupId = 1;
    public String groupId;

    // optional int32 sessionId = 2;
    public int sessionId;

    // optional int64 seq = 3;
    public long seq;

    // optional int32 from = 4;
    public int from;

    // optional int32 memberCount = 5;
    public int memberCount;

    // optional int64 startTime = 6;
    public long startTime;

    // optional int64 endTime = 7;
    public long endTime;

    public GroupInfo() {
      clear();
    }

    /**
     * All seven fields go back to empty or zero, so a reused room header keeps no earlier seq or
     * times.
     */
    public GroupInfo clear() {
      groupId = "";
      sessionId = 0;
      seq = 0L;
      from = 0;
      memberCount = 0;
      startTime = 0L;
      endTime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Written in field order: the string id first, then the numbers. Each is left out while it
      // holds its default.
      if (!this.groupId.equals("")) {
        output.writeString(1, this.groupId);
      }
      if (this.sessionId != 0) {
        output.writeInt32(2, this.sessionId);
      }
      // seq, startTime and endTime are int64; sessionId, from and memberCount are int32. Each
      // costs one varint after its tag.
      if (this.seq != 0) {
        output.writeInt64(3, this.seq);
      }
      if (this.from != 0) {
        output.writeInt32(4, this.from);
      }
      if (this.memberCount != 0) {
        output.writeInt32(5, this.memberCount);
      }
      if (this.startTime != 0) {
        output.writeInt64(6, this.startTime);
      }
      if (this.endTime != 0) {
        output.writeInt64(7, this.endTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.groupId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.groupId);
      }
      if (this.sessionId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.sessionId);
      }
      // Example: a seq of 1000000 costs 1 tag byte plus 3 varint bytes.
      if (this.seq != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(3, this.seq);
      }
      if (this.from != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.from);
      }
      if (this.memberCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.memberCount);
      }
      if (this.startTime != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(6, this.startTime);
      }
      if (this.endTime != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(7, this.endTime);
      }
      return size;
    }

    @Override
    public GroupInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            this.sessionId = input.readInt32();
            break;
          }
          // Tag 24 is field 3 (seq), read as a 64-bit varint.
          case 24: {
            this.seq = input.readInt64();
            break;
          }
          case 32: {
            this.from = input.readInt32();
            break;
          }
          case 40: {
            this.memberCount = input.readInt32();
            break;
          }
          // Tags 48 and 56 are fields 6 and 7 (startTime and endTime); each keeps the last value
          // seen.
          case 48: {
            this.startTime = input.readInt64();
            break;
          }
          // endTime is stored as sent; mergeFrom does not check it against startTime.
          case 56: {
            this.endTime = input.readInt64();
            break;
          }
        }
      }
    }

    public static GroupInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GroupInfo(), data);
    }

    public static GroupInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new GroupInfo().mergeFrom(input);
    }
  }

  /**
   * Answer to an activation: the session it opens.
   */
  public static final class HeaderWrapper extends
      ExtendableMessageNano<HeaderWrapper> {

    private static volatile HeaderWrapper[] _emptyArray;
    public static HeaderWrapper[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new HeaderWrapper[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional SessionMessage header = 1;
    public GroupMessages.SessionMessage header;

    public HeaderWrapper() {
      clear();
    }

    /**
     * header goes back to null, meaning "no session", which writeTo leaves out.
     */
    public HeaderWrapper clear() {
      header = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The SessionMessage goes out as tag 10, its length and its body.
      if (this.header != null) {
        output.writeMessage(1, this.header);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The size includes the SessionMessage's own size and stores it for the later write.
      if (this.header != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.header);
      }
      return size;
    }

    @Override
    public HeaderWrapper mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1. A second field 1 merges into the same SessionMessage, so for each
          // of its fields the later value wins.
          case 10: {
            if (this.header == null) {
              this.header = new GroupMessages.SessionMessage();
            }
            input.readMessage(this.header);
            break;
          }
        }
      }
    }

    public static HeaderWrapper parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new HeaderWrapper(), data);
    }

    public static HeaderWrapper parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new HeaderWrapper().mergeFrom(input);
    }
  }

  /**
   * The account a message is sent from.
   */
  public static final class Item extends
      ExtendableMessageNano<Item> {

    private static volatile Item[] _emptyArray;
    public static Item[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Item[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 type = 1;
    public int type;

    // optional string description = 2;
    public String description;

    // optional string id = 3;
    public String id;

    public Item() {
      clear();
    }

    /**
     * type, description and id go back to 0 and empty strings.
     */
    public Item clear() {
      type = 0;
      description = "";
      id = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A type of 0 is not sent, so a reader cannot tell type 0 from an unset type.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (!this.description.equals("")) {
        output.writeString(2, this.description);
      }
      if (!this.id.equals("")) {
        output.writeString(3, this.id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.type);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.description);
      }
      // Example: an id of "u1" costs 1 tag byte, 1 length byte and 2 bytes, 4 in all.
      if (!this.id.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.id);
      }
      return size;
    }

    @Override
    public Item mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 (type) as a varint; tags 18 and 26 are the string fields 2 and 3.
          case 8: {
            this.type = input.readInt32();
            break;
          }
          case 18: {
            this.description = input.readString();
            break;
          }
          // The id is decoded as UTF-8 text, replacing any earlier id.
          case 26: {
            this.id = input.readString();
            break;
          }
        }
      }
    }

    public static Item parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Item(), data);
    }

    public static Item parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Item().mergeFrom(input);
    }
  }

  /**
   * A list of messages pushed by the server.
   */
  public static final class ItemBatch extends
      ExtendableMessageNano<ItemBatch> {

    private static volatile ItemBatch[] _emptyArray;
    public static ItemBatch[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ItemBatch[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ChatMessage items = 1;
    public GroupMessages.ChatMessage[] items;

    public ItemBatch() {
      clear();
    }

    /**
     * items starts as ChatMessage's shared empty array, so a new batch holds no messages.
     */
    public ItemBatch clear() {
      items = GroupMessages.ChatMessage.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Null slots are left out, so the number of messages on the wire can be lower than
      // items.length.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          GroupMessages.ChatMessage element = this.items[i];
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
      // Example: two messages that each carry only msgId 5 are 2 bytes inside and 4 bytes each
      // with tag and length, 8 in all.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          GroupMessages.ChatMessage element = this.items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ItemBatch mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1, length-delimited. The look-ahead counts the back-to-back message
          // records, so the array grows once for the run.
          case 10: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Messages go after any already held, so a batch split over separate runs keeps its
            // order on the wire.
            int i = this.items == null ? 0 : this.items.length;
            GroupMessages.ChatMessage[] newArray =
                new GroupMessages.ChatMessage[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // All messages but the last take the next tag 10 inside the loop, leaving the last
            // one's following tag to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GroupMessages.ChatMessage();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // A fresh ChatMessage for the last slot, filled within its own length.
            newArray[i] = new GroupMessages.ChatMessage();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
        }
      }
    }

    public static ItemBatch parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ItemBatch(), data);
    }

    public static ItemBatch parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ItemBatch().mergeFrom(input);
    }
  }

  /**
   * Operations on a shared document by a member of a room.
   */
  public static final class ItemInfo extends
      ExtendableMessageNano<ItemInfo> {

    private static volatile ItemInfo[] _emptyArray;
    public static ItemInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ItemInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional GroupInfo group = 1;
    public GroupMessages.GroupInfo group;

    // optional int32 memberId = 2;
    public int memberId;

    // repeated Payload2 entries = 3;
    public GroupMessages.Payload2[] entries;

    public ItemInfo() {
      clear();
    }

    /**
     * group goes back to null and entries to Payload2's shared empty array, so a reused instance
     * lists no operations.
     */
    public ItemInfo clear() {
      group = null;
      memberId = 0;
      entries = GroupMessages.Payload2.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Written in field order: group, then memberId if non-zero, then each non-null operation as
      // its own field-3 record.
      if (this.group != null) {
        output.writeMessage(1, this.group);
      }
      if (this.memberId != 0) {
        output.writeInt32(2, this.memberId);
      }
      // Null slots in entries are left out of both the bytes and the size count.
      if (this.entries != null && this.entries.length > 0) {
        for (int i = 0; i < this.entries.length; i++) {
          GroupMessages.Payload2 element = this.entries[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.group != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.group);
      }
      if (this.memberId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.memberId);
      }
      // Example: one Payload2 with type 1 and flags 2 is 4 bytes inside and 6 bytes here with its
      // tag and length.
      if (this.entries != null && this.entries.length > 0) {
        for (int i = 0; i < this.entries.length; i++) {
          GroupMessages.Payload2 element = this.entries[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public ItemInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1; a second group merges into the first, so for each of its fields the
          // later value wins.
          case 10: {
            if (this.group == null) {
              this.group = new GroupMessages.GroupInfo();
            }
            input.readMessage(this.group);
            break;
          }
          case 16: {
            this.memberId = input.readInt32();
            break;
          }
          // Tag 26 is field 3, length-delimited. Operations go after those already held, in wire
          // order.
          case 26: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            int i = this.entries == null ? 0 : this.entries.length;
            GroupMessages.Payload2[] newArray =
                new GroupMessages.Payload2[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.entries, 0, newArray, 0, i);
            }
            // Each operation but the last takes the next tag 26 after being read; the last leaves
            // the following tag to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GroupMessages.Payload2();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GroupMessages.Payload2();
            input.readMessage(newArray[i]);
            this.entries = newArray;
            break;
          }
        }
      }
    }

    public static ItemInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ItemInfo(), data);
    }

    public static ItemInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ItemInfo().mergeFrom(input);
    }
  }

  /**
   * One entry of a config answer.
   */
  public static final class Operation extends
      ExtendableMessageNano<Operation> {

    private static volatile Operation[] _emptyArray;
    public static Operation[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Operation[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional CollectionProtos.KeyValue operand = 1;
    public CollectionProtos.KeyValue operand;

    public Operation() {
      clear();
    }

    /**
     * operand goes back to null, meaning "no entry", which writeTo leaves out.
     */
    public Operation clear() {
      operand = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The KeyValue goes out as tag 10, its length and its body.
      if (this.operand != null) {
        output.writeMessage(1, this.operand);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.operand != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.operand);
      }
      return size;
    }

    @Override
    public Operation mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1. The KeyValue is made on first sight and later field-1 bytes merge
          // into it.
          case 10: {
            if (this.operand == null) {
              this.operand = new CollectionProtos.KeyValue();
            }
            input.readMessage(this.operand);
            break;
          }
        }
      }
    }

    public static Operation parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Operation(), data);
    }

    public static Operation parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Operation().mergeFrom(input);
    }
  }

  /**
   * One page of a shared document.
   */
  public static final class Page extends
      ExtendableMessageNano<Page> {

    private static volatile Page[] _emptyArray;
    public static Page[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Page[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string url = 1;
    public String url;

    public Page() {
      clear();
    }

    /**
     * url goes back to an empty string, so a reused Page names no page.
     */
    public Page clear() {
      url = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // An empty url is not sent; an Envelope page without one encodes to zero bytes inside its
      // record.
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 20-character ASCII url costs 1 tag byte, 1 length byte and 20 bytes, 22 in all.
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.url);
      }
      return size;
    }

    @Override
    public Page mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1, decoded as UTF-8 text.
          case 10: {
            this.url = input.readString();
            break;
          }
        }
      }
    }

    public static Page parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Page(), data);
    }

    public static Page parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Page().mergeFrom(input);
    }
  }

  /**
   * One operation on a shared document: type 1 a page (Position), type 3 a shape (ShapeStyle); flags holds the page plus 1.
   */
  public static final class Payload2 extends
      ExtendableMessageNano<Payload2> {

    private static volatile Payload2[] _emptyArray;
    public static Payload2[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Payload2[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 type = 1;
    public int type;

    // optional int32 flags = 2;
    public int flags;

    // optional bytes data = 3;
    public byte[] data;

    public Payload2() {
      clear();
    }

    /**
     * type and flags go back to 0 and data to the shared empty array.
     */
    public Payload2 clear() {
      type = 0;
      flags = 0;
      data = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A type of 0 is not written. A flags value of 0 is not written either, so with flags
      // holding the page plus 1, page 0 gives flags 1, which is sent.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.flags != 0) {
        output.writeInt32(2, this.flags);
      }
      // data is written only when it holds bytes. What those bytes are is chosen by type, and this
      // class does not decode them.
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.data);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.type);
      }
      if (this.flags != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.flags);
      }
      // Example: type 3, flags 2 and 12 bytes of data cost 2 + 2 + 14 = 18 bytes.
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(3, this.data);
      }
      return size;
    }

    @Override
    public Payload2 mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 8 and 16 are fields 1 and 2 as varints; tag 26 is field 3, length-delimited.
          case 8: {
            this.type = input.readInt32();
            break;
          }
          case 16: {
            this.flags = input.readInt32();
            break;
          }
          // The data bytes are kept as raw bytes; a caller decodes them, for instance as a
          // Position or a ShapeStyle according to type.
          case 26: {
            this.data = input.readBytes();
            break;
          }
        }
      }
    }

    public static Payload2 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Payload2(), data);
    }

    public static Payload2 parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Payload2().mergeFrom(input);
    }
  }

  /**
   * Answer to a config request.
   */
  public static final class PayloadBundle extends
      ExtendableMessageNano<PayloadBundle> {

    private static volatile PayloadBundle[] _emptyArray;
    public static PayloadBundle[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PayloadBundle[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated Operation entries = 1;
    public GroupMessages.Operation[] entries;

    public PayloadBundle() {
      clear();
    }

    /**
     * entries starts as Operation's shared empty array, so a new answer holds no entries.
     */
    public PayloadBundle clear() {
      entries = GroupMessages.Operation.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Null slots are left out; each non-null Operation is written as its own field-1 record.
      if (this.entries != null && this.entries.length > 0) {
        for (int i = 0; i < this.entries.length; i++) {
          GroupMessages.Operation element = this.entries[i];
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
      if (this.entries != null && this.entries.length > 0) {
        for (int i = 0; i < this.entries.length; i++) {
          GroupMessages.Operation element = this.entries[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PayloadBundle mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1, length-delimited. The look-ahead counts back-to-back entries so the
          // array grows once for each run.
          case 10: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.entries == null ? 0 : this.entries.length;
            GroupMessages.Operation[] newArray =
                new GroupMessages.Operation[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.entries, 0, newArray, 0, i);
            }
            // Each entry but the last takes the next tag 10 after being read; the last leaves the
            // following tag to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GroupMessages.Operation();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new GroupMessages.Operation();
            input.readMessage(newArray[i]);
            this.entries = newArray;
            break;
          }
        }
      }
    }

    public static PayloadBundle parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PayloadBundle(), data);
    }

    public static PayloadBundle parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PayloadBundle().mergeFrom(input);
    }
  }

  /**
   * A page of a shared document, 1-based.
   */
  public static final class Position extends
      ExtendableMessageNano<Position> {

    private static volatile Position[] _emptyArray;
    public static Position[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Position[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 index = 1;
    public int index;

    public Position() {
      clear();
    }

    /**
     * index goes back to 0, which writeTo treats as unset.
     */
    public Position clear() {
      index = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // An index of 0 is never written and reads back as 0.
      if (this.index != 0) {
        output.writeInt32(1, this.index);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: an index of 3 costs 2 bytes, tag 8 and one value byte; indexes up to 127 fit in
      // one value byte.
      if (this.index != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.index);
      }
      return size;
    }

    @Override
    public Position mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 as a varint; the value is stored without a range check.
          case 8: {
            this.index = input.readInt32();
            break;
          }
        }
      }
    }

    public static Position parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Position(), data);
    }

    public static Position parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Position().mergeFrom(input);
    }
  }

  /**
   * Answer to a key refresh: the new session.
   */
  public static final class RequestWrapper extends
      ExtendableMessageNano<RequestWrapper> {

    private static volatile RequestWrapper[] _emptyArray;
    public static RequestWrapper[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RequestWrapper[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional SessionMessage request = 1;
    public GroupMessages.SessionMessage request;

    public RequestWrapper() {
      clear();
    }

    /**
     * request goes back to null, meaning "no session", which writeTo leaves out.
     */
    public RequestWrapper clear() {
      request = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Same layout as HeaderWrapper: a SessionMessage in field 1, written as tag, length and
      // body.
      if (this.request != null) {
        output.writeMessage(1, this.request);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.request != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.request);
      }
      return size;
    }

    @Override
    public RequestWrapper mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1. A second occurrence merges into the SessionMessage already held.
          case 10: {
            if (this.request == null) {
              this.request = new GroupMessages.SessionMessage();
            }
            input.readMessage(this.request);
            break;
          }
        }
      }
    }

    public static RequestWrapper parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RequestWrapper(), data);
    }

    public static RequestWrapper parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new RequestWrapper().mergeFrom(input);
    }
  }

  /**
   * The server's answer to a share request: the pages of the converted document.
   */
  public static final class ResourceUpdate extends
      ExtendableMessageNano<ResourceUpdate> {

    private static volatile ResourceUpdate[] _emptyArray;
    public static ResourceUpdate[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResourceUpdate[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional bytes signature = 1;
    public byte[] signature;

    // optional int64 timestamp = 2;
    public long timestamp;

    // optional ResultStatus result = 3;
    public GroupMessages.ResultStatus result;

    // optional FileInfo file = 4;
    public GroupMessages.FileInfo file;

    // optional Envelope urlList = 5;
    public GroupMessages.Envelope urlList;

    // optional int32 flags = 6;
    public int flags;

    public ResourceUpdate() {
      clear();
    }

    /**
     * All six fields go back to defaults: signature to the shared empty array, the numbers to 0
     * and the three sub-messages to null.
     */
    public ResourceUpdate clear() {
      signature = WireFormatNano.EMPTY_BYTES;
      timestamp = 0L;
      result = null;
      file = null;
      urlList = null;
      flags = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // signature is raw bytes and is written only when it holds any.
      if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.signature);
      }
      if (this.timestamp != 0) {
        output.writeInt64(2, this.timestamp);
      }
      // result, file and urlList are each written only when non-null. An empty but non-null
      // sub-message still costs 2 bytes: its tag and a length of 0.
      if (this.result != null) {
        output.writeMessage(3, this.result);
      }
      if (this.file != null) {
        output.writeMessage(4, this.file);
      }
      if (this.urlList != null) {
        output.writeMessage(5, this.urlList);
      }
      if (this.flags != 0) {
        output.writeInt32(6, this.flags);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a 16-byte signature costs 1 tag byte, 1 length byte and 16 bytes, 18 in all.
      if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(1, this.signature);
      }
      if (this.timestamp != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(2, this.timestamp);
      }
      if (this.result != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.result);
      }
      if (this.file != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(4, this.file);
      }
      if (this.urlList != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(5, this.urlList);
      }
      if (this.flags != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.flags);
      }
      return size;
    }

    @Override
    public ResourceUpdate mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1; the signature bytes replace any earlier ones.
          case 10: {
            this.signature = input.readBytes();
            break;
          }
          case 16: {
            this.timestamp = input.readInt64();
            break;
          }
          // Tags 26, 34 and 42 are fields 3, 4 and 5. Each sub-message is made on first sight and
          // merged into after that.
          case 26: {
            if (this.result == null) {
              this.result = new GroupMessages.ResultStatus();
            }
            input.readMessage(this.result);
            break;
          }
          case 34: {
            if (this.file == null) {
              this.file = new GroupMessages.FileInfo();
            }
            input.readMessage(this.file);
            break;
          }
          // A second urlList merges into the first, so its pages are added after those already
          // held, because the Envelope appends to its entries.
          case 42: {
            if (this.urlList == null) {
              this.urlList = new GroupMessages.Envelope();
            }
            input.readMessage(this.urlList);
            break;
          }
          // Tag 48 is field 6 (6*8+0) as a varint.
          case 48: {
            this.flags = input.readInt32();
            break;
          }
        }
      }
    }

    public static ResourceUpdate parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ResourceUpdate(), data);
    }

    public static ResourceUpdate parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ResourceUpdate().mergeFrom(input);
    }
  }

  /**
   * The sharing state of a room, as found on entering it.
   */
  public static final class ResponseWrapper extends
      ExtendableMessageNano<ResponseWrapper> {

    private static volatile ResponseWrapper[] _emptyArray;
    public static ResponseWrapper[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResponseWrapper[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 resultCode = 1;
    public int resultCode;

    // optional DetailInfo detailInfo = 2;
    public GroupMessages.DetailInfo detailInfo;

    // optional ItemInfo itemInfo = 3;
    public GroupMessages.ItemInfo itemInfo;

    public ResponseWrapper() {
      clear();
    }

    /**
     * resultCode goes back to 0 and both sub-messages to null, so a reused instance reports no
     * sharing.
     */
    public ResponseWrapper clear() {
      resultCode = 0;
      detailInfo = null;
      itemInfo = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A resultCode of 0 is not written, so a reader sees 0 whether the sender wrote it or not.
      if (this.resultCode != 0) {
        output.writeInt32(1, this.resultCode);
      }
      if (this.detailInfo != null) {
        output.writeMessage(2, this.detailInfo);
      }
      if (this.itemInfo != null) {
        output.writeMessage(3, this.itemInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.resultCode != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.resultCode);
      }
      // Each sub-message adds its tag byte, its length varint and its own size. Example: a
      // DetailInfo of 40 bytes adds 42.
      if (this.detailInfo != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(2, this.detailInfo);
      }
      if (this.itemInfo != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(3, this.itemInfo);
      }
      return size;
    }

    @Override
    public ResponseWrapper mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 (resultCode) as a varint.
          case 8: {
            this.resultCode = input.readInt32();
            break;
          }
          // Tag 18 is field 2; the DetailInfo is made on first sight and merged into after that.
          case 18: {
            if (this.detailInfo == null) {
              this.detailInfo = new GroupMessages.DetailInfo();
            }
            input.readMessage(this.detailInfo);
            break;
          }
          // Tag 26 is field 3. A second ItemInfo merges into the first, so its operations are
          // added after those already held.
          case 26: {
            if (this.itemInfo == null) {
              this.itemInfo = new GroupMessages.ItemInfo();
            }
            input.readMessage(this.itemInfo);
            break;
          }
        }
      }
    }

    public static ResponseWrapper parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ResponseWrapper(), data);
    }

    public static ResponseWrapper parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ResponseWrapper().mergeFrom(input);
    }
  }

  /**
   * The server's result code and message.
   */
  public static final class ResultStatus extends
      ExtendableMessageNano<ResultStatus> {

    private static volatile ResultStatus[] _emptyArray;
    public static ResultStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ResultStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 retCode = 1;
    public int retCode;

    // optional string errMsg = 2;
    public String errMsg;

    public ResultStatus() {
      clear();
    }

    /**
     * retCode goes back to 0 and errMsg to an empty string.
     */
    public ResultStatus clear() {
      retCode = 0;
      errMsg = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A retCode of 0 is not written, so a reader gets 0 whether the sender wrote it or left it
      // out.
      if (this.retCode != 0) {
        output.writeInt32(1, this.retCode);
      }
      if (!this.errMsg.equals("")) {
        output.writeString(2, this.errMsg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.retCode != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.retCode);
      }
      // Example: an errMsg of "ok" costs 1 tag byte, 1 length byte and 2 bytes, 4 in all.
      if (!this.errMsg.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.errMsg);
      }
      return size;
    }

    @Override
    public ResultStatus mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 as a varint; tag 18 is field 2, decoded as UTF-8.
          case 8: {
            this.retCode = input.readInt32();
            break;
          }
          case 18: {
            this.errMsg = input.readString();
            break;
          }
        }
      }
    }

    public static ResultStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ResultStatus(), data);
    }

    public static ResultStatus parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ResultStatus().mergeFrom(input);
    }
  }

  /**
   * A call room as a merge notify reports it.
   */
  public static final class RoomInfo extends
      ExtendableMessageNano<RoomInfo> {

    private static volatile RoomInfo[] _emptyArray;
    public static RoomInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RoomInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string roomName = 1;
    public String roomName;

    // optional string roomTopic = 2;
    public String roomTopic;

    // optional int32 role = 3;
    public int role;

    // optional int64 roomkey = 4;
    public long roomkey;

    // optional int32 memberCount = 5;
    public int memberCount;

    public RoomInfo() {
      clear();
    }

    /**
     * All five fields go back to empty strings or 0.
     */
    public RoomInfo clear() {
      roomName = "";
      roomTopic = "";
      role = 0;
      roomkey = 0L;
      memberCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // roomName and roomTopic are written only when non-empty.
      if (!this.roomName.equals("")) {
        output.writeString(1, this.roomName);
      }
      if (!this.roomTopic.equals("")) {
        output.writeString(2, this.roomTopic);
      }
      if (this.role != 0) {
        output.writeInt32(3, this.role);
      }
      // roomkey is an int64 varint: 0 is skipped, and a negative key costs the full ten bytes.
      if (this.roomkey != 0) {
        output.writeInt64(4, this.roomkey);
      }
      if (this.memberCount != 0) {
        output.writeInt32(5, this.memberCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.roomName.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.roomName);
      }
      if (!this.roomTopic.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.roomTopic);
      }
      if (this.role != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.role);
      }
      // Example: a roomkey of 1000000 costs 1 tag byte plus 3 varint bytes.
      if (this.roomkey != 0) {
        size += CodedOutputByteBufferNano
            .computeInt64Size(4, this.roomkey);
      }
      if (this.memberCount != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.memberCount);
      }
      return size;
    }

    @Override
    public RoomInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            this.roomName = input.readString();
            break;
          }
          case 18: {
            this.roomTopic = input.readString();
            break;
          }
          case 24: {
            this.role = input.readInt32();
            break;
          }
          // Tag 32 is field 4 (roomkey), read as a full 64-bit value.
          case 32: {
            this.roomkey = input.readInt64();
            break;
          }
          case 40: {
            this.memberCount = input.readInt32();
            break;
          }
        }
      }
    }

    public static RoomInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RoomInfo(), data);
    }

    public static RoomInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new RoomInfo().mergeFrom(input);
    }
  }

  /**
   * A session of the voice SDK: its uuid and keys.
   */
  public static final class SessionMessage extends
      ExtendableMessageNano<SessionMessage> {

    private static volatile SessionMessage[] _emptyArray;
    public static SessionMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SessionMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string sessionKey = 1;
    public String sessionKey;

    // optional int32 uuid = 2;
    public int uuid;

    // optional string rKey = 3;
    public String rKey;

    public SessionMessage() {
      clear();
    }

    /**
     * sessionKey and rKey go back to empty strings and uuid to 0.
     */
    public SessionMessage clear() {
      sessionKey = "";
      uuid = 0;
      rKey = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The two keys are written as UTF-8 strings only when non-empty; uuid only when non-zero.
      if (!this.sessionKey.equals("")) {
        output.writeString(1, this.sessionKey);
      }
      if (this.uuid != 0) {
        output.writeInt32(2, this.uuid);
      }
      if (!this.rKey.equals("")) {
        output.writeString(3, this.rKey);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.sessionKey.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.sessionKey);
      }
      // Example: a uuid of 70000 costs 1 tag byte plus 3 varint bytes, since it is at or above
      // 2^14.
      if (this.uuid != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.uuid);
      }
      if (!this.rKey.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(3, this.rKey);
      }
      return size;
    }

    @Override
    public SessionMessage mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            this.sessionKey = input.readString();
            break;
          }
          // Tag 16 is field 2 (uuid) as a varint; tags 10 and 26 are the string fields 1 and 3.
          case 16: {
            this.uuid = input.readInt32();
            break;
          }
          case 26: {
            this.rKey = input.readString();
            break;
          }
        }
      }
    }

    public static SessionMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SessionMessage(), data);
    }

    public static SessionMessage parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new SessionMessage().mergeFrom(input);
    }
  }

  /**
   * A shape drawn on a shared page: x/y pairs scaled by 10000.
   */
  public static final class ShapeStyle extends
      ExtendableMessageNano<ShapeStyle> {

    private static volatile ShapeStyle[] _emptyArray;
    public static ShapeStyle[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShapeStyle[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 shape = 1;
    public int shape;

    // optional int32 solidColor = 2;
    public int solidColor;

    // repeated int32 arrayValues = 3;
    public int[] arrayValues;

    // optional int32 complete = 4;
    public int complete;

    public ShapeStyle() {
      clear();
    }

    /**
     * arrayValues goes back to the shared empty int array, so a reused ShapeStyle carries no
     * points from the previous shape.
     */
    public ShapeStyle clear() {
      shape = 0;
      solidColor = 0;
      arrayValues = WireFormatNano.EMPTY_INT_ARRAY;
      complete = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /** Clears every field, so one instance can be filled again for the next shape. */
    public ShapeStyle reset() {
      return clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.shape != 0) {
        output.writeInt32(1, this.shape);
      }
      if (this.solidColor != 0) {
        output.writeInt32(2, this.solidColor);
      }
      // Values are written unpacked, one tag and value each. Example: {10000, 5000} costs (1+2) +
      // (1+2) = 6 bytes, as both values are below 2^14.
      if (this.arrayValues != null && this.arrayValues.length > 0) {
        for (int i = 0; i < this.arrayValues.length; i++) {
          output.writeInt32(3, this.arrayValues[i]);
        }
      }
      if (this.complete != 0) {
        output.writeInt32(4, this.complete);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.shape != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.shape);
      }
      if (this.solidColor != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.solidColor);
      }
      // Each value pays its own tag byte, matching the unpacked form writeTo uses.
      if (this.arrayValues != null && this.arrayValues.length > 0) {
        for (int i = 0; i < this.arrayValues.length; i++) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(3, this.arrayValues[i]);
        }
      }
      if (this.complete != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.complete);
      }
      return size;
    }

    @Override
    public ShapeStyle mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
            this.shape = input.readInt32();
            break;
          }
          case 16: {
            this.solidColor = input.readInt32();
            break;
          }
          // Tag 24 is field 3 as a single varint. The look-ahead counts the back-to-back values,
          // so the array grows once per run.
          case 24: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 24);
            int i = this.arrayValues == null ? 0 : this.arrayValues.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.arrayValues, 0, newArray, 0, i);
            }
            // Each value but the last takes the next tag 24 after being read; the last leaves the
            // following tag to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.arrayValues = newArray;
            break;
          }
          // Tag 26 is field 3 in packed form: one length, then bare varints.
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Counts the values first, since their widths vary, then rewinds to read them into an
            // array of the right size.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            // Values are added after any already held, so unpacked and packed blocks of one shape
            // join in wire order.
            int i = this.arrayValues == null ? 0 : this.arrayValues.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.arrayValues, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.arrayValues = newArray;
            input.popLimit(limit);
            break;
          }
          // Tag 32 is field 4 (complete) as a varint.
          case 32: {
            this.complete = input.readInt32();
            break;
          }
        }
      }
    }

    public static ShapeStyle parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShapeStyle(), data);
    }

    public static ShapeStyle parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ShapeStyle().mergeFrom(input);
    }
  }

  /**
   * Immediate answer to a share request.
   */
  public static final class ShareDocResponse extends
      ExtendableMessageNano<ShareDocResponse> {

    private static volatile ShareDocResponse[] _emptyArray;
    public static ShareDocResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ShareDocResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional ResultStatus result = 1;
    public GroupMessages.ResultStatus result;

    // optional FileInfo file = 2;
    public GroupMessages.FileInfo file;

    public ShareDocResponse() {
      clear();
    }

    /**
     * result and file go back to null, so a reused answer carries neither.
     */
    public ShareDocResponse clear() {
      result = null;
      file = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each sub-message is written only when non-null, as tag, length and body.
      if (this.result != null) {
        output.writeMessage(1, this.result);
      }
      if (this.file != null) {
        output.writeMessage(2, this.file);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a ResultStatus of 4 bytes adds 1 tag byte, 1 length byte and 4 bytes, 6 in all.
      if (this.result != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.result);
      }
      if (this.file != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(2, this.file);
      }
      return size;
    }

    @Override
    public ShareDocResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1; a second ResultStatus merges into the first, so for each field the
          // later value wins.
          case 10: {
            if (this.result == null) {
              this.result = new GroupMessages.ResultStatus();
            }
            input.readMessage(this.result);
            break;
          }
          // Tag 18 is field 2; a later FileInfo's name replaces the earlier one.
          case 18: {
            if (this.file == null) {
              this.file = new GroupMessages.FileInfo();
            }
            input.readMessage(this.file);
            break;
          }
        }
      }
    }

    public static ShareDocResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ShareDocResponse(), data);
    }

    public static ShareDocResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ShareDocResponse().mergeFrom(input);
    }
  }

  /**
   * Quality of the video received from one member.
   */
  public static final class StreamEntry extends
      ExtendableMessageNano<StreamEntry> {

    private static volatile StreamEntry[] _emptyArray;
    public static StreamEntry[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StreamEntry[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 memberId = 1;
    public int memberId;

    // optional int32 loss = 2;
    public int loss;

    // optional int32 fps = 3;
    public int fps;

    // optional int32 bitRate = 4;
    public int bitRate;

    // optional int32 bandwidth = 5;
    public int bandwidth;

    public StreamEntry() {
      clear();
    }

    /**
     * All five figures go back to 0; none of them is written until set again.
     */
    public StreamEntry clear() {
      memberId = 0;
      loss = 0;
      fps = 0;
      bitRate = 0;
      bandwidth = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each int32 is written only when non-zero. A loss of 0 is therefore left out and reads back
      // as 0.
      if (this.memberId != 0) {
        output.writeInt32(1, this.memberId);
      }
      if (this.loss != 0) {
        output.writeInt32(2, this.loss);
      }
      if (this.fps != 0) {
        output.writeInt32(3, this.fps);
      }
      if (this.bitRate != 0) {
        output.writeInt32(4, this.bitRate);
      }
      if (this.bandwidth != 0) {
        output.writeInt32(5, this.bandwidth);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.memberId != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.memberId);
      }
      if (this.loss != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.loss);
      }
      if (this.fps != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.fps);
      }
      // Example: a bitRate of 1000 costs 1 tag byte plus 2 varint bytes.
      if (this.bitRate != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(4, this.bitRate);
      }
      if (this.bandwidth != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.bandwidth);
      }
      return size;
    }

    @Override
    public StreamEntry mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tags 8 to 40, in steps of 8, are fields 1 to 5 as varints.
          case 8: {
            this.memberId = input.readInt32();
            break;
          }
          case 16: {
            this.loss = input.readInt32();
            break;
          }
          case 24: {
            this.fps = input.readInt32();
            break;
          }
          case 32: {
            this.bitRate = input.readInt32();
            break;
          }
          // Tag 40 is field 5 (bandwidth); a repeat keeps the last value.
          case 40: {
            this.bandwidth = input.readInt32();
            break;
          }
        }
      }
    }

    public static StreamEntry parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StreamEntry(), data);
    }

    public static StreamEntry parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new StreamEntry().mergeFrom(input);
    }
  }

  /**
   * A certificate refresh request: the version held and the key to answer with.
   */
  public static final class TokenInfo extends
      ExtendableMessageNano<TokenInfo> {

    private static volatile TokenInfo[] _emptyArray;
    public static TokenInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TokenInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int32 code = 1;
    public int code;

    // optional string token = 2;
    public String token;

    public TokenInfo() {
      clear();
    }

    /**
     * code goes back to 0 and token to an empty string.
     */
    public TokenInfo clear() {
      code = 0;
      token = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A code of 0 is not written, so a reader cannot tell it from an unset code.
      if (this.code != 0) {
        output.writeInt32(1, this.code);
      }
      if (!this.token.equals("")) {
        output.writeString(2, this.token);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.code != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.code);
      }
      // Example: a 32-character ASCII token costs 1 tag byte, 1 length byte and 32 bytes, 34 in
      // all.
      if (!this.token.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.token);
      }
      return size;
    }

    @Override
    public TokenInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 8 is field 1 (code) as a varint.
          case 8: {
            this.code = input.readInt32();
            break;
          }
          // Tag 18 is field 2 (token), decoded as UTF-8.
          case 18: {
            this.token = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferNanoException instead of returning a partial
     * request.
     */
    public static TokenInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TokenInfo(), data);
    }

    /**
     * Reads from a caller-positioned stream and stops at its limit or end.
     */
    public static TokenInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new TokenInfo().mergeFrom(input);
    }
  }
}
