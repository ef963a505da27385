/*
 * Checks that SPUtils.get returns the caller's default while a key is unset and, after put, the
 * stored boolean, int or string in the type of that default.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SmartHomeApplication has set up x.app(), where SPUtils keeps its file. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void givesBackEachStoredTypeAndTheDefaultWhenUnset() {
        // Both reads run before any put, so the test's fresh application holds neither key and
        // each default comes back as given.
        assertEquals(false, SPUtils.get("agree_privacy", false));
        assertEquals(22, (int) SPUtils.get("degree123", 22));

        SPUtils.put("agree_privacy", true);
        SPUtils.put("degree123", 27);
        SPUtils.put("models123", "M2");

        assertEquals(true, SPUtils.get("agree_privacy", false));
        assertEquals(27, (int) SPUtils.get("degree123", 22));
        assertEquals("M2", SPUtils.get("models123", "M0"));
    }
}
