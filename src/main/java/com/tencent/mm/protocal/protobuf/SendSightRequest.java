/*
 * Encodes and decodes a request that holds a repeated list of ToUser entries, a required clientID
 * string, three optional strings (md5, aesKey, url) and five int32 values for lengths, play time
 * and thumbnail dimensions. The op method dispatches on opCode: 0 writes the fields, 1 computes
 * their encoded size, 2 clears the list and parses a byte array, and 3 reads one numbered field
 * into a target instance. The list is state that parsing appends to, which is why it is cleared
 * before each parse. Writing and parsing both throw when clientID is null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendSightRequest
  extends BaseProtoBuf

{

  public String aesKey;
  public String clientID;
  public String md5;
  public int playtime;
  public int thumbHeight;
  public int thumbLength;
  public int thumbWidth;
  /**
   * It is initialised non-null so the write, size and append steps can use it without checks.
   */
  public LinkedList<ToUser> tousers = new LinkedList();
  public String url;
  public int videoLength;

  // opCode: 0 = write, 1 = compute size, 2 = parse, 3 = read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // clientID is the only required field, and the check comes before any write, so a failing
      // call writes nothing.
      if (this.clientID == null) {
        throw new UninitializedMessageException("Not all required fields were included: clientID");
      }
      // The list is passed without a null guard, relying on the field being initialised.
      writer.writeRepeatedMessage(1, 8, this.tousers);
      if (this.clientID != null) {
        writer.writeString(2, this.clientID);
      }
      if (this.md5 != null) {
        writer.writeString(3, this.md5);
      }
      if (this.aesKey != null) {
        writer.writeString(4, this.aesKey);
      }
      if (this.url != null) {
        writer.writeString(5, this.url);
      }
      // The five int32 fields are written unconditionally, so zero values are encoded too and
      // always count toward the size.
      writer.writeInt32(6, this.videoLength);
      writer.writeInt32(7, this.thumbLength);
      writer.writeInt32(8, this.playtime);
      writer.writeInt32(9, this.thumbHeight);
      writer.writeInt32(10, this.thumbWidth);
      result = 0;
    }
    else
    {
      if (opCode == 1)
      {
        // The branch mirrors the write branch field for field. A change to one must be made in the
        // other, or the computed size will not match the bytes written.
        int size = 0 + ProtoSizeCalculator.computeRepeatedMessageSize(1, 8, this.tousers);
        if (this.clientID != null) {
          size += ProtoSizeCalculator.computeStringSize(2, this.clientID);
        }
        if (this.md5 != null) {
          size += ProtoSizeCalculator.computeStringSize(3, this.md5);
        }
        if (this.aesKey != null) {
          size += ProtoSizeCalculator.computeStringSize(4, this.aesKey);
        }
        if (this.url != null) {
          size += ProtoSizeCalculator.computeStringSize(5, this.url);
        }
        // For example, with clientID set and md5, aesKey and url null, the size is the list's
        // repeated size plus computeStringSize(2, clientID) plus the five computeInt32Size terms.
        return size + ProtoSizeCalculator.computeInt32Size(6, this.videoLength) + ProtoSizeCalculator.computeInt32Size(7, this.thumbLength) + ProtoSizeCalculator.computeInt32Size(8, this.playtime) + ProtoSizeCalculator.computeInt32Size(9, this.thumbHeight) + ProtoSizeCalculator.computeInt32Size(10, this.thumbWidth);
      }
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // Clearing first stops a second parse on the same object from keeping the entries left by
        // the first.
        this.tousers.clear();
        CodedReader reader = new CodedReader(data, unknownTagHandler);
        int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
        while (fieldNumber > 0)
        {
          if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
            reader.skipField();
          }
          fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
        }
        // Absence is detected only after the buffer is consumed, since clientID may come after
        // other fields.
        if (this.clientID == null)
        {
          throw new UninitializedMessageException("Not all required fields were included: clientID");
        }
        result = 0;
      }
      else
      {
        if (opCode == 3)
        {
          CodedReader reader = (CodedReader)args[0];
          SendSightRequest target = (SendSightRequest)args[1];
          int fieldNumber = ((Integer)args[2]).intValue();
          switch(fieldNumber)
          {
          default:
            return -1;
          case 1:
            // Each field-1 entry is decoded into a new ToUser and appended, so a message with
            // three such entries yields three list items in wire order.
            LinkedList items = reader.readRepeatedBytes(fieldNumber);
            int count = items.size();
            for(int index = 0; index < count; index++)
            {
              byte[] itemData = (byte[])items.get(index);
              ToUser user = new ToUser();
              CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
              for(boolean more = true;more != false; more = user.populateBuilderWithField(itemReader, user, BaseProtoBuf.getNextFieldNumber(itemReader)));
              target.tousers.add(user);
            }
            return 0;
          case 2:
            target.clientID = reader.readString(fieldNumber);
            return 0;
          case 3:
            target.md5 = reader.readString(fieldNumber);
            return 0;
          case 4:
            target.aesKey = reader.readString(fieldNumber);
            return 0;
          case 5:
            target.url = reader.readString(fieldNumber);
            return 0;
          case 6:
            // The int32 cases overwrite their targets directly, so a field number that repeats
            // keeps its last value.
            target.videoLength = reader.readInt32(fieldNumber);
            return 0;
          case 7:
            target.thumbLength = reader.readInt32(fieldNumber);
            return 0;
          case 8:
            target.playtime = reader.readInt32(fieldNumber);
            return 0;
          case 9:
            target.thumbHeight = reader.readInt32(fieldNumber);
            return 0;
          case 10:
            target.thumbWidth = reader.readInt32(fieldNumber);
            return 0;
          }
        }
        // This -1 also covers any opCode above 3.
        return -1;
      }
    }
    return result;
  }
}
