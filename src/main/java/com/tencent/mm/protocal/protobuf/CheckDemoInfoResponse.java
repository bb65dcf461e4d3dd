/*
 * Encodes, sizes and decodes a response with a required BaseResponse (field 1), an optional nested
 * WxaAppBaseResponse (field 2), two booleans (fields 3 and 6) and five optional strings. One op
 * method handles all four operation codes: 0 writes, 1 counts bytes, 2 parses a byte array, and 3
 * stores a single field read from a reader. When BaseResponse is absent, writing throws before any
 * output, and whole-array parsing throws after reading. The booleans are written and counted every
 * time, so a false value is still sent, while null strings and a null field 2 are omitted.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CheckDemoInfoResponse extends ResponseProtoBuf {
   /**
    * These are fields 3 and 6; they are always emitted and stay false until parsed.
    */
   public boolean has_new_demo;
   public boolean has_new_demo_page;
   public String new_demo_code_ext_json_info;
   public String new_demo_download_url;
   public String new_demo_md5;
   public String new_demo_page_download_url;
   public String new_demo_page_md5;
   public WxaAppBaseResponse wxaapp_baseresponse;

   @Override
   protected final int op(int operation, Object... args) throws IOException {
      byte[] data;
      if(operation == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // Fails before touching the writer, so no partial output is left when the required field
         // is missing.
         if(this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
         }

         if(this.BaseResponse != null) {
            writer.writeMessageHeader(1, this.BaseResponse.computeSize());
            this.BaseResponse.writeFields(writer);
         }

         if(this.wxaapp_baseresponse != null) {
            // Field 2 is written as a nested message whose header carries its own computeSize,
            // followed by the fields that writeFields emits.
            writer.writeMessageHeader(2, this.wxaapp_baseresponse.computeSize());
            this.wxaapp_baseresponse.writeFields(writer);
         }

         writer.writeBoolean(3, this.has_new_demo);
         if(this.new_demo_download_url != null) {
            writer.writeString(4, this.new_demo_download_url);
         }

         if(this.new_demo_md5 != null) {
            writer.writeString(5, this.new_demo_md5);
         }

         writer.writeBoolean(6, this.has_new_demo_page);
         if(this.new_demo_page_download_url != null) {
            writer.writeString(7, this.new_demo_page_download_url);
         }

         if(this.new_demo_page_md5 != null) {
            writer.writeString(8, this.new_demo_page_md5);
         }

         if(this.new_demo_code_ext_json_info != null) {
            writer.writeString(9, this.new_demo_code_ext_json_info);
         }
      } else {
         if(operation == 1) {
            // Each term matches a write in operation 0. With only BaseResponse set, the result is
            // its message size plus the two boolean sizes for fields 3 and 6, because booleans are
            // counted even when false.
            int size;
            if(this.BaseResponse != null) {
               size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            } else {
               size = 0;
            }

            if(this.wxaapp_baseresponse != null) {
               size += ProtoSizeCalculator.computeMessageSize(2, this.wxaapp_baseresponse.computeSize());
            }

            size += ProtoSizeCalculator.computeBooleanSize(3, this.has_new_demo);
            if(this.new_demo_download_url != null) {
               size += ProtoSizeCalculator.computeStringSize(4, this.new_demo_download_url);
            }

            if(this.new_demo_md5 != null) {
               size += ProtoSizeCalculator.computeStringSize(5, this.new_demo_md5);
            }

            size += ProtoSizeCalculator.computeBooleanSize(6, this.has_new_demo_page);
            if(this.new_demo_page_download_url != null) {
               size += ProtoSizeCalculator.computeStringSize(7, this.new_demo_page_download_url);
            }

            if(this.new_demo_page_md5 != null) {
               size += ProtoSizeCalculator.computeStringSize(8, this.new_demo_page_md5);
            }

            if(this.new_demo_code_ext_json_info != null) {
               size += ProtoSizeCalculator.computeStringSize(9, this.new_demo_code_ext_json_info);
            }

            return size;
         }

         if(operation == 2) {
            data = (byte[])args[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Positive field numbers are offered one at a time to populateBuilderWithField, and
            // the reader skips those it does not take.
            for(int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
               if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipUnknownField();
               }
            }

            // Enforced after the loop, so field 1 may come anywhere in the data; data lacking it
            // fails even if every other field was read.
            if(this.BaseResponse == null) {
               throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
         } else if(operation == 3) {
            CodedReader reader = (CodedReader)args[0];
            CheckDemoInfoResponse response = (CheckDemoInfoResponse)args[1];
            int fieldNumber = ((Integer)args[2]).intValue();
            // Shared by the two nested-message cases below, which differ only in the type they
            // build and the field they assign.
            LinkedList messages;
            int count;
            boolean fieldRead;
            // Field number 0 and anything above 9 return -1; the rest set one field and fall
            // through to the return of 0.
            switch(fieldNumber) {
            case 0:
            default:
               return -1;
            case 1:
               messages = reader.readMessages(fieldNumber);
               count = messages.size();

               for(int index = 0; index < count; ++index) {
                  data = (byte[])messages.get(index);
                  BaseResponse baseResponse = new BaseResponse();
                  CodedReader messageReader = new CodedReader(data, unknownTagHandler);

                  // Reads the nested fields until populateBuilderWithField returns false; the
                  // empty body is deliberate because the update step does the work.
                  for(fieldRead = true; fieldRead; fieldRead = baseResponse.populateBuilderWithField(messageReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
                     ;
                  }

                  response.BaseResponse = baseResponse;
               }
               break;
            case 2:
               messages = reader.readMessages(fieldNumber);
               count = messages.size();

               for(int index = 0; index < count; ++index) {
                  data = (byte[])messages.get(index);
                  WxaAppBaseResponse wxaAppBaseResponse = new WxaAppBaseResponse();
                  CodedReader messageReader = new CodedReader(data, unknownTagHandler);

                  for(fieldRead = true; fieldRead; fieldRead = wxaAppBaseResponse.populateBuilderWithField(messageReader, wxaAppBaseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader))) {
                     ;
                  }

                  // The value is assigned inside the loop, so when field 2 occurs more than once
                  // only the last parsed one is kept.
                  response.wxaapp_baseresponse = wxaAppBaseResponse;
               }
               break;
            case 3:
               response.has_new_demo = reader.readBoolean(fieldNumber);
               break;
            case 4:
               response.new_demo_download_url = reader.readString(fieldNumber);
               break;
            case 5:
               response.new_demo_md5 = reader.readString(fieldNumber);
               break;
            case 6:
               response.has_new_demo_page = reader.readBoolean(fieldNumber);
               break;
            case 7:
               response.new_demo_page_download_url = reader.readString(fieldNumber);
               break;
            case 8:
               response.new_demo_page_md5 = reader.readString(fieldNumber);
               break;
            case 9:
               response.new_demo_code_ext_json_info = reader.readString(fieldNumber);
            }
         } else {
            // Unknown operation codes return -1.
            return -1;
         }

         return 0;
      }

      return 0;
   }
}
