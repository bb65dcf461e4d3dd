/*
 * Describes a chat with nine fields, strings under 1, 3, 4, 8 and 9 and ints under 2, 5, 6 and 7,
 * encoded, sized and decoded through one op method keyed by opType. Write and size visit the
 * fields in number order with the same null checks on the strings, which keeps the computed size
 * equal to the bytes written. Parsing walks the field numbers of a CodedReader built over the
 * input bytes and passes each to populateBuilderWithField. opType 3 stores one value into the
 * object passed in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizChat extends BaseProtoBuf
{
  public String add_member_url;
  public int bit_flag;
  public String bizchat_id;
  public String head_image_url;
  public int max_member_cnt;
  public String name;
  public String owner_user_id;
  public int type;
  public int ver;

  // opType: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int opType, Object... args) throws IOException {
    int result = 0;

    if (opType == 0) {
      CodedWriter writer = (CodedWriter) args[0];
      if (this.bizchat_id != null) {
        writer.writeString(1, this.bizchat_id);
      }
      // type, ver, bit_flag and max_member_cnt are ints with no unset state, so they are passed to
      // the writer on every call, zero included. They are interleaved with the strings by field
      // number.
      writer.writeInt(2, this.type);
      if (this.head_image_url != null) {
        writer.writeString(3, this.head_image_url);
      }
      if (this.name != null) {
        writer.writeString(4, this.name);
      }
      writer.writeInt(5, this.ver);
      writer.writeInt(6, this.bit_flag);
      writer.writeInt(7, this.max_member_cnt);
      if (this.owner_user_id != null) {
        writer.writeString(8, this.owner_user_id);
      }
      if (this.add_member_url != null) {
        writer.writeString(9, this.add_member_url);
      }
    } else if (opType == 1) {
      result = 0;

      if (this.bizchat_id != null) {
        result += ProtoSizeCalculator.computeStringSize(1, this.bizchat_id);
      }

      // Example: with only bizchat_id set, the total is its string size plus the four int sizes
      // for fields 2, 5, 6 and 7.
      result += ProtoSizeCalculator.computeIntSize(2, this.type);
      if (this.head_image_url != null) {
        result += ProtoSizeCalculator.computeStringSize(3, this.head_image_url);
      }
      if (this.name != null) {
        result += ProtoSizeCalculator.computeStringSize(4, this.name);
      }
      result += ProtoSizeCalculator.computeIntSize(5, this.ver);
      result += ProtoSizeCalculator.computeIntSize(6, this.bit_flag);
      result += ProtoSizeCalculator.computeIntSize(7, this.max_member_cnt);
      if (this.owner_user_id != null) {
        result += ProtoSizeCalculator.computeStringSize(8, this.owner_user_id);
      }
      if (this.add_member_url != null) {
        result += ProtoSizeCalculator.computeStringSize(9, this.add_member_url);
      }
    } else if (opType == 2) {
      final byte[] stream = (byte[]) args[0];
      final CodedReader codedReader = new CodedReader(stream, this.unknownTagHandler);

      for (int nextFieldNumber = getNextFieldNumber(codedReader);
           nextFieldNumber > 0;
           nextFieldNumber = getNextFieldNumber(codedReader)) {
        // When populateBuilderWithField reports false, the reader skips that field's value so the
        // next tag is read from the right place.
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipUnknownField();
        }
      }

    } else if (opType == 3) {
      final CodedReader codedReader = (CodedReader) args[0];
      final BizChat bizChat = (BizChat) args[1];
      final int intValue = (Integer) args[2];

      result = 0;
      // The field number picks both the target field and the read method: 2, 5, 6 and 7 use
      // readInt and the rest use readString. For instance, 5 stores readInt(5) into ver.
      switch (intValue) {
        case 1:
          bizChat.bizchat_id = codedReader.readString(intValue);
          break;
        case 2:
          bizChat.type = codedReader.readInt(intValue);
          break;
        case 3:
          bizChat.head_image_url = codedReader.readString(intValue);
          break;
        case 4:
          bizChat.name = codedReader.readString(intValue);
          break;
        case 5:
          bizChat.ver = codedReader.readInt(intValue);
          break;
        case 6:
          bizChat.bit_flag = codedReader.readInt(intValue);
          break;
        case 7:
          bizChat.max_member_cnt = codedReader.readInt(intValue);
          break;
        case 8:
          bizChat.owner_user_id = codedReader.readString(intValue);
          break;
        case 9:
          bizChat.add_member_url = codedReader.readString(intValue);
          break;
        default:
          // A field number with no case here reads nothing and returns -1.
          result = -1;
          break;
      }
    } else {
      // An opType outside 0 to 3 changes nothing and returns -1.
      result = -1;
    }

    return result;
  }

}
