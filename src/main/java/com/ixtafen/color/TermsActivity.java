/*
 * Shows a toolbar above a WebView that loads the terms of service page bundled in the app's
 * assets.
 */
package com.ixtafen.color;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

public class TermsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
        // Binding must follow setContentView so the toolbar can be found.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        ((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/html/termsofservice.html");
    }
}
