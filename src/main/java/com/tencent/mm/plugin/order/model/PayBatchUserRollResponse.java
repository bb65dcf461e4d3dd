/*
 * Carries the reply for a batch of payment records: a required return code and message, counters,
 * a string Extbuf, a list of PayBatchUserRoll entries and a list of MonthRecordInfo summaries. op
 * dispatches on opCode to write, size, parse or read a single field. Each list entry is decoded as
 * an embedded message through the populateBuilderWithField of a new object of the matching class.
 * retcode and retmsg are enforced when writing and after parsing, but not when computing the size.
 */
package com.tencent.mm.plugin.order.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayBatchUserRollResponse
        extends BaseProtoBuf {
    public String Extbuf;
    /**
     * Both lists start empty so the write and size branches can pass them on directly. opCode 2
     * clears them before parsing because cases 5 and 8 append.
     */
    public LinkedList<MonthRecordInfo> month_info = new LinkedList<>();
    public int MonthNum;
    public int RecNum;
    public String retcode;
    public String retmsg;
    public int TotalNum;
    public LinkedList<PayBatchUserRoll> UserRollList = new LinkedList<>();

    // opCode: 0 = write, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The required-field checks run before anything is written, so a missing retcode or
            // retmsg throws UninitializedMessageException before this message writes any bytes.
            if (this.retcode == null) {
                throw new UninitializedMessageException("Not all required fields were included: retcode");
            }
            if (this.retmsg == null) {
                throw new UninitializedMessageException("Not all required fields were included: retmsg");
            }
            if (this.retcode != null) {
                writer.writeString(1, this.retcode);
            }
            if (this.retmsg != null) {
                writer.writeString(2, this.retmsg);
            }
            writer.writeInt32(3, this.TotalNum);
            writer.writeInt32(4, this.RecNum);
            writer.writeList(5, 8, this.UserRollList);
            if (this.Extbuf != null) {
                writer.writeString(6, this.Extbuf);
            }
            writer.writeInt32(7, this.MonthNum);
            writer.writeList(8, 8, this.month_info);
        } else if (opCode == 1) {
            // Unlike the write branch, the size branch does not throw on a null retcode or retmsg;
            // it leaves them out of the total.
            if (this.retcode != null) {
                result += ProtoSizeCalculator.computeStringSize(1, this.retcode);
            }
            if (this.retmsg != null) {
                result += ProtoSizeCalculator.computeStringSize(2, this.retmsg);
            }
            // TotalNum, RecNum and MonthNum are sized and written as stored and are never compared
            // with the list sizes.
            result += ProtoSizeCalculator.computeInt32Size(3, this.TotalNum) + ProtoSizeCalculator.computeInt32Size(4, this.RecNum) + ProtoSizeCalculator.computeListSize(5, 8, this.UserRollList);
            if (this.Extbuf != null) {
                result += ProtoSizeCalculator.computeStringSize(6, this.Extbuf);
            }
            result += ProtoSizeCalculator.computeInt32Size(7, this.MonthNum) + ProtoSizeCalculator.computeListSize(8, 8, this.month_info);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Clearing both lists makes a reparse replace the earlier entries instead of adding to
            // them. Non-list fields are not reset and keep their old values when absent from data.
            this.UserRollList.clear();
            this.month_info.clear();
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Checked only after every field has been consumed, because the two may come in any
            // position among the fields. Input that lacks either one throws even though the other
            // fields were already stored on this object.
            if (this.retcode == null) {
                throw new UninitializedMessageException("Not all required fields were included: retcode");
            }
            if (this.retmsg == null) {
                throw new UninitializedMessageException("Not all required fields were included: retmsg");
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            PayBatchUserRollResponse response = (PayBatchUserRollResponse) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    response.retcode = reader.readString(fieldNumber);
                    break;
                case 2:
                    response.retmsg = reader.readString(fieldNumber);
                    break;
                case 3:
                    response.TotalNum = reader.readInt32(fieldNumber);
                    break;
                case 4:
                    response.RecNum = reader.readInt32(fieldNumber);
                    break;
                case 5: {
                    // each entry is an embedded PayBatchUserRoll message
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) list.get(index);
                        PayBatchUserRoll roll = new PayBatchUserRoll();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        // Decodes fields from the item's bytes until populateBuilderWithField
                        // returns false.
                        for (boolean more = true; more; more = roll.populateBuilderWithField(itemReader, roll,
                                BaseProtoBuf.getNextFieldNumber(itemReader))) {
                        }
                        response.UserRollList.add(roll);
                    }
                    break;
                }
                case 6:
                    response.Extbuf = reader.readString(fieldNumber);
                    break;
                case 7:
                    response.MonthNum = reader.readInt32(fieldNumber);
                    break;
                case 8: {
                    // each entry is an embedded MonthRecordInfo message
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) list.get(index);
                        MonthRecordInfo info = new MonthRecordInfo();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        for (boolean more = true; more; more = info.populateBuilderWithField(itemReader, info,
                                BaseProtoBuf.getNextFieldNumber(itemReader))) {
                        }
                        response.month_info.add(info);
                    }
                    break;
                }
                default:
                    // -1 tells the caller the field number is not defined by this message.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
