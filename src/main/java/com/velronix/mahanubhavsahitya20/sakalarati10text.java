/*
 * Displays a single aarti text page whose toolbar offers sharing and up navigation, with ads
 * configured from the Firebase Realtime Database. The banner and interstitial unit ids are read
 * through value listeners that onCreate registers and onDestroy removes. A changed banner id
 * replaces the current banner. A changed interstitial id triggers a new load, and the result is
 * held until the back button uses it. Back and home both return to sakalaratimainpage and finish
 * this page.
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

public class sakalarati10text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Holds the banner unit id from the most recent database value.
     */
    String data;
    /**
     * Holds a ready interstitial; onBackPressed uses it at most once and then clears it.
     */
    private InterstitialAd mInterstitial;
    /**
     * Latest interstitial unit id; it is only passed straight to loadInterstitial.
     */
    private String getUnit;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati10text);
        toolbar = findViewById(R.id.sharetoolbar);
        // The support action bar exists only after this call, so the later requireNonNull does not
        // throw.
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Found before the listeners start, because the banner callback writes into this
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
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // A fixed excerpt ending in a store link; only non-home menu items send it.
        String shareBody = "[आरती]ऊठ रे ऊठ बापा करी कृपा निजानंद स्वरूपा ॥धृ।।\n\n\n" +
                "उठोनी स्वामी प्रातःकाळी, जटाजूट श्रीमुगुट झळाळी ।\n" +
                "जीव पडले अनाथमेळी,.........." +
                "\n\nसमूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा"+
                "\n\n"+
                "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Every non-home item opens the share chooser, whatever its id.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        // Going home starts the list page and closes this one.
        if (item.getItemId()== android.R.id.home){
            Intent intent = new Intent(this, sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public void fireAds(String link) {
        // The context must be set before new Firebase(link), or the legacy client cannot create
        // references.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(link);
        // The returned listener is saved so onDestroy can remove this exact registration.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot Snapshot) {
                data = Snapshot.getValue(String.class);
                // When the stored value is missing, nothing is cleared and any earlier banner
                // stays.
                if (data == null) return;
                AdView mAdView = new AdView(sakalarati10text.this);
                mAdView.setAdUnitId(data);
                // Removing old views keeps only one banner in the container after each value
                // change.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // AdView needs both a size and a unit id set before it is asked to load.
                mAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    public void setAds(String link){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(link);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Fires on the first read and again on every change, so a changed id starts a
                // fresh load.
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
     * Success stores the ad and failure sets the field to null, so the newest load result always
     * wins.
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
        // With no loaded ad, the else branch navigates immediately instead of calling
        // super.onBackPressed.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(sakalarati10text.this, sakalaratimainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared after show so a second back press cannot reuse an ad that was already shown.
            mInterstitial = null;

        } else {
            Intent intent = new Intent(this, sakalaratimainpage.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both listeners stops their callbacks from running after the page is gone.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
