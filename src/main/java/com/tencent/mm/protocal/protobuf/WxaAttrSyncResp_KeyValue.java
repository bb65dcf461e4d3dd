/*
 * Encodes and decodes a key-value pair of two optional strings, Key as field 1 and Value as field
 * 2. Null strings are skipped in both the write and size steps, so with both null the size is 0
 * and nothing is written. Step 3 assigns one string per field number and returns -1 for any other
 * number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaAttrSyncResp_KeyValue extends BaseProtoBuf
{
    public String Key;
    public String Value;
    
    public WxaAttrSyncResp_KeyValue() {
    }
    
    // n: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    protected final int op(final int n, final Object... array) throws IOException {
        if (n == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.Key != null) {
                codedWriter.writeString(1, this.Key);
            }
            if (this.Value != null) {
                codedWriter.writeString(2, this.Value);
            }
            return 0;
        }
        // Example: with Key null and Value set, n2 stays 0 and the result is the size of field 2
        // alone.
        if (n == 1) {
            int n2 = 0;
            if (this.Key != null) {
                n2 = 0 + ProtoSizeCalculator.computeStringSize(1, this.Key);
            }
            int n3 = n2;
            if (this.Value != null) {
                n3 = n2 + ProtoSizeCalculator.computeStringSize(2, this.Value);
            }
            return n3;
        }
        if (n == 2) {
            final CodedReader codedReader = new CodedReader((byte[])array[0], this.unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        }
        if (n == 3) {
            final CodedReader codedReader2 = (CodedReader)array[0];
            final WxaAttrSyncResp_KeyValue wxaAttrSyncResp_KeyValue = (WxaAttrSyncResp_KeyValue)array[1];
            // Only field numbers 1 and 2 are assigned; every other number falls to default and
            // returns -1.
            switch ((int)array[2]) {
                default: {
                    return -1;
                }
                case 1: {
                    wxaAttrSyncResp_KeyValue.Key = codedReader2.readString(1);
                    return 0;
                }
                case 2: {
                    wxaAttrSyncResp_KeyValue.Value = codedReader2.readString(2);
                    return 0;
                }
            }
        }
        else {
            // Operation codes other than 0 to 3 return -1.
            return -1;
        }
    }
}
