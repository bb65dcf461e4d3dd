/*
 * Serializes and parses a share-info message of four fields: two strings, a nested
 * ShareInfoUpdatableMsgInfo message and a boolean. The write and size steps skip null strings and
 * a null nested message but always include the boolean. The nested message goes out as a header
 * carrying its computed size, followed by its own fields. Parsing walks the field numbers, and
 * step 3 decodes one field, building the nested message from its own byte slice.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaAppShareInfo extends BaseProtoBuf
{
    public ShareInfoUpdatableMsgInfo updateablemsg_info;
    public boolean is_updatablemsg;
    public String share_key;
    public String share_name;
    
    public WxaAppShareInfo() {
    }
    
    // n: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    protected final int op(final int n, final Object... array) throws IOException {
        if (n == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.share_name != null) {
                codedWriter.writeString(1, this.share_name);
            }
            if (this.share_key != null) {
                codedWriter.writeString(2, this.share_key);
            }
            // The header carries computeSize() of the nested message, so its writeFields output
            // must be exactly that many bytes for a reader to stay aligned.
            if (this.updateablemsg_info != null) {
                codedWriter.writeMessageHeader(3, this.updateablemsg_info.computeSize());
                this.updateablemsg_info.writeFields(codedWriter);
            }
            // The boolean is written even when false, so field 4 appears in every output.
            codedWriter.writeBoolean(4, this.is_updatablemsg);
            return 0;
        }
        if (n == 1) {
            int n2 = 0;
            if (this.share_name != null) {
                n2 = 0 + ProtoSizeCalculator.computeStringSize(1, this.share_name);
            }
            int n3 = n2;
            if (this.share_key != null) {
                n3 = n2 + ProtoSizeCalculator.computeStringSize(2, this.share_key);
            }
            int n4 = n3;
            if (this.updateablemsg_info != null) {
                // computeMessageSize receives the same nested size that the write step passes to
                // writeMessageHeader.
                n4 = n3 + ProtoSizeCalculator.computeMessageSize(3, this.updateablemsg_info.computeSize());
            }
            return n4 + ProtoSizeCalculator.computeBooleanSize(4, this.is_updatablemsg);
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
            final WxaAppShareInfo wxaAppShareInfo = (WxaAppShareInfo)array[1];
            // The field number is kept in intValue and passed to each read call, so the tag
            // checked by the reader always equals the case taken.
            final int intValue = (int)array[2];
            switch (intValue) {
                default: {
                    return -1;
                }
                case 1: {
                    wxaAppShareInfo.share_name = codedReader2.readString(intValue);
                    return 0;
                }
                case 2: {
                    wxaAppShareInfo.share_key = codedReader2.readString(intValue);
                    return 0;
                }
                case 3: {
                    // readMessages returns raw byte arrays. Each is decoded into a new object and
                    // assigned in turn, so when there are several the last one is kept.
                    final LinkedList bo = codedReader2.readMessages(intValue);
                    for (int size = bo.size(), i = 0; i < size; ++i) {
                        final byte[] array2 = (byte[])bo.get(i);
                        final ShareInfoUpdatableMsgInfo shareInfoUpdatableMsgInfo = new ShareInfoUpdatableMsgInfo();
                        final CodedReader codedReader3 = new CodedReader(array2, this.unknownTagHandler);
                        boolean b = true;
                        // Fields of the nested message are read until populateBuilderWithField
                        // returns false.
                        while (b) {
                            b = shareInfoUpdatableMsgInfo.populateBuilderWithField(codedReader3, shareInfoUpdatableMsgInfo, getNextFieldNumber(codedReader3));
                        }
                        wxaAppShareInfo.updateablemsg_info = shareInfoUpdatableMsgInfo;
                    }
                    return 0;
                }
                case 4:
                    break;
            }
            // Field 4 reaches this read by breaking out of the switch.
            wxaAppShareInfo.is_updatablemsg = codedReader2.readBoolean(intValue);
            return 0;
        }
        return -1;
    }
}
