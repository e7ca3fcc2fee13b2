/*
 * Shows a VIP video's detail page. It loads the program by video_id, fills the title and the HTML
 * briefs, and sets up the SuperVideoPlayer with a free-preview limit whenever the program's
 * is_view is not 1. The play button and the player's free-time-end callback both lead to
 * showBuyDialog, which offers an exchange (when onResume's check_play reported is_exchange 1), a
 * purchase popup, or a login prompt. A successful exchange, or an outside call to
 * setDuihuanResult, marks the program viewable and lifts the limit. Rotation switches between a
 * fixed-height portrait player and a fullscreen landscape one, and onDestroyView reports the
 * watched position before releasing the player.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.util.DensityUtil;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.MediaController;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.VodRspData;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Activity.VipTvProgramActivity;
import com.cydanex.cydanex.Bean.CheckPlayBean;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.VipTvDetailData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.CustomView.PeopleReadingDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.CheckPlayPost;
import com.cydanex.cydanex.PostBean.ExchangeBookPost;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.PostBean.VipTvDetailPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns one player view and the program loaded for it. Most state lives in fields
 * that network callbacks write and click handlers read, so the order of responses matters.
 */
public class VipTvVedioFragment_TX extends BaseFragment {
    private Unbinder unbinder;

    /**
     * Cached in onCreateView so network callbacks can check isFinishing() before touching views or
     * showing dialogs.
     */
    private Activity activity;

    /**
     * Receives the program's book brief, rendered from HTML in setViewData.
     */
    @BindView(R.id.tv_ceobrife)
    TextView tv_ceobrife;

    /**
     * 内容描述
     */
    @BindView(R.id.tv_zcdshbrife)
    TextView tv_zcdshbrife;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Wraps the page content. It moves from Loading to Success in setViewData, or to Error on
     * failure. Every error path switches only while the status is still Loading, so a page already
     * showing Success is never turned into an error view.
     */
    @BindView(R.id.loadingLayout_video)
    LoadingLayout loadingLayout_video;

    /**
     * Looked up in the host activity's layout, not in this fragment's view, so the host must
     * contain a view with that id. It is hidden in landscape and shown again in portrait.
     */
    private RelativeLayout linearLayout;

    /**
     * Bound by ButterKnife. unbind() in onDestroyView nulls this field, which is why the later
     * lifecycle methods check it for null.
     */
    @BindView(R.id.pv_video)
    SuperVideoPlayer mSuperVideoPlayer;

    /**
     * Hidden in setViewData when the program has no video URL, so playback cannot be started for
     * it.
     */
    @BindView(R.id.frame_play)
    RelativeLayout frame_play;//播放按钮父布局

    /**
     * 播放按钮
     */
    @BindView(R.id.img_firstplay)
    ImageView mPlayBtnView;

    @BindView(R.id.tv_more)
    TextView tv_more;//查看更多Vip课程

    /**
     * Hidden in landscape so the player can fill the screen, and restored in portrait.
     */
    @BindView(R.id.line_full_tx)
    LinearLayout line_full_tx;

    //是否可兑换:0不可兑换;1可兑换
    private int isExchange = 0;
    /**
     * Starts as the bare currency sign and is replaced by the program's price when the response
     * carries one. The popup prepends its own sign, so a price of "99" shows as "￥99".
     */
    private String goods_price = "￥";
    /**
     * Built lazily the first time the purchase popup is needed, then reused on later calls.
     */
    private PopupWindow popupWindow1;
    private String book_id = "";
    private String ceo_id = "";

    /**
     * Read from the "video_id" argument. It is sent with the detail and check_play requests, put
     * on the follower order, and used as the chapter id in the reported watch period.
     */
    private String video_id = "";

    private String book_name = "";

    /**
     * Null until the first successful detail load. onClick and setDuihuanResult dereference it
     * without checks, so they assume setViewData has already run.
     */
    private VipTvDetailData.Program program;

