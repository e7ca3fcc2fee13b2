/*
 * Shows the about screen: the version name read from the package manager and a phone number taken
 * from the layout text. Tapping the number opens a confirmation dialog whose call button runs
 * call, which dials only when CALL_PHONE is already granted. Otherwise checkReadPermission
 * requests it, and onRequestPermissionsResult either redials the stored phone value or shows a
 * toast on denial. onResume and onPause report page start and end to the analytics agent under
 * TAG.
 */
package com.cydanex.cydanex.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ToastUtils;

public class AboutUsActivity extends BaseActivity {

	/**
	 * Filled from tv_phone in onCreate so the permission callback can redial it after the dialog
	 * has closed.
	 */
	private String phone = "";
	private String TAG = "AboutUsActivity";
	/**
	 * Request code that ties the CALL_PHONE request made in call to the matching branch of
	 * onRequestPermissionsResult.
	 */
	public static final int REQUEST_CALL_PERMISSION = 10111;

	/**
	 * Expects a full tel: URI such as tel:123. When permission is missing nothing is dialled here,
	 * and the call is repeated from onRequestPermissionsResult once the user grants it.
	 */
	public void call(String telPhone) {
		if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPhone));
			startActivity(intent);
		}
	}

	/**
	 * 检查权限，未授予时发起申请
	 *
	 * @param permission 要申请的权限（常量）
	 * @param requestCode 申请权限的请求码
	 * @return 是否已经授予权限
	 */
	public boolean checkReadPermission(String permission, int requestCode) {
		// Returns true only when the permission is already granted. Otherwise it starts the
		// asynchronous request and returns false, so callers must wait for
		// onRequestPermissionsResult.
		int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
		//检查是否拥有该权限
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			//请求权限
			ActivityCompat.requestPermissions(this, new String[]{permission},
					requestCode);
			return false;
		} else {
			//已经授予该权限
			return true;
		}
	}



	/**
	 * Returns the installed package's versionName, or an empty string if the lookup fails, in
	 * which case the screen shows just V.
	 */
	public String getVirsionName()
	{
		String versionCode = "";
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode + "";
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		final TextView about_tv_version = (TextView) findViewById(R.id.about_tv_version);
		final TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		about_tv_version.setText("V" + getVirsionName());
		// The dialled number comes from the layout text, so changing the number shown in the
		// layout also changes the number called.
		phone = tv_phone.getText().toString();
		tv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MessageDlg(AboutUsActivity.this, null, phone, "呼叫", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						call("tel:" + phone);
					}
				}, "取消", null).show();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CALL_PERMISSION:
				// An empty result array means the request was interrupted, and it is handled the
				// same way as a denial.
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					//被拒绝
					ToastUtils.showToast(this, "请开启拨号权限后再试");
				} else {
					call("tel:" + phone);
				}

				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}



}
