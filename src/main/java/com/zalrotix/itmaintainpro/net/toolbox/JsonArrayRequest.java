/*
 * Parses a response body into a JSONArray. The bytes are first decoded with the charset
 * HttpHeaderParser reads from the headers, then parsed as JSON, and the array is paired with cache
 * metadata parsed from the same response.
 */
package com.zalrotix.itmaintainpro.net.toolbox;

import com.zalrotix.itmaintainpro.net.base.NetworkResponse;
import com.zalrotix.itmaintainpro.net.base.ParseError;
import com.zalrotix.itmaintainpro.net.base.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<org.json.JSONArray> {

	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener,
			Response.ErrorListener errorListener) {
		super(0, url, null, listener, errorListener);
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        Response<JSONArray> jsonArrayResponse;
        try {
            // Decoding comes before parsing, so an unknown charset fails before any JSON is read.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonArrayResponse = Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both an unsupported charset and malformed JSON become a ParseError inside an error
            // Response, so callers never see these exceptions.
            jsonArrayResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            jsonArrayResponse = Response.error(new ParseError(je));
        }
        return jsonArrayResponse;
    }

}
