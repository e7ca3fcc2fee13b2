/*
 * Shows one scheduled live broadcast, picked by the "lid" Intent extra, and counts down to its
 * start time. Two server requests drive the page: one fetches the detail that fills the header and
 * sets the countdown, and one fetches pages of viewer questions into list_talk, which the adapter
 * shares. A Timer posts message 1 to timeHandler each second, and computeTime steps the day, hour,
 * minute and second fields down. At zero, initTopDetail(1) fetches the detail again, and its state
 * decides whether to show a tip, show a toast or open the player. Booking, asking and sharing need
 * a login; otherwise LoginActivity opens for a result, and a successful login reloads everything.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.LivingNoticeQuestionAdapter;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.LivingNoticeDetailBean;
import com.cydanex.cydanex.Bean.LivingNoticeQuestionBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LivingKaiboYuyuehDlg;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.CustomView.TipsDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.AddQuestionPost;
import com.cydanex.cydanex.PostBean.LivingNoticeDetailPost;
import com.cydanex.cydanex.PostBean.LivingNoticeQuestionPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.TimeUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播预告
 */

public class LivingNoticeActivity extends BaseActivity {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.top_pic_img)
    ImageView top_pic_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.all_time)
    TextView all_time;
    @BindView(R.id.ceo_name)
    TextView ceo_name;
    @BindView(R.id.live_desc)
    TextView live_desc;
    @BindView(R.id.kaibo)
    TextView kaibo;
    @BindView(R.id.kaibo_)
    TextView kaibo_;
    @BindView(R.id.question_title)
    TextView question_title;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    @BindView(R.id.bottomScrollView)
    ScrollBottomScrollView bottomScrollView;
    @BindView(R.id.ed_talk)
    EditText ed_talk;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.send)
    ImageView send;

    @BindView(R.id.days_tv)
    TextView mDays_Tv;
    @BindView(R.id.hours_tv)
    TextView mHours_Tv;
    @BindView(R.id.minutes_tv)
    TextView mMinutes_Tv;
    @BindView(R.id.seconds_tv)
    TextView mSeconds_Tv;
    /**
     * Owns the countdown thread. startRun replaces it, and onDestroy and the zero branch of
     * timeHandler cancel it and set it to null. startRun schedules only while this is non-null, so
     * once it is null no countdown can start again.
     */
    private Timer mTimer;

    /**
     * One-based number of the last question page asked for. A pull increments it, and a failed
     * request steps it back.
     */
    private int page = 1;
    /**
     * Page size sent in every question request. getNewTalk resets it to 10.
     */
    private int count = 10;
    /**
     * Total pages reported by the last question response. It stays 0 until a response arrives, so
     * a pull before that takes the else branch in onRefresh and marks the footer complete.
     */
    private int totalpage = 0;
    private LivingNoticeQuestionAdapter adapter;
    /**
     * Shared by reference with the adapter. It is only changed in place (addAll, clear), so a
     * notifyDataSetChanged after each change is enough.
     */
    private final List<LivingNoticeQuestionBean.DataEntity.ListEntity> list_talk = new ArrayList<>();
    private int lid;
    /**
     * Last parsed detail. At zero, timeHandler reads its owner id to decide whether to fetch the
     * detail again.
     */
    private LivingNoticeDetailBean detailBean;

    /**
     * The title, time and CEO name are cached raw from the detail for the booking dialog. Each
     * stays null if its field never arrived.
     */
    private String livingTitle;
    private String livingTime;
    private String livingCeo;
    private PopupWindow popupWindow;
    /**
     * Countdown parts that computeTime decrements. setTopDetail overwrites these start values just
     * before startRun, and startRun is the only place ticks get scheduled.
     */
    private long mDay = 23;
    private long mHour = 11;
    private long mMin = 56;
    private long mSecond = 32;
    /**
     * Share data from the last successful detail response. It is null until then, so the share
     * button shows the "数据异常" toast instead of sharing.
     */
    private LivingNoticeDetailBean.DataBean.ShareInfoBean shareInfoEntity;
    /**
     * Draft text of the question popup, kept between showings. onDismiss saves it, the next
     * showPopwindow restores it, and a successful send clears it.
     */
    private String edtiContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_notice);
        ButterKnife.bind(this);
        // The caller must put "lid" as a numeric String extra. Any other type or text fails here,
        // before anything loads.
        lid = Integer.parseInt((String) getIntent().getExtras().get("lid"));
        // Both requests are asynchronous, so their callbacks fill the views after onCreate has set
        // up the list below.
        initTopDetail(0);
        getQuestionData(page, count);
        // A non-focusable field never raises the keyboard itself. A tap only reaches OnClick,
        // which opens the inline panel or the popup.
        ed_talk.setFocusable(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_talk.setLayoutManager(layoutManager2);
        // The question request has only just started, so list_talk is still empty here and the
        // placeholder shows until setViewDataTalk adds rows.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        adapter = new LivingNoticeQuestionAdapter(this, list_talk);
        recycler_talk.setAdapter(adapter);
        // More pages load from the bottom end. Nested scrolling is off because the list sits
        // inside bottomScrollView, whose bottom listener below starts the load.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.setNestedScrollingEnabled(false);
        recycler_talk.isUserScroll = false;
        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // With totalpage 3, a pull at page 2 asks for page 3, and a pull at page 3 only
                // marks the footer complete.
                if (page < totalpage) {
                    page = page + 1;
                    getQuestionData(page, count);
                } else {
                    recycler_talk.setFooterComplete();
                }
            }
        });
        bottomScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Reaching the bottom of the outer scroll view starts the list's load-more, which
                // calls the onRefresh listener above.
                recycler_talk.refreshDown();
            }
        });
        loadingLayout.setLoadingPage(R.layout.define_loading_page).setEmptyText("暂无报告数据").setErrorText("网络异常").setNoNetworkText("").setErrorImage(R.mipmap.error)
                .setErrorTextSize(16).setReloadButtonText("点我重新加载哦");
        // The page stays in Loading until the detail request sets Success, or sets Error while
        // still Loading.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload asks for the detail and the first question page again. The status goes
                // back to Loading so a new failure can switch it to Error.
                initTopDetail(0);
                getNewTalk();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        });
        // Nothing is scheduled on this Timer. It only has to be non-null so that startRun will
        // replace it and schedule ticks.
        mTimer = new Timer();

    }


    /**
     * 获取评论数据
     */
    private void getNewTalk() {
        // Paging goes back to page 1, and the list is emptied and the adapter told before the
        // request, so old rows don't stay next to the new first page.
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        adapter.notifyDataSetChanged();
        recycler_talk.setFooterCompleteRefre();
        getQuestionData(page, count);
    }

    /**
     * 获取评论数据
     *
     * @param page
     * @param count
     */
    private void getQuestionData(int page, int count) {
        // The page and count parameters hide the fields of the same name. The callback below reads
        // the parameter page to roll the field back.
        Pagination pagination = new Pagination(page, count);
        LivingNoticeQuestionPost post = new LivingNoticeQuestionPost(Constants.session, lid,
                pagination);
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString().url("https://api.example/mobile/?url=/v1/live/question").content(postJson).build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // If a request for page 3 fails, the field goes back to 2, so the next
                        // pull asks for page 3 again. Page 1 is never rolled back.
                        if (page > 1) {
                            LivingNoticeActivity.this.page = page - 1;
                        }
                        if (recycler_talk != null) {
                            recycler_talk.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a "data" object is not shown as an error. Only the
                            // refresh spinner is stopped.
                            if (jsonObject.optJSONObject("data") != null) {
                                LivingNoticeQuestionBean questionBean = new Gson().fromJson(response,
                                        LivingNoticeQuestionBean.class);
                                // Views are not touched once the activity is finishing. The
                                // spinner is still stopped.
                                if (!isFinishing()) {
                                    setViewDataTalk(questionBean);
                                }
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            } else {
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }

                            }
                        } catch (JSONException e) {

                            // The body was not JSON. The spinner is stopped so the list can be
                            // pulled again.
                            if (recycler_talk != null) {
                                recycler_talk.onRefreshComplete();
                            }

                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取预告详情
     *
     * @param from 0是初次加载，1是开播时提示用哪个页面
     */
    private void initTopDetail(final int from) {
        // from is 0 for the first load, a reload or a return from login, and 1 when the countdown
        // reaches zero. Only 1 runs the state check below.
        LivingNoticeDetailPost commonNetPost = new LivingNoticeDetailPost();
        commonNetPost.setSession(Constants.session);
        commonNetPost.setLid(lid);
        String postJson = new Gson().toJson(commonNetPost);
        LogUtil.e("activityDetailPostpostJson", postJson);
        OkHttpUtils.postString().url("https://api.example/mobile/?url=/v1/live/detail").content(postJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Error replaces only Loading, so a failed later fetch leaves content that
                        // is already shown in place.
                        if (loadingLayout != null && loadingLayout.getStatus() == LoadingLayout.Loading) {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("Living_DetailPostresponse_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optJSONObject("data") != null) {
                                Gson gson = new Gson();
                                LogUtil.e("预告详情----->", response);
                                detailBean = gson.fromJson(response, LivingNoticeDetailBean.class);
                                if (detailBean != null) {
                                    setTopDetail(detailBean);
                                    // Refreshed on every success, so the share button uses the
                                    // latest share data.
                                    shareInfoEntity = detailBean.getData().getShare_info();
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                    if (from == 1) {
                                        LogUtil.e("------>getState", detailBean.getData().getList().getState() + "");
                                        // State codes are compared as strings. "0" shows TipsDlg,
                                        // "1" warns a guest with a toast, and "3" with a non-empty
                                        // live_url opens the player. Any other state does nothing.
                                        if (detailBean.getData().getList().getState().equals("0")) {
                                            new TipsDlg(LivingNoticeActivity.this).show();
                                        } else if (detailBean.getData().getList().getState().equals("1")) {
                                            if (!Constants.isLogin(LivingNoticeActivity.this)) {
                                                ToastUtils.showToast(LivingNoticeActivity.this,"游客无法观看直播，请登录");

                                            }
                                        } else if (detailBean.getData().getList().getState().equals("3")) {
                                            if (detailBean.getData() != null && detailBean.getData().getList() != null && detailBean.getData().getList().getLive_url() != null) {
                                                if (detailBean.getData().getList().getLive_url().length() > 0) {
                                                    // Opens the player for the same lid with "autPlay"
                                                    // set, then finishes this page so back does not
                                                    // return to the countdown.
                                                    Intent intent = new Intent(LivingNoticeActivity.this, LiveThirdLiuActivity.class);
                                                    intent.putExtra("lid", detailBean.getData().getList().getLid());
                                                    intent.putExtra("autPlay", true);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (loadingLayout != null && loadingLayout.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                            if (loadingLayout != null && loadingLayout.getStatus() == LoadingLayout.Loading) {
                                loadingLayout.setStatus(LoadingLayout.Error);
                            }
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 加载详情数据
     *
     * @param detailBean
     */
    private void setTopDetail(LivingNoticeDetailBean detailBean) {
        if (detailBean.getData() != null && detailBean.getData().getList() != null) {
            if (Constants.isLogin(this)) {
                // When the logged-in user owns the broadcast, the booking button kaibo is hidden
                // and kaibo_ is shown in its place.
                if (detailBean.getData().getList().getUser_id().equals(Constants.getUserInfo(this).getData().getUser().getUser_id())) {
                    kaibo.setVisibility(View.GONE);
                    kaibo_.setVisibility(View.VISIBLE);
                }
            }
            //直播图
            if (detailBean.getData().getList().getDetail_img() != null) {
                GlideUtil.load(this, detailBean.getData().getList().getDetail_img(), top_pic_img);
            }
            //直播标题
            if (detailBean.getData().getList().getName() != null) {
                // Server text goes through Html.fromHtml so markup renders. The raw string is kept
                // for the booking dialog.
                tv_name.setText(Html.fromHtml(detailBean.getData().getList().getName()));
                livingTitle=detailBean.getData().getList().getName();

            }
            //直播时间
            if (detailBean.getData().getList().getAll_time() != null) {
                all_time.setText(Html.fromHtml(detailBean.getData().getList().getAll_time()));
                livingTime=detailBean.getData().getList().getAll_time();

            }
            //直播ceo
            if (detailBean.getData().getList().getCeo_name() != null) {
                ceo_name.setText(Html.fromHtml(detailBean.getData().getList().getCeo_name()));
                livingCeo=detailBean.getData().getList().getCeo_name();

            }
            //直播描述
            if (detailBean.getData().getList().getLive_desc() != null) {
                // The description is prefixed with a bold heading in the same HTML string.
                live_desc.setText (Html.fromHtml ("<b>【内容简介】</b>"+detailBean.getData().getList().getLive_desc() ));
            }
            //是否已预约
            if (detailBean.getData().getList().getIs_yuyue() == 1) {
                kaibo.setClickable(false);
                kaibo.setText("已预约");
                kaibo.setTextColor(getResources().getColor(R.color.black));
                kaibo.setBackground(getResources().getDrawable(R.drawable.bg_item_livenotic_kaiboed));
            }
            if (detailBean.getData().getList().getStart_time() != null) {
                // ":00" is appended so start_time, given only down to the minute, gets a seconds
                // part. Each getDistanceTime call then reads one part of the gap to now, selected
                // by 0 to 3 and stored in the day, hour, minute and second fields in that order.
                String timeTwo = detailBean.getData().getList().getStart_time() + ":00";
                mDay = TimeUtils.getDistanceTime(0, timeTwo, TimeUtils.stampToDate(System.currentTimeMillis() + ""));
                mHour = TimeUtils.getDistanceTime(1, timeTwo, TimeUtils.stampToDate(System.currentTimeMillis() + ""));
                mMin = TimeUtils.getDistanceTime(2, timeTwo, TimeUtils.stampToDate(System.currentTimeMillis() + ""));
                mSecond = TimeUtils.getDistanceTime(3, timeTwo, TimeUtils.stampToDate(System.currentTimeMillis() + ""));
                // Runs on every detail load. startRun cancels the previous timer first, so reloads
                // do not stack countdowns.
                startRun();
            }


        }
    }

    /**
     * 组织提问数据，并加载
     *
     * @param questionBean
     */
    private void setViewDataTalk(LivingNoticeQuestionBean questionBean) {
        // Rows are added only when the reply has both data and a paginated block. Otherwise the
        // list and title stay as they were.
        if (questionBean != null && questionBean.getData() != null) {
            if (questionBean.getPaginated() != null) {
                if (questionBean.getData().getTotal() != null) {
                    question_title.setText("提问列表(" + questionBean.getData().getTotal() + ")");
                }
                // totalpage comes from each reply. When the page just loaded is the last one, for
                // example page 1 of 1, the footer is marked complete.
                totalpage = questionBean.getPaginated().getTotalpage();
                if (page == totalpage) {
                    recycler_talk.setFooterComplete();
                }
                // Pages accumulate. Only getNewTalk empties the list.
                list_talk.addAll(questionBean.getData().getList());
                if (list_talk.size() == 0) {
                    img_no_linear.setVisibility(View.VISIBLE);
                } else {
                    img_no_linear.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * One handler serves seven view ids through ButterKnife. Any id without a case does nothing.
     */
    @OnClick({R.id.img_back, R.id.share, R.id.kaibo, R.id.ed_talk, R.id.send, R.id.kaibo_, R.id.tv_report_})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.kaibo:
                // Booking needs a login. Without one, LoginActivity opens, and its result reloads
                // the page.
                if (Constants.isLogin(this)) {
                    //预约接口
                    postyuyue();

                } else
                    jumpToLogin();

                break;
            // The send icon and the comment field behave the same way. With a login and
            // MyAppLication.is8848 set, the inline panel (talk_r1) replaces r1 and the keyboard
            // opens on the field; otherwise the popup editor opens.
            case R.id.send:
            case R.id.ed_talk:
                if (Constants.isLogin(this)) {
                    if (MyAppLication.is8848) {
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager manager1 = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager1.showSoftInput(ed_content, 0);
                    } else {
                        showPopwindow(view);
                    }

                } else {
                    jumpToLogin();

                }
                break;
            case R.id.share:

                // Sharing needs a login and share data. An empty url does nothing, and an empty
                // title, image or description falls back to a fixed text, the app icon, or "".
                if (Constants.isLogin(this)) {
                    if (shareInfoEntity != null) {
                        String url = shareInfoEntity.getUrl();
                        String share_img = shareInfoEntity.getShare_img();
                        String share_title = shareInfoEntity.getShare_title();
                        String share_desc = shareInfoEntity.getShare_desc();
                        if (!TextUtils.isEmpty(url)) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(TextUtils.isEmpty(share_title) ? "大咖直播正在等你" : share_title);//标题
                            web.setThumb(TextUtils.isEmpty(share_img) ? new UMImage(this, R.mipmap.icon) : new UMImage(this, share_img));  //缩略图
                            web.setDescription(TextUtils.isEmpty(share_desc) ? "" : share_desc);//描述

                            // Opens the share panel limited to the three listed targets.
                            // shareListener reports the result.
                            new ShareAction(this).withMedia(web)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                    .setCallback(shareListener).open();
                        }
                    } else {
                        ToastUtils.showToast(this, "数据异常，请重试");
                    }
                } else {
                    jumpToLogin();

                }

                break;
            case R.id.tv_report_:
                // Posts the inline field's text and clears the field at once, before the reply
                // arrives.
                postQuestionContent(ed_content.getText().toString());
                ed_content.setText("");

                break;
        }
    }

    /**
     * 提问接口
     *
     * @param s
     */
    private void postQuestionContent(String s) {
        // The request body holds the session, lid and question text, serialized by Gson.
        AddQuestionPost post = new AddQuestionPost(Constants.session,
                lid);
        post.setQuestion(s);
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString().url("https://api.example/mobile/?url=/v1/live/add_question").content(postJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(getApplicationContext(), "发表问题未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        // Only a reply that fromStringSucess reads as 1 counts. Any other reply is
                        // dropped without a message.
                        if (Constants.fromStringSucess(response) == 1) {
                            // Reloads from page 1 so the new question appears in the list and in
                            // the count.
                            getNewTalk();
                            ToastUtils.showToast(getApplicationContext(), "提问成功");
                            try {
                                //隐藏软键盘
                                InputMethodManager imm = (InputMethodManager) ed_talk.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(ed_talk.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            } catch (Exception e) {
                            }

                        }
                    }
                });
    }

    /**
     * 预约接口
     */
    private void postyuyue() {
        // Reuses AddQuestionPost with only the session and lid set and no question text.
        AddQuestionPost post = new AddQuestionPost(Constants.session,
                lid);
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString().url("https://api.example/mobile/?url=/v1/live/yuyue").content(postJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(getApplicationContext(), "预约失败");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        // On success the dialog opens and the button is disabled. Other replies
                        // show nothing.
                        if (Constants.fromStringSucess(response) == 1) {
                            showYuyueDlg();
                        }
                    }
                });
    }

    private void showYuyueDlg() {
        // Uses the values cached by setTopDetail, so any field missing from the detail reaches the
        // dialog as null.
        LivingKaiboYuyuehDlg yuyuehDlg = new LivingKaiboYuyuehDlg(this, livingTitle,livingTime,livingCeo);
        yuyuehDlg.show();
        kaibo.setClickable(false);
        kaibo.setText("已预约");
        kaibo.setTextColor(getResources().getColor(R.color.black));
        kaibo.setBackground(getResources().getDrawable(R.drawable.bg_item_livenotic_kaiboed));
    }

    /**
     * 用户跳转到登录页面
     */
    private void jumpToLogin() {
        //跳转
        Intent intent = new Intent(LivingNoticeActivity.this, LoginActivity.class);
        // This request code is matched in onActivityResult to reload after login.
        startActivityForResult(intent, AntData.LivingNoticeRequestLoginResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and purge drops the cancelled task. Setting the field to
        // null stops startRun from scheduling again if a detail reply arrives after destruction.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Then the page goes back to Loading and both requests run again
        // with the new session.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.LivingNoticeRequestLoginResult) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            initTopDetail(0);
            getNewTalk();//已登录后进行一次数据刷新
        }
    }

    private void showPopwindow(final View v) {

        // A new popup is built on every call. This local ed_content hides the inline field of the
        // same name, so the popup and the inline panel edit different views.
        View view = getLayoutInflater().inflate(R.layout.activity_live_popupwindow, null, false);

        final EditText ed_content = (EditText) view.findViewById(R.id.ed_content);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        TextView tvReport = (TextView) view.findViewById(R.id.tv_report);
        // Input is capped at 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtil.e("=========>", "========" + ed_content.getText());

                // A question that is blank after trimming is refused with a toast. Otherwise the
                // untrimmed text is sent.
                if (!TextUtils.isEmpty(ed_content.getText().toString().trim())) {

                    postQuestionContent(ed_content.getText().toString());


                    try {
                        // The field is cleared before dismiss because onDismiss copies the field
                        // into edtiContent. Clearing first keeps the saved draft empty after a
                        // send.
                        if (ed_content != null && edtiContent != null) {
                            ed_content.setText("");
                            edtiContent = "";

                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showToast(LivingNoticeActivity.this, "内容不能为空");
                }
            }
        });

        // A focusable popup can take keyboard input. With a background set, outside touches can
        // dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On dismiss, the draft is saved and the dimming added when the popup was shown is undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup is not shown while the activity is finishing, since its window is going away.
        if (!isFinishing()) {
            // The content is measured without limits, then shown with its bottom at the anchor's
            // top. An anchor at y=1800 with content 400 high puts the popup at y=1400.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The rest of the window dims to alpha 0.3 while the popup is open. onDismiss sets it
            // back to 1.
            lp.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            // A saved draft is put back with the cursor at the end.
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            // Focus and the keyboard are requested 500 ms later, after the popup has been attached
            // to the window.
            ed_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);
        }
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only sends message 1. timeHandler,
     * created with the activity on the main thread, updates the views.
     */
    private void startRun() {
        TimerTask rbTimerTask = new java.util.TimerTask() {
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        // The old timer is cancelled and queued ticks are removed, so two detail loads cannot make
        // the countdown run twice as fast. The first tick runs at once, so the shown value starts
        // one second below the computed gap.
        if (mTimer != null) {
            mTimer.cancel();
            timeHandler.removeMessages(1);
            mTimer = new Timer();
            mTimer.schedule(rbTimerTask, 0, 1000);// 立刻执行。间隔1000毫秒
        }
    }

    /**
     * Steps the countdown down one second, borrowing from the larger parts. From 1 day 0:00:00 it
     * becomes 0 days 23:59:59.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    // Going below 0 days pins every part at 0. Once at 0, each further tick stays
                    // at 0:00:00:00.
                    if (mDay < 0) {
                        // 倒计时结束
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }

    /**
     * Each tick steps the countdown and redraws it. Days are not padded; hours, minutes and
     * seconds are zero-padded through getTv.
     */
    private final Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    computeTime();
                    mDays_Tv.setText(mDay + "");
                    mHours_Tv.setText(getTv(mHour));
                    mMinutes_Tv.setText(getTv(mMin));
                    mSeconds_Tv.setText(getTv(mSecond));

                    //监测到时间为00:00:00
                    if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                        if (detailBean != null && detailBean.getData() != null && detailBean.getData().getList() != null && detailBean.getData().getList().getUser_id() != null) {
                            if (Constants.isLogin(LivingNoticeActivity.this)) {
                                // For the owner nothing more happens. Other logged-in users fetch
                                // the detail with from=1, which decides between the tip, the toast
                                // and the player. A guest only gets the login toast.
                                if (!detailBean.getData().getList().getUser_id().equals(Constants.getUserInfo(LivingNoticeActivity.this).getData().getUser().getUser_id())) {
                                    initTopDetail(1);//获取详情数据进行判断跳转
                                }
                            } else {
                                ToastUtils.showToast(LivingNoticeActivity.this,"游客无法观看直播，请登录");
                            }
                        }

                        // The countdown stops here, so the zero branch runs once per started
                        // countdown.
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Pads values below 10 to two digits: 7 gives "07", 12 gives "12".
     */
    private String getTv(long data) {
        if (data >= 10) {
            return data + "";
        }

        return 0 + "" + data;
    }

    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            emoji.matcher(source);
            return null;

        }
    };
    /**
     * Logs when sharing starts and shows a long toast on success or on error, with the error
     * message. Cancelling is ignored.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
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
}
