/*
 * Encodes, sizes and decodes one response message that carries a base response plus fund-account
 * figures, texts, links and lists of document items, all through one op method that switches on an
 * operation code. Code 0 writes the fields in field-number order to a CodedWriter, code 1 returns
 * the byte count that writing would produce, code 2 parses a whole byte array, and code 3 decodes
 * a single field given a reader, the target message and the field number. BaseResponse is
 * required: both writing and whole-array parsing throw when it is missing. A field added here must
 * be handled in codes 0, 1 and 3 alike so the size, the written bytes and the decoding stay in
 * step.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QryUsrFundDetailRes extends ResponseProtoBuf {

    /**
     * Wire field 16; written only when non-null, and on decoding the last occurrence in the input
     * replaces any earlier one.
     */
    public DocumentItem banner;
    public int balance;
    /**
     * Wire field 22; like the other int fields it is always written, so a zero still goes on the
     * wire.
     */
    public int buy_valid;
    public int ret_code;
    /**
     * Wire field 25, a string written only when non-null.
     */
    public String spid;
    public int total_gain_val;
    public String total_gain_desc;
    public String gain_rate_url;
    public String total_gain_url;
    public String invalid_amount_hint;
    /**
     * Wire field 12. This and the other two lists start empty rather than null, so writing and
     * sizing can pass them straight on without null checks; whole-array parsing clears them before
     * refilling.
     */
    public LinkedList<DocumentItem> protocol_lst = new LinkedList<>();
    public LinkedList<DocumentItem> action_sheet = new LinkedList<>();
    public String profit_date;
    /**
     * Wire field 17, a nested message decoded into a fresh MiniAppsItem; the last occurrence wins.
     */
    public MiniAppsItem miniapps;
    public String gain_rate_desc;
    public String gain_rate_val;
    public int max_amount_per_redeem;
    /**
     * Wire field 23; always written, so false is sent as well as true.
     */
    public boolean is_hide_close_account_btn;
    public String block_url;
    public String fund_code;
    public int account_type;
    public int is_protocol_default;
    /**
     * Wire field 9; decoded entries are appended in input order.
     */
    public LinkedList<DocumentItem> info_node_lst = new LinkedList<>();
    public int is_show_protocol;
    /**
     * Wire field 14; a nested message written only when non-null.
     */
    public DocumentItem bottom_faq_desc;
    /**
     * Wire field 3, a string written only when non-null.
     */
    public String ret_msg;

    /**
     * Returns 0 after a successful write, whole-array parse or single-field decode, the byte count
     * for code 1, and -1 for an unknown operation code or, under code 3, an unknown field number.
     */
    @Override
    protected final int op(int i, Object... args) throws IOException {
        // Starts at 0 so that a null BaseResponse adds nothing to the computed size.
        int totalSize = 0;
        if (i == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The required check runs before anything is written, so a failing call emits no bytes
            // for this message.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The header carries the nested length taken from computeSize, so the nested
                // message's own size must match what its writeFields emits, or the reader would
                // misjudge where it ends.
                codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(codedWriter);
            }
            // Int32 fields are written unconditionally, unlike strings and nested messages, which
            // are skipped when null.
            codedWriter.writeInt32(2, this.ret_code);
            if (this.ret_msg != null) {
                codedWriter.writeString(3, this.ret_msg);
            }
            codedWriter.writeInt32(4, this.balance);
            if (this.gain_rate_desc != null) {
                codedWriter.writeString(5, this.gain_rate_desc);
            }
            if (this.gain_rate_val != null) {
                codedWriter.writeString(6, this.gain_rate_val);
            }
            if (this.total_gain_desc != null) {
                codedWriter.writeString(7, this.total_gain_desc);
            }
            codedWriter.writeInt32(8, this.total_gain_val);
            // The list is never null because it starts empty and is only ever cleared, not
            // replaced.
            codedWriter.writeRepeatedMessage(9, 8, this.info_node_lst);
            codedWriter.writeInt32(10, this.is_show_protocol);
            codedWriter.writeInt32(11, this.is_protocol_default);
            codedWriter.writeRepeatedMessage(12, 8, this.protocol_lst);
            if (this.fund_code != null) {
                codedWriter.writeString(13, this.fund_code);
            }
            if (this.bottom_faq_desc != null) {
                codedWriter.writeMessageHeader(14, this.bottom_faq_desc.computeSize());
                this.bottom_faq_desc.writeFields(codedWriter);
            }
            codedWriter.writeRepeatedMessage(15, 8, this.action_sheet);
            if (this.banner != null) {
                codedWriter.writeMessageHeader(16, this.banner.computeSize());
                this.banner.writeFields(codedWriter);
            }
            if (this.miniapps != null) {
                codedWriter.writeMessageHeader(17, this.miniapps.computeSize());
                this.miniapps.writeFields(codedWriter);
            }
            if (this.block_url != null) {
                codedWriter.writeString(18, this.block_url);
            }
            codedWriter.writeInt32(19, this.max_amount_per_redeem);
            if (this.invalid_amount_hint != null) {
                codedWriter.writeString(20, this.invalid_amount_hint);
            }
            if (this.profit_date != null) {
                codedWriter.writeString(21, this.profit_date);
            }
            codedWriter.writeInt32(22, this.buy_valid);
            codedWriter.writeBool(23, this.is_hide_close_account_btn);
            codedWriter.writeInt32(24, this.account_type);
            if (this.spid != null) {
                codedWriter.writeString(25, this.spid);
            }
            if (this.gain_rate_url != null) {
                codedWriter.writeString(26, this.gain_rate_url);
            }
            if (this.total_gain_url != null) {
                codedWriter.writeString(27, this.total_gain_url);
            }
        } else if (i == 1) {
            // Every term below mirrors a write in code 0 under the same null test; if the two
            // drift apart, the length put into an enclosing header would not match the bytes
            // actually written.
            if (this.BaseResponse != null) {
                totalSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            // The parameter i is reused as the running total; the branch has already been chosen,
            // so overwriting the operation code changes nothing.
            i = totalSize + ProtoSizeCalculator.computeInt32Size(2, this.ret_code);
            if (this.ret_msg != null) {
                i += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
            }
            i += ProtoSizeCalculator.computeInt32Size(4, this.balance);
            if (this.gain_rate_desc != null) {
                i += ProtoSizeCalculator.computeStringSize(5, this.gain_rate_desc);
            }
            if (this.gain_rate_val != null) {
                i += ProtoSizeCalculator.computeStringSize(6, this.gain_rate_val);
            }
            if (this.total_gain_desc != null) {
                i += ProtoSizeCalculator.computeStringSize(7, this.total_gain_desc);
            }
            // Example: with BaseResponse set and every string and nested field null, the total is
            // the BaseResponse entry plus the eight int32 fields (2, 4, 8, 10, 11, 19, 22, 24),
            // the bool field 23 and the three list sizes for fields 9, 12 and 15.
            i = ((i + ProtoSizeCalculator.computeInt32Size(8, this.total_gain_val)) + ProtoSizeCalculator.computeRepeatedMessageSize(9, 8, this.info_node_lst)) + ProtoSizeCalculator.computeInt32Size(10, this.is_show_protocol);
            i += ProtoSizeCalculator.computeInt32Size(11, this.is_protocol_default);
            i += ProtoSizeCalculator.computeRepeatedMessageSize(12, 8, this.protocol_lst);
            if (this.fund_code != null) {
                i += ProtoSizeCalculator.computeStringSize(13, this.fund_code);
            }
            if (this.bottom_faq_desc != null) {
                i += ProtoSizeCalculator.computeMessageSize(14, this.bottom_faq_desc.computeSize());
            }
            i += ProtoSizeCalculator.computeRepeatedMessageSize(15, 8, this.action_sheet);
            if (this.banner != null) {
                i += ProtoSizeCalculator.computeMessageSize(16, this.banner.computeSize());
            }
            if (this.miniapps != null) {
                i += ProtoSizeCalculator.computeMessageSize(17, this.miniapps.computeSize());
            }
            if (this.block_url != null) {
                i += ProtoSizeCalculator.computeStringSize(18, this.block_url);
            }
            i += ProtoSizeCalculator.computeInt32Size(19, this.max_amount_per_redeem);
            if (this.invalid_amount_hint != null) {
                i += ProtoSizeCalculator.computeStringSize(20, this.invalid_amount_hint);
            }
            if (this.profit_date != null) {
                i += ProtoSizeCalculator.computeStringSize(21, this.profit_date);
            }
            i = (i + ProtoSizeCalculator.computeInt32Size(22, this.buy_valid)) + ProtoSizeCalculator.computeBoolSize(23, this.is_hide_close_account_btn);
            i += ProtoSizeCalculator.computeInt32Size(24, this.account_type);
            if (this.spid != null) {
                i += ProtoSizeCalculator.computeStringSize(25, this.spid);
            }
            if (this.gain_rate_url != null) {
                i += ProtoSizeCalculator.computeStringSize(26, this.gain_rate_url);
            }
            if (this.total_gain_url != null) {
                // The final optional string is added on return instead of being folded into i.
                return i + ProtoSizeCalculator.computeStringSize(27, this.total_gain_url);
            }
            return i;
        } else if (i == 2) {
            // Only the three lists are emptied first; without this a second parse into the same
            // object would append new entries after the old ones.
            this.info_node_lst.clear();
            this.protocol_lst.clear();
            this.action_sheet.clear();
            // args[0] must be the encoded message bytes; tags the reader does not recognise go to
            // this message's unknownTagHandler.
            CodedReader codedReader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
            // The loop ends once getNextFieldNumber yields 0 or less, which marks the end of the
            // input.
            for (i = getNextFieldNumber(codedReader); i > 0; i = getNextFieldNumber(codedReader)) {
                // When the base class reports a field as not handled, that field is skipped so
                // parsing can go on with the next one.
                if (!super.populateBuilderWithField(codedReader, this, i)) {
                    codedReader.skipField();
                }
            }
            // The required check comes after the loop, so BaseResponse may appear anywhere in the
            // input, but parsing fails if it never does.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (i == 3) {
            DocumentItem documentItem;
            CodedReader reader = (CodedReader) args[0];
            QryUsrFundDetailRes message = (QryUsrFundDetailRes) args[1];
            // The field number arrives boxed as args[2]; each case reads exactly one occurrence of
            // that field.
            int intValue = ((Integer) args[2]).intValue();
            LinkedList readRepeatedBytes;
            int size;
            byte[] bytes;
            BaseResponse baseResponse;
            boolean populated;
            int nextFieldNumber;
            switch (intValue) {
                case 1:
                    // readRepeatedBytes yields the raw bytes of each occurrence; each is decoded
                    // into a fresh BaseResponse and assigned, so with two occurrences the second
                    // replaces the first.
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    int position = 0;
                    while (position < size) {
                        bytes = (byte[]) readRepeatedBytes.get(position);
                        baseResponse = new BaseResponse();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        // Fields are fed into the nested object one at a time until its
                        // populateBuilderWithField returns false, which stops decoding that item.
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = baseResponse.populateBuilderWithField(itemReader, baseResponse, nextFieldNumber);
                        }
                        message.BaseResponse = baseResponse;
                        position++;
                    }
                    break;
                case 2:
                    message.ret_code = reader.readInt32(intValue);
                    break;
                case 3:
                    message.ret_msg = reader.readString(intValue);
                    break;
                case 4:
                    message.balance = reader.readInt32(intValue);
                    break;
                case 5:
                    message.gain_rate_desc = reader.readString(intValue);
                    break;
                case 6:
                    message.gain_rate_val = reader.readString(intValue);
                    break;
                case 7:
                    message.total_gain_desc = reader.readString(intValue);
                    break;
                case 8:
                    message.total_gain_val = reader.readInt32(intValue);
                    break;
                case 9:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    // Each occurrence becomes a new DocumentItem appended to info_node_lst, so
                    // three occurrences give three entries in input order.
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        documentItem = new DocumentItem();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = documentItem.populateBuilderWithField(itemReader, documentItem, nextFieldNumber);
                        }
                        message.info_node_lst.add(documentItem);
                    }
                    break;
                case 10:
                    message.is_show_protocol = reader.readInt32(intValue);
                    break;
                case 11:
                    message.is_protocol_default = reader.readInt32(intValue);
                    break;
                case 12:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        documentItem = new DocumentItem();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = documentItem.populateBuilderWithField(itemReader, documentItem, nextFieldNumber);
                        }
                        message.protocol_lst.add(documentItem);
                    }
                    break;
                case 13:
                    message.fund_code = reader.readString(intValue);
                    break;
                case 14:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    // Although bottom_faq_desc holds one item, every occurrence is decoded, and
                    // only the last stays assigned.
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        documentItem = new DocumentItem();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = documentItem.populateBuilderWithField(itemReader, documentItem, nextFieldNumber);
                        }
                        message.bottom_faq_desc = documentItem;
                    }
                    break;
                case 15:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        documentItem = new DocumentItem();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = documentItem.populateBuilderWithField(itemReader, documentItem, nextFieldNumber);
                        }
                        message.action_sheet.add(documentItem);
                    }
                    break;
                case 16:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        documentItem = new DocumentItem();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = documentItem.populateBuilderWithField(itemReader, documentItem, nextFieldNumber);
                        }
                        message.banner = documentItem;
                    }
                    break;
                case 17:
                    readRepeatedBytes = reader.readRepeatedBytes(intValue);
                    size = readRepeatedBytes.size();
                    for (int index = 0; index < size; index++) {
                        bytes = (byte[]) readRepeatedBytes.get(index);
                        MiniAppsItem miniAppsItem = new MiniAppsItem();
                        CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
                        populated = true;
                        while (populated) {
                            nextFieldNumber = getNextFieldNumber(itemReader);
                            populated = miniAppsItem.populateBuilderWithField(itemReader, miniAppsItem, nextFieldNumber);
                        }
                        message.miniapps = miniAppsItem;
                    }
                    break;
                case 18:
                    message.block_url = reader.readString(intValue);
                    break;
                case 19:
                    message.max_amount_per_redeem = reader.readInt32(intValue);
                    break;
                case 20:
                    message.invalid_amount_hint = reader.readString(intValue);
                    break;
                case 21:
                    message.profit_date = reader.readString(intValue);
                    break;
                case 22:
                    message.buy_valid = reader.readInt32(intValue);
                    break;
                case 23:
                    // Field 23 is the only bool, so it is read with readBool rather than
                    // readInt32.
                    message.is_hide_close_account_btn = reader.readBool(intValue);
                    break;
                case 24:
                    message.account_type = reader.readInt32(intValue);
                    break;
                case 25:
                    message.spid = reader.readString(intValue);
                    break;
                case 26:
                    message.gain_rate_url = reader.readString(intValue);
                    break;
                case 27:
                    message.total_gain_url = reader.readString(intValue);
                    break;
                // An unhandled field number returns -1 without reading anything.
                default:
                    return -1;
            }
        } else {
            // Any operation code other than 0 to 3 returns -1 and does nothing.
            return -1;
        }
        // Reached after a successful write, parse or single-field decode; code 1 returns its size
        // earlier.
        return 0;
    }
}
