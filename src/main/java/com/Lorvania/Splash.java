/*
 * Launch screen that checks for an active network before going on. With no network it shows a long
 * snackbar and stays on this screen. Otherwise it loads an interstitial ad, shows it as soon as it
 * loads, and opens MainActivity only when the ad is closed or fails to load. MainActivity's
 * notification handler also starts this screen.
 */
package com.Lorvania;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends AppCompatActivity {
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        //noinspection ConstantConditions
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {

            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content),
                            "No internet connection",
                            Snackbar.LENGTH_LONG).setDuration(200000);

            snackbar.show();
        } else {
            showadd();
        }
    }

    public void showadd() {

        // The interstitial unit id comes from Values.
        Values values = new Values();


        InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(values.admob_intertestial_id);
        AdRequest adRequest1 = new AdRequest.Builder().build();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads; onAdClosed then leads to MainActivity.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // Code to be executed when an ad request fails.
                Intent i2 = new Intent(getApplicationContext(), MainActivity.class);
                // A failed load goes straight to MainActivity, so the app moves on without an ad.
                finish();
                startActivity(i2);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent i12 = new Intent(getApplicationContext(), MainActivity.class);
                finish();
                startActivity(i12);
            }
        });
        mInterstitialAd.loadAd(adRequest1);
    }
}
