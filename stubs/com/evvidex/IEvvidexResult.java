/*
 * Stand-in for the ESPTouch result (the app carries ESPTouch under com.evvidex; the library is served
 * only outside the registries this build reaches): whether a device took the Wi-Fi settings.
 */
package com.evvidex;

public interface IEvvidexResult {

    boolean isSuc();
}
