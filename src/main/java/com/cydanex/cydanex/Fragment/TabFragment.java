/*
 * Shows one category's course list as a paged RecyclerView inside a LoadingLayout, where pulling
 * at the end loads more. newInstance puts the category id and sort type into the fragment
 * arguments. onCreateView reads them, wires the views and, when list_recycler is still empty, asks
 * getData for page 1. getData posts a JSON body to the courses endpoint; a response holding a
 * "data" object is parsed into ShopData and handed to setViewData, which appends that page and
 * records the total page count. The pull listener moves page forward before each fetch, and the
 * error callback can move it back, keeping page, totalpage and the list in step.
 */
package com.cydanex.cydanex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.CeoDetailActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Activity.VideoTypeActivity;
import com.cydanex.cydanex.Adapter.HomeRecyclerAdapter;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.ShopData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.ShopDataPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.db.DBUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment extends BaseFragment {
    private HomeRecyclerAdapter shopRecyclerAdapter;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private String cat_id;
    /**
     * Sort order sent with every request. It is 2 until onCreateView replaces it with the "sort"
     * argument, which Bundle.getInt reads as 0 when the key is absent.
     */
    private int sortType = 2;
    /**
     * Page count from the last successful response. It stays 0 until then, so a pull before the
     * first page arrives fetches nothing.
     */
    private int totalpage = 0;
    /**
     * One-based index of the last page requested. The pull listener increments it before fetching,
     * and the error callback may decrement it.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Backing list shared with the adapter. Pages are appended and nothing here clears it, so
     * earlier pages stay visible while later ones load.
     */
    private List<HomeDataBean> list_recycler = new ArrayList<>();
    private LoadingLayout loadingLayout_shop;

    /**
     * 获取课程数据
     *
     * @param page
     * @param count
     */
    private void getData(int page, int count) {
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        // The request body combines the stored session, the category, the current sort type and
        // the pagination. Gson turns it into the JSON string posted below.
        ShopDataPost recommendPost = new ShopDataPost(Constants.session, cat_id, sortType, 1, pagination);
        Gson gson = new Gson();
        String json = gson.toJson(recommendPost);
        LogUtil.e("tabfragment-postJson", json);
        // The call returns at once and results arrive in onErrorBack or onResponseBack. Each path
        // ends the pull-refresh footer so the list can accept another pull.
        OkHttpUtils.postString().url("https://api.host.example/zcdshmobile/?url=/home/courses").content(json).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int i) {

                if (pullToRefreshRecyclerView != null) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
                if (loadingLayout_shop != null) {
                    // A failure during the first load (status still Loading) switches to the error
                    // page with its reload button. A failure while loading more steps page back
                    // instead: a failed fetch of page 3 returns page to 2, so the next pull asks
                    // for page 3 again.
                    if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                        loadingLayout_shop.setStatus(LoadingLayout.Error);
                    } else if (TabFragment.this.page > 1) {
                        TabFragment.this.page--;
                    }
                }
            }

            @Override
            public void onResponseBack(String response, int i) {
                LogUtil.e("tabrecy-response_json", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Only the presence of a "data" object counts as success. A response without
                    // it leaves page unchanged and only replaces a still-showing loading page with
                    // the error page.
                    if (data != null) {
                        //成功
                        ShopData shopData = new Gson().fromJson(response, ShopData.class);
                        setViewData(shopData);
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null) {
                            loadingLayout_shop.setStatus(LoadingLayout.Success);
                        }

                    } else {
                        //失败
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null) {
                            if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                            }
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
     * The category id and sort type are stored as fragment arguments, which the framework restores
     * when it recreates the fragment. onCreateView reads them back under the same keys.
     */
    public static TabFragment newInstance(String cat_id, int sortType) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", cat_id);
        bundle.putInt("sort", sortType);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * 设置数据
     *
     * @param shopData
     */
    private void setViewData(ShopData shopData) {
        if (shopData == null) {
            return;
        }
        // Every page overwrites totalpage, so the pull listener compares against the latest count.
        totalpage = shopData.getPaginated().getTotalpage();
        // Appends rather than replaces: after pages 1 and 2 of 10 items each, the list holds 20
        // rows.
        list_recycler.addAll(shopData.getData().getList());
        shopRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Scroll state for hiding or showing the host activity's title: the net dy travelled toward
     * the pending change, whether the title is shown, and the pixel distance that triggers a
     * change.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private static final int HIDE_THRESHOLD = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return view;
        }
        cat_id = bundle.getString("cat_id");
        int sort = bundle.getInt("sort");
        sortType = sort;
        // Without a category id, no views are wired and no request is made, so the layout stays as
        // inflated.
        if (cat_id == null) {
            return view;
        }

        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.tab_recy);
        loadingLayout_shop = (LoadingLayout) view.findViewById(R.id.loadingLayout_tab);
        loadingLayout_shop.setLoadingPage(R.layout.define_loading_page).
                setEmptyText("暂无相关数据").setErrorText("数据异常").
                setNoNetworkText("当前无网络链接").setErrorImage(R.mipmap.error).
                setErrorTextSize(16).
                setReloadButtonText("点我重新加载哦");

        // Starts on the loading page; the network callbacks later switch it to Success or Error.
        loadingLayout_shop.setStatus(LoadingLayout.Loading);
        loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the current page, which after a failed first load is still 1.
                getData(page, count);
                loadingLayout_shop.setStatus(LoadingLayout.Loading);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRecyclerView.setLayoutManager(linearLayoutManager);
        shopRecyclerAdapter = new HomeRecyclerAdapter(getActivity(), list_recycler);
        pullToRefreshRecyclerView.setAdapter(shopRecyclerAdapter);
        // Pulling at the end of the list is the load-more gesture handled by the pull listener
        // below.
        pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);
        shopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions are one greater than list indexes, so position 1 opens
                // list_recycler.get(0). Entries with more than one book open the detail screen;
                // all others open the reader and are saved to browse records.
                if (list_recycler.get(position - 1).getBook_num() > 1) {
                    //如果是是多本书跳转到多本书的详情
                    Intent intent = new Intent(getActivity(), CeoDetailActivity.class);
                    intent.putExtra("goodstype", "1");
                    intent.putExtra("ceo_id", list_recycler.get(position - 1).getCeo_id());
                    startActivity(intent);

                } else {
                    //单本书跳转到书的阅读
                    Intent intent = new Intent(getActivity(), ReadingActivity.class);
                    intent.putExtra("book_id", list_recycler.get(position - 1).getBook_id());
                    intent.putExtra("ceo_id", list_recycler.get(position - 1).getCeo_id());
                    startActivity(intent);

                    DBUtil.setBrowseRecordsData(list_recycler.get(position - 1), "1");//保存浏览记录
                }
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
                // Example with totalpage 3: two pulls fetch pages 2 and 3. A third pull finds 3 <
                // 3 false and marks the footer complete instead of fetching.
                if (page < totalpage) {
                    page++;
                    getData(page, count);
                } else {
                    pullToRefreshRecyclerView.setFooterComplete();
                }
            }
        });

        // If the list already holds rows from an earlier onCreateView on this instance, no request
        // is made and the loading page is dismissed.
        if (list_recycler != null && list_recycler.size() < 1) {
            getData(page, count);
        } else {
            if (loadingLayout_shop != null) {
                if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                    loadingLayout_shop.setStatus(LoadingLayout.Success);
                }
            }
        }

        try {

            // If the host activity is not a VideoTypeActivity, the cast throws ClassCastException
            // and the empty catch absorbs it. No scroll listener is attached, so title hiding
            // happens only inside that activity.
            VideoTypeActivity videoTypeActivity = (VideoTypeActivity) getActivity();
            if (videoTypeActivity != null) {
                //设置recycler监听
                pullToRefreshRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //1.当累计滑动距离超过阈值时隐藏或显示标题
                        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                            ((VideoTypeActivity) getActivity()).hiddenTitle();
                            controlsVisible = false;
                            scrolledDistance = 0;
                        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                            ((VideoTypeActivity) getActivity()).showTitle();
                            controlsVisible = true;
                            scrolledDistance = 0;
                        }

                        //2.进行计算并累计滑动的距离
                        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                            // Only movement toward the pending change is added, and the threshold
                            // test above runs before adding. With the title shown and dy of 8 per
                            // event, the sum reaches 24 on the third event and the title hides on
                            // the fourth; scrolledDistance then restarts at 0.
                            scrolledDistance += dy;
                        }
                    }
                });

            }
        } catch (Exception e) {

        }


        return view;
    }
}
