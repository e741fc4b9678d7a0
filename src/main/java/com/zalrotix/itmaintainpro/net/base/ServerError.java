/*
 * A VolleyError for server failures, optionally carrying the received NetworkResponse.
 */
package com.zalrotix.itmaintainpro.net.base;

public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
    }
}
