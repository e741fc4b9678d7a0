/*
 * A request failure from the network layer, optionally wrapping its cause.
 */
package com.zalrotix.itmaintainpro.net.base;

public class NetworkError extends VolleyError {

    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
