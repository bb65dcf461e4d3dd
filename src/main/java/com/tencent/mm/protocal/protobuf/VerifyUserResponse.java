/*
 * Encodes, sizes and decodes a response carrying the inherited BaseResponse in field 1, plus two
 * optional strings, UserName and EncryptUserName. BaseResponse is treated as required: writing
 * throws UninitializedMessageException when it is null, and parsing throws the same after reading
 * every field if no field 1 arrived. The size branch applies the same null test as the write
 * branch for each field. The per-field branch fills one field at a time on a given target object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VerifyUserResponse extends ResponseProtoBuf
{

        /**
         * Field 2; a null value omits the field, while an empty string still goes through
         * writeString and computeStringSize.
         */
        public String UserName;
        /**
         * Field 3, with the same null handling as UserName.
         */
        public String EncryptUserName;

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                // The required check comes before any bytes are written, so a
                                // missing BaseResponse throws with the writer left untouched.
                                if(BaseResponse == null)
                                {
                                        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                                }
                                else
                                {
                                        // Always true after the check above; the header carries
                                        // BaseResponse.computeSize() so a reader knows where the
                                        // nested message ends.
                                        if(BaseResponse != null)
                                        {
                                                a_writer.writeMessageHeader(1, BaseResponse.computeSize());
                                                BaseResponse.writeFields(a_writer);
                                        }
                                        if(UserName != null)
                                        {
                                                a_writer.writeString(2, UserName);
                                        }
                                        if(EncryptUserName != null)
                                        {
                                                a_writer.writeString(3, EncryptUserName);
                                        }
                                        ret = 0;
                                        break;
                                }

                        case 1:
                                // Sizing does not enforce the required field: with BaseResponse
                                // null it just leaves out the field 1 term, so with only UserName
                                // set the result is computeStringSize(2, UserName).
                                int cachedSize = 0;
                                if(BaseResponse != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeMessageHeaderSize(1, BaseResponse.computeSize());
                                }
                                if(UserName != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(2, UserName);
                                }
                                if(EncryptUserName != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(3, EncryptUserName);
                                }
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        // Fields populateBuilderWithField does not take are
                                        // skipped instead of failing the parse.
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                reader.skipField();
                                        }
                                }
                                // Checked only after the loop has read everything, so UserName and
                                // EncryptUserName read before the throw stay set on this object.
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
                                VerifyUserResponse value = (VerifyUserResponse)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                // Each occurrence of field 1 is decoded into a new
                                                // BaseResponse and assigned; if the field repeats,
                                                // the last one is kept.
                                                LinkedList<byte[]> a_list = a_reader.readBytesList(tag);
                                                int len=a_list.size();
                                                int index;
                                                for(index = 0; index<len; index++)
                                                {
                                                        byte[] d =  a_list.get(index);
                                                        BaseResponse localobj = new BaseResponse();
                                                        CodedReader buffReader = new CodedReader(d, unknownTagHandler);
                                                        boolean flag=true;
                                                        // Feeds field numbers from the nested reader into
                                                        // the new object until populateBuilderWithField
                                                        // returns false.
                                                        do{
                                                                if(!flag)
                                                                {
                                                                        break;
                                                                }
                                                                flag = localobj.populateBuilderWithField(buffReader, localobj, ResponseProtoBuf.getNextFieldNumber(buffReader));
                                                        }while(true);
                                                        value.BaseResponse = localobj;
                                                }
                                                break;
                                        case 2:
                                                value.UserName = a_reader.readString(tag);
                                                break;
                                        case 3:
                                                value.EncryptUserName = a_reader.readString(tag);
                                                break;
                                        default:
                                                // Any field number other than 1, 2 or 3 is reported
                                                // with -1.
                                                return -1;
                                }
                                break;
                }
                return ret;
        }
}
