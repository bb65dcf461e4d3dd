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

  /**
   * Post id and corp id as optional unsigned 64-bit fields 1 and 2.
   */
  public static final class GetPostUrlInfo extends ExtendableMessageNano<GetPostUrlInfo> {

    /**
     * The volatile field and the second null check under the shared lock ensure only one empty
     * array is published and other threads see it fully built.
     */
    private static volatile GetPostUrlInfo[] _emptyArray;
    public static GetPostUrlInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostUrlInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Sent as unsigned 64-bit values. A Java long holds them as signed, so a value above
     * Long.MAX_VALUE reads back negative, though the != 0L checks still hold.
     */
    public long postId;
    public long corpId;

    /**
     * The constructor calls clear() so a new message starts in the same state as a reset one.
     */
    public GetPostUrlInfo() {
      clear();
    }

    public GetPostUrlInfo clear() {
      postId = 0L;
      corpId = 0L;
      unknownFieldData = null;
      // -1 marks the cached size as stale, so the size is recomputed after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero is the default and is not written, so a zero id and a missing id decode the same.
      if (postId != 0L) {
        output.writeUInt64(1, postId);
      }
      if (corpId != 0L) {
        output.writeUInt64(2, corpId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Every condition here must match writeTo exactly. The computed size is used as the length
      // prefix when this message is nested in another.
      int size = super.computeSerializedSize();
      if (postId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, postId);
      }
      if (corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, corpId);
      }
      return size;
    }

    @Override
    public GetPostUrlInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input has ended.
          case 0:
            return this;
          default: {
            // Unrecognised fields are kept in unknownFieldData and written back out by
            // super.writeTo. A false result, returned on an end-group tag, ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A tag is field number * 8 + wire type. 8 is field 1 as a varint and 16 is field 2 as a
          // varint.
          case 8: {
            postId = input.readUInt64();
            break;
          }
          case 16: {
            corpId = input.readUInt64();
            break;
          }
        }
      }
    }

    /**
     * Decodes into a new instance, so no earlier state is merged. Throws
     * InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static GetPostUrlInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostUrlInfo(), data);
    }

    public static GetPostUrlInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostUrlInfo().mergeFrom(input);
    }
  }

  /**
   * Share request with an optional nested info (field 1), a type limited to GET_URL or GET_INFO
   * (field 2, default GET_URL) and an opaque byte field code (field 3).
   */
  public static final class BBSPostShareReq extends ExtendableMessageNano<BBSPostShareReq> {

    public static final int GET_URL = 1;
    public static final int GET_INFO = 2;
    private static volatile BBSPostShareReq[] _emptyArray;
    public static BBSPostShareReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostShareReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public GetPostUrlInfo info;
    public int type;
    public byte[] code;

    public BBSPostShareReq() {
      clear();
    }

    /**
     * code is reset to the shared empty array, which writeTo treats as unset.
     */
    public BBSPostShareReq clear() {
      info = null;
      type = 1;
      code = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (info != null) {
        output.writeMessage(1, info);
      }
      // 1 is the default set by clear(), so it is left off the wire. A reader that finds no field
      // 2 falls back to 1 the same way.
      if (type != 1) {
        output.writeInt32(2, type);
      }
      // An empty array counts as unset and is not written. Contents are compared, not identity, so
      // any zero-length array is left out.
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, code);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, info);
      }
      if (type != 1) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, type);
      }
      if (!Arrays.equals(code, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, code);
      }
      return size;
    }

    @Override
    public BBSPostShareReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // 10 is field 1 length-delimited (1 * 8 + 2), 16 is field 2 varint, and 26 is field 3
          // length-delimited (3 * 8 + 2).
          case 10: {
            // An info that already exists is merged into, not replaced. Fields from an earlier
            // occurrence survive unless the new one sets them.
            if (info == null) {
              info = new GetPostUrlInfo();
            }
            input.readMessage(info);
            break;
          }
          case 16: {
            // Only 1 and 2 are accepted. Any other number is dropped without error, and type keeps
            // its previous value, which is 1 after clear().
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
                type = value;
                break;
            }
            break;
          }
          case 26: {
            code = input.readBytes();
            break;
          }
        }
      }
    }

    public static BBSPostShareReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostShareReq(), data);
    }

    public static BBSPostShareReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPostShareReq().mergeFrom(input);
    }
  }

  /**
   * Share response with two optional nested messages: card in field 1 and info in field 2. Either
   * may be null after parsing.
   */
  public static final class BBSPostShareRsp extends ExtendableMessageNano<BBSPostShareRsp> {

    private static volatile BBSPostShareRsp[] _emptyArray;
    public static BBSPostShareRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BBSPostShareRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public BBSPostShareInfo card;
    public GetPostUrlInfo info;

    public BBSPostShareRsp() {
      clear();
    }

    public BBSPostShareRsp clear() {
      card = null;
      info = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (card != null) {
        output.writeMessage(1, card);
      }
      if (info != null) {
        output.writeMessage(2, info);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (card != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, card);
      }
      if (info != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, info);
      }
      return size;
    }

    @Override
    public BBSPostShareRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // 10 and 18 are fields 1 and 2, both length-delimited nested messages (1 * 8 + 2 and 2 *
          // 8 + 2).
          case 10: {
            if (card == null) {
              card = new BBSPostShareInfo();
            }
            input.readMessage(card);
            break;
          }
          case 18: {
            if (info == null) {
              info = new GetPostUrlInfo();
            }
            input.readMessage(info);
            break;
          }
        }
      }
    }

    public static BBSPostShareRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BBSPostShareRsp(), data);
    }

    public static BBSPostShareRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new BBSPostShareRsp().mergeFrom(input);
    }
  }

  /**
   * Request with a single optional unsigned 64-bit corpId in field 1.
   */
  public static final class GetPostsMaxSeqReq extends ExtendableMessageNano<GetPostsMaxSeqReq> {

    private static volatile GetPostsMaxSeqReq[] _emptyArray;
    public static GetPostsMaxSeqReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostsMaxSeqReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public long corpId;

    public GetPostsMaxSeqReq() {
      clear();
    }

    public GetPostsMaxSeqReq clear() {
      corpId = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (corpId != 0L) {
        output.writeUInt64(1, corpId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (corpId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, corpId);
      }
      return size;
    }

    @Override
    public GetPostsMaxSeqReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            corpId = input.readUInt64();
            break;
          }
        }
      }
    }

    public static GetPostsMaxSeqReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostsMaxSeqReq(), data);
    }

    public static GetPostsMaxSeqReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostsMaxSeqReq().mergeFrom(input);
    }
  }

  /**
   * Response with two unsigned 64-bit sequence values in fields 1 and 2. Zero means not set.
   */
  public static final class GetPostsMaxSeqRsp extends ExtendableMessageNano<GetPostsMaxSeqRsp> {

    private static volatile GetPostsMaxSeqRsp[] _emptyArray;
    public static GetPostsMaxSeqRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetPostsMaxSeqRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public long maxRedPointSeq;
    public long maxChangeSeq;

    public GetPostsMaxSeqRsp() {
      clear();
    }

    public GetPostsMaxSeqRsp clear() {
      maxRedPointSeq = 0L;
      maxChangeSeq = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (maxRedPointSeq != 0L) {
        output.writeUInt64(1, maxRedPointSeq);
      }
      if (maxChangeSeq != 0L) {
        output.writeUInt64(2, maxChangeSeq);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (maxRedPointSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, maxRedPointSeq);
      }
      if (maxChangeSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, maxChangeSeq);
      }
      return size;
    }

    @Override
    public GetPostsMaxSeqRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            maxRedPointSeq = input.readUInt64();
            break;
          }
          case 16: {
            maxChangeSeq = input.readUInt64();
            break;
          }
        }
      }
    }

    public static GetPostsMaxSeqRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetPostsMaxSeqRsp(), data);
    }

    public static GetPostsMaxSeqRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetPostsMaxSeqRsp().mergeFrom(input);
    }
  }

  /**
   * Sync request. type is SYNC_MAX_SEQ or SYNC_LIST and defaults to SYNC_MAX_SEQ. A limit of 0 is
   * not written.
   */
  public static final class SyncBBSNoticeReq extends ExtendableMessageNano<SyncBBSNoticeReq> {

    public static final int SYNC_MAX_SEQ = 1;
    public static final int SYNC_LIST = 2;
    private static volatile SyncBBSNoticeReq[] _emptyArray;
    public static SyncBBSNoticeReq[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncBBSNoticeReq[0];
          }
        }
      }
      return _emptyArray;
    }

    public long startSeq;
    public int limit;
    public int type;

    public SyncBBSNoticeReq() {
      clear();
    }

    public SyncBBSNoticeReq clear() {
      startSeq = 0L;
      limit = 0;
      type = 1;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (startSeq != 0L) {
        output.writeUInt64(1, startSeq);
      }
      if (limit != 0) {
        output.writeUInt32(2, limit);
      }
      // 1 is the default, so it is never written. An absent field 3 decodes back to 1.
      if (type != 1) {
        output.writeInt32(3, type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (startSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, startSeq);
      }
      if (limit != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, limit);
      }
      if (type != 1) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      }
      return size;
    }

    @Override
    public SyncBBSNoticeReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // 8, 16 and 24 are fields 1, 2 and 3, all varints.
          case 8: {
            startSeq = input.readUInt64();
            break;
          }
          case 16: {
            // A uint32 is read into an int, so a value above Integer.MAX_VALUE comes back
            // negative.
            limit = input.readUInt32();
            break;
          }
          case 24: {
            // Values other than 1 and 2 are ignored, so type keeps its previous value, which is 1
            // after clear().
            int value = input.readInt32();
            switch (value) {
              case 1:
              case 2:
                type = value;
                break;
            }
            break;
          }
        }
      }
    }

    public static SyncBBSNoticeReq parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncBBSNoticeReq(), data);
    }

    public static SyncBBSNoticeReq parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SyncBBSNoticeReq().mergeFrom(input);
    }
  }

  /**
   * Sync response carrying maxSeq and a repeated list of notice records in field 2.
   */
  public static final class SyncBBSNoticeRsp extends ExtendableMessageNano<SyncBBSNoticeRsp> {

    private static volatile SyncBBSNoticeRsp[] _emptyArray;
    public static SyncBBSNoticeRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncBBSNoticeRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public long maxSeq;
    public BBSNoticeRecord[] noticeList;

    public SyncBBSNoticeRsp() {
      clear();
    }

    public SyncBBSNoticeRsp clear() {
      maxSeq = 0L;
      // Starts as the shared empty array rather than null, so length can be read at once. An
      // element added here never alters that shared array, since merging builds a new one.
      noticeList = BBSNoticeRecord.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (maxSeq != 0L) {
        output.writeUInt64(1, maxSeq);
      }
      // Null slots are skipped. computeSerializedSize skips the same slots, so the length prefix
      // matches the bytes written.
      if (noticeList != null && noticeList.length > 0) {
        for (int i = 0; i < noticeList.length; i++) {
          BBSNoticeRecord element = noticeList[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (maxSeq != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, maxSeq);
      }
      if (noticeList != null && noticeList.length > 0) {
        for (int i = 0; i < noticeList.length; i++) {
          BBSNoticeRecord element = noticeList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public SyncBBSNoticeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            maxSeq = input.readUInt64();
            break;
          }
          case 18: {
            // Counts how many field-2 records follow back to back without consuming them, so the
            // array is grown once per run and not once per record.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // New records are appended after any already held, so merging two encodings joins
            // their lists instead of replacing one. For example, 3 held plus a run of 2 gives 5.
            int i = noticeList == null ? 0 : noticeList.length;
            BBSNoticeRecord[] newArray =
                new BBSNoticeRecord[i + arrayLength];
            if (i != 0) {
              System.arraycopy(noticeList, 0, newArray, 0, i);
            }
            // Reads every record except the last, then consumes the next tag. The count above
            // guarantees that tag is another 18. The last record is read below without consuming a
            // tag, so the outer loop's readTag sees whatever follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new BBSNoticeRecord();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new BBSNoticeRecord();
            input.readMessage(newArray[i]);
            noticeList = newArray;
            break;
          }
        }
      }
    }

    public static SyncBBSNoticeRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SyncBBSNoticeRsp(), data);
    }

    public static SyncBBSNoticeRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SyncBBSNoticeRsp().mergeFrom(input);
    }
  }

  /**
   * Response holding a repeated list of post meta records in field 1.
   */
  public static final class GetSelfRelatedPostListRsp extends ExtendableMessageNano<GetSelfRelatedPostListRsp> {

    private static volatile GetSelfRelatedPostListRsp[] _emptyArray;
    public static GetSelfRelatedPostListRsp[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetSelfRelatedPostListRsp[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserPostMetaInfo[] postList;

    public GetSelfRelatedPostListRsp() {
      clear();
    }

    public GetSelfRelatedPostListRsp clear() {
      postList = UserPostMetaInfo.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (postList != null && postList.length > 0) {
        for (int i = 0; i < postList.length; i++) {
          UserPostMetaInfo element = postList[i];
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
      if (postList != null && postList.length > 0) {
        for (int i = 0; i < postList.length; i++) {
          UserPostMetaInfo element = postList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetSelfRelatedPostListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            // Same scheme as the notice list: count the run of tag-10 records, append them after
            // the existing posts, and leave the tag after the last record for the outer loop.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = postList == null ? 0 : postList.length;
            UserPostMetaInfo[] newArray =
                new UserPostMetaInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(postList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UserPostMetaInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new UserPostMetaInfo();
            input.readMessage(newArray[i]);
            postList = newArray;
            break;
          }
        }
      }
    }

    public static GetSelfRelatedPostListRsp parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetSelfRelatedPostListRsp(), data);
    }

    public static GetSelfRelatedPostListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GetSelfRelatedPostListRsp().mergeFrom(input);
    }
  }
}
