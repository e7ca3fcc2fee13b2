/*
 * Shows a paged list of the user's orders, filtered by the order status passed in the arguments.
 * Each page comes from the order list endpoint and is appended to myorderLists, which the adapter
 * renders. onResume, and onHiddenChanged after setIsRefresh(true), clear the list and reload page
 * 1. A pull from the end, or reaching the bottom of the scroll view, requests the next page while
 * page is below totalpage. Row buttons delete or cancel an order, continue payment or buy again.
 * Order counts and a refresh hint go out through OnOrderNumsListener, and requestSeq keeps replies
 * from an earlier load from being shown.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.Activity.GoodsDetailActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Adapter.MyorderRecyclerAdapter;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.MyorderData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.MyorderDeletePost;
import com.cydanex.cydanex.PostBean.MyorderPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyorderFragment extends BaseFragment {
    /**
     * Taken from getActivity() in onCreateView and used for dialogs and toasts; network callbacks
     * check isFinishing() on it before most UI work.
     */
    private Activity activity;
    private PullToRefreshRecyclerView pullrecy;
    /**
     * Total page count from the last non-empty list response. It is 0 until a reply arrives, so
     * the pull listener does not go past page 1 before then.
     */
    private int totalpage = 0;
    /**
     * Page most recently requested, starting at 1. The pull listener pre-increments it, and a
     * failed current request rolls it back by one.
     */
    private int page = 1;
    private int count = 10;
    private MyorderRecyclerAdapter myorderRecyclerAdapter;
    private LoadingAlertDialog prog;
    private boolean isRefresh = false;//订单详情返回是否刷新
    private String orderstatus="";//订单状态
    private RelativeLayout rela_result;//无订单时要显示的布局
    /**
     * The adapter was given this list in onCreateView. It is cleared, appended to and removed from
     * in place, and each change is followed by notifyDataSetChanged.
     */
    private List<MyorderData.OrderLists> myorderLists = new ArrayList<>();
    private String TAG="MyorderFragment";
    private int requestSeq = 0;//列表请求批次，重新加载第一页时递增

    @Override
    public void onDestroyView() {
        // Dismisses a dialog still open for a pending request before the view is torn down.
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts again from an empty list and page 1. It makes the list visible again
        // in case the empty-result layout was showing. Resetting totalpage to 0 stops further
        // pulls until the new first page reports its total.
        myorderLists.clear();
        myorderRecyclerAdapter.notifyDataSetChanged();
        pullrecy.setFooterCompleteRefre();
        pullrecy.setVisibility(View.VISIBLE);
        rela_result.setVisibility(View.GONE);
        page = 1;
        count = 10;
        totalpage = 0;
        getData(page, count, orderstatus);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder, null);
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Sent as the state filter of every list request. It stays the empty string when the
            // fragment has no arguments.
            orderstatus = bundle.getString("orderstatus");
        }
        pullrecy = (PullToRefreshRecyclerView) view.findViewById(R.id.order_recy);
        rela_result = (RelativeLayout) view.findViewById(R.id.rela_result);
        NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.order_scroll);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pullrecy.setLayoutManager(manager);
        myorderRecyclerAdapter = new MyorderRecyclerAdapter(getActivity(), myorderLists);
        pullrecy.setAdapter(myorderRecyclerAdapter);
        // Pulling from the end works as load-more, not as a reload of the list.
        pullrecy.setRefreshMode(Mode.PULL_FROM_END);
        pullrecy.setNestedScrollingEnabled(false);
        pullrecy.isUserScroll = false;
        pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads the next page only while pages remain. Example: with totalpage 3, page 2
                // requests page 3; at page 3 the footer is marked complete instead. The field is
                // advanced before the reply, and onErrorBack undoes it on failure.
                if (page < totalpage) {
                    getData(++page, count, orderstatus);
                } else {
                    pullrecy.setFooterComplete();
                }

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll view reaches its bottom. With a 3000 px child in a 1200 px
                // viewport that is scrollY 1800, and refreshDown then starts the same
                // pull-from-end load.
                if (scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()) {
                    pullrecy.refreshDown();
                }
            }
        });

        myorderRecyclerAdapter.setOnMyorderClickListener(new MyorderRecyclerAdapter.OnMyorderRecycleListener() {
            @Override
            public void onDetele(TextView txt, final int position) {
                // The action is chosen by the button's visible text. "删除订单" (delete) sends state
                // "1" and "取消订单" (cancel) sends state "0", each after a confirm dialog; any other
                // non-empty text does nothing.
                String order_state = txt.getText().toString();
                if (!TextUtils.isEmpty(order_state)) {
                    if (order_state.equals("删除订单")) {
                        new MessageDlg(activity,
                                null,
                                "确定要删除该订单吗？删除后将不再显示该订单记录",
                                "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The adapter's position is one greater than the index in
                                // myorderLists, so position - 1 is the order's list index.
                                // onPayNext uses the same offset.
                                setOrderDelete("1", position - 1);
                            }
                        },
                                "取消",
                                null).show();
                    } else if (order_state.equals("取消订单")) {
                        new MessageDlg(activity,
                                null,
                                "确定要取消该订单吗？取消后将视为无效订单",
                                "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setOrderDelete("0", position - 1);
                            }
                        },
                                "取消",
                                null).show();
                    }
                } else {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }

            }

            @Override
            public void onPayNext(TextView txt, int position) {
                String order_state = txt.getText().toString();
                if (!TextUtils.isEmpty(order_state)) {
                    // "继续支付" (continue payment) opens the payment screen with only the order id
                    // when can_pay is 1. When can_pay is 0, the server's msg is shown, and other
                    // can_pay values do nothing.
                    if (order_state.equals("继续支付")) {
                        if (myorderLists.get(position - 1).getCan_pay() == 1) {
                            Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                            CommonOrder commonOrder = new CommonOrder();
                            commonOrder.setOrder_id(myorderLists.get(position - 1).getOrder_id());
                            intent.putExtra("order", commonOrder);
                            startActivity(intent);
                        } else if (myorderLists.get(position - 1).getCan_pay() == 0) {
                            ToastUtils.showToast(activity, !TextUtils.isEmpty(myorderLists.get(position - 1).getMsg()) ? myorderLists.get(position - 1).getMsg() : "数据异常，请重试");
                        }
                    } else if (order_state.equals("再次购买")) {
                        // "再次购买" (buy again) opens the goods detail page for the order's goods id.
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("goods_id", myorderLists.get(position - 1).getGoods().getGoods_id());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }

            }
        });

        return view;
    }

    private void getData(final int page, int count, String orderstatus) {
        // A page-1 load starts a new batch by incrementing requestSeq, and later pages reuse the
        // current batch. Example: page 1 gets seq 1 and a pull for page 2 also carries 1. A reload
        // of page 1 then gets seq 2, so the page-2 reply no longer matches and is ignored.
        final int seq = page == 1 ? ++requestSeq : requestSeq;
        showProgressDialog();
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        MyorderPost poss = new MyorderPost();
        poss.setSession(Constants.session);
        // The request body holds the session, the status filter and page/count pagination,
        // serialized with Gson and posted as a raw string.
        poss.setState(orderstatus);
        poss.setPagination(pagination);
        Gson gson = new Gson();
        String myorderPostJson = gson.toJson(poss);
        LogUtil.e("myorderPostJson", myorderPostJson);

        OkHttpUtils.postString().url("https://api.example/mobile/?url=/order/list")
                .content(myorderPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Only an error from the current batch hides the dialog and steps page
                        // back, so the next pull retries the same page. An error from an older
                        // batch leaves page alone, but the refresh indicator is still completed.
                        if (seq == requestSeq) {
                            dismissProgressDialog();
                            if (page > 1) {
                                MyorderFragment.this.page = page - 1;
                            }
                        }
                        if (pullrecy != null) {
                            pullrecy.onRefreshComplete();
                        }

                    }


                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("myorderPostresponse_json", response);
                        if (seq != requestSeq) {
                            return;
                        }
                        // The progress dialog is dismissed here and on a current request's error.
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // org.json's getJSONObject throws rather than returning null when
                            // "data" is absent or not an object. That case, like a malformed body,
                            // lands in the JSONException handler.
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData != null) {
                                // The same response is parsed a second time, by Gson into
                                // MyorderData, for setViewData.
                                MyorderData myorderData = new Gson().fromJson(response, MyorderData.class);
                                if (!activity.isFinishing()) {
                                    setViewData(myorderData);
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

    private void setViewData(MyorderData myorderData) {
        if (myorderData != null && myorderData.getData() != null) {
            // Counts arrive as strings. An empty one is reported as 0 before the three values go
            // to the listener.
            MyorderData.OrderCount orderCount = myorderData.getData().getOrder_count();
            if (orderCount != null) {
                String order_count_all = orderCount.getAll();
                String order_count_await = orderCount.getAwait_pay();
                String order_count_pay = orderCount.getPay();
                setOrderNum(TextUtils.isEmpty(order_count_all) ? 0 : Integer.parseInt(order_count_all)
                        , TextUtils.isEmpty(order_count_await) ? 0 : Integer.parseInt(order_count_await)
                        , TextUtils.isEmpty(order_count_pay) ? 0 : Integer.parseInt(order_count_pay));
            }


        }
        // A non-empty page is appended to the list. totalpage is refreshed from the pagination
        // block when that block is present.
        if (myorderData != null && myorderData.getData() != null && myorderData.getData().getList() != null && myorderData.getData().getList().size() > 0) {
            if (myorderData.getPaginated() != null) {
                totalpage = myorderData.getPaginated().getTotalpage();
            }
            LogUtil.e("page", page + "," + totalpage);
            // Compares the requested page field with totalpage. Example: page 2 of 2 marks the
            // footer complete, so no further load is offered.
            if (page == totalpage) {
                pullrecy.setFooterComplete();
            }
            myorderLists.addAll(myorderData.getData().getList());
            myorderRecyclerAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing list ends paging. If nothing has been loaded yet, the list is
            // swapped for the empty-result layout; otherwise a data-error toast appears over the
            // rows already shown.
            pullrecy.setFooterComplete();
            if (myorderLists != null && myorderLists.size() < 1) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "暂无相关订单信息");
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

    //取消或删除订单，成功后刷新列表
    private void setOrderDelete(final String state, final int position) {
        showProgressDialog();
        MyorderDeletePost poss = new MyorderDeletePost();
        poss.setSession(Constants.session);
        // Callers already pass the list index (position - 1). The callback captures it, so the
        // same index is removed on success.
        poss.setOrder_id(myorderLists.get(position).getOrder_id());
        poss.setState(state);
        Gson gson = new Gson();
        String myorderdeletePostJson = gson.toJson(poss);
        LogUtil.e("myorderdeletePostJson", myorderdeletePostJson);

        OkHttpUtils.postString().url("https://api.example/mobile/?url=/order/cancel")
                .content(myorderdeletePostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "订单处理失败");
                        }
                    }


                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("myorderdeletePostresponse_json", response);
                        dismissProgressDialog();
                        try {
                            // Success means Constants.fromStringSucess returned 1. Other pages are
                            // then told to refresh, the row is removed locally without reloading,
                            // and new counts from data.order_count are sent out when all three are
                            // non-empty.
                            if (Constants.fromStringSucess(response) == 1) {
                                setOtherRefresh(true);
                                myorderLists.remove(position);
                                myorderRecyclerAdapter.notifyDataSetChanged();
                                if (activity != null && !activity.isFinishing()) {
                                    // If data or order_count is missing, getJSONObject throws
                                    // here, and the catch below turns that into a data-error
                                    // toast.
                                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data").getJSONObject("order_count");
                                    String order_count_all = jsonObject.getString("all");
                                    String order_count_await = jsonObject.getString("await_pay");
                                    String order_count_pay = jsonObject.getString("pay");
                                    LogUtil.e("order_delete", order_count_all + "," + order_count_await + "," + order_count_pay);
                                    if (!TextUtils.isEmpty(order_count_all) && !TextUtils.isEmpty(order_count_await) && !TextUtils.isEmpty(order_count_pay)) {
                                        setOrderNum(Integer.parseInt(order_count_all), Integer.parseInt(order_count_await), Integer.parseInt(order_count_pay));
                                    }
                                    ToastUtils.showToast(activity, state.equals("0") ? "取消订单成功" : "删除订单成功");
                                }

                            } else {
                                // Shows the server's error description, or a generic failure
                                // message when it is empty.
                                String errorDesc = Constants.fromStringErrorDesc(response);
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, TextUtils.isEmpty(errorDesc) ? "订单处理失败" : errorDesc);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "数据异常，请重试");
                            }

                        }

                    }
                });

    }

    /**
     * Implemented by the host. orderNum receives the all, await_pay and pay counts, and
     * otherRefresh is raised after a successful cancel or delete.
     */
    public interface OnOrderNumsListener {
        void orderNum(int num_all, int num_await, int num_pay);

        void otherRefresh(boolean isRefresh);
    }

    /**
     * Optional; setOrderNum and setOtherRefresh do nothing while it is null.
     */
    private OnOrderNumsListener onOrderNumsListener;

    public void setOnOrderNumsListener(OnOrderNumsListener listener) {
        this.onOrderNumsListener = listener;
    }

    private void setOrderNum(int num_all, int num_await, int num_pay) {
        if (onOrderNumsListener != null) {
            onOrderNumsListener.orderNum(num_all, num_await, num_pay);
        }
    }

    //订单取消、删除后通知其他页面刷新
    private void setOtherRefresh(boolean isRefresh) {
        if (onOrderNumsListener != null) {
            onOrderNumsListener.otherRefresh(isRefresh);
        }
    }

    public void showProgressDialog() {
        // The dialog is created once and then reused. It is not shown while the activity is
        // finishing.
        if (prog == null) {
            prog = new LoadingAlertDialog(activity);
        }
        if (!activity.isFinishing()) {
            prog.show();
        }

    }


    public void dismissProgressDialog() {
        if (prog != null) {
            // Does nothing when no dialog exists or it is already hidden, so both request
            // callbacks and onDestroyView can call it.
            if (prog.isShowing()) {
                prog.dismiss();
            }

        }
    }

    /**
     * Marks that the list must reload the next time onHiddenChanged reports the fragment shown.
     * The flag is cleared as soon as that reload starts.
     */
    public void setIsRefresh(boolean b) {
        this.isRefresh = b;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //重新显示且需要刷新时重新加载第一页
        if (!hidden && isRefresh) {
            isRefresh = false;
            myorderLists.clear();
            myorderRecyclerAdapter.notifyDataSetChanged();
            pullrecy.setFooterCompleteRefre();
            if (activity != null && !activity.isFinishing()) {
                // This restores the list that the empty-result branch may have hidden.
                pullrecy.setVisibility(View.VISIBLE);
                rela_result.setVisibility(View.GONE);
            }

            // Same reset as onResume: page 1 and totalpage 0, so no further page is pulled until
            // the new first page reports its total.
            page = 1;
            count = 10;
            totalpage = 0;
            getData(page, count, orderstatus);
        }
    }
}
