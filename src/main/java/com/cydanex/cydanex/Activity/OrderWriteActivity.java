/*
 * Points-exchange order form. onCreate binds views, reads the goods id and count from the intent
 * and requests exchange info, which fills the goods details and the default address. Tapping the
 * address row opens AddressActivity for a result, and the chosen address replaces addressInfo and
 * address_id. Tapping pay posts the session, goods id, address id and count; on success a dialog
 * ends the screen with AntData.OrderWriteResult. Both requests share one loading dialog, shown
 * before each request and dismissed in each callback and in onDestroy.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.AddressLists;
import com.cydanex.cydanex.Bean.OrderWriteData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.OrderSubmitPost;
import com.cydanex.cydanex.PostBean.OrderWritePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description :  订单 填写  页面
 */
public class OrderWriteActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.orderwrite_img_head)
    ImageView orderwrite_img_head;
    @BindView(R.id.orderwrite_tv_name)
    TextView orderwrite_tv_name;
    @BindView(R.id.orderwrite_tv_points)
    TextView orderwrite_tv_points;
    @BindView(R.id.orderwrite_tv_number)
    TextView orderwrite_tv_number;
    @BindView(R.id.orderwrite_tv_price)
    TextView orderwrite_tv_price;
    @BindView(R.id.orderwrite_tv_pay)
    TextView orderwrite_tv_pay;

    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_phone)
    TextView address_phone;
    @BindView(R.id.address_detail)
    TextView address_detail;
    @BindView(R.id.orderwrite_address_rela)
    RelativeLayout orderwrite_address_rela;



    /**
     * Kept so network callbacks can check whether the screen is finishing before showing toasts or
     * dialogs.
     */
    private Activity activity;
    /**
     * Created on first use by showProgressDialog and reused for both requests.
     */
    private LoadingAlertDialog prog;
    /**
     * The launch intent, kept so the success dialog can return it through setResult.
     */
    private Intent intent;
    private String goods_id = "";
    private String goods_num = "";
    /**
     * Empty until setAddressView runs; upOrder submits whatever value it holds at that moment.
     */
    private String address_id = "";
    private AddressLists addressInfo;//地址相关信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderwrite);
        ButterKnife.bind(this);
        activity = this;
        initView();
        getData();
    }

    /**
     * Sends session, goods id and count. A network error, a response with no "data" object and a
     * JSON parse error each end in the same load-failed toast; a good response updates the views
     * only while the screen is not finishing.
     */
    private void getData() {
        showProgressDialog();
        OrderWritePost orderWritePost = new OrderWritePost();
        orderWritePost.setSession(Constants.session);
        orderWritePost.setGoods_id(goods_id);
        orderWritePost.setNum(goods_num);
        String json = new Gson().toJson(orderWritePost);
        OkHttpUtils.postString().url("https://api.shop.example/zcdshmobile/?url=/user/exchange_info").content(json).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (OrderWriteActivity.this.activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据加载失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("orderWritePostresponse_json", response);
                dismissProgressDialog();
                try {
                    JSONObject rootObject = new JSONObject(response);
                    JSONObject targetObject = rootObject.optJSONObject("data");
                    if (targetObject != null) {
                        // The JSONObject is only a check for "data"; the full response is then
                        // parsed again into OrderWriteData.
                        OrderWriteData orderWriteData = new Gson().fromJson(response, OrderWriteData.class);
                        if (!OrderWriteActivity.this.activity.isFinishing()) {
                            setViewData(orderWriteData);
                        }
                    } else {
                        if (OrderWriteActivity.this.activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "数据加载失败，请重试");
                        }
                    }
                } catch (JSONException e) {
                    if (OrderWriteActivity.this.activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "数据加载失败，请重试");
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Either extra may be null when absent; they are only checked when pay is tapped.
     */
    private void initView() {
        intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");
        goods_num = intent.getStringExtra("goods_num");
    }

    /**
     * Returns early on null, leaving address_id unchanged. The name is cut to its first character
     * plus "**". With isAddressDetail true, the non-null province, city and district names go
     * before the street address; with false, only the address is shown. address_id is set last so
     * the id submitted matches what is displayed.
     */
    private void setAddressView(AddressLists addressInfo, boolean isAddressDetail) {
        if(addressInfo == null) {
            return;
        }
        String disName = addressInfo.getConsignee();
        String tel = addressInfo.getMobile();
        String address = addressInfo.getAddress();
        address_name.setText("姓名：" + (TextUtils.isEmpty(disName) ? "" : disName.substring(0, 1) + "**"));
        if (tel != null && tel.length() >= 11) {// 验证手机号
            // Keeps the first three and the last digits from index 7 on, e.g. "13812345678"
            // becomes "138****5678"; a 12-digit number keeps its last five. Numbers shorter than
            // 11 characters are shown unmasked.
            address_phone.setText("手机：" + tel.substring(0, 3) + "****" + tel.substring(7, tel.length()));
        } else {
            address_phone.setText("手机：" + (tel == null ? "" : tel));
        }
        if (isAddressDetail) {
            address_detail.setText("地址：" + (addressInfo.getProvince_name()==null?"":addressInfo.getProvince_name()) +
                    (addressInfo.getCity_name()==null?"":addressInfo.getCity_name()) +
                    (addressInfo.getDistrict_name()==null?"":addressInfo.getDistrict_name()) + address);
        } else {
            address_detail.setText("地址：" + address);
        }
        address_id = addressInfo.getAddress_id();
    }

    /**
     * Fills the goods name, count, unit points, total points and image, then shows the first
     * address flagged is_default "1".
     */
    private void setViewData(OrderWriteData orderWriteData) {
        if (orderWriteData != null && orderWriteData.getData() != null) {

            OrderWriteData.OrderWriteGoods orderWriteGoods = orderWriteData.getData().getGoods();
            if (orderWriteGoods != null) {

                orderwrite_tv_name.setText(orderWriteGoods.getGoods_name());
                orderwrite_tv_number.setText("数量：" + orderWriteGoods.getNum());
                orderwrite_tv_points.setText(orderWriteGoods.getExchange_integral() + "积分");
                orderwrite_tv_price.setText(orderWriteGoods.getTotal_integral() + "积分");
                GlideUtil.load(activity, orderWriteGoods.getGoods_img(), orderwrite_img_head);
            }

            List<AddressLists> addressInfo = orderWriteData.getData().getAddress();
            if (addressInfo != null && addressInfo.size() > 0) {
                for (int i = 0; i < addressInfo.size(); i++) {
                    // If no address is flagged, this.addressInfo keeps its earlier value, which is
                    // null on first load, so setAddressView shows nothing.
                    if (addressInfo.get(i).getIs_default().equals("1")){
                        this.addressInfo = addressInfo.get(i);
                        break;
                    }
                }
                // false because the server's address line is shown alone, without region names.
                setAddressView(this.addressInfo, false);
            }

        } else {
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.showToast(activity, "数据加载失败，请重试");
            }
        }
    }

    /**
     * A result of 1 from Constants.fromStringSucess counts as success. Any other result shows the
     * server's error text, or the generic failure message when that text is empty.
     */
    private void upOrder() {
        showProgressDialog();
        OrderSubmitPost orderSubmitPost = new OrderSubmitPost(Constants.session, goods_id, address_id, goods_num);
        String json = new Gson().toJson(orderSubmitPost);
        OkHttpUtils.postString().url("https://api.shop.example/zcdshmobile/?url=/user/exchange_order").content(json).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (OrderWriteActivity.this.activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "兑换失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("orderSubmitPostresponse_json", response);
                dismissProgressDialog();
                if (Constants.fromStringSucess(response) == 1) {
                    if (OrderWriteActivity.this.activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "兑换成功");
                        EasyMessageDlg dlg = new EasyMessageDlg(OrderWriteActivity.this.activity,
                                "虚拟物品直接发放账号！实物将由工作人员与您取得联系，请稍候。",
                                "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hands the original launch intent back as result data.
                                OrderWriteActivity.this.setResult(AntData.OrderWriteResult,intent);
                                OrderWriteActivity.this.finish();
                            }
                        });
                        dlg.show();
                    }
                } else {
                    String msg = Constants.fromStringErrorDesc(response);
                    if (OrderWriteActivity.this.activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, TextUtils.isEmpty(msg) ? "兑换失败，请重试" : msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        // Skips showing while finishing, so the dialog is never attached to a closing window.
        if (!isFinishing()) {
            prog.show();
        }
    }

    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address request that returns AddressAcResult is handled. The "address" extra is
        // read as a Serializable AddressLists, and true shows it with the full region names.
        if (requestCode == AntData.OrderWriteRequestAddressAc && resultCode == AntData.AddressAcResult) {
            if (data.getExtras() != null) {
                addressInfo = (AddressLists)data.getExtras().getSerializable("address");
                setAddressView(addressInfo, true);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.orderwrite_tv_pay, R.id.orderwrite_address_rela})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                OrderWriteActivity.this.finish();
                break;
            case R.id.orderwrite_address_rela:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("isOrderReques", true);
                // The request code ties the chosen address back to onActivityResult.
                startActivityForResult(intent, AntData.OrderWriteRequestAddressAc);
                break;
            case R.id.orderwrite_tv_pay:
                // Guards only the goods id and count; address_id is not checked here and may still
                // be empty.
                if(TextUtils.isEmpty(goods_id) || TextUtils.isEmpty(goods_num)) {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                    return;
                }
                upOrder();
                break;
        }
    }
}
