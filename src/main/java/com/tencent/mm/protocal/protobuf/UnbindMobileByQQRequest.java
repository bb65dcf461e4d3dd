/*
 * Encodes and decodes an eight-field request: the inherited BaseRequest (field 1), UserName (2),
 * the Pwd and Pwd2 strings (3 and 4), ImgSid, ImgCode and ImgEncryptKey (5 to 7) and KSid (8). The
 * op method routes by opCode, with 0 writing to a CodedWriter, 1 computing the encoded size, 2
 * parsing a byte array into this object and 3 storing one field read from a CodedReader into a
 * given builder. UserName, ImgSid, ImgCode, ImgEncryptKey and KSid are required: writing and
 * parsing throw UninitializedMessageException if any is null, while BaseRequest, Pwd and Pwd2 may
 * be left out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnbindMobileByQQRequest extends RequestProtoBuf {
  /**
   * Required; field 2, parsed as a nested SKBuiltinString_t.
   */
  public SKBuiltinString_t UserName;

  /**
   * Optional; field 3, written as a string only when non-null.
   */
  public String Pwd;

  /**
   * Optional; field 4, handled the same way as Pwd.
   */
  public String Pwd2;

  /**
   * Required image fields 5 to 7 start here, each a nested SKBuiltinString_t.
   */
  public SKBuiltinString_t ImgSid;

  public SKBuiltinString_t ImgCode;

  public SKBuiltinString_t ImgEncryptKey;

  /**
   * Required; field 8, the only member held as SKBuiltinBuffer_t rather than SKBuiltinString_t.
   */
  public SKBuiltinBuffer_t KSid;

  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    switch (opCode)
    {
    case 0: { // write fields
      CodedWriter codedWriter = (CodedWriter)args[0];
      // All five required fields are checked before any bytes are written, so a failure leaves the
      // writer untouched; the first missing one in this order names the exception, e.g. with both
      // UserName and KSid null the message names UserName.
      if (this.UserName == null) {
        throw new UninitializedMessageException("Not all required fields were included: UserName");
      }
      if (this.ImgSid == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgSid");
      }
      if (this.ImgCode == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgCode");
      }
      if (this.ImgEncryptKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgEncryptKey");
      }
      if (this.KSid == null) {
        throw new UninitializedMessageException("Not all required fields were included: KSid");
      }
      // Fields are written in ascending field-number order, 1 to 8, matching the order used in the
      // size computation.
      if (this.BaseRequest != null)
      {
        // Each nested message is length-delimited: its computeSize result is written as the
        // prefix, so it must equal what writeFields emits next.
        codedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(codedWriter);
      }
      if (this.UserName != null)
      {
        codedWriter.writeMessageSize(2, this.UserName.computeSize());
        this.UserName.writeFields(codedWriter);
      }
      if (this.Pwd != null) {
        codedWriter.writeString(3, this.Pwd);
      }
      if (this.Pwd2 != null) {
        codedWriter.writeString(4, this.Pwd2);
      }
      if (this.ImgSid != null)
      {
        codedWriter.writeMessageSize(5, this.ImgSid.computeSize());
        this.ImgSid.writeFields(codedWriter);
      }
      if (this.ImgCode != null)
      {
        codedWriter.writeMessageSize(6, this.ImgCode.computeSize());
        this.ImgCode.writeFields(codedWriter);
      }
      if (this.ImgEncryptKey != null)
      {
        codedWriter.writeMessageSize(7, this.ImgEncryptKey.computeSize());
        this.ImgEncryptKey.writeFields(codedWriter);
      }
      if (this.KSid != null)
      {
        codedWriter.writeMessageSize(8, this.KSid.computeSize());
        this.KSid.writeFields(codedWriter);
      }
      return 0;
    }
    case 1: { // compute size
      // Sums the same fields the write path emits, with nulls counting zero; it does not check
      // required fields, so it returns a size even for an object that would fail to write.
      int size = 0;
      if (this.BaseRequest != null) {
        size += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.UserName != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.UserName.computeSize());
      }
      if (this.Pwd != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.Pwd);
      }
      if (this.Pwd2 != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.Pwd2);
      }
      if (this.ImgSid != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, this.ImgSid.computeSize());
      }
      if (this.ImgCode != null) {
        size += ProtoSizeCalculator.computeMessageSize(6, this.ImgCode.computeSize());
      }
      if (this.ImgEncryptKey != null) {
        size += ProtoSizeCalculator.computeMessageSize(7, this.ImgEncryptKey.computeSize());
      }
      if (this.KSid != null) {
        size += ProtoSizeCalculator.computeMessageSize(8, this.KSid.computeSize());
      }
      return size;
    }
    case 2: { // parse from bytes
      byte[] buffer = (byte[])args[0];
      CodedReader codedReader = new CodedReader(buffer, this.unknownTagHandler);

      // Reads fields until getNextFieldNumber yields zero or less; fields that
      // populateBuilderWithField does not store are skipped so the reader advances past them.
      for (int fieldNumber = getNextFieldNumber(codedReader); fieldNumber > 0; fieldNumber = getNextFieldNumber(codedReader))
      {
        boolean isStored = super.populateBuilderWithField(codedReader, this, fieldNumber);
        if (!isStored) {
          codedReader.skipUnknownField();
        }
      }
      // Required fields are checked only after the whole buffer is read, because they may appear
      // in any order; e.g. an input holding only fields 1 to 4 fails here with ImgSid named.
      if (this.UserName == null) {
        throw new UninitializedMessageException("Not all required fields were included: UserName");
      }
      if (this.ImgSid == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgSid");
      }
      if (this.ImgCode == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgCode");
      }
      if (this.ImgEncryptKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: ImgEncryptKey");
      }
      if (this.KSid == null) {
        throw new UninitializedMessageException("Not all required fields were included: KSid");
      }
      return 0;
    }
    case 3: { // read a single field
      CodedReader codedReader = (CodedReader)args[0];
      UnbindMobileByQQRequest builder = (UnbindMobileByQQRequest)args[1];
      // Field number to store; any number outside 1 to 8 falls through to return -1.
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      case 1: {
        // readBytesList returns the raw entries for this field; each is parsed into a fresh
        // BaseRequest and assigned in turn, so the last list entry wins.
        LinkedList messages1 = codedReader.readBytesList(tag);
        int count1 = messages1.size();
        for (int i = 0; i < count1; i++)
        {
          byte[] buffer1 = (byte[])messages1.get(i);
          BaseRequest init1 = new BaseRequest();
          CodedReader reader1 = new CodedReader(buffer1, this.unknownTagHandler);

          // Parses the nested bytes with their own reader until populateBuilderWithField returns
          // false.
          boolean continueLoop1 = true;
          while (continueLoop1)
          {
            int fieldNumber1 = getNextFieldNumber(reader1);

            continueLoop1 = init1.populateBuilderWithField(reader1, init1, fieldNumber1);
          }
          builder.BaseRequest = init1;
        }
        return 0;
      }
      case 2: {
        LinkedList messages1 = codedReader.readBytesList(tag);
        int count1 = messages1.size();
        for (int i = 0; i < count1; i++)
        {
          byte[] buffer1 = (byte[])messages1.get(i);
          SKBuiltinString_t init2 = new SKBuiltinString_t();
          CodedReader reader2 = new CodedReader(buffer1, this.unknownTagHandler);

          boolean continueLoop2 = true;
          while (continueLoop2)
          {
            int fieldNumber2 = getNextFieldNumber(reader2);

            continueLoop2 = init2.populateBuilderWithField(reader2, init2, fieldNumber2);
          }
          builder.UserName = init2;
        }

        return 0;
      }
      case 3: {
        // Strings need no nested reader; the value is read directly and replaces any earlier Pwd.
        String init1 = codedReader.readString(tag);
        builder.Pwd = init1;

        return 0;
      }
      case 4: {
        String init2 = codedReader.readString(tag);
        builder.Pwd2 = init2;

        return 0;
      }
      case 5: {
        // Fields 5 to 7 repeat the field-2 pattern, each building an SKBuiltinString_t, with only
        // the target member differing.
        LinkedList messages2 = codedReader.readBytesList(tag);
        int count2 = messages2.size();
        for (int i = 0; i < count2; i++)
        {
          byte[] buffer2 = (byte[])messages2.get(i);

          SKBuiltinString_t init3 = new SKBuiltinString_t();
          CodedReader reader3 = new CodedReader(buffer2, this.unknownTagHandler);

          boolean continueLoop3 = true;
          while (continueLoop3)
          {
            int fieldNumber3 = getNextFieldNumber(reader3);

            continueLoop3 = init3.populateBuilderWithField(reader3, init3, fieldNumber3);
          }
          builder.ImgSid = init3;
        }

        return 0;
      }
      case 6: {
        LinkedList messages3 = codedReader.readBytesList(tag);
        int count3 = messages3.size();
        for (int i = 0; i < count3; i++)
        {
          byte[] buffer3 = (byte[])messages3.get(i);

          SKBuiltinString_t init4 = new SKBuiltinString_t();
          CodedReader reader4 = new CodedReader(buffer3, this.unknownTagHandler);

          boolean continueLoop4 = true;
          while (continueLoop4)
          {
            int fieldNumber4 = getNextFieldNumber(reader4);

            continueLoop4 = init4.populateBuilderWithField(reader4, init4, fieldNumber4);
          }
          builder.ImgCode = init4;
        }

        return 0;
      }
      case 7: {
        LinkedList messages4 = codedReader.readBytesList(tag);
        int count4 = messages4.size();
        for (int i = 0; i < count4; i++)
        {
          byte[] buffer4 = (byte[])messages4.get(i);

          SKBuiltinString_t init5 = new SKBuiltinString_t();
          CodedReader reader5 = new CodedReader(buffer4, this.unknownTagHandler);

          boolean continueLoop5 = true;
          while (continueLoop5)
          {
            int fieldNumber5 = getNextFieldNumber(reader5);

            continueLoop5 = init5.populateBuilderWithField(reader5, init5, fieldNumber5);
          }
          builder.ImgEncryptKey = init5;
        }

        return 0;
      }
      case 8: {
        // Same nested parse as the other message fields, but into SKBuiltinBuffer_t for KSid.
        LinkedList messages5 = codedReader.readBytesList(tag);
        int count5 = messages5.size();
        for (int i = 0; i < count5; i++)
        {
          byte[] buffer5 = (byte[])messages5.get(i);

          SKBuiltinBuffer_t init6 = new SKBuiltinBuffer_t();
          CodedReader reader6 = new CodedReader(buffer5, this.unknownTagHandler);

          boolean continueLoop6 = true;
          while (continueLoop6)
          {
            int fieldNumber6 = getNextFieldNumber(reader6);

            continueLoop6 = init6.populateBuilderWithField(reader6, init6, fieldNumber6);
          }
          builder.KSid = init6;
        }

        return 0;
      }
      }return -1;
    }
    }return -1;
  }
}
