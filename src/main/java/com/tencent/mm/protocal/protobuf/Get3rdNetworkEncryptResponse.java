/*
 * Encodes, measures and decodes a response with a required BaseResponse at field 1, an optional
 * WxaAppBaseResponse at 2, the strings openid, sessionTicket and sessionKey at 3 to 5, and the int
 * lifespan at 6. Op 0 writes them in ascending tag order, and op 1 sums their sizes under the same
 * conditions. Op 2 parses a byte array through populateBuilderWithField and then requires
 * BaseResponse. Op 3 decodes one field number into a given response, collecting its status in ret
 * and returning it after the switch.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Get3rdNetworkEncryptResponse extends ResponseProtoBuf
{

  
  public int lifespan;
  
  
  public String openid;
  
  public String sessionKey;

  public String sessionTicket;
  
  public WxaAppBaseResponse wxaapp_baseresponse;
  
  
  // op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int op, Object... values) throws IOException
  {
	
	int ret = 0;
	  
	if (op == 0)
	{
	  CodedWriter writer = (CodedWriter)values[0];
	  // Writing refuses a response without BaseResponse, throwing before any bytes go out.
	  if(this.BaseResponse == null) {
      	throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
	  if(BaseResponse!=null) {		  
	    writer.writeMessageLength(1, BaseResponse.computeSize());
	    BaseResponse.writeFields(writer);
	  }
	  // The second nested message is optional and is framed the same way as field 1: a length from
	  // computeSize, then its own fields.
	  if(wxaapp_baseresponse!=null) {		  
		    writer.writeMessageLength(2, wxaapp_baseresponse.computeSize());
		    wxaapp_baseresponse.writeFields(writer);
		  }
		
	    if (this.openid != null)
	    {
	      writer.writeString(3, this.openid);
	    }
	    
	    if (this.sessionTicket != null)
	    {
	    	writer.writeString(4, this.sessionTicket);
	    }
	    
	    if (this.sessionKey != null)
	    {
	      writer.writeString(5, this.sessionKey);
	    }
	    
	    // lifespan is an int and is always written, so 0 still produces tag 6.
	    writer.writeInt(6, this.lifespan);
	    
	    return 0;
	  }
	  int num = 0;
	  // Mirrors op 0. For example, with BaseResponse and openid set, the sum is the message size
	  // for field 1, the string size for field 3 and the int size for lifespan, which is always
	  // counted.
	  if (op == 1)
	  {
	    
	    if(this.BaseResponse != null)
	    {
	      num += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
	    }
	    if (this.wxaapp_baseresponse != null){
	    	num += ProtoSizeCalculator.computeMessageSize(2, this.wxaapp_baseresponse.computeSize());
	    }
	    
	    if (this.openid != null)
	    {
	      num += ProtoSizeCalculator.computeStringSize(3, this.openid);
	    }
	    
	    if (this.sessionTicket != null)
	    {
	      num += ProtoSizeCalculator.computeStringSize(4, this.sessionTicket);
	    }
	    

	    if (this.sessionKey != null)
	    {
	      num += ProtoSizeCalculator.computeStringSize(5, this.sessionKey);
	    }
	   
	    num += ProtoSizeCalculator.computeIntSize(6, this.lifespan);
			        
	    return num;
	  }
	  if (op == 2)
	  {
	    CodedReader reader = new CodedReader((byte[])values[0], unknownTagHandler);
	    // Reads tags until getNextFieldNumber returns zero or less, skipping any that
	    // populateBuilderWithField rejects.
	    for (int i = getNextFieldNumber(reader); i > 0; i = getNextFieldNumber(reader)) {
	      if(!super.populateBuilderWithField(reader, this, i)) {
	    	  reader.skipUnknownField();
	      }
	    }
	    // Enforced only after all input is read, so BaseResponse may come at any point in the
	    // bytes.
	    if(this.BaseResponse == null) {
	      	throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
	     }
	    return 0;
	  }
	  if (op == 3)
	  {
	    CodedReader reader = (CodedReader)values[0];
	    Get3rdNetworkEncryptResponse response = (Get3rdNetworkEncryptResponse)values[1];
	    int j = ((Integer)values[2]).intValue();
	    switch (j)
	    {
	    default: 
	      // Unknown field numbers leave ret at -1, which is returned after the switch.
	      ret = -1;
	      break;
	    case 1: 
	      // Each copy of field 1 builds a new BaseResponse that replaces the previous one, so the
	      // last copy wins.
	      LinkedList items = reader.readMessages(j);
	      int size = items.size();
	      for (int k = 0; k < size; k++)
	      {
	        byte[] data = (byte[])items.get(k);
	        BaseResponse baseResponse = new BaseResponse();
	        CodedReader itemReader = new CodedReader(data, unknownTagHandler);
	        for (boolean m = true; m; m = baseResponse.populateBuilderWithField(itemReader, baseResponse, getNextFieldNumber(itemReader))) {}
	        response.BaseResponse = baseResponse;
	      }
	      ret = 0;
	      break;
	    
	    case 2: 
	        // Field 2 is handled like field 1 but yields WxaAppBaseResponse objects, again keeping
	        // only the last one read.
	        LinkedList items2 = reader.readMessages(j);
	        int size2 = items2.size();
	        for (int k = 0; k < size2; k++)
	        {
	          byte[] data = (byte[])items2.get(k);
	          WxaAppBaseResponse wxaapp_baseresponse = new WxaAppBaseResponse();
	          CodedReader itemReader = new CodedReader(data, unknownTagHandler);
	          // The empty loop reads nested tags through its update step and ends when
	          // populateBuilderWithField returns false.
	          for (boolean m = true; m; m = wxaapp_baseresponse.populateBuilderWithField(itemReader, wxaapp_baseresponse, getNextFieldNumber(itemReader))) {}
	          response.wxaapp_baseresponse = wxaapp_baseresponse; 
	        }
	        ret = 0;
	        break;
	      
	    case 3: 
	    {
	      response.openid = reader.readString(j);
	      ret = 0;
	      break;
	    }
	    case 4: 
	    {
	    	response.sessionTicket = reader.readString(j);
	    	ret = 0;
	    	break;  
	    }
	    case 5:	    
	    {
	    	response.sessionKey = reader.readString(j);
	    	ret = 0;
	    	break;
	    }
	    case 6:
	    {
	    	// Read with readInt to match the writeInt used for tag 6 in op 0.
	    	response.lifespan = reader.readInt(j);
	    	ret = 0;
	    	break;
	    	
	    }
	    }
	    return ret;
	  }
	  return -1;
	}
}
