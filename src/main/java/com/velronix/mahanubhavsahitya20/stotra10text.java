/*
 * Shows one stotra text page with a share action, a banner ad and an interstitial ad whose unit
 * ids come from a remote database. In onCreate, fireAds attaches a listener that rebuilds the
 * banner on each id change, and setAds attaches one that starts a new interstitial load on each id
 * change. A back press shows the loaded interstitial before opening stotramainpage, or opens
 * stotramainpage directly if none is ready; Up opens it without an ad. onDestroy removes both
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

public class stotra10text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Latest interstitial unit id from the database; null until the first non-null value is read.
     */
    private String getUnit;
    /**
     * Interstitial ready to show, or null if none has loaded, the last load failed, or it has
     * already been shown once.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * Latest banner unit id; each non-null value produces a new AdView.
     */
    String data;
    /**
     * References and listeners are kept in pairs so onDestroy can remove the exact listeners
     * added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, since the toolbar and the banner container are looked up in it.
        setContentView(R.layout.activity_stotra10text);
        toolbar=findViewById(R.id.sharetoolbar);
        // After this call getSupportActionBar returns the toolbar. The requireNonNull below throws
        // if there is no action bar.
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {});
        // The container must be found before fireAds, whose listener adds the AdView to it.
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
        // share_menu supplies the items that onOptionsItemSelected receives.
        inflater.inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The chooser opens for any selected item but Up.
        Intent Share=new Intent(Intent.ACTION_SEND);
        Share.setType("text/plain");
        Share.putExtra(Intent.EXTRA_TEXT,"[स्तोत्र]विज्ञान शक्ति अवतरले । बहुत दैत्य निर्दाळिले ॥\n" +
                "विश्वरूप प्रकटूनि अर्जुनदेवा बोधिले । तया नमन श्रीकृष्णराया ॥१॥\n" +
                "जो चहुंयुगींचा अधिष्ठात्री ।अमोघा सिद्धि जयाचा घरी ॥\n" +
                "तो मातापुरी राज्य करीं । तया नमन श्रीदत्तात्रेया ...........\n\n\n" +
                "समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+"https://play.google.com/store/apps/details?id=com.example.sahityaapp");
        Share.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // Example: the share item opens the chooser with the excerpt above, while Up skips it and
        // reaches the branch below.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(Share,"Share via"));
        }
        int id= item.getItemId();
        if(id== android.R.id.home){
            // A fresh stotramainpage is started because that page finished itself when it opened
            // this one.
            startActivity(new Intent(this, stotramainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public void fireAds(String url){
        // The context is given to Firebase before the reference is created.
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(url);
        // The listener stays attached until the page is destroyed, so each change of the value
        // replaces the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data=dataSnapshot.getValue(String.class);
                // No value at the path gives null, and the current banner is left as it is.
                if (data == null) return;
                AdView adView=new AdView(stotra10text.this);
                adView.setAdUnitId(data);
                // Removing old views first keeps only the newest AdView in the container.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                AdSize adSize=AdSize.SMART_BANNER;
                // The size and unit id are both in place before loadAd, which requires them.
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
        // Every new id triggers another load, and the load that completes last decides
        // mInterstitial.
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
     * The load runs asynchronously, and its outcome reaches mInterstitial only through the
     * callbacks below.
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
                // Setting null makes the next back press go straight to stotramainpage.
                mInterstitial=null;
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The ad or stotramainpage is started, and this activity finishes when stotramainpage
        // opens.
        if (mInterstitial !=null) {
            // The dismiss callback is registered before show, so navigation waits until the user
            // closes the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(stotra10text.this, stotramainpage.class));
                    finish();

                }
            });
            mInterstitial.show(this);
            // Clearing after show prevents the same ad from being shown again. Later back presses
            // go directly unless a newer load has succeeded.
            mInterstitial = null;
        }
        else {
            startActivity(new Intent(this, stotramainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references were created in onCreate, so they are non-null here. Removing the
        // listeners stops ad callbacks from using this page's views after destruction.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
