/*
 * Defines protocol-buffer nano message types for push notifications, plus the integer codes they
 * carry, and each type can reset, size, write and parse itself in the protobuf wire format.
 * NotifyMessage is the envelope: it holds a command code and a 64-bit id as its own fields, and
 * the extension descriptors on the interface bind every other payload class except MobileChatMsg
 * to a field number of that envelope, so a reader parses a NotifyMessage and then asks it for the
 * typed payload. Every class follows the same cycle: the constructor calls clear, writeTo and
 * computeSerializedSize skip default-valued fields under identical conditions, and mergeFrom loops
 * over tags until input ends, keeping fields it does not know so they are written back out.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Groups the codes, extension descriptors and message classes under one name; because it is an
 * interface, every field is implicitly public static final and every nested class is implicitly
 * static, so nothing here is ever instantiated.
 */
public interface Gap {
  /**
   * Command codes; the six values share the same upper half and differ only in the low digits,
   * from 1 for CMD_PUSH_NOTIFY to 6 for CMD_PUSH_NOTIFY_MOB.
   */
  public static final int CMD_PUSH_ICONURL = 0x00010003;

  public static final int CMD_JUST_NOTIFY = 0x00010004;

  public static final int CMD_PUSH_MAIL = 0x00010005;

  public static final int CMD_PUSH_NOTIFY = 0x00010001;

  public static final int CMD_PUSH_NOTIFY_MOB = 0x00010006;

  public static final int CMD_PUSH_STATUS = 0x00010002;

  /**
   * Reason codes, 0 through 8 with no gaps; KickLogout.mergeFrom accepts only these nine values
   * for reasonCode and reasonCode2 and silently drops any other value it reads.
   */
  public static final int REASON_ACCOUNT_FORBIDDEN = 0x00000003;

  public static final int REASON_DEVICE_DISABLED = 0x00000007;

  public static final int REASON_DEVICE_ERASE = 0x00000008;

  public static final int REASON_DEVICE_FORCE_OFFLINE = 0x00000006;

  public static final int REASON_LOGIN_SAME_PLATFORM = 0x00000001;

  public static final int REASON_MODIFY_PASSWORD = 0x00000002;

  public static final int REASON_PWD_EXPIRED = 0x00000005;

  public static final int REASON_SESSION_EXPIRED = 0x00000004;

  public static final int REASON_UNKNOWN = 0x00000000;

  /**
   * Status codes in two bands: PC values 1 to 3 sit between STATUSTYPE_PC_BEGIN (0) and
   * STATUSTYPE_PC_END (100), and mobile values 101 and 102 sit between PC_END and
   * STATUSTYPE_MOBILE_END (200).
   */
  public static final int STATUSTYPE_MOBILE_END = 0x000000c8;

  public static final int STATUSTYPE_MOBILE_OFFLINE = 0x00000066;

  public static final int STATUSTYPE_MOBILE_ONLINE = 0x00000065;

  public static final int STATUSTYPE_PC_AWAY = 0x00000003;

  public static final int STATUSTYPE_PC_BEGIN = 0x00000000;

  public static final int STATUSTYPE_PC_END = 0x00000064;

  public static final int STATUSTYPE_PC_OFFLINE = 0x00000002;

  public static final int STATUSTYPE_PC_ONLINE = 0x00000001;

