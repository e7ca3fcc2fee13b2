/*
 * Shows a paged list of books for the book_id passed in the launching intent, with an ad banner
 * above it. onCreate binds the views and sets up the loading layout and list. It then posts one
 * JSON request for page 1 of the book list and one for the banner pictures; each reply is parsed
 * with Gson and handed to setViewData or setViewAdData. Pulling at the end of the list requests
 * the next page and appends it, while the sort button clears the list and starts again from page
 * 1. The fields page and totalpage, shared with the callbacks, decide whether another page exists,
 * and rollBackPage undoes a page step whose request failed.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.BookListRecyclerAdapter;
import com.cydanex.cydanex.Bean.BookListBean;
import com.cydanex.cydanex.Bean.BookListData;
import com.cydanex.cydanex.Bean.HomeAdBean;
import com.cydanex.cydanex.Bean.HomeAdList;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.BookListDataPost;
import com.cydanex.cydanex.PostBean.HomeAdPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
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

public class BookListActivity extends BaseActivity {
    @BindView(R.id.loadingLayout_shop)
    LoadingLayout loadingLayout_shop;

    @BindView(R.id.bannerView_shop)
    MZBannerView bannerView_shop;

    @BindView(R.id.pullToRefreshrecycler_shop)
    PullToRefreshRecyclerView pullToRefreshrecycler_shop;

    @BindView(R.id.bt_sort)
    TextView bt_sort;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.img_back)
    ImageView img_back;

    private BookListRecyclerAdapter shopRecyclerAdapter;

    /**
     * Sort order sent with every list request; it starts at 1 and the sort button toggles it
     * between 1 and 0.
     */
    private int sortType = 1;
    /**
     * Page count from the last successful reply; while it is 0, page < totalpage cannot hold, so
     * the end-of-list pull never requests another page.
     */
    private int totalpage = 0;
    /**
     * Last page asked for, counted from 1; the end-of-list pull increments it before requesting,
     * and rollBackPage lowers it again on failure.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int count = 10;

    private List<HomeAdBean> list_ad = new ArrayList<HomeAdBean>();
    /**
     * Backing list shared with the adapter; pages are appended here and the adapter is notified
     * after each change.
     */
    private List<BookListBean> list_recycler = new ArrayList<BookListBean>();

    /**
     * Held so the network callbacks can skip UI updates once the activity is finishing.
     */
    private Activity activity;
    private String book_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        book_id = (String) getIntent().getExtras().get("book_id");
        // Binding has to come before initView, which configures the bound views.
        ButterKnife.bind(this);
        activity = this;

        initView();
        // First page load; initView has already set the loading layout to Loading, so a failure
        // here switches it to the error view.
        getData(page, count);
        getAdData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the screen is hidden; onResume restarts it.
        bannerView_shop.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView_shop.start();
        MobclickAgent.onResume(this);
    }


    /**
     * Posts a request with is_from set to 3 and fills the banner when the reply holds a data
     * array; on failure nothing on screen changes.
     */
    private void getAdData(){
        HomeAdPost post = new HomeAdPost();
        post.setIs_from(3);
        String postJson = new Gson().toJson(post);

        LogUtil.e("postJson", postJson);

        //网络请求服务器
        OkHttpUtils.postString()
                .url("https://www.bookstore.example/zcdshmobile/?url=/home/picture")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            Constants.fromStringSucess(response);
                            JSONObject object = new JSONObject(response);

                            // getJSONArray throws when "data" is absent or is not an array, so the
                            // catch below runs and the banner is skipped.
                            JSONArray data = object.getJSONArray("data");
                            if (data != null){
                                HomeAdList adList =  new Gson().fromJson(response, HomeAdList.class);
                                // The reply can arrive after the user has left the screen, so
                                // views are only touched while the activity is still alive.
                                if (!activity.isFinishing()){
                                    setViewAdData(adList);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the session, book id, pagination and current sort type, then appends the returned
     * page. On any failure it rolls the page back and ends the refresh indicator. The parameters
     * shadow the fields of the same name.
     */
    private void getData(int page, int count){
        LogUtil.e("page", page+"");
        // Captured so the callbacks know which page this reply belongs to, even if the page field
        // has moved on by then.
        final int requested = page;
        Pagination pagination = new Pagination(page, count);
        BookListDataPost post = new BookListDataPost(Constants.session, book_id, pagination);
        post.setSort_type(sortType);
        String postJson = new Gson().toJson(post);

        //网络请求服务器
        OkHttpUtils.postString()
                .url("https://www.bookstore.example/zcdshmobile/?url=/home/booklist")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Error paths switch to the error view only while the layout still shows
                        // Loading, so a failed later page keeps the books already on screen.
                        rollBackPage(requested);
                        if(pullToRefreshrecycler_shop != null){
                            pullToRefreshrecycler_shop.onRefreshComplete();
                        }
                        if(loadingLayout_shop != null){
                            if(loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                            }
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            // optJSONObject returns null instead of throwing, so a reply without a
                            // data object takes the else branch below.
                            JSONObject data = object.optJSONObject("data");
                            if (data != null){
                                BookListData bookListData =  new Gson().fromJson(response, BookListData.class);
                                if (!activity.isFinishing()){
                                    setViewData(bookListData);
                                }
                                if(pullToRefreshrecycler_shop != null){
                                    pullToRefreshrecycler_shop.onRefreshComplete();
                                }

                                // Any successful page, first or later, replaces the loading or
                                // error view with the content.
                                loadingLayout_shop.setStatus(LoadingLayout.Success);

                            }else{
                                rollBackPage(requested);
                                if(pullToRefreshrecycler_shop != null){
                                    pullToRefreshrecycler_shop.onRefreshComplete();
                                }
                                if(loadingLayout_shop != null){
                                    if(loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                        loadingLayout_shop.setStatus(LoadingLayout.Error);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            rollBackPage(requested);
                            if(pullToRefreshrecycler_shop != null){
                                pullToRefreshrecycler_shop.onRefreshComplete();
                            }
                            if(loadingLayout_shop != null){
                                if(loadingLayout_shop.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                                }
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Undoes the increment the pull listener made when that page's request fails. Example: page is
     * 3 after a pull and the request for page 3 fails, so page becomes 2 and the next pull asks
     * for page 3 again. Page 1 is never rolled back. Nothing changes if page has since been reset,
     * for example to 1 by a sort change.
     */
    private void rollBackPage(int requested) {
        // A failed later page is requested again on the next pull.
        if (requested > 1 && page == requested) {
            page = requested - 1;
        }
    }

    private void initView() {
        // Texts and image shown by the loading layout for its empty, error and no-network states.
        loadingLayout_shop.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        loadingLayout_shop.setStatus(LoadingLayout.Loading);
        // Reload retries the current page and the banner, and returns the layout to Loading so
        // that a new failure can show the error view again.
        loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(page, count);
                getAdData();
                loadingLayout_shop.setStatus(LoadingLayout.Loading);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshrecycler_shop.setLayoutManager(layoutManager);
        shopRecyclerAdapter = new BookListRecyclerAdapter(this,list_recycler);
        pullToRefreshrecycler_shop.setAdapter(shopRecyclerAdapter);

        // Pulling works only at the end of the list and is used for paging; there is no
        // pull-to-refresh at the top.
        pullToRefreshrecycler_shop.setRefreshMode(Mode.PULL_FROM_END);

        shopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BookListActivity.this, WebAdLinkActivity.class);
                // The book is read from index position - 1, so the position this listener receives
                // is one above the list index.
                intent.putExtra("url", "http://www.bookstore.example/mobile/index.php?m=book_detail_app&a=index&book_id=" + list_recycler.get(position - 1).getBook_id());
                startActivity(intent);
            }
        });

        // Empty listener; taps on items are handled by the adapter listener above.
        pullToRefreshrecycler_shop.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                    }
                }
        );

        pullToRefreshrecycler_shop.setOnPullDownToRefreshListener(
                //下拉刷新监听
                new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Example: with totalpage 3, pulls at page 1 and page 2 request pages 2
                        // and 3; at page 3 the footer is marked complete and no request is sent.
                        if(page < totalpage){
                            page++;
                            getData(page, count);
                        }else{
                            pullToRefreshrecycler_shop.setFooterComplete();
                        }

                    }
                }
        );
    }

    /**
     * Builds each banner page; onBind loads into the image view that this holder's createView
     * stored in mImageView.
     */
    private class BannerViewHolder implements MZViewHolder<HomeAdBean> {
        private ImageView mImageView;
        @Override
        public View createView(Context context, final int position) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ads with a non-empty link open the web view; taps on other ads do
                    // nothing. The position is the one fixed when the view was created.
                    if(list_ad.get(position).getAd_link() != null
                            && !"".equals(list_ad.get(position).getAd_link())){
                        Intent intent = new Intent(BookListActivity.this, WebAdLinkActivity.class);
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
                // Loads the ad picture, cropped to fill the image view.
                Glide.with(context).load(data.getPicture()).centerCrop().into(mImageView);
            }
        }
    }


    /**
     * Replaces the banner ads with the new list and restarts paging; a null list leaves the banner
     * as it was.
     */
    private void setViewAdData(HomeAdList adList) {
        if (adList == null){
            return;
        }

        list_ad.clear();
        list_ad.addAll(adList.getData());


        bannerView_shop.setPages(list_ad, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Hides the page indicator dots.
        bannerView_shop.setIndicatorVisible(false);
        bannerView_shop.start();
    }


    /**
     * 向列表的数据源中设置数据
     *
     * @param bookListData 传递到UI界面的对象
     */
    private void setViewData(BookListData bookListData) {
        // A reply without pagination data is ignored entirely, so neither totalpage nor the list
        // changes.
        if (bookListData == null || bookListData.getPaginated() == null) {
            return;
        }
        totalpage = bookListData.getPaginated().getTotalpage();

        // Appends rather than replaces, so list_recycler holds every page loaded since the last
        // sort change.
        list_recycler.addAll(bookListData.getData().getBooklist());

        shopRecyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Bound through the view binding. The sort button flips the order and reloads from scratch;
     * the back button closes the screen.
     */
    @OnClick({R.id.img_back, R.id.bt_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sort:
                // The two labels swap on every toggle, so bt_sort and tv_sort always show opposite
                // texts.
                if(sortType == 0){
                    sortType = 1;
                    bt_sort.setText("按上新排序");
                    tv_sort.setText("按点击率排序");
                }else{
                    sortType = 0;
                    tv_sort.setText("按上新排序");
                    bt_sort.setText("按点击率排序");
                }
                // The list is cleared and page reset to 1 before requesting, so the new order
                // starts from its first page instead of being appended to the old results.
                list_recycler.clear();
                shopRecyclerAdapter.notifyDataSetChanged();
                page = 1;
                pullToRefreshrecycler_shop.setFooterCompleteRefre();
                getData(page,count);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
