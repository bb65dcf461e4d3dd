/*
 * Encodes, sizes and decodes a response holding an optional nested BaseResponse (field 1), an
 * optional string named json (field 2) and an int interval (field 3). op dispatches on its first
 * argument: 0 writes to a CodedWriter, 1 returns the encoded size, 2 decodes a byte array through
 * the inherited per-field population, and 3 assigns one numbered field from a reader. Unlike
 * WeAppSearchAdClickResponse, no field is checked as required, so a missing BaseResponse neither
 * blocks writing nor fails decoding.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchGuideResp extends ResponseProtoBuf {
   /**
    * Field 2. When null it is omitted from the output and from the size.
    */
   public String json;
   /**
    * Field 3. It is written even when 0 because an int cannot be null.
    */
   public int interval;

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         if(this.BaseResponse != null) {
            writer.writeMessageLength(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.json != null) {
            writer.writeString(2, this.json);
         }

         writer.writeInt32(3, this.interval);
         return 0;
      } else if(op == 1) {
         int size = 0;
         if(this.BaseResponse != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
         }

         if(this.json != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.json);
         }

         // The interval size is added unconditionally, mirroring the write in op 0, whereas the
         // other two terms depend on null checks.
         return size + ProtoSizeCalculator.computeInt32Size(3, this.interval);
      } else {
         if(op == 2) {
            byte[] data = (byte[])params[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);

            // The loop ends at the first non-positive field number. Tags the inherited handler
            // does not accept are skipped.
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipField();
               }
            }

            return 0;
         } else if(op == 3) {
            CodedReader reader = (CodedReader)params[0];
            WeAppSearchGuideResp resp = (WeAppSearchGuideResp)params[1];
            int fieldNumber = ((Integer)params[2]).intValue();
            switch(fieldNumber) {
            case 1:
               LinkedList list = reader.readRepeatedBytes(fieldNumber);

               for(int index = 0; index < list.size(); ++index) {
                  byte[] bytes = (byte[])list.get(index);
                  BaseResponse response = new BaseResponse();
                  CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);

                  // reads every field of the nested message
                  for(boolean hasMore = true; hasMore; hasMore = response.populateBuilderWithField(nestedReader, response, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {
                     ;
                  }

                  // Reassigned on every pass, so with several copies of field 1 the last one
                  // decoded wins.
                  resp.BaseResponse = response;
               }
               break;
            case 2:
               resp.json = reader.readString(fieldNumber);
               break;
            case 3:
               resp.interval = reader.readInt32(fieldNumber);
               break;
            default:
               // -1 reports a field number that this response does not define.
               return -1;
            }

            return 0;
         }

         return -1;
      }
   }
}
