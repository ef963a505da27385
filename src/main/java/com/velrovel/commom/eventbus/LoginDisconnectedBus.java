/*
 * Event with no fields, so subscribers react to its type alone.
 */
package com.velrovel.commom.eventbus;

public class LoginDisconnectedBus {
    public LoginDisconnectedBus() {
    }
}
