package cn.ralnefen.parking.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.ralnefen.parking.R;

/**
 * Web page screen: the "title" extra goes in the top bar and the "url" extra is loaded.
 */
public class AboutWebActivity extends BaseBackUI {

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.middle_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
