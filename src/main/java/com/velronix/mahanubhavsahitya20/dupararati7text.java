/*
 * Displays one text page with a share option, a remote-configured banner and an optional exit
 * interstitial. Value listeners read two unit ids from database locations; one rebuilds the banner
 * and the other loads an interstitial into mInterstitial. Pressing back shows that interstitial
 * when present and opens dupararatimainpage on dismissal, otherwise opens it directly. The
 * listener fields are set only in onCreate and are removed in onDestroy.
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

public class dupararati7text extends AppCompatActivity {
    /**
     * Set by loadInterstitial's callbacks and read in onBackPressed. Null means no ad is ready,
     * and it is set to null again after the ad is shown.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitial;
    /**
     * The interstitial unit id from the latest database value. A null value skips loading.
     */
    private String getUnit;
    Toolbar toolbar;
    /**
     * The banner unit id from the latest database value.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * These fields keep the refs and listeners so onDestroy can unregister the same listener
     * objects.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dupararati7text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Nothing runs on completion, and the ad requests below are issued without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // This lookup must come before fireAds, whose listener adds views to the container.
        banner_container =  findViewById(R.id.banner);
        fireAds("https://app-config.example/bannerinside");
        /*inter ad show*/
        setAds("https://app-config.example/intertetialtwo");
        // The bar exists because setSupportActionBar was just called. The home arrow it shows
        // arrives in onOptionsItemSelected as android.R.id.home.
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
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared body is a shortened verse plus a download prompt and a store link.
        String sharebody="[आरती]जय जय अवधूत प्रभुराया । वंदीन तुमचे पाया ॥धृ।।\n" +
                "ॠषिवंशी प्रभु अवतरलासि.........." +
                "\n" + "\n" + "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" + "\n" + "\n" +  "https://play.google.com/store/apps/details?id=com.example.sahityaapp";
        intent.putExtra(Intent.EXTRA_TEXT,sharebody);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // Non-home items, such as the share entry, launch the chooser. Home instead returns to the
        // main page and finishes.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        if (item.getItemId()==android.R.id.home) {
            Intent intent1 = new Intent(dupararati7text.this, dupararatimainpage.class);
            startActivity(intent1);
            finish();
        }
        // Both branches end by returning the superclass result.
        return super.onOptionsItemSelected(item);
    }
    public void fireAds(String url) {

        // The Android context must be registered with the legacy client before a Firebase ref is
        // built.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // Fires on the first read and on every later change of the value, and each call
        // replaces the banner with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing value leaves the current banner untouched.
                if (data == null) return;
                AdView adView = new AdView(dupararati7text.this);
                adView.setAdUnitId(data);
                // Removing old views first means a value change swaps the banner instead of
                // stacking a second one.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);

            }

            // Errors are dropped silently, so no banner is shown on failure.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }


    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        // Every value change calls loadInterstitial again. The latest finished load overwrites
        // mInterstitial.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);



            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }
    private void loadInterstitial(String adunit) {
        // The load completes asynchronously. A failure sets the field to null, so back navigation
        // does not wait for an ad.
        InterstitialAd.load(this,adunit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitial = null;
            }
        });

    }
    @Override
    public void onBackPressed() {
        if (mInterstitial != null){
            // The callback is registered before show so that the screen moves on only after the
            // user closes the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    startActivity(new Intent(dupararati7text.this,dupararatimainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // The field is cleared right after showing, so the same ad cannot be shown twice.
            mInterstitial = null;

        }else {
            // When no ad is loaded, the main page opens at once.
            startActivity(new Intent(this,dupararatimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listeners keeps database updates from touching views of this finished
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