  /**
   * The long argument is the full wire tag, not the bare field number: 8010 = 1001 * 8 + 2, so the
   * payload lives in field 1001 of NotifyMessage with the length-delimited wire type. The
   * descriptors below raise the tag by 8 each, one field number at a time, up to 8106 (field
   * 1013).
   */
  public static final Extension<NotifyMessage, MTopSessionNotify> cMDTOPSESSION = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MTopSessionNotify.class, 8010L);

  public static final Extension<NotifyMessage, MDownSessionNotify> cMDDOWNSESSION = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MDownSessionNotify.class, 8018L);

  public static final Extension<NotifyMessage, MShieldSessionNotify> cMDSHIELDSESSION = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MShieldSessionNotify.class, 8026L);

  public static final Extension<NotifyMessage, MUnshieldSessionNotify> cMDUNSHIELDSESSION = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MUnshieldSessionNotify.class, 8034L);

  public static final Extension<NotifyMessage, MMergeNotify> cMDMERGENOTIFY = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MMergeNotify.class, 8042L);

  public static final Extension<NotifyMessage, MReadMsgNotify> cMDREADMSGNOTIFY = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MReadMsgNotify.class, 8050L);

  public static final Extension<NotifyMessage, MPcLogoutToMobile> cMDPCLOGOUTTOMOBILE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MPcLogoutToMobile.class, 8058L);

  public static final Extension<NotifyMessage, MMobileTPc> cMDMOBILETPC = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MMobileTPc.class, 8066L);

  public static final Extension<NotifyMessage, MPcLoginToMobile> cMDPCLOGINTOMOBILE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MPcLoginToMobile.class, 8074L);

  public static final Extension<NotifyMessage, MPcLoginSuccessToMobile> cMDPCLOGINSUCCESSTOMOBILE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MPcLoginSuccessToMobile.class, 8082L);

  public static final Extension<NotifyMessage, MPcReturnQrcodeLogin> cMDPCRETURNQRCODELOGIN = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MPcReturnQrcodeLogin.class, 8090L);

  public static final Extension<NotifyMessage, MMsgUpdateNotify> cMDMSGUPDATE = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MMsgUpdateNotify.class, 8098L);

  public static final Extension<NotifyMessage, MPSTNMutilNotify> cMDPSTNMULTI = Extension.createMessageTyped(Extension.TYPE_MESSAGE, MPSTNMutilNotify.class, 8106L);

  /**
   * 8122 = 1015 * 8 + 2, so this payload is field 1015; the next three continue at fields 1016,
   * 1017 and 1018.
   */
  public static final Extension<NotifyMessage, PCChangeStatus> cMDPCCHANGESTATUS = Extension.createMessageTyped(Extension.TYPE_MESSAGE, PCChangeStatus.class, 8122L);

  public static final Extension<NotifyMessage, SetUnreadCount> cMDUNREADCOUNT = Extension.createMessageTyped(Extension.TYPE_MESSAGE, SetUnreadCount.class, 8130L);

  public static final Extension<NotifyMessage, CommonNotify> cMDCOMMONNOTIFY = Extension.createMessageTyped(Extension.TYPE_MESSAGE, CommonNotify.class, 8138L);

  public static final Extension<NotifyMessage, KickLogout> cMDKICKLOGOUT = Extension.createMessageTyped(Extension.TYPE_MESSAGE, KickLogout.class, 8146L);

  /**
   * Carries an unread-count increment as field 1 (uint32) and an alert payload as field 2 (bytes);
   * it reaches readers through the cMDCOMMONNOTIFY extension of NotifyMessage.
   */
  @SuppressWarnings("hiding")
public static final class CommonNotify extends ExtendableMessageNano<CommonNotify> {

    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it set
     * also sees the finished array object.
     */
    private static volatile CommonNotify[] _emptyArray;

    /**
     * Double-checked creation: the unlocked test skips synchronization once the array exists, and
     * the second test inside the lock stops two racing threads from each allocating one; every
     * class here locks the same library-wide InternalNano.LAZY_INIT_LOCK. Because the array holds
     * no elements, one instance can be returned to every caller.
     */
    public static CommonNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommonNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Wire type uint32 held in a Java int, so a value above 2147483647 on the wire reads back
     * negative; for example 4294967295 becomes -1, and writing -1 emits the same 5-byte varint
     * again.
     */
    public int addUnreadCount;

    /**
     * An empty array means absent: writeTo omits it, so a receiver cannot tell an empty alert from
     * a missing one.
     */
    public byte[] alert;

    /**
     * Delegates to clear so the default values are set in one place and a fresh instance equals a
     * cleared one.
     */
    public CommonNotify() {
      clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent. Nulling unknownFieldData discards
     * fields kept from earlier parsing, and cachedSize -1 marks the cached size as unknown so the
     * next size query recomputes it instead of returning a stale figure.
     */
    public CommonNotify clear() {
      addUnreadCount = 0;
      alert = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in field-number order, skipping any still at its default, then lets the
     * superclass append the unknown fields kept by mergeFrom; the skip conditions must stay
     * identical to computeSerializedSize, because buffers are sized from that result.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (addUnreadCount != 0) {
        output.writeUInt32(1, addUnreadCount);
      }
      if (!Arrays.equals(alert, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, alert);
      }
      super.writeTo(output);
    }

    /**
     * Sums exactly what writeTo emits, starting from the superclass total for kept unknown fields.
     * Example: addUnreadCount 5 adds 1 tag byte plus 1 varint byte = 2, and a 3-byte alert adds 1
     * tag + 1 length + 3 = 5, giving 7.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (addUnreadCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, addUnreadCount);
      }
      if (!Arrays.equals(alert, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, alert);
      }
      return size;
    }

    /**
     * Reads tags until end of input; a field seen twice keeps the later value, and a bytes field
     * is replaced rather than appended. Case labels may appear in any order in a Java switch, so
     * the default being listed before the numbered cases changes nothing.
     */
    @Override
    public CommonNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 is what readTag returns at the end of the input, which ends the message
          // normally.
          case 0:
            return this;
          // Unrecognized tags are skipped and stored for re-output; storeUnknownField returns
          // false only for an end-group tag, which ends this message so the enclosing reader can
          // continue.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 = field 1 << 3 | wire type 0 (varint).
          case 8: {
            addUnreadCount = input.readUInt32();
            break;
          }
          // Tag 18 = field 2 << 3 | wire type 2 (length-delimited).
          case 18: {
            alert = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array; the library helper also checks that parsing stopped at a true end
     * of input, so trailing junk or a stray end-group tag throws
     * InvalidProtocolBufferNanoException instead of returning a partial object.
     */
    public static CommonNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CommonNotify(), data);
    }

