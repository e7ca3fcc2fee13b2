/*
 * Shows a consent dialog that the back key cannot close. Its body mixes notice text with tappable
 * links to the privacy policy, the user agreement and the third-party SDK list. The constructor
 * stores the caller's confirm and cancel listeners. onCreate inflates the layout, binds views
 * through ButterKnife, sizes the window and builds the linked text with setSpanString. Each link
 * is a ClickableSpan inner class that opens WebAdLinkActivity with a "url" extra. Both buttons
 * dismiss the dialog before forwarding the click.
 */
package com.cydanex.cydanex.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.R;

public class NewPermissionDlg extends Dialog {

    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;

    @BindView(R.id.tv_cancel)
    TextView tv_cancle;

    @BindView(R.id.tv_confirm)
    TextView tv_ok;

    /**
     * Either listener may stay null; the button handlers in onCreate check for null before
     * forwarding.
     */
    private View.OnClickListener onOkClickListener = null;
    private View.OnClickListener onCancleClickListener = null;
    /**
     * Used to size the window through dip2px and by the link spans to start WebAdLinkActivity.
     */
    private final Context context;

    public NewPermissionDlg(Context context, View.OnClickListener onOkClickListener, View.OnClickListener onCancleClickListener) {
        super(context, R.style.dialog);
        this.context = context;

        if (onCancleClickListener != null) {
            this.onCancleClickListener = onCancleClickListener;
        }

        if (onOkClickListener != null) {
            this.onOkClickListener = onOkClickListener;
        }
    }
    /**
     * Converts dp to pixels with the context's display metrics, and the int cast truncates: 350 dp
     * at density 2.625 gives 918.75, returned as 918, while density 2.0 gives 700.
     */
    public static int dip2px(int dip, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds the body as one SpannableStringBuilder, appending plain text and link segments in
     * reading order. Each link segment is its own SpannableString, with a click span and a color
     * span over its whole length. SPAN_EXCLUSIVE_EXCLUSIVE stops text appended next to a segment
     * from extending its spans. The policy and agreement links appear twice, each time with new
     * span objects. The SDK list named inside the middle paragraph is plain text; only its final
     * mention is tappable.
     */
    private void setSpanString(TextView tv) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("欢迎来到示例书苑\n" +
                "我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，请您在使用我们的产品前，认真阅读并充分理解");
        SpannableString spanableInfo = new SpannableString("《隐私政策》");
        spanableInfo.setSpan(new PrivacyPolicySpan(), 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(0xFF20B18B), 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spanableInfo);
        style.append("和");
        SpannableString spanableInfo4 = new SpannableString("《用户协议》");
        spanableInfo4.setSpan(new UserAgreementSpan(), 0, spanableInfo4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo4.setSpan(new ForegroundColorSpan(0xFF20B18B), 0, spanableInfo4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spanableInfo4);
        style.append("，以便我们更好的为您提供服务。\n" +
                "我们仅会根据您使用我们产品的具体功能需要 获取必要的用户信息。您的权限（设备Android ID、设备MAC地址、相册、软件安装列表等）仅在您授权同意后，在授权范围内进行访问。未经您同意，我们不会向任何第三方共享您的信息，你可以通过《第三方SDK信息共享清单》中了解我们接入第三方SDK的使用情况。请您务必在使用我们的产品前阅读协议文件。\n" +
                "您点击“同意”，即表示您已阅读并同意上述");
        SpannableString spanableInfo2 = new SpannableString("《隐私政策》");
        spanableInfo2.setSpan(new PrivacyPolicySpan(), 0, spanableInfo2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo2.setSpan(new ForegroundColorSpan(0xFF20B18B), 0, spanableInfo2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spanableInfo2);
        style.append("、");
        SpannableString spanableInfo5 = new SpannableString("《用户协议》");
        spanableInfo5.setSpan(new UserAgreementSpan(), 0, spanableInfo5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo5.setSpan(new ForegroundColorSpan(0xFF20B18B), 0, spanableInfo5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spanableInfo5);
        style.append("和");
        SpannableString spanableInfo6 = new SpannableString("《第三方SDK信息共享清单》");
        spanableInfo6.setSpan(new ThirdPartySdkSpan(), 0, spanableInfo6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo6.setSpan(new ForegroundColorSpan(0xFF20B18B), 0, spanableInfo6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spanableInfo6);
        style.append("条款。");
        tv.setText(style);
    }

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist, and the click
     * handlers are attached only after the fields are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled the back key does not close the dialog, and the two buttons dismiss
        // it.
        setCancelable(false);
        setContentView(R.layout.dialog_user_agree);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = 400;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (context != null) {
            // The 400 set above applies only when context is null; otherwise the width is 350 dp
            // converted to pixels.
            params.width = dip2px(350, context);
        }

        tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_dialog_content.setText("");
        // LinkMovementMethod replaces the scrolling method set two lines up, and it is what routes
        // taps on the text to the ClickableSpans.
        tv_dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        setSpanString(tv_dialog_content);

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs, and the listener
                // receives the tapped button as v.
                dismiss();
                if (onOkClickListener != null)
                    onOkClickListener.onClick(v);
            }
        });

        tv_cancle.setVisibility(View.VISIBLE);
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancleClickListener != null)
                    onCancleClickListener.onClick(v);
            }
        });
    }

    /**
     * Opens the SDK list page in WebAdLinkActivity with the address in the "url" extra. It reads
     * the outer dialog's context, which is why it is an inner class and not a static one.
     */
    class ThirdPartySdkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(context, WebAdLinkActivity.class);
            intent.putExtra("url", "http://www.app.example/mobile/index.php?m=other_pages_app&a=help&id=807");
            context.startActivity(intent);
        }

        /**
         * Overriding without calling super skips ClickableSpan's default link color and underline.
         * The color comes from the ForegroundColorSpan added in setSpanString, and underlining
         * stays off.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }


    /**
     * Same pattern as ThirdPartySdkSpan, pointing at the user agreement page.
     */
    class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(context, WebAdLinkActivity.class);
            intent.putExtra("url", "http://www.app.example/mobile/index.php?m=other_pages_app&a=help&id=365");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same pattern, pointing at the privacy policy page.
     */
    class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(context, WebAdLinkActivity.class);
            intent.putExtra("url", "http://www.app.example/mobile/index.php?m=other_pages_app&a=help&id=364");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
