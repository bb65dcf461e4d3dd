/*
 * Protocol-buffer nano message classes for contact data, with the wire encoding written out field
 * by field. ContactResponse carries a version, a size and a repeated list of Contact2. Contact2
 * nests repeated ContactDetail and ContactOrganization entries, and ContactSummary is a flatter
 * record with repeated string tags. Every class follows one pattern: clear or reset sets each
 * field to its default and cachedSize to -1, and writeTo emits only non-default fields in
 * field-number order. computeSerializedSize must add up exactly the bytes writeTo emits, and
 * readFrom loops over tags until end of input, merging into the current object. Repeated fields
 * are parsed by building a fresh array, so the shared zero-length arrays from emptyArray are never
 * written into.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace: classes nested in an interface are implicitly public and static, so
 * they are created without any outer instance.
 */
public interface ContactProtos {
    /**
     * Wire layout: field 1 version as uint32, field 2 size as uint64, field 3 a repeated Contact2
     * message.
     */
    final class ContactResponse extends MessageNano {
        public Contact2[] contacts;
        /**
         * Wire field 2. In computeSerializedSize a local variable has the same name, so that
         * method can reach this field only as this.size.
         */
        public long       size;
        public int        version;

        /**
         * Delegates to readFrom, so merging into an instance that already holds data overwrites
         * version and size but appends to contacts instead of replacing them.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public ContactResponse() {
            reset();
        }

        /**
         * Restores every field to its default; cachedSize -1 marks the serialized size as not yet
         * computed, so the next size query recomputes it.
         */
        public ContactResponse reset() {
            this.version = 0;
            this.size = 0;
            this.contacts = Contact2.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            // Zero is the default and is not written; a reader that finds no field 1 leaves
            // version at 0, so the value still round-trips.
            if (this.version != 0) {
                output.writeUInt32(1, this.version);
            }
            if (this.size != 0) {
                output.writeUInt64(2, this.size);
            }
            // Each non-null element is written as its own length-delimited field 3 entry. Null
            // slots are skipped, so a parsed copy holds no nulls and can be shorter than this
            // array.
            if (this.contacts != null && this.contacts.length > 0) {
                while (i < this.contacts.length) {
                    Contact2 element = this.contacts[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = 0;
            // Starts from the base-class size and adds, field by field, what writeTo emits. Every
            // condition here must mirror writeTo, or the length prefix written for this message
            // when it is nested will not match its bytes.
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
            }
            // this.size is the wire field; the bare size is the running byte total.
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.size);
            }
            // With no contacts, nothing more is written, so the total is final here.
            if (this.contacts == null || this.contacts.length <= 0) {
                return size;
            }
            while (i < this.contacts.length) {
                Contact2 element = this.contacts[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
                i++;
            }
            return size;
        }

        /**
         * Tags combine field number and wire type as (field << 3) | type, so 8, 16 and 26 are
         * fields 1, 2 and 3 with varint, varint and length-delimited encoding. readTag returns 0
         * at end of input, which ends the loop.
         */
        public ContactResponse readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.version = input.readUInt32();
                        break;
                    case 16:
                        this.size = input.readUInt64();
                        break;
                    case 26:
                        // Peeks ahead, counts how many consecutive field 3 entries start here
                        // (including the one whose tag was just read), then rewinds the input.
                        i = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // tag is reused to hold the number of contacts already present; the next
                        // pass of the loop reads a fresh tag, so its old value is no longer
                        // needed.
                        tag = this.contacts == null ? 0 : this.contacts.length;
                        // Example: 2 existing contacts and a run of 3 incoming entries give an
                        // array of 5, with slots 0 and 1 copied and slots 2 to 4 parsed.
                        Contact2[] newArray = new Contact2[(i + tag)];
                        if (tag != 0) {
                            System.arraycopy(this.contacts, 0, newArray, 0, tag);
                        }
                        i = tag;
                        // Every entry but the last also consumes the following tag, which the
                        // count guarantees is another 26. The last one leaves the next tag for the
                        // outer readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Contact2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Contact2();
                        input.readMessage(newArray[i]);
                        // Assigning a new array leaves the previous one, including the shared
                        // empty array, unchanged.
                        this.contacts = newArray;
                        break;
                    default:
                        // Unknown fields are skipped; parseUnknownField returns false on an
                        // end-group tag, and that also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses the whole byte array into a fresh instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static ContactResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactResponse(), data);
        }
    }

