/*
 * Plays a fixed video playlist inside a WebView and maps back presses onto the page history.
 * onCreate sets a plain WebViewClient so pages open in the view, adds a WebChromeClient, loads the
 * playlist and turns JavaScript on. Back steps through the history until none remains, then opens
 * videomainpage and finishes.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class bhajanvideomainpage extends AppCompatActivity {

    WebView bhajanwebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajanvideomainpage);

        bhajanwebview=findViewById(R.id.bhajanwebview);
        bhajanwebview.setWebViewClient(new WebViewClient());
        bhajanwebview.loadUrl("https://www.youtube.com/watch?v=TSBlU7TnUKo&list=PLcBkX8bw48a946upzL0X_5lIKRggHX8c5");
        bhajanwebview.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings=bhajanwebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
    }
    @Override
    public void onBackPressed() {
        if (bhajanwebview.canGoBack()) {
            bhajanwebview.goBack();
        }else {
            Intent intent = new Intent(bhajanvideomainpage.this, videomainpage.class);
            startActivity(intent);
            finish();
        }
    }
}