    /**
     * Reads from an open stream without the end-of-input check, so it may return early at an
     * end-group tag and leaves the stream positioned after the data it consumed.
     */
    public static CommonNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new CommonNotify().mergeFrom(input);
    }
  }

  /**
   * Logout payload: two free-form byte fields (1 and 3) and two reason codes (2 and 4), reached
   * through the cMDKICKLOGOUT extension of NotifyMessage.
   */
  @SuppressWarnings("hiding")
public static final class KickLogout extends ExtendableMessageNano<KickLogout> {

    private static volatile KickLogout[] _emptyArray;

    public static KickLogout[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new KickLogout[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; empty means absent on the wire.
     */
    public byte[] reason;

    /**
     * Field 2, int32; on read only the REASON_ codes are stored, but writeTo emits any non-zero
     * value the field holds.
     */
    public int reasonCode;

    public byte[] extraReason;

    /**
     * Field 4, filtered on read against the same REASON_ list as reasonCode.
     */
    public int reasonCode2;

    public KickLogout() {
      clear();
    }

    /**
     * Both byte fields return to the shared empty array and both codes to 0, which is also
     * REASON_UNKNOWN, so a cleared message writes no fields at all.
     */
    public KickLogout clear() {
      reason = WireFormatNano.EMPTY_BYTES;
      reasonCode = 0;
      extraReason = WireFormatNano.EMPTY_BYTES;
      reasonCode2 = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Uses writeInt32 for the codes, so a negative value would be sign-extended to a 10-byte
     * varint; every REASON_ code is a small non-negative number and fits in one byte after its
     * tag.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(reason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, reason);
      }
      if (reasonCode != 0) {
        output.writeInt32(2, reasonCode);
      }
      if (!Arrays.equals(extraReason, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, extraReason);
      }
      if (reasonCode2 != 0) {
        output.writeInt32(4, reasonCode2);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field; with reasonCode 2 and the rest at defaults the total is 2
     * bytes, tag 16 plus the varint 2.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(reason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, reason);
      }
      if (reasonCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, reasonCode);
      }
      if (!Arrays.equals(extraReason, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, extraReason);
      }
      if (reasonCode2 != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, reasonCode2);
      }
      return size;
    }

    @Override
    public KickLogout mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 = field 1, length-delimited.
          case 10: {
            reason = input.readBytes();
            break;
          }
          // Tag 16 = field 2, varint. The value is read in full, then kept only if it matches a
          // REASON_ code; anything else, such as 9, is neither stored nor kept as an unknown
          // field, so the field keeps its previous value (0 after clear) and the 9 is gone on
          // re-serialization.
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case REASON_UNKNOWN:
              case REASON_LOGIN_SAME_PLATFORM:
              case REASON_MODIFY_PASSWORD:
              case REASON_ACCOUNT_FORBIDDEN:
              case REASON_SESSION_EXPIRED:
              case REASON_PWD_EXPIRED:
              case REASON_DEVICE_FORCE_OFFLINE:
              case REASON_DEVICE_DISABLED:
              case REASON_DEVICE_ERASE:
                this.reasonCode = value;
                break;
            }
            break;
          }
          // Tag 26 = field 3, length-delimited.
          case 26: {
            extraReason = input.readBytes();
            break;
          }
          // Tag 32 = field 4, varint, with the same filter as field 2; an out-of-list value leaves
          // reasonCode2 unchanged.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case REASON_UNKNOWN:
              case REASON_LOGIN_SAME_PLATFORM:
              case REASON_MODIFY_PASSWORD:
              case REASON_ACCOUNT_FORBIDDEN:
              case REASON_SESSION_EXPIRED:
              case REASON_PWD_EXPIRED:
              case REASON_DEVICE_FORCE_OFFLINE:
              case REASON_DEVICE_DISABLED:
              case REASON_DEVICE_ERASE:
                this.reasonCode2 = value;
                break;
            }
            break;
          }
        }
      }
    }

    /**
     * Same checked whole-array parse as the other classes; the reason filter applies here too.
     */
    public static KickLogout parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new KickLogout(), data);
    }

    public static KickLogout parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new KickLogout().mergeFrom(input);
    }
  }

  /**
   * Single-field payload carrying an absolute unread count as field 1 (uint32), reached through
   * cMDUNREADCOUNT.
   */
  @SuppressWarnings("hiding")
public static final class SetUnreadCount extends ExtendableMessageNano<SetUnreadCount> {

    private static volatile SetUnreadCount[] _emptyArray;

    public static SetUnreadCount[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SetUnreadCount[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * A count of 0 is never written, which matches what a reader sees anyway, since a missing
     * field leaves it at the 0 set by clear.
     */
    public int unreadCount;

    public SetUnreadCount() {
      clear();
    }

    public SetUnreadCount clear() {
      unreadCount = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * With unreadCount 0 and no kept unknown fields nothing is written, and the encoded message is
     * zero bytes long.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (unreadCount != 0) {
        output.writeUInt32(1, unreadCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (unreadCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, unreadCount);
      }
      return size;
    }

    /**
     * If field 1 arrives more than once, each read overwrites the last, so the final occurrence
     * wins.
     */
    @Override
    public SetUnreadCount mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            unreadCount = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * An empty array parses to an instance with unreadCount 0 rather than throwing.
     */
    public static SetUnreadCount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SetUnreadCount(), data);
    }

    public static SetUnreadCount parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SetUnreadCount().mergeFrom(input);
    }
  }

  /**
   * Two uint32 fields, devid (1) and stat (2), reached through cMDPCCHANGESTATUS.
   */
  @SuppressWarnings("hiding")
