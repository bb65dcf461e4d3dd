/*
 * Defines the request that reports a mini-program exposure. It carries an optional BaseRequest
 * (tag 1), a nested MMBizWxaAppBaseInfo (tag 2) and a JSON string (tag 3), all serialised through
 * op. Every field is optional and is written only when non-null, and the size branch uses the same
 * three checks so the byte count matches the output. Parsing reads tags until the input ends and
 * hands each one to the base class, and operation 3 fills one tag into the target object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportWxaAppExposeRequest extends RequestProtoBuf {
    /**
     * Sent as a plain string under tag 3; nothing here checks that it holds valid JSON.
     */
    public String JsonData;
    public MMBizWxaAppBaseInfo WxaAppBaseInfo;

    /**
     * Returns 0 for write and parse, the byte count for size, and -1 for an unknown operation or
     * tag.
     */
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        CodedReader codedReader;
        LinkedList items;
        byte[] data;
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            // The nested info's header uses its computeSize, so that value must match what its
            // writeFields emits next.
            if (this.WxaAppBaseInfo != null) {
                codedWriter.writeMessageHeader(2, this.WxaAppBaseInfo.computeSize());
                this.WxaAppBaseInfo.writeFields(codedWriter);
            }
            // A null string is left out, while an empty string is still written.
            if (this.JsonData != null) {
                codedWriter.writeString(3, this.JsonData);
            }
            return 0;
        } else if (operation == 1) {
            // Example: with only JsonData set, intValue stays 0 through the first two checks, and
            // the result is just the string field's size.
            if (this.BaseRequest != null) {
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                intValue = 0;
            }
            if (this.WxaAppBaseInfo != null) {
                intValue += ProtoSizeCalculator.computeMessageSize(2, this.WxaAppBaseInfo.computeSize());
            }
            if (this.JsonData != null) {
                return intValue + ProtoSizeCalculator.computeStringSize(3, this.JsonData);
            }
            return intValue;
        } else if (operation == 2) {
            data = (byte[]) args[0];
            // No list fields exist here, so nothing needs clearing before the parse.
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (intValue > 0) {
                // If the base class does not handle a tag, the field is skipped so parsing
                // continues.
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (operation != 3) {
            return -1;
        } else {
            codedReader = (CodedReader) args[0];
            ReportWxaAppExposeRequest reportWxaAppExposeRequest = (ReportWxaAppExposeRequest) args[1];
            intValue = ((Integer) args[2]).intValue();
            int size;
            byte[] itemData;
            BaseRequest baseRequest;
            CodedReader codedReader2;
            boolean populateBuilderWithField;
            MMBizWxaAppBaseInfo appBaseInfo;
            switch (intValue) {
                case 1:
                    // intValue is reused as the loop index once readMessages has consumed the tag,
                    // and each entry decodes into a new BaseRequest, with the last one kept.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        itemData = (byte[]) items.get(intValue);
                        baseRequest = new BaseRequest();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseRequest.populateBuilderWithField(codedReader2, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportWxaAppExposeRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    // Repeated tag 2 entries are each decoded, but only the last
                    // MMBizWxaAppBaseInfo stays in the field.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        itemData = (byte[]) items.get(intValue);
                        appBaseInfo = new MMBizWxaAppBaseInfo();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = appBaseInfo.populateBuilderWithField(codedReader2, appBaseInfo, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportWxaAppExposeRequest.WxaAppBaseInfo = appBaseInfo;
                    }
                    return 0;
                case 3:
                    reportWxaAppExposeRequest.JsonData = codedReader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
