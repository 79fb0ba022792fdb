/*
 * Loads the address passed under the URL extra into an AdvancedWebView with JavaScript turned on.
 * The client returns false from shouldOverrideUrlLoading, so links that are followed open inside
 * this view and not in another app.
 */
package atpl.cc.collegeone.activities.parentactivities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import atpl.cc.collegeone.activities.BaseActivity;

import com.college.one.cbs.R;

import im.delight.android.webview.AdvancedWebView;

public class WebActivity extends BaseActivity {

    /**
     * Extra key that callers must fill with the address to load.
     */
    public static final String URL = "URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        final AdvancedWebView mWebView = findViewById(R.id.webview);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);

        mWebView.loadUrl(url);

    }

}
