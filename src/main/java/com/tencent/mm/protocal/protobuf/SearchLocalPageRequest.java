/*
 * Encodes, sizes and decodes a local-page search request carrying a query string, a scene number,
 * a language string and an optional LbsLocationNew location, dispatching on the op argument. Op 0
 * writes fields 1 to 4 and op 1 adds up their sizes under the same null checks, so the two stay in
 * step; op 2 parses a byte array and op 3 fills in one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.ProtoSizeCalculator;
import unnamed.CodedWriter;

public class SearchLocalPageRequest extends BaseProtoBuf {

    public String Query;
    public int Scene;
    public String Language;
    public LbsLocationNew Location;

    @Override
    protected final int op(int op, Object... values) throws IOException {
        if (op == 0) {
            CodedWriter buf = (CodedWriter) values[0];
            if (this.Query != null) {
                buf.writeString(1, this.Query);
            }
            // Scene has no null state, so field 2 is written even when it is 0.
            buf.writeInt32(2, this.Scene);
            if (this.Language != null) {
                buf.writeString(3, this.Language);
            }
            if (this.Location != null) {
                // The location goes out as its computeSize length followed by its own fields, the
                // same count op 1 adds through computeMessageSize.
                buf.writeLength(4, this.Location.computeSize());
                this.Location.writeFields(buf);
            }
            return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.Query != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.Query);
            }
            // Example: with Query, Language and Location all null, size is still 0 on reaching
            // this line and the result is just the Scene term.
            size += ProtoSizeCalculator.computeInt32Size(2, this.Scene);
            if (this.Language != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.Language);
            }
            if (this.Location != null) {
                size += ProtoSizeCalculator.computeMessageSize(4, this.Location.computeSize());
            }
            return size;
        } else if (op == 2) {
            byte[] bytes = (byte[]) values[0];
            CodedReader tlv = new CodedReader(bytes, unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(tlv); fieldNumber > 0; fieldNumber = getNextFieldNumber(tlv)) {
                // Unaccepted fields are skipped so parsing can continue past them; nothing here
                // resets the fields before the loop.
                if (!super.populateBuilderWithField(tlv, this, fieldNumber)) {
                    tlv.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader reader = (CodedReader) values[0];
            // this
            SearchLocalPageRequest model = (SearchLocalPageRequest) values[1];
            // fieldNumber
            int tag = (Integer) values[2];
            int value = 0;
            switch (tag) {
                case 1: // "Query"
                    model.Query = reader.readString(tag);
                    return 0;
                case 2: // "Scene"
                    model.Scene = reader.readInt32(tag);
                    return 0;
                case 3: // "Language"
                    model.Language = reader.readString(tag);
                    return 0;
                case 4: // "Location"
                    // The location bytes are read as a list and each entry parsed into a fresh
                    // LbsLocationNew, so if field 4 appears twice the later one is kept.
                    LinkedList<byte[]> locationBytes = reader.readRepeatedBytes(tag);
                    value = locationBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = locationBytes.get(i);
                        LbsLocationNew item = new LbsLocationNew();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            // Parsing of the nested message runs until populateBuilderWithField
                            // returns false.
                            done = item.populateBuilderWithField(nreader, item, BaseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.Location = item;
                    }
                    return 0;
                default:
                    // Tags other than 1 to 4 give -1.
                    return -1;
            }
        } else {
            return -1;
        }
    }

}
