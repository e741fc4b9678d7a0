/*
 * Holds server host values and request path constants for network calls. Each path begins with a
 * slash and is meant to be joined to a host. Most paths sit under "/bods.svc/", while a few sit
 * under "/platform/api/v1/" or "/upload/". Only demoHost and the path constants are final. The
 * other host fields are public static and can be reassigned at runtime. Names differing only in
 * case, such as getHistoryConvert and GetHistoryConvert, are separate fields with different paths,
 * so a lookup must match case exactly.
 */
package com.zalrotix.itmaintainpro.common.set;

/**
 * Suppresses every warning for the whole class, so no field declared here produces warnings.
 */
@SuppressWarnings("all")
public class AppUrl {
    /**
     * This is the only host field declared final, so it cannot be reassigned at runtime. It has no
     * trailing slash, so it joins to the slash-prefixed paths below without doubling the
     * separator.
     */
    public final static String demoHost = "http://203.0.113.10:9090";

    /**
     * This field is not final and nothing in this class assigns it, so it holds no host until
     * other code sets it at runtime.
     */
    public static String releaseHost = "";
    /**
     * This value ends with a slash, so joining it to a path that also starts with a slash gives
     * two slashes at the join. It is a separate field from hostV3, so reassigning one leaves the
     * other unchanged.
     */
    public static String testhost ="http://172.16.6.33:8088/";
    /**
     * It starts with the same value as testhost but is kept in its own mutable field, so code that
     * reads hostV3 can be pointed somewhere else without touching testhost.
     */
    public static String hostV3 ="http://172.16.6.33:8088/" ;

    /**
     * It is the general mutable host that nothing in this class assigns. Any URL built as host
     * plus a path constant depends on other code setting this field first.
     */
    public static String host = "";
    //图片分享
    public static final String SHARE_APP_ICON = "http://a2.qpic.cn/psb?/4b8a92ff-3677-40b5-80ba-465cc9ff57bc/DxY1mJY6Uc45lo9pZ1r3xueALdbNgY13pMd3MsD6DoA!/b/dDwBAAAAAAAA&bo=yADIAAAAAAADByI!&rf=viewer_4";
    //上传图片
    public static final String ImageUploadServlet = "/upload/ImageUploadServlet";
    //登录
    public static final String login = "/platform/api/v1/user/login";
    //获取虚拟币收款地址
    public static final String getCurrencyAddress = "/platform/api/v1/my/getCurrencyAddress";
    //获取兑换记录
    public static final String getHistoryConvert = "/platform/api/v1/my/getHistoryConvert";
    //查询用户手机信息
    public static final String CheckUserPhone = "/bods.svc/CheckUserPhone";
    //注册用户
    public static final String RegisterUser = "/bods.svc/RegisterUser";
    // 获取商品
    public static final String GetGoods = "/bods.svc/GetGoods";
    // 获取配置
    public static final String ConvertConfig = "/bods.svc/ConvertConfig";
    // 兑换V币
    public static final String ConvertVCoin = "/bods.svc/ConvertVCoin";
    // 兑换积分
    public static final String ConvertGoods = "/bods.svc/ConvertGoods";
    // 获取兑换记录详情
    public static final String GetHistoryDetails = "/bods.svc/GetHistoryDetails";
    // 获取积分记录详情
    public static final String GetHistoryConvert = "/bods.svc/GetHistoryConvert";
    // 获取联系动态
    public static final String GetContactsNew = "/bods.svc/GetContactsNew";
    // 添加联系动态
    public static final String AddContactsNew = "/bods.svc/AddContactsNew";
    // 删除联系动态
    public static final String DeleteContactsNew = "/bods.svc/DeleteContactsNew";
    //确认联系动态
    public static final String ConfirmContactsNew = "/bods.svc/ConfirmContactsNew";

