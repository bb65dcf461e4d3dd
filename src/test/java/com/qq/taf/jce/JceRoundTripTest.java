package com.qq.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tencent.riskscanner.jce.base.ProductVersion;
import com.tencent.riskscanner.jce.cs.ReqApkInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class JceRoundTripTest {

    @Test
    public void apkInfoReadsBackWhatItWrote() {
        ReqApkInfo info = new ReqApkInfo();
        info.nReqSeqNo = 70000;
        info.binFileMD5 = new byte[] {1, 2, 3, -1};
        info.strPackageName = "com.zhengwu.wuhan";
        info.nFileSize = 5_000_000_000L;
        info.nVersionCode = -2;
        info.strVersionName = "";
        info.vecPluginId = new ArrayList<Integer>(Arrays.asList(7, 300, 0));
        info.bWithTransportRisk = true;
        info.nProduct = 16;
        info.official = 1;
        info.vecCertMd5 = new ArrayList<byte[]>(Arrays.asList(new byte[] {9}, new byte[0]));

        ReqApkInfo read = new ReqApkInfo();
        read.readFrom(new JceInputStream(info.toByteArray()));

        assertEquals(70000, read.nReqSeqNo);
        assertArrayEquals(new byte[] {1, 2, 3, -1}, read.binFileMD5);
        assertEquals("com.zhengwu.wuhan", read.strPackageName);
        assertNull(read.binCertMD5);
        assertEquals(5_000_000_000L, read.nFileSize);
        assertEquals(-2, read.nVersionCode);
        assertEquals("", read.strVersionName);
        assertEquals(Arrays.asList(7, 300, 0), read.vecPluginId);
        assertTrue(read.bWithTransportRisk);
        assertEquals(16, read.nProduct);
        assertEquals(1, read.official);
        assertEquals(2, read.vecCertMd5.size());
        assertArrayEquals(new byte[] {9}, read.vecCertMd5.get(0));
        assertEquals(0, read.vecCertMd5.get(1).length);
    }

    @Test
    public void smallValuesTakeTheSmallestHead() {
        ProductVersion version = new ProductVersion();
        version.pversion = 0;
        version.cversion = 2;
        version.hotfix = 300;
        // zero has no value; 2 fits a byte; 300 takes a short
        assertArrayEquals(new byte[] {0x1C, 0x20, 2, 0x31, 1, 44}, version.toByteArray());
    }

    @Test
    public void absentOptionalKeepsDefaultAndAbsentRequiredFails() {
        JceOutputStream os = new JceOutputStream();
        os.write(5, 1);
        os.write(6, 2);
        byte[] bytes = os.toByteArray();

        JceInputStream is = new JceInputStream(bytes);
        assertEquals(9, is.read(9, 0, false));
        assertEquals(6, is.read(0, 2, true));
        assertEquals(4, is.read(4, 3, false));

        try {
            new ProductVersion().readFrom(new JceInputStream(bytes));
            fail("tag 3 is required");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void typeOfATagMustMatch() {
        JceOutputStream os = new JceOutputStream();
        os.write("text", 1);
        try {
            new JceInputStream(os.toByteArray()).read(0, 1, true);
            fail("a string is no int");
        } catch (IllegalStateException expected) {
        }
    }
}
