/*
 * Encodes and decodes a response message made of a required BaseResponse (field 1), a count (2), a
 * repeated list of VoiceTransCell entries (3), an interval (4) and a maximum packet size (5). All
 * work runs through op, chosen by opCode: 0 writes the fields in field-number order, 1 adds up
 * their encoded sizes, and 2 parses a byte array. Parsing walks the field numbers and hands each
 * one to the inherited populateBuilderWithField, skipping any field it rejects, while op code 3
 * stores one numbered field into the message given as args[1]. Writing throws when BaseResponse is
 * null, and so does parsing that ends without it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VoiceTransResponse extends ResponseProtoBuf {
    public int Interval;
    public int MaxPacketSize;
    /**
     * Repeated field 3. Op 2 clears it before parsing, so parsing into a reused object replaces
     * the old cells instead of adding to them.
     */
    public LinkedList<VoiceTransCell> VTList = new LinkedList<>();
    /**
     * Written as its own field and never derived from VTList.size(), so nothing in this class
     * keeps the two equal.
     */
    public int VTCount;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Stays 0 in the size path when BaseResponse is null, so only the other four fields are
        // counted.
        int totalSize = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            // The nested message goes out as a length prefix taken from computeSize, followed by
            // its fields, so its computeSize must match what its writeFields emits.
            if (this.BaseResponse != null) {
                codedWriter.writeMessageLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            codedWriter.writeInt(2, this.VTCount);
            // The element code 8 passed here is also passed to computeListSize in the size path,
            // so the two calls must change together.
            codedWriter.writeList(3, 8, this.VTList);
            codedWriter.writeInt(4, this.Interval);
            codedWriter.writeInt(5, this.MaxPacketSize);
            return 0;
        } else if (opCode == 1) {
            if (this.BaseResponse != null) {
                totalSize = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            // Mirrors the write path field for field, so a field added to one path must also be
            // added to the other or the reported size will not match the bytes written.
            return totalSize + ProtoSizeCalculator.computeIntSize(2, this.VTCount) + ProtoSizeCalculator.computeListSize(3, 8, this.VTList) + ProtoSizeCalculator.computeIntSize(4, this.Interval) + ProtoSizeCalculator.computeIntSize(5, this.MaxPacketSize);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            this.VTList.clear();
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            // Ends once getNextFieldNumber returns zero or a negative number.
            for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            // Checked only after the whole buffer is read, because field 1 may appear anywhere in
            // the input.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            VoiceTransResponse voiceTransResponse = (VoiceTransResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each occurrence of field 1 comes back as raw bytes and is parsed into a new
                    // BaseResponse, and each one overwrites the last, so with two occurrences only
                    // the second is kept.
                    LinkedList entries = reader.readMessageList(intValue);
                    int count = entries.size();
                    for (int index = 0; index < count; index++) {
                        byte[] entryBytes = (byte[]) entries.get(index);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader entryReader = new CodedReader(entryBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        // Keeps feeding field numbers to the nested message until
                        // populateBuilderWithField returns false.
                        while (hasMore) {
                            hasMore = baseResponse.populateBuilderWithField(entryReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(entryReader));
                        }
                        voiceTransResponse.BaseResponse = baseResponse;
                    }
                    return 0;
                case 2:
                    voiceTransResponse.VTCount = reader.readInt(intValue);
                    return 0;
                case 3:
                    LinkedList cellEntries = reader.readMessageList(intValue);
                    int cellCount = cellEntries.size();
                    for (int index = 0; index < cellCount; index++) {
                        byte[] entryBytes = (byte[]) cellEntries.get(index);
                        VoiceTransCell voiceTransCell = new VoiceTransCell();
                        CodedReader entryReader = new CodedReader(entryBytes, this.unknownTagHandler);
                        boolean hasMore = true;
                        while (hasMore) {
                            hasMore = voiceTransCell.populateBuilderWithField(entryReader, voiceTransCell, ResponseProtoBuf.getNextFieldNumber(entryReader));
                        }
                        // Cells are appended in the order they appear in the input, so the list
                        // keeps the wire order.
                        voiceTransResponse.VTList.add(voiceTransCell);
                    }
                    return 0;
                case 4:
                    voiceTransResponse.Interval = reader.readInt(intValue);
                    return 0;
                case 5:
                    voiceTransResponse.MaxPacketSize = reader.readInt(intValue);
                    return 0;
                default:
                    // -1 marks a field number this message does not define.
                    return -1;
            }
        }
    }
}
