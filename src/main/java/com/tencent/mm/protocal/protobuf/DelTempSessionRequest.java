/*
 * Serializes and parses a request made of an optional BaseRequest message (field 1), a BizUserName
 * string (field 2) and an ExtInfo byte string (field 3). The op method is keyed by code: 0 writes,
 * 1 sizes, 2 parses a byte array, and 3 stores one numbered field into a target. Each field is
 * written and counted only when non-null. The write and size branches must stay in step. Nothing
 * is required when parsing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelTempSessionRequest extends RequestProtoBuf {
    public String BizUserName;
    /**
     * Raw bytes sent as field 3 with writeByteString. When null, it is left out of both writing
     * and sizing.
     */
    public ByteString ExtInfo;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int computeSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The header carries the nested message size ahead of its fields, so
                // BaseRequest.computeSize must match writeFields.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.BizUserName != null) {
                codedWriter.writeString(2, this.BizUserName);
            }
            if (this.ExtInfo != null) {
                codedWriter.writeByteString(3, this.ExtInfo);
            }
            return 0;
        } else if (opCode == 1) {
            // The sum is built field by field. For example, with BaseRequest and ExtInfo null and
            // BizUserName set, the result is only the field-2 string size, and with all three null
            // it is 0.
            int computeSize2 = this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0;
            if (this.BizUserName != null) {
                computeSize2 += ProtoSizeCalculator.computeStringSize(2, this.BizUserName);
            }
            computeSize = this.ExtInfo != null ? computeSize2 + ProtoSizeCalculator.computeByteStringSize(3, this.ExtInfo) : computeSize2;
            return computeSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // computeSize holds field numbers in this loop. Rejected fields are skipped, and
            // nothing is cleared first, so missing fields keep earlier values.
            computeSize = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (computeSize > 0) {
                if (!super.populateBuilderWithField(codedReader, this, computeSize)) {
                    codedReader.skipField();
                }
                computeSize = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelTempSessionRequest delTempSessionRequest = (DelTempSessionRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each element of the field-1 list is decoded into a new BaseRequest that
                    // replaces the last, so the final occurrence wins.
                    LinkedList list = codedReader2.readMessageList(intValue);
                    computeSize = list.size();
                    for (int i2 = 0; i2 < computeSize; i2++) {
                        byte[] itemData = (byte[]) list.get(i2);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(itemData, this.unknownTagHandler);
                        // The loop has no body; the update step reads the next nested field number
                        // and stops the loop when populateBuilderWithField returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
                        delTempSessionRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    delTempSessionRequest.BizUserName = codedReader2.readString(intValue);
                    return 0;
                case 3:
                    // Read with readByteString, the bytes are kept as they are, with no decoding.
                    delTempSessionRequest.ExtInfo = codedReader2.readByteString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
