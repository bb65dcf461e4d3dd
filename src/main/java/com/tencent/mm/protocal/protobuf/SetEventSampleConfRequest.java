/*
 * Serializes and parses a request holding the inherited BaseRequest at field 1, two int32 values,
 * version and deviceType, at fields 2 and 3, and a byte payload eventsampleconf at field 4. Only
 * the payload is required: writing throws before any output if it is null, and parsing throws
 * after the loop if it never arrived. Both integers are always written and counted, even when
 * zero, while the nested request and the payload appear only when non-null. The per-field branch
 * records whether the number was handled and turns that into 0 or -1 at the end.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetEventSampleConfRequest extends RequestProtoBuf {
   /**
    * A primitive int, so it is never absent: a default 0 is still sent on the wire.
    */
   public int deviceType;
   public int version;
   /**
    * Required; a null value makes both writing and parsing throw.
    */
   public ByteString eventsampleconf;

   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         // Checked before the BaseRequest header so that a failure leaves nothing half-written.
         if(this.eventsampleconf == null) {
            throw new UninitializedMessageException("Not all required fields were included: eventsampleconf");
         } else {
            if(this.BaseRequest != null) {
               writer.writeLengthHeader(1, this.BaseRequest.computeSize());
               this.BaseRequest.writeFields(writer);
            }

            // Written unconditionally, and the size branch likewise adds both int32 fields every
            // time, keeping the two in step.
            writer.writeInt32(2, this.version);
            writer.writeInt32(3, this.deviceType);
            if(this.eventsampleconf != null) {
               writer.writeBytes(4, this.eventsampleconf);
            }

            return 0;
         }
      } else if(id == 1) {
         int size = 0;
         if(this.BaseRequest != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            size = next;
         }

         // Under the protobuf wire format an int32 from 0 to 127 takes a tag byte plus one value
         // byte, so version 1 adds 2 bytes, while a negative value is sign-extended to 10 value
         // bytes and adds 11.
         size += ProtoSizeCalculator.computeInt32Size(2, this.version);
         size += ProtoSizeCalculator.computeInt32Size(3, this.deviceType);
         if(this.eventsampleconf != null) {
            size += ProtoSizeCalculator.computeBytesSize(4, this.eventsampleconf);
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         // Loops over positive field numbers, skipping any that the inherited handler rejects.
         for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // A buffer that sets version and deviceType but lacks field 4 still fails here, after
         // those fields were already stored.
         if(this.eventsampleconf == null) {
            throw new UninitializedMessageException("Not all required fields were included: eventsampleconf");
         } else {
            return 0;
         }
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetEventSampleConfRequest target = (SetEventSampleConfRequest)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         // Set by each case and checked after the switch, so a single decision maps handled
         // numbers to 0 and the rest to -1.
         boolean unknownField;
         int count;
         switch(fieldNumber) {
         case 1:
            LinkedList list = reader.readBytesList(fieldNumber);
            count = list.size();

            for(int index = 0; index < count; ++index) {
               byte[] bytes = (byte[])list.get(index);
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
            target.version = reader.readInt32(fieldNumber);
            unknownField = false;
            break;
         case 3:
            target.deviceType = reader.readInt32(fieldNumber);
            unknownField = false;
            break;
         case 4:
            // The latest field-4 read replaces any earlier payload.
            target.eventsampleconf = reader.readBytes(fieldNumber);
            unknownField = false;
            break;
         default:
            unknownField = true;
         }

         if(unknownField) {
            return -1;
         } else {
            return 0;
         }
      } else {
         return -1;
      }
   }
}
