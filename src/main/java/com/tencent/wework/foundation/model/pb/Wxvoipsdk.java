/*
 * Defines four protobuf nano message types that carry VoIP data: environment info, call info,
 * device parameters and a device report. Each message has public fields keyed by protobuf field
 * numbers and follows the same cycle. The constructor calls clear() to set defaults. writeTo and
 * computeSerializedSize then walk the fields in the same order and skip any field still at its
 * default, so default values never reach the wire. mergeFrom reads tags until the input ends,
 * overwriting the fields it recognizes and handing the rest to the base class, and parseFrom runs
 * mergeFrom on a fresh instance. The messages do not reference one another; they share only the
 * library's lazy-init lock used by emptyArray.
 */
package com.tencent.wework.foundation.model.pb;

public interface Wxvoipsdk {

  /**
   * Holds an environment snapshot: app and auth values, log directory, encoder size, CPU and
   * screen figures, device strings, device id bytes and a GL version. Field numbers jump from 7 to
   * 10, so wire fields 8 and 9 have no case in mergeFrom and take the unknown-field path when
   * read.
   */
  public static final class VoipEnvInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<VoipEnvInfo> {

    private static volatile VoipEnvInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array. The null check runs again inside the lock, and the
     * field is volatile, so the array is created at most once and other threads see it fully
     * built. Sharing is harmless because a zero-length array has no elements to change.
     */
    public static VoipEnvInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoipEnvInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 appId = 1;
    public int appId;

    // uint32 hwpId = 2;
    public int hwpId;

    // string authKey = 3;
    public java.lang.String authKey;

    // string logDir = 4;
    public java.lang.String logDir;

    // uint32 debugSvr = 5;
    public int debugSvr;

    // uint32 encWidth = 6;
    public int encWidth;

    // uint32 encHeight = 7;
    public int encHeight;

    // uint32 cpuCore = 10;
    public int cpuCore;

    // uint32 cpuFreq = 11;
    public int cpuFreq;

    // uint32 cpuFlag = 12;
    public int cpuFlag;

    // uint32 scrWidth = 13;
    public int scrWidth;

    // uint32 scrHeight = 14;
    public int scrHeight;

    // string deviceManufacturer = 15;
    public java.lang.String deviceManufacturer;

    // string deviceModel = 16;
    public java.lang.String deviceModel;

    // string deviceRelease = 17;
    public java.lang.String deviceRelease;

    // bytes deviceId = 18;
    public byte[] deviceId;

    // string osVersion = 19;
    public java.lang.String osVersion;

    // uint32 glVersion = 20;
    public int glVersion;

    public VoipEnvInfo() {
      // Running clear here means a new message starts with "" strings and EMPTY_BYTES instead of
      // null. writeTo and computeSerializedSize rely on this, because they call equals on those
      // fields without checking for null.
      clear();
    }

