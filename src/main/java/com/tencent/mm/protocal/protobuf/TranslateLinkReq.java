/*
 * Encodes and decodes a request with a BaseRequest, a link string, a scene number, an optional
 * IosInfo and a list of AndroidInfo entries in protobuf wire format. The op method branches on
 * opcode: 0 writes the fields to a CodedWriter, 1 totals their encoded size with matching rules, 2
 * parses a byte array into this object, and 3 decodes one field number into a target object.
 * Nested messages (BaseRequest, IosInfo and each AndroidInfo) are each parsed from their own byte
 * slice with a fresh CodedReader.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class TranslateLinkReq extends RequestProtoBuf {

    /**
     * Starts as an empty list rather than null, so writing, sizing and decoding use it without a
     * null check; decoding appends to it.
     */
    public LinkedList<AndroidInfo> android_info = new LinkedList<>();

    public IosInfo ios_info;
    public String link;
    /**
     * A plain int has no null state, so it is written and sized every time, 0 included.
     */
    public int scene;

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            if (this.BaseRequest != null) {
                codedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(codedWriter);
            }
            if (this.link != null) {
                codedWriter.writeString(2, this.link);
            }
            // Unlike the nullable fields, scene is emitted unconditionally, and opcode 1 counts it
            // the same way.
            codedWriter.writeInt32(3, this.scene);
            if (this.ios_info != null) {
                codedWriter.writeMessageHeader(4, this.ios_info.computeSize());
                this.ios_info.writeFields(codedWriter);
            }
            // The list goes out as repeated field 5; opcode 1 sizes it with the same two arguments
            // so the totals agree.
            codedWriter.writeRepeatedMessage(5, 8, this.android_info);
            return 0;
        } else if (opcode == 1) {
            int i = 0;
            if (this.BaseRequest != null) {
                i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            if (this.link != null) {
                i += ProtoSizeCalculator.computeStringSize(2, this.link);
            }
            // For example, scene 3 at field 3 adds two bytes: one for the tag and one for the
            // varint value.
            i += ProtoSizeCalculator.computeInt32Size(3, this.scene);
            if (this.ios_info != null) {
                i += ProtoSizeCalculator.computeMessageSize(4, this.ios_info.computeSize());
            }
            return i + ProtoSizeCalculator.computeRepeatedMessageSize(5, 8, this.android_info);
        } else if (opcode == 2) {
            // Only the list is reset before parsing, so a reused object doesn't keep old entries;
            // link, scene, ios_info and BaseRequest keep earlier values unless the input sets
            // them.
            this.android_info.clear();
            CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode == 3) {
            CodedReader codedReader = (CodedReader) objects[0];
            TranslateLinkReq translateLinkReq = (TranslateLinkReq) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            switch (intValue) {
                case 1:
                    LinkedList readBytesList = codedReader.readBytesList(intValue);
                    int size = readBytesList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        byte[] data = (byte[]) readBytesList.get(i2);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReader2 = new CodedReader(data, unknownTagHandler);
                        int nextFieldNumber2 = getNextFieldNumber(codedReader2);
                        while (baseRequest.populateBuilderWithField(codedReader2, baseRequest, nextFieldNumber2)) {
                            nextFieldNumber2 = getNextFieldNumber(codedReader2);
                        }
                        translateLinkReq.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    translateLinkReq.link = codedReader.readString(intValue);
                    return 0;
                case 3:
                    translateLinkReq.scene = codedReader.readInt32(intValue);
                    return 0;
                case 4:
                    // As with BaseRequest, every entry is parsed but only the last one remains in
                    // ios_info.
                    LinkedList readBytesList2 = codedReader.readBytesList(intValue);
                    int size2 = readBytesList2.size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        byte[] itemData = (byte[]) readBytesList2.get(i3);
                        IosInfo iosInfo = new IosInfo();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        int nextFieldNumber3 = getNextFieldNumber(itemReader);
                        while (iosInfo.populateBuilderWithField(itemReader, iosInfo, nextFieldNumber3)) {
                            nextFieldNumber3 = getNextFieldNumber(itemReader);
                        }
                        translateLinkReq.ios_info = iosInfo;
                    }
                    return 0;
                case 5:
                    // Unlike ios_info, all entries are kept: each parsed AndroidInfo is appended
                    // in input order.
                    LinkedList readBytesList3 = codedReader.readBytesList(intValue);
                    int size3 = readBytesList3.size();
                    for (int i4 = 0; i4 < size3; i4++) {
                        byte[] itemData = (byte[]) readBytesList3.get(i4);
                        AndroidInfo androidInfo = new AndroidInfo();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        int nextFieldNumber4 = getNextFieldNumber(itemReader);
                        // Stops at the first nested field that AndroidInfo does not accept.
                        while (androidInfo.populateBuilderWithField(itemReader, androidInfo, nextFieldNumber4)) {
                            nextFieldNumber4 = getNextFieldNumber(itemReader);
                        }
                        translateLinkReq.android_info.add(androidInfo);
                    }
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
