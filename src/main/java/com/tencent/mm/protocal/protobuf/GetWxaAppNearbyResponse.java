/*
 * Serializes and parses a response message with a required BaseResponse on field 1 and seventeen
 * more numbered fields (2 to 18): nested messages, strings, ints and a repeated list of
 * NearbyWxaAppInfo entries. Everything runs through op, which uses opCode to choose writing, size
 * computation, whole-buffer parsing or single-field population. Writing and sizing visit the
 * fields in the same ascending order with the same null checks, so the size reported for a nested
 * message matches the bytes later written for it. Parsing walks the buffer one field number at a
 * time, hands each number to the base class's populateBuilderWithField, and at the end insists
 * that BaseResponse was seen.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetWxaAppNearbyResponse extends ResponseProtoBuf {
    public String detail_nearby_app_link;
    /**
     * The int fields have no null state, so write and computeSize pass each one to the writer or
     * size helper with no presence check, whatever its value.
     */
    public int link_lifespan;
    public int app_count;
    public String nearby_list_id;
    /**
     * Starts empty rather than null, so write and computeSize can pass it straight to the list
     * helpers; parseFrom clears it before reading.
     */
    public LinkedList<NearbyWxaAppInfo> app_list = new LinkedList<>();
    public int open_threshold;
    public String nearby_app_username;
    public String location_query;
    public int display_strategy_id;
    public String wording;
    public String wording_color;
    public String notice_wording;
    public String notice_bg_color;
    public int disappear_one_click;
    public int open_wxa;
    /**
     * Has the same element type as the app_list entries but holds a single optional value on field
     * 18; if field 18 appears more than once in a buffer, the last copy decoded is the one kept.
     */
    public NearbyWxaAppInfo nearby_entry;
    /**
     * Optional nested message on field 2, written and sized only when non-null.
     */
    public WxaAppBaseResponse wxaapp_baseresponse;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        switch (opCode) {
            case 0: // write
            {
                // args[0] must be a CodedWriter, or this cast throws ClassCastException before
                // anything is written.
                CodedWriter paramCodedOutputStreamWrite = (CodedWriter) args[0];
                // BaseResponse is required, so the message refuses to serialize without it instead
                // of producing bytes that parseFrom would reject.
                if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                if (this.BaseResponse != null) {
                    // The header carries the nested message's length, taken from its computeSize,
                    // before its fields are written; if the two disagree, the bytes that follow
                    // are read at the wrong offset.
                    paramCodedOutputStreamWrite.writeMessageHeader(1, this.BaseResponse.computeSize());
                    this.BaseResponse.writeFields(paramCodedOutputStreamWrite);
                }
                if (this.wxaapp_baseresponse != null) {
                    paramCodedOutputStreamWrite.writeMessageHeader(2, this.wxaapp_baseresponse.computeSize());
                    this.wxaapp_baseresponse.writeFields(paramCodedOutputStreamWrite);
                }
                if (this.detail_nearby_app_link != null) {
                    paramCodedOutputStreamWrite.writeString(3, this.detail_nearby_app_link);
                }
                // Unlike the strings, these ints get no null check; each one is handed to the
                // writer as is.
                paramCodedOutputStreamWrite.writeInt(4, this.link_lifespan);
                paramCodedOutputStreamWrite.writeInt(5, this.app_count);
                if (this.nearby_list_id != null) {
                    paramCodedOutputStreamWrite.writeString(6, this.nearby_list_id);
                }
                // app_list goes out as repeated field 7; the second argument, 8, is passed the
                // same way to computeListSize, and the two calls must stay in step.
                paramCodedOutputStreamWrite.writeList(7, 8, this.app_list);
                paramCodedOutputStreamWrite.writeInt(8, this.open_threshold);
                if (this.nearby_app_username != null) {
                    paramCodedOutputStreamWrite.writeString(9, this.nearby_app_username);
                }
                if (this.location_query != null) {
                    paramCodedOutputStreamWrite.writeString(10, this.location_query);
                }
                paramCodedOutputStreamWrite.writeInt(11, this.display_strategy_id);
                if (this.wording != null) {
                    paramCodedOutputStreamWrite.writeString(12, this.wording);
                }
                if (this.wording_color != null) {
                    paramCodedOutputStreamWrite.writeString(13, this.wording_color);
                }
                if (this.notice_wording != null) {
                    paramCodedOutputStreamWrite.writeString(14, this.notice_wording);
                }
                if (this.notice_bg_color != null) {
                    paramCodedOutputStreamWrite.writeString(15, this.notice_bg_color);
                }
                paramCodedOutputStreamWrite.writeInt(16, this.disappear_one_click);
                paramCodedOutputStreamWrite.writeInt(17, this.open_wxa);
                if (this.nearby_entry != null) {
                    // Same header-then-fields pattern as fields 1 and 2, so nearby_entry's
                    // computeSize must match what its writeFields emits.
                    paramCodedOutputStreamWrite.writeMessageHeader(18, this.nearby_entry.computeSize());
                    this.nearby_entry.writeFields(paramCodedOutputStreamWrite);
                }
            }
            return 0;
            case 1: // computeSize
            {
                // i starts at zero, so a null BaseResponse leaves field 1 out of the sum instead
                // of throwing the way write does.
                int i = 0;
                if (this.BaseResponse != null) {
                    i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
                }
                if (this.wxaapp_baseresponse != null) {
                    i += ProtoSizeCalculator.computeMessageSize(2, this.wxaapp_baseresponse.computeSize());
                }
                if (this.detail_nearby_app_link != null) {
                    i += ProtoSizeCalculator.computeStringSize(3, this.detail_nearby_app_link);
                }
                // Each term here matches one write call, in the same order and under the same null
                // checks. For example, with only BaseResponse set and every string and nested
                // message null, the total is the field-1 message size plus the int terms for
                // fields 4, 5, 8, 11, 16 and 17 and the list term for the empty field 7.
                i += ProtoSizeCalculator.computeIntSize(4, this.link_lifespan) + ProtoSizeCalculator.computeIntSize(5, this.app_count);
                if (this.nearby_list_id != null) {
                    i += ProtoSizeCalculator.computeStringSize(6, this.nearby_list_id);
                }
                i += ProtoSizeCalculator.computeListSize(7, 8, this.app_list) + ProtoSizeCalculator.computeIntSize(8, this.open_threshold);
                if (this.nearby_app_username != null) {
                    i += ProtoSizeCalculator.computeStringSize(9, this.nearby_app_username);
                }
                if (this.location_query != null) {
                    i += ProtoSizeCalculator.computeStringSize(10, this.location_query);
                }
                i += ProtoSizeCalculator.computeIntSize(11, this.display_strategy_id);
                if (this.wording != null) {
                    i += ProtoSizeCalculator.computeStringSize(12, this.wording);
                }
                if (this.wording_color != null) {
                    i += ProtoSizeCalculator.computeStringSize(13, this.wording_color);
                }
                if (this.notice_wording != null) {
                    i += ProtoSizeCalculator.computeStringSize(14, this.notice_wording);
                }
                if (this.notice_bg_color != null) {
                    i += ProtoSizeCalculator.computeStringSize(15, this.notice_bg_color);
                }
                i += ProtoSizeCalculator.computeIntSize(16, this.disappear_one_click) + ProtoSizeCalculator.computeIntSize(17, this.open_wxa);
                if (this.nearby_entry != null) {
                    i += ProtoSizeCalculator.computeMessageSize(18, this.nearby_entry.computeSize());
                }
                return i;
            }
            case 2: { // parseFrom
                // args[0] is the raw encoded message.
                byte[] data = (byte[])args[0];
                // Clearing the list means parsing into a reused object does not append to entries
                // from an earlier parse; string, int and nested fields are only overwritten when
                // their field number appears in data.
                this.app_list.clear();
                CodedReader r = new CodedReader(data, unknownTagHandler);
                // A field number of zero or less ends the loop; the code treats it as the end of
                // input.
                int cur = ResponseProtoBuf.getNextFieldNumber(r);
                while(cur > 0) {
                    // A field that populateBuilderWithField does not accept is skipped and does
                    // not end the parse.
                    if (!super.populateBuilderWithField(r, this, cur)) {
                        r.skipUnknownField();
                    }
                    cur = ResponseProtoBuf.getNextFieldNumber(r);
                }
                // The check comes only after the whole buffer is read, because field 1 may appear
                // anywhere in it.
                if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                }
                return 0;
            }
            case 3: // populate a single field
            {
                // args holds the reader positioned at the field, the object to fill and the field
                // number; the object to fill is not necessarily this.
                CodedReader r = (CodedReader) args[0];
                GetWxaAppNearbyResponse obj = (GetWxaAppNearbyResponse) args[1];
                int i = (Integer) args[2];
                switch (i) {
                    case 1: {
                        // Nested messages arrive as a list of raw byte buffers, and each buffer is
                        // decoded with its own CodedReader.
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            BaseResponse item = new BaseResponse();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            // Feeds fields into the nested message until populateBuilderWithField
                            // returns false.
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, ResponseProtoBuf.getNextFieldNumber(r2));
                            }
                            // Because the assignment happens inside the loop, when several buffers
                            // are returned the last one decoded wins.
                            obj.BaseResponse = item;
                        }
                        break;
                    }
                    case 2: {
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            WxaAppBaseResponse item = new WxaAppBaseResponse();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, ResponseProtoBuf.getNextFieldNumber(r2));
                            }
                            obj.wxaapp_baseresponse = item;
                        }
                        break;
                    }
                    case 3:
                        obj.detail_nearby_app_link = r.readString(i);
                        break;
                    case 4:
                        obj.link_lifespan = r.readInt(i);
                        break;
                    case 5:
                        obj.app_count = r.readInt(i);
                        break;
                    case 6:
                        obj.nearby_list_id = r.readString(i);
                        break;
                    case 7: {
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            NearbyWxaAppInfo item = new NearbyWxaAppInfo();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, ResponseProtoBuf.getNextFieldNumber(r2));
                            }
                            // Unlike the single-message fields, each decoded buffer is appended,
                            // so two occurrences of field 7 with one entry each leave app_list
                            // with two entries.
                            obj.app_list.add(item);
                        }
                        break;
                    }
                    case 8:
                        obj.open_threshold = r.readInt(i);
                        break;
                    case 9:
                        obj.nearby_app_username = r.readString(i);
                        break;
                    case 10:
                        obj.location_query = r.readString(i);
                        break;
                    case 11:
                        obj.display_strategy_id = r.readInt(i);
                        break;
                    case 12:
                        obj.wording = r.readString(i);
                        break;
                    case 13:
                        obj.wording_color = r.readString(i);
                        break;
                    case 14:
                        obj.notice_wording = r.readString(i);
                        break;
                    case 15:
                        obj.notice_bg_color = r.readString(i);
                        break;
                    case 16:
                        obj.disappear_one_click = r.readInt(i);
                        break;
                    case 17:
                        obj.open_wxa = r.readInt(i);
                        break;
                    case 18: {
                        LinkedList<byte[]> bufList = r.readMessageList(i);
                        for (int j = 0, len = bufList.size(); j < len; j++) {
                            byte[] buf = bufList.get(j);
                            NearbyWxaAppInfo item = new NearbyWxaAppInfo();
                            CodedReader r2 = new CodedReader(buf, unknownTagHandler);
                            boolean yes = true;
                            while (yes) {
                                yes = item.populateBuilderWithField(r2, item, ResponseProtoBuf.getNextFieldNumber(r2));
                            }
                            obj.nearby_entry = item;
                        }
                        break;
                    }
                    default:
                        // -1 reports a field number outside 1 to 18 back to the caller.
                        return -1;
                }
            }
            return 0;
        }
        // Reached only for an opCode other than 0 to 3.
        return -1;
    }
}
