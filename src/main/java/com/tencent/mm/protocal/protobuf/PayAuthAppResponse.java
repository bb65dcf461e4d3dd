/*
 * Converts the reply to a payment-authorization request to and from protobuf wire bytes. Field 1
 * is a required BaseResponse header, field 3 is the int ErrCode, fields 2, 4, 5 and 6 are optional
 * strings, and field 7 is an optional nested WalletMixSpGenprepayResp. BaseResponse is enforced on
 * both sides: writing throws before any byte when it is null, and parsing throws after the whole
 * buffer if field 1 never arrived. The sizing branch has no such check, so it returns a total even
 * for a message that branch 0 would refuse to write.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayAuthAppResponse extends ResponseProtoBuf {
    public String CallbackUrl;
    public WalletMixSpGenprepayResp wallet_mix_sp_genprepay_resp;
    public String PrepayId;
    public String AppSource;
    public int ErrCode;
    public String ErrMsg;

    @Override
    protected final int op(int ops, Object... varArgs) throws IOException {
        // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
        if(ops==0) {
            CodedWriter writer = (CodedWriter) varArgs[0];
            // The check comes before anything reaches the writer, so a message missing its header
            // produces no partial output.
            if(BaseResponse==null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if(BaseResponse!=null) {
                writer.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            if(AppSource!=null) {
                writer.writeString(2, AppSource);
            }
            // ErrCode is a primitive, so it is always written, with number 3 placing it between
            // AppSource and ErrMsg on the wire.
            writer.writeInt(3, ErrCode);
            if(ErrMsg!=null) {
                writer.writeString(4, ErrMsg);
            }
            if(PrepayId!=null) {
                writer.writeString(5, PrepayId);
            }
            if(CallbackUrl!=null) {
                writer.writeString(6, CallbackUrl);
            }
            if(wallet_mix_sp_genprepay_resp!=null) {
                // The nested wallet response is framed by its own computed size, so its
                // computeSize and writeFields must produce the same byte count.
                writer.writeMessageLength(7, wallet_mix_sp_genprepay_resp.computeSize());
                wallet_mix_sp_genprepay_resp.writeFields(writer);
            }
            return 0;
        }
        else if (ops==1) {
            // Only present fields are counted, with the same numbers and null checks as branch 0,
            // and BaseResponse adds nothing when it is null.
            int i = 0;
            if(BaseResponse!=null) {
                i += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            if(AppSource!=null) {
                i += ProtoSizeCalculator.computeStringSize(2, AppSource);
            }
            i += ProtoSizeCalculator.computeIntSize(3, ErrCode);
            if(ErrMsg!=null) {
                i += ProtoSizeCalculator.computeStringSize(4, ErrMsg);
            }
            if(PrepayId!=null) {
                i += ProtoSizeCalculator.computeStringSize(5, PrepayId);
            }
            if(CallbackUrl!=null) {
                i += ProtoSizeCalculator.computeStringSize(6, CallbackUrl);
            }
            if(wallet_mix_sp_genprepay_resp!=null) {
                i += ProtoSizeCalculator.computeMessageSize(7, wallet_mix_sp_genprepay_resp.computeSize());
            }
            return i;
        }
        else if(ops==2) {
            byte[] buffer = (byte[])varArgs[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            int next;
            // Every field in the buffer is read first, and unaccepted numbers are skipped, before
            // the required-field check below runs.
            for(next = getNextFieldNumber(reader); next>0; next = getNextFieldNumber(reader)) {
                boolean isParsed = super.populateBuilderWithField(reader, this, next);
                if(!isParsed) {
                    reader.skipUnknownField();
                }
            }
            // Because this check follows the loop, field 1 may appear anywhere in the buffer. A
            // buffer that never carries field 1 throws here, even if its other fields were read.
            if(BaseResponse==null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        }
        else if (ops==3) {
            CodedReader reader = (CodedReader) varArgs[0];
            PayAuthAppResponse object = (PayAuthAppResponse) varArgs[1];
            int fieldNumber = (int) varArgs[2];

            switch (fieldNumber) {
                case 1:
                    // Every embedded copy of field 1 is parsed into a new BaseResponse and
                    // assigned in turn, so the last copy replaces earlier ones.
                    LinkedList<byte[]> data2 = reader.readMessages(fieldNumber);
                    int size1 = data2.size();
                    for(int k = 0; k<size1; k++) {
                        byte[] bytes = data2.get(k);
                        BaseResponse baseRequest = new BaseResponse();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        while (isSaved) {
                            isSaved = baseRequest.populateBuilderWithField(_reader, baseRequest, getNextFieldNumber(_reader));
                        }
                        object.BaseResponse = baseRequest;
                    }
                    return 0;
                case 2:
                    object.AppSource = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    object.ErrCode = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    object.ErrMsg = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    object.PrepayId = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    object.CallbackUrl = reader.readString(fieldNumber);
                    return 0;
                case 7:
                    // Field 7 follows the same last-copy-wins pattern, and its nested loop stops
                    // at the first false from populateBuilderWithField.
                    LinkedList<byte[]> data = reader.readMessages(fieldNumber);
                    int size = data.size();
                    for(int k = 0; k<size; k++) {
                        byte[] bytes = data.get(k);
                        WalletMixSpGenprepayResp location = new WalletMixSpGenprepayResp();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        while (isSaved) {
                            isSaved = location.populateBuilderWithField(_reader, location, getNextFieldNumber(_reader));
                        }
                        object.wallet_mix_sp_genprepay_resp = location;
                    }
                    return 0;
                default:
                    // -1 marks a number this message does not own, and the parse loop then skips
                    // that field.
                    return -1;
            }
        }
        return -1;
    }
}
