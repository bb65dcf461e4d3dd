/*
 * Builds a request message with a nested BaseRequest (field 1), an int scene (field 2) and two
 * optional strings, cpu_id and uid (fields 3 and 4). The op method dispatches on opCode: 0 writes,
 * 1 sizes, 2 parses bytes, and 3 decodes one field into the instance passed in args[1]. The nested
 * BaseRequest is written as a length-prefixed block whose length comes from its own computeSize,
 * so its size and write logic must agree as well. scene is always encoded, while null references
 * are left out of both the output and the size.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SoterGetChallengeRequest extends RequestProtoBuf {
    public String cpu_id;
    public int scene;
    public String uid;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The prefix carries the nested message's byte length ahead of its fields, which
                // lets the reader take it back out as one bytes item in field 1.
                codedWriter.writeLengthPrefix(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            codedWriter.writeInt32(2, this.scene);
            if (this.cpu_id != null) {
                codedWriter.writeString(3, this.cpu_id);
            }
            if (this.uid != null) {
                codedWriter.writeString(4, this.uid);
            }
            return 0;
        } else if (opCode == 1) {
            int total;
            int size = 0;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            // Example: with BaseRequest and cpu_id null and uid set, total is the scene size plus
            // the uid string size.
            total = size + ProtoSizeCalculator.computeInt32Size(2, this.scene);
            if (this.cpu_id != null) {
                total += ProtoSizeCalculator.computeStringSize(3, this.cpu_id);
            }
            return this.uid != null ? total + ProtoSizeCalculator.computeStringSize(4, this.uid) : total;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SoterGetChallengeRequest soterGetChallengeRequest = (SoterGetChallengeRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each bytes item is one encoded BaseRequest, and every item is decoded into a
                    // fresh object and assigned in turn. With several items the last one wins, and
                    // with none the field keeps its prior value.
                    LinkedList readBytesList = reader.readBytesList(fieldNumber);
                    int size = readBytesList.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) readBytesList.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            // Feeds the item's field numbers to the nested message until
                            // populateBuilderWithField returns false. Unlike the outer loop,
                            // nothing is skipped here.
                            more = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader));
                        }
                        soterGetChallengeRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    soterGetChallengeRequest.scene = reader.readInt32(fieldNumber);
                    return 0;
                case 3:
                    soterGetChallengeRequest.cpu_id = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    soterGetChallengeRequest.uid = reader.readString(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
