/*
 * Small static helpers for strings, lists, sensitive words and task-clearing navigation.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 通用小工具
 */
public class ComUtils {
    /** 敏感词 */
    private static final String[] BAD_WORDS = {"法轮功", "赌博", "毒品", "色情", "枪支"};

    /** 字符串转 UTF-8 输入流（供 XML 解析） */
    public static InputStream getStringStream(String str) {
        // A null string yields an empty stream rather than an exception.
        return new ByteArrayInputStream((str == null ? "" : str).getBytes(Charset.forName("UTF-8")));
    }

    public static String getStrExceptNull(String str) {
        // The literal text "null" is treated as empty too.
        return str == null || "null".equals(str) ? "" : str;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** @return 包含的第一个敏感词，没有则为 null */
    public static String isHadBadWords(String text) {
        // Returns the first word in array order, not the one appearing first in the text.
        for (String word : BAD_WORDS) {
            // Null text matches nothing, so the result is null.
            if (text != null && text.contains(word)) {
                return word;
            }
        }
        return null;
    }

    /** 清空任务栈后只打开这一个页面 */
    public static void startOnlyNewActivity(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        // CLEAR_TASK with NEW_TASK removes every existing screen in the task, so Back from the new
        // screen leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
