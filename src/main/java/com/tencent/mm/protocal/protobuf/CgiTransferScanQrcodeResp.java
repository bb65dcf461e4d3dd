/*
 * Maps a 26-field response message to and from the protobuf wire format through the single op
 * dispatcher it overrides from BaseProtoBuf. Writing emits the fields in ascending tag order. The
 * size pass adds up the same fields in the same order, so the two branches must be edited together
 * whenever a field is added or retagged. Parsing walks the tags of a byte array and passes each
 * one to the base class, while the per-field branch at the end stores single values. Writing and
 * parsing both require retcode and retmsg to be set, and throw UninitializedMessageException
 * otherwise.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiTransferScanQrcodeResp extends BaseProtoBuf
{
	/**
	 * Tag 10 holds raw bytes rather than text, so it is written, sized and read with the
	 * byte-string calls; tags 11 and 12 are handled the same way.
	 */
	public ByteString f2f_pay_desc;
	public String user_name;
	public String scan_tile;
	public String favor_desc;
	public String scene;
	public ByteString payer_desc;
	/**
	 * Tag 1 and required. Write and parse both throw when it is null, and it is checked before
	 * retmsg, so a message missing both reports retcode.
	 */
	public String retcode;
	public String true_name;
	/**
	 * The int fields (tags 5, 14, 15, 19, 22 and 25) have no null state, so they are always
	 * written and counted, even when zero.
	 */
	public int get_pay_wifi;
	public String transfer_qrcode_id;
	public String mch_type;
	public String rcvr_ticket;
	public String desc;
	public String fee;
	public int scan_scene;
	public String receiver_openid;
	public String photo_url;
	public String mch_name;
	public String mch_photo;
	public int busi_type;
	public ByteString rcvr_desc;
	public int mch_time;
	public int show_photo;
	/**
	 * Tag 2 and the second required field; it is only checked once retcode is present.
	 */
	public String retmsg;
	public int time_stamp;
	public String favor_req_sign;
	
	// op codes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
	@Override
	protected final int op(int opCode, Object... args)
		throws IOException
	{
	    int j;
		if (opCode == 0)
		{
			CodedWriter codedWriter = (CodedWriter)args[0];
			// The required-field check runs before anything is written, so a missing field throws
			// without the writer having received any field.
			if (retcode == null)
		    {
		        throw new UninitializedMessageException("Not all required fields were included: retcode");
		    } else
		    if (retmsg == null)
		    {
		        throw new UninitializedMessageException("Not all required fields were included: retmsg");
		    }
			if (retcode != null)
			{
				codedWriter.writeString(1, retcode);
			}
			if (retmsg != null)
			{
				codedWriter.writeString(2, retmsg);
			}
			if (user_name != null)
			{
				codedWriter.writeString(3, user_name);
			}
			if (true_name != null)
			{
				codedWriter.writeString(4, true_name);
			}
			// Written unconditionally: an int cannot be null, so a zero timestamp still produces a
			// tag 5 entry.
			codedWriter.writeInt(5, time_stamp);
			if (fee != null)
			{
				codedWriter.writeString(6, fee);
			}
			if (desc != null)
			{
				codedWriter.writeString(7, desc);
			}
			if (scene != null)
			{
				codedWriter.writeString(8, scene);
			}
			if (transfer_qrcode_id != null)
			{
				codedWriter.writeString(9, transfer_qrcode_id);
			}
			if (f2f_pay_desc != null)
			{
				codedWriter.writeByteString(10, f2f_pay_desc);
			}
			if (rcvr_desc != null)
			{
				codedWriter.writeByteString(11, rcvr_desc);
			}
			if (payer_desc != null)
			{
				codedWriter.writeByteString(12, payer_desc);
			}
			if (rcvr_ticket != null)
			{
				codedWriter.writeString(13, rcvr_ticket);
			}
			// Tags 14 and 15 are always emitted back to back, between the optional rcvr_ticket and
			// mch_type.
			codedWriter.writeInt(14, get_pay_wifi);
			codedWriter.writeInt(15, busi_type);
			if (mch_type != null)
			{
				codedWriter.writeString(16, mch_type);
			}
			if (mch_name != null)
			{
				codedWriter.writeString(17, mch_name);
			}
			if (mch_photo != null)
			{
				codedWriter.writeString(18, mch_photo);
			}
			codedWriter.writeInt(19, mch_time);
			if (receiver_openid != null)
			{
				codedWriter.writeString(20, receiver_openid);
			}
			if (scan_tile != null)
			{
				codedWriter.writeString(21, scan_tile);
			}
			codedWriter.writeInt(22, show_photo);
			if (photo_url != null)
			{
				codedWriter.writeString(23, photo_url);
			}
			if (favor_desc != null)
			{
				codedWriter.writeString(24, favor_desc);
			}
			codedWriter.writeInt(25, scan_scene);
			if (favor_req_sign != null)
			{
				codedWriter.writeString(26, favor_req_sign);
			}
			return 0;
		}
		if (opCode == 1)
		{
			// Sizes are summed with two alternating accumulators, i and j. Each optional field
			// either adds its encoded size or copies the total unchanged, so the value passed on
			// always holds the sum so far. For example, with only retcode and retmsg set, the
			// result is their two string sizes plus the six always-counted int terms.
			j = 0;
			if (retcode != null)
			{
				// This pass does not check the required fields; a null retcode just contributes
				// nothing to the total.
				j = ProtoSizeCalculator.computeStringSize(1, retcode) + 0;
			}
			int i = j;
			if (retmsg != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(2, retmsg);
			}
			j = i;
			if (user_name != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(3, user_name);
			}
			i = j;
			if (this.true_name != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(4, true_name);
			}
			// Int terms are added without a null test, matching the unconditional writes in the
			// branch above.
			i += ProtoSizeCalculator.computeIntSize(5, time_stamp);
			j = i;
			if (fee != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(6, fee);
			}
			i = j;
			if (desc != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(7, desc);
			}
			j = i;
			if (scene != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(8, scene);
			}
			i = j;
			if (transfer_qrcode_id != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(9, transfer_qrcode_id);
			}
			j = i;
			if (f2f_pay_desc != null)
			{
				j = i + ProtoSizeCalculator.computeByteStringSize(10, f2f_pay_desc);
			}
			i = j;
			if (rcvr_desc != null)
			{
				i = j + ProtoSizeCalculator.computeByteStringSize(11, rcvr_desc);
			}
			j = i;
			if (payer_desc != null)
			{
				j = i + ProtoSizeCalculator.computeByteStringSize(12, payer_desc);
			}
			i = j;
			if (rcvr_ticket != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(13, rcvr_ticket);
			}
			i += ProtoSizeCalculator.computeIntSize(14, get_pay_wifi);
			i += ProtoSizeCalculator.computeIntSize(15, busi_type);
			j = i;
			if (mch_type != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(16, mch_type);
			}
			i = j;
			if (mch_name != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(17, mch_name);
			}
			j = i;
			if (mch_photo != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(18, mch_photo);
			}
			// Tag 19 is folded into the hand-off from j to i in one step, so i here already
			// includes mch_time.
			i = j + ProtoSizeCalculator.computeIntSize(19, mch_time);
			j = i;
			if (receiver_openid != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(20, receiver_openid);
			}
			i = j;
			if (scan_tile != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(21, scan_tile);
			}
			i += ProtoSizeCalculator.computeIntSize(22, show_photo);
			j = i;
			if (photo_url != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(23, photo_url);
			}
			i = j;
			if (favor_desc != null)
			{
				i = j + ProtoSizeCalculator.computeStringSize(24, favor_desc);
			}
			i += ProtoSizeCalculator.computeIntSize(25, scan_scene);
			j = i;
			if (favor_req_sign != null)
			{
				j = i + ProtoSizeCalculator.computeStringSize(26, favor_req_sign);
			}
			// j holds the total because the last optional field, tag 26, writes into j.
			return j;
		}
		if (opCode == 2)
		{
			// args[0] is the whole encoded message; a fresh reader is built around it with the
			// unknownTagHandler field.
			byte[] data = (byte[])args[0];
			CodedReader codedReader = new CodedReader(data, unknownTagHandler);
			// opCode is reused as the current field number, and the loop ends once
			// getNextFieldNumber returns zero or less.
			for (opCode = getNextFieldNumber(codedReader); opCode > 0; opCode = getNextFieldNumber(codedReader))
			{
				// When the base class does not store a tag, the reader skips that field's value so
				// the next tag can be read.
				if (!super.populateBuilderWithField(codedReader, this, opCode))
				{
					codedReader.skipUnknownField();
				}
			}
			// Required fields are checked only after the whole buffer is consumed, so a response
			// whose retcode arrives last still parses.
			if (retcode == null)
		    {
		        throw new UninitializedMessageException("Not all required fields were included: retcode");
		    } else
		    if (retmsg == null)
		    {
		        throw new UninitializedMessageException("Not all required fields were included: retmsg");
		    }
			return 0;
		}
		if (opCode == 3)
		{
			// args carry the reader, the target message and the field number as a boxed Integer;
			// values are stored on that target, which need not be this object.
			CodedReader reader = (CodedReader)args[0];
			CgiTransferScanQrcodeResp cgi = (CgiTransferScanQrcodeResp)args[1];
			int i = ((Integer)args[2]).intValue();
			// Each known tag overwrites its field, so if a tag repeats, the last value read wins;
			// an unknown tag returns -1 to signal that nothing was stored.
			switch (i)
			{
				default: 
					return -1;
				case 1: 
					cgi.retcode = reader.readString(i);
					return 0;
				case 2: 
					cgi.retmsg = reader.readString(i);
					return 0;
				case 3: 
					cgi.user_name = reader.readString(i);
					return 0;
				case 4: 
					cgi.true_name = reader.readString(i);
					return 0;
				case 5: 
					cgi.time_stamp = reader.readInt(i);
					return 0;
				case 6: 
					cgi.fee = reader.readString(i);
					return 0;
				case 7: 
					cgi.desc = reader.readString(i);
					return 0;
				case 8: 
					cgi.scene = reader.readString(i);
					return 0;
				case 9: 
					cgi.transfer_qrcode_id = reader.readString(i);
					return 0;
				case 10: 
					cgi.f2f_pay_desc = reader.readByteString(i);
					return 0;
				case 11: 
					cgi.rcvr_desc = reader.readByteString(i);
					return 0;
				case 12: 
					cgi.payer_desc = reader.readByteString(i);
					return 0;
				case 13: 
					cgi.rcvr_ticket = reader.readString(i);
					return 0;
				case 14: 
					cgi.get_pay_wifi = reader.readInt(i);
					return 0;
				case 15: 
					cgi.busi_type = reader.readInt(i);
					return 0;
				case 16: 
					cgi.mch_type = reader.readString(i);
					return 0;
				case 17: 
					cgi.mch_name = reader.readString(i);
					return 0;
				case 18: 
					cgi.mch_photo = reader.readString(i);
					return 0;
				case 19: 
					cgi.mch_time = reader.readInt(i);
					return 0;
				case 20: 
					cgi.receiver_openid = reader.readString(i);
					return 0;
				case 21: 
					cgi.scan_tile = reader.readString(i);
					return 0;
				case 22: 
					cgi.show_photo = reader.readInt(i);
					return 0;
				case 23: 
					cgi.photo_url = reader.readString(i);
					return 0;
				case 24: 
					cgi.favor_desc = reader.readString(i);
					return 0;
				case 25: 
					cgi.scan_scene = reader.readInt(i);
					return 0;
				case 26:
					cgi.favor_req_sign = reader.readString(i);
				    return 0;
			}
		}
		// Any other op code falls through to -1.
		return -1;
	}
}
