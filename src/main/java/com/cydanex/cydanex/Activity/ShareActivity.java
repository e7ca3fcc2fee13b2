/*
 * Builds and shares a poster screen. The intent extras are posted as JSON, and a response that has
 * a "data" object is parsed into ShareData. On the pager's next frame, setViewData makes one
 * ShareViewPagerFragment per background image and fills the first page with the user's name, a
 * reading line, the background, the avatar and a QR code of the share url. Pages report taps
 * through selectPosition, which stores the index and moves the marker. The share button draws the
 * chosen page into a bitmap and opens the Umeng share panel; initview must run before getData
 * because the request reads the fields it sets.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.cydanex.cydanex.Bean.ShareData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.ShareViewPagerFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.SelectPositionCallback;
import com.cydanex.cydanex.PostBean.SharePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DensityUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.Utils.ZXingUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ShareActivity extends BaseActivity implements View.OnClickListener, SelectPositionCallback {


    private TextView share_title;
    private TextView share_name;
    private TextView share_book;
    private ViewPager viewPager;
    private ImageView img_back;
    private ImageView tv_invite;
    private Button btn_share;
    private RelativeLayout all_share_layout;
    /**
     * Pages in pager order. The adapter reads its count and items straight from this list, so the
     * list is filled before setAdapter is called.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ImageView share_ic1;
    private ImageView share_ic2;
    private RelativeLayout ll;
    private RelativeLayout rell;
    private ImageView share_bg;
    private ImageView share_head;
    private ImageView img_share;
    /**
     * Index of the selected page, set by selectPosition. Value 0 makes share capture the first
     * page's share_rela layout; any other index captures that page's all layout.
     */
    private int position = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pages are rebuilt from freshly loaded share data, so saved fragment state is not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_share);
        initview();
        getData();
    }

    /**
     * Share link taken from the response and encoded into the QR code; it stays empty until data
     * arrives.
     */
    private String url = "";
    /**
     * Set from intent extras in initview. goods_type and chapter_id keep "" when their extras are
     * missing; goods_type "1" selects the reading wording on the first page.
     */
    private String book_id="", ceo_id = "", goods_type = "", chapter_id="";

    /**
     * Posts the request built from the intent fields, adding chapter_id only when it is non-empty.
     * A transport error, a response without a "data" object, or any parse exception each shows the
     * same load-error toast and leaves the pager without pages.
     */
    private void getData() {
        Gson gson = new Gson();
        SharePost sharePost = new SharePost();
        sharePost.setSession(Constants.session);
        sharePost.setBook_id(book_id);
        sharePost.setCeo_id(ceo_id);
        sharePost.setType(goods_type);
        if (chapter_id != null && chapter_id.length() > 0)
            sharePost.setChapter_id(chapter_id);
        String postjson = gson.toJson(sharePost);
        LogUtil.e("sharerequest_json", postjson);
        OkHttpUtils.postString().url("https://books.example/zcdshmobile/?url=/user/share_new")
                .content(postjson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(ShareActivity.this, "数据加载出错");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("shareresponse_json", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only the presence of the data object is checked here; the deeper
                            // null checks on data and share happen in setViewData.
                            if (obj.optJSONObject("data") != null) {
                                Gson gson = new Gson();
                                final ShareData shareData = gson.fromJson(response, ShareData.class);
                                // Filled once the pager has been laid out, so that setAdapter
                                // creates the pages' views at once.
                                viewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setViewData(shareData);
                                    }
                                });
                            } else {
                                ToastUtils.showToast(ShareActivity.this, "数据加载出错");
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(ShareActivity.this, "数据加载出错");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Extras are cast to String, so each must be a String or absent. book_id and ceo_id become
     * null if the bundle lacks them; the emptiness checks in setViewData use TextUtils.isEmpty,
     * which treats null as empty.
     */
    private void initview() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            book_id = (String) getIntent().getExtras().get("book_id");
            ceo_id = (String) getIntent().getExtras().get("ceo_id");
            if (getIntent().getExtras().get("goods_type") != null) {
                goods_type = (String) getIntent().getExtras().get("goods_type");
            }
            LogUtil.e("goods_type--->", goods_type);
            if (getIntent().getExtras().get("chapter_id") != null) {
                chapter_id = (String) getIntent().getExtras().get("chapter_id");
                LogUtil.e("shareActivity---chapter_id-->", chapter_id);
            }
        }
        tv_invite = (ImageView) findViewById(R.id.tv_invite);
        img_back = (ImageView) findViewById(R.id.img_back);
        share_title = (TextView) findViewById(R.id.share_title);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        btn_share = (Button) findViewById(R.id.btn_share);
        all_share_layout = (RelativeLayout) findViewById(R.id.all_share_layout);

        rell= (RelativeLayout) findViewById(R.id.rell);
        btn_share.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * Every text and image write goes to the first page's view, found by id through getView();
     * later pages get only their constructor arguments. If bgimg is null or empty, no fragments
     * are made and the adapter reports zero pages.
     */
    private void setViewData(ShareData shareData) {
        if (shareData != null && shareData.getData() != null && shareData.getData().getShare() != null) {
            if (shareData.getData().getShare().getBgimg() != null && shareData.getData().getShare().getBgimg().size() > 0) {
                for (int i = 0; i < shareData.getData().getShare().getBgimg().size(); i++) {
                    mFragmentList.add(new ShareViewPagerFragment(shareData.getData().getShare().getUrl(), shareData.getData().getShare().getBgimg(), i, this));
                }
            }
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            // A limit equal to the page count keeps every page's view alive, which selectPosition
            // and share rely on when they look up views by index.
            viewPager.setOffscreenPageLimit(mFragmentList.size());
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            // A negative margin draws neighbouring pages 10 pixels closer, so edges of the side
            // pages overlap the current one.
            viewPager.setPageMargin(-10);
            // Unless both a book id and a ceo id were passed, the two badge icons on the first
            // page are hidden.
            if (TextUtils.isEmpty(book_id) || TextUtils.isEmpty(ceo_id)) {
                if (mFragmentList != null && mFragmentList.size() > 0) {
                    mFragmentList.get(0).getView().findViewById(R.id.share_ic1).setVisibility(View.GONE);
                    mFragmentList.get(0).getView().findViewById(R.id.share_ic2).setVisibility(View.GONE);
                }
            }
            String name = shareData.getData().getShare().getUser_name();
            String zhiji_name = shareData.getData().getShare().getCeo_name();
            String gonggao_name = shareData.getData().getShare().getBook_name();
            String img_url = shareData.getData().getShare().getUser_picture();
            url = shareData.getData().getShare().getUrl();
            if (!TextUtils.isEmpty(name)) {
                if (mFragmentList != null && mFragmentList.size() > 0) {
                    share_name = (TextView) mFragmentList.get(0).getView().findViewById(R.id.share_name);
                    share_name.setText("Hi，我是" + name);
                }
            }
            // Default wording. Each branch below sets the text again, and if no page exists it is
            // never shown.
            String neirongtext = "我正在聆听" + zhiji_name + "领读《" + gonggao_name + "》，让我们跟大咖一起读吧";
            if (mFragmentList != null && mFragmentList.size() > 0) {
                share_book = (TextView) mFragmentList.get(0).getView().findViewById(R.id.share_book);
                if (!TextUtils.isEmpty(zhiji_name) && !TextUtils.isEmpty(gonggao_name)) {

                    // When both names are present, goods_type "1" gives the leading-reading line.
                    // Any other type also swaps both badge icons and uses the lecture wording. If
                    // either name is empty, the generic invitation text is used instead.
                    if (goods_type.equals("1")) {
                        neirongtext = "我正在聆听" + zhiji_name + "领读《" + gonggao_name + "》，让我们跟大咖一起读吧";
                        share_book.setText(neirongtext);
                    } else {

                        share_ic1 = (ImageView) mFragmentList.get(0).getView().findViewById(R.id.share_ic1);
                        share_ic1.setImageResource(R.mipmap.logo_sxy);
                        share_ic2 = (ImageView) mFragmentList.get(0).getView().findViewById(R.id.share_ic2);
                        share_ic2.setImageResource(R.mipmap.text_sxy);

                        neirongtext = "我正在聆听" + zhiji_name + "主讲《" + gonggao_name + "》，让我们跟大咖一起学吧";
                        share_book.setText(neirongtext);
                    }
                } else {
                    neirongtext = "我在总裁读书会邀请您跟大咖一起读书";
                    share_book.setText(neirongtext);
                }
            }

            // Only the first background entry's share_img is loaded, and only into the first
            // page's share_bg.
            String share_img = "";
            if (shareData.getData().getShare().getBgimg() != null && shareData.getData().getShare().getBgimg().size() > 0) {
                share_img = shareData.getData().getShare().getBgimg().get(0).getShare_img();
            }
            if (!TextUtils.isEmpty(share_img)) {
                if (mFragmentList != null && mFragmentList.size() > 0) {
                    share_bg = (ImageView) mFragmentList.get(0).getView().findViewById(R.id.share_bg);
                    Glide.with(getApplicationContext()).load(share_img).centerCrop().into(share_bg);
                }
            }
            if (!TextUtils.isEmpty(img_url)) {
                if (mFragmentList != null && mFragmentList.size() > 0) {
                    share_head = (ImageView) mFragmentList.get(0).getView().findViewById(R.id.share_head);
                    Glide.with(getApplicationContext()).load(img_url).centerCrop().into(share_head);

                }
            }
            if (mFragmentList != null && mFragmentList.size() > 0) {
                img_share = (ImageView) mFragmentList.get(0).getView().findViewById(R.id.img_share);
                if (img_share != null) {
                    LogUtil.e("width", img_share.getWidth() + "," + img_share.getHeight());
                    // 根据分享链接生成二维码图片并显示在界面上，宽高均为60dp
                    Bitmap qrcode = ZXingUtils.createQRImage(url, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
                    if (qrcode != null && img_share != null) {
                        img_share.setImageBitmap(qrcode);
                    }
                }
            }
        }
    }

    /**
     * Scales each page by its distance from the centre. Position 0 gives 1.0; ±0.5 gives 0.8 + 0.5
     * × 0.2 = 0.9; pages at ±1 or beyond sit at 0.8. Pages strictly between centre and edge are
     * shifted 2 × scale pixels toward the centre, for example 1.8 px at ±0.5. A page exactly at 0
     * keeps its last translation.
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.8f;
        private static final float MAX_SCALE = 1.00f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                page.setScaleX(scaleFactor);
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    /**
     * Serves the prebuilt fragments by index, so the page count and order follow mFragmentList.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_share:
                share();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng share SDK, so it can deliver share callbacks after
        // the target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics can time this page's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only success and error give feedback; start and cancel are ignored. The error toast appends
     * the throwable's message to the failure text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }


        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void selectPosition(int position) {
        this.position = position;
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).getView().findViewById(R.id.img_marker).setVisibility(View.GONE);
        }
        mFragmentList.get(position).getView().findViewById(R.id.img_marker).setVisibility(View.VISIBLE);
    }

    /**
     * For page 0 it captures share_rela; for any other page it captures the all layout, with that
     * page's marker hidden while drawing and shown again after, so the marker stays out of the
     * image. RGB_565 has no alpha channel. With no pages, bitmap stays null and an error toast
     * replaces the share.
     */
    public void share() {
            Bitmap bitmap = null;

            if(mFragmentList!=null&&mFragmentList.size()>0){
                if(position==0){
                    ll= (RelativeLayout) mFragmentList.get(0).getView().findViewById(R.id.share_rela);
                    bitmap = Bitmap.createBitmap(ll.getWidth(), ll.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ll.draw(canvas);

                }else{
                    mFragmentList.get(position).getView().findViewById(R.id.img_marker).setVisibility(View.GONE);
                    RelativeLayout layout= (RelativeLayout) mFragmentList.get(position).getView().findViewById(R.id.all);
                    bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    layout.draw(canvas);
                    mFragmentList.get(position).getView().findViewById(R.id.img_marker).setVisibility(View.VISIBLE);
                }

            }
        if (bitmap == null) {
            ToastUtils.showToast(this, "生成图片出错");
            return;

        }
        UMImage image = new UMImage(this, bitmap);//bitmap文件
        image.compressStyle = UMImage.CompressStyle.SCALE;
        // A bundled icon serves as the thumbnail instead of a reduced copy of the poster.
        UMImage thumb = new UMImage(this, R.mipmap.icon);
        image.setThumb(thumb);
        // The panel lists only the three WEIXIN targets, and the outcome comes back through
        // shareListener.
        new ShareAction(this)
                .withText("总裁读书会邀您一起读")//分享内容
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)//分享面板显示的项目
                .setCallback(shareListener)//回调监听器
                .open();
    }
}
