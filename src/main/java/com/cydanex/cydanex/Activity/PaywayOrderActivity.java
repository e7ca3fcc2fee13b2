/*
 * Shows an order's number and price, lets the user pick a payment channel, and starts a WeChat or
 * Alipay payment for it. onCreate reads the order request from the intent extras, wires the views,
 * then getOrderData posts it and setViewData stores the returned order id, price and number.
 * Clicking pay shows a loading dialog and getData posts order_id and pay_code through SysHttp. The
 * reply goes to a PayListener that either builds a WeChat PayReq, or builds an Alipay order string
 * that runs on a background thread and reports back through mHandler. Paying needs order_id from
 * setViewData first, and the static AntData fields carry the payid, price and card type between
 * methods and to OrderFinishActivity.
 */
package com.cydanex.cydanex.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.AlipayModel;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.OrderBean;
import com.cydanex.cydanex.Bean.OrderInfoBean;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Bean.WPayModel;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.VRequestListener;
import com.cydanex.cydanex.PostBean.ActivitySignPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.OrderInfoUtil2_0;
import com.cydanex.cydanex.Utils.PayResult;
import com.cydanex.cydanex.Utils.SysHttp;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PaywayOrderActivity extends BaseActivity implements View.OnClickListener{

    private static final String ORDER = "this is order get data ";
    private LoadingAlertDialog prog;//对话框
    /**
     * The message "what" value the Alipay background thread sends; handleMessage only reacts to
     * this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * paya, payb and payc are the WeChat, Alipay and third rows' radios, in the order setShow
     * indexes them through rlt.
     */
    private RadioButton paya;
    private RadioButton payb;
    private RadioButton payc;
    private RadioGroup rgb;

    private Button obt2Pay;

    private TextView price;
    private TextView number;

    private OrderBean order;

    private LinearLayout ln01;
    private LinearLayout ln02;
    private LinearLayout ln03;

    /**
     * Holds the three radios at indexes 0..2, so setShow(num) checks rlt.get(num - 1).
     */
    private List<RadioButton> rlt;

    private AlipayModel alimodel;

    //code value
    private static final String alipay = "alipay";
    /**
     * These codes are sent as pay_code and also passed to SysHttp as the request tag, which
     * okListener compares to drop replies meant for another type.
     */
    private static final String wxpay = "wxpay";
    private static final String wxUrl = "http://wap.sogou.com/app/apkdetail.jsp?pid=34&cid=49&docid=8271386494777466339&e=1394";

    //http headle
    private SysHttp http = new SysHttp();

    /**
     * Filled from the WeChat pay reply and read by wxPay01.
     */
    private WPayModel mModel;
    private IWXAPI api;
    /**
     * order_sn, order_id and order_price stay null until setViewData gets a valid order, and
     * getData sends order_id as is.
     */
    private String order_sn;
    private String order_id;
    private String order_price;
    private Gson gson = new Gson();
    private CommonOrder commonOrder = null;
    /**
     * When this is non-null it selects the activity order endpoint instead of commonOrder.
     */
    private ActivitySignPost activitySignPost = null;

    protected int setLayout() {
        return R.layout.ac_payway_order;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is caught and logged here, so a bad reply
        // cannot crash the screen.
        try {
            switch (v.getId()) {
                case R.id.ac_payway_order_linear_01:
                    LogUtil.e("PAY", "wxPay");
                    // The radios themselves are not clickable, so clicking a row through setShow
                    // is the only way the selection changes.
                    setShow(1);
                    break;
                case R.id.ac_payway_order_linear_02:
                    LogUtil.e("PAY", "alipay");
                    setShow(2);
                    break;
                case R.id.ac_payway_order_linear_03:
                    LogUtil.e("PAY", "yinlanPay");
                    setShow(3);
                    break;
                case R.id.ac_payway_order_button_pay:
                    LogUtil.e("PAY", "支付按钮 点击次数");


                    //http 发起订单
                    showProgressDialog();

                    // setShow always leaves exactly one radio checked, and init checks paya first,
                    // so one branch runs per click.
                    if (paya.isChecked()) {
                        //向支付端发起请求
                        getData(wxpay, new PayListener() {

                            @Override
                            public void result(JSONObject jsonObject, String tag) {
                                LogUtil.e("jinming", "wPaymodel--->" + jsonObject.toString());
                                // The whole reply is mapped onto WPayModel; wxPay01 then reads its
                                // data entity for the PayReq fields.
                                mModel = gson.fromJson(jsonObject.toString(), WPayModel.class);
                                wxPay01();
                            }
                        });
                    }
                    if (payb.isChecked()) {
                        //向支付端发起请求
                        getData(alipay, new PayListener() {
                            @Override
                            public void result(JSONObject object, String tag) {
                                // getData passes an object it has just built, so a null here only
                                // comes from another caller.
                                if (object == null) {
                                    dismissProgressDialog();
                                    return;
                                }
                                try {
                                    LogUtil.e("alipay_response",object.toString());
                                    // Success needs status.succeed to be the string "1". Any other
                                    // value ends with a toast, and a missing key ends in the
                                    // JSONException branch.
                                    if ("1".equals(object.getJSONObject("status").getString("succeed"))) {
                                        alimodel = gson.fromJson(object.toString(), AlipayModel.class);
                                        if (alimodel != null) {
                                            aliPayWay(alimodel);
                                        } else {
                                            dismissProgressDialog();
                                            ToastUtils.showToast(getApplicationContext(), "支付失败，请稍后再试");
                                        }
                                    } else {
                                        dismissProgressDialog();
                                        ToastUtils.showToast(getApplicationContext(), "支付失败，请稍后再试");
                                    }
                                } catch (JSONException ee) {
                                    dismissProgressDialog();
                                    ToastUtils.showToast(getApplicationContext(), "数据异常，请稍后再试");
                                    ee.printStackTrace();
                                }
                            }
                        });
                    }
                    // The third row is hidden in init, so this branch only runs if that row is
                    // made visible.
                    if (payc.isChecked()) {
                        ToastUtils.showToast(this, "抱歉，系统当前只支持微信、支付宝支付");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("PAY", e.toString());

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Both extras are read with the keys "order" and "activity_id"; either may be absent and
        // stay null.
        commonOrder = (CommonOrder) getIntent().getExtras().get("order");
        activitySignPost = (ActivitySignPost) getIntent().getExtras().get("activity_id");
        LogUtil.e("PAY", "create");
        // Reset to 0, then set from goods_id: "4" gives 4 and "2" gives 2, and any other id keeps
        // 0. The Alipay success handler turns this value into the analytics item label, for
        // example 4 becomes 钻石卡.
        AntData.payCardType = 0;
        if (commonOrder != null) {
            String goods_id = commonOrder.getGoods_id();
            if (!TextUtils.isEmpty(goods_id)) {
                if (goods_id.equals("4")) {
                    AntData.payCardType = 4;
                } else if (goods_id.equals("2")) {
                    AntData.payCardType = 2;
                }
            }
        }
        // init must run before listener, because listener uses the rows that init finds.
        init();
        listener();
        // Runs last because setOnClickListener in listener() makes the pay button clickable again,
        // and getOrderData must be the step that disables it.
        getOrderData();
    }

    /**
     * 数据获取
     */
    private void getOrderData() {
        // The button stays disabled until setViewData gets a valid order, so getData never runs
        // without an order_id from this screen.
        obt2Pay.setClickable(false);
        String url = "";
        String post = "";
        // activitySignPost takes priority. commonOrder is used only without it, and gets the
        // current session before it is serialized.
        if (activitySignPost == null) {
            if (commonOrder == null) {
                ToastUtils.showToast(this, "订单异常");
                return;
            }
            commonOrder.setSession(Constants.session);
            post = new Gson().toJson(commonOrder);
            url = "https://www.app.example/mobile/?url=/order/index";
        } else {
            post = new Gson().toJson(activitySignPost);
            url = "https://www.app.example/mobile/?url=/order/activity_order";
        }
        LogUtil.e("postJson",post);
        OkHttpUtils
                .postString()
                .url(url)
                .content(post)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(PaywayOrderActivity.this, "订单异常");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            // A reply without a "data" object, or one that cannot be parsed, only
                            // shows the error toast and leaves the pay button disabled.
                            if (new JSONObject(response).optJSONObject("data") != null) {
                                OrderInfoBean orderInfoBean = new Gson().fromJson(response, OrderInfoBean.class);
                                setViewData(orderInfoBean);
                            } else {
                                ToastUtils.showToast(PaywayOrderActivity.this, "订单异常");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(PaywayOrderActivity.this, "订单异常");
                        }


                    }
                });
    }

    private void setViewData(OrderInfoBean orderInfoBean) {
        // Needs data.order to be present. Its id and amount also go into AntData.finishPayid and
        // finishPrice, which go2Order forwards.
        if (orderInfoBean != null &&
                orderInfoBean.getData() != null &&
                orderInfoBean.getData().getOrder() != null) {
            order = orderInfoBean.getData().getOrder();
            order_sn = order.getOrder_sn();
            order_id = order.getOrder_id();
            order_price = order.getOrder_amount();
            AntData.finishPayid = order_id;
            AntData.finishPrice = order_price;
            number.setText(order_sn);
            // The amount string is shown as sent, only prefixed with ￥.
            price.setText("￥" + order_price);
            obt2Pay.setClickable(true);
        } else {
            ToastUtils.showToast(this, "订单异常");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("PAY", "resume");
        // Coming back from the WeChat app, the Alipay page or the download page resumes this
        // screen, and this removes any loading dialog left showing.
        dismissProgressDialog();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("PAY", "pause");
        dismissProgressDialog();
        MobclickAgent.onPause(this);
    }

    /**
     * http 监听类
     */
    private interface PayListener {
        /**
         * Receives the parsed reply and the request tag for one pay_code.
         */
        void result(JSONObject json, String tag);

    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("PAY", "stop");
    }

    public void showProgressDialog() {
        // Each call builds a new dialog and replaces the reference, so dismissProgressDialog only
        // reaches the latest one. It is shown only when the activity is not finishing.
        prog = new LoadingAlertDialog(this);
        if (!isFinishing()) {
            prog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden.
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    //http 请求
    public void getData(final String type, final PayListener listener) {
        // The body is the session map plus order_id and pay_code. For example, choosing Alipay
        // sends pay_code "alipay" with the id stored by setViewData.
        Map<String, Object> map = Constants.getSessionMap();
        map.put("order_id", order_id);
        map.put("pay_code", type);
        LogUtil.e("aaaaaaa11111", "this is request data ---->" + map.toString());
        http.request(PaywayOrderActivity.this, "https://www.app.example/mobile/?url=/order/pay", type, map);
        http.setVolleyListener(new VRequestListener() {
            @Override
            public void errorListener(Request request, String tag) throws IOException {
                LogUtil.e("aaaaaaaeeee","errorListener"+request.toString());
                LogUtil.e("","-- this is order get data =" + request.toString());
                dismissProgressDialog();
            }

            @Override
            public void okListener(String json, String tag) {
                LogUtil.e("aaaaaaaggggg", "response：" + json + ",tag:" + tag);
                // The shared SysHttp may deliver a reply tagged with another pay code, and it is
                // ignored here.
                if (!type.equals(tag)) {
                    return;
                }
                if (listener != null) {
                    try {
                        LogUtil.e("", type + "=====>" + json);
                        // Reply text that is not valid JSON dismisses the dialog and never reaches
                        // the listener.
                        listener.result(new JSONObject(json), tag);
                    } catch (JSONException e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("aaaaaffff", "listener 为空");
                }
            }
        });
    }

    //list 初始化
    public void init() {
        //list
        rlt = new ArrayList<RadioButton>();
        // rb
        paya = (RadioButton) findViewById(R.id.ac_payway_order_rb_01);
        payb = (RadioButton) findViewById(R.id.ac_payway_order_rb_02);
        payc = (RadioButton) findViewById(R.id.ac_payway_order_rb_03);
        //list add
        rlt.add(paya);
        rlt.add(payb);
        rlt.add(payc);
        //disable
        paya.setClickable(false);
        payb.setClickable(false);
        payc.setClickable(false);
        //paya check
        paya.setChecked(true);

        //line
        ln01 = (LinearLayout) findViewById(R.id.ac_payway_order_linear_01);
        ln02 = (LinearLayout) findViewById(R.id.ac_payway_order_linear_02);
        //银联支付隐藏
        ln03 = (LinearLayout) findViewById(R.id.ac_payway_order_linear_03);
        // Hidden, so only the WeChat and Alipay rows can be chosen.
        ln03.setVisibility(View.GONE);


        //shuju
        number = (TextView) findViewById(R.id.ac_payway_order_sn_number);
        price = (TextView) findViewById(R.id.ac_payway_order_sn_price);

        //button
        obt2Pay = (Button) findViewById(R.id.ac_payway_order_button_pay);
        // back
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaywayOrderActivity.this.finish();
            }
        });
    }

    //监听
    public void listener() {
        ln01.setOnClickListener(this);
        ln02.setOnClickListener(this);
        ln03.setOnClickListener(this);
        obt2Pay.setOnClickListener(this);
    }

    //set
    public void setShow(int num) {
        // Loops from 1 to the list size. A num outside 1..3 unchecks all radios, and then no
        // payment branch in onClick runs.
        for (int i = 1; i <= rlt.size(); i++) {
            if (i == num) {
                rlt.get(i - 1).setChecked(true);
            } else {
                rlt.get(i - 1).setChecked(false);
            }
        }
    }

    //weixin pay
    public void wxPay01() {
        LogUtil.e("req", "****************wxPay01wxPay01wxPay01.....************************");
        WPayModel.DataEntity dataEntity = mModel.getData();
        // The app id from the server reply is used both to create the API object and to register
        // it.
        api = WXAPIFactory.createWXAPI(this, dataEntity.getAppid(), false);
        api.registerApp(dataEntity.getAppid());
        // Without the WeChat app no request is sent, and the user is offered a download page
        // instead.
        if (!api.isWXAppInstalled()) {
            antDialogDelete();
            return;
        }
        PayReq req = new PayReq();
        req.appId = dataEntity.getAppid();
        req.partnerId = dataEntity.getPartnerid();
        req.prepayId = dataEntity.getPrepayid();
        req.nonceStr = dataEntity.getNoncestr();
        req.timeStamp = dataEntity.getTimestamp();
        // A fixed package value sent with the server-provided fields.
        req.packageValue = "Sign=WXPay";
        req.sign = dataEntity.getSign();
        LogUtil.e("req", "****************req************************" + req.toString());
        // The request is handed to the WeChat app; this class does not handle the payment result.
        api.sendReq(req);
    }

    //weixin go2Order
    public void go2Order(int type) {
    }

    public void go2Order() {
        // Passes the static AntData id and price, then finishes so Back does not return to the
        // payment screen.
        Intent intent  = new Intent(this, OrderFinishActivity.class);
        intent.putExtra("payid",AntData.finishPayid);
        intent.putExtra("price",AntData.finishPrice);
        startActivity(intent);
        finish();
    }

    //yinlan pay
    private void ylPay() {
    }

    private void aliPayWay(final AlipayModel model) {
        LogUtil.e("order", "this is alipay 支付宝支付 clicked ant "+ (model == null));
        String key = model.getData().getSign();
        LogUtil.e("order", "this is key set====>" + !TextUtils.isEmpty(key));
        // Both app_id and sign must be non-empty; otherwise the dialog is dismissed and no payment
        // starts.
        if (TextUtils.isEmpty(model.getData().getApp_id())
                || TextUtils.isEmpty(model.getData().getSign()) ) {
            LogUtil.e("order", "支付宝订单数据有误");
            dismissProgressDialog();
            ToastUtils.showToast(this, "数据异常，请重试");
            return;
        }
        try {
            // The parameter map is built from the alimodel field, which onClick sets to the same
            // object passed in as model.
            Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(alimodel, true);
            String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

            String sign = OrderInfoUtil2_0.getSign(params, model.getData().getSign(), true);
            // The final order string is the encoded parameters, then "&", then the signature part
            // from getSign.
            final String orderInfo = orderParam + "&" + sign;

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PaywayOrderActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);

                    // PayTask.pay returns only when the payment UI finishes, so its result string
                    // is sent to the main thread as an SDK_PAY_FLAG message.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showToast(getApplicationContext(), "支付失败，请稍后再试");
            LogUtil.e("支付失败，请稍后再试===>", e.toString());
        }
    }

    /**
     * Runs on the main thread and parses the Alipay result string with PayResult. Only "9000"
     * sends analytics, shows a toast and opens the finish screen; every other status shows a toast
     * and stays on this page.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    LogUtil.e("", "支付宝返回来的数据-----》" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MobclickAgent.onEvent(PaywayOrderActivity.this,"alipaySucress");
                        Map<String, String> hashmap = new HashMap<String, String>();
                        UserBean userInfo = Constants.getUserInfo(PaywayOrderActivity.this);
                        // Prefers the user's id and falls back to user_id. If both are null, the
                        // event has no userid key.
                        if (userInfo.getData().getUser().getId() != null) {
                            hashmap.put("userid", userInfo.getData().getUser().getId());
                        } else if (userInfo.getData().getUser().getUser_id() != null) {
                            hashmap.put("userid", userInfo.getData().getUser().getUser_id());
                        }
                        // Reads the order set by setViewData, and the amount below comes from the
                        // same order.
                        hashmap.put("orderid", order.getOrder_id());
                        String item = "";
                        // Maps the card type to a label; for example payCardType 2 gives 金卡, and 0
                        // gives 送花.
                        if (AntData.payCardType == 4) {
                            item = "钻石卡";
                        } else if (AntData.payCardType == 2) {
                            item = "金卡";
                        } else if (AntData.payCardType == 1) {
                            item = "银卡";
                        } else if (AntData.payCardType == 0) {
                            item = "送花";
                        }
                        hashmap.put("item", item);//商品标题
                        hashmap.put("amount", order.getOrder_amount());//商品价格
                        MobclickAgent.onEvent(PaywayOrderActivity.this, "__finish_payment", hashmap);

                        Toast.makeText(PaywayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        go2Order();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result only shows a toast, so the user stays here.
                            Toast.makeText(PaywayOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(PaywayOrderActivity.this, "您取消了支付", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                Toast.makeText(PaywayOrderActivity.this, "请检查您的网络后重试", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(PaywayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Parses a number string and returns 0 for null, empty or non-numeric input. For example
     * "12.5" gives 12.5 and "abc" gives 0.
     */
    public double getDoubelValue(String value) {
        double result = 0;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            result = Double.valueOf(value);
        } catch (Exception e) {
            // not a number: keep 0
        }
        return result;
    }

    /**
     * Dismisses the loading dialog and asks whether to download WeChat. Either button makes the
     * pay button clickable again.
     */
    private void antDialogDelete() {

        dismissProgressDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示");
        builder.setMessage("您还没有安装微信客户端 是否去安装？");
        builder.setPositiveButton("去下载",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // Opens the stored download page with ACTION_VIEW, which lets the system
                        // pick an app for the link.
                        Uri uri = Uri.parse(wxUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        obt2Pay.setClickable(true);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        obt2Pay.setClickable(true);
                    }
                });
        // Not cancelable, so the user must press a button, and each button re-enables the pay
        // button.
        builder.setCancelable(false);
        builder.show();
    }
}
