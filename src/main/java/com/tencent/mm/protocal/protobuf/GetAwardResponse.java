/*
 * Represents a reply with an optional nested BaseResponse, two int codes and three optional
 * strings, and converts it to and from a tagged binary form through op, which an operation code
 * steers. Writing and sizing visit fields 1 to 6 in the same order and skip the same null fields,
 * so the size from operation 1 matches what operation 0 writes. Parsing walks the field numbers of
 * a byte array and passes each one to the inherited populateBuilderWithField, while operation 3
 * stores one field's value on the object given as args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetAwardResponse extends ResponseProtoBuf
{
  public String alert_wording;
  public String btn_wording;
  public int result_code;
  public int ret_code;
  public String ret_msg;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i = 0;
    int j;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseResponse is optional here: when it is null, field 1 is left out and no error is
      // raised.
      if (BaseResponse != null)
      {
        writer.writeMessageHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      // The int fields are written even when zero, while the strings are written only when
      // non-null.
      writer.writeInt(2, ret_code);
      if (ret_msg != null) {
        writer.writeString(3, ret_msg);
      }
      writer.writeInt(4, result_code);
      if (alert_wording != null) {
        writer.writeString(5, alert_wording);
      }
      if (btn_wording != null) {
        writer.writeString(6, btn_wording);
      }
      return 0;
    }
    if (operation == 1)
    {
      // i and j alternate as a running total, and each optional field adds its size under the same
      // null check used when writing; e.g. with only ret_msg set, the result is the sizes of
      // fields 2, 3 and 4.
      if (BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      }
      j = i + ProtoSizeCalculator.computeIntSize(2, ret_code);
      i = j;
      if (ret_msg != null) {
        i = j + ProtoSizeCalculator.computeStringSize(3, ret_msg);
      }
      j = i + ProtoSizeCalculator.computeIntSize(4, result_code);
      i = j;
      if (alert_wording != null) {
        i = j + ProtoSizeCalculator.computeStringSize(5, alert_wording);
      }
      j = i;
      if (btn_wording != null) {
        j = i + ProtoSizeCalculator.computeStringSize(6, btn_wording);
      }
      return j;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      // The loop ends once getNextFieldNumber yields zero or less, and a field that
      // populateBuilderWithField does not accept is skipped so the reader moves past it.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetAwardResponse response = (GetAwardResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // readMessages gives the raw bytes of each occurrence of field 1, and each one is parsed
        // into a fresh BaseResponse; because the field is reassigned inside the loop, the last
        // occurrence wins.
        LinkedList messages = reader.readMessages(fieldNumber);
        i = messages.size();
        j = 0;
        while (j < i)
        {
          byte[] data = (byte[])messages.get(j);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          // Parsing of the nested message ends at the first field for which
          // populateBuilderWithField returns false.
          while (more) {
            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
          }
          response.BaseResponse = baseResponse;
          j += 1;
        }
        return 0;
      case 2: 
        response.ret_code = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        response.ret_msg = reader.readString(fieldNumber);
        return 0;
      case 4: 
        response.result_code = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        response.alert_wording = reader.readString(fieldNumber);
        return 0;
      case 6: 
        response.btn_wording = reader.readString(fieldNumber);
        return 0;
      }
    }
    // Any operation code other than 0 to 3 returns -1.
    return -1;
  }
}
