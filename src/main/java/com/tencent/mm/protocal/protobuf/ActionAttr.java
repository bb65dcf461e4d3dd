/*
 * Represents an action entry made of a name, tips, an int type, content and an icon URL, converted
 * to and from bytes through the opcode dispatcher these messages share. The four strings are
 * optional, while Type is always handed to the writer and the size calculator, so even an empty
 * object passes field 3 to both. The write and size branches test the same fields in the same
 * order, which keeps the opcode 1 total equal to the opcode 0 output.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

@SuppressWarnings("unused")
public class ActionAttr extends BaseProtoBuf
{

    public String Name;
    public String Tips;
    public int Type;
    public String Content;
    public String IconUrl;
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            if (null != this.Name)
            {
                _out.writeString(1, this.Name);
            }
            if (null != this.Tips)
            {
                _out.writeString(2, this.Tips);
            }
            // Type goes to writeInt32 with no condition, unlike the strings around it, so a zero
            // value is passed on as well.
            _out.writeInt32(3, this.Type);
            if (null != this.Content)
            {
                _out.writeString(4, this.Content);
            }
            if (null != this.IconUrl)
            {
                _out.writeString(5, this.IconUrl);
            }
            return 0;
        }
        
        if(opCode == 1)
        {
            int iLen = 0;
            if (null != this.Name)
            {
                iLen += ProtoSizeCalculator.computeStringSize(1, this.Name);
            }
            if (null != this.Tips)
            {
                iLen += ProtoSizeCalculator.computeStringSize(2, this.Tips);
            }
            // Counted with no condition to match the write branch; any condition added to one
            // branch must be added to the other, or the size and the output drift apart.
            iLen += ProtoSizeCalculator.computeInt32Size(3, this.Type);
            if (null != this.Content)
            {
                iLen += ProtoSizeCalculator.computeStringSize(4,this.Content);
            }
            if (null != this.IconUrl)
            {
                iLen += ProtoSizeCalculator.computeStringSize(5,this.IconUrl);
            }
            return  iLen;
        }
        
        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            CodedReader _input = new CodedReader(_data, unknownTagHandler);
            // Parsing sets only the fields present and resets none, so a reused object keeps
            // earlier values for fields missing from the new bytes.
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
            ActionAttr obj = (ActionAttr) opArgs[1];
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.Name = _in.readString(_n);
                    break;
                case 2:
                    obj.Tips = _in.readString(_n);
                    break;
                case 3:
                    obj.Type = _in.readInt32(_n);
                    break;
                case 4:
                    obj.Content = _in.readString(_n);
                    break;
                case 5:
                    obj.IconUrl = _in.readString(_n);
                    break;
                default:
                    // Field numbers other than 1 to 5 return -1 and leave the object as it was.
                    return  -1;
            }
            return  0;
        }
        return -1;
    }
}
