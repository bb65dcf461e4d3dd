/*
 * Describes a message with no fields, so it writes no bytes and reports a size of 0. Parsing reads
 * every field number in the input and skips the payload of any the handler does not accept. The
 * single-field branch returns -1 whatever field number it is given.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_EventNotifyResp extends BaseProtoBuf {
    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        if (func_id == 0) {
            CodedWriter writer = (CodedWriter) objArgs[0];
            // Writes nothing, so the zero size returned by the next branch matches.
            return 0;
        } else if (func_id == 1) {
            return 0;
        } else {
            if (func_id == 2) {
                CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
                // Reading continues until getNextFieldNumber yields 0 or less, so input carrying
                // fields is consumed rather than rejected.
                for (int tag = getNextFieldNumber(reader); tag > 0; tag = getNextFieldNumber(reader)) {
                    if (!super.populateBuilderWithField(reader, this, tag)) {
                        reader.skipField();
                    }
                }
                return 0;
            } else if (func_id != 3) {
                return -1;
            } else {
                CodedReader reader = (CodedReader) objArgs[0];
                WARemoteDebug_EventNotifyResp proto = (WARemoteDebug_EventNotifyResp) objArgs[1];
                ((Integer) objArgs[2]).intValue();
                // No field number is handled, so -1 is returned for every one.
                return -1;
            }
        }
    }
}
