/*
 * Shows one text page, with a toolbar whose menu shares a fixed text excerpt and whose up button
 * returns to murtivarnanmainpage. onCreate registers two database value listeners: one reads a
 * banner ad unit ID and rebuilds the banner, and the other reads an interstitial unit ID and
 * preloads an interstitial ad. The load callbacks store the loaded ad in mInterstitial, and
 * onBackPressed shows it once before leaving. The references and listeners are kept in fields so
 * that onDestroy can detach what onCreate attached.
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

public class murtivarnan1text extends AppCompatActivity {
    /**
     * Last banner ad unit ID read from the database, or null if the path held no string.
     */
    String data;
    RelativeLayout banner_container;

    Toolbar toolbar;

    /**
     * Null until a load succeeds; a failed load or a show clears it again.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * These references and their listeners are set in onCreate and kept for onDestroy to remove.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnan1text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The completion callback is empty, so the ad requests below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // The banner container must be looked up before fireAds runs, because the banner listener
        // adds views to it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://sample-db.example/bannerinside");

        setAds("https://sample-db.example/intertetial");

        // requireNonNull throws if there is no action bar; setSupportActionBar just above supplies
        // one, and the next line reuses it.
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
            // Any item that is not the up button shares the text, so a new entry added to
            // share_menu would also trigger this branch.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            sendIntent.putExtra(Intent.EXTRA_TEXT, "[श्रीकृष्णमूर्ती वर्णन]" + "जय जय श्री अच्युता कृपा करी मजवरी चिन्मयवरा ।"+"\n"+
                    "एक वेळ श्रीमूर्ती तुझी मज दाखवी गुण गंभीरा ॥धृ॥"+"\n"+
                    "श्रीचरणद्धय आरक्त तळवे रातोत्पल लाजती ।"+"\n"+
                    "ध्वज वज्रांबुज अंकुश चिन्हित ॠषीमंडळ चिंतिती ।" +"\n"+"टंकवर्तुळा उंच धुरावर सरळ अंगुळ्या अती...........\n\n\n"+

                    "समूर्ण श्रीकृष्णमूर्ती वर्णन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" + "https://play.google.com/store/apps/details?id=com.example.sahitya");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            sendIntent.setType("text/plain");
            // The chooser lets the user pick the receiving app for the plain-text share.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }

        //backbutton for back to main page

        if (item.getItemId() == android.R.id.home) {
            // Up starts the main page explicitly and finishes this screen, instead of relying on
            // the default up behaviour.
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
        // The superclass result is returned in both branches, so these items are not reported as
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * setAndroidContext must precede creating the reference. The listener fires with the current
     * value and again on each later change at this path, and every call replaces the banner.
     */
    public void fireAds(String URL) {
        Firebase.setAndroidContext(murtivarnan1text.this);
        bannerRef = new Firebase(URL);


        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // A missing or non-string value leaves the current banner unchanged.
                if (data == null) return;

                AdView adView1 = new AdView(murtivarnan1text.this);
                adView1.setAdUnitId(data);

                // Clearing the container first means each later value change leaves exactly one
                // banner in place.
                banner_container.removeAllViews();
                banner_container.addView(adView1);

                // The size and the unit ID are both set before loadAd, because the view needs them
                // before it can load.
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
        Firebase.setAndroidContext(murtivarnan1text.this);
        interstitialRef = new Firebase(URL);


        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                // Each change at the path starts a new load, and the latest successful load
                // replaces mInterstitial.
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

                // Clearing the field after a failed load makes the next back press navigate at
                // once.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen always goes through murtivarnanmainpage.
        if (mInterstitial != null) {
            // The callback is attached before show so that dismissing the ad finishes the
            // navigation.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(murtivarnan1text.this, murtivarnanmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(murtivarnan1text.this);
            // The ad is used only once; a back press while it is on screen takes the else branch.
            mInterstitial = null;
        } else {
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops database callbacks from building ads for a destroyed
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
