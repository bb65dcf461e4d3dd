/*
 * Encodes and decodes a client key-value report request: three int32 version numbers, a repeated
 * list of CliReportKVDataPackage entries, an optional byte key, and an optional nested
 * HeavyUserReqInfo. It extends BaseProtoBuf directly, so it carries no BaseRequest, has no
 * required field, and never throws UninitializedMessageException. The write and size paths list
 * the same fields in the same order. Parsing clears DataPkg first, because field 4 appends to the
 * list rather than replacing it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CliReportKVReq extends BaseProtoBuf {
   public int GeneralVesion;
   public HeavyUserReqInfo HeavyUserInfo;
   /**
    * Starts as an empty list, so writing and sizing can pass it straight through. Decoding appends
    * to it.
    */
   public LinkedList<CliReportKVDataPackage> DataPkg = new LinkedList<>();
   public ByteString RandomEncryKey;
   public int SpecialUinVersion;
   public int SpecialVesion;

   // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
   @Override
   protected final int op(int opCode, Object... args) throws IOException {
      if (opCode == 0) {
         CodedWriter writer = (CodedWriter)args[0];
         // All three version ints are written every time, even when zero, so each always adds a
         // size term.
         writer.writeInt32(1, this.GeneralVesion);
         writer.writeInt32(2, this.SpecialVesion);
         writer.writeInt32(3, this.SpecialUinVersion);
         // Writes every DataPkg entry under field 4. The arguments match the
         // computeRepeatedMessageSize call in opCode 1, so the computed size covers exactly these
         // bytes.
         writer.writeMessages(4, 8, this.DataPkg);
         if (this.RandomEncryKey != null) {
            writer.writeBytes(5, this.RandomEncryKey);
         }

         if (this.HeavyUserInfo != null) {
            writer.writeMessageLength(6, this.HeavyUserInfo.computeSize());
            this.HeavyUserInfo.writeFields(writer);
         }

         return 0;
      } else {
         int fieldNumber;
         if (opCode == 1) {
            // The int32 and repeated terms are always counted. Only RandomEncryKey and
            // HeavyUserInfo are conditional, mirroring the null checks in opCode 0.
            int size = ProtoSizeCalculator.computeInt32Size(1, this.GeneralVesion) + 0;
            size += ProtoSizeCalculator.computeInt32Size(2, this.SpecialVesion) + ProtoSizeCalculator.computeInt32Size(3, this.SpecialUinVersion) + ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, this.DataPkg);
            if (this.RandomEncryKey != null) {
               size += ProtoSizeCalculator.computeBytesSize(5, this.RandomEncryKey);
            }

            if (this.HeavyUserInfo != null) {
               size += ProtoSizeCalculator.computeMessageSize(6, this.HeavyUserInfo.computeSize());
            }

            return size;
         } else if (opCode == 2) {
            byte[] data = (byte[])args[0];
            // Cleared before reading so that parsing into a reused object drops entries from an
            // earlier buffer. For example, two old packages plus three new ones would otherwise
            // leave five.
            this.DataPkg.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);

            // Stops at the first non-positive field number. Unaccepted fields are skipped so that
            // reading can continue past them.
            for(fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
               if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                  reader.skipField();
               }
            }

            return 0;
         } else if (opCode == 3) {
            CodedReader reader = (CodedReader)args[0];
            CliReportKVReq target = (CliReportKVReq)args[1];
            fieldNumber = (Integer)args[2];
            switch(fieldNumber) {
            case 1:
               target.GeneralVesion = reader.readInt32(fieldNumber);
               return 0;
            case 2:
               target.SpecialVesion = reader.readInt32(fieldNumber);
               return 0;
            case 3:
               target.SpecialUinVersion = reader.readInt32(fieldNumber);
               return 0;
            case 4:
               // Each occurrence of field 4 yields raw blocks, and every block becomes a new
               // CliReportKVDataPackage appended in wire order.
               LinkedList dataPkgBytes = reader.readBytesList(fieldNumber);
               int dataPkgCount = dataPkgBytes.size();

               for(int index = 0; index < dataPkgCount; ++index) {
                  byte[] bytes = (byte[])dataPkgBytes.get(index);
                  CliReportKVDataPackage dataPackage = new CliReportKVDataPackage();
                  CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

                  // The loop body is empty on purpose: the condition step reads field numbers into
                  // dataPackage until populateBuilderWithField returns false.
                  for(boolean hasMore = true; hasMore; hasMore = dataPackage.populateBuilderWithField(fieldReader, dataPackage, BaseProtoBuf.getNextFieldNumber(fieldReader))) {
                     ;
                  }

                  target.DataPkg.add(dataPackage);
               }

               return 0;
            case 5:
               // Stored as a ByteString. A repeated field 5 replaces the earlier value.
               target.RandomEncryKey = reader.readBytes(fieldNumber);
               return 0;
            case 6:
               LinkedList heavyUserBytes = reader.readBytesList(fieldNumber);
               int heavyUserCount = heavyUserBytes.size();

               for(int index = 0; index < heavyUserCount; ++index) {
                  byte[] bytes = (byte[])heavyUserBytes.get(index);
                  HeavyUserReqInfo heavyUserInfo = new HeavyUserReqInfo();
                  CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);

                  for(boolean hasMore = true; hasMore; hasMore = heavyUserInfo.populateBuilderWithField(fieldReader, heavyUserInfo, BaseProtoBuf.getNextFieldNumber(fieldReader))) {
                     ;
                  }

                  // HeavyUserInfo holds a single message, so unlike DataPkg, a later block
                  // overwrites an earlier one.
                  target.HeavyUserInfo = heavyUserInfo;
               }

               return 0;
            default:
               // Returns -1 for any field number outside 1 to 6, signalling that the field was not
               // consumed.
               return -1;
            }
         } else {
            // Any opCode outside 0 to 3 returns -1 and changes nothing.
            return -1;
         }
      }
   }
}