public static final class PCChangeStatus extends ExtendableMessageNano<PCChangeStatus> {

    private static volatile PCChangeStatus[] _emptyArray;

    public static PCChangeStatus[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PCChangeStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public int devid;

    /**
     * Field 2; stored as read with no range check, so any 32-bit value is accepted.
     */
    public int stat;

    public PCChangeStatus() {
      clear();
    }

    public PCChangeStatus clear() {
      devid = 0;
      stat = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each field is independent: stat 1 with devid 0 writes only tag 16 and the value 1, two bytes
     * in all.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (devid != 0) {
        output.writeUInt32(1, devid);
      }
      if (stat != 0) {
        output.writeUInt32(2, stat);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (devid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, devid);
      }
      if (stat != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, stat);
      }
      return size;
    }

    /**
     * Fields may arrive in any order; tag 8 is field 1 and tag 16 is field 2, both varints.
     */
    @Override
    public PCChangeStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            devid = input.readUInt32();
            break;
          }
          case 16: {
            stat = input.readUInt32();
            break;
          }
        }
      }
    }

    public static PCChangeStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PCChangeStatus(), data);
    }

    public static PCChangeStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new PCChangeStatus().mergeFrom(input);
    }
  }

  /**
   * One opaque bytes field (1), reached through cMDPSTNMULTI; the class does not look inside
   * content.
   */
  @SuppressWarnings("hiding")
public static final class MPSTNMutilNotify extends ExtendableMessageNano<MPSTNMutilNotify> {

    private static volatile MPSTNMutilNotify[] _emptyArray;

    public static MPSTNMutilNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MPSTNMutilNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Holds whatever bytes the last field-1 occurrence carried; empty means absent.
     */
    public byte[] content;

    public MPSTNMutilNotify() {
      clear();
    }

    public MPSTNMutilNotify clear() {
      content = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, content);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, content);
      }
      return size;
    }

    /**
     * A second field-1 occurrence replaces content rather than concatenating, so only the last
     * chunk survives.
     */
    @Override
    public MPSTNMutilNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            content = input.readBytes();
            break;
          }
        }
      }
    }

    public static MPSTNMutilNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MPSTNMutilNotify(), data);
    }

    public static MPSTNMutilNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MPSTNMutilNotify().mergeFrom(input);
    }
  }

  /**
   * Declares no fields of its own; reached through cMDMSGUPDATE, so its presence inside
   * NotifyMessage is the signal, and anything it carries ends up in the unknown-field store.
   */
  @SuppressWarnings("hiding")
public static final class MMsgUpdateNotify extends ExtendableMessageNano<MMsgUpdateNotify> {

    private static volatile MMsgUpdateNotify[] _emptyArray;

    public static MMsgUpdateNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MMsgUpdateNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    public MMsgUpdateNotify() {
      clear();
    }

    /**
     * Only the unknown-field store and size cache exist to reset.
     */
    public MMsgUpdateNotify clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every non-zero tag goes to the default branch, so all incoming fields are kept as unknown
     * data. writeTo and computeSerializedSize are inherited, so re-serializing writes those kept
     * fields back out unchanged.
     */
    @Override
    public MMsgUpdateNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * A zero-length array yields an empty instance; bytes that parse at all are kept whole as
     * unknown fields.
     */
    public static MMsgUpdateNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MMsgUpdateNotify(), data);
    }

    public static MMsgUpdateNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MMsgUpdateNotify().mergeFrom(input);
    }
  }

  /**
   * Bytes fields msg (1) and pushmsg (2) plus a uint32 channel (3); unlike the other payload
   * classes, no extension in this interface names it, so it is not fetched from NotifyMessage
   * through a descriptor here.
   */
  @SuppressWarnings("hiding")
public static final class MobileChatMsg extends ExtendableMessageNano<MobileChatMsg> {

    private static volatile MobileChatMsg[] _emptyArray;

