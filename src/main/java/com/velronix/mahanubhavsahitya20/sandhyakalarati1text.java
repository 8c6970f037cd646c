/*
 * Shows one arati text screen with a share menu, a banner ad and an interstitial ad, and returns
 * to sandhyakalaratimainpage on back or up. onCreate sets up the toolbar, then fireAds and setAds
 * attach Firebase value listeners whose string values are used as ad unit ids. The banner listener
 * rebuilds the banner each time its value arrives, while the interstitial listener preloads an ad
 * into mInterstitial, which onBackPressed shows once before leaving. onDestroy detaches both
 * listeners, so it relies on onCreate having created bannerRef and interstitialRef.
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

public class sandhyakalarati1text extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Last banner ad unit id read from Firebase; it stays null until the first non-null value
     * arrives.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * Last interstitial ad unit id read from Firebase, passed straight on to loadInterstitial.
     */
    private String getUnit;
    /**
     * Preloaded interstitial ready to show; null before any load succeeds, after a failed load,
     * and once it has been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * The refs and listeners are kept as fields so onDestroy can detach exactly the listeners
     * added here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandhyakalarati1text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The container must be looked up before fireAds, because the banner listener adds views
        // to it on every data change.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");

        // setSupportActionBar has just installed the toolbar, so the requireNonNull check passes;
        // the up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Any item other than home opens the share chooser with a short excerpt of the arati and a
        // store link; the two conditions are exclusive, so each tap runs only one branch.
        if (item.getItemId() != android.R.id.home) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,"[आरती]ओवाळू आरती तुजला श्रीकृष्ण प्रेम द्या मजला ।।धृ॥\n" +
                    "तव अगाध अनुपम लीळा, विख्यात असे जगताला ।\n" +
                    "वर्णिता शेषही श्रमला,..........\n\n" +
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                    "\nhttps://play.google.com/store/apps/details?id=com.example.aratiapp");
            share.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");

            startActivity(Intent.createChooser(share,"Share via"));
        }

        if (item.getItemId() == android.R.id.home) {
            // Up starts the main page explicitly and finishes this screen, the same exit back
            // takes when no interstitial is ready.
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();
        }
        // Both branches still fall through to the superclass, and its result is returned.
        return (super.onOptionsItemSelected(item));
    }



    //    start banner
    public void fireAds(String url) {
        // The legacy Firebase client needs an Android context before a ref is created; setAds
        // repeats the call so either method works on its own.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);

        // Fires with the current value and again on each change; every call replaces the banner in
        // the container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                data = snapshot.getValue(String.class);
                // A missing or null value leaves whatever banner is already shown in place.
                if (data == null) return;

                AdView adBanner = new AdView(sandhyakalarati1text.this);
                adBanner.setAdUnitId(data);
                // Clearing first keeps at most one banner in the container when the unit id
                // changes.
                banner_container.removeAllViews();
                banner_container.addView(adBanner);
                adBanner.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adBanner.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }
    //    end banner


    //    start interstial
    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);

        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Each new value starts a fresh load; whichever load succeeds last becomes
                // mInterstitial.
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * The load is asynchronous; its callbacks run later and only update mInterstitial, so nothing
     * is shown from here.
     */
    private void loadInterstitial(String adUnitId) {
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,  adUnitId,interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitial = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Clearing on failure discards any ad kept from an earlier load, so
                        // onBackPressed takes the plain navigation path.
                        mInterstitial = null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With an ad ready, navigation waits for the dismiss callback, so the main page opens only
        // after the user closes the ad.
        if (mInterstitial != null) {
            FullScreenContentCallback contentCallback = new FullScreenContentCallback(){

                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sandhyakalarati1text.this, sandhyakalaratimainpage.class));
                    finish();
                }
            };
            mInterstitial.setFullScreenContentCallback(contentCallback);
            mInterstitial.show(this);
            // Dropping the reference right after show means each loaded ad is shown at most once;
            // another is loaded only when the interstitial value fires again.
            mInterstitial = null;
        } else {
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();
        }
    }
//      end interstitial

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops Firebase from calling into this destroyed activity and building banners
        // for a dead view; both refs are non-null once onCreate has run.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
