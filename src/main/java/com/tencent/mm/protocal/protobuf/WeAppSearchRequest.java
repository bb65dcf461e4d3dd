/*
 * Encodes, sizes and decodes a search request with an optional nested BaseRequest (field 1) and
 * fields 2 to 10 (keyword, offset, version, search id, display pattern, two doubles, type and
 * subtype), followed by a block at field numbers 99 to 104. op dispatches on its first argument: 0
 * writes to a CodedWriter, 1 sums the encoded size, 2 decodes a byte array through the inherited
 * populateBuilderWithField, and 3 assigns one numbered field from a reader. Strings are written
 * only when non-null, while ints and doubles are written at any value, and op 1 follows the same
 * rule field for field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppSearchRequest extends RequestProtoBuf {
   public String KeyWord;
   public int Offset;
   public int CliVersion;
   public String SearchID;
   /**
    * Field 6. It starts at 2 because of the constructor, so unless it is changed that value goes
    * on the wire.
    */
   public int DisplayPattern;
   public double LocationX;
   public double LocationY;
   public int Type;
   public int SubType;
   public String SessionID;
   public String KeywordID;
   public String WordingID;
   public String SuggestionID;
   /**
    * Field 103. It is an int sandwiched between optional strings and is sent even when 0.
    */
   public int SugPositionPos;
   public String SuggestionBuf;

   /**
    * The only non-zero default is DisplayPattern = 2. A fresh instance that decodes input lacking
    * field 6 therefore keeps 2 instead of 0.
    */
   public WeAppSearchRequest() {
      this.DisplayPattern = 2;
   }

   @Override
   protected final int op(int op, Object... params) throws IOException {
      if(op == 0) {
         CodedWriter writer = (CodedWriter)params[0];
         if(this.BaseRequest != null) {
            writer.writeMessageLength(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         if(this.KeyWord != null) {
            writer.writeString(2, this.KeyWord);
         }

         // Offset and CliVersion are written even at 0, since primitive fields have no absent
         // state here.
         writer.writeInt32(3, this.Offset);
         writer.writeInt32(4, this.CliVersion);
         if(this.SearchID != null) {
            writer.writeString(5, this.SearchID);
         }

         writer.writeInt32(6, this.DisplayPattern);
         writer.writeDouble(7, this.LocationX);
         writer.writeDouble(8, this.LocationY);
         writer.writeInt32(9, this.Type);
         writer.writeInt32(10, this.SubType);
         // The field numbers jump from 10 to 99, and the writes stay in ascending order: 99 to 102
         // are strings, then 103 is an int, then 104 is a string.
         if(this.SessionID != null) {
            writer.writeString(99, this.SessionID);
         }

         if(this.KeywordID != null) {
            writer.writeString(100, this.KeywordID);
         }

         if(this.WordingID != null) {
            writer.writeString(101, this.WordingID);
         }

         if(this.SuggestionID != null) {
            writer.writeString(102, this.SuggestionID);
         }

         // SugPositionPos is written unconditionally, so every encoded request contains field 103.
         writer.writeInt32(103, this.SugPositionPos);
         if(this.SuggestionBuf != null) {
            writer.writeString(104, this.SuggestionBuf);
         }

         return 0;
      } else {
         if(op == 1) {
            int size = 0;
            if(this.BaseRequest != null) {
               size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }

            if(this.KeyWord != null) {
               size += ProtoSizeCalculator.computeStringSize(2, this.KeyWord);
            }

            // The int terms are added without checks, matching op 0. For example, a request with
            // only KeyWord set still counts fields 3, 4 and 6 to 10 plus 103.
            size += ProtoSizeCalculator.computeInt32Size(3, this.Offset) + ProtoSizeCalculator.computeInt32Size(4, this.CliVersion);
            if(this.SearchID != null) {
               size += ProtoSizeCalculator.computeStringSize(5, this.SearchID);
            }

            // Fields 6 to 10 are summed in one expression because each of them is written
            // regardless of value in op 0.
            size = size + ProtoSizeCalculator.computeInt32Size(6, this.DisplayPattern) + ProtoSizeCalculator.computeDoubleSize(7, this.LocationX) + ProtoSizeCalculator.computeDoubleSize(8, this.LocationY) + ProtoSizeCalculator.computeInt32Size(9, this.Type) + ProtoSizeCalculator.computeInt32Size(10, this.SubType);
            if(this.SessionID != null) {
               size += ProtoSizeCalculator.computeStringSize(99, this.SessionID);
            }

            if(this.KeywordID != null) {
               size += ProtoSizeCalculator.computeStringSize(100, this.KeywordID);
            }

            if(this.WordingID != null) {
               size += ProtoSizeCalculator.computeStringSize(101, this.WordingID);
            }

            if(this.SuggestionID != null) {
               size += ProtoSizeCalculator.computeStringSize(102, this.SuggestionID);
            }

            // The term for field 103 sits between the optional-string checks, in the same order as
            // the writes.
            size += ProtoSizeCalculator.computeInt32Size(103, this.SugPositionPos);
            if(this.SuggestionBuf != null) {
               size += ProtoSizeCalculator.computeStringSize(104, this.SuggestionBuf);
            }

            return size;
         } else {
            if(op == 2) {
               byte[] data = (byte[])params[0];
               CodedReader reader = new CodedReader(data, this.unknownTagHandler);

               // Decoding goes tag by tag until a non-positive number appears. A tag the inherited
               // handler refuses is skipped, so unrecognised fields are passed over.
               for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                  if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                     reader.skipField();
                  }
               }

               // No field is checked as required after decoding. Anything absent keeps its prior
               // value, such as the constructor's DisplayPattern of 2.
               return 0;
            }

            if(op == 3) {
               CodedReader reader = (CodedReader)params[0];
               WeAppSearchRequest message = (WeAppSearchRequest)params[1];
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

                     // The assignment happens on every pass, so the last nested BaseRequest in the
                     // list is the one that remains.
                     message.BaseRequest = request;
                  }
                  break;
               case 2:
                  message.KeyWord = reader.readString(fieldNumber);
                  break;
               case 3:
                  message.Offset = reader.readInt32(fieldNumber);
                  break;
               case 4:
                  message.CliVersion = reader.readInt32(fieldNumber);
                  break;
               case 5:
                  message.SearchID = reader.readString(fieldNumber);
                  break;
               case 6:
                  // A decoded field 6 replaces the default of 2 set by the constructor.
                  message.DisplayPattern = reader.readInt32(fieldNumber);
                  break;
               case 7:
                  message.LocationX = reader.readDouble(fieldNumber);
                  break;
               case 8:
                  message.LocationY = reader.readDouble(fieldNumber);
                  break;
               case 9:
                  message.Type = reader.readInt32(fieldNumber);
                  break;
               case 10:
                  message.SubType = reader.readInt32(fieldNumber);
                  break;
               // The cases for 99 to 104 mirror the high field numbers used by the writer.
               case 99:
                  message.SessionID = reader.readString(fieldNumber);
                  break;
               case 100:
                  message.KeywordID = reader.readString(fieldNumber);
                  break;
               case 101:
                  message.WordingID = reader.readString(fieldNumber);
                  break;
               case 102:
                  message.SuggestionID = reader.readString(fieldNumber);
                  break;
               case 103:
                  message.SugPositionPos = reader.readInt32(fieldNumber);
                  break;
               case 104:
                  message.SuggestionBuf = reader.readString(fieldNumber);
                  break;
               default:
                  // -1 marks a field number this request does not define. Op codes other than 0 to
                  // 3 also get -1 below.
                  return -1;
               }

               return 0;
            }

            return -1;
         }
      }
   }
}
