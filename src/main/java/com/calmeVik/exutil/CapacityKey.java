/*
 * Maps each device type code to the lowercase ability and event names that type supports, all held
 * in one shared lookup object. The type codes are public static strings and the name lists are
 * instance arrays. The private constructor puts each array into deviceMaps under its code. Callers
 * reach the map only through getInstance, which builds the object on first use and then returns
 * the same one, so every caller reads the same map and arrays.
 */
package com.calmeVik.exutil;

import java.util.HashMap;

public class CapacityKey {
    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    private static CapacityKey capacityKey;
    //布防类型
    public static String grid_alarm_type = "1";
    //紅外
    public static String infrared_type = "4";
    //磁力
    public static String magnetometer_type = "5";
    //燃气
    public static String gas_type = "6";
    //烟雾
    public static String smoke_type = "7";
    //一键报警
    public static String danger_button_type = "8";
    //门窗
    public static String window_type = "9";
    //警铃
    public static String horn_type = "10";
    //报警器
    public static String alarmhorn_Id = "3";
    //摄像机
    public static String camera_type = "12";
    //灯
    public static String lamp_type = "13";
    //幸福开关
    public static String socket_type = "14";
    //状态监控
    public static String monitor_type = "18";
    //智能茶壶
    public static String teapot_type = "20";
    //电视
    public static String tv_type = "25";
    //纯水机
    public static String water_purifier_type = "26";
    //暖风机
    public static String Heater_type = "28";
    //空调
    public static String air_conditioner_type = "24";
    //扫地机器人
    public static String sweep_type = "42";
    //遊控器
    public static String yaokongqi_type="41";
    //网关
    public static String gateway_type="39";
    //智能门禁
    public static String builddevice_type="43";
    //智能门禁子设备
    public static String sub_builddevice_type = "45";
    //智能饮水机
    public static String drinking_type="44";
    //宠物喂食器
    public static String petmachine_type="46";
    //宠物保暖器
    public static String warm_type="47";
    //三色灯
    public static String three_lamp_type="48";

    /**
     * Keyed by the decimal type code as a String, so a numeric code must be turned into text
     * before lookup, e.g. get("12") for a camera, not get(12). A code with no put in the
     * constructor gets null from get. The stored values are the same array objects as the ability
     * fields, so a change to an element through either one is seen through both.
     */
    public HashMap<String, String[]> deviceMaps = new HashMap<>();

    public static CapacityKey getInstance() {
        // On the first call the field is null, so the private constructor runs and fills
        // deviceMaps; later calls skip creation and return the stored instance, so the map is
        // built only once.
        if (capacityKey == null) {
            capacityKey = new CapacityKey();
        }
        return capacityKey;
    }
    //    事件属性类型   切记切记是小写的字符串
//    alarm_switch	布防开关
//    auto_alarm_time	自动布防
//    device_list	子设备列表
//    device_version	子设备升级
//    device_update	子设备管理
//    device_info	网关状态
//    infrared_alarm	红外报警
//    smoke_alarm	燃气烟雾告警
//    storage_set	存储空间上传
//    magnetometer_switch	磁力开关
//    device_restart	重新启动
//    add_sub_device	绑定子设备
//    gas_alarm	燃气告警
//    button_switch	按键开关
//    buzzer_alarm 警铃报警
//    air_conditioner 设置空调
    /**
     *  布防/撤防
     */
    public String[] grid_alarm_ability = {"operation_status","alarm_switch","auto_alarm_time","device_list", "device_version", "device_update",
            "infrared_alarm", "device_info", "add_sub_device", "smoke_alarm", "storage"};
    /**
     * 传感器 红外
     */
    public String[] infrared_ability = {"operation_status","infrared_alarm"};
    /**
     * 磁力
     */
    public String[] magnetometer_ability = {"operation_status","magnetometer_switch"};
    /**
     * 燃气
     */
    public String[] gas_ability = {"operation_status","gas_alarm"};
    /**
     * 烟雾
     */
    public String[] smoke_ability = {"operation_status","smoke_alarm"};
    /**
     * 一键报警
     */
    public String[] danger_button_ability = {"operation_status","button_switch"};
    /**
     * 门窗感应器
     */
    public String[] window_ability = {"operation_status","infrared_alarm"};
    /**
     * 报警器
     */
    public String[] alarmhorn_ability = {"operation_status","buzzer_alarm"};
    /**
     * 警铃
     */
    public String[] horn_ability = {"operation_status","buzzer_alarm"};
    /**
     * 网关
     */
    public String[] gateway_ability = {"operation_status","dev_mode", "alarm_switch","auto_alarm_time","device_list", "device_version", "device_update",
            "infrared_alarm", "device_info", "add_sub_device", "smoke_alarm", "storage","power_switch","lightbuld"};
    /**
     * 智能门禁
     */
    public String[] builddevice_ability = {"operation_status","door_switch","error","communication"};
    /**
     * 智能门禁子设备
     */
    public String[] sub_builddevice_ability = {"operation_status","door_switch","error"};
    /**
     * 智能饮水机
     */
    public String[] drinking_ability = {"operation_status","cooling_switch","heating_switch","flow","button_switch"};
    /**
     * 智能茶壶
     */
    public String[] teapot_ability = {"operation_status","fire","soak","keep_warm","count_down","task_finish"};
    /**
     * 空调
     */
    public String[] air_conditioner_ability = {"operation_status","power_switch", "air_conditioner"};
    /**
     * 电视
     */
    public String[] tv_ability = {"operation_status","power_switch", "wxmsg_music","wxmsg_file", "audio_volume","wifi_setup", "lan_discovery","wechat_to_device"};
    /**
     * 纯水机
     */
    public String[] water_purifier_ability = {"operation_status","Water_purification", "filter_condition","power_switch", "flow","wifi_setup", "lan_discovery"};
    /**
     * 暖风机
     */
    public String[] Heater_ability = { "operation_status","Water_heater", "power_switch","wifi_setup", "lan_discovery"};
    /**
     * 摄像机
     */
    public String[] camera_ability = {"operation_status","ptz_control", "definition", "picture_inversion", "device_restart","restore_factory", "device_info", "storage", "storage_set","device_version", "power_switch", "get_video_record","linkage_alarm_photo","preset_bit","ssid"};
    /**
     * 灯
     */
    public String[] lamp_ability = {"operation_status","power_switch", "lightbuld"};
    /**
     * 暖宝宝
     */
    public String[] warm_ability = {"power_switch", "lightbuld"};
    /**
     * 三色灯
     */
    public String[] three_lamp_ability = {"power_switch", "lightbuld"};
    /**
     * 幸福开关
     */
    public String[] socket_ability = {"timing", "del_timing","delay_task", "del_delay"};
    /**
     * 扫地
     */
    public String[] sweep_ability = {"operation_status","roomba_switch", "ptz_control", "definition", "picture_inversion", "device_restart","restore_factory", "device_info", "storage", "storage_set","device_version", "power_switch","roomba_switch","ptz_control"};
    /**
     * 遥控器
     */
    public String[] yaokongqi_ability = {"operation_status","button_switch","power_switch"};
    /**
     * 状态监控
     */
    public String[] monitor_ability = {"operation_status","environmental_monitoring", "power_switch", "temperature_drop_alarm", "temperature_rise_alarm"};

