package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;

import com.example.DDlibs.smarthhomedemo.bean.Interrupt;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.service.CloudEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.xlink.XCloud;

/** The 485 breaker's frames: the bus id and the Modbus CRC the app puts on, the readings it takes off. */
@RunWith(RobolectricTestRunner.class)
public class InterruptUtilTest {
    private static final String GATEWAY = "40001234";

    @Test
    public void statusAnswerGivesTheBusIdAddressAndReadings() {
        // FD, id 4660 low byte first, 29 bytes; address 3 reads 9 registers: closed, no alarm, 220 V,
        // 5 A, no leakage, 1100 W, energy 0x0001 0x0002, auto; two CRC bytes (not checked here)
        Interrupt read = InterruptUtil.convertToBean("FD 34 12 00 00 1D 03 03 12 00 01 00 00 00 DC 00 05 00 00 "
                + "04 4C 00 01 00 02 00 01 8E 51 ");
        assertEquals(4660, read.getDeviceUid());
        assertEquals("34120000", InterruptUtil.convertIdToHex("4660"));
        assertEquals(3, read.getCurrentId());
        assertEquals(1, read.getState());
        assertEquals(220, read.getVoltage());
        assertEquals(5, read.getElectricity());
        assertEquals(1100, read.getPower());
        assertEquals(65538L, read.getKwh());
        assertEquals(1, read.getAuto());
    }

    @Test
    public void breakerGivenANewAddressAnswersThere() throws Exception {
        CloudEvents cloud = new CloudEvents().start();
        try {
            XCloud.get().powerOn(GATEWAY, MD5Util.string2MD5("pw"));
            XLinkHelperUtil.getInstance().subscribe(GATEWAY, MD5Util.string2MD5("pw"));
            cloud.next(XLinkSubscribeSuccessBus.class);
            // a breaker leaves the factory at address 1; the write answers from its new address
            InterruptUtil.initDeviceSetting(GATEWAY, "102000001", 1, 5, 9600, 250, 100, 200, 100);
            String[] written = cloud.next(XLinkTranslateDataBus.class).getDoorValue().split(" ");
            assertEquals(14, written.length);
            assertEquals("05", written[6]);
            InterruptUtil.readDevice(GATEWAY, "102000001", 5);
            String status = cloud.next(XLinkTranslateDataBus.class).getDoorValue();
            assertEquals(29, status.split(" ").length);
            Interrupt read = InterruptUtil.convertToBean(status);
            assertEquals(102000001, read.getDeviceUid());
            assertEquals(5, read.getCurrentId());
            assertEquals(220, read.getVoltage());
        } finally {
            cloud.stop();
        }
    }
}
