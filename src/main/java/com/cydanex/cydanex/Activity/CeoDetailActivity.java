/*
 * Shows one profile page with two book lists. On create it reads ceo_id and goodstype from the
 * launching intent, sets up the loading overlay and both lists, then posts those values with the
 * session as JSON to the detail endpoint. A response that carries a data object is parsed with
 * Gson and passed to setViewData, which fills the header and copies the server's reading and
 * course lists into list1 and list2 in an order chosen by goodstype. Tapping a row calls jumpTo,
 * which opens the reader screen for that row's type and saves a browse record through DBUtil. The
 * overlay moves from Loading to Success or Error, and its reload button repeats the request.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.CeoDetailRecyclerAdapter;
import com.cydanex.cydanex.Bean.BrowseRecordsBean;
import com.cydanex.cydanex.Bean.CeoDetailData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.CeoDetailPost;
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

public class CeoDetailActivity extends BaseActivity {
    @BindView(R.id.ceo_head)
    CircleImageView ceo_head;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.loadingLayout_ceodetail)
    LoadingLayout loadingLayout_ceodetail;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.ceo_name)
    TextView ceo_name;
    @BindView(R.id.ceo_brief)
    TextView ceo_brief;
    @BindView(R.id.ceo_course_number)
    TextView ceo_course_number;
    @BindView(R.id.ceo_listen_number)
    TextView ceo_listen_number;
    @BindView(R.id.school_title)
    TextView school_title;
    @BindView(R.id.ceo_detail)
    TextView ceo_detail;
    @BindView(R.id.tv_ceotitle1)
    TextView tv_ceotitle1;
    @BindView(R.id.tv_ceotitle2)
    TextView tv_ceotitle2;
    @BindView(R.id.lin_ceotitle1)
    LinearLayout lin_ceotitle1;
    @BindView(R.id.lin_ceotitle2)
    LinearLayout lin_ceotitle2;

    /**
     * Each adapter is built once over list1 or list2, and those same list objects are later
     * cleared and refilled in place and then notified, so they must never be reassigned.
     */
    private CeoDetailRecyclerAdapter ceoDetailRecyclerAdapter1, ceoDetailRecyclerAdapter2;

    /**
     * Both start empty and are replaced from intent extras in initview only when the intent has
     * extras.
     */
    private String ceo_id = "";
    private String goodstype = "";
    /**
     * Kept so the network callback can check isFinishing before it touches views, since the
     * response may arrive after the user has left.
     */
    private Activity activity;

    /**
     * ceo_desc, reading and course come from the last successful response. jumpTo reads book names
     * and header fields from them, and rows exist only after setViewData has filled them, so a row
     * tap finds them set.
     */
    private CeoDetailData.CeoDesc ceo_desc;
    private List<CeoDetailData.CeoDetailBook> reading, course;

    /**
     * list1 backs the upper section and list2 the lower one. Which server list goes into each
     * depends on goodstype.
     */
    private List<CeoDetailData.CeoDetailBook> list1 = new ArrayList<>();
    private List<CeoDetailData.CeoDetailBook> list2 = new ArrayList<>();


    /**
     * Sends the current ceo_id and goodstype, so initview must have read the intent extras first.
     * The callback alone decides the overlay state.
     */
    private void getData() {
        CeoDetailPost ceoDetailPost = new CeoDetailPost(Constants.session, ceo_id, goodstype);
        String postJson = new Gson().toJson(ceoDetailPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString()
                .url("https://www.bookapp.example/mobile/?url=/home/ceodetail")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response only counts as usable when it has a "data" object. The
                            // whole text is then parsed a second time by Gson into CeoDetailData.
                            JSONObject temp = jsonObject.optJSONObject("data");
                            if (null != temp) {
                                CeoDetailData ceoDetailData = new Gson().fromJson(response, CeoDetailData.class);
                                // If the activity is finishing, the parsed data is dropped and no
                                // view is touched.
                                if (!activity.isFinishing()) {
                                    setViewData(ceoDetailData);
                                    loadingLayout_ceodetail.setStatus(LoadingLayout.Success);
                                }
                            } else {
                                // Error is set only while the overlay still shows Loading, so a
                                // late failure cannot replace a page already marked Success. The
                                // same check guards the catch block and onErrorBack.
                                if (null != loadingLayout_ceodetail) {
                                    if (loadingLayout_ceodetail.getStatus() == LoadingLayout.Loading) {
                                        loadingLayout_ceodetail.setStatus(LoadingLayout.Error);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is handled the same way as a response without data.
                            if (null != loadingLayout_ceodetail) {
                                if (loadingLayout_ceodetail.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_ceodetail.setStatus(LoadingLayout.Error);
                                }
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (null != loadingLayout_ceodetail) {
                            if (loadingLayout_ceodetail.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_ceodetail.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views, and before getData,
     * because it sets the request parameters.
     */
    private void initview() {
        if (null != getIntent().getExtras()) {
            // The extras are cast to String. A key that is absent leaves a null value, while an
            // intent without any extras keeps the empty defaults.
            ceo_id = (String) getIntent().getExtras().get("ceo_id");
            goodstype = (String) getIntent().getExtras().get("goodstype");
        }
        loadingLayout_ceodetail.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无报告数据")
                .setErrorText("网络异常")
                .setNoNetworkText("")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        loadingLayout_ceodetail.setStatus(LoadingLayout.Loading);
        // Reload sends the request again and puts the overlay back into Loading, which lets the
        // Error guards in getData apply to the new attempt.
        loadingLayout_ceodetail.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
                loadingLayout_ceodetail.setStatus(LoadingLayout.Loading);
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler1.setLayoutManager(linearLayoutManager1);
        ceoDetailRecyclerAdapter1 = new CeoDetailRecyclerAdapter(this, list1);
        recycler1.setAdapter(ceoDetailRecyclerAdapter1);
        recycler1.setNestedScrollingEnabled(false);
        ceoDetailRecyclerAdapter1.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows in list1 are always of the screen's own type, so goodstype is passed on
                // unchanged.
                String book_id = list1.get(position).getBook_id();
                jumpTo(position, book_id, goodstype);
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycler2.setLayoutManager(linearLayoutManager2);
        ceoDetailRecyclerAdapter2 = new CeoDetailRecyclerAdapter(this, list2);
        recycler2.setAdapter(ceoDetailRecyclerAdapter2);
        recycler2.setNestedScrollingEnabled(false);
        ceoDetailRecyclerAdapter2.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, with goodstype "1" the list2 rows come from course and open as "2".
                // With goodstype "2" they come from reading and open as "1".
                String book_id = list2.get(position).getBook_id();
                // The second list holds the other goods type
                jumpTo(position, book_id, (Integer.parseInt(goodstype) == 1) ? "2" : "1");
            }
        });
    }

    /**
     * Fills the header from ceo_desc and refreshes both sections. A null result or missing data
     * changes nothing.
     */
    private void setViewData(CeoDetailData ceoDetailData) {
        if (ceoDetailData != null) {
            if (null != ceoDetailData.getData()) {
                ceo_desc = ceoDetailData.getData().getCeo_desc();
                // The goods name is shown twice, in the title bar and in the name field.
                school_title.setText(ceo_desc.getGoods_name());
                ceo_name.setText(ceo_desc.getGoods_name());
                ceo_brief.setText(ceo_desc.getGoods_brief());
                ceo_course_number.setText("课程：" + ceo_desc.getBook_num() + "节");
                ceo_listen_number.setText("收听量：" + ceo_desc.getListen_num());
                ceo_detail.setText(ceo_desc.getGoods_desc());
                Glide.with(getApplicationContext()).load(ceo_desc.getHeadimg()).asBitmap().into(ceo_head);
                reading = ceoDetailData.getData().getReading();
                course = ceoDetailData.getData().getCourse();
                // With type 1, list1 holds reading and list2 holds course. With type 2 the two
                // lists swap, and the two title texts swap with them, so each heading stays with
                // its list. For any other type the lists and titles are left as they were, but
                // both adapters are still notified.
                if (Integer.parseInt(goodstype) == 1) {
                    tv_ceotitle1.setText("跟大咖一起读");
                    tv_ceotitle2.setText("商学院");
                    // A null list hides its section and also empties the backing list, so rows
                    // from an earlier load do not remain after a reload.
                    if (null == reading) {
                        lin_ceotitle1.setVisibility(View.GONE);
                        list1.clear();
                    } else {
                        lin_ceotitle1.setVisibility(View.VISIBLE);
                        list1.clear();
                        list1.addAll(reading);
                    }
                    if (null == course) {
                        lin_ceotitle2.setVisibility(View.GONE);
                        list2.clear();
                    } else {
                        lin_ceotitle2.setVisibility(View.VISIBLE);
                        list2.clear();
                        list2.addAll(course);
                    }
                } else if (Integer.parseInt(goodstype) == 2) {
                    tv_ceotitle1.setText("商学院");
                    tv_ceotitle2.setText("跟大咖一起读");
                    if (null == reading) {
                        lin_ceotitle2.setVisibility(View.GONE);
                        list2.clear();
                    } else {
                        lin_ceotitle2.setVisibility(View.VISIBLE);
                        list2.clear();
                        list2.addAll(reading);
                    }
                    if (null == course) {
                        lin_ceotitle1.setVisibility(View.GONE);
                        list1.clear();
                    } else {
                        lin_ceotitle1.setVisibility(View.VISIBLE);
                        list1.clear();
                        list1.addAll(course);
                    }
                }
                // Both lists have been replaced in place, so a full refresh is needed on each
                // adapter.
                ceoDetailRecyclerAdapter1.notifyDataSetChanged();
                ceoDetailRecyclerAdapter2.notifyDataSetChanged();
            }
        }
    }


    /**
     * Here goodstype is the type of the tapped row, not the screen's field. For "1" the position
     * indexes reading, and for "2" it indexes course. This matches the row because each section
     * list is an in-order copy of one of those lists. book_id must be a number for Long.parseLong.
     */
    public void jumpTo(int position, String book_id, String goodstype) {
        if (Integer.parseInt(goodstype) == 1) {
            Intent intent = new Intent(CeoDetailActivity.this, ReadingActivity.class);
            intent.putExtra("book_id", book_id);
            intent.putExtra("ceo_id", ceo_id);
            startActivity(intent);

            // The record stores the ceo, the book, the header fields, category "1" and the current
            // time in milliseconds, and it is saved after the reader has been started.
            BrowseRecordsBean browseRecordsBean = new BrowseRecordsBean();
            browseRecordsBean.setCeo_id(ceo_id);
            browseRecordsBean.setBook_id(Long.parseLong(book_id));
            browseRecordsBean.setBooks_name(reading.get(position).getBooks_name());
            browseRecordsBean.setGoods_name(ceo_desc.getGoods_name());
            browseRecordsBean.setGoods_brief(ceo_desc.getGoods_brief());
            browseRecordsBean.setHeadimg(ceo_desc.getHeadimg());
            browseRecordsBean.setGoods_cattype("1");
            browseRecordsBean.setTime(System.currentTimeMillis());
            DBUtil.setBrowseRecordsData(browseRecordsBean);
        } else if (Integer.parseInt(goodstype) == 2) {
            Intent intent = new Intent(CeoDetailActivity.this, SchoolReadingActivity_TX.class);
            intent.putExtra("book_id", book_id);
            intent.putExtra("ceo_id", ceo_id);
            startActivity(intent);

            // Same record as the reading branch, but the book name comes from course and the
            // category is "2".
            BrowseRecordsBean browseRecordsBean = new BrowseRecordsBean();
            browseRecordsBean.setCeo_id(ceo_id);
            browseRecordsBean.setBook_id(Long.parseLong(book_id));
            browseRecordsBean.setBooks_name(course.get(position).getBooks_name());
            browseRecordsBean.setGoods_name(ceo_desc.getGoods_name());
            browseRecordsBean.setGoods_brief(ceo_desc.getGoods_brief());
            browseRecordsBean.setHeadimg(ceo_desc.getHeadimg());
            browseRecordsBean.setGoods_cattype("2");
            browseRecordsBean.setTime(System.currentTimeMillis());
            DBUtil.setBrowseRecordsData(browseRecordsBean);
        } else {
            // Any other type only shows a toast and neither opens a screen nor saves a record.
            ToastUtils.showToast(CeoDetailActivity.this, "未知错误");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceodetail);
        ButterKnife.bind(this);
        // Assigned before getData so the response callback can check isFinishing.
        activity = this;
        initview();
        getData();
    }

    /**
     * Only the back image is bound, and a tap on it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The analytics agent is told about each pause, and each resume below, so it can track
        // time spent on this screen.
        MobclickAgent.onPause(CeoDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(CeoDetailActivity.this);
    }

}
