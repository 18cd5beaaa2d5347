/*
 * Builds a WebView in code rather than from a layout, turns JavaScript on before anything loads,
 * makes the view the whole screen and loads the extra's address into it.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page given as "web_url" (e.g. a payment confirmation).
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
