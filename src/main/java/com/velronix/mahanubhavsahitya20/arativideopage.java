/*
 * Plays an arati video playlist page inside a WebView. The back key first walks back through the
 * WebView's own history, and when there is none left it opens the video menu and finishes this
 * page.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class arativideopage extends AppCompatActivity {
    WebView aratiwebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arativideopage);

        aratiwebview =findViewById(R.id.aratiwebview);
        // With a WebViewClient set, links open inside this WebView instead of in an external
        // browser.
        aratiwebview.setWebViewClient(new WebViewClient());
        aratiwebview.loadUrl("https://www.youtube.com/watch?v=dpuPStmWuw4&list=PLcBkX8bw48a-ihDVIAqFtBVsmbQypmvJs");
        aratiwebview.setWebChromeClient(new WebChromeClient());

        WebSettings ws = aratiwebview.getSettings();
        // JavaScript is turned on because the video page needs it to run its player.
        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);

    }
    @Override
    public void onBackPressed() {
        // Back moves through pages already visited in the WebView; only at the first page does it
        // leave for the video menu.
        if(aratiwebview.canGoBack())
        {
            aratiwebview.goBack();
        }
        else
        {
            Intent intent =new Intent(arativideopage.this,videomainpage.class);
            startActivity(intent);
            finish();
        }
    }

}
