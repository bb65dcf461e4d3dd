/*
 * Runs the linkifier over spannable strings with web, mail and phone masks and reads the URL spans
 * back as "text=url" pairs. Every test except the intent one uses a checker that declines all
 * URLs. The intent test uses a checker that accepts and records the URL its span hands over. Cases
 * cover the scheme each kind of link gets, digit runs that are not phone numbers, hosts next to
 * Chinese text or a comma, a zero mask over existing spans, and an inline intent tag that is
 * replaced by its label.
 */
package com.tencent.wework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IntentChecker;

/** The links that message texts get: web, mail and phone spans, and what is left unlinked. */
@RunWith(RobolectricTestRunner.class)
public class WwLinkifyTest {

    /**
     * The three standard Linkify kinds combined into one mask.
     */
    private static final int ALL = Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS;

    /**
     * Declines every URL, so no link in these tests is handed to an intent.
     */
    private final IntentChecker noChecker = new IntentChecker() {
        @Override
        public boolean shouldHandle(String url) {
            return false;
        }
    };

    private List<String> links(SpannableString text) {
        List<String> urls = new ArrayList<>();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            urls.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + "=" + span.getURL());
        }
        return urls;
    }

    @Test
    public void webMailAndPhoneGetTheirSchemes() {
        SpannableString text = new SpannableString("Mail a.b@qq.com, see http://qq.com/doc or call 13800138000");

        // addLinks returns true when at least one link was added, and false when none was.
        assertTrue(WwLinkify.addLinks(text, ALL, 0xff0000ff, 0xffcccccc, noChecker));

        List<String> urls = links(text);
        assertTrue(urls.toString(), urls.contains("a.b@qq.com=mailto:a.b@qq.com"));
        assertTrue(urls.toString(), urls.contains("http://qq.com/doc=http://qq.com/doc"));
        assertTrue(urls.toString(), urls.contains("13800138000=tel:13800138000"));
        // Exactly three spans means that the host inside the mail address and inside the URL got
        // no extra link of its own.
        assertEquals(3, urls.size());
    }

    @Test
    public void longDigitRunsDatesAndShortNumbersAreNoPhones() {
        // A 15-digit run, a date and the short "12-345" all stay plain text.
        SpannableString text = new SpannableString("Order 123456789012345 on 2018-01-02, room 12-345");

        assertFalse(WwLinkify.addLinks(text, Linkify.PHONE_NUMBERS, 0, 0, noChecker));
        assertEquals(0, links(text).size());
    }

    @Test
    public void chineseTextAroundAHostIsNoLinkButAHostBeforeACommaIs() {
        SpannableString chinese = new SpannableString("访问qq.com吧");
        // A host wedged between Chinese characters gets no link, so the call reports that nothing
        // was added.
        assertFalse(WwLinkify.addLinks(chinese, Linkify.WEB_URLS, 0, 0, noChecker));

        SpannableString comma = new SpannableString("Open www.qq.com, then reply");
        assertTrue(WwLinkify.addLinks(comma, Linkify.WEB_URLS, 0, 0, noChecker));
        // The trailing comma stays outside the link, and the bare host gets the http scheme.
        assertEquals("[www.qq.com=http://www.qq.com]", links(comma).toString());
    }

    @Test
    public void aBareHostGetsTheDefaultSchemeAndAZeroMaskLeavesOldSpans() {
        SpannableString text = new SpannableString("www.qq.com");
        // An old span covers only "www", to show whether later calls keep or replace it.
        text.setSpan(new URLSpan("old"), 0, 3, 0);

        assertFalse(WwLinkify.addLinks(text, 0, 0, 0, noChecker));
        // With a zero mask, nothing is added and the existing span is left as it was.
        assertEquals("[www=old]", links(text).toString());

        assertTrue(WwLinkify.addLinks(text, Linkify.WEB_URLS, 0, 0, noChecker));
        // Linking with the web flag drops the old span and adds one over the whole host.
        assertEquals("[www.qq.com=http://www.qq.com]", links(text).toString());
    }

    @Test
    public void anIntentLinkBecomesItsNameWithASpanThatStartsTheIntent() {
        SpannableStringBuilder text = new SpannableStringBuilder("Open <a intent={-n com.zhengwu.wuhan/com.tencent.wework.common.controller.JumpEmptyActivity"
                + " --ei jump_type_extra 10001 --ei jump_tag_extra 11}>company info</a> now");
        final List<String> handled = new ArrayList<>();

        // The checker records each URL it is given and accepts it.
        WwLinkify.addLinks(text, 0x100 | Linkify.WEB_URLS, 0, 0, new IntentChecker() {
            @Override
            public boolean shouldHandle(String url) {
                handled.add(url);
                return true;
            }
        });

        // The tag and its attribute are removed, and only the label stays in the text.
        assertEquals("Open company info now", text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // "Open " is 5 characters, so the span starts at 5. The 12-character label "company info"
        // makes it end at 17.
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(17, text.getSpanEnd(spans[0]));
        // the span's own callback, as a text view that shows the link hands it a tap; no screen shows this text
        spans[0].onClick(new android.view.View(org.robolectric.RuntimeEnvironment.getApplication()));
        // Exactly one URL reaches the checker when the span is tapped.
        assertEquals(1, handled.size());
        // The URL is the intent in URI form, which writes an int extra as "i.name=value".
        assertTrue(handled.get(0), handled.get(0).contains("component=com.zhengwu.wuhan/com.tencent.wework.common.controller.JumpEmptyActivity"));
        assertTrue(handled.get(0), handled.get(0).contains("i.jump_type_extra=10001"));
    }
}