    /**
     * 宠物喂食器
     */
    public String[] petmachine_ability = {"automatic_feeding_task","del_automatic_feeding_task", "automatic_feeding", "manual_feeding", "full_alarm","empty_alarm", "operation_status", "get_video_record", "device_version", "device_info", "record","feeding_count","automatic_feeding_task_list","feeding_list","sound_recording","add_sound_recording","del_sound_recording"};
    /**
     * Java runs all instance field initializers, in declaration order, before this body, so each
     * ability array already holds its names when it is put. The static type codes are read here
     * only once. Reassigning one of them after the first getInstance call leaves the old key in
     * the map, while reassigning it before that call makes the map use the new key.
     */
    private CapacityKey() {
        // Each put links one code to one array, e.g. "1" to the eleven arming names; the 26 keys
        // put here are all distinct, so no put replaces an earlier one.
        deviceMaps.put(grid_alarm_type, grid_alarm_ability);
        deviceMaps.put(infrared_type, infrared_ability);
        deviceMaps.put(magnetometer_type, magnetometer_ability);
        deviceMaps.put(gas_type, gas_ability);
        deviceMaps.put(smoke_type, smoke_ability);
        deviceMaps.put(danger_button_type, danger_button_ability);
        deviceMaps.put(window_type, window_ability);
        deviceMaps.put(horn_type, horn_ability);
        deviceMaps.put(air_conditioner_type, air_conditioner_ability);
        deviceMaps.put(tv_type, tv_ability);
        deviceMaps.put(water_purifier_type, water_purifier_ability);
        deviceMaps.put(Heater_type, Heater_ability);
        // Code "12" gets fifteen names, from operation_status to ssid, in the order they appear in
        // camera_ability.
        deviceMaps.put(camera_type, camera_ability);
        deviceMaps.put(lamp_type, lamp_ability);
        // The socket list, like warm_ability and three_lamp_ability, has no operation_status name,
        // so code that expects every list to contain it will not find it for codes "14", "47" and
        // "48".
        deviceMaps.put(socket_type, socket_ability);
        deviceMaps.put(monitor_type, monitor_ability);
        deviceMaps.put(gateway_type, gateway_ability);
        deviceMaps.put(sweep_type, sweep_ability);
        deviceMaps.put(yaokongqi_type, yaokongqi_ability);
        deviceMaps.put(drinking_type, drinking_ability);
        deviceMaps.put(builddevice_type, builddevice_ability);
        deviceMaps.put(sub_builddevice_type, sub_builddevice_ability);
        // The pet feeder list is the longest at seventeen names and has operation_status in
        // seventh place rather than first, so a position in an array carries no fixed meaning.
        deviceMaps.put(petmachine_type, petmachine_ability);
        deviceMaps.put(three_lamp_type, three_lamp_ability);
        deviceMaps.put(warm_type, warm_ability);
        deviceMaps.put(teapot_type, teapot_ability);
    }


}
