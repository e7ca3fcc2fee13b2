/*
 * Builds the home screen. onCreateView binds the views, then sets up two horizontal strips
 * (categories and VIP programs), two vertical book lists, a banner and a loading layout, and posts
 * two JSON requests. The bottom request fills the book lists and VIP strip. The top request fills
 * the categories, banner, weekly book, message badge and live card. Each parsed response is copied
 * into the list fields that the adapters were built on, followed by notifyDataSetChanged. A new
 * city, from the picker or from setAddress, can trigger a third request that shows an activity
 * dialog. onResume and onActivityResult decide which of these requests run again.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.skateboard.zxinglib.CaptureActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.ActivityDetailNew;
import com.cydanex.cydanex.Activity.CeoDetailActivity;
import com.cydanex.cydanex.Activity.CityPickerActivity;
import com.cydanex.cydanex.Activity.LiveListActivity;
import com.cydanex.cydanex.Activity.LiveThirdLiuActivity;
import com.cydanex.cydanex.Activity.LivingNoticeActivity;
import com.cydanex.cydanex.Activity.LivingPlayBackActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.NotifyActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Activity.ReadingTeamActivity;
import com.cydanex.cydanex.Activity.SchoolReadingActivity_TX;
import com.cydanex.cydanex.Activity.SearchActivity;
import com.cydanex.cydanex.Activity.VideoTypeActivity;
import com.cydanex.cydanex.Activity.VipTvDetailActivity;
import com.cydanex.cydanex.Activity.VipTvProgramActivity;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Activity.ZCTeamActivity;
import com.cydanex.cydanex.Adapter.HomeRecyclerAdapter;
import com.cydanex.cydanex.Adapter.HomeTopRecyclerAdapter;
import com.cydanex.cydanex.Adapter.HomeVipRecyclerAdapter;
import com.cydanex.cydanex.Adapter.ShopRecyclerAdapter;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.HomeActivityData;
import com.cydanex.cydanex.Bean.HomeAdBean;
import com.cydanex.cydanex.Bean.HomeBannerList;
import com.cydanex.cydanex.Bean.HomeBottomDataList;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Bean.VipTvProgramList;
import com.cydanex.cydanex.Bean.VipTvProgramLists;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CityActivityDlg;
import com.cydanex.cydanex.CustomView.SpaceItemDecoration;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.MainActivity;
import com.cydanex.cydanex.PostBean.CityActivityPost;
import com.cydanex.cydanex.PostBean.HomeTopDataPost;
import com.cydanex.cydanex.PostBean.UserDataBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.Utils.sp.SpCity;
import com.cydanex.cydanex.db.DBUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are filled by ButterKnife in onCreateView and released by unbind in onDestroyView.
 * This is why several network callbacks check a view or activity.isFinishing before updating the
 * screen.
 */
public class HomeFragment extends BaseFragment {


