/*
 * Encodes, sizes and decodes a record with path and username as optional strings (fields 1 and 2)
 * and two int64 values, createtime and localMsgId (fields 3 and 4). The strings are written and
 * counted only when non-null, while the two longs are written every time. Parsing skips fields it
 * does not take. The per-field branch stores one value on the target object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VideoInfoStruct extends BaseProtoBuf
{

        /**
         * Field 3, read and written as int64; sent even when 0.
         */
        public long createtime;
        /**
         * Field 4, int64, sent unconditionally like createtime.
         */
        public long localMsgId;
        public String path;
        public String username;

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                if(path != null)
                                {
                                        a_writer.writeString(1, path);
                                }
                                if(username != null)
                                {
                                        a_writer.writeString(2, username);
                                }
                                // The longs come after the strings in field order and have no null
                                // test, so a default 0 is still written.
                                a_writer.writeInt64(3, createtime);
                                a_writer.writeInt64(4, localMsgId);
                                ret = 0;
                                break;

                        case 1:
                                // Mirrors case 0 term by term; with path set and username null,
                                // the total is computeStringSize(1, path) plus computeInt64Size
                                // for createtime and localMsgId.
                                int cachedSize = 0;
                                if(path != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(1, path);
                                }
                                if(username != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(2, username);
                                }
                                cachedSize += ProtoSizeCalculator.computeInt64Size(3, createtime);
                                cachedSize += ProtoSizeCalculator.computeInt64Size(4, localMsgId);
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                // Nothing is cleared first, so fields missing from the bytes keep
                                // whatever the object already held.
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                // A field not taken is skipped, so decoding
                                                // continues at the next field header.
                                                reader.skipField();
                                        }
                                }
                                ret = 0;
                                break;

                        case 3:
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VideoInfoStruct value = (VideoInfoStruct)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                value.path = a_reader.readString(tag);
                                                break;
                                        case 2:
                                                value.username = a_reader.readString(tag);
                                                break;
                                        case 3:
                                                value.createtime = a_reader.readInt64(tag);
                                                break;
                                        case 4:
                                                value.localMsgId = a_reader.readInt64(tag);
                                                break;
                                        default:
                                                // Field numbers other than 1 to 4 return -1.
                                                return -1;
                                }
                                break;
                }
                return ret;
        }

}
