/*
 * Encodes, sizes and decodes a message with no fields of its own: writing emits nothing, the size
 * is always 0, and parsing only walks past whatever fields the bytes contain.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VideoInfo extends BaseProtoBuf
{

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                // The writer is taken from a_arg but nothing is written to it.
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                ret = 0;
                                break;

                        case 1:
                                int cachedSize = 0;
                                // Zero matches the empty output of case 0, so a header holding
                                // this message's length would carry a length of 0.
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        // Any field populateBuilderWithField declines is stepped
                                        // over, so the loop can reach the end of the bytes instead
                                        // of stalling on one field.
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                reader.skipField();
                                        }
                                }
                                ret = 0;
                                break;

                        case 3:
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VideoInfo value = (VideoInfo)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                // this message has no fields, so every tag is unknown
                                ret = -1;
                                break;
                }
                return ret;
        }
}
