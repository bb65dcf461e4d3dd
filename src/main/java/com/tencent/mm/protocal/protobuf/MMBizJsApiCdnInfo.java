/*
 * Holds four optional strings and one int and converts them to and from the wire format through
 * op. Operation 0 writes fields 1 to 5 in order, and operation 1 sums the same terms in the same
 * order. Operation 2 reads a byte array field by field, and operation 3 stores one decoded field
 * into the object given in args.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MMBizJsApiCdnInfo extends BaseProtoBuf {
    public String aes_key;
    public String cdn_url;
    /**
     * file_size (field 4) is the only member without a presence check, so it is written and
     * counted even when it is 0.
     */
    public int file_size;
    public String file_type;
    public String type;

    // operation 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Stays 0 on success; -1 marks an unknown operation or field number, and operation 1
        // replaces it with the byte count.
        int result = 0;
        if(operation == 0) {
            CodedWriter writer = ((CodedWriter)args[0]);
            if(this.cdn_url != null) {
                writer.writeString(1, this.cdn_url);
            }

            if(this.aes_key != null) {
                writer.writeString(2, this.aes_key);
            }

            if(this.type != null) {
                writer.writeString(3, this.type);
            }

            writer.writeInt32(4, this.file_size);
            if(this.file_type != null) {
                writer.writeString(5, this.file_type);
            }
        }
        else if(operation == 1) {
            // Example: with all four strings null, size ends as computeInt32Size(4, file_size)
            // alone, and each non-null string adds its own computeStringSize term.
            int size = result;
            if(this.cdn_url != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.cdn_url);
            }

            if(this.aes_key != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.aes_key);
            }

            if(this.type != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.type);
            }

            size += ProtoSizeCalculator.computeInt32Size(4, this.file_size);
            if(this.file_type != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.file_type);
            }

            result = size;
        }
        else if(operation == 2) {
            byte[] data = ((byte[])args[0]);
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reads until getNextFieldNumber gives 0 or less, skipping any field that
            // populateBuilderWithField does not accept.
            for(int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if(!(super.populateBuilderWithField(reader, this, fieldNumber))) {
                    reader.skipField();
                }
            }
        }
        else if(operation == 3) {
            CodedReader reader = ((CodedReader)args[0]);
            MMBizJsApiCdnInfo info = ((MMBizJsApiCdnInfo)args[1]);
            int fieldNumber = ((Integer)args[2]).intValue();
            // A repeated field number overwrites the earlier value; numbers other than 1 to 5 give
            // -1.
            switch(fieldNumber) {
                case 1: {
                    info.cdn_url = reader.readString(fieldNumber);
                    break;
                }
                case 2: {
                    info.aes_key = reader.readString(fieldNumber);
                    break;
                }
                case 3: {
                    info.type = reader.readString(fieldNumber);
                    break;
                }
                case 4: {
                    info.file_size = reader.readInt32(fieldNumber);
                    break;
                }
                case 5: {
                    info.file_type = reader.readString(fieldNumber);
                    break;
                }
                default: {
                    result = -1;
                    break;
                }
            }

            return result;
        }
        else {
            result = -1;
        }

        return result;
    }
}
