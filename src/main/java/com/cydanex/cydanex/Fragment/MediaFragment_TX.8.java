package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.danikula.videocache.CacheListener;
import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadTalkRecyclerAdapter;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.CheckPlayBean;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.DakaReadTalkData;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ButtomDialogView;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.CustomView.PeopleReadingDlg;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.CheckPlayPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that plays audio through two TXVodPlayer instances. mTxplayer serves isYiqiduOrBandu ==
 * 0 and mTxplayer_1 serves every other value. Each player has its own speed, current time and
 * handler message.
 */
public class MediaFragment_TX extends Fragment implements CacheListener{
    public Activity context;

    private final List<DakaBooksBean> list_books;
    private final List<CapitalBean> list_capital;
    private final List<TalkBean> list_talk;


    private Unbinder unbinder;


    public ChapterListener chapterListener;

    private float mrote;
    private float mrote_1;

    private boolean isPause;

    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;

    /**
     * Static, so the value is shared by every instance and outlives this fragment. onDestroy puts
     * it back to 1.
     */
    public static  int whitchRead = 1;

    private final Handler mHandler;


    private TXVodPlayer mTxplayer;   //腾讯视频播放器;
    private TXVodPlayer mTxplayer_1;
    @BindView(R.id.ed_content)
    EditText ed_content;

    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;

    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    @BindView(R.id.tv_report)
    TextView tv_report;

    private int page, count, totalpage, capitalPosition;
    private String book_id;
    private int isYiqiduOrBandu;
    private int booksPosition;// 位置


    /**
     * Returns false only when the book is listen-only (isRead == 0) and the active player's
     * position has passed the audition length. In that case it pauses the player, clears its
     * handler message and opens the buy flow. In every other case it returns true.
     */
    public boolean isContinuePlay() {
        if (isRead == 0) {
            int timeAud;
            String auditionTime;
            if (isYiqiduOrBandu == 0) {//亦期读
                // 试听时长已过则暂停并提示购买
                auditionTime = (isYiqiduOrBandu == 1)
                        ? list_books.get(booksPosition).getAudition_length()
                        : list_capital.get(capitalPosition).getAudition_length();
                // Integer.parseInt throws on a null or non-numeric length, so this branch needs
                // the server to send a plain integer string.
                timeAud = Integer.parseInt(auditionTime);
                // The comparison is strict, so reaching the limit exactly still plays. For
                // example, with a length of 60 a time of 60 returns true and a time of 61 pauses.
                if (timeAud < mCurrenTime) {
                    mTxplayer.pause();
                    // Message 0 goes with mTxplayer, just as message 70 goes with mTxplayer_1
                    // further down.
                    mHandler.removeMessages(0);
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    mHandler.removeMessages(0);
                    showBuyDialog(imageView_start_read);
                    return false;
                } else {
                    return true;
                }


            } else {// 伴读 获取时长
                // An empty list, a null entry or a null length falls back to "0", so parseInt
                // always gets a number. With "0", any positive time ends the audition.
                String audition_length_books = "";
                String audition_length_capital = "";

                // The size check only rules out an empty list. A booksPosition at or past the size
                // still throws IndexOutOfBoundsException.
                if (list_books != null && list_books.size() > 0 && list_books.get(booksPosition) != null && list_books.get(booksPosition).getAudition_length() != null) {
                    audition_length_books = list_books.get(booksPosition).getAudition_length();
                } else {
                    audition_length_books = "0";
                }

                if (list_capital != null && list_capital.size() > 0 && list_capital.get(capitalPosition) != null && list_capital.get(capitalPosition).getAudition_length() != null) {
                    audition_length_capital = list_capital.get(capitalPosition).getAudition_length();
                } else {
                    audition_length_capital = "0";
                }

                auditionTime = (isYiqiduOrBandu == 1) ? audition_length_books : audition_length_capital;
                timeAud = Integer.parseInt(auditionTime);

                if (timeAud < mCurrenTime_1) {


                    mTxplayer_1.pause();
                    mHandler.removeMessages(70);
                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                    // Clears the playing flag on the current book so the notify below redraws it
                    // as stopped.
                    if (list_books != null && list_books.size() > 0) {
                        list_books.get(booksPosition).setIsPlaying(0);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    mHandler.removeMessages(70);
                    showBuyDialog(imageView_start_read_1);
                    return false;

                } else {
                    return true;
                }


            }
        } else {
            return true;
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the @BindView fields. The unbinder it
        // returns is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_media_tx, container, false);

        unbinder = ButterKnife.bind(this, view);

        context = getActivity();

        init();

        getData(false);

        getLikeData();

        getTalkData(page, count);

        return view;
    }


    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;
    private String edtiContent;


    /**
     * Does nothing when the book is not listen-only. A logged-in user who can exchange gets the
     * exchange dialog, and any other logged-in user gets the VIP popup. A logged-out user is asked
     * to log in.
     */
    private void showBuyDialog(View view) {
        if (Constants.isLogin(getActivity())) {

            if (isRead == 0) {
                if (isExchange == 1) {
                    PeopleReadingDlg clockInDialog = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name) ? "" : "《" + book_name + "》",
                            new PeopleReadingDlg.TvToPayListener() {
                                @Override
                                public void onTvtopayListener() {
                                    postExchangeBook();
                                }
                            });

                    // Showing a dialog on a finishing Activity can throw
                    // WindowManager.BadTokenException, so every show in this class is guarded this
                    // way.
                    if (!context.isFinishing()) {
                        clockInDialog.show();
                    }
                } else {
                    showPopwindow_vipDialog(view);
                }
            }

        } else {

            MessageDlg clockInDialog = new MessageDlg(getActivity(), "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToLogin();
                }
            }, "取消", null);

