/*
 * Builds a BaseGateWay implementation by reflection from its class; if that fails, the error is
 * printed and null is returned.
 */
package com.calmeVik.exutil;

import com.calmeVik.gateway.BaseGateWay;

/**
 * 创建实体类的工厂
 */
public class Factory {

    /**
     * 产生Gateway
     */

    public static <T extends BaseGateWay> T createGateWay(Class<T> clazz) {
        T t = null;
        try {
            //使用反射机制实例化Class中的对象
            t = (T) Class.forName(clazz.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
