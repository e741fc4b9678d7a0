/*
 * Opens the connection with 10-second connect and read timeouts, accepts only status 200, and
 * decodes the whole body as UTF-8. Other statuses, timeouts, malformed URLs and read errors all
 * end in null, so a caller cannot tell the kinds of failure apart.
 */
package com.zalrotix.itmaintainpro.wxapi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 GET（在子线程调用），返回响应正文；失败返回 null
 */
public class HttpUtil {

    public static String httpsGet(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }
}
