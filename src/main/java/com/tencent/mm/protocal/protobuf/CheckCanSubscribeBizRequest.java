/*
 * Serializes, sizes and parses a request whose fields are numbered 1 to 10, all through one op
 * method that switches on an operation code. Code 0 writes the fields to a CodedWriter, 1 returns
 * the encoded byte count, 2 parses a whole byte array, and 3 fills one field of a given request
 * from a CodedReader. Operation 2 walks the field numbers in the data and hands each one to
 * populateBuilderWithField, and operation 3 is where each number is mapped to a field. Operations
 * 0 and 1 must cover the same fields with the same numbers and types, or the bytes written will
 * not match the size reported.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckCanSubscribeBizRequest extends RequestProtoBuf {
   public String AppID;
   /**
    * Repeated field 7 starts empty rather than null, so writing and sizing can always pass it
    * along, and parsing clears it before refilling.
    */
   public LinkedList<SKBuiltinString_t> AndroidPackNameList = new LinkedList();
   public String ExtInfo;
   public String FromURL;
   public String IosBunddleID;
   /**
    * PackNum, Scene and Source are written and counted on every call even when zero, unlike the
    * string fields, which are left out when null.
    */
   public int PackNum;
   public int Scene;
   public int Source;
   public String ToUserName;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      byte[] data;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.BaseRequest != null) {
            // The nested request goes out as field 1: a header carrying its computed size, then
            // its own fields.
            writer.writeMessageHeader(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         writer.writeInt(2, this.Source);
         if(this.ToUserName != null) {
            writer.writeString(3, this.ToUserName);
         }

         if(this.ExtInfo != null) {
            writer.writeString(4, this.ExtInfo);
         }

         if(this.AppID != null) {
            writer.writeString(5, this.AppID);
         }

         writer.writeInt(6, this.PackNum);
         // Field 7 is written with the same second argument that computeListSize gets in operation
         // 1, which keeps the two in step.
         writer.writeList(7, 8, this.AndroidPackNameList);
         if(this.IosBunddleID != null) {
            writer.writeString(8, this.IosBunddleID);
         }

         if(this.FromURL != null) {
            writer.writeString(9, this.FromURL);
         }

         writer.writeInt(10, this.Scene);
      } else {
         if(operation == 1) {
            int size = 0;
            // Each term here mirrors a write in operation 0, so a field added to one branch must
            // be added to the other. With BaseRequest and every string null, the result is just
            // the sizes of fields 2, 6 and 10 plus the list size of field 7.
            if(this.BaseRequest != null) {
               size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }

            size += ProtoSizeCalculator.computeIntSize(2, this.Source);
            if(this.ToUserName != null) {
               size += ProtoSizeCalculator.computeStringSize(3, this.ToUserName);
            }

            if(this.ExtInfo != null) {
               size += ProtoSizeCalculator.computeStringSize(4, this.ExtInfo);
            }

            if(this.AppID != null) {
               size += ProtoSizeCalculator.computeStringSize(5, this.AppID);
            }

            // Fields 6 and 7 are added together before the optional field 8 term, so the running
            // total passes through partialSize; the sum equals adding each term in turn.
            int partialSize = size + ProtoSizeCalculator.computeIntSize(6, this.PackNum) + ProtoSizeCalculator.computeListSize(7, 8, this.AndroidPackNameList);
            size = partialSize;
            if(this.IosBunddleID != null) {
               size = partialSize + ProtoSizeCalculator.computeStringSize(8, this.IosBunddleID);
            }

            if(this.FromURL != null) {
               size += ProtoSizeCalculator.computeStringSize(9, this.FromURL);
            }

            return size + ProtoSizeCalculator.computeIntSize(10, this.Scene);
         }

         if(operation == 2) {
            data = (byte[])args[0];
            // Clearing first means that parsing into a reused object replaces the earlier package
            // names instead of appending to them.
            this.AndroidPackNameList.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Reads field numbers until one is not positive. Each is offered to
            // populateBuilderWithField, and the reader skips the field when that returns false, so
            // an unrecognised field does not stop the parse.
            for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipUnknownField();
               }
            }

            return 0;
         }

         if(operation == 3) {
            CodedReader reader = (CodedReader)args[0];
            CheckCanSubscribeBizRequest request = (CheckCanSubscribeBizRequest)args[1];
            int fieldNumber = ((Integer)args[2]).intValue();
            // Maps one field number onto the request in args[1], which need not be this. For
            // example, an Integer 5 in args[2] stores reader.readString(5) in AppID and returns 0,
            // while 0 or any number above 10 returns -1.
            switch(fieldNumber) {
            case 0:
            default:
               return -1;
            case 1: {
               // Each occurrence of field 1 is parsed into a fresh BaseRequest and assigned in
               // turn, so when several arrive the last one is kept.
               LinkedList messages = reader.readMessages(fieldNumber);
               int count = messages.size();

               for(int index = 0; index < count; ++index) {
                  data = (byte[])messages.get(index);
                  BaseRequest baseRequest = new BaseRequest();
                  CodedReader messageReader = new CodedReader(data, unknownTagHandler);

                  // Fills the nested message one field at a time until populateBuilderWithField
                  // returns false; the loop body is empty because the update step does all the
                  // work.
                  for(boolean fieldRead = true; fieldRead; fieldRead = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader))) {
                     ;
                  }

                  request.BaseRequest = baseRequest;
               }
               break;
            }
            case 2:
               request.Source = reader.readInt(fieldNumber);
               break;
            case 3:
               request.ToUserName = reader.readString(fieldNumber);
               break;
            case 4:
               request.ExtInfo = reader.readString(fieldNumber);
               break;
            case 5:
               request.AppID = reader.readString(fieldNumber);
               break;
            case 6:
               request.PackNum = reader.readInt(fieldNumber);
               break;
            case 7: {
               LinkedList messages = reader.readMessages(fieldNumber);
               int count = messages.size();

               for(int index = 0; index < count; ++index) {
                  data = (byte[])messages.get(index);
                  SKBuiltinString_t packName = new SKBuiltinString_t();
                  CodedReader messageReader = new CodedReader(data, unknownTagHandler);

                  for(boolean fieldRead = true; fieldRead; fieldRead = packName.populateBuilderWithField(messageReader, packName, RequestProtoBuf.getNextFieldNumber(messageReader))) {
                     ;
                  }

                  // Unlike field 1, each package name is appended, so every occurrence of field 7
                  // adds one entry.
                  request.AndroidPackNameList.add(packName);
               }
               break;
            }
            case 8:
               request.IosBunddleID = reader.readString(fieldNumber);
               break;
            case 9:
               request.FromURL = reader.readString(fieldNumber);
               break;
            case 10:
               request.Scene = reader.readInt(fieldNumber);
               break;
            }

            return 0;
         }

         return -1;
      }

      return 0;
   }
}
