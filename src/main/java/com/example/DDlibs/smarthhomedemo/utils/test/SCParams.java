package com.example.DDlibs.smarthhomedemo.utils.test;

import android.net.wifi.ScanResult;

/**
 * 配网过程中共用的参数
 */
public class SCParams {

    /**
     * 按用户选的 Wi-Fi 重新构造的扫描结果，用来找手机上已保存的同名网络配置
     */
    public static ScanResult reBuiltScanResult;
}