    // 获取系统消息集合列表
    public static final String GetSystemTypeList = "/bods.svc/GetSystemTypeList";
    // 删除
    public static final String DeleteSystemTypeList = "/bods.svc/DeleteSystemTypeList";
    // 添加
    public static final String AddSystemTypeList = "/bods.svc/AddSystemTypeList";
    // 获取联系
    public static final String GetContacts = "/bods.svc/GetContacts";
    // 修改联系
    public static final String EditReceiveAddress = "/bods.svc/EditReceiveAddress";
    // 删除联系
    public static final String DeleteContacts = "/bods.svc/DeleteContacts";
    //获取商品列表获取用户发布过的问题或分享的图
    public static final String GetIntroduction = "/bods.svc/GetIntroduction";
    //合作伙伴获取用户关注的问题或分享 GetConcern
    public static final String GetConcern = "/bods.svc/GetConcern";
    //随机展示
    public static final String GetDiffKnowledgeList="/bods.svc/GetDiffKnowledgeList";
    //设置话题内容
    public static final String AddQaOrShare = "/bods.svc/AddQaOrShare";
    //关注问题或分享
    public static final String SetConcern = "/bods.svc/SetConcern";
    //赞
    public static final String ThumbUp = "/bods.svc/ThumbUp";
    //点击率
    public static final String UpdateBrowserNum = "/bods.svc/UpdateBrowserNum";
    //获取问题详情
    public static final String GetConcernInfo = "/bods.svc/GetConcernInfo";
    //评论接口
    public static final String AddFeedback = "/bods.svc/AddFeedback";
    //删除回答或评论
    public static final String DeleteAnsOrCom = "/bods.svc/DeleteAnsOrCom";
    //标记话题已读
    public static final String ReadTopic = "/bods.svc/MarkRead";
    //新增或修改个人信息
    public static final String AddPersonal = "/bods.svc/AddPersonal";
    //编辑个人信息
    public static final String EditPersonal = "/bods.svc/EditPersonal";
    //获取个人信息
    public static final String GetPersonal = "/bods.svc/GetPersonal";
    // 用户注册
    public static final String CheckRegister = "/bods.svc/CheckRegister";
    // 修改密码
    public static final String ChangePwd = "/bods.svc/ChangePwd";
    //新增收货地址
    public static final String AddReceiveAddress = "/bods.svc/AddReceiveAddress";
    //编辑收货地址
    public static final String EditDefaultAddress = "/bods.svc/EditDefaultAddress";
    //删除问题或分享
    public static final String DeleteQaOrShare = "/bods.svc/DeleteQaOrShare";
    //获取收货人地址
    public static final String GetReceiveAddress = "/platform/api/v1/address/GetReceiveAddress";
    /**
     * This path has no comment above it. It uses the "/bods.svc/" prefix, while GetReceiveAddress
     * just above it uses "/platform/api/v1/address/". So fetching and deleting a receive address
     * go to different service prefixes, and moving either one means changing its own string.
     */
    public static final String DeleteReceiveAddress = "/bods.svc/DeleteReceiveAddress";
    //我的基本信息
    public static final String GetAppUnitInfo = "/bods.svc/GetAppUnitInfo";
    // 我的资产
    public static final String GetAppAssetsList = "/bods.svc/GetAppAssetsList";
    //获取报修事件列表GetEventCategory.svc
    public static final String GetEventCategory = "/bods.svc/GetEventCategory";
    // 保存问题解决
    public static final String SaveFault = "/bods.svc/SaveFault";
  //未解决闹钟事件
    public static final String RemaindFault = "/bods.svc/RemaindFault";
    //保存未解决事件
    public static final String SolveFault = "/bods.svc/SolveFault";

    //获取定位数据
    public static final String GetLocation = "/bods.svc/GetLocation";
//上传定位数据
    public static final String UpdateLocation = "/bods.svc/UpdateLocation";
 //获取来电区域
    public  static final String GetSubArea ="/bods.svc/GetSubArea";
    //根据父区域获取区域
    public static final String GetParentArea="/bods.svc/GetParentArea";
    //获取所有故障类别集合
    public static final String GetFalutList="/bods.svc/GetFalutList";
    //用户评价
    public  static  final String SaveSatisfaction="/bods.svc/SaveSatisfaction";
    //服务人员回复
    public  static  final String ResponseFault="/bods.svc/ResponseFault";
    //获取图片和标签数据GetScreenList
    public static final String GetScreenList="/bods.svc/GetScreenList";
  //获取关注,兴趣点
    public  static  final String GetInterested="/bods.svc/GetInterested";
    //获取我的标签
    public  static  final String GetMyLabel ="/bods.svc/GetMyLabel";
    //更新我的标签
    public  static  final String UpdateMyLabel ="/bods.svc/UpdateMyLabel";
  //获取通信录
    public static  final String GetFindFriends ="/bods.svc/GetFindFriends";
  //获取用户切换刷新率
    public static final String GetRefreshRate="/bods.svc/GetRefreshRate";
//----------------------GetAppOrderDetails-----------------//
    //我的发布，我的问题,食尚,我的订单
    public static final String GetAppOrderDetails="/bods.svc/GetAppOrderDetails";


}
