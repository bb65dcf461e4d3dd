/*
 * Represents a request carrying a list of strings, an optional nested ActionLocation message and
 * an optional string key, and encodes or decodes it through op according to an operation code. It
 * extends BaseProtoBuf directly and has no BaseRequest field, so the string list takes field 1.
 * Sizing mirrors writing field by field, and parsing empties the list before the per-field step
 * appends to it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetBankResourceReq
  extends BaseProtoBuf
{
  public ActionLocation ActionLocation;
  /**
   * The list starts out empty rather than null, and writeList is called for it unconditionally.
   */
  public LinkedList<String> banktypelist = new LinkedList();
  public String jsapi_reqkey;
  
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
      writer.writeList(1, 1, banktypelist);
      if (ActionLocation != null)
      {
        writer.writeMessageHeader(2, ActionLocation.computeSize());
        ActionLocation.writeFields(writer);
      }
      if (jsapi_reqkey != null) {
        writer.writeString(3, jsapi_reqkey);
      }
      return 0;
    }
    if (operation == 1)
    {
      // The list size is always counted, and the optional fields add to the total only when
      // non-null; e.g. with ActionLocation null and jsapi_reqkey set, the result is the list size
      // plus field 3's string size.
      i = 0 + ProtoSizeCalculator.computeListSize(1, 1, banktypelist);
      j = i;
      if (ActionLocation != null) {
        j = i + ProtoSizeCalculator.computeMessageSize(2, ActionLocation.computeSize());
      }
      i = j;
      if (jsapi_reqkey != null) {
        i = j + ProtoSizeCalculator.computeStringSize(3, jsapi_reqkey);
      }
      return i;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // The list is cleared first because operation 3 appends one string per occurrence of field
      // 1; otherwise reparsing would mix in old entries.
      banktypelist.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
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
      GetBankResourceReq req = (GetBankResourceReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each call adds a single string, so a repeated field yields one list entry per
        // occurrence, in input order.
        req.banktypelist.add(reader.readString(fieldNumber));
        return 0;
      case 2: 
        // Each occurrence of field 2 is parsed into a new ActionLocation and assigned, leaving the
        // last one in place.
        LinkedList messages = reader.readMessages(fieldNumber);
        i = messages.size();
        j = 0;
        while (j < i)
        {
          byte[] data = (byte[])messages.get(j);
          ActionLocation location = new ActionLocation();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          while (more) {
            more = location.populateBuilderWithField(nestedReader, location, getNextFieldNumber(nestedReader));
          }
          req.ActionLocation = location;
          j += 1;
        }
        return 0;
      case 3: 
        req.jsapi_reqkey = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
