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

public interface ColleagueBbsProtocol {

  final class PostCompleteInfo extends ExtendableMessageNano<PostCompleteInfo> {

    /**
     * One shared zero-length array, created lazily. volatile plus the second null check under the
     * lock make sure only one instance is ever published to other threads.
     */
    private static volatile PostCompleteInfo[] _emptyArray;
    public static PostCompleteInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PostCompleteInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field id
    public BBSPostId id;
    // field updateTime
    public int updateTime;
    // field updateSeq
    public long updateSeq;
    // field readCount
    public int readCount;
    // field commentCount
    public int commentCount;
    // field content
    public byte[] content;
    // field pictureList
    public BBSPictureInfo[] pictureList;
    // field userInfo
    public BBSUserInfo userInfo;
    // field isPostCreater
    public boolean isPostCreater;
    // field hasFollowed
    public boolean hasFollowed;
    // field flag
    public int flag;
    // field createTime
    public int createTime;
    // field mainSeq
    public long mainSeq;
    // field delList
    public long[] delList;
    // field extraInfo
    public byte[] extraInfo;
    // field toptype
    public int toptype;
    // field isDeleted
    public boolean isDeleted;
    // field tagIds
    public long[] tagIds;
    // field totalCommentCount
    public int totalCommentCount;

    public PostCompleteInfo() {
      clear();
    }

