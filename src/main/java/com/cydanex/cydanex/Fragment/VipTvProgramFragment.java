/*
 * Loads a paged, two-column grid of VIP programs for one year and adds more pages as the user
 * reaches the bottom. onCreateView sets up the views and requests page 1. Each later page is
 * requested either by the recycler's end-pull listener or by the outer scroll view reaching its
 * end. Each response goes through setViewData, which appends items to the list the adapter shares,
 * or shows the empty view. The fields page and totalpage are shared by the request, the response
 * handlers and the listener, and they decide whether another page may be requested.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.Activity.VipTvDetailActivity;
import com.cydanex.cydanex.Adapter.VipTvProgramRecyclerAdapter;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.VipTvProgramData;
import com.cydanex.cydanex.Bean.VipTvProgramList;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ExchangeRecyItemDecoration;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.VipTvProgramPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DensityUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VipTvProgramFragment extends BaseFragment {
    private Activity activity;
    private boolean isRefresh = false;
    private String yearType = "2018";
    private NestedScrollView scroll;
    private LinearLayout line_cardholer;
    private PullToRefreshRecyclerView pullrecy;
    private VipTvProgramRecyclerAdapter vipTvProgramRecyclerAdapter;
    /**
     * Backing list owned by the fragment and handed to the adapter; pages are appended here and
     * never cleared, so the grid grows page by page.
     */
    private List<VipTvProgramList> vipTvProgramLists = new ArrayList<>();
    private RelativeLayout rela_result;
    /**
     * Filled from the server's pagination; starting at 0 means no next page is requested before
     * the first response arrives.
     */
    private int totalpage = 0;
    private int page = 1;
    private int count = 10;
    private LoadingAlertDialog prog;
    private String TAG = "VipTvProgramFragment";

    /**
     * 获取节目列表
     */
    private void getData(int page, int count, String yearType) {
        // The parameters shadow the fields of the same names, so the callbacks below use
        // VipTvProgramFragment.this.page to reach the field.
        showProgressDialog();
        LogUtil.e("page", "" + page);
        Pagination pagination = new Pagination(page, count);
        VipTvProgramPost vipTvProgramPost = new VipTvProgramPost();
        vipTvProgramPost.setSession(Constants.session);
        vipTvProgramPost.setYear(yearType);
        vipTvProgramPost.setPagination(pagination);

        String vipTvProgramPostJson = new Gson().toJson(vipTvProgramPost);

        OkHttpUtils
                .postString()
                .url("https://www.app-server.example/mobile/?url=/user/vip_program")
                .content(vipTvProgramPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // The page was already incremented before this request, so stepping it
                        // back lets the next pull retry the same page. The guard keeps page from
                        // dropping below 1.
                        if (VipTvProgramFragment.this.page > 1) {
                            VipTvProgramFragment.this.page--;
                        }
                        // The end-of-list spinner must be stopped on failure too, or the recycler
                        // stays in its loading state.
                        if (pullrecy != null) {
                            pullrecy.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("vipTvProgramPostresponse_json", response);
                        dismissProgressDialog();
                        try {
                            if (new JSONObject(response).getJSONObject("data") != null) {
                                VipTvProgramData vipTvProgramData = new Gson().fromJson(response, VipTvProgramData.class);

                                // The response can arrive after the host activity is closing, so
                                // view updates are skipped then.
                                if (!activity.isFinishing()) {
                                    setViewData(vipTvProgramData);
                                }
                                if (pullrecy != null) {
                                    pullrecy.onRefreshComplete();
                                }
                            } else {
                                if (pullrecy != null) {
                                    pullrecy.onRefreshComplete();
                                }
                                if (!activity.isFinishing()) {
                                    ToastUtils.showToast(activity, "数据异常，请稍微重试");
                                }
                            }
                        } catch (JSONException e) {
                            if (pullrecy != null) {
                                pullrecy.onRefreshComplete();
                            }
                            if (!activity.isFinishing()) {
                                ToastUtils.showToast(activity, "数据异常，请稍微重试");
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Chooses between the empty-result view and the grid, records the total page count and appends
     * the new items.
     */
    private void setViewData(VipTvProgramData vipTvProgramData) {
        if (vipTvProgramData == null || vipTvProgramData.getData() == null || vipTvProgramData.getData().getList() == null || vipTvProgramData.getData().getList().size() <= 0) {
            // An empty first page shows the no-result layout. An empty later page keeps the items
            // already shown and only shows a toast.
            if (vipTvProgramLists != null && vipTvProgramLists.size() < 1) {
                if (activity != null && !activity.isFinishing()) {
                    line_cardholer.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }
            }
            return;
        }

        line_cardholer.setVisibility(View.VISIBLE);
        rela_result.setVisibility(View.GONE);

        // Example: if totalpage becomes 3, the third successful load makes page == totalpage, and
        // the footer is marked complete so no loading indicator is offered.
        if (vipTvProgramData.getPaginated() != null) {
            totalpage = vipTvProgramData.getPaginated().getTotalpage();
        }
        if (page == totalpage) {
            pullrecy.setFooterComplete();
        }

        vipTvProgramLists.addAll(vipTvProgramData.getData().getList());
        // A full refresh is needed because only the shared list changed; the adapter holds a
        // reference to that same list.
        vipTvProgramRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * ProgressDialog
     */
    public void showProgressDialog() {
        // The dialog is created lazily, once per fragment, and reused for every request.
        if (prog == null) {
            prog = new LoadingAlertDialog(activity);
        }
        if (!activity.isFinishing()) {
            prog.show();
        }
    }

    public void dismissProgressDialog() {
        AlertDialog prog = this.prog;
        if (prog != null && prog.isShowing()) {
            this.prog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viptvprogram, null);
        activity = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null when the key is absent, so a bundle without "yearType"
            // replaces the "2018" default with null.
            yearType = arguments.getString("yearType");
        }

        scroll = view.findViewById(R.id.scoll);
        line_cardholer = view.findViewById(R.id.line_cardholer);
        pullrecy = view.findViewById(R.id.order_recy);
        rela_result = view.findViewById(R.id.rela_result);
        // Two columns, with 10dp item spacing converted to pixels for the screen density.
        GridLayoutManager manger = new GridLayoutManager(getActivity(), 2);
        pullrecy.setLayoutManager(manger);
        pullrecy.addItemDecoration(new ExchangeRecyItemDecoration(DensityUtil.dip2px(getActivity(), 10)));

        vipTvProgramRecyclerAdapter = new VipTvProgramRecyclerAdapter(getActivity(), vipTvProgramLists);
        pullrecy.setAdapter(vipTvProgramRecyclerAdapter);

        pullrecy.setRefreshMode(Mode.PULL_FROM_END);//设置刷新模式
        // The recycler sits inside the NestedScrollView, so its own scrolling is turned off and
        // the outer view does the scrolling.
        pullrecy.setNestedScrollingEnabled(false);  // 禁止滑动冲突
        pullrecy.isUserScroll = false; // 防止滑动冲突

        pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull loads only the next page, and only while pages remain; otherwise the
                // footer is marked complete.
                if (page < totalpage) {
                    page++;
                    getData(page, count, yearType);
                } else {
                    pullrecy.setFooterComplete();
                }
            }
        });

        vipTvProgramRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VipTvDetailActivity.class);
                // Adapter positions run one ahead of the list, so list item 0 is reached at
                // position 1.
                intent.putExtra("video_id", vipTvProgramLists.get(position - 1).getVideo_id());
                startActivity(intent);
            }
        });

        // NestedScrollView滑动到最底部后加载下一页数据
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view is at its end when scrollY equals the content height minus the
                // viewport height; then the recycler is asked to start its end refresh, which
                // leads to the next-page load.
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight()) - v.getMeasuredHeight())) {
                    pullrecy.refreshDown();
                }
            }
        });

        // Initial request for page 1. Later pages come only from the listeners above.
        getData(page, count, yearType);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes a still-open loading dialog before the view goes away, so it is not left attached
        // to a finished window.
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
