/* Stand-in for the Weibo SDK: the parts of a share. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public TextObject textObject;
}
