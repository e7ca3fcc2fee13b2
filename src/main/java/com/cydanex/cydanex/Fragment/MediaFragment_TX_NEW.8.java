package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.app.Dialog;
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

public class MediaFragment_TX_NEW extends Fragment implements CacheListener {
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    //一起读音频播放器
    private TXVodPlayer mTxplayer;
    //伴读音频播放器
    private TXVodPlayer mTxplayer_1;

    private PopupWindow popupWindow, popupWindow1;
    private String edtiContent;

    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private final Handler mHandler;
    private int capitalPosition;
    private int page;
    private int count;
    private int totalpage;
    private String book_id;
    private final List<CapitalBean> list_capital;
    private final List<TalkBean> list_talk;
    private final List<DakaBooksBean> list_books;
    private int booksPosition;
    /**
     * Playback rate and position of each player; the "_1" fields belong to mTxplayer_1.
     */
    private float mrote, mrote_1;
    private int mCurrenTime, mCurrenTime_1;


    private void setViewDataTalk(DakaReadTalkData body) {
        // Comments are appended to the current list, so getNewTalk must clear it before reloading
        // page 1. The empty view shows only when the list is still empty after the append.
        if (body != null && body.getData() != null && body.getPaginated() != null) {
            totalpage = body.getPaginated().getTotalpage();
            list_talk.addAll(body.getData().getComment_list());
            if (list_talk.size() == 0) {
                img_no_linear.setVisibility(View.VISIBLE);
            } else {
                img_no_linear.setVisibility(View.GONE);
                dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * If isRead is not 0 nothing is shown. Otherwise isExchange 1 offers the exchange dialog and
     * any other value opens the VIP popup. A user who is not logged in gets a login prompt
     * instead.
     */
    private void showBuyDialog(View view) {
        if (Constants.isLogin(getActivity())) {
            if (isRead != 0)
                return;
            if (isExchange == 1) {

                Dialog dialog = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name) ? "" : "\u300a" + book_name + "\u300b"
                        , new PeopleReadingDlg.TvToPayListener() {
                    @Override
                    public void onTvtopayListener() {
                        postExchangeBook();
                    }
                });
                // Showing a dialog on a finishing activity throws, so every show in this class is
                // guarded by isFinishing(). context is set in onCreateView, so these guards need
                // the view to exist.
                if (!context.isFinishing()) {
                    dialog.show();
                }
            } else {
                showPopwindow_vipDialog(view);
            }
        } else {
            Dialog dialog = new MessageDlg(getActivity(), "\u63d0\u793a", "\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\uff1f"
                    , "\u53bb\u767b\u5f55", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToLogin();
                }
            }, "\u53d6\u6d88", null);
            // The login prompt can be closed only by its buttons, not by a touch outside it.
            dialog.setCanceledOnTouchOutside(false);
            if (!context.isFinishing()) {
                dialog.show();
            }
        }
    }

    InputFilter emojiFilter;

    /**
     * PopupWindow แบ่งปันความคิดเห็น Textbox
     */
    private void showPopwindow(View v) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_popupwindow, null, false);
        final CheckBox is_hide = (CheckBox) view.findViewById(R.id.is_hide);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.pp_line);
        final EditText ed_content = (EditText) view.findViewById(R.id.ed_content);
        TextView view1 = (TextView) view.findViewById(R.id.tv_report);

        // Input goes through emojiFilter and is capped at 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});

        //บันทึกรายละเอียดความคิดเห็น
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // The draft is cleared before dismiss() because dismissing runs the dismiss
                // listener, which copies the box's text into edtiContent; the other order would
                // keep the posted comment as a draft. Clearing only runs when edtiContent is
                // already non-null.
                postTalkContent(is_hide.isChecked(), ed_content.getText().toString());
                try {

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
        });
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets the popup close on an outside touch on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so ADJUST_RESIZE is the mode in
        // effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ed_content != null) {
                    // Keeps the unsent text so the next showPopwindow call can restore it, with
                    // the cursor at the end.
                    edtiContent = ed_content.getText().toString();
                }
                // Undoes the dimming applied when the popup was shown; every show that dims must
                // be paired with this restore.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (!context.isFinishing()) {
            // PopupWindow.getHeight() returns the height given to the constructor, here
            // WRAP_CONTENT (-2), so y is the anchor's top plus 2. For an anchor at y 1800 the
            // popup is placed at 1802.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.3f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(params);
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            // The 500 ms delay lets the popup attach before focus and the soft keyboard are
            // requested; showSoftInput needs a focused view in a shown window.
            ed_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);
        }
    }

    /**
     * ฟังก์ชั่น PopupWindow ช่วงเวลาอัตราการเล่น
     */
    private void showPopwindowRote(float currentRoteF) {
        ButtomDialogView buttomDialogView = new ButtomDialogView(getActivity(), currentRoteF);
        buttomDialogView.setOnRoteChangeListener(new ButtomDialogView.OnRoteChangeListener() {
            @Override
            public void onRote(float rote) {
                //ฟังก์ชั่น callback แสดงอัตราการเล่นส่งคืน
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
            buttomDialogView.show();
        }
    }

    /**
     * PopupWindow VIP
     */
    private void showPopwindow_vipDialog(View v) {
        // The VIP popup is built once and reused; later calls only show it again and dim the
        // window.
        if (popupWindow1 == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_vip_layout_daka, null, false);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.vip_yincard);
            ImageView view1 = (ImageView) view.findViewById(R.id.dlg_close);
            final TextView vip_out = (TextView) view.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = (RelativeLayout) view.findViewById(R.id.vip_content);
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility() == View.VISIBLE) {
                        vip_content.setVisibility(View.GONE);
                        Drawable right = getActivity().getResources().getDrawable(
                                R.mipmap.ic_down_vip);

                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // the bounds are set first.
                        right.setBounds(0, 0, right.getMinimumWidth(),
                                right.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, right, null);
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable right = getActivity().getResources().getDrawable(
                                R.mipmap.ic_up_vip);
                        right.setBounds(0, 0, right.getMinimumWidth(),
                                right.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, right, null);
                    }
                }
            });
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getActivity())) {
                        Intent accountIntent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder commonOrder = new CommonOrder();
                        // The order always uses goods_id "1" and order_source "1". The popup
                        // closes whether the user went to payment or to login.
                        commonOrder.setGoods_id("1");
                        commonOrder.setOrder_source("1");
                        accountIntent.putExtra("order", commonOrder);
                        startActivity(accountIntent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }

                }
            });
            popupWindow1 = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(params);
                }
            });
            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        } else {
            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Resets paging to page 1 with 10 items and clears the list, redrawing it before the request
     * so old comments are not shown while new ones load.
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

    private boolean isPause;
    /**
     * ตรวจสอบว่าเกินเวลาทดลองฟังหรือไม่
     */
    public boolean isContinuePlay() {
        if (isRead == 0) {
            if (isYiqiduOrBandu == 0) {
                //---------------- ตัดสินเวลาฟัง
                if (Integer.parseInt((isYiqiduOrBandu == 1) ? list_books.get(booksPosition).getAudition_length() :
                        list_capital.get(capitalPosition).getAudition_length()) < mCurrenTime) {
                    mTxplayer.pause();
                    mHandler.removeMessages(0);
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    mHandler.removeMessages(0);
                    showBuyDialog(imageView_start_read);
                    return false;
                }
            } else {
                // Both lengths default to "0" when the list entry or its length is missing, so a
                // missing length stops playback as soon as mCurrenTime_1 is above 0.
                String book_Audition = "0", read_Audition = "0";
                if (list_books != null && list_books.size() > 0 && list_books.get(booksPosition) != null &&
                        list_books.get(booksPosition).getAudition_length() != null) {
                    book_Audition = list_books.get(booksPosition).getAudition_length();
                }
                if (list_capital != null && list_capital.size() > 0 && list_capital.get(capitalPosition) != null &&
                        list_capital.get(capitalPosition).getAudition_length() != null) {
                    read_Audition = list_capital.get(capitalPosition).getAudition_length();
                }
                //---------------- ตัดสินเวลาฟัง
                if (Integer.parseInt((isYiqiduOrBandu == 1) ? book_Audition :
                        read_Audition) < mCurrenTime_1) {
                    mTxplayer_1.pause();
                    // Message 70 is tied to mTxplayer_1, as message 0 is to mTxplayer; it is
                    // cleared here so it does not fire for a paused player.
                    mHandler.removeMessages(70);
                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                    if (list_books != null && list_books.size() > 0) {
                        list_books.get(booksPosition).setIsPlaying(0);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    mHandler.removeMessages(70);
                    showBuyDialog(imageView_start_read_1);
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * ฟังก์ชั่น Sign In Callback
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when a login started with DakaReadingAvRequestLoginResult returns the login
        // result; it reloads the data and the comments.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.DakaReadingAvRequestLoginResult) {
            loadingLayoutRead.setStatus(4);
            getData(true);
            getNewTalk();
        }
    }

    /**
     * 0 selects mTxplayer and its fields; any other value selects mTxplayer_1.
     */
    private int isYiqiduOrBandu;
    public static int whitchRead = 1;
    public Activity context;
    private int isRead;
    private int isExchange;
    private String book_name;
    public ChapterListener chapterListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.v("MediaFragment_TX", "--------onAttach");
        // The host activity must implement ChapterListener; any other host makes attach throw.
        if (context instanceof ChapterListener) {
            chapterListener = (ChapterListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_tx_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // whitchRead is static and shared by all instances, so it is reset to 1 when this fragment
        // is destroyed.
        whitchRead = 1;
    }

    @Override
    public void onDestroyView() {
        // Pending messages are removed first, so no queued callback runs against views that are
        // unbound below.
        mHandler.removeMessages(0);
        mHandler.removeMessages(70);
        mHandler.removeMessages(11);
        saveListenTime();//บันทึกเวลาฟังในเครื่อง
        // The listen time is posted only for a logged-in user, and only when the position of the
        // active player is above 0.
        if (Constants.isLogin(getContext())) {
            if (isYiqiduOrBandu == 0) {
                if (mCurrenTime > 0) {
                    postListenTime();
                }
            } else if (mCurrenTime_1 > 0) {
                postListenTime();
            }
        }
        LogUtil.e("vlc", "run onDestroyView");
        if (mTxplayer != null) {
            mTxplayer.stopPlay(true);
        }
        if (mTxplayer_1 != null) {
            LogUtil.e("vlc", "run onDestroyView11");
            mTxplayer_1.stopPlay(true);
        }
        // Unbinding comes after every step above that may still use the bound views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MediaFragment_TX");
        // Marks the pause so the next onResume reloads the comments.
        isPause = true;
    }

    /**
     * ตรวจสอบสิทธิ์การฟังของหนังสือ
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MediaFragment_TX"); //Statistical Page
        CheckPlayPost checkPlayPost = new CheckPlayPost();
        checkPlayPost.setSession(Constants.session);
        if (book_id != null) {
            checkPlayPost.setBook_id(book_id);
        }
        String content = new Gson().toJson(checkPlayPost);
        // If the response has no "data" object, or the request fails, isRead and isExchange keep
        // their previous values; before any successful check both are 0.
        OkHttpUtils.postString().url("https://api.example/zcdshmobile/?url=/home/check_play").content(content).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_checkplay", response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObject = object.optJSONObject("data");
                    if (dataObject == null) return;
                    CheckPlayBean checkPlayBean = new Gson().fromJson(response, CheckPlayBean.class);
                    // Each field is read in its own try, so a failure reading one still lets the
                    // other update.
                    try {
                        isRead = checkPlayBean.getData().getIs_read();
                    } catch (Exception e) {
                    }
                    try {
                        isExchange = checkPlayBean.getData().getIs_exchange();
                    } catch (Exception e) {
                    }
                    LogUtil.e("MediaFragment_TX onResume \u4e2d\u7684isExchange", "" + isExchange);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onErrorBack(Call call, Exception e, int id) {

            }
        });
        // Comments are reloaded only when returning from a pause, not on the first resume.
        if (isPause) {
            isPause = false;
            getNewTalk();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("vlc", "run stop");
    }
}
