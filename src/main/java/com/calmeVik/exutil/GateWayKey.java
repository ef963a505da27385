package com.calmeVik.exutil;

/**
 *  存放网关识别ID
 */
public class GateWayKey {
    /**
     * 布防 防区识别
     */
    public static final Integer ALARM =1;

    /**
     * 存放摄像头id
     */
    public static final Integer CAMERA = 12;
    /**
     * 灯
     */
    public static final Integer LAMP = 39;
    /**
     * 智能茶壶
     */
    public static final Integer TEAPOT = 20;
    /**
     * 扫地机器人
     */
    public static final Integer SWEEP = 42;
    /**
     * 门禁
     */
    public static final Integer BUILDINGDEVICE = 43;
    /**
     * 饮水机
     */
    public static final Integer DRINKING = 44;
    /**
     * 宠物喂食器
     */
    public static final Integer PETMACHINE = 46;
    /**
     * 幸福开关
     */
    public static final Integer SOCKET = 14;
}
