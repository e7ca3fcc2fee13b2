/*
 * Stand-in for the LoadingLayout library (com.weavey.loading.lib), which no registry here serves.
 * A FrameLayout around the content child (or children) written inside it in XML: status Success shows
 * the content; Loading shows a ProgressBar (or the layout given to setLoadingPage); Empty, Error and
 * No_Network hide the content and show a page of image, text and a reload button that calls
 * OnReloadListener.onReload. It changes no status by itself. Views are built in code, when a status
 * is first shown, from the instance's own settings or else the global getConfig() values.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Global defaults, set once by the application (texts, images as drawable ids, colours as colour ids). */
    public static class Config {
        String emptyText = "暂无数据";
        String errorText = "加载失败";
        String noNetworkText = "无网络连接";
        int emptyImage;
        int errorImage;
        int noNetworkImage;
        int tipTextColorRes;
        int tipTextSize = 14;
        String reloadText = "重试";
        int reloadTextSize = 14;
        int reloadTextColorRes;
        int reloadWidthDp = -1;
        int reloadHeightDp = -1;

        public Config setEmptyText(String text) { emptyText = text; return this; }
        public Config setErrorText(String text) { errorText = text; return this; }
        public Config setNoNetworkText(String text) { noNetworkText = text; return this; }
        public Config setEmptyImage(int drawableRes) { emptyImage = drawableRes; return this; }
        public Config setErrorImage(int drawableRes) { errorImage = drawableRes; return this; }
        public Config setNoNetworkImage(int drawableRes) { noNetworkImage = drawableRes; return this; }
        public Config setAllTipTextColor(int colorRes) { tipTextColorRes = colorRes; return this; }
        public Config setAllTipTextSize(int sp) { tipTextSize = sp; return this; }
        public Config setReloadButtonText(String text) { reloadText = text; return this; }
        public Config setReloadButtonTextSize(int sp) { reloadTextSize = sp; return this; }
        public Config setReloadButtonTextColor(int colorRes) { reloadTextColorRes = colorRes; return this; }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadWidthDp = widthDp;
            reloadHeightDp = heightDp;
            return this;
        }
    }

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    // This instance's own settings, indexed by status (Empty, Error, No_Network); null or 0: the global one.
    private final String[] texts = new String[4];
    private final int[] images = new int[4];
    private final int[] textSizes = new int[4];
    private String reloadText;
    private int loadingLayoutRes;
    private final View[] pages = new View[5];
    private int status = Success;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setLoadingPage(int layoutRes) {
        loadingLayoutRes = layoutRes;
        return drop(Loading);
    }

    public LoadingLayout setEmptyText(String text) {
        texts[Empty] = text;
        return drop(Empty);
    }

    public LoadingLayout setErrorText(String text) {
        texts[Error] = text;
        return drop(Error);
    }

    public LoadingLayout setNoNetworkText(String text) {
        texts[No_Network] = text;
        return drop(No_Network);
    }

    public LoadingLayout setErrorImage(int drawableRes) {
        images[Error] = drawableRes;
        return drop(Error);
    }

    public LoadingLayout setErrorTextSize(int sp) {
        textSizes[Error] = sp;
        return drop(Error);
    }

    public LoadingLayout setReloadButtonText(String text) {
        reloadText = text;
        return drop(Empty).drop(Error).drop(No_Network);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        if (status < Success || status > Loading) {
            throw new IllegalArgumentException("unknown LoadingLayout status " + status);
        }
        this.status = status;
        if (status != Success && pages[status] == null) {
            pages[status] = status == Loading ? buildLoadingPage() : buildTipPage(status);
            addView(pages[status], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (View child : contentChildren()) {
            child.setVisibility(status == Success ? VISIBLE : GONE);
        }
        for (int s = Empty; s <= Loading; s++) {
            if (pages[s] != null) {
                pages[s].setVisibility(s == status ? VISIBLE : GONE);
            }
        }
    }

    /** Forgets a built page so that it is rebuilt with the new settings; re-shows it if it is showing. */
    private LoadingLayout drop(int s) {
        if (pages[s] != null) {
            removeView(pages[s]);
            pages[s] = null;
            if (status == s) {
                setStatus(s);
            }
        }
        return this;
    }

    private List<View> contentChildren() {
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean page = false;
            for (View p : pages) {
                page |= child == p;
            }
            if (!page) {
                content.add(child);
            }
        }
        return content;
    }

    private View buildLoadingPage() {
        if (loadingLayoutRes != 0) {
            return LayoutInflater.from(getContext()).inflate(loadingLayoutRes, this, false);
        }
        FrameLayout page = new FrameLayout(getContext());
        page.addView(new ProgressBar(getContext()),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    private View buildTipPage(int s) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setClickable(true); // taps on the page do not reach the hidden content

        int imageRes = images[s] != 0 ? images[s]
                : s == Empty ? CONFIG.emptyImage : s == Error ? CONFIG.errorImage : CONFIG.noNetworkImage;
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            page.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        TextView tip = new TextView(context);
        tip.setText(texts[s] != null ? texts[s]
                : s == Empty ? CONFIG.emptyText : s == Error ? CONFIG.errorText : CONFIG.noNetworkText);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes[s] != 0 ? textSizes[s] : CONFIG.tipTextSize);
        if (CONFIG.tipTextColorRes != 0) {
            tip.setTextColor(ContextCompat.getColor(context, CONFIG.tipTextColorRes));
        }
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(12);
        page.addView(tip, tipParams);

        Button reload = new Button(context);
        reload.setText(reloadText != null ? reloadText : CONFIG.reloadText);
        reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.reloadTextSize);
        if (CONFIG.reloadTextColorRes != 0) {
            reload.setTextColor(ContextCompat.getColor(context, CONFIG.reloadTextColorRes));
        }
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        LinearLayout.LayoutParams reloadParams = new LinearLayout.LayoutParams(
                CONFIG.reloadWidthDp > 0 ? dp(CONFIG.reloadWidthDp) : LinearLayout.LayoutParams.WRAP_CONTENT,
                CONFIG.reloadHeightDp > 0 ? dp(CONFIG.reloadHeightDp) : LinearLayout.LayoutParams.WRAP_CONTENT);
        reloadParams.topMargin = dp(16);
        page.addView(reload, reloadParams);
        return page;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