    /**
     * Resets every field to its default and returns this, so a call can be chained. Reuse an
     * instance for a new parse only after clear(), because mergeFrom leaves any field absent from
     * the input at its current value.
     */
    public VoipEnvInfo clear() {
      appId = 0;
      hwpId = 0;
      authKey = "";
      logDir = "";
      debugSvr = 0;
      encWidth = 0;
      encHeight = 0;
      cpuCore = 0;
      cpuFreq = 0;
      cpuFlag = 0;
      scrWidth = 0;
      scrHeight = 0;
      deviceManufacturer = "";
      deviceModel = "";
      deviceRelease = "";
      deviceId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      osVersion = "";
      glVersion = 0;
      // Drops the unrecognized fields kept by earlier merges, so a reset message does not write
      // them back out.
      unknownFieldData = null;
      // Setting -1 marks the serialized size as not yet computed. The next getSerializedSize call
      // then recomputes it instead of returning a size from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the fields in ascending field number, each one only when it differs from its default,
     * so an all-default message writes nothing but its stored unknown fields. Keep the same set of
     * fields and the same encoders as computeSerializedSize, or the length reported for the buffer
     * will not match the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.appId != 0) {
        output.writeUInt32(1, this.appId);
      }
      if (this.hwpId != 0) {
        output.writeUInt32(2, this.hwpId);
      }
      // The string checks call equals on the field itself, so authKey and the other string fields
      // must be non-null when the message is written.
      if (!this.authKey.equals("")) {
        output.writeString(3, this.authKey);
      }
      if (!this.logDir.equals("")) {
        output.writeString(4, this.logDir);
      }
      if (this.debugSvr != 0) {
        output.writeUInt32(5, this.debugSvr);
      }
      if (this.encWidth != 0) {
        output.writeUInt32(6, this.encWidth);
      }
      if (this.encHeight != 0) {
        output.writeUInt32(7, this.encHeight);
      }
      if (this.cpuCore != 0) {
        output.writeUInt32(10, this.cpuCore);
      }
      if (this.cpuFreq != 0) {
        output.writeUInt32(11, this.cpuFreq);
      }
      if (this.cpuFlag != 0) {
        output.writeUInt32(12, this.cpuFlag);
      }
      if (this.scrWidth != 0) {
        output.writeUInt32(13, this.scrWidth);
      }
      if (this.scrHeight != 0) {
        output.writeUInt32(14, this.scrHeight);
      }
      if (!this.deviceManufacturer.equals("")) {
        output.writeString(15, this.deviceManufacturer);
      }
      if (!this.deviceModel.equals("")) {
        output.writeString(16, this.deviceModel);
      }
      if (!this.deviceRelease.equals("")) {
        output.writeString(17, this.deviceRelease);
      }
      // Arrays.equals compares contents, so any zero-length deviceId is skipped, not only the
      // shared EMPTY_BYTES instance.
      if (!java.util.Arrays.equals(this.deviceId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(18, this.deviceId);
      }
      if (!this.osVersion.equals("")) {
        output.writeString(19, this.osVersion);
      }
      if (this.glVersion != 0) {
        output.writeUInt32(20, this.glVersion);
      }
      // The base class writes out the unknown fields kept from parsing after the known ones, so
      // those fields survive a read followed by a write.
      super.writeTo(output);
    }

