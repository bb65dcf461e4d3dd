/*
 * Holds two optional strings, Oauth_Token and Oauth_Token_Secret, and serializes them through op
 * by opcode: 0 writes each non-null string, 1 sums the sizes of those same strings, 2 parses a
 * byte array and 3 stores one field by number. Because both fields are optional, an object with
 * neither set writes nothing and sizes to 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class TwitterInfo extends BaseProtoBuf {

    public String Oauth_Token;

    public String Oauth_Token_Secret;

    @Override
    protected final int op(int opcode, Object... objects) throws IOException {
        // Running total for the size branch; it stays 0 when Oauth_Token is null, so only the
        // secret is counted then.
        int i = 0;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) objects[0];
            if (this.Oauth_Token != null) {
                codedWriter.writeString(1, this.Oauth_Token);
            }
            if (this.Oauth_Token_Secret != null) {
                codedWriter.writeString(2, this.Oauth_Token_Secret);
            }
            return 0;
        } else if (opcode == 1) {
            if (this.Oauth_Token != null) {
                i = 0 + ProtoSizeCalculator.computeStringSize(1, this.Oauth_Token);
            }
            return this.Oauth_Token_Secret != null ? i + ProtoSizeCalculator.computeStringSize(2, this.Oauth_Token_Secret) : i;
        } else if (opcode == 2) {
            // Fields are not cleared before reading, so a string missing from the bytes keeps its
            // earlier value; fields populateBuilderWithField does not accept are skipped.
            CodedReader codedReader = new CodedReader((byte[]) objects[0], unknownTagHandler);
            for (int nextFieldNumber = getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
            }
            return 0;
        } else if (opcode == 3) {
            CodedReader codedReader = (CodedReader) objects[0];
            TwitterInfo twitterInfo = (TwitterInfo) objects[1];
            int intValue = ((Integer) objects[2]).intValue();
            switch (intValue) {
                case 1:
                    twitterInfo.Oauth_Token = codedReader.readString(intValue);
                    return 0;
                case 2:
                    twitterInfo.Oauth_Token_Secret = codedReader.readString(intValue);
                    return 0;
                // Field numbers other than 1 and 2 return -1.
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
