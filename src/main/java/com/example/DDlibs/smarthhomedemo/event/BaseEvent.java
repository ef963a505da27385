/*
 * Empty common parent for several event types; it holds no state.
 */
package com.example.DDlibs.smarthhomedemo.event;

public class BaseEvent {

    public BaseEvent() {
    }
}
