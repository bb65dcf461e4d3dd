/*
 * Holds a favorited link's details as seven optional fields: five strings (title, desc, cleanUrl,
 * thumbUrl and canvasPageXml on fields 1, 2, 3, 4 and 7) and two ints (opencache on 5, contentattr
 * on 6). Setters store a value and raise its hasSet flag, and parsing through op 3 raises the same
 * flag, while ops 0 and 1 decide what to emit. Strings are emitted when non-null, but ints are
 * emitted only when their flag is set, so an untouched int stays out of the output while an int
 * set explicitly to zero is sent.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavUrlItem extends BaseProtoBuf {
    private String canvasPageXml;
    public boolean hasSetCanvasPageXml = false;
    private String cleanUrl;
    public boolean hasSetCleanUrl = false;
    /**
     * For the two int fields the hasSet flag is the only record of presence, since zero is also
     * their default value.
     */
    private int contentattr;
    public boolean hasSetContentattr = false;
    private String desc;
    public boolean hasSetDesc = false;
    private int opencache;
    public boolean hasSetOpencache = false;
    private String thumbUrl;
    public boolean hasSetThumbUrl = false;
    private String title;
    public boolean hasSetTitle = false;

    public final FavUrlItem setTitle(String value) {
        this.hasSetTitle = true;
        this.title = value;
        return this;
    }

    public final String getTitle() {
        return this.title;
    }

    public final FavUrlItem setDesc(String value) {
        this.hasSetDesc = true;
        this.desc = value;
        return this;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final FavUrlItem setCleanUrl(String value) {
        this.hasSetCleanUrl = true;
        this.cleanUrl = value;
        return this;
    }

    public final String getCleanUrl() {
        return this.cleanUrl;
    }

    public final FavUrlItem setThumbUrl(String value) {
        this.hasSetThumbUrl = true;
        this.thumbUrl = value;
        return this;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    /**
     * Calling this, even with 0, makes op 0 write field 5; nothing in this class clears the flag
     * again.
     */
    public final FavUrlItem setOpencache(int value) {
        this.hasSetOpencache = true;
        this.opencache = value;
        return this;
    }

    public final int getOpencache() {
        return this.opencache;
    }

    public final FavUrlItem setContentattr(int value) {
        this.hasSetContentattr = true;
        this.contentattr = value;
        return this;
    }

    public final int getContentattr() {
        return this.contentattr;
    }

    /**
     * Like the other string setters, a null argument raises the flag but still leaves field 7 out
     * of the output.
     */
    public final FavUrlItem setCanvasPageXml(String value) {
        this.hasSetCanvasPageXml = true;
        this.canvasPageXml = value;
        return this;
    }

    public final String getCanvasPageXml() {
        return this.canvasPageXml;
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
            if (this.cleanUrl != null) {
                writer.writeString(3, this.cleanUrl);
            }
            if (this.thumbUrl != null) {
                writer.writeString(4, this.thumbUrl);
            }
            // Ints are gated by their flags rather than by their values, unlike the string fields
            // above.
            if (this.hasSetOpencache) {
                writer.writeInt32(5, this.opencache);
            }
            if (this.hasSetContentattr) {
                writer.writeInt32(6, this.contentattr);
            }
            if (this.canvasPageXml != null) {
                writer.writeString(7, this.canvasPageXml);
            }
            return 0;
        } else if (op == 1) {
            // Applies exactly the tests op 0 uses, null checks for strings and flags for ints, so
            // the size matches the written bytes; with title set and setOpencache(0) called, the
            // result is computeStringSize(1, title) + computeInt32Size(5, 0).
            int size;
            if (this.title != null) {
                size = ProtoSizeCalculator.computeStringSize(1, this.title) + 0;
            } else {
                size = 0;
            }
            if (this.desc != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.desc);
            }
            if (this.cleanUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.cleanUrl);
            }
            if (this.thumbUrl != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.thumbUrl);
            }
            if (this.hasSetOpencache) {
                size += ProtoSizeCalculator.computeInt32Size(5, this.opencache);
            }
            if (this.hasSetContentattr) {
                size += ProtoSizeCalculator.computeInt32Size(6, this.contentattr);
            }
            if (this.canvasPageXml != null) {
                return size + ProtoSizeCalculator.computeStringSize(7, this.canvasPageXml);
            }
            return size;
        } else if (op == 2) {
            // Neither values nor flags are reset before parsing, so fields absent from the input
            // keep what they held; the loop stops at a field number of zero or less and skips
            // fields that populateBuilderWithField does not accept.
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
            FavUrlItem object = (FavUrlItem) objects[1];
            int tag = ((Integer) objects[2]).intValue();
            // Every case raises the matching hasSet flag, which is what lets a received int, zero
            // included, be written again by op 0; tags other than 1 to 7 return -1.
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
                    object.cleanUrl = reader.readString(tag);
                    object.hasSetCleanUrl = true;
                    return 0;
                case 4:
                    object.thumbUrl = reader.readString(tag);
                    object.hasSetThumbUrl = true;
                    return 0;
                case 5:
                    object.opencache = reader.readInt32(tag);
                    object.hasSetOpencache = true;
                    return 0;
                case 6:
                    object.contentattr = reader.readInt32(tag);
                    object.hasSetContentattr = true;
                    return 0;
                case 7:
                    object.canvasPageXml = reader.readString(tag);
                    object.hasSetCanvasPageXml = true;
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
