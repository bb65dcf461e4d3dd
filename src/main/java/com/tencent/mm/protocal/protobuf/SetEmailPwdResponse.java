/*
 * Handles the wire form of a response that carries nothing but the inherited BaseResponse, nested
 * as a length-delimited message at field 1. That field is mandatory: the write branch refuses a
 * null BaseResponse before producing output, and the parse branch raises the same error once the
 * buffer is exhausted without it. Writing and sizing agree field for field, and field numbers the
 * inherited handler does not take are skipped during parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetEmailPwdResponse extends ResponseProtoBuf {
   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         // The check precedes every write, so no partial bytes reach the writer when it fails.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if(this.BaseResponse != null) {
               writer.writeLengthHeader(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            return 0;
         }
      } else if(id == 1) {
         // The size is the nested body plus its tag and length prefix, e.g. 1 + 1 + 20 = 22 bytes
         // for a 20-byte BaseResponse under the protobuf wire format, and 0 when it is null.
         int size = 0;
         if(this.BaseResponse != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            size = next;
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         // Stops at the first non-positive field number; fields the inherited handler does not
         // take are skipped.
         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // Runs only after the loop, so a missing BaseResponse is reported even when other fields
         // decoded fine.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetEmailPwdResponse target = (SetEmailPwdResponse)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         switch(fieldNumber) {
         // Any number other than 1 is answered with -1, signalling that this class does not handle
         // it.
         default:
            return -1;
         case 1:
            // Decodes every field-1 entry into a fresh BaseResponse, with later entries
            // overwriting earlier ones.
            LinkedList list = reader.readBytesList(fieldNumber);

            for(int index = 0; index < list.size(); ++index) {
               byte[] bytes = (byte[])list.get(index);
               BaseResponse item = new BaseResponse();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseResponse = item;
            }

            return 0;
         }
      } else {
         return -1;
      }
   }
}
