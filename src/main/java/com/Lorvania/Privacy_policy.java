/*
 * Shows the privacy policy from an HTML file bundled in the app's assets inside a WebView, with an
 * up arrow that finishes the screen.
 */
package com.Lorvania;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.R;

public class Privacy_policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        WebView webView=findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/PrivacyPolicy/PrivacyPolicy.html");

    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
