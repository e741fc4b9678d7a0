/*
 * Reads a whole assets file as UTF-8 text, returning "" on any failure.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件
 */
public class FilesManager {

    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoding all bytes at once keeps multibyte characters split across chunks intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
