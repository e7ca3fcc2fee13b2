/*
 * Hosts one video fragment for the video_id passed in the launching intent. It turns the title and
 * share data that the fragment reports back into the toolbar title and a Umeng web share. onCreate
 * binds the views and reads the id, then initview attaches the fragment and registers its
 * title/share listener. That listener fills the share_* fields and desc, which onClick reads when
 * the share icon is tapped. While landscape is requested, back presses go to the fragment, and
 * Umeng page analytics are paired in onResume and onPause.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cydanex.cydanex.Fragment.VipTvVedioFragment_TX;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;

/**
 * Description:VipTvDetailActivity
 */
public class VipTvDetailActivity extends BaseActivity {
	@BindView(R.id.img_back)
	ImageView img_back;
	@BindView(R.id.frame_content)
	FrameLayout frame_content;
	@BindView(R.id.tv_invite)
	ImageView tv_invite;
	@BindView(R.id.tv_title)
	TextView tv_title;

	@BindView(R.id.rela_title)
	RelativeLayout rela_title;

	private Activity activity;
	private VipTvVedioFragment_TX vipTvProgramFragment;
	/**
	 * Stays "" when the intent has no extras, and is handed unchanged to the fragment as its
	 * "video_id" argument.
	 */
	private String video_id = "";
	/**
	 * Filled only through the fragment's onTitle/onShare callbacks, with null or empty input
	 * stored as ""; while share_url is empty, tapping the share icon does nothing.
	 */
	private String share_url = "";
	private String share_title = "";
	private String desc = "";
	private String imgurl = "";
	/**
	 * Reports the outcome of the share panel opened in onClick with toasts; a cancelled share
	 * shows nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText( getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {
			LogUtil.e("share", "分享开始");
		}
	};
	private String TAG = VipTvDetailActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viptvdetail);
		ButterKnife.bind(this);
		activity = this;
		if (getIntent().getExtras() != null) {
			video_id = getIntent().getExtras().getString("video_id");
		}

		initview();
	}

	private void initview() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each call creates a new fragment that replaces whatever currently sits in frame_content.
		vipTvProgramFragment = new VipTvVedioFragment_TX();
		Bundle bundle = new Bundle();
		bundle.putString("video_id", video_id);
		vipTvProgramFragment.setArguments(bundle);
		transaction.replace(R.id.frame_content, vipTvProgramFragment);
		// commit is asynchronous, so the listener attached on the next line is already in place
		// when the fragment's lifecycle starts running.
		transaction.commit();
		vipTvProgramFragment.setOnTitleShareListener(new VipTvVedioFragment_TX.OnTitleShareListener() {
			@Override
			public void onTitle(String title) {
				tv_title.setText(title == null ? "" : title);
				if (!TextUtils.isEmpty(title)) {
					share_title = title;
				} else {
					share_title = "";
				}
			}


			@Override
			public void onShare(String share, String desc1, String imgurl1) {

				if (!TextUtils.isEmpty(share)) {
					share_url = share;
				} else {
					share_url = "";
				}

				if (!TextUtils.isEmpty(desc1)) {
					desc = desc1;
				} else {
					desc = "";
				}

				if (!TextUtils.isEmpty(imgurl1)) {
					imgurl = imgurl1;
				} else {
					imgurl = "";
				}
			}
		});
	}


	@Override
	public void onBackPressed() {
		// Compares the requested orientation, not the sensed one: while landscape is requested,
		// back only asks a visible fragment to return to portrait and the activity stays open.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			if (vipTvProgramFragment != null && !vipTvProgramFragment.isHidden()){
				vipTvProgramFragment.resetPageToPortrait();
			}
		} else {
			super.onBackPressed();
		}
	}

	@OnClick({R.id.img_back, R.id.tv_invite})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				this.finish();
				break;
			case R.id.tv_invite:
				if (tv_invite != null) {
					// Without a share URL from the fragment, the tap is ignored without any
					// message.
					if (!TextUtils.isEmpty(share_url)) {
						UMWeb umWeb = new UMWeb(share_url);
						// Falls back to a fixed title when the fragment gave none, and to the app
						// icon resource as thumbnail when no image URL was given.
						umWeb.setTitle(TextUtils.isEmpty(share_title) ? "总裁读书会节目视频" : share_title);
						umWeb.setThumb(TextUtils.isEmpty(imgurl) ? new UMImage(this, R.mipmap.icon) : new UMImage(this, imgurl));
						// Removes opening tags with attributes, closing tags and &nbsp; entities,
						// e.g. "<p class=a>Hi&nbsp;you</p>" becomes "Hiyou"; the stripped text
						// replaces desc, so later taps reuse it.
						if (desc != null && !TextUtils.isEmpty(desc)) {
							desc = desc.replaceAll("<[a-zA-Z]+[1-9]?[^><]*>","").
									replaceAll("</[a-zA-Z]+[1-9]?>","").
									replaceAll("&nbsp;","");
						}
						umWeb.setDescription(!TextUtils.isEmpty(desc) ? desc : "");
						LogUtil.e("desc----------->", desc);
						// The share panel offers only the three WeChat targets, and shareListener
						// receives the result.
						new ShareAction(this)
								.withMedia(umWeb)
								.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
								.setCallback(shareListener)
								.open();
					}
				} else {
					ToastUtils.showToast(this, "数据异常，请重试");
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd pairs with onPageStart in onResume under the same TAG, so the page's time is
		// counted per visit.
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
