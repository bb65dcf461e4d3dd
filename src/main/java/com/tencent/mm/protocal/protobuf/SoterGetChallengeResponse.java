/*
 * Carries a challenge response: a required nested BaseResponse (field 1), an optional challenge
 * string (field 2) and an int needChangeAuthKey (field 3). op selects the action by opCode: 0
 * writes, 1 sizes, 2 parses a byte array, and 3 decodes one field into args[1]. Writing and
 * parsing both reject a message without BaseResponse by throwing UninitializedMessageException,
 * while the size branch simply leaves it out. needChangeAuthKey is always encoded, even when it is
 * 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SoterGetChallengeResponse extends ResponseProtoBuf {
    public String challenge;
    public int needChangeAuthKey;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // BaseResponse is required, so a null value stops the write with an exception before
            // any byte is emitted.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.BaseResponse != null) {
                codedWriter.writeLengthPrefix(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            if (this.challenge != null) {
                codedWriter.writeString(2, this.challenge);
            }
            codedWriter.writeInt32(3, this.needChangeAuthKey);
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            if (this.challenge != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.challenge);
            }
            // Example: with BaseResponse set and challenge null, the result is the message size of
            // BaseResponse plus the int32 size of needChangeAuthKey.
            return size + ProtoSizeCalculator.computeInt32Size(3, this.needChangeAuthKey);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // This is checked only after the whole input is consumed, because field 1 may appear
            // anywhere in the stream. Input lacking it fails here even though the other fields
            // were already stored.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SoterGetChallengeResponse soterGetChallengeResponse = (SoterGetChallengeResponse) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each length-delimited item is decoded into a new BaseResponse and assigned
                    // in order, so the last item is kept.
                    LinkedList readBytesList = reader.readBytesList(fieldNumber);
                    int size = readBytesList.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) readBytesList.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean more = true;
                        // Stops when populateBuilderWithField returns false for the item's next
                        // field number.
                        while (more) {
                            more = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        soterGetChallengeResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    soterGetChallengeResponse.challenge = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    soterGetChallengeResponse.needChangeAuthKey = reader.readInt32(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
