/*
 * Encodes and decodes the protocol-buffer messages used to create, change and list contact groups
 * and to assign people to them, with each nested class a hand-written nano message. A caller fills
 * a message's public fields and serializes it: the library asks computeSerializedSize for the
 * length, then writeTo emits each non-default field in field-number order. Parsing runs the other
 * way: parseFrom builds an empty instance and mergeFrom loops over tags until end of input,
 * appending to repeated fields and overwriting scalars. ContactGroupInfo is the shared record
 * inside three containers, and the only static state is each class's lazily built empty array.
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
 * Used as a namespace: the nested message classes are implicitly public and static, and the int
 * fields are implicitly public static final.
 */
public interface Contactgroup {
  /**
   * These are compile-time constants, so code that uses them gets the literal value inlined and
   * must be recompiled if one changes.
   */
  int CONTACT_GROUP_DEL = 1;
  int OpTypeCreate = 1;
  int OpTypeDelete = 3;
  int OpTypeModify = 2;
  int WWErrDataExpired = -17701;
  int WWErrDuplicateGroupName = -17702;

  /**
   * Request message with three fields on the wire: cmd as field 1 (uint32), a repeated
   * SimpleGroupInfo as field 2, and synckey as field 3 (uint64).
   */
  final class ModContactGroupInfoReq extends ExtendableMessageNano<ModContactGroupInfoReq> {
    /**
     * Declared volatile so the array built under the lock in emptyArray is fully visible to
     * threads that read it without the lock.
     */
    private static volatile ModContactGroupInfoReq[] _emptyArray;
    public int cmd;
    public SimpleGroupInfo[] simpleGroupInfos;
    public long synckey;

    /**
     * Double-checked lazy initialization: after the first call, every call returns the same
     * zero-length array without taking the library-wide lock.
     */
    public static ModContactGroupInfoReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ModContactGroupInfoReq[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Calling clear here means a new message never has a null list; its repeated field starts as
     * the shared empty array.
     */
    public ModContactGroupInfoReq() {
      clear();
    }

    /**
     * Resets every field to its protobuf default and returns this, so the same instance can be
     * reused for another parse.
     */
    public ModContactGroupInfoReq clear() {
      cmd = 0;
      simpleGroupInfos = SimpleGroupInfo.emptyArray();
      synckey = 0L;
      // Dropping unknownFieldData discards any unrecognised fields kept from an earlier parse, so
      // they are not written out again.
      unknownFieldData = null;
      // A cachedSize of -1 marks the size as not yet computed, so the next size query runs
      // computeSerializedSize again and does not reuse a stale value.
      cachedSize = -1;
      return this;
    }

    /**
     * Skips fields that hold their default value, so a cmd or synckey of 0 is never written, and a
     * reader cannot tell it apart from an unset field.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      if (cmd != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(1, cmd);
      }
      // Each non-null element is written as its own length-delimited field-2 record in array
      // order, and null slots are skipped. An array {a, null, b} therefore parses back as {a, b}.
      if ((simpleGroupInfos != null) && (simpleGroupInfos.length > 0)) {
        SimpleGroupInfo[] arrayOfSimpleGroupInfo = simpleGroupInfos;
        int i = arrayOfSimpleGroupInfo.length;
        for (int j = 0; j < i; j++) {
          SimpleGroupInfo localSimpleGroupInfo = arrayOfSimpleGroupInfo[j];
          if (localSimpleGroupInfo != null) {
            paramCodedOutputByteBufferNano.writeMessage(2, localSimpleGroupInfo);
          }
        }
      }
      if (synckey != 0L) {
        paramCodedOutputByteBufferNano.writeUInt64(3, synckey);
      }
      // The base class then writes any unknown fields kept from parsing, so fields this class does
      // not declare survive a parse-and-write round trip.
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    /**
     * Must apply the same skip rules as writeTo. writeMessage uses this size as the length prefix
     * of a nested message, so any mismatch produces output that other readers cannot parse.
     */
    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if (cmd != 0) {
        i += CodedOutputByteBufferNano.computeUInt32Size(1, cmd);
      }
      if ((simpleGroupInfos != null) && (simpleGroupInfos.length > 0)) {
        SimpleGroupInfo[] arrayOfSimpleGroupInfo = simpleGroupInfos;
        int j = arrayOfSimpleGroupInfo.length;
        for (int k = 0; k < j; k++) {
          SimpleGroupInfo localSimpleGroupInfo = arrayOfSimpleGroupInfo[k];
          if (localSimpleGroupInfo != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(2, localSimpleGroupInfo);
          }
        }
      }
      if (synckey != 0L) {
        i += CodedOutputByteBufferNano.computeUInt64Size(3, synckey);
      }
      return i;
    }

