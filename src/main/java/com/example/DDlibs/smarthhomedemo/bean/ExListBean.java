/*
 * Wraps a list of AreaBean, each holding one area name. The outer list stays null until it is set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.util.List;

/**
 * 家庭的区域（位置）列表。
 */
public class ExListBean {

    private List<AreaBean> area;

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public static class AreaBean {

        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

    }
}
