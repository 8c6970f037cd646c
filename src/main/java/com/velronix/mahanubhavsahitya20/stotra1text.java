/*
 * Shows one stotra page with a toolbar share action, a banner ad and an interstitial ad tied to
 * back navigation. onCreate attaches two realtime database listeners whose string values serve as
 * ad unit ids: the banner value rebuilds the banner inside the layout container, and the
 * interstitial value starts a load whose result is kept in mInterstitial. Back and the toolbar
 * home button both open stotramainpage and finish this page; back waits for the interstitial to be
 * dismissed when one is loaded. Each reference is stored with its listener so onDestroy can detach
 * them.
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

public class stotra1text extends AppCompatActivity {
    Toolbar toolbar;
    String data;
    /**
     * Last value read from the interstitial node, or null when that node holds no value.
     */
    private String getUnit;
    /**
     * Loaded interstitial waiting to be shown; null when none has loaded, the load failed or it
     * was already shown. onBackPressed reads it to decide whether to show the ad first.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * Each reference is kept together with its listener so onDestroy can remove exactly the
     * listener added here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra1text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The completion callback does nothing, and the ad requests below are issued right away
        // without waiting for it.
        MobileAds.initialize(this, status -> {
        });
        banner_container = findViewById(R.id.banner);
        // onDestroy calls removeEventListener on both references, so these two setups must run
        // here to assign them.
        fireAds("https://app-db.example/bannerinside");
        setAds("https://app-db.example/intertetial");

        // setSupportActionBar just above installs the toolbar; requireNonNull throws if no action
        // bar is set, and the next line uses the same bar.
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
        // The share chooser opens for whichever menu item is selected, except home.
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The shared text is a shortened excerpt ending in dots, followed by a note and a link to
        // the app.
        String shareBodyText = "[स्तोत्र]" + "संसार संगे बहु शीणलो मी ।\n" +
                "कृपा करी रे दत्तराज स्वामी ।।\n" +
                "प्रारब्ध माझे सहसा टळेना । तुजविन दत्ता मज कंठवेना ॥१॥\n" +
                "नाना विकारी स्थिरता नये रे ।\n" +
                "त्याचे नि संगे भ्रमते भले रे..........." +
                "\n\n\n" + "समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण" +
                " application डाउनलोड करा" + "\n\n" +
                "https://play.google.com/store/apps/details?id=com.example.textapp";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(stotra1text.this, stotramainpage.class));
            finish();
        }
        // The superclass result is returned for every item, home included, so this method never
        // marks the item as handled by itself.
        return super.onOptionsItemSelected(item);

    }

    public void fireAds(String url) {

        // The Firebase client needs an Android context before a reference is created, so this call
        // must come first.
        Firebase.setAndroidContext(stotra1text.this);
        bannerRef = new Firebase(url);

        // The listener stays attached until the page is destroyed, so every change to the stored
        // value runs onDataChange again and replaces the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                // When the node is empty the value is null and any banner already shown is left in
                // place.
                data = dataSnapshot.getValue(String.class);
                if (data == null) return;

                AdView adView = new AdView(stotra1text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps at most one AdView in the container, however many times the
                // value changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                adView.setAdSize(AdSize.SMART_BANNER);

                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);
            }

            // Read errors are ignored, so no banner appears if the value cannot be read.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

    }

    public void setAds(String url) {

        Firebase.setAndroidContext(stotra1text.this);
        interstitialRef = new Firebase(url);

        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;

                // Every non-null value starts a new load, so a changed id replaces mInterstitial
                // once its ad arrives.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

    }

    //intertitial ads perform
    private void loadInterstitial(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(stotra1text.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing on failure sends back navigation straight to the main page instead of
                // waiting on an ad.
                mInterstitial = null;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // This activity finishes only when the main page starts.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    startActivity(new Intent(stotra1text.this, stotramainpage.class));
                    finish();

                }
            });
            mInterstitial.show(this);
            // Dropping the reference right after show means this ad is shown only once; a later
            // back press goes straight through unless another load has finished.
            mInterstitial = null;

        } else {
            startActivity(new Intent(stotra1text.this, stotramainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both listeners stops database updates from building ads for this finished
        // page.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
