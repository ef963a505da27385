/*
 * Holds the detail of one message: creation time, report id, alarm type, command, content text and
 * a list of picture records. Each PictureBean carries one file's name, ids and two path strings.
 * Both types implement Serializable, so the detail and its pictures can be passed together as one
 * object.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;
import java.util.List;

public class MessageDetailBean implements Serializable {
    /**
     * Typed as String here, while PictureBean.created_time is a long; any conversion between them
     * has to happen outside this class.
     */
    private String created_time;
    private String report_id;
    private int alarm_type;
    private String msg_command;
    private String msg_content;
    /**
     * Null until setPicture is called; the getter returns the stored list itself, not a copy.
     */
    private List<PictureBean> picture;

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public String getMsg_command() {
        return msg_command;
    }

    public void setMsg_command(String msg_command) {
        this.msg_command = msg_command;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    public void setPicture(List<PictureBean> picture) {
        this.picture = picture;
    }

    /**
     * Also Serializable, so that serializing the enclosing bean does not fail on the picture list
     * elements.
     */
    public static class PictureBean implements Serializable {
        private long created_time;
        private int del_flag;
        private String file_nm;
        private int msg_id;
        private int file_id;
        /**
         * abs_path and rel_path are set independently; nothing here derives one path from the
         * other.
         */
        private String abs_path;
        private String rel_path;

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public int getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(int del_flag) {
            this.del_flag = del_flag;
        }

        public String getFile_nm() {
            return file_nm;
        }

        public void setFile_nm(String file_nm) {
            this.file_nm = file_nm;
        }

        public int getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getAbs_path() {
            return abs_path;
        }

        public void setAbs_path(String abs_path) {
            this.abs_path = abs_path;
        }

        public String getRel_path() {
            return rel_path;
        }

        public void setRel_path(String rel_path) {
            this.rel_path = rel_path;
        }
    }
}
