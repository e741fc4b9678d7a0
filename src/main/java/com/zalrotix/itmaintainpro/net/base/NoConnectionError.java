/*
 * A NetworkError for a missing connection, optionally wrapping a cause.
 */
package com.zalrotix.itmaintainpro.net.base;

public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
