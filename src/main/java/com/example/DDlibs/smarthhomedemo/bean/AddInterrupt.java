/*
 * Declares no fields or methods, so instances differ only by their type.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class AddInterrupt {
}
