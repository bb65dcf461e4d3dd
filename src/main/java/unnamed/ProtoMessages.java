/*
 * Defines eleven nano-protobuf message classes that turn small records into wire bytes and back:
 * session keys, profile data, user and contact identifiers, tickets and result codes. Each class
 * follows one pattern. The constructor calls clear() to set defaults, writeTo() emits each
 * non-default field in field-number order followed by retained unknown fields,
 * computeSerializedSize() adds up the same fields under the same checks, and mergeFields() reads
 * tags until the input ends. SessionKey is embedded in four other message types and WxProfile in
 * three, so a change to either changes how those encode. Zero numbers, empty byte arrays and null
 * sub-messages are never written, so after a round trip they look the same as absent fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** Nano protobuf messages. */
public  interface ProtoMessages {

	/** sid info. */
	public final static class SidInfo extends ExtendableMessageNano<SidInfo> {
	
		/**
		 * <code>optional uint64 sid = 1;</code>
		 */
		public long sid;
		
		/**
		 * <code>optional bytes sid_tgt = 2;</code>
		 */
		public byte[] sidTgt;
		
		/**
		 * <code>optional bytes sid_sk1 = 3;</code>
		 */
		public byte[] sidSk1;
		
		/**
		 * <code>optional .WxProfile profile = 4;</code>
		 */
		public WxProfile profile;
		
		/**
		 * <code>optional int32 ret = 5;</code>
		 * 响应码 
		 */
		public int ret;
	
		/**
		 * Overrides the generic entry point so library code holding a plain MessageNano reaches
		 * the same tag loop; mergeFields is the typed version that returns SidInfo for chaining.
		 */
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		/**
		 * Starting from clear() means every byte[] field begins as the shared empty array rather
		 * than null, which is the value the Arrays.equals checks in writeTo treat as unset.
		 */
		public SidInfo() {
		clear();
		}
	