    /**
     * Host-facing callbacks fired once per successful detail load: the title first, then the share
     * URL, the raw brief and the video frame.
     */
    public interface OnTitleShareListener {
        public void onTitle(String title);
        public void onShare(String url,String zhaiyao,String pic);
    }

    private OnTitleShareListener onTitleShareListener;

    /**
     * Must be set before the detail response arrives, otherwise that load's title and share data
     * are not delivered.
     */
    public void setOnTitleShareListener(OnTitleShareListener onTitleShareListener) {
        this.onTitleShareListener = onTitleShareListener;
    }

    /**
     * Play button: resumes an existing session if the program is viewable or the free period has
     * not run out, and shows the buy dialog otherwise. With no session yet, it starts playback
     * from the program URL. "More" closes this page and opens the VIP program list.
     */
    @OnClick({R.id.img_firstplay, R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_firstplay://点击播放按钮
                // isContinuePlay() decides between resuming a session the player already holds and
                // starting a new one through playVideo.
                if (mSuperVideoPlayer != null && mSuperVideoPlayer.isContinuePlay()) {
                    if (program.getIs_view() == 1) {
                        //处于可播放状态
                        mSuperVideoPlayer.goOnPlay();
                        mPlayBtnView.setVisibility(View.GONE);
                    } else {
                        // Reached only for non-viewable programs. getIsFreePlayEnd() reports
                        // whether the free-preview limit set in setViewData has been used up.
                        if (mSuperVideoPlayer.getIsFreePlayEnd()) {
                            //说明播放时间已结束，需要购买才能显示
                            showBuyDialog(v);
                        } else {
                            //仍在免费播放时间内则继续播放
                            mSuperVideoPlayer.goOnPlay();
                            mPlayBtnView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //视频未在播放，开始播放
                    if (program.getVideo_url() != null) {
                        playVideo(program.getVideo_url());
                    }
                }
                break;
            case R.id.tv_more://查看更多Vip课堂
                // Finishes the hosting activity first, so the program list replaces this page
                // instead of stacking above it.
                getActivity().finish();
                startActivity(new Intent(getActivity(), VipTvProgramActivity.class));
                break;
        }

    }

    /**
     * Binds the views, reads video_id, configures the loading layout's texts and reload button,
     * and registers the player callback before getData, so player events are handled from the
     * first load onward.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viptvvedio_tx, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        if (getArguments() != null) {
            video_id = getArguments().getString("video_id");
        }

        linearLayout = getActivity().findViewById(R.id.rela_title);
        loadingLayout_video.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        loadingLayout_video.setStatus(LoadingLayout.Loading);
        // Reload issues a new request and puts the status back to Loading, because the error
        // branches only act while the status is Loading.
        loadingLayout_video.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
                loadingLayout_video.setStatus(LoadingLayout.Loading);
            }
        });
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);//设置回调
        getData();
        return view;
    }

    /**
     * Login prompt, created on first need and reused afterwards so repeated buy attempts do not
     * stack dialogs.
     */
    private MessageDlg dlg = null;

    /**
     * Posts session and video_id as JSON to the detail endpoint. A null video_id is sent as an
     * empty string. The callback either fills the page through setViewData or switches the loading
     * layout to Error.
     */
    private void getData() {
        VipTvDetailPost post = new VipTvDetailPost();
        post.setSession(Constants.session);
        post.setVideo_id(video_id == null ? "" : video_id);
        Gson gson = new Gson();
        final String json = gson.toJson(post);
        OkHttpUtils
                .postString()
                .url("https://books.example/zcdshmobile/?url=/user/vip_detail")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                        if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                            loadingLayout_video.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("Vip视频video-response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optJSONObject returns null when "data" is missing or is not an
                            // object. That case, like unparseable JSON, ends in the Error state
                            // instead of parsing with Gson.
                            if (jsonObject.optJSONObject("data") != null) { //确保data不为null
                                VipTvDetailData data = new Gson().fromJson(response, VipTvDetailData.class);
                                // Skips view updates once the activity is finishing or the views
                                // have been unbound.
                                if (!activity.isFinishing() && loadingLayout_video != null) {
                                    setViewData(data);
                                }
                            } else {
                                if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_video.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_video.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the program into fields and views, notifies the title/share listener, and configures
     * the free-play limit. It returns early without changing the loading status if data or
     * program_info is missing.
     */
    private void setViewData(VipTvDetailData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        VipTvDetailData.Program p = data.getData().getProgram_info();
        this.program = p;

        if (program == null) {
            return;
        }

        // A null price keeps the previous value rather than overwriting it.
        if (p.getGoods_price() != null) {
            goods_price = p.getGoods_price();
        }
        //标题
        book_name = p.getBooks_name();
        tv_title.setText(book_name == null ? "" : book_name);

        //简介描述
        CharSequence ceo_zhaiyao = Html.fromHtml(p.getBook_brief() == null ? "" : p.getBook_brief());
        tv_ceobrife.setText(ceo_zhaiyao);

        //精彩内容描述
        CharSequence cydanex_zhaiyao = Html.fromHtml(data.getData().getBrief() == null ? "" : data.getData().getBrief());
        tv_zcdshbrife.setText(cydanex_zhaiyao);

        if (onTitleShareListener!=null){
            onTitleShareListener.onTitle(book_name==null?"":book_name);
            // Passes the raw HTML brief as the share summary, not the rendered text.
            onTitleShareListener.onShare(p.getShare_url(),p.getBook_brief(),p.getVideo_frame());
        }
        // Both null and empty URLs hide the play button's parent layout.
        if (program.getVideo_url() == null || program.getVideo_url().equals("")) {
            frame_play.setVisibility(View.GONE);
        }
        //设置是否免费
        mSuperVideoPlayer.setFreePlayTime(300, program.getIs_view() == 1 ? false : true);
        //自动隐藏播放控制条
        mSuperVideoPlayer.setAutoHideController(true);
        // Set last, so the content is shown only after every view has been filled.
        loadingLayout_video.setStatus(LoadingLayout.Success);
    }

    /**
     * 重置页面为竖屏
     */
    public void resetPageToPortrait() {

        // LinearLayout.HORIZONTAL is 0 and VERTICAL is 1, the same values as the platform's
        // landscape and portrait orientation requests. Only a page currently requested as
        // landscape is changed: the player shrinks, then portrait is requested.
        if (getActivity().getRequestedOrientation() == LinearLayout.HORIZONTAL) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            }
            getActivity().setRequestedOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * 自定义播放器回调实现
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        /** 切换页面配置
         * */
        @Override
        public void onSwitchPageType() {

            //切换横竖屏判断，当前是横屏的话切换到竖屏，否则切换到横屏
            if (getActivity().getRequestedOrientation() == LinearLayout.HORIZONTAL) {
                // Toggles on the requested orientation, not the current configuration. The
                // player's page type is changed before the orientation request so its controls
                // match the layout that onConfigurationChanged will apply.
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                getActivity().setRequestedOrientation(LinearLayout.VERTICAL);
            } else {
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                getActivity().setRequestedOrientation(LinearLayout.HORIZONTAL);
            }
        }

        // Video info from the player is not used here.
        @Override
        public void onLoadVideoInfo(VodRspData data) {
        }

        // Shows the play button again so the next tap, with no active session, restarts through
        // playVideo.
        @Override
        public void onPlayFinish() {
            //播放完成，显示播放按钮
            mPlayBtnView.setVisibility(View.VISIBLE);
        }

        // Uses the play button as the popup anchor, because there is no clicked view in this case.
        @Override
        public void onFreePlayTimeEnd() {
            //免费播放时长结束
            showBuyDialog(mPlayBtnView);
        }

        // Releases the player, hides it, shows the play button, and leaves landscape if needed.
        @Override
        public void onCloseVideo() {
            //关闭
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        // Back only leaves fullscreen. In portrait nothing happens here.
        @Override
        public void onBack() {
            //返回
            //切换横竖屏判断
            if (getActivity().getRequestedOrientation() == LinearLayout.HORIZONTAL) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                getActivity().setRequestedOrientation(LinearLayout.VERTICAL);
            }
        }

        // Hides the play button once playback resumes, whether it was resumed by the player's own
        // controls or by this fragment.
        @Override
        public void onPlayContinue() {
            //判断是否在播放中
            if (mPlayBtnView.getVisibility() == View.VISIBLE) {
                mPlayBtnView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The watch period is a single object shared across the fragment. playVideo stamps its start
     * time, and onDestroyView fills in the rest and appends it to the list that is reported.
     */
    private List<ListenTimePost.PeriodInfo> periodInfoList=new ArrayList<>();
    private ListenTimePost.PeriodInfo periodInfo=new ListenTimePost.PeriodInfo();
    /**
     * 显示购买弹出框
     */
    private void showBuyDialog(View v) {
        // Logged-in users get the exchange dialog when isExchange is 1, or the purchase popup
        // otherwise. Others get the login prompt. The exchange path first returns to portrait so
        // the dialog is not shown over the fullscreen player.
        if (Constants.isLogin(getActivity())) {
            if (isExchange == 1) {
                resetPageToPortrait();
                // The title is wrapped in book-title marks, and an empty name gives an empty
                // title. Confirming the dialog sends the exchange request.
                PeopleReadingDlg dlg = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name) ? "" : "《" + book_name + "》", new PeopleReadingDlg.TvToPayListener() {
                    @Override
                    public void onTvtopayListener() {
                        postExchangeBook();
                    }
                });
                if (!activity.isFinishing()) {
                    dlg.show();
                }

            } else {
                //进入确定界面
                showPopwindow_vipDialog(v);
            }
        } else {

            // Each branch shows the prompt only if the activity is alive and the dialog is not
            // already showing.
            if (dlg == null) {
                dlg = new MessageDlg(getActivity(), "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToLogin();
                    }
                }, "取消", null);
                dlg.setCanceledOnTouchOutside(false);
                if (!activity.isFinishing()) {
                    if (!dlg.isShowing()) {
                        dlg.show();
                    }
                }
            } else {
                if (!activity.isFinishing()) {
                    if (!dlg.isShowing()) {
                        dlg.show();
                    }
                }
            }
        }
    }

    /**
     * Builds the purchase popup on first use with two order options, a collapsible detail section
     * and a close button. Every later call only re-shows it. Showing dims the activity window to
     * alpha 0.3, and dismissing restores it.
     */
    private void showPopwindow_vipDialog(View v) {
        if (popupWindow1 == null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.dialog_viptvdetail, null, false);
            LinearLayout followerLayout = view.findViewById(R.id.vip_follower);
            LinearLayout yincardLayout = view.findViewById(R.id.vip_yincard);

            //关闭按钮
            ImageView closeView = view.findViewById(R.id.dlg_close);

            // Declared final so the click listener below can toggle it and the content section.
            final TextView vip_out = view.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = view.findViewById(R.id.vip_content);
            //价格
            TextView vip_price = view.findViewById(R.id.tv_goods_price);
            vip_price.setText("￥" + goods_price);
            // Toggles the detail section and swaps the end drawable between the down and up arrows
            // to match.
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility() == View.VISIBLE) {
                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_down_vip);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);

                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_up_vip);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            // Opens payment with goods id "2" and source "3" and no video id. Without a login it
            // goes to login instead. Either way the popup is dismissed.
            yincardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder order = new CommonOrder();
                        order.setGoods_id("2");
                        order.setOrder_source("3");
                        intent.putExtra("order", order);
                        startActivity(intent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            // Same flow as the option above, but with goods id "0", source "5" and this page's
            // video_id attached to the order.
            followerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder order = new CommonOrder();
                        order.setGoods_id("0");
                        order.setOrder_source("5");
                        order.setVideo_id(video_id);
                        intent.putExtra("order", order);
                        startActivity(intent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            // The last constructor argument makes the popup focusable, so it takes key input while
            // shown.
            popupWindow1 = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow1.setOutsideTouchable(true);
            // 设置背景
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹框消失监听
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(attributes);
                }
            });

