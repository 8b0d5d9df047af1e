/*
 * Shows the page named by the intent's "url" extra; AgentWebActivity reuses this whole onCreate.
 */
package com.example.administrator.sschc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Loads the "url" extra in an in-app WebView; links open in it too.
 */
public class OfficalMainActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webactivity);
        ButterKnife.bind(this);
        // With no client set, WebView hands navigations to another app; an empty WebViewClient
        // keeps them in this view.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
