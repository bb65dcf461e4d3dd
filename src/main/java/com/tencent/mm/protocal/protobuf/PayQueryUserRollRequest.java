/*
 * Encodes, sizes and decodes a paged query request: a base request, a limit and offset, an
 * optional extra buffer string and an optional location message. The op method switches on a code:
 * 0 writes fields 1 to 5, 1 computes their encoded size, 2 parses a byte array field by field
 * through populateBuilderWithField, and 3 decodes one numbered field into a given instance. Nested
 * messages are written as a length followed by their own fields, so their computeSize result must
 * match what their writeFields emits.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayQueryUserRollRequest extends RequestProtoBuf {
    public int Limit;
    public int Offset;
    public ActionLocation ActionLocation;
    public String Extbuf;

    @Override
    protected final int op(int op, Object... obj) throws IOException {
        if(op == 0) { // write fields
            CodedWriter writer = (CodedWriter) obj[0];
            // BaseRequest is inherited from RequestProtoBuf; when it is null, field 1 is omitted
            // rather than treated as an error.
            if(this.BaseRequest != null) {
                // The length prefix is taken from computeSize before the nested fields are
                // written, so the nested message must not change between the two calls.
                writer.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            writer.writeInt32(2, this.Limit);
            writer.writeInt32(3, this.Offset);
            if(this.Extbuf != null) {
                writer.writeString(4, this.Extbuf);
            }
            if(this.ActionLocation != null) {
                writer.writeMessageSize(5, this.ActionLocation.computeSize());
                this.ActionLocation.writeFields(writer);
            }
            return 0;
        } else if(op == 1) { // compute size
            int size = 0;
            if(this.BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }           
            size += ProtoSizeCalculator.computeInt32Size(2, this.Limit);
            size += ProtoSizeCalculator.computeInt32Size(3, this.Offset);
            if(this.Extbuf != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.Extbuf);
            }
            if(this.ActionLocation != null) {
                // Adds the location message's size and returns the sum; the plain return below
                // covers the case with no location.
                return size += ProtoSizeCalculator.computeMessageSize(5, this.ActionLocation.computeSize());
            }
            return size;
        } else if(op == 2) { // parse from bytes
            byte[] data = (byte[]) obj[0];
            // Nothing is cleared before reading, so a reused instance keeps earlier values for any
            // field absent from data, including the two nested messages.
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            for (int next = PayQueryUserRollRequest.getNextFieldNumber(reader); next > 0; next = PayQueryUserRollRequest.getNextFieldNumber(reader)) {
                boolean found = super.populateBuilderWithField(reader, this, next);
                if (!found) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if(op == 3) { // parse a single field
            CodedReader reader = (CodedReader) obj[0];
            PayQueryUserRollRequest payQueryUserRollRequest = (PayQueryUserRollRequest) obj[1];
            int number = (Integer) obj[2];
            switch(number) {
            case 1:
                // Each byte array is a full encoded BaseRequest, and every one is decoded; each
                // assignment replaces the previous one, so with two entries only the second
                // remains on the target.
                LinkedList<byte[]> baseRequests = reader.readBytesList(number);
                int baseRequestSize = baseRequests.size();
                for(int i = 0; i < baseRequestSize; i++) {
                    BaseRequest baseRequest = new BaseRequest();
                    byte[] data = baseRequests.get(i);
                    CodedReader reader2 = new CodedReader(data, unknownTagHandler);
                    boolean noError = true;
                    // Decoding of the nested message ends at the first populateBuilderWithField
                    // call that returns false; no unknown-field skip happens here.
                    while (noError) {
                        int next2 = PayQueryUserRollRequest.getNextFieldNumber(reader2);
                        noError = baseRequest.populateBuilderWithField(reader2, baseRequest, next2);
                    }
                    payQueryUserRollRequest.BaseRequest = baseRequest;
                }
                return 0;
            case 2:
                payQueryUserRollRequest.Limit = reader.readInt32(number);
                return 0;
            case 3:
                payQueryUserRollRequest.Offset = reader.readInt32(number);
                return 0;
            case 4:
                payQueryUserRollRequest.Extbuf = reader.readString(number);
                return 0;
            case 5:
                // Handled the same way as field 1: every encoded location is decoded, and the last
                // one in the list is the one kept.
                LinkedList<byte[]> actionLocations = reader.readBytesList(number);
                int actionLocationSize = actionLocations.size();
                for (int i = 0; i < actionLocationSize; i++) {
                    ActionLocation actionLocation = new ActionLocation();
                    byte[] data = actionLocations.get(i);
                    CodedReader reader2 = new CodedReader(data, unknownTagHandler);
                    boolean noError = true;
                    while (noError) {
                        int next2 = PayQueryUserRollRequest.getNextFieldNumber(reader2);
                        noError = actionLocation.populateBuilderWithField(reader2, actionLocation, next2);
                    }
                    payQueryUserRollRequest.ActionLocation = actionLocation;
                }
                return 0;
            default:
                // An unrecognised field number yields -1 rather than an exception, and nothing is
                // stored on the target.
                return -1;
            }
        }
        return -1;
    }
}
