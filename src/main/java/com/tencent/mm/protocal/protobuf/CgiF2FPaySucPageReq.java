/*
 * Builds a request with an optional BaseRequest, three ints and six optional strings under field
 * numbers 1 to 10, and converts it through op. Code 0 writes the fields in ascending number order,
 * code 1 predicts the byte count of that write, code 2 parses a byte array, and code 3 stores one
 * decoded field into the instance passed in. No field is required, so no branch throws for missing
 * data.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FPaySucPageReq extends RequestProtoBuf {
  public int amount;
  public int channel;
  public String f2f_id;
  public String pay_suc_extend;
  public String payer_desc;
  public String placeorder_suc_sign;
  public String rcvr_desc;
  public int scan_scene;
  public String trans_id;
  
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.f2f_id != null) {
        writer.writeString(2, this.f2f_id);
      }
      if (this.trans_id != null) {
        writer.writeString(3, this.trans_id);
      }
      // amount, channel and scan_scene have no null state, so they are written even when zero and
      // always appear in the output.
      writer.writeInt(4, this.amount);
      if (this.payer_desc != null) {
        writer.writeString(5, this.payer_desc);
      }
      if (this.rcvr_desc != null) {
        writer.writeString(6, this.rcvr_desc);
      }
      writer.writeInt(7, this.channel);
      writer.writeInt(8, this.scan_scene);
      if (this.placeorder_suc_sign != null) {
        writer.writeString(9, this.placeorder_suc_sign);
      }
      if (this.pay_suc_extend != null) {
        writer.writeString(10, this.pay_suc_extend);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Example: when everything except the three ints is null, the size is computeIntSize for
      // fields 4, 7 and 8 added together.
      int size = 0;
      if (this.BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      }
      if (this.f2f_id != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.f2f_id);
      }
      if (this.trans_id != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.trans_id);
      }
      size += ProtoSizeCalculator.computeIntSize(4, this.amount);
      if (this.payer_desc != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.payer_desc);
      }
      if (this.rcvr_desc != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.rcvr_desc);
      }
      // Fields 7 and 8 are added in one expression but match the two separate writeInt calls
      // above. Changing either field means editing both branches and its case below.
      size += ProtoSizeCalculator.computeIntSize(7, this.channel) + ProtoSizeCalculator.computeIntSize(8, this.scan_scene);
      if (this.placeorder_suc_sign != null) {
        size += ProtoSizeCalculator.computeStringSize(9, this.placeorder_suc_sign);
      }
      if (this.pay_suc_extend != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.pay_suc_extend);
      }
      return size;
    }
    if (operation == 2)
    {
      // Nothing is reset here, so a field absent from the bytes keeps the value it held before
      // parsing.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // A field that populateBuilderWithField does not take has its bytes skipped, so the loop
        // can reach the next tag. A field number of zero or less ends the loop.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FPaySucPageReq req = (CgiF2FPaySucPageReq)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Every copy of field 1 is decoded into a new BaseRequest, and the last one decoded is
        // left in req.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseRequest request = new BaseRequest();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            // Reads nested fields until populateBuilderWithField reports one it did not handle,
            // which ends the nested message.
            more = request.populateBuilderWithField(itemReader, request, RequestProtoBuf.getNextFieldNumber(itemReader));
          }
          req.BaseRequest = request;
        }
        return 0;
      }
      case 2: 
        // Each scalar case reads one value, and a field seen twice keeps its later value.
        req.f2f_id = reader.readString(fieldNumber);
        return 0;
      case 3: 
        req.trans_id = reader.readString(fieldNumber);
        return 0;
      case 4: 
        req.amount = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        req.payer_desc = reader.readString(fieldNumber);
        return 0;
      case 6: 
        req.rcvr_desc = reader.readString(fieldNumber);
        return 0;
      case 7: 
        req.channel = reader.readInt(fieldNumber);
        return 0;
      case 8: 
        req.scan_scene = reader.readInt(fieldNumber);
        return 0;
      case 9: 
        req.placeorder_suc_sign = reader.readString(fieldNumber);
        return 0;
      case 10: 
        req.pay_suc_extend = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
