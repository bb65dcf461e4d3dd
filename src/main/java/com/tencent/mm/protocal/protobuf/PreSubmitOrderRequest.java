/*
 * Serializes, sizes and parses a pre-submit order request that carries a scene code, a product
 * count and a repeated list of products. One op method switches on an operation code: write,
 * compute size, parse a byte array, or store one field. The product list is created in the
 * constructor and emptied at the start of each parse, so a reused object holds only the products
 * from the latest input. The write and size branches must list the same fields, in the same order
 * and with the same arguments.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PreSubmitOrderRequest extends RequestProtoBuf {
    public int FromScene;
    public int ProductCount;
    /**
     * Repeated field 3. It is never null after construction, and operation 2 empties it before
     * parsing.
     */
    public LinkedList<SampleProduct> Product;

    public PreSubmitOrderRequest() {
        // The list is created here so that writeList, computeListSize and the add in operation 3
        // always have a list to work on.
        this.Product = new LinkedList<>();
    }

    // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int i2, i3;

        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (BaseRequest != null) {
                writer.writeMessageHeader(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            // ProductCount is sent as stored. Nothing here derives it from Product.size().
            writer.writeInt(2, ProductCount);
            // Field 3 is written with writeList and element kind 8, and the size branch passes the
            // same pair to computeListSize. Both calls must change together.
            writer.writeList(3, 8, Product);
            writer.writeInt(4, FromScene);
            return 0;
        } else if (operation == 1) {
            i2 = 0;
            if (BaseRequest != null)
                i2 += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            i2 += ProtoSizeCalculator.computeIntSize(2, ProductCount);
            i2 += ProtoSizeCalculator.computeListSize(3, 8, Product);
            i2 += ProtoSizeCalculator.computeIntSize(4, FromScene);
            return i2;
        } else if (operation == 2) {
            byte[] tmpData = (byte[]) args[0];
            // Clearing first means that parsing into a reused object replaces the old products
            // instead of appending to them.
            Product.clear();
            CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
            i2 = getNextFieldNumber(tmpCtr);

            for (; i2 > 0; i2 = getNextFieldNumber(tmpCtr)) {
                if (!super.populateBuilderWithField(tmpCtr, this, i2))
                    tmpCtr.skipUnknownField();
            }
            return 0;
        } else if (operation == 3) {
            CodedReader tmpCtr = (CodedReader) args[0];
            PreSubmitOrderRequest tmpObj = (PreSubmitOrderRequest) args[1];
            i2 = ((Integer) args[2]).intValue();
            i3 = 0;
            switch (i2) {
                case 1:
                    LinkedList messageList1 = tmpCtr.readMessages(i2);
                    i3 = messageList1.size();
                    for (i2 = 0; i2 < i3; i2++) {
                        byte[] tmpData = (byte[]) messageList1.get(i2);
                        BaseRequest item = new BaseRequest();
                        CodedReader itemReader = new CodedReader(tmpData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader));
                        }
                        // A repeated field 1 leaves only its last occurrence in BaseRequest.
                        tmpObj.BaseRequest = item;
                    }
                    return 0;
                case 2: {
                    tmpObj.ProductCount = tmpCtr.readInt(i2);
                    return 0;
                }
                case 3:
                    // Unlike field 1, every occurrence of field 3 is kept. Each embedded message
                    // becomes a SampleProduct appended in input order, so two field-3 entries give
                    // a list of two.
                    LinkedList messageList2 = tmpCtr.readMessages(i2);
                    i3 = messageList2.size();
                    for (i2 = 0; i2 < i3; i2++) {
                        byte[] tmpData = (byte[]) messageList2.get(i2);
                        SampleProduct item = new SampleProduct();
                        CodedReader itemReader = new CodedReader(tmpData, unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = item.populateBuilderWithField(itemReader, item, getNextFieldNumber(itemReader));
                        }
                        tmpObj.Product.add(item);
                    }
                    return 0;
                case 4: {
                    tmpObj.FromScene = tmpCtr.readInt(i2);
                    return 0;
                }
                default:
                    // Returning -1 marks the field number as outside 1 to 4, so the parsing loop
                    // skips it.
                    return -1;
            }

        } else return -1;
    }
}
