/*
 * Holds a request made of a nested BaseRequest, an appid string, a list of integer category ids, a
 * pay token and a ticket, and converts it to and from the protobuf wire form through a single op
 * method. The operation code picks the job: 0 writes the set fields to a CodedWriter, 1 adds up
 * their encoded size, 2 parses a byte array, and 3 stores one already-identified field into the
 * target object. In op 2 the parser walks the field numbers and hands each one to the inherited
 * populateBuilderWithField, skipping the field when that returns false.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SubmitAuthorizeUserIDReq extends RequestProtoBuf {
	/**
	 * Never null after construction; op 2 clears it, and each field-3 value that is read appends
	 * one entry.
	 */
	public LinkedList<Integer> category_id;
	public String appid;
	public String pay_token;
	public String ticket;

	public SubmitAuthorizeUserIDReq() {
		this.category_id = new LinkedList<>();
	}

	@Override
	protected final int op(int operation, Object... args) throws IOException {
		if (operation == 0) {
			CodedWriter writer = (CodedWriter) args[0];
			if (this.BaseRequest != null) {
				writer.writeMessageLength(1, this.BaseRequest.computeSize());
				this.BaseRequest.writeFields(writer);
			}

			if (this.appid != null) {
				writer.writeString(2, this.appid);
			}

			// Written even when the list is empty, unlike the other fields, which are left out
			// when null.
			writer.writeRepeatedInt32(3, 2, this.category_id);
			if (this.pay_token != null) {
				writer.writeString(4, this.pay_token);
			}

			if (this.ticket != null) {
				writer.writeString(5, this.ticket);
			}

			return 0;
		} else if (operation == 1) {
			int size = 0;
			// Uses the same null checks as op 0, so the sum covers exactly the fields that get
			// written.
			if (this.BaseRequest != null) {
				size += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
			}

			if (this.appid != null) {
				size += ProtoSizeCalculator.computeStringSize(2, this.appid);
			}

			size += ProtoSizeCalculator.computeRepeatedInt32Size(3, 2, this.category_id);
			if (this.pay_token != null) {
				size += ProtoSizeCalculator.computeStringSize(4, this.pay_token);
			}

			if (this.ticket != null) {
				size += ProtoSizeCalculator.computeStringSize(5, this.ticket);
			}

			return size;
		} else if (operation == 2) {
			byte[] buffer = (byte[]) args[0];
			// Cleared first so that parsing into a reused object does not keep ids from an earlier
			// message.
			this.category_id.clear();
			CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
			boolean aFailure;
			for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
				aFailure = super.populateBuilderWithField(reader, this, nextFieldNumber);

				if (!aFailure) {
					reader.skipField();
				}
			}

			return 0;
		} else if (operation == 3) {
			CodedReader reader = (CodedReader) args[0];
			SubmitAuthorizeUserIDReq obj = (SubmitAuthorizeUserIDReq) args[1];
			int tag = ((Integer) args[2]).intValue();
			LinkedList list;
			switch (tag) {
			case 1:
				list = reader.readBytesList(tag);
				int i = 0;

				// Each field-1 chunk is parsed into a new BaseRequest and assigned in turn, so
				// with several chunks the last one is kept; the inner loop reads fields until
				// populateBuilderWithField returns false.
				for (int j = list.size(); i < j; ++i) {
					byte[] data = (byte[]) list.get(i);
					BaseRequest localObj = new BaseRequest();
					CodedReader localReader = new CodedReader(data, this.unknownTagHandler);

					boolean rt = true;
					while (rt) {
						rt = localObj.populateBuilderWithField(localReader, localObj, RequestProtoBuf.getNextFieldNumber(localReader));
					}
					obj.BaseRequest = localObj;
				}

				return 0;
			case 2:
				obj.appid = reader.readString(tag);
				return 0;
			case 3:
				obj.category_id.add(reader.readInt32(tag));
				return 0;
			case 4:
				obj.pay_token = reader.readString(tag);
				return 0;
			case 5:
				obj.ticket = reader.readString(tag);
				return 0;
			}

			// Tags other than 1 to 5 return -1.
			return -1;
		} else {
			return -1;
		}
	}
}
