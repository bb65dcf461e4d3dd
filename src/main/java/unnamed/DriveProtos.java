/*
 * Seven protocol-buffer nano message classes, each mapping a fixed set of numbered fields to and
 * from wire bytes. Every class keeps its data in public fields that reset() returns to defaults.
 * writeTo emits only the fields that differ from those defaults, in ascending field-number order,
 * and then calls the superclass to append stored unknown fields. computeSerializedSize must count
 * exactly the bytes writeTo emits. Parsing runs parseFields, a tag loop that overwrites scalars,
 * appends repeated values and merges nested messages into objects already present; ListResult
 * holds DirEntry records, FileNode embeds a ListResult and an IdList, and OperationRequest embeds
 * a ListResult, so encoding or decoding an outer message recurses into them.
 */
package unnamed;

/**
 * Used only as a namespace: classes nested in an interface are implicitly public and static, so
 * callers refer to them as DriveProtos.DirEntry and so on.
 */
public interface DriveProtos {
  
  
  /**
   * A flat record of seven scalar and string fields, written and read with field numbers 1 to 7;
   * it is the element type of ListResult.entries.
   */
  public final class DirEntry extends
      com.google.protobuf.nano.ExtendableMessageNano<DirEntry> {
    /**
     * Wire field numbers are id 1, type 2, flags 3, path 4, ownerName 5, ownerId 6, createtime 7,
     * so declaration order differs from field order for createtime.
     */
    public long id;
    public int type;
    public int flags;
    public long createtime;
    public String path;
    public String ownerName;
    public String ownerId;
    /**
     * Calling reset() here leaves every string as "" and every number as zero, which writeTo and
     * computeSerializedSize rely on because they call equals on the strings.
     */
    public DirEntry() {
      reset();
    }
    

    /**
     * Lazily created zero-length array shared by all callers; volatile makes the double-checked
     * locking in emptyArray() publish the array correctly across threads.
     */
    private static volatile DirEntry[] _emptyArray;
    public static DirEntry[] emptyArray() {

      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          // Checked a second time under the lock so that two threads racing past the first check
          // still create only one array.
          if (_emptyArray == null) {
            _emptyArray = new DirEntry[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Returns this so that a call can be chained, for example new DirEntry().reset() or reuse of
     * one instance across parses.
     */
    public DirEntry reset() {
      id = 0L;
      type = 0;
      flags = 0;
      createtime = 0L;
      path = "";
      ownerName = "";
      ownerId = "";
      // Clearing unknownFieldData drops fields kept from an earlier parse, and setting cachedSize
      // to -1 marks the cached serialized size as not computed so it is rebuilt on next use.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    /**
     * Fields equal to their default (0 or "") are skipped, so a zero id and an absent id produce
     * the same bytes and both parse back as 0; createtime, field 7, is written last to keep field
     * numbers ascending.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (id != 0L) {
        output.writeUInt64(1, id);
      }
      if (type != 0) {
        output.writeUInt32(2, type);
      }
      if (flags != 0) {
        output.writeUInt32(3, flags);
      }
      // path, ownerName and ownerId must be non-null here because equals is called on them
      // directly.
      if (!path.equals("")) {
        output.writeString(4, path);
      }
      if (!ownerName.equals("")) {
        output.writeString(5, ownerName);
      }
      if (!ownerId.equals("")) {
        output.writeString(6, ownerId);
      }
      if (createtime != 0L) {
        output.writeUInt64(7, createtime);
      }
      // Appends any unknown fields stored during parsing, so bytes this class does not recognise
      // survive a parse and re-encode.
      super.writeTo(output);
    }
    /**
     * Must skip and count the same fields as writeTo, because a parent message writes this size as
     * the length prefix before the body. For example id = 1 alone costs 2 bytes: one tag byte and
     * one varint byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (id != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, id);
      }
      if (type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, type);
      }
      if (flags != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, flags);
      }
      if (!path.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, path);
      }
      if (!ownerName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, ownerName);
      }
      if (!ownerId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, ownerId);
      }
      if (createtime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(7, createtime);
      }
      return size;
    }
    /**
     * Delegates to parseFields, which merges into the current field values rather than clearing
     * them first; call reset() before reusing an instance if old values must not remain.
     */
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    public DirEntry parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      // Reads one tag per pass and dispatches on it until the input ends or an unknown field
      // cannot be stored.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag yields 0 at the end of input, which ends the message normally.
          case 0:
            // Done.
            return this;
          default: {
            // Unknown tags are kept for re-encoding by super.writeTo; when storeUnknownField
            // reports false, parsing stops and returns the message as read so far.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each case value is the field number shifted left by three bits combined with the wire
          // type: 8 is field 1 as a varint, and 34 below is field 4 as length-delimited (4 × 8 +
          // 2).
          case 8: {
            id = input.readUInt64();
            break;
          }
          case 16: {
            type = input.readUInt32();
            break;
          }
          case 24: {
            flags = input.readUInt32();
            break;
          }
          case 34: {
            path = input.readString();
            break;
          }
          case 42: {
            ownerName = input.readString();
            break;
          }
          case 50: {
            ownerId = input.readString();
            break;
          }
          // 56 is field 7 as a varint; if a field appears twice, the later value overwrites the
          // earlier one.
          case 56: {
            createtime = input.readUInt64();
            break;
          }
        }
      }
    }
    /**
     * Builds a fresh DirEntry and merges the whole byte array into it; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static DirEntry parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new DirEntry(), data);
    }
  }

  /**
   * A list of DirEntry records in repeated field 1 plus a version number in field 2.
   */
  public final class ListResult extends
      com.google.protobuf.nano.ExtendableMessageNano<ListResult> {
    /**
     * Never null after reset(), which points it at the shared empty DirEntry array instead of
     * allocating one per instance.
     */
    public DirEntry[] entries;
    public int version;
    public ListResult() {
      reset();
    }
    public ListResult reset() {
      entries = DirEntry.emptyArray();
      version = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes one length-delimited field-1 record per element, in array order; null slots are
      // skipped rather than written as empty records.
      if (entries != null && entries.length > 0) {
        for (int i = 0; i < entries.length; i++) {
          DirEntry element = entries[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (version != 0) {
        output.writeUInt32(2, version);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Adds, for each non-null element, its tag, its length prefix and its body, matching the
      // loop in writeTo.
      if (entries != null && entries.length > 0) {
        for (int i = 0; i < entries.length; i++) {
          DirEntry element = entries[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (version != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, version);
      }
      return size;
    }
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    /**
     * Same tag loop as DirEntry, except that field 1 repeats and is appended in runs.
     */
    public ListResult parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Done.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts how many consecutive field-1 records start here, including the one whose tag
            // was just read, so the array can be grown once per run rather than once per element.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Existing entries are kept and new ones are appended after them: with 2 entries
            // already present and a run of 3, newArray has length 5, slots 0 and 1 are copied and
            // slots 2 to 4 are parsed.
            int i = entries == null ? 0 : entries.length;
            DirEntry[] newArray = new DirEntry[i + arrayLength];
            if (i != 0) {
              System.arraycopy(entries, 0, newArray, 0, i);
            }
            // Every element except the last is followed in the run by another tag 10, which is
            // read and discarded here so the stream sits at the next element's length prefix.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new DirEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new DirEntry();
            // The last element's trailing tag belongs to whatever field follows the run, so the
            // outer loop must read it; consuming it here would lose that field.
            input.readMessage(newArray[i]);
            // Replaces the field with the larger array; the old array is left untouched rather
            // than resized in place.
            entries = newArray;
            break;
          }
          case 16: {
            version = input.readUInt32();
            break;
          }
        }
      }
    }
  }
  
  /**
   * A repeated list of unsigned 64-bit ids in field 1 plus a version in field 2; parsing accepts
   * the ids either one tag per value or as a single packed block.
   */
  public final class IdList extends
      com.google.protobuf.nano.ExtendableMessageNano<IdList> {
    public long[] ids;
    public int version;
    public IdList() {
      reset();
    }
    public IdList reset() {
      // Starts from a shared zero-length long array so an empty list needs no allocation.
      ids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      version = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes the ids unpacked, one tag-8 varint per element, so the output always parses through
      // case 8 below.
      if (ids != null && ids.length > 0) {
        for (int i = 0; i < ids.length; i++) {
          output.writeUInt64(1, ids[i]);
        }
      }
      if (version != 0) {
        output.writeUInt32(2, version);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (ids != null && ids.length > 0) {
        // Sums the varint length of each id without tags, then adds one tag byte per element. For
        // ids {1, 300}, 1 takes 1 byte and 300 takes 2, so dataSize is 3 and the field adds 3 + 2
        // = 5 bytes.
        int dataSize = 0;
        for (int i = 0; i < ids.length; i++) {
          long element = ids[i];
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(element);
        }
        size += dataSize;
        // Tag 8 (field 1, varint) fits in a single byte, hence exactly one extra byte per id.
        size += 1 * ids.length;
      }
      if (version != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, version);
      }
      return size;
    }
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    public IdList parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Done.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Unpacked form: each id carries its own tag 8, handled like ListResult's run of
          // records, with values appended after any ids already present.
          case 8: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            int i = ids == null ? 0 : ids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(ids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            ids = newArray;
            break;
          }
          // Packed form: tag 10 (field 1, length-delimited) is followed by a byte length and then
          // the varints back to back with no tags between them.
          case 10: {
            int length = input.readRawVarint32();
            // Confines reading to the packed block so getBytesUntilLimit below reaches zero
            // exactly at its end; the previous limit is returned for restoring.
            int limit = input.pushLimit(length);
            // First pass to compute array length.
            int arrayLength = 0;
            int startPos = input.getPosition();
            // First pass only counts varints, because a byte length does not tell how many values
            // it holds: 3 bytes holding 1 and 300 give arrayLength 2.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Moves back to the first value so the second pass can read the same bytes again into
            // the sized array.
            input.rewindToPosition(startPos);
            int i = ids == null ? 0 : ids.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(ids, 0, newArray, 0, i);
            }
            // Second pass fills the new slots after any ids already present, so packed and
            // unpacked runs can be mixed and all end up concatenated.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            ids = newArray;
            // Restores the enclosing limit so the outer loop continues with the rest of the
            // message.
            input.popLimit(limit);
            break;
          }
          case 16: {
            version = input.readUInt32();
            break;
          }
        }
      }
    }
  }

