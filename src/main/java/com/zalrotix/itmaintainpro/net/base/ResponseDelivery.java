/*
 * Hands a request's parsed response or error back to callers; one variant also takes a Runnable.
 */
package com.zalrotix.itmaintainpro.net.base;

public interface ResponseDelivery {

    void postResponse(Request<?> request, Response<?> response);

    void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    void postError(Request<?> request, VolleyError error);
}
