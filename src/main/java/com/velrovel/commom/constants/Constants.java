/*
 * Collects the app's fixed strings in one place: broadcast action names, a storage folder path,
 * identifiers, and, under REST, the web addresses of the remote calls. Other classes read them as
 * static fields; nothing here holds changing state or needs calls in any order. Every value except
 * FILEPATH is a compile-time constant expression, including each REST address built by joining a
 * base constant with a path. The compiler therefore copies the final text into the classes that
 * use them, so after editing a value those classes must be recompiled to see it.
 */
package com.velrovel.commom.constants;

import android.os.Environment;

/**
 * Declared final, so it cannot be subclassed; it holds only static fields and no methods.
 */
public final class Constants {
    /**
     * Broadcast action names are plain strings compared exactly: an intent with this action
     * reaches only receivers whose filters list the identical text, so sender and receivers must
     * agree character for character.
     */
    public final static String ACTION_VideoCallDestroy = "com.velrovel.smarthome.videocall.destroy";
    /**
     * Unlike the other fields, this path is computed once, when Constants is first initialized, by
     * appending a subfolder name to the external storage root. It is not inlined into callers, and
     * it keeps the root returned at that moment for the life of the process.
     */
    public final static String FILEPATH = Environment.getExternalStorageDirectory() + "/comingcommunity";
    /**
     * 卸载应用程序的广播
     */
    public final static String PACKAGE_REMOVED = "android.intent.action.PACKAGE_REMOVED";
    public final static String SHOWDIALOG = "com.velrovel.smarthome.SHOWDIALOG";//把门禁实体展示给用户的广播
    public final static String LOGINRECEIVER = "com.velrovel.community.login";//刷新登录页面的广播
    public final static String MAINSWITCH = "com.velrovel.community.main_switch";//首页跳转至社区

    public final static String APP_PAKEG = "com.velrovel.community";//app包名
    /**
     * Holds a fully qualified class name as text, so renaming or moving that class does not update
     * this string.
     */
    public final static String VideoService = "com.velrovel.smarthome.service.P2PCallbackService";
    public final static String KEY = "YOUR_KEY";
    public final static String APPSECRET="YOUR_APP_SECRET";
    public final static String weChartPayAppid="YOUR_WECHAT_APP_ID";

    /**
     * Groups the remote endpoint addresses; each is a base field plus a relative path, fixed at
     * compile time, and code reads them as Constants.REST.NAME.
     */
    public final static class REST {

        /**
         * The three bases without a public modifier have package access, so only code in this
         * package reads them directly, though the public addresses built from them carry their
         * text. Each ends in a slash, so the paths appended below start without one.
         */
        static final String SERVER_URL = "http://203.0.113.20/homeapi/api/";
        /**
         * SERVER_URL1 and SERVER_URL2 differ only in the api versus authorized_api path segment.
         */
        static final String SERVER_URL1 = "http://webapi.example:8080/rest_api/api/v1/";
        static final String SERVER_URL2 = "http://webapi.example:8080/rest_api/authorized_api/v1/";
        /**
         * Which of these two bases an address uses decides whether its path sits under api/v1 or
         * authorized_api/v1; moving an endpoint from one to the other changes the request path,
         * not just a label.
         */
        public final static String NEW_SERVER_URL1 = "https://resource.example/WlsqResourceApi/api/v1/";
        public final static String NEW_SERVER_URL2 = "https://resource.example/WlsqResourceApi/authorized_api/v1/";
        /**
         * This base has no trailing slash and carries an explicit port, so paths joined to it
         * start with a slash: ADDADDRESS is this base plus "/p/saveAddress", with exactly one
         * separator.
         */
        public final static String SHOPPING_SERVER_URL = "http://203.0.113.10:8081";
        /**
         * URL_WEB is the same prefix that begins both NEW_SERVER_URL bases and the ABOUTUS and
         * CONVENIENTTOOL literals, but none of them is built from it, so editing it changes only
         * code that reads URL_WEB itself.
         */
        public static final String URL_WEB = "https://resource.example/WlsqResourceApi/";
        public final static String UPPHONE_GETCODE = NEW_SERVER_URL2 + "code/getPhoneCode";//更换绑定手机验证
        public final static String UPPHONE_NEWPHONECODE = NEW_SERVER_URL2 + "code/getNewPhoneCode";//发送新手机号验证码
        public final static String UPPHONE_VALIDATE = NEW_SERVER_URL2 + "code/validatePhoneCode";//校验验证码
        public final static String UPPHONE_BUND = NEW_SERVER_URL2 + "code/updateAccountPhone";//更改绑定手机
        public final static String UPPUSH = NEW_SERVER_URL2 + "account/upIsPushAlarm";//打开接通通知
        public final static String GETPUSH = NEW_SERVER_URL2 + "account/selectIsPushAlarm";//获取通知状态
        public final static String HEADUPDATE = NEW_SERVER_URL2 + "account/upAccountHead";//修改头像
        public final static String USERUPDATE = NEW_SERVER_URL2 + "account/upAccount";//修改用户信息
        /**
         * Although its note matches UPDATEPWD further down, this address uses the api/v1 base and
         * a different path, so the two reach separate endpoints.
         */
        public final static String UPDATEPWD1 = NEW_SERVER_URL1 + "account/retrievePassword";//修改密码
        public final static String GETACOUNTBYOPENIDS = NEW_SERVER_URL2 + "account/selectAcountByOpenids";//获取用户信息

