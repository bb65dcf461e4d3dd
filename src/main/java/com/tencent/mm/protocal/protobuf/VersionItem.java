/*
 * Encodes, sizes and decodes a two-field message holding type and version as int32 fields 1 and 2,
 * with op choosing the job and both fields always present on the wire.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VersionItem extends BaseProtoBuf
{

        public int type;
        public int version;

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                // Both ints are written every time, zero included, since
                                // primitives have no null state to test.
                                a_writer.writeInt32(1, type);
                                a_writer.writeInt32(2, version);
                                ret = 0;
                                break;

                        case 1:
                                int cachedSize = 0;
                                // The size is the sum of both int32 terms even at their defaults;
                                // type 0 and version 0 still give computeInt32Size(1, 0) plus
                                // computeInt32Size(2, 0).
                                cachedSize += ProtoSizeCalculator.computeInt32Size(1, type);
                                cachedSize += ProtoSizeCalculator.computeInt32Size(2, version);
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                // Unrecognised fields are skipped, and nothing is reset first, so
                                // fields missing from the bytes leave type and version at their
                                // current values.
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                reader.skipField();
                                        }
                                }
                                ret = 0;
                                break;

                        case 3:
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VersionItem value = (VersionItem)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                value.type = a_reader.readInt32(tag);
                                                break;
                                        case 2:
                                                value.version = a_reader.readInt32(tag);
                                                break;
                                        // Any field number other than 1 or 2 is reported with -1.
                                        default:
                                                return -1;
                                }
                                break;
                }
                return ret;
        }

}
