/*
 * Pulls text from speech-recognition and translation result JSON.
 */
package com.zalrotix.itmaintainpro.common.tool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析讯飞语音听写 / 翻译结果
 */
public class JsonParser {

    /** 听写结果：ws[].cw[0].w 依次拼接 */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // Takes only the first candidate of each word: ws [{cw:[{w:"a"}]},{cw:[{w:"b"}]}]
                // gives "ab".
                ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            // Words read before a parse error are kept in the result.
            e.printStackTrace();
        }
        return ret.toString();
    }

    /** 翻译结果：trans_result 中的 key（"src" 原文 / "dst" 译文），没有则为空 */
    public static String parseTransResult(String json, String key) {
        try {
            // A missing object or key gives "".
            return new JSONObject(json).getJSONObject("trans_result").getString(key);
        } catch (Exception e) {
            return "";
        }
    }
}
