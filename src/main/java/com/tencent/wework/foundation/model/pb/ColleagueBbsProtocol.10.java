package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface ColleagueBbsProtocol
{
  /**
   * Nano protobuf message for one user. Fields left at their default value are never put on the
   * wire.
   */
  public static final class BBSUserInfo extends ExtendableMessageNano<BBSUserInfo>
  {
    private static volatile BBSUserInfo[] _emptyArray;
    public String imageUrl;
    public boolean isAnonymous;
    public String name;
    public long userId;

    /**
     * Double-checked lazy init. The volatile field makes the one shared zero-length array visible
     * to other threads once it is assigned.
     */
    public static BBSUserInfo[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new BBSUserInfo[0];
        }
      }
      return _emptyArray;
    }

    public BBSUserInfo()
    {
      clear();
    }

    /**
     * Resets every field to its default. A cachedSize of -1 marks the cached serialized size as
     * not yet computed.
     */
    public BBSUserInfo clear()
    {
      this.userId = 0L;
      this.name = "";
      this.imageUrl = "";
      this.isAnonymous = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Must test the same conditions as writeTo. Otherwise the length declared for an enclosing
     * message disagrees with the bytes actually written.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.userId != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
      if (!this.name.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      if (!this.imageUrl.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.imageUrl);
      if (this.isAnonymous)
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isAnonymous);
      return size;
    }

    public BBSUserInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        // When storeUnknownField returns false, control falls through into case 0 and parsing
        // stops. Unknown tags that are kept get written out again by super.writeTo.
        default:
          if (super.storeUnknownField(input, tag))
            continue;
        case 0:
          return this;
        // A tag is the field number shifted left 3 bits plus the wire type. Field 1 as a varint
        // gives 8, and field 2 as length-delimited gives 18.
        case 8:
          this.userId = input.readUInt64();
          break;
        case 18:
          this.name = input.readString();
          break;
        case 26:
          this.imageUrl = input.readString();
          break;
        case 32:
          this.isAnonymous = input.readBool();
          break;
        }
      }
    }

    /**
     * Zero, false and empty strings are skipped, so a reader cannot tell them from an absent
     * field.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.userId != 0L)
        output.writeUInt64(1, this.userId);
      if (!this.name.equals(""))
        output.writeString(2, this.name);
      if (!this.imageUrl.equals(""))
        output.writeString(3, this.imageUrl);
      if (this.isAnonymous)
        output.writeBool(4, this.isAnonymous);
      // Unknown fields are written after all known ones.
      super.writeTo(output);
    }

    public static BBSUserInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new BBSUserInfo(), data);
    }

    public static BBSUserInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new BBSUserInfo().mergeFrom(input);
    }
  }

  /**
   * Nano protobuf message for one post's metadata. Fields left at their default value are never
   * put on the wire.
   */
  public static final class PostMetaInfo extends ExtendableMessageNano<PostMetaInfo>
  {
    private static volatile PostMetaInfo[] _emptyArray;
    /**
     * The uint32 fields are held in a Java int, so values above 2^31-1 show up as negative
     * numbers.
     */
    public int commentCount;
    public int createTime;
    public int flag;
    public ColleagueBbsProtocol.BBSPostId id;
    public boolean isDeleted;
    public long mainSeq;
    public int readCount;
    public int toptype;
    public int totalCommentCount;
    public long updateSeq;
    public int updateTime;

    public static PostMetaInfo[] emptyArray()
    {
      if (_emptyArray == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new PostMetaInfo[0];
        }
      }
      return _emptyArray;
    }

    public PostMetaInfo()
    {
      clear();
    }

    public PostMetaInfo clear()
    {
      this.id = null;
      this.updateTime = 0;
      this.updateSeq = 0L;
      this.readCount = 0;
      this.commentCount = 0;
      this.mainSeq = 0L;
      this.toptype = 0;
      this.isDeleted = false;
      this.flag = 0;
      this.createTime = 0;
      this.totalCommentCount = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.id != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
      if (this.updateTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.updateTime);
      if (this.updateSeq != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.updateSeq);
      if (this.readCount != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.readCount);
      if (this.commentCount != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.commentCount);
      if (this.mainSeq != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(6, this.mainSeq);
      // toptype is int32, so a negative value is sign-extended and costs 10 bytes plus the tag.
      if (this.toptype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.toptype);
      if (this.isDeleted)
        size += CodedOutputByteBufferNano.computeBoolSize(8, this.isDeleted);
      // Field numbers 508 to 510 need a 2-byte tag, against 1 byte for fields 1 to 8.
      if (this.flag != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(508, this.flag);
      if (this.createTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(509, this.createTime);
      if (this.totalCommentCount != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(510, this.totalCommentCount);
      return size;
    }

    public PostMetaInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (super.storeUnknownField(input, tag))
            continue;
        case 0:
          return this;
        // An id that already exists is reused. Repeated occurrences of field 1 therefore merge
        // into one message instead of replacing it.
        case 10:
          if (this.id == null)
            this.id = new ColleagueBbsProtocol.BBSPostId();
          input.readMessage(this.id);
          break;
        case 16:
          this.updateTime = input.readUInt32();
          break;
        case 24:
          this.updateSeq = input.readUInt64();
          break;
        case 32:
          this.readCount = input.readUInt32();
          break;
        case 40:
          this.commentCount = input.readUInt32();
          break;
        case 48:
          this.mainSeq = input.readUInt64();
          break;
        case 56:
          this.toptype = input.readInt32();
          break;
        case 64:
          this.isDeleted = input.readBool();
          break;
        // 508 << 3 | 0 gives 4064. Likewise 4072 and 4080 are fields 509 and 510 as varints.
        case 4064:
          this.flag = input.readUInt32();
          break;
        case 4072:
          this.createTime = input.readUInt32();
          break;
        case 4080:
          this.totalCommentCount = input.readUInt32();
          break;
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.id != null)
        output.writeMessage(1, this.id);
      if (this.updateTime != 0)
        output.writeUInt32(2, this.updateTime);
      if (this.updateSeq != 0L)
        output.writeUInt64(3, this.updateSeq);
      if (this.readCount != 0)
        output.writeUInt32(4, this.readCount);
      if (this.commentCount != 0)
        output.writeUInt32(5, this.commentCount);
      if (this.mainSeq != 0L)
        output.writeUInt64(6, this.mainSeq);
      if (this.toptype != 0)
        output.writeInt32(7, this.toptype);
      if (this.isDeleted)
        output.writeBool(8, this.isDeleted);
      if (this.flag != 0)
        output.writeUInt32(508, this.flag);
      if (this.createTime != 0)
        output.writeUInt32(509, this.createTime);
      if (this.totalCommentCount != 0)
        output.writeUInt32(510, this.totalCommentCount);
      super.writeTo(output);
    }

    public static PostMetaInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PostMetaInfo(), data);
    }

    public static PostMetaInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PostMetaInfo().mergeFrom(input);
    }
  }
}
