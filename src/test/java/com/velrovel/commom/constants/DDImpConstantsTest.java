/*
 * Checks getSign's result: a separate map holding the caller's non-null parameters plus a sign of
 * 32 uppercase hex characters.
 */
package com.velrovel.commom.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DDImpConstantsTest {

    @Test
    public void signsACopyOfTheParametersAsTheyStandAndLeavesOutNullValues() {
        Map<String, String> params = new HashMap<>();
        params.put("openId", "o1");
        params.put("day", null);
        Map<String, String> signed = DDImpConstants.getSign(params);
        // This entry is put after getSign returns, so its absence shows that the result does not
        // follow later changes to the input map.
        params.put("late", "x");

        assertEquals("o1", signed.get("openId"));
        assertFalse(signed.containsKey("day"));
        assertFalse(signed.containsKey("late"));
        assertTrue(signed.get("sign").matches("[0-9A-F]{32}"));
    }
}
