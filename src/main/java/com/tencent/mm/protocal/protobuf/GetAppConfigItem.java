/*
 * Serializes, sizes and parses one config entry: an optional AppId string at field 1 and three
 * ints, Type, ConfigVersion and NewXmlCommand, at fields 2 to 4. It extends BaseProtoBuf directly
 * and has no base header and no required field. op handles sizing, parsing and field reads inside
 * the id != 0 branch and falls through to the write code for id 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAppConfigItem extends BaseProtoBuf {

    public String AppId;
    public int ConfigVersion;
    public int NewXmlCommand;
    public int Type;

    // id 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int id, Object... args) throws IOException {
        int value = 0;
        // Every non-write id returns from inside this block, so the code after it runs only for id
        // 0.
        if (id != 0) {
            if (id == 1) {
                value = 0;
                if (AppId != null) {
                    value = 0 + ProtoSizeCalculator.computeStringSize(1, AppId);
                }
                // The three ints are sized without a presence check, in step with the
                // unconditional writes at the end.
                value += ProtoSizeCalculator.computeIntSize(2, Type);
                value += ProtoSizeCalculator.computeIntSize(3, ConfigVersion);
                value += ProtoSizeCalculator.computeIntSize(4, NewXmlCommand);
            } else if (id == 2) {
                final byte[] bytes = (byte[]) args[0];
                final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
                for (
                        int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
                        nextFieldNumber > 0;
                        nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader)
                ) {
                    if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                        reader.skipUnknownField();
                    }
                }
            } else if (id == 3) {
                final CodedReader reader2 = (CodedReader) args[0];
                GetAppConfigItem reqObj = (GetAppConfigItem) args[1];
                final int fieldNumber = (int) args[2];
                switch (fieldNumber) {
                    case 1:
                        reqObj.AppId = reader2.readString(fieldNumber);
                        return value;
                    case 2:
                        reqObj.Type = reader2.readInt(fieldNumber);
                        return value;
                    case 3:
                        reqObj.ConfigVersion = reader2.readInt(fieldNumber);
                        return value;
                    case 4:
                        reqObj.NewXmlCommand = reader2.readInt(fieldNumber);
                        return value;
                    default:
                        value = -1;
                        break;
                }
            } else {
                // Ids outside 1 to 3 reach here and yield -1.
                value = -1;
            }
            return value;
        }
        CodedWriter w = (CodedWriter) args[0];
        // Write path for id 0: AppId only when non-null, then the ints in field-number order,
        // returning 0.
        if (AppId != null) {
            w.writeString(1, AppId);
        }
        w.writeInt(2, Type);
        w.writeInt(3, ConfigVersion);
        w.writeInt(4, NewXmlCommand);
        return value;
    }
}
