/*
 * Encodes, measures and decodes a response holding a required BaseResponse, a product string, a
 * product-list string, remarks, and two pairs of error code and message. op dispatches on t: 0
 * writes to a CodedWriter, 1 returns the encoded size, 2 parses a byte array into this object and
 * checks for BaseResponse, and 3 stores one field from a CodedReader into the object in objs[1].
 * The two int codes are written on every serialize, while each string is written only when it is
 * non-null. The field numbers run 1 BaseResponse, 2 Product, 3 OuterErrCode, 4 OuterErrMsg, 5
 * OuterRemarks, 6 WxErrCode, 7 WxErrMsg and 8 ProductList.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetLatestPayProductInfoResponse
        extends ResponseProtoBuf {
    /**
     * Field 3, paired with OuterErrMsg in field 4, and written even when zero.
     */
    public int OuterErrCode;
    public String OuterErrMsg;
    public String OuterRemarks;
    public String Product;
    /**
     * Held as a single string in field 8, not as a repeated field, so unlike the list-bearing
     * types it needs no constructor setup.
     */
    public String ProductList;
    /**
     * Field 6, paired with WxErrMsg in field 7, and also written when zero.
     */
    public int WxErrCode;
    public String WxErrMsg;


    @Override
    protected final int op(int t, Object... objs) throws IOException {
        // Running total for the size branch. Starting at zero keeps the sum right when
        // BaseResponse is absent.
        int i = 0;
        switch (t) {
            case 0: /* op_serialize */
                CodedWriter codedWriter = (CodedWriter) objs[0];
                // BaseResponse is required, so serializing without one throws before anything is
                // written.
                if (BaseResponse == null) {
                    throw new UninitializedMessageException(
                            "Not all required fields were included: BaseResponse");
                }
                if (BaseResponse != null) {
                    codedWriter.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(codedWriter);
                }
                if (Product != null) {
                    codedWriter.writeString(2, Product);
                }
                // Written unconditionally, so a zero code still appears in the output and in the
                // size total.
                codedWriter.writeInt(3, OuterErrCode);
                if (OuterErrMsg != null) {
                    codedWriter.writeString(4, OuterErrMsg);
                }
                if (OuterRemarks != null) {
                    codedWriter.writeString(5, OuterRemarks);
                }
                codedWriter.writeInt(6, WxErrCode);
                if (WxErrMsg != null) {
                    codedWriter.writeString(7, WxErrMsg);
                }
                if (ProductList != null) {
                    codedWriter.writeString(8, ProductList);
                }
                return 0;
            case 1: /* op_size */
                // Must match the serialize branch term for term. For example, with only
                // BaseResponse set and all strings null, the total is the field-1 message term
                // plus the two int terms for fields 3 and 6.
                if (BaseResponse != null) {
                    i = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
                }
                if (Product != null) {
                    i += ProtoSizeCalculator.computeStringSize(2, Product);
                }
                i += ProtoSizeCalculator.computeIntSize(3, OuterErrCode);
                if (OuterErrMsg != null) {
                    i += ProtoSizeCalculator.computeStringSize(4, OuterErrMsg);
                }
                if (OuterRemarks != null) {
                    i += ProtoSizeCalculator.computeStringSize(5, OuterRemarks);
                }
                i += ProtoSizeCalculator.computeIntSize(6, WxErrCode);
                if (WxErrMsg != null) {
                    i += ProtoSizeCalculator.computeStringSize(7, WxErrMsg);
                }
                if (ProductList != null) {
                    // Returning early here gives the same total as adding to i and falling through
                    // to the final return.
                    return i + ProtoSizeCalculator.computeStringSize(8, ProductList);
                }
                return i;
            case 2: /* op_parseFrom */
                byte[] bufArr = (byte[]) objs[0];
                CodedReader codedReader = new CodedReader(bufArr, unknownTagHandler);
                for (int nextFieldNumber = getNextFieldNumber(codedReader);
                     nextFieldNumber > 0;
                     nextFieldNumber = getNextFieldNumber(codedReader)) {
                    if (
                            !(super.populateBuilderWithField(codedReader, this,
                                    nextFieldNumber))) {
                        codedReader.skipUnknownField();
                    }
                }
                // Checked after the loop, so a message missing field 1 throws only after all its
                // other fields have been read into this object.
                if (BaseResponse == null) {
                    throw new UninitializedMessageException(
                            "Not all required fields were included: BaseResponse");
                }
                return 0;
            case 3: /* op_populateBuilderWithField */
                CodedReader codedReader2 = (CodedReader) objs[0];
                GetLatestPayProductInfoResponse getLatestPayProductInfoResponse2 =
                        (GetLatestPayProductInfoResponse) objs[1];
                int fieldNumber = ((Integer) objs[2]).intValue();
                switch (fieldNumber) {
                    case 1:
                        // Each field-1 payload builds a new BaseResponse that replaces the
                        // previous one, so the last occurrence is kept.
                        LinkedList bo = codedReader2.readMessages(fieldNumber);
                        int size = bo.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            BaseResponse baseResponse = new BaseResponse();
                            CodedReader codedReader3 =
                                    new CodedReader((byte[]) bo.get(i2), unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = baseResponse.populateBuilderWithField(codedReader3, baseResponse,
                                         getNextFieldNumber(codedReader3))) {
                            }
                            getLatestPayProductInfoResponse2.BaseResponse = baseResponse;
                        }
                        return 0;
                    case 2:
                        // Each string or int case overwrites its field, so repeated tags keep the
                        // last value read.
                        getLatestPayProductInfoResponse2.Product = codedReader2
                                .readString(fieldNumber);
                        return 0;
                    case 3:
                        getLatestPayProductInfoResponse2.OuterErrCode = codedReader2
                                .readInt(fieldNumber);
                        return 0;
                    case 4:
                        getLatestPayProductInfoResponse2.OuterErrMsg = codedReader2
                                .readString(fieldNumber);
                        return 0;
                    case 5:
                        getLatestPayProductInfoResponse2.OuterRemarks = codedReader2
                                .readString(fieldNumber);
                        return 0;
                    case 6:
                        getLatestPayProductInfoResponse2.WxErrCode = codedReader2
                                .readInt(fieldNumber);
                        return 0;
                    case 7:
                        getLatestPayProductInfoResponse2.WxErrMsg = codedReader2
                                .readString(fieldNumber);
                        return 0;
                    case 8:
                        getLatestPayProductInfoResponse2.ProductList = codedReader2
                                .readString(fieldNumber);
                        return 0;
                    default:
                        // Field numbers outside 1 to 8 return -1 to mark them as not handled.
                        return -1;
                }
            default:
                // Any t outside 0 to 3 returns -1.
                return -1;
        }
    }
}
