/*
 * Shows one bhajan page with a share menu and an up arrow back to the bhajan list, and fills its
 * ads from two realtime-database nodes. fireAds turns each non-null banner value into a new banner
 * in banner_container. setAds passes each non-null interstitial value to loadInterstitial, which
 * stores the loaded ad in mInterstitial. On back, a stored ad is shown once and the list opens
 * after dismissal; with no stored ad the list opens at once. onDestroy removes both listeners that
 * onCreate attached.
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

public class bhajan9text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Holds the banner unit id from the database; it is null until a value arrives.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * Cleared after a failed load and right after being shown, so the same stored ad is never
     * shown twice.
     */
    private InterstitialAd mInterstitial;
    /**
     * Holds the interstitial unit id from the database node.
     */
    private String getUnit;
    /**
     * These references and listeners are paired so that onDestroy removes exactly the listeners
     * added here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    /**
     * The layout is set before any findViewById call. banner_container is found before fireAds so
     * the banner listener can add to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajan9text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Nothing waits for initialization to finish; the loads below start straight away.
        MobileAds.initialize(bhajan9text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container =
                findViewById(R.id.banner);
        // These calls set bannerRef and interstitialRef, which onDestroy relies on being non-null.
        this.fireAds("https://mahanubhavsahitya-f19d7-default-rtdb.firebaseio.com/bannerinside");
        this.setAds("https://mahanubhavsahitya-f19d7-default-rtdb.firebaseio.com/intertetial");
        // The toolbar installed above is the action bar, so both calls reach a non-null bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onCreateOptionsMenu(Menu menu) {


        // Items from share_menu reach onOptionsItemSelected, where any id other than up opens the
        // share chooser.
        getMenuInflater().inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The share intent is built before the item id is checked; every menu item but up opens the
     * chooser.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Fixed plain-text body: a few lines of this bhajan, a prompt to install the app, and its
        // store page.
        String ShareBody = "[भजन]जीवनात ही घडी अशीच राहू दे ।\n" +
                "श्रीमुर्ती तुझी सुंदर ती सतत पाहु दे ।।५।।\n" +
                "पोळलीया सुनीयापरी मनी अशांतता ।\n" +
                "डांगरेश सम विरही न जीवन...........\n" +
                "\n" +
                "\n" +
                "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                "\n" +
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";
        intent.putExtra(Intent.EXTRA_TEXT, ShareBody);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent, "Share via"));
        }

        // The list page is started and this page finished, so back from the list does not return
        // here.
        if (item.getItemId() == android.R.id.home) {
            Intent intent1 = new Intent(bhajan9text.this, bhajansangrahmainpage.class);
            startActivity(intent1);
            finish();

        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }


    public void fireAds(String fireUrl) {

        // This must precede building the Firebase reference, since the client needs an Android
        // context.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(fireUrl);
        // Until the page is destroyed, each update to the node calls onDataChange again.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {

                data = snapshot.getValue(String.class);
                // A missing or null value leaves the current banner, if any, untouched.
                if (data == null) return;
                AdView bottomBanner = new AdView(bhajan9text.this);
                bottomBanner.setAdUnitId(data);
                // Every update replaces the banner in the container with a new AdView.
                banner_container.removeAllViews();
                banner_container.addView(bottomBanner);
                // The size is set before loadAd; an AdView needs both the size and the unit id
                // before loading.
                AdSize adSize = AdSize.SMART_BANNER;
                bottomBanner.setAdSize(adSize);
                bottomBanner.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Every non-null value of the interstitial node starts a fresh load.
     */
    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {

                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                // A later load result replaces whatever mInterstitial holds.
                loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Only stores the outcome in mInterstitial; showing happens in onBackPressed.
     */
    private void loadInterstitial(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(bhajan9text.this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitial = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failure also discards any ad stored by an earlier load.
                        mInterstitial = null;

                    }
                });

    }

    @Override
    public void onBackPressed() {
        // In either branch this activity finishes only when the list page is started.
        // Set only by a successful load.
        if (mInterstitial != null) {
            // The callback is attached before show, so dismissal leads to the list page. Since
            // super is not called, the page would otherwise stay open.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(bhajan9text.this, bhajansangrahmainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(bhajan9text.this);
            // Cleared after show so the next back press goes straight to the list.
            mInterstitial = null;

        } else {
            // With no ad ready, the list page opens at once.
            Intent intent = new Intent(bhajan9text.this, bhajansangrahmainpage.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Removing the listeners keeps later database changes from touching views or loading ads after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
