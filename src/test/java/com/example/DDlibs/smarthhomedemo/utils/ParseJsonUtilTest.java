package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.calmeVik.exutil.CommonBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseJsonUtilTest {

    @Test
    public void fillsTheHeaderAndEachDevicesServiceMap() {
        String report = "{\"msg_id\":123,\"msg_type\":\"report\",\"device_id\":\"131000001\",\"device_type\":39,"
                + "\"devices\":[{\"device_id\":\"131000001\",\"device_type\":39,"
                + "\"services\":{\"device_version\":{\"version\":\"1.2\"},\"ssid\":\"home-5G\"}}]}";

        CommonBean bean = ParseJsonUtil.parseJson(report);

        assertEquals("131000001", bean.device_id);
        assertEquals("39", bean.device_type);
        assertEquals("report", bean.msg_type);
        assertEquals(1, bean.devices.size());
        CommonBean.DevicesBean device = bean.devices.get(0);
        assertEquals("39", device.device_type);
        assertEquals("1.2", JSON.parseObject(device.services.map.get("device_version")).getString("version"));
        assertEquals("home-5G", device.services.map.get("ssid"));
    }

    @Test
    public void textThatIsNoJsonObjectGivesNull() {
        assertNull(ParseJsonUtil.parseJson("FD 01 02"));
        assertNull(ParseJsonUtil.parseJson("[1,2]"));
    }
}
