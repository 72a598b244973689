/*
 * Shows the privacy policy page bundled in the app assets in a WebView, under a toolbar.
 */
package com.ixtafen.color;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

public class PrivateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
        ButterKnife.bind(this);
        // The toolbar field is only set once ButterKnife.bind has run, so this call must stay
        // after the bind.
        setupToolbar(this.toolbar);
        ((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/html/privacypolicy.html");
    }
}
