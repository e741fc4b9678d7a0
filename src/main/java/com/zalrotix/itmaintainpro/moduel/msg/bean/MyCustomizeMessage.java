/*
 * Builds an announcement from the raw message bytes by decoding them as UTF-8 JSON and keeping
 * four string fields for the getters.
 */
package com.zalrotix.itmaintainpro.moduel.msg.bean;

import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;

/**
 * 自定义公告消息：消息体为 JSON {"id","title","content","imageUri"}，由融云按注册的类型解码
 */
public class MyCustomizeMessage extends MessageContent {
    private String id;
    private String title;
    private String content;
    private String imageUri;

    public MyCustomizeMessage(byte[] data) {
        JSONObject json;
        try {
            json = new JSONObject(new String(data, Charset.forName("UTF-8")));
        } catch (Exception e) {
            json = new JSONObject();
        }
        id = json.optString("id");
        title = json.optString("title");
        content = json.optString("content");
        imageUri = json.optString("imageUri");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUri() {
        return imageUri;
    }
}