        /**
         * Within Constants only WLSQUNIFORMORDER is built from OAUTH_URL; TOKEN_URL, BALANCEPAY,
         * REFERSH_TOKEN_URL and the wallet addresses repeat the same prefix as literal text, so
         * changing this base leaves them on the old host.
         */
        public final static String OAUTH_URL = "https://test.example/WlsqWS/";
        public final static String WLSQUNIFORMORDER = OAUTH_URL + "WeiXinPay/uniformorder";//微信支付
        public final static String UPDATEPWD = NEW_SERVER_URL2 + "account/upPassword";// 修改密码
        public final static String LOGIN_GET_USERINFO = NEW_SERVER_URL2 + "account/getAccount";//获取用户信息
        public final static String DEALGETVILLAGEBYCITY = NEW_SERVER_URL1 + "village/focus_village";

        public final static String GETHOUSE = NEW_SERVER_URL2 + "gateHdevice/getVillageRoom";// 用户绑定的设备列表
        public final static String BINDINGBAIDUPUSH = NEW_SERVER_URL2 + "common/bound"; // 绑定百度推送
        public final static String PUTSMARTHOMEDEVICE = NEW_SERVER_URL2 + "smarthome/bind_smarthome"; // 绑定智能家居设备
        /**
         * Addresses on SERVER_URL use capitalised path segments, unlike the lowercase paths on the
         * other bases; the text is sent as written, so keep its case when editing.
         */
        public final static String PUTDEVICEKEYRECORD = SERVER_URL + "OpenDoor/PutDeviceKeyRecord"; // 记录钥匙卡操作记录
        public final static String GETKEYRECORD = SERVER_URL + "OpenDoor/GetDeviceKeyRecord"; // 获取钥匙卡操作记录
        public final static String REGISTER = NEW_SERVER_URL1 + "account/register";//注册用户
        public final static String REGISTERCODE = NEW_SERVER_URL1 + "code/getCode"; // 手机验证码
        public final static String GETVERSION = NEW_SERVER_URL1 + "alarm/get_version";// 获取最新版本号
        public final static String LOCATION_URL1 = SERVER_URL1 + "location/location_list_byparentid";
        public final static String GETVILLAGEBYADDRESS = SERVER_URL1 + "village/village_list_byareid"; // 根据地址获取小区列表，用注册小区
        public final static String GETVILLAGEBYKEY = SERVER_URL1 + "village/village_list_bykey";// 根据小区关键字获取商圈小区列表
        /**
         * GETVILLAGEBYCITY and GETVILLAGEBYCITYNAME sit on different bases with different paths,
         * so they are separate endpoints, not aliases.
         */
        public final static String GETVILLAGEBYCITY = SERVER_URL + "Village/GetVillageListByCity";
        public final static String GETVILLAGEBYCITYNAME = NEW_SERVER_URL1 + "village/village_list";
        // 获取楼栋
        public final static String GETBUILDING = SERVER_URL + "Village/GetBuildingByParentId";
        // 楼盘验证
        public final static String HOUSEAPPLY = SERVER_URL2 + "community_service/house_apply";
        // 房屋认证
        public final static String HOUSEICERTIFICATION = NEW_SERVER_URL2 + "villageCertification/add";
        /**
         * HOUSEAPPLY above and GETOWNERSERVICE are the only addresses built on SERVER_URL2.
         */
        public final static String GETOWNERSERVICE = SERVER_URL2 + "smartbuilding/owner_smartbuilding";
        // 服务确认受权
        public final static String SUBMITINVITATIONCODE = SERVER_URL + "CommunityService/OpenServiceByAuthorizationCode";
        public final static String MYBUILDING = SERVER_URL + "CommunityService/GetMyBuilding";
        // 房屋验证
        public final static String HOUSEAUTHORIZED = SERVER_URL + "CommunityService/HouseAuthentication";
        // 房屋验证码确认
        public final static String ISVERIFICATION = SERVER_URL + "CommunityService/QueryHouseAuthentication";
        // 房屋授权管理界面
        public final static String AUTHORIZATIONLIST = SERVER_URL + "CommunityService/MyAuthorizedRecord";
        // 删除房屋授权记录
        public final static String DELAUTHORIZATION = SERVER_URL + "CommunityService/DelMyAuthorizedRecord";
        public final static String MY_NOT_SMS_VERIFICATION_BUILDING = SERVER_URL + "CommunityService/GetMyNotSmsVerificationBuilding";// 获取未授权楼栋信息
        public final static String SMS_VERIFICATION_CODE = SERVER_URL + "CommunityService/GetVerificationCode";// 获取短信验证码
        public final static String OWNERADDHOUSEAUTHENTICATION = SERVER_URL + "CommunityService/OwnerAddHouseAuthentication";// 业主添加房屋认证
        public final static String SERVICEOWNER = SERVER_URL + "CommunityService/OwnerVerificationCode";// 服务确认受权
        // 物流查询
        public final static String SELECTEXPRESS = "http://m.kuaidi100.com/";

