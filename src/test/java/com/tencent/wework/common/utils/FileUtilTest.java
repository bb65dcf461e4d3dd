/*
 * Exercises FileUtil's size formatting, name and path parsing, and type checks. It also runs file
 * writing, copying, trimming and deleting in a subdirectory from getSubDirPath. The @Before hook
 * sets AppUtils.appContext to Robolectric's application before each test.
 */
package com.tencent.wework.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** The file rules that the screens' size texts, names and caches rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Before
    public void setContext() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void sizesAreWrittenInTheLargestUnitBelowTheSize() {
        // Examples: 1536 bytes is 1.5 KiB, written with two decimals by formatSize and rounded to
        // a whole 2K by formatSizeAuto; 5 MiB plus 512 KiB is 5.5M with one decimal.
        assertEquals("512B", FileUtil.formatSize(512));
        assertEquals("1.50K", FileUtil.formatSize(1536));
        assertEquals("2K", FileUtil.formatSizeAuto(1536));
        assertEquals("3.00M", FileUtil.formatSizeAuto(3L * 1024 * 1024));
        assertEquals("5.5M", FileUtil.formatFileSizeOneDecimal(5L * 1024 * 1024 + 512 * 1024));
    }

    @Test
    public void namesSplitAtTheLastDotOfTheFileName() {
        // Only the last dot of the final name counts, so a dot in a directory name gives no
        // extension and leaves the path unchanged.
        assertEquals("gz", FileUtil.getFileExtension("/a/b.tar.gz"));
        assertEquals("", FileUtil.getFileExtension("/a.b/readme"));
        assertEquals("b", FileUtil.getFileNameWithoutExtension("/a/b.txt"));
        assertEquals("/a.b/c", FileUtil.getPathWithoutExtension("/a.b/c"));
        // The slash and the colon each become an underscore in the expected name.
        assertEquals("a_b_c", FileUtil.getSafeFileName("a/b:c"));
        // Extension matching is expected to ignore case, as DOCX and JPG show.
        assertEquals(FileUtil.FileType.word, FileUtil.getFileType("Report.DOCX"));
        assertTrue(FileUtil.isImageFile("x.JPG"));
        assertFalse(FileUtil.isVideoFile("x.jpg"));
    }

    @Test
    public void filesAreWrittenCopiedAndTrimmedToTheNewest() throws Exception {
        String dir = FileUtil.getSubDirPath("test_limit");
        byte[] data = {1, 2, 3};
        assertTrue(FileUtil.writeFileBytes(dir + "a", data));
        assertTrue(FileUtil.copyFile(dir + "a", dir + "b"));
        assertArrayEquals(data, FileUtil.readFile(dir + "b"));
        assertEquals(3, FileUtil.getFileSize(dir + "b"));
        // Giving a the older timestamp decides which file limitFileCount removes when only one may
        // stay.
        new File(dir + "a").setLastModified(1000);
        new File(dir + "b").setLastModified(2000);

        FileUtil.limitFileCount(dir, 1);

        assertFalse(FileUtil.isFileExist(dir + "a"));
        assertTrue(FileUtil.isFileExist(dir + "b"));
        // The cleanup is asserted too, so deleteRecursively must remove the directory with its
        // contents.
        assertTrue(FileUtil.deleteRecursively(new File(dir)));
        assertFalse(new File(dir).exists());
    }
}
