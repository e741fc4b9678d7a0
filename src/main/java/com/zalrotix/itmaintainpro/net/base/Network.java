/*
 * Turns a Request into a NetworkResponse, reporting failure as VolleyError.
 */
package com.zalrotix.itmaintainpro.net.base;

public interface Network {

    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
