package com.velrovel.commom.eventbus;

/**
 * XLink 登录成功的通知
 */
public class XLinkLoginResultBus {
}
