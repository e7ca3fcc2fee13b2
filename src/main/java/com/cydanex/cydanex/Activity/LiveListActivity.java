/*
 * Shows a paged list of live sessions fetched by POST from a server, and opens a different screen
 * depending on each item's state. getData turns the session and a Pagination into JSON. Its
 * callback feeds setViewData, which appends items to list_recycler, updates totalpage and switches
 * the LoadingLayout and the empty-state view. The fields page and totalpage are shared by the
 * pull-from-end listener, the network callbacks and onResume, which resets to page 1 after every
 * pause. onCreate must find the views before calling initView, because initView attaches the
 * adapter and may start the first request.
 */
package com.cydanex.cydanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.LiveListAdapter;
import com.cydanex.cydanex.Bean.LiveListBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ExchangeRecyItemDecoration;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.LiveListPostBean;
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

public class LiveListActivity extends BaseActivity {

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private ImageView img_back;
    private LoadingLayout loadingLayout;
    private LinearLayout line_cardholer;
    /**
     * 1-based page last requested; it is incremented before a load-more request and rolled back by
     * onErrorBack when that request fails.
     */
    private int page = 1;
    /**
     * Page size sent in every Pagination.
     */
    private final int count = 10;
    /**
     * Page count reported by the server. It stays 0 until a non-empty response carries paginated
     * data, so until then a pull from the end only marks the footer complete.
     */
    private int totalpage = 0;
    private LiveListAdapter liveListAdapter;


    /**
     * Backing list shared with liveListAdapter; it is cleared only when a page-1 response arrives,
     * and otherwise grows by appending each page.
     */
    private final List<LiveListBean.DataEntity.ListEntity> list_recycler = new ArrayList<>();


