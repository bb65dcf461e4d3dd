/*
 * Holds three version ints, three optional nested StrategyTable messages and two further ints,
 * encoded through op. Code 0 writes, code 1 sizes, code 2 parses bytes and code 3 stores one
 * numbered field. The layout matches ReportKvResp without its ret and banreporttime fields. Fields
 * genstgver through datavalidtime carry numbers one lower here than there, while pollingtime is 8
 * here rather than 10. Codes 0 and 1 must visit the same fields under the same null checks so that
 * an enclosing length prefix matches the written bytes.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class StrategyConfig extends BaseProtoBuf {
    /**
     * Field 5. When null, op codes 0 and 1 both omit it.
     */
    public StrategyTable clistgtable;
    public int clistgver;
    public int datavalidtime;
    /**
     * Field 4, written first among the three tables.
     */
    public StrategyTable genstgtable;
    public int genstgver;
    public int pollingtime;
    /**
     * Field 6, the last nested table.
     */
    public StrategyTable uinstgtable;
    public int uinstgver;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The version ints come first as fields 1 to 3. Keep these numbers aligned with cases
            // 1 to 3 in op code 3.
            codedWriter.writeInt(1, this.genstgver);
            codedWriter.writeInt(2, this.clistgver);
            codedWriter.writeInt(3, this.uinstgver);
            // Each present table is written as a length prefix equal to its computeSize() followed
            // by its own fields, so a reader can take exactly that many bytes as one nested
            // message.
            if (this.genstgtable != null) {
                codedWriter.writeLength(4, this.genstgtable.computeSize());
                this.genstgtable.writeFields(codedWriter);
            }
            if (this.clistgtable != null) {
                codedWriter.writeLength(5, this.clistgtable.computeSize());
                this.clistgtable.writeFields(codedWriter);
            }
            if (this.uinstgtable != null) {
                codedWriter.writeLength(6, this.uinstgtable.computeSize());
                this.uinstgtable.writeFields(codedWriter);
            }
            // datavalidtime and pollingtime follow the tables as fields 7 and 8.
            codedWriter.writeInt(7, this.datavalidtime);
            codedWriter.writeInt(8, this.pollingtime);
            return 0;
        } else if (opCode == 1) {
            // The size is built in pieces whose terms and null checks mirror op code 0 field by
            // field. For example, with all three tables null, the result is just the five int
            // field sizes.
            int computeInt = (ProtoSizeCalculator.computeInt(1, this.genstgver) + 0) + ProtoSizeCalculator.computeInt(2, this.clistgver);
            int computeInt2 = ProtoSizeCalculator.computeInt(3, this.uinstgver);
            computeInt = (computeInt + computeInt2 + (this.genstgtable != null ? ProtoSizeCalculator.computeLength(4, this.genstgtable.computeSize()) : 0)) + (this.clistgtable != null ? ProtoSizeCalculator.computeLength(5, this.clistgtable.computeSize()) : 0);
            if (this.uinstgtable != null) {
                computeInt += ProtoSizeCalculator.computeLength(6, this.uinstgtable.computeSize());
            }
            return (computeInt + ProtoSizeCalculator.computeInt(7, this.datavalidtime)) + ProtoSizeCalculator.computeInt(8, this.pollingtime);
        } else if (opCode == 2) {
            // Parses a complete encoded StrategyConfig. Nested tables and ints already set stay as
            // they are unless the input carries their field number, because nothing is cleared
            // first.
            CodedReader codedReader = new CodedReader((byte[]) args[0], unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Numbers that populateBuilderWithField does not accept are skipped, so parsing
            // continues to the end of the input.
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
            // args[1] is the target object and args[2] the boxed field number.
            StrategyConfig strategyConfig = (StrategyConfig) args[1];
            boolean z = true;
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    strategyConfig.genstgver = codedReader2.readInt(intValue);
                    break;
                case 2:
                    strategyConfig.clistgver = codedReader2.readInt(intValue);
                    break;
                case 3:
                    strategyConfig.uinstgver = codedReader2.readInt(intValue);
                    break;
                case 4:
                    // Each list entry is the bytes of one StrategyTable, decoded into a new
                    // instance. The loop assigns genstgtable on every entry, so the last entry
                    // read is the one kept.
                    LinkedList readBytesList = codedReader2.readBytesList(intValue);
                    int size = readBytesList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        CodedReader codedReader3 = new CodedReader((byte[]) readBytesList.get(i2), unknownTagHandler);
                        StrategyTable strategyTable = new StrategyTable();
                        int nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                        // Decoding of a nested table continues while populateBuilderWithField
                        // returns true.
                        while (strategyTable.populateBuilderWithField(codedReader3, strategyTable, nextFieldNumber2)) {
                            nextFieldNumber2 = BaseProtoBuf.getNextFieldNumber(codedReader3);
                        }
                        strategyConfig.genstgtable = strategyTable;
                    }
                    break;
                case 5:
                    // Same as field 4, but stored into clistgtable.
                    LinkedList readBytesList2 = codedReader2.readBytesList(intValue);
                    int size2 = readBytesList2.size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        CodedReader codedReader4 = new CodedReader((byte[]) readBytesList2.get(i3), unknownTagHandler);
                        StrategyTable strategyTable2 = new StrategyTable();
                        int nextFieldNumber3 = BaseProtoBuf.getNextFieldNumber(codedReader4);
                        while (strategyTable2.populateBuilderWithField(codedReader4, strategyTable2, nextFieldNumber3)) {
                            nextFieldNumber3 = BaseProtoBuf.getNextFieldNumber(codedReader4);
                        }
                        strategyConfig.clistgtable = strategyTable2;
                    }
                    break;
                case 6:
                    // Same as field 4, but stored into uinstgtable.
                    LinkedList readBytesList3 = codedReader2.readBytesList(intValue);
                    int size3 = readBytesList3.size();
                    for (int i4 = 0; i4 < size3; i4++) {
                        CodedReader codedReader5 = new CodedReader((byte[]) readBytesList3.get(i4), unknownTagHandler);
                        StrategyTable strategyTable3 = new StrategyTable();
                        int nextFieldNumber4 = BaseProtoBuf.getNextFieldNumber(codedReader5);
                        while (strategyTable3.populateBuilderWithField(codedReader5, strategyTable3, nextFieldNumber4)) {
                            nextFieldNumber4 = BaseProtoBuf.getNextFieldNumber(codedReader5);
                        }
                        strategyConfig.uinstgtable = strategyTable3;
                    }
                    break;
                case 7:
                    strategyConfig.datavalidtime = codedReader2.readInt(intValue);
                    break;
                case 8:
                    strategyConfig.pollingtime = codedReader2.readInt(intValue);
                    break;
                default:
                    z = false;
                    break;
            }
            // 0 means the field number was one of 1 to 8; -1 means it matched no case and nothing
            // was stored.
            return !z ? -1 : 0;
        }
    }
}
