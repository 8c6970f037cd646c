/*
 * Displays a single bhajan text page with a toolbar share action, a banner ad and an interstitial
 * ad whose unit ids come from two Firebase value listeners. onCreate wires the toolbar, starts
 * Mobile Ads and calls fireAds and setAds; the banner listener swaps a new AdView into
 * banner_container on each value, and the interstitial listener feeds loadInterstitial. The loaded
 * ad sits in mInterstitial until onBackPressed shows it once and then opens bhajansangrahmainpage.
 * onDestroy removes both listeners, relying on the references created in onCreate.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class bhajan15text extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Holds the banner unit id from the latest value; stays null until one is read.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * Latest interstitial unit id; every non-null value triggers a new load.
     */
    private String getUnit;
    /**
     * Set by the load callback, cleared on failure and right after being shown; onBackPressed
     * reads it.
     */
    private InterstitialAd mInterstitial;
    /**
     * Kept so onDestroy can remove the same listeners that fireAds and setAds registered.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view first, so findViewById finds the toolbar and banner container.
        setContentView(R.layout.activity_bhajan15text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // Nothing waits on this callback; ad requests below may be made before initialization
        // completes.
        MobileAds.initialize(bhajan15text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Assigned before fireAds because the banner callback adds views to it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");


        // The toolbar installed as action bar above is what keeps getSupportActionBar non-null
        // here and on the next line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Fixed share text: the first lines of the bhajan, a prompt to download the full app, and
        // the store link.
        String message="[भजन]सुख के सब साथी दु:ख मेना कोय\n" +
                "मेरे शाम तेरा नाम एक साँचा दुजा ना कोय ।।धृ।।\n" +
                "जीवन आनी जानी छाया...........\n\n\n" +
                "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";

        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,message);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // The chooser opens for the share item. Up returns to the main list and finishes this
        // screen.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        if(item.getItemId()==android.R.id.home){
            startActivity(new Intent(this, bhajansangrahmainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void fireAds(String url) {
        // Must run before a Firebase reference is constructed; setAds calls it again.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);

        // This fires on every change of the unit id value, and each call replaces the banner with a
        // new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // No stored value means no new banner; an existing one stays.
                if (data == null) return;
                AdView adView = new AdView(bhajan15text.this);
                adView.setAdUnitId(data);
                // Old banner removed before the new one is added, so a changed id never stacks two
                // banners.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The ad size and unit id must both be set before loadAd.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });


    }

    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        // On every non-null value the id is saved and a new interstitial load starts.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * The load runs asynchronously; only its callbacks change mInterstitial, so a slow load may
     * finish after the user has already pressed back.
     */
    private void loadInterstitial(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load leaves nothing to show, so back navigates straight to the main
                // list.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(mInterstitial != null){
            // Navigation is deferred to the dismissal callback so the main list opens only after
            // the ad closes.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(bhajan15text.this, bhajansangrahmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(bhajan15text.this);
            // Dropping the reference means each loaded ad is shown at most once.
            mInterstitial = null;
        }else{
            // No ad ready: go to the main list now and finish this screen.
            startActivity(new Intent(this, bhajansangrahmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate assigned both refs; detaching stops the listeners from firing into this
        // destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
