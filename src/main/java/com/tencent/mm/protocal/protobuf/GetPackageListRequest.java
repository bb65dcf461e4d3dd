/*
 * Converts a request made of a base request, a count, a list of packages, a type and a flag to and
 * from a tagged binary encoding. The opcode passed to op selects writing (0), computing the
 * encoded size (1), parsing a byte array (2) or decoding one numbered field (3), and any other
 * value returns -1. Only the base request is optional. The three ints and the list are written and
 * sized every time, so opcode 1 always counts fields 2 to 5.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetPackageListRequest extends RequestProtoBuf {
    /**
     * Field 2 is written as is and is never derived from List. For example, Count 0 with three
     * packages writes both values unchanged.
     */
    public int Count;
    /**
     * Repeated field 3. The constructor creates it and it is emptied at the start of each full
     * parse.
     */
    public LinkedList<Package> List;
    /**
     * Fields 4 and 5 are written even when zero, because ints have no null check.
     */
    public int Type;
    public int Flag;

    public GetPackageListRequest() {
        this.List = new LinkedList<>();
    }

    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int result = 0;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            // The ints are written in field order 2, 4 and 5, with the list placed between 2 and 4
            // as field 3.
            codedWriter.writeInt(2, this.Count);
            codedWriter.writeList(3, 8, this.List);
            codedWriter.writeInt(4, this.Type);
            codedWriter.writeInt(5, this.Flag);
            return 0;
        } else if (opcode == 1) {
            int size = 0;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            // Adds the base request size, when present, to the sizes of the count, list, type and
            // flag, with the same field numbers used when writing.
            return (size + (ProtoSizeCalculator.computeIntSize(2, this.Count) + ProtoSizeCalculator.computeListSize(3, 8, this.List))) +
                    ProtoSizeCalculator.computeIntSize(4, this.Type) + ProtoSizeCalculator.computeIntSize(5, this.Flag);
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            // Only the list is reset. Count, Type, Flag and BaseRequest keep their earlier values
            // if the new data leaves them out.
            this.List.clear();
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int nextFieldNumber = getNextFieldNumber(codedReader);
            // Stops at a field number of zero or less. Fields that are not accepted are skipped.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader = (CodedReader) args[0];
            GetPackageListRequest getPackageListRequest = (GetPackageListRequest) args[1];
            // The field number picks the case. result is reused as the index over items read from
            // repeated occurrences.
            int intValue = ((Integer) args[2]).intValue();
            BaseRequest baseRequest;
            LinkedList items;
            int size;
            byte[] itemData;
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 is parsed, and the last one becomes BaseRequest.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int nextFieldNumber = getNextFieldNumber(itemReader);
                            hasMore = baseRequest.populateBuilderWithField(itemReader, baseRequest, nextFieldNumber);
                        }
                        getPackageListRequest.BaseRequest = baseRequest;
                        result++;
                    }
                    return 0;
                case 2:
                    // A repeated scalar field overwrites earlier values, so only the last Count is
                    // kept.
                    getPackageListRequest.Count = codedReader.readInt(intValue);
                    return 0;
                case 3:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    // Each raw entry is parsed into a new Package until populateBuilderWithField
                    // returns false, then appended, so every occurrence adds one package.
                    while (result < size) {
                        itemData = (byte[]) items.get(result);
                        Package packageR = new Package();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            int fieldNumber = getNextFieldNumber(itemReader);
                            hasMore = packageR.populateBuilderWithField(itemReader, packageR, fieldNumber);
                        }
                        getPackageListRequest.List.add(packageR);
                        result++;
                    }
                    return 0;
                case 4:
                    getPackageListRequest.Type = codedReader.readInt(intValue);
                    return 0;
                case 5:
                    getPackageListRequest.Flag = codedReader.readInt(intValue);
                    return 0;
                default:
                    // Field numbers outside 1 to 5 are reported as not handled.
                    return -1;
            }
        }
    }

}
