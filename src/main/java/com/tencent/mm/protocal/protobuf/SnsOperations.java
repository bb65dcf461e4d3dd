/*
 * Holds a flag int and four optional nested messages (SocialInfluenceInfo, QuestionBar, DelayInfo
 * and Preload) as protobuf fields 1 through 5, and converts them to and from wire form. op
 * dispatches on opCode: 0 writes, 1 sizes, 2 parses a whole byte array, and 3 reads one numbered
 * field into a target. Each nested message is written and sized only when it is non-null, and both
 * branches check the same fields so that header sizes match the bytes that follow. The four nested
 * cases in opCode 3 share one pattern: read every occurrence as raw bytes, parse each into a fresh
 * object, and keep the last.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsOperations extends BaseProtoBuf
{
    /**
     * Declaration order differs from wire numbering: SocialInfluenceInfo is field 2, bar field 3,
     * delayinfo field 4 and preload field 5.
     */
    public QuestionBar bar;
    public DelayInfo delayinfo;
    public Preload preload;
    /**
     * Field 1, which is written every time, unlike the nested messages.
     */
    public int SnsOperationsFlag;
    public SocialInfluenceInfo SocialInfluenceInfo;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        // Stays 0, because the per-field branch returns directly from each case instead of falling
        // through to the final return.
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            // Fields are written in number order from 1 to 5; the flag always goes out, and the
            // messages only when set.
            writer.writeInt(1, this.SnsOperationsFlag);
            if (this.SocialInfluenceInfo != null)
            {
                // The header carries the nested message size computed here, so computeSize must
                // match what writeFields then emits.
                writer.writeMessageHeader(2, this.SocialInfluenceInfo.computeSize());
                this.SocialInfluenceInfo.writeFields(writer);
            }
            if (this.bar != null)
            {
                writer.writeMessageHeader(3, this.bar.computeSize());
                this.bar.writeFields(writer);
            }
            if (this.delayinfo != null)
            {
                writer.writeMessageHeader(4, this.delayinfo.computeSize());
                this.delayinfo.writeFields(writer);
            }
            if (this.preload != null)
            {
                writer.writeMessageHeader(5, this.preload.computeSize());
                this.preload.writeFields(writer);
            }
        }
        else
        {
            if (opCode == 1)
            {
                // Worked case: with only bar set, k is the int size of the flag plus the framed
                // size of bar at field 3, and fields 2, 4 and 5 add nothing.
                int k = 0 + ProtoSizeCalculator.computeIntSize(1, this.SnsOperationsFlag);
                if (this.SocialInfluenceInfo != null)
                    k += ProtoSizeCalculator.computeMessageSize(2, this.SocialInfluenceInfo.computeSize());
                if (this.bar != null)
                    k += ProtoSizeCalculator.computeMessageSize(3, this.bar.computeSize());
                if (this.delayinfo != null)
                    k += ProtoSizeCalculator.computeMessageSize(4, this.delayinfo.computeSize());
                if (this.preload != null)
                    k += ProtoSizeCalculator.computeMessageSize(5, this.preload.computeSize());
                return k;
            }
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                // Reads tags until none with a positive number remains; fields that are not taken
                // are skipped so that the rest still parse.
                for (int n = getNextFieldNumber(reader); n > 0; n = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, n))
                        reader.skipUnknownField();
            }
            else
            {
                if (opCode == 3)
                {
                    CodedReader reader = (CodedReader)args[0];
                    SnsOperations target = (SnsOperations)args[1];
                    int fieldNumber = ((Integer)args[2]).intValue();
                    switch (fieldNumber)
                    {
                    default:
                        // Unknown field numbers give -1.
                        return -1;
                    case 1:
                        target.SnsOperationsFlag = reader.readInt(fieldNumber);
                        return i;
                    case 2:
                    {
                        // Every occurrence of field 2 is parsed into its own SocialInfluenceInfo
                        // and assigned in turn, so the last one read is kept. An empty list leaves
                        // the field untouched.
                        LinkedList list = reader.readMessages(fieldNumber);
                        int count = list.size();
                        for (int j = 0; j < count; j++)
                        {
                            byte[] itemData = (byte[])list.get(j);
                            SocialInfluenceInfo socialInfluenceInfo = new SocialInfluenceInfo();
                            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                            boolean hasMore = true;
                            // Feeds field numbers from the nested reader into the new object until
                            // populateBuilderWithField returns false.
                            while (hasMore)
                                hasMore = socialInfluenceInfo.populateBuilderWithField(itemReader, socialInfluenceInfo, getNextFieldNumber(itemReader));
                            target.SocialInfluenceInfo = socialInfluenceInfo;
                        }
                        return i;
                    }
                    case 3:
                    {
                        // Same pattern for field 3: the last occurrence parsed becomes bar.
                        LinkedList list = reader.readMessages(fieldNumber);
                        int count = list.size();
                        for (int j = 0; j < count; j++)
                        {
                            byte[] itemData = (byte[])list.get(j);
                            QuestionBar questionBar = new QuestionBar();
                            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                            boolean hasMore = true;
                            while (hasMore)
                                hasMore = questionBar.populateBuilderWithField(itemReader, questionBar, getNextFieldNumber(itemReader));
                            target.bar = questionBar;
                        }
                        return i;
                    }
                    case 4:
                    {
                        // Same pattern for field 4: the last occurrence parsed becomes delayinfo.
                        LinkedList list = reader.readMessages(fieldNumber);
                        int count = list.size();
                        for (int j = 0; j < count; j++)
                        {
                            byte[] itemData = (byte[])list.get(j);
                            DelayInfo delayInfo = new DelayInfo();
                            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                            boolean hasMore = true;
                            while (hasMore)
                                hasMore = delayInfo.populateBuilderWithField(itemReader, delayInfo, getNextFieldNumber(itemReader));
                            target.delayinfo = delayInfo;
                        }
                        return i;
                    }
                    case 5:
                    {
                        // Same pattern for field 5: the last occurrence parsed becomes preload.
                        LinkedList list = reader.readMessages(fieldNumber);
                        int count = list.size();
                        for (int j = 0; j < count; j++)
                        {
                            byte[] itemData = (byte[])list.get(j);
                            Preload preloadItem = new Preload();
                            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                            boolean hasMore = true;
                            while (hasMore)
                                hasMore = preloadItem.populateBuilderWithField(itemReader, preloadItem, getNextFieldNumber(itemReader));
                            target.preload = preloadItem;
                        }
                        return i;
                    }
                    }
                }
                else
                {
                    // -1 for any opCode outside 0 to 3.
                    return -1;
                }
            }
        }
        return i;
    }
}
