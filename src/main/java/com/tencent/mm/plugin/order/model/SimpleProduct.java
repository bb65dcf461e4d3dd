/*
 * Describes a product by a thumbnail string (field 1) and a name (field 2), serialised through the
 * same op dispatcher as the other messages here. Both fields are optional. The write and size
 * branches skip a null string, so an object with both fields null writes nothing and has size 0.
 * Parsing leaves any field absent from the bytes unchanged.
 */
package com.tencent.mm.plugin.order.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SimpleProduct
        extends BaseProtoBuf {
    public String ProductName;
    public String ThumbUrl;

    // opCode: 0 = write, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        // Stays 0 for write, parse and a matched field. The size branch adds to it, and an unknown
        // opCode or field number sets -1.
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.ThumbUrl != null) {
                writer.writeString(1, this.ThumbUrl);
            }
            if (this.ProductName != null) {
                writer.writeString(2, this.ProductName);
            }
        } else if (opCode == 1) {
            if (this.ThumbUrl != null) {
                result += ProtoSizeCalculator.computeStringSize(1, this.ThumbUrl);
            }
            if (this.ProductName != null) {
                result += ProtoSizeCalculator.computeStringSize(2, this.ProductName);
            }
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                // Fields that populateBuilderWithField rejects are skipped rather than stopping
                // the loop. The loop ends when getNextFieldNumber yields a number that is not
                // positive.
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SimpleProduct product = (SimpleProduct) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1:
                    product.ThumbUrl = reader.readString(fieldNumber);
                    break;
                case 2:
                    product.ProductName = reader.readString(fieldNumber);
                    break;
                default:
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
