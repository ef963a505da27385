package com.weldevo.demo.h5.contract;

/**
 * H5 页面发起的应用内购买参数（H5Activity 不处理应用内购买，只收下这个类型）。
 */
public class JsPayParams {
}
