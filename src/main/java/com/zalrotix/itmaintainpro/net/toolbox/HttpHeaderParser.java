/*
 * Turns response headers into the two values the request layer needs: the charset for decoding the
 * body, and a cache entry with its freshness times. Both look up NetworkResponse.headers by exact
 * key, so the case of each header name must match.
 */
package com.zalrotix.itmaintainpro.net.toolbox;

import com.zalrotix.itmaintainpro.net.base.Cache;
import com.zalrotix.itmaintainpro.net.base.NetworkResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the charset and the cache lifetime of a response from its headers.
 */
public class HttpHeaderParser {

    /**
     * The charset named in Content-Type, else UTF-8 (the JSON default).
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            // Splits Content-Type into parameters and splits each one on its first "=". For
            // example, "application/json; charset=GBK" yields "GBK"; the first charset parameter
            // wins.
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Cache entry from Date, Cache-Control (max-age wins), Expires and ETag; null when the response
     * must not be cached.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDateAsEpoch(headers.get("Date"));
        long expires = parseDateAsEpoch(headers.get("Expires"));
        long softExpire = 0;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // These tokens stop parsing at once and return no entry, even when a max-age came
                // earlier in the header. Token comparisons are case-sensitive.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // max-age counts seconds from now, so max-age=60 gives now + 60000 ms. A
                        // non-numeric value leaves the previous expiry unchanged.
                        softExpire = now + Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } else if (serverDate > 0 && expires >= serverDate) {
            // Without Cache-Control, the lifetime is Expires minus the server's Date, added to the
            // local clock, so a skewed device clock does not shift it. If neither source applies,
            // both lifetimes stay 0.
            softExpire = now + (expires - serverDate);
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.softTtl = softExpire;
        // ttl equals softTtl, so both end at the same moment.
        entry.ttl = softExpire;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return entry;
    }

    private static long parseDateAsEpoch(String date) {
        if (date == null) {
            return 0;
        }
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The US
        // locale lets English day and month names parse whatever the device locale is. A missing
        // or unparsable date gives 0, which the serverDate > 0 check treats as absent.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
