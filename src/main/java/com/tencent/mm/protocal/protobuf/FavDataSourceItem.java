/*
 * Holds a record of where a favourited item came from (one integer source type, a 64-bit creation
 * time and ten optional strings) and converts it to and from the protobuf wire format through the
 * single op dispatcher inherited from BaseProtoBuf. Setters store a value, raise the matching
 * hasSet flag and return the object so calls can be chained. Code 0 writes fields in field-number
 * order, code 1 computes the encoded size under the same rules, and code 2 parses a byte array by
 * passing each field number to populateBuilderWithField. Code 3 assigns one field for a given tag.
 * sourceType is required both when writing and when parsing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FavDataSourceItem extends BaseProtoBuf {
    /**
     * sourceType = 1;
     */
    private int sourceType;
    /**
     * fromUser = 2;
     */
    private String fromUser;
    /**
     * toUser = 3;
     */
    private String toUser;
    /**
     * sourceId = 4;
     */
    private String sourceId;
    /**
     * realChatName = 5;
     */
    private String realChatName;
    /**
     * createTime = 6;
     */
    private long createTime;
    /**
     * msgId = 7;
     */
    private String msgId;
    /**
     * eventId = 8;
     */
    private String eventId;
    /**
     * appId = 9;
     */
    private String appId;
    /**
     * link = 10;
     */
    private String link;
    /**
     * mediaid = 11;
     */
    private String mediaid;
    /**
     * brandId = 12;
     */
    private String brandId;
    /**
     * Presence flags, one per field, set by each setter and by parsing. Only hasSetSourceType and
     * hasSetCreateTime decide what op writes; the string fields are written whenever their value
     * is non-null, whatever their flag says.
     */
    public boolean hasSetSourceType;
    public boolean hasSetFromUser;
    public boolean hasSetToUser;
    public boolean hasSetSourceId;
    public boolean hasSetRealChatName;
    public boolean hasSetCreateTime;
    public boolean hasSetMsgId;
    public boolean hasSetEventId;
    public boolean hasSetAppId;
    public boolean hasSetLink;
    public boolean hasSetMediaid;
    public boolean hasSetBrandId;

    /**
     * Every flag starts false, so a fresh object cannot be serialized until setSourceType is
     * called. Java booleans would already default to false, so these assignments only make that
     * starting state explicit.
     */
    public FavDataSourceItem() {
        this.hasSetSourceType = false;
        this.hasSetFromUser = false;
        this.hasSetToUser = false;
        this.hasSetSourceId = false;
        this.hasSetRealChatName = false;
        this.hasSetCreateTime = false;
        this.hasSetMsgId = false;
        this.hasSetEventId = false;
        this.hasSetAppId = false;
        this.hasSetLink = false;
        this.hasSetMediaid = false;
        this.hasSetBrandId = false;
    }

    /**
     * Marks sourceType present even when the value is 0, and that flag is what satisfies the
     * required-field check in op.
     */
    public final FavDataSourceItem setSourceType(int sourceType) {
        this.sourceType = sourceType;
        this.hasSetSourceType = true;
        return this;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    /**
     * The flag is set even for null, but a null string is still skipped on write because op tests
     * the value, not the flag.
     */
    public final FavDataSourceItem setFromUser(String fromUser) {
        this.fromUser = fromUser;
        this.hasSetFromUser = true;
        return this;
    }

    public final String getFromUser() {
        return this.fromUser;
    }

    public final FavDataSourceItem setToUser(String toUser) {
        this.toUser = toUser;
        this.hasSetToUser = true;
        return this;
    }

    public final String getToUser() {
        return this.toUser;
    }

    public final FavDataSourceItem setSourceId(String sourceId) {
        this.sourceId = sourceId;
        this.hasSetSourceId = true;
        return this;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final FavDataSourceItem setRealChatName(String realChatName) {
        this.realChatName = realChatName;
        this.hasSetRealChatName = true;
        return this;
    }

    public final String getRealChatName() {
        return this.realChatName;
    }

    /**
     * createTime is written only if this was called. So setCreateTime(0) emits field 6 with value
     * 0, while an object never given a time emits nothing for field 6.
     */
    public final FavDataSourceItem setCreateTime(long createTime) {
        this.createTime = createTime;
        this.hasSetCreateTime = true;
        return this;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final FavDataSourceItem setMsgId(String msgId) {
        this.msgId = msgId;
        this.hasSetMsgId = true;
        return this;
    }

    public final String getMsgId() {
        return this.msgId;
    }

    public final FavDataSourceItem setEventId(String eventId) {
        this.eventId = eventId;
        this.hasSetEventId = true;
        return this;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final FavDataSourceItem setAppId(String appId) {
        this.appId = appId;
        this.hasSetAppId = true;
        return this;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final FavDataSourceItem setLink(String link) {
        this.link = link;
        this.hasSetLink = true;
        return this;
    }

    public final String getLink() {
        return this.link;
    }

    public final FavDataSourceItem setMediaid(String mediaid) {
        this.mediaid = mediaid;
        this.hasSetMediaid = true;
        return this;
    }

    public final String getMediaid() {
        return this.mediaid;
    }

    public final FavDataSourceItem setBrandId(String brandId) {
        this.brandId = brandId;
        this.hasSetBrandId = true;
        return this;
    }

    public final String getBrandId() {
        return this.brandId;
    }

    /**
     * Dispatches on the op code. 0 writes to the CodedWriter in args[0]. 1 returns the byte size.
     * 2 parses the byte[] in args[0] into this object. 3 reads the field with tag args[2] from the
     * reader in args[0] into the object in args[1]. Any other code returns -1.
     */
    @Override
    protected final int op(int op, Object... args) throws IOException {
        int size = 0;
        CodedReader codedReader;
        FavDataSourceItem favDataSourceItem;
        int tag;
        switch (op) {
            case 0:
                CodedWriter codedWriter = (CodedWriter) args[0];
                // Rejects serialization before any bytes are written when the required sourceType
                // was never set, so a message without field 1 never reaches the writer.
                if (!this.hasSetSourceType) {
                    throw new UninitializedMessageException("Not all required fields were included: sourceType");
                }
                if (this.hasSetSourceType) {
                    codedWriter.writeInt32(1, this.sourceType);
                }
                // Each string goes out only when non-null; an empty string is still written.
                if (this.fromUser != null) {
                    codedWriter.writeString(2, this.fromUser);
                }
                if (this.toUser != null) {
                    codedWriter.writeString(3, this.toUser);
                }
                if (this.sourceId != null) {
                    codedWriter.writeString(4, this.sourceId);
                }
                if (this.realChatName != null) {
                    codedWriter.writeString(5, this.realChatName);
                }
                if (this.hasSetCreateTime) {
                    codedWriter.writeInt64(6, this.createTime);
                }
                if (this.msgId != null) {
                    codedWriter.writeString(7, this.msgId);
                }
                if (this.eventId != null) {
                    codedWriter.writeString(8, this.eventId);
                }
                if (this.appId != null) {
                    codedWriter.writeString(9, this.appId);
                }
                if (this.link != null) {
                    codedWriter.writeString(10, this.link);
                }
                if (this.mediaid != null) {
                    codedWriter.writeString(11, this.mediaid);
                }
                // Field 12 is the last one, so returning early on null only skips that tag; the
                // result is 0 either way.
                if (this.brandId == null) {
                    return 0;
                }
                codedWriter.writeString(12, this.brandId);
                return 0;
            case 1:
                // The size pass mirrors the write conditions field by field so the computed length
                // matches the bytes written. Unlike writing, it does not throw when sourceType is
                // unset; it just leaves field 1 out. For example, with only sourceType set, size
                // equals computeInt32Size(1, sourceType) alone.
                if (this.hasSetSourceType) {
                    size = ProtoSizeCalculator.computeInt32Size(1, this.sourceType) + 0;
                }
                if (this.fromUser != null) {
                    size += ProtoSizeCalculator.computeStringSize(2, this.fromUser);
                }
                if (this.toUser != null) {
                    size += ProtoSizeCalculator.computeStringSize(3, this.toUser);
                }
                if (this.sourceId != null) {
                    size += ProtoSizeCalculator.computeStringSize(4, this.sourceId);
                }
                if (this.realChatName != null) {
                    size += ProtoSizeCalculator.computeStringSize(5, this.realChatName);
                }
                if (this.hasSetCreateTime) {
                    size += ProtoSizeCalculator.computeInt64Size(6, this.createTime);
                }
                if (this.msgId != null) {
                    size += ProtoSizeCalculator.computeStringSize(7, this.msgId);
                }
                if (this.eventId != null) {
                    size += ProtoSizeCalculator.computeStringSize(8, this.eventId);
                }
                if (this.appId != null) {
                    size += ProtoSizeCalculator.computeStringSize(9, this.appId);
                }
                if (this.link != null) {
                    size += ProtoSizeCalculator.computeStringSize(10, this.link);
                }
                if (this.mediaid != null) {
                    size += ProtoSizeCalculator.computeStringSize(11, this.mediaid);
                }
                if (this.brandId == null) {
                    return size;
                }
                return size + ProtoSizeCalculator.computeStringSize(12, this.brandId);
            case 2:
                // Parsing uses the object's own unknownTagHandler and resets no fields first.
                // Values from an earlier parse therefore remain unless the new bytes carry those
                // fields.
                codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
                // Walks fields until getNextFieldNumber returns a non-positive number. A tag that
                // populateBuilderWithField does not take is skipped, so reading continues at the
                // next field.
                for (tag = BaseProtoBuf.getNextFieldNumber(codedReader); tag > 0; tag = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, tag)) {
                        codedReader.skipField();
                    }
                }
                // Checked only after the whole buffer is read: a message lacking field 1 is
                // rejected even if its other fields parsed.
                if (this.hasSetSourceType) {
                    return 0;
                }
                throw new UninitializedMessageException("Not all required fields were included: sourceType");
            case 3:
                codedReader = (CodedReader) args[0];
                favDataSourceItem = (FavDataSourceItem) args[1];
                tag = ((Integer) args[2]).intValue();
                // Each known tag stores its value and sets its presence flag, so a parsed object
                // writes back its required and int64 fields. A tag that appears twice overwrites
                // the earlier value.
                switch (tag) {
                    case 1:
                        favDataSourceItem.sourceType = codedReader.readInt32(tag);
                        favDataSourceItem.hasSetSourceType = true;
                        return 0;
                    case 2:
                        favDataSourceItem.fromUser = codedReader.readString(tag);
                        favDataSourceItem.hasSetFromUser = true;
                        return 0;
                    case 3:
                        favDataSourceItem.toUser = codedReader.readString(tag);
                        favDataSourceItem.hasSetToUser = true;
                        return 0;
                    case 4:
                        favDataSourceItem.sourceId = codedReader.readString(tag);
                        favDataSourceItem.hasSetSourceId = true;
                        return 0;
                    case 5:
                        favDataSourceItem.realChatName = codedReader.readString(tag);
                        favDataSourceItem.hasSetRealChatName = true;
                        return 0;
                    case 6:
                        favDataSourceItem.createTime = codedReader.readInt64(tag);
                        favDataSourceItem.hasSetCreateTime = true;
                        return 0;
                    case 7:
                        favDataSourceItem.msgId = codedReader.readString(tag);
                        favDataSourceItem.hasSetMsgId = true;
                        return 0;
                    case 8:
                        favDataSourceItem.eventId = codedReader.readString(tag);
                        favDataSourceItem.hasSetEventId = true;
                        return 0;
                    case 9:
                        favDataSourceItem.appId = codedReader.readString(tag);
                        favDataSourceItem.hasSetAppId = true;
                        return 0;
                    case 10:
                        favDataSourceItem.link = codedReader.readString(tag);
                        favDataSourceItem.hasSetLink = true;
                        return 0;
                    case 11:
                        favDataSourceItem.mediaid = codedReader.readString(tag);
                        favDataSourceItem.hasSetMediaid = true;
                        return 0;
                    case 12:
                        favDataSourceItem.brandId = codedReader.readString(tag);
                        favDataSourceItem.hasSetBrandId = true;
                        return 0;
                    // Tags this message does not define return -1 and leave the object unchanged.
                    default:
                        return -1;
                }
            default:
                return -1;
        }
    }
}
