/*
 * Shows one activity's detail screen and handles signing up for it. On create it reads activity_id
 * from the launching intent and posts it to the activity_desc endpoint. If the sign info has
 * is_double "1", the response builds a full-screen WebView with three JavaScript bridges;
 * otherwise it sets up tv_join from the sign state and renders the goods_desc HTML in an inline
 * WebView. Tapping tv_join requires login, then fetches the activity_detail session list. A dialog
 * is used for choosing when there is more than one session, and enterUp either routes to payment
 * or posts the sign request. Returning from login or the apply page calls getDesc(true) to
 * refresh.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cydanex.cydanex.Bean.ActivityDescData;
import com.cydanex.cydanex.Bean.ActivityDetailData;
import com.cydanex.cydanex.Bean.ActivitySignBean;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ActivityDetailDlg;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.ActivityDetailPost;
import com.cydanex.cydanex.PostBean.ActivitySignPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailNew extends BaseActivity {
    /**
     * Holds this screen so network callbacks and dialogs can check isFinishing() and use it as
     * their context.
     */
    private Activity activity;

    @BindView(R.id.ll) LinearLayout ll;
    @BindView(R.id.frameLayout) FrameLayout frameLayout;
    @BindView(R.id.line_detail) LinearLayout line_detail;
    @BindView(R.id.img_back) ImageView img_back;
    @BindView(R.id.tv_invite) ImageView tv_invite;
    @BindView(R.id.tv_join) TextView tv_join;
    /**
     * Full-screen page address with login_uid appended; the back key, img_back and isSameHost all
     * compare against it.
     */
    private String web_url;

    /**
     * Share data from the desc response, read only by the tv_invite click; it stays null until
     * getDesc succeeds, and the click shows an error toast in that case.
     */
    private ActivityDescData.ActivityShare activityShare;
    /**
     * Sign state from the desc response; its state and msg decide whether tv_join is enabled.
     */
    private ActivityDescData.ActivitySign sign_activity;

    /**
     * Set by setViewData from the activity_detail response; enterUp sends users with "0" to
     * payment instead of posting the sign request.
     */
    private String is_vip="";

    /**
     * Only the most recently created WebView is kept here, whichever branch built it; onDestroy
     * releases it.
     */
    private WebView webView = null;

    private String activity_id = "";

    /**
     * Sessions from activity_detail; it is cleared before refilling so repeated taps on tv_join do
     * not duplicate entries.
     */
    private List<ActivityDetailData.ActivityDetailSort> list_activity = new ArrayList<>();
    private LoadingAlertDialog prog;
    /**
     * Copied from the sign is_double value; img_back treats "1" as the full-screen web mode and
     * navigates back inside the page before finishing.
     */
    private String type = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_new);
        // Views must be bound before initView and the callbacks touch them, and activity_id must
        // be read before getDesc, because the request body carries it.
        ButterKnife.bind(this);
        activity = this;
        initView();
        // false selects setDescData, so the first load builds the whole screen rather than only
        // refreshing the button.
        getDesc(false);
    }

    /**
     * Posts session and activity_id to activity_detail and hands the parsed result to setViewData,
     * which ends in join(). The progress dialog is dismissed on each path: network error, missing
     * data, parse failure, or inside setViewData.
     */
    private void getData() {
        showProgressDialog();
        ActivityDetailPost activityDetailPost = new ActivityDetailPost();
        activityDetailPost.setSession(Constants.session);//设置客户端相关信息
        activityDetailPost.setActivity_id(activity_id);
        Gson gson = new Gson();
        String activityDetailPostpostJson = gson.toJson(activityDetailPost);
        LogUtil.e("activityDetailPostpostJson", activityDetailPostpostJson);
        OkHttpUtils.postString().url("https://www.bookclub.example/zcdshmobile/?url=/home/activity_detail").content(activityDetailPostpostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("activityDetailPostresponse_json", response);
                try {
                    // The body is parsed twice: org.json only checks that "data" is a JSON object,
                    // and only then does Gson map the whole response; a missing or non-object
                    // "data" just hides the dialog.
                    JSONObject responseObject = new JSONObject(response);
                    JSONObject dataObject = responseObject.optJSONObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        ActivityDetailData activityDetailData = gson.fromJson(response, ActivityDetailData.class);
                        // The callback can arrive after the screen started closing, so the UI
                        // update is skipped then.
                        if (!activity.isFinishing()) {
                            setViewData(activityDetailData);
                        }
                    } else {
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both the session list and the sign object must be present; sign is not read here, but its
     * absence still produces the error toast. is_vip is stored before join so enterUp can read it.
     */
    private void setViewData(ActivityDetailData activityDetailData) {
        if (activityDetailData != null && activityDetailData.getData() != null) {
            if (activityDetailData.getData().getActivity() != null && activityDetailData.getData().getSign() != null) {
                dismissProgressDialog();
                is_vip=activityDetailData.getData().getIs_vip();
                // Clearing first keeps the list equal to the latest response even when the user
                // taps tv_join several times.
                list_activity.clear();
                list_activity.addAll(activityDetailData.getData().getActivity());
                join();
            } else {
                dismissProgressDialog();
                ToastUtils.showToast(this, "数据加载出错，请重试");
            }
        } else {
            dismissProgressDialog();
        }
    }


    /**
     * Same request shape as getData but to activity_desc. isGetState false runs the full build in
     * setDescData; true runs setDescState, which mainly refreshes tv_join after login or after the
     * apply page returns.
     */
    private void getDesc(final boolean isGetState) {
        showProgressDialog();
        ActivityDetailPost activityDetailPost = new ActivityDetailPost();
        activityDetailPost.setSession(Constants.session);//设置客户端相关信息
        activityDetailPost.setActivity_id(activity_id);
        Gson gson = new Gson();
        String activityDescPostJson = gson.toJson(activityDetailPost);
        LogUtil.e("activityDesclPostpostJson", activityDescPostJson);
        OkHttpUtils.postString().url("https://www.bookclub.example/zcdshmobile/?url=/home/activity_desc").content(activityDescPostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("activityDescPostresponse_json", response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    JSONObject dataObject = responseObject.optJSONObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        ActivityDescData activityDescData = gson.fromJson(response, ActivityDescData.class);
                        if (!activity.isFinishing()) {
                            if (!isGetState) {
                                setDescData(activityDescData);
                            } else {
                                setDescState(activityDescData);
                            }
                        }
                    } else {
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Stores share and sign data, updates type, then builds either the full-screen web page
     * (is_double "1") or the native button plus inline description.
     */
    private void setDescData(ActivityDescData activityDescData) {
        if (activityDescData != null && activityDescData.getData() != null) {
            activityShare = activityDescData.getData().getActivity_share();
            sign_activity = activityDescData.getData().getSign();

            /**
             * type 取自报名信息的 is_double
             */
            if (activityDescData.getData() != null && activityDescData.getData().getSign() != null && activityDescData.getData().getSign().getIs_double() != null) {
                // If is_double is null, type keeps its previous value, "0" on first load.
                type = activityDescData.getData().getSign().getIs_double();
            }

            // A string comparison with "1" is used; any other value, including "0", takes the
            // native branch.
            if (activityDescData.getData().getSign() != null && activityDescData.getData().getSign().getIs_double() != null && activityDescData.getData().getSign().getIs_double().equals("1")) {
                webView = new WebView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                webView.setLayoutParams(params);
                final WebSettings settings = webView.getSettings();
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
                settings.setJavaScriptEnabled(true);
                // These names are what the page's script calls: openSignIn reaches SignVote,
                // openOrder reaches PayMoney, openActivityList reaches GotoActivityList.
                webView.addJavascriptInterface(new SignVote(), "openSignIn");
                webView.addJavascriptInterface(new PayMoney(), "openOrder");
                webView.addJavascriptInterface(new GotoActivityList(), "openActivityList");

                // For example, a sign web_url ending in "?id=5" with session uid 42 becomes
                // "...?id=5&login_uid=42"; the back handlers rely on this exact suffix.
                web_url = activityDescData.getData().getSign().getWeb_url() + "&login_uid=" + Constants.getSessionMap(this).get("uid");
                webView.canGoBack();
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true); // 支持缩放
                settings.setBuiltInZoomControls(false);
                settings.setDisplayZoomControls(false);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setBlockNetworkImage(false);
                settings.setGeolocationEnabled(true);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setWebChromeClient(new WebChromeClient());
                // setMixedContentMode exists only from API 21, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                // Page starts show the progress dialog and finishes or errors hide it. A
                // main-frame error hides the whole WebView, while sub-resource errors leave it
                // visible.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        dismissProgressDialog();
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        showProgressDialog();
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        dismissProgressDialog();
                        if (request.isForMainFrame()) webView.setVisibility(View.GONE);
                        super.onReceivedError(view, request, error);
                    }

                    // Links on web_url's host stay inside the WebView; others go to an external
                    // app. Returning true means the WebView never navigates on its own.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (isSameHost(url, web_url)) {
                            view.loadUrl(url);
                        } else {
                            openExternally(url);
                        }
                        return true;
                    }
                });
                // Back finishes the screen when the page is the start address, either exactly or
                // once the login_uid suffix is re-added (the page may report the address without
                // it). Otherwise it goes back in page history and consumes the key; after finish()
                // it returns false.
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (webView.getUrl().equals(web_url) || (webView.getUrl() + "&login_uid=" + Constants.getSessionMap(ActivityDetailNew.this).get("uid")).equals(web_url)) {
                                    finish();
                                } else {
                                    webView.goBack();
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });
                // The WebView is added to frameLayout only when an address exists. The dialog is
                // hidden here, but onPageStarted shows it again until the page finishes.
                if (web_url != null) {
                    webView.loadUrl(web_url);
                    frameLayout.addView(webView);
                }
                dismissProgressDialog();
            } else {
                /**
                 * 设置报名状态
                 */
                if (sign_activity != null && sign_activity.getState().equals("0")) {
                    tv_join.setVisibility(View.VISIBLE);
                    tv_join.setEnabled(true);
                } else if (sign_activity != null) {
                    tv_join.setVisibility(View.VISIBLE);
                    tv_join.setBackgroundResource(R.drawable.bg_nor);
                    tv_join.setText(sign_activity.getMsg());
                    tv_join.setEnabled(false);
                }

                ActivityDescData.Desc desc = activityDescData.getData().getDesc();
                if (desc != null) {
                    String goods_desc = desc.getGoods_desc();
                    // An empty description ends the build here, leaving line_detail unchanged and
                    // no inline WebView created.
                    if (TextUtils.isEmpty(goods_desc)) {
                        dismissProgressDialog();
                        return;
                    }
                    // Clears earlier content so a repeat build does not stack a second description
                    // view.
                    line_detail.removeAllViews();
                    // The inline view reuses the webView field so onDestroy releases it; type is
                    // not "1" on this path, so img_back just finishes.
                    webView = new WebView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    webView.setLayoutParams(params);
                    final WebSettings settings = webView.getSettings();
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
                    settings.setJavaScriptEnabled(true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            dismissProgressDialog();
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            showProgressDialog();
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            dismissProgressDialog();
                            if (request.isForMainFrame()) webView.setVisibility(View.GONE);
                            super.onReceivedError(view, request, error);
                        }

                        // Unlike the full-screen client, every link in the description opens
                        // inside the same inline WebView.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    String content = getNewContent(goods_desc);
                    //加载数据
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    line_detail.addView(webView);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "数据加载出错，请重试");
                }
                // Also reached after the error toast, so the dialog is hidden whether or not desc
                // was present.
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Refresh path used after login or the apply page. It needs a sign object (otherwise toast and
     * return), updates share and sign, and either rebuilds the web page through setDescData when
     * is_double is "1" or re-applies the tv_join state.
     */
    private void setDescState(ActivityDescData activityDescData) {
        if (activityDescData != null && activityDescData.getData() != null) {
            if(activityDescData.getData().getSign()==null){
                ToastUtils.showToast(this,"数据加载出错，请重试");
                return;
            }
            activityShare = activityDescData.getData().getActivity_share();
            sign_activity = activityDescData.getData().getSign();

            // "1".equals(...) makes a null is_double fall into the native branch without a null
            // check.
            if (activityDescData.getData().getSign() != null && "1".equals(activityDescData.getData().getSign().getIs_double())) {
                setDescData(activityDescData);
            } else {
                // Same rule as the first build: "0" enables tv_join, any other state disables it
                // and shows the server msg.
                if (sign_activity.getState().equals("0")) {
                    tv_join.setVisibility(View.VISIBLE);
                    tv_join.setEnabled(true);
                } else {
                    tv_join.setVisibility(View.VISIBLE);
                    tv_join.setBackgroundResource(R.drawable.bg_nor);
                    tv_join.setText(sign_activity.getMsg());
                    tv_join.setEnabled(false);
                }
            }

            dismissProgressDialog();
        }
    }


    /**
     * Takes activity_id from the intent extras. An empty value only produces a toast; the screen
     * stays open and getDesc still runs with the empty id.
     */
    private void initView() {
        activity_id = (String) getIntent().getExtras().get("activity_id");
        if(activity_id==null||TextUtils.isEmpty(activity_id)){
            ToastUtils.showToast(this,"数据异常，请重试");
        }
    }

    /**
     * Returns its argument unchanged, so the server HTML is loaded exactly as received.
     */
    public static String getNewContent(String htmltext) {
        return htmltext;
    }

    /**
     * Compares only hosts, ignoring letter case and path, so two addresses on the same host with
     * different paths match. A link with no host, such as a mailto or tel link, yields null and
     * returns false, which sends it to openExternally.
     */
    private static boolean isSameHost(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(baseUrl).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Hands the address to whatever app handles ACTION_VIEW. If none exists, the exception is
     * logged and the link is ignored.
     */
    private void openExternally(String url) {
        if (url == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * img_back mirrors the back-key rule in web mode. tv_join needs login before fetching
     * sessions. tv_invite opens the share panel.
     */
    @OnClick({R.id.img_back, R.id.tv_join, R.id.tv_invite})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (type.equals("1")) {
                    // In web mode, finish only from the start page, compared as in the key
                    // listener; otherwise step back in page history.
                    if (webView.getUrl().equals(web_url) || (webView.getUrl() + "&login_uid=" + Constants.getSessionMap(this).get("uid")).equals(web_url)) {
                        finish();
                    } else {
                        webView.goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_join:
                if (Constants.isLogin(this)) {
                    getData();
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_invite:
                // Sharing needs a non-empty url. The title falls back to a fixed default, the
                // thumbnail to the app icon, and the description to an empty string.
                if (activityShare != null) {
                    String ts_img = activityShare.getTs_img();
                    String url = activityShare.getUrl();
                    String title = activityShare.getShare_title();
                    String desc = activityShare.getShare_desc();
                    if (!TextUtils.isEmpty(url)) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(TextUtils.isEmpty(title) ? "总裁读书会有新活动了" : title);//标题
                        web.setThumb(TextUtils.isEmpty(ts_img) ? new UMImage(this, R.mipmap.icon) : new UMImage(this, ts_img));//缩略图
                        web.setDescription(TextUtils.isEmpty(desc) ? "" : desc);//描述
                        // Offers only the three WEIXIN targets, with shareListener reporting the
                        // outcome.
                        new ShareAction(activity).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(shareListener).open();
                    }
                } else {
                    ToastUtils.showToast(this, "数据异常，请重试");
                }
                break;
        }
    }

    /**
     * onActivityResult reacts to this request code by calling getDesc(true), so the button state
     * is reloaded after the login screen closes.
     */
    private void jumpToLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), AntData.ActivityDetailRequestLoginResult);
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        // The dialog is created lazily once and reused; it is not shown while the screen is
        // finishing, so no dialog gets attached to a closing window.
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        if (!isFinishing()) {
            prog.show();
        }
    }

    /**
     * 移除进度条
     */
    public void dismissProgressDialog() {
        // Hides only when showing, so the many calls from overlapping callbacks do nothing extra.
        if (prog != null && prog.isShowing())
            prog.dismiss();
    }


    /**
     * Success and error show long toasts, with the error including the throwable's message. Start
     * is only logged and cancel does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("share", "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired with the activity lifecycle so session
        // time is measured per screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden before teardown, and the WebView is cleared, destroyed and nulled
        // before super.onDestroy. The share API is released afterwards.
        dismissProgressDialog();
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        UMShareAPI.get(getApplicationContext()).release();
    }

    /**
     * No sessions produces an error toast. Several open a dialog where at least one must be ticked
     * before it closes and submits. Exactly one is submitted directly.
     */
    private void join() {
        if (list_activity == null || list_activity.size() < 1) {
            ToastUtils.showToast(this, "数据异常，请重试");
            return;
        }

        if (list_activity.size() > 1) {
            final ActivityDetailDlg detailDlg = new ActivityDetailDlg(this, list_activity);
            detailDlg.setOnOkClickListener(new ActivityDetailDlg.onOkClickListener() {

                @Override
                public void onOkClickListener(List<ActivityDetailData.ActivityDetailSort> option) {
                    if (option == null || option.size() < 1) {
                        ToastUtils.showToast(activity, "请至少选择一个场次");
                    } else {
                        if (detailDlg != null && detailDlg.isShowing()) {
                            detailDlg.dismiss();
                        }
                        enterUp(option);
                    }
                }
            });
            if (activity != null && !activity.isFinishing()) {
                detailDlg.show();
            }
        } else {
            enterUp(list_activity);
        }
    }

    /**
     * 提交报名
     */
    public void enterUp(List<ActivityDetailData.ActivityDetailSort> option) {
        // Joins each chosen activity_sort with a comma, then deleteCharAt drops the last one; for
        // sorts "2" and "5" the buffer is "2,5," and the option sent is "2,5". Callers pass a
        // non-empty list.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < option.size(); i++) {
            String sort = option.get(i).getActivity_sort();
            stringBuffer.append(sort+",");
        }
        ActivitySignPost activityPost = new ActivitySignPost();
        activityPost.setSession(Constants.session);//设置客户端相关信息
        activityPost.setActivity_id(activity_id);//设置相关的活动id
        activityPost.setOption(""+stringBuffer.deleteCharAt(stringBuffer.length()-1));
        // is_vip "0" shows a pay dialog whose button opens PaywayOrderActivity with the sign post
        // as a Serializable extra under "activity_id"; any other value posts straight to
        // activity_sign2.
        if(is_vip.equals("0")){
            new EasyMessageDlg(this, true, "请支付活动费用", "去支付", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(ActivityDetailNew.this,PaywayOrderActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("activity_id",activityPost);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }).show();
        }else{
            showProgressDialog();
            Gson gson = new Gson();
            final String activitysignPostpostJson = gson.toJson(activityPost);
            LogUtil.e("activitysignPostpostJson", activitysignPostpostJson);
            OkHttpUtils.postString().url("https://www.bookclub.example/zcdshmobile/?url=/home/activity_sign2")
                    .content(activitysignPostpostJson).build().execute(new MyStringCallback() {
                @Override
                public void onErrorBack(Call call, Exception e, int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponseBack(String response, int id) {
                    LogUtil.e("activitysignPostresponse_json", response);
                    try {
                        // On success with goweb 1 and a url, the apply page opens for result
                        // ACTIVITY_APPLY_INFO, so getDesc(true) refreshes the button on return.
                        // Otherwise the server msg is shown in a dialog and tv_join is locked into
                        // the pending-review state.
                        if (Constants.fromStringSucess(response) == 1) {
                            if (activity != null && !activity.isFinishing()) {

                                Gson gsonRes = new Gson();
                                final ActivitySignBean activitySignBean = gsonRes.fromJson(response, ActivitySignBean.class);
                                if (activitySignBean.getData().getGoweb()==1&&activitySignBean.getData().getUrl()!=null){
                                    Intent intent=new Intent(ActivityDetailNew.this,WebAdLinkActivity.class);
                                    intent.putExtra("url",activitySignBean.getData().getUrl());
                                    intent.putExtra("fromActivityDetailNew",true);
                                    startActivityForResult(intent,AntData.ACTIVITY_APPLY_INFO);
                                }else{
                                    String msg = activitySignBean.getData().getMsg();
                                    new EasyMessageDlg(activity, msg, "知道了", null).show();
                                    tv_join.setVisibility(View.VISIBLE);
                                    tv_join.setBackgroundResource(R.drawable.bg_nor);
                                    tv_join.setText("您已申请报名，等待审核");
                                    tv_join.setEnabled(false);
                                }
                            }
                        } else {
                            // On failure, the server's error description from the response is
                            // shown as a toast.
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, Constants.fromStringErrorDesc(response));
                            }
                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        LogUtil.e("activitysignPostpostJson", activitysignPostpostJson);
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 提交报名
     */
    public void enterUpOld(List<ActivityDetailData.ActivityDetailSort> option) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < option.size(); i++) {
            String sort = option.get(i).getActivity_sort();
            stringBuffer.append(sort+",");
        }
        ActivitySignPost activityPost = new ActivitySignPost();
        activityPost.setSession(Constants.session);//设置客户端相关信息
        activityPost.setActivity_id(activity_id);//设置相关的活动id
        activityPost.setOption(""+stringBuffer.deleteCharAt(stringBuffer.length()-1));
        if(is_vip.equals("0")){
            new EasyMessageDlg(this, true, "请支付活动费用", "去支付", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(ActivityDetailNew.this,PaywayOrderActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("activity_id",activityPost);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }).show();
        }else{
            showProgressDialog();
            Gson gson = new Gson();
            final String activitysignPostpostJson = gson.toJson(activityPost);
            LogUtil.e("activitysignPostpostJson", activitysignPostpostJson);
            OkHttpUtils.postString().url("https://www.bookclub.example/zcdshmobile/?url=/home/activity_sign2")
                    .content(activitysignPostpostJson).build().execute(new MyStringCallback() {
                @Override
                public void onErrorBack(Call call, Exception e, int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponseBack(String response, int id) {
                    LogUtil.e("activitysignPostresponse_json", response);
                    try {
                        if (Constants.fromStringSucess(response) == 1) {
                            if (activity != null && !activity.isFinishing()) {

                                Gson gsonRes = new Gson();
                                final ActivitySignBean activitySignBean = gsonRes.fromJson(response, ActivitySignBean.class);
                                String msg = activitySignBean.getData().getMsg();
                                new EasyMessageDlg(activity, msg, "知道了", null).show();
                                tv_join.setVisibility(View.VISIBLE);
                                tv_join.setBackgroundResource(R.drawable.bg_nor);
                                tv_join.setText("您已申请报名，等待审核");
                                tv_join.setEnabled(false);
                                LogUtil.e("八八八八",activitySignBean.toString());

                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, Constants.fromStringErrorDesc(response));
                            }
                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        LogUtil.e("activitysignPostpostJson", activitysignPostpostJson);
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Both request codes refresh through getDesc(true) whatever the resultCode, so a cancelled
     * login also reloads the sign state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("requestCode-->", requestCode + "");
        LogUtil.e("resultCode-->", resultCode + "");

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AntData.ActivityDetailRequestLoginResult) {
            getDesc(true);
        }else if (requestCode==AntData.ACTIVITY_APPLY_INFO){
            getDesc(true);
        }
    }


    public class PayMoney {
        /**
         * 跳转到活动支付订单页面
         */
        @JavascriptInterface
        public void jumpActivityOrder(String activity_id, String option) {
            // Uses the activity_id and option supplied by the page, not the screen's own
            // activity_id field.
            ActivitySignPost activityPost = new ActivitySignPost();
            activityPost.setSession(Constants.session);//设置客户端相关信息
            activityPost.setActivity_id(activity_id);//设置相关的活动id
            activityPost.setOption(option);
            Intent intent = new Intent(ActivityDetailNew.this, PaywayOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("activity_id", activityPost);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * 已登录时跳转到支付订单页面，否则提示登录
         */
        @JavascriptInterface
        public void jumpTZOrder(String order_source, String order_id, String goods_id, String ceo_id, String book_id, String current_id, String test_listen, String activity_id, String option) {
            // When logged in, the page's nine values are packed into a CommonOrder passed under
            // "order". When not logged in, a prompt offers login, started without a result code,
            // so returning from it does not trigger getDesc.
            if (Constants.isLogin(getApplicationContext())) {
                Intent intent = new Intent(ActivityDetailNew.this, PaywayOrderActivity.class);
                CommonOrder commonOrder = new CommonOrder();
                commonOrder.setGoods_id(goods_id);
                commonOrder.setOrder_source(order_source);
                commonOrder.setBook_id(book_id);
                commonOrder.setOrder_id(order_id);
                commonOrder.setCeo_id(ceo_id);
                commonOrder.setCurrent_id(current_id);
                commonOrder.setTest_listen(test_listen);
                commonOrder.setActivity_id(activity_id);
                commonOrder.setOption(option);
                intent.putExtra("order", commonOrder);
                startActivity(intent);
            } else {
                Dialog dialog = new MessageDlg(ActivityDetailNew.this, "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivityDetailNew.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }, "取消", null);
                dialog.setCanceledOnTouchOutside(false);
                if(!isFinishing()){
                    dialog.show();
                }
            }
        }


    }

    /**
     * Exposed as openSignIn. With a logged-in, non-zero uid it calls the page's login_vote_web
     * with that uid; webView.post moves the loadUrl call onto the main thread, since the bridge
     * runs off it. When logged out, it prompts for login.
     */
    public class SignVote {
        @JavascriptInterface
        public void signVote() {
            if (Constants.isLogin(getApplicationContext())) {
                String uid = Constants.session.getUid();
                if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:login_vote_web(" + uid + ")");
                        }
                    });
                } else {
                    ToastUtils.showToast(ActivityDetailNew.this, "请先登录");
                }
            } else {
                Dialog dialog = new MessageDlg(ActivityDetailNew.this, "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivityDetailNew.this, LoginActivity.class);
                        // Started for result so onActivityResult reloads the state through
                        // getDesc(true) after login.
                        startActivityForResult(intent, AntData.ActivityDetailRequestLoginResult);
                    }
                }, "取消", null);
                dialog.setCanceledOnTouchOutside(false);
                if(!isFinishing()){
                    dialog.show();
                }
            }
        }
    }

    /**
     * Exposed as openActivityList. Calling it from the page simply closes this screen.
     */
    public class GotoActivityList {
        @JavascriptInterface
        public void gotoActivityList() {
            finish();
        }
    }


}