    public static MobileChatMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MobileChatMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] msg;

    public byte[] pushmsg;

    /**
     * Field 3; 0 is both the default and the value that stops it being written.
     */
    public int channel;

    public MobileChatMsg() {
      clear();
    }

    public MobileChatMsg clear() {
      msg = WireFormatNano.EMPTY_BYTES;
      pushmsg = WireFormatNano.EMPTY_BYTES;
      channel = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Emits the fields in field-number order; with msg empty, pushmsg of 4 bytes and channel 2 the
     * output is 6 bytes for field 2 plus 2 for field 3.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, msg);
      }
      if (!Arrays.equals(pushmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, pushmsg);
      }
      if (channel != 0) {
        output.writeUInt32(3, channel);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, msg);
      }
      if (!Arrays.equals(pushmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, pushmsg);
      }
      if (channel != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, channel);
      }
      return size;
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2 (both length-delimited); tag 24 is field 3 (varint).
     */
    @Override
    public MobileChatMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            msg = input.readBytes();
            break;
          }
          case 18: {
            pushmsg = input.readBytes();
            break;
          }
          case 24: {
            channel = input.readUInt32();
            break;
          }
        }
      }
    }

    public static MobileChatMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MobileChatMsg(), data);
    }

    public static MobileChatMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MobileChatMsg().mergeFrom(input);
    }
  }

  /**
   * Single uint32 devid (field 1), reached through cMDPCRETURNQRCODELOGIN; same layout as
   * MMobileTPc and MPcLogoutToMobile, so the bytes alone do not tell the three apart; the
   * extension field number does.
   */
  @SuppressWarnings("hiding")
public static final class MPcReturnQrcodeLogin extends ExtendableMessageNano<MPcReturnQrcodeLogin> {

    private static volatile MPcReturnQrcodeLogin[] _emptyArray;

    public static MPcReturnQrcodeLogin[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MPcReturnQrcodeLogin[0];
          }
        }
      }
      return _emptyArray;
    }

    public int devid;

    public MPcReturnQrcodeLogin() {
      clear();
    }

    public MPcReturnQrcodeLogin clear() {
      devid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (devid != 0) {
        output.writeUInt32(1, devid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (devid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, devid);
      }
      return size;
    }

    /**
     * A devid above 2147483647 on the wire is stored as a negative int and written back as the
     * same 5-byte varint.
     */
    @Override
    public MPcReturnQrcodeLogin mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            devid = input.readUInt32();
            break;
          }
        }
      }
    }

    public static MPcReturnQrcodeLogin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MPcReturnQrcodeLogin(), data);
    }

    public static MPcReturnQrcodeLogin parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MPcReturnQrcodeLogin().mergeFrom(input);
    }
  }

  /**
   * uint32 devid (1) and a bool pcAutoLogin (2), reached through cMDPCLOGINSUCCESSTOMOBILE.
   */
  @SuppressWarnings("hiding")
public static final class MPcLoginSuccessToMobile extends ExtendableMessageNano<MPcLoginSuccessToMobile> {

    private static volatile MPcLoginSuccessToMobile[] _emptyArray;

    public static MPcLoginSuccessToMobile[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MPcLoginSuccessToMobile[0];
          }
        }
      }
      return _emptyArray;
    }

    public int devid;

    /**
     * false is the default and is never written; only true appears on the wire.
     */
    public boolean pcAutoLogin;

    public MPcLoginSuccessToMobile() {
      clear();
    }

    public MPcLoginSuccessToMobile clear() {
      devid = 0;
      pcAutoLogin = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (devid != 0) {
        output.writeUInt32(1, devid);
      }
      if (pcAutoLogin) {
        output.writeBool(2, pcAutoLogin);
      }
      super.writeTo(output);
    }

    /**
     * A true pcAutoLogin adds 2 bytes, the tag 16 and the varint 1.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (devid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, devid);
      }
      if (pcAutoLogin) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, pcAutoLogin);
      }
      return size;
    }

    @Override
    public MPcLoginSuccessToMobile mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            devid = input.readUInt32();
            break;
          }
          // readBool treats any non-zero varint as true, so a sender writing 2 still yields true
          // here and 1 on re-serialization.
          case 16: {
            pcAutoLogin = input.readBool();
            break;
          }
        }
      }
    }

    public static MPcLoginSuccessToMobile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MPcLoginSuccessToMobile(), data);
    }

    public static MPcLoginSuccessToMobile parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MPcLoginSuccessToMobile().mergeFrom(input);
    }
  }

  /**
   * uint32 devid (1) and a bytes qrcodeKey (2), reached through cMDPCLOGINTOMOBILE.
   */
  @SuppressWarnings("hiding")
public static final class MPcLoginToMobile extends ExtendableMessageNano<MPcLoginToMobile> {

    private static volatile MPcLoginToMobile[] _emptyArray;

    public static MPcLoginToMobile[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MPcLoginToMobile[0];
          }
        }
      }
      return _emptyArray;
    }

    public int devid;

    /**
     * Empty means absent; the bytes are stored as received with no length check.
     */
    public byte[] qrcodeKey;

    public MPcLoginToMobile() {
      clear();
    }

    public MPcLoginToMobile clear() {
      devid = 0;
      qrcodeKey = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (devid != 0) {
        output.writeUInt32(1, devid);
      }
      if (!Arrays.equals(qrcodeKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, qrcodeKey);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (devid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, devid);
      }
      if (!Arrays.equals(qrcodeKey, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, qrcodeKey);
      }
      return size;
    }

    /**
     * Tag 8 is devid and tag 18 is qrcodeKey; a repeated qrcodeKey replaces the earlier one.
     */
    @Override
    public MPcLoginToMobile mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            devid = input.readUInt32();
            break;
          }
          case 18: {
            qrcodeKey = input.readBytes();
            break;
          }
        }
      }
    }

    public static MPcLoginToMobile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MPcLoginToMobile(), data);
    }

    public static MPcLoginToMobile parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MPcLoginToMobile().mergeFrom(input);
    }
  }

  /**
   * Single uint32 devid (field 1), reached through cMDMOBILETPC.
   */
  @SuppressWarnings("hiding")
