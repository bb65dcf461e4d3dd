/*
 * Encodes, sizes and decodes a request made of the inherited BaseRequest (nested field 1), appid
 * (string 2), id (int32 3), a repeated int32 list keys (4) and query (string 5). The op code
 * selects writing (0), sizing (1), parsing a byte array into this object (2) or storing one
 * numbered field into the object in array[1] (3). Strings and the nested message are written only
 * when non-null, while id and keys are always written and counted, so sizing must mirror writing
 * field by field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WeAppWidgetAlarmReq
        extends RequestProtoBuf
{
    public String appid;
    public int id;
    /**
     * Created empty by the constructor so writing and sizing can pass it without a null check;
     * parsing clears it and then appends one value per field-4 entry.
     */
    public LinkedList<Integer> keys;
    public String query;

    public WeAppWidgetAlarmReq() {
        this.keys = new LinkedList<Integer>();
    }

    @Override
    protected final int op(final int op, final Object... array) throws IOException {
        if (op == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.appid != null) {
                codedWriter.writeString(2, this.appid);
            }
            // Written even when id is 0, and op 1 counts it unconditionally to match.
            codedWriter.writeInt32(3, this.id);
            codedWriter.writeRepeatedInt32(4, 2, this.keys);
            if (this.query != null) {
                codedWriter.writeString(5, this.query);
            }
        }
        else if (op == 1) {
            int n = 0;
            if (this.BaseRequest != null) {
                n = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            int n2 = n;
            if (this.appid != null) {
                n2 = n + ProtoSizeCalculator.computeStringSize(2, this.appid);
            }
            // The same extra argument 2 given to writeRepeatedInt32 is passed here, so the
            // computed size follows the same encoding that op 0 writes.
            final int n3 = n2 + ProtoSizeCalculator.computeInt32Size(3, this.id) + ProtoSizeCalculator.computeRepeatedInt32Size(4, 2, this.keys);
            if (this.query != null) {
                return n3 + ProtoSizeCalculator.computeStringSize(5, this.query);
            }
            return n3;
        }
        else if (op == 2) {
            final byte[] array2 = (byte[])array[0];
            // Clearing first stops a reparse from appending onto values left by an earlier parse.
            this.keys.clear();
            final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
            for (int i = RequestProtoBuf.getNextFieldNumber(codedReader); i > 0; i = RequestProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
        }
        else {
            if (op == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WeAppWidgetAlarmReq weAppWidgetAlarmReq = (WeAppWidgetAlarmReq)array[1];
                switch ((int)array[2]) {
                    case 1: {
                        final LinkedList repeatedField = codedReader2.getRepeatedField(1);
                        for (int size2 = repeatedField.size(), j = 0; j < size2; ++j) {
                            final byte[] array3 = (byte[])repeatedField.get(j);
                            final BaseRequest baseRequest = new BaseRequest();
                            final CodedReader codedReader3 = new CodedReader(array3, this.unknownTagHandler);
                            // reads nested fields until populateBuilderWithField reports no more
                            for (boolean b = true; b; b = baseRequest.populateBuilderWithField(codedReader3, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader3))) {
                            }
                            // A later copy of field 1 replaces the earlier BaseRequest.
                            weAppWidgetAlarmReq.BaseRequest = baseRequest;
                        }
                        return 0;
                    }
                    case 2: {
                        weAppWidgetAlarmReq.appid = codedReader2.readString(2);
                        return 0;
                    }
                    case 3: {
                        // Scalar fields overwrite, so the last id read wins.
                        weAppWidgetAlarmReq.id = codedReader2.readInt32(3);
                        return 0;
                    }
                    case 4: {
                        // Each occurrence appends, duplicates included: input carrying field 4 as
                        // 5, 5, 7 yields keys [5, 5, 7].
                        weAppWidgetAlarmReq.keys.add(codedReader2.readInt32(4));
                        return 0;
                    }
                    case 5: {
                        weAppWidgetAlarmReq.query = codedReader2.readString(5);
                        return 0;
                    }
                    default: {
                        return -1;
                    }
                }
            }
            return -1;
        }
        return 0;
    }
}