        public final static String SEARCHVILLAGEBYCITY = NEW_SERVER_URL1 + "village/select_like_village_by_near";//根据当前城市定位搜索小区列表
        public final static String GETVILLAGEBYCITYLIST = NEW_SERVER_URL1 + "village/select_home_my_near_focus_village";//用户端小区列表
        public final static String SHAREBUILDINGROOM = NEW_SERVER_URL2 + "village/share_building_room";//修改权限
        public final static String SELECTMYROOM_ONOWNER = NEW_SERVER_URL2 + "village/user_open_sharing";//查询共享者楼栋
        public final static String GETPROPERTYMSG = NEW_SERVER_URL2 + "village/property_msg_v2";//得到物业电话和物业账单
        /**
         * GETNOTICELIST and GETREPAIRDETAILS resolve to the identical string, and
         * GETVILLAGEDETAILS has the same path on the api/v1 base; the fields are independent, so
         * changing one leaves the others as they are.
         */
        public final static String GETNOTICELIST = NEW_SERVER_URL2 + "dynamic/dynamic_info";
        public final static String GETREPAIRDETAILS = NEW_SERVER_URL2 + "dynamic/dynamic_info";
        public final static String GETVILLAGEDETAILS = NEW_SERVER_URL1 + "dynamic/dynamic_info";//动态详情
        public final static String GETSENTERLIST = NEW_SERVER_URL2 + "wlsq_shop/select_address_center";//获取地址列表
        public final static String GETVILLAGENOTICE = NEW_SERVER_URL2 + "village/inform_list";//得到小区通知
        public final static String GETVILLAGEREPAIRSERVER = NEW_SERVER_URL2 + "village/bxfw_list";//物业信息
        /**
         * This and several cart and order addresses below end with a slash, so text appended to
         * them starts a new path segment: GETORDERLIST plus "12" ends in "GetOrderList/12".
         */
        public final static String GETORDERLIST = SERVER_URL + "ShopOrder/GetOrderList/";//获取订单列表
        /**
         * REPAIRSAVE and DYNAMICSAVE_TOKEN hold the same text.
         */
        public final static String REPAIRSAVE = NEW_SERVER_URL2 + "dynamic/dynamic_save";//提交维修信息
        public final static String DYNAMICSAVE_TOKEN = NEW_SERVER_URL2 + "dynamic/dynamic_save";
        public final static String GETPROPERTY = NEW_SERVER_URL1 + "village/my_property_service";//得到小区服务
        public final static String GETHOMELIVE = NEW_SERVER_URL2 + "village/select_property_home_live";
        /**
         * BILLPAY_TOKEN and BillPAY further down hold the same string; Java names are case
         * sensitive, so they are two distinct fields.
         */
        public final static String BILLPAY_TOKEN = NEW_SERVER_URL2 + "village/my_property_fee";//物业费用
        public final static String SEARCHSTORESHOP = NEW_SERVER_URL2 + "wlsq_shop/search_store_shop";//验证码查询店铺信息
        public final static String USERREQQUESTIONORDER = NEW_SERVER_URL2 + "appParking/userReqQuestionOrder";//用户提交车辆识别异常
        public final static String BillPAY = NEW_SERVER_URL2 + "village/my_property_fee";//物业账单

