/*
 * Holds one protocol-buffer message of twelve fields (eight strings and four integers) and
 * converts it to and from the nano wire format. writeTo and computeSerializedSize walk the fields
 * in the same order under the same tests, so a field equal to its default (empty string or zero)
 * is never written and takes no bytes. parseFields reads tags until the input ends, storing each
 * known field and skipping unknown ones. parseFrom and mergeFrom both lead into parseFields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EnvelopeMessages {

	/**
	 * A message decoded from bytes still holds these defaults for any field the input did not
	 * carry, so a caller cannot tell an absent field from one sent as empty or zero.
	 */
	final static class EnvelopeMessage extends MessageNano {

		public String title = "";
		public String subTitle = "";
		public String desc = "";
		public int showType = 0;
		public String buttonText = "";
		public String linkUrl = "";
		public String imageUrl = "";
		public long adminVid = 0;
		public int businessId = 0;
		public String bottomText = "";
		public String name = "";
		public int applyType = 0;

		public EnvelopeMessage() {
			clear();
		}

		/**
		 * Sets cachedSize to -1, which marks the size cached by the base class as not yet
		 * computed, so the next getSerializedSize call recomputes it; returns this so calls can be
		 * chained.
		 */
		public EnvelopeMessage clear() {
			title = "";
			subTitle = "";
			desc = "";
			showType = 0;
			buttonText = "";
			linkUrl = "";
			imageUrl = "";
			adminVid = 0;
			businessId = 0;
			bottomText = "";
			name = "";
			applyType = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Strings are written as length-delimited fields and showType as a signed int32, where a
		 * negative value takes ten bytes as a varint; adminVid, businessId and applyType are
		 * written as unsigned varints.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!this.title.equals("")) {
				output.writeString(1, this.title);
			}
			if (!this.subTitle.equals("")) {
				output.writeString(2, this.subTitle);
			}
			if (!this.desc.equals("")) {
				output.writeString(3, this.desc);
			}
			if (this.showType != 0) {
				output.writeInt32(4, this.showType);
			}
			if (!this.buttonText.equals("")) {
				output.writeString(5, this.buttonText);
			}
			if (!this.linkUrl.equals("")) {
				output.writeString(6, this.linkUrl);
			}
			if (!this.imageUrl.equals("")) {
				output.writeString(7, this.imageUrl);
			}
			if (this.adminVid != 0L) {
				output.writeUInt64(8, this.adminVid);
			}
			if (this.businessId != 0) {
				output.writeUInt32(9, this.businessId);
			}
			if (!this.bottomText.equals("")) {
				output.writeString(10, this.bottomText);
			}
			if (!this.name.equals("")) {
				output.writeString(11, this.name);
			}
			if (this.applyType != 0) {
				output.writeUInt32(12, this.applyType);
			}
			// Adds whatever the base class writes after this message's own fields;
			// computeSerializedSize starts from the base size to match.
			super.writeTo(output);
		}

		/**
		 * Must count exactly what writeTo emits. Any field added or condition changed in one
		 * method has to change in the other, or the size cached by the base class will not match
		 * the bytes written.
		 */
		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.title.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(1, this.title);
			}
			if (!this.subTitle.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2,
						this.subTitle);
			}
			if (!this.desc.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(3, this.desc);
			}
			if (this.showType != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(4,
						this.showType);
			}
			if (!this.buttonText.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5,
						this.buttonText);
			}
			if (!this.linkUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6,
						this.linkUrl);
			}
			if (!this.imageUrl.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(7,
						this.imageUrl);
			}
			if (this.adminVid != 0L) {
				size += CodedOutputByteBufferNano.computeUInt64Size(8,
						this.adminVid);
			}
			if (this.businessId != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(9,
						this.businessId);
			}
			if (!this.bottomText.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(10,
						this.bottomText);
			}
			if (!this.name.equals("")) {
				size += CodedOutputByteBufferNano
						.computeStringSize(11, this.name);
			}
			if (this.applyType != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(12,
						this.applyType);
			}
			return size;
		}

		public EnvelopeMessage parseFields(CodedInputByteBufferNano input)
				throws IOException {
			// Each tag is fieldNumber * 8 + wireType. For example, 10 = 1 * 8 + 2 is field 1 as
			// length-delimited and 32 = 4 * 8 + 0 is field 4 as a varint. A field sent with
			// another wire type matches no case and drops to default.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					// readTag gives 0 at the end of input, which ends the loop and returns the
					// message as filled so far.
					case 0:
						return this;
					case 10:
						// A field repeated in the input is overwritten, so the last value wins.
						this.title = input.readString();
						break;
					case 18:
						this.subTitle = input.readString();
						break;
					case 26:
						this.desc = input.readString();
						break;
					case 32:
						this.showType = input.readInt32();
						break;
					case 42:
						this.buttonText = input.readString();
						break;
					case 50:
						this.linkUrl = input.readString();
						break;
					case 58:
						this.imageUrl = input.readString();
						break;
					case 64:
						this.adminVid = input.readUInt64();
						break;
					case 72:
						this.businessId = input.readUInt32();
						break;
					case 82:
						this.bottomText = input.readString();
						break;
					case 90:
						this.name = input.readString();
						break;
					case 96:
						this.applyType = input.readUInt32();
						break;
					default:
						// Unknown fields are skipped, not kept. parseUnknownField returns false on
						// an end-group tag, which also stops parsing.
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
				}
			}
		}

		/**
		 * Builds a fresh message and fills it from the whole byte array; malformed input throws
		 * InvalidProtocolBufferNanoException.
		 */
		public static EnvelopeMessage parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EnvelopeMessage(), data);
		}

		/**
		 * Merges into this instance without clearing it first, so fields absent from the input
		 * keep their current values.
		 */
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return parseFields(input);
		}
	}
}