public static final class MMobileTPc extends ExtendableMessageNano<MMobileTPc> {

    private static volatile MMobileTPc[] _emptyArray;

    public static MMobileTPc[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MMobileTPc[0];
          }
        }
      }
      return _emptyArray;
    }

    public int devid;

    public MMobileTPc() {
      clear();
    }

    public MMobileTPc clear() {
      devid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * With devid 0 only kept unknown fields, if any, are written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (devid != 0) {
        output.writeUInt32(1, devid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (devid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, devid);
      }
      return size;
    }

    @Override
    public MMobileTPc mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            devid = input.readUInt32();
            break;
          }
        }
      }
    }

    public static MMobileTPc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MMobileTPc(), data);
    }

    public static MMobileTPc parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MMobileTPc().mergeFrom(input);
    }
  }

  /**
   * Single uint32 devid (field 1), reached through cMDPCLOGOUTTOMOBILE.
   */
  @SuppressWarnings("hiding")
public static final class MPcLogoutToMobile extends ExtendableMessageNano<MPcLogoutToMobile> {

    private static volatile MPcLogoutToMobile[] _emptyArray;

    public static MPcLogoutToMobile[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MPcLogoutToMobile[0];
          }
        }
      }
      return _emptyArray;
    }

    public int devid;

    public MPcLogoutToMobile() {
      clear();
    }

    public MPcLogoutToMobile clear() {
      devid = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (devid != 0) {
        output.writeUInt32(1, devid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (devid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, devid);
      }
      return size;
    }

    /**
     * A repeated field 1 overwrites devid, so the last value wins.
     */
    @Override
    public MPcLogoutToMobile mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            devid = input.readUInt32();
            break;
          }
        }
      }
    }

    public static MPcLogoutToMobile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MPcLogoutToMobile(), data);
    }

    public static MPcLogoutToMobile parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MPcLogoutToMobile().mergeFrom(input);
    }
  }

  /**
   * Repeated uint32 message ids in field 1, reached through cMDREADMSGNOTIFY; it writes the
   * unpacked form and reads both the unpacked and the packed form.
   */
  @SuppressWarnings("hiding")
public static final class MReadMsgNotify extends ExtendableMessageNano<MReadMsgNotify> {

    private static volatile MReadMsgNotify[] _emptyArray;

    public static MReadMsgNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MReadMsgNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Grows by reallocation on each parsed run of ids, keeping earlier ids first; empty after
     * clear, never null then.
     */
    public int[] messageids;

    public MReadMsgNotify() {
      clear();
    }

    public MReadMsgNotify clear() {
      messageids = WireFormatNano.EMPTY_INT_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes one tag-8 entry per id (unpacked), so ids {5, 7} become the four bytes 8, 5, 8, 7; an
     * empty or null array writes nothing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (messageids != null && messageids.length > 0) {
        for (int i = 0; i < messageids.length; i++) {
          output.writeUInt32(1, messageids[i]);
        }
      }
      super.writeTo(output);
    }

    /**
     * Counts each id's varint length plus one tag byte per id, since tag 8 fits in a single byte
     * and writeTo repeats it for every element. Example: ids {1, 300} give data 1 + 2 = 3 plus 2
     * tags, so 5 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (messageids != null && messageids.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < messageids.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(messageids[i]);
        }
        size += dataSize;
        size += 1 * messageids.length;
      }
      return size;
    }

    @Override
    public MReadMsgNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Unpacked run: the first tag 8 is already consumed, so the library helper counts it
          // plus every directly following tag 8, then rewinds; arrayLength is therefore at least
          // 1, which keeps the last index valid.
          case 8: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            // The new array holds the old ids first, then the new run, so a merge appends rather
            // than replaces.
            int i = messageids == null ? 0 : messageids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(messageids, 0, newArray, 0, i);
            }
            // Every value except the last is followed by another tag 8, which the helper already
            // counted and which is read and thrown away here; the last value is read outside the
            // loop so the tag after it stays for the outer loop. Example: old length 2, run of 3
            // gives length 5; indexes 2 and 3 read a value and a tag, index 4 reads only a value.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt32();
              input.readTag();
            }
            newArray[i] = input.readUInt32();
            messageids = newArray;
            break;
          }
          // Tag 10 = field 1 in packed form: one length-prefixed block of back-to-back varints.
          case 10: {
            int length = input.readRawVarint32();
            // The limit confines reads to the block; the old limit is returned so popLimit can
            // restore it after the block.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // First pass only counts varints to size the array, then the stream rewinds to the
            // start of the block for the second pass that stores them. Example: block 01 02 03
            // counts 3; a zero-length block counts 0 and leaves the ids unchanged.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = messageids == null ? 0 : messageids.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(messageids, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt32();
            }
            messageids = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    /**
     * Parses both encodings from one array; unpacked and packed runs in the same input are
     * appended in the order they appear.
     */
    public static MReadMsgNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MReadMsgNotify(), data);
    }

    public static MReadMsgNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MReadMsgNotify().mergeFrom(input);
    }
  }

  /**
   * Six fields: uint32 msgid (1) and messagetype (2), uint64 seq (3), sender (4) and roomid (5),
   * and bytes pushmsg (6); reached through cMDMERGENOTIFY.
   */
  @SuppressWarnings("hiding")
