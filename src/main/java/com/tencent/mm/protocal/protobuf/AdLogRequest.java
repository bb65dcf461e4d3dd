/*
 * Packs a batch of log entries behind a required header into one message: a KVLogHead as field 1
 * and any number of KVLogItem entries as repeated field 2. The op method writes, sizes, parses, or
 * stores one field depending on the operation code. Parsing clears the list first and then appends
 * one item for each field-2 occurrence. Both encoding and parsing throw if the header is missing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdLogRequest extends BaseProtoBuf {
    public KVLogHead LogHead;
    /**
     * Starts as an empty list, so an instance that never adds entries writes and sizes field 2
     * from an empty list.
     */
    public LinkedList<KVLogItem> LogList = new LinkedList<>();

    @Override
    protected final int op(int opCode, Object... argsObj) throws IOException {
        int ret = -1;
        if (opCode == 0) {
            CodedWriter w = (CodedWriter) argsObj[0];
            if (LogHead == null) {
                throw new UninitializedMessageException("Not all required fields were included: LogHead");
            }
            if (LogHead != null) {
                w.writeLength(1, LogHead.computeSize());
                LogHead.writeFields(w);
            }
            // The 8 passed here must match the one given to computeListSize, or the computed size
            // and the written bytes will disagree.
            w.writeList(2, 8, LogList);
            ret = 0;
        } else if (opCode == 1) {
            ret = 0;
            if (LogHead != null) {
                ret += ProtoSizeCalculator.computeLengthSize(1, LogHead.computeSize());
            }
            ret += ProtoSizeCalculator.computeListSize(2, 8, LogList);
        } else if (opCode == 2) {
            byte[] data = (byte[]) argsObj[0];
            // Cleared before parsing because case 2 appends: parsing data holding three log items
            // into an object that already had two leaves three entries, not five.
            LogList.clear();
            CodedReader r = new CodedReader(data, unknownTagHandler);
            for (int fieldNum = getNextFieldNumber(r); fieldNum > 0; fieldNum = getNextFieldNumber(r)) {
                boolean success = super.populateBuilderWithField(r, this, fieldNum);
                if (!success) {
                    r.skipField();
                }
            }
            // The header check comes after the loop, so a missing field 1 is reported only after
            // all other fields have been read into this object.
            if (LogHead == null) {
                throw new UninitializedMessageException("Not all required fields were included: LogHead");
            }
            ret = 0;
        } else if (opCode == 3) {
            CodedReader r = (CodedReader) argsObj[0];
            AdLogRequest set = (AdLogRequest) argsObj[1];
            int fieldNum = (Integer) argsObj[2];
            switch (fieldNum) {
                case 1:
                    // A repeated header is not merged; the last payload replaces any earlier ones.
                    LinkedList data = r.readLengthDelimitedList(fieldNum);
                    for (int i = 0, size = data.size(); i < size; i++) {
                        byte[] itemData = (byte[]) data.get(i);
                        KVLogHead item = new KVLogHead();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        // keep reading fields until one is not accepted
                        for (boolean hasMore = true; hasMore; ) {
                            int itemNumber = BaseProtoBuf.getNextFieldNumber(itemReader);
                            hasMore = item.populateBuilderWithField(itemReader, item, itemNumber);
                        }
                        set.LogHead = item;
                    }
                    ret = 0;
                    break;
                case 2:
                    data = r.readLengthDelimitedList(fieldNum);
                    for (int i = 0, size = data.size(); i < size; i++) {
                        byte[] itemData = (byte[]) data.get(i);
                        KVLogItem item = new KVLogItem();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; ) {
                            int itemNumber = BaseProtoBuf.getNextFieldNumber(itemReader);
                            hasMore = item.populateBuilderWithField(itemReader, item, itemNumber);
                        }
                        // Unlike field 1, each occurrence adds a new element, in the order the
                        // items appear in data.
                        set.LogList.add(item);
                    }
                    ret = 0;
                    break;
            }
        }
        return ret;
    }
}
