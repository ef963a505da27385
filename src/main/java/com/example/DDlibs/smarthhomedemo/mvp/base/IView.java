/*
 * Marker type for presenter views; it declares no methods.
 */
package com.example.DDlibs.smarthhomedemo.mvp.base;

public interface IView {
}
