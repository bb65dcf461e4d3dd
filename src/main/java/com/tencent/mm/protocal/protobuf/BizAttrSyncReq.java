/*
 * Builds a request from three optional fields: a nested BaseRequest under 1, BizUserName under 2
 * and LastAttrVersion bytes under 3. The nested request is written as a header carrying its
 * computed size, followed by its own fields, so its computeSize and writeFields must agree.
 * Parsing reads field numbers from a CodedReader and passes each to populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizAttrSyncReq extends RequestProtoBuf
{
  public String BizUserName;
  public ByteString LastAttrVersion;

  // opType: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int opType, Object... args) throws IOException {
    int result = 0;

    if (opType == 0) {
      CodedWriter writer = (CodedWriter) args[0];

      // BaseRequest comes from RequestProtoBuf and is optional here; when it is null, field 1 is
      // left out of both the write and the size.
      if (this.BaseRequest != null) {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.BizUserName != null) {
        writer.writeString(2, this.BizUserName);
      }
      if (this.LastAttrVersion != null) {
        writer.writeByteString(3, this.LastAttrVersion);
      }
    } else if (opType == 1) {
      result = 0;

      if (this.BaseRequest != null) {
        // Counts the header and the nested body from BaseRequest.computeSize(), matching the
        // length written in the header above.
        result += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.BizUserName != null) {
        result += ProtoSizeCalculator.computeStringSize(2, this.BizUserName);
      }
      if (this.LastAttrVersion != null) {
        result += ProtoSizeCalculator.computeByteStringSize(3, this.LastAttrVersion);
      }
    } else if (opType == 2) {
      final byte[] stream = (byte[]) args[0];

      final CodedReader codedReader = new CodedReader(stream, this.unknownTagHandler);

      int nextFieldNumber = getNextFieldNumber(codedReader);
      while (nextFieldNumber > 0) {
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipUnknownField();
        }
        nextFieldNumber = getNextFieldNumber(codedReader);
      }
    } else if (opType == 3) {
      final CodedReader codedReader = (CodedReader) args[0];
      final BizAttrSyncReq bizAttrSyncReq = (BizAttrSyncReq) args[1];
      final int intValue = (Integer) args[2];
      // Loop flag for the nested read below; starting it at true means the first field of each
      // nested message is always tried.
      boolean b = true;

      result = 0;

      switch (intValue) {
        case 1: {
          // readMessageList yields the raw bytes of each field-1 entry. Each entry is parsed into
          // a new BaseRequest and assigned in turn, so when several are present the last one read
          // is kept.
          final LinkedList bo = codedReader.readMessageList(intValue);
          final int size = bo.size();

          for (int i = 0; i < size; ++i) {
            CodedReader reader = new CodedReader((byte[]) bo.get(i), this.unknownTagHandler);

            final BaseRequest baseRequest = new BaseRequest();

            // Reads the nested message's fields one by one and stops as soon as
            // populateBuilderWithField returns false.
            for (b = true; b; b = baseRequest.populateBuilderWithField(reader, baseRequest, getNextFieldNumber(reader))) {

            }

            bizAttrSyncReq.BaseRequest = baseRequest;
          }
        }
        break;
        case 2:
          bizAttrSyncReq.BizUserName = codedReader.readString(intValue);
          break;
        case 3:
          bizAttrSyncReq.LastAttrVersion = codedReader.readByteString(intValue);
          break;
        default:
          result = -1;
          break;
      }
    } else {
      result = -1;
    }

    return result;
  }

}
