/*
 * Encodes, sizes and decodes a search response holding an optional nested BaseResponse (field 1),
 * UpdateCode (field 2), Offset (field 3) and an optional string Json (field 4). op dispatches on
 * its first argument: 0 writes to a CodedWriter, 1 returns the encoded size, 2 decodes a byte
 * array tag by tag through the inherited populateBuilderWithField, and 3 assigns one numbered
 * field from a reader. Writing and sizing skip the same null fields, and no field is enforced as
 * required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchResponse extends ResponseProtoBuf {
   public int UpdateCode;
   /**
    * Field 4. It is declared before Offset but written after it, because writes follow
    * field-number order.
    */
   public String Json;
   public int Offset;

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         if(this.BaseResponse != null) {
            writer.writeMessageLength(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         // UpdateCode and Offset are written even when 0.
         writer.writeInt32(2, this.UpdateCode);
         writer.writeInt32(3, this.Offset);
         if(this.Json != null) {
            writer.writeString(4, this.Json);
         }

         return 0;
      } else if(op == 1) {
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         // Both int sizes are added unconditionally, to match the two writes in op 0.
         size = size + ProtoSizeCalculator.computeInt32Size(2, this.UpdateCode) + ProtoSizeCalculator.computeInt32Size(3, this.Offset);
         if(this.Json != null) {
            size += ProtoSizeCalculator.computeStringSize(4, this.Json);
         }

         return size;
      } else {
         if(op == 2) {
            byte[] data = (byte[])params[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);

            // The loop stops at the first non-positive field number, and skipField passes over
            // tags the inherited handler rejects.
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipField();
               }
            }

            return 0;
         } else if(op == 3) {
            CodedReader reader = (CodedReader)params[0];
            WeAppSearchResponse message = (WeAppSearchResponse)params[1];
            int fieldNumber = ((Integer)params[2]).intValue();
            switch(fieldNumber) {
            case 1:
               LinkedList list = reader.readRepeatedBytes(fieldNumber);
               // The list size is read once before the loop. Each element holds the raw bytes of
               // one occurrence of field 1.
               int count = list.size();

               for(int index = 0; index < count; ++index) {
                  byte[] bytes = (byte[])list.get(index);
                  BaseResponse response = new BaseResponse();
                  CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);

                  // reads every field of the nested message
                  for(boolean hasMore = true; hasMore; hasMore = response.populateBuilderWithField(nestedReader, response, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                     ;
                  }

                  // Set on every pass, so only the last decoded BaseResponse remains on the
                  // message.
                  message.BaseResponse = response;
               }
               break;
            case 2:
               message.UpdateCode = reader.readInt32(fieldNumber);
               break;
            case 3:
               message.Offset = reader.readInt32(fieldNumber);
               break;
            case 4:
               message.Json = reader.readString(fieldNumber);
               break;
            default:
               // -1 reports a field number this response does not define. Unknown op codes also
               // return -1 below.
               return -1;
            }

            return 0;
         }

         return -1;
      }
   }
}
