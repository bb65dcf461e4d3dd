/*
 * Holds a batch favorite item fetch reply: the required BaseResponse held by the parent type, a
 * count, and a list of FavObject messages. The op method writes, sizes, parses, or reads a single
 * field, according to its code. The write and parse branches both throw
 * UninitializedMessageException when BaseResponse is missing, but the size branch accepts a
 * missing one. Each embedded message is decoded into a new object, which is then either stored or
 * appended.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchGetFavItemResponse extends ResponseProtoBuf {

    public int Count;
    public LinkedList<FavObject> ObjectList;

    public BatchGetFavItemResponse() {
        ObjectList = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            // The exception is thrown before anything reaches the writer, so a failed write emits
            // no partial message.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            if (BaseResponse != null) {
                writer.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            writer.writeInt32(2, Count);
            writer.writeList(3, 8, ObjectList);
            return 0;
        }
        if (opCode == 1) {
            int value = 0;
            if (BaseResponse != null)
                value += ProtoSizeCalculator.messageSize(1, BaseResponse.computeSize());
            // The sum must cover the same three fields as the write branch; the order of the terms
            // does not matter, but a missing term would make the reported size smaller than the
            // bytes emitted.
            value += ProtoSizeCalculator.int32Size(2, Count);
            value += ProtoSizeCalculator.listSize(3, 8, ObjectList);
            return value;
        }
        if (opCode == 2) {
            byte[] bytes = (byte[]) values[0];
            // Only ObjectList is reset here, so Count keeps a previous value when field 2 is
            // absent from the buffer.
            ObjectList.clear();
            CodedReader reader = new CodedReader(bytes, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }
            // The check runs after the loop, so a reply whose bytes omit field 1 fails even though
            // every other field parsed.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchGetFavItemResponse builder = (BatchGetFavItemResponse) values[1];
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
                            // The inner loop has no tag check of its own and stops only when
                            // populateBuilderWithField returns false for the embedded bytes.
                            more = baseResponse.populateBuilderWithField(subReader, baseResponse, nextField);
                        }
                        // The value is assigned rather than appended, so a second field-1 entry
                        // replaces the first.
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
                        FavObject favObject = new FavObject();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = favObject.populateBuilderWithField(subReader, favObject, nextField);
                        }
                        // Each FavObject is appended in wire order; two field-3 entries give a
                        // list of two.
                        builder.ObjectList.add(favObject);
                        index++;
                    }
                    break;
                }
                default:
                    // Unknown field numbers return -1, and known ones fall through to the shared
                    // return of 0 below.
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
