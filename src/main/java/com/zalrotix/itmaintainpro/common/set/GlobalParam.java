/*
 * Static, process-wide fields shared by screens, with no synchronization; values last only as long
 * as the process.
 */
package com.zalrotix.itmaintainpro.common.set;

import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局参数：当前服务区、登录用户与各页面之间共享的状态
 */
public class GlobalParam {
    /** 密码加密的密钥（MD5Utils.encrypt），与服务端一致 */
    public static String key = "itmaintain";
    /** 当前选择的服务区 */
    public static AboutUs CurServer;
    /**
     * Typed as Object, so readers must cast to whatever type the writer stored.
     */
    public static Object CurPArea;
    public static Object CurUser;
    public static String token;
    public static int LOGIN_TYPE;
    /** 本机位置（定位服务写入） */
    public static String latitude;
    /**
     * Both coordinates stay null until LocationService finds a cached fix.
     */
    public static String longitude;
    /** 知识库当前页签："QUESTION" 或 "SHARE" */
    public static String cur_sk_tab = "QUESTION";
    /** 当前答案的评论数 */
    public static int CUR_COMTS_NUM;
    /** 问答页签的全部标签（我的标签在前） */
    public static List<LabelBean.DataBean.LabelsBean> ALL_LABEL_BEAN = new ArrayList<>();
}
