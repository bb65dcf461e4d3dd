/*
 * Encodes and decodes five fields: int ActionCode (1), string OpenUrl (2), boolean NeedHistoryList
 * (3), and strings AlertMsg (4) and AlertTitle (5). An op method chosen by opcode handles them: 0
 * writes them in field order, 1 sizes them, 2 parses bytes into this object, and 3 sets one field
 * on the LaunchAction passed in. The int and the boolean are always emitted, and the strings only
 * when they are non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LaunchAction extends BaseProtoBuf {
    public int ActionCode;
    public String AlertMsg;
    public String AlertTitle;
    public boolean NeedHistoryList;
    public String OpenUrl;

    @Override
    protected final int op(int opCode, Object... objects) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // Written even when it is 0, unlike the strings, so the int field is always present in
            // the output.
            writer.writeInt32(1, this.ActionCode);
            if (this.OpenUrl != null) {
                writer.writeString(2, this.OpenUrl);
            }
            // false is written too, so a reader of these bytes always finds field 3.
            writer.writeBool(3, this.NeedHistoryList);
            if (this.AlertMsg != null) {
                writer.writeString(4, this.AlertMsg);
            }
            if (this.AlertTitle != null) {
                writer.writeString(5, this.AlertTitle);
            }
            return 0;
        } else if (opCode == 1) {
            // Builds the size in the same order and with the same null checks as opcode 0; with
            // only OpenUrl null, for example, it adds the int, bool, AlertMsg and AlertTitle sizes
            // and nothing for field 2.
            int i = 0 + ProtoSizeCalculator.computeInt32Size(1, this.ActionCode);
            if (this.OpenUrl != null) {
                i += ProtoSizeCalculator.computeStringSize(2, this.OpenUrl);
            }
            int j = i + ProtoSizeCalculator.computeBoolSize(3, this.NeedHistoryList);
            if (this.AlertMsg != null) {
                j += ProtoSizeCalculator.computeStringSize(4, this.AlertMsg);
            }
            if (this.AlertTitle != null) {
                j += ProtoSizeCalculator.computeStringSize(5, this.AlertTitle);
            }
            return j;
        } else if (opCode == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // The loop ends on the first non-positive field number, and fields the populate call
            // rejects are skipped instead of stopping the parse.
            for (int k = BaseProtoBuf.getNextFieldNumber(reader); k > 0; k = BaseProtoBuf.getNextFieldNumber(reader)) {
                boolean flag = super.populateBuilderWithField(reader, this, k);
                if (!flag) {
                    reader.skipField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objects[0];
            LaunchAction action = (LaunchAction) objects[1];
            int l = ((Integer) objects[2]).intValue();
            switch (l) {
                case 1:
                    action.ActionCode = reader.readInt32(l);
                    return 0;
                case 2:
                    action.OpenUrl = reader.readString(l);
                    return 0;
                case 3:
                    action.NeedHistoryList = reader.readBool(l);
                    return 0;
                case 4:
                    action.AlertMsg = reader.readString(l);
                    return 0;
                case 5:
                    action.AlertTitle = reader.readString(l);
                    return 0;
                // Any field number outside 1 to 5 returns -1 and changes nothing.
                default:
                    return -1;
            }
        }
    }
}
