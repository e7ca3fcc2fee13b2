/*
 * Loads one category's program list from the server a page at a time and shows it in a two-column
 * pull-to-refresh grid. newInstance stores the category id and sort type in the arguments.
 * onCreateView reads them, sets up the loading layout, grid, adapter and listeners, and asks for
 * page one when the list is empty. getData posts a JSON request, and its callback hands the parsed
 * result to setViewData. setViewData appends items to list_recycler, which the adapter shares, and
 * records the page total. Pulling at the end asks for the next page while one remains, and a
 * failed request steps page back. Scroll distance in the grid hides or shows the host activity's
 * title.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.VideoTypeActivity;
import com.cydanex.cydanex.Activity.VipTvDetailActivity;
import com.cydanex.cydanex.Adapter.VipTvProgramRecyclerAdapter;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.VipTvProgramData;
import com.cydanex.cydanex.Bean.VipTvProgramList;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ExchangeRecyItemDecoration;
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

public class VipTabFragment extends BaseFragment {
    private String TAG = "VipTabFragment";
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private Activity activity;
    private LoadingLayout loadingLayout_shop;
    private VipTvProgramRecyclerAdapter shopRecyclerAdapter;
    private LinearLayout line_cardholer;
    private String cat_id;
    /**
     * Default only; onCreateView replaces it with the "sort" argument.
     */
    private int sortType=2;
    //-----------数据相关---------------
    private int totalpage = 0;
    /**
     * Counts from 1. It goes up before a next-page request and comes back down if that request
     * fails.
     */
    private int page = 1;
    private int count = 10;
    private List<VipTvProgramList> list_recycler = new ArrayList<>();
    private String yearType = "2018";
    //-----------------------列表滑动控制标题栏隐藏--------------------
    private int scrolledDistance = 0;
    private boolean controlsVisible=true;
    private static final int HIDE_THRESHOLD = 20;

    /**
     * Builds the request body from the session, year, pagination, a fixed goods type, the sort
     * type and cat_id, then serializes it with Gson.
     */
    private void getData(int pageint, int countint) {
        Pagination pagination = new Pagination(pageint, countint);
        VipTvProgramPost vipPost = new VipTvProgramPost();
        vipPost.setSession(Constants.session);
        vipPost.setYear(yearType);
        vipPost.setPagination(pagination);
        vipPost.setGoodstype(4);
        vipPost.setSorttype(sortType);
        vipPost.setCat_id(cat_id);
        Gson gson = new Gson();
        String vipTvProgramPostJson = gson.toJson(vipPost);
        LogUtil.e("vipTvProgramPostJson", vipTvProgramPostJson);
        OkHttpUtils.postString()
                .url("https://www.shop.example/zcdshmobile/?url=/user/vip_program")
                .content(vipTvProgramPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e,int id) {
                        // Puts the page counter back: if page 3 fails, page returns to 2, so the
                        // next pull asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null) {
                            // Switches to the error screen only while still loading, so a grid
                            // that already shows items is not covered when a later page fails.
                            if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                            }
                        }

                    }

                    @Override
                    public void onResponseBack(String response,int id) {
                        LogUtil.e("tabrecy-response_json", response);
                        try {
                            JSONObject json_object = new JSONObject(response);
                            // getJSONObject throws JSONException when "data" is absent or not an
                            // object, so such a response goes to the catch below.
                            JSONObject jsonObject_data = json_object.getJSONObject("data");
                            if (jsonObject_data != null) {
                                Gson gson = new Gson();
                                // The whole response, not just "data", is mapped onto
                                // VipTvProgramData.
                                VipTvProgramData vipTvProgramData = gson.fromJson(response, VipTvProgramData.class);
                                // Skips view updates once the host activity is finishing.
                                if (!activity.isFinishing()) {
                                    setViewData(vipTvProgramData);
                                }
                                if (pullToRefreshRecyclerView != null) {
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }
                            } else {
                                if (pullToRefreshRecyclerView != null) {
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }
                                if (!activity.isFinishing()) {
                                    ToastUtils.showToast(activity, "数据异常，请稍微重试");
                                }
                            }
                        } catch (JSONException e) {
                            if (pullToRefreshRecyclerView != null) {
                                pullToRefreshRecyclerView.onRefreshComplete();
                            }
                            if (loadingLayout_shop != null) {
                                if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                                }
                            }
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Factory that puts the category id under "cat_id" and the sort type under "sort", the keys
     * onCreateView reads back.
     */
    public static VipTabFragment newInstance(String id,int type) {
        VipTabFragment tvProgramFragment = new VipTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", id);
        bundle.putInt("sort", type);
        tvProgramFragment.setArguments(bundle);
        return tvProgramFragment;
    }
    /**
     * A non-empty list is appended to what is already shown. An empty or missing list shows the
     * Empty state only while nothing is loaded; otherwise it only shows a toast.
     */
    private void setViewData(VipTvProgramData vipTvProgramData) {
        if (vipTvProgramData != null && vipTvProgramData.getData() != null
                && vipTvProgramData.getData().getList() != null && vipTvProgramData.getData().getList().size() > 0) {

            line_cardholer.setVisibility(View.VISIBLE);

            if (vipTvProgramData.getPaginated() != null) {
                totalpage = vipTvProgramData.getPaginated().getTotalpage();
            }
            // Marks the footer as finished once the last page arrives, e.g. totalpage 3 after page
            // 3 loads.
            if (page == totalpage) {
                pullToRefreshRecyclerView.setFooterComplete();
            }
            // Appends rather than replaces, so the grid keeps every page loaded so far.
            list_recycler.addAll(vipTvProgramData.getData().getList());
            shopRecyclerAdapter.notifyDataSetChanged();
            loadingLayout_shop.setStatus(LoadingLayout.Success);

        } else {
            if (list_recycler != null && list_recycler.size() < 1) {
                if (activity != null) {
                    if (!activity.isFinishing() && loadingLayout_shop != null) {
                        loadingLayout_shop.setStatus(LoadingLayout.Empty);
                    }
                }
            } else {
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        ToastUtils.showToast(activity, "数据异常，请重试");
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viptvprogram, container, false);
        line_cardholer = (LinearLayout) view.findViewById(R.id.line_cardholer);
        activity = getActivity();
        Bundle bundle = this.getArguments();
        // Without arguments or a cat_id, the bare layout is returned: no loading state, no
        // listeners and no request.
        if (bundle == null) {
            return view;
        }
        cat_id = bundle.getString("cat_id");
        sortType =bundle.getInt("sort");
        if (cat_id == null) {
            return view;
        }
        // The year sent with each request comes from the "yearType" argument.
        Bundle bundle_year = getArguments();
        if (bundle_year != null) {
            yearType = bundle_year.getString("yearType");
        }
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.order_recy);
        loadingLayout_shop = (LoadingLayout) view.findViewById(R.id.loadingLayout_tab);
        loadingLayout_shop.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");

        // Shows the loading page before the first request, so the callbacks that check for Loading
        // can move it to Error or Success.
        loadingLayout_shop.setStatus(LoadingLayout.Loading);
        loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the current page, which the error callback has already stepped back.
                getData(page, count);
                loadingLayout_shop.setStatus(LoadingLayout.Loading);
            }
        });

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        pullToRefreshRecyclerView.setLayoutManager(linearLayoutManager);
        pullToRefreshRecyclerView.addItemDecoration(new ExchangeRecyItemDecoration(DensityUtil.dip2px(getActivity(), 10)));
        shopRecyclerAdapter = new VipTvProgramRecyclerAdapter(getActivity(), list_recycler);
        pullToRefreshRecyclerView.setAdapter(shopRecyclerAdapter);
        // Pulling at the bottom of the grid serves as "load more" through the refresh listener
        // below.
        pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);

        shopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), VipTvDetailActivity.class);
                // Indexes list_recycler at one less than the position the adapter reports.
                intent.putExtra("video_id", list_recycler.get(position - 1).getVideo_id());
                startActivity(intent);
            }
        });


        pullToRefreshRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

        });

        pullToRefreshRecyclerView.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // While pages remain, asks for the next one, e.g. page 2 of 3 requests page 3;
                // otherwise it only closes the footer.
                if (page < totalpage) {
                    getData(++page, count);
                } else {
                    pullToRefreshRecyclerView.setFooterComplete();
                }
            }
        });
        // list_recycler is a field of the fragment, so it can already hold items when the view is
        // rebuilt; then nothing is fetched and the loading page is cleared.
        if (list_recycler != null && list_recycler.size() < 1) {
            getData(page, count);
        } else {
            if (loadingLayout_shop != null) {
                if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                    loadingLayout_shop.setStatus(LoadingLayout.Success);
                }
            }
        }
        //--------recyclerview滚动监听隐藏标题栏--------
        try {
            // If the host is not a VideoTypeActivity, the cast throws, the empty catch swallows
            // it, and no scroll listener is added.
            VideoTypeActivity videoTypeActivity = (VideoTypeActivity) getActivity();
            if (videoTypeActivity != null) {
                pullToRefreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                            // Check runs before the sum is updated. With dy of 8 on each event the
                            // sum reaches 24 after three events, and the fourth event hides the
                            // title and clears the sum.
                            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                                ((VideoTypeActivity)getActivity()).hiddenTitle();
                                controlsVisible = false;
                                scrolledDistance = 0;

                            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                                ((VideoTypeActivity)getActivity()).showTitle();
                                controlsVisible = true;
                                scrolledDistance = 0;
                            }
                            // Only scrolling that moves toward the other state is summed, so
                            // scrolling down with the title hidden adds nothing.
                            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                                scrolledDistance += dy;
                            }
                    }
                });
            }
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
