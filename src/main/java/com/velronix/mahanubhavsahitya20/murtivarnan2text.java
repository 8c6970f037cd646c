/*
 * Shows a second text page with the same structure as the first. A share menu sends a fixed
 * excerpt, and the up and back buttons lead to murtivarnanmainpage and finish this screen. Two
 * database value listeners, registered in onCreate, supply ad unit IDs. The first rebuilds a
 * banner in the banner container, and the second loads an interstitial into mInterstitial.
 * onBackPressed consumes that interstitial once before navigating, and onDestroy removes both
 * listeners that onCreate registered.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class murtivarnan2text extends AppCompatActivity {
    /**
     * Holds the banner unit ID from the most recent snapshot; it is null when the path is empty.
     */
    String data;
    RelativeLayout banner_container;

    Toolbar toolbar;

    /**
     * Set by a successful load, and reset to null by a failed load or right after the ad is shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Interstitial unit ID from the latest snapshot; each new non-null value starts a fresh load.
     */
    private String getUnit;
    /**
     * Stored in fields only so that onDestroy can detach the listeners registered below.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnan2text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // Initialization runs without being awaited; the listener callbacks may request ads before
        // it completes.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // fireAds is called after this lookup, because its listener writes into banner_container.
        banner_container = findViewById(R.id.banner);
        fireAds("https://sample-db.example/bannerinside");

        setAds("https://sample-db.example/intertetial");

        // This throws NullPointerException if no action bar exists; the toolbar set just above
        // provides it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //share

        if (item.getItemId() != android.R.id.home) {
            // Every menu item other than home lands here, including any further items in
            // share_menu.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "[श्री दत्तात्रेय प्रभू मूर्तीवर्णन]"
                    + "श्रीपरधामा तवगुणा महिमा निगमागम नेणती ।\n" +
                    "पूर्ण ब्रह्म ॠषिवेष चिरायु अघनाशक श्रीपती ॥धृ॥\n\n" +
                    "श्रीप्रभुराजा अनसूय तनुजा चिन्मय तनु धारणा ।\n" +
                    "कर्मक्षिती जीवत्रातक हेतु शार्दुल नग तारणा ।\n\n" +
                    "पूर्ण कृपाकर मस्तकी ठेऊनी तृप्तवी मम कामना ।\n" +
                    "देई मति वाक स्तुती करीत मी चरणाबुज वर्णजा ॥चाल॥\n\n" +
                    "सुकुमार चरण लालता २...........\n\n\n" +
                    "समूर्ण श्री दत्तात्रेय प्रभू मूर्तीवर्णन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.sahitya");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            sendIntent.setType("text/plain");
            // Wrapping the intent in a chooser shows the app picker each time instead of a
            // remembered default.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }

        //backbutton for back to main page

        if (item.getItemId() == android.R.id.home) {
            // Navigation is explicit: the main page is started and this activity is finished.
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
        // The superclass result is returned after either branch has run.
        return super.onOptionsItemSelected(item);
    }

    /**
     * setAndroidContext has to run before the reference is created. The listener runs once with
     * the current value and again on every later change, each time replacing the banner.
     */
    public void fireAds(String URL) {
        Firebase.setAndroidContext(murtivarnan2text.this);
        bannerRef = new Firebase(URL);


        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // If the snapshot has no string value, the method returns and the existing banner
                // stays.
                if (data == null) return;

                AdView adView1 = new AdView(murtivarnan2text.this);
                adView1.setAdUnitId(data);

                // Existing children are removed so that repeated updates do not stack banners.
                banner_container.removeAllViews();
                banner_container.addView(adView1);

                // The size has to be set before loadAd, alongside the unit ID set above.
                adView1.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView1.loadAd(adRequest1);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    public void setAds(String URL) {
        Firebase.setAndroidContext(murtivarnan2text.this);
        interstitialRef = new Firebase(URL);


        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                // A changed unit ID loads a new ad, which overwrites any ad still held in
                // mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // On failure the field is nulled, so onBackPressed leaves without showing an ad.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When no ad is ready, the else branch navigates immediately; super is never called.
        if (mInterstitial != null) {
            // Navigation is deferred to dismissal, so the main page opens after the user closes
            // the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(murtivarnan2text.this, murtivarnanmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(murtivarnan2text.this);
            // Nulling the field right after show prevents the same ad being shown twice.
            mInterstitial = null;
        } else {
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops later value changes from reaching this finished activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
