/*
 * Finds the saved Wi-Fi configuration that matches a scanned network, by quoted SSID and by a
 * security label. ConfigSec derives that label, one of four, for each side. Callers get the scan
 * result's label first and pass it in.
 */
package com.example.DDlibs.smarthhomedemo.utils.test;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 查找手机上已保存的、与扫描结果同名同加密方式的 Wi-Fi 配置
 */
public class Wifi {

    /**
     * @param security ConfigSec.getScanResultSecurity(scanResult) 的结果
     * @return 已保存的配置；没有时返回 null
     */
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, ScanResult scanResult, String security) {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null || scanResult == null) {
            return null;
        }
        // Saved SSIDs are stored in double quotes, so the scanned name is wrapped to compare; the
        // first entry matching both SSID and label wins.
        String ssid = "\"" + scanResult.SSID + "\"";
        for (WifiConfiguration config : configurations) {
            if (ssid.equals(config.SSID) && security.equals(ConfigSec.getWifiConfigurationSecurity(config))) {
                return config;
            }
        }
        return null;
    }

    /**
     * Wi-Fi 加密方式：OPEN、WEP、PSK、EAP
     */
    public static class ConfigSec {

        static final String OPEN = "OPEN";
        static final String WEP = "WEP";
        static final String PSK = "PSK";
        static final String EAP = "EAP";

        /**
         * 由扫描结果的 capabilities（如 "[WPA2-PSK-CCMP][ESS]"）得出加密方式
         */
        public static String getScanResultSecurity(ScanResult scanResult) {
            String cap = scanResult.capabilities == null ? "" : scanResult.capabilities;
            // Checked in the order WEP, PSK, EAP with the first match winning, so text naming both
            // PSK and EAP gives PSK; null gives OPEN.
            for (String security : new String[]{WEP, PSK, EAP}) {
                if (cap.contains(security)) {
                    return security;
                }
            }
            return OPEN;
        }

        static String getWifiConfigurationSecurity(WifiConfiguration config) {
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
                return PSK;
            }
            if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                    || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
                return EAP;
            }
            // With no PSK or EAP key management, a WEP key in slot 0 is what tells WEP from OPEN.
            return config.wepKeys[0] != null ? WEP : OPEN;
        }
    }
}
