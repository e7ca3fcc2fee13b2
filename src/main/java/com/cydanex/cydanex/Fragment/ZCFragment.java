/*
 * Builds a screen with an auto-playing banner, a horizontal strip of categories and a paged
 * vertical list of books, all filled from JSON POST requests to the book server. onCreateView
 * binds the views and runs initView, then requests page 1 of the list and the top data. The
 * top-data response fills the category strip and then the banner through setViewAdData(List).
 * Paging works across three members: reaching the bottom of the outer scroll view calls
 * refreshDown, the pull listener then asks getData for page + 1 while pages remain, and each
 * successful response stores its page number and appends rows. Changing the sort order, returning
 * from login or a reload flag seen in onResume each clear the rows and start again at page 1.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.CeoDetailActivity;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Activity.SchoolReadingActivity_TX;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Activity.ZCTeamActivity;
import com.cydanex.cydanex.Adapter.ShopRecyclerAdapter;
import com.cydanex.cydanex.Adapter.ZCTopRecyclerAdapter;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.HomeAdBean;
import com.cydanex.cydanex.Bean.HomeAdList;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.ShopData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.SpaceItemDecoration;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.HomeAdPost;
import com.cydanex.cydanex.PostBean.HomeTopDataPost;
import com.cydanex.cydanex.PostBean.ShopDataPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.db.DBUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose three lists are shared in place with its adapters and banner, so every update
 * mutates a list and then notifies its adapter or banner rather than replacing the list.
 */
