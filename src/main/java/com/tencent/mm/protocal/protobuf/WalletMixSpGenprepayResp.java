/*
 * Carries an optional pay_gate_url, a nested CallbackRetryConf message, a need_dialog flag and
 * optional dialog_text as fields 1 to 4, and moves them to and from a tagged binary form. Writing
 * and sizing walk the fields in the same order with the same null checks, so the size from opcode
 * 1 matches what opcode 0 emits. Parsing hands each field number in the buffer to
 * populateBuilderWithField and skips those it rejects, and opcode 3 rebuilds the nested message
 * from its own byte array.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WalletMixSpGenprepayResp extends BaseProtoBuf {
    public CallbackRetryConf callback_retry_conf;
    public String dialog_text;
    public boolean need_dialog;
    public String pay_gate_url;

    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // computeStringSize is reused as the running size, then as the field number in the parse
        // loop, and as the list index when reading field 2.
        int computeStringSize;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.pay_gate_url != null) {
                codedWriter.writeString(1, this.pay_gate_url);
            }
            if (this.callback_retry_conf != null) {
                // The header records callback_retry_conf.computeSize(), so writeFields must emit
                // exactly that many bytes for the enclosing encoding to stay aligned.
                codedWriter.writeMessageHeader(2, this.callback_retry_conf.computeSize());
                this.callback_retry_conf.writeFields(codedWriter);
            }
            codedWriter.writeBoolean(3, this.need_dialog);
            if (this.dialog_text != null) {
                codedWriter.writeString(4, this.dialog_text);
            }
            return 0;
        } else if (opCode == 1) {
            computeStringSize = this.pay_gate_url != null ? ProtoSizeCalculator.computeStringSize(1, this.pay_gate_url) + 0 : 0;
            if (this.callback_retry_conf != null) {
                computeStringSize += ProtoSizeCalculator.computeMessageSize(2, this.callback_retry_conf.computeSize());
            }
            computeStringSize += ProtoSizeCalculator.computeBooleanSize(3, this.need_dialog);
            // Example: with pay_gate_url and dialog_text null and callback_retry_conf set, the
            // total is computeMessageSize(2, conf size) plus computeBooleanSize(3, need_dialog).
            if (this.dialog_text != null) {
                return computeStringSize + ProtoSizeCalculator.computeStringSize(4, this.dialog_text);
            }
            return computeStringSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            // Nothing is reset before this loop, so fields absent from the buffer keep whatever
            // values this instance already had.
            for (computeStringSize = BaseProtoBuf.getNextFieldNumber(codedReader); computeStringSize > 0; computeStringSize = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, computeStringSize)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            WalletMixSpGenprepayResp walletMixSpGenprepayResp = (WalletMixSpGenprepayResp) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    walletMixSpGenprepayResp.pay_gate_url = reader.readString(intValue);
                    break;
                case 2:
                    // readMessageList yields raw byte arrays; each is parsed into a fresh
                    // CallbackRetryConf, and because each assignment replaces the previous one,
                    // only the final entry is kept when several arrive, while an empty list leaves
                    // the field unchanged.
                    LinkedList items = reader.readMessageList(intValue);
                    int size = items.size();
                    for (computeStringSize = 0; computeStringSize < size; computeStringSize++) {
                        byte[] itemData = (byte[]) items.get(computeStringSize);
                        CallbackRetryConf callbackRetryConf = new CallbackRetryConf();
                        CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                        // Fields are fed to the nested message until populateBuilderWithField
                        // returns false, which ends that entry's parse.
                        for (boolean hasMore = true; hasMore; hasMore = callbackRetryConf.populateBuilderWithField(itemReader, callbackRetryConf, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                        }
                        walletMixSpGenprepayResp.callback_retry_conf = callbackRetryConf;
                    }
                    break;
                case 3:
                    walletMixSpGenprepayResp.need_dialog = reader.readBoolean(intValue);
                    break;
                case 4:
                    walletMixSpGenprepayResp.dialog_text = reader.readString(intValue);
                    break;
                default:
                    return -1;
            }
            return 0;
        } else {
            return -1;
        }
    }
}
