/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ShareDeviceEvent {
}
