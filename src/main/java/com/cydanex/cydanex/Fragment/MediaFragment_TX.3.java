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

public class MediaFragment_TX extends Fragment implements CacheListener {
    private String book_id;
    private String chapter_id;
    private String ceo_id;
    private final UMShareListener shareListener;
    private BookContentFragment bookContentFragment;
    private RefereeFragment refereeFragment;
    private ReasonFragment reasonFragment;

    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    public Activity context;

    private void ShareComment(String comment_id,  String content) {
        String options = "&book_id=" + book_id;
        options += "&ceo_id=" + ceo_id;
        options += "&chapter_id=" + chapter_id;
        options += "&comment_id=" + comment_id;
        String shareUrl = "http://www.app-server.example/mobile/index.php?m=share&a=comment&u=";
        shareUrl += Constants.session.getUid() + options;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("【总裁读书会】您的朋友@您");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.icon_1));  //缩略图
        web.setDescription(content);//描述

        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }



    private void getData(final boolean isReLogin) {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);
        String jsonData = new Gson().toJson(dakaReadPost);
        LogUtil.e("postJson",jsonData);
        String url = "http://www.app-server.example/zcdshmobile/?url=/home/play";
        OkHttpUtils.postString().url(url).content(jsonData).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("tx---response_json", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        DakaReadData dakaReadData = new Gson().fromJson(response, DakaReadData.class);
                        if (!MediaFragment_TX.this.context.isFinishing()) {
                            setViewData(dakaReadData, isReLogin);
                        }
                    } else {
                        //LoadingLayout 状态切换
                        if(loadingLayoutRead!=null && loadingLayoutRead.getStatus() == 4){
                            loadingLayoutRead.setStatus(2);
                        }
                    }

                } catch (JSONException e) {
                    //LoadingLayout 状态切换
                    if(loadingLayoutRead!=null && loadingLayoutRead.getStatus() == 4){
                        loadingLayoutRead.setStatus(2);
                    }
                    e.printStackTrace();
                }


            }

            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                //LoadingLayout 状态切换
                if(loadingLayoutRead!=null && loadingLayoutRead.getStatus() == 4){
                    loadingLayoutRead.setStatus(2);
                }
            }
        });
    }

    private void getLikeData() {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);
        String jsonData = new Gson().toJson(dakaReadPost);
        LogUtil.e("postJson",jsonData);
        String url = "http://www.app-server.example/zcdshmobile/?url=/home/like";
        OkHttpUtils.postString().url(url).content(jsonData).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        DakaReadLikeData dakaReadData = new Gson().fromJson(response, DakaReadLikeData.class);
                        if (!MediaFragment_TX.this.context.isFinishing()) {
                            setViewDataLike(dakaReadData);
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

    private void getTalkData(int page, int limit) {
        LogUtil.e("page",page+"");
        Pagination pagination = new Pagination(page, limit);
        DakaReadTalkPost dakaReadTalkPost = new DakaReadTalkPost(Constants.session, book_id, pagination);
        String jsonData = new Gson().toJson(dakaReadTalkPost);
        LogUtil.e("postTalkJson",jsonData);
        String url = "http://www.app-server.example/zcdshmobile/?url=/home/comment";
        OkHttpUtils.postString().url(url).content(jsonData).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("Talkresponse_json", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        DakaReadTalkData dakaReadData = new Gson().fromJson(response, DakaReadTalkData.class);
                        if (!MediaFragment_TX.this.context.isFinishing()) {
                            setViewDataTalk(dakaReadData);
                        }
                        if(recycler_talk!=null)
                            recycler_talk.onRefreshComplete();
                    } else {
                        if(recycler_talk!=null)
                            recycler_talk.onRefreshComplete();
                    }

                } catch (JSONException e) {
                    if(recycler_talk!=null)
                        recycler_talk.onRefreshComplete();
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                if(recycler_talk!=null)
                    recycler_talk.onRefreshComplete();
            }
        });
    }



    private void hideFragment(FragmentTransaction ft){
        if(bookContentFragment!=null){
            ft.hide(bookContentFragment);
        }
        if(refereeFragment!=null){
            ft.hide(refereeFragment);
        }
        if(reasonFragment!=null){
            ft.hide(reasonFragment);
        }
    }
}