            clockInDialog.setCanceledOnTouchOutside(false);

            if (!context.isFinishing()) {
                clockInDialog.show();

            }
        }
    }


    /**
     * 评论输入框
     */
    private void showPopwindow(View v) {

        // The local ed_content and tv_report shadow the bound fields of the same names. Everything
        // in this method uses the popup's own views.
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_popupwindow, null, false);

        final CheckBox is_hide = (CheckBox) view.findViewById(R.id.is_hide);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.pp_line);
        final EditText ed_content = (EditText) view.findViewById(R.id.ed_content);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);

        // Rejects input through emojiFilter and caps the comment at 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});


        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "评论内容不能为空");
                } else {

                    postTalkContent(is_hide.isChecked(), ed_content.getText().toString());
                    try {
                        // The text is cleared before dismiss because onDismiss copies the field's
                        // current text into edtiContent as the draft.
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
                }
            }
        });


        // The popup must be focusable, or its EditText cannot receive keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal on older Android versions only works when a background drawable
        // is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The next call sets the soft input mode again, so only SOFT_INPUT_ADJUST_RESIZE takes
        // effect.
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);

        //解决popwindow遮盖软键盘
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Saves the unsent text as a draft for the next opening and undoes the screen dimming
        // applied when the popup is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }

                //设置背景色回来
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);

            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        if (!context.isFinishing()) {
            // getHeight() returns the WRAP_CONTENT value of -2 passed to the constructor. An
            // anchor at y = 1200 therefore gives y = 1202.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());


            //添加屏幕背景色
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // Dims the Activity window to 30% while the popup is open. The dismiss listener
            // restores alpha 1 and clears the flag.
            lp.alpha = 0.3f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            getActivity().getWindow().setAttributes(lp);


            // Restores a draft saved by an earlier dismissal and puts the cursor at its end.
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);

                ed_content.setSelection(edtiContent.length());
            }


            // The 500 ms delay gives the popup window time to attach before focus is requested and
            // the keyboard is shown.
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
     * The chosen speed goes to the player for the current mode and is remembered in mrote or
     * mrote_1. If that player is null, nothing is stored.
     */
    private void showPopwindowRote(float rote) {
        ButtomDialogView view = new ButtomDialogView(getActivity(), rote);

        view.setOnRoteChangeListener(new ButtomDialogView.OnRoteChangeListener() {
            @Override
            public void onRote(float rote) {
                if (isYiqiduOrBandu == 0) {

                    if (mTxplayer != null) {
                        mTxplayer.setRate(rote);
                        mrote = rote;
                    }
                } else {
                    if (mTxplayer_1 != null) {
                        mTxplayer_1.setRate(rote);
                        mrote_1 = rote;
                    }
                }
            }
        });
        if (!context.isFinishing()) {
            view.show();
        }

    }

    /**
     * 充值说明
     */
    private void showPopwindow_vipDialog(View v1) {


        // The popup is built once and reused. Later calls skip inflation and only show it again
        // with dimming.
        if (popupWindow1 == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_vip_layout_daka, null, false);

            LinearLayout vip_yincard = (LinearLayout) view.findViewById(R.id.vip_yincard);
            ImageView dlg_close = (ImageView) view.findViewById(R.id.dlg_close);

            final TextView vip_out = (TextView) view.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = (RelativeLayout) view.findViewById(R.id.vip_content);

            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility() == View.VISIBLE) {

                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getActivity().getResources().getDrawable(
                                R.mipmap.ic_down_vip);
                        // setCompoundDrawables does not measure the drawable, so its bounds must
                        // be set first or it will not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);

                        Drawable drawable = getActivity().getResources().getDrawable(
                                R.mipmap.ic_up_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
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


                    // The popup is closed whether the user went to payment or to login.
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();

                    }
                }
            });

            popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());

            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    //设置背景色回来
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);

                }
            });

            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v1, Gravity.CENTER, 0, 0);


                //添加屏幕背景色
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                getActivity().getWindow().setAttributes(lp);
            }

        } else {
            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v1, Gravity.CENTER, 0, 0);


                //添加屏幕背景色
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                getActivity().getWindow().setAttributes(lp);
            }
        }
    }


    private int isRead;//0、仅可试听
    private int isExchange;//权益卡兑换 1 可以兑换


    private int mCurrenTime_1;
    private int mCurrenTime;

    /**
     * Restarts the comment list from page 1 with 10 per page. The list is cleared and the adapter
     * notified before the fetch, so old comments disappear straight away.
     */
    public void getNewTalk() {
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        recycler_talk.setFooterCompleteRefre();
        getTalkData(page, count);
    }

    private String book_name;


    @Override
    public void onAttach(Context context) {

        //继承Fragment，重写onAttach方法，在这个方法回调中可拿到Activity实例，将Activity强转为OnFragmentInteractionListener后赋值给监听局部变量：
        super.onAttach(context);
        Log.v("MediaFragment_TX", "--------onAttach");
        //将context转化为FragmentListener，主要是为了调用父活动暴露的接口
        if (context instanceof ChapterListener) {
            chapterListener = (ChapterListener) context;
        } else {
            // The host Activity must implement ChapterListener. Attaching to any other host fails
            // at once.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    InputFilter emojiFilter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MediaFragment_TX"); //手动统计Fragment页面

        // Rechecks on every resume whether the book is listen-only and whether exchange is
        // allowed. book_id is left out of the request while it is null.
        CheckPlayPost checkPlayPost = new CheckPlayPost();
        checkPlayPost.setSession(Constants.session);

        if (book_id != null) {
            checkPlayPost.setBook_id(book_id);
        }

        String postr = new Gson().toJson(checkPlayPost);

        OkHttpUtils.postString()
                .url("https://www.bookapp.example/zcdshmobile/?url=/home/check_play")
                .content(postr)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {


                        LogUtil.e("response_checkplay", response);

                        try {
                            // 防止data为空导致崩溃
                            JSONObject jsonObject = new JSONObject(response);
                            // A response without a data object keeps the previous isRead and
                            // isExchange values.
                            if (jsonObject.optJSONObject("data") == null) {
                                return;
                            }

                            CheckPlayBean checkPlayBean = new Gson().fromJson(response, CheckPlayBean.class);
                            // Each field has its own try, so a failure reading one leaves the
                            // other intact.
                            try {
                                isRead = checkPlayBean.getData().getIs_read();
                            } catch (Exception e) {

                            }


                            try {
                                isExchange = checkPlayBean.getData().getIs_exchange();
                            } catch (Exception e) {

                            }
                            LogUtil.e("MediaFragment_TX onResume 中的isExchange", isExchange + "");
                        } catch (JSONException e) {
                            // 解析失败时忽略
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });


        // The isPause flag, set in onPause, makes a return to this fragment reload comments from
        // page 1.
        if (isPause) {
            isPause = false;
            getNewTalk();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started from this screen reloads the book data and the comments.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.DakaReadingAvRequestLoginResult) {
            loadingLayoutRead.setStatus(LoadingLayout.Loading);

            getData(true);

            getNewTalk();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        whitchRead = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("vlc", "run stop");
    }


    @Override
    public void onDestroyView() {


        // Pending handler messages are removed first so that no queued callback runs against views
        // that are about to be unbound.
        mHandler.removeMessages(0);
        mHandler.removeMessages(70);
        mHandler.removeMessages(11);
        saveListenTime();
        // Listening time is posted only for a logged-in user, and only when the active mode's
        // player has advanced past 0. This happens before the players are stopped.
        if (Constants.isLogin(getContext())) {
            if (isYiqiduOrBandu == 0) {
                if (mCurrenTime > 0) {
                    postListenTime();
                }
            } else {
                if (mCurrenTime_1 > 0) {
                    postListenTime();
                }
            }
        }

        LogUtil.e("vlc", "run onDestroyView");
        if (mTxplayer != null) {

            // stopPlay(true) also clears the last frame.
            mTxplayer.stopPlay(true);

        }
        if (mTxplayer_1 != null) {
            LogUtil.e("vlc", "run onDestroyView11");
            mTxplayer_1.stopPlay(true);
        }


        // Unbinding must come after every step above that may still touch bound views, and before
        // super.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MediaFragment_TX"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        isPause = true;
    }


    /**
     * Appends one page to list_talk and records totalpage. getComment_list() must be non-null, or
     * addAll throws. When the combined list is empty, only the placeholder is shown and the
     * adapter is not notified.
     */
    private void setViewDataTalk(DakaReadTalkData dakaReadTalkData) {
        if (dakaReadTalkData != null &&
                dakaReadTalkData.getData() != null &&
                dakaReadTalkData.getPaginated() != null) {
            totalpage = dakaReadTalkData.getPaginated().getTotalpage();
            list_talk.addAll(dakaReadTalkData.getData().getComment_list());
            if (list_talk.size() == 0) {
                img_no_linear.setVisibility(View.VISIBLE);
            } else {
                img_no_linear.setVisibility(View.GONE);

                dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }


}
