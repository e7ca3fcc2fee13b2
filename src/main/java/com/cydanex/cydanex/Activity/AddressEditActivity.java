/*
 * Lets the user create a new delivery address or edit an existing one, then saves it to the
 * server. The form takes a consignee name, phone number, region and street detail, and checks each
 * field before posting it. The region is picked in a full-screen popup with three linked lists
 * that are filled from the server. Picking a level-1 entry loads level 2 for that id, and picking
 * a level-2 entry loads level 3. Popup picks live in province1/city1/district1 and are copied to
 * province/city/district only when the user confirms. setAddressInfo sends those confirmed ids
 * together with the form text.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Adapter.AddressPopCityRecyclerAdapter;
import com.cydanex.cydanex.Bean.AddressLists;
import com.cydanex.cydanex.Bean.AddressPopData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.AddressAddPost;
import com.cydanex.cydanex.PostBean.AddressPopCityPost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.address_title)
    TextView address_title;
    @BindView(R.id.ac_address_add)
    TextView ac_address_add;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.et_city)
    EditText et_city;
    /**
     * Non-null only in edit mode. Its address_id is sent back so the server updates that record; a
     * new address sends "0" instead.
     */
    private AddressLists addressInfo;
    /**
     * Set to this in onCreate. Network callbacks check it for isFinishing before showing a toast.
     */
    private Activity activity;
    /**
     * Created on first use by showProgressDialog and reused after that.
     */
    private LoadingAlertDialog prog;


    /**
     * The three level lists are handed to the adapters by reference, so clearing or refilling one
     * and calling notifyDataSetChanged updates its popup column in place.
     */
    private List<AddressPopData.AddressPopCityData> list_city1 = new ArrayList<>();
    private List<AddressPopData.AddressPopCityData> list_city2 = new ArrayList<>();
    private List<AddressPopData.AddressPopCityData> list_city3 = new ArrayList<>();
    /**
     * Stay null until the popup is first shown, so every notify call is guarded against null.
     */
    private AddressPopCityRecyclerAdapter adapter1;
    private AddressPopCityRecyclerAdapter adapter2;
    private AddressPopCityRecyclerAdapter adapter3;
    private PopupWindow popupWindow;
    //当前选中值
    private String province="";
    /**
     * city and district become empty strings when the user confirms with only a higher level
     * picked. When editing, all three start from the loaded address.
     */
    private String city="";
    private String district="";
    //弹窗中选中值
    private String province1="";
    /**
     * province1 and city1 are also the parents that getCity compares replies against, so a level-2
     * or level-3 reply for an earlier pick is dropped.
     */
    private String city1="";
    private String district1="";



    /**
     * Extras holding an "addressInfo" object switch the screen to edit mode and fill the form. The
     * add-address title is set only when there are no extras at all.
     */
    private void initView() {
        if (getIntent().getExtras() != null) {
            //编辑地址
            addressInfo = (AddressLists) getIntent().getExtras().get("addressInfo");
            if (addressInfo!=null){
                LogUtil.e("addressInfo",addressInfo.toString());
                address_title.setText("修改地址");
                et_name.setText(addressInfo.getConsignee());
                et_phone.setText(addressInfo.getMobile());
                // The shown region is the three names joined with no separator, while the ids are
                // kept apart in province/city/district because ids are what the save request
                // sends.
                et_city.setText(addressInfo.getProvince_name()+addressInfo.getCity_name()+addressInfo.getDistrict_name());
                et_detail.setText(addressInfo.getAddress());
                province=addressInfo.getProvince();
                city=addressInfo.getCity();
                district=addressInfo.getDistrict();
            }

        } else {
            address_title.setText("添加新地址");
        }

        try {
            // Rejects the whole inserted chunk (returns "") if any character in it matches the
            // pattern, and also rejects input that is exactly one space. Otherwise it returns null
            // to keep the input as typed. For example, typing " " alone is dropped, but pasting "a
            // b" is kept because it is not equal to " ".
            InputFilter emojiFilter = new InputFilter() {
                Pattern emoji = Pattern.compile(
                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                        ToastUtils.showToast(activity, "不支持输入表情");
                        return "";
                    }
                    if (source.equals(" ")) {
                        return "";
                    }
                    return null;
                }
            };
            //设置城市为只读
            et_city.setFocusable(false);
            //禁止EditText在输入表情 收货人10
            et_name.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(10)});
            et_detail.setFilters(new InputFilter[]{emojiFilter});
            // Consumes hardware Enter key events so the detail field does not act on Enter. When
            // the event is null, as with an IME action from a soft keyboard, it returns false and
            // the default handling runs.
            et_detail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for the back arrow, the save button and the region field, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.ac_address_add, R.id.et_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.et_city:
                try {
                    // Hides the soft keyboard first so it does not sit over the popup. Any failure
                    // is only logged and the popup still opens.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showPopwindow(view);
                break;
            case R.id.ac_address_add:
                // Checks run in order: name present, phone present, phone format via
                // PhoneUtils.isMobileNO, region text present, detail present. Only the first
                // failing check shows its toast, and nothing is sent.
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                // This local city holds the display text and hides the city field here.
                // setAddressInfo reads the field, which holds the region id.
                String city = et_city.getText().toString().trim();
                String detail = et_detail.getText().toString().trim();

                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(phone)) {
                        if (PhoneUtils.isMobileNO(phone)) {
                            if (!TextUtils.isEmpty(city)) {
                                if (!TextUtils.isEmpty(detail)) {
                                    setAddressInfo(name, phone, detail);
                                } else {
                                    ToastUtils.showToast(this, "请输入详细地址");
                                }
                            } else {
                                ToastUtils.showToast(this, "请选择所在城市");
                            }
                        } else {
                            ToastUtils.showToast(this, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtils.showToast(this, "手机号不能为空");
                    }
                } else {
                    ToastUtils.showToast(this, "收货人不能为空");
                }

                break;
        }
    }

    /**
     * Builds a fresh AddressLists from the confirmed region ids and the checked text, with
     * is_default always "0", and wraps it with the session into an AddressAddPost. It is sent as a
     * Gson JSON string body to the same add endpoint for both new and edited addresses. The
     * progress dialog shown here is dismissed in both callbacks.
     */
    private void setAddressInfo(String name, String phone, String detail) {
        showProgressDialog();
        AddressLists newaddressInfo = new AddressLists();
        newaddressInfo.setAddress_id(addressInfo==null?"0":addressInfo.getAddress_id());
        newaddressInfo.setProvince(province);
        newaddressInfo.setCity(city);
        newaddressInfo.setDistrict(district);
        newaddressInfo.setConsignee(name);
        newaddressInfo.setMobile(phone);
        newaddressInfo.setAddress(detail);
        newaddressInfo.setIs_default("0");
        AddressAddPost addressAddPost = new AddressAddPost();
        addressAddPost.setSession(Constants.session);
        addressAddPost.setAddress(newaddressInfo);
        String postJson = new Gson().toJson(addressAddPost);
        OkHttpUtils.postString()
                .url("https://api.shop.example/mobile/?url=/address/add")
                .content(postJson)
                .build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "保存地址失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("addressAddPostresponse_json", response);
                dismissProgressDialog();
                // A code of 1 means success; any other value shows the server's error text, or a
                // generic retry message when that text is empty.
                int code = Constants.fromStringSucess(response);
                if (code==1){
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "保存地址成功");
                    }
                    // The screen closes on success even when the toast is skipped because the
                    // activity is already finishing.
                    finish();
                }else {
                    String errorDesc=Constants.fromStringErrorDesc(response);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, TextUtils.isEmpty(errorDesc)?"保存地址失败，请重试":errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Safe to call with no dialog created or when it is already hidden.
     */
    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        // Skips show when the activity is finishing, so the dialog window is not attached to a
        // screen that is going away.
        if (!isFinishing()) {
            prog.show();
        }
    }









    /*
    获取省市
     */
    private void getCity(final int type, final String parent_id) {
        AddressPopCityPost addressPopCityPost = new AddressPopCityPost();
        addressPopCityPost.setParent_id(parent_id);
        String postJson = new Gson().toJson(addressPopCityPost);
        LogUtil.e("cityPostpostJson", postJson);
        OkHttpUtils.postString()
                .url("https://api.shop.example/mobile/?url=/address/list")
                .content(postJson)
                .build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("cityPostresponse_json", response);
                // A reply for a parent that is no longer selected is out of date and is ignored.
                if ((type == 2 && !parent_id.equals(province1)) || (type == 3 && !parent_id.equals(city1))) {
                    return;
                }
                try {
                    // getJSONArray throws JSONException when "data" is missing or is not an array,
                    // so such replies go to the catch block and show the retry toast.
                    if (new JSONObject(response).getJSONArray("data") != null) {
                        AddressPopData data = new Gson().fromJson(response, AddressPopData.class);
                        if (!activity.isFinishing()) {
                            setViewData(type, data);
                        }
                    }else {
                        if (type == 3) {
                            list_city3.clear();
                            if (adapter3!=null){
                                adapter3.notifyDataSetChanged();
                            }
                        } else if (type == 2) {
                            list_city2.clear();
                            if (adapter2!=null){
                                adapter2.notifyDataSetChanged();
                            }
                            list_city3.clear();
                            if (adapter3!=null){
                                adapter3.notifyDataSetChanged();
                            }
                        } else if (type == 1) {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "数据异常，请重试");
                            }
                        }
                    }
                } catch (JSONException e) {
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "数据异常，请重试");
                    }
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * An empty or null reply clears the list at that level and every deeper list, except at level
     * 1, where it only shows a toast and keeps the old entries. A non-empty reply replaces that
     * level's list and clears all deeper levels. For example, a new province's cities replace
     * list_city2 and empty list_city3, so the districts of the earlier city disappear.
     */
    private void setViewData(int type, AddressPopData data) {
        if (data == null || data.getData() == null || data.getData().size() <= 0) {
            if (type == 3) {
                list_city3.clear();
                if (adapter3!=null){
                    adapter3.notifyDataSetChanged();
                }
            } else if (type == 2) {
                list_city2.clear();
                if (adapter2!=null){
                    adapter2.notifyDataSetChanged();
                }
                list_city3.clear();
                if (adapter3!=null){
                    adapter3.notifyDataSetChanged();
                }
            } else if (type == 1) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据异常，请重试");
                }
            }
        } else {
            switch (type) {
                case 1:
                    list_city1.clear();
                    list_city1.addAll(data.getData());
                    if (adapter1!=null){
                        adapter1.notifyDataSetChanged();
                    }
                    list_city2.clear();
                    if (adapter2!=null){
                        adapter2.notifyDataSetChanged();
                    }
                    list_city3.clear();
                    if (adapter3!=null){
                        adapter3.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    list_city2.clear();
                    list_city2.addAll(data.getData());
                    if (adapter2!=null){
                        adapter2.notifyDataSetChanged();
                    }
                    list_city3.clear();
                    if (adapter3!=null){
                        adapter3.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    list_city3.clear();
                    list_city3.addAll(data.getData());
                    if (adapter3!=null){
                        adapter3.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }




    /**
     * Each call inflates a new popup and new adapters, but the adapters wrap the same shared
     * lists, so entries loaded earlier show at once. The level-1 request is started before the
     * window exists. Its reply fills list_city1, and the adapter built below displays it.
     */
    private void showPopwindow(View view) {
        View mCart = getLayoutInflater().inflate(R.layout.activity_popupwindow_address, null, false);
        TextView sure=mCart.findViewById(R.id.sure);
        TextView cancel=mCart.findViewById(R.id.cancel);
        final TextView addresspop_tv1 = mCart.findViewById(R.id.addresspop_tv1);
        final TextView addresspop_tv2 = mCart.findViewById(R.id.addresspop_tv2);
        final TextView addresspop_tv3 = mCart.findViewById(R.id.addresspop_tv3);
        RecyclerView recy1=mCart.findViewById(R.id.pop_recy1);
        RecyclerView recy2=mCart.findViewById(R.id.pop_recy2);
        RecyclerView recy3=mCart.findViewById(R.id.pop_recy3);
        //禁止焦点移至RecyclerView
        recy1.setFocusableInTouchMode(false);
        recy2.setFocusableInTouchMode(false);
        recy3.setFocusableInTouchMode(false);
        recy1.setFocusable(false);
        recy2.setFocusable(false);
        recy3.setFocusable(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits only when a level-1 name is shown; otherwise the popup closes with
                // nothing changed. Blanking city and district for empty labels matters because
                // city1 and district1 keep their earlier ids after a new province pick. For
                // example, picking province A, then city X, then province B empties the city
                // label, so city is sent as "" rather than X's id.
                String addresspop_tv1_str = addresspop_tv1.getText().toString();
                String addresspop_tv2_str = addresspop_tv2.getText().toString();
                String addresspop_tv3_str = addresspop_tv3.getText().toString();
                if (!TextUtils.isEmpty(addresspop_tv1_str)) {
                    province=province1;
                    city=city1;
                    district=district1;
                    if (TextUtils.isEmpty(addresspop_tv2_str)) {
                        city="";
                    }
                    if (TextUtils.isEmpty(addresspop_tv3_str)) {
                        district="";
                    }
                    et_city.setText(addresspop_tv1_str+addresspop_tv2_str+addresspop_tv3_str);
                }
                try {
                    if (popupWindow!=null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The reply comes back later on a callback, so the lists may still be empty when the popup
        // first appears.
        getCity(1, "1");
        // Covers the whole screen.
        popupWindow = new PopupWindow(mCart, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //setFocusable如果为true表示如果pop出现在后退键的上面，则pop会消失而后退键不执行。如果为false表示如果pop出现在后退键上面了，此时按下会执行后退键。而pop不会消失
        popupWindow.setFocusable(true);
        //如果为true，在其余任意地方单击手势可以使pop消失。如果为false则其余地方也许被拦截了。或者pop中有可获得焦点的EditText控件。
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Undoes the dimming applied after showAtLocation, returning the activity window to full
        // opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                //此行即为设置背景透明度
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        int[] array=new int[2];
        // Places the popup from the clicked view's on-screen position, moved up by the popup's
        // height value.
        view.getLocationOnScreen(array);
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,array[0],array[1]-popupWindow.getHeight());
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity behind the popup to 30 percent alpha until onDismiss restores it.
            lp.alpha = 0.3f;
            //此行即为设置背景透明度
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
            linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
            recy1.setLayoutManager(linearLayoutManager1);
            adapter1 = new AddressPopCityRecyclerAdapter(activity, list_city1);
            recy1.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Records the province id, shows its name, clears the lower labels, marks only
                    // this entry as selected, and requests its level-2 children.
                    province1=list_city1.get(postion).getRegion_id();

                    addresspop_tv1.setText(list_city1.get(postion).getRegion_name());
                    addresspop_tv2.setText("");
                    addresspop_tv3.setText("");

                    for (AddressPopData.AddressPopCityData data : list_city1) {
                        data.setIsSelect(0);
                    }
                    list_city1.get(postion).setIsSelect(1);
                    adapter1.notifyDataSetChanged();
                    getCity(2, list_city1.get(postion).getRegion_id());
                }
            });

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
            linearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
            recy2.setLayoutManager(linearLayoutManager2);
            adapter2 = new AddressPopCityRecyclerAdapter(activity, list_city2);
            recy2.setAdapter(adapter2);
            adapter2.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Same pattern one level down: record the city id, clear the district label,
                    // select only this entry and request its level-3 children.
                    city1=list_city2.get(postion).getRegion_id();

                    addresspop_tv2.setText(list_city2.get(postion).getRegion_name());
                    addresspop_tv3.setText("");

                    for (AddressPopData.AddressPopCityData data : list_city2) {
                        data.setIsSelect(0);
                    }
                    list_city2.get(postion).setIsSelect(1);
                    adapter2.notifyDataSetChanged();
                    getCity(3, list_city2.get(postion).getRegion_id());
                }
            });


            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity);
            linearLayoutManager3.setOrientation(OrientationHelper.VERTICAL);
            recy3.setLayoutManager(linearLayoutManager3);
            adapter3 = new AddressPopCityRecyclerAdapter(activity, list_city3);
            recy3.setAdapter(adapter3);
            adapter3.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Level 3 is the last level, so a pick only records the id, label and
                    // selection, with no further request.
                    district1=list_city3.get(postion).getRegion_id();

                    addresspop_tv3.setText(list_city3.get(postion).getRegion_name());

                    for (AddressPopData.AddressPopCityData data : list_city3) {
                        data.setIsSelect(0);
                    }
                    list_city3.get(postion).setIsSelect(1);
                    adapter3.notifyDataSetChanged();
                }
            });
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressedit);
        // Views must be bound before initView fills them.
        ButterKnife.bind(this);
        // Set before initView because the input filter and callbacks use activity to show toasts.
        activity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still showing from an unfinished save so its window is not left behind
        // the destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Paired with MobclickAgent.onResume so Umeng analytics can measure how long this screen is in
     * the foreground.
     */
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
