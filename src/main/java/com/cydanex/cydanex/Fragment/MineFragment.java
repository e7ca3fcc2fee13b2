/*
 * Builds the account page: a header with name, rank, validity, avatar and balances, order-count
 * badges, a merchant group section with a region spinner, and two icon grids that open other
 * screens or web pages. On every resume, setViewState either shows the cached UserBean and then
 * fetches fresh data through getUserData, or resets the views to the signed-out look. getUserData
 * posts the session as JSON, saves the returned user and hands it to refreshView, which also fills
 * admin_cityList and the spinner. The spinner's selection sets cityId, which several links append.
 * Each action that needs an account checks login first; otherwise it starts LoginActivity for a
 * result, and onActivityResult passes the returned user to refreshView.
 */
package com.cydanex.cydanex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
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
import com.cydanex.cydanex.Activity.InviteActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.PersonInfoActivity;
import com.cydanex.cydanex.Activity.SettingActivity;
import com.cydanex.cydanex.Activity.ShareActivity;
import com.cydanex.cydanex.Activity.VipUpdateActivity;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Bean.AdminCity;
import com.cydanex.cydanex.Bean.OrderNumEntity;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CustomGridView;
import com.cydanex.cydanex.CustomView.MyScrollView;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.ScrollViewListener;
import com.cydanex.cydanex.PostBean.UserDataBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.ImagLoaderHelper;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.SharePreUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_ic_head)
    ImageView mine_ic_head;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.mine_level)
    TextView mine_level;
    @BindView(R.id.mine_validity)
    TextView mine_validity;
    @BindView(R.id.mine_tv_zsr)
    TextView mine_tv_zsr;
    @BindView(R.id.mine_tv_pingtai)
    TextView mine_tv_pingtai;
    @BindView(R.id.mine_tv_hyk2)
    TextView mine_tv_hyk2;
    @BindView(R.id.mine_tv_hyk)
    TextView mine_tv_hyk;
    @BindView(R.id.mine_qbdd)
    TextView mine_qbdd;
    @BindView(R.id.mine_dfk)
    TextView mine_dfk;
    @BindView(R.id.mine_yfk)
    TextView mine_yfk;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line3)
    LinearLayout line3;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.mine_gv_group)
    CustomGridView mine_gv_group;
    @BindView(R.id.mine_gv_wallet)
    CustomGridView mine_gv_wallet;
    @BindView(R.id.mine_rela_login)
    RelativeLayout mine_rela_login;
    @BindView(R.id.qbddment_num)
    TextView qbddment_num;
    @BindView(R.id.dfkment_num)
    TextView dfkment_num;
    @BindView(R.id.yfkment_num)
    TextView yfkment_num;
    @BindView(R.id.myscrollview)
    MyScrollView myscrollview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.line_mygroup)
    LinearLayout line_mygroup;
    @BindView(R.id.mine_spinner)
    AppCompatSpinner mine_spinner;

    @BindView(R.id.mine_setting)
    ImageView mine_setting;

    /**
     * Each map holds the keys "img" (a mipmap resource id) and "text" (a label), read by the
     * SimpleAdapters and by the group click handler.
     */
    private ArrayList<Map<String, Object>> groupList, walletList;
    private SimpleAdapter simpleAdapter_group, simpleAdapter_wallet;
    private Unbinder unbinder;
    /**
     * Set only by refreshView; element i must match list_spinner element i, because onItemSelected
     * indexes this list by spinner position.
     */
    private List<AdminCity> admin_cityList;
    /**
     * Created once and changed in place, so the ArrayAdapter built over it in initView sees new
     * region names after notifyDataSetChanged.
     */
    private List<String> list_spinner = new ArrayList<>();
    private ArrayAdapter arrayAdapter;

    private String TAG="MineFragment";
    /**
     * Stays empty until a region is selected in the spinner, so group and line1/line2 links opened
     * before that carry an empty city_id; it keeps its last value when a later refresh hides the
     * group section.
     */
    private String cityId="";

    public MineFragment() {
    }


    /**
     * Fetches the current user with the stored session and applies the result; both callbacks stop
     * the pull-to-refresh indicator and turn the gesture back on.
     */
    private void getUserData() {
        UserDataBean userDataBean = new UserDataBean();
        userDataBean.setSession(Constants.session);
        //解析成json
        String json = new Gson().toJson(userDataBean);
        //post请求
        OkHttpUtils.postString()
                .url("https://www.shop-center.example/zcdshmobile/?url=/user/user")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // The reply can arrive after onDestroyView has unbound the views, leaving
                        // swiperefresh null.
                        if (swiperefresh!=null){
                            swiperefresh.setEnabled(true);
                            swiperefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (swiperefresh!=null){
                            swiperefresh.setEnabled(true);
                            swiperefresh.setRefreshing(false);
                        }

                        // The fragment may be detached, or its views unbound, by the time the
                        // reply comes; mine_name serves as the check that views are still bound.
                        if (getActivity() == null || mine_name == null) {
                            return;
                        }
                        try {
                            // Success is judged only by the presence of a "data" object; the same
                            // body is then parsed a second time by Gson into a UserBean.
                            if (new JSONObject(response).optJSONObject("data") != null) {
                                //获取成功
                                UserBean userBean = new Gson().fromJson(response, UserBean.class);

                                //保存用户信息
                                Constants.saveUserInfo(getActivity(), userBean);
                                //刷新界面数据
                                refreshView(userBean);
                            } else {
                                //获取失败
                                if (100 == Constants.fromStringError(response)) {//清除用户信息数据
                                    // For error code 100 the stored info is cleared, then
                                    // setViewState reads login state again; if that now reports
                                    // signed out, the views are reset.
                                    SharePreUtils.clearInfo(getActivity());
                                    setViewState();
                                }
                                // The server's error text is shown for every failure, including
                                // code 100.
                                Toast.makeText(getActivity(), Constants.fromStringErrorDesc(response), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not valid JSON; the views keep whatever
                            // they showed before.
                            e.printStackTrace();
                            LogUtil.e("response_json", "数据异常");
                            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds both grids from parallel arrays; index i of an icon array must match index i of its
     * label array.
     */
    private void initGridView() {
        int[] group_icons = {R.mipmap.sdgl_hygl, R.mipmap.sdgl_hykgl, R.mipmap.sdgl_yhgk,
                R.mipmap.sdgl_hdsx_nor, R.mipmap.sdgl_glygl, R.mipmap.sdgl_zzfw_nor};
        int[] wallet_icons = {R.mipmap.wdqb_wdsc, R.mipmap.wdqb_wdfx, R.mipmap.wdqb_hysj, R.mipmap.wdqb_yqhy, R.mipmap.wdqb_sjrz,
                R.mipmap.ic_lookrecords,
                R.mipmap.wdqb_sqlb, R.mipmap.wdqb_rzsq};

        String[] groupStr = {"会员管理", "会员卡管理", "优惠购卡","活动管理", "管理员管理", "增值服务"};
        String[] walletStr = {"我的收藏", "我的分享", "会员升级", "邀请好友", "加盟代理", "浏览记录", "申请列表", "入驻申请"};

        groupList = new ArrayList<Map<String, Object>>();
        // Runs over group_icons.length, which is six, so groupStr must have at least as many
        // entries.
        for (int i = 0; i < group_icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", group_icons[i]);
            map.put("text", groupStr[i]);
            groupList.add(map);
        }

        //只显示前六项
        walletList=new ArrayList<Map<String, Object>>();
        // The bound of 6 must stay within both wallet arrays (eight entries each); entries 6 and 7
        // stay in the arrays but get no grid cell.
        for (int i = 0; i < 6; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", wallet_icons[i]);
            map.put("text", walletStr[i]);
            walletList.add(map);
        }

        // SimpleAdapter binds "img" to the ImageView R.id.img, treating the Integer as a drawable
        // resource id, and "text" to the TextView R.id.text in gridview_item.
        String[] from = new String[]{"img", "text"};
        int[] to = new int[]{R.id.img, R.id.text};

        simpleAdapter_group = new SimpleAdapter(getActivity(), groupList, R.layout.gridview_item, from, to);
        mine_gv_group.setAdapter(simpleAdapter_group);

        simpleAdapter_wallet = new SimpleAdapter(getActivity(), walletList, R.layout.gridview_item, from, to);
        mine_gv_wallet.setAdapter(simpleAdapter_wallet);

        //设置点击事件
        mine_gv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.showToast(getActivity(),groupList.get(position).get("text").toString());
            }
        });
        // Position follows groupStr order; for example, position 3 opens the activity-management
        // page with the session uid and the current cityId.
        mine_gv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The request code is the one onActivityResult checks, so a successful login here
                // refreshes this page.
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    switch (position) {
                        case 0://商家中心-会员管理
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=crowd&a=peomanage&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                            break;
                        case 1://商家中心-会员卡管理
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=card_app&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                            break;
                        case 2://商家中心-优惠购卡
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=crowd&a=getcard&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                            break;
                        case 3://商家中心-活动管理
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=activity_manage_app&a=list&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                            break;
                        case 4://商家中心-管理员管理
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=admin_manage_app&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                            break;
                        case 5://商家中心-增值服务
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&a=increment&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                            break;
                        default:
                            break;
                    }
                    startActivity(intent);
                }

            }
        });

        // Positions follow walletStr order; the switch matches values, so the order of case 5
        // before case 4 has no effect.
        mine_gv_wallet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    // Built up front but used only by the branches that open a web page; the other
                    // cases start their own activities.
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    switch (position) {
                        case 0://我的收藏
                            Intent collectionIntent = new Intent(getActivity(), CollectionActivity.class);
                            startActivity(collectionIntent);
                            break;
                        case 1://我的分享
                            // Logs the analytics event "VIPminShare" before the share screen
                            // opens.
                            MobclickAgent.onEvent(getActivity(),"VIPminShare");
                            Intent shareIntent = new Intent(getActivity(), ShareActivity.class);
                            startActivity(shareIntent);
                            break;
                        case 2://会员升级
                            Intent upDateIntent = new Intent(getActivity(), VipUpdateActivity.class);
                            startActivity(upDateIntent);
                            break;
                        case 3://邀请好友
                            Intent inviteIntent = new Intent(getActivity(), InviteActivity.class);
                            startActivity(inviteIntent);
                            break;
                        case 5://浏览记录
                            Intent recordsIntent = new Intent(getActivity(), BrowseRecordsActivity.class);
                            startActivity(recordsIntent);
                            break;
                        case 4://加盟代理
                            // Unlike the group links, the wallet web links carry only the uid and
                            // no city_id.
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_app&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid"));
                            startActivity(intent);
                            break;
                        case 6://申请列表
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=account&a=cashapplylist&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid"));
                            startActivity(intent);
                            break;
                        case 7://入驻申请
                            intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=account&a=admission&login_uid=" +
                                    Constants.getSessionMap(getActivity()).get("uid"));
                            startActivity(intent);
                            break;
                        default:
                            startActivity(intent);
                            break;
                    }

                }

            }
        });
    }

    /**
     * Wires the scroll gate for pull-to-refresh, the refresh action and the region spinner; it
     * must run after binding, since each step uses bound views.
     */
    private void initView() {

        //监听滑动事件
        myscrollview.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Pulling is allowed only at the very top of the scroll view and only while signed
                // in; any other scroll position turns it off, so the pull gesture never competes
                // with scrolling.
                if (y == 0) {//滑动到顶部
                    if (Constants.isLogin(getActivity())){//如果处于登录状态
                        swiperefresh.setEnabled(true);
                    }else {
                        swiperefresh.setEnabled(false);
                    }
                } else {
                    swiperefresh.setEnabled(false);
                }
            }
        });
        //刷新
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When signed out, a pull just stops the indicator without a request.
                if (Constants.isLogin(getActivity())) {
                    getUserData();
                } else if (swiperefresh!=null && swiperefresh.isRefreshing()){
                    swiperefresh.setRefreshing(false);
                }

            }
        });

        //下拉框
        arrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, list_spinner);

        mine_spinner.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        // For a selection at position 1, the earnings text gets
        // admin_cityList.get(1).getMerchants_money(), the card text gets its getMerchants_card(),
        // and cityId becomes its getCity_id().
        mine_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("spinner","position="+ position);

                mine_tv_zsr.setText(admin_cityList.get(position).getMerchants_money());
                mine_tv_hyk.setText(admin_cityList.get(position).getMerchants_card());

                cityId=admin_cityList.get(position).getCity_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Applies a UserBean to every header, badge and group view; a null bean leaves the views as
     * they are.
     */
    private void refreshView(UserBean userBean) {
        if (userBean == null) {
            return;
        }


        // A missing user object yields a null entity, which hides all three badges below.
        OrderNumEntity order_entity = userBean.getData().getUser()==null?null:userBean.getData().getUser().getOrder_num();

        if (order_entity != null) {
            // Counts arrive as strings and are parsed; a badge shows only when its count is above
            // zero, so "3" shows "3" and "0" hides it. A string that isn't an integer throws
            // NumberFormatException, which nothing here catches.
            if (Integer.parseInt(order_entity.getPay_count()) > 0) {
                dfkment_num.setVisibility(View.VISIBLE);
                dfkment_num.setText(order_entity.getPay_count());
            } else {
                dfkment_num.setVisibility(View.GONE);
            }
            if (Integer.parseInt(order_entity.getAwait_count()) > 0) {
                yfkment_num.setVisibility(View.VISIBLE);
                yfkment_num.setText(order_entity.getAwait_count());
            } else {
                yfkment_num.setVisibility(View.GONE);
            }
            if (Integer.parseInt(order_entity.getAll_count()) > 0) {
                qbddment_num.setVisibility(View.VISIBLE);
                qbddment_num.setText(order_entity.getAll_count());
            } else {
                qbddment_num.setVisibility(View.GONE);
            }
        } else {
            qbddment_num.setVisibility(View.GONE);
            dfkment_num.setVisibility(View.GONE);
            yfkment_num.setVisibility(View.GONE);
        }

        //我的群组
        admin_cityList = userBean.getData().getUser().getAdmin_city();
        // Region names are copied in list order, so spinner position i always refers to
        // admin_cityList element i.
        if (admin_cityList!=null && admin_cityList.size()>0){
            LogUtil.e("citylist",admin_cityList.get(0).toString());
            line_mygroup.setVisibility(View.VISIBLE);
            list_spinner.clear();
            for (AdminCity adminCity : admin_cityList) {
                list_spinner.add(adminCity.getRegion_name());
            }

            // The adapter is null only if initView has not run. Selecting item 0 lets the listener
            // from initView fill the money, card and cityId from the first region.
            if (arrayAdapter != null) {
                arrayAdapter.notifyDataSetChanged();
                mine_spinner.setSelection(0,true);
            }

        }else {
            // With no regions the section is hidden, but mine_tv_zsr, mine_tv_hyk and cityId keep
            // their previous values.
            line_mygroup.setVisibility(View.GONE);
        }


        mine_name.setText(userBean.getData().getUser()==null?"":userBean.getData().getUser().getName());

        // A null or empty rank hides the level label instead of showing a blank.
        if (userBean.getData().getUser().getRank_name()==null || userBean.getData().getUser().getRank_name().equals("")){
            mine_level.setVisibility(View.GONE);
        }else {
            mine_level.setVisibility(View.VISIBLE);
            mine_level.setText(userBean.getData().getUser().getRank_name());
        }

            // Besides null, the string "0" counts as no expiry; any other value is shown after the
            // prefix exactly as received.
            if (userBean.getData().getUser().getValidity()==null || userBean.getData().getUser().getValidity().equals("0")){//没有过期日
                mine_validity.setVisibility(View.GONE);
            }else {
                mine_validity.setVisibility(View.VISIBLE);
                mine_validity.setText("有效期至："+ userBean.getData().getUser().getValidity());

            }

        mine_tv_pingtai.setText(userBean.getData().getUser().getUser_money());
        mine_tv_hyk2.setText(userBean.getData().getUser().getCard_count());
        String headUrl = userBean.getData().getUser().getAvatar();
        // With no avatar URL the image view is left unchanged, so it keeps the previous picture or
        // the default set by setNotLoginViewState.
        if (headUrl!=null&&!headUrl.equals("")){
            ImagLoaderHelper.getInstance(getActivity()).displayMyImage(headUrl, mine_ic_head);
        }

    }

    /**
     * Resets every user field to its placeholder and disables pull-to-refresh, but only if login
     * state still reads as signed out.
     */
    private void setNotLoginViewState() {
        if (!Constants.isLogin(getActivity())) {
            line_mygroup.setVisibility(View.GONE);//隐藏我的群组
            mine_name.setText("登录|注册");
            mine_level.setVisibility(View.GONE);
            mine_validity.setVisibility(View.GONE);
            mine_tv_pingtai.setText("0.00");
            mine_tv_hyk2.setText("0");
            mine_ic_head.setImageResource(R.mipmap.img_head);
            dfkment_num.setVisibility(View.GONE);
            yfkment_num.setVisibility(View.GONE);
            qbddment_num.setVisibility(View.GONE);
            swiperefresh.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; results from other requests, or a login that returned a different
        // result code, are ignored.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.MineFragmentRequestLoginResult) {
            if (data == null) {
                return;
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The signed-in user comes back as a Serializable extra named "user"; if it is
                    // absent, refreshView receives null and changes nothing.
                    UserBean userBean = (UserBean) bundle.getSerializable("user");

                    //刷新界面数据
                    refreshView(userBean);
                    if (swiperefresh!=null){
                        swiperefresh.setEnabled(true);
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first, because initView and initGridView both use the bound fields.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initGridView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the network callbacks check
        // swiperefresh and mine_name.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so coming back from login, settings or any opened
        // screen re-reads the stored state and, when signed in, fetches again.
        setViewState();
    }

    @OnClick({R.id.mine_dfk, R.id.mine_rela_login, R.id.mine_yfk, R.id.mine_qbdd,
            R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.mine_setting, 2131296867, R.id.mine_zjgl2})
    public void onViewClicked(View view) {

        // Settings opens without a login check; every other case starts the login screen for a
        // result when signed out.
        switch (view.getId()) {
            //设置
            case R.id.mine_setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            //待付款
            case R.id.mine_dfk:
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent dfkIntent = new Intent(getActivity(), WebAdLinkActivity.class);
                    dfkIntent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=order&status=1&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid") );
                    startActivity(dfkIntent);
                }
                break;
            //已付款
            case R.id.mine_yfk:
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent yfkIntent = new Intent(getActivity(), WebAdLinkActivity.class);
                    yfkIntent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=order&status=2&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid") );
                    startActivity(yfkIntent);
                }
                break;
            //全部订单
            case R.id.mine_qbdd:
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent qbddIntent = new Intent(getActivity(), WebAdLinkActivity.class);
                    qbddIntent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=order&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid"));
                    startActivity(qbddIntent);
                }
                break;
            //跳转用户信息
            case R.id.mine_rela_login:
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent loginIntent = new Intent(getActivity(), PersonInfoActivity.class);
                    startActivity(loginIntent);
                }
                break;
            // line1 and line2 append cityId, while line3, line4 and mine_zjgl2 send only the uid.
            case R.id.line1://会员收纳
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=crowd&a=belongmember&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                    startActivity(intent);
                }
                break;
            case R.id.line2://天天领卡
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=crowd&a=daymember&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid")+"&city_id="+cityId);
                    startActivity(intent);
                }
                break;
            case R.id.line3://商家账户
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=account&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid"));
                    startActivity(intent);
                }
                break;
            case R.id.line4://使用优惠券
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=account&a=coupont&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid"));
                    startActivity(intent);
                }
                break;
            // Opens the same account page as line3.
            case R.id.mine_zjgl2:
                if (!Constants.isLogin(getActivity())) {
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(loginIntent, AntData.MineFragmentRequestLoginResult);
                } else {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    intent.putExtra("url", "https://www.shop-center.example/mobile/index.php?m=merchants_user&c=account&login_uid=" +
                            Constants.getSessionMap(getActivity()).get("uid"));
                    startActivity(intent);
                }
                break;
        }
    }



    /**
     * 设置页面状态
     */
    public void setViewState() {
        // The group section is hidden first and shown again by refreshView only if the user has
        // regions. Cached data (possibly null, which refreshView ignores) is drawn at once, then
        // the indicator shows while getUserData fetches fresh data.
        if (Constants.isLogin(getActivity())) {
            line_mygroup.setVisibility(View.GONE);
            swiperefresh.setEnabled(true);
            UserBean userBean = Constants.getUserInfo(getActivity());
            refreshView(userBean);
            //显示刷新并重新请求用户数据
            swiperefresh.setRefreshing(true);
            getUserData();
        } else {
            setNotLoginViewState();
        }
    }
}
