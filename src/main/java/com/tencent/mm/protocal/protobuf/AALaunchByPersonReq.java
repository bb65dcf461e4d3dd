/*
 * Request message holding an optional BaseRequest, a title, a total amount, a list of AALaunchItem
 * payers, a scene, a group id, a nested ActionLocation and a timestamp, all encoded by a
 * flag-selected op method. Field numbers 4 and 6 are not used, so such fields in a buffer reach
 * the default branch of flag 3. Payers are nested messages: flags 0 and 1 hand the list to the
 * writer and the size calculator, while flag 3 decodes each occurrence into a new AALaunchItem.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AALaunchByPersonReq extends RequestProtoBuf {
	public ActionLocation action_location;
	public String groupid;
	public long operation_timestamp;
	public LinkedList<AALaunchItem> payer_list = new LinkedList<>();
	public int scene;
	public String title;
	public long total_pay_amount;

	// flag 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
	@Override
	protected final int op(int flag, Object... args) throws IOException {
		if (flag == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				writer.writeMessageHeader(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}
			if (this.title != null) {
				writer.writeString(2, this.title);
			}
			// The amount, scene and timestamp have no presence check and are written even at zero.
			writer.writeLong(3, this.total_pay_amount);
			// Field 5 uses second argument 8 both here and in computeListSize, and the two calls
			// must stay in step for the size to match the bytes.
			writer.writeList(5, 8, this.payer_list);
			writer.writeInt(7, this.scene);
			if (this.groupid != null) {
				writer.writeString(8, this.groupid);
			}
			if (this.action_location != null) {
				writer.writeMessageHeader(9, this.action_location.computeSize());
				this.action_location.writeFields(writer);
			}
			writer.writeLong(10, this.operation_timestamp);
			return 0;
		} else if (flag == 1) {
			int computeStringSize;
			int i = 0;
			if (this.BaseRequest != null) {
				i = (0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize())) + 0;
			}
			// Starting from i keeps the BaseRequest size when title is null; when title is set,
			// its size is added onto i.
			computeStringSize = i;
			if (this.title != null) {
				computeStringSize = i + ProtoSizeCalculator.computeStringSize(2, this.title);
			}
			// Example: with BaseRequest, title, groupid and action_location all null, the result
			// is the sizes of fields 3, 5, 7 and 10 only.
			computeStringSize += (ProtoSizeCalculator.computeLongSize(3, this.total_pay_amount) + ProtoSizeCalculator.computeListSize(5, 8, this.payer_list)) + ProtoSizeCalculator.computeIntSize(7, this.scene);
			if (this.groupid != null) {
				computeStringSize += ProtoSizeCalculator.computeStringSize(8, this.groupid);
			}
			if (this.action_location != null) {
				computeStringSize += ProtoSizeCalculator.computeMessageSize(9, this.action_location.computeSize());
			}
			return computeStringSize + ProtoSizeCalculator.computeLongSize(10, this.operation_timestamp);
		} else if (flag == 2) {
			byte[] data = (byte[]) args[0];
			// The list is cleared before parsing because case 5 appends, so a second parse into
			// the same object would otherwise add the payers twice.
			this.payer_list.clear();
			CodedReader reader = new CodedReader(data, unknownTagHandler);
			for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
				if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
					reader.skipUnknownField();
				}
			}
			return 0;
		} else if (flag != 3) {
			return -1;
		} else {
			CodedReader reader = (CodedReader) args[0];
			AALaunchByPersonReq target = (AALaunchByPersonReq) args[1];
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
					target.title = reader.readString(intValue);
					return 0;
				case 3:
					target.total_pay_amount = reader.readLong(intValue);
					return 0;
				case 5:
					messages = reader.readMessages(intValue);
					size = messages.size();
					for (intValue = 0; intValue < size; intValue++) {
						messageBytes = (byte[]) messages.get(intValue);
						// Each field-5 occurrence becomes its own AALaunchItem, decoded from its
						// own bytes and appended in wire order.
						AALaunchItem launchItem = new AALaunchItem();
						CodedReader nestedReader = new CodedReader(messageBytes, unknownTagHandler);
						boolean hasMore = true;
						while (hasMore) {
							// Fields are fed one at a time to the item until its dispatch reports
							// false; AALaunchItem stores only fields 1 and 2.
							hasMore = launchItem.populateBuilderWithField(nestedReader, launchItem, RequestProtoBuf.getNextFieldNumber(nestedReader));
						}
						target.payer_list.add(launchItem);
					}
					return 0;
				case 7:
					target.scene = reader.readInt(intValue);
					return 0;
				case 8:
					target.groupid = reader.readString(intValue);
					return 0;
				case 9:
					messages = reader.readMessages(intValue);
					size = messages.size();
					for (intValue = 0; intValue < size; intValue++) {
						messageBytes = (byte[]) messages.get(intValue);
						ActionLocation actionLocation = new ActionLocation();
						CodedReader nestedReader = new CodedReader(messageBytes, unknownTagHandler);
						boolean hasMore = true;
						while (hasMore) {
							hasMore = actionLocation.populateBuilderWithField(nestedReader, actionLocation, RequestProtoBuf.getNextFieldNumber(nestedReader));
						}
						// Only the last encoded ActionLocation is kept, since each one replaces
						// the previous.
						target.action_location = actionLocation;
					}
					return 0;
				case 10:
					target.operation_timestamp = reader.readLong(intValue);
					return 0;
				default:
					return -1;
			}
		}
	}
}
