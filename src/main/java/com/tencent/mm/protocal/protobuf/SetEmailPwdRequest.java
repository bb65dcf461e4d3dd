/*
 * Serializes and parses a request with the inherited BaseRequest nested at field 1 and two
 * strings, Pwd at field 2 and Ticket at field 3. None of the fields is required, so both writing
 * and parsing succeed with any subset present, and null fields are simply absent from the output.
 * The op method dispatches on its id to write, size, parse a whole buffer or decode a single
 * field, with writing and sizing visiting the fields in the same order.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetEmailPwdRequest extends RequestProtoBuf {
   public String Pwd;
   public String Ticket;

   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         // The nested header carries BaseRequest's own computed size so the receiver knows where
         // the nested message ends.
         if(this.BaseRequest != null) {
            writer.writeLengthHeader(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         if(this.Pwd != null) {
            writer.writeString(2, this.Pwd);
         }

         if(this.Ticket != null) {
            writer.writeString(3, this.Ticket);
         }

         return 0;
      } else if(id == 1) {
         int size = 0;
         // Mirrors the write branch field for field; a field added to one branch but not the other
         // would make the reported size disagree with the bytes written.
         if(this.BaseRequest != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            size = next;
         }

         if(this.Pwd != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.Pwd);
         }

         if(this.Ticket != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.Ticket);
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         // Parses until no positive field number remains, skipping whatever the inherited handler
         // refuses.
         for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // No required-field check: a buffer lacking Pwd or Ticket leaves those fields null.
         return 0;
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetEmailPwdRequest target = (SetEmailPwdRequest)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         // Declared before the switch so that the case bodies can share them.
         LinkedList list;
         int count;
         int index;
         switch(fieldNumber) {
         case 1:
            list = reader.readBytesList(fieldNumber);
            count = list.size();

            // Each raw field-1 entry becomes a new BaseRequest that replaces the previous one, so
            // only the last entry survives.
            for(index = 0; index < count; ++index) {
               byte[] bytes = (byte[])list.get(index);
               BaseRequest item = new BaseRequest();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, RequestProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseRequest = item;
            }

            return 0;
         case 2:
            // Direct assignment: a later field-2 read replaces an earlier value.
            target.Pwd = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.Ticket = reader.readString(fieldNumber);
            return 0;
         default:
            return -1;
         }
      } else {
         return -1;
      }
   }
}
