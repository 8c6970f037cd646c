/*
 * Displays one text page with a share menu, a banner ad and an interstitial shown on Back.
 * onCreate sets up the toolbar and ads SDK, then fireAds and setAds register database listeners
 * that supply the ad unit ids. The banner listener fills banner_container, and the interstitial
 * listener preloads into mInterstitial, which onBackPressed reads. Leaving through Up or Back
 * opens sakalaratimainpage and finishes this page. onDestroy removes the two listeners saved in
 * the ref and listener fields.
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

public class sakalarati6text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Last banner unit id read; null if the database node was empty.
     */
    String data;
    /**
     * Last interstitial unit id read from the database.
     */
    private String getUnit;
    RelativeLayout banner_container;
    /**
     * Loaded interstitial waiting for a Back press. It is null before a load succeeds, after a
     * failure and after it is shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Saved with its listener so onDestroy can remove it.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati6text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Initialization completion is not awaited, because the callback body is empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        // These calls register listeners and return at once; the ad ids come back asynchronously.
        fireAds("https://app-database.example/bannerinside");
        setAds("https://app-database.example/intertetial");
        // setSupportActionBar above supplies the action bar, so the unchecked call on the next
        // line relies on this one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu taps from share_menu arrive in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The chooser starts for any menu item but the Up button.
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // A fixed excerpt of the text plus a download prompt and the store link make up the shared
        // message.
        shareIntent.putExtra(Intent.EXTRA_TEXT,"[आरती]ऊठ जाग कन्हैयालाल नंद के प्यारे ।\n"+"गयी रैन निंद में छुपे चंद्रमा तारे ।।धृ।।\n"+"भयो प्रभात समयो..........\n\n"+"समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+"https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(shareIntent,"Share via"));
        }
        // Up opens the main list page and finishes this one, removing it from the back stack.
        if ((item.getItemId())==android.R.id.home){
            Intent intent=new Intent(sakalarati6text.this,sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
        // The framework receives super's result whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String url) {

        // The old Firebase client needs the Android context before any reference can be built.
        Firebase.setAndroidContext(sakalarati6text.this);

        bannerRef=new Firebase(url);
        // Called with the current value and on each later change; every call replaces the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // With no value, nothing changes and an existing banner stays visible.
                if (data == null) return;
                // Each value gets its own AdView, so a new id never reuses the view built for the
                // old one.
                AdView adView=new AdView(sakalarati6text.this);
                adView.setAdUnitId(data);
                // Emptying the container first means only one banner is ever in it.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // loadAd needs both the unit id and the size, so both are set before it runs.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            // Errors are dropped, leaving the container as it last was.
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }

        });

    }
    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url){

        Firebase.setAndroidContext(sakalarati6text.this);

        // Works like fireAds, but the id only preloads an ad for onBackPressed.
        interstitialRef=new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                getUnit=snapshot.getValue(String.class);
                // A null id leaves the current mInterstitial untouched.
                if (getUnit == null) return;
                // Every later change reloads, and a success overwrites mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    private void loadInterstitial(String adUnitId){
        InterstitialAd.load(sakalarati6text.this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Stored here so onBackPressed can show it.
                mInterstitial=interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing it makes Back skip the ad and navigate at once.
                mInterstitial=null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial!=null){
            // Navigation moves into the dismiss callback, so the user reaches the main page only
            // after closing the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent=new Intent(sakalarati6text.this,sakalaratimainpage.class);
                    startActivity(intent);
                    finish();

                }
            });
            mInterstitial.show(sakalarati6text.this);
            // Cleared right after show so the same ad is not shown again; later Back presses
            // navigate directly unless a newer ad has loaded.
            mInterstitial = null;
        }else{
            // No loaded ad, so navigation happens immediately.
            Intent intent=new Intent(sakalarati6text.this,sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops later database updates from creating ad views in a
        // destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
