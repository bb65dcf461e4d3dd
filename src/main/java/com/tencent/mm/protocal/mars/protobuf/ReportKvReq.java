/*
 * Encodes, sizes and decodes a report request carrying three strategy version integers, a repeated
 * list of KvDataPkg packages and an optional byte-string key. op dispatches on opCode: 0 writes, 1
 * returns the encoded size, 2 parses a full byte array and 3 decodes one field into the instance
 * in args. Each package in the list is a nested KvDataPkg, which is decoded through its own field
 * handling.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportKvReq
  extends BaseProtoBuf
{
  public ByteString encryptkey;
  public int genstgver;
  public int specstgver;
  public int uinstgver;
  /**
   * Initialized empty so writing and sizing can use it directly and parsing can clear it.
   */
  public LinkedList<KvDataPkg> datapkg = new LinkedList<>();
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.genstgver);
      writer.writeInt32(2, this.specstgver);
      writer.writeInt32(3, this.uinstgver);
      writer.writeList(4, 8, this.datapkg);
      if (this.encryptkey != null) {
        writer.writeBytes(5, this.encryptkey);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.genstgver);
      int i = ProtoSizeCalculator.computeIntSize(2, this.specstgver);
      int j = ProtoSizeCalculator.computeIntSize(3, this.uinstgver);
      // The list size uses the same field number and second argument as writeList, so the total
      // matches what op code 0 writes.
      i = 0 + size + i + j + ProtoSizeCalculator.computeListSize(4, 8, this.datapkg);
      size = i;
      if (this.encryptkey != null) {
        size = i + ProtoSizeCalculator.computeBytesSize(5, this.encryptkey);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared before parsing because field 4 appends; without this, a reused request would carry
      // packages from an earlier parse.
      this.datapkg.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ReportKvReq req = (ReportKvReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        req.genstgver = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        req.specstgver = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        req.uinstgver = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
      {
        // Each list entry is one encoded KvDataPkg. It is decoded into a new instance until
        // populateBuilderWithField returns false, then appended in list order; an empty list adds
        // nothing.
        LinkedList list = reader.readList(fieldNumber);
        int j = list.size();
        int k = 0;
        while (k < j)
        {
          KvDataPkg pkg = new KvDataPkg();
          CodedReader pkgReader = new CodedReader((byte[])list.get(k), unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = pkg.populateBuilderWithField(pkgReader, pkg, BaseProtoBuf.getNextFieldNumber(pkgReader));
          }
          req.datapkg.add(pkg);
          k += 1;
        }
        return 0;
      }
      case 5: 
        req.encryptkey = reader.readBytes(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
