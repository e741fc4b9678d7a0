/*
 * Reports the current timeout and retry count; retry takes a failure and may rethrow it.
 */
package com.zalrotix.itmaintainpro.net.base;

public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
