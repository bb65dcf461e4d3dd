/*
 * Encodes and decodes a response whose only field is the required BaseResponse, field 1. Op 0
 * writes it to a CodedWriter, op 1 returns its encoded size, op 2 parses a byte array, and op 3
 * stores one tagged field from a reader. Both writing and parsing throw
 * UninitializedMessageException when BaseResponse is null. Any other op, or a field number other
 * than 1 in op 3, returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyOpenIMContactResp extends ResponseProtoBuf {
    @Override
    protected final int op(int op,Object...args) throws IOException {
        int ret = 0;
        if (op==0){
            CodedWriter output = (CodedWriter)args[0];
            // The throw happens before any output, so the else branch always sees a non-null
            // BaseResponse.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else {
                if (BaseResponse != null){
                    output.writeMessageHeader(1, BaseResponse.computeSize());
                    BaseResponse.writeFields(output);
                }
            }
        }else if (op==1){
            int size = 0;
            if (BaseResponse != null){
                // With a null BaseResponse the size is 0, though op 0 would refuse to write such a
                // message.
                size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            ret = size;
        }else if (op==2){
            byte[] _data = (byte[])args[0];
            CodedReader _reader = new CodedReader(_data, unknownTagHandler);
            int _n = getNextFieldNumber(_reader);
            while(_n > 0){
                // When populateBuilderWithField returns false the field is skipped, and reading
                // continues until getNextFieldNumber returns 0 or less.
                if (!super.populateBuilderWithField(_reader, this, _n))
                    _reader.skipUnknownField();
                _n = getNextFieldNumber(_reader);
            }
            // The required check comes after the loop, so field 1 may sit anywhere in the buffer.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        }else if (op==3){
            CodedReader reader = (CodedReader)args[0];
            VerifyOpenIMContactResp obj = (VerifyOpenIMContactResp)args[1];
            int n = (Integer)args[2];
            switch (n){
                case 1:{
                    LinkedList data = reader.readMessages(n);
                    int len = data.size();
                    for (int i=0;i<len;i++){
                        byte[] buf = (byte[])data.get(i);
                        BaseResponse item = new BaseResponse();
                        CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
                        int fieldNumber = getNextFieldNumber(reader2);
                        // The nested parse ends at the first field number the BaseResponse does
                        // not accept.
                        while (item.populateBuilderWithField(reader2,item,fieldNumber)){
                            fieldNumber = getNextFieldNumber(reader2);
                        }
                        // A repeated field 1 leaves only the last copy parsed.
                        obj.BaseResponse = item;
                    }
                }
                break;
                default:
                    // -1 marks a field number this message does not handle.
                    ret = -1;
                    break;
            }
        }else{
            ret = -1;
        }
        return ret;
    }
}