    /**
     * One contact: ids in fields 1 and 2, five strings in fields 3 to 7, repeated phones, emails,
     * organizations and websites in fields 8 to 11, and a uint32 source in field 12.
     */
    final class Contact2 extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray; volatile so that a reference set by
         * one thread is seen by the others.
         */
        private static volatile Contact2[] _emptyArray;
        public long contactId;
        public long rawContactId;
        public String displayName;
        public String nickname;
        public String note;
        public String pinyin;
        public String header;
        public ContactDetail[] phones;
        public ContactDetail[] emails;
        public ContactOrganization[] organizations;
        public ContactDetail[] websites;
        public int source;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Double-checked lazy initialisation under the library-wide lock. The unsynchronized check
         * keeps the common path lock-free, and the second check inside the lock stops two threads
         * from each creating an array. Sharing one instance is harmless, since a zero-length array
         * has no slots to change.
         */
        public static Contact2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Contact2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Contact2() {
            clear();
        }

        /**
         * Every String must be non-null afterwards, because writeTo and computeSerializedSize call
         * equals on each one directly and a null would throw NullPointerException.
         */
        public Contact2 clear() {
            this.contactId = 0;
            this.rawContactId = 0;
            this.displayName = "";
            this.nickname = "";
            this.note = "";
            this.pinyin = "";
            this.header = "";
            // phones, emails and websites all start out pointing at the same shared empty
            // ContactDetail array.
            this.phones = ContactDetail.emptyArray();
            this.emails = ContactDetail.emptyArray();
            this.organizations = ContactOrganization.emptyArray();
            this.websites = ContactDetail.emptyArray();
            this.source = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            if (this.contactId != 0) {
                output.writeUInt64(1, this.contactId);
            }
            if (this.rawContactId != 0) {
                output.writeUInt64(2, this.rawContactId);
            }
            // Strings are written only when non-empty, so after a round trip an empty string and
            // an absent field look the same.
            if (!this.displayName.equals("")) {
                output.writeString(3, this.displayName);
            }
            if (!this.nickname.equals("")) {
                output.writeString(4, this.nickname);
            }
            if (!this.note.equals("")) {
                output.writeString(5, this.note);
            }
            if (!this.pinyin.equals("")) {
                output.writeString(6, this.pinyin);
            }
            if (!this.header.equals("")) {
                output.writeString(7, this.header);
            }
            // Each non-null phone becomes a separate field 8 entry, in array order; a reader
            // rebuilds the array in that same order.
            if (this.phones != null && this.phones.length > 0) {
                for (int i2 = 0; i2 < this.phones.length; i2++) {
                    ContactDetail element = this.phones[i2];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.emails != null && this.emails.length > 0) {
                for (int i3 = 0; i3 < this.emails.length; i3++) {
                    ContactDetail element2 = this.emails[i3];
                    if (element2 != null) {
                        output.writeMessage(9, element2);
                    }
                }
            }
            if (this.organizations != null && this.organizations.length > 0) {
                for (int i4 = 0; i4 < this.organizations.length; i4++) {
                    ContactOrganization element3 = this.organizations[i4];
                    if (element3 != null) {
                        output.writeMessage(10, element3);
                    }
                }
            }
            // Reuses i from the top of the method; i is still 0 here because no earlier loop
            // touches it.
            if (this.websites != null && this.websites.length > 0) {
                while (i < this.websites.length) {
                    ContactDetail element4 = this.websites[i];
                    if (element4 != null) {
                        output.writeMessage(11, element4);
                    }
                    i++;
                }
            }
            if (this.source != 0) {
                output.writeUInt32(12, this.source);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = 0;
            // Must add up the same fields under the same conditions as writeTo, in any order.
            int size = super.computeSerializedSize();
            if (this.contactId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.contactId);
            }
            if (this.rawContactId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.rawContactId);
            }
            if (!this.displayName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.displayName);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nickname);
            }
            if (!this.note.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.note);
            }
            if (!this.pinyin.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.pinyin);
            }
            if (!this.header.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.header);
            }
            // Each computeMessageSize covers the one-byte key, the length prefix and the nested
            // message bytes.
            if (this.phones != null && this.phones.length > 0) {
                for (int i2 = 0; i2 < this.phones.length; i2++) {
                    ContactDetail element = this.phones[i2];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.emails != null && this.emails.length > 0) {
                for (int i3 = 0; i3 < this.emails.length; i3++) {
                    ContactDetail element2 = this.emails[i3];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element2);
                    }
                }
            }
            if (this.organizations != null && this.organizations.length > 0) {
                for (int i4 = 0; i4 < this.organizations.length; i4++) {
                    ContactOrganization element3 = this.organizations[i4];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element3);
                    }
                }
            }
            if (this.websites != null && this.websites.length > 0) {
                while (i < this.websites.length) {
                    ContactDetail element4 = this.websites[i];
                    if (element4 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element4);
                    }
                    i++;
                }
            }
            // Last field, so the total is returned directly.
            if (this.source != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(12, this.source);
            }
            return size;
        }

        /**
         * String fields 3 to 7 arrive as tags 26 to 58 in steps of 8 (field * 8 + 2). 66, 74, 82
         * and 90 are the repeated message fields 8 to 11, and 96 is field 12 as a varint.
         */
        public Contact2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int arrayLength;
                int i;
                ContactDetail[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.contactId = input.readUInt64();
                        break;
                    case 16:
                        this.rawContactId = input.readUInt64();
                        break;
                    case 26:
                        this.displayName = input.readString();
                        break;
                    case 34:
                        this.nickname = input.readString();
                        break;
                    case 42:
                        this.note = input.readString();
                        break;
                    case 50:
                        this.pinyin = input.readString();
                        break;
                    case 58:
                        this.header = input.readString();
                        break;
                    case 66:
                        // arrayLength is the run of consecutive tag 66 entries and i is the number
                        // of phones already held. Example: 1 existing phone and a run of 2 fill
                        // slots 1 and 2 of a 3-slot array.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        i = this.phones == null ? 0 : this.phones.length;
                        newArray = new ContactDetail[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.phones, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        // As in ContactResponse, all but the last entry consume the next tag,
                        // which is known to repeat 66.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new ContactDetail();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new ContactDetail();
                        input.readMessage(newArray[i2]);
                        this.phones = newArray;
                        break;
                    case 74:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        // Same merge pattern for emails: existing entries keep their slots and new
                        // ones are appended.
                        i = this.emails == null ? 0 : this.emails.length;
                        newArray = new ContactDetail[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.emails, 0, newArray, 0, i);
                        }
                        int i3 = i;
                        while (i3 < newArray.length - 1) {
                            newArray[i3] = new ContactDetail();
                            input.readMessage(newArray[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray[i3] = new ContactDetail();
                        input.readMessage(newArray[i3]);
                        this.emails = newArray;
                        break;
                    case 82:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        i = this.organizations == null ? 0 : this.organizations.length;
                        // Organizations need their own array type, so newArray2 is used instead of
                        // the ContactDetail array.
                        ContactOrganization[] newArray2 = new ContactOrganization[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.organizations, 0, newArray2, 0, i);
                        }
                        int i4 = i;
                        while (i4 < newArray2.length - 1) {
                            newArray2[i4] = new ContactOrganization();
                            input.readMessage(newArray2[i4]);
                            input.readTag();
                            i4++;
                        }
                        newArray2[i4] = new ContactOrganization();
                        input.readMessage(newArray2[i4]);
                        this.organizations = newArray2;
                        break;
                    case 90:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        i = this.websites == null ? 0 : this.websites.length;
                        // Websites reuse newArray; the phone and email cases have already stored
                        // their arrays in fields before this point.
                        newArray = new ContactDetail[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.websites, 0, newArray, 0, i);
                        }
                        int i5 = i;
                        while (i5 < newArray.length - 1) {
                            newArray[i5] = new ContactDetail();
                            input.readMessage(newArray[i5]);
                            input.readTag();
                            i5++;
                        }
                        newArray[i5] = new ContactDetail();
                        input.readMessage(newArray[i5]);
                        this.websites = newArray;
                        break;
                    case 96:
                        this.source = input.readUInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a new Contact2; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static Contact2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Contact2(), data);
        }
    }

    /**
     * A typed value entry used for phones, emails and websites: uint32 mimeType (field 1) and type
     * (field 2), and string label (field 3) and value (field 4).
     */
    final class ContactDetail extends MessageNano {
        private static volatile ContactDetail[] _emptyArray;
        public int    mimeType;
        public int    type;
        public String label;
        public String value;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same lazy shared empty array as in Contact2, guarded by the same library-wide lock.
         */
        public static ContactDetail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactDetail() {
            clear();
        }

        /**
         * Leaves both strings non-null, which writeTo and computeSerializedSize rely on.
         */
        public ContactDetail clear() {
            this.mimeType = 0;
            this.type = 0;
            this.label = "";
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero and empty values are skipped, so a freshly cleared entry serializes to zero
            // bytes and its parent writes only a key and a length of 0.
            if (this.mimeType != 0) {
                output.writeUInt32(1, this.mimeType);
            }
            if (this.type != 0) {
                output.writeUInt32(2, this.type);
            }
            if (!this.label.equals("")) {
                output.writeString(3, this.label);
            }
            if (!this.value.equals("")) {
                output.writeString(4, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo condition by condition; the parent's length prefix for this entry
            // comes from this total.
            int size = super.computeSerializedSize();
            if (this.mimeType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.mimeType);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
            }
            if (!this.value.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.value);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are the varint fields 1 and 2; tags 26 and 34 are the string fields 3 and
         * 4.
         */
        public ContactDetail readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.mimeType = input.readUInt32();
                        break;
                    case 16:
                        this.type = input.readUInt32();
                        break;
                    case 26:
                        this.label = input.readString();
                        break;
                    case 34:
                        this.value = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * An organization entry. The declaration order differs from the wire order, which is mimeType
     * 1, type 2, label 3, organization 4, title 5, department 6, phoneticName 7.
     */
    final class ContactOrganization extends MessageNano {
        private static volatile ContactOrganization[] _emptyArray;
        public int    mimeType;
        public String organization;
        public String label;
        public int    type;
        public String title;
        public String department;
        public String phoneticName;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Same double-checked lazy empty array as the other repeated element types.
         */
        public static ContactOrganization[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactOrganization[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactOrganization() {
            clear();
        }

        /**
         * All five strings are set to empty so that the equals checks in writeTo and
         * computeSerializedSize cannot hit a null.
         */
        public ContactOrganization clear() {
            this.mimeType = 0;
            this.type = 0;
            this.label = "";
            this.organization = "";
            this.title = "";
            this.department = "";
            this.phoneticName = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written in field-number order, not declaration order, so label (3) comes before
            // organization (4).
            if (this.mimeType != 0) {
                output.writeUInt32(1, this.mimeType);
            }
            if (this.type != 0) {
                output.writeUInt32(2, this.type);
            }
            if (!this.label.equals("")) {
                output.writeString(3, this.label);
            }
            if (!this.organization.equals("")) {
                output.writeString(4, this.organization);
            }
            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }
            if (!this.department.equals("")) {
                output.writeString(6, this.department);
            }
            if (!this.phoneticName.equals("")) {
                output.writeString(7, this.phoneticName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; the last string returns early with its size added.
            int size = super.computeSerializedSize();
            if (this.mimeType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.mimeType);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
            }
            if (!this.organization.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.organization);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (!this.department.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.department);
            }
            if (!this.phoneticName.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(7, this.phoneticName);
            }
            return size;
        }

        /**
         * The string tags 26 to 58 map to label, organization, title, department and phoneticName,
         * in that order.
         */
        public ContactOrganization readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.mimeType = input.readUInt32();
                        break;
                    case 16:
                        this.type = input.readUInt32();
                        break;
                    case 26:
                        this.label = input.readString();
                        break;
                    case 34:
                        this.organization = input.readString();
                        break;
                    case 42:
                        this.title = input.readString();
                        break;
                    case 50:
                        this.department = input.readString();
                        break;
                    case 58:
                        this.phoneticName = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * A compact contact record: ids in fields 1 and 2, display name, photo URL, pinyin and header
     * in fields 3 to 6, repeated string tags in field 7, uint32 source in field 8 and desc in
     * field 9.
     */
    final class ContactSummary extends MessageNano {
        public long     contactId;
        public long     rawContactId;
        public String   displayName;
        public String   photoUrl;
        public String   pinyin;
        public String   header;
        public String[] tags;
        public int      source;
        public String   desc;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public ContactSummary() {
            clear();
        }

        public ContactSummary clear() {
            this.contactId = 0;
            this.rawContactId = 0;
            this.displayName = "";
            this.photoUrl = "";
            this.pinyin = "";
            this.header = "";
            // Starts from the library's shared empty String array; readFrom replaces it rather
            // than filling it.
            this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
            this.source = 0;
            this.desc = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contactId != 0) {
                output.writeUInt64(1, this.contactId);
            }
            if (this.rawContactId != 0) {
                output.writeUInt64(2, this.rawContactId);
            }
            if (!this.displayName.equals("")) {
                output.writeString(3, this.displayName);
            }
            if (!this.photoUrl.equals("")) {
                output.writeString(4, this.photoUrl);
            }
            if (!this.pinyin.equals("")) {
                output.writeString(5, this.pinyin);
            }
            if (!this.header.equals("")) {
                output.writeString(6, this.header);
            }
            // Each non-null tag is written as its own field 7 string entry, in array order.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            if (this.source != 0) {
                output.writeUInt32(8, this.source);
            }
            if (!this.desc.equals("")) {
                output.writeString(9, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contactId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.contactId);
            }
            if (this.rawContactId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.rawContactId);
            }
            if (!this.displayName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.displayName);
            }
            if (!this.photoUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.photoUrl);
            }
            if (!this.pinyin.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pinyin);
            }
            if (!this.header.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.header);
            }
            // Null tags are counted neither in dataCount nor in dataSize, matching writeTo, which
            // skips them.
            if (this.tags != null && this.tags.length > 0) {
                int i;
                int dataCount = 0;
                int dataSize = 0;
                for (i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Each tag costs its length-prefixed bytes plus a one-byte key, since field 7 with
                // wire type 2 encodes as 58, which is below 128. Example: {"ab", null, "c"} gives
                // dataSize 3 + 2 = 5 and dataCount 2, adding 7 bytes.
                size = (size + dataSize) + (dataCount * 1);
            }
            if (this.source != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.source);
            }
            if (!this.desc.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(9, this.desc);
            }
            return size;
        }

        /**
         * Tag 58 is the repeated tags field; 64 is source (field 8 varint) and 74 is desc (field 9
         * string).
         */
        public ContactSummary readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int arrayLength;
                String[] newArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.contactId = input.readUInt64();
                        break;
                    case 16:
                        this.rawContactId = input.readUInt64();
                        break;
                    case 26:
                        this.displayName = input.readString();
                        break;
                    case 34:
                        this.photoUrl = input.readString();
                        break;
                    case 42:
                        this.pinyin = input.readString();
                        break;
                    case 50:
                        this.header = input.readString();
                        break;
                    case 58:
                        // The run of consecutive tag 58 entries is appended after any tags already
                        // held, as with the message arrays.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.tags == null ? 0 : this.tags.length;
                        newArray = new String[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        // Strings are read directly, with no nested message object; all but the
                        // last tag consume the following tag 58.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = input.readString();
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = input.readString();
                        this.tags = newArray;
                        break;
                    case 64:
                        this.source = input.readUInt32();
                        break;
                    case 74:
                        this.desc = input.readString();
                        break;
                    // Unknown fields are skipped; an end-group tag makes parseUnknownField return
                    // false and ends the message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
