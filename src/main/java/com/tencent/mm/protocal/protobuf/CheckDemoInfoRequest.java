/*
 * Writes, sizes and reads a request that holds an optional BaseRequest (field 1) and three
 * optional strings (fields 2 to 4). One op method handles this, keyed by operation code: 0 writes,
 * 1 sizes, 2 parses a byte array, and 3 sets one field. Every field is optional here, so nothing
 * is checked or thrown for a missing value, and a null field is neither written nor counted.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckDemoInfoRequest extends RequestProtoBuf {
   public String appid;
   public String demo_md5;
   public String demo_page_md5;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      byte[] data;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         if(this.BaseRequest != null) {
            writer.writeMessageHeader(1, this.BaseRequest.computeSize());
            this.BaseRequest.writeFields(writer);
         }

         if(this.appid != null) {
            writer.writeString(2, this.appid);
         }

         if(this.demo_md5 != null) {
            writer.writeString(3, this.demo_md5);
         }

         if(this.demo_page_md5 != null) {
            writer.writeString(4, this.demo_page_md5);
         }
      } else {
         if(operation == 1) {
            int size = 0;
            if(this.BaseRequest != null) {
               // Mirrors operation 0 term for term; for instance, with only appid set the result
               // is just computeStringSize(2, appid).
               size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }

            if(this.appid != null) {
               size += ProtoSizeCalculator.computeStringSize(2, this.appid);
            }

            if(this.demo_md5 != null) {
               size += ProtoSizeCalculator.computeStringSize(3, this.demo_md5);
            }

            if(this.demo_page_md5 != null) {
               size += ProtoSizeCalculator.computeStringSize(4, this.demo_page_md5);
            }

            return size;
         }

         if(operation == 2) {
            data = (byte[])args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Field numbers are read until one is not positive, and any that
            // populateBuilderWithField rejects are skipped so parsing continues past them. There
            // is no list to clear, so reparsing only overwrites the fields that appear in the
            // data.
            for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipUnknownField();
               }
            }
         } else if(operation == 3) {
            CodedReader reader = (CodedReader)args[0];
            CheckDemoInfoRequest request = (CheckDemoInfoRequest)args[1];
            int fieldNumber = ((Integer)args[2]).intValue();
            // Returns -1 for 0 or any number above 4. For field 1, each occurrence is parsed into
            // a new BaseRequest that replaces the previous one.
            switch(fieldNumber) {
            case 0:
            default:
               return -1;
            case 1:
               LinkedList messages = reader.readMessages(fieldNumber);
               int count = messages.size();

               for(int index = 0; index < count; ++index) {
                  data = (byte[])messages.get(index);
                  BaseRequest baseRequest = new BaseRequest();
                  CodedReader messageReader = new CodedReader(data, unknownTagHandler);

                  for(boolean fieldRead = true; fieldRead; fieldRead = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader))) {
                     ;
                  }

                  request.BaseRequest = baseRequest;
               }
               break;
            case 2:
               request.appid = reader.readString(fieldNumber);
               break;
            case 3:
               request.demo_md5 = reader.readString(fieldNumber);
               break;
            case 4:
               request.demo_page_md5 = reader.readString(fieldNumber);
            }
         } else {
            // Any other operation code returns -1.
            return -1;
         }

         return 0;
      }

      return 0;
   }
}
