/*
 * Serialises a request made of an optional BaseRequest (tag 1), an int ButtonType (tag 2), two
 * optional strings Id and passwd (tags 3 and 4) and an optional nested ActionLocation (tag 5), all
 * through op's opcode dispatch. Opcode 0 writes the fields in tag order, 1 returns the matching
 * byte count, 2 parses a byte array into this object field by field, and 3 decodes a single tagged
 * field into the instance in its second argument. Any other opcode returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

// Referenced classes of package com.tencent.mm.protocal.protobuf:
//            RequestProtoBuf, BaseRequest, ActionLocation

public class OfflinePayConfirmRequest extends RequestProtoBuf {

    public ActionLocation ActionLocation;
    public int ButtonType;
    public String Id;
    public String passwd;

    @Override
    protected final int op(int i, Object... arrayOfObj)
            throws IOException {
        // j starts at 0 because it is both the running total for opcode 1 and the list index in
        // case 1 of opcode 3. flag starts true so that each nested decode loop performs at least
        // one read.
        int j;
        boolean flag;
        j = 0;
        flag = true;
        if (i == 0) {
            CodedWriter bufferedbytesoutputstream = (CodedWriter) arrayOfObj[0];
            if (BaseRequest != null) {
                bufferedbytesoutputstream.writeMessageHeader(1, BaseRequest.computeSize());
                BaseRequest.writeFields(bufferedbytesoutputstream);
            }
            // ButtonType is written unconditionally, unlike the null-checked fields, so a value of
            // 0 still takes bytes on the wire and decodes back as 0.
            bufferedbytesoutputstream.writeInt(2, ButtonType);
            if (Id != null)
                bufferedbytesoutputstream.writeString(3, Id);
            if (passwd != null)
                bufferedbytesoutputstream.writeString(4, passwd);
            if (ActionLocation != null) {
                bufferedbytesoutputstream.writeMessageHeader(5, ActionLocation.computeSize());
                ActionLocation.writeFields(bufferedbytesoutputstream);
            }
            return 0;
        }
        // Each term mirrors one write in opcode 0 under the same null checks; for example, with
        // only ButtonType set, the result is just computeIntSize(2, ButtonType).
        if (i == 1) {
            if (BaseRequest != null)
                j = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            j += ProtoSizeCalculator.computeIntSize(2, ButtonType);
            if (Id != null)
                j += ProtoSizeCalculator.computeStringSize(3, Id);
            if (passwd != null)
                j += ProtoSizeCalculator.computeStringSize(4, passwd);
            if (ActionLocation != null)
                j += ProtoSizeCalculator.computeMessageSize(5, ActionLocation.computeSize());
            return j;
        }
        if (i == 2) {
            byte abyte0[] = (byte[]) arrayOfObj[0];
            CodedReader codedinputstreamreader = new CodedReader(abyte0, unknownTagHandler);
            // Tags that the base class does not handle are skipped, and the loop ends once
            // getNextFieldNumber returns 0 or less.
            for (int k = getNextFieldNumber(codedinputstreamreader); k > 0; k = getNextFieldNumber(codedinputstreamreader))
                if (!super.populateBuilderWithField(codedinputstreamreader, this, k))
                    codedinputstreamreader.skipUnknownField();

            return 0;
        }
        if (i == 3) {
            CodedReader codedinputstreamreader1 = (CodedReader) arrayOfObj[0];
            OfflinePayConfirmRequest offlinepayconfirmrequest = (OfflinePayConfirmRequest) arrayOfObj[1];
            int l = ((Integer) arrayOfObj[2]);
            switch (l) {
                default:
                    return -1;

                // Each nested payload becomes a new BaseRequest assigned to the target, so the
                // last occurrence wins; j, still 0 at this point, indexes the list.
                case 1: // '\001'
                    LinkedList linkedlist = codedinputstreamreader1.readMessages(l);
                    int i1 = linkedlist.size();
                    byte abyte1[];
                    BaseRequest baserequest;
                    CodedReader codedinputstreamreader2;
                    boolean flag1;
                    while (j < i1) {
                        abyte1 = (byte[]) linkedlist.get(j);
                        baserequest = new BaseRequest();
                        codedinputstreamreader2 = new CodedReader(abyte1, unknownTagHandler);
                        for (flag1 = flag; flag1; flag1 = baserequest.populateBuilderWithField(codedinputstreamreader2, baserequest, getNextFieldNumber(codedinputstreamreader2)))
                            ;
                        offlinepayconfirmrequest.BaseRequest = baserequest;
                        j++;
                    }
                    return 0;

                case 2: // '\002'
                    offlinepayconfirmrequest.ButtonType = codedinputstreamreader1.readInt(l);
                    return 0;

                case 3: // '\003'
                    offlinepayconfirmrequest.Id = codedinputstreamreader1.readString(l);
                    return 0;

                case 4: // '\004'
                    offlinepayconfirmrequest.passwd = codedinputstreamreader1.readString(l);
                    return 0;

                // ActionLocation is decoded the same way as tag 1, and the break leads to the
                // shared return 0 after the switch.
                case 5: // '\005'
                    LinkedList linkedlist1 = codedinputstreamreader1.readMessages(l);
                    int j1 = linkedlist1.size();
                    for (int k1 = 0; k1 < j1; k1++) {
                        byte abyte2[] = (byte[]) linkedlist1.get(k1);
                        ActionLocation actionlocation = new ActionLocation();
                        CodedReader codedinputstreamreader3 = new CodedReader(abyte2, unknownTagHandler);
                        for (boolean flag2 = flag; flag2; flag2 = actionlocation.populateBuilderWithField(codedinputstreamreader3, actionlocation, getNextFieldNumber(codedinputstreamreader3)))
                            ;
                        offlinepayconfirmrequest.ActionLocation = actionlocation;
                    }
                    break;
            }
        } else
            return -1;
        return 0;
    }
}
