package com.tencent.tccsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinYinMatchTest {

    @Test
    public void pinyinGivesInitialsAndFullSyllables() {
        AtomicReference<String> quanpin = new AtomicReference<String>();
        assertEquals("zs", PinYinMatch.getPinyin("张三", quanpin));
        assertEquals("zhangsan", quanpin.get());
    }

    @Test
    public void keywordMatchesNameBySyllablesInitialsOrDialPad() {
        AtomicInteger start = new AtomicInteger();
        AtomicInteger length = new AtomicInteger();
        // A whole syllable and the next initial: "wang" + "x" covers 王小 in 李王小明.
        assertTrue(PinYinMatch.pinyinMatch("李王小明", "wangx", start, length));
        assertEquals(1, start.get());
        assertEquals(2, length.get());
        // Digits compare on the dial pad's letters: 9264 is "wang".
        assertTrue(PinYinMatch.pinyinMatch("李王小明", "9264", start, length));
        assertEquals(1, start.get());
        assertFalse(PinYinMatch.pinyinMatch("李王小明", "zhao", start, length));
    }

    @Test
    public void phoneNumberMatchesByDigits() {
        AtomicInteger start = new AtomicInteger();
        AtomicInteger length = new AtomicInteger();
        assertTrue(PinYinMatch.telNumStrMatch("13800138000", "0013", start, length));
        assertEquals(3, start.get());
        assertFalse(PinYinMatch.telNumStrMatch("13800138000", "999", start, length));
    }
}
