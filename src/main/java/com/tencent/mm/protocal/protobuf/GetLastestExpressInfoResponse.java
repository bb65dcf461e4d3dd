/*
 * Holds a reply that carries a required BaseResponse, a list of Express entries, a count, a return
 * code and a message, and converts it to and from the wire format through the single op method.
 * The op code picks the action: 0 writes fields 1 to 5 to a CodedWriter, 1 returns the size those
 * writes take, 2 parses a byte array and 3 stores one field read from a CodedReader. Parsing
 * passes each field number to populateBuilderWithField and skips any it does not handle, so cases
 * 0, 1 and 3 must agree on the same field numbers.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetLastestExpressInfoResponse
        extends ResponseProtoBuf {
    /**
     * Sent as field 3 separately from ExpressList; nothing here sets it from the list size, so the
     * two values can differ unless they are set together.
     */
    public int ExpressCount;
    /**
     * Created empty by the constructor so serialize and size can pass it on without a null check;
     * parsing appends to it.
     */
    public LinkedList<Express> ExpressList;
    public int RetCode;
    public String RetMsg;

    public GetLastestExpressInfoResponse() {
        ExpressList = new LinkedList<Express>();
    }

    /**
     * Dispatches on t, and any other t falls through to return -1; what objs holds depends on the
     * case, as each case's casts show.
     */
    @Override
    protected final int op(int t, Object... objs) throws IOException {
        switch (t) {
            case 0 /*op_serialize*/: {
                CodedWriter writer = (CodedWriter) objs[0];
                // BaseResponse is required, so serialize refuses a message without it before
                // writing anything.
                if (BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                if (BaseResponse != null) {
                    // The header carries the nested message's computed size ahead of its fields,
                    // so a reader can tell where the nested bytes end.
                    writer.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(writer);
                }
                // The order of writes here must match the sums in the size case, or the computed
                // size will not equal the bytes written.
                writer.writeList(2, 8, ExpressList);
                writer.writeInt(3, ExpressCount);
                writer.writeInt(4, RetCode);
                // RetMsg is optional: a null string is left out, and the size case skips it the
                // same way.
                if (RetMsg != null) {
                    writer.writeString(5, RetMsg);
                }
                return 0;
            }

            case 1: { /*op_size*/
                // Must add up exactly what serialize writes; unlike serialize it does not throw
                // when BaseResponse is null and just leaves that field out.
                int len = 0;
                if (BaseResponse != null) {
                    len += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
                }

                len += ProtoSizeCalculator.computeListSize(2, 8, ExpressList);
                len += ProtoSizeCalculator.computeIntSize(3, ExpressCount);
                len += ProtoSizeCalculator.computeIntSize(4, RetCode);
                if (RetMsg != null) {
                    len += ProtoSizeCalculator.computeStringSize(5, RetMsg);
                }
                return len;
            }

            case 2: { /*op_parseFrom*/
                byte[] data = (byte[]) objs[0];
                // Only the list is cleared before parsing, so old entries are dropped, while the
                // int, string and BaseResponse fields keep earlier values when the data lacks
                // them.
                this.ExpressList.clear();
                CodedReader reader = new CodedReader(data, unknownTagHandler);
                // Reads field numbers until one is zero or negative; a number that
                // populateBuilderWithField does not handle is skipped so the fields after it are
                // still read.
                for (int field_no = getNextFieldNumber(reader);
                     field_no > 0;
                     field_no = getNextFieldNumber(reader)) {
                    if (!super.populateBuilderWithField(reader, this, field_no)) {
                        reader.skipUnknownField();
                    }
                }

                // Checked after the whole buffer is read, so field 1 may appear anywhere; since
                // BaseResponse is not reset first, a value left from before the parse also passes.
                if (BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                return 0;
            }

            case 3: { /*op_populateBuilderWithField*/
                CodedReader reader = (CodedReader) objs[0];
                GetLastestExpressInfoResponse thisProtoBuf = (GetLastestExpressInfoResponse) objs[1];
                // objs holds the reader, the message to fill and the boxed field number in that
                // order; fields go into that message, not necessarily this one.
                int idx = (Integer) objs[2];
                switch (idx) {
                    case 1: {
                        // readMessages returns every payload for this field number; each is parsed
                        // into a fresh BaseResponse and assigned in turn, so with two payloads the
                        // second one is kept.
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data = list.get(i);
                            BaseResponse object = new BaseResponse();
                            // The nested loop keeps passing field numbers to the new object until
                            // populateBuilderWithField returns false, which ends that object's
                            // parsing.
                            CodedReader reader1 = new CodedReader(data, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader1, object, getNextFieldNumber(reader1))) {
                            }
                            thisProtoBuf.BaseResponse = object;
                        }
                        return 0;
                    }
                    case 2: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int j = 0; j < n; ++j) {
                            byte[] data = list.get(j);
                            // Unlike field 1, each payload becomes its own Express appended to the
                            // list, so three payloads give three entries in the order read.
                            Express object = new Express();
                            CodedReader reader1 = new CodedReader(data, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader1, object, getNextFieldNumber(reader1))) {
                            }
                            thisProtoBuf.ExpressList.add(object);
                        }
                        return 0;
                    }
                    case 3: {
                        // int field
                        thisProtoBuf.ExpressCount = reader.readInt(idx);
                        return 0;
                    }
                    case 4: {
                        // int field
                        thisProtoBuf.RetCode = reader.readInt(idx);
                        return 0;
                    }
                    case 5: {
                        // string field
                        thisProtoBuf.RetMsg = reader.readString(idx);
                        return 0;
                    }

                }
                // A field number outside 1 to 5 returns -1 to report it was not handled.
                return -1;
            }
        }
        return -1;
    }
}
