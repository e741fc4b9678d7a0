/*
 * Static helpers shared across the app. readData and saveData are a pair that stores Serializable
 * objects as Base64 text in SharedPreferencesUtil under the given key, and the Gson helpers map
 * response JSON into bean classes. Several helpers catch their own failures and return a fallback
 * value such as null, "0", 0 or an empty string, while MD5 and the Gson helpers let errors escape.
 */
package com.zalrotix.itmaintainpro.utils;

import android.content.Context;
import android.util.Base64;

import com.zalrotix.itmaintainpro.ITApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * 数据工具：JSON 解析（Gson）、本地保存对象、日期、版本号等
 */
public class DataUtils {
    private static final Gson gson = new Gson();

    /**
     * 读取 saveData 保存的对象；没有则为 null
     */
    public static Object readData(String key) {
        String data = SharedPreferencesUtil.get(key);
        // An empty stored value means nothing was saved under this key.
        if (data.length() == 0) {
            return null;
        }
        // Reverses saveData: first a Base64 NO_WRAP decode, then Java deserialization. Any
        // failure, such as bad text or a class that has changed, prints the stack trace and
        // returns null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对象序列化后以 Base64 存入 SharedPreferencesUtil 的同名键（delete(key) 即可清除）
     */
    public static void saveData(String key, Serializable obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            // Closing the stream before toByteArray flushes the object stream's buffered bytes;
            // otherwise the stored text could be cut short. On failure nothing is stored.
            out.close();
            SharedPreferencesUtil.put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T dataOperate(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        // Builds the List<cls> type at run time. With List.class alone, Gson could not know the
        // element class and would not create cls objects.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 返回结果外层 {"resCode":"0","errorMsg":"",...} 的各项（字符串）；无法解析时 resCode 为 "-1"
     */
    public static Map<String, String> getResultCode(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString turns every value into text, so nested objects or arrays come back as
                // JSON strings and numbers as their decimal form.
                map.put(key, obj.optString(key));
            }
        } catch (Exception e) {
            // Reached only when the text is not a JSON object, so the map is still empty and
            // callers see just these two keys.
            map.put("resCode", "-1");
            map.put("errorMsg", "数据解析失败");
        }
        return map;
    }

    public static String getResponseBody(ResponseBody body) {
        try {
            // Reads the whole body as text. An IOException gives null.
            return body.string();
        } catch (Exception e) {
            return null;
        }
    }

    public static String MD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking gives a value from 0 to 255, so each byte prints as two lowercase hex
                // digits: -1 prints as "ff" and 10 as "0a". The 16 digest bytes make 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 当天日期 yyyy-MM-dd */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳；无法解析时为 "0" */
    public static String dateToStamp(String date) {
        try {
            // Parsed in the device's default time zone. Any text not in this pattern returns "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
        } catch (Exception e) {
            return "0";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 图片目录，以 "/" 结尾 */
    public static String GetFolder() {
        File dir = ITApplication.getInstance().getExternalFilesDir("image");
        // mkdirs does nothing when the directory already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** 把 "\\uXXXX" 转成对应字符 */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        // Matches a backslash, the letter u and four hex digits, so that with the digits 0041 the
        // sequence becomes the character A. Text outside the matches is copied unchanged by
        // appendTail.
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf((char) Integer.parseInt(m.group(1), 16)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
