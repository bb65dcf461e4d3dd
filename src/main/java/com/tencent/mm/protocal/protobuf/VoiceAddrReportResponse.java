/*
 * Encodes, sizes and decodes a response whose only content is the inherited BaseResponse in field
 * 1, which it treats as required. Writing throws UninitializedMessageException before emitting
 * anything when BaseResponse is null. Parsing throws the same after reading every field if no
 * field 1 was seen. The per-field branch decodes each field 1 occurrence into a new BaseResponse
 * on the target object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VoiceAddrReportResponse extends ResponseProtoBuf
{

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                if(BaseResponse == null)
                                {
                                        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                                }
                                else
                                {
                                        // Always true here, given the throw above; the header
                                        // carries computeSize() so the nested bytes can be
                                        // delimited.
                                        if(BaseResponse != null)
                                        {
                                                a_writer.writeMessageHeader(1, BaseResponse.computeSize());
                                                BaseResponse.writeFields(a_writer);
                                        }
                                        ret = 0;
                                        break;
                                }

                        case 1:
                                // Unlike case 0 this does not throw; with BaseResponse null the
                                // size is simply 0.
                                int cachedSize = 0;
                                if(BaseResponse != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeMessageHeaderSize(1, BaseResponse.computeSize());
                                }
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                // Fields other than those populateBuilderWithField
                                                // takes are skipped over.
                                                reader.skipField();
                                        }
                                }
                                // The required check runs only after every field has been read, so
                                // a missing field 1 is found only at the end of the bytes.
                                if(BaseResponse == null)
                                {
                                        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                                }
                                else
                                {
                                        ret = 0;
                                        break;
                                }

                        case 3:
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VoiceAddrReportResponse value = (VoiceAddrReportResponse)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                // With several occurrences of field 1, each is
                                                // decoded and assigned in turn, so the last one
                                                // stays.
                                                LinkedList<byte[]> a_list = a_reader.readBytesList(tag);
                                                int len=a_list.size();
                                                int index;
                                                for(index = 0; index<len; index++)
                                                {
                                                        byte[] d =  a_list.get(index);
                                                        BaseResponse localobj = new BaseResponse();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        // Decoding of the nested message ends once
                                                        // populateBuilderWithField returns false.
                                                        while(flag)
                                                        {
                                                                flag = localobj.populateBuilderWithField(buffReader, localobj, ResponseProtoBuf.getNextFieldNumber(buffReader));
                                                        }
                                                        value.BaseResponse = localobj;
                                                }
                                                break;
                                        default:
                                                // Any field number but 1 yields -1.
                                                return -1;
                                }
                                break;
                }
                return ret;
        }
}