public static final class MMergeNotify extends ExtendableMessageNano<MMergeNotify> {

    private static volatile MMergeNotify[] _emptyArray;

    public static MMergeNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MMergeNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    public int msgid;

    public int messagetype;

    /**
     * uint64 held in a Java long; a wire value of 2^63 or more reads back negative and is written
     * back as the same 10-byte varint.
     */
    public long seq;

    public long sender;

    public long roomid;

    public byte[] pushmsg;

    public MMergeNotify() {
      clear();
    }

    public MMergeNotify clear() {
      msgid = 0;
      messagetype = 0;
      seq = 0L;
      sender = 0L;
      roomid = 0L;
      pushmsg = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each zero or empty field is omitted on its own, so any subset of the six may appear; they
     * are emitted in field-number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (msgid != 0) {
        output.writeUInt32(1, msgid);
      }
      if (messagetype != 0) {
        output.writeUInt32(2, messagetype);
      }
      if (seq != 0L) {
        output.writeUInt64(3, seq);
      }
      if (sender != 0L) {
        output.writeUInt64(4, sender);
      }
      if (roomid != 0L) {
        output.writeUInt64(5, roomid);
      }
      if (!Arrays.equals(pushmsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, pushmsg);
      }
      super.writeTo(output);
    }

    /**
     * Example: seq 300 with all else at default gives 3 bytes, tag 24 plus a 2-byte varint,
     * because 300 is at least 128 but below 16384.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (msgid != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, msgid);
      }
      if (messagetype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, messagetype);
      }
      if (seq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, seq);
      }
      if (sender != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, sender);
      }
      if (roomid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, roomid);
      }
      if (!Arrays.equals(pushmsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, pushmsg);
      }
      return size;
    }

    /**
     * Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints; tag 50 is field 6, length-delimited.
     */
    @Override
    public MMergeNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            msgid = input.readUInt32();
            break;
          }
          case 16: {
            messagetype = input.readUInt32();
            break;
          }
          case 24: {
            seq = input.readUInt64();
            break;
          }
          case 32: {
            sender = input.readUInt64();
            break;
          }
          case 40: {
            roomid = input.readUInt64();
            break;
          }
          case 50: {
            pushmsg = input.readBytes();
            break;
          }
        }
      }
    }

    public static MMergeNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MMergeNotify(), data);
    }

    public static MMergeNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MMergeNotify().mergeFrom(input);
    }
  }

  /**
   * Same two-field layout as MShieldSessionNotify, MDownSessionNotify and MTopSessionNotify:
   * uint32 sessiontype (1) and uint64 id (2). Reached through cMDUNSHIELDSESSION; only the
   * extension field number tells these four apart.
   */
  @SuppressWarnings("hiding")
public static final class MUnshieldSessionNotify extends ExtendableMessageNano<MUnshieldSessionNotify> {

    private static volatile MUnshieldSessionNotify[] _emptyArray;

    public static MUnshieldSessionNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MUnshieldSessionNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    public int sessiontype;

    /**
     * A 64-bit id; 0 is the default and is never written.
     */
    public long id;

    public MUnshieldSessionNotify() {
      clear();
    }

    public MUnshieldSessionNotify clear() {
      sessiontype = 0;
      id = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (sessiontype != 0) {
        output.writeUInt32(1, sessiontype);
      }
      if (id != 0L) {
        output.writeUInt64(2, id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessiontype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, sessiontype);
      }
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, id);
      }
      return size;
    }

    /**
     * Tag 8 reads sessiontype and tag 16 reads id; either may be missing and then stays 0.
     */
    @Override
    public MUnshieldSessionNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            sessiontype = input.readUInt32();
            break;
          }
          case 16: {
            id = input.readUInt64();
            break;
          }
        }
      }
    }

    public static MUnshieldSessionNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MUnshieldSessionNotify(), data);
    }

    public static MUnshieldSessionNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MUnshieldSessionNotify().mergeFrom(input);
    }
  }

  /**
   * Reached through cMDSHIELDSESSION; same bytes as the other session notifications, so its
   * encoded form would parse equally into any of them.
   */
  @SuppressWarnings("hiding")
public static final class MShieldSessionNotify extends ExtendableMessageNano<MShieldSessionNotify> {

    private static volatile MShieldSessionNotify[] _emptyArray;

    public static MShieldSessionNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MShieldSessionNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    public int sessiontype;

