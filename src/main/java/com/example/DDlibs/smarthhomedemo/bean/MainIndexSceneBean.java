/*
 * Holds one scene record together with the per-device entries that belong to it. The outer bean
 * carries scene-level values such as name, icon, sort order, flags and timestamps. The
 * sceneDevices list holds one nested SceneDevicesBean per device entry. Every accessor reads or
 * writes its field directly, with no checks or conversion, so values come back exactly as they
 * were stored. Both types implement Serializable, so a whole scene, device list included, can be
 * passed as one serialized object.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;
import java.util.List;

public class MainIndexSceneBean implements Serializable{
    private String scene_icon;
    /**
     * Stored as a plain int with no range check; like every int field here it reads 0 until it is
     * set.
     */
    private int del_flag;
    private int id;
    private String command_values;
    private int is_select;
    private String scene_name;
    private String openid;
    /**
     * created_time and up_time are longs held as given; nothing here converts them or orders them
     * against each other.
     */
    private long created_time;
    private int system_scene;
    private int sort_id;
    private long up_time;
    /**
     * Kept apart from sceneDevices and never computed from it, so the two can disagree unless the
     * caller sets both to match.
     */
    private int devicesCount;
    private String creator_id;
    /**
     * Null until setSceneDevices is called, so callers must check for null before iterating.
     */
    private List<SceneDevicesBean> sceneDevices;

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public String getScene_icon() {
        return scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        this.scene_icon = scene_icon;
    }

    public String getCommand_values() {
        return command_values;
    }

    public void setCommand_values(String command_values) {
        this.command_values = command_values;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getSystem_scene() {
        return system_scene;
    }

    public void setSystem_scene(int system_scene) {
        this.system_scene = system_scene;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public int getDevicesCount() {
        return devicesCount;
    }

    public void setDevicesCount(int devicesCount) {
        this.devicesCount = devicesCount;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to it is visible
     * through this bean.
     */
    public List<SceneDevicesBean> getSceneDevices() {
        return sceneDevices;
    }

    /**
     * Stores the given reference without copying it; passing null clears the list.
     */
    public void setSceneDevices(List<SceneDevicesBean> sceneDevices) {
        this.sceneDevices = sceneDevices;
    }

    /**
     * Describes one device entry within a scene. It also implements Serializable, because Java
     * serialization of the outer bean fails with NotSerializableException if any element of
     * sceneDevices is not serializable.
     */
    public static class SceneDevicesBean implements Serializable{
        private int del_flag;
        private String gateway_uid;
        private int is_push;
        private String device_uid;
        /**
         * Plain int; nothing here checks that it equals the id of the enclosing
         * MainIndexSceneBean.
         */
        private int scene_id;
        private long created_time;
        /**
         * Held as an opaque String; this class neither parses nor validates it.
         */
        private String command_value;
        private int device_id;
        private int type_code;
        private int id;
        private String device_name;
        /**
         * gateway_id and gateway_uid are two separate fields, and nothing keeps them consistent
         * with each other.
         */
        private int gateway_id;
        private String creator_id;

        public int getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(int del_flag) {
            this.del_flag = del_flag;
        }

        public String getGateway_uid() {
            return gateway_uid;
        }

        public void setGateway_uid(String gateway_uid) {
            this.gateway_uid = gateway_uid;
        }

        public int getIs_push() {
            return is_push;
        }

        public void setIs_push(int is_push) {
            this.is_push = is_push;
        }

        public String getDevice_uid() {
            return device_uid;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public int getScene_id() {
            return scene_id;
        }

        public void setScene_id(int scene_id) {
            this.scene_id = scene_id;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public String getCommand_value() {
            return command_value;
        }

        public void setCommand_value(String command_value) {
            this.command_value = command_value;
        }

        public int getDevice_id() {
            return device_id;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public int getType_code() {
            return type_code;
        }

        public void setType_code(int type_code) {
            this.type_code = type_code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public int getGateway_id() {
            return gateway_id;
        }

        public void setGateway_id(int gateway_id) {
            this.gateway_id = gateway_id;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }
    }
}
