package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Nested message classes share one serialization scheme: a field equal to its zero or empty
 * default is never written, so on the wire "absent" and "set to default" look the same, and
 * parsing an absent field leaves the default in place.
 */
public interface Common {

  public final static class ReqStateInfo extends
      ExtendableMessageNano<ReqStateInfo> {

    private static volatile ReqStateInfo[] _emptyArray;
    /**
     * Double-checked lazy init. The volatile field makes the shared zero-length array visible to
     * other threads once assigned, and the lock is taken at most on the first calls.
     */
    public static ReqStateInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqStateInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public long id;

    public int state;

    public long ctime;

    public long reqVid;

    public byte[] devId;

    public ReqStateInfo() {
      // clear() sets every string to "" and every byte field to EMPTY_BYTES, so a new instance has
      // no null fields.
      clear();
    }

    public ReqStateInfo clear() {
      id = 0L;
      state = 0;
      ctime = 0L;
      reqVid = 0L;
      devId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      // -1 marks the cached serialized size as unknown so it is recomputed before next use.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.state != 0) {
        // writeUInt32 treats the int as unsigned. A negative value is sent as its 32-bit pattern,
        // taking 5 bytes.
        output.writeUInt32(2, this.state);
      }
      if (this.ctime != 0L) {
        output.writeUInt64(3, this.ctime);
      }
      if (this.reqVid != 0L) {
        output.writeUInt64(4, this.reqVid);
      }
      // Arrays.equals compares contents, so any zero-length array is skipped, not only the shared
      // EMPTY_BYTES. A null array does not match and is passed to writeBytes.
      if (!java.util.Arrays.equals(this.devId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.devId);
      }
      // Unknown fields kept from parsing are written after all known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // These conditions and field numbers must stay identical to writeTo. If they differ, the
      // cached size no longer matches the bytes written, and any length prefix built from it is
      // wrong.
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.state != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.state);
      }
      if (this.ctime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.ctime);
      }
      if (this.reqVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.reqVid);
      }
      if (!java.util.Arrays.equals(this.devId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.devId);
      }
      return size;
    }

    @Override
    public ReqStateInfo mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // A tag is (field number << 3) | wire type. For example, 8 = (1 << 3) | 0 is a varint for
        // field 1, and 42 = (5 << 3) | 2 is a length-delimited field 5. A known field number
        // arriving with another wire type matches no case and is kept as unknown.
        switch (tag) {
          // readTag returns 0 when the input is exhausted, which ends a normal parse.
          case 0:
            return this;
          // Listing default first does not change matching: a Java switch still checks every case
          // label. Unmatched tags are stored so they survive a round trip. A false return signals
          // an end-group tag, which stops parsing this message.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // If the same field appears more than once, the last value wins. Fields missing from
            // the input keep whatever this instance already held, so merging into a used instance
            // mixes old and new data.
            this.id = input.readUInt64();
            break;
          }
          case 16: {
            this.state = input.readUInt32();
            break;
          }
          case 24: {
            this.ctime = input.readUInt64();
            break;
          }
          case 32: {
            // A uint64 above Long.MAX_VALUE reads back as a negative long, and the same bit
            // pattern is written out again.
            this.reqVid = input.readUInt64();
            break;
          }
          case 42: {
            this.devId = input.readBytes();
            break;
          }
        }
      }
    }

    public static ReqStateInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // A fresh instance ensures only data from these bytes is present. Malformed input surfaces
      // as InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new ReqStateInfo(), data);
    }

    public static ReqStateInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      // This reads until end of input or an end-group tag. It does not find a message boundary on
      // its own, so the caller has to limit the stream.
      return new ReqStateInfo().mergeFrom(input);
    }
  }

  /**
   * Every string field here is compared with equals("") before writing and sizing, so none of them
   * may be null at that point.
   */
  public final static class DeviceInfo extends
      ExtendableMessageNano<DeviceInfo> {

    private static volatile DeviceInfo[] _emptyArray;
    public static DeviceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DeviceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String system;

    public String manufactory;

    public String model;

    public int screenWidth;

    public int screenHeight;

    public String imei;

    public int isRooted;

    public int isDualCard;

    public String imsi;

    public String cpuType;

    public String displayId;

    public String versionIncremental;

    public String mid;

    public String apilevel;

    public String rom;

    public DeviceInfo() {
      clear();
    }

    public DeviceInfo clear() {
      system = "";
      manufactory = "";
      model = "";
      screenWidth = 0;
      screenHeight = 0;
      imei = "";
      isRooted = 0;
      isDualCard = 0;
      imsi = "";
      cpuType = "";
      displayId = "";
      versionIncremental = "";
      mid = "";
      apilevel = "";
      rom = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Calling equals on a null field throws NullPointerException, so assign "" rather than null
      // to clear a value.
      if (!this.system.equals("")) {
        output.writeString(1, this.system);
      }
      if (!this.manufactory.equals("")) {
        output.writeString(2, this.manufactory);
      }
      if (!this.model.equals("")) {
        output.writeString(3, this.model);
      }
      if (this.screenWidth != 0) {
        output.writeUInt32(4, this.screenWidth);
      }
      if (this.screenHeight != 0) {
        output.writeUInt32(5, this.screenHeight);
      }
      if (!this.imei.equals("")) {
        output.writeString(6, this.imei);
      }
      if (this.isRooted != 0) {
        // writeInt32 sign-extends negatives, so a value such as -1 takes 10 bytes, unlike the
        // uint32 fields above.
        output.writeInt32(7, this.isRooted);
      }
      if (this.isDualCard != 0) {
        output.writeInt32(8, this.isDualCard);
      }
      if (!this.imsi.equals("")) {
        output.writeString(9, this.imsi);
      }
      if (!this.cpuType.equals("")) {
        output.writeString(10, this.cpuType);
      }
      if (!this.displayId.equals("")) {
        output.writeString(11, this.displayId);
      }
      if (!this.versionIncremental.equals("")) {
        output.writeString(12, this.versionIncremental);
      }
      if (!this.mid.equals("")) {
        output.writeString(13, this.mid);
      }
      if (!this.apilevel.equals("")) {
        output.writeString(14, this.apilevel);
      }
      if (!this.rom.equals("")) {
        output.writeString(15, this.rom);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.system.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.system);
      }
      if (!this.manufactory.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.manufactory);
      }
      if (!this.model.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.model);
      }
      if (this.screenWidth != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.screenWidth);
      }
      if (this.screenHeight != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.screenHeight);
      }
      if (!this.imei.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.imei);
      }
      if (this.isRooted != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.isRooted);
      }
      if (this.isDualCard != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.isDualCard);
      }
      if (!this.imsi.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.imsi);
      }
      if (!this.cpuType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.cpuType);
      }
      if (!this.displayId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.displayId);
      }
      if (!this.versionIncremental.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.versionIncremental);
      }
      if (!this.mid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.mid);
      }
      if (!this.apilevel.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.apilevel);
      }
      if (!this.rom.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, this.rom);
      }
      return size;
    }

    @Override
    public DeviceInfo mergeFrom(CodedInputByteBufferNano input)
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
          // Each string field n uses tag (n << 3) | 2. For example, field 1 is 10 and field 15 is
          // (15 << 3) | 2 = 122. The varint fields 4, 5, 7 and 8 use 32, 40, 56 and 64.
          case 10: {
            this.system = input.readString();
            break;
          }
          case 18: {
            this.manufactory = input.readString();
            break;
          }
          case 26: {
            this.model = input.readString();
            break;
          }
          case 32: {
            // A uint32 of 2^31 or more does not fit a positive int and reads back as negative.
            this.screenWidth = input.readUInt32();
            break;
          }
          case 40: {
            this.screenHeight = input.readUInt32();
            break;
          }
          case 50: {
            this.imei = input.readString();
            break;
          }
          case 56: {
            this.isRooted = input.readInt32();
            break;
          }
          case 64: {
            this.isDualCard = input.readInt32();
            break;
          }
          case 74: {
            this.imsi = input.readString();
            break;
          }
          case 82: {
            this.cpuType = input.readString();
            break;
          }
          case 90: {
            this.displayId = input.readString();
            break;
          }
          case 98: {
            this.versionIncremental = input.readString();
            break;
          }
          case 106: {
            this.mid = input.readString();
            break;
          }
          case 114: {
            this.apilevel = input.readString();
            break;
          }
          case 122: {
            this.rom = input.readString();
            break;
          }
        }
      }
    }

    public static DeviceInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeviceInfo(), data);
    }

    public static DeviceInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new DeviceInfo().mergeFrom(input);
    }
  }

  /**
   * All four fields are optional on the wire. An empty string or a zero commitTime is simply not
   * sent.
   */
  public final static class IDCardInfo extends
      ExtendableMessageNano<IDCardInfo> {

    private static volatile IDCardInfo[] _emptyArray;
    public static IDCardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IDCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String realName;

    public String idCardFaceId;

    public String idCardBackId;

    public int commitTime;

    public IDCardInfo() {
      clear();
    }

    public IDCardInfo clear() {
      realName = "";
      idCardFaceId = "";
      idCardBackId = "";
      commitTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.realName.equals("")) {
        output.writeString(1, this.realName);
      }
      if (!this.idCardFaceId.equals("")) {
        output.writeString(2, this.idCardFaceId);
      }
      if (!this.idCardBackId.equals("")) {
        output.writeString(3, this.idCardBackId);
      }
      if (this.commitTime != 0) {
        // Encoded as unsigned, so a negative commitTime still fits in 5 bytes and reads back as
        // the same int.
        output.writeUInt32(4, this.commitTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.realName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.realName);
      }
      if (!this.idCardFaceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.idCardFaceId);
      }
      if (!this.idCardBackId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.idCardBackId);
      }
      if (this.commitTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.commitTime);
      }
      return size;
    }

    @Override
    public IDCardInfo mergeFrom(CodedInputByteBufferNano input)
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
            this.realName = input.readString();
            break;
          }
          case 18: {
            this.idCardFaceId = input.readString();
            break;
          }
          case 26: {
            this.idCardBackId = input.readString();
            break;
          }
          case 32: {
            this.commitTime = input.readUInt32();
            break;
          }
        }
      }
    }

    public static IDCardInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IDCardInfo(), data);
    }

    public static IDCardInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new IDCardInfo().mergeFrom(input);
    }
  }

  /**
   * Both fields are raw bytes, and no text encoding is applied here. Empty arrays are omitted when
   * writing.
   */
  public final static class ContactDescription extends
      ExtendableMessageNano<ContactDescription> {

    private static volatile ContactDescription[] _emptyArray;
    public static ContactDescription[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactDescription[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] key;

    public byte[] name;

    public ContactDescription() {
      clear();
    }

    public ContactDescription clear() {
      key = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      name = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(this.key, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.key);
      }
      if (!java.util.Arrays.equals(this.name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.key, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
      }
      if (!java.util.Arrays.equals(this.name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      return size;
    }

    @Override
    public ContactDescription mergeFrom(CodedInputByteBufferNano input)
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
            this.key = input.readBytes();
            break;
          }
          case 18: {
            this.name = input.readBytes();
            break;
          }
        }
      }
    }

    public static ContactDescription parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactDescription(), data);
    }

    public static ContactDescription parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ContactDescription().mergeFrom(input);
    }
  }

  /**
   * retcode is signed int32 while email and url are raw bytes. A zero retcode is not sent and
   * reads back as 0.
   */
  public final static class RspPhotoItem extends
      ExtendableMessageNano<RspPhotoItem> {

    private static volatile RspPhotoItem[] _emptyArray;
    public static RspPhotoItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RspPhotoItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] email;

    public int retcode;

    public byte[] url;

    public RspPhotoItem() {
      clear();
    }

    public RspPhotoItem clear() {
      email = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      retcode = 0;
      url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.email);
      }
      if (this.retcode != 0) {
        // A negative retcode is sign-extended to 10 bytes on the wire.
        output.writeInt32(2, this.retcode);
      }
      if (!java.util.Arrays.equals(this.url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.email);
      }
      if (this.retcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.retcode);
      }
      if (!java.util.Arrays.equals(this.url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
      }
      return size;
    }

    @Override
    public RspPhotoItem mergeFrom(CodedInputByteBufferNano input)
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
            this.email = input.readBytes();
            break;
          }
          case 16: {
            this.retcode = input.readInt32();
            break;
          }
          case 26: {
            this.url = input.readBytes();
            break;
          }
        }
      }
    }

    public static RspPhotoItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RspPhotoItem(), data);
    }

    public static RspPhotoItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new RspPhotoItem().mergeFrom(input);
    }
  }

  public final static class ReqPhotoItem extends
      ExtendableMessageNano<ReqPhotoItem> {

    private static volatile ReqPhotoItem[] _emptyArray;
    public static ReqPhotoItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqPhotoItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] email;

    /**
     * Encoded as uint32, so negative values round-trip as the same int but are written as 5-byte
     * unsigned varints.
     */
    public int size;

    public ReqPhotoItem() {
      clear();
    }

    public ReqPhotoItem clear() {
      email = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      size = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.email);
      }
      if (this.size != 0) {
        output.writeUInt32(2, this.size);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The local `size` shadows the field of the same name. Inside this method a plain `size` is
      // the running byte total, and the message field has to be read as `this.size`.
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.email);
      }
      if (this.size != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.size);
      }
      return size;
    }

    @Override
    public ReqPhotoItem mergeFrom(CodedInputByteBufferNano input)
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
            this.email = input.readBytes();
            break;
          }
          case 16: {
            this.size = input.readUInt32();
            break;
          }
        }
      }
    }

    public static ReqPhotoItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReqPhotoItem(), data);
    }

    public static ReqPhotoItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqPhotoItem().mergeFrom(input);
    }
  }
}
