/*
 * Holds two lists of nested records, ModFavIndex entries and ModFavObject entries, and encodes,
 * sizes and decodes them through the single op dispatcher from BaseProtoBuf. Op 0 writes both
 * lists to a CodedWriter as fields 1 and 2, and op 1 returns the length of that same encoding. Op
 * 2 parses a whole byte array field by field. Op 3 decodes one field number into a given target
 * instance, so its tag cases must use the field numbers that op 0 writes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavEditItem extends BaseProtoBuf {
    /**
     * Entries of field 1, kept in wire order; both lists are created empty so writing and sizing
     * never meet null.
     */
    public LinkedList<ModFavIndex> indexList;
    public LinkedList<ModFavObject> objList;

    public FavEditItem() {
        this.indexList = new LinkedList();
        this.objList = new LinkedList();
    }

    @Override
    protected final int op(int op, Object... args) throws IOException {
        CodedReader codedReader;
        FavEditItem favEditItem;
        int tag;
        int b;
        switch (op) {
            case 0:
                CodedWriter codedWriter = (CodedWriter) args[0];
                codedWriter.writeRepeated(1, 8, this.indexList);
                codedWriter.writeRepeated(2, 8, this.objList);
                return 0;
            case 1:
                // Must count exactly what op 0 writes, with the same field numbers and type code,
                // or a buffer sized from this result would disagree with the written bytes.
                return ProtoSizeCalculator.computeRepeatedSize(2, 8, this.objList) + (ProtoSizeCalculator.computeRepeatedSize(1, 8, this.indexList) + 0);
            case 2:
                byte[] buf = (byte[]) args[0];
                // Emptying the lists first makes parsing into a reused instance replace earlier
                // entries rather than append to them.
                this.indexList.clear();
                this.objList.clear();
                codedReader = new CodedReader(buf, this.unknownTagHandler);
                for (tag = BaseProtoBuf.getNextFieldNumber(codedReader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    // A field that is not handled is skipped, so unexpected numbers do not stop
                    // the parse.
                    if (!super.populateBuilderWithField(codedReader, this, tag)) {
                        codedReader.skipField();
                    }
                }
                return 0;
            case 3:
                codedReader = (CodedReader) args[0];
                favEditItem = (FavEditItem) args[1];
                tag = ((Integer) args[2]).intValue();
                switch (tag) {
                    case 1:
                        // Each element is the raw bytes of one ModFavIndex; for example, two
                        // encoded entries give a list of size 2 and two new objects appended in
                        // that order.
                        LinkedList<byte[]> signbufList = codedReader.readRepeatedBytes(tag);
                        b = signbufList.size();
                        for (int s = 0; s < b; s++) {
                            byte[] signBA = signbufList.get(s);
                            ModFavIndex info = new ModFavIndex();
                            CodedReader srBuf = new CodedReader(signBA, this.unknownTagHandler);
                            boolean isContinueRead = true;
                            // Keeps reading nested fields until populateBuilderWithField returns
                            // false, which ends decoding of this element.
                            while (isContinueRead) {
                                isContinueRead = info.populateBuilderWithField(srBuf, info, BaseProtoBuf.getNextFieldNumber(srBuf));
                            }
                            // Appends to the target passed in args, which need not be this.
                            favEditItem.indexList.add(info);
                        }
                        return 0;
                    case 2:
                        // Same decoding as field 1, but it builds ModFavObject entries for
                        // objList.
                        LinkedList<byte[]> signbufList2 = codedReader.readRepeatedBytes(tag);
                        b = signbufList2.size();
                        for (int s2 = 0; s2 < b; s2++) {
                            byte[] signBA2 = signbufList2.get(s2);
                            ModFavObject info2 = new ModFavObject();
                            CodedReader srBuf2 = new CodedReader(signBA2, this.unknownTagHandler);
                            boolean isContinueRead2 = true;
                            while (isContinueRead2) {
                                isContinueRead2 = info2.populateBuilderWithField(srBuf2, info2, BaseProtoBuf.getNextFieldNumber(srBuf2));
                            }
                            favEditItem.objList.add(info2);
                        }
                        return 0;
                    default:
                        // -1 reports a field number this class does not define, and op 2 then
                        // skips it.
                        return -1;
                }
            default:
                return -1;
        }
    }
}
