/*
 * Holds a batch head image fetch reply: the required BaseResponse held by the parent type, a
 * count, and a list of ImgPair messages. The op method writes, sizes, parses, or reads a single
 * field, according to its code. Writing refuses to start, and parsing refuses to finish, without a
 * BaseResponse; the size branch does not check for one. Embedded messages are rebuilt by feeding a
 * fresh object the fields of their own byte arrays, with the BaseResponse stored and each ImgPair
 * appended.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchGetHeadImgResponse extends ResponseProtoBuf {

    public int Count;
    public LinkedList<ImgPair> ImgPairList;

    public BatchGetHeadImgResponse() {
        ImgPairList = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        int value;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            // The exception is thrown before any bytes are emitted, so the writer never receives a
            // reply with no BaseResponse.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            if (BaseResponse != null) {
                writer.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            writer.writeInt32(2, Count);
            writer.writeList(3, 8, ImgPairList);
            return 0;
        }
        if (opCode == 1) {
            value = 0;
            if (BaseResponse != null)
                value += ProtoSizeCalculator.messageSize(1, BaseResponse.computeSize());
            value += ProtoSizeCalculator.int32Size(2, Count);
            value += ProtoSizeCalculator.listSize(3, 8, ImgPairList);
            return value;
        }
        if (opCode == 2) {
            byte[] trans = (byte[]) values[0];
            // Clearing the list keeps pairs from an earlier parse out of the result, while Count
            // keeps its old value if field 2 is absent.
            ImgPairList.clear();

            CodedReader reader = new CodedReader(trans, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }
            // The check runs after the whole buffer has been read, so field 1 may come anywhere in
            // the input, but the parse fails if it never comes.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchGetHeadImgResponse builder = (BatchGetHeadImgResponse) values[1];
            int fieldNumber = (Integer) values[2];
            switch (fieldNumber) {
                case 1: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            // The loop feeds field numbers to the new object until
                            // populateBuilderWithField returns false, which ends that embedded
                            // message.
                            more = baseResponse.populateBuilderWithField(subReader, baseResponse, nextField);
                        }
                        // The value is assigned rather than appended, so a later field-1 entry
                        // replaces an earlier one.
                        builder.BaseResponse = baseResponse;
                        index++;
                    }
                    break;
                }
                case 2:
                    builder.Count = reader.readInt32(fieldNumber);
                    break;
                case 3: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        ImgPair imgPair = new ImgPair();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = imgPair.populateBuilderWithField(subReader, imgPair, nextField);
                        }
                        // Each ImgPair is appended in wire order, so two field-3 entries give a
                        // two-item list.
                        builder.ImgPairList.add(imgPair);
                        index++;
                    }
                    break;
                }
                default:
                    // A return of -1 reports an unhandled field number, while the handled cases
                    // fall through to return 0.
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
