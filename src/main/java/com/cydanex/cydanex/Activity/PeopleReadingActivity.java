/*
 * Shows the user's book-exchange summary and a paged list of exchange records fetched from the
 * server. getData posts a JSON body holding the session and pagination, and its callback passes
 * the parsed result to setViewData, which fills the header views, records totalpage and appends
 * rows to read_list, the list the adapter displays. onResume resets paging and reloads page 1 each
 * time the screen comes back. Later pages are requested by the list's pull-from-end listener or
 * when the outer NestedScrollView reaches its bottom. requestGen lets only the latest request's
 * callback change state.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.PeopleReadingRecyclerAdapter;
import com.cydanex.cydanex.Bean.ExchangeBookListData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.ExchangeBookListPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.db.DBUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleReadingActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_booknum)
    TextView tv_booknum;
    @BindView(R.id.tv_booktime)
    TextView tv_booktime;
    @BindView(R.id.scoll)
    NestedScrollView scroll;
    @BindView(R.id.peopleread_recy)
    PullToRefreshRecyclerView peopleread_recy;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    private Activity activity;
    private LoadingAlertDialog prog;

    private PeopleReadingRecyclerAdapter peopleReadingRecyclerAdapter;
    /**
     * Owned by this activity and shared by reference with the adapter, so every add or clear here
     * is followed by notifyDataSetChanged.
     */
    private List<ExchangeBookListData.ExchangeBookLists> read_list = new ArrayList<>();
    /**
     * Stays zero until a response arrives, so onRefresh marks the footer complete instead of
     * paging past page 1 before the first result lands.
     */
    private int totalpage = 0;
    /**
     * page is 1-based; count is the page size sent with every request.
     */
    private int page = 1, count = 20;
    /**
     * Bumped by each getData call; a callback whose captured value no longer matches has been
     * superseded and returns without touching the UI or paging state.
     */
    private int requestGen = 0;

    private void getData(final int page, int count) {
        showProgressDialog();
        // Example: onResume reloads page 1 as gen 5 while a page-3 request with gen 4 is still in
        // flight; when gen 4 answers it is ignored, so its rows are not appended after the fresh
        // page 1.
        final int gen = ++requestGen;

        LogUtil.e("page", page + "");

        Pagination pagination = new Pagination(page, count);

        ExchangeBookListPost exchangeBookListPost = new ExchangeBookListPost();
        exchangeBookListPost.setSession(Constants.session);
        exchangeBookListPost.setPagination(pagination);

        String exchangeBookListPostJson = new Gson().toJson(exchangeBookListPost);
        LogUtil.e("exchangeBookListPostJson", exchangeBookListPostJson);
        OkHttpUtils
                .postString()
                .url("https://www.book-api.example/zcdshmobile/?url=/home/exchange_list")
                .content(exchangeBookListPostJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (gen != requestGen) {
                            return;
                        }
                        // Undoes the increment made in onRefresh so the next pull asks for the
                        // same page again: page 3 fails, page drops back to 2, and the next pull
                        // requests 3. The equality check leaves page alone if it has already moved
                        // on, and page 1 is never rolled back.
                        if (page > 1 && PeopleReadingActivity.this.page == page) {
                            PeopleReadingActivity.this.page = page - 1;
                        }
                        dismissProgressDialog();
                        if (null != peopleread_recy) {
                            peopleread_recy.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {

                        LogUtil.e("exchangeBookListPostresponse_json", response);
                        // Checked after logging, so a stale response still appears in the log but
                        // changes nothing.
                        if (gen != requestGen) {
                            return;
                        }
                        dismissProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response);
                            // A missing or non-object "data" member means there is no usable
                            // payload, and only the refresh indicator is reset.
                            JSONObject str = json.optJSONObject("data");
                            if (str != null) {
                                // Parsed a second time with Gson into the typed bean now that the
                                // payload is known to exist.
                                final ExchangeBookListData exchangeBookListData = new Gson().fromJson(response, ExchangeBookListData.class);

                                // View updates are skipped once the activity is finishing, but the
                                // refresh indicator below is still completed when the view
                                // reference is non-null.
                                if (!activity.isFinishing()) {

                                    setViewData(exchangeBookListData);

                                }
                                if (null != peopleread_recy) {
                                    peopleread_recy.onRefreshComplete();
                                }

                            } else {
                                if (null != peopleread_recy) {
                                    peopleread_recy.onRefreshComplete();
                                }
                            }

                        } catch (JSONException e) {
                            if (null != peopleread_recy) {
                                peopleread_recy.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }

                    }

                });
    }

    private void initview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        peopleread_recy.setLayoutManager(manager);
        peopleReadingRecyclerAdapter = new PeopleReadingRecyclerAdapter(this, read_list);
        peopleread_recy.setAdapter(peopleReadingRecyclerAdapter);
        // Loading is triggered only by pulling at the end; there is no refresh from the top.
        peopleread_recy.setRefreshMode(Mode.PULL_FROM_END);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls instead; the scroll listener below drives paging from there.
        peopleread_recy.setNestedScrollingEnabled(false);
        peopleread_recy.isUserScroll = false;
        peopleread_recy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        peopleread_recy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the next page only while below totalpage. For example, with totalpage 3
                // and page 3 the footer is marked complete instead of page 4 being requested.
                if (page < totalpage) {
                    page++;
                    getData(page, count);
                } else {

                    peopleread_recy.setFooterComplete();
                }
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height: content 2400 and viewport 1800 give 600. Only an exact match at that
                // offset starts the end refresh.
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();

                // Reached the bottom of the scroll view: load the next page
                if (scrollY == scrollViewMeasuredHeight - scrollViewHeight) {
                    peopleread_recy.refreshDown();

                }
            }
        });
        peopleReadingRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Subtracts one from the adapter position to index read_list, so position 1 opens
                // read_list.get(0).
                String ceo_id = read_list.get(position - 1).getCeo_id();
                String book_id = read_list.get(position - 1).getBook_id();

                Intent intent = new Intent(activity, ReadingActivity.class);
                // Null ids are passed as empty strings, so ReadingActivity always receives String
                // extras.
                intent.putExtra("ceo_id", ceo_id == null ? "" : ceo_id);
                intent.putExtra("book_id", book_id == null ? "" : book_id);
                startActivity(intent);

                // Records the tapped item through DBUtil with the flag "1" after the reading
                // screen has been launched.
                DBUtil.setBrowseRecordsData(read_list.get(position - 1), "1");

            }
        });
    }

    /**
     * Applies one parsed response and changes nothing unless the bean and its paginated block are
     * present. Rows are appended, not replaced, so the clearing of read_list in onResume is what
     * stops page 1 from appearing twice.
     */
    private void setViewData(ExchangeBookListData exchangeBookListData) {
        if (exchangeBookListData != null) {
            if (exchangeBookListData.getPaginated() != null) {


                // Expects data and its userinfo to be non-null whenever paginated is present.
                ExchangeBookListData.ExchangeUserInfo userinfo = exchangeBookListData.getData().getUserinfo();
                tv_booknum.setText("已兑换" + userinfo.getBook_exchange_total() + "本，还剩" + userinfo.getRemain_exchange_num() + "本");

                // A null or empty expiry clears the label instead of leaving text from an earlier
                // response.
                if (!TextUtils.isEmpty(userinfo.getExpired_time())) {
                    tv_booktime.setText("截止时间：" + userinfo.getExpired_time());
                } else {
                    tv_booktime.setText("");
                }

                // An is_exchange value of 1 enables the exchange button with one text colour; any
                // other value disables it and uses a second colour.
                if (userinfo.getIs_exchange() == 1) {

                    tv_exchange.setTextColor(Color.parseColor("#BE9550"));
                    tv_exchange.setEnabled(true);
                } else {
                    tv_exchange.setTextColor(Color.parseColor("#999999"));
                    tv_exchange.setEnabled(false);
                }

                totalpage = exchangeBookListData.getPaginated().getTotalpage();//总页数

                // On the last page the footer is marked complete, for example page 2 of 2.
                if (page == totalpage) {
                    peopleread_recy.setFooterComplete();
                }

                read_list.addAll(exchangeBookListData.getData().getList());

                peopleReadingRecyclerAdapter.notifyDataSetChanged();


            }
        }
    }

    @OnClick({R.id.img_back, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:

                finish();
                break;
            case R.id.tv_exchange:
                Intent intent = new Intent(this, ReadingTeamActivity.class);
                // Opens the team screen with the cat_id extra set to "0".
                intent.putExtra("cat_id", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peoplereading);
        ButterKnife.bind(this);
        activity = this;
        initview();


    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. Paging returns to page 1,
        // rows are cleared and the adapter is told before the reload, the footer is reset so
        // end-pull loading works again, and then page 1 is fetched.
        totalpage = 0;
        page = 1;
        count = 20;
        read_list.clear();
        peopleReadingRecyclerAdapter.notifyDataSetChanged();
        peopleread_recy.setFooterCompleteRefre();
        getData(page, count);
        MobclickAgent.onResume(this); // 统计时长

    }

    /**
     * Creates the dialog on first use and reuses it afterwards; it is not shown once the activity
     * is finishing.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        if (!isFinishing()) {
            prog.show();
        }
    }

    /**
     * Can be called repeatedly and before any dialog exists, because it only dismisses a dialog
     * that is currently showing.
     */
    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }
}
