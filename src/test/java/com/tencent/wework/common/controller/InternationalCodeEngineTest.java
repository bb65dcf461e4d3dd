/*
 * Loads the country table of the shared engine singleton from the app context, then checks search,
 * list order, lookup by code, the fallback code for blank input and the allowed number lengths.
 * Because the engine is one shared instance, initData runs on that same object before each test.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CountryCode;

/** The calling code table behind the country code picker: search, lookup and number lengths. */
@RunWith(RobolectricTestRunner.class)
public class InternationalCodeEngineTest {

    /**
     * The singleton outlives each test, so every test sees whatever data the last initData call
     * loaded.
     */
    private final InternationalCodeEngine engine = InternationalCodeEngine.INSTANCE;

    @Before
    public void load() {
        engine.initData(RuntimeEnvironment.getApplication());
    }

    /**
     * Results are reduced to their names so that a whole list can be compared as one string, such
     * as "[Singapore]".
     */
    private static List<String> names(List<CountryCode> codes) {
        List<String> names = new ArrayList<>();
        for (CountryCode code : codes) {
            names.add(code.getName());
        }
        return names;
    }

    @Test
    public void searchMatchesTheKeysCharactersInOrderInNameOrCode() {
        // "Sgp" finds Singapore because S, g and p appear in that order in the name, even though
        // they are not a substring of it.
        assertEquals("[Singapore]", names(engine.search("Sgp")).toString());
        // "86" matches two entries by their code, and both names come back in list order.
        assertEquals("[China, Taiwan, China]", names(engine.search("86")).toString());
        assertTrue(engine.search("Zq").isEmpty());
        // An empty key filters nothing, so the whole list comes back.
        assertEquals(engine.getList().size(), engine.search("").size());
    }

    @Test
    public void aKeyWithABracketIsSearchedAsTextNotAsAPattern() {
        // Read as a pattern, "(" would open a group. Read as text, no name or code contains "(86",
        // so the result is empty.
        assertTrue(engine.search("(86").isEmpty());
    }

    @Test
    public void theListIsSortedAndASharedCodeKeepsTheLastEntry() {
        assertEquals("Argentina", engine.getList().get(0).getName());
        // Two entries share code "1", and lookup returns the one loaded last.
        assertEquals("United States", engine.get("1").getName());
        // Both blank input and null fall back to "86".
        assertEquals("86", InternationalCodeEngine.getValidInternationalCode("  "));
        assertEquals("86", InternationalCodeEngine.getValidInternationalCode(null));
    }

    @Test
    public void aNumberMustHaveOneOfTheCountrysLengths() {
        // For "86" an 11-digit number passes and a 10-digit one fails. For "852" an 8-digit number
        // passes.
        assertTrue(engine.verifyLength("86", "13800138000"));
        assertFalse(engine.verifyLength("86", "1380013800"));
        assertTrue(engine.verifyLength("852", "91234567"));
    }
}
