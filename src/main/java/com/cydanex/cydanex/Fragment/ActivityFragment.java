/*
 * Shows two lists of activities fetched from the same server endpoint: a current list that is
 * replaced on each load, and a past list that grows page by page. onCreateView wires up both
 * RecyclerViews, the LoadingLayout placeholder and an outer NestedScrollView, then starts
 * getNowData and getOldData. Each response is parsed only when it carries a "data" object, and is
 * then handed to setViewDataNow or setViewDataOld. The page and totalpage fields are shared by the
 * pull-to-refresh listener, getOldData's error rollback and setViewDataOld. Only the current-list
 * request moves the LoadingLayout to Success or Error; the past-list request only ends the footer
 * refresh.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.ActivityDetailNew;
import com.cydanex.cydanex.Adapter.AcRecyclerAdapter;
import com.cydanex.cydanex.Bean.ActivityDataBean;
import com.cydanex.cydanex.Bean.ActivityDataNow;
import com.cydanex.cydanex.Bean.ActivityDataOld;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.ActivityPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFragment extends BaseFragment {
    private RecyclerView recycler_now;
    private PullToRefreshRecyclerView pullToRefreshrecycler_old;
    private LoadingAlertDialog builder;//等待dialog
    private AcRecyclerAdapter acRecycler_now,acRecycler_old;
    private TextView tv_hasinfo;
    private NestedScrollView activity_scroll;
    private LoadingLayout loadingLayout;//缺省页面
    private Activity activity;
    /**
     * Total page count from the last past-list response. It stays 0 until a response arrives, so
     * pulling for more before then only completes the footer.
     */
    private int totalpage = 0;
    /**
     * Last past-list page requested, starting at 1. getNowData also sends this value, and
     * getOldData's error path rolls it back by one.
     */
    private int page = 1;//页数
    private int count = 10;//每页的数量
    /**
     * These lists are shared by reference with the two adapters, so every change to a list must be
     * followed by notifyDataSetChanged on the matching adapter.
     */
    private List<ActivityDataBean> list_now = new ArrayList<>();
    private List<ActivityDataBean> list_old = new ArrayList<>();
    /**
     * Dismisses only the dialog created by the latest showpro call. It does nothing before the
     * first call or once that dialog is already closed.
     */
    public void disspro(){
        if(builder!=null&&builder.isShowing()) {
            builder.dismiss();
        }
    }
    private String TAG="ActivityFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_activity, container, false);
        activity=getActivity();
        recycler_now = (RecyclerView) view.findViewById(R.id.recycler_now);
        tv_hasinfo= (TextView) view.findViewById(R.id.tv_hasinfo);
        activity_scroll= (NestedScrollView) view.findViewById(R.id.activity_scroll);
        pullToRefreshrecycler_old= (PullToRefreshRecyclerView) view.findViewById(R.id.pullToRefreshrecycler_old);
        loadingLayout= (LoadingLayout) view.findViewById(R.id.loadingLayout_ac);

        //自定义缺省页面布局
        loadingLayout.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")//无数据时，loadingLayout展示的文字
                .setErrorText("数据异常")//出错时，loadingLayout展示的文字
                .setNoNetworkText("当前无网络链接")//无网络时，loadingLayout展示的文字
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        // Starts in the loading state. Only the getNowData callbacks move it to Success or Error,
        // and their Error branches act only while it is still Loading.
        loadingLayout.setStatus(LoadingLayout.Loading);
        //页面点击事件
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Always refetches the current list, but refetches the past list only when it
                // holds nothing, because setViewDataOld appends and would otherwise add pages
                // already shown. The past-list request reuses the current page value.
                getNowData();
                if (list_old.isEmpty()) {
                    getOldData(page,count);
                }
            }
        });

        //方向为垂直
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_now.setLayoutManager(linearLayoutManager);

        acRecycler_now = new AcRecyclerAdapter(getActivity(), list_now);
        recycler_now.setAdapter(acRecycler_now);
        // Nested scrolling is turned off so drags are handled by the outer NestedScrollView, whose
        // bottom check drives paging of the past list.
        recycler_now.setNestedScrollingEnabled(false);
        acRecycler_now.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailNew.class);
                intent.putExtra("activity_id",list_now.get(position).getId());
                startActivity(intent);
            }
        });

        //方向为垂直
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshrecycler_old.setLayoutManager(linearLayoutManager1);

        acRecycler_old = new AcRecyclerAdapter(getActivity(), list_old);
        pullToRefreshrecycler_old.setAdapter(acRecycler_old);
        // Loading happens only from the end of the list; the refresh itself is triggered by the
        // outer scroll listener below.
        pullToRefreshrecycler_old.setRefreshMode(Mode.PULL_FROM_END);
        pullToRefreshrecycler_old.setNestedScrollingEnabled(false);
        pullToRefreshrecycler_old.isUserScroll=false;
        acRecycler_old.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), ActivityDetailNew.class);
                // Positions from the past-list adapter run one ahead of list_old indices, so
                // position 1 opens list_old element 0.
                intent.putExtra("activity_id",list_old.get(position-1).getId());
                startActivity(intent);
            }
        });
        pullToRefreshrecycler_old.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });
        pullToRefreshrecycler_old.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: with totalpage 3 and page 1, two pulls request pages 2 and 3, and a
                // third pull only marks the footer complete. Before the first response totalpage
                // is 0, so any pull just completes the footer.
                if (page < totalpage) {
                    page++;
                    getOldData(page, count);
                } else {
                    pullToRefreshrecycler_old.setFooterComplete();
                }
            }
        });

        /***
         * 当nestScrollView到底部时,加载更多
         */
        activity_scroll
                .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // 判断是否在底部

                        if (scrollY == (v.getChildAt(0).getMeasuredHeight()
                                - v.getMeasuredHeight())) {
                            pullToRefreshrecycler_old.refreshDown();
                        }
                    }
                });
        // Both requests start together; their responses may arrive in either order, since each one
        // fills its own list.
        getNowData();
        getOldData(page,count);
        return view;
    }
    //请求接口,获取进行中的活动
    private void getNowData() {
        // Uses the shared page and count fields for its pagination and sends "0" where getOldData
        // sends "1". Both post to the same endpoint with the session from Constants.
        Pagination pagination = new Pagination(page, count);
        ActivityPost activityPost = new ActivityPost(Constants.session, "0", pagination);
        Gson gson = new Gson();

        String postJson = gson.toJson(activityPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/activity")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Only a first load still in Loading is switched to Error, so a failed
                        // refresh leaves content that is already shown in place.
                        if(loadingLayout!=null&&loadingLayout.getStatus() == LoadingLayout.Loading){
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A body without a "data" object counts as a failure. When "data" is
                            // present, the whole body, not just "data", is mapped onto
                            // ActivityDataNow.
                            JSONObject dataObject=jsonObject.optJSONObject("data");
                            if(dataObject!=null){
                                Gson gson = new Gson();
                                ActivityDataNow activityDataNow = gson.fromJson(response, ActivityDataNow.class);
                                // Skips all view updates, including the Success status, when the
                                // host activity is finishing.
                                if (activity.isFinishing()) {
                                    // 页面已销毁，退出该方法
                                    return;
                                } else {
                                    setViewDataNow(activityDataNow);
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                }
                            }else {
                                if(loadingLayout!=null&&loadingLayout.getStatus() == LoadingLayout.Loading){
                                    loadingLayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                            if(loadingLayout!=null&&loadingLayout.getStatus() == LoadingLayout.Loading){
                                loadingLayout.setStatus(LoadingLayout.Error);
                            }
                            e.printStackTrace();
                        }

                    }
                });

    }
    //请求接口,获取往期的活动
    private void getOldData(final int page, int count) {
        // The page parameter is final so the callbacks see the page this request asked for, which
        // can differ from the page field if that has moved on.
        LogUtil.e("page",page+"");
        Pagination pagination = new Pagination(page, count);
        ActivityPost activityPost = new ActivityPost(Constants.session, "1", pagination);
        Gson gson = new Gson();

        String postJson = gson.toJson(activityPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/activity")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Rolls the shared page back to one below the failed request so the next
                        // pull asks for the same page again. For example, a failed page 3 leaves
                        // page at 2. Page 1 is never rolled back.
                        if (page > 1) {
                            ActivityFragment.this.page = page - 1;
                        }
                        // The footer refresh is ended on every outcome, including failures, so the
                        // list can load again.
                        if(pullToRefreshrecycler_old!=null){
                            pullToRefreshrecycler_old.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            JSONObject dataObject=jsonObject.optJSONObject("data");
                            if(dataObject!=null){
                                Gson gson = new Gson();
                                ActivityDataOld activityDataOld = gson.fromJson(response, ActivityDataOld.class);
                                // Data is appended only while the activity is live, but the
                                // refresh state is still cleared either way.
                                if (!activity.isFinishing()) {
                                    setViewDataOld(activityDataOld);
                                }
                                if(pullToRefreshrecycler_old!=null){
                                    pullToRefreshrecycler_old.onRefreshComplete();
                                }
                            }else {
                                if(pullToRefreshrecycler_old!=null){
                                    pullToRefreshrecycler_old.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            if(pullToRefreshrecycler_old!=null){
                                pullToRefreshrecycler_old.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Replaces list_now with the response's now entries. An empty or missing list keeps earlier
     * items on screen and shows tv_hasinfo only if list_now is already empty. A response with no
     * data always hides the list and shows tv_hasinfo.
     */
    private void setViewDataNow(ActivityDataNow activityDataNow) {
        if (activityDataNow != null && activityDataNow.getData() != null) {
            List<ActivityDataBean> nows = activityDataNow.getData().getNow();
            if (nows != null && nows.size() > 0) {
                tv_hasinfo.setVisibility(View.GONE);
                recycler_now.setVisibility(View.VISIBLE);
                list_now.clear();
                list_now.addAll(activityDataNow.getData().getNow());
                acRecycler_now.notifyDataSetChanged();
            } else {
                if (list_now != null && list_now.size() < 1) {
                    tv_hasinfo.setVisibility(View.VISIBLE);
                    recycler_now.setVisibility(View.GONE);
                }
            }
        } else {
            tv_hasinfo.setVisibility(View.VISIBLE);
            recycler_now.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the page's old entries rather than replacing them. It also refreshes totalpage from
     * the response's pagination, so the pull listener knows when to stop.
     */
    private void setViewDataOld(ActivityDataOld activityDataOld) {
        if (activityDataOld != null && activityDataOld.getData() != null) {
            totalpage = activityDataOld.getPaginated().getTotalpage();
            list_old.addAll(activityDataOld.getData().getOld());
            acRecycler_old.notifyDataSetChanged();
        }
    }
    /**
     * These lifecycle overrides only delegate, so BaseFragment's pairing of statistics start and
     * end calls still runs.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    /**
     * 显示等待dialog
     */
    public void showpro(){
        // Creates a fresh dialog on each call and keeps only the latest one in builder, which is
        // the one disspro closes.
        builder = new LoadingAlertDialog(getActivity());
        builder.show();

    }


}
