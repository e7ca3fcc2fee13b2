/*
 * Screen listing friends' payment records, fetched page by page. onCreate binds the views, sets up
 * the list and requests page 1 with 10 items. Later pages are requested when the list's
 * end-of-list refresh fires, which the outer scroll view triggers when scrolled to its bottom.
 * Each response is parsed with Gson and appended to list_friends, the list the adapter shares,
 * while page and totalpage track progress. A failed request steps page back so the same page is
 * tried again, and an empty first result shows the placeholder layout instead of the list.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.FriendsConsumeRecyclerAdapter;
import com.cydanex.cydanex.Bean.FriendsConsumeData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.InvitePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsConsumeActivity extends BaseActivity {
  @BindView(R.id.img_back)
  ImageView img_back;
  /**
   * Outer scroll container. Its bottom, not the recycler's, is what signals that the next page is
   * needed.
   */
  @BindView(R.id.scoll)
  NestedScrollView scroll;
  /**
   * line_invite wraps the list and rela_invite is the empty-state layout. Once data arrives,
   * setViewData shows one and hides the other.
   */
  @BindView(R.id.line_invite)
  LinearLayout line_invite;
  @BindView(R.id.rela_invite)
  RelativeLayout rela_invite;
  @BindView(R.id.recycler_invite)
  PullToRefreshRecyclerView recycler_invite;
  private FriendsConsumeRecyclerAdapter friendsConsumeRecyclerAdapter;
  private Activity activity;
  /**
   * Stays 0 until a response carries pagination, so a pull before then requests no new page.
   */
  private int totalpage = 0;
  /**
   * Last requested page. onRefresh increments it before a request, and onErrorBack rolls it back
   * on failure.
   */
  private int page = 1;
  private int count = 10;
  /**
   * The adapter holds this same list, so every addAll must be followed by notifyDataSetChanged.
   */
  private List<FriendsConsumeData.FriendsConsume> list_friends = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friendsconsume);
    ButterKnife.bind(this);
    activity = this;
    initview();
    getData(page, count);
  }

  private void initview() {
    // Both containers stay hidden until the first response decides which one to show.
    rela_invite.setVisibility(View.GONE);
    line_invite.setVisibility(View.GONE);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recycler_invite.setLayoutManager(mLayoutManager);
    friendsConsumeRecyclerAdapter = new FriendsConsumeRecyclerAdapter(this, list_friends);
    recycler_invite.setAdapter(friendsConsumeRecyclerAdapter);
    //设置刷新模式
    recycler_invite.setRefreshMode(Mode.PULL_FROM_END);
    // Nested scrolling is off so the outer scroll view does all the scrolling, which is why the
    // bottom check lives on it.
    recycler_invite.setNestedScrollingEnabled(false);
    recycler_invite.isUserScroll = false;
    recycler_invite.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
      }
    });
    recycler_invite.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
      @Override
      public void onRefresh() {
        // Example: with totalpage 3 and page 2, page becomes 3 and is fetched. With page already
        // 3, the footer is marked complete instead.
        if (page < totalpage) {
          page++;
          getData(page, count);
        } else {
          recycler_invite.setFooterComplete();
        }
      }
    });

    scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // The bottom is reached when scrollY equals content height minus viewport height, e.g.
        // 2400 - 1600 = 800. The comparison is exact, so it fires only when the scroll lands on
        // that value.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
          recycler_invite.refreshDown();
        }
      }
    });

  }

  @OnClick({R.id.img_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      default:
        break;
    }
  }

  //获取好友消费数据
  private void getData(int page, int count) {
    LogUtil.e("page", page + "");
    Pagination pagination = new Pagination(page, count);
    // The body carries the session from Constants plus the requested page and count.
    InvitePost friendPost = new InvitePost(Constants.session, pagination);
    String json = new Gson().toJson(friendPost);
    LogUtil.e("friendspostJson", json);
    OkHttpUtils.postString().url("https://www.server.example/mobile/?url=/user/friends_pay").content(json)
        .build().execute(new MyStringCallback() {
      @Override
      public void onErrorBack(Call call, Exception e, int id) {
        // Undoes the increment from onRefresh so the next pull retries this page, e.g. a failed
        // page 3 resets to 2 and the next pull asks for 3 again. Page 1 is never lowered.
        if (FriendsConsumeActivity.this.page > 1) {
          FriendsConsumeActivity.this.page--;
        }
        if (recycler_invite != null) {
          // Each branch completes the refresh, so the footer's loading state ends whether or not
          // data arrived.
          recycler_invite.onRefreshComplete();
        }
      }

      @Override
      public void onResponseBack(String response, int id) {
        LogUtil.e("friendsresponse_json", response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          // getJSONObject throws JSONException when "data" is missing or not an object, so such
          // responses end in the catch block below.
          if (jsonObject.getJSONObject("data") != null) {
            Gson gson = new Gson();
            // The whole response is mapped onto FriendsConsumeData. Views are updated only while
            // the activity is not finishing.
            FriendsConsumeData friendsConsumeData = gson.fromJson(response, FriendsConsumeData.class);
            if (!activity.isFinishing()) {
              setViewData(friendsConsumeData);
            }
            if (recycler_invite != null) {
              recycler_invite.onRefreshComplete();
            }
          } else {
            if (recycler_invite != null) {
              recycler_invite.onRefreshComplete();
            }
          }
        } catch (JSONException e) {
          if (recycler_invite != null) {
            recycler_invite.onRefreshComplete();
          }
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Runs with page already set to the page just received, so the last-page check compares that
   * page with the new total.
   */
  private void setViewData(FriendsConsumeData friendsConsumeData) {
    if (friendsConsumeData != null && friendsConsumeData.getData() != null) {
      rela_invite.setVisibility(View.GONE);
      line_invite.setVisibility(View.VISIBLE);
      // Without pagination in the response, totalpage keeps its previous value.
      if (friendsConsumeData.getPaginated() != null) {
        totalpage = friendsConsumeData.getPaginated().getTotalpage();
      }
      // Marking the footer complete on the last page stops further loads, e.g. totalpage 1 after
      // page 1 completes at once.
      if (page == totalpage) {
        recycler_invite.setFooterComplete();
      }
      // An empty page shows the placeholder only when nothing was loaded earlier. A later empty
      // page keeps the rows already shown.
      if (friendsConsumeData.getData().getPay_list().size() < 1) {
        if (list_friends == null || list_friends.size() < 1) {
          line_invite.setVisibility(View.GONE);
          rela_invite.setVisibility(View.VISIBLE);
        }
        return;
      }
      list_friends.addAll(friendsConsumeData.getData().getPay_list());
      friendsConsumeRecyclerAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

}