            // Shown centered over the whole window. Dimming needs both the alpha value and
            // FLAG_DIM_BEHIND, then setAttributes to apply them.
            if (!activity.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(attributes);
            }
        } else {
            if (!activity.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(attributes);
            }
        }
    }

    /**
     * Sends session, ceo_id and book_id to the exchange endpoint. On success it unlocks playback
     * locally and resumes, and on failure it shows a toast.
     */
    private void postExchangeBook() {
        ExchangeBookPost post = new ExchangeBookPost();
        post.setSession(Constants.session);
        post.setCeo_id(ceo_id);
        post.setBook_id(book_id);
        Gson gson = new Gson();
        final String json = gson.toJson(post);
        OkHttpUtils
                .postString()
                .url("https://books.example/zcdshmobile/?url=/home/exchange_book")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "兑换失败");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBookPostresponse_json", response);
                        // fromStringSucess returning 1 marks success. Any other value is treated
                        // as failure, with the server's error text if there is one.
                        if (Constants.fromStringSucess(response) == 1) {
                            //可以播放，更新状态
                            program.setIs_view(1);
                            mSuperVideoPlayer.setFreePlayTime(300, program.getIs_view() == 1 ? false : true);
                            isExchange = 0;
                            if (onDuihuanListener != null) {
                                onDuihuanListener.onDuihuan();
                            }
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "兑换成功");
                            }

                            if (mSuperVideoPlayer != null) {
                                mSuperVideoPlayer.goOnPlay();
                                mPlayBtnView.setVisibility(View.GONE);
                            }
                        } else {
                            // Falls back to the generic failure text when the server sends no
                            // description.
                            String errorDesc = Constants.fromStringErrorDesc(response);
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, TextUtils.isEmpty(errorDesc) ? "兑换失败" : errorDesc);
                            }
                        }
                    }
                });
    }

    //播放视频
    private void playVideo(String url) {
        // Starts a new playback: shows the player with its progress view, loads the URL, and
        // records the period start on first play only.
        mPlayBtnView.setVisibility(View.GONE);//隐藏开始播放按钮
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(true);
        mSuperVideoPlayer.showProgressView(true);
        playVideoWithUrl(url);
        // The start is stored as whole seconds from System.currentTimeMillis(), for example
        // 12345678 ms becomes "12345". The null check keeps the first play's start time when
        // playback restarts.
        if (periodInfo!=null&&periodInfo.getStatic_time()==null){
            periodInfo.setStatic_time(""+System.currentTimeMillis()/1000);
        }

    }

    /**
     * 加载视频
     */
    private void playVideoWithUrl(String url) {
        // Sets the URL, then loads through runOnUiThread, which runs the load at once when already
        // on the UI thread and posts it otherwise.
        if (mSuperVideoPlayer == null) {
            return;
        }
        mSuperVideoPlayer.setPlayUrl(url);//设置视频地址
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mSuperVideoPlayer.loadVideo();
            }
        });

    }

    /**
     * Reads the resulting configuration, not the requested one. Landscape hides both surrounding
     * layouts, sets the window fullscreen and sizes the player to the full screen in pixels.
     * Portrait restores the layouts, clears the fullscreen and no-limits flags, and uses the
     * screen width with a height of 200 dp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            line_full_tx.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            //去掉前面的状态栏
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().getDecorView().invalidate();
            float width = DensityUtil.getWidthInPx(getActivity());
            float height = DensityUtil.getHeightInPx(getActivity());
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            line_full_tx.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attr);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(getActivity());
            float height = DensityUtil.dip2px(getActivity(), 200);
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    /**
     * Uses a request code that onActivityResult checks, so a completed login reloads this page.
     */
    private void jumpToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, AntData.VideoRequestLoginResult);
    }

    /**
     * Pauses when the fragment is hidden. Nothing resumes playback when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.onPause();
            }

        }
    }

    /**
     * Both the result code and the request code must match. The reload refreshes the program,
     * including is_view, for the user who just logged in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AntData.LoginACtivityResult) {
            if (requestCode == AntData.VideoRequestLoginResult) {
                loadingLayout_video.setStatus(LoadingLayout.Loading);
                getData();
            }
        }
    }


    /**
     * Notified after a successful exchange made from this fragment.
     */
    private OnDuihuanListener onDuihuanListener;

    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }

    /**
     * 兑换成功回调监听
     */
    public interface OnDuihuanListener {
        void onDuihuan();
    }

    /**
     * 外部设置兑换结果，更新状态
     */
    public void setDuihuanResult() {
        // Applies the same unlock as a successful exchange, but does not resume playback. It
        // requires program to be loaded already.
        program.setIs_view(1);
        mSuperVideoPlayer.setFreePlayTime(300, program.getIs_view() == 1 ? false : true);
        isExchange = 0;
    }

    /**
     * 上报时长接口
     */
    private void postListenTime() {
        // Posts the collected periods with book id "0" and listen type 2 (video). The response is
        // only logged and errors are ignored.
        ListenTimePost post = new ListenTimePost();
        post.setSession(Constants.session);
        post.setBook_id("0");
        post.setPeriod_info(periodInfoList);
        post.setListen_type("2");//1==>音频 2==>视频
        Gson gson = new Gson();
        final String json = gson.toJson(post);
        OkHttpUtils
                .postString()
                .url("https://books.example/zcdshmobile/?url=/home/period")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_postListenTime", response);

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, asks check_play whether the video can be exchanged and stores the
        // answer in isExchange, which showBuyDialog reads.
        CheckPlayPost post = new CheckPlayPost();
        post.setSession(Constants.session);
        if (video_id != null) {
            post.setVideo_id(video_id);
        }
        String json = new Gson().toJson(post);
        OkHttpUtils
                .postString()
                .url("https://books.example/zcdshmobile/?url=/home/check_play")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_checkplay", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing or non-object data field leaves isExchange as it was.
                            if (data == null) {
                                return;
                            }

                            CheckPlayBean bean = new Gson().fromJson(response, CheckPlayBean.class);
                            // Any failure while reading is_exchange from the bean, such as a null
                            // nested object, keeps the previous value instead of failing the
                            // callback.
                            try {
                                isExchange = bean.getData().getIs_exchange();
                            } catch (Exception e) {
                            }
                            LogUtil.e("VipTvVedioFragment_TX onResume 中的isExchange", isExchange + "");
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("vlc", "vedio run onPause");
        // Pausing the fragment also pauses the video.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
            LogUtil.e("vlc", "vedio run onPause11");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("vedio", "vedio run onDestroy");
        // After onDestroyView, ButterKnife's unbind has already nulled this field, so this branch
        // only runs if the view was never unbound.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run onDestroy11");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("vlc", "vedio run onStop");
    }

    /**
     * Finishes the watch period and reports it, releases the player, then unbinds. The player is
     * read before unbind because unbind nulls the bound field.
     */
    @Override
    public void onDestroyView() {
        LogUtil.e("vedio", "vedio run ondestroyview");

        if (mSuperVideoPlayer != null) {
            periodInfo.setChapter_id(video_id);
            // Listen time and total time are both set to the player's current position.
            periodInfo.setListen_time(""+mSuperVideoPlayer.getCurrenTime());
            periodInfo.setTotal_time(""+mSuperVideoPlayer.getCurrenTime());
            periodInfoList.add(periodInfo);
            // The report is sent only for logged-in users who actually watched. A position of 0
            // still adds the period to the list but posts nothing.
            if (Constants.isLogin(getActivity().getApplicationContext())&&mSuperVideoPlayer.getCurrenTime()>0){
                postListenTime();
            }

            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run ondestroyview11");
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
