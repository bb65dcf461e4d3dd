/*
 * Encodes, sizes and decodes a request message through the op dispatcher. It carries an optional
 * nested BaseRequest (field 1) and two optional strings, BindSerial (field 2) and jsapi_reqkey
 * (field 4). No field 3 is defined. Each part is written and counted only when non-null, so an
 * object with everything null encodes to zero bytes and has size 0. Parsing consumes every tag and
 * skips the ones populateBuilderWithField rejects. It does not require any field to be present.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetMainBankCardRequest
        extends RequestProtoBuf {
    public String BindSerial;
    /**
     * Field 4. Number 3 is unused, so this string is tagged 4 in the write, size and read branches
     * alike.
     */
    public String jsapi_reqkey;

    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                writer.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            // Null strings are simply not written; there is no placeholder for them.
            if (this.BindSerial != null) {
                writer.writeString(2, this.BindSerial);
            }
            if (this.jsapi_reqkey != null) {
                writer.writeString(4, this.jsapi_reqkey);
            }
        } else if (opCode == 1) {
            int size;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                size = 0;
            }
            if (this.BindSerial != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.BindSerial);
            }
            // Example: with only BindSerial set, the result is its tagged string size alone.
            // Adding jsapi_reqkey adds a term tagged 4.
            result = this.jsapi_reqkey != null ? size + ProtoSizeCalculator.computeStringSize(4, this.jsapi_reqkey) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // The loop stops when getNextFieldNumber returns zero or less.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // skipField moves past the value of a field that populateBuilderWithField
                    // turned down.
                    reader.skipField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetMainBankCardRequest request = (SetMainBankCardRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // Each occurrence of field 1 becomes a new BaseRequest; later occurrences
                    // overwrite earlier ones.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // Nested fields are passed one at a time to populateBuilderWithField until
                        // it returns false.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    request.BindSerial = reader.readString(fieldNumber);
                    break;
                // There is no case 3, so an incoming field 3 falls through to default.
                case 4:
                    request.jsapi_reqkey = reader.readString(fieldNumber);
                    break;
                default:
                    // -1 reports any field number other than 1, 2 or 4.
                    result = -1;
                    break;
            }
        } else {
            // Unknown opCodes return -1.
            result = -1;
        }
        return result;
    }
}
