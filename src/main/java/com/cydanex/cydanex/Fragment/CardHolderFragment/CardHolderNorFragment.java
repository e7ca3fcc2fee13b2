/*
 * Shows a server-supplied, paged list of cards for one card status and lets the user act on a card
 * through one of two dialog-confirmed server requests. onResume, and onHiddenChanged when a
 * refresh is flagged, reset the paging fields and call getData for page 1. getData posts the
 * session, status and pagination as JSON and passes the Gson-parsed reply to setViewData, which
 * appends the goods to the list the adapter reads and records totalpage. Reaching the bottom of
 * the outer scroll view asks for the next page. The setZengSong request starts from the share
 * board click, and on success shareWechat opens a WeChat share of the card's url. A successful
 * setDuiHuan or setZengSong removes the card locally and notifies the registered
 * OnOrderNumsListener, and every request shares one loading dialog.
 */
package com.cydanex.cydanex.Fragment.CardHolderFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.cydanex.cydanex.Adapter.CardHolderNorRecyclerAdapter;
import com.cydanex.cydanex.Bean.CardHolderData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.CardHolderDHPost;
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

public class CardHolderNorFragment extends Fragment {

    /**
     * Status sent with every list request; replaced by the "cardstatus" argument whenever
     * arguments are present.
     */
    private String cardstatus = "0";
    private Activity activity;
    /**
     * Set from outside through setIsRefresh and consumed once by onHiddenChanged when the fragment
     * becomes visible again.
     */
    private boolean isRefresh = false;
    /**
     * Created lazily by showProgressDialog and reused for every request.
     */
    private LoadingAlertDialog prog;
    private LinearLayout line_cardholer;
    private RelativeLayout rela_result;
    private NestedScrollView scroll;

    /**
     * Zero-based index into cardHolderLists of the card picked for setZengSong, kept here because
     * the share board callback receives no position.
     */
    private int currentPosition = 0;
    private PullToRefreshRecyclerView pullrecy;
    private CardHolderNorRecyclerAdapter cardHolderNorRecyclerAdapter;
    /**
     * The adapter is built on this same list, so appending, removing or clearing entries must be
     * followed by notifyDataSetChanged.
     */
    private List<CardHolderData.CardHolderGoods> cardHolderLists = new ArrayList<>();
    /**
     * Stays 0 until a reply carries pagination, so before the first load onRefresh finds page 1
     * not below 0 and only marks the footer complete.
     */
    private int totalpage = 0;
    private int page = 1;
    private int count = 10;
    /**
     * Incremented by each getData call. Its callbacks compare the captured value with the current
     * one and drop stale replies: if two loads start, the first gets 1 and the second 2, so a late
     * reply for 1 changes nothing.
     */
    private int requestGen = 0;

