/*
 * Encodes and decodes a request of three required strings, tp_username at field 1, reply_content
 * at field 2 and antispam_ticket at field 3, through op by code: 0 writes, 1 returns the size, 2
 * parses a byte array, and 3 stores one field into the object in args. Writing and parsing each
 * check all three in that order and throw UninitializedMessageException naming the first null one.
 * With two fields missing, the message therefore names only the earlier one.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendOpenIMVerifyReplyReq extends BaseProtoBuf {
   public String antispam_ticket;
   public String reply_content;
   public String tp_username;

   // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      int result = 0;
      if(opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // All three checks come before the first write, so a missing field leaves the writer
         // untouched.
         if(this.tp_username == null) {
            throw new UninitializedMessageException("Not all required fields were included: tp_username");
         }

         if(this.reply_content == null) {
            throw new UninitializedMessageException("Not all required fields were included: reply_content");
         }

         if(this.antispam_ticket == null) {
            throw new UninitializedMessageException("Not all required fields were included: antispam_ticket");
         }

         // Always true after the checks above; each string goes out under its own field number.
         if(this.tp_username != null) {
            writer.writeString(1, this.tp_username);
         }

         if(this.reply_content != null) {
            writer.writeString(2, this.reply_content);
         }

         if(this.antispam_ticket != null) {
            writer.writeString(3, this.antispam_ticket);
         }
      } else if(opCode == 1) {
         // Sizing does not throw: with only tp_username set, the result covers field 1 alone and
         // fields 2 and 3 add nothing.
         int size = 0;
         if(this.tp_username != null) {
            size = 0 + ProtoSizeCalculator.computeStringSize(1, this.tp_username);
         }

         if(this.reply_content != null) {
            size = size + ProtoSizeCalculator.computeStringSize(2, this.reply_content);
         }

         if(this.antispam_ticket != null) {
            result = size + ProtoSizeCalculator.computeStringSize(3, this.antispam_ticket);
         } else {
            result = size;
         }
      } else if(opCode == 2) {
         byte[] bytes = (byte[])args[0];
         CodedReader reader = new CodedReader(bytes, unknownTagHandler);

         for(int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
            // Unknown fields are skipped so the reader stays aligned.
            if(!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
               reader.skipField();
            }
         }

         // The checks run after the whole buffer is read, so fields already parsed remain on this
         // object when the exception is thrown.
         if(this.tp_username == null) {
            throw new UninitializedMessageException("Not all required fields were included: tp_username");
         }

         if(this.reply_content == null) {
            throw new UninitializedMessageException("Not all required fields were included: reply_content");
         }

         if(this.antispam_ticket == null) {
            throw new UninitializedMessageException("Not all required fields were included: antispam_ticket");
         }
      } else if(opCode == 3) {
         CodedReader reader = (CodedReader)args[0];
         SendOpenIMVerifyReplyReq req = (SendOpenIMVerifyReplyReq)args[1];
         int fieldNumber = ((Integer)args[2]).intValue();
         switch(fieldNumber) {
         case 1:
            req.tp_username = reader.readString(fieldNumber);
            break;
         case 2:
            req.reply_content = reader.readString(fieldNumber);
            break;
         case 3:
            req.antispam_ticket = reader.readString(fieldNumber);
            break;
         default:
            // Fields other than 1 to 3 return -1 and leave the object unchanged.
            return -1;
         }

         return 0;
      } else {
         result = -1;
      }

      return result;
   }
}
