/*
 * Shows one book's video program: it loads the program for the book_id and ceo_id passed in as
 * arguments, fills the header and book intro views, adds a related-content child fragment and
 * drives a SuperVideoPlayer. The program fetch goes from getData through setViewData, which stores
 * the shared program, isExchange and book_name fields that the click handler and purchase paths
 * read later. When free play ends, showBuyDialog picks one of three paths: a login prompt, an
 * exchange dialog that calls postExchangeBook, or a VIP popup. Orientation requests from the
 * player callbacks lead to onConfigurationChanged, which resizes the player. onResume refreshes
 * isExchange from the server, and onDestroyView reports the watched time before it destroys the
 * player.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.util.DensityUtil;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.MediaController;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.VodRspData;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.CheckPlayBean;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.VideoData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.CustomView.PeopleReadingDlg;
import com.cydanex.cydanex.Fragment.DakaReadFragment.BookContentFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.CheckPlayPost;
import com.cydanex.cydanex.PostBean.DakaReadPost;
import com.cydanex.cydanex.PostBean.ExchangeBookPost;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity's layout must contain R.id.line_activityfull_tx, because onCreateView looks it
 * up and onConfigurationChanged toggles it; the arguments should carry "book_id" and "ceo_id".
 */
public class VedioFragment_TX_NEW extends BaseFragment {

