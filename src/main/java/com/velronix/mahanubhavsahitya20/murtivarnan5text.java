/*
 * Shows one fixed text page with a toolbar, a share menu and two kinds of ads whose unit ids are
 * read live from a remote database. onCreate starts both database listeners: the banner listener
 * fills the banner container, and the interstitial listener preloads an ad into mInterstitial.
 * onBackPressed later shows that ad before returning to murtivarnanmainpage. Both the up button
 * and back lead to that main page and finish this activity. onDestroy detaches the two listeners
 * that onCreate attached, so it relies on both refs having been set there.
 */
package com.velronix.mahanubhavsahitya20;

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

public class murtivarnan5text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Last banner unit id read from the database; it is overwritten on each change event.
     */
    String data;
    /**
     * Last interstitial unit id read from the database; it stays null until the first non-null
     * value arrives.
     */
    private String getUnit;
    /**
     * The preloaded interstitial, or null when none has loaded, loading failed, or it was already
     * shown; onBackPressed branches on this.
     */
    private InterstitialAd mInterstitial;
    /**
     * Refs and listeners are kept as fields so onDestroy can remove exactly the listeners that
     * fireAds and setAds added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnan5text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The completion callback is empty, so ad requests below do not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The container is looked up before fireAds because the banner callback adds views to it.
        banner_container = findViewById(R.id.banner);
        String bannerurl="https://ads-db.example/bannerinside";
        fireAds(bannerurl);
        String interstitialLink="https://ads-db.example/intertetial";
        setAds(interstitialLink);

        // requireNonNull throws if no action bar exists; one is present because the toolbar was
        // installed above, and the second call reuses it unchecked.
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up button only navigates back; other items share the text
        if(item.getItemId()!=android.R.id.home){
            // ACTION_SEND with text/plain lets the chooser offer any app that accepts plain text.
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared body is a fixed opening excerpt followed by a note and a store link, not
            // the text shown on screen.
            String content="[\u092D\u091C\u0928]जयजय सुरवर्धना निर्गुणा करुणाघन चित्पत्ती\n" +
                    "चांफेगौर तनु पूर्णलक्षणी होऊनी मनुजाकृती ॥धृ॥\n" +
                    "स्वात्मराम गुणनिधी जीवावर कृपालक्ष घालूनी ।\n" +
                    "चिन्माया त्रिक्वपू धरुनिया विचरत जीवव्यवसनी ।\n" +
                    "चरणतळे आलोहित शोभत अरुणबिंब अंकनी ।\n" +
                    "ध्वज वज्रांकश कमळ विराजित भवभेदक लक्षणी ...........\n\n\n";

            content+="समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                    "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";
            shareIntent.putExtra(Intent.EXTRA_TEXT,content);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            // createChooser shows the app picker every time, even if the user has a default share
            // target.
            startActivity(Intent.createChooser(shareIntent,"Share via"));
        }

        // Up starts the main page explicitly and finishes, instead of relying on the back stack.
        if(item.getItemId()==android.R.id.home){
            Intent intent=new Intent(this,murtivarnanmainpage.class);
            startActivity(intent);
            finish();
        }
        // Both branches return the superclass result rather than returning true themselves.
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it
    public void fireAds( String bannerurl){
        // The Android context must be set before the first Firebase ref is created.
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(bannerurl);
        // The listener fires once when attached and again on every change to the stored id. Each
        // firing replaces the banner in the container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // A missing value leaves any banner already shown in place.
                if (data == null) return;
                AdView adView=new AdView(murtivarnan5text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps at most one banner in the container when the stored id
                // changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                AdSize adSize=AdSize.SMART_BANNER;
                // The size and the unit id are both set before loadAd, which needs them.
                adView.setAdSize(adSize);
                AdRequest banner=new AdRequest.Builder().build();
                adView.loadAd(banner);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    // Reads the interstitial ad unit id from the database and preloads the ad
    public void setAds(String url){
        Firebase.setAndroidContext(this);
        interstitialRef=new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                getUnit=snapshot.getValue(String.class);
                // A null id skips loading; otherwise each new id starts a fresh load whose result
                // replaces the preloaded ad.
                if (getUnit == null) return;
                loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }
    /**
     * Loading is asynchronous; mInterstitial is set only when the callback reports success.
     */
    private void loadInterstitial(String adUnitId){
        AdRequest adRequest=new AdRequest.Builder().build();
        InterstitialAd.load(this,adUnitId,adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial=interstitialAd;
            }

            @Override
            public void onAdFailedToLoad( LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing on failure makes onBackPressed navigate at once instead of trying to
                // show an ad.
                mInterstitial=null;
            }
        });
    }
    @Override
    public void onBackPressed() {
        // This activity finishes only when the main page is started.
        if(mInterstitial!=null){
            // The callback is attached before show(). Closing the ad opens the main page, so
            // navigation waits until the ad is dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent=new Intent(murtivarnan5text.this,murtivarnanmainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(murtivarnan5text.this);
            // Clearing the field right after show means the same ad object is never shown twice.
            mInterstitial = null;
        }else{
            // With no ad ready, navigation happens immediately.
            Intent intent=new Intent(murtivarnan5text.this,murtivarnanmainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops database callbacks from building views for a destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