        public final static String CHANGESTATU = NEW_SERVER_URL2 + "common/changeStatu";//是否显示APP桌面角标
        public final static String GETMORESHOPTYPE = NEW_SERVER_URL1 + "storeclass/agent_store_class";//更多商铺类别
        public final static String HOME_SHOPTOOL = NEW_SERVER_URL1 + "verticalShop/queryShopList";//商铺列表
        public final static String HOME_STORE_DETAIL = NEW_SERVER_URL1 + "store_detail/store_detail_by_storeid";
        public final static String HOME_SHOPTYPE = NEW_SERVER_URL1 + "storeclass/agent_top9_store_class";
        public final static String HOME_SHOP_TYPE_LIST = NEW_SERVER_URL1 + "store/store_gd_list_by_scid";
        public final static String HOME_VILLAGE_MODULE = NEW_SERVER_URL1 + "store/store_list_by_agentid_centerid";
        public final static String GETSHUOPPINGCART = SERVER_URL + "ShopCart/GetShopCartList"; // 获取购物车
        public final static String DELUSERADDRESS = SERVER_URL + "User/DelUserAddress"; // 删除用户收货地址
        public final static String UPDATESHUOPPINGCART = SERVER_URL + "shopcart/CartUpdate/"; // 更新我的购物车物品数量
        public final static String GETADDRESS = SERVER_URL + "ShopOrder/GetDeliveryAddressById/";//获取地址及钟点信息
        public final static String GETADDRESSLIST = SERVER_URL + "ShopOrder/GetAllDeliveryAddressById/"; // 获取所有地址及钟点信息
        public final static String ORDERNUMBER = SERVER_URL + "ShopOrder/PutCartCreateOrder/"; // 提交订单生成支付包
        public final static String DELSHUOPPINGCART = SERVER_URL + "shopcart/DelCartGoods/";
        public final static String TOKEN_URL = "https://test.example/WlsqWS/oauthAccessToken/authorize";//获取token
        public final static String BALANCEPAY = "https://test.example/WlsqWS/balanceorder/paytask.action";//余额支付
        public final static String REFERSH_TOKEN_URL = "https://test.example/WlsqWS/token";//刷新token
        public final static String WHETHERPAYPASSWORDSET = "https://test.example/WlsqWS/wallet/whetherpaypasswordset.action";//判断支付密码是否设置
        public final static String ISBALANCEPAYPASSWORDCORRECT = "https://test.example/WlsqWS/wallet/searchaccountpaypassword.action";//判断支付密码是否正确
        public final static String SEARCHACCOUNTBALANCE = "https://test.example/WlsqWS/wallet/searchaccountbalance.action";//社区卡余额
        /**
         * These five addresses each join SHOPPING_SERVER_URL to a path under /p/, so they all
         * reach the host and port given there.
         */
        public final static String ADDADDRESS = SHOPPING_SERVER_URL + "/p/saveAddress"; // 保存地址
        public final static String GETADDRESSINFO = SHOPPING_SERVER_URL + "/p/loadAddress"; // 获取地址信息
        public final static String AFTERAPPLICATION = SHOPPING_SERVER_URL + "/p/afterApplication"; // 售后申请
        public final static String AFTERAPPLICATIONUPLOAD = SHOPPING_SERVER_URL + "/p/afterApplicationUpload"; // 上传售后申请图片
        public final static String LOADAFTERAPPLICATION = SHOPPING_SERVER_URL + "/p/loadAfterApplication"; // 查询售后申请
        public final static String SELECTUSERHOMECENTERSHOP = NEW_SERVER_URL1 + "wlsq_shop/select_user_home_center_shop"; // 查询必选列表
        public final static String SELECTVILLAGETOADDRESS = NEW_SERVER_URL2 + "wlsq_shop/selectVillageToAddress"; // 查询地址调用接口
        /**
         * The text after "#" is a URL fragment, which a browser keeps locally and does not send in
         * the request.
         */
        public final static String SELECTWEATHER = "http://wx.weather.com.cn/mweather/101280601.shtml#1";

