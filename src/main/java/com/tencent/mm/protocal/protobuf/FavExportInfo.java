/*
 * Carries six strings, a tag list, an int and one nested FavProtoItem, and converts them to and
 * from the wire format through the op dispatcher. Op 0 writes fields 1 to 9, op 1 computes the
 * matching encoded length, op 2 parses a byte array field by field, and op 3 stores one decoded
 * field into a target instance. Null strings and a null protoItem are left out of both writing and
 * sizing, while the tag list and type are passed on regardless. This keeps the two ops in step.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavExportInfo extends BaseProtoBuf {
    /**
     * Field 7; each decoded occurrence is appended, so tags keep their wire order.
     */
    public LinkedList<String> tags;
    public String title;
    public String desc;
    /**
     * Field 8; it is a primitive, so there is no null check and it is written even when 0.
     */
    public int type;
    public String fromUser;
    public String realChat;
    public String appId;
    public String brandId;
    /**
     * Field 9, written as a length-prefixed nested message; null means the field is absent.
     */
    public FavProtoItem protoItem;

    public FavExportInfo() {
        this.tags = new LinkedList();
    }

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int size = 0;
        CodedReader codedReader;
        FavExportInfo favExportInfo;
        int tag;
        switch (op) {
            case 0:
                CodedWriter codedWriter = (CodedWriter) args[0];
                // A null string writes nothing for its field number, and op 1 applies the same
                // checks so sizes match.
                if (this.title != null) {
                    codedWriter.writeString(1, this.title);
                }
                if (this.desc != null) {
                    codedWriter.writeString(2, this.desc);
                }
                if (this.fromUser != null) {
                    codedWriter.writeString(3, this.fromUser);
                }
                if (this.realChat != null) {
                    codedWriter.writeString(4, this.realChat);
                }
                if (this.appId != null) {
                    codedWriter.writeString(5, this.appId);
                }
                if (this.brandId != null) {
                    codedWriter.writeString(6, this.brandId);
                }
                codedWriter.writeRepeated(7, 1, this.tags);
                codedWriter.writeInt32(8, this.type);
                if (this.protoItem == null) {
                    return 0;
                }
                // The length prefix comes from protoItem's own computeSize before its fields are
                // written, so the two must agree for a reader to know where the nested bytes end.
                codedWriter.writeLength(9, this.protoItem.computeSize());
                this.protoItem.writeFields(codedWriter);
                return 0;
            case 1:
                if (this.title != null) {
                    // Plain assignment works because size starts at 0 and this is the first term.
                    size = ProtoSizeCalculator.computeStringSize(1, this.title) + 0;
                }
                if (this.desc != null) {
                    size += ProtoSizeCalculator.computeStringSize(2, this.desc);
                }
                if (this.fromUser != null) {
                    size += ProtoSizeCalculator.computeStringSize(3, this.fromUser);
                }
                if (this.realChat != null) {
                    size += ProtoSizeCalculator.computeStringSize(4, this.realChat);
                }
                if (this.appId != null) {
                    size += ProtoSizeCalculator.computeStringSize(5, this.appId);
                }
                if (this.brandId != null) {
                    size += ProtoSizeCalculator.computeStringSize(6, this.brandId);
                }
                // Tags and type are counted without checks, matching how op 0 writes them.
                size = (size + ProtoSizeCalculator.computeRepeatedSize(7, 1, this.tags)) + ProtoSizeCalculator.computeInt32Size(8, this.type);
                if (this.protoItem == null) {
                    return size;
                }
                // Mirrors the writeLength call in op 0, using the same nested size.
                return size + ProtoSizeCalculator.computeLengthSize(9, this.protoItem.computeSize());
            case 2:
                // Only tags is cleared here; the other fields keep their earlier values unless the
                // parsed bytes contain them.
                this.tags.clear();
                codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
                for (tag = BaseProtoBuf.getNextFieldNumber(codedReader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, tag)) {
                        codedReader.skipField();
                    }
                }
                return 0;
            case 3:
                codedReader = (CodedReader) args[0];
                favExportInfo = (FavExportInfo) args[1];
                tag = ((Integer) args[2]).intValue();
                switch (tag) {
                    case 1:
                        favExportInfo.title = codedReader.readString(tag);
                        return 0;
                    case 2:
                        favExportInfo.desc = codedReader.readString(tag);
                        return 0;
                    case 3:
                        favExportInfo.fromUser = codedReader.readString(tag);
                        return 0;
                    case 4:
                        favExportInfo.realChat = codedReader.readString(tag);
                        return 0;
                    case 5:
                        favExportInfo.appId = codedReader.readString(tag);
                        return 0;
                    case 6:
                        favExportInfo.brandId = codedReader.readString(tag);
                        return 0;
                    case 7:
                        // Each call delivers one occurrence, so three tag fields in the input
                        // yield three list items.
                        favExportInfo.tags.add(codedReader.readString(tag));
                        return 0;
                    case 8:
                        favExportInfo.type = codedReader.readInt32(tag);
                        return 0;
                    case 9:
                        // Every element is decoded as a FavProtoItem, but each pass overwrites
                        // protoItem, so only the last is kept; with two entries, the second wins.
                        LinkedList<byte[]> listBytes = codedReader.readRepeatedBytes(tag);
                        int count = listBytes.size();
                        for (int b = 0; b < count; b++) {
                            FavProtoItem info = new FavProtoItem();
                            CodedReader srBuf = new CodedReader(listBytes.get(b), this.unknownTagHandler);
                            boolean isContinueRead = true;
                            // Loops until populateBuilderWithField returns false for the nested
                            // reader.
                            while (isContinueRead) {
                                isContinueRead = info.populateBuilderWithField(srBuf, info, BaseProtoBuf.getNextFieldNumber(srBuf));
                            }
                            favExportInfo.protoItem = info;
                        }
                        return 0;
                    default:
                        // -1 marks an undefined field number, which op 2 then skips.
                        return -1;
                }
            default:
                return -1;
        }
    }
}
