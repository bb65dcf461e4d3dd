package com.tencent.wework.foundation.model.pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

import org.junit.Test;

/** The nano messages of this folder written to protobuf wire bytes and read back. */
public class NanoWireTest {

    @Test
    public void forwardedHistoryRoundTripsWithNestedRepeatedAndExtensionBodies() throws Exception {
        WwRichmessage.TextMessage text = new WwRichmessage.TextMessage();
        text.content = "hello".getBytes("UTF-8");
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = 0;
        part.data = MessageNano.toByteArray(text);
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        rich.messages = new WwRichmessage.Message[] {part, part};

        WwRichmessage.ForwardMessage first = new WwRichmessage.ForwardMessage();
        first.uin = 1688850000000001L;
        first.senderName = "Li";
        first.time = 1700000000;
        first.setExtension(WwRichmessage.rICHMESSAGE, rich);
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = "a.pdf".getBytes("UTF-8");
        file.size = 5L << 32;
        file.isHd = true;
        WwRichmessage.ForwardMessage second = new WwRichmessage.ForwardMessage();
        second.contenttype = 15;
        second.setExtension(WwRichmessage.fILEMESSAGE, file);
        WwRichmessage.ForwardMessages history = new WwRichmessage.ForwardMessages();
        history.messages = new WwRichmessage.ForwardMessage[] {first, second};
        history.messageTitle = "chat".getBytes("UTF-8");
        history.isHistoryForward = true;

        byte[] bytes = MessageNano.toByteArray(history);
        assertEquals(bytes.length, history.getSerializedSize());
        WwRichmessage.ForwardMessages read = WwRichmessage.ForwardMessages.parseFrom(bytes);

        assertTrue(read.isHistoryForward);
        assertEquals(2, read.messages.length);
        assertEquals(1688850000000001L, read.messages[0].uin);
        assertEquals("Li", read.messages[0].senderName);
        WwRichmessage.RichMessage readRich = read.messages[0].getExtension(WwRichmessage.rICHMESSAGE);
        assertEquals(2, readRich.messages.length);
        assertEquals("hello", new String(WwRichmessage.TextMessage.parseFrom(readRich.messages[1].data).content, "UTF-8"));
        assertFalse(read.messages[1].hasExtension(WwRichmessage.rICHMESSAGE));
        WwRichmessage.FileMessage readFile = read.messages[1].getExtension(WwRichmessage.fILEMESSAGE);
        assertEquals(5L << 32, readFile.size);
        assertTrue(readFile.isHd);
        assertArrayEquals(bytes, MessageNano.toByteArray(read));
    }

    @Test
    public void bytesAreTheProtobufWireFormat() throws Exception {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.title = "hi".getBytes("UTF-8");
        link.cmd = -1;
        // field 1 length-delimited "hi"; field 6 varint -1 as ten bytes (int32 is sign-extended)
        byte[] expected = {0x0a, 2, 'h', 'i', 0x30, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1};
        assertArrayEquals(expected, MessageNano.toByteArray(link));
        // a field at its default is left off the wire
        assertEquals(0, MessageNano.toByteArray(new WwRichmessage.LinkMessage()).length);
    }

    @Test
    public void packedAndUnpackedRepeatedFieldsReadAlike() throws Exception {
        // userIds (field 2) as two varint entries, then packed in one length-delimited run
        byte[] unpacked = {0x08, 7, 0x10, 1, 0x10, (byte) 0xac, 2};
        byte[] packed = {0x08, 7, 0x12, 3, 1, (byte) 0xac, 2};
        Deptuser.KeyValueItem a = Deptuser.KeyValueItem.parseFrom(unpacked);
        Deptuser.KeyValueItem b = Deptuser.KeyValueItem.parseFrom(packed);
        assertEquals(7L, a.deptId);
        assertArrayEquals(new long[] {1, 300}, a.userIds);
        assertArrayEquals(a.userIds, b.userIds);
    }

    @Test
    public void unknownFieldsAreSkippedAndKept() throws Exception {
        // field 99 varint, field 98 length-delimited, then the known uin (field 1)
        byte[] withUnknown = {(byte) 0x98, 0x06, 5, (byte) 0x92, 0x06, 2, 'x', 'y', 0x08, 42};
        WwRichmessage.AtMessage at = WwRichmessage.AtMessage.parseFrom(withUnknown);
        assertEquals(42L, at.uin);
        // known fields are written first, the kept unknown ones after them by field number
        byte[] rewritten = {0x08, 42, (byte) 0x92, 0x06, 2, 'x', 'y', (byte) 0x98, 0x06, 5};
        assertArrayEquals(rewritten, MessageNano.toByteArray(at));
    }

    @Test
    public void truncatedMessageIsRejected() throws Exception {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileId = "0123456789".getBytes("UTF-8");
        byte[] bytes = MessageNano.toByteArray(file);
        try {
            WwRichmessage.FileMessage.parseFrom(Arrays.copyOf(bytes, bytes.length - 1));
            fail("a cut length-delimited field must not parse");
        } catch (InvalidProtocolBufferNanoException expected) {
            // the declared length runs past the end of the input
        }
    }

    @Test
    public void mergedUserInfoKeepsItsNonZeroDefaultsAndEnumRange() throws Exception {
        // Common.UserInfo writes and reads in one class now: createSource, bindEmailStatus and
        // nameVerifyStatus default to 1, 1 and 3, and isValid to true.
        Common.UserInfo user = new Common.UserInfo();
        user.uin = 9L;
        user.name = "Wang".getBytes("UTF-8");
        user.createSource = 4;
        user.isValid = false;
        byte[] bytes = MessageNano.toByteArray(user);
        assertEquals(bytes.length, user.getSerializedSize());
        Common.UserInfo read = Common.UserInfo.parseFrom(bytes);
        assertEquals(9L, read.uin);
        assertEquals("Wang", new String(read.name, "UTF-8"));
        assertEquals(4, read.createSource);
        assertFalse(read.isValid);
        assertEquals(1, read.bindEmailStatus);
        assertEquals(Common.UserInfo.NAME_VERIFIED_UNKNOWN, read.nameVerifyStatus);

        // createSource 0 is outside the enum's 1 to 11: not assigned, but kept and written back
        user.createSource = 0;
        bytes = MessageNano.toByteArray(user);
        read = Common.UserInfo.parseFrom(bytes);
        assertEquals(1, read.createSource);
        assertEquals(bytes.length, MessageNano.toByteArray(read).length);
    }
}
