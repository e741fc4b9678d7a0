/*
 * Adds a success listener and an optional string body to Request. Subclasses still supply
 * parseNetworkResponse, whose result is passed to deliverResponse.
 */
package com.zalrotix.itmaintainpro.net.toolbox;

import com.zalrotix.itmaintainpro.net.base.Request;
import com.zalrotix.itmaintainpro.net.base.Response;

import java.nio.charset.Charset;

/**
 * A request with an optional JSON body whose parsed result goes to its listener.
 */
public abstract class JsonRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public byte[] getBody() {
        // The body is encoded as UTF-8. A null body yields null rather than an empty array.
        return requestBody == null ? null : requestBody.getBytes(Charset.forName("UTF-8"));
    }
}
