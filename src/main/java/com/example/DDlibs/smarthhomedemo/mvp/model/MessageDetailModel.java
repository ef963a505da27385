/*
 * Holds a count and a list of MessageDetailBean in the field hdas, with plain accessors. hdas
 * stays null until setHdas is called.
 */
package com.example.DDlibs.smarthhomedemo.mvp.model;

import com.example.DDlibs.smarthhomedemo.bean.MessageDetailBean;

import java.util.List;

public class MessageDetailModel {
    private int count;
    private List<MessageDetailBean> hdas;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MessageDetailBean> getHdas() {
        return hdas;
    }

    public void setHdas(List<MessageDetailBean> hdas) {
        this.hdas = hdas;
    }
}
