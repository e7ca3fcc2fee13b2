/*
 * Shows the detail page for the activity whose id arrives in the launching intent, and lets a
 * logged-in user sign up for one or more of its sessions. getData posts the id and the session to
 * the detail endpoint. A full load runs setViewData, which fills list_activity and sign_activity,
 * draws each session's option image as a stack of slices and sets the join button; a state-only
 * load only updates the button. join sends logged-out users to LoginActivity, and the login result
 * triggers a state-only reload. Logged-in users choose sessions before enterUp posts the sign-up.
 * One lazily created progress dialog is shown before each request and dismissed as responses,
 * errors and image loads complete.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Bean.ActivityDetailData;
import com.cydanex.cydanex.Bean.ActivitySignBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ActivityDetailDlg;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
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

public class ActivityDetail extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_join)
    TextView tv_join;
    /**
     * Set to this in onCreate. The network and image callbacks check its isFinishing so they stop
     * touching views once the screen is closing.
     */
    private Activity activity;
    private LoadingAlertDialog prog;
    @BindView(R.id.line_detail)
    LinearLayout line_detail;
    /**
     * Read from the intent extras in initView and sent with both the detail request and the
     * sign-up request.
     */
    private String activity_id = "";
    /**
     * Sessions from the last full load. join uses its size to choose between a picking dialog and
     * signing up directly for the only session.
     */
    private List<ActivityDetailData.ActivityDetailSort> list_activity = new ArrayList<>();
    /**
     * Sign status from the last load. State 0 leaves the join button enabled; any other state
     * disables it and shows its message.
     */
    private ActivityDetailData.ActivitySign sign_activity;

    /**
     * 获取页面数据
     *
     * @param isGetState 为true时只刷新报名状态
     */
    private void getData(final boolean isGetState) {
        // On a full load that has sessions, the dialog stays up until an image callback in
        // setViewData dismisses it.
        showProgressDialog();
        ActivityDetailPost activityDetailPost = new ActivityDetailPost();
        activityDetailPost.setSession(Constants.session);
        activityDetailPost.setActivity_id(activity_id);
        String postJson = new Gson().toJson(activityDetailPost);
        LogUtil.e("activityDetailPostpostJson", postJson);
        OkHttpUtils.postString().
                url("https://api.example/mobile/?url=/home/activity_detail")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("activityDetailPostresponse_json", response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // A response without a data object is treated as a failure: only the
                            // dialog is dismissed, and the page stays as it was.
                            JSONObject child = jo.optJSONObject("data");
                            if (child != null) {
                                ActivityDetailData data = new Gson().fromJson(response, ActivityDetailData.class);
                                // Returning here leaves the dialog open; onDestroy dismisses it.
                                if (activity.isFinishing()) {
                                    return;
                                }
                                if (!isGetState) {
                                    setViewData(data);
                                }else{
                                    setState(data);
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
     * 页面初始化
     */
    private void initView() {
        // An empty id only raises a toast. getData still runs with that id, so the server response
        // decides what the page shows.
        activity_id = (String) getIntent().getExtras().get("activity_id");
        if (activity_id == null || TextUtils.isEmpty(activity_id)) {
            ToastUtils.showToast(this, "数据异常，请重试");
        }
    }

    //点击一键报名
    private void join(){

        // Logged-out users go to login first. The result comes back through onActivityResult,
        // which refreshes only the sign state.
        if(Constants.isLogin(this)){
            if (list_activity == null || list_activity.size() < 1) {
                ToastUtils.showToast(this, "数据异常，请重试");
                return;
            }
            // With several sessions the user picks them in ActivityDetailDlg. An empty pick is
            // rejected before enterUp, which needs at least one entry to build its option string.
            if(list_activity.size()>1){
                final ActivityDetailDlg detailDlg=new ActivityDetailDlg(this,list_activity);
                detailDlg.setOnOkClickListener(new ActivityDetailDlg.onOkClickListener() {
                    @Override
                    public void onOkClickListener(List<ActivityDetailData.ActivityDetailSort> selectData) {
                        if(selectData==null||selectData.size()<1){
                            ToastUtils.showToast(activity,"请至少选择一个场次");
                            return;
                        }
                        if(detailDlg!=null&&detailDlg.isShowing()){
                            detailDlg.dismiss();
                        }
                        enterUp(selectData);
                    }
                });
                if(activity!=null&&!activity.isFinishing()) {
                    detailDlg.show();
                }
            }else{
                enterUp(list_activity);
            }
        }else{
            jumpToLogin();
        }
    }
    /**
     * The request code lets onActivityResult recognise this login round trip.
     */
    private void jumpToLogin(){
        startActivityForResult(new Intent(this,LoginActivity.class),AntData.ActivityDetailRequestLoginResult);
    }

    /**
     * Used for the state-only reload after login. It leaves the session list and images untouched
     * and only rewrites the join button.
     */
    private void setState(ActivityDetailData data){
        if (data == null || data.getData() == null) {
            return;
        }
        if (data.getData().getSign() == null) {
            ToastUtils.showToast(this, "数据加载出错，请重试");
            return;
        }
        sign_activity = data.getData().getSign();
        // State 0 means the user may still sign up. Any other state shows the server's msg on a
        // disabled, greyed-out button.
        if (sign_activity.getState().equals("0")) {
            tv_join.setVisibility(View.VISIBLE);
            tv_join.setEnabled(true);
        } else {
            tv_join.setVisibility(View.VISIBLE);
            tv_join.setBackgroundResource(R.drawable.bg_nor);
            tv_join.setText(sign_activity.getMsg());
            tv_join.setEnabled(false);
        }
        dismissProgressDialog();
    }

    /**
     * 设置界面数据
     *
     * @param data 活动详情数据
     */
    private void setViewData(ActivityDetailData data) {
        if (data == null || data.getData() == null) {
            dismissProgressDialog();
            return;
        }
        //数据为空
        if (data.getData().getActivity() == null || data.getData().getSign() == null) {
            dismissProgressDialog();
            ToastUtils.showToast(this, "数据加载出错，请重试");
            return;
        }
        // The list is replaced rather than appended so a reload does not duplicate sessions. The
        // old image views are removed for the same reason.
        list_activity.clear();
        list_activity.addAll(data.getData().getActivity());
        sign_activity = data.getData().getSign();
        line_detail.removeAllViews();
        // With no sessions no image callback will ever run, so the dialog has to be dismissed
        // here.
        if (list_activity.isEmpty()) {
            dismissProgressDialog();
        }
        try {
            for (int i = 0; i < list_activity.size(); i++) {
                // Each session's container is added to the page synchronously and in list order,
                // so the images keep session order even if Glide delivers them out of order.
                LinearLayout lineSub = new LinearLayout(this);//把一张长图拆分成多张缩略图加入到这里
                final DisplayMetrics dm = getResources().getDisplayMetrics();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lineSub.setLayoutParams(params);//加入到父头部窗口
                lineSub.setOrientation(LinearLayout.VERTICAL);
                line_detail.addView(lineSub);
                // The image is loaded as a Bitmap so that it can be cut into slices. The first
                // callback to arrive, success or failure, dismisses the dialog.
                Glide.with(this).load(list_activity.get(i).getOption_img()).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                dismissProgressDialog();
                                if (activity.isFinishing()) {
                                    return;
                                }
                                if (resource == null) {
                                    ToastUtils.showToast(ActivityDetail.this, "数据异常，请重试");
                                    return;
                                }
                                LogUtil.e("activitydetail", "width=" + resource.getWidth() + ",height=" + resource.getHeight());
                                // Slicing keeps each ImageView's bitmap at most 4000 pixels tall;
                                // see resizeBitmapList.
                                ArrayList<Bitmap> bitmapList = resizeBitmapList(resource);//拆分图片
                                if (bitmapList != null && bitmapList.size() > 0) {
                                    for (int j = 0; j < bitmapList.size(); j++) {
                                        ImageView imageViewtop = new ImageView(ActivityDetail.this);
                                        imageViewtop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT));
                                        lineSub.addView(imageViewtop);
                                        int w = bitmapList.get(j).getWidth();
                                        int h = bitmapList.get(j).getHeight();
                                        ViewGroup.LayoutParams params = imageViewtop.getLayoutParams();//按屏幕宽度等比计算每张图片的高度
                                        // Each slice is scaled to the screen width with its aspect
                                        // ratio kept. On a screen 1080 pixels wide, a slice 750
                                        // wide and 4000 tall gets a height of 1080 * 4000 / 750 =
                                        // 5760.
                                        params.height = dm.widthPixels * h / w;
                                        imageViewtop.setLayoutParams(params);
                                        imageViewtop.setImageBitmap(bitmapList.get(j));
                                        LogUtil.e("activitydetail", "imageViewtop.height" + params.height + ",dm.widthPixels="
                                                + dm.widthPixels);
                                    }
                                    // Only the list is cleared; the bitmaps stay in use by the
                                    // image views.
                                    bitmapList.clear();
                                }

                            }
                        });
            }
        } catch (OutOfMemoryError e) {
            dismissProgressDialog();
            e.printStackTrace();
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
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

    /**
     * ButterKnife routes taps on the back image and the join button here through the binding
     * class.
     */
    @OnClick({R.id.img_back, R.id.tv_join})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_join:
                join();
                break;

        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so several callbacks
     * may call it.
     */
    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    /**
     * 一键报名
     *
     * @param selectData 选中的场次
     */
    public void enterUp(List<ActivityDetailData.ActivityDetailSort> selectData) {
        showProgressDialog();
        // selectData must hold at least one session, because the trailing comma is removed with
        // deleteCharAt(length - 1). For example, sorts 1 and 3 become the option string 1,3.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectData.size(); i++) {
            sb.append(selectData.get(i).getActivity_sort() + ",");
        }
        ActivitySignPost activitySignPost = new ActivitySignPost();
        activitySignPost.setSession(Constants.session);
        activitySignPost.setActivity_id(activity_id);
        activitySignPost.setOption(sb.deleteCharAt(sb.length() - 1) + "");
        String postJson = new Gson().toJson(activitySignPost);
        LogUtil.e("activitysignPostpostJson", postJson);
        OkHttpUtils.postString().
                url("https://api.example/mobile/?url=/home/activity_sign")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("activitysignPostresponse_json-------", response);
                        try {
                            // fromStringSucess returning 1 marks success. The button is then
                            // disabled locally with a pending-review text instead of reloading the
                            // state from the server.
                            if (Constants.fromStringSucess(response) == 1) {
                                if (activity != null && !activity.isFinishing()) {

                                    ActivitySignBean bean = new Gson().fromJson(response, ActivitySignBean.class);
                                    String msg = bean.getData().getMsg();
                                    EasyMessageDlg easyMessageDlg = new EasyMessageDlg(activity, msg, "知道了", null);
                                    easyMessageDlg.show();
                                    tv_join.setVisibility(View.VISIBLE);
                                    tv_join.setBackgroundResource(R.drawable.bg_nor);
                                    tv_join.setText("您已申请报名，等待审核");
                                    tv_join.setEnabled(false);
                                }
                            } else {
                                // On failure the server's error description is shown as a toast,
                                // provided the screen is still open.
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, Constants.fromStringErrorDesc(response));
                                }
                            }
                            dismissProgressDialog();
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so only a successful return from the login started in jumpToLogin
        // triggers the state-only reload.
        if(resultCode==AntData.LoginACtivityResult&&requestCode==AntData.ActivityDetailRequestLoginResult){
            getData(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // Must be set before getData runs, because its callbacks read this field.
        activity = this;
        initView();
        getData(false);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy closes a dialog still open from an unfinished request
        // or from a response that returned early while the screen was finishing.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 切割bitmap
     *
     * @param bitmap 要切割的长图
     * @return 按高度切割后的图片列表
     */
    public ArrayList<Bitmap> resizeBitmapList(Bitmap bitmap) {
        ArrayList<Bitmap> bitList = new ArrayList<>();
        int h = bitmap.getHeight();//获取bitmap的高度
        int w = bitmap.getWidth();//获取bitmap的宽度
        // Slices are 4000 pixels tall, and count is the height divided by 4000, rounded up.
        int len = 4000;//每份的长度
        int count = 0;//总共裁取的份数
        // For example, a height of 9000 gives count 3: slices at 0 and 4000 are each 4000 tall,
        // and the last, at 8000, takes the remaining 1000. A height of 8000 gives exactly two full
        // slices.
        if (h % len == 0) {//如果高度是正好是分割长度的倍数
            count = (int) (h / len);
        } else {//如果不正好是倍数
            count = (int) (h / len) + 1;
        }
        // A bitmap 4000 pixels tall or less is returned as the list's only element, without
        // copying.
        if (h > len) {//若高度大于分隔高度，则一个个cut
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {//不是最后一个
                    bitList.add(Bitmap.createBitmap(bitmap, 0, i * len, w, len));
                } else {//是最后一个
                    bitList.add(Bitmap.createBitmap(bitmap, 0, i * len, w, h - i * len));
                }

            }
        } else {//小于分割的bitmap
            bitList.add(bitmap);
        }
        return bitList;
    }

    /**
     * One dialog instance is reused for all requests, and show is skipped once the activity is
     * finishing.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        if (!isFinishing()) {
            prog.show();
        }
    }

}
