/*
 * Shows a second stotra page that shares an excerpt from the toolbar menu and shows a banner and
 * an interstitial ad, both with unit ids read from realtime database nodes. The banner listener
 * replaces the banner in the layout container on each value, and the interstitial listener loads
 * an ad into mInterstitial for onBackPressed to show. Leaving by back or by the home button always
 * opens stotramainpage and finishes this activity. onDestroy removes both listeners using the
 * references and listeners stored in fields.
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

public class stotra2text extends AppCompatActivity {
    Toolbar toolbar;
    String data;
    private String getUnit;
    /**
     * Holds a ready interstitial or null. It is set by the load callbacks and cleared once shown,
     * which is how onBackPressed knows whether an ad can be shown.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * The reference and listener are saved as a pair because the listener must be removed from the
     * same reference in onDestroy.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra2text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // Initialization is started with an empty callback; the banner and interstitial requests
        // that follow do not wait for it.
        MobileAds.initialize(this, status -> {
        });
        banner_container = findViewById(R.id.banner);
        // Both methods must run in onCreate, since onDestroy uses bannerRef and interstitialRef
        // without checking them.
        fireAds("https://app-db.example/bannerinside");
        setAds("https://app-db.example/intertetial");

        // The toolbar was just made the action bar, so getSupportActionBar returns it here;
        // requireNonNull would throw if it did not.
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
        // The chooser is launched for any selected menu item but home.
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The excerpt is cut off and ends with dots, so the recipient gets only the opening
        // verses.
        String shareBodyText = "[स्तोत्र]" + "दत्त नाम हे वंदु आदरे ।\n" +
                "बंध सोडवी नाम साजरे ।।\n" +
                "कामवासना तोडी कल्पना । है दयानिधे श्रीकृपाघना ।।१॥\n" +
                "सिंह शिखरी राज्य तो करी ।\n" +
                "आदि शक्ति ही घेऊनीबरी ॥\n" +
                "अनंतरूप तूं  दाविशी जना । हे दयानिधे श्रीकृपाघना ॥\n" +
                "नास्ति पाणि हा भूपति भला ।...........";
        String shareBodyText2 = "\n\n\n" + "समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण" +
                " application डाउनलोड करा" + "\n\n" +
                "https://play.google.com/store/apps/details?id=com.example.textapp";
        // The excerpt and the closing note with the app link are joined into the single string
        // sent as the shared text.
        String shareBodyText3 = shareBodyText + shareBodyText2;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText3);
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(stotra2text.this, stotramainpage.class));
            finish();
        }
        // The superclass result is returned for home and for share alike.
        return super.onOptionsItemSelected(item);

    }

    public void fireAds(String url) {

        // The context is set before the reference is built because the Firebase client requires it
        // first.
        Firebase.setAndroidContext(stotra2text.this);
        bannerRef = new Firebase(url);

        // This listener is removed only when the page is destroyed. Each later change of the stored
        // value calls onDataChange again, replacing the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                // A missing node gives null, and the method returns early without touching the
                // current banner.
                data = dataSnapshot.getValue(String.class);
                if (data == null) return;

                AdView adView = new AdView(stotra2text.this);
                adView.setAdUnitId(data);
                // Removing old views first means the container holds just the newest AdView after
                // each change.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Unit id and size are both set before loadAd, as AdView needs them to request an
                // ad.
                adView.setAdSize(AdSize.SMART_BANNER);

                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);
            }

            // Errors reading the node are dropped; the container then stays without a banner.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

    }

    public void setAds(String url) {

        Firebase.setAndroidContext(stotra2text.this);
        interstitialRef = new Firebase(url);

        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;

                // Each non-null id triggers a fresh load, and a successful load overwrites
                // mInterstitial.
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

        // The load completes asynchronously, so mInterstitial keeps its old value until one of
        // these callbacks runs.
        InterstitialAd.load(stotra2text.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // After a failed load back navigation no longer waits for an ad.
                mInterstitial = null;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // This activity is finished only when the main page is shown.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    startActivity(new Intent(stotra2text.this, stotramainpage.class));
                    finish();

                }
            });
            mInterstitial.show(this);
            // The reference is cleared right after show, so the same ad cannot be shown again on a
            // later back press.
            mInterstitial = null;

        } else {
            startActivity(new Intent(stotra2text.this, stotramainpage.class));
            // With no ad ready the main page opens at once; super.onBackPressed is not called in
            // either branch, so the default back action is replaced.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops further database callbacks from touching this page's
        // views.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
