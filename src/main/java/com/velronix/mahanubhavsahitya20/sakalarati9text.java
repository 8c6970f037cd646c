/*
 * Shows another arati text page in the same way as the previous page: a toolbar with share and Up,
 * a banner ad and a preloaded interstitial ad. In onCreate, fireAds and setAds attach database
 * listeners. The banner listener rebuilds the banner in the container, and the interstitial
 * listener calls loadInterstitial, which keeps the result in mInterstitial. On Back that field
 * decides whether an ad is shown before the list page opens, and onDestroy removes the two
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

public class sakalarati9text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Last loaded interstitial, or null before a successful load, after a failure or after it has
     * been shown, which keeps any one ad from being shown twice.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * Interstitial unit id from the last database update; it is passed on to loadInterstitial.
     */
    private String getUnit;
    /**
     * Banner unit id from the last database update.
     */
    String data;
    /**
     * Stored so onDestroy can detach the same listener that fireAds attached.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    /**
     * Stored for onDestroy as well; setAds assigns both during onCreate.
     */
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati9text);
        toolbar=findViewById(R.id.sharetoolbar);
        // Once the toolbar is set as the action bar, getSupportActionBar returns it;
        // requireNonNull throws if it were still null.
        setSupportActionBar(toolbar);
        // The callback does nothing, so the loads below are not held back until initialization
        // completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        // Each call registers a listener and returns at once; the ads come only after the database
        // answers.
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // Up is then delivered to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater= getMenuInflater();
        // Every share_menu item except Up leads to the share chooser.
        inflater.inflate(R.menu.share_menu,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Built on every selection but started only when the item is not Up.
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text holds the opening lines only, then a closing line and the app's store
        // link.
        String body="[आरती]उठा हो उठा हो, श्रीकृष्णा शुभअवतारा २ ।\n" +
                "वंदन आमुचे स्वीकारा २ । श्रीकृष्णा शुभअवतारा ।।१।।\n" +
                "उठा हो उठा हो,..........\n" +
                "\n" +
                "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
        intent.putExtra(Intent.EXTRA_TEXT,body);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        // Up and every other item are handled by separate checks, and the superclass is called in
        // both cases.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        if (item.getItemId()==android.R.id.home)
        {
            // Starts a new list page, and finish takes this page off the back stack.
            startActivity(new Intent(this, sakalaratimainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String link)
    {
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(link);
        // The listener stays attached until the page is destroyed. Each change of the stored unit
        // id calls onDataChange again and replaces the banner in the container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // A null value means nothing is stored at the path; no banner is created then.
                if (data == null) return;
                AdView adView = new AdView(sakalarati9text.this);
                adView.setAdUnitId(data);
                // Each update builds a new AdView and clears the container first, so only one
                // banner is shown.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Unit id and size must both be set before loadAd.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String link)
    {
        Firebase.setAndroidContext(this);
        interstitialRef=new Firebase(link);
        // The listener stays attached until the page is destroyed, so every change of the stored
        // unit id starts a new interstitial load.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                getUnit = snapshot.getValue(String.class);
                // Without an id no load starts, and mInterstitial is left unchanged.
                if (getUnit == null) return;
                loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    /**
     * The result arrives later through the callback. A Back press before then finds mInterstitial
     * null, and each later success overwrites the field.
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
                // A failed load leaves nothing to show, so Back opens the list page directly.
                mInterstitial = null;
            }
        });
    }




    @Override
    public void onBackPressed() {
        // The list page is opened either directly or once the ad is dismissed, and this page then
        // finishes.
        if (mInterstitial != null) {
            // The dismissal callback must be registered before show so navigation happens after
            // the user closes the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sakalarati9text.this, sakalaratimainpage.class));
                    finish();

                }
            });
            mInterstitial.show(this);
            // Cleared right after show; only a change of the stored unit id loads another ad.
            mInterstitial = null;
        } else {
            startActivity(new Intent(this, sakalaratimainpage.class));
            finish();


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate set both references, so neither is null here; removing the listeners stops
        // updates to this page's views.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
