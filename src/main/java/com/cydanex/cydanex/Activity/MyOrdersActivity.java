/*
 * Shows the user's orders in three tabs (all, awaiting payment, paid), each backed by its own
 * MyorderFragment that gets an "orderstatus" argument of "0", "1" or "2" and sits in the shared
 * frame_order_content container. onCreate binds the views and calls initView, which highlights the
 * first tab and adds or reuses the first fragment. onClick then switches tabs: it restyles the
 * headers, hides every created fragment, and shows the chosen one or creates it on first use.
 * Listeners set on the fragments write order counts into all three tab labels and pass a refresh
 * flag on to the other tabs' fragments. Page and session timing is reported to the Umeng analytics
 * agent in onResume and onPause.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Fragment.MyorderFragment;
import com.cydanex.cydanex.R;

public class MyOrdersActivity extends BaseActivity {

	@BindView(R.id.img_back)
	ImageView img_back;

	//全部订单切换条
	@BindView(R.id.order_line1)
	RelativeLayout      order_line1;
	@BindView(R.id.order_line2)
	RelativeLayout      order_line2;
	@BindView(R.id.order_line3)
	RelativeLayout      order_line3;

	//全部订单切换字段内容
	@BindView(R.id.order_tv1)
	TextView      order_tv1;
	@BindView(R.id.order_tv2)
	TextView      order_tv2;
	@BindView(R.id.order_tv3)
	TextView      order_tv3;

	/**
	 * The underline that is visible marks the selected tab; onClick reads its visibility to tell
	 * whether a tab is already selected.
	 */
	@BindView(R.id.bottom_line1)
	View         bottom_line1;
	@BindView(R.id.bottom_line2)
	View         bottom_line2;
	@BindView(R.id.bottom_line3)
	View         bottom_line3;

	@BindView(R.id.frame_order_content)
	FrameLayout frame_order_content; // 订单内容；

	/**
	 * Set in initView and reused by onClick, so initView must run before any tab click is handled.
	 */
	private FragmentManager fragmentManager;
	private MyorderFragment myorderFragment1;
	/**
	 * Stays null until the matching tab is first tapped, and is null again after the activity is
	 * recreated.
	 */
	private MyorderFragment myorderFragment2;
	private MyorderFragment myorderFragment3;
	/**
	 * Used as the page name in the analytics start and end calls.
	 */
	private String                   TAG              = "MyOrdersActivity";

	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorders);
		// Binding must follow setContentView so the views exist, and precede initView, which
		// styles them at once.
		ButterKnife.bind(this);
		activity = this;
		initView();
	}

	/**
	 * 隐藏tab样式
	 */
	private void hidetabstatus() {
		// Resets all three tabs to the default text color and hides their underlines; callers then
		// highlight exactly one tab.
		order_tv1.setTextColor(Color.parseColor("#222222"));
		order_tv2.setTextColor(Color.parseColor("#222222"));
		order_tv3.setTextColor(Color.parseColor("#222222"));
		bottom_line1.setVisibility(View.GONE);
		bottom_line2.setVisibility(View.GONE);
		bottom_line3.setVisibility(View.GONE);

	}

	/**
	 * 初始化
	 */
	private void initView() {
		hidetabstatus();
		order_tv1.setTextColor(Color.parseColor("#BB914B"));
		bottom_line1.setVisibility(View.VISIBLE);

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// After recreation the fragment manager may still hold the first fragment under the tag
		// "orderstatus0", so it is reused instead of adding a second copy.
		myorderFragment1 = (MyorderFragment) fragmentManager.findFragmentByTag("orderstatus0");
		// Restored fragments for tabs two and three are removed because their fields start null
		// after recreation; left in place, hideFragment could not hide them and they would stay
		// stacked in the container.
		for (String tag : new String[]{"orderstatus1", "orderstatus2"}) {
			Fragment restored = fragmentManager.findFragmentByTag(tag);
			if (restored != null) {
				transaction.remove(restored);
			}
		}
		if (myorderFragment1 == null) {
			myorderFragment1 = new MyorderFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putString("orderstatus", "0");
			myorderFragment1.setArguments(bundle1);
			transaction.add(R.id.frame_order_content, myorderFragment1, "orderstatus0");
		} else {
			transaction.show(myorderFragment1);
		}
		transaction.commit();
		if (myorderFragment1 != null) {
			// The listener is set whether the fragment is new or restored; the null checks skip
			// labels that are no longer bound. For example, orderNum(12, 3, 9) sets the labels to
			// 全部订单（12）, 待付款（3） and 已付款（9）.
			myorderFragment1.setOnOrderNumsListener(new MyorderFragment.OnOrderNumsListener() {
				@Override
				public void orderNum(int numberall, int await, int pay) {
					if (order_tv1 != null) {
						order_tv1.setText("全部订单（" + numberall + "）");
					}
					if (order_tv2 != null) {
						order_tv2.setText("待付款（" + await + "）");
					}
					if (order_tv3 != null) {
						order_tv3.setText("已付款（" + pay + "）");
					}
				}

				@Override
				public void otherRefresh(boolean isrefresh) {
					if (myorderFragment2 != null) {
						myorderFragment2.setIsRefresh(isrefresh);
					}
					if (myorderFragment3 != null) {
						myorderFragment3.setIsRefresh(isrefresh);
					}
				}
			});
		}
	}

	@OnClick({R.id.img_back, R.id.order_line1, R.id.order_line2, R.id.order_line3})
	public void onClick(View view) {
		FragmentTransaction transaction;
		switch (view.getId()) {
			case R.id.img_back: // 返回键
				finish();
				break;
			case R.id.order_line1: //全部订单
				// Does nothing when this tab is already selected, so a repeated tap does not
				// rebuild a transaction.
				if (bottom_line1.getVisibility() != View.VISIBLE) {
					hidetabstatus();
					order_tv1.setTextColor(Color.parseColor("#BB914B"));
					bottom_line1.setVisibility(View.VISIBLE);
					transaction = fragmentManager.beginTransaction();
					// Hiding every created fragment first leaves only the chosen one visible in
					// the shared container.
					hideFragment(transaction);
					if (myorderFragment1 != null) {
						transaction.show(myorderFragment1);
					} else {
						myorderFragment1 = new MyorderFragment();
						Bundle bundle1 = new Bundle();
						bundle1.putString("orderstatus", "0");
						myorderFragment1.setArguments(bundle1);
						transaction.add(R.id.frame_order_content, myorderFragment1);
					}
					transaction.commit();
				}
				break;
			case R.id.order_line2: //待付款
				if (bottom_line2.getVisibility() != View.VISIBLE) {
					hidetabstatus();
					order_tv2.setTextColor(Color.parseColor("#BB914B"));
					bottom_line2.setVisibility(View.VISIBLE);
					transaction = fragmentManager.beginTransaction();
					hideFragment(transaction);
					if (myorderFragment2 != null) {
						transaction.show(myorderFragment2);
					} else {
						myorderFragment2 = new MyorderFragment();
						Bundle bundle = new Bundle();
						bundle.putString("orderstatus", "1");
						myorderFragment2.setArguments(bundle);
						// The tag lets initView find and remove this fragment after the activity
						// is recreated.
						transaction.add(R.id.frame_order_content, myorderFragment2, "orderstatus1");
						if (myorderFragment2 != null) {
							myorderFragment2.setOnOrderNumsListener(new MyorderFragment.OnOrderNumsListener() {
								@Override
								public void orderNum(int numberall, int await, int pay) {
									if (order_tv1 != null) {
										order_tv1.setText("全部订单（" + numberall + "）");
									}
									if (order_tv2 != null) {
										order_tv2.setText("待付款（" + await + "）");
									}
									if (order_tv3 != null) {
										order_tv3.setText("已付款（" + pay + "）");
									}
								}

								@Override
								public void otherRefresh(boolean isrefresh) {
									if (myorderFragment1 != null) {
										myorderFragment1.setIsRefresh(isrefresh);
									}
								}
							});
						}
					}
					transaction.commit();
				}
				break;
			case R.id.order_line3: // 已付款
				if (bottom_line3.getVisibility() != View.VISIBLE) {
					hidetabstatus();
					order_tv3.setTextColor(Color.parseColor("#BB914B"));
					bottom_line3.setVisibility(View.VISIBLE);
					transaction = fragmentManager.beginTransaction();
					hideFragment(transaction);
					if (myorderFragment3 != null) {
						transaction.show(myorderFragment3);
					} else {
						myorderFragment3 = new MyorderFragment();
						Bundle bundle = new Bundle();
						bundle.putString("orderstatus", "2");
						myorderFragment3.setArguments(bundle);
						// Tag "orderstatus2" matches the tag that initView removes after
						// recreation.
						transaction.add(R.id.frame_order_content, myorderFragment3, "orderstatus2");
						if (myorderFragment3 != null) {
							myorderFragment3.setOnOrderNumsListener(new MyorderFragment.OnOrderNumsListener() {
								@Override
								public void orderNum(int numberall, int await, int pay) {
									if (order_tv1 != null) {
										order_tv1.setText("全部订单（" + numberall + "）");
									}
									if (order_tv2 != null) {
										order_tv2.setText("待付款（" + await + "）");
									}
									if (order_tv3 != null) {
										order_tv3.setText("已付款（" + pay + "）");
									}
								}

								@Override
								public void otherRefresh(boolean isrefresh) {
									if (myorderFragment1 != null) {
										myorderFragment1.setIsRefresh(isrefresh);
									}
								}
							});
						}
					}
					transaction.commit();
				}
				break;
		}
	}

	/**
	 * 隐藏fragment
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (myorderFragment1 != null) {
			transaction.hide(myorderFragment1);
		}
		if (myorderFragment2 != null) {
			transaction.hide(myorderFragment2);
		}
		if (myorderFragment3 != null) {
			transaction.hide(myorderFragment3);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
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
