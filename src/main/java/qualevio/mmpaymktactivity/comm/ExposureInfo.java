/*
 * A top-level exposure record that nests most of this package's other message types: a list of
 * SingleExposureInfo entries, a BtnInfo, a LayerInfo and a DrawLotteryInfo, alongside int flags
 * and parameter strings. Its op method follows the same four-code scheme: 0 writes, 1 sizes, 2
 * parses a buffer, and 3 stores one field. When writing, each nested object goes out as a header
 * carrying its computeSize result followed by its own writeFields output, so the nested classes'
 * op 0 and op 1 must agree for this record to encode correctly. Parsing clears the list first but
 * leaves every other field as it was.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExposureInfo extends BaseProtoBuf {
    /**
     * Starts as an empty list, so op 0 and op 1 pass it without a null check and op 3 can append
     * to it directly.
     */
    public LinkedList<SingleExposureInfo> single_exposure_info_list = new LinkedList<>();
    /**
     * Field 2. This, along with is_show_btn, user_opertaion_type and is_show_layer, is an int and
     * is written on every op 0 call, zero included.
     */
    public int is_query_others;
    public String draw_lottery_params;
    public int is_show_btn;
    public BtnInfo btn_info;
    public String exposure_info_modify_params;
    public int user_opertaion_type;
    public int is_show_layer;
    public LayerInfo layer_info;
    public String background_img_whole;
    public DrawLotteryInfo draw_lottery_info;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        if (op == 0) {
            CodedWriter codedwriter = (CodedWriter) args[0];
            // The list goes out as field 1 through writeList. op 1 passes the same three arguments
            // to computeListSize, and the two calls must stay in step.
            codedwriter.writeList(1, 8, this.single_exposure_info_list);

            codedwriter.writeInt(2, this.is_query_others);

            if (this.draw_lottery_params != null) {
                codedwriter.writeString(3, this.draw_lottery_params);
            }

            codedwriter.writeInt(4, this.is_show_btn);

            if (this.btn_info != null) {
                // btn_info's computeSize runs here for the header and again inside op 1, so a
                // nested object must not change between the size and write passes.
                codedwriter.writeMessageHeader(5, this.btn_info.computeSize());
                this.btn_info.writeFields(codedwriter);
            }
            if (this.exposure_info_modify_params != null) {
                codedwriter.writeString(6, this.exposure_info_modify_params);
            }

            codedwriter.writeInt(7, this.user_opertaion_type);

            codedwriter.writeInt(8, this.is_show_layer);

            // Field 9 follows the same header-then-fields pattern, with layer_info's own op 1
            // supplying the length.
            if (this.layer_info != null) {
                codedwriter.writeMessageHeader(9, this.layer_info.computeSize());
                this.layer_info.writeFields(codedwriter);
            }

            if (this.background_img_whole != null) {
                codedwriter.writeString(10, this.background_img_whole);
            }

            if (this.draw_lottery_info != null) {
                codedwriter.writeMessageHeader(11, this.draw_lottery_info.computeSize());
                this.draw_lottery_info.writeFields(codedwriter);
            }

            return 0;
        }

        if (op == 1) {
            // Starts from the list's size. Every later term matches one write in op 0, using the
            // same null checks.
            int i2 = 0 + ProtoSizeCalculator.computeListSize(1, 8, this.single_exposure_info_list);
            i2 += ProtoSizeCalculator.computeIntSize(2, this.is_query_others);
            if (this.draw_lottery_params != null) {
                i2 += ProtoSizeCalculator.computeStringSize(3, this.draw_lottery_params);
            }
            i2 += ProtoSizeCalculator.computeIntSize(4, this.is_show_btn);
            if (this.btn_info != null) {
                i2 += ProtoSizeCalculator.computeMessageSize(5, this.btn_info.computeSize());
            }
            if (this.exposure_info_modify_params != null) {
                i2 += ProtoSizeCalculator.computeStringSize(6, this.exposure_info_modify_params);
            }
            i2 += ProtoSizeCalculator.computeIntSize(7, this.user_opertaion_type);
            i2 += ProtoSizeCalculator.computeIntSize(8, this.is_show_layer);
            if (this.layer_info != null) {
                i2 += ProtoSizeCalculator.computeMessageSize(9, this.layer_info.computeSize());
            }
            if (this.background_img_whole != null) {
                i2 += ProtoSizeCalculator.computeStringSize(10, this.background_img_whole);
            }
            if (this.draw_lottery_info != null) {
                // Returns early with the field 11 size added, which gives the same total as adding
                // it to i2 and falling through.
                return i2 + ProtoSizeCalculator.computeMessageSize(11, this.draw_lottery_info.computeSize());
            }
            return i2;
        } else if (op == 2) {
            byte[] buffer = (byte[]) args[0];
            // Emptied because case 1 of op 3 appends decoded entries. Without this, parsing into a
            // reused object would keep the earlier entries. Scalar and nested fields are not
            // reset, so a field absent from buffer keeps its previous value.
            this.single_exposure_info_list.clear();
            CodedReader codedreader = new CodedReader(buffer, unknownTagHandler);
            // Stops at the first field number of 0 or less. Any field rejected by
            // populateBuilderWithField is skipped, so the rest of the buffer is still read.
            for (int fieldNumber = getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedreader)) {
                if (!super.populateBuilderWithField(codedreader, this, fieldNumber)) {
                    codedreader.skipUnknownField();
                }
            }
            return 0;
        } else if (op == 3) {
            // The reader, the target object and the boxed field number arrive in args[0], args[1]
            // and args[2].
            CodedReader reader = (CodedReader) args[0];
            ExposureInfo _obj = (ExposureInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();

            switch (fieldNumber) {
                case 1:
                    // Each occurrence of field 1 becomes one SingleExposureInfo appended in
                    // arrival order; for example, three occurrences add three list entries.
                    LinkedList data = reader.readMessages(fieldNumber);
                    int count = data.size();
                    for (int i = 0; i < count; i++) {
                        byte[] bs = (byte[]) data.get(i);
                        SingleExposureInfo info = new SingleExposureInfo();
                        CodedReader codedreader = new CodedReader(bs, unknownTagHandler);
                        // The loop has no body. The update clause decodes one nested field per
                        // pass until populateBuilderWithField returns false.
                        for (boolean isRet = true; isRet; isRet = info.populateBuilderWithField(codedreader, info, getNextFieldNumber(codedreader))) {
                        }
                        _obj.single_exposure_info_list.add(info);
                    }
                    return 0;
                case 2:
                    _obj.is_query_others = reader.readInt(fieldNumber);
                    return 0;
                case 3:
                    _obj.draw_lottery_params = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    _obj.is_show_btn = reader.readInt(fieldNumber);
                    return 0;
                case 5:
                    // Unlike field 1, repeated occurrences of field 5 overwrite btn_info, so with
                    // two occurrences only the second decoded BtnInfo remains.
                    LinkedList data2 = reader.readMessages(fieldNumber);
                    int count2 = data2.size();
                    for (int i2 = 0; i2 < count2; i2++) {
                        byte[] bs2 = (byte[]) data2.get(i2);
                        BtnInfo info2 = new BtnInfo();
                        CodedReader codedreader2 = new CodedReader(bs2, unknownTagHandler);
                        for (boolean isRet2 = true; isRet2; isRet2 = info2.populateBuilderWithField(codedreader2, info2, getNextFieldNumber(codedreader2))) {
                        }
                        _obj.btn_info = info2;
                    }
                    return 0;
                case 6:
                    _obj.exposure_info_modify_params = reader.readString(fieldNumber);
                    return 0;
                case 7:
                    _obj.user_opertaion_type = reader.readInt(fieldNumber);
                    return 0;
                case 8:
                    _obj.is_show_layer = reader.readInt(fieldNumber);
                    return 0;
                case 9:
                    // Field 9 is decoded the same way into a fresh LayerInfo per occurrence, and
                    // the last one wins.
                    LinkedList data3 = reader.readMessages(fieldNumber);
                    int count3 = data3.size();
                    for (int i3 = 0; i3 < count3; i3++) {
                        byte[] bs3 = (byte[]) data3.get(i3);
                        LayerInfo info3 = new LayerInfo();
                        CodedReader codedreader3 = new CodedReader(bs3, unknownTagHandler);
                        for (boolean isRet3 = true; isRet3; isRet3 = info3.populateBuilderWithField(codedreader3, info3, getNextFieldNumber(codedreader3))) {
                        }
                        _obj.layer_info = info3;
                    }
                    return 0;
                case 10:
                    _obj.background_img_whole = reader.readString(fieldNumber);
                    return 0;
                case 11:
                    // Field 11 is decoded into a fresh DrawLotteryInfo per occurrence, again
                    // keeping only the last.
                    LinkedList data4 = reader.readMessages(fieldNumber);
                    int count4 = data4.size();
                    for (int i4 = 0; i4 < count4; i4++) {
                        byte[] bs4 = (byte[]) data4.get(i4);
                        DrawLotteryInfo info4 = new DrawLotteryInfo();
                        CodedReader codedreader4 = new CodedReader(bs4, unknownTagHandler);
                        for (boolean isRet4 = true; isRet4; isRet4 = info4.populateBuilderWithField(codedreader4, info4, getNextFieldNumber(codedreader4))) {
                        }
                        _obj.draw_lottery_info = info4;
                    }
                    return 0;
            }
            // Field numbers outside 1 to 11 return -1, and so does any op code other than 0 to 3
            // in the else branch.
            return -1;
        } else {
            return -1;
        }
    }
}