		/**
		 * Resets to proto defaults in place and returns this, so one instance can be reused for
		 * another parse without earlier values merging in. Setting unknownFieldData to null drops
		 * fields kept from an earlier parse, and cachedSize -1 marks the size as not yet computed.
		 */
		public SidInfo clear() {
			sid = 0L;
			sidTgt = WireFormatNano.EMPTY_BYTES;
			sidSk1 = WireFormatNano.EMPTY_BYTES;
			profile = null;
			ret = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Each field is read once into a local so the default check and the write see the same
			// value.
			long _t_sid = sid;
			// A sid of 0 is skipped entirely, so a receiver sees 0 whether it was set to 0 or
			// never set.
			if (_t_sid != 0) {
				output.writeUInt64(1, _t_sid);
			}
			
			byte[] _t_sidTgt = sidTgt;
			// Arrays.equals compares contents, so any zero-length array is skipped, not only the
			// shared EMPTY_BYTES instance.
			if (!Arrays.equals(_t_sidTgt, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_sidTgt);
			}
			
			byte[] _t_sidSk1 = sidSk1;
			if (!Arrays.equals(_t_sidSk1, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, _t_sidSk1);
			}
			WxProfile _t_profile = profile;
			if (_t_profile != null) {
				// Writes the nested WxProfile as length-delimited field 4; its own fields follow
				// WxProfile.writeTo and the same default-skipping rules.
				output.writeMessage(4, _t_profile);
			}
			
			int _t_ret = ret;
			if (_t_ret != 0) {
				// int32 is sign-extended on the wire: ret = 5 costs one tag byte plus one value
				// byte, while ret = -1 costs one tag byte plus ten value bytes.
				output.writeInt32(5, _t_ret);
			}
			
			// Runs after the known fields, so unknown fields kept by mergeFields are re-emitted at
			// the end, after field 5.
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			// Must test exactly the same conditions as writeTo; the library uses this total for
			// length prefixes and buffer sizes, so a field added to one method but not the other
			// corrupts the output. The base size covers retained unknown fields.
			int serializedSize = super.computeSerializedSize();
			long _t_sid = sid;
			if (_t_sid != 0) {
				// computeUInt64Size counts tag plus varint: sid = 300 needs a 1-byte tag and a
				// 2-byte varint, adding 3.
				serializedSize += CodedOutputByteBufferNano
						.computeUInt64Size(1, _t_sid);
			}
			byte[] _t_sidTgt = sidTgt;
			if (!Arrays.equals(_t_sidTgt, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_sidTgt);
			}
			byte[] _t_sidSk1 = sidSk1;
			if (!Arrays.equals(_t_sidSk1, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(3, _t_sidSk1);
			}
			WxProfile _t_profile = profile;
			if (_t_profile != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(4, _t_profile);
			}
			int _t_ret = ret;
			if (_t_ret != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeInt32Size(5, _t_ret);
			}
			return serializedSize;
		}
	
		public SidInfo mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				// readTag yields 0 once the buffer is exhausted, which ends the loop through case
				// 0.
				int tag = input.readTag();
				switch (tag) {
				default: {
					// Tags not listed below land here. If the library stores the field, its raw
					// bytes go into unknownFieldData and the loop continues; if it reports false,
					// parsing stops and returns what was read so far.
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				// Each case label is the wire tag, the field number shifted left by three with the
				// wire type in the low bits: 8 is field 1 as a varint (1 << 3 | 0).
				case 8: {
					sid = input.readUInt64();
					break;
				}
				// 18 is field 2 length-delimited (2 << 3 | 2). A repeated occurrence replaces the
				// earlier array, so the last one wins.
				case 18: {
					sidTgt = input.readBytes();
					break;
				}
				case 26: {
					sidSk1 = input.readBytes();
					break;
				}
				case 34: {
					// An existing profile is merged into rather than replaced, so two occurrences
					// of field 4 combine their subfields, with later scalar values winning.
					if (profile == null) {
						profile = new WxProfile();
					}
					input.readMessage(profile);
					break;
				}
				// 40 is field 5 as a varint (5 << 3 | 0).
				case 40: {
					ret = input.readInt32();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static SidInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Builds a fresh instance so nothing carries over; malformed input surfaces as
			// InvalidProtocolBufferNanoException instead of a returned message.
			return MessageNano.mergeFrom(new SidInfo(), data);
		}
	}
	
	/** User id request. */
	public final static class UserIdRequest extends ExtendableMessageNano<UserIdRequest> {
		
		/**
		 * <code>optional .SessionKey session = 1;</code>
		 * session 
		 */
		public SessionKey session;
		
		/**
		 * <code>optional bytes userid = 2;</code>
		 * userid 
		 */
		public byte[] userid;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public UserIdRequest() {
			clear();
		}
	
		public UserIdRequest clear() {
			session = null;
			userid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			SessionKey _t_session = session;
			if (_t_session != null) {
				// Written as field 1 with a length prefix; a SessionKey whose fields are all
				// default still produces a tag and a zero length, since only null is skipped.
				output.writeMessage(1, _t_session);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_userid);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			SessionKey _t_session = session;
			if (_t_session != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(1, _t_session);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_userid);
			}
			return serializedSize;
		}
	
		public UserIdRequest mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				// 10 is field 1 length-delimited (1 << 3 | 2); the session is merged into an
				// existing SessionKey if one is already set.
				case 10: {
					if (session == null) {
						session = new SessionKey();
					}
					input.readMessage(session);
					break;
				}
				case 18: {
					userid = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static UserIdRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UserIdRequest(), data);
		}
	}
	
	/** Corp user info. */
	public final static class CorpUser extends ExtendableMessageNano<CorpUser> {
	
		/**
		 * <code>optional bytes userid = 1;</code>
		 * 用户id 
		 */
		public byte[] userid;
		
		/**
		 * <code>optional uint64 corpid = 2;</code>
		 * 公司id 
		 */
		public long corpid;
		
		/**
		 * <code>optional uint64 vid = 3;</code>
		 * vid 
		 */
		public long vid;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public CorpUser() {
			clear();
		}
	
		public CorpUser clear() {
			userid = WireFormatNano.EMPTY_BYTES;
			corpid = 0L;
			vid = 0L;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, _t_userid);
			}
			long _t_corpid = corpid;
			// corpid is uint64 held in a Java long: values above Long.MAX_VALUE read back as
			// negative numbers, and any nonzero value, negative included, is written.
			if (_t_corpid != 0) {
				output.writeUInt64(2, _t_corpid);
			}
			long _t_vid = vid;
			if (_t_vid != 0) {
				output.writeUInt64(3, _t_vid);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(1, _t_userid);
			}
			long _t_corpid = corpid;
			if (_t_corpid != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt64Size(2, _t_corpid);
			}
			long _t_vid = vid;
			if (_t_vid != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt64Size(3, _t_vid);
			}
			return serializedSize;
		}
	
