/*
 * Holds one record made of a source item, a list of data items, several optional sub-messages
 * (location, URL, product, TV, note, app-brand), three strings and four numbers, and turns it into
 * and out of tagged binary form through the single op dispatcher. Callers fill it with the
 * chaining setters, and each setter also raises the matching hasSet flag. When writing, op treats
 * sub-messages and strings as present when they are non-null, and treats remarkTime, ctrlFlag,
 * editTime and version as present only when their flag is set. The size branch (opCode 1) walks
 * the same fields in the same order as the write branch (opCode 0), so the two must change
 * together. Parsing (opCode 2) reads field numbers from a buffer and hands each one to
 * populateBuilderWithField. opCode 3 decodes one numbered field into the object passed in args[1]
 * and returns -1 for a number it does not list.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavProtoItem extends BaseProtoBuf {
    /**
     * Sub-message and string fields use null to mean absent. op writes and sizes them only when
     * they are non-null, whatever their hasSet flags say.
     */
    private FavAppBrandItem appbrandItem;
    private String desc;
    /**
     * Primitive fields cannot be null, so op uses hasSetEditTime, hasSetRemarkTime and
     * hasSetVersion to decide whether they go out. A value of 0 is still written once its flag is
     * set, and an unset field is left out even if the field holds a non-zero value.
     */
    private long editTime;
    private FavLocItem locItem;
    private FavNoteInfo noteInfo;
    private FavProductItem productItem;
    private String remark;
    private long remarkTime;
    private FavSourceItem sourceItem;
    private String title;
    private FavTVItem tvItem;
    private FavUrlItem urlItem;
    private int version;

    /**
     * The hasSet flags are public and are only ever raised, by the setters and by opCode 3.
     * Nothing in this class sets them back to false, so an instance that is reused keeps every
     * flag raised earlier.
     */
    public boolean hasSetSourceItem = false;
    /**
     * Starts as an empty list rather than null, so the write and size branches can pass it
     * straight to the list helpers. opCode 2 clears it before parsing, so parsing twice into one
     * object does not mix old and new entries.
     */
    public LinkedList<FavDataItem> dataList = new LinkedList<FavDataItem>();
    public boolean hasSetDataList = false;
    public boolean hasSetLocItem = false;
    public boolean hasSetUrlItem = false;
    public boolean hasSetRemark = false;
    public boolean hasSetTitle = false;
    public boolean hasSetDesc = false;
    public boolean hasSetRemarkTime = false;
    /**
     * Defaults to -1, but that default never reaches the output: ctrlFlag is written only after
     * setCtrlFlag, or a parsed field 91, raises hasSetCtrlFlag. It travels under field number 91,
     * not 9.
     */
    private int ctrlFlag = -1;
    public boolean hasSetCtrlFlag = false;
    public boolean hasSetProductItem = false;
    public boolean hasSetEditTime = false;
    public boolean hasSetTvItem = false;
    public boolean hasSetVersion = false;
    public boolean hasSetNoteInfo = false;
    public boolean hasSetAppbrandItem = false;

    /**
     * Each setter stores the value, raises its flag and returns this, so calls can be chained, for
     * example new FavProtoItem().setTitle(t).setVersion(2).
     */
    public final FavProtoItem setSourceItem(FavSourceItem sourceItem) {
        this.sourceItem = sourceItem;
        this.hasSetSourceItem = true;
        return this;
    }

    public final FavSourceItem getSourceItem() {
        return this.sourceItem;
    }

    /**
     * Replaces the list reference itself. Later addElementDataList calls and parsed field-2
     * entries then append to the caller's list object, and clearing during opCode 2 empties that
     * same object.
     */
    public final FavProtoItem setDataList(LinkedList<FavDataItem> dataList) {
        this.dataList = dataList;
        this.hasSetDataList = true;
        return this;
    }

    /**
     * Appends to whatever list is current, including one passed to setDataList. It raises
     * hasSetDataList, although the write branch sends dataList whether or not that flag is set.
     */
    public FavProtoItem addElementDataList(FavDataItem oneDataList) {

        this.dataList.add(oneDataList);
        this.hasSetDataList = true;
        return this;
    }

    public final LinkedList<FavDataItem> getDataList() {
        return this.dataList;
    }

    public final FavProtoItem setLocItem(FavLocItem locItem) {
        this.locItem = locItem;
        this.hasSetLocItem = true;
        return this;
    }

    public final FavLocItem getLocItem() {
        return this.locItem;
    }

    public final FavProtoItem setUrlItem(FavUrlItem urlItem) {
        this.urlItem = urlItem;
        this.hasSetUrlItem = true;
        return this;
    }

    public final FavUrlItem getUrlItem() {
        return this.urlItem;
    }

    public final FavProtoItem setRemark(String remark) {
        this.remark = remark;
        this.hasSetRemark = true;
        return this;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final FavProtoItem setTitle(String title) {
        this.title = title;
        this.hasSetTitle = true;
        return this;
    }

    public final String getTitle() {
        return this.title;
    }

    public final FavProtoItem setDesc(String desc) {
        this.desc = desc;
        this.hasSetDesc = true;
        return this;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final FavProtoItem setRemarkTime(long remarkTime) {
        this.remarkTime = remarkTime;
        this.hasSetRemarkTime = true;
        return this;
    }

    public final long getRemarkTime() {
        return this.remarkTime;
    }

    public final FavProtoItem setCtrlFlag(int ctrlFlag) {
        this.ctrlFlag = ctrlFlag;
        this.hasSetCtrlFlag = true;
        return this;
    }

    public final int getCtrlFlag() {
        return this.ctrlFlag;
    }

    public final FavProtoItem setProductItem(FavProductItem productItem) {
        this.productItem = productItem;
        this.hasSetProductItem = true;
        return this;
    }

    public final FavProductItem getProductItem() {
        return this.productItem;
    }

    public final FavProtoItem setEditTime(long editTime) {
        this.editTime = editTime;
        this.hasSetEditTime = true;
        return this;
    }

    public final long getEditTime() {
        return this.editTime;
    }

    public final FavProtoItem setTvItem(FavTVItem tvItem) {
        this.tvItem = tvItem;
        this.hasSetTvItem = true;
        return this;
    }

    public final FavTVItem getTvItem() {
        return this.tvItem;
    }

    public final FavProtoItem setVersion(int version) {
        this.version = version;
        this.hasSetVersion = true;
        return this;
    }

    public final int getVersion() {
        return this.version;
    }

    public final FavProtoItem setNoteInfo(FavNoteInfo noteInfo) {
        this.noteInfo = noteInfo;
        this.hasSetNoteInfo = true;
        return this;
    }

    public final FavNoteInfo getNoteInfo() {
        return this.noteInfo;
    }

    public final FavProtoItem setAppbrandItem(FavAppBrandItem appbrandItem) {
        this.appbrandItem = appbrandItem;
        this.hasSetAppbrandItem = true;
        return this;
    }

    public final FavAppBrandItem getAppbrandItem() {
        return this.appbrandItem;
    }

    /**
     * Dispatches on opCode. 0 writes every present field to the CodedWriter in args[0]. 1 returns
     * the encoded byte count. 2 parses the byte array in args[0] into this object. 3 decodes one
     * field into args[1]. Any other code returns -1.
     */
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.sourceItem != null) {
                // Each nested message is written as a header carrying its computed size, followed
                // by its own fields. computeSize must therefore agree with what writeFields then
                // emits, or the length prefix will not match the bytes that follow.
                codedWriter.writeMessageHeader(1, this.sourceItem.computeSize());
                this.sourceItem.writeFields(codedWriter);
            }
            // dataList is written with no presence check, using the same field number and
            // arguments that computeMessageListSize receives in opCode 1.
            codedWriter.writeMessageList(2, 8, this.dataList);
            if (this.locItem != null) {
                codedWriter.writeMessageHeader(3, this.locItem.computeSize());
                this.locItem.writeFields(codedWriter);
            }
            if (this.urlItem != null) {
                codedWriter.writeMessageHeader(4, this.urlItem.computeSize());
                this.urlItem.writeFields(codedWriter);
            }
            if (this.remark != null) {
                codedWriter.writeString(5, this.remark);
            }
            if (this.title != null) {
                codedWriter.writeString(6, this.title);
            }
            if (this.desc != null) {
                codedWriter.writeString(7, this.desc);
            }
            // Guarded by the flag rather than the value. An untouched remarkTime of 0 is left out,
            // while a remarkTime explicitly set to 0 is written.
            if (this.hasSetRemarkTime) {
                codedWriter.writeLong(8, this.remarkTime);
            }
            // Field 91 is written between fields 8 and 10. On parsing it is picked up only by the
            // default branch of opCode 3.
            if (this.hasSetCtrlFlag) {
                codedWriter.writeInt(91, this.ctrlFlag);
            }
            // Later sub-messages follow the same null check, header and field pattern as
            // sourceItem above.
            if (this.productItem != null) {
                codedWriter.writeMessageHeader(10, this.productItem.computeSize());
                this.productItem.writeFields(codedWriter);
            }
            // editTime and version are gated on their flags, like remarkTime.
            if (this.hasSetEditTime) {
                codedWriter.writeLong(11, this.editTime);
            }
            if (this.tvItem != null) {
                codedWriter.writeMessageHeader(12, this.tvItem.computeSize());
                this.tvItem.writeFields(codedWriter);
            }
            if (this.hasSetVersion) {
                codedWriter.writeInt(13, this.version);
            }
            if (this.noteInfo != null) {
                codedWriter.writeMessageHeader(14, this.noteInfo.computeSize());
                this.noteInfo.writeFields(codedWriter);
            }
            // Returns early when appbrandItem is absent. Both paths end with 0, so the return
            // value of the write branch carries no information.
            if (this.appbrandItem == null) {
                return 0;
            }
            codedWriter.writeMessageHeader(15, this.appbrandItem.computeSize());
            this.appbrandItem.writeFields(codedWriter);
            return 0;
        } else if (opCode == 1) {
            int size;
            // Size is accumulated in the same field order as the write branch. Each present field
            // adds its tag-plus-payload cost as reported by ProtoSizeCalculator, and absent fields
            // add nothing.
            if (this.sourceItem != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.sourceItem.computeSize()) + 0;
            } else {
                size = 0;
            }
            // The list term is added unconditionally, mirroring the unconditional writeMessageList
            // call.
            size += ProtoSizeCalculator.computeMessageListSize(2, 8, this.dataList);
            if (this.locItem != null) {
                size += ProtoSizeCalculator.computeMessageSize(3, this.locItem.computeSize());
            }
            if (this.urlItem != null) {
                size += ProtoSizeCalculator.computeMessageSize(4, this.urlItem.computeSize());
            }
            if (this.remark != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.remark);
            }
            if (this.title != null) {
                size += ProtoSizeCalculator.computeStringSize(6, this.title);
            }
            if (this.desc != null) {
                size += ProtoSizeCalculator.computeStringSize(7, this.desc);
            }
            // Primitive size terms use the same hasSet gates as the writes. Otherwise the reported
            // size would differ from the bytes actually written.
            if (this.hasSetRemarkTime) {
                size += ProtoSizeCalculator.computeLongSize(8, this.remarkTime);
            }
            if (this.hasSetCtrlFlag) {
                size += ProtoSizeCalculator.computeIntSize(91, this.ctrlFlag);
            }
            if (this.productItem != null) {
                size += ProtoSizeCalculator.computeMessageSize(10, this.productItem.computeSize());
            }
            if (this.hasSetEditTime) {
                size += ProtoSizeCalculator.computeLongSize(11, this.editTime);
            }
            if (this.tvItem != null) {
                size += ProtoSizeCalculator.computeMessageSize(12, this.tvItem.computeSize());
            }
            if (this.hasSetVersion) {
                size += ProtoSizeCalculator.computeIntSize(13, this.version);
            }
            if (this.noteInfo != null) {
                size += ProtoSizeCalculator.computeMessageSize(14, this.noteInfo.computeSize());
            }
            // The last field's cost goes into result, which otherwise stays 0, and is added to
            // size on return. For example, if only title is set, computeStringSize reports 7 for
            // it, and the empty list costs L, op returns 7 + L.
            if (this.appbrandItem != null) {
                result = ProtoSizeCalculator.computeMessageSize(15, this.appbrandItem.computeSize());
            }
            return result + size;
        } else if (opCode == 2) {
            byte[] buffer = (byte[]) args[0];
            // Only dataList is reset before parsing, because list entries are appended in opCode
            // 3. Other fields keep their prior values unless the buffer carries them.
            this.dataList.clear();
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Reads field numbers until getNextFieldNumber gives 0 or less. Any field that
            // populateBuilderWithField does not accept is skipped, so an unknown number does not
            // end the parse.
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            FavProtoItem favProtoItem = (FavProtoItem) args[1];
            // args[2] is the field number the reader is positioned at. It selects the case below
            // and is also passed back to the reader calls.
            int intValue = ((Integer) args[2]).intValue();
            byte[] buffer;
            boolean more;
            switch (intValue) {
                case 1:
                    // readMessages returns one raw byte array per occurrence of the field. Each
                    // array is parsed into a fresh FavSourceItem with its own reader, so nested
                    // parsing never advances the outer reader.
                    LinkedList sourceItemBuffers = reader.readMessages(intValue);
                    int sourceItemCount = sourceItemBuffers.size();
                    for (int index = 0; index < sourceItemCount; index++) {
                        buffer = (byte[]) sourceItemBuffers.get(index);
                        FavSourceItem favSourceItem = new FavSourceItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        // Feeds field numbers from the item's own reader into the item until
                        // populateBuilderWithField returns false.
                        while (more) {
                            more = favSourceItem.populateBuilderWithField(itemReader, favSourceItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Each decoded item overwrites sourceItem, so if several are returned only
                        // the last one is kept. hasSetSourceItem is raised even when the returned
                        // list is empty.
                        favProtoItem.sourceItem = favSourceItem;
                    }
                    favProtoItem.hasSetSourceItem = true;
                    return 0;
                case 2:
                    LinkedList dataItemBuffers = reader.readMessages(intValue);
                    int dataItemCount = dataItemBuffers.size();
                    for (int index = 0; index < dataItemCount; index++) {
                        buffer = (byte[]) dataItemBuffers.get(index);
                        // Unlike the single sub-messages, each decoded data item is appended. One
                        // buffer may therefore carry many field-2 entries, and they keep their
                        // buffer order.
                        LinkedList<FavDataItem> list = favProtoItem.dataList;
                        FavDataItem favDataItem = new FavDataItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favDataItem.populateBuilderWithField(itemReader, favDataItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        // Appended rather than assigned. Repeated opCode 3 calls outside opCode 2
                        // keep growing the list, because only opCode 2 clears it.
                        list.add(favDataItem);
                    }
                    favProtoItem.hasSetDataList = true;
                    return 0;
                case 3:
                    // Same decode pattern as field 1: the last decoded location item replaces any
                    // earlier one.
                    LinkedList locItemBuffers = reader.readMessages(intValue);
                    int locItemCount = locItemBuffers.size();
                    for (int index = 0; index < locItemCount; index++) {
                        buffer = (byte[]) locItemBuffers.get(index);
                        FavLocItem favLocItem = new FavLocItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favLocItem.populateBuilderWithField(itemReader, favLocItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        favProtoItem.locItem = favLocItem;
                    }
                    favProtoItem.hasSetLocItem = true;
                    return 0;
                case 4:
                    // The URL item follows the same last-wins rule.
                    LinkedList urlItemBuffers = reader.readMessages(intValue);
                    int urlItemCount = urlItemBuffers.size();
                    for (int index = 0; index < urlItemCount; index++) {
                        buffer = (byte[]) urlItemBuffers.get(index);
                        FavUrlItem favUrlItem = new FavUrlItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favUrlItem.populateBuilderWithField(itemReader, favUrlItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        favProtoItem.urlItem = favUrlItem;
                    }
                    favProtoItem.hasSetUrlItem = true;
                    return 0;
                case 5:
                    // Strings and numbers are read directly and raise their flags. For the four
                    // numeric fields, the raised flag is what lets opCode 0 write the parsed value
                    // back out.
                    favProtoItem.remark = reader.readString(intValue);
                    favProtoItem.hasSetRemark = true;
                    return 0;
                case 6:
                    favProtoItem.title = reader.readString(intValue);
                    favProtoItem.hasSetTitle = true;
                    return 0;
                case 7:
                    favProtoItem.desc = reader.readString(intValue);
                    favProtoItem.hasSetDesc = true;
                    return 0;
                case 8:
                    favProtoItem.remarkTime = reader.readLong(intValue);
                    favProtoItem.hasSetRemarkTime = true;
                    return 0;
                // There is no case for field 9. The numeric control flag arrives as field 91 and
                // is handled in default.
                case 10:
                    // The product, TV, note and app-brand cases below all use the same last-wins
                    // decode as field 1.
                    LinkedList productItemBuffers = reader.readMessages(intValue);
                    int productItemCount = productItemBuffers.size();
                    for (int index = 0; index < productItemCount; index++) {
                        buffer = (byte[]) productItemBuffers.get(index);
                        FavProductItem favProductItem = new FavProductItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favProductItem.populateBuilderWithField(itemReader, favProductItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        favProtoItem.productItem = favProductItem;
                    }
                    favProtoItem.hasSetProductItem = true;
                    return 0;
                case 11:
                    // editTime is read as a long and version as an int, matching writeLong and
                    // writeInt in opCode 0.
                    favProtoItem.editTime = reader.readLong(intValue);
                    favProtoItem.hasSetEditTime = true;
                    return 0;
                case 12:
                    LinkedList tvItemBuffers = reader.readMessages(intValue);
                    int tvItemCount = tvItemBuffers.size();
                    for (int index = 0; index < tvItemCount; index++) {
                        buffer = (byte[]) tvItemBuffers.get(index);
                        FavTVItem favTVItem = new FavTVItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favTVItem.populateBuilderWithField(itemReader, favTVItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        favProtoItem.tvItem = favTVItem;
                    }
                    favProtoItem.hasSetTvItem = true;
                    return 0;
                case 13:
                    favProtoItem.version = reader.readInt(intValue);
                    favProtoItem.hasSetVersion = true;
                    return 0;
                case 14:
                    LinkedList noteInfoBuffers = reader.readMessages(intValue);
                    int noteInfoCount = noteInfoBuffers.size();
                    for (int index = 0; index < noteInfoCount; index++) {
                        buffer = (byte[]) noteInfoBuffers.get(index);
                        FavNoteInfo favNoteInfo = new FavNoteInfo();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favNoteInfo.populateBuilderWithField(itemReader, favNoteInfo, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        favProtoItem.noteInfo = favNoteInfo;
                    }
                    favProtoItem.hasSetNoteInfo = true;
                    return 0;
                case 15:
                    LinkedList appbrandItemBuffers = reader.readMessages(intValue);
                    int appbrandItemCount = appbrandItemBuffers.size();
                    for (int index = 0; index < appbrandItemCount; index++) {
                        buffer = (byte[]) appbrandItemBuffers.get(index);
                        FavAppBrandItem favAppBrandItem = new FavAppBrandItem();
                        CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                        more = true;
                        while (more) {
                            more = favAppBrandItem.populateBuilderWithField(itemReader, favAppBrandItem, BaseProtoBuf.getNextFieldNumber(itemReader));
                        }
                        favProtoItem.appbrandItem = favAppBrandItem;
                    }
                    favProtoItem.hasSetAppbrandItem = true;
                    return 0;
                default:
                    // Field 91 carries ctrlFlag. Any other unlisted number returns -1.
                    if (intValue == 91) {
                        favProtoItem.ctrlFlag = reader.readInt(intValue);
                        favProtoItem.hasSetCtrlFlag = true;
                        return 0;
                    }
                    return -1;
            }
        } else {
            // Unrecognised opCode.
            return -1;
        }
    }
}
