/*
 * Carries the settings for a lottery-draw animation, with a nested MiniAppInfo, and serializes
 * them through one op method keyed by an integer code. Code 0 writes fields 1 to 7 in number order
 * to a CodedWriter. Code 1 sums the sizes of exactly the fields that code 0 would write. Code 2
 * parses a byte buffer field by field, and code 3 stores one decoded field into a given object.
 * ExposureInfo nests this type as its field 11, so its encoded size feeds that parent's length
 * header.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DrawLotteryInfo extends BaseProtoBuf {
    public MiniAppInfo mini_app_info;
    public String url;
    public String animation_wording;
    public String animation_wording_color;
    /**
     * Field 5. As an int it has no null state, so it is written and sized on every call, even when
     * it is 0.
     */
    public int op_type;
    public String after_animation_wording;
    public String after_animation_wording_color;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        if (op == 0) {
            CodedWriter codedwriter = (CodedWriter) args[0];
            // Nested first, as field 1: a length header taken from computeSize, then the nested
            // fields themselves. The two must agree for the fields after it to line up.
            if (mini_app_info != null) {
                codedwriter.writeMessageHeader(1, mini_app_info.computeSize());
                mini_app_info.writeFields(codedwriter);
            }

            if (url != null) {
                codedwriter.writeString(2, url);
            }

            if (animation_wording != null) {
                codedwriter.writeString(3, animation_wording);
            }

            if (animation_wording_color != null) {
                codedwriter.writeString(4, animation_wording_color);
            }

            // The only unconditional write in this method. A decoder cannot tell a sent 0 from an
            // absent field, because both leave op_type at 0.
            codedwriter.writeInt(5, op_type);

            if (after_animation_wording != null) {
                codedwriter.writeString(6, after_animation_wording);
            }

            if (after_animation_wording_color != null) {
                codedwriter.writeString(7, after_animation_wording_color);
            }

            return 0;
        } else if (op == 1) {
            int i = 0;
            if (mini_app_info != null) {
                // Each branch here mirrors the matching branch of op 0. If a field is added to one
                // and not the other, the size reported to a parent's writeMessageHeader will not
                // match the bytes written.
                i += ProtoSizeCalculator.computeMessageSize(1, mini_app_info.computeSize());
            }

            if (url != null) {
                i += ProtoSizeCalculator.computeStringSize(2, url);
            }

            if (animation_wording != null) {
                i += ProtoSizeCalculator.computeStringSize(3, animation_wording);
            }

            if (animation_wording_color != null) {
                i += ProtoSizeCalculator.computeStringSize(4, animation_wording_color);
            }

            i += ProtoSizeCalculator.computeIntSize(5, op_type);

            if (after_animation_wording != null) {
                i += ProtoSizeCalculator.computeStringSize(6, after_animation_wording);
            }

            if (after_animation_wording_color != null) {
                i += ProtoSizeCalculator.computeStringSize(7, after_animation_wording_color);
            }

            return i;
        } else if (op == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader codedreader = new CodedReader(buffer, unknownTagHandler);
            // A field number of 0 or less ends parsing. Fields not taken by
            // populateBuilderWithField are skipped rather than failing the whole buffer.
            for (int fieldNumber = getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedreader)) {
                if (!super.populateBuilderWithField(codedreader, this, fieldNumber)) {
                    codedreader.skipUnknownField();
                }
            }
            return 0;
        } else if (op == 3) {
            // The object filled in is args[1], not necessarily this, so each assignment below goes
            // through _obj.
            CodedReader reader = (CodedReader) args[0];
            DrawLotteryInfo _obj = (DrawLotteryInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();

            switch (fieldNumber) {
                case 1:
                    // Each occurrence of field 1 is decoded into its own MiniAppInfo, but each
                    // assignment overwrites the last, so only the final occurrence survives. Zero
                    // occurrences leave mini_app_info unchanged.
                    LinkedList data = reader.readMessages(fieldNumber);
                    int count = data.size();
                    for (int i = 0; i < count; i++) {
                        byte[] bs = (byte[]) data.get(i);
                        MiniAppInfo info = new MiniAppInfo();
                        CodedReader codedreader = new CodedReader(bs, unknownTagHandler);
                        // The empty-bodied loop calls populateBuilderWithField at least once and
                        // continues until it returns false.
                        for (boolean isRet = true; isRet; isRet = info.populateBuilderWithField(codedreader, info, getNextFieldNumber(codedreader))) {
                        }
                        _obj.mini_app_info = info;
                    }
                    return 0;
                case 2:
                    _obj.url = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    _obj.animation_wording = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    _obj.animation_wording_color = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    _obj.op_type = reader.readInt(fieldNumber);
                    return 0;
                case 6:
                    _obj.after_animation_wording = reader.readString(fieldNumber);
                    return 0;
                case 7:
                    _obj.after_animation_wording_color = reader.readString(fieldNumber);
                    return 0;
            }
            // -1 marks a field number outside 1 to 7. The final return does the same for op codes
            // other than 0 to 3.
            return -1;
        }
        return -1;
    }
}
