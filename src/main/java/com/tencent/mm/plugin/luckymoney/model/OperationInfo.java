/*
 * Describes one configurable entry with an enable flag, name, type, content, key, icon URL and
 * focus value, and converts it to and from a tagged binary form through op, which dispatches on
 * codes 0 to 3. Serializing and sizing cover fields 1 to 7 in the same order. Parsing reads a
 * buffer field by field through the base class, and the fill branch assigns one field per number.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class OperationInfo extends BaseProtoBuf {
    public int enable;
    public String name;
    public String type;
    public String content;
    public int ossKey;
    public String iconUrl;
    public int focus;

    @Override
    protected final int op(int opCode, Object... objs) throws IOException {
        final int MODE_SERIALIZE = 0;
        final int MODE_SIZE_CALCULATE = 1;
        final int MODE_PARSE = 2;
        final int MODE_FILL_BUILDER = 3;

        if (opCode == MODE_SERIALIZE) {

            CodedWriter writer = (CodedWriter) objs[0];

            // The three int fields (1, 5, 7) are always written, and the four strings only when
            // non-null, so a null name, type, content or iconUrl is absent from the output.
            writer.writeInt(1, enable);

            if (name != null) {
                writer.writeString(2, name);
            }

            if (type != null) {
                writer.writeString(3, type);
            }

            if (content != null) {
                writer.writeString(4, content);
            }

            writer.writeInt(5, ossKey);

            if (iconUrl != null) {
                writer.writeString(6, iconUrl);
            }

            writer.writeInt(7, focus);
            return 0;
        }

        if (opCode == MODE_SIZE_CALCULATE) {
            int size = 0;

            // Must match the serialize branch: an instance whose strings are all null sizes to the
            // three int fields alone.
            size += ProtoSizeCalculator.computeIntSize(1, enable);


            if (name != null) {
                size += ProtoSizeCalculator.computeStringSize(2, name);
            }


            if (type != null) {
                size += ProtoSizeCalculator.computeStringSize(3, type);
            }


            if (content != null) {
                size += ProtoSizeCalculator.computeStringSize(4, content);
            }


            size += ProtoSizeCalculator.computeIntSize(5, ossKey);


            if (iconUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(6, iconUrl);
            }


            size += ProtoSizeCalculator.computeIntSize(7, focus);

            return size;
        }

        if (opCode == MODE_PARSE) {
            byte[] buffer = (byte[]) objs[0];
            int numField;

            CodedReader reader = new CodedReader(buffer, unknownTagHandler);

            // Ends at a field number of 0 or below; fields not accepted are skipped so later ones
            // are still read, and members not in the buffer keep their earlier values.
            for (numField = getNextFieldNumber(reader); numField > 0; numField = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, numField)) {
                    reader.skipField();
                }
            }
            return 0;
        }

        if (opCode == MODE_FILL_BUILDER) {
            CodedReader reader = (CodedReader) objs[0];
            OperationInfo builder = (OperationInfo) objs[1];
            int numField = (int) objs[2];

            // Numbers 1 to 7 here must match those used by the writer and the size calculator.
            switch (numField) {
                case 1: {
                    builder.enable = reader.readInt(numField);
                    return 0;
                }
                case 2: {
                    builder.name = reader.readString(numField);
                    return 0;
                }
                case 3: {
                    builder.type = reader.readString(numField);
                    return 0;
                }
                case 4: {
                    builder.content = reader.readString(numField);
                    return 0;
                }
                case 5: {
                    builder.ossKey = reader.readInt(numField);
                    return 0;
                }
                case 6: {
                    builder.iconUrl = reader.readString(numField);
                    return 0;
                }
                case 7: {
                    builder.focus = reader.readInt(numField);
                    return 0;
                }
            }

            // -1 marks a field number outside 1 to 7.
            return -1;
        }

        return -1;
    }
}
