/*
 * Encodes, sizes and decodes a request carrying the inherited BaseRequest as field 1, an int
 * HitPos as field 2 and an optional HitUserName string as field 3. The write and size branches
 * apply the same null tests field by field, so the computed size matches what is written. Parsing
 * walks the bytes through populateBuilderWithField, skipping fields it does not take. The
 * per-field branch decodes a nested BaseRequest into a new object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VoiceAddrReportRequest extends RequestProtoBuf
{

        /**
         * Field 3; left out when null.
         */
        public String HitUserName;
        /**
         * Field 2; always written, including 0.
         */
        public int HitPos;

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                // BaseRequest is optional in this message; when null, neither the
                                // write nor the size branch includes field 1.
                                if(BaseRequest != null)
                                {
                                        // computeSize runs before writeFields because the length
                                        // header must precede the nested bytes it describes.
                                        a_writer.writeMessageHeader(1, BaseRequest.computeSize());
                                        BaseRequest.writeFields(a_writer);
                                }
                                a_writer.writeInt32(2, HitPos);
                                if(HitUserName != null)
                                {
                                        a_writer.writeString(3, HitUserName);
                                }
                                ret = 0;
                                break;

                        case 1:
                                // With BaseRequest and HitUserName both null, the result is just
                                // computeInt32Size(2, HitPos).
                                int cachedSize = 0;
                                if(BaseRequest != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeMessageHeaderSize(1, BaseRequest.computeSize());
                                }
                                cachedSize += ProtoSizeCalculator.computeInt32Size(2, HitPos);
                                if(HitUserName != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(3, HitUserName);
                                }
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                // No field is reset before decoding, so a reused object keeps
                                // values for fields absent from the new bytes.
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                // Unknown fields are skipped over instead of
                                                // stopping the parse.
                                                reader.skipField();
                                        }
                                }
                                ret = 0;
                                break;

                        case 3:
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VoiceAddrReportRequest value = (VoiceAddrReportRequest)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                // Each occurrence of field 1 becomes a new
                                                // BaseRequest, and the assignment overwrites, so the
                                                // last one wins.
                                                LinkedList<byte[]> a_list = a_reader.readBytesList(tag);
                                                int len=a_list.size();
                                                int index;
                                                for(index = 0; index<len; index++)
                                                {
                                                        byte[] d =  a_list.get(index);
                                                        BaseRequest localobj = new BaseRequest();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        // Keeps passing field numbers from the nested reader
                                                        // to the new object until populateBuilderWithField
                                                        // returns false.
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
                                                value.HitPos = a_reader.readInt32(tag);
                                                break;
                                        case 3:
                                                value.HitUserName = a_reader.readString(tag);
                                                break;
                                        default:
                                                // Unknown field numbers return -1 at once.
                                                return -1;
                                }
                                break;
                }
                return ret;
        }
}
