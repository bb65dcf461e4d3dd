/*
 * Bundles setup data: a nested WARemoteDebug_RegisterInterface, a nested WARemoteDebug_DeviceInfo,
 * three optional strings, and an int for supported compression. op works by opCode: 0 writes
 * fields 1–6 in order, 1 sums their sizes, 2 parses a byte array tag by tag, and 3 stores one
 * field into opArgs[1]. Each nested message is written as a header sized by its own computeSize()
 * followed by its fields, and is rebuilt in branch 3 from embedded byte arrays. All reference
 * fields are optional; support_compress_algo is always written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_SetupContext extends BaseProtoBuf {
    public String configure_js;
    public WARemoteDebug_DeviceInfo device_info;
    public String public_js_md5;
    public WARemoteDebug_RegisterInterface register_interface;
    public int support_compress_algo;
    public String three_js_md5;

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        int val = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) opArgs[0];
            // Header first, carrying register_interface.computeSize(), then the nested fields; the
            // length in the header comes from computeSize(), so the nested message's size and
            // write branches must agree.
            if (this.register_interface != null) {
                codedWriter.writeMessageHeader(1, this.register_interface.computeSize());
                this.register_interface.writeFields(codedWriter);
            }
            // Same header-then-fields order for device_info as field 2; either nested message is
            // left out entirely when null.
            if (this.device_info != null) {
                codedWriter.writeMessageHeader(2, this.device_info.computeSize());
                this.device_info.writeFields(codedWriter);
            }
            if (this.configure_js != null) {
                codedWriter.writeString(3, this.configure_js);
            }
            if (this.public_js_md5 != null) {
                codedWriter.writeString(4, this.public_js_md5);
            }
            if (this.three_js_md5 != null) {
                codedWriter.writeString(5, this.three_js_md5);
            }
            // The compression int is written unconditionally, 0 included.
            codedWriter.writeInteger(6, this.support_compress_algo);
            return 0;
        } else if (opCode == 1) {
            if (this.register_interface != null) {
                // Nested messages contribute through computeMessageHeaderSize with their own
                // computeSize(); with both nested messages and all strings null, the result is
                // just field 6's int size.
                val = 0 + ProtoSizeCalculator.computeMessageHeaderSize(1, this.register_interface.computeSize());
            }
            if (this.device_info != null) {
                val += ProtoSizeCalculator.computeMessageHeaderSize(2, this.device_info.computeSize());
            }
            if (this.configure_js != null) {
                val += ProtoSizeCalculator.computeStringSize(3, this.configure_js);
            }
            if (this.public_js_md5 != null) {
                val += ProtoSizeCalculator.computeStringSize(4, this.public_js_md5);
            }
            if (this.three_js_md5 != null) {
                val += ProtoSizeCalculator.computeStringSize(5, this.three_js_md5);
            }
            return val + ProtoSizeCalculator.computeIntegerSize(6, this.support_compress_algo);
        } else if (opCode == 2) {
            byte[] data = (byte[]) opArgs[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            // Loops until getNextFieldNumber returns 0 or less; fields that are not accepted are
            // skipped. This parse resets no field, so values absent from the input stay as they
            // were, nested objects included.
            int fieldNumber = getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
                fieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) opArgs[0];
            WARemoteDebug_SetupContext setupContext = (WARemoteDebug_SetupContext) opArgs[1];
            int fieldNumber = ((Integer) opArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    LinkedList<byte[]> registerInterfaceByteList = reader.readMessages(fieldNumber);
                    int registerInterfaceByteListSize = registerInterfaceByteList.size();
                    // Each embedded register_interface message is parsed into a fresh object and
                    // assigned, so with repeated field 1 the last one wins rather than being
                    // merged.
                    for (int registerInterfaceIndex = 0; registerInterfaceIndex < registerInterfaceByteListSize; registerInterfaceIndex++) {
                        byte[] registerInterfaceBuffer = registerInterfaceByteList.get(registerInterfaceIndex);
                        WARemoteDebug_RegisterInterface registerInterface = new WARemoteDebug_RegisterInterface();
                        CodedReader codedReader = new CodedReader(registerInterfaceBuffer, unknownTagHandler);
                        // Reads nested fields until populateBuilderWithField returns false;
                        // nothing is skipped inside the nested buffer.
                        for (boolean parsed = true; parsed; parsed = registerInterface.populateBuilderWithField(codedReader, registerInterface, BaseProtoBuf.getNextFieldNumber(codedReader))) {
                        }
                        setupContext.register_interface = registerInterface;
                    }
                    return 0;
                case 2:
                    LinkedList<byte[]> deviceInfoByteList = reader.readMessages(fieldNumber);
                    int deviceInfoByteListSize = deviceInfoByteList.size();
                    // Same rebuild for device_info: a fresh WARemoteDebug_DeviceInfo for each
                    // embedded array, with the last one kept.
                    for (int deviceInfoIndex = 0; deviceInfoIndex < deviceInfoByteListSize; deviceInfoIndex++) {
                        byte[] deviceInfoBuffer = deviceInfoByteList.get(deviceInfoIndex);
                        WARemoteDebug_DeviceInfo deviceInfo = new WARemoteDebug_DeviceInfo();
                        CodedReader codedReader = new CodedReader(deviceInfoBuffer, unknownTagHandler);
                        for (boolean parsed = true; parsed; parsed = deviceInfo.populateBuilderWithField(codedReader, deviceInfo, BaseProtoBuf.getNextFieldNumber(codedReader))) {
                        }
                        setupContext.device_info = deviceInfo;
                    }
                    return 0;
                case 3:
                    // Fields 3–5 are the strings and 6 the compression int; any other number
                    // returns -1 without changing setupContext.
                    setupContext.configure_js = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    setupContext.public_js_md5 = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    setupContext.three_js_md5 = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    setupContext.support_compress_algo = reader.readInteger(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
