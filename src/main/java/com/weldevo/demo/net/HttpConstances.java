/*
 * Endpoint URLs of a notification service, each built by appending a path to the shared base
 * address.
 */
package com.weldevo.demo.net;

public class HttpConstances {
    public final static String BASE_SERVICE_URL = "http://notify.vendor.example:3000";
    public static String  BAND_APP_PUSH_BY_DEVICES = BASE_SERVICE_URL+"/binding";
    public static String   UNBAND_APP_PUSH_BY_DEVICES = BASE_SERVICE_URL+"/unbind";
    public static String GETINFO= BASE_SERVICE_URL+"/getRecord";
    public static String SETLANGUAGE= BASE_SERVICE_URL+"/setLanguage";
}
