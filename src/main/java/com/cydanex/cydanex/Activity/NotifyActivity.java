/*
 * Shows the user's notification list, fetched page by page from the server, and lets the user mark
 * notifications read, delete them, or open the screen each one points to. getData posts a page
 * request and hands the parsed reply to setViewData, which appends to list_news and updates
 * totalpage; scrolling the outer NestedScrollView to its bottom makes the recycler refresh, and
 * that refresh requests the next page while page is below totalpage. Read and delete actions go
 * through upNewState, which sends article ids and, on success, edits list_news in place and sets
 * isRefreshNewIcon so that leaving returns AntData.ResultNotify.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.zallerio.recyclerlibrary.callback.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.NotifyRecyclerAdapter;
import com.cydanex.cydanex.Bean.NotifyDataBean;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.NotifyPost;
import com.cydanex.cydanex.PostBean.NotifyStatePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rela_result)
    RelativeLayout rela_result;

    @BindView(R.id.nescr)
    NestedScrollView scroll;

    @BindView(R.id.tv_readed)
    TextView tv_readed;

    @BindView(R.id.notify_recy)
    PullToRefreshRecyclerView notify_recy;

    /**
     * Adapter built over list_news in initView; every change to list_news is followed by
     * notifyDataSetChanged so the rows match.
     */
    private NotifyRecyclerAdapter notifyRecyclerAdapter;
    private LoadingAlertDialog prog;
    /**
     * Page count from the last reply; it starts at 0, so no further page is requested until a
     * reply has set it.
     */
    private int totalpage = 0;
    /**
     * Highest page requested so far, starting at 1; getData's error path moves it back when that
     * page fails.
     */
    private int page = 1;
    /**
     * Page size sent with every page request.
     */
    private int count = 20;
    private Activity activity;
    /**
     * All notifications loaded so far, in server order; the indices passed to upNewState refer to
     * positions in this list.
     */
    private List<NotifyDataBean.NotifyData> list_news = new ArrayList<>();

    /**
     * Becomes true after any successful read or delete request; it decides whether leaving the
     * screen sets a result.
     */
    private boolean isRefreshNewIcon = false;
    /**
     * Launching intent, passed back unchanged as the result data.
     */
    private Intent intent;

    /**
     * Last clicked notification's type, parsed from its string form; it selects the screen to
     * open.
     */
    private int type = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        activity = this;
        initView();

        // Loads the first page once the views and adapter exist.
        getData(page, count);
    }

    /**
     * The page parameter shadows the field and is final so the error callback can compare the page
     * it asked for with the current field value.
     */
    private void getData(final int page, int count){
        LogUtil.e("page",page+"");
        Pagination pagination = new Pagination(page, count);
        NotifyPost notifyPost = new NotifyPost(Constants.session, pagination);
        String json = new Gson().toJson(notifyPost);
        OkHttpUtils.postString()
                .url("https://api.readingapp.example/mobile/?url=/user/news")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                        // Rolls the counter back only if it still equals the failed page. Example:
                        // a pull moves page from 2 to 3, the request fails, and page returns to 2,
                        // so the next pull asks for page 3 again.
                        if(page>1 && NotifyActivity.this.page==page){
                            NotifyActivity.this.page=page-1;
                        }
                        // Ends the refresh indicator so the list can be pulled again after a
                        // failure.
                        if(notify_recy!=null){
                            notify_recy.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("notifyresponse_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws JSONException when "data" is missing or is not
                            // an array, so that reply reaches the catch block, which also ends the
                            // refresh.
                            if(jsonObject.getJSONArray("data")!=null) {
                                NotifyDataBean notifyDataBean = new Gson().fromJson(response, NotifyDataBean.class);
                                setViewData(notifyDataBean);
                                if(notify_recy!=null){
                                    notify_recy.onRefreshComplete();
                                }
                            }else {
                                if(notify_recy!=null){
                                    notify_recy.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            if(notify_recy!=null){
                                notify_recy.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initView() {
        intent = getIntent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notify_recy.setLayoutManager(linearLayoutManager);
        notifyRecyclerAdapter = new NotifyRecyclerAdapter(this, list_news);
        notify_recy.setAdapter(notifyRecyclerAdapter);
        // Only the end of the list pulls to load; with page counting starting at 1, each load
        // appends the next page.
        notify_recy.setRefreshMode(Mode.PULL_FROM_END);
        // Nested scrolling is off because the recycler sits inside the NestedScrollView, and the
        // scroll view's listener below decides when to load more.
        notify_recy.setNestedScrollingEnabled(false);
        notify_recy.isUserScroll = false;

        notify_recy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        // Positions from the adapter are one greater than the list_news index. Example: position 3
        // refers to list_news index 2.
        notifyRecyclerAdapter.setOnItemClickListener(new NotifyRecyclerAdapter.IonSlidingViewClickListener() {
            @Override
            public void onDeleteBtnCilck(View view, int position) {
                List<Integer> list = new ArrayList<Integer>();
                list.add(position-1);
                // Status "1" asks the server to delete this single notification.
                upNewState(list,"1");
            }

            @Override
            public void onItemClick(View view, int position) {
                //跳到指定文章
                if(list_news.get(position-1).getIs_read().equals("0")){
                    List<Integer> list = new ArrayList<Integer>();
                    list.add(position-1);
                    upNewState(list,"0");
                }
                // Integer.parseInt throws NumberFormatException if the type string is not a
                // number. Types 1, 5 and 6 open ReadingActivity and pass that type along; any type
                // not handled here does nothing.
                type = Integer.parseInt(list_news.get(position-1).getType());
                if(type==1){
                    String ceo_id = list_news.get(position-1).getCeo_id();
                    String book_id = list_news.get(position-1).getBook_id();
                    Intent intent = new Intent(NotifyActivity.this, ReadingActivity.class);
                    try {
                        String chapter_id = list_news.get(position - 1).getChapter_id();
                        // A null id is sent as an empty string, so the next screen never receives
                        // a null extra; the ids below follow the same rule.
                        intent.putExtra("chapter_id", chapter_id==null?"":chapter_id);
                    }catch (Exception e){
                    }
                    intent.putExtra("type", 1);
                    intent.putExtra("ceo_id", ceo_id==null?"":ceo_id);
                    intent.putExtra("book_id", book_id==null?"":book_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if(type==2){
                    String activity_id = list_news.get(position-1).getActivity_id();
                        Intent intent = new Intent(NotifyActivity.this, ActivityDetailNew.class);
                        intent.putExtra("activity_id",activity_id==null?"":activity_id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                }else if(type==3){

                    String ceo_id = list_news.get(position-1).getCeo_id();
                    String book_id = list_news.get(position-1).getBook_id();
                    Intent intent = new Intent(NotifyActivity.this,SchoolReadingActivity_TX.class);
                    intent.putExtra("ceo_id", ceo_id==null?"":ceo_id);
                    intent.putExtra("book_id", book_id==null?"":book_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if(type==4){

                    String url = list_news.get(position-1).getUrl();
                    Intent intent = new Intent(NotifyActivity.this,WebAdLinkActivity.class);
                    intent.putExtra("url", url==null?"":url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if(type==5){
                    //跳到指定文章
                    String ceo_id = list_news.get(position-1).getCeo_id();
                    String book_id = list_news.get(position-1).getBook_id();
                    Intent intent = new Intent(NotifyActivity.this, ReadingActivity.class);
                    try {
                        String chapter_id = list_news.get(position - 1).getChapter_id();
                        intent.putExtra("chapter_id", chapter_id==null?"":chapter_id);
                    }catch (Exception e){
                    }
                    intent.putExtra("type", 5);
                    intent.putExtra("ceo_id", ceo_id==null?"":ceo_id);
                    intent.putExtra("book_id", book_id==null?"":book_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                }else if(type==6){

                    //跳到指定文章
                    String ceo_id = list_news.get(position-1).getCeo_id();
                    String book_id = list_news.get(position-1).getBook_id();
                    Intent intent = new Intent(NotifyActivity.this, ReadingActivity.class);
                    try {
                        String chapter_id = list_news.get(position - 1).getChapter_id();
                        intent.putExtra("chapter_id", chapter_id==null?"":chapter_id);
                    }catch (Exception e){
                    }
                    intent.putExtra("type", 6);
                    intent.putExtra("ceo_id", ceo_id==null?"":ceo_id);
                    intent.putExtra("book_id", book_id==null?"":book_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if(type==7){

                    // Type 7 opens MyCardHolderActivity with no extras.
                    startActivity(new Intent(NotifyActivity.this,MyCardHolderActivity.class));

                }
            }
        });
        notify_recy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the next page only while more pages exist; otherwise it marks the
                // footer complete so loading stops. Example: page 2 and totalpage 3 loads page 3,
                // while page 3 and totalpage 3 only completes the footer.
                if(page<totalpage){
                    page++;
                    getData(page,count);
                }else {
                    notify_recy.setFooterComplete();
                }
            }
        });

        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Closes every open slide menu on any scroll, so a row cannot stay half open while
                // the list moves.
                notifyRecyclerAdapter.closeMenuAll();
                // Bottom test: scrollY equals the content height minus the viewport height.
                // Example: 2000 px of content in an 800 px view reaches the bottom at scrollY
                // 1200, which starts a refresh that may load the next page.
                if(scrollY==v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    notify_recy.refreshDown();

                }
            }
        });
    }

    /**
     * Appends one page of results. A null bean or null data list changes nothing, not even
     * totalpage.
     */
    private void setViewData(NotifyDataBean notifyDataBean) {
        if (notifyDataBean == null) return;
        List<NotifyDataBean.NotifyData> mlistModuleItem = notifyDataBean.getData();
        if (mlistModuleItem == null) return;
        if(notifyDataBean.getPaginated()!=null) {
            totalpage = notifyDataBean.getPaginated().getTotalpage();
        }
        // Marks the footer complete when the page just loaded is the last one, so no further pull
        // is offered.
        if(page==totalpage){
            notify_recy.setFooterComplete();
        }
        // An empty page shows the empty-state layout only when nothing was loaded before; an empty
        // later page leaves the loaded items on screen.
        if (mlistModuleItem.size() < 1){
            if(list_news!=null&&list_news.size()<1) {
                ToastUtils.showToast(this, "暂无消息！");
                rela_result.setVisibility(View.VISIBLE);
                notify_recy.setVisibility(View.GONE);
            }
            return;
        }
        list_news.addAll(mlistModuleItem);
        notifyRecyclerAdapter.notifyDataSetChanged();

    }

    /**
     * 改变消息状态
     * @param articleIdsIndex 要改变的文章索引
     * @param status          0:已读，1:删除
     */
    private void upNewState(final List<Integer> articleIdsIndex, final String status) {
        // Article ids are read from list_news before the request is sent, so every index must be
        // valid at call time or get throws.
        if(articleIdsIndex == null) return;
        showProgressDialog();
        List<String> articleIds = new ArrayList<>();
        for(int index:articleIdsIndex){
            articleIds.add(list_news.get(index).getArticle_id());
        }
        NotifyStatePost notifyStatePost = new NotifyStatePost();
        notifyStatePost.setSession(Constants.session);
        notifyStatePost.setArticle_id(articleIds);
        notifyStatePost.setStatus(status);
        String json = new Gson().toJson(notifyStatePost);

        OkHttpUtils.postString()
                .url("https://api.readingapp.example/mobile/?url=/user/news_state")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        dismissProgressDialog();
                        LogUtil.e("notifystateresponse_json", response);
                        // Stops here if the activity finished while the request was in flight, so
                        // no views or list are touched after that.
                        if(activity==null||activity.isFinishing())return;
                        try {
                            int category = 0;
                            category = Constants.fromStringSucess(response);
                            if (category == 1) {
                                // Any accepted change makes leaving the screen set
                                // AntData.ResultNotify.
                                isRefreshNewIcon = true;
                                if(status.equals("0")){
                                    // Read: each indexed item gets is_read "1", so the read-all
                                    // action and item clicks skip it from now on.
                                    for(int i=0;i<articleIdsIndex.size();i++){
                                        list_news.get(articleIdsIndex.get(i)).setIs_read("1");
                                    }
                                }else if(status.equals("1")){
                                    for(int i=0;i<articleIdsIndex.size();i++){
                                        list_news.remove(articleIdsIndex.get(i));
                                        notifyRecyclerAdapter.removeData(articleIdsIndex.get(i));
                                    }
                                }

                                if(notifyRecyclerAdapter!=null) {
                                    notifyRecyclerAdapter.notifyDataSetChanged();
                                }
                                // Once the last item is gone the empty-state layout replaces the
                                // list.
                                if(list_news!=null&&list_news.size()<1) {
                                    if(activity==null||activity.isFinishing())return;
                                    rela_result.setVisibility(View.VISIBLE);
                                    notify_recy.setVisibility(View.GONE);
                                }
                            } else {
                                // A rejected request shows the server's error text, or a generic
                                // message when that text is empty.
                                String errorDesc = Constants.fromStringErrorDesc(response);
                                if(activity!=null&&!activity.isFinishing()) {
                                    ToastUtils.showToast(NotifyActivity.this,
                                            TextUtils.isEmpty(errorDesc) ? "数据异常" : errorDesc);
                                }
                            }
                        } catch (Exception e) {
                            if(activity!=null&&!activity.isFinishing()) {
                                ToastUtils.showToast(NotifyActivity.this,"数据异常");
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示 loading 状态
     */
    public void showProgressDialog() {
        // Creates a fresh dialog on each call and keeps it in prog, the dialog that
        // dismissProgressDialog closes; it is not shown when the activity is finishing.
        prog = new LoadingAlertDialog(this);
        if(!isFinishing()){
            prog.show();
        }
    }

    /**
     * 关闭加载状态
     */
    public void dismissProgressDialog() {
        // Does nothing if no dialog was created yet or it is already hidden, so it can be called
        // from every callback and from onPause.
        if (prog != null && prog.isShowing()) prog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Returns a result only after a successful read or delete, then finishes; the back arrow
        // below does the same.
        if(isRefreshNewIcon){
            setResult(AntData.ResultNotify,intent);
        }
        finish();
    }

    @OnClick({R.id.img_back,R.id.tv_readed})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                if(isRefreshNewIcon){
                    setResult(AntData.ResultNotify,intent);
                }
                finish();
                break;
            case R.id.tv_readed:
                // With nothing loaded, the read-all action only shows a message.
                if(list_news!=null&&list_news.size()<1) {
                    ToastUtils.showToast(this, "暂无消息");
                    return;
                }
                notifyRecyclerAdapter.closeMenuAll();
                List<Integer> list = new ArrayList<>();
                // Collects the index of every unread item and sends them all in one read request.
                for(int i=0;i<list_news.size();i++){
                    if(list_news.get(i).getIs_read().equals("0")){
                        list.add(i);
                    }
                }
                if(list.size()>0) {
                    upNewState(list, "0");
                }else {
                    ToastUtils.showToast(this, "暂无未读消息");

                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any visible loading dialog when the screen leaves the foreground.
        dismissProgressDialog();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
