/*
 * Converts a request to delete a user's payment record to and from protobuf wire bytes. Its fields
 * are an optional BaseRequest header (1), int DelType (2), string Transid (3), int PayType (4),
 * string BillId (5) and an optional nested ActionLocation (6). The op method picks its job by the
 * ops code: 0 writes, 1 sizes, 2 parses a buffer and 3 decodes one field into a given object. The
 * write and size branches alternate ints and references in the same order with the same null
 * checks, which keeps the computed size equal to the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayDelUserRollRequest extends RequestProtoBuf {
    public ActionLocation ActionLocation;
    public String Transid;
    public int PayType;
    public String BillId;
    public int DelType;

    @Override
    protected final int op(int ops, Object... varArgs) throws IOException {
        // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
        if(ops==0) {
            CodedWriter writer = (CodedWriter)varArgs[0];
            if(BaseRequest!=null) {
                writer.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            // DelType and PayType are primitives and are always written, while the reference
            // fields around them are left out when null.
            writer.writeInt(2, DelType);
            if(Transid!=null) {
                writer.writeString(3, Transid);
            }
            writer.writeInt(4, PayType);
            if(BillId!=null) {
                writer.writeString(5, BillId);
            }
            if(ActionLocation!=null) {
                // The nested location's computed size becomes its length prefix, so
                // ActionLocation's computeSize and writeFields must agree.
                writer.writeMessageLength(6, ActionLocation.computeSize());
                ActionLocation.writeFields(writer);
            }
            return 0;
        }
        else if (ops==1) {
            // The total counts the ints unconditionally and the other fields only when non-null,
            // the same as branch 0.
            int a =0;
            if(BaseRequest!=null) {
                a += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            a += ProtoSizeCalculator.computeIntSize(2, DelType);
            if(Transid!=null) {
                a += ProtoSizeCalculator.computeStringSize(3, Transid);
            }
            a += ProtoSizeCalculator.computeIntSize(4, PayType);
            if(BillId!=null) {
                a += ProtoSizeCalculator.computeStringSize(5, BillId);
            }
            if(ActionLocation!=null) {
                a += ProtoSizeCalculator.computeMessageSize(6, ActionLocation.computeSize());
            }
            return a;
        }
        else if(ops==2) {
            byte[] buffer = (byte[])varArgs[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            int next;
            // The loop reads field numbers until one is not positive, and skips any field that
            // populateBuilderWithField declines.
            for(next = getNextFieldNumber(reader); next>0; next = getNextFieldNumber(reader)) {
                boolean isParsed = super.populateBuilderWithField(reader, this, next);
                if(!isParsed) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        else if (ops==3) {
            CodedReader reader = (CodedReader) varArgs[0];
            PayDelUserRollRequest object = (PayDelUserRollRequest) varArgs[1];
            int fieldNumber = (int) varArgs[2];

            switch (fieldNumber) {
                case 1:
                    // Every embedded copy of field 1 is parsed into a new BaseRequest and assigned
                    // in turn; with two copies, j runs 0 then 1 and the second is kept.
                    LinkedList<byte[]> data6 = reader.readMessages(fieldNumber);
                    int size1 = data6.size();
                    for(int j = 0; j<size1; j++) {
                        byte[] bytes1 = data6.get(j);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader _reader = new CodedReader(bytes1, unknownTagHandler);
                        boolean isSaved = true;
                        while (isSaved) {
                            isSaved = baseRequest.populateBuilderWithField(_reader, baseRequest, getNextFieldNumber(_reader));
                        }
                        object.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    // Scalar fields are plain assignments, so a repeated number keeps its last
                    // value from the buffer.
                    object.DelType = reader.readInt(fieldNumber);
                    return 0;
                case 3:
                    object.Transid = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    object.PayType = reader.readInt(fieldNumber);
                    return 0;
                case 5:
                    object.BillId = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    // Field 6 repeats the header's pattern with ActionLocation. Its nested loop
                    // stops at the first false from populateBuilderWithField, and the last copy
                    // parsed is the one kept.
                    LinkedList<byte[]> data2 = reader.readMessages(fieldNumber);
                    int size = data2.size();
                    for(int k = 0; k<size; k++) {
                        byte[] bytes = data2.get(k);
                        ActionLocation location = new ActionLocation();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        while (isSaved) {
                            isSaved = location.populateBuilderWithField(_reader, location, getNextFieldNumber(_reader));
                        }
                        object.ActionLocation = location;
                    }
                    return 0;
                default:
                    // Unknown numbers return -1, and so does any ops code outside 0 to 3 at the
                    // end of op.
                    return -1;
            }
        }
        return -1;
    }
}
