/*
 * Shows one fixed text page with a toolbar, a share menu and two kinds of ads. The ad unit ids
 * come from two Firebase Realtime Database paths. onCreate registers a listener on each path, and
 * the listeners stay attached until onDestroy removes them. Each banner id that arrives rebuilds
 * the banner inside banner_container. Each interstitial id that arrives starts a load, and the
 * loaded ad is kept in mInterstitial until onBackPressed shows it once before going back to
 * pujaavsarmainpage.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class sadhyapujaavsartext extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Latest banner unit id read from the database, or null before the first value arrives.
     */
    String data;
    /**
     * Non-null only between a successful load and the next back press, which shows the ad and
     * clears this field.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * The reference and its listener are kept together so onDestroy can detach exactly the
     * listener registered here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sadhyapujaavsartext);
        toolbar = findViewById(R.id.sharetoolbar);
        // getSupportActionBar is non-null only after this call, which is why the requireNonNull
        // below passes.
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Must be assigned before fireAds starts, because the banner callback adds views to this
        // container.
        banner_container = findViewById(R.id.banner);
        fireAds("https://your-firebase-project-default-rtdb.firebaseio.com/bannerinside");
        setAds("https://your-firebase-project-default-rtdb.firebaseio.com/intertetial");
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The share intent is built on every menu click, including the home button, although only
        // non-home items use it.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "[सायंपूजावसर]संध्या सुवेळ समयी परचक्रपाणि । बीजे करी अनुचरा समवेत सर्वा ।\n" +
                "गंगातटी विरचितु स्थित आसनी जो । भिक्षा सुपाक विविधा स्वीकरी परात्मा ॥१॥\n" +
                "ते सत्प्रसादित परेश्वरदृष्टपूत । भिक्षान्न भोजन किजे परसन्निधानी ।\n" +
                "संतृप्त पूत करुनि प्रभु सेवकाते.........." +
                "\n\nसमूर्ण सायंपूजावसर बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" +
                "\n\n" +
                "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Any menu item other than home, not just a specific share item, opens the chooser.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        // Home starts the list page and finishes this one rather than relying on the default up
        // navigation.
        if (item.getItemId()== android.R.id.home){
            Intent intent = new Intent(this, pujaavsarmainpage.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads a banner using the unit id stored at link. The listener stays registered until the page
     * is destroyed, so onDataChange runs on the first read and again on every later change to the
     * value.
     */
    public void fireAds(String link) {
        // The legacy Firebase client needs its Android context set before a Firebase reference is
        // constructed.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(link);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot Snapshot) {
                data = Snapshot.getValue(String.class);
                // An empty path leaves any banner already shown in place.
                if (data == null) return;
                AdView mAdView = new AdView(sadhyapujaavsartext.this);
                mAdView.setAdUnitId(data);
                // Clearing first means each new id replaces the old banner, so the container holds
                // at most one AdView.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // The size and unit id must both be set before loadAd.
                mAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    /**
     * Fetches the interstitial unit id. Each value received starts a fresh load through
     * loadInterstitial.
     */
    public void setAds(String link){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(link);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError error) {

            }
        });
    }
    /**
     * Each callback overwrites mInterstitial, so a failed reload discards an ad that loaded
     * earlier.
     */
    private void loadInterstitial(String adUnitId) {

        InterstitialAd.load(this, adUnitId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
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
        // super.onBackPressed is not called, so both branches handle navigation themselves.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(sadhyapujaavsartext.this, pujaavsarmainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared right after show so the same ad object is never shown twice; a later press
            // navigates at once unless another load has finished.
            mInterstitial = null;

        } else {
            Intent intent = new Intent(this, pujaavsarmainpage.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references were assigned in onCreate, so they are non-null by the time onDestroy
        // runs.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
