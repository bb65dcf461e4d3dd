/*
 * Serializes, sizes and parses a response message with three fields: the inherited BaseResponse
 * submessage as field 1, an int retcode as field 2 and a string retmsg as field 3. A single op
 * method dispatches on its first argument. Mode 0 writes to a CodedWriter, 1 returns the encoded
 * byte count, 2 parses a whole byte array into this object, and 3 decodes one tagged field into
 * the object passed in. BaseResponse is required, so writing or parsing without it throws
 * UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HBBusinessCallbackResp extends ResponseProtoBuf {

    public int retcode;
    public String retmsg;

    /**
     * retmsg starts as "ok", so it is encoded unless a caller sets it to null; retcode is encoded
     * at every value, including its default of 0.
     */
    public HBBusinessCallbackResp() {
        retcode = 0;
        retmsg = "ok";
    }

    @Override
    protected final int op(int operation, Object... args) throws IOException {
        if (operation == 0) {
            CodedWriter cos = (CodedWriter) args[0];
            if (BaseResponse == null)
                throw new UninitializedMessageException(
                        "Not all required fields were included: BaseResponse");
            // The submessage is length-prefixed: its size from computeSize is written with field
            // number 1, then its own fields follow.
            if (BaseResponse != null) {
                cos.writeMessageSize(1, BaseResponse.computeSize());
                BaseResponse.writeFields(cos);
            }
            cos.writeInt32(2, retcode);

            if (retmsg != null) {
                cos.writeString(3, retmsg);
            }
            return 0;
        } else if (operation == 1) {
            int size = 0;

            // Unlike writing, sizing does not demand BaseResponse; a null one simply adds nothing
            // to the total.
            if (BaseResponse != null) {
                size += ProtoSizeCalculator.computeMessageSize(1,
                        BaseResponse.computeSize());
            }

            size += ProtoSizeCalculator.computeInt32Size(2, retcode);

            if (retmsg != null) {
                size += ProtoSizeCalculator.computeStringSize(3, retmsg);
                return size;
            } else {
                return size;
            }
        } else if (operation == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader cis = new CodedReader(data, unknownTagHandler);
            // Reads field numbers until getNextFieldNumber gives zero or less; any field that
            // populateBuilderWithField does not accept is skipped so decoding can go on past it.
            for (int fieldNumber = getNextFieldNumber(cis); 0 < fieldNumber; fieldNumber = getNextFieldNumber(cis)) {
                if (!super.populateBuilderWithField(cis, this, fieldNumber))
                    cis.skipUnknownField();
            }

            // The required-field check runs only after the loop, so BaseResponse may appear
            // anywhere in the input.
            if (BaseResponse == null)
                throw new UninitializedMessageException(
                        "Not all required fields were included: BaseResponse");
            return 0;
        } else if (operation == 3) {
            CodedReader cis = (CodedReader) args[0];
            HBBusinessCallbackResp obj = (HBBusinessCallbackResp) args[1];
            int tag = ((Integer) args[2]).intValue();

            LinkedList bytesList;
            int count;
            switch (tag) {
            case 1:
                // Field 1 arrives as raw byte entries; each is decoded into a fresh BaseResponse
                // and assigned, so when there are several entries the last one is kept.
                bytesList = cis.readRepeatedBytes(tag);
                count = bytesList.size();
                for (int index = 0; index < count; index++) {
                    byte[] retData = (byte[]) bytesList.get(index);
                    BaseResponse localBaseResponse = new BaseResponse();
                    CodedReader localIs = new CodedReader(retData, unknownTagHandler);
                    // Keeps feeding field numbers from the nested reader until
                    // populateBuilderWithField returns false; unlike the top-level loop, no field
                    // is skipped here.
                    for (boolean more = true; more; more = localBaseResponse
                            .populateBuilderWithField(localIs,
                                    localBaseResponse,
                                    getNextFieldNumber(localIs)))
                        ;
                    obj.BaseResponse = localBaseResponse;
                }
                return 0;
            case 2:
                obj.retcode = cis.readInt32(tag);
                return 0;
            case 3:
                obj.retmsg = cis.readString(tag);
                return 0;
            }
            // Tags other than 1 to 3, for example 4, return -1.
            return -1;
        }
        return -1;
    }
}
