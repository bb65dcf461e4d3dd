/*
 * Defines attendance check-in messages and their Protocol Buffers nano wire encoding, along with
 * int constants for check-in kinds, exception flags, states and network types. Each nested class
 * keeps its data in public fields. clear() resets those fields to defaults and marks the size
 * cache as not computed. computeSerializedSize() counts the bytes that writeTo() then emits, and
 * both skip any field that equals its default, so they must stay in step. mergeFrom() reads tags
 * until the input ends, stores each known field and passes unknown tags to the base class.
 * Messages nest as single fields or arrays, so parsing a ManageInfo or CalendarCheckinDataPair
 * recurses into CheckinTimeLine, ScheduleInfo, WifiInfo, LocationInfo and CheckinData.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves only as a namespace: it holds int constants and nested message classes and declares no
 * methods of its own.
 */
public interface WwAttendance {
	/**
	 * The constant groups here share one namespace and overlap in value: CHECKING_EXCEPTION,
	 * CHECKIN_FIX_RULE, CHECKIN_ON and CHECKIN_ONDUTY are all 1, so a stored number alone does not
	 * show which group it belongs to.
	 */
	public static final int CHECKING_EXCEPTION = 1;

	public static final int CHECKIN_FIX_RULE = 1;

	public static final int CHECKIN_FREE_OFFDUTY = 7;

	public static final int CHECKIN_FREE_ONDUTY = 6;

	public static final int CHECKIN_FREE_RULE = 2;

	public static final int CHECKIN_GENERAL = 3;

	/**
	 * CHECKIN_NONE through CHECKIN_OVERTIME_OFFDUTY span 0 to 9 without gaps. This is the same
	 * range that CheckinData.mergeFrom keeps for checkinType; any other number is read there and
	 * then dropped.
	 */
	public static final int CHECKIN_NONE = 0;

	/**
	 * CHECKIN_OFF has the same value as CHECKIN_OFFDUTY, and CHECKIN_ON has the same value as
	 * CHECKIN_ONDUTY, so a test against either name matches the same numbers.
	 */
	public static final int CHECKIN_OFF = 2;

	public static final int CHECKIN_OFFDUTY = 2;

	public static final int CHECKIN_ON = 1;

	public static final int CHECKIN_ONDUTY = 1;

	public static final int CHECKIN_OVERTIME_OFFDUTY = 9;

	public static final int CHECKIN_OVERTIME_ONDUTY = 8;

	public static final int CHECKIN_UNRESTRAIN_OFFDUTY = 5;

	public static final int CHECKIN_UNRESTRAIN_ONDUTY = 4;

	public static final int CHECKIN_UNRESTRAIN_RULE = 3;

	/**
	 * CHECKING_EXCEPTION (1), NO_EXCEPTION_BINARY (2), EXIST_LOCATION_EXCEPTION (3), this value
	 * (4), RECHECKING_EXCEPTION (5), EXIST_WIFI_EXCEPTION (6), NO_EXCEPTION_RANDOM (7) and
	 * EXIST_SERVER_EXCEPTION (8) together fill 1 to 8. That is exactly the set
	 * CacheLocationInfo.mergeFrom accepts for exceptState.
	 */
	public static final int CHECK_EXCEPTION_FAIL = 4;

	/**
	 * Apart from EXCEPTION_NORMAL (0), EXCEPITON_TIME and the EXCEPTION_ values are distinct
	 * powers of two from 1 to 128. Any mix of them therefore fits in the low eight bits of an int
	 * and can be split again with masks; for example, EXCEPTION_PLACE | EXCEPTION_WIFI = 2 | 8 =
	 * 10.
	 */
	public static final int EXCEPITON_TIME = 1;

	public static final int EXCEPTION_AHEADTIME = 16;

	public static final int EXCEPTION_CHECKINOVER = 32;

	public static final int EXCEPTION_DEVICE = 128;

	public static final int EXCEPTION_FUTURE = 64;

	public static final int EXCEPTION_NEVER_CHECK_IN = 4;

	public static final int EXCEPTION_NORMAL = 0;

	public static final int EXCEPTION_PLACE = 2;

	public static final int EXCEPTION_WIFI = 8;

	public static final int EXIST_LOCATION_EXCEPTION = 3;

	public static final int EXIST_SERVER_EXCEPTION = 8;

	public static final int EXIST_WIFI_EXCEPTION = 6;

	/**
	 * WIFI_NORMAL (1) and LOCATION_NORMAL (2) coincide in value with the only two numbers
	 * CheckinData.mergeFrom keeps for checkNormal, whose default is 2.
	 */
	public static final int LOCATION_NORMAL = 2;

	public static final int NO_EXCEPTION_BINARY = 2;

	public static final int NO_EXCEPTION_RANDOM = 7;

	public static final int RECHECKING_EXCEPTION = 5;

	public static final int WIFI_NORMAL = 1;

	public static final int WW_NETTYPE_2G = 1;

	public static final int WW_NETTYPE_3G = 3;

	public static final int WW_NETTYPE_4G = 5;

	public static final int WW_NETTYPE_NOTWIFI = 2;

	/**
	 * The WW_NETTYPE values cover 0 to 5 with no gaps, but not in the order their names suggest:
	 * 3G is 3, WIFI is 4 and 4G is 5.
	 */
	public static final int WW_NETTYPE_NULL = 0;

	public static final int WW_NETTYPE_WIFI = 4;

