/*
 * Defines protocol buffer nano messages for collection records, their search data, item lists, fav
 * maps, content lists, emotion groups, usage and history paging, plus plain int constants for
 * content types, filter bit flags, source types and app-info flags. Every message class has the
 * same shape. Public fields are reset by clear(). writeTo emits each field whose value differs
 * from its clear() value, in ascending field-number order. computeSerializedSize totals the same
 * bytes, and mergeFrom reads tags back, leaving unrecognised ones to the base class. Messages nest
 * by direct reference, while bytes fields such as content, data and favMapList stay opaque
 * payloads that these classes never parse.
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
 * Every field declared in an interface is implicitly public, static and final, so each constant
 * below is a compile-time constant that Java inlines into the code that uses it. Changing a value
 * therefore needs those callers recompiled as well as this file.
 */
public interface WwCollection {

  // define enum
  public static final int OriginalType = 1;
  public static final int ThumbnailsType = 2;

  /**
   * Content type codes run from 1 to 9 without gaps. contentType in WWCollectionData is a bare int
   * read with readUInt32, so nothing in these messages checks that a parsed value is one of these
   * codes.
   */
  public static final int kCollectionContentType_Txt = 1;
  public static final int kCollectionContentType_Img = 2;
  public static final int kCollectionContentType_Voice = 3;
  public static final int kCollectionContentType_Video = 4;
  public static final int kCollectionContentType_File = 5;
  public static final int kCollectionContentType_Chat = 6;
  public static final int kCollectionContentType_Location = 7;
  public static final int kCollectionContentType_Link = 8;
  public static final int kCollectionContentType_Emotion = 9;

  /**
   * 1073741823 is 2^30 − 1, which sets bits 0 through 29. It therefore covers every single-bit
   * filter declared below (bits 0 to 9) and also bits no constant has claimed yet.
   */
  public static final int kCollectionFilterType_All = 1073741823;
  public static final int kCollectionFilterType_Txt = 1;
  /**
   * Filter flags are single bits meant to be OR-ed together. Their bit positions do not follow
   * declaration order: Txt 0, Image 1, Zip 2, Audio 3, Video 4, Unknown 5, Location 6, ChatImage
   * 7, Link 8, Emotion 9. For example, Txt | Image is 1 | 2 = 3, and Audio | Video is 8 | 16 = 24.
   */
  public static final int kCollectionFilterType_Image = 1 << 1;
  public static final int kCollectionFilterType_Audio = 1 << 3;
  public static final int kCollectionFilterType_Video = 1 << 4;
  public static final int kCollectionFilterType_Zip = 1 << 2;
  public static final int kCollectionFilterType_Location = 1 << 6;
  public static final int kCollectionFilterType_Unknown = 1 << 5;
  public static final int kCollectionFilterType_ChatImage = 1 << 7;
  /**
   * Clears only bit 7 from the all-bits mask. Worked: ~128 keeps every bit except bit 7, so
   * 1073741823 & ~128 = 1073741695. Because the expression uses only constants, the result is
   * itself a compile-time constant.
   */
  public static final int kCollectionFilterType_NotChatImage = kCollectionFilterType_All & (~kCollectionFilterType_ChatImage);
  public static final int kCollectionFilterType_Link = 1 << 8;
  public static final int kCollectionFilterType_Emotion = 1 << 9;
  
  /**
   * The source codes start at 0. WWCollectionData.writeTo skips fromType when it is 0, so a record
   * from a conversation carries no fromType field on the wire, and a reader gets 0 from clear().
   */
  public static final int kCollectionFromType_Conversation = 0;
  public static final int kCollectionFromType_MyFile = 1;
  
  /**
   * These app-info flags occupy bits 0, 1 and 4, giving values 1, 2 and 16. They combine by OR, so
   * the first two together give 3.
   */
  public static final int kFakeCollectionAppInfoType_Voice2Txt = 1 << 0;//语音转文本标志
  public static final int kFakeCollectionAppInfoType_TranslateTxt = 1 << 1;//文本翻译标志
  public static final int kFakeCollectionAppInfoType_PlaceHolder = 1 << 4;

    /**
     * Collection record message with ten fields, numbered 1 to 10. Field 9 is the only nested
     * message, a WWCollectionExtraSearchData; content is carried as raw bytes.
     */
    public static final class WWCollectionData extends ExtendableMessageNano<WWCollectionData> {

      /**
       * volatile is what makes the double-checked locking in emptyArray() correct: a thread that
       * sees a non-null value also sees the fully built array.
       */
      private static volatile WWCollectionData[] _emptyArray;

