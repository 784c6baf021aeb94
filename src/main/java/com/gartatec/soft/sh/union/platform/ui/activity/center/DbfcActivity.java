/*
 * start puts the url into the launching intent under "url", and init reads it back and loads it
 * into a WebView with JavaScript enabled. No model or presenter is created, so the screen makes no
 * requests through the app's own network layer. The content view comes from activity_dbfc, and the
 * base class is asked to show a back control.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.center;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;

/**
 * Shows the H5 page at the given url; once loaded, the page's own title replaces the default one.
 */
public class DbfcActivity extends BaseActivity {

    /**
     * Starting the screen through this method is what puts the "url" extra in place; init reads no
     * other source for the page address.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DbfcActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // This is only the starting title; onReceivedTitle replaces it each time the page reports
        // a title.
        setTitle("宣传活动");
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is on, so scripts in whatever page is loaded will run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        // The address comes only from the intent extra that start writes.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BaseModel createModel() {
        // A null model and presenter signal that this screen has no MVP layer of its own.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_dbfc;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
