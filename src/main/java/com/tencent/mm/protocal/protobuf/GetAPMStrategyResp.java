/*
 * Serializes, sizes and parses a response with the inherited BaseResponse as required field 1 and
 * an optional nested APMStrategyResp as field 2, all through op, which switches on an operation
 * id. Writing and sizing visit the same fields with the same numbers, so the size given in a
 * parent's header matches the bytes written. Parsing walks each tag and offers it to
 * populateBuilderWithField, while id 3 stores one field on the object. Both writing and parsing
 * fail when BaseResponse is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetAPMStrategyResp extends ResponseProtoBuf {

    public APMStrategyResp APMStrategyResp;

    // id 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int id, Object... args) throws IOException {
        // Returned as zero after a write, parse or stored field, as the byte count for id 1, and
        // as -1 for an unknown id or field number.
        int value = 0;
        if (id == 0) {
            CodedWriter w = (CodedWriter) args[0];
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            {
                if (BaseResponse != null) {
                    // The header carries the nested message's computed size, so computeSize must
                    // agree with what writeFields emits.
                    w.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(w);
                }
                if (APMStrategyResp != null) {
                    w.writeMessageHeader(2, APMStrategyResp.computeSize());
                    APMStrategyResp.writeFields(w);
                }
            }
        } else if (id == 1) {
            value = 0;
            if (BaseResponse != null) {
                value = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            if (APMStrategyResp != null) {
                value += ProtoSizeCalculator.computeMessageSize(2, APMStrategyResp.computeSize());
            }
        } else if (id == 2) {
            final byte[] bytes = (byte[]) args[0];
            final CodedReader reader = new CodedReader(bytes, super.unknownTagHandler);
            for (
                    int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)
            ) {
                // A field that populateBuilderWithField does not take is skipped, so the loop can
                // reach the next tag. The loop ends once getNextFieldNumber returns zero or less.
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Checked only after all tags are read, so BaseResponse may sit anywhere in the input.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (id == 3) {
            final CodedReader reader2 = (CodedReader) args[0];
            GetAPMStrategyResp reqObj = (GetAPMStrategyResp) args[1];
            final int fieldNumber = (int) args[2];
            switch (fieldNumber) {
                case 1:
                {
                    // Every occurrence is parsed into a fresh object and assigned in turn, so with
                    // two occurrences the second replaces the first.
                    final LinkedList<byte[]> bytesList = reader2.readMessages(fieldNumber);
                    for (int size = bytesList.size(), i = 0; i < size; i++) {
                        final byte[] bytes = bytesList.get(i);
                        BaseResponse localobj = new BaseResponse();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        // Fills the nested object field by field until its
                        // populateBuilderWithField call returns false.
                        for (boolean hasMore = true; hasMore; hasMore = localobj.populateBuilderWithField(reader3, localobj, ResponseProtoBuf.getNextFieldNumber(reader3))) {}
                        reqObj.BaseResponse = localobj;
                    }
                    return value;
                }
                case 2:
                {
                    final LinkedList<byte[]> blist = reader2.readMessages(fieldNumber);
                    for (int size = blist.size(), i = 0; i < size; i++) {
                        final byte[] bytes = blist.get(i);
                        APMStrategyResp localobj = new APMStrategyResp();
                        final CodedReader reader3 = new CodedReader(bytes, super.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = localobj.populateBuilderWithField(reader3, localobj, ResponseProtoBuf.getNextFieldNumber(reader3))) {}
                        reqObj.APMStrategyResp = localobj;
                    }
                    return value;
                }
                default:
                    value = -1;
                    break;
            }
        } else {
            value = -1;
        }
        return value;
    }
}
