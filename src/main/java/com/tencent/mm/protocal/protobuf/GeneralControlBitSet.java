/*
 * Wraps a single int, BitValue, as field 1 and encodes, sizes and decodes it through the op
 * dispatcher: op 0 writes it, op 1 measures it, op 2 parses bytes, and op 3 stores field 1 or
 * returns -1 for any other number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GeneralControlBitSet extends BaseProtoBuf {
	
	public int BitValue;
	
	// op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
	@Override
	protected final int op(int op, Object... values) throws IOException
	{
	  int ret = 0;
	  
	  if (op == 0)
	  {
		CodedWriter writer = (CodedWriter)values[0];
		// BitValue is always written, so an encoding of 0 still carries tag 1.
		writer.writeInt(1, BitValue);
		return ret;
	  }
	  int num = 0;
	  if (op == 1)
	  {
		num += ProtoSizeCalculator.computeIntSize(1, BitValue);
		return num;	
	  } 
	  if (op == 2)
	  {
		CodedReader reader = new CodedReader((byte[])values[0], unknownTagHandler);
		// Stops at a field number of zero or less; tags not accepted by populateBuilderWithField
		// are skipped.
		for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
		  if(!super.populateBuilderWithField(reader, this, fieldNumber)) {
			  reader.skipUnknownField();
		  }
		}
		return ret;
	  }
	  if (op == 3)
	  {
		CodedReader reader = (CodedReader)values[0];
		GeneralControlBitSet object = (GeneralControlBitSet)values[1];
	    int type = ((Integer)values[2]).intValue();
	    switch (type)
	    {
	    	case 1: 
	    		object.BitValue = reader.readInt(type);
	    		return 0;
	    	default:
	      	// Only field 1 is known; any other number returns -1.
	      	return -1;
	    }      
	  }
	  return -1;
	}
}
