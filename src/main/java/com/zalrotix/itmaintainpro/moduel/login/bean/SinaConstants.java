package com.zalrotix.itmaintainpro.moduel.login.bean;

/**
 * 微博Web登录授权所需参数
 */
public class SinaConstants {
    /**
     * 创建应用时分配的AppKey
     */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 用于授权的重定向地址
     */
    public static final String REDIRECT_URL = "http://www.app.example/";

    /**
     * scope是OAuth2.0授权机制中authorize接口的一个参数，多个Scope权限用逗号分隔。
     */
    public static final String SCOPE = 
            "email,"
            + "direct_messages_read,"
            + "direct_messages_write,"
            + "friendships_groups_read,"
            + "friendships_groups_write,"
            + "statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";

}
