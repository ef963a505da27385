/*
 * Empty event type; its class alone carries the signal.
 */
package com.example.DDlibs.smarthhomedemo.event;

public class ServiceNetworkBus {
}
