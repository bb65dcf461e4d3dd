/*
 * Converts a receiver entry (a username, three long amounts and an int state) to and from tagged
 * fields through op, where the type argument picks writing (0), sizing (1), parsing a byte array
 * (2) or storing one decoded field (3). Only the username is optional; the numbers are always
 * written, zeros included.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAReceiver extends BaseProtoBuf {
    /**
     * Field 2; the numbering is username 1, total_rcv_amount 2, rcvd_amount 3, refund_amount 4,
     * receive_state 5, not declaration order.
     */
    public long  total_rcv_amount;
    public int   receive_state;
    public long  refund_amount;
    public String receiver_username;
    public long  rcvd_amount;


    @Override
    protected final int op(int type, Object... objects) throws IOException{
        if (type == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            if (receiver_username != null) {
                writer.writeString(1, receiver_username);
            }
            // The amounts use the long writer, which must stay paired with readLong in cases 2 to
            // 4 and with computeLongSize below.
            writer.writeLong(2,total_rcv_amount);
            writer.writeLong(3,rcvd_amount);
            writer.writeLong(4,refund_amount);
            writer.writeInt(5, receive_state);
        } else if (type == 1) {
            int size = 0;
            if (receiver_username != null) {
                size += ProtoSizeCalculator.computeStringSize(1,  receiver_username);
            }
            // Adds the four numeric fields in one expression after the optional username; the
            // terms must stay in step with the writes above.
            return size + ProtoSizeCalculator.computeLongSize(2, total_rcv_amount) + ProtoSizeCalculator.computeLongSize(3, rcvd_amount) +
                    ProtoSizeCalculator.computeLongSize(4, refund_amount) + ProtoSizeCalculator.computeIntSize(5, receive_state);
        } else if (type == 2) {
            byte[] data = (byte[]) objects[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);

            // Fields absent from data keep their prior values.
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (type == 3) {
            CodedReader reader = (CodedReader) objects[0];
            AAReceiver builder = (AAReceiver) objects[1];
            int fieldNumber = ((Integer) objects[2]).intValue();
            switch(fieldNumber) {
            case 1:
                builder.receiver_username = reader.readString(fieldNumber);
                break;
            case 2:
                builder.total_rcv_amount = reader.readLong(fieldNumber);
                break;
            case 3:
                builder.rcvd_amount = reader.readLong(fieldNumber);
                break;
            case 4:
                builder.refund_amount = reader.readLong(fieldNumber);
                break;
            case 5:
                builder.receive_state = reader.readInt(fieldNumber);
                break;
            default:
                // Field numbers other than 1 to 5 return -1.
                return -1;
            }
        } else {
            return -1;
        }

        return 0;
    }
}
