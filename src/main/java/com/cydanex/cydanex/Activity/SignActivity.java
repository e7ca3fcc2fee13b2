/*
 * Runs the daily check-in screen. If the "is_sign" extra is "0", it first posts a check-in, then
 * loads the summary. Otherwise it loads the summary at once. The summary response fills the points
 * totals, the consecutive-day text and seven day cards. Once the calendar's select listener is
 * set, month changes request that month's checked-in days, which are marked on the calendar as
 * scheme dates. Each request body is a Gson-serialized post object carrying Constants.session. The
 * check-in and summary requests share one lazily created loading dialog, which onDestroy
 * dismisses.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.SignData;
import com.cydanex.cydanex.Bean.SignTopData;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.CustomView.SignPushDlg;
import com.cydanex.cydanex.CustomView.SignRuleDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.SignCalendarPost;
import com.cydanex.cydanex.PostBean.SignTopPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity implements
        CalendarView.OnCalendarSelectListener{
    /**
     * Set to this activity in onCreate. The network callbacks use it both as the toast and dialog
     * context and for isFinishing checks.
     */
    private Activity activity;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.fowardmouth)
    ImageView fowardmouth;
    @BindView(R.id.nextmouth)
    ImageView nextmouth;
    @BindView(R.id.tv_sign_nums)
    TextView tv_sign_nums;
    @BindView(R.id.tv_sign_rule)
    TextView tv_sign_rule;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    @BindView(R.id.tv_sign_day1)
    TextView tv_sign_day1;
    @BindView(R.id.tv_sign_day2)
    TextView tv_sign_day2;
    @BindView(R.id.tv_sign_day3)
    TextView tv_sign_day3;
    @BindView(R.id.tv_sign_day4)
    TextView tv_sign_day4;
    @BindView(R.id.tv_sign_day5)
    TextView tv_sign_day5;
    @BindView(R.id.tv_sign_day6)
    TextView tv_sign_day6;
    @BindView(R.id.tv_sign_day7)
    TextView tv_sign_day7;

    @BindView(R.id.tv_sign_dayindex1)
    TextView tv_sign_dayindex1;
    @BindView(R.id.tv_sign_dayindex2)
    TextView tv_sign_dayindex2;
    @BindView(R.id.tv_sign_dayindex3)
    TextView tv_sign_dayindex3;
    @BindView(R.id.tv_sign_dayindex4)
    TextView tv_sign_dayindex4;
    @BindView(R.id.tv_sign_dayindex5)
    TextView tv_sign_dayindex5;
    @BindView(R.id.tv_sign_dayindex6)
    TextView tv_sign_dayindex6;
    @BindView(R.id.tv_sign_dayindex7)
    TextView tv_sign_dayindex7;

    @BindView(R.id.tv_month_day)
    TextView tv_month_day;
    @BindView(R.id.max_point)
    TextView max_point;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    /**
     * Created on the first showProgressDialog call and reused afterwards. setSignData dismisses it
     * before getData shows it again, so the same instance serves both requests in sequence.
     */
    private LoadingAlertDialog prog;
    private UserBean userBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the ids resolve, and before initview,
        // which reads the bound calendar view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        activity = this;
        initview();

    }

    /**
     * The dialog is shown only while the activity is not finishing, because a dialog cannot be
     * attached to a window that is going away.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(activity);
        }
        if (!activity.isFinishing()) {
            prog.show();
        }
    }

    /**
     * Without any extras, the only outcome is a message dialog whose button finishes the activity.
     * Nothing is loaded in that case.
     */
    private void initview() {
        if (getIntent().getExtras() != null) {
            String is_sign = getIntent().getExtras().getString("is_sign");


            // "0" means today's check-in still has to be posted. Any other value skips straight to
            // loading the summary.
            if (is_sign.equals("0")) {
                setSignData();
            } else {
                getData();
                // In this branch the listener is set right away. In the "0" branch, setSignData
                // sets it inside its callback instead, so month data starts loading only after the
                // check-in attempt ends.
                mCalendarView.setOnCalendarSelectListener(this);
            }
            // Limits the calendar to months from January 1970 through the current month.
            mCalendarView.setRange(1970,1,mCalendarView.getCurYear(),mCalendarView.getCurMonth());
        } else {
            new EasyMessageDlg(this, "签到失败，请退出重试",
                    "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
        }
    }

    /**
     * Posts the check-in. Every outcome then loads the summary and attaches the calendar listener:
     * network error, code 1, or any other code. As a result the screen is filled even when the
     * check-in fails. On success the awarded points go to SignPushDlg. Otherwise the server's
     * error text goes to showMessageDlg.
     */
    private void setSignData() {
        showProgressDialog();
        SignTopPost signTopPost = new SignTopPost();
        signTopPost.setSession( Constants.session);
        Gson gson = new Gson();
        String signPostJson = gson.toJson(signTopPost);
        OkHttpUtils
                .postString()
                .url("https://www.bookshop.example/zcdshmobile/?url=/user/sign")
                .content(signPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Dismissing here matters because getData shows the same shared dialog
                        // again straight after.
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing()) {
                            getData();
                            mCalendarView.setOnCalendarSelectListener(SignActivity.this);
                            // The empty string makes showMessageDlg fall back to its fixed failure
                            // text.
                            showMessageDlg("");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("setsignPostresponse_json", response);
                        dismissProgressDialog();
                        // Only a code of 1 counts as a successful check-in. Every other value
                        // takes the error branch.
                        int code = Constants.fromStringSucess(response);
                        if (code == 1) {
                            //签到成功
                            getData();
                            mCalendarView.setOnCalendarSelectListener(SignActivity.this);
                            Gson gson = new Gson();
                            SignData signData = gson.fromJson(response, SignData.class);
                            // The reward dialog appears only when the parsed response has a sign
                            // object. Its points string is passed through unchanged.
                            if (signData != null && signData.getData().getSign() != null) {

                                showSignPushDlg(signData.getData().getSign().getPoints());
                            }
                        } else {
                            //异常
                            String  originErrror= Constants.fromStringErrorDesc(response);
                            if (activity != null && !activity.isFinishing()) {

                                getData();
                                mCalendarView.setOnCalendarSelectListener(SignActivity.this);
                                showMessageDlg(originErrror);
                            }
                        }
                    }
                });
    }

    private void showSignPushDlg(String points) {
        SignPushDlg signPushDlg = new SignPushDlg(this, points);
        signPushDlg.show();
    }


    private void showSignRuleDlg() {
        SignRuleDlg signRuleDlg = new SignRuleDlg(this);
        signRuleDlg.show();
    }

    /**
     * Loads the check-in summary. A network error, a response that cannot be parsed, and a missing
     * "data" object all end in the same toast. Only a parsed summary reaches setViewData.
     */
    private void getData() {
        showProgressDialog();
        SignTopPost signTopPost = new SignTopPost();
        signTopPost.setSession(Constants.session);
        Gson gson = new Gson();
        String signPostJson = gson.toJson(signTopPost);
        OkHttpUtils
                .postString()
                .url("https://www.bookshop.example/zcdshmobile/?url=/user/sign_top")
                .content(signPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "获取签到信息异常，请重试");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("signPostresponse_json", response);
                        dismissProgressDialog();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // org.json throws JSONException when "data" is absent, so that case
                            // ends in the catch block below.
                            if (jsonObject.getJSONObject("data") != null) {
                                Gson gson = new Gson();
                                // The full response is parsed again, this time with Gson. The
                                // JSONObject parse above only serves as the validity check.
                                SignTopData signTopData = gson.fromJson(response, SignTopData.class);
                                if (!activity.isFinishing()) {
                                    setViewData(signTopData);
                                }
                            } else {
                                //异常
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, "获取签到信息异常，请重试");
                                }
                            }
                        } catch (JSONException e) {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "获取签到信息异常，请重试");
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each part is applied on its own guard. An empty max_points leaves that label's current text.
     * A null sign-day count is shown as 0. The seven cards are filled only when the points list
     * has at least seven entries. With fewer entries, all cards keep their previous state. Entries
     * past the seventh are ignored.
     */
    private void setViewData(SignTopData signTopData) {
        if (signTopData != null && signTopData.getData() != null) {
            if (!TextUtils.isEmpty(signTopData.getData().getMax_points())){
                max_point.setText(signTopData.getData().getMax_points());
            }
            SignTopData.Top signTop = signTopData.getData().getTop();
            if (signTop != null) {
                tv_sign_nums.setText(signTop.getPay_points());
                // Builds the streak label by wrapping the day count in fixed text. For example, a
                // null count gives the text with 0, and "5" gives it with 5.
                tv_sign_days.setText("已连续签到" + ((signTop.getSign_days() == null ? "0" : signTop.getSign_days())) + "天");
            }

            List<SignTopData.Points> pointses = signTopData.getData().getPoints();
            // Entry i of the list fills card i+1: the points text and the day_num label.
            if (pointses != null && pointses.size() >= 7) {
                tv_sign_day1.setText(pointses.get(0).getPoints());
                tv_sign_dayindex1.setText(pointses.get(0).getDay_num());
                // An is_sign of exactly "0" selects the normal card background. Any other value
                // selects the highlighted one. The same rule repeats for all seven cards.
                if (pointses.get(0).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day1.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day1.setBackgroundResource(R.mipmap.bg_card_sele);
                }
                tv_sign_day2.setText(pointses.get(1).getPoints());
                tv_sign_dayindex2.setText(pointses.get(1).getDay_num());
                if (pointses.get(1).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day2.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day2.setBackgroundResource(R.mipmap.bg_card_sele);
                }

                tv_sign_day3.setText(pointses.get(2).getPoints());
                tv_sign_dayindex3.setText(pointses.get(2).getDay_num());
                if (pointses.get(2).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day3.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day3.setBackgroundResource(R.mipmap.bg_card_sele);
                }

                tv_sign_day4.setText(pointses.get(3).getPoints());
                tv_sign_dayindex4.setText(pointses.get(3).getDay_num());
                if (pointses.get(3).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day4.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day4.setBackgroundResource(R.mipmap.bg_card_sele);
                }

                tv_sign_day5.setText(pointses.get(4).getPoints());
                tv_sign_dayindex5.setText(pointses.get(4).getDay_num());
                if (pointses.get(4).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day5.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day5.setBackgroundResource(R.mipmap.bg_card_sele);
                }

                tv_sign_day6.setText(pointses.get(5).getPoints());
                tv_sign_dayindex6.setText(pointses.get(5).getDay_num());
                if (pointses.get(5).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day6.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day6.setBackgroundResource(R.mipmap.bg_card_sele);
                }

                tv_sign_day7.setText(pointses.get(6).getPoints());
                tv_sign_dayindex7.setText(pointses.get(6).getDay_num());
                if (pointses.get(6).getIs_sign().equals("0")) {
                    //未签到
                    tv_sign_day7.setBackgroundResource(R.mipmap.bg_card_nor);
                } else {
                    tv_sign_day7.setBackgroundResource(R.mipmap.bg_card_sele);
                }


            }
        }
    }

    /**
     * The two arrows move the calendar one month back or forward with animation. The rule text
     * opens a dialog, and the back button closes the screen. ButterKnife routes all four views to
     * this one method by id.
     */
    @OnClick({R.id.tv_sign_rule, R.id.fowardmouth, R.id.img_back, R.id.nextmouth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fowardmouth:
                //上个月
                mCalendarView.scrollToPre(true);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.nextmouth:
                //下个月
                mCalendarView.scrollToNext(true);
                break;
            case R.id.tv_sign_rule:
                showSignRuleDlg();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent resume and pause reports are made in pairs from these two lifecycle
        // methods. Removing one without the other unbalances the analytics session.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        //超出范围
    }

    /**
     * Only selections with isClick false update the month header and fetch marked days. A tapped
     * day is just logged. Year and month are sent as plain integer strings, so month 3 becomes
     * "3", not "03".
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        LogUtil.e("calendar", "onCalendarSelect" + isClick);
        if (!isClick) {
            tv_month_day.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            getCalendarData(calendar.getYear() + "", calendar.getMonth() + "");
        }
    }

    /**
     * Posts the session with the year and month, then reads data.day as an array. A non-empty
     * array is turned into marked days. An empty or missing one leaves existing marks untouched.
     * Year and month are final so the callback pairs the returned days with the month that was
     * requested. This request shows no loading dialog.
     */
    private void getCalendarData(final String year, final String month) {
        SignCalendarPost signTopPost = new SignCalendarPost();
        signTopPost.setSession(Constants.session);
        signTopPost.setYear(year);
        signTopPost.setMonth(month);
        Gson gson = new Gson();
        String signCalendarPostJson = gson.toJson(signTopPost);
        OkHttpUtils
                .postString()
                .url("https://www.bookshop.example/zcdshmobile/?url=/user/sign_list")
                .content(signCalendarPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "获取签到信息异常");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("signCalendarPostresponse_json", response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONObject jsonDate = jsonObject.getJSONObject("data");
                            if (jsonDate != null) {
                                JSONArray jsonArray = jsonDate.getJSONArray("day");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<String> list_day = new ArrayList<String>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each array element must be a JSON string, since it is
                                        // cast directly to String.
                                        list_day.add((String) jsonArray.get(i));
                                    }
                                    if (!activity.isFinishing()) {
                                        setCalendarViewData(year, month, list_day);
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "获取签到信息异常");
                            }
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds one Calendar per returned day and passes the whole list to setSchemeDate in a single
     * call.
     */
    private void setCalendarViewData(String year, String month, List<String> list_day) {
        if (list_day != null && list_day.size() > 0) {
            List<Calendar> list = new ArrayList<>();
            for (int i = 0; i < list_day.size(); i++) {
                list.add(getSchemeCalendar(year, month, list_day.get(i)));
            }
            if (mCalendarView != null) {
                mCalendarView.setSchemeDate(list);
            }

        }
    }

    /**
     * Integer.parseInt accepts zero-padded text, so "07" becomes 7. Any non-numeric day string
     * throws NumberFormatException.
     */
    private Calendar getSchemeCalendar(String year, String month, String day) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(year));
        calendar.setMonth(Integer.parseInt(month));
        calendar.setDay(Integer.parseInt(day));
        return calendar;
    }

    /**
     * Does the same job as the string overload but takes ints directly. It also attaches a color
     * and scheme text to the date.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }
    /**
     * A null or empty info string falls back to the fixed failure message. The button listener
     * does nothing itself. Unlike the dialog in initview, this one never finishes the activity, so
     * the user stays on the summary screen.
     */
    private void showMessageDlg(String info) {
        EasyMessageDlg easyMessageDlg = new EasyMessageDlg(this,
                TextUtils.isEmpty(info)? "签到失败，请退出重试":info, "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        easyMessageDlg.show();
    }

}
