/*
 * Serializes, sizes and parses a face registration reply through a single op method that switches
 * on an operation code: 0 writes the fields to a CodedWriter, 1 returns their encoded length, 2
 * parses a whole byte array, and 3 stores one already-tagged field into a target instance. Parsing
 * walks field numbers and hands each one to populateBuilderWithField, skipping any it rejects.
 * BaseResponse is the one required field: writing and whole-message parsing both throw
 * UninitializedMessageException when it is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RegisterFaceResponse
  extends ResponseProtoBuf
{
  /**
   * Written on every encode, so an unset value goes out as 0 rather than being left out.
   */
  public int DetailRet;
  public NetworkSectResp NetWork;
  public String PassTicket;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The required-field check runs before anything is written, so a missing BaseResponse leaves
      // the writer untouched rather than half-filled.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The nested length is written first from computeSize, so computeSize and writeFields must
        // agree for the framing of the following fields to hold.
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.PassTicket != null) {
        writer.writeString(2, this.PassTicket);
      }
      if (this.NetWork != null)
      {
        writer.writeMessageSize(3, this.NetWork.computeSize());
        this.NetWork.writeFields(writer);
      }
      writer.writeInt32(4, this.DetailRet);
      return 0;
    }
    if (opCode == 1)
    {
      // Sizing mirrors the write order and never throws, even when BaseResponse is null; it then
      // simply counts nothing for field 1.
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.PassTicket != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.PassTicket);
      }
      if (this.NetWork != null) {
        size += ProtoSizeCalculator.computeMessageSize(3, this.NetWork.computeSize());
      }
      return size + ProtoSizeCalculator.computeInt32Size(4, this.DetailRet);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // The loop ends when getNextFieldNumber returns 0 or less; unrecognised fields are skipped
      // so that later known fields are still read.
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked after the loop because field 1 may appear anywhere in the input.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RegisterFaceResponse target = (RegisterFaceResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // -1 signals a field number that is not one of this message's four.
        return -1;
      case 1: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Each occurrence replaces the previous one, so with two field-1 entries in the list
          // only the second survives.
          target.BaseResponse = baseResponse;
        }
        return 0;
      }
      case 2: 
        target.PassTicket = reader.readString(fieldNumber);
        return 0;
      case 3: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          NetworkSectResp networkResp = new NetworkSectResp();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = networkResp.populateBuilderWithField(nestedReader, networkResp, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          target.NetWork = networkResp;
        }
        return 0;
      }
      case 4: 
        target.DetailRet = reader.readInt32(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
