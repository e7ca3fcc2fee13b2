/*
 * Shows a paged list of the user's exchange history, loading ten entries per page and appending
 * the next page when the user scrolls to the end. onCreate sets up the list in initView and
 * requests page 1. Each response goes through setViewData, which records the total page count,
 * appends the entries and marks the footer complete on the last page. The pull listener, the
 * network callback and setViewData all share the page and totalpage fields, so the page counter is
 * advanced before a request and rolled back if the request fails.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.JifenRecordsRecyclerAdapter;
import com.cydanex.cydanex.Bean.JifenRecordsData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.JifenRecordsPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JifenRecordsActivity extends BaseActivity {

    @BindView(R.id.rela_result)
    RelativeLayout rela_result;
    @BindView(R.id.jifenrecords_recy)
    PullToRefreshRecyclerView jifenrecords_recy;
    @BindView(R.id.nescr)
    NestedScrollView scroll;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Zero until the first response arrives, so a pull before then ends the footer instead of
     * requesting page 2.
     */
    private int totalpage = 0;
    /**
     * Number of the last page requested; it starts at 1 for the request made in onCreate.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 10;
    private JifenRecordsRecyclerAdapter jifenRecordsRecyclerAdapter;
    private Activity activity;
    /**
     * Grows as pages arrive; the adapter reads this same list.
     */
    private List<JifenRecordsData.JifenRecords> list_jifen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifenrecords);
        ButterKnife.bind(this);
        activity = this;
        initView();
        getData(page, count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The page parameter shadows the field, and the callback uses this captured value.
     */
    private void getData(final int page, int count) {
        LogUtil.e("page", page+"");
        Pagination pagination = new Pagination(page, count);
        JifenRecordsPost jifenRecordsPost = new JifenRecordsPost(Constants.session, pagination);
        String notifypostJson = new Gson().toJson(jifenRecordsPost);
        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/user/exchange_history")
                .content(notifypostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Rolls the field back after a failed page so the next pull retries it;
                        // for example, if page 3 fails the field returns to 2 and the next pull
                        // asks for 3 again. Page 1 is never rolled back.
                        if (page > 1)
                            JifenRecordsActivity.this.page = page - 1;
                        // The refresh is ended on every path so the loading footer does not keep
                        // spinning.
                        if (jifenrecords_recy != null)
                            jifenrecords_recy.onRefreshComplete();
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("notifyresponse_json", response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // getJSONObject throws JSONException when data is absent or not an
                            // object, so such a response ends in the catch block below.
                            if (jo.getJSONObject("data") != null) {
                                JifenRecordsData jifenRecordsData = new Gson()
                                        .fromJson(response, JifenRecordsData.class);
                                if (activity != null && !activity.isFinishing())
                                    setViewData(jifenRecordsData);
                                if (jifenrecords_recy != null)
                                    jifenrecords_recy.onRefreshComplete();
                            } else {
                                if (jifenrecords_recy != null)
                                    jifenrecords_recy.onRefreshComplete();
                            }
                        } catch (JSONException e) {
                            if (jifenrecords_recy != null)
                                jifenrecords_recy.onRefreshComplete();
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jifenrecords_recy.setLayoutManager(linearLayoutManager);
        jifenRecordsRecyclerAdapter = new JifenRecordsRecyclerAdapter(this, list_jifen);
        jifenrecords_recy.setAdapter(jifenRecordsRecyclerAdapter);
        // Loading is triggered only from the end of the list, not by pulling at the top.
        jifenrecords_recy.setRefreshMode(Mode.PULL_FROM_END);
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling and its
        // listener can detect the bottom.
        jifenrecords_recy.setNestedScrollingEnabled(false);
        jifenrecords_recy.isUserScroll = false;
        jifenrecords_recy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: with totalpage 4 and page 3 this requests page 4, and at page 4 it only
                // marks the footer complete.
                if (page < totalpage) {
                    getData(++page, count);
                } else {
                    jifenrecords_recy.setFooterComplete();
                }
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; for example, 1800 minus 1200 gives 600.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Starts the list's refresh at the end, which calls the pull listener set
                    // above.
                    jifenrecords_recy.refreshDown();
                }
            }
        });
    }

    private void setViewData(JifenRecordsData jifenRecordsData) {
        if (jifenRecordsData != null && jifenRecordsData.getData() != null) {
            if (jifenRecordsData.getPaginated() != null) {
                // If the response has no pagination block, totalpage keeps its previous value.
                totalpage = jifenRecordsData.getPaginated().getTotalpage();
            }
            // On the last page the footer shows completion, so no further loads are offered.
            if (page == totalpage) {
                jifenrecords_recy.setFooterComplete();
            }
            // An empty page returns here without touching the adapter, so entries already shown
            // stay as they are.
            if (jifenRecordsData.getData().getList().size() < 1){
                // Only show the empty-result view when nothing was loaded before
                if (list_jifen == null || list_jifen.size() < 1) {
                    rela_result.setVisibility(View.VISIBLE);
                    jifenrecords_recy.setVisibility(View.GONE);
                }
                return;
            }
            // New entries are appended after the existing ones, so pages appear in the order they
            // were loaded.
            list_jifen.addAll(jifenRecordsData.getData().getList());
            jifenRecordsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
