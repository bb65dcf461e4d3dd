/*
 * Serializes, sizes and parses a response with the inherited BaseResponse as required field 1 and
 * the adcanvas_xml string as optional field 2, all through op. Writing refuses to start and
 * parsing refuses to finish without BaseResponse, while a null string is simply left out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAdCanvasInfoResp extends ResponseProtoBuf {

    /**
     * Null means absent: it is neither written nor counted in the size, and it stays null after
     * parsing input that has no field 2.
     */
    public String adcanvas_xml;

    // id 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int id, Object... args) throws IOException {
        int value = 0;
        if (id == 0) {
            CodedWriter w = (CodedWriter) args[0];
            // Thrown before any byte is written, so a missing BaseResponse leaves the writer
            // untouched by this message.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            {
                if (BaseResponse != null) {
                    w.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(w);
                }
                if (adcanvas_xml != null) {
                    w.writeString(2, adcanvas_xml);
                }
            }
        } else if (id == 1) {
            value = 0;
            if (BaseResponse != null) {
                // Only present fields contribute. For example, with adcanvas_xml null the size is
                // just the BaseResponse term.
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            if (adcanvas_xml != null) {
                value += ProtoSizeCalculator.computeStringSize(2, this.adcanvas_xml);
            }
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)
            ) {
                // Each field number is offered to populateBuilderWithField, and one it does not
                // take is skipped.
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // The required-field check comes after the loop, so a response lacking field 1 is
            // rejected even when field 2 parsed.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAdCanvasInfoResp reqObj = (GetAdCanvasInfoResp) args[1];
            final int fieldNumber = (int) args[2];
            switch (fieldNumber) {
                case 1:
                {
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        BaseResponse localobj = new BaseResponse();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = localobj.populateBuilderWithField(reader3, localobj, ResponseProtoBuf.getNextFieldNumber(reader3))) {}
                        // Assigned once per occurrence, so the last occurrence wins.
                        reqObj.BaseResponse = localobj;
                    }
                    return value;
                }
                case 2:
                    // Replaces any earlier value of the string.
                    reqObj.adcanvas_xml = reader2.readString(fieldNumber);
                    return value;
                default:
                    // Returning -1 reports that the field number is not one of this message's.
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
