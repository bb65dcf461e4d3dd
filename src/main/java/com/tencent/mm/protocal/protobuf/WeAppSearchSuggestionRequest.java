/*
 * Encodes, sizes and decodes a suggestion request holding an optional nested BaseRequest (field
 * 1), a query string (field 2), CliVersion (field 3) and three optional strings at fields 99 to
 * 101. op dispatches on its first argument: 0 writes to a CodedWriter, 1 sums the encoded size, 2
 * decodes a byte array through the inherited populateBuilderWithField, and 3 assigns one numbered
 * field from a reader. Null strings are left out of both the output and the size, while CliVersion
 * is always written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchSuggestionRequest extends RequestProtoBuf {
   /**
    * Field 2. When null it is omitted from both the output and the size.
    */
   public String query;
   /**
    * Field 3. As a primitive it is written even at 0.
    */
   public int CliVersion;
   public String SessionID;
   public String KeywordID;
   /**
    * Field 101. It is spelled WordingId here, unlike WordingID in WeAppSearchRequest, although
    * both use number 101.
    */
   public String WordingId;

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         if(this.BaseRequest != null) {
            writer.writeMessageLength(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         if(this.query != null) {
            writer.writeString(2, this.query);
         }

         // CliVersion has no null check, so every encoded suggestion request carries field 3.
         writer.writeInt32(3, this.CliVersion);
         // The field numbers jump from 3 to 99, and the three optional strings follow in ascending
         // order.
         if(this.SessionID != null) {
            writer.writeString(99, this.SessionID);
         }

         if(this.KeywordID != null) {
            writer.writeString(100, this.KeywordID);
         }

         if(this.WordingId != null) {
            writer.writeString(101, this.WordingId);
         }

         return 0;
      } else {
         if(op == 1) {
            int size = 0;
            if(this.BaseRequest != null) {
               size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }

            if(this.query != null) {
               size += ProtoSizeCalculator.computeStringSize(2, this.query);
            }

            // The CliVersion size is added without a condition, mirroring the write in op 0.
            size += ProtoSizeCalculator.computeInt32Size(3, this.CliVersion);
            if(this.SessionID != null) {
               size += ProtoSizeCalculator.computeStringSize(99, this.SessionID);
            }

            if(this.KeywordID != null) {
               size += ProtoSizeCalculator.computeStringSize(100, this.KeywordID);
            }

            if(this.WordingId != null) {
               size += ProtoSizeCalculator.computeStringSize(101, this.WordingId);
            }

            return size;
         } else {
            if(op == 2) {
               byte[] data = (byte[])params[0];
               CodedReader reader = new CodedReader(data, this.unknownTagHandler);

               // Decoding runs until a non-positive field number appears. Tags the inherited
               // handler does not take are skipped.
               for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                  if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                     reader.skipField();
                  }
               }

               // No required-field check is made, so input with only field 2, for example, decodes
               // with BaseRequest left null.
               return 0;
            }

            if(op == 3) {
               CodedReader reader = (CodedReader)params[0];
               WeAppSearchSuggestionRequest message = (WeAppSearchSuggestionRequest)params[1];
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

                     // Reassigned for each list element, so the last nested BaseRequest decoded is
                     // kept.
                     message.BaseRequest = request;
                  }
                  break;
               case 2:
                  message.query = reader.readString(fieldNumber);
                  break;
               case 3:
                  message.CliVersion = reader.readInt32(fieldNumber);
                  break;
               // Cases 99 to 101 match the high field numbers used when writing.
               case 99:
                  message.SessionID = reader.readString(fieldNumber);
                  break;
               case 100:
                  message.KeywordID = reader.readString(fieldNumber);
                  break;
               case 101:
                  message.WordingId = reader.readString(fieldNumber);
                  break;
               default:
                  // -1 marks a field number this request does not define.
                  return -1;
               }

               return 0;
            }

            // Op codes other than 0 to 3 fall through to -1.
            return -1;
         }
      }
   }
}
