/*
 * Encodes, sizes and decodes the reply to a paged roll query: a required base response, a total
 * count, a returned count, a list of simple roll entries and an optional extra buffer string. The
 * op method switches on a code: 0 writes fields, 1 sums their encoded size, 2 parses a byte array
 * through populateBuilderWithField and then checks the required field, and 3 decodes one numbered
 * field into a given instance. Both writing and a finished parse throw
 * UninitializedMessageException when BaseResponse is missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayQueryUserRollResponse extends ResponseProtoBuf {
    public int TotalNum;
    public int RecNum;
    public String Extbuf;
    /**
     * Never null by construction; op 2 clears it before reading, so a reparse does not add to the
     * old entries.
     */
    public LinkedList<PaySimpleUserRoll> UserRollList = new LinkedList<PaySimpleUserRoll>();
       
    @Override
    protected final int op(int op, Object... obj) throws IOException {
        if(op == 0) { // write fields
            CodedWriter writer = (CodedWriter) obj[0];
            // Writing fails before any bytes are emitted when BaseResponse is null, so it must be
            // set before serializing.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if(this.BaseResponse != null) {
                writer.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            writer.writeInt32(2, this.TotalNum);
            writer.writeInt32(3, this.RecNum);
            // Field 4 precedes field 5 here, and the size branch adds the same repeated term in
            // the same place so the two stay in step.
            writer.writeRepeatedMessage(4, 8, this.UserRollList);            
            if(this.Extbuf != null) {
                writer.writeString(5, this.Extbuf);
            }
            return 0;
        } else if(op == 1) { // compute size
            int size = 0;
            // Unlike writing, sizing does not throw when BaseResponse is null; it simply counts
            // nothing for field 1.
            if(this.BaseResponse != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }           
            size += ProtoSizeCalculator.computeInt32Size(2, this.TotalNum);
            size += ProtoSizeCalculator.computeInt32Size(3, this.RecNum);
            size += ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, this.UserRollList);
            if(this.Extbuf != null) {
                return size += ProtoSizeCalculator.computeStringSize(5, this.Extbuf);
            }
            return size;
        } else if(op == 2) { // parse from bytes
            byte[] data = (byte[]) obj[0];
            this.UserRollList.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            for (int next = PayQueryUserRollResponse.getNextFieldNumber(reader); next > 0; next = PayQueryUserRollResponse.getNextFieldNumber(reader)) {
                boolean found = super.populateBuilderWithField(reader, this, next);
                if (!found) {
                    reader.skipUnknownField();
                }
            }
            // The required check runs only after every field has been read, so a message that
            // lacks field 1 is fully consumed before the exception is thrown.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if(op == 3) { // parse a single field
            CodedReader reader = (CodedReader) obj[0];
            PayQueryUserRollResponse payQueryUserRollResponse = (PayQueryUserRollResponse) obj[1];
            int number = (Integer) obj[2];
            switch(number) {
            case 1:
                LinkedList<byte[]> baseResponses = reader.readBytesList(number);
                int baseResponseSize = baseResponses.size();
                // Each encoded BaseResponse overwrites the previous one on the target, so only the
                // last entry in the list is kept.
                for (int i = 0; i < baseResponseSize; i++) {
                    BaseResponse baseResponse = new BaseResponse();
                    byte[] data = baseResponses.get(i);
                    CodedReader reader2 = new CodedReader(data, unknownTagHandler);
                    boolean noError = true;
                    while (noError) {
                        int next2 = PayQueryUserRollResponse.getNextFieldNumber(reader2);
                        noError = baseResponse.populateBuilderWithField(reader2, baseResponse, next2);
                    }
                    payQueryUserRollResponse.BaseResponse = baseResponse;
                }
                return 0;
            case 2:
                payQueryUserRollResponse.TotalNum = reader.readInt32(number);
                return 0;
            case 3:
                payQueryUserRollResponse.RecNum = reader.readInt32(number);
                return 0;
            case 4:
                LinkedList<byte[]> simpleUserRolls = reader.readBytesList(number);
                int simpleUserRollSize = simpleUserRolls.size();
                // Each encoded roll entry becomes a new PaySimpleUserRoll appended in arrival
                // order; decoding of one entry stops at the first populateBuilderWithField call
                // that returns false.
                for (int i = 0; i < simpleUserRollSize; i++) {
                    PaySimpleUserRoll simpleUserRoll = new PaySimpleUserRoll();
                    byte[] data = simpleUserRolls.get(i);
                    CodedReader reader2 = new CodedReader(data, unknownTagHandler);
                    boolean noError = true;
                    while (noError) {
                        int next2 = PayQueryUserRollResponse.getNextFieldNumber(reader2);
                        noError = simpleUserRoll.populateBuilderWithField(reader2, simpleUserRoll, next2);
                    }
                    payQueryUserRollResponse.UserRollList.add(simpleUserRoll);
                }
                return 0;
            case 5:
                payQueryUserRollResponse.Extbuf = reader.readString(number);
                return 0;                
            default:
                return -1;
            }
        }
        return -1;
    }
}
