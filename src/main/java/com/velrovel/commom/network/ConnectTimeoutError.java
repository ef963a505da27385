/*
 * Volley error subtype built either with a network response or with none.
 */
package com.velrovel.commom.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ConnectTimeoutError extends VolleyError {
    public ConnectTimeoutError(NetworkResponse response) {
        super(response);

    }

    public ConnectTimeoutError() {
        super();
    }
}
