/*
 * Encodes and decodes the detail response. It holds a required BaseResponse (field 1), a retcode
 * and retmsg with preset defaults, bill and launcher details, int32 counts and states, and int64
 * amounts. It also holds a repeated list of AAPayer entries (field 22) and trailing change and
 * activity fields up to number 25. All four operations go through op: 0 writes, 1 sizes, 2 parses
 * a whole buffer and 3 stores a single field into the builder it is given. The write and size
 * branches walk fields 1–25 in the same order under the same null checks, so a change to one must
 * be mirrored in the other and in the switch of branch 3.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAQueryDetailRes extends ResponseProtoBuf {
	/**
	 * This default is kept when field 2 is absent from the parsed buffer.
	 */
	public int retcode = 268513600;

	/**
	 * Preset text that is replaced only when field 3 is decoded. Setting it to null drops field 3
	 * from both the output and the size.
	 */
	public String retmsg = "请求不成功，请稍候再试";

	public String bill_no;

	public String title;

	public int type;

	public String launcher_username;

	public long plan_amount;

	public int plan_num;

	public long paid_amount;

	public int paid_num;

	public int state;

	public int overtime_days;

	public int is_launcher;

	public int role;

	public int role_state;

	public long role_total_amount;

	public long role_finish_amount;

	public long role_refund_amount;

	public int role_pair_cnt;

	public String out_trade_no;

	/**
	 * Not null as initialized. Decoding appends one AAPayer for each occurrence of field 22.
	 */
	public LinkedList<AAPayer> payer_list = new LinkedList<>();

	public String change_wording;

	public int jump_change;

	public long activity_amount;

	@Override
	protected final int op(int op, Object... args) throws IOException {
		// write fields
		if (op == 0) {
			final CodedWriter codedWriter = (CodedWriter) args[0];
			// A response without a BaseResponse cannot be written, and the check runs before
			// anything reaches the writer.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			if (BaseResponse != null) {
				codedWriter.writeMessageSize(1, BaseResponse.computeSize());
				BaseResponse.writeFields(codedWriter);
			}
			codedWriter.writeInt32(2, retcode);
			if (retmsg != null) {
				codedWriter.writeString(3, retmsg);
			}
			// The nullable strings bill_no, title, launcher_username, out_trade_no and
			// change_wording are each omitted when null, in both write and size.
			if (bill_no != null) {
				codedWriter.writeString(4, bill_no);
			}
			if (title != null) {
				codedWriter.writeString(5, title);
			}
			// The int32 and int64 fields from here on are written unconditionally, so a value of
			// zero still takes space.
			codedWriter.writeInt32(6, type);
			if (launcher_username != null) {
				codedWriter.writeString(7, launcher_username);
			}
			// int64 fields are written with writeInt64, sized with computeInt64Size and read with
			// readInt64, so changing a field's type must touch all three branches.
			codedWriter.writeInt64(8, plan_amount);
			codedWriter.writeInt32(9, plan_num);
			codedWriter.writeInt64(10, paid_amount);
			codedWriter.writeInt32(11, paid_num);
			codedWriter.writeInt32(12, state);
			codedWriter.writeInt32(13, overtime_days);
			codedWriter.writeInt32(14, is_launcher);
			codedWriter.writeInt32(15, role);
			// From field 16 on, the tag needs two bytes. With role_state = 0, field 16 costs 2 tag
			// bytes plus 1 value byte, 3 bytes in all.
			codedWriter.writeInt32(16, role_state);
			codedWriter.writeInt64(17, role_total_amount);
			codedWriter.writeInt64(18, role_finish_amount);
			codedWriter.writeInt64(19, role_refund_amount);
			codedWriter.writeInt32(20, role_pair_cnt);
			if (out_trade_no != null) {
				codedWriter.writeString(21, out_trade_no);
			}
			// The same field number and second argument appear in computeMessageListSize below,
			// which keeps size and output in step.
			codedWriter.writeMessageList(22, 8, payer_list);
			if (change_wording != null) {
				codedWriter.writeString(23, change_wording);
			}
			codedWriter.writeInt32(24, jump_change);
			codedWriter.writeInt64(25, activity_amount);
			return 0;
		}
		// compute size
		if (op == 1) {
			int len = 0;
			// Unlike writing, sizing tolerates a null BaseResponse and adds nothing for field 1.
			if (BaseResponse != null) {
				len += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
			}
			len += ProtoSizeCalculator.computeInt32Size(2, retcode);
			if (retmsg != null) {
				len += ProtoSizeCalculator.computeStringSize(3, retmsg);
			}
			if (bill_no != null) {
				len += ProtoSizeCalculator.computeStringSize(4, bill_no);
			}
			if (title != null) {
				len += ProtoSizeCalculator.computeStringSize(5, title);
			}
			len += ProtoSizeCalculator.computeInt32Size(6, type);
			if (launcher_username != null) {
				len += ProtoSizeCalculator.computeStringSize(7, launcher_username);
			}
			len += ProtoSizeCalculator.computeInt64Size(8, plan_amount);
			len += ProtoSizeCalculator.computeInt32Size(9, plan_num);
			len += ProtoSizeCalculator.computeInt64Size(10, paid_amount);
			len += ProtoSizeCalculator.computeInt32Size(11, paid_num);
			len += ProtoSizeCalculator.computeInt32Size(12, state);
			len += ProtoSizeCalculator.computeInt32Size(13, overtime_days);
			len += ProtoSizeCalculator.computeInt32Size(14, is_launcher);
			len += ProtoSizeCalculator.computeInt32Size(15, role);
			len += ProtoSizeCalculator.computeInt32Size(16, role_state);
			len += ProtoSizeCalculator.computeInt64Size(17, role_total_amount);
			len += ProtoSizeCalculator.computeInt64Size(18, role_finish_amount);
			len += ProtoSizeCalculator.computeInt64Size(19, role_refund_amount);
			len += ProtoSizeCalculator.computeInt32Size(20, role_pair_cnt);
			if (out_trade_no != null) {
				len += ProtoSizeCalculator.computeStringSize(21, out_trade_no);
			}
			// This is the size of the whole repeated payer field, and it must change together with
			// the writeMessageList call above.
			len += ProtoSizeCalculator.computeMessageListSize(22, 8, payer_list);
			if (change_wording != null) {
				len += ProtoSizeCalculator.computeStringSize(23, change_wording);
			}
			len += ProtoSizeCalculator.computeInt32Size(24, jump_change);
			len += ProtoSizeCalculator.computeInt64Size(25, activity_amount);
			return len;
		}
		// decode whole message
		if (op == 2) {
			final byte[] buffer = (byte[]) args[0];
			// The list is cleared before reading because case 22 only appends. Scalar fields are
			// not reset, so any field absent from the buffer keeps its current value.
			payer_list.clear();
			final CodedReader codedReader = new CodedReader(buffer, unknownTagHandler);
			int k = getNextFieldNumber(codedReader);
			while (k > 0) {
				if (!super.populateBuilderWithField(codedReader, this, k)) {
					codedReader.skipField();
				}
				k = getNextFieldNumber(codedReader);
			}
			// The required-field check runs after the loop so that field 1 may appear at any
			// position.
			if (BaseResponse == null) {
				throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
			}
			return 0;
		}
		// decode one field
		if (op == 3) {
			final CodedReader codedReader = (CodedReader) args[0];
			final AAQueryDetailRes localBuilder = (AAQueryDetailRes) args[1];
			final int fieldNumber = (Integer) args[2];
			switch (fieldNumber) {
				case 1: {
					final LinkedList<byte[]> buffers = codedReader.readBytesList(fieldNumber);
					final int size = buffers.size();
					// Several field-1 entries are each decoded, and the last one assigned is the
					// one kept.
					for (int i = 0; i < size; i++) {
						byte[] buffer = buffers.get(i);
						final BaseResponse builder1 = new BaseResponse();
						final CodedReader codedReader1 = new CodedReader(buffer, unknownTagHandler);
						boolean flag = true;
						while (flag) {
							flag = builder1.populateBuilderWithField(codedReader1, builder1, getNextFieldNumber(codedReader1));
						}
						localBuilder.BaseResponse = builder1;
					}
				}
				return 0;

				case 2: {
					localBuilder.retcode = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 3: {
					localBuilder.retmsg = codedReader.readString(fieldNumber);
				}
				return 0;

				case 4: {
					localBuilder.bill_no = codedReader.readString(fieldNumber);
				}
				return 0;

				case 5: {
					localBuilder.title = codedReader.readString(fieldNumber);
				}
				return 0;

				case 6: {
					localBuilder.type = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 7: {
					localBuilder.launcher_username = codedReader.readString(fieldNumber);
				}
				return 0;

				case 8: {
					localBuilder.plan_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 9: {
					localBuilder.plan_num = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 10: {
					localBuilder.paid_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 11: {
					localBuilder.paid_num = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 12: {
					localBuilder.state = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 13: {
					localBuilder.overtime_days = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 14: {
					localBuilder.is_launcher = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 15: {
					localBuilder.role = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 16: {
					localBuilder.role_state = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 17: {
					localBuilder.role_total_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 18: {
					localBuilder.role_finish_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 19: {
					localBuilder.role_refund_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				case 20: {
					localBuilder.role_pair_cnt = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 21: {
					localBuilder.out_trade_no = codedReader.readString(fieldNumber);
				}
				return 0;

				case 22: {
					final LinkedList<byte[]> buffers = codedReader.readBytesList(fieldNumber);
					final int size = buffers.size();
					// Each buffer in the list is one AAPayer. Unlike field 1, every entry is kept,
					// in the order readBytesList returns them.
					for (int i = 0; i < size; i++) {
						byte[] buffer = buffers.get(i);
						final AAPayer builder1 = new AAPayer();
						final CodedReader codedReader1 = new CodedReader(buffer, unknownTagHandler);
						boolean flag = true;
						// The nested AAPayer parse stops at the first false from
						// populateBuilderWithField. There is no skipField here, unlike the
						// top-level loop in branch 2.
						while (flag) {
							flag = builder1.populateBuilderWithField(codedReader1, builder1, getNextFieldNumber(codedReader1));
						}
						localBuilder.payer_list.add(builder1);
					}
				}
				return 0;

				case 23: {
					localBuilder.change_wording = codedReader.readString(fieldNumber);
				}
				return 0;

				case 24: {
					localBuilder.jump_change = codedReader.readInt32(fieldNumber);
				}
				return 0;

				case 25: {
					localBuilder.activity_amount = codedReader.readInt64(fieldNumber);
				}
				return 0;

				default:
				// Field numbers outside 1–25 return -1.
				return -1;
			}
		}
		// -1 is also the answer to any op code other than 0–3.
		return -1;
	}
}
