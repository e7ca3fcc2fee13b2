/*
 * Shows one exchangeable item and lets the user pick a quantity before moving on to order entry.
 * onCreate binds the views, then initView reads goods_id from the intent and puts the loading
 * layout into status 4. getData then posts the session and goods_id as JSON, and its callback
 * parses the reply into GoodsDetailData. setViewData fills the views and records goods_number and
 * goods_jifen, which onClick checks the chosen quantity against before starting
 * OrderWriteActivity. Each failure path moves the loading layout from status 4 to 2 and leaves any
 * other status alone.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Bean.GoodsDetailData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.GoodsDetailPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ImagLoaderHelper;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * Set to this in onCreate; used as the toast context and to skip view updates once the screen
     * is finishing.
     */
    private Activity activity;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;//原价
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;//标题
    @BindView(R.id.tv_goods_points)
    TextView tv_goods_points;//剩余积分
    @BindView(R.id.tv_goods_pointsprice)
    TextView tv_goods_pointsprice;//兑换积分
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;//数量
    @BindView(R.id.tv_goods_detail)
    WebView tv_goods_detail;//详情
    @BindView(R.id.img_goods_add)
    ImageView img_goods_add;//商品数量添加
    @BindView(R.id.img_goods_reduce)
    ImageView img_goods_reduce;//商品数量减少
    @BindView(R.id.img_goods_src)
    ImageView img_goods_src;//商品图片

    @BindView(R.id.loadingLayout_goodsdetail)
    LoadingLayout loadingLayout_goodsdetail;
    @BindView(R.id.exchange_btn)
    Button exchange_btn;
    /**
     * Read from the launch intent in initView; sent in the detail request and passed on to
     * OrderWriteActivity.
     */
    private String goods_id = "";
    /**
     * Upper bound for the chosen quantity; it stays 1 until the reply is parsed, so before then an
     * increase from 1 is refused.
     */
    private int goods_number = 1; //商品的总数量
    /**
     * Points the user has left, parsed from the reply; stays 0 until setViewData sets it, and the
     * exchange check compares the total cost against it.
     */
    private int goods_jifen = 0; //剩余积分
    /**
     * Holds the last quantity read back from tv_goods_number by the add and reduce buttons; the
     * displayed text, not this field, is what the exchange button reads.
     */
    private int num = 1;

    /**
     * Builds the request body from the session and goods_id and posts it; results reach the screen
     * only through the two callbacks below.
     */
    private void getData() {
        GoodsDetailPost goodsDetailPost = new GoodsDetailPost();
        goodsDetailPost.setSession(Constants.session);
        goodsDetailPost.setGoods_id(goods_id);
        Gson gson = new Gson();
        String goodsDetailPostJson = gson.toJson(goodsDetailPost);
        LogUtil.e("goodsDetailPostJson", goodsDetailPostJson);
        OkHttpUtils.postString().url("https://www.api-server.example/zcdshmobile/?url=/user/exchange_detail").content(goodsDetailPostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // Only a layout still in status 4 is switched to 2, so a status already changed by
                // an earlier reply is not overwritten.
                if (loadingLayout_goodsdetail != null) {
                    if (loadingLayout_goodsdetail.getStatus() == 4) {
                        loadingLayout_goodsdetail.setStatus(2);
                    }
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("goodsDetailPostresponse_json", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optJSONObject returns null instead of throwing when "data" is missing or not
                    // an object, which sends such replies to the else branch below.
                    JSONObject rootObject = jsonObject.optJSONObject("data");
                    if (rootObject != null) {
                        // The whole response, not just the data object, is parsed again with Gson,
                        // so GoodsDetailData must match the full reply.
                        GoodsDetailData goodsDetailData = new Gson().fromJson(response, GoodsDetailData.class);
                        // Skips view updates if the reply arrives while the screen is closing.
                        if (!activity.isFinishing()) {
                            setViewData(goodsDetailData);
                        }
                    } else {
                        if (loadingLayout_goodsdetail != null) {
                            if (loadingLayout_goodsdetail.getStatus() == 4) {
                                loadingLayout_goodsdetail.setStatus(2);
                            }
                        }
                    }
                } catch (JSONException exception) {
                    if (loadingLayout_goodsdetail != null) {
                        if (loadingLayout_goodsdetail.getStatus() == 4) {
                            loadingLayout_goodsdetail.setStatus(2);
                        }
                    }
                    exception.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        ButterKnife.bind(this);
        activity = this;
        initView();
        getData();
    }


    private void initView() {

        // An empty id shows a toast and skips the loading-layout setup below, but onCreate still
        // calls getData afterwards.
        goods_id = getIntent().getStringExtra("goods_id");
        if (TextUtils.isEmpty(goods_id)) {
            ToastUtils.showToast(activity, "数据异常，请退出重试");
            return;
        }
        loadingLayout_goodsdetail
                .setLoadingPage(R.layout.define_loading_page)//加载动画页
                .setEmptyText("暂无报告数据")
                .setErrorText("网络异常")
                .setNoNetworkText("")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        // Status 4 is the state every callback checks before switching, so it must be set before
        // the first request goes out.
        loadingLayout_goodsdetail.setStatus(4);
        loadingLayout_goodsdetail.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The status is reset to 4 so that the handlers of the new request, which only act
                // on status 4, can switch it again.
                getData();
                loadingLayout_goodsdetail.setStatus(4);
            }
        });
        // Draws the original price with a strike-through line.
        tv_goods_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // JavaScript is enabled for the description HTML, and caching is turned off for any
        // resources that HTML loads.
        WebSettings settings = tv_goods_detail.getSettings();
        // 打开js开关
        settings.setJavaScriptEnabled(true);
        // 设置缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
    }

    //加载数据
    private void setViewData(GoodsDetailData goodsDetailData) {
        // Fills the views from the parsed reply. A null reply, null data or null goods each moves
        // status 4 to 2, and only a full goods object moves it to 0.
        if (goodsDetailData != null) {
            if (goodsDetailData.getData() != null) {
                String points = goodsDetailData.getData().getPoints();
                if (!TextUtils.isEmpty(points)) {
                    // points must be numeric; Integer.parseInt throws NumberFormatException
                    // otherwise, and the caller only catches JSONException.
                    goods_jifen = Integer.parseInt(points); //剩余积分
                    tv_goods_points.setText("剩余：" + points + "积分");
                }
                GoodsDetailData.GoodsDetailGoods goods = goodsDetailData.getData().getGoods();
                if (goods != null) {
                    String exchange_integral = goods.getExchange_integral();
                    String goods_name = goods.getGoods_name();
                    String market_integral = goods.getMarket_integral();
                    String goods_img = goods.getGoods_img();
                    String goodsNum = goods.getGoods_number();
                    // Unlike points, goods_number is parsed without an empty check, so a missing
                    // or non-numeric value throws here.
                    goods_number = Integer.parseInt(goodsNum);
                    tv_goods_title.setText(goods_name == null ? "" : goods_name);
                    tv_goods_price.setText("￥" + (market_integral == null ? "" : market_integral));
                    tv_goods_pointsprice.setText(exchange_integral == null ? "0" : exchange_integral);
                    if (!TextUtils.isEmpty(goods_img)) {
                        ImagLoaderHelper.getInstance(getApplicationContext()).displayMyImage(goods_img, img_goods_src, R.mipmap.img_zw);
                    }
                    // getNewContent returns its input unchanged, so desc_mobile is shown as-is.
                    // With a null base URL, relative links in it are not resolved against any
                    // site.
                    tv_goods_detail.loadDataWithBaseURL(null, getNewContent(goods.getDesc_mobile() == null ? "" : goods.getDesc_mobile()), "text/html", "utf-8", null);
                    if (loadingLayout_goodsdetail != null) {
                        if (loadingLayout_goodsdetail.getStatus() == 4) {
                            loadingLayout_goodsdetail.setStatus(0);
                        }
                    }
                } else {
                    if (loadingLayout_goodsdetail != null) {
                        if (loadingLayout_goodsdetail.getStatus() == 4) {
                            loadingLayout_goodsdetail.setStatus(2);
                        }
                    }
                }
            } else {
                if (loadingLayout_goodsdetail != null) {
                    if (loadingLayout_goodsdetail.getStatus() == 4) {
                        loadingLayout_goodsdetail.setStatus(2);
                    }
                }
            }
        } else {
            if (loadingLayout_goodsdetail != null) {
                if (loadingLayout_goodsdetail.getStatus() == 4) {
                    loadingLayout_goodsdetail.setStatus(2);
                }
            }
        }

    }


    /**
     * Returns the HTML unchanged.
     */
    public static String getNewContent(String htmltext) {
        return htmltext;
    }

    @OnClick({R.id.img_back, R.id.exchange_btn, R.id.img_goods_add, R.id.img_goods_reduce})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.exchange_btn:
                // The quantity and the per-item price are read back from the displayed text, which
                // setViewData and the add and reduce buttons keep up to date.
                String goodsNum = tv_goods_number.getText().toString();
                String goodsPoints = tv_goods_pointsprice.getText().toString();
                if (!TextUtils.isEmpty(goodsNum)) {
                    if (Integer.parseInt(goodsNum) <= goods_number) {
                        //兑换积分
                        if (!TextUtils.isEmpty(goodsPoints)) {
                            int i = Integer.parseInt(goodsNum);
                            // Total cost is price times quantity. With price "200", quantity "3"
                            // and 500 points left, the cost is 600 > 500, so the toast shows and
                            // no order screen opens.
                            int exchangPoints = Integer.parseInt(goodsPoints) * i;
                            if (exchangPoints > goods_jifen) {
                                ToastUtils.showToast(activity, "剩余积分不足");
                                return;
                            } else {
                                Intent orderWrite = new Intent(this, OrderWriteActivity.class);
                                orderWrite.putExtra("goods_id", goods_id);
                                orderWrite.putExtra("goods_num", goodsNum);
                                // The request code lets onActivityResult recognise the return from
                                // this order screen.
                                startActivityForResult(orderWrite, AntData.GoodsDetailRequestOrderWrite);

                            }
                        } else {
                            // When no price is shown, the points check is skipped and the order
                            // screen opens directly.
                            Intent orderWrite = new Intent(this, OrderWriteActivity.class);
                            orderWrite.putExtra("goods_id", goods_id);
                            orderWrite.putExtra("goods_num", goodsNum);
                            startActivityForResult(orderWrite, AntData.GoodsDetailRequestOrderWrite);
                        }
                    } else {
                        ToastUtils.showToast(activity, "商品剩余数量不足");
                    }
                } else {
                    ToastUtils.showToast(activity, "请选择购买数量");
                }


                break;
            case R.id.img_goods_add:
                // With 2 in stock and "2" shown, num becomes 3 and exceeds goods_number, so the
                // toast shows and the text stays "2".
                num = Integer.parseInt(tv_goods_number.getText().toString());
                int i1 = ++num;
                if (i1 > goods_number) {
                    ToastUtils.showToast(activity, "商品剩余数量不足");
                    return;
                }
                // Larger values have already returned above, so the ternary always picks num here.
                tv_goods_number.setText((i1 > goods_number ? goods_number : num) + "");
                break;
            case R.id.img_goods_reduce:
                num = Integer.parseInt(tv_goods_number.getText().toString());
                int i = --num;
                // The count never drops below 1: "3" becomes "2", while "2" and "1" both become
                // "1".
                tv_goods_number.setText(i > 1 ? num + "" : "1");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the detail screen only when the result comes back from the exchange request with
        // AntData.OrderWriteResult; any other result leaves it open.
        if (requestCode == AntData.GoodsDetailRequestOrderWrite && resultCode == AntData.OrderWriteResult) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView's cache and history and destroys it before super.onDestroy; nulling
        // the field drops this activity's reference to it.
        if (tv_goods_detail != null) {
            tv_goods_detail.clearCache(true);
            tv_goods_detail.clearHistory();
            tv_goods_detail.removeAllViews();
            tv_goods_detail.destroy();
            tv_goods_detail = null;
        }

        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends page tracking for this screen in the analytics agent, paired with the onResume call
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking for this screen; it must pair with the onPause call above.
        MobclickAgent.onResume(this);
    }
}
