package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /** The air conditioner reply carries temperatures as hex bytes: "1A" is 26 degrees. */
    @Test
    public void hexFieldOfADeviceReplyReadsAsDecimal() {
        assertEquals("00011010", StringUtils.hexToBin("1A"));
        assertEquals(26, StringUtils.binToDecm(StringUtils.hexToBin("1A")));
    }
}
