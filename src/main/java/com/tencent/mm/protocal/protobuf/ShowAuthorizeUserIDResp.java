/*
 * Encodes and decodes a response message with field numbers 1 to 17: a required BaseResponse at
 * field 1, several nested messages, strings, an int, a boolean and two repeated lists. All of the
 * work goes through op, and its first argument picks the job. Operation 0 writes the fields in
 * ascending field-number order to a CodedWriter, and operation 1 totals the encoded size of the
 * same fields. Operation 2 parses a byte array into this object, and operation 3 decodes one field
 * from a reader into the instance passed as args[1]. Parsing hands each field number to the
 * superclass's populateBuilderWithField and skips the field when that call returns false.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * Besides the fields declared here, it reads and writes BaseResponse, which the superclass
 * supplies and which both writing and parsing require.
 */
public class ShowAuthorizeUserIDResp extends ResponseProtoBuf
{
  public int show_status;
  public VerifyWxPayReq verify_pay_req;
  public String appname;
  public String ticket;
  public boolean auth_checked;
  public String auth_wording;
  public String business_wording;
  public String confirm_wording;
  public String appicon_url;
  public String title;
  public String protocol_prefix;
  public AuthorizeUserIDAlarm alarm_box;
  public AuthorizeUserIDJumpItem protocol_jump;
  public AuthorizeUserIDBaseResponse auth_base_response;
  /**
   * Fields 9 and 13 are repeated, so operation 3 appends to these lists rather than replacing
   * them; they start empty, never null, so writeList and computeListSize always get a list.
   */
  public LinkedList<AuthorizeUserIDItem> user_id_list = new LinkedList();
  public LinkedList<AuthorizeUserIDJumpItem> jump_list = new LinkedList();

  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Writes fields 1 to 17 in order; the string and message fields are written only when
    // non-null, while show_status and auth_checked are always written, even when they are 0 or
    // false.
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseResponse is required, so the write fails with UninitializedMessageException before any
      // byte reaches the writer.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        // The header carries the nested message's computed length, and writeFields then emits that
        // many bytes, so the nested computeSize must match what its writeFields produces.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.auth_base_response != null)
      {
        writer.writeMessageHeader(2, this.auth_base_response.computeSize());
        this.auth_base_response.writeFields(writer);
      }
      writer.writeInt(3, this.show_status);
      if (this.alarm_box != null)
      {
        writer.writeMessageHeader(4, this.alarm_box.computeSize());
        this.alarm_box.writeFields(writer);
      }
      if (this.title != null)
        writer.writeString(5, this.title);
      if (this.appicon_url != null)
        writer.writeString(6, this.appicon_url);
      if (this.appname != null)
        writer.writeString(7, this.appname);
      if (this.auth_wording != null)
        writer.writeString(8, this.auth_wording);
      // An empty user_id_list is passed as is; the list call decides what an empty list produces.
      writer.writeList(9, 8, this.user_id_list);
      if (this.business_wording != null)
        writer.writeString(10, this.business_wording);
      if (this.confirm_wording != null)
        writer.writeString(11, this.confirm_wording);
      if (this.protocol_jump != null)
      {
        writer.writeMessageHeader(12, this.protocol_jump.computeSize());
        this.protocol_jump.writeFields(writer);
      }
      writer.writeList(13, 8, this.jump_list);
      if (this.ticket != null)
        writer.writeString(14, this.ticket);
      if (this.verify_pay_req != null)
      {
        writer.writeMessageHeader(15, this.verify_pay_req.computeSize());
        this.verify_pay_req.writeFields(writer);
      }
      writer.writeBoolean(16, this.auth_checked);
      if (this.protocol_prefix != null)
        writer.writeString(17, this.protocol_prefix);
      return 0;
    }
    // size and total take turns as the running sum: each step adds a field's encoded size only
    // under the same null check operation 0 uses, and the int, boolean and list sizes are always
    // added. With only BaseResponse set, the result is the size of field 1 plus the int at 3, the
    // two lists at 9 and 13 and the boolean at 16.
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseResponse != null)
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      int total = size;
      if (this.auth_base_response != null)
        total = size + ProtoSizeCalculator.computeMessageSize(2, this.auth_base_response.computeSize());
      size = total + ProtoSizeCalculator.computeIntSize(3, this.show_status);
      total = size;
      if (this.alarm_box != null)
        total = size + ProtoSizeCalculator.computeMessageSize(4, this.alarm_box.computeSize());
      size = total;
      if (this.title != null)
        size = total + ProtoSizeCalculator.computeStringSize(5, this.title);
      total = size;
      if (this.appicon_url != null)
        total = size + ProtoSizeCalculator.computeStringSize(6, this.appicon_url);
      size = total;
      if (this.appname != null)
        size = total + ProtoSizeCalculator.computeStringSize(7, this.appname);
      total = size;
      if (this.auth_wording != null)
        total = size + ProtoSizeCalculator.computeStringSize(8, this.auth_wording);
      // The user_id_list size is added unconditionally, as in operation 0, even when the list is
      // empty.
      size = total + ProtoSizeCalculator.computeListSize(9, 8, this.user_id_list);
      total = size;
      if (this.business_wording != null)
        total = size + ProtoSizeCalculator.computeStringSize(10, this.business_wording);
      size = total;
      if (this.confirm_wording != null)
        size = total + ProtoSizeCalculator.computeStringSize(11, this.confirm_wording);
      total = size;
      if (this.protocol_jump != null)
        total = size + ProtoSizeCalculator.computeMessageSize(12, this.protocol_jump.computeSize());
      size = total + ProtoSizeCalculator.computeListSize(13, 8, this.jump_list);
      total = size;
      if (this.ticket != null)
        total = size + ProtoSizeCalculator.computeStringSize(14, this.ticket);
      size = total;
      if (this.verify_pay_req != null)
        size = total + ProtoSizeCalculator.computeMessageSize(15, this.verify_pay_req.computeSize());
      total = size + ProtoSizeCalculator.computeBooleanSize(16, this.auth_checked);
      size = total;
      if (this.protocol_prefix != null)
        size = total + ProtoSizeCalculator.computeStringSize(17, this.protocol_prefix);
      // Keep this sum in step with operation 0, or any length prefix taken from it will not match
      // the bytes written.
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Both lists are cleared first because cases 9 and 13 append; without this, parsing twice
      // into one object would duplicate items. Scalar and string fields are not reset, so a field
      // missing from the new data keeps its earlier value.
      this.user_id_list.clear();
      this.jump_list.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // The loop has no exit test of its own; it leaves only through the break below, once the
      // field number is 0 or less and BaseResponse has been set.
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); ; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (fieldNumber <= 0)
        {
          if (this.BaseResponse != null)
            break;
          // Reached when the data ran out without a field 1, so a payload lacking BaseResponse
          // fails only after all of its other fields were stored.
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }
        // A false return means the field was not consumed, so skipUnknownField moves the reader
        // past it and parsing continues with the next tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowAuthorizeUserIDResp response = (ShowAuthorizeUserIDResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      int result;
      LinkedList messages;
      int count;
      switch (fieldNumber)
      {
      // A return of -1 marks a field number this class does not read.
      default:
        result = -1;
        break;
      // readMessages returns every embedded message with this field number as raw bytes; each one
      // is parsed into a fresh object and assigned, so with two field-1 entries the second one
      // ends up in BaseResponse.
      case 1:
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          // The empty-bodied loop feeds the nested object one field number at a time and stops the
          // first time populateBuilderWithField returns false.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.BaseResponse = baseResponse;
        }
        result = 0;
        break;
      case 2:
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          AuthorizeUserIDBaseResponse authBaseResponse = new AuthorizeUserIDBaseResponse();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = authBaseResponse.populateBuilderWithField(nestedReader, authBaseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.auth_base_response = authBaseResponse;
        }
        result = 0;
        break;
      // Unlike the message cases, a scalar field is read with one call and overwrites any value
      // parsed earlier.
      case 3:
        response.show_status = reader.readInt(fieldNumber);
        result = 0;
        break;
      case 4:
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          AuthorizeUserIDAlarm alarm = new AuthorizeUserIDAlarm();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = alarm.populateBuilderWithField(nestedReader, alarm, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.alarm_box = alarm;
        }
        result = 0;
        break;
      case 5:
        response.title = reader.readString(fieldNumber);
        result = 0;
        break;
      case 6:
        response.appicon_url = reader.readString(fieldNumber);
        result = 0;
        break;
      case 7:
        response.appname = reader.readString(fieldNumber);
        result = 0;
        break;
      case 8:
        response.auth_wording = reader.readString(fieldNumber);
        result = 0;
        break;
      case 9:
        // Each embedded item is parsed the same way as the single messages above, but is appended,
        // so three field-9 entries add three AuthorizeUserIDItem objects in wire order.
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          AuthorizeUserIDItem item = new AuthorizeUserIDItem();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = item.populateBuilderWithField(nestedReader, item, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.user_id_list.add(item);
        }
        result = 0;
        break;
      case 10:
        response.business_wording = reader.readString(fieldNumber);
        result = 0;
        break;
      case 11:
        response.confirm_wording = reader.readString(fieldNumber);
        result = 0;
        break;
      // Field 12 uses the same item type as the repeated field 13 but holds one value, so the last
      // field-12 entry wins.
      case 12:
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          AuthorizeUserIDJumpItem item = new AuthorizeUserIDJumpItem();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = item.populateBuilderWithField(nestedReader, item, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.protocol_jump = item;
        }
        result = 0;
        break;
      case 13:
        // Each field-13 entry becomes a new AuthorizeUserIDJumpItem appended to jump_list.
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          AuthorizeUserIDJumpItem item = new AuthorizeUserIDJumpItem();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = item.populateBuilderWithField(nestedReader, item, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.jump_list.add(item);
        }
        result = 0;
        break;
      case 14:
        response.ticket = reader.readString(fieldNumber);
        result = 0;
        break;
      case 15:
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] data = (byte[])messages.get(index);
          VerifyWxPayReq payReq = new VerifyWxPayReq();
          CodedReader nestedReader = new CodedReader(data, this.unknownTagHandler);
          for (boolean more = true; more; more = payReq.populateBuilderWithField(nestedReader, payReq, ResponseProtoBuf.getNextFieldNumber(nestedReader)));
          response.verify_pay_req = payReq;
        }
        result = 0;
        break;
      case 16:
        response.auth_checked = reader.readBoolean(fieldNumber);
        result = 0;
        break;
      case 17:
        response.protocol_prefix = reader.readString(fieldNumber);
        result = 0;
        break;
      }
      return result;
    }
    // Any operation code other than 0 to 3 returns -1 without touching the arguments.
    return -1;
  }
}
