/*
 * Request message with an optional BaseRequest and five int fields, encoded, sized and decoded
 * through op by operation code: 0 writes, 1 sizes, 2 parses a byte array, and 3 reads one field by
 * number into a target. Nothing here is required, so no operation throws for a missing
 * BaseRequest.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaUsageRecordRequest extends RequestProtoBuf {
   public int reason;
   public int condition;
   public int max_updatetime;
   public int history_count;
   public int pre_scene;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      // Used only by op 1. It stays 0 when BaseRequest is null, so the total is then just the sum
      // of the five int sizes.
      int size = 0;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.BaseRequest != null) {
            writer.writeMessageSize(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         // All five ints are written even when 0, matching the five terms summed in op 1. Adding a
         // field means changing both places.
         writer.writeInt32(2, this.reason);
         writer.writeInt32(3, this.condition);
         writer.writeInt32(4, this.max_updatetime);
         writer.writeInt32(5, this.history_count);
         writer.writeInt32(6, this.pre_scene);
         return 0;
      } else if(operation == 1) {
         if(this.BaseRequest != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
         }

         return size + ProtoSizeCalculator.computeInt32Size(2, this.reason) + ProtoSizeCalculator.computeInt32Size(3, this.condition) + ProtoSizeCalculator.computeInt32Size(4, this.max_updatetime) + ProtoSizeCalculator.computeInt32Size(5, this.history_count) + ProtoSizeCalculator.computeInt32Size(6, this.pre_scene);
      } else if(operation == 2) {
         byte[] data = (byte[])args[0];
         CodedReader reader = new CodedReader(data, this.unknownTagHandler);

         // Fields the base class does not handle are skipped, and parsing ends when
         // getNextFieldNumber returns 0 or less. There is no list to clear and no required check
         // afterwards.
         for(int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipUnknownField();
            }
         }

         return 0;
      } else if(operation == 3) {
         CodedReader reader = (CodedReader)args[0];
         GetWxaUsageRecordRequest target = (GetWxaUsageRecordRequest)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            // Each raw item becomes a new BaseRequest, decoded with its own reader that shares
            // unknownTagHandler. When there are several items, the last one replaces the others.
            LinkedList items = reader.readBytesList(fieldNumber);
            int count = items.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])items.get(index);
               BaseRequest message = new BaseRequest();
               CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);

               boolean hasMore;
               for(hasMore = true; hasMore; hasMore = message.populateBuilderWithField(messageReader, message, getNextFieldNumber(messageReader))) {
                  ;
               }

               target.BaseRequest = message;
            }

            return 0;
         case 2:
            target.reason = reader.readInt32(fieldNumber);
            return 0;
         case 3:
            target.condition = reader.readInt32(fieldNumber);
            return 0;
         case 4:
            target.max_updatetime = reader.readInt32(fieldNumber);
            return 0;
         case 5:
            target.history_count = reader.readInt32(fieldNumber);
            return 0;
         case 6:
            target.pre_scene = reader.readInt32(fieldNumber);
            return 0;
         // Returns -1 for numbers outside 1 to 6 and leaves target unchanged.
         default:
            return -1;
         }
      } else {
         return -1;
      }
   }
}
