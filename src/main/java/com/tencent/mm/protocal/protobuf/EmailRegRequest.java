/*
 * Carries an email registration request in ten numbered wire fields: a nested BaseRequest (1), a
 * required nested SKBuiltinBuffer_t RandomEncryKey (2), the integers Opcode (3) and VerifyScene
 * (10), and six strings from Email (4) to RealCountry (9). The op method selects by operation code
 * between writing, size totaling, whole-buffer parsing and single-field decoding. RandomEncryKey
 * is enforced on write and after parsing by throwing UninitializedMessageException, but not when
 * sizing. Write and size branches skip the same null members and always include both integers,
 * which keeps nested length headers consistent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class EmailRegRequest
        extends RequestProtoBuf {
    public String ClientSeqID;
    public String Email;
    public String Language;
    public int Opcode;
    public String Pwd;
    public SKBuiltinBuffer_t RandomEncryKey;
    public String RealCountry;
    public String VerifyCode;
    public int VerifyScene;

    // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Remains 0 on every handled path; only an unknown field or operation sets -1.
        int result = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // Checked first so a missing key fails before BaseRequest or any other field reaches
            // the writer.
            if (this.RandomEncryKey == null) {
                throw new UninitializedMessageException("Not all required fields were included: RandomEncryKey");
            }
            if (this.BaseRequest != null) {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.RandomEncryKey != null) {
                // Its header carries computeSize of the buffer, so the nested size must match the
                // fields it then writes.
                writer.writeMessageHeader(2, this.RandomEncryKey.computeSize());
                this.RandomEncryKey.writeFields(writer);
            }
            // Opcode is written on every call, even when 0.
            writer.writeInt(3, this.Opcode);
            if (this.Email != null) {
                writer.writeString(4, this.Email);
            }
            if (this.Language != null) {
                writer.writeString(5, this.Language);
            }
            // Like each string here, Pwd is written only when non-null and goes to writeString as
            // held, with no change made in this class.
            if (this.Pwd != null) {
                writer.writeString(6, this.Pwd);
            }
            if (this.VerifyCode != null) {
                writer.writeString(7, this.VerifyCode);
            }
            if (this.ClientSeqID != null) {
                writer.writeString(8, this.ClientSeqID);
            }
            if (this.RealCountry != null) {
                writer.writeString(9, this.RealCountry);
            }
            // VerifyScene comes last and, like Opcode, is always written.
            writer.writeInt(10, this.VerifyScene);
        } else if (operation == 1) {
            // Sizing mirrors the write branch term for term but does not throw when RandomEncryKey
            // is missing; it simply leaves that term out.
            int size = 0;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.RandomEncryKey != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, this.RandomEncryKey.computeSize());
            }
            size += ProtoSizeCalculator.computeIntSize(3, this.Opcode);
            if (this.Email != null) {
                size += ProtoSizeCalculator.computeStringSize(4, this.Email);
            }
            if (this.Language != null) {
                size += ProtoSizeCalculator.computeStringSize(5, this.Language);
            }
            if (this.Pwd != null) {
                size += ProtoSizeCalculator.computeStringSize(6, this.Pwd);
            }
            if (this.VerifyCode != null) {
                size += ProtoSizeCalculator.computeStringSize(7, this.VerifyCode);
            }
            if (this.ClientSeqID != null) {
                size += ProtoSizeCalculator.computeStringSize(8, this.ClientSeqID);
            }
            if (this.RealCountry != null) {
                size += ProtoSizeCalculator.computeStringSize(9, this.RealCountry);
            }
            // Example: with only RandomEncryKey, Email and the two integers set, the result is the
            // field-2 message term, the field-4 string term and the field-3 and field-10 integer
            // terms.
            result = size + ProtoSizeCalculator.computeIntSize(10, this.VerifyScene);
        } else if (operation == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            // Parsing ends at the first non-positive field number; fields the populate call does
            // not accept are skipped.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
            // Checked only after the whole buffer is read, so field 2 may appear at any position;
            // its absence throws even if every other field was read.
            if (this.RandomEncryKey == null) {
                throw new UninitializedMessageException("Not all required fields were included: RandomEncryKey");
            }
        } else if (operation == 3) {
            CodedReader reader = (CodedReader) args[0];
            EmailRegRequest request = (EmailRegRequest) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1: {
                    // Each nested entry becomes a fresh BaseRequest; when several arrive the last
                    // one is kept.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2: {
                    // RandomEncryKey is decoded like BaseRequest; repeated entries overwrite each
                    // other and the final one satisfies the required check.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        // Pulls nested field numbers until the populate call returns false.
                        while (more) {
                            more = buffer.populateBuilderWithField(nestedReader, buffer, getNextFieldNumber(nestedReader));
                        }
                        request.RandomEncryKey = buffer;
                    }
                    break;
                }
                case 3:
                    request.Opcode = reader.readInt(fieldNumber);
                    break;
                case 4:
                    request.Email = reader.readString(fieldNumber);
                    break;
                case 5:
                    request.Language = reader.readString(fieldNumber);
                    break;
                case 6:
                    request.Pwd = reader.readString(fieldNumber);
                    break;
                case 7:
                    request.VerifyCode = reader.readString(fieldNumber);
                    break;
                case 8:
                    request.ClientSeqID = reader.readString(fieldNumber);
                    break;
                case 9:
                    request.RealCountry = reader.readString(fieldNumber);
                    break;
                case 10:
                    // Field 10 fills VerifyScene; its number must stay in step with the write and
                    // size branches.
                    request.VerifyScene = reader.readInt(fieldNumber);
                    break;
                default:
                    // -1 tells the caller the number is outside fields 1 to 10.
                    result = -1;
                    break;
            }
        } else {
            // Operation codes other than 0 to 3 return -1 and do nothing else.
            result = -1;
        }
        return result;
    }
}
