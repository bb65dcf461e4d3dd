/*
 * Request message holding an optional BaseRequest, a count, a per-head amount, a title, a list of
 * payer strings, a scene, a group id, a nested ActionLocation and a timestamp, all encoded by a
 * flag-selected op method. Unlike the responses it checks no required field, so a null BaseRequest
 * is simply left out. Flag 2 clears the payer list and then lets the base class route each field
 * number to flag 3, which appends list entries and overwrites every other field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AALaunchByMoneyReq extends RequestProtoBuf {
	public ActionLocation action_location;
	public String groupid;
	public long operation_timestamp;
	public long per_amount;
	public LinkedList<String> payer_list = new LinkedList<>();
	public int scene;
	public String title;
	public int total_num;

	// flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
	@Override
	protected final int op(int flag, Object... args) throws IOException {
		if (flag == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				writer.writeMessageHeader(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			// The numeric fields have no presence check, so a zero count, amount, scene or
			// timestamp is still written.
			writer.writeInt(2, this.total_num);
			writer.writeLong(3, this.per_amount);
			if (this.title != null) {
				writer.writeString(4, this.title);
			}
			// The list is written with the same field number and second argument that the size
			// step passes to computeListSize, so both calls must change together.
			writer.writeList(5, 1, this.payer_list);
			writer.writeInt(6, this.scene);
			if (this.groupid != null) {
				writer.writeString(7, this.groupid);
			}
			if (this.action_location != null) {
				writer.writeMessageHeader(8, this.action_location.computeSize());
				this.action_location.writeFields(writer);
			}
			writer.writeLong(9, this.operation_timestamp);
			return 0;
		} else if (flag == 1) {
			int i = 0;
			if (this.BaseRequest != null) {
				i = (0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize())) + 0;
			}
			// Fields 2 and 3 are summed in a different order than they are written; only the set
			// of fields counted matters, not their order.
			i += ProtoSizeCalculator.computeLongSize(3, this.per_amount) + ProtoSizeCalculator.computeIntSize(2, this.total_num);
			int size = i + ProtoSizeCalculator.computeListSize(5, 1, this.payer_list);
			size += ProtoSizeCalculator.computeIntSize(6, this.scene);
			if (this.groupid != null) {
				size += ProtoSizeCalculator.computeStringSize(7, this.groupid);
			}
			if (this.action_location != null) {
				size += ProtoSizeCalculator.computeMessageSize(8, this.action_location.computeSize());
			}
			size += ProtoSizeCalculator.computeLongSize(9, this.operation_timestamp);
			// Example: with title null this returns size unchanged; with a title set, its string
			// size for field 4 is added last.
			if (this.title != null) {
				return size + ProtoSizeCalculator.computeStringSize(4, this.title);
			}
			return size;
		} else if (flag == 2) {
			byte[] data = (byte[]) args[0];
			// Clearing first keeps a reused object from keeping payers from an earlier parse,
			// since case 5 only appends.
			this.payer_list.clear();
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		} else if (flag == 3) {
			CodedReader reader = (CodedReader) args[0];
			AALaunchByMoneyReq target = (AALaunchByMoneyReq) args[1];
			int intValue = ((Integer) args[2]).intValue();
			LinkedList messages;
			int size;
			byte[] messageBytes;
			BaseRequest baseRequest;
			switch (intValue) {
				case 1:
					messages = reader.readMessages(intValue);
					size = messages.size();
					for (intValue = 0; intValue < size; intValue++) {
						messageBytes = (byte[]) messages.get(intValue);
						baseRequest = new BaseRequest();
						CodedReader nestedReader = new CodedReader(messageBytes, unknownTagHandler);
						boolean hasMore = true;
						while (hasMore) {
							hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader));
						}
						target.BaseRequest = baseRequest;
					}
					return 0;
				case 2:
					target.total_num = reader.readInt(intValue);
					return 0;
				case 3:
					target.per_amount = reader.readLong(intValue);
					return 0;
				case 4:
					target.title = reader.readString(intValue);
					return 0;
				case 5:
					// Each field-5 occurrence adds one payer, so repeated entries and duplicates
					// are kept in wire order.
					target.payer_list.add(reader.readString(intValue));
					return 0;
				case 6:
					target.scene = reader.readInt(intValue);
					return 0;
				case 7:
					target.groupid = reader.readString(intValue);
					return 0;
				case 8:
					messages = reader.readMessages(intValue);
					size = messages.size();
					// As with field 1, each encoded ActionLocation replaces the previous one, so
					// only the last is kept.
					for (intValue = 0; intValue < size; intValue++) {
						messageBytes = (byte[]) messages.get(intValue);
						ActionLocation actionLocation = new ActionLocation();
						CodedReader nestedReader = new CodedReader(messageBytes, unknownTagHandler);
						boolean hasMore = true;
						while (hasMore) {
							hasMore = actionLocation.populateBuilderWithField(nestedReader, actionLocation, RequestProtoBuf.getNextFieldNumber(nestedReader));
						}
						target.action_location = actionLocation;
					}
					return 0;
				case 9:
					target.operation_timestamp = reader.readLong(intValue);
					return 0;
				default:
					// Field numbers outside 1 to 9 report -1 to the dispatcher.
					return -1;
			}
		} else {
			return -1;
		}
	}
}
