/*
 * Builds the account screen as a fragment that shows the user's name, rank, expiry date, avatar
 * and sign-in state, and opens other screens from its entries. On every resume, setViewState
 * either shows the logged-out layout or draws the cached profile and then calls getUserData.
 * getUserData posts the session to the server, stores the returned UserBean and passes it to
 * refreshView. Most entries check Constants.isLogin and call jumpLogin when it is false. Views are
 * bound in onCreateView and released in onDestroyView, so the asynchronous callbacks check
 * swiperefresh for null before using it.
 */
package com.cydanex.cydanex.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Activity.BrowseRecordsActivity;
import com.cydanex.cydanex.Activity.CollectionActivity;
import com.cydanex.cydanex.Activity.FriendsConsumeActivity;
import com.cydanex.cydanex.Activity.InviteActivity;
import com.cydanex.cydanex.Activity.JifenDuihuanActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.MineJifenActivity;
import com.cydanex.cydanex.Activity.MyActivityRecordsActivity;
import com.cydanex.cydanex.Activity.MyCardHolderActivity;
import com.cydanex.cydanex.Activity.MyOrdersActivity;
import com.cydanex.cydanex.Activity.PeopleReadingActivity;
import com.cydanex.cydanex.Activity.PersonInfoActivity;
import com.cydanex.cydanex.Activity.SettingActivity;
import com.cydanex.cydanex.Activity.ShareActivity;
import com.cydanex.cydanex.Activity.SignActivity;
import com.cydanex.cydanex.Activity.VipUpdateActivity;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.MyScrollView;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.ScrollViewListener;
import com.cydanex.cydanex.PostBean.UserDataBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.SharePreUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentNew extends BaseFragment {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it,
     * which clears the bound view fields.
     */
    private Unbinder unbinder;
    private String TAG = "MineFragmentNew";


    @BindView(R.id.myscrollview)
    MyScrollView myscrollview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.mine_vip)
    TextView mine_vip;
    @BindView(R.id.mine_time)
    TextView mine_time;
    @BindView(R.id.mine_ic_head)
    CircleImageView mine_ic_head;
    @BindView(R.id.mine_setting)
    ImageView mine_setting;
    @BindView(R.id.mine_sign)
    TextView mine_sign;
    @BindView(R.id.mine_collection)
    TextView mine_collection;
    @BindView(R.id.mine_history)
    TextView mine_history;
    @BindView(R.id.mine_rela_myjf)
    LinearLayout mine_rela_myjf;
    @BindView(R.id.mine_rela_jfdh)
    LinearLayout mine_rela_jfdh;
    @BindView(R.id.mine_rela_syhy)
    LinearLayout mine_rela_syhy;
    @BindView(R.id.mine_rela_hysj)
    LinearLayout mine_rela_hysj;
    @BindView(R.id.mine_rela_qmyd)
    LinearLayout mine_rela_qmyd;
    @BindView(R.id.mine_rela_mywallet)
    LinearLayout mine_rela_mywallet;
    @BindView(R.id.mine_rela_zsff)
    LinearLayout mine_rela_zsff;
    @BindView(R.id.mine_rela_wdkb)
    LinearLayout mine_rela_wdkb;
    @BindView(R.id.mine_rela_hyxf)
    LinearLayout mine_rela_hyxf;
    @BindView(R.id.mine_rela_help)
    LinearLayout mine_rela_help;
    @BindView(R.id.mine_share)
    RelativeLayout mine_share;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when both the result code from the login screen and the request code used by
        // jumpLogin match; a null intent returns early. The screen is redrawn after login by
        // onResume calling setViewState, not here.
        if (resultCode==AntData.LoginACtivityResult&&requestCode== AntData.MineFragmentRequestLoginResult){
            if (data==null)return;
            data.getExtras();

        }
    }


    /******
            *
     *
     *    界面点击事件
     *
     ******/
    @OnClick({R.id.mine_collection, R.id.mine_history, R.id.mine_ic_head, R.id.mine_name, R.id.mine_setting, R.id.mine_sign, R.id.mine_share, R.id.mine_rela_syhy, R.id.mine_rela_hysj, R.id.mine_rela_wdkb, R.id.mine_rela_jfdh, R.id.mine_rela_qmyd,R.id.mine_rela_zsff, R.id.mine_rela_mywallet, R.id.mine_rela_myjf, R.id.mine_rela_help, R.id.mine_rela_hyxf})
    public void onClick(View view) {
        // Every case except setting and help checks login first and sends a logged-out user to
        // jumpLogin instead of the target screen.
        switch (view.getId()) {
            case R.id.mine_collection:
                //收藏
                if (Constants.isLogin(getActivity())) startActivity(new Intent(getActivity(), CollectionActivity.class));
                else jumpLogin();
                break;
            case R.id.mine_history:
                //浏览记录
                if (Constants.isLogin(getActivity())) startActivity(new Intent(getActivity(), BrowseRecordsActivity.class));
                else jumpLogin();
                break;
            // Has no break, so a tap on the avatar falls through to the name case and both open
            // the profile screen.
            case R.id.mine_ic_head:
                //头像
            case R.id.mine_name:
                // 姓名

                if (Constants.isLogin(getActivity())) startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                else jumpLogin();
                break;
            case R.id.mine_setting:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_sign:
                //签到

                if (Constants.isLogin(getActivity())) {
                    // The sign state sent to SignActivity comes from the button label, not from
                    // stored data: the label "签到" (set for is_sign "0" or when logged out) sends
                    // "0", and any other label, such as "已签到", sends "1".
                    String sign_state=mine_sign.getText().toString();
                    Intent intent = new Intent(getActivity(), SignActivity.class);
                    intent.putExtra("is_sign", sign_state.equals("签到") ? "0" : "1");
                    startActivity(intent);
                } else {
                    jumpLogin();
                }
                break;
            case R.id.mine_share:
                //推荐
                MobclickAgent.onEvent(getActivity(),"MineFragmentShare");
                if (Constants.isLogin(getActivity())) startActivity(new Intent(getActivity(),ShareActivity.class));
                else jumpLogin();
                break;


            case R.id.mine_rela_myjf:
                //我的积分
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MineJifenActivity.class));
                } else {
                    jumpLogin();
                }
                break;

            case R.id.mine_rela_jfdh:
                //积分兑换
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), JifenDuihuanActivity.class));
                } else {
                    jumpLogin();
                }
                break;


            case R.id.mine_rela_syhy:
                //邀请好友
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), InviteActivity.class));
                } else {
                    jumpLogin();
                }
                break;


            case R.id.mine_rela_hysj:
                // 会员升级
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), VipUpdateActivity.class));
                } else {
                    jumpLogin();
                }
                break;

            case R.id.mine_rela_qmyd:
                //全民阅读
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), PeopleReadingActivity.class));
                } else {
                    jumpLogin();
                }
                break;

            case R.id.mine_rela_mywallet:
                //我的钱包
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyOrdersActivity.class));
                } else {
                    jumpLogin();
                }
                break;

            case R.id.mine_rela_wdkb:
                //我的卡包
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyCardHolderActivity.class));
                } else {
                    jumpLogin();
                }
                break;


            case R.id.mine_rela_zsff:
                //赠书福利
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyActivityRecordsActivity.class));
                } else {
                    jumpLogin();
                }
                break;

            case R.id.mine_rela_hyxf:
                //好友消费
                if (Constants.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), FriendsConsumeActivity.class));
                } else {
                    jumpLogin();
                }
                break;

            case R.id.mine_rela_help:
                //帮助中心

                Intent intent=new Intent(getActivity(),WebAdLinkActivity.class);
                intent.putExtra("url","http://www.appserver.example/mobile/index.php?m=other_pages_app&a=help&id=124");
                startActivity(intent);
                break;


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine_new, container, false);
        // Binding must happen before initView, which sets listeners on the bound scroll view and
        // refresh layout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, so network callbacks that arrive later must
        // check swiperefresh before using it.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or from any child screen redraws the
        // profile and fetches it again.
        setViewState();
    }


    private void jumpLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The request code is the one onActivityResult matches when the login screen returns.
        startActivityForResult(intent, AntData.MineFragmentRequestLoginResult);
    }


    private void initView() {

        // Pull-to-refresh is allowed only when the content is scrolled to the very top and the
        // user is logged in. For example, at y = 120 it is disabled, and it is enabled again once
        // y returns to 0.
        myscrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy) {
                if (y == 0) {
                    if (Constants.isLogin(getActivity())) {
                        swiperefresh.setEnabled(true);
                    } else {
                        swiperefresh.setEnabled(false);
                    }

                } else {
                    swiperefresh.setEnabled(false);
                }
            }
        });


        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Login state may have changed since the gesture was enabled, so it is checked
                // again; when logged out, the spinner is stopped at once instead of fetching.
                if (Constants.isLogin(getActivity())) {
                    getUserData();
                } else {
                    //停止刷新状态
                    if (swiperefresh != null && swiperefresh.isRefreshing())
                        swiperefresh.setRefreshing(false);
                }
            }
        });
    }



    /**
     * Repeats the login check, so a call while logged in changes nothing; otherwise it resets the
     * header and sign button to their defaults and turns off pull-to-refresh.
     */
    private void setNotLoginViewState() {
        if (!Constants.isLogin(getActivity())) {
            mine_name.setText("登录|注册");
            mine_vip.setVisibility(View.GONE);
            mine_time.setVisibility(View.GONE);
            mine_ic_head.setImageResource(R.mipmap.img_head);
            mine_sign.setText("签到");
            mine_sign.setTextColor(Color.parseColor("#BB914B"));
            mine_sign.setBackgroundResource(R.drawable.bg_mine_sign);
            swiperefresh.setEnabled(false);
        }
    }


    public void setViewState() {
        // When logged in, the cached UserBean is drawn first so the header is filled at once. The
        // spinner is then shown, and getUserData's callbacks stop it.
        if (Constants.isLogin(getActivity())) {
            swiperefresh.setEnabled(true);
            refreshView(Constants.getUserInfo(getActivity()));
            swiperefresh.setRefreshing(true);
            getUserData();
        } else {
            setNotLoginViewState();
        }
    }

    /**
     * 初始化刷新UI
     * @param userBean
     */
    private void refreshView(UserBean userBean) {
        // A missing bean, data or user object leaves every view showing whatever it showed before.
        if (userBean == null) return;
        if (userBean.getData() == null) return;
        if (userBean.getData().getUser() == null) return;


        //全民阅读
        if(userBean.getData().getUser().getIs_exchange()==0){
            mine_rela_qmyd.setVisibility(View.INVISIBLE);
        }else {
            mine_rela_qmyd.setVisibility(View.VISIBLE);
        }


        //签到
        String sing_state = userBean.getData().getUser().getIs_sign();
        // A null sign state leaves the button unchanged; "0" shows the unsigned style, and any
        // other value, such as "1", shows the signed style with the muted colour and background.
        if (sing_state != null) {
            if (sing_state.equals("0")) {
                mine_sign.setText("签到");
                mine_sign.setTextColor(Color.parseColor("#BB914B"));
                mine_sign.setBackgroundResource(R.drawable.bg_mine_sign);
            } else {
                mine_sign.setText("已签到");
                mine_sign.setTextColor(Color.parseColor("#4A4A4A"));
                mine_sign.setBackgroundResource(R.drawable.bg_mine_sign_not);
            }
        }

        //昵称
        mine_name.setText(userBean.getData().getUser() == null ? "" : userBean.getData().getUser().getNick_name());

        //会员等级
        if (userBean.getData().getUser().getRank_name() != null && !userBean.getData().getUser().getRank_name().equals("")) {
            mine_vip.setVisibility(View.VISIBLE);
            mine_vip.setText(userBean.getData().getUser().getRank_name());
        } else {
            mine_vip.setVisibility(View.GONE);
        }

        //vip截止日期
        if (userBean.getData().getUser().getValidity() != null && !userBean.getData().getUser().getValidity().equals("0")) {
            mine_time.setVisibility(View.VISIBLE);
            mine_time.setText("有效期至：" + userBean.getData().getUser().getValidity());
        } else {
            mine_time.setVisibility(View.GONE);
        }

        //头像
        String head_url = userBean.getData().getUser().getAvatar();
        // A null or empty avatar URL leaves the current image in place, so an avatar drawn earlier
        // stays until a new URL arrives.
        if (head_url != null && !head_url.equals("")) {
            GlideUtil.load(getActivity(), head_url, mine_ic_head);
        }
    }




    /*****
            *
     *
     *  联网数据处理作业
     *
     ******/

    private void getUserData() {
        // The request body is the JSON form of a UserDataBean that carries only the session held
        // in Constants.session.
        UserDataBean userDataBean = new UserDataBean();
        userDataBean.setSession(Constants.session);
        String json = new Gson().toJson(userDataBean);

        OkHttpUtils
                .postString().url("https://www.appserver.example/zcdshmobile/?url=/user/user_new")
                .content(json)
                .build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // On failure the spinner is stopped and refresh is enabled again without showing
                // any message; the null check covers a view that was already unbound.
                if (swiperefresh != null) {
                    swiperefresh.setEnabled(true);
                    swiperefresh.setRefreshing(false);
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);
                // Returns if the fragment is detached or its views are unbound, because the steps
                // below need both an activity and the bound views.
                if (getActivity() == null || swiperefresh == null) return;

                if (swiperefresh != null) {
                    swiperefresh.setEnabled(true);
                    swiperefresh.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");

                    // A "data" object in the response is taken as success. The whole response is
                    // then parsed into a UserBean and saved, so the next setViewState can draw it
                    // from the cache.
                    if (data != null) {
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        Constants.saveUserInfo(getActivity(), userBean);
                        refreshView(userBean);
                    } else {
                        // Error code 100 clears the stored user info, and setViewState then
                        // re-reads the login state to redraw the header.
                        if (100 == Constants.fromStringError(response)) {
                            //清空用户登录数据
                            SharePreUtils.clearInfo(getActivity());
                            //更新界面显示
                            setViewState();
                        }

                        // The server's error description is shown for every response without data,
                        // including code 100.
                        Toast.makeText(getActivity(), Constants.fromStringErrorDesc(response), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // Malformed JSON only logs and shows a short toast; the spinner was already
                    // stopped above, and the views keep their earlier values.
                    e.printStackTrace();
                    LogUtil.e("response_json", "数据异常");
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
