/*
 * Describes the button shown on a layer and serializes it through the op method's four codes: 0
 * writes to a CodedWriter, 1 computes the encoded size, 2 parses a byte buffer, and 3 stores one
 * field into a given object. Its fields resemble BtnInfo's but use different numbers. Here
 * get_lottery_params is 4, url is 5 and the nested MiniAppInfo is 6, so the encodings of the two
 * types are not interchangeable. LayerInfo nests this type as its field 7.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LayerBtnInfo extends BaseProtoBuf {
    public String btn_words;
    public String btn_color;
    /**
     * Field 3. It is written and sized on every call, so a 0 value still costs a tag and a value
     * on the wire.
     */
    public int btn_op_type;
    public String get_lottery_params;
    public String url;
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

            // The only write without a null check. Everything else here is an object reference
            // that may be absent.
            codedwriter.writeInt(3, btn_op_type);

            if (get_lottery_params != null) {
                codedwriter.writeString(4, get_lottery_params);
            }

            if (url != null) {
                codedwriter.writeString(5, url);
            }

            if (mini_app_info != null) {
                // The nested message is last, written as field 6 with a length header taken from
                // computeSize, followed by its own fields.
                codedwriter.writeMessageHeader(6, mini_app_info.computeSize());
                mini_app_info.writeFields(codedwriter);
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

            // Mirrors the unconditional writeInt above. op 1 must list the same fields as op 0 so
            // that LayerInfo's header length matches.
            i += ProtoSizeCalculator.computeIntSize(3, btn_op_type);

            if (get_lottery_params != null) {
                i += ProtoSizeCalculator.computeStringSize(4, get_lottery_params);
            }

            if (url != null) {
                i += ProtoSizeCalculator.computeStringSize(5, url);
            }

            if (mini_app_info != null) {
                i += ProtoSizeCalculator.computeMessageSize(6, mini_app_info.computeSize());
            }
            return i;
        } else if (op == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader codedreader = new CodedReader(buffer, unknownTagHandler);
            // Ends once getNextFieldNumber gives 0 or less. Unrecognized fields are skipped so
            // that parsing continues past them.
            for (int fieldNumber = getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedreader)) {
                if (!super.populateBuilderWithField(codedreader, this, fieldNumber)) {
                    codedreader.skipUnknownField();
                }
            }
            return 0;
        } else if (op == 3) {
            // Values are stored into args[1] rather than this, and args[2] carries the field
            // number as a boxed Integer.
            CodedReader reader = (CodedReader) args[0];
            LayerBtnInfo _obj = (LayerBtnInfo) args[1];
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
                    _obj.get_lottery_params = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    _obj.url = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    // Each occurrence of field 6 is decoded into a fresh MiniAppInfo, and each
                    // assignment overwrites mini_app_info, so the last occurrence is kept. None
                    // leaves it as it was.
                    LinkedList data = reader.readMessages(fieldNumber);
                    int count = data.size();
                    for (int i = 0; i < count; i++) {
                        byte[] bs = (byte[]) data.get(i);
                        MiniAppInfo info = new MiniAppInfo();
                        CodedReader codedreader = new CodedReader(bs, unknownTagHandler);
                        // The loop has no body: it calls populateBuilderWithField at least once
                        // and keeps going while that call returns true.
                        for (boolean isRet = true; isRet; isRet = info.populateBuilderWithField(codedreader, info, getNextFieldNumber(codedreader))) {
                        }
                        _obj.mini_app_info = info;
                    }
                    return 0;
            }
            // Unmatched field numbers return -1. The trailing return gives -1 for op codes other
            // than 0 to 3.
            return -1;
        }
        return -1;
    }
}
