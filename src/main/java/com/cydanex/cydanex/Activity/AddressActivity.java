/*
 * Lists the signed-in user's saved addresses and lets the user edit, delete, add, or set a default
 * address. When the launcher asks for a choice, it also returns a tapped address as the result.
 * Every onResume posts a fetch request; the callback parses the reply and replaces the contents of
 * address_lists, which the adapter reads directly. Delete and set-default post to the server and,
 * on success, change address_lists in place instead of reloading. All four requests share one
 * lazily created progress dialog, shown before each request and dismissed in each callback.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.AddressRecyclerAdapter;
import com.cydanex.cydanex.Bean.AddressData;
import com.cydanex.cydanex.Bean.AddressLists;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.AddressAddPost;
import com.cydanex.cydanex.PostBean.AddressDeletePost;
import com.cydanex.cydanex.PostBean.AddressPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.address_recy)
    RecyclerView address_recy;
    @BindView(R.id.ac_address_add)
    TextView ac_address_add;
    /**
     * Holds this activity so the network callbacks can check isFinishing() before showing a toast.
     */
    private Activity activity;
    /**
     * Created on the first showProgressDialog call and reused for every later request.
     */
    private LoadingAlertDialog prog;
    private AddressRecyclerAdapter addressRecyclerAdapter;
    /**
     * Nothing in this class changes these, so each load asks for page 1 with up to 50 addresses.
     */
    private int page = 1, count = 50;
    /**
     * The adapter gets this same list instance in initview, so the list is only changed in place
     * (clear, addAll, remove, setters) and never reassigned; a new list would leave the adapter
     * showing the old one.
     */
    private List<AddressLists> address_lists = new ArrayList<>();
    /**
     * The launching intent; onSelecte reuses it as the result intent, so the result carries the
     * original extras plus the chosen address.
     */
    private Intent intent;
    /**
     * True when the launcher passed the extra, which turns item taps into a pick-and-return
     * action.
     */
    private boolean isOrderReques;

    /**
     * Serializes the session and a Pagination into JSON with Gson and posts it. Both callbacks
     * dismiss the progress dialog before doing anything else.
     */
    private void getData(int page, int count) {
        showProgressDialog();
        AddressPost addressPost = new AddressPost();
        addressPost.setSession(Constants.session);
        addressPost.setPagination(new Pagination(page, count));

        String addressPostData = new Gson().toJson(addressPost);
        LogUtil.e("addresspostJson", addressPostData);

        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/user/address")
                .content(addressPostData)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing())
                            ToastUtils.showToast(activity, "数据加载失败，请重试");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("addressresponse_json", response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Checks with org.json that a "data" object exists before binding the
                            // whole reply with Gson. A missing "data" object or unparseable JSON
                            // both end in the same failure toast.
                            if (jsonObject.optJSONObject("data") != null) {
                                AddressData addressData = new Gson().fromJson(response, AddressData.class);
                                if (!activity.isFinishing())
                                    setViewData(addressData);
                            } else {
                                if (activity != null && !activity.isFinishing())
                                    ToastUtils.showToast(activity, "数据加载失败，请重试");
                            }
                        } catch (JSONException e) {
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, "数据加载失败，请重试");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces the shown list with the server's list. A null or missing data block leaves the
     * current rows untouched and only shows a toast.
     */
    private void setViewData(AddressData addressData) {
        if (addressData != null && addressData.getData() != null) {
            List<AddressLists> address_list = addressData.getData().getAddress_list();
            if (address_list != null && address_list.size() > 0) {
                // Clearing first matters because onResume reloads on every return; without it,
                // each reload would append duplicates.
                address_lists.clear();
                address_lists.addAll(address_list);
                addressRecyclerAdapter.notifyDataSetChanged();
            } else {
                // An empty list still clears the old rows, so a stale address doesn't stay on
                // screen when the server now has none.
                address_lists.clear();
                addressRecyclerAdapter.notifyDataSetChanged();
                if (activity != null && !activity.isFinishing())
                    ToastUtils.showToast(activity, "暂无收货地址，请添加");
            }

        } else {
            if (activity != null && !activity.isFinishing())
                ToastUtils.showToast(activity, "数据加载失败，请重试");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        activity = this;
        // Must be set before initview, which reads the selection-mode extra from it.
        intent = getIntent();
        initview();
    }

    private void initview() {
        isOrderReques = intent.getBooleanExtra("isOrderReques", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        address_recy.setLayoutManager(linearLayoutManager);
        addressRecyclerAdapter = new AddressRecyclerAdapter(this, address_lists);
        address_recy.setAdapter(addressRecyclerAdapter);
        addressRecyclerAdapter.setOnItemClickListener(new AddressRecyclerAdapter.OnAddressRecyclerItemClickListener() {
            @Override
            public void onSelecte(View view, int position) {
                // Outside selection mode, tapping a row does nothing.
                if (isOrderReques) {
                    AddressLists addressLists = address_lists.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", addressLists);
                    // Adds the tapped address to the launching intent's extras, then returns that
                    // intent with AntData.AddressAcResult as the result code.
                    intent.putExtras(bundle);
                    setResult(AntData.AddressAcResult, intent);
                    finish();
                }
            }

            @Override
            public void onEdit(View view, int position) {
                // This local intent shadows the field. The edit screen gets the address as a
                // Serializable extra, and its changes appear here because onResume fetches the
                // list again.
                Intent intent = new Intent(activity, AddressEditActivity.class);
                intent.putExtra("addressInfo", (Serializable) address_lists.get(position));
                startActivity(intent);
            }

            @Override
            public void onDelete(View view, final int position) {
                // Only the confirm button runs the delete; the cancel button has no listener.
                new MessageDlg(activity, null, "是否删除该地址", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAddressDelete(position);
                    }
                }, "取消", null).show();
            }

            @Override
            public void onDefault(View view, int position) {
                setDefaultAddress(position);
            }
        });
    }

    /**
     * Returns early without a request when the tapped address already has is_default "1".
     * Otherwise it posts to the add endpoint with a fresh AddressLists that has only the id and
     * the default flag set.
     */
    private void setDefaultAddress(final int position) {
        AddressLists addressLists = address_lists.get(position);
        if (addressLists.getIs_default().equals("1")) {
            ToastUtils.showToast(activity, "当前已是默认地址");
            return;
        }

        showProgressDialog();
        AddressAddPost addressAddPost = new AddressAddPost();
        // A new object is built so the request carries just the id and the flag; the other fields
        // keep whatever a new AddressLists holds.
        AddressLists addressLists1 = new AddressLists();
        addressLists1.setAddress_id(addressLists.getAddress_id());
        addressLists1.setIs_default("1");
        addressAddPost.setSession(Constants.session);
        addressAddPost.setAddress(addressLists1);
        String postJson = new Gson().toJson(addressAddPost);
        LogUtil.e("addressAddPostJson", postJson);

        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/address/add")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing())
                            ToastUtils.showToast(activity, "默认地址修改失败，请重试");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("addressAddPostresponse_json", response);
                        dismissProgressDialog();
                        // Only a return value of 1 from fromStringSucess counts as success; any
                        // other value shows the server's error text.
                        if (Constants.fromStringSucess(response) == 1) {
                            // Updates the local list instead of reloading. Every flag is reset to
                            // "0", then the chosen row is set to "1", so at most one row is marked
                            // default. For example, flags [1,0,0] after choosing position 2 become
                            // [0,0,1].
                            for (int i = 0; i < address_lists.size(); i++) {
                                address_lists.get(i).setIs_default("0");
                            }
                            address_lists.get(position).setIs_default("1");
                            addressRecyclerAdapter.notifyDataSetChanged();
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, "默认地址修改成功");
                        } else {
                            // Shows the server's error description when it is non-empty, and
                            // otherwise a generic failure message.
                            String stringErrorDesc = Constants.fromStringErrorDesc(response);
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, TextUtils.isEmpty(stringErrorDesc) ? "默认地址修改失败，请重试" : stringErrorDesc);
                        }

                    }
                });
    }

    /**
     * Posts the session and the address id of the row at position. position is the index the
     * adapter reported when the delete was tapped.
     */
    private void setAddressDelete(final int position) {
        showProgressDialog();
        AddressLists addressLists = address_lists.get(position);

        AddressDeletePost addressDeletePost = new AddressDeletePost();
        addressDeletePost.setSession(Constants.session);
        addressDeletePost.setAddress_id(addressLists.getAddress_id());
        String postJson = new Gson().toJson(addressDeletePost);
        LogUtil.e("addressDeletePostJson", postJson);

        OkHttpUtils
                .postString()
                .url("https://www.shop.example/zcdshmobile/?url=/address/delete")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (activity != null && !activity.isFinishing())
                            ToastUtils.showToast(activity, "删除地址失败，请重试");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("addressDeletePostresponse_json", response);
                        dismissProgressDialog();
                        if (Constants.fromStringSucess(response) == 1) {
                            // On success, removes that index from the local list and refreshes
                            // every row, with no new fetch.
                            address_lists.remove(position);
                            addressRecyclerAdapter.notifyDataSetChanged();
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, "删除地址成功");
                        } else {
                            String stringErrorDesc = Constants.fromStringErrorDesc(response);
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, TextUtils.isEmpty(stringErrorDesc) ? "删除地址失败，请重试" : stringErrorDesc);
                        }

                    }
                });
    }

    /**
     * ButterKnife routes both clicks here. Adding opens the same edit screen with no address
     * extra.
     */
    @OnClick({R.id.img_back, R.id.ac_address_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ac_address_add:
                Intent intent = new Intent(this, AddressEditActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Safe to call before any dialog exists or when it is already hidden.
     */
    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use, but skips showing it while the activity is finishing so no
     * dialog is shown over a closing screen.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(AddressActivity.this);
        }
        if (isFinishing()) {
            return;
        }
        prog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only place data is loaded, including the first load after onCreate and every
        // return from the edit screen.
        getData(page, count);
        // Starts the analytics session that the onPause call below ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog window doesn't outlive the activity it
        // belongs to.
        dismissProgressDialog();
        super.onDestroy();
    }
}
