/*
 * Wraps a list of DataBean records, each describing one device entry of a scene, with ids, gateway
 * and device identifiers, a command value, flags and timestamps. DataBean defines equals and
 * hashCode over all fifteen of its fields, so lists and sets of these entries compare records by
 * value rather than by reference. Both types implement Serializable so the wrapper and its entries
 * can be passed as one object.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SceneIndexBean implements Serializable{
    /**
     * Null until setData is called; the getter hands back the same list reference that was stored.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Describes one scene device entry. Its equality covers every field, including up_time and
     * created_time, so two entries for the same device whose timestamps differ are not equal.
     */
    public static class DataBean implements Serializable{
        private int id;
        private int gateway_id;
        private String command_value;
        private long up_time;
        private int scene_id;
        private int device_id;
        private int del_flag;
        private String gateway_uid;
        private long created_time;
        private String creator_id;
        private int is_push;
        private String device_uid;
        private String device_name;
        /**
         * master and type_code are ordinary int fields, and both are part of equals and hashCode.
         */
        private int master;
        private int type_code;

        public int getMaster() {
            return master;
        }

        public void setMaster(int master) {
            this.master = master;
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

        public int getGateway_id() {
            return gateway_id;
        }

        public void setGateway_id(int gateway_id) {
            this.gateway_id = gateway_id;
        }

        public String getCommand_value() {
            return command_value;
        }

        public void setCommand_value(String command_value) {
            this.command_value = command_value;
        }

        public long getUp_time() {
            return up_time;
        }

        public void setUp_time(long up_time) {
            this.up_time = up_time;
        }

        public int getScene_id() {
            return scene_id;
        }

        public void setScene_id(int scene_id) {
            this.scene_id = scene_id;
        }

        public int getDevice_id() {
            return device_id;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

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

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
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

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        @Override
        public boolean equals(Object o) {
            // Returns true at once when both references point to the same object.
            if (this == o) return true;
            // Returns false for null and for any object whose runtime class differs, which
            // includes subclasses of DataBean.
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            // Compares the ten int and long fields with == and the five Strings with
            // Objects.equals, so matching nulls count as equal. For example, two entries with id
            // 5, device_uid null and every other field equal return true.
            return id == dataBean.id &&
                    gateway_id == dataBean.gateway_id &&
                    up_time == dataBean.up_time &&
                    scene_id == dataBean.scene_id &&
                    device_id == dataBean.device_id &&
                    del_flag == dataBean.del_flag &&
                    created_time == dataBean.created_time &&
                    is_push == dataBean.is_push &&
                    master == dataBean.master &&
                    type_code == dataBean.type_code &&
                    Objects.equals(command_value, dataBean.command_value) &&
                    Objects.equals(gateway_uid, dataBean.gateway_uid) &&
                    Objects.equals(creator_id, dataBean.creator_id) &&
                    Objects.equals(device_uid, dataBean.device_uid) &&
                    Objects.equals(device_name, dataBean.device_name);
        }

        @Override
        public int hashCode() {
            // Hashes the same fifteen fields that equals compares, which keeps the two consistent.
            // Because every field is mutable, changing any of them after an entry is placed in a
            // HashSet or used as a HashMap key leaves it unreachable there.
            return Objects.hash(id, gateway_id, command_value, up_time, scene_id, device_id, del_flag, gateway_uid, created_time, creator_id, is_push, device_uid, device_name, master, type_code);
        }
    }
}
