/*
 * Holds a reply message with seven int fields and three optional nested StrategyTable messages,
 * converted to and from wire form through the single op method, which is called with an operation
 * code. Code 0 writes the fields in field-number order to a CodedWriter. Code 1 returns the byte
 * count that code 0 will produce. Code 2 parses a whole byte array, and code 3 stores one
 * already-tagged field into the target object given in args. Codes 0 and 1 must walk the same
 * fields under the same conditions, or a length prefix computed from code 1 will not match the
 * bytes code 0 writes.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportKvResp extends BaseProtoBuf {
    /**
     * Field 9. Parsing does not reset it, so it keeps its previous value (0 on a new object) when
     * the input lacks field 9.
     */
    public int banreporttime;
    /**
     * Field 6. When null, it is left out of both the written bytes and the computed size.
     */
    public StrategyTable clistgtable;
    public int clistgver;
    public int datavalidtime;
    public StrategyTable genstgtable;
    public int genstgver;
    public int pollingtime;
    /**
     * Field 1, the first field written.
     */
    public int ret;
    public StrategyTable uinstgtable;
    public int uinstgver;

    /**
     * Dispatches on opCode: 0 serializes, 1 computes size, 2 parses bytes and 3 sets one field.
     * Any other code returns -1 without touching the object.
     */
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The field numbers here must match the case labels in op code 3 and the size terms in
            // op code 1. Renumbering in one place alone breaks round trips.
            codedWriter.writeInt(1, this.ret);
            codedWriter.writeInt(2, this.genstgver);
            codedWriter.writeInt(3, this.clistgver);
            codedWriter.writeInt(4, this.uinstgver);
            // A nested table is written as a length prefix followed by its own fields, so its size
            // is computed before its fields are written. A null table emits nothing for that field
            // number.
            if (this.genstgtable != null) {
                codedWriter.writeLength(5, this.genstgtable.computeSize());
                this.genstgtable.writeFields(codedWriter);
            }
            if (this.clistgtable != null) {
                codedWriter.writeLength(6, this.clistgtable.computeSize());
                this.clistgtable.writeFields(codedWriter);
            }
            if (this.uinstgtable != null) {
                codedWriter.writeLength(7, this.uinstgtable.computeSize());
                this.uinstgtable.writeFields(codedWriter);
            }
            // The ints after the tables continue the numbering at 8, 9 and 10, so the write order
            // is strictly by field number.
            codedWriter.writeInt(8, this.datavalidtime);
            codedWriter.writeInt(9, this.banreporttime);
            codedWriter.writeInt(10, this.pollingtime);
            return 0;
        } else if (opCode == 1) {
            // Sums each field's encoded size in the same order and under the same null checks as
            // op code 0; the added 0 contributes nothing. For example, a null genstgtable adds 0
            // here, just as op code 0 writes nothing for field 5.
            int computeInt = (((((ProtoSizeCalculator.computeInt(1, this.ret) + 0) + ProtoSizeCalculator.computeInt(2, this.genstgver)) + ProtoSizeCalculator.computeInt(3, this.clistgver)) + ProtoSizeCalculator.computeInt(4, this.uinstgver)) + (this.genstgtable != null ? ProtoSizeCalculator.computeLength(5, this.genstgtable.computeSize()) : 0)) + (this.clistgtable != null ? ProtoSizeCalculator.computeLength(6, this.clistgtable.computeSize()) : 0);
            if (this.uinstgtable != null) {
                computeInt += ProtoSizeCalculator.computeLength(7, this.uinstgtable.computeSize());
            }
            return (computeInt + ProtoSizeCalculator.computeInt(8, this.datavalidtime)) + ProtoSizeCalculator.computeInt(9, this.banreporttime) + ProtoSizeCalculator.computeInt(10, this.pollingtime);
        } else if (opCode == 2) {
            // args[0] must be the complete encoded message. Fields are not cleared first, so
            // parsing into a reused object keeps any value the input does not carry.
            CodedReader codedReader = new CodedReader((byte[]) args[0], unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Stops once getNextFieldNumber yields 0 or less. Fields that populateBuilderWithField
            // rejects are skipped, so unknown numbers do not end the parse.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            // args[1] is the object to fill, which need not be this, and args[2] is the boxed
            // field number; both casts throw if the caller passes other types.
            ReportKvResp reportKvResp = (ReportKvResp) args[1];
            boolean z = true;
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    reportKvResp.ret = codedReader2.readInt(intValue);
                    break;
                case 2:
                    reportKvResp.genstgver = codedReader2.readInt(intValue);
                    break;
                case 3:
                    reportKvResp.clistgver = codedReader2.readInt(intValue);
                    break;
                case 4:
                    reportKvResp.uinstgver = codedReader2.readInt(intValue);
                    break;
                case 5:
                    // Each list element is the raw bytes of one nested message and is decoded into
                    // a fresh StrategyTable. Because the same field is assigned on every pass,
                    // with two entries the second replaces the first.
                    LinkedList readBytesList = codedReader2.readBytesList(intValue);
                    int size = readBytesList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        CodedReader codedReader3 = new CodedReader((byte[]) readBytesList.get(i2), unknownTagHandler);
                        StrategyTable strategyTable = new StrategyTable();
                        int nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                        // Reads nested fields until populateBuilderWithField returns false, which
                        // ends this nested message's decode.
                        while (strategyTable.populateBuilderWithField(codedReader3, strategyTable, nextFieldNumber2)) {
                            nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                        }
                        reportKvResp.genstgtable = strategyTable;
                        i2++;
                    }
                    break;
                case 6:
                    // Same decode as field 5, stored into clistgtable, again keeping only the last
                    // entry read.
                    LinkedList readBytesList2 = codedReader2.readBytesList(intValue);
                    int size2 = readBytesList2.size();
                    int i3 = 0;
                    while (i3 < size2) {
                        CodedReader codedReader4 = new CodedReader((byte[]) readBytesList2.get(i3), unknownTagHandler);
                        StrategyTable strategyTable2 = new StrategyTable();
                        int nextFieldNumber3 = BaseProtoBuf.getNextFieldNumber(codedReader4);
                        while (strategyTable2.populateBuilderWithField(codedReader4, strategyTable2, nextFieldNumber3)) {
                            nextFieldNumber3 = BaseProtoBuf.getNextFieldNumber(codedReader4);
                        }
                        reportKvResp.clistgtable = strategyTable2;
                        i3++;
                    }
                    break;
                case 7:
                    // Same decode as field 5, stored into uinstgtable; an empty list leaves the
                    // current value untouched.
                    LinkedList readBytesList3 = codedReader2.readBytesList(intValue);
                    int size3 = readBytesList3.size();
                    for (int i4 = 0; i4 < size3; i4++) {
                        CodedReader codedReader5 = new CodedReader((byte[]) readBytesList3.get(i4), unknownTagHandler);
                        StrategyTable strategyTable3 = new StrategyTable();
                        int nextFieldNumber4 = BaseProtoBuf.getNextFieldNumber(codedReader5);
                        while (strategyTable3.populateBuilderWithField(codedReader5, strategyTable3, nextFieldNumber4)) {
                            nextFieldNumber4 = BaseProtoBuf.getNextFieldNumber(codedReader5);
                        }
                        reportKvResp.uinstgtable = strategyTable3;
                    }
                    break;
                case 8:
                    reportKvResp.datavalidtime = codedReader2.readInt(intValue);
                    break;
                case 9:
                    reportKvResp.banreporttime = codedReader2.readInt(intValue);
                    break;
                case 10:
                    reportKvResp.pollingtime = codedReader2.readInt(intValue);
                    break;
                default:
                    z = false;
                    break;
            }
            // Returns 0 when the field number matched a case and -1 otherwise, so a caller can
            // tell a stored field from an unrecognized number.
            return !z ? -1 : 0;
        }
    }
}
