/*
 * Holds four optional strings, title, desc, thumbUrl and info, and carries them as fields 1 to 4
 * through the op dispatcher inherited from BaseProtoBuf. Op 0 writes them, op 1 sizes them, op 2
 * parses a byte array, and op 3 stores one identified field into a target instance. Setters and op
 * 3 both raise a hasSet flag next to each value, while writing and sizing go by null checks alone.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavTVItem extends BaseProtoBuf {
    private String desc;
    private String info;
    /**
     * Nothing in this class clears these flags once they are raised.
     */
    public boolean hasSetDesc = false;
    public boolean hasSetInfo = false;
    private String thumbUrl;
    public boolean hasSetThumbUrl = false;
    private String title;
    public boolean hasSetTitle = false;

    /**
     * Returns this for chaining; a null value still raises the flag, yet op 0 then writes no field
     * 1.
     */
    public final FavTVItem setTitle(String value) {
        this.hasSetTitle = true;
        this.title = value;
        return this;
    }

    public final String getTitle() {
        return this.title;
    }

    public final FavTVItem setDesc(String value) {
        this.hasSetDesc = true;
        this.desc = value;
        return this;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final FavTVItem setThumbUrl(String value) {
        this.hasSetThumbUrl = true;
        this.thumbUrl = value;
        return this;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final FavTVItem setInfo(String value) {
        this.hasSetInfo = true;
        this.info = value;
        return this;
    }

    public final String getInfo() {
        return this.info;
    }

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            if (this.title != null) {
                writer.writeString(1, this.title);
            }
            if (this.desc != null) {
                writer.writeString(2, this.desc);
            }
            if (this.thumbUrl != null) {
                writer.writeString(3, this.thumbUrl);
            }
            if (this.info != null) {
                writer.writeString(4, this.info);
            }
            return 0;
        } else if (op == 1) {
            // Must add exactly the fields op 0 writes, under the same null checks, or a buffer
            // sized from this result would not match the written bytes; with only title and info
            // non-null, the result is computeStringSize(1, title) + computeStringSize(4, info).
            int size;
            if (this.title != null) {
                size = ProtoSizeCalculator.computeStringSize(1, this.title) + 0;
            } else {
                size = 0;
            }
            if (this.desc != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.desc);
            }
            if (this.thumbUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.thumbUrl);
            }
            if (this.info != null) {
                return size + ProtoSizeCalculator.computeStringSize(4, this.info);
            }
            return size;
        } else if (op == 2) {
            // Fields are not reset before parsing, so a field absent from the input keeps its
            // earlier value and flag; a field number of zero or less ends the loop, and a field
            // that populateBuilderWithField does not accept is skipped.
            CodedReader _cr = new CodedReader((byte[]) objects[0], this.unknownTagHandler);
            int getFieldNumber = BaseProtoBuf.getNextFieldNumber(_cr);
            while (getFieldNumber > 0) {
                if (!super.populateBuilderWithField(_cr, this, getFieldNumber)) {
                    _cr.skipField();
                }
                getFieldNumber = BaseProtoBuf.getNextFieldNumber(_cr);
            }
            return 0;
        } else if (op != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objects[0];
            FavTVItem object = (FavTVItem) objects[1];
            int tag = ((Integer) objects[2]).intValue();
            // Tags outside 1 to 4 return -1 and leave the target untouched.
            switch (tag) {
                case 1:
                    object.title = reader.readString(tag);
                    object.hasSetTitle = true;
                    return 0;
                case 2:
                    object.desc = reader.readString(tag);
                    object.hasSetDesc = true;
                    return 0;
                case 3:
                    object.thumbUrl = reader.readString(tag);
                    object.hasSetThumbUrl = true;
                    return 0;
                case 4:
                    object.info = reader.readString(tag);
                    object.hasSetInfo = true;
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
