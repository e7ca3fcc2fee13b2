/*
 * Lists the user's friends in pages and shows their total count. onCreate binds the views,
 * initview wires the recycler to list_friends through InviteRecyclerAdapter, and getData posts the
 * session with page and count. The callback parses InviteData, and setViewData appends that page's
 * friends to the shared list and refreshes the adapter. Scrolling the outer NestedScrollView to
 * its bottom calls refreshDown on the recycler, whose pull listener requests the next page while
 * page is below totalpage. page is advanced before each request and rolled back when one fails, so
 * a retry asks for the same page again.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.InviteRecyclerAdapter;
import com.cydanex.cydanex.Bean.InviteData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.InvitePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*邀请好友*/
public class InviteActivity extends BaseActivity {
    private Activity activity;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rela_invite)
    RelativeLayout rela_invite;
    @BindView(R.id.line_invite)
    LinearLayout line_invite;
    @BindView(R.id.recycler_invite)
    PullToRefreshRecyclerView recycler_invite;
    private InviteRecyclerAdapter inviteRecyclerAdapter;
    @BindView(R.id.tv_allNum)
    TextView tv_allNum;//总人数
    /**
     * Page count from the last reply; it starts at 0, so until a reply arrives the pull listener
     * only marks the footer complete.
     */
    private int totalpage = 0;
    /**
     * The page most recently requested, starting from 1.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Shared with the adapter; replies append to it and nothing here clears it, so pages build up
     * in the order they arrive.
     */
    private List<InviteData.Friends> list_friends = new ArrayList<>();
    @BindView(R.id.scoll)
    NestedScrollView scroll;

    //获取好友数据
    private void getData(final int page, int count) {
        LogUtil.e("page", page + "");
        // The page parameter shadows the field; the error callback compares the two to tell
        // whether this request is still the latest one.
        Pagination pagination = new Pagination(page, count);
        InvitePost invitePost = new InvitePost(Constants.session, pagination);
        Gson gson = new Gson();
        String notifypostJson = gson.toJson(invitePost);
        LogUtil.e("notifypostJson", notifypostJson);
        OkHttpUtils.postString().url("https://www.api-server.example/zcdshmobile/?url=/user/friends").content(notifypostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // A failed request for page 3 while the field is 3 moves it back to 2, so the next
                // pull asks for 3 again; page 1 is never rolled back.
                if (page > 1 && InviteActivity.this.page == page) {
                    InviteActivity.this.page--;
                }
                if (recycler_invite != null) {
                    recycler_invite.onRefreshComplete();
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("notifyresponse_json", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject throws when "data" is missing, so such replies go to the catch
                    // block rather than the else branch.
                    JSONObject rootObject = jsonObject.getJSONObject("data");
                    if (rootObject != null) {
                        InviteData notifyData = new Gson().fromJson(response, InviteData.class);
                        if (!activity.isFinishing()) {
                            setViewData(notifyData);
                        }
                        // onRefreshComplete runs on every outcome so the recycler's refresh state
                        // ends even when nothing was added.
                        if (recycler_invite != null) {
                            recycler_invite.onRefreshComplete();
                        }
                    } else {
                        if (recycler_invite != null) {
                            recycler_invite.onRefreshComplete();
                        }
                    }
                } catch (JSONException e) {
                    if (recycler_invite != null) {
                        recycler_invite.onRefreshComplete();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        activity = this;
        initview();
        getData(page, count);
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void initview() {
        // Both the empty view and the list stay hidden until the first reply decides which one to
        // show.
        rela_invite.setVisibility(View.GONE);
        line_invite.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_invite.setLayoutManager(linearLayoutManager);
        inviteRecyclerAdapter = new InviteRecyclerAdapter(this, list_friends);
        recycler_invite.setAdapter(inviteRecyclerAdapter);
        //是否允许 下拉
        recycler_invite.setRefreshMode(Mode.PULL_FROM_END);
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, and its bottom
        // check below drives the paging.
        recycler_invite.setNestedScrollingEnabled(false);
        recycler_invite.isUserScroll = false;
        recycler_invite.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        //下拉更新
        recycler_invite.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // With totalpage 3 and page 2, page becomes 3 and that page is requested; at page
                // 3 the footer is marked complete instead.
                if (page < totalpage) {
                    ++page;
                    getData(page, count);
                } else {
                    recycler_invite.setFooterComplete();
                }
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, e.g. 2000 − 1200 = 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {//底部
                    recycler_invite.refreshDown();
                }
            }
        });

    }

    /**
     * Shows the list, updates totalpage and the total label, and appends this page's friends. An
     * empty page shows the empty view only when nothing was loaded before, and returns without
     * notifying the adapter.
     */
    private void setViewData(InviteData inviteData) {
        if (inviteData != null) {

            if (inviteData != null && inviteData.getData() != null) {
                rela_invite.setVisibility(View.GONE);
                line_invite.setVisibility(View.VISIBLE);
                if (inviteData.getPaginated() != null) {
                    totalpage = inviteData.getPaginated().getTotalpage();
                }
                // When the page just loaded is the last one, the footer is set complete.
                if (page == totalpage) {
                    recycler_invite.setFooterComplete();
                }
                if (inviteData.getData().getTotal()!=null){
                    tv_allNum.setText("总人数："+inviteData.getData().getTotal()+"人");
                }
                // getFriends() must not be null here, or size() throws.
                if (inviteData.getData().getFriends().size() < 1) {
                    if (list_friends == null || list_friends.size() < 1) {
                        line_invite.setVisibility(View.GONE);
                        rela_invite.setVisibility(View.VISIBLE);
                    }
                    return;
                } else {
                    list_friends.addAll(inviteData.getData().getFriends());
                }
                inviteRecyclerAdapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends page tracking for this screen in the analytics agent, paired with the onResume call
        // below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
