/*
 * A text screen for a third evening aarti, following the same pattern. The layout and toolbar are
 * set first, then the ads SDK starts. fireAds and setAds attach database listeners that turn each
 * stored unit id into a banner or a preloaded interstitial. The share item sends a fixed excerpt
 * of the aarti, and the home arrow returns to sandhyakalaratimainpage. Back press shows the
 * preloaded interstitial when one is ready and navigates after dismissal, otherwise it leaves at
 * once. onDestroy detaches the listeners through the references set during onCreate.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class sandhyakalarati15text extends AppCompatActivity {

    Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    private String getUnit;
    /**
     * Holds at most one ready interstitial; it is null before the first successful load, after a
     * failure and after each show.
     */
    private InterstitialAd mInterstitial;
    private Firebase bannerRef;
    /**
     * Kept so that onDestroy removes the same listener object that addValueEventListener
     * registered.
     */
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandhyakalarati15text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);


        // The empty callback means the ad requests do not wait for initialization to finish.
        MobileAds.initialize(this, initializationStatus -> { });

        // The container is needed before fireAds, because the banner listener writes into it.
        banner_container=findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");


        // setSupportActionBar just above guarantees the bar, and the unchecked second call relies
        // on that.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Every non-home item is treated as share.
        if (item.getItemId() != android.R.id.home)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("text/plain");

            // The message is a fixed excerpt of this aarti followed by a download prompt.
            intent.putExtra(Intent.EXTRA_TEXT,
                    "[आरती]ओवाळू आरती श्रीदत्तराया ।\n" +
                            "वन्दन करूनि विनम्र पाया ॥धृ॥\n" +
                            "अत्री अनसूय कुशी जन्मूनी ।\n" +
                            "चहुयुगी हे चिरायु आसूनी ।\n" +
                            "सिह्याद्रि वरती क्रिडा करीती ..........\n\n" +
                            "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                            "https://play.google.com/store/apps/details?id=com.example.aratiapp");

            intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");

            startActivity(Intent.createChooser(intent, "Share via"));
        }

        // The home arrow opens the main page and finishes this screen instead of using default up
        // handling.
        if (item.getItemId() == android.R.id.home)
        {
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();


        }

        // The superclass result is returned after either branch.
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String url){
        // The legacy Firebase client requires the context before a reference is built.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);

        // Fires once with the current value and again on every change, so each change replaces the
        // banner in the container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener runs once with the stored value and again on each change.
                data = snapshot.getValue(String.class);
                if (data == null) return;


                // A new AdView is made per value, because a view's unit id can be set only once.
                AdView mAdView = new AdView(sandhyakalarati15text.this);
                mAdView.setAdUnitId(data);

                // Removing the old views keeps a single banner visible.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                AdSize adSize = AdSize.SMART_BANNER;

                mAdView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    // Reads the interstitial ad unit id from the database and preloads that ad.
    public void setAds(String url){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot dataSnapshot) {

                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;

                        // Each non-null id triggers a new load, which replaces the held ad when it
                        // succeeds.
                        loadInterstitial(getUnit);



            }
            @Override public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    private void loadInterstitial(String adUnitId){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result comes back asynchronously in one of the two callbacks below.
        InterstitialAd.load(this,adUnitId, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                mInterstitial = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load also discards an ad loaded earlier.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The main page opens after the ad is dismissed, or at once, and this activity then
        // finishes.


        if (mInterstitial != null)
        {
            // The callback must be set before show; navigation happens only when the ad is
            // dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sandhyakalarati15text.this,sandhyakalaratimainpage.class));
                    finish();

                }
            });
            mInterstitial.show(sandhyakalarati15text.this);
            // Cleared after show, since an interstitial shows only once; the next back press goes
            // straight to the main page.
            mInterstitial = null;

        }

        else
        {
            startActivity(new Intent(sandhyakalarati15text.this,sandhyakalaratimainpage.class));
            finish();
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops database callbacks from reaching this finished activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
