/*
 * Maps a lottery-draw request onto three numbered wire fields: a nested BaseRequest (1), the
 * params string (2) and the type integer (3). A single op method handles writing, size totaling,
 * whole-buffer parsing and per-field decoding, chosen by the operation code. Field numbers must
 * agree across all four branches so that written bytes parse back into the same members.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DrawLotteryRequest
        extends RequestProtoBuf {
    public int dray_lottery_type;
    public String draw_lottery_params;

    // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Stays 0 for every handled case; only an unknown field number or an unknown operation
        // turns it to -1.
        int result = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The header written before BaseRequest's own fields carries its computed size, so
            // that size must match what writeFields emits; a null BaseRequest leaves field 1 out
            // entirely.
            if (this.BaseRequest != null) {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.draw_lottery_params != null) {
                writer.writeString(2, this.draw_lottery_params);
            }
            // The integer is written even when it is 0, whereas the string is dropped when null;
            // the size branch follows the same rules.
            writer.writeInt(3, this.dray_lottery_type);
        } else if (operation == 1) {
            int size = 0;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.draw_lottery_params != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.draw_lottery_params);
            }
            // Example: with BaseRequest and the params string both null, the result is only the
            // field-3 integer term.
            result = size + ProtoSizeCalculator.computeIntSize(3, this.dray_lottery_type);
        } else if (operation == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            // Reading stops at the first field number that is not positive; a field the populate
            // call rejects is skipped, so the loop still moves past it.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
        } else if (operation == 3) {
            CodedReader reader = (CodedReader) args[0];
            DrawLotteryRequest request = (DrawLotteryRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // Each list entry is a raw nested message; if several arrive, each one
                    // replaces the previous, so the last one wins.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        // The nested parse keeps pulling field numbers from the nested reader
                        // until the populate call returns false.
                        while (more) {
                            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    request.draw_lottery_params = reader.readString(fieldNumber);
                    break;
                case 3:
                    request.dray_lottery_type = reader.readInt(fieldNumber);
                    break;
                default:
                    // -1 tells the caller this number is not a field of this message.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
