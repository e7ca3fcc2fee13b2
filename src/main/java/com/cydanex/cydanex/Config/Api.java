/*
 * Holds the app's server endpoint addresses as string constants, each built by joining one of two
 * base URLs with a route or query fragment. Routes under APIBASE end in "?url=", so the route path
 * is sent as the value of the url query parameter. Routes under APIBASE_web target index.php with
 * an m= module and further & parameters, and many end in "=" so callers append an id. APIIMAGEBASE
 * points at a separate host and is not joined to any constant here. Every value is a compile-time
 * constant, so the compiler copies it into each class that reads it, and changing one means
 * recompiling those classes too.
 */
package com.cydanex.cydanex.Config;

public class Api {

    ////图片域名
    public static final String APIIMAGEBASE = "https://test.appserver.example/";

    ////域名
    public static final String APIBASE = "https://www.appserver.example/zcdshmobile/?url=";
    //用于webview
    public static final String APIBASE_web = "https://www.appserver.example/mobile/index.php?m=";

    //绣美精选
    public static final String API_READTEAMTAB = APIBASE + "/home/assortment";
    //绣美精选 分类商品数据
    public static final String API_DAKAREADING = APIBASE + "/home/goods";
    //今日好课
    public static final String API_SCHOOL = APIBASE + "/home/courses";
    //课程推荐
    public static final String API_CEOBOOKS = APIBASE_web + "book_list&a=index&book_id=";
    //课程课程详情
    public static final String API_BUGGOODBOOKS = APIBASE_web + "ceo_goods_info&a=index&book_id=";
    //好线贴
    public static final String API_HDSX = APIBASE_web + "activity_manage_app&a=list&login_uid=";
    //分享课程
    public static final String API_SHAREFRIEND = APIBASE_web + "ceo_goods_app&a=sharing&book_id=";
    //绣美好课 列表(精选好课 好课点播列表)
    public static final String API_BOOKLIST = APIBASE + "/home/booklist";
    //绣美好课详情
    public static final String API_BOOKLISTDETAILS = APIBASE_web + "book_detail_app&a=index&book_id=";
    //资料播放
    public static final String API_DAKAREADING_MEDIA = APIBASE + "/home/play";
    //资料节目
    public static final String API_DAKAREADING_VEDIO = APIBASE + "/home/program";
    //资料评论
    public static final String API_DAKAREADING_TALK = APIBASE + "/home/comment";
    //资料点赞
    public static final String API_DAKAREADING_LIKE = APIBASE + "/home/like";
    //资料文本
    public static final String API_DAKAREADING_CONTENT = APIBASE + "/home/text";
    //音频、视频验证是否能观看
    public static final String API_CHECK_PLAY = APIBASE + "/home/check_play";
    //领取坚持学习时间
    public static final String API_LISTENTIME = APIBASE + "/home/period";
    //热销资料
    public static final String API_HOTSEARCH = APIBASE + "/home/keywords";
    //绣美CEO
    public static final String API_CEODETAIL = APIBASE + "/home/ceodetail";
    //删除艺术家
    public static final String API_DELETEARTIST = APIBASE + "/home/delartist";
    //绣美精选更多
    public static final String API_HOMEBOTTOMDATA = APIBASE + "/home/bottom";
    //个人中心
    public static final String API_MINE = APIBASE + "/user/user";
    /**
     * A separate route from API_MINE on the same base; the two differ only by the "_new" suffix,
     * resolving to "...?url=/user/user_new" versus "...?url=/user/user". Which one a screen calls
     * is decided by the caller, not here.
     */
    public static final String API_MINENew = APIBASE + "/user/user_new";
    //发布活动
    public static final String API_ENTERUP = APIBASE + "/home/activity";
    //个人信息
    public static final String API_PERSONINFO = APIBASE + "/user/personal";
    //充值
    public static final String API_CHONGZHI = APIBASE + "/user/changepwd";
    //修改用户信息
    public static final String API_PERSONINFOUPDATE = APIBASE + "/user/edit";
    //用户信息上传
    public static final String API_PERSONINFOHEADUPLOAD = APIBASE + "/user/upload";
    //用户交流
    public static final String API_ADDTALK = APIBASE + "/user/comment";
    //我收藏的课程
    public static final String API_COLLECTION = APIBASE + "/user/collection";
    //收藏列表
    public static final String API_COLLECTLIST = APIBASE + "/user/collect/list";
    //通知
    public static final String API_NOTIFY = APIBASE + "/user/news";
    //添加地址
    public static final String API_ADRESS_ADD = APIBASE + "/address/add";
    /**
     * Same string as API_ADDRESSCITY further down, both APIBASE + "/address/list"; as equal
     * compile-time constants they are interned to the same String, so either name reaches the same
     * endpoint, but editing one does not carry over to the other. API_ADRESS_ADD and
     * API_ADDRESSADD pair up the same way.
     */
    public static final String API_ADRESS_LIST = APIBASE + "/address/list";
    /**
     * The path is joined into the url query value as written, with no encoding, so "setDefault"
     * reaches the server with its capital letter, unlike the lowercase paths around it.
     */
    public static final String API_ADRESS_DEFAULT = APIBASE + "/address/setDefault";
    //线条
    //轮播图
    public static final String API_XIANTIAOBANNER = APIBASE + "/frame/goods/cmdlist";
    //线条列表
    public static final String API_XIANTIAOLIST = APIBASE + "/frame/goods/list";
    //线条详情
    public static final String API_XIANTIAOLISTDetail = APIBASE + "/frame/goods/detail";
    //原创轮播图
    public static final String API_YUANCHUANGBANNER = APIBASE + "/print/goods/cmdlist";
    //原创列表
    public static final String API_YUANCHUANGDETAIL = APIBASE + "/print/goods/list";
    //原创分类
    public static final String API_YUANCHUANGTITLE = APIBASE + "/print/category/list";
    //艺术家个人中心
    //艺术家资料
    public static final String API_USERBASEINFO = APIBASE_web + "merchants_user&c=profile&login_uid=";
    //今日新增
    public static final String API_ZZFW = APIBASE_web + "merchants_user&a=increment&login_uid=";
    //访客记录
    public static final String API_LLJL = APIBASE_web + "merchants_user&a=history&login_uid=";
    //艺术家收藏的课程
    public static final String API_MINECOLLECT = APIBASE_web + "merchants_user&a=collectionlist&login_uid=";
    //推广记录
    public static final String API_PTJL = APIBASE_web + "merchants_user&c=account&login_uid=";
    //订单管理
    public static final String API_ORDERLIST = APIBASE_web + "merchants_user&c=order&login_uid=";
    /**
     * Puts status=1 before login_uid so that login_uid stays the last parameter and its trailing
     * "=" still takes the appended id: API_ORDERLIST1 + "42" gives
     * "...index.php?m=merchants_user&c=order&status=1&login_uid=42". Leaving out status gives the
     * same query as API_ORDERLIST.
     */
    public static final String API_ORDERLIST1 = APIBASE_web + "merchants_user&c=order&status=1&login_uid=";
    /**
     * Same pattern with status=2; the three order-list constants differ only in the status value,
     * and any further status variant keeps login_uid last so that the appended id lands after
     * "login_uid=".
     */
    public static final String API_ORDERLIST2 = APIBASE_web + "merchants_user&c=order&status=2&login_uid=";
    //提现申请
    public static final String API_TXSQ = APIBASE_web + "merchants_user&c=account&a=cashapplylist&login_uid=";
    //艺术家管理
    public static final String API_SJRZ = APIBASE_web + "merchants_app&login_uid=";
    //入住申请
    public static final String API_RZSQ = APIBASE_web + "merchants_user&c=account&a=admission&login_uid=";
    //成员管理
    public static final String API_HYGL = APIBASE_web + "merchants_user&c=crowd&a=peomanage&login_uid=";
    //管理员管理
    public static final String API_GLYGL = APIBASE_web + "admin_manage_app&login_uid=";
    //会员卡管理
    public static final String API_HYKGL = APIBASE_web + "card_app&login_uid=";
    //会员开通
    public static final String API_VIPUP = APIBASE_web + "merchants_user&c=crowd&login_uid=";
    //点卡赠送
    public static final String API_HYK = APIBASE_web + "merchants_user&c=account&a=coupont&login_uid=";
    //当日会员
    public static final String API_SSHY = APIBASE_web + "merchants_user&c=crowd&a=daymember&login_uid=";
    //发展会员
    public static final String API_YHGK = APIBASE_web + "merchants_user&c=crowd&a=getcard&login_uid=";
    //已发展会员
    public static final String API_HYRS = APIBASE_web + "merchants_user&c=crowd&a=belongmember&login_uid=";
    //就是邀请
    public static final String API_INVITE = APIBASE_web + "merchants_user&a=friends&login_uid=";
    //我要分享
    public static final String API_MINESHARE = APIBASE_web + "merchants_user&a=affiliate&login_uid=";
    //页面跳转
    public static final String API_JUMP = APIBASE_web + "jump&jump=";
    //好友消费
    public static final String API_FRIENDSCONSUME_ACTIVITY = APIBASE + "/user/friends_pay";
    //邀请好友
    public static final String API_INVITE_ACTIVITY = APIBASE + "/user/friends";
    //浏览记录
    public static final String API_DIARYGOODLIST = APIBASE + "/diary/goods/list";
    //浏览记录下载
    public static final String API_DIARYGOODPUBLISH = APIBASE + "/diary/goods/publish";
    //我的爱好
    public static final String API_DIARYLIST = APIBASE + "/diary/list";
    //课程发布 添加课程
    public static final String API_ADDDILARY = APIBASE + "/diary/add";
    //创建订单
    public static final String API_CHECKORDER = APIBASE + "/flow/checkOrder";
    //订单提交
    public static final String API_SENDORDER = APIBASE + "/flow/done";
    ///订单详情
    public static final String API_ORDERINFO = APIBASE + "/order/index";
    //订单信息
    public static final String API_ORDERLISTDETAIL = APIBASE + "/order/info";
    //订单取消
    public static final String API_ORDERCANCLE = APIBASE + "/order/cancel";
    //退换货
    public static final String API_SALERETURN = APIBASE + "/order/salesReturns";
    //支付
    public static final String API_PAY = APIBASE + "/order/pay";
    //订单支付
    public static final String API_ORDERPAY = APIBASE + "/order/pay";
    //收藏
    public static final String API_GOODSFOLLOW = APIBASE + "/user/collect/create";
    //取消收藏
    public static final String API_GOODSUNFOLLOW = APIBASE + "/user/collect/delete";
    //收藏推送
    public static final String API_GOODSFOLLOWS = APIBASE + "/user/collect/push";
    //点赞
    public static final String API_GOODSLIKE = APIBASE + "/user/vote/create";
    //取消点赞
    public static final String API_GOODSUNLIKE = APIBASE + "/user/vote/cancel";
    //关注艺术家
    public static final String API_LIKEARTIST = APIBASE + "/user/fans/add";
    //取消关注艺术家
    public static final String API_UNLIKEARTIST = APIBASE + "/user/fans/cancel";
    //地址列表
    public static final String API_ADDRESS = APIBASE + "/user/address";
    //绣美圈 话题列表
    public static final String API_BBSTOPIC = APIBASE + "/bbs/goods/list";
    //绣美圈 话题列表 根据标签查找
    public static final String API_TAGTOPIC = APIBASE + "/bbs/tag/list";
    //绣美圈 二级标签列表
    public static final String API_BBSFENLEI = APIBASE + "/bbs/category/list";
    //绣美圈 关注
    public static final String API_BBSADD = APIBASE + "/bbs/fans/add";
    //绣美圈 给话题点赞
    public static final String API_BBSLIKE = APIBASE + "/bbs/goods/vote";
    //绣美圈 取消关注
    public static final String API_BBSCANCEL = APIBASE + "/bbs/fans/cancel";
    //绣美圈 评论列表
    public static final String API_BBSCOMMENTLIST = APIBASE + "/bbs/comment/list";
    //绣美圈 添加评论
    public static final String API_BBSADDCOMMENT = APIBASE + "/bbs/comment/add";
    //绣美圈 对评论点赞
    public static final String API_COMMENTLIKE = APIBASE + "/bbs/comment/vote";
    //绣美圈 对评论取消点赞
    public static final String API_COMMENTUNLIKE = APIBASE + "/bbs/comment/cancel";
    //绣美圈 发布话题
    public static final String API_PUBLICTOPIC = APIBASE + "/bbs/goods/add";
    //艺术家列表
    public static final String API_ARTISTList = APIBASE + "/artist/goods/list";
    //艺术家话题列表
    public static final String API_ARTISTDONGTAI = APIBASE + "/artist/bbsmessage";
    //频道信息
    public static final String API_ADBANNER = APIBASE + "/home/picture";
    //推荐课程
    public static final String API_BUYBOOK = APIBASE + "/home/buy_book";
    //地址列表
    public static final String API_ADDRESSCITY = APIBASE + "/address/list";
    //地址添加
    public static final String API_ADDRESSADD = APIBASE + "/address/add";
    //地址编辑
    public static final String API_UPDATEADRESS = APIBASE + "/address/update";
    //地址删除
    public static final String API_DELETEADRESS = APIBASE + "/address/delete";
    //地址信息
    public static final String API_ADDRESSINFO = APIBASE + "/address/info";
    //地址删除
    public static final String API_ADDRESSDELETE = APIBASE + "/address/delete";
    //添加到购物车
    public static final String API_ADDCAR = APIBASE + "/cart/create";
    //购物车列表
    public static final String API_CARLIST = APIBASE + "/cart/list";
    //批量删除
    public static final String API_DELETEGOODS = APIBASE + "/cart/batchdel";
    //更改商品数量
    public static final String API_CHAGEGOOD = APIBASE + "/cart/update";
    //删除商品
    public static final String API_DELETEGOOD = APIBASE + "/cart/delete";
    //购物车--活动列表数据
    public static final String API_EXCHANGEBOOKLIST = APIBASE + "/home/exchange_list";
    //首页轮播图
    public static final String API_HOMEBANNER = APIBASE + "/home/banner";
    //所有数据
    public static final String API_HOMEALLDATA = APIBASE + "/home/data";
    //首页数据
    public static final String API_HOMEDATA = APIBASE + "/home/index";
    //首页顶部分类
    public static final String API_HOMETOPTYPE = APIBASE + "/home/top";
    //配置
    public static final String API_HOMECONFIG = APIBASE + "/config";
    //课程在哪上(活动地址)
    public static final String API_HOMEACTIVITYLOACTION = APIBASE + "/home/location";
    //登录
    public static final String API_LOGIN = APIBASE + "/user/signin";
    //注册
    public static final String API_REGSITER = APIBASE + "/user/signup";
    //我的订单列表
    public static final String API_MYORDER = APIBASE + "/order/list";
    //订单删除
    public static final String API_MYORDERDELETE = APIBASE + "/order/cancel";
    //艺术家二级分类
    public static final String API_ARTFENLEI = APIBASE + "/art/diy/query/category";
    //艺术家申请条款
    public static final String API_ARTPRO = APIBASE + "/art/diy/query/protocol";
    //艺术家申请
    public static final String API_ARTAPLY = APIBASE + "/art/diy/add/base";
    //签到页面
    public static final String API_SIGNCALENDAR = APIBASE + "/user/sign_list";
    //签到
    public static final String API_SIGN = APIBASE + "/user/sign";
    //签到领奖
    public static final String API_QIANDAO = APIBASE + "/sign/add";
    //发送验证码
    public static final String API_GETSMS = APIBASE + "/user/sms";
    //验证码登录
    public static final String API_FASTLOGIN = APIBASE + "/user/fast_login";
    //签到排行榜
    public static final String API_SIGNTOP = APIBASE + "/user/sign_top";
    //积分
    public static final String API_MINEJIFEN = APIBASE + "/user/points";
    //课程绑定验证
    public static final String API_VALIINTEGRAL = APIBASE + "/validate/integral";
    //累计获得
    public static final String API_USERBOUNS = APIBASE + "/user/bouns";
    //课程绑定验证
    public static final String API_VALIBOUNS = APIBASE + "/validate/bonus";
    //推送
    public static final String API_PUSH_CHECK = APIBASE + "/push/check";
    //推送
    public static final String API_PUSH_SWITCH = APIBASE + "/push/switch";
    //声音信息
    public static final String API_VOICE_MESSAGE = APIBASE + "/user/callby";
    //消息开关
    public static final String API_MESSAGECONTROLL = APIBASE + "/common/control/operation";
    //消息开关列表
    public static final String API_MESSAGELIST = APIBASE + "/common/control/list";
    //消息状态
    public static final String API_NOTIFYSTATE = APIBASE + "/user/news_state";
    //验证手机号
    public static final String API_CHECKMOBILE = APIBASE + "/user/check_mobile";
    //修改密码
    public static final String API_MODIFYPASSWORD = APIBASE + "/user/password";
    //搜索
    public static final String API_SEARCHRESULT = APIBASE + "/home/search";
    //点赞
    public static final String API_TALKCLICK = APIBASE + "/user/operation";
    //sdk清单
    public static final String API_SDK_QINGDAN = APIBASE_web + "other_pages_app&a=help&id=807";
    //点击邀请
    public static final String API_SHARE = APIBASE + "/user/share_new";
    ////帮助条款(会员说明)
    public static final String API_HELP = APIBASE_web + "other_pages_app&a=help&id=124";
    //会员权益
    public static final String API_RHZJF = APIBASE_web + "other_pages_app&a=help&id=126";
    //服务协议
    public static final String API_FWXY = APIBASE_web + "other_pages_app&a=help&id=125";
    //隐私政策
    public static final String API_YINSI = APIBASE_web + "other_pages_app&a=help&id=364";
    //用户协议
    public static final String API_YONGHUXIEYI = APIBASE_web + "other_pages_app&a=help&id=365";
    //版权投诉
    public static final String API_QUANYI = APIBASE_web + "other_pages_app&a=shalong";
    //服务协议
    public static final String API_FUWUXIEYI = APIBASE_web + "other_pages_app&a=help&id=365&tdsourcetag=s_pcqq_aiomsg";
    //隐私政策
    public static final String API_YINSIZHENGCE = APIBASE_web + "other_pages_app&a=help&id=364&tdsourcetag=s_pcqq_aiomsg";
    //申领发票
    public static final String API_PRINTAPLY = APIBASE + "/user/print/apply";
    //申领发票-传递id
    public static final String API_PRINTCANCEL = APIBASE + "/user/print/cancel";
    //兑换课程下载
    public static final String API_EXCHANGEBOOK = APIBASE + "/home/exchange_book";
    //VIP节目
    public static final String API_VIPTVPROGRAM = APIBASE + "/user/vip_program";
    //VIP节目详情
    public static final String API_VIPTVPROGRAMDETAIL = APIBASE + "/user/vip_detail";
    //会员卡升级
    public static final String API_VIPUPDATE = APIBASE + "/user/card_up";
    //兑换专区id
    public static final String API_EXCHANGETOP = APIBASE + "/user/exchange_top";
    //兑换专区id
    public static final String API_EXCHANGEBottom = APIBASE + "/user/exchange_bottom";
    //兑换记录
    public static final String API_DUIHUANRECORDS = APIBASE + "/user/exchange_history";
    //兑换办理确定生成
    public static final String API_DUIHUANGOODSORDERSUBMIT = APIBASE + "/user/exchange_order";
    //兑换信息
    public static final String API_DUIHUANGOODSORDERWRITE = APIBASE + "/user/exchange_info";
    //兑换详情
    public static final String API_DUIHUANGOODSDETAIL = APIBASE + "/user/exchange_detail";
    //赠送记录
    public static final String API_CARDHOLDERFORZENGSONG = APIBASE + "/home/give";
    //收入记录
    public static final String API_CARDHOLDERFORDUIHUAN = APIBASE + "/home/received";
    //点卡详情
    public static final String API_CARDHOLDER = APIBASE + "/home/account";
    //活动报名
    public static final String API_ACTIVITYSIGN = APIBASE + "/home/activity_sign";
    //活动下单
    public static final String API_ACTIVITYSIGN2 = APIBASE + "/home/activity_sign2";
    //我的活动
    public static final String API_MYACTIVITYRECORDS = APIBASE + "/user/activity_list";
    // 活动报名
    public static final String API_ACTIVITY = APIBASE_web + "app_activity&a=activity&activity_id=";
    //活动详情
    public static final String API_ACTIVITYDETAIL = APIBASE + "/home/activity_detail";
    //活动描述
    public static final String API_ACTIVITYDETAILNEW = APIBASE + "/home/activity_desc";
    //活动订单
    public static final String API_ACTIVITYDETAILORDER = APIBASE + "/order/activity_order";
    //查询订单
    public static final String API_QUERY_ORDER = APIBASE + "/order/query_order";
    //直播详情
    public static final String API_LIVE_DETAIL = APIBASE + "/v1/live/detail";
    //直播列表
    public static final String API_LIVE_LIST = APIBASE + "/v1/live/list";
    // 直播评论
    public static final String API_LIVE_COMMENT = APIBASE + "/v1/live/comment";
    //直播提交评论
    public static final String API_LIVE_ADDCOMMENT = APIBASE + "/v1/live/add_comment";
    // 直播接口页面
    public static final String API_LIVE_QUESTION = APIBASE + "/v1/live/question";
    //直播提交问题
    public static final String API_LIVE_ADDQUESTION = APIBASE + "/v1/live/add_question";
    //直播点赞
    public static final String API_LIVE_DIANZAN = APIBASE + "/v1/live/operation";
    //直播预约
    public static final String API_LIVE_YUYUE = APIBASE + "/v1/live/yuyue";
}
