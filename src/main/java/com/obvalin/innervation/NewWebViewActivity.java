/*
 * Displays one web page in a WebView from the layout, with zoom off and JavaScript on, and
 * supplies an options menu.
 */
package com.obvalin.innervation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obvalin.mobileframe.util.ServerAddress;

public class NewWebViewActivity extends Activity {

    private WebView                 webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        // The cast assumes the view with this id in the layout is a WebView, and the settings
        // below need this lookup done first.
        webView = (WebView) findViewById(R.id.wvUniversity_schoollife);
        WebSettings setOptions = webView.getSettings();
        setOptions.setSupportZoom(false);
        setOptions.setBuiltInZoomControls(false);
        setOptions.setJavaScriptEnabled(true);
        // The fixed address goes through ServerAddress.resolve before it is loaded.
        webView.loadUrl(ServerAddress.resolve("http://203.0.113.29/touch/zt/sppx/index?type=1"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_web_view, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