      public static WWCollectionData[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          // The second null check runs inside the shared library lock, so when two threads race
          // past the first check only one of them allocates. Both then return the same zero-length
          // instance.
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionData[0];
            }
          }
        }
        // The shared array has length zero, so no caller can store into it. Sharing one instance
        // is harmless even though it is handed out to many messages.
        return _emptyArray;
      }

      /**
       * Running clear() here gives every field its documented default, for example EMPTY_BYTES for
       * content instead of the null that Java would otherwise leave in an array field.
       */
      public WWCollectionData() {
        clear();
      }

      /**
       * The long fields travel as uint64 varints. A Java long is signed, so a wire value above
       * Long.MAX_VALUE shows up as a negative number here. It still round-trips unchanged because
       * readUInt64 and writeUInt64 copy the same 64 bits.
       */
      public long senderId;
      public long conversationId;
      public long time;
      public int fromType;
      public int contentType;
      public byte[] content;
      public long origMsgIds;
      public int filterType;
      /**
       * Null means field 9 is absent. writeTo and computeSerializedSize both skip it, and
       * mergeFrom creates it when the field first appears.
       */
      public WWCollectionExtraSearchData extraSearchData;
      public int dataVersion;

      /**
       * clear() resets a message in place and returns this, so calls can chain. It also drops any
       * unknown fields kept from an earlier parse.
       */
      public WWCollectionData clear() {
        senderId = 0L;
        conversationId = 0L;
        time = 0L;
        fromType = 0;
        contentType = 0;
        content = WireFormatNano.EMPTY_BYTES;
        origMsgIds = 0L;
        filterType = 0;
        extraSearchData = null;
        dataVersion = 0;
        unknownFieldData = null;
        // A cachedSize of -1 marks the size as not yet computed, so the next size request
        // recomputes it. This matters because clear() can shrink the encoding to zero bytes.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Each field is written only when it differs from its clear() value, so a freshly cleared
        // message encodes to zero bytes. Zero-valued fields are indistinguishable from absent
        // ones, and a reader cannot tell senderId 0 from a missing senderId.
        if (senderId != 0L) {
          output.writeUInt64(1, senderId);
        }
        if (conversationId != 0L) {
          output.writeUInt64(2, conversationId);
        }
        if (time != 0L) {
          output.writeUInt64(3, time);
        }
        if (fromType != 0) {
          output.writeUInt32(4, fromType);
        }
        if (contentType != 0) {
          output.writeUInt32(5, contentType);
        }
        // Arrays.equals compares lengths and contents, not identity. Any zero-length array counts
        // as absent here, not only the shared EMPTY_BYTES instance.
        if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(6, content);
        }
        if (origMsgIds != 0L) {
          output.writeUInt64(7, origMsgIds);
        }
        if (filterType != 0) {
          output.writeUInt32(8, filterType);
        }
        if (extraSearchData != null) {
          // writeMessage writes the tag, then the nested message's size as a length prefix, then
          // its bytes. The nested computeSerializedSize must therefore match what its writeTo
          // actually emits.
          output.writeMessage(9, extraSearchData);
        }
        if (dataVersion != 0) {
          output.writeUInt32(10, dataVersion);
        }
        // The base class appends any stored unknown fields and extensions after the known fields.
        // An unrecognised field parsed from input is written back out at the end rather than in
        // its original position.
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Mirrors writeTo field for field, with the same skip conditions. If a field is added to
        // one method and not the other, the length prefix written for this message inside a parent
        // becomes wrong and corrupts everything after it. Worked example: senderId 300 costs 1 tag
        // byte plus 2 varint bytes, giving computeUInt64Size(1, 300) = 3.
        int size = super.computeSerializedSize();
        if (senderId != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(1, senderId);
        }
        if (conversationId != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(2, conversationId);
        }
        if (time != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(3, time);
        }
        if (fromType != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(4, fromType);
        }
        if (contentType != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(5, contentType);
        }
        if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
          // A bytes field costs tag, length varint and payload. A 5-byte content gives 1 + 1 + 5 =
          // 7 bytes, and a 200-byte content gives 1 + 2 + 200 = 203 bytes, because lengths of 128
          // or more need a second varint byte.
          size += CodedOutputByteBufferNano.computeBytesSize(6, content);
        }
        if (origMsgIds != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(7, origMsgIds);
        }
        if (filterType != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(8, filterType);
        }
        if (extraSearchData != null) {
          // computeMessageSize adds the nested message's own size plus its tag and length prefix.
          // An extraSearchData of 10 bytes therefore contributes 1 + 1 + 10 = 12.
          size += CodedOutputByteBufferNano.computeMessageSize(9, extraSearchData);
        }
        if (dataVersion != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(10, dataVersion);
        }
        return size;
      }

      @Override
      public WWCollectionData mergeFrom(CodedInputByteBufferNano input)
          throws java.io.IOException {
        // Each tag is (field number << 3) | wire type. Wire type 0 is a varint and 2 is
        // length-delimited, so field 6 as bytes gives 6 << 3 | 2 = 50. The loop keeps reading
        // until a tag ends it.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 only when the input, or the limit of the nested message currently
            // being read, is exhausted. That is the normal way a parse finishes.
            case 0:
              return this;
            default: {
              // Tags this class does not know are skipped and kept so writeTo can emit them again.
              // storeUnknownField returns false for an end-group tag, which stops this message
              // where an enclosing group ends.
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0. If a scalar field repeats in the input, the last
            // value read wins.
            case 8: {
              senderId = input.readUInt64();
              break;
            }
            case 16: {
              conversationId = input.readUInt64();
              break;
            }
            case 24: {
              time = input.readUInt64();
              break;
            }
            case 32: {
              fromType = input.readUInt32();
              break;
            }
            case 40: {
              contentType = input.readUInt32();
              break;
            }
            // Tag 50 is field 6, length-delimited. readBytes returns a fresh array holding the
            // payload, and a repeated occurrence replaces the earlier one.
            case 50: {
              content = input.readBytes();
              break;
            }
            case 56: {
              origMsgIds = input.readUInt64();
              break;
            }
            case 64: {
              filterType = input.readUInt32();
              break;
            }
            // Tag 74 is field 9, length-delimited. The existing instance is reused rather than
            // replaced, so when field 9 appears twice the second occurrence merges into the first:
            // repeated lists inside it grow and scalars are overwritten.
            case 74: {
              if (extraSearchData == null) {
                extraSearchData = new WWCollectionExtraSearchData();
              }
              input.readMessage(extraSearchData);
              break;
            }
            case 80: {
              dataVersion = input.readUInt32();
              break;
            }
          }
        }
      }

      /**
       * Parses a whole byte array into a new instance. A truncated or malformed buffer surfaces as
       * InvalidProtocolBufferNanoException.
       */
      public static WWCollectionData parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionData(), data);
      }

      /**
       * Reads from the stream's current position until its end, its current limit, or an end-group
       * tag, whichever comes first.
       */
      public static WWCollectionData parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionData().mergeFrom(input);
      }
    }

    /**
     * Search helper message with four repeated fields: user brief infos (field 1), conversation
     * brief infos (field 2), and the string lists fullSearchText (field 3) and fileName (field 4).
     */
    public static final class WWCollectionExtraSearchData extends ExtendableMessageNano<WWCollectionExtraSearchData> {

      private static volatile WWCollectionExtraSearchData[] _emptyArray;

      public static WWCollectionExtraSearchData[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionExtraSearchData[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionExtraSearchData() {
        clear();
      }

      /**
       * After clear() these arrays are shared zero-length instances, never null. mergeFrom grows
       * them by replacing each array rather than writing into it.
       */
      public WWCollectionUserBriefInfo[] userBriefInfos;
      public WWCollectionConvBriefInfo[] convBriefInfos;
      public String[] fullSearchText;
      public String[] fileName;

      public WWCollectionExtraSearchData clear() {
        userBriefInfos = WWCollectionUserBriefInfo.emptyArray();
        convBriefInfos = WWCollectionConvBriefInfo.emptyArray();
        fullSearchText = WireFormatNano.EMPTY_STRING_ARRAY;
        fileName = WireFormatNano.EMPTY_STRING_ARRAY;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // A repeated field is written as one tagged record per element, in array order. Null
        // elements are skipped here and in computeSerializedSize alike, so the two methods stay
        // consistent.
        if (userBriefInfos != null && userBriefInfos.length > 0) {
          for (int i = 0; i < userBriefInfos.length; i++) {
            WWCollectionUserBriefInfo element = userBriefInfos[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (convBriefInfos != null && convBriefInfos.length > 0) {
          for (int i = 0; i < convBriefInfos.length; i++) {
            WWCollectionConvBriefInfo element = convBriefInfos[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        // Strings are written as length-delimited UTF-8 under tag 26 for field 3. Their byte
        // length can exceed their Java length for characters outside ASCII.
        if (fullSearchText != null && fullSearchText.length > 0) {
          for (int i = 0; i < fullSearchText.length; i++) {
            String element = fullSearchText[i];
            if (element != null) {
              output.writeString(3, element);
            }
          }
        }
        if (fileName != null && fileName.length > 0) {
          for (int i = 0; i < fileName.length; i++) {
            String element = fileName[i];
            if (element != null) {
              output.writeString(4, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Nested elements cost tag, length prefix and body each. Two user infos of 6 and 9 bytes
        // give (1 + 1 + 6) + (1 + 1 + 9) = 19.
        if (userBriefInfos != null && userBriefInfos.length > 0) {
          for (int i = 0; i < userBriefInfos.length; i++) {
            WWCollectionUserBriefInfo element = userBriefInfos[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
          }
        }
        if (convBriefInfos != null && convBriefInfos.length > 0) {
          for (int i = 0; i < convBriefInfos.length; i++) {
            WWCollectionConvBriefInfo element = convBriefInfos[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(2, element);
            }
          }
        }
        // For repeated strings the payload sizes are summed without tags, and one tag byte per
        // non-null element is added afterwards. This only holds while the field number is 15 or
        // below, so its tag fits in one byte. Worked: {"ab", null, "xyz"} gives dataCount 2 and
        // dataSize (1 + 2) + (1 + 3) = 7, so the total is 7 + 2 = 9.
        if (fullSearchText != null && fullSearchText.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < fullSearchText.length; i++) {
            String element = fullSearchText[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        if (fileName != null && fileName.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < fileName.length; i++) {
            String element = fileName[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        return size;
      }

      @Override
      public WWCollectionExtraSearchData mergeFrom(CodedInputByteBufferNano input)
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
              // Counts how many consecutive records, starting with the one whose tag was just
              // read, carry this same tag. It then rewinds the input, so the loop below reads them
              // all as one batch.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              // New elements are appended after any already present, which makes a second merge
              // extend the list rather than replace it.
              int i = userBriefInfos == null ? 0 : userBriefInfos.length;
              WWCollectionUserBriefInfo[] newArray = new WWCollectionUserBriefInfo[i + arrayLength];
              if (i != 0) {
                System.arraycopy(userBriefInfos, 0, newArray, 0, i);
              }
              // Worked trace: with 2 existing elements and 3 incoming records, newArray has length
              // 5. Slots 0 and 1 are copied, the loop fills slots 2 and 3, and the statements
              // after it fill slot 4.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new WWCollectionUserBriefInfo();
                input.readMessage(newArray[i]);
                // Consumes the tag of the next identical record, so the next readMessage starts at
                // its length prefix. The last element skips this call because the outer loop reads
                // whatever tag follows.
                input.readTag();
              }
              newArray[i] = new WWCollectionUserBriefInfo();
              input.readMessage(newArray[i]);
              userBriefInfos = newArray;
              break;
            }
            case 18: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
              int i = convBriefInfos == null ? 0 : convBriefInfos.length;
              WWCollectionConvBriefInfo[] newArray = new WWCollectionConvBriefInfo[i + arrayLength];
              if (i != 0) {
                System.arraycopy(convBriefInfos, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new WWCollectionConvBriefInfo();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new WWCollectionConvBriefInfo();
              input.readMessage(newArray[i]);
              convBriefInfos = newArray;
              break;
            }
            case 26: {
              // Same batch pattern for strings under tag 26 (field 3). Each string but the last is
              // followed by a readTag that consumes the next repeated tag.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
              int i = fullSearchText == null ? 0 : fullSearchText.length;
              String[] newArray = new String[i + arrayLength];
              if (i != 0) {
                System.arraycopy(fullSearchText, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readString();
                input.readTag();
              }
              newArray[i] = input.readString();
              fullSearchText = newArray;
              break;
            }
            case 34: {
              // Tag 34 is field 4. Appending works as above: a message merged twice keeps the
              // fileName entries from both inputs, in input order.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
              int i = fileName == null ? 0 : fileName.length;
              String[] newArray = new String[i + arrayLength];
              if (i != 0) {
                System.arraycopy(fileName, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readString();
                input.readTag();
              }
              newArray[i] = input.readString();
              fileName = newArray;
              break;
            }
          }
        }
      }

      public static WWCollectionExtraSearchData parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionExtraSearchData(), data);
      }

      public static WWCollectionExtraSearchData parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionExtraSearchData().mergeFrom(input);
      }
    }

    /**
     * User brief entry with userId (field 1), userName (field 2) and userEngName (field 3).
     */
    public static final class WWCollectionUserBriefInfo extends ExtendableMessageNano<WWCollectionUserBriefInfo> {

      private static volatile WWCollectionUserBriefInfo[] _emptyArray;

      public static WWCollectionUserBriefInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionUserBriefInfo[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionUserBriefInfo() {
        clear();
      }

      /**
       * userId is a uint64 varint, so a value of 0 is never written. The two strings default to ""
       * and are omitted from the output while empty.
       */
      public long userId;
      public String userName;
      public String userEngName;

      public WWCollectionUserBriefInfo clear() {
        userId = 0L;
        userName = "";
        userEngName = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (userId != 0L) {
          output.writeUInt64(1, userId);
        }
        // An empty string is treated as absent, the same way zero is for numbers, so clearing a
        // name and leaving it unset encode identically.
        if (!userName.equals("")) {
          output.writeString(2, userName);
        }
        if (!userEngName.equals("")) {
          output.writeString(3, userEngName);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (userId != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
        }
        if (!userName.equals("")) {
          // computeStringSize counts UTF-8 bytes. "ab" costs 1 + 1 + 2 = 4, while a single Chinese
          // character costs 1 + 1 + 3 = 5, because it takes 3 UTF-8 bytes.
          size += CodedOutputByteBufferNano.computeStringSize(2, userName);
        }
        if (!userEngName.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, userEngName);
        }
        return size;
      }

      @Override
      public WWCollectionUserBriefInfo mergeFrom(CodedInputByteBufferNano input)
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
            // Tags 8, 18 and 26 are fields 1, 2 and 3 with wire types varint, length-delimited and
            // length-delimited.
            case 8: {
              userId = input.readUInt64();
              break;
            }
            case 18: {
              userName = input.readString();
              break;
            }
            case 26: {
              userEngName = input.readString();
              break;
            }
          }
        }
      }

      public static WWCollectionUserBriefInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionUserBriefInfo(), data);
      }

      public static WWCollectionUserBriefInfo parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionUserBriefInfo().mergeFrom(input);
      }
    }

    /**
     * Conversation brief entry holding convId (field 1, uint64) and convName (field 2, string).
     */
    public static final class WWCollectionConvBriefInfo extends ExtendableMessageNano<WWCollectionConvBriefInfo> {

      private static volatile WWCollectionConvBriefInfo[] _emptyArray;

      public static WWCollectionConvBriefInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionConvBriefInfo[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionConvBriefInfo() {
        clear();
      }

      public long convId;
      public String convName;

      public WWCollectionConvBriefInfo clear() {
        convId = 0L;
        convName = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // convId 0 and an empty convName are both omitted, so a cleared instance still costs tag
        // and length bytes when nested in its parent, but no body bytes.
        if (convId != 0L) {
          output.writeUInt64(1, convId);
        }
        if (!convName.equals("")) {
          output.writeString(2, convName);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (convId != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(1, convId);
        }
        if (!convName.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, convName);
        }
        return size;
      }

      @Override
      public WWCollectionConvBriefInfo mergeFrom(CodedInputByteBufferNano input)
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
            // Tag 8 reads convId and tag 18 reads convName; anything else goes to the
            // unknown-field store.
            case 8: {
              convId = input.readUInt64();
              break;
            }
            case 18: {
              convName = input.readString();
              break;
            }
          }
        }
      }

      public static WWCollectionConvBriefInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionConvBriefInfo(), data);
      }

      public static WWCollectionConvBriefInfo parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionConvBriefInfo().mergeFrom(input);
      }
    }

    /**
     * Collection item message with nine fields. Three of them, appinfo, data and favMapList, are
     * opaque byte payloads that this class stores without parsing.
     */
    public static final class WWCollectionItem extends ExtendableMessageNano<WWCollectionItem> {
      private static volatile WWCollectionItem[] _emptyArray;

      public static WWCollectionItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionItem() {
        clear();
      }

      /**
       * Field numbers: appinfo 1, serverId 2, optype 3, businessId 4, data 5, localId 6,
       * favMapList 7, isFaved 8, size 9.
       */
      public byte[] appinfo;
      public long serverId;
      /**
       * optype is the only signed int32 field in this message; every other int field here is
       * unsigned on the wire.
       */
      public int optype;
      public int businessId;
      public byte[] data;
      public int localId;
      public byte[] favMapList;
      public int isFaved;
      /**
       * This field is named size, the same name as the local variable in computeSerializedSize.
       * That is why that method must refer to it as this.size.
       */
      public long size;

      public WWCollectionItem clear() {
        appinfo = WireFormatNano.EMPTY_BYTES;
        serverId = 0L;
        optype = 0;
        businessId = 0;
        data = WireFormatNano.EMPTY_BYTES;
        localId = 0;
        favMapList = WireFormatNano.EMPTY_BYTES;
        isFaved = 0;
        size = 0L;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (!Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, appinfo);
        }
        if (serverId != 0L) {
          output.writeUInt64(2, serverId);
        }
        if (optype != 0) {
          // writeInt32 sign-extends negative values to a 10-byte varint. A uint32 field such as
          // businessId holding a negative int costs 5 bytes instead. Either way readInt32 and
          // readUInt32 give back the original int.
          output.writeInt32(3, optype);
        }
        if (businessId != 0) {
          output.writeUInt32(4, businessId);
        }
        if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(5, data);
        }
        if (localId != 0) {
          output.writeUInt32(6, localId);
        }
        if (!Arrays.equals(favMapList, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(7, favMapList);
        }
        if (isFaved != 0) {
          output.writeUInt32(8, isFaved);
        }
        if (size != 0L) {
          output.writeUInt64(9, size);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(appinfo, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, appinfo);
        }
        if (serverId != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(2, serverId);
        }
        if (optype != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, optype);
        }
        if (businessId != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(4, businessId);
        }
        if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(5, data);
        }
        if (localId != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(6, localId);
        }
        if (!Arrays.equals(favMapList, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(7, favMapList);
        }
        if (isFaved != 0) {
          size += CodedOutputByteBufferNano.computeUInt32Size(8, isFaved);
        }
        // Inside this method the bare name size is the running total. Dropping "this." would test
        // and add the total instead of the field and produce a wrong length.
        if (this.size != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(9, this.size);
        }
        return size;
      }

      @Override
      public WWCollectionItem mergeFrom(CodedInputByteBufferNano input)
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
              appinfo = input.readBytes();
              break;
            }
            case 16: {
              serverId = input.readUInt64();
              break;
            }
            case 24: {
              // Tag 24 is field 3, read as signed so a negative optype comes back negative.
              optype = input.readInt32();
              break;
            }
            case 32: {
              businessId = input.readUInt32();
              break;
            }
            case 42: {
              data = input.readBytes();
              break;
            }
            case 48: {
              localId = input.readUInt32();
              break;
            }
            case 58: {
              favMapList = input.readBytes();
              break;
            }
            case 64: {
              isFaved = input.readUInt32();
              break;
            }
            // Tag 72 is field 9 as a varint, stored into the size field.
            case 72: {
              size = input.readUInt64();
              break;
            }
          }
        }
      }

      public static WWCollectionItem parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionItem(), data);
      }

      public static WWCollectionItem parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionItem().mergeFrom(input);
      }
    }
    /**
     * Wraps a repeated list of WWCollectionItem under field 1.
     */
    public static final class WWCollectionItemList extends ExtendableMessageNano<WWCollectionItemList> {
      private static volatile WWCollectionItemList[] _emptyArray;

      public static WWCollectionItemList[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionItemList[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionItemList() {
        clear();
      }

      /**
       * Defaults to the shared empty item array. mergeFrom replaces it with a longer array each
       * time a batch of field-1 records arrives.
       */
      public WWCollectionItem[] collectionItemList;

      public WWCollectionItemList clear() {
        collectionItemList = WWCollectionItem.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Each non-null item is written as its own field-1 record, and a list of N items costs N
        // tags, N length prefixes and the item bodies.
        if (collectionItemList != null && collectionItemList.length > 0) {
          for (int i = 0; i < collectionItemList.length; i++) {
            WWCollectionItem element = collectionItemList[i];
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
        if (collectionItemList != null && collectionItemList.length > 0) {
          for (int i = 0; i < collectionItemList.length; i++) {
            WWCollectionItem element = collectionItemList[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
          }
        }
        return size;
      }

      @Override
      public WWCollectionItemList mergeFrom(CodedInputByteBufferNano input)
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
              // Tag 10 is field 1, length-delimited. Items are read in consecutive runs and
              // appended, so records interleaved with other tags still all end up in the list.
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = collectionItemList == null ? 0 : collectionItemList.length;
              WWCollectionItem[] newArray = new WWCollectionItem[i + arrayLength];
              if (i != 0) {
                System.arraycopy(collectionItemList, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new WWCollectionItem();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new WWCollectionItem();
              input.readMessage(newArray[i]);
              collectionItemList = newArray;
              break;
            }
          }
        }
      }

      public static WWCollectionItemList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionItemList(), data);
      }

      public static WWCollectionItemList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionItemList().mergeFrom(input);
      }
    }
    /**
     * Fav map message of fourteen fields. Most are strings; aeskey is bytes, and msgContentType,
     * saveRet, collectionPicType and thirdEncrypy are signed int32.
     */
    public static final class WWFavMap extends ExtendableMessageNano<WWFavMap> {
      private static volatile WWFavMap[] _emptyArray;

      public static WWFavMap[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWFavMap[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWFavMap() {
        clear();
      }

      /**
       * Strings take fields 1 to 4, 9, 10 and 12 to 14. All of them default to "" and are omitted
       * while empty.
       */
      public String orgMailId;
      public String newMailId;
      public String orgPicUrl;
      public String newPicUrl;
      public int msgContentType;
      /**
       * aeskey is field 6 and is kept as raw bytes. A zero-length array counts as absent and is
       * not written.
       */
      public byte[] aeskey;
      public int saveRet;
      public int collectionPicType;
      public String coverPicUrl;
      public String emotionpicmd5;
      /**
       * thirdEncrypy is field 11. Like the other int fields in this message it is signed, so a
       * negative value is encoded as a 10-byte varint.
       */
      public int thirdEncrypy;
      
      /**
       * Fields 12 to 14. Their tags, 98, 106 and 114, are still below 128 and fit in one byte, so
       * adding a field numbered 16 or higher would make its tag two bytes long.
       */
      public String newPicMailIdFULLSIZEIMAGE;
      public String newPicMailIdIMAGE;
      public String newPicMailIdTHUMBIMAGE;

      public WWFavMap clear() {
        orgMailId = "";
        newMailId = "";
        orgPicUrl = "";
        newPicUrl = "";
        msgContentType = 0;
        aeskey = WireFormatNano.EMPTY_BYTES;
        saveRet = 0;
        collectionPicType = 0;
        coverPicUrl = "";
        emotionpicmd5 = "";
        thirdEncrypy = 0;
        newPicMailIdFULLSIZEIMAGE = "";
        newPicMailIdIMAGE = "";
        newPicMailIdTHUMBIMAGE = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (!orgMailId.equals("")) {
          output.writeString(1, orgMailId);
        }
        if (!newMailId.equals("")) {
          output.writeString(2, newMailId);
        }
        if (!orgPicUrl.equals("")) {
          output.writeString(3, orgPicUrl);
        }
        if (!newPicUrl.equals("")) {
          output.writeString(4, newPicUrl);
        }
        if (msgContentType != 0) {
          // Int fields in this message use writeInt32, which differs from the unsigned writes in
          // WWCollectionItem only for negative values.
          output.writeInt32(5, msgContentType);
        }
        if (!Arrays.equals(aeskey, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(6, aeskey);
        }
        if (saveRet != 0) {
          output.writeInt32(7, saveRet);
        }
        if (collectionPicType != 0) {
          output.writeInt32(8, collectionPicType);
        }
        if (!coverPicUrl.equals("")) {
          output.writeString(9, coverPicUrl);
        }
        if (!emotionpicmd5.equals("")) {
          output.writeString(10, emotionpicmd5);
        }
        if (thirdEncrypy != 0) {
          output.writeInt32(11, thirdEncrypy);
        }
        if (!newPicMailIdFULLSIZEIMAGE.equals("")) {
          output.writeString(12, newPicMailIdFULLSIZEIMAGE);
        }
        if (!newPicMailIdIMAGE.equals("")) {
          output.writeString(13, newPicMailIdIMAGE);
        }
        if (!newPicMailIdTHUMBIMAGE.equals("")) {
          output.writeString(14, newPicMailIdTHUMBIMAGE);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each condition here matches the one in writeTo. A string written there but not counted
        // here would make a parent's length prefix too short.
        if (!orgMailId.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(1, orgMailId);
        }
        if (!newMailId.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, newMailId);
        }
        if (!orgPicUrl.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, orgPicUrl);
        }
        if (!newPicUrl.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(4, newPicUrl);
        }
        if (msgContentType != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(5, msgContentType);
        }
        if (!Arrays.equals(aeskey, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(6, aeskey);
        }
        if (saveRet != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(7, saveRet);
        }
        if (collectionPicType != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(8, collectionPicType);
        }
        if (!coverPicUrl.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(9, coverPicUrl);
        }
        if (!emotionpicmd5.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(10, emotionpicmd5);
        }
        if (thirdEncrypy != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(11, thirdEncrypy);
        }
        if (!newPicMailIdFULLSIZEIMAGE.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(12, newPicMailIdFULLSIZEIMAGE);
        }
        if (!newPicMailIdIMAGE.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(13, newPicMailIdIMAGE);
        }
        if (!newPicMailIdTHUMBIMAGE.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(14, newPicMailIdTHUMBIMAGE);
        }
        return size;
      }

      @Override
      public WWFavMap mergeFrom(CodedInputByteBufferNano input)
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
            // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited strings. A duplicate
            // occurrence overwrites the earlier value.
            case 10: {
              orgMailId = input.readString();
              break;
            }
            case 18: {
              newMailId = input.readString();
              break;
            }
            case 26: {
              orgPicUrl = input.readString();
              break;
            }
            case 34: {
              newPicUrl = input.readString();
              break;
            }
            // Tag 40 is field 5 as a varint, read signed.
            case 40: {
              msgContentType = input.readInt32();
              break;
            }
            case 50: {
              aeskey = input.readBytes();
              break;
            }
            case 56: {
              saveRet = input.readInt32();
              break;
            }
            case 64: {
              collectionPicType = input.readInt32();
              break;
            }
            case 74: {
              coverPicUrl = input.readString();
              break;
            }
            case 82: {
              emotionpicmd5 = input.readString();
              break;
            }
            case 88: {
              thirdEncrypy = input.readInt32();
              break;
            }
            // Tags 98, 106 and 114 are fields 12, 13 and 14, length-delimited. An input that has
            // never set these fields leaves them at "" after parsing.
            case 98: {
              newPicMailIdFULLSIZEIMAGE = input.readString();
              break;
            }
            case 106: {
              newPicMailIdIMAGE = input.readString();
              break;
            }
            case 114: {
              newPicMailIdTHUMBIMAGE = input.readString();
              break;
            }
          }
        }
      }

      public static WWFavMap parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWFavMap(), data);
      }

      public static WWFavMap parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWFavMap().mergeFrom(input);
      }
    }

    /**
     * Wraps a repeated list of WWFavMap under field 1.
     */
    public static final class WWFavMapList extends ExtendableMessageNano<WWFavMapList> {
      private static volatile WWFavMapList[] _emptyArray;

      public static WWFavMapList[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWFavMapList[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWFavMapList() {
        clear();
      }

      /**
       * Starts as the shared empty array. It is never null after construction unless a caller
       * assigns null, which the write and size loops tolerate.
       */
      public WWFavMap[] favMap;

      public WWFavMapList clear() {
        favMap = WWFavMap.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (favMap != null && favMap.length > 0) {
          for (int i = 0; i < favMap.length; i++) {
            WWFavMap element = favMap[i];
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
        if (favMap != null && favMap.length > 0) {
          for (int i = 0; i < favMap.length; i++) {
            WWFavMap element = favMap[i];
            if (element != null) {
              size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
          }
        }
        return size;
      }

      @Override
      public WWFavMapList mergeFrom(CodedInputByteBufferNano input)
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
            // Same batch-append read as the other lists: the tag-10 records in a run are counted,
            // the array is grown once per run, and the maps are read in order.
            case 10: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = favMap == null ? 0 : favMap.length;
              WWFavMap[] newArray = new WWFavMap[i + arrayLength];
              if (i != 0) {
                System.arraycopy(favMap, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new WWFavMap();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new WWFavMap();
              input.readMessage(newArray[i]);
              favMap = newArray;
              break;
            }
          }
        }
      }

      public static WWFavMapList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWFavMapList(), data);
      }

      public static WWFavMapList parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWFavMapList().mergeFrom(input);
      }
    }
    /**
     * Carries size as field 1 and favMapList as field 2. WWCollectionItem uses the same two names
     * under field numbers 9 and 7, so the two encodings are not interchangeable.
     */
    public static final class WWCollectionItemExtraParam extends ExtendableMessageNano<WWCollectionItemExtraParam> {
      private static volatile WWCollectionItemExtraParam[] _emptyArray;

      public static WWCollectionItemExtraParam[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionItemExtraParam[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionItemExtraParam() {
        clear();
      }

      /**
       * size is a uint64 varint, and a value of 0 is omitted.
       */
      public long size;
      public byte[] favMapList;

      public WWCollectionItemExtraParam clear() {
        size = 0L;
        favMapList = WireFormatNano.EMPTY_BYTES;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (size != 0L) {
          output.writeUInt64(1, size);
        }
        if (!Arrays.equals(favMapList, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(2, favMapList);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The local size shadows the field, so the field must be read through this.size.
        if (this.size != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(1, this.size);
        }
        if (!Arrays.equals(favMapList, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(2, favMapList);
        }
        return size;
      }

      @Override
      public WWCollectionItemExtraParam mergeFrom(CodedInputByteBufferNano input)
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
            // Tag 8 is field 1 as a varint, and tag 18 is field 2 length-delimited.
            case 8: {
              size = input.readUInt64();
              break;
            }
            case 18: {
              favMapList = input.readBytes();
              break;
            }
          }
        }
      }

      public static WWCollectionItemExtraParam parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionItemExtraParam(), data);
      }

      public static WWCollectionItemExtraParam parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionItemExtraParam().mergeFrom(input);
      }
    }
    
    /**
     * Content list message holding a repeated bytes field, where each element is a separate
     * field-1 record.
     */
    public static final class WWCollectionContent extends ExtendableMessageNano<WWCollectionContent> {
      private static volatile WWCollectionContent[] _emptyArray;

      public static WWCollectionContent[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWCollectionContent[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWCollectionContent() {
        clear();
      }

      /**
       * Defaults to the shared empty two-dimensional array. The inner arrays are whatever
       * readBytes returned, or what a caller assigned.
       */
      public byte[][] contentList;

      public WWCollectionContent clear() {
        contentList = WireFormatNano.EMPTY_BYTES_ARRAY;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Null elements are skipped, but a zero-length element is still written, because a
        // repeated entry is not tested against EMPTY_BYTES.
        if (contentList != null && contentList.length > 0) {
          for (int i = 0; i < contentList.length; i++) {
            byte[] element = contentList[i];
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
        // One tag byte per non-null element is added to the summed payload sizes. Worked: elements
        // of 3 and 0 bytes give (1 + 3) + (1 + 0) = 5, plus 2 tag bytes, for a total of 7.
        if (contentList != null && contentList.length > 0) {
          int dataCount = 0;
          int dataSize = 0;
          for (int i = 0; i < contentList.length; i++) {
            byte[] element = contentList[i];
            if (element != null) {
              dataCount++;
              dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
            }
          }
          size += dataSize;
          size += 1 * dataCount;
        }
        return size;
      }

      @Override
      public WWCollectionContent mergeFrom(CodedInputByteBufferNano input)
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
            // Reads each run of tag-10 records as byte arrays and appends them. A zero-length
            // record yields a zero-length element, not a skipped one.
            case 10: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
              int i = contentList == null ? 0 : contentList.length;
              byte[][] newArray = new byte[i + arrayLength][];
              if (i != 0) {
                System.arraycopy(contentList, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readBytes();
                input.readTag();
              }
              newArray[i] = input.readBytes();
              contentList = newArray;
              break;
            }
          }
        }
      }

      public static WWCollectionContent parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new WWCollectionContent(), data);
      }

      public static WWCollectionContent parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new WWCollectionContent().mergeFrom(input);
      }
    }
    
    /**
     * Emotion group record with id (field 1, uint64) and two opaque byte payloads, groupId (field
     * 2) and emotionInfo (field 3).
     */
    public static final class WWEmotionGroup extends ExtendableMessageNano<WWEmotionGroup> {

      private static volatile WWEmotionGroup[] _emptyArray;

      public static WWEmotionGroup[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new WWEmotionGroup[0];
            }
          }
        }
        return _emptyArray;
      }

      public WWEmotionGroup() {
        clear();
      }

      /**
       * Here emotionInfo is raw bytes rather than the EmotionInfo message type, so any decoding of
       * it happens outside this class.
       */
      public long id;
      public byte[] groupId;
      public byte[] emotionInfo;

      public WWEmotionGroup clear() {
          id = 0L;
          groupId = WireFormatNano.EMPTY_BYTES;
          emotionInfo = WireFormatNano.EMPTY_BYTES;
          unknownFieldData = null;
          cachedSize = -1;
          return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
          // id 0 and zero-length byte arrays are omitted, in the same way as in the other
          // messages.
          if (id != 0L) {
              output.writeUInt64(1, id);
            }
          if (!Arrays.equals(groupId, WireFormatNano.EMPTY_BYTES)) {
             output.writeBytes(2, groupId);
          }
          if (!Arrays.equals(emotionInfo, WireFormatNano.EMPTY_BYTES)) {
              output.writeBytes(3, emotionInfo);
           }
          super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
          int size = super.computeSerializedSize();
          if (id != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, id);
          }
          if (!Arrays.equals(groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, groupId);
          }
          if (!Arrays.equals(emotionInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, emotionInfo);
          }
          return size;
      }

      @Override
      public WWEmotionGroup mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
              // Tags 8, 18 and 26 map to fields 1, 2 and 3.
              case 8: {
                  id = input.readUInt64();
                  break;
              }
              case 18: {
                  groupId = input.readBytes();
                  break;
              }
              case 26: {
                  emotionInfo = input.readBytes();
                  break;
              }
              }
          }
      }

      public static WWEmotionGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new WWEmotionGroup(), data);
      }

      public static WWEmotionGroup parseFrom(CodedInputByteBufferNano input) throws IOException {
          return new WWEmotionGroup().mergeFrom(input);
      }
  }
    
    // EmotionGroupList
	// 表情详情
	public static final class EmotionGroupList extends ExtendableMessageNano<EmotionGroupList> {

		private static volatile EmotionGroupList[] _emptyArray;

		public static EmotionGroupList[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new EmotionGroupList[0];
					}
				}
			}
			return _emptyArray;
		}

		public EmotionGroupList() {
			clear();
		}

		/**
		 * Repeated EmotionGroupInfo entries under field 1. Each entry is a full nested message
		 * with its own repeated EmotionInfo list.
		 */
		public EmotionGroupInfo[] emotionGroupList;

		public EmotionGroupList clear() {
			emotionGroupList = EmotionGroupInfo.emptyArray();
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
			// Each group is written with a length prefix from its own computeSerializedSize, which
			// in turn includes its EmotionInfo entries.
			if (emotionGroupList != null && emotionGroupList.length > 0) {
				for (int i = 0; i < emotionGroupList.length; i++) {
					EmotionGroupInfo element = emotionGroupList[i];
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
			if (emotionGroupList != null && emotionGroupList.length > 0) {
				for (int i = 0; i < emotionGroupList.length; i++) {
					EmotionGroupInfo element = emotionGroupList[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}
			return size;
		}

		@Override
		public EmotionGroupList mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
					// Tag 10 is field 1. The groups are appended after any already present, and
					// each is parsed inside its own length limit, so a malformed group cannot read
					// into the next one.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
					int i = emotionGroupList == null ? 0 : emotionGroupList.length;
					EmotionGroupInfo[] newArray = new EmotionGroupInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(emotionGroupList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new EmotionGroupInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new EmotionGroupInfo();
					input.readMessage(newArray[i]);
					emotionGroupList = newArray;
					break;
				}
				}
			}
		}

		public static EmotionGroupList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmotionGroupList(), data);
		}

		public static EmotionGroupList parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new EmotionGroupList().mergeFrom(input);
		}
	}

	// EmotionGroupInfo
	public static final class EmotionGroupInfo extends ExtendableMessageNano<EmotionGroupInfo> {

		private static volatile EmotionGroupInfo[] _emptyArray;

		public static EmotionGroupInfo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new EmotionGroupInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public EmotionGroupInfo() {
			clear();
		}

		/**
		 * Eight byte payload fields, numbered 1 to 4 and 6 to 9, surround the one repeated message
		 * field, infoList, at number 5.
		 */
		public byte[] groupId;
		public byte[] groupiconfileId;
		public byte[] groupiconaesKey;
		public byte[] groupiconUrl;
		/**
		 * infoList sits at field 5 between byte fields. On output its records appear after field 4
		 * and before field 6, because writeTo goes in field order.
		 */
		public EmotionInfo[] infoList;
		public byte[] cdnresource;
		public byte[] promotioncoverurl;
		public byte[] promotionname;
		public byte[] h5Shareurl;
		public EmotionGroupInfo clear() {
			groupId = WireFormatNano.EMPTY_BYTES;
			groupiconfileId = WireFormatNano.EMPTY_BYTES;
			groupiconaesKey = WireFormatNano.EMPTY_BYTES;
			groupiconUrl = WireFormatNano.EMPTY_BYTES;
			infoList = EmotionInfo.emptyArray();
			cdnresource = WireFormatNano.EMPTY_BYTES;
			promotioncoverurl = WireFormatNano.EMPTY_BYTES;
			promotionname = WireFormatNano.EMPTY_BYTES;
			h5Shareurl = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
			if (!Arrays.equals(groupId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, groupId);
			}
			if (!Arrays.equals(groupiconfileId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, groupiconfileId);
			}
			if (!Arrays.equals(groupiconaesKey, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, groupiconaesKey);
			}
			if (!Arrays.equals(groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, groupiconUrl);
			}
			// Each non-null EmotionInfo becomes its own field-5 record, and null entries are
			// dropped from the output.
			if (infoList != null && infoList.length > 0) {
				for (int i = 0; i < infoList.length; i++) {
					EmotionInfo element = infoList[i];
					if (element != null) {
						output.writeMessage(5, element);
					}
				}
			}
			if (!Arrays.equals(cdnresource, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(6, cdnresource);
			}
			if (!Arrays.equals(promotioncoverurl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(7, promotioncoverurl);
			}
			if (!Arrays.equals(promotionname, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(8, promotionname);
			}
			if (!Arrays.equals(h5Shareurl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(9, h5Shareurl);
			}
			super.writeTo(output);
		}
		
		@Override
		protected int computeSerializedSize() {
		  int size = super.computeSerializedSize();
		  if (!Arrays.equals(groupId, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(1, groupId);
		  }
		  if (!Arrays.equals(groupiconfileId, WireFormatNano.EMPTY_BYTES)) {
			 size += CodedOutputByteBufferNano.computeBytesSize(2, groupiconfileId);
		  }
		  if (!Arrays.equals(groupiconaesKey, WireFormatNano.EMPTY_BYTES)) {
			 size += CodedOutputByteBufferNano.computeBytesSize(3, groupiconaesKey);
		  }
		  if (!Arrays.equals(groupiconUrl, WireFormatNano.EMPTY_BYTES)) {
			 size += CodedOutputByteBufferNano.computeBytesSize(4, groupiconUrl);
		  }		  
		  // Each info costs its own size plus its tag and length prefix, counted with the same
		  // null check as writeTo.
		  if (infoList != null && infoList.length > 0) {
			  for (int i = 0; i < infoList.length; i++) {
				  EmotionInfo element = infoList[i];
				  if (element != null) {
					  size += CodedOutputByteBufferNano.computeMessageSize(5, element);
				  }
			  }
		  }		  
		  if (!Arrays.equals(cdnresource, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(6, cdnresource);
		    }
		  if (!Arrays.equals(promotioncoverurl, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(7, promotioncoverurl);
		    }
		  if (!Arrays.equals(promotionname, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(8, promotionname);
		    }
		  if (!Arrays.equals(h5Shareurl, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(9, h5Shareurl);
		    }
		  return size;
		}

		@Override
		public EmotionGroupInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
					groupId = input.readBytes();
					break;
				}
				case 18: {
					groupiconfileId = input.readBytes();
					break;
				}
				case 26: {
					groupiconaesKey = input.readBytes();
					break;
				}
				case 34: {
					groupiconUrl = input.readBytes();
					break;
				}
				case 42: {
					// Tag 42 is field 5, length-delimited. Infos are appended across runs in the
					// same way as the list messages.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
					int i = infoList == null ? 0 : infoList.length;
					EmotionInfo[] newArray = new EmotionInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(infoList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new EmotionInfo();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new EmotionInfo();
					input.readMessage(newArray[i]);
					infoList = newArray;
					break;
				}
				// Tags 50, 58, 66 and 74 are fields 6 to 9. Each one replaces the previous value
				// rather than appending.
				case 50: {
					cdnresource = input.readBytes();
					break;
				}
				case 58: {
					promotioncoverurl = input.readBytes();
					break;
				}
				case 66: {
					promotionname = input.readBytes();
					break;
				}
				case 74: {
					h5Shareurl = input.readBytes();
					break;
				}
				}
			}
		}

		public static EmotionGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmotionGroupInfo(), data);
		}

		public static EmotionGroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new EmotionGroupInfo().mergeFrom(input);
		}
	}	// EmotionInfo
	/**
	 * Single emotion entry with a type code and byte payloads, plus size, width and height. Its
	 * default for type is 1, not 0.
	 */
	public static final class EmotionInfo extends ExtendableMessageNano<EmotionInfo> {

		/**
		 * The only type codes mergeFrom accepts; any other value read from input is dropped.
		 */
		public static final int EMOTION_STATIC = 1;
		public static final int EMOTION_DYNAMIC = 2;
		private static volatile EmotionInfo[] _emptyArray;

		public static EmotionInfo[] emptyArray() {
			// Lazily initializes the empty array
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new EmotionInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public EmotionInfo() {
			clear();
		}

		/**
		 * type is written only when it is not 1, so 1 is the implicit value on both sides. A type
		 * of 0 would be written explicitly.
		 */
		public int type;
		public byte[] fileId;
		public byte[] aesKey;
		public byte[] emoUrl;
		public long size;
		public byte[] md5;
		public int width;
		public int height;
		public byte[] description;
		public byte[] coverfileId;
		public byte[] coveraesKey;
		public byte[] coverUrl;
		public EmotionInfo clear() {
			type = 1;// 默认都是静态的表情
			fileId = WireFormatNano.EMPTY_BYTES;
			aesKey = WireFormatNano.EMPTY_BYTES;
			emoUrl = WireFormatNano.EMPTY_BYTES;
			size = 0L;
			md5 = WireFormatNano.EMPTY_BYTES;
			width = 0;
			height = 0;
			description = WireFormatNano.EMPTY_BYTES;
			coverfileId = WireFormatNano.EMPTY_BYTES;
			coveraesKey = WireFormatNano.EMPTY_BYTES;
			coverUrl = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
			// The skip test compares with 1 to match clear(). Comparing with 0 instead would write
			// field 1 for every default entry and change the encoded size.
			if (type != 1) {
				output.writeInt32(1, type);
			}
			if (!Arrays.equals(fileId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, fileId);
			}
			if (!Arrays.equals(aesKey, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, aesKey);
			}
			if (!Arrays.equals(emoUrl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, emoUrl);
			}
			if (size != 0L) {
				output.writeUInt64(5, size);
			}
			if (!Arrays.equals(md5, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(6, md5);
			}
			if (width != 0) {
				output.writeUInt32(7, width);
			}
			if (height != 0) {
				output.writeUInt32(8, height);
			}
			if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(9, description);
			}
			if (!Arrays.equals(coverfileId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(10, coverfileId);
			}
			if (!Arrays.equals(coveraesKey, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(11, coveraesKey);
			}
			if (!Arrays.equals(coverUrl, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(12, coverUrl);
			}
			super.writeTo(output);
		}
		
		@Override
		protected int computeSerializedSize() {
		  int size = super.computeSerializedSize();
		  // Must use the same != 1 test as writeTo; otherwise the size of a default entry would
		  // disagree with its bytes.
		  if (type != 1) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, type);
		  }
		  if (!Arrays.equals(fileId, WireFormatNano.EMPTY_BYTES)) {
			 size += CodedOutputByteBufferNano.computeBytesSize(2, fileId);
		  }
		  if (!Arrays.equals(aesKey, WireFormatNano.EMPTY_BYTES)) {
			 size += CodedOutputByteBufferNano.computeBytesSize(3, aesKey);
		  }
		  if (!Arrays.equals(emoUrl, WireFormatNano.EMPTY_BYTES)) {
			 size += CodedOutputByteBufferNano.computeBytesSize(4, emoUrl);
		  }
		  // The running total named size shadows the field, so the field is read through
		  // this.size.
		  if (this.size != 0L) {
			size += CodedOutputByteBufferNano.computeUInt64Size(5, this.size);
		  }
		  if (!Arrays.equals(md5, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(6, md5);
		  }
		  if (width != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(7, width);
		  }
		  if (height != 0) {
			size += CodedOutputByteBufferNano.computeUInt32Size(8, height);
		  }
		  if (!Arrays.equals(description, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(9, description);
		  }
		  if (!Arrays.equals(coverfileId, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(10, coverfileId);
		  }
		  if (!Arrays.equals(coveraesKey, WireFormatNano.EMPTY_BYTES)) {
			size += CodedOutputByteBufferNano.computeBytesSize(11, coveraesKey);
		  }
		  if (!Arrays.equals(coverUrl, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(12, coverUrl);
		  }
		  
		  return size;
		}

		@Override
		public EmotionInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
					// Only 1 or 2 are stored; any other value leaves type unchanged. Worked:
					// reading 3 after clear() keeps type at 1. Unlike unknown tags, the rejected
					// value is not kept in unknownFieldData, so it is lost on re-serialisation.
					int value = input.readInt32();
					switch (value) {
					case EMOTION_STATIC:
					case EMOTION_DYNAMIC:
						type = value;
						break;
					}
					break;
				}
				case 18: {
					fileId = input.readBytes();
					break;
				}
				case 26: {
					aesKey = input.readBytes();
					break;
				}
				case 34: {
					emoUrl = input.readBytes();
					break;
				}
				// Tag 40 is field 5, read as uint64 into the size field.
				case 40: {
					size = input.readUInt64();
					break;
				}
				case 50: {
					md5 = input.readBytes();
					break;
				}
				case 56: {
					width = input.readUInt32();
					break;
				}
				case 64: {
					height = input.readUInt32();
					break;
				}
				case 74: {
					description = input.readBytes();
					break;
				}
				case 82: {
					coverfileId = input.readBytes();
					break;
				}
				case 90: {
					coveraesKey = input.readBytes();
					break;
				}
				case 98: {
					coverUrl = input.readBytes();
					break;
				}
				}
			}
		}

		public static EmotionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmotionInfo(), data);
		}

		public static EmotionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
			return new EmotionInfo().mergeFrom(input);
		}
	}
	
	/**
	 * Usage message holding totalSize (field 1), usedSize (field 2) and isExceedMax (field 3).
	 */
	public static final class WWCollectionUsage extends ExtendableMessageNano<WWCollectionUsage> {

	  private static volatile WWCollectionUsage[] _emptyArray;

	  public static WWCollectionUsage[] emptyArray() {
	    // Lazily initializes the empty array
	    if (_emptyArray == null) {
	      synchronized (InternalNano.LAZY_INIT_LOCK) {
	        if (_emptyArray == null) {
	          _emptyArray = new WWCollectionUsage[0];
	        }
	      }
	    }
	    return _emptyArray;
	  }

	  public WWCollectionUsage() {
	    clear();
	  }

	  /**
	   * The two sizes are uint64 varints and isExceedMax is a uint32. All three are omitted at 0,
	   * so a 0 flag is indistinguishable from an unset one.
	   */
	  public long totalSize;
	  public long usedSize;
	  public int isExceedMax;

	  public WWCollectionUsage clear() {
	    totalSize = 0L;
	    usedSize = 0L;
	    isExceedMax = 0;
	    unknownFieldData = null;
	    cachedSize = -1;
	    return this;
	  }

	  @Override
	  public void writeTo(CodedOutputByteBufferNano output)
	      throws java.io.IOException {
	    // A cleared usage encodes to zero bytes, and parsing zero bytes yields all three fields at
	    // 0.
	    if (totalSize != 0L) {
	      output.writeUInt64(1, totalSize);
	    }
	    if (usedSize != 0L) {
	      output.writeUInt64(2, usedSize);
	    }
	    if (isExceedMax != 0) {
	      output.writeUInt32(3, isExceedMax);
	    }
	    super.writeTo(output);
	  }

	  @Override
	  protected int computeSerializedSize() {
	    int size = super.computeSerializedSize();
	    if (totalSize != 0L) {
	      size += CodedOutputByteBufferNano.computeUInt64Size(1, totalSize);
	    }
	    if (usedSize != 0L) {
	      size += CodedOutputByteBufferNano.computeUInt64Size(2, usedSize);
	    }
	    if (isExceedMax != 0) {
	      size += CodedOutputByteBufferNano.computeUInt32Size(3, isExceedMax);
	    }
	    return size;
	  }

	  @Override
	  public WWCollectionUsage mergeFrom(CodedInputByteBufferNano input)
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
	        // Tags 8, 16 and 24 are fields 1, 2 and 3, each as a varint.
	        case 8: {
	          totalSize = input.readUInt64();
	          break;
	        }
	        case 16: {
	          usedSize = input.readUInt64();
	          break;
	        }
	        case 24: {
	          isExceedMax = input.readUInt32();
	          break;
	        }
	      }
	    }
	  }

	  public static WWCollectionUsage parseFrom(byte[] data)
	      throws InvalidProtocolBufferNanoException {
	    return MessageNano.mergeFrom(new WWCollectionUsage(), data);
	  }

	  public static WWCollectionUsage parseFrom(CodedInputByteBufferNano input)
	      throws IOException {
	    return new WWCollectionUsage().mergeFrom(input);
	  }
	}

	/**
	 * History paging message with fromId (field 1, uint64) and isEnd (field 2, uint32).
	 */
	public static final class WWCollectionGetHistoryInfo extends ExtendableMessageNano<WWCollectionGetHistoryInfo> {

	  private static volatile WWCollectionGetHistoryInfo[] _emptyArray;

	  public static WWCollectionGetHistoryInfo[] emptyArray() {
	    // Lazily initializes the empty array
	    if (_emptyArray == null) {
	      synchronized (InternalNano.LAZY_INIT_LOCK) {
	        if (_emptyArray == null) {
	          _emptyArray = new WWCollectionGetHistoryInfo[0];
	        }
	      }
	    }
	    return _emptyArray;
	  }

	  public WWCollectionGetHistoryInfo() {
	    clear();
	  }

	  /**
	   * Both fields default to 0 and are not written while 0, so a fromId of 0 simply never
	   * appears in the output.
	   */
	  public long fromId;
	  public int isEnd;

	  public WWCollectionGetHistoryInfo clear() {
	    fromId = 0L;
	    isEnd = 0;
	    unknownFieldData = null;
	    cachedSize = -1;
	    return this;
	  }

	  @Override
	  public void writeTo(CodedOutputByteBufferNano output)
	      throws java.io.IOException {
	    // Fields are emitted in number order, then any unknown fields kept from parsing.
	    if (fromId != 0L) {
	      output.writeUInt64(1, fromId);
	    }
	    if (isEnd != 0) {
	      output.writeUInt32(2, isEnd);
	    }
	    super.writeTo(output);
	  }

	  @Override
	  protected int computeSerializedSize() {
	    int size = super.computeSerializedSize();
	    if (fromId != 0L) {
	      size += CodedOutputByteBufferNano.computeUInt64Size(1, fromId);
	    }
	    if (isEnd != 0) {
	      size += CodedOutputByteBufferNano.computeUInt32Size(2, isEnd);
	    }
	    return size;
	  }

	  @Override
	  public WWCollectionGetHistoryInfo mergeFrom(CodedInputByteBufferNano input)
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
	        // Tag 8 reads fromId and tag 16 reads isEnd; any other tag goes to the unknown-field
	        // store.
	        case 8: {
	          fromId = input.readUInt64();
	          break;
	        }
	        case 16: {
	          isEnd = input.readUInt32();
	          break;
	        }
	      }
	    }
	  }

	  public static WWCollectionGetHistoryInfo parseFrom(byte[] data)
	      throws InvalidProtocolBufferNanoException {
	    return MessageNano.mergeFrom(new WWCollectionGetHistoryInfo(), data);
	  }

	  public static WWCollectionGetHistoryInfo parseFrom(CodedInputByteBufferNano input)
	      throws IOException {
	    return new WWCollectionGetHistoryInfo().mergeFrom(input);
	  }
	}
}
