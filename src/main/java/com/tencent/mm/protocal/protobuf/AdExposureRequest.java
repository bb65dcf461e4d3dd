/*
 * Holds the ad exposure report as a request message and encodes, sizes and decodes it through one
 * op method keyed by an operation code. Code 0 writes BaseRequest from RequestProtoBuf plus
 * nineteen own fields in field-number order. Code 1 must sum exactly the same terms under the same
 * null checks. Code 2 parses a byte array field by field, and code 3 stores one decoded field into
 * a target. BaseRequest, AdExposureInfo and AdExposureSocialInfo are nested as length-prefixed
 * payloads built by their own computeSize and writeFields.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdExposureRequest extends RequestProtoBuf {
    public String viewid;
    public int scene;
    public int type;
    public int exposure_duration;
    public String ssid;
    public String bssid;
    public long timestamp_ms;
    public AdExposureInfo exposure_info;
    public AdExposureSocialInfo social_info;
    public int ad_type;
    public String descxml;
    public int source;
    public String sns_statext;
    public int exposure_cnt;
    public int feed_duration;
    public int feed_full_duration;
    public int flip_status;
    public ByteString remind_info_source_info;
    public ByteString remind_info_self_info;

    @Override
    protected final int op(int opCode, Object... argsObj) throws IOException {
        // -1 marks an unhandled operation code or, in code 3, a field number that no case accepts.
        int ret = -1;
        if (opCode == 0) {
            CodedWriter w = (CodedWriter) argsObj[0];
            // Reference fields are written only when non-null, so a null string, nested message or
            // byte string is left out of the output entirely rather than encoded as empty.
            if (BaseRequest != null) {
                // The nested message's size goes out first as its length prefix, then its fields,
                // so its computeSize must equal the bytes its writeFields produces.
                w.writeLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(w);
            }
            if (viewid != null) {
                w.writeString(2, viewid);
            }
            // Int and long fields are written unconditionally, so a zero scene or type still costs
            // a tag and a value on the wire.
            w.writeInt32(3, scene);
            w.writeInt32(4, type);
            w.writeInt32(5, exposure_duration);
            if (ssid != null) {
                w.writeString(6, ssid);
            }
            if (bssid != null) {
                w.writeString(7, bssid);
            }
            w.writeInt64(8, timestamp_ms);
            if (exposure_info != null) {
                w.writeLength(9, exposure_info.computeSize());
                exposure_info.writeFields(w);
            }
            if (social_info != null) {
                w.writeLength(10, social_info.computeSize());
                social_info.writeFields(w);
            }
            w.writeInt32(11, ad_type);
            if (descxml != null) {
                w.writeString(12, descxml);
            }
            w.writeInt32(13, source);
            if (sns_statext != null) {
                w.writeString(14, sns_statext);
            }

            w.writeInt32(15, exposure_cnt);
            w.writeInt32(16, feed_duration);
            w.writeInt32(17, feed_full_duration);
            w.writeInt32(18, flip_status);
            if (remind_info_source_info != null) {
                w.writeBytes(19, remind_info_source_info);
            }
            if (remind_info_self_info != null) {
                w.writeBytes(20, remind_info_self_info);
            }
            ret = 0;
        } else if (opCode == 1) {
            // Mirrors code 0 term for term. If a write gains or loses a null check, this sum must
            // change the same way, or the computed size will disagree with the bytes code 0
            // writes.
            ret = 0;
            if (BaseRequest != null) {
                ret += ProtoSizeCalculator.computeLengthSize(1, BaseRequest.computeSize());
            }
            if (viewid != null) {
                ret += ProtoSizeCalculator.computeStringSize(2, viewid);
            }
            ret += ProtoSizeCalculator.computeInt32Size(3, scene);
            ret += ProtoSizeCalculator.computeInt32Size(4, type);
            ret += ProtoSizeCalculator.computeInt32Size(5, exposure_duration);
            if (ssid != null) {
                ret += ProtoSizeCalculator.computeStringSize(6, ssid);
            }
            if (bssid != null) {
                ret += ProtoSizeCalculator.computeStringSize(7, bssid);
            }
            ret += ProtoSizeCalculator.computeInt64Size(8, timestamp_ms);
            if (exposure_info != null) {
                ret += ProtoSizeCalculator.computeLengthSize(9, exposure_info.computeSize());
            }
            if (social_info != null) {
                ret += ProtoSizeCalculator.computeLengthSize(10, social_info.computeSize());
            }
            ret += ProtoSizeCalculator.computeInt32Size(11, ad_type);
            if (descxml != null) {
                ret += ProtoSizeCalculator.computeStringSize(12, descxml);
            }
            ret += ProtoSizeCalculator.computeInt32Size(13, source);
            if (sns_statext != null) {
                ret += ProtoSizeCalculator.computeStringSize(14, sns_statext);
            }
            ret += ProtoSizeCalculator.computeInt32Size(15, exposure_cnt);
            ret += ProtoSizeCalculator.computeInt32Size(16, feed_duration);
            ret += ProtoSizeCalculator.computeInt32Size(17, feed_full_duration);
            ret += ProtoSizeCalculator.computeInt32Size(18, flip_status);
            if (remind_info_source_info != null) {
                ret += ProtoSizeCalculator.computeBytesSize(19, remind_info_source_info);
            }
            if (remind_info_self_info != null) {
                ret += ProtoSizeCalculator.computeBytesSize(20, remind_info_self_info);
            }
        } else if (opCode == 2) {
            // Decoding into an object that already holds values overwrites only the fields present
            // in data; the others keep their earlier contents.
            byte[] data = (byte[]) argsObj[0];
            CodedReader r = new CodedReader(data, unknownTagHandler);
            for (int fieldNum = getNextFieldNumber(r); fieldNum > 0; fieldNum = getNextFieldNumber(r)) {
                boolean success = super.populateBuilderWithField(r, this, fieldNum);
                // Fields that are not accepted are skipped, so unknown field numbers are passed
                // over and parsing goes on with the next tag.
                if (!success) {
                    r.skipField();
                }
            }
            ret = 0;
        } else if (opCode == 3) {
            CodedReader r = (CodedReader) argsObj[0];
            AdExposureRequest set = (AdExposureRequest) argsObj[1];
            int fieldNum = (Integer) argsObj[2];
            switch (fieldNum) {
                case 1:
                    // Each element of the returned list is the raw payload of one occurrence of
                    // field 1, which is parsed here into a fresh BaseRequest.
                    LinkedList data = r.readLengthDelimitedList(fieldNum);
                    for (int i = 0, size = data.size(); i < size; i++) {
                        byte[] itemData = (byte[]) data.get(i);
                        BaseRequest item = new BaseRequest();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        // keep reading fields until one is not accepted
                        for (boolean hasMore = true; hasMore; ) {
                            int itemNumber = RequestProtoBuf.getNextFieldNumber(itemReader);
                            hasMore = item.populateBuilderWithField(itemReader, item, itemNumber);
                        }
                        // Assigned inside the loop, so if field 1 occurs twice, the second payload
                        // replaces the first; nothing is merged.
                        set.BaseRequest = item;
                    }
                    ret = 0;
                    break;
                case 2:
                    set.viewid = r.readString(fieldNum);
                    ret = 0;
                    break;
                case 3:
                    set.scene = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 4:
                    set.type = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 5:
                    set.exposure_duration = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 6:
                    set.ssid = r.readString(fieldNum);
                    ret = 0;
                    break;
                case 7:
                    set.bssid = r.readString(fieldNum);
                    ret = 0;
                    break;
                case 8:
                    set.timestamp_ms = r.readInt64(fieldNum);
                    ret = 0;
                    break;
                case 9:
                    // Reuses the list variable declared in case 1. All cases of a Java switch
                    // share one scope, so no type is written here.
                    data = r.readLengthDelimitedList(fieldNum);
                    for (int i = 0, size = data.size(); i < size; i++) {
                        byte[] itemData = (byte[]) data.get(i);
                        AdExposureInfo item = new AdExposureInfo();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; ) {
                            int itemNumber = RequestProtoBuf.getNextFieldNumber(itemReader);
                            hasMore = item.populateBuilderWithField(itemReader, item, itemNumber);
                        }
                        // As with BaseRequest, only the last occurrence survives: two field-9
                        // payloads leave exposure_info holding the second one.
                        set.exposure_info = item;
                    }
                    ret = 0;
                    break;
                case 10:
                    data = r.readLengthDelimitedList(fieldNum);
                    for (int i = 0, size = data.size(); i < size; i++) {
                        byte[] itemData = (byte[]) data.get(i);
                        AdExposureSocialInfo item = new AdExposureSocialInfo();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        for (boolean hasMore = true; hasMore; ) {
                            int itemNumber = RequestProtoBuf.getNextFieldNumber(itemReader);
                            hasMore = item.populateBuilderWithField(itemReader, item, itemNumber);
                        }
                        // The social counters follow the same rule: the last field-10 payload
                        // wins.
                        set.social_info = item;
                    }
                    ret = 0;
                    break;
                case 11:
                    set.ad_type = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 12:
                    set.descxml = r.readString(fieldNum);
                    ret = 0;
                    break;
                case 13:
                    set.source = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 14:
                    set.sns_statext = r.readString(fieldNum);
                    ret = 0;
                    break;
                case 15:
                    set.exposure_cnt = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 16:
                    set.feed_duration = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 17:
                    set.feed_full_duration = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 18:
                    set.flip_status = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 19:
                    // Fields 19 and 20 carry opaque bytes that this class stores without
                    // interpreting them.
                    set.remind_info_source_info = r.readBytes(fieldNum);
                    ret = 0;
                    break;
                case 20:
                    set.remind_info_self_info = r.readBytes(fieldNum);
                    ret = 0;
                    break;
            }
        }
        return ret;
    }
}
