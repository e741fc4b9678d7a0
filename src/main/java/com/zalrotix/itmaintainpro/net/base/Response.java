/*
 * Holds the outcome of a request: either a result with its cache entry, or an error. Each private
 * constructor fills one side and nulls the other, and the static factories are the only way to
 * build one.
 */
package com.zalrotix.itmaintainpro.net.base;

public class Response<T> {

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    public boolean intermediate = false;

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(error);
    }

    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /**
     * Checks only the error, so a success built with a null result still counts as a success.
     */
    public boolean isSuccess() {
        return this.error == null;
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }
}
