/*
 * Encodes, sizes and decodes a request message. It carries the inherited BaseRequest as field 1,
 * an Opcode, three count ints, a list of VerifyUser entries, a packed list of scene ints, a list
 * of VerifyUserInfo entries, optional VerifyContent text and an optional SKBuiltinBuffer_t. All
 * four jobs go through the single op method, chosen by its first argument. The write and size
 * branches test the same fields for null, so the length they agree on matches the bytes written.
 * Parsing walks the bytes through populateBuilderWithField, and the per-field branch (case 3)
 * takes the same reader, target and field number to fill one field, decoding nested messages by
 * running the same field loop on a fresh object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VerifyUserRequest extends RequestProtoBuf
{
        /**
         * Field 4 entries; case 2 empties the list first, then parsing appends one decoded
         * VerifyUser per occurrence of the field.
         */
        public LinkedList<VerifyUser> VerifyUserList;
        /**
         * Sent as field 3 exactly as set; nothing in this class keeps it equal to
         * VerifyUserList.size(), so a caller who changes the list must set this too if the two are
         * meant to agree.
         */
        public int VerifyUserListSize;
        public int Opcode;
        public String VerifyContent;
        public LinkedList<VerifyUserInfo> VerifyInfoList;
        /**
         * Field 10; written only when non-null, preceded by a length header taken from its own
         * computeSize.
         */
        public SKBuiltinBuffer_t ClientCheckData;
        /**
         * Field 7, written packed; a decoded field 7 replaces this list with a new one instead of
         * adding to the existing entries.
         */
        public LinkedList<Integer> SceneList;
        /**
         * Like VerifyUserListSize, these counts (fields 8 and 6) are sent as set and are not
         * derived from the lengths of VerifyInfoList and SceneList.
         */
        public int VerifyInfoListCount;
        public int SceneListCount;

        /**
         * Creates the three lists up front so the write, size and parse branches can use them
         * without null checks; the other reference fields start null and are left out when
         * written.
         */
        public VerifyUserRequest()
        {
                VerifyUserList = new LinkedList<VerifyUser>();
                SceneList = new LinkedList<Integer>();
                VerifyInfoList = new LinkedList<VerifyUserInfo>();
        }

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                // Stays -1 for an a_switch outside 0 to 3, and that -1 is what the caller gets
                // back.
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                // BaseRequest is optional in this message: when null, field 1 is
                                // simply left out, and case 1 skips it the same way so the size
                                // stays in step with the output.
                                if(BaseRequest != null)
                                {
                                        // The length header must come before the nested bytes, so
                                        // BaseRequest.computeSize is called first to learn how
                                        // many bytes writeFields will then emit.
                                        a_writer.writeMessageHeader(1, BaseRequest.computeSize());
                                        BaseRequest.writeFields(a_writer);
                                }
                                // Int fields have no null state, so Opcode and the three counts
                                // are written every time, zero included.
                                a_writer.writeInt32(2, Opcode);
                                a_writer.writeInt32(3, VerifyUserListSize);
                                a_writer.writeRepeatedMessage(4, 8, VerifyUserList);
                                if(VerifyContent != null)
                                {
                                        a_writer.writeString(5, VerifyContent);
                                }
                                a_writer.writeInt32(6, SceneListCount);
                                a_writer.writePackedInt32(7, 2, SceneList);
                                a_writer.writeInt32(8, VerifyInfoListCount);
                                a_writer.writeRepeatedMessage(9, 8, VerifyInfoList);
                                if(ClientCheckData != null)
                                {
                                        a_writer.writeMessageHeader(10, ClientCheckData.computeSize());
                                        ClientCheckData.writeFields(a_writer);
                                }
                                ret = 0;
                                break;

                        case 1:
                                // Adds one term per field under the same conditions case 0 uses;
                                // with BaseRequest, VerifyContent and ClientCheckData null, the
                                // total is the four int32 terms plus whatever the repeated and
                                // packed helpers return for the three lists.
                                int cachedSize = 0;
                                if(BaseRequest != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeMessageHeaderSize(1, BaseRequest.computeSize());
                                }
                                cachedSize += ProtoSizeCalculator.computeInt32Size(2, Opcode);
                                cachedSize += ProtoSizeCalculator.computeInt32Size(3, VerifyUserListSize);
                                cachedSize += ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, VerifyUserList);
                                if(VerifyContent != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(5, VerifyContent);
                                }
                                cachedSize += ProtoSizeCalculator.computeInt32Size(6, SceneListCount);
                                cachedSize += ProtoSizeCalculator.computePackedInt32Size(7, 2, SceneList);
                                cachedSize += ProtoSizeCalculator.computeInt32Size(8, VerifyInfoListCount);
                                cachedSize += ProtoSizeCalculator.computeRepeatedMessageSize(9, 8, VerifyInfoList);
                                if(ClientCheckData != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeMessageHeaderSize(10, ClientCheckData.computeSize());
                                }
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                // Only the lists are reset, so a reused object does not collect
                                // entries from an earlier parse; Opcode, the counts, VerifyContent
                                // and the nested objects keep old values unless the new bytes
                                // carry them.
                                VerifyUserList.clear();
                                SceneList.clear();
                                VerifyInfoList.clear();
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                // Field numbers are fetched one at a time, and a result of zero or
                                // less ends the loop.
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                // A field that populateBuilderWithField does not
                                                // take is stepped over with skipField, so the reader
                                                // lands on the next field header instead of
                                                // misreading its payload.
                                                reader.skipField();
                                        }
                                }
                                ret = 0;
                                break;

                        case 3:
                                // a_arg holds the reader, the object to fill and the field number
                                // as an Integer; values are stored on that object, which need not
                                // be this.
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VerifyUserRequest value = (VerifyUserRequest)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                // Set to 0 up front; only the default branch reports -1, for a
                                // field number this message does not know.
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                // readBytesList yields one byte array per occurrence
                                                // of the field, and each is decoded into a fresh
                                                // BaseRequest and assigned, so when field 1 appears
                                                // twice the second one wins.
                                                LinkedList<byte[]> a_list = a_reader.readBytesList(tag);
                                                int len=a_list.size();
                                                int index;
                                                for(index = 0; index<len; index++)
                                                {
                                                        byte[] d =  a_list.get(index);
                                                        BaseRequest localobj = new BaseRequest();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        // Keeps feeding field numbers from the nested reader
                                                        // into the new object and stops as soon as
                                                        // populateBuilderWithField returns false.
                                                        do{
                                                                if(!flag)
                                                                {
                                                                        break;
                                                                }
                                                                flag = localobj.populateBuilderWithField(buffReader, localobj, RequestProtoBuf.getNextFieldNumber(buffReader));
                                                        }while(true);
                                                        value.BaseRequest = localobj;
                                                }
                                                break;
                                        case 2:
                                                value.Opcode = a_reader.readInt32(tag);
                                                break;
                                        case 3:
                                                value.VerifyUserListSize = a_reader.readInt32(tag);
                                                break;
                                        case 4:
                                                // Unlike field 1, each decoded VerifyUser is
                                                // appended, so three occurrences of field 4 give
                                                // three list entries.
                                                LinkedList<byte[]> a_listData = a_reader.readBytesList(tag);
                                                int listSize=a_listData.size();
                                                int index2;
                                                for(index2 = 0; index2<listSize; index2++)
                                                {
                                                        byte[] d =  a_listData.get(index2);
                                                        VerifyUser localobj = new VerifyUser();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        while(flag)
                                                        {
                                                                flag = localobj.populateBuilderWithField(buffReader, localobj, RequestProtoBuf.getNextFieldNumber(buffReader));
                                                        }
                                                        value.VerifyUserList.add(localobj);
                                                }
                                                break;
                                        case 5:
                                                value.VerifyContent = a_reader.readString(tag);
                                                break;
                                        case 6:
                                                value.SceneListCount = a_reader.readInt32(tag);
                                                break;
                                        case 7:
                                                ByteString b = a_reader.readByteString(tag);
                                                // The field is read as one length-delimited chunk,
                                                // then a second reader over those bytes unpacks the
                                                // ints into a new list that replaces SceneList.
                                                value.SceneList = new CodedReader(b.getBytes(), unknownTagHandler).readPackedInt32(tag);
                                                break;
                                        case 8:
                                                value.VerifyInfoListCount = a_reader.readInt32(tag);
                                                break;
                                        case 9:
                                                // Decoded per occurrence like field 4, with each
                                                // VerifyUserInfo appended to VerifyInfoList.
                                                LinkedList<byte[]> a_listData2 = a_reader.readBytesList(tag);
                                                int listSize2=a_listData2.size();
                                                int index3;
                                                for(index3 = 0; index3<listSize2; index3++)
                                                {
                                                        byte[] d =  a_listData2.get(index3);
                                                        VerifyUserInfo localobj = new VerifyUserInfo();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        while(flag)
                                                        {
                                                                flag = localobj.populateBuilderWithField(buffReader, localobj, RequestProtoBuf.getNextFieldNumber(buffReader));
                                                        }
                                                        value.VerifyInfoList.add(localobj);
                                                }
                                                break;
                                        case 10:
                                                // Decoded like field 1: every occurrence builds a
                                                // new SKBuiltinBuffer_t, and the last one is what
                                                // stays in ClientCheckData.
                                                LinkedList<byte[]> a_listData3 = a_reader.readBytesList(tag);
                                                int listSize3=a_listData3.size();
                                                int index4;
                                                for(index4 = 0; index4<listSize3; index4++)
                                                {
                                                        byte[] d =  a_listData3.get(index4);
                                                        SKBuiltinBuffer_t localobj = new SKBuiltinBuffer_t();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        while(flag)
                                                        {
                                                                flag = localobj.populateBuilderWithField(buffReader, localobj, RequestProtoBuf.getNextFieldNumber(buffReader));
                                                        }
                                                        value.ClientCheckData = localobj;
                                                }
                                                break;
                                        default:
                                                // An unknown field number leaves op here with -1
                                                // instead of reaching the outer break and returning
                                                // 0.
                                                return -1;
                                }
                                break;
                }
                return ret;
        }

}