    public PostCompleteInfo clear() {
      id = null;
      updateTime = 0;
      updateSeq = 0L;
      readCount = 0;
      commentCount = 0;
      // Default instances of bytes and arrays let writeTo and computeSerializedSize compare
      // without first checking for null.
      content = WireFormatNano.EMPTY_BYTES;
      pictureList = BBSPictureInfo.emptyArray();
      userInfo = null;
      isPostCreater = false;
      hasFollowed = false;
      flag = 0;
      createTime = 0;
      mainSeq = 0L;
      delList = WireFormatNano.EMPTY_LONG_ARRAY;
      extraInfo = WireFormatNano.EMPTY_BYTES;
      toptype = 0;
      isDeleted = false;
      tagIds = WireFormatNano.EMPTY_LONG_ARRAY;
      totalCommentCount = 0;
      // cachedSize of -1 marks the size as not yet computed. Dropping unknownFieldData means a
      // cleared message writes nothing carried over from earlier parsing.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Zero, false, empty and null values are skipped, so a reader sees them as defaults, the same
     * values clear() sets. computeSerializedSize must skip the same ones.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.id != null) {
        output.writeMessage(1, this.id);
      }
      if (updateTime != 0) {
        output.writeUInt32(2, updateTime);
      }
      if (updateSeq != 0L) {
        output.writeUInt64(3, updateSeq);
      }
      if (readCount != 0) {
        output.writeUInt32(4, readCount);
      }
      if (commentCount != 0) {
        output.writeUInt32(5, commentCount);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.content);
      }
      // Null entries are skipped here and in computeSerializedSize, so the list read back can be
      // shorter than the one written.
      if (this.pictureList != null && this.pictureList.length > 0) {
        for (int i = 0; i < this.pictureList.length; i++) {
          BBSPictureInfo element = this.pictureList[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (this.userInfo != null) {
        output.writeMessage(8, this.userInfo);
      }
      if (isPostCreater != false) {
        output.writeBool(9, isPostCreater);
      }
      if (hasFollowed != false) {
        output.writeBool(10, hasFollowed);
      }
      if (flag != 0) {
        output.writeUInt32(11, flag);
      }
      if (createTime != 0) {
        output.writeUInt32(12, createTime);
      }
      if (mainSeq != 0L) {
        output.writeUInt64(13, mainSeq);
      }
      if (this.delList != null && this.delList.length > 0) {
        for (int i = 0; i < this.delList.length; i++) {
          output.writeUInt64(14, this.delList[i]);
        }
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(15, this.extraInfo);
      }
      // toptype goes out as int32, unlike the uint32 fields, so by the protobuf varint rule a
      // negative value takes 10 bytes.
      if (toptype != 0) {
        output.writeInt32(16, toptype);
      }
      if (isDeleted != false) {
        output.writeBool(17, isDeleted);
      }
      if (this.tagIds != null && this.tagIds.length > 0) {
        for (int i = 0; i < this.tagIds.length; i++) {
          output.writeUInt64(517, this.tagIds[i]);
        }
      }
      if (totalCommentCount != 0) {
        output.writeUInt32(518, totalCommentCount);
      }
      // Unknown fields kept by mergeFrom are written after all known fields.
      super.writeTo(output);
    }

    /**
     * Every condition here must match writeTo exactly. The size is cached and used as the length
     * prefix when this message is nested, so any mismatch corrupts the enclosing stream.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      }
      if (updateTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, updateTime);
      }
      if (updateSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, updateSeq);
      }
      if (readCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, readCount);
      }
      if (commentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, commentCount);
      }
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.content);
      }
      if (this.pictureList != null && this.pictureList.length > 0) {
        for (int i = 0; i < this.pictureList.length; i++) {
          BBSPictureInfo element = this.pictureList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if (this.userInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.userInfo);
      }
      if (isPostCreater != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, isPostCreater);
      }
      if (hasFollowed != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(10, hasFollowed);
      }
      if (flag != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, flag);
      }
      if (createTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(12, createTime);
      }
      if (mainSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(13, mainSeq);
      }
      if (this.delList != null && this.delList.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.delList.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.delList[i]);
        }
        size += dataSize;
        // Field 14 with varint wire type has tag 112, which is below 128 and so takes a single
        // byte per element. For delList = {5, 300} this gives data bytes 1 + 2 plus 2 tag bytes, 5
        // in total. This must match the unpacked form that writeTo emits.
        size += 1 * this.delList.length;
      }
      if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(15, this.extraInfo);
      }
      if (toptype != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(16, toptype);
      }
      if (isDeleted != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(17, isDeleted);
      }
      if (this.tagIds != null && this.tagIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.tagIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(this.tagIds[i]);
        }
        size += dataSize;
        // Field 517 has tag (517 << 3) | 0 = 4136, which is at least 128 and below 16384, so its
        // varint tag takes 2 bytes. For tagIds = {5} this gives 1 data byte plus 2 tag bytes, 3 in
        // total.
        size += 2 * this.tagIds.length;
      }
      if (totalCommentCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(518, totalCommentCount);
      }
      return size;
    }

    public PostCompleteInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the end of the input, or of the current pushed limit when this message is
          // nested.
          case 0:
            return this;
          // Case order inside a switch does not matter. Tags not listed below are kept as unknown
          // field data and written back by super.writeTo. A false return stops parsing at that
          // tag.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag values are (field number << 3) | wire type. 10 is field 1, length-delimited. 16 is
          // field 2, varint.
          case 10: {
            // An existing id is merged into, not replaced, so a repeated occurrence combines with
            // the earlier one.
            if (this.id == null) {
              this.id = new BBSPostId();
            }
            input.readMessage(this.id);
            break;
          }
          case 16: {
            this.updateTime = input.readUInt32();
            break;
          }
          case 24: {
            this.updateSeq = input.readUInt64();
            break;
          }
          case 32: {
            this.readCount = input.readUInt32();
            break;
          }
          case 40: {
            this.commentCount = input.readUInt32();
            break;
          }
          case 50: {
            this.content = input.readBytes();
            break;
          }
          case 58: {
            // The count covers this element plus any directly following ones with the same tag.
            // The input is rewound, so this element is read again below.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            // New elements are appended. A field that shows up in several runs, or in both packed
            // and unpacked form, accumulates instead of replacing what was read earlier.
            int i = this.pictureList == null ? 0 : this.pictureList.length;
            BBSPictureInfo[] newArray = new BBSPictureInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pictureList, 0, newArray, 0, i);
            }
            // A tag sits between consecutive elements, so each element except the last reads one
            // here. The loop's own readTag picks up the tag after the last. For example, 2
            // existing entries and a run of 3 give an array of 5: indices 2 and 3 are read here
            // and index 4 below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new BBSPictureInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new BBSPictureInfo();
            input.readMessage(newArray[i]);
            this.pictureList = newArray;
            break;
          }
          case 66: {
            if (this.userInfo == null) {
              this.userInfo = new BBSUserInfo();
            }
            input.readMessage(this.userInfo);
            break;
          }
          case 72: {
            this.isPostCreater = input.readBool();
            break;
          }
          case 80: {
            this.hasFollowed = input.readBool();
            break;
          }
          case 88: {
            this.flag = input.readUInt32();
            break;
          }
          case 96: {
            this.createTime = input.readUInt32();
            break;
          }
          case 104: {
            this.mainSeq = input.readUInt64();
            break;
          }
          case 112: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
            int i = this.delList == null ? 0 : this.delList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.delList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.delList = newArray;
            break;
          }
          case 114: {
            // packed encoding: count the values first, then read them
            int limit = input.pushLimit(input.readRawVarint32());
            int startPos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // The first pass only counts varints so the array can be sized once. Rewinding makes
            // the second pass read the same bytes again.
            input.rewindToPosition(startPos);
            int i = this.delList == null ? 0 : this.delList.length;
            long[] newArray = new long[arrayLength + i];
            if (i != 0) {
              System.arraycopy(this.delList, 0, newArray, 0, i);
            }
            // Unlike the unpacked case, packed values have no tags between them, so every slot,
            // the last one included, is read in this loop.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.delList = newArray;
            input.popLimit(limit);
            break;
          }
          case 122: {
            this.extraInfo = input.readBytes();
            break;
          }
          case 128: {
            this.toptype = input.readInt32();
            break;
          }
          case 136: {
            this.isDeleted = input.readBool();
            break;
          }
          // Tag 4136 is field 517 unpacked (517 << 3 = 4136). Tag 4138 is the same field packed,
          // with wire type 2. Both are accepted, though writeTo only emits the unpacked form.
          case 4136: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 4136);
            int i = this.tagIds == null ? 0 : this.tagIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.tagIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            newArray[i] = input.readUInt64();
            this.tagIds = newArray;
            break;
          }
          case 4138: {
            // packed encoding: count the values first, then read them
            int limit = input.pushLimit(input.readRawVarint32());
            int startPos = input.getPosition();
            int arrayLength = 0;
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.tagIds == null ? 0 : this.tagIds.length;
            long[] newArray = new long[arrayLength + i];
            if (i != 0) {
              System.arraycopy(this.tagIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            this.tagIds = newArray;
            input.popLimit(limit);
            break;
          }
          // Tag 4144 = 518 << 3, a varint.
          case 4144: {
            this.totalCommentCount = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Malformed bytes are reported as InvalidProtocolBufferNanoException rather than as a partly
     * filled object.
     */
    public static PostCompleteInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PostCompleteInfo(), data);
    }

