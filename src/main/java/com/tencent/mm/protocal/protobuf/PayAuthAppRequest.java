/*
 * Converts a payment-authorization request to and from protobuf wire bytes. Field 1 is the
 * optional BaseRequest header inherited from RequestProtoBuf, and fields 2 to 15 are thirteen
 * optional strings plus a nested ActionLocation at 11. The op method picks its job by the ops
 * code: 0 writes, 1 sizes, 2 parses a buffer and 3 decodes one field into a given object. Branches
 * 0 and 1 use the same null checks and numbers, and branch 3's switch must cover the same numbers,
 * so a field added to one branch must be added to all three.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayAuthAppRequest extends RequestProtoBuf {

    /**
     * Declaration order does not set the wire order; the numbers in op do, so AppId goes out as
     * field 2 and Sign as field 8.
     */
    public String Sign;
    public String PrepayId;
    public String TimeStamp;
    public String PartnerId;
    public String AppId;
    public String NonceStr;
    public String Package;
    public String Scence;
    public String SignType;
    public ActionLocation ActionLocation;
    public String BundleId;
    public String PackageName;
    public String AppName;
    public String AppSign;

    @Override
    protected final int op(int ops, Object... varArgs) throws IOException {
        // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
        if(ops==0) {
            // Every member here is a reference type, so each is written only when non-null, and a
            // null field produces no bytes at all.
            CodedWriter writer = (CodedWriter) varArgs[0];
            // BaseRequest is optional in this class: a request without it is still written, just
            // without field 1.
            if(BaseRequest!=null) {
                writer.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            if(AppId!=null) {
                writer.writeString(2, AppId);
            }
            if(PartnerId!=null) {
                writer.writeString(3, PartnerId);
            }
            if(PrepayId!=null) {
                writer.writeString(4, PrepayId);
            }
            if(NonceStr!=null) {
                writer.writeString(5, NonceStr);
            }
            if(TimeStamp!=null) {
                writer.writeString(6, TimeStamp);
            }
            if(Package!=null) {
                writer.writeString(7, Package);
            }
            if(Sign!=null) {
                writer.writeString(8, Sign);
            }
            if(SignType!=null) {
                writer.writeString(9, SignType);
            }
            if(Scence!=null) {
                writer.writeString(10, Scence);
            }
            if(ActionLocation!=null) {
                // The nested location is framed by its computed size before its own fields are
                // written, so computeSize and writeFields on ActionLocation must agree byte for
                // byte.
                writer.writeMessageLength(11, ActionLocation.computeSize());
                ActionLocation.writeFields(writer);
            }
            if(BundleId!=null) {
                writer.writeString(12, BundleId);
            }
            if(PackageName!=null) {
                writer.writeString(13, PackageName);
            }
            if(AppName!=null) {
                writer.writeString(14, AppName);
            }
            if(AppSign!=null) {
                writer.writeString(15, AppSign);
            }
            return 0;
        }
        else if (ops==1) {
            // The sum repeats branch 0's null checks field by field, so for the same values it
            // counts exactly the bytes that branch writes.
            int i =0;
            if(BaseRequest!=null) {
                i += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            if(AppId!=null) {
                i += ProtoSizeCalculator.computeStringSize(2, AppId);
            }
            if(PartnerId!=null) {
                i += ProtoSizeCalculator.computeStringSize(3, PartnerId);
            }
            if(PrepayId!=null) {
                i += ProtoSizeCalculator.computeStringSize(4, PrepayId);
            }
            if(NonceStr!=null) {
                i += ProtoSizeCalculator.computeStringSize(5, NonceStr);
            }
            if(TimeStamp!=null) {
                i += ProtoSizeCalculator.computeStringSize(6, TimeStamp);
            }
            if(Package!=null) {
                i += ProtoSizeCalculator.computeStringSize(7, Package);
            }
            if(Sign!=null) {
                i += ProtoSizeCalculator.computeStringSize(8, Sign);
            }
            if(SignType!=null) {
                i += ProtoSizeCalculator.computeStringSize(9, SignType);
            }
            if(Scence!=null) {
                i += ProtoSizeCalculator.computeStringSize(10, Scence);
            }
            if(ActionLocation!=null) {
                i += ProtoSizeCalculator.computeMessageSize(11, ActionLocation.computeSize());
            }
            if(BundleId!=null) {
                i += ProtoSizeCalculator.computeStringSize(12, BundleId);
            }
            if(PackageName!=null) {
                i += ProtoSizeCalculator.computeStringSize(13, PackageName);
            }
            if(AppName!=null) {
                i += ProtoSizeCalculator.computeStringSize(14, AppName);
            }
            if(AppSign!=null) {
                i += ProtoSizeCalculator.computeStringSize(15, AppSign);
            }
            return i;
        }
        else if(ops==2) {
            byte[] buffer = (byte[])varArgs[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            int next;
            // Parsing continues until the next field number is not positive. Fields that
            // populateBuilderWithField does not take are skipped through the reader instead of
            // ending the parse.
            for(next = getNextFieldNumber(reader); next>0; next = getNextFieldNumber(reader)) {
                boolean isParsed = super.populateBuilderWithField(reader, this, next);
                if(!isParsed) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        else if (ops==3) {
            CodedReader reader = (CodedReader) varArgs[0];
            // The values go into the object passed in varArgs[1], not necessarily this, and
            // varArgs[2] carries the field number the caller has already read.
            PayAuthAppRequest object = (PayAuthAppRequest) varArgs[1];
            int fieldNumber = (int) varArgs[2];

            switch (fieldNumber) {
                case 1:
                    // readMessages returns every embedded copy of field 1. Each copy is parsed
                    // into a new BaseRequest and assigned in turn, so with two copies the second
                    // one wins, and an empty list leaves BaseRequest unchanged.
                    LinkedList<byte[]> data1 = reader.readMessages(fieldNumber);
                    int size1 = data1.size();
                    for(int k = 0; k<size1; k++) {
                        byte[] bytes = data1.get(k);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        // The nested parse stops at the first false from populateBuilderWithField
                        // and does not skip fields the way the outer loop does.
                        while (isSaved) {
                            isSaved = baseRequest.populateBuilderWithField(_reader, baseRequest, getNextFieldNumber(_reader));
                        }
                        object.BaseRequest = baseRequest;
                    }
                    return 0;
                case 2:
                    // Scalar string fields are plain assignments, so if a number repeats in the
                    // buffer, the last occurrence is the value kept.
                    object.AppId = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    object.PartnerId = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    object.PrepayId = reader.readString(fieldNumber);
                    return 0;
                case 5:
                    object.NonceStr = reader.readString(fieldNumber);
                    return 0;
                case 6:
                    object.TimeStamp = reader.readString(fieldNumber);
                    return 0;
                case 7:
                    object.Package = reader.readString(fieldNumber);
                    return 0;
                case 8:
                    object.Sign = reader.readString(fieldNumber);
                    return 0;
                case 9:
                    object.SignType = reader.readString(fieldNumber);
                    return 0;
                case 10:
                    object.Scence = reader.readString(fieldNumber);
                    return 0;
                case 11:
                    // Field 11 follows the same pattern as field 1: every copy is parsed into a
                    // new ActionLocation, and the last one parsed replaces any earlier one.
                    LinkedList<byte[]> data = reader.readMessages(fieldNumber);
                    int size = data.size();
                    for(int k = 0; k<size; k++) {
                        byte[] bytes = data.get(k);
                        ActionLocation location = new ActionLocation();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        while (isSaved) {
                            isSaved = location.populateBuilderWithField(_reader, location, getNextFieldNumber(_reader));
                        }
                        object.ActionLocation = location;
                    }
                    return 0;
                case 12:
                    object.BundleId = reader.readString(fieldNumber);
                    return 0;
                case 13:
                    object.PackageName = reader.readString(fieldNumber);
                    return 0;
                case 14:
                    object.AppName = reader.readString(fieldNumber);
                    return 0;
                case 15:
                    object.AppSign = reader.readString(fieldNumber);
                    return 0;
                // An unknown field number gives -1, and so does any ops code outside 0 to 3 at the
                // end of op.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
