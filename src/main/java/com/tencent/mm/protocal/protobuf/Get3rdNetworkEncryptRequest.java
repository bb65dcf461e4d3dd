/*
 * Encodes, measures and decodes a request carrying an optional BaseRequest at field 1, appid at 2
 * and sessionTicket at 3. Op 0 writes the non-null fields in tag order, and op 1 sums their sizes
 * under the same checks. Op 2 parses a byte array, passing each tag to populateBuilderWithField,
 * and op 3 assigns one decoded field to the given request. No field is required, so an empty
 * request encodes to zero bytes and parses without error.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Get3rdNetworkEncryptRequest extends RequestProtoBuf {
	public String appid;

    public String sessionTicket;
	
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
    protected final int op(int op, Object... values)
      throws IOException
    {
      if (op == 0)
      {
        CodedWriter writer = (CodedWriter)values[0];
        // BaseRequest is optional; when null, field 1 is omitted and parsing does not demand it.
        if(this.BaseRequest != null)
        {
          writer.writeMessageLength(1, this.BaseRequest.computeSize());
          this.BaseRequest.writeFields(writer);
        }
        if (this.appid != null) {
          writer.writeString(2, this.appid);
        }
        
        if (this.sessionTicket != null) {
            writer.writeString(3, this.sessionTicket);
          }
        
        return 0;
      }
      // Has to match op 0 exactly; e.g. with only appid set, the result is just appid's string
      // size at tag 2.
      if (op == 1)
      {
        int num = 0;
        
        if(this.BaseRequest != null)
        {
          num += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
        }
        if (this.appid != null) {
          num += ProtoSizeCalculator.computeStringSize(2, this.appid);
        }
        
        if (this.sessionTicket != null) {
            num += ProtoSizeCalculator.computeStringSize(3, this.sessionTicket);
          }
        return num;
      }
      if (op == 2)
      {
        CodedReader reader = new CodedReader((byte[])values[0], unknownTagHandler);
        // Reads until the field number is zero or less, skipping tags that
        // populateBuilderWithField does not take.
        for (int fn = RequestProtoBuf.getNextFieldNumber(reader); fn > 0; fn = RequestProtoBuf.getNextFieldNumber(reader)) {
        	if(!(super.populateBuilderWithField(reader, this, fn))) {
              reader.skipUnknownField();
            }
          }
        return 0;
      }
      if (op == 3)
      {
        CodedReader reader = (CodedReader)values[0];
        Get3rdNetworkEncryptRequest request = (Get3rdNetworkEncryptRequest)values[1];
        int tag = ((Integer)values[2]).intValue();
        switch (tag)
        {
        default: 
          // Numbers other than 1, 2 and 3 return -1 to mark the field as not handled.
          return -1;
        case 1: 
          // Each repeated field 1 entry is decoded into a fresh BaseRequest and overwrites the
          // last, so the final copy is kept.
          LinkedList items = reader.readMessages(tag);
          int size = items.size();
          for (int j = 0; j < size; j++)
          {
            byte[] data = (byte[])items.get(j);
            BaseRequest baseRequest = new BaseRequest();
            CodedReader itemReader = new CodedReader(data, unknownTagHandler);
            // The update step of this empty loop reads each next tag of the nested bytes until
            // populateBuilderWithField returns false.
            for (boolean n = true; n; n = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
            request.BaseRequest = baseRequest;
          }
          return 0;
        case 2: 
        	request.appid = reader.readString(tag);
          return 0;
        case 3:
        	request.sessionTicket = reader.readString(tag);
          return 0;
        }
        
      }
      
      return -1;
    }
}
