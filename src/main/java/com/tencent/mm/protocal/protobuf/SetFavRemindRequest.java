/*
 * Serializes and parses a request holding the inherited BaseRequest at field 1, an int32 OpType at
 * field 2 and a nested Remind message at field 3. No field is required, so neither writing nor
 * parsing throws on absent data. OpType is always written and counted, even at 0, while the two
 * nested messages appear only when non-null, each framed by a length header taken from its own
 * computeSize. The per-field branch decodes both nested messages the same way and reports
 * unhandled numbers with -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetFavRemindRequest extends RequestProtoBuf {
   /**
    * A primitive int, so it is always on the wire; 0 is sent rather than omitted.
    */
   public int OpType;
   /**
    * An optional nested message; null drops field 3 from both the output and the size.
    */
   public Remind Remind;

   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         if(this.BaseRequest != null) {
            writer.writeLengthHeader(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         // Written with no null check because an int cannot be absent, and the size branch adds it
         // unconditionally too.
         writer.writeInt32(2, this.OpType);
         if(this.Remind != null) {
            // The header's length must match what writeFields produces next, or a reader would
            // misplace the end of field 3.
            writer.writeLengthHeader(3, this.Remind.computeSize());
            this.Remind.writeFields(writer);
         }

         return 0;
      } else if(id == 1) {
         int size = 0;
         if(this.BaseRequest != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            size = next;
         }

         // Under the protobuf wire format an OpType of 2 adds a tag byte and one value byte, 2
         // bytes in all.
         size += ProtoSizeCalculator.computeInt32Size(2, this.OpType);
         if(this.Remind != null) {
            size += ProtoSizeCalculator.computeMessageSize(3, this.Remind.computeSize());
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // No required-field check follows, so an empty buffer leaves OpType at 0 and both nested
         // fields null.
         return 0;
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetFavRemindRequest target = (SetFavRemindRequest)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         boolean unknownField;
         switch(fieldNumber) {
         case 1:
            LinkedList baseList = reader.readBytesList(fieldNumber);

            for(int index = 0; index < baseList.size(); ++index) {
               byte[] bytes = (byte[])baseList.get(index);
               BaseRequest item = new BaseRequest();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, RequestProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseRequest = item;
            }

            unknownField = false;
            break;
         case 2:
            target.OpType = reader.readInt32(fieldNumber);
            unknownField = false;
            break;
         case 3:
            // Each raw field-3 entry is decoded into a new Remind that replaces the previous one,
            // so the last entry wins.
            LinkedList remindList = reader.readBytesList(fieldNumber);

            for(int index = 0; index < remindList.size(); ++index) {
               byte[] bytes = (byte[])remindList.get(index);
               Remind item = new Remind();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               // The Remind's fields are read from its own reader until populateBuilderWithField
               // reports false.
               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, RequestProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.Remind = item;
            }

            unknownField = false;
            break;
         default:
            unknownField = true;
         }

         // 0 for field numbers 1 to 3, -1 for anything else.
         return unknownField?-1:0;
      } else {
         return -1;
      }
   }
}
