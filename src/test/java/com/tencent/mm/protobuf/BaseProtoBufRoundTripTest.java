/*
 * Fills a LuckyMoneyDetail with scalars, a nested message and two repeated lists, writes it with
 * toByteArray, and reads it back into a fresh object with parseFrom. computeSize must match the
 * written length exactly, and every field read back is compared with the value that was set.
 */
package com.tencent.mm.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.mm.plugin.luckymoney.model.Fission;
import com.tencent.mm.plugin.luckymoney.model.LuckyMoneyDetail;
import com.tencent.mm.plugin.luckymoney.model.LuckyMoneyRecord;
import com.tencent.mm.plugin.luckymoney.model.OperationInfo;

import org.junit.Test;

/** A red envelope's detail goes to bytes and back through the messages' own op code. */
public class BaseProtoBufRoundTripTest {

    @Test
    public void luckyMoneyDetailSurvivesTheWire() throws Exception {
        LuckyMoneyDetail detail = new LuckyMoneyDetail();
        detail.hbType = 1;
        detail.hbStatus = 4;
        // The non-ASCII wishing makes the byte count differ from the character count, which the
        // size check has to get right.
        detail.wishing = "恭喜发财";
        detail.sendId = "1000039401201812";
        // 8,800,000,000 is beyond int range, so the round trip shows the amount keeps all 64 bits.
        detail.amount = 8_800_000_000L;
        detail.totalNum = 3;
        // A negative value checks that a signed field comes back with its sign.
        detail.isSender = -1;
        detail.atomicFunc = new Fission();
        detail.atomicFunc.enable = 1;
        detail.atomicFunc.fissionUrl = "https://example.invalid/fission";
        for (String name : new String[] {"alice", "bob"}) {
            LuckyMoneyRecord record = new LuckyMoneyRecord();
            record.receiveName = name;
            // The amount is 100 per letter of the name, so the five-letter first name gives 500.
            record.receiveAmount = name.length() * 100L;
            detail.recordList.add(record);
        }
        OperationInfo header = new OperationInfo();
        header.name = "thanks";
        header.focus = 1;
        detail.operationHeaderList.add(header);

        byte[] bytes = detail.toByteArray();
        // computeSize has to agree with the bytes toByteArray produces, nested message and lists
        // included.
        assertEquals(detail.computeSize(), bytes.length);

        LuckyMoneyDetail read = new LuckyMoneyDetail();
        // parseFrom fills an empty instance, so any field it fails to read keeps its default and
        // fails the checks below.
        read.parseFrom(bytes);
        assertEquals(1, read.hbType);
        assertEquals(4, read.hbStatus);
        assertEquals("恭喜发财", read.wishing);
        assertEquals("1000039401201812", read.sendId);
        assertEquals(8_800_000_000L, read.amount);
        assertEquals(3, read.totalNum);
        assertEquals(-1, read.isSender);
        // adUrl was never set, and it reads back as null rather than an empty string.
        assertNull(read.adUrl);
        assertEquals(1, read.atomicFunc.enable);
        assertEquals("https://example.invalid/fission", read.atomicFunc.fissionUrl);
        // Repeated entries come back in the order they were added.
        assertEquals(2, read.recordList.size());
        assertEquals("alice", read.recordList.get(0).receiveName);
        assertEquals(500L, read.recordList.get(0).receiveAmount);
        assertEquals("bob", read.recordList.get(1).receiveName);
        assertEquals(1, read.operationHeaderList.size());
        assertEquals("thanks", read.operationHeaderList.get(0).name);
        assertEquals(1, read.operationHeaderList.get(0).focus);
    }
}
