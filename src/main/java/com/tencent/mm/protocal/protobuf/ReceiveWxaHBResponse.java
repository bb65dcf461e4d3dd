/*
 * Encodes and decodes a response through the shared op dispatch: a required nested BaseResponse at
 * field 1, then twelve scalar fields (five ints, six strings and one ByteString signature). opCode
 * 0 throws UninitializedMessageException if BaseResponse is null, then writes the rest in tag
 * order. opCode 1 returns the matching byte count, 2 parses bytes and applies the same required
 * check after the loop, and 3 stores one decoded field. The ints are written unconditionally while
 * the strings and signature are skipped when null, and the size branch follows the same rule.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReceiveWxaHBResponse
  extends ResponseProtoBuf
{
  public String errorwording;
  public int hb_status;
  public int hb_type;
  public int is_sender;
  public int receive_status;
  public String send_headimg;
  public String send_nickname;
  public String send_username;
  /**
   * Raw bytes carried as field 6, written with writeByteString and read with readByteString rather
   * than handled as text.
   */
  public ByteString signature;
  public String tips;
  public String wishing;
  /**
   * Uses field 2 on the wire despite being declared last; the int fields take numbers 2, 7, 8, 9
   * and 10.
   */
  public int wxahb_status;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Thrown before any write, so no partial output from this message reaches the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInt(2, this.wxahb_status);
      if (this.wishing != null) {
        writer.writeString(3, this.wishing);
      }
      if (this.send_nickname != null) {
        writer.writeString(4, this.send_nickname);
      }
      if (this.send_headimg != null) {
        writer.writeString(5, this.send_headimg);
      }
      if (this.signature != null) {
        writer.writeByteString(6, this.signature);
      }
      // Fields 7 to 10 are always written, along with field 2, so a response with every int at 0
      // still carries all five int fields.
      writer.writeInt(7, this.hb_status);
      writer.writeInt(8, this.receive_status);
      writer.writeInt(9, this.is_sender);
      writer.writeInt(10, this.hb_type);
      if (this.tips != null) {
        writer.writeString(11, this.tips);
      }
      if (this.errorwording != null) {
        writer.writeString(12, this.errorwording);
      }
      if (this.send_username != null) {
        writer.writeString(13, this.send_username);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Sizing does not enforce the required BaseResponse; with it null, the count simply starts
      // at 0.
      int size = 0;
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.wxahb_status);
      if (this.wishing != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.wishing);
      }
      if (this.send_nickname != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.send_nickname);
      }
      if (this.send_headimg != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.send_headimg);
      }
      if (this.signature != null) {
        size += ProtoSizeCalculator.computeByteStringSize(6, this.signature);
      }
      // The four always-present ints in fields 7 to 10 are added in one expression, in the same
      // tag order the write branch uses.
      size = size + ProtoSizeCalculator.computeIntSize(7, this.hb_status) + ProtoSizeCalculator.computeIntSize(8, this.receive_status) + ProtoSizeCalculator.computeIntSize(9, this.is_sender) + ProtoSizeCalculator.computeIntSize(10, this.hb_type);
      if (this.tips != null) {
        size += ProtoSizeCalculator.computeStringSize(11, this.tips);
      }
      if (this.errorwording != null) {
        size += ProtoSizeCalculator.computeStringSize(12, this.errorwording);
      }
      if (this.send_username != null) {
        size += ProtoSizeCalculator.computeStringSize(13, this.send_username);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Runs after every field is consumed, so BaseResponse may arrive in any position, but its
      // absence rejects the whole parse.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ReceiveWxaHBResponse response = (ReceiveWxaHBResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Returns -1 for any number outside 1 to 13, so the caller learns the field was not stored.
      default: 
        return -1;
      case 1: 
      {
        // Several copies of field 1 each decode into a new BaseResponse, and the last one assigned
        // is kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] data = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          // Stops at the first nested field number that populateBuilderWithField does not accept.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader))) {}
          response.BaseResponse = baseResponse;
          index += 1;
        }
        return 0;
      }
      case 2: 
        response.wxahb_status = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        response.wishing = reader.readString(fieldNumber);
        return 0;
      case 4: 
        response.send_nickname = reader.readString(fieldNumber);
        return 0;
      case 5: 
        response.send_headimg = reader.readString(fieldNumber);
        return 0;
      case 6: 
        response.signature = reader.readByteString(fieldNumber);
        return 0;
      case 7: 
        response.hb_status = reader.readInt(fieldNumber);
        return 0;
      case 8: 
        response.receive_status = reader.readInt(fieldNumber);
        return 0;
      case 9: 
        response.is_sender = reader.readInt(fieldNumber);
        return 0;
      case 10: 
        response.hb_type = reader.readInt(fieldNumber);
        return 0;
      case 11: 
        response.tips = reader.readString(fieldNumber);
        return 0;
      case 12: 
        response.errorwording = reader.readString(fieldNumber);
        return 0;
      case 13: 
        response.send_username = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
