/*
 * Represents an ad click request and moves its fields between Java values and a tagged binary
 * encoding through one op method selected by an operation code. Writing (0) and sizing (1) walk
 * field numbers 1 to 16 in the same order and apply the same null checks, so the computed size
 * matches the bytes written. Parsing (2) reads field numbers from a byte array and passes each to
 * the inherited populateBuilderWithField, skipping any it reports as unhandled. Operation 3 stores
 * one field's value into the request given in args. Embedded messages are rebuilt by reading their
 * own byte arrays with a fresh CodedReader.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdClickRequest extends RequestProtoBuf
{
  /**
   * Numeric fields are always emitted, even at zero, while String, ByteString and embedded-message
   * fields are left out of the output when null.
   */
  public int ad_type;
  public String bssid;
  public int click_action;
  public int clickpos;
  public String descxml;
  public int flip_status;
  public ByteString remind_info_self_info;
  public ByteString remind_info_source_info;
  public int scene;
  public AdShareInfo share_info;
  public String sns_statext;
  public int source;
  public String ssid;
  public long timestamp_ms;
  public String viewid;
  
  // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // j and i take turns as the running total in the size branch; in branch 3, i is reused as the
    // field number and then as the list index.
    int j = 0;
    int i;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The embedded message is written as a header carrying its computed size followed by its
        // own fields, so the size must come from its current state just before writing.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.viewid != null) {
        writer.writeString(2, this.viewid);
      }
      writer.writeInt(3, this.clickpos);
      if (this.descxml != null) {
        writer.writeString(4, this.descxml);
      }
      writer.writeInt(5, this.scene);
      if (this.ssid != null) {
        writer.writeString(6, this.ssid);
      }
      if (this.bssid != null) {
        writer.writeString(7, this.bssid);
      }
      writer.writeLong(8, this.timestamp_ms);
      if (this.share_info != null)
      {
        writer.writeMessageHeader(9, this.share_info.computeSize());
        this.share_info.writeFields(writer);
      }
      writer.writeInt(10, this.ad_type);
      writer.writeInt(11, this.click_action);
      writer.writeInt(12, this.source);
      if (this.sns_statext != null) {
        writer.writeString(13, this.sns_statext);
      }
      writer.writeInt(14, this.flip_status);
      if (this.remind_info_source_info != null) {
        writer.writeBytes(15, this.remind_info_source_info);
      }
      if (this.remind_info_self_info != null) {
        writer.writeBytes(16, this.remind_info_self_info);
      }
      return 0;
    }
    if (operation == 1)
    {
      i = j;
      if (this.BaseRequest != null) {
        // Every conditional addition here mirrors a null check in branch 0; changing one without
        // the other makes the reported size disagree with the written bytes. With all reference
        // fields null, the result is only the terms for fields 3, 5, 8, 10, 11, 12 and 14.
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      j = i;
      if (this.viewid != null) {
        j = i + ProtoSizeCalculator.computeStringSize(2, this.viewid);
      }
      i = j + ProtoSizeCalculator.computeIntSize(3, this.clickpos);
      j = i;
      if (this.descxml != null) {
        j = i + ProtoSizeCalculator.computeStringSize(4, this.descxml);
      }
      i = j + ProtoSizeCalculator.computeIntSize(5, this.scene);
      j = i;
      if (this.ssid != null) {
        j = i + ProtoSizeCalculator.computeStringSize(6, this.ssid);
      }
      i = j;
      if (this.bssid != null) {
        i = j + ProtoSizeCalculator.computeStringSize(7, this.bssid);
      }
      j = i + ProtoSizeCalculator.computeLongSize(8, this.timestamp_ms);
      i = j;
      if (this.share_info != null) {
        i = j + ProtoSizeCalculator.computeMessageSize(9, this.share_info.computeSize());
      }
      i = i + ProtoSizeCalculator.computeIntSize(10, this.ad_type) + ProtoSizeCalculator.computeIntSize(11, this.click_action) + ProtoSizeCalculator.computeIntSize(12, this.source);
      j = i;
      if (this.sns_statext != null) {
        j = i + ProtoSizeCalculator.computeStringSize(13, this.sns_statext);
      }
      i = j + ProtoSizeCalculator.computeIntSize(14, this.flip_status);
      j = i;
      if (this.remind_info_source_info != null) {
        j = i + ProtoSizeCalculator.computeBytesSize(15, this.remind_info_source_info);
      }
      i = j;
      if (this.remind_info_self_info != null) {
        i = j + ProtoSizeCalculator.computeBytesSize(16, this.remind_info_self_info);
      }
      return i;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop stops once getNextFieldNumber returns zero or less. A field that
      // populateBuilderWithField does not handle is skipped, so the fields after it can still be
      // read.
      for (int k = getNextFieldNumber(reader); k > 0; k = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, k)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      AdClickRequest request = (AdClickRequest)args[1];
      i = ((Integer)args[2]).intValue();
      switch (i)
      {
      default: 
        // Any field number outside 1 to 16 yields -1.
        return -1;
      case 1: 
      {
        // Each list entry is the bytes of one embedded BaseRequest. If field 1 occurs several
        // times, each new message replaces the previous one, so the last wins.
        LinkedList list = reader.readMessages(i);
        i = 0;
        int m = list.size();
        while (i < m)
        {
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader((byte[])list.get(i), unknownTagHandler);
          boolean more = true;
          // Feeds fields into the new message until populateBuilderWithField returns false.
          while (more) {
            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
          }
          request.BaseRequest = baseRequest;
          i += 1;
        }
        return 0;
      }
      case 2: 
        request.viewid = reader.readString(i);
        return 0;
      case 3: 
        request.clickpos = reader.readInt(i);
        return 0;
      case 4: 
        request.descxml = reader.readString(i);
        return 0;
      case 5: 
        request.scene = reader.readInt(i);
        return 0;
      case 6: 
        request.ssid = reader.readString(i);
        return 0;
      case 7: 
        request.bssid = reader.readString(i);
        return 0;
      case 8: 
        request.timestamp_ms = reader.readLong(i);
        return 0;
      case 9: 
      {
        // Handled like field 1: share_info ends up holding the last AdShareInfo in the list.
        LinkedList list = reader.readMessages(i);
        i = 0;
        int m = list.size();
        while (i < m)
        {
          AdShareInfo shareInfo = new AdShareInfo();
          CodedReader nestedReader = new CodedReader((byte[])list.get(i), unknownTagHandler);
          boolean more = true;
          while (more) {
            more = shareInfo.populateBuilderWithField(nestedReader, shareInfo, getNextFieldNumber(nestedReader));
          }
          request.share_info = shareInfo;
          i += 1;
        }
        return 0;
      }
      case 10: 
        request.ad_type = reader.readInt(i);
        return 0;
      case 11: 
        request.click_action = reader.readInt(i);
        return 0;
      case 12: 
        request.source = reader.readInt(i);
        return 0;
      case 13: 
        request.sns_statext = reader.readString(i);
        return 0;
      case 14: 
        request.flip_status = reader.readInt(i);
        return 0;
      case 15: 
        request.remind_info_source_info = reader.readBytes(i);
        return 0;
      case 16: 
        request.remind_info_self_info = reader.readBytes(i);
        return 0;
      }
    }
    // Reached only for an operation code other than 0 to 3.
    return -1;
  }
}
