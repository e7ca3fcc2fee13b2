/*
 * Plays back a recorded live session. On creation it reads the session id "lid" from the intent
 * and posts it, with the session token, to a detail endpoint. A good response fills in the header
 * (viewer count, like state and like count) and adds the intro fragment to the shared framelayout;
 * when autPlay is set and a video URL exists, it also starts the video player after 200 ms. Clicks
 * switch the half-screen bottom panel between an intro fragment and a comment fragment, each
 * created once and then only hidden and shown. Likes, sharing and posting comments need login,
 * otherwise the login screen is opened for a result; playback follows the activity's pause, resume
 * and destroy, and audio focus is requested when playback starts.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.LivingLikeBean;
import com.cydanex.cydanex.Bean.LivingNoticeDetailBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.Fragment.Living.LivingPlayBackCommentFragment;
import com.cydanex.cydanex.Fragment.Living.LivingPlayBackIntroFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.AddQuestionPost;
import com.cydanex.cydanex.PostBean.LivingNoticeDetailPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DensityUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:直播回播界面
 */

public class LiveThirdLiuActivity extends BaseActivity {
    /**
     * Every transaction that adds, hides or shows the two bottom-panel fragments goes through this
     * manager, always into R.id.framelayout.
     */
    private FragmentManager fragmentManager;
    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_report_)
    TextView tv_report_;
    @BindView(R.id.talk_menu)
    FrameLayout talk_menu;
    @BindView(R.id.bottomScrollView)
    ScrollBottomScrollView bottomScrollView;
    @BindView(R.id.line_full_tx)
    LinearLayout line_full_tx;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.wu_text)
    TextView wu_text;//中间的文字
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.jianjie_im)
    ImageView jianjie_im;
    @BindView(R.id.comment)
    ImageView comment;
    @BindView(R.id.like) ImageView like;//赞
    @BindView(R.id.rela_title) RelativeLayout rela_title;
    @BindView(R.id.full_tx_gone) View full_tx_gone;//看全屏弹窗
    @BindView(R.id.like_num) TextView like_num;//赞数量
    @BindView(R.id.talk) ImageView talk;//底部评论
    @BindView(R.id.frame_play) RelativeLayout frame_play;//自定义播放
    /**
     * Read from the "autPlay" extra in onCreate. Only when it is true does setTopDetail schedule
     * playVideo, and playVideo is called from nowhere else.
     */
    private boolean autPlay=false;//是否是自动播放

    private Unbinder unbinder;
    private RelativeLayout linearLayout;
    private final boolean commentShow=false;//底部筛选弹窗
    private PopupWindow popupWindow;
    /**
     * Parsed once from the intent. It is sent in every request body (detail, like, comment) and
     * handed to the comment fragment's arguments.
     */
    private int lid ;
    /**
     * Toggled only by the jianjie_im button. The comment button, the dim area and the back key
     * hide the scroll view without resetting it, so it may not match what is on screen.
     */
    private boolean jianjieShow=false;
    /**
     * Null until the first detail response that carries a "data" object. The intro fragment is
     * built from its list data, and the delayed playback runnable reads the video URL from this
     * field.
     */
    private LivingNoticeDetailBean livingNoticeDetailBean;//总的bean

    /**
     * Both fragments are created lazily on first selection and then reused. hideFragment and
     * show() switch between them, so neither is rebuilt when a tab is reselected.
     */
    private LivingPlayBackIntroFragment introFragment;//简介fragment
    private LivingPlayBackCommentFragment commentFragment;//评论fragment

    public LiveThirdLiuActivity() {}


    /**
     * Null until the detail loads. The share click checks it and shows an error toast while it is
     * still null.
     */
    private LivingNoticeDetailBean.DataBean.ShareInfoBean shareInfoEntity;//分享的bean
    /**
     * Posts to the main thread. It is used only for the delayed autoplay runnable, and onDestroy
     * removes that runnable from it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    TXVodPlayer mVodPlayer;
    AudioManager am;
    /**
     * The same listener instance is passed when requesting focus and when abandoning it; the
     * abandon call needs that same listener to release the request.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_third_liu);
        ButterKnife.bind(this);
        // The "lid" extra must be a String holding an integer, such as "12", which gives 12. Any
        // other type fails the cast, and any other text makes parseInt throw.
        lid = Integer.parseInt((String)getIntent().getExtras().get("lid"));
            try {
                // getBooleanExtra returns false when the extra is absent, so playback starts only
                // when the caller asks for it.
                autPlay=getIntent().getBooleanExtra("autPlay",false);
            } catch (Exception e) {}

        // While the input is not focusable, a tap on it reaches onClick as a click. Focus and the
        // keyboard are turned on there, only after the login check passes.
        ed_content.setFocusable(false);
        fragmentManager = getSupportFragmentManager();
        linearLayout= (RelativeLayout) findViewById(R.id.rela_title);
        loadingLayout.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        // The failure paths move to Error only while the status is still Loading, so the page must
        // start in Loading for a first failure to show.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The request completes in a callback, so setting Loading right after the call
                // still happens before the response is handled.
                initTopDetail();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        });
        am= (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only a permanent loss releases the focus request. Transient loss and regained focus are
        // ignored, and the player keeps running in both cases.
        afChangeListener =
                new AudioManager.OnAudioFocusChangeListener() {
                    public void onAudioFocusChange(int focusChange) {
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            // 暂时失去焦点
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            //你已获得焦点。
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            //你失去全声道音频焦点,即audio focus.
                            am.abandonAudioFocus(afChangeListener);
                        }
                    }
                };
        // This is the same view as the bound video_view field; the player draws into it.
        TXCloudVideoView view = (TXCloudVideoView) findViewById(R.id.video_view);
        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(view);
        // The listener is attached before any playback starts, so the start event that requests
        // audio focus is never missed.
        mVodPlayer.setVodListener(mPlayVodListener);
        initTopDetail();//调接口
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) bottomScrollView.getLayoutParams();
        // The bottom panel is half the screen height; for example, a 1920 px screen gives 960 px.
        layoutParams.height=DensityUtil.getScreenHeight(LiveThirdLiuActivity.this)/2;//一半高
        bottomScrollView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) line_full_tx.getLayoutParams();
        // The inner content is half the screen minus the title bar's declared layout height, so a
        // 1920 px screen and a 120 px title give 840 px. This is a pixel size only when the layout
        // gives the title a fixed height.
        layoutParams1.height=DensityUtil.getScreenHeight(LiveThirdLiuActivity.this)/2-rela_title.getLayoutParams().height;//一半高
        line_full_tx.setLayoutParams(layoutParams1);
        bottomScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Reaching the bottom loads more comments only while the comment tab is selected
                // (canScroll) and the comment fragment's list exists.
                if(commentFragment!=null&&commentFragment.recycler_talk!=null&&canScroll){//当前为评论状态
                    commentFragment.recycler_talk.refreshDown();
                }
            }
        });
    }

    /**
     * Set to true only when the comment tab (rela_select2) is chosen. Every other tab or panel
     * change sets it back to false, which stops paging while the intro is shown.
     */
    private boolean canScroll=false;


    @OnClick({R.id.img_back,R.id.share,R.id.like,R.id.comment,R.id.rela_select1,R.id.rela_select2,R.id.full_tx_gone,R.id.gift,R.id.ed_content,R.id.jianjie_im,R.id.talk,R.id.tv_report_})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift:
                    ToastUtils.showToast(LiveThirdLiuActivity.this, "去送礼物吧");
                break;
            // The talk icon and the input box take the same path. When MyAppLication.is8848 is
            // set, the inline input row is shown and focused; otherwise a popup editor is anchored
            // above the tapped view.
            case R.id.talk:
            case R.id.ed_content:
                if(Constants.isLogin(LiveThirdLiuActivity.this)){
                    if(MyAppLication.is8848){
                        talk_r1.setVisibility(View.VISIBLE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        // Puts the cursor after any text already typed, so a draft continues where
                        // it left off.
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content,0);
                    }else{
                        // Each call inflates and builds a new popup; only the draft text in
                        // edtiContent carries over from one popup to the next.
                        showPopwindow(view);//每次都要设置属性
                    }

                }else{
                    jumpToLogin();
                }

                break;

            case R.id.comment://评论
                // Toggles the panel. When it is open, the panel, the scroll view and the input row
                // are hidden. When it is closed, opening always selects the intro tab, not the
                // comment tab.
                if(line_full_tx.getVisibility()== View.VISIBLE){
                    line_full_tx.setVisibility(View.GONE);
                    bottomScrollView.setVisibility(View.GONE);
                    talk_r1.setVisibility(View.GONE);
                }else{
                    line_full_tx.setVisibility(View.VISIBLE);
                    bottomScrollView.setVisibility(View.VISIBLE);
                    canScroll=false;
                    setSelectState();
                    tv_isselect1.setTextColor(getResources().getColor(R.color.tap_text_blue_color));
                    img_isselect1.setVisibility(View.VISIBLE);
                    // Hiding both fragments first makes sure only the intro is visible, even if
                    // the comment fragment was last on top.
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    hideFragment(fragmentTransaction);
                    if (introFragment != null) {
                        fragmentTransaction.show(introFragment);
                    } else {
                        introFragment = new LivingPlayBackIntroFragment();
                        Bundle bundle = new Bundle();
                        // The detail must already be loaded here, since the intro fragment's
                        // arguments come from livingNoticeDetailBean's list.
                        bundle.putSerializable("detailBean",livingNoticeDetailBean.getData().getList());
                        introFragment.setArguments(bundle);
                        fragmentTransaction.add(R.id.framelayout, introFragment);
                    }
                    fragmentTransaction.commit();
                }
                break;
            case R.id.jianjie_im://简介
                // Only the scroll view is toggled; line_full_tx keeps its visibility. Whatever its
                // state, the intro fragment is then selected.
                if(jianjieShow){
                    bottomScrollView.setVisibility(View.GONE);
                    jianjieShow=false;
                }else{
                    bottomScrollView.setVisibility(View.VISIBLE);
                    jianjieShow=true;
                }
                canScroll=false;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                if (introFragment != null) {
                    fragmentTransaction.show(introFragment);
                } else {
                    introFragment = new LivingPlayBackIntroFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailBean",livingNoticeDetailBean.getData().getList());
                    introFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.framelayout, introFragment);
                }
                fragmentTransaction.commit();

                break;
            // The dim area closes the panel only when it is open; a tap while it is closed does
            // nothing.
            case R.id.full_tx_gone:
                if(line_full_tx.getVisibility()== View.VISIBLE){
                    line_full_tx.setVisibility(View.GONE);
                    bottomScrollView.setVisibility(View.GONE);
                    talk_r1.setVisibility(View.GONE);

                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.share:
                // Sharing needs login and loaded share info. If the URL is empty nothing happens
                // and no message is shown; missing share info shows a retry toast.
                if(Constants.isLogin(LiveThirdLiuActivity.this)){
                    if(shareInfoEntity!=null){
                        String shareUrl = shareInfoEntity.getUrl();
                        String shareImg = shareInfoEntity.getShare_img();
                        String shareTitle = shareInfoEntity.getShare_title();
                        String shareDesc = shareInfoEntity.getShare_desc();
                        if (!TextUtils.isEmpty(shareUrl)) {
                            UMWeb web = new UMWeb(shareUrl);
                            // Each empty field gets a fallback: a fixed title, the app icon as the
                            // thumbnail, and an empty description.
                            web.setTitle(TextUtils.isEmpty(shareTitle) ? "大咖正在等你":shareTitle);//标题
                            web.setThumb(TextUtils.isEmpty(shareImg) ? new UMImage(LiveThirdLiuActivity.this, R.mipmap.icon) : new UMImage(LiveThirdLiuActivity.this, shareImg));  //缩略图
                            web.setDescription(TextUtils.isEmpty(shareDesc) ? "":shareDesc);//描述
                            new ShareAction(this)
                                    .withMedia(web)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE)
                                    .setCallback(shareListener)//回调监听器
                                    .open();
                        }
                    }else{
                        ToastUtils.showToast(LiveThirdLiuActivity.this,"数据异常，请重试");
                    }
                }else{
                    jumpToLogin();
                }
                break;
            case R.id.like://赞
                if(Constants.isLogin(LiveThirdLiuActivity.this)){
                    postDianZan();
                }else{
                    jumpToLogin();
                }
                break;
            // Selecting the intro tab turns off comment paging and hides the input row, since
            // comments can't be written from this tab.
            case R.id.rela_select1://简介
                canScroll=false;
                talk_r1.setVisibility(View.GONE);
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tap_text_blue_color));
                img_isselect1.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction1);
                if (introFragment != null) {
                    fragmentTransaction1.show(introFragment);
                } else {
                    introFragment = new LivingPlayBackIntroFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailBean",livingNoticeDetailBean.getData().getList());
                    introFragment.setArguments(bundle);
                    fragmentTransaction1.add(R.id.framelayout, introFragment);
                }
                fragmentTransaction1.commit();
                break;
            case R.id.rela_select2://评论
                // Selecting the comment tab turns on paging at the bottom and shows the input row.
                // The comment fragment is created once, with lid as its only argument.
                canScroll=true;
                talk_r1.setVisibility(View.VISIBLE);
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tap_text_blue_color));
                img_isselect2.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction2);
                if (commentFragment != null) {
                    fragmentTransaction2.show(commentFragment);
                } else {
                    commentFragment = new LivingPlayBackCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("lid",lid);
                    commentFragment.setArguments(bundle);
                    fragmentTransaction2.add(R.id.framelayout, commentFragment);
                }
                fragmentTransaction2.commit();

                break;
            case R.id.tv_report://发表评论
                if(Constants.isLogin(LiveThirdLiuActivity.this)){
                    ToastUtils.showToast(LiveThirdLiuActivity.this,"游客无法发表评论，请登录");
                }else{
                    if(TextUtils.isEmpty(ed_content.getText().toString().trim())){
                        ToastUtils.showToast(LiveThirdLiuActivity.this,"评论内容不能为空");
                    }else{
                        postQuestionContent(ed_content.getText().toString());
                        ed_content.setText("");
                    }
                }
                break;
            // Only logged-in users may post. Text that is blank after trimming is rejected, but
            // the untrimmed text is what gets sent. The field is cleared as soon as the request is
            // queued, before the server answers.
            case R.id.tv_report_://发表评论
                if(!Constants.isLogin(LiveThirdLiuActivity.this)){
                    ToastUtils.showToast(LiveThirdLiuActivity.this,"游客无法发表评论，请登录");
                }else{
                    if(TextUtils.isEmpty(ed_content.getText().toString().trim())){
                        ToastUtils.showToast(LiveThirdLiuActivity.this,"评论内容不能为空");
                    }else{
                        postQuestionContent(ed_content.getText().toString());
                        ed_content.setText("");
                    }
                }
                break;
            default:break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: the request code from jumpToLogin and the result code the login
        // screen returns. The detail is then fetched again with the now-current Constants.session.
        if(resultCode== AntData.LoginACtivityResult&&requestCode== AntData.LivingPlayBackRequestLoginResult){//从登陆页面跳转回来
            loadingLayout.setStatus(LoadingLayout.Loading);
            initTopDetail();
        }
    }

    /**
     * 跳转登陆页
     */
    private void jumpToLogin() {
        Intent intent = new Intent(LiveThirdLiuActivity.this, LoginActivity.class);
        // This request code is the one onActivityResult checks before reloading the detail.
        startActivityForResult(intent, AntData.LivingPlayBackRequestLoginResult);
    }


    /**
     * 点赞
     */
    private void postDianZan() {
        // A like sends the same body type as a comment, the session and lid, with no content set,
        // serialized by Gson.
        AddQuestionPost addQuestionPost = new AddQuestionPost(Constants.session,lid);
        String postJson = new Gson().toJson(addQuestionPost);
        OkHttpUtils.postString()
                .url("https://api.example/appmobile/?url=/v1/live/operation")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(LiveThirdLiuActivity.this.getApplicationContext(),"操作失败");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        // Only a result of 1 from fromStringSucess counts as success. Any other
                        // value shows no message and leaves the button unchanged.
                        if(Constants.fromStringSucess(response)==1){
                            try {
                                ToastUtils.showToast(LiveThirdLiuActivity.this.getApplicationContext(),"操作成功");
                                //成功后显示已点赞图标
                                like.setImageDrawable(getResources().getDrawable(R.mipmap.ic_living_sele));
                                like.setClickable(false);
                                LivingLikeBean livingLikeBean=new Gson().fromJson(response,LivingLikeBean.class);
                                like_num.setVisibility(View.VISIBLE);
                                // The new count comes from this response, not from a reload. If
                                // parsing fails, the catch shows a failure toast even though the
                                // server returned success.
                                like_num.setText(livingLikeBean.getData().getResult().getLike_num());
                            } catch (Exception e) {
                                ToastUtils.showToast(LiveThirdLiuActivity.this,"操作失败");
                            }
                        }

                    }
                });
    }



    /**
     * Resets both tab labels to the unselected colour and hides both indicators; each caller then
     * highlights the one tab it selects.
     */
    private void setSelectState() {
        tv_isselect1.setTextColor(getResources().getColor(R.color.tv_noselect));
        tv_isselect2.setTextColor(getResources().getColor(R.color.tv_noselect));
        img_isselect1.setVisibility(View.GONE);
        img_isselect2.setVisibility(View.GONE);
    }

    /**
     * 提交评论
     */
    private void postQuestionContent(final String content) {
        // Same body as a like, with the comment text added.
        AddQuestionPost addQuestionPost = new AddQuestionPost(Constants.session,lid);
        addQuestionPost.setContent(content);
        String postJson = new Gson().toJson(addQuestionPost);
        OkHttpUtils.postString()
                .url("https://api.example/appmobile/?url=/v1/live/add_comment")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(LiveThirdLiuActivity.this.getApplicationContext(),"发表未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if(Constants.fromStringSucess(response)==1){
                            // The comment list is refreshed only if the comment fragment has been
                            // created; otherwise it loads fresh when first opened.
                            if(commentFragment!=null){
                                commentFragment.getNewTalk();
                            }
                            ToastUtils.showToast(LiveThirdLiuActivity.this.getApplicationContext(),"提交成功");
                            try {
                                // Hides the keyboard after a successful post; any error from the
                                // input manager is swallowed so the success toast still stands.
                                InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(ed_content.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            } catch (Exception e) {}
                        }
                    }
                });
    }


    /**
     * Hides whichever fragments exist. The null checks are needed because each fragment is created
     * only when its tab is first selected.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (introFragment != null) {
            transaction.hide(introFragment);
        }
        if (commentFragment != null) {
            transaction.hide(commentFragment);
        }
    }



    /*获取直播信息*/
    private void initTopDetail() {
        //post的params设置
        LivingNoticeDetailPost livingNoticeDetailPost = new LivingNoticeDetailPost();
        // The detail request carries only the session token and lid.
        livingNoticeDetailPost.setSession(Constants.session);
        livingNoticeDetailPost.setLid(lid);
        String postJson = new Gson().toJson(livingNoticeDetailPost);
        OkHttpUtils.postString()
                .url("https://api.example/appmobile/?url=/v1/live/detail")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Error is shown only while the page is still loading, so a failed reload
                        // never covers content that has already been shown.
                        if( loadingLayout!=null&&loadingLayout.getStatus()==LoadingLayout.Loading){
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onResponseBack(final String response, int id) {
                        LogUtil.e("Living_DetailPostresponse_json", response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A response without a "data" object, or one that is not valid JSON,
                            // is treated as a load error. org.json checks its shape first, and
                            // Gson then maps the full response to the bean.
                            JSONObject result_json = jsonObject.optJSONObject("data");
                            if (result_json != null) {
                                Gson gson=new Gson();
                                livingNoticeDetailBean=gson.fromJson(response,LivingNoticeDetailBean.class);
                                if(livingNoticeDetailBean!=null){
                                    setTopDetail(livingNoticeDetailBean);
                                    shareInfoEntity=livingNoticeDetailBean.getData().getShare_info();
                                    // Success is set here whatever setTopDetail found, so a
                                    // response with no list or video info still clears the loading
                                    // page.
                                    loadingLayout.setStatus(LoadingLayout.Success);//显示请求成功的界面

                                }
                            } else {
                                if( loadingLayout!=null&&loadingLayout.getStatus()==LoadingLayout.Loading){
                                    loadingLayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                                if( loadingLayout!=null&&loadingLayout.getStatus()==LoadingLayout.Loading){
                                    loadingLayout.setStatus(LoadingLayout.Error);
                                }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*设置回播顶层数据*/
    private void setTopDetail(final LivingNoticeDetailBean livingNoticeDetailBean) {
        // Nothing is drawn unless both the list and its video info are present.
        if(livingNoticeDetailBean.getData().getList()!=null){           //回播
            if (livingNoticeDetailBean.getData().getList().getVideo_info()!=null){

                // A null or empty URL hides the player and shows the placeholder text instead; any
                // other URL shows the player.
                if(livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url()==null||livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url().equals("")){
                    video_view.setVisibility(View.GONE);
                    wu_text.setVisibility(View.VISIBLE);
                }else {
                    video_view.setVisibility(View.VISIBLE);
                }
                loadingLayout.setStatus(LoadingLayout.Success);//顶部信息加载完成loadinglayout消失，进入内容界面
                tv_number.setText(livingNoticeDetailBean.getData().getList().getUser_num());
                // is_like 0 leaves the like button active. Any other value shows it as liked and
                // makes it unclickable.
                if( livingNoticeDetailBean.getData().getList().getIs_like()==0){
                    //点赞
                    like.setImageDrawable(getResources().getDrawable(R.mipmap.ic_living_nor));
                    like.setClickable(true);
                }else{
                    like.setImageDrawable(getResources().getDrawable(R.mipmap.ic_living_sele));
                    like.setClickable(false);
                }
                if(livingNoticeDetailBean.getData().getList().getLike_num()!=null){
                    // A count of "0" hides the number. A null count leaves its visibility as it
                    // was.
                    if(livingNoticeDetailBean.getData().getList().getLike_num().equals("0")){
                        like_num.setVisibility(View.GONE);
                    }else{
                        like_num.setVisibility(View.VISIBLE);
                        like_num.setText(livingNoticeDetailBean.getData().getList().getLike_num());
                    }
                }

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (introFragment != null) {
                    fragmentTransaction.show(introFragment);
                } else {
                    introFragment = new LivingPlayBackIntroFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailBean",livingNoticeDetailBean.getData().getList());
                    introFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.framelayout, introFragment);
                }
                 // Unlike commit, commitAllowingStateLoss does not throw if the activity's state
                 // has already been saved, which can happen because this runs from a network
                 // callback.
                 fragmentTransaction.commitAllowingStateLoss();
                // Autoplay needs the intent flag and a non-empty URL; the URL checks are the same
                // ones that decided whether to show the player.
                if(autPlay&&livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url()!=null&&!livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url().equals("")){
                    mGetAudienceRunnable=new Runnable() {
                        @Override
                        public void run() {
                            playVideo(LiveThirdLiuActivity.this.livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url());
                        }
                    };
                    // The runnable is kept in a field so onDestroy can cancel it if the activity
                    // closes within the 200 ms.
                    mHandler.postDelayed(mGetAudienceRunnable,200);
                }
            }
        }
    }

    private void playVideo(String videoUrl) {
        mVodPlayer.setRenderMode(1);//按视频比例适配
        mVodPlayer.startPlay(videoUrl);
    }

    /**
     * Asks for full, long-lasting media focus using AudioFocusRequest, which needs API 26 or
     * later. It returns true only when focus is granted at once; a delayed grant returns false,
     * and the grant arrives later through afChangeListener.
     */
    private boolean isAudioGetFocus() {
           AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
           AudioAttributes playbackAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
           AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(playbackAttributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(afChangeListener).build();
           int res = audioManager.requestAudioFocus(focusRequest);
           return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
    private Runnable mGetAudienceRunnable;
    /**
     * Builds the popup comment editor. It restores the saved draft, dims the activity while it is
     * open, and saves the draft again on any dismissal.
     */
    private void showPopwindow(View outView) {
        View popView = getLayoutInflater().inflate(R.layout.activity_live_popupwindow, null,false);
        // This local editor shadows the bound ed_content field, so the popup's text is separate
        // from the inline input row.
        EditText ed_content= (EditText) popView.findViewById(R.id.ed_content);
        TextView tv_cancel= (TextView) popView.findViewById(R.id.tv_cancel);
        TextView tv_report= (TextView) popView.findViewById(R.id.tv_report);
        // The LengthFilter caps popup input at 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is blank after trimming is rejected, and the popup stays open.
                if(TextUtils.isEmpty(ed_content.getText().toString().trim())){
                    ToastUtils.showToast(LiveThirdLiuActivity.this,"内容不能为空");
                }else{
                    postQuestionContent(ed_content.getText().toString());
                    try {
                        // The text is cleared before dismissing, so onDismiss saves an empty draft
                        // and the next popup opens empty.
                        if (ed_content != null&&edtiContent != null) {
                            ed_content.setText("");
                            edtiContent = "";
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The popup is focusable so its editor can take keyboard input.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With a background drawable set, a touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow. setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A cancel, an outside tap or a back press all save the current text here, so the
                // next popup restores it.
                if(ed_content!=null){//这里取到editText
                    edtiContent = ed_content.getText().toString();
                }
                // Undoes the dimming that was applied when the popup opened: full alpha and no
                // dim-behind flag.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        int[] location = new int[2];
        //获取在屏幕上的绝对坐标
        outView.getLocationOnScreen(location);
        // Skips showing a window over an activity that is already finishing.
        if (!isFinishing()) {
            // The popup's bottom sits on the anchor's top, so its content is measured first.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // For example, an anchor whose top is at (0, 1700) and a popup measured at 300 px
            // places the popup's top at y 1400.
            popupWindow.showAtLocation(outView, Gravity.NO_GRAVITY, location[0],location[1]-popupWindow.getContentView().getMeasuredHeight());
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity to alpha 0.3 while the popup is open; onDismiss restores it.
            params.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
            // Restores any saved draft and puts the cursor after its last character.
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            // Focus and the keyboard are requested 500 ms later, so this runs after the popup
            // window has been shown.
            ed_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);


        }

    }

    /**
     * Holds popup draft text between showings; an empty string means there is no draft.
     */
    private String edtiContent = "";
    InputFilter emojiFilter = new InputFilter() {

        final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            emoji.matcher(source);
            return null;
        }
    };

    /**
     * Shows a long toast when a share succeeds, and one with the error message when it fails; a
     * cancelled share is ignored.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            LogUtil.e("share", "分享开始");
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * The player's state follows the activity. The null check matters because onDestroy sets the
     * player to null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    /**
     * Teardown order: cancel any pending autoplay, release audio focus, stop the player and clear
     * its last frame, then destroy the render view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable first stops a pending autoplay from reaching playVideo after the
        // player has been set to null below.
        mHandler.removeCallbacks(mGetAudienceRunnable);
        if (am != null) {
            am.abandonAudioFocus(afChangeListener);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true); // true to clear the last frame
            mVodPlayer = null;
        }

        if (video_view != null) {
            video_view.onDestroy();
            video_view = null;
        }
    }

    /**
     * Back first closes an open bottom panel and only finishes the activity when the panel is
     * already closed. It always consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(line_full_tx.getVisibility()== View.VISIBLE){
                line_full_tx.setVisibility(View.GONE);
                bottomScrollView.setVisibility(View.GONE);
                talk_r1.setVisibility(View.GONE);

            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private final ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener(){
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Events from any player other than the current one are ignored.
            if (mVodPlayer != player) {
                return;
            }
            if (event == 2004) {//开始播放，申请音频焦点
                // Audio focus is requested only when playback starts, not when the player is
                // created.
                isAudioGetFocus();
            } else if (event == 2005) {//播放进度
            } else if (event == 2006 || event == -2303) {//播放结束或文件不存在
                // On the end or missing-file events, playback is stopped with the last frame
                // cleared, and audio focus is released through the same listener used to request
                // it.
                mVodPlayer.pause();
                mVodPlayer.stopPlay(true); // true to clear the last frame
                mVodPlayer.setAutoPlay(true);
                am.abandonAudioFocus(afChangeListener);
            }
        }
        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };

}
