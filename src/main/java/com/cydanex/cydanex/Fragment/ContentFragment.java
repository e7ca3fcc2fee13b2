/*
 * Loads reading text for a book and fills in a title, book name, HTML description and cover image.
 * onCreateView binds the views with ButterKnife, reads book_id and ceo_id from the arguments, sets
 * up the LoadingLayout and calls getData. getData posts those values with the session to the text
 * endpoint. A response with a "data" object is mapped with Gson and passed to setViewData, and the
 * layout moves to Success; failures move it to Error only while it is still Loading. onDestroyView
 * unbinds the views, so later callbacks must check them for null.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.ContentData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.DakaReadPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:书的内容部分的Fragment
 */
public class ContentFragment extends BaseFragment {


    @BindView(R.id.loadingLayout_content)
    LoadingLayout loadingLayout_content;
    @BindView(R.id.tv_bookname)
    TextView tv_bookname;
    @BindView(R.id.tv_bookcontent)
    TextView tv_bookcontent;
    @BindView(R.id.tv_ms)
    TextView tv_ms;
    @BindView(R.id.img_book)
    ImageView img_book;
    private Unbinder unbinder;
    private Activity activity;
    /**
     * These default to empty strings when the fragment has no arguments bundle. With a bundle,
     * they take whatever getString returns for each key.
     */
    private String book_id="";
    private String ceo_id="";
    /**
     * Holds the text section from the latest response that reached setViewData, which may be null.
     */
    private ContentData.ContentText text;
    private String TAG="ContentFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        if(getArguments()!=null){
            book_id=getArguments().getString("book_id");
            ceo_id=getArguments().getString("ceo_id");
        }
        //自定义缺省页面布局
        loadingLayout_content.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无报告数据")//无数据时，loadingLayout展示的文字
                .setErrorText("网络异常")//出错时，loadingLayout展示的文字
                .setNoNetworkText("")//无网络时，loadingLayout展示的文字
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        loadingLayout_content.setStatus(LoadingLayout.Loading);
        //页面点击事件
        loadingLayout_content.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Switching back to Loading shows the loading page during the retry. It also lets
                // the error callbacks, which act only from Loading, report a repeated failure.
                getData();
                loadingLayout_content.setStatus(LoadingLayout.Loading);
            }
        });
        //获取数据
        getData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取每日阅读的内容
     */
    private void getData() {
        // Builds the request body from the session in Constants and the ids read in onCreateView;
        // empty ids are still sent.
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);
        Gson gson = new Gson();

        String postJson = gson.toJson(dakaReadPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/text")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (loadingLayout_content != null && loadingLayout_content.getStatus() == LoadingLayout.Loading) {
                            loadingLayout_content.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            if (dataObject != null) {
                                Gson gson = new Gson();
                                ContentData dakaReadData = gson.fromJson(response, ContentData.class);
                                // tv_ms becomes null once onDestroyView unbinds the views, so this
                                // check stops a late response from writing into released views.
                                // Success is still set whenever the layout reference remains.
                                if (!activity.isFinishing() && tv_ms != null) {
                                    setViewData(dakaReadData);
                                }
                                if (loadingLayout_content != null) {
                                    loadingLayout_content.setStatus(LoadingLayout.Success);
                                }
                            } else {
                                // A body without a "data" object is treated the same as a network
                                // error.
                                if (loadingLayout_content != null && loadingLayout_content.getStatus() == LoadingLayout.Loading) {
                                    loadingLayout_content.setStatus(LoadingLayout.Error);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (loadingLayout_content != null && loadingLayout_content.getStatus() == LoadingLayout.Loading) {
                                loadingLayout_content.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                });
    }

    private void setViewData(ContentData dakaReadData) {
        // Fills the views only when the response has data and a text section. A missing section
        // leaves earlier content as it was, even though the layout is then marked Success.
        if(dakaReadData!=null&&dakaReadData.getData()!=null){
            text=dakaReadData.getData().getText();
            if(text==null){
                return;
            }
            tv_ms.setText(text.getTitle());
            // A missing book name is shown as empty brackets 《》 rather than the word null.
            tv_bookname.setText("《"+(text.getBooks_name()==null?"":text.getBooks_name())+"》");
            // Html.fromHtml turns the description's markup into styled text.
            tv_bookcontent.setText(Html.fromHtml(text.getBooks_dsc()));
            // Loads with the application context from MyAppLication, so the image request is tied
            // to the application's lifecycle rather than this fragment's.
            Glide.with(MyAppLication.context).load(text.getOriginal_img()).into(img_book);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. A second call throws IllegalStateException, so this must
        // run only once per onCreateView.
        unbinder.unbind();
    }
}
