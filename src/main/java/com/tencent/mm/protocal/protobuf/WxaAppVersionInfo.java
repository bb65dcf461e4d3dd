/*
 * Serializes and parses an app version message: version number and state ints, two optional
 * strings, a lifespan int, a repeated list of Category messages and an optional nested
 * AppOpenControl. Ints are always written, while null strings and a null OpenControl are skipped
 * in both the write and size steps. Parsing clears the category list first, then walks field
 * numbers. Step 3 appends each decoded Category and replaces OpenControl with the latest decoded
 * one.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaAppVersionInfo extends BaseProtoBuf
{
    public int AppVersion;
    public int VersionState;
    public String VersionMD5;
    public String AppCDNDownloadUrl;
    public int CDNUrlLifespan;
    /**
     * Created empty in the constructor and cleared at each parse, so it is non-null unless code
     * outside replaces it.
     */
    public LinkedList<Category> Categories;
    public AppOpenControl OpenControl;
    
    public WxaAppVersionInfo() {
        this.Categories = new LinkedList<Category>();
    }
    
    // n: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    protected final int op(final int n, final Object... array) throws IOException {
        if (n == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            codedWriter.writeInt(1, this.AppVersion);
            codedWriter.writeInt(2, this.VersionState);
            if (this.VersionMD5 != null) {
                codedWriter.writeString(3, this.VersionMD5);
            }
            if (this.AppCDNDownloadUrl != null) {
                codedWriter.writeString(4, this.AppCDNDownloadUrl);
            }
            codedWriter.writeInt(5, this.CDNUrlLifespan);
            // Categories go out as field 6 using the same arguments (6, 8) that the size step
            // passes to computeListSize; changing one requires changing the other.
            codedWriter.writeList(6, 8, this.Categories);
            if (this.OpenControl != null) {
                // The header holds OpenControl's computed size ahead of its fields, matching the
                // field 7 term in the size step.
                codedWriter.writeMessageHeader(7, this.OpenControl.computeSize());
                this.OpenControl.writeFields(codedWriter);
            }
            return 0;
        }
        if (n == 1) {
            // AppVersion (1) and VersionState (2) are ints, so they start the sum without null
            // checks.
            int n2 = 0 + ProtoSizeCalculator.computeIntSize(1, this.AppVersion) + ProtoSizeCalculator.computeIntSize(2, this.VersionState);
            int n3;
            if (this.VersionMD5 != null) {
                n3 = n2 + ProtoSizeCalculator.computeStringSize(3, this.VersionMD5);
            }
            else {
                n3 = n2;
            }
            int n4;
            if (this.AppCDNDownloadUrl != null) {
                n4 = n3 + ProtoSizeCalculator.computeStringSize(4, this.AppCDNDownloadUrl);
            }
            else {
                n4 = n3;
            }
            // Both the lifespan and the list size are added unconditionally, as the write step
            // always calls writeInt and writeList for them.
            final int n5 = n4 + ProtoSizeCalculator.computeIntSize(5, this.CDNUrlLifespan) + ProtoSizeCalculator.computeListSize(6, 8, this.Categories);
            if (this.OpenControl != null) {
                // With OpenControl null the size ends at n5; otherwise field 7's header and body
                // are added.
                return n5 + ProtoSizeCalculator.computeMessageSize(7, this.OpenControl.computeSize());
            }
            return n5;
        }
        else {
            if (n == 2) {
                final byte[] array2 = (byte[])array[0];
                // Clearing first keeps a second parse on the same object from adding to categories
                // left by an earlier one, because case 6 appends rather than replaces.
                this.Categories.clear();
                final CodedReader codedReader = new CodedReader(array2, this.unknownTagHandler);
                for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                }
                return 0;
            }
            if (n == 3) {
                final CodedReader codedReader2 = (CodedReader)array[0];
                final WxaAppVersionInfo wxaAppVersionInfo = (WxaAppVersionInfo)array[1];
                switch ((int)array[2]) {
                    default: {
                        return -1;
                    }
                    case 1: {
                        wxaAppVersionInfo.AppVersion = codedReader2.readInt(1);
                        return 0;
                    }
                    case 2: {
                        wxaAppVersionInfo.VersionState = codedReader2.readInt(2);
                        return 0;
                    }
                    case 3: {
                        wxaAppVersionInfo.VersionMD5 = codedReader2.readString(3);
                        return 0;
                    }
                    case 4: {
                        wxaAppVersionInfo.AppCDNDownloadUrl = codedReader2.readString(4);
                        return 0;
                    }
                    case 5: {
                        wxaAppVersionInfo.CDNUrlLifespan = codedReader2.readInt(5);
                        return 0;
                    }
                    case 6: {
                        final LinkedList bo = codedReader2.readMessages(6);
                        // Every message in this occurrence of field 6 becomes a new Category
                        // appended in input order.
                        for (int size = bo.size(), i = 0; i < size; ++i) {
                            final byte[] array3 = (byte[])bo.get(i);
                            final Category category = new Category();
                            final CodedReader codedReader3 = new CodedReader(array3, this.unknownTagHandler);
                            boolean b = true;
                            while (b) {
                                // The nested Category reads fields until populateBuilderWithField
                                // returns false.
                                b = category.populateBuilderWithField(codedReader3, category, getNextFieldNumber(codedReader3));
                            }
                            wxaAppVersionInfo.Categories.add(category);
                        }
                        return 0;
                    }
                    case 7: {
                        final LinkedList bo2 = codedReader2.readMessages(7);
                        // Each decoded AppOpenControl overwrites the previous one, so the last in
                        // the input wins.
                        for (int size2 = bo2.size(), j = 0; j < size2; ++j) {
                            final byte[] array4 = (byte[])bo2.get(j);
                            final AppOpenControl openControl = new AppOpenControl();
                            final CodedReader codedReader4 = new CodedReader(array4, this.unknownTagHandler);
                            boolean b2 = true;
                            while (b2) {
                                b2 = openControl.populateBuilderWithField(codedReader4, openControl, getNextFieldNumber(codedReader4));
                            }
                            wxaAppVersionInfo.OpenControl = openControl;
                        }
                        return 0;
                    }
                }
            }
            else {
                // Operation codes other than 0 to 3 return -1.
                return -1;
            }
        }
    }
}
