/*
 * A VolleyError carrying no extra data, used to signal a timeout.
 */
package com.zalrotix.itmaintainpro.net.base;

public class TimeoutError extends VolleyError {

    public TimeoutError() {
    }
}
