/*
 * Shows one pager tab per program category fetched from the server, each tab a VipTabFragment
 * built from a category id and the current sort value. onCreate reads the preferred cat_id and
 * starts getData. The response flows through setViewData, which fills list_cate and fragments and
 * records the starting tab, then initview wires the adapter, TabLayout and ViewPager. Choosing a
 * sort option rebuilds every fragment with the new sort and hands them to TabAdapter.update, which
 * removes the old fragments before the pager redraws. Tab titles come from list_cate and pages
 * from the adapter's list, so the two share indices.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Bean.ReadTeamTab;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.VipTabFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.HomeTopDataPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VipTvProgramActivity extends BaseActivity {

	@BindView(R.id.img_back)
	ImageView img_back;
	@BindView(R.id.frame_content)
	FrameLayout frame_content;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;

	@BindView(R.id.rela_sort)
	RelativeLayout rela_sort;
	@BindView(R.id.tv_sort)
	TextView tv_sort;
	@BindView(R.id.line_sort)
	LinearLayout line_sort;

	@BindView(R.id.img1)
	ImageView img1;
	@BindView(R.id.img2)
	ImageView img2;
	@BindView(R.id.tv_name1)
	TextView tv_name1;
	@BindView(R.id.tv_name2)
	TextView tv_name2;

	private Activity activity;
	private List<VipTabFragment> fragments = new ArrayList<>();
	private TabAdapter tabAdapter;
	private List<HomeTopData.Category> list_cate = new ArrayList<>();
	/**
	 * Sort code passed to each tab fragment: sort_r1 sets 2 (recommended order) and sort_r2 sets 0
	 * (read-count order); show() highlights only these two values.
	 */
	private int sort = 2;
	/**
	 * Category to open first. It stays "0" when the intent has no extras, because the resulting
	 * exception is swallowed. It becomes null when the extras lack the key, in which case no
	 * category matches and the first tab opens.
	 */
	private String cat_id = "0";
	/**
	 * Index of the tab selected after loading, set in setViewData.
	 */
	private int position = 0;

	private String TAG = VipTvProgramActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viptvprogram);
		ButterKnife.bind(this);
		activity = this;
		try {
			cat_id = (String) getIntent().getExtras().get("cat_id");
		} catch (Exception e) {
		}
		getData();

	}

	private void getData() {
		HomeTopDataPost post = new HomeTopDataPost();
		post.setSession(Constants.session);
		post.setGoods_cattype("1");
		Gson gson = new Gson();
		String postJson = gson.toJson(post);
		LogUtil.e("VipTvProgramtab-postJson", postJson);
		OkHttpUtils.postString().url("https://www.bookclub.example/zcdshmobile/?url=/home/assortment")
				.content(postJson)
				.build()
				.execute(new MyStringCallback() {
					// A failed request is ignored, so no tabs are built.
					@Override
					public void onErrorBack(Call call, Exception e, int id) {

					}

					@Override
					public void onResponseBack(String response, int id) {
						LogUtil.e("ReadingTeamtab-response_json", response);
						try {
							// The body is mapped with Gson only when "data" is a JSON object,
							// otherwise nothing happens; a body that is not JSON only has its
							// JSONException printed.
							if (new JSONObject(response).optJSONObject("data") != null) {
								ReadTeamTab innerData = new Gson().fromJson(response, ReadTeamTab.class);
								// Skips view updates when the response arrives after the activity
								// began finishing.
								if (!activity.isFinishing()) {
									setViewData(innerData);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void setViewData(ReadTeamTab innerData) {
		if (innerData != null && innerData.getData() != null) {
			list_cate.clear();
			list_cate.addAll(innerData.getData().getCategory());
			// If several categories share cat_id the last one wins; e.g. ids "0","5","7" with
			// cat_id "5" give position 1 and three fragments.
			for (int i = 0; i < list_cate.size(); i++) {
				if (list_cate.get(i).getCat_id().equals(cat_id)) {
					position = i;
				}
				VipTabFragment vipTabFragment = VipTabFragment.newInstance(list_cate.get(i).getCat_id(), sort);
				fragments.add(vipTabFragment);
			}
			initview();
		}
	}


	private void initview() {
		int tabCount = fragments.size();
		LogUtil.e("tabCount", tabCount + "");
		// Up to four tabs share the width equally, and a fifth tab switches to a scrollable strip;
		// e.g. 5 categories give MODE_SCROLLABLE.
		if (tabCount <= 4) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
		tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(tabAdapter);
		// setupWithViewPager reads tab texts through getPageTitle, so the adapter has to be set
		// first.
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(position);
		// The sort bar is shown once the tabs exist, because refresh needs the tabAdapter created
		// here.
		rela_sort.setVisibility(View.VISIBLE);
	}


	private void refresh() {
		// A fresh list is built, so the old fragments stay in the adapter until update removes
		// them from the fragment manager.
		fragments = new ArrayList<>();
		for (int i = 0; i < list_cate.size(); i++) {
			VipTabFragment vipTabFragment = VipTabFragment.newInstance(list_cate.get(i).getCat_id(), sort);
			fragments.add(vipTabFragment);
		}
		tabAdapter.update(fragments);
	}

	private void show() {
		// Any sort value other than 0 or 2 leaves the colours and arrows unchanged.
		switch (sort) {
			case 0:
				tv_name1.setTextColor(Color.parseColor("#909090"));
				tv_name2.setTextColor(Color.parseColor("#BB914B"));
				img1.setVisibility(View.GONE);
				img2.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv_name1.setTextColor(Color.parseColor("#BB914B"));
				tv_name2.setTextColor(Color.parseColor("#909090"));
				img1.setVisibility(View.VISIBLE);
				img2.setVisibility(View.GONE);
				break;
		}
	}

	@OnClick({R.id.img_back, R.id.line_sort, R.id.sort_r1, R.id.sort_r2, R.id.tv_sort})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				this.finish();
				break;
			case R.id.tv_sort:
				// tv_sort toggles the dropdown; opening it first repaints the highlight for the
				// current sort.
				if (line_sort.getVisibility() == View.VISIBLE) {
					line_sort.setVisibility(View.GONE);
				} else {
					show();
					line_sort.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.line_sort:
				line_sort.setVisibility(View.GONE);
				break;
			case R.id.sort_r1:
				tv_sort.setText("按推荐排名");
				line_sort.setVisibility(View.GONE);
				// Picking an option closes the dropdown, stores the new sort and rebuilds every
				// tab, even when the same option is chosen again.
				sort = 2;
				refresh();
				break;
			case R.id.sort_r2:
				tv_sort.setText("按阅读量排序");
				line_sort.setVisibility(View.GONE);
				sort = 0;
				refresh();
				break;
		}
	}


	/**
	 * Pages over a fragment list owned by the activity, while titles come from the outer list_cate
	 * at the same index.
	 */
	class TabAdapter extends FragmentStatePagerAdapter {
		private List<VipTabFragment> mTabList;
		private FragmentManager mFragmentManager;

		public TabAdapter(FragmentManager fm, List<VipTabFragment> list) {
			super(fm);
			mFragmentManager = fm;
			mTabList = list;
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

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public void update(List<VipTabFragment> list) {
			if (mTabList != null) {
				// Old fragments are removed and the transaction executed at once, so the manager
				// no longer holds them when the pager asks getItem for their replacements.
				FragmentTransaction mCurTransaction = mFragmentManager.beginTransaction();
				for (VipTabFragment f : mTabList) {
					mCurTransaction.remove(f);
				}
				mCurTransaction.commit();
				mFragmentManager.executePendingTransactions();
				mTabList = list;
			}
			notifyDataSetChanged();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Page-level analytics, paired with onPageStart in onResume under this class's name.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
