/*
 * Plain message holder: top-level ids and types, plus a list of devices, each with its own id,
 * type and a string-to-string services map.
 */
package com.calmeVik.exutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonBean {

    public String msg_id;
    public String openid;
    public String msg_type;
    public String device_id;
    public String device_type;
    public List<DevicesBean> devices = new ArrayList<>();

    public static class DevicesBean {
        /**
         * ServicesBean is an inner class, so it can only be created through a DevicesBean
         * instance, as this initializer does.
         */
        public ServicesBean services = new ServicesBean();
        public String device_type;
        public String device_id;

        public class ServicesBean {
            public HashMap<String, String> map = new HashMap<>();
        }

    }
}
