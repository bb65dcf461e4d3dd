/*
 * Describes an account type by an id string plus lists of OpenIMWording and OpenIMUrl messages,
 * encoded and decoded through the shared opcode dispatcher. The id is optional, while both lists
 * are always passed to the writer and size calculator, empty or not. Parsing first empties both
 * lists. For fields 2 and 3 it then decodes each raw byte entry into a new element and appends it.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

@SuppressWarnings("unused")
public class AcctTypeResource extends BaseProtoBuf
{

    public String acct_type_id;
    /**
     * Both lists are initialised on construction, so the write and size branches pass them without
     * a null check.
     */
    public LinkedList<com.tencent.mm.protocal.protobuf.OpenIMWording> wordings = new LinkedList<com.tencent.mm.protocal.protobuf.OpenIMWording>();
    public LinkedList<com.tencent.mm.protocal.protobuf.OpenIMUrl> urls = new LinkedList<com.tencent.mm.protocal.protobuf.OpenIMUrl>();
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            if (null != this.acct_type_id)
            {
                _out.writeString(1, this.acct_type_id);
            }
            _out.writeRepeatedMessage(2, 8, this.wordings);
            _out.writeRepeatedMessage(3, 8, this.urls);
            return 0;
        }
        if(opCode == 1)
        {
            int iLen = 0;
            if(null != this.acct_type_id)
            {
                iLen += ProtoSizeCalculator.computeStringSize(1, this.acct_type_id);
            }
            iLen += ProtoSizeCalculator.computeRepeatedMessageSize(2, 8, this.wordings);
            iLen += ProtoSizeCalculator.computeRepeatedMessageSize(3, 8, this.urls);
            return  iLen;
        }

        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            // Clearing first matters because cases 2 and 3 only append: without it, a second parse
            // into the same object would keep the earlier elements ahead of the new ones.
            // acct_type_id is not cleared.
            this.wordings.clear();
            this.urls.clear();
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
            AcctTypeResource obj = (AcctTypeResource) opArgs[1];
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.acct_type_id = _in.readString(_n);
                    break;
                case 2:
                    // readRepeatedBytes yields raw byte arrays; each is wrapped in its own
                    // CodedReader and decoded into a fresh OpenIMWording before being appended,
                    // which keeps the order the entries were read in.
                    LinkedList _items = _in.readRepeatedBytes(_n);
                    for(int i = 0, size = _items.size(); i < size; i++)
                    {
                        byte[] buffer = (byte[]) _items.get(i);
                        OpenIMWording item = new OpenIMWording();
                        CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                        
                        // Stops at the first field number for which populateBuilderWithField
                        // returns false, with no skip of unrecognised fields, and the element is
                        // appended however much was filled.
                        for(boolean bContinue = true; bContinue;)
                        {
                            bContinue = item.populateBuilderWithField(reader, item, getNextFieldNumber(reader));
                        }
                        obj.wordings.add(item);
                    }
                    break;
                case 3:
                    // _items is reused from case 2 because its scope covers the whole switch; case
                    // 3 decodes the same way into OpenIMUrl elements.
                    _items = _in.readRepeatedBytes(_n);
                    for(int i = 0, size = _items.size(); i < size; i++)
                    {
                        byte[] buffer = (byte[]) _items.get(i);
                        OpenIMUrl item = new OpenIMUrl();
                        CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                        
                        for(boolean bContinue = true; bContinue;)
                        {
                            bContinue = item.populateBuilderWithField(reader, item, getNextFieldNumber(reader));
                        }
                        obj.urls.add(item);
                    }
                    break;
                default:
                    return  -1;
            }
            return  0;
        }
        return -1;
    }
}
