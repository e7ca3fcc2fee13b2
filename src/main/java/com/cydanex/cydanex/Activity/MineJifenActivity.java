/*
 * Shows the user's pay_points total and a paged list of MineJifenData entries, and loads more
 * pages as the outer scroll view reaches its bottom. onResume resets the paging state and requests
 * page 1. getData posts the session and a Pagination as JSON and hands each accepted reply to
 * setViewData, which appends rows to list_jifen and records the total page count. Scrolling to the
 * end starts the list's end refresh, whose listener advances page and calls getData until page
 * reaches totalpage. A generation counter shared by getData and its callbacks drops replies that
 * belong to an earlier reset.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.MineJifenRecyclerAdapter;
import com.cydanex.cydanex.Bean.MineJifenData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.MineJifenPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineJifenActivity extends BaseActivity {

    @BindView(R.id.tv_jifen_nums)
    TextView tv_jifen_nums;

    @BindView(R.id.tv_jfdh)
    TextView tv_jfdh;
    @BindView(R.id.jifen_pullrecy)
    PullToRefreshRecyclerView jifen_pullrecy;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private MineJifenRecyclerAdapter mineJifenRecyclerAdapter;

    @BindView(R.id.img_back)
    ImageView img_back;

    private Activity activity;
    /**
     * Total page count taken from the last reply's paginated block. It stays 0 until a reply
     * supplies one, and while it is 0 the load-more listener fetches nothing.
     */
    private int totalpage = 0;
    /**
     * One-based page last requested. The load-more listener increments it before calling getData,
     * and the error callback may roll it back.
     */
    private int page = 1;
    private int count = 15;
    /**
     * Incremented by every getData call. Each callback compares its captured value against it, so
     * only the newest request may touch the list or the paging state.
     */
    private int requestGen = 0;

    private List<MineJifenData.MineJifenListData> list_jifen = new ArrayList<>();
    private void getData(final int page,int count){
        // Captured per request. If onResume resets and reloads while an older page is in flight,
        // the older reply sees gen != requestGen and is ignored instead of appending stale rows.
        final int gen = ++requestGen;
        LogUtil.e("page",""+page);
        Pagination pagination = new Pagination(page,count);
        MineJifenPost mineJifenPost = new MineJifenPost(Constants.session,pagination);
        String mineJifenPostJson = new Gson().toJson(mineJifenPost);
        LogUtil.e("mineJifenPostJson",mineJifenPostJson);
        OkHttpUtils.postString().url("https://www.shop.example/zcdshmobile/?url=/user/points").content(mineJifenPostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                if (gen != requestGen) {
                    return;
                }
                // Undoes the increment made by the load-more listener, so the next scroll to the
                // bottom retries the same page. For example, if page moved from 2 to 3 and the
                // request failed, page goes back to 2. The equality check skips the rollback if
                // page has since moved on, and page 1 is never rolled back.
                if (page > 1 && MineJifenActivity.this.page == page) {
                    MineJifenActivity.this.page = page - 1;
                }
                // Ends the footer's refreshing state even on failure, so the user can load again.
                if(jifen_pullrecy != null) {
                    jifen_pullrecy.onRefreshComplete();
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("mineJifenPostresponse_json", response);
                if (gen != requestGen) {
                    return;
                }
                try {
                    // getJSONObject throws JSONException when "data" is missing or is not an
                    // object, so such replies end in the catch below, which also ends the refresh.
                    JSONObject jsonobject = new JSONObject(response);
                    if (jsonobject.getJSONObject("data") != null){
                        MineJifenData mineJifenData = new Gson().fromJson(response,MineJifenData.class);
                        // Skips view updates once the screen is finishing; the refresh is still
                        // completed below.
                        if (!activity.isFinishing()){
                            setViewData(mineJifenData);
                        }
                        if(jifen_pullrecy != null) {
                            jifen_pullrecy.onRefreshComplete();
                        }
                    }else {
                        if(jifen_pullrecy != null) {
                            jifen_pullrecy.onRefreshComplete();
                        }
                    }
                } catch (JSONException e) {
                    if(jifen_pullrecy != null) {
                        jifen_pullrecy.onRefreshComplete();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    private void initview(){
        LinearLayoutManager girdlayoutManager = new LinearLayoutManager(this);
        girdlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        jifen_pullrecy.setLayoutManager(girdlayoutManager);
        mineJifenRecyclerAdapter = new MineJifenRecyclerAdapter(this,list_jifen);

        jifen_pullrecy.setAdapter(mineJifenRecyclerAdapter);
        // Loads more only from the end; the scroll view listener below starts it.
        jifen_pullrecy.setRefreshMode(Mode.PULL_FROM_END);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling and its
        // listener can detect the bottom.
        jifen_pullrecy.setNestedScrollingEnabled(false);
        jifen_pullrecy.isUserScroll = false;
        jifen_pullrecy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        jifen_pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {

                // Fetches the next page only while more exist. With totalpage 3, page 2 fetches
                // page 3, while page 3 marks the footer complete. With totalpage still 0, no
                // request is made.
                if (page < totalpage){
                    getData(++page,count);
                }else {
                    jifen_pullrecy.setFooterComplete();
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reached the bottom of the scroll view: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())){
                    // The equality is exact. With a child 2400 px tall in a 1600 px view, it fires
                    // only at scrollY 800, and the end refresh's listener then decides whether a
                    // page is fetched.
                    jifen_pullrecy.refreshDown();
                }
            }
        });
    }

    private void setViewData(MineJifenData mineJifenData){
        if (mineJifenData == null){
            return;
        }
        if (mineJifenData.getPaginated() != null){
            // If the paginated block is absent, the previous totalpage is kept.
            totalpage = mineJifenData.getPaginated().getTotalpage();
        }

        // The last page has arrived, so the footer is closed and no further load is attempted. For
        // example, a single-page result gives page 1 == totalpage 1.
        if (page == totalpage){
            jifen_pullrecy.setFooterComplete();
        }
        if (mineJifenData.getData() != null){
            tv_jifen_nums.setText(mineJifenData.getData().getPay_points());

            if (mineJifenData.getData().getList() != null && mineJifenData.getData().getList().size() > 0){
                // Rows are appended and never replaced; onResume is the only place that clears
                // list_jifen.
                list_jifen.addAll(mineJifenData.getData().getList());
                mineJifenRecyclerAdapter.notifyDataSetChanged();
            }else {
                // The toast appears only when nothing has been loaded at all; an empty later page
                // after earlier rows stays silent.
                if (list_jifen != null && list_jifen.size() < 1){
                    if (activity != null  && !activity.isFinishing()){
                        ToastUtils.showToast(activity,"您还未获得积分");
                    }
                }
            }
        }
    }

    @OnClick({R.id.img_back,R.id.tv_jfdh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:{
                finish();
                break;
            }
            case R.id.tv_jfdh:{
                Intent intent = new Intent(this,JifenDuihuanActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minejifen);
        ButterKnife.bind(this);
        activity = this;
        initview();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paging and the list are reset on every resume, including the return from
        // JifenDuihuanActivity, so the total and the rows reload from page 1. The adapter exists
        // here because onCreate has already run initview.
        totalpage = 0;
        page = 1;
        count = 15;
        list_jifen.clear();
        mineJifenRecyclerAdapter.notifyDataSetChanged();
        jifen_pullrecy.setFooterCompleteRefre();
        getData(page,count);

        MobclickAgent.onResume(this);
    }
}