	/**
	 * Wraps a list of WwUser.User messages as repeated field 1 and nothing else. Null slots are
	 * dropped on write, and reading appends to whatever users already holds.
	 */
	public static final class CheckInNotifyUsers extends
			ExtendableMessageNano<CheckInNotifyUsers> {
		/**
		 * One shared zero-length array, created lazily under the library-wide
		 * InternalNano.LAZY_INIT_LOCK. The volatile modifier lets the unlocked null test in
		 * emptyArray() see a fully built array.
		 */
		private static volatile CheckInNotifyUsers[] _emptyArray;
		public WwUser.User[] users;

		public static CheckInNotifyUsers[] emptyArray() {
			// The first unlocked check avoids taking the lock once the array exists. The second
			// check inside the lock stops two racing threads from each creating an array.
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckInNotifyUsers[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * Starts from clear() so users is an empty array, not null, before any parse or
		 * assignment.
		 */
		public CheckInNotifyUsers() {
			clear();
		}

		/**
		 * Resets the message in place and returns this for chaining. It discards unknown fields
		 * kept from a previous parse and sets cachedSize to -1, so the size is computed again
		 * before the next write.
		 */
		public CheckInNotifyUsers clear() {
			this.users = WwUser.User.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Emits one length-delimited field-1 record per non-null user, in array order, then lets
		 * the base class append stored unknown fields. It must skip exactly the entries
		 * computeSerializedSize skips; otherwise a parent message's length prefix would not match
		 * the bytes written.
		 */
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((this.users != null) && (this.users.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.users.length)
						break;
					WwUser.User user = this.users[i];
					if (user != null)
						output.writeMessage(1, user);
				}
			super.writeTo(output);
		}

		/**
		 * Adds the tag, length prefix and body size of every non-null user to the base-class size.
		 * A null or empty array adds nothing, so an empty instance measures only its unknown
		 * fields.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.users != null) && (this.users.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.users.length)
						break;
					WwUser.User user = this.users[i];
					if (user != null)
						size += CodedOutputByteBufferNano.computeMessageSize(1,
								user);
				}
			return size;
		}

		/**
		 * Loops over tags until readTag() returns 0 at the end of input, or until the base class
		 * declines a tag. Repeated users are appended and never replaced, so merging twice into
		 * the same instance doubles the list.
		 */
		public CheckInNotifyUsers mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					// storeUnknownField returns false when the tag closes an enclosing group,
					// which also ends this message. Otherwise it has skipped and saved the field,
					// and the loop continues.
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), so each user arrives as its own
				// length-delimited record.
				case 10:
					// Peeks ahead to count how many consecutive tag-10 records start here,
					// including the one whose tag was just read, and then rewinds. This lets the
					// array grow once per run instead of once per element.
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 10);
					// Existing users are kept at the front. The new array has the old length plus
					// the run length; for example, 2 held plus a run of 3 gives 5 slots, with new
					// users at indices 2, 3 and 4.
					int index = this.users == null ? 0 : this.users.length;
					WwUser.User[] newUsers = new WwUser.User[index + length];
					if (index != 0)
						System.arraycopy(this.users, 0, newUsers, 0, index);
					// Every element but the last is followed by the next tag of its run, which
					// readTag() consumes here. The last element is read outside the loop, so the
					// tag that follows the run is left for the outer switch.
					for (; index < -1 + newUsers.length; index++) {
						newUsers[index] = new WwUser.User();
						input.readMessage(newUsers[index]);
						input.readTag();
					}
					newUsers[index] = new WwUser.User();
					input.readMessage(newUsers[index]);
					// As the last case, this one needs no break. A case added below it would need
					// a break inserted above it.
					this.users = newUsers;
				}
			}
		}

		/**
		 * Parses a complete byte array into a new instance. MessageNano.mergeFrom reports
		 * truncated or malformed input as InvalidProtocolBufferNanoException.
		 */
		public static CheckInNotifyUsers parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CheckInNotifyUsers(), data);
		}

		/**
		 * Reads from a stream the caller has already positioned, stopping at the end of input or
		 * at the caller's limit.
		 */
		public static CheckInNotifyUsers parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckInNotifyUsers().mergeFrom(input);
		}
	}

	/**
	 * Same list-wrapper shape as CheckInNotifyUsers, but each field-1 entry is a
	 * CacheLocationInfo. That class's rules for double coordinates and exceptState apply to every
	 * entry.
	 */
	public static final class FakeLocations extends
			ExtendableMessageNano<FakeLocations> {
		private static volatile FakeLocations[] _emptyArray;
		public CacheLocationInfo[] locations;

		public static FakeLocations[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FakeLocations[0];
					}
				}
			}
			return _emptyArray;
		}

		public FakeLocations() {
			clear();
		}

		/**
		 * locations becomes the shared empty CacheLocationInfo array rather than null.
		 */
		public FakeLocations clear() {
			this.locations = CacheLocationInfo.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Writes each non-null location as field 1 in order. Null slots are left out, so parsing
		 * the output yields a shorter array with no gaps.
		 */
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((this.locations != null) && (this.locations.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.locations.length)
						break;
					CacheLocationInfo location = this.locations[i];
					if (location != null)
						output.writeMessage(1, location);
				}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo entry by entry; each nested size includes that CacheLocationInfo's own
		 * unknown fields.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.locations != null) && (this.locations.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.locations.length)
						break;
					CacheLocationInfo location = this.locations[i];
					if (location != null)
						size += CodedOutputByteBufferNano.computeMessageSize(1,
								location);
				}
			return size;
		}

		public FakeLocations mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				// A run of consecutive field-1 records is read in one pass and appended after any
				// locations already held. The final read outside the loop leaves the next tag for
				// the outer switch.
				case 10:
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 10);
					int index = this.locations == null ? 0 : this.locations.length;
					CacheLocationInfo[] newLocations = new CacheLocationInfo[index + length];
					if (index != 0)
						System.arraycopy(this.locations, 0,
								newLocations, 0, index);
					for (; index < -1 + newLocations.length; index++) {
						newLocations[index] = new CacheLocationInfo();
						input.readMessage(newLocations[index]);
						input.readTag();
					}
					newLocations[index] = new CacheLocationInfo();
					input.readMessage(newLocations[index]);
					this.locations = newLocations;
				}
			}
		}

		/**
		 * Builds a fresh FakeLocations from a full byte array, so nothing is appended to earlier
		 * data.
		 */
		public static FakeLocations parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new FakeLocations(), data);
		}

		public static FakeLocations parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new FakeLocations().mergeFrom(input);
		}
	}

	/**
	 * A flat message of four numeric fields and one string on field numbers 1 to 5. Each field is
	 * skipped when it equals its zero or empty default, so an all-default instance serializes to
	 * no bytes beyond its unknown fields.
	 */
	public static final class CheckInH5ShareSessionKey extends
			ExtendableMessageNano<CheckInH5ShareSessionKey> {
		private static volatile CheckInH5ShareSessionKey[] _emptyArray;
		public long checkinid;
		/**
		 * Carried as unsigned 32-bit on the wire but held in a Java int. A value above 2147483647
		 * therefore reads back as a negative number with the same bits.
		 */
		public int checkintime;
		public long corpid;
		public String headUrl;
		public long vid;

		public static CheckInH5ShareSessionKey[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckInH5ShareSessionKey[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckInH5ShareSessionKey() {
			clear();
		}

		/**
		 * headUrl is reset to the empty string, not null. writeTo and computeSerializedSize call
		 * equals on it, so it has to stay non-null.
		 */
		public CheckInH5ShareSessionKey clear() {
			this.checkinid = 0L;
			this.checkintime = 0;
			this.corpid = 0L;
			this.vid = 0L;
			this.headUrl = "";
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in field-number order, 1 to 5, as varints apart from the string. For
		 * example, checkinid 300 takes a one-byte tag and a two-byte varint, 3 bytes in all.
		 */
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.checkinid != 0L)
				output.writeUInt64(1, this.checkinid);
			if (this.checkintime != 0)
				output.writeUInt32(2, this.checkintime);
			if (this.corpid != 0L)
				output.writeUInt64(3, this.corpid);
			if (this.vid != 0L)
				output.writeUInt64(4, this.vid);
			// An empty headUrl is left out; the reader's clear() also sets it to empty, so the
			// round trip restores the same value.
			if (!this.headUrl.equals(""))
				output.writeString(5, this.headUrl);
			super.writeTo(output);
		}

		/**
		 * Must mirror writeTo condition for condition. Each computeXSize call counts the tag plus
		 * the varint or length-prefixed body that the matching write call emits.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.checkinid != 0L)
				size += CodedOutputByteBufferNano.computeUInt64Size(1,
						this.checkinid);
			if (this.checkintime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.checkintime);
			if (this.corpid != 0L)
				size += CodedOutputByteBufferNano
						.computeUInt64Size(3, this.corpid);
			if (this.vid != 0L)
				size += CodedOutputByteBufferNano.computeUInt64Size(4, this.vid);
			if (!this.headUrl.equals(""))
				size += CodedOutputByteBufferNano.computeStringSize(5,
						this.headUrl);
			return size;
		}

		/**
		 * Each case label is a full tag, field << 3 | wire type. Tags 8, 16, 24 and 32 are varints
		 * for fields 1 to 4, and 42 is the string of field 5. If a field appears twice, the last
		 * value wins.
		 */
		public CheckInH5ShareSessionKey mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.checkinid = input.readUInt64();
					break;
				case 16:
					this.checkintime = input
							.readUInt32();
					break;
				case 24:
					this.corpid = input.readUInt64();
					break;
				case 32:
					this.vid = input.readUInt64();
					break;
				case 42:
					// readString decodes the bytes as UTF-8. Being the last case, it needs no
					// break.
					this.headUrl = input.readString();
				}
			}
		}

		public static CheckInH5ShareSessionKey parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CheckInH5ShareSessionKey(), data);
		}

		public static CheckInH5ShareSessionKey parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckInH5ShareSessionKey()
					.mergeFrom(input);
		}
	}

	/**
	 * Holds one location sample: double coordinates on the fixed 64-bit wire type, byte-array
	 * title and detail, and an exceptState whose default is 1 instead of 0. LocationInfo, by
	 * contrast, keeps its coordinates as int64.
	 */
	public static final class CacheLocationInfo extends
			ExtendableMessageNano<CacheLocationInfo> {
		private static volatile CacheLocationInfo[] _emptyArray;
		public long accuracy;
		/**
		 * Because the default is 1, the value 1 is the one left off the wire, while 0 is written
		 * like any other value. On read, only 1 to 8 are kept.
		 */
		public int exceptState;
		public boolean isRamdonCache;
		public double latitude;
		/**
		 * The texts are kept as raw bytes, not Strings, so this class performs no charset
		 * conversion on them.
		 */
		public byte[] locationDetail;
		public byte[] locationTitle;
		public double longitude;
		public byte[] remoteId;
		public int time;

		public static CacheLocationInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CacheLocationInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public CacheLocationInfo() {
			clear();
		}

		/**
		 * Sets exceptState to 1 to match the value writeTo omits. Changing one without the other
		 * would make an omitted field decode to a different value than was sent.
		 */
		public CacheLocationInfo clear() {
			this.locationTitle = WireFormatNano.EMPTY_BYTES;
			this.locationDetail = WireFormatNano.EMPTY_BYTES;
			this.longitude = 0.0D;
			this.latitude = 0.0D;
			this.exceptState = 1;
			this.remoteId = WireFormatNano.EMPTY_BYTES;
			this.isRamdonCache = false;
			this.accuracy = 0L;
			this.time = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Byte arrays are compared by content with Arrays.equals, so any zero-length array
			// counts as the default and is omitted, not only the shared EMPTY_BYTES instance.
			if (!Arrays.equals(this.locationTitle, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(1, this.locationTitle);
			if (!Arrays.equals(this.locationDetail, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(2, this.locationDetail);
			// Doubles are compared by their raw bits, so only +0.0 is treated as the default; -0.0
			// and NaN have other bit patterns and are written. Each written double costs 9 bytes:
			// one tag byte (25 or 33) and eight data bytes.
			if (Double.doubleToLongBits(this.longitude) != Double
					.doubleToLongBits(0.0D))
				output.writeDouble(3, this.longitude);
			if (Double.doubleToLongBits(this.latitude) != Double
					.doubleToLongBits(0.0D))
				output.writeDouble(4, this.latitude);
			// Written only when it differs from 1; for example, exceptState 3 emits tag 40
			// followed by the one-byte varint 3.
			if (this.exceptState != 1)
				output.writeInt32(5, this.exceptState);
			if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(6, this.remoteId);
			if (this.isRamdonCache)
				output.writeBool(7, this.isRamdonCache);
			// accuracy is int64, so a negative value takes ten varint bytes, while zero is skipped
			// entirely.
			if (this.accuracy != 0L)
				output.writeInt64(8, this.accuracy);
			if (this.time != 0)
				output.writeInt32(9, this.time);
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo's default tests exactly, including the bitwise double comparison and the
		 * exceptState != 1 check.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.locationTitle, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(1,
						this.locationTitle);
			if (!Arrays
					.equals(this.locationDetail, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(2,
						this.locationDetail);
			if (Double.doubleToLongBits(this.longitude) != Double
					.doubleToLongBits(0.0D))
				size += CodedOutputByteBufferNano.computeDoubleSize(3,
						this.longitude);
			if (Double.doubleToLongBits(this.latitude) != Double
					.doubleToLongBits(0.0D))
				size += CodedOutputByteBufferNano.computeDoubleSize(4,
						this.latitude);
			if (this.exceptState != 1)
				size += CodedOutputByteBufferNano.computeInt32Size(5,
						this.exceptState);
			if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(6, this.remoteId);
			if (this.isRamdonCache)
				size += CodedOutputByteBufferNano.computeBoolSize(7,
						this.isRamdonCache);
			if (this.accuracy != 0L)
				size += CodedOutputByteBufferNano
						.computeInt64Size(8, this.accuracy);
			if (this.time != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(9, this.time);
			return size;
		}

		public CacheLocationInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 10:
					this.locationTitle = input
							.readBytes();
					break;
				case 18:
					this.locationDetail = input
							.readBytes();
					break;
				// Tag 25 is field 3 with wire type 1, an eight-byte little-endian double; tag 33
				// is field 4 in the same form.
				case 25:
					this.longitude = input.readDouble();
					break;
				case 33:
					this.latitude = input.readDouble();
					break;
				case 40:
					// An out-of-range state such as 0 or 9 is consumed from the input and then
					// dropped, leaving exceptState as it was (1 after clear()). It is not saved as
					// unknown data, so it is missing from any later re-serialization.
					int state = input.readInt32();
					switch (state) {
					default:
						break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						this.exceptState = state;
					}
					break;
				case 50:
					this.remoteId = input.readBytes();
					break;
				case 56:
					this.isRamdonCache = input
							.readBool();
					break;
				case 64:
					this.accuracy = input.readInt64();
					break;
				case 72:
					// Tag 72 is field 9 as an int32 varint. As the last case, it needs no break.
					this.time = input.readInt32();
				}
			}
		}

		public static CacheLocationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CacheLocationInfo(), data);
		}

		public static CacheLocationInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CacheLocationInfo()
					.mergeFrom(input);
		}
	}

	/**
	 * A response holding a list of CheckinReminderRule on field 1 and an int32 timeinterval on
	 * field 2. On merge, rules are appended and timeinterval is overwritten.
	 */
	public static final class GetCheckinReminderRuleRespData extends
			ExtendableMessageNano<GetCheckinReminderRuleRespData> {
		private static volatile GetCheckinReminderRuleRespData[] _emptyArray;
		public CheckinReminderRule[] rulelist;
		public int timeinterval;

		public static GetCheckinReminderRuleRespData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCheckinReminderRuleRespData[0];
					}
				}
			}
			return _emptyArray;
		}

		public GetCheckinReminderRuleRespData() {
			clear();
		}

		public GetCheckinReminderRuleRespData clear() {
			this.rulelist = CheckinReminderRule.emptyArray();
			this.timeinterval = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if ((this.rulelist != null) && (this.rulelist.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.rulelist.length)
						break;
					CheckinReminderRule rule = this.rulelist[i];
					if (rule != null)
						output.writeMessage(1, rule);
				}
			// timeinterval is written after the rules, following field order. A negative value
			// takes ten bytes, because int32 varints are sign-extended to 64 bits.
			if (this.timeinterval != 0)
				output.writeInt32(2, this.timeinterval);
			super.writeTo(output);
		}

		/**
		 * Counts each non-null rule with its tag and length prefix, then timeinterval if it is
		 * non-zero, matching writeTo's skips.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.rulelist != null) && (this.rulelist.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.rulelist.length)
						break;
					CheckinReminderRule rule = this.rulelist[i];
					if (rule != null)
						size += CodedOutputByteBufferNano.computeMessageSize(1,
								rule);
				}
			if (this.timeinterval != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(2,
						this.timeinterval);
			return size;
		}

		public GetCheckinReminderRuleRespData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				// Reads a run of field-1 rules in one pass and appends them. Unlike the
				// single-field wrappers, this case ends in break because the tag-16 case follows
				// it.
				case 10:
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 10);
					int index = this.rulelist == null ? 0 : this.rulelist.length;
					CheckinReminderRule[] newRules = new CheckinReminderRule[index
							+ length];
					if (index != 0)
						System.arraycopy(this.rulelist, 0,
								newRules, 0, index);
					for (; index < -1 + newRules.length; index++) {
						newRules[index] = new CheckinReminderRule();
						input.readMessage(newRules[index]);
						input.readTag();
					}
					newRules[index] = new CheckinReminderRule();
					input.readMessage(newRules[index]);
					this.rulelist = newRules;
					break;
				// Tag 16 is field 2 as a varint; the last value read wins.
				case 16:
					this.timeinterval = input
							.readInt32();
				}
			}
		}

		public static GetCheckinReminderRuleRespData parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new GetCheckinReminderRuleRespData(), data);
		}

		public static GetCheckinReminderRuleRespData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new GetCheckinReminderRuleRespData()
					.mergeFrom(input);
		}
	}

	/**
	 * One reminder entry: an unsigned 32-bit remindertimestamp, a localtext string, an optional
	 * nested Checkin_RichMsg and an int32 remindtype. richmsg stays null unless it is set or read.
	 */
	public static final class CheckinReminderRule extends
			ExtendableMessageNano<CheckinReminderRule> {
		private static volatile CheckinReminderRule[] _emptyArray;
		public String localtext;
		public int remindertimestamp;
		public int remindtype;
		public Checkin_RichMsg richmsg;

		public static CheckinReminderRule[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckinReminderRule[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckinReminderRule() {
			clear();
		}

		public CheckinReminderRule clear() {
			this.remindertimestamp = 0;
			// localtext must stay non-null, because writeTo and computeSerializedSize call equals
			// on it.
			this.localtext = "";
			this.richmsg = null;
			this.remindtype = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.remindertimestamp != 0)
				output.writeUInt32(1,
						this.remindertimestamp);
			if (!this.localtext.equals(""))
				output
						.writeString(2, this.localtext);
			// A present richmsg is written even when all its own fields are empty. That costs two
			// bytes, tag 26 and length 0, and the reader ends up with a non-null but empty
			// Checkin_RichMsg.
			if (this.richmsg != null)
				output.writeMessage(3, this.richmsg);
			if (this.remindtype != 0)
				output.writeInt32(4, this.remindtype);
			super.writeTo(output);
		}

		/**
		 * Counts the nested richmsg through computeMessageSize, which adds its own tag, length
		 * prefix and body.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.remindertimestamp != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1,
						this.remindertimestamp);
			if (!this.localtext.equals(""))
				size += CodedOutputByteBufferNano.computeStringSize(2,
						this.localtext);
			if (this.richmsg != null)
				size += CodedOutputByteBufferNano
						.computeMessageSize(3, this.richmsg);
			if (this.remindtype != 0)
				size += CodedOutputByteBufferNano
						.computeInt32Size(4, this.remindtype);
			return size;
		}

		public CheckinReminderRule mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.remindertimestamp = input
							.readUInt32();
					break;
				case 18:
					this.localtext = input.readString();
					break;
				// If richmsg already exists, readMessage merges into it instead of replacing it.
				// Two field-3 records therefore combine field by field, with later values winning.
				case 26:
					if (this.richmsg == null)
						this.richmsg = new Checkin_RichMsg();
					input.readMessage(this.richmsg);
					break;
				case 32:
					// Tag 32 is field 4; remindtype is stored unfiltered, with no range check.
					this.remindtype = input.readInt32();
				}
			}
		}

		public static CheckinReminderRule parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CheckinReminderRule(), data);
		}

		public static CheckinReminderRule parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckinReminderRule()
					.mergeFrom(input);
		}
	}

	/**
	 * Two strings: title on field 1 and abstract_ on field 2. The trailing underscore is needed
	 * because abstract is a Java keyword.
	 */
	public static final class Checkin_RichMsg extends
			ExtendableMessageNano<Checkin_RichMsg> {
		private static volatile Checkin_RichMsg[] _emptyArray;
		public String abstract_;
		public String title;

		public static Checkin_RichMsg[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new Checkin_RichMsg[0];
					}
				}
			}
			return _emptyArray;
		}

		public Checkin_RichMsg() {
			clear();
		}

		/**
		 * Both strings reset to empty rather than null, which the equals tests in writeTo and
		 * computeSerializedSize rely on.
		 */
		public Checkin_RichMsg clear() {
			this.title = "";
			this.abstract_ = "";
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!this.title.equals(""))
				output.writeString(1, this.title);
			if (!this.abstract_.equals(""))
				output.writeString(2, this.abstract_);
			super.writeTo(output);
		}

		/**
		 * Each non-empty string costs one tag byte, a varint length and its UTF-8 bytes; for
		 * example, title "abc" adds 1 + 1 + 3 = 5.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.title.equals(""))
				size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
			if (!this.abstract_.equals(""))
				size += CodedOutputByteBufferNano.computeStringSize(2,
						this.abstract_);
			return size;
		}

		public Checkin_RichMsg mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 10:
					this.title = input.readString();
					break;
				case 18:
					this.abstract_ = input.readString();
				}
			}
		}

		public static Checkin_RichMsg parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new Checkin_RichMsg(), data);
		}

		public static Checkin_RichMsg parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new Checkin_RichMsg().mergeFrom(input);
		}
	}

	/**
	 * A request carrying only an optional Common.DeviceInfo on field 1. With deviceInfo null, it
	 * encodes to nothing beyond its unknown fields.
	 */
	public static final class GetCheckinReminderRuleReqData extends
			ExtendableMessageNano<GetCheckinReminderRuleReqData> {
		private static volatile GetCheckinReminderRuleReqData[] _emptyArray;
		public Common.DeviceInfo deviceInfo;

		public static GetCheckinReminderRuleReqData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCheckinReminderRuleReqData[0];
					}
				}
			}
			return _emptyArray;
		}

		public GetCheckinReminderRuleReqData() {
			clear();
		}

		public GetCheckinReminderRuleReqData clear() {
			this.deviceInfo = null;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.deviceInfo != null)
				output.writeMessage(1, this.deviceInfo);
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.deviceInfo != null)
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.deviceInfo);
			return size;
		}

		public GetCheckinReminderRuleReqData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 10:
					// A second field-1 record merges into the DeviceInfo created by the first
					// instead of replacing it.
					if (this.deviceInfo == null)
						this.deviceInfo = new Common.DeviceInfo();
					input.readMessage(this.deviceInfo);
				}
			}
		}

		public static GetCheckinReminderRuleReqData parseFrom(
				byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new GetCheckinReminderRuleReqData(), data);
		}

		public static GetCheckinReminderRuleReqData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new GetCheckinReminderRuleReqData()
					.mergeFrom(input);
		}
	}

	/**
	 * Six scalar fields: an int32 type on field 1 and five uint32 values on fields 2 to 6. Each is
	 * left off the wire when it is 0.
	 */
	public static final class CheckFreeNextScheduleData extends
			ExtendableMessageNano<CheckFreeNextScheduleData> {
		private static volatile CheckFreeNextScheduleData[] _emptyArray;
		public int daymonthyear;
		public int groupid;
		public int nextCheckinTime;
		public int scheduleId;
		public int timelineId;
		public int type;

		public static CheckFreeNextScheduleData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckFreeNextScheduleData[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckFreeNextScheduleData() {
			clear();
		}

		public CheckFreeNextScheduleData clear() {
			this.type = 0;
			this.nextCheckinTime = 0;
			this.scheduleId = 0;
			this.timelineId = 0;
			this.groupid = 0;
			this.daymonthyear = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// type is int32, so a negative value costs ten varint bytes, whereas the uint32 fields
			// below never take more than five.
			if (this.type != 0)
				output.writeInt32(1, this.type);
			if (this.nextCheckinTime != 0)
				output.writeUInt32(2,
						this.nextCheckinTime);
			if (this.scheduleId != 0)
				output
						.writeUInt32(3, this.scheduleId);
			if (this.timelineId != 0)
				output
						.writeUInt32(4, this.timelineId);
			if (this.groupid != 0)
				output.writeUInt32(5, this.groupid);
			if (this.daymonthyear != 0)
				output.writeUInt32(6,
						this.daymonthyear);
			super.writeTo(output);
		}

		/**
		 * Adds one tag byte plus the varint length for each non-zero field; for example, type 1
		 * and groupid 200 give 2 + 3 = 5 bytes.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.type != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
			if (this.nextCheckinTime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.nextCheckinTime);
			if (this.scheduleId != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(3,
						this.scheduleId);
			if (this.timelineId != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(4,
						this.timelineId);
			if (this.groupid != 0)
				size += CodedOutputByteBufferNano
						.computeUInt32Size(5, this.groupid);
			if (this.daymonthyear != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(6,
						this.daymonthyear);
			return size;
		}

		/**
		 * Tags 8, 16, 24, 32, 40 and 48 are fields 1 to 6 as varints. A repeated occurrence
		 * overwrites the earlier value.
		 */
		public CheckFreeNextScheduleData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.type = input.readInt32();
					break;
				case 16:
					this.nextCheckinTime = input
							.readUInt32();
					break;
				case 24:
					this.scheduleId = input
							.readUInt32();
					break;
				case 32:
					this.timelineId = input
							.readUInt32();
					break;
				case 40:
					this.groupid = input.readUInt32();
					break;
				case 48:
					this.daymonthyear = input
							.readUInt32();
				}
			}
		}

		public static CheckFreeNextScheduleData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CheckFreeNextScheduleData(), data);
		}

		public static CheckFreeNextScheduleData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckFreeNextScheduleData()
					.mergeFrom(input);
		}
	}

	/**
	 * Pairs a uint32 date on field 1 with an optional ScheduleInfo on field 2.
	 */
	public static final class GetScheduleListRspData extends
			ExtendableMessageNano<GetScheduleListRspData> {
		private static volatile GetScheduleListRspData[] _emptyArray;
		public int date;
		public ScheduleInfo info;

		public static GetScheduleListRspData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetScheduleListRspData[0];
					}
				}
			}
			return _emptyArray;
		}

		public GetScheduleListRspData() {
			clear();
		}

		public GetScheduleListRspData clear() {
			this.date = 0;
			this.info = null;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.date != 0)
				output.writeUInt32(1, this.date);
			// info is written only when non-null, so an absent schedule and a default one are
			// distinguishable on the wire.
			if (this.info != null)
				output.writeMessage(2, this.info);
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.date != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1, this.date);
			if (this.info != null)
				size += CodedOutputByteBufferNano
						.computeMessageSize(2, this.info);
			return size;
		}

		public GetScheduleListRspData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.date = input.readUInt32();
					break;
				// Tag 18 is field 2; an existing info is merged into, so its timeSection list
				// grows with each record.
				case 18:
					if (this.info == null)
						this.info = new ScheduleInfo();
					input.readMessage(this.info);
				}
			}
		}

		public static GetScheduleListRspData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new GetScheduleListRspData(), data);
		}

		public static GetScheduleListRspData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new GetScheduleListRspData()
					.mergeFrom(input);
		}
	}

	/**
	 * A schedule entry: uint32 scheduleId and scheduleColor, a byte-array scheduleName, and
	 * repeated CheckinTimeLine entries on field 4. It appears inside GetScheduleListRspData and as
	 * an element of ManageInfo.scheduleinfo.
	 */
	public static final class ScheduleInfo extends
			ExtendableMessageNano<ScheduleInfo> {
		private static volatile ScheduleInfo[] _emptyArray;
		public int scheduleColor;
		public int scheduleId;
		public byte[] scheduleName;
		public CheckinTimeLine[] timeSection;

		public static ScheduleInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ScheduleInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public ScheduleInfo() {
			clear();
		}

		/**
		 * timeSection resets to the shared empty CheckinTimeLine array, and scheduleName resets to
		 * empty bytes.
		 */
		public ScheduleInfo clear() {
			this.scheduleId = 0;
			this.scheduleColor = 0;
			this.scheduleName = WireFormatNano.EMPTY_BYTES;
			this.timeSection = CheckinTimeLine.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.scheduleId != 0)
				output.writeUInt32(1, this.scheduleId);
			if (this.scheduleColor != 0)
				output
						.writeUInt32(2, this.scheduleColor);
			if (!Arrays
					.equals(this.scheduleName, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(3, this.scheduleName);
			// Time lines are written last, as field 4, one record per non-null entry, keeping
			// their array order.
			if ((this.timeSection != null) && (this.timeSection.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.timeSection.length)
						break;
					CheckinTimeLine timeLine = this.timeSection[i];
					if (timeLine != null)
						output.writeMessage(4, timeLine);
				}
			super.writeTo(output);
		}

		/**
		 * Sums the three scalar fields that differ from their defaults, then every non-null time
		 * line through computeMessageSize.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.scheduleId != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1,
						this.scheduleId);
			if (this.scheduleColor != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.scheduleColor);
			if (!Arrays
					.equals(this.scheduleName, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(3,
						this.scheduleName);
			if ((this.timeSection != null) && (this.timeSection.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.timeSection.length)
						break;
					CheckinTimeLine timeLine = this.timeSection[i];
					if (timeLine != null)
						size += CodedOutputByteBufferNano.computeMessageSize(4,
								timeLine);
				}
			return size;
		}

		public ScheduleInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.scheduleId = input
							.readUInt32();
					break;
				case 16:
					this.scheduleColor = input
							.readUInt32();
					break;
				case 26:
					this.scheduleName = input
							.readBytes();
					break;
				// Tag 34 is field 4, length-delimited. The run is appended to the existing
				// timeSection, and its last element is read outside the loop so the next tag goes
				// back to the switch.
				case 34:
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 34);
					int index = this.timeSection == null ? 0 : this.timeSection.length;
					CheckinTimeLine[] newTimeLines = new CheckinTimeLine[index + length];
					if (index != 0)
						System.arraycopy(this.timeSection, 0,
								newTimeLines, 0, index);
					for (; index < -1 + newTimeLines.length; index++) {
						newTimeLines[index] = new CheckinTimeLine();
						input.readMessage(newTimeLines[index]);
						input.readTag();
					}
					newTimeLines[index] = new CheckinTimeLine();
					input.readMessage(newTimeLines[index]);
					this.timeSection = newTimeLines;
				}
			}
		}

		public static ScheduleInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ScheduleInfo(), data);
		}

		public static ScheduleInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new ScheduleInfo().mergeFrom(input);
		}
	}

	/**
	 * A request with a uint64 corpid, uint32 starttime and endtime, and a detail flag. No ordering
	 * between starttime and endtime is enforced here.
	 */
	public static final class GetScheduleListReqData extends
			ExtendableMessageNano<GetScheduleListReqData> {
		private static volatile GetScheduleListReqData[] _emptyArray;
		public long corpid;
		public boolean detail;
		public int endtime;
		public int starttime;

		public static GetScheduleListReqData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetScheduleListReqData[0];
					}
				}
			}
			return _emptyArray;
		}

		public GetScheduleListReqData() {
			clear();
		}

		public GetScheduleListReqData clear() {
			this.corpid = 0L;
			this.starttime = 0;
			this.endtime = 0;
			this.detail = false;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.corpid != 0L)
				output.writeUInt64(1, this.corpid);
			if (this.starttime != 0)
				output.writeUInt32(2, this.starttime);
			if (this.endtime != 0)
				output.writeUInt32(3, this.endtime);
			// The flag is written only when true, as one tag byte plus one value byte.
			if (this.detail)
				output.writeBool(4, this.detail);
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.corpid != 0L)
				size += CodedOutputByteBufferNano
						.computeUInt64Size(1, this.corpid);
			if (this.starttime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.starttime);
			if (this.endtime != 0)
				size += CodedOutputByteBufferNano
						.computeUInt32Size(3, this.endtime);
			if (this.detail)
				size += CodedOutputByteBufferNano.computeBoolSize(4, this.detail);
			return size;
		}

		/**
		 * Tags 8 to 32 map to fields 1 to 4. readBool treats any non-zero varint as true.
		 */
		public GetScheduleListReqData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.corpid = input.readUInt64();
					break;
				case 16:
					this.starttime = input.readUInt32();
					break;
				case 24:
					this.endtime = input.readUInt32();
					break;
				case 32:
					this.detail = input.readBool();
				}
			}
		}

		public static GetScheduleListReqData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new GetScheduleListReqData(), data);
		}

		public static GetScheduleListReqData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new GetScheduleListReqData()
					.mergeFrom(input);
		}
	}

	/**
	 * The largest message here. It has check-in switches, times and versions on fields 1 to 16 and
	 * 100 to 105, repeated CheckinTimeLine, ScheduleInfo, WifiInfo and LocationInfo lists, and an
	 * optional GeneralSetting. noteCanUseLocalPic exists both here and inside GeneralSetting, and
	 * both default to true.
	 */
	public static final class ManageInfo extends
			ExtendableMessageNano<ManageInfo> {
		private static volatile ManageInfo[] _emptyArray;
		public boolean allowCheckinOffworkday;
		public int dataversion;
		public boolean freeCheckin;
		public WwAttendance.GeneralSetting generalSetting;
		public boolean isInWorkWhitelist;
		public boolean isWorkCheckinToday;
		public WwAttendance.LocationInfo[] locInfos;
		public boolean needPhoto;
		public boolean needWifi;
		public boolean noneedOffWorkCheck;
		public boolean noteCanUseLocalPic;
		public int offWorkSec;
		public boolean openCheckin;
		public int remindOffWorkSec;
		public int remindWorkSec;
		public WwAttendance.ScheduleInfo[] scheduleinfo;
		public int systemTime;
		public WwAttendance.CheckinTimeLine[] timelines;
		public int version;
		public WwAttendance.WifiInfo[] wifiInfos;
		public boolean workCheckin;
		public int workSec;

		public static ManageInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ManageInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public ManageInfo() {
			clear();
		}

		/**
		 * noteCanUseLocalPic is reset to true, the only default here that is not zero, false, null
		 * or an empty array. writeTo omits it only in that state.
		 */
		public ManageInfo clear() {
			this.openCheckin = false;
			this.workCheckin = false;
			this.isInWorkWhitelist = false;
			this.workSec = 0;
			this.offWorkSec = 0;
			this.remindWorkSec = 0;
			this.remindOffWorkSec = 0;
			this.systemTime = 0;
			this.isWorkCheckinToday = false;
			this.version = 0;
			this.timelines = WwAttendance.CheckinTimeLine.emptyArray();
			this.freeCheckin = false;
			this.needWifi = false;
			this.needPhoto = false;
			this.scheduleinfo = WwAttendance.ScheduleInfo.emptyArray();
			this.noneedOffWorkCheck = false;
			this.dataversion = 0;
			this.wifiInfos = WwAttendance.WifiInfo.emptyArray();
			this.locInfos = WwAttendance.LocationInfo.emptyArray();
			this.generalSetting = null;
			this.noteCanUseLocalPic = true;
			this.allowCheckinOffworkday = false;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.openCheckin)
				output.writeBool(1, this.openCheckin);
			if (this.workCheckin)
				output.writeBool(2, this.workCheckin);
			if (this.isInWorkWhitelist)
				output.writeBool(3,
						this.isInWorkWhitelist);
			if (this.workSec != 0)
				output.writeUInt32(4, this.workSec);
			if (this.offWorkSec != 0)
				output.writeUInt32(5, this.offWorkSec);
			// remindWorkSec and remindOffWorkSec are signed int32, unlike workSec and offWorkSec.
			// Negative offsets therefore survive the round trip, but each costs ten bytes.
			if (this.remindWorkSec != 0)
				output.writeInt32(6,
						this.remindWorkSec);
			if (this.remindOffWorkSec != 0)
				output.writeInt32(7,
						this.remindOffWorkSec);
			if (this.systemTime != 0)
				output.writeInt32(8, this.systemTime);
			if (this.isWorkCheckinToday)
				output.writeBool(9,
						this.isWorkCheckinToday);
			if (this.version != 0)
				output.writeUInt32(10, this.version);
			// Repeated message lists are written in array order with null slots skipped. Fields
			// are always emitted in field-number order, whatever order they were read in.
			if ((this.timelines != null) && (this.timelines.length > 0))
				for (int i = 0; i < this.timelines.length; i++) {
					WwAttendance.CheckinTimeLine timeLine = this.timelines[i];
					if (timeLine != null)
						output.writeMessage(11, timeLine);
				}
			if (this.freeCheckin)
				output.writeBool(12,
						this.freeCheckin);
			if (this.needWifi)
				output.writeBool(13, this.needWifi);
			if (this.needPhoto)
				output
						.writeBool(14, this.needPhoto);
			if ((this.scheduleinfo != null) && (this.scheduleinfo.length > 0))
				for (int i = 0; i < this.scheduleinfo.length; i++) {
					WwAttendance.ScheduleInfo schedule = this.scheduleinfo[i];
					if (schedule != null)
						output.writeMessage(15, schedule);
				}
			if (this.noneedOffWorkCheck)
				output.writeBool(16,
						this.noneedOffWorkCheck);
			// From field 16 onward, the tag alone takes two bytes. For example, field 100 as a
			// varint has tag 800, which encodes as 0xA0 0x06.
			if (this.dataversion != 0)
				output.writeInt32(100,
						this.dataversion);
			if ((this.wifiInfos != null) && (this.wifiInfos.length > 0))
				for (int i = 0; i < this.wifiInfos.length; i++) {
					WwAttendance.WifiInfo wifi = this.wifiInfos[i];
					if (wifi != null)
						output.writeMessage(101, wifi);
				}
			if ((this.locInfos != null) && (this.locInfos.length > 0))
				for (int i = 0; i < this.locInfos.length; i++) {
					WwAttendance.LocationInfo location = this.locInfos[i];
					if (location != null)
						output.writeMessage(102, location);
				}
			if (this.generalSetting != null)
				output.writeMessage(103,
						this.generalSetting);
			// Written only when false, because true is the default. A reader starting from clear()
			// therefore restores true when the field is absent.
			if (!this.noteCanUseLocalPic)
				output.writeBool(104,
						this.noteCanUseLocalPic);
			if (this.allowCheckinOffworkday)
				output.writeBool(105,
						this.allowCheckinOffworkday);
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo, including the inverted test for noteCanUseLocalPic. computeXSize
		 * already counts the two-byte tags of fields 16 and above.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.openCheckin)
				size += CodedOutputByteBufferNano.computeBoolSize(1,
						this.openCheckin);
			if (this.workCheckin)
				size += CodedOutputByteBufferNano.computeBoolSize(2,
						this.workCheckin);
			if (this.isInWorkWhitelist)
				size += CodedOutputByteBufferNano.computeBoolSize(3,
						this.isInWorkWhitelist);
			if (this.workSec != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(4,
						this.workSec);
			if (this.offWorkSec != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(5,
						this.offWorkSec);
			if (this.remindWorkSec != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(6,
						this.remindWorkSec);
			if (this.remindOffWorkSec != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(7,
						this.remindOffWorkSec);
			if (this.systemTime != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(8,
						this.systemTime);
			if (this.isWorkCheckinToday)
				size += CodedOutputByteBufferNano.computeBoolSize(9,
						this.isWorkCheckinToday);
			if (this.version != 0)
				size += CodedOutputByteBufferNano
						.computeUInt32Size(10, this.version);
			if ((this.timelines != null) && (this.timelines.length > 0))
				for (int i = 0; i < this.timelines.length; i++) {
					WwAttendance.CheckinTimeLine timeLine = this.timelines[i];
					if (timeLine != null)
						size += CodedOutputByteBufferNano.computeMessageSize(11,
								timeLine);
				}
			if (this.freeCheckin)
				size += CodedOutputByteBufferNano.computeBoolSize(12,
						this.freeCheckin);
			if (this.needWifi)
				size += CodedOutputByteBufferNano.computeBoolSize(13,
						this.needWifi);
			if (this.needPhoto)
				size += CodedOutputByteBufferNano.computeBoolSize(14,
						this.needPhoto);
			if ((this.scheduleinfo != null) && (this.scheduleinfo.length > 0))
				for (int i = 0; i < this.scheduleinfo.length; i++) {
					WwAttendance.ScheduleInfo schedule = this.scheduleinfo[i];
					if (schedule != null)
						size += CodedOutputByteBufferNano.computeMessageSize(15,
								schedule);
				}
			if (this.noneedOffWorkCheck)
				size += CodedOutputByteBufferNano.computeBoolSize(
						16, this.noneedOffWorkCheck);
			if (this.dataversion != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(
						100, this.dataversion);
			if ((this.wifiInfos != null) && (this.wifiInfos.length > 0))
				for (int i = 0; i < this.wifiInfos.length; i++) {
					WwAttendance.WifiInfo wifi = this.wifiInfos[i];
					if (wifi != null)
						size += CodedOutputByteBufferNano.computeMessageSize(101,
								wifi);
				}
			if ((this.locInfos != null) && (this.locInfos.length > 0))
				for (int i = 0; i < this.locInfos.length; i++) {
					WwAttendance.LocationInfo location = this.locInfos[i];
					if (location != null)
						size += CodedOutputByteBufferNano.computeMessageSize(102,
								location);
				}
			if (this.generalSetting != null)
				size += CodedOutputByteBufferNano.computeMessageSize(103,
						this.generalSetting);
			if (!this.noteCanUseLocalPic)
				size += CodedOutputByteBufferNano.computeBoolSize(104,
						this.noteCanUseLocalPic);
			if (this.allowCheckinOffworkday)
				size += CodedOutputByteBufferNano.computeBoolSize(105,
						this.allowCheckinOffworkday);
			return size;
		}

		public ManageInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			// Case labels are full tags, so a field's label is its number shifted left by three
			// plus its wire type; for example, field 11 length-delimited is 90 (11 << 3 | 2).
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.openCheckin = input.readBool();
					break;
				case 16:
					this.workCheckin = input.readBool();
					break;
				case 24:
					this.isInWorkWhitelist = input
							.readBool();
					break;
				case 32:
					this.workSec = input.readUInt32();
					break;
				case 40:
					this.offWorkSec = input
							.readUInt32();
					break;
				case 48:
					this.remindWorkSec = input
							.readInt32();
					break;
				case 56:
					this.remindOffWorkSec = input
							.readInt32();
					break;
				case 64:
					this.systemTime = input.readInt32();
					break;
				case 72:
					this.isWorkCheckinToday = input
							.readBool();
					break;
				case 80:
					this.version = input.readUInt32();
					break;
				// Braces give each repeated case its own scope, so length, index and the new array
				// can be declared again in the cases that follow.
				case 90: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 90);
					int index = this.timelines == null ? 0 : this.timelines.length;
					WwAttendance.CheckinTimeLine[] newTimeLines = new WwAttendance.CheckinTimeLine[index
							+ length];
					if (index != 0)
						System.arraycopy(this.timelines, 0,
								newTimeLines, 0, index);
					for (; index < -1 + newTimeLines.length; index++) {
						newTimeLines[index] = new WwAttendance.CheckinTimeLine();
						input.readMessage(newTimeLines[index]);
						input.readTag();
					}
					newTimeLines[index] = new WwAttendance.CheckinTimeLine();
					input.readMessage(newTimeLines[index]);
					this.timelines = newTimeLines;
					break;
				}
				case 96:
					this.freeCheckin = input.readBool();
					break;
				case 104:
					this.needWifi = input.readBool();
					break;
				case 112:
					this.needPhoto = input.readBool();
					break;
				case 122: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 122);
					int index = this.scheduleinfo == null ? 0 : this.scheduleinfo.length;
					WwAttendance.ScheduleInfo[] newSchedules = new WwAttendance.ScheduleInfo[index
							+ length];
					if (index != 0)
						System.arraycopy(this.scheduleinfo, 0,
								newSchedules, 0, index);
					for (; index < -1 + newSchedules.length; index++) {
						newSchedules[index] = new WwAttendance.ScheduleInfo();
						input.readMessage(newSchedules[index]);
						input.readTag();
					}
					newSchedules[index] = new WwAttendance.ScheduleInfo();
					input.readMessage(newSchedules[index]);
					this.scheduleinfo = newSchedules;
					break;
				}
				case 128:
					this.noneedOffWorkCheck = input
							.readBool();
					break;
				// Tag 800 is field 100 as a varint. The jump from 128 reflects field numbers that
				// go straight from 16 to 100.
				case 800:
					this.dataversion = input
							.readInt32();
					break;
				case 810: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 810);
					int index = this.wifiInfos == null ? 0 : this.wifiInfos.length;
					WwAttendance.WifiInfo[] newWifiInfos = new WwAttendance.WifiInfo[index
							+ length];
					if (index != 0)
						System.arraycopy(this.wifiInfos, 0, newWifiInfos,
								0, index);
					for (; index < -1 + newWifiInfos.length; index++) {
						newWifiInfos[index] = new WwAttendance.WifiInfo();
						input.readMessage(newWifiInfos[index]);
						input.readTag();
					}
					newWifiInfos[index] = new WwAttendance.WifiInfo();
					input.readMessage(newWifiInfos[index]);
					this.wifiInfos = newWifiInfos;
					break;
				}
				case 818: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 818);
					int index = this.locInfos == null ? 0 : this.locInfos.length;
					WwAttendance.LocationInfo[] newLocInfos = new WwAttendance.LocationInfo[index
							+ length];
					if (index != 0)
						System.arraycopy(this.locInfos, 0,
								newLocInfos, 0, index);
					for (; index < -1 + newLocInfos.length; index++) {
						newLocInfos[index] = new WwAttendance.LocationInfo();
						input.readMessage(newLocInfos[index]);
						input.readTag();
					}
					newLocInfos[index] = new WwAttendance.LocationInfo();
					input.readMessage(newLocInfos[index]);
					this.locInfos = newLocInfos;
					break;
				}
				// generalSetting is merged into an existing instance when one is present. Its own
				// noteCanUseLocalPic therefore stays true unless a record sets it to false.
				case 826:
					if (this.generalSetting == null)
						this.generalSetting = new WwAttendance.GeneralSetting();
					input.readMessage(this.generalSetting);
					break;
				// Field 104 is a noteCanUseLocalPic separate from the one inside generalSetting.
				// The two are read and stored independently, and neither updates the other.
				case 832:
					this.noteCanUseLocalPic = input
							.readBool();
					break;
				case 840:
					this.allowCheckinOffworkday = input
							.readBool();
				}
			}
		}

		public static ManageInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ManageInfo(), data);
		}

		public static ManageInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new ManageInfo().mergeFrom(input);
		}
	}

	/**
	 * A single-flag message whose only field defaults to true, so it encodes to nothing unless
	 * noteCanUseLocalPic is false.
	 */
	public static final class GeneralSetting extends
			ExtendableMessageNano<GeneralSetting> {
		private static volatile GeneralSetting[] _emptyArray;
		public boolean noteCanUseLocalPic;

		public static GeneralSetting[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GeneralSetting[0];
					}
				}
			}
			return _emptyArray;
		}

		public GeneralSetting() {
			clear();
		}

		public GeneralSetting clear() {
			this.noteCanUseLocalPic = true;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!this.noteCanUseLocalPic)
				output.writeBool(1,
						this.noteCanUseLocalPic);
			super.writeTo(output);
		}

		/**
		 * Counts two bytes, tag plus boolean, only when the flag is false; otherwise the size is
		 * just the unknown fields.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!this.noteCanUseLocalPic)
				size += CodedOutputByteBufferNano.computeBoolSize(1,
						this.noteCanUseLocalPic);
			return size;
		}

		public GeneralSetting mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				// Tag 8 is field 1. readBool maps any non-zero varint to true, so a re-encoded
				// value becomes 1.
				case 8:
					this.noteCanUseLocalPic = input
							.readBool();
				}
			}
		}

		public static GeneralSetting parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GeneralSetting(), data);
		}

		public static GeneralSetting parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new GeneralSetting().mergeFrom(input);
		}
	}

	/**
	 * An id with workSec and offWorkSec, all uint32 on fields 1 to 3. ScheduleInfo.timeSection and
	 * ManageInfo.timelines hold arrays of these.
	 */
	public static final class CheckinTimeLine extends
			ExtendableMessageNano<CheckinTimeLine> {
		private static volatile CheckinTimeLine[] _emptyArray;
		public int id;
		public int offWorkSec;
		public int workSec;

		public static CheckinTimeLine[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckinTimeLine[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckinTimeLine() {
			clear();
		}

		public CheckinTimeLine clear() {
			this.id = 0;
			this.workSec = 0;
			this.offWorkSec = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.id != 0)
				output.writeUInt32(1, this.id);
			if (this.workSec != 0)
				output.writeUInt32(2, this.workSec);
			if (this.offWorkSec != 0)
				output.writeUInt32(3, this.offWorkSec);
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.id != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1, this.id);
			if (this.workSec != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2, this.workSec);
			if (this.offWorkSec != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(3,
						this.offWorkSec);
			return size;
		}

		/**
		 * Tags 8, 16 and 24 map to fields 1 to 3. Values above 2147483647 land in the ints as
		 * negatives with the same bits.
		 */
		public CheckinTimeLine mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.id = input.readUInt32();
					break;
				case 16:
					this.workSec = input.readUInt32();
					break;
				case 24:
					this.offWorkSec = input.readUInt32();
				}
			}
		}

		public static CheckinTimeLine parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CheckinTimeLine(), data);
		}

		public static CheckinTimeLine parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckinTimeLine().mergeFrom(input);
		}
	}

	/**
	 * One check-in record with 25 fields on numbers 1 to 25. It mixes repeated bytes (imagelist),
	 * repeated uint64 departid accepted both packed and unpacked, nested LocationInfo, WifiInfo
	 * and ImageCell messages, and two range-filtered ints. checkinType is kept only for 0 to 9,
	 * and checkNormal only for 1 or 2, with 2 as its default.
	 */
	public static final class CheckinData extends
			ExtendableMessageNano<CheckinData> {
		private static volatile CheckinData[] _emptyArray;
		public WwAttendance.ImageCell[] celllist;
		public int checkNormal;
		public long checkinId;
		public int checkinTime;
		public int checkinType;
		public byte[] cityname;
		public long corpid;
		public int createtime;
		public int daymonthyear;
		/**
		 * Written unpacked, one tag per value, but read in either unpacked (tag 128) or packed
		 * (tag 130) form.
		 */
		public long[] departid;
		public byte[] departname;
		public int exceptionType;
		public int groupid;
		public boolean imageUnableDelete;
		/**
		 * An array of byte arrays. Null elements are skipped both when writing and when counting
		 * size.
		 */
		public byte[][] imagelist;
		public WwAttendance.LocationInfo location;
		public boolean notVisible;
		public byte[] notes;
		public int scheduleid;
		public int timelineId;
		public int updatetime;
		public byte[] username;
		public byte[] usernameEx;
		public long vid;
		public WwAttendance.WifiInfo wifiInfo;

		public static CheckinData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckinData[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckinData() {
			clear();
		}

		public CheckinData clear() {
			this.checkinId = 0L;
			this.vid = 0L;
			this.checkinTime = 0;
			this.location = null;
			this.cityname = WireFormatNano.EMPTY_BYTES;
			this.checkinType = 0;
			this.exceptionType = 0;
			this.username = WireFormatNano.EMPTY_BYTES;
			this.usernameEx = WireFormatNano.EMPTY_BYTES;
			this.departname = WireFormatNano.EMPTY_BYTES;
			this.createtime = 0;
			this.updatetime = 0;
			this.notes = WireFormatNano.EMPTY_BYTES;
			// imagelist and departid reset to shared empty arrays, and celllist resets to the
			// shared empty ImageCell array. Parsing replaces these arrays rather than writing into
			// them.
			this.imagelist = WireFormatNano.EMPTY_BYTES_ARRAY;
			this.corpid = 0L;
			this.departid = WireFormatNano.EMPTY_LONG_ARRAY;
			this.timelineId = 0;
			this.notVisible = false;
			this.wifiInfo = null;
			this.scheduleid = 0;
			this.imageUnableDelete = false;
			this.groupid = 0;
			this.daymonthyear = 0;
			// checkNormal defaults to 2, and writeTo omits exactly that value, so an absent field
			// 24 decodes back to 2.
			this.checkNormal = 2;
			this.celllist = WwAttendance.ImageCell.emptyArray();
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.checkinId != 0L)
				output.writeUInt64(1, this.checkinId);
			if (this.vid != 0L)
				output.writeUInt64(2, this.vid);
			if (this.checkinTime != 0)
				output.writeUInt32(3, this.checkinTime);
			if (this.location != null)
				output.writeMessage(4, this.location);
			if (!Arrays.equals(this.cityname, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(5, this.cityname);
			if (this.checkinType != 0)
				output.writeInt32(6, this.checkinType);
			if (this.exceptionType != 0)
				output.writeUInt32(7, this.exceptionType);
			if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(8, this.username);
			if (!Arrays.equals(this.usernameEx, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(9, this.usernameEx);
			if (!Arrays
					.equals(this.departname, WireFormatNano.EMPTY_BYTES))
				output
						.writeBytes(10, this.departname);
			if (this.createtime != 0)
				output.writeUInt32(11, this.createtime);
			if (this.updatetime != 0)
				output.writeUInt32(12, this.updatetime);
			if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(13, this.notes);
			// Each non-null image becomes its own field-14 record. An empty but non-null image is
			// still written, as tag 114 with length 0.
			if ((this.imagelist != null) && (this.imagelist.length > 0))
				for (int i = 0; i < this.imagelist.length; i++) {
					byte[] image = this.imagelist[i];
					if (image != null)
						output.writeBytes(14, image);
				}
			if (this.corpid != 0L)
				output.writeUInt64(15, this.corpid);
			// Every departid value is written, zeros included, because repeated entries have no
			// default to skip. Each costs the two-byte tag 128 plus its varint.
			if ((this.departid != null) && (this.departid.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.departid.length)
						break;
					output.writeUInt64(16,
							this.departid[i]);
				}
			if (this.timelineId != 0)
				output
						.writeUInt32(17, this.timelineId);
			if (this.notVisible)
				output.writeBool(18, this.notVisible);
			if (this.wifiInfo != null)
				output
						.writeMessage(19, this.wifiInfo);
			if (this.scheduleid != 0)
				output
						.writeInt32(20, this.scheduleid);
			if (this.imageUnableDelete)
				output.writeBool(21,
						this.imageUnableDelete);
			if (this.groupid != 0)
				output.writeUInt32(22, this.groupid);
			if (this.daymonthyear != 0)
				output.writeUInt32(23,
						this.daymonthyear);
			// Only values other than the default 2 are written; for example, checkNormal 1 adds
			// tag 192 (two bytes) and the varint 1.
			if (this.checkNormal != 2)
				output.writeInt32(24, this.checkNormal);
			if ((this.celllist != null) && (this.celllist.length > 0))
				for (int i = 0; i < this.celllist.length; i++) {
					WwAttendance.ImageCell cell = this.celllist[i];
					if (cell != null)
						output.writeMessage(25, cell);
				}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.checkinId != 0L)
				size += CodedOutputByteBufferNano.computeUInt64Size(1,
						this.checkinId);
			if (this.vid != 0L)
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
			if (this.checkinTime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(3,
						this.checkinTime);
			if (this.location != null)
				size += CodedOutputByteBufferNano
						.computeMessageSize(4, this.location);
			if (!Arrays.equals(this.cityname, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(5,
						this.cityname);
			if (this.checkinType != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(6,
						this.checkinType);
			if (this.exceptionType != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(7,
						this.exceptionType);
			if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(8,
						this.username);
			if (!Arrays.equals(this.usernameEx, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(9,
						this.usernameEx);
			if (!Arrays
					.equals(this.departname, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(10,
						this.departname);
			if (this.createtime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(11,
						this.createtime);
			if (this.updatetime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(12,
						this.updatetime);
			if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(13,
						this.notes);
			// Counts tags and bodies separately. computeBytesSizeNoTag gives the length prefix
			// plus data for each non-null image; for example, two 3-byte images give 2 × (1 + 3) =
			// 8, plus 2 tag bytes, 10 in total.
			if ((this.imagelist != null) && (this.imagelist.length > 0)) {
				int dataSize = 0;
				int count = 0;
				for (int i = 0; i < this.imagelist.length; i++) {
					byte[] image = this.imagelist[i];
					if (image != null) {
						count++;
						dataSize += CodedOutputByteBufferNano
								.computeBytesSizeNoTag(image);
					}
				}
				// one tag byte per non-null element
				size = size + dataSize + count * 1;
			}
			if (this.corpid != 0L)
				size += CodedOutputByteBufferNano.computeUInt64Size(15,
						this.corpid);
			// A long array cannot hold nulls, so every element is counted. For example, departid
			// {1, 300} gives 1 + 2 = 3 data bytes plus 2 × 2 tag bytes, 7 in total.
			if ((this.departid != null) && (this.departid.length > 0)) {
				int dataSize = 0;
				for (int i = 0; i < this.departid.length; i++)
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(this.departid[i]);
				// tag of field 16 takes two bytes
				size = size + dataSize + this.departid.length * 2;
			}
			if (this.timelineId != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(17,
						this.timelineId);
			if (this.notVisible)
				size += CodedOutputByteBufferNano.computeBoolSize(18,
						this.notVisible);
			if (this.wifiInfo != null)
				size += CodedOutputByteBufferNano.computeMessageSize(19,
						this.wifiInfo);
			if (this.scheduleid != 0)
				size += CodedOutputByteBufferNano.computeInt32Size(20,
						this.scheduleid);
			if (this.imageUnableDelete)
				size += CodedOutputByteBufferNano.computeBoolSize(21,
						this.imageUnableDelete);
			if (this.groupid != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(22,
						this.groupid);
			if (this.daymonthyear != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(23,
						this.daymonthyear);
			if (this.checkNormal != 2)
				size += CodedOutputByteBufferNano.computeInt32Size(24, this.checkNormal);
			if ((this.celllist != null) && (this.celllist.length > 0))
				for (int i = 0; i < this.celllist.length; i++) {
					WwAttendance.ImageCell cell = this.celllist[i];
					if (cell != null)
						size += CodedOutputByteBufferNano.computeMessageSize(25,
								cell);
				}
			return size;
		}

		/**
		 * Handles 26 distinct tags, one per field plus a second packed tag for departid. Single
		 * messages merge into existing instances, and repeated fields append.
		 */
		public CheckinData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.checkinId = input.readUInt64();
					break;
				case 16:
					this.vid = input.readUInt64();
					break;
				case 24:
					this.checkinTime = input
							.readUInt32();
					break;
				case 34:
					if (this.location == null)
						this.location = new WwAttendance.LocationInfo();
					input.readMessage(this.location);
					break;
				case 42:
					this.cityname = input.readBytes();
					break;
				// An out-of-range checkinType is consumed and discarded, leaving the previous
				// value in place. It is not kept as unknown data, so re-serialization loses it.
				case 48: {
					int type = input.readInt32();
					switch (type) {
					default:
						break;
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
						this.checkinType = type;
					}
					break;
				}
				case 56:
					this.exceptionType = input
							.readUInt32();
					break;
				case 66:
					this.username = input.readBytes();
					break;
				case 74:
					this.usernameEx = input.readBytes();
					break;
				case 82:
					this.departname = input.readBytes();
					break;
				case 88:
					this.createtime = input
							.readUInt32();
					break;
				case 96:
					this.updatetime = input
							.readUInt32();
					break;
				case 106:
					this.notes = input.readBytes();
					break;
				// Tag 114 is field 14, length-delimited. Images are appended after any existing
				// ones, and readBytes returns each image as its own array.
				case 114: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 114);
					int index = this.imagelist == null ? 0 : this.imagelist.length;
					byte[][] newImages = new byte[index + length][];
					if (index != 0)
						System.arraycopy(this.imagelist, 0, newImages, 0,
								index);
					for (; index < -1 + newImages.length; index++) {
						newImages[index] = input
								.readBytes();
						input.readTag();
					}
					newImages[index] = input.readBytes();
					this.imagelist = newImages;
					break;
				}
				case 120:
					this.corpid = input.readUInt64();
					break;
				// Tag 128 is field 16 as a single unpacked varint. A run of such tags is counted
				// ahead and appended in one step.
				case 128: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 128);
					int index = this.departid == null ? 0 : this.departid.length;
					long[] newDepartIds = new long[index + length];
					if (index != 0)
						System.arraycopy(this.departid, 0, newDepartIds, 0,
								index);
					for (; index < -1 + newDepartIds.length; index++) {
						newDepartIds[index] = input
								.readUInt64();
						input.readTag();
					}
					newDepartIds[index] = input.readUInt64();
					this.departid = newDepartIds;
					break;
				}
				// Tag 130 is field 16 with wire type 2. Both this case and tag 128 append to the
				// same departid array, so mixed encodings in one stream combine in arrival order.
				case 130: {
					// packed encoding: count the values first, then read them
					int limit = input.pushLimit(input.readRawVarint32());
					// The saved position lets the values counted in the first pass be read again
					// after rewindToPosition. For example, a 4-byte payload holding varints 1, 2
					// and 300 counts 3 values and grows the array by 3.
					int position = input.getPosition();
					int count = 0;
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						count++;
					}
					input.rewindToPosition(position);
					int index = this.departid == null ? 0 : this.departid.length;
					long[] newDepartIds = new long[index + count];
					if (index != 0)
						System.arraycopy(this.departid, 0, newDepartIds, 0,
								index);
					for (; index < newDepartIds.length; index++)
						newDepartIds[index] = input
								.readUInt64();
					this.departid = newDepartIds;
					// popLimit restores the outer message's limit returned by pushLimit. It must
					// come after the reads so the outer loop can see the fields that follow.
					input.popLimit(limit);
					break;
				}
				case 136:
					this.timelineId = input
							.readUInt32();
					break;
				case 144:
					this.notVisible = input.readBool();
					break;
				case 154:
					if (this.wifiInfo == null)
						this.wifiInfo = new WwAttendance.WifiInfo();
					input.readMessage(this.wifiInfo);
					break;
				case 160:
					this.scheduleid = input
							.readInt32();
					break;
				case 168:
					this.imageUnableDelete = input
							.readBool();
					break;
				case 176:
					this.groupid = input
							.readUInt32();
					break;
				case 184:
					this.daymonthyear = input
							.readUInt32();
					break;
				// Values other than 1 and 2 are read and dropped. The inner switch has no default
				// branch because nothing needs doing for them.
				case 192: {
					int normal = input.readInt32();
					switch (normal) {
					case 1:
					case 2:
						this.checkNormal = normal;
						break;
					}
					break;
				}
				// Tag 202 is field 25, length-delimited. Its two-byte tag still comes back as a
				// single readTag() result.
				case 202: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 202);
					int index = this.celllist == null ? 0 : this.celllist.length;
					WwAttendance.ImageCell[] newCells = new WwAttendance.ImageCell[index
							+ length];
					if (index != 0)
						System.arraycopy(this.celllist, 0,
								newCells, 0, index);
					for (; index < -1 + newCells.length; index++) {
						newCells[index] = new WwAttendance.ImageCell();
						input.readMessage(newCells[index]);
						input.readTag();
					}
					newCells[index] = new WwAttendance.ImageCell();
					input.readMessage(newCells[index]);
					this.celllist = newCells;
				}
				}
			}
		}

		/**
		 * Builds a fresh CheckinData from a full byte array, so arrays start empty and nothing is
		 * appended to earlier data.
		 */
		public static CheckinData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new CheckinData(), data);
		}

		public static CheckinData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckinData().mergeFrom(input);
		}
	}

	/**
	 * Pairs an image URL held as bytes (field 1) with an imageUnableDelete flag (field 2).
	 * CheckinData.celllist holds arrays of these.
	 */
	public static final class ImageCell extends
			ExtendableMessageNano<ImageCell> {
		private static volatile ImageCell[] _emptyArray;
		public boolean imageUnableDelete;
		public byte[] imageurl;

		public static ImageCell[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ImageCell[0];
					}
				}
			}
			return _emptyArray;
		}

		public ImageCell() {
			clear();
		}

		public ImageCell clear() {
			this.imageurl = WireFormatNano.EMPTY_BYTES;
			this.imageUnableDelete = false;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!Arrays.equals(this.imageurl, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(1, this.imageurl);
			if (this.imageUnableDelete)
				output.writeBool(2,
						this.imageUnableDelete);
			super.writeTo(output);
		}

		/**
		 * Counts the URL only when non-empty and the flag only when true, matching writeTo.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.imageurl, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(1,
						this.imageurl);
			if (this.imageUnableDelete)
				size += CodedOutputByteBufferNano.computeBoolSize(2,
						this.imageUnableDelete);
			return size;
		}

		public ImageCell mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 10:
					this.imageurl = input.readBytes();
					break;
				case 16:
					this.imageUnableDelete = input.readBool();
				}
			}
		}

		public static ImageCell parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new ImageCell(), data);
		}

		public static ImageCell parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new ImageCell().mergeFrom(input);
		}
	}

	/**
	 * Three byte-array fields, wifiname, wifimac and bssid, each omitted when empty. The bytes are
	 * stored as received, with no format imposed.
	 */
	public static final class WifiInfo extends
			ExtendableMessageNano<WifiInfo> {
		private static volatile WifiInfo[] _emptyArray;
		public byte[] bssid;
		public byte[] wifimac;
		public byte[] wifiname;

		public static WifiInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new WifiInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public WifiInfo() {
			clear();
		}

		public WifiInfo clear() {
			this.wifiname = WireFormatNano.EMPTY_BYTES;
			this.wifimac = WireFormatNano.EMPTY_BYTES;
			this.bssid = WireFormatNano.EMPTY_BYTES;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(1, this.wifiname);
			if (!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(2, this.wifimac);
			if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(3, this.bssid);
			super.writeTo(output);
		}

		/**
		 * Each non-empty array adds one tag byte, a varint length and its bytes; for example, a
		 * 6-byte bssid adds 1 + 1 + 6 = 8.
		 */
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.wifiname, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(1,
						this.wifiname);
			if (!Arrays.equals(this.wifimac, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.wifimac);
			if (!Arrays.equals(this.bssid, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(3, this.bssid);
			return size;
		}

		public WifiInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 10:
					this.wifiname = input.readBytes();
					break;
				case 18:
					this.wifimac = input.readBytes();
					break;
				case 26:
					this.bssid = input.readBytes();
				}
			}
		}

		public static WifiInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new WifiInfo(), data);
		}

		public static WifiInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new WifiInfo().mergeFrom(input);
		}
	}

	/**
	 * Holds only a repeated uint64 reportvids on field 1. writeTo emits one varint record per
	 * value, and mergeFrom accepts both the unpacked form (tag 8) and the packed form (tag 10).
	 */
	public static final class CheckinReportListRespData extends
			ExtendableMessageNano<CheckinReportListRespData> {
		private static volatile CheckinReportListRespData[] _emptyArray;
		public long[] reportvids;

		public static CheckinReportListRespData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckinReportListRespData[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckinReportListRespData() {
			clear();
		}

		public CheckinReportListRespData clear() {
			this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Every value is written, zeros included, each as tag 8 followed by its varint.
			if ((this.reportvids != null) && (this.reportvids.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.reportvids.length)
						break;
					output.writeUInt64(1,
							this.reportvids[i]);
				}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if ((this.reportvids != null) && (this.reportvids.length > 0)) {
				int dataSize = 0;
				for (int i = 0; i < this.reportvids.length; i++)
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(this.reportvids[i]);
				// Each value costs one tag byte plus its varint; for example, {5, 200} gives 1 + 2
				// data bytes and 2 tag bytes, 5 in total.
				size = size + dataSize + 1 * this.reportvids.length;
			}
			return size;
		}

		public CheckinReportListRespData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				// Counts a run of unpacked tag-8 values ahead and appends them after the existing
				// ones in one allocation.
				case 8: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 8);
					int index = this.reportvids == null ? 0 : this.reportvids.length;
					long[] newVids = new long[index + length];
					if (index != 0)
						System.arraycopy(this.reportvids, 0, newVids, 0, index);
					for (; index < -1 + newVids.length; index++) {
						newVids[index] = input.readUInt64();
						input.readTag();
					}
					newVids[index] = input.readUInt64();
					this.reportvids = newVids;
					break;
				}
				// Tag 10 here is field 1 in packed form, not a nested message as tag 10 is in
				// other classes here.
				case 10: {
					// packed encoding: count the values first, then read them
					int limit = input.pushLimit(input.readRawVarint32());
					int position = input.getPosition();
					int count = 0;
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						count++;
					}
					// Rewinds to the start of the payload, so the second pass reads the same
					// values the first pass counted.
					input.rewindToPosition(position);
					int index = this.reportvids == null ? 0 : this.reportvids.length;
					long[] newVids = new long[count + index];
					if (index != 0)
						System.arraycopy(this.reportvids, 0, newVids, 0, index);
					for (; index < newVids.length; index++)
						newVids[index] = input.readUInt64();
					this.reportvids = newVids;
					input.popLimit(limit);
				}
				}
			}
		}

		public static CheckinReportListRespData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CheckinReportListRespData(), data);
		}

		public static CheckinReportListRespData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckinReportListRespData()
					.mergeFrom(input);
		}
	}

	/**
	 * A request with a cmd on field 1 and repeated uint64 reportvids on field 2. The nested
	 * constants give cmd values 1 (MOD_CHECKIN_REPORT_LIST) and 2 (GET_CHECKIN_REPORT_LIST), but
	 * mergeFrom stores any cmd without filtering.
	 */
	public static final class CheckinReportListReqData extends
			ExtendableMessageNano<CheckinReportListReqData> {
		public static final int GET_CHECKIN_REPORT_LIST = 2;
		public static final int MOD_CHECKIN_REPORT_LIST = 1;
		private static volatile CheckinReportListReqData[] _emptyArray;
		public int cmd;
		public long[] reportvids;

		public static CheckinReportListReqData[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CheckinReportListReqData[0];
					}
				}
			}
			return _emptyArray;
		}

		public CheckinReportListReqData() {
			clear();
		}

		public CheckinReportListReqData clear() {
			this.cmd = 0;
			this.reportvids = WireFormatNano.EMPTY_LONG_ARRAY;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (this.cmd != 0)
				output.writeUInt32(1, this.cmd);
			// Report vids go out unpacked, one tag-16 record per value, after cmd.
			if ((this.reportvids != null) && (this.reportvids.length > 0))
				for (int i = 0;; i++) {
					if (i >= this.reportvids.length)
						break;
					output.writeUInt64(2,
							this.reportvids[i]);
				}
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.cmd != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(1, this.cmd);
			if ((this.reportvids != null) && (this.reportvids.length > 0)) {
				int dataSize = 0;
				for (int i = 0; i < this.reportvids.length; i++)
					dataSize += CodedOutputByteBufferNano
							.computeUInt64SizeNoTag(this.reportvids[i]);
				// Field 2 as a varint has tag 16, which takes one byte, hence the 1 per value.
				size = size + dataSize + 1 * this.reportvids.length;
			}
			return size;
		}

		public CheckinReportListReqData mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.cmd = input.readUInt32();
					break;
				// Tag 16 is field 2 unpacked. A run is counted ahead and appended in one step.
				case 16: {
					int length = WireFormatNano.getRepeatedFieldArrayLength(
							input, 16);
					int index = this.reportvids == null ? 0 : this.reportvids.length;
					long[] newVids = new long[index + length];
					if (index != 0)
						System.arraycopy(this.reportvids, 0, newVids, 0, index);
					for (; index < -1 + newVids.length; index++) {
						newVids[index] = input.readUInt64();
						input.readTag();
					}
					newVids[index] = input.readUInt64();
					this.reportvids = newVids;
					break;
				}
				// Tag 18 is field 2 in packed form. pushLimit bounds the reads to the payload,
				// which is counted, rewound and then read into the grown array.
				case 18: {
					// packed encoding: count the values first, then read them
					int limit = input.pushLimit(input.readRawVarint32());
					int position = input.getPosition();
					int count = 0;
					while (input.getBytesUntilLimit() > 0) {
						input.readUInt64();
						count++;
					}
					input.rewindToPosition(position);
					int index = this.reportvids == null ? 0 : this.reportvids.length;
					long[] newVids = new long[count + index];
					if (index != 0)
						System.arraycopy(this.reportvids, 0, newVids, 0, index);
					for (; index < newVids.length; index++)
						newVids[index] = input.readUInt64();
					this.reportvids = newVids;
					input.popLimit(limit);
				}
				}
			}
		}

		public static CheckinReportListReqData parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CheckinReportListReqData(), data);
		}

		public static CheckinReportListReqData parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CheckinReportListReqData()
					.mergeFrom(input);
		}
	}

	/**
	 * Two optional CheckinData records, each with a uint32 worktime: onData and onWorktime on
	 * fields 1 and 2, offData and offWorktime on fields 11 and 12. The field-number gap gives the
	 * second pair tags 90 and 96.
	 */
	public static final class CalendarCheckinDataPair extends
			ExtendableMessageNano<CalendarCheckinDataPair> {
		private static volatile CalendarCheckinDataPair[] _emptyArray;
		public WwAttendance.CheckinData offData;
		public int offWorktime;
		public WwAttendance.CheckinData onData;
		public int onWorktime;

		public static CalendarCheckinDataPair[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new CalendarCheckinDataPair[0];
					}
				}
			}
			return _emptyArray;
		}

		public CalendarCheckinDataPair() {
			clear();
		}

		public CalendarCheckinDataPair clear() {
			this.onData = null;
			this.onWorktime = 0;
			this.offData = null;
			this.offWorktime = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// Each CheckinData is written only when non-null, so one side of the pair can be
			// absent.
			if (this.onData != null)
				output.writeMessage(1, this.onData);
			if (this.onWorktime != 0)
				output.writeUInt32(2, this.onWorktime);
			if (this.offData != null)
				output.writeMessage(11, this.offData);
			if (this.offWorktime != 0)
				output.writeUInt32(12, this.offWorktime);
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (this.onData != null)
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, this.onData);
			if (this.onWorktime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(2,
						this.onWorktime);
			if (this.offData != null)
				size += CodedOutputByteBufferNano.computeMessageSize(11,
						this.offData);
			if (this.offWorktime != 0)
				size += CodedOutputByteBufferNano.computeUInt32Size(12,
						this.offWorktime);
			return size;
		}

		public CalendarCheckinDataPair mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				// An existing onData is merged into rather than replaced; offData below behaves
				// the same way.
				case 10:
					if (this.onData == null)
						this.onData = new WwAttendance.CheckinData();
					input.readMessage(this.onData);
					break;
				case 16:
					this.onWorktime = input.readUInt32();
					break;
				case 90:
					if (this.offData == null)
						this.offData = new WwAttendance.CheckinData();
					input.readMessage(this.offData);
					break;
				case 96:
					this.offWorktime = input
							.readUInt32();
				}
			}
		}

		public static CalendarCheckinDataPair parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(
					new CalendarCheckinDataPair(), data);
		}

		public static CalendarCheckinDataPair parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new CalendarCheckinDataPair()
					.mergeFrom(input);
		}
	}

	/**
	 * A location record whose coordinates and accuracy are int64 on fields 3 to 5, unlike the
	 * doubles in CacheLocationInfo, so they hold whole numbers only. Title and detail are raw
	 * bytes on fields 1 and 2.
	 */
	public static final class LocationInfo extends
			ExtendableMessageNano<LocationInfo> {
		private static volatile LocationInfo[] _emptyArray;
		public long accuracy;
		public long latitude;
		public byte[] locationDetail;
		public byte[] locationTitle;
		public long longitude;

		public static LocationInfo[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LocationInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		public LocationInfo() {
			clear();
		}

		public LocationInfo clear() {
			this.locationTitle = WireFormatNano.EMPTY_BYTES;
			this.locationDetail = WireFormatNano.EMPTY_BYTES;
			this.longitude = 0L;
			this.latitude = 0L;
			this.accuracy = 0L;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			if (!Arrays.equals(this.locationTitle, WireFormatNano.EMPTY_BYTES))
				output.writeBytes(1, this.locationTitle);
			if (!Arrays.equals(this.locationDetail,
					WireFormatNano.EMPTY_BYTES))
				output.writeBytes(2,
						this.locationDetail);
			// Negative longitude or latitude values, being int64, cost ten varint bytes. Zero is
			// omitted, and the reader's clear() restores it.
			if (this.longitude != 0L)
				output.writeInt64(3, this.longitude);
			if (this.latitude != 0L)
				output.writeInt64(4, this.latitude);
			if (this.accuracy != 0L)
				output.writeInt64(5, this.accuracy);
			super.writeTo(output);
		}

		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (!Arrays.equals(this.locationTitle, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(1,
						this.locationTitle);
			if (!Arrays
					.equals(this.locationDetail, WireFormatNano.EMPTY_BYTES))
				size += CodedOutputByteBufferNano.computeBytesSize(2,
						this.locationDetail);
			if (this.longitude != 0L)
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.longitude);
			if (this.latitude != 0L)
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.latitude);
			if (this.accuracy != 0L)
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.accuracy);
			return size;
		}

		/**
		 * Tags 10 and 18 are the byte fields, and 24, 32 and 40 are the int64 varints for fields 3
		 * to 5. As the last case, tag 40 needs no break.
		 */
		public LocationInfo mergeFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				default:
					if (!super.storeUnknownField(input, tag))
						return this;
					break;
				case 0:
					return this;
				case 10:
					this.locationTitle = input
							.readBytes();
					break;
				case 18:
					this.locationDetail = input
							.readBytes();
					break;
				case 24:
					this.longitude = input.readInt64();
					break;
				case 32:
					this.latitude = input.readInt64();
					break;
				case 40:
					this.accuracy = input.readInt64();
				}
			}
		}

		public static LocationInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LocationInfo(), data);
		}

		public static LocationInfo parseFrom(
				CodedInputByteBufferNano input)
				throws IOException {
			return new LocationInfo().mergeFrom(input);
		}
	}
}
