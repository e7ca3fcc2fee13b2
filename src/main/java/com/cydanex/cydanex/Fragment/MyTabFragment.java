/*
 * Shows one category of items as a paged list that loads more when pulled from the end, in one of
 * two modes chosen by the fromVip argument. Mode 0 fetches course entries into a single-column
 * list, and any other mode fetches VIP programme entries into a two-column grid. onCreateView
 * builds the view for the chosen mode and calls getData for the first page when its backing list
 * is empty. getData posts a JSON request, and its callback passes the parsed reply to the matching
 * setViewData overload, which appends the items and updates totalpage. The pull listener, the
 * callbacks and setViewData all read and change the shared page, totalpage and list fields.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.CeoDetailActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Activity.VipTvDetailActivity;
import com.cydanex.cydanex.Adapter.HomeRecyclerAdapter;
import com.cydanex.cydanex.Adapter.VipTvProgramRecyclerAdapter;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.ShopData;
import com.cydanex.cydanex.Bean.VipTvProgramData;
import com.cydanex.cydanex.Bean.VipTvProgramList;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ExchangeRecyItemDecoration;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.ShopDataPost;
import com.cydanex.cydanex.PostBean.VipTvProgramPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.DensityUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.db.DBUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTabFragment extends BaseFragment {

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    /**
     * Replaced in onCreateView by the "sort" argument, which Bundle.getInt reads as 0 when the key
     * is absent, so the default of 2 only survives when onCreateView returns before that read.
     */
    private int sortType = 2;
    private String cat_id;
    private LoadingLayout loadingLayout_shop;
    private HomeRecyclerAdapter shopRecyclerAdapter;
    private VipTvProgramRecyclerAdapter vshopRecyclerAdapter;
    /**
     * Paging state: page is the last requested page, starting at 1, and totalpage comes from each
     * reply's paginated block. With totalpage 0, a pull never requests more until a reply arrives.
     */
    private int totalpage = 0;
    private int page = 1;
    private int count = 10;
    /**
     * Pages are appended here, never cleared, so the adapters show every page loaded so far.
     */
    private List<HomeDataBean> list_recycler=new ArrayList<>();
    private List<VipTvProgramList> vlist_recycler=new ArrayList<>();
    /**
     * Static, so each newInstance call overwrites it for all instances; onCreateView only uses it
     * when the arguments lack "fromVip".
     */
    public static int fromVip = 0;          //0:普通课程，1:VIP课程，
    /**
     * Fixed once in onCreateView; getData reads it to choose the endpoint, the request body and
     * the setViewData overload.
     */
    private int vipMode = 0;
    private LinearLayout line_cardholer;
    private String yearType="2018";
    /**
     * Set only in the VIP branch of onCreateView; the VIP callbacks and setViewData use it to skip
     * UI work once the host is finishing.
     */
    private Activity activity;
    public MyTabFragment() {
    }

    /**
     * Stores the category id, sort type and mode in the arguments bundle so onCreateView can read
     * them again after the fragment is recreated, and also writes the mode into the static
     * fromVip.
     */
    public static MyTabFragment newInstance(String content,int sort,int mfromVip) {
        fromVip=mfromVip;
        MyTabFragment fragment = new MyTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_id", content);
        bundle.putInt("sort", sort);
        bundle.putInt("fromVip", mfromVip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=null;
        Bundle modeArgs = getArguments();
        // The bundle value wins over the static field, so a recreated fragment keeps its own mode
        // even after later newInstance calls change fromVip.
        vipMode = modeArgs != null ? modeArgs.getInt("fromVip", fromVip) : fromVip;
        if(vipMode == 0){
            view = inflater.inflate(R.layout.fragment_tab, container, false);
            Bundle bundle=getArguments();
            // Without a bundle or a category id the inflated layout is returned as is: no adapter,
            // listeners or request are set up.
            if(bundle==null)return view;
            cat_id=bundle.getString("cat_id");
            sortType=bundle.getInt("sort");
            if (cat_id==null)return view;
            pullToRefreshRecyclerView=view.findViewById(R.id.tab_recy);
            loadingLayout_shop=view.findViewById(R.id.loadingLayout_tab);
            loadingLayout_shop.setLoadingPage(R.layout.define_loading_page)
                    .setEmptyText("暂无相关数据")
                    .setErrorText("数据异常")
                    .setNoNetworkText("当前无网络链接")
                    .setErrorImage(R.mipmap.error)
                    .setErrorTextSize(16)
                    .setReloadButtonText("点我重新加载哦");
            // Starts in Loading; the error paths in getData only switch to Error while this state
            // holds, so a failed later page keeps the list shown.
            loadingLayout_shop.setStatus(LoadingLayout.Loading);
            loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retries with the current page, so after a failed first load it asks for page
                    // 1 again.
                    getData(page,count);
                    loadingLayout_shop.setStatus(LoadingLayout.Loading);
                }
            });
            LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
            mgr.setOrientation(LinearLayoutManager.VERTICAL);
            pullToRefreshRecyclerView.setLayoutManager(mgr);
            shopRecyclerAdapter=new HomeRecyclerAdapter(getActivity(),list_recycler);
            pullToRefreshRecyclerView.setAdapter(shopRecyclerAdapter);
            // Loading is triggered only by pulling past the end of the list, which drives the
            // onRefresh paging below.
            pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);
            shopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // The click position is taken as one past the list index, so position 1 reads
                    // list_recycler element 0. A book_num above 1 opens the detail screen by
                    // ceo_id; 1 or less opens the reading screen directly and stores the item as a
                    // browse record.
                    int children = list_recycler.get(position - 1).getBook_num();//判断是课程还是杂志
                    if (children > 1){
                        //跳转到详情页
                        Intent intent=new Intent(getActivity(), CeoDetailActivity.class);
                        intent.putExtra("goodstype","1");
                        intent.putExtra("ceo_id",list_recycler.get(position-1).getCeo_id());
                        startActivity(intent);
                    }else{
                        //跳转到阅读页
                        Intent intent = new Intent(getActivity(), ReadingActivity.class);
                        intent.putExtra("book_id",list_recycler.get(position-1).getBook_id());
                        intent.putExtra("ceo_id",list_recycler.get(position-1).getCeo_id());
                        startActivity(intent);
                        /**记录点击过的数据*/
                        DBUtil.setBrowseRecordsData(list_recycler.get(position-1),"1");
                    }
                }
            });
            pullToRefreshRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, final int position) {
                }
            });
            pullToRefreshRecyclerView.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
                @Override
                public void onRefresh() {
                    // Example: with totalpage 3, pulls load pages 2 and 3; a further pull at page
                    // 3 only marks the footer complete. page is raised before the request so the
                    // callback sees the new value, and onErrorBack lowers it again on failure.
                    if (page<totalpage){
                        page++;
                        getData(page,count);
                    }else{
                        pullToRefreshRecyclerView.setFooterComplete();
                        //已经加载到最后页，不需要再加载了
                    }
                }
            });
            // When the view is rebuilt while this fragment still holds loaded items, no request is
            // sent and a leftover Loading state is switched to Success so the existing rows show.
            if(list_recycler!=null&&list_recycler.size()<1){
                getData(page,count);
            }else{
                if(loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                    loadingLayout_shop.setStatus(LoadingLayout.Success);
            }
        }else{
            // The VIP layout also has a card holder view, which setViewData makes visible once a
            // non-empty page arrives.
            view = inflater.inflate(R.layout.fragment_viptvprogram, container, false);
            line_cardholer=view.findViewById(R.id.line_cardholer);
            activity=getActivity();
            Bundle bundle=getArguments();
            if(bundle==null)return view;
            cat_id=bundle.getString("cat_id");
            sortType=bundle.getInt("sort");
            if (cat_id==null)return view;
            Bundle arguments = getArguments();
            if (arguments != null){
                // Replaces the default year with the "yearType" argument; Bundle.getString gives
                // null when that key is absent.
                yearType= arguments.getString("yearType");
            }
            pullToRefreshRecyclerView = view.findViewById(R.id.order_recy);
            loadingLayout_shop = view.findViewById(R.id.loadingLayout_tab);
            loadingLayout_shop.setLoadingPage(R.layout.define_loading_page)
                    .setEmptyText("暂无相关数据")
                    .setErrorText("数据异常")
                    .setNoNetworkText("当前无网络链接")
                    .setErrorImage(R.mipmap.error)
                    .setErrorTextSize(16)
                    .setReloadButtonText("点我重新加载哦");
            loadingLayout_shop.setStatus(LoadingLayout.Loading);
            loadingLayout_shop.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    getData(page, count);
                    loadingLayout_shop.setStatus(LoadingLayout.Loading);
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            pullToRefreshRecyclerView.setLayoutManager(gridLayoutManager);
            // Converts 10 dp to pixels for the current screen density and passes that spacing to
            // the grid item decoration.
            int intRightPadding = DensityUtil.dip2px(getActivity(), 10f);
            pullToRefreshRecyclerView.addItemDecoration(new ExchangeRecyItemDecoration(intRightPadding));
            vshopRecyclerAdapter = new VipTvProgramRecyclerAdapter(getActivity(), vlist_recycler);
            pullToRefreshRecyclerView.setAdapter(vshopRecyclerAdapter);
            pullToRefreshRecyclerView.setRefreshMode(Mode.PULL_FROM_END);
            vshopRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //拿到对应的视频ID，跳转详情页
                    Intent intent=new Intent(getActivity(), VipTvDetailActivity.class);
                    // Uses the same one-past-the-index rule as the course list, here to pick the
                    // video id for the detail screen.
                    intent.putExtra("video_id",vlist_recycler.get(position-1).getVideo_id());
                    startActivity(intent);
                }
            });
            pullToRefreshRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                }
            });
            pullToRefreshRecyclerView.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
                @Override
                public void onRefresh() {
                    if (page < totalpage) {
                        page++;
                        getData(page, count);
                    } else {
                        pullToRefreshRecyclerView.setFooterComplete();
                        //已经加载到最后页，不需要再加载了
                    }
                }
            });
            // Same reuse rule as the course branch: an already filled vlist_recycler skips the
            // first request.
            if (vlist_recycler != null && vlist_recycler.size() < 1) {
                getData(page, count);
            } else {
                if (loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                    loadingLayout_shop.setStatus(LoadingLayout.Success);
            }
        }
        return view;
    }

    /**
     * Takes page and count as parameters, but the callbacks read and change the field page, so the
     * retry and last-page logic follow the fragment's state rather than these arguments.
     */
    private void getData(int page, int count) {
        if(vipMode==0){
            //普通课程
            LogUtil.e("page", page+"");
            Pagination pagination = new Pagination(page,count);
            ShopDataPost shopDataPost=new ShopDataPost(Constants.session,cat_id,sortType,1,pagination);
            String json = new Gson().toJson(shopDataPost);
            // Sends the request body as a JSON string built by Gson from the post object; the
            // reply arrives in the MyStringCallback methods below.
            OkHttpUtils.postString().url("https://www.bookstore.example/zcdshmobile/?url=/home/courses")
                    .content(json)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {
                            // Undoes the increment made by onRefresh, so the next pull asks for
                            // the same page again. Example: page 2 fails, page returns to 1, and
                            // the next pull requests 2. Page 1 is never lowered.
                            if (MyTabFragment.this.page > 1) MyTabFragment.this.page--;
                            if(pullToRefreshRecyclerView!=null){
                                pullToRefreshRecyclerView.onRefreshComplete();
                            }
                            if(loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                        }

                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("tabrecy-response_json", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optJSONObject gives null when "data" is missing or is not an
                                // object, so such replies take the error branch instead of being
                                // mapped by Gson.
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data!=null){
                                    ShopData shopData=new Gson().fromJson(response,ShopData.class);
                                    // setViewData appends the items before the loader is set to
                                    // Success, so the list is filled when it becomes visible.
                                    setViewData(shopData);
                                    if(pullToRefreshRecyclerView!=null){
                                        pullToRefreshRecyclerView.onRefreshComplete();
                                    }
                                    if(loadingLayout_shop != null )
                                        loadingLayout_shop.setStatus(LoadingLayout.Success);
                                }else{
                                    /**数据没有了~*/
                                    if(pullToRefreshRecyclerView!=null){
                                        pullToRefreshRecyclerView.onRefreshComplete();
                                    }
                                    if(loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                                        loadingLayout_shop.setStatus(LoadingLayout.Error);
                                }
                            } catch (JSONException e) {
                                if(pullToRefreshRecyclerView!=null){
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }
                                // Text that is not valid JSON ends here; as on other failures,
                                // Error is only shown if nothing has loaded yet.
                                if(loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                                e.printStackTrace();
                            }

                        }
                    });
        }else{
            //vip课程
            Pagination pagination = new Pagination(page,count);
            VipTvProgramPost vipTvProgramPost=new VipTvProgramPost();
            vipTvProgramPost.setSession(Constants.session);
            vipTvProgramPost.setYear(yearType);
            vipTvProgramPost.setPagination(pagination);
            vipTvProgramPost.setGoodstype(4);//请求Vip的goodstype为4
            vipTvProgramPost.setSorttype(sortType);
            vipTvProgramPost.setCat_id(cat_id);
            String json = new Gson().toJson(vipTvProgramPost);
            // The VIP request also carries the year, the sort type and the category id, and the
            // same page rollback is applied on failure.
            OkHttpUtils.postString().url("https://www.bookstore.example/zcdshmobile/?url=/user/vip_program")
                    .content(json)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onErrorBack(Call call, Exception e, int id) {
                            if (MyTabFragment.this.page > 1) MyTabFragment.this.page--;
                            if(pullToRefreshRecyclerView!=null){
                                pullToRefreshRecyclerView.onRefreshComplete();
                            }
                            if(loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                                loadingLayout_shop.setStatus(LoadingLayout.Error);
                        }

                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("tabrecy-response_json", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data!=null){
                                    VipTvProgramData vipTvProgramData=new Gson().fromJson(response,VipTvProgramData.class);
                                    // The reply may arrive after the host activity has begun
                                    // finishing; the check skips touching the views then.
                                    if (!activity.isFinishing()) {
                                        setViewData(vipTvProgramData);
                                    }
                                    if(pullToRefreshRecyclerView!=null){
                                        pullToRefreshRecyclerView.onRefreshComplete();
                                    }
                                }else{
                                    /**数据没有了~*/
                                    if(pullToRefreshRecyclerView!=null){
                                        pullToRefreshRecyclerView.onRefreshComplete();
                                    }
                                    // A reply without a data object only shows a toast and leaves
                                    // the loading layout in its current state.
                                    if (!activity.isFinishing()) {
                                        ToastUtils.showToast(activity, "数据异常，请稍微重试");
                                    }
                                }
                            } catch (JSONException e) {
                                if(pullToRefreshRecyclerView!=null){
                                    pullToRefreshRecyclerView.onRefreshComplete();
                                }
                                if(loadingLayout_shop != null && loadingLayout_shop.getStatus() == LoadingLayout.Loading)
                                    loadingLayout_shop.setStatus(LoadingLayout.Error);
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Updates totalpage from this reply and appends its list, so for example two loaded pages of
     * 10 leave 20 rows in list_recycler.
     */
    private void setViewData(ShopData shopData) {
        if (shopData==null)return;
        totalpage = shopData.getPaginated().getTotalpage();
        list_recycler.addAll(shopData.getData().getList());
        shopRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Only a reply with a non-empty list changes paging state and appends rows; an empty or
     * incomplete reply changes nothing in the list.
     */
    private void setViewData(VipTvProgramData vipTvProgramData) {
        if (vipTvProgramData!=null&&vipTvProgramData.getData()!=null
                &&vipTvProgramData.getData().getList()!=null&&vipTvProgramData.getData().getList().size()>0){
            line_cardholer.setVisibility(View.VISIBLE);
            if(vipTvProgramData.getPaginated()!=null){
                // totalpage keeps its previous value when the reply has no paginated block.
                totalpage = vipTvProgramData.getPaginated().getTotalpage();
            }
            // Marks the footer complete as soon as the last page has arrived, so the user sees the
            // end without another pull.
            if (page==totalpage)pullToRefreshRecyclerView.setFooterComplete();
            vlist_recycler.addAll(vipTvProgramData.getData().getList());
            vshopRecyclerAdapter.notifyDataSetChanged();
            // Unlike the course mode, the VIP callback sets Success here, only after items were
            // appended.
            loadingLayout_shop.setStatus(LoadingLayout.Success);
        }else {
            // An empty first reply shows the Empty page; an empty reply after rows are already
            // shown keeps them and only shows a toast.
            if (vlist_recycler!=null&&vlist_recycler.size()<1){
                if (activity!=null&& !activity.isFinishing()){
                    loadingLayout_shop.setStatus(LoadingLayout.Empty);
                }
            }else{
                if (activity!=null&& !activity.isFinishing()){
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }
            }
        }
    }
}
