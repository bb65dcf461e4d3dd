/*
 * Encodes and decodes a comment request with an inherited BaseRequest as field 1, a required
 * SnsActionGroup as field 2, a client id string, an int source and two optional SKBuiltinString_t
 * messages. The op method switches on a mode code: 0 writes fields 1 to 6 in order, 1 sums their
 * sizes, 2 parses a byte array through the inherited populateBuilderWithField, and 3 decodes one
 * field into the request in args[1]. Action is checked only in modes 0 and 2. Writing throws
 * before any byte goes out when Action is missing, and parsing throws after reading the whole
 * input if no field 2 was seen.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsADCommentRequest extends RequestProtoBuf {
    /**
     * Required field 2; modes 0 and 2 throw UninitializedMessageException while it is null.
     */
    public SnsActionGroup Action;
    public String ClientId;
    public SKBuiltinString_t SnsADUxInfo;
    public SKBuiltinString_t SnsStatExt;
    /**
     * Field 5, written on every call to mode 0, even when it is 0.
     */
    public int Source;

    // Modes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        int i2 = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The check comes before any write, so a request without Action leaves the writer
            // untouched.
            if (this.Action == null) {
                throw new UninitializedMessageException("Not all required fields were included: Action");
            }
            // BaseRequest comes from the parent class and is optional here; when it is null
            // nothing is written for field 1.
            if (this.BaseRequest != null) {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.Action != null) {
                writer.writeMessageHeader(2, this.Action.computeSize());
                this.Action.writeFields(writer);
            }
            if (this.ClientId != null) {
                writer.writeString(3, this.ClientId);
            }
            if (this.SnsADUxInfo != null) {
                writer.writeMessageHeader(4, this.SnsADUxInfo.computeSize());
                this.SnsADUxInfo.writeFields(writer);
            }
            writer.writeInt(5, this.Source);
            if (this.SnsStatExt != null) {
                writer.writeMessageHeader(6, this.SnsStatExt.computeSize());
                this.SnsStatExt.writeFields(writer);
            }
            return 0;
        } else if (opCode == 1) {
            // i2 becomes the running total, and with BaseRequest null it stays 0 so the sum starts
            // from field 2. Mode 1 does not check Action, so a size can be computed for a request
            // that mode 0 would refuse.
            if (this.BaseRequest != null) {
                i2 = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.Action != null) {
                i2 += ProtoSizeCalculator.computeMessageSize(2, this.Action.computeSize());
            }
            if (this.ClientId != null) {
                i2 += ProtoSizeCalculator.computeStringSize(3, this.ClientId);
            }
            if (this.SnsADUxInfo != null) {
                i2 += ProtoSizeCalculator.computeMessageSize(4, this.SnsADUxInfo.computeSize());
            }
            // Source is counted unconditionally, matching mode 0, which writes field 5 even when
            // it is 0.
            int size = i2 + ProtoSizeCalculator.computeIntSize(5, this.Source);
            if (this.SnsStatExt != null) {
                size += ProtoSizeCalculator.computeMessageSize(6, this.SnsStatExt.computeSize());
            }
            return size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            // Runs after the loop, so a field 2 anywhere in the input satisfies it; if field 2 is
            // missing, the fields read so far stay set on this object when the exception is
            // thrown.
            if (this.Action == null) {
                throw new UninitializedMessageException("Not all required fields were included: Action");
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            SnsADCommentRequest snsADCommentRequest = (SnsADCommentRequest) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Every handled case breaks out to the shared return 0 below; only an unknown field
            // number returns -1.
            switch (intValue) {
                case 1:
                    // Each entry of field 1 is decoded into a new BaseRequest, and each replaces
                    // the last, so the final occurrence is kept.
                    LinkedList baseRequestItems = reader.readMessages(intValue);
                    int size = baseRequestItems.size();
                    while (i2 < size) {
                        byte[] baseRequestData = (byte[]) baseRequestItems.get(i2);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader baseRequestReader = new CodedReader(baseRequestData, this.unknownTagHandler);
                        boolean baseRequestHasMore = true;
                        while (baseRequestHasMore) {
                            baseRequestHasMore = baseRequest.populateBuilderWithField(baseRequestReader, baseRequest, getNextFieldNumber(baseRequestReader));
                        }
                        snsADCommentRequest.BaseRequest = baseRequest;
                        i2++;
                    }
                    break;
                case 2:
                    // Each Action entry is read into a fresh SnsActionGroup until
                    // populateBuilderWithField returns false; a later occurrence of field 2
                    // replaces an earlier one.
                    LinkedList actionItems = reader.readMessages(intValue);
                    int size2 = actionItems.size();
                    while (i2 < size2) {
                        byte[] actionData = (byte[]) actionItems.get(i2);
                        SnsActionGroup snsActionGroup = new SnsActionGroup();
                        CodedReader actionReader = new CodedReader(actionData, this.unknownTagHandler);
                        boolean actionHasMore = true;
                        while (actionHasMore) {
                            actionHasMore = snsActionGroup.populateBuilderWithField(actionReader, snsActionGroup, getNextFieldNumber(actionReader));
                        }
                        snsADCommentRequest.Action = snsActionGroup;
                        i2++;
                    }
                    break;
                case 3:
                    snsADCommentRequest.ClientId = reader.readString(intValue);
                    break;
                case 4:
                    LinkedList uxInfoItems = reader.readMessages(intValue);
                    int size3 = uxInfoItems.size();
                    while (i2 < size3) {
                        byte[] uxInfoData = (byte[]) uxInfoItems.get(i2);
                        SKBuiltinString_t uxInfo = new SKBuiltinString_t();
                        CodedReader uxInfoReader = new CodedReader(uxInfoData, this.unknownTagHandler);
                        boolean uxInfoHasMore = true;
                        while (uxInfoHasMore) {
                            uxInfoHasMore = uxInfo.populateBuilderWithField(uxInfoReader, uxInfo, getNextFieldNumber(uxInfoReader));
                        }
                        snsADCommentRequest.SnsADUxInfo = uxInfo;
                        i2++;
                    }
                    break;
                case 5:
                    snsADCommentRequest.Source = reader.readInt(intValue);
                    break;
                case 6:
                    // Field 6 is decoded like field 4, one SKBuiltinString_t per entry, and the
                    // last one is kept.
                    LinkedList statExtItems = reader.readMessages(intValue);
                    int size4 = statExtItems.size();
                    while (i2 < size4) {
                        byte[] statExtData = (byte[]) statExtItems.get(i2);
                        SKBuiltinString_t statExt = new SKBuiltinString_t();
                        CodedReader statExtReader = new CodedReader(statExtData, this.unknownTagHandler);
                        boolean statExtHasMore = true;
                        while (statExtHasMore) {
                            statExtHasMore = statExt.populateBuilderWithField(statExtReader, statExt, getNextFieldNumber(statExtReader));
                        }
                        snsADCommentRequest.SnsStatExt = statExt;
                        i2++;
                    }
                    break;
                default:
                    return -1;
            }
            return 0;
        }
    }
}
