/*
 * Shows one bhajan text screen with a share menu, a banner ad and an interstitial ad, where both
 * ad unit ids are read live from Firebase locations. onCreate sets up the toolbar, initializes
 * Mobile Ads and registers two value listeners: one rebuilds the banner inside banner_container,
 * and the other loads an interstitial into mInterstitial. That field is the state shared between
 * the load callback and onBackPressed, which shows the ad if one is ready and then returns to
 * bhajansangrahmainpage. onDestroy detaches both listeners, so fireAds and setAds must have run
 * first.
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

public class bhajan14text extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Last banner unit id read; null until the first value arrives.
     */
    String data;
    RelativeLayout banner_container;
    private String getUnit;
    /**
     * Interstitial ready to show, or null when none has loaded, the last load failed, or it was
     * already shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * The references and listeners are kept so onDestroy can detach exactly the listeners
     * registered here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and the toolbar must become the action bar
        // before getSupportActionBar is used below.
        setContentView(R.layout.activity_bhajan14text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The completion callback is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(bhajan14text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Looked up before the listeners are registered because the banner callback writes into
        // this container.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");


        // requireNonNull throws if there is no action bar; the toolbar set above provides one, and
        // the unchecked second call relies on that.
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
        // A short opening of the bhajan plus a download prompt and the store link; it is built on
        // every selection although only the share branch uses it.
        String message="[भजन]ॠद्धपुरी नांदे प्रभू अवतार म्हणती तया राऊळ आणि असे माय थोर॥धृ।।\n" +
                "मृत बालकासी जीवदान देती, कुशीतही घेऊन त्याला खेळू...........\n\n\n" +
                "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";

        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,message);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // The chooser opens for the share item. Up opens the main list and finishes this screen.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        if(item.getItemId()==android.R.id.home){
            startActivity(new Intent(this, bhajansangrahmainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void fireAds(String url)
    {
        // The Firebase client needs an Android context before any reference is created; setAds
        // repeats this for its own reference.
        Firebase.setAndroidContext(this);
        bannerRef =new Firebase(url);

        // This is a value listener, so it runs once per change of the stored unit id. Each run
        // replaces the banner in banner_container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // A missing value leaves any banner already shown in place.
                if (data == null) return;
                AdView adView = new AdView(bhajan14text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps at most one banner in the container when the id changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Size and unit id are both set before loadAd, which needs them to request an ad.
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
        // Each new non-null id starts a fresh load, whose result replaces whatever mInterstitial
        // held.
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
     * Loads asynchronously; the callback stores the ad on success and clears the field on failure,
     * so onBackPressed sees only the latest outcome.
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
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: with an ad loaded, it shows now and the main list opens only after dismissal;
        // with none, the else branch navigates at once.
        if(mInterstitial != null){
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(bhajan14text.this, bhajansangrahmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(bhajan14text.this);
            // Cleared right after show so the same ad is not shown twice; a later back press
            // navigates directly unless another load has finished.
            mInterstitial = null;
        }else{
            startActivity(new Intent(this, bhajansangrahmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both refs are assigned only in onCreate, so this assumes fireAds and setAds ran; removal
        // stops callbacks reaching this destroyed screen.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
