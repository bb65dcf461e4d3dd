/*
 * Converts one strategy entry, a string tag plus four int32 values, to and from bytes through a
 * single op dispatcher keyed by an opcode. Opcode 0 writes the fields to a CodedWriter, opcode 1
 * returns the byte count of that write, opcode 2 parses a whole byte array field by field, and
 * opcode 3 stores one already-identified field into a target object. Opcodes 0 and 1 test the same
 * fields for null in the same way, so the size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

@SuppressWarnings("unused")
public class APMStrategyItem extends BaseProtoBuf
{

    /**
     * Tag is optional: when null it is neither written nor counted, while the four ints are always
     * handed to writeInt32 and computeInt32Size, zero included.
     */
    public String Tag;
    public int OnOff;
    public int ReportNet;
    public int Ratio;
    public int Cycle;
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            if (null != this.Tag)
            {
                _out.writeString(1, this.Tag);
            }
            _out.writeInt32(2, this.OnOff);
            _out.writeInt32(3, this.ReportNet);
            _out.writeInt32(4, this.Ratio);
            _out.writeInt32(5, this.Cycle);
            return 0;
        }

        if(opCode == 1)
        {
            int iLen = 0;
            if (null != this.Tag)
            {
                iLen += ProtoSizeCalculator.computeStringSize(1, this.Tag);
            }
            iLen += ProtoSizeCalculator.computeInt32Size(2, this.OnOff);
            iLen += ProtoSizeCalculator.computeInt32Size(3, this.ReportNet);
            iLen += ProtoSizeCalculator.computeInt32Size(4, this.Ratio);
            iLen += ProtoSizeCalculator.computeInt32Size(5, this.Cycle);
            return  iLen;
        }
        
        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            CodedReader _input = new CodedReader(_data, unknownTagHandler);
            boolean bNext;
            // Reads field numbers until getNextFieldNumber returns zero or less; when
            // populateBuilderWithField returns false, the reader skips that field so parsing moves
            // on to the next one.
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
            APMStrategyItem obj = (APMStrategyItem) opArgs[1];
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.Tag = _in.readString(_n);
                    break;
                case 2:
                    obj.OnOff = _in.readInt32(_n);
                    break;
                case 3:
                    obj.ReportNet = _in.readInt32(_n);
                    break;
                case 4:
                    obj.Ratio = _in.readInt32(_n);
                    break;
                case 5:
                    obj.Cycle = _in.readInt32(_n);
                    break;
                default:
                    // Unmatched field numbers return -1 rather than throwing, and the object is
                    // left unchanged.
                    return  -1;
            }

            return  0;
        }

        return -1;
    }


}
