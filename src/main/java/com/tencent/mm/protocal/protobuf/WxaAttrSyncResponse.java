/*
 * Encodes and decodes a sync response made of a required inherited BaseResponse, an optional last
 * attribute version as bytes and a repeated list of WxaAttrSyncResp_KeyValue entries. Writing
 * throws UninitializedMessageException when BaseResponse is null, and parsing throws it after
 * reading all fields if none arrived. The size step has no such check, so it can run on an
 * incomplete object. Parsing clears UpdateInfoList first, and step 3 appends each decoded entry.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaAttrSyncResponse extends ResponseProtoBuf
{
    public ByteString LastAttrVersion;
    /**
     * Created empty in the constructor and cleared at each parse, so the list holds only entries
     * from the latest input.
     */
    public LinkedList<WxaAttrSyncResp_KeyValue> UpdateInfoList;
    
    public WxaAttrSyncResponse() {
        this.UpdateInfoList = new LinkedList<WxaAttrSyncResp_KeyValue>();
    }
    
    // n: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    protected final int op(final int n, final Object... array) throws IOException {
        if (n == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            // Throws before any byte is written, so a missing BaseResponse leaves the writer
            // untouched.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            if (this.LastAttrVersion != null) {
                codedWriter.writeByteString(2, this.LastAttrVersion);
            }
            // writeList is called even for an empty list, with the same arguments (3, 8) that the
            // size step passes to computeListSize.
            codedWriter.writeList(3, 8, this.UpdateInfoList);
            return 0;
        }
        if (n == 1) {
            int n2 = 0;
            if (this.BaseResponse != null) {
                n2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            int n3 = n2;
            if (this.LastAttrVersion != null) {
                n3 = n2 + ProtoSizeCalculator.computeByteStringSize(2, this.LastAttrVersion);
            }
            // Example: with only BaseResponse set and an empty list, the result is field 1's
            // message size plus whatever computeListSize returns for the empty list.
            return n3 + ProtoSizeCalculator.computeListSize(3, 8, this.UpdateInfoList);
        }
        if (n == 2) {
            final byte[] array2 = (byte[])array[0];
            // Clearing first keeps a second parse on the same object from adding to entries left
            // from before, since field 3 appends.
            this.UpdateInfoList.clear();
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Checked only after the whole input is consumed, so when this throws the other fields
            // have already been filled.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        }
        else {
            if (n == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WxaAttrSyncResponse wxaAttrSyncResponse = (WxaAttrSyncResponse)array[1];
                final int intValue = (int)array[2];
                switch (intValue) {
                    default: {
                        return -1;
                    }
                    case 1: {
                        // Each decoded BaseResponse is assigned in turn, so when the input holds
                        // several the last one is kept.
                        final LinkedList bo = codedReader2.readMessages(intValue);
                        for (int size = bo.size(), i = 0; i < size; ++i) {
                            final byte[] array3 = (byte[])bo.get(i);
                            final BaseResponse baseResponse = new BaseResponse();
                            final CodedReader codedReader3 = new CodedReader(array3, this.unknownTagHandler);
                            boolean b = true;
                            while (b) {
                                b = baseResponse.populateBuilderWithField(codedReader3, baseResponse, getNextFieldNumber(codedReader3));
                            }
                            wxaAttrSyncResponse.BaseResponse = baseResponse;
                        }
                        return 0;
                    }
                    case 2: {
                        wxaAttrSyncResponse.LastAttrVersion = codedReader2.readByteString(intValue);
                        return 0;
                    }
                    case 3:
                        break;
                }
                // Field 3 breaks out of the switch. Every message in this occurrence is decoded
                // into a new entry and appended in input order.
                final LinkedList bo2 = codedReader2.readMessages(intValue);
                for (int size2 = bo2.size(), j = 0; j < size2; ++j) {
                    final byte[] array4 = (byte[])bo2.get(j);
                    final WxaAttrSyncResp_KeyValue wxaAttrSyncResp_KeyValue = new WxaAttrSyncResp_KeyValue();
                    final CodedReader codedReader4 = new CodedReader(array4, this.unknownTagHandler);
                    boolean b2 = true;
                    while (b2) {
                        // Each entry reads its fields until populateBuilderWithField returns
                        // false.
                        b2 = wxaAttrSyncResp_KeyValue.populateBuilderWithField(codedReader4, wxaAttrSyncResp_KeyValue, getNextFieldNumber(codedReader4));
                    }
                    wxaAttrSyncResponse.UpdateInfoList.add(wxaAttrSyncResp_KeyValue);
                }
                return 0;
            }
            // Operation codes other than 0 to 3 return -1.
            return -1;
        }
    }
}
