/*
 * Defines the request that reports the outcome of sending voice data, with its tag-numbered fields
 * serialised through op. Tag 1 is BaseRequest, tag 2 is VoiceIdCount, tag 3 is the repeated
 * VoiceIdList, and tags 4 and 5 are VoiceResult and VadVersion, all of type SKBuiltinString_t.
 * Operation 0 writes these fields and 1 sizes them with the same null checks. Operation 2 clears
 * VoiceIdList and parses a byte array, and operation 3 fills one field of a given target.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ReportVoiceSendResultReq extends RequestProtoBuf {
    /**
     * Written as given: no branch derives it from VoiceIdList.size(), so the caller keeps the two
     * consistent.
     */
    public int VoiceIdCount;
    public SKBuiltinString_t VadVersion;
    public SKBuiltinString_t VoiceResult;
    /**
     * Initialised to an empty list so the write and size branches never meet null.
     */
    public LinkedList<SKBuiltinString_t> VoiceIdList = new LinkedList();

    /**
     * Any operation code other than 0 to 3, and any tag other than 1 to 5 in operation 3, returns
     * -1.
     */
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        int computeSize;
        CodedReader codedReader;
        LinkedList items;
        byte[] data;
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            // Tag 2 is written even when it is zero, while tags 4 and 5 are left out when null.
            codedWriter.writeInt(2, this.VoiceIdCount);
            codedWriter.writeList(3, 8, this.VoiceIdList);
            if (this.VoiceResult != null) {
                codedWriter.writeMessageHeader(4, this.VoiceResult.computeSize());
                this.VoiceResult.writeFields(codedWriter);
            }
            if (this.VadVersion != null) {
                codedWriter.writeMessageHeader(5, this.VadVersion.computeSize());
                this.VadVersion.writeFields(codedWriter);
            }
            return 0;
        } else if (operation == 1) {
            if (this.BaseRequest != null) {
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                intValue = 0;
            }
            // Adds the optional BaseRequest part to the tag 2 and tag 3 sizes. The later null
            // checks must mirror the write branch, or the sizes will disagree with the bytes
            // written.
            computeSize = (intValue + ProtoSizeCalculator.computeIntSize(2, this.VoiceIdCount)) + ProtoSizeCalculator.computeListSize(3, 8, this.VoiceIdList);
            if (this.VoiceResult != null) {
                computeSize += ProtoSizeCalculator.computeMessageSize(4, this.VoiceResult.computeSize());
            }
            if (this.VadVersion != null) {
                computeSize += ProtoSizeCalculator.computeMessageSize(5, this.VadVersion.computeSize());
            }
            return computeSize;
        } else if (operation == 2) {
            data = (byte[]) args[0];
            // Only the list is reset before parsing. Scalar and nested fields keep their old
            // values unless the input carries their tags.
            this.VoiceIdList.clear();
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = RequestProtoBuf.getNextFieldNumber(codedReader);
            while (intValue > 0) {
                // Tags that the base class does not handle are skipped, so later tags still get
                // read.
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (operation != 3) {
            return -1;
        } else {
            codedReader = (CodedReader) args[0];
            ReportVoiceSendResultReq reportVoiceSendResultReq = (ReportVoiceSendResultReq) args[1];
            // In this class the loops use computeSize as the index, so intValue keeps the tag
            // number for the whole case.
            intValue = ((Integer) args[2]).intValue();
            int size;
            byte[] itemData;
            BaseRequest baseRequest;
            CodedReader codedReader2;
            boolean populateBuilderWithField;
            SKBuiltinString_t builtinString;
            switch (intValue) {
                case 1:
                    // A tag 1 entry becomes a new BaseRequest, read until its populate call
                    // returns false; the last entry wins if the tag repeats.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (computeSize = 0; computeSize < size; computeSize++) {
                        itemData = (byte[]) items.get(computeSize);
                        baseRequest = new BaseRequest();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseRequest.populateBuilderWithField(codedReader2, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportVoiceSendResultReq.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    reportVoiceSendResultReq.VoiceIdCount = codedReader.readInt(intValue);
                    return 0;
                case 3:
                    // Every tag 3 entry is appended, so two entries in the input give a list of
                    // two in the same order.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (computeSize = 0; computeSize < size; computeSize++) {
                        itemData = (byte[]) items.get(computeSize);
                        builtinString = new SKBuiltinString_t();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = builtinString.populateBuilderWithField(codedReader2, builtinString, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportVoiceSendResultReq.VoiceIdList.add(builtinString);
                    }
                    return 0;
                case 4:
                    // Tags 4 and 5 decode the same type, but each keeps only its own last entry in
                    // its own field.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (computeSize = 0; computeSize < size; computeSize++) {
                        itemData = (byte[]) items.get(computeSize);
                        builtinString = new SKBuiltinString_t();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = builtinString.populateBuilderWithField(codedReader2, builtinString, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportVoiceSendResultReq.VoiceResult = builtinString;
                    }
                    return 0;
                case 5:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (computeSize = 0; computeSize < size; computeSize++) {
                        itemData = (byte[]) items.get(computeSize);
                        builtinString = new SKBuiltinString_t();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = builtinString.populateBuilderWithField(codedReader2, builtinString, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportVoiceSendResultReq.VadVersion = builtinString;
                    }
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
