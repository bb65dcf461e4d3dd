/*
 * Encodes and decodes a response holding a required BaseResponse plus an error code, error
 * message, deep link, error wording, an optional ShareMsgInfo and a version number, as protobuf
 * fields 1 to 7. One op method serves every use: opcode 0 writes, opcode 1 sizes with the same
 * rules, opcode 2 parses a byte array into this object and opcode 3 stores one field into a given
 * target. A missing BaseResponse makes writing and full parsing throw
 * UninitializedMessageException, but sizing still returns a number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class TranslateLinkResp extends ResponseProtoBuf {
    public String deeplink;
    public String err_wording;
    public int errcode;
    public String errmsg;

    public ShareMsgInfo share_msg_info;
    public int version;

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            // The required check comes first, so writing fails before any byte is written.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // errcode and version are ints and go out every time, 0 included, while string and
            // message fields are skipped when null.
            codedWriter.writeInt32(2, this.errcode);
            if (this.errmsg != null) {
                codedWriter.writeString(3, this.errmsg);
            }
            if (this.deeplink != null) {
                codedWriter.writeString(4, this.deeplink);
            }
            if (this.err_wording != null) {
                codedWriter.writeString(5, this.err_wording);
            }
            if (this.share_msg_info != null) {
                codedWriter.writeMessageHeader(6, this.share_msg_info.computeSize());
                this.share_msg_info.writeFields(codedWriter);
            }
            codedWriter.writeInt32(7, this.version);
            return 0;
        } else if (opcode == 1) {
            // Totals the same fields under the same checks as opcode 0, so the result is the
            // length that writing produces; errcode 0 at field 2, for example, costs two bytes,
            // tag and value.
            int i = 0;
            if (this.BaseResponse != null) {
                i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            i += ProtoSizeCalculator.computeInt32Size(2, this.errcode);
            if (this.errmsg != null) {
                i += ProtoSizeCalculator.computeStringSize(3, this.errmsg);
            }
            if (this.deeplink != null) {
                i += ProtoSizeCalculator.computeStringSize(4, this.deeplink);
            }
            if (this.err_wording != null) {
                i += ProtoSizeCalculator.computeStringSize(5, this.err_wording);
            }
            if (this.share_msg_info != null) {
                i += ProtoSizeCalculator.computeMessageSize(6, this.share_msg_info.computeSize());
            }
            // version is counted unconditionally to match its unconditional write.
            return i + ProtoSizeCalculator.computeInt32Size(7, this.version);
        } else if (opcode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
            }
            // Checked only once the whole input has been read, so the order of fields in the input
            // doesn't matter.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opcode == 3) {
            CodedReader codedReader = (CodedReader) objects[0];
            TranslateLinkResp translateLinkResp = (TranslateLinkResp) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            // Returns -1 for any field number outside 1 to 7.
            switch (intValue) {
                case 1:
                    LinkedList readBytesList = codedReader.readBytesList(intValue);
                    int size = readBytesList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        byte[] data = (byte[]) readBytesList.get(i2);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader codedReader2 = new CodedReader(data, unknownTagHandler);
                        int nextFieldNumber2 = getNextFieldNumber(codedReader2);
                        while (baseResponse.populateBuilderWithField(codedReader2, baseResponse, nextFieldNumber2)) {
                            nextFieldNumber2 = getNextFieldNumber(codedReader2);
                        }
                        translateLinkResp.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    translateLinkResp.errcode = codedReader.readInt32(intValue);
                    return 0;
                case 3:
                    translateLinkResp.errmsg = codedReader.readString(intValue);
                    return 0;
                case 4:
                    translateLinkResp.deeplink = codedReader.readString(intValue);
                    return 0;
                case 5:
                    translateLinkResp.err_wording = codedReader.readString(intValue);
                    return 0;
                case 6:
                    // Each ShareMsgInfo entry is parsed from its own bytes; if several arrive, the
                    // last one is kept.
                    LinkedList readBytesList2 = codedReader.readBytesList(intValue);
                    int size2 = readBytesList2.size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        byte[] itemData = (byte[]) readBytesList2.get(i3);
                        ShareMsgInfo shareMsgInfo = new ShareMsgInfo();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        int nextFieldNumber3 = getNextFieldNumber(itemReader);
                        // Nested parsing stops at the first field that ShareMsgInfo does not
                        // accept.
                        while (shareMsgInfo.populateBuilderWithField(itemReader, shareMsgInfo, nextFieldNumber3)) {
                            nextFieldNumber3 = getNextFieldNumber(itemReader);
                        }
                        translateLinkResp.share_msg_info = shareMsgInfo;
                    }
                    return 0;
                case 7:
                    translateLinkResp.version = codedReader.readInt32(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
