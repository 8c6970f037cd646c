/*
 * Renders one bhajan text page whose toolbar offers sharing, with a banner and an interstitial ad
 * whose unit ids are taken from Firebase value listeners. After setting up the toolbar and Mobile
 * Ads, onCreate registers a banner listener that rebuilds the AdView in banner_container and an
 * interstitial listener that loads an ad into mInterstitial. onBackPressed consumes that ad,
 * showing it once before opening bhajansangrahmainpage, or navigates immediately when none is
 * ready. onDestroy detaches both listeners, which requires the references set up in onCreate.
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

public class bhajan4text extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Banner unit id from the most recent value, null before any arrives.
     */
    String data;
    RelativeLayout banner_container;
    private String getUnit;
    /**
     * Ready interstitial or null; written by the load callbacks and consumed by onBackPressed.
     */
    private InterstitialAd mInterstitial;
    /**
     * Stored so onDestroy can remove the listeners added here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout before lookups, and the toolbar before getSupportActionBar further down.
        setContentView(R.layout.activity_bhajan4text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The empty callback means no load below waits for initialization.
        MobileAds.initialize(bhajan4text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Found before fireAds registers the listener that fills it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");


        // Throws if no action bar exists; the toolbar set above supplies it for both calls.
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
        // Share text is the bhajan's opening lines, a download prompt and the store link, built
        // even when Up is chosen.
        String message="[भजन]निशीदिनी आठवा हो गोविंदप्रभूला\n" +
                "स्मरोनिया त्यांच्या अगम्य लीळा ।।धृ।।\n" +
                "रांधवन हाटी प्रभू खेळ क्रीडा करीती............\n\n\n" +
                "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";

        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,message);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // The share item opens the chooser. Up opens the main list and finishes this screen.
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
        // Sets the context the Firebase client needs before a reference is made; setAds does the
        // same.
        Firebase.setAndroidContext(this);
        bannerRef =new Firebase(url);

        // Value listener: it runs for the current id and again on every change, each time
        // replacing the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // No value means the current banner, if any, is left untouched.
                if (data == null) return;
                AdView adView = new AdView(bhajan4text.this);
                adView.setAdUnitId(data);
                // Removing old views keeps exactly one banner after an id change.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Both size and unit id are in place before loadAd is called.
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
        // Each non-null id is stored and passed to loadInterstitial; a newer load's result
        // overwrites the older one.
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
     * Asynchronous load; mInterstitial gets the ad on success and null on failure.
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
        if(mInterstitial != null){
            // Example: ad loaded, so it shows and the main list opens on dismissal; no ad, so the
            // else branch opens it immediately.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(bhajan4text.this, bhajansangrahmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(bhajan4text.this);
            // Cleared after show so the ad is used once; the next back press navigates directly
            // unless a new load completed.
            mInterstitial = null;
        }else{
            startActivity(new Intent(this, bhajansangrahmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having assigned both refs; removing the listeners stops callbacks
        // after destruction.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