    /**
     * Filled from the program's buy URL in setViewData and read by the buy button's listener at
     * click time, so a reload takes effect without re-registering; when it is empty, a click only
     * shows a toast.
     */
    private String buy_good_books_url = "";
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_brife)
    TextView tv_brife;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.bookcontent_img)
    ImageView bookcontent_img;
    @BindView(R.id.bookcontent_title)
    TextView bookcontent_title;
    @BindView(R.id.bookcontent_author)
    TextView bookcontent_author;
    @BindView(R.id.bookcontent_content)
    TextView bookcontent_content;
    @BindView(R.id.buy_good_books)
    TextView buy_good_books;

    // 视频播放控件
    @BindView(R.id.pv_video)
    SuperVideoPlayer mSuperVideoPlayer;
    /**
     * Play overlay: it is hidden while playing and shown again on finish or close, and taps on it
     * go through onClick, which chooses between first play, resuming and the buy dialog.
     */
    @BindView(R.id.img_firstplay)
    ImageView mPlayBtnView;
    @BindView(R.id.frame_play)
    RelativeLayout frame_play;
    @BindView(R.id.loadingLayout_video)
    LoadingLayout loadingLayout_video;
    /**
     * A view owned by the activity, not this fragment; it is hidden in landscape together with
     * line_full_tx so the player can fill the screen.
     */
    private LinearLayout linearLayout;
    @BindView(R.id.line_full_tx)
    LinearLayout line_full_tx;
    // 相关推荐
    @BindView(R.id.frame_book)
    FrameLayout frame_book;

    /**
     * Cached in onCreateView so the network callbacks can check isFinishing before they touch the
     * UI or show dialogs.
     */
    private Activity activity;

    /**
     * Callback fired after a successful exchange in postExchangeBook, so the host can react to the
     * changed purchase state.
     */
    public interface OnDuihuanListener {
        void onDuihuan();
    }


    private OnDuihuanListener onDuihuanListener;

    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }

    /**
     * The child fragment manager, so the related-content fragment is attached inside this
     * fragment's frame_book and follows its lifecycle.
     */
    private FragmentManager fragmentManager;
    /**
     * Created on the first successful load and only shown on later loads, so frame_book never gets
     * a second copy.
     */
    private BookContentFragment bookContentFragment;
    /**
     * Built lazily on the first call to showPopwindow_vipDialog and reused afterwards, together
     * with its click listeners.
     */
    private PopupWindow popupWindow1;

    /**
     * Null until setViewData gets a response with a program; onClick and postExchangeBook read and
     * change it afterwards.
     */
    private VideoData.VideoProgram program;
    /**
     * A value of 1 makes showBuyDialog offer the exchange dialog; any other value leads to the VIP
     * popup. It is set from the program, refreshed in onResume and reset to 0 after a successful
     * exchange.
     */
    private int isExchange=0;

    //接收传值的字段
    private String book_id="";
    private String ceo_id="";
    /**
     * Taken from the program in setViewData and used only as the exchange dialog's title, wrapped
     * in 《》, or as "" when empty.
     */
    private  String book_name="";


    /**
     * Login prompt, created on the first need and reused, so repeated free-play-end events show
     * the same dialog instead of stacking new ones.
     */
    private MessageDlg dlg = null;

    private Unbinder unbinder;

    /**
     * Player callbacks, registered in onCreateView before the first load; they move control back
     * into this fragment for orientation, finish, close and the end of free play.
     */
    private final SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl()
    {
        // 通知横竖屏
        @Override
        public void onSwitchPageType()
        {
            // The choice is based on the requested orientation, not the current one; the page type
            // changes together with the request, and the resulting configuration change reaches
            // onConfigurationChanged, which resizes the player.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else
            {
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        // Showing the overlay again lets the next tap go through onClick, which decides whether to
        // resume or to show the buy dialog.
        @Override
        public void onPlayFinish()
        {
            // 播放完毕
            mPlayBtnView.setVisibility(View.VISIBLE);
        }
        // 点击右上角
        @Override
        public void onCloseVideo()
        {
            // The player is destroyed and hidden, so the next tap on the overlay depends on the
            // player's isContinuePlay to choose between resuming and a fresh playVideo.
            mSuperVideoPlayer.onDestroy();

            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }


        // Nothing is done with the loaded video info.
        @Override
        public void onLoadVideoInfo(VodRspData data) {

        }

        // Acts only in landscape, where it returns to portrait; in portrait this callback does
        // nothing.
        @Override
        public void onBack()
        {
            // 返回事件：横屏时恢复竖屏
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            {

                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onPlayContinue() {
            // Hides the overlay only if it is showing, for example after a finish, when playback
            // continues.
            if (mPlayBtnView.getVisibility() == View.VISIBLE) {
                mPlayBtnView.setVisibility(View.GONE);
            }
        }

        // 通知试看时间结束
        @Override
        public void onFreePlayTimeEnd()
        {
            // The play button is passed in as the anchor view that the VIP popup uses for
            // showAtLocation.
            showBuyDialog(mPlayBtnView);
        }
    };

    private final String TAG="VedioFragment_TX";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached; the framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_vedio_tx_new, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Cached before any request starts, because the response callbacks use it for their
        // isFinishing checks.
        activity=getActivity();

        // Bundle.getString returns null for a missing key, so a missing argument replaces the ""
        // default with null in book_id or ceo_id.
        Bundle arguments = getArguments();
        if (arguments!=null){
            book_id = arguments.getString("book_id");
            ceo_id = arguments.getString("ceo_id");
        }

        //全屏时会用到
        linearLayout = (LinearLayout) getActivity().findViewById(R.id.line_activityfull_tx);

        // 初始化正在加载页面
        loadingLayout_video.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        // The page stays in Loading until setViewData sets Success or a failure sets Error; the
        // failure paths switch to Error only while the page is still Loading, so a late failure
        // does not hide content already shown.
        loadingLayout_video.setStatus(LoadingLayout.Loading);
        // A reload repeats the whole fetch; the status goes back to Loading right after the
        // request is started, so the response decides the next status.
        loadingLayout_video.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
                loadingLayout_video.setStatus(LoadingLayout.Loading);
            }
        });


        // The child manager is used so the added fragment belongs to this fragment rather than to
        // the activity.
        fragmentManager = getChildFragmentManager();


        // The callback is set before getData, so it is in place before any play can start.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);

        getData();

        return view;
    }

    /**
     * Posts the session, book_id and ceo_id as JSON; a response that has a "data" object goes
     * through setViewData, and every other outcome shows the error page.
     */
    private void getData() {
        DakaReadPost post=new DakaReadPost();
        post.setSession(Constants.session);
        post.setBook_id(book_id);
        post.setCeo_id(ceo_id);

        final String json = new Gson().toJson(post);
        OkHttpUtils.postString()
                    .url("https://api.books.example/zcdshmobile/?url=/home/program")
                    .content(json)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("video-response_json",response);
                            VideoData data;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optJSONObject returns null when "data" is missing or not an
                                // object; that case is treated as a failed load.
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                if (dataJson==null){
                                    if (loadingLayout_video!=null &&  loadingLayout_video.getStatus() == LoadingLayout.Loading ) {
                                        loadingLayout_video.setStatus(LoadingLayout.Error);
                                    }
                                    return;
                                }

                                // The whole response, not only dataJson, is mapped to VideoData,
                                // whose getData().getProgram() holds the program.
                                data = (new Gson()).fromJson(response, VideoData.class);

                                // A finishing activity stops the handler before any view is
                                // touched.
                                if (activity.isFinishing()){
                                    return; //防止崩溃
                                }

                            } catch (JSONException e) {
                                // Reached when the response text is not valid JSON, for example an
                                // HTML error page.
                                e.printStackTrace();
                                if (loadingLayout_video!=null &&  loadingLayout_video.getStatus() == LoadingLayout.Loading ) {
                                    loadingLayout_video.setStatus(LoadingLayout.Error);
                                }
                                return;
                            }

                            // An exception while filling the views shows the error page if it is still loading.
                            try {
                                setViewData(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (loadingLayout_video!=null &&  loadingLayout_video.getStatus() == LoadingLayout.Loading ) {
                                    loadingLayout_video.setStatus(LoadingLayout.Error);
                                }
                            }

                        }

                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {
                            // Transport failures get the same error page, and the reload button
                            // calls getData again.
                            if (loadingLayout_video!=null &&  loadingLayout_video.getStatus() == LoadingLayout.Loading ) {
                                loadingLayout_video.setStatus(LoadingLayout.Error);
                            }
                        }
                    });
    }



    //跳转登录页
    private  void jumpToLogin(){
        // The request code lets onActivityResult recognise a return from this login and reload the
        // program.
        Intent intent=new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent,AntData.VideoRequestLoginResult);
    }

    /**
     * With null data, a null data.getData() or a null program, this returns without changing
     * anything, so the loading page stays in Loading; otherwise it ends by setting Success.
     */
    private void setViewData(final VideoData data) {

        if (data != null && data.getData()!=null) {
            program = data.getData().getProgram();
            if (program==null){
                return;
            }
            // Stores what showBuyDialog needs later: the exchange flag that picks the dialog and
            // the name used in its title.
            isExchange=program.getIs_exchange();
            book_name=program.getBooks_name();

            // Null server fields become "" so that setText never receives null.
            tv_name.setText(program.getGoods_name()==null?"":program.getGoods_name());
            tv_brife.setText(program.getGoods_desc()==null?"":program.getGoods_desc());
            tv_reason.setText(program.getRecommend_reason()==null?"":program.getRecommend_reason());
            // Uses the application context, so the image load does not depend on the fragment's
            // activity.
            Glide.with(MyAppLication.context).load(program.getHeadimg()).centerCrop().into(img_head);

            //网络不可用时不显示相关推荐
            if (PhoneUtils.getNetworkState(getActivity())) {
                //相关推荐
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // On the first load the child fragment gets the same book_id and ceo_id as
                // arguments and is added; on a reload the existing instance is only shown.
                if (bookContentFragment == null) {
                    bookContentFragment = new BookContentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", book_id);
                    bundle.putString("ceo_id", ceo_id);
                    bookContentFragment.setArguments(bundle);
                    transaction.add(R.id.frame_book, bookContentFragment);
                } else {
                    transaction.show(bookContentFragment);
                }
                transaction.commit();
            }

            //书籍简介
            if (!(program.getOriginal_img() == null) && !(TextUtils.isEmpty(program.getOriginal_img()))) {
                GlideUtil.load(getActivity(), program.getOriginal_img(), bookcontent_img);
            }
            // For example, a books_name of X gives 《X》; a null name gives an empty title instead
            // of the brackets alone.
            bookcontent_title.setText(program.getBooks_name()==null?"":"《" + program.getBooks_name() + "》");
            bookcontent_author.setText(program.getBook_outher()==null?"":"作者：" + program.getBook_outher());
            bookcontent_content.setText(program.getBook_brief()==null?"":program.getBook_brief());

            // Stored in the field instead of captured, so the listener always reads the URL from
            // the latest load.
            buy_good_books_url=program.getBuy_url();
            buy_good_books.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(buy_good_books_url)){
                        Intent intent=new Intent(getActivity(), WebAdLinkActivity.class);
                        intent.putExtra("url",buy_good_books_url);
                        startActivity(intent);
                    }else{
                        ToastUtils.showToast(getActivity().getApplicationContext(),"数据有误，请退出重试");
                    }
                }
            });


            //没有视频地址则隐藏播放区域
            if (program.getAct_video() == null || program.getAct_video().equals("")) {
                // The play area is hidden when the video URL is null or ""; nothing here makes it
                // visible again.
                frame_play.setVisibility(View.GONE);
            }

            // The flag passed is true for any is_play other than 1: 0 gives true and 1 gives
            // false. postExchangeBook calls this again after it sets is_play to 1.
            mSuperVideoPlayer.setFreePlayTime(300, program.getIs_play() == 1 ? false : true);
            mSuperVideoPlayer.setAutoHideController(true);
            // Success is set only after every view is filled; an exception before this point is
            // caught in getData and shows the error page instead.
            loadingLayout_video.setStatus(LoadingLayout.Success);
        }
    }

    //记录听课时长
    private List<ListenTimePost.PeriodInfo> periodInfoList=new ArrayList<>();
    /**
     * A single record for the whole session: playVideo sets its start time and onDestroyView fills
     * in the lengths and queues it for postListenTime.
     */
    private ListenTimePost.PeriodInfo periodInfo=new ListenTimePost.PeriodInfo();

    /**
     * 播放视频
     *
     * @param url
     */
    private void playVideo(String url) {
        // Hides the overlay and shows the player, which onCloseVideo may have hidden, before
        // loading the URL.
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(true);
        mSuperVideoPlayer.showProgressView(true);
        playVideoWithUrl(url);
        // The start time is set only on the first play, in whole seconds: 12,345 ms gives "12".
        // Later plays keep the first value.
        if (periodInfo!=null && periodInfo.getStatic_time() == null) {
            periodInfo.setStatic_time("" + System.currentTimeMillis() / 1000 + "");
        }


    }


    /**
     * The URL is set directly, and loadVideo goes through runOnUiThread, which runs it at once
     * when already on the UI thread and otherwise posts it.
     */
    private void playVideoWithUrl(final String url) {
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.setPlayUrl(url);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSuperVideoPlayer.loadVideo();
                }
            });

        }
    }

    /**
     * 恢复屏幕至竖屏
     */
    public void resetPageToPortrait() {
        // Acts only when landscape was requested; the page type shrinks before the portrait
        // request, so the controller matches the new layout.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);

            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** 横竖屏切换时调整全屏标志和播放器大小
     * @param newConfig
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is read from the current resources. Landscape hides the surrounding
        // layouts, turns on fullscreen and sizes the player to the screen in pixels; portrait
        // restores the layouts and flags and sets the height from 200 through DensityUtil.dip2px.
        super.onConfigurationChanged(newConfig);

        if (mSuperVideoPlayer == null) {
            return;
        }

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            line_full_tx.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            // Passing the flag as both value and mask sets FLAG_FULLSCREEN without changing the
            // other window flags.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );
            getActivity().getWindow().getDecorView().invalidate();
            float width = DensityUtil.getWidthInPx(getActivity());
            float height = DensityUtil.getHeightInPx(getActivity());
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            line_full_tx.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            // ANDing with the complement clears only the fullscreen bit and keeps every other flag
            // set on the window.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(getActivity());
            float height = DensityUtil.dip2px(getActivity(),200);

            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    //跳出购买的弹窗
    private void showBuyDialog(View parentView) {

        // There are three outcomes: a logged-in user with isExchange 1 gets the exchange dialog,
        // another logged-in user gets the VIP popup, and a user who is not logged in gets the
        // reused login prompt.
        if (Constants.isLogin(getActivity())) {
            if (isExchange==1) {
                // Leaves landscape before the dialog appears, so the dialog is shown in portrait.
                resetPageToPortrait();
                // A local Dialog that hides the dlg field; confirming it starts postExchangeBook.
                Dialog dlg = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name)?"":"《" + book_name + "》", new PeopleReadingDlg.TvToPayListener() {
                    @Override
                    public void onTvtopayListener() {
                        postExchangeBook();
                    }
                });
                if (!activity.isFinishing()) {

                    dlg.show();
                }
            } else {
                showPopwindow_vipDialog(parentView);
            }
        } else {
            // The prompt is built only once, and both branches show it only when it is not already
            // showing and the activity is not finishing.
            if (dlg == null) {
                dlg = new MessageDlg(getActivity(), "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToLogin();
                    }
                }, "取消", null);
                dlg.setCanceledOnTouchOutside(false);
                if (!activity.isFinishing() && !dlg.isShowing()) {
                    dlg.show();
                }
            } else {
                if (!activity.isFinishing() && !dlg.isShowing()) {
                    dlg.show();
                }
            }

        }
    }

    //兑换该课程
    private void postExchangeBook() {
        // Sends the session, ceo_id and book_id; on success the program becomes playable in this
        // fragment and playback resumes at once.
        ExchangeBookPost post=new ExchangeBookPost();
        post.setSession(Constants.session);
        post.setCeo_id(ceo_id);
        post.setBook_id(book_id);

        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString()
                    .url("https://api.books.example/zcdshmobile/?url=/home/exchange_book")
                    .content(postJson)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("exchangeBookPostresponse_json", response);
                            // Sets is_play to 1 so that onClick no longer sends a tap to the buy
                            // dialog, and calls setFreePlayTime again so the player gets the false
                            // flag.
                            if (Constants.fromStringSucess(response)==1){
                                program.setIs_play(1);
                                mSuperVideoPlayer.setFreePlayTime(300, program.getIs_play() == 1 ? false : true);
                                // 兑换成功更新此数据
                                isExchange=0;

                                // The host is notified before the toast and before playback
                                // resumes.
                                if (onDuihuanListener!=null)
                                    onDuihuanListener.onDuihuan();

                                if (activity != null && !activity.isFinishing()){
                                    ToastUtils.showToast(activity,"兑换成功");
                                }

                                //兑换成功后继续播放
                                if (mSuperVideoPlayer != null) {
                                    // Resumes from the point where free play stopped, and hides
                                    // the overlay the player would otherwise show.
                                    mSuperVideoPlayer.goOnPlay();
                                    mPlayBtnView.setVisibility(View.GONE);
                                }
                            }else{
                                // Shows the server's error description when present, or else a
                                // generic failure message.
                                String errorDesc = Constants.fromStringErrorDesc(response);
                                if (activity != null && !activity.isFinishing()){
                                    ToastUtils.showToast(activity,TextUtils.isEmpty(errorDesc)?"兑换失败":errorDesc);
                                }
                            }
                        }

                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {
                            // A transport failure shows the same generic message and leaves
                            // isExchange and program unchanged.
                            if (activity != null && !activity.isFinishing()){
                                ToastUtils.showToast(activity,"兑换失败");
                            }
                        }
                    });
    }




    //显示支付类型的view
    private void showPopwindow_vipDialog(View parentView) {

        // The first call inflates the content, wires the listeners and creates the window; later
        // calls only show it again.
        if (popupWindow1 == null) {
            // 一个自定义的布局，作为显示的内容
            View contentView = getActivity().getLayoutInflater().inflate(
                    R.layout.dialog_vip_layout_daka, null,false);
            final LinearLayout vip_yincard = (LinearLayout) contentView.findViewById(R.id.vip_yincard);
            ImageView dlg_close = (ImageView) contentView.findViewById(R.id.dlg_close);
            final TextView vip_out = (TextView) contentView.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = (RelativeLayout) contentView.findViewById(R.id.vip_content);
            // Toggles the details section and swaps the arrow icon to match the visible state;
            // setBounds is needed because setCompoundDrawables draws a drawable only with its
            // bounds already set.
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility()== View.VISIBLE){
                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_down_vip);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null,null,drawable,null);
                    }else if (vip_content.getVisibility()== View.GONE){
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_up_vip);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null,null,drawable,null);
                    }
                }
            });


            dlg_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            // A logged-in user goes to the payment screen with a CommonOrder whose goods_id and
            // order_source are both "1"; otherwise the login screen opens. The popup closes in
            // both cases.
            vip_yincard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder commonOrder = new CommonOrder();
                        commonOrder.setGoods_id("1");
                        commonOrder.setOrder_source("1");
                        intent.putExtra("order", commonOrder);
                        startActivity(intent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });


            // 创建一个PopuWidow对象
            popupWindow1 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable();
            popupWindow1.setBackgroundDrawable(bitmapDrawable);
            //如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    final WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
                    attr.alpha = 1.0f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(attr);
                }
            });

            // 设置好参数之后再show

            if (!activity.isFinishing()) {
                // The popup is centred on the anchor's window and the activity is dimmed to alpha
                // 0.3; the dismiss listener reverses both.
                popupWindow1.showAtLocation(parentView, Gravity.CENTER, 0, 0);

                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(layoutParams);

            }
        } else {

            // Same show and dim steps as the first-time path, applied to the cached window.
            if (!activity.isFinishing()) {
                popupWindow1.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(layoutParams);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the login request, returned with LoginACtivityResult, reloads; the
        // loading page is shown first because getData does not set it.
        if (resultCode == AntData.LoginACtivityResult) {
            if (requestCode == AntData.VideoRequestLoginResult) {
                //如果是从“VideoRequestLoginResult”的回调，则重新加载一遍，防止第一次未登录
                loadingLayout_video.setStatus(LoadingLayout.Loading);
                getData();
            }
        }
    }
    @Override
    public void onResume() {
        // Each resume asks the server for the exchange state; only isExchange changes, and every
        // failure leaves the previous value in place.
        super.onResume();

        // 查询当前课程的兑换状态
        CheckPlayPost post=new CheckPlayPost();
        post.setSession(Constants.session);
        // book_id is set only when it is not null, so a missing argument is sent without it.
        if (book_id!=null){
            post.setBook_id(book_id);
        }

        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString()
                    .url("https://api.books.example/zcdshmobile/?url=/home/check_play")
                    .content(postJson)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("response_checkplay", response);
                            CheckPlayBean playBean;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                // A response without a "data" object changes nothing.
                                if (dataJson==null){
                                    return;
                                }

                                playBean = new Gson().fromJson(response, CheckPlayBean.class);
                            } catch (JSONException e) {
                                return;
                            }
                            try {
                                // A null getData() throws here, and the catch leaves isExchange
                                // unchanged.
                                isExchange=playBean.getData().getIs_exchange();
                                LogUtil.e("VedioFragment_TX onResume 中的isExchange", isExchange+"");
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {

                        }
                    });
    }

    @Override
    public void onPause() {
        // Pauses playback whenever the fragment leaves the foreground; onResume does not start it
        // again.
        super.onPause();
        LogUtil.e("vlc", "vedio run onPause");
        if (mSuperVideoPlayer!=null) {
            mSuperVideoPlayer.onPause();
            LogUtil.e("vlc", "vedio run onPause11");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("vlc", "vedio run onStop");
    }

    @Override
    public void onDestroyView() {
        // The playback position is read before the player is destroyed, because it is used as both
        // listen time and total time, with chapter "0". It is posted only for a logged-in user
        // with a position above 0, and the views are unbound last.
        LogUtil.e("vedio", "vedio run ondestroyview");
        //记录听课时间
        if (mSuperVideoPlayer!=null) {
            periodInfo.setChapter_id("0");
            periodInfo.setListen_time("" + mSuperVideoPlayer.getCurrenTime() + "");
            periodInfo.setTotal_time("" + mSuperVideoPlayer.getCurrenTime() + "");

            // The list is sent as the period_info field in postListenTime.
            periodInfoList.add(periodInfo);
            LogUtil.e("===>674", mSuperVideoPlayer.getCurrenTime() + "");

            if (Constants.isLogin(getActivity().getApplicationContext()) && mSuperVideoPlayer.getCurrenTime() > 0) {
                // 听课时长 发送到后台
                postListenTime();
            }
            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run ondestroyview11");
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends the session, book_id and the collected records with listen_type "1"; the response is
     * only logged and failures are ignored.
     */
    private void postListenTime() {
        ListenTimePost post=new ListenTimePost();
        post.setSession(Constants.session);
        post.setBook_id(book_id);
        post.setPeriod_info(periodInfoList);
        post.setListen_type("1");

        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString()
                    .url("https://api.books.example/zcdshmobile/?url=/home/period")
                    .content(postJson)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("response_postListenTime", response);

                        }

                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {

                        }
                    });
    }
    @Override
    public void onDestroy() {
        // Calls the player's onDestroy again at fragment destruction, after the call in
        // onDestroyView.
        super.onDestroy();
        LogUtil.e("vedio", "vedio run onDestroy");
        if (mSuperVideoPlayer!=null) {
            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run onDestroy11");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses only when the fragment is hidden; showing it again does not resume playback.
        if (hidden) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.onPause();
            }
        }
    }


    /**
     * When the player can continue, a program without is_play 1 whose free play has ended goes to
     * the buy dialog, and anything else resumes; otherwise a first play starts from the program's
     * video URL.
     */
    @OnClick({R.id.img_firstplay})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_firstplay:
                if (mSuperVideoPlayer!=null && mSuperVideoPlayer.isContinuePlay()) {
                    // 继续播放

                    if (program.getIs_play() != 1 && mSuperVideoPlayer.getIsFreePlayEnd()) {
                        showBuyDialog(v);
                    } else {
                        mSuperVideoPlayer.goOnPlay();
                        mPlayBtnView.setVisibility(View.GONE);
                    }
                } else {
                    // 初次播放
                    if (program.getAct_video() != null) {
                        playVideo(program.getAct_video());
                    }
                }

                break;

        }
    }

}
