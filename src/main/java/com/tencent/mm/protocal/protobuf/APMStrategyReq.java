/*
 * Carries two int32 version numbers, one for the general strategy set and one for the special set,
 * through the same encode, size, parse and single-field opcodes as the other messages here. Both
 * fields are plain ints, so they are always passed to the writer and size calculator, and a
 * freshly built object sends zeros.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

@SuppressWarnings("unused")
public class APMStrategyReq extends BaseProtoBuf
{

    public int GeneralStrategyVer;
    public int SpecialStrategyVer;
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            _out.writeInt32(1, this.GeneralStrategyVer);
            _out.writeInt32(2, this.SpecialStrategyVer);
            return 0;
        }
        
        if(opCode == 1)
        {
            int iLen = 0;
            iLen += ProtoSizeCalculator.computeInt32Size(1, this.GeneralStrategyVer);
            iLen += ProtoSizeCalculator.computeInt32Size(2, this.SpecialStrategyVer);
            return  iLen;
        }
        
        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            CodedReader _input = new CodedReader(_data, unknownTagHandler);
            boolean bNext;
            // Parsing assigns only the fields present in the data and resets none first, so a
            // reused object keeps any version that the new bytes omit.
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
            APMStrategyReq obj = (APMStrategyReq) opArgs[1];
            // opArgs[2] arrives boxed; its field number picks the case, and any number other than
            // 1 or 2 returns -1.
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.GeneralStrategyVer = _in.readInt32(_n);
                    break;
                case 2:
                    obj.SpecialStrategyVer = _in.readInt32(_n);
                    break;
                default:
                    return  -1;
            }
            return  0;
        }
        return -1;
    }
    
}
