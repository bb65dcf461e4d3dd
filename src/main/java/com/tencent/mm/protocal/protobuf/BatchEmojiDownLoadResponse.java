/*
 * Holds a batch emoji download reply: the required BaseResponse held by the parent type, an index,
 * an end flag, a list of MD5 strings and a list of EmojiInfo messages. One op method writes,
 * sizes, parses, or reads a single field, chosen by the operation code. Parsing clears both lists,
 * reads fields until the tag runs out, and then rejects the result if no BaseResponse arrived.
 * Writing rejects a missing BaseResponse the same way before it emits anything. Each embedded
 * message is decoded by building a fresh object and feeding it the fields of its own byte array.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchEmojiDownLoadResponse extends ResponseProtoBuf {

    public int EndFlag;
    public int Index;
    public LinkedList<String> Md5List;
    public LinkedList<EmojiInfo> EmojiList;

    public BatchEmojiDownLoadResponse() {
        Md5List = new LinkedList<>();
        EmojiList = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            // The check runs before any byte is written, so a missing BaseResponse leaves the
            // writer untouched rather than half filled.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            if (BaseResponse != null) {
                // The length prefix comes from computeSize so that a reader knows where the
                // embedded message ends, and writeFields must then emit exactly that many bytes.
                writer.writeMessageLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            writer.writeInt32(2, Index);
            writer.writeList(3, 1, Md5List);
            writer.writeInt32(4, EndFlag);
            writer.writeList(5, 8, EmojiList);
            return 0;
        }
        if (opCode == 1) {
            int value = 0;
            // Unlike the write branch, sizing does not throw when BaseResponse is null; it only
            // leaves field 1 out of the total.
            if (BaseResponse != null)
                value += ProtoSizeCalculator.messageSize(1, BaseResponse.computeSize());
            value += ProtoSizeCalculator.int32Size(2, Index);
            int listSize = ProtoSizeCalculator.listSize(3, 1, Md5List);
            value += listSize;
            value += ProtoSizeCalculator.int32Size(4, EndFlag);
            listSize = ProtoSizeCalculator.listSize(5, 8, EmojiList);
            value += listSize;
            return value;
        }
        if (opCode == 2) {
            byte[] bytes = (byte[]) values[0];
            // Both lists are emptied first so that entries from an earlier parse into the same
            // object are not mixed into the result; the scalar fields are not reset.
            Md5List.clear();
            EmojiList.clear();

            CodedReader reader = new CodedReader(bytes, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }
            // The check runs only after the whole buffer has been read, so field 1 may appear
            // anywhere in the input but must appear somewhere.
            if (BaseResponse == null)
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchEmojiDownLoadResponse builder = (BatchEmojiDownLoadResponse) values[1];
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
                        // The sub-reader keeps handing field numbers to the new object, and the
                        // loop ends only when populateBuilderWithField returns false.
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = baseResponse.populateBuilderWithField(subReader, baseResponse, nextField);
                        }
                        // The value is assigned rather than appended, so if field 1 arrives twice
                        // the later BaseResponse replaces the earlier one.
                        builder.BaseResponse = baseResponse;
                        index++;
                    }
                    break;
                }
                case 2:
                    builder.Index = reader.readInt32(fieldNumber);
                    break;
                case 3:
                    builder.Md5List.add(reader.readString(fieldNumber));
                    break;
                case 4:
                    builder.EndFlag = reader.readInt32(fieldNumber);
                    break;
                case 5: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        EmojiInfo emojiInfo = new EmojiInfo();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = emojiInfo.populateBuilderWithField(subReader, emojiInfo, nextField);
                        }
                        // Each embedded EmojiInfo is appended, so two field-5 entries give two
                        // list items in wire order.
                        builder.EmojiList.add(emojiInfo);
                        index++;
                    }
                    break;
                }
                default:
                    // A return of -1 marks the field number as not handled by this class, while 0
                    // marks it as consumed.
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
