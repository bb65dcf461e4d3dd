/*
 * Carries account details, namely names, bound contacts, status flags, a device info XML string,
 * official account names and a URL, and encodes, sizes and decodes them through an opcode
 * dispatcher. String fields are written and counted only when non-null, and int fields always are.
 * Field numbers run from 1 to 16 with 7 unused: it is neither written nor read, so a field 7 in
 * incoming data falls to the default case. Opcode 2 walks the input, hands each field to the base
 * class's populateBuilderWithField and skips any field that is not taken.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AcctSectResp extends BaseProtoBuf
{

    /**
     * Every String field may be null, meaning absent: it then adds nothing to the size or the
     * output, and on a new object it stays null after parsing unless its field appears in the
     * data.
     */
    public String UserName;
    public String NickName;
    public int BindUin;
    public String BindEmail;
    public String BindMobile;
    public String Alias;
    public int Status;
    public int PluginFlag;
    public int RegType;
    public String DeviceInfoXml;
    public int SafeDevice;
    public String OfficialUserName;
    public String OfficialNickName;
    public int PushMailStatus;
    public String FSURL;
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            if (null != this.UserName)
            {
                _out.writeString(1, this.UserName);
            }
            if (null != this.NickName)
            {
                _out.writeString(2, this.NickName);
            }
            // BindUin sits between two optional strings, yet it is passed to the writer with no
            // condition, zero included.
            _out.writeInt32(3, this.BindUin);
            if (null != this.BindEmail)
            {
                _out.writeString(4, this.BindEmail);
            }
            if (null != this.BindMobile)
            {
                _out.writeString(5, this.BindMobile);
            }
            if (null != this.Alias)
            {
                _out.writeString(6, this.Alias);
            }
            // Numbering jumps from 6 to 8 here; the size branch and the read switch use the same
            // numbers, so all three must change together when a field is added or renumbered.
            _out.writeInt32(8, this.Status);
            _out.writeInt32(9, this.PluginFlag);
            _out.writeInt32(10, this.RegType);
            if (null != this.DeviceInfoXml)
            {
                _out.writeString(11, this.DeviceInfoXml);
            }
            _out.writeInt32(12, this.SafeDevice);
            if (null != this.OfficialUserName)
            {
                _out.writeString(13, this.OfficialUserName);
            }
            if (null != this.OfficialNickName)
            {
                _out.writeString(14, this.OfficialNickName);
            }
            _out.writeInt32(15, this.PushMailStatus);
            if (null != this.FSURL)
            {
                _out.writeString(16, this.FSURL);
            }
            return 0;
        }
        
        if(opCode == 1)
        {
            // Mirrors the write branch field for field, with the same null checks, so the total
            // equals what opcode 0 produces; for example, with every string null the total is just
            // the sum of the six int32 sizes.
            int iLen = 0;
            if(null != this.UserName)
            {
                iLen += ProtoSizeCalculator.computeStringSize(1, this.UserName);
            }
            if(null != this.NickName)
            {
                iLen += ProtoSizeCalculator.computeStringSize(2, this.NickName);
            }
            iLen += ProtoSizeCalculator.computeInt32Size(3, this.BindUin);
            if(null != this.BindEmail)
            {
                iLen += ProtoSizeCalculator.computeStringSize(4,this.BindEmail);
            }
            if(null != this.BindMobile)
            {
                iLen += ProtoSizeCalculator.computeStringSize(5,this.BindMobile);
            }
            if(null != this.Alias)
            {
                iLen += ProtoSizeCalculator.computeStringSize(6,this.Alias);
            }
            iLen += ProtoSizeCalculator.computeInt32Size(8,this.Status);
            iLen += ProtoSizeCalculator.computeInt32Size(9,this.PluginFlag);
            iLen += ProtoSizeCalculator.computeInt32Size(10,this.RegType);
            if(null != this.DeviceInfoXml)
            {
                iLen += ProtoSizeCalculator.computeStringSize(11,this.DeviceInfoXml);
            }
            iLen += ProtoSizeCalculator.computeInt32Size(12,this.SafeDevice);
            if(null != this.OfficialUserName)
            {
                iLen += ProtoSizeCalculator.computeStringSize(13,this.OfficialUserName);
            }
            if(null != this.OfficialNickName)
            {
                iLen += ProtoSizeCalculator.computeStringSize(14,this.OfficialNickName);
            }
            iLen += ProtoSizeCalculator.computeInt32Size(15,this.PushMailStatus);
            if(null != this.FSURL)
            {
                iLen += ProtoSizeCalculator.computeStringSize(16,this.FSURL);
            }
            return  iLen;
        }
        
        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            // Fields are assigned only when present and nothing is reset first, so parsing into a
            // used object keeps old values for any field the new data lacks.
            CodedReader _input = new CodedReader(_data, unknownTagHandler);
            boolean bNext;
            for (int n = getNextFieldNumber(_input); n > 0; n = getNextFieldNumber(_input))
            {
                bNext = super.populateBuilderWithField(_input, this, n);
                if (bNext)
                    continue;
                _input.skipUnknownField();
            }
            return 0;
        }
        
        if (opCode == 3)
        {
            CodedReader _in = (CodedReader) opArgs[0];
            AcctSectResp obj = (AcctSectResp) opArgs[1];
            // The target comes from opArgs[1], not this, so the switch fills whichever
            // AcctSectResp the caller passes, and an object of another type fails at the cast.
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.UserName = _in.readString(_n);
                    break;
                case 2:
                    obj.NickName = _in.readString(_n);
                    break;
                case 3:
                    obj.BindUin = _in.readInt32(_n);
                    break;
                case 4:
                    obj.BindEmail = _in.readString(_n);
                    break;
                case 5:
                    obj.BindMobile = _in.readString(_n);
                    break;
                case 6:
                    obj.Alias = _in.readString(_n);
                    break;
                case 8:
                    obj.Status = _in.readInt32(_n);
                    break;
                case 9:
                    obj.PluginFlag = _in.readInt32(_n);
                    break;
                case 10:
                    obj.RegType = _in.readInt32(_n);
                    break;
                case 11:
                    obj.DeviceInfoXml = _in.readString(_n);
                    break;
                case 12:
                    obj.SafeDevice = _in.readInt32(_n);
                    break;
                case 13:
                    obj.OfficialUserName = _in.readString(_n);
                    break;
                case 14:
                    obj.OfficialNickName = _in.readString(_n);
                    break;
                case 15:
                    obj.PushMailStatus = _in.readInt32(_n);
                    break;
                case 16:
                    obj.FSURL = _in.readString(_n);
                    break;
                // Numbers with no case, including 7 and anything above 16, return -1 and leave the
                // object untouched.
                default:
                    return  -1;
            }

            return  0;
        }
        
        return -1;
    }
    
}
