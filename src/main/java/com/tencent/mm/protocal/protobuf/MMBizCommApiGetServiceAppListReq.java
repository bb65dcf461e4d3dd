/*
 * Encodes, sizes and decodes a request that holds a BaseRequest header, the paging values offset
 * and limit, and the strings lang and tpa_country, all through one op dispatcher. Operation 0
 * writes fields 1 to 5 in number order. Operation 1 adds up the same fields in the same order, so
 * the size agrees with what operation 0 writes. Operation 2 runs a read loop that hands each field
 * number back to populateBuilderWithField. Operation 3 stores one decoded field into the target
 * object given in args, which need not be this instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MMBizCommApiGetServiceAppListReq extends RequestProtoBuf {
    public String lang;
    /**
     * limit (field 3) and offset (field 2) are written and counted even when they are 0, because
     * no presence check guards them; lang (field 4) and tpa_country (field 5) are left off only
     * when null.
     */
    public int limit;
    public int offset;
    public String tpa_country;

    // operation 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int result = 0;
        if(operation == 0) {
            CodedWriter writer = ((CodedWriter)args[0]);
            // The header is optional here: when it is null, field 1 is left out and the write goes
            // on, where the response classes would throw instead.
            if(this.BaseRequest != null) {
                writer.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }

            writer.writeInt32(2, this.offset);
            writer.writeInt32(3, this.limit);
            if(this.lang != null) {
                writer.writeString(4, this.lang);
            }

            if(this.tpa_country != null) {
                writer.writeString(5, this.tpa_country);
            }
        }
        else if(operation == 1) {
            int total = 0;
            int size = total;
            if(this.BaseRequest != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }

            // Fields 2 and 3 are counted with no check, which matches the writes in operation 0;
            // with a null header and null strings, these two terms are the whole size.
            size = size + ProtoSizeCalculator.computeInt32Size(2, this.offset) + ProtoSizeCalculator.computeInt32Size(3, this.limit);
            if(this.lang != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.lang);
            }

            if(this.tpa_country != null) {
                total = size + ProtoSizeCalculator.computeStringSize(5, this.tpa_country);
            }
            else {
                total = size;
            }

            result = total;
        }
        else if(operation == 2) {
            byte[] data = ((byte[])args[0]);
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reads field numbers until getNextFieldNumber returns 0 or less; a field that
            // populateBuilderWithField does not accept is skipped, so the rest of the buffer is
            // still read.
            for(int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if(!(super.populateBuilderWithField(reader, this, fieldNumber))) {
                    reader.skipField();
                }
            }
        }
        else if(operation == 3) {
            CodedReader reader = ((CodedReader)args[0]);
            MMBizCommApiGetServiceAppListReq request = ((MMBizCommApiGetServiceAppListReq)args[1]);
            int fieldNumber = ((Integer)args[2]).intValue();
            switch(fieldNumber) {
                case 1: {
                    // Each list entry is one encoded BaseRequest, and each is decoded into a new
                    // object and assigned in turn, so if field 1 occurs more than once the last
                    // entry wins. The loop starts from result, which is still 0 here.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    int index;
                    for(index = result; index < count; ++index) {
                        byte[] bytes = ((byte[])list.get(index));
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
                        // This loop has an empty body: each pass passes the nested reader's next
                        // field number to populateBuilderWithField and stops at the first call
                        // that returns false.
                        for(boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {
                        }

                        request.BaseRequest = baseRequest;
                    }

                    break;
                }
                case 2: {
                    request.offset = reader.readInt32(fieldNumber);
                    break;
                }
                case 3: {
                    request.limit = reader.readInt32(fieldNumber);
                    break;
                }
                case 4: {
                    request.lang = reader.readString(fieldNumber);
                    break;
                }
                case 5: {
                    request.tpa_country = reader.readString(fieldNumber);
                    break;
                }
                default: {
                    // -1 marks a field number that this class has no case for.
                    result = -1;
                }
            }
        }
        else {
            result = -1;
        }

        return result;
    }
}
