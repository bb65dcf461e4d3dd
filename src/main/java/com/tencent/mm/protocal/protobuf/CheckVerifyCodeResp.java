/*
 * Encodes and decodes the response to a verify-code check: a required BaseResponse, an int32
 * status, and two optional strings, encryptedData and iv. The four-opCode dispatcher writes,
 * sizes, parses and stores single fields in field-number order. Writing and whole-buffer parsing
 * both throw UninitializedMessageException when BaseResponse is absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckVerifyCodeResp extends ResponseProtoBuf {
   public String encryptedData;
   public String iv;
   public int status;

   // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      CodedWriter writer;
      int fieldNumber;
      CodedReader reader;
      CheckVerifyCodeResp target;
      if (opCode == 0) {
         writer = (CodedWriter)args[0];
         // The check runs before any output, so a failed write emits no partial bytes for this
         // message.
         if (this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            if (this.BaseResponse != null) {
               writer.writeMessageLength(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            // status is written unconditionally, so a zero status still goes on the wire and is
            // counted by opCode 1.
            writer.writeInt32(2, this.status);
            if (this.encryptedData != null) {
               writer.writeString(3, this.encryptedData);
            }

            if (this.iv != null) {
               writer.writeString(4, this.iv);
            }

            return 0;
         }
      } else if (opCode == 1) {
         int size = 0;
         if (this.BaseResponse != null) {
            // Sizing does not enforce the required field. A null BaseResponse contributes 0 here,
            // while opCode 0 would throw for the same object.
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
         }

         size += ProtoSizeCalculator.computeInt32Size(2, this.status);
         // encryptedData and iv add their terms only when non-null, matching the conditional
         // writes above.
         if (this.encryptedData != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.encryptedData);
         }

         if (this.iv != null) {
            size += ProtoSizeCalculator.computeStringSize(4, this.iv);
         }

         return size;
      } else if (opCode == 2) {
         byte[] data = (byte[])args[0];
         reader = new CodedReader(data, this.unknownTagHandler);

         // Field numbers are consumed until a non-positive one appears. Fields that
         // populateBuilderWithField does not accept are skipped.
         for(fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // The check happens after the loop, so BaseResponse may arrive anywhere in the buffer but
         // must arrive at least once.
         if (this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else {
            return 0;
         }
      } else if (opCode == 3) {
         reader = (CodedReader)args[0];
         target = (CheckVerifyCodeResp)args[1];
         fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            LinkedList baseResponseBytes = reader.readBytesList(fieldNumber);
            int baseResponseCount = baseResponseBytes.size();

            for(int index = 0; index < baseResponseCount; ++index) {
               byte[] bytes = (byte[])baseResponseBytes.get(index);
               BaseResponse baseResponse = new BaseResponse();
               CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

               // The loop body is empty on purpose: each condition step feeds the next field
               // number to populateBuilderWithField until it returns false.
               for(boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {
                  ;
               }

               // Assigned per block, so a repeated field 1 keeps only the last decoded
               // BaseResponse.
               target.BaseResponse = baseResponse;
            }

            return 0;
         case 2:
            target.status = reader.readInt32(fieldNumber);
            return 0;
         case 3:
            target.encryptedData = reader.readString(fieldNumber);
            return 0;
         case 4:
            target.iv = reader.readString(fieldNumber);
            return 0;
         default:
            // Returns -1 for any field number outside 1 to 4.
            return -1;
         }
      } else {
         return -1;
      }
   }
}
