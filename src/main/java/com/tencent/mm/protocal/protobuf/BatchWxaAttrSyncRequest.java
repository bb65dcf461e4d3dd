/*
 * Holds a batch request made of an optional BaseRequest (field 1), a list of
 * WxaAttrSyncSingleReqInfo entries (field 2) and an int Scene (field 3), and converts it to and
 * from protobuf wire bytes. All of this work goes through op. Operation 0 writes to a CodedWriter,
 * 1 returns the encoded size, 2 parses a whole byte array, and 3 stores one field whose number has
 * already been read. During parsing, every field number goes to populateBuilderWithField, and a
 * false result makes the reader skip that field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BatchWxaAttrSyncRequest extends RequestProtoBuf {

    /**
     * The constructor creates this list, so writing and sizing never see null. Parsing clears it
     * and then appends one entry for each field-2 element.
     */
    public LinkedList<WxaAttrSyncSingleReqInfo> ReqInfoList;
    public int Scene;

    public BatchWxaAttrSyncRequest() {
        this.ReqInfoList = new LinkedList<>();
    }

    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { //OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            // BaseRequest is optional: when it is null, neither the write branch nor the size
            // branch includes field 1. writeMessageSize writes the length taken from computeSize
            // before writeFields writes the body, so the two must describe the same bytes.
            if (this.BaseRequest != null) {
                writer.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }

            //field2 is a list.
            writer.writeRepeated(2, 8, this.ReqInfoList);
            writer.writeInt32(3, this.Scene);
        } else if (operation == 1) { //OPCODE_GET_SIZE
            int size = 0;
            if (this.BaseRequest != null) {
                size = size + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            return size + ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.ReqInfoList)
                    + ProtoSizeCalculator.computeInt32Size(3, this.Scene);
        } else if (operation == 2) { //OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            // Field 2 only ever adds to the list, so without this clear a reused object would keep
            // its old entries ahead of the new ones.
            this.ReqInfoList.clear();

            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (operation == 3) { //OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BatchWxaAttrSyncRequest request = (BatchWxaAttrSyncRequest) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    // Each element is parsed into a fresh BaseRequest by passing field numbers to
                    // populateBuilderWithField until it returns false. When several elements
                    // arrive, each one replaces the previous, so the last is kept.
                    LinkedList<byte[]> data = reader.readRepeatedBytes(tag);
                    Iterator<byte[]> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        BaseRequest BaseRequest = new BaseRequest();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = BaseRequest.populateBuilderWithField(codedReader, BaseRequest, RequestProtoBuf.getNextFieldNumber(codedReader));
                        }
                        request.BaseRequest = BaseRequest;
                    }
                    break;
                case 2:
                    //Repeated field, so use readRepeatedBytes to read.
                    data = reader.readRepeatedBytes(tag);
                    dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        // Unlike field 1, each element here becomes its own entry: two elements
                        // append two objects, in the order they arrived.
                        WxaAttrSyncSingleReqInfo info = new WxaAttrSyncSingleReqInfo();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = info.populateBuilderWithField(codedReader, info, RequestProtoBuf.getNextFieldNumber(codedReader));
                        }

                        request.ReqInfoList.add(info);
                    }

                    break;
                case 3:
                    request.Scene = reader.readInt32(tag);
                    break;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
