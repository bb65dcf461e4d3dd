/*
 * Holds four optional strings, an app id, a media tag name, an extension and an action, and moves
 * them to and from bytes through an opcode dispatcher: 0 writes, 1 sizes, 2 parses a byte array, 3
 * stores one field. Every field is a String, so each is written and counted only when non-null,
 * and a new object with nothing set writes nothing and reports a size of zero.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

@SuppressWarnings("unused")
public class ActionAppMsg extends BaseProtoBuf
{

    public String AppId;
    public String MediaTagName;
    public String MessageExt;
    public String MessageAction;
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            if (null != this.AppId)
            {
                _out.writeString(1, this.AppId);
            }
            if (null != this.MediaTagName)
            {
                _out.writeString(2, this.MediaTagName);
            }
            if (null != this.MessageExt)
            {
                _out.writeString(3, this.MessageExt);
            }
            if (null != this.MessageAction)
            {
                _out.writeString(4, this.MessageAction);
            }
            return 0;
        }

        if(opCode == 1)
        {
            int iLen = 0;
            if (null != this.AppId)
            {
                iLen += ProtoSizeCalculator.computeStringSize(1, this.AppId);
            }
            if (null != this.MediaTagName)
            {
                iLen += ProtoSizeCalculator.computeStringSize(2, this.MediaTagName);
            }
            if (null != this.MessageExt)
            {
                iLen += ProtoSizeCalculator.computeStringSize(3, this.MessageExt);
            }
            if (null != this.MessageAction)
            {
                iLen += ProtoSizeCalculator.computeStringSize(4, this.MessageAction);
            }
            return  iLen;
        }
        
        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            CodedReader _input = new CodedReader(_data, unknownTagHandler);
            boolean bNext;
            // Each field number read is offered to populateBuilderWithField, and numbers it does
            // not take are skipped; the loop ends once getNextFieldNumber returns zero or less.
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
            ActionAppMsg obj = (ActionAppMsg) opArgs[1];
            // The field number arrives boxed in opArgs[2] and selects which string to read, and
            // opArgs[1] is the object that gets filled, which need not be this.
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.AppId = _in.readString(_n);
                    break;
                case 2:
                    obj.MediaTagName = _in.readString(_n);
                    break;
                case 3:
                    obj.MessageExt = _in.readString(_n);
                    break;
                case 4:
                    obj.MessageAction = _in.readString(_n);
                    break;
                // Numbers outside 1 to 4 return -1 with nothing read or assigned.
                default:
                    return  -1;
            }

            return  0;
        }

        return -1;
    }


}
