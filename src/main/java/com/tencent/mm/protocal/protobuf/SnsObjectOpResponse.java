/*
 * Holds the reply to a batch operation: a required BaseResponse as field 1, an OpCount int as
 * field 2, and OpRetList, a packed list of ints, as field 3. op writes, sizes, parses and reads
 * single fields by opCode. Writing and full parsing both throw UninitializedMessageException when
 * BaseResponse is missing, so a message without it can be neither produced nor accepted here. The
 * size branch only counts field 1 when it is set.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsObjectOpResponse extends ResponseProtoBuf
{
    public int OpCount;
    public LinkedList<Integer> OpRetList;

    /**
     * Starts with an empty list, so the write and size branches have a list to encode even when no
     * results were added.
     */
    public SnsObjectOpResponse()
    {
        LinkedList<Integer> list = new LinkedList<>();
        this.OpRetList = list;
    }

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            // The check comes before this method writes anything, so a missing BaseResponse fails
            // without leaving any fields of this message in the writer.
            if (this.BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            if (this.BaseResponse != null)
            {
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            writer.writeInt(2, this.OpCount);
            // Writes OpRetList as one packed field 3, using the same second argument that the size
            // branch passes to computePackedListSize.
            writer.writePackedList(3, 2, this.OpRetList);
        }
        else
        {
            if (opCode == 1)
            {
                int k = 0;
                if (this.BaseResponse != null)
                    k = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
                // Example: with BaseResponse set, the total is its framed message size plus the
                // int size of OpCount plus the packed size of OpRetList.
                return k + ProtoSizeCalculator.computeIntSize(2, this.OpCount) + ProtoSizeCalculator.computePackedListSize(3, 2, this.OpRetList);
            }
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                // Cleared so that, when field 3 is absent, results from an earlier parse into this
                // object do not survive.
                this.OpRetList.clear();
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                for (int n = getNextFieldNumber(reader); n > 0; n = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, n))
                        reader.skipUnknownField();
                // Checked only after all fields are read, because field 1 may appear anywhere in
                // the input.
                if (this.BaseResponse == null)
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            else if (opCode == 3)
            {
                CodedReader reader = (CodedReader)args[0];
                SnsObjectOpResponse target = (SnsObjectOpResponse)args[1];
                int fieldNumber = ((Integer)args[2]).intValue();
                switch (fieldNumber)
                {
                default:
                    i = -1;
                    break;
                case 1:
                {
                    // Each occurrence of field 1 is parsed into a fresh BaseResponse, and the last
                    // one read wins.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int j = 0; j < count; j++)
                    {
                        byte[] responseData = (byte[])list.get(j);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader responseReader = new CodedReader(responseData, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore)
                            hasMore = baseResponse.populateBuilderWithField(responseReader, baseResponse, getNextFieldNumber(responseReader));
                        target.BaseResponse = baseResponse;
                    }
                    break;
                }
                case 2:
                    target.OpCount = reader.readInt(fieldNumber);
                    break;
                case 3:
                {
                    // The packed payload arrives as one byte string. A second reader over those
                    // bytes decodes the ints, and the resulting list replaces OpRetList outright
                    // rather than extending it.
                    ByteString packed = reader.readByteString(fieldNumber);
                    CodedReader packedReader = new CodedReader(packed.getBytes(), this.unknownTagHandler);
                    target.OpRetList = packedReader.readPackedInts(fieldNumber);
                    break;
                }
                }
            }
            else
            {
                return -1;
            }
        }
        return i;
    }
}
