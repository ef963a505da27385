package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 网关列表的结果（GetGateWayView 的回调参数）。
 */
public class GateWays {


}
