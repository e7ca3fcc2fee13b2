/*
 * A dialog showing an activity's title, name, time and image, with a "look detail" link and a
 * close icon. The setters store values before display. initview copies them into the views and
 * starts the image load once, in onCreate, so values set after the first show do not appear.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;

public class CityActivityDlg extends Dialog {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.img_activity_head)
    RoundedImageView img_activity_head;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.lookdetail)
    TextView tv_lookdetail;

    /**
     * All four stay empty unless a setter receives non-empty text, because each setter ignores
     * null or empty input.
     */
    private String name = "";
    private String title = "";
    private String time = "";
    private String imgUrl = "";


    /**
     * Stays null if never set, which leaves the "look detail" link inert.
     */
    private View.OnClickListener onOkClickListener = null;
    private Context context;


    public void setImgUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            this.imgUrl = imgUrl;
        }
    }

    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name = name;
        }
    }

    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        if (onOkClickListener != null) {
            this.onOkClickListener = onOkClickListener;
        }
    }

    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            this.time = time;
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    public CityActivityDlg(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Requires the views bound by ButterKnife.bind in onCreate, so it runs after that call.
     */
    private void initview() {
        tv_name.setText(name);
        tv_time.setText(time);
        tv_title.setText(title);
        // The dialog does not dismiss on this click; the supplied listener must close it if
        // needed.
        tv_lookdetail.setOnClickListener(onOkClickListener);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // The image URL is passed exactly as stored, and is still "" when setImgUrl was never
        // given a non-empty value.
        GlideUtil.load(context,imgUrl,img_activity_head);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Unlike CardHolderDlg, touching outside also closes this dialog.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_cityactivity);
        ButterKnife.bind(this);
        initview();
    }
}
