/*
 * Holds a strategy response made of two groups, each with a version, a count and a list of
 * APMStrategyItem entries, and converts it to and from bytes through an opcode dispatcher. Writing
 * and sizing walk fields 1 to 6 in order and hand each list to the writer or size calculator
 * whole. Parsing clears both lists, then passes each field to the base class. List fields arrive
 * as raw byte arrays, and each one is decoded into a new item and appended.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

@SuppressWarnings("unused")
public class APMStrategyResp extends BaseProtoBuf
{

    public int GeneralStrategyVer;
    /**
     * The count is a separate field: nothing here sets it from the list's size or checks the two
     * against each other.
     */
    public int GeneralStrategyCount;
    public LinkedList<com.tencent.mm.protocal.protobuf.APMStrategyItem> GeneralStrategyList = new LinkedList<com.tencent.mm.protocal.protobuf.APMStrategyItem>();
    public int SpecialStrategyVer;
    public int SpecialStrategyCount;
    public LinkedList<com.tencent.mm.protocal.protobuf.APMStrategyItem> SpecialStrategyList = new LinkedList<com.tencent.mm.protocal.protobuf.APMStrategyItem>();
    
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException
    {
        if (opCode == 0)
        {
            CodedWriter _out = (CodedWriter) opArgs[0];
            _out.writeInt32(1, this.GeneralStrategyVer);
            _out.writeInt32(2, this.GeneralStrategyCount);
            // writeRepeatedMessage and computeRepeatedMessageSize take identical arguments for
            // each list, which keeps the opcode 1 size equal to the opcode 0 output, so a change
            // to one call needs the same change to its twin.
            _out.writeRepeatedMessage(3, 8, this.GeneralStrategyList);
            _out.writeInt32(4, this.SpecialStrategyVer);
            _out.writeInt32(5, this.SpecialStrategyCount);
            _out.writeRepeatedMessage(6, 8, this.SpecialStrategyList);
            return 0;
        }
        
        if(opCode == 1)
        {
            int iLen = 0;
            iLen += ProtoSizeCalculator.computeInt32Size(1, this.GeneralStrategyVer);
            iLen += ProtoSizeCalculator.computeInt32Size(2, this.GeneralStrategyCount);
            iLen += ProtoSizeCalculator.computeRepeatedMessageSize(3, 8, this.GeneralStrategyList);
            iLen += ProtoSizeCalculator.computeInt32Size(4, this.SpecialStrategyVer);
            iLen += ProtoSizeCalculator.computeInt32Size(5, this.SpecialStrategyCount);
            iLen += ProtoSizeCalculator.computeRepeatedMessageSize(6, 8, this.SpecialStrategyList);
            return  iLen;
        }
        
        if (opCode == 2)
        {
            byte[] _data = (byte[]) opArgs[0];
            // Cases 3 and 6 append rather than replace, so clearing here stops a second parse into
            // the same object from adding to the entries left by the first; the int fields are not
            // reset.
            this.GeneralStrategyList.clear();
            this.SpecialStrategyList.clear();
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
            APMStrategyResp obj = (APMStrategyResp) opArgs[1];
            int _n = (Integer) opArgs[2];

            switch (_n)
            {
                case 1:
                    obj.GeneralStrategyVer = _in.readInt32(_n);
                    break;
                case 2:
                    obj.GeneralStrategyCount = _in.readInt32(_n);
                    break;
                case 3:
                    // Each raw entry gets a fresh item and its own CodedReader, so fields decoded
                    // for one entry never carry into the next, and every entry adds an item
                    // because the add follows the loop with no condition.
                    LinkedList _items = _in.readRepeatedBytes(_n);
                    for(int i = 0, size = _items.size(); i < size; i++)
                    {
                        byte[] buffer = (byte[]) _items.get(i);
                        APMStrategyItem item = new APMStrategyItem();
                        CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                        
                        // Unlike the top-level parse, this loop has no skip step: it stops at the
                        // first field number for which populateBuilderWithField returns false, and
                        // the item keeps whatever was set before that point.
                        for(boolean bContinue = true; bContinue;)
                        {
                            bContinue = item.populateBuilderWithField(reader, item, getNextFieldNumber(reader));
                        }
                        obj.GeneralStrategyList.add(item);
                    }
                    break;
                case 4:
                    obj.SpecialStrategyVer = _in.readInt32(_n);
                    break;
                case 5:
                    obj.SpecialStrategyCount = _in.readInt32(_n);
                    break;
                case 6:
                    // _items is reused from case 3 because its scope covers the whole switch; the
                    // decode matches case 3 but fills SpecialStrategyList.
                    _items = _in.readRepeatedBytes(_n);
                    for(int i = 0, size = _items.size(); i < size; i++)
                    {
                        byte[] buffer = (byte[]) _items.get(i);
                        APMStrategyItem item = new APMStrategyItem();
                        CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                        
                        for(boolean bContinue = true; bContinue;)
                        {
                            bContinue = item.populateBuilderWithField(reader, item, getNextFieldNumber(reader));
                        }
                        obj.SpecialStrategyList.add(item);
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
