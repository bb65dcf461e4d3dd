/*
 * Defines the request message that reports recommended mini-program activity and converts it
 * between object fields and its tagged binary form. A single op method handles four operation
 * codes. Code 0 writes the fields in tag order 1 to 7, and code 1 sums the encoded size of those
 * same fields. Code 2 resets the exposure list and reads a byte array field by field, and code 3
 * stores one field whose tag number has already been read. The write and size branches must check
 * the same fields for null in the same order, so any field added to one must be added to the
 * other.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Tags 1 to 7 map to BaseRequest, session_id, exposure_list, click_node, action_scene, stay_time
 * and client_info in that order, matching the case labels used when reading.
 */
public class ReportRecommendWxaRequest extends RequestProtoBuf {
    public int action_scene;
    public ClickNode click_node;
    public ClientInfo client_info;
    /**
     * Starts as an empty list, not null, so the write and size branches can pass it straight to
     * writeList and computeListSize without a null check.
     */
    public LinkedList<ExposureNode> exposure_list = new LinkedList();
    public int stay_time;
    public long session_id;

    /**
     * Returns 0 on success for write and parse, the byte count for the size operation, and -1 for
     * an unknown operation code or an unknown tag in the single-field operation.
     */
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        int intValue;
        int totalSize;
        CodedReader codedReader;
        LinkedList items;
        byte[] data;
        // Write: args[0] is the writer. Optional nested messages are skipped entirely when null,
        // while scalar fields are written unconditionally.
        if (operation == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                // The header carries the nested message's computed size, so computeSize must agree
                // with what writeFields emits next, or the reader will split the stream at the
                // wrong place.
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            codedWriter.writeLong(2, this.session_id);
            // Each ExposureNode in the list goes out under tag 3, and the same type code 8 is
            // passed to computeListSize below.
            codedWriter.writeList(3, 8, this.exposure_list);
            if (this.click_node != null) {
                codedWriter.writeMessageHeader(4, this.click_node.computeSize());
                this.click_node.writeFields(codedWriter);
            }
            codedWriter.writeInt(5, this.action_scene);
            codedWriter.writeInt(6, this.stay_time);
            if (this.client_info != null) {
                codedWriter.writeMessageHeader(7, this.client_info.computeSize());
                this.client_info.writeFields(codedWriter);
            }
            return 0;
        } else if (operation == 1) {
            // Size: starts from 0 when BaseRequest is null, otherwise from BaseRequest's framed
            // size. With no nested messages and an empty list, the result is just the tag 2, 3, 5
            // and 6 contributions.
            if (this.BaseRequest != null) {
                intValue = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                intValue = 0;
            }
            // The additions regroup the running total, but they cover exactly the fields the write
            // branch emits, in the same order.
            totalSize = ProtoSizeCalculator.computeLongSize(2, this.session_id) + (intValue + ProtoSizeCalculator.computeListSize(3, 8, this.exposure_list));
            if (this.click_node != null) {
                totalSize += ProtoSizeCalculator.computeMessageSize(4, this.click_node.computeSize());
            }
            intValue = totalSize + ProtoSizeCalculator.computeIntSize(5, this.action_scene);
            totalSize = ProtoSizeCalculator.computeIntSize(6, this.stay_time) + intValue;
            if (this.client_info != null) {
                totalSize += ProtoSizeCalculator.computeMessageSize(7, this.client_info.computeSize());
            }
            return totalSize;
        } else if (operation == 2) {
            // Parse: args[0] holds the whole encoded message. Only exposure_list is cleared, so
            // entries from an earlier parse don't pile up; the other fields keep their values
            // unless the input sets them again.
            data = (byte[]) args[0];
            this.exposure_list.clear();
            codedReader = new CodedReader(data, this.unknownTagHandler);
            intValue = RequestProtoBuf.getNextFieldNumber(codedReader);
            // A field number of 0 or less ends the loop, which marks the end of the input.
            while (intValue > 0) {
                // When the base class reports that it did not handle the tag, the field is skipped
                // so that the next tag can still be read.
                if (!super.populateBuilderWithField(codedReader, this, intValue)) {
                    codedReader.skipUnknownField();
                }
                intValue = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (operation != 3) {
            return -1;
        } else {
            // Single field: args[1] is the object to fill, which may differ from this, and args[2]
            // is the tag number that has already been read.
            codedReader = (CodedReader) args[0];
            ReportRecommendWxaRequest reportRecommendWxaRequest = (ReportRecommendWxaRequest) args[1];
            intValue = ((Integer) args[2]).intValue();
            int size;
            byte[] itemData;
            BaseRequest baseRequest;
            CodedReader codedReader2;
            boolean populateBuilderWithField;
            ExposureNode exposureNode;
            ClickNode clickNode;
            ClientInfo clientInfo;
            switch (intValue) {
                case 1:
                    // intValue holds the tag when readMessages runs and is then reused as the loop
                    // index, so the tag can't be read after this call. Each entry is decoded into
                    // a new BaseRequest until its populate call returns false. If the tag appears
                    // more than once, the last entry replaces the earlier ones.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        itemData = (byte[]) items.get(intValue);
                        baseRequest = new BaseRequest();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = baseRequest.populateBuilderWithField(codedReader2, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportRecommendWxaRequest.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    reportRecommendWxaRequest.session_id = codedReader.readLong(intValue);
                    return 0;
                case 3:
                    // Unlike the singular message tags, every decoded ExposureNode is appended, so
                    // repeated tag 3 entries build up the list in input order.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        itemData = (byte[]) items.get(intValue);
                        exposureNode = new ExposureNode();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = exposureNode.populateBuilderWithField(codedReader2, exposureNode, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportRecommendWxaRequest.exposure_list.add(exposureNode);
                    }
                    return 0;
                case 4:
                    // For a singular field, the last occurrence of the tag wins, as with
                    // BaseRequest.
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        itemData = (byte[]) items.get(intValue);
                        clickNode = new ClickNode();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = clickNode.populateBuilderWithField(codedReader2, clickNode, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportRecommendWxaRequest.click_node = clickNode;
                    }
                    return 0;
                case 5:
                    reportRecommendWxaRequest.action_scene = codedReader.readInt(intValue);
                    return 0;
                case 6:
                    reportRecommendWxaRequest.stay_time = codedReader.readInt(intValue);
                    return 0;
                case 7:
                    items = codedReader.readMessages(intValue);
                    size = items.size();
                    for (intValue = 0; intValue < size; intValue++) {
                        itemData = (byte[]) items.get(intValue);
                        clientInfo = new ClientInfo();
                        codedReader2 = new CodedReader(itemData, this.unknownTagHandler);
                        populateBuilderWithField = true;
                        while (populateBuilderWithField) {
                            populateBuilderWithField = clientInfo.populateBuilderWithField(codedReader2, clientInfo, RequestProtoBuf.getNextFieldNumber(codedReader2));
                        }
                        reportRecommendWxaRequest.client_info = clientInfo;
                    }
                    return 0;
                // Returning -1 tells the caller this tag was not recognised.
                default:
                    return -1;
            }
        }
    }
}