    /**
     * Starts from the base size of the stored unknown fields and adds tag plus value for each
     * non-default field. For example, appId = 300 adds 3 bytes: 1 for tag 8 and 2 for the varint
     * 300. From field 16 upward the tag exceeds 127 and takes two bytes, so deviceModel "ab" costs
     * 2 + 1 length byte + 2 = 5 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.appId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(1, this.appId);
      }
      if (this.hwpId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.hwpId);
      }
      if (!this.authKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.authKey);
      }
      if (!this.logDir.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.logDir);
      }
      if (this.debugSvr != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, this.debugSvr);
      }
      if (this.encWidth != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(6, this.encWidth);
      }
      if (this.encHeight != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(7, this.encHeight);
      }
      if (this.cpuCore != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(10, this.cpuCore);
      }
      if (this.cpuFreq != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(11, this.cpuFreq);
      }
      if (this.cpuFlag != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(12, this.cpuFlag);
      }
      if (this.scrWidth != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(13, this.scrWidth);
      }
      if (this.scrHeight != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(14, this.scrHeight);
      }
      if (!this.deviceManufacturer.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(15, this.deviceManufacturer);
      }
      if (!this.deviceModel.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(16, this.deviceModel);
      }
      if (!this.deviceRelease.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(17, this.deviceRelease);
      }
      if (!java.util.Arrays.equals(this.deviceId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        // The size counts the tag, the length prefix and the raw bytes. A 16-byte deviceId costs 2
        // + 1 + 16 = 19 bytes, because tag 146 needs two varint bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(18, this.deviceId);
      }
      if (!this.osVersion.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(19, this.osVersion);
      }
      if (this.glVersion != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(20, this.glVersion);
      }
      return size;
    }

    /**
     * Each tag is the field number times 8 plus the wire type. So case 8 is field 1 as a varint,
     * 26 is field 3 length-delimited, and 160 is field 20 as a varint. If a field appears twice in
     * the input, its last value wins.
     */
    @Override
    public VoipEnvInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally with the
          // fields read so far.
          case 0:
            return this;
          // Tags with no case land here. That includes a known field number sent with another wire
          // type, such as field 1 as fixed32 (tag 13). The base class stores the field, and a
          // false return stops parsing and returns the message as read so far.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // readUInt32 returns the raw 32 bits as an int, so a wire value above 2,147,483,647
            // shows up negative here. Treat the uint32 fields as unsigned when comparing or
            // printing them.
            this.appId = input.readUInt32();
            break;
          }
          case 16: {
            this.hwpId = input.readUInt32();
            break;
          }
          case 26: {
            this.authKey = input.readString();
            break;
          }
          case 34: {
            this.logDir = input.readString();
            break;
          }
          case 40: {
            this.debugSvr = input.readUInt32();
            break;
          }
          case 48: {
            this.encWidth = input.readUInt32();
            break;
          }
          case 56: {
            this.encHeight = input.readUInt32();
            break;
          }
          case 80: {
            this.cpuCore = input.readUInt32();
            break;
          }
          case 88: {
            this.cpuFreq = input.readUInt32();
            break;
          }
          case 96: {
            this.cpuFlag = input.readUInt32();
            break;
          }
          case 104: {
            this.scrWidth = input.readUInt32();
            break;
          }
          case 112: {
            this.scrHeight = input.readUInt32();
            break;
          }
          // 122 is 15 × 8 + 2, the last one-byte tag in this message. Every case below reads a
          // two-byte tag varint, which readTag decodes into one int.
          case 122: {
            this.deviceManufacturer = input.readString();
            break;
          }
          case 130: {
            this.deviceModel = input.readString();
            break;
          }
          case 138: {
            this.deviceRelease = input.readString();
            break;
          }
          // 146 is 18 × 8 + 2. readBytes returns a new array holding the length-prefixed bytes.
          case 146: {
            this.deviceId = input.readBytes();
            break;
          }
          case 154: {
            this.osVersion = input.readString();
            break;
          }
          // 160 is 20 × 8 + 0, a varint, like the other uint32 fields.
          case 160: {
            this.glVersion = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole array into a new instance. MessageNano.mergeFrom throws
     * InvalidProtocolBufferNanoException for malformed or truncated data instead of returning a
     * partial message.
     */
    public static VoipEnvInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VoipEnvInfo(), data);
    }

    /**
     * Reads from an existing coded buffer until readTag returns 0. The buffer's current limit
     * therefore decides where this message ends.
     */
    public static VoipEnvInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VoipEnvInfo().mergeFrom(input);
    }
  }

  /**
   * Identifies a call by a 64-bit room id, a room type and the remote openid string. Its fields
   * are numbered 1 to 3, with tags 8, 16 and 26.
   */
  public static final class VoipCallInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<VoipCallInfo> {

    private static volatile VoipCallInfo[] _emptyArray;
    /**
     * Same lazily shared zero-length array as the other messages, guarded by the library-wide
     * lock.
     */
    public static VoipCallInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoipCallInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 roomid = 1;
    public long roomid;

    // uint32 roomtype = 2;
    public int roomtype;

    // string remoteOpenid = 3;
    public java.lang.String remoteOpenid;

    public VoipCallInfo() {
      clear();
    }

    /**
     * Restores roomid to 0L, roomtype to 0 and remoteOpenid to "", and clears the unknown fields
     * and the cached size, so the instance serializes to zero bytes.
     */
    public VoipCallInfo clear() {
      roomid = 0L;
      roomtype = 0;
      remoteOpenid = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A room id with its top bit set is a negative long but still non-zero, so it is written, as
      // a 10-byte varint.
      if (this.roomid != 0L) {
        output.writeUInt64(1, this.roomid);
      }
      if (this.roomtype != 0) {
        output.writeUInt32(2, this.roomtype);
      }
      if (!this.remoteOpenid.equals("")) {
        output.writeString(3, this.remoteOpenid);
      }
      // Stored unknown fields follow the three known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // roomid 1 costs 2 bytes (tag plus one varint byte). Any negative long costs 1 + 10 = 11
      // bytes.
      if (this.roomid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.roomid);
      }
      if (this.roomtype != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.roomtype);
      }
      if (!this.remoteOpenid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.remoteOpenid);
      }
      return size;
    }

    @Override
    public VoipCallInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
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
          case 8: {
            // readUInt64 returns the raw 64 bits, so room ids above Long.MAX_VALUE appear as
            // negative longs.
            this.roomid = input.readUInt64();
            break;
          }
          case 16: {
            this.roomtype = input.readUInt32();
            break;
          }
          case 26: {
            this.remoteOpenid = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Throws on malformed input; an empty array yields a message with all defaults.
     */
    public static VoipCallInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VoipCallInfo(), data);
    }

    /**
     * Overwrites only the fields found in the input; the new instance supplies the defaults for
     * the rest.
     */
    public static VoipCallInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VoipCallInfo().mergeFrom(input);
    }
  }

  /**
   * Shares roomid as field 1, with the same uint64 encoding as in VoipCallInfo, and adds
   * remoteDeviceType as field 2.
   */
  public static final class VoipDeviceParam extends
      com.google.protobuf.nano.ExtendableMessageNano<VoipDeviceParam> {

    private static volatile VoipDeviceParam[] _emptyArray;
    /**
     * Returns the shared zero-length array, created on first use under the library lock.
     */
    public static VoipDeviceParam[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoipDeviceParam[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint64 roomid = 1;
    public long roomid;

    // uint32 remoteDeviceType = 2;
    public int remoteDeviceType;

    public VoipDeviceParam() {
      clear();
    }

    /**
     * Resets both fields to zero and clears the unknown fields and the cached size.
     */
    public VoipDeviceParam clear() {
      roomid = 0L;
      remoteDeviceType = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Both fields are skipped at zero, so a message whose room id and device type are both 0
      // serializes to zero bytes.
      if (this.roomid != 0L) {
        output.writeUInt64(1, this.roomid);
      }
      if (this.remoteDeviceType != 0) {
        output.writeUInt32(2, this.remoteDeviceType);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // roomid = 5 with remoteDeviceType = 2 totals 2 + 2 = 4 bytes.
      int size = super.computeSerializedSize();
      if (this.roomid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.roomid);
      }
      if (this.remoteDeviceType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.remoteDeviceType);
      }
      return size;
    }

    @Override
    public VoipDeviceParam mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Only tags 8 and 16 are mapped. Any other tag goes to the unknown-field store, or ends
      // parsing when the base class returns false.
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
            this.roomid = input.readUInt64();
            break;
          }
          case 16: {
            this.remoteDeviceType = input.readUInt32();
            break;
          }
        }
      }
    }

    public static VoipDeviceParam parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VoipDeviceParam(), data);
    }

    public static VoipDeviceParam parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VoipDeviceParam().mergeFrom(input);
    }
  }

  /**
   * Reports audio and video device error codes, audio mode and stream settings, and two signed
   * values. Fields 1 to 11 are uint32 and fields 12 and 13 are int32, which changes how negative
   * numbers are encoded.
   */
  public static final class VoipDeviceReport extends
      com.google.protobuf.nano.ExtendableMessageNano<VoipDeviceReport> {

    private static volatile VoipDeviceReport[] _emptyArray;
    /**
     * Lazily created shared zero-length array, using the same locking pattern as the other
     * messages.
     */
    public static VoipDeviceReport[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VoipDeviceReport[0];
          }
        }
      }
      return _emptyArray;
    }

    // uint32 audioDeviceErrcode = 1;
    public int audioDeviceErrcode;

    // uint32 videoDeviceErrcode = 2;
    public int videoDeviceErrcode;

    // uint32 audioRecorderErrcode = 3;
    public int audioRecorderErrcode;

    // uint32 audioPlayerErrcode = 4;
    public int audioPlayerErrcode;

    // uint32 speakerMode = 5;
    public int speakerMode;

    // uint32 phoneMode = 6;
    public int phoneMode;

    // uint32 audioSourceMode = 7;
    public int audioSourceMode;

    // uint32 speakerStreamType = 8;
    public int speakerStreamType;

    // uint32 phoneStreamType = 9;
    public int phoneStreamType;

    // uint32 ringPlayerErrcode = 10;
    public int ringPlayerErrcode;

    // uint32 audioSetmodeErrcode = 11;
    public int audioSetmodeErrcode;

    // int32 audioRecordReadnum = 12;
    public int audioRecordReadnum;

    // int32 playVolume = 13;
    public int playVolume;

    public VoipDeviceReport() {
      clear();
    }

    /**
     * Sets all thirteen fields to 0 and resets the unknown fields and the cached size, so the
     * report serializes empty until a field is set.
     */
    public VoipDeviceReport clear() {
      audioDeviceErrcode = 0;
      videoDeviceErrcode = 0;
      audioRecorderErrcode = 0;
      audioPlayerErrcode = 0;
      speakerMode = 0;
      phoneMode = 0;
      audioSourceMode = 0;
      speakerStreamType = 0;
      phoneStreamType = 0;
      ringPlayerErrcode = 0;
      audioSetmodeErrcode = 0;
      audioRecordReadnum = 0;
      playVolume = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.audioDeviceErrcode != 0) {
        output.writeUInt32(1, this.audioDeviceErrcode);
      }
      if (this.videoDeviceErrcode != 0) {
        output.writeUInt32(2, this.videoDeviceErrcode);
      }
      if (this.audioRecorderErrcode != 0) {
        output.writeUInt32(3, this.audioRecorderErrcode);
      }
      if (this.audioPlayerErrcode != 0) {
        output.writeUInt32(4, this.audioPlayerErrcode);
      }
      if (this.speakerMode != 0) {
        output.writeUInt32(5, this.speakerMode);
      }
      if (this.phoneMode != 0) {
        output.writeUInt32(6, this.phoneMode);
      }
      if (this.audioSourceMode != 0) {
        output.writeUInt32(7, this.audioSourceMode);
      }
      if (this.speakerStreamType != 0) {
        output.writeUInt32(8, this.speakerStreamType);
      }
      if (this.phoneStreamType != 0) {
        output.writeUInt32(9, this.phoneStreamType);
      }
      if (this.ringPlayerErrcode != 0) {
        output.writeUInt32(10, this.ringPlayerErrcode);
      }
      if (this.audioSetmodeErrcode != 0) {
        output.writeUInt32(11, this.audioSetmodeErrcode);
      }
      // With int32 encoding, a negative audioRecordReadnum such as -1 is sign-extended to a
      // 10-byte varint, so the field costs 11 bytes. Non-negative values encode the same as
      // uint32.
      if (this.audioRecordReadnum != 0) {
        output.writeInt32(12, this.audioRecordReadnum);
      }
      if (this.playVolume != 0) {
        output.writeInt32(13, this.playVolume);
      }
      // Unknown fields kept from an earlier parse are written after field 13.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.audioDeviceErrcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(1, this.audioDeviceErrcode);
      }
      if (this.videoDeviceErrcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.videoDeviceErrcode);
      }
      if (this.audioRecorderErrcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.audioRecorderErrcode);
      }
      if (this.audioPlayerErrcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(4, this.audioPlayerErrcode);
      }
      if (this.speakerMode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, this.speakerMode);
      }
      if (this.phoneMode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(6, this.phoneMode);
      }
      if (this.audioSourceMode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(7, this.audioSourceMode);
      }
      if (this.speakerStreamType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(8, this.speakerStreamType);
      }
      if (this.phoneStreamType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(9, this.phoneStreamType);
      }
      if (this.ringPlayerErrcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(10, this.ringPlayerErrcode);
      }
      if (this.audioSetmodeErrcode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(11, this.audioSetmodeErrcode);
      }
      // computeInt32Size returns the 10-byte cost for negative values. It has to match writeInt32
      // above; using the UInt32 size here would undercount a negative value by 5 bytes.
      if (this.audioRecordReadnum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(12, this.audioRecordReadnum);
      }
      if (this.playVolume != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(13, this.playVolume);
      }
      return size;
    }

    @Override
    public VoipDeviceReport mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Tags 8 through 104, in steps of 8, map to fields 1 through 13, all as varints.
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
            this.audioDeviceErrcode = input.readUInt32();
            break;
          }
          case 16: {
            this.videoDeviceErrcode = input.readUInt32();
            break;
          }
          case 24: {
            this.audioRecorderErrcode = input.readUInt32();
            break;
          }
          case 32: {
            this.audioPlayerErrcode = input.readUInt32();
            break;
          }
          case 40: {
            this.speakerMode = input.readUInt32();
            break;
          }
          case 48: {
            this.phoneMode = input.readUInt32();
            break;
          }
          case 56: {
            this.audioSourceMode = input.readUInt32();
            break;
          }
          case 64: {
            this.speakerStreamType = input.readUInt32();
            break;
          }
          case 72: {
            this.phoneStreamType = input.readUInt32();
            break;
          }
          case 80: {
            this.ringPlayerErrcode = input.readUInt32();
            break;
          }
          case 88: {
            this.audioSetmodeErrcode = input.readUInt32();
            break;
          }
          case 96: {
            // readInt32 truncates the sign-extended varint back to 32 bits, so -1 written by
            // writeInt32 reads back as -1.
            this.audioRecordReadnum = input.readInt32();
            break;
          }
          case 104: {
            this.playVolume = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Builds a fresh report from the bytes and throws InvalidProtocolBufferNanoException on
     * malformed input.
     */
    public static VoipDeviceReport parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VoipDeviceReport(), data);
    }

    /**
     * Continues from the buffer's current position and stops at its end or limit, returning the
     * new report.
     */
    public static VoipDeviceReport parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VoipDeviceReport().mergeFrom(input);
    }
  }
}
