/*
 * Encodes, sizes and decodes a response that has a required nested BaseResponse at field 1 and
 * optional text at field 2, with op choosing the action by opCode. Code 0 writes to a CodedWriter,
 * 1 returns the encoded byte count, 2 parses a whole byte array into this object, and 3 reads one
 * already-numbered field into the instance passed as the second argument. Writing and full parsing
 * both throw when BaseResponse is missing, but sizing does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

// Referenced classes of package com.tencent.mm.protocal.protobuf:
//            ResponseProtoBuf, BaseResponse

public class OfflinePayConfirmResponse extends ResponseProtoBuf {

    /**
     * Optional: when null it is left out of both the encoding and the size.
     */
    public String RetText;

    @Override
    protected final int op(int opCode, Object... arrayOfObj)
            throws IOException {
        int j;
        if (opCode == 0) {
            CodedWriter bufferedbytesoutputstream = (CodedWriter) arrayOfObj[0];
            if (BaseResponse != null) {
                // The header carries the nested length from computeSize, and that length must
                // equal what writeFields then emits.
                bufferedbytesoutputstream.writeMessageHeader(1, BaseResponse.computeSize());
                BaseResponse.writeFields(bufferedbytesoutputstream);
            } else {
                throw new UninitializedMessageException((new StringBuilder("Not all required fields were included: ")).append("BaseResponse").toString());
            }
            if (RetText != null)
                bufferedbytesoutputstream.writeString(2, RetText);
            return 0;
        }
        if (opCode == 1) {
            j = 0;
            // Sizing follows the write path field by field, but a null BaseResponse counts as zero
            // bytes here instead of throwing.
            if (BaseResponse != null)
                j = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            if (RetText != null)
                j += ProtoSizeCalculator.computeStringSize(2, RetText);
            return j;
        }
        if (opCode == 2) {
            byte abyte0[] = (byte[]) arrayOfObj[0];
            CodedReader codedinputstreamreader = new CodedReader(abyte0, unknownTagHandler);
            // Reads field numbers until getNextFieldNumber returns zero or less. Any number that
            // populateBuilderWithField does not accept is skipped, so the fields after it still
            // parse.
            for (int k = getNextFieldNumber(codedinputstreamreader); k > 0; k = getNextFieldNumber(codedinputstreamreader))
                if (!super.populateBuilderWithField(codedinputstreamreader, this, k))
                    codedinputstreamreader.skipUnknownField();

            // The required check runs only after every field is read, so BaseResponse may appear
            // anywhere in the input.
            if (BaseResponse == null)
                throw new UninitializedMessageException((new StringBuilder("Not all required fields were included: ")).append("BaseResponse").toString());
            else
                return 0;
        }
        if (opCode == 3) {
            CodedReader codedinputstreamreader1 = (CodedReader) arrayOfObj[0];
            OfflinePayConfirmResponse offlinepayconfirmresponse = (OfflinePayConfirmResponse) arrayOfObj[1];
            int l = ((Integer) arrayOfObj[2]);
            switch (l) {
                default:
                    // -1 reports a field number this message does not define.
                    return -1;

                case 1: // '\001'
                    // Each entry in the list is parsed into a fresh BaseResponse and assigned in
                    // turn, so when there are several entries the last one is kept.
                    LinkedList linkedlist = codedinputstreamreader1.readMessages(l);
                    int j1 = linkedlist.size();
                    for (int k1 = 0; k1 < j1; k1++) {
                        byte abyte1[] = (byte[]) linkedlist.get(k1);
                        BaseResponse baseresponse = new BaseResponse();
                        CodedReader codedinputstreamreader2 = new CodedReader(abyte1, unknownTagHandler);
                        // The loop has an empty body: it keeps passing the next field number to
                        // populateBuilderWithField until that call returns false.
                        for (boolean flag = true; flag; flag = baseresponse.populateBuilderWithField(codedinputstreamreader2, baseresponse, getNextFieldNumber(codedinputstreamreader2)))
                            ;
                        offlinepayconfirmresponse.BaseResponse = baseresponse;
                    }
                    return 0;

                case 2: // '\002'
                    offlinepayconfirmresponse.RetText = codedinputstreamreader1.readString(l);
                    break;
            }
        } else
            return -1;
        return 0;
    }
}
