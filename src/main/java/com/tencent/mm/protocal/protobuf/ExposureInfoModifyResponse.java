/*
 * Serializes and parses a response holding BaseResponse (1), ret_code (2), ret_msg (3), a list of
 * SingleExposureInfo (4), is_show_btn (5) and btn_info (6). BaseResponse is optional here: it is
 * written only when set, and its absence after parsing raises nothing. Modes 0 and 1 visit the
 * fields in the same order, so the computed size matches the output. The list is the one field
 * that accumulates: mode 2 empties it before reading, and mode 3 appends each field-4 entry it
 * sees rather than assigning it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import qualevio.mmpaymktactivity.comm.BtnInfo;
import qualevio.mmpaymktactivity.comm.SingleExposureInfo;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExposureInfoModifyResponse
  extends ResponseProtoBuf
{
  public int ret_code;
  public String ret_msg;
  /**
   * Initialized at construction so modes 0, 1 and 2 can use it without a null check.
   */
  public LinkedList<SingleExposureInfo> single_exposure_info_list = new LinkedList<>();
  /**
   * Field 5; always written as an int32, including 0.
   */
  public int is_show_btn;
  public BtnInfo btn_info;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      localCodedWriter.writeInt32(2, this.ret_code);
      if (this.ret_msg != null) {
        localCodedWriter.writeString(3, this.ret_msg);
      }
      // Writes every list element under field 4; the same 4 and 8 arguments are used in the size
      // calculation, so the two calls must stay in step.
      localCodedWriter.writeRepeatedMessage(4, 8, this.single_exposure_info_list);
      localCodedWriter.writeInt32(5, this.is_show_btn);
      if (this.btn_info != null)
      {
        localCodedWriter.writeMessageHeader(6, this.btn_info.computeSize());
        this.btn_info.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      int i = paramInt + ProtoSizeCalculator.computeInt32Size(2, this.ret_code);
      paramInt = i;
      if (this.ret_msg != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
      }
      // Example: with ret_code set, an empty list, is_show_btn set and the other fields null, the
      // total is the int32 size of field 2, plus the repeated size for field 4 with no elements,
      // plus the int32 size of field 5.
      i = paramInt + ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, this.single_exposure_info_list);
      paramInt = i + ProtoSizeCalculator.computeInt32Size(5, this.is_show_btn);
      i = paramInt;
      if (this.btn_info != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(6, this.btn_info.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared first because field-4 entries are appended; when parsing into a reused object, the
      // old elements would otherwise stay ahead of the new ones.
      this.single_exposure_info_list.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExposureInfoModifyResponse localExposureInfoModifyResponse = (ExposureInfoModifyResponse)args[1];
      paramInt = ((Integer)args[2]).intValue();
      LinkedList localLinkedList;
      int i;
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(itemReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          localExposureInfoModifyResponse.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        return 0;
      case 2: 
        localExposureInfoModifyResponse.ret_code = localCodedReader.readInt32(paramInt);
        return 0;
      case 3: 
        localExposureInfoModifyResponse.ret_msg = localCodedReader.readString(paramInt);
        return 0;
      case 4: 
        // Each payload becomes its own SingleExposureInfo, added to the list in input order, so
        // repeated field-4 entries build up the list instead of replacing one another.
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          SingleExposureInfo localSingleExposureInfo = new SingleExposureInfo();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localSingleExposureInfo.populateBuilderWithField(itemReader, localSingleExposureInfo, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          localExposureInfoModifyResponse.single_exposure_info_list.add(localSingleExposureInfo);
          paramInt += 1;
        }
        return 0;
      case 5: 
        localExposureInfoModifyResponse.is_show_btn = localCodedReader.readInt32(paramInt);
        return 0;
      case 6: 
        // btn_info keeps only the last payload, unlike the list above.
        localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BtnInfo localBtnInfo = new BtnInfo();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          // Populates the BtnInfo from its own reader until populateBuilderWithField returns
          // false.
          for (boolean hasMore = true; hasMore; hasMore = localBtnInfo.populateBuilderWithField(itemReader, localBtnInfo, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          localExposureInfoModifyResponse.btn_info = localBtnInfo;
          paramInt += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
