/*
 * Volley error subtype carrying no message or response data.
 */
package com.velrovel.commom.network;

import com.android.volley.VolleyError;

public class AuthTokenError extends VolleyError {
    public AuthTokenError() {
        super();
    }
}
