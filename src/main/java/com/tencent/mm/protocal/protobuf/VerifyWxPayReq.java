/*
 * Encodes, sizes and decodes a flat message of six optional strings. Each string is written and
 * counted only when non-null, so the write and size branches stay in step field by field and an
 * object with all six null encodes to nothing. Parsing steps through the bytes, skipping fields it
 * does not take. The per-field branch stores each string on the target object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class VerifyWxPayReq extends BaseProtoBuf
{
        /**
         * Field numbers follow the write order, not this declaration order: appid 1, timestamp 2,
         * noncestr 3, package_str 4, sign_type 5, pay_sign 6.
         */
        public String appid;
        public String noncestr;
        public String package_str;
        public String pay_sign;
        public String sign_type;
        public String timestamp;

        // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
        @Override
        protected final int op(int a_switch, Object... a_arg) throws IOException
        {
                int ret = -1;
                switch(a_switch)
                {
                        case 0:
                                CodedWriter a_writer = (CodedWriter)a_arg[0];
                                // Null strings are left out of the output entirely, and no field
                                // is required, so an empty object writes no bytes and does not
                                // throw.
                                if(appid != null)
                                {
                                        a_writer.writeString(1, appid);
                                }
                                if(timestamp != null)
                                {
                                        a_writer.writeString(2, timestamp);
                                }
                                if(noncestr != null)
                                {
                                        a_writer.writeString(3, noncestr);
                                }
                                if(package_str != null)
                                {
                                        a_writer.writeString(4, package_str);
                                }
                                if(sign_type != null)
                                {
                                        a_writer.writeString(5, sign_type);
                                }
                                if(pay_sign != null)
                                {
                                        a_writer.writeString(6, pay_sign);
                                }
                                ret = 0;
                                break;

                        case 1:
                                // Adds one computeStringSize term per non-null string; with only
                                // appid and pay_sign set, the result is computeStringSize(1,
                                // appid) plus computeStringSize(6, pay_sign).
                                int cachedSize = 0;
                                if(appid != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(1, appid);
                                }
                                if(timestamp != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(2, timestamp);
                                }
                                if(noncestr != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(3, noncestr);
                                }
                                if(package_str != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(4, package_str);
                                }
                                if(sign_type != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(5, sign_type);
                                }
                                if(pay_sign != null)
                                {
                                        cachedSize += ProtoSizeCalculator.computeStringSize(6, pay_sign);
                                }
                                ret = cachedSize;
                                break;

                        case 2:
                                byte[] a_data = (byte[])a_arg[0];
                                CodedReader reader = new CodedReader(a_data, unknownTagHandler);
                                // Nothing is reset before the loop, so a reused object keeps
                                // strings from an earlier parse for any field the new bytes lack.
                                for(int start = getNextFieldNumber(reader); start > 0; start = getNextFieldNumber(reader))
                                {
                                        if(!super.populateBuilderWithField(reader, this, start))
                                        {
                                                // Fields populateBuilderWithField does not take are
                                                // skipped, so decoding carries on with the next one.
                                                reader.skipField();
                                        }
                                }
                                ret = 0;
                                break;

                        case 3:
                                CodedReader a_reader = (CodedReader)a_arg[0];
                                VerifyWxPayReq value = (VerifyWxPayReq)a_arg[1];
                                int tag = ((Integer)a_arg[2]).intValue();
                                // 0 means the field was stored; only the default branch reports
                                // -1.
                                ret = 0;
                                switch (tag)
                                {
                                        case 1:
                                                // A repeated field number overwrites the earlier
                                                // string, so the last occurrence wins; the same
                                                // holds for fields 2 to 6.
                                                value.appid = a_reader.readString(tag);
                                                break;
                                        case 2:
                                                value.timestamp = a_reader.readString(tag);
                                                break;
                                        case 3:
                                                value.noncestr = a_reader.readString(tag);
                                                break;
                                        case 4:
                                                value.package_str = a_reader.readString(tag);
                                                break;
                                        case 5:
                                                value.sign_type = a_reader.readString(tag);
                                                break;
                                        case 6:
                                                value.pay_sign = a_reader.readString(tag);
                                                break;
                                        default:
                                                // Field numbers outside 1 to 6 return -1 straight
                                                // away.
                                                return -1;
                                }
                                break;
                }
                return ret;
        }
}
