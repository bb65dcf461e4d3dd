/*
 * Serializes and parses an app record message with seventeen numbered fields through one op
 * method, where the operation code picks writing, sizing, parsing or single-field reading. The
 * write step and the size step visit fields in ascending field number. Both emit int fields
 * unconditionally and String fields only when non-null, so the two steps must stay in lockstep or
 * the computed size will not match the bytes written. The parse step builds a CodedReader over the
 * input and passes each field number to populateBuilderWithField. Step 3 assigns one decoded field
 * onto the record passed in array[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaAppRecord extends BaseProtoBuf
{
    /**
     * Field numbers on the wire follow no declaration order: Type is 1, AppId 2, NsId 3, AppState
     * 8 and isEntrance 17. The write step gives the full mapping, and any new field must be added
     * to the write, size and read steps with the same number.
     */
    public int AppState;
    public String AppId;
    public String Ext;
    public int EnterScene;
    public int isEntrance;
    public String SceneNote;
    public String NsId;
    public String NetworkType;
    public String referPagePath;
    public String preSceneNote;
    public int preScene;
    public int Type;
    public int Key;
    public int Time;
    public int UsedState;
    public int Value;
    public String SessionId;
    
    public WxaAppRecord() {
    }
    
    // n: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
    @Override
    protected final int op(final int n, final Object... array) throws IOException {
        // Write step: array[0] must be a CodedWriter, and fields go out in ascending number, so
        // Type (1) comes first although it is declared late.
        if (n == 0) {
            final CodedWriter codedWriter = (CodedWriter)array[0];
            // Int fields are written even when zero; only null Strings are left out. A freshly
            // built record therefore still emits fields 1, 4, 5, 6, 8, 11, 12, 15 and 17.
            codedWriter.writeInt(1, this.Type);
            if (this.AppId != null) {
                codedWriter.writeString(2, this.AppId);
            }
            if (this.NsId != null) {
                codedWriter.writeString(3, this.NsId);
            }
            codedWriter.writeInt(4, this.Key);
            codedWriter.writeInt(5, this.Time);
            codedWriter.writeInt(6, this.Value);
            if (this.Ext != null) {
                codedWriter.writeString(7, this.Ext);
            }
            codedWriter.writeInt(8, this.AppState);
            if (this.SessionId != null) {
                codedWriter.writeString(9, this.SessionId);
            }
            if (this.NetworkType != null) {
                codedWriter.writeString(10, this.NetworkType);
            }
            codedWriter.writeInt(11, this.EnterScene);
            codedWriter.writeInt(12, this.UsedState);
            if (this.SceneNote != null) {
                codedWriter.writeString(13, this.SceneNote);
            }
            if (this.referPagePath != null) {
                codedWriter.writeString(14, this.referPagePath);
            }
            codedWriter.writeInt(15, this.preScene);
            if (this.preSceneNote != null) {
                codedWriter.writeString(16, this.preSceneNote);
            }
            codedWriter.writeInt(17, this.isEntrance);
            return 0;
        }
        // Size step: mirrors the write step field for field. A null String adds nothing, so with
        // every String null the result is just the sum of the nine int field sizes.
        if (n == 1) {
            int n2 = 0 + ProtoSizeCalculator.computeIntSize(1, this.Type);
            if (this.AppId != null) {
                n2 += ProtoSizeCalculator.computeStringSize(2, this.AppId);
            }
            if (this.NsId != null) {
                n2 += ProtoSizeCalculator.computeStringSize(3, this.NsId);
            }
            // Fields 4, 5 and 6 are ints with no null case, so their sizes are added in one
            // expression.
            final int n3 = n2 + ProtoSizeCalculator.computeIntSize(4, this.Key) + ProtoSizeCalculator.computeIntSize(5, this.Time) + ProtoSizeCalculator.computeIntSize(6, this.Value);
            int n4;
            if (this.Ext != null) {
                n4 = n3 + ProtoSizeCalculator.computeStringSize(7, this.Ext);
            }
            else {
                n4 = n3;
            }
            final int n5 = n4 + ProtoSizeCalculator.computeIntSize(8, this.AppState);
            int n6;
            if (this.SessionId != null) {
                n6 = n5 + ProtoSizeCalculator.computeStringSize(9, this.SessionId);
            }
            else {
                n6 = n5;
            }
            int n7;
            if (this.NetworkType != null) {
                n7 = n6 + ProtoSizeCalculator.computeStringSize(10, this.NetworkType);
            }
            else {
                n7 = n6;
            }
            // EnterScene (11) and UsedState (12) are ints, so they are added unconditionally, as
            // in the write step.
            final int n8 = n7 + ProtoSizeCalculator.computeIntSize(11, this.EnterScene) + ProtoSizeCalculator.computeIntSize(12, this.UsedState);
            int n9;
            if (this.SceneNote != null) {
                n9 = n8 + ProtoSizeCalculator.computeStringSize(13, this.SceneNote);
            }
            else {
                n9 = n8;
            }
            int n10;
            if (this.referPagePath != null) {
                n10 = n9 + ProtoSizeCalculator.computeStringSize(14, this.referPagePath);
            }
            else {
                n10 = n9;
            }
            final int n11 = n10 + ProtoSizeCalculator.computeIntSize(15, this.preScene);
            int n12;
            if (this.preSceneNote != null) {
                n12 = n11 + ProtoSizeCalculator.computeStringSize(16, this.preSceneNote);
            }
            else {
                n12 = n11;
            }
            // The last term adds isEntrance (17), matching the final write, so the total covers
            // every field the write step can emit.
            return n12 + ProtoSizeCalculator.computeIntSize(17, this.isEntrance);
        }
        // Parse step: array[0] is the raw byte array. Nothing here resets fields beforehand, so
        // values already on the object stay unless the input carries that field.
        if (n == 2) {
            final CodedReader codedReader = new CodedReader((byte[])array[0], this.unknownTagHandler);
            // The loop runs only while getNextFieldNumber yields a number above 0.
            int nextFieldNumber = getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                // When populateBuilderWithField returns false, skipUnknownField moves past that
                // field so the next getNextFieldNumber call starts at the following tag.
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        }
        // Single-field step: array[0] is the reader, array[1] the record to fill and array[2] the
        // field number. An unmatched number returns -1 and changes nothing.
        if (n == 3) {
            final CodedReader codedReader2 = (CodedReader)array[0];
            final WxaAppRecord wxaAppRecord = (WxaAppRecord)array[1];
            // The cast unboxes array[2] as an Integer, so a null there throws NullPointerException
            // and another type throws ClassCastException.
            switch ((int)array[2]) {
                default: {
                    return -1;
                }
                case 1: {
                    wxaAppRecord.Type = codedReader2.readInt(1);
                    return 0;
                }
                case 2: {
                    wxaAppRecord.AppId = codedReader2.readString(2);
                    return 0;
                }
                case 3: {
                    wxaAppRecord.NsId = codedReader2.readString(3);
                    return 0;
                }
                case 4: {
                    wxaAppRecord.Key = codedReader2.readInt(4);
                    return 0;
                }
                case 5: {
                    wxaAppRecord.Time = codedReader2.readInt(5);
                    return 0;
                }
                case 6: {
                    wxaAppRecord.Value = codedReader2.readInt(6);
                    return 0;
                }
                case 7: {
                    wxaAppRecord.Ext = codedReader2.readString(7);
                    return 0;
                }
                case 8: {
                    wxaAppRecord.AppState = codedReader2.readInt(8);
                    return 0;
                }
                case 9: {
                    wxaAppRecord.SessionId = codedReader2.readString(9);
                    return 0;
                }
                case 10: {
                    wxaAppRecord.NetworkType = codedReader2.readString(10);
                    return 0;
                }
                case 11: {
                    wxaAppRecord.EnterScene = codedReader2.readInt(11);
                    return 0;
                }
                case 12: {
                    wxaAppRecord.UsedState = codedReader2.readInt(12);
                    return 0;
                }
                case 13: {
                    wxaAppRecord.SceneNote = codedReader2.readString(13);
                    return 0;
                }
                case 14: {
                    wxaAppRecord.referPagePath = codedReader2.readString(14);
                    return 0;
                }
                case 15: {
                    wxaAppRecord.preScene = codedReader2.readInt(15);
                    return 0;
                }
                case 16: {
                    wxaAppRecord.preSceneNote = codedReader2.readString(16);
                    return 0;
                }
                // Field 17 breaks out of the switch and is read just after it, with the same
                // effect as the other cases.
                case 17:
                    break;
            }
            wxaAppRecord.isEntrance = codedReader2.readInt(17);
            return 0;
        }
        // Any operation code other than 0 to 3 returns -1.
        return -1;
    }
}
