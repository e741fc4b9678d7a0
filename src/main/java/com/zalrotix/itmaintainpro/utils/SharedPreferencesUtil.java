/*
 * Wraps one private SharedPreferences file named "configure" behind static helpers. They store
 * screen width and height, a first-run flag, server addresses and arbitrary string or float
 * values. Writes use commit(), which saves synchronously before returning. Reads fall back to
 * defaults: an empty string, 0 or true.
 */
package com.zalrotix.itmaintainpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrotix.itmaintainpro.ITApplication;

/**
 * Description：SharedPreferences工具类
 */
public class SharedPreferencesUtil {
    /**
     * Initialised when the class is first loaded, so ITApplication.getInstance() must already
     * return the running application by then.
     */
    public static SharedPreferences sp = ITApplication.getInstance().
            getSharedPreferences("configure", Context.MODE_PRIVATE);

    /**
     * 宽高的键名
     */
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";

    /**
     * 是否获取宽高
     */
    public static boolean isGetWH() {
        // Both sizes must be stored and non-zero. Example: width 1080 with height still missing
        // (read as 0) returns false.
        if (sp.getFloat(WIDTH, 0) == 0 || sp.getFloat(HEIGHT, 0) == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 首次运行
     */
    public static boolean getFirstRun() {
        // Defaults to true while the "IsFirstFlag" key has never been written.
        return sp.getBoolean("IsFirstFlag", true);
    }

    /**
     * 添加参数到sharedPreferences
     */
    public static void put(String key, float value) {
        // commit() blocks until the write is done, so calling these from the UI thread does disk
        // work there.
        sp.edit().putFloat(key, value).commit();
    }

    /**
     * 添加参数到sharedPreferences
     */
    public static void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * 获取字符串
     */
    public static String get(String key) {
        return sp.getString(key, "");
    }

    /**
     * 获取浮点值
     */
    public static float getFloat(String key) {
        return sp.getFloat(key, 0);
    }

    /**
     * 删除键值对
     */
    public static void delete(String key) {
        sp.edit().remove(key).commit();
    }
    /**
    * 获取默认IP
    */
    public static String getDefIP(){
        return  sp.getString("SERVERIP", "http://172.16.6.5:18999");
    }
    /**
    * 获取默认IP
    */
    public static String getDefIPTest(){
        return  sp.getString("SERVERIPV3", "");
    }
    /**
     * @return sp.edit
     */
    public static SharedPreferences.Editor getEdit() {
        // Returns a fresh editor; the caller must apply or commit it for changes to persist.
        return sp.edit();
    }
}