    /**
     * Fetches one page of cards and, for the newest request only, fills the list or resets the
     * refresh indicator. The page parameter shadows the field, so the field is reached through
     * CardHolderNorFragment.this.
     */
    private void getData(final int page, int count, final String cardstatus) {
        showProgressDialog();
        final int gen = ++requestGen;
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);
        CardHolderPost cardHolderPost = new CardHolderPost();
        cardHolderPost.setSession(Constants.session);
        cardHolderPost.setState(cardstatus);
        cardHolderPost.setPagination(pagination);
        String cardHolderPostJson = new Gson().toJson(cardHolderPost);

        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/home/account")
                .content(cardHolderPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (gen != requestGen) {
                            return;
                        }
                        // onRefresh increments page before requesting, so a failed load of page 3
                        // sets the field back to 2 and the next pull asks for page 3 again. Page 1
                        // is never rolled back, and the field is left alone if it has already
                        // moved past this request.
                        if (page > 1 && CardHolderNorFragment.this.page == page) {
                            CardHolderNorFragment.this.page = page - 1;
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
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject throws JSONException when "data" is missing or not an
                            // object, which sends control to the catch block below.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                // The whole response is parsed a second time, with Gson this time,
                                // into the bean that setViewData reads.
                                CardHolderData cardHolderData = new Gson().fromJson(response, CardHolderData.class);
                                // Views are not touched once the activity is finishing, but the
                                // refresh indicator is still completed just below.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_cardholdernor, null);

        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardstatus = bundle.getString("cardstatus");
        }

        // The recycler sits inside this NestedScrollView, so paging is driven by the scroll view's
        // listener further down.
        scroll = (NestedScrollView) myView.findViewById(R.id.scoll);
        line_cardholer = (LinearLayout) myView.findViewById(R.id.line_cardholer);
        pullrecy = (PullToRefreshRecyclerView) myView.findViewById(R.id.order_recy);
        rela_result = (RelativeLayout) myView.findViewById(R.id.rela_result);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullrecy.setLayoutManager(linearLayoutManager);
        cardHolderNorRecyclerAdapter = new CardHolderNorRecyclerAdapter(getActivity(), cardHolderLists);
        pullrecy.setAdapter(cardHolderNorRecyclerAdapter);
        // Loading is triggered from the end of the list, which fits append-only paging.
        pullrecy.setRefreshMode(Mode.PULL_FROM_END);

        // With nested scrolling off, the outer NestedScrollView does the scrolling rather than the
        // recycler.
        pullrecy.setNestedScrollingEnabled(false);
        pullrecy.isUserScroll = false;

        // Adapter positions reach these callbacks one above the list index, so both handlers
        // subtract 1: adapter position 1 maps to cardHolderLists index 0.
        cardHolderNorRecyclerAdapter.setOnMyorderClickListener(new CardHolderNorRecyclerAdapter.OnMyorderRecycleListener() {
            @Override
            public void onDuiHuan(TextView textView, final int postion) {
                if (textView != null) {
                    new MessageDlg(activity, null, "是否兑换该会员卡", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDuiHuan(postion - 1);
                        }
                    }, "取消", null).show();
                }
            }

            @Override
            public void onZengSong(TextView text, final int postion) {
                if (text != null) {
                    new MessageDlg(activity, null, "是否确定通过微信分享赠送该会员卡给好友，赠送后不可撤回", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentPosition = postion - 1;
                            // Opens a share board limited to WeChat; the network request is only
                            // sent once a platform is clicked in shareBoardlistener.
                            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN).setShareboardclickCallback(shareBoardlistener).open();
                        }
                    }, "取消", null).show();
                }
            }
        });
        pullrecy.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the next page only while pages remain: with totalpage 3 and page 2,
                // page becomes 3 and is fetched; with page 3 the footer is marked complete and
                // nothing is sent.
                if (page < totalpage) {
                    getData(++page, count, cardstatus);
                } else {
                    pullrecy.setFooterComplete();
                }
            }
        });

        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height;
                // a 2400-pixel child in a 1600-pixel view matches at scrollY 800, and the recycler
                // is then asked to start loading more.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    pullrecy.refreshDown();
                }
            }
        });


        return myView;
    }

    /**
     * Receives the outcome of the WeChat share; only an error reaches the user, as a long toast
     * with the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            LogUtil.e("share", "分享开始");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Runs when the user taps a platform on the share board. setZengSong sends its request for
     * currentPosition before anything is shared, and the share itself happens in shareWechat after
     * the server accepts. A null platform only shows an error toast.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media != null) {
                LogUtil.e("share", "分享点击事件");
                setZengSong(currentPosition);


            } else {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据异常，请稍微重试");
                }
            }
        }
    };


    private OnOrderNumsListener onOrderNumsListener;

    /**
     * An empty or missing goods list switches to the empty-result layout when nothing has been
     * loaded yet; when earlier pages are already shown, it only shows a toast and keeps the list
     * as it is.
     */
    private void setViewData(CardHolderData cardHolderData) {
        if (cardHolderData == null || cardHolderData.getData() == null || cardHolderData.getData().getGoods() == null || cardHolderData.getData().getGoods().size() <= 0) {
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

            return;
        }
        line_cardholer.setVisibility(View.VISIBLE);
        rela_result.setVisibility(View.GONE);
        // totalpage keeps its last value when a reply has no pagination block.
        if (cardHolderData.getPaginated() != null) {
            totalpage = cardHolderData.getPaginated().getTotalpage();
        }
        LogUtil.e("totalpage", totalpage + "");
        // The footer is closed as soon as the last page is loaded: page 1 with totalpage 1 ends
        // paging right after the first load.
        if (page == totalpage) {
            pullrecy.setFooterComplete();
        }
        cardHolderLists.addAll(cardHolderData.getData().getGoods());
        cardHolderNorRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the card id for the setDuiHuan request. The card object is captured before the call,
     * so the later remove(card) takes out that object even if the list changed meanwhile.
     */
    private void setDuiHuan(final int postion) {
        showProgressDialog();
        CardHolderDHPost cardHolderPost = new CardHolderDHPost();
        cardHolderPost.setSession(Constants.session);
        final CardHolderData.CardHolderGoods card = cardHolderLists.get(postion);
        cardHolderPost.setCard_id(card.getId());

        String duihuanPostJson = new Gson().toJson(cardHolderPost);

        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/home/received")
                .content(duihuanPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("duihuanPostresponse_json", response);
                        dismissProgressDialog();
                        try {
                            // A result of 1 counts as success; any other value shows the server's
                            // error description, or default text when that description is empty.
                            int res = Constants.fromStringSucess(response);
                            if (res == 1) {
                                // The host is told through OnOrderNumsListener before the card is
                                // removed locally.
                                setOtherRefresh(true);
                                cardHolderLists.remove(card);
                                cardHolderNorRecyclerAdapter.notifyDataSetChanged();
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, "兑换成功");
                                }
                            } else {
                                String error = Constants.fromStringErrorDesc(response);
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, TextUtils.isEmpty(error) ? "兑换失败" : error);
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
     * The request goes out only if the index is within the list and the card has a non-empty url,
     * since shareWechat needs that url; otherwise the dialog is closed and an error toast is
     * shown.
     */
    private void setZengSong(final int postion) {
        showProgressDialog();
        CardHolderDHPost cardHolderPost = new CardHolderDHPost();
        cardHolderPost.setSession(Constants.session);
        if (cardHolderLists != null && cardHolderLists.size() > postion && !TextUtils.isEmpty(cardHolderLists.get(postion).getUrl())) {
            cardHolderPost.setCard_id(cardHolderLists.get(postion).getId());
        } else {
            dismissProgressDialog();
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.showToast(activity, "数据异常，请退出重试");
            }
            return;
        }
        final CardHolderData.CardHolderGoods card = cardHolderLists.get(postion);
        String zengsongPostJson = new Gson().toJson(cardHolderPost);

        OkHttpUtils.postString()
                .url("https://www.bookclub.example/zcdshmobile/?url=/home/give")
                .content(zengsongPostJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("zengsongPostresponse_json", response);
                        // On success the loading dialog is left open here and closed by
                        // shareWechat; failure paths close it directly.
                        try {
                            int res = Constants.fromStringSucess(response);
                            if (res == 1) {
                                // The share opens before the card is removed, and it uses the
                                // captured card object, so the removal cannot affect what gets
                                // shared.
                                shareWechat(card);
                                setOtherRefresh(true);
                                cardHolderLists.remove(card);
                                cardHolderNorRecyclerAdapter.notifyDataSetChanged();

                            } else {
                                dismissProgressDialog();
                                String error = Constants.fromStringErrorDesc(response);
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, TextUtils.isEmpty(error) ? "赠送失败" : error);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();

                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "数据异常，请重试");
                            }

                        }

                    }
                });
    }


    //微信分享
    private void shareWechat(CardHolderData.CardHolderGoods card) {
        // Builds the WeChat web share from the card's fields, using default title, description and
        // app icon when a field is empty.
        String sharurl = card.getUrl();
        String sharimg = card.getGoods_img();
        String sharTitle = card.getTitle();
        String sharDescribe = card.getDescribe();

        if (!TextUtils.isEmpty(sharurl)) {
            // Appends the current Unix time in seconds as a "time" parameter using "&", so each
            // shared link differs.
            long time = System.currentTimeMillis() / 1000;
            sharurl = sharurl + "&time=" + time;

            UMWeb web = new UMWeb(sharurl);
            web.setTitle(TextUtils.isEmpty(sharTitle) ? "您的朋友送您一张总裁读书会会员卡" : sharTitle);//标题
            web.setThumb(TextUtils.isEmpty(sharimg) ? new UMImage(getActivity(), R.mipmap.icon) : new UMImage(getActivity(), sharimg));  //缩略图
            web.setDescription(TextUtils.isEmpty(sharDescribe) ? "收到一张好友赠送的会员卡，领取有效期24小时，赶快去领取吧" : sharDescribe);//描述
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener).share();
        }
        // Runs whether or not a share was opened, closing the dialog left open by setZengSong's
        // success path.
        dismissProgressDialog();

    }

    public void setOnOrderNumsListener(OnOrderNumsListener onOrderNumsListener) {
        this.onOrderNumsListener = onOrderNumsListener;
    }

    /**
     * Implemented by the host so it can react after a card has been removed by a successful
     * action.
     */
    public interface OnOrderNumsListener {
        void otherRefresh(boolean isRefresh);
    }

    private void setOtherRefresh(boolean isRefresh) {
        if (onOrderNumsListener != null) {
            onOrderNumsListener.otherRefresh(isRefresh);
        }

    }

    /**
     * Closes the loading dialog before the view is destroyed, so it does not stay on screen.
     */
    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API tied to this fragment's context.
        UMShareAPI.get(getContext()).release();
    }

    public void dismissProgressDialog() {
        if (prog != null) {
            if (prog.isShowing()) {
                prog.dismiss();
            }
        }
    }

    /**
     * When the fragment becomes visible with a refresh flagged, the flag is cleared and the list
     * is reloaded from page 1 in the same way as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isRefresh) {
                isRefresh = false;

                cardHolderLists.clear();
                cardHolderNorRecyclerAdapter.notifyDataSetChanged();
                // Reopens the footer that setFooterComplete closed, so paging can start again.
                pullrecy.setFooterCompleteRefre();
                totalpage = 0;
                page = 1;
                count = 10;
                getData(page, count, cardstatus);
            }
        }
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * Requires activity, set in onCreateView, to be non-null. The dialog is not shown once the
     * activity is finishing.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(activity);
        }
        if (!activity.isFinishing()) {
            prog.show();
        }
    }

    /**
     * Every resume discards loaded pages and reloads page 1, so scrolled-in pages are not kept
     * after returning from another screen. Because getData bumps requestGen, a reply still pending
     * from an earlier load is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        cardHolderLists.clear();
        cardHolderNorRecyclerAdapter.notifyDataSetChanged();
        pullrecy.setFooterCompleteRefre();
        totalpage = 0;
        page = 1;
        count = 10;
        getData(page, count, cardstatus);
    }
}
