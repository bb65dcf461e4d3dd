/*
 * Serializes and parses a response with an int32 result code as field 1 and an OpenIMContact
 * nested message as field 2, plus chainable setters and plain getters. This type holds its own ret
 * instead of an inherited BaseResponse, and getRet is an override. Writing and sizing always
 * include ret and add the contact only when it is set. Parsing passes each field number to
 * populateBuilderWithField and skips any field that is rejected.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMContactResp
  extends BaseProtoBuf
  implements SimpleResponseProtoBuf
{
  public OpenIMContact contact;
  /**
   * Field 1 is always written and counted, so a ret of 0 still appears on the wire.
   */
  public int ret;
  
  /**
   * Returns this so calls can be chained, e.g. new GetOpenIMContactResp().setRet(0).setContact(c).
   */
  public final GetOpenIMContactResp setContact(OpenIMContact paramOpenIMContact)
  {
    this.contact = paramOpenIMContact;
    return this;
  }
  
  public final GetOpenIMContactResp setRet(int paramInt)
  {
    this.ret = paramInt;
    return this;
  }
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      localCodedWriter.writeInt32(1, this.ret);
      if (this.contact != null)
      {
        localCodedWriter.writeMessageHeader(2, this.contact.computeSize());
        this.contact.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Starts from the int32 size of field 1, because ret is always present, then adds the
      // contact's tagged message size if one is set.
      paramInt = ProtoSizeCalculator.computeInt32Size(1, this.ret) + 0;
      int i = paramInt;
      if (this.contact != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(2, this.contact.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // Numbers of zero or less end the loop; rejected fields are skipped.
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetOpenIMContactResp localGetOpenIMContactResp = (GetOpenIMContactResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        localGetOpenIMContactResp.ret = localCodedReader.readInt32(paramInt);
        return 0;
      case 2: 
        // Each raw payload becomes a new OpenIMContact; if several arrive, the last one stays.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int j = localLinkedList.size();
        int k = 0;
        while (k < j)
        {
          OpenIMContact localOpenIMContact = new OpenIMContact();
          CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(k), this.unknownTagHandler);
          // Feeds fields to the nested contact until populateBuilderWithField returns false.
          for (int i = BaseProtoBuf.getNextFieldNumber(localCodedReader1); localOpenIMContact.populateBuilderWithField(localCodedReader1, localOpenIMContact, i); i = BaseProtoBuf.getNextFieldNumber(localCodedReader1)) {}
          localGetOpenIMContactResp.contact = localOpenIMContact;
          k += 1;
        }
        return 0;
      }
    }
    return -1;
  }
  
  /**
   * Returns null when no contact has been set or parsed.
   */
  public final OpenIMContact getContact()
  {
    return this.contact;
  }
  
  @Override
  public final int getRet()
  {
    return this.ret;
  }
}
