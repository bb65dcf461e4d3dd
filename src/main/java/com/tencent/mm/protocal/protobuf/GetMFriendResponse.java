/*
 * Holds a reply with a required BaseResponse, a Count, a list of MFriend entries and an MD5
 * string, and converts it to and from the wire format through op: 0 writes, 1 sizes, 2 parses a
 * byte array and 3 stores one field from a CodedReader. Serialize and parse both throw
 * UninitializedMessageException when BaseResponse is missing, while size does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetMFriendResponse
        extends ResponseProtoBuf {
    /**
     * Field 2, sent separately from FriendList; nothing here ties it to the list's length.
     */
    public int Count;
    public LinkedList<MFriend> FriendList;
    public String MD5;

    /**
     * FriendList starts empty so serialize and size can use it without a null check.
     */
    public GetMFriendResponse() {
        FriendList = new LinkedList<>();
    }

    @Override
    protected final int op(int op, Object... objs) throws IOException {
        switch (op) {
            case 0: { /*op_serialize*/
                CodedWriter writer = (CodedWriter) objs[0];
                // Rejects a missing BaseResponse before anything is written, so a failed call
                // leaves no partial fields in the writer.
                if (BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                if (BaseResponse != null) {
                    writer.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(writer);
                }
                writer.writeInt(2, Count);

                // Fields go out in number order 1 to 4, and the size case must add the same fields
                // to match.
                writer.writeList(3, 8, FriendList);
                if (MD5 != null) {
                    writer.writeString(4, MD5);
                }
                return 0;
            }

            case 1: { /*op_size*/
                // With BaseResponse null this still returns a size, even though serialize would
                // throw for the same object.
                int len = 0;
                if (BaseResponse != null) {
                    len += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
                }

                len += ProtoSizeCalculator.computeIntSize(2, Count);
                len += ProtoSizeCalculator.computeListSize(3, 8, FriendList);
                if (MD5 != null) {
                    len += ProtoSizeCalculator.computeStringSize(4, MD5);
                }
                return len;
            }

            case 2: { /*op_parseFrom*/
                byte[] data = (byte[]) objs[0];
                // Only FriendList is cleared, so Count, MD5 and BaseResponse keep earlier values
                // when the new data omits them.
                FriendList.clear();
                CodedReader reader = new CodedReader(data, unknownTagHandler);
                for (int fieldNo = getNextFieldNumber(reader);
                     fieldNo > 0;
                     fieldNo = getNextFieldNumber(reader)) {
                    if (!super.populateBuilderWithField(reader, this, fieldNo)) {
                        reader.skipUnknownField();
                    }
                }
                // Checked after all fields are read, so field 1 may come anywhere in the data; a
                // BaseResponse kept from before the parse also satisfies it.
                if (BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                return 0;
            }

            case 3: { /*op_populateBuilderWithField*/
                CodedReader reader = (CodedReader) objs[0];
                GetMFriendResponse thisProtoBuf = (GetMFriendResponse) objs[1];
                int idx = (Integer) objs[2];
                switch (idx) {
                    case 1: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data_ = list.get(i);
                            BaseResponse object = new BaseResponse();
                            // The nested loop feeds field numbers into the new object until
                            // populateBuilderWithField returns false.
                            CodedReader reader_ = new CodedReader(data_, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader_, object, getNextFieldNumber(reader_))) {
                            }
                            thisProtoBuf.BaseResponse = object;
                        }
                        return 0;
                    }
                    case 2: {
                        // int field
                        thisProtoBuf.Count = reader.readInt(idx);
                        return 0;
                    }

                    case 3: {
                        // list field
                        LinkedList<byte[]> list = reader.readMessages(idx);
                        int n = list.size();
                        for (int i = 0; i < n; ++i) {
                            byte[] data_ = list.get(i);
                            MFriend object = new MFriend();
                            CodedReader reader_ = new CodedReader(data_, unknownTagHandler);
                            // populate until a field is not handled
                            for (boolean ok = true; ok;
                                 ok = object.populateBuilderWithField(reader_, object, getNextFieldNumber(reader_))) {
                            }
                            thisProtoBuf.FriendList.add(object);
                        }
                        return 0;
                    }
                    case 4: {
                        // string field
                        thisProtoBuf.MD5 = reader.readString(idx);
                        return 0;
                    }
                }
                // Any field number other than 1 to 4 returns -1, meaning it was not handled.
                return -1;
            }
        }
        // Unknown op codes also return -1.
        return -1;
    }
}