    /**
     * Reads tags until readTag returns 0 at end of input. Scalars read later overwrite earlier
     * ones, and repeated elements are appended to whatever the array already holds.
     */
    @Override
    public ModContactGroupInfoReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint.
          case 8:
            cmd = paramCodedInputByteBufferNano.readUInt32();
            break;
          // Tag 18 is field 2 with wire type 2, length-delimited, which carries one embedded
          // SimpleGroupInfo.
          case 18: {
            // Counts how many consecutive field-2 records start here, this one included, and
            // leaves the read position where it was, so the array is grown once per run and not
            // once per element.
            int j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 18);
            int k = simpleGroupInfos == null ? 0 : simpleGroupInfos.length;
            SimpleGroupInfo[] arrayOfSimpleGroupInfo = new SimpleGroupInfo[j + k];
            if (k != 0) {
              System.arraycopy(simpleGroupInfos, 0, arrayOfSimpleGroupInfo, 0, k);
            }
            // Example: with 2 existing elements and a run of 3, the new array has length 5 and
            // slots 0–1 are copied. The loop fills slots 2 and 3, and each readTag consumes the
            // identical tag that begins the next record. Slot 4 is read after the loop with no
            // readTag, so the outer loop reads the tag that follows the run.
            for (; k < arrayOfSimpleGroupInfo.length - 1; k++) {
              arrayOfSimpleGroupInfo[k] = new SimpleGroupInfo();
              paramCodedInputByteBufferNano.readMessage(arrayOfSimpleGroupInfo[k]);
              paramCodedInputByteBufferNano.readTag();
            }
            arrayOfSimpleGroupInfo[k] = new SimpleGroupInfo();
            paramCodedInputByteBufferNano.readMessage(arrayOfSimpleGroupInfo[k]);
            simpleGroupInfos = arrayOfSimpleGroupInfo;
            break;
          }
          // Tag 24 is field 3 as a varint. A value at or above 2^63 is stored in the signed long
          // as a negative number.
          case 24:
            synckey = paramCodedInputByteBufferNano.readUInt64();
            break;
          // Unrecognised tags are copied into unknownFieldData. storeUnknownField returns false at
          // an end-group tag, which ends this message.
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    /**
     * Builds a fresh instance and parses the whole array into it. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static ModContactGroupInfoReq parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ModContactGroupInfoReq(), paramArrayOfByte);
    }

    /**
     * Reads from the stream's current position until end of input, so the stream must hold only
     * this message or be limited to it by the caller.
     */
    public static ModContactGroupInfoReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new ModContactGroupInfoReq().mergeFrom(paramCodedInputByteBufferNano);
    }

    /**
     * Lightweight group entry with the group id as field 1 (uint64) and the name as field 2. The
     * name is kept as raw bytes, and no text decoding happens here.
     */
    public static final class SimpleGroupInfo extends ExtendableMessageNano<SimpleGroupInfo> {
      private static volatile SimpleGroupInfo[] _emptyArray;
      public long contactGroupId;
      public byte[] contactGroupName;

      public static SimpleGroupInfo[] emptyArray() {
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SimpleGroupInfo[0];
            }
          }
        }
        return _emptyArray;
      }

      public SimpleGroupInfo() {
        clear();
      }

      public SimpleGroupInfo clear() {
        contactGroupId = 0L;
        // Defaults the name to the library's shared zero-length array instead of null, which the
        // Arrays.equals checks below compare against.
        contactGroupName = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano)
              throws IOException {
        if (contactGroupId != 0L) {
          paramCodedOutputByteBufferNano.writeUInt64(1, contactGroupId);
        }
        // Arrays.equals compares contents, so any zero-length name is left out, not only the
        // shared default instance.
        if (!Arrays.equals(contactGroupName, WireFormatNano.EMPTY_BYTES)) {
          paramCodedOutputByteBufferNano.writeBytes(2, contactGroupName);
        }
        super.writeTo(paramCodedOutputByteBufferNano);
      }

      /**
       * Mirrors the two conditions in writeTo exactly. The enclosing request's writeMessage
       * depends on this sum for the length prefix.
       */
      @Override
      protected int computeSerializedSize() {
        int i = super.computeSerializedSize();
        if (contactGroupId != 0L) {
          i += CodedOutputByteBufferNano.computeUInt64Size(1, contactGroupId);
        }
        if (!Arrays.equals(contactGroupName, WireFormatNano.EMPTY_BYTES)) {
          i += CodedOutputByteBufferNano.computeBytesSize(2, contactGroupName);
        }
        return i;
      }

      /**
       * When a field appears twice, the later value wins. The name array from readBytes replaces
       * the old one instead of being concatenated.
       */
      @Override
      public SimpleGroupInfo mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
        while (true) {
          int i = paramCodedInputByteBufferNano.readTag();
          switch (i) {
            case 0:
              return this;
            case 8:
              contactGroupId = paramCodedInputByteBufferNano.readUInt64();
              break;
            case 18:
              contactGroupName = paramCodedInputByteBufferNano.readBytes();
              break;
            default:
              if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
                return this;
              }
              break;
          }
        }
      }

      /**
       * Same behaviour as the outer class's parseFrom: a new instance, with malformed bytes
       * raising InvalidProtocolBufferNanoException.
       */
      public static SimpleGroupInfo parseFrom(byte[] paramArrayOfByte)
              throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SimpleGroupInfo(), paramArrayOfByte);
      }

      public static SimpleGroupInfo parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano)
              throws IOException {
        return new SimpleGroupInfo().mergeFrom(paramCodedInputByteBufferNano);
      }
    }
  }

  /**
   * Response message with one repeated field: full ContactGroupInfo records as field 1.
   */
  final class ModContactGroupInfoRsp extends ExtendableMessageNano<ModContactGroupInfoRsp> {
    private static volatile ModContactGroupInfoRsp[] _emptyArray;
    public ContactGroupInfo[] grpInfos;

    public static ModContactGroupInfoRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ModContactGroupInfoRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ModContactGroupInfoRsp() {
      clear();
    }

    /**
     * The shared empty array means grpInfos is never null after clear, though callers may still
     * set it to null, which writeTo and computeSerializedSize tolerate.
     */
    public ModContactGroupInfoRsp clear() {
      grpInfos = ContactGroupInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      // Each non-null record is written as its own field-1 message, and null entries are dropped.
      if ((grpInfos != null) && (grpInfos.length > 0)) {
        ContactGroupInfo[] arrayOfContactGroupInfo = grpInfos;
        int i = arrayOfContactGroupInfo.length;
        for (int j = 0; j < i; j++) {
          ContactGroupInfo localContactGroupInfo = arrayOfContactGroupInfo[j];
          if (localContactGroupInfo != null) {
            paramCodedOutputByteBufferNano.writeMessage(1, localContactGroupInfo);
          }
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if ((grpInfos != null) && (grpInfos.length > 0)) {
        ContactGroupInfo[] arrayOfContactGroupInfo = grpInfos;
        int j = arrayOfContactGroupInfo.length;
        for (int k = 0; k < j; k++) {
          ContactGroupInfo localContactGroupInfo = arrayOfContactGroupInfo[k];
          if (localContactGroupInfo != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, localContactGroupInfo);
          }
        }
      }
      return i;
    }

    /**
     * Like the request's parser, this accumulates: merging two encoded responses into one instance
     * yields the records of both, in order.
     */
    @Override
    public ModContactGroupInfoRsp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          // Tag 10 is field 1, length-delimited. The run is counted, the old records are copied,
          // and the new ones are appended, using the same scheme as the request's field 2.
          case 10: {
            int j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 10);
            int k = grpInfos == null ? 0 : grpInfos.length;
            ContactGroupInfo[] arrayOfContactGroupInfo = new ContactGroupInfo[j + k];
            if (k != 0) {
              System.arraycopy(grpInfos, 0, arrayOfContactGroupInfo, 0, k);
            }
            // Each record except the last is followed by a readTag that consumes the next
            // identical tag. The last record's following tag is left for the outer loop.
            for (; k < arrayOfContactGroupInfo.length - 1; k++) {
              arrayOfContactGroupInfo[k] = new ContactGroupInfo();
              paramCodedInputByteBufferNano.readMessage(arrayOfContactGroupInfo[k]);
              paramCodedInputByteBufferNano.readTag();
            }
            arrayOfContactGroupInfo[k] = new ContactGroupInfo();
            paramCodedInputByteBufferNano.readMessage(arrayOfContactGroupInfo[k]);
            grpInfos = arrayOfContactGroupInfo;
            break;
          }
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    public static ModContactGroupInfoRsp parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ModContactGroupInfoRsp(), paramArrayOfByte);
    }

    public static ModContactGroupInfoRsp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new ModContactGroupInfoRsp().mergeFrom(paramCodedInputByteBufferNano);
    }
  }

  /**
   * Request that assigns people to groups: a repeated SinglePersonGroups as field 1 and synckey as
   * field 2 (uint64).
   */
  final class ModContactGroupPersonReq extends ExtendableMessageNano<ModContactGroupPersonReq> {
    private static volatile ModContactGroupPersonReq[] _emptyArray;
    public SinglePersonGroups[] personGroups;
    public long synckey;

    public static ModContactGroupPersonReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ModContactGroupPersonReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public ModContactGroupPersonReq() {
      clear();
    }

    /**
     * Defaults are an empty list and a zero synckey, and writeTo omits both, so a freshly cleared
     * request encodes to zero bytes apart from unknown fields.
     */
    public ModContactGroupPersonReq clear() {
      personGroups = SinglePersonGroups.emptyArray();
      synckey = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      if ((personGroups != null) && (personGroups.length > 0)) {
        SinglePersonGroups[] arrayOfSinglePersonGroups = personGroups;
        int i = arrayOfSinglePersonGroups.length;
        for (int j = 0; j < i; j++) {
          SinglePersonGroups localSinglePersonGroups = arrayOfSinglePersonGroups[j];
          if (localSinglePersonGroups != null) {
            paramCodedOutputByteBufferNano.writeMessage(1, localSinglePersonGroups);
          }
        }
      }
      // synckey is written only when nonzero. Negative longs count as nonzero and are written as
      // 10-byte unsigned varints.
      if (synckey != 0L) {
        paramCodedOutputByteBufferNano.writeUInt64(2, synckey);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if ((personGroups != null) && (personGroups.length > 0)) {
        SinglePersonGroups[] arrayOfSinglePersonGroups = personGroups;
        int j = arrayOfSinglePersonGroups.length;
        for (int k = 0; k < j; k++) {
          SinglePersonGroups localSinglePersonGroups = arrayOfSinglePersonGroups[k];
          if (localSinglePersonGroups != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, localSinglePersonGroups);
          }
        }
      }
      if (synckey != 0L) {
        i += CodedOutputByteBufferNano.computeUInt64Size(2, synckey);
      }
      return i;
    }

    @Override
    public ModContactGroupPersonReq mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          // Field 1 is length-delimited (tag 10). The whole run of person entries is appended
          // after any entries already held.
          case 10: {
            int j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 10);
            int k = personGroups == null ? 0 : personGroups.length;
            SinglePersonGroups[] arrayOfSinglePersonGroups = new SinglePersonGroups[j + k];
            if (k != 0) {
              System.arraycopy(personGroups, 0, arrayOfSinglePersonGroups, 0, k);
            }
            for (; k < arrayOfSinglePersonGroups.length - 1; k++) {
              arrayOfSinglePersonGroups[k] = new SinglePersonGroups();
              paramCodedInputByteBufferNano.readMessage(arrayOfSinglePersonGroups[k]);
              paramCodedInputByteBufferNano.readTag();
            }
            arrayOfSinglePersonGroups[k] = new SinglePersonGroups();
            paramCodedInputByteBufferNano.readMessage(arrayOfSinglePersonGroups[k]);
            personGroups = arrayOfSinglePersonGroups;
            break;
          }
          // Tag 16 is field 2 as a varint, which is why this request's synckey is read here rather
          // than at 24.
          case 16:
            synckey = paramCodedInputByteBufferNano.readUInt64();
            break;
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    public static ModContactGroupPersonReq parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ModContactGroupPersonReq(), paramArrayOfByte);
    }

    public static ModContactGroupPersonReq parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new ModContactGroupPersonReq().mergeFrom(paramCodedInputByteBufferNano);
    }
  }

  /**
   * Response that declares no fields, so it inherits writeTo and computeSerializedSize from the
   * base class, and only unknown fields kept from a parse are ever written back.
   */
  final class ModContactGroupPersonRsp extends ExtendableMessageNano<ModContactGroupPersonRsp> {
    private static volatile ModContactGroupPersonRsp[] _emptyArray;

    public static ModContactGroupPersonRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ModContactGroupPersonRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public ModContactGroupPersonRsp() {
      clear();
    }

    /**
     * With no declared fields, clearing only drops stored unknown data and resets the cached size.
     */
    public ModContactGroupPersonRsp clear() {
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Every tag except 0 goes to storeUnknownField, so the payload is kept byte for byte and can
     * be re-emitted unchanged.
     */
    @Override
    public ModContactGroupPersonRsp mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    public static ModContactGroupPersonRsp parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ModContactGroupPersonRsp(), paramArrayOfByte);
    }

    public static ModContactGroupPersonRsp parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new ModContactGroupPersonRsp().mergeFrom(paramCodedInputByteBufferNano);
    }
  }

  /**
   * List wrapper with ContactGroupInfo as repeated field 1. This is the same wire shape as
   * ModContactGroupInfoRsp, so bytes written by one parse into the other.
   */
  final class ContactGroupInfoList extends ExtendableMessageNano<ContactGroupInfoList> {
    private static volatile ContactGroupInfoList[] _emptyArray;
    public ContactGroupInfo[] infoList;

    public static ContactGroupInfoList[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactGroupInfoList[0];
          }
        }
      }
      return _emptyArray;
    }

    public ContactGroupInfoList() {
      clear();
    }

    public ContactGroupInfoList clear() {
      infoList = ContactGroupInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      // Null entries are skipped here as in the other lists, so the encoded count can be lower
      // than infoList.length.
      if ((infoList != null) && (infoList.length > 0)) {
        ContactGroupInfo[] arrayOfContactGroupInfo = infoList;
        int i = arrayOfContactGroupInfo.length;
        for (int j = 0; j < i; j++) {
          ContactGroupInfo localContactGroupInfo = arrayOfContactGroupInfo[j];
          if (localContactGroupInfo != null) {
            paramCodedOutputByteBufferNano.writeMessage(1, localContactGroupInfo);
          }
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if ((infoList != null) && (infoList.length > 0)) {
        ContactGroupInfo[] arrayOfContactGroupInfo = infoList;
        int j = arrayOfContactGroupInfo.length;
        for (int k = 0; k < j; k++) {
          ContactGroupInfo localContactGroupInfo = arrayOfContactGroupInfo[k];
          if (localContactGroupInfo != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(1, localContactGroupInfo);
          }
        }
      }
      return i;
    }

    @Override
    public ContactGroupInfoList mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          // Same append-on-merge scheme as the other repeated message fields: size the run, copy
          // the old records, then read the new ones.
          case 10: {
            int j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 10);
            int k = infoList == null ? 0 : infoList.length;
            ContactGroupInfo[] arrayOfContactGroupInfo = new ContactGroupInfo[j + k];
            if (k != 0) {
              System.arraycopy(infoList, 0, arrayOfContactGroupInfo, 0, k);
            }
            for (; k < arrayOfContactGroupInfo.length - 1; k++) {
              arrayOfContactGroupInfo[k] = new ContactGroupInfo();
              paramCodedInputByteBufferNano.readMessage(arrayOfContactGroupInfo[k]);
              paramCodedInputByteBufferNano.readTag();
            }
            arrayOfContactGroupInfo[k] = new ContactGroupInfo();
            paramCodedInputByteBufferNano.readMessage(arrayOfContactGroupInfo[k]);
            infoList = arrayOfContactGroupInfo;
            break;
          }
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    public static ContactGroupInfoList parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactGroupInfoList(), paramArrayOfByte);
    }

    public static ContactGroupInfoList parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new ContactGroupInfoList().mergeFrom(paramCodedInputByteBufferNano);
    }
  }

  /**
   * Full group record: id as field 1 (uint64), name bytes as field 2, then status, creation time
   * and modification time as fields 3–5 (uint32).
   */
  final class ContactGroupInfo extends ExtendableMessageNano<ContactGroupInfo> {
    private static volatile ContactGroupInfo[] _emptyArray;
    public long contactGroupId;
    public byte[] contactGroupName;
    /**
     * The uint32 fields are held in signed ints, so a wire value of 2^31 or more reads back
     * negative. writeUInt32 re-encodes it to the same unsigned value.
     */
    public int contactGroupStatus;
    public int createTime;
    public int modifyTime;

    public static ContactGroupInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactGroupInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ContactGroupInfo() {
      clear();
    }

    public ContactGroupInfo clear() {
      contactGroupId = 0L;
      contactGroupName = WireFormatNano.EMPTY_BYTES;
      contactGroupStatus = 0;
      createTime = 0;
      modifyTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the five fields in field-number order and omits any that hold zero or an empty name.
     * A record with every field at its default encodes to nothing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      if (contactGroupId != 0L) {
        paramCodedOutputByteBufferNano.writeUInt64(1, contactGroupId);
      }
      if (!Arrays.equals(contactGroupName, WireFormatNano.EMPTY_BYTES)) {
        paramCodedOutputByteBufferNano.writeBytes(2, contactGroupName);
      }
      if (contactGroupStatus != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(3, contactGroupStatus);
      }
      if (createTime != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(4, createTime);
      }
      if (modifyTime != 0) {
        paramCodedOutputByteBufferNano.writeUInt32(5, modifyTime);
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    /**
     * Keeps the same five conditions as writeTo. This size is the length prefix whenever a
     * ContactGroupInfo is nested in a list or in SingleGroupPersons.
     */
    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if (contactGroupId != 0L) {
        i += CodedOutputByteBufferNano.computeUInt64Size(1, contactGroupId);
      }
      if (!Arrays.equals(contactGroupName, WireFormatNano.EMPTY_BYTES)) {
        i += CodedOutputByteBufferNano.computeBytesSize(2, contactGroupName);
      }
      if (contactGroupStatus != 0) {
        i += CodedOutputByteBufferNano.computeUInt32Size(3, contactGroupStatus);
      }
      if (createTime != 0) {
        i += CodedOutputByteBufferNano.computeUInt32Size(4, createTime);
      }
      if (modifyTime != 0) {
        i += CodedOutputByteBufferNano.computeUInt32Size(5, modifyTime);
      }
      return i;
    }

    /**
     * Tags 8, 18, 24, 32 and 40 are fields 1 to 5 by (field << 3) | wire type. Only field 2 is
     * length-delimited.
     */
    @Override
    public ContactGroupInfo mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          case 8:
            contactGroupId = paramCodedInputByteBufferNano.readUInt64();
            break;
          case 18:
            contactGroupName = paramCodedInputByteBufferNano.readBytes();
            break;
          case 24:
            contactGroupStatus = paramCodedInputByteBufferNano.readUInt32();
            break;
          case 32:
            createTime = paramCodedInputByteBufferNano.readUInt32();
            break;
          case 40:
            modifyTime = paramCodedInputByteBufferNano.readUInt32();
            break;
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    public static ContactGroupInfo parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactGroupInfo(), paramArrayOfByte);
    }

    public static ContactGroupInfo parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new ContactGroupInfo().mergeFrom(paramCodedInputByteBufferNano);
    }
  }

  /**
   * Membership of one group: the group record as optional field 1 and member ids as repeated
   * uint64 field 2.
   */
  final class SingleGroupPersons extends ExtendableMessageNano<SingleGroupPersons> {
    private static volatile SingleGroupPersons[] _emptyArray;
    public ContactGroupInfo groupInfo;
    public long[] vids;

    public static SingleGroupPersons[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SingleGroupPersons[0];
          }
        }
      }
      return _emptyArray;
    }

    public SingleGroupPersons() {
      clear();
    }

    public SingleGroupPersons clear() {
      // groupInfo defaults to null rather than an empty record, and writeTo leaves field 1 out
      // while it stays null.
      groupInfo = null;
      vids = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      if (groupInfo != null) {
        paramCodedOutputByteBufferNano.writeMessage(1, groupInfo);
      }
      // vids is written unpacked, with each id under its own tag 16. A zero id is still written
      // because repeated elements are not skipped.
      if ((vids != null) && (vids.length > 0)) {
        for (int i = 0; i < vids.length; i++) {
          paramCodedOutputByteBufferNano.writeUInt64(2, vids[i]);
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if (groupInfo != null) {
        i += CodedOutputByteBufferNano.computeMessageSize(1, groupInfo);
      }
      if ((vids != null) && (vids.length > 0)) {
        // Sums the varint size of each id without its tag, then adds one tag byte per id, since
        // tag 16 fits in a single byte.
        int j = 0;
        for (int k = 0; k < vids.length; k++) {
          j += CodedOutputByteBufferNano.computeUInt64SizeNoTag(vids[k]);
        }
        // Example: vids {1, 300} gives value sizes 1 + 2 = 3, plus 2 tag bytes, for 5 bytes in
        // total.
        i = i + j + 1 * vids.length;
      }
      return i;
    }

    @Override
    public SingleGroupPersons mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          case 10:
            // A second field-1 record merges into the existing group record instead of replacing
            // it, so fields absent from the later record keep their earlier values.
            if (groupInfo == null) {
              groupInfo = new ContactGroupInfo();
            }
            paramCodedInputByteBufferNano.readMessage(groupInfo);
            break;
          case 16: {
            // unpacked repeated values
            int j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 16);
            int k = vids == null ? 0 : vids.length;
            long[] arrayOfLong = new long[j + k];
            if (k != 0) {
              System.arraycopy(vids, 0, arrayOfLong, 0, k);
            }
            for (; k < arrayOfLong.length - 1; k++) {
              arrayOfLong[k] = paramCodedInputByteBufferNano.readUInt64();
              paramCodedInputByteBufferNano.readTag();
            }
            arrayOfLong[k] = paramCodedInputByteBufferNano.readUInt64();
            vids = arrayOfLong;
            break;
          }
          case 18: {
            // packed repeated values: count them first, then read them
            int limit = paramCodedInputByteBufferNano.pushLimit(paramCodedInputByteBufferNano.readRawVarint32());
            int position = paramCodedInputByteBufferNano.getPosition();
            int count = 0;
            // Counting pass over the packed bytes. For example, 3 bytes holding 1 (one byte) and
            // 300 (two bytes) give count 2.
            while (paramCodedInputByteBufferNano.getBytesUntilLimit() > 0) {
              paramCodedInputByteBufferNano.readUInt64();
              count++;
            }
            // Rewinds to the start of the packed bytes so the second pass reads the same values
            // into the new, correctly sized array.
            paramCodedInputByteBufferNano.rewindToPosition(position);
            int index = vids == null ? 0 : vids.length;
            long[] arrayOfLong = new long[count + index];
            if (index != 0) {
              System.arraycopy(vids, 0, arrayOfLong, 0, index);
            }
            // No readTag between values, because all packed values share the one tag already read.
            for (; index < arrayOfLong.length; index++) {
              arrayOfLong[index] = paramCodedInputByteBufferNano.readUInt64();
            }
            vids = arrayOfLong;
            // Restoring the outer limit lets the loop go on reading this message's remaining tags
            // past the packed block.
            paramCodedInputByteBufferNano.popLimit(limit);
            break;
          }
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    public static SingleGroupPersons parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SingleGroupPersons(), paramArrayOfByte);
    }

    public static SingleGroupPersons parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new SingleGroupPersons().mergeFrom(paramCodedInputByteBufferNano);
    }
  }

  /**
   * One person's group memberships: the person id as field 1 (uint64) and group ids as repeated
   * uint64 field 2.
   */
  final class SinglePersonGroups extends ExtendableMessageNano<SinglePersonGroups> {
    private static volatile SinglePersonGroups[] _emptyArray;
    public long[] contactGroupIds;
    public long vid;

    public static SinglePersonGroups[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SinglePersonGroups[0];
          }
        }
      }
      return _emptyArray;
    }

    public SinglePersonGroups() {
      clear();
    }

    public SinglePersonGroups clear() {
      vid = 0L;
      contactGroupIds = WireFormatNano.EMPTY_LONG_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano paramCodedOutputByteBufferNano) throws IOException {
      if (vid != 0L) {
        paramCodedOutputByteBufferNano.writeUInt64(1, vid);
      }
      // Group ids are written unpacked, one tag-16 record each, while mergeFrom also accepts the
      // packed tag-18 form.
      if ((contactGroupIds != null) && (contactGroupIds.length > 0)) {
        for (int i = 0; i < contactGroupIds.length; i++) {
          paramCodedOutputByteBufferNano.writeUInt64(2, contactGroupIds[i]);
        }
      }
      super.writeTo(paramCodedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
      int i = super.computeSerializedSize();
      if (vid != 0L) {
        i += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
      }
      // Same arithmetic as SingleGroupPersons: the value varint sizes plus one tag byte per id.
      // {5} gives 1 + 1 = 2 bytes.
      if ((contactGroupIds != null) && (contactGroupIds.length > 0)) {
        int j = 0;
        for (int k = 0; k < contactGroupIds.length; k++) {
          j += CodedOutputByteBufferNano.computeUInt64SizeNoTag(contactGroupIds[k]);
        }
        i = i + j + 1 * contactGroupIds.length;
      }
      return i;
    }

    @Override
    public SinglePersonGroups mergeFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      while (true) {
        int i = paramCodedInputByteBufferNano.readTag();
        switch (i) {
          case 0:
            return this;
          // Tag 8 reads the person id. A later occurrence overwrites an earlier one.
          case 8:
            vid = paramCodedInputByteBufferNano.readUInt64();
            break;
          // Appends the whole run of unpacked ids after any ids already held, using the same
          // count-copy-read scheme as above.
          case 16: {
            // unpacked repeated values
            int j = WireFormatNano.getRepeatedFieldArrayLength(paramCodedInputByteBufferNano, 16);
            int k = contactGroupIds == null ? 0 : contactGroupIds.length;
            long[] arrayOfLong = new long[j + k];
            if (k != 0) {
              System.arraycopy(contactGroupIds, 0, arrayOfLong, 0, k);
            }
            for (; k < arrayOfLong.length - 1; k++) {
              arrayOfLong[k] = paramCodedInputByteBufferNano.readUInt64();
              paramCodedInputByteBufferNano.readTag();
            }
            arrayOfLong[k] = paramCodedInputByteBufferNano.readUInt64();
            contactGroupIds = arrayOfLong;
            break;
          }
          // Packed ids are appended in two passes, a count and then a read, inside a pushed limit
          // that is popped afterwards so the enclosing tags parse normally.
          case 18: {
            // packed repeated values: count them first, then read them
            int limit = paramCodedInputByteBufferNano.pushLimit(paramCodedInputByteBufferNano.readRawVarint32());
            int position = paramCodedInputByteBufferNano.getPosition();
            int count = 0;
            while (paramCodedInputByteBufferNano.getBytesUntilLimit() > 0) {
              paramCodedInputByteBufferNano.readUInt64();
              count++;
            }
            paramCodedInputByteBufferNano.rewindToPosition(position);
            int index = contactGroupIds == null ? 0 : contactGroupIds.length;
            long[] arrayOfLong = new long[count + index];
            if (index != 0) {
              System.arraycopy(contactGroupIds, 0, arrayOfLong, 0, index);
            }
            for (; index < arrayOfLong.length; index++) {
              arrayOfLong[index] = paramCodedInputByteBufferNano.readUInt64();
            }
            contactGroupIds = arrayOfLong;
            paramCodedInputByteBufferNano.popLimit(limit);
            break;
          }
          default:
            if (!storeUnknownField(paramCodedInputByteBufferNano, i)) {
              return this;
            }
            break;
        }
      }
    }

    /**
     * Parses a standalone SinglePersonGroups. A truncated or malformed buffer raises
     * InvalidProtocolBufferNanoException.
     */
    public static SinglePersonGroups parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SinglePersonGroups(), paramArrayOfByte);
    }

    public static SinglePersonGroups parseFrom(CodedInputByteBufferNano paramCodedInputByteBufferNano) throws IOException {
      return new SinglePersonGroups().mergeFrom(paramCodedInputByteBufferNano);
    }
  }
}
