/*
 * Hosts a reading screen with three tabs (audio, video and content) that share one frame, and
 * handles sharing for that screen. onCreate reads the book, CEO and chapter ids plus a type from
 * the launching intent; initview then opens the audio tab, or the video tab when type is 6. Tab
 * clicks hide every created fragment and then show or lazily add the chosen one in a single
 * transaction, so only one tab's fragment is visible. The share button picks one of two routes by
 * the current tab: start ShareActivity, or fetch share data from the server and open the Umeng
 * share panel.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cydanex.cydanex.Bean.ShuTongBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.ContentFragment;
import com.cydanex.cydanex.Fragment.MediaFragment_TX;
import com.cydanex.cydanex.Fragment.VedioFragment_TX;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.ShuTongSharePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadingActivity extends BaseActivity implements ChapterListener {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_invite)
    ImageView tv_invite;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.reading_frame)
    FrameLayout frameLayout;
    /**
     * Ids read from the intent in onCreate and passed to every fragment and share request; they
     * stay "" when there are no extras.
     */
    private String book_id="";
    private String ceo_id="";
    /**
     * Starts as the intent's chapter id, and is later replaced through getChapter_id, so share
     * requests carry the chapter most recently reported.
     */
    private String chapter_id="";
    private final String video_id="";
    private String share_url="";
    private String share_title="";
    private String desc="";
    private String imgurl="";
    /**
     * Current tab: 1 audio, 2 video, 3 content. The share button reads it to choose a share route.
     */
    private int mediaOrVideo=1;
    /**
     * Defaults to 1 and is overwritten only by a non-zero intent value; 6 makes the screen open on
     * the video tab.
     */
    private int type=1;
    public Context context;
    /**
     * Set in initview, which onCreate always calls, so it is ready before any tab click uses it.
     */
    private FragmentManager fragmentManager;
    /**
     * Also used as the page name for Umeng page tracking in onResume and onPause.
     */
    private final String TAG="ReadingActivity";
    /**
     * Each fragment is created once on first use and then reused by hide and show, so it keeps its
     * state across tab switches.
     */
    private VedioFragment_TX vedioFragment;
    private MediaFragment_TX mediaFragment;
    private ContentFragment contentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        ButterKnife.bind(this);
        context=this;
        if (getIntent().getExtras()!=null){
            // getInt returns 0 for a missing key, so the non-zero check keeps the default of 1
            // when the intent carries no type.
            if (getIntent().getExtras().getInt("type")!=0){
                type=getIntent().getExtras().getInt("type");
            }
            book_id=getIntent().getExtras().getString("book_id");
            ceo_id=getIntent().getExtras().getString("ceo_id");
            // An empty or missing chapter id leaves chapter_id as "" rather than null.
            if(getIntent().getExtras().getString("chapter_id")!=null&&getIntent().getExtras().getString("chapter_id").length()>0) {
                chapter_id=getIntent().getExtras().getString("chapter_id");

            }
        }
        initview();
    }

    /**
     * Runs once from onCreate, so every fragment field is still null here and each branch always
     * adds a new fragment. Example: type 6 highlights tv2 and adds the video fragment, while type
     * 1 highlights tv1 and adds the audio fragment.
     */
    private void initview() {
        //判断打开Fragment类型  类型为6时为视频  否则为音频
        if (type==6){
            mediaOrVideo=2;
            inittv();
            tv2.setBackgroundColor(Color.parseColor("#BB914B"));
            tv2.setTextColor(Color.parseColor("#ffffff"));
            fragmentManager=getSupportFragmentManager();
            FragmentTransaction fragmentTS= fragmentManager.beginTransaction();
            // Has no effect on this first pass, because nothing has been created yet; it keeps the
            // video branch in the same form as the tab clicks.
            hideFragment(fragmentTS);

            if(vedioFragment!=null){
                fragmentTS.show(vedioFragment);
            }else{
                vedioFragment=new VedioFragment_TX();
                Bundle bundle=new Bundle();
                bundle.putInt("type",type);
                bundle.putString("book_id",book_id);
                bundle.putString("ceo_id",ceo_id);
                vedioFragment.setArguments(bundle);
                fragmentTS.add(R.id.reading_frame,vedioFragment);
                // Links the two fragments: when the video fragment reports onDuihuan, the audio
                // fragment, if it exists, is told through setDuihuanResult. The audio branch below
                // sets up the reverse link.
                vedioFragment.setOnDuihuanListener(new VedioFragment_TX.OnDuihuanListener() {
                    @Override
                    public void onDuihuan() {
                        if(mediaFragment!=null)
                            mediaFragment.setDuihuanResult();
                    }
                });
            }
            fragmentTS.commit();
        }else{
            inittv();
            tv1.setBackgroundResource(R.drawable.tv_leftradius_has);
            tv1.setTextColor(Color.parseColor("#ffffff"));
            fragmentManager=getSupportFragmentManager();
            FragmentTransaction fragmentTS= fragmentManager.beginTransaction();
            if(mediaFragment==null){
                mediaFragment=new MediaFragment_TX();
                Bundle bundle=new Bundle();
                bundle.putInt("type",type);
                bundle.putString("book_id",book_id);
                bundle.putString("ceo_id",ceo_id);
                // The audio fragment also receives the chapter id, which the video fragment does
                // not.
                bundle.putString("chapter_id",chapter_id);
                mediaFragment.setArguments(bundle);
                fragmentTS.add(R.id.reading_frame,mediaFragment);
                mediaFragment.setOnDuihuanListener(new MediaFragment_TX.OnDuihuanListener() {
                    @Override
                    public void onDuihuan() {
                        if(vedioFragment!=null)
                            vedioFragment.setDuihuanResult();
                    }
                });
            }else{
                fragmentTS.show(mediaFragment);
            }
            fragmentTS.commit();
        }
    }

    //隐藏已有的fragment
    private void hideFragment(FragmentTransaction transaction) {
        if(mediaFragment!=null)
            transaction.hide(mediaFragment);
        if(vedioFragment!=null)
            transaction.hide(vedioFragment);
        if(contentFragment!=null)
            transaction.hide(contentFragment);
    }

    @Override
    public void onBackPressed() {
        if(getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            if(vedioFragment!=null&& !vedioFragment.isHidden())
                vedioFragment.resetPageToPortrait();
        }else{
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3,R.id.img_back,R.id.tv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                mediaOrVideo=1;
                inittv();
                tv1.setBackgroundResource(R.drawable.tv_leftradius_has);
                tv1.setTextColor(Color.parseColor("#ffffff"));
                FragmentTransaction fragmentT1= fragmentManager.beginTransaction();
                hideFragment(fragmentT1);
                if(mediaFragment!=null){
                    fragmentT1.show(mediaFragment);
                }else{
                    // Lazily creates the audio fragment the first time this tab is opened, with
                    // the same cross-link to the video fragment that initview sets up.
                    mediaFragment=new MediaFragment_TX();
                    Bundle bundle=new Bundle();
                    bundle.putString("book_id",book_id);
                    bundle.putString("ceo_id",ceo_id);
                    bundle.putString("chapter_id",chapter_id);
                    mediaFragment.setArguments(bundle);
                    fragmentT1.add(R.id.reading_frame,mediaFragment);
                    mediaFragment.setOnDuihuanListener(new MediaFragment_TX.OnDuihuanListener() {
                        @Override
                        public void onDuihuan() {
                            if(vedioFragment!=null)
                                vedioFragment.setDuihuanResult();
                        }
                    });
                }
                fragmentT1.commit();
                break;
            case R.id.tv2:
                mediaOrVideo=2;
                inittv();
                tv2.setBackgroundColor(Color.parseColor("#BB914B"));
                tv2.setTextColor(Color.parseColor("#ffffff"));
                FragmentTransaction fragmentT2= fragmentManager.beginTransaction();
                hideFragment(fragmentT2);
                if(vedioFragment!=null){
                    fragmentT2.show(vedioFragment);
                }else {
                    // Lazily creates the video fragment the first time this tab is opened, with
                    // the same cross-link to the audio fragment that initview sets up.
                    vedioFragment=new VedioFragment_TX();
                    Bundle bundle=new Bundle();
                    bundle.putString("book_id",book_id);
                    bundle.putString("ceo_id",ceo_id);
                    vedioFragment.setArguments(bundle);
                    fragmentT2.add(R.id.reading_frame,vedioFragment);
                    vedioFragment.setOnDuihuanListener(new VedioFragment_TX.OnDuihuanListener() {
                        @Override
                        public void onDuihuan() {
                            if(mediaFragment!=null)
                                mediaFragment.setDuihuanResult();
                        }
                    });
                }
                fragmentT2.commit();
                break;
            case R.id.tv3:
                mediaOrVideo=3;
                inittv();
                tv3.setBackgroundResource(R.drawable.tv_rightradius_has);
                tv3.setTextColor(Color.parseColor("#ffffff"));
                FragmentTransaction fragmentT3= fragmentManager.beginTransaction();
                hideFragment(fragmentT3);
                if(contentFragment!=null){
                    fragmentT3.show(contentFragment);
                }else{
                    // The content fragment has no link to the other two and receives only the book
                    // and CEO ids.
                    contentFragment=new ContentFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("book_id",book_id);
                    bundle.putString("ceo_id",ceo_id);
                    contentFragment.setArguments(bundle);
                    fragmentT3.add(R.id.reading_frame,contentFragment);
                }
                fragmentT3.commit();
                break;
            case R.id.tv_invite:
                // Sharing needs a login. Otherwise LoginActivity is opened for a result, and
                // nothing is shared on this click.
                if(Constants.isLogin(this)){
                    // Video tab: ShareActivity with goods_type "6". On any other tab, including
                    // content, the static MediaFragment_TX.whitchRead decides: 1 opens
                    // ShareActivity with goods_type "1", and any other value fetches share data
                    // from the server.
                    if(mediaOrVideo==2){
                        MobclickAgent.onEvent(ReadingActivity.this,"BigShotVedioShare");
                        Intent intent = new Intent(this, ShareActivity.class);
                        intent.putExtra("book_id",book_id);
                        intent.putExtra("ceo_id",ceo_id);
                        intent.putExtra("goods_type","6");
                        intent.putExtra("chapter_id",chapter_id);
                        startActivity(intent);
                    }else{
                        if(MediaFragment_TX.whitchRead==1){
                            MobclickAgent.onEvent(ReadingActivity.this,"BigShotMediaShare");
                            Intent intent = new Intent(this, ShareActivity.class);
                            intent.putExtra("book_id",book_id);
                            intent.putExtra("ceo_id",ceo_id);
                            intent.putExtra("goods_type","1");
                            intent.putExtra("chapter_id",chapter_id);
                            startActivity(intent);
                        }else{
                            MobclickAgent.onEvent(ReadingActivity.this,"BookBoyShare");
                            getShareDate();
                        }
                    }
                }else{
                    jumpToLogin();
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Resets all three tabs to their unselected look (gold text on a light background) so the
     * caller can then highlight just one.
     */
    private void inittv(){
        tv1.setBackgroundResource(R.drawable.tv_leftradius);
        tv1.setTextColor(Color.parseColor("#BB914B"));
        tv2.setBackgroundColor(Color.parseColor("#ffffff"));
        tv2.setTextColor(Color.parseColor("#BB914B"));
        tv3.setBackgroundResource(R.drawable.tv_rightradius);
        tv3.setTextColor(Color.parseColor("#BB914B"));
    }

    private void jumpToLogin(){
        Intent intent=new Intent(this, LoginActivity.class);
        // Uses the request code from AntData so the login result can be told apart from other
        // results.
        this.startActivityForResult(intent, AntData.DakaReadingAvRequestLoginResult);
    }

    @Override
    public void getChapter_id(String chapter_idStr) {
        if(mediaFragment!=null){
            this.chapter_id=chapter_idStr;
        }
    }

    /**
     * Posts a JSON ShuTongSharePost built with Gson, then fills the share fields from the reply
     * and opens the share panel. The type is fixed at "5" and is_url at "1". The four share fields
     * keep any value from an earlier reply unless the new reply supplies a non-empty one.
     */
    private void getShareDate(){

        ShuTongSharePost shuTongSharePost=new ShuTongSharePost();
        shuTongSharePost.setSession(Constants.session);
        shuTongSharePost.setBook_id(book_id);
        shuTongSharePost.setCeo_id(ceo_id);
        shuTongSharePost.setType("5");
        shuTongSharePost.setIs_url("1");
        shuTongSharePost.setChapter_id(chapter_id);

        Gson gson = new Gson();
        String postJson = gson.toJson(shuTongSharePost).toString();
        LogUtil.e("postListenTimeJson",postJson);
        OkHttpUtils
                .postString()
                .url("https://books.example/zcdshmobile/?url=/user/share_new")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_postListenTime",response);
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a reply whose "data" is a JSON object is mapped to ShuTongBean;
                            // any other reply shows a toast and copies nothing.
                            if(jsonObject.optJSONObject("data")!=null){
                                ShuTongBean shuTongBean = new Gson().fromJson(response,ShuTongBean.class);
                                if(shuTongBean.getData()!=null&&shuTongBean.getData().getShare()!=null){
                                    // Each share field is copied only when it is non-empty, so an
                                    // empty field in the reply never clears a value that was
                                    // already set.
                                    if(shuTongBean.getData().getShare().getUrl()!=null&& !TextUtils.isEmpty(shuTongBean.getData().getShare().getUrl()))
                                        share_url=shuTongBean.getData().getShare().getUrl();
                                    if(shuTongBean.getData().getShare().getShare_title()!=null&& !TextUtils.isEmpty(shuTongBean.getData().getShare().getShare_title()))
                                        share_title=shuTongBean.getData().getShare().getShare_title();
                                    if(shuTongBean.getData().getShare().getShare_desc()!=null&& !TextUtils.isEmpty(shuTongBean.getData().getShare().getShare_desc()))
                                        desc=shuTongBean.getData().getShare().getShare_desc();
                                    if(shuTongBean.getData().getShare().getShare_img()!=null&& !TextUtils.isEmpty(shuTongBean.getData().getShare().getShare_img()))
                                        imgurl=shuTongBean.getData().getShare().getShare_img();
                                }
                            }else{
                                ToastUtils.showToast(ReadingActivity.this,"暂无分享内容");
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            // Malformed JSON shows a failure toast, and execution still continues
                            // to the share step below.
                            ToastUtils.showToast(ReadingActivity.this,"分享失败");
                        }
                        // The panel opens whenever share_url is non-empty, including a url kept
                        // from an earlier reply after this one failed or had no data. Missing
                        // title, image and description fall back to a fixed title, the bundled
                        // icon_1 image and "".
                        if(!TextUtils.isEmpty(share_url)){
                            UMWeb web = new UMWeb(share_url);
                            web.setTitle(TextUtils.isEmpty(share_title)?"总裁读书会节目视频":share_title);
                            web.setThumb(TextUtils.isEmpty(imgurl)? new UMImage(ReadingActivity.this, R.mipmap.icon_1) : new UMImage(ReadingActivity.this,imgurl));
                            web.setDescription(TextUtils.isEmpty(desc)?"":desc);
                            // The panel offers only the three WEIXIN targets, and shareListener
                            // reports the outcome.
                            new ShareAction(ReadingActivity.this).withMedia(web)
                                    .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA. WEIXIN_FAVORITE)
                                    .setCallback(shareListener).open();
                        }
                    }
                });

    }

    /**
     * Outcome callbacks for the share panel: start is logged, success and error each show a long
     * toast (the error toast includes the throwable's message), and cancel does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("share","分享开始");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(),"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(),"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page before the session pause, mirroring the start order in onResume, so each
        // visit is recorded under TAG.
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
