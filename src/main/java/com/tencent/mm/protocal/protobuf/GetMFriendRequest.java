/*
 * Holds a request carrying an optional BaseRequest, an operation type, an MD5 string, a scene
 * value and lists of Mobile and MEmail entries, each list with its own size field, and converts it
 * to and from the wire format through op. Op code 0 writes fields 1 to 8 in number order, 1 sums
 * their encoded size, 2 parses a byte array and 3 stores one field read from a CodedReader.
 * Serialize and size must cover the same fields in the same order, and case 3 must accept each
 * number they write so a parsed copy matches what was sent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetMFriendRequest
        extends RequestProtoBuf {
    public String MD5;
    public int OpType;
    public int Scene;
    /**
     * Sent as field 6, separately from UpdateEmailList; nothing here copies the list size into it,
     * so the two are set independently.
     */
    public int UpdateEmailListSize;
    public LinkedList<MEmail> UpdateEmailList;
    /**
     * Sent as field 4 with the same arrangement for UpdateMobileList.
     */
    public int UpdateMobileListSize;
    public LinkedList<Mobile> UpdateMobileList;

    /**
     * Both lists start empty so serialize and size can hand them to writeList and computeListSize
     * without a null check.
     */
    public GetMFriendRequest() {
        UpdateMobileList = new LinkedList<>();
        UpdateEmailList = new LinkedList<>();
    }

    @Override
    protected final int op(int t, Object... objs) throws IOException {
        switch (t) {
            case 0: /*op_serialize*/ {
                CodedWriter writer = (CodedWriter) objs[0];
                // BaseRequest is optional: when null it is left out, and the size case skips it
                // the same way.
                if (BaseRequest != null) {
                    writer.writeMessageHeader(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(writer);
                }

                // Int fields need no null check and are written unconditionally; only BaseRequest
                // and MD5 are guarded.
                writer.writeInt(2, OpType);
                if (MD5 != null) {
                    writer.writeString(3, MD5);
                }
                // Each size field goes just before its list: 4 then 5 for mobiles, 6 then 7 for
                // emails.
                writer.writeInt(4, UpdateMobileListSize);
                writer.writeList(5, 8, UpdateMobileList);
                writer.writeInt(6, UpdateEmailListSize);
                writer.writeList(7, 8, UpdateEmailList);
                writer.writeInt(8, Scene);
                return 0;
            }

            case 1: { /*op_size*/
                // Adds up the same eight fields serialize writes; a field added to one case but
                // not the other makes the size disagree with the bytes written.
                int len = 0;
                if (BaseRequest != null) {
                    len += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
                }
                len += ProtoSizeCalculator.computeIntSize(2, OpType);
                if (MD5 != null) {
                    len += ProtoSizeCalculator.computeStringSize(3, MD5);
                }
                len += ProtoSizeCalculator.computeIntSize(4, UpdateMobileListSize);
                len += ProtoSizeCalculator.computeListSize(5, 8, UpdateMobileList);
                len += ProtoSizeCalculator.computeIntSize(6, UpdateEmailListSize);
                len += ProtoSizeCalculator.computeListSize(7, 8, UpdateEmailList);
                len += ProtoSizeCalculator.computeIntSize(8, Scene);
                return len;
            }

            case 2: { /*op_parseFrom*/
                byte[] data = (byte[]) objs[0];
                // Both lists are emptied first so a second parse on the same object does not
                // append to earlier entries; the int and string fields are not reset.
                UpdateMobileList.clear();
                UpdateEmailList.clear();
                CodedReader reader = new CodedReader(data, unknownTagHandler);
                // Field numbers above zero are dispatched and unhandled ones skipped; no field is
                // required, so a missing one causes no exception.
                for (int fieldNo = getNextFieldNumber(reader);
                     fieldNo > 0;
                     fieldNo = getNextFieldNumber(reader)) {
                    if (!super.populateBuilderWithField(reader, this, fieldNo)) {
                        reader.skipUnknownField();
                    }
                }
                return 0;
            }

            case 3: { /*op_populateBuilderWithField*/
                CodedReader reader = (CodedReader) objs[0];
                GetMFriendRequest thisProtoBuf = (GetMFriendRequest) objs[1];
                // objs holds the reader, the object to fill and the boxed field number; values go
                // into that object, not necessarily this one.
                int idx = (Integer) objs[2];
                switch (idx) {
                    case 1: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data_ = list.get(i);
                            BaseRequest object = new BaseRequest();
                            // The nested loop keeps passing field numbers to the new object until
                            // populateBuilderWithField returns false.
                            CodedReader reader_ = new CodedReader(data_, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader_, object, getNextFieldNumber(reader_))) {
                            }
                            thisProtoBuf.BaseRequest = object;
                        }
                        return 0;
                    }
                    case 2: {
                        thisProtoBuf.OpType = reader.readInt(idx);
                        return 0;
                    }
                    case 3: {
                        thisProtoBuf.MD5 = reader.readString(idx);
                        return 0;
                    }

                    case 4: {
                        thisProtoBuf.UpdateMobileListSize = reader.readInt(idx);
                        return 0;
                    }

                    case 5: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data_ = list.get(i);
                            Mobile object = new Mobile();
                            CodedReader reader_ = new CodedReader(data_, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader_, object, getNextFieldNumber(reader_))) {
                            }
                            thisProtoBuf.UpdateMobileList.add(object);
                        }
                        return 0;
                    }
                    case 6: {
                        // int field
                        thisProtoBuf.UpdateEmailListSize = reader.readInt(idx);
                        return 0;
                    }
                    case 7: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data_ = list.get(i);
                            MEmail object = new MEmail();
                            CodedReader reader_ = new CodedReader(data_, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader_, object, getNextFieldNumber(reader_))) {
                            }
                            thisProtoBuf.UpdateEmailList.add(object);
                        }
                        return 0;
                    }
                    case 8: {
                        // int field
                        thisProtoBuf.Scene = reader.readInt(idx);
                        return 0;
                    }
                }
                // Numbers outside 1 to 8 return -1 to report the field was not handled.
                return -1;
            }
        }
        return -1;
    }
}
