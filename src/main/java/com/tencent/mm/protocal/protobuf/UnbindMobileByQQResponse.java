/*
 * Encodes and decodes an unbind-mobile response message with six numbered fields: a base response,
 * an optional string ImgSid, and four nested messages. A single op method does everything, and the
 * operation code picks the job: 0 writes fields, 1 computes their encoded size, 2 parses a byte
 * array into this object, and 3 fills one field from a reader. Parsing (2) walks the fields and
 * hands each field number to populateBuilderWithField, which returns to op 3 to read it. Writing
 * and parsing both refuse a message in which BaseResponse, ImgBuf, ImgEncryptKey, A2Key or KSid is
 * null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnbindMobileByQQResponse extends ResponseProtoBuf
{
  /**
   * Wire numbers are A2Key 5, ImgBuf 3, ImgEncryptKey 4, ImgSid 2 and KSid 6; every field except
   * ImgSid must be non-null both before writing and after parsing.
   */
  public SKBuiltinBuffer_t A2Key;
  public SKBuiltinBuffer_t ImgBuf;
  public SKBuiltinString_t ImgEncryptKey;
  public String ImgSid;
  public SKBuiltinBuffer_t KSid;
  
  /**
   * Dispatches on the operation code, using args as that operation needs them; codes other than 0
   * to 3 return -1.
   */
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Writing and parsing return this 0; the size operation replaces it with the total byte count.
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // All required checks run before any bytes reach the writer, so a missing field throws with
      // nothing partly written.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.ImgBuf == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgBuf");
      }
      if (this.ImgEncryptKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgEncryptKey");
      }
      if (this.A2Key == null) {
        throw new UninitializedMessageException("Not all required fields were included: A2Key");
      }
      if (this.KSid == null) {
        throw new UninitializedMessageException("Not all required fields were included: KSid");
      }
      if (this.BaseResponse != null)
      {
        // The header carries the field number and the nested computeSize length ahead of the body,
        // so that length has to match what writeFields then emits.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // ImgSid is optional; when it is null, field 2 is left out of the output entirely.
      if (this.ImgSid != null) {
        writer.writeString(2, this.ImgSid);
      }
      if (this.ImgBuf != null)
      {
        writer.writeMessageHeader(3, this.ImgBuf.computeSize());
        this.ImgBuf.writeFields(writer);
      }
      if (this.ImgEncryptKey != null)
      {
        writer.writeMessageHeader(4, this.ImgEncryptKey.computeSize());
        this.ImgEncryptKey.writeFields(writer);
      }
      if (this.A2Key != null)
      {
        writer.writeMessageHeader(5, this.A2Key.computeSize());
        this.A2Key.writeFields(writer);
      }
      if (this.KSid != null)
      {
        writer.writeMessageHeader(6, this.KSid.computeSize());
        this.KSid.writeFields(writer);
      }
    }
    else if (operation == 1)
    {
      // Adds up the same fields, under the same null conditions, as the write branch; if the two
      // disagreed, the length header an enclosing message writes would not match the bytes. With
      // BaseResponse null the sum starts from 0.
      if (this.BaseResponse != null) {
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.ImgSid != null) {
        result += ProtoSizeCalculator.computeStringSize(2, this.ImgSid);
      }
      if (this.ImgBuf != null) {
        result += ProtoSizeCalculator.computeMessageSize(3, this.ImgBuf.computeSize());
      }
      if (this.ImgEncryptKey != null) {
        result += ProtoSizeCalculator.computeMessageSize(4, this.ImgEncryptKey.computeSize());
      }
      if (this.A2Key != null) {
        result += ProtoSizeCalculator.computeMessageSize(5, this.A2Key.computeSize());
      }
      if (this.KSid != null) {
        result += ProtoSizeCalculator.computeMessageSize(6, this.KSid.computeSize());
      }
    }
    else if (operation == 2)
    {
      // Reads field numbers until getNextFieldNumber gives a non-positive value; a field that
      // populateBuilderWithField does not handle is skipped, so unknown tags do not stop the
      // parse.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Required fields are checked only after the whole buffer is read, so a payload missing one
      // throws even though other fields of this object have already been assigned.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.ImgBuf == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgBuf");
      }
      if (this.ImgEncryptKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgEncryptKey");
      }
      if (this.A2Key == null) {
        throw new UninitializedMessageException("Not all required fields were included: A2Key");
      }
      if (this.KSid == null) {
        throw new UninitializedMessageException("Not all required fields were included: KSid");
      }
    }
    else if (operation == 3)
    {
      // The args are the reader, the object to fill and the field number; the object filled is the
      // one passed in, which need not be this.
      CodedReader reader = (CodedReader)args[0];
      UnbindMobileByQQResponse response = (UnbindMobileByQQResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // -1 marks the field number as one this message does not define.
        result = -1;
        break;
      case 1: 
        // readMessages returns the raw bytes of each occurrence of the field, and each one is
        // parsed into a new object; because every pass assigns the field, the last occurrence
        // wins, so two BaseResponse entries leave only the second, and an empty list leaves the
        // field as it was.
        LinkedList baseResponseList = reader.readMessages(fieldNumber);
        int baseResponseCount = baseResponseList.size();
        for (int index = 0; index < baseResponseCount; index++)
        {
          byte[] bytes = (byte[])baseResponseList.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            // The nested parse ends when populateBuilderWithField returns false for the nested
            // message.
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse, nextField);
          }
          response.BaseResponse = baseResponse;
        }
        break;
      case 2: 
        // A repeated ImgSid overwrites the earlier value.
        response.ImgSid = reader.readString(fieldNumber);
        break;
      case 3: 
        LinkedList imgBufList = reader.readMessages(fieldNumber);
        int imgBufCount = imgBufList.size();
        for (int index = 0; index < imgBufCount; index++)
        {
          byte[] bytes = (byte[])imgBufList.get(index);
          SKBuiltinBuffer_t imgBuf = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = imgBuf.populateBuilderWithField(nestedReader, imgBuf, nextField);
          }
          response.ImgBuf = imgBuf;
        }
        break;
      case 4: 
        LinkedList imgEncryptKeyList = reader.readMessages(fieldNumber);
        int imgEncryptKeyCount = imgEncryptKeyList.size();
        for (int index = 0; index < imgEncryptKeyCount; index++)
        {
          byte[] bytes = (byte[])imgEncryptKeyList.get(index);
          SKBuiltinString_t imgEncryptKey = new SKBuiltinString_t();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = imgEncryptKey.populateBuilderWithField(nestedReader, imgEncryptKey, nextField);
          }
          response.ImgEncryptKey = imgEncryptKey;
        }
        break;
      case 5: 
        LinkedList a2KeyList = reader.readMessages(fieldNumber);
        int a2KeyCount = a2KeyList.size();
        for (int index = 0; index < a2KeyCount; index++)
        {
          byte[] bytes = (byte[])a2KeyList.get(index);
          SKBuiltinBuffer_t a2Key = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = a2Key.populateBuilderWithField(nestedReader, a2Key, nextField);
          }
          response.A2Key = a2Key;
        }
        break;
      case 6: 
        LinkedList kSidList = reader.readMessages(fieldNumber);
        int kSidCount = kSidList.size();
        for (int index = 0; index < kSidCount; index++)
        {
          byte[] bytes = (byte[])kSidList.get(index);
          SKBuiltinBuffer_t kSid = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = kSid.populateBuilderWithField(nestedReader, kSid, nextField);
          }
          response.KSid = kSid;
        }
        break;
      }
    }
    else
    {
      // An unsupported operation code is reported as -1 rather than thrown.
      result = -1;
    }
    return result;
  }
}
