package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.DDlibs.smarthhomedemo.bean.Interrupt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterruptUtilTest {

    /**
     * A status reply of breaker 3 on the 485 bus of child 4660, as the gateway's bytes reach the screen
     * (upper-case hex, one space after each byte): header FE, id low byte first, length, then the Modbus
     * answer 03 03 12, nine registers and the CRC.
     */
    private static final String STATUS_REPLY = "FE 34 12 00 00 1D 03 03 12 00 01 00 00 00 DC 00 0A 00 05 "
            + "08 98 00 01 86 A0 00 01 7D 20 ";

    @Test
    public void replyOfThisBusIsFoundByItsChannelAndReadIntoTheRow() {
        String channel = InterruptUtil.convertIdToHex("4660");
        assertEquals("34120000", channel);
        assertTrue(STATUS_REPLY.replaceAll(" ", "").contains(channel));
        assertFalse(STATUS_REPLY.replaceAll(" ", "").contains(InterruptUtil.convertIdToHex("4661")));
        assertEquals(29, STATUS_REPLY.split(" ").length);

        Interrupt interrupt = InterruptUtil.convertToBean(STATUS_REPLY);

        assertEquals(3, interrupt.getCurrentId());
        assertEquals(1, interrupt.getState());
        assertEquals(0, interrupt.getStatus());
        assertEquals(220, interrupt.getVoltage());
        assertEquals(10, interrupt.getElectricity());
        assertEquals(5, interrupt.getLeakage());
        assertEquals(2200, interrupt.getPower());
        assertEquals(100000L, interrupt.getKwh());
    }
}
