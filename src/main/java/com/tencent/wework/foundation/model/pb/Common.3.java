package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Holds the message classes of this schema. Every scalar field is left off the wire when it equals
 * its default, so a default value and an absent field read back the same.
 */
public interface Common {

  /**
   * Message with two length-delimited fields: 1 internationalCode and 2 phoneNumber.
   * internationalCode defaults to the bytes of "86" rather than to empty.
   */
  public static final class PhoneItem extends
      ExtendableMessageNano<PhoneItem> {

    /**
     * Must be volatile for the double-checked locking in emptyArray. Without it, another thread
     * could see a partly published array.
     */
    private static volatile PhoneItem[] _emptyArray;
    public static PhoneItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PhoneItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] internationalCode;

    public byte[] phoneNumber;

    /**
     * Builds the shared default once per class, under the lock that nano messages share for lazy
     * init.
     */
    public PhoneItem() {
      // Lazily initializes the default international code
      if (!_classInitialized) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (!_classInitialized) {
            _internationalCodeDefault = InternalNano.bytesDefaultValue("86");
            // The flag is set only after the default is assigned. A thread that reads true through
            // the volatile flag is then sure to see the array too. Swapping these two lines breaks
            // that guarantee.
            _classInitialized = true;
          }
        }
      }
      clear();
    }

    public PhoneItem clear() {
      // Each instance gets its own copy. Editing internationalCode in place then cannot change the
      // shared default that writeTo and computeSerializedSize compare against.
      internationalCode = _internationalCodeDefault.clone();
      phoneNumber = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Compares contents, not identity. A field set explicitly to the default bytes is not
      // written, and a reader gets those bytes back from clear() anyway.
      if (!java.util.Arrays.equals(internationalCode, _internationalCodeDefault)) {
        output.writeBytes(1, internationalCode);
      }
      if (!java.util.Arrays.equals(phoneNumber, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, phoneNumber);
      }
      // Unknown fields kept by mergeFrom are written after the known ones, so they survive a parse
      // and write round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must test exactly the same conditions as writeTo. The result is cached in cachedSize and
      // used to size the output, so any mismatch corrupts serialization.
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(internationalCode, _internationalCodeDefault)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, internationalCode);
      }
      if (!java.util.Arrays.equals(phoneNumber, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, phoneNumber);
      }
      return size;
    }

    @Override
    public PhoneItem mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // A tag is (field number << 3) | wire type. Here 10 = 1 << 3 | 2 and 18 = 2 << 3 | 2, so
        // both fields are length-delimited.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognized tags are stored so they can be written back. False means an end-group
            // tag was read, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated occurrence replaces the earlier value, so the last one on the wire wins.
            internationalCode = input.readBytes();
            break;
          }
          case 18: {
            phoneNumber = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * The whole array must hold exactly one message. Malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static PhoneItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PhoneItem(), data);
    }

    public static PhoneItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new PhoneItem().mergeFrom(input);
    }

    /**
     * Read outside the lock in the constructor, so it must be volatile.
     */
    private static volatile boolean _classInitialized;
    private static byte[] _internationalCodeDefault;
  }

  /**
   * Six int32 fields numbered 1 to 6. A zero value is never written.
   */
  public static final class GlobalRemind extends
      ExtendableMessageNano<GlobalRemind> {

    private static volatile GlobalRemind[] _emptyArray;
    public static GlobalRemind[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalRemind[0];
          }
        }
      }
      return _emptyArray;
    }

    public int secLater;

    public int secTomorrow;

    public int secNextweek;

    public int secMorning;

    public int secAfternoon;

    public int secNight;

    public GlobalRemind() {
      clear();
    }

    public GlobalRemind clear() {
      secLater = 0;
      secTomorrow = 0;
      secNextweek = 0;
      secMorning = 0;
      secAfternoon = 0;
      secNight = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (secLater != 0) {
        // A negative int32 is sign-extended to 64 bits on the wire, so it always takes 10 bytes.
        output.writeInt32(1, secLater);
      }
      if (secTomorrow != 0) {
        output.writeInt32(2, secTomorrow);
      }
      if (secNextweek != 0) {
        output.writeInt32(3, secNextweek);
      }
      if (secMorning != 0) {
        output.writeInt32(4, secMorning);
      }
      if (secAfternoon != 0) {
        output.writeInt32(5, secAfternoon);
      }
      if (secNight != 0) {
        output.writeInt32(6, secNight);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (secLater != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, secLater);
      }
      if (secTomorrow != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, secTomorrow);
      }
      if (secNextweek != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, secNextweek);
      }
      if (secMorning != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, secMorning);
      }
      if (secAfternoon != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, secAfternoon);
      }
      if (secNight != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, secNight);
      }
      return size;
    }

    @Override
    public GlobalRemind mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 8 to 48 are fields 1 to 6 with wire type 0 (varint). For example, 6 << 3 = 48.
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
            secLater = input.readInt32();
            break;
          }
          case 16: {
            secTomorrow = input.readInt32();
            break;
          }
          case 24: {
            secNextweek = input.readInt32();
            break;
          }
          case 32: {
            secMorning = input.readInt32();
            break;
          }
          case 40: {
            secAfternoon = input.readInt32();
            break;
          }
          case 48: {
            secNight = input.readInt32();
            break;
          }
        }
      }
    }

    public static GlobalRemind parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalRemind(), data);
    }

    public static GlobalRemind parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalRemind().mergeFrom(input);
    }
  }

  /**
   * Field 1 is an int32 and field 2 an int64. Zero is omitted for both.
   */
  public static final class GlobalShield extends
      ExtendableMessageNano<GlobalShield> {

    private static volatile GlobalShield[] _emptyArray;
    public static GlobalShield[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalShield[0];
          }
        }
      }
      return _emptyArray;
    }

    public int shieldRemainTime;

    public long updateTime;

    public GlobalShield() {
      clear();
    }

    public GlobalShield clear() {
      shieldRemainTime = 0;
      updateTime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (shieldRemainTime != 0) {
        output.writeInt32(1, shieldRemainTime);
      }
      if (updateTime != 0L) {
        // Written as int64 so values beyond the int range survive.
        output.writeInt64(2, updateTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (shieldRemainTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, shieldRemainTime);
      }
      if (updateTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, updateTime);
      }
      return size;
    }

    @Override
    public GlobalShield mergeFrom(
            CodedInputByteBufferNano input)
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
            shieldRemainTime = input.readInt32();
            break;
          }
          case 16: {
            updateTime = input.readInt64();
            break;
          }
        }
      }
    }

    public static GlobalShield parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalShield(), data);
    }

    public static GlobalShield parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalShield().mergeFrom(input);
    }
  }

  /**
   * Single length-delimited field 1. An empty array is not written.
   */
  public static final class GlobalStr extends
      ExtendableMessageNano<GlobalStr> {

    private static volatile GlobalStr[] _emptyArray;
    public static GlobalStr[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalStr[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] svalue;

    public GlobalStr() {
      clear();
    }

    public GlobalStr clear() {
      svalue = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(svalue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, svalue);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(svalue, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, svalue);
      }
      return size;
    }

    @Override
    public GlobalStr mergeFrom(
            CodedInputByteBufferNano input)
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
            svalue = input.readBytes();
            break;
          }
        }
      }
    }

    public static GlobalStr parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalStr(), data);
    }

    public static GlobalStr parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalStr().mergeFrom(input);
    }
  }

  /**
   * Single int32 field 1. Zero is not written.
   */
  public static final class GlobalInt extends
      ExtendableMessageNano<GlobalInt> {

    private static volatile GlobalInt[] _emptyArray;
    public static GlobalInt[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalInt[0];
          }
        }
      }
      return _emptyArray;
    }

    public int ivalue;

    public GlobalInt() {
      clear();
    }

    public GlobalInt clear() {
      ivalue = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (ivalue != 0) {
        output.writeInt32(1, ivalue);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (ivalue != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, ivalue);
      }
      return size;
    }

    @Override
    public GlobalInt mergeFrom(
            CodedInputByteBufferNano input)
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
            ivalue = input.readInt32();
            break;
          }
        }
      }
    }

    public static GlobalInt parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalInt(), data);
    }

    public static GlobalInt parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalInt().mergeFrom(input);
    }
  }

  /**
   * Single bool field 1. False is not written, so false and absent are indistinguishable.
   */
  public static final class GlobalBool extends
      ExtendableMessageNano<GlobalBool> {

    private static volatile GlobalBool[] _emptyArray;
    public static GlobalBool[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalBool[0];
          }
        }
      }
      return _emptyArray;
    }

    public boolean value;

    public GlobalBool() {
      clear();
    }

    public GlobalBool clear() {
      value = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (value != false) {
        output.writeBool(1, value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (value != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, value);
      }
      return size;
    }

    @Override
    public GlobalBool mergeFrom(
            CodedInputByteBufferNano input)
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
            value = input.readBool();
            break;
          }
        }
      }
    }

    public static GlobalBool parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalBool(), data);
    }

    public static GlobalBool parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalBool().mergeFrom(input);
    }
  }

  /**
   * Defaults are AUTO_PUSH for pushType and 600 for time. Neither is written when it equals its
   * default.
   */
  public static final class GlobalAutoPush extends
      ExtendableMessageNano<GlobalAutoPush> {

    private static volatile GlobalAutoPush[] _emptyArray;
    public static GlobalAutoPush[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalAutoPush[0];
          }
        }
      }
      return _emptyArray;
    }

    public int pushType;
    public static final int AUTO_PUSH = 0;
    public static final int PUSH_DIRECT = 1;
    public static final int STOP_PUSH = 2;

    public int time;

    public GlobalAutoPush() {
      clear();
    }

    public GlobalAutoPush clear() {
      pushType = AUTO_PUSH;
      // This value must stay equal to the 600 tested in writeTo and computeSerializedSize.
      // Otherwise a cleared message would serialize a field it should omit.
      time = 600;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (pushType != AUTO_PUSH) {
        output.writeInt32(1, pushType);
      }
      if (time != 600) {
        // Encoded as uint32. A Java int with the high bit set is written as a 5-byte varint and
        // read back as the same negative int.
        output.writeUInt32(2, time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (pushType != AUTO_PUSH) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, pushType);
      }
      if (time != 600) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, time);
      }
      return size;
    }

    @Override
    public GlobalAutoPush mergeFrom(
            CodedInputByteBufferNano input)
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
            // The position is saved before the varint so that an unrecognized value can be re-read
            // whole as an unknown field.
            int position = input.getPosition();
            int value = input.readInt32();
            switch (value) {
              case AUTO_PUSH:
              case PUSH_DIRECT:
              case STOP_PUSH:
                pushType = value;
                break;
              default: {
                // Unknown enum value is kept as an unknown field
                input.rewindToPosition(position);
                // pushType keeps its previous value. The stored field is emitted again by
                // super.writeTo, so values outside 0 to 2 still round-trip.
                storeUnknownField(input, tag);
                break;
              }
            }
            break;
          }
          case 16: {
            time = input.readUInt32();
            break;
          }
        }
      }
    }

    public static GlobalAutoPush parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalAutoPush(), data);
    }

    public static GlobalAutoPush parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalAutoPush().mergeFrom(input);
    }
  }

  /**
   * Repeated bytes field 1. Parsing appends to the existing array instead of replacing it.
   */
  public static final class GlobalEmotionList extends
      ExtendableMessageNano<GlobalEmotionList> {

    private static volatile GlobalEmotionList[] _emptyArray;
    public static GlobalEmotionList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalEmotionList[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[][] emotionid;

    public GlobalEmotionList() {
      clear();
    }

    public GlobalEmotionList clear() {
      emotionid = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (emotionid != null && emotionid.length > 0) {
        for (int i = 0; i < emotionid.length; i++) {
          byte[] element = emotionid[i];
          // Null entries are skipped here and in computeSerializedSize alike, so the two stay
          // consistent.
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (emotionid != null && emotionid.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < emotionid.length; i++) {
          byte[] element = emotionid[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
                .computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 10 fits in one varint byte, so each written element costs one tag byte plus its
        // length-prefixed data.
        size += 1 * dataCount;
      }
      return size;
    }

    @Override
    public GlobalEmotionList mergeFrom(
            CodedInputByteBufferNano input)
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
            // Counts this and the directly following tag-10 entries without consuming them. The
            // result is at least 1.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = emotionid == null ? 0 : emotionid.length;
            // Appends to what is already there. For example, 2 existing entries plus a run of 3
            // gives a new array of length 5, filled at indexes 2 to 4.
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              java.lang.System.arraycopy(emotionid, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              // Consumes the tag of the next element in the run. The count above guarantees it is
              // 10. The last element skips this because the outer loop reads the following tag.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readBytes();
            emotionid = newArray;
            break;
          }
        }
      }
    }

    public static GlobalEmotionList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalEmotionList(), data);
    }

    public static GlobalEmotionList parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalEmotionList().mergeFrom(input);
    }
  }

}
