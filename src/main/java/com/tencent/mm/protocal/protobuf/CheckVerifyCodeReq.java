/*
 * Encodes and decodes a verify-code check request that carries an app id, a mobile number and the
 * code, next to the inherited BaseRequest. It uses the same four-opCode dispatcher as the response
 * types. No field is required: every field, BaseRequest included, is written and sized only when
 * it is non-null. An object with all fields null therefore writes nothing, sizes to 0, and parsing
 * never throws for a missing field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckVerifyCodeReq extends RequestProtoBuf {
   public String appid;
   public String mobile;
   public String verify_code;

   // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      CodedWriter writer;
      int fieldNumber;
      CodedReader reader;
      CheckVerifyCodeReq target;
      if (opCode == 0) {
         writer = (CodedWriter)args[0];
         // BaseRequest is optional here. When it is set, it is written as a length-prefixed nested
         // message whose length comes from its own computeSize.
         if (this.BaseRequest != null) {
            writer.writeMessageLength(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         if (this.appid != null) {
            writer.writeString(2, this.appid);
         }

         if (this.mobile != null) {
            writer.writeString(3, this.mobile);
         }

         if (this.verify_code != null) {
            writer.writeString(4, this.verify_code);
         }

         return 0;
      } else if (opCode == 1) {
         // Each term matches a conditional write in opCode 0. For example, with only mobile set,
         // the result equals computeStringSize(3, mobile).
         int size = 0;
         if (this.BaseRequest != null) {
            size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
         }

         if (this.appid != null) {
            size += ProtoSizeCalculator.computeStringSize(2, this.appid);
         }

         if (this.mobile != null) {
            size += ProtoSizeCalculator.computeStringSize(3, this.mobile);
         }

         if (this.verify_code != null) {
            size += ProtoSizeCalculator.computeStringSize(4, this.verify_code);
         }

         return size;
      } else if (opCode == 2) {
         byte[] data = (byte[])args[0];
         reader = new CodedReader(data, this.unknownTagHandler);

         // The loop ends on a non-positive field number. No required-field check follows, because
         // this message has none.
         for(fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
            if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
               reader.skipField();
            }
         }

         return 0;
      } else if (opCode == 3) {
         reader = (CodedReader)args[0];
         target = (CheckVerifyCodeReq)args[1];
         fieldNumber = (Integer)args[2];
         switch(fieldNumber) {
         case 1:
            // Each raw block becomes a new BaseRequest. If field 1 repeats, the last assignment in
            // the loop wins.
            LinkedList baseRequestBytes = reader.readBytesList(fieldNumber);
            int baseRequestCount = baseRequestBytes.size();

            for(int index = 0; index < baseRequestCount; ++index) {
               byte[] bytes = (byte[])baseRequestBytes.get(index);
               BaseRequest baseRequest = new BaseRequest();
               CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

               // The loop body is empty on purpose: the condition step reads the next field number
               // and populates baseRequest until populateBuilderWithField returns false.
               for(boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {
                  ;
               }

               target.BaseRequest = baseRequest;
            }

            return 0;
         case 2:
            target.appid = reader.readString(fieldNumber);
            return 0;
         case 3:
            target.mobile = reader.readString(fieldNumber);
            return 0;
         case 4:
            target.verify_code = reader.readString(fieldNumber);
            return 0;
         default:
            // Returns -1 for any field number outside 1 to 4, marking the field as not consumed.
            return -1;
         }
      } else {
         return -1;
      }
   }
}
