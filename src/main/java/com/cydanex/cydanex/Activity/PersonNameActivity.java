/*
 * Lets the user change their nickname. The current name arrives as the "name" extra of the
 * launching Intent and prefills an EditText whose input filters reject the listed emoji ranges, a
 * lone space and text beyond 10 characters. Saving trims the text, refuses an empty result and
 * posts the name with the session. On success the same Intent carries the new name back with
 * AntData.NameResult and the activity finishes; on failure the server's error text or a default
 * message is shown and the screen stays open.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.PersonInfoUpdatePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class PersonNameActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ac_personname_et)
    EditText personname_et;
    @BindView(R.id.ac_personname_save)
    TextView personname_save;

    private String name;
    private Activity activity;
    /**
     * Holds the launching Intent, read in onCreate before initView uses it, and later reused as
     * the result Intent.
     */
    private Intent intent;

    /**
     * name is final because the callback puts it into the result Intent after the request returns.
     */
    private void getData(final String name) {
        PersonInfoUpdatePost personInfoUpdatePost = new PersonInfoUpdatePost();
        personInfoUpdatePost.setSession(Constants.session);
        personInfoUpdatePost.setNick_name(name);
        String personInfoUpdatePostpostJson = new Gson().toJson(personInfoUpdatePost);
        LogUtil.e("personInfoUpdatePostpostJson", personInfoUpdatePostpostJson);
        OkHttpUtils
                .postString()
                .url("https://www.book-api.example/zcdshmobile/?url=/user/edit")
                .content(personInfoUpdatePostpostJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.showToast(activity, "昵称修改失败，请重试");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("personInfoUpdatePostresponse_json", response);
                        int sucess = Constants.fromStringSucess(response);
                        // Only a value of 1 counts as success; any other value takes the error
                        // branch.
                        if (sucess == 1) {
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "昵称修改成功");
                            }
                            // setResult is called before finish so the caller receives the new
                            // name in its result.
                            intent.putExtra("name", name);
                            setResult(AntData.NameResult, intent);
                            finish();
                        } else {
                            // An empty description falls back to the default failure message.
                            String fromStringErrorDesc = Constants.fromStringErrorDesc(response);
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, TextUtils.isEmpty(fromStringErrorDesc) ? "昵称修改失败，请重试" : fromStringErrorDesc);
                            }
                        }

                    }

                });
    }

    private void initView() {

        name = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            personname_et.setText(name);
        }
        // The emoji filter runs before the 10-character length cap. For example, pasting 15 plain
        // characters into an empty field keeps the first 10.
        personname_et.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(10)});


    }

    /**
     * 禁止EditText输入表情和空格
     */
    InputFilter emojiFilter = new InputFilter() {
        // Matches the listed character ranges; a match anywhere in the inserted text rejects the
        // whole insertion.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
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

    @OnClick({R.id.img_back, R.id.ac_personname_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ac_personname_save:
                // The trimmed local value is sent, not the name field read from the Intent. Input
                // made only of whitespace is empty after trimming and is refused before any
                // request.
                String name = personname_et.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "昵称不能为空");
                    return;
                }
                getData(name);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personname);
        ButterKnife.bind(this);
        activity = this;
        intent = getIntent();
        initView();
    }

    @Override
    public void onDestroy() {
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
        MobclickAgent.onResume(this); // 统计时长

    }
}
