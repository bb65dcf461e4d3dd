/*
 * Encodes and decodes a request with a nested BaseRequest (field 1) and four optional strings:
 * msgString, signature, payPasswordInRSA and wcpaysign (fields 2 to 5). op routes by opCode: 0
 * writes the non-null fields in field-number order, 1 returns their encoded size, 2 parses a byte
 * array field by field, and 3 assigns one decoded field to the instance in args[1]. Every member
 * here is a reference, so a fully empty instance writes nothing and sizes to 0. The nested
 * BaseRequest is length-prefixed with its own computeSize, so its write and size logic have to
 * agree too.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SoterOpenFpPaymentRequest extends RequestProtoBuf {
    public String msgString;
    public String payPasswordInRSA;
    public String signature;
    public String wcpaysign;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The length written must equal the bytes that writeFields then emits, or the
                // reader would lose its place on the fields that follow.
                codedWriter.writeLengthPrefix(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.msgString != null) {
                codedWriter.writeString(2, this.msgString);
            }
            if (this.signature != null) {
                codedWriter.writeString(3, this.signature);
            }
            if (this.payPasswordInRSA != null) {
                codedWriter.writeString(4, this.payPasswordInRSA);
            }
            if (this.wcpaysign != null) {
                codedWriter.writeString(5, this.wcpaysign);
            }
            return 0;
        } else if (opCode == 1) {
            int size = 0;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.msgString != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.msgString);
            }
            if (this.signature != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.signature);
            }
            if (this.payPasswordInRSA != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.payPasswordInRSA);
            }
            // Example: with only BaseRequest and wcpaysign set, the result is the BaseRequest
            // message size plus the field-5 string size; the three skipped strings add nothing.
            return this.wcpaysign != null ? size + ProtoSizeCalculator.computeStringSize(5, this.wcpaysign) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Stops when getNextFieldNumber returns 0 or less. Fields that
            // populateBuilderWithField does not take are skipped, so parsing continues at the next
            // tag.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SoterOpenFpPaymentRequest soterOpenFpPaymentRequest = (SoterOpenFpPaymentRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Every bytes item becomes a new BaseRequest assigned in turn, so the last
                    // item wins and an empty list leaves BaseRequest as it was.
                    LinkedList readBytesList = reader.readBytesList(intValue);
                    int size = readBytesList.size();
                    for (int index = 0; index < size; index++) {
                        byte[] itemData = (byte[]) readBytesList.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            // Loops on the item's next field number until populateBuilderWithField
                            // returns false.
                            more = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader));
                        }
                        soterOpenFpPaymentRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    soterOpenFpPaymentRequest.msgString = reader.readString(intValue);
                    return 0;
                case 3:
                    soterOpenFpPaymentRequest.signature = reader.readString(intValue);
                    return 0;
                case 4:
                    soterOpenFpPaymentRequest.payPasswordInRSA = reader.readString(intValue);
                    return 0;
                case 5:
                    soterOpenFpPaymentRequest.wcpaysign = reader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
