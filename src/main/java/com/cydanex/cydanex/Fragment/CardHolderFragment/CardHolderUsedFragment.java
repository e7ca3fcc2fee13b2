/*
 * Shows a paged list of card-holder goods filtered by a state string taken from the fragment
 * arguments. getData posts the session, that state and a Pagination as JSON, and its callback
 * passes the parsed CardHolderData to setViewData. setViewData either appends the goods to
 * cardHolderLists, the list given to the adapter, or switches to the empty-result view. Reaching
 * the bottom of the outer NestedScrollView calls refreshDown, and the refresh listener then
 * advances page and fetches the next page until totalpage is reached. onResume, and
 * onHiddenChanged after setIsRefresh(true), clear the list and counters and fetch page 1;
 * requestGen makes the callbacks of superseded requests do nothing.
 */
package com.cydanex.cydanex.Fragment.CardHolderFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.Adapter.CardHolderUsedRecyclerAdapter;
import com.cydanex.cydanex.Bean.CardHolderData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.CardHolderPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CardHolderUsedFragment extends Fragment {

    private Activity activity;
    private NestedScrollView scroll;
    /**
     * One-shot flag set through setIsRefresh; onHiddenChanged clears it and reloads from page 1
     * the next time the fragment is shown.
     */
    private boolean isRefresh = false;
    private LoadingAlertDialog prog;
    private PullToRefreshRecyclerView pullrecy;
    private LinearLayout line_cardholer;
    /**
     * Sent as the request state; it stays "0" unless the "cardstatus" argument replaces it in
     * onCreateView.
     */
    private String cardstatus = "0";
    /**
     * Holds every loaded page in order; this same list object is passed to the adapter's
     * constructor, so each change to it is followed by notifyDataSetChanged.
     */
    private List<CardHolderData.CardHolderGoods> cardHolderLists = new ArrayList<>();
    private RelativeLayout rela_result;
    private CardHolderUsedRecyclerAdapter cardHolderUsedRecyclerAdapter;
    /**
     * Page count from the last non-empty response; while it is 0, the refresh listener's page <
     * totalpage test fails, so no further page is requested.
     */
    private int totalpage = 0;
    /**
     * Number of the newest page asked for; onRefresh raises it before the request, and onErrorBack
     * lowers it again if that request fails.
     */
    private int page = 1;
    private int count = 10;
    /**
     * Generation counter: each getData call takes the next value, and a callback whose captured
     * value no longer matches returns at once, so a reply that arrives after a reset cannot append
     * stale goods to the cleared list.
     */
    private int requestGen = 0;

    private void getData(final int page, int count, String cardstatus) {
        showProgressDialog();
        final int gen = ++requestGen;
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        CardHolderPost cardHolderPost = new CardHolderPost();
        cardHolderPost.setSession(Constants.session);
        cardHolderPost.setState(cardstatus);
        cardHolderPost.setPagination(pagination);
        String cardHolderPostJson = new Gson().toJson(cardHolderPost);
        LogUtil.e("cardHolderPostJson", cardHolderPostJson);
        // The latest request's callback completes the pull state, whether it fails or succeeds, so
        // the footer does not stay stuck loading.
        OkHttpUtils.postString()
                .url("https://www.reader-app.example/mobile/?url=/home/account")
                .content(cardHolderPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (gen != requestGen) {
                            return;
                        }
                        // Rolls back a failed load-more: if onRefresh moved page from 2 to 3 and
                        // the request for 3 fails, page goes back to 2, so the next pull asks for
                        // 3 again. Page 1 is never rolled back.
                        if (page > 1 && CardHolderUsedFragment.this.page == page) {
                            CardHolderUsedFragment.this.page = page - 1;
                        }
                        dismissProgressDialog();
                        if (pullrecy != null) {
                            pullrecy.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("cardHolderPostresponse_json", response);
                        if (gen != requestGen) {
                            return;
                        }
                        dismissProgressDialog();
                        try {
                            // getJSONObject throws JSONException when "data" is missing or is not
                            // an object, which lands in the catch below; otherwise the whole
                            // response is parsed again with Gson.
                            JSONObject initjsonObject = new JSONObject(response);
                            JSONObject jsonObject = initjsonObject.getJSONObject("data");
                            if (jsonObject != null) {
                                CardHolderData cardHolderData = new Gson().fromJson(response, CardHolderData.class);
                                if (!activity.isFinishing()) {
                                    setViewData(cardHolderData);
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
     * Only a response with at least one good counts as data; anything else shows the empty-result
     * view when nothing is loaded yet, or a toast when earlier pages are already on screen.
     */
    private void setViewData(CardHolderData cardHolderData) {
        if (cardHolderData != null && cardHolderData.getData() != null && cardHolderData.getData().getGoods() != null && cardHolderData.getData().getGoods().size() > 0) {
            line_cardholer.setVisibility(View.VISIBLE);
            rela_result.setVisibility(View.GONE);
            if (cardHolderData.getPaginated() != null) {
                totalpage = cardHolderData.getPaginated().getTotalpage();
            }
            // Closes the footer once the last page arrives: with totalpage 3, the response for
            // page 3 calls setFooterComplete, and later pulls take the else branch of onRefresh.
            if (page == totalpage) {
                pullrecy.setFooterComplete();
            }
            cardHolderLists.addAll(cardHolderData.getData().getGoods());
            cardHolderUsedRecyclerAdapter.notifyDataSetChanged();
        } else {
            if (cardHolderLists != null && cardHolderLists.size() < 1) {
                if (activity != null && !activity.isFinishing()) {
                    line_cardholer.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }
            }
        }
    }

    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cardholdernor, null);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardstatus = bundle.getString("cardstatus");
        }
        scroll = (NestedScrollView) view.findViewById(R.id.scoll);
        line_cardholer = (LinearLayout) view.findViewById(R.id.line_cardholer);
        pullrecy = (PullToRefreshRecyclerView) view.findViewById(R.id.order_recy);
        rela_result = (RelativeLayout) view.findViewById(R.id.rela_result);
        LinearLayoutManager nearLayoutManager = new LinearLayoutManager(getActivity());
        nearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullrecy.setLayoutManager(nearLayoutManager);
        cardHolderUsedRecyclerAdapter = new CardHolderUsedRecyclerAdapter(getActivity(), cardHolderLists);
        pullrecy.setAdapter(cardHolderUsedRecyclerAdapter);
        // Loading happens at the end of the list, driven by refreshDown from the scroll listener
        // below.
        pullrecy.setRefreshMode(Mode.PULL_FROM_END);
        pullrecy.setNestedScrollingEnabled(false);
        pullrecy.isUserScroll = false;
        pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the next page only while more pages remain; page is raised before the
                // call, so setViewData compares the new page with totalpage.
                if (page < totalpage) {
                    page += 1;
                    getData(page, count, cardstatus);
                } else {
                    pullrecy.setFooterComplete();
                }
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom: the largest offset is the child's
                // height minus the viewport's height, so for 2400 - 1600 it triggers at 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pullrecy.refreshDown();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again and flagged, and clears the flag first so
        // the next show does not reload again.
        if (!hidden && isRefresh) {
            isRefresh = false;
            cardHolderLists.clear();
            cardHolderUsedRecyclerAdapter.notifyDataSetChanged();
            pullrecy.setFooterCompleteRefre();
            totalpage = 0;
            page = 1;
            count = 10;
            getData(1, 10, cardstatus);
        }
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * The dialog is created on first use and then reused; it is shown only while the activity is
     * not finishing.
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
        // Every resume discards the loaded pages and starts over; the literals passed to getData
        // match the reset page and count.
        cardHolderLists.clear();
        cardHolderUsedRecyclerAdapter.notifyDataSetChanged();
        pullrecy.setFooterCompleteRefre();
        totalpage = 0;
        page = 1;
        count = 10;
        getData(1, 10, cardstatus);
    }
}
