/*
 * Shows a book's purchase page. It reads book_id from the intent, posts it with the stored
 * session, fills a header image, the cover, two text blocks and the title from the response's
 * data.book object, and keeps the purchase link. Tapping buy asks for confirmation in a dialog and
 * then opens the link with an ACTION_VIEW intent, which leaves the app; until a link has arrived,
 * buy only shows an error toast.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.BuyBookPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买书籍
 */
public class BuyBookActivity extends BaseActivity{
    /**
     * This activity, passed to MessageDlg as its context from inside the nested listener.
     */
    private Activity activity;
    private ImageView img_back;
    private ImageView buybook_imghead,buybook_imgbook;
    private TextView buybook_tv1;
    private TextView buybook_tv2;
    private TextView buybook_title;
    private TextView buy;
    /**
     * Purchase link. It stays empty until a response supplies a non-empty ten_book_buy_url, and
     * the buy handler checks it.
     */
    private String url="";
    private String book_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buybook);
        activity=this;
        book_id=getIntent().getStringExtra("book_id");
        // Without a book_id the layout is still shown, but no views are looked up, no listeners
        // are set and no request is sent.
        if(TextUtils.isEmpty(book_id)){
            return;
        }
        img_back=(ImageView)findViewById(R.id.img_back);
        buybook_imghead=(ImageView)findViewById(R.id.buybook_imghead);
        buybook_imgbook=(ImageView)findViewById(R.id.buybook_imgbook);
        buybook_tv1=(TextView)findViewById(R.id.buybook_tv1);
        buybook_tv2=(TextView)findViewById(R.id.buybook_tv2);
        buybook_title=(TextView)findViewById(R.id.buybook_title);
        buy=(TextView)findViewById(R.id.buy);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the time before the response arrives, as well as failed or incomplete
                // responses that never set the link.
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showToast(getApplicationContext(),"数据有误，请退出重试");
                    return;
                }
                // Arguments are owner, title, message, confirm label with its listener, and cancel
                // label with a null listener.
                new MessageDlg(activity
                        , "提示"
                        , "该操作会跳出本应用打开浏览器，是否继续"
                        , "确定"
                        , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The link is parsed exactly as the server returned it and handed to
                        // whatever app handles ACTION_VIEW.
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
                        , "取消"
                        , null).show();

            }
        });
        getData();

    }
    private void getData(){
        // Request body: the session saved in Constants plus the book_id from the intent,
        // serialized with Gson.
        BuyBookPost buyBookPost=new BuyBookPost();
        buyBookPost.setSession(Constants.session);
        buyBookPost.setBook_id(book_id);
        Gson g=new Gson();
        String params=g.toJson(buyBookPost);
        LogUtil.e("postJson",params);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/home/buy_book")
                .content(params)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call request, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json",response);
                        try {
                            JSONObject object=new JSONObject(response);
                            JSONObject data= object.optJSONObject("data");
                            if(data!=null){
                                // getJSONObject and getString throw if "book" or any of the six
                                // keys is missing. Because every read happens before any view is
                                // touched, such a response changes nothing on screen and goes to
                                // the catch branch's toast.
                                JSONObject book=data.getJSONObject("book");
                                String original_img=book.getString("original_img");
                                String ceo_desc=book.getString("ceo_desc");
                                String book_brief=book.getString("book_brief");
                                String book_img=book.getString("book_img");
                                String books_name=book.getString("books_name");
                                String ten_book_buy_url=book.getString("ten_book_buy_url");

                                // Each value is applied only if it is non-empty and its view
                                // exists; an empty field leaves that view as it was laid out.
                                if(!TextUtils.isEmpty(original_img)&&buybook_imghead!=null){
                                    GlideUtil.load(getApplicationContext(),original_img,buybook_imghead);
                                }
                                if(!TextUtils.isEmpty(book_img)&&buybook_imgbook!=null){
                                    GlideUtil.load(getApplicationContext(),book_img,buybook_imgbook);
                                }
                                if(!TextUtils.isEmpty(ceo_desc)&&buybook_tv1!=null){
                                    buybook_tv1.setText(ceo_desc);
                                }
                                if(!TextUtils.isEmpty(book_brief)&&buybook_tv2!=null){
                                    buybook_tv2.setText(book_brief);
                                }
                                if(!TextUtils.isEmpty(books_name)&&buybook_title!=null){
                                    buybook_title.setText(books_name);
                                }
                                // Replaces the link only with a non-empty value, so a later empty
                                // field cannot clear a link that is already set.
                                if(!TextUtils.isEmpty(ten_book_buy_url)){
                                    url=ten_book_buy_url;
                                }

                            }else{
                                ToastUtils.showToast(getApplicationContext(),"数据异常，请重试");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast(getApplicationContext(),"数据异常，请重试");
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so the analytics agent tracks this screen's visible time.
        MobclickAgent.onPause(BuyBookActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(BuyBookActivity.this);

    }
}
