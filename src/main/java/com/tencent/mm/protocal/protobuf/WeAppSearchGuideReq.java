/*
 * Encodes, sizes and decodes a request holding an optional nested BaseRequest (field 1), two
 * doubles (fields 2 and 3) and an optional string (field 4). op dispatches on its first argument:
 * 0 writes to a CodedWriter, 1 totals the encoded size, 2 decodes a byte array field by field
 * through the inherited populateBuilderWithField, and 3 assigns one numbered field from a reader.
 * Operations 0 and 1 test the same fields for null, so the computed size matches the bytes
 * written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchGuideReq extends RequestProtoBuf {
   /**
    * Field 2. Being a primitive it has no null state and is written even at its default 0.0, as is
    * locationY at field 3.
    */
   public double locationX;
   public double locationY;
   /**
    * Field 4. When null it is left out of both the output and the size.
    */
   public String nettype;

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         if(this.BaseRequest != null) {
            writer.writeMessageLength(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         writer.writeDouble(2, this.locationX);
         writer.writeDouble(3, this.locationY);
         if(this.nettype != null) {
            writer.writeString(4, this.nettype);
         }

         return 0;
      } else if(op == 1) {
         int size = 0;
         if(this.BaseRequest != null) {
            size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
         }

         // The sizes of fields 2 and 3 are added whatever their values, matching the unconditional
         // writes in op 0.
         size = size + ProtoSizeCalculator.computeDoubleSize(2, this.locationX) + ProtoSizeCalculator.computeDoubleSize(3, this.locationY);
         if(this.nettype != null) {
            size += ProtoSizeCalculator.computeStringSize(4, this.nettype);
         }

         return size;
      } else {
         if(op == 2) {
            byte[] data = (byte[])params[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);

            // Unknown tags are skipped instead of stopping the decode. No required-field check
            // follows this loop, so input without field 1 still decodes with BaseRequest left
            // null.
            for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipField();
               }
            }

            return 0;
         } else if(op == 3) {
            CodedReader reader = (CodedReader)params[0];
            WeAppSearchGuideReq message = (WeAppSearchGuideReq)params[1];
            int fieldNumber = ((Integer)params[2]).intValue();
            switch(fieldNumber) {
            case 1:
               LinkedList list = reader.readRepeatedBytes(fieldNumber);

               for(int index = 0; index < list.size(); ++index) {
                  byte[] bytes = (byte[])list.get(index);
                  BaseRequest request = new BaseRequest();
                  CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);

                  // reads every field of the nested message
                  for(boolean hasMore = true; hasMore; hasMore = request.populateBuilderWithField(nestedReader, request, RequestProtoBuf.getNextFieldNumber(nestedReader))) {
                     ;
                  }

                  // It is assigned on each pass, so with repeated occurrences the last parsed
                  // BaseRequest is kept.
                  message.BaseRequest = request;
               }
               break;
            case 2:
               message.locationX = reader.readDouble(fieldNumber);
               break;
            case 3:
               message.locationY = reader.readDouble(fieldNumber);
               break;
            case 4:
               message.nettype = reader.readString(fieldNumber);
               break;
            default:
               // -1 marks a field number this request does not define. Op codes other than 0 to 3
               // also return -1 below.
               return -1;
            }

            return 0;
         }

         return -1;
      }
   }
}
