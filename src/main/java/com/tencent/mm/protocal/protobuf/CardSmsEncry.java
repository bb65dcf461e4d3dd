/*
 * Encodes, sizes and decodes a message with three optional strings (appid, card_id, code as fields
 * 1 to 3), an int32 randInt (field 4) and an int64 outer_id (field 5). In op, opCode 0 writes, 1
 * sizes, 2 decodes a byte array into this object, and 3 stores one field into objs[1]. The write
 * and size branches list the same fields in the same order and must be kept in step.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CardSmsEncry extends BaseProtoBuf{
    public String appid;
    public String card_id;
    public String code;
    /**
     * randInt and outer_id are primitives, so they are always written, even as zero, unlike the
     * strings, which are skipped when null.
     */
    public int randInt;
    public long outer_id;

    @Override
    protected final int op(int opCode, Object... objs) throws IOException{
        int i = 0;
        CodedWriter paramCodedWriter;
        if (opCode == 0)
        {
            paramCodedWriter = (CodedWriter)objs[0];
            if (this.appid != null) {
                paramCodedWriter.writeString(1, this.appid);
            }
            if (this.card_id != null) {
                paramCodedWriter.writeString(2, this.card_id);
            }
            if (this.code != null) {
                paramCodedWriter.writeString(3, this.code);
              }
            paramCodedWriter.writeInt32(4, this.randInt);
            paramCodedWriter.writeInt64(5, this.outer_id);
            return 0;
        }
        if (opCode == 1)
        {
            int j = 0;
            if (this.appid != null) {
                  // j is still 0 here, so the first string term simply becomes the running total.
                  j = 0 + ProtoSizeCalculator.computeStringSize(1, this.appid);
              }
            if (this.card_id != null) {
                  j += ProtoSizeCalculator.computeStringSize(2, this.card_id);
              }
            if (this.code != null) {
                  j += ProtoSizeCalculator.computeStringSize(3, this.code);
              }
            // For example, with all strings null, the size is just the int32 term for field 4 plus
            // the int64 term for field 5.
            j = j + ProtoSizeCalculator.computeInt32Size(4, this.randInt) + ProtoSizeCalculator.computeInt64Size(5, this.outer_id);
            return j;
        }
            if (opCode == 2)
        {
            byte[] arrayOfByte = (byte[])objs[0];
            CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
            int k = getNextFieldNumber(localCodedReader);
            while (true)
              {
                // A field number of zero or below ends the parse with 0; unhandled fields are
                // skipped.
                if (k <= 0)
                  {
                    return 0;
                  }
                if (!super.populateBuilderWithField(localCodedReader, this, k)) {
                    localCodedReader.skipField();
                }
                k = BaseProtoBuf.getNextFieldNumber(localCodedReader);
              }
          }
        if (opCode != 3){
            return -1;
          }
        CodedReader paramCodedReader = (CodedReader)objs[0];
        CardSmsEncry localCardSmsEncry = (CardSmsEncry)objs[1];
        int fieldNumber = ((Integer)objs[2]).intValue();
        // The switch sets i rather than returning, so i keeps its initial 0 for fields 1 to 5 and
        // becomes -1 only for an unknown field number.
        switch (fieldNumber)
          {
          default:
              i = -1;
              break;
          case 5:
              localCardSmsEncry.outer_id = paramCodedReader.readInt64(fieldNumber);
              break;
          case 4:
              localCardSmsEncry.randInt = paramCodedReader.readInt32(fieldNumber);
              break;
          case 3:
              localCardSmsEncry.code = paramCodedReader.readString(fieldNumber);
              break;
          case 1:
              localCardSmsEncry.appid = paramCodedReader.readString(fieldNumber);
              break;
          case 2:
              localCardSmsEncry.card_id = paramCodedReader.readString(fieldNumber);
              break;
          }
        return i;
      }
}