public class ZCFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView; unbind in onDestroyView sets these fields back to
     * null, which is what the null checks in the network callbacks detect.
     */
    @BindView(R.id.pullToRefreshrecycler_shop)
    PullToRefreshRecyclerView pullToRefreshrecycler_shop;
    @BindView(R.id.bt_sort)
    TextView bt_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.shop_scroll)
    NestedScrollView shop_scroll;
    @BindView(R.id.loadingLayout_shop)
    LoadingLayout loadingLayout_shop;
    @BindView(R.id.bannerView_shop)
    MZBannerView bannerView_shop;
    @BindView(R.id.more_school)
    TextView more_school;
    @BindView(R.id.zc_booktype)
    RecyclerView zc_booktype;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;
    private ZCTopRecyclerAdapter zcTopRecyclerAdapter;
    private ShopRecyclerAdapter shopRecyclerAdapter;

    /**
     * Cached in onCreateView so callbacks can check isFinishing before touching views.
     */
    private Activity activity;

    private int itemPosition = -1;
    private int sortType = 1;//1：按照新旧排序  0：按热度排序
    /**
     * Total page count reported by the last list response; it stays 0 until one arrives, so a pull
     * before then only completes the footer.
     */
    private int totalpage = 0;
    /**
     * Last page that loaded successfully; it changes only in getData's success path, so a failed
     * request leaves it as it was and the next pull asks for the same page again.
     */
    private int page = 1;
    private int count = 10;

    /**
     * These are the same list objects handed to the banner and the adapters, so they are cleared
     * and refilled rather than reassigned.
     */
    private List<HomeAdBean> list_ad = new ArrayList<>();
    private List<HomeTopData.Category> list_top = new ArrayList<>();
    private List<HomeDataBean> list_recycler = new ArrayList<>();

    private String TAG = "ZCFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before initView configures them, and the requests
        // come after so their callbacks find a ready adapter.
        View view = inflater.inflate(R.layout.fragment_shophome, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        initView();
        getData(page, count);
        getTopData();
        return view;
    }

    private SpaceItemDecoration spaceItemDecoration;

    private void initView() {
        loadingLayout_shop.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        // Starting in Loading lets the error paths in getData switch to Error only for a first
        // load that fails.
        loadingLayout_shop.setStatus(LoadingLayout.Loading);
        loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the current page value and the top data; the status goes back to
                // Loading so a second failure can show Error again.
                getData(page, count);
                getTopData();
                loadingLayout_shop.setStatus(LoadingLayout.Loading);
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        zc_booktype.setLayoutManager(linearLayoutManager1);
        zcTopRecyclerAdapter = new ZCTopRecyclerAdapter(getActivity(), list_top);
        // Kept as a field because setViewTopData updates it with the item count after each load.
        spaceItemDecoration = new SpaceItemDecoration(getActivity(), 15, 15, 10);
        zc_booktype.addItemDecoration(spaceItemDecoration);
        zc_booktype.setAdapter(zcTopRecyclerAdapter);
        zcTopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ZCTeamActivity.class);
                // Position indexes list_top directly here, unlike the book list below.
                intent.putExtra("cat_id", list_top.get(position).getCat_id());
                startActivity(intent);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshrecycler_shop.setLayoutManager(linearLayoutManager);
        shopRecyclerAdapter = new ShopRecyclerAdapter(getActivity(), list_recycler);
        pullToRefreshrecycler_shop.setAdapter(shopRecyclerAdapter);
        // With nested scrolling off, the outer NestedScrollView moves the whole page, so loading
        // more is started from its scroll listener rather than by the list itself.
        pullToRefreshrecycler_shop.setRefreshMode(Mode.PULL_FROM_END);
        pullToRefreshrecycler_shop.isUserScroll = false;
        pullToRefreshrecycler_shop.setNestedScrollingEnabled(false);
        pullToRefreshrecycler_shop.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        shopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the row layout opens the book; a tap on a TextView inside the row is
                // the flower purchase action.
                if (view instanceof LinearLayout) {
                    // The list is read at position - 1, so adapter positions run one ahead of list
                    // indexes: position 1 is list_recycler[0]. Rows grouping more than one book
                    // open the detail screen instead of the reader.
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
                        // Only the single-book path records a browse entry, tagged with source
                        // "2".
                        DBUtil.setBrowseRecordsData(list_recycler.get(position - 1), "2");//插入浏览记录数据
                    }
                } else if (view instanceof TextView) {
                    if (Constants.isLogin(getActivity())) {
                        // An is_buy value of "1" means the purchase was already made, so no order
                        // screen opens.
                        if (list_recycler.get(position - 1).getIs_buy().equals("1")) {
                            ToastUtils.showToast(getActivity(), "您已经献过花了哦");
                        } else {
                            Intent intentOrder = new Intent(getActivity(), PaywayOrderActivity.class);
                            CommonOrder commonOrder = new CommonOrder();
                            commonOrder.setBook_id(list_recycler.get(position - 1).getBook_id());
                            // The order carries only the book id and source "2";
                            // PaywayOrderActivity receives it as the "order" extra.
                            commonOrder.setOrder_source("2");
                            intentOrder.putExtra("order", commonOrder);
                            startActivity(intentOrder);
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // The request code is matched in onActivityResult, which reloads the list
                        // after a successful login.
                        startActivityForResult(intent, AntData.ShopZCFlowerRequestLogin);
                    }
                }
            }
        });
        pullToRefreshrecycler_shop.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads the next page only while pages remain; for example with totalpage 3, page
                // 2 asks for page 3, while page 3 only marks the footer complete.
                if (page < totalpage) {
                    getData(page + 1, count);
                } else {
                    pullToRefreshrecycler_shop.setFooterComplete();
                }
            }
        });
        shop_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the scroll offset equals content height minus
                // viewport height, for example 3000 - 1800 = 1200; the test needs exact equality.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pullToRefreshrecycler_shop.refreshDown();//touch到达底部
                }
            }
        });
    }

    /**
     * 获取首页广告数据
     */
    private void getAdData() {
        // Posts is_from 2 to the picture endpoint and sends the banner list to
        // setViewAdData(HomeAdList).
        HomeAdPost homeAdPost = new HomeAdPost();
        homeAdPost.setIs_from(2);
        String postJson = new Gson().toJson(homeAdPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/picture")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        //解析
                        try {
                            Constants.fromStringSucess(response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws when "data" is missing or not an array, so such
                            // a response goes to the catch and the banner stays as it was.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null) {
                                HomeAdList data = new Gson().fromJson(response, HomeAdList.class);
                                // Skips the UI update once the host activity is finishing.
                                if (activity.isFinishing()) {
                                    return;
                                }
                                setViewAdData(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Request failures are ignored here; the banner keeps its previous pages.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 网络请求图书列表
     */
    private void getData(final int page, int count) {
        // The page parameter shadows the field; the field is only overwritten after a successful
        // response.
        LogUtil.e("page", "" + page);//page
        Pagination pagination = new Pagination(page, count);
        // sortType is read when the request is built, so a request already in flight keeps the old
        // order.
        ShopDataPost shopDataPost = new ShopDataPost(Constants.session, sortType, 2, pagination);
        String postJson = new Gson().toJson(shopDataPost);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/courses")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optJSONObject returns null when "data" is absent, sending the
                            // response to the error branch instead of throwing.
                            JSONObject jsonDataObject = jsonObject.optJSONObject("data");
                            if (jsonDataObject != null) {
                                // The whole response, not only "data", is mapped onto ShopData by
                                // Gson.
                                ShopData data = new Gson().fromJson(response, ShopData.class);
                                // A null loadingLayout_shop means the view has been unbound, so
                                // nothing is drawn.
                                if (activity.isFinishing() || loadingLayout_shop == null) {
                                    return;
                                }
                                // Commits the page number only now, so the next pull asks for the
                                // page after this one.
                                ZCFragment.this.page = page;
                                setViewData(data);
                                if (pullToRefreshrecycler_shop != null) {
                                    pullToRefreshrecycler_shop.onRefreshComplete();
                                }
                                loadingLayout_shop.setStatus(LoadingLayout.Success);
                            } else {
                                if (pullToRefreshrecycler_shop != null) {
                                    pullToRefreshrecycler_shop.onRefreshComplete();
                                }
                                // Error is shown only while still Loading, so a failed next-page
                                // request keeps the rows already on screen.
                                if (loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                            if (pullToRefreshrecycler_shop != null) {
                                pullToRefreshrecycler_shop.onRefreshComplete();
                            }
                            if (loadingLayout_shop != null) {
                                // Same rule for malformed JSON: only a first load turns into the
                                // error screen.
                                if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                                }
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (pullToRefreshrecycler_shop != null) {
                            pullToRefreshrecycler_shop.onRefreshComplete();
                        }
                        if (loadingLayout_shop != null) {
                            // Network failures follow the same rule and also stop the footer
                            // spinner.
                            if (loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                });
    }

    /**
     * 获取兆成堂顶部数据数据
     */
    private void getTopData() {
        // Sends the session, goods category type "2" and the device name; the response supplies
        // both categories and banner pictures.
        HomeTopDataPost homeTopDataPost = new HomeTopDataPost();
        homeTopDataPost.setSession(Constants.session);
        homeTopDataPost.setGoods_cattype("2");
        homeTopDataPost.setDevice("Android");
        String postJson = new Gson().toJson(homeTopDataPost);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/data")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("zcTopDataPost-response_json", response);
                        //解析
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject throws when "data" is missing, so such a response is
                            // logged in the catch and the strip and banner stay unchanged.
                            JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                            if (jsonDataObject != null) {
                                HomeTopData data = new Gson().fromJson(response, HomeTopData.class);
                                if (activity.isFinishing()) {
                                    return;
                                }
                                setViewTopData(data);
                            }
                        } catch (JSONException e) {
                            LogUtil.e("zcTopDataPost-response_json", "数据异常");
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored; the strip and banner keep their earlier content.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * 广告条赋值（list<广告>）
     *
     * @param data
     */
    private void setViewAdData(HomeAdList data) {
        // Null input leaves the banner unchanged.
        if (data == null) {
            return;
        }
        // Refilling list_ad in place keeps it aligned with the pages, which BannerViewHolder reads
        // by position on click.
        list_ad.clear();
        list_ad.addAll(data.getData());
        bannerView_shop.setPages(list_ad, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // The indicator is hidden and autoplay started each time new pages are set.
        bannerView_shop.setIndicatorVisible(false);
        bannerView_shop.start();
    }

    /**
     * 广告条赋值（List<广告>）
     *
     * @param data
     */
    private void setViewAdData(List<HomeAdBean> data) {
        // Used by setViewTopData; the same steps as the HomeAdList version, taking the banner list
        // directly.
        if (data == null) {
            return;
        }
        list_ad.clear();
        list_ad.addAll(data);
        bannerView_shop.setPages(list_ad, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        bannerView_shop.setIndicatorVisible(false);
        bannerView_shop.start();
    }

    /**
     * 兆成堂顶部数据赋值
     *
     * @param data
     */
    private void setViewTopData(HomeTopData data) {
        // Returns early on a missing payload so neither the strip nor the banner is touched.
        if (data == null || data.getData() == null) return;

        list_top.clear();
        list_top.addAll(data.getData().getCategory());
        // The decoration is told the new count before the adapter redraws with it.
        spaceItemDecoration.setItemNum(list_top.size());
        zcTopRecyclerAdapter.notifyDataSetChanged();
        // The banner is filled from the same top-data response, after the categories.
        setViewAdData(data.getData().getBanner());
    }


    /**
     * 图书列表recycler数据赋值
     *
     * @param data
     */
    private void setViewData(ShopData data) {
        if (data == null) {
            return;
        }
        // totalpage is refreshed on every page so the pull listener uses the latest count.
        totalpage = data.getPaginated().getTotalpage();
        // Rows are appended, never replaced, so callers must clear list_recycler before asking for
        // page 1 again.
        list_recycler.addAll(data.getData().getList());
        shopRecyclerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null; late network callbacks check for that.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: a login started from the flower action that reports success.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.ShopZCFlowerRequestLogin) {
            // Resets paging to a fresh first page: Loading status, no rows, footer reset, page 1
            // and totalpage 0, then one request.
            loadingLayout_shop.setStatus(LoadingLayout.Loading);
            list_recycler.clear();;
            shopRecyclerAdapter.notifyDataSetChanged();
            pullToRefreshrecycler_shop.setFooterCompleteRefre();
            page = 1;
            totalpage = 0;
            getData(page, count);
        }
    }

    /**
     * 轮播广告的 ViewHolder
     */
    private class BannerViewHolder implements MZViewHolder<HomeAdBean> {
        /**
         * Set in createView and used in onBind, so each holder serves one banner page.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context, final int position) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            mImageView.setOnClickListener(new View.OnClickListener() {//热点
                @Override
                public void onClick(View view) {
                    // position is the value given to createView; the link is read from list_ad at
                    // click time, and a null or empty link does nothing.
                    if (list_ad.get(position).getAd_link() != null && !"".equals(list_ad.get(position).getAd_link())) {
                        Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                        intent.putExtra("url", list_ad.get(position).getAd_link());
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeAdBean data) {
            // 数据绑定
            if (context != null) {
                // Loads the picture center-cropped into the view from createView; nothing loads if
                // context is null.
                Glide.with(context).load(data.getPicture()).centerCrop().into(mImageView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the carousel here pairs with start in onResume.
        bannerView_shop.pause();//暂停轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView_shop.start();//开始轮播
        // Each flag is flipped back to false once handled, so the reload runs once per set.
        // Because of else-if, if both are true only the first is handled now and the second on the
        // next resume.
        if (AntData.isZCReload) {
            AntData.isZCReload = !AntData.isZCReload;
            loadingLayout_shop.setStatus(LoadingLayout.Loading);
            list_recycler.clear();
            shopRecyclerAdapter.notifyDataSetChanged();
            pullToRefreshrecycler_shop.setFooterCompleteRefre();
            page = 1;
            totalpage = 0;
            getData(page, count);
        } else if (AntData.isZCReloadForLogin) {
            AntData.isZCReloadForLogin = !AntData.isZCReloadForLogin;
            // Same reset as above, started by the login reload flag.
            loadingLayout_shop.setStatus(LoadingLayout.Loading);
            list_recycler.clear();
            shopRecyclerAdapter.notifyDataSetChanged();
            pullToRefreshrecycler_shop.setFooterCompleteRefre();
            page = 1;
            totalpage = 0;
            getData(page, count);
        }
    }

    @OnClick({R.id.bt_sort, R.id.more_school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sort:
                // Toggles between 1 and 0 and swaps the two labels; for example 1 becomes 0,
                // bt_sort reads the click-rate label and tv_sort the newest label.
                if (sortType == 0) {
                    sortType = 1;
                    bt_sort.setText("按上新排序");
                    tv_sort.setText("按点击率排序");
                } else {
                    sortType = 0;
                    tv_sort.setText("按上新排序");
                    bt_sort.setText("按点击率排序");
                }
                // Clears the rows and requests page 1 in the new order; totalpage keeps its old
                // value until that response sets it.
                list_recycler.clear();
                shopRecyclerAdapter.notifyDataSetChanged();
                pullToRefreshrecycler_shop.setFooterCompleteRefre();
                page = 1;
                getData(page, count);
                break;
            case R.id.more_school:
                Intent intent = new Intent(getActivity(), ZCTeamActivity.class);
                // Passes "0" as cat_id instead of an id taken from list_top.
                intent.putExtra("cat_id", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
