/*
 * Receives WeChat Pay results. The intent from onCreate or onNewIntent is handed to the WeChat
 * API, which calls back onResp. A cancelled or failed payment shows a toast and closes the screen.
 * A successful one logs an analytics event built from the stored user and order data, then opens
 * OrderFinishActivity with the order id and price.
 */
package com.cydanex.cydanex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Activity.OrderFinishActivity;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current for a reused activity instance before the new result
		// is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses other than payment results are ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			LogUtil.e("wxpay","这是微信的支付回调接口"+resp.errCode);
		    // An errCode other than the three ErrorType values matches no case and leaves the
		    // activity open.
		    switch (resp.errCode) {
			case ErrorType.ERROR_cancel:
				LogUtil.e("wxpay","支付取消");
				Toast.makeText(this,"您取消了支付",Toast.LENGTH_SHORT).show();
				finish();
				break;
			case ErrorType.ERROR_error:
				Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
				LogUtil.e("wxpay","微信支付失败"+resp.errStr);
				finish();
				break;
			case ErrorType.ERROR_ok:
				MobclickAgent.onEvent(this, "wxpaySucress");
				Map<String, String> map = new HashMap<>();
				UserBean userInfo = Constants.getUserInfo(this);
				// The user id comes from getId, else from getUser_id; if both are null the map has
				// no userid entry.
				if (userInfo.getData().getUser().getId() != null)
					map.put("userid", userInfo.getData().getUser().getId());
				else if (userInfo.getData().getUser().getUser_id() != null)
					map.put("userid", userInfo.getData().getUser().getUser_id());
				map.put("orderid", AntData.finishPayid);
				// payCardType values 4, 2, 1 and 0 map to item labels; any other value gives an
				// empty string.
				map.put("item",
						AntData.payCardType == 4 ? "钻石卡" :
						AntData.payCardType == 2 ? "金卡" :
						AntData.payCardType == 1 ? "银卡" :
						AntData.payCardType == 0 ? "送花" : "");
				map.put("amount", AntData.finishPrice);
				MobclickAgent.onEvent(this, "__finish_payment", map);
				LogUtil.e("wxpay","支付成功");
				Intent intent = new Intent(this, OrderFinishActivity.class);
				intent.putExtra("payid", AntData.finishPayid);
				intent.putExtra("price", AntData.finishPrice);
				startActivity(intent);
				finish();
				break;
			}
		}
	}

	/**
	 * Mirrors the WeChat SDK result codes: 0 success, -1 general error, -2 user cancel.
	 */
	public static class ErrorType{
		public static final int ERROR_ok = 0;
		public static final int ERROR_cancel = -2;
		public static final int ERROR_error = -1;
	}

}
