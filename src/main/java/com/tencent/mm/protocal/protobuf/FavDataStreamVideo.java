/*
 * Holds eight public fields describing a streamed video, seven strings and one integer total time,
 * and moves them to and from the protobuf wire format through op. It has no required fields and no
 * presence flags. Code 0 writes, code 1 computes the size, and code 2 parses a byte array by
 * looping over field numbers and passing each to populateBuilderWithField. Code 3 assigns the
 * single field for a given tag. Callers set the public fields directly before writing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavDataStreamVideo extends BaseProtoBuf {
    /**
     * Field numbers follow declaration order, from 1 for streamvideourl through 8 for
     * streamvideopublishid, as used in op.
     */
    public String streamvideourl;
    public int streamvideoTotalTime;
    public String streamvideowording;
    public String streamvideoweburl;
    public String streamvideotitle;
    public String streamvideothumburl;
    public String streamvideoaduxinfo;
    public String streamvideopublishid;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int size = 0;
        CodedReader codedReader;
        FavDataStreamVideo favDataStreamVideo;
        int tag;
        switch (op) {
            case 0:
                CodedWriter codedWriter = (CodedWriter) args[0];
                if (this.streamvideourl != null) {
                    codedWriter.writeString(1, this.streamvideourl);
                }
                // The integer total time is written unconditionally, so even its default 0
                // produces field 2 on the wire, while each string is skipped when null.
                codedWriter.writeInt32(2, this.streamvideoTotalTime);
                if (this.streamvideowording != null) {
                    codedWriter.writeString(3, this.streamvideowording);
                }
                if (this.streamvideoweburl != null) {
                    codedWriter.writeString(4, this.streamvideoweburl);
                }
                if (this.streamvideotitle != null) {
                    codedWriter.writeString(5, this.streamvideotitle);
                }
                if (this.streamvideothumburl != null) {
                    codedWriter.writeString(6, this.streamvideothumburl);
                }
                if (this.streamvideoaduxinfo != null) {
                    codedWriter.writeString(7, this.streamvideoaduxinfo);
                }
                if (this.streamvideopublishid == null) {
                    return 0;
                }
                codedWriter.writeString(8, this.streamvideopublishid);
                return 0;
            case 1:
                if (this.streamvideourl != null) {
                    size = ProtoSizeCalculator.computeStringSize(1, this.streamvideourl) + 0;
                }
                // Added without a condition to match the unconditional write. Because size starts
                // at 0, an object whose strings are all null has just the size of field 2.
                size += ProtoSizeCalculator.computeInt32Size(2, this.streamvideoTotalTime);
                if (this.streamvideowording != null) {
                    size += ProtoSizeCalculator.computeStringSize(3, this.streamvideowording);
                }
                if (this.streamvideoweburl != null) {
                    size += ProtoSizeCalculator.computeStringSize(4, this.streamvideoweburl);
                }
                if (this.streamvideotitle != null) {
                    size += ProtoSizeCalculator.computeStringSize(5, this.streamvideotitle);
                }
                if (this.streamvideothumburl != null) {
                    size += ProtoSizeCalculator.computeStringSize(6, this.streamvideothumburl);
                }
                if (this.streamvideoaduxinfo != null) {
                    size += ProtoSizeCalculator.computeStringSize(7, this.streamvideoaduxinfo);
                }
                if (this.streamvideopublishid == null) {
                    return size;
                }
                return size + ProtoSizeCalculator.computeStringSize(8, this.streamvideopublishid);
            case 2:
                // No fields are cleared before reading, so parsing into a reused object leaves
                // earlier strings in place when the new bytes omit them.
                codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
                for (tag = BaseProtoBuf.getNextFieldNumber(codedReader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, tag)) {
                        codedReader.skipField();
                    }
                }
                // No required-field check follows the loop: an empty buffer returns 0 with every
                // field left as it was.
                return 0;
            case 3:
                codedReader = (CodedReader) args[0];
                favDataStreamVideo = (FavDataStreamVideo) args[1];
                tag = ((Integer) args[2]).intValue();
                // A tag that appears twice overwrites the previous value; tags outside 1 to 8
                // return -1.
                switch (tag) {
                    case 1:
                        favDataStreamVideo.streamvideourl = codedReader.readString(tag);
                        return 0;
                    case 2:
                        favDataStreamVideo.streamvideoTotalTime = codedReader.readInt32(tag);
                        return 0;
                    case 3:
                        favDataStreamVideo.streamvideowording = codedReader.readString(tag);
                        return 0;
                    case 4:
                        favDataStreamVideo.streamvideoweburl = codedReader.readString(tag);
                        return 0;
                    case 5:
                        favDataStreamVideo.streamvideotitle = codedReader.readString(tag);
                        return 0;
                    case 6:
                        favDataStreamVideo.streamvideothumburl = codedReader.readString(tag);
                        return 0;
                    case 7:
                        favDataStreamVideo.streamvideoaduxinfo = codedReader.readString(tag);
                        return 0;
                    case 8:
                        favDataStreamVideo.streamvideopublishid = codedReader.readString(tag);
                        return 0;
                    default:
                        return -1;
                }
            default:
                return -1;
        }
    }
}
