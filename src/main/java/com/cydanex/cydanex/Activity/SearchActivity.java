/*
 * Runs a search screen that loads hot keywords from a server, lists past searches stored in a
 * local database, and shows the results of a keyword search posted to a server. onCreate binds the
 * views and wires three RecyclerViews to the list fields in initview, then requests hot keywords
 * and reads the history. Each list field is shared by reference with its adapter, so the code
 * changes a list in place and then calls notifyDataSetChanged. A search starts from a hot or
 * history item tap, the keyboard search action, or a tap on home_message; getSearchData posts the
 * keyword, stores it in history, and its response fills the results through setResultData. The
 * line_normal (hot and history), line_result (results) and rela_result (no results or failure)
 * containers are switched by visibility, and tapping a result opens one of two reading screens
 * chosen by its goods_cattype.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.SearchHotData;
import com.cydanex.cydanex.Bean.SearchResultData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.SearchDataPost;
import com.cydanex.cydanex.PostBean.UserDataBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.db.DBUtil;
import com.cydanex.cydanex.db.model.SearchWords;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The history adapter is used by getHistory and the hot adapter by the server callback, so
 * initview must build both before those calls run.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.home_message)
    LinearLayout home_message;

    @BindView(R.id.line_result)
    LinearLayout line_result;

    @BindView(R.id.line_normal)
    LinearLayout line_normal;
    @BindView(R.id.rela_result)
    RelativeLayout rela_result;

    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.search_delete)
    TextView search_delete;

    @BindView(R.id.search_hot)
    RecyclerView search_hot;
    @BindView(R.id.search_history)
    RecyclerView search_history;
    @BindView(R.id.search_result)
    RecyclerView search_result;

    /**
     * Each adapter keeps a reference to one of the lists below, not a copy, so the lists must stay
     * the same instances for the life of the screen.
     */
    SearchRecylerViewAdapter adapter_hot;
    SearchRecylerViewAdapter adapter_history;
    SearchResultRecylerViewAdapter adapter_result;

    /**
     * Filled only by setViewData from the hot keyword response, and replaced as a whole on each
     * fill.
     */
    private List<String> list_hot = new ArrayList<>();
    /**
     * Rebuilt from the database by getHistory after the first load, after each search and after
     * the history is cleared.
     */
    private List<String> list_history = new ArrayList<>();
    /**
     * Holds the last non-empty result list; an empty or failed search leaves it as it was and only
     * switches the visible panel.
     */
    private List<HomeDataBean> list_result = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Order matters: getHistory calls adapter_history.notifyDataSetChanged, which needs the
        // adapter that initview creates.
        initview();
        getHotData();
        getHistory();
    }

    /**
     * Clears list_history and copies each stored word in the order DBUtil.getSearchDataDesc
     * returns it, then shows the clear-history button only when at least one word exists; for
     * example 0 words hides search_delete and 1 word shows it. If the database returns null, the
     * method returns after the clear, without refreshing the grid or the button.
     */
    private void getHistory() {
        list_history.clear();
        List<SearchWords> list_result = DBUtil.getSearchDataDesc();
        if(null == list_result){
            return;
        }

        for (SearchWords model: list_result) {
            String sw = model.getWord();
            list_history.add(sw);
        }


        adapter_history.notifyDataSetChanged();
        if(list_history.size() < 1){
            search_delete.setVisibility(View.GONE);
        }else{
            search_delete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts the session as JSON and parses the reply twice: once as a JSONObject to check that
     * "data" is an object, then with Gson into SearchHotData for setViewData.
     */
    private void getHotData() {
        UserDataBean userDataBean = new UserDataBean();
        userDataBean.setSession(Constants.session);
        Gson gson = new Gson();
        String postJson = gson.toJson(userDataBean);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://books.example/mobile/?url=/home/keywords")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jObtotal = new JSONObject(response);
                            // optJSONObject yields null when "data" is absent or not an object, so
                            // such a reply leaves the hot list unchanged.
                            if (null != jObtotal.optJSONObject("data")) {
                                SearchHotData shd = new Gson().fromJson(response, SearchHotData.class);
                                setViewData(shd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure is ignored here, so the hot grid stays as it was.
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Builds a SearchDataPost from the session and the keyword as given (not trimmed), posts it,
     * and on a reply with a "data" object hands the parsed SearchResultData to setResultData.
     */
    private void getSearchData(String keyword) {
        Gson gson = new Gson();
        SearchDataPost sdp = new SearchDataPost(Constants.session, keyword);
        String postJson = gson.toJson(sdp);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://books.example/mobile/?url=/home/search")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jObtotal = new JSONObject(response);
                            if (null != jObtotal.optJSONObject("data")) {
                                SearchResultData srd = new Gson().fromJson(response, SearchResultData.class);
                                setResultData(srd);
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON shows only the no-result panel, the same as a
                            // network error below.
                            e.printStackTrace();
                            line_result.setVisibility(View.GONE);
                            line_normal.setVisibility(View.GONE);
                            rela_result.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        line_result.setVisibility(View.GONE);
                        line_normal.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                });
        /**
         * 保存搜索记录到数据库*/
        DBUtil.setSearchData(keyword);
        getHistory();
    }

    private void initview() {
        // Hot keywords and history each use a three-column grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        search_hot.setLayoutManager(manager);
        adapter_hot = new SearchRecylerViewAdapter(list_hot);
        search_hot.setAdapter(adapter_hot);
        adapter_hot.setListner(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the list the adapter shows; the search starts before the
                // text is set, and setting the text fires afterTextChanged, which only relabels
                // tv_sure when the text is non-empty.
                String d = list_hot.get(postion);
                getSearchData(d);
                ed_search.setText(d);
            }
        });
        // Nested scrolling is turned off so the grid scrolls along with the layout around it
        // rather than on its own.
        search_hot.setNestedScrollingEnabled(false);

        GridLayoutManager m1 = new GridLayoutManager(this, 3);
        search_history.setLayoutManager(m1);
        adapter_history = new SearchRecylerViewAdapter(list_history);
        search_history.setAdapter(adapter_history);
        adapter_history.setListner(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                String d = list_history.get(postion);
                getSearchData(d);
                ed_search.setText(d);
            }
        });
        search_history.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_result.setLayoutManager(linearLayoutManager);
        adapter_result = new SearchResultRecylerViewAdapter(list_result);
        search_result.setAdapter(adapter_result);
        adapter_result.setListner(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // goods_cattype is a numeric string: 1 opens ReadingActivity and 2 opens
                // SchoolReadingActivity_TX, each with the item's ceo_id and book_id, records the
                // item as browsed with the matching type "1" or "2", and closes this screen; any
                // other number does nothing.
                if(Integer.parseInt(list_result.get(postion).getGoods_cattype()) == 1){
                    Intent intent = new Intent(getApplicationContext(), ReadingActivity.class);
                    intent.putExtra("ceo_id", list_result.get(postion).getCeo_id());
                    intent.putExtra("book_id", list_result.get(postion).getBook_id());
                    startActivity(intent);
                    DBUtil.setBrowseRecordsData(list_result.get(postion), "1");
                    finish();
                }else if(Integer.parseInt(list_result.get(postion).getGoods_cattype()) == 2){
                    Intent intent = new Intent(getApplicationContext(), SchoolReadingActivity_TX.class);
                    intent.putExtra("ceo_id", list_result.get(postion).getCeo_id());
                    intent.putExtra("book_id", list_result.get(postion).getBook_id());
                    startActivity(intent);
                    DBUtil.setBrowseRecordsData(list_result.get(postion), "2");
                    finish();
                }

            }
        });

        ed_search.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text that is empty after trimming, such as "  ", labels tv_sure "取消" and
                        // returns to the hot and history panel; the home_message handler checks
                        // that label to decide between closing and searching.
                        if ("".equals(ed_search.getText().toString().trim())) {
                            tv_sure.setText("取消");
                            line_result.setVisibility(View.GONE);
                            rela_result.setVisibility(View.GONE);
                            line_normal.setVisibility(View.VISIBLE);
                        } else {
                            tv_sure.setText("确定");
                        }
                    }
                });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; it hides the keyboard (failures are
                // just logged) and searches when the trimmed text is non-empty, otherwise it shows
                // a prompt toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        InputMethodManager imm = (InputMethodManager) ed_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(ed_search.getText().toString().trim())) {
                        getSearchData(ed_search.getText().toString());
                    } else {
                        ToastUtils.showToast(SearchActivity.this, "请输入关键字");
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }

        });
    }

    /**
     * Handles the clear-history button, the clear-result button and the home_message bar, whose
     * click bindings are made in SearchActivity_ViewBinding.
     */
    @OnClick({R.id.search_delete, R.id.searchresult_delete, R.id.home_message})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search_delete:
                // Deletes all stored search words, then getHistory empties the grid and hides this
                // button.
                DBUtil.deleteSearchData();
                getHistory();
                break;
            case R.id.searchresult_delete:
                line_result.setVisibility(View.GONE);
                rela_result.setVisibility(View.GONE);
                line_normal.setVisibility(View.VISIBLE);
                // Clearing the text also fires afterTextChanged, which sets the label back to
                // "取消".
                ed_search.setText("");
                break;
            case R.id.home_message:
                // With the "取消" label the screen closes; with any other label the untrimmed text
                // is searched.
                if ("取消".equals(tv_sure.getText())) {
                    finish();
                } else {
                    getSearchData(ed_search.getText().toString());
                }
                break;
        }
    }

    /**
     * Ignores a reply without data; otherwise replaces list_hot with the server's hot_keywordss
     * and redraws the grid.
     */
    private void setViewData(SearchHotData shd) {

        if (shd == null || shd.getData() == null) return;
        list_hot.clear();
        List<String> l = shd.getData().getHot_keywordss();
        list_hot.addAll(l);
        adapter_hot.notifyDataSetChanged();
    }

    /**
     * Shows a list of keyword strings in a grid and reports taps on an item's text with its
     * position.
     */
    private class SearchRecylerViewAdapter extends RecyclerView.Adapter<SearchRecylerViewAdapter.MySearchViewHolder> {
        private List<String> mlist;
        private OnRecyclerItemClickListener listener;

        SearchRecylerViewAdapter(List<String> l) {
            mlist = l;
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public void setListner(OnRecyclerItemClickListener l) {
            listener = l;
        }

        @Override
        public void onBindViewHolder(MySearchViewHolder holder, final int position) {
            // The click listener is attached here only if one was set before binding, and it
            // passes the position the item had when it was bound.
            holder.textView.setText(mlist.get(position));
            if (listener != null) {
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
            }
        }

        @Override
        public MySearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchActivity.this)
                    .inflate(R.layout.activitysearch_historysearchwords, parent, false);
            return new MySearchViewHolder(view);
        }

        class MySearchViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MySearchViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.historyTextView);
            }
        }
    }

    /**
     * Shows search result items, each with a goods name and a book name, and reports taps on the
     * item's row with its position.
     */
    private class SearchResultRecylerViewAdapter extends RecyclerView.Adapter<SearchResultRecylerViewAdapter.MySearchViewHolder> {
        private List<HomeDataBean> mlist;
        private OnRecyclerItemClickListener listener;

        SearchResultRecylerViewAdapter(List<HomeDataBean> l) {
            mlist = l;
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public void setListner(OnRecyclerItemClickListener l) {
            listener = l;
        }

        @Override
        public void onBindViewHolder(MySearchViewHolder holder, final int position) {
            holder.historyTextView.setText(mlist.get(position).getGoods_name());
            // The book name is wrapped in 《》; for example "X" is shown as 《X》.
            holder.searchresult_bookname.setText("《"+mlist.get(position).getBooks_name()+"》");
            if (listener != null) {
                holder.line_boot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
            }
        }

        @Override
        public MySearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchActivity.this)
                    .inflate(R.layout.item_searchresult_recycler, parent, false);
            return new MySearchViewHolder(view);
        }

        class MySearchViewHolder extends RecyclerView.ViewHolder {
            TextView historyTextView, searchresult_bookname;
            LinearLayout line_boot;

            public MySearchViewHolder(View itemView) {
                super(itemView);
                historyTextView = (TextView) itemView.findViewById(R.id.historyTextView);
                searchresult_bookname = (TextView) itemView.findViewById(R.id.searchresult_bookname);
                line_boot = (LinearLayout) itemView.findViewById(R.id.line_boot);

            }
        }
    }



    /**
     * Always hides the hot and history panel; missing data or an empty list shows the no-result
     * panel, and a list with at least one item replaces list_result and shows the result list
     * instead.
     */
    private void setResultData(SearchResultData srd) {
        line_normal.setVisibility(View.GONE);

        if (srd == null || srd.getData() == null) {
            line_result.setVisibility(View.GONE);
            rela_result.setVisibility(View.VISIBLE);
            return;
        }
        if (srd.getData().getList() != null && srd.getData().getList().size() > 0) {
            list_result.clear();
            list_result.addAll(srd.getData().getList());
            adapter_result.notifyDataSetChanged();
            line_result.setVisibility(View.VISIBLE);
            rela_result.setVisibility(View.GONE);

        } else {
            line_result.setVisibility(View.GONE);
            rela_result.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics is told of each pause and resume so it can track the screen's sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
