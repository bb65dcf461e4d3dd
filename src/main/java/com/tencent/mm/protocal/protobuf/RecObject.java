/*
 * Encodes and decodes a pair of nested messages: a required SnsRecommendObject as field 1 and an
 * optional SKBuiltinString_t as field 2. opCode 0 writes each as a size header followed by its
 * fields. opCode 1 sums the same two framed sizes, 2 parses bytes and then enforces the required
 * field, and 3 decodes one field into the instance in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RecObject
  extends BaseProtoBuf
{
  public SKBuiltinString_t RecommendInfo;
  public SnsRecommendObject SnsRecommendObject;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The required check comes before any write, so a failing encode puts nothing from this
      // message into the writer.
      if (this.SnsRecommendObject == null) {
        throw new UninitializedMessageException("Not all required fields were included: SnsRecommendObject");
      }
      if (this.SnsRecommendObject != null)
      {
        writer.writeMessageHeader(1, this.SnsRecommendObject.computeSize());
        this.SnsRecommendObject.writeFields(writer);
      }
      // RecommendInfo is optional: when it is null, field 2 is left out, and the size branch
      // likewise adds nothing for it.
      if (this.RecommendInfo != null)
      {
        writer.writeMessageHeader(2, this.RecommendInfo.computeSize());
        this.RecommendInfo.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // With only SnsRecommendObject set, the result is just its framed size from
      // computeMessageSize; RecommendInfo adds a second framed term when present.
      int size = 0;
      if (this.SnsRecommendObject != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.SnsRecommendObject.computeSize()) + 0;
      }
      if (this.RecommendInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.RecommendInfo.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // An input that carries only field 2 decodes that content but then throws here, because
      // field 1 never arrived.
      if (this.SnsRecommendObject == null) {
        throw new UninitializedMessageException("Not all required fields were included: SnsRecommendObject");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RecObject recObject = (RecObject)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each copy of field 1 becomes a fresh SnsRecommendObject, and the loop overwrites the
        // field, so only the last copy is kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] data = (byte[])list.get(index);
          SnsRecommendObject recommendObject = new SnsRecommendObject();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = recommendObject.populateBuilderWithField(nestedReader, recommendObject, getNextFieldNumber(nestedReader))) {}
          recObject.SnsRecommendObject = recommendObject;
          index += 1;
        }
        return 0;
      }
      case 2: 
      {
        // Field 2 follows the same pattern with SKBuiltinString_t, again keeping only the last
        // copy.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] data = (byte[])list.get(index);
          SKBuiltinString_t recommendInfo = new SKBuiltinString_t();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = recommendInfo.populateBuilderWithField(nestedReader, recommendInfo, getNextFieldNumber(nestedReader))) {}
          recObject.RecommendInfo = recommendInfo;
          index += 1;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