    @BindView(R.id.home_address)
    TextView home_address;
    @BindView(R.id.home_message)
    LinearLayout home_message;
    @BindView(R.id.home_search)
    LinearLayout home_search;
    @BindView(R.id.home_booktype)
    RecyclerView home_booktype;
    @BindView(R.id.home_old_recyclerview)
    RecyclerView home_old_recyclerview;
    @BindView(R.id.home_school_recyclerview)
    RecyclerView home_school_recyclerview;
    @BindView(R.id.home_vip_recyclerview)
    RecyclerView home_vip_recyclerview;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_brife)
    TextView tv_brife;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.tv_bookname)
    TextView tv_bookname;
    @BindView(R.id.tv_bookbrife)
    TextView tv_bookbrife;
    @BindView(R.id.loadingLayout_main)
    LoadingLayout loadingLayoutMain;
    @BindView(R.id.bannerView_yiqidu)
    MZBannerView bannerViewHome;
    @BindView(R.id.img_news)
    ImageView img_news;
    @BindView(R.id.msg_num)
    TextView msg_num;
    @BindView(R.id.frame_vip)
    LinearLayout frame_vip;
    @BindView(R.id.more_school)
    TextView more_school;
    @BindView(R.id.more_old)
    TextView more_old;
    @BindView(R.id.more_vip)
    TextView more_vip;
    @BindView(R.id.meizhou)
    TextView meizhou;
    @BindView(R.id.onebook)
    LinearLayout onebook;
    @BindView(R.id.live_button)
    ImageView live_button;
    @BindView(R.id.live_img)
    ImageView live_img;
    @BindView(R.id.live_ceo)
    TextView live_ceo;
    @BindView(R.id.live_title)
    TextView live_title;
    @BindView(R.id.item_live_state)
    TextView item_live_state;
    @BindView(R.id.item_live_state_img)
    ImageView item_live_state_img;
    @BindView(R.id.goto_live_rela)
    RelativeLayout goto_live_rela;
    @BindView(R.id.relativelayout_live_title)
    RelativeLayout relativelayout_live_title;
    private Unbinder unbinder;
    /**
     * initView passes these list instances to the adapters. The setters refill them in place with
     * clear and addAll and then notify the adapter, so click handlers can index them by adapter
     * position.
     */
    private final List<HomeDataBean> list_recy_old = new ArrayList<>();
    private final List<HomeDataBean> list_recy_school = new ArrayList<>();
    /**
     * Banner items. BannerViewHolder also reads this list by position when an image is clicked, so
     * it must match the pages given to the banner.
     */
    private final List<HomeAdBean> list_ad = new ArrayList<>();
    private final List<HomeTopData.Category> list_top = new ArrayList<>();
    private final List<VipTvProgramList> list_vip = new ArrayList<>();
    private HomeRecyclerAdapter homeRecyclerAdapter_old;
    private ShopRecyclerAdapter homeRecyclerAdapter_school;
    private HomeTopRecyclerAdapter homeTopRecyclerAdapter;
    private HomeVipRecyclerAdapter homeVipRecyclerAdapter;
    /**
     * Given the item count through setItemNum each time list_top is refilled in setViewTopData.
     */
    private SpaceItemDecoration spaceItemDecoration;
    /**
     * Given the item count each time list_vip is refilled in setViewData.
     */
    private SpaceItemDecoration spaceItemDecoration_vip;
    /**
     * Set in onPause and cleared in onResume, so the top data is fetched again once for each
     * pause. The first resume after creation does not fetch it, because the flag starts false.
     */
    boolean isPause = false;
    /**
     * Weekly recommended book from the top response. It is replaced on every setViewTopData call,
     * even with null. If it is null, the onebook click sends empty ids.
     */
    private HomeTopData.HomeOneBook one_book;
    /**
     * Cached in onCreateView before any request starts, so the response callbacks can check
     * isFinishing.
     */
    private Activity activity;

    /**
     * Sends the session and city name as JSON. The response must contain a "data" object,
     * otherwise getJSONObject throws and the catch only logs. The whole response is then parsed as
     * HomeActivityData and passed to setHomeCityData, unless the activity is finishing. Network
     * errors are ignored, so no dialog appears. This is only called from onActivityResult and
     * setAddress, and only when the city differs from the saved one.
     */
    private void getActivityData(String city) {
        CityActivityPost post = new CityActivityPost();
        post.setSession(Constants.session);
        post.setCity_name(city);
        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString().
                url("https://www.bookclub.example/mobile/?url=/home/location").content(postJson).build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("homeActivityDataPost-response_json",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                HomeActivityData homeActivityData = new Gson().fromJson(response,HomeActivityData.class);
                                // A response can arrive after the host activity starts finishing,
                                // and showing a dialog then must be avoided.
                                if (!activity.isFinishing()){
                                    setHomeCityData(homeActivityData);
                                }
                            }

                        } catch (JSONException e) {
                            LogUtil.e("homeTopDataPost-response_json","数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * 获取底部数据
     */
    private void getData() {
        // Sends only the session. In the response, "data" holds a "list" string (the book lists)
        // and a "show_vip" flag, and the same object is also parsed for the VIP programs. A
        // response that succeeds moves the loading layout to Success. The other paths (missing
        // data, empty list, parse error, network error) move it to Error only when its current
        // status code is 4, so any other status is left unchanged.
        UserDataBean post = new UserDataBean();
        post.setSession(Constants.session);
        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString().
                url("https://www.bookclub.example/mobile/?url=/home/bottom").content(postJson).build()

                .execute(new MyStringCallback() {

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("homedata-response_json",response);
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // optJSONObject returns null when "data" is missing, so that case
                            // takes the else branch below instead of the catch.
                            JSONObject dataJson = responseJson.optJSONObject("data");
                            if (dataJson != null) {
                                String list = dataJson.optString("list");
                                //获取到是否显示视频的状态

                                AntData.show_vip = dataJson.optString("show_vip");

                                if (list != null&&!"".equals(list)) {
                                    Gson gson = new Gson();
                                    HomeBottomDataList homeBottomDataList = gson.fromJson(list, HomeBottomDataList.class);
                                    // The VIP program list is parsed from the whole "data" object,
                                    // not from "list". So the programs sit beside "list" in the
                                    // response.
                                    VipTvProgramLists vipTvLists = gson.fromJson(dataJson.toString(), VipTvProgramLists.class);
                                    // loadingLayoutMain is null once the view is unbound, so a
                                    // late response skips both the view update and the status
                                    // change.
                                    if (!activity.isFinishing() && loadingLayoutMain != null){
                                        setViewData(homeBottomDataList, vipTvLists);
                                        loadingLayoutMain.setStatus(LoadingLayout.Success);
                                    }
                                }else {
                                    if (loadingLayoutMain != null) {
                                        // Switches to Error only from status code 4, so a status
                                        // set by another path is not overwritten.
                                        if (loadingLayoutMain.getStatus() == 4) {
                                            loadingLayoutMain.setStatus(LoadingLayout.Error);
                                        }
                                    }
                                }

                            }else {
                                if (loadingLayoutMain != null) {
                                    if (loadingLayoutMain.getStatus() == 4) {
                                        loadingLayoutMain.setStatus(LoadingLayout.Error);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (loadingLayoutMain != null) {
                                if (loadingLayoutMain.getStatus() == 4) {
                                    loadingLayoutMain.setStatus(LoadingLayout.Error);
                                }
                            }
                            e.printStackTrace();
                        }
                    }

                    // A network failure follows the same rule: Error only from status code 4.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (loadingLayoutMain != null) {
                            if (loadingLayoutMain.getStatus() == 4) {
                                loadingLayoutMain.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                });
    }

    /**
     * 获取头部数据
     */
    private void getTopData() {
        // Sends the session, goods_cattype "1" and a device string. The device string is
        // "Android", with " 8848" appended when MyAppLication.is8848 is true. The response goes to
        // setViewTopData, but only while the activity is not finishing and the views are still
        // bound. This request never changes the loading layout status; only getData does.
        HomeTopDataPost post = new HomeTopDataPost();
        post.setSession(Constants.session);
        post.setGoods_cattype("1");
        post.setDevice("Android" + (MyAppLication.is8848 ? " 8848" : ""));
        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString().
                url("https://www.bookclub.example/mobile/?url=/home/data").content(postJson).build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("homeTopDataPost-aresponse_json111--->",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                HomeTopData homeTopData = new Gson().fromJson(response, HomeTopData.class);
                                if (!activity.isFinishing() && loadingLayoutMain != null){
                                    setViewTopData(homeTopData);
                                }
                            }

                        } catch (JSONException e) {
                            // Only a JSONException, such as a missing "data" object, is logged
                            // here.
                            LogUtil.e("homeTopDataPost-response_json","数据异常");
                            e.printStackTrace();
                        }
                    }

                    // On a network error the top section keeps whatever it showed before.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });

    }


    /**
     * Sends the same request as getTopData but only updates the message badge. is_read and msg_num
     * are read with get and cast to String. A missing key or a non-string value throws, and the
     * broad catch only logs. For example, is_read "0" with msg_num "3" shows the count view with
     * "3". Any other is_read hides the count and restores the plain icon. This is called after
     * returning from the notification screen and after a login-triggered reload.
     */
    private void getTopDataForNews() {
        HomeTopDataPost post = new HomeTopDataPost();
        post.setSession(Constants.session);
        post.setGoods_cattype("1");
        post.setDevice("Android" + (MyAppLication.is8848 ? " 8848" : ""));
        String postJson = new Gson().toJson(post);
        OkHttpUtils.postString().
                url("https://www.bookclub.example/mobile/?url=/home/data").content(postJson).build()
                .execute(new MyStringCallback() {

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("homeTopDataPost-aresponse_json---222",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                String is_read = (String) data.get("is_read");
                                String msgCount = (String)data.get("msg_num");
                                if(is_read.equals("0")){
                                    if (img_news != null){
                                        // The count view takes priority. The dot icon is set only
                                        // when the count view is unbound or the count is null.
                                        if (msg_num != null && msgCount != null){
                                            msg_num.setVisibility(View.VISIBLE);
                                            msg_num.setText(msgCount);
                                        }else {
                                            img_news.setImageResource(R.mipmap.ic_news_spot);
                                        }

                                    }
                                }else {
                                    if (img_news != null){
                                        img_news.setImageResource(R.mipmap.ic_news);
                                    }
                                    if (msg_num != null){
                                        msg_num.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            LogUtil.e("homeTopDataPostFornew-response_json","数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });

    }
    /**
     * Must run after ButterKnife.bind, because every step uses bound views. It wires each adapter
     * to its shared list, sets the click routing, configures the banner and loading layout, and
     * puts the layout into Loading before onCreateView starts the requests.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal category strip. A click opens VideoTypeActivity with that category's id.
        home_booktype.setLayoutManager(layoutManager);
        homeTopRecyclerAdapter = new HomeTopRecyclerAdapter(getActivity(), list_top);
        spaceItemDecoration = new SpaceItemDecoration(getActivity(), 15, 15, 12);
        home_booktype.addItemDecoration(spaceItemDecoration);
        home_booktype.setAdapter(homeTopRecyclerAdapter);
        homeTopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VideoTypeActivity.class);
                // The position indexes list_top directly, because the adapter was built on that
                // same list.
                intent.putExtra("cat_id", list_top.get(position).getCat_id());
                startActivity(intent);
            }
        });

        // Horizontal VIP strip. A click opens the program detail with its video_id.
        LinearLayoutManager layoutManager_vip = new LinearLayoutManager(getActivity());
        layoutManager_vip.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_vip_recyclerview.setLayoutManager(layoutManager_vip);
        homeVipRecyclerAdapter = new HomeVipRecyclerAdapter(getActivity(), list_vip);
        spaceItemDecoration_vip = new SpaceItemDecoration(getActivity(), 15, 15, 15);
        home_vip_recyclerview.addItemDecoration(spaceItemDecoration_vip);
        home_vip_recyclerview.setAdapter(homeVipRecyclerAdapter);
        homeVipRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VipTvDetailActivity.class);
                intent.putExtra("video_id",list_vip.get(position).getVideo_id());
                startActivity(intent);
            }
        });


        // The two vertical lists have nested scrolling turned off, so they do not scroll on their
        // own inside the parent layout.
        LinearLayoutManager layoutManager_old = new LinearLayoutManager(getContext());
        layoutManager_old.setOrientation(LinearLayoutManager.VERTICAL);
        home_old_recyclerview.setLayoutManager(layoutManager_old);
        homeRecyclerAdapter_old = new HomeRecyclerAdapter(getActivity(), list_recy_old);
        home_old_recyclerview.setAdapter(homeRecyclerAdapter_old);
        home_old_recyclerview.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager_school = new LinearLayoutManager(getContext());
        layoutManager_school.setOrientation(LinearLayoutManager.VERTICAL);
        home_school_recyclerview.setLayoutManager(layoutManager_school);
        homeRecyclerAdapter_school = new ShopRecyclerAdapter(getActivity(), list_recy_school);
        home_school_recyclerview.setAdapter(homeRecyclerAdapter_school);
        home_school_recyclerview.setNestedScrollingEnabled(false);

        homeRecyclerAdapter_old.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A reader with more than one book opens the reader page with goodstype "1". For
                // example, book_num 3 opens CeoDetailActivity, while book_num 1 opens the book in
                // ReadingActivity and records a browse entry of type "1".
                if (list_recy_old.get(position).getBook_num() > 1){
                    Intent intent = new Intent(getActivity(), CeoDetailActivity.class);
                    intent.putExtra("goodstype", "1");
                    intent.putExtra("ceo_id", list_recy_old.get(position).getCeo_id());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ReadingActivity.class);
                    intent.putExtra("book_id", list_recy_old.get(position).getBook_id());
                    intent.putExtra("ceo_id", list_recy_old.get(position).getCeo_id());
                    startActivity(intent);
                    DBUtil.setBrowseRecordsData(list_recy_old.get(position),"1");
                }
            }
        });

        homeRecyclerAdapter_school.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The class of the clicked view picks the action. A LinearLayout opens the reader
                // or the book. A TextView starts a flower order.
                if (view instanceof LinearLayout) {
                    if (list_recy_school.get(position).getBook_num() > 1) {
                        Intent intent = new Intent(getActivity(), CeoDetailActivity.class);
                        // School items use goodstype "2" and browse type "2", where the reader
                        // list above uses "1".
                        intent.putExtra("goodstype", "2");
                        intent.putExtra("ceo_id", list_recy_school.get(position).getCeo_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SchoolReadingActivity_TX.class);
                        intent.putExtra("book_id", list_recy_school.get(position).getBook_id());
                        intent.putExtra("ceo_id", list_recy_school.get(position).getCeo_id());
                        startActivity(intent);
                        DBUtil.setBrowseRecordsData(list_recy_school.get(position),"2");
                    }

                } else if (view instanceof TextView) {
                    // Guests are sent to login with HomeZCFlowerRequestLogin. onActivityResult
                    // does nothing for that result, so the user must tap again after logging in.
                    if (Constants.isLogin(getActivity())) {

                        // An is_buy of "1" shows a toast and stops. Otherwise a CommonOrder with
                        // the book id and order source "2" goes to PaywayOrderActivity.
                        if (list_recy_school.get(position).getIs_buy().equals("1")){
                            ToastUtils.showToast(getActivity(),"您已经献过花了哦");
                            return;
                        }
                        Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder order = new CommonOrder();
                        order.setBook_id(list_recy_school.get(position).getBook_id());
                        order.setOrder_source("2");
                        intent.putExtra("order", order);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent, AntData.HomeZCFlowerRequestLogin);
                    }
                }
            }
        });


        getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = bannerViewHome.getLayoutParams();
        bannerViewHome.setLayoutParams(params);
        // Page clicks are handled by the image listener that BannerViewHolder.createView sets, so
        // this listener has nothing to do.
        bannerViewHome.setIndicatorRes(R.mipmap.inditor, R.mipmap.inditor_select);
        bannerViewHome.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
            }
        });

        // Text and images that the loading layout shows for the empty, error and no-network
        // states, plus the label of its reload button.
        loadingLayoutMain.setLoadingPage(R.layout.define_loading_page).
                setEmptyText("暂无相关数据").
                setErrorText("数据异常").
                setNoNetworkText("当前无网络链接").
                        setErrorImage(R.mipmap.error).
                        setErrorTextSize(16).
                        setReloadButtonText("点我重新加载哦");
        // The layout starts in Loading before onCreateView starts the requests. getData's callback
        // later sets Success, or Error according to the status check.
        loadingLayoutMain.setStatus(LoadingLayout.Loading);
        loadingLayoutMain.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload re-requests both the bottom and top data. getTopDataForNews is not
                // called, but getTopData's response also refreshes the badge.
                getData();
                getTopData();
                loadingLayoutMain.setStatus(LoadingLayout.Loading);
            }
        });

        //显示上次保存的城市
        SpCity sp = new SpCity(getActivity());
        // Shows the last saved city right away; a later setAddress or picker result may replace
        // it.
        if(!TextUtils.isEmpty(sp.getCityName())){
            home_address.setText(sp.getCityName());
        }

    }

    /**
     * With RESULT_OK, request 100 is the city picker and 1001 is the scanner, both started from
     * onViewClicked. The custom result codes from AntData are checked only when the result is not
     * OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The picked city is displayed even when the one-hour rule below skips saving it.
                String city = data.getExtras().getString("city");
                if (city != null) {
                    if (home_address != null) {
                        home_address.setText(city);
                    }
                }
                SpCity spCity = new SpCity(getActivity());
                long time = System.currentTimeMillis();
                long old = spCity.getCityTime();
                //距离时间大于一小时请求新的数据
                if ((time - old) > 60*60000 && !TextUtils.isEmpty(city)&&!"未知".equals(city)) {
                    // The activity dialog is requested only for a city different from the saved
                    // one, but the save below always refreshes the timestamp.
                    if (!spCity.getCityName().equals(city))
                    getActivityData(city);
                    spCity.save(city, System.currentTimeMillis());
                }

            } else if (requestCode == 1001) {
                // The scanned text is only shown as a toast.
                String result = data.getStringExtra(CaptureActivity.KEY_DATA);
                Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode==AntData.LoginACtivityResult&&requestCode==AntData.HomeZCFlowerRequestLogin){
            //登录返回，不刷新消息状态
        }

        else if (resultCode == AntData.ResultNotify &&requestCode == AntData.RequestNotify){
            //更新消息小红点状态
            getTopDataForNews();
        }
    }

    /**
     * ButterKnife.bind comes before initView so the views exist. activity is cached before the
     * requests, because their callbacks call activity.isFinishing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        initView();
        getData();
        getTopData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is what the null checks in the response
        // callbacks guard against.
        unbinder.unbind();
    }


    /**
     * Stops the banner while the fragment is not visible; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerViewHome != null) {
            bannerViewHome.pause();
        }
        isPause = true;

    }

    /**
     * Each static reload flag is cleared in its branch, because negating a true value gives false.
     * isHomeReload takes priority. For example, with both flags true, only isHomeReload is handled
     * and cleared, and the login reload waits for the next resume. The login branch also refreshes
     * the message badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AntData.isHomeReload) {
            AntData.isHomeReload = !AntData.isHomeReload;
            loadingLayoutMain.setStatus(LoadingLayout.Loading);
            getData();
        } else if (AntData.isHomeReloadForLogin) {//需要在登录后刷新首页
            AntData.isHomeReloadForLogin = !AntData.isHomeReloadForLogin;
            loadingLayoutMain.setStatus(LoadingLayout.Loading);
            getData();
            getTopDataForNews();
        }
        if (bannerViewHome != null) {
            bannerViewHome.start();
        }
        // This runs even when a reload branch above already ran, so a resume after a pause can
        // request the top data as well as the bottom data.
        if (isPause){
            isPause = false;
            getTopData();
        }
    }

    @OnClick({R.id.home_message,R.id.saoyisao,R.id.home_address,R.id.home_search,
            R.id.meizhou,R.id.more_old,R.id.more_old_hand,
                R.id.more_school, R.id.more_vip, R.id.more_live, R.id.onebook})
    public void onViewClicked(View view) {
        // Screens that must report back use startActivityForResult with the request codes that
        // onActivityResult checks: 100 for the city, 1001 for the scanner, and RequestNotify for
        // messages. The other screens use startActivity. The "more" screens all receive cat_id
        // "0".
        switch (view.getId()) {
            case R.id.home_address:          //定位
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.home_search:
                Intent intentsearch = new Intent(getActivity(), SearchActivity.class);
                startActivity(intentsearch);
                break;
            case R.id.saoyisao:
                Intent intent2 = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent2, 1001);
                break;
            case R.id.home_message:
                // Opening messages requires login. On return, onActivityResult calls
                // getTopDataForNews when the result is ResultNotify.
                if (Constants.isLogin(getActivity())) {
                    //需要返回结果刷新小红点
                    Intent intent1 = new Intent(getActivity(), NotifyActivity.class);
                    startActivityForResult(intent1,AntData.RequestNotify);

                } else {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent1,AntData.HomeZCFlowerRequestLogin);
                }
                break;

            case R.id.more_live:      //直播更多

                Intent intent4 = new Intent(getActivity(), LiveListActivity.class);
                startActivity(intent4);

                break;
            case R.id.more_old_hand:

                break;
            case R.id.more_old:     //点击更多名家领读团队

                Intent intent5 = new Intent(getActivity(), ReadingTeamActivity.class);
                intent5.putExtra("cat_id", "0");
                startActivity(intent5);

                break;
            case R.id.more_school:          //点击更多桌创

                Intent intent6 = new Intent(getActivity(), ZCTeamActivity.class);
                intent6.putExtra("cat_id", "0");
                startActivity(intent6);

                break;
            case R.id.more_vip: //点击更多VIP
                Intent intent7 = new Intent(getActivity(), VipTvProgramActivity.class);
                intent7.putExtra("cat_id", "0");
                startActivity(intent7);

                break;
            case R.id.meizhou:
                break;
            // Uses the weekly book from the last top response, or empty ids if none has arrived.
            // The browse entry uses type "1", like the reader list.
            case R.id.onebook: //更多书父视图
                Intent intent8 = new Intent(getActivity(), ReadingActivity.class);
                intent8.putExtra("ceo_id",one_book == null ? "" : one_book.getCeo_id());
                intent8.putExtra("book_id",one_book == null ? "" : one_book.getBook_id());
                startActivity(intent8);
                DBUtil.setBrowseRecordsData(one_book,"1");
                break;
        }
    }
    /**
     * Shows the given address, or the placeholder text when it is empty. Unlike the picker path
     * there is no one-hour check: a real address is always saved with the current time. For
     * example, with "X" saved, the address "Y" triggers getActivityData and saves "Y", while "X"
     * only refreshes the timestamp. The activity must already be cached by onCreateView, because
     * its isFinishing is checked first.
     */
    public void setAddress(String address){
        if (!activity.isFinishing()){
            if (home_address != null)
            {
                home_address.setText(TextUtils.isEmpty(address) ? "未知" : address);
                LogUtil.e("city-set-success",address);
                if (!TextUtils.isEmpty(address)&&!"未知".equals(address)) {
                    SpCity spCity = new SpCity(getActivity());
                    if (!spCity.getCityName().equals(address))
                        getActivityData(address);
                    spCity.save(address, System.currentTimeMillis());
                }
            }
        }
    }
    /**
     * Does nothing unless the response, its data and its activity_info are all non-null. The
     * dialog's time line joins start_time and the address directly, with no separator between
     * them.
     */
    private void setHomeCityData(final HomeActivityData homeActivityData){

        if (homeActivityData != null) {
            if (homeActivityData.getData() != null) {
                HomeActivityData.HomeActivityInfo activity_info = homeActivityData.getData().getActivity_info();
                if (activity_info != null) {
                    final CityActivityDlg dlg = new CityActivityDlg(getActivity());
                    dlg.setName(activity_info.getUname());
                    dlg.setTime(activity_info.getStart_time() + activity_info.getAddres());
                    dlg.setTitle(activity_info.getName());
                    dlg.setImgUrl(activity_info.getActivity_img());
                    // The OK button opens the activity detail by id and then dismisses the dialog.
                    dlg.setOnOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), ActivityDetailNew.class);
                            intent.putExtra("activity_id", homeActivityData.getData().getActivity_info().getId());
                            startActivity(intent);

                            if (dlg != null && dlg.isShowing()) {
                                dlg.dismiss();
                            }
                        }
                    });

                    // The dialog is shown only while the activity is not finishing and
                    // MainActivity.isResume is true. Otherwise it is built and dropped without
                    // being shown.
                    if (!activity.isFinishing()&& MainActivity.isResume) {
                        dlg.show();
                    }

                }
            }
        }
    }
    /**
     * Takes the banner wrapper and uses its banner list only when that list is non-null. It then
     * does the same as the list overload below: refill list_ad, set the pages and start the
     * banner.
     */
    private void setViewAdData(HomeBannerList mHomeBannerList) {
        if (mHomeBannerList != null && mHomeBannerList.getData().getBanner() != null) {
            list_ad.clear();
            list_ad.addAll(mHomeBannerList.getData().getBanner());
            bannerViewHome.setPages(list_ad, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }

            });
            bannerViewHome.start();
        }

    }

    /**
     * 数据加载
     *
     * @param mHomeBottomDataList 底部数据 包括名家领读 桌创实验班 以及VIP视频课
     */
    private void setViewData(HomeBottomDataList mHomeBottomDataList, VipTvProgramLists vipTvProgramLists) {

        // The show_vip flag must already be stored in AntData, as getData does before calling
        // this.
        if (mHomeBottomDataList == null) {
            return;
        }
        // Both book lists are replaced with the new response and then redrawn.
        list_recy_school.clear();
        list_recy_old.clear();
        list_recy_old.addAll(mHomeBottomDataList.getCeo_book());
        list_recy_school.addAll(mHomeBottomDataList.getSchool_book());
        homeRecyclerAdapter_school.notifyDataSetChanged();
        homeRecyclerAdapter_old.notifyDataSetChanged();
        if (AntData.show_vip.equals("1")) {
            //显示视频
            frame_vip.setVisibility(View.VISIBLE);
            // The VIP strip is refilled only when the program list has items. A missing or empty
            // list keeps the previous programs, though the frame is still shown.
            if (vipTvProgramLists!=null&&vipTvProgramLists.getProgram()!=null) {
                if (vipTvProgramLists.getProgram().size() > 0) {
                    list_vip.clear();
                    list_vip.addAll(vipTvProgramLists.getProgram());
                    spaceItemDecoration_vip.setItemNum(list_vip.size());
                    homeVipRecyclerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //不显示视频
            frame_vip.setVisibility(View.GONE);
        }


    }

    /**
     * 数据加载
     *
     * @param mHomeBottomDataList 顶部数据 包括分类Tab 以及轮播图与每周推荐
     */
    private void setViewTopData(HomeTopData mHomeBottomDataList) {

        // Runs in this order: the weekly book, the categories, the message badge, the banner, the
        // weekly book views, and finally the live card.
        if (mHomeBottomDataList != null && mHomeBottomDataList.getData() != null) {

             one_book = mHomeBottomDataList.getData().getOne_book();

            list_top.clear();
            list_top.addAll(mHomeBottomDataList.getData().getCategory());
            spaceItemDecoration.setItemNum(list_top.size());
            homeTopRecyclerAdapter.notifyDataSetChanged();

            // Same badge rule as getTopDataForNews, but without null checks on the views. The
            // caller has already checked that the views are bound.
            if (mHomeBottomDataList.getData().getIs_read().equals("0")) {
                if (mHomeBottomDataList.getData().getMsg_num() != null){
                    msg_num.setVisibility(View.VISIBLE);
                    msg_num.setText(mHomeBottomDataList.getData().getMsg_num());
                }else {
                    img_news.setImageResource(R.mipmap.ic_news_spot);
                }

            } else {
                msg_num.setVisibility(View.GONE);
                img_news.setImageResource(R.mipmap.ic_news);
            }

            setViewAdData(mHomeBottomDataList.getData().getBanner());

            // The reader and book text are written with fixed prefixes, and both images are loaded
            // through GlideUtil.
            if (one_book!=null){
                tv_name.setText("领读者：" + one_book.getCeo_name());
                tv_brife.setText(one_book.getCeo_brief());
                tv_bookname.setText("推荐书目：《" + one_book.getBooks_name()+"》");
                tv_bookbrife.setText("作者：" + one_book.getBook_author());
                GlideUtil.load(getActivity(), one_book.getCeo_img(), img1);
                GlideUtil.load(getActivity(), one_book.getBook_img(), img2);
            }

            // The live card and its title are made visible only when liveInfo and its lid are both
            // non-null. Otherwise they keep their layout visibility. Each call replaces the card's
            // click listener, so the last response decides where a tap goes.
            if (mHomeBottomDataList.getData().getLiveInfo()!=null){
                if (mHomeBottomDataList.getData().getLiveInfo().getLid()!=null) {
                    final HomeTopData.HomeLiveInfo homeLiveInfo = mHomeBottomDataList.getData().getLiveInfo();
                    relativelayout_live_title.setVisibility(View.VISIBLE);
                    goto_live_rela.setVisibility(View.VISIBLE);

                    if (homeLiveInfo.getPost_img() != null) {
                        GlideUtil.load(getActivity(),homeLiveInfo.getPost_img(),live_img);
                    }
                    if (homeLiveInfo.getCeo_name() != null) {
                        live_ceo.setText(homeLiveInfo.getCeo_name());
                    }
                    if (homeLiveInfo.getName() != null) {
                        live_title.setText(homeLiveInfo.getName());
                    }
                    if (homeLiveInfo.getState() != null) {
                        // State "0" shows the booking label and icon; a tap opens
                        // LivingNoticeActivity with the lid.
                        if (homeLiveInfo.getState().equals("0")) {
                            item_live_state.setText("预约中");
                            item_live_state.setBackground(getResources().getDrawable(R.drawable.bg_item_livelist_statewill));

                            item_live_state_img.setImageDrawable(getResources().getDrawable(R.mipmap.img_wks));
                            item_live_state_img.setVisibility(View.VISIBLE);

                            goto_live_rela.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), LivingNoticeActivity.class);
                                    intent.putExtra("lid", homeLiveInfo.getLid());
                                    startActivity(intent);
                                }
                            });
                        } else if (homeLiveInfo.getState().equals("1")) {
                            item_live_state.setText("直播中");
                            item_live_state.setBackground(getResources().getDrawable(R.drawable.bg_item_livelist_stateing));

                            item_live_state_img.setImageDrawable(getResources().getDrawable(R.mipmap.img_zbz));
                            item_live_state_img.setVisibility(View.VISIBLE);

                            goto_live_rela.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!Constants.isLogin(getActivity())) {
                                        ToastUtils.showToast(getActivity(), "游客无法观看直播，请登录");
                                    }
                                }
                            });
                        } else if (homeLiveInfo.getState().equals("2")) {
                            //看回放 or 暂无直播
                            if (homeLiveInfo.getLid()!=null&&!"0".equals(homeLiveInfo.getLid())){
                                item_live_state.setText("看回放");
                                item_live_state.setBackground(getResources().getDrawable(R.drawable.bg_item_livelist_stateed));

                                item_live_state_img.setImageDrawable(getResources().getDrawable(R.mipmap.img_khf));
                                item_live_state_img.setVisibility(View.VISIBLE);

                                goto_live_rela.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent = new Intent(getActivity(), LivingPlayBackActivity.class);
                                        intent.putExtra("lid", homeLiveInfo.getLid());
                                        startActivity(intent);
                                    }
                                });
                            }else{

                                item_live_state_img.setVisibility(View.GONE);
                                goto_live_rela.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent = new Intent(getActivity(), LiveListActivity.class);
                                        startActivity(intent);
                                    }
                                });

                            }

                        } else if (homeLiveInfo.getState().equals("3")) {
                            item_live_state.setText("直播中");
                            item_live_state.setBackground(getResources().getDrawable(R.drawable.bg_item_livelist_stateing));

                            item_live_state_img.setImageDrawable(getResources().getDrawable(R.mipmap.img_zbz));
                            item_live_state_img.setVisibility(View.VISIBLE);

                            goto_live_rela.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!Constants.isLogin(getActivity())) {
                                        ToastUtils.showToast(getActivity(), "游客无法观看直播，请登录");
                                    } else {

                                        Intent intent = new Intent(getActivity(), LiveThirdLiuActivity.class);
                                        intent.putExtra("autPlay", true);
                                        intent.putExtra("lid", homeLiveInfo.getLid());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

    }

    /**
     * 数据加载
     *
     * @param mAdList 轮播Ad数据源
     */
    private void setViewAdData(List<HomeAdBean> mAdList) {
        // A null list leaves the current banner pages and list_ad unchanged.
        if (mAdList == null) {
            return;
        }
        list_ad.clear();
        list_ad.addAll(mAdList);
        // The pages are set from list_ad, the same list BannerViewHolder reads on click, so
        // positions line up.
        bannerViewHome.setPages(list_ad, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }

        });
        bannerViewHome.start();
    }

    /**
     * Builds each banner page. createView inflates the item and sets its click handler, and onBind
     * loads the picture into the image view that createView stored.
     */
    private class BannerViewHolder implements MZViewHolder<HomeAdBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read from list_ad when the image is clicked, and a null or empty
                    // link does nothing. The uid comes from the "uid" entry of
                    // Constants.getSessionMap. For example, "page?a=1" becomes
                    // "page?a=1&login_uid=<uid>", and "page" becomes "page?login_uid=<uid>".
                    if ( list_ad.get(position).getAd_link()!=null&&!"".equals(list_ad.get(position).getAd_link())) {
                        Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                        if (list_ad.get(position).getAd_link().contains("?")){
                            intent.putExtra("url", list_ad.get(position).getAd_link()+"&login_uid="+Constants.getSessionMap(getActivity()).get("uid"));
                        }else {
                            intent.putExtra("url", list_ad.get(position).getAd_link()+"?login_uid="+Constants.getSessionMap(getActivity()).get("uid"));
                        }
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeAdBean data) {
            // 数据绑定
            GlideUtil.load(context, data.getPicture(), mImageView);
        }
    }

}
