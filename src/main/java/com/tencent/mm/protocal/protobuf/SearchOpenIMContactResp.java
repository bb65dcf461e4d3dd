/*
 * Encodes, sizes and decodes an OpenIM contact search response with an inherited BaseResponse, a
 * nested SearchOpenIMContactItem contact and a url string, dispatching on op. Unlike the other
 * fields, BaseResponse is required: op 0 throws UninitializedMessageException before writing
 * anything if it is null, and op 2 throws the same after all fields are read if none arrived. Op 1
 * does not check it and just leaves field 1 out of the total. Op 3 decodes one field, building
 * each nested message from its own byte slice.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.ProtoSizeCalculator;
import unnamed.CodedWriter;

public class SearchOpenIMContactResp extends ResponseProtoBuf {

    public SearchOpenIMContactItem contact;
    public String url;

    @Override
    protected final int op(int op, Object... values) throws IOException {
        if (op == 0) {
            CodedWriter buf = (CodedWriter) values[0];
            if (this.BaseResponse == null) {
                // Thrown before any of this message's fields reach the writer.
                throw new UninitializedMessageException(
                        "Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                buf.writeLength(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(buf);
            }
            if (this.contact != null) {
                // The contact is written as its computeSize length followed by its fields, the
                // same size op 1 adds for field 2.
                buf.writeLength(2, this.contact.computeSize());
                this.contact.writeFields(buf);
            }
            if (this.url != null) {
                buf.writeString(3, this.url);
            }
            return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                // No exception on a null BaseResponse here; the size just leaves field 1 out, so
                // only the url term remains when contact is also null.
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            if (this.contact != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, this.contact.computeSize());
            }
            if (this.url != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.url);
            }
            return size;
        } else if (op == 2) {
            byte[] bytes = (byte[]) values[0];
            CodedReader tlv = new CodedReader(bytes, unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(tlv); fieldNumber > 0; fieldNumber = getNextFieldNumber(tlv)) {
                if (!super.populateBuilderWithField(tlv, this, fieldNumber)) {
                    tlv.skipField();
                }
            }
            // The required check runs only after the loop, so a message lacking field 1 fails
            // after its other fields, such as url, have already been stored on this object.
            boolean isFound = this.BaseResponse != null;
            if (!isFound) {
                throw new UninitializedMessageException(
                        "Not all required fields were included: BaseResponse");
            }
            return 0;
        } else if (op == 3) {
            CodedReader reader = (CodedReader) values[0];
            // this
            SearchOpenIMContactResp model = (SearchOpenIMContactResp) values[1];
            // fieldNumber
            int tag = (Integer) values[2];
            int value = 0;
            switch (tag) {
                case 1: // "BaseResponse"
                    // Each occurrence becomes a fresh BaseResponse and is assigned in turn, so the
                    // last one is kept and satisfies the check in op 2.
                    LinkedList<byte[]> baseBytes = reader.readRepeatedBytes(tag);
                    value = baseBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = baseBytes.get(i);
                        BaseResponse item = new BaseResponse();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            done = item.populateBuilderWithField(nreader, item, ResponseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.BaseResponse = item;
                    }
                    return 0;
                case 2: // "contact"
                    LinkedList<byte[]> contactBytes = reader.readRepeatedBytes(tag);
                    value = contactBytes.size();
                    for (int i = 0; i < value; i++) {
                        byte[] data = contactBytes.get(i);
                        // Contact is decoded into a fresh SearchOpenIMContactItem whose fields are
                        // filled until populateBuilderWithField returns false; a later occurrence
                        // replaces an earlier one.
                        SearchOpenIMContactItem item = new SearchOpenIMContactItem();
                        CodedReader nreader = new CodedReader(data, unknownTagHandler);
                        boolean done = true;
                        while (done) {
                            done = item.populateBuilderWithField(nreader, item, ResponseProtoBuf.getNextFieldNumber(nreader));
                        }
                        model.contact = item;
                    }
                    return 0;
                case 3: // "url"
                    model.url = reader.readString(tag);
                    return 0;
                default:
                    // Tags other than 1 to 3 return -1.
                    return -1;
            }
        } else {
            return -1;
        }
    }

}