    /**
     * The page parameter shadows the field. The callbacks compare the two, so a failure or
     * response acts on the page it was sent for. All status and list updates happen in the
     * callback, not here.
     */
    private void getData(final int page, int count) {

        Pagination pagination = new Pagination(page, count);

        LiveListPostBean postBean = new LiveListPostBean();
        postBean.setSession(Constants.session);
        postBean.setPagination(pagination);
        // Gson serializes the post bean into the request body, and the same string is logged
        // before sending.
        String postBeanStr = new Gson().toJson(postBean);
        LogUtil.e("LiveList--->", postBeanStr);

        OkHttpUtils.postString()
                .url("https://www.server.example/zcdshmobile/?url=/v1/live/list")
                .content(postBeanStr)
                .build()
                .execute(new MyStringCallback() {


                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Rolls the field back only for a load-more failure that is still the
                        // latest request. With page at 2 after a pull, a failure for page 2 resets
                        // it to 1, so the next pull asks for page 2 again. A failure for page 1
                        // never drops it below 1.
                        if (page > 1 && LiveListActivity.this.page == page) {
                            LiveListActivity.this.page--;
                        }
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }

                        if (loadingLayout != null) {
                            // Only a screen still in Loading switches to Error, so a failed
                            // load-more keeps the items already shown visible.
                            if (loadingLayout.getStatus() == LoadingLayout.Loading) {
                                loadingLayout.setStatus(LoadingLayout.Error);
                            }

                        }

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("livelist-response_json", response);

                        try {
                            // getJSONObject throws JSONException when "data" is missing or not an
                            // object. That lands in the catch below, which shows the Error state
                            // if the screen is still loading.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                // A page-1 response replaces the list. Clearing and notifying
                                // before appending keeps the reload after onResume from
                                // duplicating items.
                                if (page == 1) {
                                    list_recycler.clear();
                                    liveListAdapter.notifyDataSetChanged();
                                }
                                // The full response is parsed a second time with Gson into
                                // LiveListBean, to get the typed items and the paginated block.
                                LiveListBean liveListBean = new Gson().fromJson(response, LiveListBean.class);
                                // Skips view updates once the activity is finishing, since the
                                // callback can arrive after the user has left.
                                if (!isFinishing()) {
                                    setViewData(liveListBean);
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                }

                                if (pullToRefreshRecyclerView != null) {
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }

                            } else {
                                if (pullToRefreshRecyclerView != null) {
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }

                                if (!isFinishing()) {
                                    ToastUtils.showToast(LiveListActivity.this, "数据异常，请稍微重试");
                                }
                            }


                        } catch (JSONException e) {
                            if (pullToRefreshRecyclerView != null) {
                                pullToRefreshRecyclerView.onRefreshComplete();
                            }

                            if (loadingLayout != null) {
                                if (loadingLayout.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout.setStatus(LoadingLayout.Error);
                                }
                            }
                            e.printStackTrace();
                        }


                    }
                });

    }


    /**
     * Set in onPause and consumed in onResume, so the first onResume after onCreate does not start
     * a second load.
     */
    boolean isPause=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        line_cardholer = (LinearLayout) findViewById(R.id.line_cardholer);

        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.order_recy);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout_tab);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingLayout.setLoadingPage(R.layout.define_loading_page)   //设置加载页
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        loadingLayout.setStatus(LoadingLayout.Loading);//默认显示加载页面
        // Retry reuses the current page value, so after a failed first load it asks for page 1
        // again.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {//给重试按钮添加监听事件
            @Override
            public void onReload(View v) {
                getData(page, count);
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        });


        // One span, so the grid lays items out as a single column; the decoration adds 0 dp of
        // spacing.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        pullToRefreshRecyclerView.setLayoutManager(mLayoutManager);
        pullToRefreshRecyclerView.addItemDecoration(new ExchangeRecyItemDecoration(DensityUtil.dip2px(this, 0)));
        // Must run after pullToRefreshRecyclerView and loadingLayout are found, since initView
        // uses both.
        initView();


    }

    /**
     * Builds a new adapter over list_recycler, wires the item and pull listeners, and loads page 1
     * only when the list is empty. onResume calls it again after a pause.
     */
    private void initView() {

        liveListAdapter = new LiveListAdapter(this, list_recycler);
        pullToRefreshRecyclerView.setAdapter(liveListAdapter);

        // Refresh is triggered by pulling at the end of the list, so it acts as load-more rather
        // than reload.
        pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);//底部刷新
        liveListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions delivered here are one ahead of list_recycler indices, so every lookup
                // uses position - 1.
                LogUtil.e("------->list_recycler.get(position - 1).getState():" + list_recycler.get(position - 1).getState(), list_recycler.get(position - 1).getName());

                // States "0", "2" and "3" each open a different activity, passing the item's lid
                // as the "lid" extra, and "3" also passes autPlay true. For state "1" the code
                // shows a toast when the user is not logged in.
                if (list_recycler.get(position - 1).getState().equals("0")) {
                    //未开始预告界面

                    Intent intent = new Intent(LiveListActivity.this, LivingNoticeActivity.class);
                    intent.putExtra("lid", list_recycler.get(position - 1).getLid());
                    startActivity(intent);


                } else if (list_recycler.get(position - 1).getState().equals("1")) {
                    //直播中界面
                    if (!Constants.isLogin(LiveListActivity.this)) {
                        ToastUtils.showToast(LiveListActivity.this, "游客无法观看直播，请登录");
                    }


                } else if (list_recycler.get(position - 1).getState().equals("2")) {
                    //回放状态
                    Intent intent = new Intent(LiveListActivity.this, LivingPlayBackActivity.class);
                    intent.putExtra("lid", list_recycler.get(position - 1).getLid());
                    startActivity(intent);

                } else if (list_recycler.get(position - 1).getState().equals("3")) {
                    Intent intent = new Intent(LiveListActivity.this, LiveThirdLiuActivity.class);
                    intent.putExtra("lid", list_recycler.get(position - 1).getLid());
                    intent.putExtra("autPlay",true);
                    startActivity(intent);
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
                // With totalpage 3, successive pulls request page 2, then page 3, and at page 3 a
                // further pull only completes the footer. Incrementing before the call means the
                // field already holds the requested page while that request is in flight.
                if (page < totalpage) {

                    getData(++page, count);
                } else {
                    pullToRefreshRecyclerView.setFooterComplete();
                }
            }
        });

        // A non-empty list means data is already present, so the loading page is switched to
        // Success instead of refetching.
        if (list_recycler != null) {
            if (list_recycler.size() < 1) {
                getData(page, count);
            } else {
                if (loadingLayout != null) {
                    if (loadingLayout.getStatus() == LoadingLayout.Loading) {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                }

            }

        }


    }

    /**
     * Reads the field page, not the page that was requested; items are only appended here, never
     * replaced.
     */
    private void setViewData(LiveListBean bean) {

        if (bean != null && bean.getData()!=null&&bean.getData().getList()!=null&&bean.getData().getList().size() > 0) {
            line_cardholer.setVisibility(View.VISIBLE);
            // totalpage keeps its old value when the response has no paginated block.
            if(bean.getPaginated()!=null){
                totalpage = bean.getPaginated().getTotalpage();
            }

            // On the last page the footer is marked complete, so further pulls stop fetching; for
            // a single-page result this happens on page 1.
            if (page == totalpage) {
                pullToRefreshRecyclerView.setFooterComplete();
            }
            list_recycler.addAll(bean.getData().getList());
            liveListAdapter.notifyDataSetChanged();
            loadingLayout.setStatus(LoadingLayout.Success);
            // rela_result is the empty-state view. It is hidden whenever items arrive, and shown
            // only when a response is empty and nothing is listed yet.
            findViewById(R.id.rela_result).setVisibility(View.GONE);
        } else {
            // An empty response while items are already listed keeps those items and shows a toast
            // instead of the empty view.
            if (list_recycler != null && list_recycler.size() < 1) {
                findViewById(R.id.rela_result).setVisibility(View.VISIBLE);
            } else if (!isFinishing()) {
                ToastUtils.showToast(LiveListActivity.this, "数据异常，请重试");
            }


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onPause() {
        super.onPause();
        isPause=true;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from another screen the adapter is rebuilt and page 1 is fetched again.
        // Because the list is not empty, initView itself does not fetch; the page-1 response then
        // clears the old items before adding fresh ones.
        if(isPause){
            isPause=false;
            if (list_recycler != null) {
                initView();
                page = 1;
                getData(page, count);

            }

        }
    }
}
