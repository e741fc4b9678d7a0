/*
 * Each test turns a body and charset name into a status-200 NetworkResponse through parse, runs it
 * through the request's parseNetworkResponse, then hands the result or error to deliverResponse or
 * deliverError, which the listener lambdas record in the one-slot arrays. The body bytes are
 * always UTF-8 and only the Content-Type header names the charset, so the charset case changes the
 * header alone.
 */
package com.zalrotix.itmaintainpro.net.toolbox;

import static org.junit.Assert.*;

import com.zalrotix.itmaintainpro.net.base.NetworkResponse;
import com.zalrotix.itmaintainpro.net.base.ParseError;
import com.zalrotix.itmaintainpro.net.base.Response;
import com.zalrotix.itmaintainpro.net.base.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;

/** Job N1: a network response becomes a JSONArray for the request's listener, a bad body a ParseError. */
public class JsonArrayRequestTest {
    /**
     * Slots filled by the success and error listeners; JUnit 4 makes a new instance for each test,
     * so both start null every time.
     */
    private final JSONArray[] got = new JSONArray[1];
    private final VolleyError[] failed = new VolleyError[1];
    private final JsonArrayRequest request = new JsonArrayRequest("http://127.0.0.1/list",
            r -> got[0] = r, e -> failed[0] = e);

    private Response<JSONArray> parse(String body, String charset) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=" + charset);
        // With max-age=60 the success test expects the resulting cache entry not to be expired
        // yet.
        headers.put("Cache-Control", "max-age=60");
        return request.parseNetworkResponse(new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8), headers));
    }

    @Test
    public void arrayBodyReachesListener() throws Exception {
        Response<JSONArray> response = parse("[{\"id\":7},\"打印机\"]", "utf-8");
        assertTrue(response.isSuccess());
        request.deliverResponse(response.result);
        assertEquals(7, got[0].getJSONObject(0).getInt("id"));
        assertEquals("打印机", got[0].getString(1));
        assertFalse(response.cacheEntry.isExpired());
    }

    @Test
    public void malformedBodyOrCharsetIsParseError() {
        // This body is valid JSON but an object, not an array, so parsing it as a JSONArray must
        // give a ParseError.
        Response<JSONArray> response = parse("{\"id\":7}", "utf-8");
        assertTrue(response.error instanceof ParseError);
        request.deliverError(response.error);
        assertSame(response.error, failed[0]);
        assertNull(got[0]);
        // An unknown charset name must also come back as a ParseError in the response, not as a
        // thrown exception.
        assertTrue(parse("[]", "no-such-charset").error instanceof ParseError);
    }
}
