package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Bean.DakaReadData;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Bean.DakaReadTalkData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Fragment.DakaReadFragment.BookContentFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.ReasonFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.RefereeFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.DakaReadPost;
import com.cydanex.cydanex.PostBean.DakaReadTalkPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaFragment_TX_NEW extends Fragment implements CacheListener {
    public Activity context;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;

    private String ceo_id;
    private String book_id;
    private String chapter_id;

    private BookContentFragment bookContentFragment;
    private RefereeFragment refereeFragment;
    private ReasonFragment reasonFragment;
    private final UMShareListener shareListener;

    private void ShareComment(String comment_id,String sharecontent) {
        String url = "http://www.readclub.example/mobile/index.php?" +
                "m=share&a=comment&" +
                "u=" + Constants.session.getUid() +
                "&" + "book_id=" + this.book_id +
                "&" + "ceo_id=" + this.ceo_id +
                "&" + "chapter_id=" + this.chapter_id +
                "&" + "comment_id=" + comment_id;
        UMWeb web = new UMWeb(url);
        web.setTitle("【总裁读书会】您的朋友@您");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.icon_1));  //缩略图
        web.setDescription(sharecontent);//描述
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }

    private void getData(final boolean isReLogin) {

        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);

        Gson gson=new Gson();
        String postJson=gson.toJson(dakaReadPost);

        LogUtil.e("postJson",postJson);

        OkHttpUtils
                .postString()
                .url("http://www.readclub.example/zcdshmobile/?url=/home/play")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optJSONObject("data") != null) {
                                DakaReadData dakaReadData = new Gson().fromJson(response, DakaReadData.class);
                                if (!context.isFinishing()) {
                                    setViewData(dakaReadData, isReLogin);
                                }
                            } else{
                                // status 4: loading, status 2: error
                                if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4)
                                    loadingLayoutRead.setStatus(2);
                            }
                        } catch (JSONException e) {
                            if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4)
                                loadingLayoutRead.setStatus(2);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4)
                            loadingLayoutRead.setStatus(2);
                    }
                });
    }

    private void getLikeData() {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);

        Gson gson=new Gson();
        String postJson=gson.toJson(dakaReadPost);

        LogUtil.e("postJson",postJson);

        OkHttpUtils
                .postString()
                .url("http://www.readclub.example/zcdshmobile/?url=/home/like")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optJSONObject("data") != null) {
                                DakaReadLikeData data = new Gson().fromJson(response, DakaReadLikeData.class);
                                if (!context.isFinishing()) {
                                    setViewDataLike(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    private void getTalkData(int pagenum, int page_size) {
        LogUtil.e("page", "" + pagenum);
        Pagination pagination = new Pagination(pagenum, page_size);
        DakaReadTalkPost dakaReadTalkPost = new DakaReadTalkPost(Constants.session,
                book_id, pagination);

        Gson gson=new Gson();
        String postTalkJson=gson.toJson(dakaReadTalkPost);

        LogUtil.e("postTalkJson",postTalkJson);

        OkHttpUtils
                .postString()
                .url("http://www.readclub.example/zcdshmobile/?url=/home/comment")
                .content(postTalkJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("Talkresponse_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optJSONObject("data") != null) {
                                DakaReadTalkData dakaReadDataTalk = new Gson().fromJson(response, DakaReadTalkData.class);
                                if (!context.isFinishing()) {
                                    setViewDataTalk(dakaReadDataTalk);
                                }
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            } else{
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            if (recycler_talk != null) {
                                recycler_talk.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (recycler_talk != null) {
                            recycler_talk.onRefreshComplete();
                        }
                    }
                });
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (bookContentFragment != null) {
            transaction.hide(bookContentFragment);
        }
        if (refereeFragment != null) {
            transaction.hide(refereeFragment);
        }
        if (reasonFragment != null) {
            transaction.hide(reasonFragment);
        }
    }

}
