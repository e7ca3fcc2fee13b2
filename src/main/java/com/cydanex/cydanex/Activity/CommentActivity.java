/*
 * Shows one comment with its paged list of replies. From here a logged-in user can like the
 * comment or a reply, post a reply, or share the comment; anyone not logged in is sent to
 * LoginActivity instead. onCreate reads the ids from the intent, wires the list and the loading
 * layout, and fetches page 1. getTalkData posts a JSON request and hands the parsed reply to
 * setViewDataTalk, which fills the header and appends to list_talk. Scrolling to the bottom loads
 * the next page, while a successful reply post resets paging through getNewCommentTalk. The fields
 * page, totalpage, list_talk, re_id, dakaReadDataTalk and content are shared between these steps
 * and the network callbacks.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.CommentAdapter;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.Comment;
import com.cydanex.cydanex.Bean.DakaReadTalkData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.AddTalk;
import com.cydanex.cydanex.PostBean.DakaReadTalkPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {
    private PopupWindow popupWindow;
    /**
     * Last parsed server reply. The header like handler reads its vote count from here, so it must
     * hold a loaded reply before a like succeeds.
     */
    private DakaReadTalkData dakaReadDataTalk;
    private CommentAdapter adapter;
    private String ceo_id;
    private String book_id;
    private String chapter_id;
    /**
     * Text of the comment shown in the header, taken from the last reply and used as the share
     * description; it stays null until the first load fills it.
     */
    private String content;
    /**
     * Id of the comment being viewed, from the intent. It is sent with the list request, the
     * header like, the reply post and the share link.
     */
    private String comment_id;
    @BindView(R.id.ed_talk)
    EditText ed_talk;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;

    @BindView(R.id.img_recy)
    CircleImageView img_recy;
    //是否已点赞
    private int re_id = 0;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    /**
     * page is the last page requested, count is the page size and totalpage comes from the server.
     * With totalpage 0 no further page is ever requested.
     */
    private int page = 1, count = 10, totalpage = 0;
    /**
     * Passed to CommentAdapter in onCreate. This class appends to it and clears it, then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<TalkBean> list_talk = new ArrayList<>();
    @BindView(R.id.dakaread_scroll)
    ScrollBottomScrollView dakaread_scroll;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    /**
     * Draft text kept between popup dismissals. onDismiss saves it and showPopwindow restores it;
     * a successful send clears it.
     */
    private String edtiContent = "";//评论内容
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_talkname)
    TextView tv_talkname;
    @BindView(R.id.tv_talkcount)
    TextView tv_talkcount;
    @BindView(R.id.tv_talkcontent)
    TextView tv_talkcontent;
    @BindView(R.id.tv_sharecount)
    TextView tv_sharecount;


    @OnClick({2131296643, 2131296521, 2131297407, 2131297381})
    public void OnClick(View view) {
        // Dispatches on the clicked view id. The like, reply and share branches first check
        // Constants.isLogin and open the login screen otherwise; the back and inline send branches
        // do not.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_talkcount:             //点赞
                if (Constants.isLogin(CommentActivity.this)) {
                    // The header like request is sent only while re_id is not 1, so a second tap
                    // after a like does nothing.
                    if (re_id != 1) {
                        postTalkClick(comment_id);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.ed_talk://评论
                if (Constants.isLogin(CommentActivity.this)) {
                    // When MyAppLication.is8848 is true, the inline bar talk_r1 replaces r1 and
                    // the keyboard opens on ed_content; otherwise the reply popup is shown above
                    // the tapped view.
                    if (MyAppLication.is8848) {
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    } else {
                        showPopwindow(view);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_sharecount:
                if (Constants.isLogin(CommentActivity.this)) {
                    ShareComment(comment_id, content);
                } else {
                    jumpToLogin();
                }
                break;
            // Sends the inline reply with the hide flag off. The field is cleared at once, before
            // the server answers, so the text is gone even if the post fails.
            case R.id.tv_report:
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(CommentActivity.this, "评论内容不能为空");
                    return;
                }
                postTalkContent(false, ed_content.getText().toString());
                ed_content.setText("");
                break;
        }
    }

    /**
     * Share callbacks toast the outcome and append the error message on failure; a cancelled share
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.e("share", "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(CommentActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(CommentActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // The ids are read into fields before any request is built, because every request below
        // uses them; a missing extra leaves its field null and re_id at 0.
        Intent intent = getIntent();
        try {
            comment_id = intent.getStringExtra("comment_id");
            book_id = intent.getStringExtra("book_id");
            ceo_id = intent.getStringExtra("ceo_id");
            chapter_id = intent.getStringExtra("chapter_id");
            re_id = intent.getIntExtra("re_id", 0);
        } catch (Exception e) {

        }
        TextView line = (TextView) findViewById(R.id.line);
        line.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The list is still empty here, so the placeholder is shown until the first page arrives.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
            recycler_talk.setVisibility(View.GONE);
        } else {
            recycler_talk.setVisibility(View.VISIBLE);
            img_no_linear.setVisibility(View.GONE);
        }
        recycler_talk.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(this, list_talk);
        recycler_talk.setAdapter(adapter);
        // PULL_FROM_END makes the pull gesture load more items at the bottom. The recycler's own
        // nested scrolling is off, and the outer scroll view drives paging through the listener
        // below.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.isUserScroll = false;
        recycler_talk.setNestedScrollingEnabled(false);
        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads the next page only while more pages exist. For example, with totalpage 3
                // and page 1 it requests page 2, and at page 3 it just marks the footer complete.
                if (page < totalpage) {
                    page++;
                    getTalkData(page, count);
                } else {
                    recycler_talk.setFooterComplete();
                }
            }
        });
        // When the outer scroll view reaches its bottom, it starts the recycler's load-more as if
        // the user had pulled.
        dakaread_scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                recycler_talk.refreshDown();
            }
        });
        loadingLayoutRead.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无报告数据")
                .setErrorText("网络异常")
                .setNoNetworkText("")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        //显示加载中
        loadingLayoutRead.setStatus(LoadingLayout.Loading);
        // Reload repeats the request for the current page and puts the layout back into the
        // loading state.
        loadingLayoutRead.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getTalkData(page, count);
                loadingLayoutRead.setStatus(LoadingLayout.Loading);
            }
        });
        // Not focusable, so a tap on ed_talk goes to the click handler instead of opening the
        // keyboard on it.
        ed_talk.setFocusable(false);
        // The tapped position is reduced by one before indexing list_talk. A reply already marked
        // with re_id 1 is not liked again.
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Constants.isLogin(CommentActivity.this)) {
                    if (list_talk.get(position - 1).getRe_id() != 1) {
                        postTalkClick(list_talk.get(position - 1), position - 1);
                    }
                } else {
                    jumpToLogin();
                }
            }
        });
        // First load, with page 1 and count 10.
        getTalkData(page, count);
    }


    /**
     * Builds a share link from the session uid and the book, ceo, chapter and comment ids, then
     * opens the share panel with a title, a thumbnail and the comment text as description.
     */
    private void ShareComment(String comment_id, String content) {
        String url = "https://www.bookclub.example/mobile/index.php?m=share&a=comment" + "&u=" + Constants.session.getUid() + "&book_id=" + book_id + "&ceo_id=" + ceo_id + "&chapter_id=" + chapter_id + "&comment_id=" + comment_id;
        UMWeb web = new UMWeb(url);
        web.setTitle("【总裁读书会】您的朋友@您");//标题
        web.setThumb(new UMImage(this, R.mipmap.icon_1));  //缩略图
        web.setDescription(content);//描述
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener)
                .open();
    }

    //获取最新的评论数据
    private void getNewCommentTalk() {
        // Resets paging and empties the list before fetching page 1, because setViewDataTalk
        // appends; without the clear, the new page would be added after the old items.
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        adapter.notifyDataSetChanged();
        recycler_talk.setFooterCompleteRefre();
        getTalkData(page, count);
    }


    /**
     * 获取评论列表
     *
     * @param page
     * @param count
     */
    private void getTalkData(final int page, int count) {
        // The page parameter shadows the field, so the callbacks below compare against the page
        // this request was made for.
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        DakaReadTalkPost dakaReadPost = new DakaReadTalkPost(Constants.session, book_id, pagination);
        dakaReadPost.setComment_id(comment_id);
        Gson gson = new Gson();
        String postTalkJson = gson.toJson(dakaReadPost);
        LogUtil.e("postTalkJson", postTalkJson);
        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/home/comment")
                .content(postTalkJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("Talkresponse_json--->", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a reply with a "data" object is parsed; anything else, or text
                            // that is not JSON, ends the refresh and shows the error page.
                            if (json.optJSONObject("data") != null) {
                                Gson gson = new Gson();
                                dakaReadDataTalk = gson.fromJson(response, DakaReadTalkData.class);
                                if (!isFinishing()) {
                                    setViewDataTalk(dakaReadDataTalk);
                                }
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                                // setViewDataTalk has already updated totalpage at this point, so
                                // reaching the last page marks the footer complete.
                                if (page == totalpage) {
                                    recycler_talk.setFooterComplete();
                                }
                                loadingLayoutRead.setStatus(LoadingLayout.Success);
                            } else {
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                                // The error page replaces the content only during the initial
                                // loading state. A failed later page keeps the replies already
                                // shown.
                                if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == LoadingLayout.Loading) {
                                    loadingLayoutRead.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                            if (recycler_talk != null) {
                                recycler_talk.onRefreshComplete();
                            }
                            if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == LoadingLayout.Loading) {
                                loadingLayoutRead.setStatus(LoadingLayout.Error);
                            }
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        // Rolls the page counter back if a load-more fails and no newer request
                        // has moved it. For example, if page went from 1 to 2 and the request
                        // fails, page returns to 1 and the next pull retries page 2.
                        if (page > 1 && CommentActivity.this.page == page) {
                            CommentActivity.this.page = page - 1;
                        }
                        if (recycler_talk != null) {
                            recycler_talk.onRefreshComplete();
                        }
                        if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == LoadingLayout.Loading) {
                            loadingLayoutRead.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

    /**
     * Opens login with a request code, so its result comes back to this activity.
     */
    private void jumpToLogin() {
        Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
        startActivityForResult(intent, AntData.DakaReadingAvRequestLoginResult);
    }

    /**
     * 点赞
     */
    private void postTalkClick(String comment_id) {
        // Posts a like for the header comment. On success it sets re_id to 1, switches the icon to
        // selected and shows the loaded vote count plus one, so "4" becomes "5". The count is
        // parsed with Integer.parseInt and must be numeric.
        Comment comment = new Comment(Constants.session, "", "2", comment_id, "");
        Gson gson = new Gson();
        String postJson = gson.toJson(comment);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/user/operation")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            re_id = 1;
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_good_sele);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_talkcount.setCompoundDrawables(drawable, null, null, null);
                            tv_talkcount.setText((Integer.parseInt(dakaReadDataTalk.getData().getComment_detail().getVote_count()) + 1) + "");
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * Posts a reply with the hide flag sent as "1" or "0". On success it reloads from page 1 so
     * the new reply appears. On failure it shows the server's error description, or a default
     * message when that is empty.
     */
    private void postTalkContent(boolean isHide, String content) {
        AddTalk addTalk = new AddTalk(Constants.session, book_id, isHide ? "1" : "0", content);
        addTalk.setComment_id(comment_id);
        Gson gson = new Gson();
        String postJson = gson.toJson(addTalk);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/user/comment")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            getNewCommentTalk();
                            ToastUtils.showToast(CommentActivity.this, "评论成功");
                        } else {
                            String describe = Constants.fromStringErrorDesc(response);
                            if (!isFinishing()) {
                                ToastUtils.showToast(CommentActivity.this, TextUtils.isEmpty(describe) ? "发表评论失败" : describe);
                            }
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(CommentActivity.this, "发表评论未成功");
                    }
                });
    }

    /**
     * Posts a like for one reply; on success, reviewTalkClick updates that list item.
     */
    private void postTalkClick(TalkBean talkBean, final int postion) {
        Comment comment = new Comment(Constants.session, "", "2", talkBean.getComment_id(), "");
        Gson gson = new Gson();
        String postJson = gson.toJson(comment);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/user/operation")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            reviewTalkClick(postion);
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Marks the item liked and adds one to its string vote count, for example "7" becomes "8",
     * then redraws the list.
     */
    private void reviewTalkClick(int postion) {
        list_talk.get(postion).setRe_id(1);
        list_talk.get(postion).setVote_count((Integer.parseInt(list_talk.get(postion).getVote_count()) + 1) + "");
        LogUtil.e("position", list_talk.get(postion).getComment_id() + "," + list_talk.get(postion).getRe_id());
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the header from comment_detail, updates totalpage and appends comment_list to
     * list_talk. A null paginated block sets totalpage to 0, which stops further paging.
     */
    private void setViewDataTalk(DakaReadTalkData dakaReadDataTalk) {
        if (dakaReadDataTalk != null && dakaReadDataTalk.getData() != null) {
            if (dakaReadDataTalk.getData().getComment_detail() != null) {
                tv_talkname.setText(dakaReadDataTalk.getData().getComment_detail().getUser_name());
                tv_talkcount.setText(dakaReadDataTalk.getData().getComment_detail().getVote_count());
                tv_talkcontent.setText(dakaReadDataTalk.getData().getComment_detail().getContent());
                tv_comment.setText(dakaReadDataTalk.getData().getComment_detail().getComment_count());
                content = dakaReadDataTalk.getData().getComment_detail().getContent();
                // Picks the like icon from re_id. A vote count of "0" then forces the unselected
                // icon whatever re_id is.
                if (re_id == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_good_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_talkcount.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_good);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_talkcount.setCompoundDrawables(drawable, null, null, null);
                }
                if (dakaReadDataTalk.getData().getComment_detail().getVote_count().equals("0")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_good);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_talkcount.setCompoundDrawables(drawable, null, null, null);
                }
                Glide.with(this).load(dakaReadDataTalk.getData().getComment_detail().getUser_picture()).centerCrop().into(img_recy);
            }
            if (dakaReadDataTalk.getPaginated() == null) {
                totalpage = 0;
            } else {
                totalpage = dakaReadDataTalk.getPaginated().getTotalpage();
            }
            // Appends rather than replaces, so page 2 follows page 1. A full reload relies on
            // getNewCommentTalk clearing the list first.
            list_talk.addAll(dakaReadDataTalk.getData().getComment_list());
            if (list_talk.size() == 0) {
                img_no_linear.setVisibility(View.VISIBLE);
                recycler_talk.setVisibility(View.GONE);
            } else {
                recycler_talk.setVisibility(View.VISIBLE);
                img_no_linear.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }

    }

    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            return null;

        }
    };


    /**
     * Inflates the reply popup; its local ed_content shadows the field of the same name. Input is
     * limited to 250 characters by LengthFilter.
     */
    private void showPopwindow(View v) {
        final View view = getLayoutInflater().inflate(
                R.layout.activity_popupwindow, null, false);
        final CheckBox is_hide = (CheckBox) view.findViewById(R.id.is_hide);
        LinearLayout pp_line = (LinearLayout) view.findViewById(R.id.pp_line);
        final EditText ed_content = (EditText) view.findViewById(R.id.ed_content);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(CommentActivity.this, "评论内容不能为空");
                    return;
                }
                // Sends with the checkbox as the hide flag, then clears both the field and the
                // saved draft, so the next popup opens empty.
                postTalkContent(is_hide.isChecked(), ed_content.getText().toString());
                try {
                    if (ed_content != null && edtiContent != null) {
                        ed_content.setText("");
                        edtiContent = "";
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popupWindow = new PopupWindow(view,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE 这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On dismiss, saves the draft and undoes the window dimming applied when the popup was
        // shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (!isFinishing()) {
            // The content is measured first so its height is known. The popup is then placed with
            // its bottom at the tapped view's top: with the anchor at y 1800 and a height of 400,
            // the popup starts at 1400.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());
            // Dims the activity window to alpha 0.3 while the popup is open.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            // Focus and the soft keyboard are requested 500 ms after showing instead of at once.
            ed_content.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);
        }
    }
}
