/*
 * Shows one text page with a share action, a banner ad and an interstitial ad whose unit ids are
 * read from a remote database. onCreate starts two listeners: fireAds rebuilds the banner whenever
 * its stored id changes, and setAds starts a new interstitial load each time its id changes,
 * keeping the result in mInterstitial. A back press shows that interstitial first if one is
 * loaded, then opens sandhyakalaratimainpage; Up opens that page at once. onDestroy detaches both
 * listeners.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class sandhyakalarati8text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Last interstitial unit id read from the database; it stays null until the first non-null
     * value arrives.
     */
    private String getUnit;
    /**
     * Loaded interstitial waiting to be shown. It is null if none has loaded yet, if the last load
     * failed, or once it has been shown.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * Last banner unit id read; each new non-null value becomes a fresh AdView.
     */
    String data;
    /**
     * Each reference is kept with its listener so onDestroy can detach exactly the listener that
     * was added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any findViewById, since the toolbar and the banner container
        // both come from it.
        setContentView(R.layout.activity_sandhyakalarati8text);
        toolbar=findViewById(R.id.sharetoolbar);
        // The toolbar becomes the action bar here, so getSupportActionBar below returns it.
        // requireNonNull throws if no action bar is set.
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {});
        // The container is looked up before fireAds because the banner listener adds views to it.
        banner_container=findViewById(R.id.banner);
        String databannerurl="https://ads-config.example/bannerinside";
        fireAds(databannerurl);
        String dataurl="https://ads-config.example/intertetial";
        setAds(dataurl);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater= getMenuInflater();
        // share_menu supplies the items that onOptionsItemSelected handles.
        inflater.inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The share intent is built for any selected item; the chooser opens for all but Up.
        Intent Share=new Intent(Intent.ACTION_SEND);
        Share.setType("text/plain");
        Share.putExtra(Intent.EXTRA_TEXT,"[आरती]नमो जयजय देवा श्रीचक्रधरा\n" +
                "मंगल आरती योगेश्वरा ॥धृ।।\n" +
                "चांपेगौर वपू तुझी सुंदर अति ।\n" +
                "अवलोकुनि आनंद वाटे चित्ती,..........\n\nसमूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+"https://play.google.com/store/apps/details?id=com.example.sahityaapp");
        Share.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // Example: tapping the share item opens the chooser with the text above, while tapping Up
        // skips the chooser and takes the branch below.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(Share,"Share via"));
        }
        int id= item.getItemId();
        if(id== android.R.id.home){
            // Up starts a new list page instead of returning to an earlier one, because the list
            // page finished itself when it opened this one.
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public void fireAds(String url){
        // The Android context is set before the Firebase reference is created from the url.
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(url);
        // The listener stays attached until the page is destroyed, so this runs on the first read
        // and again on every later change of the value.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data=dataSnapshot.getValue(String.class);
                // A missing value at the path reads as null. Returning early keeps whatever banner
                // is already shown.
                if (data == null) return;
                AdView adView=new AdView(sandhyakalarati8text.this);
                adView.setAdUnitId(data);
                // Each run replaces the banner in the container with a new AdView.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                AdSize adSize=AdSize.SMART_BANNER;
                // The size and the unit id are both set before loadAd, which needs them.
                adView.setAdSize(adSize);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });

    }
    public void setAds(String url){
        Firebase.setAndroidContext(this);
        interstitialRef=new Firebase(url);
        // Each new id starts a fresh load, so whichever load finishes last decides what
        // mInterstitial holds.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit=dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });

    }
    /**
     * Loading is asynchronous: the result arrives in one of the callbacks below, not as a return
     * value.
     */
    private void loadInterstitial(String adUnitId){
        AdRequest adRequest=new AdRequest.Builder().build();
        InterstitialAd.load(this,adUnitId,adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial=interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the field sends the next back press down the direct path to the list
                // page.
                mInterstitial=null;
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The ad or the list page is started, and this activity finishes when the list page opens.
        if (mInterstitial !=null) {
            // The callback is attached before show so that dismissing the ad is what opens the
            // list page and finishes this one.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sandhyakalarati8text.this, sandhyakalaratimainpage.class));
                    finish();

                }
            });
            mInterstitial.show(this);
            // Cleared right after show so the same ad is never shown twice. A later back press
            // takes the else branch unless a new id has started another load that succeeded.
            mInterstitial = null;
        }
        else {
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references are set by calls in onCreate, so they are non-null here. Detaching keeps
        // the callbacks from touching this page's views after it is gone.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