    public long id;

    public MShieldSessionNotify() {
      clear();
    }

    public MShieldSessionNotify clear() {
      sessiontype = 0;
      id = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (sessiontype != 0) {
        output.writeUInt32(1, sessiontype);
      }
      if (id != 0L) {
        output.writeUInt64(2, id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessiontype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, sessiontype);
      }
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, id);
      }
      return size;
    }

    /**
     * A repeated tag keeps its last value; other tags are kept as unknown data and written back
     * after sessiontype and id.
     */
    @Override
    public MShieldSessionNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            sessiontype = input.readUInt32();
            break;
          }
          case 16: {
            id = input.readUInt64();
            break;
          }
        }
      }
    }

    public static MShieldSessionNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MShieldSessionNotify(), data);
    }

    public static MShieldSessionNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MShieldSessionNotify().mergeFrom(input);
    }
  }

  /**
   * Reached through cMDDOWNSESSION, with the shared sessiontype and id layout.
   */
  @SuppressWarnings("hiding")
public static final class MDownSessionNotify extends ExtendableMessageNano<MDownSessionNotify> {

    private static volatile MDownSessionNotify[] _emptyArray;

    public static MDownSessionNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MDownSessionNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    public int sessiontype;

    public long id;

    public MDownSessionNotify() {
      clear();
    }

    public MDownSessionNotify clear() {
      sessiontype = 0;
      id = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (sessiontype != 0) {
        output.writeUInt32(1, sessiontype);
      }
      if (id != 0L) {
        output.writeUInt64(2, id);
      }
      super.writeTo(output);
    }

    /**
     * Example: sessiontype 1 and id 1 give 4 bytes, 2 per field.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessiontype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, sessiontype);
      }
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, id);
      }
      return size;
    }

    @Override
    public MDownSessionNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            sessiontype = input.readUInt32();
            break;
          }
          case 16: {
            id = input.readUInt64();
            break;
          }
        }
      }
    }

    public static MDownSessionNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MDownSessionNotify(), data);
    }

    public static MDownSessionNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MDownSessionNotify().mergeFrom(input);
    }
  }

  /**
   * Reached through cMDTOPSESSION, with the shared sessiontype and id layout.
   */
  @SuppressWarnings("hiding")
public static final class MTopSessionNotify extends ExtendableMessageNano<MTopSessionNotify> {

    private static volatile MTopSessionNotify[] _emptyArray;

    public static MTopSessionNotify[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MTopSessionNotify[0];
          }
        }
      }
      return _emptyArray;
    }

    public int sessiontype;

    public long id;

    public MTopSessionNotify() {
      clear();
    }

    public MTopSessionNotify clear() {
      sessiontype = 0;
      id = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes sessiontype, then id, then any kept unknown fields, matching the order
     * computeSerializedSize counts them.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (sessiontype != 0) {
        output.writeUInt32(1, sessiontype);
      }
      if (id != 0L) {
        output.writeUInt64(2, id);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessiontype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, sessiontype);
      }
      if (id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, id);
      }
      return size;
    }

    @Override
    public MTopSessionNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            sessiontype = input.readUInt32();
            break;
          }
          case 16: {
            id = input.readUInt64();
            break;
          }
        }
      }
    }

    public static MTopSessionNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MTopSessionNotify(), data);
    }

    public static MTopSessionNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new MTopSessionNotify().mergeFrom(input);
    }
  }

  /**
   * Envelope holding uint32 cmd (1) and uint64 vid (2) directly; every extension declared on the
   * interface names this class as its container, and getExtension turns the stored bytes of that
   * field number into the typed payload.
   */
  @SuppressWarnings("hiding")
public static final class NotifyMessage extends ExtendableMessageNano<NotifyMessage> {

    private static volatile NotifyMessage[] _emptyArray;

    public static NotifyMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NotifyMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * The command field; it is written through writeUInt32 with no check against the CMD_ codes.
     */
    public int cmd;

    public long vid;

    public NotifyMessage() {
      clear();
    }

    /**
     * Nulling unknownFieldData also discards any extension payloads, since the extendable base
     * keeps them in that same store.
     */
    public NotifyMessage clear() {
      cmd = 0;
      vid = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes cmd and vid, then the superclass writes every kept field, which includes any
     * extension payloads set or parsed.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (cmd != 0) {
        output.writeUInt32(1, cmd);
      }
      if (vid != 0L) {
        output.writeUInt64(2, vid);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (cmd != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, cmd);
      }
      if (vid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, vid);
      }
      return size;
    }

    /**
     * Only fields 1 and 2 are decoded here; payload fields such as 1001 fall to the default branch
     * and are stored so getExtension can decode them later by field number.
     */
    @Override
    public NotifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            cmd = input.readUInt32();
            break;
          }
          case 16: {
            vid = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Typical entry point: parse the envelope, then call getExtension with the descriptor for the
     * payload expected.
     */
    public static NotifyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new NotifyMessage(), data);
    }

    public static NotifyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new NotifyMessage().mergeFrom(input);
    }
  }
}
