/*
 * Shows a book's detail page in a WebView and lets that page's JavaScript open native screens.
 * onCreateView reads a book id and a ceo id from the fragment arguments, builds the page URL from
 * them, and registers two bridge objects. Page script calls nativeMethod.toActivity to open a
 * web-link screen, and MethodToNativeActivity.MethodTo to open the purchase screen. onDestroy
 * destroys the WebView and drops the reference to it.
 */
package com.cydanex.cydanex.Fragment.DakaReadFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cydanex.cydanex.Activity.BuyBookActivity;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.R;

public class BookContentFragment extends Fragment {
    private WebView web_bookcontent;
    private String book_id = "";
    private String ceo_id = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookcontent, null);

        Bundle bundle = getArguments();
        // Without arguments both ids keep their empty initial values, and the page URL is still
        // built and loaded.
        if (bundle != null) {
            book_id = bundle.getString("book_id");
            ceo_id = bundle.getString("ceo_id");
        }
        web_bookcontent = (WebView) view.findViewById(R.id.web_bookcontent);
        WebSettings webSettings = web_bookcontent.getSettings();
        // JavaScript must be on, or the page could not reach the two bridge objects registered
        // next.
        webSettings.setJavaScriptEnabled(true);
        // The second argument is the global name the page script uses, so renaming either string
        // breaks the matching calls in the page.
        web_bookcontent.addJavascriptInterface(new JSMethod(), "nativeMethod");
        web_bookcontent.addJavascriptInterface(new MethodToNative(), "MethodToNativeActivity");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        String url = "http://www.bookclub.example/mobile/index.php?m=ceo_goods_info&a=index&book_id=" + book_id + "&ceo_id=" + ceo_id;
        web_bookcontent.loadUrl(url);

        return view;
    }


    public class JSMethod {

        @JavascriptInterface
        public void toActivity(String url) {
            Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    public class MethodToNative {
        @JavascriptInterface
        public void MethodTo(String book_id) {
            Intent intent = new Intent(getActivity(), BuyBookActivity.class);
            intent.putExtra("book_id", book_id);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (web_bookcontent != null) {
            // Destroying the WebView releases its resources. Nulling the field makes any later
            // pass through this check skip it.
            web_bookcontent.destroy();
            web_bookcontent = null;
        }
        super.onDestroy();
    }
}
