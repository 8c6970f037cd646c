/*
 * Text page that shares an excerpt and shows banner and interstitial ads whose ad unit ids come
 * from database nodes. onCreate finds the banner container, then attaches the two value listeners;
 * the banner callback depends on that container. The interstitial callbacks write mInterstitial,
 * which the back press reads and clears before going to murtivarnanmainpage. Listeners and
 * references are held in fields so that onDestroy can remove exactly those listeners.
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

public class murtivarnan4text extends AppCompatActivity {
    Toolbar toolbar;
    String data;
    RelativeLayout banner_container;
    /**
     * Holds a loaded, unshown interstitial. It is null before loading, after a failure, and after
     * the ad is displayed.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Stored together with its listener because removal in onDestroy needs the original listener
     * object.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnan4text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Looked up before fireAds because the listener callback changes this container's
        // children.
        banner_container = findViewById(R.id.banner);
        fireAds("https://app-data.example/bannerinside");
        setAds("https://app-data.example/intertetial");
        // The toolbar was installed as the action bar just above. requireNonNull throws
        // NullPointerException if no action bar exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Built for any item, but only the non-home branch uses it.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String body = "[श्री गोविंदप्रभू मूर्तीवर्णन]" +
                "सूरगण शेषा मानववेषा मुनिजन श्रेयकारका ।\n" +
                "क्षिप्त भवी जडजंतव हेतू शांभव नटधारका ॥धृ॥\n" +
                "सुरांवद्य चित्पती सुरेश्वर प्रकटीत द्विज केतनी ।\n" +
                "तृप्तकाम तनुशाम स्वीकारी रुचिक स्थळ पट्टणी ।\n" +
                "आरक्तवर्णी पदतळ कोमळ शुभदायक लक्षणी ।\n" +
                "ध्वजरेषा पद्मांकुश भूषित शरणागत रक्षणी...........\n\n\n" +
                "समूर्ण श्री गोविंदप्रभू मूर्तीवर्णन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" +
                "\n\n" + "https://play.google.com/store/apps/details?id=com.example.sahitya";
        send.putExtra(Intent.EXTRA_TEXT, body);
        String subject = "Mahanubhav Sahitya app download link";
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Any menu item except up triggers sharing; up goes to the next check instead.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(send, "Share via"));
        }
        if (item.getItemId() == android.R.id.home) {
            // The main page is started explicitly, then this activity finishes, matching the back
            // press without an ad.
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner for it.
    public void fireAds(String url) {

        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // A value listener runs once for the current value and again on each change. Every run
        // replaces the banner in the container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // Returning on a missing value leaves any banner already shown unchanged.
                if (data == null) return;
                com.google.android.gms.ads.AdView adView = new AdView(murtivarnan4text.this);
                adView.setAdUnitId(data);
                // Removing old views keeps the container to one AdView when the value changes
                // again.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The ad size has to be set before loadAd below.
                adView.setAdSize(AdSize.SMART_BANNER);
                com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                // Runs for the first value and again on each change, so several loads can overlap.
                // The last one to call back sets mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The back press consumes this ad.
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Null makes the back press skip the ad and navigate at once.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the next screen starts.
        if (mInterstitial != null) {
            // Navigation waits for the user to close the ad, so it is set up before show.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(murtivarnan4text.this, murtivarnanmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared after show so the ad is used once. A new one loads only when the stored unit
            // id changes.
            mInterstitial = null;
        } else {
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners attached in onCreate so database updates stop arriving after
        // destruction.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
