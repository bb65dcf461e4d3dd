/*
 * Encodes and decodes a comment response with an inherited BaseResponse as required field 1 and
 * two optional nested messages: SnsADObject as field 2 and SnsRecommendObject as field 3. The op
 * method switches on a mode code: 0 writes the set fields in number order, 1 sums their sizes, 2
 * parses a byte array through the inherited populateBuilderWithField, and 3 decodes one field into
 * the response in args[1]. Writing throws before any output when BaseResponse is null. Parsing
 * throws after reading all input if no field 1 arrived.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsADCommentResponse extends ResponseProtoBuf {
    /**
     * Both fields are optional, and a null one is skipped in modes 0 and 1.
     */
    public SnsADObject SnsADObject;
    public SnsRecommendObject SnsRecommendObject;

    // Modes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Running size in mode 1 and loop index in mode 3; each call takes one branch, so it
        // starts at 0.
        int i2 = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The required-field check comes first, so a response without BaseResponse produces no
            // partial output.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            if (this.SnsADObject != null) {
                writer.writeMessageHeader(2, this.SnsADObject.computeSize());
                this.SnsADObject.writeFields(writer);
            }
            if (this.SnsRecommendObject != null) {
                writer.writeMessageHeader(3, this.SnsRecommendObject.computeSize());
                this.SnsRecommendObject.writeFields(writer);
            }
            return 0;
        } else if (opCode == 1) {
            // Mode 1 has no required check, so the size of a response without BaseResponse covers
            // only its optional fields; with all three null the result is 0.
            if (this.BaseResponse != null) {
                i2 = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            if (this.SnsADObject != null) {
                i2 += ProtoSizeCalculator.computeMessageSize(2, this.SnsADObject.computeSize());
            }
            if (this.SnsRecommendObject != null) {
                i2 += ProtoSizeCalculator.computeMessageSize(3, this.SnsRecommendObject.computeSize());
            }
            return i2;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Stops when getNextFieldNumber yields 0 or less, skipping any field that
            // populateBuilderWithField reports as not handled.
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Checked only after the loop, so field 1 may appear anywhere in the input; when it is
            // absent, the other fields already parsed remain on this object.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SnsADCommentResponse snsADCommentResponse = (SnsADCommentResponse) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // Each entry of field 1 becomes a fresh BaseResponse, read with its own reader
                    // until populateBuilderWithField returns false; later entries replace earlier
                    // ones.
                    LinkedList baseResponseItems = reader.readMessages(intValue);
                    int size = baseResponseItems.size();
                    while (i2 < size) {
                        byte[] baseResponseData = (byte[]) baseResponseItems.get(i2);
                        BaseResponse baseResponse = new BaseResponse();
                        CodedReader baseResponseReader = new CodedReader(baseResponseData, this.unknownTagHandler);
                        boolean baseResponseHasMore = true;
                        while (baseResponseHasMore) {
                            baseResponseHasMore = baseResponse.populateBuilderWithField(baseResponseReader, baseResponse, getNextFieldNumber(baseResponseReader));
                        }
                        snsADCommentResponse.BaseResponse = baseResponse;
                        i2++;
                    }
                    return 0;
                case 2:
                    // Fields 2 and 3 follow the same pattern, and each keeps only the last entry
                    // that arrives.
                    LinkedList adObjectItems = reader.readMessages(intValue);
                    int size2 = adObjectItems.size();
                    while (i2 < size2) {
                        byte[] adObjectData = (byte[]) adObjectItems.get(i2);
                        SnsADObject snsADObject = new SnsADObject();
                        CodedReader adObjectReader = new CodedReader(adObjectData, this.unknownTagHandler);
                        boolean adObjectHasMore = true;
                        while (adObjectHasMore) {
                            adObjectHasMore = snsADObject.populateBuilderWithField(adObjectReader, snsADObject, getNextFieldNumber(adObjectReader));
                        }
                        snsADCommentResponse.SnsADObject = snsADObject;
                        i2++;
                    }
                    return 0;
                case 3:
                    LinkedList recommendItems = reader.readMessages(intValue);
                    int size3 = recommendItems.size();
                    while (i2 < size3) {
                        byte[] recommendData = (byte[]) recommendItems.get(i2);
                        SnsRecommendObject snsRecommendObject = new SnsRecommendObject();
                        CodedReader recommendReader = new CodedReader(recommendData, this.unknownTagHandler);
                        boolean recommendHasMore = true;
                        while (recommendHasMore) {
                            recommendHasMore = snsRecommendObject.populateBuilderWithField(recommendReader, snsRecommendObject, getNextFieldNumber(recommendReader));
                        }
                        snsADCommentResponse.SnsRecommendObject = snsRecommendObject;
                        i2++;
                    }
                    return 0;
                // Unknown field numbers return -1 and leave the target unchanged.
                default:
                    return -1;
            }
        }
    }
}
