/*
 * Shows one category's items, fetched from a server page by page and appended to a list that the
 * adapter displays. newInstance stores the category id and sort in the arguments, and onCreateView
 * reads them, sets up the loading layout, recycler, adapter and listeners, and requests the first
 * page if the list is empty. A response containing a data object is appended by setViewData, which
 * also records the total page count, and only then does page move to the requested page. Pulling
 * at the end of the list loads the next page until totalpage is reached. An item tap that needs
 * login starts the login screen, and a matching result restarts from page 1.
 */
package com.cydanex.cydanex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.CeoDetailActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Activity.SchoolReadingActivity_TX;
import com.cydanex.cydanex.Adapter.ShopRecyclerAdapter;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.ShopData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.ShopDataPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.db.DBUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZCTabFragment extends BaseFragment {


    private ShopRecyclerAdapter shopRecyclerAdapter;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private String cat_id;

    /**
     * Replaced by the "sort" argument in onCreateView and sent with every request.
     */
    private int sortType = 2;
    /**
     * page is the last page that loaded successfully. Because totalpage stays 0 until the first
     * response arrives, load-more requests nothing before then.
     */
    private int totalpage = 0, page = 1;//总页数， 当前页
    private int count = 10;
    /**
     * The adapter is given this exact instance, so adds and clears here show after
     * notifyDataSetChanged. The field is never reassigned.
     */
    private List<HomeDataBean> list_recycler = new ArrayList<>();
    private LoadingLayout loadingLayout_shop;
    private String TAG = "ZCTabFragment";



    //重新请求数据
    private void getData(final int page, int count) {
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        // The request body holds the session, category, sort, a fixed 2 and the pagination,
        // serialized by Gson and posted as a raw string.
        ShopDataPost shopDataPost = new ShopDataPost(Constants.session, cat_id, sortType, 2, pagination);
        Gson gson = new Gson();
        String postJson = gson.toJson(shopDataPost);


        OkHttpUtils.postString().url("https://api.bookshop.example/zcdshmobile/?url=/home/courses").content(postJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // The view fields are null when onCreateView returned early for missing arguments,
                // hence the checks.
                if (pullToRefreshRecyclerView != null) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
                // The Error status replaces only Loading, so a failed load-more keeps the list
                // already shown visible.
                if (loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("tabrecy-response_json", response);
                try {
                    // The response is parsed twice: first as a JSONObject to check that a "data"
                    // object exists, then by Gson into ShopData.
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {

                        ShopData shopData = new Gson().fromJson(response, ShopData.class);
                        setViewData(shopData);
                        // For example, at page 1 a pull requests 2, and success sets page to 2, so
                        // the next pull asks for 3.
                        ZCTabFragment.this.page = page;
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null) {
                            loadingLayout_shop.setStatus(LoadingLayout.Success);
                        }
                    } else {
                        if (pullToRefreshRecyclerView != null) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                            loadingLayout_shop.setStatus(LoadingLayout.Error);
                        }

                    }
                } catch (JSONException e) {

                    if (pullToRefreshRecyclerView != null) {
                        pullToRefreshRecyclerView.onRefreshComplete();
                    }
                    if (loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                        loadingLayout_shop.setStatus(LoadingLayout.Error);
                    }
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * The values travel in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, and onCreateView reads the same "cat_id" and "sort" keys.
     */
    public static ZCTabFragment newInstance(String cat_id,int sort_type) {
        ZCTabFragment f = new ZCTabFragment();
        Bundle args = new Bundle();
        args.putString("cat_id", cat_id);
        args.putInt("sort", sort_type);
        f.setArguments(args);
        return f;
    }

    /**
     * Appends rather than replaces, so loaded pages accumulate in order. totalpage is refreshed
     * from every response.
     */
    private void setViewData(ShopData shopData) {
        if (null == shopData){
            return;
        }
        totalpage = shopData.getPaginated().getTotalpage();

        list_recycler.addAll(shopData.getData().getList());
        shopRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the login screen started by the flower tap below returns the login result
        // code.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.ZCTabFlowerRequestLogin) {
            // Shown first because the error handlers switch to Error only from Loading.
            loadingLayout_shop.setStatus(LoadingLayout.Loading);
            list_recycler.clear();
            shopRecyclerAdapter.notifyDataSetChanged();

            //切换用户，重头再来
            pullToRefreshRecyclerView.setFooterCompleteRefre();
            // Pagination restarts as on first load: page 1 is requested, and load-more stays off
            // until totalpage arrives.
            page = 1;
            totalpage = 0;
            getData(page, count);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        Bundle bundle = getArguments();
        // Without arguments or a cat_id, the bare layout is returned. No view is set up and no
        // request is made, so the view fields stay null.
        if (bundle == null) {
            return view;
        }
        cat_id = bundle.getString("cat_id");
        // getInt returns 0 when "sort" is absent, which replaces the default of 2.
        sortType = bundle.getInt("sort");
        if (cat_id == null) {
            return view;
        }
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.tab_recy);
        loadingLayout_shop = (LoadingLayout) view.findViewById(R.id.loadingLayout_tab);
        // Sets the loading page and the texts, image and reload button shown for the empty, error
        // and no-network states.
        loadingLayout_shop.setLoadingPage(R.layout.define_loading_page).setEmptyText("暂无相关数据").setErrorText("数据异常").setNoNetworkText("当前无网络链接").setErrorImage(R.mipmap.error).setErrorTextSize(16).setReloadButtonText("点我重新加载哦");
        loadingLayout_shop.setStatus(LoadingLayout.Loading);
        loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // page advances only once a requested page has arrived, so a retry asks for the
                // current page again.
                getData(page, count);
                loadingLayout_shop.setStatus(LoadingLayout.Loading);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRecyclerView.setLayoutManager(layoutManager);
        shopRecyclerAdapter = new ShopRecyclerAdapter(getActivity(), list_recycler);
        pullToRefreshRecyclerView.setAdapter(shopRecyclerAdapter);
        // Loading more is triggered by pulling at the end of the list, and is handled by the pull
        // listener below.
        pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);
        shopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped view decides the action. A LinearLayout tap on an entry with more
                // than one book opens the detail screen with goodstype "2"; otherwise it opens the
                // reading screen and records the book in browse history.
                if (view instanceof LinearLayout) {
                    if (list_recycler.get(position - 1).getBook_num() > 1) {
                        Intent intent = new Intent(getActivity(), CeoDetailActivity.class);
                        intent.putExtra("goodstype", "2");
                        intent.putExtra("ceo_id", list_recycler.get(position - 1).getCeo_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SchoolReadingActivity_TX.class);
                        intent.putExtra("book_id", list_recycler.get(position - 1).getBook_id());
                        intent.putExtra("ceo_id", list_recycler.get(position - 1).getCeo_id());
                        startActivity(intent);

                        //保存浏览书籍
                        DBUtil.setBrowseRecordsData(list_recycler.get(position - 1), "2");
                    }

                } else if (view instanceof TextView) {
                    // A logged-in user with is_buy "1" only gets a notice. Otherwise an order with
                    // source "2" opens the payment screen. Without login, the login screen starts
                    // for a result that onActivityResult handles.
                    if (Constants.isLogin(getActivity())) {
                        if (list_recycler.get(position - 1).getIs_buy().equals("1")) {
                            ToastUtils.showToast(getActivity(), "您已经献过花了哦");
                        } else {
                            Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                            CommonOrder order = new CommonOrder();
                            order.setBook_id(list_recycler.get(position - 1).getBook_id());
                            order.setOrder_source("2");
                            intent.putExtra("order", order);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent1, AntData.ZCTabFlowerRequestLogin);

                    }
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
                // For example, at page 2 of 3 the pull requests page 3, and at page 3 of 3 the
                // footer is marked complete with no request.
                if (page < totalpage) {
                    getData(page + 1, count);
                } else {
                    pullToRefreshRecyclerView.setFooterComplete();
                }


            }
        });


        // The list is a fragment field, so it outlives a recreated view. When it already holds
        // items, no request is made, and Loading is switched straight to Success.
        if (list_recycler != null && list_recycler.size() < 1) {
            getData(page, count);
        } else {
            if (loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                loadingLayout_shop.setStatus(LoadingLayout.Success);
            }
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
