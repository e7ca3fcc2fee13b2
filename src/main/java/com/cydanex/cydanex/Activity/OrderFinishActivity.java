/*
 * Shows the finished-order screen: the amount from the launch intent, an optional card-holder
 * dialog chosen by a global pay card type, and a background order query whose answer decides where
 * leaving the screen goes. onCreate has setLayout read the intent extras before init formats the
 * price, then wires the back button and starts getData. getData fills type, url, goods_cattype,
 * book_id and ceo_id from the server. The back button and the system back key both read those
 * fields, so leaving before the response arrives uses their defaults and only opens the main
 * screen.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.CheckIsPayData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CardHolderDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.MainActivity;
import com.cydanex.cydanex.PostBean.CheckIsPayPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener {
    private TextView back;
    private TextView price;

    private String order_sn;
    private String order_price;
    /**
     * Template for the price line; %s takes order_price as given, so a missing "price" extra is
     * rendered by String.format as the text "null".
     */
    private String priceText = "订单金额：￥%s";

    /**
     * "1" sends the user to the web ad link page on exit; any other value takes the main-screen
     * path.
     */
    private String type = "0";
    /**
     * Ad link with the login uid appended; stays empty until the order query returns a link.
     */
    private String url = "";
    /**
     * After the main screen, "1" also opens ReadingActivity and "2" opens
     * SchoolReadingActivity_TX; other values open nothing more.
     */
    private String goods_cattype = "0";
    /**
     * Replaced only by a non-null, non-"0" id from the server, so an unset id stays "0".
     */
    private String book_id = "0";
    private String ceo_id = "0";

    /**
     * Posts the session and order_sn as JSON. Fields change only when the top-level "data" object
     * exists and the matching server value is non-null, so anything absent keeps its current
     * value. Network errors are ignored and parse errors are only printed.
     */
    private void getData() {
        CheckIsPayPost checkPayPost = new CheckIsPayPost(Constants.session, order_sn, "");
        String postJson = new Gson().toJson(checkPayPost);
        OkHttpUtils.postString().url("https://api.shop.example/zcdshmobile/?url=/order/query_order").content(postJson).build().execute(new MyStringCallback() {

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);
                try {
                    JSONObject rootObj = new JSONObject(response);
                    JSONObject dataObj = rootObj.optJSONObject("data");
                    if (dataObj != null) {
                        // The JSONObject check only guards for "data"; the whole response is then
                        // parsed again into the CheckIsPayData bean.
                        CheckIsPayData checkIsPayData = new Gson().fromJson(response, CheckIsPayData.class);
                        if (checkIsPayData.getData() != null && checkIsPayData.getData().getOrder_info() != null) {
                            if (checkIsPayData.getData().getOrder_info().getType()!=null) {
                                type = checkIsPayData.getData().getOrder_info().getType();
                            }
                            if (checkIsPayData.getData().getOrder_info().getGoods_cattype()!=null) {
                                goods_cattype = checkIsPayData.getData().getOrder_info().getGoods_cattype();
                            }
                            if (checkIsPayData.getData().getOrder_info().getBook_id()!=null&&!checkIsPayData.getData().getOrder_info().getBook_id().equals("0")) {
                                book_id = checkIsPayData.getData().getOrder_info().getBook_id();
                            }
                            if (checkIsPayData.getData().getOrder_info().getCeo_id()!=null&&!checkIsPayData.getData().getOrder_info().getCeo_id().equals("0")) {
                                ceo_id = checkIsPayData.getData().getOrder_info().getCeo_id();
                            }
                            if (checkIsPayData.getData().getOrder_info().getUrl()!=null) {
                                // The session uid is joined with '&', e.g. a link ending in
                                // "?id=5" becomes "...?id=5&login_uid=" followed by the uid.
                                url = checkIsPayData.getData().getOrder_info().getUrl()+"&login_uid="+Constants.getSessionMap(OrderFinishActivity.this).get("uid");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Relies on setLayout having already stored order_price, which onCreate ensures by calling
     * setContentView(setLayout()) first.
     */
    public void init() {
        String priceStr = String.format(priceText, order_price);
        price = (TextView) findViewById(R.id.ac_order_finish_txt_price);
        price.setText(priceStr);
        back = (TextView) findViewById(R.id.ac_order_finish_obt_back);


        //虚拟卡 pop
        if (AntData.payCardType==4) {
            // payCardType 4 shows the dialog with true, 2 with false, and any other value shows
            // none; in both dialogs the see action opens MyCardHolderActivity.
            CardHolderDlg dlg = new CardHolderDlg(
                    OrderFinishActivity.this, true, new CardHolderDlg.TvToSeeListener() {
                @Override
                public void onTvtoseeListener() {
                    startActivity(new Intent(OrderFinishActivity.this, MyCardHolderActivity.class));
                }
            });
            dlg.show();
        }else if (AntData.payCardType==2) {
            CardHolderDlg dlg = new CardHolderDlg(
                    OrderFinishActivity.this, false, new CardHolderDlg.TvToSeeListener() {
                @Override
                public void onTvtoseeListener() {
                    startActivity(new Intent(OrderFinishActivity.this, MyCardHolderActivity.class));
                }
            });
            dlg.show();
        }
    }

    /**
     * Must run after init, which looks up the back view this registers on.
     */
    public void listener() {
        back.setOnClickListener(this);

    }

    /**
     * Same routing as the back button in onClick; super is not called, so each branch calls
     * finish() itself.
     */
    @Override
    public void onBackPressed() {
        //广告位跳转
        if (type.equals("1")){
            // Built on the application context, hence the NEW_TASK flag; url is never null here,
            // so the extra is the link or "".
            Intent intent = new Intent(MyAppLication.context, WebAdLinkActivity.class);
            intent.putExtra("url", null == url ? "" : url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else {
            // The main screen is started first, so a reading screen started right after lands on
            // top of it.
            startActivity(new Intent(OrderFinishActivity.this, MainActivity.class));
            if (goods_cattype.equals("1")) {
                Intent intent = new Intent(OrderFinishActivity.this, ReadingActivity.class);
                // The default "0" is non-empty, so it passes this check and is sent as book_id
                // when the server gave none.
                if (book_id!=null&&book_id.length()>0) {
                    intent.putExtra("book_id", book_id);
                }
                if (ceo_id!=null&&ceo_id.length()>0) {
                    intent.putExtra("ceo_id", ceo_id);
                }
                startActivity(intent);
            }else if (goods_cattype.equals("2")) {
                Intent intent = new Intent(OrderFinishActivity.this, SchoolReadingActivity_TX.class);
                if (book_id!=null&&book_id.length()>0) {
                    intent.putExtra("book_id", book_id);
                }
                if (ceo_id!=null&&ceo_id.length()>0) {
                    intent.putExtra("ceo_id", ceo_id);
                }
                startActivity(intent);
            }
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Routes the same way as onBackPressed, reading the fields getData may have filled.
            case R.id.ac_order_finish_obt_back:
                //广告位跳转
                if (type.equals("1")){
                    Intent intent = new Intent(MyAppLication.context, WebAdLinkActivity.class);
                    intent.putExtra("url", null == url ? "" : url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }else {
                    startActivity(new Intent(OrderFinishActivity.this, MainActivity.class));
                    if (goods_cattype.equals("1")) {
                        Intent intent = new Intent(OrderFinishActivity.this, ReadingActivity.class);
                        if (book_id!=null&&book_id.length()>0) {
                            intent.putExtra("book_id", book_id);
                        }
                        if (ceo_id!=null&&ceo_id.length()>0) {
                            intent.putExtra("ceo_id", ceo_id);
                        }
                        startActivity(intent);
                    }else if (goods_cattype.equals("2")) {
                        Intent intent = new Intent(OrderFinishActivity.this, SchoolReadingActivity_TX.class);
                        if (book_id!=null&&book_id.length()>0) {
                            intent.putExtra("book_id", book_id);
                        }
                        if (ceo_id!=null&&ceo_id.length()>0) {
                            intent.putExtra("ceo_id", ceo_id);
                        }
                        startActivity(intent);
                    }
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Raises two global reload flags that this class only sets.
        AntData.isHomeReload = true;
        AntData.isZCReload = true;
        // Order matters: init fills the views, listener needs the back view from init, then
        // getData runs in the background.
        init();
        listener();
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Besides returning the layout, reads the "payid" extra as the order number and the "price"
     * extra, both used later by init and getData.
     */
    protected int setLayout() {
        Intent intent = this.getIntent();
        order_sn = intent.getStringExtra("payid");
        order_price = intent.getStringExtra("price");
        return R.layout.ac_order_finish_layout;
    }



}
