/*
 * Holds a sync response made of a required BaseResponse under field 1, an optional LastAttrVersion
 * under 2 and a list of key-value entries under 3. Writing throws UninitializedMessageException
 * when BaseResponse is null. Parsing throws the same exception when the input left BaseResponse
 * unset. The nested messages under fields 1 and 3 are each read from their raw bytes with a new
 * CodedReader and filled one field at a time.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizAttrSyncResp extends ResponseProtoBuf
{
  public ByteString LastAttrVersion;
  /**
   * Never null after construction; parsing clears it before reading, so entries from an earlier
   * parse do not carry over.
   */
  public LinkedList<BizAttrSyncResp_KeyValue> UpdateInfoList;

  public BizAttrSyncResp() {
    this.UpdateInfoList = new LinkedList<BizAttrSyncResp_KeyValue>();
  }

  // opType: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(final int opType, final Object... args) throws IOException {
    int result = 0;

    if (opType == 0) {
      final CodedWriter codedWriter = (CodedWriter) args[0];

      // Checked first, so a missing BaseResponse throws before anything at all reaches the writer.
      if (this.BaseResponse != null) {
        codedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(codedWriter);
      } else {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.LastAttrVersion != null) {
        codedWriter.writeByteString(2, this.LastAttrVersion);
      }
      // The whole list is passed with the same 3 and 8 arguments used in the size branch below; an
      // empty list is passed as well.
      codedWriter.writeList(3, 8, this.UpdateInfoList);
    } else if (opType == 1) {
      result = 0;

      // Unlike writing, sizing accepts a null BaseResponse and just leaves field 1 out of the sum.
      if (this.BaseResponse != null) {
        result += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.LastAttrVersion != null) {
        result += ProtoSizeCalculator.computeByteStringSize(2, this.LastAttrVersion);
      }
      result += ProtoSizeCalculator.computeListSize(3, 8, this.UpdateInfoList);
    } else if (opType == 2) {
      final byte[] parseTo = (byte[]) args[0];

      // Cleared here because field reads only ever append to this list.
      this.UpdateInfoList.clear();

      CodedReader codedReader = new CodedReader(parseTo, this.unknownTagHandler);
      int nextFieldNumber = getNextFieldNumber(codedReader);
      while (nextFieldNumber > 0) {
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipUnknownField();
        }
        nextFieldNumber = getNextFieldNumber(codedReader);
      }

      // Parsing returns 0 early only when field 1 was seen. Otherwise the exception below reports
      // it missing, even though other fields have already been stored.
      if (this.BaseResponse != null) {
        return 0;
      }
      throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
    } else if (opType == 3) {
      CodedReader codedReader = (CodedReader) args[0];
      BizAttrSyncResp bizAttrSyncResp = (BizAttrSyncResp) args[1];
      int intValue = (Integer) args[2];
      boolean b = true;

      result = 0;

      switch (intValue) {
        case 1:
          // Each field-1 entry becomes a new BaseResponse that replaces the previous one, so the
          // last one read is kept.
          LinkedList bo = codedReader.readMessageList(intValue);
          int size = bo.size();

          for (int i = 0; i < size; ++i) {
            byte[] value = (byte[]) bo.get(i);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader codedReader3 = new CodedReader(value, this.unknownTagHandler);
            for (b = true; b; b = baseResponse.populateBuilderWithField(
              codedReader3, baseResponse, ResponseProtoBuf.getNextFieldNumber(codedReader3))) {

            }

            bizAttrSyncResp.BaseResponse = baseResponse;
          }
          break;
        case 2:
          bizAttrSyncResp.LastAttrVersion = codedReader.readByteString(intValue);
          break;
        case 3:
          bo = codedReader.readMessageList(intValue);
          size = bo.size();

          for (int i = 0; i < size; ++i) {
            byte[] value = (byte[]) bo.get(i);
            BizAttrSyncResp_KeyValue value2 = new BizAttrSyncResp_KeyValue();
            CodedReader codedReader4 = new CodedReader(value, this.unknownTagHandler);
            // Each nested entry is filled until populateBuilderWithField returns false and is then
            // appended, which keeps the order of the input.
            for (b = true; b; b = value2.populateBuilderWithField(
              codedReader4, value2, ResponseProtoBuf.getNextFieldNumber(codedReader4))) {
            }
            bizAttrSyncResp.UpdateInfoList.add(value2);
          }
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
