/*
 * Encodes, measures and decodes a request carrying an optional BaseRequest at field 1, string
 * fields at tags 2 to 9 and 11, and the ints Channel at 10 and Scene at 12. Op 0 writes the fields
 * in ascending tag order, and op 1 adds up their sizes under the same conditions so the two stay
 * in step. Op 2 reads a byte array and passes each tag to populateBuilderWithField, skipping tags
 * it refuses. Op 3 takes a reader, a target request and a field number, stores that one field and
 * returns 0, or returns -1 for a number it does not know. No field is required, so neither writing
 * nor parsing throws for a missing one.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GenMallPrepayRequest extends RequestProtoBuf
{
  public String AppId;
  
  public int Channel;
  
  public String ContactAppUsername;
  
  public String ExtInfo;
  
  public String NonceStr;
  
  public String Package;
  
  public int Scene;
  
  public String Sign;
  
  public String SignType;
  
  public String Timestamp;
  
  public String WebViewUrl;
  

  

  // op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int op, Object... values)
    throws IOException
  {
	  int ret = 0;
    if (op == 0)
    {
      CodedWriter writer = (CodedWriter)values[0];
      // BaseRequest is optional here: when null, field 1 is simply absent from the output.
      if(BaseRequest!=null) {
    	writer.writeMessageLength(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      if (this.AppId != null)
      {
        writer.writeString(2, this.AppId);
      }
      if (this.NonceStr != null)
      {
        writer.writeString(3, this.NonceStr);
      }
      if (this.Timestamp != null)
      {
        writer.writeString(4, this.Timestamp);
      }
      if (this.Package != null)
      {
        writer.writeString(5, this.Package);
      }
      if (this.Sign != null)
      {
        writer.writeString(6, this.Sign);
      }
      if (this.SignType != null)
      {
        writer.writeString(7, this.SignType);
      }
      if (this.WebViewUrl != null)
      {
        writer.writeString(8, this.WebViewUrl);
      }
      if (this.ContactAppUsername != null)
      {
        writer.writeString(9, this.ContactAppUsername);
      }
      // Channel is written even when it is 0, because an int has no null state to test; its tag 10
      // keeps the output in ascending order between tags 9 and 11.
      writer.writeInt(10, Channel);
      if (this.ExtInfo != null)
      {
        writer.writeString(11, this.ExtInfo);
      }
      // Scene, like Channel, is always emitted, so every encoded request carries tags 10 and 12.
      writer.writeInt(12, Scene);
      return 0;
    }
    
    // Mirrors op 0 field for field. For example, with BaseRequest null and only AppId set, the
    // total is AppId's string size plus the int sizes of Channel and Scene.
    if (op == 1)
    {
      int size = 0;
      if(BaseRequest!=null) {
    	  size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
       }
      if (this.AppId != null)
      {
        size += ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      if (this.NonceStr != null)
      {
        size += ProtoSizeCalculator.computeStringSize(3, this.NonceStr);
      }
      if (this.Timestamp != null)
      {
        size += ProtoSizeCalculator.computeStringSize(4, this.Timestamp);
      }
      if (this.Package != null)
      {
        size += ProtoSizeCalculator.computeStringSize(5, this.Package);
      }
      if (this.Sign != null)
      {
        size += ProtoSizeCalculator.computeStringSize(6, this.Sign);
      }
      if (this.SignType != null)
      {
        size += ProtoSizeCalculator.computeStringSize(7, this.SignType);
      }
      if (this.WebViewUrl != null)
      {
        size += ProtoSizeCalculator.computeStringSize(8, this.WebViewUrl);
      }
      if (this.ContactAppUsername != null)
      {
        size += ProtoSizeCalculator.computeStringSize(9, this.ContactAppUsername);
      }
      size += ProtoSizeCalculator.computeIntSize(10, Channel);
      if (this.ExtInfo != null)
      {
        size += ProtoSizeCalculator.computeStringSize(11, this.ExtInfo);
      }
      size += ProtoSizeCalculator.computeIntSize(12, Scene);
      
      return size;
    }
    if (op == 2)
    {
      CodedReader reader = new CodedReader((byte[])values[0], unknownTagHandler);
      // Stops once getNextFieldNumber returns zero or less; tags that populateBuilderWithField
      // refuses are skipped instead of ending the loop.
      for (int fn = RequestProtoBuf.getNextFieldNumber(reader); fn > 0; fn = RequestProtoBuf.getNextFieldNumber(reader)) {
        if(!super.populateBuilderWithField(reader, this, fn)) {
      	  reader.skipUnknownField();
     	}
      }
      // Unlike the response types, no required-field check follows the loop, so a request with no
      // fields at all parses and returns 0.
      return ret;
    }
    if (op == 3)
    {
      CodedReader reader = (CodedReader)values[0];
      GenMallPrepayRequest obj = (GenMallPrepayRequest)values[1];
      int number = ((Integer)values[2]).intValue();
      
      switch (number)
      {
      default: 
        // Any field number outside 1 to 12 yields -1, marking the field as not handled.
        return -1;
      case 1: 
    	// Every copy of field 1 is decoded into a new BaseRequest and assigned in turn, so the
    	// last copy on the wire is the one kept.
    	LinkedList<?> items = reader.readMessages(number);
        int size = items.size();
        for (int i = 0; i < size; i++)
        {
          byte[] data = (byte[])items.get(i);
          BaseRequest	 baseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(data, unknownTagHandler);
          // The empty loop's update step reads the next tag and feeds it to
          // populateBuilderWithField, stopping at the first false return.
          for (boolean fn = true; fn; fn = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          obj.BaseRequest	 = baseRequest;
        }
        return 0;
      case 2: 
        obj.AppId = reader.readString(number);
        return 0;
      case 3: 
        obj.NonceStr = reader.readString(number);
        return 0;
      case 4: 
        obj.Timestamp = reader.readString(number);
        return 0;
      case 5: 
        obj.Package = reader.readString(number);
        return 0;
      case 6: 
        obj.Sign = reader.readString(number);
        return 0;
      case 7: 
        obj.SignType = reader.readString(number);
        return 0;
      case 8: 
        obj.WebViewUrl = reader.readString(number);
        return 0;
      case 9: 
        obj.ContactAppUsername = reader.readString(number);
        return 0;
      case 10: 
        // Channel and Scene are read with readInt, matching the writeInt calls in op 0.
        obj.Channel = reader.readInt(number);
        return 0;
      case 11: 
        obj.ExtInfo = reader.readString(number);
        return 0;
      case 12:
        obj.Scene = reader.readInt(number);
        return 0;
      } 
    }
    return -1;
  }
}
