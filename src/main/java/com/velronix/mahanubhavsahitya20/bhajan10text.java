/*
 * Shows the text of one bhajan with a share toolbar, a banner ad and an interstitial ad, whose
 * unit ids each come from a separate remote config node. fireAds and setAds each attach a value
 * listener; the interstitial listener loads an ad into mInterstitial, and onBackPressed shows that
 * ad once before it returns to the bhajan list. Both listeners are removed in onDestroy. Any
 * toolbar item other than the up arrow shares a fixed excerpt of the bhajan.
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

public class bhajan10text extends AppCompatActivity {

     RelativeLayout banner_container;
    String data;

    /**
     * Holds a loaded interstitial ready to show; it is null before loading, after a failed load
     * and once it has been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * The last interstitial unit id read from the config node.
     */
    private String getUnit;

    Toolbar toolbar;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajan10text);
        // The share toolbar must be the action bar before the menu is inflated and before
        // getSupportActionBar is read below.
        toolbar = findViewById(R.id.sharetoolbar); //getting the all action like share,  etc.
        setSupportActionBar(toolbar);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        banner_container = findViewById(R.id.banner);
        fireAds("https://app-config.example/bannerinside");
        // The banner and the interstitial use two different config nodes, so each has its own
        // reference and listener.
        setAds("https://app-config.example/intertetial");


        //for when clicking the back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater= getMenuInflater();
        // Inflates the share menu into the toolbar; taps on its items arrive in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.share_menu,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // the up button navigates back instead of sharing
        if (item.getItemId()!=android.R.id.home)
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Only a short excerpt is shared, ending with a note and the store link for
            // downloading the app to see the full bhajan.
            String shareBody = "[भजन]मागतो मी चक्रधरा तुम्हा एक दान ।\n" +
                    "मिळे ज्याने मुक्ती ऐसे, द्यावे मज ज्ञान ।।धृ।।\n" +
                    "बालपणी होते माझे मन हे अजाण ।\n" +
                    "तरुणपणी संसारात गेले सर्व ध्यान...........\n\n\n" +
                    "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                    "\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";

            String ShareSub = "Mahanubhav Sahitya app download link";
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }


        // The up arrow opens the bhajan list and finishes this page without showing the
        // interstitial, unlike the back key.
        if (item.getItemId()==android.R.id.home)
        {
            Intent intent = new Intent(this, bhajansangrahmainpage.class);

            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    //firebase real time database call to fireAds with a parameter containing url into method
    public void fireAds(String url)
    {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                if (data == null) return;

                AdView mAdView = new AdView(bhajan10text.this);
                mAdView.setAdUnitId(data);
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // Each change to the node builds a new SMART_BANNER AdView and clears the older
                // one from the container.
                AdSize adSize = AdSize.SMART_BANNER;
                mAdView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    //fireing add
    public void setAds(String url)
    {
        Firebase.setAndroidContext(this);

        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Every change to the node starts a new load, and the newest ad to load
                // successfully replaces the one held in mInterstitial.
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    private void loadInterstitial(String adUnitId)
    {
        // The load runs in the background; the result arrives only in one of the two callbacks
        // below.
        InterstitialAd.load(this,adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Only a successful load makes the back key show the ad; until then back goes
                // straight to the list.
                mInterstitial = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the field on failure makes the next back press take the direct path.
                mInterstitial = null;

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The list page is started either at once or after the interstitial is dismissed, and this
        // page finishes then.
        if (mInterstitial != null) {
            // The callback is set before show so that dismissing the ad leads to the list page.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent =new Intent(bhajan10text.this,bhajansangrahmainpage.class);
                    startActivity(intent);
                    finish();
                }

            });
            mInterstitial.show(bhajan10text.this);
            // An interstitial is shown at most once, so the reference is cleared and a later back
            // press goes straight to the list.
            mInterstitial = null;
        }
        else
        {
            Intent intent =new Intent(bhajan10text.this,bhajansangrahmainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerRef.removeEventListener(bannerListener);
        // Both listeners are removed so that neither node can load ads for this page after it is
        // destroyed.
        interstitialRef.removeEventListener(interstitialListener);
    }
}
