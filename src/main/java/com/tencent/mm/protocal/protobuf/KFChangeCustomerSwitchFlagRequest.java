/*
 * Encodes and decodes a request holding the inherited BaseRequest as nested field 1, the strings
 * KfBrandUsername and CustomerUsername as fields 2 and 3, and the ints FlagBit and IsOpen as
 * fields 4 and 5. One op method does the work: mode 0 writes to a CodedWriter, mode 1 sums the
 * encoded size, mode 2 parses a byte array into this object, and mode 3 reads one numbered field
 * into a given instance. Nothing is required, so a null string or BaseRequest is left out rather
 * than rejected.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KFChangeCustomerSwitchFlagRequest
  extends RequestProtoBuf
{
  public String CustomerUsername;
  /**
   * Java gives these ints 0 when unset, and op writes and counts them either way.
   */
  public int FlagBit;
  public int IsOpen;
  public String KfBrandUsername;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Fields go out in number order 1 to 5; a null BaseRequest or string skips only its own
      // field.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.KfBrandUsername != null) {
        localCodedWriter.writeString(2, this.KfBrandUsername);
      }
      if (this.CustomerUsername != null) {
        localCodedWriter.writeString(3, this.CustomerUsername);
      }
      // The int fields carry no null test, so FlagBit 0 and IsOpen 0 are still written.
      localCodedWriter.writeInt(4, this.FlagBit);
      localCodedWriter.writeInt(5, this.IsOpen);
      return 0;
    }
    if (paramInt == 1)
    {
      // The total starts from the optional fields; for example with only the two usernames set it
      // is the two string terms plus the two int terms.
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int i = paramInt;
      if (this.KfBrandUsername != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.KfBrandUsername);
      }
      paramInt = i;
      if (this.CustomerUsername != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.CustomerUsername);
      }
      // The two int terms are always added, matching the unconditional writes in mode 0.
      return paramInt + ProtoSizeCalculator.computeIntSize(4, this.FlagBit) + ProtoSizeCalculator.computeIntSize(5, this.IsOpen);
    }
    if (paramInt == 2)
    {
      CodedReader localCodedReader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Consumes field numbers until getNextFieldNumber gives zero or less; a number
      // populateBuilderWithField rejects is skipped.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      KFChangeCustomerSwitchFlagRequest localKFChangeCustomerSwitchFlagRequest = (KFChangeCustomerSwitchFlagRequest)args[1];
      // args[2] picks the field for the instance in args[1]; numbers outside 1 to 5 return -1.
      switch (((Integer)args[2]).intValue())
      {
      default: 
        return -1;
      case 1: 
        // Each field-1 entry is parsed into a new BaseRequest and assigned in turn, so the last
        // entry wins.
        LinkedList localLinkedList = localCodedReader.readMessages(1);
        paramInt = localLinkedList.size();
        int i = 0;
        while (i < paramInt)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          boolean hasMore = true;
          // Nested fields are read until populateBuilderWithField returns false.
          while (hasMore) {
            hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, getNextFieldNumber(localMessageReader));
          }
          localKFChangeCustomerSwitchFlagRequest.BaseRequest = localBaseRequest;
          i += 1;
        }
        return 0;
      case 2: 
        localKFChangeCustomerSwitchFlagRequest.KfBrandUsername = localCodedReader.readString(2);
        return 0;
      case 3: 
        localKFChangeCustomerSwitchFlagRequest.CustomerUsername = localCodedReader.readString(3);
        return 0;
      case 4: 
        // A field absent from the input leaves its int at its prior value, 0 for a new instance.
        localKFChangeCustomerSwitchFlagRequest.FlagBit = localCodedReader.readInt(4);
        return 0;
      case 5: 
        localKFChangeCustomerSwitchFlagRequest.IsOpen = localCodedReader.readInt(5);
        return 0;
      }
    }
    return -1;
  }
}
