/*
 * Holds a request that records a batch of WxaTemplateMsgEvent messages, together with an optional
 * BaseRequest held by the parent type. The op method writes, sizes, parses, or reads a single
 * field, according to its code. The write and size branches both skip field 1 when BaseRequest is
 * null, so the computed size still matches the bytes written. Parsing clears the event list, walks
 * the buffer field by field, and rebuilds each embedded message by running a fresh reader over its
 * bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchRecordWxaTemplateMsgEventRequest extends RequestProtoBuf {

    public LinkedList<WxaTemplateMsgEvent> Events;

    public BatchRecordWxaTemplateMsgEventRequest() {
        Events = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            // Field 1 is written only when present, and it is prefixed with its computed length so
            // that the reader can find where the embedded message ends.
            if (BaseRequest != null) {
                writer.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            writer.writeList(2, 8, Events);
            return 0;
        }
        if (opCode == 1) {
            int value = 0;
            if (BaseRequest != null)
                value += ProtoSizeCalculator.messageSize(1, BaseRequest.computeSize());
            // The events are sized as field-2 embedded messages to match the writeList call above;
            // a mismatch would make the computed size disagree with the bytes written.
            value += ProtoSizeCalculator.listSize(2, 8, Events);
            return value;
        }
        if (opCode == 2) {
            byte[] trans = (byte[]) values[0];
            // The list is emptied so that events from an earlier parse into this object are not
            // kept alongside the new ones.
            Events.clear();

            CodedReader reader = new CodedReader(trans, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            // Any tag above zero is offered to populateBuilderWithField, and fields that it
            // rejects are skipped so that the rest of the buffer can still be read.
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }
            // There is no required-field check after the loop, so a buffer without field 1 parses
            // successfully and leaves BaseRequest as it was.
            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchRecordWxaTemplateMsgEventRequest builder = (BatchRecordWxaTemplateMsgEventRequest) values[1];
            int fieldNumber = (Integer) values[2];
            switch (fieldNumber) {
                case 1: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            // The inner loop ends only when populateBuilderWithField returns false
                            // for the embedded bytes.
                            more = baseRequest.populateBuilderWithField(subReader, baseRequest, nextField);
                        }
                        // The value is assigned rather than appended, so if field 1 appears twice
                        // the last one wins.
                        builder.BaseRequest = baseRequest;
                        index++;
                    }
                    break;
                }
                case 2: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        WxaTemplateMsgEvent event = new WxaTemplateMsgEvent();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = event.populateBuilderWithField(subReader, event, nextField);
                        }
                        // Each event is appended in wire order, so a buffer with four field-2
                        // entries yields four events.
                        builder.Events.add(event);
                        index++;
                    }
                    break;
                }
                default:
                    // A return of -1 signals an unhandled field number, while handled fields
                    // return 0 after the switch.
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
