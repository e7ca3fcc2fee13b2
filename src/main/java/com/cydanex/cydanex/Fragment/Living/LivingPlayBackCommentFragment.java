/*
 * Shows a paged list of comments for the live session given by "lid". Comments are loaded by
 * posting JSON to a comment endpoint and appended as the user pulls at the end of the list.
 * onCreateView binds views, creates the adapter over list_talk and requests page 1. Each pull
 * requests the next page while page < totalpage, and getNewTalk resets everything and reloads from
 * page 1. The network callback passes parsed responses to setViewDataTalk, which records the total
 * page count, appends items and toggles the empty-state view. The fields page, totalpage and
 * list_talk are shared by these paths.
 */
package com.cydanex.cydanex.Fragment.Living;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.Adapter.LivingPlayBackCommentAdapter;
import com.cydanex.cydanex.Bean.CommentBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.LivingNoticeQuestionPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LivingPlayBackCommentFragment extends Fragment {
    /**
     * page is the last page requested, starting at 1; count is the page size sent with every
     * request.
     */
    private int page = 1;
    private int count = 10;
    private int lid;
    /**
     * Stays 0 until a response arrives, so a pull before that only marks the footer complete.
     */
    private int totalpage = 0;
    private Activity activity;
    private LivingPlayBackCommentAdapter adapter;
    private Unbinder unbinder;
    /**
     * Backs the adapter directly: pages are appended here, and only getNewTalk clears it.
     */
    private List<CommentBean.DataEntity.ListEntity> list_talk = new ArrayList<>();

    @BindView(R.id.recycler_talk)
    public PullToRefreshRecyclerView recycler_talk;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;

    /**
     * The request body is the session token, lid and pagination serialized with Gson.
     */
    private void getQuestionData(int page, int count) {
        Pagination pagination = new Pagination(page, count);
        LivingNoticeQuestionPost livingNoticeQuestionPost = new LivingNoticeQuestionPost(Constants.session, lid, pagination);
        String postJson = new Gson().toJson(livingNoticeQuestionPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/v1/live/comment")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Here page is this method's parameter, not the field. If loading page 3
                        // fails, the field goes back to 2, so the next pull retries page 3. Page 1
                        // is never rolled back.
                        if (page > 1) {
                            LivingPlayBackCommentFragment.this.page = page - 1;
                        }
                        // recycler_talk is null after onDestroyView unbinds, so every callback
                        // path checks it before ending the refresh indicator.
                        if (recycler_talk != null) {
                            recycler_talk.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            // Only a response with a "data" object is parsed, and the whole
                            // response text goes to CommentBean, not just that object.
                            if (jsonData != null) {
                                CommentBean talkBean = new Gson().fromJson(response, CommentBean.class);
                                // View updates are skipped once the host activity is finishing or
                                // the views are unbound.
                                if (!activity.isFinishing() && recycler_talk != null) {
                                    setViewDataTalk(talkBean);
                                }
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            } else {
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            if (recycler_talk != null) {
                                recycler_talk.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void setViewDataTalk(CommentBean talkBean) {
        // Nothing changes unless both the data and the pagination parts parsed.
        if (talkBean != null && talkBean.getData() != null && talkBean.getPaginated() != null) {
            totalpage = talkBean.getPaginated().getTotalpage();// 获取总页数
            // Example: with totalpage 3, the footer is marked complete when page 3 arrives, and
            // onRefresh then refuses to go to page 4.
            if (page == totalpage) {
                recycler_talk.setFooterComplete();
            }
            list_talk.addAll(talkBean.getData().getList());
            // The check runs on the accumulated list, so an empty later page still leaves earlier
            // comments shown.
            if (list_talk.size() == 0) {
                img_no_linear.setVisibility(View.VISIBLE);
            } else {
                img_no_linear.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

        }

    }
    /*刷新*/
    public void getNewTalk() {
        // Must run after onCreateView, because adapter is created there.
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        // Clearing and notifying before the request empties the visible list at once instead of
        // after the response.
        adapter.notifyDataSetChanged();
        getQuestionData(page, count);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_living_playb_comment, null);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "lid" is absent.
        lid = bundle.getInt("lid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_talk.setLayoutManager(linearLayoutManager);//设置recyclerView布局方式为线性布局
        //暂无数据医显示
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        adapter = new LivingPlayBackCommentAdapter(activity, list_talk);
        adapter.hideLine();
        recycler_talk.setAdapter(adapter);
        // PULL_FROM_END makes the listener below fire on a pull at the bottom, which is used to
        // load the next page.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.setNestedScrollingEnabled(false);
        recycler_talk.isUserScroll = false;
        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: after page 1 of 3, a pull makes page 2 and requests it; at page 3 it
                // only marks the footer complete.
                if (page < totalpage) {
                    page++;
                    getQuestionData(page, count);
                } else {
                    recycler_talk.setFooterComplete();
                }
            }
        });
        // The initial load runs only after the adapter and listener are in place, so its response
        // has somewhere to go.
        getQuestionData(page, count);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recycler_talk and img_no_linear, which is what the null checks in the
        // network callback guard against.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
