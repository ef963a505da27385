/*
 * Holds a JSONMessage for subscribers; it has no posting helper, and the message is null until
 * set.
 */
package com.example.DDlibs.smarthhomedemo.event;

import com.velrovel.commom.network.JSONMessage;

public class GetSceneSuccessBus {
    private JSONMessage jsonMessage;

    public JSONMessage getJsonMessage() {
        return jsonMessage;
    }

    public void setJsonMessage(JSONMessage jsonMessage) {
        this.jsonMessage = jsonMessage;
    }
}