		public CorpUser mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				// In this message field 1 is the bytes userid, so tag 10 here means a byte array,
				// not a nested message as in UserIdRequest.
				case 10: {
					userid = input.readBytes();
					break;
				}
				// 16 is field 2 as a varint (2 << 3 | 0) and 24 below is field 3 (3 << 3 | 0).
				case 16: {
					corpid = input.readUInt64();
					break;
				}
				case 24: {
					vid = input.readUInt64();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static CorpUser parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CorpUser(), data);
		}
	}
	
	/** Account info. */
	public final static class AccountInfo extends ExtendableMessageNano<AccountInfo> {
	
		
		/**
		 * <code>optional .SessionKey session = 1;</code>
		 */
		public SessionKey session;
		
		/**
		 * <code>optional bytes token = 2000;</code>
		 */
		public byte[] token;
		
		/**
		 * <code>optional bytes acctid = 2001;</code>
		 * acctid
		 */
		public byte[] acctid;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public AccountInfo() {
			clear();
		}
	
		public AccountInfo clear() {
			session = null;
			token = WireFormatNano.EMPTY_BYTES;
			acctid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			SessionKey _t_session = session;
			if (_t_session != null) {
				output.writeMessage(1, _t_session);
			}
			
			byte[] _t_token = token;
			if (!Arrays.equals(_t_token, WireFormatNano.EMPTY_BYTES)) {
				// Field number 2000 makes the tag 16002, which needs two varint bytes; a 5-byte
				// token therefore costs 2 tag bytes + 1 length byte + 5 = 8 bytes.
				output.writeBytes(2000, _t_token);
			}
			
			// Field 2001 likewise has a two-byte tag, 16010.
			byte[] _t_acctid = acctid;
			if (!Arrays.equals(_t_acctid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2001, _t_acctid);
			}
			
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			SessionKey _t_session = session;
			if (_t_session != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(1, _t_session);
			}
			byte[] _t_token = token;
			if (!Arrays.equals(_t_token, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2000, _t_token);
			}
			byte[] _t_acctid = acctid;
			if (!Arrays.equals(_t_acctid, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2001, _t_acctid);
			}
			return serializedSize;
		}
	
		public AccountInfo mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				case 10: {
					if (session == null) {
						session = new SessionKey();
					}
					input.readMessage(session);
					break;
				}
				// 16002 is field 2000 length-delimited (2000 << 3 | 2 = 16000 + 2).
				case 16002: {
					token = input.readBytes();
					break;
				}
				// 16010 is field 2001 length-delimited (2001 << 3 | 2 = 16008 + 2).
				case 16010: {
					acctid = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static AccountInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new AccountInfo(), data);
		}
		
	}
	
	/** user response. */
	public final static class UserResult extends ExtendableMessageNano<UserResult> {
	
		/**
		 * <code>optional uint32 ret = 1;</code>
		 * 错误码
		 */
		public int ret;
		
		/**
		 * <code>optional bytes userid = 2;</code>
		 * userid 
		 */
		public byte[] userid;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public UserResult() {
			clear();
		}
	
		public UserResult clear() {
			ret = 0;
			userid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			int _t_ret = ret;
			if (_t_ret != 0) {
				// ret is uint32 held in a Java int, so a wire value above 2147483647 reads back
				// negative; 0 is not written, so a zero code and a missing one look the same to
				// the reader.
				output.writeUInt32(1, _t_ret);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_userid);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			int _t_ret = ret;
			if (_t_ret != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt32Size(1, _t_ret);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_userid);
			}
			return serializedSize;
		}
	
		public UserResult mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				case 8: {
					// 8 is field 1 varint; readUInt32 keeps the raw 32 bits in the int without
					// widening.
					ret = input.readUInt32();
					break;
				}
				case 18: {
					userid = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static UserResult parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new UserResult(), data);
		}
	
		

	}
	
	/** ticket request. */
	public final static class TicketRequest extends ExtendableMessageNano<TicketRequest> {
	
		/**
		 * <code>optional .SessionKey session = 1;</code>
		 * session 
		 */
		public SessionKey session;
		
		/**
		 * <code>optional bytes ticket = 2;</code>
		 * ticket 
		 */
		public byte[] ticket;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public TicketRequest() {
			clear();
		}
	
		public TicketRequest clear() {
			session = null;
			ticket = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			SessionKey _t_session = session;
			if (_t_session != null) {
				// As in UserIdRequest, any non-null session is written, even one whose own fields
				// are all default.
				output.writeMessage(1, _t_session);
			}
			byte[] _t_ticket = ticket;
			if (!Arrays.equals(_t_ticket, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_ticket);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			SessionKey _t_session = session;
			if (_t_session != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(1, _t_session);
			}
			byte[] _t_ticket = ticket;
			if (!Arrays.equals(_t_ticket, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_ticket);
			}
			return serializedSize;
		}
	
		public TicketRequest mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				// Field 1 session, merged into an existing SessionKey; 18 below is the ticket
				// bytes for field 2.
				case 10: {
					if (session == null) {
						session = new SessionKey();
					}
					input.readMessage(session);
					break;
				}
				case 18: {
					ticket = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static TicketRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new TicketRequest(), data);
		}
	
		
	}
	/** contact info. */
	public final static class ContactInfo extends ExtendableMessageNano<ContactInfo> {
	
		/**
		 * <code>optional bytes internation_code = 1;</code>
		 * 国际区号 
		 */
		public byte[] internationCode;
		
		/**
		 * <code>optional bytes mobile = 2;</code>
		 * 手机号 
		 */
		public byte[] mobile;
		
		/**
		 * <code>optional bytes email = 3;</code>
		 * 邮箱 
		 */
		public byte[] email;
		
		/**
		 * <code>optional uint32 type = 4;</code>
		 */
		public int type;

		/**
		 * <code>optional bytes userid = 5;</code>
		 * userid 
		 */
		public byte[] userid;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public ContactInfo() {
			clear();
		}
	
		/**
		 * Four of the five fields are byte arrays reset to the shared empty array; type is the
		 * only number.
		 */
		public ContactInfo clear() {
			internationCode = WireFormatNano.EMPTY_BYTES;
			mobile = WireFormatNano.EMPTY_BYTES;
			email = WireFormatNano.EMPTY_BYTES;
			type = 0;
			userid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			byte[] _t_internationCode = internationCode;
			if (!Arrays.equals(_t_internationCode, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, _t_internationCode);
			}
			byte[] _t_mobile = mobile;
			if (!Arrays.equals(_t_mobile, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_mobile);
			}
			byte[] _t_email = email;
			if (!Arrays.equals(_t_email, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, _t_email);
			}
			int _t_type = type;
			if (_t_type != 0) {
				// type is uint32; only nonzero values are written, so a type of 0 is
				// indistinguishable from an unset one.
				output.writeUInt32(4, _t_type);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(5, _t_userid);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			// With a 2-byte internationCode and an 11-byte mobile set and the rest default, this
			// totals (1+1+2) + (1+1+11) = 17.
			int serializedSize = super.computeSerializedSize();
			byte[] _t_internationCode = internationCode;
			if (!Arrays.equals(_t_internationCode, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(1, _t_internationCode);
			}
			byte[] _t_mobile = mobile;
			if (!Arrays.equals(_t_mobile, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_mobile);
			}
			byte[] _t_email = email;
			if (!Arrays.equals(_t_email, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(3, _t_email);
			}
			int _t_type = type;
			if (_t_type != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt32Size(4, _t_type);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(5, _t_userid);
			}
			return serializedSize;
		}
	
		public ContactInfo mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				case 10: {
					internationCode = input.readBytes();
					break;
				}
				case 18: {
					mobile = input.readBytes();
					break;
				}
				case 26: {
					email = input.readBytes();
					break;
				}
				// 32 is field 4 varint (4 << 3 | 0); 42 below is field 5 length-delimited (5 << 3
				// | 2).
				case 32: {
					type = input.readUInt32();
					break;
				}
				case 42: {
					userid = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static ContactInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ContactInfo(), data);
		}
	
		
	}
	
	/** profile wrapper. */
	public final static class ProfileWrapper extends ExtendableMessageNano<ProfileWrapper> {
	
		/**
		 * <code>optional .WxProfile profile = 1;</code>
		 * profile 
		 */
		public WxProfile profile;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public ProfileWrapper() {
			clear();
		}
	
		public ProfileWrapper clear() {
			// With profile null and no unknown fields, the message serializes to zero bytes.
			profile = null;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			WxProfile _t_profile = profile;
			if (_t_profile != null) {
				// Only null is skipped; an empty WxProfile still costs two bytes, tag 10 and a
				// zero length.
				output.writeMessage(1, _t_profile);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			WxProfile _t_profile = profile;
			if (_t_profile != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(1, _t_profile);
			}
			return serializedSize;
		}
	
		public ProfileWrapper mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				// Field 1 length-delimited; merged into an existing WxProfile if present.
				case 10: {
					if (profile == null) {
						profile = new WxProfile();
					}
					input.readMessage(profile);
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static ProfileWrapper parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ProfileWrapper(), data);
		}
	
		
	}
	
	/**profile response. */
	public final static class ProfileResponse extends ExtendableMessageNano<ProfileResponse> {
	
		/**
		 * <code>optional uint32 ret = 1;</code>
		 * ret 
		 */
		public int ret;
		
		/**
		 * <code>optional .WxProfile profile = 2;</code>
		 * profile 
		 */
		public WxProfile profile;
		
		/**
		 * <code>optional .SessionKey session = 3;</code>
		 * session 
		 */
		public SessionKey session;
		
		/**
		 * <code>optional bytes userid = 4;</code>
		 * userid 
		 */
		public byte[] userid;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public ProfileResponse() {
			clear();
		}
	
		/**
		 * The two nested messages reset to null, so whether a profile or session arrived is told
		 * by a null check rather than by comparing field values.
		 */
		public ProfileResponse clear() {
			ret = 0;
			profile = null;
			session = null;
			userid = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			int _t_ret = ret;
			if (_t_ret != 0) {
				// ret is uint32 in a Java int; a zero result is not written at all.
				output.writeUInt32(1, _t_ret);
			}
			WxProfile _t_profile = profile;
			if (_t_profile != null) {
				output.writeMessage(2, _t_profile);
			}
			SessionKey _t_session = session;
			if (_t_session != null) {
				output.writeMessage(3, _t_session);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(4, _t_userid);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			// The base size for unknown fields is counted first here but written last by writeTo;
			// only the total matters, not the order of the sums.
			int serializedSize = super.computeSerializedSize();
			int _t_ret = ret;
			if (_t_ret != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt32Size(1, _t_ret);
			}
			WxProfile _t_profile = profile;
			if (_t_profile != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(2, _t_profile);
			}
			SessionKey _t_session = session;
			if (_t_session != null) {
				serializedSize += CodedOutputByteBufferNano
						.computeMessageSize(3, _t_session);
			}
			byte[] _t_userid = userid;
			if (!Arrays.equals(_t_userid, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(4, _t_userid);
			}
			return serializedSize;
		}
	
		public ProfileResponse mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				case 8: {
					ret = input.readUInt32();
					break;
				}
				// 18 is field 2 profile and 26 below is field 3 session, both length-delimited and
				// merged into existing instances; 34 is the userid bytes for field 4.
				case 18: {
					if (profile == null) {
						profile = new WxProfile();
					}
					input.readMessage(profile);
					break;
				}
				case 26: {
					if (session == null) {
						session = new SessionKey();
					}
					input.readMessage(session);
					break;
				}
				case 34: {
					userid = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static ProfileResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ProfileResponse(), data);
		}
	
		
	}
	
	/** Session key. */
	public final static class SessionKey extends ExtendableMessageNano<SessionKey> {
	
		/**
		 * <code>optional uint64 vid = 1;</code>
		 * vid 
		 */
		public long vid;
		
		/**
		 * <code>optional bytes tgt = 2;</code>
		 */
		public byte[] tgt;
		
		/**
		 * <code>optional bytes sk1 = 3;</code>
		 */
		public byte[] sk1;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public SessionKey() {
			clear();
		}
	
		/**
		 * Embedded in four message types, so its defaults decide how each of them encodes an
		 * embedded session.
		 */
		public SessionKey clear() {
			vid = 0L;
			tgt = WireFormatNano.EMPTY_BYTES;
			sk1 = WireFormatNano.EMPTY_BYTES;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			long _t_vid = vid;
			// vid is uint64 in a Java long; any nonzero value, including a negative one standing
			// for a large unsigned value, is written as a varint of up to ten bytes.
			if (_t_vid != 0) {
				output.writeUInt64(1, _t_vid);
			}
			byte[] _t_tgt = tgt;
			if (!Arrays.equals(_t_tgt, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_tgt);
			}
			byte[] _t_sk1 = sk1;
			if (!Arrays.equals(_t_sk1, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, _t_sk1);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			long _t_vid = vid;
			if (_t_vid != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt64Size(1, _t_vid);
			}
			byte[] _t_tgt = tgt;
			if (!Arrays.equals(_t_tgt, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_tgt);
			}
			byte[] _t_sk1 = sk1;
			if (!Arrays.equals(_t_sk1, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(3, _t_sk1);
			}
			return serializedSize;
		}
	
		/**
		 * Parsing does not require any field; those absent from the input keep the values set by
		 * clear().
		 */
		public SessionKey mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				// 8 is field 1 varint; 18 and 26 below are fields 2 and 3 as length-delimited
				// bytes.
				case 8: {
					vid = input.readUInt64();
					break;
				}
				case 18: {
					tgt = input.readBytes();
					break;
				}
				case 26: {
					sk1 = input.readBytes();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static SessionKey parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new SessionKey(), data);
		}
	
		
	}
	
	/**
	 * wechat user profile.
	 */
	public final static class WxProfile extends ExtendableMessageNano<WxProfile> {
	
		/**
		 * <code>optional bytes open_id = 1;</code>
		 */
		public byte[] openId;
		
		/**
		 * <code>optional bytes union_id = 3;</code>
		 */
		public byte[] unionId;
	
		/**
		 * <code>optional bytes wx_nick_name = 2;</code>
		 * 微信昵称
		 */
		public byte[] wxNickName;

		/**
		 * <code>optional uint32 gender = 4;</code>
		 */
		public int gender;
	
		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			return mergeFields(input);
		}
	
		public WxProfile() {
			clear();
		}
	
		/**
		 * Fields are reset in a different order from their declarations; the order has no effect
		 * since each assignment is independent.
		 */
		public WxProfile clear() {
			openId = WireFormatNano.EMPTY_BYTES;
			wxNickName = WireFormatNano.EMPTY_BYTES;
			unionId = WireFormatNano.EMPTY_BYTES;
			gender = 0;
			unknownFieldData = null;
			cachedSize = -1;
			return this;
		}
	
		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Written by field number (openId 1, wxNickName 2, unionId 3, gender 4), not by
			// declaration order, where unionId comes before wxNickName.
			byte[] _t_openId = openId;
			if (!Arrays.equals(_t_openId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(1, _t_openId);
			}
			byte[] _t_wxNickName = wxNickName;
			if (!Arrays.equals(_t_wxNickName, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, _t_wxNickName);
			}
			byte[] _t_unionId = unionId;
			if (!Arrays.equals(_t_unionId, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(3, _t_unionId);
			}
			int _t_gender = gender;
			if (_t_gender != 0) {
				// gender is uint32; a value of 0 is not written.
				output.writeUInt32(4, _t_gender);
			}
			super.writeTo(output);
		}
	
		@Override
		protected int computeSerializedSize() {
			int serializedSize = super.computeSerializedSize();
			byte[] _t_openId = openId;
			if (!Arrays.equals(_t_openId, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(1, _t_openId);
			}
			byte[] _t_wxNickName = wxNickName;
			if (!Arrays.equals(_t_wxNickName, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(2, _t_wxNickName);
			}
			byte[] _t_unionId = unionId;
			if (!Arrays.equals(_t_unionId, WireFormatNano.EMPTY_BYTES)) {
				serializedSize += CodedOutputByteBufferNano
						.computeBytesSize(3, _t_unionId);
			}
			int _t_gender = gender;
			if (_t_gender != 0) {
				serializedSize += CodedOutputByteBufferNano
						.computeUInt32Size(4, _t_gender);
			}
			return serializedSize;
		}
	
		public WxProfile mergeFields(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default: {
					if (!super.storeUnknownField(input, tag)) {
					return this; // Done.
					}
					break;
				}
				case 0:
					return this;
				case 10: {
					openId = input.readBytes();
					break;
				}
				// 18 is field 2, the nick name, even though unionId is declared second; 26 below
				// is field 3, unionId.
				case 18: {
					wxNickName = input.readBytes();
					break;
				}
				case 26: {
					unionId = input.readBytes();
					break;
				}
				case 32: {
					gender = input.readUInt32();
					break;
				}
				}
			}
		}
	
		/** Parse from a byte array. */
		public static WxProfile parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			// Parses a standalone WxProfile; when one is embedded, the enclosing message's
			// mergeFields reads it through input.readMessage instead.
			return MessageNano.mergeFrom(new WxProfile(), data);
		}
	}
}
