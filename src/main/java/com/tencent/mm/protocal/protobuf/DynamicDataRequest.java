/*
 * Carries a request for dynamic data in six numbered wire fields: a nested BaseRequest, four
 * strings (key, appid, query, url) and the integer scene. op switches on an operation code to
 * write the fields, sum their encoded sizes, parse a full buffer or decode one field by number.
 * Strings are written only when non-null while scene is always written, and the size branch must
 * follow the same rules so that nested length headers stay correct.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DynamicDataRequest
        extends RequestProtoBuf {
    public String appid;
    public String key;
    public String query;
    public int scene;
    public String url;

    // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Stays 0 unless the field number or operation is not recognized, in which case it becomes
        // -1.
        int result = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The nested header's length comes from computeSize, so it must equal what
                // writeFields then emits.
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            // Wire order follows field numbers, not declaration order: key is 2, appid 3, query 4,
            // scene 5 and url 6.
            if (this.key != null) {
                writer.writeString(2, this.key);
            }
            if (this.appid != null) {
                writer.writeString(3, this.appid);
            }
            if (this.query != null) {
                writer.writeString(4, this.query);
            }
            // scene is written even when 0, unlike the strings around it.
            writer.writeInt(5, this.scene);
            if (this.url != null) {
                writer.writeString(6, this.url);
            }
        } else if (operation == 1) {
            int size = 0;
            if (this.BaseRequest != null) {
                // The size must count exactly the fields the write branch emits, in the same
                // conditions, or a parent header built from it would be wrong.
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.key != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.key);
            }
            if (this.appid != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.appid);
            }
            if (this.query != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.query);
            }
            // Example: a request with only appid and scene set sizes to the field-3 string term
            // plus the field-5 integer term.
            size += ProtoSizeCalculator.computeIntSize(5, this.scene);
            if (this.url != null) {
                size += ProtoSizeCalculator.computeStringSize(6, this.url);
            }
            result = size;
        } else if (operation == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            // Loops until a non-positive field number; a field the populate call turns down is
            // skipped rather than stopping the parse.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
        } else if (operation == 3) {
            CodedReader reader = (CodedReader) args[0];
            DynamicDataRequest request = (DynamicDataRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // Each entry is one encoded BaseRequest; when several are present each
                    // overwrites the last, so only the final one remains.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        // Pulls nested field numbers until the populate call reports false.
                        while (more) {
                            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    request.key = reader.readString(fieldNumber);
                    break;
                case 3:
                    request.appid = reader.readString(fieldNumber);
                    break;
                case 4:
                    request.query = reader.readString(fieldNumber);
                    break;
                case 5:
                    request.scene = reader.readInt(fieldNumber);
                    break;
                case 6:
                    // url is field 6 even though it is declared last among the strings; its number
                    // must match the write and size branches.
                    request.url = reader.readString(fieldNumber);
                    break;
                default:
                    // -1 signals that this number is not one of the six fields.
                    result = -1;
                    break;
            }
        } else {
            // Unknown operation codes fall through to -1.
            result = -1;
        }
        return result;
    }
}
