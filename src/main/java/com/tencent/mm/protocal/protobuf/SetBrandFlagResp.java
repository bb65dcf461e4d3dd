/*
 * Encodes and decodes a response message with the inherited BaseResponse at field 1, a
 * QyBaseResponse at field 2 and an optional BizChatUser at field 3, each carried as a
 * length-delimited nested message. A single op method switches on its id to write, size, parse a
 * whole buffer or decode one field. Parsing walks field numbers from a CodedReader and hands each
 * to the inherited populateBuilderWithField, skipping any it rejects, then requires that both
 * BaseResponse and qy_base_resp arrived. Writing and sizing visit the same fields in the same
 * order, so the computed size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetBrandFlagResp extends ResponseProtoBuf {
   /**
    * Optional: written and sized only when non-null, and leaving it null never raises an error.
    */
   public BizChatUser user;
   /**
    * Required in both directions; a null value makes the write and parse branches throw.
    */
   public QyBaseResponse qy_base_resp;

   // op 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int id, Object... par) throws IOException {
      if(id == 0) {
         CodedWriter writer = (CodedWriter)par[0];
         // Both required checks run before anything is written, so a missing part leaves the
         // writer untouched rather than half-filled.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else if(this.qy_base_resp == null) {
            throw new UninitializedMessageException("Not all required fields were included: qy_base_resp");
         } else {
            if(this.BaseResponse != null) {
               // The length header takes the nested message's computeSize, which must equal what
               // writeFields then emits, or a reader would misframe the fields that follow.
               writer.writeLengthHeader(1, this.BaseResponse.computeSize());
               this.BaseResponse.writeFields(writer);
            }

            if(this.qy_base_resp != null) {
               writer.writeLengthHeader(2, this.qy_base_resp.computeSize());
               this.qy_base_resp.writeFields(writer);
            }

            if(this.user != null) {
               writer.writeLengthHeader(3, this.user.computeSize());
               this.user.writeFields(writer);
            }

            return 0;
         }
      } else if(id == 1) {
         // Sums the encoded size of each non-null field; under the protobuf wire format a 10-byte
         // BaseResponse at field 1 costs one tag byte, one length byte and the 10 body bytes, 12
         // in total.
         int size = 0;
         if(this.BaseResponse != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            size = next;
         }

         if(this.qy_base_resp != null) {
            int next = size + ProtoSizeCalculator.computeMessageSize(2, this.qy_base_resp.computeSize());
            size = next;
         }

         if(this.user != null) {
            size += ProtoSizeCalculator.computeMessageSize(3, this.user.computeSize());
         }

         return size;
      } else if(id == 2) {
         byte[] data = (byte[])par[0];
         CodedReader reader = new CodedReader(data, unknownTagHandler);

         // A field number of zero or below ends the loop, marking the end of input.
         for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
            // Fields the inherited handler does not accept are skipped so that later fields are
            // still read.
            if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         // Required fields are checked only after the whole buffer is consumed; on failure the
         // fields already decoded stay set on this object.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         } else if(this.qy_base_resp == null) {
            throw new UninitializedMessageException("Not all required fields were included: qy_base_resp");
         } else {
            return 0;
         }
      } else if(id == 3) {
         CodedReader reader = (CodedReader)par[0];
         SetBrandFlagResp target = (SetBrandFlagResp)par[1];
         int fieldNumber = ((Integer)par[2]).intValue();
         switch(fieldNumber) {
         case 1:
            // Every occurrence of field 1 comes back as raw bytes; each is decoded into a fresh
            // object and assigned in turn, so with two occurrences A then B the field ends up
            // holding B.
            LinkedList baseList = reader.readBytesList(fieldNumber);

            for(int index = 0; index < baseList.size(); ++index) {
               byte[] bytes = (byte[])baseList.get(index);
               BaseResponse item = new BaseResponse();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               // Feeds successive field numbers from the nested reader into the item until
               // populateBuilderWithField reports false.
               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.BaseResponse = item;
            }

            return 0;
         case 2:
            LinkedList qyList = reader.readBytesList(fieldNumber);

            for(int index = 0; index < qyList.size(); ++index) {
               byte[] bytes = (byte[])qyList.get(index);
               QyBaseResponse item = new QyBaseResponse();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.qy_base_resp = item;
            }

            return 0;
         case 3:
            LinkedList userList = reader.readBytesList(fieldNumber);

            for(int index = 0; index < userList.size(); ++index) {
               byte[] bytes = (byte[])userList.get(index);
               BizChatUser item = new BizChatUser();
               CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);

               for(boolean more = true; more; more = item.populateBuilderWithField(itemReader, item, ResponseProtoBuf.getNextFieldNumber(itemReader))) {
                  ;
               }

               target.user = item;
            }

            return 0;
         default:
            // -1 tells the caller this field number is not one of the three handled here.
            return -1;
         }
      } else {
         return -1;
      }
   }
}
