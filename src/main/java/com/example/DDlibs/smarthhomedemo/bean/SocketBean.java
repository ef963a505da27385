/*
 * Plain data holder for a typed entry carrying an id, icon, type name, description, code and
 * timestamps, each reached through a getter and setter that store values unchanged.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class SocketBean {

    private int id;

    private String icon;

    private String type_desc;

    private String type_name;
    /**
     * Both times here are longs, unlike the String times in the share beans, so they can be
     * compared numerically without parsing.
     */
    private long up_time;
    /**
     * del_flag is an int with no meaning enforced here; any value set is returned as given.
     */
    private int del_flag;
    private long created_time;
    private String ali_genie_code;
    /**
     * type_code is separate from id; the bean does not relate the two.
     */
    private int type_code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public String getAli_genie_code() {
        return ali_genie_code;
    }

    public void setAli_genie_code(String ali_genie_code) {
        this.ali_genie_code = ali_genie_code;
    }

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }
}
