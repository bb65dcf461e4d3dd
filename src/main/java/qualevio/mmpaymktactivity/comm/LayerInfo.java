/*
 * Describes a layer: five text fields, an int flag for its button, a nested LayerBtnInfo and two
 * raw byte fields. All of it is encoded and decoded through the same four-code op method: 0
 * writes, 1 sizes, 2 parses a buffer, and 3 stores one field. ExposureInfo nests this type as its
 * field 9, writing the size from op 1 as a length header before the bytes from op 0. That makes
 * keeping the two codes in step the main rule when fields change here.
 */
package qualevio.mmpaymktactivity.comm;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LayerInfo extends BaseProtoBuf {
    public String layer_title;
    public String layer_logo;
    public String layer_type;
    public String layer_name;
    public String layer_description;
    /**
     * Field 6 is the only int and is written on every call, zero included, while all the other
     * fields here are skipped when null.
     */
    public int is_show_layer_btn;
    public LayerBtnInfo layer_btn_info;
    /**
     * Fields 8 and 9 are ByteString values, written with writeBytes, sized with computeBytesSize
     * and read back with readBytes, so their content is carried as raw bytes rather than as a
     * String.
     */
    public ByteString voice_url;
    public ByteString voice_data;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        if (op == 0) {
            CodedWriter codedwriter = (CodedWriter) args[0];
            if (layer_title != null) {
                codedwriter.writeString(1, layer_title);
            }
            if (layer_logo != null) {
                codedwriter.writeString(2, layer_logo);
            }
            if (layer_type != null) {
                codedwriter.writeString(3, layer_type);
            }
            if (layer_name != null) {
                codedwriter.writeString(4, layer_name);
            }
            if (layer_description != null) {
                codedwriter.writeString(5, layer_description);
            }

            // Written without a null check, so a decoded copy reads 0 whether the sender sent 0 or
            // nothing.
            codedwriter.writeInt(6, is_show_layer_btn);

            if (layer_btn_info != null) {
                // The header length comes from layer_btn_info's own op 1, and the nested bytes
                // then come from its op 0. The two must describe the same fields.
                codedwriter.writeMessageHeader(7, layer_btn_info.computeSize());
                layer_btn_info.writeFields(codedwriter);
            }
            if (voice_url != null) {
                // A null voice_url or voice_data is left out entirely, and op 1 skips it under the
                // same check.
                codedwriter.writeBytes(8, voice_url);
            }
            if (voice_data != null) {
                codedwriter.writeBytes(9, voice_data);
            }

            return 0;
        } else if (op == 1) {
            int i = 0;
            if (layer_title != null) {
                i += ProtoSizeCalculator.computeStringSize(1, layer_title);
            }
            if (layer_logo != null) {
                i += ProtoSizeCalculator.computeStringSize(2, layer_logo);
            }
            if (layer_type != null) {
                i += ProtoSizeCalculator.computeStringSize(3, layer_type);
            }
            if (layer_name != null) {
                i += ProtoSizeCalculator.computeStringSize(4, layer_name);
            }
            if (layer_description != null) {
                i += ProtoSizeCalculator.computeStringSize(5, layer_description);
            }

            i += ProtoSizeCalculator.computeIntSize(6, is_show_layer_btn);

            if (layer_btn_info != null) {
                i += ProtoSizeCalculator.computeMessageSize(7, layer_btn_info.computeSize());
            }

            // These byte-field sizes match the writeBytes calls in op 0. If either branch is
            // dropped, the total reported to a parent disagrees with the bytes written.
            if (voice_url != null) {
                i += ProtoSizeCalculator.computeBytesSize(8, voice_url);
            }
            if (voice_data != null) {
                i += ProtoSizeCalculator.computeBytesSize(9, voice_data);
            }
            return i;
        } else if (op == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader codedreader = new CodedReader(buffer, unknownTagHandler);
            // Fields are read until the next field number is 0 or less, and any field
            // populateBuilderWithField rejects is skipped with skipUnknownField.
            for (int fieldNumber = getNextFieldNumber(codedreader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedreader)) {
                if (!super.populateBuilderWithField(codedreader, this, fieldNumber)) {
                    codedreader.skipUnknownField();
                }
            }
            return 0;
        } else if (op == 3) {
            // args supplies the reader, the target object and the boxed field number, and every
            // assignment below goes to that target, _obj.
            CodedReader reader = (CodedReader) args[0];
            LayerInfo _obj = (LayerInfo) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();

            switch (fieldNumber) {
                case 1:
                    _obj.layer_title = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    _obj.layer_logo = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    _obj.layer_type = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    _obj.layer_name = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    _obj.layer_description = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    _obj.is_show_layer_btn = reader.readInt(fieldNumber);
                    return 0;
                case 7:
                    // Each occurrence of field 7 is decoded into a fresh LayerBtnInfo and assigned
                    // in turn; with two occurrences, the second replaces the first.
                    LinkedList data = reader.readMessages(fieldNumber);
                    int count = data.size();
                    for (int i = 0; i < count; i++) {
                        byte[] bs = (byte[]) data.get(i);
                        LayerBtnInfo info = new LayerBtnInfo();
                        CodedReader codedreader = new CodedReader(bs, unknownTagHandler);
                        // The loop has no body. populateBuilderWithField runs at least once and
                        // repeats until it returns false.
                        for (boolean isRet = true; isRet; isRet = info.populateBuilderWithField(codedreader, info, getNextFieldNumber(codedreader))) {
                        }
                        _obj.layer_btn_info = info;
                    }
                    return 0;
                case 8:
                    _obj.voice_url = reader.readBytes(fieldNumber);
                    return 0;
                case 9:
                    _obj.voice_data = reader.readBytes(fieldNumber);
                    return 0;
            }
            // Field numbers outside 1 to 9 return -1, as does any op code other than 0 to 3.
            return -1;
        }
        return -1;
    }
}
