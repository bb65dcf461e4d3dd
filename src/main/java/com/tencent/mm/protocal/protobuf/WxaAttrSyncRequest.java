/*
 * Encodes and decodes a sync request carrying the inherited BaseRequest message as field 1, a user
 * name string, a last attribute version as raw bytes and an app id string. Every field is
 * optional: null fields are skipped in both the write and size steps, so a request with nothing
 * set sizes to 0. Parsing walks field numbers, and step 3 decodes one field at a time, rebuilding
 * BaseRequest from its own byte slice.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaAttrSyncRequest extends RequestProtoBuf
{
    public String WxaUserName;
    public ByteString LastAttrVersion;
    public String WxaAppid;
    
    public WxaAttrSyncRequest() {
    }
    
    // n: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    protected final int op(final int n, final Object... array) throws IOException {
        if (n == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            // BaseRequest is inherited from RequestProtoBuf and written as a nested message whose
            // header carries its computed size.
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.WxaUserName != null) {
                codedWriter.writeString(2, this.WxaUserName);
            }
            if (this.LastAttrVersion != null) {
                // LastAttrVersion is written with writeByteString and sized with
                // computeByteStringSize, so both steps treat it as bytes rather than text.
                codedWriter.writeByteString(3, this.LastAttrVersion);
            }
            if (this.WxaAppid != null) {
                codedWriter.writeString(4, this.WxaAppid);
            }
            return 0;
        }
        if (n == 1) {
            // Each non-null field adds its size. For example, with only WxaAppid set, n2, n3 and
            // n4 stay 0 and the result is that one string's size.
            int n2 = 0;
            if (this.BaseRequest != null) {
                n2 = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            int n3 = n2;
            if (this.WxaUserName != null) {
                n3 = n2 + ProtoSizeCalculator.computeStringSize(2, this.WxaUserName);
            }
            int n4 = n3;
            if (this.LastAttrVersion != null) {
                n4 = n3 + ProtoSizeCalculator.computeByteStringSize(3, this.LastAttrVersion);
            }
            int n5 = n4;
            if (this.WxaAppid != null) {
                n5 = n4 + ProtoSizeCalculator.computeStringSize(4, this.WxaAppid);
            }
            return n5;
        }
        if (n == 2) {
            final CodedReader codedReader = new CodedReader((byte[])array[0], this.unknownTagHandler);
            // Fields absent from the input are left as they were, since nothing here clears them
            // before the loop.
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        }
        if (n == 3) {
            final CodedReader codedReader2 = (CodedReader)array[0];
            final WxaAttrSyncRequest wxaAttrSyncRequest = (WxaAttrSyncRequest)array[1];
            final int intValue = (int)array[2];
            switch (intValue) {
                default: {
                    return -1;
                }
                case 1: {
                    // Each decoded BaseRequest is assigned in turn, so when the input holds
                    // several the last one is kept.
                    final LinkedList bo = codedReader2.readMessages(intValue);
                    for (int size = bo.size(), i = 0; i < size; ++i) {
                        final byte[] array2 = (byte[])bo.get(i);
                        final BaseRequest baseRequest = new BaseRequest();
                        final CodedReader codedReader3 = new CodedReader(array2, this.unknownTagHandler);
                        boolean b = true;
                        while (b) {
                            // The nested BaseRequest reads fields until populateBuilderWithField
                            // returns false.
                            b = baseRequest.populateBuilderWithField(codedReader3, baseRequest, getNextFieldNumber(codedReader3));
                        }
                        wxaAttrSyncRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                }
                case 2: {
                    wxaAttrSyncRequest.WxaUserName = codedReader2.readString(intValue);
                    return 0;
                }
                case 3: {
                    wxaAttrSyncRequest.LastAttrVersion = codedReader2.readByteString(intValue);
                    return 0;
                }
                case 4:
                    break;
            }
            // Field 4 reaches this read by breaking out of the switch.
            wxaAttrSyncRequest.WxaAppid = codedReader2.readString(intValue);
            return 0;
        }
        return -1;
    }
}
