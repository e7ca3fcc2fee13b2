/*
 * Tells the logged-in user that their account is being logged in on another device, using views
 * and clicks bound through ButterKnife. The message names the user by nickname, falling back to
 * the account name. The back and cancel buttons close the screen.
 */
package com.cydanex.cydanex.Activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;

public class ScanCodeLoginActivity extends BaseActivity {
    @BindView(R.id.nickname)
    TextView nickname;

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_login);
        unbinder = ButterKnife.bind(this);
        if (Constants.isLogin(this)){
            // The nickname is preferred and the name is used only when the nickname is null; if
            // both are null or nobody is logged in, the layout's own text stays.
            if (Constants.getUserInfo(this).getData().getUser().getNick_name()!=null){
                // The name is HTML-escaped before being wrapped in <b>, so characters such as < or
                // & appear literally instead of being parsed by Html.fromHtml.
                nickname.setText(Html.fromHtml("总裁读书会账号" + "  " + "<b>"  + TextUtils.htmlEncode(Constants.getUserInfo(this).getData().getUser().getNick_name()) +"</b>"+ "  " + "在其他设备登录"));
            }else if (Constants.getUserInfo(this).getData().getUser().getName()!=null){
                nickname.setText(Html.fromHtml("总裁读书会账号" + "  " + "<b>"  + TextUtils.htmlEncode(Constants.getUserInfo(this).getData().getUser().getName()) +"</b>"+ "  " + "在其他设备登录"));
            }
        }
    }
    @OnClick({R.id.img_back, R.id.confirm_log, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.confirm_log:

                break;
            case R.id.cancel:
                finish();
                break;

        }
    }
}
