/*
 * Shows the signed-in user's profile (id, avatar, nickname, sex and birthday) fetched by getData,
 * and lets the user change each field. The nickname is edited in another screen and comes back
 * through onActivityResult; sex and birthday are chosen in dialogs and posted as JSON edit
 * requests, and the label changes only when the server reports success. A new avatar comes from
 * the camera or the gallery and goes to the system crop screen, which writes a JPEG to a fixed
 * external-storage file. The Handler then uploads that file (message 0) and reloads the profile
 * after a successful upload (message 1). The fields uritempFile, file, number and isMi are shared
 * between onActivityResult, the Handler and the network callbacks, and a single progress dialog is
 * shown and hidden around each edit or upload request.
 */
package com.cydanex.cydanex.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.PersonInfoData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.CustomView.SexDialogView;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.PersonInfoPost;
import com.cydanex.cydanex.PostBean.PersonInfoUpdatePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.FileUrlUtil;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @decription 个人信息
 */


public class PersonInfoActivity extends TakePhotoActivity {
    /**
     * Views bound by ButterKnife in onCreate; they are null until bind runs, so nothing may touch
     * them before that.
     */
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.person_id)
    TextView person_id;
    @BindView(R.id.person_head)
    CircleImageView person_head;
    @BindView(R.id.person_name)
    RelativeLayout person_name;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.person_sex)
    RelativeLayout person_sex;
    @BindView(R.id.tv_person_sex)
    TextView tv_person_sex;
    @BindView(R.id.person_birthday)
    RelativeLayout person_birthday;
    @BindView(R.id.tv_person_birthday)
    TextView tv_person_birthday;
    @BindView(R.id.person_address)
    RelativeLayout person_address;
    @BindView(R.id.tv_person_address)
    TextView tv_person_address;
    @BindView(R.id.person_password)
    RelativeLayout person_password;
    /**
     * Set to this in onCreate; the network callbacks use it to skip toasts and view updates once
     * the screen is finishing.
     */
    private Activity activity;
    /**
     * Built on the first call to showImgPop and reused after that, so its click listeners are
     * attached only once.
     */
    private PopupWindow mPopupWindow;


    /**
     * Most recent image Uri; the gallery result, the camera branch and Handler case 0 each
     * overwrite it before using it.
     */
    private Uri uritempFile;
    /**
     * Cropped avatar that upLoadIcon sends; while it is null, upLoadIcon shows an error toast
     * instead of posting.
     */
    private File file;

    /**
     * Progress dialog created on first use and reused by every request on this screen.
     */
    private LoadingAlertDialog prog;
    /**
     * Output Uri handed to the crop screen; it points at the same uicon.jpg that Handler case 0
     * later uploads.
     */
    private Uri uriout;
    /**
     * Count of successful uploads while isMi is set; the reload runs on the second one, and then
     * the count goes back to 0.
     */
    private int number = 0;
    /**
     * Set when the device model contains "MI", because in that case onActivityResult queues the
     * upload twice.
     */
    private boolean isMi = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        // Binding must come before getData, because its callback writes to the bound TextViews.
        ButterKnife.bind(this);
        activity = this;
        initView();
        getData();
    }

    private void initView() {

    }

    /**
     * Single handler for every tappable row. The nickname row waits for a result under
     * AntData.PersonInfoRequestPersonName; the address and password rows open their screens
     * without waiting for a result.
     */
    @OnClick({R.id.img_back, R.id.person_name, R.id.person_sex, R.id.person_birthday, R.id.person_address, R.id.person_head, R.id.person_password})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.person_name://更改昵称
                intent = new Intent(PersonInfoActivity.this, PersonNameActivity.class);
                // The current label is passed as "name" so the editor can show it; the edited
                // value returns through onActivityResult under the same key.
                intent.putExtra("name", tv_person_name.getText().toString());
                startActivityForResult(intent, AntData.PersonInfoRequestPersonName);
                break;
            case R.id.person_sex:
                showSexPop();
                break;
            case R.id.person_birthday:
                showBirthDayPop();
                break;
            case R.id.person_address://收货地址
                intent = new Intent(PersonInfoActivity.this, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.person_password://更改密码
                intent = new Intent(PersonInfoActivity.this, ChangePassword1Activity.class);
                startActivity(intent);
                break;
            case R.id.person_head:
                showImgPop();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog reports the chosen sex code through its listener, and setSex sends that code to
     * the server.
     */
    public void showSexPop() {
        SexDialogView sexDialogView = new SexDialogView(PersonInfoActivity.this);
        sexDialogView.setOnSexChangeListener(new SexDialogView.OnSexChangeListener() {
            @Override
            public void onSex(String sex) {
                setSex(sex);
            }
        });
        sexDialogView.show();
    }

    /**
     * Posts a PersonInfoUpdatePost that carries the session and only the sex field. The progress
     * dialog shown here is dismissed in both callbacks. A failure shows the server's error
     * description, or a fixed message if that description is empty.
     */
    private void setSex(final String sex) {
        showProgressDialog();
        PersonInfoUpdatePost personInfoUpdatePost = new PersonInfoUpdatePost();
        personInfoUpdatePost.setSession(Constants.session);
        personInfoUpdatePost.setSex(sex);
        String personInfoUpdatePostpostJson = new Gson().toJson(personInfoUpdatePost);
        LogUtil.e("personInfoUpdatePostpostJson", personInfoUpdatePostpostJson);
        OkHttpUtils.postString().url("https://www.service.example/zcdshmobile/?url=/user/edit").content(personInfoUpdatePostpostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The response can arrive after the screen has closed, so toasts are shown only
                // while the activity is alive.
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "性别修改失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("personInfoUpdatePostresponse_json", response);
                dismissProgressDialog();
                // Only a result of 1 from fromStringSucess counts as success; any other value
                // takes the error branch.
                if (Constants.fromStringSucess(response) == 1) {
                    // The label maps code "1" to male and "2" to female. Any other code shows the
                    // success toast but leaves the label as it was.
                    if ("1".equals(sex)) {
                        tv_person_sex.setText("男");
                    } else if ("2".equals(sex)) {
                        tv_person_sex.setText("女");
                    }
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "性别修改成功");
                    }
                } else {
                    String errorDesc = Constants.fromStringErrorDesc(response);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, TextUtils.isEmpty(errorDesc) ? "性别修改失败，请重试" : errorDesc);
                    }
                }
            }
        });
    }


    /**
     * Opens a year/month/day wheel that runs from 1 January 1970 to today, with today selected.
     * The chosen date is formatted and passed to setBirthday. Any exception thrown while building
     * or showing the picker is caught and reported with a toast.
     */
    public void showBirthDayPop() {
        try {


            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            // Calendar months start at zero, so (1970, 0, 1) is 1 January 1970.
            startDate.set(1970, 0, 1);
            //结束时间
            Calendar endDate = Calendar.getInstance();
            // Re-sets today's year, month and day; the time of day from getInstance stays, so the
            // range ends on the current day.
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

            TimePickerView pvTime = new TimePickerView.Builder(PersonInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // For example, 5 March 1990 is formatted as "1990-03-05", and that exact
                    // string is sent and later shown on the label.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String birthday = simpleDateFormat.format(date);
                    LogUtil.e("birthday", birthday);
                    if (!TextUtils.isEmpty(birthday)) {
                        setBirthday(birthday);
                    } else {
                        ToastUtils.showToast(activity, "选择日期出错");
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(18)//滚轮文字大小
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.parseColor("#C8A460"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#C8A460"))//取消按钮文字颜色
                    .setDate(selectedDate)// 默认选中系统当前时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .isCenterLabel(false) //是否只显示中间选中项的标签
                    .build();
            pvTime.show();
        } catch (Exception e) {
            ToastUtils.showToast(activity, "选择日期出错，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as setSex, but only the birthday field is set. On success the label shows
     * the string that was sent, not a value read back from the server.
     */
    private void setBirthday(final String birthday) {
        showProgressDialog();
        PersonInfoUpdatePost personInfoUpdatePost = new PersonInfoUpdatePost();
        personInfoUpdatePost.setSession(Constants.session);
        personInfoUpdatePost.setBirthday(birthday);
        String personInfoUpdatePostpostJson = new Gson().toJson(personInfoUpdatePost);
        LogUtil.e("personInfoUpdatePostpostJson", personInfoUpdatePostpostJson);
        OkHttpUtils.postString().url("https://www.service.example/zcdshmobile/?url=/user/edit").content(personInfoUpdatePostpostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "出生日期修改失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("personInfoUpdatePostresponse_json", response);
                dismissProgressDialog();
                if (Constants.fromStringSucess(response) == 1) {
                    tv_person_birthday.setText(birthday);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "出生日期修改成功");
                    }
                } else {
                    String errorDesc = Constants.fromStringErrorDesc(response);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, TextUtils.isEmpty(errorDesc) ? "出生日期修改失败，请重试" : errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Handles four request codes: the nickname result, 1 for the gallery, 2 for the camera and 3
     * for the crop. The super call comes first so that TakePhotoActivity also receives the results
     * it tracks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name changes only when the editor returns AntData.NameResult along with an Intent; a
        // cancelled editor leaves the label as it was.
        if (requestCode == AntData.PersonInfoRequestPersonName && resultCode == AntData.NameResult) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tv_person_name.setText(name);
            }
        }
        // The gallery branch checks only that an Intent with data came back; it does not look at
        // the result code.
        if (requestCode == 1) {
            //读取图库
            if (data != null) {
                uritempFile = data.getData();
                // The resolved path is only logged; the crop screen is given the original content
                // Uri.
                String realPathFromUri = FileUrlUtil.getRealPathFromUri(this,uritempFile);
                LogUtil.e("uritempFile",realPathFromUri);
                LogUtil.e("uritempFile111", uritempFile.getPath());
                startPhotoZoom(uritempFile);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //照相机
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "tempuicon.jpg");
            // The camera writes to the tempuicon.jpg that takephoto prepared, so the Uri is
            // rebuilt from that path instead of being read from the returned Intent.
            LogUtil.e("uritempFile222", uritempFile.getPath());
            startPhotoZoom(uritempFile);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //截图完毕后
            showProgressDialog();
            // The upload runs from Handler message 0. On models whose name contains "MI", a second
            // message 0 is posted 500 ms later, and isMi makes the reload wait for two successful
            // uploads.
            try {
                handler.sendEmptyMessage(0);
                String model = Build.MODEL;
                if (model != null && model.contains("MI")) {
                    isMi = true;
                    handler.sendEmptyMessageDelayed(0, 500);
                }

            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
                ToastUtils.showToast(this, "头像修改失败");
            }
        }


    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper. Case 0
     * points file at the crop output uicon.jpg and uploads it. Case 1 follows a successful upload
     * and reloads the profile. Any other message code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "uicon.jpg");
                    // The path must match the one chosen in startPhotoZoom, because that is where
                    // the crop screen wrote the image.
                    String realPathFromUri = FileUrlUtil.getRealPathFromUri(activity,uritempFile);
                    LogUtil.e("uritempFile444",realPathFromUri);
                    file = new File(realPathFromUri);
                    upLoadIcon();
                    break;
                case 1:
                    // Example on an MI model: the first success makes number 1 and skips the
                    // reload; the second makes it 2, calls getData, then clears number and isMi.
                    // On other models, each success reloads once.
                    if (isMi) {
                        number = number + 1;
                        if (number == 2) {
                            getData();
                            number = 0;
                            isMi = false;
                        }
                    } else {
                        getData();
                    }
                    break;
            }
        }
    };

    /**
     * Replaces uicon.jpg in the external storage root with an empty file to receive the crop, then
     * starts the system crop action with request code 3. The extras ask for a 1:1 aspect ratio, a
     * 150 x 150 pixel JPEG and a circular overlay. An IOException while recreating the file is
     * only logged, and the crop is still started.
     */
    public void startPhotoZoom(Uri uri) {
        File file_c = new File(Environment.getExternalStorageDirectory(), "uicon.jpg");
        try {
            if (file_c.exists()) {
                file_c.delete();
            }
            file_c.createNewFile();
        } catch (IOException e) {
            LogUtil.e("take_photos", "删除图片失败");
            e.printStackTrace();
        }
        LogUtil.e("file_out", file_c.getAbsolutePath());
        uriout = Uri.fromFile(file_c);
        LogUtil.e("file_outuri", uriout.getPath());
        Intent intent1 = new Intent("com.android.camera.action.CROP");
        // These grants let the crop screen read the source image and write to the output Uri.
        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent1.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent1.putExtra("crop", "true");
        intent1.putExtra("circleCrop", "true");
        // aspectX,aspectY 是宽高的比例
        intent1.putExtra("aspectX", 1);
        intent1.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent1.putExtra("outputX", 150);
        intent1.putExtra("outputY", 150);
        // The crop writes its result here, and Handler case 0 reads the same file, so both paths
        // must stay the same.
        intent1.putExtra("output", uriout);
        intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //intent便是打开系统自带的剪裁图片的intent
        startActivityForResult(intent1, 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; every onResume call is matched by the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Posts the session as JSON to load the profile. The response is parsed twice: org.json checks
     * that a "data" object exists, then Gson maps the whole response into PersonInfoData for
     * setViewData. A network error, a missing "data" object and malformed JSON all show the same
     * load-failure toast. No progress dialog is shown for this request.
     */
    private void getData() {
        PersonInfoPost personInfoPost = new PersonInfoPost();
        personInfoPost.setSession(Constants.session);
        String personInfoPostpostJson = new Gson().toJson(personInfoPost);
        LogUtil.e("personInfoPostpostJson", personInfoPostpostJson);
        OkHttpUtils.postString().url("https://www.service.example/zcdshmobile/?url=/user/personal").content(personInfoPostpostJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.showToast(activity, "数据加载失败，请重试");
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("personInfoPostresponse_json", response);
                try {
                    JSONObject personInfoJsonObject = new JSONObject(response);
                    // optJSONObject returns null when "data" is missing or is not an object, for
                    // example {"data":[]}; that case shows the failure toast.
                    JSONObject data = personInfoJsonObject.optJSONObject("data");
                    if (data == null) {
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "数据加载失败，请重试");
                        }
                    } else {
                        PersonInfoData personInfoData = new Gson().fromJson(response, PersonInfoData.class);
                        // Views are written only while the activity is not finishing.
                        if (!activity.isFinishing()) {
                            setViewData(personInfoData);
                        }

                    }
                } catch (JSONException e) {
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.showToast(activity, "数据加载失败，请重试");
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs both the data block and its personal block; if either is missing, a toast is shown and
     * no view changes. The sex label gets the server's string unchanged, while setSex maps codes
     * to labels itself.
     */
    private void setViewData(PersonInfoData personInfoData) {
        if (personInfoData != null && personInfoData.getData() != null) {
            PersonInfoData.Personal personal = personInfoData.getData().getPersonal();
            if (personal == null) {
                ToastUtils.showToast(activity, "数据加载失败，请重试");
                return;
            }
            // The avatar is loaded from the server's picture value, so a new upload appears only
            // after getData runs again.
            GlideUtil.load(this, personal.getUser_picture(), person_head);
            person_id.setText(personal.getUser_name());
            tv_person_name.setText(personal.getNick_name());
            tv_person_birthday.setText(personal.getBirthday());
            tv_person_sex.setText(personal.getSex());
        } else {
            ToastUtils.showToast(activity, "数据加载失败，请重试");
            return;
        }

    }


    /**
     * Builds the bottom popup on the first call and reuses it afterwards. On API 23 and later,
     * with a target of 23 or higher, the camera entry first checks CAMERA (request 2222), then
     * storage (request 2223), before takephoto runs. Below API 23 it calls takephoto directly. The
     * album entry calls readphoto directly.
     */
    private void showImgPop() {
        if (mPopupWindow == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.photo_bottom, null);
            final TextView albumText = (TextView) view.findViewById(R.id.album);
            final TextView cancelText = (TextView) view.findViewById(R.id.cancel);
            TextView take_photos = (TextView) view.findViewById(R.id.take_photos);
            take_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (MyAppLication.context.getApplicationInfo().targetSdkVersion >= 23) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                LogUtil.e("Location", "无权限");
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2222);
                            } else {
                                LogUtil.e("Location", "有权限");
                                checkWritePermis();
                            }
                        }
                    } else {
                        LogUtil.e("Location", "33");
                        takephoto();
                    }
                }
            });
            albumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readphoto();
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
            // The final true makes the popup focusable; together with outside touches turned off,
            // it is closed with the cancel entry or the back key.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            // Restores full window opacity when the popup closes, undoing the dimming applied when
            // it is shown.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                }
            });
        }
        // The popup is shown and the window dimmed only while the activity is not finishing.
        if (!activity.isFinishing()) {
            mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            // Dimming is done by lowering the whole window's alpha to 0.3; FLAG_DIM_BEHIND is
            // cleared so only this effect applies.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.3f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }

    }

    /**
     * 拍照
     */
    private void takephoto() {
        // Makes sure an empty tempuicon.jpg exists and passes its file Uri as EXTRA_OUTPUT. The
        // camera starts under request code 2, which onActivityResult maps back to the same path.
        // The popup is dismissed after the camera is launched.
        File file = new File(Environment
                .getExternalStorageDirectory(), "tempuicon.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.e("take_photos", "删除图片失败");
            e.printStackTrace();
        }

        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                .fromFile(file));
        startActivityForResult(intentPhoto, 2);//采用ForResult打开
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 读取相册
     */
    private void readphoto() {
        // Picks from external images under request code 1; the returned data Uri goes straight to
        // the crop screen.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 1);
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The dialog is created once and then reused. It is not shown while the activity is finishing,
     * which would otherwise attach a window to a closing screen.
     */
    public void showProgressDialog() {
        if (prog == null) {
            prog = new LoadingAlertDialog(this);
        }
        if (!isFinishing()) {
            prog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so a second call after it has closed does nothing.
     */
    public void dismissProgressDialog() {
        if (prog != null && prog.isShowing()) {
            prog.dismiss();
        }
    }

    /**
     * 上传头像
     */
    private void upLoadIcon() {
        // Sends file as a multipart POST under the field "uploadedfile", together with the session
        // uid. On success it shows a toast and posts message 1 so the Handler can reload the
        // profile. On failure it shows the server's error description or a fixed message. When
        // file is null, no request is made.
        if (file != null) {
            LogUtil.e("file", file.getName() + "," + file.getAbsolutePath());
            showProgressDialog();
            OkHttpUtils.post()
                    .url("https://www.service.example/zcdshmobile/?url=/user/upload")
                    .addFile("uploadedfile", file.getName(), file)
                    .addParams("uid", Constants.session.getUid()).build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onErrorBack(Call call, Exception e, int i) {
                            dismissProgressDialog();
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "头像上传失败");
                            }
                        }

                        @Override
                        public void onResponseBack(String s, int i) {
                            LogUtil.e("postimg", s);
                            dismissProgressDialog();
                            if (Constants.fromStringSucess(s) == 1) {
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, "头像上传成功");
                                }
                                handler.sendEmptyMessage(1);
                            } else {
                                String errorDesc = Constants.fromStringErrorDesc(s);
                                if (activity != null && !activity.isFinishing()) {
                                    ToastUtils.showToast(activity, TextUtils.isEmpty(errorDesc) ? "头像上传失败" : errorDesc);
                                }
                            }
                        }
                    });
        } else {
            if (activity != null && !activity.isFinishing()) {
                ToastUtils.showToast(activity, "图片获取异常");
            }
        }

    }

    /**
     * Continues the permission chain: 2222 (camera) leads to the storage check, 2223 (storage for
     * the camera) runs takephoto, and 2224 (storage for the album) runs readphoto. An empty result
     * array, which means the request was cancelled, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 2222:
                LogUtil.e("location", "授权返回");
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkWritePermis();
                } else {
                    ToastUtils.showToast(this, "请在应用管理中开启拍照权限");
                }
                break;
            case 2223:
                LogUtil.e("location", "授权返回");
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takephoto();
                } else {
                    ToastUtils.showToast(this, "请在应用管理中开启读取存储权限");
                }
                break;
            case 2224:
                LogUtil.e("location", "授权返回");
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readphoto();
                } else {
                    ToastUtils.showToast(this, "请在应用管理中开启读取存储权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拍照权限已经授权的情况下，
     * 还需要检查读取存储的权限
     */
    private void checkWritePermis() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (MyAppLication.context.getApplicationInfo().targetSdkVersion >= 23) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    LogUtil.e("Location", "无权限");
                    //请求权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2223);
                } else {
                    LogUtil.e("Location", "有权限");
                    takephoto();
                }
            }
        } else {
            LogUtil.e("Location", "33");
            takephoto();
        }
    }

    /**
     * Same storage check for the album path; its request code 2224 resumes readphoto once access
     * is granted.
     */
    private void checkWritePermisForAlbum() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (MyAppLication.context.getApplicationInfo().targetSdkVersion >= 23) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    LogUtil.e("Location", "无权限");
                    //请求权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2224);
                } else {
                    LogUtil.e("Location", "有权限");
                    readphoto();
                }
            }
        } else {
            LogUtil.e("Location", "33");
            readphoto();
        }
    }

    /**
     * Callback from TakePhotoActivity. The result is not read; upLoadIcon sends whatever file
     * currently holds.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        upLoadIcon();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Shows the library's failure message, and only while the screen is alive.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        if (activity != null && !activity.isFinishing()) {
            ToastUtils.showToast(activity, msg);
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy so its window is not left attached to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
