/*
 * Encodes and decodes a request with optional language (field 1) and app_id (field 2) strings and
 * a repeated wording_id string list (field 3). Writing and sizing pass the whole list as one
 * repeated field. Parsing empties the list first and then appends one entry for each occurrence of
 * field 3.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMResourceReq
  extends BaseProtoBuf
{
  public String app_id;
  public String language;
  /**
   * Field 3 starts out empty rather than null, so writing and sizing can pass it without a null
   * check.
   */
  public LinkedList<String> wording_id = new LinkedList<>();
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.language != null) {
        localCodedWriter.writeString(1, this.language);
      }
      if (this.app_id != null) {
        localCodedWriter.writeString(2, this.app_id);
      }
      // The second argument, 1, is also passed to the size call below, so the two calls must
      // change together.
      localCodedWriter.writeRepeatedString(3, 1, this.wording_id);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.language != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.language);
      }
      int i = paramInt;
      if (this.app_id != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.app_id);
      }
      // The list's size is added unconditionally, after the optional strings.
      return i + ProtoSizeCalculator.computeRepeatedStringSize(3, 1, this.wording_id);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // The list is cleared before reading because field 3 appends; without this, parsing into a
      // reused object would keep the entries from the previous buffer.
      this.wording_id.clear();
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // A number of zero or less ends the loop; rejected fields are skipped.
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
      GetOpenIMResourceReq localGetOpenIMResourceReq = (GetOpenIMResourceReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        localGetOpenIMResourceReq.language = localCodedReader.readString(paramInt);
        return 0;
      case 2: 
        localGetOpenIMResourceReq.app_id = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        // Each occurrence is appended, so entries keep their order in the buffer and duplicates
        // are kept.
        localGetOpenIMResourceReq.wording_id.add(localCodedReader.readString(paramInt));
        return 0;
      }
    }
    return -1;
  }
}
