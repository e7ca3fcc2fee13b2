/*
 * Shows a paged list of the user's collected items for the category given by the "goods_cattype"
 * argument, and opens a reader screen when an item is tapped. getData posts the session, that
 * category and a Pagination as JSON; its callback passes the parsed CollectionData to setViewData.
 * setViewData either appends entries to collectionLists, the list given to the adapter, or swaps
 * the recycler for the empty-result view. Scrolling the outer NestedScrollView to its bottom
 * triggers refreshDown, and the refresh listener then fetches the next page until totalpage is
 * reached. onResume clears everything, restores the recycler and reloads page 1, while requestGen
 * makes replies to superseded requests do nothing.
 */
package com.cydanex.cydanex.Fragment.CollectionFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Activity.SchoolReadingActivity_TX;
import com.cydanex.cydanex.Adapter.CollectionRecyclerAdapter;
import com.cydanex.cydanex.Bean.CollectionData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.CollectionPost;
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

public class ReadingFragment extends Fragment {

    private PullToRefreshRecyclerView pullrecy;
    private CollectionRecyclerAdapter collectionRecyclerAdapter;
    /**
     * Taken from the last non-empty response; a value of 0 blocks load-more until the first page
     * has reported a count.
     */
    private int totalpage = 0;
    private int page = 1;
    /**
     * Generation counter for getData; a callback holding an older value returns without touching
     * page, the list or the dialog, so a reply landing after onResume's reset is dropped.
     */
    private int requestGen = 0;
    private int count = 10;
    private Activity activity;
    /**
     * All loaded entries in page order; this list object is passed to the adapter's constructor,
     * and item clicks index into it.
     */
    private List<CollectionData.CollectionList> collectionLists = new ArrayList<>();
    private RelativeLayout rela_result;
    /**
     * Category sent with every request; it stays empty unless the fragment argument sets it.
     */
    private String goods_cattype = "";
    private LoadingAlertDialog prog;

    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, null);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            goods_cattype = bundle.getString("goods_cattype");
        }
        pullrecy = (PullToRefreshRecyclerView) view.findViewById(R.id.collection_recy);
        rela_result = (RelativeLayout) view.findViewById(R.id.rela_result);
        NestedScrollView collection_scroll = (NestedScrollView) view.findViewById(R.id.collection_scroll);
        LinearLayoutManager nearLayoutManager = new LinearLayoutManager(getActivity());
        nearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullrecy.setLayoutManager(nearLayoutManager);
        collectionRecyclerAdapter = new CollectionRecyclerAdapter(getActivity(), collectionLists);
        pullrecy.setAdapter(collectionRecyclerAdapter);
        pullrecy.setRefreshMode(Mode.PULL_FROM_END);
        pullrecy.setNestedScrollingEnabled(false);
        pullrecy.isUserScroll = false;
        collectionRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked position is shifted down by one before indexing collectionLists, so
                // position 1 opens the first entry. The local goods_cattype is the entry's own
                // type, not the field.
                String goods_cattype = collectionLists.get(postion - 1).getGoods_cattype();
                // Type "1" opens ReadingActivity and type "2" opens SchoolReadingActivity_TX, each
                // with the entry's book, ceo and chapter ids. The browse record is saved after the
                // activity starts, with the same type string, and any other type does nothing.
                if (goods_cattype.equals("1")) {
                    Intent intent = new Intent(getActivity(), ReadingActivity.class);
                    intent.putExtra("book_id", collectionLists.get(postion - 1).getBook_id());
                    intent.putExtra("ceo_id", collectionLists.get(postion - 1).getCeo_id());
                    intent.putExtra("chapter_id", collectionLists.get(postion - 1).getChapter_id());
                    startActivity(intent);
                    DBUtil.setBrowseRecordsData(collectionLists.get(postion - 1), "1");
                } else if (goods_cattype.equals("2")) {
                    Intent intent = new Intent(getActivity(), SchoolReadingActivity_TX.class);
                    intent.putExtra("book_id", collectionLists.get(postion - 1).getBook_id());
                    intent.putExtra("ceo_id", collectionLists.get(postion - 1).getCeo_id());
                    intent.putExtra("chapter_id", collectionLists.get(postion - 1).getChapter_id());
                    startActivity(intent);
                    DBUtil.setBrowseRecordsData(collectionLists.get(postion - 1), "2");
                }
            }
        });
        pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Moves to the next page only while more pages remain; otherwise it just closes
                // the footer.
                if (page < totalpage) {
                    page += 1;
                    getData(page, count);
                } else {
                    pullrecy.setFooterComplete();
                }
            }
        });
        collection_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when scrollY reaches the largest offset, the child's height minus the
                // viewport's height; with 3000 and 1800 that offset is 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //加载更多功能的代码
                    pullrecy.refreshDown();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismisses a loading dialog that is still showing when the view is torn down.
        dismissProgressDialog();
        super.onDestroyView();

    }

    /**
     * Called with 1 on resume and with the already raised field value from the refresh listener;
     * the error callback compares this page parameter with the field.
     */
    private void getData(final int page, int count) {
        showProgressDialog();
        final int gen = ++requestGen;
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        CollectionPost collectionPost = new CollectionPost();
        collectionPost.setSession(Constants.session);
        collectionPost.setGoods_cattype(goods_cattype);
        collectionPost.setPagination(pagination);
        String collectionPostJson = new Gson().toJson(collectionPost);
        LogUtil.e("collectionPostJson", collectionPostJson);
        OkHttpUtils.postString()
                .url("https://www.reader-app.example/mobile/?url=/user/collection")
                .content(collectionPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (gen != requestGen) {
                            return;
                        }
                        // Undoes a failed load-more so the same page is requested on the next
                        // pull: if page 3 fails, the field goes back to 2. Failures here show no
                        // toast.
                        if (page > 1 && ReadingFragment.this.page == page) {
                            ReadingFragment.this.page = page - 1;
                        }
                        dismissProgressDialog();
                        if (pullrecy != null) {
                            pullrecy.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("collectionPostresponse_json", response);
                        if (gen != requestGen) {
                            return;
                        }
                        dismissProgressDialog();
                        try {
                            JSONObject initjsonObject = new JSONObject(response);
                            // A missing or non-object "data" throws JSONException, which is
                            // handled below by just ending the pull state; on success the full
                            // response is parsed by Gson.
                            JSONObject jsonObject = initjsonObject.getJSONObject("data");
                            if (jsonObject != null) {
                                CollectionData collectionData = new Gson().fromJson(response, CollectionData.class);
                                if (!activity.isFinishing()) {
                                    setViewData(collectionData);
                                }
                                if (pullrecy != null) {
                                    pullrecy.onRefreshComplete();
                                }
                            } else {
                                if (pullrecy != null) {
                                    pullrecy.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            if (pullrecy != null) {
                                pullrecy.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A response without at least one entry always closes the footer. If nothing is loaded yet, it
     * also hides the recycler and shows rela_result; otherwise it only shows a toast.
     */
    private void setViewData(CollectionData collectionData) {
        if (collectionData != null && collectionData.getData() != null && collectionData.getData().getCollection_list() != null && collectionData.getData().getCollection_list().size() > 0) {
            if (collectionData.getPaginated() != null) {
                totalpage = collectionData.getPaginated().getTotalpage();
            }
            LogUtil.e("page", page + "," + totalpage);
            // With totalpage 4, the reply for page 4 closes the footer, so later pulls take the
            // else branch of the refresh listener.
            if (page == totalpage) {
                pullrecy.setFooterComplete();
            }
            collectionLists.addAll(collectionData.getData().getCollection_list());
            collectionRecyclerAdapter.notifyDataSetChanged();
        } else {
            pullrecy.setFooterComplete();
            if (collectionLists != null && collectionLists.size() < 1) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "暂无相关收藏");
                    pullrecy.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }
            }
        }
    }

    /**
     * Creates the loading dialog once and reuses it; it is shown only while the activity is not
     * finishing.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(activity);
        }
        if (!activity.isFinishing()) {
            prog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the loaded entries and starts over from page 1.
        collectionLists.clear();
        collectionRecyclerAdapter.notifyDataSetChanged();
        pullrecy.setFooterCompleteRefre();
        // Undoes the empty-state swap that setViewData may have made, so a reload that finds
        // entries is visible.
        if (activity != null && !activity.isFinishing()) {
            pullrecy.setVisibility(View.VISIBLE);
            rela_result.setVisibility(View.GONE);
        }
        page = 1;
        count = 10;
        totalpage = 0;
        getData(1, 10);
    }
}
