/*
 * Declares an empty class with no fields or methods.
 */
package com.velrovel.commom.bean;

public class LoginOut {
}