    /**
     * Reads until tag 0, so the caller must bound the input to this message's bytes.
     */
    public static PostCompleteInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new PostCompleteInfo().mergeFrom(input);
    }
  }

  final class ConvAbstractInfo extends ExtendableMessageNano<ConvAbstractInfo> {

    private static volatile ConvAbstractInfo[] _emptyArray;
    public static ConvAbstractInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ConvAbstractInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field noticetype
    public int noticetype;
    // field userInfo
    public BBSUserInfo userInfo;
    // field hostUserInfo
    public BBSUserInfo hostUserInfo;
    // field content
    public String content;
    // field title
    public String title;

    public ConvAbstractInfo() {
      clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent, so a cleared message serializes to
     * only what super.writeTo adds.
     */
    public ConvAbstractInfo clear() {
      noticetype = 0;
      userInfo = null;
      hostUserInfo = null;
      content = "";
      title = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (noticetype != 0) {
        output.writeUInt32(1, noticetype);
      }
      if (this.userInfo != null) {
        output.writeMessage(2, this.userInfo);
      }
      if (this.hostUserInfo != null) {
        output.writeMessage(3, this.hostUserInfo);
      }
      // content and title must not be null. equals is called on them directly, and clear() sets
      // them to "" for this reason.
      if (!this.content.equals("")) {
        output.writeString(4, this.content);
      }
      if (!this.title.equals("")) {
        output.writeString(5, this.title);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (noticetype != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, noticetype);
      }
      if (this.userInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.userInfo);
      }
      if (this.hostUserInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.hostUserInfo);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.content);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
      }
      return size;
    }

    public ConvAbstractInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
            this.noticetype = input.readUInt32();
            break;
          }
          // Tag 18 is field 2, length-delimited. userInfo and hostUserInfo are merged into
          // existing instances when present.
          case 18: {
            if (this.userInfo == null) {
              this.userInfo = new BBSUserInfo();
            }
            input.readMessage(this.userInfo);
            break;
          }
          case 26: {
            if (this.hostUserInfo == null) {
              this.hostUserInfo = new BBSUserInfo();
            }
            input.readMessage(this.hostUserInfo);
            break;
          }
          case 34: {
            this.content = input.readString();
            break;
          }
          case 42: {
            this.title = input.readString();
            break;
          }
        }
      }
    }

    public static ConvAbstractInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConvAbstractInfo(), data);
    }

    public static ConvAbstractInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new ConvAbstractInfo().mergeFrom(input);
    }
  }

  final class BBSPostId extends ExtendableMessageNano<BBSPostId> {

    private static volatile BBSPostId[] _emptyArray;
    public static BBSPostId[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostId[0];
          }
        }
      }
      return _emptyArray;
    }

    // field corpId
    public long corpId;
    // field postId
    public long postId;
    // field localId
    public long localId;

    public BBSPostId() {
      clear();
    }

    public BBSPostId clear() {
      corpId = 0L;
      postId = 0L;
      localId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * All three ids are uint64 varints and are omitted when 0, so a zero id cannot be told apart
     * from one that was never set.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (corpId != 0L) {
        output.writeUInt64(1, corpId);
      }
      if (postId != 0L) {
        output.writeUInt64(2, postId);
      }
      if (localId != 0L) {
        output.writeUInt64(3, localId);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
      }
      if (postId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, postId);
      }
      if (localId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, localId);
      }
      return size;
    }

    public BBSPostId mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type.
          case 8: {
            this.corpId = input.readUInt64();
            break;
          }
          case 16: {
            this.postId = input.readUInt64();
            break;
          }
          case 24: {
            this.localId = input.readUInt64();
            break;
          }
        }
      }
    }

    public static BBSPostId parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostId(), data);
    }

    public static BBSPostId parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new BBSPostId().mergeFrom(input);
    }
  }

  final class BBSPictureInfo extends ExtendableMessageNano<BBSPictureInfo> {

    private static volatile BBSPictureInfo[] _emptyArray;
    public static BBSPictureInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPictureInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // field picUrl
    public String picUrl;
    // field width
    public int width;
    // field height
    public int height;

    public BBSPictureInfo() {
      clear();
    }

    public BBSPictureInfo clear() {
      picUrl = "";
      width = 0;
      height = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // picUrl must not be null, since equals is called on it directly. An empty URL is not
      // written.
      if (!this.picUrl.equals("")) {
        output.writeString(1, this.picUrl);
      }
      if (width != 0) {
        output.writeUInt32(2, width);
      }
      if (height != 0) {
        output.writeUInt32(3, height);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.picUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.picUrl);
      }
      if (width != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, width);
      }
      if (height != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, height);
      }
      return size;
    }

    public BBSPictureInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 is field 1 as a length-delimited string. Tags 16 and 24 are the varint fields
          // width and height.
          case 10: {
            this.picUrl = input.readString();
            break;
          }
          case 16: {
            this.width = input.readUInt32();
            break;
          }
          case 24: {
            this.height = input.readUInt32();
            break;
          }
        }
      }
    }

    public static BBSPictureInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPictureInfo(), data);
    }

    public static BBSPictureInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      return new BBSPictureInfo().mergeFrom(input);
    }
  }
}
