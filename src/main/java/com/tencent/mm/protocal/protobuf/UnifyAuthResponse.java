/*
 * Encodes and decodes a unified auth response: a required base response, an integer flag, and
 * three optional section messages numbered 3 to 5. The op method switches on its operation code to
 * write (0), compute size (1), parse a byte array (2) or fill one field (3). Parsing loops over
 * field numbers and goes back through populateBuilderWithField into op 3 for each one. Only
 * BaseResponse is required, checked before writing and after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnifyAuthResponse extends ResponseProtoBuf
{
  public AcctSectResp AcctSectResp;
  public AuthSectResp AuthSectResp;
  public NetworkSectResp NetworkSectResp;
  /**
   * UnifyAuthSectFlag has no null state, so it is written and counted on every pass, even when it
   * is 0.
   */
  public int UnifyAuthSectFlag;
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        // BaseResponse is the only required field; AuthSectResp, AcctSectResp and NetworkSectResp
        // may be null and are then left out.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Field 2 is written unconditionally, between the base response and the sections.
      writer.writeInt(2, this.UnifyAuthSectFlag);
      if (this.AuthSectResp != null)
      {
        writer.writeMessageHeader(3, this.AuthSectResp.computeSize());
        this.AuthSectResp.writeFields(writer);
      }
      if (this.AcctSectResp != null)
      {
        writer.writeMessageHeader(4, this.AcctSectResp.computeSize());
        this.AcctSectResp.writeFields(writer);
      }
      if (this.NetworkSectResp != null)
      {
        writer.writeMessageHeader(5, this.NetworkSectResp.computeSize());
        this.NetworkSectResp.writeFields(writer);
      }
    }
    else if (operation == 1)
    {
      if (this.BaseResponse != null) {
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // The flag's size is always added, which matches the unconditional write; a flag of 0 still
      // adds its tag and value bytes.
      int size = result + ProtoSizeCalculator.computeIntSize(2, this.UnifyAuthSectFlag);
      if (this.AuthSectResp != null) {
        size += ProtoSizeCalculator.computeMessageSize(3, this.AuthSectResp.computeSize());
      }
      if (this.AcctSectResp != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, this.AcctSectResp.computeSize());
      }
      if (this.NetworkSectResp != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, this.NetworkSectResp.computeSize());
      }
      result = size;
    }
    else if (operation == 2)
    {
      // Unrecognised field numbers are skipped, not rejected, and parsing runs until
      // getNextFieldNumber returns a non-positive value.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // The check runs only after the whole buffer has been consumed, so fields parsed earlier
      // stay set on this object when it throws.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      UnifyAuthResponse response = (UnifyAuthResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        result = -1;
        break;
      case 1: 
        // Each occurrence of field 1 is parsed into a new BaseResponse and assigned in turn, so
        // the last occurrence is kept; the same rule holds for fields 3 to 5.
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
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse, nextField);
          }
          response.BaseResponse = baseResponse;
        }
        break;
      case 2: 
        // Reads the flag as an int; a repeated field 2 overwrites the earlier value.
        response.UnifyAuthSectFlag = reader.readInt(fieldNumber);
        break;
      case 3: 
        LinkedList authSectRespList = reader.readMessages(fieldNumber);
        int authSectRespCount = authSectRespList.size();
        for (int index = 0; index < authSectRespCount; index++)
        {
          byte[] bytes = (byte[])authSectRespList.get(index);
          AuthSectResp authSectResp = new AuthSectResp();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = authSectResp.populateBuilderWithField(nestedReader, authSectResp, nextField);
          }
          response.AuthSectResp = authSectResp;
        }
        break;
      case 4: 
        LinkedList acctSectRespList = reader.readMessages(fieldNumber);
        int acctSectRespCount = acctSectRespList.size();
        for (int index = 0; index < acctSectRespCount; index++)
        {
          byte[] bytes = (byte[])acctSectRespList.get(index);
          AcctSectResp acctSectResp = new AcctSectResp();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = acctSectResp.populateBuilderWithField(nestedReader, acctSectResp, nextField);
          }
          response.AcctSectResp = acctSectResp;
        }
        break;
      case 5: 
        LinkedList networkSectRespList = reader.readMessages(fieldNumber);
        int networkSectRespCount = networkSectRespList.size();
        for (int index = 0; index < networkSectRespCount; index++)
        {
          byte[] bytes = (byte[])networkSectRespList.get(index);
          NetworkSectResp networkSectResp = new NetworkSectResp();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = networkSectResp.populateBuilderWithField(nestedReader, networkSectResp, nextField);
          }
          response.NetworkSectResp = networkSectResp;
        }
        break;
      }
    }
    else
    {
      // Operation codes outside 0 to 3 give -1.
      result = -1;
    }
    return result;
  }
}