        /**
         * Both entries end in "/#/", so anything appended after them falls inside the fragment and
         * acts as a client-side route, not a server path.
         */
        public final static String SHOPPINGSERVICE = "http://203.0.113.10/#/";
        public final static String CHARGE_URL_WEB = "http://203.0.113.10:8182/#/";
        /**
         * DOWNLOAD_URL and GOODS_URL repeat SERVER_URL's host and first path segment as literals
         * instead of building on it, so they do not follow changes to SERVER_URL.
         */
        public final static String DOWNLOAD_URL = "http://203.0.113.20/homeapi/";
        public final static String SHOP_TYPE_URL = "http://bucket.example/";
        public final static String ABOUTUS = "https://resource.example/WlsqResourceApi/introduce/introduce.html";// 关于我们
        public final static String CONVENIENTTOOL = "https://resource.example/WlsqResourceApi/illegalQuery/convenientTool.html";// 便民工具
        public final static String GOODS_URL = "http://203.0.113.20/homeapi/file/goods/";
        /**
         * From ADD_CAR to SELECT_ONT_PAY, each parking address uses the authorized_api/v1 base and
         * the appParking path prefix, as USERREQQUESTIONORDER above does.
         */
        public final static String ADD_CAR = NEW_SERVER_URL2 + "appParking/addMyCar"; // 添加车辆
        public final static String DELETE_CAR = NEW_SERVER_URL2 + "appParking/deleteMyCar"; // 删除车辆
        public final static String SELECT_CAR_INFO = NEW_SERVER_URL2 + "appParking/getMyCars"; // 我的车辆
        public final static String SELECT_MONTH_CARD = NEW_SERVER_URL2 + "appParking/getMyCards"; // 获取月卡类型
        public final static String MONTH_STANDARD_CARD = NEW_SERVER_URL2 + "appParking/getCardStandard"; // 获取月卡标准
        public final static String RECHARGECARD = NEW_SERVER_URL2 + "appParking/rechargeCard"; // 充值
        public final static String SELECT_ENTRY_LOG = NEW_SERVER_URL2 + "appParking/getParkRecord"; // 查询我的停车记录
        public final static String SELECT_ENTRY_LOG_DETAIL = NEW_SERVER_URL2 + "appParking/getOrderByRecord"; // 停车记录详情
        public final static String PAY_PARK_ORDER = NEW_SERVER_URL2 + "appParking/subOrder"; // 在家停车支付
        public final static String SELECT_LOCK_CAR = NEW_SERVER_URL2 + "appParking/opLock"; // 操作车锁
        public final static String SELECT_ONT_PAY = NEW_SERVER_URL2 + "appParking/getUnfinishedRecord"; // 查询未支付订单
        public final static String SELECT_ALL_BILL_COST = NEW_SERVER_URL2 + "bill/select_all_bill_cost"; // 费用账单
        public final static String SELECT_RED_MSG = NEW_SERVER_URL1 + "account/select_red_msg"; // 查询消息红点
        public final static String GETVILLAGEtRENDS = NEW_SERVER_URL1 + "village/dynamic_list_v3_comment";
        public final static String MY_DYNAMICS_LIST = NEW_SERVER_URL2 + "village/my_dynamics_list";
        public final static String GETSYSTIME = NEW_SERVER_URL1 + "common/getSystemTimeMM";
        public final static String DELETE_COMMENT_AND_REPLY = NEW_SERVER_URL2 + "village/delete_comment_and_reply";
        public final static String DELETEMYMOVING = NEW_SERVER_URL2 + "dynamic/delete_my_moving";
        public final static String DYNAMICLIKEUP_TOKEN = NEW_SERVER_URL2 + "dynamic/dynamic_like_up_v2";
        public final static String ADD_DYNAMIC_COMMENT = NEW_SERVER_URL2 + "village/add_dynamic_comment";
        public final static String ADD_DYNAMIC_COMMENT_REPLAY = NEW_SERVER_URL2 + "village/add_dynamic_comment_replay";
        public final static String SELECT_HOME_ADVERTISEMENT = NEW_SERVER_URL2 + "advertisement/select_home_advertisement";
        public final static String SELECT_LIKE_AND_COMMENT = NEW_SERVER_URL1 + "village/select_home_live_like_and_comment";
        public final static String SELECT_HOME_VILLAGE_INTRODUCE_COUNT = NEW_SERVER_URL2 + "village_introduce/select_home_village_introduce_count";
        public final static String ADD_4G_OPEN_GATEWAY_LOG = NEW_SERVER_URL2 + "village/add_4g_open_gateway_log";
        /**
         * HOME_LIVE_LIKE and the three home-live comment addresses after it use the api/v1 base,
         * while ADD_DYNAMIC_COMMENT and its reply counterpart above use authorized_api/v1; keep
         * each on its own base when editing.
         */
        public final static String HOME_LIVE_LIKE = NEW_SERVER_URL1 + "dynamic/home_live_like";
        public final static String ADD_HOME_LIVE_COMMENT = NEW_SERVER_URL1 + "village/add_home_live_comment";
        public final static String ADD_HOME_LIVE_COMMENT_REPLAY = NEW_SERVER_URL1 + "village/add_home_live_comment_replay";
        public final static String DELETE_HOME_LIVE_COMMENT_REPLY = NEW_SERVER_URL1 + "village/delete_home_live_comment_reply";
        public final static String SELECT_VILLAGE_SWITCH_INFORMATION = NEW_SERVER_URL1 + "village/select_village_switch_information";
        public final static String CHECK_ONER_DEVICE = NEW_SERVER_URL2 + "village/check_onwer_device_v2";
        public final static String DEL_OWNER_HOUSE_USER = NEW_SERVER_URL2 + "village/delete_room_owner";
        public final static String SELECTBUILDINGDEVICE = NEW_SERVER_URL2 + "village/select_home_building_device";
        public final static String SELECT_OWNER_HOME_ROOM = NEW_SERVER_URL2 + "village_vistors/select_owner_home_room";
        public final static String GET_OWNER_HOUSE_USER = NEW_SERVER_URL2 + "village/owner_house_user";
        /**
         * Unlike its neighbours, this address is a full literal whose prefix matches
         * NEW_SERVER_URL2; it is not built from that base, so a change there does not reach it.
         */
        public final static String ADDVILLAGEVISITORV2 = "https://resource.example/WlsqResourceApi/authorized_api/v1/village_vistors/add_village_visitor_v3";
        public final static String SELECTVISITORRECORDV2 = NEW_SERVER_URL2 + "village_vistors/select_visitor_record_v2";
        public final static String TOVOIDVISITOR = NEW_SERVER_URL2 + "village_vistors/to_void_visitor";
        public final static String SELECT_MY_HOME_ROOM = NEW_SERVER_URL2 + "village/select_my_home_room";
        public final static String SLELECTCUSTOMERSERVICE = NEW_SERVER_URL2 + "village/select_company_customer_service";
        /**
         * DYNAMICS_REPORT and INSERTFEEDBACK sit on the api/v1 base, unlike the authorized_api/v1
         * entries around them.
         */
        public final static String DYNAMICS_REPORT = NEW_SERVER_URL1 + "dynamic/add_home_dynamics_report";
        public final static String INSERTFEEDBACK = NEW_SERVER_URL1 + "common/insert_feed_back";
        /**
         * Like most account addresses in REST, this one uses the authorized_api/v1 base with an
         * account/ path.
         */
        public final static String INVITE_USER = NEW_SERVER_URL2 + "account/invite_user_by_phone";

    }
}
