/*
 * Holds app-wide mutable static values: two string switches initialised to "1", pay result
 * strings, reload flags, a card type, and a set of int codes. Every field is public and non-final,
 * so any class can read or overwrite it, and a change is seen by every later reader in the
 * process.
 */
package com.cydanex.cydanex.Config;

public class AntData {

    /**
     * Both string switches start as "1" and keep that value until some caller assigns a new one.
     */
    public static String is_share = "1";
    public static String show_vip = "1";
    public static String finishPayid = "";
    public static String finishPrice = "";

    /**
     * Reload flags start false, so nothing reloads until a caller sets one.
     */
    public static boolean isHomeReload = false;
    public static boolean isZCReload = false;
    public static boolean isHomeReloadForLogin = false;

    public static boolean isZCReloadForLogin = false;
    public static int payCardType = 0;
    /**
     * Each int code below is a distinct value, so a receiver can tell which request or result
     * arrived by comparing against these fields. Any new code must avoid the numbers already taken
     * here.
     */
    public static int BundThirdActivityResult = 103; //第三方绑定或登陆手机
    public static int LoginRequestBundThird = 104; //登录界面请求第三方绑定
    public static int DakaReadingAvRequestLoginResult = 102;
    public static int MineFragmentRequestLoginResult = 101;//我的界面
    public static int LoginACtivityResult = 100;
    public static int VideoRequestLoginResult = 1002;
    public static int ActivityDetailRequestLoginResult = 1014;//活动详情
    public static int HomeFragmentRequestLoginResult = 1024;//首页
    public static int LivingNoticeRequestLoginResult = 1021;//预告页面
    public static int LivingListRequestLoginResult = 1023;//直播列表页
    public static int LivingPlayBackRequestLoginResult = 1022;//播放页面

    public static int HomeZCFlowerRequestLogin = 105;//首页花 请求众筹登录
    public static int ShopZCFlowerRequestLogin = 106;
    public static int ZCTabFlowerRequestLogin = 107;
    public static int LoginAcRequestRegister = 108;//登录界面请求注册界面
    public static int RegisterResultLogin = 109;//注册结果登录
    public static int RegisterRequestSetInfo = 1010;// 注册页请求设置信息
    public static int SetInfoResultRegister = 1011;// 设置信息后请求注册页关闭
    public static int RequestNotify = 1012;//开放请求通知
    public static int ResultNotify = 1013;//开放请求结果

    /**
     * These three numbers are not in ascending order; each still differs from every other code in
     * this class.
     */
    public static int GoodsDetailRequestOrderWrite = 1019;//商品详情请求写订单
    public static int OrderWriteRequestAddressAc = 1017;//订单页请求地址
    public static int AddressAcResult = 1018; //添加地址页结果到定单顶


    public static int PersonInfoRequestPersonName = 1015;  //个人信息请求名字
    public static int NameResult = 1016;//修改名字结果


    public static int OrderWriteResult = 1020;//订单写 结果

    public static int ACTIVITY_APPLY_INFO = 1025;

    public static int WebViewRequestLogin = 1090;//Webview界面登录请求
}
