/*
 * Encodes and decodes the largest of these messages: scalar fields, strings, two single nested
 * messages (a Fission and an OperationInfo) and two repeated message lists, all through op keyed
 * by opCode. Write (0) and size (1) visit the fields in the same order under the same null checks,
 * because embedded messages are emitted as a length header from computeSize followed by their
 * fields. Parsing (2) clears both lists and then feeds each field number to the base class. opCode
 * 3 stores one field: it assigns scalars directly and decodes each nested message from its own
 * bytes into a fresh instance.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LuckyMoneyDetail
  extends BaseProtoBuf
{
  public String adMessage;
  public String adUrl;
  /**
   * The count and amount fields amount, recNum, recAmount and totalAmount are 64-bit and are
   * written and read with the long methods. totalNum and the flags are int.
   */
  public long amount;
  /**
   * This is a single nested message. If field 23 occurs more than once in the input, the last
   * occurrence wins.
   */
  public Fission atomicFunc;
  public String background;
  public int canShare;
  public String changeIconUrl;
  public String changeUrl;
  public String changeWording;
  public String contextMd5;
  public String externMess;
  public String gameMess;
  public int hasWriteAnswer;
  public int hbKind;
  public int hbStatus;
  public int hbType;
  public String headTitle;
  public int isContinue;
  public int isSender;
  public int jumpChange;
  public int jumpChangeType;
  /**
   * This single nested message is decoded from field 27 with the same last-occurrence-wins rule as
   * atomicFunc. The same type is also used for the elements of operationHeaderList.
   */
  public OperationInfo operationTail;
  public long recAmount;
  public long recNum;
  public String receiveId;
  public int receiveStatus;
  public int resourceId;
  public String sendHeadImg;
  public String sendId;
  public String sendNickname;
  public String sendUserName;
  public String statusMess;
  public long totalAmount;
  public int totalNum;
  public String watermark;
  public String wishing;
  /**
   * Both lists are created at construction so the write and size branches can pass them without
   * null checks. opCode 2 empties them before parsing so that re-parsing does not append to old
   * entries.
   */
  public LinkedList<OperationInfo> operationHeaderList = new LinkedList<>();
  public LinkedList<LuckyMoneyRecord> recordList = new LinkedList<>();
  
  // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Integer and long fields are written on every call, even at zero, while strings and nested
      // messages are written only when non-null. An object with only hbType set still emits the 17
      // scalar fields.
      writer.writeInt(1, this.hbType);
      writer.writeInt(2, this.hbStatus);
      if (this.statusMess != null) {
        writer.writeString(3, this.statusMess);
      }
      if (this.gameMess != null) {
        writer.writeString(4, this.gameMess);
      }
      if (this.wishing != null) {
        writer.writeString(5, this.wishing);
      }
      if (this.sendNickname != null) {
        writer.writeString(6, this.sendNickname);
      }
      if (this.sendHeadImg != null) {
        writer.writeString(7, this.sendHeadImg);
      }
      if (this.sendId != null) {
        writer.writeString(8, this.sendId);
      }
      if (this.adMessage != null) {
        writer.writeString(9, this.adMessage);
      }
      if (this.adUrl != null) {
        writer.writeString(10, this.adUrl);
      }
      writer.writeLong(11, this.amount);
      writer.writeLong(12, this.recNum);
      writer.writeLong(13, this.recAmount);
      writer.writeInt(14, this.totalNum);
      writer.writeLong(15, this.totalAmount);
      if (this.receiveId != null) {
        writer.writeString(16, this.receiveId);
      }
      writer.writeInt(17, this.hasWriteAnswer);
      writer.writeInt(18, this.isSender);
      writer.writeInt(19, this.isContinue);
      if (this.headTitle != null) {
        writer.writeString(20, this.headTitle);
      }
      writer.writeInt(21, this.receiveStatus);
      writer.writeInt(22, this.canShare);
      if (this.atomicFunc != null)
      {
        // The nested message is written as a header carrying its computed size, then its fields.
        // Fission's write and size branches must agree, or the length in the header will not match
        // the bytes that follow.
        writer.writeMessageHeader(23, this.atomicFunc.computeSize());
        this.atomicFunc.writeFields(writer);
      }
      writer.writeInt(24, this.jumpChange);
      if (this.changeWording != null) {
        writer.writeString(25, this.changeWording);
      }
      // The whole list is written under field 26, and the size branch uses the same field number
      // and arguments in computeListSize. An empty list adds to both branches whatever writeList
      // and computeListSize give for no elements.
      writer.writeList(26, 8, this.operationHeaderList);
      if (this.operationTail != null)
      {
        writer.writeMessageHeader(27, this.operationTail.computeSize());
        this.operationTail.writeFields(writer);
      }
      if (this.watermark != null) {
        writer.writeString(28, this.watermark);
      }
      if (this.background != null) {
        writer.writeString(29, this.background);
      }
      writer.writeInt(30, this.hbKind);
      writer.writeInt(31, this.resourceId);
      if (this.externMess != null) {
        writer.writeString(32, this.externMess);
      }
      writer.writeList(33, 8, this.recordList);
      if (this.changeUrl != null) {
        writer.writeString(34, this.changeUrl);
      }
      if (this.contextMd5 != null) {
        writer.writeString(35, this.contextMd5);
      }
      if (this.sendUserName != null) {
        writer.writeString(36, this.sendUserName);
      }
      writer.writeInt(37, this.jumpChangeType);
      if (this.changeIconUrl != null) {
        writer.writeString(38, this.changeIconUrl);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Each term here corresponds to a write in opCode 0, in the same order and under the same
      // null checks. The total is what a parent would use as this message's length.
      int size = ProtoSizeCalculator.computeIntSize(1, this.hbType) + 0 + ProtoSizeCalculator.computeIntSize(2, this.hbStatus);
      if (this.statusMess != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.statusMess);
      }
      if (this.gameMess != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.gameMess);
      }
      if (this.wishing != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.wishing);
      }
      if (this.sendNickname != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.sendNickname);
      }
      if (this.sendHeadImg != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.sendHeadImg);
      }
      if (this.sendId != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.sendId);
      }
      if (this.adMessage != null) {
        size += ProtoSizeCalculator.computeStringSize(9, this.adMessage);
      }
      if (this.adUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.adUrl);
      }
      size += ProtoSizeCalculator.computeLongSize(11, this.amount) + ProtoSizeCalculator.computeLongSize(12, this.recNum) + ProtoSizeCalculator.computeLongSize(13, this.recAmount) + ProtoSizeCalculator.computeIntSize(14, this.totalNum) + ProtoSizeCalculator.computeLongSize(15, this.totalAmount);
      if (this.receiveId != null) {
        size += ProtoSizeCalculator.computeStringSize(16, this.receiveId);
      }
      size += ProtoSizeCalculator.computeIntSize(17, this.hasWriteAnswer) + ProtoSizeCalculator.computeIntSize(18, this.isSender) + ProtoSizeCalculator.computeIntSize(19, this.isContinue);
      if (this.headTitle != null) {
        size += ProtoSizeCalculator.computeStringSize(20, this.headTitle);
      }
      size += ProtoSizeCalculator.computeIntSize(21, this.receiveStatus) + ProtoSizeCalculator.computeIntSize(22, this.canShare);
      // computeMessageSize takes the nested message's own computeSize, so the nested message is
      // sized twice per encode: once here and once for the header in the write branch.
      if (this.atomicFunc != null) {
        size += ProtoSizeCalculator.computeMessageSize(23, this.atomicFunc.computeSize());
      }
      size += ProtoSizeCalculator.computeIntSize(24, this.jumpChange);
      if (this.changeWording != null) {
        size += ProtoSizeCalculator.computeStringSize(25, this.changeWording);
      }
      size += ProtoSizeCalculator.computeListSize(26, 8, this.operationHeaderList);
      if (this.operationTail != null) {
        size += ProtoSizeCalculator.computeMessageSize(27, this.operationTail.computeSize());
      }
      if (this.watermark != null) {
        size += ProtoSizeCalculator.computeStringSize(28, this.watermark);
      }
      if (this.background != null) {
        size += ProtoSizeCalculator.computeStringSize(29, this.background);
      }
      size += ProtoSizeCalculator.computeIntSize(30, this.hbKind) + ProtoSizeCalculator.computeIntSize(31, this.resourceId);
      if (this.externMess != null) {
        size += ProtoSizeCalculator.computeStringSize(32, this.externMess);
      }
      size += ProtoSizeCalculator.computeListSize(33, 8, this.recordList);
      if (this.changeUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(34, this.changeUrl);
      }
      if (this.contextMd5 != null) {
        size += ProtoSizeCalculator.computeStringSize(35, this.contextMd5);
      }
      if (this.sendUserName != null) {
        size += ProtoSizeCalculator.computeStringSize(36, this.sendUserName);
      }
      size += ProtoSizeCalculator.computeIntSize(37, this.jumpChangeType);
      if (this.changeIconUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(38, this.changeIconUrl);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] bytes = (byte[])args[0];
      // The lists are cleared because case 26 and case 33 append. Scalar and string fields are not
      // reset, so any field missing from the new bytes keeps its previous value.
      this.operationHeaderList.clear();
      this.recordList.clear();
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        // A rejected field is skipped rather than ending the parse, so unknown field numbers in
        // newer data do not stop later fields from loading.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      // The value is stored into args[1], the instance being filled, which is not necessarily
      // this.
      CodedReader reader = (CodedReader)args[0];
      LuckyMoneyDetail detail = (LuckyMoneyDetail)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        detail.hbType = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        detail.hbStatus = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        detail.statusMess = reader.readString(fieldNumber);
        return 0;
      case 4: 
        detail.gameMess = reader.readString(fieldNumber);
        return 0;
      case 5: 
        detail.wishing = reader.readString(fieldNumber);
        return 0;
      case 6: 
        detail.sendNickname = reader.readString(fieldNumber);
        return 0;
      case 7: 
        detail.sendHeadImg = reader.readString(fieldNumber);
        return 0;
      case 8: 
        detail.sendId = reader.readString(fieldNumber);
        return 0;
      case 9: 
        detail.adMessage = reader.readString(fieldNumber);
        return 0;
      case 10: 
        detail.adUrl = reader.readString(fieldNumber);
        return 0;
      case 11: 
        detail.amount = reader.readLong(fieldNumber);
        return 0;
      case 12: 
        detail.recNum = reader.readLong(fieldNumber);
        return 0;
      case 13: 
        detail.recAmount = reader.readLong(fieldNumber);
        return 0;
      case 14: 
        detail.totalNum = reader.readInt(fieldNumber);
        return 0;
      case 15: 
        detail.totalAmount = reader.readLong(fieldNumber);
        return 0;
      case 16: 
        detail.receiveId = reader.readString(fieldNumber);
        return 0;
      case 17: 
        detail.hasWriteAnswer = reader.readInt(fieldNumber);
        return 0;
      case 18: 
        detail.isSender = reader.readInt(fieldNumber);
        return 0;
      case 19: 
        detail.isContinue = reader.readInt(fieldNumber);
        return 0;
      case 20: 
        detail.headTitle = reader.readString(fieldNumber);
        return 0;
      case 21: 
        detail.receiveStatus = reader.readInt(fieldNumber);
        return 0;
      case 22: 
        detail.canShare = reader.readInt(fieldNumber);
        return 0;
      case 23: 
      {
        // readMessages yields each occurrence of the field as a byte array. Each one is decoded
        // into a new Fission by repeatedly passing the next field number to
        // populateBuilderWithField until that call returns false.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] messageBytes = (byte[])list.get(index);
          Fission fission = new Fission();
          CodedReader messageReader = new CodedReader(messageBytes, unknownTagHandler);
          // read fields until no more are accepted
          for (boolean more = true; more; more = fission.populateBuilderWithField(messageReader, fission, BaseProtoBuf.getNextFieldNumber(messageReader))) {}
          // The assignment runs on every pass, so with two occurrences of field 23 the second
          // Fission replaces the first.
          detail.atomicFunc = fission;
        }
        return 0;
      }
      case 24: 
        detail.jumpChange = reader.readInt(fieldNumber);
        return 0;
      case 25: 
        detail.changeWording = reader.readString(fieldNumber);
        return 0;
      case 26: 
      {
        // Here each decoded OperationInfo is appended, not assigned. Two occurrences of field 26
        // in the bytes give two list entries, after the clear done in opCode 2.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] messageBytes = (byte[])list.get(index);
          OperationInfo info = new OperationInfo();
          CodedReader messageReader = new CodedReader(messageBytes, unknownTagHandler);
          // Inside a nested message, nothing skips a field that populateBuilderWithField rejects;
          // the loop simply stops at the first rejected field.
          for (boolean more = true; more; more = info.populateBuilderWithField(messageReader, info, BaseProtoBuf.getNextFieldNumber(messageReader))) {}
          detail.operationHeaderList.add(info);
        }
        return 0;
      }
      case 27: 
      {
        // Field 27 uses the same element type as field 26, but it fills the single operationTail
        // field, and the last occurrence is the one kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] messageBytes = (byte[])list.get(index);
          OperationInfo info = new OperationInfo();
          CodedReader messageReader = new CodedReader(messageBytes, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(messageReader, info, BaseProtoBuf.getNextFieldNumber(messageReader))) {}
          detail.operationTail = info;
        }
        return 0;
      }
      case 28: 
        detail.watermark = reader.readString(fieldNumber);
        return 0;
      case 29: 
        detail.background = reader.readString(fieldNumber);
        return 0;
      case 30: 
        detail.hbKind = reader.readInt(fieldNumber);
        return 0;
      case 31: 
        detail.resourceId = reader.readInt(fieldNumber);
        return 0;
      case 32: 
        detail.externMess = reader.readString(fieldNumber);
        return 0;
      case 33: 
      {
        // Records are appended in the order they appear in the bytes. Because of that, recordList
        // keeps the sender's order.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] messageBytes = (byte[])list.get(index);
          LuckyMoneyRecord record = new LuckyMoneyRecord();
          CodedReader messageReader = new CodedReader(messageBytes, unknownTagHandler);
          for (boolean more = true; more; more = record.populateBuilderWithField(messageReader, record, BaseProtoBuf.getNextFieldNumber(messageReader))) {}
          detail.recordList.add(record);
        }
        return 0;
      }
      case 34: 
        detail.changeUrl = reader.readString(fieldNumber);
        return 0;
      case 35: 
        detail.contextMd5 = reader.readString(fieldNumber);
        return 0;
      case 36: 
        detail.sendUserName = reader.readString(fieldNumber);
        return 0;
      case 37: 
        detail.jumpChangeType = reader.readInt(fieldNumber);
        return 0;
      case 38: 
        detail.changeIconUrl = reader.readString(fieldNumber);
        return 0;
      // A field number outside 1 to 38 returns -1, and the top-level parse loop skips that field.
      default: 
        return -1;
      }
    }
    // Any opCode other than 0 to 3 falls through to here and returns -1 without touching the
    // object.
    return -1;
  }
}
