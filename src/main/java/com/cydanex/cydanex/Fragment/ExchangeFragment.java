/*
 * Shows a two-column, paged grid of goods for the cat_id passed in through the fragment arguments,
 * fetched by POSTing JSON to a server endpoint. Each onResume resets the paging state, empties the
 * shared list, bumps loadGeneration and requests page 1. Pulling from the end requests the
 * following pages until totalpage is reached. Every callback first checks the generation it
 * captured, so a reply to a request sent before the latest reset is dropped instead of being
 * appended to the new list. A failed page is rolled back through restorePage so the next pull asks
 * for it again.
 */
package com.cydanex.cydanex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.GoodsDetailActivity;
import com.cydanex.cydanex.Adapter.ExchangeRecyclerAdapter;
import com.cydanex.cydanex.Bean.ExchangeBottomData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ExchangeRecyItemDecoration;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.ExchangeBottomPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DensityUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeFragment extends BaseFragment {

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private ExchangeRecyclerAdapter exchangeRecyclerAdapter;

    /**
     * Stays 0 until the first successful reply, so a pull before then fails the page < totalpage
     * test and only completes the footer.
     */
    private int totalpage = 0;
    /**
     * The 1-based page most recently requested: onRefresh increments it before sending, and
     * restorePage undoes that on failure.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Each request captures this value when it is sent; onResume increments it, which makes every
     * reply still in flight from before the reset stale.
     */
    private int loadGeneration = 0;
    private LoadingLayout loadingLayout_shop;
    private RelativeLayout rela_result;

    private String cat_id;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is what updates the grid.
     */
    private List<ExchangeBottomData.Goods> list_recycler = new ArrayList<>();

    private String TAG = "ExchangeFragment";

    /**
     * Decrements only if page still equals the failed page and is above 1. For example, if a pull
     * for page 3 fails, page goes back to 2 and the next pull asks for 3 again. A failed page 1
     * stays at 1, so reload repeats it. If page has already moved on, it is left alone.
     */
    private void restorePage(int failedPage) {
        if (page == failedPage && page > 1) {
            page--;
        }
    }

    /**
     * Sends the session, cat_id and a page/count pagination as a JSON body. Every outcome of a
     * request from the current load ends the pull-refresh so the footer does not stay spinning.
     */
    private void getData(int page, int count) {
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        ExchangeBottomPost exchangeBottomPost = new ExchangeBottomPost(Constants.session, cat_id, pagination);
        String exchangeBottomPostJson = new Gson().toJson(exchangeBottomPost);
        // Both values are copied at send time because the fields can change before the callback
        // runs.
        final int requestPage = page;
        final int generation = loadGeneration;
        OkHttpUtils
                .postString()
                .url("https://www.bookshop.example/zcdshmobile/?url=/user/exchange_bottom")
                .content(exchangeBottomPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // A reply to a request from an earlier generation must not touch page, the
                        // footer or the loading layout.
                        if (generation != loadGeneration) {
                            return;
                        }
                        restorePage(requestPage);
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null) {
                            // Only a first load still showing Loading switches to Error; if a
                            // later page fails, the goods already shown stay visible.
                            if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                            }
                        }

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBottomPostresponse_json", response);
                        if (generation != loadGeneration) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a "data" object is handled like a network error.
                            if (jsonObject.optJSONObject("data") == null) {
                                restorePage(requestPage);
                                if (pullToRefreshRecyclerView != null) {
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }
                                if (loadingLayout_shop != null) {
                                    if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                        loadingLayout_shop.setStatus(LoadingLayout.Error);
                                    }
                                }
                            } else {
                                // The whole reply, not just "data", is mapped into
                                // ExchangeBottomData, which also carries the pagination totals
                                // read in setViewData.
                                ExchangeBottomData exchangeBottomData = new Gson().fromJson(response, ExchangeBottomData.class);
                                setViewData(exchangeBottomData);
                                if (pullToRefreshRecyclerView != null) {
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }
                                if (loadingLayout_shop != null) {
                                    loadingLayout_shop.setStatus(LoadingLayout.Success);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON takes the same rollback-and-error path
                            // as a failed request.
                            restorePage(requestPage);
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
     * The cat_id travels in the arguments bundle, so onCreateView can read it back when the
     * fragment is recreated.
     */
    public static ExchangeFragment newInstance(String content) {
        ExchangeFragment exchangeFragment = new ExchangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", content);
        exchangeFragment.setArguments(bundle);
        return exchangeFragment;
    }

    /**
     * Reads totalpage from the reply, marks the footer complete once the current page is the last
     * one, then appends that page's goods. For example, with totalpage 3, loading page 3 completes
     * the footer and later pulls go straight to setFooterComplete.
     */
    private void setViewData(ExchangeBottomData exchangeBottomData) {
        if (exchangeBottomData == null) {
            return;
        }
        totalpage = exchangeBottomData.getPaginated().getTotalpage();
        if (page == totalpage) {
            if (pullToRefreshRecyclerView != null) {
                pullToRefreshRecyclerView.setFooterComplete();
            }
        }
        list_recycler.addAll(exchangeBottomData.getData().getGoods());
        exchangeRecyclerAdapter.notifyDataSetChanged();
        // The list is empty here only if no goods have arrived since the last reset, so the
        // empty-result view replaces the grid.
        if (list_recycler != null && list_recycler.size() < 1) {
            pullToRefreshRecyclerView.setVisibility(View.GONE);
            rela_result.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange, container, false);
        Bundle bundle = getArguments();
        // Without arguments or a cat_id, the view is returned with none of the widgets or
        // listeners set up.
        if (bundle == null) {
            return view;
        }
        cat_id = bundle.getString("cat_id");
        if (cat_id == null) {
            return view;
        }
        pullToRefreshRecyclerView = view.findViewById(R.id.tab_recy);
        loadingLayout_shop = view.findViewById(R.id.loadingLayout_tab);
        rela_result = view.findViewById(R.id.rela_result);
        loadingLayout_shop.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        // Retries the current page value, which restorePage has already rolled back after a
        // failure.
        loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(page, count);
                loadingLayout_shop.setStatus(LoadingLayout.Loading);
            }
        });
        // Two columns, with 5dp spacing converted to pixels for the item decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        pullToRefreshRecyclerView.setLayoutManager(gridLayoutManager);
        pullToRefreshRecyclerView.addItemDecoration(new ExchangeRecyItemDecoration(DensityUtil.dip2px(getActivity(), 5)));
        exchangeRecyclerAdapter = new ExchangeRecyclerAdapter(getActivity(), list_recycler);
        pullToRefreshRecyclerView.setAdapter(exchangeRecyclerAdapter);
        // Refresh is triggered only from the end of the list, which is what drives loading the
        // next page.
        pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);
        exchangeRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The click position is one ahead of the list index, so position 1 opens the first
                // goods item.
                intent.putExtra("goods_id", list_recycler.get(position - 1).getGoods_id());
                startActivity(intent);
            }
        });
        pullToRefreshRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {

            }
        });
        // Pulling from the end loads the next page until the last one is reached
        pullToRefreshRecyclerView.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // For example, with page 2 and totalpage 3 this requests page 3; at page 3 it just
                // completes the footer.
                if (page < totalpage) {
                    getData(++page, count);
                } else {
                    pullToRefreshRecyclerView.setFooterComplete();
                }
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is reset so each return to the fragment shows a fresh first page rather than
        // appending to the old list.
        loadingLayout_shop.setStatus(LoadingLayout.Loading);
        pullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        rela_result.setVisibility(View.GONE);
        totalpage = 0;
        page = 1;
        // Invalidates any request still in flight, so its reply cannot land in the list cleared
        // below.
        loadGeneration++;
        count = 10;
        list_recycler.clear();
        exchangeRecyclerAdapter.notifyDataSetChanged();
        pullToRefreshRecyclerView.setFooterCompleteRefre();
        getData(page, count);
    }
}
