/*
 * Shows a title bar with a back button above a WebView that loads an HTML page from the app's
 * assets. Both the title and the page name come from intent extras.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;

/**
 * A prayer's text: the page assets/vankhan/ID.html of the id PrayFragment passes, under its title.
 */
public class PrayDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray_detail);
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText(getIntent().getStringExtra("TITLE_CONTENT_PRAY"));
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
        findViewById(R.id.llbtnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView content = (WebView) findViewById(R.id.content);
        // The extra names the page without its extension, so "12" loads vankhan/12.html; a missing
        // extra joins as the text null, giving null.html.
        content.loadUrl("file:///android_asset/vankhan/" + getIntent().getStringExtra("ID_CONTENT_PRAY") + ".html");
    }
}