  /**
   * A record of eight fields, numbered 1 to 8 in declaration order, mixing 64-bit varints, a
   * string and two byte arrays.
   */
  public final class SyncBlock extends
      com.google.protobuf.nano.ExtendableMessageNano<SyncBlock> {
    public long vid;
    public String objectid;
    public int mode;
    /**
     * digest and signature default to the shared empty byte array, and writeTo skips a field whose
     * content is empty.
     */
    public byte[] digest;
    public long offset;
    public long length;
    public long revision;
    public byte[] signature;
    public SyncBlock() {
      reset();
    }
    

    private static volatile SyncBlock[] _emptyArray;
    public static SyncBlock[] emptyArray() {

      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncBlock[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Resets every field to its default, clears stored unknown fields and marks the cached size as
     * not computed.
     */
    public SyncBlock reset() {
      vid = 0L;
      objectid = "";
      mode = 0;
      digest = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      offset = 0L;
      length = 0L;
      revision = 0L;
      signature = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (vid != 0L) {
        output.writeUInt64(1, vid);
      }
      if (!objectid.equals("")) {
        output.writeString(2, objectid);
      }
      if (mode != 0) {
        output.writeUInt32(3, mode);
      }
      // Arrays.equals compares contents, so any zero-length digest, not only the shared empty
      // array, counts as default and is not written.
      if (!java.util.Arrays.equals(digest, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, digest);
      }
      if (offset != 0L) {
        output.writeUInt64(5, offset);
      }
      if (length != 0L) {
        output.writeUInt64(6, length);
      }
      if (revision != 0L) {
        output.writeUInt64(7, revision);
      }
      if (!java.util.Arrays.equals(signature, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(8, signature);
      }
      super.writeTo(output);
    }
    /**
     * Counts the same eight fields under the same conditions as writeTo, plus whatever the
     * superclass counts for unknown fields.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (vid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, vid);
      }
      if (!objectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, objectid);
      }
      if (mode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, mode);
      }
      if (!java.util.Arrays.equals(digest, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(4, digest);
      }
      if (offset != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, offset);
      }
      if (length != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(6, length);
      }
      if (revision != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(7, revision);
      }
      if (!java.util.Arrays.equals(signature, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(8, signature);
      }
      return size;
    }
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    /**
     * Scalar and byte fields simply overwrite the previous value when a tag repeats.
     */
    public SyncBlock parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Done.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            vid = input.readUInt64();
            break;
          }
          case 18: {
            objectid = input.readString();
            break;
          }
          case 24: {
            mode = input.readUInt32();
            break;
          }
          // 34 is field 4 length-delimited; readBytes returns the raw bytes with no text decoding,
          // unlike readString.
          case 34: {
            digest = input.readBytes();
            break;
          }
          case 40: {
            offset = input.readUInt64();
            break;
          }
          case 48: {
            length = input.readUInt64();
            break;
          }
          case 56: {
            revision = input.readUInt64();
            break;
          }
          // 66 is field 8 length-delimited (8 × 8 + 2).
          case 66: {
            signature = input.readBytes();
            break;
          }
        }
      }
    }
  }

  /**
   * The largest record here, with twenty fields numbered in declaration order; field 14 holds a
   * nested ListResult and field 18 a nested IdList.
   */
  public final class FileNode extends
      com.google.protobuf.nano.ExtendableMessageNano<FileNode> {
    public String objectid;
    /**
     * name is kept as raw bytes rather than a String, so no text decoding is applied to it when
     * parsing.
     */
    public byte[] name;
    public long size;
    public long ctime;
    public long modifyTime;
    public int type;
    public String parentobjectid;
    public String topobjectid;
    public int status;
    public long createvid;
    public byte[] hash;
    public String mimeType;
    public long updateTime;
    /**
     * children and sharedInfo are null when absent; writeTo and computeSerializedSize test for
     * null instead of comparing with a default object.
     */
    public ListResult children;
    public int flags;
    public byte[] fileid;
    public byte[] extra;
    public IdList sharedInfo;
    public int permission;
    public int attributes;
    public FileNode() {
      reset();
    }
    

    private static volatile FileNode[] _emptyArray;
    public static FileNode[] emptyArray() {

      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FileNode[0];
          }
        }
      }
      return _emptyArray;
    }
    public FileNode reset() {
      objectid = "";
      name = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      size = 0L;
      ctime = 0L;
      modifyTime = 0L;
      type = 0;
      parentobjectid = "";
      topobjectid = "";
      status = 0;
      createvid = 0L;
      hash = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      mimeType = "";
      updateTime = 0L;
      // Setting the nested messages to null, rather than resetting them, detaches any objects
      // parsed earlier.
      children = null;
      flags = 0;
      fileid = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      extra = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      sharedInfo = null;
      permission = 0;
      attributes = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!objectid.equals("")) {
        output.writeString(1, objectid);
      }
      if (!java.util.Arrays.equals(name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, name);
      }
      if (size != 0L) {
        output.writeUInt64(3, size);
      }
      if (ctime != 0L) {
        output.writeUInt64(4, ctime);
      }
      if (modifyTime != 0L) {
        output.writeUInt64(5, modifyTime);
      }
      if (type != 0) {
        output.writeUInt32(6, type);
      }
      if (!parentobjectid.equals("")) {
        output.writeString(7, parentobjectid);
      }
      if (!topobjectid.equals("")) {
        output.writeString(8, topobjectid);
      }
      if (status != 0) {
        output.writeUInt32(9, status);
      }
      if (createvid != 0L) {
        output.writeUInt64(10, createvid);
      }
      if (!java.util.Arrays.equals(hash, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(11, hash);
      }
      if (!mimeType.equals("")) {
        output.writeString(12, mimeType);
      }
      if (updateTime != 0L) {
        output.writeUInt64(13, updateTime);
      }
      // Writes the nested ListResult length-prefixed, using the size its computeSerializedSize
      // reports, so the two must agree.
      if (children != null) {
        output.writeMessage(14, children);
      }
      if (flags != 0) {
        output.writeUInt32(15, flags);
      }
      if (!java.util.Arrays.equals(fileid, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, fileid);
      }
      if (!java.util.Arrays.equals(extra, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(17, extra);
      }
      if (sharedInfo != null) {
        output.writeMessage(18, sharedInfo);
      }
      if (permission != 0) {
        output.writeUInt32(19, permission);
      }
      if (attributes != 0) {
        output.writeUInt32(20, attributes);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      // The local variable size shadows the field of the same name, which is why the field is
      // referred to as this.size below.
      int size = super.computeSerializedSize();
      if (!objectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, objectid);
      }
      if (!java.util.Arrays.equals(name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(2, name);
      }
      // Without the this qualifier this test would read the running byte count instead of the
      // file's size field.
      if (this.size != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(3, this.size);
      }
      if (ctime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(4, ctime);
      }
      if (modifyTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, modifyTime);
      }
      if (type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(6, type);
      }
      if (!parentobjectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, parentobjectid);
      }
      if (!topobjectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, topobjectid);
      }
      if (status != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(9, status);
      }
      if (createvid != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(10, createvid);
      }
      if (!java.util.Arrays.equals(hash, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(11, hash);
      }
      if (!mimeType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(12, mimeType);
      }
      if (updateTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(13, updateTime);
      }
      // Includes the tag, the length prefix and the whole nested ListResult with all its entries.
      if (children != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(14, children);
      }
      if (flags != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(15, flags);
      }
      if (!java.util.Arrays.equals(fileid, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(16, fileid);
      }
      if (!java.util.Arrays.equals(extra, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(17, extra);
      }
      if (sharedInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(18, sharedInfo);
      }
      if (permission != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(19, permission);
      }
      if (attributes != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(20, attributes);
      }
      return size;
    }
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    public FileNode parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Done.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            objectid = input.readString();
            break;
          }
          case 18: {
            name = input.readBytes();
            break;
          }
          case 24: {
            size = input.readUInt64();
            break;
          }
          case 32: {
            ctime = input.readUInt64();
            break;
          }
          case 40: {
            modifyTime = input.readUInt64();
            break;
          }
          case 48: {
            type = input.readUInt32();
            break;
          }
          case 58: {
            parentobjectid = input.readString();
            break;
          }
          case 66: {
            topobjectid = input.readString();
            break;
          }
          case 72: {
            status = input.readUInt32();
            break;
          }
          case 80: {
            createvid = input.readUInt64();
            break;
          }
          case 90: {
            hash = input.readBytes();
            break;
          }
          case 98: {
            mimeType = input.readString();
            break;
          }
          case 104: {
            updateTime = input.readUInt64();
            break;
          }
          // 114 is field 14 length-delimited; a repeated occurrence merges into the existing
          // children, so entries from both occurrences accumulate.
          case 114: {
            if (children == null) {
              children = new ListResult();
            }
            input.readMessage(children);
            break;
          }
          case 120: {
            flags = input.readUInt32();
            break;
          }
          // From field 16 on, the tag needs two varint bytes: 130 is field 16 length-delimited,
          // and 138, 146, 152 and 160 follow the same scheme.
          case 130: {
            fileid = input.readBytes();
            break;
          }
          case 138: {
            extra = input.readBytes();
            break;
          }
          case 146: {
            // Created only when the field appears, so a message without field 18 keeps sharedInfo
            // null after parsing.
            if (sharedInfo == null) {
              sharedInfo = new IdList();
            }
            input.readMessage(sharedInfo);
            break;
          }
          case 152: {
            permission = input.readUInt32();
            break;
          }
          case 160: {
            attributes = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Entry point for decoding a complete FileNode from bytes; nested children and sharedInfo are
     * built on demand by parseFields.
     */
    public static FileNode parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FileNode(), data);
    }
  }
  
  /**
   * A record of an object id, a numeric operation code, raw payload bytes, a new name string and
   * an optional nested ListResult in field 5.
   */
  public final class OperationRequest extends
      com.google.protobuf.nano.ExtendableMessageNano<OperationRequest> {
    public String objectid;
    public int optype;
    public byte[] payload;
    public String newName;
    public ListResult listing;
    public OperationRequest() {
      reset();
    }
    

    private static volatile OperationRequest[] _emptyArray;
    public static OperationRequest[] emptyArray() {

      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OperationRequest[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * listing starts null, so it is sent only when a caller assigns one.
     */
    public OperationRequest reset() {
      objectid = "";
      optype = 0;
      payload = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      newName = "";
      listing = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!objectid.equals("")) {
        output.writeString(1, objectid);
      }
      if (optype != 0) {
        output.writeUInt32(2, optype);
      }
      // payload is skipped whenever its contents are empty, so an empty payload and no payload
      // look the same on the wire.
      if (!java.util.Arrays.equals(payload, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, payload);
      }
      if (!newName.equals("")) {
        output.writeString(4, newName);
      }
      // Written as a length-delimited nested message whose body is ListResult's own serialization.
      if (listing != null) {
        output.writeMessage(5, listing);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!objectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, objectid);
      }
      if (optype != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, optype);
      }
      if (!java.util.Arrays.equals(payload, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, payload);
      }
      if (!newName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, newName);
      }
      if (listing != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(5, listing);
      }
      return size;
    }
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    /**
     * Fields 1 to 4 overwrite on repeat, while field 5 merges into any listing already present.
     */
    public OperationRequest parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Done.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            objectid = input.readString();
            break;
          }
          case 16: {
            optype = input.readUInt32();
            break;
          }
          case 26: {
            payload = input.readBytes();
            break;
          }
          case 34: {
            newName = input.readString();
            break;
          }
          // 42 is field 5 length-delimited; the ListResult is created only on first sight of the
          // field.
          case 42: {
            if (listing == null) {
              listing = new ListResult();
            }
            input.readMessage(listing);
            break;
          }
        }
      }
    }
  }
  
  
  /**
   * A reply record holding two id strings, raw id bytes and two signed status codes in fields 4
   * and 5.
   */
  public final class FileResponse extends
      com.google.protobuf.nano.ExtendableMessageNano<FileResponse> {
    public String objectid;
    public String topobjectid;
    public byte[] fileid;
    /**
     * retCode and errorCode use signed int32 encoding, unlike the uint32 fields elsewhere here, so
     * negative values round-trip as negative.
     */
    public int retCode;
    public int errorCode;
    public FileResponse() {
      reset();
    }
    

    private static volatile FileResponse[] _emptyArray;
    public static FileResponse[] emptyArray() {

      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FileResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    public FileResponse reset() {
      objectid = "";
      topobjectid = "";
      fileid = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      retCode = 0;
      errorCode = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!objectid.equals("")) {
        output.writeString(1, objectid);
      }
      if (!topobjectid.equals("")) {
        output.writeString(2, topobjectid);
      }
      if (!java.util.Arrays.equals(fileid, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, fileid);
      }
      // Under the protobuf int32 encoding a negative value is sign-extended to ten varint bytes,
      // so a code of -1 costs eleven bytes with its tag.
      if (retCode != 0) {
        output.writeInt32(4, retCode);
      }
      if (errorCode != 0) {
        output.writeInt32(5, errorCode);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!objectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, objectid);
      }
      if (!topobjectid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, topobjectid);
      }
      if (!java.util.Arrays.equals(fileid, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBytesSize(3, fileid);
      }
      // computeInt32Size applies the same sign extension, keeping the count equal to what
      // writeInt32 emits.
      if (retCode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, retCode);
      }
      if (errorCode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, errorCode);
      }
      return size;
    }
    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return parseFields(input);
    }
    /**
     * Same tag loop as the other classes; only the varint cases differ, reading signed int32
     * values.
     */
    public FileResponse parseFields(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {

      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Done.
            return this;
          default: {
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            objectid = input.readString();
            break;
          }
          case 18: {
            topobjectid = input.readString();
            break;
          }
          case 26: {
            fileid = input.readBytes();
            break;
          }
          // 32 is field 4 as a varint, read back as signed.
          case 32: {
            retCode = input.readInt32();
            break;
          }
          case 40: {
            errorCode = input.readInt32();
            break;
          }
        }
      }
    }
  }
}
