/*
 * Shows one fixed text screen with a banner ad and an interstitial ad, each using an ad unit id
 * read live from its own Firebase database node. onCreate sets up the toolbar, starts the Mobile
 * Ads SDK, and registers two value listeners: one through fireAds that rebuilds the banner, and
 * one through setAds that preloads the interstitial. Sharing, up and back follow the same flow as
 * the other text screens, with pujaavsarmainpage as the screen they return to. The back key shows
 * a loaded interstitial first and navigates only after it is dismissed. onDestroy detaches both
 * listeners.
 */
package com.velronix.mahanubhavsahitya20;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

public class duparpujaavsartext extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Last banner unit id read from the database; null until the node first holds a value.
     */
    String data;
    /**
     * Last interstitial unit id read, which is also passed straight to loadInterstitial.
     */
    private String getUnit;
    /**
     * Holds a ready ad only between a successful load and the next back press or failed load.
     */
    private InterstitialAd mInterstitial;
    /**
     * The references and listeners are kept so onDestroy can detach the same listener objects from
     * the same references.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duparpujaavsartext);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Initialization does not block, and both ad loads below start without waiting for this
        // empty callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        String bannerid="https://app-db.example/bannerinside";
        fireAds(bannerid);

        // This screen reads its interstitial id from a different node than dupararati9text does,
        // so the two screens can use different units.
        String interstitialLink="https://app-db.example/intertetial";
        setAds(interstitialLink);
        // requireNonNull throws if no action bar exists, so setSupportActionBar must run before
        // this line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Fixed text: a verse excerpt in Marathi followed by a store link for the app.
        String shareart="[मध्यान्ह काल पूजावसर]"+"एवं प्रपूर्ण घटिका अथवा तदर्ध ।" +
                " पद्यासनी स्थित असे मग अंगणा ये ।\n" +
                "अंगी फुटा अतिसुसार सुरंग टोपी ।" +
                " वस्त्री पवित्र सगुणी मिरवे परात्मा ॥१।।\n"+
                "सर्वा अमंगळ दिशा निजदृष्टीपाते ।" +
                " सन्मंगळा करुनिया पुसे सेवकाते ।\n" +
                "कव्हणीकडे गमन आज कीजैल खेळा..........\n\n" +
                "समूर्ण मध्यान्ह काल पूजावसर बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                "https://play.google.com/store/apps/details?id=com.example.app";


        intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link" );
        intent.putExtra(Intent.EXTRA_TEXT, shareart);
        // Any item that is not the up arrow opens the share chooser. The up arrow opens
        // pujaavsarmainpage and closes this screen.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        if (item.getItemId()== android.R.id.home){
            startActivity(new Intent(duparpujaavsartext.this,pujaavsarmainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String strUrl) {
        // Must run before the Firebase reference is built, because the client needs an Android
        // context.
        Firebase.setAndroidContext(this);

        bannerRef = new Firebase(strUrl);
        // Fires once with the current value and again on every later change to that node. Each call
        // replaces the banner in banner_container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                data = dataSnapshot.getValue(String.class);
                // A null value means the node is missing, and no banner is created in that case.
                if (data == null) return;
                AdView adView_banner = new AdView(duparpujaavsartext.this);
                adView_banner.setAdUnitId(data);
                // Removing old views keeps at most one AdView in the container across repeated
                // callbacks.
                banner_container.removeAllViews();
                banner_container.addView(adView_banner);
                // The size is set before loadAd, which needs both a unit id and a size.
                adView_banner.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView_banner.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url) {

        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Every change to the node triggers a new load, and the latest completed load
                // overwrites mInterstitial.
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError error) {

            }
        });
    }
    private void loadInterstitial(String unit){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so a back press that comes before onAdLoaded skips the ad and
        // navigates directly.
        InterstitialAd.load(this,unit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing on failure sends the next back press down the plain navigation branch.
                mInterstitial = null;

            }
        });

    }
    @Override
    public void onBackPressed() {
        // When an ad is ready, navigation is deferred to the dismissal callback. For example, back
        // is pressed, the ad appears, and closing it starts pujaavsarmainpage and finishes this
        // screen.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(duparpujaavsartext.this, pujaavsarmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared right after show so the same ad object is never shown twice; a later back
            // press navigates at once unless a new load has finished.
            mInterstitial = null;
        }else

        {
            startActivity(new Intent(duparpujaavsartext.this, pujaavsarmainpage.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references were assigned in onCreate. Removing the listeners stops callbacks that
        // would otherwise keep building ads for this finished activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
