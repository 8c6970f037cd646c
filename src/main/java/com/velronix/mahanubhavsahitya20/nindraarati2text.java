/*
 * Activity that shows a second arati text with a toolbar carrying a share action and Up, and fills
 * a banner and an interstitial whose unit ids come from remote database paths. onCreate starts two
 * value listeners: fireAds swaps a new banner into banner_container on each id, and setAds passes
 * each id to loadInterstitial, which keeps a loaded ad in mInterstitial. onBackPressed shows that
 * ad and moves to nidraaratimainpage after it closes, or moves there at once if none is ready.
 * onDestroy removes both listeners, relying on fireAds and setAds having set the references in
 * onCreate.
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

public class nindraarati2text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Most recent banner unit id; null until the database yields a non-null value.
     */
    String data;
    /**
     * Non-null only between a successful load and the next show or failed load; onBackPressed
     * checks it.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Reference and listener stored together so onDestroy can detach the one fireAds added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    /**
     * Interstitial counterpart of the pair above, also detached in onDestroy.
     */
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nindraarati2text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // Nothing waits on the empty completion callback, so the ad requests below can start
        // before initialization ends.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Looked up before fireAds runs, since its listener adds views here.
        banner_container = findViewById(R.id.banner);

        // calling fireads to fetch values from create admob ids
        fireAds("https://sahitya-ads.example/bannerinside");
        setAds("https://sahitya-ads.example/intertetialtwo");

        // The toolbar was just installed as the action bar; requireNonNull fails fast if it is
        // missing, and the next line calls it again unchecked.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every item this menu adds other than Up reaches the share branch below.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // in this we are going to put text which we want to share
        if (item.getItemId() != android.R.id.home) {
            Intent intent1 = new Intent(Intent.ACTION_SEND);
            intent1.setType("text/plain");
            // Body holds a fixed opening of the text ending in dots, a further line and the app's
            // store link.
            String sharebody = "[आरती]निज बा निज दत्ता अवधूता ।\n" +
                    "अनसूयेच्या सुता ।।धृ।।\n" +
                    "नित्य काशीचे..........\n\n" +
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
            String shareSub = "Mahanubhav Sahitya app download link";
            intent1.putExtra(Intent.EXTRA_TEXT, sharebody);
            intent1.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            // A chooser lets the user pick the receiving app each time.
            startActivity(Intent.createChooser(intent1, "Share via"));
        }
        // on clicking home button in toobar it gets back to parents class
        if (item.getItemId() == android.R.id.home) {
            // Up starts nidraaratimainpage as a new activity and ends this one.
            Intent intentback = new Intent(this, nidraaratimainpage.class);
            startActivity(intentback);
            finish();
        }
        // Both branches continue to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


    public void fireAds(String url) {
        // we fetching ids from firebase firstly by setting context in which we want to fire ads
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // Fires for the current value and again on each later change, replacing the banner every
        // time.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing or null node keeps whatever banner is already shown.
                if (data == null) return;
                AdView adView = new AdView(nindraarati2text.this);
                adView.setAdUnitId(data);
                // Removing old views first means an id change never leaves two banners.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Size and unit id are set before loadAd, which requires both.
                AdSize adSize = AdSize.SMART_BANNER;
                adView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);


            }

            // Errors are ignored, leaving the banner area empty.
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
                getUnit = dataSnapshot.getValue(String.class);
                // Null returns early without touching mInterstitial.
                if (getUnit == null) return;
                // Each new id triggers another load; the last to complete sets mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The adUnitId parameter shadows the field. The passed value is the one loaded.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Held for the next back press.
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failure clears any earlier ad, so back then leaves without one.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        //here admod is shown on back pressed
        if (mInterstitial != null) {
            // Set before show so navigation waits until the ad is dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(nindraarati2text.this, nidraaratimainpage.class));
                    finish();
                }
            });
            mInterstitial.show(nindraarati2text.this);
            // Clearing right away means a second back press during the ad takes the else branch
            // and never shows this ad again.
            mInterstitial = null;
        } else {
            // No ad ready: leave at once, as with Up.
            startActivity(new Intent(nindraarati2text.this, nidraaratimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops later database changes from updating views or loading ads for this
        // destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
