/*
 * Shows a paged list of the user's activity records for one category, given by the "type"
 * argument, by fetching pages from a remote endpoint and appending them to a list shared with the
 * recycler adapter. onCreateView sets up the list, item clicks and load-more, then requests page
 * 1. getData posts the session, type and pagination as JSON, and its callback hands the parsed
 * result to setViewData, which updates totalpage and either appends items or shows the
 * empty-result view. Load-more starts from the pull-to-refresh footer or when the outer
 * NestedScrollView reaches its bottom. The page field is advanced before each further request and
 * stepped back if that request fails.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.Activity.ActivityDetailNew;
import com.cydanex.cydanex.Adapter.MyActivityRecordsRecyclerAdapter;
import com.cydanex.cydanex.Bean.ActivityDataBean;
import com.cydanex.cydanex.Bean.MyActivityRecordsData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.MyActivityRecordsPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivityRecordsFragment extends BaseFragment{

    private Activity activity;
    private PullToRefreshRecyclerView pullrecy;
    private RelativeLayout rela_result;

    /**
     * Stays 0 until a response carries pagination; while it is 0, onRefresh's page < totalpage
     * check fails, so load-more only completes the footer.
     */
    private int totalpage = 0;//总页数
    private int page = 1;//当前页
    private int count = 10;//每页个数
    /**
     * setViewData reads the "now" list for "0" and the "before" list for "1"; any other value
     * yields no items, so the empty-result view appears.
     */
    private String type = "";//活动类别，0未结束，1已结束

    private MyActivityRecordsRecyclerAdapter myActivityRecordsRecyclerAdapter;
    /**
     * The adapter holds this same list, and setViewData only appends to it, so loaded pages
     * accumulate in order.
     */
    private List<ActivityDataBean> activityRecords = new ArrayList<>();

    private LoadingAlertDialog prog;

    private String TAG = "MyActivityRecordsFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_myactivityrecords, null);

        activity = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null){
            type = bundle.getString("type");
        }

        pullrecy = (PullToRefreshRecyclerView) view.findViewById(R.id.myactivityrecords_recy);
        rela_result = (RelativeLayout) view.findViewById(R.id.rela_result);
        NestedScrollView collection_scroll = (NestedScrollView) view.findViewById(R.id.collection_scroll);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullrecy.setLayoutManager(linearLayoutManager);

        myActivityRecordsRecyclerAdapter = new MyActivityRecordsRecyclerAdapter(getActivity(), activityRecords);
        pullrecy.setAdapter(myActivityRecordsRecyclerAdapter);
        // Loading is triggered from the bottom end, so this view only loads further pages and
        // never reloads from the top.
        pullrecy.setRefreshMode(Mode.PULL_FROM_END);
        // Scrolling is left to the enclosing NestedScrollView, which is why reaching its bottom is
        // detected separately below.
        pullrecy.setNestedScrollingEnabled(false);
        pullrecy.isUserScroll = false;

        myActivityRecordsRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent activity_detail = new Intent(getActivity(), ActivityDetailNew.class);
                // The code treats the click position as one past the list index, so position 1
                // opens the first record.
                activity_detail.putExtra("activity_id", activityRecords.get(position - 1).getId());
                startActivity(activity_detail);
            }
        });

        pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: with page 2 of 3, page becomes 3 and is requested; with page 3 of 3,
                // only the footer is marked complete.
                if (page < totalpage){
                    page++;
                    getData(page, count);
                }else{
                    pullrecy.setFooterComplete();
                }
            }
        });

        collection_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; for example, 2400 − 1600 gives 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pullrecy.refreshDown();
                }
            }
        });

        // Initial load of page 1; later pages come only through onRefresh.
        getData(page, count);

        return view;
    }

    /**
     * 获取活动记录数据
     * @param page 分页
     * @param count 每页个数
     */
    private void getData(final int page, final int count){
        showProgressDialog();

        LogUtil.e("page", page + "");

        Pagination pagination = new Pagination(page, count);

        MyActivityRecordsPost myActivityRecordsPost = new MyActivityRecordsPost();
        myActivityRecordsPost.setSession(Constants.session);
        myActivityRecordsPost.setType(type);
        myActivityRecordsPost.setPagination(pagination);

        String myActivityRecordsPostJson = new Gson().toJson(myActivityRecordsPost);
        //请求体含session，日志中不输出
        LogUtil.e("myActivityRecordsPost", "type=" + type + ",page=" + page + ",count=" + count);

        OkHttpUtils
                .postString()
                .url("https://service.example/mobile/?url=/user/activity_list")
                .content(myActivityRecordsPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // onRefresh has already advanced the field, so stepping it back lets the
                        // next pull retry the same page. Page 1 is never stepped back.
                        if (page > 1){
                            MyActivityRecordsFragment.this.page = page - 1;
                        }
                        // Ends the footer's loading state so another load-more can start.
                        if (pullrecy != null){
                            pullrecy.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("myActivityRecordsPostresponse_json", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // org.json's getJSONObject throws JSONException when "data" is absent
                            // rather than returning null, so that case ends in the catch block.
                            if (jsonObject.getJSONObject("data") != null){//判断"data"是否存在，若不存在，则Gson解析异常，不予解析
                                MyActivityRecordsData myActivityRecordsData = new Gson().fromJson(response, MyActivityRecordsData.class);//Gson解析
                                //为控件赋值,需要activity未被finish
                                if (!activity.isFinishing()){
                                    setViewData(myActivityRecordsData);
                                }
                                // Every outcome of the response path ends the footer's loading
                                // state.
                                if (pullrecy != null){
                                    pullrecy.onRefreshComplete();
                                }

                            }else{
                                if (pullrecy != null){
                                    pullrecy.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            if (pullrecy != null){
                                pullrecy.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 为控件赋值
     * @param myActivityRecordsData
     */
    private void setViewData(MyActivityRecordsData myActivityRecordsData){

        if (myActivityRecordsData != null && myActivityRecordsData.getData() != null){
            List<ActivityDataBean> activityRecordsTemp = null;

            if (myActivityRecordsData.getPaginated() != null){
                // Refreshed from each response, so onRefresh's bound follows the latest reported
                // page count.
                totalpage = myActivityRecordsData.getPaginated().getTotalpage();
            }
            LogUtil.e("page", page + "," + totalpage);
            // Marks the footer complete on the last page; a single-page result stops here at page
            // 1.
            if (page == totalpage){
                pullrecy.setFooterComplete();
            }

            if (type.equals("0")){
                activityRecordsTemp = myActivityRecordsData.getData().getNow();
            }else if (type.equals("1")){
                activityRecordsTemp = myActivityRecordsData.getData().getBefore();
            }

            if (activityRecordsTemp != null && activityRecordsTemp.size() > 0){
                // Appends the new page and redraws the adapter from the shared list.
                activityRecords.addAll(activityRecordsTemp);
                myActivityRecordsRecyclerAdapter.notifyDataSetChanged();
            }else{
                // The empty-result view appears only when nothing has loaded at all; an empty
                // later page leaves the records already shown in place.
                if (activityRecords != null && activityRecords.size() < 1){
                    if (activity != null && !activity.isFinishing()){
                        ToastUtils.showToast(activity, "暂无相关记录");
                        pullrecy.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else{
            // Reached when the parsed response or its data part is null.
            if (activity != null && !activity.isFinishing()){
                ToastUtils.showToast(activity, "数据异常，请重试");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Closes any open loading dialog before the view is torn down, because a request callback
        // may never come back to dismiss it.
        dismissProgressDialog();
        super.onDestroyView();
    }

    public void showProgressDialog() {
        // Created lazily once and reused for every later request.
        if (prog == null){
            prog = new LoadingAlertDialog(activity);
        }

        // Does not show the dialog while the activity is finishing.
        if (!activity.isFinishing()){
            prog.show();
        }
    }

    public void dismissProgressDialog() {
        // The isShowing check means calling this when no dialog is up, for example from
        // onDestroyView, does nothing.
        if (prog != null && prog.isShowing()){
            prog.dismiss();
        }
    }
}
