/*
 * Builds the request that carries a batch of SnsObjectOp operations: an optional inherited
 * BaseRequest as field 1, an OpCount int as field 2 and OpList as repeated field 3. op handles
 * writing, sizing, parsing and per-field reading by opCode. Nested messages are handled through
 * their own writeFields, computeSize and populateBuilderWithField. OpCount is written exactly as
 * stored and is not derived from the length of OpList.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsObjectOpRequest extends RequestProtoBuf
{
    public int OpCount;
    public LinkedList<SnsObjectOp> OpList;

    /**
     * Starts with an empty list, so the write, size and parse branches can use OpList without a
     * null check.
     */
    public SnsObjectOpRequest()
    {
        LinkedList<SnsObjectOp> list = new LinkedList<>();
        this.OpList = list;
    }

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        // 0 on success, and -1 for an unknown field number in opCode 3.
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            // BaseRequest is optional here: when it is null, field 1 is left out of both the bytes
            // and the size.
            if (this.BaseRequest != null)
            {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            writer.writeInt(2, this.OpCount);
            // Writes OpList under field 3 with the second argument 8, the same value the size
            // branch passes to computeListSize; the two must stay in step.
            writer.writeList(3, 8, this.OpList);
        }
        else
        {
            if (opCode == 1)
            {
                int k = 0;
                if (this.BaseRequest != null)
                    k = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
                // For example, with no BaseRequest and an empty OpList, the size is the int size
                // of OpCount plus whatever computeListSize reports for the empty list.
                return k + ProtoSizeCalculator.computeIntSize(2, this.OpCount) + ProtoSizeCalculator.computeListSize(3, 8, this.OpList);
            }
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                // OpList is cleared first because field 3 entries are appended during parsing;
                // without this, parsing into a reused object would keep the old operations.
                this.OpList.clear();
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                for (int n = getNextFieldNumber(reader); n > 0; n = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, n))
                        reader.skipUnknownField();
            }
            else if (opCode == 3)
            {
                CodedReader reader = (CodedReader)args[0];
                SnsObjectOpRequest target = (SnsObjectOpRequest)args[1];
                int fieldNumber = ((Integer)args[2]).intValue();
                switch (fieldNumber)
                {
                default:
                    i = -1;
                    break;
                case 1:
                {
                    // Each occurrence of field 1 becomes a new BaseRequest, and the last one read
                    // stays on the target.
                    LinkedList requestList = reader.readMessages(fieldNumber);
                    int j = requestList.size();
                    for (int k = 0; k < j; k++)
                    {
                        byte[] requestData = (byte[])requestList.get(k);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader requestReader = new CodedReader(requestData, this.unknownTagHandler);
                        boolean hasMoreRequest = true;
                        while (hasMoreRequest)
                            hasMoreRequest = baseRequest.populateBuilderWithField(requestReader, baseRequest, getNextFieldNumber(requestReader));
                        target.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    target.OpCount = reader.readInt(fieldNumber);
                    break;
                case 3:
                {
                    // Unlike field 1, each field-3 message is appended, so three occurrences give
                    // three entries in OpList, in wire order.
                    LinkedList opList = reader.readMessages(fieldNumber);
                    int m = opList.size();
                    for (int n = 0; n < m; n++)
                    {
                        byte[] opData = (byte[])opList.get(n);
                        SnsObjectOp snsObjectOp = new SnsObjectOp();
                        CodedReader opReader = new CodedReader(opData, this.unknownTagHandler);
                        boolean hasMoreOp = true;
                        while (hasMoreOp)
                            hasMoreOp = snsObjectOp.populateBuilderWithField(opReader, snsObjectOp, getNextFieldNumber(opReader));
                        target.OpList.add(snsObjectOp);
                    }
                    break;
                }
                }
            }
            else
            {
                // -1 for any opCode outside 0 to 3.
                return -1;
            }
        }
        return i;
    }
}
