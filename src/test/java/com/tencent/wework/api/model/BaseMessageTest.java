/*
 * Covers how the messaging API models travel in a Bundle. BaseMessage.pack turns a message into a
 * Bundle, and BaseMessage.parse rebuilds the right subclass from it, including conversations
 * nested inside a merged message. The other tests check the argument checks of a sign-in request
 * and a file share, and how a sign-in response reads its fields from a callback URI's query.
 */
package com.tencent.wework.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseMessageTest {

    @Test
    public void mergedConversationsArriveWithTheirMessages() {
        WWMediaText text = new WWMediaText();
        text.text = "hello";
        WWMediaConversation conversation = new WWMediaConversation();
        conversation.name = "Ann";
        conversation.date = 1234L;
        conversation.message = text;
        WWMediaMergedConvs merged = new WWMediaMergedConvs();
        merged.appId = "corp1";
        merged.title = "Chat record";
        merged.messages.add(conversation);

        Bundle bundle = BaseMessage.pack(merged);
        // parse rebuilds the concrete class named in the bundle, which is why this cast holds; the
        // next test uses the _ww_class key for that name.
        WWMediaMergedConvs read = (WWMediaMergedConvs) BaseMessage.parse(bundle);

        assertEquals(9, read.getType());
        // transaction is never set in this test, so the equality shows that pack carries whatever
        // value the message already held.
        assertEquals(merged.transaction, read.transaction);
        assertEquals("Chat record", read.title);
        assertEquals(1, read.messages.size());
        WWMediaConversation first = read.messages.get(0);
        assertEquals("Ann", first.name);
        assertEquals(1234L, first.date);
        assertEquals("hello", ((WWMediaText) first.message).text);
        assertTrue(read.checkArgs());
    }

    @Test
    public void aBundleWithoutAMessageGivesNone() {
        Bundle bundle = new Bundle();
        // A bundle with no _ww_class key, a class name that is not a message type, and a null
        // bundle each give null rather than an exception.
        assertNull(BaseMessage.parse(bundle));
        bundle.putString("_ww_class", "java.lang.String");
        assertNull(BaseMessage.parse(bundle));
        assertNull(BaseMessage.parse(null));
    }

    @Test
    public void signInRequestNeedsItsSenderAndScheme() {
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.appId = "corp1";
        // appId on its own fails the check; adding sch makes checkArgs pass.
        assertFalse(req.checkArgs());
        req.sch = "wwauth123";
        assertTrue(req.checkArgs());
    }

    @Test
    public void signInAnswerReadsTheCodeFromTheUrl() {
        WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
        resp.fromUri(Uri.parse("wwauth123://sso?code=abc&state=s1"));
        assertEquals(0, resp.errCode);
        assertEquals("abc", resp.code);
        assertEquals("s1", resp.state);

        resp.fromUri(Uri.parse("wwauth123://sso?state=s1"));
        // When the URI has no code parameter, errCode is set to -1.
        assertEquals(-1, resp.errCode);
    }

    @Test
    public void fileShareNeedsAPathOrBytes() {
        WWMediaFile file = new WWMediaFile();
        assertFalse(file.checkArgs());
        file.fileData = new byte[]{1};
        // An empty file fails the check, and one byte of fileData is enough to pass it.
        assertTrue(file.checkArgs());
    }
}
