/*
 * Maps a message of twelve numbered fields (two ints, five strings and five nested messages) to
 * and from a tagged binary encoding through one op method switched by mode. Writing (mode 0) and
 * sizing (mode 1) visit the same fields under the same null checks. The writer needs each nested
 * message's computeSize to frame it, so the two modes must stay in step. Parsing (mode 2) walks
 * field numbers from a CodedReader over a byte array and passes each to populateBuilderWithField.
 * Mode 3 decodes one numbered field into a given ActionInfo.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ActionInfo
  extends BaseProtoBuf
{
  /**
   * Nested message fields (7 and 9 to 12) are encoded only when non-null. After decoding, each
   * holds the last embedded copy that was read.
   */
  public AppActionScene AppActionScene;
  public ActionAppMsg AppMsg;
  public String Deprecated_Appid;
  public String Deprecated_MediaTagName;
  public String Deprecated_WordingKey;
  public String NewWordingKey;
  /**
   * Scene and Type are ints with no null state, so they are always encoded as fields 3 and 1, even
   * when 0.
   */
  public int Scene;
  public int Type;
  public String Url;
  public AppJumpWordingKey appJumpWordingKey;
  public AppJumpWording installedAppJumpWording;
  public AppJumpWording uninstalledAppJumpWording;
  
  // mode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Type goes out unconditionally first, and field numbers then rise through the method from 1
      // to 12.
      writer.writeInt(1, this.Type);
      if (this.Url != null) {
        writer.writeString(2, this.Url);
      }
      writer.writeInt(3, this.Scene);
      if (this.Deprecated_Appid != null) {
        writer.writeString(4, this.Deprecated_Appid);
      }
      if (this.Deprecated_MediaTagName != null) {
        writer.writeString(5, this.Deprecated_MediaTagName);
      }
      if (this.Deprecated_WordingKey != null) {
        writer.writeString(6, this.Deprecated_WordingKey);
      }
      if (this.AppMsg != null)
      {
        // The header carries the nested message's byte length, so computeSize must agree exactly
        // with what writeFields then emits, or every later field would be misframed.
        writer.writeMessageHeader(7, this.AppMsg.computeSize());
        this.AppMsg.writeFields(writer);
      }
      if (this.NewWordingKey != null) {
        writer.writeString(8, this.NewWordingKey);
      }
      if (this.AppActionScene != null)
      {
        writer.writeMessageHeader(9, this.AppActionScene.computeSize());
        this.AppActionScene.writeFields(writer);
      }
      if (this.appJumpWordingKey != null)
      {
        writer.writeMessageHeader(10, this.appJumpWordingKey.computeSize());
        this.appJumpWordingKey.writeFields(writer);
      }
      if (this.installedAppJumpWording != null)
      {
        writer.writeMessageHeader(11, this.installedAppJumpWording.computeSize());
        this.installedAppJumpWording.writeFields(writer);
      }
      if (this.uninstalledAppJumpWording != null)
      {
        writer.writeMessageHeader(12, this.uninstalledAppJumpWording.computeSize());
        this.uninstalledAppJumpWording.writeFields(writer);
      }
      return 0;
    }
    if (mode == 1)
    {
      // Fields are summed in a different order from mode 0 (Scene before Url), which does not
      // matter because only the total is used. Each field must still use the same null condition
      // as in mode 0, or the size will not fit the written bytes.
      int size = ProtoSizeCalculator.computeIntSize(1, this.Type) + 0;
      size += ProtoSizeCalculator.computeIntSize(3, this.Scene);
      if (this.Url != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.Url);
      }
      if (this.Deprecated_Appid != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.Deprecated_Appid);
      }
      if (this.Deprecated_MediaTagName != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.Deprecated_MediaTagName);
      }
      if (this.Deprecated_WordingKey != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.Deprecated_WordingKey);
      }
      if (this.AppMsg != null) {
        size += ProtoSizeCalculator.computeMessageSize(7, this.AppMsg.computeSize());
      }
      if (this.NewWordingKey != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.NewWordingKey);
      }
      if (this.AppActionScene != null) {
        size += ProtoSizeCalculator.computeMessageSize(9, this.AppActionScene.computeSize());
      }
      if (this.appJumpWordingKey != null) {
        size += ProtoSizeCalculator.computeMessageSize(10, this.appJumpWordingKey.computeSize());
      }
      if (this.installedAppJumpWording != null) {
        size += ProtoSizeCalculator.computeMessageSize(11, this.installedAppJumpWording.computeSize());
      }
      if (this.uninstalledAppJumpWording != null) {
        size += ProtoSizeCalculator.computeMessageSize(12, this.uninstalledAppJumpWording.computeSize());
      }
      return size;
    }
    if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      // Decodes into this object itself. Nothing is reset first, so fields absent from the bytes
      // keep whatever values they already had.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (;;)
      {
        int fieldNumber = getNextFieldNumber(reader);
        // A field number of 0 or below from getNextFieldNumber ends the loop.
        if (fieldNumber <= 0) {
          break;
        }
        // Fields that populateBuilderWithField does not take are passed over with
        // skipUnknownField, so the reader moves on to the next tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Mode 3 fills the object in args[1], not necessarily this, for the boxed field number in
      // args[2]. It returns 0 for numbers 1 to 12 and -1 otherwise. For example, 3 sets info.Scene
      // from readInt(3), while 13 changes nothing.
      ActionInfo info = (ActionInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.Type = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        info.Url = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.Scene = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        info.Deprecated_Appid = reader.readString(fieldNumber);
        return 0;
      case 5: 
        info.Deprecated_MediaTagName = reader.readString(fieldNumber);
        return 0;
      case 6: 
        info.Deprecated_WordingKey = reader.readString(fieldNumber);
        return 0;
      case 7: 
      {
        // readMessageBytes gives a list of raw embedded messages for this field. Each is decoded
        // into a fresh ActionAppMsg and assigned in turn, so with two entries AppMsg ends up as
        // the second, with copies replaced rather than merged.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          ActionAppMsg msg = new ActionAppMsg();
          CodedReader msgReader = new CodedReader(bytes, this.unknownTagHandler);
          // The loop body is empty: it starts with more set to true, then keeps feeding the next
          // field number to populateBuilderWithField. The first false ends decoding of this nested
          // message.
          for (boolean more = true; more; more = msg.populateBuilderWithField(msgReader, msg, getNextFieldNumber(msgReader))) {}
          info.AppMsg = msg;
        }
        return 0;
      }
      case 8: 
        info.NewWordingKey = reader.readString(fieldNumber);
        return 0;
      case 9: 
      {
        // Uses the same list-and-decode pattern as field 7, so the last AppActionScene in the list
        // is the one kept.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          AppActionScene scene = new AppActionScene();
          CodedReader sceneReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = scene.populateBuilderWithField(sceneReader, scene, getNextFieldNumber(sceneReader))) {}
          info.AppActionScene = scene;
        }
        return 0;
      }
      case 10: 
      {
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          AppJumpWordingKey key = new AppJumpWordingKey();
          CodedReader keyReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = key.populateBuilderWithField(keyReader, key, getNextFieldNumber(keyReader))) {}
          info.appJumpWordingKey = key;
        }
        return 0;
      }
      case 11: 
      {
        // Fields 11 and 12 both decode into AppJumpWording. Only the field number decides whether
        // the result lands in installedAppJumpWording or uninstalledAppJumpWording.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          AppJumpWording wording = new AppJumpWording();
          CodedReader wordingReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = wording.populateBuilderWithField(wordingReader, wording, getNextFieldNumber(wordingReader))) {}
          info.installedAppJumpWording = wording;
        }
        return 0;
      }
      case 12: 
      {
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          AppJumpWording wording = new AppJumpWording();
          CodedReader wordingReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = wording.populateBuilderWithField(wordingReader, wording, getNextFieldNumber(wordingReader))) {}
          info.uninstalledAppJumpWording = wording;
        }
        return 0;
      }
      }
    }
    // Reached for any mode outside 0 to 3.
    return -1;
  }
}
