/*
 * Shows one text page with a toolbar menu that shares a short teaser of the text or returns to the
 * main page. Ad unit IDs come from two Firebase nodes: the banner listener puts a fresh banner
 * into the layout container on each value, and the interstitial listener loads an ad that the back
 * button shows first. Both references and listeners live in fields so onDestroy can detach them.
 * The interstitial node read here differs from the one its sibling pages read.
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

public class sakalarati4text extends AppCompatActivity {
    androidx.appcompat.widget.Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * The interstitial ready to show; null until a load succeeds, after a failed load and after
     * showing.
     */
    private InterstitialAd mInterstitial;
    /**
     * Most recent interstitial unit ID read from the database; each value change starts a new
     * load.
     */
    private String getUnit;
    /**
     * Most recent banner unit ID read from the database.
     */
    String data;
    /**
     * Each Firebase reference is stored with its listener so both can be removed in onDestroy.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati4text);

        toolbar = findViewById(R.id.sharetoolbar);
        // Needs to run before the getSupportActionBar calls below, which otherwise get null and
        // make requireNonNull throw.
        setSupportActionBar(toolbar);

        //initalize mobileads Sdk
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        banner_container = findViewById(R.id.banner);
        // Started after banner_container is found, because the banner callback adds views to it.
        fireAds("https://ads-config.example/bannerinside");


        setAds("https://ads-config.example/intertetial");


        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // Turns on the up arrow, reported to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All items other than home share: a chooser receives a plain-text body of the opening
        // lines, a download prompt and the store link, along with a subject.
        if (item.getItemId() != android.R.id.home) {
            Intent sharingintent = new Intent(Intent.ACTION_SEND);
            sharingintent.setType("text/plain");
            String shareBody = "[आरती]श्रीकृष्णगाथा झडकरी आता\n" +
                    "जागे व्हा श्रीहरी ।\n\n" +
                    "दयाळा उठा उठा लवकरी,.........." + "\n\n" + "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" + "\n\n"+ "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20"  ;
            String shareSub = "Mahanubhav Sahitya app download link";
            sharingintent.putExtra(Intent.EXTRA_TEXT,shareBody);
            sharingintent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
            startActivity(Intent.createChooser(sharingintent, "Share via"));
        }
        // Home opens the main page fresh and finishes this page, as onBackPressed does with no ad
        // ready.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, sakalaratimainpage.class));
            finish();
        }
        // Super is called for both branches, so its result is what gets returned.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Invoked once from onCreate; Firebase needs the Android context before the reference is
     * created.
     */
    public void fireAds(String url) {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // Fires with the present value and again on each change while attached, letting the banner
        // unit be replaced remotely.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // An empty node returns null and the existing banner, if any, is kept.
                if (data == null) return;

                //Banner Method
                AdView adView = new AdView(sakalarati4text.this);
                adView.setAdUnitId(data);

                //add ads to relative layout
                banner_container.removeAllViews();
                // The removeAllViews call just above ensures only the newest banner stays in the
                // container.
                banner_container.addView(adView);

                //set Add size
                adView.setAdSize(AdSize.SMART_BANNER);

                // Both unit ID and size are set before loadAd, as the ads SDK requires.
                AdRequest adRequest = new AdRequest.Builder().build();

                //load Ad
                adView.loadAd(adRequest);


            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }


    /**
     * Same pattern as fireAds for the interstitial node; each non-null value triggers
     * loadInterstitial again.
     */
    public void setAds (String sUrl){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(sUrl);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                sakalarati4text.this.loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Asynchronous; the callbacks only replace mInterstitial, so backing out before a load
     * completes skips the ad.
     */
    private void loadInterstitial(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failure also clears an interstitial that an earlier load had already stored.
                mInterstitial = null;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The main page opens immediately, or once the interstitial is dismissed, and this page
        // then finishes.
        if(mInterstitial!=null){
            // The callback is registered before show so navigation happens only when the ad is
            // dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sakalarati4text.this,sakalaratimainpage.class));
                    finish();

                }

            });
            mInterstitial.show(sakalarati4text.this);
            // Set to null immediately so this ad object is never shown again.
            mInterstitial = null;
        }else{
            startActivity(new Intent(this,sakalaratimainpage.class));
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops further database updates from making banners or loading
        // ads for this finished activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
