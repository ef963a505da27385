/*
 * Pins the two password digests the app sends: the gateway password as an unsalted MD5 in
 * lowercase hex, and the login password salted with the phone number, so one password gives
 * different digests on different phones.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordHashTest {

    @Test
    public void gatewayPasswordIsLowerHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.toMD5("123456"));
        // The two helpers must agree, since the gateway subscriptions in XLinkCommandTest hash
        // with string2MD5.
        assertEquals(MD5Util.toMD5("123456"), MD5Util.string2MD5("123456"));
    }

    @Test
    public void loginPasswordIsSaltedWithThePhone() {
        assertEquals("3df36388059822943865a9cda3af38ee",
                MD5UtilForLoginRegistForgetpass.encoderSalt("13800138000", "abc12345"));
        assertNotEquals(MD5UtilForLoginRegistForgetpass.encoderSalt("13800138000", "abc12345"),
                MD5UtilForLoginRegistForgetpass.encoderSalt("13800138001", "abc12345"));
    }
}
