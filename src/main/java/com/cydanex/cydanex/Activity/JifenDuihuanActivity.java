/*
 * Shows a tabbed screen of exchange categories plus a points total, fetched from the server once
 * when the screen is created. onCreate binds the views, builds an empty pager through initView and
 * calls getData. The response is parsed into ExchangeTopData and passed to setViewData, which
 * fills the category list, adds one ExchangeFragment per category and then calls initView again to
 * rebuild the adapter. The adapter reads list_cate and fragments from the activity, so page titles
 * and pages come from the same index. The header rows open other screens through onClick.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.ExchangeTopData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.ExchangeFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.ExchangeTopPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JifenDuihuanActivity extends BaseActivity {

	@BindView(R.id.jfdh_line_jifen)
	LinearLayout jfdh_line_jifen;
	@BindView(R.id.jfdh_line_records)
	LinearLayout jfdh_line_records;
	@BindView(R.id.jfdh_line_gets)
	LinearLayout jfdh_line_gets;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.img_back)
	ImageView img_back;
	@BindView(R.id.jfdh_tv_jifen)
	TextView jfdh_tv_jifen;

	/**
	 * Replaced by a new instance each time initView runs.
	 */
	private TabAdapter tabAdapter;
	/**
	 * Pages of the pager; index i matches list_cate index i, which getPageTitle relies on.
	 */
	private List<ExchangeFragment> fragments = new ArrayList<ExchangeFragment>();
	private Activity activity;
	private List<ExchangeTopData.Category> list_cate = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenduihuan);
		ButterKnife.bind(this);
		activity = this;
		initView();
		getData();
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

	private void getData() {
		ExchangeTopPost exchangeTopPost = new ExchangeTopPost();
		exchangeTopPost.setSession(Constants.session);
		// The session is the only field set on the request body before it is sent as a JSON
		// string.
		String exchangeTopPostJson = new Gson().toJson(exchangeTopPost);
		OkHttpUtils
				.postString()
				.url("https://www.shop.example/zcdshmobile/?url=/user/exchange_top")
				.content(exchangeTopPostJson)
				.build()
				.execute(new MyStringCallback() {
					@Override
					public void onErrorBack(Call call, Exception e, int id) {
						// The callback can arrive after the screen has closed, so toasts are shown
						// only while the activity is still alive.
						if (activity != null && !activity.isFinishing())
							ToastUtils.showToast(activity, "数据异常，请重试");
					}

					@Override
					public void onResponseBack(String response, int id) {
						LogUtil.e("exchangeTopPostresponse_json", response);
						try {
							JSONObject jo = new JSONObject(response);
							// optJSONObject returns null rather than throwing when data is absent
							// or not an object, so such responses fall to the else branch and show
							// the error toast.
							if (jo.optJSONObject("data") != null) {
								// The whole response is mapped a second time, this time into the
								// typed bean.
								ExchangeTopData exchangeTopData = new Gson()
										.fromJson(response, ExchangeTopData.class);
								if (!activity.isFinishing())
									setViewData(exchangeTopData);
							} else {
								if (activity != null && !activity.isFinishing())
									ToastUtils.showToast(activity, "数据异常，请重试");
							}
						} catch (JSONException e) {
							if (activity != null && !activity.isFinishing())
								ToastUtils.showToast(activity, "数据异常，请重试");
							e.printStackTrace();
						}
					}
				});
	}

	private void initView() {
		// On the first call from onCreate the list is still empty, so this is 0 and the pager
		// shows no pages until setViewData fills it.
		int tabCount = fragments.size();
		LogUtil.e("tabCount", tabCount + "");

		// Up to three tabs share the width equally, while four or more become scrollable; for
		// example, five categories give MODE_SCROLLABLE.
		if (tabCount <= 3) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}

		tabAdapter = new TabAdapter(getSupportFragmentManager(),fragments);
		viewPager.setAdapter(tabAdapter);
		// Links the tabs to the pager so each tab title comes from getPageTitle.
		tabLayout.setupWithViewPager(viewPager);

		viewPager.setCurrentItem(0);
	}

	@OnClick({R.id.img_back, R.id.jfdh_line_jifen, R.id.jfdh_line_records, R.id.jfdh_line_gets})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.jfdh_line_jifen:
				startActivity(new Intent(this,MineJifenActivity.class));
				break;
			case R.id.jfdh_line_records:
				startActivity(new Intent(this,JifenRecordsActivity.class));
				break;
			case R.id.jfdh_line_gets:
				// The url extra tells the web screen which page to load.
				Intent intent2 = new Intent(this,WebAdLinkActivity.class);
				intent2.putExtra("url","http://www.shop.example/mobile/index.php?m=other_pages_app&a=help&id=126");
				startActivity(intent2);
				break;
		}
	}

	class TabAdapter extends FragmentStatePagerAdapter {
		private List<ExchangeFragment> mTabList;

		public TabAdapter(FragmentManager fm, List<ExchangeFragment> mTabList) {
			super(fm);
			this.mTabList = mTabList;
		}

		@Override
		public int getCount() {
			return mTabList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return mTabList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return list_cate.get(position).getCat_name();
		}

		/**
		 * POSITION_NONE makes the pager treat every existing page as gone when the data changes,
		 * so it recreates the pages instead of keeping stale fragments.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	private void setViewData(ExchangeTopData exchangeTopData) {
		if (exchangeTopData == null)
			return;
		if (exchangeTopData.getData() != null && jfdh_tv_jifen != null) {
			jfdh_tv_jifen.setText("积分" + (TextUtils.isEmpty(exchangeTopData.getData().getPoints())
					?"" : exchangeTopData.getData().getPoints()));
		}
		// The category list is cleared before the new entries are added, so the titles reflect
		// only this response.
		list_cate.clear();
		list_cate.addAll(exchangeTopData.getData().getCategory());
		for (int i = 0; i < list_cate.size(); i++) {
			// Each fragment is created with its category id, so page i shows the items for
			// list_cate entry i.
			ExchangeFragment exchangeFragment = ExchangeFragment.newInstance(list_cate.get(i).getCat_id());
			fragments.add(exchangeFragment);
		}
		// Rebuilding the pager here is what makes the fetched categories visible.
		initView();
	}
}
