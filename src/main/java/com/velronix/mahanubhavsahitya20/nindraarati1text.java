/*
 * Activity that shows one arati text screen with a toolbar offering a share action and an Up
 * button, and fills two ad slots whose unit ids it reads from remote database paths. onCreate
 * registers two value listeners: fireAds rebuilds the banner inside banner_container whenever its
 * id arrives, and setAds hands each interstitial id to loadInterstitial, which stores a loaded ad
 * in mInterstitial. onBackPressed reads mInterstitial and either shows the ad and leaves for
 * nidraaratimainpage after it closes, or leaves at once. onDestroy detaches both listeners, so
 * fireAds and setAds must have run in onCreate first.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class nindraarati1text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Latest banner unit id read from the database; stays null until a non-null value arrives.
     */
    String data;
    /**
     * Set only by a successful load and cleared on a failed load or once shown; onBackPressed
     * treats null as no ad ready.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Reference and listener are kept as a pair so onDestroy can remove exactly the listener
     * fireAds registered.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    /**
     * Same pairing for the interstitial path, removed in onDestroy.
     */
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nindraarati1text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The completion callback is empty, so nothing here waits for initialization before the ad
        // requests below are made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Assigned before fireAds registers its listener, since every banner update writes into
        // this container.
        banner_container = findViewById(R.id.banner);

        // calling fireads to fetch values from create admob ids
        fireAds("https://sahitya-ads.example/bannerinside");
        setAds("https://sahitya-ads.example/intertetialtwo");


        // setSupportActionBar above installs the toolbar, so requireNonNull only fails if no
        // action bar exists; the next line reuses the bar without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any item in this menu other than Up leads to the share branch below.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // in this we are going to put text which we want to share
        if (item.getItemId() != android.R.id.home) {
            Intent intent1 = new Intent(Intent.ACTION_SEND);
            intent1.setType("text/plain");
            // Body is a fixed opening of the text cut off with dots, then a further line and the
            // app's store link.
            String sharebody = "[आरती]निद्रा घ्या आता, निद्रा घ्या आता ।\n" +
                    "जीव उध्दरूनी शीणलासी त्राता ।।धृ।।\n" +
                    "पहिले नमन श्यामतनुला । धनंजयाला उपदेश केला ।\n" +
                    "प्राप्तीस नेले पंडुसुताला । निद्रा घ्या आता ।।१॥\n" +
                    "दुसरे नमन अत्रिसुताला ..........\n\n" +
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
            String shareSub = "Mahanubhav Sahitya app download link";
            intent1.putExtra(Intent.EXTRA_TEXT, sharebody);
            intent1.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            // The chooser asks the user to pick a target app each time instead of using a default.
            startActivity(Intent.createChooser(intent1, "Share via"));
        }

        // on clicking home button in toobar it gets back to parents class
        if (item.getItemId() == android.R.id.home) {
            // Up starts nidraaratimainpage as a new activity and finishes this one.
            Intent intentback = new Intent(this, nidraaratimainpage.class);
            startActivity(intentback);
            finish();
        }
        // Both branches still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


    public void fireAds(String url) {
        // we fetching ids from firebase firstly by setting context in which we want to fire ads
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener fires once with the current value and again on every change, so each call
        // replaces the banner with a fresh AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing or null node leaves the current banner untouched.
                if (data == null) return;
                AdView adView = new AdView(nindraarati1text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps at most one banner in the container when the id changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Size and unit id are both set before loadAd, which needs them.
                AdSize adSize = AdSize.SMART_BANNER;
                adView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);


            }

            // Read errors are ignored, so the screen just shows no banner.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null value returns early and leaves mInterstitial as it was.
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                // Each change of the id starts a new load; whichever load finishes last decides
                // mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Kept for onBackPressed, which shows it on the next back press.
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load drops any earlier ad, so back navigates without one.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        //here admod is shown on back pressed
        if (mInterstitial != null) {
            // The callback is set before show so that leaving is deferred until the user closes
            // the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(nindraarati1text.this, nidraaratimainpage.class));
                    finish();
                }
            });
            mInterstitial.show(nindraarati1text.this);
            // Cleared right after show, so a second back press before dismissal takes the else
            // branch instead of reusing the shown ad.
            mInterstitial = null;
        } else {
            // With no ad ready, leaves the same way as Up.
            startActivity(new Intent(nindraarati1text.this, nidraaratimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops later database changes from touching this finished
        // activity's views or loading ads with it as context.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
