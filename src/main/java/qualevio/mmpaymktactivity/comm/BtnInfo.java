/*
 * Holds a button's text, color, operation type, link, parameters and an optional nested
 * MiniAppInfo, and moves them to and from tagged fields through a single op method that switches
 * on an integer code. Code 0 writes the fields to a CodedWriter. Code 1 adds up their encoded
 * size. Code 2 parses a whole byte buffer, and code 3 stores one field that has already been
 * tagged. Codes 0 and 1 must visit the same fields under the same conditions, because an enclosing
 * message such as ExposureInfo writes the computed size as a length header before it calls the
 * writer.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BtnInfo extends BaseProtoBuf {
    /**
     * Written as field 3 on every op 0 call, zero included, while every String and nested field
     * here is skipped when null.
     */
    public int btn_op_type;
    public String btn_words;
    public String btn_color;
    public String url;
    public String get_lottery_params;
    public MiniAppInfo mini_app_info;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        if (op == 0) {
            CodedWriter codedwriter = (CodedWriter) args[0];
            if (btn_words != null) {
                codedwriter.writeString(1, btn_words);
            }
            if (btn_color != null) {
                codedwriter.writeString(2, btn_color);
            }

            codedwriter.writeInt(3, btn_op_type);

            if (url != null) {
                codedwriter.writeString(4, url);
            }

            // The header carries mini_app_info's computed size, so the bytes that writeFields then
            // emits must match that size exactly, or a reader of the enclosing message would
            // misplace every later field.
            if (mini_app_info != null) {
                codedwriter.writeMessageHeader(5, mini_app_info.computeSize());
                mini_app_info.writeFields(codedwriter);
            }

            if (get_lottery_params != null) {
                codedwriter.writeString(6, get_lottery_params);
            }

            return 0;
        } else if (op == 1) {
            int i = 0;
            if (btn_words != null) {
                i += ProtoSizeCalculator.computeStringSize(1, btn_words);
            }
            if (btn_color != null) {
                i += ProtoSizeCalculator.computeStringSize(2, btn_color);
            }

            // Counted unconditionally to mirror the unconditional writeInt in op 0.
            i += ProtoSizeCalculator.computeIntSize(3, btn_op_type);

            if (url != null) {
                i += ProtoSizeCalculator.computeStringSize(4, url);
            }

            if (mini_app_info != null) {
                i += ProtoSizeCalculator.computeMessageSize(5, mini_app_info.computeSize());
            }

            if (get_lottery_params != null) {
                i += ProtoSizeCalculator.computeStringSize(6, get_lottery_params);
            }
            return i;
        } else if (op == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader codedreader = new CodedReader(buffer, unknownTagHandler);
            // Reads tags until getNextFieldNumber gives 0 or less. A field that
            // populateBuilderWithField does not accept is passed over with skipUnknownField, so
            // the fields after it still parse.
            for (int fieldNumber = getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedreader)) {
                if (!super.populateBuilderWithField(codedreader, this, fieldNumber)) {
                    codedreader.skipUnknownField();
                }
            }
            return 0;
        } else if (op == 3) {
            // args holds the reader, the target object and the boxed field number, in that order,
            // and the target need not be this.
            CodedReader reader = (CodedReader) args[0];
            BtnInfo _obj = (BtnInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();

            switch (fieldNumber) {
                case 1:
                    _obj.btn_words = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    _obj.btn_color = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    _obj.btn_op_type = reader.readInt(fieldNumber);
                    return 0;
                case 4:
                    _obj.url = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    // readMessages yields the raw bytes of each occurrence of field 5, and each is
                    // decoded into a fresh MiniAppInfo and assigned in turn. With two occurrences,
                    // the second replaces the first.
                    LinkedList data = reader.readMessages(fieldNumber);
                    int count = data.size();
                    for (int i = 0; i < count; i++) {
                        byte[] bs = (byte[]) data.get(i);
                        MiniAppInfo info = new MiniAppInfo();
                        CodedReader codedreader = new CodedReader(bs, unknownTagHandler);
                        // The loop has no body: the update clause reads one nested field per pass
                        // and stops when populateBuilderWithField returns false.
                        for (boolean isRet = true; isRet; isRet = info.populateBuilderWithField(codedreader, info, getNextFieldNumber(codedreader))) {
                        }
                        _obj.mini_app_info = info;
                    }
                    return 0;
                case 6:
                    _obj.get_lottery_params = reader.readString(fieldNumber);
                    return 0;
            }
            // Field numbers outside 1 to 6 return -1, as does any op code outside 0 to 3 below.
            return -1;
        }
        return -1;
    }
}
