/*
 * Encodes, sizes and decodes one contact entry from an OpenIM contact search: strings for
 * UserName, NickName, PYInitial, QuanPin, the head image URLs, AppId and AntispamTicket, two ints,
 * Sex and MatchType, and a nested OpenIMContactCustomInfo. The op argument picks writing fields 1
 * to 11 in order, summing their encoded size, parsing a byte array, or decoding one field. The
 * write and size branches use the same null checks field for field, so the size reported for this
 * message matches the bytes it writes when embedded as a length-prefixed nested field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.ProtoSizeCalculator;
import unnamed.CodedWriter;

public class SearchOpenIMContactItem extends BaseProtoBuf {

    /**
     * String fields left null are omitted from both output and size; an empty string is not null
     * and is still written.
     */
    public String UserName;
    public String NickName;
    public String PYInitial;
    public String QuanPin;
    /**
     * Sex and MatchType are plain ints, so fields 5 and 9 are always written, including when 0.
     */
    public int Sex;
    public String BigHeadImgUrl;
    public String SmallHeadImgUrl;
    public String AppId;
    public int MatchType;
    /**
     * Nested message in field 10; null leaves the field out.
     */
    public OpenIMContactCustomInfo CustomInfo;
    public String AntispamTicket;

    @Override
    protected final int op(int op, Object... values) throws IOException {
        if (op == 0) {
            CodedWriter buf = (CodedWriter) values[0];
            if (this.UserName != null) {
                buf.writeString(1, this.UserName);
            }
            if (this.NickName != null) {
                buf.writeString(2, this.NickName);
            }
            if (this.PYInitial != null) {
                buf.writeString(3, this.PYInitial);
            }
            if (this.QuanPin != null) {
                buf.writeString(4, this.QuanPin);
            }
            buf.writeInt32(5, this.Sex);
            if (this.BigHeadImgUrl != null) {
                buf.writeString(6, this.BigHeadImgUrl);
            }
            if (this.SmallHeadImgUrl != null) {
                buf.writeString(7, this.SmallHeadImgUrl);
            }
            if (this.AppId != null) {
                buf.writeString(8, this.AppId);
            }
            buf.writeInt32(9, this.MatchType);
            if (this.CustomInfo != null) {
                // The custom info goes out as its computeSize length followed by its own fields,
                // matching the computeMessageSize term in op 1.
                buf.writeLength(10, this.CustomInfo.computeSize());
                this.CustomInfo.writeFields(buf);
            }
            if (this.AntispamTicket != null) {
                buf.writeString(11, this.AntispamTicket);
            }
            return 0;
        } else if (op == 1) {
            // Example: a contact with only UserName set still counts three terms: field 1 plus the
            // always-present fields 5 and 9.
            int size = 0;
            if (this.UserName != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.UserName);
            }
            if (this.NickName != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.NickName);
            }
            if (this.PYInitial != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.PYInitial);
            }
            if (this.QuanPin != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.QuanPin);
            }
            size += ProtoSizeCalculator.computeInt32Size(5, this.Sex);
            if (this.BigHeadImgUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(6, this.BigHeadImgUrl);
            }
            if (this.SmallHeadImgUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(7, this.SmallHeadImgUrl);
            }
            if (this.AppId != null) {
                size += ProtoSizeCalculator.computeStringSize(8, this.AppId);
            }
            size += ProtoSizeCalculator.computeInt32Size(9, this.MatchType);
            if (this.CustomInfo != null) {
                size += ProtoSizeCalculator.computeMessageSize(10, this.CustomInfo.computeSize());
            }
            if (this.AntispamTicket != null) {
                size += ProtoSizeCalculator.computeStringSize(11, this.AntispamTicket);
            }
            return size;
        } else if (op == 2) {
            byte[] bytes = (byte[]) values[0];
            CodedReader tlv = new CodedReader(bytes, unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(tlv); fieldNumber > 0; fieldNumber = getNextFieldNumber(tlv)) {
                // Field numbers not accepted by the populate step are skipped so the remaining
                // fields can still be read.
                if (!super.populateBuilderWithField(tlv, this, fieldNumber)) {
                    tlv.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader reader = (CodedReader) values[0];
            // this
            SearchOpenIMContactItem model = (SearchOpenIMContactItem) values[1];
            // fieldNumber
            int tag = (Integer) values[2];
            // Holds the count of nested occurrences; only case 10 uses it.
            int value = 0;
            switch (tag) {
                case 1: // "UserName"
                    // Each scalar case stores the read value on the object taken from values[1]; a
                    // repeated tag simply overwrites the earlier value.
                    model.UserName = reader.readString(tag);
                    return 0;
                case 2: // "NickName"
                    model.NickName = reader.readString(tag);
                    return 0;
                case 3: // "PYInitial"
                    model.PYInitial = reader.readString(tag);
                    return 0;
                case 4: // "QuanPin"
                    model.QuanPin = reader.readString(tag);
                    return 0;
                case 5: // "Sex"
                    model.Sex = reader.readInt32(tag);
                    return 0;
                case 6: // "BigHeadImgUrl"
                    model.BigHeadImgUrl = reader.readString(tag);
                    return 0;
                case 7: // "SmallHeadImgUrl"
                    model.SmallHeadImgUrl = reader.readString(tag);
                    return 0;
                case 8: // "AppId"
                    model.AppId = reader.readString(tag);
                    return 0;
                case 9: // "MatchType"
                    model.MatchType = reader.readInt32(tag);
                    return 0;
                case 10: // "CustomInfo"
                    // The custom info bytes come back as a list; each entry is parsed into a new
                    // OpenIMContactCustomInfo and the last one is kept.
                    LinkedList<byte[]> customBytes = reader.readRepeatedBytes(tag);
                    value = customBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = customBytes.get(i);
                        OpenIMContactCustomInfo item = new OpenIMContactCustomInfo();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            // Nested parsing stops when populateBuilderWithField returns false.
                            done = item.populateBuilderWithField(nreader, item, BaseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.CustomInfo = item;
                    }
                    return 0;
                case 11: // "AntispamTicket"
                    model.AntispamTicket = reader.readString(tag);
                    return 0;
                default:
                    // Tags other than 1 to 11 return -1, as does any op outside 0 to 3 below.
                    return -1;
            }
        } else {
            return -1;
        }
    }

}
