/*
 * Lets the user pick one of three membership tiers and go on to payment with it. onCreate
 * preselects the first row and calls getData. getData shows a loading dialog, asks the server
 * which tiers may be bought, and sets canPay1 to canPay3 from the "card_up" array. A row tap
 * selects its tier only when its flag allows it, otherwise a message dialog appears. btn_update
 * starts PaywayOrderActivity with a CommonOrder holding the chosen goods id. showProgressDialog
 * and dismissProgressDialog share one lazily created dialog, which onDestroy also dismisses.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.VipUpdatePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:VIP升级
 */
public class VipUpdateActivity extends BaseActivity {
	@BindView(R.id.img_back)
	ImageView img_back;

	@BindView(R.id.line_vip1)
	LinearLayout line_vip1;
	@BindView(R.id.img_vip1)
	ImageView img_vip1;
	@BindView(R.id.line_vip2)
	LinearLayout line_vip2;
	@BindView(R.id.img_vip2)
	ImageView img_vip2;
	@BindView(R.id.line_vip3)
	LinearLayout line_vip3;
	@BindView(R.id.img_vip3)
	ImageView img_vip3;
	@BindView(R.id.btn_update)
	Button btn_update;

	private LoadingAlertDialog prog;
	/**
	 * Goods id of the selected row: "4" for row 1, "2" for row 2, "1" for row 3; sent as the
	 * order's goods_id.
	 */
	private String viptype = "";
	/**
	 * Every tier counts as buyable until the server response clears its flag, so taps made before
	 * the response arrives are not blocked.
	 */
	private boolean canPay1 = true;
	private boolean canPay2 = true;
	private boolean canPay3 = true;

	private Activity activity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipupdate);
		ButterKnife.bind(this);
		activity = this;
		initView();

		getData();
	}

	private void getData() {
		showProgressDialog();
		VipUpdatePost post = new VipUpdatePost();
		post.setSession(Constants.session);
		Gson gson = new Gson();
		String postJson = gson.toJson(post);
		LogUtil.e("vipUpdatePostJson", postJson);

		OkHttpUtils.postString().url("https://www.bookclub.example/zcdshmobile/?url=/user/card_up")
				.content(postJson)
				.build()
				.execute(new MyStringCallback() {
					@Override
					public void onErrorBack(Call call, Exception e, int id) {
						// The dialog is closed on failure as well; no message is shown and the
						// flags keep their defaults.
						dismissProgressDialog();
					}

					@Override
					public void onResponseBack(String response, int id) {
						LogUtil.e("vipUpdatePostresponse_json", response);
						dismissProgressDialog();
						try {
							// A result of 1 from Constants.fromStringSucess counts as success; any
							// other value shows the server's error text, or a generic message when
							// that text is empty.
							if (Constants.fromStringSucess(response) == 1) {
								if (activity != null && !activity.isFinishing()) {
									JSONArray array = new JSONObject(response).getJSONObject("data").getJSONArray("card_up");
									for (int i = 0; i < array.length(); i++) {
										String goods_id = array.getJSONObject(i).getString("goods_id");
										String can_pay = array.getJSONObject(i).getString("can_pay");
										// Only can_pay "0" blocks a tier, e.g.
										// {"goods_id":"2","can_pay":"0"} sets canPay2 to false so
										// tapping row 2 opens the message dialog; other goods ids
										// are ignored.
										if (goods_id.equals("4")) {
											canPay1 = !can_pay.equals("0");
										} else if (goods_id.equals("2")) {
											canPay2 = !can_pay.equals("0");
										} else if (goods_id.equals("1")) {
											canPay3 = !can_pay.equals("0");
										}
									}
								}
							} else {
								if (activity != null && !activity.isFinishing()) {
									String desc = Constants.fromStringErrorDesc(response);
									ToastUtils.showToast(activity, TextUtils.isEmpty(desc) ? "数据加载异常，请重试" : desc);
								}
							}
						} catch (Exception e) {
							if (activity != null && !activity.isFinishing()) {
								ToastUtils.showToast(activity, "数据加载异常，请重试");
							}
							e.printStackTrace();
						}
					}
				});
	}

	private void hideImgTag() {
		img_vip1.setImageResource(R.mipmap.ic_nor);
		img_vip2.setImageResource(R.mipmap.ic_nor);
		img_vip3.setImageResource(R.mipmap.ic_nor);
	}


	private void initView() {
		// Clears all three marks before marking row 1, so the visible mark and viptype stay in
		// step.
		hideImgTag();
		img_vip1.setImageResource(R.mipmap.ic_sele);
		viptype = "4";
	}


	@OnClick({R.id.img_back, R.id.line_vip1, R.id.line_vip2, R.id.line_vip3, R.id.btn_update,R.id.go_quanyi})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				this.finish();
				break;
			case R.id.line_vip1:
				if (canPay1) {
					hideImgTag();
					img_vip1.setImageResource(R.mipmap.ic_sele);
					viptype = "4";
				} else {
					showMessageDlg();
				}
				break;
			case R.id.line_vip2:
				if (canPay2) {
					hideImgTag();
					img_vip2.setImageResource(R.mipmap.ic_sele);
					viptype = "2";
				} else {
					showMessageDlg();
				}
				break;
			case R.id.line_vip3:
				if (canPay3) {
					hideImgTag();
					img_vip3.setImageResource(R.mipmap.ic_sele);
					viptype = "1";
				} else {
					showMessageDlg();
				}
				break;
			case R.id.btn_update:
				if (!TextUtils.isEmpty(viptype)) {
					// The order carries the chosen goods id and order source "3"; the payment
					// screen receives it through the "order" extra.
					Intent intent = new Intent(this, PaywayOrderActivity.class);
					CommonOrder order = new CommonOrder();
					order.setGoods_id(viptype);
					order.setOrder_source("3");
					intent.putExtra("order", order);
					startActivity(intent);
				} else {
					ToastUtils.showToast(this, "数据异常，请稍后再试");
				}
				break;
			case R.id.go_quanyi:
				// Opens a fixed web page in WebAdLinkActivity through its "url" extra.
				Intent intent = new Intent(this, WebAdLinkActivity.class);
				intent.putExtra("url", "http://www.bookclub.example/mobile/index.php?m=other_pages_app&a=shalong");
				startActivity(intent);
				break;
		}
	}

	private void showMessageDlg() {
		// Shown when a tapped tier's flag was cleared by the server response.
		EasyMessageDlg messageDlg = new EasyMessageDlg(this, "您只能购买相同或更高等级的会员", "知道了", null);
		messageDlg.show();
	}


	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not stay attached to the destroyed
		// activity's window.
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	public void showProgressDialog() {
		// One dialog instance is reused across calls, and it is not shown once the activity is
		// finishing.
		if (prog == null) {
			prog = new LoadingAlertDialog(this);
		}
		if (!isFinishing()) {
			prog.show();
		}
	}

	public void dismissProgressDialog() {
		// Does nothing when the dialog was never created or is already closed, so both the error
		// and success paths can call it.
		if (prog != null && prog.isShowing()) {
			prog.dismiss();
		}
	}

}
