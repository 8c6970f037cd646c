/*
 * Shows one arati text page with a toolbar for sharing and for returning to dupararatimainpage.
 * Its banner and interstitial ad unit ids are read from two database paths. fireAds swaps a new
 * AdView into banner_container each time the banner id arrives, and setAds loads an interstitial
 * into mInterstitial each time its id arrives. The back button shows a ready interstitial and
 * navigates after it is dismissed, or navigates immediately when none is ready. onDestroy removes
 * the two listeners that onCreate registered.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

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

public class dupararati5text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Holds the most recent banner unit id; it is null after a snapshot with no value.
     */
    String data;
    private String getUnit;
    RelativeLayout banner_container;
    /**
     * Null whenever no interstitial can be shown: before the first load, after a failed load, or
     * after one has been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Stored so that onDestroy can remove the same listener objects that were registered.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dupararati5text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The completion callback is empty, so the ad requests that follow do not wait for
        // initialization.
        MobileAds.initialize(dupararati5text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // This must be found before fireAds runs, because the banner listener writes into it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetial");
        // This throws if no action bar was installed from the toolbar. The up arrow arrives later
        // as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        getMenuInflater().inflate(R.menu.share_menu,menu1);

        return super.onCreateOptionsMenu(menu1);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menu1) {
        // Any menu item except home builds a plain-text share with a fixed Marathi message and a
        // store link, then opens a chooser.
        if (menu1.getItemId() != android.R.id.home) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,"[आरती]\n\n"+
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                    "https://play.google.com/store/apps/details?id=com.example.app");
            intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        // Up opens the main page as a new activity and closes this one.
        if (menu1.getItemId()== android.R.id.home){
            startActivity(new Intent(this, dupararatimainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(menu1);
    }
    // Reads the banner ad unit id from the given database path and shows a banner.
    public void fireAds(String url) {
        // The Android context is needed before a Firebase reference can be built.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener stays registered until the page is destroyed, so each change of the stored
        // id runs this again and replaces the banner in banner_container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A null value clears data and returns, so the current banner, if any, stays.
                if (data == null) return;
                AdView adview = new AdView(dupararati5text.this);
                adview.setAdUnitId(data);
                // The container is emptied first so that each update leaves only the newest
                // banner.
                banner_container.removeAllViews();
                banner_container.addView(adview);
                // The size must be set before loadAd; the unit id was set just above.
                adview.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest7 = new AdRequest.Builder().build();
                adview.loadAd(adRequest7);
            }
            // Errors are dropped without a retry, leaving the container as it was.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    // Reads the interstitial ad unit id from the given database path and preloads the ad.
    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);

        // The listener stays registered until the page is destroyed, so each change of the stored
        // id starts a new interstitial load that replaces mInterstitial.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                // With no stored id, nothing is loaded and mInterstitial keeps its current value.
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }
    /**
     * Loads asynchronously into mInterstitial. Until onAdLoaded runs, a back press takes the no-ad
     * path.
     */
    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(dupararati5text.this,adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Setting the field to null on failure makes the next back press navigate without
                // an ad.
                mInterstitial = null;
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (mInterstitial != null) {
            // The navigation is placed in the dismissal callback, so it runs only after the user
            // closes the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent i = new Intent(dupararati5text.this, dupararatimainpage.class);
                    startActivity(i);
                    finish();
                }
            });
            mInterstitial.show(dupararati5text.this);
            // A shown interstitial cannot be shown again, so the reference is cleared. A later id
            // change can load another.
            mInterstitial = null;

        }else{
            // With no ad ready, the main page opens immediately; the default back behaviour is not
            // used.
            startActivity(new Intent(dupararati5text.this, dupararatimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners keeps later value changes from creating ads for a destroyed
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
