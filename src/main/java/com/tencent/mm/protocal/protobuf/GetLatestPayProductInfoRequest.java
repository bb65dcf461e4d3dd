/*
 * Encodes, measures and decodes a request message made of an optional BaseRequest and five
 * optional strings. op dispatches on t: 0 writes to a CodedWriter, 1 sums the encoded size, 2
 * parses a byte array into this object, and 3 stores one field read from a CodedReader into the
 * object in objs[1]. Every field is optional, so null values are left out of both the output and
 * the size, and parsing never throws for absent fields. The field numbers are 1 for BaseRequest,
 * then 2 PayFuncId, 3 PayProductId, 4 PayAppId, 5 Remarks and 6 Ticket.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetLatestPayProductInfoRequest
        extends RequestProtoBuf {
    public String PayAppId;
    public String PayFuncId;
    public String PayProductId;
    public String Remarks;
    public String Ticket;

    @Override
    protected final int op(int t, Object... objs) throws IOException {
        // This is the running total for the size branch and the loop index for the field-1 branch.
        // Starting at zero keeps the size sum right when BaseRequest is null.
        int i = 0;
        switch (t) {
            // Fields are written in field-number order, which is not the alphabetical order of the
            // declarations. A fresh instance with every field null writes nothing.
            case 0: /* op_serialize */
                CodedWriter free = (CodedWriter) objs[0];
                if (BaseRequest != null) {
                    free.writeMessageHeader(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(free);
                }
                if (PayFuncId != null) {
                    free.writeString(2, PayFuncId);
                }
                if (PayProductId != null) {
                    free.writeString(3, PayProductId);
                }
                if (PayAppId != null) {
                    free.writeString(4, PayAppId);
                }
                if (Remarks != null) {
                    free.writeString(5, Remarks);
                }
                if (Ticket != null) {
                    free.writeString(6, Ticket);
                }
                return 0;

            case 1: /* op_size */
                if (BaseRequest != null) {
                    // Plain assignment works here because i is still zero at this point. For a
                    // fresh instance every check fails and the result is 0, matching the empty
                    // serialize output.
                    i = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
                }
                if (PayFuncId != null) {
                    i += ProtoSizeCalculator.computeStringSize(2, PayFuncId);
                }
                if (PayProductId != null) {
                    i += ProtoSizeCalculator.computeStringSize(3, PayProductId);
                }
                if (PayAppId != null) {
                    i += ProtoSizeCalculator.computeStringSize(4, PayAppId);
                }
                if (Remarks != null) {
                    i += ProtoSizeCalculator.computeStringSize(5, Remarks);
                }
                if (Ticket != null) {
                    i += ProtoSizeCalculator.computeStringSize(6, Ticket);
                }
                return i;

            case 2: /* op_parseFrom */ {
                byte[] bufArr = (byte[]) objs[0];
                CodedReader codedReader = new CodedReader(bufArr, unknownTagHandler);
                // Reads tags until getNextFieldNumber returns zero or less, and skips the fields
                // the inherited handler rejects so that later fields can still be read.
                for (int fieldNumber = getNextFieldNumber(codedReader);
                     fieldNumber > 0;
                     fieldNumber = getNextFieldNumber(codedReader)) {
                    if (!(super.populateBuilderWithField(
                            codedReader,
                            this,
                            fieldNumber))) {
                        codedReader.skipUnknownField();
                    }
                }
                // No required-field check follows, unlike the response types, so input that lacks
                // any field still parses and leaves that field null.
                return 0;
            }

            case 3: /* op_populateBuilderWithField */
                CodedReader codedReader = (CodedReader) objs[0];
                GetLatestPayProductInfoRequest getLatestPayProductInfoRequest =
                        (GetLatestPayProductInfoRequest) objs[1];
                int fieldNumber = (Integer) objs[2];
                switch (fieldNumber) {
                    case 1:
                        // readMessages returns the field-1 payloads, and each one is decoded into
                        // a new BaseRequest and assigned in turn, so the last one wins.
                        LinkedList bo = codedReader.readMessages(fieldNumber);
                        int size = bo.size();
                        // The loop reuses i, declared for the size branch, as its index.
                        for (i = 0; i < size; i++) {
                            BaseRequest baseRequest = new BaseRequest();
                            CodedReader codedReader2 = new CodedReader(
                                    (byte[]) bo.get(i),
                                    unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = baseRequest.populateBuilderWithField(
                                         codedReader2,
                                         baseRequest,
                                         getNextFieldNumber(codedReader2))) {
                            }
                            getLatestPayProductInfoRequest.BaseRequest = baseRequest;
                        }
                        return 0;
                    case 2:
                        // Each string case overwrites the field, so a repeated tag keeps the value
                        // of its last occurrence.
                        getLatestPayProductInfoRequest.PayFuncId = codedReader.readString(
                                fieldNumber);
                        return 0;
                    case 3:
                        getLatestPayProductInfoRequest.PayProductId =
                                codedReader.readString(fieldNumber);
                        return 0;
                    case 4:
                        getLatestPayProductInfoRequest.PayAppId =
                                codedReader.readString(fieldNumber);
                        return 0;
                    case 5:
                        getLatestPayProductInfoRequest.Remarks =
                                codedReader.readString(fieldNumber);
                        return 0;
                    case 6:
                        getLatestPayProductInfoRequest.Ticket =
                                codedReader.readString(fieldNumber);
                        return 0;
                    default:
                        // Unrecognised field numbers return -1 to mark them as not handled here.
                        return -1;
                }

            default:
                // Unknown t values return -1.
                return -1;
        }
    }
}
